package com.seltetra.klara.common.objlayer2xx;

import com.seltetra.klara.common.ktutil.Coordinate;
import com.seltetra.klara.common.ktutil.DiscreteValues;
import com.seltetra.klara.common.ktutil.ErrorReadingFileException;
import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.ParseUtil;
import com.seltetra.klara.common.ktutil.ShortCoordinate;

import java.util.StringTokenizer;

/**
 * A value in a 200 series KLA IR name-value pair.
 * A 200 IR field contains a name first and a value
 * after the : then terminates with a ;
 * The value can be an integer, real, boolean, string,
 * discrete value or pair.
 */
public class TwoXXIRValue {

  /**
   * Type codes for the constructor; they choose how the raw text is trimmed.
   */
  public static final int STRING = 0;
  public static final int REAL = 1;
  public static final int INTEGER = 2;
  public static final int BOOLEAN = 3;
  public static final int DISCRETE = 4;
  public static final int PAIR = 5;

  /**
   * Stays "" for an unknown type or for an empty single value.
   */
  public String val = "";

  /**
   * Manages the string that is a 200 series value.
   * Strings are stripped of their quotes, single values keep
   * the text up to the end of the line, pairs are kept as is.
   * Conversion to the final type happens in the get methods.
   *
   * @param val String This is a String with potential dump data
   * about the value.
   * @param type int The kind of value.
   */
  public TwoXXIRValue(String val, int type) {

    // The parameter hides the field. The trimmed local text is parsed and the result is stored in
    // this.val.
    val = val.trim();
    int lastPos = 0;

    switch (type) {
      case STRING:
        // The text must start with a quote and contain a closing one. Everything from the last
        // quote on is dropped, so "\"AB\" ;" gives AB.
        lastPos = val.lastIndexOf("\"");
        this.val = val.substring(1, lastPos);
        break;

      case REAL:
      case INTEGER:
      case BOOLEAN:
      case DISCRETE:

        // Switching the delimiter to newline returns the rest of the first line, inner spaces
        // included. For example, "1 2\n3" gives "1 2".
        StringTokenizer tok = new StringTokenizer(val, " \n");
        if (tok.hasMoreTokens()) {
          this.val = tok.nextToken("\n");
        }
        break;

      case PAIR:
        this.val = val;
        break;
      default:
    }
  }

  public String getString() {

    return val;
  }

  public Coordinate getIntPair() throws Exception {

    Coordinate result = ParseUtil.parseIntPair(val, 22);
    return result;
  }

  public Coordinate getRealPair() throws Exception {

    Coordinate result = ParseUtil.parseRealPair(val, 22);
    return result;
  }

  public double getReal() throws Exception {

    return KTUtil.todouble(val);
  }

  public int getInteger() throws Exception {

    return KTUtil.toInt(val);
  }

  public boolean getBoolean() {

    return KTUtil.toBoolean(val);
  }

  public String getDiscrete() {

    return val;
  }

  public short getDiscrete(DiscreteValues dv, int lineNo) throws Exception {
    try {
      // An unknown name is reported as ErrorReadingFileException carrying the line number.
      short result = dv.getVal(val);
      return result;
    }
    catch (Exception excep) {
      throw new ErrorReadingFileException("Unknown type " + val, lineNo);
    }
  }

  public ShortCoordinate getDiscretePair(DiscreteValues dv1, DiscreteValues dv2, int lineNo) throws
      Exception {
    try {
      // Splits at the first space. For example, "LEFT RIGHT" resolves LEFT with dv1 and RIGHT with
      // dv2. Text without a space is reported as an unknown type.
      int idx = val.indexOf(' ');
      String firstPart = val.substring(0, idx);
      String secondPart = val.substring(idx);
      secondPart = secondPart.trim();
      ShortCoordinate result = new ShortCoordinate();
      result.setX(dv1.getVal(firstPart));
      result.setY(dv2.getVal(secondPart));
      return result;
    }
    catch (Exception excep) {
      throw new ErrorReadingFileException("Unknown type " + val, lineNo);
    }
  }

}

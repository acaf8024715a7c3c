/*
 * Rounds a double to a given number of decimal places, either as text or as a double parsed back
 * from that text; the instance fields only store a value and a precision.
 */
package com.seltetra.klara.common.ktutil;

public class Rounding  {
  private double doubleValue;
  private int precision;


  public Rounding() {
  }
  public Rounding(double newDoubleValue, int newPrecision) {
    doubleValue = newDoubleValue;
    precision = newPrecision;
  }
  public void setDoubleValue(double newDoubleValue) {
    doubleValue = newDoubleValue;
  }
  public double getDoubleValue() {
    return doubleValue;
  }
  public void setPrecision(int newPrecision) {
    precision = newPrecision;
  }
  public int getPrecision() {
    return precision;
  }
  /**
   * For place <= 0 it rounds half away from zero to an int. Otherwise, e.g. -1.237 with place 2:
   * sign "-", 1.237 + 0.005 = 1.242, integer part "1", fraction 0.242 becomes 1.242 * 100 = 124,
   * and dropping the leading "1" keeps "24", giving "-1.24".
   */
  static public String toStringDouble(double d, int place) {
    if (place <= 0)
      return ""+(int)(d + (d>0?.5:-.5));
    String s = "";
    if (d < 0) {
      s += "-";
      d = -d;
    }
    d += .5 * Math.pow(10, -place);
    if (d >= 1) {
      int i = (int)(d);
      s += i;
      d -= i;
    } else
      s += "0";

    if (d > 0) {
      // Adding 1 keeps leading zeros of the fraction: 0.05 becomes 105, whose tail is "05".
      d += 1;
      String f = "" + (int)(d * Math.pow(10, place));
      s += "." + f.substring(1);
    }
    return s;
  }
  /**
   * Builds the same rounded text as toStringDouble and parses it back into a double.
   */
  static public double toDouble(double d, int place) {
    if (place <= 0)
      return (int)(d + (d>0?.5:-.5));
    String s = "";
    if (d < 0) {
      s += "-";
      d = -d;
    }
    d += .5 * Math.pow(10, -place);
    if (d >= 1) {
      int i = (int)(d);
      s += i;
      d -= i;
    } else
      s += "0";
    if (d > 0) {
      d += 1;
      String f = "" + (int)(d * Math.pow(10, place));
      s += "." + f.substring(1);
    }
    Double dd = new Double(s);
    return dd.doubleValue();
  }
}

/*
 * Parses one trimmed text value by type code into val and a trailing attribute, then offers typed
 * readers over val. It also reads a lock flag and an access level out of an attribute shaped like
 * "(flag,access)".
 */
package com.seltetra.klara.common.ktutil;

import java.util.StringTokenizer;

public class ThreeXXPPValue  {
  public static final int STRING = 0;
  public static final int REAL = 1;
  public static final int INTEGER = 2;
  public static final int BOOLEAN = 3;
  public static final int DISCRETE = 4;
  public static final int REAL_PAIR = 5;
  public String val = "";
  public String attribute = "";
  public int lineNo;

  public ThreeXXPPValue(String str, int type, int lNo) throws Exception
  {
    str = str.trim();
    lineNo = lNo;
    switch (type)
    {
      // The value is the text between the first two double quotes, e.g. "\"abc\" (Y,2)" gives val
      // abc and attribute " (Y,2)". A missing quote throws, reporting the trimmed text and the
      // line number.
      case STRING:
        {
          // find '"'
          int firstPos = str.indexOf('"');
          if (firstPos < 0)
          {
            throw new ErrorReadingFileException(str, lineNo);
          }
          int lastPos = str.indexOf('"', firstPos + 1);
          if (lastPos < 0)
          {
            throw new ErrorReadingFileException(str, lineNo);
          }
          val = str.substring(firstPos + 1, lastPos);
          attribute = str.substring(lastPos + 1);
          break;
        }
      case REAL:
      case INTEGER:
      case BOOLEAN:
      case DISCRETE:
        // The value is the first token split on spaces; switching the delimiter to newline then
        // returns the rest of the line, e.g. "3.5 (N,1)" gives "3.5" and " (N,1)".
        StringTokenizer tok = new StringTokenizer(str, " \n");
        if (tok.hasMoreTokens())
        {
          val = tok.nextToken();
        }
        if (tok.hasMoreTokens())
        {
          attribute = tok.nextToken("\n");
        }
        break;
      // The value is the text between the first '[' and the first ']', and whatever follows ']' is
      // the attribute.
      case REAL_PAIR:
        // find '['
        int firstPos = str.indexOf("[");
        if (firstPos < 0)
        {
          throw new ErrorReadingFileException(str, lineNo);
        }
        int lastPos = str.indexOf("]");
        if (lastPos < 0)
        {
          throw new ErrorReadingFileException(str, lineNo);
        }
        val = str.substring(firstPos + 1, lastPos);
        attribute = str.substring(lastPos + 1);
        break;
      // Any other type code leaves val and attribute empty.
      default:
    }
  }

  public String getString()
  {
    return val;
  }
  public Coordinate getRealPair() throws Exception
  {
    Coordinate result = ParseUtil.parseRealPair(val, 22);
    return result;
  }
  public double getReal() throws Exception
  {
    return KTUtil.todouble(val);
  }
  public int getInteger() throws Exception
  {
    return KTUtil.toInt(val);
  }
  public boolean getBoolean()
  {
    return KTUtil.toBoolean(val);
  }

  public String getAttribute()
  {
    return attribute;
  }


  public String getDiscrete()
  {
    return val;
  }
  /**
   * Any failure in dv.getVal is rethrown as ErrorReadingFileException naming the value and this
   * line number.
   */
  public short getDiscrete(DiscreteValues dv) throws Exception
  {
    try {
      short result = dv.getVal(val);
      return result;
    }catch (Exception excep){
      throw new ErrorReadingFileException("Unknown type " + val, lineNo);
    }
  }
  
  /**
   * Expects "(flag,access)": the flag is the text between '(' and the first ',', e.g. " (N,1)"
   * gives "N"; an empty attribute gives "".
   */
  public String getLockFlag() {
    if (attribute.length() == 0)
      return "";
    int startPos = attribute.indexOf('(');
    int endPos = attribute.indexOf(',');
    String lockFlag = attribute.substring(startPos + 1, endPos);
    return lockFlag;
  }

  /**
   * Returns the text between the first ',' and ')', so " (N,1)" gives "1".
   */
  public String getUserLevelAccess() {
    if (attribute.length() == 0)
      return "";
    int startPos = attribute.indexOf(',');
    int endPos = attribute.indexOf(')');
    String userLevelAccess = attribute.substring(startPos + 1, endPos);
    return userLevelAccess;
  }



}

/*
 * Defines short codes for plate types 0 through 12 and passes the same names and numbers to the
 * DiscreteValues base constructor as one string. A static lookup turns a code back into its name,
 * so three places have to agree when a type is added: the constant, the string and the switch.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.DiscreteValues;

import java.io.Serializable;

/**
* Plate Types: plate types with some corresponding strings
*/
public class PlateType extends DiscreteValues implements Serializable
{
  public static final short PATTERNED   = 0;
  public static final short CLEAR_BLANK = 1;
  public static final short CHROME_BLANK= 2;
  public static final short RESIST_BLANK= 3;
  public static final short PS_BLANK    = 4;
  public static final short APSM        = 5;
  public static final short TRI_TONE    = 6;
  public static final short BINARY      = 7;
  public static final short EPSM        = 8;
  public static final short EPSM_248    = 9;
  public static final short EPSM_193    = 10;
  public static final short EPSM_157    = 11;
  public static final short EUV         = 12;
  /**
   * PLATE_TYPES is one past EUV, so it is the count of types and has no name in PlateTypeString.
   */
  public static final short PLATE_TYPES = 13;    
  
  /**
   * Each name is followed by its number, in the same order as the constants above.
   */
  private static String str = new String(" PATTERNED 0"
    + " CLEAR_BLANK 1"
    + " CHROME_BLANK 2"
    + " RESIST_BLANK 3"
    + " PS_BLANK 4"
    + " APSM 5"
    + " TRI_TONE 6"
    + " BINARY 7"
    + " EPSM 8"
    + " EPSM_248 9"
    + " EPSM_193 10"
    + " EPSM_157 11"
    + " EUV 12"
    + " PLATE_TYPES 13");
  
  public PlateType()
  {
    super( str );
  }
  
  /**
  * This engine method will return plate type string .
  * @param plateTypeInt plate type number
  * @return the string plate type
  */
  public static String PlateTypeString(int plateTypeInt)
  {
    // This stays the result for any code without a case, such as PLATE_TYPES (13) or a negative
    // number.
    String plateTypeString = "Unknown";
    // The short constants widen to int for the case labels, so PlateTypeString(9) matches EPSM_248
    // and returns "EPSM_248".
    switch(plateTypeInt)
    {
      case PlateType.PATTERNED:
      {
        plateTypeString =       "PATTERNED";
        break;
      }
      case PlateType.CLEAR_BLANK:
      {
        plateTypeString =       "CLEAR_BLANK";
        break;
      }
      case PlateType.CHROME_BLANK:
      {
        plateTypeString =       "CHROME_BLANK";
        break;    
      }
      case PlateType.RESIST_BLANK:
      {
        plateTypeString =        "RESIST_BLANK";
        break;
      }
      case PlateType.PS_BLANK:
      {
        plateTypeString =        "PS_BLANK";
        break;
      }
      case PlateType.APSM:
      {                       
        plateTypeString =        "APSM";
        break;
      }
      case PlateType.TRI_TONE:
      {
        plateTypeString =        "TRI_TONE";
        break;
      }
      case PlateType.BINARY:
      {
        plateTypeString =        "BINARY";
        break;
      }
      case PlateType.EPSM:
      {
        plateTypeString =       "EPSM";
        break;
      }
      case PlateType.EPSM_248:
      {
        plateTypeString =       "EPSM_248";
        break;
      }
      case PlateType.EPSM_193:
      {
        plateTypeString =       "EPSM_193";
        break;
      }
      case PlateType.EPSM_157:
      {
        plateTypeString =       "EPSM_157";
        break;
      }
      case PlateType.EUV:
      {
        plateTypeString =       "EUV";        
        break;
      }
      // Leaves "Unknown" in place rather than throwing on an unmatched code.
      default:
      {
      }
    }
    return plateTypeString;
  }  
}

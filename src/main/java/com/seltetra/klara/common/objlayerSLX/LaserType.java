/*
 * Defines short codes 0 to 4 for laser types, plus LASER_TYPES equal to 5, the number of codes. It
 * gives DiscreteValues a string that pairs each name with its number.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.DiscreteValues;

import java.io.Serializable;

public class LaserType
 extends DiscreteValues
 implements Serializable {


   public static final short BLUE_LINE_LASER = 0 ;
   public static final short I_LINE_LASER    = 1 ;
   public static final short SLX_LASER       = 2 ;
   public static final short FIVEXX_257NM_LASER  = 3 ;
   /**
    * The unknown type has a code of its own, 4, so it counts toward LASER_TYPES.
    */
   public static final short UN_KNOWN_LASER       = 4 ;
   public static final short LASER_TYPES     = 5 ;


   /**
    * The spacing between names and numbers varies, and DiscreteValues receives the string exactly
    * as written.
    */
   private static String valueNames =
      new String(
        " BLUE_LINE_LASER 0" +
        " I_LINE_LASER 1" +
        " SLX_LASER    2" +
        " FIVEXX_257NM_LASER 3" +
        " UN_KNOWN_LASER 4" +
        " LASER_TYPES 5"

      ) ;
 public LaserType ( ) {
  super ( valueNames);
 } //constructor

} //class LaserType

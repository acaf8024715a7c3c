/*
 * Defines short codes 0 to 7 for light calibration methods, plus LIGHT_CAL_METHODS equal to 8, the
 * number of methods. It gives DiscreteValues a string that pairs each name with its number.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.DiscreteValues;

import java.io.Serializable;

public class LCalMethod
 extends DiscreteValues
 implements Serializable {


   /**
    * Codes 1 to 7 share their numbers with the same-named methods in LightCalMethod. Code 0 is
    * MANUAL here and Standard there.
    */
   public static final short MANUAL           = 0;
   public static final short AUTOMATIC        = 1;
   public static final short USE_VALUES       = 2 ;
   public static final short BOTTOM_ONLY      = 3 ;
   public static final short MIDDLE_ONLY      = 4 ;
   public static final short TOP_ONLY         = 5 ;
   public static final short USE_GOAL_VALUES  = 6 ;
   public static final short SINGLE_TONE      = 7 ;
   public static final short LIGHT_CAL_METHODS= 8 ;


   /**
    * The first piece covers codes 0 to 7 in one run, and the count entry follows as a separate
    * piece.
    */
   private static String valueNames =
      new String(
        " MANUAL 0 AUTOMATIC 1 USE_VALUES 2 BOTTOM_ONLY 3 MIDDLE_ONLY 4 TOP_ONLY 5 USE_GOAL_VALUES 6 SINGLE_TONE 7"   +
        " LIGHT_CAL_METHODS 8"
      ) ;

 public LCalMethod ( ) {
  super ( valueNames);
 } //constructor


} //class LCalMethod

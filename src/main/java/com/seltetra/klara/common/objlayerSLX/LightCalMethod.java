/*
 * Defines short codes 0 to 8 for light calibration methods, plus NumLightModes equal to 9, the
 * number of methods. It gives DiscreteValues a string that pairs each method name with its number.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.DiscreteValues;

import java.io.Serializable;

public class LightCalMethod
 extends DiscreteValues
 implements Serializable {

   public static final short Standard         = 0;
   public static final short Automatic        = 1;
   public static final short UseValues        = 2 ;
   public static final short BottomOnly       = 3 ;
   public static final short MiddleOnly       = 4 ;
   public static final short TopOnly          = 5 ;
   public static final short UseGoalValues    = 6 ;
   public static final short SingleTone       = 7 ;
   /**
    * This code has no matching entry in LCalMethod, where 8 is that class's count constant.
    */
   public static final short OutsidePellicle  = 8 ;
   /**
    * Counts codes 0 to 8, and unlike the methods it does not appear in valueNames.
    */
   public static final short NumLightModes    = 9 ;

   /**
    * Lists only the nine methods, so the count constant NumLightModes has no name entry here.
    */
   private static String valueNames =
      new String(
        " Standard 0 Automatic 1 UseValues 2 BottomOnly 3 MiddleOnly 4 TopOnly 5 UseGoalValues 6" +
        " SingleTone 7 OutsidePellicle 8"
      ) ;

 public LightCalMethod ( ) {
  super ( valueNames);
 } //constructor

} //class LightCalMethod

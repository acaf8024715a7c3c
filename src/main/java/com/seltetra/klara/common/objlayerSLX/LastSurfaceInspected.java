/*
 * Defines short codes for the last plate surface inspected and gives DiscreteValues a string that
 * pairs each name with its number.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.DiscreteValues;

import java.io.Serializable;

public class LastSurfaceInspected
 extends DiscreteValues
 implements Serializable {


   public static final short CHROME             = 0 ;
   public static final short CHROME_PELLICLE    = 1 ;
   public static final short GLASS              = 2 ;
   public static final short GLASS_PELLICLE     = 3 ;
   /**
    * Code 4 is skipped, so PLATE_SURFACES is 5 rather than one more than GLASS_PELLICLE. The code
    * values are not a contiguous range.
    */
   public static final short PLATE_SURFACES     = 5 ;

   private static String valueNames =
      new String(
        " CHROME 0" +
        " CHROME_PELLICLE  1" +
        " GLASS   2" +
        " GLASS_PELLICLE 3" +
        " PLATE_SURFACES 5"
      ) ;
 public LastSurfaceInspected ( ) {
  super ( valueNames);
 } //constructor

} //class LastSurfaceInspected

/*
 * Names the short codes 0 to 5 for border point kinds, and each new instance hands text built from
 * these names and codes to DiscreteValues.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.DiscreteValues;

import java.io.Serializable;

/**
 * Class Description for BorderPoint
 *
 */
public class BorderPoint  extends DiscreteValues implements Serializable {
  public static final short LowerLeft    = 0;
  public static final short UpperRight    = 1;
  public static final short BorderLL    = 2;
  public static final short BorderUR    = 3;
  public static final short BorderPoints= 4;
  public static final short SuperIAPoints= 5;

  /**
   * Built once at class load, for example " LowerLeft 0 UpperRight 1 ...", so it follows any
   * change to the constants.
   */
  private static String  valueNames = new String
    (" LowerLeft " + LowerLeft +
     " UpperRight " + UpperRight +
     " BorderLL " + BorderLL +
     " BorderUR " + BorderUR +
     " BorderPoints " + BorderPoints +
     " SuperIAPoints " + SuperIAPoints
    );

  public BorderPoint() {
    super(valueNames);
  }
  
}

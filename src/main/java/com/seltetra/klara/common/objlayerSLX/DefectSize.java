/*
 * Enumerates four defect size codes, 0 to 3, and hands a table of names with their codes to
 * DiscreteValues on construction. DEFECT_SIZES is 4, one past the last size code.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.DiscreteValues;

import java.io.Serializable;

/** 
  Defect size. 
**/

public class DefectSize extends DiscreteValues implements Serializable {
  public static final short SMALL             = 0;
  public static final short MEDIUM            = 1;
  public static final short LARGE             = 2;
  public static final short EXTRA_LARGE       = 3;
  public static final short DEFECT_SIZES      = 4;
  
  private static String valueTable = new String(
      " SMALL   0" +
      " MEDIUM 1" +
      " LARGE 2" + 
      " EXTRALARGE 3" + 
      " DEFECTSIZES 4");
  
  public DefectSize () {
    super(valueTable);
  }
}

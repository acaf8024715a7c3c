/*
 * Lists eight die point codes, 0 to 7, for first, next and last positions on the left, right,
 * bottom and top sides. It gives DiscreteValues a table of those names with their codes, and
 * DIE_POINTS is 8, one past the last code.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.DiscreteValues;

import java.io.Serializable;

public class DiePoints extends DiscreteValues implements Serializable {
  public static final short FIRST_LEFT   = 0;
  public static final short FIRST_RIGHT  = 1;
  public static final short NEXT_LEFT    = 2;
  public static final short LAST_RIGHT   = 3;
  public static final short FIRST_BOTTOM = 4;
  public static final short FIRST_TOP    = 5;
  public static final short NEXT_BOTTOM  = 6;
  public static final short LAST_TOP     = 7;
  public static final short DIE_POINTS   = 8;
  
  /**
   * Each entry is a name followed by its code, separated by one or more spaces, in the same order
   * as the constants.
   */
  private static String valueTable = new String(
      " FIRST_LEFT   0" +
      " FIRST_RIGHT  1" +
      " NEXT_LEFT   2" +
      " LAST_RIGHT 3" +
      " FIRST_BOTTOM 4" +
      " FIRST_TOP  5" +
      " NEXT_BOTTOM 6" +
      " LAST_TOP 7" + 
      " DIE_POINTS 8");
  
  public DiePoints () {
    super(valueTable);
  }
}

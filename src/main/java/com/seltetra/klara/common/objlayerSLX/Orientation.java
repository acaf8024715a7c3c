/*
 * Defines VERTICAL as 0 and HOARIZONTAL as 1, and hands the same pairs, as text, to
 * DiscreteValues.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.DiscreteValues;

import java.io.Serializable;

public class Orientation
    extends DiscreteValues implements Serializable {
  public static final short VERTICAL                  = 0;
  public static final short HOARIZONTAL               = 1;

  private static String str = new String(
      " VERTICAL   0 HOARIZONTAL 1"
      );
  public Orientation() {
    super(str);
  }
}

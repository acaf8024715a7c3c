/*
 * Defines COARSE as 0 and FINE as 1, with PHASES, 2, one past the last; the same pairs go as text
 * to DiscreteValues.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.DiscreteValues;

import java.io.Serializable;

public class Phase
    extends DiscreteValues implements Serializable {
  public static final short COARSE             = 0;
  public static final short FINE               = 1;
  public static final short PHASES             = 2;

  private static String str = new String(
      " COARSE 0 FINE 1 PHASES 2");

  public Phase() {
    super(str);
  }
}

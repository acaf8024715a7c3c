/*
 * Defines the coarse and fine die phase codes, 0 and 1, and passes their name table to
 * DiscreteValues. DIE_PHASES is 2, the count of phases.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.DiscreteValues;

public class DiePhases extends DiscreteValues {
  public static final short COARSE      = 0;
  public static final short FINE        = 1;
  public static final short DIE_PHASES  = 2;
  
  private static String valueTable = new String(
      " COARSE   0" +
      " FINE 1" +
      " DIE_PHASES 2");
  
  public DiePhases () {
    super(valueTable);
  }
}

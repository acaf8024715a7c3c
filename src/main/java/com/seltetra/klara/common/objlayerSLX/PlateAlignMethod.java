/*
 * Defines alignment method codes 0 to 4 as short constants and passes a matching name and code
 * string to DiscreteValues from the no-argument constructor.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.DiscreteValues;

import java.io.Serializable;

public class PlateAlignMethod extends com.seltetra.klara.common.ktutil.DiscreteValues implements Serializable {

  public final static short NO_ALIGNMENT = 0, REFERENCE_ONLY = 1, REFERENCE_AND_HORIZONTAL = 2, FULL_DB_ALIGN = 3,
      METHODS = 4;

  /**
   * Pairs each constant name with its code, so it must change whenever the constants above change.
   */
  private static String enumValues = new String(" NO_ALIGNMENT 0 REFERENCE_ONLY 1 REFERENCE_AND_HORIZONTAL 2 " +
      "FULL_DB_ALIGN 3 " +
      "METHODS 4");

  public PlateAlignMethod() {
    super(enumValues);
  }
}

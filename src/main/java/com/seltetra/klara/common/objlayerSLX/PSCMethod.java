/*
 * MANUAL, AUTOMATIC and USE_VALUES are 0 to 2, and METHODS, 3, is one past the last choice. The
 * same name-value pairs go as text to DiscreteValues.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.DiscreteValues;

import java.io.Serializable;

/**
 * Encapsulates the enumerated set of PSC method choices.
 */
 public class PSCMethod
   extends DiscreteValues implements Serializable {
  public static final short MANUAL         = 0;
  public static final short AUTOMATIC      = 1;
  public static final short USE_VALUES     = 2;
  public static final short METHODS        = 3;

  private static String str = new String(
      " MANUAL 0 AUTOMATIC 1 USE_VALUES 2 METHODS 3"
      );
  public PSCMethod() {
    super(str);
  }
}

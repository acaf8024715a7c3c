/*
 * Defines the single constant NUM_CLASSIFICATIONS as 32 and passes the same name and value, as
 * text, to DiscreteValues.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.DiscreteValues;

import java.io.Serializable;

public class NumClassifications extends DiscreteValues
    implements Serializable{
  public static final short NUM_CLASSIFICATIONS           = 32;

  private static String str = new String(
      " NUM_CLASSIFICATIONS 32");
  public NumClassifications() {
    super(str);
  }
}

/*
 * Defines three feature codes, Auto as 0, OneD as 1 and TwoD as 2, and passes their name table to
 * DiscreteValues when constructed.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.DiscreteValues;

import java.io.Serializable;

public class Feature extends DiscreteValues implements Serializable {
  public static final short Auto     	     = 0;
  public static final short OneD			 = 1;
  public static final short TwoD 		     = 2;
  
  private static String valueTable = new String(
    " Auto 0" +
    " OneD 1" +
    " TwoD 2");
  
  public Feature () {
    super(valueTable);
  }
}

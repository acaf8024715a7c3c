/*
 * Names the short codes 0 to 3 for border types, and each new instance passes their name and code
 * text to DiscreteValues.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.DiscreteValues;

import java.io.Serializable;

/**
 * Class Description for BorderType
 */
public class BorderType extends DiscreteValues implements Serializable {
  public static final short AROUND_IA    = 0;
  public static final short NOT_AROUND_IA    = 1;
  public static final short NONE    = 2;
  public static final short BORDER_TYPES= 3;

  /**
   * Alternates each name with its code, such as " AROUND_IA 0 NOT_AROUND_IA 1 ...".
   */
  private static String  valueNames = new String
    (" AROUND_IA " + AROUND_IA +
     " NOT_AROUND_IA " + NOT_AROUND_IA +
     " NONE " + NONE +
     " BORDER_TYPES " + BORDER_TYPES
    );

  public BorderType() {
    super(valueNames);
  }
  
}

/*
 * Lists encryption version codes, 0 for none and 1 for Blowfish, with EncrVersions as 2, the
 * count. Their name table is handed to DiscreteValues.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.DiscreteValues;

/**
 * 
 * Lists the encryption versions
 *
 */
public class EncrVersion extends DiscreteValues {
  public static final short NoEncrypt     = 0;
  public static final short EncrBlowfish  = 1;
  public static final short EncrVersions  = 2;
  
  private static String valueTable = new String(
      " NoEncrypt 0" +
      " EncrBlowfish 1" +
      " EncrVersions 2");
  
  public EncrVersion () {
    super(valueTable);
  }
}

/*
 * Defines ten short constants, numbered 0 through 9, for kinds of option entries. Its only
 * constructor passes whatever name-value text the caller supplies on to DiscreteValues.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.DiscreteValues;

import java.io.Serializable;

public class OptionGroup
    extends DiscreteValues implements Serializable {
  public static final short Defect                     = 0;
  public static final short IntRange                   = 1;
  public static final short Boolean                    = 2;
  public static final short Float                      = 3;
  public static final short Option                     = 4;
  public static final short FileSel                    = 5;
  public static final short Rank                       = 6;
  public static final short FileEdit                   = 7;
  public static final short OptionGrp                  = 8;
  public static final short Types                      = 9;

  private static String str = new String(
      " Defect 0 IntRange 1 Boolean 2 Float 3 Option 4 FileSel 3 Rank 6 FileEdit 7 OptionGrp 8 Types 9"
      );
  /**
   * The caller's text goes straight to DiscreteValues, so the caller decides the name-value list.
   */
  public OptionGroup(String str) {
    super(str);
  }
}

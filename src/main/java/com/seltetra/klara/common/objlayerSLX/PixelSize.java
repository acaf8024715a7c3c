/*
 * Maps each named pixel size to an index from 0 to 7 in declaration order, with PIXEL_SIZES, 8,
 * one past the last. The values are indices, not the numbers in the names: _500 is 4.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.DiscreteValues;

import java.io.Serializable;

/**
   * Encapsulates the PixelSizes into enumerated constants.
   */
    public class PixelSize
    extends DiscreteValues implements Serializable {
  public static final short _150              = 0;
  public static final short _186              = 1;
  public static final short _250              = 2;
  public static final short _375              = 3;
  public static final short _500               = 4;
  public static final short _625               = 5;
  public static final short _750               = 6;
  public static final short _13000             = 7;
  public static final short PIXEL_SIZES      = 8;
  /**
   * The text lists the same name-value pairs as the constants above.
   */
  public static String str = new String(
      " _150   0 _186 1 _250 2 _375 3 _500 4 _625 5 _750 6 _13000 7 PIXEL_SIZES 8"
      );
  public PixelSize() {
    super(str);
  }
}

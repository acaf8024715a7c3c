/*
 * Serializable pair of public ints, both set by the only constructor.
 */
package com.seltetra.klara.common.ktutil;

import java.io.Serializable;

public class Int2 implements Serializable {

  public int int1;
  public int int2;

  public Int2(int newInt1, int newInt2) {
    int1 = newInt1;
    int2 = newInt2;
  }

}

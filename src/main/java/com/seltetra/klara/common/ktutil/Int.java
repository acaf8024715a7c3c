/*
 * Mutable int box that starts at 0 unless a value is passed; not Serializable.
 */
package com.seltetra.klara.common.ktutil;

public class Int {

  public int int1 = 0;

  public Int() {
  }

  public Int(int newInt1) {
    int1 = newInt1;
  }

}

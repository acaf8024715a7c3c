/*
 * Serializable holder for two public doubles, set by the constructor and writable afterward.
 */
package com.seltetra.klara.common.ktutil;

import java.io.Serializable;

public class Double2 implements Serializable {

  public double double1;
  public double double2;

  public Double2(double newDouble1, double newDouble2) {
    double1 = newDouble1;
    double2 = newDouble2;
  }

}

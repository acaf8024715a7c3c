/*
 * Serializable holder for two public doubles and one public int, all assigned by the only
 * constructor and writable afterward.
 */
package com.seltetra.klara.common.ktutil;

import java.io.Serializable;

public class Double2Int implements Serializable {

  public double double1;
  public double double2;
  public int int1;

  public Double2Int(double newDouble1, double newDouble2, int newInt1) {
    double1 = newDouble1;
    double2 = newDouble2;
    int1 = newInt1;
  }

}

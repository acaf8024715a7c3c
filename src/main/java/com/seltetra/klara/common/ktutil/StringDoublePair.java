package com.seltetra.klara.common.ktutil;

import java.io.Serializable;

//holder for name value (String, double) pairs
public class StringDoublePair implements Serializable {
  /**
   * str stays null and dou stays 0.0 until assigned.
   */
  public String str;
  public double dou;

}

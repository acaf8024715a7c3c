/*
 * Holds a string and an int with getters and setters; the no-argument constructor leaves them as
 * null and 0.
 */
package com.seltetra.klara.common.ktutil;

public class StringIntPair  {

  private String newString;
  private int newInt;


  public StringIntPair() {
  }
  public StringIntPair(String newString, int newInt) {
    this.newInt = newInt;
    this.newString = newString;
  }


  public String getNewString() {
   return newString;
  }
  public void setNewString(String newNewString) {
    newString = newNewString;
  }
  public void setNewInt(int newNewInt) {
    newInt = newNewInt;
  }
  public int getNewInt() {
    return newInt;
  }
}

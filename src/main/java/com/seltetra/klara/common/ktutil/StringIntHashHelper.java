/*
 * Maps names to int ids both ways in two Hashtables. put writes both, and each get throws
 * InvalidDefectClassException when its key is missing.
 */
package com.seltetra.klara.common.ktutil;

import java.io.Serializable;
import java.util.Hashtable;

public class StringIntHashHelper implements Serializable{
  Hashtable strToIntHashtable;
  Hashtable intToStrHashtable;

  public StringIntHashHelper() {
    strToIntHashtable = new Hashtable();
    intToStrHashtable = new Hashtable();
  }

  /**
   * Putting a name again with a new value leaves the old value still mapped to that name in the
   * reverse table.
   */
  public void put(String name, int value) {
    strToIntHashtable.put(name, new Integer(value));
    intToStrHashtable.put(new Integer(value), name);
  }

  public int get(String name) throws InvalidDefectClassException {
    // Only the lookup trims the name; put stores names exactly as given.
    name = name.trim();
    Integer i = (Integer)strToIntHashtable.get(name);
    if (i == null) {
      throw new InvalidDefectClassException("Invalid Defect Class Name " + name);
    }
    return i.intValue();
  }

  public String get(int i) throws InvalidDefectClassException {
    String str = (String) intToStrHashtable.get(new Integer(i));
    if (str == null) {
      throw new InvalidDefectClassException("Invalid Defect Class Id " + i);
    }
    return str;
  }

  public int getHashTableSize() throws Exception {
    return strToIntHashtable.size();
  }

  /**
   * Both getters return the live tables, so changes made through them change this helper.
   */
  public Hashtable getStrToIntHashtable() {
    return strToIntHashtable;
  }

  public Hashtable getIntToStrHashtable() {
    return intToStrHashtable;
  }
}

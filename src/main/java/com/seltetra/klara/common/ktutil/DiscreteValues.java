/*
 * Maps names to short values parsed from one string of whitespace-separated name/value pairs. The
 * pairs sit in two parallel Vectors, where the same index in names and values forms one pair.
 */
package com.seltetra.klara.common.ktutil;

import java.io.Serializable;
import java.util.StringTokenizer;
import java.util.Vector;

public class DiscreteValues implements Serializable {

  Vector names = new Vector();
  Vector values = new Vector();
  public DiscreteValues(String str) {
    StringTokenizer tok = new StringTokenizer(str);

    // Tokens are read two at a time, so a last name with no value makes the second nextToken throw
    // outside the try. A pair whose value KTUtil.toShort rejects is skipped.
    while (tok.hasMoreElements()) {
      String s1 = tok.nextToken();
      String s2 = tok.nextToken();

      try {
        short i = KTUtil.toShort(s2);
        add(s1, i);
      } catch(Exception e) { }
    }
  }

  private void add(String nm, short val) {
    names.addElement(nm);
    values.addElement(new Short(val));
  }

  public short getVal(String nm) throws Exception {
    int idx = names.indexOf(nm);
    if (idx < 0) throw new Exception("Could not get the discrete value for "+nm);
    Short s = (Short) values.elementAt(idx);
    return s.shortValue();
  }

  public String getName(short val) {
    int idx = values.indexOf(new Short(val));
    if (idx < 0) return null;
    String str = (String) names.elementAt(idx);
    return str;
  }
  public String getNameAt(int i) {
    String str = (String) names.elementAt(i);
    return str;
  }
  public short getValueAt(int i) {
    Short s = (Short) values.elementAt(i);
    return s.shortValue();
  }
  public int size() {
    return names.size();
  }
  /**
   * Compares as int. When no value matches it returns an empty string, where getName returns null.
   * Duplicate values resolve to the first pair.
   */
  public String getNameWithValue(int value) {
    int ndx=0;
    for (ndx=0; ndx<values.size(); ndx++) {
      if ( ((Short) values.elementAt(ndx)).intValue() == value) {
        return (String) names.elementAt(ndx);
      }
    }
    return "";
  }

}

package com.seltetra.klara.common.ktutil;

import java.util.Vector;

/**
 *Class is required to hold an integer value along with a vector in an object.
 *It is a general purpose wruper class.
 */
 
public class IntegerAndVectorContainer {
  private int newInt;
  /**
   * Starts as an empty vector, not null; only setNewVector or the two-argument constructor can
   * make it null.
   */
  private Vector newVector = new Vector();

  public IntegerAndVectorContainer() {
  }

  public IntegerAndVectorContainer( int intValue) {
    newInt = intValue;
  }

  /**
   * Stores the caller's vector itself, so changes through either reference are shared.
   */
  public IntegerAndVectorContainer( int intValue,
       Vector vector) {
    newInt = intValue;
    newVector = vector;
  }

  public int getIntValue() {
    return newInt;
  }

  public void setIntValue(int intValue) {
    newInt = intValue; 
  }
  public void setNewVector(Vector vector) {
    newVector = vector;
  }
  public Vector getNewVector() {
    return newVector;
  }
}

/*
 * Mutable double-precision point with the same difference, copy, equality and toString forms as
 * the integer Coordinate, but with no in-place add.
 */
package com.seltetra.klara.common.ktutil;

import java.io.Serializable;
import java.util.Vector;

public class DoubleCoordinate implements Serializable {

  private double x;
  private double y;

  public DoubleCoordinate() {
  }

  public DoubleCoordinate(double ax, double ay) {
    x = ax;
    y = ay;
  }

  public DoubleCoordinate substract(DoubleCoordinate c) {
    DoubleCoordinate result = new DoubleCoordinate();
    result.x = x - c.x;
    result.y = y - c.y;

    return result;
  }

  public boolean equals(Object obj) {
    DoubleCoordinate c = (DoubleCoordinate)obj;

    // Uses exact == comparison, so a NaN coordinate never matches and 0.0 matches -0.0. Points
    // reached by different arithmetic can differ in the last bit.
    if (x == c.x && y == c.y) {
      return true;
    }

    return false;
  }

  public DoubleCoordinate makeCopy() {
    DoubleCoordinate c = new DoubleCoordinate(x, y);
    return c;
  }

  public String toString() {
    String str = x+" "+y;
    return str;
  }


  public double getX() {
    return x;
  }
  public void setX(double newX) {
    x = newX;
  }
  public double getY() {
    return y;
  }
  public void setY(double newY) {
    y = newY;
  }

  /**
   * Every element must be a DoubleCoordinate. A point (1.5, 2.0) gives "1.5 2.0 " with a trailing
   * space.
   */
  public static String toString(Vector v) {
    String str="";
    for (int i=0; i<v.size(); i++) {
      DoubleCoordinate c = (DoubleCoordinate) v.elementAt(i);
      str += c.getX()+" "+c.getY()+" ";
    }
    return str;
  }

}

/*
 * Mutable integer point. substract returns a new difference point, add shifts this one in place,
 * and makeCopy gives an independent copy; the two toString forms render one point or a Vector of
 * points as space-separated numbers.
 */
package com.seltetra.klara.common.ktutil;

import java.io.Serializable;
import java.util.Vector;

public class Coordinate implements Serializable {

  private int x;
  private int y;

  public Coordinate() {
  }

  public Coordinate(int ax, int ay) {
    x = ax;
    y = ay;
  }

  public Coordinate substract(Coordinate c) {
    Coordinate result = new Coordinate();
    result.x = x - c.x;
    result.y = y - c.y;

    return result;
  }

  public boolean equals(Object obj) {
    Coordinate c = (Coordinate)obj;

    if (x == c.x && y == c.y) {
      return true;
    }

    return false;
  }

  public void add(Coordinate c) {
    x += c.x;
    y += c.y;
  }

  public Coordinate makeCopy() {
    Coordinate c = new Coordinate(x, y);
    return c;
  }

  public String toString() {
    String str = x+" "+y;
    return str;
  }


  public int getX() {
    return x;
  }
  public void setX(int newX) {
    x = newX;
  }
  public int getY() {
    return y;
  }
  public void setY(int newY) {
    y = newY;
  }

  /**
   * Every element must be a Coordinate. Points (1,2) and (3,4) give "1 2 3 4 " with a trailing
   * space, and an empty Vector gives an empty string.
   */
  public static String toString(Vector v) {
    String str="";
    for (int i=0; i<v.size(); i++) {
      Coordinate c = (Coordinate) v.elementAt(i);
      str += c.getX()+" "+c.getY()+" ";
    }
    return str;
  }

}

/*
 * Keeps a grid of double cells labelled by row and column names and renders it as text or on a
 * printed page. The rows and columns Vectors hold the labels, and matrix holds one Vector of
 * Double per row in the same order as rows. addCell(String, String, double) finds each label or
 * appends a new one, then adds to the cell. addRow and addColumn pad with 0.0 so every row stays
 * as long as columns. divideRow scales one row; toString and print read the whole grid.
 */
package com.seltetra.klara.common.ktutil;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.print.PageFormat;
import java.io.Serializable;
import java.util.Vector;

/**
 * Just outputs a matrix and quick calculations with fixed row and column identifiers.
 * Not optimized.
 */

public class ResultMatrix implements Serializable{

  /**
   * Row labels; the index of a label is the index of its Vector in matrix.
   */
  private Vector rows;
  private Vector columns;
  /**
   * Vector of row Vectors, each holding one Double per entry of columns.
   */
  private Vector matrix;

  public ResultMatrix() {
    rows = new Vector();
    columns = new Vector();
    matrix = new Vector();
  }

  public String toString() {
    // Four spaces of indent put the header roughly over the cells, which follow each row label;
    // cells are shown with three decimals.
    String str = "    ";
    for (int i = 0; i < columns.size(); i++) {
      String temp = (String)columns.elementAt(i);
      str = str + temp + "   ";
    }
    str = str + "\n";
    Format format = new Format("%.3f");
    for (int i = 0; i < rows.size(); i++) {
      String temp = (String)rows.elementAt(i);
      str = str + temp + " ";
      Vector matrixRow = (Vector)matrix.elementAt(i);
      for (int j = 0; j < matrixRow.size(); j++) {
        Double d = (Double)matrixRow.elementAt(j);
        temp = format.format(d.doubleValue());
        str = str + temp + "  ";
      }
      str = str + "\n";
    }
    return str;
  }

  public void print(Graphics g, PageFormat pf, Font font, Point p) {
    int x = p.x;
    int y = p.y;
    g.setFont(font);
    int wt = (int)pf.getImageableWidth();
    // Column pitch is one fifteenth of the printable width, e.g. 450 gives 30, so the first
    // column's right edge is at x + 60, the next at x + 90.
    int xIncrement = wt/15;
    int tempX = x + xIncrement;
    for (int i = 0; i < columns.size(); i++) {
      tempX += xIncrement;
      String temp = (String)columns.elementAt(i);
      // Subtracting the text width right-aligns each label on its column edge.
      g.drawString(temp, tempX - KTUtil.getWidth(g, font, temp), y);
    }
    g.drawLine(x, y + 1, x + wt, y + 1);
    y += font.getSize() + 2;	 // more space
    int tempY = y;
    for (int i = 0; i < rows.size(); i++) {
      String temp = (String)rows.elementAt(i);
      g.drawString(temp, x, tempY);
      tempY += font.getSize() + 2;
    }
    int startY = y;
    for (int i = 0; i < matrix.size(); i++) {
      tempX = x + xIncrement;
      Vector matrixRow = (Vector)matrix.elementAt(i);
      for (int j = 0; j < matrixRow.size(); j++) {
        tempX += xIncrement;
        Double d = (Double)matrixRow.elementAt(j);
        // Cells are printed with Double's default text here, not the three-decimal format used by
        // toString.
        String temp = "" + d.doubleValue();
        g.drawString(temp, tempX - KTUtil.getWidth(g, font, temp), y);
      }
      y += font.getSize() + 2;
    }
    // The divider runs between the row labels and the first column, from above the header down to
    // below the last row.
    g.drawLine(x + xIncrement/2, startY-2*font.getSize(), x + xIncrement/2, y);
    // Writes the next free position back into p so the caller can keep drawing below the table.
    p.x = x;
    p.y = y;
  }

  private void addColumn(String str) {
    columns.addElement(str);
    // Adds a zero to every existing row so all rows keep one cell per column.
    for (int i = 0; i < matrix.size(); i++) {
      Vector row = (Vector)matrix.elementAt(i);
      row.addElement(new Double(0.0));
    }
  }

  public void addRow(String str) {
    rows.addElement(str);
    Vector newRow = new Vector();
    matrix.addElement(newRow);
    for (int i = 0; i < columns.size(); i++) {
      newRow.addElement(new Double(0.0));
    }
  }

  private String getColumnAt(int i) {
    String str = (String)columns.elementAt(i);
    return str;
  }

  private String getRowAt(int i) {
    String str = (String)rows.elementAt(i);
    return str;
  }

  /**
   * Adds val to the cell, so repeated calls add up: ("a","x",2) then ("a","x",3) leaves 5.0.
   * Unknown labels are appended, the column first, so a new row is created already padded for the
   * new column.
   */
  public void addCell(String row, String col, double val) {
    int r = -1;
    int c = -1;
    for (int i = 0; i < columns.size(); i++) {
      String str = getColumnAt(i);
      if (str.equals(col)) {
        c = i;
        break;
      }
    }
    if (c == -1) {
      addColumn(col);
      c = columns.size() - 1;
    }
    for (int i = 0; i < rows.size(); i++) {
      String str = getRowAt(i);
      if (str.equals(row)) {
        r = i;
        break;
      }
    }
    if (r == -1) {
      addRow(row);
      r = rows.size() - 1;
    }
    addCell(r, c, val);
  }

  private void addCell(int row, int col, double val) {
    Vector r = (Vector)matrix.elementAt(row);
    Double d = (Double)r.elementAt(col);
    Double newVal = new Double(d.doubleValue() + val);
    r.set(col, newVal);
  }

  /**
   * A zero divisor returns at once and leaves the row unchanged; otherwise each cell is divided as
   * a double, e.g. 5.0 / 2 gives 2.5.
   */
  public void divideRow(int rowNum, int div) {
    if (div == 0)
      return;
    Vector matrixRow = (Vector)matrix.elementAt(rowNum);
    for (int i = 0; i < matrixRow.size(); i++) {
      Double d = (Double)matrixRow.elementAt(i);
      double newVal = d.doubleValue()/div;
      d = new Double(newVal);
      matrixRow.set(i, d);
    }
  }
}

/*
 * Reads and writes a partial-inspection block only for recipe versions 780 and above. Below that,
 * the constructor reads nothing and the writer writes nothing, leaving the ints at 0 and both
 * vectors empty. The layout is two ints, then a swath-range count and that many SwathRange
 * records, then a point count and that many x,y int pairs, then four more ints. The counts written
 * are size and sizePoints, so the vectors must hold at least that many elements when writing.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.enc.CryptoUtil;
import com.seltetra.klara.common.ktutil.Coordinate;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.Serializable;
import java.util.Vector;

/**
 * Encapsulates parameter recipe Objects for a partial inspection object.
 */
public class PartialInspection implements Serializable {
  private int doPartialInspection;
  private int size;
  private int sizePoints;
  private Vector swathRanges = new Vector();
  private Vector points = new Vector();

  private int inspMode;
  private int numOfRegions;
  private int sizeInPct;
  private int alternateSwath;
  private int speedSample;

  /**
   * Only the stream constructor sets this. With the no-arg constructor it stays 0.
   */
  private int recipeVersion ;

  public PartialInspection() {
  }

  public PartialInspection(DataInputStream dis, CryptoUtil cryptoUtil, int recipeVersion) throws Exception {
    if (recipeVersion >= 780) {
      this.recipeVersion = recipeVersion;

      doPartialInspection = dis.readInt();

      inspMode = dis.readInt();

      // A count of zero or less reads no SwathRange records.
      size = dis.readInt();
      int i;
      for (i=0; i<size; i++)
        swathRanges.addElement(new SwathRange(dis, cryptoUtil, recipeVersion));

      sizePoints = dis.readInt();
      // Arguments are evaluated left to right, so each point is read x then y, the order the
      // writer emits.
      for (i=0; i<sizePoints; i++)
        points.addElement(new Coordinate(dis.readInt(), dis.readInt()));

      numOfRegions = dis.readInt();

      sizeInPct = dis.readInt();

      alternateSwath = dis.readInt();

      speedSample = dis.readInt();
    }
  }

  /**
   * At version 780 the eight ints take 32 bytes, plus the swath ranges and 8 bytes per point, so
   * two points add 16.
   */
  public void writePartialInspection(DataOutputStream dos, int version) throws Exception {
    // The gate uses version, which also reaches SwathRange.
    if (version >= 780) {
      recipeVersion = recipeVersion;

      dos.writeInt(doPartialInspection);

      dos.writeInt(inspMode);

      // size and sizePoints drive these loops, not the vectors' sizes, and the vector setters
      // leave them unchanged; elementAt throws ArrayIndexOutOfBoundsException if a vector holds
      // fewer elements than the count.
      dos.writeInt(size);
      for (int i=0; i<size; i++)
	((SwathRange)(swathRanges.elementAt(i))).writeSwathRange(dos, version);

      dos.writeInt(sizePoints);
      for (int i=0; i<sizePoints; i++) {
	dos.writeInt(((Coordinate)(points.elementAt(i))).getX());
	dos.writeInt(((Coordinate)(points.elementAt(i))).getY());
      }

      dos.writeInt(numOfRegions);

      dos.writeInt(sizeInPct);

      dos.writeInt(alternateSwath);

      dos.writeInt(speedSample);
    }
  }

  public int getDoPartialInspection() {
    return doPartialInspection;
  }

  public void setDoPartialInspection(int doPartialInspection) {
    this.doPartialInspection = doPartialInspection;
  }

  public Vector getSwathRanges() {
    return swathRanges;
  }

  public void setSwathRanges(Vector swathRanges) {
    this.swathRanges = swathRanges;
  }

  public Vector getPoints() {
    return points;
  }

  public void setPoints(Vector points) {
    this.points = points;
  }

  public int getNumOfRegions() {
    return numOfRegions;
  }

  public void setNumOfRegions(int numOfRegions) {
    this.numOfRegions = numOfRegions;
  }

  public int getSizeInPct() {
    return sizeInPct;
  }

  public void setSizeInPct(int sizeInPct) {
    this.sizeInPct = sizeInPct;
  }

  public int getAlternateSwath() {
    return alternateSwath;
  }

  public void setAlternateSwath(int alternateSwath) {
    this.alternateSwath = alternateSwath;
  }

  public int getSpeedSample() {
    return speedSample;
  }

  public void setSpeedSample(int speedSample) {
    this.speedSample = speedSample;
  }

  public int getInspMode() {
    return inspMode;
  }

  public void setInspMode(int inspMode) {
    this.inspMode = inspMode;
  }
}

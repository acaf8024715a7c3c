/*
 * Decides which cells of a grid laid over a round wafer are kept. A cell's size is the die pitch
 * divided by the die count per reticle, and its position is its integer index times that size plus
 * sampleCenterLocation. The wafer radius is waferSize*1000/2, and every test compares squared
 * distances from the origin with the squared radius. getSampleTestPlans walks a bounding range of
 * indices, keeping cells wholly inside the circle and, when printOnEdge is set, also cells with a
 * corner inside; printThisDefect applies the same circle test to a single point.
 */
package com.seltetra.klara.common.klarf;

import com.seltetra.klara.common.ktutil.Coordinate;
import com.seltetra.klara.common.ktutil.DoubleCoordinate;
import com.seltetra.klara.common.ktutil.Log;

import java.util.Vector;

/*
 * Applies to the logic to print reticles on edge or print only the complete reticle
 */
public class KlarfPrintOnEdge {

  private int waferSize;
  /**
   * Both waferRadiusSQ and waferRadius hold the square of the radius, computed the same way;
   * printThisDefect reads the first, and the cell tests read the second.
   */
  private double waferRadiusSQ;
  private DoubleCoordinate waferDiePitch;
  private DoubleCoordinate sampleCenterLocation;
  private Coordinate reticleDieArray;
  private double waferRadius;
  private boolean printOnEdge;

  /**
   * Leaves all geometry unset. The setters plus setWaferRadius and waferRadiusSQ(int) must run
   * before any test, otherwise the tests read null or zero.
   */
  public KlarfPrintOnEdge() {
  }

  public KlarfPrintOnEdge(DoubleCoordinate newWaferDiePitch,
      DoubleCoordinate newSampleCenterLocation,
      Coordinate reticleDieAry,
      int waferSz,
      boolean prtOnEdge) {
    setWaferDiePitch(newWaferDiePitch);
    setReticleDieArray(reticleDieAry);
    setSampleCenterLocation(newSampleCenterLocation);
    setWaferSize(waferSz);
    // Must come after setWaferSize, because it reads the stored size.
    setWaferRadius();
    waferRadiusSQ(waferSz);
    printOnEdge = prtOnEdge;
  }

  /**
   * True only when all four corners are within the circle, with a corner exactly on it counting as
   * inside; since the disc is convex, the whole cell is then inside. For example, waferSize 200
   * gives radius 100000 and square 1e10. With pitch 20000 over 2 dies a cell is 10000 wide, so at
   * offset 0 index (8,0) has worst corner 8.2e9 and is kept, while index (9,0) reaches 1e10+1e8
   * and is rejected.
   */
  public boolean printThisReticle(Coordinate index) {
    double LeftSQ = sq(index.getX() * (waferDiePitch.getX() / reticleDieArray.getX()) + sampleCenterLocation.getX());
    double RightSQ = sq((index.getX() + 1) * (waferDiePitch.getX() / reticleDieArray.getX()) + sampleCenterLocation.getX());
    double TopSQ = sq((index.getY() + 1) * (waferDiePitch.getY() / reticleDieArray.getY()) + sampleCenterLocation.getY());
    double LowerSQ = sq(index.getY() * (waferDiePitch.getY() / reticleDieArray.getY()) + sampleCenterLocation.getY());

    if ((LowerSQ + LeftSQ > waferRadius) ||
        (LowerSQ + RightSQ > waferRadius) ||
        (TopSQ + LeftSQ > waferRadius) ||
        (TopSQ + RightSQ > waferRadius)) {
      return false;
    }
    return true;
  }

  /**
   * True when any corner lies strictly inside the circle, meaning the cell overlaps the wafer at
   * one or more corners.
   */
  public boolean printPartialDie(Coordinate index) {
    double LeftSQ = sq(index.getX() * (waferDiePitch.getX() / reticleDieArray.getX()) + sampleCenterLocation.getX());
    double RightSQ = sq((index.getX() + 1) * (waferDiePitch.getX() / reticleDieArray.getX()) + sampleCenterLocation.getX());
    double TopSQ = sq((index.getY() + 1) * (waferDiePitch.getY() / reticleDieArray.getY()) + sampleCenterLocation.getY());
    double LowerSQ = sq(index.getY() * (waferDiePitch.getY() / reticleDieArray.getY()) + sampleCenterLocation.getY());
    boolean insideTheWafer = false;

    if ((LowerSQ + LeftSQ < waferRadius) ||
        (LowerSQ + RightSQ < waferRadius) ||
        (TopSQ + LeftSQ < waferRadius) ||
        (TopSQ + RightSQ < waferRadius)) {
      insideTheWafer = true;
    }

    return insideTheWafer;

  }

  /**
   * defectLoc is an offset within the cell whose lower-left corner is the index times the cell
   * size plus sampleCenterLocation; a point exactly on the circle is kept.
   */
  public boolean printThisDefect(DoubleCoordinate defectLoc, Coordinate index) {
    double x = index.getX() * waferDiePitch.getX() / reticleDieArray.getX() + defectLoc.getX() + sampleCenterLocation.getX();
    double y = index.getY() * waferDiePitch.getY() / reticleDieArray.getY() + defectLoc.getY() + sampleCenterLocation.getY();

    Log.out(10, "index :" + index.getX() + " y " + index.getY() + " waferDiePitch " + waferDiePitch.getX() + " y  " + waferDiePitch.getY());
    Log.out(10, "defectLoc :" + defectLoc.getX() + " y " + defectLoc.getY() + " sampleCenterLocation " + sampleCenterLocation.getX() + " y  " + sampleCenterLocation.getY());

    Log.out(10, "x :" + x + " y " + y + " waferRadiusSQ " + waferRadiusSQ + "Total " + ((x * x) + (y * y)));
    if ((x * x) + (y * y) > waferRadiusSQ) {
      return false;
    }
    return true;
  }

  /**
   * Uses integer arithmetic, but waferSz*1000 is always even, so the halving is exact before
   * squaring.
   */
  public void waferRadiusSQ(int waferSz) {
    waferRadiusSQ = sq((waferSz * 1000) / 2);
  }

  /**
   * Index bounds come from truncating (radius ± offset)/cellSize toward zero. With radius 100000,
   * offset 0 and cell size 10000, the range is -10 to 9, whose cells span exactly -100000 to
   * 100000. printOnEdge widens the range to -11 to 10 so that cells straddling the edge get
   * tested.
   */
  public Vector getSampleTestPlans()
  throws Exception {
    Vector sampleTestPlans = new Vector();

    int reticleDieArrayX = reticleDieArray.getX();
    int reticleDieArrayY = reticleDieArray.getY();

    int waferDiameter = waferSize;
    double diePitchX = waferDiePitch.getX();
    double diePitchY = waferDiePitch.getY();
    double dieLowerLeftCornerX = sampleCenterLocation.getX();
    double dieLowerLeftCornerY = sampleCenterLocation.getY();

    Log.out(1, "smpleCtrLoc" + dieLowerLeftCornerX + "," + dieLowerLeftCornerY);
    diePitchX = diePitchX / (double) reticleDieArrayX;
    diePitchY = diePitchY / (double) reticleDieArrayY;
    int minDieX = 0;
    int maxDieX = 0;
    int minDieY = 0;
    int maxDieY = 0;

    if (printOnEdge) {
      minDieX = -(int) ((((waferDiameter * 1000) / 2) + dieLowerLeftCornerX) / diePitchX);
      maxDieX = (int) ((((waferDiameter * 1000) / 2) - dieLowerLeftCornerX) / diePitchX) - 1;
      minDieY = -(int) ((((waferDiameter * 1000) / 2) + dieLowerLeftCornerY) / diePitchY);
      maxDieY = (int) ((((waferDiameter * 1000) / 2) - dieLowerLeftCornerY) / diePitchY) - 1;

      //buffer x & y 1 more on each side
      minDieX--;
      maxDieX++;
      minDieY--;
      maxDieY++;
      Log.out(1, "diePitchX" + minDieX + "maxDieX " + maxDieX + "minDieY" + minDieY + "maxDieY " + maxDieY);

    } else {
      minDieX = -(int) ((((waferDiameter * 1000) / 2) + dieLowerLeftCornerX) / diePitchX);
      maxDieX = (int) ((((waferDiameter * 1000) / 2) - dieLowerLeftCornerX) / diePitchX) - 1;
      minDieY = -(int) ((((waferDiameter * 1000) / 2) + dieLowerLeftCornerY) / diePitchY);
      maxDieY = (int) ((((waferDiameter * 1000) / 2) - dieLowerLeftCornerY) / diePitchY) - 1;
    }

    // Rows run from the highest y downward, each row left to right, so the result lists kept
    // indices in that order. Whole cells are always kept; partial cells only when printOnEdge is
    // set.
    for (int y = maxDieY; y >= minDieY; --y) {
      for (int x = minDieX; x <= maxDieX; ++x) {
        Coordinate ideIndex = new Coordinate(x, y);
        if (printThisReticle(ideIndex)) {
          sampleTestPlans.addElement(ideIndex);
        } else if (printOnEdge && printPartialDie(ideIndex)) {
          sampleTestPlans.addElement(ideIndex);
        }
      }
    }
    Log.out(1, "diePitchX" + diePitchX + " " + diePitchY + " " + minDieX + " " + maxDieX);

    return sampleTestPlans;
  }

  public void setWaferDiePitch(DoubleCoordinate newWaferDiePitch) {
    waferDiePitch = newWaferDiePitch;
  }

  public DoubleCoordinate getWaferDiePitch() {
    return waferDiePitch;
  }

  public void setSampleCenterLocation(DoubleCoordinate newSampleCenterLocation) {
    sampleCenterLocation = newSampleCenterLocation;
  }

  public DoubleCoordinate getSampleCenterLocation() {
    return sampleCenterLocation;
  }

  public void setReticleDieArray(Coordinate newReticleDieArray) {
    reticleDieArray = newReticleDieArray;
  }

  public Coordinate getReticleDieArray() {
    return reticleDieArray;
  }

  /**
   * Stores the squared radius, not the radius. setWaferSize does not recompute it, so call this
   * again after changing the size.
   */
  public void setWaferRadius() {
    waferRadius = sq(getWaferSize() * 1000 / 2);
  }

  public double getWaferRadius() {
    return waferRadius;
  }

  public void setWaferSize(int newWaferSize) {
    waferSize = newWaferSize;
  }

  public int getWaferSize() {
    return waferSize;
  }

  double sq(double v) {
    return v * v;
  }


  public static void main(String[] args)
  throws Exception {
  }

  public void setPrintOnEdge(boolean newPrintOnEdge) {
    printOnEdge = newPrintOnEdge;
  }

  public boolean isPrintOnEdge() {
    return printOnEdge;
  }
}

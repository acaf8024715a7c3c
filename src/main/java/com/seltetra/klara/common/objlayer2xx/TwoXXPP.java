/*
 * Builds a 200 Series process program either from a parsed string tree or from database rows,
 * found by set, level, program and revision names or by id. Either path fills the set-data and
 * level-data children, and most geometry queries then delegate to the set data. Those queries need
 * a child to be filled first. Writes store the parent row first, then delete and re-add this id's
 * child rows.
 */
package com.seltetra.klara.common.objlayer2xx;

import com.seltetra.klara.common.ktutil.Coordinate;
import com.seltetra.klara.common.ktutil.ErrorReadingFileException;
import com.seltetra.klara.common.ktutil.LogInfo;
import com.seltetra.klara.common.ktutil.StringTreeNode;
import com.seltetra.klara.common.objlayercommon.InspectionReport;
import com.seltetra.klara.common.objlayercommon.ProcessProgram;

import java.io.Serializable;
import java.sql.Connection;
import java.util.Vector;

/**
 * KLA 200 Series (2XX) Process Program.
 */
public class TwoXXPP extends ProcessProgram implements Serializable {

  /**
   * Filled by the tree constructor or by initializeChildrenFromDB. Column, row, die-size,
   * inspected-size, origin and alignment queries all read it, so it must be set before any of them
   * is called.
   */
  KLASetData klaSetData;
  KLALevelData klaLevelData;

  /**
   * Creates an empty TwoXXPP
   * @throws Exception
   */
  public TwoXXPP() throws Exception {
    super(InspectionReport.TWO_XX);

  }

  /**
   * Creates TwoXXPP using contents of supplied stringTree
   * @param kla200PPTree StringTreeNode
   * @throws Exception
   */
  public TwoXXPP(StringTreeNode kla200PPTree) throws Exception {
    super(InspectionReport.TWO_XX);

    short mt = InspectionReport.machineTypes.getVal("2XX");
    setMachineType(mt);

    // The root node id must begin with the process-program marker. Otherwise an
    // ErrorReadingFileException carrying the node id and its line number stops construction.
    if (!kla200PPTree.id.startsWith("KLA_200_Process_Program")) {
      throw new ErrorReadingFileException(kla200PPTree.id, kla200PPTree.lineNo);
    }

    Vector kla200PPChildren = kla200PPTree.treeChildren;

    // Each child must be set data or level data, and any other id aborts construction. A repeated
    // child of one kind replaces the earlier one. A tree that lacks one kind leaves that field
    // null.
    for (int i = 0; i < kla200PPChildren.size(); i++) {
      StringTreeNode kla200PPChild = (StringTreeNode) kla200PPChildren.elementAt(i);
      if (kla200PPChild.id.startsWith("KLA_Set_Data")) {
        klaSetData = new KLASetData(kla200PPChild);
      }
      else if (kla200PPChild.id.startsWith("KLA_Level_Data")) {
        klaLevelData = new KLALevelData(kla200PPChild);
      }
      else {
        throw new Exception("Invalid string " + kla200PPChild.id + " encountered");
      }
    }
  }

  /**
   * The alignment points for this process program: the common
   * origin point of the set data.
   *
   * @return Vector points
   */
  public Vector getAlignmentPoints() {
    Vector result = new Vector();
    Coordinate originPoint = klaSetData.getCommonOriginFields().getCommonOriginPoint();
    Coordinate referenceMark = klaSetData.getCommonOriginFields().getCommonReferenceMark();
    originPoint.add(referenceMark);

    result.addElement(originPoint);
    return result;
  }

  public Vector getAlignmentPointsXLink() {
    // The property defaults to "Value", which does not match. Only a value equal to TRUE after
    // trimming, ignoring case, returns the alignment points; anything else gives an empty Vector.
    String catsAlignCord = LogInfo.props.getProperty( "CATS_Alignment_Coordinates", "Value");
    catsAlignCord = catsAlignCord.trim();
    if( catsAlignCord.equalsIgnoreCase("TRUE")) {
      return this.getAlignmentPoints();
    }
    else {
      return new Vector();
    }
  }


  /**
   * Only one inspection area exists, so several getters below ignore their iaIndex argument.
   */
  public int getNumberOfInspectionAreas() throws Exception {
    return 1;
  }


  public int getColumnCount(int iaIndex) throws Exception {
    int result = klaSetData.getNoOfColumns();
    return result;
  }


  public int getRowCount(byte iaIndex) throws Exception {
    int result = klaSetData.getNoOfRows();
    return result;
  }


  public Coordinate getDieSize(int iaIndex) throws Exception {

    int dieX = getDieSizeX();
    int dieY = getDieSizeY();
    return new Coordinate(dieX, dieY);
  }


  public int getDieSizeX() throws Exception {
    int result = klaSetData.getDieSizeX();
    return result;
  }


  public Coordinate getDieInspectedSize(int iaIndex) throws Exception {
    Coordinate result = klaSetData.getDieInspectedSize(iaIndex);
    return result;
  }

  /**
   * Each side is divided by 10,000,000 before the multiply. For example, 10,000,000 by 5,000,000
   * gives 1.0 × 0.5 = 0.5.
   */
  public double getDieInspectedAreaInSqcm(int iaIndex) throws Exception {
    Coordinate c = getDieInspectedSize(iaIndex);
    // scale both sides to centimeters
    double area = (( ( (double) c.getX()) / 10000000.0) *
                   ( ( (double) c.getY()) / 10000000.0));
    return area;
  }

  /**
   * Uses integer halves of the inspected area size, so (1001, 600) gives (500, 300).
   */
  public Coordinate getInspectionAreaCenter(int iaIndex) throws Exception {
    Coordinate iaSize = klaSetData.getCommonOriginFields().getInspectedAreaSize();
    return new Coordinate(iaSize.getX() / 2, iaSize.getY() / 2);
  }


  public int getDieSizeY() throws Exception {
    int result = klaSetData.getDieSizeY();
    return result;
  }


  public int getNumOfDiesInspected(int iaIndex) throws Exception {
    int result = klaSetData.getNumOfDiesInspected();
    return result;
  }

  public Coordinate getPlateOrigin() throws Exception {
    // plate origin is always (0,0)
    Coordinate plateOrigin = new Coordinate(0, 0);

    return plateOrigin;
  }

  public Coordinate getDieNumber(int iaIndex, int x, int y) throws Exception {

    Coordinate dieSize = getDieSize(iaIndex);
    // Die numbers are 1-based. A zero die size on either axis returns (0,0) instead of dividing by
    // zero. Example: x = 2500 with die width 1000 gives 2500/1000 + 1 = 3.
    if(dieSize.getX() != 0 && dieSize.getY() != 0 ) {
      Coordinate plateOrigin = getPlateOrigin();
      Coordinate dieNumber = new Coordinate();
      dieNumber.setX( ((x - plateOrigin.getX()) / dieSize.getX()) + 1);
      dieNumber.setY( ((y - plateOrigin.getY()) / dieSize.getY()) + 1) ;
      return dieNumber;
    }
    else {
      return new Coordinate(0,0);
    }
  }

  public void initializeFromDB(Connection c, String set, String lvl, String prg, int rev) throws
      Exception {
    super.initializeFromDB(c, set, lvl, prg, rev);
    initializeChildrenFromDB(c);
  }

  public void initializeFromDB(Connection c, int ppId) throws Exception {
    super.initializeFromDB(c, ppId);
    initializeChildrenFromDB(c);
  }


  /**
   * Initialize child objects from DB
   * @param c Connection
   * @throws Exception
   */
  private void initializeChildrenFromDB(Connection c) throws Exception {
    // Both children are keyed by the id set in super.initializeFromDB, so they must load after it.
    klaSetData = new KLASetData();
    klaSetData.initializeFromDB(c, getId());
    klaLevelData = new KLALevelData();
    klaLevelData.initializeFromDB(c, getId());
  }

  /**
   * Add to DB.
   * First any child objects with this ppId are deleted
   * and then registered again
   * @param c Connection
   * @throws Exception
   */
  public void addToDB(Connection c, boolean commit) throws Exception {
    // The parent row is written first so that getId() is available for the children. Deleting this
    // id's children before re-adding them leaves one set each, even after repeated calls.
    super.addToDB(c, commit);
    KLASetData.deleteFromDB(c, getId());
    KLALevelData.deleteFromDB(c, getId());
    this.klaSetData.addToDB(c, getId());
    this.klaLevelData.addToDB(c, getId());
  }

  /**
   * update to DB.
   * First any child objects with this ppId are deleted
   * and then registered again
   * @param c Connection
   * @throws Exception
   */
  public void updateIntoDB(Connection c) throws Exception {
    super.updateIntoDB(c);
    KLASetData.deleteFromDB(c, getId());
    KLALevelData.deleteFromDB(c, getId());
    this.klaSetData.addToDB(c, getId());
    this.klaLevelData.addToDB(c, getId());
  }

  public Coordinate getInspectionAreaOrigin(int iaIndex) throws Exception {
    Coordinate iaOrigin = klaSetData.getInspectionAreaOrigin();
    return iaOrigin;
  }

  public Coordinate getLocationOnDie(int iaIndex, Coordinate coordinate) throws Exception {
    Coordinate plateOrigin = getPlateOrigin();
    Coordinate offsetFromPlateOrigin = coordinate.substract(plateOrigin);
    Coordinate dieSize = getDieSize(iaIndex);

    // A zero die size returns the input coordinate unchanged.
    if (dieSize.getX() == 0 || dieSize.getY() == 0) {
      return coordinate;
    }

    // This is the remainder after whole dies, computed with truncating integer division. An offset
    // of (2500, 1300) with die (1000, 600) gives (500, 100). A negative offset such as -300 stays
    // -300.
    int dieNumberX = offsetFromPlateOrigin.getX() / dieSize.getX();
    int locationOnDieX = offsetFromPlateOrigin.getX() - (dieNumberX * dieSize.getX());
    int locationOnDieY = offsetFromPlateOrigin.getY() -
        (offsetFromPlateOrigin.getY() / dieSize.getY()) *
        dieSize.getY();

    return new Coordinate(locationOnDieX, locationOnDieY);

  }

  public double getPixelSizeInUM(int iaIdx) throws Exception {
    // The pixel size is fixed at 0.5, expressed in microns.
    double result = 0.5;
    return result;
  }

  /**
   * Get KLASetData
   * @return KLASetData
   */
  public KLASetData getKLASetData() {
     return klaSetData;
  }

}

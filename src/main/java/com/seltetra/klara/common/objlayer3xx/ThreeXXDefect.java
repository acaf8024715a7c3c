/*
 * Holds one defect from a 3xx inspection, adding 3xx-specific measurements to the base Defect and
 * moving them between memory, the T_3XX_DEFECT table and an XDR stream. Rows are loaded through
 * createFromDB or initializeFromDB, and both pass each row to initializeFromResultSet. addToDB
 * inserts a full row, while updateDefectClassification rewrites only the two classification
 * columns of an existing row. writeToStream emits a fixed-order binary record of the same fields.
 * Three Coordinate fields are held by reference, so clone, the setters and the getters share those
 * objects with callers instead of copying them.
 */
package com.seltetra.klara.common.objlayer3xx;

import com.seltetra.klara.common.objlayercommon.InspectionReport;
import com.seltetra.klara.common.dbutil.DBUpdate;
import com.seltetra.klara.common.ktutil.Coordinate;
import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.objlayercommon.Defect;

import hep.io.xdr.XDROutputStream;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

/**
 * This class encapsulates 3xx Defect Information
 */

public class ThreeXXDefect extends Defect implements Serializable {

    /**
     * Starts non-null because initializeFromResultSet calls setX and setY on it in place; storing
     * null through the setter would make that call and writeToStream throw.
     */
    private Coordinate referenceCenterLocation = new Coordinate();
    private int defectNumber;
    private int swathNumber;
    private int defectType;
    private int startY;
    private int endY;
    /**
     * Float fields go through setFloat-free paths: concatRadius is bound with setDouble on insert,
     * read with getFloat, and written as a float to the stream.
     */
    private float concatRadius;
    private short cullType;
    private float cullSize;
    private int defectNumber2;
    private int defectType2;
    /**
     * Starts as (0, 0) and is updated in place when a row is read, so any caller holding this
     * object sees the new values.
     */
    private Coordinate defectBoundingBox2 = new Coordinate(0, 0);
    private int repeatingDefectClass2;
    private int suspectNumber2;
    private short cellLocationConfirmation;
    /**
     * Starts as (0, 0) and is updated in place on load, like defectBoundingBox2.
     */
    private Coordinate gridCellLocation = new Coordinate(0, 0);
    private int description;
    private int frameOffset;
    // ----------------------------------------------------------------------------------------------
    /**
     * Constructor.
     */
    public ThreeXXDefect() {
    }
    // ----------------------------------------------------------------------------------------------
    /**
     * Clones the object
     * @return Tha clone.
     */
    @Override
    public Object clone() {
        // Builds a fresh instance and copies each field through its setter, so the clone reflects
        // the current state of this object at the time of the call.
        ThreeXXDefect nd = new ThreeXXDefect();
        nd.setId(getId());
        nd.setLocation(getLocation());
        nd.setSize(getSize());
        nd.setUserClassification(getUserClassification());
        nd.setSystemClassification(getSystemClassification());
        // The setter stores the reference, so the clone and this object share the same Coordinate;
        // a later setX on either one, including during initializeFromResultSet, changes both.
        nd.setReferenceCenterLocation(referenceCenterLocation);
        nd.setDefectNumber(defectNumber);
        nd.setSwathNumber(swathNumber);
        nd.setDefectType(defectType);
        nd.setStartY(startY);
        nd.setEndY(endY);
        nd.setConcatRadius(concatRadius);
        nd.setCullType(cullType);
        nd.setCullSize(cullSize);
        nd.setDefectNumber2(defectNumber2);
        nd.setDefectType2(defectType2);
        // Shared with the clone for the same reason as the reference center location.
        nd.setDefectBoundingBox2(defectBoundingBox2);
        nd.setRepeatingDefectClass2(repeatingDefectClass2);
        nd.setSuspectNumber2(suspectNumber2);
        nd.setCellLocationConfirmation(cellLocationConfirmation);
        // Shared with the clone as well, because setGridCellLocation keeps the passed reference.
        nd.setGridCellLocation(gridCellLocation);
        nd.setDescription(description);
        nd.setFrameOffset(frameOffset);
        return nd;
    }
    // ----------------------------------------------------------------------------------------------
    /**
     * The machine that we are part of is a 3xx.
     * @return 3
     */
    @Override
    public short getMachineType() {
        // Fixed for this subclass, so callers holding a plain Defect can tell this is a 3xx record
        // without an instanceof check.
        return InspectionReport.THREE_XX;
    }
    // ----------------------------------------------------------------------------------------------
    /**
     * The IA index for a result is 0.
     * @return 0
     */
    @Override
    public int getIAIndex() {
        // Always 0 for this subclass, whatever the defect's data.
        return 0;
    }
    // ----------------------------------------------------------------------------------------------
    /**
     * Gets the name of the class that this defect represents.
     * @return The name.
     * @throws Exception.
     */
    @Override
    public String getClassName() throws Exception {
        // The lookup is keyed only on the user classification; the system classification has no
        // effect on the returned name.
        String className = KTUtil.get2XXOr3XXDefectClassName(getUserClassification());
        return className;
    }
    // ----------------------------------------------------------------------------------------------
    /**
     * Set the new position of the center of the defect.
     * @param newReferenceCenterLocation the new defect reference center location.
     */
    public void setReferenceCenterLocation(Coordinate newReferenceCenterLocation) {
        referenceCenterLocation = newReferenceCenterLocation;
    }
    // ----------------------------------------------------------------------------------------------
    /**
     * Get the location of thr center of the defect.
     * @return reference center location.
     */
    public Coordinate getReferenceCenterLocation() {
        return referenceCenterLocation;
    }
    // ----------------------------------------------------------------------------------------------
    /**
     * Set the new swath Number for a given defect.
     * @param newSwathNumber The new Swath Number.
     */
    public void setSwathNumber(int newSwathNumber) {
        swathNumber = newSwathNumber;
    }
    // ----------------------------------------------------------------------------------------------
    /**
     * Get the swath Number for a given defect.
     * @return The Swath Number.
     */
    public int getSwathNumber() {
        return swathNumber;
    }
    // ----------------------------------------------------------------------------------------------
    /**
     * Add this object to the database.
     * @param c The Database connection.
     * @param iaId The IA Id that this defect belongs to.
     * @param fmId The FM Id that this defect belongs to.
     * @param commit true if the method should commit the add, false o/w.
     * @throws Exception.
     */
    public void addToDB(Connection c, int iaId, int fmId, boolean commit) throws Exception {
        PreparedStatement stmt = null;

        try 
        {
            // The column list and the bind calls below must stay in the same order, because values
            // are bound by position through the running index i. There are 29 columns and 29
            // bindings, so adding a column means adding both a placeholder and a bind at the
            // matching spot.
            stmt = c.prepareStatement("INSERT INTO T_3XX_DEFECT (" +
                                      "IA_ID, DEFECT_ID, FM_ID, " +
                                      "LOCATION_X, LOCATION_Y, SIZE_X, SIZE_Y, USER_CLASSIFICATION, SYSTEM_CLASSIFICATION, " +
                                      "CELL_LOCATION_CONFIRMATION, REFERENCE_CENTER_X, REFERENCE_CENTER_Y, GRID_CELL_LOCATION_X, GRID_CELL_LOCATION_Y, " +
                                      "DESCRIPTION, CONCAT_RADIUS, DEFECT_NUMBER, SWATH_NUMBER, DEFECT_TYPE, START_Y, END_Y, CULL_TYPE, DEFECT_NUMBER_2, DEFECT_TYPE_2, " +
                                      "DEFECT_BOUNDING_BOX_X_2, DEFECT_BOUNDING_BOX_Y_2, REPEATING_DEFECT_CLASS_2, SUSPECT_NUMBER_2, FRAME_OFFSET)" +
                                      " VALUES ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )");
            // JDBC parameter indexes start at 1, so i begins at 1 and each post-increment moves to
            // the next placeholder.
            int i = 1;
            stmt.setInt(i++, iaId);
            stmt.setInt(i++, getId());
            stmt.setInt(i++, fmId);
            // Location and size come from the base class and are bound as doubles. Grid cell and
            // bounding box values further down are bound as ints.
            stmt.setDouble(i++, getLocation().getX());
            stmt.setDouble(i++, getLocation().getY());
            stmt.setDouble(i++, getSize().getX());
            stmt.setDouble(i++, getSize().getY());
            stmt.setInt(i++, getUserClassification());
            stmt.setInt(i++, getSystemClassification());
            stmt.setShort(i++, getCellLocationConfirmation());
            stmt.setDouble(i++, referenceCenterLocation.getX());
            stmt.setDouble(i++, referenceCenterLocation.getY());
            stmt.setInt(i++, gridCellLocation.getX());
            stmt.setInt(i++, gridCellLocation.getY());
            stmt.setInt(i++, getDescription());
            stmt.setDouble(i++, getConcatRadius());
            stmt.setInt(i++, getDefectNumber());
            stmt.setInt(i++, getSwathNumber());
            stmt.setInt(i++, getDefectType());
            stmt.setInt(i++, startY);
            stmt.setInt(i++, endY);
            stmt.setInt(i++, getCullType());
            stmt.setInt(i++, getDefectNumber2());
            stmt.setInt(i++, getDefectType2());
            stmt.setInt(i++, getDefectBoundingBox2().getX());
            stmt.setInt(i++, getDefectBoundingBox2().getY());
            stmt.setInt(i++, getRepeatingDefectClass2());
            stmt.setInt(i++, getSuspectNumber2());
            stmt.setInt(i++, getFrameOffset());
            stmt.executeUpdate();
            // When commit is false the row stays in the caller's transaction, so the caller must
            // commit or roll back later. This lets several inserts be grouped into one
            // transaction.
            if (commit) c.commit();
            stmt.close();
        } finally {
            // Runs even when prepareStatement or executeUpdate throws, so the statement is
            // released on failure; stmt is null only if preparing it failed.
            if (stmt != null) {
                stmt.close();
            }
        }
    }
    // ----------------------------------------------------------------------------------------------
    /**
     * Updates the user/system classification fields in the database.
     * @param c Database Connection.
     * @param iaId The IA Id that we are updating.
     * @throws Exception.
     */
    public void updateDefectClassification(Connection c, int iaId) throws Exception {
        DBUpdate stmt;
 
        // Builds an UPDATE on the two classification columns, limited by both IA_ID and DEFECT_ID,
        // so only this defect's row within its inspection is touched. No commit is issued here.
        stmt = new DBUpdate("T_3XX_DEFECT");
        stmt.addCol("USER_CLASSIFICATION", getUserClassification());
        stmt.addCol("SYSTEM_CLASSIFICATION", getSystemClassification());
        stmt.addWhere("IA_ID", iaId);
        stmt.addWhere("DEFECT_ID", getId());
        stmt.execute(c);
    }
    // ----------------------------------------------------------------------------------------------
    /**
     * Populates a Vector of ThreeXXDefect's from the Database.
     * @param c The database connection.
     * @param iaId The IA Id that we are populating.
     * @return A vector if ThreeXXDefect's
     * @throws Exception.
     */
    public static Vector createFromDB(Connection c, int iaId) throws Exception {
        Vector defects = new Vector();
        Statement stmt = null;

        try {

            stmt = c.createStatement();
            // iaId is an int, so concatenating it yields only digits and a sign. ORDER BY
            // DEFECT_ID makes the returned Vector follow ascending defect id.
            String queryString = "SELECT * FROM T_3XX_DEFECT WHERE IA_ID=" + iaId + " ORDER BY DEFECT_ID";
            ResultSet rs = stmt.executeQuery(queryString);
            // Each row becomes a new ThreeXXDefect. If no row matches, the loop never runs and an
            // empty Vector is returned rather than null.
            while (rs.next()) {
                ThreeXXDefect d = new ThreeXXDefect();
                d.initializeFromResultSet(c, rs);
                defects.addElement(d);
            }
            rs.close();
        } finally {
            // Under JDBC, closing the statement also closes its open ResultSet, so the result set
            // is released here even when an exception skips the explicit rs.close().
            if (stmt != null)
                stmt.close();
        }
        return defects;
    }
    // ----------------------------------------------------------------------------------------------
    /**
     * Initializes the current object from the Databse.
     * @param c The database connection.
     * @param iaId The IA Id that we are initializing .
     * @param defectId the defect id that we are initializing.
     * @throws Exception.
     */
    public void initializeFromDB(Connection c, int iaId, int defectId) throws Exception {
        Statement stmt = null;

        try {

            stmt = c.createStatement();
            // The pair IA_ID and DEFECT_ID selects the row. If several rows matched, only the
            // first returned would be read.
            String queryString = "SELECT * FROM T_3XX_DEFECT WHERE IA_ID=" + iaId + " AND DEFECT_ID=" + defectId;
            ResultSet rs = stmt.executeQuery(queryString);
            // When no row matches, this object is left as it was and no exception is raised, so
            // callers cannot tell a miss from a hit by the return alone.
            if (rs.next()) {
                initializeFromResultSet(c, rs);
            }
            rs.close();
        } finally {
            if (stmt != null)
                stmt.close();
        }
    }
     // ----------------------------------------------------------------------------------------------
    /**
     * Initializes the small fields of the object from a ResultSet row.
     * @param c The database connection.
     * @param rs The result set positioned on the row to read.
     * @throws Exception.
     */
    @Override
    public void initializeSmallFromResultSet(Connection c, ResultSet rs) throws Exception {
        // Adds nothing to the base behaviour; it only forwards to the superclass.
        super.initializeSmallFromResultSet(c, rs);
    }
    // ----------------------------------------------------------------------------------------------
    /**
     * Initializes the  object from ResultSet row.
     * @param c The database connection.
     * @param rs The result set positioned on the row to read.
     * @throws Exception.
     */
    @Override
    public void initializeFromResultSet(Connection c, ResultSet rs) throws Exception {
        // The base-class fields are filled first, then this class's own columns are read from the
        // same current row. The cursor is never advanced here, so the caller must already have
        // called rs.next().
        super.initializeFromResultSet(c, rs);
        initializeSmallFromResultSet(c, rs);

        int x = rs.getInt("REFERENCE_CENTER_X");
        // Writes into the existing Coordinate instead of replacing it, so any object sharing it
        // through clone or a setter sees the change.
        referenceCenterLocation.setX(x);
        int y = rs.getInt("REFERENCE_CENTER_Y");
        referenceCenterLocation.setY(y);
        cellLocationConfirmation = rs.getShort("CELL_LOCATION_CONFIRMATION");
        gridCellLocation.setX(rs.getInt("GRID_CELL_LOCATION_X"));
        gridCellLocation.setY(rs.getInt("GRID_CELL_LOCATION_Y"));
        description = rs.getInt("DESCRIPTION");
        concatRadius = rs.getFloat("CONCAT_RADIUS");
        defectNumber = rs.getInt("DEFECT_NUMBER");
        swathNumber = rs.getInt("SWATH_NUMBER");
        defectType = rs.getInt("DEFECT_TYPE");
        startY = rs.getInt("START_Y");
        endY = rs.getInt("END_Y");
        // Read as a short to match the field type; addToDB writes this value back with setInt.
        cullType = rs.getShort("CULL_TYPE");
        defectNumber2 = rs.getInt("DEFECT_NUMBER_2");
        defectType2 = rs.getInt("DEFECT_TYPE_2");
        defectBoundingBox2.setX(rs.getInt("DEFECT_BOUNDING_BOX_X_2"));
        defectBoundingBox2.setY(rs.getInt("DEFECT_BOUNDING_BOX_Y_2"));
        repeatingDefectClass2 = rs.getInt("REPEATING_DEFECT_CLASS_2");
        suspectNumber2 = rs.getInt("SUSPECT_NUMBER_2");
        frameOffset = rs.getInt("FRAME_OFFSET");
    }
    // ----------------------------------------------------------------------------------------------
    /**
     * Writes this 3xx object to a serialized stream.
     * @param xf The xdr stream.
     * @throws Exception.
     */
    public void writeToStream(XDROutputStream xf) throws Exception {


        // The record has a fixed order of 26 values. Each value takes four bytes under XDR, so one
        // defect is 104 bytes, and a reader must take fields in exactly this order.
        xf.writeInt(getLocation().getX());
        xf.writeInt(getLocation().getY());
        xf.writeInt(getReferenceCenterLocation().getX());
        xf.writeInt(getReferenceCenterLocation().getY());
        xf.writeInt(defectNumber);
        xf.writeInt(swathNumber);
        xf.writeInt(defectType);
        xf.writeInt(getSize().getX());
        xf.writeInt(getSize().getY());
        xf.writeInt(startY);
        xf.writeInt(endY);
        xf.writeFloat(concatRadius);
        // The short cullType and cellLocationConfirmation are widened to int, so they take a full
        // four-byte slot each.
        xf.writeInt(cullType);
        xf.writeFloat(cullSize);
        xf.writeInt(defectNumber2);
        xf.writeInt(defectType2);
        xf.writeInt(defectBoundingBox2.getX());
        xf.writeInt(defectBoundingBox2.getY());
        // Only the user classification goes into the stream; the system classification is not part
        // of this record.
        xf.writeInt(getUserClassification());
        xf.writeInt(repeatingDefectClass2);
        xf.writeInt(suspectNumber2);
        xf.writeInt(cellLocationConfirmation);
        xf.writeInt(gridCellLocation.getX());
        xf.writeInt(gridCellLocation.getY());
        xf.writeInt(description);
        xf.writeInt(frameOffset);
    }

    /**
     * Plain setters and getters follow. The Coordinate setters keep the caller's object and the
     * Coordinate getters return the live field, so changes made through either side affect this
     * defect.
     */
    public void setCellLocationConfirmation(short cellLocationConfirmation) {
        this.cellLocationConfirmation = cellLocationConfirmation;
    }

    public short getCellLocationConfirmation() {
        return cellLocationConfirmation;
    }

    /**
     * Passing null is accepted here but makes a later initializeFromResultSet or writeToStream
     * throw when it reaches this field.
     */
    public void setGridCellLocation(Coordinate gridCellLocation) {
        this.gridCellLocation = gridCellLocation;
    }

    public Coordinate getGridCellLocation() {
        return gridCellLocation;
    }

    public void setDescription(int description) {
        this.description = description;
    }

    public int getDescription() {
        return description;
    }

    public void setDefectNumber2(int defectNumber2) {
        this.defectNumber2 = defectNumber2;
    }

    public int getDefectNumber2() {
        return defectNumber2;
    }

    public void setCullType(short cullType) {
        this.cullType = cullType;
    }

    public short getCullType() {
        return cullType;
    }

    public void setDefectType2(int defectType2) {
        this.defectType2 = defectType2;
    }

    public int getDefectType2() {
        return defectType2;
    }

    /**
     * Passing null is accepted here with the same later failure in initializeFromResultSet and
     * writeToStream.
     */
    public void setDefectBoundingBox2(Coordinate defectBoundingBox2) {
        this.defectBoundingBox2 = defectBoundingBox2;
    }

    /**
     * Returns the stored object itself, so addToDB and writeToStream read whatever the caller last
     * set on it.
     */
    public Coordinate getDefectBoundingBox2() {
        return defectBoundingBox2;
    }

    public void setDefectType(int defectType) {
        this.defectType = defectType;
    }

    public int getDefectType() {
        return defectType;
    }

    public void setRepeatingDefectClass2(int repeatingDefectClass2) {
        this.repeatingDefectClass2 = repeatingDefectClass2;
    }

    public int getRepeatingDefectClass2() {
        return repeatingDefectClass2;
    }

    public void setSuspectNumber2(int suspectNumber2) {
        this.suspectNumber2 = suspectNumber2;
    }

    public int getSuspectNumber2() {
        return suspectNumber2;
    }

    public void setConcatRadius(float concatRadius) {
        this.concatRadius = concatRadius;
    }

    public float getConcatRadius() {
        return concatRadius;
    }

    public void setFrameOffset(int frameOffset) {
        this.frameOffset = frameOffset;
    }

    public int getFrameOffset() {
        return frameOffset;
    }

    /**
     * This value is written by writeToStream and copied by clone, but it is not bound by addToDB
     * or read by initializeFromResultSet.
     */
    public void setCullSize(float cullSize) {
        this.cullSize = cullSize;
    }

    public float getCullSize() {
        return cullSize;
    }

    /**
     * startY and endY are stored as given, with no check on their order or range; they are saved
     * to the table and the stream unchanged.
     */
    public void setStartY(int startY) {
        this.startY = startY;
    }

    public int getStartY() {
        return startY;
    }

    public void setEndY(int endY) {
        this.endY = endY;
    }

    public int getEndY() {
        return endY;
    }

    /**
     * defectNumber is kept separate from the base id: addToDB binds getId() to DEFECT_ID and this
     * value to DEFECT_NUMBER.
     */
    public void setDefectNumber(int defectNumber) {
        this.defectNumber = defectNumber;
    }

    public int getDefectNumber() {
        return defectNumber;
    }
}

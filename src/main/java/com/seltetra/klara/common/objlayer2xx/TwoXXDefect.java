package com.seltetra.klara.common.objlayer2xx;

import com.seltetra.klara.common.objlayercommon.InspectionReport;
import com.seltetra.klara.common.ktutil.DiscreteValues;
import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.objlayercommon.Defect;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * Defect data for KLA 200 Series (2XX) machines.
 */
public class TwoXXDefect extends Defect implements Serializable {

  /**
   * Must stay equal to the LEFT and RIGHT values in objectiveTypes below, because the objective is
   * stored as one number and printed by name.
   */
  public static final short LEFT = 1;
  public static final short RIGHT = 2;
  /**
   * Maps the names LEFT and RIGHT to the constants above; toFormattedStringWithDefectArea uses it
   * to turn the stored objective into its name.
   */
  public static DiscreteValues objectiveTypes = new DiscreteValues("LEFT 1 RIGHT 2");

  private short objective;

  /**
   * Clones this object including all sub objects.
   * @return Object The cloned object
   */
  @Override
  public Object clone() {
    // Only id, location, size, both classifications and the objective are carried over. Location
    // and size are handed over as their getters return them.
    TwoXXDefect defect = new TwoXXDefect();
    defect.setId(getId());
    defect.setLocation(getLocation());
    defect.setSize(getSize());
    defect.setUserClassification(getUserClassification());
    defect.setSystemClassification(getSystemClassification());
    defect.setObjective(objective);
    return defect;
  }

  /**
   * Get the machine type as short.
   * @return short Machine type id
   */
  @Override
  public short getMachineType() {
    return InspectionReport.TWO_XX;
  }

  /**
   * TwoXXPP reports a single inspection area, so every 2XX defect belongs to index 0.
   */
  @Override
  public int getIAIndex() {
    return 0;
  }


  /**
   * Set the objective
   * @param newObjective short The new objective
   */
  public void setObjective(short newObjective) {
    objective = newObjective;
  }

  public String getClassName() throws Exception {
    // The class name comes from the user classification, not the system one.
    String className = KTUtil.get2XXOr3XXDefectClassName(getUserClassification());
    return className;
  }

  /**
   * Get the objective
   * @return short The objective
   */
  public short getObjective() {
    return objective;
  }

  /**
   * Sets all the data in this defect using the current record
   * information in the ResultSet
   * @param c Connection The database connection.
   * @param resultSet ResultSet The DB results.
   * @exception Exception Error reading from DB.
   */
  public void initializeFromResultSet(Connection c, ResultSet resultSet) throws Exception {

    super.initializeFromResultSet(c, resultSet);
    // The base class reads the common columns first; OBJECTIVE is the extra column that addToDB
    // writes.
    objective = resultSet.getShort("OBJECTIVE");
  }

  /**
   * Add ourselves to the database
   *
   * @param c Connection The database connection
   * @param irId int The IR id of our parent
   * @param fmId int The FM id of this defect
   * @param commit boolean True if this should be committed
   * @exception Exception Error adding to the sys.
   */
  public void addToDB(Connection c, int irId, int fmId, boolean commit) throws Exception {

    PreparedStatement preparedStatement = null;

    try {
      // The column order here must match the order of the set calls below. i starts at 1 because
      // JDBC parameters are 1-based.
      preparedStatement = c.prepareStatement(
          "INSERT INTO T_2XX_DEFECT (IR_ID, DEFECT_ID, FM_ID, LOCATION_X, LOCATION_Y, SIZE_X, SIZE_Y, USER_CLASSIFICATION, SYSTEM_CLASSIFICATION, OBJECTIVE) VALUES ( ?, ?, ?, ?, ?, ?, ?, ?, ?,? )");

      int i = 1;
      preparedStatement.setInt(i++, irId);
      preparedStatement.setInt(i++, getId());
      preparedStatement.setInt(i++, fmId);
      preparedStatement.setDouble(i++, getLocation().getX());
      preparedStatement.setDouble(i++, getLocation().getY());
      preparedStatement.setDouble(i++, getSize().getX());
      preparedStatement.setDouble(i++, getSize().getY());
      preparedStatement.setInt(i++, getUserClassification());
      preparedStatement.setInt(i++, getSystemClassification());
      preparedStatement.setInt(i++, getObjective());

      preparedStatement.executeUpdate();
      // Commit happens only when asked, so a caller can save the whole IR as one transaction.
      if (commit) {
        c.commit();
      }
    }
    finally {
      // The statement is closed even when the insert fails; the exception still reaches the
      // caller.
      if (preparedStatement != null) {
        preparedStatement.close();
      }
    }
  }

  /**
   * Returns a formatted String representation of this defect,
   * including the defect area, followed by the objective name.
   * @return StringBuffer
   */
  public StringBuffer toFormattedStringWithDefectArea() {
    StringBuffer sb = new StringBuffer(90);
    sb.append(super.toFormattedStringWithDefectArea());
    // The objective name goes after six spaces, as the last field under the OBJECTIVE header that
    // TwoXXIR.createNewIR writes.
    sb.append("      " + objectiveTypes.getName(objective));
    return sb;
  }

}

/*
 * Saves a process-control selection row to T_PC_SELECTION_CLASS and loads it back. Each row holds
 * the fields inherited from SelectionClass plus a name, id, date and time for a primary and a
 * secondary inspection. addToDB validates through checkValues, takes a new id from the
 * S_PC_SELECTION_CLASS sequence, stores it on the object, and then binds all sixteen values into
 * one insert. initializeFromResultSet lets the superclass read its columns first and then reads
 * the eight inspection columns. The rest are plain accessors, and every inspection value, dates
 * and times included, is held as a String.
 */
package com.seltetra.klara.common.objlayerall;

import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.Log;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * Process Control Selection class where the set of levels are grouped together,
 * and associated with process control inspections
 */

public class ProcessControlSelectionClass extends SelectionClass implements Serializable {

	/**
	 * The eight inspection fields are written and read only as strings, so dates and times reach
	 * the table in whatever text form the caller set.
	 */
	private String primaryInspectionName;
	private String primaryInspectionDate;
	private String primaryInspectionTime;
	private String secondaryInspectionName;
	private String secondaryInspectionDate;
	private String secondaryInspectionTime;
	private String primaryInspectionId;
	private String secondaryInspectionId;
	
	/**
	 * add a new Process Control Selection class into the database using the already gotten connection
	 * This one calls the one in the super class, then adds its own fields, and then commits if requested
	 * 
	 * @param c				The database connection to use in performing the insert
	 * @param commitIt		Set flag to commit or not after doing the insert
	 */
	
	public void addToDB(Connection c, boolean commitIt)
	throws Exception {	
		// This runs before the sequence is read, so if the check throws, no sequence number is
		// used and the id stays unchanged.
		this.checkValues();
		int tmp = KTUtil.getNextVal(c, "S_PC_SELECTION_CLASS");
		// The id is set on the object before the insert runs, so the object keeps the new id even
		// if the insert then throws.
		this.setId(tmp);
		PreparedStatement preparedStatement = null;
		try {

			// The column list and the sixteen placeholders must stay the same length and in the
			// same order as the setter calls below.
			String preparedInsertQuery = "INSERT INTO T_PC_SELECTION_CLASS " + 
				                         "(ID, "+
		  	                             "NAME, DISPLAY_UNIT, MACHINE_TYPE, "+
		  	                             "SET_NAME, LEVEL_NAME, PROGRAM_NAME, "+
		  	                             "REVISION, " +
										 "PRIMARY_INSPECTION_NAME, PRIMARY_INSPECTION_ID, PRIMARY_INSPECTION_DATE, PRIMARY_INSPECTION_TIME, " + 
										 "SECONDARY_INSPECTION_NAME, SECONDARY_INSPECTION_ID, SECONDARY_INSPECTION_DATE, SECONDARY_INSPECTION_TIME)" +
                                         " VALUES ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )"
                                         ;
			preparedStatement = c.prepareStatement(preparedInsertQuery);
			// JDBC parameter indexes start at 1, and each setter uses i and then advances it. For
			// example, getRevision lands on index 8 (REVISION) and getPrimaryInspectionId lands on
			// index 10 (PRIMARY_INSPECTION_ID).
			int i=1;
			preparedStatement.setInt(i++, getId());
			preparedStatement.setString(i++, getName());
			preparedStatement.setShort(i++, getDisplayUnit());
			preparedStatement.setShort(i++, getMachineType());
			preparedStatement.setString(i++, getSetName());
			preparedStatement.setString(i++, getLevelName());
			preparedStatement.setString(i++, getProgramName());
			preparedStatement.setInt(i++, getRevision());
			preparedStatement.setString(i++, getPrimaryInspectionName());
			preparedStatement.setString(i++, getPrimaryInspectionId());
			preparedStatement.setString(i++, getPrimaryInspectionDate());
			preparedStatement.setString(i++, getPrimaryInspectionTime());
			preparedStatement.setString(i++, getSecondaryInspectionName());
			preparedStatement.setString(i++, getSecondaryInspectionId());
			preparedStatement.setString(i++, getSecondaryInspectionDate());
			preparedStatement.setString(i++, getSecondaryInspectionTime());
			
			preparedStatement.executeUpdate();
			// When commitIt is false, no commit is issued here, which lets the caller group this
			// insert with other work on the same connection.
			if (commitIt) {
				c.commit();
			}
			Log.out(1, "inserted into T_PC_SELECTION_CLASS ");
		}
		finally {
			// The finally block closes the statement whether the insert, the commit or the log
			// call throws; the connection is left open for the caller.
			if (preparedStatement != null) {
				preparedStatement.close();
			}
		}
	}

	/**
	 * get the table name that these fields will be going into 
	 * 
	 * @return the table name
	 */
	
	public String getTableName() {
		return "T_PC_SELECTION_CLASS";	
	}

	/**
	 * Initialize from database information gotten through a result set
	 * 
	 * @param resultSet 	database results in the form of a result set
	 */
	
	public void initializeFromResultSet(Connection c, ResultSet resultSet) throws Exception {
		// The superclass columns are read first; the result set must also contain all eight
		// inspection columns, because they are read by name.
		super.initializeFromResultSet(c, resultSet);
		this.primaryInspectionName = resultSet.getString("PRIMARY_INSPECTION_NAME");
		this.primaryInspectionId = resultSet.getString("PRIMARY_INSPECTION_ID");
		this.primaryInspectionDate = resultSet.getString("PRIMARY_INSPECTION_DATE");
		this.primaryInspectionTime = resultSet.getString("PRIMARY_INSPECTION_TIME");
		this.secondaryInspectionName = resultSet.getString("SECONDARY_INSPECTION_NAME");
		this.secondaryInspectionId = resultSet.getString("SECONDARY_INSPECTION_ID");
		this.secondaryInspectionDate = resultSet.getString("SECONDARY_INSPECTION_DATE");
		this.secondaryInspectionTime = resultSet.getString("SECONDARY_INSPECTION_TIME");
	}
	
	public void setPrimaryInspectionName(String newPrimaryInspectionName) {
		primaryInspectionName = newPrimaryInspectionName;
	}
	public String getPrimaryInspectionName() {
		return primaryInspectionName;
	}

	public void setPrimaryInspectionId(String newPrimaryInspectionId) {
		primaryInspectionId = newPrimaryInspectionId;
	}
	public String getPrimaryInspectionId() {
		return primaryInspectionId;
	}

	public void setPrimaryInspectionDate(String newPrimaryInspectionDate) {
		primaryInspectionDate = newPrimaryInspectionDate;
	}
	public String getPrimaryInspectionDate() {
		return primaryInspectionDate;
	}

	public void setPrimaryInspectionTime(String newPrimaryInspectionTime) {
		primaryInspectionTime = newPrimaryInspectionTime;
	}
	public String getPrimaryInspectionTime() {
		return primaryInspectionTime;
	}
	
	
	public void setSecondaryInspectionName(String newSecondaryInspectionName) {
		secondaryInspectionName = newSecondaryInspectionName;
	}
	public String getSecondaryInspectionName() {
		return secondaryInspectionName;
	}

	public void setSecondaryInspectionId(String newSecondaryInspectionId) {
		secondaryInspectionId = newSecondaryInspectionId;
	}
	public String getSecondaryInspectionId() {
		return secondaryInspectionId;
	}

	public void setSecondaryInspectionDate(String newSecondaryInspectionDate) {
		secondaryInspectionDate = newSecondaryInspectionDate;
	}
	public String getSecondaryInspectionDate() {
		return secondaryInspectionDate;
	}

	public void setSecondaryInspectionTime(String newSecondaryInspectionTime) {
		secondaryInspectionTime = newSecondaryInspectionTime;
	}
	public String getSecondaryInspectionTime() {
		return secondaryInspectionTime;
	}
	
}

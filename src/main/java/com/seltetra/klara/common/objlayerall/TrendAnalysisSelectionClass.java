package com.seltetra.klara.common.objlayerall;

import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.Log;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * A trend analysis selection stored in T_TA_SELECTION_CLASS. It adds a time range, an FM id string
 * and an extension name to the selection fields it inherits.
 */
public class TrendAnalysisSelectionClass extends SelectionClass implements Serializable {

	/**
	 * Starts as "" for new objects. initializeFromResultSet can replace it with null when the
	 * column is SQL NULL.
	 */
	private String extensionName = "";

    public void addToDB(Connection c, boolean commit) throws Exception {
    	// Validation runs first, so a rejected selection never draws a sequence value and is never
    	// inserted.
    	checkValues();
    	
    	// The new id comes from sequence S_TA_SELECTION_CLASS and is set on this object before the
    	// insert. It stays set even if the insert then fails.
    	int tmp = KTUtil.getNextVal(c, "S_TA_SELECTION_CLASS");
    	setId( tmp);
    	
    	PreparedStatement preparedStatement = null;
    	try {
    		preparedStatement = c.prepareStatement("INSERT INTO T_TA_SELECTION_CLASS (ID, NAME, DISPLAY_UNIT, MACHINE_TYPE, FM_IDS_STRING, FROM_DATE, FROM_TIME, TO_DATE, TO_TIME, SET_NAME, LEVEL_NAME, EXTENSION_NAME, PROGRAM_NAME, REVISION) VALUES ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )");
    		// Parameter index i must follow the column list exactly, 14 values for 14
    		// placeholders. A new column needs its setter at the same position.
    		int i = 1;
    		preparedStatement.setInt(i++, getId());
    		preparedStatement.setString(i++, getName());
    		preparedStatement.setShort(i++, getDisplayUnit());
    		preparedStatement.setShort(i++, getMachineType());
    		preparedStatement.setString(i++, getFmIdsString());
    		preparedStatement.setString(i++, getFromDate());
    		preparedStatement.setString(i++, getFromTime());
    		preparedStatement.setString(i++, getToDate());
    		preparedStatement.setString(i++, getToTime());
    		preparedStatement.setString(i++, getSetName());
    		preparedStatement.setString(i++, getLevelName());
    		preparedStatement.setString(i++, getExtensionName());
    		preparedStatement.setString(i++, getProgramName());
    		preparedStatement.setInt(i++, getRevision());
    		preparedStatement.executeUpdate();
    		// With commit false, the caller owns the transaction and must commit or roll back.
    		if (commit) {
    			c.commit();
    			}
    		Log.out(1, "inserted into T_TA_SELECTION_CLASS ");
    		}
    	finally {
    		// The statement is closed whether the insert or commit succeeds or throws. The
    		// connection stays open and belongs to the caller.
    		if (preparedStatement != null)
    			preparedStatement.close();
    		}
    }
    
    public String getTableName() {
    	return "T_TA_SELECTION_CLASS";
    }
    
    
    /** 
     * Initialize this object with the state retrieved from a ResultSet.
     *
     * @param c The java.sql.Connection to use.
     * @param resultSet The java.sql.ResultSet with the new state.
     * @throws Exception Thrown to delegate error handling to the application
     * layer.
     **/
    public void initializeFromResultSet(Connection c, ResultSet resultSet) throws Exception {
	super.initializeFromResultSet(c, resultSet);
	fmIdsString = resultSet.getString("FM_IDS_STRING");
	fromDate = resultSet.getString("FROM_DATE");
	fromTime = resultSet.getString("FROM_TIME");
	toDate = resultSet.getString("TO_DATE");
	toTime = resultSet.getString("TO_TIME");	
	// JDBC getString returns null for SQL NULL, so after loading this field can be null rather
	// than "".
	extensionName = resultSet.getString("EXTENSION_NAME");
    }
    
    /* Setter for property extensionName.
     * @param newExtensionName New value of property extensionName.
     *
     */
    public void setExtensionName(String newExtensionName) {
	    extensionName = newExtensionName;
	}
    
    /* Getter for property extensionName.
     * @return Value of property extensionName.

    */
   public String getExtensionName() {
       return extensionName;
   }

	/**
	 * These start as null until set or loaded.
	 */
	private String fromDate;
	private String fromTime;
	private String toDate;
	private String toTime;
	private String fmIdsString;
	
    /* Setter for property fromDate.
     * @param newFromDate New value of property fromDate.
     *
     */
    public void setFromDate(String newFromDate) {
	    fromDate = newFromDate;
	}
    
    /* Getter for property fromDate.
     * @return Value of property fromDate.

    */
   public String getFromDate() {
       return fromDate;
   }
   
   /* Setter for property fromTime.
    * @param newFromTime New value of property fromTime.
    *
    */
   public void setFromTime(String newFromTime) {
	    fromTime = newFromTime;
	}
   
   /* Getter for property fromTime.
    * @return Value of property fromTime.

   */
  public String getFromTime() {
       return fromTime;
   }
  
  /* Setter for property toDate.
   * @param newToDate New value of property toDate.
   *
   */
    public void setToDate(String newToDate) {
	    toDate = newToDate;
	}
    
    /* Getter for property toDate.
     * @return Value of property toDate.

    */
   public String getToDate() {
       return toDate;
   }
   
   /* Setter for property toTime.
    * @param newToTime New value of property toTime.
    *
    */
   public void setToTime(String newToTime) {
	   toTime = newToTime;
	}
   
   /* Getter for property toTime.
    * @return Value of property toTime.

   */
  public String getToTime() {
      return toTime;
  }
  
  /* Setter for property fmIdsString.
   * @param newFmIdsString New value of property fmIdsString.
   *
   */
    public void setFmIdsString(String newFmIdsString) {
	    fmIdsString = newFmIdsString;
	}
    
    /* Getter for property fmIdsString.
     * @return Value of property fmIdsString.

    */
   public String getFmIdsString() {
       return fmIdsString;
   }
 
    
}

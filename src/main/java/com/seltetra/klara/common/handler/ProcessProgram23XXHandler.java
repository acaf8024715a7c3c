/*
 * Inserts or updates the T_PROCESS_PROGRAM_KLARA row for a file's FM_ID, copying program metadata
 * from a FileMetaData. handleData selects by FM_ID through a scrollable, updatable result set. It
 * then either edits the row it found or fills the insert row, and writes the result back. The
 * column list is built once and cached in a static field that all instances share. The caller
 * supplies the connection, and it is never closed here.
 */
package com.seltetra.klara.common.handler;

import com.seltetra.klara.common.objlayerall.FileMetaData;
import com.seltetra.klara.common.objlayerall.StoreStatus;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;

import org.apache.log4j.Logger;

public class ProcessProgram23XXHandler {
	
	public static final String TABLE_NAME = "T_PROCESS_PROGRAM_KLARA";
	
	public static final String PP_ID = "PP_ID";
	public static final String FM_ID = "FM_ID";
	public static final String MACHINE_TYPE = "MACHINE_TYPE";
	public static final String SET_NAME = "SET_NAME";
	public static final String LEVEL_NAME = "LEVEL_NAME";
	public static final String PROGRAM_NAME = "PROGRAM_NAME";
	public static final String PROGRAM_REVISION = "PROGRAM_REVISION";
	public static final String SYSTEM_TYPE_ENUM = "SYSTEM_TYPE_ENUM";
	public static final String RECIPE_DATE_TIME = "RECIPE_DATE_TIME";
	public static final String STORE_STATUS_ENUM = "STORE_STATUS_ENUM";
	public static final String RECIPE_TYPE = "RECIPE_TYPE";
	
	private Connection connection;
	/**
	 * Lazily built comma-separated column list, guarded by the synchronized getter.
	 */
	private static String columnNames = null; 
	/**
	 * Status written by the most recent handleData call; -1 until the first call.
	 */
	private int storeStatusEnum = -1;

	private static final Logger logger = Logger.getLogger(ProcessProgram23XXHandler.class);	

    public ProcessProgram23XXHandler(Connection connection) {
        super();
        this.connection = connection;
    }	
    
    public Connection getConnection() {
    	return connection;
    	
    }

    
    public void handleData(FileMetaData metaData)  throws Exception
    {
        String query = "select " + getColumnNames() + " from " + TABLE_NAME +
        " where " + FM_ID + "=?";
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            logger.debug(query);
            // An updatable, scrollable cursor lets the same result set either edit an existing row
            // or insert a new one.
            pstmt = getConnection().prepareStatement(query,
                    ResultSet.TYPE_SCROLL_SENSITIVE, 
                    ResultSet.CONCUR_UPDATABLE);
            pstmt.setInt(1, metaData.getFmId());
            rs = pstmt.executeQuery();
            
            boolean isRecordExists = false;
            if (rs.next()) {
            	isRecordExists = true;
            	// Keep the status already stored for an existing record
            	storeStatusEnum = rs.getInt(STORE_STATUS_ENUM);
            	// Puts the cursor back on the first row so the updates below apply to it; if
            	// several rows share the FM_ID, only the first is changed.
            	rs.absolute(1);
            }
            else
            {
            	storeStatusEnum = StoreStatus.PHASE_1_COMPLETE.getValue();
            	// FM_ID is set only on the new row; an existing row already has it.
            	rs.moveToInsertRow();
            	rs.updateInt(FM_ID, metaData.getFmId());
            }
            
            rs.updateInt(PP_ID, metaData.getPpId());
            
            rs.updateInt(MACHINE_TYPE, metaData.getMachineType());
            
            rs.updateString(SET_NAME, metaData.getSetName());
            
            rs.updateString(LEVEL_NAME, metaData.getLevelName());
            
            // A null program name leaves the column untouched, which keeps the stored value on
            // update.
            if (metaData.getProgramName() != null)
            	rs.updateString(PROGRAM_NAME, metaData.getProgramName());
            
            rs.updateInt(PROGRAM_REVISION, metaData.getProgramRevision());

            
            rs.updateInt(SYSTEM_TYPE_ENUM, metaData.getSystemTypeEnum());
            
            // Requires a non-null inspection start date; otherwise this line throws
            // NullPointerException.
            rs.updateTimestamp(RECIPE_DATE_TIME, new Timestamp(metaData.getInspectionStartDateTime().getTime()));
            
            rs.updateInt(STORE_STATUS_ENUM, storeStatusEnum);
            
            rs.updateString(RECIPE_TYPE, "S");
            
            // For example, a first call for FM_ID 7 inserts a row with PHASE_1_COMPLETE, and a
            // later call for 7 rewrites that row while keeping its stored status.
            if (isRecordExists) 
            	rs.updateRow();
            else 
            	rs.insertRow();
            
        }
        finally {
            if (rs !=null) {
                rs.close();
                rs = null;
            }
            if (pstmt != null) {
                pstmt.close();
                pstmt = null;
            }
        }
        
        
    }
    
    
    /**
     * Joins the column constants with ", " on the first call, giving "PP_ID, FM_ID, MACHINE_TYPE,
     * ..."; later calls return the cached string.
     */
    private synchronized String getColumnNames()    {
        String delim = "";
        
        String [] cols = {PP_ID, FM_ID, MACHINE_TYPE,
        		SET_NAME, LEVEL_NAME	,
        		PROGRAM_NAME,PROGRAM_REVISION,
        		SYSTEM_TYPE_ENUM,RECIPE_DATE_TIME,
        		STORE_STATUS_ENUM,RECIPE_TYPE} ;
        
        if (columnNames == null) {
            String names = "";
            for (int i=0; i<cols.length;i++) {
                names = names + delim + cols[i];
                delim=", ";
            }
            columnNames = names;
        }
        return columnNames;
    }
	

}

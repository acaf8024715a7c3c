/*
 * Writes one row of T_INSPECTION_REPORT_KLARA per file, keyed by FM_ID, using a scrollable,
 * updatable JDBC result set instead of separate INSERT and UPDATE statements. handleData selects
 * the row for the file's FM_ID: if one exists it is edited in place, otherwise the insert row is
 * filled and FM_ID is set. IR_ID is kept from the existing row or drawn from the sequence through
 * resolveIRId. The column list for the select is built once and cached in a static field shared by
 * every instance.
 */
package com.seltetra.klara.common.handler;

import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.objlayerall.FileMetaData;
import com.seltetra.klara.common.objlayerall.StoreStatus;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;

import org.apache.log4j.Logger;

public class InspectionReportKlara23xxHandler {

    public static final String TABLE_NAME = "T_INSPECTION_REPORT_KLARA";

    public static final String IR_ID = "IR_ID";
    public static final String PP_ID = "PP_ID";
    public static final String FM_ID = "FM_ID";
    public static final String SET_NAME = "SET_NAME";
    public static final String LEVEL_NAME = "LEVEL_NAME";
    public static final String PROGRAM_NAME = "PROGRAM_NAME";
    public static final String PROGRAM_REVISION = "PROGRAM_REVISION";
    public static final String EXTENSION_NAME = "EXTENSION_NAME";
    public static final String MACHINE_TYPE = "MACHINE_TYPE";
    public static final String INSPECTION_TIMESTAMP = "INSPECTION_TIMESTAMP";
    public static final String SYSTEM_NAME = "SYSTEM_NAME";
    public static final String SYSTEM_TYPE_ENUM = "SYSTEM_TYPE_ENUM";
    public static final String VERSION = "VERSION";
    public static final String STORE_STATUS_ENUM = "STORE_STATUS_ENUM";
    public static final String IR_SOURCE = "IR_SOURCE";
    public static final String IR_NEW_OR_UPDATE = "IR_NEW_OR_UPDATE";

    private static final Logger logger = Logger.getLogger(InspectionReportKlara23xxHandler.class);

    /**
     * Lazily built by getColumnNames and then reused; guarded by the class lock because it is
     * shared across instances.
     */
    private static String columnNames = null;

    private Connection connection;
    /**
     * Holds the IR_ID resolved by the most recent handleData call; 0 before any call.
     */
    private int irId = 0;

    public InspectionReportKlara23xxHandler(Connection connection) {
	this.connection = connection;
    }

    public Connection getConnection() {
	return connection;
    }
    
    /**
     * Handles - insert/update data to table T_INSPECTION_REPORT_KLARA
     * 
     * The row is looked up by FM_ID; an existing row is updated, otherwise a new one is inserted.
     * IR_ID is taken from the existing row or from the sequence s_insp_rpt_klara.
     * All remaining columns are populated from the file meta data.
     *  
     * @param metaData
     * @throws Exception
     */
    public void handleData(FileMetaData metaData) throws Exception {
	String query = "select " + getColumnNames() + " from " + TABLE_NAME + " where " 
	+ FM_ID + "=?";

	PreparedStatement pstmt = null;
	ResultSet rs = null;

	try {
	    // Scroll-sensitive and updatable so the same cursor can either rewrite the found row or
	    // insert a new one.
	    pstmt = getConnection().prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
	    logger.debug("Request with FM_ID: " + metaData.getFmId());
	    pstmt.setInt(1, metaData.getFmId());

	    rs = pstmt.executeQuery();
	    
	    boolean isRecordExists = false;
	    // Only the first matching row is used; any further rows with the same FM_ID are left
	    // untouched.
	    if (rs.next()) {
		isRecordExists = true;
		irId = rs.getInt(IR_ID);
                logger.debug("Resolved IR ID with existing Record: " + irId);
                // Keeps the cursor on row 1 so the updateRow below applies to the row just read.
                rs.absolute(1);
	    } else {
                // Updates now go to a staging row that is written only by insertRow.
                rs.moveToInsertRow();
		rs.updateInt(FM_ID, metaData.getFmId());
		irId = 0;
	    }
	    // Example: an existing row with IR_ID 42 keeps 42; a new row starts at 0 and gets the next
	    // sequence value.
	    irId = resolveIRId(irId);
            logger.debug("Resolved IR ID : " + irId);
	    rs.updateInt(IR_ID, irId);

	    rs.updateInt(PP_ID, metaData.getPpId());
	    rs.updateString(SET_NAME, metaData.getSetName());
	    rs.updateString(LEVEL_NAME, metaData.getLevelName());
	    // A null name is not written, so on update the stored value stays as it was.
	    if (metaData.getProgramName() != null)
	      rs.updateString(PROGRAM_NAME, metaData.getProgramName());
	    rs.updateInt(PROGRAM_REVISION, metaData.getProgramRevision());
	    if (metaData.getExtensionName() != null)
	      rs.updateString(EXTENSION_NAME, metaData.getExtensionName());
	    rs.updateInt(MACHINE_TYPE, metaData.getMachineType());
	    // The inspection start date must be non-null; its millisecond time becomes the Timestamp.
	    rs.updateTimestamp(INSPECTION_TIMESTAMP, new Timestamp(metaData.getInspectionStartDateTime().getTime()));
	    rs.updateInt(SYSTEM_TYPE_ENUM, metaData.getSystemTypeEnum());
	    // VERSION and store status are reset on every call, including updates.
	    rs.updateInt(VERSION, 0);
	    rs.updateInt(STORE_STATUS_ENUM, StoreStatus.PHASE_1_COMPLETE.getValue());
	    rs.updateString(IR_SOURCE, "is");
	    rs.updateString(IR_NEW_OR_UPDATE, isRecordExists ? "u" : "n");

	    if (isRecordExists) {
		// update command
		rs.updateRow();
	    } else {
		// insert command
		rs.insertRow();
	    }

	} finally {
	    // Closes the result set before its statement; the connection is left open because the
	    // caller owns it.
	    if (rs != null) {
		rs.close();
		rs = null;
	    }
	    if (pstmt != null) {
		pstmt.close();
		pstmt = null;
	    }

	}
    }

    private int resolveIRId(int resolveIrId) throws Exception {
        logger.debug("IR ID to be resolved: " + resolveIrId);
	// Any id of zero or less is replaced, so a fresh sequence value is drawn only for new rows.
	if (resolveIrId <= 0) {
	    resolveIrId = KTUtil.getNextVal(getConnection(),"s_insp_rpt_klara");
	}
	return  resolveIrId;
    }

    private synchronized String getColumnNames() {
	String cols[] = { IR_ID, PP_ID, FM_ID, SET_NAME, LEVEL_NAME, PROGRAM_NAME, PROGRAM_REVISION, EXTENSION_NAME, MACHINE_TYPE, INSPECTION_TIMESTAMP, SYSTEM_NAME, SYSTEM_TYPE_ENUM, VERSION, STORE_STATUS_ENUM, IR_SOURCE, IR_NEW_OR_UPDATE };

	synchronized (InspectionReportKlara23xxHandler.class) {
	// Joins the column names with ", ", e.g. "IR_ID, PP_ID, FM_ID, ..."; every column updated in
	// handleData must be in this list.
	if (columnNames == null) {
	    String delim = "";
	    columnNames = "";
	    for (int i = 0; i < cols.length; i++) {
		columnNames += delim + cols[i];
		delim = ", ";
	    }
	}
	return columnNames;
	}
    }

}

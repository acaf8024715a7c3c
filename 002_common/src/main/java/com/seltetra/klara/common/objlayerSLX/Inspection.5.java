package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.Log;
import com.seltetra.klara.common.objlayercommon.InspectionReport;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * An inspection record filled from one database row plus its class-string and defect-list child
 * rows. The report fields it inherits, such as the record version and PP id, must already be set
 * before loading.
 */
public class Inspection extends InspectionReport implements java.io.Serializable {

    /**
     * Replaced by the row's MAGIC_COOKIE whenever the record is loaded.
     */
    private int magicCookie = 1936484722;
    private int kla9xStatus1;

    private int kla9xStatus2;

    private String barcode;
    private int minVersion;
    private int barcodeOrientation;

	private int stepperType;
	private int copyCount;
    private int jobState;
    private int systemState;
    private int storeState;
    private int plateState;
    private int startSwath;
    private int swathsInspected;
    private int lastSurfaceInspected;
    private int baseInspection;
    private Date jobCreation;
    private int creationGmtOffset;	
    private Date setupStarted;
    private Date setupEnded;
    private Date inspectionStarted;
    private Date inspectionEnded;
    private Date reviewStarted;
    private Date reviewEnded;
    private Date dataStored;
    private int haveRecipe;
    private Recipe recipe;
    private String [] classificationsArray;
    private Vector defectListVector;

	private void initializeFromResultSet(Connection c,
											ResultSet resultSet,
											boolean getDefects) throws Exception {
		this.magicCookie = resultSet.getInt("MAGIC_COOKIE");
		// IR_ID is not kept. It only keys the class-string and defect-list queries below.
		int inspRepId = resultSet.getInt("IR_ID");		
		this.kla9xStatus1 = resultSet.getInt("RESERVED_WORD_1");
		this.kla9xStatus2 = resultSet.getInt("RESERVED_WORD_2");

		super.setSetName(resultSet.getString("PLATE_NAME"));
		super.setExtensionName(resultSet.getString("INSPECTION_NAME"));
		this.barcode = resultSet.getString("BARCODE");
		this.minVersion = resultSet.getInt("MIN_VERSION");
		this.barcodeOrientation = resultSet.getInt("BARCODE_ORIENTATION");
		this.stepperType = resultSet.getInt("STEPPER_TYPE_ENUM");
		this.copyCount = resultSet.getInt("COPY_COUNT");
        this.jobState = resultSet.getInt("JOB_STATE_ENUM");
        this.systemState = resultSet.getInt("SYSTEM_STATE_ENUM");
        this.storeState = resultSet.getInt("STORE_STATE_ENUM");
        this.plateState = resultSet.getInt("PLATE_STATE_ENUM");
        this.startSwath = resultSet.getInt("START_SWATH");
        this.swathsInspected = resultSet.getInt("SWATHS_INSPECTED");
        this.lastSurfaceInspected = resultSet.getInt("LAST_SURFACE_INSPECTED");
        this.baseInspection = resultSet.getInt("BASE_INSPECTION_BOOL");
        this.creationGmtOffset = resultSet.getInt("CREATION_GMT_OFFSET");

		// Each date is read into a new Date, with its cookie checked before any of its fields are
		// set. If one throws, fields assigned earlier keep their values and later ones keep their
		// previous values.
		initializeJobCreationFromResultSet(resultSet);
		initializeSetupStartedFromResultSet(resultSet);
		initializeSetupEndedFromResultSet(resultSet);
		initializeInspStartedFromResultSet(resultSet);
		initializeInspEndedFromResultSet(resultSet);
		initializeReviewStartedFromResultSet(resultSet);
		initializeReviewEndedFromResultSet(resultSet);
		initializeDataStoredFromResultSet(resultSet);

		// The number of defect types depends on the inspection record version
		int tempDefectTypes = 0;		
		// Versions up to 4 use 9 defect types, 5 and 6 use 32, 7 to 100 use 12, and 101 to 104 and
		// 110 upward use 32. Versions 105 to 109 match no branch and pass 0.
		if (this.getIRVersion() <= 4) {
			tempDefectTypes = 9;
		} 
		else if (this.getIRVersion() <= 6) {
			tempDefectTypes = 32;
		} 
		else if (this.getIRVersion() <= 100) {
			tempDefectTypes = 12;
		} 
		else if (this.getIRVersion() == 100) {
			tempDefectTypes = 27;
		} 
		else if (this.getIRVersion() <= 104) {
			tempDefectTypes = 32;
		}
		else if (this.getIRVersion() >= 110) {
			tempDefectTypes = 32;
		}
				
		// The defects and row totals are split by the defect-type count, but the column totals are
		// not.
		setSLDefects(resultSet.getString("SL_DEFECTS"),
						  tempDefectTypes);
		
		setSLRowTotals(resultSet.getString("SL_ROW_TOTALS"),
						  tempDefectTypes);
		setSLColumnTotals(resultSet.getString("SL_COLUMN_TOTALS"));

		setUrsaRowTotals(resultSet.getString("URSA_ROW_TOTALS"));
		setUrsaColumnTotals(resultSet.getString("URSA_COLUMN_TOTALS"));

		setSeverityTotals(resultSet.getString("SEVERITY_TOTALS"));
		setParameters(resultSet.getString("PARAMETERS"));

		// Only the value 1 loads a recipe. Any other value leaves the recipe field unchanged.
		haveRecipe = resultSet.getInt("HAS_RECIPE_BOOL");
		if (haveRecipe == 1) {
			// The recipe is built for the same record version and loaded by the inherited PP id.
			this.recipe = new Recipe(this.getIRVersion());
			this.recipe.initializeFromDB(c,this.getPpId());
		}
		
		initializeClassFromDB(c, inspRepId);

		// When defects are not wanted, the defect list is left unchanged, so a fresh object keeps
		// it null.
		if (getDefects == true) {
			initializeDefectListFromDB(c,inspRepId,this.getIRVersion());
		}
		// Logged whether or not defects were read.
		Log.out(10,"End DefectList");
		Log.out(10,"End Inspection");
	}

	/**
	 * The eight date readers differ only in column prefix and target field.
	 */
	private void initializeJobCreationFromResultSet(ResultSet resultSet) throws Exception {

		this.jobCreation = new Date();
		this.jobCreation.verifyMagicCookie(resultSet.getInt("JOB_CREATION_MAGIC_COOKIE"));
		this.jobCreation.setVersion(resultSet.getInt("JOB_CREATION_VERSION"));
		this.jobCreation.setSeconds(resultSet.getInt("JOB_CREATION_SECONDS"));
		this.jobCreation.setMicroseconds(resultSet.getInt("JOB_CREATION_MICRO_SECONDS"));
		this.jobCreation.setDisplayZone(resultSet.getInt("JOB_CREATION_DISPLAY_ZONE"));
	    this.jobCreation.setGmtOffset(resultSet.getInt("JOB_CREATION_GMT_OFFSET"));
	}
	
	private void initializeSetupStartedFromResultSet(ResultSet resultSet) throws Exception {

		this.setupStarted = new Date();
		this.setupStarted.verifyMagicCookie(resultSet.getInt("SETUP_STARTED_MAGIC_COOKIE"));
		this.setupStarted.setVersion(resultSet.getInt("SETUP_STARTED_VERSION"));
		this.setupStarted.setSeconds(resultSet.getInt("SETUP_STARTED_SECONDS"));
		this.setupStarted.setMicroseconds(resultSet.getInt("SETUP_STARTED_MICRO_SECONDS"));
		this.setupStarted.setDisplayZone(resultSet.getInt("SETUP_STARTED_DISPLAY_ZONE"));
	    this.setupStarted.setGmtOffset(resultSet.getInt("SETUP_STARTED_GMT_OFFSET"));
	}
	
	private void initializeSetupEndedFromResultSet(ResultSet resultSet) throws Exception {

		this.setupEnded = new Date();
		this.setupEnded.verifyMagicCookie(resultSet.getInt("SETUP_ENDED_MAGIC_COOKIE"));
		this.setupEnded.setVersion(resultSet.getInt("SETUP_ENDED_VERSION"));
		this.setupEnded.setSeconds(resultSet.getInt("SETUP_ENDED_SECONDS"));
		this.setupEnded.setMicroseconds(resultSet.getInt("SETUP_ENDED_MICRO_SECONDS"));
		this.setupEnded.setDisplayZone(resultSet.getInt("SETUP_ENDED_DISPLAY_ZONE"));
	    this.setupEnded.setGmtOffset(resultSet.getInt("SETUP_ENDED_GMT_OFFSET"));
	}
	
	private void initializeInspStartedFromResultSet(ResultSet resultSet) throws Exception {

		this.inspectionStarted = new Date();
		this.inspectionStarted.verifyMagicCookie(resultSet.getInt("INSP_STARTED_MAGIC_COOKIE"));
		this.inspectionStarted.setVersion(resultSet.getInt("INSP_STARTED_VERSION"));
		this.inspectionStarted.setSeconds(resultSet.getInt("INSP_STARTED_SECONDS"));
		this.inspectionStarted.setMicroseconds(resultSet.getInt("INSP_STARTED_MICRO_SECONDS"));
		this.inspectionStarted.setDisplayZone(resultSet.getInt("INSP_STARTED_DISPLAY_ZONE"));
	    this.inspectionStarted.setGmtOffset(resultSet.getInt("INSP_STARTED_GMT_OFFSET"));
	}
	
	private void initializeInspEndedFromResultSet(ResultSet resultSet) throws Exception {

		this.inspectionEnded = new Date();
		this.inspectionEnded.verifyMagicCookie(resultSet.getInt("INSP_ENDED_MAGIC_COOKIE"));
		this.inspectionEnded.setVersion(resultSet.getInt("INSP_ENDED_VERSION"));
		this.inspectionEnded.setSeconds(resultSet.getInt("INSP_ENDED_SECONDS"));
		this.inspectionEnded.setMicroseconds(resultSet.getInt("INSP_ENDED_MICRO_SECONDS"));
		this.inspectionEnded.setDisplayZone(resultSet.getInt("INSP_ENDED_DISPLAY_ZONE"));
	    this.inspectionEnded.setGmtOffset(resultSet.getInt("INSP_ENDED_GMT_OFFSET"));
	}
	
	private void initializeReviewStartedFromResultSet(ResultSet resultSet) throws Exception {

		this.reviewStarted = new Date();
		this.reviewStarted.verifyMagicCookie(resultSet.getInt("REV_STARTED_MAGIC_COOKIE"));
		this.reviewStarted.setVersion(resultSet.getInt("REV_STARTED_VERSION"));
		this.reviewStarted.setSeconds(resultSet.getInt("REV_STARTED_SECONDS"));
		this.reviewStarted.setMicroseconds(resultSet.getInt("REV_STARTED_MICRO_SECONDS"));
		this.reviewStarted.setDisplayZone(resultSet.getInt("REV_STARTED_DISPLAY_ZONE"));
	    this.reviewStarted.setGmtOffset(resultSet.getInt("REV_STARTED_GMT_OFFSET"));
	}
	
	private void initializeReviewEndedFromResultSet(ResultSet resultSet) throws Exception {

		this.reviewEnded = new Date();
		this.reviewEnded.verifyMagicCookie(resultSet.getInt("REV_ENDED_MAGIC_COOKIE"));
		this.reviewEnded.setVersion(resultSet.getInt("REV_ENDED_VERSION"));
		this.reviewEnded.setSeconds(resultSet.getInt("REV_ENDED_SECONDS"));
		this.reviewEnded.setMicroseconds(resultSet.getInt("REV_ENDED_MICRO_SECONDS"));
		this.reviewEnded.setDisplayZone(resultSet.getInt("REV_ENDED_DISPLAY_ZONE"));
	    this.reviewEnded.setGmtOffset(resultSet.getInt("REV_ENDED_GMT_OFFSET"));
	}
	
	private void initializeDataStoredFromResultSet(ResultSet resultSet) throws Exception {

		this.dataStored = new Date();
		this.dataStored.verifyMagicCookie(resultSet.getInt("DATA_STORED_MAGIC_COOKIE"));
		this.dataStored.setVersion(resultSet.getInt("DATA_STORED_VERSION"));
		this.dataStored.setSeconds(resultSet.getInt("DATA_STORED_SECONDS"));
		this.dataStored.setMicroseconds(resultSet.getInt("DATA_STORED_MICRO_SECONDS"));
		this.dataStored.setDisplayZone(resultSet.getInt("DATA_STORED_DISPLAY_ZONE"));
	    this.dataStored.setGmtOffset(resultSet.getInt("DATA_STORED_GMT_OFFSET"));
	}

	
	/**
	 *   Initialize the class strings array
	 *   with data from the database
	 *   
	 *   @param c The database connection
	 *   @param inspRepId The id of the desired inspection record
	 */
	private void initializeClassFromDB(Connection c,
										int inspRepId) throws SQLException {

		Statement statement = (Statement)null;
	
		try {
			statement = c.createStatement();
			// The id is an int, so only digits enter the query text.
			String queryString = "SELECT * FROM " +
									"T_SLX_IR_CLASS_STRINGS" +
									" WHERE IR_ID = " + inspRepId +
									" ORDER BY CLASSIFICATION_ID";
			ResultSet resultSet = statement.executeQuery(queryString);
			// There are always 32 slots. Rows past the 32nd are ignored, and slots with no row
			// stay null.
			this.classificationsArray = new String[32];
			for (int nc=0; (resultSet.next() == true) && (nc < 32); nc++) {
				this.classificationsArray[nc] = 
							resultSet.getString("CLASSIFICATION");
			}
			// On an exception this close is skipped, but closing the statement in the finally
			// block also closes its result set.
			resultSet.close();
			resultSet = null;
		}
		finally {
			if (statement != null) {
				statement.close();
				statement = null;
			}
		}
	}

	/**
	 *   Initialize the defect lists from the DB
	 *   
	 *   @param c The database connection
	 *   @param inspRepId The id of the parent inspection record
	 *   @param iRVersion The inspection record version
	 */
	private void initializeDefectListFromDB(Connection c,
											int inspRepId,
											int iRVersion) throws Exception {

		Statement statement = (Statement)null;
	
		try {
			statement = c.createStatement();
			// With no ORDER BY, the vector keeps whatever row order the database returns.
			String queryString = "SELECT * FROM " +
									"T_SLX_IR_DEFECT_LIST" +
									" WHERE IR_ID = " + inspRepId;
			ResultSet resultSet = statement.executeQuery(queryString);
			// Replaces any earlier list. No matching rows gives an empty vector, not null.
			this.defectListVector = new Vector();

			while (resultSet.next() == true) {
				// One DefectList per row, each read from the current row with the same record
				// version.
				DefectList dl = new DefectList();
				dl.initializeDefectListFromResultSet(c,
													 resultSet,
													 iRVersion);
				this.defectListVector.addElement(dl);
			}
			resultSet.close();
			resultSet = null;
		}
		finally {
			if (statement != null) {
				statement.close();
				statement = null;
			}
		}
	}	



}

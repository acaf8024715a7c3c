package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.dbutil.DBUpdate;
import com.seltetra.klara.common.ktutil.InvalidDefectClassException;
import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.Log;
import com.seltetra.klara.common.ktutil.ParametersUtil;
import com.seltetra.klara.common.ktutil.StringIntHashHelper;
import com.seltetra.klara.common.objlayercommon.InspectionReport;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Vector;

/**
 * SLX inspection report data, stored in the T_SLX_IR tables.
 */
public class Inspection extends InspectionReport implements Serializable {
	/**
	 * Count of defects rejected by the SDF filter, subtracted from the total when the report is
	 * stored.
	 */
	private int sdfFilterTotalDefectCount = 0;
	
	private Date jobCreation;
	private Date setupStarted;
	private Date setupEnded;
	private Date inspectionStarted;
	private Date inspectionEnded;
	private Date reviewStarted;
	private Date reviewEnded;
	private Date dataStored;

	private int[][] slDefectsArray;

	private Recipe recipe;

	private String[] classificationsArray;

	private Vector defectListVector;

	// defect type names and their ids
	private StringIntHashHelper defectTypeHashTable = new StringIntHashHelper();

	private int totalDefectsInIR;
	public boolean defectImagesPresent = false;
	private int diLicensed;   // defect images licensed
	private String parameters;

	/**
	 * Writes the object to the db, committing only if asked to.
	 * Note: the base class (InspectionReport) handles the setting of attributes
	 * in the common tables.
	 */
	public void addToDB(Connection c, boolean commit) throws Exception {
		//set the minVersion on the recipe if there isn't one set already
		//(or if the min version for the inspection report is less)
		if (recipe.getMinVersion() <= 0 || recipe.getMinVersion() > this.getMinVersion()) {
			// Keeps the lowest positive min version; 0 or below counts as unset. A recipe at 210
			// and a report at 206 leaves the recipe at 206.
			recipe.setMinVersion(this.getMinVersion());
		}
		
		//set the system type on the recipe if the system type for the inspection rpt
		//is lower
		if (recipe.getSystemType() > this.getSystemType()) {
			// The recipe keeps the lower of the two system types.
			recipe.setSystemType(this.getSystemType());
		}
		
		// write recipe
		recipe.addToDB(c, commit);
		// write base inspection report
		super.addSLXToDB(c, commit);
		// Read after the base report is written, so T_SLX_IR and all child rows use the id as it
		// stands after that write.
		int inspRepId = super.getId();

		//
		// write T_SLX_IR
		//
		Log.out(1, "UPDATE T_SLX_IR for IR_ID = " + inspRepId);
		PreparedStatement preparedStatement = null;
		try {
			String query = "INSERT INTO T_SLX_IR ( IR_ID, FM_ID, " +
			"MAGIC_COOKIE, RESERVED_WORD_1, RESERVED_WORD_2, PLATE_NAME, " +
					"INSPECTION_NAME, BARCODE, MIN_VERSION, BARCODE_ORIENTATION, " +
					"STEPPER_TYPE_ENUM, COPY_COUNT, " +
					"JOB_STATE_ENUM, SYSTEM_STATE_ENUM, STORE_STATE_ENUM, PLATE_STATE_ENUM, " +
					"START_SWATH, SWATHS_INSPECTED, LAST_SURFACE_INSPECTED, BASE_INSPECTION_BOOL, " +
					"JOB_CREATION_MAGIC_COOKIE, JOB_CREATION_VERSION, JOB_CREATION_SECONDS, JOB_CREATION_MICRO_SECONDS, JOB_CREATION_DISPLAY_ZONE, JOB_CREATION_GMT_OFFSET, CREATION_GMT_OFFSET, " +
					"SETUP_STARTED_MAGIC_COOKIE, SETUP_STARTED_VERSION, SETUP_STARTED_SECONDS, SETUP_STARTED_MICRO_SECONDS, SETUP_STARTED_DISPLAY_ZONE, SETUP_STARTED_GMT_OFFSET, " +
					"SETUP_ENDED_MAGIC_COOKIE, SETUP_ENDED_VERSION, SETUP_ENDED_SECONDS, SETUP_ENDED_MICRO_SECONDS, SETUP_ENDED_DISPLAY_ZONE, SETUP_ENDED_GMT_OFFSET, " +
					"INSP_STARTED_MAGIC_COOKIE, INSP_STARTED_VERSION, INSP_STARTED_SECONDS, INSP_STARTED_MICRO_SECONDS, INSP_STARTED_DISPLAY_ZONE, INSP_STARTED_GMT_OFFSET, INSP_TIMESTAMP, " +
					"INSP_ENDED_MAGIC_COOKIE, INSP_ENDED_VERSION, INSP_ENDED_SECONDS, INSP_ENDED_MICRO_SECONDS, INSP_ENDED_DISPLAY_ZONE, INSP_ENDED_GMT_OFFSET, " +
					"REV_STARTED_MAGIC_COOKIE, REV_STARTED_VERSION, REV_STARTED_SECONDS, REV_STARTED_MICRO_SECONDS, REV_STARTED_DISPLAY_ZONE, REV_STARTED_GMT_OFFSET, " +
					"REV_ENDED_MAGIC_COOKIE, REV_ENDED_VERSION, REV_ENDED_SECONDS, REV_ENDED_MICRO_SECONDS, REV_ENDED_DISPLAY_ZONE, REV_ENDED_GMT_OFFSET, " +
					"DATA_STORED_MAGIC_COOKIE, DATA_STORED_VERSION, DATA_STORED_SECONDS, DATA_STORED_MICRO_SECONDS, DATA_STORED_DISPLAY_ZONE, DATA_STORED_GMT_OFFSET, " +
					"SL_DEFECTS, SL_ROW_TOTALS, SL_COLUMN_TOTALS, URSA_ROW_TOTALS, URSA_COLUMN_TOTALS, SEVERITY_TOTALS, HAS_RECIPE_BOOL, " +
					"IR_WRITER_VERSION, NUM_DEFECT_TYPES, " +
					"TOTAL_DEFECT_COUNT," + " DI_LICENSED, PARAMETERS" +
					") " +
					"VALUES( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " +
					"?, ?, ?, ?, ?, ?, ?, " +
					"?, ?, ?, ?, ?, ?, " +
					"?, ?, ?, ?, ?, ?, " +
					"?, ?, ?, ?, ?, ?, ?, " +
					"?, ?, ?, ?, ?, ?, " +
					"?, ?, ?, ?, ?, ?, " +
					"?, ?, ?, ?, ?, ?, " +
					"?, ?, ?, ?, ?, ?, " +
					"?, ?, ?, ?, ?, ?, ?, " +
					"?, ?, " +
					"?, ?, ?)";

			preparedStatement = c.prepareStatement(query);

			// Bind positions must follow the column list exactly; there are 82 placeholders, and
			// every setter advances i once, so adding a column means adding its name, a ? and a
			// setter at the same position.
			int i = 1; // must update for every ?  new field!

			preparedStatement.setInt(i++, this.getId());
			preparedStatement.setInt(i++, this.getFmId());

			preparedStatement.setInt(i++, this.getMagicCookie());
			preparedStatement.setInt(i++, this.getKla9xStatus1());
			preparedStatement.setInt(i++, this.getKla9xStatus2());
			//if the plate name is empty, fill it in with some arbitrary text
			String setName = super.getSetName();
			// An empty plate name is stored as "<EMPTY>". The name must not be null, or length()
			// throws.
			if (setName.length() < 1) setName = "<EMPTY>";
			preparedStatement.setString(i++, setName);
			String extensionName = super.getExtensionName();
			if (extensionName.length() < 1) extensionName = "<EMPTY>";
			// The extension name goes into INSPECTION_NAME and is also replaced by "<EMPTY>" when
			// empty.
			preparedStatement.setString(i++, extensionName);
			preparedStatement.setString(i++, this.getBarcode());
			preparedStatement.setInt(i++, this.getMinVersion());
			preparedStatement.setInt(i++, this.getBarcodeOrientation());

			preparedStatement.setInt(i++, this.getStepperType());
			preparedStatement.setInt(i++, this.getCopyCount());  
			preparedStatement.setInt(i++, this.getJobState());
			preparedStatement.setInt(i++, this.getSystemState());
			preparedStatement.setInt(i++, this.getStoreState());
			preparedStatement.setInt(i++, this.getPlateState());
			preparedStatement.setInt(i++, this.getStartSwath());
			preparedStatement.setInt(i++, this.getSwathsInspected());
			preparedStatement.setInt(i++, this.getLastSurfaceInspected());
			preparedStatement.setInt(i++, this.getBaseInspection());

			//  set the time fields, 6 for each timestamp
			preparedStatement.setInt(i++, jobCreation.getMagicCookie());
			preparedStatement.setInt(i++, jobCreation.getVersion());
			preparedStatement.setInt(i++, jobCreation.getSeconds());
			preparedStatement.setInt(i++, jobCreation.getMicroSeconds());
			preparedStatement.setInt(i++, jobCreation.getDisplayZone());
			preparedStatement.setInt(i++, jobCreation.getGmtOffset());
			// The job creation block carries a seventh value, the report's own creation offset, to
			// match CREATION_GMT_OFFSET in the column list.
			preparedStatement.setInt(i++, this.getCreationGmtOffset()); // non time stamp

			preparedStatement.setInt(i++, setupStarted.getMagicCookie());
			preparedStatement.setInt(i++, setupStarted.getVersion());
			preparedStatement.setInt(i++, setupStarted.getSeconds());
			preparedStatement.setInt(i++, setupStarted.getMicroSeconds());
			preparedStatement.setInt(i++, setupStarted.getDisplayZone());
			preparedStatement.setInt(i++, setupStarted.getGmtOffset());

			preparedStatement.setInt(i++, setupEnded.getMagicCookie());
			preparedStatement.setInt(i++, setupEnded.getVersion());
			preparedStatement.setInt(i++, setupEnded.getSeconds());
			preparedStatement.setInt(i++, setupEnded.getMicroSeconds());
			preparedStatement.setInt(i++, setupEnded.getDisplayZone());
			preparedStatement.setInt(i++, setupEnded.getGmtOffset());

			preparedStatement.setInt(i++, inspectionStarted.getMagicCookie());
			preparedStatement.setInt(i++, inspectionStarted.getVersion());
			preparedStatement.setInt(i++, inspectionStarted.getSeconds());
			preparedStatement.setInt(i++, inspectionStarted.getMicroSeconds());
			preparedStatement.setInt(i++, inspectionStarted.getDisplayZone());
			preparedStatement.setInt(i++, inspectionStarted.getGmtOffset());

			// INSP_TIMESTAMP is derived from the inspection start time
			Timestamp inspTimestamp = 
				KTUtil.toTimestamp(this.inspectionStarted.getTimeWithMillisecondPrecision());
			// INSP_TIMESTAMP sits between the inspection started and ended blocks, as in the
			// column list.
			preparedStatement.setTimestamp(i++, inspTimestamp);

			preparedStatement.setInt(i++, inspectionEnded.getMagicCookie());
			preparedStatement.setInt(i++, inspectionEnded.getVersion());
			preparedStatement.setInt(i++, inspectionEnded.getSeconds());
			preparedStatement.setInt(i++, inspectionEnded.getMicroSeconds());
			preparedStatement.setInt(i++, inspectionEnded.getDisplayZone());
			preparedStatement.setInt(i++, inspectionEnded.getGmtOffset());

			preparedStatement.setInt(i++, reviewStarted.getMagicCookie());
			preparedStatement.setInt(i++, reviewStarted.getVersion());
			preparedStatement.setInt(i++, reviewStarted.getSeconds());
			preparedStatement.setInt(i++, reviewStarted.getMicroSeconds());
			preparedStatement.setInt(i++, reviewStarted.getDisplayZone());
			preparedStatement.setInt(i++, reviewStarted.getGmtOffset());

			preparedStatement.setInt(i++, reviewEnded.getMagicCookie());
			preparedStatement.setInt(i++, reviewEnded.getVersion());
			preparedStatement.setInt(i++, reviewEnded.getSeconds());
			preparedStatement.setInt(i++, reviewEnded.getMicroSeconds());
			preparedStatement.setInt(i++, reviewEnded.getDisplayZone());
			preparedStatement.setInt(i++, reviewEnded.getGmtOffset());

			preparedStatement.setInt(i++, dataStored.getMagicCookie());
			preparedStatement.setInt(i++, dataStored.getVersion());
			preparedStatement.setInt(i++, dataStored.getSeconds());
			preparedStatement.setInt(i++, dataStored.getMicroSeconds());
			preparedStatement.setInt(i++, dataStored.getDisplayZone());
			int dataStoredGMT = 0;
			if (dataStored != null) dataStoredGMT = dataStored.getGmtOffset();
			preparedStatement.setInt(i++, dataStoredGMT);

			// building the string representations of array
			preparedStatement.setString(i++, getSLDefectsString(slDefectsArray));
			preparedStatement.setString(i++, getSLRowTotalsString());
			preparedStatement.setString(i++, getSLColumnTotalsString());
			preparedStatement.setString(i++, getUrsaRowTotalsString());
			preparedStatement.setString(i++, getUrsaColumnTotalsString());
			preparedStatement.setString(i++, getSeverityTotalsString());
			preparedStatement.setInt(i++, getHaveRecipe());

			// Before IR version 206, the writer version and defect type count are stored as "" and
			// 0 so the placeholder count stays the same.
			if (this.getIRVersion() >= 206) {
				preparedStatement.setString(i++, getIrWriterVersion());
				preparedStatement.setInt(i++, getNumDefectTypes());
			} else {
				preparedStatement.setString(i++, "");
				preparedStatement.setInt(i++, 0);
			}

			// exclude the defects rejected by the SDF filter from the total
			preparedStatement.setInt(i++, totalDefectsInIR-sdfFilterTotalDefectCount);  
			preparedStatement.setInt(i++, diLicensed);
			preparedStatement.setString(i++, parameters);

			preparedStatement.executeUpdate();

			// Without commit the caller owns the transaction and must commit or roll back itself.
			if (commit) {
				c.commit();
			}
			Log.out(1, "UPDATED T_SLX_IR ");
		} finally {
			if (preparedStatement != null) preparedStatement.close();
		}

		// if we have numeric classifications, put them into the database
		PreparedStatement prepStmtNC = null;
		try {
			// One prepared statement is reused for every classification and closed once below. The
			// array must not be null; an empty one writes no rows.
			for (int nc = 0; nc < classificationsArray.length; nc++) {
				prepStmtNC = addToDBNumClassification(c, commit, nc, prepStmtNC, inspRepId);
			}
			Log.out(10, "inserted into NUM Classifications");
		} finally {
			if (prepStmtNC != null) prepStmtNC.close();
		}

		//
		// write Defect List
		//
		PreparedStatement prepStmtDefList = null;
		try {
			// Each list gets its index and the shared statement back from the previous call, so
			// one statement serves all lists.
			for (int i = 0; i < defectListVector.size(); i++) {
				DefectList dl = (DefectList) defectListVector.elementAt(i);
				// have to set version to be used to fill in columns that are versioned
				// (ie, have different values on older versions than on newer versions)
				prepStmtDefList = dl.addToDB(c, inspRepId, this.getIRVersion(), prepStmtDefList, commit, i, this.getFmId());
			}

			Log.out(10, "inserted into SLX Defect List");
			Log.out(10, "inserted into SLX InspectionReport ");
		} finally {
			if (prepStmtDefList != null) prepStmtDefList.close();
		}

		// from IR version 206 on, check the defect type names against the
		// known auto defect classes
		if (this.getIRVersion() >= 206) {
			//get newdefType from defectTypeHashTable 
			String newDefType = "";
			StringIntHashHelper autoClassHashTable = DefectType.getSLXAutoDefectClassNames();

			Log.out(1, "autoClassHashTable size" + autoClassHashTable.getHashTableSize());
			Log.out(1, "defectTypeHashTable size " + defectTypeHashTable.getHashTableSize());

			// A name the auto class table cannot resolve makes getAutoClassId throw. If that
			// name's own id lies at or past the end of the auto class table, the auto defect types
			// are reloaded from the database; otherwise the change is only logged and nothing is
			// written.
			for (int i = 0; i < defectTypeHashTable.getHashTableSize(); i++) {
				newDefType = defectTypeHashTable.get(i).trim();

				try {
					if (!getAutoClassId(autoClassHashTable, newDefType)) {
						// nothing to do for a negative class id
					}
				} catch (Exception e) {
					Log.out(1, "Defect Type  Name " + newDefType);
					int defectTypeId = defectTypeHashTable.get(newDefType);
					Log.out(1, "Defect Type Id " + defectTypeId);
					Log.out(1, "HashTableSize() " + autoClassHashTable.getHashTableSize());
					//if the defectTypeId we're looking for is beyond the end
					//of our list, we need to refresh the classes
					if (defectTypeId >= autoClassHashTable.getHashTableSize()) {
						DefectType.initializeAutoDefectTypesFromDB();
						Log.out(1, "New defectype " + newDefType + " found, which is not in the KT9X database");
					} else {
						Log.out(1, "Defect Type Name " + newDefType);
						Log.out(1, "Changing existing auto defect classification is not allowed.");
					}
				}
			}
		}

		// note whether any defect carries images
		for (int i = 0; i < defectListVector.size(); i++) {
			// The flag is only ever set to true here, never reset. break leaves only the inner
			// loop, so the remaining lists are still scanned.
			DefectList dl = (DefectList) defectListVector.get(i);
			Vector defectVector = dl.getDefectVector();
			for (int j = 0; j < defectVector.size(); j++) {
				SLXDefect slxDefect = (SLXDefect) defectVector.elementAt(j);
				if (slxDefect.isDefectImagesPresent() == true) {
					defectImagesPresent = true;
					break;
				}
			}
		}

		// Parameters are written only when non-empty. A failure there, such as a non-numeric
		// DEFECT_COUNT, is logged and swallowed, so addToDB still returns normally after the
		// T_SLX_IR rows are written.
		if (this.getParameters() != null && this.getParameters().length() != 0)
			//parameters updates
			{
			PreparedStatement prepStmtParam = null;
			try {
				prepStmtParam = this.addToDBParameters(c, commit, this.getFmId());
				Log.out(1, "addToDBParameters SQL: " + prepStmtParam.toString());
			} catch (Exception e) {
				Log.out(1, "addToDBParameters fails: " + e.getMessage());
			} finally {
				if (prepStmtParam != null) prepStmtParam.close();
			}
		}
	}

	/**
	 * Returns false for a negative class id and true otherwise. Any exception from the lookup,
	 * including an unknown name, is rethrown as InvalidDefectClassException.
	 */
	private boolean getAutoClassId( final StringIntHashHelper autoClassHashTable,
			final String newAutoType) throws InvalidDefectClassException, Exception {
		//if I can't find the element it will throw an InvalidDefectClassException!
		try {
			if (autoClassHashTable.get(newAutoType) < 0) return false;
		} catch (Exception exception) {
			throw new InvalidDefectClassException("Invalid defect class name " + newAutoType);
		}
		return true;
	}

	public void updateDefectClassification(final Connection c) throws Exception {
		//update defects 
		for (int i = 0; i < defectListVector.size(); i++) {
			DefectList dl = (DefectList) defectListVector.elementAt(i);
			dl.updateDefectClassification(c);
		}
	}

	public void updateUserDefectClassificationInExistingDatabase(final Connection c) throws Exception {
		//update defects 
		int baseId = 0;
		for (int i = 0; i < defectListVector.size(); i++) {
			DefectList dl = (DefectList) defectListVector.elementAt(i);
			dl.updateUserDefectClassificationInExistingDatabase(c, this.getFmId(), baseId);
			// baseId is the running count of defects in the earlier lists; lists of 3 and 5
			// defects get bases 0 and 3.
			baseId += dl.getDefectCount();
		}
	}

	public void updateReviewEndedTimestampInExistingDatabase(final Connection c) throws Exception {
		// Updates the review-ended time in T_SL3_IR, matched by FM_ID.
		DBUpdate stmt = new DBUpdate("T_SL3_IR");
		Calendar calendar = Calendar.getInstance();
		java.util.Date date = this.reviewEnded.asJavaUtilDate();
		calendar.setTime(date);
		stmt.addCol("IR_REVIEW_ENDED_DATE_TIME", calendar);
		stmt.addWhere("FM_ID", this.getFmId());
		stmt.execute(c);
	}

	private PreparedStatement addToDBNumClassification(final Connection c, final boolean commit, final int nc,
			PreparedStatement prepStmtNC, final int inspRepId) throws Exception {
		//write one classification string to the database
		int tmp = KTUtil.getNextVal(c, "S_SLX_IR_CLASS_STRINGS");
		if (prepStmtNC == null) {
			prepStmtNC = c.prepareStatement("INSERT INTO " + "T_SLX_IR_CLASS_STRINGS(CLASSIFICATION_ID, "
					+ "CLASSIFICATION, IR_ID " + ") VALUES(?, ?, ?)");
		}
		int i = 1;

		prepStmtNC.setInt(i++, tmp);
		prepStmtNC.setString(i++, classificationsArray[nc]);
		prepStmtNC.setInt(i++, inspRepId);
		prepStmtNC.executeUpdate();

		if (commit) {
			c.commit();
		}
		return prepStmtNC;
	}

	public PreparedStatement addToDBParameters(Connection c, final boolean commit, final int fm_id)
				throws Exception {
		
		// PM_ID comes from the sequence. Absent parameters default to "0" for DEFECT_COUNT and ""
		// for the rest.
		int tmp = KTUtil.getNextVal(c, "S_SLX_IR_PARAMETERS");

		//Parse the string
		ParametersUtil pU = new ParametersUtil();
		pU.parseXMLAfterClear(getParameters());
				
		PreparedStatement prepStmtNC = 
			c.prepareStatement("INSERT INTO " +
				"T_SLX_IR_PARAMETERS(PM_ID, FM_ID, DEFECT_COUNT, " +
				"ALGO_TEMPLATE, SWATH_INFO, DEFECT_CLASSIFIED_PERCENT, " +
				"INSP_MODE, INSP_DUARATION,PLATE_TYPE, SLGOLD_MODE) " +
				"VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		
		int i = 1;

		//1
		prepStmtNC.setInt(i++, tmp);
		//2
		prepStmtNC.setInt(i++, fm_id);
		//3
		prepStmtNC.setInt(i++, Integer.parseInt(pU.getParameter
				(ParametersUtil.ParamName.DEFECT_COUNT.getStrName(), "0")));
		//4
		prepStmtNC.setString(i++, pU.getParameter
				(ParametersUtil.ParamName.ALGO_TEMPLATE.getStrName(), ""));
		//5
		prepStmtNC.setString(i++, pU.getParameter
				(ParametersUtil.ParamName.SWATH_INFO.getStrName(), ""));
		//6
		prepStmtNC.setString(i++, pU.getParameter
				(ParametersUtil.ParamName.DEFECT_CLASS_INFO.getStrName(), ""));
		//7
		prepStmtNC.setString(i++, pU.getParameter
				(ParametersUtil.ParamName.INSP_MODE.getStrName(), ""));
		//8
		prepStmtNC.setString(i++, pU.getParameter
				(ParametersUtil.ParamName.INSP_DURATION.getStrName(), ""));
		//9
		prepStmtNC.setString(i++, pU.getParameter
				(ParametersUtil.ParamName.PLATE_TYPE.getStrName(), ""));
		//10
		prepStmtNC.setString(i++, pU.getParameter
				(ParametersUtil.ParamName.SLGOLD_MODE.getStrName(), ""));
		
		prepStmtNC.executeUpdate();

		if (commit) {
			c.commit();
		}
		// The caller must close the returned statement.
		return prepStmtNC;
	}

	/**
	 * The base fields are loaded first. When no T_SLX_IR row exists for the id, only those base
	 * fields are set.
	 */
	public void initializeFromDB(final Connection c, final int inspRepId, final boolean getDefects) throws Exception {
		super.initializeFromDB(c, inspRepId, getDefects);

		Statement statement = null;
		ResultSet resultSet = null;
		String queryString = null;
		try {
			statement = c.createStatement();

			queryString = "SELECT * FROM T_SLX_IR WHERE IR_ID = " + inspRepId;
			resultSet = statement.executeQuery(queryString);
			if (resultSet.next()) {
				initializeFromResultSet(c, resultSet, getDefects);
			}
		}
		//close all resources..
		finally {
			if (statement != null) statement.close();
			if (resultSet != null) resultSet.close();
		}
	}

}

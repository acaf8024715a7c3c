package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.Log;
import com.seltetra.klara.common.objlayercommon.InspectionReport;
import java.io.DataInputStream;
import java.io.File;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Vector;

public class Inspection extends InspectionReport implements Serializable {

	private int kla9xStatus1;
	private int kla9xStatus2;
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
	private int totalSwaths;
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

	private Recipe recipe;

	private Vector defectListVector;

	public boolean defectImagesPresent = false;

	/**
	 * Writes this report's T_FILE_MASTER row in one of three ways. With fmId 0 the ids come from
	 * sequences. With an fmId and "n" the row is inserted under that id. Otherwise the existing
	 * row is updated. Every path leaves fmId and ppId set on both this object and the recipe.
	 */
	private void kla90InsertHeaderIR(Connection connection,
			 String storagePath,String newOrUpdate) throws Exception {

		// The break below leaves only the inner loop; the outer loop still walks the remaining
		// lists. The flag is only ever set to true here, never cleared.
		for (int i = 0; i < defectListVector.size(); i++) {
			DefectList dl = (DefectList) defectListVector.get(i);
			Vector defectVector = dl.getDefectVector();
			for (int j = 0; j < defectVector.size(); j++) {
				SLXDefect slxDefect = (SLXDefect) defectVector.elementAt(j);
				if (slxDefect.isDefectImagesPresent()) {
					defectImagesPresent = true;
					break;
				}
			}
		}

		String query = null;
		boolean alignImagePresent = false;
		PlateAlignment plateAlignment = recipe.getPlateAlignment();
		if (plateAlignment.getImagesArray().length > 0) {

			Image[][] alignImgArr = 
							plateAlignment.getImagesArray();

			for (int i=0;i<alignImgArr.length;i++)  {

				// Only columns 0 and 1 of each row are checked, so every row must hold at least
				// two entries.
				for (int j=0;j<2;j++) {
					Image image = alignImgArr[i][j];

					if (image != null && image.getHeight() > 0) {
						alignImagePresent = true;
						break;
					}
				}

				if (alignImagePresent) break;
			}
		}

		// File.length() gives 0 for a missing file, never -1, so the size is never bound as NULL.
		File file = new File(storagePath);
		long fileSize = file.length();
		int fmId = getFmId();

        ResultSet resultSet = null;
        Statement statement = null;
		// fmId 0 means the header carried no id, so the sequence supplies one.
		if(fmId == 0){

		 	// We are inserting the new file to t_file_master
			query = "INSERT INTO T_FILE_MASTER"
				+ "( FM_ID, FILE_TYPE, SYSTEM_NAME, STORAGE_PATH, INSERTED_DATE_TIME, FM_FILE_SIZE, IMAGES_IMPORTED, ALIGNMENT_IMAGES_IMPORTED, PP_ID, SET_NAME, MACHINE_TYPE, SYSTEM_TYPE_ENUM, STEPPER_TYPE_ENUM, TOTAL_DEFECT_COUNT, PLATE_TYPE_ENUM, PLATE_SIZE_ENUM, EXTENSION_NAME, INSPECTION_START_DATETIME, STORE_STATUS_ENUM, VERSION, REVIEW_ENDED_DATETIME, BARCODE ) VALUES"
				+ "( fm_id.nextval, ?, ?, ?, sysdate, ?, ?, ?, S_PROC_PGM_KLARA.nextval, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
			try {
	
				// Creating a prepared statement object
				PreparedStatement stmt = connection.prepareStatement(query);
	
				// Parameter indexes must follow the placeholder order; this insert has 19, the
				// next one 20 because FM_ID comes first.
				checkNullAndAdd(stmt, 1, getFileType());	
				checkNullAndAdd(stmt, 2, getSystem());
				checkNullAndAdd(stmt, 3, storagePath);
				checkNullAndAdd(stmt, 4, fileSize);
				// "U" rather than "N" is stored when no images were found.
				checkNullAndAdd(stmt, 5, defectImagesPresent?"Y":"U");
				checkNullAndAdd(stmt, 6, alignImagePresent?"Y":"U");
				checkNullAndAdd(stmt, 7, getSetName());
				checkNullAndAdd(stmt, 8, getMachineType());
				checkNullAndAdd(stmt, 9, getSystemType());
				checkNullAndAdd(stmt, 10, getStepperType());
				checkNullAndAdd(stmt, 11, getDefectCount());
				checkNullAndAdd(stmt, 12, getRecipe().getPlateType());
				checkNullAndAdd(stmt, 13, getRecipe().getPlateSize());
				checkNullAndAdd(stmt, 14, getExtensionName());
				checkNullAndAdd(stmt, 15, getInspectionStarted().asJavaUtilDate());
				// Store status is always written as 1.
				checkNullAndAdd(stmt, 16, 1 );
				checkNullAndAdd(stmt, 17, getIRVersion());
				checkNullAndAdd(stmt, 18, getReviewEnded().asJavaUtilDate());
				checkNullAndAdd(stmt, 19, getBarcode());
				
	
				int result = stmt.executeUpdate();
				stmt.close();
	
				if (result > 0) {
					statement = null;
					resultSet = null;
					// We are Inserting Successfully.
					query = "select fm_id.currval FROM DUAL";
					statement = connection.createStatement();
					resultSet = statement.executeQuery(query);
	
					while (resultSet.next()) {
						int newFmId=resultSet.getInt(1);
						setFmId(newFmId);
						getRecipe().setFmId(newFmId);
					}
	
					query = "select S_PROC_PGM_KLARA.currval FROM DUAL";
					statement = connection.createStatement();
					resultSet = statement.executeQuery(query);
	
					while (resultSet.next()) {
						int ppId=resultSet.getInt(1);
						setPpId(ppId);
						getRecipe().setId(ppId);
					}
	
				} else {
					throw new Exception("Inserting into T_FILE_MASTER failed");
				}
	
			} catch (Exception e) {
				throw e;
			}finally {
				if (resultSet != null)
					resultSet.close();
				if (statement != null)
					statement.close();
			}
		}
		else if(fmId != 0 && newOrUpdate.equalsIgnoreCase("n")){
			// We have a fm id, but it is the first time we are using this fm id,
			// so the record is inserted with this value.

			query = "INSERT INTO T_FILE_MASTER"
					+ "( FM_ID, FILE_TYPE, SYSTEM_NAME, STORAGE_PATH, INSERTED_DATE_TIME, FM_FILE_SIZE, IMAGES_IMPORTED, ALIGNMENT_IMAGES_IMPORTED, PP_ID, SET_NAME, MACHINE_TYPE, SYSTEM_TYPE_ENUM, STEPPER_TYPE_ENUM, TOTAL_DEFECT_COUNT, PLATE_TYPE_ENUM, PLATE_SIZE_ENUM, EXTENSION_NAME, INSPECTION_START_DATETIME, STORE_STATUS_ENUM, VERSION, REVIEW_ENDED_DATETIME, BARCODE ) VALUES"
					+ "( ?, ?, ?, ?, sysdate, ?, ?, ?, S_PROC_PGM_KLARA.nextval, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
			try {
				
				// Creating a prepared statement object
				PreparedStatement stmt = connection.prepareStatement(query);
				
				checkNullAndAdd(stmt, 1, fmId);
				checkNullAndAdd(stmt, 2, getFileType());	
				checkNullAndAdd(stmt, 3, getSystem());
				checkNullAndAdd(stmt, 4, storagePath);
				checkNullAndAdd(stmt, 5, fileSize);
				checkNullAndAdd(stmt, 6, defectImagesPresent?"Y":"U");
				checkNullAndAdd(stmt, 7, alignImagePresent?"Y":"U");
				checkNullAndAdd(stmt, 8, getSetName());
				checkNullAndAdd(stmt, 9, getMachineType());
				checkNullAndAdd(stmt, 10, getSystemType());
				checkNullAndAdd(stmt, 11, getStepperType());
				checkNullAndAdd(stmt, 12, getDefectCount());
				checkNullAndAdd(stmt, 13, getRecipe().getPlateType());
				checkNullAndAdd(stmt, 14, getRecipe().getPlateSize());
				checkNullAndAdd(stmt, 15, getExtensionName());
				checkNullAndAdd(stmt, 16, getInspectionStarted().asJavaUtilDate());
				checkNullAndAdd(stmt, 17, 1 );
				checkNullAndAdd(stmt, 18, getIRVersion());
				checkNullAndAdd(stmt, 19, getReviewEnded().asJavaUtilDate());
				checkNullAndAdd(stmt, 20, getBarcode());
				
				
				int result = stmt.executeUpdate();
				stmt.close();
					
				if (result > 0) {
					statement = null;
					resultSet = null;
					// We are Inserting Successfully.
					getRecipe().setFmId(fmId);

					query = "select S_PROC_PGM_KLARA.currval FROM DUAL";
					statement = connection.createStatement();
					resultSet = statement.executeQuery(query);
					
					while (resultSet.next()) {
						int ppId=resultSet.getInt(1);
						setPpId(ppId);
						getRecipe().setId(ppId);
					}
						
				} else {
					throw new Exception("Inserting into T_FILE_MASTER failed");
				}
					
			} catch (Exception e) {
				throw e;
			}finally {
				if (resultSet != null)
					resultSet.close();
				if (statement != null)
					statement.close();
			}
		}
		else {
			// Only storage, size, image flags, dates, status and version are refreshed; set name,
			// barcode and PP_ID are kept.
			query = "UPDATE t_file_master SET "
				  + "CHECK_IN_OUT_FLAG = 0"
				  + "	, ARCHIVE_FLAG = 0, STORAGE_PATH = ?, INSERTED_DATE_TIME = sysdate"
				  + ", DELETED_FROM_REPOS = 0, FM_FILE_SIZE = ?, IMAGES_IMPORTED = ?, ALIGNMENT_IMAGES_IMPORTED = ?"
				  + ", INSPECTION_START_DATETIME = ?, STORE_STATUS_ENUM = ?, VERSION = ?, REVIEW_ENDED_DATETIME = ? WHERE FM_ID = ?";
			
			try {
				// Creating a prepared statement object
				PreparedStatement stmt = connection.prepareStatement(query);
				
				checkNullAndAdd(stmt, 1, storagePath);
				checkNullAndAdd(stmt, 2, fileSize);
				checkNullAndAdd(stmt, 3, defectImagesPresent?"Y":"U");
				checkNullAndAdd(stmt, 4, alignImagePresent?"Y":"U");
				checkNullAndAdd(stmt, 5, getInspectionStarted().asJavaUtilDate());
				checkNullAndAdd(stmt, 6, 1 );
				checkNullAndAdd(stmt, 7, getIRVersion());
				checkNullAndAdd(stmt, 8, getReviewEnded().asJavaUtilDate());
				checkNullAndAdd(stmt, 9, fmId);
				
				int result = stmt.executeUpdate();
				stmt.close();
	
				
				if (result > 0) {
					
					// Updated successfully; the old process program rows are removed.
					query = "DELETE from t_process_program_klara where fm_id = "+fmId;
					
					// Creating a prepared statement object
					stmt = connection.prepareStatement(query);
					
					result = stmt.executeUpdate();
					stmt.close();
					if(result<=0){
						throw new Exception("Delete from t_process_program_klara failed");
					}
					else {
						setFmId(fmId);
						getRecipe().setFmId(fmId);
						
						// PP_ID is not changed by the update, so it is read back from the row.
						query = "select PP_ID FROM T_FILE_MASTER where FM_ID="+fmId;
						statement = connection.createStatement();
						resultSet = statement.executeQuery(query);
						
						while (resultSet.next()) {
							int ppId=resultSet.getInt(1);
							setPpId(ppId);
							getRecipe().setId(ppId);
						}	
					}
						
				} else {
					throw new Exception("Update T_FILE_MASTER failed");
				}
	
			} catch (Exception e) {
				throw e;
			}finally {
				if (resultSet != null)
					resultSet.close();
				if (statement != null)
					statement.close();
			}
		}
	}


	/**
	 * Each overload binds one value and maps its "missing" marker to SQL NULL.
	 */
	public void checkNullAndAdd(PreparedStatement stmt, int counter, String param) throws Exception {
		if (param == null)
			stmt.setNull(counter, java.sql.Types.VARCHAR);
		else
			stmt.setString(counter,param);
	}
	
	/**
	 * -1 is the missing marker, so a real value of -1 can never be stored.
	 */
	public void checkNullAndAdd(PreparedStatement stmt, int counter, int param) throws Exception {
		if (param == -1)
			stmt.setNull(counter, java.sql.Types.INTEGER);
		else
			stmt.setInt(counter,param);
	}

	public void checkNullAndAdd(PreparedStatement stmt, int counter,long param) throws Exception {
		if (param == -1)
			stmt.setNull(counter, java.sql.Types.BIGINT);
		else
			stmt.setLong(counter,param);
	}

	public void checkNullAndAdd(PreparedStatement stmt, int counter, java.util.Date  param) throws Exception {
		if (param == null)
			stmt.setNull(counter, java.sql.Types.DATE);
		else
			stmt.setTimestamp(counter, new Timestamp(param.getTime()));
	}
	
	/**
	 * getIRVersion() must already be set. Reads must follow the file layout exactly, since each
	 * one advances the stream.
	 */
	public void read6xxIrHeader (DataInputStream dis) throws Exception {

		setMachineType((short)7);
		setFileType("6XX_IR");

		setFmId(dis.readInt()); // Get and store the unique id

		kla9xStatus1=dis.readInt();
		kla9xStatus2=dis.readInt();

		setSetName( KTUtil.byteReader(dis) );
		setExtensionName  (	KTUtil.byteReader(dis) );

		setBarcode(KTUtil.byteReader(dis)); 
		// The writer version field exists only from IR version 206.
		if (getIRVersion() >= 206) {
			setIrWriterVersion( KTUtil.byteReader(dis) );
		}

		setSystem(KTUtil.byteReader(dis));

		// From version 600 the system type is fixed at 9. The stored int is still read, only to
		// log it, to keep the stream aligned.
		if (getIRVersion() >= 600) {
			setSystemType((short)9);
			Log.out(1,"U2 system type  = "
				+ dis.readInt());
		}
		else {
			setSystemType((short)dis.readInt());
		}

		minVersion = dis.readInt();
		barcodeOrientation = dis.readInt();

		stepperType=dis.readInt();
		copyCount      = dis.readInt();

		baseInspection  = dis.readInt();
		// The header must be followed by a "<Status>" tag, or the file is rejected.
		String tag = KTUtil.byteReader(dis);
		if (tag.equals("<Status>")){
			updateInspectionStatus(dis);
		}
		else {
			throw new Exception(" Not a valid 6XX IR");
		}
	}

	/**
	 * Reads the header of IR versions before the 6XX layout; getIRVersion() must already be set.
	 */
	public void readpre6xxHeader (DataInputStream dis) throws Exception {

		// File type and machine type follow from the IR version
		if (getIRVersion() < 100) {
			setFileType("SL3_IR");
		}
		else if (getIRVersion() < 210) {
			setFileType("SLF_IR");
		}

		if (getIRVersion() >= 210) {
			setMachineType((short)5);
			setFileType("TeraScan_IR");
		}

		if (getIRVersion() >= 600) {
			setMachineType((short)7);
			setFileType("6XX_IR");
		}

		setFmId(dis.readInt()); // Get and store the unique id

		kla9xStatus1=dis.readInt();
		kla9xStatus2=dis.readInt();

		setSetName( KTUtil.byteReader(dis) );
		setExtensionName  (	KTUtil.byteReader(dis) );

		setBarcode(KTUtil.byteReader(dis)); 
		if (getIRVersion() >= 206) {
			setIrWriterVersion( KTUtil.byteReader(dis) );
		}

		setSystem(KTUtil.byteReader(dis));

		// Versions below 101 carry no system type or minimum version, so minVersion falls back to
		// the IR version.
		if (getIRVersion() >=101) {
			setSystemType((short)dis.readInt());
			minVersion = dis.readInt();
		}
		else {
			setSystemType((short)0);
			minVersion=getIRVersion();
		}

		barcodeOrientation = dis.readInt();

		stepperType=dis.readInt();
		copyCount      = dis.readInt();
		jobState       = dis.readInt();
		systemState    = dis.readInt();
		storeState     = dis.readInt();
		plateState     = dis.readInt();
		startSwath     = dis.readInt();
		swathsInspected= dis.readInt();
		lastSurfaceInspected      = dis.readInt();	
		// Total swaths is present only from version 328.
		if (getIRVersion() >= 328) {
			totalSwaths= dis.readInt();
		}
		baseInspection = dis.readInt();
		// Each Date consumes its own bytes from the stream, so their order is fixed.
		jobCreation      = new Date(dis);
		// The GMT offset is present only in versions 4 and 5 exactly.
		if (getIRVersion() == 4 || getIRVersion() == 5 ) {
			creationGmtOffset     = dis.readInt();
		}
		setupStarted      = new Date(dis);
		setupEnded       = new Date(dis);
		inspectionStarted    = new Date(dis);
		inspectionEnded      = new Date(dis);
		reviewStarted        = new Date(dis);
		reviewEnded          = new Date(dis);
		dataStored           = new Date(dis);

		// The report's inspection timestamp comes from inspectionStarted at millisecond precision.
		Timestamp inspTimestamp = KTUtil.
			toTimestamp(inspectionStarted.getTimeWithMillisecondPrecision());
		super.setInspectionTimestamp(KTUtil.toCalendar(inspTimestamp));
	}
}

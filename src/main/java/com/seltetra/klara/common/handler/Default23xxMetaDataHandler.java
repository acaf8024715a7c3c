/*
 * Records meta data for a parsed file name as a row in T_FILE_MASTER and then hands that data to a
 * follow-on handler. handleFileMetaData fills a FileMetaData from the parser, resolves FM_ID and
 * PP_ID through lookups or KTUtil.getNextVal, and writes the row through an updatable result set,
 * either updating it or inserting it. It then calls the IR handler for file types 2 and 4 or the
 * PP handler for types 1 and 3. handleAssociatedFiles lists sibling files for types 3 and 4,
 * points the shared parser at each one in turn and runs handleFileMetaData for it. The fields
 * fileNameParser, fMId, ppId, defectCount and storeStatusEnum carry state between these calls, so
 * the parent file must be handled before its associated files.
 */
package com.seltetra.klara.common.handler;

import com.seltetra.klara.common.objlayercommon.InspectionReport;
import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.ParseKLAFilename;
import com.seltetra.klara.common.objlayerall.FileMetaData;
import com.seltetra.klara.common.objlayerall.StoreStatus;
import com.seltetra.klara.common23xx.FileType23xx;

import java.io.File;
import java.io.FileFilter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.sql.Timestamp;

import org.apache.log4j.Logger;

public class Default23xxMetaDataHandler {

	/**
	 * Static cache of the T_FILE_MASTER column list shared by every instance; getColumns fills it
	 * once, from table metadata or from the fallback list, and never refreshes it.
	 */
	private static String columnNames = null;
	private static final Logger logger = Logger
			.getLogger(Default23xxMetaDataHandler.class);
	private Connection connection = null;
	protected ParseKLAFilename fileNameParser = null;
	protected int fMId = 0;
	protected int ppId = 0;
	/**
	 * Holds -1 until a handled FM_ID matches an existing row; an insert does not reset it, so it
	 * keeps the value read for the most recent existing row across calls.
	 */
	protected int storeStatusEnum = -1;
	/**
	 * Copied from the last handled meta data and passed on to each associated file in
	 * handleAssociatedFiles.
	 */
	protected int defectCount = 0;

	public Default23xxMetaDataHandler(Connection connection, String fileName) {
		// A null file name is replaced by an empty string before parsing.
		this(connection, new ParseKLAFilename(fileName == null ? "" : fileName));
	}

	public Default23xxMetaDataHandler(Connection connection,
			ParseKLAFilename fileNameParser) {
		this.connection = connection;
		setFileNameParser(fileNameParser);
	}

	/**
	 * Replaces the shared parser; every isRequestFor check and every resolve query reads it, so
	 * this switches which file the handler works on.
	 */
	public void setFileName(String fileName) {
		setFileNameParser(new ParseKLAFilename(fileName == null ? "" : fileName));
	}

	public void setFileNameParser(ParseKLAFilename fileNameParser) {
		this.fileNameParser = fileNameParser;
	}

	public Connection getConnection() {
		return connection;
	}

	public ParseKLAFilename getFileNameParser() {
		return fileNameParser;
	}

	public int getFMId() {
		return fMId;
	}

	public int getPpId() {
		return ppId;
	}

	/**
	 * Handles the files associated with the current file. For each associated
	 * file the method looks up its fm_id (if a record already exists) and then
	 * stores its meta data with the current file as parent.
	 * 
	 * "select FM_ID from T_FILE_MASTER where STORAGE_PATH=?"
	 * 
	 * @throws Exception
	 */
	public void handleAssociatedFiles() throws Exception {

		// Only file types 3 and 4 return files here; any other type gives null and the method
		// returns at once.
		File associatedFiles[] = getAssiciateFiles();

		if (associatedFiles == null || associatedFiles.length <= 0) {
			return;
		}

		FileMetaData associatedFile = null;

		String query = "select FM_ID from T_FILE_MASTER where STORAGE_PATH=?";
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String fileName = null;

		for (int i = 0; i < associatedFiles.length; i++) {
			fileName = associatedFiles[i].getAbsolutePath();

			System.out.println(fileName);

			int assFmId = 0;
			try {
				// A statement is prepared and closed once per associated file, so a failure on one
				// file leaves nothing open for the next.
				pstmt = getConnection().prepareStatement(query);
				pstmt.setString(1, fileName);

				rs = pstmt.executeQuery();

				// When no row has this storage path, assFmId stays 0 and handleFileMetaData must
				// resolve or allocate the id itself.
				if (rs.next()) {
					/*
					 * Associated files record exists-- reuse its FM_ID.
					 */
					assFmId = rs.getInt(1);
				}

				pstmt.close();
				pstmt = null;

				rs.close();
				rs = null;

				// After this call the is-request checks in handleFileMetaData see the associated
				// file's type, and the parser is left pointing at the last file in the list.
				setFileName(fileName);
				associatedFile = new FileMetaData();
				associatedFile.setFmId(assFmId);
				// ppId, defectCount and getFMId are instance fields that each handleFileMetaData
				// call overwrites. For associated file types, setDataFromFileParser then resets
				// FmId to 0 and takes ParentFmId from the parsed idNum.
				associatedFile.setPpId(ppId);
				associatedFile.setDefectCount(defectCount);
				associatedFile.setParentFmId(getFMId());

				handleFileMetaData(associatedFile);

			} catch (Exception exp) {
				exp.printStackTrace();
				logger.error(exp);
			} finally {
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
	}

	public void handleFileMetaData(FileMetaData fileMetaData) throws Exception {
		// Selects every known column for one FM_ID so the same result set can be updated in place
		// or used to insert a new row.
		String query = "select " + getColumns() + " from " + "T_FILE_MASTER" + " where FM_ID = ?";

		// This must run first, because the FM_ID, parent and type checks below read what it copies
		// from the parser.
		setDataFromFileParser(fileMetaData);

		PreparedStatement pstmt = null;
		ResultSet rs = null;
		boolean isRecordExists = false;

		try {
			// An id of zero or less means the file name gave no usable id, so one is looked up or
			// allocated.
			if (fileMetaData.getFmId() <= 0) {
				fileMetaData.setFmId(resolveFMId());
			}

			if (isRequestForAssociatedFile()) {
				resolveParentInformation(fileMetaData);
			}

			// The statement is scroll sensitive and updatable because the row is written back
			// through this result set rather than by a separate UPDATE or INSERT.
			pstmt = getConnection().prepareStatement(query,
					ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);

			pstmt.setInt(1, fileMetaData.getFmId());
			rs = pstmt.executeQuery();

			if (rs.next()) {
				isRecordExists = true;

				// The stored status is kept so that updateResultSet can leave a PHASE_2_COMPLETE
				// row unchanged.
				storeStatusEnum = rs.getInt("STORE_STATUS_ENUM");
				logger.debug(fileMetaData.getStoragePath()
						+ " store Status Enum " + storeStatusEnum);

				// Re-positions the cursor on the single fetched row before the column updates are
				// applied.
				rs.absolute(1);
			} else {
				// With no existing row, the cursor moves to the insert buffer and FM_ID is set
				// before the other columns.
				rs.moveToInsertRow();
				rs.updateInt("FM_ID", fileMetaData.getFmId());
			}

			fMId = fileMetaData.getFmId();
			ppId = fileMetaData.getPpId();

			// A zero PP_ID is resolved from the setup record. The result is stored both in the
			// field and in the meta data so that updateResultSet writes it.
			if (ppId == 0) {
				fileMetaData.setPpId(ppId = resolvePPID());
			}

			defectCount = fileMetaData.getDefectCount();
			updateResultSet(rs, fileMetaData);

			System.out.println("FM_ID :" + fMId + " PP_ID:" + ppId);

			// The isRecordExists flag decides between updateRow and insertRow, because the cursor
			// is either on a real row or on the insert row.
			if (isRecordExists) {
				rs.updateRow();
			} else {
				rs.insertRow();
			}

			/**
			 * Update the result set "files meta data table" and then invoke
			 * the IR or PP handler
			 */

			if (isRequestForIR()) {
				InspectionReportKlara23xxHandler irHandler = new InspectionReportKlara23xxHandler(
						getConnection());
				irHandler.handleData(fileMetaData);
			} else if (isRequestForPP()) {
				ProcessProgram23XXHandler ppHandler = new ProcessProgram23XXHandler(
						getConnection());
				ppHandler.handleData(fileMetaData);
			}
		} finally {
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

	private void resolveParentInformation(FileMetaData fileMetaData)
			throws Exception {
		// For types 7 and 12 the parent is the matching setup record. For types 5, 6, 8 and 13, PP
		// id, defect count and import flags are copied from the parent row.
		if (isRequestForPPAssociatedFile()) {
			fileMetaData.setParentFmId(resolvePPFMId());
		} else if (isRequestForIRAssociatedFile()) {
			resolveParentIRInformation(fileMetaData);
		}
	}

	/**
	 * get the IR information like 'DefectCount', 'PpId', 'Images_Imported' and
	 * 'AlignmentImages_Imported'
	 * 
	 * @param fileMetaData
	 * @throws Exception
	 */
	private void resolveParentIRInformation(FileMetaData fileMetaData)
			throws Exception {
		String query = "select * from " + "T_FILE_MASTER" + " Where FM_ID = ?";
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {
			pstmt = getConnection().prepareStatement(query);
			// The parent id was set earlier by setDataFromFileParser from the parsed idNum.
			pstmt.setInt(1, fileMetaData.getParentFmId());
			rs = pstmt.executeQuery();

			String importStatus = null;

			// When no parent row exists, the meta data keeps the values it already had.
			if (rs.next()) {

				fileMetaData.setPpId(rs.getInt("PP_ID"));
				fileMetaData.setDefectCount(rs.getInt("TOTAL_DEFECT_COUNT"));
				importStatus = rs.getString("IMAGES_IMPORTED");

				// Only "Y", in any case, counts as imported; null or any other text gives false.
				if ("Y".equalsIgnoreCase(importStatus)) {
					fileMetaData.setImages_imported(true);
				} else {
					fileMetaData.setImages_imported(false);
				}

				importStatus = rs.getString("ALIGNMENT_IMAGES_IMPORTED");

				if ("Y".equalsIgnoreCase(importStatus)) {
					fileMetaData.setAlignmentImagesImported(true);
				} else {
					fileMetaData.setAlignmentImagesImported(false);
				}
			}
		} finally {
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

	/**
	 * Fetch the pp id from file master on the basie of set name, level name ,
	 * revision and program name. If pp id is not available from file table then
	 * invoke the "getNextVal" with "s_proc_pgm_klara" sequence name.
	 * 
	 * @throws Exception
	 */
	private int resolvePPID() throws Exception {

		int resolvedPpId = 0;

		StringBuffer queryString = new StringBuffer();

		queryString.append("select ");
		queryString.append("PP_ID");
		queryString.append(" from ");
		queryString.append("T_FILE_MASTER");
		queryString.append(" where ");

		// Parameters are bound by position: type, set, level, revision and, only when a program
		// name is present, program as the fifth.
		queryString.append("FILE_TYPE= ? and ");

		queryString.append("SET_NAME = ? and ");
		queryString.append("LEVEL_NAME = ? and ");
		queryString.append("PROGRAM_REVISION = ? ");

		if (hasValue(fileNameParser.program)) {
			queryString.append(" and PROGRAM_NAME = ? ");
		}

		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {
			pstmt = getConnection().prepareStatement(queryString.toString());
			// Compares getMachineType with InspectionReport.TWO_XX to choose the SETUP_200 key,
			// otherwise the SETUP_300 key, so that only setup records of the file's series match.
			pstmt.setString(1,
					((getMachineType() == InspectionReport.TWO_XX) ? FileType23xx.SETUP_200
							: FileType23xx.SETUP_300).getKey());
			pstmt.setString(2, fileNameParser.setName);
			pstmt.setString(3, fileNameParser.lvlName);
			// The revision must be blank, "_e_" or numeric here, otherwise parseInt throws
			// NumberFormatException.
			pstmt.setInt(4, hasValue(fileNameParser.revision)
					&& !"_e_".equalsIgnoreCase(fileNameParser.revision) ? Integer
					.parseInt(fileNameParser.revision) : 0);

			if (hasValue(fileNameParser.program)) {
				pstmt.setString(5, fileNameParser.program);
			}

			rs = pstmt.executeQuery();

			// If several records match, only the first returned PP_ID is used.
			if (rs.next()) {
				resolvedPpId = rs.getInt(1);
			}

			rs.close();
			pstmt.close();

			rs = null;
			pstmt = null;

			// A new sequence value is drawn only for PP types 1 and 3; any other type keeps 0 when
			// no setup record matches.
			if ((resolvedPpId == 0) && isRequestForPP()) {
				resolvedPpId = KTUtil.getNextVal(getConnection(),
						"s_proc_pgm_klara");
			}
		} finally {
			if (rs != null) {
				rs.close();
				rs = null;
			}

			if (pstmt != null) {
				pstmt.close();
				pstmt = null;
			}
		}

		return resolvedPpId;
	}

	/**
	 * Blank or whitespace-only strings count as no value, the same as null.
	 */
	private boolean hasValue(String data) {
		return (data != null && data.trim().length() > 0);
	}

	/**
	 * The first call queries table metadata and caches the column names. Any exception there
	 * caches the fixed list below instead, and later calls return the cached text without touching
	 * the connection.
	 */
	public synchronized String getColumns() {
		String columns = "FM_ID, FILE_TYPE, SYSTEM_NAME, CHECK_IN_OUT_FLAG, ARCHIVE_FLAG, "
				+ "STORAGE_PATH, INSERTED_DATE_TIME, DELETED_FROM_REPOS, ALT_FILE_TYPE,"
				+ " FM_FILE_SIZE, IMAGES_IMPORTED, ALIGNMENT_IMAGES_IMPORTED, KLARA_ID, "
				+ "PP_ID, PARENT_FM_ID, MACHINE_TYPE, SET_NAME, LEVEL_NAME, "
				+ "PROGRAM_NAME, PROGRAM_REVISION, EXTENSION_NAME, INSPECTION_START_DATETIME, "
				+ "SYSTEM_TYPE_ENUM, STORE_STATUS_ENUM, VERSION, STEPPER_TYPE_ENUM, TOTAL_DEFECT_COUNT,"
				+ " REV_ENDED_SECONDS, REV_ENDED_MICRO_SECONDS, GMT_OFFSET, GMT_OFFSET_REV,"
				+ " PLATE_TYPE_ENUM, PLATE_SIZE_ENUM, REVIEW_ENDED_DATETIME,"
				+ " BARCODE";

		String temp = "";
		String delim = "";
		if (columnNames == null) {

			Statement stmt = null;
			ResultSet rs = null;
			ResultSetMetaData rsmt = null;
			try {
				// One row is enough here, because only the result set metadata is read, not the
				// data.
				String query = "select * from T_FILE_MASTER where rownum =1";
				stmt = getConnection().createStatement();
				rs = stmt.executeQuery(query);
				rsmt = rs.getMetaData();
				int colCount = rsmt.getColumnCount();

				// The delimiter is empty before the first column, so columns A and B give "A, B"
				// with no leading comma.
				for (int i = 1; i <= colCount; i++) {
					temp = temp + delim + rsmt.getColumnName(i);
					delim = ", ";
				}

				columnNames = temp;
				rs.close();
				rs = null;
				stmt.close();
				stmt = null;

			} catch (Exception exp) {
				columnNames = columns;
			} finally {
				try {
					if (rs != null) {
						rs.close();
					}
				} catch (Exception exp) {
				}
				try {
					if (stmt != null) {
						stmt.close();
					}
				} catch (Exception exp) {
				}
			}
		}
		return columnNames;
	}

	protected void setDataFromFileParser(FileMetaData fileMetaData) {
		fileMetaData.setStoragePath(fileNameParser.fullyQualifiedFilename);

		// For an associated file the parsed id is the parent's id. Its own FM_ID is reset to 0 so
		// that handleFileMetaData resolves it by path.
		if (isRequestForAssociatedFile()) {

			fileMetaData
					.setParentFmId(fileNameParser.idNum != null
							&& fileNameParser.idNum.trim().length() != 0 ? Integer
							.parseInt(fileNameParser.idNum) : 0);

			fileMetaData.setFmId(0);
		} else {
			fileMetaData
					.setFmId(fileNameParser.idNum != null
							&& fileNameParser.idNum.trim().length() != 0 ? Integer
							.parseInt(fileNameParser.idNum) : 0);
		}

		fileMetaData.setSetName(fileNameParser.setName);
		fileMetaData.setLevelName(fileNameParser.lvlName);
		fileMetaData.setProgramName(fileNameParser.program);

		// A revision that is null, blank or "_e_" is stored as 0, while "3" is stored as 3.
		fileMetaData.setProgramRevision(fileNameParser.revision == null
				|| "_e_".equalsIgnoreCase(fileNameParser.revision)
				|| fileNameParser.revision.trim().length() <= 0 ? 0
				: Integer.parseInt(fileNameParser.revision));

		fileMetaData.setExtensionName(fileNameParser.extension);
		fileMetaData.setInspectionStartDateTime(fileNameParser.aDate);
		fileMetaData.setFileType(getFileTypeString(fileNameParser.fileType));

		// A null defect count becomes 0; any non-numeric text makes parseInt throw
		// NumberFormatException.
		fileMetaData.setDefectCount(Integer
				.parseInt(fileNameParser.numDefects == null ? "0"
						: fileNameParser.numDefects));

		fileMetaData.setMachineType(getMachineType());

		fileMetaData.setFileSize(getFileSize(fileNameParser.fullyQualifiedFilename));

		// For types 3 and 4, the import flags record whether any associated sibling files exist in
		// the same directory.
		if (fileNameParser.fileType == 3) {
			fileMetaData.setAlignmentImagesImported(isAssociatedFileExists());
		}

		if (fileNameParser.fileType == 4) {
			fileMetaData.setImages_imported(isAssociatedFileExists());
		}
	}

	/*
	 * If the 'series' is '200', then return 2 else 3.
	 */
	private int getMachineType() {
		return "200".equalsIgnoreCase(fileNameParser.series) ? 2 : 3;
	}

	protected long getFileSize(String fileName) {
		// File.length returns 0 for a missing path instead of throwing.
		return (new File(fileName)).length();
	}

	/**
	 * The method update the 'updatable' result set for 'T_FILE_MASTER'.
	 * 
	 * @param rs
	 * @param fileMetaData
	 * @throws Exception
	 */
	protected void updateResultSet(ResultSet rs, FileMetaData fileMetaData)
			throws Exception {
		// FM_ID is written again here, so it is set on both updated and inserted rows.
		rs.updateInt("FM_ID", fileMetaData.getFmId());
		rs.updateString("FILE_TYPE", fileMetaData.getFileType());
		rs.updateString("STORAGE_PATH", fileMetaData.getStoragePath());
		rs.updateTimestamp("INSERTED_DATE_TIME", new Timestamp(fileMetaData
				.getInspectionStartDateTime().getTime()));
		rs.updateLong("FM_FILE_SIZE", fileMetaData.getFileSize());
		rs.updateString("IMAGES_IMPORTED",
				fileMetaData.isImages_imported() ? "Y" : "N");
		rs.updateString("ALIGNMENT_IMAGES_IMPORTED",
				fileMetaData.isAlignmentImagesImported() ? "Y" : "N");
		rs.updateInt("PP_ID", fileMetaData.getPpId());

		// A parent id that is zero or negative leaves PARENT_FM_ID untouched, which keeps an
		// existing value on update.
		if (fileMetaData.getParentFmId() > 0) {
			rs.updateInt("PARENT_FM_ID", fileMetaData.getParentFmId());
		}

		rs.updateInt("MACHINE_TYPE", fileMetaData.getMachineType());
		rs.updateString("SET_NAME", fileMetaData.getSetName());
		rs.updateString("LEVEL_NAME", fileMetaData.getLevelName());

		// A blank program or extension name leaves the column unchanged rather than overwriting it
		// with empty text.
		if (fileMetaData.getProgramName() != null
				&& fileMetaData.getProgramName().trim().length() > 0) {
			rs.updateString("PROGRAM_NAME", fileMetaData.getProgramName());
		}

		rs.updateInt("PROGRAM_REVISION", fileMetaData.getProgramRevision());

		if (fileMetaData.getExtensionName() != null
				&& fileMetaData.getExtensionName().trim().length() > 0) {
			rs.updateString("EXTENSION_NAME", fileMetaData.getExtensionName());
		}

		rs.updateTimestamp("INSPECTION_START_DATETIME", new Timestamp(
				fileMetaData.getInspectionStartDateTime().getTime()));

		rs.updateInt("TOTAL_DEFECT_COUNT", fileMetaData.getDefectCount());
		// Once a row is PHASE_2_COMPLETE it stays so. Otherwise IR or PP types get
		// PHASE_1_COMPLETE because a handler runs next, and all other types get PHASE_2_COMPLETE;
		// for example a new type 4 row gets phase 1 and a new type 5 row gets phase 2.
		if (storeStatusEnum != StoreStatus.PHASE_2_COMPLETE.getValue()) {
			rs.updateInt("STORE_STATUS_ENUM", isRequestForIRorPP() ? (int) StoreStatus.PHASE_1_COMPLETE
					.getValue() : (int) StoreStatus.PHASE_2_COMPLETE.getValue());
		} else {
			rs.updateInt("STORE_STATUS_ENUM", storeStatusEnum);
		}
	}

	/**
	 * The method checks whenever the given file is of file type 1 or 3.
	 * 
	 * @return True if file is of type 1 or 3 other wise false.
	 */
	private boolean isRequestForPP() {
		boolean requestForPP = false;
		switch (fileNameParser.fileType) {
		case 1:
		case 3:
			requestForPP = true;
			break;
		}

		return requestForPP;
	}

	/**
	 * The method checks whenever the given file is of file type 2 or 4.
	 * 
	 * @return True if file is of type 2 or 4 other wise false.
	 */
	private boolean isRequestForIR() {
		boolean requestForIR = false;

		switch (fileNameParser.fileType) {
		case 2:
		case 4:
			requestForIR = true;
			break;
		}

		return requestForIR;
	}

	private boolean isRequestForIRorPP() {
		return isRequestForIR() || isRequestForPP();
	}

	/**
	 * True for file types 5, 6, 7, 8, 12 and 13.
	 */
	public boolean isRequestForAssociatedFile() {
		return (isRequestForIRAssociatedFile() || isRequestForPPAssociatedFile());
	}

	/**
	 * The method check whenever the given file ( or File type ) is associated
	 * file or not, for the cases associated files are '.5' , '.6' , '.13' & '.8'
	 * 
	 * @return True if file name is of type '.5' , '.6' , '.13' & '.8' other wise
	 *         false.
	 */
	public boolean isRequestForIRAssociatedFile() {
		boolean returnValue = false;

		switch (fileNameParser.fileType) {
		case 5:
		case 6:
		case 8:
		case 13:
			returnValue = true;
			break;
		}

		return returnValue;
	}

	/**
	 * The method check whenever the given file ( or File type ) is associated
	 * file or not, for the cases associated files are '.7' & '12'
	 * 
	 * @return True if file name is of type '.7' & '12' other wise false.
	 */
	public boolean isRequestForPPAssociatedFile() {
		boolean returnValue = false;

		switch (fileNameParser.fileType) {
		case 7:
		case 12:
			returnValue = true;
			break;
		}

		return returnValue;
	}

	/**
	 * Both 5 and 6 map to the DH_300 key. Any unlisted type, such as 9 or 10, gives "unknown".
	 */
	protected String getFileTypeString(short fileType) {

		String fileTypeString = "unknown";

		switch (fileType) {
		case 1:
			fileTypeString = FileType23xx.SETUP_200.getKey();
			break;
		case 2:
			fileTypeString = FileType23xx.DEFECT_200.getKey();
			break;
		case 3:
			fileTypeString = FileType23xx.SETUP_300.getKey();
			break;
		case 4:
			fileTypeString = FileType23xx.DEFECT_300.getKey();
			break;
		case 5:
			fileTypeString = FileType23xx.DH_300.getKey();
			break;
		case 6:
			fileTypeString = FileType23xx.DH_300.getKey();
			break;
		case 7:
			fileTypeString = FileType23xx.SETUP_URSA.getKey();
			break;
		case 8:
			fileTypeString = FileType23xx.DEFECT_URSA.getKey();
			break;
		case 11:
			fileTypeString = "HREEXX_ECS";
			break;
		case 12:
			fileTypeString = FileType23xx.AI_300.getKey();
			break;
		case 13:
			fileTypeString = FileType23xx.SENSE_300.getKey();
			break;
		}

		return fileTypeString;
	}

	/**
	 * False both when the directory listing is null and when no sibling matches.
	 */
	public boolean isAssociatedFileExists() {
		boolean isExists = false;

		File associatedFiles[] = getAssiciateFiles();

		if (associatedFiles != null && associatedFiles.length > 0) {
			isExists = true;
		}

		return isExists;
	}

	/**
	 * Only type 3 searches for PP siblings and only type 4 for IR siblings; every other type
	 * returns null.
	 */
	public File[] getAssiciateFiles() {
		File associatedFiles[] = null;

		switch (fileNameParser.fileType) {
		case 3:
			associatedFiles = getAssociatedPPFiles(fileNameParser.fullyQualifiedFilename);
			break;
		case 4:
			associatedFiles = getAssociatedIRFiles(fileNameParser);
			break;
		}

		return associatedFiles;
	}

	public File[] getAssociatedIRFiles(ParseKLAFilename fileNameParser) {
		// The pattern is the id in parentheses, then the timestamp, then a dot; idNum "42" and
		// timestamp "T1" give "(42)T1.", which may appear anywhere in a sibling's name.
		String fileFormat = "(" + fileNameParser.idNum + ")"
				+ fileNameParser.timestamp + ".";

		// listFiles returns null if the parent path is not a readable directory; the callers in
		// this class check for that.
		File parentPath = (new File(fileNameParser.fullyQualifiedFilename))
				.getParentFile();
		return (parentPath.listFiles(new IRAssociatedFileFilter(fileFormat)));
	}

	/**
	 * PP types look for a matching setup record, and associated types look up their storage path.
	 * If neither finds a row, KTUtil.getNextVal supplies a new value for "FM_ID".
	 */
	protected int resolveFMId() throws Exception {
		int resolvedfMID = 0;

		if (isRequestForPP()) {
			resolvedfMID = resolvePPFMId();
		} else if (isRequestForAssociatedFile()) {
			resolvedfMID = resolveFMIdUsingPath();
		}

		if (resolvedfMID == 0) {
			resolvedfMID = KTUtil.getNextVal(getConnection(), "FM_ID");
		}
		return resolvedfMID;
	}

	private int resolveFMIdUsingPath() throws Exception {
		int resolvedfMID = 0;
		// Matches on the exact full path that setDataFromFileParser stores as STORAGE_PATH.
		String query = "select FM_ID from " + "T_FILE_MASTER" + " where STORAGE_PATH =?";
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {
			pstmt = getConnection().prepareStatement(query);
			pstmt.setString(1, fileNameParser.fullyQualifiedFilename);
			rs = pstmt.executeQuery();

			if (rs.next()) {
				resolvedfMID = rs.getInt("FM_ID");
			}
		} finally {
			if (rs != null) {
				rs.close();
				rs = null;
			}

			if (pstmt != null) {
				pstmt.close();
				pstmt = null;
			}
		}

		return resolvedfMID;
	}

	/**
	 * Checks whether a record exists in file master with the setup file type
	 * of the machine, the same set name, level name, revision & program name
	 * (optional); if the record exists then return its 'FM_ID' else 0.
	 * 
	 * @throws Exception
	 */
	private int resolvePPFMId() throws Exception {

		// Uses the same match rules and parameter order as resolvePPID but returns FM_ID and never
		// allocates a new one.
		int resolvedppFmId = 0;

		StringBuffer queryString = new StringBuffer();

		queryString.append("select ");
		queryString.append("FM_ID");
		queryString.append(" from ");
		queryString.append("T_FILE_MASTER");
		queryString.append(" where ");

		queryString.append("FILE_TYPE= ? and ");
		queryString.append("SET_NAME = ? and ");
		queryString.append("LEVEL_NAME = ? and ");
		queryString.append("PROGRAM_REVISION = ? ");

		if (hasValue(fileNameParser.program)) {
			queryString.append(" and PROGRAM_NAME = ? ");
		}

		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {
			pstmt = getConnection().prepareStatement(queryString.toString());

			pstmt.setString(1,
					((getMachineType() == InspectionReport.TWO_XX) ? FileType23xx.SETUP_200
							: FileType23xx.SETUP_300).getKey());
			pstmt.setString(2, fileNameParser.setName);
			pstmt.setString(3, fileNameParser.lvlName);
			pstmt.setInt(4, hasValue(fileNameParser.revision)
					&& !"_e_".equalsIgnoreCase(fileNameParser.revision) ? Integer
					.parseInt(fileNameParser.revision) : 0);

			if (hasValue(fileNameParser.program)) {
				pstmt.setString(5, fileNameParser.program);
			}

			rs = pstmt.executeQuery();

			if (rs.next()) {
				resolvedppFmId = rs.getInt(1);
			}

			rs.close();
			pstmt.close();

			rs = null;
			pstmt = null;

		} finally {
			if (rs != null) {
				rs.close();
				rs = null;
			}

			if (pstmt != null) {
				pstmt.close();
				pstmt = null;
			}
		}

		return resolvedppFmId;
	}

	/**
	 * Unlike the IR search, this has no name pattern: every file ending in .12 or .7 in the same
	 * directory counts.
	 */
	public File[] getAssociatedPPFiles(String ppFileName) {
		File parentPath = (new File(ppFileName)).getParentFile();
		return (parentPath.listFiles(new PPAssociateFileFileter()));
	}

	public static class PPAssociateFileFileter implements FileFilter {
		public boolean accept(File pathname) {
			return (pathname.getName().endsWith(".12") || pathname.getName()
					.endsWith(".7"));
		}
	}

	public static class IRAssociatedFileFilter implements FileFilter {
		/**
		 * Matching uses endsWith, so a name ending in ".13" matches that entry and is not confused
		 * with ".3", which is not in this list.
		 */
		private String[] extList = { ".5", ".6", ".13", ".8" };
		private String namePattern = null;

		public IRAssociatedFileFilter(String namePattern) {
			this.namePattern = namePattern;
		}

		public boolean accept(File pathname) {
			String fileName = pathname.getName();

			// A file is accepted only if it contains the pattern and also has one of the listed
			// extensions.
			if (fileName.indexOf(namePattern) < 0 || (!isExtensionOk(fileName))) {
				return (false);
			}

			return (true);
		}

		private boolean isExtensionOk(String fileName) {
			for (int i = 0; i < extList.length; i++) {
				if (fileName.endsWith(extList[i])) {
					return (true);
				}
			}

			return (false);
		}
	}
}

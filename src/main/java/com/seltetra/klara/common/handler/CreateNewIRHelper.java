/*
 * Takes a KLARF/TDR file of defect reviews, finds the inspection report it belongs to by FM ID,
 * and either updates that report's defect classifications or creates a new report from them.
 * handleTDRFile parses the file and routes it to an SLX or a 3XX handler. Each handler compares
 * the KLARF results timestamp with a timestamp held by the report. When they are equal, it updates
 * the database and the report file, commits, and asks a servlet to flush the report. When they
 * differ, it writes a temporary report file and runs an external program (restore_file or
 * send300defect) to create a new report. The ethercomm flag must be set before handleTDRFile,
 * because it changes the restore_file arguments and the database status updates.
 */
package com.seltetra.klara.common.handler;

import com.seltetra.klara.common.RemoteExecClient;
import com.seltetra.klara.common.RemoteExecResult;
import com.seltetra.klara.common.dbutil.ConnectionPool;
import com.seltetra.klara.common.dbutil.DBUtil;
import com.seltetra.klara.common.klarf.Klarf;
import com.seltetra.klara.common.klarf.KlarfDefect;
import com.seltetra.klara.common.ktutil.ErrLog;
import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.Log;
import com.seltetra.klara.common.ktutil.URLConnectionHelper;
import com.seltetra.klara.common.objlayer3xx.ThreeXXIR;
import com.seltetra.klara.common.objlayerSLX.DefectList;
import com.seltetra.klara.common.objlayerSLX.Inspection;
import com.seltetra.klara.common.objlayerSLX.SLXDefect;
import com.seltetra.klara.common.objlayerall.DefectClass;
import com.seltetra.klara.common.objlayerall.FileDataWriter;
import com.seltetra.klara.common.objlayercommon.Defect;
import com.seltetra.klara.common.objlayercommon.InspectionReport;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

/**
 * This class will create the new IRs taking the defect information from the KLA TDR system
 */
public class CreateNewIRHelper {
	/**
	 * The {0} is filled by createUniqueFileName with the name FileDataWriter supplies, so each
	 * call gets its own temporary .ir path.
	 */
	public static final String SLX_TEMP_FILE = "/kla/klaS/tmp//TempSLXNewIR_{0}.ir";
	public static final String THREE_XX_TEMP_FILE = "/kla/klaS/tmp//Temp3XXNewIR_{0}.ir";
	/**
	 * When true, restore_file is given "-irSrc ethercomm", and the SLX update path also writes
	 * store status and IR source columns.
	 */
	private boolean isEthercommRequest = false;

	/**
	 * Loads the whole file into a Klarf; the reader is closed in finally even when load throws.
	 */
	public Klarf readTDRFile(String tdrFileName) throws Exception {
		Klarf klarf = new Klarf();

		LineNumberReader lnr = null;
		try {
			lnr = KTUtil.createLineNumberReader(tdrFileName);
			klarf.load(lnr);
		} finally {
			if (lnr != null) {
				lnr.close();
			}
		}
		return klarf;
	}

	/**
	 * creates a new IR from the TDR file
	 * 
	 * @param klarf
	 * @param ir
	 * @return
	 * @throws Exception
	 */
	public int createNewSLXIRFromTDRFile(Klarf klarf, Inspection ir)
			throws Exception {
		Log.out(1, "CreateNewIRHelper::createNewSLXIRFromTDRFile called");

		// The classifications go onto the in-memory report first, and that report is written to
		// the temp file that restore_file reads with -newIR; the exit status is returned, not
		// checked here.
		String irFileName = createUniqueFileName(SLX_TEMP_FILE);

		updateSLXDefectClassification(ir, klarf);

		Log.out(1, "Creating the New IR");
		writeSLXInspectionReportToFile(ir, irFileName);

		String tempStr = null;

		int exitVal;

		// The restorefile.type property selects the execution mode: "REMOTE" (the default, matched
		// case-insensitively) sends the argument array to a remote exec service, and any other
		// value runs restore_file as a local process.
		String callType = System.getProperty("restorefile.type", "REMOTE");
		if (callType.equalsIgnoreCase("REMOTE")) {
			String application = "RESTORE_FILE";
			String[] array = null;
			if (isEthercommRequest) {
				array = new String[] { application, "-newIR", "-irSrc",
						"ethercomm", irFileName };
			}
			else {
				array = new String[] { application, "-newIR", irFileName };
			}
			String serviceURL = "http://companion:8080/kt9x/restore_file";
			Log.out(1, "Starting restore_file");
			tempStr = "";
			// tempStr is only a log line; the array itself is what gets sent.
			for (int i = 0; i < array.length; i++) {
				tempStr += " " + array[i];
			}
			Log.out(1, tempStr);
			RemoteExecResult result = new RemoteExecClient(serviceURL)
					.processRequest(array);
			exitVal = result.getStatus();
		}
		else {
			Runtime rt = Runtime.getRuntime();
			Log.out(1, "Starting restore_file for " + irFileName);

			if (isEthercommRequest) {
				tempStr = "restore_file -newIR -irSrc ethercomm " + irFileName;
			}
			else {
				tempStr = "restore_file -newIR " + irFileName;
			}
			Log.out(1, tempStr);
			Process proc = rt.exec(tempStr);

			// Both child output streams are drained on their own threads, so the child cannot
			// stall on a full pipe while waitFor blocks.
			new StreamReader(proc.getInputStream());
			new StreamReader(proc.getErrorStream());

			exitVal = proc.waitFor();
		}
		Log.out(1, "restore_file finished with exitVal : " + exitVal);
		return exitVal;
	}

	/**
	 * Applies the KLARF to two copies of one SLX report: the database copy, found by its
	 * "S"-prefixed FM ID, and the copy read from the repository file, which is then written back
	 * over irFileName. Nothing here commits except updateStoreStatusEnum, which commits the shared
	 * connection at once; the caller commits the rest.
	 */
	public void updateSLXIRFromTDRFile(Connection c, Klarf klarf,
			Inspection fileIR, String irFileName) throws Exception {
		Log.out(1, "CreateNewIRHelper::updateSLXIRFromTDRFile called");

		int irId = InspectionReport.getIRIDFromFMID(c, "S" + fileIR.getFmId());

		Inspection dbIR = new Inspection();
		dbIR.initializeFromDB(c, irId, true);

		if (isEthercommRequest) {
			updateStoreStatusEnum(c, irId, 2);
		}

		// Image data goes to the database only when the KLARF has lookup entries; the image data
		// map is then refreshed so the defect images copied onto SLX defects below match the
		// table.
		if (klarf.getImageLookupTable().size() > 0) {
			// Update the Image Data and the Lookup Table
			dbIR.setImageLookupTable(klarf.getImageLookupTable());
			dbIR.setKlarfImageFile(klarf.getKlarfImageFile());

			dbIR.updateImageDataToDB(c);

			// Update the ImageDataMap in klarf
			klarf.updateKlarfDefectImageDataMap();
		}
		// Each classification call stamps review-ended with the current time. The database copy is
		// stamped first, and its value is then copied onto the file copy, so both carry the same
		// timestamp.
		updateSLXDefectClassification(dbIR, klarf);

		Log.out(1, "Updating the Klara database");
		dbIR.updateDefectClassification(c);
		dbIR.updateReviewEndedTimestampsIntoDB(c);

		// update the file image now
		updateSLXDefectClassification(fileIR, klarf);
		fileIR.setReviewEnded(dbIR.getReviewEnded());

		Log.out(1, "Updating the Existing database");
		fileIR.updateUserDefectClassificationInExistingDatabase(c);
		fileIR.updateReviewEndedTimestampInExistingDatabase(c);

		Log.out(1, "Overwriting the file " + irFileName);

		// update the .ir file
		writeSLXInspectionReportToFile(fileIR, irFileName);

		// Store status 3 and update flag 'u' are written after the file is overwritten, on the
		// same connection, and are left for the caller to commit.
		if (isEthercommRequest) {
			updateIRSource(c, irId, "ethercomm", 3);
		}
	}

	/**
	 * This method reads the TDR file and passes it on to the SLX or 3XX
	 * handler, depending on the FM ID in the klarf header
	 * 
	 * @param tdrFileName
	 * @throws Exception
	 */
	public void handleTDRFile(String tdrFileName) throws Exception {
		Log.out(1, "CreateNewIRHelper::handleTDRFile()");

		Klarf klarf = readTDRFile(tdrFileName);

		// find the fm Id from the klarf header
		String fmIDStr = klarf.getKlarfHeader().extractFmID();
		Log.out(1, "FM ID : " + fmIDStr);

		// A leading S or s marks an SLX FM ID: "S1234" is handled as SLX 1234. A plain "1234" is
		// checked with DBUtil.isSLXIR and otherwise treated as 3XX. An empty ID or non-digits make
		// charAt or parseInt throw before any database work.
		if ((fmIDStr.charAt(0) == 'S') || (fmIDStr.charAt(0) == 's')) {
			fmIDStr = fmIDStr.substring(1);
			int fmID = Integer.parseInt(fmIDStr);
			handleSLXTDRFile(klarf, fmID);

		}
		else {
			int fmID = Integer.parseInt(fmIDStr);
			if (DBUtil.isSLXIR(fmID)) {
				handleSLXTDRFile(klarf, fmID);

			}
			else {
				handle3XXTDRFile(klarf, fmID);
			}

		}

	}

	/**
	 * Handle the TDR file for SLX IRs
	 * 
	 * @param klarf
	 * @param fmId
	 * @throws Exception
	 */
	private void handleSLXTDRFile(Klarf klarf, int fmId) throws Exception {
		// The pooled connection is returned in finally on every path; commit runs only if the
		// chosen branch finishes without throwing.
		Log.out(1, "CreateNewIRHelper::handleSLXTDRFile()");
		Connection c = null;
		try {
			c = ConnectionPool.getInstance().getConnection();

			String irFileName = getRepositoryFilename(fmId);
			Log.out(1, "IR File Name : " + irFileName);

			Log.out(1, "Reading the file : " + irFileName);
			boolean readImageData = true;
			boolean decrypt = true;
			// The repository file is read with image data included and decryption on, because it
			// may later be rewritten in full.
			Inspection fileIR = SLXFileLoader.readFile(irFileName,
					readImageData, decrypt);

			String timeStampStr = klarf.getKlarfHeader().getResultsTimestamp();
			Log.out(1, "Klarf Time Stamp : " + timeStampStr);
			Calendar klarfResultsTimeStamp = KTUtil.toCalendar(timeStampStr,
					"MM-dd-yy HH:mm:ss");

			String reviewEndedTimeStampStr = fileIR.getReviewEnded()
					.asString();
			Log.out(1, "Review Ended Time Stamp in the IR file : "
					+ reviewEndedTimeStampStr);
			Date reviewEndedDate = fileIR.getReviewEnded()
					.asJavaUtilDate();
			Calendar reviewEndedTimeStamp = Calendar.getInstance();
			reviewEndedTimeStamp.setTime(reviewEndedDate);

			String tempStr = fileIR.getInspectionStarted().asString();
			Log.out(1, "Inspection started Time Stamp in the IR file: "
					+ tempStr);

			tempStr = fileIR.getInspectionEnded().asString();
			Log.out(1, "Inspection ended Time Stamp in the IR file : "
					+ tempStr);

			Log.out(1,
					"Comparing the Klarf Results timestamp with the Review Ended timestamp in the file");

			// Both times are formatted through KTUtil.toString, so they match only when equal at
			// that format's precision.
			String resultsStr = KTUtil.toString(klarfResultsTimeStamp);
			Log.out(1, "Klarf Results Time Stamp: " + resultsStr);

			String reviewStr = KTUtil.toString(reviewEndedTimeStamp);
			Log.out(1, "IR File Review Ended Time Stamp: " + reviewStr);

			// Equal timestamps mean the KLARF reviews the stored report, which is updated in
			// place. Different timestamps mean a new report is created from the file copy.
			if (resultsStr.equals(reviewStr)) {
				Log.out(1, "Timestamps are same");
				updateSLXIRFromTDRFile(c, klarf, fileIR, irFileName);
				c.commit();

				// The report id is looked up again after the commit so that the flush names the
				// committed report.
				int irID = InspectionReport.getIRIDFromFMID(c, "S" + fmId);
				flushIRFromAnalysisServlet(irID);
			}
			else {
				Log.out(1, "Timestamps are different");
				createNewSLXIRFromTDRFile(klarf, fileIR);
				c.commit();

			}
		} finally {
			ConnectionPool.getInstance().returnConnection(c);
		}
	}

	/**
	 * flush IR from the analysis servlet
	 * 
	 * @param irId
	 */
	public void flushIRFromAnalysisServlet(int irId) {
		try {
			URLConnectionHelper helper = URLConnectionHelper.getInstance();
			helper.setServletName("com.seltetra.klara.servlets.common.TestServlet");
			String[] args = { "flushIR", "" + irId };
			helper.sendHTTPRequest(args);
		} catch (Exception excep) {
			ErrLog.out(excep);
		}
	}

	/**
	 * Handle update of a 3XX IR from the TDR file
	 * 
	 * @param klarf
	 * @param fmId
	 */
	private void handle3XXTDRFile(Klarf klarf, int fmId) throws Exception {
		Log.out(1, "CreateNewIRHelper::handle3XXTDRFile()");
		Connection c = null;
		try {
			c = ConnectionPool.getInstance().getConnection();

			int irID = InspectionReport.getIRIDFromFMID(c, "" + fmId);
			Log.out(1, "IR ID : " + irID);

			ThreeXXIR threeXXIR = new ThreeXXIR();
			threeXXIR.initializeFromDB(c, irID, true);

			String timeStampStr = klarf.getKlarfHeader().getResultsTimestamp();
			Log.out(1, "Klarf Results Time Stamp : " + timeStampStr);
			Calendar klarfResultsTimeStamp = KTUtil.toCalendar(timeStampStr,
					"MM-dd-yy HH:mm:ss");

			Calendar inspectionTerminationTimestamp = threeXXIR.getIrDetails()
					.getInspectionTerminationTimestamp();
			// Without a termination timestamp there is nothing to compare, so the method throws
			// before any change; the connection is still returned in finally.
			if (inspectionTerminationTimestamp == null) {
				throw new Exception(
						"The Inspection Termination Timestamp of the Inspection Report in the Database is null");
			}
			String irTimeStampStr = KTUtil.toString(inspectionTerminationTimestamp);
			Log.out(1, "Klarf DB Inspection Termination Time Stamp : "
					+ irTimeStampStr);

			Log.out(1,
					"Comparing the Klarf Results timestamp with the Inspection Termination timestamp of the IR");

			String resultsStr = KTUtil.toString(klarfResultsTimeStamp);
			String terminationStr = KTUtil.toString(inspectionTerminationTimestamp);

			if (resultsStr.equals(terminationStr)) {
				Log.out(1, "Timestamps are same");
				update3XXIRFromTDRFile(c, klarf, threeXXIR);
				c.commit();
				flushIRFromAnalysisServlet(threeXXIR.getId());

			}
			else {
				Log.out(1, "Timestamps are different");
				createNew3XXIRFromTDRFile(klarf, threeXXIR);
				c.commit();
			}
		} finally {
			ConnectionPool.getInstance().returnConnection(c);
		}
	}

	/**
	 * Create a new 3XX IR from the TDR file
	 * 
	 * @param klarf
	 * @param threeXXIR
	 * @return
	 * @throws Exception
	 */
	public int createNew3XXIRFromTDRFile(Klarf klarf, ThreeXXIR threeXXIR)
			throws Exception {
		Log.out(1, "CreateNewIRHelper::createNew3XXIRFromTDRFile()");
		// Mutates the given report: classifications are applied, and the extension is capped at 26
		// characters before "-dds" is appended. A 28-character extension keeps 26 characters and
		// becomes 30 with the suffix.
		updateDefectClassification(threeXXIR, klarf);

		String newExtension = threeXXIR.getExtensionName();
		if (newExtension.length() > 26) {
			newExtension = newExtension.substring(0, 26);
		}
		newExtension += "-dds";
		threeXXIR.setExtensionName(newExtension);

		String fileName = createUniqueFileName(THREE_XX_TEMP_FILE);
		threeXXIR.writeToFile(fileName);

		Runtime rt = Runtime.getRuntime();

		Log.out(1, "Creating a new 3XX IR");
		// Passing an array to exec keeps each value as one argument; execStr is used only for the
		// log.
		String[] execArgs = { "send300defect", fileName,
				String.valueOf(threeXXIR.getSetName()),
				String.valueOf(threeXXIR.getLevelName()),
				String.valueOf(threeXXIR.getProgramName()), newExtension,
				String.valueOf(threeXXIR.getProgramRevision()) };
		String execStr = "send300defect " + fileName + " "
				+ threeXXIR.getSetName() + " " + threeXXIR.getLevelName() + " "
				+ threeXXIR.getProgramName() + " " + newExtension + " "
				+ threeXXIR.getProgramRevision();
		Process proc = rt.exec(execArgs);
		new StreamReader(proc.getInputStream());
		new StreamReader(proc.getErrorStream());
		Log.out(1, execStr);
		int exitVal = proc.waitFor();
		Log.out(1, "send300defect finished with exitVal : " + exitVal);
		return exitVal;
	}

	/**
	 * Update the 3XX IR from the TDR
	 * 
	 * @param klarf
	 * @param threeXXIR
	 * @throws Exception
	 */
	public void update3XXIRFromTDRFile(Connection c, Klarf klarf,
			ThreeXXIR threeXXIR) throws Exception {
		// Classifications are written to the object, then to the database, and then the report's
		// file for its FM ID is overwritten; commit is left to the caller.
		Log.out(1, "CreateNewIRHelper::update3XXIRFromTDRFile()");

		updateDefectClassification(threeXXIR, klarf);

		// update the ir in the database
		threeXXIR.updateDefectClassification(c);

		// get the file name for the FM ID
		String irFileName = ThreeXXIR.getIRFileNameFromFMID(threeXXIR.getFmId());

		Log.out(1, "3XX File Name : " + irFileName);
		threeXXIR.writeToFile(irFileName);
	}

	/**
	 * @param ir
	 * @param klarf
	 */
	private void updateDefectClassification(InspectionReport ir, Klarf klarf)
			throws Exception {
		// Scans every KLARF defect against every report defect and matches on id alone. The KLARF
		// class number is mapped to a class name and then to a class id with type 3, and that id
		// is set as both the user and the system classification. A KLARF defect with no match
		// throws, but defects matched before it have already been changed in memory.
		Vector irDefects = ir.getDefects();
		Vector klarfDefects = klarf.getDefects();

		// loop thru the klarf defects and update the corresponding 3XX defect
		// classification
		for (int i = 0; i < klarfDefects.size(); i++) {
			KlarfDefect klarfDefect = (KlarfDefect) klarfDefects.elementAt(i);
			boolean foundDefect = false;
			for (int j = 0; j < irDefects.size(); j++) {
				Defect irDefect = (Defect) irDefects.elementAt(j);
				if (klarfDefect.getDefectId() == irDefect.getId()) {
					foundDefect = true;
					// set the new classification
					int klarfClassNumber = klarfDefect.getClassNumber();
					String defectClassName = klarf.getDefectClassName(klarfClassNumber);
					int classId = DefectClass.getDefectClassId(defectClassName, (short) 3);
					irDefect.setUserClassification(classId);
					irDefect.setSystemClassification(classId);
					break;
				}
			}
			if (!foundDefect) {
				throw new Exception("Defect with ID "
						+ klarfDefect.getDefectId() + " not found." +
						" Hence no new Inspection Report was created");
			}
		}
	}

	/**
	 * Flattens the defects of every defect list into one array and matches each KLARF defect
	 * against it by id and test index. A KLARF defect that matches nothing is skipped. The method
	 * throws only when the KLARF has more defects than the report. Review-ended is restamped with
	 * the current time on every call.
	 */
	public void updateSLXDefectClassification(Inspection ir, Klarf klarf)
			throws Exception {

		/*
		 * loop thru all the defects in the Inspection file and update the
		 * classification
		 */
		// get a list of all the defects - convert it into a array
		int numdl = ir.getDefectListVector().size();
		Vector alldefects = new Vector();
		for (int i = 0; i < numdl; i++) {
			DefectList dl = (DefectList) ir.getDefectListVector().elementAt(i);
			Vector defectVector = dl.getDefectVector();
			for (int j = 0; j < defectVector.size(); j++) {
				alldefects.addElement(defectVector.elementAt(j));
			}
		}
		SLXDefect[] slxDefAry = new SLXDefect[alldefects.size()];
		for (int i = 0; i < alldefects.size(); i++) {
			slxDefAry[i] = (SLXDefect) alldefects.elementAt(i);
		}

		Vector klarfDefects = klarf.getDefects();

		// Only the counts are compared; equal or fewer KLARF defects pass even if some of them
		// match nothing.
		if ((slxDefAry.length < klarfDefects.size())) {
			throw new Exception(
					" The number of defects in the TDR/KLARF file are greater then the defects in the inspection report");
		}
		// do a linear search for each defect in the TDR
		for (int i = 0; i < klarfDefects.size(); i++) {
			KlarfDefect klarfDefect = (KlarfDefect) klarfDefects.elementAt(i);
			for (int j = 0; j < slxDefAry.length; j++) {
				SLXDefect slxDefect = slxDefAry[j];
				// the test index in the klarf starts from 1
				if ((klarfDefect.getDefectId() == slxDefect.getId())
						&& ((klarfDefect.getTest() - 1) == slxDefect.getIAIndex()))
				{
					// set the new classification
					int ddsClassification = klarfDefect.getClassNumber();
					String defectClassName = klarf.getDefectClassName(ddsClassification);
					slxDefect.setUserClassificationString(defectClassName);
					slxDefect.setImagesData(klarfDefect.getImagesData());

					// AIMS score, class and test fields are copied only when the KLARF defect has
					// them; otherwise the report keeps its current values.
					if (klarfDefect.isAimsDataExisting()) {
						slxDefect.setAimsScore(klarfDefect.getAimsScore());
						slxDefect.setAimsClassification(klarfDefect.getAimsClassification());
						slxDefect.setAimsTestIndex(klarfDefect.getAimsTestIndex());
						slxDefect.setAimsTestName(klarfDefect.getAimsTestName());
					}
					break;
				}
			}
		}

		// update the date in the IR details
		com.seltetra.klara.common.objlayerSLX.Date reviewEndedDate = ir.getReviewEnded();
		// Milliseconds become whole seconds, for example 1,700,000,123,456 ms becomes
		// 1,700,000,123 s, with microseconds set to 0.
		reviewEndedDate.setSeconds((int) ((System.currentTimeMillis()) / 1000.0));
		reviewEndedDate.setMicroseconds(0);
		ir.setReviewEnded(reviewEndedDate);
	}

	/**
	 * Writes out the inspection report to a local file
	 * 
	 * @param ir
	 * @param fullFileName
	 * @throws Exception
	 */
	private void writeSLXInspectionReportToFile(Inspection ir,
			String fullFileName) throws Exception {
		// Creates or overwrites the file, and the stream is closed in finally whether or not the
		// write succeeds.
		DataOutputStream dos = null;

		File irf = new File(fullFileName);
		try {
			dos = new DataOutputStream(new BufferedOutputStream(
					new FileOutputStream(irf)));
			ir.writeInspToStream(dos);
		} finally {
			if (dos != null) {
				dos.close();
			}
		}
	}

	/**
	 * Get the Repository Filename from the database
	 * 
	 * @param fmid
	 * @return
	 * @throws Exception
	 */
	public String getRepositoryFilename(int fmid) throws Exception {
		// Uses its own pooled connection. If several rows match, the last STORAGE_PATH read wins,
		// and null is returned when none match.
		String query = null;
		Statement stmt = null;
		ResultSet rs = null;
		String storageFilename = null;

		Connection c = null;
		try {
			c = ConnectionPool.getInstance().getConnection();

			query = "SELECT STORAGE_PATH  from t_file_master where FM_ID = "
					+ fmid;
			stmt = c.createStatement();
			rs = stmt.executeQuery(query);
			while (rs.next()) {
				storageFilename = rs.getString("STORAGE_PATH");
			}
			rs.close();
			rs = null;
			stmt.close();
			stmt = null;
		} finally {
			ConnectionPool.getInstance().returnConnection(c);
		}
		return storageFilename;
	}

	public boolean isEthercommRequest() {
		return isEthercommRequest;
	}

	/**
	 * creates a new file name
	 * 
	 * @return String - file name
	 */
	protected String createUniqueFileName(String format) {
		FileDataWriter fdw = new FileDataWriter();
		String[] args = { fdw.getFileName() };
		String fileName = MessageFormat.format(format, args);
		return fileName;
	}

	public void setEthercommRequest(boolean isEthercommRequest) {
		this.isEthercommRequest = isEthercommRequest;
	}

	/**
	 * @param c
	 * @param ir_id
	 * @throws Exception
	 */
	public void updateStoreStatusEnum(Connection c, int ir_id, int storeStatusEnum)
			throws Exception {

		// Commits the connection passed in, so any uncommitted work already done on it is
		// committed too.
		PreparedStatement pstmt = c.prepareStatement("update "
				+ "T_INSPECTION_REPORT_KLARA "
				+ "set STORE_STATUS_ENUM =? where ir_id = ?");

		pstmt.setInt(1, storeStatusEnum);
		pstmt.setInt(2, ir_id);

		pstmt.executeUpdate();
		pstmt.close();
		c.commit();

	}

	/**
	 * @param c
	 * @param ir_id
	 * @param irSrc
	 * @throws Exception
	 */
	public void updateIRSource(Connection c, int ir_id, String irSrc,
			int storeStatusEnum) throws Exception {

		// Sets source, update flag 'u' and store status in one statement without committing.
		PreparedStatement pstmt = c.prepareStatement("update "
				+ "T_INSPECTION_REPORT_KLARA "
				+ "set IR_SOURCE =? , IR_NEW_OR_UPDATE =?,"
				+ "STORE_STATUS_ENUM =? where ir_id = ?");

		pstmt.setString(1, irSrc);
		pstmt.setString(2, "u");
		pstmt.setInt(3, storeStatusEnum);
		pstmt.setInt(4, ir_id);

		pstmt.executeUpdate();
		pstmt.close();

	}

	/**
	 * @param args
	 * @throws Exception
	 */
	public static void main(String[] args) throws Exception {
		// args[0] is the TDR path; a missing argument throws before the try. Other exceptions are
		// printed and logged but not rethrown.
		String tdrFile = args[0];

		try {
			Log.open(false, "CreateNewIRHelper", args);
			Log.out(1, "CreateNewIRHelper started");

			URLConnectionHelper helper = new URLConnectionHelper();
			helper.isDownloadedApplet = false;

			CreateNewIRHelper cnIR = new CreateNewIRHelper();
			cnIR.handleTDRFile(tdrFile);
		} catch (Exception excep) {
			System.out.println(excep.getMessage());
			excep.printStackTrace();
			ErrLog.out(excep);
		}

	}

	// Stream Reader for reading the Process stream
	static final class StreamReader extends Thread {
		/**
		 * The constructor starts the thread itself. run copies each line to standard output until
		 * end of stream and prints any read error.
		 */
		BufferedReader br;

		public StreamReader(InputStream in) throws Exception {
			br = new BufferedReader(new InputStreamReader(in));
			this.start();
		}

		public void run() {
			try {
				String line;
				while ((line = br.readLine()) != null) {
					System.out.println(line);
				}
			} catch (Exception exp) {
				exp.printStackTrace();
			}
		}
	}
}

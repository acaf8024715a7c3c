/*
 * Reads a defect list from a binary stream as a cookie, a version, a count, an optional offset
 * table, then the defects; stores it in the database; reloads it from there; and writes it back to
 * a stream. The list is stored through one T_SLX_IR_DEFECT_LIST insert plus one SLXDefect call per
 * defect. defectVector, defectCount and defectOffsets are shared by all of these paths.
 * getDefectListBytesLength must run before writeDefectListToStream, because it refills
 * defectOffsets with each defect's size, which the writer then turns into positions. addToDB or
 * initializeDefectListFromResultSet must set defectListId before any of the classification updates
 * run.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.enc.CryptoUtil;
import com.seltetra.klara.common.htmlutil.HTMLtable;
import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.Log;
import com.seltetra.klara.common.ktutil.LogInfo;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

public class DefectList implements Serializable {

	/**
	 * Number of defects removed by SDF filtering. addToDB subtracts it from defectCount when it
	 * stores DEFECT_COUNT, so a list of 10 defects with 3 filtered is stored as 7.
	 */
	private int sdfFilterDefectCount;
	/**
	 * Starts at the MagicCookie default, which verifyMagicCookie checks against.
	 * initializeDefectListFromResultSet overwrites it with the value stored in the row.
	 */
	private int magicCookie = MagicCookie.MAGIC_COOKIE_DEFECT_LIST;
	private int defLstVersion;
	private int defectCount;
	/**
	 * Defects in stream order or DEFECT_ID order. The stream methods index it up to defectCount
	 * rather than up to its size, so the two must agree.
	 */
	private Vector defectVector = new Vector();
	private int defectListIndex;
	private int defectListId;
	static PreparedStatement preparedStmtLock = null;
	private int surface;
	private int size;
	private int defectListSize;
	private boolean createNewInspectionArea = false;
	private boolean createNewURSAInspectionArea = false;
	/**
	 * Stays -1 when no defect is read. Otherwise it holds the surface of the last defect read, not
	 * of any earlier one.
	 */
	private int surfaceForOutOfBoundIA = -1;
	private int irVersion;
	/**
	 * After a stream read it holds the table entries as read. After getDefectListBytesLength it
	 * holds each defect's size in bytes, in defectVector order.
	 */
	private Vector defectOffsets = new Vector();

	public DefectList() {

	}

	public DefectList(int surface) {
		this.surface = surface;
	}

	/**
	 * Reads the cookie, the list version, the defect count, the offset table for IR versions 207,
	 * 257, 258 and 303 and up, and then defectCount defects numbered from 1. The stream must sit
	 * at the cookie, and a wrong cookie throws before anything else is read.
	 */
	public DefectList(DataInputStream dis, int iRversion, int newDefectListIndex, boolean readImageData, boolean decrypt, Vector iaHelperVector, CryptoUtil cryptoUtil, Recipe recipe, ImageType imageType) throws Exception {

		defectListIndex = newDefectListIndex;

		verifyMagicCookie(dis.readInt());
		irVersion = iRversion;
		defLstVersion = dis.readInt();
		defectCount = dis.readInt();

		// The table entries are kept as read. getDefectListBytesLength later replaces them with
		// per-defect sizes.
		if (irVersion == 207 || irVersion == 257 || irVersion == 258 || irVersion >= 303) {
			for (int ix = 0; ix < defectCount; ix++) {
				defectOffsets.addElement(new Integer(dis.readInt()));
			}
		}

		SLXDefect slxDefect = null;

		for (int defectNumber = 0; defectNumber < defectCount; defectNumber++) {
			slxDefect = new SLXDefect(dis, iRversion, defectNumber + 1, defectListIndex, readImageData, decrypt, iaHelperVector, cryptoUtil, recipe, imageType);
			// If any of the defects creates a new inspection area, the defect list reflects that
			createNewInspectionArea |= slxDefect.isCreateNewInspectionArea();
			createNewURSAInspectionArea |= slxDefect.isCreateNewURSAInspectionArea();
			surfaceForOutOfBoundIA = slxDefect.getDefectSurface();
			defectVector.addElement(slxDefect);
		}

	}

	/**
	 * Reads the same way as the constructor above, and also records the surface and size, copying
	 * the size into defectListSize.
	 */
	public DefectList(DataInputStream dis, int iRversion, int newDefectListIndex, boolean readImageData, boolean decrypt, Vector iaHelperVector, int newSurface, int newSize, CryptoUtil cryptoUtil, Recipe recipe, ImageType imageType) throws Exception {

		defectListIndex = newDefectListIndex;

		verifyMagicCookie(dis.readInt());
		irVersion = iRversion;
		defLstVersion = dis.readInt();
		defectCount = dis.readInt();
		Log.out(1, "defectCount " + defectCount);
		surface = newSurface;
		size = newSize;
		Log.out(1, "size " + size);
		defectListSize = size;
		if (irVersion == 207 || irVersion == 257 || irVersion == 258 || irVersion >= 303) {
			for (int ix = 0; ix < defectCount; ix++) {
				defectOffsets.addElement(new Integer(dis.readInt()));
			}
		}

		SLXDefect slxDefect = null;

		for (int defectNumber = 0; defectNumber < defectCount; defectNumber++) {
			slxDefect = new SLXDefect(dis, iRversion, defectNumber + 1, defectListIndex, readImageData, decrypt, iaHelperVector, cryptoUtil, recipe, imageType);
			// If any of the defects creates a new inspection area, the defect list reflects that
			createNewInspectionArea |= slxDefect.isCreateNewInspectionArea();
			createNewURSAInspectionArea |= slxDefect.isCreateNewURSAInspectionArea();
			surfaceForOutOfBoundIA = slxDefect.getDefectSurface();
			defectVector.addElement(slxDefect);
		}
		Log.out(1, "defectListSize " + defectListSize);

	}

	public int getMagicCookie() {
		return magicCookie;
	}

	/**
	 * Compares against the current magicCookie field, which the stream constructors leave at the
	 * MagicCookie default.
	 */
	public void verifyMagicCookie(int magicCookieDL) throws Exception {
		if (magicCookieDL != magicCookie) {
			throw new Exception("This is not a DefectList ");
		}
	}

	public int getDefectListVersion() {
		return defLstVersion;
	}

	public void setDefectListVersion(int setDefListVersion) {
		defLstVersion = setDefListVersion;
	}

	public int getDefectCount() {
		return defectCount;
	}

	/**
	 * Sets the count that the stream methods loop over; it is not checked against defectVector.
	 */
	public void setDefectCount(int setDefectCount) {
		defectCount = setDefectCount;
	}

	public int getDefectListIndex() {
		return defectListIndex;
	}

	public void setDefectListIndex(int setDefectListIndex) {
		defectListIndex = setDefectListIndex;
	}

	/**
	 * Inserts one T_SLX_IR_DEFECT_LIST row, then stores each defect under the new defectListId.
	 * The list statement is created only when null and is returned open, so the caller can pass it
	 * back for the next list; the defect statement is closed here.
	 */
	public PreparedStatement addToDB(Connection c, int iRId, int iRVersion, PreparedStatement prepStmtDefList, boolean commit, int surfaceId, int fmId) throws Exception {
		// This id becomes the key that every defect is stored under, and the key
		// updateDefectClassification uses later.
		defectListId = KTUtil.getNextVal(c, "S_SLX_IR_DEFECT_LIST");
		if (prepStmtDefList == null) {
			prepStmtDefList = c.prepareStatement("INSERT INTO T_SLX_IR_DEFECT_LIST( DEFECT_LIST_ID, FM_ID, MAGIC_COOKIE, VERSION, DEFECT_COUNT, SURFACE_ID, IR_ID ) VALUES (?, ?, ?, ?, ?, ?, ?)");
		}
		int i = 1;
		prepStmtDefList.setInt(i++, defectListId);
		prepStmtDefList.setInt(i++, fmId);
		prepStmtDefList.setInt(i++, magicCookie);
		prepStmtDefList.setInt(i++, defLstVersion);
		// Only the defects left after SDF filtering are counted
		prepStmtDefList.setInt(i++, defectCount - sdfFilterDefectCount);
		prepStmtDefList.setInt(i++, surfaceId);
		prepStmtDefList.setInt(i++, iRId);
		prepStmtDefList.executeUpdate();

		if (commit) {
			c.commit();
		}

		PreparedStatement preparedStmtDef = null;
		try {
			// When the property is missing, the default value is not TRUE, so the defects go
			// through the batched branch.
			String storeDefects = LogInfo.props.getProperty("SLXInspection.storeDefects", "Value");
			storeDefects = storeDefects.trim();

			SLXDefect slxDefect = null;
			if (storeDefects.equalsIgnoreCase("TRUE")) {
				for (int def = 0; def < defectVector.size(); def++) {
					slxDefect = (SLXDefect) defectVector.elementAt(def);
					preparedStmtDef = slxDefect.addToDBWithImages(c, defectListId, commit, iRVersion, preparedStmtDef);
				}
			} else {
				for (int def = 0; def < defectVector.size(); def++) {
					slxDefect = (SLXDefect) defectVector.elementAt(def);
					preparedStmtDef = slxDefect.addToDB(c, defectListId, commit, iRVersion, preparedStmtDef, surfaceId, fmId);
					// The batch runs at indexes 0, 5000, 10000 and so on. The call after the loop
					// sends whatever was added since the last run.
					if (def % 5000 == 0) {
						preparedStmtDef.executeBatch();
					}

				}
				if (preparedStmtDef != null) {
					preparedStmtDef.executeBatch();

				}
			}

		} finally {
			if (preparedStmtDef != null) {
				preparedStmtDef.close();
			}
		}

		Log.out(10, "inserted into PixelList");
		Log.out(10, "inserted into Defect Types ");
		Log.out(10, "inserted into Images  ");

		Log.out(10, "inserted SLX Defect into InspectionReport ");
		if (commit) {
			c.commit();
		}
		return prepStmtDefList;

	}

	/**
	 * Relies on defectListId having been set by addToDB or by the database load.
	 */
	public void updateDefectClassification(Connection c) throws Exception {
		SLXDefect slxDefect = null;
		for (int def = 0; def < defectVector.size(); def++) {
			slxDefect = (SLXDefect) defectVector.elementAt(def);
			slxDefect.updateDefectClassification(c, defectListId);
		}
	}

	public void updateUserDefectClassificationInExistingDatabase(Connection c, int fmId, int baseId) throws Exception {
		SLXDefect slxDefect = null;
		for (int def = 0; def < defectVector.size(); def++) {
			slxDefect = (SLXDefect) defectVector.elementAt(def);
			slxDefect.updateUserDefectClassificationInExistingDatabase(c, fmId, baseId);
		}
	}

	/**
	 * The result set must already be positioned on a row. Because addToDB stored the filtered
	 * count, defectCount becomes that filtered count.
	 */
	public void initializeDefectListFromResultSet(Connection c, ResultSet resultSet, int iRVer) throws Exception {
		defectListId = resultSet.getInt("DEFECT_LIST_ID");
		magicCookie = resultSet.getInt("MAGIC_COOKIE");
		defLstVersion = resultSet.getInt("VERSION");
		defectCount = resultSet.getInt("DEFECT_COUNT");
		initializeSLXDefectFromDB(c, iRVer, defectCount);
	}

	/**
	 * defectListId must be set first. Rows are appended to defectVector in DEFECT_ID order, at
	 * most defCount of them; with fewer rows the vector ends up shorter than defCount.
	 */
	public void initializeSLXDefectFromDB(Connection c, int iRVer, int defCount) throws Exception {
		Statement statement = null;
		try {
			statement = c.createStatement();
			String queryString = "SELECT * FROM T_SLX_IR_DEFECT WHERE DEFECT_LIST_ID = " + defectListId + " ORDER BY DEFECT_ID";
			ResultSet resultSet = statement.executeQuery(queryString);
			int dc = 0;
			SLXDefect slxDefect = null;
			while (resultSet.next() && dc < defCount) {
				slxDefect = new SLXDefect();
				slxDefect.initializeSLXDefectFromResultSet(c, resultSet, iRVer);
				dc = dc + 1;
				defectVector.addElement(slxDefect);

			}
			resultSet.close();

		} finally {
			if (statement != null) {
				statement.close();
			}
		}
	}

	/**
	 * Turns the per-defect sizes in defectOffsets into running positions. defectOffsets and
	 * defectVector must each hold at least defectCount entries.
	 */
	public void writeDefectListToStream(DataOutputStream dos, int iRVer) throws Exception {

		dos.writeInt(magicCookie);
		dos.writeInt(defLstVersion);
		dos.writeInt(defectCount);

		// size() counts every byte written through dos so far, so positions are measured from the
		// start of this stream, not from the start of this list.
		int offset = dos.size();

		if (iRVer == 207 || iRVer == 257 || iRVer == 258 || iRVer >= 303) {
			// Example: on a fresh stream with two defects of 100 and 50 bytes, offset is 12, plus
			// the 8-byte table gives 20, and then 120 and 170 are written.
			offset += calcIntArrayLength(defectOffsets);

			for (int ix = 0; ix < defectCount; ix++) {
				Integer tempInteger = (Integer) defectOffsets.elementAt(ix);
				offset += tempInteger.intValue();
				dos.writeInt(offset);
			}
		}

		for (int defLst = 0; defLst < defectCount; defLst++) {
			SLXDefect slxDefect = (SLXDefect) defectVector.elementAt(defLst);
			slxDefect.writeSLXDefectToStream(dos, iRVer);
		}
	}

	/**
	 * Returns the header, table and defect byte total. As a side effect it replaces defectOffsets
	 * with each defect's own size.
	 */
	public int getDefectListBytesLength(int iRVer) throws Exception {

		int length = 0;
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(new BufferedOutputStream(bout));

		dos.writeInt(magicCookie);
		dos.writeInt(defLstVersion);
		dos.writeInt(defectCount);

		if (iRVer == 207 || iRVer == 257 || iRVer == 258 || iRVer >= 303) {

			// Only the table's size counts here, so lists built or extended in memory, whose
			// defectOffsets are short, are measured too.
			for (int ix = 0; ix < defectCount; ix++) {
				dos.writeInt(0);
			}
		}
		dos.flush();
		// Example: at version 303 with two defects of 100 and 50 bytes, this adds 12 + 8 = 20, and
		// the method returns 170 in all.
		length += bout.size();
		// Resetting here lets each defect below be measured on its own.
		bout.reset();
		// Cleared so that the sizes added below line up with defectVector indexes.
		defectOffsets.removeAllElements();

		SLXDefect slxDefect = null;
		for (int defLst = 0; defLst < defectCount; defLst++) {

			slxDefect = (SLXDefect) defectVector.elementAt(defLst);
			slxDefect.writeSLXDefectToStream(dos, iRVer);
			dos.flush();
			int defectObjSize = bout.size();
			defectOffsets.addElement(new Integer(defectObjSize));
			length += defectObjSize;
			bout.reset();

		}
		dos.close();
		return length;
	}

	/**
	 * Each Integer is written as four bytes, so the result is 4 times v.size().
	 */
	private int calcIntArrayLength(Vector v) throws IOException {
		int len = 0;

		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(new BufferedOutputStream(bout));

		for (int i = 0; i < v.size(); i++) {
			Integer t = (Integer) v.elementAt(i);
			dos.writeInt(t);
		}
		dos.flush();
		len = bout.size();
		return len;
	}

	public void printDefectList() {

		System.out.println("DefectList MC  " + magicCookie);
		System.out.println("DefectList Ver " + defLstVersion);
		System.out.println("DefectList defectCount " + defectCount);
	}

	/**
	 * Adds the three list rows, then each defect's rows in vector order.
	 */
	public void addToHTMLTable(HTMLtable table) throws Exception {
		table.add("DefectList MC", "" + getMagicCookie() + "");
		table.add("DefectList Version", "" + getDefectListVersion() + "");
		table.add("DefectList Defect Count", "" + getDefectCount() + "");
		for (int i = 0; i < defectVector.size(); i++) {
			SLXDefect slxDefect = (SLXDefect) defectVector.elementAt(i);
			slxDefect.addToHTMLTable(table);
		}
	}

	public void setDefectListId(int newDefectListId) {
		defectListId = newDefectListId;
	}

	public int getDefectListId() {
		return defectListId;
	}

	public int writeImagesToFile(DataOutputStream dos, Vector defectImgTypes) throws Exception {

		int numDefectImgs = 0;
		int defLst = 0;
		// Images are written in defectVector order, and defectImgTypes is passed unchanged to
		// every defect.
		for (defLst = 0; defLst < defectVector.size(); defLst++) {
			SLXDefect slxDefect = (SLXDefect) defectVector.elementAt(defLst);
			// Each defect's image count is added to the total.
			numDefectImgs += slxDefect.writeImagesToFile(dos, defectImgTypes);
		}
		System.out.println(numDefectImgs);
		System.out.println(numDefectImgs * defectVector.size());
		// The total is the sum of the images written by every defect. An empty list gives 0.
		return numDefectImgs;

	}

	public int getSurface() {
		return surface;
	}

	public void setSurface(int newSurface) {
		surface = newSurface;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int newSize) {
		size = newSize;
	}

	public int getDefectListSize() {
		return defectListSize;
	}

	public void setDefectListSize(int newDefectListSize) {
		defectListSize = newDefectListSize;
	}

	public boolean isCreateNewInspectionArea() {
		return createNewInspectionArea;
	}

	public boolean isCreateNewURSAInspectionArea() {
		return createNewURSAInspectionArea;
	}

	public int getSurfaceForOutOfBoundIA() {
		return surfaceForOutOfBoundIA;
	}

	/**
	 * @return Returns the sdfFilterDefectCount.
	 */
	public int getSdfFilterDefectCount() {
		return sdfFilterDefectCount;
	}

	/**
	 * @param sdfFilterDefectCount
	 *            The sdfFilterDefectCount to set.
	 */
	public void setSdfFilterDefectCount(int sdfFilterDefectCount) {
		this.sdfFilterDefectCount = sdfFilterDefectCount;
	}

	/**
	 * Returns the live vector; adding or removing through it does not change defectCount.
	 */
	public Vector getDefectVector() {
		return defectVector;
	}
	/**
	 * Replaces the defects without touching defectCount, which the stream methods loop over.
	 */
	public void setDefectVector(Vector defectVector) {
		this.defectVector = defectVector;
	}

	public SLXDefect[] getDefectArray() {
		return new SLXDefect[1];
	}

}

/*
 * Holds pre-swath calibration data for an inspection area and moves it between a versioned binary
 * stream, database rows and a console dump. The stream constructor and writePSCToStream read and
 * write the same fields in the same order, each gated by recipe version, so a change to one needs
 * the matching change to the other. addToDB inserts the header row, one row per point and the
 * litho models. initializeFromDB reads back only the method, count, operator values and point
 * coordinates, and sets pscInfo to a blank Image.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.enc.CryptoUtil;
import com.seltetra.klara.common.ktutil.Coordinate;
import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.io.StringReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

/**
 * This is the Object for PreSwath Calibration
 */
public class PreSwathCalibration implements Serializable {

	// instance data
	private int pscMethod;
	/**
	 * Point count that drives the loops in addToDB, writePSCToStream and printPSC; it must not
	 * exceed the length of preSwathPoints or, for PscPoint versions, of pscPoints.
	 */
	private int size;
	/**
	 * Filled for every version; when PscPoint objects are read, each entry is that point's
	 * location.
	 */
	private Coordinate[] preSwathPoints; // array
	private String pscOperatorValues;
	private Image pscInfo;
	private LithoModel lithoModel;
	private LithoModelCal lithoModelCal;
	/**
	 * Set by the stream constructor; addToDB uses it to choose where point coordinates come from
	 * and whether litho models exist.
	 */
	private int recipeVersion;
	private int numberOfImages;
	private Vector refImage = new Vector(); // Image
	private Vector testImage = new Vector(); // Image
	private float focusOffset; // ver:628
	/**
	 * Only filled for versions 645 to 649 and 665 or higher.
	 */
	private Vector pscPoints = new Vector(); // PSCPoint ver:645 and 665
	private String iFileName; // For teron images, a single string reprsenting
	// the file.
	private String measuredHost; // For teron images, this is the name of the
	// host machine that this was measured on
	private String useResultFname; // For teron images, this is the location of
	// the recipe on the Teron host machine.
	private String useResultCkSum; // For teron images, this is the checksum of
	// the file on teron
	private String parameters;

	/**
	 * Constructor to intialize a PreSwathCalibration Object by reading the
	 * fields out of the DataInputStream
	 */
	public PreSwathCalibration(DataInputStream inStream, int rcpVersion,
			boolean allowLoadImages, boolean allowDecrypt, CryptoUtil cryptoUtil)
			throws Exception {
		recipeVersion = rcpVersion;
		pscMethod = inStream.readInt();
		size = inStream.readInt();
		// A negative count is rejected before any point is read; zero gives an empty array.
		if (size < 0) {
			throw new IOException("Invalid pre-swath point count: " + size);
		}
		Vector pointList = new Vector();
		
		PscPoint pscPnt = null;
		for (int i = 0; i < size; i++) {
			// Since a version below 650 is also below 665, this is true only for 645 to 649.
			// Example: 647 reads a PscPoint, 655 reads two raw ints, 700 reads a PscPoint in the
			// last branch.
			if ((rcpVersion < 665) && (rcpVersion >= 645) && (rcpVersion < 650)) {				
				pscPnt = new PscPoint(inStream, rcpVersion, allowLoadImages,
						allowDecrypt, cryptoUtil);
				pscPoints.addElement(pscPnt);
				pointList.addElement(pscPnt.getPscLocation());
			} else if (rcpVersion < 665) {
				// Arguments are evaluated left to right, so the first int goes in the first
				// parameter, matching the X-then-Y order that writePSCToStream writes.
				pointList.addElement(new Coordinate(inStream.readInt(),
						inStream.readInt()));
			} else {
				pscPnt = new PscPoint(inStream, rcpVersion, allowLoadImages,
						allowDecrypt, cryptoUtil);
				pscPoints.addElement(pscPnt);
				pointList.addElement(pscPnt.getPscLocation());
			}
		
		}
		// The array length equals size, because exactly one coordinate was added per loop pass.
		this.preSwathPoints = new Coordinate[pointList.size()];
		pointList.copyInto(this.preSwathPoints);
		if (rcpVersion >= 628) {
			setFocusOffset(inStream.readFloat());
		}
		// The same version range that read PscPoint objects also carries a file name string.
		if ((rcpVersion >= 665) || ((rcpVersion >= 645) && (rcpVersion < 650))) {
			this.iFileName = KTUtil.byteReader(inStream);
		}
		// Below version 300 both litho models stay null; addToDB, writePSCToStream and printPSC
		// skip them under the same check.
		if (rcpVersion >= 300) {
			// create and read from stream the LithoModel and LithoModelCalibration.
			lithoModel = new LithoModel(inStream, rcpVersion, allowLoadImages,
					allowDecrypt, cryptoUtil);
			lithoModelCal = new LithoModelCal(inStream, rcpVersion,
					allowLoadImages, allowDecrypt, cryptoUtil);
		}
		
		if (rcpVersion >= 665) {
			setMeasuredHost(KTUtil.byteReader(inStream));
			setUseResultFname(KTUtil.byteReader(inStream));
			setUseResultCkSum(KTUtil.byteReader(inStream));
		}	
		
		setPSCOpertaorValues(KTUtil.byteReader(inStream));
		pscInfo = new Image(inStream, allowLoadImages, allowDecrypt,
				cryptoUtil, recipeVersion);
		// Each pass reads a reference image and then a test image, so both Vectors end with
		// numberOfImages elements.
		if (rcpVersion >= 320) {
			numberOfImages = inStream.readInt();
			for (int i = 0; i < numberOfImages; i++) {
				refImage.addElement(new Image(inStream, allowLoadImages,
						allowDecrypt, cryptoUtil, recipeVersion));
				testImage.addElement(new Image(inStream, allowLoadImages,
						allowDecrypt, cryptoUtil, recipeVersion));
			}
		}
		
		if (rcpVersion >= 762) {
			this.parameters = KTUtil.byteReader(inStream);
		}
		Log.out(5, "PreSwathCalibration object created");
	}

	/**
	 * Adds this PreSwathCalibration to the database including all of the
	 * Coordinates
	 */
	public void addToDB(Connection sConn, boolean allowCommit,
			int newInspAreaId) throws Exception {
		PreparedStatement pstmt = null;
		PreparedStatement pc1 = null;

		try {
			pstmt = sConn
					.prepareStatement("INSERT INTO T_SLX_RCP_IA_PRE_SWATH_CAL"
							+ "(INSPECTION_AREA_ID, PSC_METHOD_ENUM, PSC_SIZE, PSC_OPERATOR_VAL ) "
							+ " VALUES ( ?, ?, ?, ?)");

			// The index counts up so the values bind in the column order of the INSERT.
			int inx = 1;

			pstmt.setInt(inx++, newInspAreaId);
			pstmt.setInt(inx++, pscMethod);
			pstmt.setInt(inx++, size);

			// pscOperatorValues must be non-null here. Values of 4000 characters or more are bound
			// as a character stream, shorter ones as a plain string.
			if (pscOperatorValues.length() < 4000) {
				pstmt.setString(inx++, pscOperatorValues);
			} else {
				StringReader r = new StringReader(pscOperatorValues);
				pstmt.setCharacterStream(inx++, r, pscOperatorValues.length());
			}

			pstmt.executeUpdate();
			// With allowCommit each insert commits on its own, so rows already written stay
			// committed if a later insert throws.
			if (allowCommit) {
				sConn.commit();
			}
			Log.out(5, "Inserted into T_SLX_RCP_IA_PRE_SWATH_CAL Table");

			// pc1 is prepared on the first point and reused for the rest; this finally closes it
			// once.
			try {
				for (int i = 0; i < size; i++) {
					// True for versions below 645 and 650 to 664, where no PscPoint objects were
					// read, so coordinates come from preSwathPoints; otherwise they come from
					// pscPoints.
					if ((recipeVersion < 665) && ((recipeVersion < 645) || (recipeVersion >= 650))) {
						pc1 = addToDBPSCPoints(sConn, allowCommit, i, newInspAreaId,
							pc1);
					} else {
						pc1 = addToDBPSCPointsTeron(sConn, allowCommit, i, newInspAreaId,
								pc1);
					}
				}
				Log.out(5, "Inserted into T_SLX_RCP_PSC_POINTS Table ");
			} finally {
				if (pc1 != null)
					pc1.close();
			}
		} finally {
			if (pstmt != null)
				pstmt.close();
		}
		// Runs after both statements are closed; lithoModel and lithoModelCal must be non-null
		// when the stored version is 300 or higher.
		if (recipeVersion >= 300) {
			lithoModel.addToDB(sConn, allowCommit, newInspAreaId);
			lithoModelCal.addToDB(sConn, allowCommit, newInspAreaId);
		}
	}

	private PreparedStatement addToDBPSCPoints(Connection sConn,
			boolean allowCommit, int i, int newInspAreaId, PreparedStatement pc1)
			throws Exception {
		return addToDBPSCPoint(sConn, allowCommit, preSwathPoints[i], newInspAreaId, pc1);
	}
	
	private PreparedStatement addToDBPSCPointsTeron(Connection sConn,
			boolean allowCommit, int i, int newInspAreaId, PreparedStatement pc1)
			throws Exception {
		return addToDBPSCPoint(sConn, allowCommit, ((PscPoint)pscPoints.elementAt(i)).getPscLocation(),
				newInspAreaId, pc1);
	}

	private PreparedStatement addToDBPSCPoint(Connection sConn,
			boolean allowCommit, Coordinate point, int newInspAreaId, PreparedStatement pc1)
			throws Exception {
		// Each point gets a new sequence value before the statement is used.
		int nextId = KTUtil
				.getNextVal(sConn, "S_SLX_RCP_PSC_POINTS");

		// Records whether this call prepared the statement, so a failure closes only a statement
		// made here. Example: if the first point's insert throws, pc1 is closed here and the
		// exception is rethrown; the caller's pc1 is still null, so its finally does not close it
		// again.
		boolean created = (pc1 == null);
		if (pc1 == null) {
			pc1 = sConn
					.prepareStatement("INSERT INTO T_SLX_RCP_PSC_POINTS"
							+ "(PSC_POINTS_ID, PSC_POINT_X, PSC_POINT_Y, INSPECTION_AREA_ID) "
							+ "VALUES(?, ?, ?, ?)");
		}

		try {
			int inx = 1;

			pc1.setInt(inx++, nextId);
			pc1.setInt(inx++, point.getX());
			pc1.setInt(inx++, point.getY());
			pc1.setInt(inx++, newInspAreaId);

			pc1.executeUpdate();
			if (allowCommit) {
				sConn.commit();
			}
		} catch (Exception e) {
			if (created) {
				closeQuietly(pc1);
			}
			throw e;
		}
		return pc1;
	}

	/**
	 * Closes a statement this object prepared, keeping the original exception in place.
	 */
	private static void closeQuietly(PreparedStatement ps) {
		// A failure to close is swallowed so the exception from the insert is the one that
		// propagates.
		try {
			ps.close();
		} catch (Exception ignored) {
		}
	}	

	/**
	 * Initialize a PreSwathCalibration Object by querying the database
	 */
	public void initializeFromDB(Connection sConn, int inspAreaId,
			int recipeVersion) throws Exception {
		Statement stmt = null;

		try {
			stmt = sConn.createStatement();
			String strQuery = "SELECT * FROM T_SLX_RCP_IA_PRE_SWATH_CAL "
					+ "WHERE INSPECTION_AREA_ID = " + inspAreaId;
			ResultSet rset = stmt.executeQuery(strQuery);

			// Only the first row is used; with no row, every field keeps its current value.
			if (rset.next()) {
				pscMethod = rset.getInt("PSC_METHOD_ENUM");
				size = rset.getInt("PSC_SIZE");
				pscOperatorValues = rset.getString("PSC_OPERATOR_VAL");

				// Passing size sizes the coordinate array to the stored count.
				initializeFromPSCPoints(sConn, recipeVersion, size, inspAreaId);

				// Image data is not kept in these tables, so pscInfo becomes a new blank Image.
				pscInfo = new Image();
			}

			rset.close();

			Log.out(5,
					"Initialized PreSwathCalibration from Database");

		} finally {
			if (stmt != null)
				stmt.close();
		}
	}

	/**
	 * Retrieve the Coordinates for this PreSwathCalibration
	 */
	private void initializeFromPSCPoints(Connection sConn, int recipeVersion,
			int sizeComp, int inspAreaId) throws Exception {

		Statement stmt = null;
		try {
			stmt = sConn.createStatement();
			// ORDER BY the id returns points in the order addToDB drew their sequence values.
			String strQuery = "SELECT * FROM T_SLX_RCP_PSC_POINTS WHERE "
					+ "INSPECTION_AREA_ID = " + inspAreaId + " ORDER BY"
					+ " PSC_POINTS_ID";

			ResultSet rset = stmt.executeQuery(strQuery);
			int numPSCCal = 0;
			// If the table holds fewer rows than sizeComp, the trailing entries stay null; extra
			// rows are ignored.
			preSwathPoints = new Coordinate[sizeComp];
			while (rset.next() && numPSCCal < sizeComp) {
				preSwathPoints[numPSCCal] = new Coordinate();
				preSwathPoints[numPSCCal].setX(rset.getInt("PSC_POINT_X"));
				preSwathPoints[numPSCCal].setY(rset.getInt("PSC_POINT_Y"));

				numPSCCal++;
			}

			rset.close();

		} finally {
			if (stmt != null)
				stmt.close();
		}
	}

	/**
	 * Write the PreSwathCalibration Object to a stream so the user can write it
	 * to a file
	 */
	public void writePSCToStream(DataOutputStream outStream, int recipeVersion)
			throws Exception {		
		
		// Writes fields in the exact order the stream constructor reads them.
		outStream.writeInt(pscMethod);
		outStream.writeInt(size);

		Log.out(1, "size  =  " + size + "pscPoints = " + pscPoints.size());
			
		// For versions 645 to 649 and 665 or higher, pscPoints must hold at least size elements;
		// for the others, preSwathPoints must.
		for (int j = 0; j < size; j++) {
			if ((recipeVersion < 665) && (recipeVersion >= 645) && (recipeVersion < 650)) {
				((PscPoint)pscPoints.elementAt(j)).writePscPointToStream(outStream,
						recipeVersion);
			} else if (recipeVersion < 665) {
				outStream.writeInt(this.preSwathPoints[j].getX());
				outStream.writeInt(this.preSwathPoints[j].getY());
			} else {
				((PscPoint)pscPoints.elementAt(j)).writePscPointToStream(outStream,
						recipeVersion);
			}
		}
		
		if (recipeVersion >= 628)
			outStream.writeFloat(focusOffset);
		if ((recipeVersion >= 665) || ((recipeVersion >= 645) && (recipeVersion < 650))) {
			// A null string is written as length 0 with no bytes. writeBytes writes one byte per
			// char, keeping only the low eight bits, so length() equals the byte count that
			// follows.
			if (iFileName == null) { 
				outStream.writeInt(0);
				outStream.writeBytes("");
			} else {
				outStream.writeInt(iFileName.length());
				outStream.writeBytes(iFileName);
			}
		}
		// Both litho models must be non-null here for version 300 or higher.
		if (recipeVersion >= 300) {
			lithoModel.writeLithoModel(outStream, recipeVersion);
			lithoModelCal.writeLithoModel(outStream, recipeVersion);
		}
		
		if (recipeVersion >= 665) {
			if (measuredHost == null) {
				outStream.writeInt(0);
				outStream.writeBytes("");
			} else {
				outStream.writeInt(measuredHost.length());
				outStream.writeBytes(measuredHost);
			}
			if (useResultFname == null) {
				outStream.writeInt(0);
				outStream.writeBytes("");
			} else {
				outStream.writeInt(useResultFname.length());
				outStream.writeBytes(useResultFname);
			}
			if (useResultCkSum == null) {
				outStream.writeInt(0);
				outStream.writeBytes("");
			} else {
				outStream.writeInt(useResultCkSum.length());
				outStream.writeBytes(useResultCkSum);
			}
		}
		
		// Written for every version, like the pscInfo image after it.
		if (pscOperatorValues == null) {
			outStream.writeInt(0);			
			outStream.writeBytes("");
		} else {
			outStream.writeInt(pscOperatorValues.length());
			outStream.writeBytes(pscOperatorValues);
		}
		
		pscInfo.writeImageToStream(outStream);
		
		// Reference and test images are interleaved per index; both Vectors need at least
		// numberOfImages elements.
		if (recipeVersion >= 320) {
			outStream.writeInt(numberOfImages);
			for (int j = 0; j < numberOfImages; j++) {
				((Image)refImage.elementAt(j)).writeImageToStream(outStream);
				((Image)testImage.elementAt(j)).writeImageToStream(outStream);
			}
		}
		
		if (recipeVersion >= 762) {
			if (parameters == null) {
				outStream.writeInt(0);
				outStream.writeBytes("");
			} else {
				outStream.writeInt(parameters.length());
				outStream.writeBytes(parameters);
			}
		}
		
		Log.out(5, "Wrote PreSwathCalibration to File");
	}

	/**
	 * Returns the focus offset
	 * 
	 * @return float
	 */
	public float getFocusOffset() {
		return focusOffset;
	}

	/**
	 * Sets the focus offset
	 * 
	 * @param newFocusOffset
	 *            The focusOffset to set
	 */
	public void setFocusOffset(float newFocusOffset) {
		focusOffset = newFocusOffset;
	}

	/**
	 * Gets the pSCMethod
	 * 
	 * @return int
	 */
	public int getPSCMethod() {
		return pscMethod;
	}

	/**
	 * Sets the pSCMethod
	 * 
	 * @param setPSCMethod
	 *            The PSC method to set
	 */
	public void setPSCMethod(int setPSCMethod) {
		pscMethod = setPSCMethod;
	}

	/**
	 * Gets the size
	 * 
	 * @return int
	 */
	public int getSize() {
		return size;
	}

	/**
	 * Sets the size
	 * 
	 * @param setSize
	 *            The set size to set
	 */
	public void setSize(int setSize) {
		size = setSize;
	}

	/**
	 * Gets the preSwathPoints
	 * 
	 * @return Coordinate[]
	 */
	public Coordinate[] getPreSwathPoints() {
		return preSwathPoints;
	}

	/**
	 * Sets the preSwathPoints
	 * 
	 * @param pSwathPoints
	 *            The preSwathPoints to set
	 */
	public void setPreSwathPoints(Coordinate[] pSwathPoints) {
		preSwathPoints = pSwathPoints;
	}

	/**
	 * Gets the pSCOpertaorValues
	 * 
	 * @return String
	 */
	public String getPSCOpertaorValues() {
		return pscOperatorValues;
	}

	/**
	 * Sets the pSCOpertaorValues
	 * 
	 * @param pOperatorValues
	 *            The pOpertaorValues to set
	 */
	public void setPSCOpertaorValues(String pOperatorValues) {
		pscOperatorValues = pOperatorValues;
	}

	/**
	 * Gets the pSCInfo
	 * 
	 * @return Image
	 */
	public Image getPSCInfo() {
		return pscInfo;
	}

	/**
	 * Sets the pSCInfo
	 * 
	 * @param setPSCInfo
	 */
	public void setPSCInfo(Image setPSCInfo) {
		pscInfo = setPSCInfo;
	}

	public LithoModel getLithoModel() {
		return lithoModel;
	}

	public void setLithoModel(LithoModel lithoModel) {
		this.lithoModel = lithoModel;
	}

	public LithoModelCal getLithoModelCal() {
		return lithoModelCal;
	}

	public void setLithoModelCal(LithoModelCal lithoModelCal) {
		this.lithoModelCal = lithoModelCal;
	}

	public int getRecipeVersion() {
		return recipeVersion;
	}

	public void setRecipeVersion(int recipeVersion) {
		this.recipeVersion = recipeVersion;
	}

	/**
	 * Leaves preSwathPoints, pscInfo and the litho models null and the Vectors empty; they must be
	 * set before writePSCToStream or printPSC is called.
	 */
	public PreSwathCalibration() {
	}

	/**
	 * Prints to standard output; preSwathPoints must hold size non-null entries, and the litho
	 * models are printed only for version 300 or higher.
	 */
	public void printPSC(int rcpVersion) {
		
		printInt("pscMethod", this.pscMethod);
		printInt("size", this.size);
		for (int i = 0; i < this.size; i++) { 
			System.out.print("PreSwathPoint  ");
			System.out.print(this.preSwathPoints[i].getX());
			System.out.print("  ");
			System.out.println(this.preSwathPoints[i].getY());			
		}
		
		if (rcpVersion >= 300) {
			printInt("LM Encrypted", this.lithoModel.getEncrypted());
			printString("LM Name", this.lithoModel.getName());
			printInt("LM num", this.lithoModel.getNumLithoModelKnobs());
			printInt("LM rcpVersion", this.lithoModel.getRecipeVersion());
			printImage(this.lithoModelCal.getCDPData());
			printString("LM Name", this.lithoModelCal.getCDPName());
			printInt("NumLmCalPts", this.lithoModelCal.getNumLmCalPts());
		}		
		
		printString("pscOperatorValues", this.pscOperatorValues);
		printImage(this.pscInfo);
	}
	
	/**
	 * Compression is printed only for image versions up to 2 and encryption only above 3, so a
	 * version 3 image shows neither.
	 */
	public void printImage(Image Im) {
		int imageVersion = Im.getImageVersion();
		printInt("MagicCookie", Im.getMagicCookie());
		printInt("imageVersion", imageVersion);
		if (imageVersion <= 2)
			printInt("Compress", Im.getCompress());
		if (imageVersion > 3) 
			printInt("Encrypting", Im.getEncrypting());
		printInt("Width", Im.getWidth());
		printInt("Height", Im.getHeight());
		printInt("PixelDataSize", Im.getPixelDataSize());
		printString("Img Descr", Im.getDescription());
	}
	/**
	 * A null value prints as length 0 with no text, like the null handling in writePSCToStream.
	 */
	private void printString(String key, String value) {
			System.out.print(key);
			System.out.print("  ");
			if (value == null) {
				System.out.print(0);
				System.out.print("  ");
			} else {
				System.out.print(value.length());
				System.out.print("  ");
				System.out.print(value);
			}
			System.out.println();
	}	
		
	private void printInt(String key, int data) {
			System.out.print(key);
			System.out.print("  ");
			System.out.print(data);
			System.out.println();
	}
	
	/**
	 * Reads the same field as getPSCMethod; both accessor pairs share pscMethod.
	 */
	public int getPscMethod() {
		return pscMethod;
	}

	public void setPscMethod(int newPscMethod) {
		pscMethod = newPscMethod;
	}

	/**
	 * Same field as getPSCOpertaorValues and setPSCOpertaorValues.
	 */
	public String getPscOperatorValues() {
		return pscOperatorValues;
	}

	public void setPscOperatorValues(String newPscOperatorValues) {
		pscOperatorValues = newPscOperatorValues;
	}

	/**
	 * Same field as getPSCInfo and setPSCInfo.
	 */
	public Image getPscInfo() {
		return pscInfo;
	}

	public void setPscInfo(Image newPscInfo) {
		pscInfo = newPscInfo;
	}

	public int getNumberOfImages() {
		return numberOfImages;
	}

	public void setNumberOfImages(int newNumberOfImages) {
		numberOfImages = newNumberOfImages;
	}

	public Vector getRefImage() {
		return refImage;
	}

	public void setRefImage(Vector newRefImage) {
		refImage = newRefImage;
	}

	public Vector getTestImage() {
		return testImage;
	}

	public void setTestImage(Vector newTestImage) {
		testImage = newTestImage;
	}
	
	public Vector getPscPoints ()
	{
	    return pscPoints;
	}

	public void setPscPoints(
	    Vector pscPoints)
	{
	    this.pscPoints = pscPoints;
	}

	/**
	 * @return the iFileName
	 */
	public String getiFileName() {
		return iFileName;
	}

	/**
	 * @param iFileName the iFileName to set
	 */
	public void setiFileName(String iFileName) {
		this.iFileName = iFileName;
	}

    public String getMeasuredHost() {
		return measuredHost;
	}

	public void setMeasuredHost(String measuredHost) {
		this.measuredHost = measuredHost;
	}

	public String getUseResultFname () {
    	return useResultFname;
    }

    public void setUseResultFname (String useResultFname) {
    	this.useResultFname = useResultFname;
    }

    public String getUseResultCkSum () {
    	return useResultCkSum;
    }
    
    public void setUseResultCkSum (String useResultCkSum) {
    	this.useResultCkSum = useResultCkSum;
    }

	public String getParameters() {
		return parameters;
	}

	public void setParameters(String parameters) {
		this.parameters = parameters;
	}
}

/*
 * Reads a calibration record from a binary recipe stream, writes it back with writeSLCToStream,
 * and saves or reloads part of it through two database tables. The stream layout grows with
 * recipeVersion: method, count and points always, pixel size above 6, three strings from 665,
 * three Image maps always, two more from 3 and another from 4, a result string and Image from 241,
 * an int from 600, Image pairs and a byte block from 632, and a parameter string from 762. The
 * constructor and writeSLCToStream must keep the same order and thresholds. The database holds
 * only method, point count, pixel size and points.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.enc.CryptoUtil;
import com.seltetra.klara.common.ktutil.Coordinate;
import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.Log;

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

public class StarlightCalibration implements Serializable{

	private int sLCalMethod; 
	/**
	 * Every loop over sLCalPointArray (stream read and write, database insert, printing) runs to
	 * this count rather than to the array length, so the array must hold at least this many
	 * entries.
	 */
	private int numSLCalPts; 

	private Coordinate[] sLCalPointArray;
	/**
	 * Replaced from the stream only when recipeVersion is above 6, or from the X/Y_COORDINATE
	 * columns on a database load; otherwise it keeps the Coordinate defaults.
	 */
	private Coordinate pixelSize= new Coordinate();

	private Image trMap;
	private Image tt2Map;
	private Image rr2Map;

	private Image t2r2Map;
	private Image fifthMap;

	private Image rawTRMap;
	private String slCalResults;
	private Image slCaInfo;

	private int integrityCk;
	/**
	 * Number of reference/test Image pairs; writeSLCToStream indexes both refImage and testImage
	 * up to this value, so each Vector needs at least that many Images.
	 */
	private int sizeOfImageVector;
	private Vector refImage;
	private Vector testImage;
	
	/**
	 * Declared byte count of slCalFiles in the stream; a negative value is rejected on read.
	 */
	private int slCalFilesSize;
	private byte[] slCalFiles;
	private String measuredHost;
	private String useResultFname;
	private String useResultCkSum;
	private String parameters;
	public StarlightCalibration() {
		
		}

	public StarlightCalibration(final DataInputStream dis, int recipeVersion,
			boolean readImageData, boolean decrypt, CryptoUtil cryptoUtil) throws Exception
	{
		// The method is assigned directly, so the 0 to 3 range check in setSLCalMethod does not
		// apply to stream input.
		this.sLCalMethod = dis.readInt();
		setNumSLCalPts(dis.readInt());
		if (numSLCalPts < 0)
			throw new Exception("Invalid number of SL calibration points: " + numSLCalPts);
		// Points are collected in a Vector and then copied into an array sized to the count; with
		// a count of 0 the array is empty and nothing is read.
		Vector points = new Vector();

		for (int sLCal=0; sLCal < numSLCalPts; sLCal++) 
		{
			int x1 = dis.readInt();
			int y1 = dis.readInt();
			points.addElement(new Coordinate(x1, y1));
		}
		sLCalPointArray=new Coordinate[numSLCalPts];
		points.copyInto(sLCalPointArray);
		
		if (recipeVersion>6) 
		{
			this.pixelSize.setX(dis.readInt());
			this.pixelSize.setY(dis.readInt());
		}
		Log.out(1,"pixelSize: "+pixelSize);
		//measuredHost, useResultFname, useResultCkSum
		if (recipeVersion >= 665) {
			this.setMeasuredHost(KTUtil.byteReader(dis));
			this.setUseResultFname(KTUtil.byteReader(dis));
			this.setUseResultCkSum(KTUtil.byteReader(dis));
			Log.out(1,"measuredHost: "+this.measuredHost);
			Log.out(1,"useResultFname: "+this.useResultFname);
			Log.out(1,"useResultCkSum: "+this.useResultCkSum);
		}
		// Each Image constructor consumes its own part of the stream, so these calls must stay in
		// this order to keep later fields aligned.
		this.trMap = new Image(dis, readImageData, decrypt, cryptoUtil, recipeVersion);
		this.tt2Map = new Image(dis, readImageData, decrypt, cryptoUtil, recipeVersion);
		this.rr2Map = new Image(dis, readImageData, decrypt, cryptoUtil, recipeVersion);

		if (recipeVersion>=3) 
		{
			this.t2r2Map = new Image(dis, readImageData, decrypt, cryptoUtil, recipeVersion);
			this.fifthMap = new Image(dis, readImageData, decrypt, cryptoUtil, recipeVersion);

			if (recipeVersion>=4) this.rawTRMap = new Image(dis, readImageData, decrypt, cryptoUtil, recipeVersion);
		}

		if (recipeVersion >= 241) 
		{
			// Results of SL Calibration
			this.setSlCalResults(KTUtil.byteReader(dis));
			this.slCaInfo = new Image(dis, readImageData, decrypt, cryptoUtil, recipeVersion);
		}
		
		if (recipeVersion>= 600) {
			// integrity check value, stored but not evaluated here
			this.integrityCk = dis.readInt();
		}

		if (recipeVersion >= 632) {
		
			sizeOfImageVector = dis.readInt();
			refImage = new Vector();
			testImage = new Vector();
			
			// Each iteration reads one reference Image and then one test Image, so the two Vectors
			// stay parallel; a negative count reads no pairs.
			for (int i=0; i<sizeOfImageVector; i++) {
				refImage.addElement(new Image(dis, readImageData, decrypt, cryptoUtil, recipeVersion));
				testImage.addElement(new Image(dis, readImageData, decrypt, cryptoUtil, recipeVersion));
			}
			
			slCalFilesSize = dis.readInt();
			if (slCalFilesSize < 0)
				throw new Exception("Invalid SL calibration files size: " + slCalFilesSize);
			slCalFiles = readBytes(dis, slCalFilesSize);
		}
		//parameters
		if (recipeVersion >= 762) {
			this.setParameters(KTUtil.byteReader(dis));
		}
	}
	
	/**
	 * Reads exactly size bytes in blocks of at most 8192; for example, 20000 is read as 8192, 8192
	 * and 3616. The buffer starts at no more than 8192 bytes and grows only as data arrives, so a
	 * large declared size is not allocated up front, and readFully throws EOFException if the
	 * stream ends early. Size 0 returns an empty array.
	 */
	private static byte[] readBytes(DataInputStream dis, int size) throws IOException
	{
		ByteArrayOutputStream buf = new ByteArrayOutputStream(Math.min(size, 8192));
		byte[] chunk = new byte[8192];
		int remaining = size;
		while (remaining > 0) {
			int n = Math.min(remaining, chunk.length);
			dis.readFully(chunk, 0, n);
			buf.write(chunk, 0, n);
			remaining -= n;
		}
		return buf.toByteArray();
	}

	public void addToDB(Connection c, boolean commit, int iAID,int kt9XMode) throws Exception
	{
		// The new row id comes from a database sequence and also becomes the parent key of every
		// point row.
		int slcID = KTUtil.getNextVal(c,"S_SLX_RCP_IA_STRLT_CAL");
		PreparedStatement preparedStatement = null;
		try
		{ 
			preparedStatement = c.prepareStatement(
			"INSERT INTO  "+
			 "T_SLX_RCP_IA_STARLIGHT_CAL("+
			 "STARLIGHT_CAL_ID, "+
			 "METHOD_ENUM, "+
			 "KT9X_SL_MODE, "+
			 "SL_SIZE, "+
			 "X_COORDINATE, "+
			 "Y_COORDINATE, "+			 
			 "INSPECTION_AREA_ID, "+
			 "SL_CAL_RESULTS "+
			 ") " +
			 "VALUES("+
			"?, "+
			"?, "+
			"?, "+
			"?, "+
			"?, "+
		    "?, "+
		    "?, "+
		    "?"+ 
			")");

		// Parameters are bound in column order: numSLCalPts goes to SL_SIZE, pixelSize to
		// X_COORDINATE and Y_COORDINATE, and SL_CAL_RESULTS gets a single space rather than
		// slCalResults.
		int i = 1;
		preparedStatement.setInt(i++, slcID);
		preparedStatement.setInt(i++, sLCalMethod);
		preparedStatement.setInt(i++, kt9XMode);
		preparedStatement.setInt(i++, numSLCalPts);
		preparedStatement.setInt(i++, pixelSize.getX());
		preparedStatement.setInt(i++, pixelSize.getY());
		
		preparedStatement.setInt(i++, iAID);
		preparedStatement.setString(i++, " ");
		preparedStatement.executeUpdate();			   
		// Closing and nulling here keeps the outer finally from closing the statement again; that
		// finally only acts when an exception occurred before this point.
		preparedStatement.close();
		preparedStatement = null;
		// Only the commit depends on the flag; the log call and the point inserts below run in
		// either case.
		if (commit)
			c.commit();
			Log.out(10,"inserted into STARLIGHT CAL");
		
			PreparedStatement prepStmtSLCPts = null;
			try
			{
				// One PreparedStatement is created on the first call and passed back in on each
				// later call, so the inner finally closes it once after all points.
				for (int sLCal = 0; sLCal < numSLCalPts; sLCal++)
					prepStmtSLCPts = addToDBSLCPts(c, commit, sLCal, prepStmtSLCPts,slcID);
				Log.out(10,"inserted into STARLIGHT CAL POINTS");
			}
			finally
			{
				if (prepStmtSLCPts != null)
					prepStmtSLCPts.close();
			}
				
		}
		finally
		{	
			if (preparedStatement != null)
				preparedStatement.close();
		}
	}
	
	/**
	 * Inserts point sLCal with its own sequence id and slcID as parent key, preparing the
	 * statement only when it is null, and returns it for reuse. With commit set, each point row is
	 * committed on its own.
	 */
	private PreparedStatement addToDBSLCPts(Connection c, boolean commit,int sLCal,
		PreparedStatement prepStmtSLCPts,int slcID) throws Exception 
	{
		int slcPtsID = KTUtil.getNextVal(c, "S_SLX_RCP_SLC_POINTS");
				
		if (prepStmtSLCPts == null) {
			prepStmtSLCPts = c.prepareStatement("INSERT INTO " +
				"T_SLX_RCP_SLC_POINTS(" +
				"SLC_POINTS_ID, X_COORDINATE, Y_COORDINATE, STARLIGHT_CAL_ID )" + 
				" VALUES( ?, ?, ?, ?" + " )");
		}
		
		{ //Block for slcPtsID
			int i=1;
			prepStmtSLCPts.setInt(i++,slcPtsID);
			prepStmtSLCPts.setInt(i++,sLCalPointArray[sLCal].getX());
			prepStmtSLCPts.setInt(i++,sLCalPointArray[sLCal].getY());
			prepStmtSLCPts.setInt(i++,slcID);
			prepStmtSLCPts.executeUpdate();
			if (commit) 
				c.commit();
		}
		return prepStmtSLCPts;
	}

	/**
	 * Uses only the first row for the area and mode. If there is none, method, count, points and
	 * pixelSize stay unchanged. The six maps are replaced by empty Images either way.
	 */
	public void initializeFromDB(Connection c, int iAId, int kt9XMode) throws Exception {

		PreparedStatement statement = null;
		try {

			String queryString = "";
			queryString = "SELECT * FROM T_SLX_RCP_IA_STARLIGHT_CAL WHERE INSPECTION_AREA_ID = " + iAId
				+ " AND KT9X_SL_MODE = ?";
			statement = c.prepareStatement(queryString);
			statement.setInt(1, kt9XMode);

			ResultSet resultSet = statement.executeQuery();
			if (resultSet.next()) {
				// Points are loaded before pixelSize is set, so if that load throws, method and
				// count are already updated but pixelSize is unchanged.
				int slCalID = resultSet.getInt("STARLIGHT_CAL_ID");
				sLCalMethod = resultSet.getInt("METHOD_ENUM");
				numSLCalPts = resultSet.getInt("SL_SIZE");
				// populate Coordinates list
				initializeFromResultSet(c, slCalID, numSLCalPts);
				pixelSize.setX(resultSet.getInt("X_COORDINATE"));
				pixelSize.setY(resultSet.getInt("Y_COORDINATE"));
			}
			resultSet.close();
			resultSet = null;
		} 
		finally
		{
			if(statement != null)
			{	
				statement.close();
				statement = null;
			}
		}

		// slCaInfo, refImage, testImage, slCalFiles and the strings are not touched here and keep
		// whatever the object held before.
		trMap = new Image();
		tt2Map = new Image();
		rr2Map = new Image();
		t2r2Map = new Image();
		fifthMap = new Image();
		rawTRMap = new Image();
	}

	/**
	 * Loads at most numSCPts points for slCalID, in SLC_POINTS_ID order, into a new array. If
	 * there are fewer rows than the count, the remaining slots stay null; for example, a count of
	 * 4 with 3 rows leaves index 3 null. Rows beyond the count are ignored.
	 */
	private void initializeFromResultSet(Connection c, int slCalID,
			int numSCPts) throws Exception 
	{
		Statement statement = null;
		try
		{
			statement = c.createStatement();
			String queryString = "";
			queryString = "SELECT * FROM T_SLX_RCP_SLC_POINTS WHERE STARLIGHT_CAL_ID = " + 
							slCalID + " ORDER BY SLC_POINTS_ID";
		
			ResultSet resultSet = statement.executeQuery(queryString);
			int sLCal = 0;
			sLCalPointArray = new Coordinate[numSCPts];
			while (resultSet.next() && sLCal < numSCPts) {
				sLCalPointArray[sLCal] = new Coordinate();
				sLCalPointArray[sLCal].setX(resultSet.getInt("X_COORDINATE"));
				sLCalPointArray[sLCal].setY(resultSet.getInt("Y_COORDINATE"));
				sLCal++;
			}
			 resultSet.close();
			 resultSet = null;
		}
		finally
		{
			if(statement != null)
			{
				statement.close();
				statement = null;
			}
		}
	}	

	 /**
	  * Every Image that is written for the given version must be non-null; after initializeFromDB,
	  * slCaInfo and the Image Vectors keep their earlier values.
	  */
	 public void writeSLCToStream(final DataOutputStream dos, int recipeVersion) throws Exception {	
	 	dos.writeInt(sLCalMethod);
	 	dos.writeInt(numSLCalPts);
		for (int sLCal=0; sLCal < numSLCalPts; sLCal++) {
			dos.writeInt(sLCalPointArray[sLCal].getX());
			dos.writeInt(sLCalPointArray[sLCal].getY());
		}

		if (recipeVersion>6){
			dos.writeInt(pixelSize.getX());
			dos.writeInt(pixelSize.getY());
		}
		
		//measuredHost, useResultFname, useResultCkSum
		if (recipeVersion>=665) {
			// A null string is written as length 0 with no bytes; otherwise the length is followed
			// by one byte per character, because writeBytes keeps only the low eight bits of each
			// char.
			if (measuredHost == null) {
				dos.writeInt(0);
				dos.writeBytes("");
			}
			else {
				dos.writeInt(measuredHost.length());
				dos.writeBytes(measuredHost);
			}
			if (useResultFname == null) {
				dos.writeInt(0);
				dos.writeBytes("");
			}
			else {
				dos.writeInt(useResultFname.length());
				dos.writeBytes(useResultFname);
			}
			if (useResultCkSum == null) {
				dos.writeInt(0);
				dos.writeBytes("");
			}
			else {
				dos.writeInt(useResultCkSum.length());
				dos.writeBytes(useResultCkSum);
			}
		}
		 
		 trMap.writeImageToStream(dos);
		 tt2Map.writeImageToStream(dos);
		 rr2Map.writeImageToStream(dos);

		if (recipeVersion >= 3) {
			t2r2Map.writeImageToStream(dos);
			fifthMap.writeImageToStream(dos);
			 if (recipeVersion >= 4) {
				 rawTRMap.writeImageToStream(dos);
			 }
		}
        
		//  Results of SL Calibration
		if (recipeVersion >= 241) {
			if (slCalResults == null) {
				dos.writeInt(0);
				dos.writeBytes("");
			}
			else {
				dos.writeInt(slCalResults.length());
				dos.writeBytes(slCalResults);
			}
			slCaInfo.writeImageToStream(dos);
		 }

		if (recipeVersion >= 600) {
			dos.writeInt(integrityCk);
		}

		if (recipeVersion >= 632) {
			
			// The pair count is written from sizeOfImageVector, not from the Vector sizes.
			dos.writeInt(sizeOfImageVector);
			for (int i=0; i<sizeOfImageVector; i++) {
				((Image)refImage.elementAt(i)).writeImageToStream(dos);
				((Image)testImage.elementAt(i)).writeImageToStream(dos);
			}
			
			// The prefix comes from slCalFilesSize, but the loop writes every byte of slCalFiles,
			// so the two must agree for a reader to stay aligned.
			dos.writeInt(slCalFilesSize);
			for (int i=0; i<slCalFiles.length; i++)
				dos.writeByte(slCalFiles[i]);
		}
		//parameters
		if (recipeVersion >= 762) {
			if (parameters == null) {
				dos.writeInt(0);
				dos.writeBytes("");
			}
			else {
				dos.writeInt(parameters.length());
				dos.writeBytes(parameters);
			}
		}
	 }

	public int getSLCalMethod() {
		return sLCalMethod;
	}

	/**
	 * Accepts only 0 to 3 inclusive and throws otherwise; setsLCalMethod and the stream
	 * constructor assign without this check.
	 */
	public void setSLCalMethod(int setSLCalMethod) throws Exception{
		if (setSLCalMethod > 3 || setSLCalMethod < 0){
			throw new Exception ("This is a wrong SLCal method\n");
		}
			this.sLCalMethod = setSLCalMethod;
	}

	public int getNumSLCalPts() {
		return this.numSLCalPts;
	}

	/**
	 * Changes only the count and does not resize sLCalPointArray, so the caller must supply an
	 * array at least this long before writing or saving.
	 */
	public void setNumSLCalPts(int setNumSLCalPts) {
		this.numSLCalPts = setNumSLCalPts;
	}

	/**
	 * Returns the internal array, so changes made by the caller show up in later writes and
	 * inserts.
	 */
	public Coordinate[] getsLCalPointArray() {
		return sLCalPointArray;
	}
	
	public void setSLCalPointArray(Coordinate[] setSLCalPointArray) {
		this.sLCalPointArray = setSLCalPointArray;
	}
	
	public Coordinate getPixelSize() {
		return pixelSize;
	}

	public void setPixelSize(Coordinate setPixelSize) {
		this.pixelSize = setPixelSize;
	}
	
	/**
	 * Prints to standard output and needs sLCalPointArray to hold numSLCalPts entries.
	 */
	public void printStarlightCal(){
		System.out.println ("Starlight Cal Method " + sLCalMethod);
		System.out.println ("Starlight Cal Size " + numSLCalPts);
		for (int i = 0; i <numSLCalPts; i++){
			System.out.println ("Starlight Cal Point X " + sLCalPointArray[i].getX());
			System.out.println ("Starlight Cal Point Y " + sLCalPointArray[i].getY());
		}
		System.out.println ("Starlight Cal pixelSize " + pixelSize);
	}

	public void setTrMap(Image trMap) { this.trMap = trMap; }
	public Image getTrMap() { return trMap; }

	public void setTt2Map(Image tt2Map) { this.tt2Map = tt2Map; }
	public Image getTt2Map() { return tt2Map; }
	
	public void setRr2Map(Image rr2Map) { this.rr2Map = rr2Map; }
	public Image getRr2Map() { return rr2Map; }
	
	public void setT2r2Map(Image t2r2Map) { this.t2r2Map = t2r2Map; }
	public Image getT2r2Map() { return t2r2Map; }
	
	public void setFifthMap(Image fifthMap) { this.fifthMap = fifthMap; }
	public Image getFifthMap() { return fifthMap; }
	
	public void setRawTRMap(Image rawTRMap) { this.rawTRMap = rawTRMap; }
	public Image getRawTRMap() { return rawTRMap; }
	
	public String getSlCalResults() { return slCalResults; }
	public void setSlCalResults(String newSLCalResults) { this.slCalResults = newSLCalResults; }
	
	public Image getSlCaInfo() { return slCaInfo; }
	public void setSlCaInfo(Image slCaInfo) { this.slCaInfo = slCaInfo; }
	
	/**
	 * Prints fields in stream order only up to the version 241 results; the 665 strings, the
	 * integrity value, the Image pairs, the byte block and the parameters are not printed.
	 */
	public void printSLC(int recipeVersion) throws Exception{

	 	printInt("",sLCalMethod);
	 	printInt("",numSLCalPts);
		for (int sLCal=0; sLCal < numSLCalPts; sLCal++) {
			printInt("",sLCalPointArray[sLCal].getX());
			printInt("",sLCalPointArray[sLCal].getY());
		}
		
		if (recipeVersion>6){
			printInt("",pixelSize.getX());
			printInt("",pixelSize.getY());
		}
		 
		 printImage(trMap);
		 printImage(tt2Map);
		 printImage(rr2Map);

		if (recipeVersion >= 3) {
			printImage(t2r2Map);
			printImage(fifthMap);
			 if (recipeVersion >= 4) {
				 printImage(rawTRMap);
			 }
		}

		if (recipeVersion >= 241) {
			printString("slCalResults", slCalResults);
			printImage(slCaInfo);
		 }
	}

	/**
	 * The compression flag is printed only for image versions up to 2 and the encryption flag only
	 * above 3, so a version 3 image shows neither.
	 */
	public void printImage(Image image){
		int imageVersion = image.getImageVersion();
		printInt("MagicCookie",image.getMagicCookie());
		printInt("imageVersion",imageVersion);
		if (imageVersion <= 2)
			printInt("Compress", image.getCompress());
		if (imageVersion > 3) {
			printInt("Encrypting", image.getEncrypting());
		}
		printInt("Width",image.getWidth());
		printInt("Height",image.getHeight());
		printInt("PixelDataSize", image.getPixelDataSize());

		printString("", image.getDescription());
	            
	}

	/**
	 * Prints the key, two spaces, the length (0 for null), two spaces and the text; for example,
	 * key slCalResults with text ok gives "slCalResults  2  ok".
	 */
	private void printString(String key, String str) {
		
		System.out.print(key);
		System.out.print("  ");
		if(str == null){
			System.out.print(0); 
			System.out.print("  ");
		}
		else{
			System.out.print(str.length());
			System.out.print("  ");
			System.out.print(str); 
		}
		System.out.println();
	}
	
	/**
	 * With the empty keys used by printSLC, each printed line starts with two spaces.
	 */
	private void printInt(String key,int dat) {
		System.out.print(key);
		System.out.print("  ");
		System.out.print(dat);
		System.out.println();
	}
	
	public int getIntegrityCk(){ return integrityCk; }
	public void setIntegrityCk(int newIntegrityCk) { this.integrityCk = newIntegrityCk; }
	
	/**
	 * @return the sLCalMethod
	 */
	public int getsLCalMethod() {
		return sLCalMethod;
	}
	/**
	 * @param sLCalMethod the sLCalMethod to set
	 */
	public void setsLCalMethod(int sLCalMethod) {
		this.sLCalMethod = sLCalMethod;
	}
	/**
	 * @return the sizeOfImageVector
	 */
	public int getSizeOfImageVector() {
		return sizeOfImageVector;
	}
	/**
	 * @param sizeOfImageVector the sizeOfImageVector to set
	 */
	public void setSizeOfImageVector(int sizeOfImageVector) {
		this.sizeOfImageVector = sizeOfImageVector;
	}
	/**
	 * @return the refImage
	 */
	public Vector getRefImage() {
		return refImage;
	}
	/**
	 * @param refImage the refImage to set
	 */
	public void setRefImage(Vector refImage) {
		this.refImage = refImage;
	}
	/**
	 * @return the testImage
	 */
	public Vector getTestImage() {
		return testImage;
	}
	/**
	 * @param testImage the testImage to set
	 */
	public void setTestImage(Vector testImage) {
		this.testImage = testImage;
	}
	/**
	 * @return the slCalFilesSize
	 */
	public int getSlCalFilesSize() {
		return slCalFilesSize;
	}
	/**
	 * @param slCalFilesSize the slCalFilesSize to set
	 */
	public void setSlCalFilesSize(int slCalFilesSize) {
		this.slCalFilesSize = slCalFilesSize;
	}
	/**
	 * @param sLCalPointArray the sLCalPointArray to set
	 */
	public void setsLCalPointArray(Coordinate[] sLCalPointArray) {
		this.sLCalPointArray = sLCalPointArray;
	}
	/**
	 * Returns the stored array itself; setSlCalFiles does not change slCalFilesSize.
	 */
	public byte[] getSlCalFiles() {
		return slCalFiles;
	}
	/**
	 * @param slCalFiles the slCalFiles to set
	 */
	public void setSlCalFiles(byte[] slCalFiles) {
		this.slCalFiles = slCalFiles;
	}
	/**
	 * @return the measuredHost
	 */
	public String getMeasuredHost() {
		return measuredHost;
	}
	/**
	 * @param measuredHost the measuredHost to set
	 */
	public void setMeasuredHost(String measuredHost) {
		this.measuredHost = measuredHost;
	}
	/**
	 * @return the useResultFname
	 */
	public String getUseResultFname() {
		return useResultFname;
	}
	/**
	 * @param useResultFname the useResultFname to set
	 */
	public void setUseResultFname(String useResultFname) {
		this.useResultFname = useResultFname;
	}
	/**
	 * @return the useResultCkSum
	 */
	public String getUseResultCkSum() {
		return useResultCkSum;
	}
	/**
	 * @param useResultCkSum the useResultCkSum to set
	 */
	public void setUseResultCkSum(String useResultCkSum) {
		this.useResultCkSum = useResultCkSum;
	}
	/**
	 * @return the parameters
	 */
	public String getParameters() {
		return parameters;
	}
	/**
	 * @param parameters the parameters to set
	 */
	public void setParameters(String parameters) {
		this.parameters = parameters;
	}
	
	
}

/*
 * Holds the header fields of a Klarf defect file. load fills them from a text reader, and toString
 * writes them back as Klarf header records in a layout chosen by an output file type number;
 * toCSVString writes a short subset. Each toString call reads config.prop and systemnames.prop
 * under SYS_CONFIG_BASE_DIR for formatting switches and a station id remap. For output types 3 and
 * 4 it also rewrites ResultsID and SetupID into an older dotted form, which can overwrite lotID
 * before LotID is written. addSlMapDataString queries a database blob by fm_ID and turns its
 * comma-separated rows into KlarfDefect records, and the parse methods split resultsID and setupID
 * into Properties, some rewriting those fields in place.
 */
package com.seltetra.klara.common.klarf;

import com.seltetra.klara.common.dbutil.ConnectionPool;
import com.seltetra.klara.common.ktutil.DiscreteValues;
import com.seltetra.klara.common.ktutil.Double2Int;
import com.seltetra.klara.common.ktutil.DoubleCoordinate;
import com.seltetra.klara.common.ktutil.EnvironList;
import com.seltetra.klara.common.ktutil.Format;
import com.seltetra.klara.common.ktutil.Int2;
import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.Log;
import com.seltetra.klara.common.ktutil.LogInfo;
import com.seltetra.klara.common.ktutil.ParseUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.InetAddress;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Calendar;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * This class encapsulates the data in the header of the
 * Klarf file.
 *
 */
public class KlarfHeader {
	/**
	 * Sample type value for a reticle.
	 */
	public static final byte RETICLE = 1;
	/**
	 * Sample type value for a wafer.
	 */
	public static final byte WAFER = 2;

	/**
	 * Constant that indicates that the sample orientation mark location is up
	 */
	public static final short UP = 1;

	/**
	 * Constant that indicates that the sample orientation mark location is down
	 */
	public static final short DOWN = 2;

	/**
	 * Constant that indicates that the sample orientation mark location is left
	 */
	public static final short LEFT = 3;

	/**
	 * Constant that indicates that the sample orientation mark location is right
	 */
	public static final short RIGHT = 4;

	/**
	 * Name table for the 1–4 location codes; getOrientationMarkLocationString looks up
	 * orientationMarkLocation here.
	 */
	public static final DiscreteValues orientationMarkLocationValues = new DiscreteValues("UP 1 DOWN 2 LEFT 3 RIGHT 4");
	
	/**
	 * Constant that indicates that the sample orientation mark location is up, as an angle in degrees
	 */
	public static final short _UP = 0;

	/**
	 * Constant that indicates that the sample orientation mark location is down, as an angle in degrees
	 */
	public static final short _DOWN = 180;

	/**
	 * Constant that indicates that the sample orientation mark location is left, as an angle in degrees
	 */
	public static final short _LEFT = 270;

	/**
	 * Constant that indicates that the sample orientation mark location is right, as an angle in degrees
	 */
	public static final short _RIGHT = 90;
	
	/**
	 * Same names keyed by angle; getOrientationMarkLocationName looks up the stored
	 * orientationMarkLocation value here, and toString uses it only when xlink.reticleOrientation
	 * is true and the lookup is not null.
	 */
	public static final DiscreteValues _orientationMarkLocationValues = new DiscreteValues("UP 0 DOWN 180 LEFT 270 RIGHT 90");

	public static final short YES = 1;
	public static final short NO = 2;
	/**
	 * Codes and their display names for yes/no fields.
	 */
	public static final DiscreteValues yesNoValues = new DiscreteValues("Yes 1 No 2");

	public static final short FLAT = 1;
	public static final short NOTCH = 2;
	public static final short TEXT = 3;
	/**
	 * Name table used by getSampleOrientationMarkTypeString to print sampleOrientationMarkType.
	 */
	public static final  DiscreteValues
		sampleOrientationMarkTypeValues = new DiscreteValues("FLAT 1 NOTCH 2 TEXT 3");

	public static final short MIRRORED =1;
	public static final short NON_MIRRORED = 2;
	/**
	 * getCoordinatesMirroredString switches on MIRRORED and NON_MIRRORED directly and prints YES
	 * or NO rather than these names.
	 */
	public static final DiscreteValues mirroringValues = new DiscreteValues("Mirrored 1 Non-Mirrored 2");
	
	/**
	 * String constants
	 */
	public static final String SET_NAME = "SET_NAME";
	/**
	 * Keys of the Properties objects built by parseResultsID and parseSetupID, together with
	 * SET_NAME above.
	 */
	public static final String EXTENSION_NAME = "EXTENSION_NAME";
	public static final String INSPECTION_TIME = "INSPECTION_TIME";
	public static final String LEVEL_NAME = "LEVEL_NAME";
	public static final String PROGRAM_NAME = "PROGRAM_NAME";
	public static final String PROGRAM_REVISION = "PROGRAM_REVISION";

	private String fileTimestamp = "";
	private String resultsTimestamp = "";
	private String tiffFileName = "";
	private String inspectionStationManufacturer = "";
	private String inspectionStationModel = "";
	/**
	 * stepID, deviceID, waferID and resultsID start as "1", so the header writes a value even when
	 * a setter is never called.
	 */
	private String stepID = "1";
	private String deviceID = "1";
	private String waferID = "1";
	private int slot = 0;
	private String resultsID = "1";
	/**
	 * Holds DoubleCoordinate objects; toString casts each one and prints them in insertion order
	 * with 1-based indexes.
	 */
	private Vector alignmentPoints = new Vector();
	private double diePitchX;
	private double diePitchY;
	private double dieOriginX;
	private double dieOriginY;
	/**
	 * Defaults to the DOWN code; changed only through setOrientationMarkLocation.
	 */
	private short orientationMarkLocation = DOWN;
	private short sampleOrientationMarkType = TEXT;
	/**
	 * Starts at 0, which is neither MIRRORED nor NON_MIRRORED, so toString throws at the
	 * CoordinatesMirrored record unless setCoordinatesMirrored was called first.
	 */
	private short coordinatesMirrored;
	private short sampleType = RETICLE;
	/**
	 * Null until set; setSetupID truncates to 256 characters, while load assigns the parsed value
	 * directly.
	 */
	private String setupID;
	/**
	 * For RETICLE samples toString recomputes both center fields from sampleSize and overwrites
	 * whatever a setter stored.
	 */
	private double sampleCenterLocationX;
	private double sampleCenterLocationY;
	private String setupTimestamp = "";
	private String inspectionStationId = "";
	private String lotID = "";
	/**
	 * int1 and int2 are the two sample dimensions; int2 of 0 means a single dimension. Some output
	 * types divide by 1000 with integer division, so the default 127 prints as 0 there.
	 */
	private Int2 sampleSize = new Int2(127, 0);
	/**
	 * Holds Double2Int entries: int1 is printed as the image number column, double1 and double2 as
	 * coordinates.
	 */
	private Vector alignmentImages = new Vector();
	/**
	 * Holds InspectionTest objects, each of which appends its own records at the end of toString.
	 */
	private Vector inspectionTestVector = new Vector();
	public static Logger logger = Logger.getLogger(KlarfHeader.class);
	/**
	 * With output type 2, makes toString write SampleSize in thousandths and DiePitch from
	 * sampleSize.
	 */
	private boolean r2rTranslation = false;
	private boolean  isFileVersionExists = false;
	/**
	 * Set through setFm_ID; addSlMapDataString strips one leading "S" and stores the shortened
	 * value back here.
	 */
	private String fm_ID;
	/**
	 * Filled from the blob's "Grid Size" line by addSlMapDataString.
	 */
	private int gridSize;
	/**
	 * Becomes true once the blob contains a "Grid Size" line.
	 */
	private boolean isSLMapDataLicenseExists = false;
	
	/**
	 * RETICLE prints as MASK; any value other than RETICLE or WAFER throws, which aborts toString
	 * at the SampleType record.
	 */
	public String getSampleTypeString() throws Exception {
		switch (sampleType) {
			case RETICLE:
				return "MASK";
			case WAFER:
				return "WAFER";
			default:
				throw new Exception("Invalid Sample Type " +sampleType);
		}
	}

	public String getSampleOrientationMarkTypeString() throws Exception {
		return sampleOrientationMarkTypeValues.getName(sampleOrientationMarkType);
	}

	/**
	 * Any value other than the two mirroring codes, including the default 0, throws.
	 */
	public String getCoordinatesMirroredString() throws Exception{
		switch (coordinatesMirrored) {
			case MIRRORED:
				return "YES";
			case NON_MIRRORED:
				return "NO";
			default:
				throw new Exception("Invalid Coordinates Mirrored " + 
																	coordinatesMirrored);
		}
	}

	public String getOrientationMarkLocationString() throws Exception {
		return orientationMarkLocationValues.getName(orientationMarkLocation);
	}
	public String getOrientationMarkLocationName() throws Exception {
		return _orientationMarkLocationValues.getName(orientationMarkLocation);
	}

	/**
	 * Points are appended, so toString numbers them in the order they were added.
	 */
	public void addAlignmentPoint(DoubleCoordinate c) {
		alignmentPoints.addElement(c);
	}
	
	public void addAlignmentImage(Double2Int image) {
		alignmentImages.addElement(image);
	}

	/**
	 * Reads the star light map summary stored for the current FM ID and
	 * returns its entries as defects.
	 */
	public Vector addSlMapDataString() throws Exception {		
		
		Connection conn = null;
		ResultSet rs = null;
		BufferedReader br = null;
		Statement statement =  null;				
		String  slData = null; 
		String  measType = null; 
		Vector slMapVector = new Vector();
		KlarfDefect slMap = null;
		// Each emitted record takes the next id, so the first data row gets 100000, the second
		// 100001, and so on.
		int defectId = 100000;
		// The corner values live outside the loop, so a whitespace-only field keeps the previous
		// row's value, or 0 on the first row.
		double x1 = 0d;
		double x2 = 0d;
		double y1 = 0d;
		double y2 = 0d;
		
		try { 
			// The pooled connection is released in the outer finally, even when the query or
			// parsing fails.
			conn = ConnectionPool.getInstance().getConnection();			
			// A null fm_ID fails here with a NullPointerException; "S123" becomes "123" and that
			// change stays in the field.
			if (fm_ID.startsWith("S")) {
				fm_ID = fm_ID.substring(1);				
			}
			// A non-numeric id throws NumberFormatException. The query is then built from the
			// parsed int, so only digits reach the SQL text.
			int fm_id = Integer.parseInt(fm_ID);
			String qurey = "select SLMAP_SUMMARY from T_STAR_LIGHT_MAP_DATA where FM_ID = " + fm_id;
			statement = conn.createStatement();				
			rs = statement.executeQuery(qurey);
			
			// Only the first matching row's blob is read.
			if (rs.next()) {
				Blob slMapData = rs.getBlob("SLMAP_SUMMARY");				
				if (slMapData != null) { 					
					br = new BufferedReader(new InputStreamReader(
							slMapData.getBinaryStream()));					
					// Reading stops at the end of the stream or at the first empty line, so rows
					// after a blank line are never read.
					while ((slData = br.readLine()) != null && slData.length() > 0) { 
						// A fresh KlarfDefect is made for every line, but it is only added to the
						// result when a data row passes every check below.
						slMap = new KlarfDefect();
						// "Grid Size,25" sets gridSize to 25. If the line does not split into
						// exactly two parts, gridSize is left unchanged, but the flag is still
						// set.
						if (slData.startsWith("Grid Size")) {									
							String[] temp = split(slData, ",");
							if (temp != null && temp.length == 2) {								
								gridSize = Integer.parseInt(temp[1]);								
							}
							isSLMapDataLicenseExists = true;
							continue;
						}
						// The column heading row is skipped.
						if (slData.startsWith("x1")) {
							continue;
						}

						// Each section title sets the measType code applied to every following
						// data row until the next title.
						if (slData.equalsIgnoreCase("Transmitted Starlight Map")) {
							measType = "101";
							continue;
						}

						if (slData.equalsIgnoreCase("Transmitted Starlight Map, Delta-Die")) {
							measType = "102";
							continue;
						}

						if (slData.equalsIgnoreCase("Reflected Starlight Map")) {
							measType = "103";
							continue;
						}

						if (slData.equalsIgnoreCase("Reflected Starlight Map, Delta-Die")) {
							measType = "104";
							continue;
						}

						// Data rows before any section title are ignored because measType is still
						// null.
						if (measType != null && measType.length() > 0) {									
							String[] s = split(slData, ",");

							// split drops empty fields between commas, so a row with an empty
							// column yields fewer than 8 parts and is skipped. The row
							// "0,0,10,20,5,1,9,2" gives center (5,10), size 10 by 20, mean 5, min
							// 1, max 9 and sigma 2.
							if (s.length != 8) {
								continue;
							}
							if(s[0]!= null && s[0].trim().length() > 0) {
							x1 = Double.parseDouble(s[0]);
							}
							if(s[2]!= null && s[2].trim().length() > 0) {
							x2 = Double.parseDouble(s[2]);
							}
							if(s[1]!= null && s[1].trim().length() > 0) {
							y1 = Double.parseDouble(s[1]);
							}
							if(s[3]!= null && s[3].trim().length() > 0) {
							y2 = Double.parseDouble(s[3]);
							}
							// The record is placed at the rectangle's midpoint and sized by the
							// corner differences.
							slMap.setXRel((x1 + x2) / 2);
							slMap.setYRel((y1 + y2) / 2);
							slMap.setXSize(x2 - x1);
							slMap.setYSize(y2 - y1);

							if(s[4]!= null && s[4].trim().length() > 0) {
							slMap.setMean(Double.parseDouble(s[4]));
							}	
							
							if(s[5]!= null && s[5].trim().length() > 0) {
							slMap.setMin(Double.parseDouble(s[5]));
							}	
							if(s[6]!= null && s[6].trim().length() > 0) {
							slMap.setMax(Double.parseDouble(s[6]));
							}	
							if(s[7]!= null && s[7].trim().length() > 0) {
							slMap.setSigma(Double.parseDouble(s[7]));
							}	

							slMap.setEventType(1);
							slMap.setMeasType(measType);
							slMap.setDefectId(defectId++);									
							slMapVector.addElement(slMap);
						}
					}
				}
			} 
		} finally {
			// The nested finally makes conn.close run even if closing the reader, result set or
			// statement throws.
			try {
				if (br != null)
					br.close();
				if (rs != null)
					rs.close();
				if (statement != null)
					statement.close();
			} finally {
				if (conn != null)
					conn.close();
			}
			
		}
		
		return slMapVector;
		
	}

	public void toString(short outputFileType, StringBuffer sb, boolean klarfType) throws Exception {
		// Used for alignment coordinates, wafer center and most DiePitch values.
		Format format3f = new Format("%.3f");
		String isReticleOrientation = "false";
		String isKlarfR2WOuputChanges="false";

		// Any failure reading config.prop, such as a missing file, leaves the switch at "false".
		try{
			Properties props = new Properties();
			FileInputStream inFile = new FileInputStream(EnvironList.getEnv("SYS_CONFIG_BASE_DIR") + "/config.prop");
			props.load(inFile);
			inFile.close();					
			isKlarfR2WOuputChanges = props.getProperty("xlink.klarfR2WOuputChanges", "false");					
		}catch(Exception e){
			isKlarfR2WOuputChanges = "false";
		}

		// output file types 3 and 4 are written in the older (1.1) layout
		if((outputFileType != 3) && (outputFileType != 4))
			sb.append("FileVersion 1 2 ;\n");
		else
			sb.append("FileVersion 1 1 ;\n");

		sb.append("FileTimestamp " + fileTimestamp + " ;\n");
		// The TiffSpec and TiffFileName records are written only when a TIFF name is set.
		if (tiffFileName.length() > 0) {
			sb.append("TiffSpec 6.0 G G ; \n");
			sb.append("TiffFileName " + tiffFileName + " ;\n");
		}
		// When systemnames.prop exists, it maps the current station id to a replacement; an
		// unknown id, or a load failure that leaves prop empty, keeps the id. The field itself is
		// overwritten, so each later call looks up the already mapped value.
		String systemNamesFileName = EnvironList.getEnv("SYS_CONFIG_BASE_DIR") + "/systemnames.prop";
		File f = new File(systemNamesFileName);
		if(f.exists()){
			Properties prop = new Properties();
			try {
				FileInputStream in = new FileInputStream(systemNamesFileName);
				prop.load(in);
				in.close();
			}
			catch (Exception e) {}
			inspectionStationId = prop.getProperty(inspectionStationId,inspectionStationId);
		}
		else{
			Log.out(1, "file /klaL/logs/systemnames.prop doesnot exist, using original system name.");
		}
		// The manufacturer, model and station id are each quoted, the form
		// setInspectionStationIDFields parses back.
		sb.append("InspectionStationID \""+ inspectionStationManufacturer + "\" " +
		"\"" +inspectionStationModel+"\" \"" +inspectionStationId + "\" ;\n");

		// Types 3 and 4 write a MASK sample as RETICLE; other sample types keep their usual name.
		if((outputFileType != 3) && (outputFileType != 4))
			sb.append("SampleType " + getSampleTypeString() + " ;\n");
		else {
			String rrSampleType = "MASK";
			if( rrSampleType.equalsIgnoreCase(getSampleTypeString()) ) {
				sb.append("SampleType RETICLE ;\n");
			}
			else
				sb.append("SampleType " + getSampleTypeString() + " ;\n");
		}

		// Types 3 and 4 always write one dimension, the larger one, in thousandths: int1 152000
		// and int2 127000 give "SampleSize 1 152".
		if((outputFileType != 3) && (outputFileType != 4))
		{
			// Type 2 with r2r translation writes both dimensions in thousandths; the other types
			// write them unscaled.
			if (outputFileType == 2 && isR2rTranslation()) {
				if (sampleSize.int2 == 0) {
					sb.append("SampleSize 1 " + sampleSize.int1 / 1000 + " ;\n");
				} else {
					sb.append("SampleSize 2 " + sampleSize.int1 / 1000 + " " + sampleSize.int2/1000 + " ;\n");
				}
			} else if (sampleSize.int2 == 0) {
				sb.append("SampleSize 1 " + sampleSize.int1 + " ;\n");
			} else {
				sb.append("SampleSize 2 " + sampleSize.int1 + " " + sampleSize.int2 + " ;\n");
			}
		} else if (sampleSize.int2 == 0) {
			sb.append("SampleSize 1 " + sampleSize.int1/1000 + " ;\n");
		} else if (sampleSize.int1 > sampleSize.int2) {
			sb.append("SampleSize 1 " + sampleSize.int1 /1000+ " ;\n");
		} else {
			sb.append("SampleSize 1 " + sampleSize.int2 /1000+ " ;\n");
		}

		// Types 3 and 4 rewrite the id through setBackwardCompatibleResultID, which can call
		// setLotID. That happens before the LotID record below, so the rewritten lot is the one
		// written.
		if ((outputFileType != 3) && (outputFileType != 4))
		{
			sb.append("ResultsID \"" + resultsID + "\" ;\n");
		}
		else
		{
			setBackwardCompatibleResultID(sb, inspectionStationModel, resultsID);			
		}
		
		// Type 2 writes setupTimestamp under the ResultTimestamp key, and types 3 and 4 use the
		// ResultsTimestamp spelling; load accepts both spellings.
		if((outputFileType != 3) && (outputFileType != 4))
		{
			if(outputFileType == 2)
			{
				sb.append("ResultTimestamp " + setupTimestamp + " ;\n");
			}
			else
				sb.append("ResultTimestamp " + resultsTimestamp + " ;\n");
		}
		else
		{ 
			sb.append("ResultsTimestamp " + resultsTimestamp + " ;\n");
		}	
		sb.append("LotID \"" + lotID + "\" ;\n");

		// Type 5, or xlink.klarfR2WOuputChanges set to true, leaves the timestamp off SetupID;
		// otherwise setupTimestamp follows the quoted id.
		if((outputFileType != 3) && (outputFileType != 4)) {
			if(outputFileType == 5)
			{
				sb.append ("SetupID \"" + setupID + "\" " + " ;\n");
			}
			else if (isKlarfR2WOuputChanges.equalsIgnoreCase("true"))
			{
				sb.append ("SetupID \"" + setupID + "\" " + ";\n");
			} 
			else
			{
				sb.append ("SetupID \"" + setupID + "\" " + setupTimestamp + " ;\n");
			}
		}
		else if (!(inspectionStationModel.startsWith("SL") || inspectionStationModel.startsWith("Tera") || inspectionStationModel.startsWith("6X"))) {
			if (isKlarfR2WOuputChanges.equalsIgnoreCase("true")){
				sb.append ("SetupID \"" + setupID + "\" " + ";\n");
			} 
			else
			{
				sb.append("SetupID \"" + setupID + "\" " + setupTimestamp + " ;\n");
			}
		}
		else {
			// For types 3 and 4 on SL, Tera or 6X models, the id is shortened to its first two dot
			// parts joined by "..".
			String backwardSetupID = setBackwardCompatibleSetupID(setupID);

			if (isKlarfR2WOuputChanges.equalsIgnoreCase("true"))
			{
				sb.append("SetupID \"" + backwardSetupID + "\" " + ";\n");
			} 
			else
			{
				sb.append("SetupID \"" + backwardSetupID + "\" " + setupTimestamp + " ;\n");
			}	
		}
		sb.append("StepID \"" + stepID + "\" ;\n");
		sb.append("DeviceID \"" + deviceID + "\" ;\n");
		// Type 5 always writes wafer "1", whatever waferID holds.
		if(outputFileType == 5) {
			sb.append("WaferID \"1\" ;\n");
		}
		else
			sb.append("WaferID \"" + waferID + "\" ;\n");
		sb.append("Slot " + slot + " ;\n");

		// Types 3 and 4 always write FLAT.
		if((outputFileType != 3) && (outputFileType != 4))
			sb.append("SampleOrientationMarkType " +
					getSampleOrientationMarkTypeString() + " ;\n");
		else
			sb.append ("SampleOrientationMarkType FLAT ;\n");

		// config.prop is read a second time for the orientation switch, again defaulting to
		// "false" on any failure.
		try{
			Properties props = new Properties();
			FileInputStream inFile = new FileInputStream(EnvironList.getEnv("SYS_CONFIG_BASE_DIR") + "/config.prop");
			props.load(inFile);
			inFile.close();
			isReticleOrientation = props.getProperty("xlink.reticleOrientation", "false");
		}catch(Exception e){
			isReticleOrientation = "false";
		}
		if(isReticleOrientation.equalsIgnoreCase("true") && getOrientationMarkLocationName() != null)	
			sb.append("OrientationMarkLocation " +getOrientationMarkLocationName() + " ;\n");
		else
			sb.append("OrientationMarkLocation " +getOrientationMarkLocationString() + " ;\n");
		// Throws when coordinatesMirrored was never set to one of the two mirroring codes.
		sb.append("CoordinatesMirrored " + getCoordinatesMirroredString() + " ;\n");

		// Reticle centers use integer halves of sampleSize, so int1 127 and int2 0 give "63.0
		// 63.0". They are printed with default double formatting rather than format3f.
		if (sampleType == RETICLE) {
			if (sampleSize.int2 == 0) {
				sampleCenterLocationX = sampleSize.int1 / 2;
				sampleCenterLocationY = sampleSize.int1 / 2;
			} else {
				sampleCenterLocationX = sampleSize.int1 / 2;
				sampleCenterLocationY = sampleSize.int2 / 2;
			}
			sb.append("SampleCenterLocation " + sampleCenterLocationX + " " + sampleCenterLocationY + " ;\n");
		} else
			sb.append("SampleCenterLocation " + format3f.format(sampleCenterLocationX) + " " + format3f.format(sampleCenterLocationY) + " ;\n");

		// The count line comes first, and only the last point line ends with " ;"; with no points
		// only the count line is written.
		sb.append("AlignmentPoints " + alignmentPoints.size() + "\n");
		for (int i=0;i<alignmentPoints.size();i++) {
			DoubleCoordinate c = (DoubleCoordinate) alignmentPoints.elementAt(i);
			String xstr = format3f.format(c.getX());
			String ystr = format3f.format(c.getY());
			String str = "" + "        " + (i+1) + "  " + xstr + " " + ystr;
			if ((i+1) == alignmentPoints.size()) {
				str += " ;\n";
			} else {
				str += "\n";
			}
			sb.append(str);

		}

		// Alignment Images
		String storePlateImage =  LogInfo.props.getProperty("SLXInspection.storePlateImage","Value");
		storePlateImage = storePlateImage.trim();
		if(storePlateImage.equalsIgnoreCase("TRUE")){
			if (alignmentImages.size() > 0) {
				sb.append("AlignmentImages " + alignmentImages.size() + "\n");
				// With k at 1, the last column starts at 2 instead of 1: three images are numbered
				// 2, 3, 4 here and 1, 2, 3 in the other branch.
				int k = 1;
				for (int i=0; i < alignmentImages.size(); i++) {
					Double2Int d = (Double2Int)alignmentImages.elementAt(i);
					String xstr = format3f.format(d.double1);
					String ystr = format3f.format(d.double2);
					String str =  "" + "        " + d.int1 + "        " + xstr + "        " +
					ystr + "        " + (i+1+k);
					if ((i+1) == alignmentImages.size()) {
						str += " ;\n";
					} else {
						str += "\n";
					}
					sb.append(str);
				}      
			}
		}else{
			// The AlignmentImages block is left out entirely when there are no images.
			if (alignmentImages.size() > 0) {
				sb.append("AlignmentImages " + alignmentImages.size() + "\n");        
				for (int i=0;i<alignmentImages.size();i++) {
					Double2Int d = (Double2Int)alignmentImages.elementAt(i);
					String xstr = format3f.format(d.double1);
					String ystr = format3f.format(d.double2);
					String str =  "" + "        " + d.int1 + "        " + xstr + "        " + ystr + "        " +  (i+1);
					if ((i+1) == alignmentImages.size()) {
						str += " ;\n";
					} else {
						str += "\n";
					}
					sb.append(str);
				}      
			}		
		}

		String xstr = "";
		String ystr = "";

		// Type 5 and ordinary types print diePitch with three decimals. Type 2 with r2r
		// translation, and types 3 and 4 on SL models, print the raw sampleSize, repeating int1
		// when int2 is 0.
		if(outputFileType == 5)
		{
			xstr = format3f.format(diePitchX);
			ystr = format3f.format(diePitchY);
			sb.append("DiePitch " + xstr + " " + ystr + " ;\n");
		}	
		else if ((outputFileType != 3) && (outputFileType != 4))
		{
			if (outputFileType == 2 && isR2rTranslation()) {
				if (sampleSize.int2 == 0) {
					sb.append("DiePitch " + sampleSize.int1 + " " + sampleSize.int1 + " ;\n");
				} else {
					sb.append("DiePitch " + sampleSize.int1 + " " + sampleSize.int2 + " ;\n");
				}
			} else {
				xstr = format3f.format(diePitchX);
				ystr = format3f.format(diePitchY);
				sb.append("DiePitch " + xstr + " " + ystr + " ;\n");
			}
		}
		else if (inspectionStationModel.startsWith("SL"))
		{
			if (sampleSize.int2 == 0) {
				sb.append("DiePitch " + sampleSize.int1 + " " + sampleSize.int1 + " ;\n");
			} else {
				sb.append("DiePitch " + sampleSize.int1 + " " + sampleSize.int2 + " ;\n");
			}
		}
		else
		{
			xstr = format3f.format(diePitchX);
			ystr = format3f.format(diePitchY);
			sb.append("DiePitch " + xstr + " " + ystr + " ;\n");
		}

		// get the dieorigin in 6 decimal places
		Format format6f = new Format("%.6f");
		// The die origin uses six decimals, unlike the three used for pitch.
		xstr = format6f.format(dieOriginX);
		ystr = format6f.format(dieOriginY);
		sb.append("DieOrigin " + xstr + " " + ystr + " ;\n");
		// output types 3 and 4 only carry the first inspection test
		for(int i = 0; i < inspectionTestVector.size(); i++) {
			if((outputFileType == 3 || outputFileType == 4) &&  i > 0)
				break;		
			InspectionTest it = ((InspectionTest)inspectionTestVector.elementAt(i));
			// Each test appends its own records to the same buffer using the same output type.
			it.toString(outputFileType, sb);
		}
	}    

	/**
	 * Writes a comma-terminated subset without the station id remap or the type 3 and 4 id
	 * rewriting that toString applies.
	 */
	public void toCSVString(short outputFileType, StringBuffer sb) throws Exception {

		sb.append("InspectionStationID \"" + inspectionStationManufacturer + "\" " +
		"\"" +inspectionStationModel+"\" \"" +inspectionStationId + "\",\n");
		sb.append("ResultsID \"" + resultsID + "\",\n");
		if((outputFileType == 3) || (outputFileType == 4))	
			sb.append("ResultsTimestamp " + resultsTimestamp + ",\n");
		else
			sb.append("ResultTimestamp " + resultsTimestamp + ",\n");

		sb.append("SetupID \"" + setupID + "\" " + setupTimestamp + ",\n");
		sb.append("DeviceID \"" + deviceID + "\",\n");
	}

	/**
	 * Reads lines until one starts with ClassLookup and returns that line so the caller can go on
	 * parsing from it. Records are matched by prefix, and header records not listed here are
	 * skipped. Reaching the end of input first throws.
	 */
	public String load(LineNumberReader lnr) throws Exception {
		Log.out(5,"Reading the Klarf Header");
		String lineString;
		while((lineString = lnr.readLine())!= null) {
			if (lineString.startsWith("FileVersion")) {
				isFileVersionExists = true;
			} else if (lineString.startsWith("FileTimestamp")) {
				String temp = ParseUtil.extractAllButFirst(lineString);
				temp = temp.trim();
				setFileTimestamp(temp);
			} else if (lineString.startsWith("TiffFileName")) {
				String temp = ParseUtil.extractAllButFirst(lineString);
				temp = temp.trim();
				setTiffFileName(temp);
			} else if (lineString.startsWith("InspectionStationID")) {
				String temp = ParseUtil.extractAllButFirst(lineString);
				temp = temp.trim();
				setInspectionStationIDFields(temp);
			} else if (lineString.startsWith("ResultsTimestamp") || lineString.startsWith("ResultTimestamp")) {
				String temp = ParseUtil.extractAllButFirst(lineString);
				temp = temp.trim();
				setResultsTimestamp(temp);
			} else if (lineString.startsWith("LotID")) {
				String temp = ParseUtil.extractAllButFirst(lineString);
				temp = temp.trim();
				temp = ParseUtil.removeQuotesIfPresent(temp);
				lotID = temp;
			} else if (lineString.startsWith("SetupID")) {
				String temp = ParseUtil.extractAllButFirst(lineString);
				temp = temp.trim();
				// The quoted id, then its timestamp.
				int idEnd = temp.lastIndexOf('"') + 1;
				// Assigned directly, so the 256-character limit of setSetupID is not applied here.
				setupID = ParseUtil.removeQuotesIfPresent(temp.substring(0, idEnd));
				setupTimestamp = temp.substring(idEnd).trim();
			}
			// Kept outside the else-if chain, but its prefix matches none of the prefixes above,
			// so a line still sets at most one field.
			if (lineString.startsWith("ResultsID")) {
				String temp = ParseUtil.extractAllButFirst(lineString);
				temp = temp.trim();
				temp = ParseUtil.removeQuotesIfPresent(temp);
				resultsID = temp;
			}
			if (lineString.startsWith("ClassLookup")) {
				Log.out(5,"Finished Reading the Klarf Header");
				return lineString;
			}
		}
		throw new Exception("Incomplete Klarf File. It does not contain the DefectRecordSpec record");

	}
	// Tells whether a FileVersion record was present in the loaded klarf
	public boolean isFileVersionExists() {
		return isFileVersionExists;
	}
	public void setFileVersionExists(boolean isFileVersionExists) {
		this.isFileVersionExists = isFileVersionExists;
	}

	public void setFileTimestamp(String newFileTimestamp) {
		fileTimestamp = newFileTimestamp;
	}

	/**
	 * Expects three quoted strings in order, such as "Maker" "Model" "Station", and ignores text
	 * between or after them. Fewer than six quote marks throws, and any fields parsed before the
	 * failure stay set.
	 */
	public void setInspectionStationIDFields(String newID)
	throws Exception {
		int idx1 = newID.indexOf('\"');
		if (idx1 < 0 ) {
			throw new Exception("Invalid format of the Inspection Station ID");
		}
		int idx2 = newID.indexOf('\"',idx1+1);
		if (idx2 < 0) {
			throw new Exception("Invalid format of the Inspection Station ID");
		}
		String temp = newID.substring(idx1+1 , idx2);
		setInspectionStationManufacturer(temp);

		idx1 = newID.indexOf('\"',idx2+1);
		if (idx1 < 0 ) {
			throw new Exception("Invalid format of the Inspection Station ID");
		}
		idx2 = newID.indexOf('\"',idx1+1);
		if (idx2 < 0) {
			throw new Exception("Invalid format of the Inspection Station ID");
		}
		temp = newID.substring(idx1+1 , idx2);
		setInspectionStationModel(temp);

		idx1 = newID.indexOf('\"',idx2+1);
		if (idx1 < 0 ) {
			throw new Exception("Invalid format of the Inspection Station ID");
		}
		idx2 = newID.indexOf('\"',idx1+1);
		if (idx2 < 0) {
			throw new Exception("Invalid format of the Inspection Station ID");
		}
		temp = newID.substring(idx1+1 , idx2);
		setInspectionStationId(temp);

	}

	public void setFileTimestamp(Calendar newFileTimestamp) {
		// Calendar values are stored as text in MM-dd-yy HH:mm:ss form, the same form used for the
		// results and setup timestamps.
		fileTimestamp = KTUtil.toString(newFileTimestamp,"MM-dd-yy HH:mm:ss");
	}

	public void setSetupTimestamp (Calendar newSetupTimestamp) {
		setupTimestamp = KTUtil.toString(newSetupTimestamp,"MM-dd-yy HH:mm:ss");
	}

	public String getFileTimestamp () {
		return fileTimestamp;
	}

	/**
	 * Takes the run of digits just before ".tif". For "scan_00123.tif" the scan starts at index 9,
	 * stops at the underscore at 4, and returns "00123", or "S00123" for SL, TeraScan or 6X
	 * models. A name without a digit right before ".tif", or the bare ".tif", throws.
	 */
	public String extractFmID()  throws Exception {
		Log.out(1,"TiffFileName is " + tiffFileName);
		if (tiffFileName.length() < 4) {
			throw new Exception("Could not extract the FM ID from the Tiff File Name. The Tiff File Name is empty");
		}
		if (!tiffFileName.endsWith(".tif")) {
			throw new Exception("Invalid TiffFileName. Does not end in .tif");
		}
		int startIdx = -1;
		int endIdx = -1;
		int len = tiffFileName.length();
		// len-5 is the last character before the ".tif" suffix; the loop walks left while
		// characters are digits.
		for (int i=len-5 ;i >= 0;i--) {
			char c = tiffFileName.charAt(i);
			if (c >= '0' && c <= '9') {
				startIdx = i;
			} else {

				break;
			} 
		}
		endIdx = len - 4;
		if (startIdx >= endIdx) {
			throw new Exception("Could not extract the FM ID from the Tiff File Name");
		}
		if ((startIdx != -1) && (endIdx != -1)) {
			String fmID =  tiffFileName.substring(startIdx,endIdx);
			// This check looks for "TeraScan" anywhere in the model, while the other model checks
			// in this class test for a "Tera" prefix.
			if (inspectionStationModel.startsWith("SL") || inspectionStationModel.indexOf("TeraScan")>=0 || inspectionStationModel.startsWith("6X") ) {
				fmID = "S"  + fmID;
			}
			return fmID;
		} else {
			throw new Exception("Could not extract the FM ID from the Tiff File Name");
		}
	}

	public void setResultsTimestamp(String newResultsTimestamp) {
		resultsTimestamp = newResultsTimestamp;
	}


	public void setResultsTimestamp(Calendar newResultsTimestamp) {
		resultsTimestamp = KTUtil.toString(newResultsTimestamp,"MM-dd-yy HH:mm:ss");
	}

	public String getResultsTimestamp() {
		return resultsTimestamp;
	}

	public void setStepID(String newStepID) {
		stepID = newStepID;
	}

	public String getStepID() {
		return stepID;
	}

	public void setDeviceID(String newDeviceID) {
		deviceID = newDeviceID;
	}

	public String getDeviceID() {
		return deviceID;
	}

	public void setWaferID(String newWaferID) {
		waferID = newWaferID;
	}

	public String getWaferID() {
		return waferID;
	}

	public void setSlot(int newSlot) {
		slot = newSlot;
	}

	public int getSlot() {
		return slot;
	}

	public void setSampleOrientationMarkType(short newSampleOrientationMarkType) {
		sampleOrientationMarkType = newSampleOrientationMarkType;
	}

	public short getSampleOrientationMarkType() {
		return sampleOrientationMarkType;
	}

	public void setOrientationMarkLocation(short newOrientationMarkLocation) {
		orientationMarkLocation = newOrientationMarkLocation;
	}

	public short getOrientationMarkLocation() {
		return orientationMarkLocation;
	}
	public void setCoordinatesMirrored(short newCoordinatesMirrored) {
		coordinatesMirrored = newCoordinatesMirrored;
	}

	public short getCoordinatesMirrored() {
		return coordinatesMirrored;
	}

	public void setSampleCenterLocationX(double newSampleCenterLocationX) {
		sampleCenterLocationX = newSampleCenterLocationX;
	}

	public double getSampleCenterLocationX() {
		return sampleCenterLocationX;
	}

	public void setSampleCenterLocationY(double newSampleCenterLocationY) {
		sampleCenterLocationY = newSampleCenterLocationY;
	}

	public double getSampleCenterLocationY() {
		return sampleCenterLocationY;
	}

	public void setTiffFileName (String newTiffFileName) {
		tiffFileName = newTiffFileName;
	}

	public String getTiffFileName() {
		return tiffFileName;
	}

	public void setSampleType (short newSampleType) {
		sampleType = newSampleType;
	}

	public short getSampleType() {
		return sampleType;
	}

	public void setResultsID(String newResultsID) {
		resultsID = newResultsID;
	}

	public String getResultsID() {
		return resultsID;
	}

	public void setAlignmentPoints(Vector newAlignmentPoints) {
		alignmentPoints = newAlignmentPoints;
	}

	public Vector getAlignmentPoints() {
		return alignmentPoints;
	}

	public void setDiePitchX(double newDiePitchX) {
		diePitchX = newDiePitchX;
	}

	public double getDiePitchX() {
		return diePitchX;
	}

	public void setDiePitchY(double newDiePitchY) {
		diePitchY = newDiePitchY;
	}

	public double getDiePitchY() {
		return diePitchY;
	}

	public void setDieOriginX(double newDieOriginX) {
		dieOriginX = newDieOriginX;
	}

	public double getDieOriginX() {
		return dieOriginX;
	}

	public void setDieOriginY(double newDieOriginY) {
		dieOriginY = newDieOriginY;
	}

	public double getDieOriginY() {
		return dieOriginY;
	}

	public void setSetupID(String newSetupID) {
		setupID = newSetupID;
		// A null id fails in truncate with a NullPointerException; longer ids keep their first 256
		// characters.
		setupID = truncate(256,setupID);
	}

	public String getSetupID() {
		return setupID;
	}

	public void setSetupTimestamp(String newSetupTimestamp) {
		setupTimestamp = newSetupTimestamp;
	}

	public String getSetupTimestamp() {
		return setupTimestamp;
	}

	public void setInspectionStationManufacturer( 
				String newInspectionStationManufacturer) {
		inspectionStationManufacturer = newInspectionStationManufacturer;
	}

	public String getInspectionStationManufacturer() {
		return inspectionStationManufacturer;
	}

	public void setInspectionStationModel( 
				String newInspectionStationModel) {
		inspectionStationModel = newInspectionStationModel;
	}

	public String getInspectionStationModel() {
		return inspectionStationModel;
	}

	public void setInspectionStationId( String newInspectionStationId) {
		inspectionStationId = newInspectionStationId;
	}

	public String getInspectionStationId() {
		return inspectionStationId;
	}

	public void setLotID(String newLotID) {
		lotID = newLotID;
	}

	public String getLotID() {
		return lotID;
	}

	public void setSampleSize(Int2 newSampleSize) {
		// The object is stored as given, and toString reads its int1 and int2 fields directly.
		sampleSize = newSampleSize;
	}
	public Int2  getSampleSize() {
		return sampleSize;
	}

	public void setAlignmentImages(Vector newAlignmentImages) {
		alignmentImages = newAlignmentImages;
	}

	public Vector getAlignmentImages() {
		return alignmentImages;
	}

	/**
	 * Returns str unchanged when it is at most len characters long.
	 */
	private String truncate(int len, String str) {
		if (str.length() > len) {
			str = str.substring(0,len);
		}
		return str;
	}

	public void setInspectionTestVector(Vector newInspectionTestVector) {
		inspectionTestVector = newInspectionTestVector;
	}

	public Vector getInspectionTestVector() {		
		return inspectionTestVector;
	}
	
	
	/**
	 * Returns the local host name, or an empty string after printing the error message if the
	 * lookup fails.
	 */
	private  String  getHost() {
		try {
			InetAddress addr = InetAddress.getLocalHost();
			return addr.getHostName();
		} catch(Exception excep) {    System.out.println(excep.getMessage());
		}
		return "";
	}


	/**
	 * Keeps the part before the first dot, so "alpha.beta" gives "alpha"; a name without dots is
	 * returned whole.
	 */
	private String getHostWithoutDomain(String hostName) {
		String hostNameWithoutDomainName = "";
		if( hostName.indexOf(".") != -1)
			hostNameWithoutDomainName = hostName.substring(0, hostName.indexOf("."));
		else
			hostNameWithoutDomainName = hostName;
		return hostNameWithoutDomainName;
	}


	/**
	 * First, if the local host name contains a dot and appears in resultsId, it is replaced by its
	 * short form. The id is then split on dots and written as ResultsID, and setLotID is called
	 * with a token taken from it.
	 */
	public void setBackwardCompatibleResultID(StringBuffer sb, String systemType, String resultsId)
	throws Exception {

		String hostName = getHost();
		if(hostName.indexOf(".") != -1  && resultsId.indexOf(hostName) != -1)
		{	
			String first = resultsId.substring(0, resultsId.indexOf(hostName));
			String second = resultsId.substring(first.length()+hostName.length());
			resultsId = first + getHostWithoutDomain(hostName) + second; 
		}
		StringTokenizer tok = new StringTokenizer(resultsId,".");
		String set = "";
		String level = "";
		String program = "";
		String revision = "";
		String extension = "";

		// SL, Tera and 6X models pick tokens by count: "A.B.C.D" sets lotID to "SD" and writes
		// "A..B..1". Any count other than 2, 3 or 4 leaves set and program empty, giving "....1".
		if ((systemType.startsWith("SL")) || (systemType.startsWith("Tera")) || (systemType.startsWith("6X"))) {
			if (tok.hasMoreTokens()) {
				int countTokens = tok.countTokens();
				switch (countTokens) {
				case 4:
					set = tok.nextToken();
					program = tok.nextToken();
					tok.nextToken();
					setLotID("S" + tok.nextToken());
					break;
				case 3:
					program = tok.nextToken();
					tok.nextToken();
					setLotID("S" + tok.nextToken());
					break;
				case 2:
					tok.nextToken();
					setLotID("S" + tok.nextToken());
					break;
				}
			}

			extension = "1";
			String backwardResultsID = set + ".." + program + ".." + extension;
			sb.append("ResultsID \"" + backwardResultsID + "\" ;\n");
		} 
		else
		{
			// KLA3 models need at least seven tokens, because StringTokenizer throws
			// NoSuchElementException when tokens run out. The seventh token becomes lotID, and the
			// first five are written rejoined with dots.
			if (systemType.startsWith("KLA3")) {				
				if (tok.hasMoreTokens()) {
					set = tok.nextToken();
					level = tok.nextToken();
					program = tok.nextToken();
					revision = tok.nextToken();
					extension = tok.nextToken();	
					tok.nextToken();
					setLotID(tok.nextToken());
				}
				String backwardResultsID = set + "."
				+ level + "." + program + "." +	revision + "." + extension;
				sb.append("ResultsID \"" + backwardResultsID + "\" ;\n");
			}
			else
			{
				// Other models need at least four tokens; the fourth becomes lotID and only
				// "set.level" is written, so "A.B.C.D" gives "A.B".
				if(tok.hasMoreTokens()) {
					set = tok.nextToken();
					level = tok.nextToken();
					tok.nextToken();
					setLotID(tok.nextToken());
				}
				String backwardResultsID = set + "." + level;
				sb.append("ResultsID \"" +	backwardResultsID + "\" ;\n");
			}
		}

	}

	/**
	 * "P.I.X" gives "P..I"; a single token throws NoSuchElementException, and an empty id gives
	 * "..".
	 */
	public String setBackwardCompatibleSetupID(String newSetupId) throws Exception {

		StringTokenizer tok = new StringTokenizer(newSetupId,".");
		String plateName = "";
		String inspName = "";
		if(tok.hasMoreTokens() ) {
			plateName = tok.nextToken();
			inspName = tok.nextToken();
		}
		String backwardSetupID = plateName + ".." + inspName;
		return backwardSetupID;
	}

	/**
	 * The model chooses the layout. The inner parsers catch their own errors, so null comes back
	 * only when the choice itself throws, for example on a null model.
	 */
	public  Properties parseResultsID() {
		try{
			if ((inspectionStationModel.startsWith("SL")|| (inspectionStationModel.startsWith("Tera")) || (inspectionStationModel.startsWith("6X")))) {
			return parseSLXResultsID();
			} else {
			return parse3XXResultsID();
			}
		}catch(Exception exp) {
			return null;
		}
	}

	public Properties parseSetupID() {
		try {
			if ((inspectionStationModel.startsWith("SL")|| (inspectionStationModel.startsWith("Tera")) || (inspectionStationModel.startsWith("6X")))) {
				return parseSLXSetupID();
			} else {
				return parse3XXSetupID();
			}
		}catch(Exception exp) {
			return null;
		}
	}

	/**
	 * Quotes in resultsID are replaced by spaces in the field itself. The first two dot tokens
	 * become SET_NAME and EXTENSION_NAME; if a token is missing, the error is logged and only the
	 * keys set so far are returned.
	 */
	private Properties parseSLXResultsID(){
		Properties properties = new Properties ();
		try {
			if (resultsID.indexOf("\"") >=0) {
				resultsID = resultsID.replace('\"',' ');
			}
			StringTokenizer st = new StringTokenizer(resultsID,".");
			properties.setProperty(SET_NAME,st.nextToken().trim());
			properties.setProperty(EXTENSION_NAME,st.nextToken().trim());
		}catch(Exception exp) {
			logger.error(exp.getMessage(), exp);
		}
		return properties;
	}

	private Properties parseSLXSetupID() {
		Properties properties = new Properties ();
		try {
			if (setupID.indexOf("\"") >= 0) {
				setupID = setupID.replace('\"',' ');
				setupID = setupID.replace(';',' ');
				setupID = setupID.trim();
			}
			String inspectionTime = setupID.substring(setupID.indexOf(' '));
			properties.setProperty(INSPECTION_TIME,inspectionTime.trim());
			String temp = setupID.substring(0,setupID.indexOf(' '));
			StringTokenizer st = new StringTokenizer(temp,".");
			properties.setProperty(SET_NAME,st.nextToken().trim());
			properties.setProperty(EXTENSION_NAME,st.nextToken().trim());
		}catch(Exception exp){
			logger.error(exp.getMessage(), exp);
		}
		return properties;
	}

	private Properties parse3XXSetupID() {
		// Other models use the same setup id layout as SL models.
		return parseSLXSetupID();
	}

	/**
	 * Expects five dot tokens in the order set, level, program, revision and extension; on a
	 * shortfall the error is logged and the keys read so far are returned.
	 */
	private Properties parse3XXResultsID(){
		Properties properties = new Properties ();
		try {
			if (resultsID.indexOf("\"") >=0) {
				resultsID = resultsID.replace('\"',' ');
			}
			StringTokenizer st = new StringTokenizer(resultsID,".");
			properties.setProperty(SET_NAME,st.nextToken().trim());
			properties.setProperty(LEVEL_NAME,st.nextToken().trim());
			properties.setProperty(PROGRAM_NAME,st.nextToken().trim());
			properties.setProperty(PROGRAM_REVISION,st.nextToken().trim());
			properties.setProperty(EXTENSION_NAME,st.nextToken().trim());
		}catch(Exception exp) {
			logger.error(exp.getMessage(), exp);
		}
		return properties;
	}

	public boolean isR2rTranslation() {
		return r2rTranslation;
	}

	public void setR2rTranslation(boolean translation) {
		r2rTranslation = translation;
	}

	/**
	 * Takes the last dot token, drops quote marks and parses it after a leading "0", so
	 * "\"A.B.123\"" gives 123 and an empty token gives 0. Any other non-digit character throws
	 * NumberFormatException.
	 */
	public int getFmIdFromResultId()
	{
		int fmId = 0;
		StringTokenizer st = new StringTokenizer(resultsID,".");
		String fmIdStr = "";
		while(st.hasMoreTokens()) {
			fmIdStr = st.nextToken();			
		}
		String tempFmId = "0";
		for (int i = 0; i < fmIdStr.length(); i++)
		{
			char ch = fmIdStr.charAt(i);
			if (ch != '\"')
				tempFmId += ch;
		}
		fmId = Integer.parseInt(tempFmId.trim());		
		return fmId;
	}
	/**
		 * @return the fm_ID
		 */
		public String getFm_ID() {
			return fm_ID;
		}
		/**
		 * @param fm_ID sets the fm_ID
		 */
		public void setFm_ID(String fm_ID) {
			this.fm_ID = fm_ID;
		}
		/**
		 * Method to split the string according to specified delimiter
		 * @param value specifies the string to split
		 * @param delimiter specifies the delimiting the string
		 * @return String array
		 */
		private String[] split(String value, String delimiter) {
			// StringTokenizer merges adjacent delimiters, so "a,,b" gives two entries and the
			// array never holds empty strings.
			StringTokenizer tok = new StringTokenizer(value, delimiter);
			String[] array = new String[tok.countTokens()];
			int i = 0;
			while (tok.hasMoreElements()) {
				array[i] = tok.nextToken();
				i++;
			}
			return array;
		}
		
		/**
		 * @return the gridSize
		 */
		public int getGridSize() {
			// Stays 0 until addSlMapDataString reads a two-part Grid Size line or setGridSize is
			// called.
			return gridSize;
		}
		/**
		 * @param gridSize sets the gridSize
		 */
		public void setGridSize(int gridSize) {
			this.gridSize = gridSize;
		}
}

/*
 * Parses KLA 2xx process program and inspection report text files and stores them through the 2xx
 * object layer over a JDBC connection. For process programs, loadPPFile or updatePPFile clear
 * ppFileName and build a tree with the inherited readPPFile. loadPPTree or updatePPTree then wrap
 * the root's single child in a TwoXXPP, take set and level names from segments of ppFileName,
 * resolve ids against the database, and insert or update. For inspection reports, read2xxIRFile
 * scans the file line by line and sends keyword lines to setters on TwoXXIRDetails. Multi-line
 * blocks and the defect table go to helper readers that return the advanced line counter, and
 * loadIRFile then refuses duplicates, links the program and inserts.
 */
package com.seltetra.klara.common.handler;

import com.seltetra.klara.common.ktutil.ElapsedTime;
import com.seltetra.klara.common.ktutil.ErrorReadingFileException;
import com.seltetra.klara.common.ktutil.KT9XException;
import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.Log;
import com.seltetra.klara.common.ktutil.NameValuePair;
import com.seltetra.klara.common.ktutil.ParseKLAFilename;
import com.seltetra.klara.common.ktutil.ParseUtil;
import com.seltetra.klara.common.ktutil.StringTreeNode;
import com.seltetra.klara.common.objlayer2xx.TwoXXDefect;
import com.seltetra.klara.common.objlayer2xx.TwoXXIR;
import com.seltetra.klara.common.objlayer2xx.TwoXXIRDetails;
import com.seltetra.klara.common.objlayer2xx.TwoXXIRValue;
import com.seltetra.klara.common.objlayer2xx.TwoXXPP;
import com.seltetra.klara.common.objlayer2xx.TwoXXUtil;
import com.seltetra.klara.common.objlayercommon.ProcessProgram;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

/**
* Loader for 2xx objects (2XXPP, 2XXIR).
*/

public class TwoXXLoader extends FileLoader
{
	/**
	 * Path taken from the PP file's "Filename:" comment. It is instance state shared by
	 * handlePPComment and the tree loaders, and it is reset to empty at the start of each load or
	 * update so a path from an earlier file cannot carry into the next one. If the file has no
	 * such comment it stays empty, and no set or level name is assigned.
	 */
	private String ppFileName = "";

	/**
	 * There is nothing to initialise here. The constructor declares throws Exception, so every
	 * caller, including the static read2xxIRFile, must handle it.
	 */
	public TwoXXLoader() throws Exception
	{
	}	 
	
	/**
	 * Captures everything after the first "Filename:" marker, trimmed; for example, "Filename:
	 * /a/b/SET1/LVL2/prog " gives "/a/b/SET1/LVL2/prog". A comment without the marker leaves
	 * ppFileName unchanged, and a later matching comment overwrites an earlier one.
	 */
	@Override
	protected void handlePPComment(String comment)
	{
		int startIdx = comment.indexOf("Filename:");
		if (startIdx < 0) return;
		// 9 is the length of "Filename:", so the substring starts just past the colon.
		startIdx += 9;
		String subString = comment.substring(startIdx);
		subString = subString.trim();
		this.ppFileName = subString;
	}

	/**
	 * Loads a new PP file and returns its fmid. ppFileName is cleared before readPPFile because
	 * the comment hook may fill it while reading, and loadPPTree reads it afterwards. Exceptions
	 * from reading or from the database propagate and skip the timing log.
	 */
	public int loadPPFile(Connection c, String fileName) throws KT9XException, Exception
	{
		Log.out(1, "loading 2xx PP file " + fileName);
		Date startTime = new Date();
		this.ppFileName = "";
		StringTreeNode stringTreeNode = readPPFile(fileName);
		int fmid = loadPPTree(c, stringTreeNode);
		Date stopTime = new Date();
		Log.out(1, "Time taken to load the 2XX PP file from file into the database: " + ElapsedTime.timeDiff(startTime, stopTime));
		return fmid;
	}
	
	/**
	 * Follows the same sequence as loadPPFile but updates an existing program record instead of
	 * inserting one. The fmid returned is the one found in the database.
	 */
	public int updatePPFile(Connection c, String fileName) throws KT9XException, Exception
	{
		Log.out(1, "updating 2xx PP file " + fileName);
		Date startTime = new Date();
		this.ppFileName = "";
		StringTreeNode stringTreeNode = readPPFile(fileName);
		int fmid = updatePPTree(c, stringTreeNode);
		Date stopTime = new Date();
		Log.out(1, "Time taken to update the 2XX PP file from file into the database: " + ElapsedTime.timeDiff(startTime, stopTime));
		return fmid;
	}
	
	/**
	 * Expects the parsed tree to have exactly one top-level node. Zero or several top-level nodes
	 * throw a plain Exception before anything is written.
	 */
	private int loadPPTree(Connection c, StringTreeNode rootNode) throws KT9XException, Exception
	{
		if (rootNode.treeChildren.size() == 1)
		{
			StringTreeNode rootNodeChild = (StringTreeNode) rootNode.treeChildren.elementAt(0);
			TwoXXPP pp = new TwoXXPP(rootNodeChild);

			int count = 0;
			// StringTokenizer drops empty segments, so a leading slash does not count. For
			// example, "/d0/d1/SET1/LVL2/p" yields d0, d1, SET1, LVL2, making SET1 the set name
			// (index 2) and LVL2 the level name (index 3), after which the loop stops. A path with
			// fewer segments leaves those names unset.
			StringTokenizer tok = new StringTokenizer(ppFileName,"/");

			while (tok.hasMoreTokens())
			{
				String temp = tok.nextToken();
				if (count == 2 ) { pp.setSetName(temp); }
				if (count == 3 ) { pp.setLevelName(temp); break; }
				count++;
			}

			// The set and level names are assigned above first, so pp already carries them when
			// resolveFmIdFromDatabase runs.
			pp.setFmId(pp.resolveFmIdFromDatabase(c)); // resolve fmid from actual database contents
			pp.addToDB(c, false);
			return pp.getFmId();
		}
		else throw new Exception("The number of children of the root node is not equal to 1");
	}
	
	/**
	 * Update counterpart of loadPPTree, with the same one-child rule and the same path parsing.
	 * Instead of resolving a new fmid, it finds the existing record and reuses that record's id
	 * and fmid.
	 */
	private int updatePPTree(Connection c, StringTreeNode rootNode) throws KT9XException, Exception
	{
		if (rootNode.treeChildren.size() == 1)
		{
			StringTreeNode rootNodeChild = (StringTreeNode) rootNode.treeChildren.elementAt(0);
			TwoXXPP pp = new TwoXXPP(rootNodeChild);

			int count = 0;
			StringTokenizer tok = new StringTokenizer(ppFileName,"/");

			while (tok.hasMoreTokens())
			{
				String temp = tok.nextToken();
				if (count == 2 ) { pp.setSetName(temp); }
				if (count == 3 ) { pp.setLevelName(temp); break; }
				count++;
			}

			// resolve fmid from actual database contents
			TwoXXPP tempPP = new TwoXXPP();
			// The lookup uses the set and level names parsed just above, plus the program name and
			// revision read from the tree node. The id and fmid it returns are copied onto pp
			// before updateIntoDB runs.
			tempPP.initializeFromDB(c, pp.getSetName(), pp.getLevelName(), pp.getProgramName(), pp.getProgramRevision());
			pp.setId(tempPP.getId());
			pp.setFmId(tempPP.getFmId());

			pp.updateIntoDB(c);
			return pp.getFmId();
		}
		else throw new Exception("The number of children of the root node is not equal to 1");
	}


	/**
	 * Parses an IR file, inserts it under the given fmId and returns the number of defects parsed.
	 * The finally block closes the reader before any database work, so a parse failure leaves no
	 * open file and performs no writes.
	 */
	public int loadIRFile(Connection c, String fileName, int fmId) throws KT9XException, Exception
	{
		Log.out(1, "loading 2xx IR file " + fileName);

		int numberOfDefectsLoaded = 0;
		Date startTime = new Date();

		BufferedReader br = null;
		TwoXXIR ir = null;

		try
		{
			br = KTUtil.createBufferedReader(fileName);

			ir = read2xxIRFile(br, fileName);
		}
		finally
		{
			if (br != null) br.close();
		}

		// Duplicates are refused with KT9XException code 21 before the process program is looked
		// up, so this method never writes an existing report a second time.
		if (ir.existsInDatabase(c))
			throw new KT9XException(21,null,"The Inspection Report already exists in the database");
			
		// The report is linked to its process program by names read from the file. ppId is set
		// before addToDB so the insert carries it.
		ProcessProgram pp = ir.getProcessProgramUsingNames(c);
		ir.setPpId(pp.getId());
		ir.addToDB(c,false,fmId);

		// Counted from the parsed object, so it includes every data row read, including rows that
		// set no fields.
		numberOfDefectsLoaded = ir.getNumberOfDefects();
		Date stopTime = new Date();
		Log.out(1, "Time taken to load the 2XX IR file from file into the database: " + ElapsedTime.timeDiff(startTime, stopTime) + " Number of defects :" + numberOfDefectsLoaded);
		return numberOfDefectsLoaded;
	}
	
	/**
	 * Parses an IR file without using the database. It opens the file with the platform default
	 * charset through InputStreamReader, and the finally block closes the reader whether parsing
	 * succeeds or throws.
	 */
	public static TwoXXIR read2xxIRFile(String fileName) throws Exception
	{
		TwoXXLoader loader = new TwoXXLoader();
	
		BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(fileName)));
		try {
			return loader.read2xxIRFile(br, fileName);
		} finally {
			br.close();
		}
	}
	
	/**
	 * Makes a single pass over the IR text. Each trimmed line is matched against keyword prefixes
	 * in order, the first matching branch wins, and lines matching nothing are ignored. lineNo
	 * counts every physical line read, including blank lines, COMMENT lines and lines consumed by
	 * helper readers; the helpers return the advanced count so later error reports stay aligned.
	 * Failures inside the loop are rethrown as ErrorReadingFileException carrying the message and
	 * the current line number.
	 */
	private TwoXXIR read2xxIRFile(BufferedReader br, String fileName) throws Exception, IOException
	{
		String lineString;
		TwoXXIR twoXXIR = new TwoXXIR();

		TwoXXIRDetails ird = twoXXIR.getIrDetails();
		// The file name itself can carry a timestamp. When ParseKLAFilename finds none, the
		// inspection timestamp is left unset.
		ParseKLAFilename parse = new ParseKLAFilename(fileName);

		// Set the inspection timestamp
		if (parse.timestamp != null)
		{
			// This parse runs before the try below, so a non-numeric timestamp raises
			// NumberFormatException unwrapped. The number is then multiplied by 1000 before
			// KTUtil.toCalendar; for example, 1700 becomes 1700000.
			long timestamp = Long.parseLong(parse.timestamp);
			timestamp = timestamp * 1000L;
			Calendar cal = KTUtil.toCalendar(timestamp);
			twoXXIR.setInspectionTimestamp(cal);
		}
		
		int lineNo = 0;

readloop: 	while ( (lineString = br.readLine() ) != null)
{
			try {
			lineNo += 1;

			lineString = lineString.trim();

			// Blank and COMMENT lines are skipped but still counted in lineNo.
			if ( lineString.startsWith("COMMENT") )
			{
				continue readloop;
			}
			else if ( lineString.equals("") )
			{
				continue readloop;
			}
			else if ( lineString.startsWith("Filename:") )
			{
				String fName = ParseUtil.extractString(lineString,lineNo);
				twoXXIR.setFileName(fName);
			}
			else if ( lineString.startsWith("File Creation Time:") )
			{
				String creationTime = ParseUtil.extractString(lineString,lineNo);
				String format = "EEE MMM d HH:mm:ss yyyy";
				Calendar cal = KTUtil.toCalendar(creationTime, format);
				ird.setFileCreationTime(cal);
			}
			else if ( lineString.startsWith("KLA Machine:") )
			{
				String klaMachine = ParseUtil.extractString(lineString,lineNo);
				ird.setKlaMachine(klaMachine);
			}
			else if ( lineString.startsWith("FileVersion") )
			{
				String v = ParseUtil.extractAllButFirst(lineString);
				NameValuePair nvp = TwoXXUtil.parseIRNameValue(lineString);
				// Each value is wrapped with a numeric code, and the code always matches the
				// getter used next. Throughout this method, 0 goes with getString, 1 with getReal,
				// 2 with getInteger, 4 with getDiscrete and 5 with the pair getters.
				TwoXXIRValue temp = new TwoXXIRValue(nvp.value, 5);
				ird.setFileVersion(temp.getIntPair());
			}
			else if ( lineString.startsWith("FileTimestamp") )
			{
				String timeStamp = ParseUtil.extractAllButFirst(lineString);
				Calendar cal = KTUtil.toCalendar(timeStamp, "MM-dd-yy HH:mm:ss");
				ird.setFileTimeStamp(cal);
			}
			else if ( lineString.startsWith("InspectionStationId") )
			{
				String id = ParseUtil.extractAllButFirst(lineString);
				ird.setInspectionStationId(id);
			}
			else if ( lineString.startsWith("ResultsID") )
			{
				String resultsID = ParseUtil.extractString(lineString,lineNo);
				ird.setResultsId(resultsID);
			}
			else if ( lineString.startsWith("CoordinatesMirrored") )
			{
				String id = ParseUtil.extractAllButFirst(lineString);
				ird.setCoordinatesMirrored(id);
			}
			else if ( lineString.startsWith("SampleDieMap") )
			{
				// Block readers start on the line after the keyword line, so anything after the
				// keyword on this line is not stored. They consume lines up to and including the
				// next one ending in ";".
				lineNo = readSampleDieMap( br, lineNo, ird );
			}
			else if ( lineString.startsWith("Inspection_Station_Software_Version") )
			{
				NameValuePair nvp = TwoXXUtil.parseIRNameValue(lineString);
				TwoXXIRValue temp = new TwoXXIRValue(nvp.value, 0);
				ird.setInspectionStationSoftwareVersion(temp.getString());
			}
			else if ( lineString.startsWith("RIA_Software_Version") )
			{
				NameValuePair nvp = TwoXXUtil.parseIRNameValue(lineString);
				TwoXXIRValue temp = new TwoXXIRValue(nvp.value, 0);
				ird.setRiaSoftwareVersion(temp.getString());
			}
			else if ( lineString.startsWith("IAS_Software_Version") )
			{
				NameValuePair nvp = TwoXXUtil.parseIRNameValue(lineString);
				TwoXXIRValue temp = new TwoXXIRValue(nvp.value, 0);
				ird.setIasSoftwareVersion(temp.getString());
			}
			else if ( lineString.startsWith("KLA_Machine_Type") )
			{
				String klaMachineType = ParseUtil.extractAllButFirst(lineString);
				ird.setKlaMachineType(klaMachineType);
			}
			else if ( lineString.startsWith("KLA_Pixel_Size_In_Microns") )
			{
				NameValuePair nvp = TwoXXUtil.parseIRNameValue(lineString);
				TwoXXIRValue temp = new TwoXXIRValue(nvp.value, 1);
				// Microns are stored as integer thousandths, truncated; for example, 2.5 becomes
				// 2500 and 0.0007 becomes 0.
				ird.setKlaPixelSize( (int) (temp.getReal() * 1000) );
			}
			else if ( lineString.startsWith("Plate_Rotation_In_Degrees") )
			{
				NameValuePair nvp = TwoXXUtil.parseIRNameValue(lineString);
				TwoXXIRValue temp = new TwoXXIRValue(nvp.value, 2);
				ird.setPlateRotationInDegrees(temp.getInteger());
			}
			else if ( lineString.startsWith("Plate_Material") )
			{
				NameValuePair nvp = TwoXXUtil.parseIRNameValue(lineString);
				ird.setPlateMaterial(nvp.value);
			}
			else if ( lineString.startsWith("Inspection_Mode") )
			{
				NameValuePair nvp = TwoXXUtil.parseIRNameValue(lineString);
				TwoXXIRValue temp = new TwoXXIRValue(nvp.value, 4);
				// Discrete values are resolved against fixed lists held by TwoXXIRDetails, and the
				// current line number is passed along with the value.
				ird.setInspectionMode(temp.getDiscrete(TwoXXIRDetails.inspectionModes, lineNo));
			}
			else if ( lineString.startsWith("Defect_Unit_Size_In_Microns") )
			{
				NameValuePair nvp = TwoXXUtil.parseIRNameValue(lineString);
				TwoXXIRValue temp = new TwoXXIRValue(nvp.value, 1);
				ird.setDefectUnitSize( (int) (temp.getReal() * 1000) );
			}
			else if ( lineString.startsWith("Inspection_Pixel_Size_In_Microns :") )
			{
				NameValuePair nvp = TwoXXUtil.parseIRNameValue(lineString);
				TwoXXIRValue temp = new TwoXXIRValue(nvp.value, 5);
				// Only this field is guarded separately. If getRealPair throws, the error is
				// logged and parsing continues without setting the inspection pixel size, instead
				// of aborting the whole file.
				try {
					ird.setInspectionPixelSize( temp.getRealPair() );
				} catch(Exception excep) { KTUtil.log(excep); }
			}
			else if ( lineString.startsWith("Minimum_Defect_Size_In_Pixels") )
			{
				NameValuePair nvp = TwoXXUtil.parseIRNameValue(lineString);
				TwoXXIRValue temp = new TwoXXIRValue(nvp.value, 2);
				ird.setMinimumDefectSizeInPixels(temp.getInteger());
			}
			else if ( lineString.startsWith("Defects_Sized_By") )
			{
				NameValuePair nvp = TwoXXUtil.parseIRNameValue(lineString);
				TwoXXIRValue temp = new TwoXXIRValue(nvp.value, 4);
				ird.setDefectsSizedBy(temp.getDiscrete(TwoXXIRDetails.defectsSizedByTypes, lineNo));
			}
			else if ( lineString.startsWith("Defect_Concatenator_Four") )
			{
				NameValuePair nvp = TwoXXUtil.parseIRNameValue(lineString);
				TwoXXIRValue temp = new TwoXXIRValue(nvp.value, 5);
				ird.setDefectConcatenatorFour(temp.getIntPair());
			}
			else if ( lineString.startsWith("Number_of_Dice_Inspected") )
			{
				NameValuePair nvp = TwoXXUtil.parseIRNameValue(lineString);
				TwoXXIRValue temp = new TwoXXIRValue(nvp.value, 2);
				ird.setNumberOfDiceInspected(temp.getInteger());
			}
			else if ( lineString.startsWith("Number_of_Bad_Dice_Found") )
			{
				NameValuePair nvp = TwoXXUtil.parseIRNameValue(lineString);
				TwoXXIRValue temp = new TwoXXIRValue(nvp.value, 2);
				ird.setNumberOfBadDiceFound(temp.getInteger());
			}
			else if ( lineString.startsWith("All_Defects_Are_Classified") )
			{
				NameValuePair nvp = TwoXXUtil.parseIRNameValue(lineString);
				TwoXXIRValue temp = new TwoXXIRValue(nvp.value, 4);
				ird.setAllDefectsAreClassified(temp.getDiscrete(TwoXXIRDetails.yesNo, lineNo));
			}
			else if ( lineString.startsWith("Dropouts_Were_Generated_By") )
			{
				NameValuePair nvp = TwoXXUtil.parseIRNameValue(lineString);
				TwoXXIRValue temp = new TwoXXIRValue(nvp.value, 4);
				ird.setDropoutsWereGeneratedBy(temp.getDiscrete(TwoXXIRDetails.dropoutsWereGeneratedByTypes, lineNo));
			}
			else if ( lineString.startsWith("Setup_Type_Setting") )
			{
				NameValuePair nvp = TwoXXUtil.parseIRNameValue(lineString);
				ird.setSetupTypeSetting(nvp.value);
			}
			else if ( lineString.startsWith("Pixel_Type_Setting") )
			{
				NameValuePair nvp = TwoXXUtil.parseIRNameValue(lineString);
				TwoXXIRValue temp = new TwoXXIRValue(nvp.value, 4);
				ird.setPixelTypeSetting(temp.getDiscrete(TwoXXIRDetails.pixelTypeSettings, lineNo));
			}
			else if ( lineString.startsWith("Scan_Mode_Setting") )
			{
				NameValuePair nvp = TwoXXUtil.parseIRNameValue(lineString);
				TwoXXIRValue temp = new TwoXXIRValue(nvp.value, 4);
				ird.setScanModeSetting(temp.getDiscrete(TwoXXIRDetails.scanModeSettings, lineNo));
			}
			else if ( lineString.startsWith("Real_Time_Bias_Amount") )
			{
				NameValuePair nvp = TwoXXUtil.parseIRNameValue(lineString);
				TwoXXIRValue temp = new TwoXXIRValue(nvp.value, 2);
				ird.setRealTimeBiasAmount(temp.getInteger());
			}
			else if ( lineString.startsWith("DBCS_Fracture_Resolution") )
			{
				NameValuePair nvp = TwoXXUtil.parseIRNameValue(lineString);
				TwoXXIRValue temp = new TwoXXIRValue(nvp.value, 4);
				ird.setDbcsFractureResolution(temp.getDiscrete(TwoXXIRDetails.highLow, lineNo));
			}
			else if ( lineString.startsWith("DB_Gap_Mode_Setting :") )
			{
				NameValuePair nvp = TwoXXUtil.parseIRNameValue(lineString);
				TwoXXIRValue temp = new TwoXXIRValue(nvp.value, 5);
				ird.setDbGapModeSetting(temp.getDiscretePair(TwoXXIRDetails.yesNo, TwoXXIRDetails.highLow, lineNo));
			}
			else if ( lineString.startsWith("Corner_Rounding_Parameters :") )
			{
				NameValuePair nvp = TwoXXUtil.parseIRNameValue(lineString);
				TwoXXIRValue temp = new TwoXXIRValue(nvp.value, 5);
				ird.setCornerRoundingParameters(temp.getIntPair());
			}
			else if ( lineString.startsWith("Auto_Backup_Option_Setting") )
			{
				NameValuePair nvp = TwoXXUtil.parseIRNameValue(lineString);
				TwoXXIRValue temp = new TwoXXIRValue(nvp.value, 4);
				ird.setAutoBackupOptionSetting(temp.getDiscrete(TwoXXIRDetails.yesNo, lineNo));
			}
			else if ( lineString.startsWith("Edge_Sensitivity") )
			{
				NameValuePair nvp = TwoXXUtil.parseIRNameValue(lineString);
				TwoXXIRValue temp = new TwoXXIRValue(nvp.value, 4);
				ird.setEdgeSensitivity(temp.getDiscrete(TwoXXIRDetails.edgeSensitivityTypes, lineNo));
			}
			else if ( lineString.startsWith("Area_Subtractor_Setting :") )
			{
				NameValuePair nvp = TwoXXUtil.parseIRNameValue(lineString);
				TwoXXIRValue temp = new TwoXXIRValue(nvp.value, 5);
				ird.setAreaSubtractorSetting(temp.getIntPair());
			}
			else if ( lineString.startsWith("Gradient_Comparator_Settings :") )
			{
				NameValuePair nvp = TwoXXUtil.parseIRNameValue(lineString);
				TwoXXIRValue temp = new TwoXXIRValue(nvp.value, 5);
				ird.setGradientComparatorSetting(temp.getDiscretePair(TwoXXIRDetails.onOff, TwoXXIRDetails.onOff, lineNo));
			}
			else if ( lineString.startsWith("KLA_200_Options :") )
			{
				// A header that already ends in ";" has no following block, so the reader is not
				// advanced and no options string is stored. Otherwise, the following lines up to
				// the terminating ";" are joined.
				if ( !lineString.endsWith(";") )
				{
					lineNo = readKLA200Options( br, lineNo, ird );
				}
			}
			else if ( lineString.startsWith("Alignment_Processor_Version_Numbers :") )
			{
				NameValuePair nvp = TwoXXUtil.parseIRNameValue(lineString);
				TwoXXIRValue temp = new TwoXXIRValue(nvp.value, 5);
				ird.setAlignmentProcessorVersionNumbers(temp.getIntPair());
			}
			else if ( lineString.startsWith("Objectives_Used :") )
			{
				NameValuePair nvp = TwoXXUtil.parseIRNameValue(lineString);
				TwoXXIRValue temp = new TwoXXIRValue(nvp.value, 5);
				ird.setObjectivesUsed(temp.getDiscretePair(TwoXXIRDetails.leftRight, TwoXXIRDetails.leftRight, lineNo));
			}
			else if ( lineString.startsWith("Data_Comparator_Coefficients") )
			{
				lineNo = readDataComparatorCoefficients( br, lineNo, ird );
			}
			else if ( lineString.startsWith("Area_Subtractor_Thresholds :") )
			{
				lineNo = readAreaSubtractorThresholds( br, lineNo, ird );
			}
			else if ( lineString.startsWith("DBCS_Scale_Factor") )
			{
				NameValuePair nvp = TwoXXUtil.parseIRNameValue(lineString);
				TwoXXIRValue temp = new TwoXXIRValue(nvp.value, 0);
				ird.setDbcsScaleFactor(temp.getString());
			}
			else if ( lineString.startsWith("KLA_200_Detector :") )
			{
				NameValuePair nvp = TwoXXUtil.parseIRNameValue(lineString);
				ird.setDetector(nvp.value);
			}
			else if ( lineString.startsWith("ClassLookup") )
			{
				// The count after the keyword is parsed to an int. readClassLookup then skips the
				// class table up to its terminating ";", and nothing from the table is stored.
				String v = ParseUtil.extractAllButFirst(lineString);
				int numberOfClasses = KTUtil.toInt(v);
				lineNo = readClassLookup( br, numberOfClasses, lineNo );
			}
			else if ( lineString.startsWith("DefectRecordSpec") )
			{
				NameValuePair nvp = TwoXXUtil.parseIRNameValue(lineString);
				TwoXXIRValue temp = new TwoXXIRValue(nvp.value, 2);
				int numberOfColumns = temp.getInteger();
				// DefectRecordSpec introduces the defect table. readDefectList reads until
				// "EndOfFile;" and returns the line count, after which this loop continues with
				// any remaining lines.
				lineNo = readDefectList(twoXXIR, br, numberOfColumns, lineNo);
			}
			} catch(Exception excep)
			{
				// When a helper throws, its exception is wrapped again here. Only its message is
				// carried over, and since lineNo was not reassigned from that call, the line
				// number reported is that of the keyword line.
				throw new ErrorReadingFileException(excep.getMessage(), lineNo);
			}
}
		return twoXXIR;
	}
	
	/**
	 * Joins the lines that follow a "KLA_200_Options :" header into one space-separated string. It
	 * stops after the first line ending in ";" and drops that semicolon; for example, "A B" then
	 * "C;" gives "A B C". At end of input without a terminator, the text gathered so far is still
	 * stored. Returns the line counter advanced once per line consumed.
	 */
	private int readKLA200Options( BufferedReader br, int lineNo, TwoXXIRDetails ird ) throws Exception
	{
		try {
			String lineString;
			String kla200Options = "";


readloop: 	while ( (lineString = br.readLine() ) != null)
	{
		lineNo += 1;
		lineString = lineString.trim();

		if (lineString.endsWith(";") )
		{
			String temp = lineString.substring(0, lineString.length()-1);
			kla200Options = kla200Options + " " + temp ;
			break readloop;
		}

		kla200Options = kla200Options + " " + lineString ;
	}

	// Every append adds a leading space, so the joined string would otherwise start with one; trim
	// removes it along with any trailing space.
	kla200Options = kla200Options.trim();
	ird.setKla200Options(kla200Options);
	return lineNo;

} catch(Exception e)
{
	throw new ErrorReadingFileException(e.getMessage(), lineNo);
}

	}


	/**
	 * Uses the same joining rule as readKLA200Options for the coefficient block; for example, "1
	 * 2" then "3 4;" gives "1 2 3 4".
	 */
	private int readDataComparatorCoefficients( BufferedReader br, int lineNo, TwoXXIRDetails ird ) throws Exception
	{
		try {
			String lineString;
			String dcCoefficients = "";


readloop: 	while ( (lineString = br.readLine() ) != null)
	{
		lineNo += 1;
		lineString = lineString.trim();

		if (lineString.endsWith(";") )
		{
			String temp = lineString.substring(0, lineString.length()-1);
			dcCoefficients = dcCoefficients + " " + temp ;
			break readloop;
		}

		dcCoefficients = dcCoefficients + " " + lineString ;
	}

	dcCoefficients = dcCoefficients.trim();
	ird.setDataComparatorCoefficients(dcCoefficients);
	return lineNo;

} catch(Exception e)
{
	throw new ErrorReadingFileException(e.getMessage(), lineNo);
}

	}


	/**
	 * Uses the same joining rule for the sample die map, trimmed in the same way before it is
	 * stored.
	 */
	private int readSampleDieMap( BufferedReader br, int lineNo, TwoXXIRDetails ird ) throws Exception
	{
		try {
			String lineString;
			String sampleDieMap = "";


readloop: 	while ( (lineString = br.readLine() ) != null)
	{
		lineNo += 1;
		lineString = lineString.trim();

		if (lineString.endsWith(";") )
		{
			String temp = lineString.substring(0, lineString.length()-1);
			sampleDieMap = sampleDieMap + " " + temp ;
			break readloop;
		}

		sampleDieMap = sampleDieMap + " " + lineString ;
	}

	sampleDieMap = sampleDieMap.trim();
	ird.setSampleDieMap(sampleDieMap);
	return lineNo;

} catch(Exception e)
{
	throw new ErrorReadingFileException(e.getMessage(), lineNo);
}

	}


	/**
	 * Uses the same joining rule for the area subtractor thresholds.
	 */
	private int readAreaSubtractorThresholds( BufferedReader br, int lineNo, TwoXXIRDetails ird ) throws Exception
	{
		try {
			String lineString;
			String asThresholds = "";


readloop: 	while ( (lineString = br.readLine() ) != null)
	{
		lineNo += 1;
		lineString = lineString.trim();

		if (lineString.endsWith(";") )
		{
			String temp = lineString.substring(0, lineString.length()-1);
			asThresholds = asThresholds + " " + temp ;
			break readloop;
		}

		asThresholds = asThresholds + " " + lineString ;
	}

	asThresholds = asThresholds.trim();
	ird.setAreaSubtractorThresholds(asThresholds);
	return lineNo;

} catch(Exception e)
{
	throw new ErrorReadingFileException(e.getMessage(), lineNo);
}

	}

	/**
	 * Reads the defect table. A "DEFECTID" line defines column names by position, split on spaces
	 * and semicolons. Every other non-blank, non-comment line except "DefectList" becomes a
	 * TwoXXDefect, and each of its tokens is applied according to the header name at the same
	 * position. Returns at "EndOfFile;" or at end of input, with the advanced line counter.
	 */
	private int readDefectList(TwoXXIR twoXXIR, BufferedReader br, int numberOfColumns, int lineNo) throws Exception
	{
		try {
			String lineString;
			String[] defectHeader = null;

readloop: 	while ( (lineString = br.readLine() ) != null)
{
			lineNo += 1;
			lineString = lineString.trim();

			if ( lineString.startsWith("COMMENT") )
			{
				continue readloop;
			}
			else if ( lineString.equals("") )
			{
				continue readloop;
			}
			else if ( lineString.startsWith("DEFECTID") )
			{
				Vector v = new Vector();
				// For example, "DEFECTID X Y XSIZE YSIZE CLASS;" becomes the six names DEFECTID,
				// X, Y, XSIZE, YSIZE and CLASS. A later DEFECTID line replaces the header for the
				// rows after it.
				StringTokenizer tok = new StringTokenizer(lineString, " ;");

				while ( tok.hasMoreElements() )
				{
					String str = (String) tok.nextElement();
					v.addElement(str);
				}

				defectHeader = new String[v.size()];

				for (int i=0; i < v.size(); i++)
				{
					defectHeader[i] = (String) v.elementAt(i);
				}
			}
			else if ( lineString.startsWith("DefectList") )
			{
				continue readloop;
			}
			else if ( lineString.startsWith("EndOfFile;") )
			{
				return lineNo;
			}
			else
			{
				StringTokenizer tok = new StringTokenizer(lineString, " ;");
				TwoXXDefect d = new TwoXXDefect();
				// The defect is attached before its tokens are read. A row that comes before any
				// header still counts as a defect but has no fields set, because tokens are
				// skipped while defectHeader is null.
				twoXXIR.addDefect(d);

				int currentToken = 0;

				while ( tok.hasMoreElements())	
				{
					String str = (String ) tok.nextElement();

					if (defectHeader == null ) continue;

					// Worked row under the header above: "7 1.5 2.25 0.5 0.5 3;" gives id 7,
					// location 1500,2250, size 500 by 500 and class 3. DEFECTAREA tokens are read
					// but set nothing.
					if ( defectHeader[currentToken].equals("DEFECTID")  )	d.setId(KTUtil.toInt(str));

					if ( defectHeader[currentToken].equals("X")  )
					{
						double temp = KTUtil.todouble(str);
						// Coordinates and sizes are stored as integer thousandths, truncated, like
						// the micron fields in read2xxIRFile.
						temp = temp * 1000;
						d.getLocation().setX( (int) temp );
					}

					if ( defectHeader[currentToken].equals("Y")  )
					{
						double temp = KTUtil.todouble(str);
						temp = temp * 1000;
						d.getLocation().setY( (int) temp );
					}

					if ( defectHeader[currentToken].equals("XSIZE")  )
					{
						double temp = KTUtil.todouble(str);
						temp = temp * 1000;
						d.getSize().setX( (int) temp );
					}

					if ( defectHeader[currentToken].equals("YSIZE")  )
					{
						double temp = KTUtil.todouble(str);
						temp = temp * 1000;
						d.getSize().setY( (int) temp );
					}

					if ( defectHeader[currentToken].equals("DEFECTAREA")  ) { }

					if ( defectHeader[currentToken].equals("CLASS")  )
					{
						// The single CLASS value sets both the user classification, as an int, and
						// the system classification, as a short.
						d.setUserClassification(KTUtil.toInt(str));
						d.setSystemClassification(KTUtil.toShort(str));
					}

					if ( defectHeader[currentToken].equals("OBJECTIVE")  )
					{
						// Objective names are mapped to values through TwoXXDefect.objectiveTypes.
						d.setObjective(TwoXXDefect.objectiveTypes.getVal(str));
					}

					currentToken += 1;
				}
			}
}
		return lineNo;
} catch(Exception e)
{
	throw new ErrorReadingFileException(e.getMessage(), lineNo);
}

	}


	/**
	 * Skips the class lookup table by consuming lines up to and including the first one ending in
	 * ";". It returns the advanced counter, or the count at end of input if no line ends that way,
	 * and keeps no class data.
	 */
	private int readClassLookup( BufferedReader br,	int numberOfClasses,	int lineNo ) throws Exception
	{
		try {
			String lineString;

readloop: 	while ( (lineString = br.readLine() ) != null)
{
			lineNo += 1;
			lineString = lineString.trim();

			if ( lineString.endsWith(";") )
			{
				return lineNo;
			}
}
} catch(Exception e)
{
	throw new ErrorReadingFileException(e.getMessage(), lineNo);
}

		return lineNo;
	}

}

package com.seltetra.klara.common.objlayer2xx;

import com.seltetra.klara.common.ktutil.Coordinate;
import com.seltetra.klara.common.ktutil.DiscreteValues;
import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.ShortCoordinate;

import java.io.DataOutputStream;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.StringTokenizer;
import java.util.Vector;

/**
   Holds attributes and processing methods for the 200 series
   inspection result information unique to the 2XX instruments. 
*/
public class TwoXXIRDetails implements Serializable
{
/** short value for False, Normal, No */
  public final static short NO = 1;
/** short value for True, Up, Yes */
  public final static short YES = 2;
/** Used by coordinatesMirrored, allDefectsAreClassified, dbGapModeSetting and autoBackupOptionSetting */
  public static DiscreteValues yesNo = 
   new DiscreteValues("NO 1 YES 2");

/** short value for DIE_TO_DB */
  public final static short DIE_TO_DB = 1;
/** short value for DIE_TO_DIE */
  public final static short DIE_TO_DIE = 2;
/** short value for REPEATING_DEFECT */  
  public final static short REPEATING_DEFECT = 3;
/** short value for PSUEDO_RETICLE */
  public final static short PSEUDO_RETICLE = 4;
/** Used by inspectionMode **/  
  public static DiscreteValues inspectionModes = 
   new DiscreteValues("DIE_TO_DB 1 DIE_TO_DIE 2 REPEATING_DEFECT 3" +
                      " PSUEDO_RETICLE 4");

/** short value for LINEAR */
  public final static short LINEAR = 1;
/** short value for AREA */  
  public final static short AREA = 2;
/** Used by defectsSizedBy */
  public static DiscreteValues defectsSizedByTypes = 
    new DiscreteValues("LINEAR 1 AREA 2");

/** short value for MANUAL */  
  public final static short MANUAL = 1;
/** short value for AUTO */  
  public final static short AUTO = 2;
/** short value for MEMORY */
  public final static short MEMORY = 3;
/** short value for CONTROLLER */
  public final static short CONTROLLER = 4;
/** short value for DONE */
  public final static short DONE = 5;
/** short value for KLA80 */  
  public final static short KLA80 = 6;
/** Used by dropoutsWereGeneratedBy */  
  public static DiscreteValues dropoutsWereGeneratedByTypes = 
    new DiscreteValues("MANUAL 1 AUTO 2 MEMORY 3 CONTROLLER 4 DONE 5" +
                       " KLA-80 6");
  
/** short value for NORMAL */
  public final static short NORMAL = 1;
/** short value for ADD */
  public final static short ADD = 2;
/** short value for DOUBLE */  
  public final static short DOUBLE = 3;
/** short value for TRIPLE */
  public final static short TRIPLE = 4;
/** Used by scanModeSetting */  
  public static DiscreteValues scanModeSettings = 
    new DiscreteValues("NORMAL 1 ADD 2 DOUBLE 3 TRIPLE 4");

/** short value for PIXEL_NORMAL */  
  public final static short PIXEL_NORMAL = 1;
/** short value for FAST */  
  public final static short FAST = 2;
/** short value for COMBINED */  
  public final static short COMBINED = 3;
/** Used by pixelTypeSetting */  
  public static DiscreteValues pixelTypeSettings = 
    new DiscreteValues("NORMAL 1 FAST 2 COMBINED 3");

/** short value for LOW */
  public final static short LOW = 1;
/** short value for HIGH */
  public final static short HIGH = 2;
/** The highLow value to be used for dbcsFractureResolution and dbGapModeSetting  */
  public static DiscreteValues highLow = new DiscreteValues("LOW 1 HIGH 2");

/** short value for NORMAL */
  public final static short EDGE_NORMAL = 1;
/** short value for ENHANCED */  
  public final static short ENHANCED = 2;
/** short value for REDUCED */
  public final static short REDUCED = 3;
/** Used by edgeSensitivity */  
  public static DiscreteValues edgeSensitivityTypes = 
    new DiscreteValues("NORMAL 1 ENHANCED 2 REDUCED 3");
 
/** short value for OFF */
  public final static short OFF = 1;
/** short value for ON */
  public final static short ON = 2;
/** short value for SMALL */  
  public final static short SMALL = 3;
/** short value for MEDIUM */  
  public final static short MEDIUM = 4;
/** short value for LARGE */   
  public final static short LARGE = 5;
/** The onOff value to be used for gradientComparatorSetting x,y has on, off not yes,no */
  public static DiscreteValues onOff = new DiscreteValues("OFF 1 ON 2 SMALL 3 MEDIUM 4 LARGE 5");

/** short value for LEFT */
  public final static short LEFT = 1;
/** short value for RIGHT */
  public final static short RIGHT = 2;
/** short value for LEFT_UNUSED  */
  public final static short LEFT_UNUSED = 3;
/** short value for RIGHT_UNUSED */
  public final static short RIGHT_UNUSED = 4;
/** The leftRight value to be used for "Objectives_Used : x,y */  
  public static DiscreteValues leftRight = 
    new DiscreteValues("LEFT 1 RIGHT 2 LEFT_UNUSED 3 RIGHT_UNUSED 4");

//maximum number of allowed columns for Data Comparator
//coefficients and Area Subtractor Thresholds.  If this
//number is reached, start a new line
final int MAX_COLUMN=9;

//maximum number of allowed columns for SampleDieMap.  If 
//this number is reached, start a new line
final int MAX_COLUMN_SAMPLE_DIE_MAP=2;

/** the file name */
  private String fileName = "";
/** the kla machine, i.e. k17, k42, etc... */  
  private String klaMachine = "";
/** the number of the machine, i.e. kla5 */  
  private String inspectionStationId = "";
/** from the result ID in the header section */  
  private String resultsId = "";
/** the software version at the time of inspection of the file's generation */  
  private String inspectionStationSoftwareVersion = "";
/** the software version at the time of inspection of the file's generation */  
  private String riaSoftwareVersion = "";
/** the software version at the time of inspection of the file's generation */  
  private String iasSoftwareVersion = "";
/** pixel size of the instrument used, see file */  
  private int klaPixelSize;
/** the orientation of the plate during scanning*/
  private int plateRotationInDegrees;
/** the pixel size being used by the software while inspecting, see file */  
  private Coordinate inspectionPixelSize = new Coordinate();
/** the number of dice inspected for the inspection */  
  private int numberOfDiceInspected;
/** the number of bad dice found in the inspection */  
  private int numberOfBadDiceFound;
/** the real time bias amount for the inspection */  
  private int realTimeBiasAmount;
/** the outside and inside corner rounding parameters */  
  private Coordinate cornerRoundingParameters = new Coordinate();
/** the minimum defect size in pixels, see file */  
  private int minimumDefectSizeInPixels;
	/**
	 * Kept as text rather than a number; writeToStream writes it between double quotes.
	 */
	private String dbcsScaleFactor = "";
/** indicates whether the x,y coordinates are mirrored */  
  private short coordinatesMirrored;
/** a value derived from the file */  
  private String sampleDieMap = "";
/** the fracture reolution of the results from the inspection */  
  private short dbcsFractureResolution;
/** how the defects are sized, linear or area */  
  private short defectsSizedBy;
/** Holds the the information found in the file */  
  private short dropoutsWereGeneratedBy;
/** the edge sensitivity for the inspection */  
  private short edgeSensitivity;
/** the inspection mode */  
  private short inspectionMode;
/** the pixel type for the inspection */  
  private short pixelTypeSetting;
/** value derived from the file */  
  private short scanModeSetting;
/** the dbGapMode setting for the inspection */  
  private ShortCoordinate dbGapModeSetting = new ShortCoordinate();
/** value derived from the file */  
  private short autoBackupOptionSetting;
/** the area subtractor setting for the inspection */  
  private Coordinate areaSubtractorSetting = new Coordinate();
/** the gradient comparator setting for the inspection */  
  private ShortCoordinate gradientComparatorSetting = new ShortCoordinate();
/** the objectives used during the inspection */  
  private ShortCoordinate objectivesUsed = new ShortCoordinate();
/** the alignement processor version numbers */  
  private Coordinate alignmentProcessorVersionNumbers = new Coordinate();
/** the detector category for the KLA200 */
  private String detectorCategory = "";
/** the detector option for the KLA200 */
  private String detectorOption = "";
/** the detector comment for the KLA200 */
  private String detectorComment = "";
/** the defect unit size for the inspection */  
  private int defectUnitSize;
/** the file version numbers */  
  private Coordinate fileVersion = new Coordinate();
	/**
	 * Saved as DEFECT_CONCATENATOR_FOUR1 and DEFECT_CONCATENATOR_FOUR2, and written on one line as
	 * X then Y.
	 */
	private Coordinate defectConcatenatorFour = new Coordinate();
/** a 2D possible value from the file */  
  private String kla200Options = "";
/** a set of data values */  
  private String dataComparatorCoefficients = "";
/** a set of comparitive areas */  
  private String areaSubtractorThresholds = "";
/** info from the header section of the file */  
  private Calendar fileTimeStamp;
/** when the file was generated */  
  private Calendar fileCreationTime;
/** the type of machine being uses, i.e. 200 */  
  private String klaMachineType = "";
/** the type of plate being inspected */  
  private String plateMaterial = "";
/** values derived from the file */  
  private String setupTypeSetting = "";
/** indicates if all the defects are classified for the inspection */  
  private short allDefectsAreClassified;

  /**
  Constructor
  */
  public TwoXXIRDetails()
  {
    // After construction every String field is "", every coordinate field is a new empty object
    // and every short code is 0. The two Calendar fields stay null.
    inspectionPixelSize = new Coordinate();
  }


  /**
  Get Method: fileName


  @return a String that represents fileName
  */
  public String getFileName()
  {
    return fileName;
  }

  /**
  Set Method: fileName


  */
  public void setFileName(String newFileName)
  {
    // This name goes to FILE_NAME in addToDB. writeToStream writes the name it is given instead.
    fileName = newFileName;
  }


  /**
  This method parses the given String with the following format
   Detector:         "STANDARD"    "956.55_A"    "";

  @param  detectorStr          the given detector string
  */  
   public void setDetector(String  detectorStr ) {

    /** Parse for the detectorCategory */
          int idx1 = detectorStr.indexOf( '\"' , 0 );
          // Each field is the text between the next pair of double quotes, trimmed. For
          // "STANDARD"    "956.55_A"    ""  this gives STANDARD, 956.55_A and an empty comment. A
          // null detectorStr throws NullPointerException at the first indexOf.
          int idx2 = detectorStr.indexOf( '\"' , idx1 + 1 );
          // When a pair of quotes is not found, the field keeps its earlier value instead of being
          // cleared.
          if ( idx1 >= 0 && idx2 >= 0 ) {
            this.detectorCategory = detectorStr.substring( idx1 + 1 , idx2 );
            detectorCategory = detectorCategory.trim();
          }
          /** Parse for the detectorOption */
          idx1 = detectorStr.indexOf( '\"' , idx2 + 1);
          idx2 = detectorStr.indexOf( '\"', idx1 + 1 );
          if ( idx1 >= 0 && idx2 >= 0 ) {
            this.detectorOption = detectorStr.substring( idx1 + 1 , idx2 );
            detectorOption = detectorOption.trim();
          }
          /** Parse for the detectorComment */
          idx1 = detectorStr.indexOf( '\"' , idx2 + 1);
          idx2 = detectorStr.indexOf( '\"', idx1 + 1 );
          if ( idx1 >= 0 && idx2 >= 0 ) {
            this.detectorComment = detectorStr.substring( idx1 + 1 , idx2 );
            detectorComment = detectorComment.trim();
          }
  }


  /**
  Set Method: fileCreationTime


  @param  newFileCreationTime  the fileCreationTime to be set
  */
  public void setFileCreationTime(Calendar newFileCreationTime)
  {
    // writeToStream formats this value with the pattern EEE MMM d HH:mm:ss yyyy.
    fileCreationTime = newFileCreationTime;
  }


  /**
  Get Method: fileCreationTime


  @return a Calendar that represents fileCreationTime
  */
  public Calendar getFileCreationTime()
  {
    return fileCreationTime;
  }


  /**
  Set Method: klaMachine


  @param  newKlaMachine  the klaMachine to be set
  */
  public void setKlaMachine(String newKlaMachine)
  {
    klaMachine = newKlaMachine;
  }


  /**
  Get Method: klaMachine


  @return a String that represents klaMachine
  */
  public String getKlaMachine()
  {
    return klaMachine;
  }


  /**
  Set Method: fileVersion


  @param  newFileVersion  the fileVersion to be set
  */
  public void setFileVersion(Coordinate newFileVersion)
  {
    // The Coordinate is kept by reference. initializeFromResultSet later writes into it with setX
    // and setY, so the caller's object changes too.
    fileVersion = newFileVersion;
  }


  /**
  Get Method: fileVersion


  @return a Coordinate that represents fileVersion
  */
  public Coordinate getFileVersion()
  {
    return fileVersion;
  }


  /**
  Set Method: fileTimeStamp


  @param  newFileTimeStamp  the fileTimeStamp to be set
  */
  public void setFileTimeStamp(Calendar newFileTimeStamp)
  {
    // writeToStream formats this value with the pattern MM-dd-yy HH:mm:ss, unlike the creation
    // time.
    fileTimeStamp = newFileTimeStamp;
  }


  /**
  Get Method: fileTimestamp


  @return a Calendar that represents fileTimeStamp
  */
  public Calendar getFileTimeStamp()
  {
    return fileTimeStamp;
  }


  /**
  Set Method: inspectionStationId


  @param  newInspectionStationId  the inspectionStationId to be set
  */
  public void setInspectionStationId(String newInspectionStationId)
  {
    inspectionStationId = newInspectionStationId;
  }


  /**
  Get Method: inspectionStationId


  @return a String that represents inspectionStationId
  */
  public String getInspectionStationId()
  {
    return inspectionStationId;
  }


  /**
  Set Method: resultsId


  @param  newResultsId  the resultsId (from the "Results Id" found in the file) to be set
  */
  public void setResultsId(String newResultsId)
  {
    resultsId = newResultsId;
  }


  /**
  Get Method: resultsId


  @return a String that represents resultsId (the "Results Id" found in the file)
  */
  public String getResultsId()
  {
    return resultsId;
  }


  /**
  Set Method: coordinatesMirrored


  @param  newCoordinatesMirrored  the coordinatesMirrored to be set
  */
  public void setCoordinatesMirrored(short newCoordinatesMirrored)
  {
    // Expects a yesNo code, 1 or 2. It is not checked here; writeToStream looks up its name in
    // yesNo.
    coordinatesMirrored = newCoordinatesMirrored;
  }


  /**
  Set Method: coordinatesMirrored


  @param  str yes or no to be set

  @throws Exception if the string is not a valid yes/no value
  */
  public void setCoordinatesMirrored(String str) throws Exception
  {
		// Takes a name from the yesNo table, NO or YES, and stores its code 1 or 2.
		coordinatesMirrored = yesNo.getVal(str);
  }


  /**
  Set Method: sampleDieMap


  @param  newSampleDieMap  the sampleDieMap to be set
  */
  public void setSampleDieMap(String  newSampleDieMap){
  	// Holds whitespace-separated x y pairs. getSampleDieMapVector reads them in pairs, and
  	// writeToStream prints two values per line.
  	sampleDieMap  =  newSampleDieMap;
  }


  /**
  Get Method: coordinatesMirrored


  @return a short that represents coordinatesMirrored
  */
  public short getCoordinatesMirrored()
  {
    return coordinatesMirrored;
  }


  /**
  Get Method: sampleDieMap


  @return a string that represents sample Die Map
  */
  public String getSampleDieMap() {
  	return sampleDieMap;
  }


  /**
  Set Method: inspectionStationSoftwareVersion


  @param  newInspectionStationSoftwareVersion  the inspectionStationSoftwareVersion to be set
  */
  public void setInspectionStationSoftwareVersion(String
   newInspectionStationSoftwareVersion)
  {
    inspectionStationSoftwareVersion = newInspectionStationSoftwareVersion;
  }


  /**
  Get Method: inspectionStationSoftwareVersion


  @return a String that represents inspectionStationSoftwareVersion
  */
  public String getInspectionStationSoftwareVersion()
  {
    return inspectionStationSoftwareVersion;
  }

  
  /**
  Set Method: riaSoftwareVersion


  @param  newRiaSoftwareVersion  the riaSoftwareVersion to be set
  */
  public void setRiaSoftwareVersion(String newRiaSoftwareVersion)
  {
    riaSoftwareVersion = newRiaSoftwareVersion;
  }


  /**
  Get Method: riaSoftwareVersion


  @return a String that represents riaSoftwareVersion
  */
  public String getRiaSoftwareVersion()
  {
    return riaSoftwareVersion;
  }
  
  
  /**
  Set Method: iasSoftwareVersion


  @param  newIasSoftwareVersion  the iasSoftwareVersion to be set
  */
  public void setIasSoftwareVersion(String newIasSoftwareVersion)
  {
    iasSoftwareVersion = newIasSoftwareVersion;
  }


  /**
  Get Method: iasSoftwareVersion


  @return a String that represents iasSoftwareVersion
  */
  public String getIasSoftwareVersion()
  {
    return iasSoftwareVersion;
  }


  /**
  Set Method: klaMachineType


  @param  newKlaMachineType  the klaMachineType to be set
  */
  public void setKlaMachineType(String newKlaMachineType)
  {
    klaMachineType = newKlaMachineType;
  }


  /**
  Get Method: klaMachineType


  @return a String that represents klaMachineType
  */
  public String getKlaMachineType()
  {
    return klaMachineType;
  }


  /**
  Set Method: klaPixelSize


  @param  newKlaPixelSize  the klaPixelSize to be set
  */
  public void setKlaPixelSize(int newKlaPixelSize)
  {
    // The value is in nanometres; writeToStream divides it by 1000 for the micron line.
    klaPixelSize = newKlaPixelSize;
  }


  /**
  Get Method: klaPixelSize


  @return a int that represents klaPixelSize
  */
  public int getKlaPixelSize()
  {
    return klaPixelSize;
  }


  /**
  Set Method: plateRotationInDegrees


  @param  newPlateRotationInDegrees  the plateRotationInDegrees in degrees to be set
  */
  public void setPlateRotationInDegrees(int newPlateRotationInDegrees)
  {
    plateRotationInDegrees = newPlateRotationInDegrees;
  }


  /**
  Get Method: plateRotationInDegrees


  @return a int that represents plateRotationInDegrees in degrees
  */
  public int getPlateRotationInDegrees()
  {
    return plateRotationInDegrees;
  }


  /**
  Set Method: plateMaterial


  @param  newPlateMaterial  the plateMaterial to be set
  */
  public void setPlateMaterial(String newPlateMaterial)
  {
    plateMaterial = newPlateMaterial;
  }


  /**
  Get Method: plateMaterial


  @return a String that represents plateMaterial
  */
  public String getPlateMaterial()
  {
    return plateMaterial;
  }
  
  
  /**
  Set Method: inspectionMode


  @param  newInspectionMode  the inspectionMode to be set
  */
  public void setInspectionMode(short newInspectionMode)
  {
    // Expects DIE_TO_DB through PSEUDO_RETICLE, codes 1 to 4. writeToStream prints the table name,
    // which for code 4 reads PSUEDO_RETICLE.
    inspectionMode = newInspectionMode;
  }


  /**
  Get Method: inspectionMode


  @return a short that represents inspectionMode
  */
  public short getInspectionMode()
  {
    return inspectionMode;
  }


  /**
  Set Method: defectUnitSize


  @param  newDefectUnitSize  the defectUnitSize to be set
  */
  public void setDefectUnitSize(int newDefectUnitSize)
  {
    // The value is in nanometres; writeToStream divides it by 1000 for the micron line.
    defectUnitSize = newDefectUnitSize;
  }


  /**
  Get Method: defectUnitSize


  @return a int that represents defectUnitSize
  */
  public int getDefectUnitSize()
  {
    return defectUnitSize;
  }


  /**
  Set Method: inspectionPixelSize


  @param  newInspectionPixelSize  the inspectionPixelSize to be set
  */
  public void setInspectionPixelSize(Coordinate newInspectionPixelSize)
  {
    // Both axes are in nanometres. The object is kept by reference and filled in place by
    // initializeFromResultSet.
    inspectionPixelSize = newInspectionPixelSize;
  }


  /**
  Get Method: inspectionPixelSize


  @return a Coordinate that represents inspectionPixelSize
  */
  public Coordinate getInspectionPixelSize()
  {
    // Returns the held object itself, so changes made through it appear in later saves and writes.
    return inspectionPixelSize;
  }
  
  
  /**
  Set Method: defectsSizedBy


  @param  newDefectsSizedBy  the defectsSizedBy to be set
  */
  public void setDefectsSizedBy(short newDefectsSizedBy)
  {
    // Expects LINEAR 1 or AREA 2.
    defectsSizedBy = newDefectsSizedBy;
  }


  /**
  Get Method: defectsSizedBy


  @return a short that represents defectsSizedBy
  */
  public short getDefectsSizedBy()
  {
    return defectsSizedBy;
  }


  /**
  Set Method: numberOfDiceInspected


  @param  newNumberOfDiceInspected  the numberOfDiceInspected to be set
  */
  public void setNumberOfDiceInspected(int newNumberOfDiceInspected)
  {
    numberOfDiceInspected = newNumberOfDiceInspected;
  }


  /**
  Get Method: numberOfDiceInspected


  @return a int that represents numberOfDiceInspected
  */
  public  int getNumberOfDiceInspected()
  {
    return numberOfDiceInspected;
  }


  /**
  Set Method: numberOfBadDiceFound


  @param  newNumberOfBadDiceFound  the numberOfBadDiceFound to be set
  */
  public void setNumberOfBadDiceFound(int  newNumberOfBadDiceFound)
  {
    numberOfBadDiceFound = newNumberOfBadDiceFound;
  }


  /**
  Get Method: numberOfBadDiceFound


  @return a int that represents numberOfBadDiceFound
  */
  public int getNumberOfBadDiceFound()
  {
    return numberOfBadDiceFound;
  }
  
  
  /**
  Set Method: allDefectsAreClassified


  @param  newAllDefectsAreClassified  the allDefectsAreClassified to be set
  */
  public void setAllDefectsAreClassified(short newAllDefectsAreClassified)
  {
    // Expects a yesNo code, 1 or 2.
    allDefectsAreClassified = newAllDefectsAreClassified;
  }


  /**
  Get Method: allDefectsAreClassified


  @return a short that represents allDefectsAreClassified
  */
  public short getAllDefectsAreClassified()
  {
    return allDefectsAreClassified;
  }
  
  
  /**
  Set Method: dropoutsWereGeneratedBy


  @param  newDropoutsWereGeneratedBy  the dropoutsWereGeneratedBy to be set
  */
  public void setDropoutsWereGeneratedBy(short  newDropoutsWereGeneratedBy)
  {
    // Expects codes 1 to 6. Code 6 is held in KLA80 but written as KLA-80.
    dropoutsWereGeneratedBy = newDropoutsWereGeneratedBy;
  }


  /**
  Get Method: dropoutsWereGeneratedBy


  @return a short that represents dropoutsWereGeneratedBy
  */
  public short getDropoutsWereGeneratedBy() {
    return dropoutsWereGeneratedBy;
  }


  /**
  Set Method: setupTypeSetting


  @param  newSetupTypeSetting  the setupTypeSetting to be set
  */
  public void setSetupTypeSetting(String newSetupTypeSetting) {
    setupTypeSetting = newSetupTypeSetting;
  }


  /**
  Get Method: setupTypeSetting


  @return a String that represents setupTypeSetting
  */
  public String getSetupTypeSetting() {
    return setupTypeSetting;
  }
  
  
  /**
  Set Method: pixel type setting


  @param  newPixelTypeSetting  the pixeltype setting to  be set
  */
  public void setPixelTypeSetting(short newPixelTypeSetting) {
    // Code 1 is named PIXEL_NORMAL here, apart from the scan mode NORMAL, but it is written to the
    // file as NORMAL.
    pixelTypeSetting = newPixelTypeSetting;
  }


  /**
  Get Method: pixelTypeSetting


  @return a short that represents pixelTypeSetting
  */
  public short getPixelTypeSetting() {
    return pixelTypeSetting;
  }


  /**
  Set Method: scanModeSetting


  @param  newScanModeSetting  the scanModeSetting to be set
  */
  public void setScanModeSetting(short newScanModeSetting) {
    // Expects codes 1 to 4, NORMAL through TRIPLE.
    scanModeSetting = newScanModeSetting;
  }


  /**
  Get Method: scanModeSetting


  @return a short that represents scanModeSetting
  */
  public short getScanModeSetting() {
    return scanModeSetting;
  }
  
  
  /**
  Set Method: realTimeBiasAmount


  @param  newRealTimeBiasAmount  the realTimeBiasAmount to be set
  */
  public void setRealTimeBiasAmount(int newRealTimeBiasAmount) {
    realTimeBiasAmount = newRealTimeBiasAmount;
  }


  /**
  Get Method: realTimeBiasAmount


  @return a int that represents realTimeBiasAmount
  */
  public int getRealTimeBiasAmount() {
    return realTimeBiasAmount;
  }
  
  
  /**
  Set Method: dbcsFractureReolution


  @param  newDbcsFractureResolution  the dbcsFractureResolution to be set
  */
  public void setDbcsFractureResolution(short newDbcsFractureResolution) {
    // Expects a highLow code, LOW 1 or HIGH 2.
    dbcsFractureResolution = newDbcsFractureResolution;
  }


  /**
  Get Method: dbcsFractureResolution


  @return a short that represents dbcsFractureResolution
  */
  public short getDbcsFractureResolution() {
    return dbcsFractureResolution;
  }


  /**
  Set Method: dbGapModeSetting


  @param  newDbGapModeSetting  the dbGapModeSetting to be set
  */
  public void setDbGapModeSetting(ShortCoordinate newDbGapModeSetting) {
    // X holds a yesNo code and Y a highLow code. The object is kept by reference and filled in
    // place on a load.
    dbGapModeSetting = newDbGapModeSetting;
  }


  /**
  Get Method: dbGapModeSetting


  @return a ShortCoordinate that represents dbGapModeSetting
  */
  public ShortCoordinate getDbGapModeSetting() {
    return dbGapModeSetting;
  }
  
  
  /**
  Set Method: cornerRoundingParameters


  @param  newCornerRoundingParameters  the cornerRoundingParameters to be set
  */
  public void setCornerRoundingParameters(
   Coordinate newCornerRoundingParameters) {
    // X is the outside and Y the inside corner rounding. The object is kept by reference and
    // filled in place on a load.
    cornerRoundingParameters = newCornerRoundingParameters;
  }


  /**
  Get Method: cornerRoundingParameters


  @return a Coordinate that represents cornerRoundingParameters
  */
  public Coordinate getCornerRoundingParameters() {
    return cornerRoundingParameters;
  }
  
  
  /**
  Set Method: autoBackupOptionSetting


  @param  newAutoBackupOptionSetting  the autoBackupOptionSetting to be set
  */
  public void setAutoBackupOptionSetting(short newAutoBackupOptionSetting) {
    // Expects a yesNo code, 1 or 2.
    autoBackupOptionSetting = newAutoBackupOptionSetting;
  }


  /**
  Get Method: autoBackupOptionSetting


  @return a short that represents autoBackupOptionSetting
  */
  public short getAutoBackupOptionSetting() {
    return autoBackupOptionSetting;
  }

  
  /**
  Set Method: minimumDefectSizeInPixels


  @param  newMinimumDefectSizeInPixels  the minimumDefectSizeInPixels to be set
  */
  public void setMinimumDefectSizeInPixels(int newMinimumDefectSizeInPixels)
  {
  	minimumDefectSizeInPixels = newMinimumDefectSizeInPixels;
  }


  /**
  Get Method: minimumDefectSizeInPixels


  @return a int that represents minimumDefectSizeInPixels
  */
  public int getMinimumDefectSizeInPixels()
  {
  	return minimumDefectSizeInPixels;
  }


  /**
  Set Method: edgeSensitivity


  @param  newEdgeSensitivity  the edgeSensitivity to be set
  */
  public void setEdgeSensitivity(short newEdgeSensitivity) {
  	// Code 1 is named EDGE_NORMAL here, apart from the other NORMAL constant, but it is written to
  	// the file as NORMAL.
  	edgeSensitivity = newEdgeSensitivity;
  }


  /**
  Get Method: edgeSensitivity


  @return a  short that represents edgeSensitivity
  */
  public short getEdgeSensitivity() {
  	return edgeSensitivity;
  }
	
  /**
  Set Method: dbcsScaleFactor


  @param  newDbcsScaleFactor  the dbcsScaleFactor to be set
  */
  public void setDbcsScaleFactor(String newDbcsScaleFactor)
  {
  	dbcsScaleFactor = newDbcsScaleFactor;
  }


  /**
  Get Method: dbcsScaleFactor


  @return a  String that represents dbcsScaleFactor
  */
  public String getDbcsScaleFactor()
  {
  	return dbcsScaleFactor;
  }


  /**
  Save the contents of this object to the database, t_2xx_ir_details

  @param irId the inspection result's id
  @param c a connection to the database
  @param commit the flag to commit the statement to the db

  @throws Exception if a required value is missing or the save fails in the database
  */
  public void addToDB(Connection c, int irId, boolean commit)
   throws Exception {

		// These checks fire only for fields that a setter set to null. Every String field starts
		// as "" and every coordinate field as a new object, so a freshly built object passes them.
		// The throw happens before any statement is prepared, so nothing is written.
		if (getFileName() == null) {
			throw new Exception("File Name not found");
		}

		if (getResultsId() == null) {
			throw new Exception("Results ID not found");
		}

		if (getInspectionStationSoftwareVersion() == null) {
			throw new Exception("Inspection Station Software Verion not found");
		}

		if (getRiaSoftwareVersion() == null) {
			throw new Exception("RIA software version not found");
		}

		if (getIasSoftwareVersion() == null) {
			throw new Exception("IAS software version not found");
		}

		if (getInspectionPixelSize() == null) {
			throw new Exception ("Inspection pixel size not found");
		}

		if (getDbGapModeSetting() == null) {
			throw new Exception("DB gap mode setting not found");
		}

		if (getCornerRoundingParameters() == null) {
			throw new Exception("Corner rounding parameters not found");
		}

		if (getAreaSubtractorSetting() == null) {
			throw new Exception("Area subtractor setting not found");
		}

		if (getGradientComparatorSetting() == null) {
			throw new Exception("Gradient comparator setting not found");
		}

		if (getObjectivesUsed() == null) {
			throw new Exception("Objectives used not found");
		}

		if (getAlignmentProcessorVersionNumbers() == null) {
			throw new Exception("Alignment processor verison numbers not found");
		}

		if (getDbcsScaleFactor() == null) {
			throw new Exception ("DBCS scale factor not found");
		}
		
		if (getDetectorCategory() == null){
      throw new Exception ("Detector category not found");		  
		}
		
		if (getDetectorOption() == null){
      throw new Exception ("Detector option not found");		  
		}
		
		if (getDetectorComment() == null){
      throw new Exception ("Detector comment not found");		  
		}

    PreparedStatement preparedStatement = null;

    try {
      // Writes one row per inspection result, keyed by IR_ID; initializeFromDB reads it back by
      // the same id.
      preparedStatement =
       c.prepareStatement(
        "INSERT INTO T_2XX_IR_DETAILS " +
        "(IR_ID, FILE_NAME, FILE_CREATION_TIME, KLA_MACHINE, FILE_VERSION1, " +
        "FILE_VERSION2, FILE_TIMESTAMP, INSPECTION_STATION_ID, " +
        "RESULTS_ID, COORDINATES_MIRRORED, SAMPLE_DIE_MAP, " +
				"IS_SOFTWARE_VERSION, RIA_SOFTWARE_VERSION, IAS_SOFTWARE_VERSION, " +
        "KLA_MACHINE_TYPE, KLA_PIXEL_SIZE, PLATE_ROTATION, PLATE_MATERIAL, " +
        "INSPECTION_MODE, DEFECT_UNIT_SIZE, INSPECTION_PIXEL_SIZE_X, " +
        "INSPECTION_PIXEL_SIZE_Y, MINIMUM_DEFECT_SIZE, DEFECTS_SIZED_BY, " +
	"DEFECT_CONCATENATOR_FOUR1, DEFECT_CONCATENATOR_FOUR2, NUMBER_OF_DICE_INSPECTED, NUMBER_OF_BAD_DICE_FOUND, " +
	"ALL_DEFECTS_ARE_CLASSIFIED, DROPOUTS_WERE_GENERATED_BY, " +
        "SETUP_TYPE_SETTING, PIXEL_TYPE_SETTING, SCAN_MODE_SETTING, " +
        "REAL_TIME_BIAS_AMOUNT, DBCS_FRACTURE_RESOLUTION, " +
	"DB_GAP_MODE_SETTING1, DB_GAP_MODE_SETTING2, " +
	"OUTSIDE_CORNER_ROUNDING, INSIDE_CORNER_ROUNDING, " +
	"AUTO_BACKUP_OPTION_SETTING, EDGE_SENSITIVITY, " +
	"AREA_SUBTRACTOR_SETTING1, AREA_SUBTRACTOR_SETTING2, " +
	"GRADIENT_COMPARATOR_SETTING1, GRADIENT_COMPARATOR_SETTING2, " +
	"KLA_200_OPTIONS, ALGNMENT_P_VERSION_NUMBER1, " +
	"ALGNMENT_P_VERSION_NUMBER2, OBJECTIVES_USED1, OBJECTIVES_USED2, " +
	"DATA_COMPARATOR_COEFFICIENTS, AREA_SUBTRACTOR_THRESHOLDS, " +
	"DBCS_SCALE_FACTOR, DETECTOR_CATEGORY, DETECTOR_OPTION,  " +
	"DETECTOR_COMMENT ) " +
        "VALUES ( ?, "+"?, "+"?, "+"?, "+"?, "+"?, "+"?, "+"?, "+"?, "+"?, "+
        "?, "+"?, "+"?, "+"?, "+"?, "+"?, "+"?, "+"?, "+"?, "+"?, "+"?, "+"?, "+
        "?, "+"?, "+"?, "+"?, "+"?, "+"?, "+"?, "+"?, "+"?, "+"?, "+"?, "+
        "?, "+"?, "+"?, "+"?, "+"?, "+"?, "+"?, "+"?, "+"?, "+"?, "+"?, "+
        "?, "+"?, "+"?, "+"?, "+"?, "+"?, "+"?, "+"?, "+"?, "+"?, "+
        "?, "+"? )");

      // Parameter indexes follow the column list in order, so each setter below must stay level
      // with its column name. The column list, the placeholders and the setters each hold 56
      // entries, and adding or moving a column means changing all three together.
      int i = 1;
      preparedStatement.setInt(i++, irId);
      preparedStatement.setString(i++, getFileName());
      Timestamp val;
      val = KTUtil.toTimestamp(fileCreationTime);
      preparedStatement.setTimestamp(i++, val);
      preparedStatement.setString(i++, getKlaMachine());
      preparedStatement.setInt(i++, fileVersion.getX());
      preparedStatement.setInt(i++, fileVersion.getY());
      Timestamp sTimestamp;
      sTimestamp = KTUtil.toTimestamp(fileTimeStamp);
      preparedStatement.setTimestamp(i++, sTimestamp);
      preparedStatement.setString(i++, getInspectionStationId());
      preparedStatement.setString(i++, getResultsId());
      preparedStatement.setShort(i++, getCoordinatesMirrored());
      preparedStatement.setString(i++, getSampleDieMap());
			preparedStatement.setString(i++, getInspectionStationSoftwareVersion());
			preparedStatement.setString(i++, getRiaSoftwareVersion());
			preparedStatement.setString(i++, getIasSoftwareVersion());
			preparedStatement.setString(i++, getKlaMachineType());
			preparedStatement.setInt(i++, getKlaPixelSize());
			preparedStatement.setInt(i++, getPlateRotationInDegrees());
			preparedStatement.setString(i++, getPlateMaterial());
			preparedStatement.setShort(i++, getInspectionMode());
			preparedStatement.setInt(i++, getDefectUnitSize());
			preparedStatement.setInt(i++, getInspectionPixelSize().getX()); 
			preparedStatement.setInt(i++, getInspectionPixelSize().getY());
			preparedStatement.setInt(i++, getMinimumDefectSizeInPixels()); 
			preparedStatement.setShort(i++, getDefectsSizedBy());
			preparedStatement.setInt(i++, getDefectConcatenatorFour().getX()); 
			preparedStatement.setInt(i++, getDefectConcatenatorFour().getY()); 
			preparedStatement.setInt(i++, getNumberOfDiceInspected());
			preparedStatement.setInt(i++, getNumberOfBadDiceFound());
			preparedStatement.setShort(i++, allDefectsAreClassified);
			preparedStatement.setShort(i++, getDropoutsWereGeneratedBy());
			preparedStatement.setString(i++, getSetupTypeSetting());
			preparedStatement.setShort(i++, getPixelTypeSetting()); 
			preparedStatement.setShort(i++, getScanModeSetting()); 
			preparedStatement.setInt(i++, getRealTimeBiasAmount());
			preparedStatement.setShort(i++, getDbcsFractureResolution());
			preparedStatement.setShort(i++, getDbGapModeSetting().getX());
			preparedStatement.setShort(i++, getDbGapModeSetting().getY());
			// X goes to OUTSIDE_CORNER_ROUNDING and Y to INSIDE_CORNER_ROUNDING;
			// initializeFromResultSet reads them back the same way round.
			preparedStatement.setInt(i++, getCornerRoundingParameters().getX());
			preparedStatement.setInt(i++, getCornerRoundingParameters().getY());
			preparedStatement.setShort(i++, getAutoBackupOptionSetting());
			preparedStatement.setShort(i++, getEdgeSensitivity()); 
			preparedStatement.setInt(i++, getAreaSubtractorSetting().getX());
			preparedStatement.setInt(i++, getAreaSubtractorSetting().getY());
			// The gradient comparator halves are shorts widened to int for setInt. They still hold
			// onOff codes 1 to 5.
			preparedStatement.setInt(i++, getGradientComparatorSetting().getX());
			preparedStatement.setInt(i++, getGradientComparatorSetting().getY());
			preparedStatement.setString(i++, getKla200Options());
			preparedStatement.setInt(i++, getAlignmentProcessorVersionNumbers().getX());
			preparedStatement.setInt(i++, getAlignmentProcessorVersionNumbers().getY());
			preparedStatement.setShort(i++, getObjectivesUsed().getX());
			preparedStatement.setShort(i++, getObjectivesUsed().getY());
			preparedStatement.setString(i++, getDataComparatorCoefficients());
			preparedStatement.setString(i++, getAreaSubtractorThresholds());
			preparedStatement.setString(i++, getDbcsScaleFactor());
			preparedStatement.setString(i++, getDetectorCategory());
			preparedStatement.setString(i++, getDetectorOption());
			preparedStatement.setString(i++, getDetectorComment());
			
			preparedStatement.executeUpdate();
			
      // Without the flag the insert stays in the caller's open transaction, and committing or
      // rolling back is left to the caller.
      if (commit) c.commit();
    } finally {
      // Runs on success and on failure alike. An exception from prepareStatement, a setter or
      // executeUpdate still reaches the caller after the close.
      if (preparedStatement != null) preparedStatement.close();
    }
  }

  /**
  Loads the results of the query into the current object. This
  will populate the object with the results of the ResultSet.
  
  @param c the connection to the database
  @param id the inspection result id that links to the details

  @throws Exception if the initialization fails
  */
  public void initializeFromDB(Connection c, int id) throws Exception
  {
    Statement statement = null;
    try {
      statement = c.createStatement();
      // id is an int, so the concatenation can only add digits to the query.
      String queryString = "SELECT * FROM T_2XX_IR_DETAILS WHERE IR_ID=" + id;
      ResultSet resultSet = statement.executeQuery(queryString);
      // Only the first matching row is loaded. When no row has this IR_ID, the object keeps its
      // current values and no exception is raised.
      if (resultSet.next()) {
        initializeFromResultSet(c,resultSet);
      }
      resultSet.close();
    } finally {
      if (statement != null) statement.close();
    }
  }

  /**
  Loads the results of the query into the current object. This
  will populate the object with the results of the ResultSet.
  
  @param c the connection to the database
  @param resultSet the result set positioned on the row to load

  @throws Exception if the initialization fails
  */
  public void initializeFromResultSet(Connection c, ResultSet
   resultSet) throws Exception
  {
    // FILE_NAME is not mapped to "" the way the other string columns are. A NULL column leaves
    // fileName null, and a later addToDB on this object then throws "File Name not found".
    fileName = resultSet.getString("FILE_NAME");

    Timestamp ts;
    ts = resultSet.getTimestamp("FILE_CREATION_TIME");
    fileCreationTime = KTUtil.toCalendar(ts);

  	// NULL string columns are turned into "" from here on, so an object loaded from the database
  	// passes the null checks in addToDB when saved again.
  	inspectionStationId = resultSet.getString("INSPECTION_STATION_ID");
    if(inspectionStationId == null){
      inspectionStationId = "";
    }

  	resultsId = resultSet.getString("RESULTS_ID");
    if(resultsId == null){
      resultsId = "";
    }

	  klaMachine = resultSet.getString("KLA_MACHINE");
	  if(klaMachine == null){
      klaMachine = "";
    }

	  // Coordinate fields are filled in place with setX and setY rather than replaced. A
	  // Coordinate passed in through a setter, or taken from a getter, is changed by this load.
	  // For SQL NULL, getInt and getShort return 0.
	  fileVersion.setX(resultSet.getInt("FILE_VERSION1"));
	  fileVersion.setY(resultSet.getInt("FILE_VERSION2"));

	  Timestamp ts1;
	  ts1 = resultSet.getTimestamp("FILE_TIMESTAMP");
	  fileTimeStamp = KTUtil.toCalendar(ts1);        

    // Short codes are taken as stored. A 0 read from NULL matches no entry in the DiscreteValues
    // tables, which all start at 1.
    inspectionMode = resultSet.getShort("INSPECTION_MODE");

    coordinatesMirrored = resultSet.getShort("COORDINATES_MIRRORED");
      
    sampleDieMap = resultSet.getString("SAMPLE_DIE_MAP");
    if(sampleDieMap == null){
      sampleDieMap = "";
    }

    inspectionStationSoftwareVersion = resultSet.getString("IS_SOFTWARE_VERSION");
    if(inspectionStationSoftwareVersion == null){
      inspectionStationSoftwareVersion = "";
    }

    riaSoftwareVersion = resultSet.getString("RIA_SOFTWARE_VERSION");
    if(riaSoftwareVersion == null){
      riaSoftwareVersion = "";
    }

    iasSoftwareVersion = resultSet.getString("IAS_SOFTWARE_VERSION");
    if(iasSoftwareVersion == null){
      iasSoftwareVersion = "";
    }

    klaMachineType = resultSet.getString("KLA_MACHINE_TYPE");
    if(klaMachineType == null){
      klaMachineType = "";
    }

    klaPixelSize = resultSet.getInt("KLA_PIXEL_SIZE");

    plateRotationInDegrees = resultSet.getInt("PLATE_ROTATION");
    plateMaterial = resultSet.getString("PLATE_MATERIAL");
    if(plateMaterial == null){
      plateMaterial = "";
    }
  	
    sampleDieMap = resultSet.getString("SAMPLE_DIE_MAP");
    if(sampleDieMap == null){
      sampleDieMap = "";
    }
  
    defectUnitSize = resultSet.getInt("DEFECT_UNIT_SIZE");
    inspectionPixelSize.setX(resultSet.getInt("INSPECTION_PIXEL_SIZE_X"));
    inspectionPixelSize.setY(resultSet.getInt("INSPECTION_PIXEL_SIZE_Y"));
    minimumDefectSizeInPixels = resultSet.getInt("MINIMUM_DEFECT_SIZE");
    defectsSizedBy = resultSet.getShort("DEFECTS_SIZED_BY");
    defectConcatenatorFour.setX(resultSet.getInt("DEFECT_CONCATENATOR_FOUR1"));
    defectConcatenatorFour.setY(resultSet.getInt("DEFECT_CONCATENATOR_FOUR2"));
    numberOfDiceInspected = resultSet.getInt("NUMBER_OF_DICE_INSPECTED");
    numberOfBadDiceFound = resultSet.getInt("NUMBER_OF_BAD_DICE_FOUND");
    allDefectsAreClassified = resultSet.getShort("ALL_DEFECTS_ARE_CLASSIFIED");

    setupTypeSetting = resultSet.getString("SETUP_TYPE_SETTING");
    if(setupTypeSetting == null){
      setupTypeSetting = "";
    }

    dropoutsWereGeneratedBy = resultSet.getShort("DROPOUTS_WERE_GENERATED_BY");
    pixelTypeSetting = resultSet.getShort("PIXEL_TYPE_SETTING");
    scanModeSetting = resultSet.getShort("SCAN_MODE_SETTING");
    dbcsFractureResolution = resultSet.getShort("DBCS_FRACTURE_RESOLUTION");
    realTimeBiasAmount = resultSet.getInt("REAL_TIME_BIAS_AMOUNT");
      
		dbcsScaleFactor =   resultSet.getString("DBCS_SCALE_FACTOR");
    if(dbcsScaleFactor  ==  null){
      dbcsScaleFactor = "";
    }
	  
    edgeSensitivity = resultSet.getShort("EDGE_SENSITIVITY");

    dbGapModeSetting.setX(resultSet.getShort("DB_GAP_MODE_SETTING1"));
    dbGapModeSetting.setY(resultSet.getShort("DB_GAP_MODE_SETTING2"));
    cornerRoundingParameters.setX(resultSet.getInt("OUTSIDE_CORNER_ROUNDING"));
    cornerRoundingParameters.setY(resultSet.getInt("INSIDE_CORNER_ROUNDING"));
    autoBackupOptionSetting = resultSet.getShort("AUTO_BACKUP_OPTION_SETTING");
    areaSubtractorSetting.setX(resultSet.getInt("AREA_SUBTRACTOR_SETTING1"));
    areaSubtractorSetting.setY(resultSet.getInt("AREA_SUBTRACTOR_SETTING2"));
    gradientComparatorSetting.setX(resultSet.getShort("GRADIENT_COMPARATOR_SETTING1"));
    gradientComparatorSetting.setY(resultSet.getShort("GRADIENT_COMPARATOR_SETTING2"));

    kla200Options = resultSet.getString("KLA_200_OPTIONS");
    if(kla200Options == null){
      kla200Options = "";
    }
    
    alignmentProcessorVersionNumbers.setX(resultSet.getInt("ALGNMENT_P_VERSION_NUMBER1"));
    alignmentProcessorVersionNumbers.setY(resultSet.getInt("ALGNMENT_P_VERSION_NUMBER2"));
    objectivesUsed.setX(resultSet.getShort("OBJECTIVES_USED1"));
    objectivesUsed.setY(resultSet.getShort("OBJECTIVES_USED2"));

		dataComparatorCoefficients =  resultSet.getString("DATA_COMPARATOR_COEFFICIENTS");
    if(dataComparatorCoefficients ==  null){
      dataComparatorCoefficients = "";
    }
      
    areaSubtractorThresholds = resultSet.getString("AREA_SUBTRACTOR_THRESHOLDS");
    if(areaSubtractorThresholds ==  null){
      areaSubtractorThresholds = "";
    }

    dbcsScaleFactor = resultSet.getString("DBCS_SCALE_FACTOR");
    if(dbcsScaleFactor  ==  null){
      dbcsScaleFactor = "";
    }
		
    detectorCategory = resultSet.getString("DETECTOR_CATEGORY");
    if(detectorCategory  ==  null){
      detectorCategory = "";
    }

    detectorOption = resultSet.getString("DETECTOR_OPTION");
    if(detectorOption  ==  null){
      detectorOption = "";
    }

    detectorComment = resultSet.getString("DETECTOR_COMMENT");
    if(detectorComment  ==  null){
      detectorComment = "";
    }
  }

  /**
  Set Method: areaSubtractorSetting


  @param  newAreaSubtractorSetting  the areaSubtractorSetting to be set
  */
  public void setAreaSubtractorSetting(Coordinate newAreaSubtractorSetting)
  {
  	// The object is kept by reference and filled in place on a load.
  	areaSubtractorSetting = newAreaSubtractorSetting;
  }


  /**
  Get Method: areaSubtractorSetting


  @return a Coordinate that represents areaSubtractorSetting
  */
  public Coordinate getAreaSubtractorSetting()
  {
  	return areaSubtractorSetting;
  }


  /**
  Set Method: gradientComparatorSetting


  @param  newGradientComparatorSetting  the gradientComparatorSetting to be set
  */
  public void setGradientComparatorSetting(ShortCoordinate
   newGradientComparatorSetting)
  {
  	// Both halves are onOff codes 1 to 5. The object is kept by reference and filled in place on a
  	// load.
  	gradientComparatorSetting = newGradientComparatorSetting;
  }


  /**
  Get Method: gradientComparatorSetting


  @return a ShortCoordinate that represents gradientComparatorSetting
  */
  public ShortCoordinate getGradientComparatorSetting()
  {
  	return gradientComparatorSetting;
  }


  /**
  Set Method: objectivesUsed


  @param  newObjectivesUsed  the objectivesUsed to be set
  */
  public void setObjectivesUsed(ShortCoordinate newObjectivesUsed)
  {
  	// Both halves are leftRight codes 1 to 4. The object is kept by reference and filled in place
  	// on a load.
  	objectivesUsed = newObjectivesUsed;
  }


  /**
  Get Method: objectivesUsed


  @return a ShortCoordinate that represents objectivesUsed
  */
  public ShortCoordinate getObjectivesUsed()
  {
  	return objectivesUsed;
  }


  /**
  Set Method: alignmentProcessorVersionNumbers


  @param  newAlignmentProcessorVersionNumbers  the
   alignmentProcessorVersionNumbers to be set
  */
  public void setAlignmentProcessorVersionNumbers(Coordinate
   newAlignmentProcessorVersionNumbers)
  {
  	// The object is kept by reference and filled in place on a load.
  	alignmentProcessorVersionNumbers = newAlignmentProcessorVersionNumbers;
  }


  /**
  Get Method: alignmentProcessorVersionNumbers


  @return a Coordinate that represents alignmentProcessorVersionNumbers
  */
  public Coordinate getAlignmentProcessorVersionNumbers()
  {
  	return alignmentProcessorVersionNumbers;
  }


  /**
  Set Method: detectorCategory


  @param  newDetectorCategory  the detectorCategory to be set
  */
  public void setDetectorCategory(String newDetectorCategory)
  {
  	// setDetector also sets this field, together with the option and the comment, from one quoted
  	// line.
  	detectorCategory = newDetectorCategory;
  }


  /**
  Get Method: detectorCategory


  @return a String that represents detectorCategory
  */
  public String getDetectorCategory()
  {
  	return detectorCategory;
  }


  /**
  Set Method: detectorOption


  @param  newDetectorOption  the detectorOption to be set
  */
  public void setDetectorOption(String newDetectorOption)
  {
  	detectorOption = newDetectorOption;
  }


  /**
  Get Method: detectorOption


  @return a String that represents detectorOption
  */
  public String getDetectorOption()
  {
  	return detectorOption;
  }


  /**
  Set Method: detectorComment


  @param  newDetectorComment  the detectorComment to be set
  */
  public void setDetectorComment(String newDetectorComment)
  {
  	detectorComment = newDetectorComment;
  }


  /**
  Get Method: detectorComment


  @return a String that represents detectorComment
  */
  public String getDetectorComment()
  {
  	return detectorComment;
  }


/**
  Writes itself to the datastream using the DataOutputStream

  @param f a data output stream with an open file
  @param outputFileName the file name written in the header

  @throws Exception if writing to the stream fails
  */
  public void writeToStream(DataOutputStream f, String outputFileName)
   throws Exception {

     // Counts tokens written on the current output line; a line is closed when the count reaches
     // its column limit.
     int columnCount=0;    //keep track of columnCount.  

     // The header takes outputFileName, not the fileName field, so the written name can differ
     // from the stored one.
     f.writeBytes("        Filename:           "+
       '"' + outputFileName + '"' + '\n');
	 f.writeBytes(
	   "        File Creation Time: "+ 
	    '"' + KTUtil.toString(fileCreationTime, "EEE MMM d HH:mm:ss yyyy") +
			'"' + '\n');
      f.writeBytes(
        "        KLA Machine:        "+ 
	      '"' + klaMachine + '"' + ";\n" );
      f.writeBytes("FileVersion               " +
       fileVersion.getX()+ " " + fileVersion.getY() + ";\n" );
      f.writeBytes("FileTimestamp             " + 
	       KTUtil.toString(fileTimeStamp, "MM-dd-yy HH:mm:ss") + ";\n" );
      // The null guards in this method write "" back into the fields themselves, so after a write
      // those fields are no longer null.
      if(this.inspectionStationId == null){
       this.inspectionStationId = "";
      }    
      f.writeBytes("InspectionStationId       " + 
	     inspectionStationId + ";\n" );
      f.writeBytes("ResultsID                 "  + '\"' + getResultsId()
       + '\"' + ";\n" );
      f.writeBytes("CoordinatesMirrored       " +
        yesNo.getName(coordinatesMirrored) + ";\n" + "\n" );
      f.writeBytes("COMMENT : Number of Rows: 1, Number of Columns: 1;\n");        
      f.writeBytes("SampleDieMap             1\n" );
      
      // An empty string yields no tokens and writes ";" at the start of a line. Only a null value
      // gets the twelve-space indent.
      if (sampleDieMap == null) {
        sampleDieMap = ""; //set to blank so it doesn't crash
        f.writeBytes("            " + sampleDieMap + ";\n");
      }
      else {
        // Spaces, newlines, tabs, ';' and '?' all separate tokens, so a ';' already in the stored
        // value is dropped and only the closing ";" below is written.
        StringTokenizer sampleDieMapString = new StringTokenizer(sampleDieMap," \n\t;?");
             
        while (sampleDieMapString.hasMoreTokens()) {
          
          //go to new line if needed
          columnCount++;
          // With MAX_COLUMN_SAMPLE_DIE_MAP at 2, the tokens "3 4 5 6" come out as "            3
          // 4" and "            5     6;", so each x y pair sits on its own line.
          if (columnCount==MAX_COLUMN_SAMPLE_DIE_MAP) {
            columnCount=0;
            f.writeBytes("     "+sampleDieMapString.nextToken());
            // The newline is held back after the last token so the closing ";" lands on the same
            // line as the last value rather than on a line of its own.
            if (sampleDieMapString.hasMoreTokens()) {
              f.writeBytes("\n");  
            }
          }
          else {
            // Only the first token of a line gets these seven extra spaces. With the five in front
            // of every token, that gives a twelve-space indent, the same width the null branch
            // writes.
            if (columnCount==1) {
              f.writeBytes("       ");
            }
            f.writeBytes("     "+sampleDieMapString.nextToken());
          }
        }  
        f.writeBytes(";\n");
      }
      
      f.writeBytes( "\n\nCOMMENT Start of 200 Series Specific Parameters;\n\n" );
      if(this.inspectionStationSoftwareVersion == null){
        this.inspectionStationSoftwareVersion = "";
      }    
      f.writeBytes( "Inspection_Station_Software_Version      " +
       '\"' + inspectionStationSoftwareVersion + '\"' + ";\n" );
      if(this.riaSoftwareVersion == null){
        this.riaSoftwareVersion = "";
      }    
      f.writeBytes( "RIA_Software_Version                     " +
       '\"' +riaSoftwareVersion + '\"'+";\n" );
      if(this.iasSoftwareVersion == null){
        this.iasSoftwareVersion = "";
      }    
      f.writeBytes( "IAS_Software_Version                     " +
       '\"' +iasSoftwareVersion + '\"'+";\n" );
      f.writeBytes( "KLA_Machine_Type                         " +
        klaMachineType + ";\n" );
      //klaPixelSize is stored in nanos
      double KlaPixelSize = (double)getKlaPixelSize();
      //convert nanos to microns
      KlaPixelSize = KlaPixelSize/1000;
      // The value is converted to double before dividing by 1000, so it keeps its fraction: 500
      // prints as 0.5 and 1000 as 1.0. Integer division would have given 0 and 1.
      f.writeBytes( "KLA_Pixel_Size_In_Microns                " + 
        (KlaPixelSize) + ";\n" );
      f.writeBytes( "Plate_Rotation_In_Degrees                " +
        plateRotationInDegrees + ";\n" );
      f.writeBytes( "Plate_Material                           " +
        plateMaterial + ";\n" );
      f.writeBytes( "Inspection_Mode                          " +
        inspectionModes.getName(inspectionMode) + ";\n" );
      //defectUnitSize is stored in nanos
      double DefectUnitSize = (double)getDefectUnitSize();
      //convert nanos to microns
      DefectUnitSize = DefectUnitSize/1000;
      f.writeBytes( "Defect_Unit_Size_In_Microns              " + 
        DefectUnitSize + ";\n" );
      //the pixel size is again in nanos, so we need to /1000 to get microns
      double Inspection_Pixel_Size_X=(double) inspectionPixelSize.getX();
      // Same conversion per axis: X 250 and Y 400 print as "0.25 0.4".
      Inspection_Pixel_Size_X=Inspection_Pixel_Size_X/1000;
      double Inspection_Pixel_Size_Y=(double) inspectionPixelSize.getY();
      Inspection_Pixel_Size_Y=Inspection_Pixel_Size_Y/1000;
      f.writeBytes( "Inspection_Pixel_Size_In_Microns :       " +
      Inspection_Pixel_Size_X + " " + Inspection_Pixel_Size_Y + ";\n");
      f.writeBytes( "Minimum_Defect_Size_In_Pixels            " +
        minimumDefectSizeInPixels + ";\n" );
      f.writeBytes( "Defects_Sized_By                         " +
        defectsSizedByTypes.getName(defectsSizedBy) + ";\n" );
      f.writeBytes( "Defect_Concatenator_Four :               " +
        defectConcatenatorFour.getX() + " " + defectConcatenatorFour.getY() + ";\n" );
      f.writeBytes( "Number_of_Dice_Inspected                 " +
        numberOfDiceInspected + ";\n" );
      f.writeBytes( "Number_of_Bad_Dice_Found                 " +
        numberOfBadDiceFound + ";\n" );
      f.writeBytes( "All_Defects_Are_Classified               " +
        yesNo.getName(allDefectsAreClassified) + ";\n" );
      f.writeBytes( "Dropouts_Were_Generated_By               " + 
        dropoutsWereGeneratedByTypes.getName(dropoutsWereGeneratedBy) +
	      ";\n" );
      f.writeBytes( "Setup_Type_Setting                       " +
        setupTypeSetting + ";\n" );
      f.writeBytes( "Pixel_Type_Setting                       " +
        pixelTypeSettings.getName(pixelTypeSetting) + ";\n" );
      f.writeBytes( "Scan_Mode_Setting                        " +
        scanModeSettings.getName(scanModeSetting) + ";\n" );
      f.writeBytes( "Real_Time_Bias_Amount                    " +
        realTimeBiasAmount + ";\n" );
      f.writeBytes( "DBCS_Fracture_Resolution                 " +
        highLow.getName(dbcsFractureResolution) + ";\n" );
      // The two halves use different tables: X is a yesNo code and Y a highLow code.
      f.writeBytes( "DB_Gap_Mode_Setting :                    " + 
        yesNo.getName(dbGapModeSetting.getX()) + " " +
          highLow.getName(dbGapModeSetting.getY()) + ";\n" );
      f.writeBytes( "Corner_Rounding_Parameters :             " +
        cornerRoundingParameters.toString() + ";\n" );
      f.writeBytes( "Auto_Backup_Option_Setting               " +
        yesNo.getName(autoBackupOptionSetting) + ";\n" );
      f.writeBytes( "Edge_Sensitivity                         " +
        edgeSensitivityTypes.getName(edgeSensitivity) + ";\n" ); 
      f.writeBytes( "Area_Subtractor_Setting :                " +
        areaSubtractorSetting.toString() + ";\n" );
      // Both halves come from onOff, which besides OFF and ON also names SMALL, MEDIUM and LARGE
      // as codes 3 to 5.
      f.writeBytes( "Gradient_Comparator_Settings :           " + 
        onOff.getName(gradientComparatorSetting.getX()) + " " + 
	      onOff.getName(gradientComparatorSetting.getY()) + ";\n" );
      f.writeBytes( "KLA_200_Options :\n" );
      
      
      if (this.kla200Options == null) {
        this.kla200Options = ""; //set to blank so it doesn't crash
        f.writeBytes("        " + kla200Options + "\n");
      }
      else {
        // One token per line with an eight-space indent, and ";" only after the last token. An
        // empty string writes nothing after the "KLA_200_Options :" line, not even the ";".
        StringTokenizer kla200OptionsString= new StringTokenizer(kla200Options," \n\t;?");  
        while (kla200OptionsString.hasMoreTokens()) {
          //tokenize the string by putting a return in between each field
          f.writeBytes("        " + kla200OptionsString.nextToken());
          if (kla200OptionsString.hasMoreTokens()) {
            f.writeBytes("\n");  
          }
          else {
            f.writeBytes(";\n");    //avoid the last \n if not needed
          }
        }
      }
      f.writeBytes( "Alignment_Processor_Version_Numbers :    " +
        alignmentProcessorVersionNumbers.getX() + " " +
	      alignmentProcessorVersionNumbers.getY() + ";\n" ); 
      // Both halves are leftRight codes 1 to 4, including the LEFT_UNUSED and RIGHT_UNUSED names.
      f.writeBytes( "Objectives_Used :                        " +
        leftRight.getName(objectivesUsed.getX()) + " " +
	      leftRight.getName(objectivesUsed.getY()) + ";\n" );
      f.writeBytes( "Data_Comparator_Coefficients\n");
      
      if (dataComparatorCoefficients == null) {
        dataComparatorCoefficients = ""; //set to blank so it doesn't crash
        f.writeBytes("            " + dataComparatorCoefficients + ";\n");
      }
      else {
        StringTokenizer dataComparatorCoefficientsString= new StringTokenizer
          (dataComparatorCoefficients," \n\t;?");
        
        while (dataComparatorCoefficientsString.hasMoreTokens()) {
          
          //go to new line if needed
          columnCount++;
          // Reaching MAX_COLUMN closes the current line. The next token then starts a new line
          // with the twelve-space indent.
          if (columnCount == MAX_COLUMN) {
            columnCount=0;
            f.writeBytes("     "+dataComparatorCoefficientsString.nextToken());
            if (dataComparatorCoefficientsString.hasMoreTokens()) {
              f.writeBytes("\n");  
            }
          }
          else {
            if (columnCount==1) {
              f.writeBytes("       ");    
            }
            f.writeBytes("     "+dataComparatorCoefficientsString.nextToken());
          }
        }  
        f.writeBytes(";\n");
      }
      f.writeBytes( "Area_Subtractor_Thresholds :\n");
      if (areaSubtractorThresholds == null) {
        areaSubtractorThresholds = ""; //set to blank so it doesn't crash
        f.writeBytes("            " + areaSubtractorThresholds + ";\n");
      }
      else{
        StringTokenizer areaSubtractorThresholdsString= new StringTokenizer(areaSubtractorThresholds," \n\t;?");  
        
        // Reset so the thresholds start a fresh line count. From here each full line holds
        // MAX_COLUMN values: 20 thresholds are written as lines of 9, 9 and 2, with ";" after the
        // last.
        columnCount=0;
        while (areaSubtractorThresholdsString.hasMoreTokens()) {
          columnCount++;
          if (columnCount == MAX_COLUMN) {
            columnCount=0;
            //go to new line if needed
            f.writeBytes("     " + areaSubtractorThresholdsString.nextToken());
            if (areaSubtractorThresholdsString.hasMoreTokens()) {
              f.writeBytes("\n");  
            }
          }
          else {
            if (columnCount==1) {
              f.writeBytes("       ");    
            }
            f.writeBytes("     " + areaSubtractorThresholdsString.nextToken());
          }
        }    
        f.writeBytes(";\n"); 
      }
      
      if(this.dbcsScaleFactor == null){
        this.dbcsScaleFactor=""; //set it to blank instead of null
      }       
    
      f.writeBytes( "DBCS_Scale_Factor :                      " +
        '\"' + this.dbcsScaleFactor + '\"' + ";\n" );
      
      if(this.detectorCategory == null){
        this.detectorCategory = "";
      }
      
      if(this.detectorOption == null){
        this.detectorOption = "";
      }
      
      if(this.detectorComment == null){
        this.detectorComment = "";
      }
      
      // Writes the three detector fields quoted and separated by a space, the layout setDetector
      // reads. An empty comment therefore appears as "" and still takes its place.
      f.writeBytes( "KLA_200_Detector :                       " +
	      '\"' + this.detectorCategory + '\"'+ " " + 
	      '\"' + this.detectorOption + '\"'+ " " + 
	      '\"' + this.detectorComment + '\"'+ ";\n" );
    }

  /**
  Set Method: defectConcatenatorFour


  @param  newDefectConcatenatorFour  the defectConcatenatorFour to be set
  */
  public void setDefectConcatenatorFour(Coordinate newDefectConcatenatorFour)
  {
  	// The object is kept by reference and filled in place on a load.
  	defectConcatenatorFour = newDefectConcatenatorFour;
  }


  /**
  Get Method: defectConcatenatorFour


  @return a Coordinate that represents defectConcatenatorFour
  */
  public Coordinate getDefectConcatenatorFour()
  {
  	return defectConcatenatorFour;
  }


  /**
  Set Method: kla200Options


  @param  newKla200Options  the kla200Options to be set
  */
  public void setKla200Options(String newKla200Options)
  {
  	// Any of space, newline, tab, ';' and '?' separates the options; writeToStream puts each on
  	// its own line.
  	kla200Options = newKla200Options;
  }


  /**
  Get Method: kla200Options


  @return a String that represents kla200Options
  */
  public String getKla200Options()
  {
	  return kla200Options;
  }


  /**
  Set Method: dataComparatorCoefficients


  @param  newDataComparatorCoefficients  the dataComparatorCoefficients to be set
  */
  public void setDataComparatorCoefficients(String
   newDataComparatorCoefficients)
  {
  	// Values are separated by space, newline, tab, ';' or '?'; writeToStream wraps them at
  	// MAX_COLUMN per line.
  	dataComparatorCoefficients = newDataComparatorCoefficients;
  }


  /**
  Get Method: dataComparatorCoefficients


  @return a String that represents dataComparatorCoefficients
  */
  public String getDataComparatorCoefficients()
  {
	  return dataComparatorCoefficients;
  }


  /**
  Set Method: areaSubtractorThresholds


  @param  newAreaSubtractorThresholds  the areaSubtractorThresholds to be set
  */
  public void setAreaSubtractorThresholds(String newAreaSubtractorThresholds)
  {
  	// Values are separated by space, newline, tab, ';' or '?'; writeToStream wraps them at
  	// MAX_COLUMN per line.
  	areaSubtractorThresholds = newAreaSubtractorThresholds;
  }


  /**
  Get Method: areaSubtractorThresholds


  @return a String that represents areaSubtractorThresholds
  */
  public String getAreaSubtractorThresholds()
  {
	  return areaSubtractorThresholds;
  }



/**  
Returns the sampleDieMap as a vector of x,y Coordinates.
*/ 
public Vector getSampleDieMapVector()  throws Exception {
  
  int x, y;
  Vector result = new Vector();


  //create and tokenizer and then loop until there are no
  //  more tokens in the string.
  StringTokenizer tok=new StringTokenizer(sampleDieMap);

  // The default delimiters are whitespace only, unlike writeToStream, which also splits on ';' and
  // '?'. Any such character stays part of the token passed to KTUtil.toInt. A null sampleDieMap
  // throws NullPointerException when the tokenizer is built.
  while ( tok.hasMoreTokens() )
  {
    // Tokens are taken in x y pairs: "3 4 5 6" gives (3,4) and (5,6). An odd token count makes the
    // second nextToken throw NoSuchElementException, and an empty map gives an empty Vector.
    x = KTUtil.toInt( tok.nextToken());
    y = KTUtil.toInt( tok.nextToken());

    //create a coordinate and add it to the vector
    Coordinate c = new Coordinate(x, y);
    result.addElement(c);
  }  
  return result;
  
  } 
}

/*
 * Holds one set of inspection sensitivity settings: per-defect-type sense levels with four
 * severities, UPA detector levels, pixel size, concat radius, option bits, focus offset, edge
 * speed ratio, a view name, flex knobs and print filters. The stream constructor reads these in a
 * version-gated order, and writeSensToStream writes them back in the same order, while addToDB and
 * initializeFromDB move them to and from the T_SLX_RCP_IA_SENSITIVITY table. Fixed-size "XIR"
 * copies (32 types, 12 detectors) are filled during reading, and addDefaultSensitivity, called
 * after the constructor, derives UPA levels and default flex knobs from them for older recipes.
 * Pixel size is remapped for enhanced views, and the unmapped value is kept so that writing back
 * does not map it twice.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.enc.CryptoUtil;
import com.seltetra.klara.common.ktutil.Coordinate;
import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.StringIntHashHelper;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Vector;

public  class Sensitivity implements Serializable
{
	
	/**
	 * One entry per defect type; when read from a stream its length is defectTypes, and
	 * writeSensToStream emits one record per entry.
	 */
	private int senseLevelArray[];
	/**
	 * Indexed [defectType][0..3]; propagateLevelsToKnob copies columns 0 to 3 as small, medium,
	 * large and extra-large severities.
	 */
	private int severityArray[][];
	/**
	 * Present only in streams of versions 5 through 8, so this field and ignoredSeverityArray stay
	 * unset for any other version.
	 */
	private int ignoredLevel;
	private int ignoredSeverityArray[];
	private int upaLevelArray[];
	private Coordinate pixelSize;
	private int concatRadius;
	private int booleanOptions;
	private int focusOffset;
	private int defectTypes;
	private String viewName;			//Added for view related code
	private int numFlexKnobs;			//Added for view related code
	private FlexKnob flexKnobsArray[];	//Added for view related code
	private StringIntHashHelper defectTypeHashTable;	//Added for view related code
	private PrintFilter printFilter;
	private float edgeSpeedRatio;		// edgeSpeedRatio

	/**
	 * Number of UPA levels stored per recipe: 12 from version 110, otherwise 6, and
	 * printSensitivity prints this many.
	 */
	private int indexUpaDetector=0;
	/**
	 * Used instead of printFilter for versions 328-599 and 651 and up; T is always read, written
	 * and printed before R.
	 */
	private PrintFilter printFilterT;
	private PrintFilter printFilterR;

	/**
	 * Fixed-size companions (32 types, 32x4 severities, 12 detectors) that hold stream values plus
	 * defaults, so the default logic can index types 16-28 whatever defectTypes is.
	 */
	private int senseLevelArrayXIR[];
	private int severityArrayXIR[][];
	private int upaLevelArrayXIR[];

	private static int _upaReflected[] =
    { 240,
		80,
		420,
		140,
		450,
		150,
		35,
		10,
		35,
		10,
		10,
		10,
		240,
		80,
		420,
		140,
		450,
		150,
		35,
		10,
		35,
		10,
	    10,
	      10 };

  /**
   * Read by setUpaLevels as 12 (start, end) pairs, one per detector, interpolated by a 0-100
   * level.
   */
  private static int _upaTransmitted[] =
    { 240,
		80,
		420,
		140,
		450,
		150,
		35,
		10,
		35,
		10,
		10,
		10,
		240,
		80,
		420,
		140,
		450,
		150,
		35,
		10,
		35,
		10,
		10,
		10 };
  private static int _upaComboReflected[] =
  { 240,
		80,
		420,
		140,
		450,
		150,
		35,
		10,
		35,
		10,
		10,
		10,
		240,
		70,
		420,
		120,
		450,
		140,
		35,
		10,
		35,
		10,
		10,
		10 }; 
  
  private static int _upaDDBReflected[] =
    { 416,
		96,
		728,
		168,
		780,
		180,
		35,
		10,
		35,
		10,
		10,
		10,
		416,
		96,
		728,
		168,
		780,
		180,
		35,
		10,
		35,
		10,
		10,
		10 };
  /**
   * Pair table used by setUpaLevels in place of _upaTransmitted when the inspection type is not 1.
   */
  private static int _upaDDBTransmitted[] =
    { 416,
		96,
		728,
		168,
		780,
		180,
		35,
		10,
		35,
		10,
		10,
		10,
		416,
		96,
		728,
		168,
		780,
		180,
		35,
		10,
		35,
		10,
		10,
		10 };
  
	/**
	 * Knobs built by adddefaultFlexKnob; kept apart from flexKnobsArray and only reachable through
	 * getDefaultKnob.
	 */
	private Vector defaultKnob = new Vector();
	/**
	 * Pixel size exactly as read, before enhanced-view mapping; writeSensToStream writes this
	 * rather than pixelSize.
	 */
	private Coordinate originalPixelSize;

	/**
	 * Leaves every array and viewName null, so they must be set through the setters before writing
	 * or printing.
	 */
	public Sensitivity() {
		pixelSize=new Coordinate();
		defectTypeHashTable=new StringIntHashHelper();
		originalPixelSize=new Coordinate();
	}

	/**
	 * Consumes the stream strictly in field order; readImageData, decrypt and cryptoUtil are only
	 * passed on to each FlexKnob.
	 */
	public Sensitivity(DataInputStream dis, int recipeVersion, boolean readImageData, boolean decrypt, CryptoUtil cryptoUtil) throws Exception
	{

		pixelSize=new Coordinate();
		defectTypeHashTable=new StringIntHashHelper();
		originalPixelSize=new Coordinate();

		// defectTypes sets how many 5-int records follow: 32 from version 101, 27 for 100, 12 for
		// 5-99 and 9 for 4 and below.
		if (recipeVersion >= 101)
		{
			defectTypes=32; //FOR UPA6  
		}
		else if (recipeVersion >= 100)
		{
			defectTypes=27; 
		}
		else if (recipeVersion > 4)
		{
			defectTypes=12;
		}
		else
		{
			defectTypes=9;
		}

		// MTSlide support
		senseLevelArray = new int[defectTypes];
		// Indices 24 and 25 default to 94 and all others to 100; the loop below overwrites only
		// the first defectTypes entries.
		senseLevelArrayXIR = new int[32];
		for ( int i=0; i < 32; i++ ) {
			if ( (i>=24)&&(i<=25)) //FOR UPA6  // i.e. if (i<24 || i>25) then senseLevelArrayXIR[i]= 100 else 94
				senseLevelArrayXIR[i] = 94;
			else				         //do the following statement.
				senseLevelArrayXIR[i] = 100;
		}

		severityArray = new int[defectTypes][4];
		severityArrayXIR = new int[32][4];
		// default severity values to medium
		for ( int i=0; i < 32; i++ ) {
			for ( int j=0; j < 4; j++ ) {
				severityArrayXIR[i][j] = 2;
			}
		}


		// Each record is one level followed by four severities, so version 50 reads 12 x 5 = 60
		// ints; XIR entries beyond defectTypes keep their defaults.
		for(int i=0;i<defectTypes;i++)
		{
			senseLevelArrayXIR[i] = senseLevelArray[i] = dis.readInt();
			for(int j=0;j<4;j++)
				severityArrayXIR[i][j] = severityArray[i][j] = dis.readInt();
		}

		if(recipeVersion > 4 && recipeVersion < 9)
		{
			ignoredLevel=dis.readInt();
			ignoredSeverityArray=new int[4];
			for(int k=0;k<4;k++)
				ignoredSeverityArray[k]=dis.readInt();
		}


		//read upa levels
		if (recipeVersion >= 110) {
			indexUpaDetector=12;
		} else {
			indexUpaDetector=6;
		}

		upaLevelArray=new int[indexUpaDetector];
		// Always 12 so setUpaLevels can fill every detector even when the recipe stored 6 or none.
		upaLevelArrayXIR = new int[12];

		// Versions up to 101 store no UPA levels, leaving upaLevelArray as six zeros; 102-109 read
		// 6 and 110 and up read 12.
		if(recipeVersion > 101) { //Take the saved UPA Level values only for the upa detectors that were present in that types(CONFIGURATION)...
			for(int k=0;k<indexUpaDetector;k++)   
				upaLevelArrayXIR[k] =upaLevelArray[k] = dis.readInt();
		}


		int pixelSizeX=dis.readInt();
		int pixelSizeY=dis.readInt();
		concatRadius=dis.readInt();

		if(recipeVersion > 5)
			booleanOptions=dis.readInt();

		//read focus offset
		if (recipeVersion >= 110) {
			focusOffset=dis.readInt();

			// Edge speed ratio is nested inside the focus-offset gate, so it is only read for
			// version 240 and up.
			if (recipeVersion >= 240) {
				edgeSpeedRatio =dis.readFloat();
			}					 
		}

		//Begin - Added for view related code, flex knobs
		if(recipeVersion >= 206) {
			setViewName(KTUtil.byteReader(dis));

			numFlexKnobs = dis.readInt();
			// A negative count raises IOException before any knob is consumed from the stream.
			if (numFlexKnobs < 0)
				throw new IOException("Invalid flex knob count: " + numFlexKnobs);
			ArrayList<FlexKnob> flexKnobList = new ArrayList<FlexKnob>();

			int fkDefectID;
			String fkDefectName;

			for(int fkI = 0;fkI < numFlexKnobs;fkI++)
			{
				FlexKnob flexKnob = new FlexKnob(dis, recipeVersion, readImageData, decrypt, cryptoUtil);
				flexKnobList.add(flexKnob);
				fkDefectID = flexKnob.getFkDefectID();
				fkDefectName = flexKnob.getFkName();

				// Knobs without a name stay in flexKnobsArray but get no entry in
				// defectTypeHashTable.
				if (fkDefectName != null)
					defectTypeHashTable.put(fkDefectName, fkDefectID);
			}	//End - For loop
			flexKnobsArray = flexKnobList.toArray(new FlexKnob[flexKnobList.size()]);

		} //End - if recipe version FK


		// if recipe version>327 but <600 or >=651 then read print filter
		if ( ( (recipeVersion >= 328) && (recipeVersion < 600))  || (recipeVersion >= 651) ) {
			printFilterT = new PrintFilter(dis, recipeVersion);
			printFilterR = new PrintFilter(dis, recipeVersion);
		} 
		else if (recipeVersion >= 211) {
			printFilter = new PrintFilter(dis, recipeVersion);			
		}


     // done here because the advanced view flag depends on the view name
     // keep the original values for writing back
     int  originalPixelSizeX = pixelSizeX;
     int  originalPixelSizeY = pixelSizeY;

      // For example, a stored 96 in an enhanced view gives pixelSize 72 while originalPixelSize
      // keeps 96.
      if (isEnhancedView()) {
         pixelSizeX= getMappedPixelSize (pixelSizeX);
         pixelSizeY= getMappedPixelSize (pixelSizeY);
      }		
      pixelSize.setX(pixelSizeX);
      pixelSize.setY(pixelSizeY);
      
      originalPixelSize.setX(originalPixelSizeX);
      originalPixelSize.setY(originalPixelSizeY);

	}

	/**
	 * Maps only four exact values (72→55, 88→66, 96→72, 80→60); any other size, such as 64, is
	 * returned unchanged.
	 */
	private int getMappedPixelSize(int pixelSize){
		int mappedPixelSize = 0;
		// Special case for advanced view option

		if (pixelSize==72){
			mappedPixelSize=55;
		}
		else if (pixelSize==88){
			mappedPixelSize=66;
		}
		else if (pixelSize==96){
			mappedPixelSize=72;
		}
		else if (pixelSize==80){
			mappedPixelSize=60;
		}
		else{
			mappedPixelSize=pixelSize;
		}
		return mappedPixelSize;
	}

	/**
	 * Must run after the stream constructor, since it reads the XIR arrays and numFlexKnobs;
	 * inspection type 1 selects the d2d tables, and every exception is caught and dropped, so
	 * callers get no signal of failure.
	 */
	public void addDefaultSensitivity(int inspectionType, int recipeVersion){
		try{
			boolean d2dAlgo = inspectionType == 1? true:false;

			if(recipeVersion <= 101){
				// Runs before the level conversion below, so UPA levels come from the levels as
				// stored; for versions below 101 types 16, 17, 20 and 21 are unread and still hold
				// the default 100.
				setUpaLevels(d2dAlgo);

				// convert sense levels of recipes before version 100 to the 0:100 range
				if(recipeVersion < 100)
				{
					// Old levels 0, 1, 2 become 0, 40, 60, and any other value becomes 100.
					for(int i=0;i < defectTypes;i++)
					{
						senseLevelArrayXIR[i] =
						    (senseLevelArrayXIR[i] == 0) ? 0 :
							((senseLevelArrayXIR[i] == 1) ? 40 :
							 ((senseLevelArrayXIR[i] == 2) ? 60 : 100));
					}
				}

				// rescale the level of defect type 2 for recipes from version 100 up to 111
				try{
					// Inside the version-101 gate this only affects versions 100 and 101; a level
					// of 60 becomes (int)(0.167*60/0.4) = (int)25.05 = 25, while 0 and 100 are
					// left as they are.
					if ( (recipeVersion >= 100 && recipeVersion < 112) &&
							(senseLevelArrayXIR[2] > 0 && senseLevelArrayXIR[2] < 100))
						senseLevelArrayXIR[2] =
						    (int)((0.167 * (float)(senseLevelArrayXIR[2]))/0.4);
				}
				catch(Exception e){}
			}
			// Defaults are added only when no knobs came from the stream (pre-206 recipes or a
			// zero count) and only for inspection types 0 and 1; knob values are then taken from
			// the XIR levels.
			if ( (flexKnobsArray == null || numFlexKnobs==0) && 
					(inspectionType == 0 || inspectionType == 1) ) {
				adddefaultFlexKnob(inspectionType);
				propagateLevelsToKnob();
			}
		} catch(Exception e){}
	}

	/* add flex knobs for transmitted or reflected types when not already present (older recipe) */
	private void adddefaultFlexKnob(int inspectionType) throws Exception {
		// Type 1 adds defect knobs for ids 16-19 plus four integer knobs; type 0 adds ids 20-23,
		// 27 and 28 plus three integer knobs.
		if (inspectionType == 1) {
			//add reflected flex knobs
			addDefectKnob("UpaPattern", 0, 16,100,0,1,2,2);
			addDefectKnob("UpaPinholeDot",0,17,100,0,1,2,2);
			addDefectKnob("PatternMassive",2,18,100,2,2,2,2);
			addDefectKnob("PatternClipped",2,19,100,2,2,2,2);

			addIntKnob("DI122_TH", 1, 96, 80, 240);
			addIntKnob("DI133_TH", 1, 168, 140, 420);
			addIntKnob("DI144_TH", 1, 180, 150, 450);
			addIntKnob("FocusOffset",1,0,-500,500);	
		} else if (inspectionType == 0) {
			//add transmitted flex knobs
			addDefectKnob("UpaDDBPattern",0, 20,100,0,1,2,2);
			addDefectKnob("UpaDDBPinHoleDot",0,21,100,0,1,2,2);
			addDefectKnob("PatternDDBMassive",2,22,100,2,2,2,2);
			addDefectKnob("PatternDDBClipped",2,23,100,2,2,2,2);
			addDefectKnob("UpaDDBCorner",0,27,100,0,1,2,2);
			addDefectKnob("UpaDDBLineEnd",0,28,100,0,1,2,2);

			addIntKnob("DI122_TH", 1, 96, 96, 416);
			addIntKnob("DI133_TH", 1, 168, 168, 728);
			addIntKnob("DI144_TH", 1, 180, 180, 780);
		}	// end else if transmitted

	}

	// 	get the Flex Knob where the Defcect Type ID is equal to 'defectType'
	private int getKnobIndex(int defectType) {

		// Linear scan returning the first knob with a matching defect id, or -1; integer knobs
		// never have a defect id set here.
		for ( int index=0; index < defaultKnob.size(); index++ ) {
			FlexKnob knob = (FlexKnob)defaultKnob.elementAt(index);
			if ( knob.getFkDefectID() == defectType ) {
				// knobs are unique so we can stop as soon as we find the right one
				return index;
			}
		}

		return -1;
	}

	//propagate the detector levels to the map
	private void propagateLevelsToKnob() throws Exception{

		int knobIx = 0;
		int value = 0;
		FlexKnob _knob;

		int i=0;
		// For each of the 32 defect ids that has a default knob, the level is clamped to the
		// knob's range, so 120 with max 100 becomes 100, and the four severity columns are copied
		// in order.
		for ( i=0; i < 32; i++ ) {
			if ( (knobIx=getKnobIndex(i)) != -1 ) {
				value = senseLevelArrayXIR[i];
				_knob = ((FlexKnob)(defaultKnob.elementAt(knobIx)));

				if ( value < _knob.getFkMin() ) {
					value = _knob.getFkMin(); // saftey
				}
				else if ( value > _knob.getFkMax() ) {
					value = _knob.getFkMax(); // saftey
				}

				_knob.setFkValue(value);
				_knob.setFkSmallSeverity( severityArrayXIR[i][0] );
				_knob.setFkMedSeverity( severityArrayXIR[i][1] );
				_knob.setFkLargeSeverity( severityArrayXIR[i][2] );
				_knob.setFkExLargeSeverity( severityArrayXIR[i][3] );
			}
		}
	}

	/**
	 * Fills only upaLevelArrayXIR; upaLevelArray is left as read.
	 */
	private void setUpaLevels( boolean d2dAlgo ) throws Exception {
		for ( int i=0; i< 12 ; i++ ) {

			// default to the d2d values.
			int lvl = (i == 4 || i == 3) ? senseLevelArrayXIR[17] : senseLevelArrayXIR[16];
			int[] coeffs = new int[_upaTransmitted.length];

			// Works on a copy, so the static tables are never changed.
			System.arraycopy(_upaTransmitted, 0, coeffs, 0, _upaTransmitted.length);

			if ( !d2dAlgo ) {
				lvl = (i == 4 || i == 3) ? senseLevelArrayXIR[21] : senseLevelArrayXIR[20];
				coeffs = new int[_upaDDBTransmitted.length];
				System.arraycopy(_upaDDBTransmitted, 0, coeffs, 0, _upaDDBTransmitted.length);
			}

			if (lvl<0) {
				lvl = 0;
			}
			if (lvl>100) {
				lvl = 100;
			}

			// Linear interpolation with integer truncation: detector 1 with transmitted pair (420,
			// 140) and level 33 gives 420 + (-280*33)/100 = 420 - 92 = 328.
			upaLevelArrayXIR[i] = coeffs[2*i] + (coeffs[2*i+1]-coeffs[2*i])*lvl/100;

		} //for all UPA levels.
	}

	/**
	 * Integer knob (type 1) with no defect id, appended to defaultKnob.
	 */
	private void addIntKnob(String name, int dispMode, int value, int min, int max) {
		FlexKnob knob = new FlexKnob();

		knob.setFkType(1);
		knob.setFkName(name);
		knob.setFkEditMode(dispMode);
		knob.setFkValue(value);
		knob.setFkMin(min);
		knob.setFkMax(max);

		defaultKnob.add(knob);
	}

	/**
	 * Defect knob (type 0) with level range 0-100 and size boundaries 3, 5 and 7, appended to
	 * defaultKnob.
	 */
	private void addDefectKnob(String name, int displayMode, int defectType, int value, int small, int medium, int large, int xLarge) {
		FlexKnob knob = new FlexKnob();

		knob.setFkType(0);
		knob.setFkName(name);
		knob.setFkEditMode(displayMode);
		knob.setFkDefectID(defectType);	
		knob.setFkValue(value);	
		knob.setFkMin(0);
		knob.setFkMax(100);
		knob.setFkMaxSmallBndry(3);
		knob.setFkMaxMedBndry(5);
		knob.setFkMaxLargeBndry(7);
		knob.setFkSmallSeverity(small);
		knob.setFkMedSeverity(medium);
		knob.setFkLargeSeverity(large);
		knob.setFkExLargeSeverity(xLarge);

		defaultKnob.add(knob);
	}	

	/**
	 * The string forms below are the ones addToDB stores and initializeFromDB parses back through
	 * KTUtil.
	 */
	public String getSensLevelString()
	{
		return KTUtil.arrayToStringConv(senseLevelArray);
	}

	public void setSenseLevel(String senseLevelString)
	{
		senseLevelArray=KTUtil.strToIntArrayConv(senseLevelString);
	}

	public String getUPALevelString()
	{
		return KTUtil.arrayToStringConv(upaLevelArray);
	}

	public void setUPALevel(String upaLevelString)
	{
		upaLevelArray=KTUtil.strToIntArrayConv(upaLevelString);
	}

	public String getSeverityString()
	{
		return KTUtil.arrayToStringConv(severityArray);
	}

	public void setSeverity(String severityString) throws Exception
	{
		severityArray=KTUtil.strTo2IntArrayConv(severityString);
	}

	/**
	 * Inserts one row with a new id from the S_SLX_RCP_IA_SENS sequence, then its flex knobs, then
	 * the single print filter when the version uses one; the stored pixel size is the mapped
	 * value, not originalPixelSize.
	 */
	public void addToDB(Connection c, boolean commit, int iAID, int recipeVersion, int senseMode) throws Exception
	{

		// now Save DB values...
		int senseID=KTUtil.getNextVal(c,"S_SLX_RCP_IA_SENS");
		PreparedStatement preparedStatement=null;

		try
		{
			preparedStatement = c.prepareStatement("INSERT INTO T_SLX_RCP_IA_SENSITIVITY(SENSITIVITY_ID, INSPECTION_AREA_ID, SENSITIVITY_MODE, X_COORDINATE, Y_COORDINATE, CONCAT_RADIUS, BOOLEAN_OPTIONS, FOCUS_OFFSET, SENSE_LEVEL_STR, UPA_LEVEL_STR, SEVERITY_STR, VIEW_NAME, EDGE_SPEED_RATIO ) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
			// Running parameter index; the set calls must stay in the same order as the 13 columns
			// listed in the statement.
			int i=1;
			preparedStatement.setInt(i++,senseID);
			preparedStatement.setInt(i++,iAID);
			preparedStatement.setInt(i++,senseMode);
			preparedStatement.setInt(i++,pixelSize.getX());
			preparedStatement.setInt(i++,pixelSize.getY());
			preparedStatement.setInt(i++,concatRadius);
			preparedStatement.setInt(i++,booleanOptions);
			preparedStatement.setInt(i++,focusOffset);
			preparedStatement.setString(i++,getSensLevelString());
			preparedStatement.setString(i++,getUPALevelString());
			preparedStatement.setString(i++,getSeverityString());
			if(recipeVersion >= 206) {
				preparedStatement.setString(i++,getViewName());
			}
			else {
				preparedStatement.setString(i++,"");
			}
			preparedStatement.setFloat(i++,getEdgeSpeedRatio()); 
			preparedStatement.executeUpdate();

			// Only the main row is committed here; knob commits are left to FlexKnob.addToDB,
			// which receives the same flag.
			if (commit)
				c.commit();

			// save flex knobs
			int nfk;
			if(recipeVersion >= 206) 
			{
				PreparedStatement preparedStmtfk=null;
				try{
					// Iterates numFlexKnobs, so flexKnobsArray must hold at least that many
					// entries.
					for (nfk = 0;nfk < numFlexKnobs;nfk++)
					{
						// Each call gets the previous statement and returns the one to use next,
						// and only the last one is closed in the finally block.
						preparedStmtfk = flexKnobsArray[nfk].addToDB(c, senseID, commit, nfk, preparedStmtfk);
					}
				}finally{
					if(preparedStmtfk!=null)preparedStmtfk.close();
				}
      }

		}finally{
			if(preparedStatement!=null) {
				preparedStatement.close();
			}
		}
		if((recipeVersion >= 328 && recipeVersion < 600) || recipeVersion >= 651) {
			// the two print filters of these versions are not saved here
		} else if(recipeVersion >=211) {
			// now need to save Print Filter.
			printFilter.addToDB(c,false,senseID);
		}

	}


	/**
	 * Uses the row at position index among the area's rows of this mode, in the order they were
	 * stored. If none exists, senseID stays 0 and the print filter is loaded for that ID.
	 */
	public void initializeFromDB(Connection c, int iAId, int recipeVersion, int sensitivityMode, int index) throws Exception
	{
		PreparedStatement statement = null;
		int senseID=0;

		try{
			// The area id is concatenated into the SQL text, while the mode is bound as a
			// parameter.
			String queryString = "SELECT * FROM T_SLX_RCP_IA_SENSITIVITY WHERE INSPECTION_AREA_ID = " + iAId
				+ " AND SENSITIVITY_MODE = ? ORDER BY SENSITIVITY_ID";
			statement = c.prepareStatement(queryString);
			statement.setInt(1, sensitivityMode);
			ResultSet resultSet = statement.executeQuery();

			// If fewer than index rows exist, the next call below returns false and the fields
			// keep their previous values.
			for (int skip = 0; skip < index; skip++)
				resultSet.next();
			if (resultSet.next()) {
				senseID = resultSet.getInt("SENSITIVITY_ID"); 
				int senseMode = resultSet.getInt("SENSITIVITY_MODE"); 
				// No enhanced-view mapping is applied, so originalPixelSize is set equal to the
				// stored value.
				pixelSize.setX(resultSet.getInt("X_COORDINATE"));
				pixelSize.setY(resultSet.getInt("Y_COORDINATE"));
				originalPixelSize.setX(pixelSize.getX());
				originalPixelSize.setY(pixelSize.getY());
				concatRadius = resultSet.getInt("CONCAT_RADIUS");
				booleanOptions = resultSet.getInt("BOOLEAN_OPTIONS");

				if (recipeVersion >= 110) {
					focusOffset = resultSet.getInt("FOCUS_OFFSET");
				}

				String temp = resultSet.getString("SENSE_LEVEL_STR");
				setSenseLevel(temp);

				temp = resultSet.getString("UPA_LEVEL_STR");
				setUPALevel(temp);

				temp = resultSet.getString("SEVERITY_STR");
				setSeverity(temp);
			}

			resultSet.close();
		}finally{
			if(statement!=null)statement.close();
		}

		initializeFromResultSet(c,recipeVersion,iAId);

		// Always builds a fresh single print filter for senseID, regardless of version;
		// printFilterT and printFilterR are left untouched.
		printFilter = new PrintFilter();
		printFilter.initializeFromDB(c, recipeVersion,senseID);
	}


	public void initializeFromResultSet(Connection c, int recipeVersion, int senseID) throws Exception {
	}

	/**
	 * The record count comes from senseLevelArray.length, so it must equal the defectTypes the
	 * reader derives from the same version or the stream will be misread.
	 */
	public void writeSensToStream(DataOutputStream dos, int recipeVersion) throws Exception
	{
		int i,j;

		for(i=0;i < senseLevelArray.length;i++)
		{
			dos.writeInt(senseLevelArray[i]);
			for(j=0;j<4;j++)
				dos.writeInt(severityArray[i][j]);
		}

		if(recipeVersion > 4 && recipeVersion < 9)
		{
			dos.writeInt(ignoredLevel);
			for(int k=0;k<4;k++)
				dos.writeInt(ignoredSeverityArray[k]);
		}

		if(recipeVersion > 101) //Write UPA levels depending on the UPA defectTypes
		{
			// Writes upaLevelArray.length values, which must match the 6 or 12 the reader expects
			// for this version.
			for(int k=0;k<upaLevelArray.length;k++)
				dos.writeInt(upaLevelArray[k]);
		}

		// Writes the unmapped size so re-reading an enhanced view maps it once, not twice.
		dos.writeInt(originalPixelSize.getX());
		dos.writeInt(originalPixelSize.getY());
		dos.writeInt(concatRadius);

		if(recipeVersion > 5)
			dos.writeInt(booleanOptions);

		if (recipeVersion >= 110) {
			dos.writeInt(focusOffset);
			if (recipeVersion >= 240) {
				dos.writeFloat(edgeSpeedRatio);
			}
		}

		//Begin -- Added For viewrelated code flex knobs
		if(recipeVersion>=206)
		{
			// A null name is written as length 0 with no bytes; writeBytes emits one byte per
			// char, so the length prefix matches the bytes written.
			if (viewName == null) {
				dos.writeInt(0);
				dos.writeBytes("");
			} else {
				dos.writeInt(viewName.length());
				dos.writeBytes(viewName);
			}
			// The count and the array length must agree, because the reader loops over the count.
			dos.writeInt(numFlexKnobs);
			for (int fkI = 0;fkI < flexKnobsArray.length;fkI++)
			{
				flexKnobsArray[fkI].writeflexKnobToStream(dos, recipeVersion);
			}	//End - loop
		}	//End - if recipe version FK

		if ( ( (recipeVersion >= 328) && (recipeVersion < 600))  || (recipeVersion >= 651) ) {
			printFilterT.writePrintFilterToStream(dos,recipeVersion);// call local printfilter writer
			printFilterR.writePrintFilterToStream(dos,recipeVersion);
		}
		else
			if(recipeVersion >= 211){
				printFilter.writePrintFilterToStream(dos,recipeVersion);
			}
	}

	// ------------------------------------------------------------------------------------------------
	// Getter/Setters
	// ------------------------------------------------------------------------------------------------  

	public int[] getSenseLevelArray() {
		return senseLevelArray;
	}
	public void setSenseLevelArray(int setSenseLevelArray[]) {
		this.senseLevelArray = setSenseLevelArray;
	}

	public int[][] getSeverityArray() {
		return severityArray;
	}

	public void setSeverityArray(int setSeverityArray[][]) {
		this.severityArray = setSeverityArray;
	}
	public int[] getupaLevelArray() {
		return upaLevelArray;
	}
	public void setupaLevelArray(int setupaLevelArray[]) {
		this.upaLevelArray = setupaLevelArray;
	}
	public Coordinate getPixelSize() {
		return pixelSize;
	}

	public void setPixelSize(Coordinate setPixelSize) {
		this.pixelSize = setPixelSize;
	}
	public int getConcatRadius() {
		return concatRadius;
	}

	public void setConcatRadius(int setConcatRadius) {
		this.concatRadius = setConcatRadius;
	}
	public int getBooleanOptions() {
		return booleanOptions;
	}


	public void setBooleanOptions(int setBooleanOptions) {
		this.booleanOptions = setBooleanOptions;
	}	

	public int getFocusOffset() {
		return focusOffset;
	}
	public void setFocusOffset(int focOffset) {
		this.focusOffset = focOffset;
	}	

	public void setNumFlexKnobs(int newNumFlexKnobs) {
		this.numFlexKnobs = newNumFlexKnobs;
	}

	public int getNumFlexKnobs() {
		return numFlexKnobs;
	}

	public void setFlexKnobsArray(FlexKnob []newFlexKnobsArray) {
		this.flexKnobsArray = newFlexKnobsArray;
	}

	public FlexKnob[] getFlexKnobsArray() {
		return flexKnobsArray;
	}

	public void setViewName(String newViewName) {
		this.viewName = newViewName;
	}

	public String getViewName() {
		return viewName;
	}

	public void setDefectTypeHashTable(StringIntHashHelper newDefectTypeHashTable) {
		this.defectTypeHashTable = newDefectTypeHashTable;
	}

	public StringIntHashHelper getDefectTypeHashTable() {
		return defectTypeHashTable;
	}

	public  void setPrintFilter(PrintFilter newPrintFilter) {
    this.printFilter = newPrintFilter;
  }

  public  PrintFilter getPrintFilter() {
    return printFilter;
  }

  /**
   * return the edge speed setpoint
   * @return edge speed setpoint
   */
  public  float getEdgeSpeedRatio() {
    return edgeSpeedRatio;
  }
  
  /**
   * set the edge speed setpoint
   * @param edgeSpeedRatio edge speed setpoint in float
   */
  public void setEdgeSpeedRatio(float edgeSpeedRatio) {
    this.edgeSpeedRatio = edgeSpeedRatio;
  }
  
  
  //--------------------------------------------------------------------
  // print methods
  //--------------------------------------------------------------------

  public  void printSensitivity(int recipeVersion) throws Exception {
    System.out.println("**** Sensitivity *****");
    int i,j;

    for(i=0;i < senseLevelArray.length;i++) {
      printInt("senseLevel "+i, senseLevelArray[i]);
      for(j=0;j<4;j++)
        printInt("severity "+i+" "+j, severityArray[i][j]);
    }

    if(recipeVersion > 4 && recipeVersion < 9)
    {
      printInt("ignoredLevel", ignoredLevel);
      for(int k=0;k<4;k++)
        printInt("ignoredSeverity "+k, ignoredSeverityArray[k]);
    }

    if(recipeVersion > 101) //Print UPA levels depending on the UPA defectTypes
    {
      for(int k=0;k<indexUpaDetector;k++)
        printInt("upaLevel "+k, upaLevelArray[k]);
    }

    printInt("pixelSize X", pixelSize.getX());
    printInt("pixelSize Y", pixelSize.getY());
    printInt("concatRadius", concatRadius);

    if(recipeVersion > 5)
      printInt("booleanOptions", booleanOptions);

    if (recipeVersion >= 110) {
      printInt("focusOffset", focusOffset);
      if (recipeVersion >= 240) System.out.println("edgeSpeedRatio   "+  edgeSpeedRatio );
    }

    //Begin -- Added For viewrelated code flex knobs
    if(recipeVersion>=206)
    {
      printString("viewName", viewName);
      printInt("numFlexKnobs", numFlexKnobs);
      for (int fkI = 0;fkI < flexKnobsArray.length;fkI++)
      {
        flexKnobsArray[fkI].printFlexKnob(recipeVersion);
      }  //End - loop
    }  //End - if recipe version FK

    if ( printFilterT != null && ( ( (recipeVersion >= 328) && (recipeVersion < 600))  || (recipeVersion >= 651) ) ) {
      printFilterT.printPrintFilter(recipeVersion);
      printFilterR.printPrintFilter(recipeVersion);
    }
    else if(recipeVersion >=211){
      printFilter.printPrintFilter(recipeVersion);
    }
  }

  /**
   * Prints key, length and text; a null string prints as length 0 with no text.
   */
  private void printString(String key, String str)
  {
    System.out.print(key);
    System.out.print("  ");
		if(str == null)
		{
			System.out.print(0);
			System.out.print("  ");
		}
		else
		{
    	System.out.print(str.length());
    	System.out.print("  ");
    	System.out.print(str);
    }
    System.out.println();
  }

  private void printInt(String key, int dat)
  {
    System.out.print(key);
    System.out.print("  ");
    System.out.print(dat);
    System.out.println();
  }

  public int getDefectTypes() {
    return defectTypes;
  }

  public void setDefectTypes(int defectTypes) {
    this.defectTypes = defectTypes;
  }

	public Vector getDefaultKnob() {
		return defaultKnob;
	}

	public int getIndexUpaDetector() {
		return indexUpaDetector;
	}

	public void setIndexUpaDetector(int indexUpaDetector) {
		this.indexUpaDetector = indexUpaDetector;
	}

	public PrintFilter getPrintFilterR() {
		return printFilterR;
	}

	public void setPrintFilterR(PrintFilter printFilterR) {
		this.printFilterR = printFilterR;
	}

	public PrintFilter getPrintFilterT() {
		return printFilterT;
	}

	public void setPrintFilterT(PrintFilter printFilterT) {
		this.printFilterT = printFilterT;
	}


	public int[] getSenseLevelArrayXIR() {
		return senseLevelArrayXIR;
	}

	public int[][] getSeverityArrayXIR() {
		return severityArrayXIR;
	}

	public int[] getUpaLevelArrayXIR() {
		return upaLevelArrayXIR;
	}


	/**
	 * Returns the position of the first knob whose name equals value, or -1 when there is no match
	 * or no knob array.
	 */
	public int getFlexKnobIndex( String value ) {
		if ( flexKnobsArray != null ) {
			for ( int index=0; index < flexKnobsArray.length; index++ ) {
				FlexKnob knob = flexKnobsArray[index];
				if ( knob.getFkName().equals(value) ) {
					return index;
				}
			}
		}

		return -1;
	}

  public boolean isEnhancedView() {
    if (viewName == null) {
      return false;
    }
	
// Any one of these substrings marks an enhanced view; for example "X_T_e" or "...RTi..." returns
// true.
if(viewName.indexOf("Ti") != -1|| viewName.indexOf("Ri") != -1|| viewName.indexOf("_T_e") != -1 || viewName.indexOf("_R_e") != -1
       || viewName.indexOf("TSi") != -1|| viewName.indexOf("RSi") != -1|| viewName.indexOf("_S_e") != -1 || viewName.indexOf("Si") != -1
       || viewName.indexOf("_RTe") != -1|| viewName.indexOf("RTi") != -1 ) {
      return true;
    }
    return false;
  }


  /**
   * getEnhancedView - return the view name if it is an enhanced view,
   * otherwise "NotAnEnhancedView".
   *
   * @param rcpVersion recipe version
   * @return the enhanced view name
   */
  public String getEnhancedView(int rcpVersion) {
    if (viewName == null) {
      return "NotAnEnhancedView";
    }
    // Uses the same substring test as isEnhancedView and returns the name itself on a match.
    if (viewName.indexOf("Ti") != -1|| viewName.indexOf("Ri") != -1|| viewName.indexOf("_T_e") != -1 || viewName.indexOf("_R_e") != -1
       || viewName.indexOf("TSi") != -1|| viewName.indexOf("RSi") != -1|| viewName.indexOf("_S_e") != -1 || viewName.indexOf("Si") != -1 
       || viewName.indexOf("_RTe") != -1|| viewName.indexOf("RTi") != -1) {
      return viewName;
    } else {
      return "NotAnEnhancedView";
    }
  }    
  
  /**
   * getEnhancedPixel - return the upsample zoom of an enhanced view,
   * or -1 if the view is not enhanced.
   *
   * @param rcpVersion recipe version
   * @return  float enhanced pixel
   */
  public float getEnhancedPixel(int rcpVersion) {
    // Markers are checked in this order and the first match wins; an enhanced view without any
    // marker gets 1.0, and a non-enhanced view returns -1.
    if (isEnhancedView()) {
      float upsampleZoom;
      
      if (viewName.indexOf("0960")!= -1) {
        upsampleZoom = (float) (4.0 / 3.0);  //96 -> 72
      } else if (viewName.indexOf("0880")!= -1) {
        upsampleZoom = (float) (4.0 / 3.0);	 //88 -> 66
      } else if (viewName.indexOf("0800")!= -1) {
        upsampleZoom = 1.0f;
      } else if (viewName.indexOf("0720")!= -1) {
        upsampleZoom = (float) (72.0 / 55.0);  //72 -> 55
      } else {
        upsampleZoom = 1.0f;
      }
      return upsampleZoom;
    } else
      return -1;
  }

}

/*
 * Maps SLX defect class names to numeric class ids and back, holding the maps in static tables
 * that every caller shares. A static initializer fills them once. Outside standalone mode it reads
 * the T_SLX_DEFECT_CLASS table or a client cache, plus a fixed text file. In standalone mode it
 * reads a serialized .defect file, or falls back to a whitespace-separated DefectTypes text file.
 * Lookups reload a table that is still null, and an unknown user class name is added either as a
 * database row with a sequence id or, in standalone mode, as the next id above a configured start
 * index, written to .defect and appended to a text file. Fixed short constants 0..32, with name,
 * priority and inspection-type tables indexed by them, describe the built-in defect types.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.dbutil.ConnectionPool;
import com.seltetra.klara.common.ktutil.DiscreteValues;
import com.seltetra.klara.common.ktutil.Format;
import com.seltetra.klara.common.ktutil.InvalidDefectClassException;
import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.Log;
import com.seltetra.klara.common.ktutil.LogInfo;
import com.seltetra.klara.common.ktutil.StringIntHashHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

public class DefectType extends DiscreteValues implements Serializable
{
	/**
	 * Cached id of the "unclassified" class; -1 means it has not been looked up yet.
	 */
	private static int unclassifiedUserTypeId = -1;
	/**
	 * Highest user class id handed out in standalone mode; each new file-backed class takes
	 * LAST_CLASS_ID + 1.
	 */
	private static int LAST_CLASS_ID		= 10000;
	/**
	 * Start of the user class id range, taken from the KLARF.userClassStartIndex property and
	 * stored in .defect so that a changed setting can be detected.
	 */
	private static int CONFIGURED_START_INDEX	= 2000;
	
	private static final char TAB='\t';
	private static final char SPACE=' ';
	private static final char SEPARATOR = ',';
	private static final String USER_CLASIFICATION_DEFECT_TYPE_FILE = "UserClasificationDefectType";
	private static final String DEFECT_FILE = "/opt/KLA90serv/bin/DefectTypes";
	private static final String SERIALFILE = ".defect";
	private static String defectFilePath = "";
	/**
	 * Set when the start index read from .defect differs from CONFIGURED_START_INDEX, which makes
	 * initialiseClassificationTableFromFile renumber the user classes.
	 */
	private static boolean isUpdateStartIndex = false;

	/**
	 * Name/number pairs separated by spaces, in the same order as the short constants 0..32,
	 * passed to the DiscreteValues constructor.
	 */
	private static String defectTypeDescription = 
	new String(" UN_KNOWN"	+ " " + 0	+ " CONTAM_ON_CLEAR"+ " " + 1	+ " DIM_CLEAR"		+ " " + 2	+
		   " CONTAM_ON_EDGE"	+ "  " + 3	+ " PIN_HOLE"		+ "  " + 4	+ " BRIGHT"		+ " " + 5	+
                   " CONTAM_ON_CHROME"	+ " " + 6	+ " DIM_CHROME"		+ " " + 7	+ " URSA"		+ " " + 8	+ 
		   " CONTAM_ON_ATTENUATOR"+ " " + 9	+ " DIM_ATTENUATOR"	+ " " + 10	+ " ATTENUATOR_PIN_HOLE" + "  " + 11 + 
		   " URSA_CHROME"	+ " " + 12	+ " URSA_CHROME_PELLICLE"+ " " + 13 + " URSA_GLASS"		+ " " + 14 + 
		   " URSA_GLASS_PELLICLE" + " " + 15 + " UPA_PATTERN"	+ " " + 16 + " UPA_PIN_HOLE_DOT" + " " + 17 + 
		   " UPA_MASSIVE"	+ " " + 18 + " UPA_CLIPPED"		+ " " + 19 + " UPA_DDB_PATTERN" + "  " + 20 + 
		   " UPA_DDB_PIN_HOLE_DOT" + " " + 21 + " UPA_DDB_MASSIVE"	+ " " + 22 + " UPA_DDB_CLIPPED" + " " + 23 + 
		   " UPA_RF_PATTERN"	+ " " + 24 + " UPA_RF_PIN_HOLE_DOT" + " " + 25 + " UPA_UNUSED7" + " " + 26 + 
		   " UPA_DDB_CORNER"	+ "   " + 27 + " UPA_DDB_LINE_END" + " " + 28 + " TIGER_CHROME_PELL_ABS" + " " + 29 + 
		   " TIGER_GLASS_ABS"	+ " " + 30 + " TIGER_GOLDEN"	+ " " + 31 + " DEFECT_TYPES"	+ " " + 32);

	public static final short UN_KNOWN               =  0;
	public static final short CONTAM_ON_CLEAR        =  1;
	public static final short DIM_CLEAR              =  2;
	public static final short CONTAM_ON_EDGE         =  3;
	public static final short PIN_HOLE               =  4;
	public static final short BRIGHT                 =  5;
	public static final short CONTAM_ON_CHROME       =  6;
	public static final short DIM_CHROME             =  7;
	public static final short URSA                   =  8;
	/**
	 * Shares the value 9 with CONTAM_ON_ATTENUATOR, so it also marks where the attenuator types
	 * begin.
	 */
	public static final short STANDARD_DEFECT_TYPES  =  9;
	public static final short CONTAM_ON_ATTENUATOR   =  9;
	public static final short DIM_ATTENUATOR         = 10;
	public static final short ATTENUATOR_PIN_HOLE    = 11;
	/**
	 * Shares the value 12 with URSA_CHROME.
	 */
	public static final short SL3_DEFECT_TYPES       = 12;
	public static final short URSA_CHROME            = 12;
	public static final short URSA_CHROME_PELLICLE   = 13;
	public static final short URSA_GLASS             = 14;
	public static final short URSA_GLASS_PELLICLE    = 15;
	public static final short UPA_PATTERN            = 16;
	public static final short UPA_PIN_HOLE_DOT       = 17;
	public static final short UPA_MASSIVE            = 18;
	public static final short UPA_CLIPPED            = 19;
	public static final short UPA_DDB_PATTERN        = 20;
	public static final short UPA_DDB_PIN_HOLE_DOT   = 21;
	public static final short UPA_DDB_MASSIVE        = 22;
	public static final short UPA_DDB_CLIPPED        = 23;
	public static final short UPA_RF_PATTERN         = 24;
	public static final short UPA_RF_PIN_HOLE_DOT    = 25;
	public static final short UPA_UNUSED7            = 26;
	public static final short UPA_DDB_CORNER         = 27;
	public static final short UPA_DDB_LINE_END       = 28;
	public static final short TIGER_CHROME_PELL_ABS  = 29;
	public static final short TIGER_GLASS_ABS        = 30;
	public static final short TIGER_GOLDEN           = 31;
	/**
	 * Equals the count of types 0..31 and the length of the per-type arrays below;
	 * getSLXAutoDefectClassNames also uses it as the minimum size of a loaded auto table.
	 */
	public static final short DEFECT_TYPES           = 32;
	
	/**
	 * Class name (trimmed) to Integer id; outside standalone mode it holds both auto and user
	 * classes from the database.
	 */
	public static Hashtable    CLASSIFICATION_TABLE = null;
	/**
	 * Integer id to class name, the reverse of CLASSIFICATION_TABLE; only the standalone file
	 * paths fill it, and getSLXUserDefectClassName reads it in that mode.
	 */
	public static Hashtable    CLASSIFICATION       = null;
	/**
	 * Name from the fourth column of DEFECT_FILE to Integer id, built once by
	 * initializeAutoDefectFromFile.
	 */
	public static Hashtable    CLASSIFICATION_TABLE_WITHOUT_SPACE = null;

	/**
	 * Compact name for each defect type, indexed by the short constant; getdefectTypeStr returns
	 * "" for an index outside 0..31.
	 */
	private static String[] defectTypeStr =
	{"Unknown", "ContamOnClear", "DimClear", "ContamOnEdge", "PinHole", "Bright",
	 "ContamOnChrome", "DimChrome", "Ursa",  "ContamOnAttenuator", "DimAttenuator",
	 "AttenuatorPinHole", "UrsaChrome", "UrsaChromePellicle", "UrsaGlass",  "UrsaGlassPellicle", 
	 "UpaPattern", "UpaPinholeDot", "PatternMassive", "PatternClipped", "UpaDDBPattern",
	 "UpaDDBPinHoleDot", "PatternDDBMassive", "PatternDDBClipped", "UpaRfPatternDD",
	 "UpaRfPinholeDotDD", "UpaUnused7", "UpaDDBCorner", "UpaDDBLineEnd",
	 "TigerChromePellAbs", "TigerGlassAbs",  "TigerGolden"
	};

	private String[] defectTypeStrSpace =
	{"Unknown", "Contam On Clear", "Dim Clear", "Contam On Edge", "Pin Hole", "Bright",
	 "Contam On Chrome", "Dim Chrome", "Ursa",  "Contam On Atten", "Dim Attenuator",
	 "Attenuator Pin Hole",  "Ursa Chrome", "Ursa Chrome Pellicle", "Ursa Glass",  "Ursa Glass Pellicle", 
	 "D:D Pattern", "D:D Pattern Pinhole/Dot", "D:D Pattern Massive", "D:D Pattern Clipped", "D:DB Pattern",
	 "D:DB Pinhole/Dot", "D:DB Massive", "D:DB Clipped", "D:D Refl Pattern",
	 "D:D Refl Pinhole/Dot", "Upa Unused 7", "D:DB Corner", "D:DB LineEnd",
	 "Tiger Chrome PellAbs", "Tiger GlassAbs",  "Tiger Golden"
	};


	//Priority of each defect type, indexed by defect type.
	private static int[] defectTypePriority={-1,13,14,17,18,20,21,22,-1,15,16,19,23,24,25,26,2,4,0,1,8,9,6,7,3,5,-1,10,11,(-1),(-1),(-1) };

	//Inspection Type based on Defect Type
	private static int[] defectTypeInspType={(-1),2,2,2,2,2,2,2,(-1),2,2,2,3,3,3,3,1,1,1,1,0,0,0,0,1,1,(-1),0,0,(-1),(-1),(-1) };


	/**
	 * Auto (system) class names and ids; it is replaced wholesale by the client cache or the
	 * .defect contents, and added to by the database and text-file readers.
	 */
	private static StringIntHashHelper slxAutoDefectTypes = new StringIntHashHelper();
	/**
	 * Companion helper keyed by the fourth-column names, read by getSLXSystemDefectClass when
	 * names without spaces are requested.
	 */
	private static StringIntHashHelper slxAutoDefectTypesWithoutSpace = new StringIntHashHelper();


	/**
	 * Runs once when the class loads; any exception is only printed, so the class still loads,
	 * with whatever tables were built before the failure.
	 */
	static
	{
		try
		{
			//we want to get defect class names in APP
			if (!ApplicationManager.getInstance().isStandalone())
			{
				initializeAutoDefectTypesFromDB();
				initializeAutoDefectFromFile();
			}
			else
			{
				// The start index must be set before the files are read, because the .defect check
				// compares the stored index against it.
				initializeuserclassificationindex();
				initialiseClassificationTableFromFile();
			}
		}
		catch(Exception e)
		{
			// A failure in initializeuserclassificationindex, such as a non-numeric property
			// value, skips the file reading; later lookups retry it because CLASSIFICATION_TABLE
			// is still null.
			e.printStackTrace();
		}
	}

	/**
	 * initializeuserclassificationindex:
	 *     This function will initializes the index 
	 *     i.e to be used for userclassfication
	 * @param none
	 * @return void
	 */

	public static void initializeuserclassificationindex()
	{
		// Setting both fields to the same value means a fresh installation numbers its first user
		// class at start + 1, for example 10001 with the default.
		CONFIGURED_START_INDEX =  LAST_CLASS_ID = Integer.parseInt(LogInfo.props.getProperty("KLARF.userClassStartIndex", "10000"));
	}

	public DefectType()
	{
		// Hands the name/number description to DiscreteValues.
		super(defectTypeDescription);
	}
	/**
	 * initializeAutoDefectFromFile:
	 * reads the DefectTypes file data into one Hashtable.
	 * @param none
	 * @return void
	 * @throws Exception 
	 */
	public static void initializeAutoDefectFromFile() throws Exception
	{
		String line = "";
		int classId = 0;
		int i  = 0;
		String firstString = "";
		String secondString = "";
		String thirdString = "";
		String fourthString = "";
		String fifthString = "";
		String slxclassName = "";

		// Reads the file only on the first call; later calls keep the existing table even if the
		// file has changed.
		if(CLASSIFICATION_TABLE_WITHOUT_SPACE == null)
		{
			CLASSIFICATION_TABLE_WITHOUT_SPACE = new Hashtable();
			BufferedReader reader = new BufferedReader(new FileReader(DEFECT_FILE));
			try
			{
			while( (line =reader.readLine())!= null )
			{
				if(line.trim().length() == 0)
					continue;
	
				// replace swaps every tab in one call, so this loop runs at most once; the space
				// loop below works the same way.
				while(line.indexOf(TAB) >= 0)
			    {
					line = line.replace(TAB,SEPARATOR);    // Replace TAB with SEPARATOR
			    }
	
				while(line.indexOf(SPACE) >= 0)
			    {
					line = line.replace(SPACE,SEPARATOR);    // Replace SPACE with SEPARATOR
			    }
	
				// Collapses each run of separators to one comma by dropping one comma per pass,
				// e.g. "12\t\tA  B" becomes "12,,A,,B" and then "12,A,B".
				while(line.indexOf(SEPARATOR + ""+ SEPARATOR ) >= 0)
				{
					int index = line.indexOf(SEPARATOR + "" + SEPARATOR );
					line = line.substring(0,index)+ line.substring(index + 1);
				}
	
	
				StringTokenizer st = new StringTokenizer(line,SEPARATOR+"");
				String delim = "";
				i =1;
				firstString = "";
				secondString = "";
				thirdString = "";
				fourthString = "";
				fifthString = "";
	
				// The first four tokens fill the fields in order, and every later token is joined
				// into fifthString with single spaces, e.g. "3 a b Bright Glass Spot" gives id
				// "3", fourth "Bright" and fifth "Glass Spot".
				while( st.hasMoreTokens() )
				{
					if(i == 1)
					{
	   					firstString = st.nextToken();
						i++;
					}else if(i == 2)
					{
						secondString = st.nextToken();
						i++;
					}else if(i == 3)
					{
						thirdString = st.nextToken();
						i++;
					}else if(i == 4)
					{
						fourthString = st.nextToken();
						i++;
					}else if( i == 5)
					{
						fifthString = fifthString + delim + st.nextToken();
						delim = " ";
					}
				}
				// A non-numeric first token throws NumberFormatException, which ends the read; the
				// reader is still closed in the finally block.
				classId = Integer.valueOf(firstString);
				// Takes the single-word fourth column as the name; a line with fewer than four
				// tokens yields an empty name.
				slxclassName = fourthString;
				slxAutoDefectTypesWithoutSpace.put(slxclassName, classId);
				CLASSIFICATION_TABLE_WITHOUT_SPACE.put(slxclassName.trim(),new Integer(classId));
	
			}
			}
			finally
			{
				reader.close();
			}
		}
	}

	/**
	 * initializeAutoDefectTypesFromDB : initializes the hashtable
	 * creates the auto defect class data in a Hashtable.
	 * @param none
	 * @return void
	 * @throws Exception 
	 */
	public static void initializeAutoDefectTypesFromDB() throws Exception
	{
		// A non-null client cache is used as-is, and the database is not queried;
		// CLASSIFICATION_TABLE is then left as it was.
		StringIntHashHelper clientCache = SLXAutoDefectTypesCache.getInstance().getSlxAutoDefectTypes();

		if (clientCache != null)
		{
			slxAutoDefectTypes = clientCache;
		}
		else
		{
			CLASSIFICATION_TABLE = new Hashtable();

			Connection c                  = null;
			PreparedStatement preparedStatement = null;
			ResultSet resultSet           = null;
			Statement st                  = null;
			try
			{
				c = ConnectionPool.getInstance().getConnection();

				Log.out(1,"In initializeAutoDefectTypesFromDB");

			 	// Ordering by CLASS_ID makes rows that share a name reach the tables in id order,
			 	// so the higher id is put last.
			 	String queryString =
				"SELECT SLX_CLASS_NAME,CLASS_ID,CLASS_TYPE FROM T_SLX_DEFECT_CLASS "+
				"  ORDER BY CLASS_ID";

				st = c.createStatement();

				resultSet = st.executeQuery(queryString);
				int autoClassId = 0;
				String autoClassName = "";
				int count = 0;

				while(resultSet.next())
				{
					autoClassName = resultSet.getString("SLX_CLASS_NAME");
					autoClassId = resultSet.getInt("CLASS_ID");
					String classType = resultSet.getString("CLASS_TYPE");
					// Only rows of type "A" are auto classes; every row, including user ("U")
					// rows, goes into CLASSIFICATION_TABLE. A null CLASS_TYPE throws
					// NullPointerException here.
					if(classType.equals("A"))
						slxAutoDefectTypes.put(autoClassName.trim(),autoClassId);
					
					CLASSIFICATION_TABLE.put(autoClassName.trim(),new Integer(autoClassId));
					count++;
				}

				Log.out(1,"Total Auto Defect Types " + count);
			}
			finally
			{
				if(preparedStatement != null)
				{
					preparedStatement.close();
				}
				if(resultSet != null)
				{
					resultSet.close();
				}
				if(st != null)
				{
					st.close();
				}
				// The connection goes back to the pool whether or not the query succeeds.
				ConnectionPool.getInstance().returnConnection(c);
			}
		}
	}
	
	
	/**
	 * Rebuilds both standalone maps from the DefectTypes text file under defectFilePath;
	 * slxAutoDefectTypes is added to rather than cleared.
	 */
	private static void readDefectTypeFromDefectFile()
	{
		String defectFiles = defectFilePath + File.separator + "DefectTypes";
		BufferedReader reader = null;
		try{
			CLASSIFICATION_TABLE = new Hashtable();
			
			CLASSIFICATION = new Hashtable();

			String line = "";
			
			int classId = 0;
			int i  = 0;
			String firstString = "";
			String secondString = "";
			String thirdString = "";
			String fourthString = "";
			String fifthString = "";
			String slxclassName = "";

			reader = new BufferedReader(new FileReader(defectFiles));
			
			while( (line =reader.readLine())!= null )
			{
				if(line.trim().length() == 0)
					continue;
	
				// Uses the same normalization as initializeAutoDefectFromFile: tabs and spaces
				// become commas, and runs of commas collapse to one.
				while(line.indexOf(TAB) >= 0)
			    {
					line = line.replace(TAB,SEPARATOR);    // Replace TAB with SEPARATOR
			    }
	
				while(line.indexOf(SPACE) >= 0)
			    {
					line = line.replace(SPACE,SEPARATOR);    // Replace SPACE with SEPARATOR
			    }
	
				while(line.indexOf(SEPARATOR + ""+ SEPARATOR ) >= 0)
				{
					int index = line.indexOf(SEPARATOR + "" + SEPARATOR );
					line = line.substring(0,index)+ line.substring(index + 1);
				}
	
	
				StringTokenizer st = new StringTokenizer(line,SEPARATOR+"");
				String delim = "";
				i =1;
				firstString = "";
				secondString = "";
				thirdString = "";
				fourthString = "";
				fifthString = "";
	
				while( st.hasMoreTokens() )
				{
					if(i == 1)
					{
	   					firstString = st.nextToken();
						i++;
					}else if(i == 2)
					{
						secondString = st.nextToken();
						i++;
					}else if(i == 3)
					{
						thirdString = st.nextToken();
						i++;
					}else if(i == 4)
					{
						fourthString = st.nextToken();
						i++;
					}else if( i == 5)
					{
						fifthString = fifthString + delim + st.nextToken();
						delim = " ";
					}
				}
				classId = Integer.valueOf(firstString);
				// Here the name is the fifth column onward joined with spaces, so multi-word names
				// survive, unlike the fourth-column name used for the without-space table.
				slxclassName = fifthString;
				slxAutoDefectTypes.put(slxclassName, classId);
				CLASSIFICATION_TABLE.put(slxclassName.trim(),new Integer(classId));
				CLASSIFICATION.put(new Integer(classId), slxclassName.trim());
			}
			
			

		}catch(Exception e){
			// Any failure, including a missing file or a bad id, is only reported; the maps keep
			// the lines read before it.
			System.err.println("Error in reading the defect class file");
		}finally{
			if(reader != null)
			{
				try { reader.close(); } catch(Exception ex) {}
			}
		}
		
	}
	
	
	
	/**
	 * Restores the state saved by writeDefectTypeToSerialFile; the reads must follow its write
	 * order exactly: three objects, then LAST_CLASS_ID, then the start index.
	 */
	private static void readDefectTypeFromSerialFile()
	{
		int startIndex = 0;
		ObjectInputStream inStream = null;
		try{
			File defectSerialFile = new File(defectFilePath + File.separator + SERIALFILE);
			inStream = new ObjectInputStream(new FileInputStream(defectSerialFile));
			slxAutoDefectTypes = (StringIntHashHelper) inStream.readObject();
			CLASSIFICATION_TABLE = (Hashtable) inStream.readObject();
			CLASSIFICATION = (Hashtable) inStream.readObject();
			LAST_CLASS_ID = inStream.readInt();
			startIndex = inStream.readInt();
			// For example, a file written with start 10000, read after the property changes to
			// 2000, sets the flag so that the caller renumbers the user classes.
			if(startIndex != CONFIGURED_START_INDEX)
			{
				isUpdateStartIndex = true;
			}
			inStream.close();
		}catch (Exception e) {
			e.printStackTrace();
			System.err.println("Not able to read the Defect Object file");
			// An unreadable .defect falls back to the text file, which rebuilds
			// CLASSIFICATION_TABLE and CLASSIFICATION from scratch.
			readDefectTypeFromDefectFile();
		}finally{
			if(inStream != null)
			{
				try { inStream.close(); } catch(Exception ex) {}
			}
		}
	}
	
	
	
	/**
	 * Persists the standalone maps, the last id and the current start index in the order
	 * readDefectTypeFromSerialFile expects.
	 */
	private static void writeDefectTypeToSerialFile()
	{
		ObjectOutputStream oStream = null;
		
		try{
			File defectSerialFile = new File(defectFilePath + File.separator + SERIALFILE);
			oStream = new ObjectOutputStream(new FileOutputStream(defectSerialFile));
			oStream.writeObject(slxAutoDefectTypes);
			oStream.writeObject(CLASSIFICATION_TABLE);
			oStream.writeObject(CLASSIFICATION);
			oStream.writeInt(LAST_CLASS_ID);
			oStream.writeInt(CONFIGURED_START_INDEX);
			oStream.close();
		}catch(Exception e)
		{
			System.err.println("Not able to write  the Defect Object file");
			// Failures are rethrown unchecked so that addNewSLXUserClassIDtoFile can catch them
			// and undo its in-memory change.
			throw new RuntimeException("Not able to write  the Defect Object file", e);
		}finally{
			if(oStream != null)
			{
				try { oStream.close(); } catch(Exception ex) {}
			}
		}
	}
	


	/**
	 * initialiseClassificationTableFromFile : initializes the hashtable
	 * creates the SLX user class data in a Hashtable.
	 * @param none
	 * @return void
	 * @throws Exception
	 */
	public static void initialiseClassificationTableFromFile() throws Exception
	{
		
		
		// Files live in APP_HOME/defectclass when that system property is set and non-blank,
		// otherwise in a fixed directory.
		String appHome = System.getProperty("APP_HOME");
		if(appHome != null && appHome.trim().length() > 0)
			defectFilePath = System.getProperty("APP_HOME") + File.separator + "defectclass"; 
		else
			defectFilePath = "/opt/KLA90serv/bin/"; 
		Hashtable tmpClasstable = new Hashtable();
		Hashtable tmpClass = new Hashtable();
		// The serialized .defect file takes priority. The text DefectTypes file is read when
		// .defect does not exist or cannot be read.
		if(new File(defectFilePath + File.separator + SERIALFILE).exists())
		{
			readDefectTypeFromSerialFile();
			// Renumbering starts the user ids again from CONFIGURED_START_INDEX while auto classes
			// keep their ids.
			if( isUpdateStartIndex)
			{
				isUpdateStartIndex  = false;
				LAST_CLASS_ID = CONFIGURED_START_INDEX;
				//update the hashTable
				Enumeration e = CLASSIFICATION_TABLE.keys();
				int classId = 0;
				boolean isAppend = false;
				while(e.hasMoreElements())
				{
					// A name that slxAutoDefectTypes does not know counts as a user class and gets
					// the next id, so with start 2000 the user classes become 2001, 2002 and so
					// on, in the Hashtable's enumeration order, which is unspecified.
					String className = (String)e.nextElement();
					try{
						classId = slxAutoDefectTypes.get(className);
					}catch(InvalidDefectClassException exp)
					{
						classId = ++LAST_CLASS_ID;
						// The first renumbered class is written with isAppend false, which
						// recreates the UserClasificationDefectType file; later ones are appended.
						writeNewSLXUserClassIDtoUserClasifactionDefectTypeFile(className,classId,isAppend);
						isAppend = true;
					}
					tmpClasstable.put(className.trim(),new Integer(classId));
					tmpClass.put(new Integer(classId), className.trim());
				}
				//update class table
				CLASSIFICATION_TABLE = tmpClasstable;
				CLASSIFICATION = tmpClass;
				//write all to file
				writeDefectTypeToSerialFile();
			}
		}
		else
		{
			readDefectTypeFromDefectFile();
		}
	}

	/**
	 * This method takes the SLX user class name as input parameter and returns
	 * the class id, adding the class if it is not known yet.
	 * @param Class name.
	 * @return Class id.
	 * @throws InvalidDefectClassException,Exception
	 * @see   InvalidDefectClassException
	 */
	public static int getSLXUserDefectClassIdAddIfReqd(String className) throws InvalidDefectClassException,Exception
	{
		// Trimming here matters because CLASSIFICATION_TABLE keys are trimmed while
		// getSLXUserDefectClassId looks up the exact string.
		className = className.trim();
		try
		{
			int classId = getSLXUserDefectClassId(className);
			return classId;
		}
		catch (InvalidDefectClassException excep)
		{
			// Only a missing name leads to an add; other exceptions from the lookup propagate.
			int newClassId = addNewSLXUserClassID(className);
			return newClassId;
		}
	}

	/**
	 * Outside standalone mode the class becomes a database row; in standalone mode it gets the
	 * next local id.
	 */
	public static int addNewSLXUserClassID(String className) throws Exception
	{
		// App
		if (!ApplicationManager.getInstance().isStandalone())
			return addNewSLXUserClassIDtoDB(className);
		else	//Standalone
			return addNewSLXUserClassIDtoFile(className);
	}
	
	/** addNewSLXAutoClassID: add the new auto defect ID
	 *  This function will Add the new SLX Defect class Id in to T_SLX_DEFECT_CLASS table
	 *
	 */
	public static int addNewSLXAutoClassID(String className,int autoClassId,Connection c) throws Exception
	{
		PreparedStatement preparedStatement = null;
		PreparedStatement prepStmtDelete = null;
		
		try
		{
			//if the transferred defect id present in DB, delete that id and add new id
			prepStmtDelete = c.prepareStatement("DELETE T_SLX_DEFECT_CLASS " + "  WHERE CLASS_ID = " + autoClassId);
			// Removes any existing row with this id first, so the insert below cannot clash with
			// it; when the connection does not auto-commit, the commit below covers both
			// statements.
			prepStmtDelete.executeUpdate();
		}
		finally
		{
			if(prepStmtDelete != null)
			{
				prepStmtDelete.close();
			}
		}

		try
		{
			preparedStatement = c.prepareStatement(
				"INSERT INTO T_SLX_DEFECT_CLASS ("
				+ "CLASS_ID, SLX_CLASS_NAME, TWOXX_CLASS_NAME, CLASS_TYPE, DEFAULT_FLAG"
				+ ") VALUES ( ?, ?, ?, ?, ? )"
			);

			int i = 1;

			preparedStatement.setInt(i++,autoClassId);
			preparedStatement.setString(i++,className.trim());
			// The row is stored with the fixed values "UN", type "A" (auto) and default flag "F".
			preparedStatement.setString(i++,"UN");
			preparedStatement.setString(i++,"A");
			preparedStatement.setString(i++,"F");

			preparedStatement.executeUpdate();

			c.commit();
			
			return(autoClassId);
		}
		finally
		{
			if(preparedStatement != null)
			{
				preparedStatement.close();
			}
		}
	}

	/** getSLXUserDefectClassId:  Get the SLX Defect Id's
	 *  This function will use the T_SLX_DEFECT_CLASS table to get the Class Id's
	 *
	 */
	public static int getSLXUserDefectClassId(String className)
			throws InvalidDefectClassException,Exception
			{
		// On first use, outside standalone mode it loads every class from the database plus the
		// fourth-column file, and in standalone mode it loads the .defect or text files.
		if(CLASSIFICATION_TABLE == null && !ApplicationManager.getInstance().isStandalone())
		{
			initialiseClassificationTable();
			initializeAutoDefectFromFile();
		}
		else if(CLASSIFICATION_TABLE == null && ApplicationManager.getInstance().isStandalone())
			initialiseClassificationTableFromFile();

		// Exact, case-sensitive match on the given string; a miss is reported as
		// InvalidDefectClassException so that callers can add the name.
		Integer classid = (Integer)CLASSIFICATION_TABLE.get(className);
		if (classid==null)
		{
			throw new InvalidDefectClassException("Invalid defect class name " + className);
		}
		
		return(classid.intValue());
	}
	/**
	 * initialiseClassificationTable :
	 * creates the SLX user class data in a Hashtable.
	 * @param none
	 * @throws Exception 
	 * @return void
	 */
	public static void initialiseClassificationTable() throws Exception
	{
		Connection c              = null;
		Statement statement = null;
		// Replaces the table with a fresh one holding every row of both types; rows with a null
		// name are skipped.
		CLASSIFICATION_TABLE = new Hashtable();
		System.out.println("I am getting called");

		try
		{
			c = ConnectionPool.getInstance().getConnection();
			statement = c.createStatement();

			String queryString ="SELECT SLX_CLASS_NAME,CLASS_ID FROM T_SLX_DEFECT_CLASS";

			ResultSet resultSet = statement.executeQuery(queryString);
			String defectClassName = "";

			while(resultSet.next())
			{
				
				defectClassName = resultSet.getString("SLX_CLASS_NAME");
			
				if(defectClassName != null)
					CLASSIFICATION_TABLE.put(defectClassName.trim(),new Integer(resultSet.getInt("CLASS_ID")));
			}
		}
		finally
		{
			if(statement != null)
			{
				statement.close();
			}
			ConnectionPool.getInstance().returnConnection(c);
		}
	}

	/* Looks up the id of a system (auto) defect class by name.
	 *
	 */
	public static int getSLXSystemDefectClassId(String className)
                throws InvalidDefectClassException
	{
		int i = 0;

		// The renumbering in initialiseClassificationTableFromFile treats an
		// InvalidDefectClassException from this same lookup as "not an auto class".
		i = slxAutoDefectTypes.get(className);

		return i;
	}

	/**
	 * This method takes the class id as input parameter and returns
	 * the SLX user class name.
	 * @param classId Class id.
	 * @return Class name.
	 * @throws InvalidDefectClassException,Exception
	 * @see   InvalidDefectClassException
	 */
	public static String getSLXUserDefectClassName(int classId)
                throws InvalidDefectClassException,Exception
	{
		// Outside standalone mode the database is queried on every call; in standalone mode only
		// the in-memory CLASSIFICATION map is read.
		if(!ApplicationManager.getInstance().isStandalone()){
			Connection c              = null;
			Statement statement = null;
			try
			{
				c = ConnectionPool.getInstance().getConnection();
				statement = c.createStatement();

				String queryString ="SELECT * FROM T_SLX_DEFECT_CLASS"
									+" WHERE CLASS_ID = "+classId;

				ResultSet resultSet = statement.executeQuery(queryString);
				String userClass  = "";
				String autoClass = "";
				String defectClass = "";
				int numberOfRows = 0;
				// Counts the rows of type A or U and keeps the last name seen; rows of any other
				// type are ignored.
				while(resultSet.next())
				{
					String type = resultSet.getString("CLASS_TYPE");
					if(type.equalsIgnoreCase("A"))
					{
						autoClass = resultSet.getString("SLX_CLASS_NAME");
						defectClass = resultSet.getString("SLX_CLASS_NAME");
						numberOfRows++;
					}
					if(type.equalsIgnoreCase("U"))
					{
						userClass = resultSet.getString("SLX_CLASS_NAME");
						defectClass = resultSet.getString("SLX_CLASS_NAME");
						numberOfRows++;
					}

				}
				if(defectClass.equals(""))
				{
					throw new InvalidDefectClassException("Invalid defect class id " + classId);
				}
				else
				{
					// When two rows were counted, userClass is returned, so for an id with both an
					// auto row "Bright" and a user row "MyBright" the result is "MyBright".
					if(numberOfRows==2)
					{
						return(userClass);
					}else
					{
						return(defectClass);
					}
				}
			}
			finally
			{
				if(statement != null)
				{
					statement.close();
				}
				ConnectionPool.getInstance().returnConnection(c);
			}
		}else
		{
			String defectClass = "";
			{
				defectClass = (String) CLASSIFICATION.get(new Integer(classId));
				if(defectClass != null && !defectClass.equals(""))
				{
					return(defectClass);
				}
				else
				{
					throw new InvalidDefectClassException("Invalid defect class id " + classId);
				}
			}
		}
	}

	public static StringIntHashHelper getSLXAutoDefectClassNames() throws Exception
	{
		// Reloads when fewer than 32 auto classes are loaded, e.g. after a failed or partial load
		// that left 20 entries.
		if (slxAutoDefectTypes.getHashTableSize() < DefectType.DEFECT_TYPES)
		{
			if (ApplicationManager.getInstance().isStandalone())
				initialiseClassificationTableFromFile();
			else
				initializeAutoDefectTypesFromDB();
		}

		return(slxAutoDefectTypes);
	}

	/* Looks up the name of a system (auto) defect class by id.
	 *
	 */
	public static String getSLXSystemDefectClassName(int type)
                throws InvalidDefectClassException
	{
		String defectClassStr = "";

		defectClassStr = slxAutoDefectTypes.get(type);

		return defectClassStr;
	}

    /**
     * Chooses between the full auto names and the single-word fourth-column names; the second
     * helper is filled only by initializeAutoDefectFromFile.
     */
    public static String getSLXSystemDefectClass(int type,boolean isClassNamewithSpace)
                throws InvalidDefectClassException
    {
        if(isClassNamewithSpace)
        {
            return getSLXSystemDefectClassName(type) ;
        }
        String defectClassStr = "";

        defectClassStr = slxAutoDefectTypesWithoutSpace.get(type);

        return defectClassStr;
    }

	public static int getUnclassifiedUserTypeId() throws Exception
	{
		// Once set, the id is reused; if the lookup throws, nothing is cached and the next call
		// tries again.
		if (unclassifiedUserTypeId != -1)
		{
			return unclassifiedUserTypeId;
		}
		else
		{
			// get the class id for "unclassified" class and store for later use.
			unclassifiedUserTypeId = getSLXUserDefectClassId("unclassified") ;
		}
		return unclassifiedUserTypeId;
	}

	public static StringIntHashHelper getSlxAutoDefectTypes()
	{
		return slxAutoDefectTypes;
	}
	
	/**
	 * Standalone only: it relies on the file-backed maps being loaded and does not check for
	 * duplicates, which getSLXUserDefectClassIdAddIfReqd does first.
	 */
	public static int addNewSLXUserClassIDtoFile(String className) throws Exception
	{
		// For example, with LAST_CLASS_ID at 2003 the new class gets 2004.
		LAST_CLASS_ID++;
		CLASSIFICATION_TABLE.put(className.trim(),new Integer(LAST_CLASS_ID));
		CLASSIFICATION.put(new Integer(LAST_CLASS_ID), className.trim());
		//update the .defect
		try
		{
			writeDefectTypeToSerialFile();
		}
		catch(RuntimeException e)
		{
			// Undoes the map entries and the counter so that the in-memory state matches the
			// .defect file that failed to save.
			CLASSIFICATION_TABLE.remove(className.trim());
			CLASSIFICATION.remove(new Integer(LAST_CLASS_ID));
			LAST_CLASS_ID--;
			throw e;
		}
		//update the userclasification file
		writeNewSLXUserClassIDtoUserClasifactionDefectTypeFile(className,LAST_CLASS_ID,true);
		
		return(LAST_CLASS_ID);
	}

	
	private static void writeNewSLXUserClassIDtoUserClasifactionDefectTypeFile(String className,int lastClassId,boolean isAppend)
	{
		FileOutputStream fos = null;
		
		try
		{
			String userClassificationDefectTypeFileName = defectFilePath + File.separator + USER_CLASIFICATION_DEFECT_TYPE_FILE;
			File defectSerialFile = new File(defectFilePath + File.separator + SERIALFILE);
			File userClassificationFile = new File(userClassificationDefectTypeFileName);
			// Without a .defect file the old text file is stale and is removed, and a non-append
			// write restarts it; both cases make the text file start over.
			if(!defectSerialFile.exists() && userClassificationFile.exists())
			{
				userClassificationFile.delete();
			}else if(defectSerialFile.exists() && !isAppend && userClassificationFile.exists())
			{
				//The user has changed the start index..
				//Hence we need to make the index accordingly
				userClassificationFile.delete();
			}
			// Each line is the id formatted with the pattern %-10d, then a tab and the trimmed
			// name.
			Format format = new Format("%-10d");
			fos = new FileOutputStream(userClassificationDefectTypeFileName, isAppend);
			String userClassDefetIdAndClassName = format.format(lastClassId) + TAB + className.trim() + "\n" ;
			fos.write(userClassDefetIdAndClassName.getBytes());
			if(fos != null)
			{
				fos.close();
			}
		}catch(Exception e)
		{
			// Write errors are only reported; the caller has already saved .defect and still
			// returns the new id.
			System.err.println("Unable to write usercalssfication data into UserClassificationDefectType File");
		}finally
		{
			if(fos != null)
			{
				try { fos.close(); } catch(Exception ex) {}
			}
		}
	}

	
	
	
	
	/**
	 * Reuses the id when the name already has a row of any type; otherwise it inserts a user ("U")
	 * row with an id from the S_SLX_DEFECT_CLASS_ID sequence, and in both cases caches the id in
	 * CLASSIFICATION_TABLE.
	 */
	private static int addNewSLXUserClassIDtoDB(String className) throws Exception
	{
		Connection c                  = null;
		PreparedStatement preparedStatement = null;

		PreparedStatement st = null;
		ResultSet rs = null;
		int newClassId = 0;
		try
		{
			c = ConnectionPool.getInstance().getConnection();
			/*
			 * This Select Query will check weather the className is present in SLX_DEFECT_CLASS Table..
			 * If present we will get 1 row in Resultset.
			 */
			String querySlxDefectNameCheckStr = "select CLASS_ID from T_SLX_DEFECT_CLASS where SLX_CLASS_NAME = ?";
			st = c.prepareStatement(querySlxDefectNameCheckStr);
			// Matches the name exactly as passed, so it relies on the caller having trimmed it.
			st.setString(1, className);
			rs = st.executeQuery();

			if(rs.next())
			{
				/*This class is already present. We can get Class Id from re Resultset.*/
				newClassId = rs.getInt(1);
				CLASSIFICATION_TABLE.put(className,new Integer(newClassId));
			}
			else
			{
				/* No Row present in Resultset. Add the New Class Name..*/
				newClassId = KTUtil.getNextVal(c, "S_SLX_DEFECT_CLASS_ID");

				preparedStatement = c.prepareStatement(
					"INSERT INTO T_SLX_DEFECT_CLASS ("
					+ "CLASS_ID, SLX_CLASS_NAME, TWOXX_CLASS_NAME, CLASS_TYPE, DEFAULT_FLAG"
					+ ") VALUES ( ?, ?, ?, ?, ? )"
				);

				int i = 1;

				preparedStatement.setInt(i++,newClassId);
				preparedStatement.setString(i++,className.trim());
				preparedStatement.setString(i++,"UN");
				preparedStatement.setString(i++,"U");
				preparedStatement.setString(i++,"F");

				preparedStatement.executeUpdate();

				// Committed before caching, so the cache only gains ids whose rows were committed.
				c.commit();
				CLASSIFICATION_TABLE.put(className,new Integer(newClassId));
			}
		}
		finally
		{
			if(rs != null)
			{
				rs.close();
			}
			
			if(st != null)
			{
				st.close();
			}
			
			if(preparedStatement != null)
			{
				preparedStatement.close();
			}			
			ConnectionPool.getInstance().returnConnection(c);
		}
		return newClassId;
	}
	

	/**
	 * Reverse lookup in defectTypePriority: returns the first defect type whose priority equals
	 * the argument, so priority 0 gives 18 (UPA_MASSIVE), and a value found nowhere, such as 12,
	 * gives 0.
	 */
	public static int getpriorityToDefectType(int type)
	{
		int i = 0;
		int retVal = 0;
		try
		{
			for(i = 0; i < DefectType.DEFECT_TYPES; i++)
			{
		 		if (type == defectTypePriority[i] )
				{
					retVal = i;
					break;
				}
			}
		}
		catch(Exception e)
		{
			retVal = 0;
		}
		return(retVal);
	}
	/**
	 * Out-of-range or negative types make the array access throw, which is turned into "".
	 */
	public static String getdefectTypeStr(int defectType)
	{
		String retVal = "";
		try
		{
			retVal = defectTypeStr[defectType] ;
		}
		catch(Exception e)
		{
			retVal = "";
		}
		return(retVal);
	}
	
	 /**
	  * This function will return the inspection type for a defect type.
	  */
	public static int getInspectionType(int type)
	{
		int retVal = 0;
		try
		{
			switch(type)
			{
				case UN_KNOWN	:
					return 2;
					
				case CONTAM_ON_CLEAR:
					return 2;
					
				case DIM_CLEAR:
					return 2;
					
				case CONTAM_ON_EDGE:
					return 2;
					
				case PIN_HOLE:
					return 2;
					
				case BRIGHT:
					return 2;
					
				case CONTAM_ON_CHROME:
					return 2;
					
				case DIM_CHROME:
					return 2;
					
				// URSA is grouped with the other Ursa types at 3.
				case URSA	:
					return 3;
					
				case CONTAM_ON_ATTENUATOR:
					return 2;
					
				case DIM_ATTENUATOR:
					return 2;
					
				case ATTENUATOR_PIN_HOLE:
					return 2;
					
				case URSA_CHROME:
					return 3;
					
				case URSA_CHROME_PELLICLE:
					return 3;
					
				case URSA_GLASS:
					return 3;
					
				case URSA_GLASS_PELLICLE:
					return 3;
					
				case UPA_PATTERN:
					return 1;
	 			
				case UPA_PIN_HOLE_DOT:
					return 1;
					
				case UPA_MASSIVE:
					return 1;
					
				case UPA_CLIPPED:
					return 1;
					
				case UPA_DDB_PATTERN:
					return 0;
					
				case UPA_DDB_PIN_HOLE_DOT:
					return 0;
					
				case UPA_DDB_MASSIVE:
					return 0;
					
				case UPA_DDB_CLIPPED:
					return 0;
					
				case UPA_RF_PATTERN:
					return 1;
					
				case UPA_RF_PIN_HOLE_DOT:
					return 1;
					
				// UPA_UNUSED7 shares the -1 result with unknown values.
				case UPA_UNUSED7:
					return -1;
					
				case UPA_DDB_CORNER:
					return 0;
					
				case UPA_DDB_LINE_END:
					return 0;
					
				case TIGER_CHROME_PELL_ABS:
					return 7;
					
				case TIGER_GLASS_ABS:
					return 7;
					
				case TIGER_GOLDEN:
					return 8;
					
				default:
					return -1;
			}
		}
		catch(Exception e)
		{
			retVal = 0;
		}
		
		return(retVal);
	}

}

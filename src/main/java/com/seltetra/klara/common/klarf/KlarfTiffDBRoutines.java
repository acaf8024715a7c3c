/*
 * Writes TIFF files and per-defect image records for inspection defects. The pixels come either
 * from JDBC blob columns or from an inspection report loaded into slxIR. A caller builds the
 * object with an FM id, one defect container per surface and the selected image type names. It
 * then calls createTiffFilesFromDBForSLXAnd5XX, createTiffFilesFromIRForSLXAnd5XX or
 * createTiffFilesFromDBFor3XX. Each entry point fills name-to-code tables and writes alignment
 * images (on the report path, optionally a plate image). Then, for every defect, it runs a read
 * method that gathers KlarfDefectImage objects, passes them to KlarfTiffFileCreator and records
 * (image number, type code) pairs. The imageNumber counter, tiffFileNamesVector and
 * rffImageInfoVector accumulate across these calls and are read back through getters.
 */
package com.seltetra.klara.common.klarf;

import com.seltetra.klara.common.handler.CreateNewIRHelper;
import com.seltetra.klara.common.handler.SLXFileLoader;
import com.seltetra.klara.common.ktutil.ErrLog;
import com.seltetra.klara.common.ktutil.Int;
import com.seltetra.klara.common.ktutil.Int2;
import com.seltetra.klara.common.ktutil.IntegerAndVectorContainer;
import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.Log;
import com.seltetra.klara.common.ktutil.LogInfo;
import com.seltetra.klara.common.ktutil.StringIntHashHelper;
import com.seltetra.klara.common.ktutil.TwoInteger;
import com.seltetra.klara.common.objlayerSLX.DefectList;
import com.seltetra.klara.common.objlayerSLX.Image;
import com.seltetra.klara.common.objlayerSLX.ImageType;
import com.seltetra.klara.common.objlayerSLX.Inspection;
import com.seltetra.klara.common.objlayerSLX.InspectionArea;
import com.seltetra.klara.common.objlayerSLX.SLXDefect;
import com.seltetra.klara.common.objlayercommon.Defect;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Serialized with the default field mechanism, since writeObject and readObject below only call
 * the defaults. No field is marked transient, so every field, including slxIR and the helper
 * tables, takes part.
 */
public class KlarfTiffDBRoutines implements Serializable
{
	/**
	 * Holds one IntegerAndVectorContainer per surface, in surface order; getNewVector on each
	 * gives that surface's Defect objects. The create methods walk it by index, so an element's
	 * position is the surface number that the report readers receive.
	 */
	private Vector defectVector 		= new Vector();
	/**
	 * Holds the selected image type names. The find methods trim them and ignore case, and the raw
	 * names are the keys of selectedSLXImageTypesVector. The reference comes straight from the
	 * caller, and createTiffFilesFromIRForSLXAnd5XX may swap one entry in place, so the caller
	 * sees that change.
	 */
	private Vector imageTypeVector 		= new Vector();
	/**
	 * Filled by findDefectsPerSurface with TwoInteger pairs of defect-list id and defect count.
	 * Rows are appended without clearing, so a second call on the same object adds to the earlier
	 * pairs.
	 */
	private Vector defectListVector 	= new Vector();
	/**
	 * Taken from the first matching database row in findDefectsPerSurface, or set through setIrID,
	 * and it keys the defect-list query. If that lookup finds no row, the previous value stays.
	 */
	private int irID;
	/**
	 * Stored by the constructor and the setter. The create methods choose their tables from their
	 * own mcType argument.
	 */
	private int machineType;
	/**
	 * Key for every SQL query in this class and for locating the report file in
	 * intializeSLXInspection.
	 */
	private int fmID;
	/**
	 * Becomes true when the all-images license is present and is never set back to false here.
	 * Once a create call sees the license, later create calls on the same object keep taking the
	 * all-images branches.
	 */
	private boolean allImagesFlag = false;
	/**
	 * When true, the two ...ImageProtection readers add selected images unchanged and without the
	 * width/height test. When false, pixels of the selected test and reference types are reduced
	 * before the images are added.
	 */
	private boolean di600HQLicense = false;


	/**
	 * Name-to-code table for the chosen machine family, filled by the
	 * initialize...ImageTypeHashTable methods and read by updateImageInfo and update3xxImageInfo.
	 * The initializers add to the existing contents rather than replacing them, so running two of
	 * them in one call, as the report path can, merges their names.
	 */
	private StringIntHashHelper imageTypeHashTable 			= new StringIntHashHelper();
	/**
	 * Name to SL3 code, filled by initializeSL3ImageTypeHT. updateImageInfo reads it instead of
	 * imageTypeHashTable when an IR is loaded and irVersion is 9 or below.
	 */
	private StringIntHashHelper sl3ImageTypeHashTable 		= new StringIntHashHelper();
	/**
	 * Union table of every supported name. updateAllImageInfo and updateAllImageInfoLNI read it
	 * when every image type is written.
	 */
	private StringIntHashHelper allSLFAnd5XXImageTypeHashTable 		= new StringIntHashHelper();
	/**
	 * Output directory handed to KlarfTiffFileCreator. The four-argument constructor sets it to
	 * /tmp; the no-argument constructor leaves it null until setDirPath is called.
	 */
	private File dirPath 									= null;

	/**
	 * Passed into every KlarfTiffFileCreator call, so the file names of alignment, plate and
	 * defect images collect here in the order the creators are invoked.
	 */
	private Vector tiffFileNamesVector 						= new Vector();
	/**
	 * Receives one vector per processed defect, in surface-then-defect order. Each vector holds
	 * Int2 pairs of (image number, type code) built by the update...Info methods.
	 */
	private Vector rffImageInfoVector 						= new Vector();
	/**
	 * Running image number that starts at 1. Alignment and plate images advance it without adding
	 * a record, and each defect image advances it when its Int2 pair is made. Numbers therefore
	 * follow the order in which images are gathered.
	 */
	private int imageNumber = 1;
	/**
	 * Report loaded by intializeSLXInspection. It stays null on the database paths unless loaded
	 * earlier. updateImageInfo also tests it when choosing between the SL3 table and
	 * imageTypeHashTable.
	 */
	private Inspection slxIR ;

	public static final String SLX_TEMP_IR = "/tmp/TempSLXNewIR.ir";
	/**
	 * Maps each selected name to a number taken from ImageType.getVal or from sl3ImageTypesHT.
	 * Depending on the reader, that number is used as an image position, a type id or a bit
	 * position.
	 */
	private StringIntHashHelper selectedSLXImageTypesVector 		=  new StringIntHashHelper();
	/**
	 * Shared ImageType used to turn names into values (getVal, getImageId) and values into names
	 * (getNameAt).
	 */
	ImageType imageType = new ImageType();

	/**
	 * Maps names to positions 0 to 8 and is filled by initializeSL3ImageTypeHashTable.
	 * mapSelctedSL3ImageTypes copies these positions into selectedSLXImageTypesVector for the bit
	 * test in readSL3ImageDataFromIR.
	 */
	private StringIntHashHelper sl3ImageTypesHT = new StringIntHashHelper();


	private static final String TEMP_DOWNCONVERT_FILE_NAME = "SL3DwnCnvt_";
	private static final String EXECUTABLE_PREFIX  = "/opt/KLA90serv/bin/WriteIr";
	private static final String TEMPDIR = "/kla/klaS/tmp/";


	/**
	 * Starts at 7. Only createTiffFilesFromIRForSLXAnd5XX replaces it with the IR's version;
	 * updateImageInfo uses the SL3 table only when an IR is loaded (slxIR set).
	 */
	private int irVersion = 7;

	/**
	 * Image type names. These strings are the keys of the name tables filled by the initializer
	 * methods.
	 */
	public static final String InspTestTrans 				= "InspTestTrans";
	public static final String InspTestRefl 				= "InspTestRefl";
	public static final String InspRefTransProc 			= "InspRefTransProc";
	public static final String InspRefReflProc 				= "InspRefReflProc";
	public static final String InspDiffTrans 				= "InspDiffTrans";
	public static final String InspDiffRefl 				= "InspDiffRefl";
	public static final String InspTestSum 					= "InspTestSum";
	public static final String InspRefSum 					= "InspRefSum";
	public static final String InspDefect 					= "InspDefect";
	public static final String RevTestTrans 				= "RevTestTrans";
	public static final String RevTestRefl 					= "RevTestRefl";
	public static final String RevRefTrans 					= "RevRefTrans";
	public static final String RevRefRefl 					= "RevRefRefl";
	public static final String RevTestSum 					= "RevTestSum";
	public static final String RevRefSum 					= "RevRefSum";
	public static final String InspRefTrans 				= "InspRefTrans";
	public static final String InspRefRefl 					= "InspRefRefl";
	public static final String InspRefTransAligned 			= "InspRefTransAligned";
	public static final String InspRefReflAligned 			= "InspRefReflAligned";
	public static final String InspRefTransDcLdc 			= "InspRefTransDcLdc";
	public static final String InspRefReflDcLdc 			= "InspRefReflDcLdc";
	public static final String InspDiffTransAligned 		= "InspDiffTransAligned";
	public static final String InspDiffReflAligned 			= "InspDiffReflAligned";
	public static final String InspDiffTransDcLdc 			= "InspDiffTransDcLdc";
	public static final String InspDiffReflDcLdc 			= "InspDiffReflDcLdc";
	public static final String InspDesignerIntent 			= "InspDesignerIntent";
	public static final String InspLevel1 					= "InspLevel1";
	public static final String InspLevel2 					= "InspLevel2";
	public static final String InspLevel3 					= "InspLevel3";
	public static final String InspTestTransProc 			= "InspTestTransProc";
	public static final String InspTestReflProc 			= "InspTestReflProc";
	public static final String FeatureMap 					= "FeatureMap";
	public static final String CdEdgeType 					= "CdEdgeType";
	public static final String CdEdgeClass 					= "CdEdgeClass";
	public static final String InspResistRef 				= "InspResistRef";
	public static final String InspResistTest 				= "InspResistTest";
	public static final String InspResistDiff 				= "InspResistDiff";
	public static final String InspResistDefect 			= "InspResistDefect";
	public static final String RevResistRef 				= "RevResistRef";
	public static final String RevResistTest 				= "RevResistTest";
	public static final String RevResistDiff 				= "RevResistDiff";
	public static final String RevResistDefect 				= "RevResistDefect";


	public static final String InspCompTest 				= "InspCompTest";
	public static final String InspCompRef  				= "InspCompRef";
	public static final String InspCompTestProc 			= "InspCompTestProc";
	public static final String InspCompRefProc 				= "InspCompRefProc";

	public static final String InspCompTest1 				= "InspCompTest1";
	public static final String InspCompRef1  				= "InspCompRef1";
	public static final String InspCompTestProc1 			= "InspCompTestProc1";
	public static final String InspCompRefProc1 			= "InspCompRefProc1";

	public static final String InspCompTest2 				= "InspCompTest2";
	public static final String InspCompRef2  				= "InspCompRef2";
	public static final String InspCompTestProc2 			= "InspCompTestProc2";
	public static final String InspCompRefProc2 			= "InspCompRefProc2";


	public static final String InspCompTest3 				= "InspCompTest3";
	public static final String InspCompRef3  				= "InspCompRef3";
	public static final String InspCompTestProc3 			= "InspCompTestProc3";
	public static final String InspCompRefProc3 			= "InspCompRefProc3";

	public static final String InspComp1Ref 				= "InspComp1Ref";
	public static final String InspComp1Test 				= "InspComp1Test";
	public static final String InspComp2Ref 				= "InspComp2Ref";
	public static final String InspComp2Test 				= "InspComp2Test";
	public static final String InspComp3Ref 				= "InspComp3Ref";
	public static final String InspComp3Test 				= "InspComp3Test";

	public static final String Insp4xCompRefProc 			= "Insp4xCompRefProc";
	public static final String Insp4xCompTestProc 			= "Insp4xCompTestProc";
	public static final String Insp4xDefect 				= "Insp4xDefect";
	public static final String Insp4xFeatureMap 			= "Insp4xFeatureMap";
	public static final String Insp4xCompDiff 				= "Insp4xCompDiff";

	public static final String InspComp1RefP1 				= "InspComp1RefP1";
	public static final String InspComp1TestP1 				= "InspComp1TestP1";
	public static final String InspComp2RefP1 				= "InspComp2RefP1";
	public static final String InspComp2TestP1 				= "InspComp2TestP1";
	public static final String InspComp3RefP1 				= "InspComp3RefP1";
	public static final String InspComp3TestP1 				= "InspComp3TestP1";


	public static final String InspCompDiff				    = "InspCompDiff";
	public static final String Insp4xTransRef  				= "Insp4xTransRef";
	public static final String InspCompRefRaw 				= "InspCompRefRaw";
	public static final String InspCompTestRaw 				= "InspCompTestRaw";
	public static final String Insp4xTransRefLayer2 		= "Insp4xTransRefLayer2";
	public static final String Insp2xTransRefLayer2 		= "Insp2xTransRefLayer2";
	public static final String Insp2xFeatureMap 			= "Insp2xFeatureMap";

	public static final String InspFastWaferRef = "InspFastWaferRef";
	public static final String InspFastWaferTest = "InspFastWaferTest";
	public static final String InspPreOpc2x = "InspPreOpc2x";
	public static final String InspFastWaferDiff = "InspFastWaferDiff";
	/**
	 * Same text as InspTestTransProc, so both constants address one table key.
	 */
	public static final String InspTestTransProc_TERA_SCAN = "InspTestTransProc";

	/**
	 * Equal in text to the plain names above, so lookups through either constant reach the same
	 * entry.
	 */
	public static final String SL3_InspTestTrans 			= "InspTestTrans";
	public static final String SL3_InspTestRefl 			= "InspTestRefl";
	public static final String SL3_InspDefect               = "InspDefect";
	public static final String SL3_RevTestTrans 			= "RevTestTrans";
	public static final String SL3_RevTestRefl 				= "RevTestRefl";

	/**
	 * Spelled with spaces. Only initialize3XXImageTypeHashTable uses these as keys, so names
	 * selected for the 3XX path must use this spelling.
	 */
	public static final String TEST_TRANSMITTED 			= "Test Transmitted";
	public static final String TEST_REFLECTED 				= "Test Reflected";
	public static final String REFERENCE_TRANSMITTED 		= "Reference Transmitted";
	public static final String REFERENCE_REFLECTED 			= "Reference Reflected";
	public static final String DEFECT_BITMAP 				= "Defect Bitmap";
	public static final String ALL_IMAGE_TYPES 				= "All";

	/**
	 * Codes stored against the names. The update...Info methods write these numbers into the Int2
	 * records.
	 */
	public static final short inspTestTrans 	  =23;
	public static final short inspTestRefl 		  =24;
	public static final short inspRefTransProc 	  =27;
	public static final short inspRefReflProc 	  =28;
	public static final short inspDiffTrans 	  =102;
	public static final short inspDiffRefl 		  =103;
	public static final short inspTestSum 		  =104;
	public static final short inspRefSum 		  =105;
	public static final short inspDefect 		  =106;
	public static final short revTestTrans 		  =107;
	public static final short revTestRefl 		  =108;
	public static final short revRefTrans 		  =109;
	public static final short revRefRefl 		  =110;
	public static final short revTestSum 		  =111;
	public static final short revRefSum 		  =112;
	public static final short inspRefTrans 		  =113;
	public static final short inspRefRefl 		  =114;
	public static final short inspRefTransAligned =115;
	public static final short inspRefReflAligned  =116;
	public static final short inspRefTransDcLdc   =117;
	public static final short inspRefReflDcLdc    =118;
	public static final short inspDiffTransAligned=119;
	public static final short inspDiffReflAligned =120;
	public static final short inspDiffTransDcLdc  =121;
	public static final short inspDiffReflDcLdc   =122;
	public static final short inspDesignerIntent  =123;
	public static final short inspLevel1 		  =124;
	public static final short inspLevel2 		  =125;
	public static final short inspLevel3 		  =126;
	public static final short inspTestTransProc   =127;
	public static final short inspTestReflProc    =128;
	public static final short featureMap 		  =161;

	/**
	 * Same values as inspTestTrans and inspTestRefl. The 5XX and 6XX tables map the two Proc names
	 * to 23 and 24, while the all-types table maps them to 127 and 128.
	 */
	public static final short inspTestTransProc5xx   =23;
	public static final short inspTestReflProc5xx   =24;
	public static final short inspTestTransUnProc   =131;
	public static final short cdEdgeType 		  =162;
	public static final short cdEdgeClass 		  =163;
	public static final short inspResistRef 	  =170;
	public static final short inspResistTest 	  =171;
	public static final short inspResistDiff 	  =172;
	public static final short inspResistDefect 	  =173;
	public static final short revResistRef 		  =177;
	public static final short revResistTest 	  =178;
	public static final short revResistDiff 	  =179;
	public static final short revResistDefect 	  =180;
	public static final short inspSpot16Ref 	  =185;
	public static final short inspSpot16Test 	  =186;
	public static final short inspTransRef2x 	  =187;
	public static final short inspReflRef2x       =188;
	public static final short inspSpot16Contam	  =189;
	public static final short inspSpotContam 	  =190;
	public static final short inspSpotHalf16Ref 	  =191;
	public static final short inspSpotHalf16Test 	  =192;
	public static final short inspSpotHalf16Contam	  =193;
	public static final short inspSpot8Ref	 	  =194;
	public static final short inspSpot8Test 	  =195;
	public static final short inspSpotLpRef 	  =196;
	public static final short inspSpotLpTest 	  =197;

	/**
	 * Four-digit codes for the 4x, composite, raw and fast-wafer names. Of the tables filled here,
	 * the all-types table is where the named ones appear.
	 */
	public static final short insp4xCompRefProc = 1104;
	public static final short insp4xCompTestProc = 1105;
	public static final short insp4xDefect = 1106;
	public static final short insp4xFeatureMap = 1107;
	public static final short insp4xCompDiff = 1108;

	public static final short inspComp1RefP1 = 1109;
	public static final short inspComp1TestP1 = 1110;
	public static final short inspComp2RefP1 = 1111;
	public static final short inspComp2TestP1 = 1112;
	public static final short inspComp3RefP1 = 1113;
	public static final short inspComp3TestP1 = 1114;

	public static final short inspCompRefUnused = 1117;
	public static final short inspCompTestUnused = 1118;

	public static final short inspCompDiff = 1119;
	public static final short insp4xTransRef = 1120;

	public static final short inspCompRefRaw = 1121;
	public static final short inspCompTestRaw = 1122;
	public static final short insp4xTransRefLayer2 = 1123;
	public static final short insp2xTransRefLayer2 = 1124;
	public static final short insp2xFeatureMap = 1125;

	public static final short inspFastWaferRef = 1126;
	public static final short inspFastWaferTest = 1127;
	public static final short inspPreOpc2x = 1128;
	public static final short inspFastWaferDiff = 1129;


	/** For General Images */
	public static final short InspRefTransmittedPlane0Pass0=400;
	public static final short InspRefReflectedPlane0Pass0=401;
	public static final short InspRefTransmittedPlane0Pass1=402;
	public static final short InspRefReflectedPlane0Pass1=403;
	public static final short InspRefTransmittedPlane1Pass0=404;
	public static final short InspRefReflectedPlane1Pass0=405;
	public static final short InspRefTransmittedPlane1Pass1=406;
	public static final short InspRefReflectedPlane1Pass1=407;
	public static final short InspRefProcTransmittedPlane0Pass0=408;
	public static final short InspRefProcReflectedPlane0Pass0=409;
	public static final short InspRefProcTransmittedPlane0Pass1=410;
	public static final short InspRefProcReflectedPlane0Pass1=411;
	public static final short InspRefProcTransmittedPlane1Pass0=412;
	public static final short InspRefProcReflectedPlane1Pass0=413;
	public static final short InspRefProcTransmittedPlane1Pass1=414;
	public static final short InspRefProcReflectedPlane1Pass1=415;
	public static final short InspTestTransmittedPlane0Pass0=416;
	public static final short InspTestReflectedPlane0Pass0=417;
	public static final short InspTestTransmittedPlane0Pass1=418;
	public static final short InspTestReflectedPlane0Pass1=419;
	public static final short InspTestTransmittedPlane1Pass0=420;
	public static final short InspTestReflectedPlane1Pass0=421;
	public static final short InspTestTransmittedPlane1Pass1=422;
	public static final short InspTestReflectedPlane1Pass1=423;
	public static final short InspTestProcTransmittedPlane0Pass0=424;
	public static final short InspTestProcReflectedPlane0Pass0=425;
	public static final short InspTestProcTransmittedPlane0Pass1=426;
	public static final short InspTestProcReflectedPlane0Pass1=427;
	public static final short InspTestProcTransmittedPlane1Pass0=428;
	public static final short InspTestProcReflectedPlane1Pass0=429;
	public static final short InspTestProcTransmittedPlane1Pass1=430;
	public static final short InspTestProcReflectedPlane1Pass1=431;

	public static final short InspCCRefProcTransmittedPlane0Pass0=432;
	public static final short InspCCRefProcReflectedPlane0Pass0=433;
	public static final short InspCCRefProcTransmittedPlane0Pass1=434;
	public static final short InspCCRefProcReflectedPlane0Pass1=435;
	public static final short InspCCRefProcTransmittedPlane1Pass0=436;
	public static final short InspCCRefProcReflectedPlane1Pass0=437;
	public static final short InspCCRefProcTransmittedPlane1Pass1=438;
	public static final short InspCCRefProcReflectedPlane1Pass1=439;
	public static final short InspCCTestProcTransmittedPlane0Pass0=440;
	public static final short InspCCTestProcReflectedPlane0Pass0=441;
	public static final short InspCCTestProcTransmittedPlane0Pass1=442;
	public static final short InspCCTestProcReflectedPlane0Pass1=443;
	public static final short InspCCTestProcTransmittedPlane1Pass0=444;
	public static final short InspCCTestProcReflectedPlane1Pass0=445;
	public static final short InspCCTestProcTransmittedPlane1Pass1=446;
	public static final short InspCCTestProcReflectedPlane1Pass1=447;

	public static final short InspCCRefProcRefDieTransmittedPlane0Pass0=452;
	public static final short InspCCRefProcRefDieReflectedPlane0Pass0=453;
	public static final short InspCCRefProcRefDieTransmittedPlane0Pass1=454;
	public static final short InspCCRefProcRefDieReflectedPlane0Pass1=455;
	public static final short InspCCRefProcRefDieTransmittedPlane1Pass0=456;
	public static final short InspCCRefProcRefDieReflectedPlane1Pass0=457;
	public static final short InspCCRefProcRefDieTransmittedPlane1Pass1=458;
	public static final short InspCCRefProcRefDieReflectedPlane1Pass1=459;
	public static final short InspCCTestProcRefDieTransmittedPlane0Pass0=460;
	public static final short InspCCTestProcRefDieReflectedPlane0Pass0=461;
	public static final short InspCCTestProcRefDieTransmittedPlane0Pass1=462;
	public static final short InspCCTestProcRefDieReflectedPlane0Pass1=463;
	public static final short InspCCTestProcRefDieTransmittedPlane1Pass0=464 ;
	public static final short InspCCTestProcRefDieReflectedPlane1Pass0=465;
	public static final short InspCCTestProcRefDieTransmittedPlane1Pass1=466 ;
	public static final short InspCCTestProcRefDieReflectedPlane1Pass1=467;

	public static final short InspCompCCRefProcTransmittedPlane0Pass0=468;
	public static final short InspCompCCRefProcReflectedPlane0Pass0=469;
	public static final short InspCompCCRefProcTransmittedPlane0Pass1=470;
	public static final short InspCompCCRefProcReflectedPlane0Pass1=471;
	public static final short InspCompCCRefProcTransmittedPlane1Pass0=472;
	public static final short InspCompCCRefProcReflectedPlane1Pass0=473;
	public static final short InspCompCCRefProcTransmittedPlane1Pass1=474;
	public static final short InspCompCCRefProcReflectedPlane1Pass1=475;
	public static final short InspCompCCTestProcTransmittedPlane0Pass0=476;
	public static final short InspCompCCTestProcReflectedPlane0Pass0=477;
	public static final short InspCompCCTestProcTransmittedPlane0Pass1=478;
	public static final short InspCompCCTestProcReflectedPlane0Pass1=479;
	public static final short InspCompCCTestProcTransmittedPlane1Pass0=480;
	public static final short InspCompCCTestProcReflectedPlane1Pass0=481;
	public static final short InspCompCCTestProcTransmittedPlane1Pass1=482;
	public static final short InspCompCCTestProcReflectedPlane1Pass1=483;

	public static final short InspLithoRefProcTransmittedPlane0Pass0=484;
	public static final short InspLithoRefProcReflectedPlane0Pass0=485;
	public static final short InspLithoRefProcTransmittedPlane0Pass1=486;
	public static final short InspLithoRefProcReflectedPlane0Pass1=487;
	public static final short InspLithoRefProcTransmittedPlane1Pass0=488;
	public static final short InspLithoRefProcReflectedPlane1Pass0=489;
	public static final short InspLithoRefProcTransmittedPlane1Pass1=490;
	public static final short InspLithoRefProcReflectedPlane1Pass1=491;
	public static final short InspLithoTestProcTransmittedPlane0Pass0=492;
	public static final short InspLithoTestProcReflectedPlane0Pass0=493;
	public static final short InspLithoTestProcTransmittedPlane0Pass1=494;
	public static final short InspLithoTestProcReflectedPlane0Pass1=495;
	public static final short InspLithoTestProcTransmittedPlane1Pass0=496;
	public static final short InspLithoTestProcReflectedPlane1Pass0=497;
	public static final short InspLithoTestProcTransmittedPlane1Pass1=498;
	public static final short InspLithoTestProcReflectedPlane1Pass1=499;
	public static final short InspLithoDynamicThresholdTransmittedPlane0Pass0=500;
	public static final short InspLithoDynamicThresholdTransmittedPlane0Pass1=501;
	public static final short InspLithoDynamicThresholdTransmittedPlane1Pass0=502;
	public static final short InspLithoDynamicThresholdTransmittedPlane1Pass1=503;

	/**
	 * Component codes 300 to 311 and 200 to 209. The all-types table maps the matching names to
	 * them.
	 */
	public static final short inspCompRef1 = 300;
	public static final short inspCompTest1 = 301;
	public static final short inspCompRefProc1 = 302;
	public static final short inspCompTestProc1 = 303;
	public static final short inspCompRef2 = 304;
	public static final short inspCompTest2 = 305;
	public static final short inspCompRefProc2 = 306;
	public static final short inspCompTestProc2 = 307;
	public static final short inspCompRef3 = 308;
	public static final short inspCompTest3 = 309;
	public static final short inspCompRefProc3 = 310;
	public static final short inspCompTestProc3 = 311;

	public static final short inspCompRef = 200;
	public static final short inspCompTest = 201;
	public static final short inspCompRefProc = 202;
	public static final short inspCompTestProc = 203;
	public static final short inspComp1Ref = 204;
	public static final short inspComp1Test = 205;
	public static final short inspComp2Ref = 206;
	public static final short inspComp2Test = 207;
	public static final short inspComp3Ref = 208;
	public static final short inspComp3Test = 209;

	/**
	 * Substitute codes that updateImageInfo and updateAllImageInfo write in place of 23, 24, 106,
	 * 107 and 108 when an image carries the isStarLightDefectType flag.
	 */
	public static final short sl3InspectedTransmitted 	=17;
	public static final short sl3InspectedReflected 	=18;
	public static final short sl3InspectedDefect 	 	=19;
	public static final short sl3ReviewTransmitted	 	=20;
	public static final short sl3ReviewReflected 	 	=21;
	public static final short sl3revTestSum		 	 	=22;

	/**
	 * 3XX codes. testTransmitted equals inspTestTrans at 23, and referenceTransmitted equals
	 * inspRefTransProc at 27.
	 */
	public static final short testTransmitted 		=23;
	public static final short testReflected 		=24;
	public static final short referenceTransmitted  =27;
	public static final short referenceReflected 	=28;
	public static final short defectBitmap 			=31;

	public static final short all = 13;

	/**
	 * Handed to each KlarfTiffFileCreator through setImageIterator. The SLX and 5XX blob readers
	 * and the SLX blob alignment reader build their creators without it.
	 */
	private ImageIterator iterator;

	/**
	 * Records, per inspection-area index, whether that area's inspection type lies in 2..9.
	 * createTiffFilesFromIRForSLXAnd5XX fills it, and the report readers query it with each
	 * defect's IA index to set the flag on KlarfDefectImage.
	 */
	private InspAreaInspTypeHelper inspAreaInspTypeHelper = new InspAreaInspTypeHelper();

	/**
	 * Leaves dirPath null and the vectors empty. The setters must supply the FM id, defects, image
	 * types and directory before a create call.
	 */
	public KlarfTiffDBRoutines()
	{
	}

	/**********************************************************************************
	 * @param  newFMID
	 * @param  newDefectV newDefectV has List of Defect ID for each surface as a vector.
	 * @param  imageTypeV imageTypeV has List of Image Types to dump as a Vector
	 *********************************************************************************/

	public KlarfTiffDBRoutines(int newFMID,
							   Vector newDefectV,
							   Vector imageTypeV,
							   int newMachineType)
	{
		// The vectors are stored as references, not copies, so this object and the caller share
		// them.
		this.fmID 				= newFMID;
		this.defectVector 		= newDefectV;
		this.imageTypeVector    = imageTypeV;
		this.machineType        = newMachineType;
		// Default output directory for the TIFF files.
		dirPath 				= new File("/tmp");
	}

	/**********************************************************************************
	 * @param  newFMID
	 * @param  newDefectV newDefectV has List of Defect ID for each surface as a vector.
	 * @param  imageTypeV imageTypeV has List of Image Types to dump as a Vector
	 * @param dirPath directory path for the tiff file, default "/tmp"
	 *********************************************************************************/

	 public KlarfTiffDBRoutines(int newFMID,
								Vector newDefectV,
								Vector imageTypeV,
								int newMachineType,
								File dirPath)
	{
	  // Reuses the four-argument constructor, then replaces its default /tmp with the given
	  // directory.
	  this(newFMID,newDefectV,imageTypeV,newMachineType);
	  this.dirPath 	= dirPath;
	}


	/*************************************************************************************
	 * Checks the KLARF_ALL_IMAGES license, which allows dumping all image types.
	 *************************************************************************************/

	 public static boolean checkKLARFImageLicense() throws Exception
	{
		// Called by both SLX and 5XX create methods. A true result sends them to the all-types
		// table and the ...All... readers.
		Log.out(1,"KlarfTiffDBRoutines::checkKLARFImageLicense License called");
		return KTUtil.peekRemoteLicense("KLARF_ALL_IMAGES");
	}

	/**
	 * Checks the X_LINK_DI_600HQ license, which allows dumping unprotected images.
	 */
    public static boolean checkX_LINK_DI_600HQLicense() throws Exception
	{
		Log.out(1,"KlarfTiffDBRoutines::checkKLARFImageLicense License called");
		// Only createTiffFilesFromIRForSLXAnd5XX checks this license; it then sets di600HQLicense.
		return KTUtil.peekRemoteLicense("X_LINK_DI_600HQ");
	}


	 /*
	  * Initialize it with all the Image Type we support
	  */
	 public void initializeAllSLFAnd5XXImageTypeHashTable() throws Exception {

		 // Fills the union table used by updateAllImageInfo. Each name constant is paired with its
		 // short code, e.g. "InspTestTrans" with 23. Unlike the 5XX and 6XX tables,
		 // "InspTestTransProc" gets 127 here.
		 allSLFAnd5XXImageTypeHashTable.put(InspTestTrans,inspTestTrans);
		 allSLFAnd5XXImageTypeHashTable.put(InspTestRefl,inspTestRefl);
		 allSLFAnd5XXImageTypeHashTable.put(InspRefTransProc,inspRefTransProc);
		 allSLFAnd5XXImageTypeHashTable.put(InspRefReflProc,inspRefReflProc);
		 allSLFAnd5XXImageTypeHashTable.put(InspDiffTrans,inspDiffTrans);
		 allSLFAnd5XXImageTypeHashTable.put(InspDiffRefl,inspDiffRefl);
		 allSLFAnd5XXImageTypeHashTable.put(InspTestSum,inspTestSum);
		 allSLFAnd5XXImageTypeHashTable.put(InspRefSum,inspRefSum);
		 allSLFAnd5XXImageTypeHashTable.put(InspDefect,inspDefect);
		 allSLFAnd5XXImageTypeHashTable.put(RevTestTrans,revTestTrans);
		 allSLFAnd5XXImageTypeHashTable.put(RevTestRefl,revTestRefl);
		 allSLFAnd5XXImageTypeHashTable.put(RevRefTrans,revRefTrans);
		 allSLFAnd5XXImageTypeHashTable.put(RevRefRefl,revRefRefl);
		 allSLFAnd5XXImageTypeHashTable.put(RevTestSum,revTestSum);
		 allSLFAnd5XXImageTypeHashTable.put(RevRefSum,revRefSum);
		 allSLFAnd5XXImageTypeHashTable.put(InspRefTrans,inspRefTrans);
		 allSLFAnd5XXImageTypeHashTable.put(InspRefRefl,inspRefRefl);
		 allSLFAnd5XXImageTypeHashTable.put(InspRefTransAligned,inspRefTransAligned);
		 allSLFAnd5XXImageTypeHashTable.put(InspRefReflAligned,inspRefReflAligned);
		 allSLFAnd5XXImageTypeHashTable.put(InspRefTransDcLdc,inspRefTransDcLdc);
		 allSLFAnd5XXImageTypeHashTable.put(InspRefReflDcLdc,inspRefReflDcLdc);
		 allSLFAnd5XXImageTypeHashTable.put(InspDiffTransAligned,inspDiffTransAligned);
		 allSLFAnd5XXImageTypeHashTable.put(InspDiffReflAligned,inspDiffReflAligned);
		 allSLFAnd5XXImageTypeHashTable.put(InspDiffTransDcLdc,inspDiffTransDcLdc);
		 allSLFAnd5XXImageTypeHashTable.put(InspDiffReflDcLdc,inspDiffReflDcLdc);
		 allSLFAnd5XXImageTypeHashTable.put(InspDesignerIntent,inspDesignerIntent);
		 allSLFAnd5XXImageTypeHashTable.put(InspLevel1,inspLevel1);
		 allSLFAnd5XXImageTypeHashTable.put(InspLevel2,inspLevel2);
		 allSLFAnd5XXImageTypeHashTable.put(InspLevel3,inspLevel3);
		 allSLFAnd5XXImageTypeHashTable.put(InspTestTransProc,inspTestTransProc);
		 allSLFAnd5XXImageTypeHashTable.put(InspTestReflProc,inspTestReflProc);
		 allSLFAnd5XXImageTypeHashTable.put(FeatureMap,featureMap);
		 allSLFAnd5XXImageTypeHashTable.put(CdEdgeType,cdEdgeType);
		 allSLFAnd5XXImageTypeHashTable.put(CdEdgeClass,cdEdgeClass);
		 allSLFAnd5XXImageTypeHashTable.put(InspResistRef,inspResistRef);
		 allSLFAnd5XXImageTypeHashTable.put(InspResistTest,inspResistTest);
		 allSLFAnd5XXImageTypeHashTable.put(InspResistDiff,inspResistDiff);
		 allSLFAnd5XXImageTypeHashTable.put(InspResistDefect,inspResistDefect);
		 allSLFAnd5XXImageTypeHashTable.put(RevResistRef,revResistRef);
		 allSLFAnd5XXImageTypeHashTable.put(RevResistTest,revResistTest);
		 allSLFAnd5XXImageTypeHashTable.put(RevResistDiff,revResistDiff);
		 allSLFAnd5XXImageTypeHashTable.put(RevResistDefect,revResistDefect);
		 allSLFAnd5XXImageTypeHashTable.put(InspComp1Ref,inspComp1Ref);
		 allSLFAnd5XXImageTypeHashTable.put(InspComp1Test,inspComp1Test);
		 allSLFAnd5XXImageTypeHashTable.put(InspComp2Ref,inspComp2Ref);
		 allSLFAnd5XXImageTypeHashTable.put(InspComp2Test,inspComp2Test);
		 allSLFAnd5XXImageTypeHashTable.put(InspComp3Ref,inspComp3Ref);
		 allSLFAnd5XXImageTypeHashTable.put(InspComp3Test,inspComp3Test);
		 allSLFAnd5XXImageTypeHashTable.put(InspCompRef,inspCompRef);
		 allSLFAnd5XXImageTypeHashTable.put(InspCompTest,inspCompTest);
		 allSLFAnd5XXImageTypeHashTable.put(Insp4xCompRefProc,insp4xCompRefProc);
		 allSLFAnd5XXImageTypeHashTable.put(Insp4xCompTestProc,insp4xCompTestProc);
		 allSLFAnd5XXImageTypeHashTable.put(Insp4xDefect,insp4xDefect);
		 allSLFAnd5XXImageTypeHashTable.put(Insp4xFeatureMap,insp4xFeatureMap);
		 allSLFAnd5XXImageTypeHashTable.put(Insp4xCompDiff,insp4xCompDiff);
		 allSLFAnd5XXImageTypeHashTable.put(InspComp1RefP1,inspComp1RefP1);
		 allSLFAnd5XXImageTypeHashTable.put(InspComp1TestP1,inspComp1TestP1);
		 allSLFAnd5XXImageTypeHashTable.put(InspComp2RefP1,inspComp2RefP1);
		 allSLFAnd5XXImageTypeHashTable.put(InspComp2TestP1,inspComp2TestP1);
		 allSLFAnd5XXImageTypeHashTable.put(InspComp3RefP1,inspComp3RefP1);
		 allSLFAnd5XXImageTypeHashTable.put(InspComp3TestP1,inspComp3TestP1);
		 allSLFAnd5XXImageTypeHashTable.put(InspCompRefProc,inspCompRefProc);
		 allSLFAnd5XXImageTypeHashTable.put(InspCompTestProc,inspCompTestProc);
		 allSLFAnd5XXImageTypeHashTable.put(InspCompDiff,inspCompDiff);
		 allSLFAnd5XXImageTypeHashTable.put(Insp4xTransRef,insp4xTransRef);
		 allSLFAnd5XXImageTypeHashTable.put(InspCompRefRaw,inspCompRefRaw);
		 allSLFAnd5XXImageTypeHashTable.put(InspCompTestRaw,inspCompTestRaw);
		 allSLFAnd5XXImageTypeHashTable.put(InspCompRef1,inspCompRef1);
		 allSLFAnd5XXImageTypeHashTable.put(InspCompTest1,inspCompTest1);
		 allSLFAnd5XXImageTypeHashTable.put(InspCompRefProc1,inspCompRefProc1);
		 allSLFAnd5XXImageTypeHashTable.put(InspCompTestProc1,inspCompTestProc1);
		 allSLFAnd5XXImageTypeHashTable.put(InspCompRef2,inspCompRef2);
		 allSLFAnd5XXImageTypeHashTable.put(InspCompTest2,inspCompTest2);
		 allSLFAnd5XXImageTypeHashTable.put(InspCompRefProc2,inspCompRefProc2);
		 allSLFAnd5XXImageTypeHashTable.put(InspCompTestProc2,inspCompTestProc2);
		 allSLFAnd5XXImageTypeHashTable.put(InspCompRef3,inspCompRef3);
		 allSLFAnd5XXImageTypeHashTable.put(InspCompTest3,inspCompTest3);
		 allSLFAnd5XXImageTypeHashTable.put(InspCompRefProc3,inspCompRefProc3);
		 allSLFAnd5XXImageTypeHashTable.put(InspCompTestProc3,inspCompTestProc3);
		 allSLFAnd5XXImageTypeHashTable.put(Insp4xTransRefLayer2,insp4xTransRefLayer2);
		 allSLFAnd5XXImageTypeHashTable.put(Insp2xTransRefLayer2,insp2xTransRefLayer2);
		 allSLFAnd5XXImageTypeHashTable.put(Insp2xFeatureMap,insp2xFeatureMap);
		 allSLFAnd5XXImageTypeHashTable.put(InspFastWaferRef,inspFastWaferRef);
		 allSLFAnd5XXImageTypeHashTable.put(InspFastWaferTest,inspFastWaferTest);
		 allSLFAnd5XXImageTypeHashTable.put(InspPreOpc2x,inspPreOpc2x);
		 allSLFAnd5XXImageTypeHashTable.put(InspFastWaferDiff,inspFastWaferDiff);

		 // The general-purpose names are string literals spelled like their constants, mapping to
		 // codes 400 through 503.
		 allSLFAnd5XXImageTypeHashTable.put("InspRefTransmittedPlane0Pass0",InspRefTransmittedPlane0Pass0);
		 allSLFAnd5XXImageTypeHashTable.put("InspRefReflectedPlane0Pass0",InspRefReflectedPlane0Pass0);
		 allSLFAnd5XXImageTypeHashTable.put("InspRefTransmittedPlane0Pass1",InspRefTransmittedPlane0Pass1);
		 allSLFAnd5XXImageTypeHashTable.put("InspRefReflectedPlane0Pass1",InspRefReflectedPlane0Pass1);
		 allSLFAnd5XXImageTypeHashTable.put("InspRefTransmittedPlane1Pass0",InspRefTransmittedPlane1Pass0);
		 allSLFAnd5XXImageTypeHashTable.put("InspRefReflectedPlane1Pass0",InspRefReflectedPlane1Pass0);
		 allSLFAnd5XXImageTypeHashTable.put("InspRefTransmittedPlane1Pass1",InspRefTransmittedPlane1Pass1);
		 allSLFAnd5XXImageTypeHashTable.put("InspRefReflectedPlane1Pass1",InspRefReflectedPlane1Pass1);
		 allSLFAnd5XXImageTypeHashTable.put("InspRefProcTransmittedPlane0Pass0",InspRefProcTransmittedPlane0Pass0);
		 allSLFAnd5XXImageTypeHashTable.put("InspRefProcReflectedPlane0Pass0",InspRefProcReflectedPlane0Pass0);
		 allSLFAnd5XXImageTypeHashTable.put("InspRefProcTransmittedPlane0Pass1",InspRefProcTransmittedPlane0Pass1);
		 allSLFAnd5XXImageTypeHashTable.put("InspRefProcReflectedPlane0Pass1",InspRefProcReflectedPlane0Pass1);
		 allSLFAnd5XXImageTypeHashTable.put("InspRefProcTransmittedPlane1Pass0",InspRefProcTransmittedPlane1Pass0);
		 allSLFAnd5XXImageTypeHashTable.put("InspRefProcReflectedPlane1Pass0",InspRefProcReflectedPlane1Pass0);
		 allSLFAnd5XXImageTypeHashTable.put("InspRefProcTransmittedPlane1Pass1",InspRefProcTransmittedPlane1Pass1);
		 allSLFAnd5XXImageTypeHashTable.put("InspRefProcReflectedPlane1Pass1",InspRefProcReflectedPlane1Pass1);
		 allSLFAnd5XXImageTypeHashTable.put("InspTestTransmittedPlane0Pass0",InspTestTransmittedPlane0Pass0);
		 allSLFAnd5XXImageTypeHashTable.put("InspTestReflectedPlane0Pass0",InspTestReflectedPlane0Pass0);
		 allSLFAnd5XXImageTypeHashTable.put("InspTestTransmittedPlane0Pass1",InspTestTransmittedPlane0Pass1);
		 allSLFAnd5XXImageTypeHashTable.put("InspTestReflectedPlane0Pass1",InspTestReflectedPlane0Pass1);
		 allSLFAnd5XXImageTypeHashTable.put("InspTestTransmittedPlane1Pass0",InspTestTransmittedPlane1Pass0);
		 allSLFAnd5XXImageTypeHashTable.put("InspTestReflectedPlane1Pass0",InspTestReflectedPlane1Pass0);
		 allSLFAnd5XXImageTypeHashTable.put("InspTestTransmittedPlane1Pass1",InspTestTransmittedPlane1Pass1);
		 allSLFAnd5XXImageTypeHashTable.put("InspTestReflectedPlane1Pass1",InspTestReflectedPlane1Pass1);
		 allSLFAnd5XXImageTypeHashTable.put("InspTestProcTransmittedPlane0Pass0",InspTestProcTransmittedPlane0Pass0);
		 allSLFAnd5XXImageTypeHashTable.put("InspTestProcReflectedPlane0Pass0",InspTestProcReflectedPlane0Pass0);
		 allSLFAnd5XXImageTypeHashTable.put("InspTestProcTransmittedPlane0Pass1",InspTestProcTransmittedPlane0Pass1);
		 allSLFAnd5XXImageTypeHashTable.put("InspTestProcReflectedPlane0Pass1",InspTestProcReflectedPlane0Pass1);
		 allSLFAnd5XXImageTypeHashTable.put("InspTestProcTransmittedPlane1Pass0",InspTestProcTransmittedPlane1Pass0);
		 allSLFAnd5XXImageTypeHashTable.put("InspTestProcReflectedPlane1Pass0",InspTestProcReflectedPlane1Pass0);
		 allSLFAnd5XXImageTypeHashTable.put("InspTestProcTransmittedPlane1Pass1",InspTestProcTransmittedPlane1Pass1);
		 allSLFAnd5XXImageTypeHashTable.put("InspTestProcReflectedPlane1Pass1",InspTestProcReflectedPlane1Pass1);
		 allSLFAnd5XXImageTypeHashTable.put("InspCCRefProcTransmittedPlane0Pass0",InspCCRefProcTransmittedPlane0Pass0);
		 allSLFAnd5XXImageTypeHashTable.put("InspCCRefProcReflectedPlane0Pass0",InspCCRefProcReflectedPlane0Pass0);
		 allSLFAnd5XXImageTypeHashTable.put("InspCCRefProcTransmittedPlane0Pass1",InspCCRefProcTransmittedPlane0Pass1);
		 allSLFAnd5XXImageTypeHashTable.put("InspCCRefProcReflectedPlane0Pass1",InspCCRefProcReflectedPlane0Pass1);
		 allSLFAnd5XXImageTypeHashTable.put("InspCCRefProcTransmittedPlane1Pass0",InspCCRefProcTransmittedPlane1Pass0);
		 allSLFAnd5XXImageTypeHashTable.put("InspCCRefProcReflectedPlane1Pass0",InspCCRefProcReflectedPlane1Pass0);
		 allSLFAnd5XXImageTypeHashTable.put("InspCCRefProcTransmittedPlane1Pass1",InspCCRefProcTransmittedPlane1Pass1);
		 allSLFAnd5XXImageTypeHashTable.put("InspCCRefProcReflectedPlane1Pass1",InspCCRefProcReflectedPlane1Pass1);
		 allSLFAnd5XXImageTypeHashTable.put("InspCCTestProcTransmittedPlane0Pass0",InspCCTestProcTransmittedPlane0Pass0);
		 allSLFAnd5XXImageTypeHashTable.put("InspCCTestProcReflectedPlane0Pass0",InspCCTestProcReflectedPlane0Pass0);
		 allSLFAnd5XXImageTypeHashTable.put("InspCCTestProcTransmittedPlane0Pass1",InspCCTestProcTransmittedPlane0Pass1);
		 allSLFAnd5XXImageTypeHashTable.put("InspCCTestProcReflectedPlane0Pass1",InspCCTestProcReflectedPlane0Pass1);
		 allSLFAnd5XXImageTypeHashTable.put("InspCCTestProcTransmittedPlane1Pass0",InspCCTestProcTransmittedPlane1Pass0);
		 allSLFAnd5XXImageTypeHashTable.put("InspCCTestProcReflectedPlane1Pass0",InspCCTestProcReflectedPlane1Pass0);
		 allSLFAnd5XXImageTypeHashTable.put("InspCCTestProcTransmittedPlane1Pass1",InspCCTestProcTransmittedPlane1Pass1);
		 allSLFAnd5XXImageTypeHashTable.put("InspCCTestProcReflectedPlane1Pass1",InspCCTestProcReflectedPlane1Pass1);
		 allSLFAnd5XXImageTypeHashTable.put("InspCCRefProcRefDieTransmittedPlane0Pass0",InspCCRefProcRefDieTransmittedPlane0Pass0);
		 allSLFAnd5XXImageTypeHashTable.put("InspCCRefProcRefDieReflectedPlane0Pass0",InspCCRefProcRefDieReflectedPlane0Pass0);
		 allSLFAnd5XXImageTypeHashTable.put("InspCCRefProcRefDieTransmittedPlane0Pass1",InspCCRefProcRefDieTransmittedPlane0Pass1);
		 allSLFAnd5XXImageTypeHashTable.put("InspCCRefProcRefDieReflectedPlane0Pass1",InspCCRefProcRefDieReflectedPlane0Pass1);
		 allSLFAnd5XXImageTypeHashTable.put("InspCCRefProcRefDieTransmittedPlane1Pass0",InspCCRefProcRefDieTransmittedPlane1Pass0);
		 allSLFAnd5XXImageTypeHashTable.put("InspCCRefProcRefDieReflectedPlane1Pass0",InspCCRefProcRefDieReflectedPlane1Pass0);
		 allSLFAnd5XXImageTypeHashTable.put("InspCCRefProcRefDieTransmittedPlane1Pass1",InspCCRefProcRefDieTransmittedPlane1Pass1);
		 allSLFAnd5XXImageTypeHashTable.put("InspCCRefProcRefDieReflectedPlane1Pass1",InspCCRefProcRefDieReflectedPlane1Pass1);
		 allSLFAnd5XXImageTypeHashTable.put("InspCCTestProcRefDieTransmittedPlane0Pass0",InspCCTestProcRefDieTransmittedPlane0Pass0);
		 allSLFAnd5XXImageTypeHashTable.put("InspCCTestProcRefDieReflectedPlane0Pass0",InspCCTestProcRefDieReflectedPlane0Pass0);
		 allSLFAnd5XXImageTypeHashTable.put("InspCCTestProcRefDieTransmittedPlane0Pass1",InspCCTestProcRefDieTransmittedPlane0Pass1);
		 allSLFAnd5XXImageTypeHashTable.put("InspCCTestProcRefDieReflectedPlane0Pass1",InspCCTestProcRefDieReflectedPlane0Pass1);
		 allSLFAnd5XXImageTypeHashTable.put("InspCCTestProcRefDieTransmittedPlane1Pass0",InspCCTestProcRefDieTransmittedPlane1Pass0);
		 allSLFAnd5XXImageTypeHashTable.put("InspCCTestProcRefDieReflectedPlane1Pass0",InspCCTestProcRefDieReflectedPlane1Pass0);
		 allSLFAnd5XXImageTypeHashTable.put("InspCCTestProcRefDieTransmittedPlane1Pass1",InspCCTestProcRefDieTransmittedPlane1Pass1);
		 allSLFAnd5XXImageTypeHashTable.put("InspCCTestProcRefDieReflectedPlane1Pass1",InspCCTestProcRefDieReflectedPlane1Pass1);
		 allSLFAnd5XXImageTypeHashTable.put("InspCompCCRefProcTransmittedPlane0Pass0",InspCompCCRefProcTransmittedPlane0Pass0);
		 allSLFAnd5XXImageTypeHashTable.put("InspCompCCRefProcReflectedPlane0Pass0",InspCompCCRefProcReflectedPlane0Pass0);
		 allSLFAnd5XXImageTypeHashTable.put("InspCompCCRefProcTransmittedPlane0Pass1",InspCompCCRefProcTransmittedPlane0Pass1);
		 allSLFAnd5XXImageTypeHashTable.put("InspCompCCRefProcReflectedPlane0Pass1",InspCompCCRefProcReflectedPlane0Pass1);
		 allSLFAnd5XXImageTypeHashTable.put("InspCompCCRefProcTransmittedPlane1Pass0",InspCompCCRefProcTransmittedPlane1Pass0);
		 allSLFAnd5XXImageTypeHashTable.put("InspCompCCRefProcReflectedPlane1Pass0",InspCompCCRefProcReflectedPlane1Pass0);
		 allSLFAnd5XXImageTypeHashTable.put("InspCompCCRefProcTransmittedPlane1Pass1",InspCompCCRefProcTransmittedPlane1Pass1);
		 allSLFAnd5XXImageTypeHashTable.put("InspCompCCRefProcReflectedPlane1Pass1",InspCompCCRefProcReflectedPlane1Pass1);
		 allSLFAnd5XXImageTypeHashTable.put("InspCompCCTestProcTransmittedPlane0Pass0",InspCompCCTestProcTransmittedPlane0Pass0);
		 allSLFAnd5XXImageTypeHashTable.put("InspCompCCTestProcReflectedPlane0Pass0",InspCompCCTestProcReflectedPlane0Pass0);
		 allSLFAnd5XXImageTypeHashTable.put("InspCompCCTestProcTransmittedPlane0Pass1",InspCompCCTestProcTransmittedPlane0Pass1);
		 allSLFAnd5XXImageTypeHashTable.put("InspCompCCTestProcReflectedPlane0Pass1",InspCompCCTestProcReflectedPlane0Pass1);
		 allSLFAnd5XXImageTypeHashTable.put("InspCompCCTestProcTransmittedPlane1Pass0",InspCompCCTestProcTransmittedPlane1Pass0);
		 allSLFAnd5XXImageTypeHashTable.put("InspCompCCTestProcReflectedPlane1Pass0",InspCompCCTestProcReflectedPlane1Pass0);
		 allSLFAnd5XXImageTypeHashTable.put("InspCompCCTestProcTransmittedPlane1Pass1",InspCompCCTestProcTransmittedPlane1Pass1);
		 allSLFAnd5XXImageTypeHashTable.put("InspCompCCTestProcReflectedPlane1Pass1",InspCompCCTestProcReflectedPlane1Pass1);
		 allSLFAnd5XXImageTypeHashTable.put("InspLithoRefProcTransmittedPlane0Pass0",InspLithoRefProcTransmittedPlane0Pass0);
		 allSLFAnd5XXImageTypeHashTable.put("InspLithoRefProcReflectedPlane0Pass0",InspLithoRefProcReflectedPlane0Pass0);
		 allSLFAnd5XXImageTypeHashTable.put("InspLithoRefProcTransmittedPlane0Pass1",InspLithoRefProcTransmittedPlane0Pass1);
		 allSLFAnd5XXImageTypeHashTable.put("InspLithoRefProcReflectedPlane0Pass1",InspLithoRefProcReflectedPlane0Pass1);
		 allSLFAnd5XXImageTypeHashTable.put("InspLithoRefProcTransmittedPlane1Pass0",InspLithoRefProcTransmittedPlane1Pass0);
		 allSLFAnd5XXImageTypeHashTable.put("InspLithoRefProcReflectedPlane1Pass0",InspLithoRefProcReflectedPlane1Pass0);
		 allSLFAnd5XXImageTypeHashTable.put("InspLithoRefProcTransmittedPlane1Pass1",InspLithoRefProcTransmittedPlane1Pass1);
		 allSLFAnd5XXImageTypeHashTable.put("InspLithoRefProcReflectedPlane1Pass1",InspLithoRefProcReflectedPlane1Pass1);
		 allSLFAnd5XXImageTypeHashTable.put("InspLithoTestProcTransmittedPlane0Pass0",InspLithoTestProcTransmittedPlane0Pass0);
		 allSLFAnd5XXImageTypeHashTable.put("InspLithoTestProcReflectedPlane0Pass0",InspLithoTestProcReflectedPlane0Pass0);
		 allSLFAnd5XXImageTypeHashTable.put("InspLithoTestProcTransmittedPlane0Pass1",InspLithoTestProcTransmittedPlane0Pass1);
		 allSLFAnd5XXImageTypeHashTable.put("InspLithoTestProcReflectedPlane0Pass1",InspLithoTestProcReflectedPlane0Pass1);
		 allSLFAnd5XXImageTypeHashTable.put("InspLithoTestProcTransmittedPlane1Pass0",InspLithoTestProcTransmittedPlane1Pass0);
		 allSLFAnd5XXImageTypeHashTable.put("InspLithoTestProcReflectedPlane1Pass0",InspLithoTestProcReflectedPlane1Pass0);
		 allSLFAnd5XXImageTypeHashTable.put("InspLithoTestProcTransmittedPlane1Pass1",InspLithoTestProcTransmittedPlane1Pass1);
		 allSLFAnd5XXImageTypeHashTable.put("InspLithoTestProcReflectedPlane1Pass1",InspLithoTestProcReflectedPlane1Pass1);
		 allSLFAnd5XXImageTypeHashTable.put("InspLithoDynamicThresholdTransmittedPlane0Pass0",InspLithoDynamicThresholdTransmittedPlane0Pass0);
		 allSLFAnd5XXImageTypeHashTable.put("InspLithoDynamicThresholdTransmittedPlane0Pass1",InspLithoDynamicThresholdTransmittedPlane0Pass1);
		 allSLFAnd5XXImageTypeHashTable.put("InspLithoDynamicThresholdTransmittedPlane1Pass0",InspLithoDynamicThresholdTransmittedPlane1Pass0);
		 allSLFAnd5XXImageTypeHashTable.put("InspLithoDynamicThresholdTransmittedPlane1Pass1",InspLithoDynamicThresholdTransmittedPlane1Pass1);

		 Log.out(1, "initializeAllSLFAnd5XXImageTypeHashTable - Size" +
			allSLFAnd5XXImageTypeHashTable.getHashTableSize());
	}



	/*
	 * Initialize it with the SLF compatible Image Types
	 */
	 public void initializeSLFImageTypeHashTable() throws Exception
	{
		// Seven-entry table for SLF-compatible images. Of the imageTypeHashTable initializers,
		// this one alone enters "InspTestTrans" at 23 and "InspTestRefl" at 24.
		imageTypeHashTable.put(InspTestTrans, inspTestTrans);
		imageTypeHashTable.put(InspTestRefl, inspTestRefl);
		imageTypeHashTable.put(InspDefect,inspDefect);
		imageTypeHashTable.put(RevTestTrans,revTestTrans);
		imageTypeHashTable.put(RevTestRefl,revTestRefl);
		imageTypeHashTable.put(InspRefTransProc,inspRefTransProc);
		imageTypeHashTable.put(InspRefReflProc,inspRefReflProc);
		Log.out(1, "initializeSLFImageTypeHashTable - Size" + imageTypeHashTable.getHashTableSize());
	}

	/*
	 * Initialize it with the Image Types supported by KLA-6XX
	 */
	 public void initialize6XXImageTypeHashTable() throws Exception
	{
		// Starts with the same seven names as initialize5XXImageTypeHashTable, then adds the
		// general-purpose image names with codes 400 to 503.
		imageTypeHashTable.put(InspDefect,inspDefect);
		imageTypeHashTable.put(RevTestTrans,revTestTrans);
		imageTypeHashTable.put(RevTestRefl,revTestRefl);
		imageTypeHashTable.put(InspRefTransProc,inspRefTransProc);
		imageTypeHashTable.put(InspRefReflProc,inspRefReflProc);
		// The Proc names take codes 23 and 24 here, the same numbers the SLF table gives the
		// unprocessed names.
		imageTypeHashTable.put(InspTestTransProc,inspTestTransProc5xx);
		imageTypeHashTable.put(InspTestReflProc,inspTestReflProc5xx);
		// General purpose images
		imageTypeHashTable.put("InspRefTransmittedPlane0Pass0",InspRefTransmittedPlane0Pass0);
		imageTypeHashTable.put("InspRefReflectedPlane0Pass0",InspRefReflectedPlane0Pass0);
		imageTypeHashTable.put("InspRefTransmittedPlane0Pass1",InspRefTransmittedPlane0Pass1);
		imageTypeHashTable.put("InspRefReflectedPlane0Pass1",InspRefReflectedPlane0Pass1);
		imageTypeHashTable.put("InspRefTransmittedPlane1Pass0",InspRefTransmittedPlane1Pass0);
		imageTypeHashTable.put("InspRefReflectedPlane1Pass0",InspRefReflectedPlane1Pass0);
		imageTypeHashTable.put("InspRefTransmittedPlane1Pass1",InspRefTransmittedPlane1Pass1);
		imageTypeHashTable.put("InspRefReflectedPlane1Pass1",InspRefReflectedPlane1Pass1);
		imageTypeHashTable.put("InspRefProcTransmittedPlane0Pass0",InspRefProcTransmittedPlane0Pass0);
		imageTypeHashTable.put("InspRefProcReflectedPlane0Pass0",InspRefProcReflectedPlane0Pass0);
		imageTypeHashTable.put("InspRefProcTransmittedPlane0Pass1",InspRefProcTransmittedPlane0Pass1);
		imageTypeHashTable.put("InspRefProcReflectedPlane0Pass1",InspRefProcReflectedPlane0Pass1);
		imageTypeHashTable.put("InspRefProcTransmittedPlane1Pass0",InspRefProcTransmittedPlane1Pass0);
		imageTypeHashTable.put("InspRefProcReflectedPlane1Pass0",InspRefProcReflectedPlane1Pass0);
		imageTypeHashTable.put("InspRefProcTransmittedPlane1Pass1",InspRefProcTransmittedPlane1Pass1);
		imageTypeHashTable.put("InspRefProcReflectedPlane1Pass1",InspRefProcReflectedPlane1Pass1);
		imageTypeHashTable.put("InspTestTransmittedPlane0Pass0",InspTestTransmittedPlane0Pass0);
		imageTypeHashTable.put("InspTestReflectedPlane0Pass0",InspTestReflectedPlane0Pass0);
		imageTypeHashTable.put("InspTestTransmittedPlane0Pass1",InspTestTransmittedPlane0Pass1);
		imageTypeHashTable.put("InspTestReflectedPlane0Pass1",InspTestReflectedPlane0Pass1);
		imageTypeHashTable.put("InspTestTransmittedPlane1Pass0",InspTestTransmittedPlane1Pass0);
		imageTypeHashTable.put("InspTestReflectedPlane1Pass0",InspTestReflectedPlane1Pass0);
		imageTypeHashTable.put("InspTestTransmittedPlane1Pass1",InspTestTransmittedPlane1Pass1);
		imageTypeHashTable.put("InspTestReflectedPlane1Pass1",InspTestReflectedPlane1Pass1);
		imageTypeHashTable.put("InspTestProcTransmittedPlane0Pass0",InspTestProcTransmittedPlane0Pass0);
		imageTypeHashTable.put("InspTestProcReflectedPlane0Pass0",InspTestProcReflectedPlane0Pass0);
		imageTypeHashTable.put("InspTestProcTransmittedPlane0Pass1",InspTestProcTransmittedPlane0Pass1);
		imageTypeHashTable.put("InspTestProcReflectedPlane0Pass1",InspTestProcReflectedPlane0Pass1);
		imageTypeHashTable.put("InspTestProcTransmittedPlane1Pass0",InspTestProcTransmittedPlane1Pass0);
		imageTypeHashTable.put("InspTestProcReflectedPlane1Pass0",InspTestProcReflectedPlane1Pass0);
		imageTypeHashTable.put("InspTestProcTransmittedPlane1Pass1",InspTestProcTransmittedPlane1Pass1);
		imageTypeHashTable.put("InspTestProcReflectedPlane1Pass1",InspTestProcReflectedPlane1Pass1);
		imageTypeHashTable.put("InspCCRefProcTransmittedPlane0Pass0",InspCCRefProcTransmittedPlane0Pass0);
		imageTypeHashTable.put("InspCCRefProcReflectedPlane0Pass0",InspCCRefProcReflectedPlane0Pass0);
		imageTypeHashTable.put("InspCCRefProcTransmittedPlane0Pass1",InspCCRefProcTransmittedPlane0Pass1);
		imageTypeHashTable.put("InspCCRefProcReflectedPlane0Pass1",InspCCRefProcReflectedPlane0Pass1);
		imageTypeHashTable.put("InspCCRefProcTransmittedPlane1Pass0",InspCCRefProcTransmittedPlane1Pass0);
		imageTypeHashTable.put("InspCCRefProcReflectedPlane1Pass0",InspCCRefProcReflectedPlane1Pass0);
		imageTypeHashTable.put("InspCCRefProcTransmittedPlane1Pass1",InspCCRefProcTransmittedPlane1Pass1);
		imageTypeHashTable.put("InspCCRefProcReflectedPlane1Pass1",InspCCRefProcReflectedPlane1Pass1);
		imageTypeHashTable.put("InspCCTestProcTransmittedPlane0Pass0",InspCCTestProcTransmittedPlane0Pass0);
		imageTypeHashTable.put("InspCCTestProcReflectedPlane0Pass0",InspCCTestProcReflectedPlane0Pass0);
		imageTypeHashTable.put("InspCCTestProcTransmittedPlane0Pass1",InspCCTestProcTransmittedPlane0Pass1);
		imageTypeHashTable.put("InspCCTestProcReflectedPlane0Pass1",InspCCTestProcReflectedPlane0Pass1);
		imageTypeHashTable.put("InspCCTestProcTransmittedPlane1Pass0",InspCCTestProcTransmittedPlane1Pass0);
		imageTypeHashTable.put("InspCCTestProcReflectedPlane1Pass0",InspCCTestProcReflectedPlane1Pass0);
		imageTypeHashTable.put("InspCCTestProcTransmittedPlane1Pass1",InspCCTestProcTransmittedPlane1Pass1);
		imageTypeHashTable.put("InspCCTestProcReflectedPlane1Pass1",InspCCTestProcReflectedPlane1Pass1);
		imageTypeHashTable.put("InspCCRefProcRefDieTransmittedPlane0Pass0",InspCCRefProcRefDieTransmittedPlane0Pass0);
		imageTypeHashTable.put("InspCCRefProcRefDieReflectedPlane0Pass0",InspCCRefProcRefDieReflectedPlane0Pass0);
		imageTypeHashTable.put("InspCCRefProcRefDieTransmittedPlane0Pass1",InspCCRefProcRefDieTransmittedPlane0Pass1);
		imageTypeHashTable.put("InspCCRefProcRefDieReflectedPlane0Pass1",InspCCRefProcRefDieReflectedPlane0Pass1);
		imageTypeHashTable.put("InspCCRefProcRefDieTransmittedPlane1Pass0",InspCCRefProcRefDieTransmittedPlane1Pass0);
		imageTypeHashTable.put("InspCCRefProcRefDieReflectedPlane1Pass0",InspCCRefProcRefDieReflectedPlane1Pass0);
		imageTypeHashTable.put("InspCCRefProcRefDieTransmittedPlane1Pass1",InspCCRefProcRefDieTransmittedPlane1Pass1);
		imageTypeHashTable.put("InspCCRefProcRefDieReflectedPlane1Pass1",InspCCRefProcRefDieReflectedPlane1Pass1);
		imageTypeHashTable.put("InspCCTestProcRefDieTransmittedPlane0Pass0",InspCCTestProcRefDieTransmittedPlane0Pass0);
		imageTypeHashTable.put("InspCCTestProcRefDieReflectedPlane0Pass0",InspCCTestProcRefDieReflectedPlane0Pass0);
		imageTypeHashTable.put("InspCCTestProcRefDieTransmittedPlane0Pass1",InspCCTestProcRefDieTransmittedPlane0Pass1);
		imageTypeHashTable.put("InspCCTestProcRefDieReflectedPlane0Pass1",InspCCTestProcRefDieReflectedPlane0Pass1);
		imageTypeHashTable.put("InspCCTestProcRefDieTransmittedPlane1Pass0",InspCCTestProcRefDieTransmittedPlane1Pass0);
		imageTypeHashTable.put("InspCCTestProcRefDieReflectedPlane1Pass0",InspCCTestProcRefDieReflectedPlane1Pass0);
		imageTypeHashTable.put("InspCCTestProcRefDieTransmittedPlane1Pass1",InspCCTestProcRefDieTransmittedPlane1Pass1);
		imageTypeHashTable.put("InspCCTestProcRefDieReflectedPlane1Pass1",InspCCTestProcRefDieReflectedPlane1Pass1);
		imageTypeHashTable.put("InspCompCCRefProcTransmittedPlane0Pass0",InspCompCCRefProcTransmittedPlane0Pass0);
		imageTypeHashTable.put("InspCompCCRefProcReflectedPlane0Pass0",InspCompCCRefProcReflectedPlane0Pass0);
		imageTypeHashTable.put("InspCompCCRefProcTransmittedPlane0Pass1",InspCompCCRefProcTransmittedPlane0Pass1);
		imageTypeHashTable.put("InspCompCCRefProcReflectedPlane0Pass1",InspCompCCRefProcReflectedPlane0Pass1);
		imageTypeHashTable.put("InspCompCCRefProcTransmittedPlane1Pass0",InspCompCCRefProcTransmittedPlane1Pass0);
		imageTypeHashTable.put("InspCompCCRefProcReflectedPlane1Pass0",InspCompCCRefProcReflectedPlane1Pass0);
		imageTypeHashTable.put("InspCompCCRefProcTransmittedPlane1Pass1",InspCompCCRefProcTransmittedPlane1Pass1);
		imageTypeHashTable.put("InspCompCCRefProcReflectedPlane1Pass1",InspCompCCRefProcReflectedPlane1Pass1);
		imageTypeHashTable.put("InspCompCCTestProcTransmittedPlane0Pass0",InspCompCCTestProcTransmittedPlane0Pass0);
		imageTypeHashTable.put("InspCompCCTestProcReflectedPlane0Pass0",InspCompCCTestProcReflectedPlane0Pass0);
		imageTypeHashTable.put("InspCompCCTestProcTransmittedPlane0Pass1",InspCompCCTestProcTransmittedPlane0Pass1);
		imageTypeHashTable.put("InspCompCCTestProcReflectedPlane0Pass1",InspCompCCTestProcReflectedPlane0Pass1);
		imageTypeHashTable.put("InspCompCCTestProcTransmittedPlane1Pass0",InspCompCCTestProcTransmittedPlane1Pass0);
		imageTypeHashTable.put("InspCompCCTestProcReflectedPlane1Pass0",InspCompCCTestProcReflectedPlane1Pass0);
		imageTypeHashTable.put("InspCompCCTestProcTransmittedPlane1Pass1",InspCompCCTestProcTransmittedPlane1Pass1);
		imageTypeHashTable.put("InspCompCCTestProcReflectedPlane1Pass1",InspCompCCTestProcReflectedPlane1Pass1);
		imageTypeHashTable.put("InspLithoRefProcTransmittedPlane0Pass0",InspLithoRefProcTransmittedPlane0Pass0);
		imageTypeHashTable.put("InspLithoRefProcReflectedPlane0Pass0",InspLithoRefProcReflectedPlane0Pass0);
		imageTypeHashTable.put("InspLithoRefProcTransmittedPlane0Pass1",InspLithoRefProcTransmittedPlane0Pass1);
		imageTypeHashTable.put("InspLithoRefProcReflectedPlane0Pass1",InspLithoRefProcReflectedPlane0Pass1);
		imageTypeHashTable.put("InspLithoRefProcTransmittedPlane1Pass0",InspLithoRefProcTransmittedPlane1Pass0);
		imageTypeHashTable.put("InspLithoRefProcReflectedPlane1Pass0",InspLithoRefProcReflectedPlane1Pass0);
		imageTypeHashTable.put("InspLithoRefProcTransmittedPlane1Pass1",InspLithoRefProcTransmittedPlane1Pass1);
		imageTypeHashTable.put("InspLithoRefProcReflectedPlane1Pass1",InspLithoRefProcReflectedPlane1Pass1);
		imageTypeHashTable.put("InspLithoTestProcTransmittedPlane0Pass0",InspLithoTestProcTransmittedPlane0Pass0);
		imageTypeHashTable.put("InspLithoTestProcReflectedPlane0Pass0",InspLithoTestProcReflectedPlane0Pass0);
		imageTypeHashTable.put("InspLithoTestProcTransmittedPlane0Pass1",InspLithoTestProcTransmittedPlane0Pass1);
		imageTypeHashTable.put("InspLithoTestProcReflectedPlane0Pass1",InspLithoTestProcReflectedPlane0Pass1);
		imageTypeHashTable.put("InspLithoTestProcTransmittedPlane1Pass0",InspLithoTestProcTransmittedPlane1Pass0);
		imageTypeHashTable.put("InspLithoTestProcReflectedPlane1Pass0",InspLithoTestProcReflectedPlane1Pass0);
		imageTypeHashTable.put("InspLithoTestProcTransmittedPlane1Pass1",InspLithoTestProcTransmittedPlane1Pass1);
		imageTypeHashTable.put("InspLithoTestProcReflectedPlane1Pass1",InspLithoTestProcReflectedPlane1Pass1);
		imageTypeHashTable.put("InspLithoDynamicThresholdTransmittedPlane0Pass0",InspLithoDynamicThresholdTransmittedPlane0Pass0);
		imageTypeHashTable.put("InspLithoDynamicThresholdTransmittedPlane0Pass1",InspLithoDynamicThresholdTransmittedPlane0Pass1);
		imageTypeHashTable.put("InspLithoDynamicThresholdTransmittedPlane1Pass0",InspLithoDynamicThresholdTransmittedPlane1Pass0);
		imageTypeHashTable.put("InspLithoDynamicThresholdTransmittedPlane1Pass1",InspLithoDynamicThresholdTransmittedPlane1Pass1);

		Log.out(1, "initialize6XXImageTypeHashTable - Size" + imageTypeHashTable.getHashTableSize());
	}

	/*
	 * Initialize it with the Image Types supported by KLA-5XX
	 */
	 public void initialize5XXImageTypeHashTable() throws Exception
	{

		// The same seven names as the first part of the 6XX table, with the Proc names mapped to
		// 23 and 24.
		imageTypeHashTable.put(InspDefect,inspDefect);
		imageTypeHashTable.put(RevTestTrans,revTestTrans);
		imageTypeHashTable.put(RevTestRefl,revTestRefl);
		imageTypeHashTable.put(InspRefTransProc,inspRefTransProc);
		imageTypeHashTable.put(InspRefReflProc,inspRefReflProc);
		imageTypeHashTable.put(InspTestTransProc,inspTestTransProc5xx);
		imageTypeHashTable.put(InspTestReflProc,inspTestReflProc5xx);
		Log.out(1, "initialize5XXImageTypeHashTable - Size" + imageTypeHashTable.getHashTableSize());
	}


	/*
	 * Initialize it with the SL3 image indices
	 */
	 public void initializeSL3ImageTypeHashTable() throws Exception
	{
		// Fixed positions 0 to 8, with a placeholder "Unknown" at 6. The positions act as bit
		// numbers when readSL3ImageDataFromIR tests a defect's image flags. For example,
		// "InspDefect" maps to 2, so bit 2 of the flags decides whether that image exists.
		String Unknown = "Unknown";
		sl3ImageTypesHT.put(InspTestTrans, 0);
		sl3ImageTypesHT.put(InspTestRefl, 1);
		sl3ImageTypesHT.put(InspDefect,2);
		sl3ImageTypesHT.put(RevTestTrans,3);
		sl3ImageTypesHT.put(RevTestRefl,4);
		sl3ImageTypesHT.put("RevTestSum",5);
		sl3ImageTypesHT.put(Unknown,6);
		sl3ImageTypesHT.put(InspRefTransProc,7);
		sl3ImageTypesHT.put(InspRefReflProc,8);

		Log.out(1, "initializeSL3ImageTypeHT - Size" + sl3ImageTypesHT.getHashTableSize());
	}


	/*
	 * Initialize it with the SL3 Image Types
	 */
	 public void initializeSL3ImageTypeHT() throws Exception
	{
		// Codes for old reports: the five basic names get 17 to 21 directly, while the two RefProc
		// names keep 27 and 28. updateImageInfo reads this table without any further substitution.
		sl3ImageTypeHashTable.put(InspTestTrans, sl3InspectedTransmitted);
		sl3ImageTypeHashTable.put(InspTestRefl, sl3InspectedReflected);
		sl3ImageTypeHashTable.put(InspDefect,sl3InspectedDefect);
		sl3ImageTypeHashTable.put(RevTestTrans,sl3ReviewTransmitted);
		sl3ImageTypeHashTable.put(RevTestRefl,sl3ReviewReflected);
		sl3ImageTypeHashTable.put(InspRefTransProc,inspRefTransProc);
		sl3ImageTypeHashTable.put(InspRefReflProc,inspRefReflProc);

		Log.out(1, "initializeSL3ImageTypeHashTable - Size" + imageTypeHashTable.getHashTableSize());
	}

	/*
	 * Initialize it with 3XX compatible Image Types
	 */

	 public void initialize3XXImageTypeHashTable() throws Exception
	{
		// The 3XX table of five names, with codes 23, 24, 27, 28 and 31.
		imageTypeHashTable.put(TEST_TRANSMITTED, testTransmitted);
		imageTypeHashTable.put(TEST_REFLECTED, testReflected);
		imageTypeHashTable.put(REFERENCE_TRANSMITTED,referenceTransmitted);
		imageTypeHashTable.put(REFERENCE_REFLECTED,referenceReflected);
		imageTypeHashTable.put(DEFECT_BITMAP,defectBitmap);
		Log.out(1, "initialize3XXImageTypeHashTable - Size" + imageTypeHashTable.getHashTableSize());
	}

	/**************************************************************
	 * Implementaion for direct  SLX, KLA-5XX DB Access
	 * Read the defect images for a perticular surface and for all
	 * the defects in that surface. Create the TIFF file.
	 **************************************************************
	 */
	 public void createTiffFilesFromDBForSLXAnd5XX(Connection connection,
												   Int numOfAlignmentImages,
												   short mcType) throws Exception
	{

		// The license is checked first because it decides between two setups: the all-types table
		// with the ...All... blob reader, or a machine table with the filtering blob reader.
		if(checkKLARFImageLicense())
		{
		    	Log.out(1,"checkKLARFImageLicense    true");
				allImagesFlag = true;
		}
		else
		{
				Log.out(1,"checkKLARFImageLicense    false");
		}
		// With the license, every name is tabled whatever the mcType.
		if (allImagesFlag)
		{
		  initializeAllSLFAnd5XXImageTypeHashTable();
		}
		else
		{
		 	// Pick the image type table by machine type: 7 -> 6XX, 5 -> 5XX, otherwise SLF

			if (mcType == 7) initialize6XXImageTypeHashTable();
			else if (mcType == 5) initialize5XXImageTypeHashTable();
			else
		 	{
		 		initializeSLFImageTypeHashTable();
    			Log.out(1,"InspectionReport.SLX = 4");
		 	}
		}

		initializeSL3ImageTypeHashTable();

		// Resolves irID and the defect-list counts for this FM id. Alignment images are then read
		// before any defect, so they take the lowest image numbers and their file names come first
		// in tiffFileNamesVector.
		findDefectsPerSurface(connection,fmID);
		// Read the alignment images
		readSLXAnd5XXAlignImageDataFromBlob(connection, numOfAlignmentImages);

		int surface = 0;
		// Counts the defects on all earlier surfaces. It is passed as the readers' 'surface'
		// argument and added to each defect id to form the database defect number. For example,
		// with surfaces holding 3 and 2 defects, defect 1 of the second surface is queried as
		// number 4.
		int totalDefNumForPrvSurface = 0;
		Vector defectsPerSurfaceVector = new Vector();

	// One exception ends the loop for all remaining surfaces. It is logged and passed on to the
	// caller.
	try {
		for(;surface<defectVector.size(); surface++)
		{
			// Each element must be an IntegerAndVectorContainer, or the cast throws and ends the
			// loop.
			IntegerAndVectorContainer defectsPerSurface =(IntegerAndVectorContainer)defectVector.elementAt(surface);
			defectsPerSurfaceVector = defectsPerSurface.getNewVector();
			if(defectsPerSurfaceVector.size() > 0)
				Log.out(1, "Defects in this Surface " + surface + " are" + defectsPerSurfaceVector.size() );
			Defect defect;
			// Fallback record for this surface. If a reader returned null, the previous defect's
			// vector (or this empty one, for the first defect) would be stored again, so
			// rffImageInfoVector keeps one entry per defect.
			Vector imageInfo = new Vector();
			for(int defNum = 0; defNum < defectsPerSurfaceVector.size(); defNum++)
			{
				 defect = (Defect) defectsPerSurfaceVector.elementAt(defNum);
				 Vector tempImageInfo;
				 // The All blob reader keeps every image of the defect, while the other keeps only
				 // the names found in imageTypeVector.
				 if (allImagesFlag)
				 {
				 	tempImageInfo  = readSLXAnd5XXAllImageDataFromBlob(connection, defect,totalDefNumForPrvSurface);
				 }
				 else
				 {
				   tempImageInfo  = readSLXAnd5XXImageDataFromBlob(connection, defect,totalDefNumForPrvSurface);
				 }
				 if (tempImageInfo !=null)
				 {
			 			imageInfo = tempImageInfo;
				 }
				 rffImageInfoVector.addElement(imageInfo);
			}

			// Advanced after the whole surface, so the next surface's defect numbers continue from
			// here.
			totalDefNumForPrvSurface = (totalDefNumForPrvSurface + defectsPerSurfaceVector.size());
		 }
		} catch (Exception excep){
			// Files and records produced before the failure remain in tiffFileNamesVector and
			// rffImageInfoVector.
			ErrLog.out(excep);
			throw excep;
		}

	}

	/**
	 * Implementaion for SLX, KLA-5XX IR Access
	 * Read the defect images for a perticular surface and for all
	 * the defects in that surface. Create the TIFF file.
	 **************************************************************
	 */
	 public void createTiffFilesFromIRForSLXAnd5XX(Int numOfAlignmentImages,
													short mcType) throws Exception
	{
			// Set only in the minimum-version branch that installs the SLF table.
			// readSL500ImageDataFromIR then skips its fallback that relabels the first image.
			boolean slfIRType = false;


		if (checkKLARFImageLicense())
		{
		    Log.out(1,"checkKLARFImageLicense    true");
			allImagesFlag = true;
		}
		else
		{
			Log.out(1,"checkKLARFImageLicense    false");
		}


        // di600HQLicense is set only here and, like allImagesFlag, is never reset.
        if(checkX_LINK_DI_600HQLicense())
		{
			di600HQLicense = true;
	  	}

		// Must come before everything below, because slxIR supplies the version, the recipe's
		// inspection areas and the defect lists.
		intializeSLXInspection();
		// Replaces the initial 7. All later table and reader choices branch on this value.
		irVersion = slxIR.getIRVersion();

	    InspectionArea[] tempInspAreaList = slxIR.getRecipe().getInspectionAreaArray();
	    // Records, for each inspection area index, whether its type lies in 2..9 inclusive. For
	    // example, type 5 gives true and type 10 gives false. The readers look up each defect's
	    // area in this helper.
	    for(int i= 0;i<tempInspAreaList.length;i++)
	    {
	      InspectionArea ia = tempInspAreaList[i];
	      boolean slInspType = false;
	      if((ia.getInspTypeForIA()>=2) && (ia.getInspTypeForIA()<=9))
	      {
			  slInspType = true;
		  }
	      inspAreaInspTypeHelper.put(i,slInspType);
	    }

		if (allImagesFlag)
		{

    		// Reports below version 100 use the SL3 position table for the selection and the SL3
    		// code table for the records. Newer ones map names through ImageType values and record
    		// codes from the all-types table.
    		if (irVersion < 100)
    		{
 			  	initializeSL3ImageTypeHashTable();
              	mapSelctedSL3ImageTypes();
				initializeSL3ImageTypeHT();
			}
			else
			{
                initializeSL3ImageTypeHashTable();
  			  	initializeAllSLFAnd5XXImageTypeHashTable();
              	mapSelctedSLXImageTypes();

			}
		}
		else
		{

		// For mcType 5 or 7, the report's minimum version picks the table: above 206 and below 600
		// gives 5XX, 206 or less gives SLF, and 600 or more gives 6XX. For example, 300 selects
		// 5XX, 150 selects SLF and 650 selects 6XX.
		if ((mcType == 5) ||
		    (mcType == 7))
		{

			// Check for min version
			if ((slxIR.getMinVersion() > 206) && (slxIR.getMinVersion() < 600))
			{
				initializeSL3ImageTypeHashTable();
				initialize5XXImageTypeHashTable();
				mapSelctedSLXImageTypes();
			}
		   	else if (slxIR.getMinVersion() < 600)
			{
					initializeSL3ImageTypeHashTable();
	 				initializeSLFImageTypeHashTable();
	  			    String tempStr ="";
				 	// Replaces the first selected "InspTestTransProc" (trimmed, any case) by
				 	// appending "InspTestTrans". The break stops after that one change, so
				 	// removing an element cannot shift an unvisited name under the index. This
				 	// edits the vector the caller passed in.
				 	for(int imgType = 0; imgType<imageTypeVector.size(); imgType++)
				 	{
						tempStr = (String)imageTypeVector.elementAt(imgType);
						tempStr = tempStr.trim();
					 	if (tempStr.equalsIgnoreCase(InspTestTransProc))
					 	{
						   imageTypeVector.remove(imgType);
		                   imageTypeVector.addElement(InspTestTrans);
					       break;
					    }
					}
  	           slfIRType = true;
			   // The mapping runs after the swap, so it covers "InspTestTrans" instead of the Proc
			   // name.
			   mapSelctedSLXImageTypes();
			}
			else
			{
  			  	initializeSL3ImageTypeHashTable();
				initialize6XXImageTypeHashTable();
			  	mapSelctedSLXImageTypes();
			}

		}

			// Runs regardless of mcType. Versions 101 to 206 add the SLF names, so with mcType 5
			// or 7 the table can end up holding both sets, and the mapping is built again.
			if ((irVersion > 100) && (irVersion <= 206))
			{
 				initializeSL3ImageTypeHashTable();
 				initializeSLFImageTypeHashTable();
               	mapSelctedSLXImageTypes();
			}

			// Versions up to 9 map names to SL3 positions for the bit test. They also fill the SL3
			// code table that updateImageInfo reads for such reports.
			if(irVersion <= 9)
			{
            	initializeSL3ImageTypeHashTable();
            	mapSelctedSL3ImageTypes();
				initializeSL3ImageTypeHT();
			}
		}
        // A missing property yields the fallback "Value", which is not "TRUE". The plate image is
        // therefore written only when the property is explicitly true, in any letter case.
        String storePlateImage = LogInfo.props.getProperty("SLXInspection.storePlateImage", "Value");
		 storePlateImage = storePlateImage.trim();
	   	 if (storePlateImage.equalsIgnoreCase("TRUE"))
	     {
	  		// Read before the alignment images, so the plate image takes the next image number and
	  		// its file is listed first.
	  		readSLXAnd5XXPlateImageDataFromIR();
	     }

		// Read the alignment images
		readSLXAnd5XXAlignImageDataFromIR(numOfAlignmentImages);

		int surface = 0;
		int totalDefNumForPrvSurface = 0;
		Vector defectsPerSurfaceVector = new Vector();

	try {
		for(;surface<defectVector.size(); surface++)
		{
			IntegerAndVectorContainer defectsPerSurface =(IntegerAndVectorContainer)defectVector.elementAt(surface);
			defectsPerSurfaceVector = defectsPerSurface.getNewVector();
			if(defectsPerSurfaceVector.size() > 0)
				Log.out(1, "Defects in this Surface " + surface + " are" + defectsPerSurfaceVector.size() );
			Defect defect;
			Vector imageInfo = new Vector();
			for(int defNum = 0; defNum < defectsPerSurfaceVector.size(); defNum++)
			{
			 	defect = (Defect) defectsPerSurfaceVector.elementAt(defNum);
			  	Vector tempImageInfo=null;
				// With all images, the version picks the reader: up to 9 uses SL3, 101 to 239 the
				// generic All reader, 240 to 659 readAllSL500ImageDataFromIR, and 660 and up the
				// Teron reader. Versions 10 to 100 match no branch and leave tempImageInfo null.
				if (allImagesFlag)
				{
				    if(irVersion <= 9)
					{
						// Report readers receive the surface index, not a running total, because
						// it selects the DefectList inside the report.
						tempImageInfo = readSL3ImageDataFromIR(defect,surface);
					}
					 if((irVersion > 100)&&(irVersion < 240))
					{
						tempImageInfo = readSLXAnd5XXAllImageDataFromIR(defect,surface);
				  	}
					if ((irVersion >= 240))
					{
						if (irVersion < 660)
						{
							tempImageInfo = readAllSL500ImageDataFromIR(defect,surface);
						}
						else
						{
								tempImageInfo = readAllTeronImageDataFromIR(defect,surface);
						}

				    }

				}
				else
		   	  	{
						// For selected images: up to 9 uses SL3, 101 to 239
						// readSLXAnd5XXImageDataFromIR, 240 to 599 readSL500ImageDataFromIR, 600
						// to 659 the SL500 protection reader, and 660 and up the Teron protection
						// reader.
						if(irVersion <= 9)
						{
						    tempImageInfo = readSL3ImageDataFromIR(defect,surface);
						}
					    if((irVersion > 100)  && (irVersion < 240))
					    {
	 						tempImageInfo = readSLXAnd5XXImageDataFromIR(defect,surface);
					    }

						if((irVersion>= 240)  && (irVersion < 600) )
						{
						 	tempImageInfo = readSL500ImageDataFromIR(defect,surface,slfIRType);
						}

						if (irVersion >= 600)
						{
                            if (irVersion >= 660)
                            {
								tempImageInfo = readSLTeronImageDataFromIRImageProtection(defect,surface, slfIRType);
                            }
							else
							{
							   tempImageInfo = readSL500ImageDataFromIRImageProtection(defect,surface, slfIRType);
							}
						}
				}
				// A null result from an unmatched version falls back to the previous vector,
				// keeping one entry per defect.
				if (tempImageInfo !=null)
				{
			 			imageInfo = tempImageInfo;
				}
				rffImageInfoVector.addElement(imageInfo);
			}

			totalDefNumForPrvSurface = (totalDefNumForPrvSurface + defectsPerSurfaceVector.size());
		 }
		} catch (Exception excep){
			ErrLog.out(excep);
			throw excep;
		}

	}

  /****************************************************************************
   * Read The defect image data and store them in defectImage object
   ***************************************************************************/
	 public Vector readSLXAnd5XXImageDataFromBlob(Connection connection,
									  		Defect defect,
                                      		int surface) throws Exception
	{
		ResultSet resultSetForImageBlob 	= null ;
		ResultSet resultSetDefectImageData  = null;
		Statement stmt  					= null;
        Blob blob 							= null;
        InputStream inputStream 			= null;
        Vector defectImageInfo				= new Vector();
		Vector imagesPerDefectVector		= new Vector();
		// The database defect number is the defect's id plus the running count of earlier
		// surfaces, which arrives in the 'surface' parameter.
		int defectID = defect.getId();
		defectID = (surface + defectID);

		// The first query yields this defect's concatenated image blob and its auto category.
		String query1 = "SELECT SL3_AUTO_CATEGORY_INT,  SL3_DEFECT_IMAGES FROM T_SL3_DEFECT WHERE FM_ID =" +
						fmID +
						" AND SL3_DEFECT_NUMBER =" + defectID;



		try
		{

			int sl3AutoCategoryInt = 0;
		    boolean sl3ImgType = false;

			stmt = connection.createStatement();
			resultSetForImageBlob = stmt.executeQuery(query1);
			// Only the first row is used. With no row the blob stays null, nothing is read and an
			// empty vector is returned.
			if(resultSetForImageBlob.next())
			{
        	  blob = resultSetForImageBlob.getBlob("SL3_DEFECT_IMAGES");
			  sl3AutoCategoryInt = resultSetForImageBlob.getInt("SL3_AUTO_CATEGORY_INT");

	   		}

			// Image rows are ordered by offset, and each image is read straight after the previous
			// one from the start of the blob stream. The blob must therefore hold the images back
			// to back in that order.
			String query2 = "SELECT SL3_DEFECT_IMAGE_TYPE, SL3_DEFECT_IMAGE_WIDTH, SL3_DEFECT_IMAGE_HEIGHT, SL3_DEFECT_IMAGE_OFFSET  FROM T_SL3_DEFECT_IMAGE" +
					" WHERE SL3_DEFECT_NUMBER = " + defectID +
					"AND FM_ID =" + fmID +
					" ORDER BY SL3_DEFECT_IMAGE_OFFSET ASC ";
					int length = 0;
					// The blob may be null or empty
					if (blob != null)
					{
				    	// The length is narrowed to int and only compared with zero.
				    	length = (int) blob.length();
					}
					if ((blob != null) && (length !=0))
				{
					// Running a second query on the same Statement closes resultSetForImageBlob
					// under JDBC rules; the Blob was taken from it before this.
					resultSetDefectImageData = stmt.executeQuery(query2);
					int width = 0, height = 0;

					// A category of 15 or below switches on the SL3 name check and sets the flag
					// on every KlarfDefectImage of this defect. For example, 12 gives true and 20
					// gives false.
					if(sl3AutoCategoryInt <=15)
							sl3ImgType = true;

						{
							boolean imageTypeFound = false;
							inputStream = blob.getBinaryStream();
							BufferedInputStream bis = new BufferedInputStream(inputStream);
							while(resultSetDefectImageData.next())
							{
								// Width and height count pixels at one byte each.
								width     = resultSetDefectImageData.getInt("SL3_DEFECT_IMAGE_WIDTH");
								height    = resultSetDefectImageData.getInt("SL3_DEFECT_IMAGE_HEIGHT");
								int NewOrigIdx = 0;
								int NewRasterIdx = 0;
								byte[] rasterImageData;
								byte[] imageData;
								resultSetDefectImageData.getInt("SL3_DEFECT_IMAGE_OFFSET");
								// Images are read one after another from the blob stream
								imageData = new byte[ width * height];

								String imageType;
								imageType = resultSetDefectImageData.getString("SL3_DEFECT_IMAGE_TYPE");
								// Rows of odd width carry one padding byte
								if (width % 2 >0)
								{
             						 // Odd-width rows are stored with one extra byte. For width 5
             						 // and height 3, 18 bytes are read and the copy takes raster
             						 // bytes 0-4, 6-10 and 12-16, skipping 5, 11 and 17.
             						 int rasterWidth = (width +1);
								     rasterImageData = new byte[ rasterWidth * height];
				                     // readNBytes blocks until the buffer is full or the stream
				                     // ends. If the blob is short, the remaining bytes stay zero.
				                     bis.readNBytes(rasterImageData, 0, rasterImageData.length);
									// Now Adjust it for the actual pixel counts
                                    for (int i =0; i < height; i ++)
                                    {
                                         for (int j=0; j < width; j++)
                                         {
                                            imageData[NewOrigIdx++] = rasterImageData[NewRasterIdx++];
                                         }
                                         NewRasterIdx++;
                                    }
								}
								else
                                {
									// Even widths carry no padding, so the stream fills the buffer
									// directly.
									bis.readNBytes(imageData, 0, imageData.length);
								}
								// The filter runs after the read so that unselected images are
								// still consumed. Otherwise the stream would not sit at the start
								// of the next image.
								if(sl3ImgType)
								{
									imageTypeFound = findSL3ImageType(imageType);
								}
								else
								{
									imageTypeFound = findImageType(imageType);
								}
								if (imageTypeFound)
								{
									// The surface argument is fixed at 1 on this path, and
									// defectID is the combined number computed above.
									KlarfDefectImage defectImage1 = new KlarfDefectImage(defectID,
                                                                            1,
                                                                            width,
																			height,
																			imageType,
																			imageData,
																			sl3ImgType);
									imagesPerDefectVector.addElement(defectImage1);
								}
							}

					}

					// Runs only for a non-empty blob. If nothing was selected, an empty list is
					// still handed to the creator.
					KlarfTiffFileCreator klarfTiffFileCreator = new KlarfTiffFileCreator();
					klarfTiffFileCreator.createTiffFilesFromImageVector(imagesPerDefectVector,defectID,tiffFileNamesVector,dirPath);
					// With no report loaded, updateImageInfo uses imageTypeHashTable, so every
					// name that passes the filter needs an entry there.
					updateImageInfo(imagesPerDefectVector,defectImageInfo);
				}
		}finally{
			// Each close is guarded, because a failure can occur before a resource was created.
			// The stream is closed first and the statement last.
			if(inputStream != null) inputStream.close();
			if(resultSetForImageBlob != null) resultSetForImageBlob.close();
			if(resultSetDefectImageData != null) resultSetDefectImageData.close();
			if(stmt != null) stmt.close();
        }

        return defectImageInfo;
 	}


 /****************************************************************************
  * Read The defect image data and store them in defectImage object
  ***************************************************************************/
 public Vector readSLXAnd5XXImageDataFromIR(Defect defect,
									   	    int surface) throws Exception
 {

  Vector defectImageInfo				= new Vector();
  Vector imagesPerDefectVector			= new Vector();
  int defectID = defect.getId();
  // 'surface' indexes the report's defect lists directly.
  Vector defectVector = ((DefectList) slxIR.getDefectListVector().elementAt(surface)).getDefectVector();
  // Defect ids are 1-based positions in that list, so id 1 is element 0.
  SLXDefect slxDefect = (SLXDefect) defectVector.elementAt(defectID-1);

  // True when the defect's inspection area had type 2..9.
  boolean slIType = inspAreaInspTypeHelper.isStarLightInspection(slxDefect.getIAIndex());
  Vector imgVector  = new Vector();
  if (slxDefect.getImageVector().size() > 0)
  {
	imgVector = slxDefect.getImageVector();
  	for(int imgType = 0; imgType < imageTypeVector.size(); imgType++)
	{
  		int i = -1;
  		// The mapped number is used as the image's position in the defect's image vector. This
  		// reader therefore expects images stored at positions equal to their mapped values.
  		i = selectedSLXImageTypesVector.get((String)imageTypeVector.elementAt(imgType));

		if (i < imgVector.size())
  		{
		   	Image defImg = (Image) imgVector.elementAt(i);
		   	// Accepts only one byte per pixel: width times height must equal the byte count, so 64
		   	// by 64 needs 4096 bytes.
		   	if  ((defImg.getWidth()>0) && (defImg.getHeight()>0 ) &&
			 	(defImg.getWidth() * defImg.getHeight() == defImg.getImageData().length))
		   	{
			   KlarfDefectImage defectImage1 = new KlarfDefectImage(defectID,
																	surface, defImg.getWidth(),
													   				defImg.getHeight(),
																	(String)imageTypeVector.elementAt(imgType),
																	defImg.getImageData(),
																	slIType);

			   imagesPerDefectVector.addElement(defectImage1);
	   		}
		}
	}
  }

  // A fresh creator is made for each defect. The shared iterator and file-name vector carry state
  // across calls.
  KlarfTiffFileCreator klarfTiffFileCreator = new KlarfTiffFileCreator();
 	klarfTiffFileCreator.setImageIterator(iterator);
  klarfTiffFileCreator.createTiffFilesFromImageVector(imagesPerDefectVector,defectID,tiffFileNamesVector,dirPath);
  updateImageInfo(imagesPerDefectVector,defectImageInfo);

  return defectImageInfo;
 }

 /****************************************************************************
 * Read The defect image data and store them in defectImage object
 ***************************************************************************/
 public Vector readSL500ImageDataFromIR(Defect defect,
									   	int surface,
									   	boolean slfIRType) throws Exception
 {

	Vector defectImageInfo				= new Vector();
	Vector imagesPerDefectVector		= new Vector();
	int defectID = defect.getId();

	Vector defectVector = ((DefectList) slxIR.getDefectListVector().elementAt(surface)).getDefectVector();
	SLXDefect slxDefect = (SLXDefect) defectVector.elementAt(defectID-1);

	boolean slIType = inspAreaInspTypeHelper.isStarLightInspection(slxDefect.getIAIndex());

	 Vector imgVector  		= new Vector();
    if (slxDefect.getImageVector().size() > 0)
	{
		imgVector = slxDefect.getImageVector();

		// Parallel to imgVector: element k holds the type id of image k.
		Vector imageTypeIDVector = null;
	    imageTypeIDVector 	= slxDefect.getImageTypeIDVector();

	 	Image defImg;
	 	boolean inspUnProc = true;
	 	int inspTestProc = 0;

	    // Looks for a selected name mapped to 29 and stops at the first one. If there is none,
	    // inspTestProc ends up holding the last name's value.
	    for(int imgType1 = 0; imgType1 < imageTypeVector.size(); imgType1++)
		{
	   		inspTestProc = selectedSLXImageTypesVector.get((String)imageTypeVector.elementAt(imgType1));
	   		if (inspTestProc == 29)
			{
			   break;
		    }
		}

		if (inspTestProc == 29)
		{
		 	// Emits the first image with id 29 that has positive size and one byte per pixel,
		 	// labelled "InspTestTransProc". inspUnProc records that it was found.
		 	for (int k =0;k<imageTypeIDVector.size(); k++)
			{
			 	Integer inspUPInteger = (Integer) imageTypeIDVector.elementAt(k);
		 	 	if  (inspTestProc == inspUPInteger.intValue())
				{
				 	defImg = (Image) imgVector.elementAt(k);
				 	if ((defImg.getWidth()>0) && (defImg.getHeight()>0) &&
					  (defImg.getWidth() * defImg.getHeight() == defImg.getImageData().length))
					{
				  	   KlarfDefectImage defectImage1 = new KlarfDefectImage(defectID,
																			surface,
																			defImg.getWidth(),
																			defImg.getHeight(),
																			"InspTestTransProc",
																			defImg.getImageData(),
																			slIType);
				 		imagesPerDefectVector.addElement(defectImage1);
					   	inspUnProc = false;
					   	break;
				 	}
			 	}
		  	}
	    }

	  	// If no id-29 image was emitted and the report is not SLF-type, an id-0 image at position
	  	// 0 is relabelled "InspTestTransProc". This also happens when no selected name maps to 29,
	  	// since inspUnProc then stays true. It needs imageTypeIDVector to be non-empty and checks
	  	// only positive size.
	  	if ((slfIRType==false) && (inspUnProc == true))
	 	{
		 // We have to convert it now to inspTestProc
		 	Integer inspUPInteger = (Integer) imageTypeIDVector.elementAt(0);
		 	if (inspUPInteger.intValue() ==  0)
			{
				defImg = (Image) imgVector.elementAt(0);
				if ((defImg.getWidth()>0) && (defImg.getHeight()>0))
				{
			  	  	KlarfDefectImage defectImage1 = new KlarfDefectImage(defectID,
																		 surface,
																		 defImg.getWidth(),
																		 defImg.getHeight(),
																		 "InspTestTransProc",
																		 defImg.getImageData(),
																	  	 slIType);
			   imagesPerDefectVector.addElement(defectImage1);
				}
         	}
		}

		// For each other selected name, finds the first position whose id equals the mapped value,
		// skipping 29 because that case was handled above. For example, a mapped value 7 with ids
		// [0, 29, 7] resolves i to position 2.
		for(int imgType = 0; imgType < imageTypeVector.size(); imgType++)
		{
   			int i = -1;
   			i = selectedSLXImageTypesVector.get((String)imageTypeVector.elementAt(imgType));
			boolean found = false;
	    	for (int j =0; j<imageTypeIDVector.size(); j++)
	 		{
			   Integer tempInteger = (Integer)imageTypeIDVector.elementAt(j);
    		   // i first holds the looked-up value and is then replaced by the found position.
    		   if ((i == tempInteger.intValue()) && (i != 29))
				{
					i = j;
		 			found = true;
		 			break;
				}
			}
   			if (found)
   			{
		   		defImg = (Image) imgVector.elementAt(i);
		   		// Only positive size is required here, not one byte per pixel.
		   		if  ((defImg.getWidth()>0) && (defImg.getHeight()>0))
		   		{
						KlarfDefectImage defectImage1 = new KlarfDefectImage(defectID,
																			surface,
																			defImg.getWidth(),
															   				defImg.getHeight(),
																			(String)imageTypeVector.elementAt(imgType),
																			defImg.getImageData(),
																			slIType);

		   	    		imagesPerDefectVector.addElement(defectImage1);
		   		}
	    		found = false;
			}
		}
 	}
    KlarfTiffFileCreator klarfTiffFileCreator = new KlarfTiffFileCreator();
	klarfTiffFileCreator.setImageIterator(iterator);
	klarfTiffFileCreator.createTiffFilesFromImageVector(imagesPerDefectVector,defectID,tiffFileNamesVector,dirPath);
	updateImageInfo(imagesPerDefectVector,defectImageInfo);

	return defectImageInfo;
 }


 /****************************************************************************
  * Read The defect image data and store them in defectImage object
  ***************************************************************************/
 public Vector readSLTeronImageDataFromIRImageProtection(Defect defect,
									   	int surface,
									   	boolean slfIRType) throws Exception
 {

  Vector defectImageInfo				= new Vector();
  Vector imagesPerDefectVector			= new Vector();
  int defectID = defect.getId();
  Vector defectvector = ((DefectList) slxIR.getDefectListVector().elementAt(surface)).getDefectVector();
  SLXDefect slxDefect = (SLXDefect) defectvector.elementAt(defectID-1);

  boolean slIType = inspAreaInspTypeHelper.isStarLightInspection(slxDefect.getIAIndex());

  Vector imgVector  = new Vector();
  if (slxDefect.getImageVector().size() > 0)
  {
	imgVector = slxDefect.getImageVector();
  	Image defImg = null;
	boolean found = false;
    byte [] inspTestTransProc = null;
    byte [] inspTestReflProc = null;

	// Keeps copies of the images with fe type 29 and 30; if a type repeats, the later image wins.
	// The protection routines write into the arrays they are given, so these copies supply the
	// test pixels as they were before protection for the reference adjustment.
	for (int j =0; j<imgVector.size(); j++)
 	{
 		defImg  = (Image) imgVector.elementAt(j);

		if (29 == defImg.getFeType())
		{
		    inspTestTransProc = new byte [defImg.getImageData().length];
			System.arraycopy(defImg.getImageData(),0,inspTestTransProc,0,defImg.getImageData().length);
		}
    	if (30 == defImg.getFeType())
        {
	   	 	inspTestReflProc = new byte [defImg.getImageData().length];
	   	 	System.arraycopy(defImg.getImageData(),0,inspTestReflProc,0,defImg.getImageData().length);
		}

  	}

  	// Selected names are matched against each image's own fe type, and the first match is taken.
  	for(int imgType = 0; imgType < imageTypeVector.size(); imgType++)
	{
  		int i = -1;
  		i = selectedSLXImageTypesVector.get((String)imageTypeVector.elementAt(imgType));
		found = false;
	    for (int j =0; j<imgVector.size(); j++)
	 	{
		 	defImg  = (Image) imgVector.elementAt(j);
	     	if (i == defImg.getFeType())
		 	{
	 			found = true;
		 		break;
			}
		}

   		if (found)
   		{
		  	// With the license the image is added unchanged, with no size check.
		  	if (di600HQLicense)
			{
		 	  	KlarfDefectImage defectImage1 = new KlarfDefectImage(defectID,
																	 surface,
																     defImg.getWidth(),
																     defImg.getHeight(),
																     (String)imageTypeVector.elementAt(imgType),
																     defImg.getImageData(),
																   	 slIType);

				imagesPerDefectVector.addElement(defectImage1);
				found = false;
			}
		  	else
			{
		    	// Without the license, images need positive width and height, and the pixels of
		    	// selected test and reference types are changed before the image is added.
		    	if  ((defImg.getWidth()>0) && (defImg.getHeight()>0))
		    	{
			 		// These four test-type names lose the low three bits of every pixel.
			 		if ((((String)imageTypeVector.elementAt(imgType)).equalsIgnoreCase("InspTestTransProc"))
					  ||(((String)imageTypeVector.elementAt(imgType)).equalsIgnoreCase("InspTestReflProc"))
					  ||(((String)imageTypeVector.elementAt(imgType)).equalsIgnoreCase("RevTestTrans"))
					  ||(((String)imageTypeVector.elementAt(imgType)).equalsIgnoreCase("RevTestRefl")))
						applyImageProtectionTestImage(defImg.getImageData());

			 		// Reference images are adjusted against the matching test copy: Trans uses the
			 		// type-29 copy and Refl the type-30 copy. If no such copy exists, the routine
			 		// receives null and leaves the pixels as they are.
			 		if (((String)imageTypeVector.elementAt(imgType)).equalsIgnoreCase("InspRefTransProc"))
						applyImageProtectionReferenceImage(defImg.getImageData(),inspTestTransProc);

			 		if (((String)imageTypeVector.elementAt(imgType)).equalsIgnoreCase("InspRefReflProc"))
						applyImageProtectionReferenceImage(defImg.getImageData(),inspTestReflProc);

					KlarfDefectImage defectImage1 = new KlarfDefectImage(defectID,
																		 surface,defImg.getWidth(),
															   			 defImg.getHeight(),
																		 (String)imageTypeVector.elementAt(imgType),
																		 defImg.getImageData(),
																		 slIType);

				    imagesPerDefectVector.addElement(defectImage1);
				}
			   found = false;
			}
		}
	}
  }

 	// Also add every image of type 200 and above, except the excluded types,
  	// regardless of the selected image types
  	for (int j =0; j<imgVector.size(); j++)
 	{

 		Image defImg  = (Image) imgVector.elementAt(j);

        int feType = defImg.getFeType();

	    if ((feType != inspDiffTrans) &&
            (feType != inspDiffRefl) &&
		  (feType != inspRefTransAligned) &&
		  (feType != inspRefReflAligned) &&
		  (feType != 226) &&
		  (feType != 227) &&
		  (feType != 228)   && (feType>=200))
		{


           	 // These images keep their own name and get a type id from ImageType.getImageId. They
           	 // skip the size check and the protection. A selected type at or above 200 is added a
           	 // second time here.
           	 KlarfDefectImage defectImage1 = new KlarfDefectImage(defectID, surface,
                                 		   defImg.getWidth(), defImg.getHeight(), defImg.getName(),
                                 		   defImg.getImageData(), slIType);

           		defectImage1.setImageTypeId(imageType.getImageId(defImg.getName()));
           		imagesPerDefectVector.addElement(defectImage1);
		}

	}

	KlarfTiffFileCreator klarfTiffFileCreator = new KlarfTiffFileCreator();
	klarfTiffFileCreator.setImageIterator(iterator);
	klarfTiffFileCreator.createTiffFilesFromImageVector(imagesPerDefectVector,defectID,tiffFileNamesVector,dirPath);
	updateImageInfo(imagesPerDefectVector,defectImageInfo);

	return defectImageInfo;
 }


 /****************************************************************************
  * Read The defect image data and store them in defectImage object
  ***************************************************************************/
 public Vector readSL500ImageDataFromIRImageProtection(Defect defect,
                                       int surface,
                                       boolean slfIRType) throws Exception
 {

	Vector defectImageInfo				= new Vector();
	Vector imagesPerDefectVector		= new Vector();
	int defectID = defect.getId();
	Vector defectvector = ((DefectList) slxIR.getDefectListVector().elementAt(surface)).getDefectVector();
	SLXDefect slxDefect = (SLXDefect) defectvector.elementAt(defectID-1);

	boolean slIType = inspAreaInspTypeHelper.isStarLightInspection(slxDefect.getIAIndex());

 	Vector imgVector  	= new Vector();
	if (slxDefect.getImageVector().size() > 0)
	{
		imgVector = slxDefect.getImageVector();
		Vector imageTypeIDVector 	= null;
		imageTypeIDVector 	= slxDefect.getImageTypeIDVector();
		boolean found = false;
		byte [] inspTestTransProc = null;
        byte [] inspTestReflProc = null;

	 	Integer tmpInteger = null;
		// Makes the same two copies as the Teron reader, but reads the type from the parallel id
		// vector instead of the image.
		for (int j =0; j<imageTypeIDVector.size(); j++){
		 	tmpInteger = (Integer) imageTypeIDVector.elementAt(j);

		 	if (29 == tmpInteger.intValue()) {
			    Image defImg = (Image) imgVector.elementAt(j);
		    	inspTestTransProc = new byte [defImg.getImageData().length];
			    System.arraycopy(defImg.getImageData(),0,inspTestTransProc,0,defImg.getImageData().length);
			}
			if (30 == tmpInteger.intValue()) {
			    Image defImg = (Image) imgVector.elementAt(j);
				inspTestReflProc = new byte [defImg.getImageData().length];
				System.arraycopy(defImg.getImageData(),0,inspTestReflProc,0,defImg.getImageData().length);
			}
		}

		for(int imgType = 0; imgType < imageTypeVector.size(); imgType++)
		{
			int i = -1;
			i = selectedSLXImageTypesVector.get((String)imageTypeVector.elementAt(imgType));
			found = false;
		 	for (int j =0; j<imageTypeIDVector.size(); j++){
		 	 	Integer tempInteger = (Integer) imageTypeIDVector.elementAt(j);
		  		// Looks up the position through the id vector, then replaces i with that position
		  		// j.
		  		if (i == tempInteger.intValue()) {
					i = j;
		    		found = true;
		    		break;
				}
		  	}
		  	if (found) {
	    		Image defImg = (Image) imgVector.elementAt(i);
	    		// With the license the image goes in unchanged; without it, the same size check
	    		// and protection as in the Teron reader apply.
	    		if (di600HQLicense) {
	            	KlarfDefectImage defectImage1 =
						new KlarfDefectImage(defectID,surface,defImg.getWidth(),defImg.getHeight(),
						(String)imageTypeVector.elementAt(imgType), defImg.getImageData(),slIType);
					imagesPerDefectVector.addElement(defectImage1);
					found = false;
                } else {
		    		if  ((defImg.getWidth()>0) && (defImg.getHeight()>0))
		    		{
				  	  	if ((((String)imageTypeVector.elementAt(imgType)).equalsIgnoreCase("InspTestTransProc"))
				     				||(((String)imageTypeVector.elementAt(imgType)).equalsIgnoreCase("InspTestReflProc"))
				     				||(((String)imageTypeVector.elementAt(imgType)).equalsIgnoreCase("RevTestTrans"))
				     				||(((String)imageTypeVector.elementAt(imgType)).equalsIgnoreCase("RevTestRefl")))
							applyImageProtectionTestImage(defImg.getImageData());

				  		if (((String)imageTypeVector.elementAt(imgType)).equalsIgnoreCase("InspRefTransProc"))
							applyImageProtectionReferenceImage(defImg.getImageData(), inspTestTransProc);

				  		if (((String)imageTypeVector.elementAt(imgType)).equalsIgnoreCase("InspRefReflProc"))
							applyImageProtectionReferenceImage(defImg.getImageData(), inspTestReflProc);

				 		KlarfDefectImage defectImage1 =
					  		new KlarfDefectImage(defectID,surface,
					  		defImg.getWidth(),defImg.getHeight(),
					  		(String)imageTypeVector.elementAt(imgType),
					  		defImg.getImageData(), slIType);
				  		imagesPerDefectVector.addElement(defectImage1);
					}
					found = false;
				}
			}
		}
	}



	// Unlike the Teron protection reader, there is no extra pass here for type ids of 200 and
	// above.
	KlarfTiffFileCreator klarfTiffFileCreator = new KlarfTiffFileCreator();
	klarfTiffFileCreator.setImageIterator(iterator);
	klarfTiffFileCreator.createTiffFilesFromImageVector(imagesPerDefectVector,defectID,tiffFileNamesVector,dirPath);
	updateImageInfo(imagesPerDefectVector,defectImageInfo);

	return defectImageInfo;
 }

 /****************************************************************************
  * Read all images from KLA-S or KLA-5XX
  ***************************************************************************/
 public Vector readAllSL500ImageDataFromIR(Defect defect,
									   int surface) throws Exception
 {

  Vector defectImageInfo				= new Vector();
  Vector imagesPerDefectVector			= new Vector();

  int defectID = defect.getId();
  Vector defectVector = ((DefectList) slxIR.getDefectListVector().elementAt(surface)).getDefectVector();
  SLXDefect slxDefect = (SLXDefect) defectVector.elementAt(defectID-1);

  boolean slIType = inspAreaInspTypeHelper.isStarLightInspection(slxDefect.getIAIndex());
  // Type id of each image, parallel to the image vector.
  Vector tempImageTypeIDVector = slxDefect.getImageTypeIDVector();
  Vector imgVector  		= new Vector();
  // Display mode of each image, also parallel to the image vector.
  Vector imageMode 	=  slxDefect.getImageMode();
  // One LniImageType serves every image. An image without a description is judged by the state
  // left over from the previous described image.
  LniImageType lniImageType = new LniImageType();

  if (slxDefect.getImageVector().size() > 0)
  {

     imgVector = slxDefect.getImageVector();
  	 int display =-1;
  	 for(int imgType = 0; imgType < imgVector.size(); imgType++)
	 {
	 	// From version 250 the mode vector decides; earlier reports treat every image as mode 0.
	 	// Only mode-0 images are written.
	 	if (irVersion >= 250) {
	     		display = ((Integer) imageMode.elementAt(imgType)).intValue();
	 	} else {
	         	display = 0;
	 	}
	 	if ((imgVector.size() > 0) && (display ==0)) {
		   // Type ids listed in exportThisImage are skipped.
		   if (exportThisImage(((Integer)tempImageTypeIDVector.elementAt(imgType)).intValue())) {
		      Image defImg = (Image) imgVector.elementAt(imgType);
			  if ((defImg.getDescription() !=null) && (!defImg.getDescription().equals(""))) {
		       	 lniImageType.initLniImageType(defImg.getDescription());
		      }
			  if (lniImageType.isLniImageType()) {
			  	  if ((defImg.getDescription() !=null) && (!defImg.getDescription().equals(""))) {
		       	 	lniImageType.initLniImageType(defImg.getDescription());
		       		if  ((defImg.getWidth()>0) && (defImg.getHeight()>0 ) &&
			 	 		(defImg.getWidth() * defImg.getHeight() == defImg.getImageData().length)){
 					   // 8-bit images pass through as they are. 12-bit images carry two bytes per
 					   // pixel and are reduced by convertToByteImage at half the width. For
 					   // example, width 200 and height 10 means 2000 bytes in and 1000 out at
 					   // width 100. Other bit depths are dropped.
 					   if (lniImageType.getBitDepth() == 8) {
			       		 KlarfDefectImage defectImage1 =
					      	new KlarfDefectImage(defectID,surface,
							defImg.getWidth(),defImg.getHeight(),
							lniImageType.getImageTypeName(),defImg.getImageData(),slIType);
					      	imagesPerDefectVector.addElement(defectImage1);
					   } else if (lniImageType.getBitDepth() == 12) {
						  	KlarfDefectImage defectImage1 =
						      new KlarfDefectImage(defectID,surface,
							  defImg.getWidth()/2,defImg.getHeight(),
							  lniImageType.getImageTypeName(),
							  convertToByteImage(defImg.getImageData(), defImg.getWidth(),defImg.getHeight()),
							  slIType);
						  	imagesPerDefectVector.addElement(defectImage1);
					   }
		       		}
			     }
              } else {
              	// Images that are not LNI are named through ImageType.getNameAt of their type id.
              	if  ((defImg.getWidth()>0) && (defImg.getHeight()>0 ) &&
             		 (defImg.getWidth() * defImg.getHeight() == defImg.getImageData().length)){
                 		KlarfDefectImage defectImage1 =
					  		new KlarfDefectImage(defectID,surface,
					  		defImg.getWidth(),defImg.getHeight(),
					  		imageType.getNameAt(((Integer)tempImageTypeIDVector.elementAt(imgType)).intValue()),
							defImg.getImageData(),slIType);
				  		imagesPerDefectVector.addElement(defectImage1);
                 }
              }
		   }
	   }
	 }
  }

  // Images in the separate PIIC vector are added too, regardless of mode or exportThisImage, but
  // only when they carry a description and one byte per stored sample.
  if (slxDefect.isPiicImage()) {
	    imgVector  = slxDefect.getPiicImageVector();
  		int display = 0;
    	String imageName = "";
  		for(int imgType = 0; imgType < imgVector.size(); imgType++) {
 			Image defImg = (Image) imgVector.elementAt(imgType);
			if ((defImg.getDescription() != null) && (!defImg.getDescription().equals(""))) {
		       	lniImageType.initLniImageType(defImg.getDescription());
                if  ((defImg.getWidth()>0) && (defImg.getHeight()>0 ) &&
            	 	 (defImg.getWidth() * defImg.getHeight() == defImg.getImageData().length)) {
                	// Names starting with "InspComp" get the focus offset's string form appended.
                	// The same component at different focus offsets thus gets distinct names,
                	// which updateAllImageInfo then looks up as given.
                	if (lniImageType.getImageTypeName().startsWith("InspComp")) {
                		if (lniImageType.getImageTypeName().equalsIgnoreCase("InspCompTest")) {
                    	}
                    	imageName = lniImageType.getImageTypeName() + lniImageType.getFocusOffset();
                 	} else {
						imageName = lniImageType.getImageTypeName();
                	}
                    if (lniImageType.getBitDepth() == 8) {
                    	KlarfDefectImage defectImage1 =
                    	    new KlarfDefectImage(defectID,surface,
                        	defImg.getWidth(),defImg.getHeight(),
                    		imageName,defImg.getImageData(),slIType);
                    	imagesPerDefectVector.addElement(defectImage1);
                	} else if (lniImageType.getBitDepth() == 12) {
                		KlarfDefectImage defectImage1 =
					  		new KlarfDefectImage(defectID,surface,
					  		defImg.getWidth()/2,defImg.getHeight(),
					  		imageName,
							convertToByteImage(defImg.getImageData(), defImg.getWidth(),defImg.getHeight()),
							slIType);
				  		imagesPerDefectVector.addElement(defectImage1);
				    }
                }
         	}
       }
  }

  KlarfTiffFileCreator klarfTiffFileCreator = new KlarfTiffFileCreator();
  klarfTiffFileCreator.setImageIterator(iterator);
  klarfTiffFileCreator.createTiffFilesFromImageVector(imagesPerDefectVector,defectID,tiffFileNamesVector,dirPath);
  // Type codes come from the all-types table, with the substitution for flagged images.
  updateAllImageInfo(imagesPerDefectVector,defectImageInfo);

  return defectImageInfo;
 }


 /****************************************************************************
  * Read all images from Teron
  ***************************************************************************
  */
 public Vector readAllTeronImageDataFromIR(Defect defect, int surface) throws Exception
 {

  Vector defectImageInfo				= new Vector();
  Vector imagesPerDefectVector			= new Vector();

  int defectID = defect.getId();
  Vector defectVector = ((DefectList) slxIR.getDefectListVector().elementAt(surface)).getDefectVector();
  SLXDefect slxDefect = (SLXDefect) defectVector.elementAt(defectID-1);

  boolean slIType = inspAreaInspTypeHelper.isStarLightInspection(slxDefect.getIAIndex());

  Vector imgVector  		= new Vector();

  LniImageType lniImageType = new LniImageType();
  if (slxDefect.getImageVector().size() > 0)
  {
     imgVector = slxDefect.getImageVector();
  	 int display =-1;
  	 for(int imgType = 0; imgType < imgVector.size(); imgType++) {
         Image defImg = (Image) imgVector.elementAt(imgType);
         // The mode comes from each image itself rather than from a parallel vector.
         display = defImg.getMode();
         if((imgVector.size() > 0) && (display ==0)) {
    		 // The type id is the image's fe type.
    		 if (exportThisImage(defImg.getFeType())) {
    		 	if((defImg.getDescription() != null) && (!defImg.getDescription().equals(""))) {
	       	 		lniImageType.initLniImageType(defImg.getDescription());
          		}
      			if (lniImageType.isLniImageType())
			  	{
			      if ((defImg.getDescription() !=null) && (!defImg.getDescription().equals(""))) {
					lniImageType.initLniImageType(defImg.getDescription());
					if  ((defImg.getWidth()>0) && (defImg.getHeight()>0 ) &&
			 	 		(defImg.getWidth() * defImg.getHeight() == defImg.getImageData().length)) {
						// LNI images keep the image's own name here, not the LNI type name.
						if (lniImageType.getBitDepth() == 8) {
							KlarfDefectImage defectImage1 =
						  	new KlarfDefectImage(defectID,surface,
							defImg.getWidth(),defImg.getHeight(),
							defImg.getName(),defImg.getImageData(),slIType);
						  	imagesPerDefectVector.addElement(defectImage1);
						} else if (lniImageType.getBitDepth() == 12) {
			      			KlarfDefectImage defectImage1 =
						  	new KlarfDefectImage(defectID,surface,
						  	defImg.getWidth()/2,defImg.getHeight(),
						  	defImg.getName(),
						  	convertToByteImage(defImg.getImageData(), defImg.getWidth(),defImg.getHeight()),
						  	slIType);
				      		imagesPerDefectVector.addElement(defectImage1);
						}
					}
              	 }
	      } else {
       		if  ((defImg.getWidth()>0) && (defImg.getHeight()>0 ) &&
			 	  (defImg.getWidth() * defImg.getHeight() == defImg.getImageData().length)) {
                		// Images that are not LNI are named by ImageType.getNameAt of the fe type.
                		KlarfDefectImage defectImage1 =
                    		new KlarfDefectImage(defectID,surface,
                      		defImg.getWidth(),defImg.getHeight(),
                      		imageType.getNameAt(defImg.getFeType()),
							defImg.getImageData(),slIType);
                    		imagesPerDefectVector.addElement(defectImage1);

                        }
                    }
		   }
	  }
  	 }
  }

  // PIIC handling matches readAllSL500ImageDataFromIR, with an extra log line for component
  // images.
  if (slxDefect.isPiicImage()) {
	    imgVector  = slxDefect.getPiicImageVector();
  		int display = 0;
		String imageName = "";
  		for (int imgType = 0; imgType < imgVector.size(); imgType++) {
 			Image defImg = (Image) imgVector.elementAt(imgType);
			if ((defImg.getDescription() != null) && (!defImg.getDescription().equals(""))) {
	        	lniImageType.initLniImageType(defImg.getDescription());
                if  ((defImg.getWidth()>0) && (defImg.getHeight()>0 ) &&
            	 	 (defImg.getWidth() * defImg.getHeight() == defImg.getImageData().length)) {
                	if (lniImageType.getImageTypeName().startsWith("InspComp")) {
                		if (lniImageType.getImageTypeName().equalsIgnoreCase("InspCompTest")) {
                    	}
                    	imageName = lniImageType.getImageTypeName() + lniImageType.getFocusOffset();
                    	Log.out(1,"Description  " + defImg.getDescription() + "Defect ID " + slxDefect.getInvDefectId());
                 	} else {
						imageName = lniImageType.getImageTypeName();
                	}
                    if (lniImageType.getBitDepth() == 8) {
                    	KlarfDefectImage defectImage1 =
                    	    new KlarfDefectImage(defectID,surface,
                        	defImg.getWidth(),defImg.getHeight(),
                    		imageName,defImg.getImageData(),slIType);
                    	imagesPerDefectVector.addElement(defectImage1);
                	} else if (lniImageType.getBitDepth() == 12) {
                		KlarfDefectImage defectImage1 =
					  		new KlarfDefectImage(defectID,surface,
					  		defImg.getWidth()/2,defImg.getHeight(),
					  		imageName,
							convertToByteImage(defImg.getImageData(), defImg.getWidth(),defImg.getHeight()),
							slIType);
				  		imagesPerDefectVector.addElement(defectImage1);
				    }
                }
         	}
       }
 	}

  KlarfTiffFileCreator klarfTiffFileCreator = new KlarfTiffFileCreator();
  klarfTiffFileCreator.setImageIterator(iterator);
  klarfTiffFileCreator.createTiffFilesFromImageVector(imagesPerDefectVector,defectID,tiffFileNamesVector,dirPath);
  updateAllImageInfo(imagesPerDefectVector,defectImageInfo);
  return defectImageInfo;
 }

  public short[]  convertToSixteenBitImage(byte[] byteImage,int width, int height)
  {
    // Joins byte pairs big-endian: the first byte is shifted up by 8 with its sign kept, and the
    // second is added unsigned. For example, 0x01, 0x2C gives 300, and 0xFF, 0x00 gives -256. The
    // output has (width/2)*height entries, so width counts bytes and byteImage must hold
    // width*height of them, an even count.
    short [] shortImageArray = new short[(width/2)*height];
	int k=0;
	byte tempByte1;
	byte tempByte2 = 0;
    for (int i =0; i< byteImage.length; )
	{
	   tempByte1 = byteImage[i++];
	   tempByte2 = byteImage[i++];

	   shortImageArray[k++] = (short)((tempByte1 << 8) | (tempByte2 & 0xFF));
	}

    return shortImageArray;
  }

  /*
   * Convert SL500 Byte Image to Short
   */

  public short[]  convertToEightBitImage(byte[] byteImage,int width, int height)
  {
	short [] shortImageArray = new short[(width/2)*height];
    int k=0;
    byte tempByte1;
    byte tempByte2 = 0;
    for (int i =0; i< byteImage.length; )
    {
		tempByte1 = byteImage[i++];
		tempByte2 = byteImage[i++];
		// Same pairing as convertToSixteenBitImage.
		short test = (short)((tempByte1 << 8) | (tempByte2 & 0xFF));
		// Keeps bits 4 to 11 as a signed byte widened to short. For example, 0x01, 0x2C gives
		// 0x12C and then 18, while 0x0F, 0xFF gives 0xFF and then -1.
		byte test1 =(byte)(test >> 4);
		shortImageArray[k++] =(short) test1;
    }

    return shortImageArray;
  }

  /*
   * Convert a 12 bit SL500 image (two bytes per pixel) to 8 bit bytes
   */
  public byte[]  convertToByteImage(byte[] byteImage,int width, int height) throws Exception
  {
    // Emits one byte per input pair, so byteImage needs width*height bytes with an even width, as
    // the 12-bit callers pass it.
    byte [] shortImageArray = new byte[(width/2)*height];
	int k=0;
	int tempByte1 ;
	int tempByte2 = 0;
    for (int i =0; i< byteImage.length; )
	{
	  tempByte1 = byteImage[i++];
	  // A high byte above 15 is clamped to 15. A negative byte is not clamped, and only its low
	  // nibble survives the mask below; for example, 0x80 becomes 0.
	  if (tempByte1 > 15){
	   	tempByte1 = 15;
	  }
	  tempByte2 = byteImage[i++];
	  // Masks the high byte to 4 bits so that the pair forms a 12-bit value.
	  tempByte1 = tempByte1 & 0xF;
	  tempByte2 = tempByte2 & 0xFF;
	  // Builds the 12-bit value from the two bytes.
	  int test = (tempByte1 << 8) | tempByte2;
	  // Keeps the top 8 of the 12 bits. For example, 0x0A, 0xBC gives 0xABC and then 0xAB; 0x20,
	  // 0x10 is clamped to 0xF10 and gives 0xF1.
	  byte test1 =(byte)(test >> 4);

	  shortImageArray [k++] = test1;
	}

    return shortImageArray;
  }

  /*
   * Returns the value of the "Name=" token, without its first and last character.
   */
  public String getLNIImageTypeString(String imageTypeString) {

		StringTokenizer token = new StringTokenizer(imageTypeString," ");
		int i =0;
      	while(token.hasMoreTokens())
		{
           String str=token.nextToken();
		   if (str.startsWith("Name="))
		   {
			   // substring(6) drops "Name=" and one more character, and the next line drops the
			   // last character, so Name="InspDefect" gives InspDefect. A token that is exactly
			   // "Name=" throws StringIndexOutOfBoundsException.
			   str = str.substring(6);
			   int length = str.length();
			   imageTypeString = str.substring(0,(length-1));
 		       break;
   		   }
	       i++;
		}

		// Without a Name= token, the input comes back unchanged.
		return imageTypeString;
  }

  public boolean getLNIImageType(String imageTypeString) {

		boolean validLNIImage = false;
		StringTokenizer token = new StringTokenizer(imageTypeString," ");
		int i =0;
      	while(token.hasMoreTokens()){
           String str=token.nextToken();
		   // Same extraction, but with no break, so the last Name= token wins.
		   if (str.startsWith("Name=")){
			   str = str.substring(6);
			   int length = str.length();
			   imageTypeString = str.substring(0,(length-1));
		   }
	       i++;
		}
		// True only for these eight reference and test names in Trans or Refl form, compared
		// ignoring case.
		if (imageTypeString.equalsIgnoreCase("InspRefTrans")) return true;
		else if (imageTypeString.equalsIgnoreCase("InspTestTrans")) return true;
		else if (imageTypeString.equalsIgnoreCase("InspRefTransProc")) return true;
		else if (imageTypeString.equalsIgnoreCase("InspTestTransProc")) return true;
		else if (imageTypeString.equalsIgnoreCase("InspRefRefl")) return true;
		else if (imageTypeString.equalsIgnoreCase("InspRefReflProc")) return true;
		else if (imageTypeString.equalsIgnoreCase("InspTestReflProc")) return true;
		else if (imageTypeString.equalsIgnoreCase("InspTestRefl")) return true;
		return false;
  }

  public boolean excludeLNIImageType(int imageTypeID) {
  	int inspCompRef   = 102;
  	int inspCompTest  = 103;
  	int inspCompRefProc   = 115;
  	int inspCompTestProc  = 116;
  	// Returns true for the diff and aligned codes 102, 103, 115 and 116 and false for everything
  	// else.
  	switch(imageTypeID) {
		case inspDiffTrans: return true;
		case inspDiffRefl: return true;
		case inspRefTransAligned: return true;
	  	case inspRefReflAligned: return true;
		default: return false;
  	}
  }



  /****************************************************************************
   * Read The defect image data and store them in defectImage object
   ***************************************************************************/
 public Vector readSL3ImageDataFromIR(Defect defect,
									  int surface) throws Exception
  {

	Vector defectImageInfo				= new Vector();
	Vector imagesPerDefectVector		= new Vector();
	int defectID = defect.getId();
	Vector defectVector = ((DefectList) slxIR.getDefectListVector().elementAt(surface)).getDefectVector();
	SLXDefect slxDefect = (SLXDefect) defectVector.elementAt(defectID-1);

	// True when the defect's inspection area had type 2..9.
	boolean slIType = inspAreaInspTypeHelper.isStarLightInspection(slxDefect.getIAIndex());

	Vector imgVector  = new Vector();
	Log.out(1,"  image Flags + " +slxDefect.getImageFlags());
	int sl3Index = 0;
 	if (slxDefect.getImageVector().size() > 0)	{
		imgVector = slxDefect.getImageVector();
		int j = -1;
		// Bit mask of the images present; findMatchInBitSet throws when it exceeds 1024.
		j = slxDefect.getImageFlags();
		int found = -1;
		Vector imageArrayFlags = new Vector();

		// Each selected name gets its SL3 position. When that bit is set, the name receives the
		// next sl3Index, so found images take positions 0, 1, 2 in selection order. Example: flags
		// 5 (bits 0 and 2) with InspTestTrans, InspTestRefl, InspDefect gives TestTrans position
		// 0, no TestRefl, and InspDefect position 1.
		for(int imgType = 0; imgType<imageTypeVector.size(); imgType++) {
	    	int i = -1;
	    	i = selectedSLXImageTypesVector.get((String)imageTypeVector.elementAt(imgType));
			found = findMatchInBitSet(j,i);
			SL3ImageInfo flagSet;
			if (found > -1) {
	    		flagSet = new SL3ImageInfo(sl3Index,(String)imageTypeVector.elementAt(imgType),true);
	    		sl3Index++;
			} else {
	    		flagSet = new SL3ImageInfo(-1,(String)imageTypeVector.elementAt(imgType),false);
			}
			imageArrayFlags.addElement(flagSet);
      	}

      	for (int k =0; k<imageArrayFlags.size(); k++)	{
		  	if (((SL3ImageInfo)imageArrayFlags.elementAt(k)).selectedImages) {
				// The counted position indexes the defect's image vector, which must hold only the
				// flagged images, in that order.
				Image defImg = (Image) imgVector.elementAt(((SL3ImageInfo)imageArrayFlags.elementAt(k)).imgIndex);
                if  ((defImg.getWidth()>0) && (defImg.getHeight()>0)) {
					KlarfDefectImage defectImage1 =
						new KlarfDefectImage(defectID,surface,defImg.getWidth(),defImg.getHeight(),
						((SL3ImageInfo)imageArrayFlags.elementAt(k)).imageType,defImg.getImageData(),slIType);
			   		imagesPerDefectVector.addElement(defectImage1);
		    	}
		  	}
		}
	}

 	KlarfTiffFileCreator klarfTiffFileCreator = new KlarfTiffFileCreator();
	klarfTiffFileCreator.setImageIterator(iterator);
	klarfTiffFileCreator.createTiffFilesFromImageVector(imagesPerDefectVector,defectID,tiffFileNamesVector,dirPath);
	updateImageInfo(imagesPerDefectVector,defectImageInfo);

	return defectImageInfo;
  }

  /****************************************************************************
   * Read All Defect image data and store them in defectImage object
   ***************************************************************************/
  public Vector readSLXAnd5XXAllImageDataFromBlob(Connection connection,
										Defect defect,
										int surface) throws Exception
  {

		ResultSet resultSetForImageBlob 	= null ;
		ResultSet resultSetDefectImageData  = null;
		Statement stmt  					= null;
		Blob blob 							= null;
		InputStream inputStream 			= null;

		Vector defectImageInfo				= new Vector();
		Vector imagesPerDefectVector		= new Vector();

		int defectID = defect.getId();
		// Uses the same defect numbering as readSLXAnd5XXImageDataFromBlob: id plus the running
		// count of earlier surfaces.
		defectID = (surface + defectID);

		String query1 = "SELECT SL3_AUTO_CATEGORY_INT,  SL3_DEFECT_IMAGES FROM T_SL3_DEFECT WHERE FM_ID =" +
						fmID +
						" AND SL3_DEFECT_NUMBER =" + defectID;

		try
		{
			int sl3AutoCategoryInt = 0;
			boolean sl3ImgType = false;

			stmt = connection.createStatement();
			resultSetForImageBlob = stmt.executeQuery(query1);

			// Only the first row is used. With no row, nothing is read and an empty vector is
			// returned.
			if(resultSetForImageBlob.next())
			{
				blob = resultSetForImageBlob.getBlob("SL3_DEFECT_IMAGES");
				sl3AutoCategoryInt = resultSetForImageBlob.getInt("SL3_AUTO_CATEGORY_INT");
			}

			String query2 = "SELECT SL3_DEFECT_IMAGE_TYPE, SL3_DEFECT_IMAGE_WIDTH, SL3_DEFECT_IMAGE_HEIGHT, SL3_DEFECT_IMAGE_OFFSET  FROM T_SL3_DEFECT_IMAGE" +
					" WHERE SL3_DEFECT_NUMBER = " + defectID +
					"AND FM_ID =" + fmID +
					" ORDER BY SL3_DEFECT_IMAGE_OFFSET ASC ";

			int length = 0;
			// The blob may be null or empty
			if (blob != null)
			{
				length = (int) blob.length();
			}
			if ((blob !=null) && (length !=0))
			{
				// The second query on the same Statement closes the first result set; the Blob was
				// already taken from it.
				resultSetDefectImageData = stmt.executeQuery(query2);
                int width = 0, height = 0;
				// Here the category only sets the flag, because no name filter is applied.
				if ((sl3AutoCategoryInt <=15))
							{
								sl3ImgType = true;
							}
								{
									inputStream = blob.getBinaryStream();
									BufferedInputStream bis = new BufferedInputStream(inputStream);
									while(resultSetDefectImageData.next())
									{

										width     = resultSetDefectImageData.getInt("SL3_DEFECT_IMAGE_WIDTH");
										height    = resultSetDefectImageData.getInt("SL3_DEFECT_IMAGE_HEIGHT");

										int NewOrigIdx = 0;
										int NewRasterIdx = 0;
										byte[] rasterImageData;
										byte[] imageData;

										resultSetDefectImageData.getInt("SL3_DEFECT_IMAGE_OFFSET");

										// Images are read one after another from the blob stream
										imageData = new byte[ width * height];

										String imageType;
										imageType = resultSetDefectImageData.getString("SL3_DEFECT_IMAGE_TYPE");

										// Rows of odd width carry one padding byte
										if (width % 2 >0)
										{
											int rasterWidth = (width +1);
											rasterImageData = new byte[ rasterWidth * height];
											bis.readNBytes(rasterImageData, 0, rasterImageData.length);
											// Now Adjust it for the actual pixel counts
											for (int i =0; i < height; i ++)
											{
												for (int j=0; j < width; j++)
												{
													imageData[NewOrigIdx++] = rasterImageData[NewRasterIdx++];
												}
												NewRasterIdx++;
											}
										}
										else
										{
											bis.readNBytes(imageData, 0, imageData.length);
										}
										// Every image in the blob is kept, with odd-width padding
										// removed as in the filtered reader.
										KlarfDefectImage defectImage1 = new KlarfDefectImage(defectID,1,
																							width,
																							height,
																							imageType,
																							imageData,
																							sl3ImgType);
										imagesPerDefectVector.addElement(defectImage1);
									}
								}
									KlarfTiffFileCreator klarfTiffFileCreator = new KlarfTiffFileCreator();
									klarfTiffFileCreator.createTiffFilesFromImageVector(imagesPerDefectVector,defectID,tiffFileNamesVector,dirPath);
									// Codes come from the all-types table, so each name read from
									// the database needs an entry there.
									updateAllImageInfo(imagesPerDefectVector,defectImageInfo);
                				}
						}finally{
							if(inputStream != null) inputStream.close();
							if(resultSetForImageBlob != null) resultSetForImageBlob.close();
							if(resultSetDefectImageData != null) resultSetDefectImageData.close();
							if(stmt != null) stmt.close();
						}

					return defectImageInfo;
		}


				 /****************************************************************************
				  * Read All Defect image data and store them in defectImage object
				  ***************************************************************************/
				 public Vector readSLXAnd5XXAllImageDataFromIR(Defect defect,
							 									int surface) throws Exception
				 {
				  Vector defectImageInfo				= new Vector();
				  Vector imagesPerDefectVector			= new Vector();

				  int defectID = defect.getId();
				  Vector defectVector = ((DefectList) slxIR.getDefectListVector().elementAt(surface)).getDefectVector();
				  SLXDefect slxDefect = (SLXDefect) defectVector.elementAt(defectID-1);

  				  boolean slIType = inspAreaInspTypeHelper.isStarLightInspection(slxDefect.getIAIndex());


				  // An empty image vector writes nothing and returns an empty record vector.
				  Vector imgVector  		= slxDefect.getImageVector();
				  for(int imgType = 0; imgType<imgVector.size(); imgType++)
				  {
					  Image defImg = (Image) imgVector.elementAt(imgType);
                  	  if  ((defImg.getWidth()>0) && (defImg.getHeight()>0 ) &&
                         	(defImg.getWidth() * defImg.getHeight() == defImg.getImageData().length))
                  	  {

						  // The name is ImageType.getNameAt of the image's position, so positions
						  // are treated as type values.
						  KlarfDefectImage defectImage1 = new KlarfDefectImage(defectID,surface,
						  defImg.getWidth(),defImg.getHeight(),imageType.getNameAt(imgType),
						  defImg.getImageData(),slIType);
						  imagesPerDefectVector.addElement(defectImage1);
					   }
				  }

				  KlarfTiffFileCreator klarfTiffFileCreator = new KlarfTiffFileCreator();
				  klarfTiffFileCreator.setImageIterator(iterator);
				  klarfTiffFileCreator.createTiffFilesFromImageVector(imagesPerDefectVector,defectID,tiffFileNamesVector,dirPath);
				  updateAllImageInfo(imagesPerDefectVector,defectImageInfo);

				  return defectImageInfo;
		}


/**********************************************************************************************
* Implementaion for KLA-3XX Routines using DB
* Read the defect images for a perticular surface and for all
* the defects in that surface. Create the TIFF file.
***********************************************************************************************/
		public void createTiffFilesFromDBFor3XX(Connection connection,
												Int numOfAlignmentImages) throws Exception
		{
		  	// Fills the 3XX table; its keys are the spaced names used by read3XXImageDataFromBlob.
		  	initialize3XXImageTypeHashTable();

			int fmid3xx = 0;
		 	Log.out(1,"Real FM_D=" + fmID);
			Log.out(1,"Resolved FM_D=" + fmid3xx + " IR_ID = " + irID);
			// Read the alignment image
			read3XXAlignImageDataFromBlob(connection, numOfAlignmentImages);

	 		int surface = 0;
			Vector defectsPerSurfaceVector = new Vector();

		  try {
				for(;surface<defectVector.size(); surface++)	{
					IntegerAndVectorContainer defectsPerSurface =(IntegerAndVectorContainer)defectVector.elementAt(surface);
					// When a surface's container is null, defectsPerSurfaceVector keeps the
					// previous surface's list for this iteration, or the initial empty vector for
					// surface 0.
					if (defectsPerSurface != null)
		  				defectsPerSurfaceVector = defectsPerSurface.getNewVector();
		  			if(defectsPerSurfaceVector.size() > 0)
		  				Log.out(1, "Defects in this Surface " + surface + " are" + defectsPerSurfaceVector.size() );
		  			Defect defect;
		  			Vector imageInfo = new Vector();
		  			for(int defNum = 0; defNum < defectsPerSurfaceVector.size(); defNum++)
		  			{
					 	defect = (Defect) defectsPerSurfaceVector.elementAt(defNum);
					 	// There is no running total here: read3XXImageDataFromBlob queries by the
					 	// plain defect id.
					 	Vector tempImageInfo  = read3XXImageDataFromBlob(connection, defect);
					 	if (tempImageInfo !=null) imageInfo = tempImageInfo;
					 	rffImageInfoVector.addElement(imageInfo);
			 		}
		 		}
		   	} catch (Exception excep){ ErrLog.out(excep); throw excep; }
		}

		/**********************************************************************************************
		 * Read The defect image data and store them in defectImage object
		 ***********************************************************************************************/
		public Vector read3XXImageDataFromBlob(Connection connection,
		                                        Defect defect) throws Exception
  		{

			ResultSet resultSetForImageBlob 	= null ;
			ResultSet resultSetDefectImageData  = null;
			Statement stmt  					= null;
			Blob blob 							= null;
			InputStream inputStream 			= null;
			Vector defectImageInfo				= new Vector();
			Vector imagesPerDefectVector		= new Vector();
			int defectID = defect.getId();

			// The 3XX tables are keyed by DEFECT_ID directly, with no surface offset.
			String query1 = "SELECT DEFECT_IMAGES FROM T_3XX_DEFECT WHERE FM_ID =" + fmID +  " AND DEFECT_ID =" + defectID;

			try
			{
    			stmt = connection.createStatement();
				resultSetForImageBlob = stmt.executeQuery(query1);
				if(resultSetForImageBlob.next())
				{
					blob = resultSetForImageBlob.getBlob("DEFECT_IMAGES");
				}

				String query2 = "SELECT DEFECT_IMAGE_TYPE, DEFECT_IMAGE_WIDTH, DEFECT_IMAGE_HEIGHT, DEFECT_IMAGE_OFFSET  FROM T_3XX_DEFECT_IMAGE" +
								" WHERE DEFECT_ID = " + defectID +
								"AND FM_ID =" + fmID +
								" ORDER BY DEFECT_IMAGE_OFFSET ASC ";
				int length = 0;
        		// The blob may be null or empty
  				if (blob != null)
				{
					length = (int) blob.length();
				}
				if ((blob !=null) && (length !=0))
				{
				   resultSetDefectImageData = stmt.executeQuery(query2);

				   int width = 0, height = 0;
                    // Reads images back to back in offset order, as the SLX blob readers do, with
                    // the same removal of odd-width padding.
                    inputStream = blob.getBinaryStream();
                    BufferedInputStream bis = new BufferedInputStream(inputStream);

                   while(resultSetDefectImageData.next())
				   {
					   width     = resultSetDefectImageData.getInt("DEFECT_IMAGE_WIDTH");
					   height    = resultSetDefectImageData.getInt("DEFECT_IMAGE_HEIGHT");
					   int NewOrigIdx = 0;
					   int NewRasterIdx = 0;
					   byte[] rasterImageData;
					   byte[] imageData;
					   resultSetDefectImageData.getInt("DEFECT_IMAGE_OFFSET");
					   imageData = new byte[ width * height];
					   String imageType;
					   imageType = resultSetDefectImageData.getString("DEFECT_IMAGE_TYPE");

					   if (width % 2 >0)
					   {
						   int rasterWidth = (width +1);
						   rasterImageData = new byte[ rasterWidth * height];
						   bis.readNBytes(rasterImageData, 0, rasterImageData.length);
						   // Now Adjust it for the actual pixel counts
						   for (int i =0; i < height; i ++)
						   {
						   		for (int j=0; j < width; j++)
						   		{
						    	 imageData[NewOrigIdx++] = rasterImageData[NewRasterIdx++];
							    }
							    NewRasterIdx++;
						   }
					   }
					   else
					   {
						   	bis.readNBytes(imageData, 0, imageData.length);
					   }
					   // Filtered by the selected names; every image is still read first, keeping
					   // the stream positioned for the next one.
					   if (findImageType(imageType))
						{

             				KlarfDefectImage defectImage1 = new KlarfDefectImage(defectID,
                                                          	1,
                                                          	width, height, imageType, imageData,false);
             				imagesPerDefectVector.addElement(defectImage1);
                        }
			 		}
					KlarfTiffFileCreator klarfTiffFileCreator = new KlarfTiffFileCreator();
					klarfTiffFileCreator.setImageIterator(iterator);
                	klarfTiffFileCreator.createTiffFilesFromImageVector(imagesPerDefectVector,defectID,tiffFileNamesVector,dirPath);
                	// Records codes from imageTypeHashTable, with no flag substitution.
                	update3xxImageInfo(imagesPerDefectVector,defectImageInfo);
              }
          }finally{
			  if(inputStream != null) inputStream.close();
			  if(resultSetForImageBlob != null) resultSetForImageBlob.close();
			  if(resultSetDefectImageData != null) resultSetDefectImageData.close();
			  if(stmt != null) stmt.close();
    	  }
          return defectImageInfo;
  	}

		/********************************************************************************************
		 * Add an (image number, image type number) entry for each image of the defect
		 *******************************************************************************************/
		public void updateImageInfo(Vector imagesPerDefect, Vector defImageInfo) throws Exception
		{
        	Int2 newInt2;
         	boolean starLightDefectType =false;
	 		int imageTypeNum;
         	for (int i=0; i<imagesPerDefect.size(); i++)
	 		{
	     		KlarfDefectImage kdi = (KlarfDefectImage) imagesPerDefect.elementAt(i);
     			// The flag was set by the reader from the inspection-area type or the blob
     			// category.
     			starLightDefectType = kdi.isStarLightDefectType();

				// An IR of version 9 or below uses sl3ImageTypeHashTable. Later versions and
				// the database path use imageTypeHashTable.
				if ((irVersion<= 9) && (slxIR != null))
				{
					// For a loaded report of version 9 or below, the SL3 table already holds final
					// codes, so no substitution follows.
					imageTypeNum = sl3ImageTypeHashTable.get(kdi.getImageType());
				}
				else
				{

					// Otherwise the machine table gives the code; for example, "InspDefect" gives
					// 106.
					imageTypeNum = imageTypeHashTable.get(kdi.getImageType());
		 			if (starLightDefectType)
		 			{
				   		// Flagged images swap the five basic codes for their SL3 codes; for
				   		// example, 106 becomes 19. Other codes pass unchanged.
				   		switch(imageTypeNum){
			 	   			case  inspTestTrans:  imageTypeNum=sl3InspectedTransmitted; break;
			 	  			case  inspTestRefl: imageTypeNum=sl3InspectedReflected; break;
			 	   			case  inspDefect:  imageTypeNum=sl3InspectedDefect; break;
			 	  			case  revTestTrans: imageTypeNum=sl3ReviewTransmitted; break;
			 	  			case  revTestRefl:  imageTypeNum=sl3ReviewReflected;break;
						}
				    }


				}
	     		  // The number is taken when the record is made. After three alignment images
	     		  // imageNumber is 4, so the first defect image records (4, code).
	     		  newInt2 = new  Int2(imageNumber++,imageTypeNum);
        		  defImageInfo.addElement(newInt2);
			 }
		}

		/**********************************************************************************************
		 *  Add an (image number, image type number) entry for each image of the defect
		 **********************************************************************************************/
		public void update3xxImageInfo(Vector imagesPerDefect, Vector defImageInfo) throws Exception
		{
			Int2 newInt2;
			int imageTypeNum;
			for (int i=0; i<imagesPerDefect.size(); i++)
			{
			 	KlarfDefectImage kdi = (KlarfDefectImage) imagesPerDefect.elementAt(i);
			    // Uses the 3XX table directly and ignores the image's flag.
			    imageTypeNum = imageTypeHashTable.get(kdi.getImageType());
			  	newInt2 = new  Int2(imageNumber++,imageTypeNum);
			   	defImageInfo.addElement(newInt2);
			}
		}

		/**********************************************************************************************
		 *  Add an (image number, image type number) entry for each image of the defect
		 **********************************************************************************************/
		public void updateAllImageInfo(Vector imagesPerDefect, Vector defImageInfo) throws Exception
		{
		 	Int2 newInt2;
		 	boolean starLightDefectType =false;
		 	int imageTypeNum = -1;
		 	for(int i=0; i<imagesPerDefect.size(); i++)
			{
        		KlarfDefectImage kdi = (KlarfDefectImage) imagesPerDefect.elementAt(i);
			 	// The all-types table gives the code, then the same substitution as
			 	// updateImageInfo applies to flagged images.
			 	imageTypeNum = allSLFAnd5XXImageTypeHashTable.get(kdi.getImageType());
			 	starLightDefectType = kdi.isStarLightDefectType();

			 	if (starLightDefectType) {
				 	switch(imageTypeNum) {
				   		case  inspTestTrans:  imageTypeNum=sl3InspectedTransmitted; break;
				   		case  inspTestRefl: imageTypeNum=sl3InspectedReflected; break;
				   		case  inspDefect:  imageTypeNum=sl3InspectedDefect; break;
				   		case  revTestTrans: imageTypeNum=sl3ReviewTransmitted; break;
				   		case  revTestRefl:  imageTypeNum=sl3ReviewReflected;break;
					}
			 	}
        	 	newInt2 = new  Int2(imageNumber++,imageTypeNum);
        	 	defImageInfo.addElement(newInt2);
         	}
		}

		public void updateAllImageInfoLNI(Vector imagesPerDefect, Vector defImageInfo) throws Exception
		{

		 	Int2 newInt2;
		 	boolean starLightDefectType =false;
		 	int imageTypeNum = -1;
		 	for(int i=0; i<imagesPerDefect.size(); i++) {
        		KlarfDefectImage kdi = (KlarfDefectImage) imagesPerDefect.elementAt(i);
                // Uses the same table as updateAllImageInfo but applies no substitution for
                // flagged images.
                imageTypeNum = allSLFAnd5XXImageTypeHashTable.get(kdi.getImageType());
        	 	newInt2 = new  Int2(imageNumber++,imageTypeNum);
        	 	defImageInfo.addElement(newInt2);
         	}
		}


      /*******************************************************************************************
       * Implementaion for SLX, KLA-5XX using DB
       * Read all alignemnt images from the T_SL3_ALIGNMENT table and create the tiff file
       *****************************************************************************************/

		public void readSLXAnd5XXAlignImageDataFromBlob(Connection connection,
											Int numOfAlignmentImages) throws Exception
		{
          	ResultSet resultSetForImageBlob 	= null ;
          	ResultSet resultSetAlignImageData 	= null;
          	Statement stmt  					= null;
          	Blob blob 							= null;
          	InputStream inputStream 			= null;

		  	Vector alignImagesVector			= new Vector();
		   	Log.out(1, " Read Alignment Images ");

		 	// One blob per FM id holds all alignment images.
		 	String query1 = "SELECT SL3_ALIGN_IMAGES FROM T_SL3_ALIGNMENT WHERE FM_ID =" + fmID;
			try
			{
				stmt = connection.createStatement();
				resultSetForImageBlob = stmt.executeQuery(query1);
				if (resultSetForImageBlob!=null)
				{
		 			if(resultSetForImageBlob.next())
		 			{
			 			blob = resultSetForImageBlob.getBlob("SL3_ALIGN_IMAGES");
		 			}
		 			// Offsets are 1-based positions in the blob, because each image is reached by
		 			// skipping offset-1 bytes from the start.
		 			String query2 = "SELECT SL3_ALIGN_IMAGE_WIDTH, SL3_ALIGN_IMAGE_HEIGHT, SL3_ALIGN_IMAGE_OFFSET  FROM T_SL3_ALIGN_IMAGE" +
				 		" WHERE FM_ID ="+ fmID + " ORDER BY SL3_ALIGN_IMAGE_OFFSET ASC ";
	            	int length = 0;
	   		// The blob may be null or empty
	   		if (blob != null)
			{
				   length = (int) blob.length();
	   		}
           	if ((blob !=null) && (length !=0))
		   	{
			   	resultSetAlignImageData = stmt.executeQuery(query2);
	           	int width = 0, height = 0, offset=0;
	           	String imageType = "AlignmentImage";
	    		if (resultSetAlignImageData != null)
		    	{
					 inputStream = blob.getBinaryStream();
					 BufferedInputStream bis = new BufferedInputStream(inputStream);
					 // The mark lets every image reset to the blob start and skip to its own
					 // offset, so gaps between images are allowed. reset fails once more than the
					 // mark limit has been read past the mark.
					 bis.mark(999999999);
	           		 while(resultSetAlignImageData.next())
		    		 {
		        		 width     	= resultSetAlignImageData.getInt("SL3_ALIGN_IMAGE_WIDTH");
		           		 height    	= resultSetAlignImageData.getInt("SL3_ALIGN_IMAGE_HEIGHT");
		           		 offset    	= resultSetAlignImageData.getInt("SL3_ALIGN_IMAGE_OFFSET");
		           		 int NewOrigIdx = 0, NewRasterIdx = 0;
						 byte[] rasterImageData;
						 byte[] imageData = new byte[ width * height];
						 if (width % 2 >0)
	                	 {
							 int rasterWidth = (width +1);
							 rasterImageData = new byte[ rasterWidth * height];
							 bis.reset();
							 // For example, offset 1 skips nothing and offset 4097 skips 4096
							 // bytes.
							 skipFully(bis, offset-1);
							 bis.readNBytes(rasterImageData, 0, rasterImageData.length);
	                     	 for (int i =0; i < height; i ++)
	                     	 {
	                          for (int j=0; j < width; j++)
	                          {
	                              imageData[NewOrigIdx++] = rasterImageData[NewRasterIdx++];
	                          }
	                          NewRasterIdx++;
	                     	 }
	                	 }
                	 	else
                	 	{
		                		bis.reset();
		        				skipFully(bis, offset-1);
		        				bis.readNBytes(imageData, 0, imageData.length);
	                	 }
		             	 // Defect id 0 and surface 1 mark alignment images.
		             	 KlarfDefectImage defectImage1 = new KlarfDefectImage(0,1,
                                                        width,
						                                height,
						                                imageType,
                                                        imageData,false);
		             	 alignImagesVector.addElement(defectImage1);
                     	 // Alignment images take part in the shared numbering, though no Int2
                     	 // record is added for them.
                     	 imageNumber++;
		         	 }
	            }

		   		if (alignImagesVector.size() > 0)
				{
					KlarfTiffFileCreator klarfTiffFileCreator = new KlarfTiffFileCreator();
					// Written with defect id 0; the creator receives no iterator here.
					klarfTiffFileCreator.createTiffFilesFromImageVector(alignImagesVector,0,tiffFileNamesVector,dirPath);
		   		}
		   		// Output parameter. If an exception occurs before this line, the caller's value
		   		// stays as it was.
		   		numOfAlignmentImages.int1=alignImagesVector.size();
			}
				}
			}catch (Exception excep)
			{
				// The failure is logged and swallowed, so the defect images are still processed.
				ErrLog.out(excep);
			 	Log.out(1, "No Alignment Images Found");
			}
			finally{
				if(inputStream != null) inputStream.close();
				if(resultSetForImageBlob != null) resultSetForImageBlob.close();
				if(resultSetAlignImageData != null) resultSetAlignImageData.close();
		   		if(stmt != null) stmt.close();
	    	}
		}


	/**********************************************************************************************
	 *  Implementaion for SLX, KLA-5XX IR access
	 *  Read all alignemnt images from the IR
     **********************************************************************************************/
	public void readSLXAnd5XXAlignImageDataFromIR(Int numOfAlignmentImages) throws Exception
	{
		Vector alignImagesVector			= new Vector();
		Log.out(1, " Read Alignment Images ");

		int width = 0, height = 0;
		String imageType = "AlignmentImage";

		// Two images per alignment point, at columns 0 and 1.
		Image[][] alignPtArray = slxIR.getRecipe().getPlateAlignment().getImagesArray();
		// The point count comes from a separate recipe list, so the image array must have at least
		// that many rows.
		int alighPoints=slxIR.getRecipe().getAlignmentPointsXLink().size();
        Log.out(1,"alighPoints =" +  alighPoints);
		Image alignImage = null;
        byte[] imageData =null;
	    for (int i= 0; i<alighPoints; i++)
	    {
			for (int j=0; j<2; j++)
			{
		     	alignImage = alignPtArray[i][j];
		     	width = alignImage.getWidth();
		     	height = alignImage.getHeight();
		     	imageData = alignImage.getImageData();

		     	// Requires positive size and non-empty data, but not width*height bytes.
		     	if((width>0) && (height>0) && (imageData.length>0))
		 		{
				 	KlarfDefectImage defectImage1 = new KlarfDefectImage(0,1,width,height,imageType, imageData,false);
				    alignImagesVector.addElement(defectImage1);
                 	imageNumber++;
		 		}
			}
	 	}

		if (alignImagesVector.size() > 0)
		{
			KlarfTiffFileCreator klarfTiffFileCreator = new KlarfTiffFileCreator();
			klarfTiffFileCreator.setImageIterator(iterator);
			klarfTiffFileCreator.createTiffFilesFromImageVector(alignImagesVector,0,tiffFileNamesVector,dirPath);
		}

		// Set on every call, so it is 0 when no image qualifies.
		numOfAlignmentImages.int1=alignImagesVector.size();

	}

	public void readSLXAnd5XXPlateImageDataFromIR() throws Exception
    {
	  	Vector plateImageVector			= new Vector();
		Log.out(1, " Read Plate Image ");

	  	int width = 0, height = 0;
	  	String imageType = "PlateImage";

	  	// A single plate image comes from the recipe.
	  	Image plateImage = slxIR.getRecipe().getPlateImage();
	  	width = plateImage.getWidth();
	  	height = plateImage.getHeight();

      	// A plate image with zero width or height is skipped, and no file is written.
      	if((width>0) && (height>0))
      	{
			KlarfDefectImage defectImage1 = new KlarfDefectImage(0,1,width,height,imageType, plateImage.getImageData(),false);
	 		plateImageVector.addElement(defectImage1);
	 		imageNumber++;
      	}

	  	if (plateImageVector.size() > 0)
	  	{
			Log.out(1, " Read Plate Image plateImageVector.size() " + plateImageVector.size());
			KlarfTiffFileCreator klarfTiffFileCreator = new KlarfTiffFileCreator();
			klarfTiffFileCreator.setImageIterator(iterator);
			// Defect id -1 sets the plate image apart from alignment images (0) and defects.
			klarfTiffFileCreator.createTiffFilesFromImageVector(plateImageVector,-1,tiffFileNamesVector,dirPath);
	   	}
	}

     /*******************************************************************************************
       * For KLA-3XX Implementaion using DB
       * Read all alignemnt images from the T_3XX_ALIGN_IMAGE table and create the tiff file
       *****************************************************************************************/

    public void read3XXAlignImageDataFromBlob(Connection connection,
										      Int numOfAlignmentImages) throws Exception
    {
      	ResultSet resultSetForImageBlob 	= null ;
      	ResultSet resultSetAlignImageData 	= null;
      	Statement stmt  					= null;
      	Blob blob 							= null;
      	InputStream inputStream 			= null;

      	Vector alignImagesVector			= new Vector();

      	// The 3XX alignment blob comes from the plate description row for this FM id.
      	String query1 = "SELECT ALIGN_IMAGES FROM T_3XX_PLATE_DESCRIPTION" +
                     		" WHERE FM_ID ="+ fmID;
	  	try
	  	{
		  	stmt = connection.createStatement();
		 	resultSetForImageBlob = stmt.executeQuery(query1);

		  	if (resultSetForImageBlob!=null)
		  	{
		   		if(resultSetForImageBlob.next())
		   		{
			 		blob = resultSetForImageBlob.getBlob("ALIGN_IMAGES");
		   		}

		   		String query2 = "SELECT ALIGN_IMAGE_WIDTH, ALIGN_IMAGE_HEIGHT, ALIGN_IMAGE_OFFSET  FROM T_3XX_ALIGN_IMAGE" +
		                   		" WHERE FM_ID ="+ fmID + " ORDER BY ALIGN_IMAGE_OFFSET ASC ";
               	int length =0;
           		// The blob may be null or empty
           		if (blob != null)
           		{
               		length = (int) blob.length();
           		}
           		if ((blob !=null) && ( length !=0))
	       		{
		       		resultSetAlignImageData = stmt.executeQuery(query2);

               		int width = 0, height = 0, offset=0;
               		String imageType = "AlignmentImage";
               		if (resultSetAlignImageData != null)
               		{
				   		inputStream = blob.getBinaryStream();
				   		BufferedInputStream bis = new BufferedInputStream(inputStream);
				   		// Same reset-and-skip scheme as the SLX alignment reader, with 1-based
				   		// offsets.
				   		bis.mark(999999999);
                   		while(resultSetAlignImageData.next())
                   		{
							width     = resultSetAlignImageData.getInt("ALIGN_IMAGE_WIDTH");
							height    = resultSetAlignImageData.getInt("ALIGN_IMAGE_HEIGHT");
							offset    = resultSetAlignImageData.getInt("ALIGN_IMAGE_OFFSET");
							int NewOrigIdx = 0, NewRasterIdx = 0;
							byte[] rasterImageData;
							byte[] imageData = new byte[ width * height];
							if (width % 2 >0)
							{
					    		int rasterWidth = (width +1);
					    		rasterImageData = new byte[ rasterWidth * height];
					    		bis.reset();
					    		skipFully(bis, offset-1);
					    		bis.readNBytes(rasterImageData, 0, rasterImageData.length);
                            	// Now Adjust it for the actual pixel counts
                            	for (int i =0; i < height; i ++)
						 		{
                                  for (int j=0; j < width; j++)
                                  {
                                     imageData[NewOrigIdx++] = rasterImageData[NewRasterIdx++];
                                  }
                                  NewRasterIdx++;
                            	}
                   			}
                   			else
                   			{
					    		bis.reset();
					     		skipFully(bis, offset-1);
					     		bis.readNBytes(imageData, 0, imageData.length);
                   			}
                   			KlarfDefectImage defectImage1 = new KlarfDefectImage(0,1,
                													width,
							  										height,
							  										imageType,
                               				  						imageData,false);
                   			alignImagesVector.addElement(defectImage1);
                   			imageNumber++;
				   		}
		   			}
		   			if(alignImagesVector.size() > 0)
		   			{
                   		KlarfTiffFileCreator klarfTiffFileCreator = new KlarfTiffFileCreator();
					   	klarfTiffFileCreator.setImageIterator(iterator);
                   		klarfTiffFileCreator.createTiffFilesFromImageVector(alignImagesVector,0,tiffFileNamesVector,dirPath);
		   			}
		   			// Output parameter, left unchanged when an exception occurs first.
		   			numOfAlignmentImages.int1 = alignImagesVector.size();
		   		}
		 	}
	  	}catch (Exception excep){
			// Alignment failures are logged and not passed on.
			ErrLog.out(excep);
		 	Log.out(1, "No Alignment Images Found");
	  	}finally{
			if(inputStream != null) inputStream.close();
			if(resultSetForImageBlob != null) resultSetForImageBlob.close();
			if(resultSetAlignImageData != null) resultSetAlignImageData.close();
			if(stmt != null) stmt.close();
		}
    }
	/*************************************************************************************************
	 * Get the DefectList from the T_SLX_IR_DEFECT_LIST
	 *************************************************************************************************/
	public void findDefectsPerSurface(Connection connection,
									  int fmId) throws Exception
	{
	 	Statement stmt  				= null;
	 	ResultSet resultSetForIRID      = null;
	 	ResultSet resultSetDefectList   = null;
	 	String getIrID ="";

		try
		{
			stmt = connection.createStatement();

			getIrID = "SELECT IR_ID FROM T_INSPECTION_REPORT_KLARA WHERE T_INSPECTION_REPORT_KLARA.FM_ID = " +fmId;
			resultSetForIRID = stmt.executeQuery(getIrID);
     		// Only the first IR row is used; if there is none, irID keeps its previous value.
     		if (resultSetForIRID.next())
        		irID = resultSetForIRID.getInt("IR_ID");

			// Keyed by irID, so the lookup above must succeed for the rows to belong to this FM
			// id.
			String getDefectList = "SELECT DEFECT_LIST_ID, DEFECT_COUNT FROM T_SLX_IR_DEFECT_LIST WHERE IR_ID =" + irID;
		 	resultSetDefectList = stmt.executeQuery(getDefectList);
		 	int defectListId,defectCount,totalDefects =0;


		 	if (resultSetDefectList == null)
			{
		  		Log.out(1, "No Defects found for this =" + irID);
			} else {

        	// Every row is appended as a (list id, count) pair.
        	while (resultSetDefectList.next())
        	{
      	    	defectListId = resultSetDefectList.getInt("DEFECT_LIST_ID");
      	    	defectCount  = resultSetDefectList.getInt("DEFECT_COUNT");
    	      	TwoInteger defectList = new TwoInteger(defectListId, defectCount);
	      		defectListVector.addElement(defectList);
      	   		totalDefects = totalDefects + defectCount;
        	}

	    	}
		}
		finally
		{
			if(resultSetForIRID != null) resultSetForIRID.close();
			if(resultSetDefectList != null) resultSetDefectList.close();
			if(stmt != null) stmt.close();
			}
     }

	 /**
	  * This is the image protection routine for test image, which
	  * clears the lowest 3 bits of every pixel
	  * @param imageData
	  */
	  public void applyImageProtectionTestImage(byte [] imageData)
	  {
		  for(int i=0; i<imageData.length; i++)
		  {
			 // Clears the low three bits of each pixel in place. For example, 47 (0x2F) becomes 40
			 // (0x28), and a value already a multiple of 8 is unchanged.
			 imageData[i] =(byte) (imageData[i] & 0xF8);
		  }
	  }


	  /**
	   * This routine for image proetection for reference image, it is based on
	   * the actual test and test protected image
	   * @param refernceImageData
	   * @param testImageData
	   */
	  public void applyImageProtectionReferenceImage(byte[] refernceImageData,
	  										   byte [] testImageData)
	  {

		  int newRefPix = 0;
		  int origRefPix = 0;
		  int origTestPix = 0;
		  int modifiedTestPix = 0;

		  // Does nothing when either array is null or their lengths differ.
		  if (refernceImageData != null && testImageData != null)
		  {
			  if(refernceImageData.length == testImageData.length)
			  {
				for(int i=0;i<refernceImageData.length;i++)
				{
				  origRefPix= (refernceImageData[i] & 0xff);
				  origTestPix = (testImageData[i] & 0xff);
				  modifiedTestPix = (testImageData[i] & 0xF8);

				  if (origRefPix > 7)
				  {
					  // Subtracts the low three bits the test pixel loses under protection. For
					  // example, reference 100 with test 47 gives 100 - 7 = 93. The test array
					  // must be the unprotected copy; an already protected one gives a difference
					  // of 0.
					  newRefPix = origRefPix - (origTestPix - modifiedTestPix);
				  }
				  else
				  {
					  // Reference values 0 to 7 become 0. Larger values minus at most 7 stay at 1
					  // or more, so nothing goes negative.
					  newRefPix = 0;
				  }
				  refernceImageData[i] = (byte)newRefPix;
			  }
			}
			}
	  }



	  private static void skipFully(InputStream in, long n) throws IOException
	  {
		  // InputStream.skip may skip fewer bytes than asked, or none, so the loop repeats until n
		  // reaches 0. For example, a request for 10 that first skips 4 continues with 6. A
		  // negative n skips nothing.
		  while (n > 0)
		  {
			  long skipped = in.skip(n);
			  if (skipped <= 0)
			  {
				  // Reading one byte tells a stalled skip apart from the end of the stream. At the
				  // end the loop stops quietly, and the following read comes up short.
				  if (in.read() < 0) break;
				  skipped = 1;
			  }
			  n -= skipped;
		  }
	  }

	  public void intializeSLXInspection() throws Exception
	  {
		Log.out(1,"getInspection called ");
		boolean readImageData = true;
		boolean decrypt = true;
		String irFileName = "";

		try
		{
	    	Log.out(10,"getInspection ");
	    	CreateNewIRHelper irHelper = new CreateNewIRHelper();
        	// The repository helper turns the FM id into a file name. Its errors are wrapped with
        	// the FM id and the original cause.
        	irFileName = irHelper.getRepositoryFilename(fmID);
        	Log.out(1,"irFileName " + irFileName);
		}catch(Exception e){ Log.out(1,"irFileName " + e.toString()); throw new Exception("Problem in locating IR file for FM_ID: " + fmID, e);}

		// A null file name is treated as the same failure.
		if (irFileName == null) throw new Exception("Problem in locating IR file for FM_ID: " + fmID );
	    // readFile is called with both flags true. The result replaces any report loaded earlier
	    // on this object.
	    slxIR = SLXFileLoader.readFile(irFileName, readImageData, decrypt);
	    Log.out(1,"SetName "+ slxIR.getSetName());
	   }



	   public boolean findSL3ImageType(String imageType)
	   {
	      	boolean found = false;
			// Linear, case-insensitive search after trimming both sides; a null imageType throws
			// NullPointerException here.
			String newImageType = imageType.trim();
	      	for(int imgType = 0; imgType<imageTypeVector.size(); imgType++)
			{
				String tempImageType = (String)imageTypeVector.elementAt(imgType);
	       		tempImageType = tempImageType.trim();
		   		if (newImageType.equalsIgnoreCase(tempImageType))
				{
		       		found = true;
		       		break;
		    	}
			}

			if (found) {
		   		return true;
			} else {
		   		return false;
			}
	 	}

	  /**
	   * Helper method to figure out, only the corresponding images are returned
	   * based on what is selected by the user.
	   * @param imageType
	   */
	  public boolean findImageType(String imageType)
	  {
		 boolean found = false;
		 // Same comparison as findSL3ImageType, used for the non-SL3 blob images and the 3XX path.
		 String newImageType = imageType.trim();
		 for (int imgType = 0; imgType<imageTypeVector.size(); imgType++)
		 {
			String tempImageType = (String)imageTypeVector.elementAt(imgType);
		 	tempImageType = tempImageType.trim();

			if (newImageType.equalsIgnoreCase(tempImageType))
			{
		   	found = true;
		 	break;
			}
		 }
		 if (found)
		 	 return true;
		 else
			 return false;
	}

	  public boolean exportThisImage(int imgTypeId){
	  		// Twenty listed type ids return false; every other id, including negative ones,
	  		// returns true.
	  		switch(imgTypeId) {
				case 83: return false;
	   			case 84: return false;
	       		case 85: return false;
	       		case 86: return false;
	       		case 87: return false;
	       		case 88: return false;
	       		case 89: return false;
	       		case 90: return false;
	       		case 91: return false;
	       		case 76: return false;
	       		case 94: return false;
	       		case 95: return false;
	       		case 66: return false;
	       		case 67: return false;
				case 68: return false;
	  			case 69: return false;
	       		case 70: return false;
	       		case 71: return false;
	       		case 77: return false;
	       		case 78: return false;
			}

			return true;
	  }

	  public void mapSelctedSLXImageTypes() throws Exception
	  {
		  for (int imgType = 0; imgType < imageTypeVector.size(); imgType++)
		  {
			  // ImageType.getVal turns each selected name into the value the report readers
			  // compare against. Both mapping methods write into selectedSLXImageTypesVector.
			  Integer imgTypeVal = new Integer(imageType.getVal((String)imageTypeVector.elementAt(imgType)));
			  String imgTypeString = (String)imageTypeVector.elementAt(imgType);
			  selectedSLXImageTypesVector.put(imgTypeString, imgTypeVal);
		  }
	  }

	  public void mapSelctedSL3ImageTypes() throws Exception
	  {
		  for (int imgType = 0; imgType < imageTypeVector.size(); imgType++)
		  {
			  // Reads positions 0 to 8 from sl3ImageTypesHT, so initializeSL3ImageTypeHashTable
			  // must run first.
			  Integer imgTypeVal = new Integer(sl3ImageTypesHT.get((String)imageTypeVector.elementAt(imgType)));
			  String imgTypeString = (String)imageTypeVector.elementAt(imgType);
			  selectedSLXImageTypesVector.put(imgTypeString, imgTypeVal);
		  }
	  }

	  /**
	   * Returns imgType if that bit is set in value, otherwise -1.
	   */
	  public int findMatchInBitSet(int value, int imgType) throws Exception
	  {
		  // Walks the low bits of value until it reaches 0. For example, value 5 (binary 101) with
		  // imgType 2 returns 2, while imgType 1 returns -1.
		  int bit = 0;
		  int temp = 0;
		  int counter = 0;
		  // 1024 itself is accepted; only larger values throw.
		  if (value > 1024)
		  {
			  throw new Exception("Number larger then the 1024");
		  }
		  // Examines at most 12 bits, which covers every accepted positive value. A negative value
		  // yields remainders of 0 or -1 only, so -1 is returned.
		  for (int i = 0; i < 12; i++)
		  {
			  if (value != 0)
			  {
				  temp = value % 2;
				  value /= 2;
				  counter += temp;
				  if (bit == imgType && temp == 1)
				  {
					  return bit;
				  }
				  // Each examined bit is printed to standard output.
				  System.out.println("temp = " + temp + "Value = " + value + "counter = " + counter);
				  bit++;
			  }
		  }
		  return -1;
	  }

	  public void setdefectVector(Vector newdefectVector)
	  {
		  // Replaces the per-surface defect containers used by the next create call.
		  this.defectVector = newdefectVector;
	  }
	  public void setimageTypeVector(Vector  newimageTypeVector)
	  {
		  // Replaces the selection. The mapping into selectedSLXImageTypesVector is rebuilt only
		  // by a create call on the report path.
		  this.imageTypeVector = newimageTypeVector;
	  }
	  public void setDefectListVector(Vector newDefectListVector)
	  {
		  this.defectListVector = newDefectListVector;
	  }
	  public Vector getDefectListVector()
	  {
		  return this.defectListVector;
	  }
	  public void setIrID(int newIrID)
	  {
		  this.irID = newIrID;
	  }
	  public int getIrID()
	  {
		  return this.irID;
	  }
	  public void setFMID(int newFMID)
	  {
		  this.fmID = newFMID;
	  }
	  public int getFMID()
	  {
		  return this.fmID;
	  }
	  public void setMachineType(int newMachineType)
	  {
		  this.machineType = newMachineType;
	  }
	  public int getMachineType()
	  {
		  return this.machineType;
	  }
	  public void setImageTypeHashTable(StringIntHashHelper newImageTypeHashTable)
	  {
		  // Replaces the machine table that updateImageInfo and update3xxImageInfo read; the
		  // object shares the given reference.
		  this.imageTypeHashTable = newImageTypeHashTable;
	  }
	  public StringIntHashHelper getImageTypeHashTable()
	  {
		  return this.imageTypeHashTable;
	  }
	  /**
	   * The accumulated file names, never cleared between create calls on one object.
	   */
	  public Vector getTiffFileNamesVector()
	  {
	    return this.tiffFileNamesVector;
	  }
   public Vector getRffImageInfoVector()
   {
     return this.rffImageInfoVector;
   }

   public File getDirPath()
   {
     return this.dirPath;
   }
   public void setDirPath(File dirPath)
   {
     this.dirPath = dirPath;
   }

   //Serialization of object
   private void writeObject(ObjectOutputStream oos) throws IOException
   {
     // Only default serialization of the fields takes place.
     oos.defaultWriteObject();
   }

   private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException
   {
     ois.defaultReadObject();
   }

   public static void main(String [] args) throws Exception
   {
   }

	/**
	 * Must be set before a create call for the report-path creators to receive it.
	 */
	public void setImageIterator(ImageIterator iterator){
		this.iterator = iterator;
	}

	public InspAreaInspTypeHelper getInspAreaInspTypeHelper() {
		return inspAreaInspTypeHelper;
	}

	public void setInspAreaInspTypeHelper(InspAreaInspTypeHelper inspAreaInspTypeHelper) {
		this.inspAreaInspTypeHelper = inspAreaInspTypeHelper;
	}

	/**
	 * Thread that drains an InputStream into memory. Start it, wait for it with join, then call
	 * getStdOut to get the complete output.
	 */
	class StreamReader extends Thread
	{
		private InputStream in ;
		private ByteArrayOutputStream out ;

		public StreamReader(InputStream in)
		{
		   this.in = in;
		   this.out = new ByteArrayOutputStream();
		}

		public String getStdOut()
		{
		   // Decodes with the platform default charset and returns only what has been read so far.
		   return  new String(out.toByteArray());
		}

		@Override
		public void run()
		{
		   byte[] buff = new byte[1024];
		   int len;
		   try
		   {
			 // Copies 1024-byte chunks until read returns -1.
			 while( (len=in.read(buff)) != -1 )
			 {
				out.write(buff,0,len);
			 }
		   }
		   catch(Exception exp)
		   {
			  exp.printStackTrace();
		   }finally{
			  // Closes the input once it has been drained or has failed. Flushing a
			  // ByteArrayOutputStream has no effect.
			  if(in != null) try { in.close(); } catch(IOException ioExp) {ioExp.printStackTrace();}
			  if(out != null) try { out.flush();}catch(IOException ioExp) {ioExp.printStackTrace();}
		   }
		}
	}

}

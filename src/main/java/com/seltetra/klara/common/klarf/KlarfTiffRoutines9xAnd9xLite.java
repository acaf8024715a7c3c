/*
 * Exports an inspection's plate, alignment and defect images as TIFF files, and records a pair of
 * image number and numeric image type id for each exported defect image. A caller builds it with
 * the Inspection, a per-surface defect Vector and the selected image type names, may set the
 * iterator and output directory, then calls createTiffFilesFromIRForSLXAnd5XX. That method checks
 * the licenses and records which inspection areas have types 2 to 9. It fills name-to-id tables
 * and a selection map by IR version and machine type, writes the plate (when configured) and
 * alignment images, then runs one reader per defect, chosen by irVersion and the all-images
 * license. Each reader collects KlarfDefectImage objects, hands them to a new KlarfTiffFileCreator
 * and turns them into Int2 entries; the image counter, file name list and tables are shared, so
 * table setup and the plate and alignment reads must come first.
 */
package com.seltetra.klara.common.klarf;

import com.seltetra.klara.common.ktutil.EnvironList;
import com.seltetra.klara.common.ktutil.ErrLog;
import com.seltetra.klara.common.ktutil.Int;
import com.seltetra.klara.common.ktutil.Int2;
import com.seltetra.klara.common.ktutil.IntegerAndVectorContainer;
import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.LogInfo;
import com.seltetra.klara.common.ktutil.StringIntHashHelper;
import com.seltetra.klara.common.objlayerSLX.DefectList;
import com.seltetra.klara.common.objlayerSLX.DefectType;
import com.seltetra.klara.common.objlayerSLX.Image;
import com.seltetra.klara.common.objlayerSLX.ImageType;
import com.seltetra.klara.common.objlayerSLX.Inspection;
import com.seltetra.klara.common.objlayerSLX.InspectionArea;
import com.seltetra.klara.common.objlayerSLX.SLXDefect;
import com.seltetra.klara.common.objlayercommon.Defect;
import com.seltetra.klara.lite.license.LicenseManager;
import com.seltetra.klara.lite.license.message.LicenseMessage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class creates TIFF files for the defect images of an inspection.
 * It has methods that read the images from the recipe and the IR and create a TIFF file
 * out of them for each defect.
 */
public class KlarfTiffRoutines9xAnd9xLite implements Serializable {
								
	/**
	 * Chooses where the two feature checks look. When true, checkKLARFImageLicense and
	 * checkX_LINK_DI_600HQLicense ask LicenseManager locally; when false, the default, they call
	 * KTUtil.peekRemoteLicense. checkSLSDLicense uses the remote call whatever this holds. Call
	 * setIsStandAloneXLink before the export for it to count.
	 */
	private boolean isStandAloneXLink = false;
	

	/**
	 * Messages go to the logger named after this class.
	 */
	private static Log log = LogFactory.getLog(KlarfTiffRoutines9xAnd9xLite.class);
    
    /**
	 * This vector is used to pass the defects from each surface for as many
	 * surfaces as needed in the Inspection from IR
	 */
	private java.util.Vector defectVector = new java.util.Vector();
	/**
	 * This vector is used to pass the IR image type vector.
	 */
	private java.util.Vector imageTypeVector = new java.util.Vector();
	/**
	 * This vector is used to pass the Defect list vector.
	 */
	private java.util.Vector defectListVector = new java.util.Vector();
	/**
	 * This is IR or rt id
	 */
	private int irID;
	/**
	 * This is for Machine Type Id.
	 */
	private int machineType;
	/**
	 * Set to true when the KLARF_ALL_IMAGES check passes. Nothing in this class sets it back to
	 * false, so once true it stays true for later exports made with the same object. When true,
	 * the export loads the static name table and uses the read-all readers instead of the readers
	 * that follow imageTypeVector.
	 */
	private boolean allImagesFlag = false;

	/**
	 * Set when the X_LINK_DI_600HQ check passes. The three image-protection readers then export
	 * image bytes unchanged and without their width and height check. Like allImagesFlag, it is
	 * never cleared here.
	 */
	private boolean di600HQLicense = false;
	
	/**
	 * Maps an image type name to the numeric id that updateImageInfo and update3xxImageInfo record
	 * for each exported image. The initialize methods only add entries, so when several of them
	 * run in one export, for example the 5.X branch and the irVersion 101 to 206 branch, their
	 * entries combine in this one table.
	 */
	private StringIntHashHelper imageTypeHashTable = new StringIntHashHelper();
	//StarLight related
	private StringIntHashHelper sl3ImageTypeHashTable = new StringIntHashHelper();
	/**
	 * Directory in which the TIFF files are created.
	 */
	private File dirPath = null;
	/**
	 * This vector would contain tiffImage Names.
	 */
	private java.util.Vector tiffFileNamesVector = new java.util.Vector();
    /**
     * Receives one element per defect handled by the export, in surface and defect order: the
     * Vector of Int2 (image number, type id) built for that defect. getRffImageInfoVector hands it
     * out.
     */
    private java.util.Vector rffImageInfoVector = new java.util.Vector();
	
	  /**
	   * Static, so one table is shared by every instance: filling it on one object changes what
	   * all others see. initializeAllSLFAnd5XXImageTypeHashTable fills it, and updateAllImageInfo
	   * and updateAllImageInfoLNI read it. Unlike imageTypeHashTable after a 5.X or 6XX setup, it
	   * maps InspTestTransProc to 127, not 23.
	   */
	  public static StringIntHashHelper allSLFAnd5XXImageTypeHashTable = new StringIntHashHelper();
	/**
	 * This is used to track how many images are exported.
	 */
	 private int imageNumber = 1;
	/** 
	 * Instance variable for the refurbished IR version.
	 */
	 private Inspection slxIR;
	/**
	 * Instance variable for the temporary file used by KLARF Export routines for Refurbishment.
	 */	
	 public static final String SLX_TEMP_IR ="/tmp/TempSLXNewIR.ir";
	 
	 /**
	  * Maps each selected image type name to the number the readers match against: an ImageType
	  * value from mapSelctedSLXImageTypes, or a bit position from mapSelctedSL3ImageTypes. Entries
	  * are only added and never removed here, so a name mapped by an earlier export keeps its
	  * value unless it is mapped again.
	  */
	 private StringIntHashHelper selectedSLXImageTypesVector = new StringIntHashHelper();
	  
	 // static image type for the SLX images
	 public static ImageType imageType = new ImageType();

	/**
	 * This Hash table hold SL3 image types that are exported via the RFF file
	 */
	private StringIntHashHelper sl3ImageTypesHT = new StringIntHashHelper();
	/**
	 * has SLSD license
	 */
	private boolean isSLSDLicenseExist = false;
	/**
	 * Starts at 7 and is replaced by slxIR.getIRVersion at the start of each export. Since
	 * updateImageInfo uses the SL3 id table whenever this is 9 or less, a reader called directly
	 * before any export records ids from sl3ImageTypeHashTable.
	 */
	private int irVersion = 7;
	 
	/**
	 * Holds, for each inspection area index, whether its inspection type lies between 2 and 9. The
	 * export fills it; every defect reader looks up the defect's IA index here and passes the flag
	 * into KlarfDefectImage, where it later selects the starlight id remapping.
	 */
	private InspAreaInspTypeHelper inspAreaInspTypeHelper = new InspAreaInspTypeHelper();
	 /**
	 * This string represents the old SL3 image types.
	 */
	
	public static final String InspTestTrans = "InspTestTrans";
	public static final String InspTestRefl  = "InspTestRefl";
	public static final String InspRefTransProc = "InspRefTransProc";
	public static final String InspRefReflProc  = "InspRefReflProc";

	/**
	 * This string represents the SLX/SLM 5.XX image types.
	 */
	public static final String InspDiffTrans = "InspDiffTrans";
	public static final String InspDiffRefl	 = "InspDiffRefl";
	public static final String InspTestSum   = "InspTestSum";
	public static final String InspRefSum    = "InspRefSum";
	
	public static final String InspDefect    = "InspDefect";

	public static final String RevTestTrans  = "RevTestTrans";
	public static final String RevTestRefl   = "RevTestRefl";
	public static final String RevRefTrans   = "RevRefTrans";
	public static final String RevRefRefl    = "RevRefRefl";
	public static final String RevTestSum    = "RevTestSum";
	public static final String RevRefSum     = "RevRefSum";

	public static final String InspRefTrans       = "InspRefTrans";
	public static final String InspRefRefl        = "InspRefRefl";
	public static final String InspRefTransAligned = "InspRefTransAligned";
	public static final String InspRefReflAligned	 = "InspRefReflAligned";
	public static final String InspRefTransDcLdc   = "InspRefTransDcLdc";
	public static final String InspRefReflDcLdc    = "InspRefReflDcLdc";
	public static final String InspDiffTransAligned = "InspDiffTransAligned";
	public static final String InspDiffReflAligned = "InspDiffReflAligned";
	public static final String InspDiffTransDcLdc  = "InspDiffTransDcLdc";
	public static final String InspDiffReflDcLdc   = "InspDiffReflDcLdc";
	public static final String InspDesignerIntent  = "InspDesignerIntent";
	public static final String InspLevel1          = "InspLevel1";
	public static final String InspLevel2          = "InspLevel2";
	public static final String InspLevel3          = "InspLevel3";
	public static final String InspTestTransProc   = "InspTestTransProc";
	public static final String InspTestReflProc    = "InspTestReflProc";

	public static final String FeatureMap          = "FeatureMap";
	public static final String CdEdgeType          = "CdEdgeType";
	public static final String CdEdgeClass         = "CdEdgeClass";

	public static final String InspResistRef       = "InspResistRef";
	public static final String InspResistTest      = "InspResistTest";
	public static final String InspResistDiff      = "InspResistDiff";

	public static final String InspResistDefect    = "InspResistDefect";

	public static final String RevResistRef        = "RevResistRef";
    public static final String RevResistTest       = "RevResistTest";
	public static final String RevResistDiff       = "RevResistDiff";

	public static final String RevResistDefect     = "RevResistDefect";

	public static final String InspCompTest        = "InspCompTest";
	public static final String InspCompRef         = "InspCompRef";
	public static final String InspCompTestProc    = "InspCompTestProc";
	public static final String InspCompRefProc     = "InspCompRefProc";

	public static final String InspCompTest1       = "InspCompTest1";
	public static final String InspCompRef1        = "InspCompRef1";
	public static final String InspCompTestProc1   = "InspCompTestProc1";
	public static final String InspCompRefProc1    = "InspCompRefProc1";
	public static final String InspCompTest2       = "InspCompTest2";
	public static final String InspCompRef2        = "InspCompRef2";
	public static final String InspCompTestProc2   = "InspCompTestProc2";
	public static final String InspCompRefProc2    = "InspCompRefProc2";
	public static final String InspCompTest3       = "InspCompTest3";
	public static final String InspCompRef3        = "InspCompRef3";
	public static final String InspCompTestProc3   = "InspCompTestProc3";
	public static final String InspCompRefProc3   = "InspCompRefProc3";

	/**
	 * This string represents the 4x image types.
	 */
	public static final String InspComp1Ref       = "InspComp1Ref";
	public static final String InspComp1Test      = "InspComp1Test";
	public static final String InspComp2Ref       = "InspComp2Ref";
	public static final String InspComp2Test      = "InspComp2Test";
	public static final String InspComp3Ref       = "InspComp3Ref";
	public static final String InspComp3Test      = "InspComp3Test";
	public static final String Insp4xCompRefProc  = "Insp4xCompRefProc";
	public static final String Insp4xCompTestProc = "Insp4xCompTestProc";
	public static final String Insp4xDefect       = "Insp4xDefect";
	public static final String Insp4xFeatureMap   = "Insp4xFeatureMap";
	public static final String Insp4xCompDiff   = "Insp4xCompDiff";
	public static final String InspComp1RefP1     = "InspComp1RefP1";
	public static final String InspComp1TestP1    = "InspComp1TestP1";
	public static final String InspComp2RefP1     = "InspComp2RefP1";
	public static final String InspComp2TestP1    = "InspComp2TestP1";
	public static final String InspComp3RefP1     = "InspComp3RefP1";
	public static final String InspComp3TestP1    = "InspComp3TestP1";
	public static final String InspCompDiff       = "InspCompDiff";
	public static final String Insp4xTransRef     = "Insp4xTransRef";
	public static final String InspCompRefRaw     = "InspCompRefRaw";
	public static final String InspCompTestRaw    = "InspCompTestRaw";

	public static final String Insp4xTransRefLayer2     = "Insp4xTransRefLayer2";

	public static final String Insp2xTransRefLayer2     = "Insp2xTransRefLayer2";
	public static final String Insp2xFeatureMap         = "Insp2xFeatureMap";
	/**
	 * This string represents FastWafer image types.
	 */
	public static final String InspFastWaferRef     ="InspFastWaferRef";
	public static final String InspFastWaferTest    ="InspFastWaferTest";
	public static final String InspPreOpc2x         = "InspPreOpc2x";
	public static final String InspFastWaferDiff    = "InspFastWaferDiff";
	/**
	 * This constant has the same text as InspTestTransProc, and the SL3_ constants below repeat
	 * the text of InspTestTrans, InspTestRefl, InspDefect, RevTestTrans and RevTestRefl, so they
	 * produce identical table keys.
	 */
	public static final String InspTestTransProc_TERA_SCAN = "InspTestTransProc";
	public static final String SL3_InspTestTrans   = "InspTestTrans";
	public static final String SL3_InspTestRefl    = "InspTestRefl";
	public static final String SL3_InspDefect      = "InspDefect";
	public static final String SL3_RevTestTrans    = "RevTestTrans";
	public static final String SL3_RevTestRefl     = "RevTestRefl";
		/**
		 * Display names used as keys by initialize3XXImageTypeHashTable, which update3xxImageInfo
		 * then looks up.
		 */
		public static final String TEST_TRANSMITTED      = "Test Transmitted";
		public static final String TEST_REFLECTED        = "Test Reflected";
	 public static final String REFERENCE_TRANSMITTED = "Reference Transmitted";
	 public static final String REFERENCE_REFLECTED   = "Reference Reflected";
	 public static final String DEFECT_BITMAP         = "Defect Bitmap";
	 public static final String ALL_IMAGE_TYPES       = "All";
	 /**
	  * Numeric ids stored in the tables and written into each image's Int2. Several values repeat:
	  * 23 and 24 serve inspTestTrans, inspTestTransProc5xx, testTransmitted and their reflected
	  * partners, and 27 and 28 serve inspRefTransProc and referenceTransmitted /
	  * referenceReflected, so a switch case on one of them also catches the others.
	  */
	 public static final short inspTestTrans     = 23;//0x17
	 public static final short inspTestRefl      = 24;//0x18
	 public static final short inspRefTransProc  = 27;//0x1b
	 public static final short inspRefReflProc   = 28;//0x1c
	 public static final short inspDiffTrans     = 102; //0x66
	 public static final short inspDiffRefl      = 103;//0x67
	 public static final short inspTestSum       = 104;//0x68
	 public static final short inspRefSum        = 105;//0x69
	 public static final short inspDefect        = 106;//0x6a
	 public static final short revTestTrans      = 107;//0x6b
	 public static final short revTestRefl       = 108;//0x6c
	 public static final short revRefTrans       = 109;//0x6d
	 public static final short revRefRefl        = 110;//0x6e
	 public static final short revTestSum        = 111;//0x6f
	 public static final short revRefSum         = 112;//0x70
	 
	 public static final short inspRefTrans          = 113;
	 public static final short inspRefRefl	          = 114;
	 public static final short inspRefTransAligned   = 115;
	 public static final short inspRefReflAligned	  = 116;
	 public static final short inspRefTransDcLdc     = 117;
	 public static final short inspRefReflDcLdc      = 118;
	 public static final short inspDiffTransAligned  = 119;
	 public static final short inspDiffReflAligned   = 120;
	 public static final short inspDiffTransDcLdc    = 121;
	 public static final short inspDiffReflDcLdc     = 122;
	 public static final short inspDesignerIntent    = 123;
	 public static final short inspLevel1            = 124;
	 public static final short inspLevel2            = 125;
	 public static final short inspLevel3            = 126;
	 public static final short inspTestTransProc       = 127;
	 public static final short inspTestReflProc        = 128;
	 public static final short featureMap            = 161;
	 // SL 5XX
	 public static final short inspTestTransProc5xx  = 23;//0x17
	 public static final short inspTestReflProc5xx   = 24;//0x18
     public static final short inspTestTransUnProc   = 131;
 
	 public static final short cdEdgeType            = 162;
	 public static final short cdEdgeClass           = 163;
	 public static final short inspResistRef         = 170;
	 public static final short inspResistTest        = 171;
	 public static final short inspResistDiff        = 172;
	 public static final short inspResistDefect      = 173;
	 public static final short revResistRef          = 177;
	 public static final short revResistTest         = 178;
	 public static final short revResistDiff         = 179;
	 public static final short revResistDefect       = 180;
	 
	 public static final short inspSpot16Ref		  = 185;
	 public static final short inspSpot16Test		  = 186;
	 public static final short inspTransRef2x		  = 187;
	 public static final short inspReflRef2x	      = 188;
	 public static final short inspSpot16Contam	      = 189;
	 public static final short inspSpotContam	      = 190;
	 public static final short inspSpotHalf16Ref	  = 191;
	 public static final short inspSpotHalf16Test	  = 192;
	 public static final short inspSpotHalf16Contam   = 193;
	 public static final short inspSpot8Ref	          = 194;
	 public static final short inspSpot8Test		  = 195;
	 public static final short inspSpotLpRef	  	  = 196;
	 public static final short inspSpotLpTest	 	  = 197;
	 public static final short insp4xCompRefProc      = 1104; 
	 public static final short insp4xCompTestProc     = 1105;
	 public static final short insp4xDefect           = 1106;
	 public static final short insp4xFeatureMap       = 1107;
	 public static final short insp4xCompDiff         = 1108;
	 public static final short inspComp1RefP1         = 1109;
	 public static final short inspComp1TestP1        = 1110;
	 public static final short inspComp2RefP1         = 1111;
	 public static final short inspComp2TestP1        = 1112;
	 public static final short inspComp3RefP1         = 1113;
	 public static final short inspComp3TestP1        = 1114;
	 public static final short inspCompRefUnused      = 1117;
	 public static final short inspCompTestUnused     = 1118;
	 public static final short inspCompDiff           = 1119;
	 public static final short insp4xTransRef         = 1120;
	 public static final short inspCompRefRaw         = 1121;
	 public static final short inspCompTestRaw        = 1122;
	 public static final short insp4xTransRefLayer2   = 1123;
	 public static final short insp2xTransRefLayer2   = 1124;
	 public static final short insp2xFeatureMap       = 1125;
	 public static final short inspFastWaferRef       = 1126;
	 public static final short inspFastWaferTest      = 1127;
	 public static final short inspPreOpc2x           = 1128;
	 public static final short inspFastWaferDiff      = 1129;
	 /**
	  * Comp ids 200 to 209 and 300 to 311, like the 1104 to 1129 range above, are keys only of the
	  * static table, so they are recorded only by the all-images path.
	  */
	 public static final short inspCompRef            = 200;
	 public static final short inspCompTest           = 201;
	 public static final short inspCompRefProc        = 202;
	 public static final short inspCompTestProc       = 203;
	 
	 public static final short inspComp1Ref           = 204;
	 public static final short inspComp1Test          = 205;
	 public static final short inspComp2Ref           = 206;
	 public static final short inspComp2Test          = 207;
	 public static final short inspComp3Ref           = 208;
	 public static final short inspComp3Test          = 209;
	 public static final short inspCompRef1           = 300;
	 public static final short inspCompTest1          = 301;
	 public static final short inspCompRefProc1       = 302;
	 public static final short inspCompTestProc1      = 303;
	 
	 public static final short inspCompRef2           = 304;
	 public static final short inspCompTest2          = 305;
	 public static final short inspCompRefProc2       = 306;
	 public static final short inspCompTestProc2      = 307;
	 public static final short inspCompRef3           = 308;
	 public static final short inspCompTest3          = 309;
	 public static final short inspCompRefProc3       = 310;
	 public static final short inspCompTestProc3      = 311;


	 /**
	  * Starlight ids that updateImageInfo and updateAllImageInfo substitute for 23, 24, 106, 107
	  * and 108 when the image comes from an inspection area whose type is 2 to 9.
	  */
	 public static final short sl3InspectedTransmitted  = 17; //add for sl3 image types
	 public static final short sl3InspectedReflected  = 18; //add for sl3 image types
	 public static final short sl3InspectedDefect  = 19;    //add for sl3 image types
	 public static final short sl3ReviewTransmitted  = 20;  //add for sl3 image types
	 public static final short sl3ReviewReflected  = 21;  //add for sl3 image types
	 public static final short sl3revTestSum  = 22;  //add for sl3 image types
	 /**
	  * Ids for the 3.X display names; updateImageInfo also uses these four when the swap property
	  * replaces an image's id.
	  */
	 public static final short testTransmitted  = 23;
	 public static final short testReflected  = 24;
	 public static final short referenceTransmitted  = 27;
	 public static final short referenceReflected  = 28;
	 public static final short defectBitmap  = 31;
	 public static final short all = 13;
	 /**
	  * Passed to every KlarfTiffFileCreator the readers create; null unless setImageIterator ran
	  * before the export.
	  */
	 private ImageIterator iterator;

	/**
	 * Plane and pass ids: 400 to 431 for Ref, RefProc, Test and TestProc over planes 0 and 1 and
	 * passes 0 and 1; 432 to 531 for the CC, RefDie, CompCC, Litho, wafer and 4x feature map
	 * families; and 532 to 555 for the pass 2 variants.
	 */
	public static final short InspRefTransmittedPlane0Pass0 = 400;
	public static final short InspRefReflectedPlane0Pass0 = 401;
	public static final short InspRefTransmittedPlane0Pass1 = 402;
	public static final short InspRefReflectedPlane0Pass1 = 403;
	public static final short InspRefTransmittedPlane1Pass0 = 404;
	public static final short InspRefReflectedPlane1Pass0 = 405;
	public static final short InspRefTransmittedPlane1Pass1 = 406;
	public static final short InspRefReflectedPlane1Pass1 = 407;
	public static final short InspRefProcTransmittedPlane0Pass0 = 408;
	public static final short InspRefProcReflectedPlane0Pass0 = 409;
	public static final short InspRefProcTransmittedPlane0Pass1 = 410;
	public static final short InspRefProcReflectedPlane0Pass1 = 411;
	public static final short InspRefProcTransmittedPlane1Pass0 = 412;
	public static final short InspRefProcReflectedPlane1Pass0 = 413;
	public static final short InspRefProcTransmittedPlane1Pass1 = 414;
	public static final short InspRefProcReflectedPlane1Pass1 = 415;
	public static final short InspTestTransmittedPlane0Pass0 = 416;
	public static final short InspTestReflectedPlane0Pass0 = 417;
	public static final short InspTestTransmittedPlane0Pass1 = 418;
	public static final short InspTestReflectedPlane0Pass1 = 419;
	public static final short InspTestTransmittedPlane1Pass0 = 420;
	public static final short InspTestReflectedPlane1Pass0 = 421;
	public static final short InspTestTransmittedPlane1Pass1 = 422;
	public static final short InspTestReflectedPlane1Pass1 = 423;
	public static final short InspTestProcTransmittedPlane0Pass0 = 424;
	public static final short InspTestProcReflectedPlane0Pass0 = 425;
	public static final short InspTestProcTransmittedPlane0Pass1 = 426;
	public static final short InspTestProcReflectedPlane0Pass1 = 427;
	public static final short InspTestProcTransmittedPlane1Pass0 = 428;
	public static final short InspTestProcReflectedPlane1Pass0 = 429;
	public static final short InspTestProcTransmittedPlane1Pass1 = 430;
	public static final short InspTestProcReflectedPlane1Pass1 = 431;
	public static final short InspRefTransmittedPlane0Pass2 = 532;
	public static final short InspRefReflectedPlane0Pass2 = 533;
	public static final short InspRefTransmittedPlane1Pass2 = 534;
	public static final short InspRefReflectedPlane1Pass2 = 535;
	public static final short InspTestTransmittedPlane0Pass2 = 536;
	public static final short InspTestReflectedPlane0Pass2 = 537;
	public static final short InspTestTransmittedPlane1Pass2 = 538;
	public static final short InspTestReflectedPlane1Pass2 = 539;
	public static final short InspRefProcTransmittedPlane0Pass2 = 540;
	public static final short InspRefProcReflectedPlane0Pass2 = 541;
	public static final short InspRefProcTransmittedPlane1Pass2 = 542;
	public static final short InspRefProcReflectedPlane1Pass2 = 543;
	public static final short InspTestProcTransmittedPlane0Pass2 = 544;
	public static final short InspTestProcReflectedPlane0Pass2 = 545;
	public static final short InspTestProcTransmittedPlane1Pass2 = 546;
	public static final short InspTestProcReflectedPlane1Pass2 = 547;
	public static final short InspCCRefProcTransmittedPlane0Pass0 = 432;
	public static final short InspCCRefProcReflectedPlane0Pass0 = 433;
	public static final short InspCCRefProcTransmittedPlane0Pass1 = 434;
	public static final short InspCCRefProcReflectedPlane0Pass1 = 435;
	public static final short InspCCRefProcTransmittedPlane1Pass0 = 436;
	public static final short InspCCRefProcReflectedPlane1Pass0 = 437;
	public static final short InspCCRefProcTransmittedPlane1Pass1 = 438;
	public static final short InspCCRefProcReflectedPlane1Pass1 = 439;
	public static final short InspCCTestProcTransmittedPlane0Pass0 = 440;
	public static final short InspCCTestProcReflectedPlane0Pass0 = 441;
	public static final short InspCCTestProcTransmittedPlane0Pass1 = 442;
	public static final short InspCCTestProcReflectedPlane0Pass1 = 443;
	public static final short InspCCTestProcTransmittedPlane1Pass0 = 444;
	public static final short InspCCTestProcReflectedPlane1Pass0 = 445;
	public static final short InspCCTestProcTransmittedPlane1Pass1 = 446;
	public static final short InspCCTestProcReflectedPlane1Pass1 = 447;
	public static final short InspCCRefProcTransmittedPlane0Pass2 = 548;
	public static final short InspCCRefProcReflectedPlane0Pass2 = 549;
	public static final short InspCCRefProcTransmittedPlane1Pass2 = 550;
	public static final short InspCCRefProcReflectedPlane1Pass2 = 551;
	public static final short InspCCTestProcTransmittedPlane0Pass2 = 552;
	public static final short InspCCTestProcReflectedPlane0Pass2 = 553;
	public static final short InspCCTestProcTransmittedPlane1Pass2 = 554;
	public static final short InspCCTestProcReflectedPlane1Pass2 = 555;
	public static final short InspCCRefProcRefDieTransmittedPlane0Pass0 = 452;
	public static final short InspCCRefProcRefDieReflectedPlane0Pass0 = 453;
	public static final short InspCCRefProcRefDieTransmittedPlane0Pass1 = 454;
	public static final short InspCCRefProcRefDieReflectedPlane0Pass1 = 455;
	public static final short InspCCRefProcRefDieTransmittedPlane1Pass0 = 456;
	public static final short InspCCRefProcRefDieReflectedPlane1Pass0 = 457;
	public static final short InspCCRefProcRefDieTransmittedPlane1Pass1 = 458;
	public static final short InspCCRefProcRefDieReflectedPlane1Pass1 = 459;
	public static final short InspCCTestProcRefDieTransmittedPlane0Pass0 = 460;
	public static final short InspCCTestProcRefDieReflectedPlane0Pass0 = 461;
	public static final short InspCCTestProcRefDieTransmittedPlane0Pass1 = 462;
	public static final short InspCCTestProcRefDieReflectedPlane0Pass1 = 463;
	public static final short InspCCTestProcRefDieTransmittedPlane1Pass0 = 464;
	public static final short InspCCTestProcRefDieReflectedPlane1Pass0 = 465;
	public static final short InspCCTestProcRefDieTransmittedPlane1Pass1 = 466;
	public static final short InspCCTestProcRefDieReflectedPlane1Pass1 = 467;
	public static final short InspCompCCRefProcTransmittedPlane0Pass0 = 468;
	public static final short InspCompCCRefProcReflectedPlane0Pass0 = 469;
	public static final short InspCompCCRefProcTransmittedPlane0Pass1 = 470;
	public static final short InspCompCCRefProcReflectedPlane0Pass1 = 471;
	public static final short InspCompCCRefProcTransmittedPlane1Pass0 = 472;
	public static final short InspCompCCRefProcReflectedPlane1Pass0 = 473;
	public static final short InspCompCCRefProcTransmittedPlane1Pass1 = 474;
	public static final short InspCompCCRefProcReflectedPlane1Pass1 = 475;
	public static final short InspCompCCTestProcTransmittedPlane0Pass0 = 476;
	public static final short InspCompCCTestProcReflectedPlane0Pass0 = 477;
	public static final short InspCompCCTestProcTransmittedPlane0Pass1 = 478;
	public static final short InspCompCCTestProcReflectedPlane0Pass1 = 479;
	public static final short InspCompCCTestProcTransmittedPlane1Pass0 = 480;
	public static final short InspCompCCTestProcReflectedPlane1Pass0 = 481;
	public static final short InspCompCCTestProcTransmittedPlane1Pass1 = 482;
	public static final short InspCompCCTestProcReflectedPlane1Pass1 = 483;
	public static final short InspLithoRefProcTransmittedPlane0Pass0 = 484;
	public static final short InspLithoRefProcReflectedPlane0Pass0 = 485;
	public static final short InspLithoRefProcTransmittedPlane0Pass1 = 486;
	public static final short InspLithoRefProcReflectedPlane0Pass1 = 487;
	public static final short InspLithoRefProcTransmittedPlane1Pass0 = 488;
	public static final short InspLithoRefProcReflectedPlane1Pass0 = 489;
	public static final short InspLithoRefProcTransmittedPlane1Pass1 = 490;
	public static final short InspLithoRefProcReflectedPlane1Pass1 = 491;
	public static final short InspLithoTestProcTransmittedPlane0Pass0 = 492;
	public static final short InspLithoTestProcReflectedPlane0Pass0 = 493;
	public static final short InspLithoTestProcTransmittedPlane0Pass1 = 494;
	public static final short InspLithoTestProcReflectedPlane0Pass1 = 495;
	public static final short InspLithoTestProcTransmittedPlane1Pass0 = 496;
	public static final short InspLithoTestProcReflectedPlane1Pass0 = 497;
	public static final short InspLithoTestProcTransmittedPlane1Pass1 = 498;
	public static final short InspLithoTestProcReflectedPlane1Pass1 = 499;
	public static final short InspLithoDynamicThresholdTransmittedPlane0Pass0 = 500;
	public static final short InspLithoDynamicThresholdReflectedPlane0Pass0 = 501;
	public static final short InspLithoDynamicThresholdTransmittedPlane0Pass1 = 502;
	public static final short InspLithoDynamicThresholdReflectedPlane0Pass1 = 503;
	public static final short InspLithoDynamicThresholdTransmittedPlane1Pass0 = 504;
	public static final short InspLithoDynamicThresholdReflectedPlane1Pass0 = 505;
	public static final short InspLithoDynamicThresholdTransmittedPlane1Pass1 = 506;
	public static final short InspLithoDynamicThresholdReflectedPlane1Pass1 = 507;
	public static final short InspWaferRef4xTransmittedPlane0Pass0 = 508;
	public static final short InspWaferRef4xReflectedPlane0Pass0 = 509;
	public static final short InspWaferRef4xTransmittedPlane0Pass1 = 510;
	public static final short InspWaferRef4xReflectedPlane0Pass1 = 511;
	public static final short InspWaferRef4xTransmittedPlane1Pass0 = 512;
	public static final short InspWaferRef4xReflectedPlane1Pass0 = 513;
	public static final short InspWaferRef4xTransmittedPlane1Pass1 = 514;
	public static final short InspWaferRef4xReflectedPlane1Pass1 = 515;
	public static final short InspWaferTest4xTransmittedPlane0Pass0 = 516;
	public static final short InspWaferTest4xReflectedPlane0Pass0 = 517;
	public static final short InspWaferTest4xTransmittedPlane0Pass1 = 518;
	public static final short InspWaferTest4xReflectedPlane0Pass1 = 519;
	public static final short InspWaferTest4xTransmittedPlane1Pass0 = 520;
	public static final short InspWaferTest4xReflectedPlane1Pass0 = 521;
	public static final short InspWaferTest4xTransmittedPlane1Pass1 = 522;
	public static final short InspWaferTest4xReflectedPlane1Pass1 = 523;
	public static final short Insp4xFeatureMapRpiTransmittedPlane0Pass0 = 524;
	public static final short Insp4xFeatureMapRpiReflectedPlane0Pass0 = 525;
	public static final short Insp4xFeatureMapRpiTransmittedPlane0Pass1 = 526;
	public static final short Insp4xFeatureMapRpiReflectedPlane0Pass1 = 527;
	public static final short Insp4xFeatureMapRpiTransmittedPlane1Pass0 = 528;
	public static final short Insp4xFeatureMapRpiReflectedPlane1Pass0 = 529;
	public static final short Insp4xFeatureMapRpiTransmittedPlane1Pass1 = 530;
	public static final short Insp4xFeatureMapRpiReflectedPlane1Pass1 = 531;

	/**
	 * Leaves slxIR, dirPath and iterator null, while every read method dereferences slxIR.
	 */
	public KlarfTiffRoutines9xAnd9xLite() {
	}
	/**
	 * This constructor takes the inspection, defect vector, image type vector and machine type as argument
	 * @param ir Inspection
	 * @param newDefectV Vector
	 * @param imageTypeV Vector
	 * @param newMachineType int
	 */
	public KlarfTiffRoutines9xAnd9xLite(
			Inspection ir,
			Vector newDefectV,
			Vector imageTypeV,
			int newMachineType)
	{
		// Keeps the given Inspection and Vectors themselves, without copies, so later changes by
		// either side are shared; the output directory defaults to /tmp.
		slxIR = ir;
		defectVector = newDefectV;
		imageTypeVector = imageTypeV;
		machineType = newMachineType;
		dirPath = new File("/tmp");
	}

	public KlarfTiffRoutines9xAnd9xLite(
		Inspection ir,
		Vector newDefectV,
		Vector imageTypeV,
		int newMachineType,
		File dirPath)
	{
		// Runs the four-argument form first, then replaces its /tmp default with the given
		// directory.
		this(ir, newDefectV, imageTypeV, newMachineType);
		this.dirPath = dirPath;
	}

	public void setIsStandAloneXLink(boolean isStandAloneXLink) {
		this.isStandAloneXLink = isStandAloneXLink;
	}

	/**
	 * This method checks XLINK KLARF image license.
	 */
	public boolean checkKLARFImageLicense () throws Exception
	{
		com.seltetra.klara.common.ktutil.Log.out(1,"KlarfTiffRoutines9xAnd9xLite::checkKLARFImageLicense License called");
			
        // A standalone setup asks LicenseManager and uses isValidLicense of its reply; otherwise
        // KTUtil.peekRemoteLicense answers. Exceptions from either propagate, and the export does
        // not catch them, so a failing check ends the export before any image is read.
        if (isStandAloneXLink) {
            LicenseMessage licMessage = LicenseManager.getInstance().checkLicense("KLARF_ALL_IMAGES");
            return licMessage.isValidLicense();
        } else {
            return KTUtil.peekRemoteLicense("KLARF_ALL_IMAGES"); 
        }
	}

	/**
	 * This method checks the X_LINK_DI_600HQ license.
	 */
	public boolean checkX_LINK_DI_600HQLicense() throws Exception
	{
		com.seltetra.klara.common.ktutil.Log.out(1,"KlarfTiffRoutines9xAnd9xLite::X_LINK_DI_600HQ License called");		
        // Same local or remote choice as the KLARF check, here for the X_LINK_DI_600HQ feature
        // that turns image protection off.
        if (isStandAloneXLink) {
            LicenseMessage licMessage = LicenseManager.getInstance().checkLicense("X_LINK_DI_600HQ");
            return licMessage.isValidLicense();
        } else {
            return KTUtil.peekRemoteLicense("X_LINK_DI_600HQ");     
        }      	
	}

	/**
	* This method is used for initializing imageTypeHashTable for SLF and 5XX IR version
	*/
public void initializeAllSLFAnd5XXImageTypeHashTable() throws Exception {
	// Fills the static table, so entries added through one instance are visible to all. Besides
	// the names the other initializers use, it covers the comp, 4x, fast wafer, resist, level and
	// all plane/pass ids, so updateAllImageInfo can find ids for names produced by the read-all
	// readers.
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
	// Insp4xCompDiff maps to insp4xCompDiff (1108). InspCompRefProc3 is put further down with
	// inspCompRefProc3 (310).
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
	// Plane and pass keys are string literals spelled like the constant names, so for example
	// InspCCRefProcTransmittedPlane0Pass0 maps to 432.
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
	allSLFAnd5XXImageTypeHashTable.put("InspRefTransmittedPlane0Pass2",InspRefTransmittedPlane0Pass2);
	allSLFAnd5XXImageTypeHashTable.put("InspRefReflectedPlane0Pass2",InspRefReflectedPlane0Pass2);
	allSLFAnd5XXImageTypeHashTable.put("InspRefTransmittedPlane1Pass2",InspRefTransmittedPlane1Pass2);
	allSLFAnd5XXImageTypeHashTable.put("InspRefReflectedPlane1Pass2",InspRefReflectedPlane1Pass2);
	allSLFAnd5XXImageTypeHashTable.put("InspTestTransmittedPlane0Pass2",InspTestTransmittedPlane0Pass2);
	allSLFAnd5XXImageTypeHashTable.put("InspTestReflectedPlane0Pass2",InspTestReflectedPlane0Pass2);
	allSLFAnd5XXImageTypeHashTable.put("InspTestTransmittedPlane1Pass2",InspTestTransmittedPlane1Pass2);
	allSLFAnd5XXImageTypeHashTable.put("InspTestReflectedPlane1Pass2",InspTestReflectedPlane1Pass2);
	allSLFAnd5XXImageTypeHashTable.put("InspRefProcTransmittedPlane0Pass2",InspRefProcTransmittedPlane0Pass2);
	allSLFAnd5XXImageTypeHashTable.put("InspRefProcReflectedPlane0Pass2",InspRefProcReflectedPlane0Pass2);
	allSLFAnd5XXImageTypeHashTable.put("InspRefProcTransmittedPlane1Pass2",InspRefProcTransmittedPlane1Pass2);
	allSLFAnd5XXImageTypeHashTable.put("InspRefProcReflectedPlane1Pass2",InspRefProcReflectedPlane1Pass2);
	allSLFAnd5XXImageTypeHashTable.put("InspTestProcTransmittedPlane0Pass2",InspTestProcTransmittedPlane0Pass2);
	allSLFAnd5XXImageTypeHashTable.put("InspTestProcReflectedPlane0Pass2",InspTestProcReflectedPlane0Pass2);
	allSLFAnd5XXImageTypeHashTable.put("InspTestProcTransmittedPlane1Pass2",InspTestProcTransmittedPlane1Pass2);
	allSLFAnd5XXImageTypeHashTable.put("InspTestProcReflectedPlane1Pass2",InspTestProcReflectedPlane1Pass2);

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

	allSLFAnd5XXImageTypeHashTable.put("InspCCRefProcTransmittedPlane0Pass2",InspCCRefProcTransmittedPlane0Pass2);
	allSLFAnd5XXImageTypeHashTable.put("InspCCRefProcReflectedPlane0Pass2",InspCCRefProcReflectedPlane0Pass2);
	allSLFAnd5XXImageTypeHashTable.put("InspCCRefProcTransmittedPlane1Pass2",InspCCRefProcTransmittedPlane1Pass2);
	allSLFAnd5XXImageTypeHashTable.put("InspCCRefProcReflectedPlane1Pass2",InspCCRefProcReflectedPlane1Pass2);
	allSLFAnd5XXImageTypeHashTable.put("InspCCTestProcTransmittedPlane0Pass2",InspCCTestProcTransmittedPlane0Pass2);
	allSLFAnd5XXImageTypeHashTable.put("InspCCTestProcReflectedPlane0Pass2",InspCCTestProcReflectedPlane0Pass2);
	allSLFAnd5XXImageTypeHashTable.put("InspCCTestProcTransmittedPlane1Pass2",InspCCTestProcTransmittedPlane1Pass2);
	allSLFAnd5XXImageTypeHashTable.put("InspCCTestProcReflectedPlane1Pass2",InspCCTestProcReflectedPlane1Pass2);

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
	allSLFAnd5XXImageTypeHashTable.put("InspLithoDynamicThresholdReflectedPlane0Pass0",InspLithoDynamicThresholdReflectedPlane0Pass0);
	allSLFAnd5XXImageTypeHashTable.put("InspLithoDynamicThresholdTransmittedPlane0Pass1",InspLithoDynamicThresholdTransmittedPlane0Pass1);
	allSLFAnd5XXImageTypeHashTable.put("InspLithoDynamicThresholdReflectedPlane0Pass1",InspLithoDynamicThresholdReflectedPlane0Pass1);
	allSLFAnd5XXImageTypeHashTable.put("InspLithoDynamicThresholdTransmittedPlane1Pass0",InspLithoDynamicThresholdTransmittedPlane1Pass0);
	allSLFAnd5XXImageTypeHashTable.put("InspLithoDynamicThresholdReflectedPlane1Pass0",InspLithoDynamicThresholdReflectedPlane1Pass0);
	allSLFAnd5XXImageTypeHashTable.put("InspLithoDynamicThresholdTransmittedPlane1Pass1",InspLithoDynamicThresholdTransmittedPlane1Pass1);
	allSLFAnd5XXImageTypeHashTable.put("InspLithoDynamicThresholdReflectedPlane1Pass1",InspLithoDynamicThresholdReflectedPlane1Pass1);

	allSLFAnd5XXImageTypeHashTable.put("InspWaferRef4xTransmittedPlane0Pass0",InspWaferRef4xTransmittedPlane0Pass0);
	allSLFAnd5XXImageTypeHashTable.put("InspWaferRef4xReflectedPlane0Pass0",InspWaferRef4xReflectedPlane0Pass0);
	allSLFAnd5XXImageTypeHashTable.put("InspWaferRef4xTransmittedPlane0Pass1",InspWaferRef4xTransmittedPlane0Pass1);
	allSLFAnd5XXImageTypeHashTable.put("InspWaferRef4xReflectedPlane0Pass1",InspWaferRef4xReflectedPlane0Pass1);
	
	allSLFAnd5XXImageTypeHashTable.put("InspWaferRef4xTransmittedPlane1Pass0",InspWaferRef4xTransmittedPlane1Pass0);
	allSLFAnd5XXImageTypeHashTable.put("InspWaferRef4xReflectedPlane1Pass0",InspWaferRef4xReflectedPlane1Pass0);
	allSLFAnd5XXImageTypeHashTable.put("InspWaferRef4xTransmittedPlane1Pass1",InspWaferRef4xTransmittedPlane1Pass1);
	allSLFAnd5XXImageTypeHashTable.put("InspWaferRef4xReflectedPlane1Pass1",InspWaferRef4xReflectedPlane1Pass1);
	allSLFAnd5XXImageTypeHashTable.put("InspWaferTest4xTransmittedPlane0Pass0",InspWaferTest4xTransmittedPlane0Pass0);
	allSLFAnd5XXImageTypeHashTable.put("InspWaferTest4xReflectedPlane0Pass0",InspWaferTest4xReflectedPlane0Pass0);
    allSLFAnd5XXImageTypeHashTable.put("InspWaferTest4xTransmittedPlane0Pass1",InspWaferTest4xTransmittedPlane0Pass1);
	allSLFAnd5XXImageTypeHashTable.put("InspWaferTest4xReflectedPlane0Pass1",InspWaferTest4xReflectedPlane0Pass1);
	allSLFAnd5XXImageTypeHashTable.put("InspWaferTest4xTransmittedPlane1Pass0",InspWaferTest4xTransmittedPlane1Pass0);
	allSLFAnd5XXImageTypeHashTable.put("InspWaferTest4xReflectedPlane1Pass0",InspWaferTest4xReflectedPlane1Pass0);
	allSLFAnd5XXImageTypeHashTable.put("InspWaferTest4xTransmittedPlane1Pass1",InspWaferTest4xTransmittedPlane1Pass1);
	allSLFAnd5XXImageTypeHashTable.put("InspWaferTest4xReflectedPlane1Pass1",InspWaferTest4xReflectedPlane1Pass1);

	allSLFAnd5XXImageTypeHashTable.put("Insp4xFeatureMapRpiTransmittedPlane0Pass0",Insp4xFeatureMapRpiTransmittedPlane0Pass0);
	allSLFAnd5XXImageTypeHashTable.put("Insp4xFeatureMapRpiReflectedPlane0Pass0",Insp4xFeatureMapRpiReflectedPlane0Pass0);
	allSLFAnd5XXImageTypeHashTable.put("Insp4xFeatureMapRpiTransmittedPlane0Pass1",Insp4xFeatureMapRpiTransmittedPlane0Pass1);
	allSLFAnd5XXImageTypeHashTable.put("Insp4xFeatureMapRpiReflectedPlane0Pass1",Insp4xFeatureMapRpiReflectedPlane0Pass1);
	
	allSLFAnd5XXImageTypeHashTable.put("Insp4xFeatureMapRpiTransmittedPlane1Pass0",Insp4xFeatureMapRpiTransmittedPlane1Pass0);
	allSLFAnd5XXImageTypeHashTable.put("Insp4xFeatureMapRpiReflectedPlane1Pass0",Insp4xFeatureMapRpiReflectedPlane1Pass0);
	allSLFAnd5XXImageTypeHashTable.put("Insp4xFeatureMapRpiTransmittedPlane1Pass1",Insp4xFeatureMapRpiTransmittedPlane1Pass1);
	allSLFAnd5XXImageTypeHashTable.put("Insp4xFeatureMapRpiReflectedPlane1Pass1",Insp4xFeatureMapRpiReflectedPlane1Pass1);

	com.seltetra.klara.common.ktutil.Log.out(1,"initializeAllSLFAnd5XXImageTypeHashTable - Size" + allSLFAnd5XXImageTypeHashTable.getHashTableSize());			
	
	}

	
	/**
	 * This method is used for initializing imageTypeHashTable for 6XX IR version
	 */
	public void initialize6XXImageTypeHashTable() throws Exception {

		// Besides the seven names shared with the 5.X table, where InspTestTransProc and
		// InspTestReflProc take 23 and 24, the 6XX table holds every plane and pass id, but no
		// InspTestTrans, InspTestRefl, comp or 4x keys.
		imageTypeHashTable.put(InspDefect, inspDefect);
		imageTypeHashTable.put(RevTestTrans, revTestTrans);
		imageTypeHashTable.put(RevTestRefl, revTestRefl);
		imageTypeHashTable.put(InspRefTransProc, inspRefTransProc);
		imageTypeHashTable.put(InspRefReflProc, inspRefReflProc);
		imageTypeHashTable.put(InspTestTransProc, inspTestTransProc5xx);
		imageTypeHashTable.put(InspTestReflProc, inspTestReflProc5xx);

		//for multi layer recipe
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
		imageTypeHashTable.put("InspRefTransmittedPlane0Pass2",InspRefTransmittedPlane0Pass2);
		imageTypeHashTable.put("InspRefReflectedPlane0Pass2",InspRefReflectedPlane0Pass2);
	imageTypeHashTable.put("InspRefTransmittedPlane1Pass2",InspRefTransmittedPlane1Pass2);
	imageTypeHashTable.put("InspRefReflectedPlane1Pass2",InspRefReflectedPlane1Pass2);
	imageTypeHashTable.put("InspTestTransmittedPlane0Pass2",InspTestTransmittedPlane0Pass2);
	imageTypeHashTable.put("InspTestReflectedPlane0Pass2",InspTestReflectedPlane0Pass2);
	imageTypeHashTable.put("InspTestTransmittedPlane1Pass2",InspTestTransmittedPlane1Pass2);
	imageTypeHashTable.put("InspTestReflectedPlane1Pass2",InspTestReflectedPlane1Pass2);
	imageTypeHashTable.put("InspRefProcTransmittedPlane0Pass2",InspRefProcTransmittedPlane0Pass2);
	imageTypeHashTable.put("InspRefProcReflectedPlane0Pass2",InspRefProcReflectedPlane0Pass2);
	imageTypeHashTable.put("InspRefProcTransmittedPlane1Pass2",InspRefProcTransmittedPlane1Pass2);
	imageTypeHashTable.put("InspRefProcReflectedPlane1Pass2",InspRefProcReflectedPlane1Pass2);
	imageTypeHashTable.put("InspTestProcTransmittedPlane0Pass2",InspTestProcTransmittedPlane0Pass2);
	imageTypeHashTable.put("InspTestProcReflectedPlane0Pass2",InspTestProcReflectedPlane0Pass2);
	imageTypeHashTable.put("InspTestProcTransmittedPlane1Pass2",InspTestProcTransmittedPlane1Pass2);
	imageTypeHashTable.put("InspTestProcReflectedPlane1Pass2",InspTestProcReflectedPlane1Pass2);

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

	imageTypeHashTable.put("InspCCRefProcTransmittedPlane0Pass2",InspCCRefProcTransmittedPlane0Pass2);
	imageTypeHashTable.put("InspCCRefProcReflectedPlane0Pass2",InspCCRefProcReflectedPlane0Pass2);
	imageTypeHashTable.put("InspCCRefProcTransmittedPlane1Pass2",InspCCRefProcTransmittedPlane1Pass2);
	imageTypeHashTable.put("InspCCRefProcReflectedPlane1Pass2",InspCCRefProcReflectedPlane1Pass2);
	imageTypeHashTable.put("InspCCTestProcTransmittedPlane0Pass2",InspCCTestProcTransmittedPlane0Pass2);
	imageTypeHashTable.put("InspCCTestProcReflectedPlane0Pass2",InspCCTestProcReflectedPlane0Pass2);
	imageTypeHashTable.put("InspCCTestProcTransmittedPlane1Pass2",InspCCTestProcTransmittedPlane1Pass2);
	imageTypeHashTable.put("InspCCTestProcReflectedPlane1Pass2",InspCCTestProcReflectedPlane1Pass2);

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
	imageTypeHashTable.put("InspLithoDynamicThresholdReflectedPlane0Pass0",InspLithoDynamicThresholdReflectedPlane0Pass0);
	imageTypeHashTable.put("InspLithoDynamicThresholdTransmittedPlane0Pass1",InspLithoDynamicThresholdTransmittedPlane0Pass1);
	imageTypeHashTable.put("InspLithoDynamicThresholdReflectedPlane0Pass1",InspLithoDynamicThresholdReflectedPlane0Pass1);
	imageTypeHashTable.put("InspLithoDynamicThresholdTransmittedPlane1Pass0",InspLithoDynamicThresholdTransmittedPlane1Pass0);
	imageTypeHashTable.put("InspLithoDynamicThresholdReflectedPlane1Pass0",InspLithoDynamicThresholdReflectedPlane1Pass0);
	imageTypeHashTable.put("InspLithoDynamicThresholdTransmittedPlane1Pass1",InspLithoDynamicThresholdTransmittedPlane1Pass1);
	imageTypeHashTable.put("InspLithoDynamicThresholdReflectedPlane1Pass1",InspLithoDynamicThresholdReflectedPlane1Pass1);

	imageTypeHashTable.put("InspWaferRef4xTransmittedPlane0Pass0",InspWaferRef4xTransmittedPlane0Pass0);
	imageTypeHashTable.put("InspWaferRef4xReflectedPlane0Pass0",InspWaferRef4xReflectedPlane0Pass0);
	imageTypeHashTable.put("InspWaferRef4xTransmittedPlane0Pass1",InspWaferRef4xTransmittedPlane0Pass1);
	imageTypeHashTable.put("InspWaferRef4xReflectedPlane0Pass1",InspWaferRef4xReflectedPlane0Pass1);
	
	imageTypeHashTable.put("InspWaferRef4xTransmittedPlane1Pass0",InspWaferRef4xTransmittedPlane1Pass0);
	imageTypeHashTable.put("InspWaferRef4xReflectedPlane1Pass0",InspWaferRef4xReflectedPlane1Pass0);
	imageTypeHashTable.put("InspWaferRef4xTransmittedPlane1Pass1",InspWaferRef4xTransmittedPlane1Pass1);
	imageTypeHashTable.put("InspWaferRef4xReflectedPlane1Pass1",InspWaferRef4xReflectedPlane1Pass1);
	imageTypeHashTable.put("InspWaferTest4xTransmittedPlane0Pass0",InspWaferTest4xTransmittedPlane0Pass0);
	imageTypeHashTable.put("InspWaferTest4xReflectedPlane0Pass0",InspWaferTest4xReflectedPlane0Pass0);
    imageTypeHashTable.put("InspWaferTest4xTransmittedPlane0Pass1",InspWaferTest4xTransmittedPlane0Pass1);
	imageTypeHashTable.put("InspWaferTest4xReflectedPlane0Pass1",InspWaferTest4xReflectedPlane0Pass1);
	imageTypeHashTable.put("InspWaferTest4xTransmittedPlane1Pass0",InspWaferTest4xTransmittedPlane1Pass0);
	imageTypeHashTable.put("InspWaferTest4xReflectedPlane1Pass0",InspWaferTest4xReflectedPlane1Pass0);
	imageTypeHashTable.put("InspWaferTest4xTransmittedPlane1Pass1",InspWaferTest4xTransmittedPlane1Pass1);
	imageTypeHashTable.put("InspWaferTest4xReflectedPlane1Pass1",InspWaferTest4xReflectedPlane1Pass1);

	imageTypeHashTable.put("Insp4xFeatureMapRpiTransmittedPlane0Pass0",Insp4xFeatureMapRpiTransmittedPlane0Pass0);
	imageTypeHashTable.put("Insp4xFeatureMapRpiReflectedPlane0Pass0",Insp4xFeatureMapRpiReflectedPlane0Pass0);
	imageTypeHashTable.put("Insp4xFeatureMapRpiTransmittedPlane0Pass1",Insp4xFeatureMapRpiTransmittedPlane0Pass1);
	imageTypeHashTable.put("Insp4xFeatureMapRpiReflectedPlane0Pass1",Insp4xFeatureMapRpiReflectedPlane0Pass1);
	
	imageTypeHashTable.put("Insp4xFeatureMapRpiTransmittedPlane1Pass0",Insp4xFeatureMapRpiTransmittedPlane1Pass0);
	imageTypeHashTable.put("Insp4xFeatureMapRpiReflectedPlane1Pass0",Insp4xFeatureMapRpiReflectedPlane1Pass0);
	imageTypeHashTable.put("Insp4xFeatureMapRpiTransmittedPlane1Pass1",Insp4xFeatureMapRpiTransmittedPlane1Pass1);
	imageTypeHashTable.put("Insp4xFeatureMapRpiReflectedPlane1Pass1",Insp4xFeatureMapRpiReflectedPlane1Pass1);


	com.seltetra.klara.common.ktutil.Log.out(1,"initialize6XXImageTypeHashTable - Size" + imageTypeHashTable.getHashTableSize());			
	}	
	
	/**
	 * This method is used for initializing imageTypeHashTable for SLF IR version
	 */
	public void initializeSLFImageTypeHashTable() throws Exception {

		 // The SLF table keys the test images under InspTestTrans and InspTestRefl and has no
		 // InspTestTransProc key; the export renames a selected InspTestTransProc to InspTestTrans
		 // for these IRs so that name finds an entry here.
		 imageTypeHashTable.put(InspTestTrans,inspTestTrans);
		 imageTypeHashTable.put(InspTestRefl,inspTestRefl);
		 imageTypeHashTable.put(InspDefect, inspDefect);
		 imageTypeHashTable.put(RevTestTrans, revTestTrans);
		 imageTypeHashTable.put(RevTestRefl, revTestRefl);
		 imageTypeHashTable.put(InspRefTransProc, inspRefTransProc);
		 imageTypeHashTable.put(InspRefReflProc, inspRefReflProc);
		 
		 
		 com.seltetra.klara.common.ktutil.Log.out(1,"initializeSLFImageTypeHashTable - Size" + imageTypeHashTable.getHashTableSize());			

	}
	
	
	
	/**
	 * This method is used for initializing imageTypeHashTable for 5.XX IR version
	 */
	public void initialize5XXImageTypeHashTable() throws Exception {

		/////SL8XX and 5XX IR file support
		imageTypeHashTable.put(InspDefect, inspDefect);
		// The 5.X table holds only these seven names; InspTestTransProc and InspTestReflProc take
		// the 5xx ids 23 and 24.
		imageTypeHashTable.put(RevTestTrans, revTestTrans);
		imageTypeHashTable.put(RevTestRefl, revTestRefl);
		imageTypeHashTable.put(InspRefTransProc, inspRefTransProc);
		imageTypeHashTable.put(InspRefReflProc, inspRefReflProc);
		imageTypeHashTable.put(InspTestTransProc, inspTestTransProc5xx);
		imageTypeHashTable.put(InspTestReflProc, inspTestReflProc5xx);
	 
		
		com.seltetra.klara.common.ktutil.Log.out(1,"initialize5XXImageTypeHashTable - Size" + imageTypeHashTable.getHashTableSize());			
	}
	
	/**
	 * This method is used for initializing sl3ImageTypesHT for Starlight3 IR version
	 */
	public void initializeSL3ImageTypeHashTable() throws Exception { //old star light tested defect
		

		 // sl3ImageTypesHT maps names to positions 0 to 8, which mapSelctedSL3ImageTypes copies
		 // into the selection map and readSL3ImageDataFromIR tests as bit numbers of a defect's
		 // image flags; for example InspDefect is bit 2 and RevTestTrans bit 3.
		 String Unknown = "Unknown";

	 	sl3ImageTypesHT.put("InspTestTrans", new Integer(0));
		sl3ImageTypesHT.put("InspTestRefl", new Integer(1));
		sl3ImageTypesHT.put("InspDefect", new Integer(2));
		sl3ImageTypesHT.put("RevTestTrans", new Integer(3));
		sl3ImageTypesHT.put("RevTestRefl", new Integer(4));
		sl3ImageTypesHT.put("RevTestSum", new Integer(5));
		sl3ImageTypesHT.put(Unknown, new Integer(6));
		sl3ImageTypesHT.put("InspRefTransProc", new Integer(7));
		sl3ImageTypesHT.put("InspRefReflProc", new Integer(8));
		com.seltetra.klara.common.ktutil.Log.out(1,"initializeSL3ImageTypeHT - Size" + sl3ImageTypesHT.getHashTableSize());			
		
	}
	
	/**
	 * This method is used for initializing sl3ImageTypeHashTable for Starlight3 IR version
	 */
	public void initializeSL3ImageTypeHT() throws Exception {
		 // sl3ImageTypeHashTable holds the ids updateImageInfo records when irVersion is 9 or
		 // less: 17 to 21 for the test, defect and review names, and 27 and 28 for the processed
		 // reference names.
		 sl3ImageTypeHashTable.put(InspTestTrans,(short)17);  //new star light image IDs
		 sl3ImageTypeHashTable.put(InspTestRefl,(short)18);
		 sl3ImageTypeHashTable.put(InspDefect, (short)19);
		 sl3ImageTypeHashTable.put(RevTestTrans,(short) 20);
		 sl3ImageTypeHashTable.put(RevTestRefl,(short) 21);
		 sl3ImageTypeHashTable.put(InspRefTransProc,(short) 27);
		 sl3ImageTypeHashTable.put(InspRefReflProc,(short) 28);

		com.seltetra.klara.common.ktutil.Log.out(1,"initializeSL3ImageTypeHashTable - Size" + imageTypeHashTable.getHashTableSize());			

	} 	
	
	/**
	 * This method is used for initializing imageTypeHashTable for 3.X IR version
	 */
	public void initialize3XXImageTypeHashTable() throws Exception {

		/////SL 3.XX IR file support
		imageTypeHashTable.put(TEST_TRANSMITTED, testTransmitted);
		imageTypeHashTable.put(TEST_REFLECTED, testReflected);
		imageTypeHashTable.put(REFERENCE_TRANSMITTED, referenceTransmitted);
		imageTypeHashTable.put(REFERENCE_REFLECTED, referenceReflected);
		imageTypeHashTable.put(DEFECT_BITMAP, defectBitmap);
		
		com.seltetra.klara.common.ktutil.Log.out(1,"initialize3XXImageTypeHashTable - Size" + imageTypeHashTable.getHashTableSize());			

	}
	
	/**
	 * This method reads the defects from the vector that was created while reading the IR and based
	 * on each surface reads the image data from the IR for each defect and creates TIFF image.
	 * @param numOfAlignmentImages receives the number of exported alignment images
	 * @param mcType machine type
	 */


	public void createTiffFilesFromIRForSLXAnd5XX(Int numOfAlignmentImages,short mcType) throws Exception {
		// check the KLARF image licenses and update the allImagesFlags
		if(checkKLARFImageLicense()) {
			com.seltetra.klara.common.ktutil.Log.out(1,"checkKLARFImageLicense    true");
			// Nothing here resets allImagesFlag, so a failing check on a later call leaves an
			// earlier true value in place; the same holds for di600HQLicense below.
			allImagesFlag = true;
		} else {
			com.seltetra.klara.common.ktutil.Log.out(1,"checkKLARFImageLicense    false");
		}
		
		if(checkX_LINK_DI_600HQLicense()) {
			com.seltetra.klara.common.ktutil.Log.out(1,"checkX_LINK_DI_600HQLicense    true");
			di600HQLicense = true;
		} 
		
		  // Unlike the two checks above, a failure in the SLSD check is caught and treated as no
		  // license, so it cannot abort the export.
		  try{
			isSLSDLicenseExist=checkSLSDLicense();
		} catch (Exception e){
			isSLSDLicenseExist=false;
		}
	    // irVersion decides both the table setup below and the reader used for every defect.
	    irVersion = slxIR.getIRVersion();
		
	InspectionArea[]  tempInspAreaList = slxIR.getRecipe().getInspectionAreaArray();
		// Records, for each inspection area by array index, whether its inspection type is 2 to 9
		// inclusive; type 9 gives true and 10 gives false. Readers later look this up through each
		// defect's IA index.
		for (int i = 0; i < tempInspAreaList.length; i++) {
			InspectionArea ia = tempInspAreaList[i];
			boolean slInspType = false;
			if (ia.getInspTypeForIA() >= 2 && ia.getInspTypeForIA() <= 9) {
				slInspType = true;
			}
			inspAreaInspTypeHelper.put(i, slInspType);
		}

		boolean slfIRType = false;
		// With the all-images license, versions below 100 load the SL3 position and id tables; all
		// others load the static name table and map the selected names through ImageType. The
		// read-all readers used for versions above 100 ignore the selection, but
		// readSL3ImageDataFromIR still follows it.
		if(allImagesFlag) {
			if(irVersion < 100) {
				 initializeSL3ImageTypeHashTable();
				 //old star light tested defect
				 mapSelctedSL3ImageTypes();
				 initializeSL3ImageTypeHT();
				 //new star light with image IDs
							} else {
				initializeSL3ImageTypeHashTable();
				 //old star light tested defect
				initializeAllSLFAnd5XXImageTypeHashTable();
			    //common set for SLF 5 6xx
				mapSelctedSLXImageTypes();
			}
		} else {
	
		// Without that license, machine types 5 and 7 split on getMinVersion: 207 to 599 loads the
		// 5.X table, 206 or less the SLF table and marks the IR as SLF, and 600 or more the 6XX
		// table. For example minVersion 206 takes the SLF branch and 207 the 5.X one.
		if(mcType == 5 || mcType == 7) {
				if (slxIR.getMinVersion() > 206 && slxIR.getMinVersion() < 600) {
				// for 5.X IR files
				 initializeSL3ImageTypeHashTable();
				 initialize5XXImageTypeHashTable();
				 mapSelctedSLXImageTypes();
			}
				else if (slxIR.getMinVersion() < 600) {
					initializeSL3ImageTypeHashTable();
					initializeSLFImageTypeHashTable();
					String tempStr = "";
					// Replaces the first selected InspTestTransProc, matched trimmed and ignoring
					// case, with InspTestTrans. The entry is removed from its place and the new
					// name appended, so it moves to last in export order. The break ends the loop
					// right after the removal, before any shifted index is used.
					for (int imgType = 0; imgType < imageTypeVector.size(); imgType++) {
						tempStr = (String) imageTypeVector.elementAt(imgType);
						tempStr = tempStr.trim();
						if (tempStr.equalsIgnoreCase(InspTestTransProc)) {                                                                                            
							imageTypeVector.remove(imgType);
							imageTypeVector.addElement(InspTestTrans);
							break;
						}
					}
					// slfIRType is set only in this branch; readSL500ImageDataFromIR and the
					// protection readers receive it, and the first skips its unprocessed-image
					// fallback when it is true.
					slfIRType = true;
					mapSelctedSLXImageTypes();

				} else{
				initializeSL3ImageTypeHashTable();
				initialize6XXImageTypeHashTable();
				mapSelctedSLXImageTypes();
					}
			} 

		// These two checks are not chained to the machine-type branch, so on machine type 5 or 7
		// an IR with irVersion 101 to 206 can load both the table chosen there and the SLF
		// entries, all into the same imageTypeHashTable.
		if( irVersion > 100 && irVersion <= 206) {
			initializeSL3ImageTypeHashTable();
			 initializeSLFImageTypeHashTable();
			mapSelctedSLXImageTypes();
		
		}
		// For irVersion 9 or less the SL3 tables are loaded: bit positions go into the selection
		// map, and updateImageInfo later records ids from sl3ImageTypeHashTable.
		if(irVersion <= 9 ) {
			// only for SL3 IR Files
						 initializeSL3ImageTypeHashTable();
						 mapSelctedSL3ImageTypes();
						 initializeSL3ImageTypeHT();
	  	
		}
		}

		//first read the plate image if it is stored, then the alignment images and then all the defect images.
		String storePlateImage=LogInfo.props.getProperty("SLXInspection.storePlateImage","Value");
		storePlateImage = storePlateImage.trim();
		
		if(storePlateImage.equalsIgnoreCase("TRUE"))
		 {
			readSLXAnd5XXPlateImageDataFromIR();
		}
		// Alignment images are always read; the number actually written goes back to the caller
		// through numOfAlignmentImages.
		readSLXAnd5XXAlignImageDataFromIR(numOfAlignmentImages);

		int surface = 0;
		int totalDefNumForPrvSurface = 0;
		Vector defectsPerSurfaceVector = new Vector();

		try {
			
		    // surface is also the index every reader uses in slxIR.getDefectListVector, so
		    // defectVector must list surfaces in the IR's order.
		    for (; surface < defectVector.size(); surface++) {
		        IntegerAndVectorContainer defectsPerSurface = (IntegerAndVectorContainer) defectVector.elementAt(surface); // Get the vector for that surface
		        defectsPerSurfaceVector = defectsPerSurface.getNewVector(); // Get the vector of defects for that surface
		        
		        if (defectsPerSurfaceVector.size() > 0) {              
		            com.seltetra.klara.common.ktutil.Log.out(1,"Defects in this Surface " + surface + " are" + defectsPerSurfaceVector.size());
		        }

		        log.debug("Defects in this Surface " + surface + " are" + defectsPerSurfaceVector.size());
		        
		        // imageInfo is created once per surface. When no reader runs for a defect, the
		        // Vector from the previous defect of the same surface, or this empty one for the
		        // first defect, is what gets added to rffImageInfoVector.
		        Vector imageInfo = new Vector();
		         java.util.Vector tempImageInfo = null;
		        for (int defNum = 0; defNum < defectsPerSurfaceVector.size(); defNum++) {
		             Defect defect = (Defect) defectsPerSurfaceVector.elementAt(defNum);
                      tempImageInfo = null;
					// All-images dispatch by irVersion: 9 or less reads by SL3 bits, 101 to 239
					// reads every image by position, 240 to 659 uses readAllSL500ImageDataFromIR
					// and 660 or more readAllTerornImageDataFromIR. Versions 10 to 100 match no
					// branch and leave tempImageInfo null.
					if( allImagesFlag ) { // code to read defect images if all the image license exists
                        if (irVersion <= 9) {					
					        tempImageInfo =  readSL3ImageDataFromIR(defect,surface);					        	
						}
						if(irVersion > 100 && irVersion < 240) {
                             tempImageInfo =  readSLXAnd5XXAllImageDataFromIR(defect,surface);					        	
						}
						if (irVersion >= 240) {
                        	if(irVersion < 660) {
								 tempImageInfo =   readAllSL500ImageDataFromIR(defect,surface);
							}
                        	else {
                        		 tempImageInfo =   readAllTerornImageDataFromIR(defect,surface);  
							}
						}
					}
					else { // read images based on licensed image types
                        // Licensed dispatch: 9 or less reads by SL3 bits, 101 to 239 selects by
                        // position, 240 to 599 selects with the test/reference swap, and 600 to
                        // 659 and 660 or more use the two image-protection readers. For example
                        // irVersion 620 goes to readSL500ImageDataFromIRImageProtection.
                        if (irVersion <= 9) {					
					        tempImageInfo =  readSL3ImageDataFromIR(defect,surface);					        	
						} if(irVersion > 100 && irVersion < 240) {
                             tempImageInfo =  readSLXAnd5XXImageDataFromIR(defect,surface);					        	
					     }
						if (irVersion >= 240  && irVersion < 600) {
							 tempImageInfo =   readSL500ImageDataFromIR(defect,surface,slfIRType); // this is used to get reprocessed images for sl5xx and 8xx
						}
						if( irVersion >= 600) {
							if( irVersion >= 660) {
								tempImageInfo =   readSLTeronImageDataFromIRImageProtection(defect,surface,slfIRType);   
							} else {
							tempImageInfo =   readSL500ImageDataFromIRImageProtection(defect,surface,slfIRType);   
							}
						}

					}// end of the else of image licensing

					// The readers always return a Vector, so null here means no version branch
					// matched this defect.
					if(tempImageInfo != null) {
						imageInfo = tempImageInfo;
					}
				
					rffImageInfoVector.addElement(imageInfo);
				}// this is to end the defect number

				totalDefNumForPrvSurface += defectsPerSurfaceVector.size();
			} // this is to end the surface

		} catch(Exception excep) {
			// Any exception ends the export of all remaining defects and surfaces, and is passed
			// on to the caller.
			ErrLog.out(excep);
			throw excep;
		}
	} // End of the CreateTifFileForSLX method
	
	
		 /**
		   * This method is used to get the selected images for a SLX defect.
		   */		
	public java.util.Vector readSLXAnd5XXImageDataFromIR(Defect defect,int surface) throws Exception {

		java.util.Vector defectImageInfo = new java.util.Vector();
		java.util.Vector imagesPerDefectVector = new java.util.Vector();
		// Defect ids are 1-based positions: the matching SLXDefect is taken at defectID - 1 in the
		// surface's DefectList, so an id of 0 or one above the list size throws
		// ArrayIndexOutOfBoundsException.
		int defectID = defect.getId(); // Get the image id of the defect
		boolean slIType;
		java.util.Vector defectVector = ((DefectList) slxIR.getDefectListVector().elementAt(surface)).getDefectVector();
		SLXDefect slxDefect = (SLXDefect) defectVector.elementAt(defectID -1);
		// The inspection-area flag travels with each KlarfDefectImage and later selects the
		// starlight id remapping in updateImageInfo.
		slIType = inspAreaInspTypeHelper.isStarLightInspection(slxDefect
				.getIAIndex());
		Vector imgVector = new Vector();

			if(slxDefect.getImageVector().size()>0){
            
			imgVector = slxDefect.getImageVector();
            		
		for(int imgType=0; imgType< imageTypeVector.size();imgType++){ // get selected image type vector
			
			int i = -1;
			 // The mapped value, an ImageType value or an SL3 bit position, is used directly as a
			 // position in the defect's image vector. For example a type mapped to 3 takes the
			 // fourth stored image, and is skipped when only three are stored.
			 i = selectedSLXImageTypesVector.get((String)imageTypeVector.elementAt(imgType));  // get int value of the selected image types
		
	         // the image count may be smaller than the number of selected image types
			if(i< imgVector.size()) {
					Image defImg = (Image) imgVector.elementAt(i);
				KlarfDefectImage defectImage = null;
				if (defImg.getWidth() > 0 && defImg.getHeight() > 0) {
					// only images whose data matches their size are exported
                    if(defImg.getWidth() * defImg.getHeight() ==  defImg.getImageData().length) {
					// The stored name is the selected type name, which updateImageInfo later looks
					// up in imageTypeHashTable to get the recorded id.
					defectImage = new KlarfDefectImage(defectID,surface,defImg.getWidth(),defImg.getHeight(),(String)imageTypeVector.elementAt(imgType),defImg.getImageData(),slIType);
					imagesPerDefectVector.addElement(defectImage);
                    }
					}
				}
			} //end for image type list
			}

			// A new creator per defect writes this defect's images and appends their file names to
			// the shared tiffFileNamesVector; it is called even when no image was collected.
			KlarfTiffFileCreator klarfTiffFileCreator = new KlarfTiffFileCreator();
			klarfTiffFileCreator.setImageIterator(iterator);
			klarfTiffFileCreator.createTiffFilesFromImageVector(imagesPerDefectVector, defectID, tiffFileNamesVector, dirPath);
		
		// Image numbers are handed out from imageNumber in the same order as the images in the
		// list, one Int2 per image.
		updateImageInfo(imagesPerDefectVector, defectImageInfo);			

		return defectImageInfo;

	} // end of readSLXAnd5XXImageDataFromIR 
	
	
	
	/**
	 * This method is used to get the reprocessed 
	 * images for a given defect for SL500 and 800.
	 * @param defect the defect
	 * @param surface surface number
	 * @param slfIRType whether the IR is an SLF IR
	 */	
public java.util.Vector readSL500ImageDataFromIR(Defect defect,int surface,boolean slfIRType) throws Exception
  {

 	java.util.Vector defectImageInfo = new java.util.Vector();
 	java.util.Vector  imagesPerDefectVector = new java.util.Vector();
 	int defectID = defect.getId(); // Get the image id of the defect
 	boolean slIType;
 	java.util.Vector defectVector = ((DefectList)slxIR.getDefectListVector().elementAt(surface)).getDefectVector();
 		SLXDefect slxDefect = (SLXDefect)defectVector.elementAt(defectID -1);
        slIType = inspAreaInspTypeHelper.isStarLightInspection(slxDefect.getIAIndex());
         Vector imgVector = new Vector();        
 	     boolean swapDefect = false;
		 // States 1 and 3 mark a swapped defect: the selection below is then read through
		 // SwapTestRefImgType, and id 2 takes the place of id 29.
		 if(slxDefect.getDefectState() == 1 || slxDefect.getDefectState() == 3) {
 			swapDefect = true; // test and reference are swapped for these defect states

 		}
 		
 		if(slxDefect.getImageVector().size()>0){
            
			imgVector = slxDefect.getImageVector(); 
			Vector imageTypeIDVector = null;
			// imageTypeIDVector gives the type id of each stored image by position, parallel to
			// imgVector.
			imageTypeIDVector = slxDefect.getImageTypeIDVector();
			
		 
			// check all test image type present or not
			int inspUPInteger;
			// inspUnProc stays true unless a processed test image is exported below; while true it
			// enables the unprocessed first-image fallback.
			boolean inspUnProc = true;
			int inspTestProc = 0 ;
			
			// Scans the selected names for one mapped to 29 and stops there. Without one,
			// inspTestProc keeps the value mapped for the last selected name, or 0 when nothing is
			// selected. For example selections mapped to 102 then 29 stop at 29, which becomes 2
			// for a swapped defect.
			for(int imgType = 0; imgType < imageTypeVector.size();imgType++) {
			
				inspTestProc =  selectedSLXImageTypesVector.get((String)imageTypeVector.elementAt(imgType));
				//below int 29 quick look image type for both SLF and 5XX
				if(inspTestProc == 29){
					if(swapDefect){
						inspTestProc = 2;
					}
					break;
				}
			}
			// && binds before ||: the test-image pass runs when 29 was found on a normal defect,
			// or when the value is 2 on a swapped one. A swapped defect whose last selected name
			// maps to 2 without any 29 also passes.
			if( inspTestProc == 29 && !swapDefect || inspTestProc == 2 && swapDefect){
			  for( int k =0 ; k < imageTypeIDVector.size(); k++){
				
				inspUPInteger = ((Integer)imageTypeIDVector.elementAt(k)).intValue();
				 int imageId = inspUPInteger;
				 // When the SLSD license is missing and the defect class name starts with SLSD_,
				 // every stored image with id 29 or 30 is exported, named InspTestTransProc or
				 // InspTestReflProc, without the size checks and without stopping the loop, so
				 // both can be added.
				 if(! isSLSDLicenseExist && (DefectType.getSLXSystemDefectClassName((slxDefect.getDefectType())).startsWith("SLSD_")) && (imageId == 29 || imageId == 30)) {
                    Image defImg = (Image) imgVector.elementAt(k);
                    String defTypeName = ((imageId == 29) ? "InspTestTransProc"
                                                                    : "InspTestReflProc"); //30 is for the reflected test image
                    KlarfDefectImage defectImage = new KlarfDefectImage(defectID,surface,defImg.getWidth(),defImg.getHeight(), defTypeName,defImg.getImageData(),slIType);
					
                    imagesPerDefectVector.addElement(defectImage);
                  
				}else if(inspTestProc == inspUPInteger && (isSLSDLicenseExist || (!isSLSDLicenseExist && !(DefectType.getSLXSystemDefectClassName(slxDefect.getDefectType())).startsWith("SLSD_")))){
					Image defImg = (Image) imgVector.elementAt(k);
                     
                    if (defImg.getWidth() > 0 && defImg.getHeight() > 0) {
						// only images whose data matches their size are exported
                        if(defImg.getWidth() * defImg.getHeight() ==  defImg.getImageData().length) {
						KlarfDefectImage defectImage = new KlarfDefectImage(defectID,surface,defImg.getWidth(),defImg.getHeight(),"InspTestTransProc",defImg.getImageData(),slIType);
				        imagesPerDefectVector.addElement(defectImage);
						inspUnProc = false;
						break;
                        }
                        }
				}
	 
			}// this is to end the for loop
		} 
			if(!isSLSDLicenseExist && ((DefectType.getSLXSystemDefectClassName(slxDefect.getDefectType())).startsWith("SLSD_"))){		//if SLSD disabled and any active SLSD recipe then no further images are exported
			
			}else{
				// get unprocessed test image only when no processed test image was found
				if( (!slfIRType) ){   //for SL5XX
					// For non-SLF IRs, when no processed test image was exported, including when
					// none was selected, the first stored image is exported as InspTestTransProc
					// if its id is 0. This fallback checks width and height but not data length.
					if(inspUnProc){
					  if( ((Integer)imageTypeIDVector.elementAt(0)).intValue() == 0){
						  Image defImg = (Image) imgVector.elementAt(0);
						  KlarfDefectImage defectImage = null;
						  if (defImg.getWidth() > 0 && defImg.getHeight() > 0) {
						  defectImage = new KlarfDefectImage(defectID,surface,defImg.getWidth(),defImg.getHeight(),"InspTestTransProc",defImg.getImageData(),slIType);
						  imagesPerDefectVector.addElement(defectImage);
						  			       }
					  }
				  }// end of if(inspUnProc)
				}// end of if( (!slfIRType) ...

				// Second pass: each selected name, swapped for swapped defects, is looked up and
				// matched against the stored ids. A match equal to the test id handled above (2
				// when swapped, 29 otherwise) is skipped and the search goes on.
				for(int imgType =0; imgType < imageTypeVector.size(); imgType++){
					int i = -1;
					String oldImgType = (String)imageTypeVector.elementAt(imgType);
					String newImgType;
					if(swapDefect){
						newImgType = SwapTestRefImgType(oldImgType);
                    } else {
                        newImgType = oldImgType;
                    }   
					 i = selectedSLXImageTypesVector.get(newImgType);
					boolean found = false;
					
					for(int j =0; j < imageTypeIDVector.size(); j++){
						
						Integer tempInteger = (Integer)imageTypeIDVector.elementAt(j);
						if(i == tempInteger.intValue()){
							if(swapDefect && i != 2 || swapDefect != true && i != 29){//not adding the TestTran
								// i is reused from here on as the position of the match in
								// imgVector.
								i = j;
								found = true;
							break;
							}
						}
						}//end of for j 
					if(found){
					Image defImg = (Image) imgVector.elementAt(i);
					if (defImg.getWidth() > 0 && defImg.getHeight() > 0) {
                       // The stored name stays the selected name, not the swapped one: for a
                       // swapped defect, the image found under InspRefTransProc's id is recorded
                       // under the selected name InspTestTransProc.
                       KlarfDefectImage defectImage = new KlarfDefectImage(defectID,surface,defImg.getWidth(),defImg.getHeight(),oldImgType,defImg.getImageData(),slIType);
					   imagesPerDefectVector.addElement(defectImage);
						}
						found = false;

					}
					}
			}

			}

 		KlarfTiffFileCreator klarfTiffFileCreator = new KlarfTiffFileCreator();
 		klarfTiffFileCreator.setImageIterator(iterator);
 		klarfTiffFileCreator.createTiffFilesFromImageVector(imagesPerDefectVector, defectID, tiffFileNamesVector, dirPath);
		
		updateImageInfo(imagesPerDefectVector, defectImageInfo);
		return defectImageInfo;
  }
  	
  
	public java.util.Vector readTeron630ImageDataFromIRImageProtection(Defect defect,int surface) throws Exception {
		
		java.util.Vector defectImageInfo = new java.util.Vector();
		java.util.Vector  imagesPerDefectVector = new java.util.Vector();
        // Here the defect is cast to SLXDefect and its getInvDefectId serves as the 1-based list
        // position and as the id given to the TIFF creator; a Defect of another class throws
        // ClassCastException.
        int defectID = ((SLXDefect)defect).getInvDefectId(); 
		java.util.Vector defectvector =((DefectList)slxIR.getDefectListVector().elementAt(surface)).getDefectVector();
		SLXDefect slxDefect = (SLXDefect)defectvector.elementAt(defectID-1);
		boolean slIType = inspAreaInspTypeHelper.isStarLightInspection(slxDefect.getIAIndex());
		Vector imgVector =  new Vector(); 
		 
		if( slxDefect.getImageVector().size() > 0) {
			imgVector = slxDefect.getImageVector();
			// Image Protection: the Reference Image is offset by the drop from the
			// Inspection/Test Image.
			byte[] inspTestTransProc = null;
			// Copies of the fe type 29 and 30 images feed the reference offset below. If several
			// images share a type the last one wins; if none exists the copy stays null and the
			// matching reference image is left unchanged.
			byte[] inspTestReflProc = null;
			// fe types 29 and 30 are the processed transmitted and reflected test images
			for(int j = 0 ;  j < imgVector.size(); j++) {
				
				if(29  == ((Image) imgVector.elementAt(j)).getFeType()) {
					Image defImg = (Image) imgVector.elementAt(j);
					inspTestTransProc = new byte[defImg.getImageData().length];
					System.arraycopy(defImg.getImageData(), 0, inspTestTransProc, 0, defImg.getImageData().length);
				
				}
				if(30 == ((Image) imgVector.elementAt(j)).getFeType()) {
					Image defImg = (Image) imgVector.elementAt(j);
					inspTestReflProc = new byte[defImg.getImageData().length];
					System.arraycopy(defImg.getImageData(), 0, inspTestReflProc, 0, defImg.getImageData().length);
				
				}
			}
			for(int imgType = 0; imgType < imageTypeVector.size();imgType++){ // get selected image type vector
					
				int i = -1;
				i = selectedSLXImageTypesVector.get((String)imageTypeVector.elementAt(imgType));

				boolean found = false;
				// Matches by each Image's fe type rather than by a parallel id vector, taking the
				// first image whose fe type equals the selected value; i then becomes its
				// position.
				for(int j = 0 ; j < imgVector.size(); j++) {
					
					int tempImageID = ((Image)imgVector.elementAt(j)).getFeType(); // get the image type id to match the user selected image type
					if( i == tempImageID) { 
						i = j;
						found = true;
						break;
					}
				}
				
				if(found){
					Image defImg = (Image) imgVector.elementAt(i);
					KlarfDefectImage defectImage = null;
						// With the 600HQ license the image is exported untouched and without the
						// width and height check.
						if(di600HQLicense) {
							
							defectImage = new KlarfDefectImage(defectID,surface,defImg.getWidth(),defImg.getHeight(),(String)imageTypeVector.elementAt(imgType),defImg.getImageData(),slIType);
							imagesPerDefectVector.addElement(defectImage);
							found = false;
						
					}else{ 
						
                         // Otherwise, for a non-empty image, test and review test names have the
                         // low three bits of each pixel cleared, and processed reference names are
                         // offset using the matching test copy, before the image is stored; other
                         // names pass unchanged. The changes go into the array getImageData
                         // returns.
                         if (defImg.getWidth() > 0 && defImg.getHeight() > 0) {
							if(((String)imageTypeVector.elementAt(imgType)).equalsIgnoreCase(InspTestTransProc)) {
								// Test Image Protection only
								applyImageProtectionTestImage(defImg.getImageData()); 
							}
							if(((String)imageTypeVector.elementAt(imgType)).equalsIgnoreCase(InspTestReflProc)) {
								applyImageProtectionTestImage(defImg.getImageData());
							}
							if(((String)imageTypeVector.elementAt(imgType)).equalsIgnoreCase(RevTestTrans)) {
								// Rev Test Image Protection only
								applyImageProtectionTestImage(defImg.getImageData()); 
							}
						
							if(((String)imageTypeVector.elementAt(imgType)).equalsIgnoreCase(RevTestRefl)) {
								applyImageProtectionTestImage(defImg.getImageData());
							}
							if(((String)imageTypeVector.elementAt(imgType)).equalsIgnoreCase(InspRefTransProc)) {
							// Ref image protection
								applyImageProtectionReferenceImage(defImg.getImageData(), inspTestTransProc);
							}
							
							if(((String)imageTypeVector.elementAt(imgType)).equalsIgnoreCase(InspRefReflProc)) {
							// Ref image protection
								applyImageProtectionReferenceImage(defImg.getImageData(), inspTestReflProc);
							}
							defectImage = new KlarfDefectImage(defectID,surface,defImg.getWidth(),defImg.getHeight(),(String)imageTypeVector.elementAt(imgType),defImg.getImageData(),slIType);
							imagesPerDefectVector.addElement(defectImage);
                         }
							
						found = false;
					}
				
				} 
			} // End of FOr loop
		}
			KlarfTiffFileCreator klarfTiffFileCreator = new KlarfTiffFileCreator();
			klarfTiffFileCreator.setImageIterator(iterator);
			klarfTiffFileCreator.createTiffFilesFromImageVector(imagesPerDefectVector, defectID, tiffFileNamesVector, dirPath);
			
            updateImageInfo(imagesPerDefectVector, defectImageInfo);
 		return defectImageInfo;
		
	} 

		public java.util.Vector readSLTeronImageDataFromIRImageProtection(Defect defect,int surface,boolean slfIRType) throws Exception
   {

		java.util.Vector defectImageInfo = new java.util.Vector();
		java.util.Vector  imagesPerDefectVector = new java.util.Vector();
		int defectID = defect.getId(); // Get the image id of the defect
		boolean slIType;
		java.util.Vector defectvector = ((DefectList)
				slxIR.getDefectListVector().elementAt(surface)).getDefectVector();
 		SLXDefect slxDefect = (SLXDefect) defectvector.elementAt(defectID - 1);
 		slIType = inspAreaInspTypeHelper.isStarLightInspection(slxDefect
 				.getIAIndex());
 		Vector imgVector =new Vector(); 
 		Image defImg = null;
		// The inspection mode is read and parsed first; a value that is not an integer throws
		// NumberFormatException, which ends this defect and, through the export's catch, the whole
		// export.
		String modeOfInsp =slxDefect.getRecipe().getInspectionMode(slxDefect.getIAIndex(),slxDefect.getRecipe().getRecipeVersion());
		int modeOfInspection = Integer.parseInt(modeOfInsp);
 		if(slxDefect.getImageVector().size()>0){
 			
 			imgVector = slxDefect.getImageVector();
 			
 			// Image Protection: the Reference Image is offset by the drop from the
 		    // Inspection/Test Image.
 			byte[]  inspTestTransProc = null;
 			byte[]  inspTestReflProc = null;
 			// fe types 29 and 30 are the processed transmitted and reflected test images
 			for(int j = 0 ;  j < imgVector.size(); j++) {
				
					// Same 29 and 30 copies as in the other protection readers, found here by fe
					// type.
					defImg = (Image) imgVector.elementAt(j);
					if(29  == defImg.getFeType()) {
						
						inspTestTransProc = new byte[defImg.getImageData().length];
						System.arraycopy(defImg.getImageData(), 0, inspTestTransProc, 0, defImg.getImageData().length);
					
					}
					if(30 == defImg.getFeType()) {
						
						inspTestReflProc = new byte[defImg.getImageData().length];
						System.arraycopy(defImg.getImageData(), 0, inspTestReflProc, 0, defImg.getImageData().length);
					
					}
			} // end of for test test image
			for(int imgType =0; imgType < imageTypeVector.size(); imgType++){
				int i = -1;
				
				 i = selectedSLXImageTypesVector.get((String)imageTypeVector.elementAt(imgType));   
				  
				boolean found = false;
				
				// Finds the first stored image whose fe type equals the selected value. For an
				// unlicensed SLSD defect with a recipe, fe types 2, 3, 8, 15, 16 and 200 to 203
				// are never matched. After a match defImg is that image; otherwise it holds the
				// last image but found stays false.
				for(int j =0; j < imgVector.size(); j++){
					defImg = (Image) imgVector.elementAt(j);
					if(! isSLSDLicenseExist){
						if(slxDefect.getRecipe() != null && (DefectType.getSLXSystemDefectClassName(slxDefect.getDefectType())).startsWith("SLSD_")){
							int feType = defImg.getFeType();
							if ((feType == 8 ) || (feType == 200) || (feType == 201) || (feType == 202) || (feType == 203) || (feType == 15) || (feType == 2)||  (feType == 16) ||(feType == 3)  ) {
							}else{
								if(i == defImg.getFeType()){
									found = true;
									break;
								}
							}
						}else{ 
							if(i == defImg.getFeType()){
								found = true;
								break;
							}
						}
					}else {
						if(i == defImg.getFeType()){
							found = true;
							break;
						}
					}
				}// endof for inner loop
				
				
				// Export and protection rules here match those of
				// readSL500ImageDataFromIRImageProtection.
				if(found){
					KlarfDefectImage defectImage = null;
					if(di600HQLicense) {
						defectImage = new KlarfDefectImage(defectID,surface,defImg.getWidth(),defImg.getHeight(),(String)imageTypeVector.elementAt(imgType),defImg.getImageData(),slIType);
						imagesPerDefectVector.addElement(defectImage);
						found = false;
				
                    } else {
                       
                         if (defImg.getWidth() > 0 && defImg.getHeight() > 0) {
							if(((String)imageTypeVector.elementAt(imgType)).equalsIgnoreCase(InspTestTransProc)) {
							// Test Image Protection only
								applyImageProtectionTestImage(defImg.getImageData()); 
							}
				
							
							if(((String)imageTypeVector.elementAt(imgType)).equalsIgnoreCase(InspTestReflProc)) {
								applyImageProtectionTestImage(defImg.getImageData());
							}
							if(((String)imageTypeVector.elementAt(imgType)).equalsIgnoreCase(RevTestTrans)) {
								// Rev Test Image Protection only
								applyImageProtectionTestImage(defImg.getImageData()); 
							}
						
							if(((String)imageTypeVector.elementAt(imgType)).equalsIgnoreCase(RevTestRefl)) {
								applyImageProtectionTestImage(defImg.getImageData());
							}
							if(((String)imageTypeVector.elementAt(imgType)).equalsIgnoreCase(InspRefTransProc)) {
							// Ref image protection
								applyImageProtectionReferenceImage(defImg.getImageData(), inspTestTransProc);
							}
							
							if(((String)imageTypeVector.elementAt(imgType)).equalsIgnoreCase(InspRefReflProc)) {
							// Ref image protection
								applyImageProtectionReferenceImage(defImg.getImageData(), inspTestReflProc);
							}
							defectImage = new KlarfDefectImage(defectID,surface,defImg.getWidth(),defImg.getHeight(),(String)imageTypeVector.elementAt(imgType),defImg.getImageData(),slIType);
							imagesPerDefectVector.addElement(defectImage);
                        }
							
						found = false;
					}  // end of else
				} // end of found	
			}// end of outer for loop 
			
		 // Get the Other Star Light images 
 			for(int k= 0  ;k < imgVector.size(); k++) {
				 
				 defImg = (Image) imgVector.elementAt(k);
				 int feType = defImg.getFeType();
					if ((feType != 102) && (feType != 103) &&(feType != 115) &&(feType != 116) &&(feType != 226) &&(feType != 227) &&(feType != 228) &&(feType != 214) &&(feType != 215) &&(feType != 229) &&(feType != 230) && (feType >= 200)) {
						
						if(! isSLSDLicenseExist){
							if(slxDefect.getRecipe() != null && (DefectType.getSLXSystemDefectClassName(slxDefect.getDefectType())).startsWith("SLSD_")){
								String sldName = (DefectType.getSLXSystemDefectClassName(slxDefect.getDefectType()));
								if((feType == 200) || (feType == 201) || (feType == 202) || (feType == 203)){
								}else{
									KlarfDefectImage defectImage = new KlarfDefectImage(defectID,surface, defImg.getWidth(),defImg.getHeight(),defImg.getName(),defImg.getImageData(),slIType);
									// Fe type, detection index and plane id are copied so that
									// updateImageInfo can apply the xlink.klarfSwapImageID remap,
									// which tests fe type and plane id.
									defectImage.setFeType(defImg.getFeType());
									defectImage.setDetectionIdx(defImg.getDetectionIdx());
									defectImage.setPlaneId(defImg.getPlaneId());
                                    imagesPerDefectVector.addElement(defectImage);
								}
							}else{ 
								KlarfDefectImage defectImage = new KlarfDefectImage(defectID,surface,defImg.getWidth(),defImg.getHeight(),defImg.getName(),defImg.getImageData(),slIType);
								defectImage.setFeType(defImg.getFeType());
								defectImage.setDetectionIdx(defImg.getDetectionIdx());
								defectImage.setPlaneId(defImg.getPlaneId());
                                imagesPerDefectVector.addElement(defectImage);
							}
						}else {	
							KlarfDefectImage defectImage = new KlarfDefectImage(defectID,surface,defImg.getWidth(),defImg.getHeight(),defImg.getName(),defImg.getImageData(),slIType);
							defectImage.setFeType(defImg.getFeType());
							defectImage.setDetectionIdx(defImg.getDetectionIdx());
							defectImage.setPlaneId(defImg.getPlaneId());
                            imagesPerDefectVector.addElement(defectImage);
						}
				}
			 
 			}//end of classification images and other star light images
             
			}// end of the if condition
		
		
       
 		KlarfTiffFileCreator klarfTiffFileCreator = new KlarfTiffFileCreator();
 		klarfTiffFileCreator.setImageIterator(iterator);
 		klarfTiffFileCreator.createTiffFilesFromImageVector(imagesPerDefectVector, defectID, tiffFileNamesVector, dirPath);
		
		updateImageInfo(imagesPerDefectVector,defectImageInfo);
		return defectImageInfo;
  }
  


	public java.util.Vector readSL500ImageDataFromIRImageProtection(Defect defect,int surface,boolean slfIRType) throws Exception
 {

	java.util.Vector defectImageInfo = new java.util.Vector();
	java.util.Vector  imagesPerDefectVector = new java.util.Vector();
	int defectID = defect.getId(); // Get the image id of the defect
	boolean slIType;
	java.util.Vector defectVector = ((DefectList)
			slxIR.getDefectListVector().elementAt(surface)).getDefectVector();
		SLXDefect slxDefect = (SLXDefect) defectVector.elementAt(defectID - 1);
		slIType = inspAreaInspTypeHelper.isStarLightInspection(slxDefect
				.getIAIndex());
		Vector imgVector =new Vector();
		if(slxDefect.getImageVector().size()>0){
			imgVector = slxDefect.getImageVector();
			
			Vector imageTypeIDVector = null;
			imageTypeIDVector = slxDefect.getImageTypeIDVector();
			
			// Image Protection: the Reference Image is offset by the drop from the
		    // Inspection/Test Image.
			byte[]  inspTestTransProc = null;
			byte[]  inspTestReflProc = null;
			// image type ids 29 and 30 are the processed transmitted and reflected test images
			Integer tmpInteger = null;
			// Here the 29 and 30 images are found through the id vector that parallels imgVector.
			for(int j = 0 ;  j < imageTypeIDVector.size(); j++) {
				
				tmpInteger = (Integer)imageTypeIDVector.elementAt(j);
				if(29  == tmpInteger.intValue()) {
				Image defImg = (Image) imgVector.elementAt(j);
				inspTestTransProc = new byte[defImg.getImageData().length];
				System.arraycopy(defImg.getImageData(), 0, inspTestTransProc, 0, defImg.getImageData().length);
				
				}
				if(30 == tmpInteger.intValue()) {
					Image defImg = (Image) imgVector.elementAt(j);
				
					inspTestReflProc = new byte[defImg.getImageData().length];
					System.arraycopy(defImg.getImageData(), 0, inspTestReflProc, 0, defImg.getImageData().length);
				
				}
			}
			for(int imgType =0; imgType < imageTypeVector.size(); imgType++){
								
				int i = -1;
				
				 i = selectedSLXImageTypesVector.get((String)imageTypeVector.elementAt(imgType));   
				  
				boolean found = false;
				
				// i becomes the position of the first stored id equal to the selected value.
				for(int j =0; j < imageTypeIDVector.size(); j++){
					
					Integer tempInteger = (Integer)imageTypeIDVector.elementAt(j);
					if(i == tempInteger.intValue()){
						i = j;
					found = true;
				        break;
					}
				}
				
				
				if(found){
					Image defImg = (Image) imgVector.elementAt(i);
					KlarfDefectImage defectImage = null;
					// With the 600HQ license the image is exported untouched; otherwise protection
					// is applied as in the fe-type reader, for images with positive width and
					// height.
					if(di600HQLicense) {
						defectImage = new KlarfDefectImage(defectID,surface,defImg.getWidth(),defImg.getHeight(),(String)imageTypeVector.elementAt(imgType),defImg.getImageData(),slIType);
						imagesPerDefectVector.addElement(defectImage);
						found = false;
				
					} else {
                       
						 if (defImg.getWidth() > 0 && defImg.getHeight() > 0) {
						if(((String)imageTypeVector.elementAt(imgType)).equalsIgnoreCase(InspTestTransProc)) {
							// Test Image Protection only
								applyImageProtectionTestImage(defImg.getImageData()); 
							}
						if(((String)imageTypeVector.elementAt(imgType)).equalsIgnoreCase(InspTestReflProc)) {
								applyImageProtectionTestImage(defImg.getImageData());
							}
						if(((String)imageTypeVector.elementAt(imgType)).equalsIgnoreCase(RevTestTrans)) {
							// Rev Test Image Protection only
								applyImageProtectionTestImage(defImg.getImageData()); 
							}
						
						if(((String)imageTypeVector.elementAt(imgType)).equalsIgnoreCase(RevTestRefl)) {
								applyImageProtectionTestImage(defImg.getImageData());
							}
						if(((String)imageTypeVector.elementAt(imgType)).equalsIgnoreCase(InspRefTransProc)) {
							// Ref image protection
								applyImageProtectionReferenceImage(defImg.getImageData(), inspTestTransProc);
							}
							
						if(((String)imageTypeVector.elementAt(imgType)).equalsIgnoreCase(InspRefReflProc)) {
							// Ref image protection
								applyImageProtectionReferenceImage(defImg.getImageData(), inspTestReflProc);
							}
							defectImage = new KlarfDefectImage(defectID,surface,defImg.getWidth(),defImg.getHeight(),(String)imageTypeVector.elementAt(imgType),defImg.getImageData(),slIType);
							imagesPerDefectVector.addElement(defectImage);
         }
						found = false;
					}
				}
			} // End of For Loop 
	
			
		}
 		KlarfTiffFileCreator klarfTiffFileCreator = new KlarfTiffFileCreator();
 		klarfTiffFileCreator.setImageIterator(iterator);
 		klarfTiffFileCreator.createTiffFilesFromImageVector(imagesPerDefectVector, defectID, tiffFileNamesVector, dirPath);
		updateImageInfo(imagesPerDefectVector, defectImageInfo);
		return defectImageInfo;
 }

	
	/**
	 * Reads all image data from the IR for a defect.
	 */

	public java.util.Vector readAllTeron630mageDataFromIR(Defect defect,int surface) throws Exception
 {

	java.util.Vector defectImageInfo = new java.util.Vector();
	java.util.Vector  imagesPerDefectVector = new java.util.Vector();
	int defectID = defect.getId(); // Get the image id of the defect
	boolean slIType;
			java.util.Vector defectVector = ((DefectList)
				slxIR.getDefectListVector().elementAt(surface)).getDefectVector();
		SLXDefect slxDefect = (SLXDefect) defectVector.elementAt(defectID - 1);
		slIType = inspAreaInspTypeHelper.isStarLightInspection(slxDefect
				.getIAIndex());
 	Vector imgVector =new Vector();
	// imageMode gives each stored image's display mode by position; only mode 0 images are
	// exported, and for irVersion below 250 every image counts as mode 0.
	Vector imageMode = slxDefect.getImageMode();
	LniImageType lniImageType = new LniImageType();
		if(slxDefect.getImageVector().size()>0){
			imgVector = slxDefect.getImageVector();
			int display = -1;
			for( int imgType = 0; imgType < imgVector.size();imgType++) {
				if( irVersion >= 250) {
					display= ((Integer)imageMode.elementAt(imgType)).intValue();
				} else {
					display = 0;
				}
				if((imgVector.size() > 0) && ( (display == 0))  &&  (exportThisImage(slxDefect.getFEIndex())) ) {
					Image defImg = (Image) imgVector.elementAt(imgType);
                    if( defImg.getDescription() != null || ! defImg.getDescription().equals("")) {
                       lniImageType. initLniImageType(defImg.getDescription());
					}
					if(lniImageType.isLniImageType()) {
						if(defImg.getDescription() != null || ! defImg.getDescription().equals("")){
						lniImageType. initLniImageType(defImg.getDescription());
						if (defImg.getWidth() > 0 && defImg.getHeight() > 0) {
							// only images whose data matches their size are exported
							if(defImg.getWidth() * defImg.getHeight() ==  defImg.getImageData().length) {
								// 8-bit LNI images keep their size. 12-bit ones hold two bytes per
								// pixel, so width is halved and convertToByteImage keeps the top 8
								// of each 12 bits; for example 1024 by 256 bytes becomes a 512 by
								// 256 image.
								if(lniImageType.getBitDepth() == 8) {
                                  KlarfDefectImage defectImage = new KlarfDefectImage(defectID,surface,defImg.getWidth(),defImg.getHeight(),lniImageType.getImageTypeName(),defImg.getImageData(),slIType);
								imagesPerDefectVector.addElement(defectImage);
								} else if(lniImageType.getBitDepth() == 12) {
									// 12 bit LNI images are converted to 8 bit
									KlarfDefectImage defectImage = new KlarfDefectImage(defectID,surface,defImg.getWidth()/2,defImg.getHeight(),lniImageType.getImageTypeName(),convertToByteImage(defImg.getImageData(),defImg.getWidth(),defImg.getHeight()),slIType);
									imagesPerDefectVector.addElement(defectImage);
								}
							} //end of width and height checking
						}
						}
						// LNI images never fall through to the generic naming below.
						continue;
					}
					if (defImg.getWidth() > 0 && defImg.getHeight() > 0) {
						if(defImg.getWidth() * defImg.getHeight() ==  defImg.getImageData().length) {
						// Other images are named by looking up their fe type in the static
						// ImageType.
						KlarfDefectImage defectImage = new KlarfDefectImage(defectID,surface,defImg.getWidth(),defImg.getHeight(),imageType.getNameAt(defImg.getFeType()),defImg.getImageData(),slIType);						  imagesPerDefectVector.addElement(defectImage);
					}
					}
			}
			}
		}
		// PIIC images are added after the regular ones and pass neither the mode nor the
		// exportThisImage filter; their names come from the LNI description.
		if(slxDefect.isPiicImage()) {
			imgVector = slxDefect.getPiicImageVector();
			int display  = 0;
			
			String imageName ="";
			for (int imgType =0 ;imgType < imgVector.size(); imgType++) {
				Image defImg = (Image) imgVector.elementAt(imgType);
				if(defImg.getDescription()  != null || ! defImg.getDescription().equals("")){
				lniImageType. initLniImageType(defImg.getDescription());
				if (defImg.getWidth() > 0 && defImg.getHeight() > 0) {
					if(defImg.getWidth() * defImg.getHeight() ==  defImg.getImageData().length) {
						if(lniImageType.getImageTypeName().startsWith("InspComp")){
							if(lniImageType.getImageTypeName().equalsIgnoreCase("InspCompTest")){
							}
							// InspComp names get the focus offset appended, so each exported name
							// carries its focus offset.
							imageName = lniImageType.getImageTypeName()+lniImageType.getFocusOffset(); 
			
							com.seltetra.klara.common.ktutil.Log.out(1,"Description  "+defImg.getDescription() +"Defect ID "+slxDefect.getInvDefectId());
						} else {
						imageName =lniImageType.getImageTypeName();
						}
					if(lniImageType.getBitDepth() == 8) {
                       KlarfDefectImage defectImage = new KlarfDefectImage(defectID,surface,defImg.getWidth(),defImg.getHeight(),imageName,defImg.getImageData(),slIType);
				       imagesPerDefectVector.addElement(defectImage);		
							} else if(lniImageType.getBitDepth() == 12) {
							KlarfDefectImage defectImage = new KlarfDefectImage(defectID,surface,defImg.getWidth()/2,defImg.getHeight(),imageName,convertToByteImage(defImg.getImageData(),defImg.getWidth(),defImg.getHeight()),slIType);
				            imagesPerDefectVector.addElement(defectImage);		
							}
					} //end of width and height checking
				}
				}
			}
		}

		KlarfTiffFileCreator klarfTiffFileCreator = new KlarfTiffFileCreator();
		klarfTiffFileCreator.setImageIterator(iterator);
		klarfTiffFileCreator.createTiffFilesFromImageVector(imagesPerDefectVector, defectID, tiffFileNamesVector, dirPath);
		// Ids come from the static table through updateAllImageInfo, with the starlight remap but
		// without the swap property.
		updateAllImageInfo(imagesPerDefectVector,defectImageInfo);
		return defectImageInfo;
 }
	public java.util.Vector readAllSL500ImageDataFromIR(Defect defect,int surface) throws Exception
 {

	java.util.Vector defectImageInfo = new java.util.Vector();
	java.util.Vector  imagesPerDefectVector = new java.util.Vector();
	int defectID = defect.getId(); // Get the image id of the defect
	boolean slIType;
			java.util.Vector defectVector = ((DefectList)
				slxIR.getDefectListVector().elementAt(surface)).getDefectVector();
		SLXDefect slxDefect = (SLXDefect) defectVector.elementAt(defectID - 1);
		slIType = inspAreaInspTypeHelper.isStarLightInspection(slxDefect
				.getIAIndex());
        // The type id vector parallels the image vector; it drives both the exportThisImage filter
        // and the generic name, and for irVersion 250 or more imageMode must parallel it too.
        Vector tempImageTypeIDVector = slxDefect.getImageTypeIDVector();
 	Vector imgVector =new Vector();
	Vector imageMode = slxDefect.getImageMode();
	// One LniImageType serves every image. When an image has no description it is not re-read, so
	// isLniImageType reports the state left by the previous image.
	LniImageType lniImageType = new LniImageType();
		if(slxDefect.getImageVector().size()>0){
			imgVector = slxDefect.getImageVector();
			int display = -1;
			for( int imgType = 0; imgType < imgVector.size();imgType++) {
				if( irVersion >= 250) {
					display= ((Integer)imageMode.elementAt(imgType)).intValue();
				} else {
					display = 0;
				}

				// An image is exported only if its mode is 0 and its id is not one that
				// exportThisImage rejects; for example id 70 is dropped and id 72 kept.
				if((imgVector.size() > 0) && ( (display == 0))  &&  (exportThisImage(((Integer)tempImageTypeIDVector.elementAt(imgType)).intValue())) ) {	 				  
					Image defImg = (Image) imgVector.elementAt(imgType);
					if( defImg.getDescription() != null && ! defImg.getDescription().equals("")) {
                        lniImageType. initLniImageType(defImg.getDescription());
					}
					if(lniImageType.isLniImageType()) {
						if(defImg.getDescription() != null && ! defImg.getDescription().equals("")){
						lniImageType. initLniImageType(defImg.getDescription());
						if (defImg.getWidth() > 0 && defImg.getHeight() > 0) {
							// only images whose data matches their size are exported
							if(defImg.getWidth() * defImg.getHeight() ==  defImg.getImageData().length) {
								if(lniImageType.getBitDepth() == 8) {
                                  // 8-bit LNI images keep their width; 12-bit ones are halved in
                                  // width and converted to 8 bits.
                                  KlarfDefectImage defectImage = new KlarfDefectImage(defectID,surface,defImg.getWidth(),defImg.getHeight(),lniImageType.getImageTypeName(),defImg.getImageData(),slIType);
								imagesPerDefectVector.addElement(defectImage);
								} else if(lniImageType.getBitDepth() == 12) {
								// 12 bit LNI images are converted to 8 bit
								KlarfDefectImage defectImage = new KlarfDefectImage(defectID,surface,defImg.getWidth()/2,defImg.getHeight(),lniImageType.getImageTypeName(),convertToByteImage(defImg.getImageData(),defImg.getWidth(),defImg.getHeight()),slIType);
								imagesPerDefectVector.addElement(defectImage);
								}
							} //end of width and height checking
						}
						}
						continue;
					}
					if (defImg.getWidth() > 0 && defImg.getHeight() > 0) {
						if(defImg.getWidth() * defImg.getHeight() ==  defImg.getImageData().length) {
						// Non-LNI images are named by their id from the parallel vector.
						KlarfDefectImage defectImage = new KlarfDefectImage(defectID,surface,defImg.getWidth(),defImg.getHeight(),imageType.getNameAt(((Integer)tempImageTypeIDVector.elementAt(imgType)).intValue()),defImg.getImageData(),slIType);						  imagesPerDefectVector.addElement(defectImage);
					}
					}
			}
			}
		}
		if(slxDefect.isPiicImage()) {
			imgVector = slxDefect.getPiicImageVector();
			int display  = 0;
			
			String imageName ="";
			for (int imgType =0 ;imgType < imgVector.size(); imgType++) {
				Image defImg = (Image) imgVector.elementAt(imgType);
				if(defImg.getDescription()  != null && ! defImg.getDescription().equals("")){
				lniImageType. initLniImageType(defImg.getDescription());
				if (defImg.getWidth() > 0 && defImg.getHeight() > 0) {
					if(defImg.getWidth() * defImg.getHeight() ==  defImg.getImageData().length) {
						if(lniImageType.getImageTypeName().startsWith("InspComp")){
							if(lniImageType.getImageTypeName().equalsIgnoreCase("InspCompTest")){
							}
							imageName = lniImageType.getImageTypeName()+lniImageType.getFocusOffset(); 
			
							com.seltetra.klara.common.ktutil.Log.out(1,"Description  "+defImg.getDescription() +"Defect ID "+slxDefect.getInvDefectId());
						} else {
						imageName =lniImageType.getImageTypeName();
						}
					if(lniImageType.getBitDepth() == 8) {
                       KlarfDefectImage defectImage = new KlarfDefectImage(defectID,surface,defImg.getWidth(),defImg.getHeight(),imageName,defImg.getImageData(),slIType);
				       imagesPerDefectVector.addElement(defectImage);		
							} else if(lniImageType.getBitDepth() == 12) {
							KlarfDefectImage defectImage = new KlarfDefectImage(defectID,surface,defImg.getWidth()/2,defImg.getHeight(),imageName,convertToByteImage(defImg.getImageData(),defImg.getWidth(),defImg.getHeight()),slIType);
				            imagesPerDefectVector.addElement(defectImage);		
							}
					} //end of width and height checking
				}
				}
			}
		}

		KlarfTiffFileCreator klarfTiffFileCreator = new KlarfTiffFileCreator();
		klarfTiffFileCreator.setImageIterator(iterator);
		klarfTiffFileCreator.createTiffFilesFromImageVector(imagesPerDefectVector, defectID, tiffFileNamesVector, dirPath);
		updateAllImageInfo(imagesPerDefectVector,defectImageInfo);
		return defectImageInfo;
 }
	
	
	public java.util.Vector readAllTerornImageDataFromIR(Defect defect,int surface) throws Exception
 {

	java.util.Vector defectImageInfo = new java.util.Vector();
	java.util.Vector  imagesPerDefectVector = new java.util.Vector();
	int defectID = defect.getId(); // Get the image id of the defect
	boolean slIType;
			java.util.Vector defectVector = ((DefectList)
				slxIR.getDefectListVector().elementAt(surface)).getDefectVector();
		SLXDefect slxDefect = (SLXDefect) defectVector.elementAt(defectID - 1);
		slIType = inspAreaInspTypeHelper.isStarLightInspection(slxDefect
				.getIAIndex());

 	Vector imgVector =new Vector();
	LniImageType lniImageType = new LniImageType();
		if(slxDefect.getImageVector().size()>0){
			imgVector = slxDefect.getImageVector();
			int display = -1;
			for( int imgType = 0; imgType < imgVector.size();imgType++) {
				Image defImg = (Image) imgVector.elementAt(imgType);
					// Here the mode, the filter and the generic name all come from the Image
					// itself through getMode and getFeType, so no parallel vectors are needed.
					display = defImg.getMode() ;
				if((imgVector.size() > 0) && ( (display == 0))  &&  (exportThisImage(defImg.getFeType())) ) {	 				  
					if(defImg.getDescription()  != null && ! defImg.getDescription().equals("")){
					lniImageType. initLniImageType(defImg.getDescription());
					}
					if(lniImageType.isLniImageType()) {  
						if(defImg.getDescription() != null && ! defImg.getDescription().equals("")){
						lniImageType. initLniImageType(defImg.getDescription());
						if (defImg.getWidth() > 0 && defImg.getHeight() > 0) {
							// only images whose data matches their size are exported
							if(defImg.getWidth() * defImg.getHeight() ==  defImg.getImageData().length) {
								if(lniImageType.getBitDepth() == 8) {
                                  // LNI images keep their stored getName rather than the name
                                  // parsed from the description.
                                  KlarfDefectImage defectImage = new KlarfDefectImage(defectID,surface,defImg.getWidth(),defImg.getHeight(),defImg.getName(), defImg.getImageData(),slIType);
								imagesPerDefectVector.addElement(defectImage);
								} else if(lniImageType.getBitDepth() == 12) {
								// 12 bit LNI images are converted to 8 bit
								KlarfDefectImage defectImage = new KlarfDefectImage(defectID,surface,defImg.getWidth()/2,defImg.getHeight(),defImg.getName(),convertToByteImage(defImg.getImageData(),defImg.getWidth(),defImg.getHeight()),slIType);
								imagesPerDefectVector.addElement(defectImage);
								}
							} //end of width and height checking
						}
						}
						continue;
					}
                    if (defImg.getWidth() > 0 && defImg.getHeight() > 0) {
						if(defImg.getWidth() * defImg.getHeight() ==  defImg.getImageData().length) {
						KlarfDefectImage defectImage = new KlarfDefectImage(defectID,surface,defImg.getWidth(),defImg.getHeight(),imageType.getNameAt(defImg.getFeType()),defImg.getImageData(),slIType);
						imagesPerDefectVector.addElement(defectImage);
					}
					}
			}
			}
		}
		if(slxDefect.isPiicImage()) {
			imgVector = slxDefect.getPiicImageVector();
			int display  = 0;
			
			String imageName ="";
			for (int imgType =0 ;imgType < imgVector.size(); imgType++) {
				Image defImg = (Image) imgVector.elementAt(imgType);
				if(defImg.getDescription()  != null && ! defImg.getDescription().equals("")){
				lniImageType. initLniImageType(defImg.getDescription());
				if (defImg.getWidth() > 0 && defImg.getHeight() > 0) {
					if(defImg.getWidth() * defImg.getHeight() ==  defImg.getImageData().length) {
						if(lniImageType.getImageTypeName().startsWith("InspComp")){
							if(lniImageType.getImageTypeName().equalsIgnoreCase("InspCompTest")){
							}
							imageName = lniImageType.getImageTypeName()+lniImageType.getFocusOffset(); 
			
							com.seltetra.klara.common.ktutil.Log.out(1,"Description  "+defImg.getDescription() +"Defect ID "+slxDefect.getInvDefectId());
						} else {
						imageName =lniImageType.getImageTypeName();
						}
					if(lniImageType.getBitDepth() == 8) {
                       KlarfDefectImage defectImage = new KlarfDefectImage(defectID,surface,defImg.getWidth(),defImg.getHeight(),imageName,defImg.getImageData(),slIType);
				       imagesPerDefectVector.addElement(defectImage);		
							} else if(lniImageType.getBitDepth() == 12) {
							KlarfDefectImage defectImage = new KlarfDefectImage(defectID,surface,defImg.getWidth()/2,defImg.getHeight(),imageName,convertToByteImage(defImg.getImageData(),defImg.getWidth(),defImg.getHeight()),slIType);
				            imagesPerDefectVector.addElement(defectImage);		
							}
					} //end of width and height checking
				}
				}
			}
		}

		KlarfTiffFileCreator klarfTiffFileCreator = new KlarfTiffFileCreator();
		klarfTiffFileCreator.setImageIterator(iterator);
		klarfTiffFileCreator.createTiffFilesFromImageVector(imagesPerDefectVector, defectID, tiffFileNamesVector, dirPath);
		updateAllImageInfo(imagesPerDefectVector,defectImageInfo);
		return defectImageInfo;
 }


    
	public short[] convertToSixteenBitImage(byte[] byteImage,int width, int height) {
		// Joins byte pairs big-endian into one short per pixel. The output holds (width/2)*height
		// values, so byteImage must hold exactly width*height bytes with width even; an odd or
		// longer array throws ArrayIndexOutOfBoundsException. For example 0x01, 0x2C gives 300,
		// and a high byte of 0xF0 gives a negative short because the shift keeps the sign.
		short[]  shortImageArray = new short[(width/2) * height];
		int k = 0;
		byte tempByte1;
		byte tempByte2 = 0;
		for(int i = 0; i < byteImage.length; i = i + 2) {
			  tempByte1 = byteImage[i];
			  tempByte2 = byteImage[i+1];
			  shortImageArray[k] = (short) ((tempByte1 << 8) | ((tempByte2 & 0xFF)));
	   		  k++;
		}

    return shortImageArray;
	}

	public short[] convertToEightBitImage(byte[] byteImage,int width, int height) {
		// Builds each 16-bit value as above, shifts it right by 4 and keeps the low 8 bits as a
		// signed byte widened back into a short. For example 0x0A, 0xBC gives 0x0ABC, then 0xAB,
		// stored as -85.
		short[]  shortImageArray = new short[(width/2) * height];
		int k = 0;
		byte tempByte1;
		byte tempByte2 = 0;
		for(int i = 0; i < byteImage.length; i = i + 2) {
			  tempByte1 = byteImage[i];
			  tempByte2 = byteImage[i+1];
			  short test = (short) ((tempByte1 << 8) | ((tempByte2 & 0xFF)));
			  byte test1 = (byte)(test >> 4);
    
			  shortImageArray[k] =test1;
	   		  k++;
		}

		return shortImageArray;
	}
	public byte[] convertToByteImage(byte[] byteImage,int width, int height) throws Exception {
		// Turns 12-bit pixels stored as big-endian byte pairs into 8-bit pixels by keeping bits 11
		// to 4, one output byte per pair; the same length rule as convertToSixteenBitImage
		// applies.
		byte[]  shortImageArray = new byte[(width/2) * height];
		
		int k = 0;
		int tempByte1;
		int tempByte2 = 0;
	
		for(int i = 0; i < byteImage.length; i = i + 2) {
			
             // A positive high byte above 0x0F clamps to 0x0F, while a negative one (0x80 to 0xFF)
             // is not clamped and only its low nibble survives the mask below. For example high
             // 0x20 with low 0xFF gives 0xFFF and output 0xFF; high 0x93 keeps 3.
             tempByte1 = byteImage[i];
             // the high byte holds at most 4 significant bits
             if(tempByte1 > 0x0F) {
			  tempByte1 =   0x0F;
			}
			  tempByte2 = 0xFF & byteImage[i+1];
			  tempByte1=tempByte1&0x0F;
			  tempByte2=tempByte2&0xFF;
             // For example high 0x0A and low 0xBC give 0xABC and the output byte 0xAB.
             int test = (tempByte1 << 8) | (tempByte2) ;
			  byte test1 = (byte)((test) >> 4);
    
			  shortImageArray[k] =test1;
	   		  k++;
		}

		return shortImageArray;
	}
	public String getLNIImageTypeString(String imageTypeString) {
			// Returns the value of the first space-separated token that starts with Name=,
			// dropping its first six characters and its last one, so a token such as
			// Name="InspRefTrans" yields InspRefTrans. Without such a token the input comes back
			// unchanged; a matching token shorter than seven characters throws
			// StringIndexOutOfBoundsException.
			StringTokenizer token = new StringTokenizer(imageTypeString," ");
			int i = 0;
			String str;
             while(token.hasMoreTokens()) {
				str = token.nextToken();
				if(str.startsWith("Name=")) {
                   str = str.substring(6);
				   int length  = str.length();
				    imageTypeString  = str.substring(0,length-1);
				  break; 
					}
				i++;
			}

			   
		return imageTypeString;
	}
	public boolean getLNIImageType(String imageTypeString){
		boolean validLNIImage = false;
			// Parses the same way but without stopping, so the last Name= token wins, and the
			// whole string is compared when there is none. The result is true only for the eight
			// plain and processed test and reference names, compared ignoring case.
			StringTokenizer token = new StringTokenizer(imageTypeString," ");
			int i = 0;
			String str;
             while(token.hasMoreTokens()) {
				str = token.nextToken();
				if(str.startsWith("Name=")) {
                   str = str.substring(6);
				   int length  = str.length();
				    imageTypeString  = str.substring(0,length-1);
				 
					}
				i++;
			}
			if(imageTypeString.equalsIgnoreCase("InspRefTrans"))  {
				return true;
			}
			
			if(imageTypeString.equalsIgnoreCase("InspTestTrans")) {
				return true;
			}
			if(imageTypeString.equalsIgnoreCase("InspRefTransProc"))  {
				return true;
			}
			
			if(imageTypeString.equalsIgnoreCase("InspTestTransProc")) {
				return true;
			}
			if(imageTypeString.equalsIgnoreCase("InspRefRefl"))  {
				return true;
			}
			
			if(imageTypeString.equalsIgnoreCase("InspRefReflProc")) {
				return true;
			}
			if(imageTypeString.equalsIgnoreCase("InspTestReflProc"))  {
				return true;
			}

			if(imageTypeString.equalsIgnoreCase("InspTestRefl")) {
				return true;
			}
			
		return false;
	}

	public boolean excludeLNIImageType(int imageTypeID) {
		// These local constants shadow the class fields of the same names, so the cases compare
		// against 102, 103, 115 and 116, not 200 to 203; only those four ids give true.
		final int inspCompRef = 102;
		final int inspCompTest = 103;
		final int inspCompRefProc = 115;
		final int inspCompTestProc = 116;
			switch(imageTypeID) {
				case inspCompRef: return true;
				case inspCompTest: return true;
				case inspCompRefProc: return true;
				case inspCompTestProc: return true;
			}
		return false;
	}
	  
	/**
	 * for reading image data from IR for Star Light machines
	 */

	public java.util.Vector readSL3ImageDataFromIR(Defect defect,int surface) throws Exception {

		java.util.Vector defectImageInfo = new java.util.Vector();
		java.util.Vector  imagesPerDefectVector = new java.util.Vector();
		int defectID = defect.getId(); // Get the image id of the defect
		boolean slIType;
		java.util.Vector defectVector = ((DefectList)
				slxIR.getDefectListVector().elementAt(surface)).getDefectVector();
		SLXDefect slxDefect = (SLXDefect) defectVector.elementAt(defectID - 1);
		slIType = inspAreaInspTypeHelper.isStarLightInspection(slxDefect
				.getIAIndex());

		Vector imgVector =new Vector();

		com.seltetra.klara.common.ktutil.Log.out(1,"  image Flags + " + slxDefect.getImageFlags() );
		int sl3Index = 0;

		if(slxDefect.getImageVector().size()>0){
			imgVector = slxDefect.getImageVector();
			int j =-1;
			j = slxDefect.getImageFlags(); // bit set of the stored images
			int found = -1;
			Vector imageArrayFlags = new Vector();
			for(int imgType =0; imgType < imageTypeVector.size(); imgType++){
				int i = -1;
				i = selectedSLXImageTypesVector.get((String)imageTypeVector.elementAt(imgType));
				// findMatchInBitSet returns the bit number when the selected position's bit is
				// set, else -1. Present types get consecutive image positions in selection order,
				// not bit order: with flags 5 (bits 0 and 2) and selections InspDefect then
				// InspTestTrans, InspDefect takes image 0 and InspTestTrans image 1.
				found = findMatchInBitSet(j ,i);
				SL3ImageInfo flagSet =null;
				if(found > -1){
					flagSet =new SL3ImageInfo(sl3Index,(String)imageTypeVector.elementAt(imgType),true);  
					sl3Index = sl3Index +1;
				} else {
					flagSet =new SL3ImageInfo(-1,(String)imageTypeVector.elementAt(imgType),false);  
				}

				imageArrayFlags.addElement(flagSet);
			} //end for image type list
    
			for(int k= 0; k < imageArrayFlags.size();k++){
				if(((SL3ImageInfo)imageArrayFlags.elementAt(k)).selectedImages == true){
					Image defImg = (Image) imgVector.elementAt(((SL3ImageInfo)imageArrayFlags.elementAt(k)).imgIndex);
					KlarfDefectImage defectImage = null;
					// Only width and height are checked here, not data length.
					if (defImg.getWidth() > 0 && defImg.getHeight() > 0) {
						defectImage = new KlarfDefectImage(defectID,surface,defImg.getWidth(),defImg.getHeight(),((SL3ImageInfo)imageArrayFlags.elementAt(k)).imageType,defImg.getImageData(),slIType);
						imagesPerDefectVector.addElement(defectImage);
					}
				} //end if loop

			} // end for 
        } // end of the image count check



		KlarfTiffFileCreator klarfTiffFileCreator = new KlarfTiffFileCreator();
		klarfTiffFileCreator.setImageIterator(iterator);
		klarfTiffFileCreator.createTiffFilesFromImageVector(imagesPerDefectVector, defectID, tiffFileNamesVector, dirPath);
		updateImageInfo(imagesPerDefectVector, defectImageInfo);

		return defectImageInfo;

	} // end of sl3 IR


	/**
	 * This method reads all the imgInfo from the IR And create TIFF images for all Images
	 * @param  defect     the defect 
	 * @param  surface    Surface number 
	 */
	 public java.util.Vector readSLXAnd5XXAllImageDataFromIR(Defect defect,int surface) throws Exception {
		
		java.util.Vector defectImageInfo = new java.util.Vector();
		java.util.Vector  imagesPerDefectVector = new java.util.Vector();
		int defectID = defect.getId(); // Get the image id of the defect
		boolean slIType;
		java.util.Vector defectVector = ((DefectList) 
				slxIR.getDefectListVector().elementAt(surface)).getDefectVector();
		SLXDefect slxDefect = (SLXDefect) defectVector.elementAt(defectID - 1);
		slIType = inspAreaInspTypeHelper.isStarLightInspection(slxDefect
				.getIAIndex());
		Vector imgVector = slxDefect.getImageVector();

		// Every stored image with matching size is exported; its position in the vector is passed
		// to imageType.getNameAt as the type id, so the recorded name depends on the stored order.
		for(int imgType = 0 ;imgType < imgVector.size(); imgType++) {

			Image defImg = (Image) imgVector.elementAt(imgType);
			KlarfDefectImage defectImage = null;

			if (defImg.getWidth() > 0 && defImg.getHeight() > 0) {
				// only images whose data matches their size are exported
				if(defImg.getWidth() * defImg.getHeight() ==  defImg.getImageData().length) {
					defectImage = new KlarfDefectImage(defectID,surface,defImg.getWidth(),defImg.getHeight(),imageType.getNameAt(imgType),defImg.getImageData(),slIType);
					imagesPerDefectVector.addElement(defectImage);
			}
			}
			    
		} 
		KlarfTiffFileCreator klarfTiffFileCreator = new KlarfTiffFileCreator();
		klarfTiffFileCreator.setImageIterator(iterator);
		klarfTiffFileCreator.createTiffFilesFromImageVector(imagesPerDefectVector, defectID, tiffFileNamesVector, dirPath);
		updateAllImageInfo(imagesPerDefectVector,defectImageInfo);			

		return defectImageInfo;

	}
// end if reading all imageDatafromIR


	public void updateImageInfo(Vector imagesPerDefect, Vector defImageInfo) throws Exception {
        boolean starLightDefectType = false;
		String isSwapImageID="false";
        // config.prop under SYS_CONFIG_BASE_DIR is read on every call, that is once per defect;
        // any failure to read it leaves the swap off.
        try	{
		    Properties prop = new Properties();
		    FileInputStream inFile = new FileInputStream(EnvironList.getEnv("SYS_CONFIG_BASE_DIR") + "/config.prop");
            prop.load(inFile);
		    inFile.close();
	   	    isSwapImageID=prop.getProperty("xlink.klarfSwapImageID","false");
        } catch(Exception e) {
            isSwapImageID="false";
        }

		int imageTypeNum;
        KlarfDefectImage kdi;
		for(int i = 0; i < imagesPerDefect.size(); i++) {
			 kdi = (KlarfDefectImage) imagesPerDefect.elementAt(i);
	         starLightDefectType = kdi.isStarLightDefectType();
			// For irVersion 9 or less the SL3 id table decides; otherwise imageTypeHashTable,
			// followed by the starlight remap and the optional swap.
			if(irVersion <= 9) {
				imageTypeNum = sl3ImageTypeHashTable.get(kdi.getImageType());
			} else {
				imageTypeNum = imageTypeHashTable.get(kdi.getImageType());
				if(starLightDefectType ) {
					// For starlight defects 23, 24, 106, 107 and 108 become 17 to 21. Because the
					// 5XX and 6XX tables map InspTestTransProc to 23, a processed test image of a
					// starlight defect is recorded as 17 too.
					switch(imageTypeNum) {
						case inspTestTrans: imageTypeNum = sl3InspectedTransmitted; break;
						case inspTestRefl: imageTypeNum = sl3InspectedReflected; break;
						case inspDefect: imageTypeNum = sl3InspectedDefect; break;
				        case revTestTrans: imageTypeNum = sl3ReviewTransmitted; break;
						case revTestRefl: imageTypeNum = sl3ReviewReflected; break;
					}

				}// end of star light
				// When the property is true, matching images get a swapped id: fe type 202 on
				// plane 0 becomes 28, 203 on plane 1 becomes 27, 206 on plane 0 becomes 24 and 207
				// on plane 1 becomes 23. In this class only the second pass of
				// readSLTeronImageDataFromIRImageProtection copies fe type and plane id onto
				// images.
				if (isSwapImageID.equalsIgnoreCase("true")) {
					switch(kdi.getFeType()) {
						case 202: {
							if (kdi.getPlaneId() == 0) imageTypeNum = referenceReflected;
							break;
						}
						case 203: {
							if (kdi.getPlaneId() == 1) imageTypeNum = referenceTransmitted;
							break;
						}
						case 206: {
							if (kdi.getPlaneId() == 0) imageTypeNum = testReflected;
							break;
						}
						case 207: {
							if (kdi.getPlaneId() == 1) imageTypeNum = testTransmitted;
							break;
						}
					} // end of switch for fe type
				} // end of isSwapImageID is true
			}
            
            // imageNumber is shared across the export and was already advanced by the plate and
            // alignment images; with a plate image and four alignment images it stands at 6, so
            // the first defect image gets number 6.
            Int2 newInt2 = new Int2((imageNumber++), imageTypeNum);
	  		defImageInfo.addElement(newInt2);

		}
	}


	
	
	
	public void update3xxImageInfo(Vector imagesPerDefect, Vector defImageInfo) throws Exception {
		int imageTypeNum;
        KlarfDefectImage kdi;
		for(int i = 0; i < imagesPerDefect.size(); i++) {
			 kdi = (KlarfDefectImage) imagesPerDefect.elementAt(i);
			// Looks up imageTypeHashTable only, without starlight remap or swap.
			imageTypeNum = imageTypeHashTable.get(kdi.getImageType());
                            Int2 newInt2 = new Int2((imageNumber++), imageTypeNum);
	  		defImageInfo.addElement(newInt2);
		}
	}
	
	
	public void updateAllImageInfo(Vector imagesPerDefect, Vector defImageInfo) throws Exception {
        boolean starLightDefectType = false;
		int imageTypeNum = -1;
		for(int i = 0; i < imagesPerDefect.size(); i++) {
			KlarfDefectImage kdi = (KlarfDefectImage) imagesPerDefect.elementAt(i);
	    	 // Uses the static table and the starlight remap, but never the swap property.
	    	 imageTypeNum = allSLFAnd5XXImageTypeHashTable.get(kdi.getImageType());
			 starLightDefectType = kdi.isStarLightDefectType();
            if(starLightDefectType ) {
					switch(imageTypeNum) {
						case inspTestTrans: imageTypeNum = sl3InspectedTransmitted; break;
						case inspTestRefl: imageTypeNum = sl3InspectedReflected; break;
						case inspDefect: imageTypeNum = sl3InspectedDefect; break;
				        case revTestTrans: imageTypeNum = sl3ReviewTransmitted; break;
						case revTestRefl: imageTypeNum = sl3ReviewReflected; break;
					}

				}// end of star light
			Int2 newInt2 = new Int2((imageNumber++), imageTypeNum);
	  		defImageInfo.addElement(newInt2);

		}
	}

		public void updateAllImageInfoLNI(Vector imagesPerDefect, Vector defImageInfo) throws Exception {
        boolean starLightDefectType = false;
		int imageTypeNum = -1;
		for(int i = 0; i < imagesPerDefect.size(); i++) {
			KlarfDefectImage kdi = (KlarfDefectImage) imagesPerDefect.elementAt(i);
	    	 // Static table only, with no remapping.
	    	 imageTypeNum = allSLFAnd5XXImageTypeHashTable.get(kdi.getImageType());
            Int2 newInt2 = new Int2((imageNumber++), imageTypeNum);
	  		defImageInfo.addElement(newInt2);

		}
	}
		
	/** 
	 * This method reads all the Align imgs from the IR
	 * And create TIFF images for ImgINfo
	 */
	public void readSLXAnd5XXAlignImageDataFromIR(Int numOfAlignmentImages) throws Exception {
		
		java.util.Vector alignImagesVector = new java.util.Vector();
		com.seltetra.klara.common.ktutil.Log.out(1," Read Alignment Images ");
		String imageType = "AlignmentImage";
		// two alignment images are stored for each alignment point
		Image[][] alignPtArray = slxIR.getRecipe().getPlateAlignment().getImagesArray();
		// The point count comes from getAlignmentPointsXLink while the images come from the plate
		// alignment array, which must have at least that many rows of two images; a null entry
		// throws NullPointerException.
		int alighPoints = slxIR.getRecipe().getAlignmentPointsXLink().size();
		com.seltetra.klara.common.ktutil.Log.out(1,"alighPoints ="+alighPoints);
		for(int  i=0;i< alighPoints;i++){
			for(int  j=0;j< 2;j++){
				Image alignImage = alignPtArray[i][j];
				int width = alignImage.getWidth();
				int height = alignImage.getHeight();
				byte[] imageData = alignImage.getImageData();
				// Images without width, height or data are skipped. Each kept image advances
				// imageNumber without an Int2 entry, so defect image numbers start after them.
				if (width > 0 && height > 0 && imageData.length > 0) {
					// Alignment images use defect id 0 and surface 1.
					KlarfDefectImage defectImage = new KlarfDefectImage(0,1,width,height,imageType,imageData,false);
					alignImagesVector.addElement(defectImage);
					 imageNumber++;
				}
			}
		}
		if(alignImagesVector.size() > 0) {
			KlarfTiffFileCreator klarfTiffFileCreator = new KlarfTiffFileCreator();
			klarfTiffFileCreator.setImageIterator(iterator);
			klarfTiffFileCreator.createTiffFilesFromImageVector(alignImagesVector, 0, tiffFileNamesVector, dirPath);
		}
		// The number of kept images is the method's output.
		numOfAlignmentImages.int1 = alignImagesVector.size();

	}
	
		/** 
	 * This method reads the Plate Image from the IR
	 * And create TIFF images for ImgINfo
	 */
	public void readSLXAnd5XXPlateImageDataFromIR() throws Exception {
		
		java.util.Vector plateImageVector = new java.util.Vector();
		com.seltetra.klara.common.ktutil.Log.out(1," Read Plate Image ");
		String imageType = "PlateImage";
		// The plate image is written with defect id -1; its data length is not checked.
		Image plateImage = slxIR.getRecipe().getPlateImage();
		if (plateImage != null && plateImage.getWidth() > 0 && plateImage.getHeight() > 0) {  //some IRs return a zero width image
		   KlarfDefectImage defectImage = new KlarfDefectImage(0,1,plateImage.getWidth(),plateImage.getHeight(),imageType,plateImage.getImageData(),false);
		   plateImageVector.addElement(defectImage);
		   // Advances imageNumber the same way alignment images do.
		   imageNumber++;
		}
		if(plateImageVector.size() > 0) {
			com.seltetra.klara.common.ktutil.Log.out(1," Read Plate Image plateImageVector.size() "+ plateImageVector.size() );
			KlarfTiffFileCreator klarfTiffFileCreator = new KlarfTiffFileCreator();
			klarfTiffFileCreator.setImageIterator(iterator);
			klarfTiffFileCreator.createTiffFilesFromImageVector(plateImageVector, -1, tiffFileNamesVector, dirPath);
		}
	}
    /**
     * Holds one selection result for readSL3ImageDataFromIR: the image position (-1 when absent),
     * the selected name and whether the type is stored. It extends Thread, but only its fields are
     * used here.
     */
    class SL3ImageInfo extends Thread{
		int imgIndex;
		String imageType = "";
		boolean selectedImages = false;
		public SL3ImageInfo() {
		}
		public SL3ImageInfo(int imgIdx, String imgTy, boolean selectedImg){
           imgIndex = imgIdx;
		   imageType = imgTy;
		   selectedImages = selectedImg;
		}
    }
	/**
	 * Image Protection for a test image: clears the lowest three bits of every pixel.
	 */
	 
	public void applyImageProtectionTestImage(byte[] imageData ){
	    // Works in place on the given array: each pixel keeps its top five bits, so 0xAF (175)
	    // becomes 0xA8 (168).
	    for(int i=0; i< imageData.length; i++){
			short imageValue = (short)(imageData[i] & 0xFF);
			imageData[i] = (byte) (imageValue & 0xF8); //to put the last three bits 0
		}
	 }

		/**
		 * Image Protection for a reference image: offsets each pixel by the drop of the test image pixel.
		 */
		 
		public void applyImageProtectionReferenceImage(byte[] refernceImageData, byte[] testImageData ){
	    int newRefPix = 0;
		int origRefPix = 0;
		int origTestPix = 0;
		int modifiedTestPix = 0;
	  
	     // Changes the reference array in place only when both arrays exist and have equal length;
	     // otherwise nothing is changed.
	     if( refernceImageData != null &&  testImageData != null && refernceImageData.length == testImageData.length) {
			 for(int i=0; i< refernceImageData.length; i++){
				 origRefPix = 0xFF & refernceImageData[i];
				 origTestPix =  0xFF & testImageData[i];
				 modifiedTestPix = testImageData[i]  & 0xF8; //to put the last three bits 0
				 if( origRefPix  >  0x07) {
				     // Each reference pixel drops by the low three bits the test pixel loses, 0 to
				     // 7; the 0xF8 mask is a positive int, so signed bytes give the same drop.
				     // References of 7 or less become 0, so the result is never negative. For
				     // example reference 100 with test 0xAF drops by 7 to 93.
				     newRefPix = origRefPix - ( origTestPix - modifiedTestPix);
				} else {
					newRefPix = 0x00;
				}
				 refernceImageData[i] = (byte) newRefPix;
				
			 }
		}
		 } // end of  applyImageProtectionReferenceImage

	public boolean findSL3ImageType ( String imageType) {
		boolean found = false; 
		// True when the trimmed name equals, ignoring case, some trimmed entry of imageTypeVector;
		// a null name throws NullPointerException. findImageType below does the same.
		String newImageType = imageType.trim();
       
		for(int imgType =0; imgType < imageTypeVector.size(); imgType++){
			String tempImageType = (String)imageTypeVector.elementAt(imgType) ;
			tempImageType = tempImageType.trim();
			if(newImageType.equalsIgnoreCase(tempImageType)) {
				found = true;
				break;
			}
		}
		
		    if(found) {
			return true;
			} 
		
	    return false;
	} // end of findSL3ImageType


	public boolean findImageType ( String imageType) {
		boolean found = false; 
		String newImageType = imageType.trim();
       
		for(int imgType =0; imgType < imageTypeVector.size(); imgType++){
			String tempImageType = (String)imageTypeVector.elementAt(imgType) ;
			tempImageType = tempImageType.trim();
			if(newImageType.equalsIgnoreCase(tempImageType)) {
				found = true;
				break;
			}
		}
		
		    if(found) {
			return true;
			} 
		
	    return false;
	} // end of findImageType

	public static boolean exportThisImage( int imgTypeId) {
		// Rejects twenty ids: 66 to 71, 76 to 78, 83 to 91, 94 and 95; every other id, negatives
		// included, passes.
		switch(imgTypeId) {
			case 66: return false;
			case 67: return false;
			case 68: return false;
			case 69: return false;
			case 70: return false;
			case 71: return false;
			case 76: return false;
			case 77: return false;
			case 78: return false;
			case 83: return false;
			case 84: return false;
			case 85: return false;
			case 86: return false;
			case 87: return false;
			case 88: return false;
			case 89: return false;
			case 90: return false;
			case 91: return false;
			case 94: return false;
			case 95: return false;
		}
		return true;
	}
	
	public void mapSelctedSLXImageTypes () throws Exception {
		Integer imgTypeVal;
		String imgTypeString;
		// Each selected name is mapped through the static ImageType's getVal; the readers compare
		// this value with stored ids or fe types.
		for(int imgType =0; imgType < imageTypeVector.size(); imgType++){
			imgTypeVal = new Integer(imageType.getVal((String)imageTypeVector.elementAt(imgType)));
			imgTypeString =  (String)imageTypeVector.elementAt(imgType);
			selectedSLXImageTypesVector.put(imgTypeString,imgTypeVal);
		}
		
	}
	
    public void mapSelctedSL3ImageTypes () throws Exception {
		Integer imgTypeVal;
		String imgTypeString;
		for(int imgType =0; imgType < imageTypeVector.size(); imgType++){
			// Each selected name takes its position from sl3ImageTypesHT, so
			// initializeSL3ImageTypeHashTable must run first.
			imgTypeVal = new Integer(sl3ImageTypesHT.get((String)imageTypeVector.elementAt(imgType)));
			imgTypeString =  (String)imageTypeVector.elementAt(imgType);
			selectedSLXImageTypesVector.put(imgTypeString,imgTypeVal);
		}
		
	}
	// returns the bit number if the bit for imgType is set in Value, otherwise -1
	public int  findMatchInBitSet(int Value, int imgType) throws Exception {
		
	int bit = 0;		// bit#
	int temp = 0;		// Expression results
	int counter = 0;	// Number of set bits
		// Values above 1024 throw; 1024 itself passes and has bit 10. The loop reads at most 12
		// bits, lowest first, and stops looking once Value reaches 0. For example Value 5 and
		// imgType 2: bit 0 is 1, bit 1 is 0, bit 2 is 1 and matches, so 2 is returned; imgType 1
		// gives -1.
		if(Value > 1024)
			throw new Exception("Number larger then the 1024");

		for(int i=0; i<12; i++)
		{
			if(Value != 0)
			{
				temp = Value % 2;		// lowest bit of value
				Value /= 2;				// Shift value right once, divide by 2
				counter += temp;		// Add to number of set bits

				if(bit == imgType && temp == 1) {
					return bit;
				}
				// Each non-matching step prints to standard output.
				System.out.println("temp = "+temp+ "Value = "+Value+"counter = "+counter);
				bit += 1;		// Inc. bit#
			} // end of if value !0
		}  // end of for
		return -1;

	}// end of findMatchInBitSet
	
    
    
	public void setdefectVector(Vector newdefectVector) {
		// Replaces the per-surface defect list read by the next export.
		defectVector = newdefectVector;
	}
	public void setimageTypeVector(Vector newimageTypeVector) {
		// Replaces the selection; the name map is built from it only when the export runs.
		imageTypeVector = newimageTypeVector;
	}
	public void setDefectListVector(Vector newDefectListVector) {
	  defectListVector	= newDefectListVector;
	}

	public Vector getDefectListVector() {	 
	return defectListVector;	 
	}
	
	public void setIrID(int newIrID) {
	  irID	= newIrID;
	}

	public int getIrID() {	 
	return irID;	 
	}
	
	public void setMachineType(int newMachineType) {
	  machineType	= newMachineType;
	}

	public int getMachineType() {	 
	return machineType;	 
	}
  
	public void setImageTypeHashTable(StringIntHashHelper newImageTypeHashTable) {
		// Replaces the name table; the export's initializers then add to the given object.
		imageTypeHashTable = newImageTypeHashTable;
	}

	public StringIntHashHelper getImageTypeHashTable() {
		return imageTypeHashTable;
	}

	public java.util.Vector getTiffFileNamesVector(){
			// File names gathered from every KlarfTiffFileCreator run, in export order.
			return tiffFileNamesVector;
	}

    public java.util.Vector getRffImageInfoVector() {
        return rffImageInfoVector;
    }

	public File getDirPath() {
		return dirPath;
	}

	public void setDirPath(File dirPath) {
		// Takes effect for TIFF files written after the call.
		this.dirPath = dirPath;
	}

	private void writeObject(ObjectOutputStream oos) throws IOException {
		// Default serialization: static fields such as the shared name table and ImageType are not
		// written, and every non-transient field, slxIR and iterator included, must be
		// serializable or writing fails with NotSerializableException.
		oos.defaultWriteObject();
	}

	private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
		ois.defaultReadObject();
	}

	public static void main(String[] args) throws Exception {
	}

	public void setImageIterator(ImageIterator iterator) {
		// Must be called before the export so every KlarfTiffFileCreator receives the iterator.
		this.iterator = iterator;
	}
	/**
	 * Returns the image type of the swapped test/reference counterpart of the given image type.
	 */
  public String  SwapTestRefImgType(String  oldImgType) {
		String newImgType;
		// Compares with ==, so a name is swapped only if it is the same String object as the
		// constant; constants and equal literals match, while equal text built at run time comes
		// back unchanged. Eight names swap in test/reference pairs; any other name is returned as
		// is.
		if( oldImgType == InspTestTrans) {
			newImgType = InspRefTrans;
	    } else if(oldImgType == InspTestRefl) { 
			newImgType = InspRefRefl;
		} else if(oldImgType == InspRefTransProc) {
			newImgType = InspTestTransProc;
		} else if(oldImgType == InspRefReflProc) {
			newImgType = InspTestReflProc;
		} else if(oldImgType == InspTestTransProc) {
			newImgType = InspRefTransProc;
		} else if(oldImgType == InspTestReflProc) {
			newImgType = InspRefReflProc;
		} else if(oldImgType == InspRefTrans) {
			newImgType = InspTestTrans;
		} else if(oldImgType == InspRefRefl) {
			newImgType = InspTestRefl;
   		} else {
			 newImgType = oldImgType;
		}
	return newImgType;
}
public InspAreaInspTypeHelper getInspAreaInspTypeHelper() {
	return inspAreaInspTypeHelper;
}
public void setInspAreaInspTypeHelper(
		InspAreaInspTypeHelper inspAreaInspTypeHelper) {
	// The export writes into this helper by area index, so a helper set here receives the next
	// export's entries.
	this.inspAreaInspTypeHelper = inspAreaInspTypeHelper;
}

    public boolean hasAllImageLicense() {
        // Reports allImagesFlag, which is false until an export's license check passes.
        return allImagesFlag;
    }

   /**
    * Reads a stream line by line on its own thread, logs each trimmed line and keeps the last line
    * starting with each of four license names. The fields are complete only after run ends, so a
    * reader should join the thread first; an IOException is printed and ends the reading.
    */
   class LicenseStreamGobbler extends Thread
    {
        InputStream is;
        String type;
        String r2RString = "";
		String r2WString = "";
		String klarfImages = "";
		String w2RString = "";
        
        LicenseStreamGobbler(InputStream is, String type)
        {
            this.is = is;
            this.type = type;
        }
        
        @Override
        public void run()
        {
            try
            {
                InputStreamReader isr = new InputStreamReader(is);
                BufferedReader br = new BufferedReader(isr);
                String line=null;
                while ( (line = br.readLine()) != null)
				{
                   line = line.trim();
                   com.seltetra.klara.common.ktutil.Log.out(1,line);
				   // The prefixes are checked in order, so a line fills at most one field.
				   if(line.startsWith("X_LINK_R2R")) {
					   r2RString = line;
				   }
				   else if(line.startsWith("X_LINK_R2W")) {
					   r2WString = line;
				   } else if(line.startsWith("KLARF_ALL_IMAGES")) {
					   klarfImages = line;
				   } else if(line.startsWith("X_LINK_W2R")) {
					   w2RString = line;
				   }

				}
            } catch (IOException ioe)
              {
                ioe.printStackTrace();  
              }
        }
    }	

    public boolean checkSLSDLicense() throws Exception {
		com.seltetra.klara.common.ktutil.Log.out(1,"KlarfTiffRoutines9xAnd9xLite::checkSLSDLicense License called");
		// Always asks the remote license check, whatever isStandAloneXLink holds; the export
		// catches its failures and treats them as no license.
		return KTUtil.peekRemoteLicense("X_LINK_SLSD");
	}
}

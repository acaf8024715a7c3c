package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.enc.Blowfish;
import com.seltetra.klara.common.enc.CryptoUtil;
import com.seltetra.klara.common.klarf.KlarfImageFile;
import com.seltetra.klara.common.klarf.KlarfImageLookupTable;
import com.seltetra.klara.common.ktutil.StringIntHashHelper;
import com.seltetra.klara.common.objlayercommon.InspectionReport;
import java.io.DataInputStream;
import java.io.Serializable;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Inspection report for this object layer, readable from a stream or built empty. It is
 * Serializable, but its transient fields do not survive a round trip and come back with default
 * values.
 */
public class Inspection extends InspectionReport implements Serializable {

	/**
	 * This has values for the flags argument that denote the handling of a
	 * clusterpat.
	 * SDF_FILTER_FLAG: Does the SDF variables and uses them.
	 */
	public static final int SDF_FILTER_FLAG = 0x0040;
	/**
	 * This has values for the flags argument that denote the handling of a
	 * clusterpat.
	 * LNI_FILTER_FLAG: Does the LABEL NOT INFO FILTER variables and uses
	 * them.
	 */
	public static final int LNI_FILTER_FLAG = 0x0200;

	/**
	 * Filter out interesting defects indicator.
	 */
	public static final int PROCESS_DEFECT = 0x0400;

	/**
	 * Starts at zero and only reflects SDF filtering once a filter pass has set it.
	 */
	private int sdfFilterTotalDefectCount = 0;

	/**
	 * The exact string to store in the database if the full inspection is
	 * stored.
	 */
	public static final String STORE_STATUS = "PHASE_1_COMPLETED";

	/**
	 * The numeric equivalent of the string
	 */
	public static final int STORE_STATUS_ENUM = 1;

	private int magicCookie = 0x736c6972; // 'slir' magic value
	private int kla9xStatus1;
	private int kla9xStatus2;
	private String barcode;
	private int minVersion;
	private int barcodeOrientation;
	private int stepperType;  // station
	private int copyCount;
	private int jobState;
	private int systemState;
	private int storeState;
	private int plateState;
	private int startSwath;
	private int swathsInspected;
	private int totalSwaths;
	private int lastSurfaceInspected;
	private int baseInspection;
	private Date jobCreation;
	private int creationGmtOffset;	// msec
	private Date setupStarted;
	private Date setupEnded;
	private Date inspectionStarted;
	private Date inspectionEnded;
	private Date inspDataStored;
	private Date reviewStarted;
	private Date reviewEnded;
	private Date dataStored;
	private Date piicStart;
	private Date piicEnd;
	private int[][] slDefectsArray; // [surface][sens #]
	private int[] slRowTotalsArray;
	private int[] slColumnTotalsArray;
	private int[] ursaRowTotalsArray;  
	private int[] ursaColumnTotalsArray;
	private int[] severityTotalsArray;
	
	private int haveRecipe;
	private Recipe recipe;
	private String[] classificationsArray; // list of human-generated classifications
	private int listCount;
	private Vector defectListVector;       // vector of Defect objects
	private String irWriterVersion;

	private int numDefectTypes;            // Don't trust this number!
	private AutoDefectType[] defectTypeArray;
	private StringIntHashHelper defectTypeHashTable = new StringIntHashHelper();
	
	public boolean createNewInspectionArea = false;  // tell Defect to create new ia info
	// Note: inspection on a reticle produces two IR's with a flag set in
	//       the ursaInspAreas object... we need to differentiate them
	private boolean createNewURSAInspectionArea = false;  // tell DefectUrsa to create new ia info
	/**
	 * -1 means no out-of-bound inspection area has been recorded. Any valid surface index must
	 * therefore be non-negative.
	 */
	private int surfaceForOutOfBoundIA = -1;  // set when there's an out-of-bound inspArea

	 // Used to track URSA instances of Vector class
	private Vector iaHelperVector = new Vector();

	private int totalDefectsInIR;
	
    /**
     * Transient, so it is never serialized. After deserialization it is null.
     */
    private transient KlarfImageFile klarfImageFile = null;
    /**
     * Field initializers do not run on deserialization of a Serializable class, so this table is
     * null there, not a fresh instance. Code using it after a round trip must recreate it.
     */
    private transient KlarfImageLookupTable imageLookupTable = new KlarfImageLookupTable();
    /**
     * -1 marks an unassigned FM ID only for objects built by a constructor. After deserialization
     * this field reads 0, not -1, so 0 must not be taken as a real ID there.
     */
    private transient int imageFileFmId = -1;

	public static final String classTag = "<Classification>";   // human classifications data
	public static final String defectTag = "<DefectList>";      // defect data
	public static final String focusMapTag = "<FocusMap>";      // recommended focus pts
	public static final String recipeTag = "<Recipe>";          // recipe data
	public static final String actionDateTag = "<ActionDates>"; // date stamps
	public static final String editListTag = "<EditList>";      // Edit List
	public static final String statusTag = "<Status>";          // IRGen error code
	public static final String eventLogTag = "<EventLog>";      // IRGen event log
	public static final String cdUniformityTag = "<CdUniformity>"; // cdUniformity
	public static final String addendumTag = "<Addendum>";         // Addendum
	public static final String piicParamsTag = "<PiicParams>";   
	public static final String pmTarFileTag = "<PmTarFile>";                               //tar file for PM's field uniformity data
	public static final String pmStartMapTag = "<PmStartMap>";   
	public static final String pmRefreshMapTag = "<PmRefreshMap>";                         //PM Illumination map and refresh data
	public static final String eUVBlankRawRoughnessTag = "<EUVBlankRawRoughness>";
	public static final String cdUniformityRawData = "<CdUniformityRawData>";  // cdUniformity extension
	public static final String euvRealignAndFocus = "<EUVRealignAndFocus>";        // Used for EUVRealign and Focus
	public static final String imgCalTarFile = "<ImgCalTarFile>";  //Image Calibration Images Tar File
	public static final String pmDefectTag = "<PmDefectList>";  // defect data for PM (diag data)
	public static final String pmDisplayMapTag = "<PmDisplayMap>";  //PM Defect display map

	/** Name for the optional search params on klara. */
	public static final String parametersTag = "<SearchParams>";

	private int numImageTypes;
	private Vector chromeDefects = new Vector();
	private Vector chromePellicleDefects = new Vector();
	private Vector glassDefects = new Vector();
	private Vector glassPellicleDefects = new Vector();
	private ImageTypeContainer imgTypeContainer;
	private int numClass;

	public boolean defectImagesPresent = false;
	public static Logger logger = Logger.getLogger(Inspection.class);

	// Used for PM.
	private int diLicensed;
	private com.seltetra.klara.common.objlayerSLX.Image   pmStartMap;
	private com.seltetra.klara.common.objlayerSLX.Image   pmRefreshData;
	private int                           focusMapLen;
	private com.seltetra.klara.common.objlayerSLX.Image   pmTarFile;

	// Encryption.
	private String fileType = "";   ///< Type of this file "kla" or "klarf" or empty if there's no header.
	private int    encrType;  ///<Possible values: NULL=0 or 0, BLOWFISH=1, INTERNAL_ENCRYPTION_TYPE=2(AES).
	/**
	 * Blowfish is only the default for freshly constructed objects. As a transient field it is
	 * null after deserialization and must be set again before any decryption.
	 */
	private transient CryptoUtil cryptoUtil = new Blowfish(); //0=none, default blowfish.
    private CDUniformity cdUniformity;
    private boolean cdUniformityExist = false;
    private int cdUniformitySize;
    private byte[] storeTarget;
    private int updateInspSatusLen;
    private int updateInspSatusVer;
    private boolean focusMapDataExist = false;
    private Vector focusMap = new Vector();
    private boolean addendumDataExist = false;
    private Vector addendums = new Vector();
    private boolean editListsExist = false;
    private Vector editLists = new Vector();
    /**
     * Starts as an empty string rather than null, so callers can use it without a null check.
     */
    private String piicParams = "";
   
	private boolean isLicenseEnabled;

	private int endSwath;
	private int inspNthSwath; //nth Swath measured from zero.
	private int passIdx; ///< Indicate the index pass for inspect the same surface.
	private String inspMsg; ///< InspectionMsg the same as inspection.inspMsg in LPA

	private String lpaInspStats;

    private ImageType imageType = new ImageType();

    /** Stores the flags used when this IR was filtered. */
    private int flags;

    private int statusFmid; ///< StatusFM ID for lookup into the status FM.

	private String mCduRawDataFilename; // Holds the cdu raw data filename
	private String ppParams; ///< Post process parameter used for postProcess.
	private String inspParams; ///< Inspection parameter used for inspecting defects.
	/** Unique identifier for the recipe. */
	private String uniqueIdentifier;
	private int reticleOrientation; ///< Reticle orientation. Valid only for Reticle job. Use same enum as barcode orientation.
	private String parameters; ///< Optional Parameters.  Stored as KLARF style key(~)value, seperated by newline.


	private int paramFixedSize = 8192; ///< Holds the size to wrap the parameters with.


	/**
	 * Creates a new Inspection object.
	 */
	public Inspection() {
		// The cast makes the literal match the parent's short-typed constructor. The value itself
		// is passed through unchanged to InspectionReport.
		super((short)0x0004);
	}

	/**
	 * Creates a new Inspection object from a stream.
	 *
	 * @param dis  input stream
	 * @param readImageData  boolean, should we read the image too.
	 * @param decrypt        boolean, should we decrypt the file we are reading.
	 */
	public Inspection(DataInputStream dis, boolean readImageData, boolean decrypt) throws Exception {
		// Same as the four-argument form with recipeOnly false, so the whole report is read, not
		// just the recipe.
		this(dis, readImageData, decrypt, false);
	}

	/**
	 * Creates a new Inspection object, from a stream
	 *
	 * @param dis input stream
	 * @param readImageData if true, follow the InspectionReport reading with the image.
	 * @param decrypt if true, we should decrypt the file.
	 * @param recipeOnly if true, only the recipe is wanted
	 */
	public Inspection(DataInputStream dis, boolean readImageData, boolean decrypt, boolean recipeOnly) throws Exception {
		// Passes false for the final flag. Every stream constructor funnels into the five-argument
		// form, so the reading logic lives in one place.
		this(dis, readImageData, decrypt, recipeOnly, false);
	}
	
}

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
import com.seltetra.klara.common.ktutil.Coordinate;
import com.seltetra.klara.common.ktutil.ElapsedTime;
import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.Log;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.sql.Timestamp;
import com.seltetra.klara.common.dbutil.DBUpdate;
import com.seltetra.klara.common.objlayercommon.ProcessProgram;
import java.io.DataOutputStream;
import java.sql.Connection;
import java.util.StringTokenizer;
import com.seltetra.klara.common.ktutil.InvalidDefectClassException;
import com.seltetra.klara.common.ktutil.ParametersUtil;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Calendar;
import java.sql.SQLException;
import com.seltetra.klara.common.htmlutil.HTMLtable;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.MessageFormat;
import com.seltetra.klara.common.objlayercommon.SystemType;
import java.util.ArrayList;
import java.util.List;
import java.util.Collections;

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

	private int magicCookie = MagicCookie.MAGIC_COOKIE_INSP_REPORT;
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
		super(SLX);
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
	

/**
 * An inspection report parsed from a binary IR stream. Which fields are present, and in what
 * order, depends on the IR version, so every read must stay in sequence.
 */
    //  Timestamps
    // difference from GMT time
    /**
     * Set from each defect list and reset to false once the recipe has added the area.
     */
    /**
     * Stays -1 until a defect list reports a surface.
     */
    // 2.40 stuff  below
    /**
     * Transient, so it is not serialized. Because field initializers do not run during Java
     * deserialization, the field is null on a deserialized copy.
     */

    /**
     * readImageData controls whether image, focus map and addendum bytes are kept or skipped.
     * recipeOnly stops after the recipe. isWrite suppresses the hidden-defect filtering.
     */
    public Inspection(DataInputStream dis, boolean readImageData, boolean decrypt, boolean recipeOnly, boolean isWrite)
    throws Exception {
        // Machine type 4 is a placeholder until the IR version is read below.
        super(SLX);  // the machine type is not known yet at this point
        verifyMagicCookie(dis.readInt());
        setIRVersion((short) dis.readInt());
        // Version ranges: below 100 is SL3, 100 to 209 SLF, 210 to 599 TeraScan (machine type 5),
        // and 600 and up 6XX (machine type 7).
        if (getIRVersion() < 100) setFileType("SL3_IR");
        else if (getIRVersion() < 210) setFileType("SLF_IR");
        if (getIRVersion() >= 210) {
            if (getIRVersion() < 600) {
                setMachineType(FIVE_XX);
                setFileType("TeraScan_IR");
            }
        }
        if (getIRVersion() >= 600) {
            setMachineType(SIX_XX);
            setFileType("6XX_IR");
        }
        setFmId(dis.readInt());
        kla9xStatus1 = dis.readInt();
        kla9xStatus2 = dis.readInt();
        setSetName(KTUtil.byteReader(dis));
        setExtensionName(KTUtil.byteReader(dis));
        setBarcode(KTUtil.byteReader(dis));
        // For version 620 and up, the cipher password is set from the version here, ahead of any
        // encrypted block. Later branches reset it for other version ranges.
        if (getIRVersion() >= 620) this.cryptoUtil.Set_Passwd(deriveEncrKey(getIRVersion()));
        if (getIRVersion() >= 206) {
            setIrWriterVersion(KTUtil.byteReader(dis));
        }
        setSystem(KTUtil.byteReader(dis));
        if (getIRVersion() >= 101) {
            if (getIRVersion() >= 600) {
                this.setSystemType((short) 9);
                // For version 600 and up, the stored system type is read only to keep the stream
                // aligned and is then discarded in favour of type 9.
                Log.out(1, "U2 system type  = " + dis.readInt());
            } else {
                setSystemType((short) dis.readInt());
            }
            minVersion = dis.readInt();
        } else {
            setSystemType((short) 0);
            // Files before version 101 have no system type or minVersion fields, so minVersion
            // falls back to the IR version.
            minVersion = getIRVersion();
        }
        barcodeOrientation = dis.readInt();
        stepperType = dis.readInt();
        copyCount = dis.readInt();
        // Job, system, store and plate states and the swath counters exist only before version
        // 600. totalSwaths was added at 328.
        if (getIRVersion() < 600) {
            jobState = dis.readInt();
            systemState = dis.readInt();
            storeState = dis.readInt();
            plateState = dis.readInt();
            startSwath = dis.readInt();
            swathsInspected = dis.readInt();
            lastSurfaceInspected = dis.readInt();
            if (getIRVersion() >= 328) totalSwaths = dis.readInt();
        }
        baseInspection = dis.readInt();
        if (getIRVersion() >= 601) {
            String tag = KTUtil.byteReader(dis);
            // Version 601 and up must have a <Status> block directly after baseInspection; any
            // other tag rejects the file.
            if (!tag.equals("<Status>")) {
                throw new Exception(" Not a valid 6XX IR");
            }
            updateInspectionStatus(dis);
            if (getIRVersion() >= 622) {
                piicParams = KTUtil.byteReader(dis);
                Log.out(1, "piicParams  = " + piicParams);
            }
        }
        if (getIRVersion() < 600) {
            jobCreation = new Date(dis);
        }
        // The GMT offset is stored only in versions 4 and 5, between job creation and setup start.
        if ((getIRVersion() == 4) || (getIRVersion() == 5)) creationGmtOffset = dis.readInt();
        if (getIRVersion() < 600) {
            setupStarted = new Date(dis);
            setupEnded = new Date(dis);
            inspectionStarted = new Date(dis);
            inspectionEnded = new Date(dis);
            reviewStarted = new Date(dis);
            reviewEnded = new Date(dis);
            dataStored = new Date(dis);
            // Only pre-600 files set the inspection timestamp here, taken from the inspection
            // start date.
            Timestamp inspTimestamp = KTUtil.toTimestamp(inspectionStarted.getTimeWithMillisecondPrecision());
            super.setInspectionTimestamp(KTUtil.toCalendar(inspTimestamp));
        }
        if (getIRVersion() >= 252)  {
            diLicensed = dis.readInt();
            Log.out(1, "diLicensed = " + diLicensed);
        }
        // The inspection message exists in 347 to 599, 641 to 649, and 659 and up, but not in 650
        // to 658.
        if ((getIRVersion() >= 641 && getIRVersion() < 650) ||
                (getIRVersion() >= 659) ||
                (getIRVersion() >= 347 && getIRVersion() < 600)) {
            inspMsg = KTUtil.byteReader(dis);
        }
        // Reticle orientation and the unique identifier exist only in 348 to 599.
        if ((getIRVersion() >= 348 && getIRVersion() < 600)) {
            reticleOrientation = dis.readInt();
            uniqueIdentifier = KTUtil.byteReader(dis);
        }
        if (getIRVersion() >= 700) {
            lpaInspStats = KTUtil.byteReader(dis) ;
        }
        // Present in 706 to 749 and in 766 and up.
        if (getIRVersion() >= 766 || (getIRVersion() >= 706 && getIRVersion() < 750)) {
            mCduRawDataFilename = KTUtil.byteReader(dis);
        }
        // The closing brace and the next "if" share a line, but the two tests are independent.
        // Versions 783 to 785 read only ppParams and inspParams, 786 to 799 read those and then
        // the parameter block, and 806 and up read only the parameter block.
        if (getIRVersion() >= 783 && getIRVersion() < 800) {
            ppParams = KTUtil.byteReader(dis);
            inspParams = KTUtil.byteReader(dis);
        } if ((getIRVersion() > 785 && getIRVersion() < 800) || (getIRVersion() >= 806)) {
            parameters = readParameters(dis);
        }
        // The encryption type field exists only in versions 207, 257, 258 and 303 and up. Those
        // below 340 get their password from generated key material before the image blocks are
        // read.
        if (getIRVersion() == 257 || getIRVersion() == 258 || getIRVersion() == 207  || getIRVersion() >= 303) {
            encrType = dis.readInt();
            if (getIRVersion() < 340) this.cryptoUtil.Set_Passwd(generateKeyMaterial());
        }
        // Versions 255 to 599 carry one tar image; 251 to 254 carry a start map followed by
        // refresh data.
        if (getIRVersion() >= 255 && getIRVersion() < 600) {
            // The recipe field is still null at this point, because the recipe is read further
            // down the stream.
            pmTarFile = new Image(dis,readImageData,decrypt,cryptoUtil,getIRVersion(), this.recipe,this.imageType);
            Log.out(1, "pmTarFile read complete");
        } else if (getIRVersion() >= 251 && getIRVersion() < 600) {
            pmStartMap = new Image(dis,readImageData,decrypt,cryptoUtil,getIRVersion(), this.recipe,this.imageType);
            pmRefreshData = new Image(dis,readImageData,decrypt,cryptoUtil,getIRVersion(), this.recipe, this.imageType);
            Log.out(1, "pmStartMap and pmStartMap complete");
        }
        // The defect type table size depends on the IR version, and only size minus one rows are
        // stored. For example, size 32 gives 31 rows of 4 size bins (124 ints), then 31 row
        // totals, 5 column totals, 4 and 5 URSA totals and 3 severity totals, 172 ints in all.
        // Size 9 gives 32 + 8 + 5 + 4 + 5 + 3 = 57 ints.
        int DefectTypeArraySize = 1;
        if (getIRVersion() <= 4) {
            DefectTypeArraySize = 9;
            Log.out(10, "SL3 IR File of version Four or older");
        } else if (getIRVersion() <= 6) {
            DefectTypeArraySize = 32;
            Log.out(10, "SL3 IR File of version Five or Six");
        } else if (getIRVersion() < 100) {
            DefectTypeArraySize = 12;
            Log.out(10, "Current version of SL3 IR File");
        } else if (getIRVersion() == 100) {
            DefectTypeArraySize = 27;
            Log.out(10, "Current version of HSR IR File");
        } else if (getIRVersion() <= 104) {
            DefectTypeArraySize = 32;
            Log.out(10, "SLF27 (Lightning) IR File");
        } else if (getIRVersion() >= 110) {
            DefectTypeArraySize = 32;
            Log.out(10, " SLF77 (Hurricane) IR File");
        }
        slDefectsArray = new int[DefectTypeArraySize - 1][4];
        for (int slDefTy = 0; slDefTy < DefectTypeArraySize - 1; slDefTy++)
            for (int slDefSz = 0; slDefSz < 4; slDefSz++)
                slDefectsArray[slDefTy][slDefSz] = dis.readInt();
        slRowTotalsArray = new int[DefectTypeArraySize - 1];
        for (int slRT = 0; slRT < DefectTypeArraySize - 1; slRT++)
            slRowTotalsArray[slRT] = dis.readInt();
        slColumnTotalsArray = new int[5];
        for (int slCT = 0; slCT < 5; slCT++)
            slColumnTotalsArray[slCT] = dis.readInt();
        ursaRowTotalsArray = new int[4];
        for (int urRT = 0; urRT < 4; urRT++)
            ursaRowTotalsArray[urRT] = dis.readInt();
        ursaColumnTotalsArray = new int[5];
        for (int urCT = 0; urCT < 5; urCT++)
            ursaColumnTotalsArray[urCT] = dis.readInt();
        severityTotalsArray = new int[3];
        for (int sevT = 0; sevT < 3; sevT++)
            severityTotalsArray[sevT] = dis.readInt();
        Log.out(1, "FM_ID = " + getFmId());
        Log.out(1, "Inspection Name = " + getExtensionName());
        Log.out(1, "PlateName  = " + getSetName());
        Log.out(1, "IR Version = " + getIRVersion());
        // A recipe is read only when this flag is exactly 1. With recipeOnly, the constructor
        // returns before any defect data, and all later fields keep their defaults.
        haveRecipe = dis.readInt();
        Log.out(1, "haveRecipe = " + haveRecipe);
        if (haveRecipe == 1) {
            recipe = new Recipe(dis,cryptoUtil);
            recipe.setFmId(getFmId());
            // One helper per recipe inspection area. Point 0 is the lower-left corner and point 1
            // the upper-right corner, and the helper index matches the position in the recipe area
            // array.
            for (int i = 0; i < recipe.getInspectionAreaList(); i++) {
                InspectionAreaHelper iaHelper = new InspectionAreaHelper();
                iaHelper.setIaLowerLeftCorner(recipe.getInspectionAreaArray()[i].getInspAreaPointsArray()[0]);
                iaHelper.setIaUpperRightCorner(recipe.getInspectionAreaArray()[i].getInspAreaPointsArray()[1]);
                iaHelper.setIaIndex(i);
                iaHelperVector.addElement(iaHelper);
                Log.out(1, "iaHelperVector" + iaHelperVector.size());
            }
            if (recipeOnly) return;
        }
        // The password is derived again before the defect data for the same pre-600 versions that
        // carry encrType. Versions 600 to 620 also get it here, so 620 is set both here and above.
        if (getIRVersion() == 257 || getIRVersion() == 258 || getIRVersion() == 207  ||
                (getIRVersion() >= 303 && getIRVersion() < 600)) {
            this.cryptoUtil.Set_Passwd(deriveEncrKey(getIRVersion()));
        }
        if (getIRVersion() >= 600 && getIRVersion() <= 620) {
            this.cryptoUtil.Set_Passwd(deriveEncrKey(getIRVersion()));
        }
        // Versions below 240 have a fixed layout: 32 classification strings, a list count, then
        // that many defect lists, each numbered by its position.
        if (getIRVersion() < 240) {
            classificationsArray = new String[32];
            for (int nc = 0; nc < 32; nc++) {
                classificationsArray[nc] = KTUtil.byteReader(dis);
            }
            listCount = dis.readInt();
            defectListVector = new Vector();
            //  Reading all defects
            for (int i = 0; i < listCount; i++) {
                DefectList dl = new DefectList(dis,getIRVersion(),i,readImageData,decrypt,iaHelperVector,this.cryptoUtil,this.recipe,this.imageType);
                createNewInspectionArea = dl.isCreateNewInspectionArea();
                if (createNewInspectionArea) {
                    recipe.createNewInspectionArea();
                    Log.out(1, " Inspection createNewInspectionArea " + createNewInspectionArea + " i " + i);
                    createNewInspectionArea = false;
                }
                createNewURSAInspectionArea = dl.isCreateNewURSAInspectionArea();
                surfaceForOutOfBoundIA = dl.getSurfaceForOutOfBoundIA();
                if (createNewURSAInspectionArea) {
                    recipe.createNewURSAInspectionArea(surfaceForOutOfBoundIA);
                    Log.out(1, " Inspection createNewURSAInspectionArea " + createNewURSAInspectionArea + " i " + i);
                    createNewURSAInspectionArea = false;
                }
                defectListVector.addElement(dl);
                totalDefectsInIR += dl.getDefectCount();
            }
            // In this layout, defect types follow the lists only from version 206.
            if (getIRVersion() >= 206) {
                readDefectTypes(dis);
            }
            if (getIRVersion() > 231) {
            }
        }
        // From version 240, the body is a sequence of tagged blocks read until available() reports
        // no more bytes. An unrecognised tag must be followed by an int byte count, which is
        // skipped. This keeps the loop aligned on the next tag.
        if (getIRVersion() >= 240) {
            readDefectTypes(dis);
            imgTypeContainer = new ImageTypeContainer(dis);
            // Tagged blocks follow until the end of the stream
            while (dis.available() > 0) {
                String tag = KTUtil.byteReader(dis);
                Log.out(1, "tag = " + tag);
                if (tag.equals("<Classification>")) {
                    numClass = dis.readInt();
                    classificationsArray = new String[32];
                    for (int nc = 0; nc < 32; nc++) {
                        classificationsArray[nc] = KTUtil.byteReader(dis);
                    }
                } else if (tag.equals("<DefectList>")) {
                    int surface = dis.readInt(); //surface number
                    Log.out(1, "surface " + surface);
                    int size = dis.readInt(); // # of defects
                    // Surfaces 0 to 3 map to chrome, chrome pellicle, glass and glass pellicle, in
                    // that order.
                    switch (surface) {
                        case 0:
                            chromeDefects.addElement(new DefectList(dis,getIRVersion(),surface,readImageData,decrypt,iaHelperVector,surface,size,this.cryptoUtil,this.recipe,this.imageType));
                            break;
                        case 1:
                            chromePellicleDefects.addElement(new DefectList(dis,getIRVersion(),surface,readImageData,decrypt,iaHelperVector,surface,size,this.cryptoUtil,this.recipe,this.imageType));
                            break;
                        case 2:
                            glassDefects.addElement(new DefectList(dis,getIRVersion(),surface,readImageData,decrypt,iaHelperVector,surface,size,this.cryptoUtil,this.recipe,this.imageType));
                            break;
                        case 3:
                            glassPellicleDefects.addElement(new DefectList(dis,getIRVersion(),surface,readImageData,decrypt,iaHelperVector,surface,size,this.cryptoUtil,this.recipe,this.imageType));
                            break;
                    } // switch
                } else if (tag.equals("<FocusMap>")) {
                    focusMapDataExist = true;
                    focusMapLen = dis.readInt();
                    // Without image data, the focus map bytes are skipped, but the block still
                    // counts as present.
                    if (readImageData) {
                        byte arr[] = readBlock(dis, focusMapLen);
                        focusMap.addElement(arr);
                    } else {
                        dis.skipBytes(focusMapLen);
                    }
                    Log.out(1, "focusMapLen " + focusMapLen + " focusMapLen = " + focusMapLen);
                } else if (tag.equals("<CdUniformity>")) {
                    cdUniformityExist = true;
                    cdUniformitySize = dis.readInt();
                    cdUniformity = new CDUniformity(dis,getIRVersion());
                } else if (tag.equals("<Addendum>")) {
                    addendumDataExist = true;
                    int addendumLen = dis.readInt();
                    if (readImageData) {
                        byte arr[] = readBlock(dis, addendumLen);
                        addendums.addElement(arr);
                    } else {
                        dis.skipBytes(addendumLen);
                    }
                    Log.out(1, "addendumTag <Addendum> addendumLen = " + addendumLen);
                } else if (tag.equals("<EditList>")) {
                    editListsExist = true;
                    editLists.addElement(new IrEditList(dis,getIRVersion(),readImageData,decrypt,this.cryptoUtil));
                    Log.out(1, "editListTag ");
                } else if (tag.equals("<Status>")) {
                    updateInspectionStatus(dis);
                    this.cryptoUtil.Set_Passwd(deriveEncrKey(getIRVersion()));
                    Log.out(1, "statusTag ");
                } else if (tag.equals("<PmDefectList>")) {
                    // This block has an extra int before its length, and both are consumed so the
                    // next tag lines up.
                    dis.readInt();
                    int blockLength = dis.readInt();
                    dis.skipBytes(blockLength);
                } else if (tag.equals("<PmDisplayMap>")) {
                    int blockLength = dis.readInt();
                    dis.skipBytes(blockLength);
                } else if (tag.equals("<PiicParams>")) {
                    // The PiicParams value is read only to advance the stream and is not kept.
                    dis.readInt();
                    KTUtil.byteReader(dis);
                } else {
                    int bytesToSkip = dis.readInt();
                    Log.out(1, " skipBytes =   " + bytesToSkip);
                    Log.out(1, " available " + dis.available());
                    dis.skipBytes(bytesToSkip);
                }
            }
            java.util.Date startTime = new java.util.Date();
            Log.out(1, "startTime " + startTime);
            // After the tag loop, defectListVector always holds exactly four lists, and the index
            // equals the surface number. A surface with no <DefectList> block gets an empty
            // DefectList so that elementAt(0..3) stays valid. Several blocks for one surface are
            // merged into a single list.
            defectListVector = new Vector();
            if (chromeDefects.size() > 0) {
                defectListVector.addElement(buildDefectListPerSurface(chromeDefects,0) );
                int defectCount = ((DefectList)defectListVector.elementAt(0)).getDefectVector().size();
                totalDefectsInIR += defectCount;
                Log.out(1, "defectCount 0 "+defectCount);
            } else {
                defectListVector.addElement(new DefectList(0));
                Log.out(1, "Empty  DefectList Surface 0");
            }
            if (chromePellicleDefects.size() > 0) {
                defectListVector.addElement(buildDefectListPerSurface(chromePellicleDefects,1) );
                int defectCount = ((DefectList)defectListVector.elementAt(1)).getDefectVector().size();
                Log.out(1, "defectCount 1"+defectCount);
                totalDefectsInIR += defectCount;
            } else {
                defectListVector.addElement(new DefectList(1));
                Log.out(1, "Empty  DefectList Surface 1");
            }
            if (glassDefects.size() > 0) {
                defectListVector.addElement(buildDefectListPerSurface(glassDefects,2) );
                int defectCount = ((DefectList)defectListVector.elementAt(2)).getDefectVector().size();
                Log.out(1, "defectCount 2"+defectCount);
                totalDefectsInIR += defectCount;
            } else {
                defectListVector.addElement(new DefectList(2));
                Log.out(1, "Empty  DefectList Surface 2");
            }
            if (glassPellicleDefects.size() > 0) {
                defectListVector.addElement(buildDefectListPerSurface(glassPellicleDefects,3) );
                int defectCount = ((DefectList)defectListVector.elementAt(3)).getDefectVector().size();
                Log.out(1, "defectCount 3"+defectCount);
                totalDefectsInIR += defectCount;
            } else {
                defectListVector.addElement(new DefectList(3));
                Log.out(1, "Empty  DefectList Surface 3");
            }
            java.util.Date endTime = new java.util.Date();
            Log.out(1, "endTime " + endTime);
            Log.out(1, "Total Time " + ElapsedTime.timeDiff(startTime,endTime));
        }
        // If edit exists.
        if (editListsExist) {
            Vector defectVector  = null;
            for (int i = 0; i < editLists.size(); i++) {
                IrEditList tempIrEditList = (IrEditList)editLists.elementAt(i);
                Vector irEditRecordVector = tempIrEditList.getIREditRecord();
                for (int j = 0; j < irEditRecordVector.size(); j++) {
                    IrEditRecord irEditRecord = (IrEditRecord)irEditRecordVector.elementAt(j);
                    Log.out(1, "IrEditRecord " + irEditRecord.getType());
                    //Step 1 Check to see if the classification changed.
                    DefectList defectList = null;
                    SLXDefect slxDefect = null;
                    if (irEditRecord.getType() == 1) {
                        IrEditDefectClassify irEditDefectClassify = irEditRecord.getIrEditDefectClassify();
                        String newUserClassificationString = irEditDefectClassify.getNewUserClassification();
                        int irEditRecordId = irEditDefectClassify.getDefectId();
                        // The defect may be on any surface's list.
                        for (int surface = 0; surface < defectListVector.size(); surface++) {
                            defectList = (DefectList)defectListVector.elementAt(surface);
                            defectVector = defectList.getDefectVector();
                            for (int k = 0; k < defectVector.size(); k++) {
                                slxDefect = (SLXDefect)defectVector.elementAt(k);
                                if (slxDefect.getInvDefectId() == irEditRecordId) {
                                    slxDefect.setUserClassificationStr(newUserClassificationString);
                                }
                            }
                        }
                    }
                    // Type 5 swaps the defect location with its reference position and also swaps
                    // the test and reference images.
                    if (irEditRecord.getType() == 5){   //changeDefReference
                        Log.out(1, "changeDefReference " + 5);
                        IrEditDefectReference irEditDefectReference = irEditRecord.getIrEditDefectReference();
                        int defectIDireDefectReference = irEditDefectReference.getDefectId();
                        int refX = 0;
                        int refY = 0;
                        int dfectLocX = 0;
                        int defectLocY = 0;
                        defectList = (DefectList)defectListVector.elementAt(0);
                        defectVector = defectList.getDefectVector();
                        for (int k = 0; k < defectVector.size(); k++) {
                            slxDefect = (SLXDefect)defectVector.elementAt(k);
                            if (slxDefect.getInvDefectId() == defectIDireDefectReference) {
                                refX = slxDefect.getReferencePos().getX();
                                refY = slxDefect.getReferencePos().getY();
                                dfectLocX = slxDefect.getLocation().getX();
                                defectLocY = slxDefect.getLocation().getY();
                                slxDefect.setReferencePos(dfectLocX,defectLocY);
                                slxDefect.setLocation(new Coordinate(refX,refY));
                                Log.out(1, " Defect Id = " + defectIDireDefectReference + ", RefX " + refX + ", RefY " + refY);
                                Log.out(1, " Inspection Edit Record dfectLocX " + dfectLocX + "defectLocY "+ defectLocY);
                                slxDefect.swapTestAndRefrenceImages();
                            }
                        }
                    }
                    // Type 14 replaces only the location; the reference position is kept.
                    if (irEditRecord.getType() == 14){
                        IrEditDefectSwapTestRefLocTo irEditDefectSwapTestRefLocTo = irEditRecord.getIrEditDefectSwapTestRefLocTo();
                        int defectIDiREDSTRLT = irEditDefectSwapTestRefLocTo.getDefId();
                        defectList = (DefectList)defectListVector.elementAt(0);
                        defectVector = defectList.getDefectVector();
                        for (int k = 0; k < defectVector.size(); k++) {
                            slxDefect = (SLXDefect)defectVector.elementAt(k);
                            if (slxDefect.getInvDefectId() == defectIDiREDSTRLT){  // If true we have the defect..
                                slxDefect.setLocation(irEditDefectSwapTestRefLocTo.getNewRefLoc());
                            }
                        }
                    }
                    // Type 6 uses the defect's inspection area index into the recipe area array.
                    // Swap values 0 and 1 both exchange location and reference, and any other
                    // value leaves the defect unchanged.
                    if (irEditRecord.getType() == 6){
                        IrEditDefectSwapLR irEditDefectSwapLR = irEditRecord.getIrEditDefectSwapLR();
                        int defectIDiREDSTRLT = irEditDefectSwapLR.getDefectId();
                        int refX = 0;
                        int refY = 0;
                        int dfectLocX = 0;
                        int defectLocY = 0;
                        int swap = irEditDefectSwapLR.getSwap();
                        defectList = (DefectList)defectListVector.elementAt(0);
                        defectVector = defectList.getDefectVector();
                        for (int k = 0; k < defectVector.size(); k++) {
                            slxDefect = (SLXDefect)defectVector.elementAt(k);
                            if (slxDefect.getInvDefectId() == defectIDiREDSTRLT){  // If true we have the defect..
                                InspectionArea[] inspectionArea = recipe.getInspectionAreaArray();
                                int iaIndex = slxDefect.getIAIndex();
                                InspectionArea ia = inspectionArea[iaIndex];
                                int diePitchX = ia.getDiePitch().getX();
                                int diePitchY = 0;
                                int iaLeftEdge = 0;
                                int iaRightEdge = 0;
                                int iaBottomEdge = 0;
                                Image dropout = ia.getDropoutImage();
                                if (dropout.getWidth() > 0){
                                    diePitchY = ia.getDiePitch().getY();
                                    iaLeftEdge = ia.getInspAreaPointsArray()[0].getX();
                                    iaRightEdge = ia.getInspAreaPointsArray()[1].getX();
                                    iaBottomEdge = ia.getInspAreaPointsArray()[0].getY();
                                }
                                if (swap == 0) {  											// If left
                                    int xTwo = slxDefect.getLocation().getX();
                                    int xOne = xTwo - diePitchX;
                                    if (dropout.getWidth() > 0){
                                    }
                                    // Swap.
                                    refX = slxDefect.getReferencePos().getX();
                                    refY = slxDefect.getReferencePos().getY();
                                    dfectLocX = slxDefect.getLocation().getX();
                                    defectLocY = slxDefect.getLocation().getY();
                                    slxDefect.setReferencePos(dfectLocX,defectLocY);
                                    slxDefect.setLocation(new Coordinate(refX,refY));
                                }
                                else if (swap == 1) { 										// If right, then nothing but swap.
                                    refX = slxDefect.getReferencePos().getX();
                                    refY = slxDefect.getReferencePos().getY();
                                    dfectLocX = slxDefect.getLocation().getX();
                                    defectLocY = slxDefect.getLocation().getY();
                                    slxDefect.setReferencePos(dfectLocX,defectLocY);
                                    slxDefect.setLocation(new Coordinate(refX,refY));
                                }
                            }
                        }
                    }
                    // The image and its type id are appended together, so both vectors stay the
                    // same length with matching indexes.
                    if (irEditRecord.getType() == 12){
                        IrEditAddDefectImage irEditAddDefectImage = irEditRecord.getIrEditAddDefectImage();
                        int defectIDiRED = irEditAddDefectImage.getDefId();
                        defectList = (DefectList)defectListVector.elementAt(0);
                        defectVector = defectList.getDefectVector();
                        for (int k = 0; k < defectVector.size(); k++) {
                            slxDefect = (SLXDefect)defectVector.elementAt(k);
                            if (slxDefect.getInvDefectId() == defectIDiRED){  // If true we have the defect..
                                Vector imageVector = slxDefect.getImageVector();
                                Vector imageTypeIDVector = slxDefect.getImageTypeIDVector();
                                imageVector.addElement(irEditAddDefectImage.getImage());
                                imageTypeIDVector.addElement(new Integer(irEditAddDefectImage.getImageType()));
                            }
                        }
                    }
                    if (irEditRecord.getType() == 18){
                        IrEditAddPiicImage irEditAddPiicImage = irEditRecord.getIrEditAddPiicImage();
                        int defectIDpiic = irEditAddPiicImage.getDefId();
                        defectList = (DefectList)defectListVector.elementAt(0);
                        defectVector = defectList.getDefectVector();
                        for (int k = 0; k < defectVector.size(); k++) {
                            slxDefect = (SLXDefect)defectVector.elementAt(k);
                            if (slxDefect.getInvDefectId() == defectIDpiic){  // If true we have the defect..
                                Vector piicImageVector = slxDefect.getPiicImageVector();
                                piicImageVector.addElement(irEditAddPiicImage.getPiicImage());
                            }
                        }
                    }
                    // RTE filtering
                    if (irEditRecord.getType() == 25){
                        IrEditChangeDefSdfHidden irEditChangeDefSdfHidden = irEditRecord.getIrEditChangeDefSdfHidden();
                        int irEditRecordId = irEditChangeDefSdfHidden.getDefectId();
                        defectList = (DefectList)defectListVector.elementAt(0);
                        defectVector = defectList.getDefectVector();
                        int hidden = -1;
                        for (int k = 0; k < defectVector.size(); k++) {
                            slxDefect = (SLXDefect)defectVector.elementAt(k);
                            if (slxDefect.getInvDefectId() == irEditRecordId) {
                                slxDefect.sdfHidden(true);
                            }
                        }
                    }
                    if (irEditRecord.getType() == 39){
                        IrEditSetLNIFiltered irEditSetLNIFiltered = irEditRecord.getDefectLNIFiltered();
                        int defectId = irEditSetLNIFiltered.getDefectId();
                        defectList = (DefectList)defectListVector.elementAt(0);
                        defectVector = defectList.getDefectVector();
                        for (int k = 0; k < defectVector.size(); k++) {
                            slxDefect = (SLXDefect)defectVector.elementAt(k);
                            if(slxDefect.getInvDefectId() == defectId){
                                ((SLXDefect)defectVector.elementAt(k)).lniHidden(true);
                            }
                        }
                    }
                    // DCA group ids index the filtering table from 1, so group 3 reads table
                    // element 2. Group ids of zero or less, or larger than the table size, leave
                    // the defect untouched. A flag equal to the hidden code hides the defect, a
                    // flag equal to the unhidden code shows it, and any other value keeps its
                    // current state.
                    if (irEditRecord.getType() == 36){
                        IrEditSdfGrpHidden irEditSdfGrpHidden = irEditRecord.getIrEditSdfGrpHidden();
                        Vector rteGrpFiltingTable = irEditSdfGrpHidden.getRteGrpFiltingTable();
                        defectList = (DefectList)defectListVector.elementAt(0);
                        defectVector = defectList.getDefectVector();
                        for (int k = 0; k < defectVector.size(); k++) {
                            slxDefect = (SLXDefect)defectVector.elementAt(k);
                            int filteringFlag = -1;
                            int rteGrpId = -1;
                            int hidden = -1;
                            for(int m = 0; m < rteGrpFiltingTable.size(); m++){
                                Integer integer = (Integer)rteGrpFiltingTable.elementAt(m);  // Filter flag.
                                rteGrpId = slxDefect.getDcaGroup();
                                if ((rteGrpId <= rteGrpFiltingTable.size()) && (rteGrpId > 0)){
                                    if (((Integer)rteGrpFiltingTable.elementAt(rteGrpId-1)).intValue() == irEditSdfGrpHidden.getHidden()) {
                                        slxDefect.sdfHidden(true);
                                    } else if (((Integer)rteGrpFiltingTable.elementAt(rteGrpId-1)).intValue() == irEditSdfGrpHidden.getUnHidden()) {
                                        slxDefect.sdfHidden(false);
                                    }
                                }
                            }
                        }
                    }
                    if (irEditRecord.getType() == 35) {
                        IrEditClearSdfHidden irEditClearSdfHidden = irEditRecord.getIrEditClearSdfHidden();
                        int irEditRecordId = irEditClearSdfHidden.getDefectId();
                        defectList = (DefectList)defectListVector.elementAt(0);
                        defectVector = defectList.getDefectVector();
                        int hidden = -1;
                        for (int k = 0; k < defectVector.size(); k++) {
                            slxDefect = (SLXDefect)defectVector.elementAt(k);
                            if (slxDefect.getInvDefectId() == irEditRecordId) {
                                slxDefect.sdfHidden(false);
                            }
                        }
                    }
                    if (irEditRecord.getType() == 2){
                        IrEditDefectNote  irEditDefectNote = irEditRecord.getIrEditDefectNote();
                        int irEditRecordId = irEditDefectNote.getDefectId();
                        defectList = (DefectList)defectListVector.elementAt(0);
                        defectVector = defectList.getDefectVector();
                        int hidden = -1;
                        for (int k = 0; k < defectVector.size(); k++) {
                            slxDefect = (SLXDefect)defectVector.elementAt(k);
                            if (slxDefect.getInvDefectId() == irEditRecordId) {
                                slxDefect.setDescription(irEditDefectNote.getNewUserDefectNote());
                            }
                        }
                    }
                    // Types 40 and 41 replace the parameter strings read from the header.
                    if (irEditRecord.getType() == 40){
                        IrEditPPParams irEditPPParams = irEditRecord.getIrEditPPParams();
                        ppParams = irEditPPParams.getppParams();
                    }
                    if (irEditRecord.getType() == 41){
                        IrEditInspParams irEditInspParams = irEditRecord.getIrEditInspParams();
                        inspParams = irEditInspParams.getInspParams();
                    }
                }
            }
        }
        // Filtering runs only when the report is read rather than written, and only after all edit
        // records have set their hidden flags. SDF filtering covers versions 330 to 599 and 640
        // and up; LNI filtering covers 803 and up.
        if (!isWrite && ((getIRVersion() >= 330 && getIRVersion() < 600) || getIRVersion() >= 640)) {
            hideSdfFilterDefects();
        }
        if (!isWrite &&  getIRVersion() >= 803) {
            lniFilterDefects();
        }
        // This runs last, after edit types 40 and 41 may have replaced ppParams and inspParams.
        populateParameters();
    }

    /**
     * Reads a length-prefixed block in chunks of at most 8192 bytes. A negative length is
     * rejected. The initial buffer is capped at 8192, so a large declared length does not allocate
     * up front. For example, a length of 20000 is read as 8192, 8192 and 3616 bytes. If the stream
     * ends early, the returned array is shorter than len.
     */
    private static byte[] readBlock(DataInputStream dis, int len) throws IOException {
        if (len < 0) {
            throw new IOException("Invalid block length " + len);
        }
        byte[] buf = new byte[8192];
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(len, buf.length));
        int remaining = len;
        while (remaining > 0) {
            int n = dis.read(buf, 0, Math.min(buf.length, remaining));
            if (n < 0) break;
            out.write(buf, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }


/**
 * Inspection report for SLX data. It adds the inspection status block, the stepper and Ursa defect
 * totals, the defect types and the recipe to the common InspectionReport.
 */
   /**
    * verifyMagicCookie compares an incoming header value against this field, so changing it
    * rejects every existing report file.
    */
   // magic cookie for validation



   // Stepper type; out-of-range values fall back to the default type

   // Name of the local file holding CDU raw data




   //STEPPER_DEFECT
   // Number of defects in severity 1, 2, 3


   // classification names


   // The data record file version

   // the number of defect types

   // the defect types in this IR

   // the hashtable mapping all defect types
   // string --> int

   // 128-byte store target block of the inspection status

   // length of this section
   // version of this section


   // Also passes the new ppId on to the recipe, if there is one
   @Override
   public void setPpId(int newPpId)
   {
      // When a recipe is attached, the superclass ppId and the recipe id stay equal.
      super.setPpId(newPpId);
      if (recipe != null)
         recipe.setId(newPpId);
   }

   // Merges the defects of all the given defect lists into one list;
   // the surface is only logged.
   private DefectList buildDefectListPerSurface(Vector defList, int surface)
   {
      // defList must hold at least one DefectList, because the version is read from element 0.
      // Defects keep their list order, then their order within each list. The surface number is
      // only logged.
      Log.out(1, "Building DefectList Per Surface = " + surface);

      DefectList dl = null;
      int defectCount = 0;
      for (int i = 0; i < defList.size(); ++i)
      {
         dl = (DefectList)defList.elementAt(i);
         defectCount += dl.getDefectVector().size();
      }

      Vector defectVector = new Vector();
      // With no defects the result still gets a version and an empty vector. The copy loop adds
      // exactly defectCount elements.
      if (defectCount > 0)
      {
         Vector tempDefectVector = null;
         int count = 0;
         for (int i = 0; i < defList.size(); ++i)
         {
            dl = (DefectList)defList.elementAt(i);
            tempDefectVector = dl.getDefectVector();
            for (int j = 0; j < dl.getDefectVector().size(); ++j)
            {
               defectVector.addElement(tempDefectVector.elementAt(j));
               ++count;
            }
         }
      }

      // read version
      dl = (DefectList)defList.elementAt(0);

      DefectList d2 = new DefectList();
      d2.setDefectListVersion(dl.getDefectListVersion());
      d2.setDefectCount(defectCount);
      d2.setDefectVector(defectVector);
      return d2;
   }

   private void readDefectTypes(DataInputStream dis) throws Exception
   {
      // get number of defect types
      numDefectTypes = dis.readInt();
      // The count comes first, then that many AutoDefectType records, each parsed with the IR
      // version.
      Log.out(1, "Number of defect types in this IR = " + numDefectTypes);
      // A negative count is rejected before any record is read. Zero gives an empty array and adds
      // nothing to the hash table.
      if (numDefectTypes < 0)
         throw new Exception("Invalid number of defect types: " + numDefectTypes);

      // populate the defect type objects
      Vector defectTypes = new Vector();
      for (int defType = 0; defType < numDefectTypes; ++defType)
      {
         defectTypes.addElement(new AutoDefectType(dis, getIRVersion()));
      }
      defectTypeArray = new AutoDefectType[defectTypes.size()];
      defectTypes.copyInto(defectTypeArray);

      //define the hash table between defect type and the defect type id
      for (int defType = 0; defType < defectTypeArray.length; defType++)
      {
         AutoDefectType autoDefectType = defectTypeArray[defType];
         defectTypeHashTable.put(autoDefectType.getDefectTypeStringSpace(), autoDefectType.getDefectTypeID());
      }
   }

   // Not implemented.
   private void addAddendum(DataInputStream dis) throws Exception
   {
   }

   // Not implemented.
   private void writeAddendum(DataInputStream dis) throws Exception
   {
   }

   // Not implemented.
   private void writeDefectEditList(DataInputStream dis) throws Exception
   {
   }

   // Not implemented.
   private void updateDefectEditList(DataInputStream dis) throws Exception
   {
   }

   // This method is to read the inspection status from the data input
   // stream and store them in proper variables
   private void updateInspectionStatus(DataInputStream dis) throws Exception
   {
      // The field order here is the file layout and must stay in step with writeInspectionStatus.
      // The length is stored for writing back but is not used to skip unknown data.
      updateInspSatusLen    = dis.readInt();
      updateInspSatusVer   = dis.readInt();

      jobState            = dis.readInt();
      systemState            = dis.readInt();
      plateState            = dis.readInt();
      storeState            = dis.readInt();

      statusFmid            = dis.readInt();

      // From section version 4, flags sits between statusFmid and startSwath.
      if (updateInspSatusVer >= 4)
      {
         flags               = dis.readInt();
      }

      startSwath            = dis.readInt();
      swathsInspected            = dis.readInt();
      totalSwaths            = dis.readInt();

      lastSurfaceInspected      = dis.readInt();

      // Nine dates are read in a fixed order. inspectionStarted must be read before the timestamp
      // sync below.
      jobCreation            = new Date(dis);
      setupStarted         = new Date(dis);
      setupEnded            = new Date(dis);
      inspectionStarted      = new Date(dis);

      inspectionEnded         = new Date(dis);

      inspDataStored         = new Date(dis);
      reviewStarted         = new Date(dis);
      reviewEnded            = new Date(dis);
      dataStored            = new Date(dis);

      // From version 2, the two piic dates follow dataStored. For older versions they keep their
      // previous values.
      if (updateInspSatusVer >= 2)
      {
         piicStart         = new Date(dis);
         piicEnd         = new Date(dis);
      }

      // sync the inspection timestamp with the inspection start
      Timestamp inspTimestamp = KTUtil.toTimestamp(inspectionStarted.getTimeWithMillisecondPrecision());
      super.setInspectionTimestamp(KTUtil.toCalendar(inspTimestamp));

      // now read the store target block
      storeTarget = new byte[128];
      dis.readFully(storeTarget);

      // From version 3, the three swath values follow the store target block.
      if (updateInspSatusVer >= 3)
      {
         endSwath            = dis.readInt();
         inspNthSwath         = dis.readInt();
         passIdx               = dis.readInt();
      }
   }

   // This method is to write the inspection status to the data output
   // stream, in the same order as it is read
   private void writeInspectionStatus(DataOutputStream dos) throws Exception
   {
      // The stored section version decides which optional fields are written. The result reads
      // back only through the same version rules as updateInspectionStatus.
      dos.writeInt(updateInspSatusLen);
      dos.writeInt(updateInspSatusVer);

      dos.writeInt(jobState);
      dos.writeInt(systemState);
      dos.writeInt(plateState);
      dos.writeInt(storeState);

      dos.writeInt(statusFmid);

      if (updateInspSatusVer >= 4)
      {
         dos.writeInt(flags);
      }

      dos.writeInt(startSwath);
      dos.writeInt(swathsInspected);
      dos.writeInt(totalSwaths);

      dos.writeInt(lastSurfaceInspected);
      // All nine dates must be non-null, and piicStart and piicEnd too when the version is 2 or
      // more.
      jobCreation.writeDateToStream(dos);
      setupStarted.writeDateToStream(dos);
      setupEnded.writeDateToStream(dos);
      inspectionStarted.writeDateToStream(dos);
      inspectionEnded.writeDateToStream(dos);
      inspDataStored.writeDateToStream(dos);
      reviewStarted.writeDateToStream(dos);
      reviewEnded.writeDateToStream(dos);
      dataStored.writeDateToStream(dos);
      if (updateInspSatusVer >= 2)
      {
         piicStart.writeDateToStream(dos);
         piicEnd.writeDateToStream(dos);
      }

      // The whole storeTarget array is written, so it must be exactly 128 bytes to keep the
      // following fields aligned for the reader.
      dos.write(storeTarget);

      if (updateInspSatusVer >= 3)
      {
         dos.writeInt(endSwath);
         dos.writeInt(inspNthSwath);
         dos.writeInt(passIdx);
      }
   }

   // the FM id prefixed with "S"
   @Override
   public String getFmIdStr()
   {
      // For example, an FM id of 42 gives "S42".
      return "S" + getFmId();
   }

   /**
    * Returns the magic cookie
    *
    * @return magicCookie             the magic cookie
    */
   public int getMagicCookie()
   {
      return magicCookie;
   }

   public void verifyMagicCookie(int magicCookieIR) throws Exception
   {
      // Any value other than magicCookie ends reading with an exception.
      if (magicCookieIR != magicCookie)
         throw new Exception("This is not a valid InspectionReport file\n");
   }

   /**
    * Returns the kla9xStatus1
    *
    * @return kla9xStatus1        First global status bits from Kla90
    */
   public int getKla9xStatus1()
   {
      return kla9xStatus1;
   }


   /**
    * Accepts ID to set for kla9xStatus1.
    *
    * @param   setKla9xStatus1
    */
   public void setKla9xStatus1(int setKla9xStatus1)
   {
      kla9xStatus1 = setKla9xStatus1;
   }


   /**
    * Returns the kla9xStatus2
    *
    * @return kla9xStatus2        Second global status bits from Kla90
    */
   public int getKla9xStatus2()
   {
      return kla9xStatus2;
   }


   /**
    * Accepts ID to set for kla9xStatus2.
    *
    * @param   setKla9xStatus2
    */
   public void setKla9xStatus2(int setKla9xStatus2)
   {
      kla9xStatus2 = setKla9xStatus2;
   }


   /**
    * Returns the Barcode
    *
    * @return barcode                 the bar code of plate
    */
   public String getBarcode()
   {
      return barcode;
   }


   /**
    * Accepts name to set for barcode.
    *
    * @param   setBarcode
    */
   public void setBarcode(String setBarcode)
   {
      // An empty barcode is stored as "<EMPTY>". A null argument throws NullPointerException from
      // length().
      if (setBarcode.length() > 0)
         barcode = setBarcode;
      else
         barcode = "<EMPTY>";
   }


   /**
    * Returns the inter active KLARA release version number
    *
    * @return minVersion             the data file version number
    */
   public int getMinVersion()
   {
      return minVersion;
   }


   /**
    * Accepts value to set for KLARA version.
    *
    * @param   setMinVersion
    */
   public void setMinVersion(int setMinVersion)
   {
      minVersion = setMinVersion;
   }

   /**
    * Returns the barcode orientation
    *
    * @return barcodeOrientation
    */
   public int getBarcodeOrientation()
   {
      return barcodeOrientation;
   }


   /**
    * Accepts value to set for barcode orientation.
    *
    * @param   setBarcodeOrientation
    */
   public void setBarcodeOrientation(int setBarcodeOrientation)
   {
      barcodeOrientation = setBarcodeOrientation;
   }

   /**
    * Return the Stepper type
    *
    * @return stepperType
    */
   public int getStepperType()
   {
      return stepperType;
   }

   public String getmCduRawDataFilename()
   {
      return mCduRawDataFilename;
   }

   public void setmCduRawDataFilename(String mCduRawDataFilename)
   {
      this.mCduRawDataFilename = mCduRawDataFilename;
   }

   public void setStepperType(int setStepperType) throws Exception
   {
      // The valid range is 0 to 13 inclusive. Any other value becomes 1, so this method never
      // throws despite its signature.
      if ( (setStepperType <= 13) && (setStepperType >= 0))
      {
         stepperType = setStepperType;
      }
      else
      {
         // Out-of-range values fall back to the default stepper type
         stepperType = 1;
      }

   }


   /**
    * Returns the Copy Count of plates to make
    *
    * @return copyCount               Copy count of plates to make
    */
   public int getCopyCount()
   {
      return copyCount;
   }


   /**
    * Accepts ID to set for copyCount.
    *
    * @param  setCopyCount
    */
   public void setCopyCount(int setCopyCount)
   {
      copyCount = setCopyCount;
   }


   /**
    * Returns the jobState
    *
    * @return jobState                 State of the Inspection
    */
   public int getJobState()
   {
      return jobState;
   }


   /**
    * Accepts ID to set for jobState.
    *
    * @param  setJobState
    */
   public void setJobState(int setJobState) throws Exception
   {
      // The valid range is 0 to 13 inclusive. Out-of-range values throw and leave jobState
      // unchanged. updateInspectionStatus assigns the state fields directly without these checks.
      if ( (setJobState <= 13) && (setJobState >= 0))
         jobState = setJobState;
      else
         throw new Exception(" Wrong Job State");
   }


   /**
    * Returns the systemState
    *
    * @return systemState             State of the inspection system
    */
   public int getSystemState()
   {
      return systemState;
   }


   /**
    * Accepts ID to set for systemState.
    *
    * @param  setSystemState
    */
   public void setSystemState(int setSystemState) throws Exception
   {
      // The valid range is 0 to 6 inclusive. Anything else throws and keeps the old value.
      if ( (setSystemState <= 6) && (setSystemState >= 0))
         systemState = setSystemState;
      else
         throw new Exception(" Wrong System State ");
   }


   /**
    * Returns the storeState
    *
    * @return storeState              State of the IR in the Store
    */
   public int getStoreState()
   {
      return storeState;
   }


   /**
    * Returns the defectListVector
    *
    * @return  defectListVector
    */
   public Vector getDefectListVector()
   {
      return defectListVector;
   }


   /**
    * Accepts ID to set for storeState.
    *
    * @param   setStoreState
    */
   public void setStoreState(int setStoreState) throws Exception
   {
      // The valid range is 0 to 4 inclusive. Anything else throws and keeps the old value.
      if ( (setStoreState <= 4) && (setStoreState >= 0))
         storeState = setStoreState;
      else
         throw new Exception(" Wrong Store State ");
   }


   /**
    * Returns the plateState
    *
    * @return  plateState             State of the plate
    */
   public int getPlateState()
   {
      return plateState;
   }


   /**
    * Accepts ID to set for plateState.
    *
    * @param   setPlateState
    */
   public void setPlateState(int setPlateState) throws Exception
   {
      // The valid range is 0 to 6 inclusive. Anything else throws and keeps the old value.
      if ( (setPlateState <= 6) && (setPlateState >= 0))
         plateState = setPlateState;
      else
         throw new Exception(" Wrong PlateState ");
   }


   /**
    * Returns the startSwath
    *
    * @return  startSwath             Start Swath number
    */
   public int getStartSwath()
   {
      return startSwath;
   }


   /**
    * Accepts ID to set for startSwath.
    *
    * @param   setStartSwath
    */
   public void setStartSwath(int setStartSwath)
   {
      startSwath = setStartSwath;
   }


   /**
    * Returns the swathsInspected
    *
    * @return  swathsInspected        the number of swaths that have been inspected
    */
   public int getSwathsInspected()
   {
      return swathsInspected;
   }


   /**
    * Accepts ID to set for swathsInspected.
    *
    * @param  setSwathsInspected
    */
   public void setSwathsInspected(int setSwathsInspected)
   {
      swathsInspected = setSwathsInspected;
   }


   /**
    * Returns the lastSurfaceInspected
    *
    * @return lastSurfaceInspected    the last surface Id that has been inspected
    */
   public int getLastSurfaceInspected()
   {
      return lastSurfaceInspected;
   }


   /**
    * Accepts ID to set for lastSurfaceInspected.
    *
    * @param setLastSurfaceInspected
    */
   public void setLastSurfaceInspected(int setLastSurfaceInspected)
   {
      lastSurfaceInspected = setLastSurfaceInspected;
   }


   /**
   * Returns the baseInspection
   * The base inspection that this inspection is based on.
   *
   * @return baseInspection          the base inspection this IR is based on
   */
   public int getBaseInspection()
   {
      return baseInspection;
   }


   /**
    * Accepts ID to set for baseInspection
    * Accepts the base inspection that this IR is based on.
    * @param setBaseInspection
    */
   public void setBaseInspection(int setBaseInspection)
   {
      baseInspection = setBaseInspection;
   }


   /**
    * Returns the jobCreation
    *
    * @return  jobCreation            time of JobCreation
    */
   public Date getJobCreation()
   {
      return jobCreation;
   }


   /**
    * Accepts timeStamp to set for jobCreation
    *
    * @param  setJobCreation
    */
   public void setJobCreation(Date setJobCreation)
   {
      jobCreation = setJobCreation;
   }


   /**
    * Returns the creationGmtOffset
    *
    * @return creationGmtOffset       Offset from GMT when the IR was created
    */
   public int getCreationGmtOffset()
   {
      return creationGmtOffset;
   }


   /**
    * Accepts ID to set for creationGmtOffset.
    *
    * @param  setCreationGmtOffset
    */
   public void setCreationGmtOffset(int setCreationGmtOffset)
   {
      creationGmtOffset = setCreationGmtOffset;
   }


   /**
    * Returns the setupStarted
    *
    * @return setupStarted            time of setupStarted
    */
   public Date getSetupStarted()
   {
      return setupStarted;
   }


   /**
    * Accepts timeStamp for set.
    *
    * @param  setSetupStarted
    */
   public void setSetupStarted(Date setSetupStarted)
   {
      setupStarted = setSetupStarted;
   }


   /**
    * Returns the setupEnded
    *
    * @return  setupEnded             time of setupEnded
    */
   public Date getSetupEnded()
   {
      return setupEnded;
   }


   /**
    * Accepts timeStamp to set for setupEnded.
    *
    * @param  setSetupEnded
    */
   public void setSetupEnded(Date setSetupEnded)
   {
      setupEnded = setSetupEnded;
   }


   /**
    * Returns the inspectionStarted
    *
    * @return inspectionStarted      time of inspectionStarted
    */
   public Date getInspectionStarted()
   {
      return inspectionStarted;
   }


   /**
    * Accepts timeStamp to set for inspectionStarted.
    *
    * @param  setInspectionStarted
    */
   public void setInspectionStarted(Date setInspectionStarted)
   {
      inspectionStarted = setInspectionStarted;
   }


   /**
    * Returns the inspectionEnded
    *
    * @return  inspectionEnded        time of inspectionEnded.
    */
   public Date getInspectionEnded()
   {
      return inspectionEnded;
   }


   /**
    * Accepts timeStamp to set for inspectionEnded.
    *
    * @param   setInspectionEnded
    */
   public void setInspectionEnded(Date setInspectionEnded)
   {
      inspectionEnded = setInspectionEnded;
   }


   /**
    * Returns the reviewStarted
    *
    * @return  reviewStarted          time of reviewStarted
    */
   public Date getReviewStarted()
   {
      return reviewStarted;
   }


   /**
    * Accepts timeStamp to set for reviewStarted
    *
    * @param   setReviewStarted
    */
   public void setReviewStarted(Date setReviewStarted)
   {
      reviewStarted = setReviewStarted;
   }


   /**
    * Returns the reviewEnded
    *
    * @return reviewEnded             time of reviewEnded
    */
   public Date getReviewEnded()
   {
      return reviewEnded;
   }


   /**
    * Accepts timeStamp to set for reviewEnded.
    *
    * @param  setReviewEnded
    */
   public void setReviewEnded(Date setReviewEnded)
   {
      reviewEnded = setReviewEnded;
   }


   /**
    * Returns the dataStored
    *
    * @return  dataStored             time of the dataStored
    */
   public Date getDataStored()
   {
      return dataStored;
   }


   /**
    * Accepts timeStamp to set for dataStored
    *
    * @param  setDataStored
    */
   public void setDataStored(Date setDataStored)
   {
      dataStored = setDataStored;
   }


   /**
    * Accepts SlDefectsArray
    *
    * @param  setSlDefectsArray
    */
   public void setSlDefectsArray(int[][] setSlDefectsArray)
   {
      slDefectsArray = setSlDefectsArray;
   }


   /**
    * Returns SlDefectsArray
    *
    * @return  slDefectsArray
    */
   public int[][] getSlDefectsArray()
   {
      return slDefectsArray;
   }


   /**
    * Accepts SlRowTotalsArray
    *
    * @param  setSlRowTotalsArray
    */
   public void setSlRowTotalsArray(int[] setSlRowTotalsArray)
   {
      slRowTotalsArray = setSlRowTotalsArray;
   }


   /**
    * Returns SlRowTotalsArray
    *
    * @return   slRowTotalsArray
    */
   public int[] getSlRowTotalsArray()
   {
      return slRowTotalsArray;
   }


   /**
    * Accepts SlColumnTotalsArray
    *
    * @param  setSlColumnTotalsArray
    */
   public void setSlColumnTotalsArray(int[] setSlColumnTotalsArray)
   {
      slColumnTotalsArray = setSlColumnTotalsArray;
   }


   /**
    * Returns SlColumnTotalsArray
    *
    * @return  slColumnTotalsArray
    */
   public int[] getSlColumnTotalsArray()
   {
      return slColumnTotalsArray;
   }


   /**
    * Accepts UrsaRowTotalsArray
    *
    * @param   setUrsaRowTotalsArray
    */
   public void setUrsaRowTotalsArray(int[] setUrsaRowTotalsArray)
   {
      ursaRowTotalsArray = setUrsaRowTotalsArray;
   }


   /**
    * Returns UrsaRowTotalsArray
    *
    * @return  ursaRowTotalsArray
    */
   public int[] getUrsaRowTotalsArray()
   {
      return ursaRowTotalsArray;
   }


   /**
    * Accepts UrsaColumnTotalsArray
    *
    * @param  setUrsaColumnTotalsArray
    */
   public void setUrsaColumnTotalsArray(int[] setUrsaColumnTotalsArray)
   {
      ursaColumnTotalsArray = setUrsaColumnTotalsArray;
   }


   /**
    * Returns UrsaColumnTotalsArray
    *
    * @return  ursaColumnTotalsArray
    */
   public int[] getUrsaColumnTotalsArray()
   {
      return ursaColumnTotalsArray;
   }


   /**
    * Accepts SeverityTotalsArray
    *
    * @param  setSeverityTotalsArray
    */
   public void setSeverityTotalsArray(int[] setSeverityTotalsArray)
   {
      severityTotalsArray = setSeverityTotalsArray;
   }


   /**
    * Returns SeverityTotalsArray
    *
    * @return  severityTotalsArray
    */
   public int[] getSeverityTotalsArray()
   {
      return severityTotalsArray;
   }


   /**
    * Returns HaveRecipe value
    *
    * @return   int
    */
   public int getHaveRecipe()
   {
      return haveRecipe;
   }


   /**
    * Set the HaveRecipe value
    */
   public void setHaveRecipe(int setHaveRecipe)
   {
      haveRecipe = setHaveRecipe;
   }


   /**
    * Returns the Recipe
    *
    * @return  recipe        Recipe object
    */
   public Recipe getRecipe()
   {
      return recipe;
   }


   /**
    * Sets the recipe, which also serves as the process program
    */
   public void setRecipe(Recipe setRecipe)
   {
      recipe = setRecipe;
      // The recipe is also the superclass process program, so passing null clears both.
      processProgram = recipe; // setup in Super Class
   }


   /**
    * Set ClassificationsArray
    *
    * @param  setClassificationsArray
    */
   public void setClassificationsArray(String[] setClassificationsArray)
   {
      classificationsArray = setClassificationsArray;
   }


   /**
    * Return ClassificationsArray
    *
    * @return  classificationsArray
    */
   public String[] getClassificationsArray()
   {
      return classificationsArray;
   }

   // over ride to get the recipe
   @Override
   public ProcessProgram getProcessProgramFromDBUsingID(Connection c) throws Exception
   {
      // The recipe is built for this report's IR version and loaded by the current ppId, not by
      // the attached recipe.
      Recipe rcp = new Recipe(getIRVersion());
      rcp.initializeFromDB(c, getPpId());
      return (rcp);
   }


   //STEPPER_DEFECT
   public void setSLDefects(String slDefectsString, int defectType)
   {
      // The array has defectType - 1 rows of 4 values. For example, defectType 3 gives 2 rows and
      // expects 8 numbers. defectType below 1 throws NegativeArraySizeException.
      slDefectsArray = new int[defectType - 1][4];
      StringTokenizer token = new StringTokenizer(slDefectsString, " ");
      int slDefTy = 0;
      while (token.hasMoreTokens())
      {
         // Tokens are taken in groups of 4. A count that is not a multiple of 4 throws
         // NoSuchElementException. Extra groups overflow the row count, and non-numeric tokens
         // throw NumberFormatException.
         for (int slDefSz = 0; slDefSz < 4; slDefSz++)
         {
            String str = token.nextToken();
            slDefectsArray[slDefTy][slDefSz] = Integer.parseInt(str);
         }
         slDefTy++;
      }
   }


   /**
    * Formats the given array, not the slDefectsArray field. Only the first 4 values of each row
    * are used.
    */
   public String getSLDefectsString(int[][] slDefects)
   {
      String str = "";
      for (int slDefTy = 0; slDefTy < slDefects.length; slDefTy++)
      {
         for (int slDefSz = 0; slDefSz < 4; slDefSz++)
         {
            // Each value is followed by one space. For example, {{1,2,3,4}} gives "1 2 3 4 ".
            // setSLDefects reads this back because the tokenizer ignores the trailing space.
            str += slDefects[slDefTy][slDefSz] + " ";
         }
      }
      return str;
   }


   //STEPPER_DEFECT
   public void setSLRowTotals(String slRowTotalsString, int defectType)
   {
      // The row totals have one slot per stepper defect row, defectType - 1. For example,
      // defectType 3 gives 2 slots.
      slRowTotalsArray = new int[defectType - 1];
      KTUtil.strToArrayConv(slRowTotalsString, slRowTotalsArray);
   }


   public String getSLRowTotalsString()
   {
      return KTUtil.arrayToStringConv(slRowTotalsArray);
   }


   //STEPPER_DEFECT
   public void setSLColumnTotals(String slColumnTotalsString)
   {
      // The column totals array is fixed at 5 entries.
      slColumnTotalsArray = new int[5];
      KTUtil.strToArrayConv(slColumnTotalsString, slColumnTotalsArray);
   }


   public String getSLColumnTotalsString()
   {
      return KTUtil.arrayToStringConv(slColumnTotalsArray);
   }


   public void setUrsaRowTotals(String ursaRowTotalsString)
   {
      // The Ursa row totals array is fixed at 4 entries.
      ursaRowTotalsArray = new int[4];
      KTUtil.strToArrayConv(ursaRowTotalsString, ursaRowTotalsArray);
   }


   public String getUrsaRowTotalsString()
   {
      return KTUtil.arrayToStringConv(ursaRowTotalsArray);
   }


   public void setUrsaColumnTotals(String ursaColumnTotalsString)
   {
      // The Ursa column totals array is fixed at 5 entries.
      ursaColumnTotalsArray = new int[5];
      KTUtil.strToArrayConv(ursaColumnTotalsString, ursaColumnTotalsArray);
   }


   public String getUrsaColumnTotalsString()
   {
      return KTUtil.arrayToStringConv(ursaColumnTotalsArray);
   }


   public void setSeverityTotals(String severityTotalsString)
   {
      // There are three entries, for severities 1, 2 and 3 in that order.
      severityTotalsArray = new int[3];
      KTUtil.strToArrayConv(severityTotalsString, severityTotalsArray);
   }


   public String getSeverityTotalsString()
   {
      return KTUtil.arrayToStringConv(severityTotalsArray);
   }


   /**
    * Sets the data record version.
    *
    * @param newIrWriterVersion         a new data record version
    *
    */
   public void setIrWriterVersion(String newIrWriterVersion)
   {
      irWriterVersion = newIrWriterVersion;
   }


   /**
    * get irWriterVersion
    *
    * @return        irWriterVersion
    *
    */
   public String getIrWriterVersion()
   {
      return irWriterVersion;
   }


   /**
    * get the number of defect types from the Data Record file
    *
    * @return  number of defect types
    *
    */
   public int getNumDefectTypes()
   {
      return numDefectTypes;
   }


   /**
    * Sets the number of defect types
    *
    * @param newNumDefectTypes number of defect types
    *
    */
   public void setNumDefectTypes(int newNumDefectTypes)
   {
      numDefectTypes = newNumDefectTypes;
   }


   /**
    * Sets the defect type array
    *
    * @param newDefectTypeArray  a defect type array
    *
    */
   public void setDefectTypeArray(AutoDefectType[] newDefectTypeArray)
   {
      defectTypeArray = newDefectTypeArray;
   }


   /**
    * get the defect type detailed information array
    *
    * @return  defect type detailed information array
    *
    */
   public AutoDefectType[] getDefectTypeArray()
   {
      return defectTypeArray;
   }


   /**
    * Updates the IR's review Ended timestamp in the DB
    */
   public void updateReviewEndedTimestampsIntoDB(Connection c) throws Exception
   {
      // Only the two review-ended columns of the row whose IR_ID equals getId() change.
      // reviewEnded must be non-null.
      DBUpdate stmt = new DBUpdate("T_SLX_IR");
      stmt.addCol("REV_ENDED_SECONDS", reviewEnded.getSeconds());
      stmt.addCol("REV_ENDED_MICRO_SECONDS", reviewEnded.getMicroSeconds());
      stmt.addWhere("IR_ID", getId());
      stmt.execute(c);
   }


   public void addToDB(Connection c,
                       String irSrc,
                       String dataFile,
                       String newOrUpdate,
                       boolean commit) throws Exception
   {
      // The header insert runs first. irSrc and newOrUpdate are set on the superclass only
      // afterwards, just before the common addToDB, which receives the commit flag.
      kla90InsertHeaderIR(c, dataFile, newOrUpdate);
      super.setIrSrc(irSrc);
      super.setNewOrUpdate(newOrUpdate);

      addToDB(c, commit);
   }

/**
 * SLX inspection report data, stored in the T_SLX_IR tables.
 */
	/**
	 * Count of defects rejected by the SDF filter, subtracted from the total when the report is
	 * stored.
	 */
	





	// defect type names and their ids

	// defect images licensed

	/**
	 * Writes the object to the db, committing only if asked to.
	 * Note: the base class (InspectionReport) handles the setting of attributes
	 * in the common tables.
	 */
	public void addToDB(Connection c, boolean commit) throws Exception {
		//set the minVersion on the recipe if there isn't one set already
		//(or if the min version for the inspection report is less)
		if (recipe.getMinVersion() <= 0 || recipe.getMinVersion() > this.getMinVersion()) {
			// Keeps the lowest positive min version; 0 or below counts as unset. A recipe at 210
			// and a report at 206 leaves the recipe at 206.
			recipe.setMinVersion(this.getMinVersion());
		}
		
		//set the system type on the recipe if the system type for the inspection rpt
		//is lower
		if (recipe.getSystemType() > this.getSystemType()) {
			// The recipe keeps the lower of the two system types.
			recipe.setSystemType(this.getSystemType());
		}
		
		// write recipe
		recipe.addToDB(c, commit);
		// write base inspection report
		super.addSLXToDB(c, commit);
		// Read after the base report is written, so T_SLX_IR and all child rows use the id as it
		// stands after that write.
		int inspRepId = super.getId();

		//
		// write T_SLX_IR
		//
		Log.out(1, "UPDATE T_SLX_IR for IR_ID = " + inspRepId);
		PreparedStatement preparedStatement = null;
		try {
			String query = "INSERT INTO T_SLX_IR ( IR_ID, FM_ID, " +
			"MAGIC_COOKIE, RESERVED_WORD_1, RESERVED_WORD_2, PLATE_NAME, " +
					"INSPECTION_NAME, BARCODE, MIN_VERSION, BARCODE_ORIENTATION, " +
					"STEPPER_TYPE_ENUM, COPY_COUNT, " +
					"JOB_STATE_ENUM, SYSTEM_STATE_ENUM, STORE_STATE_ENUM, PLATE_STATE_ENUM, " +
					"START_SWATH, SWATHS_INSPECTED, LAST_SURFACE_INSPECTED, BASE_INSPECTION_BOOL, " +
					"JOB_CREATION_MAGIC_COOKIE, JOB_CREATION_VERSION, JOB_CREATION_SECONDS, JOB_CREATION_MICRO_SECONDS, JOB_CREATION_DISPLAY_ZONE, JOB_CREATION_GMT_OFFSET, CREATION_GMT_OFFSET, " +
					"SETUP_STARTED_MAGIC_COOKIE, SETUP_STARTED_VERSION, SETUP_STARTED_SECONDS, SETUP_STARTED_MICRO_SECONDS, SETUP_STARTED_DISPLAY_ZONE, SETUP_STARTED_GMT_OFFSET, " +
					"SETUP_ENDED_MAGIC_COOKIE, SETUP_ENDED_VERSION, SETUP_ENDED_SECONDS, SETUP_ENDED_MICRO_SECONDS, SETUP_ENDED_DISPLAY_ZONE, SETUP_ENDED_GMT_OFFSET, " +
					"INSP_STARTED_MAGIC_COOKIE, INSP_STARTED_VERSION, INSP_STARTED_SECONDS, INSP_STARTED_MICRO_SECONDS, INSP_STARTED_DISPLAY_ZONE, INSP_STARTED_GMT_OFFSET, INSP_TIMESTAMP, " +
					"INSP_ENDED_MAGIC_COOKIE, INSP_ENDED_VERSION, INSP_ENDED_SECONDS, INSP_ENDED_MICRO_SECONDS, INSP_ENDED_DISPLAY_ZONE, INSP_ENDED_GMT_OFFSET, " +
					"REV_STARTED_MAGIC_COOKIE, REV_STARTED_VERSION, REV_STARTED_SECONDS, REV_STARTED_MICRO_SECONDS, REV_STARTED_DISPLAY_ZONE, REV_STARTED_GMT_OFFSET, " +
					"REV_ENDED_MAGIC_COOKIE, REV_ENDED_VERSION, REV_ENDED_SECONDS, REV_ENDED_MICRO_SECONDS, REV_ENDED_DISPLAY_ZONE, REV_ENDED_GMT_OFFSET, " +
					"DATA_STORED_MAGIC_COOKIE, DATA_STORED_VERSION, DATA_STORED_SECONDS, DATA_STORED_MICRO_SECONDS, DATA_STORED_DISPLAY_ZONE, DATA_STORED_GMT_OFFSET, " +
					"SL_DEFECTS, SL_ROW_TOTALS, SL_COLUMN_TOTALS, URSA_ROW_TOTALS, URSA_COLUMN_TOTALS, SEVERITY_TOTALS, HAS_RECIPE_BOOL, " +
					"IR_WRITER_VERSION, NUM_DEFECT_TYPES, " +
					"TOTAL_DEFECT_COUNT," + " DI_LICENSED, PARAMETERS" +
					") " +
					"VALUES( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " +
					"?, ?, ?, ?, ?, ?, ?, " +
					"?, ?, ?, ?, ?, ?, " +
					"?, ?, ?, ?, ?, ?, " +
					"?, ?, ?, ?, ?, ?, ?, " +
					"?, ?, ?, ?, ?, ?, " +
					"?, ?, ?, ?, ?, ?, " +
					"?, ?, ?, ?, ?, ?, " +
					"?, ?, ?, ?, ?, ?, " +
					"?, ?, ?, ?, ?, ?, ?, " +
					"?, ?, " +
					"?, ?, ?)";

			preparedStatement = c.prepareStatement(query);

			// Bind positions must follow the column list exactly; there are 82 placeholders, and
			// every setter advances i once, so adding a column means adding its name, a ? and a
			// setter at the same position.
			int i = 1; // must update for every ?  new field!

			preparedStatement.setInt(i++, this.getId());
			preparedStatement.setInt(i++, this.getFmId());

			preparedStatement.setInt(i++, this.getMagicCookie());
			preparedStatement.setInt(i++, this.getKla9xStatus1());
			preparedStatement.setInt(i++, this.getKla9xStatus2());
			//if the plate name is empty, fill it in with some arbitrary text
			String setName = super.getSetName();
			// An empty plate name is stored as "<EMPTY>". The name must not be null, or length()
			// throws.
			if (setName.length() < 1) setName = "<EMPTY>";
			preparedStatement.setString(i++, setName);
			String extensionName = super.getExtensionName();
			if (extensionName.length() < 1) extensionName = "<EMPTY>";
			// The extension name goes into INSPECTION_NAME and is also replaced by "<EMPTY>" when
			// empty.
			preparedStatement.setString(i++, extensionName);
			preparedStatement.setString(i++, this.getBarcode());
			preparedStatement.setInt(i++, this.getMinVersion());
			preparedStatement.setInt(i++, this.getBarcodeOrientation());

			preparedStatement.setInt(i++, this.getStepperType());
			preparedStatement.setInt(i++, this.getCopyCount());  
			preparedStatement.setInt(i++, this.getJobState());
			preparedStatement.setInt(i++, this.getSystemState());
			preparedStatement.setInt(i++, this.getStoreState());
			preparedStatement.setInt(i++, this.getPlateState());
			preparedStatement.setInt(i++, this.getStartSwath());
			preparedStatement.setInt(i++, this.getSwathsInspected());
			preparedStatement.setInt(i++, this.getLastSurfaceInspected());
			preparedStatement.setInt(i++, this.getBaseInspection());

			//  set the time fields, 6 for each timestamp
			preparedStatement.setInt(i++, jobCreation.getMagicCookie());
			preparedStatement.setInt(i++, jobCreation.getVersion());
			preparedStatement.setInt(i++, jobCreation.getSeconds());
			preparedStatement.setInt(i++, jobCreation.getMicroSeconds());
			preparedStatement.setInt(i++, jobCreation.getDisplayZone());
			preparedStatement.setInt(i++, jobCreation.getGmtOffset());
			// The job creation block carries a seventh value, the report's own creation offset, to
			// match CREATION_GMT_OFFSET in the column list.
			preparedStatement.setInt(i++, this.getCreationGmtOffset()); // non time stamp

			preparedStatement.setInt(i++, setupStarted.getMagicCookie());
			preparedStatement.setInt(i++, setupStarted.getVersion());
			preparedStatement.setInt(i++, setupStarted.getSeconds());
			preparedStatement.setInt(i++, setupStarted.getMicroSeconds());
			preparedStatement.setInt(i++, setupStarted.getDisplayZone());
			preparedStatement.setInt(i++, setupStarted.getGmtOffset());

			preparedStatement.setInt(i++, setupEnded.getMagicCookie());
			preparedStatement.setInt(i++, setupEnded.getVersion());
			preparedStatement.setInt(i++, setupEnded.getSeconds());
			preparedStatement.setInt(i++, setupEnded.getMicroSeconds());
			preparedStatement.setInt(i++, setupEnded.getDisplayZone());
			preparedStatement.setInt(i++, setupEnded.getGmtOffset());

			preparedStatement.setInt(i++, inspectionStarted.getMagicCookie());
			preparedStatement.setInt(i++, inspectionStarted.getVersion());
			preparedStatement.setInt(i++, inspectionStarted.getSeconds());
			preparedStatement.setInt(i++, inspectionStarted.getMicroSeconds());
			preparedStatement.setInt(i++, inspectionStarted.getDisplayZone());
			preparedStatement.setInt(i++, inspectionStarted.getGmtOffset());

			// INSP_TIMESTAMP is derived from the inspection start time
			Timestamp inspTimestamp = 
				KTUtil.toTimestamp(this.inspectionStarted.getTimeWithMillisecondPrecision());
			// INSP_TIMESTAMP sits between the inspection started and ended blocks, as in the
			// column list.
			preparedStatement.setTimestamp(i++, inspTimestamp);

			preparedStatement.setInt(i++, inspectionEnded.getMagicCookie());
			preparedStatement.setInt(i++, inspectionEnded.getVersion());
			preparedStatement.setInt(i++, inspectionEnded.getSeconds());
			preparedStatement.setInt(i++, inspectionEnded.getMicroSeconds());
			preparedStatement.setInt(i++, inspectionEnded.getDisplayZone());
			preparedStatement.setInt(i++, inspectionEnded.getGmtOffset());

			preparedStatement.setInt(i++, reviewStarted.getMagicCookie());
			preparedStatement.setInt(i++, reviewStarted.getVersion());
			preparedStatement.setInt(i++, reviewStarted.getSeconds());
			preparedStatement.setInt(i++, reviewStarted.getMicroSeconds());
			preparedStatement.setInt(i++, reviewStarted.getDisplayZone());
			preparedStatement.setInt(i++, reviewStarted.getGmtOffset());

			preparedStatement.setInt(i++, reviewEnded.getMagicCookie());
			preparedStatement.setInt(i++, reviewEnded.getVersion());
			preparedStatement.setInt(i++, reviewEnded.getSeconds());
			preparedStatement.setInt(i++, reviewEnded.getMicroSeconds());
			preparedStatement.setInt(i++, reviewEnded.getDisplayZone());
			preparedStatement.setInt(i++, reviewEnded.getGmtOffset());

			preparedStatement.setInt(i++, dataStored.getMagicCookie());
			preparedStatement.setInt(i++, dataStored.getVersion());
			preparedStatement.setInt(i++, dataStored.getSeconds());
			preparedStatement.setInt(i++, dataStored.getMicroSeconds());
			preparedStatement.setInt(i++, dataStored.getDisplayZone());
			int dataStoredGMT = 0;
			if (dataStored != null) dataStoredGMT = dataStored.getGmtOffset();
			preparedStatement.setInt(i++, dataStoredGMT);

			// building the string representations of array
			preparedStatement.setString(i++, getSLDefectsString(slDefectsArray));
			preparedStatement.setString(i++, getSLRowTotalsString());
			preparedStatement.setString(i++, getSLColumnTotalsString());
			preparedStatement.setString(i++, getUrsaRowTotalsString());
			preparedStatement.setString(i++, getUrsaColumnTotalsString());
			preparedStatement.setString(i++, getSeverityTotalsString());
			preparedStatement.setInt(i++, getHaveRecipe());

			// Before IR version 206, the writer version and defect type count are stored as "" and
			// 0 so the placeholder count stays the same.
			if (this.getIRVersion() >= 206) {
				preparedStatement.setString(i++, getIrWriterVersion());
				preparedStatement.setInt(i++, getNumDefectTypes());
			} else {
				preparedStatement.setString(i++, "");
				preparedStatement.setInt(i++, 0);
			}

			// exclude the defects rejected by the SDF filter from the total
			preparedStatement.setInt(i++, totalDefectsInIR-sdfFilterTotalDefectCount);  
			preparedStatement.setInt(i++, diLicensed);
			preparedStatement.setString(i++, parameters);

			preparedStatement.executeUpdate();

			// Without commit the caller owns the transaction and must commit or roll back itself.
			if (commit) {
				c.commit();
			}
			Log.out(1, "UPDATED T_SLX_IR ");
		} finally {
			if (preparedStatement != null) preparedStatement.close();
		}

		// if we have numeric classifications, put them into the database
		PreparedStatement prepStmtNC = null;
		try {
			// One prepared statement is reused for every classification and closed once below. The
			// array must not be null; an empty one writes no rows.
			for (int nc = 0; nc < classificationsArray.length; nc++) {
				prepStmtNC = addToDBNumClassification(c, commit, nc, prepStmtNC, inspRepId);
			}
			Log.out(10, "inserted into NUM Classifications");
		} finally {
			if (prepStmtNC != null) prepStmtNC.close();
		}

		//
		// write Defect List
		//
		PreparedStatement prepStmtDefList = null;
		try {
			// Each list gets its index and the shared statement back from the previous call, so
			// one statement serves all lists.
			for (int i = 0; i < defectListVector.size(); i++) {
				DefectList dl = (DefectList) defectListVector.elementAt(i);
				// have to set version to be used to fill in columns that are versioned
				// (ie, have different values on older versions than on newer versions)
				prepStmtDefList = dl.addToDB(c, inspRepId, this.getIRVersion(), prepStmtDefList, commit, i, this.getFmId());
			}

			Log.out(10, "inserted into SLX Defect List");
			Log.out(10, "inserted into SLX InspectionReport ");
		} finally {
			if (prepStmtDefList != null) prepStmtDefList.close();
		}

		// from IR version 206 on, check the defect type names against the
		// known auto defect classes
		if (this.getIRVersion() >= 206) {
			//get newdefType from defectTypeHashTable 
			String newDefType = "";
			StringIntHashHelper autoClassHashTable = DefectType.getSLXAutoDefectClassNames();

			Log.out(1, "autoClassHashTable size" + autoClassHashTable.getHashTableSize());
			Log.out(1, "defectTypeHashTable size " + defectTypeHashTable.getHashTableSize());

			// A name the auto class table cannot resolve makes getAutoClassId throw. If that
			// name's own id lies at or past the end of the auto class table, the auto defect types
			// are reloaded from the database; otherwise the change is only logged and nothing is
			// written.
			for (int i = 0; i < defectTypeHashTable.getHashTableSize(); i++) {
				newDefType = defectTypeHashTable.get(i).trim();

				try {
					if (!getAutoClassId(autoClassHashTable, newDefType)) {
						// nothing to do for a negative class id
					}
				} catch (Exception e) {
					Log.out(1, "Defect Type  Name " + newDefType);
					int defectTypeId = defectTypeHashTable.get(newDefType);
					Log.out(1, "Defect Type Id " + defectTypeId);
					Log.out(1, "HashTableSize() " + autoClassHashTable.getHashTableSize());
					//if the defectTypeId we're looking for is beyond the end
					//of our list, we need to refresh the classes
					if (defectTypeId >= autoClassHashTable.getHashTableSize()) {
						DefectType.initializeAutoDefectTypesFromDB();
						Log.out(1, "New defectype " + newDefType + " found, which is not in the KT9X database");
					} else {
						Log.out(1, "Defect Type Name " + newDefType);
						Log.out(1, "Changing existing auto defect classification is not allowed.");
					}
				}
			}
		}

		// note whether any defect carries images
		for (int i = 0; i < defectListVector.size(); i++) {
			// The flag is only ever set to true here, never reset. break leaves only the inner
			// loop, so the remaining lists are still scanned.
			DefectList dl = (DefectList) defectListVector.get(i);
			Vector defectVector = dl.getDefectVector();
			for (int j = 0; j < defectVector.size(); j++) {
				SLXDefect slxDefect = (SLXDefect) defectVector.elementAt(j);
				if (slxDefect.isDefectImagesPresent() == true) {
					defectImagesPresent = true;
					break;
				}
			}
		}

		// Parameters are written only when non-empty. A failure there, such as a non-numeric
		// DEFECT_COUNT, is logged and swallowed, so addToDB still returns normally after the
		// T_SLX_IR rows are written.
		if (this.getParameters() != null && this.getParameters().length() != 0)
			//parameters updates
			{
			PreparedStatement prepStmtParam = null;
			try {
				prepStmtParam = this.addToDBParameters(c, commit, this.getFmId());
				Log.out(1, "addToDBParameters SQL: " + prepStmtParam.toString());
			} catch (Exception e) {
				Log.out(1, "addToDBParameters fails: " + e.getMessage());
			} finally {
				if (prepStmtParam != null) prepStmtParam.close();
			}
		}
	}

	/**
	 * Returns false for a negative class id and true otherwise. Any exception from the lookup,
	 * including an unknown name, is rethrown as InvalidDefectClassException.
	 */
	private boolean getAutoClassId( final StringIntHashHelper autoClassHashTable,
			final String newAutoType) throws InvalidDefectClassException, Exception {
		//if I can't find the element it will throw an InvalidDefectClassException!
		try {
			if (autoClassHashTable.get(newAutoType) < 0) return false;
		} catch (Exception exception) {
			throw new InvalidDefectClassException("Invalid defect class name " + newAutoType);
		}
		return true;
	}

	public void updateDefectClassification(final Connection c) throws Exception {
		//update defects 
		for (int i = 0; i < defectListVector.size(); i++) {
			DefectList dl = (DefectList) defectListVector.elementAt(i);
			dl.updateDefectClassification(c);
		}
	}

	public void updateUserDefectClassificationInExistingDatabase(final Connection c) throws Exception {
		//update defects 
		int baseId = 0;
		for (int i = 0; i < defectListVector.size(); i++) {
			DefectList dl = (DefectList) defectListVector.elementAt(i);
			dl.updateUserDefectClassificationInExistingDatabase(c, this.getFmId(), baseId);
			// baseId is the running count of defects in the earlier lists; lists of 3 and 5
			// defects get bases 0 and 3.
			baseId += dl.getDefectCount();
		}
	}

	public void updateReviewEndedTimestampInExistingDatabase(final Connection c) throws Exception {
		// Updates the review-ended time in T_SL3_IR, matched by FM_ID.
		DBUpdate stmt = new DBUpdate("T_SL3_IR");
		Calendar calendar = Calendar.getInstance();
		java.util.Date date = this.reviewEnded.asJavaUtilDate();
		calendar.setTime(date);
		stmt.addCol("IR_REVIEW_ENDED_DATE_TIME", calendar);
		stmt.addWhere("FM_ID", this.getFmId());
		stmt.execute(c);
	}

	private PreparedStatement addToDBNumClassification(final Connection c, final boolean commit, final int nc,
			PreparedStatement prepStmtNC, final int inspRepId) throws Exception {
		//write one classification string to the database
		int tmp = KTUtil.getNextVal(c, "S_SLX_IR_CLASS_STRINGS");
		if (prepStmtNC == null) {
			prepStmtNC = c.prepareStatement("INSERT INTO " + "T_SLX_IR_CLASS_STRINGS(CLASSIFICATION_ID, "
					+ "CLASSIFICATION, IR_ID " + ") VALUES(?, ?, ?)");
		}
		int i = 1;

		prepStmtNC.setInt(i++, tmp);
		prepStmtNC.setString(i++, classificationsArray[nc]);
		prepStmtNC.setInt(i++, inspRepId);
		prepStmtNC.executeUpdate();

		if (commit) {
			c.commit();
		}
		return prepStmtNC;
	}

	public PreparedStatement addToDBParameters(Connection c, final boolean commit, final int fm_id)
				throws Exception {
		
		// PM_ID comes from the sequence. Absent parameters default to "0" for DEFECT_COUNT and ""
		// for the rest.
		int tmp = KTUtil.getNextVal(c, "S_SLX_IR_PARAMETERS");

		//Parse the string
		ParametersUtil pU = new ParametersUtil();
		pU.parseXMLAfterClear(getParameters());
				
		PreparedStatement prepStmtNC = 
			c.prepareStatement("INSERT INTO " +
				"T_SLX_IR_PARAMETERS(PM_ID, FM_ID, DEFECT_COUNT, " +
				"ALGO_TEMPLATE, SWATH_INFO, DEFECT_CLASSIFIED_PERCENT, " +
				"INSP_MODE, INSP_DUARATION,PLATE_TYPE, SLGOLD_MODE) " +
				"VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		
		int i = 1;

		try {
		//1
		prepStmtNC.setInt(i++, tmp);
		//2
		prepStmtNC.setInt(i++, fm_id);
		//3
		prepStmtNC.setInt(i++, Integer.parseInt(pU.getParameter
				(ParametersUtil.ParamName.DEFECT_COUNT.getStrName(), "0")));
		//4
		prepStmtNC.setString(i++, pU.getParameter
				(ParametersUtil.ParamName.ALGO_TEMPLATE.getStrName(), ""));
		//5
		prepStmtNC.setString(i++, pU.getParameter
				(ParametersUtil.ParamName.SWATH_INFO.getStrName(), ""));
		//6
		prepStmtNC.setString(i++, pU.getParameter
				(ParametersUtil.ParamName.DEFECT_CLASS_INFO.getStrName(), ""));
		//7
		prepStmtNC.setString(i++, pU.getParameter
				(ParametersUtil.ParamName.INSP_MODE.getStrName(), ""));
		//8
		prepStmtNC.setString(i++, pU.getParameter
				(ParametersUtil.ParamName.INSP_DURATION.getStrName(), ""));
		//9
		prepStmtNC.setString(i++, pU.getParameter
				(ParametersUtil.ParamName.PLATE_TYPE.getStrName(), ""));
		//10
		prepStmtNC.setString(i++, pU.getParameter
				(ParametersUtil.ParamName.SLGOLD_MODE.getStrName(), ""));
		
		prepStmtNC.executeUpdate();

		if (commit) {
			c.commit();
		}
		} catch (Exception e) {
			prepStmtNC.close();
			throw e;
		}
		// The caller must close the returned statement.
		return prepStmtNC;
	}

	/**
	 * The base fields are loaded first. When no T_SLX_IR row exists for the id, only those base
	 * fields are set.
	 */
	public void initializeFromDB(final Connection c, final int inspRepId, final boolean getDefects) throws Exception {
		super.initializeFromDB(c, inspRepId, getDefects);

		Statement statement = null;
		ResultSet resultSet = null;
		String queryString = null;
		try {
			statement = c.createStatement();

			queryString = "SELECT * FROM T_SLX_IR WHERE IR_ID = " + inspRepId;
			resultSet = statement.executeQuery(queryString);
			if (resultSet.next()) {
				initializeFromResultSet(c, resultSet, getDefects);
			}
		}
		//close all resources..
		finally {
			if (statement != null) statement.close();
			if (resultSet != null) resultSet.close();
		}
	}


/**
 * An inspection record filled from one database row plus its class-string and defect-list child
 * rows. The report fields it inherits, such as the record version and PP id, must already be set
 * before loading.
 */

    /**
     * Replaced by the row's MAGIC_COOKIE whenever the record is loaded.
     */




	private void initializeFromResultSet(Connection c,
											ResultSet resultSet,
											boolean getDefects) throws Exception {
		this.magicCookie = resultSet.getInt("MAGIC_COOKIE");
		// IR_ID is not kept. It only keys the class-string and defect-list queries below.
		int inspRepId = resultSet.getInt("IR_ID");		
		this.kla9xStatus1 = resultSet.getInt("RESERVED_WORD_1");
		this.kla9xStatus2 = resultSet.getInt("RESERVED_WORD_2");

		super.setSetName(resultSet.getString("PLATE_NAME"));
		super.setExtensionName(resultSet.getString("INSPECTION_NAME"));
		this.barcode = resultSet.getString("BARCODE");
		this.minVersion = resultSet.getInt("MIN_VERSION");
		this.barcodeOrientation = resultSet.getInt("BARCODE_ORIENTATION");
		this.stepperType = resultSet.getInt("STEPPER_TYPE_ENUM");
		this.copyCount = resultSet.getInt("COPY_COUNT");
        this.jobState = resultSet.getInt("JOB_STATE_ENUM");
        this.systemState = resultSet.getInt("SYSTEM_STATE_ENUM");
        this.storeState = resultSet.getInt("STORE_STATE_ENUM");
        this.plateState = resultSet.getInt("PLATE_STATE_ENUM");
        this.startSwath = resultSet.getInt("START_SWATH");
        this.swathsInspected = resultSet.getInt("SWATHS_INSPECTED");
        this.lastSurfaceInspected = resultSet.getInt("LAST_SURFACE_INSPECTED");
        this.baseInspection = resultSet.getInt("BASE_INSPECTION_BOOL");
        this.creationGmtOffset = resultSet.getInt("CREATION_GMT_OFFSET");

		// Each date is read into a new Date, with its cookie checked before any of its fields are
		// set. If one throws, fields assigned earlier keep their values and later ones keep their
		// previous values.
		initializeJobCreationFromResultSet(resultSet);
		initializeSetupStartedFromResultSet(resultSet);
		initializeSetupEndedFromResultSet(resultSet);
		initializeInspStartedFromResultSet(resultSet);
		initializeInspEndedFromResultSet(resultSet);
		initializeReviewStartedFromResultSet(resultSet);
		initializeReviewEndedFromResultSet(resultSet);
		initializeDataStoredFromResultSet(resultSet);

		// The number of defect types depends on the inspection record version
		int tempDefectTypes = 0;		
		// Versions up to 4 use 9 defect types, 5 and 6 use 32, 7 to 99 use 12, 100 uses 27, and 101
		// to 104 and 110 upward use 32. Versions 105 to 109 match no branch and pass 0.
		if (this.getIRVersion() <= 4) {
			tempDefectTypes = 9;
		} 
		else if (this.getIRVersion() <= 6) {
			tempDefectTypes = 32;
		} 
		else if (this.getIRVersion() < 100) {
			tempDefectTypes = 12;
		} 
		else if (this.getIRVersion() == 100) {
			tempDefectTypes = 27;
		} 
		else if (this.getIRVersion() <= 104) {
			tempDefectTypes = 32;
		}
		else if (this.getIRVersion() >= 110) {
			tempDefectTypes = 32;
		}
				
		// The defects and row totals are split by the defect-type count, but the column totals are
		// not.
		setSLDefects(resultSet.getString("SL_DEFECTS"),
						  tempDefectTypes);
		
		setSLRowTotals(resultSet.getString("SL_ROW_TOTALS"),
						  tempDefectTypes);
		setSLColumnTotals(resultSet.getString("SL_COLUMN_TOTALS"));

		setUrsaRowTotals(resultSet.getString("URSA_ROW_TOTALS"));
		setUrsaColumnTotals(resultSet.getString("URSA_COLUMN_TOTALS"));

		setSeverityTotals(resultSet.getString("SEVERITY_TOTALS"));
		setParameters(resultSet.getString("PARAMETERS"));

		// Only the value 1 loads a recipe. Any other value leaves the recipe field unchanged.
		haveRecipe = resultSet.getInt("HAS_RECIPE_BOOL");
		if (haveRecipe == 1) {
			// The recipe is built for the same record version and loaded by the inherited PP id.
			this.recipe = new Recipe(this.getIRVersion());
			this.recipe.initializeFromDB(c,this.getPpId());
		}
		
		initializeClassFromDB(c, inspRepId);

		// When defects are not wanted, the defect list is left unchanged, so a fresh object keeps
		// it null.
		if (getDefects == true) {
			initializeDefectListFromDB(c,inspRepId,this.getIRVersion());
		}
		// Logged whether or not defects were read.
		Log.out(10,"End DefectList");
		Log.out(10,"End Inspection");
	}

	/**
	 * The eight date readers differ only in column prefix and target field.
	 */
	private void initializeJobCreationFromResultSet(ResultSet resultSet) throws Exception {

		this.jobCreation = new Date();
		this.jobCreation.verifyMagicCookie(resultSet.getInt("JOB_CREATION_MAGIC_COOKIE"));
		this.jobCreation.setVersion(resultSet.getInt("JOB_CREATION_VERSION"));
		this.jobCreation.setSeconds(resultSet.getInt("JOB_CREATION_SECONDS"));
		this.jobCreation.setMicroseconds(resultSet.getInt("JOB_CREATION_MICRO_SECONDS"));
		this.jobCreation.setDisplayZone(resultSet.getInt("JOB_CREATION_DISPLAY_ZONE"));
	    this.jobCreation.setGmtOffset(resultSet.getInt("JOB_CREATION_GMT_OFFSET"));
	}
	
	private void initializeSetupStartedFromResultSet(ResultSet resultSet) throws Exception {

		this.setupStarted = new Date();
		this.setupStarted.verifyMagicCookie(resultSet.getInt("SETUP_STARTED_MAGIC_COOKIE"));
		this.setupStarted.setVersion(resultSet.getInt("SETUP_STARTED_VERSION"));
		this.setupStarted.setSeconds(resultSet.getInt("SETUP_STARTED_SECONDS"));
		this.setupStarted.setMicroseconds(resultSet.getInt("SETUP_STARTED_MICRO_SECONDS"));
		this.setupStarted.setDisplayZone(resultSet.getInt("SETUP_STARTED_DISPLAY_ZONE"));
	    this.setupStarted.setGmtOffset(resultSet.getInt("SETUP_STARTED_GMT_OFFSET"));
	}
	
	private void initializeSetupEndedFromResultSet(ResultSet resultSet) throws Exception {

		this.setupEnded = new Date();
		this.setupEnded.verifyMagicCookie(resultSet.getInt("SETUP_ENDED_MAGIC_COOKIE"));
		this.setupEnded.setVersion(resultSet.getInt("SETUP_ENDED_VERSION"));
		this.setupEnded.setSeconds(resultSet.getInt("SETUP_ENDED_SECONDS"));
		this.setupEnded.setMicroseconds(resultSet.getInt("SETUP_ENDED_MICRO_SECONDS"));
		this.setupEnded.setDisplayZone(resultSet.getInt("SETUP_ENDED_DISPLAY_ZONE"));
	    this.setupEnded.setGmtOffset(resultSet.getInt("SETUP_ENDED_GMT_OFFSET"));
	}
	
	private void initializeInspStartedFromResultSet(ResultSet resultSet) throws Exception {

		this.inspectionStarted = new Date();
		this.inspectionStarted.verifyMagicCookie(resultSet.getInt("INSP_STARTED_MAGIC_COOKIE"));
		this.inspectionStarted.setVersion(resultSet.getInt("INSP_STARTED_VERSION"));
		this.inspectionStarted.setSeconds(resultSet.getInt("INSP_STARTED_SECONDS"));
		this.inspectionStarted.setMicroseconds(resultSet.getInt("INSP_STARTED_MICRO_SECONDS"));
		this.inspectionStarted.setDisplayZone(resultSet.getInt("INSP_STARTED_DISPLAY_ZONE"));
	    this.inspectionStarted.setGmtOffset(resultSet.getInt("INSP_STARTED_GMT_OFFSET"));
	}
	
	private void initializeInspEndedFromResultSet(ResultSet resultSet) throws Exception {

		this.inspectionEnded = new Date();
		this.inspectionEnded.verifyMagicCookie(resultSet.getInt("INSP_ENDED_MAGIC_COOKIE"));
		this.inspectionEnded.setVersion(resultSet.getInt("INSP_ENDED_VERSION"));
		this.inspectionEnded.setSeconds(resultSet.getInt("INSP_ENDED_SECONDS"));
		this.inspectionEnded.setMicroseconds(resultSet.getInt("INSP_ENDED_MICRO_SECONDS"));
		this.inspectionEnded.setDisplayZone(resultSet.getInt("INSP_ENDED_DISPLAY_ZONE"));
	    this.inspectionEnded.setGmtOffset(resultSet.getInt("INSP_ENDED_GMT_OFFSET"));
	}
	
	private void initializeReviewStartedFromResultSet(ResultSet resultSet) throws Exception {

		this.reviewStarted = new Date();
		this.reviewStarted.verifyMagicCookie(resultSet.getInt("REV_STARTED_MAGIC_COOKIE"));
		this.reviewStarted.setVersion(resultSet.getInt("REV_STARTED_VERSION"));
		this.reviewStarted.setSeconds(resultSet.getInt("REV_STARTED_SECONDS"));
		this.reviewStarted.setMicroseconds(resultSet.getInt("REV_STARTED_MICRO_SECONDS"));
		this.reviewStarted.setDisplayZone(resultSet.getInt("REV_STARTED_DISPLAY_ZONE"));
	    this.reviewStarted.setGmtOffset(resultSet.getInt("REV_STARTED_GMT_OFFSET"));
	}
	
	private void initializeReviewEndedFromResultSet(ResultSet resultSet) throws Exception {

		this.reviewEnded = new Date();
		this.reviewEnded.verifyMagicCookie(resultSet.getInt("REV_ENDED_MAGIC_COOKIE"));
		this.reviewEnded.setVersion(resultSet.getInt("REV_ENDED_VERSION"));
		this.reviewEnded.setSeconds(resultSet.getInt("REV_ENDED_SECONDS"));
		this.reviewEnded.setMicroseconds(resultSet.getInt("REV_ENDED_MICRO_SECONDS"));
		this.reviewEnded.setDisplayZone(resultSet.getInt("REV_ENDED_DISPLAY_ZONE"));
	    this.reviewEnded.setGmtOffset(resultSet.getInt("REV_ENDED_GMT_OFFSET"));
	}
	
	private void initializeDataStoredFromResultSet(ResultSet resultSet) throws Exception {

		this.dataStored = new Date();
		this.dataStored.verifyMagicCookie(resultSet.getInt("DATA_STORED_MAGIC_COOKIE"));
		this.dataStored.setVersion(resultSet.getInt("DATA_STORED_VERSION"));
		this.dataStored.setSeconds(resultSet.getInt("DATA_STORED_SECONDS"));
		this.dataStored.setMicroseconds(resultSet.getInt("DATA_STORED_MICRO_SECONDS"));
		this.dataStored.setDisplayZone(resultSet.getInt("DATA_STORED_DISPLAY_ZONE"));
	    this.dataStored.setGmtOffset(resultSet.getInt("DATA_STORED_GMT_OFFSET"));
	}

	
	/**
	 *   Initialize the class strings array
	 *   with data from the database
	 *   
	 *   @param c The database connection
	 *   @param inspRepId The id of the desired inspection record
	 */
	private void initializeClassFromDB(Connection c,
										int inspRepId) throws SQLException {

		Statement statement = (Statement)null;
	
		try {
			statement = c.createStatement();
			// The id is an int, so only digits enter the query text.
			String queryString = "SELECT * FROM " +
									"T_SLX_IR_CLASS_STRINGS" +
									" WHERE IR_ID = " + inspRepId +
									" ORDER BY CLASSIFICATION_ID";
			ResultSet resultSet = statement.executeQuery(queryString);
			// There are always 32 slots. Rows past the 32nd are ignored, and slots with no row
			// stay null.
			this.classificationsArray = new String[32];
			for (int nc=0; (resultSet.next() == true) && (nc < 32); nc++) {
				this.classificationsArray[nc] = 
							resultSet.getString("CLASSIFICATION");
			}
			// On an exception this close is skipped, but closing the statement in the finally
			// block also closes its result set.
			resultSet.close();
			resultSet = null;
		}
		finally {
			if (statement != null) {
				statement.close();
				statement = null;
			}
		}
	}

	/**
	 *   Initialize the defect lists from the DB
	 *   
	 *   @param c The database connection
	 *   @param inspRepId The id of the parent inspection record
	 *   @param iRVersion The inspection record version
	 */
	private void initializeDefectListFromDB(Connection c,
											int inspRepId,
											int iRVersion) throws Exception {

		Statement statement = (Statement)null;
	
		try {
			statement = c.createStatement();
			// With no ORDER BY, the vector keeps whatever row order the database returns.
			String queryString = "SELECT * FROM " +
									"T_SLX_IR_DEFECT_LIST" +
									" WHERE IR_ID = " + inspRepId;
			ResultSet resultSet = statement.executeQuery(queryString);
			// Replaces any earlier list. No matching rows gives an empty vector, not null.
			this.defectListVector = new Vector();

			while (resultSet.next() == true) {
				// One DefectList per row, each read from the current row with the same record
				// version.
				DefectList dl = new DefectList();
				dl.initializeDefectListFromResultSet(c,
													 resultSet,
													 iRVersion);
				this.defectListVector.addElement(dl);
			}
			resultSet.close();
			resultSet = null;
		}
		finally {
			if (statement != null) {
				statement.close();
				statement = null;
			}
		}
	}	




/**
 * An SLX inspection report that writes itself as a binary stream. Which fields appear, and in what
 * order, depends on getIRVersion().
 */
	//~ Instance fields ********************************************************

	/**
	 * Always the first int of every stream this class writes, so changing it changes every file's
	 * header.
	 */
	/**
	 * Transient fields are not serialized, so a deserialized instance has null here until they are
	 * set again.
	 */

    //~ Methods ****************************************************************

	/**
	 * Writes this inspection report to the given stream and closes the stream.
	 *
	 * @param dos                the stream to write to
	 * @exception Exception  if writing fails
	 */
	public void writeInspToStream(DataOutputStream dos)
		throws Exception {
		Log.out(10,"Recreate SLX Inspection Report From Database to File");

		// The cookie and the version come first because every later field depends on the version.
		dos.writeInt(magicCookie);
		dos.writeInt(getIRVersion());

		dos.writeInt(super.getFmId());
		dos.writeInt(kla9xStatus1);
		dos.writeInt(kla9xStatus2);

            // Strings are written as an int length followed by writeBytes, which keeps only the
            // low byte of each char. The length counts chars, which equals the bytes written. Null
            // is written as length 0 with no bytes.
            if ( super.getSetName() == null){
                dos.writeInt(0);
                dos.writeBytes("");
            }
            else  {
                dos.writeInt(super.getSetName().length());
                dos.writeBytes(super.getSetName());
            }
            if (super.getExtensionName() == null){
                dos.writeInt(0);
                dos.writeBytes("");
            }
            else{
                dos.writeInt(super.getExtensionName().length());
                dos.writeBytes(super.getExtensionName());
            }

            // A barcode of "<EMPTY>" is written the same way as a null one, as zero length.
            if (barcode == null || barcode.equals("<EMPTY>"))  {
                dos.writeInt(0);
                dos.writeBytes("");
            }
            else  {
                dos.writeInt(barcode.length());
                dos.writeBytes(barcode);
            }
            // The writer version string exists only from 206.
            if(getIRVersion()>= 206)  {
                if (irWriterVersion==null)  {
                    dos.writeInt(0);
                    dos.writeBytes("");
                }
                else  {
                    dos.writeInt(irWriterVersion.length());
                    dos.writeBytes(irWriterVersion);
                }
            }

            if (super.getSystem()==null)  {
                dos.writeInt(0);
                dos.writeBytes("");
            }
            else  {
                dos.writeInt(super.getSystem().length());
                dos.writeBytes(super.getSystem());
            }


            // System type and minVersion are present from 101.
            if (getIRVersion() >= 101) {
                dos.writeInt(getSystemType());
                dos.writeInt(minVersion);
            }

		dos.writeInt(barcodeOrientation);
		dos.writeInt(stepperType);
		dos.writeInt(copyCount);

		// State and swath fields exist only below 600. Inside that range totalSwaths follows only
		// from 328.
		if(getIRVersion()<600){
		    dos.writeInt(jobState);
		    dos.writeInt(systemState);
		    dos.writeInt(storeState);
		    dos.writeInt(plateState);
		    dos.writeInt(startSwath);
		    dos.writeInt(swathsInspected);
		    dos.writeInt(lastSurfaceInspected);

			if (getIRVersion() >= 328) {
				dos.writeInt(totalSwaths);
			}

		}

		dos.writeInt(baseInspection);

		 // From 601 the status block is preceded by a length-prefixed "<Status>" tag.
		 if (getIRVersion() >= 601){
		    dos.writeInt("<Status>".length());
		    dos.writeBytes("<Status>");
		    writeInspectionStatus(dos);
		}

		if (getIRVersion() >= 622) {
			// write PIIC parameters
			if (piicParams == null) {
	            dos.writeInt(0);
	            dos.writeBytes("");
			}else{
			    dos.writeInt(piicParams.length());
			    dos.writeBytes(piicParams);
			}
		}

		// Below 600 the dates must be non-null or writing fails partway through the stream.
		if(getIRVersion()<600){
	            jobCreation.writeDateToStream(dos);
		}
		// The GMT offset appears only for versions exactly 4 and 5, between the creation date and
		// the setup start.
		if ((getIRVersion()==4) || (getIRVersion()==5)) {
				dos.writeInt(creationGmtOffset);
		}
                if(getIRVersion()<600){
                        setupStarted.writeDateToStream(dos);
                        setupEnded.writeDateToStream(dos);
                        inspectionStarted.writeDateToStream(dos);
                        inspectionEnded.writeDateToStream(dos);
                        reviewStarted.writeDateToStream(dos);
                        reviewEnded.writeDateToStream(dos);
                        dataStored.writeDateToStream(dos);
		}

		if (getIRVersion() >= 252 ) {
			dos.writeInt(diLicensed);
		}
		// Three version windows carry the message: 347–599, 641–649, and 659 upward. For example,
		// 645 writes it and 655 does not.
		if ((getIRVersion() >= 641 && getIRVersion() < 650) || (getIRVersion() >= 659) || (getIRVersion() >= 347 && getIRVersion() < 600)) {
			if (inspMsg == null) {
				dos.writeInt(0);
				dos.writeBytes("");
			} else {
				dos.writeInt(inspMsg.length());
				dos.writeBytes(inspMsg);
			}
		}

		// From 348 to 599, orientation is written before the identifier.
		if (getIRVersion() >= 348 && getIRVersion() < 600) {
			dos.writeInt(reticleOrientation);
			if (uniqueIdentifier == null) {
				dos.writeInt(0);
				dos.writeBytes("");
			} else {
				dos.writeInt(uniqueIdentifier.length());
				dos.writeBytes(uniqueIdentifier);
			}
		}

		if (getIRVersion() >= 700) {
			if (lpaInspStats == null) {
				dos.writeInt(0);
				dos.writeBytes("");
			} else {
				dos.writeInt(lpaInspStats.length());
				dos.writeBytes(lpaInspStats);
			}
		}

		// Written for 706–749 and from 766 upward; 750–765 skip it.
		if (getIRVersion() >= 766 || (getIRVersion() >= 706 && getIRVersion() < 750)) {
			// CDU raw-data filename
			if (mCduRawDataFilename == null) {
				dos.writeInt(0);
				dos.writeBytes("");
			} else {
				dos.writeInt(mCduRawDataFilename.length());
				dos.writeBytes(mCduRawDataFilename);
			}
		}

		// From 783 to 799, ppParams is written before inspParams.
		if (getIRVersion() >= 783 && getIRVersion() < 800 ) {
			// PP_Params
			if (ppParams == null) {
				dos.writeInt(0);
				dos.writeBytes("");
			} else {
				dos.writeInt(ppParams.length());
				dos.writeBytes(ppParams);
			}
			// Insp_Params
			if (inspParams == null) {
				dos.writeInt(0);
				dos.writeBytes("");
			} else {
				dos.writeInt(inspParams.length());
				dos.writeBytes(inspParams);
			}
		}



                // && binds tighter than ||, so this reads as 786–799 or above 805; versions 800 to
                // 805 carry no parameter block.
                if (getIRVersion() > 785 && getIRVersion() < 800 || getIRVersion() > 805 )
		{
			writeParameters(dos);
		}

		// The encryption type is written only for 207, 257, 258, and 303 upward. The reader has to
		// apply exactly the same set.
		if( getIRVersion() == 257 || getIRVersion() == 258 || getIRVersion() == 207 || getIRVersion() >= 303){
			dos.writeInt(encrType);
        }
		// The tar image is written only for 255–599 and must be non-null there.
		if (getIRVersion() >= 255 && getIRVersion() < 600) {
			pmTarFile.writeImageToStream(dos);
        }
        else if (getIRVersion() >= 251 && getIRVersion() < 600) {
			pmStartMap.writeImageToStream(dos);
			pmRefreshData.writeImageToStream(dos);
        }
		//write the defect counts
		int slDefTy,slDefSz;
		// Each row must have at least 4 entries. The loops below also need at least 5 column
		// totals, 4 ursa row totals, 5 ursa column totals and 3 severity totals.
		for(slDefTy=0;slDefTy<slDefectsArray.length;slDefTy++)
			for(slDefSz=0;slDefSz<4;slDefSz++)
				dos.writeInt(slDefectsArray[slDefTy][slDefSz]);
		int slRT;
		for(slRT=0;slRT<slRowTotalsArray.length;slRT++)
			dos.writeInt(slRowTotalsArray[slRT]);
		int slCT;
		for(slCT=0;slCT<5;slCT++)
			dos.writeInt(slColumnTotalsArray[slCT]);
		int urRT;
		for(urRT=0;urRT<4;urRT++)
			dos.writeInt(ursaRowTotalsArray[urRT]);
		int urCT;
		for(urCT=0;urCT<5;urCT++)
			dos.writeInt(ursaColumnTotalsArray[urCT]);
		int sevT;
		for(sevT=0;sevT<3;sevT++)
			dos.writeInt(severityTotalsArray[sevT]);

	     // The flag is always written; the recipe body follows only when the flag is exactly 1,
	     // and then recipe must be non-null.
	     dos.writeInt(haveRecipe);
		 if(haveRecipe==1)
		     recipe.writeRecipeToStream(dos,getIRVersion());
		// Below 240 exactly 32 classification slots are written, so classificationsArray needs at
		// least 32 entries.
		if(getIRVersion()<240){
		    //write classifications
		    int nc;
		    for(nc=0;nc<32;nc++){
                    if(classificationsArray[nc]== null) {
		            dos.writeInt(0);
		            dos.writeBytes("");
		    }
		    else {
		            dos.writeInt(classificationsArray[nc].length());
		            dos.writeBytes(classificationsArray[nc]);
		    }
		}

		//write defects
		dos.writeInt(defectListVector.size());
		for(int i=0; i < defectListVector.size(); i++){
		    DefectList dl=(DefectList)defectListVector.elementAt(i);
		    dl.writeDefectListToStream(dos,getIRVersion());
		}
		// write auto defect types
		if(getIRVersion()>=206) {
			// The count written is numDefectTypes, but the loop writes defectTypeArray.length
			// entries, so the two must match.
			dos.writeInt(numDefectTypes);
			for(int defType=0;defType<defectTypeArray.length;defType++)
			    defectTypeArray[defType].writeAutoDefectTypeToStream(dos,getIRVersion());
		}
	    }
	    // From 240 this is the second defect-type block. After it come image types, the
	    // "<Classification>" tag, numClass and then every classification entry.
	    if(getIRVersion() >= 240){
	            //write auto defect types
	        dos.writeInt(numDefectTypes);
	        for(int defType=0;defType<defectTypeArray.length;defType++)
	              defectTypeArray[defType].writeAutoDefectTypeToStream(dos,getIRVersion());
	        //write image types
	        imgTypeContainer.writeImageTypeContainerToStream(dos);
	        //write classes that are used with defects
	        dos.writeInt("<Classification>".length());
		    dos.writeBytes("<Classification>");

	        // numClass is written as the count, but the loop writes classificationsArray.length
	        // strings, so they must agree. An empty array writes the count alone.
	        dos.writeInt(numClass);
	        if(classificationsArray.length > 0){
	        	int nc;
		        for(nc=0;nc<classificationsArray.length;nc++){
                        if(classificationsArray[nc] ==null) {
		                dos.writeInt(0);
		                dos.writeBytes("");
		        }
		        else {
		                dos.writeInt(classificationsArray[nc].length());
		                dos.writeBytes(classificationsArray[nc]);
		        }
	        	}
		    }
		//write the defect lists for chrome, chrome pellicle, glass and glass pellicle, one list per
		//surface from defectListVector, so that defects added to those lists are written too.
		// The surface codes are fixed at 0 to 3; a surface without defects writes no list.
			for (int surface = 0; surface < defectListVector.size(); surface++) {
				DefectList dl = (DefectList) defectListVector.elementAt(surface);
				if (dl.getDefectVector().size() > 0)
					writeDefctList(dos, new Vector(Collections.singletonList(dl)), getIRVersion(), surface, surface == 0);
			}

		// CD uniformity is written for 309, or 322 upward, and only when the flag is set.
		if ((getIRVersion() >= 322 || getIRVersion() == 309) && cdUniformityExist) {
			dos.writeInt("<CdUniformity>".length());
			dos.writeBytes("<CdUniformity>");
			dos.writeInt(cdUniformitySize);
			cdUniformity.writeCDUniformity(dos, getIRVersion());
		}
		//write focusMap data
		if ((getIRVersion() >= 240) && focusMapDataExist){
			// Each focus-map element must be a byte[]. Each is written as its own tagged,
			// length-prefixed block.
			for (int i = 0; i < focusMap.size(); i++) {
				dos.writeInt(("<FocusMap>").length());
				dos.writeBytes("<FocusMap>");
				byte [] focusMapData = (byte [])focusMap.elementAt(i);
			       dos.writeInt(focusMapData.length);
                dos.write(focusMapData);
				}
			}

		//write the Addendums
		if((getIRVersion()>=240) && addendumDataExist){
			for (int i = 0; i < addendums.size(); i++) {
				        dos.writeInt(("<Addendum>").length());
				        dos.writeBytes("<Addendum>");
					dos.writeInt(((byte [])addendums.elementAt(i)).length);
					dos.write( (byte [])addendums.elementAt(i) );
				}
			}
		//write the editlists
		if((getIRVersion()>=240) && editListsExist){
			// Unlike focus maps and addendums, edit lists carry no byte length after the tag.
			for (int i = 0; i < editLists.size(); i++) {
				        dos.writeInt(("<EditList>").length());
				        dos.writeBytes("<EditList>");
					((IrEditList)editLists.elementAt(i)).writeIrEditListToStream(dos);
				}
	        }
	    }
		//close the stream
		dos.close();

	}

	/**
	 * Each list is framed as the "<DefectList>" tag, the surface code, a byte length and then the
	 * body. The length from getDefectListBytesLength must equal what writeDefectListToStream
	 * writes for the same version. An empty vector writes nothing.
	 */
	public void writeDefctList(DataOutputStream dos, Vector multiDefectList, int irVersion, int surface, boolean removeBytes) throws Exception {

		Log.out(1, "writeDefctList called");


		for (int i = 0; i < multiDefectList.size(); i++) {
			dos.writeInt(("<DefectList>").length());
			dos.writeBytes("<DefectList>");
			dos.writeInt(surface);
			DefectList dl = (DefectList) multiDefectList.elementAt(i);
			dos.writeInt(dl.getDefectListBytesLength(irVersion));
			Log.out(1, "writeDefctList dl  " + dl.getDefectCount());
			dl.writeDefectListToStream(dos, irVersion);
		}
	}

	public void createNewIR () throws Exception {
		DataOutputStream dos = null;
		// writeInspToStream closes the stream itself. The finally block covers failures before
		// that point.
		File ir = new File("/klaL/test.ir");
		try {
			dos = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(ir)));
			writeInspToStream(dos);
		}
		finally {
			if (dos != null) {
				dos.close();
			}
		}
	}

	public void createNewIR(Connection c, int inspRepId) throws Exception {
		DataOutputStream dos = null;
		File ir = new File("c:\\IRvega");
		try {
			dos = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(ir)));
			// The report is loaded from the database before any bytes are written.
			initializeFromDB(c,inspRepId,true);
			writeInspToStream(dos);
		}
		finally {
			if (dos != null) {
				dos.close();
			}
		}
	}

	/**
	 * Not supported for SLX inspection reports; always throws.
	 */
	@Override
	public void createNewIR(Connection c, String newExtension, Vector defect, String fName) throws Exception {
			throw new Exception("Creating new IR for SLX type has not yet been implemented");
	}

    /**
     * getDefectCount SLX Type
     *
     *@return    The defectCount value
     */
    public int getDefectCount() {
		// Each list's SDF-filtered count is subtracted from its defect count. For example, a list
		// with 10 defects and 3 filtered contributes 7.
		Vector defListVector = this.getDefectListVector();
		int defectCount =0;

	    	for ( int i = 0; i < defListVector.size(); i++) {
			DefectList dl = (DefectList)defListVector.elementAt(i);
			defectCount += dl.getDefectCount() - dl.getSdfFilterDefectCount();
		}
		return defectCount;
    }
	/**
	 * Removes SDF-hidden defects from the defect lists unless SDF is off,
	 * and renumbers the remaining defects.
	 */
	private void hideSdfFilterDefects() {
		// SDF counts as off if any inspection area's "Systematic_Defect" knob decodes to
		// "Grouping". Otherwise it is off if the "ReviewSmart/SDF.Mode" knob, or failing that
		// "ReviewSmart/SDF", has value 2. With no recipe, filtering runs.
		Vector defListVector = this.getDefectListVector();
		DefectList defectList = null;
		boolean isSDFOff = false;
		InspectionArea[] inspArea= null;

		if(recipe!=null) {
			inspArea = recipe.getInspectionAreaArray();
			if(inspArea!=null) {
				for(int index=0;index<inspArea.length;index++) {
					InspectionArea tmpInspArea = inspArea[index];
					if(tmpInspArea!=null && tmpInspArea.getSensitivity()!=null) {
						int knobIndex = tmpInspArea.getSensitivity().getFlexKnobIndex("Systematic_Defect");
						if(knobIndex!=-1) {
							FlexKnob knob = tmpInspArea.getSensitivity().getFlexKnobsArray()[knobIndex];
							if(knob!=null) {
								String sdfMode = knob.getValueDecoded();
								if(sdfMode.equals("Grouping")) {
									isSDFOff=true;
									break;
								}
							}
						}
					}
				}
				// The ReviewSmart knobs are consulted only when the area knobs did not already
				// turn SDF off.
				if(!isSDFOff) {
					FlexKnob knob = knobByName("ReviewSmart/SDF.Mode");
					if(knob==null)
						knob = knobByName("ReviewSmart/SDF");
					if(knob!=null) {
						if(knob.getFkValue()==2) {
							isSDFOff=true;
						}
					}
				}
			}
		}
		if(!isSDFOff) {
			Vector tmpDefectList = null;
			// Numbering continues across lists, so kept defects get IDs 1..N over all surfaces.
			// For example, if the first list keeps 3, the second list starts at 4.
			int changedInvDefectId = 1;
			for(int i =0;i<defListVector.size();i++) {
				defectList = (DefectList)defectListVector.elementAt(i);
				tmpDefectList = new Vector();

				if(defectList!=null) {
					int sdfDefectperSurface = 0;
					Vector defectVector = defectList.getDefectVector();
					for(int j=0;j<defectVector.size();j++){
						SLXDefect slxDefect = (SLXDefect)defectVector.elementAt(j);
						if(slxDefect.sdfHidden()) {
							sdfDefectperSurface++;
						} else {
							slxDefect.setInvDefectId(changedInvDefectId);
							tmpDefectList.addElement(slxDefect);
							changedInvDefectId++;
						}
					}
					// Hidden defects are dropped from the vector, but the list's defect count is
					// left unchanged. getDefectCount subtracts this per-list value instead.
					sdfFilterTotalDefectCount += sdfDefectperSurface;
					defectList.setDefectVector(tmpDefectList);
					defectList.setSdfFilterDefectCount(sdfDefectperSurface);
				}
			}
		}
	}

	/**
	* Removes LNI-hidden defects from the defect lists and renumbers the rest.
	*/
	private void lniFilterDefects() {
		Vector defListVector = this.getDefectListVector();
		DefectList defectList = null;
		// As in SDF filtering, IDs run on across lists rather than restarting per list.
		int changedInvDefectId = 1;
		for(int index=0;index<defListVector.size();index++) {
			defectList = (DefectList)defectListVector.elementAt(index);
			if(defectList!=null) {
				Vector defectVector = defectList.getDefectVector();
				Vector tmpDefectVector= new Vector();
				int lniDefectCount = 0;
				for(int j=0;j<defectVector.size();j++) {
					int temp=0;
					SLXDefect slxDefect =(SLXDefect)defectVector.elementAt(j);
					if(slxDefect.lniHidden()) {
						lniDefectCount++;
					} else {
						slxDefect.setInvDefectId(changedInvDefectId);
						tmpDefectVector.addElement(slxDefect);
						changedInvDefectId++;
					}
				}
				defectList.setDefectVector(tmpDefectVector);
				// Unlike SDF filtering, the stored count is reset to the kept size, and the IR
				// total is reduced by the hidden count.
				defectList.setDefectCount(tmpDefectVector.size());
				this.totalDefectsInIR -= lniDefectCount;
			}
		}
	}

	@Override
	public void addToHTMLTable (HTMLtable table) throws Exception {

		super.addToHTMLTable(table);
		table.add("PLATE NAME",this.getSetName());		//Define the column & the cell value
		table.add("INSPECTION NAME",this.getLevelName());
		table.add("BARCODE",this.getBarcode());
		Integer i = new Integer(this.getSystemState());
		table.add("SYSTEM STATE",i.toString());
		// This count excludes SDF-filtered defects.
		Integer j = new Integer(this.getDefectCount());
		table.add("DEFECT COUNT",j.toString());

	}
	/**
	 * Returns the total number of images written over all defect lists and prints the running
	 * total after each list.
	 */
	public int writeImagesToFile(DataOutputStream dos, Vector defectImgTypes) throws Exception {
		int numDefectImgs = 0;
		int temp =0;
		for (int i = 0; i < defectListVector.size(); i++) {
			DefectList defList = (DefectList)defectListVector.elementAt(i);
			temp = defList.writeImagesToFile(dos, defectImgTypes);
			numDefectImgs +=temp;
			System.out.println(numDefectImgs);
		}

		return numDefectImgs;
	}
    /**
     * Sets the defectTypeHashTable
     *
     *@param  newDefectTypeHashTable  The defectTypeHashTable to set
     */
    public void setDefectTypeHashTable(StringIntHashHelper newDefectTypeHashTable) {
        defectTypeHashTable = newDefectTypeHashTable;
    }


    /**
     * Returns the defectTypeHashTable
     *
     *@return    The defectTypeHashTable value
     */
    public StringIntHashHelper getDefectTypeHashTable() {
        return defectTypeHashTable;
    }

	/**
	 * Returns true if the IR has at least one defect whose user classification
	 * is not 300.
	 */
	@Override
	public boolean isClassified(Connection c) throws Exception {
		    Statement statement = null;
		    ResultSet resultSet = null;

		try {
				statement = c.createStatement();
			String queryString =
			"SELECT COUNT(*) FROM " +
			"T_SLX_IR_DEFECT, T_SLX_IR_DEFECT_LIST, T_INSPECTION_REPORT_KLARA  " +
			"WHERE T_INSPECTION_REPORT_KLARA.IR_ID = " + getId() +
			" AND T_INSPECTION_REPORT_KLARA.IR_ID = T_SLX_IR_DEFECT_LIST.IR_ID" +
			" AND T_SLX_IR_DEFECT_LIST.DEFECT_LIST_ID = T_SLX_IR_DEFECT.DEFECT_LIST_ID" +
			" AND T_SLX_IR_DEFECT.USER_CLASSIFICATION != 300";

			resultSet = statement.executeQuery(queryString);
				if (resultSet.next()) {
					// Any matching row count above zero means at least one defect has a user
					// classification other than 300. A result with no row gives false.
					int count = resultSet.getInt(1);
					if( count!=0 )
						return true;
					else
						return false;
				}
				else return false;
			}
			finally {
				if (resultSet!=null) resultSet.close();
				if (statement!=null) statement.close();
		    }

	}
	/**
	 * Gets the totalDefectsInIR attribute of the Inspection object
	 *
	 * @return    The totalDefectsInIR value
	 */
	public int getTotalDefectsInIR() {
		return totalDefectsInIR;
	}
	/**
	 * Sets the totalDefectsInIR attribute of the Inspection object
	 *
	 * @param  newTotalDefectsInIR  The new totalDefectsInIR value
	 */
	public void setTotalDefectsInIR(int newTotalDefectsInIR) {
		totalDefectsInIR = newTotalDefectsInIR;
	}
	/**
	 * Gets the klarfImageFile attribute of the Inspection object
	 *
	 * @return    The klarfImageFile value
	 */
	public KlarfImageFile getKlarfImageFile() {
		return klarfImageFile;
	}

	/**
	 * Sets the klarfImageFile attribute of the Inspection object
	 *
	 * @param  klarfImageFile  The new klarfImageFile value
	 */
	public void setKlarfImageFile(KlarfImageFile klarfImageFile) {
	    this.klarfImageFile = klarfImageFile;
	}
	/**
	 * Gets the imageLookupTable attribute of the Inspection object
	 *
	 * @return    The imageLookupTable value
	 */
	public KlarfImageLookupTable getImageLookupTable() {
	    return imageLookupTable;
	}

	/**
	 * Sets the imageLookupTable attribute of the Inspection object
	 *
	 * @param  imageLookupTable  The new imageLookupTable value
	 */
	public void setImageLookupTable(KlarfImageLookupTable imageLookupTable) {
	    this.imageLookupTable = imageLookupTable;
	}

	/**
	 * Updates the image file and image type data of this IR in the database.
	 *
	 * @param  connection   the database connection
	 */
	public void updateImageDataToDB(Connection connection)
	    throws Exception {
		//update information about the images
		updateImageFileDataToDb(connection);
		//update image type information
		updateImageTypesDataToDb(connection);
	}

    
    // needed to record the image file info while saving the inspection

    // needed to record the image types found in the klarf file while saving the inspection

    // fm id of the image file record, set into the T_SLX_IR table

    

    /**
     * Updates the t_slx_defect_image_types table with the image types found in the klarf file.
     *
     * @param conn
     * @throws Exception
     */
    private void updateImageTypesDataToDb(Connection conn)
        throws Exception
    {
        // no image types to record. So. just return
        if (imageLookupTable.size() <= 0)
            return;

        KlarfImageLookupTable.StringLookupClass lookupClass = null; 
        StringBuffer imageTypesgetQuery = new StringBuffer
                ("select SLX_DEFECT_IMAGE_TYPE_ID,SLX_DEFECT_IMAGE_NAME from T_SLX_DEFECT_IMAGE_TYPES where SLX_DEFECT_IMAGE_NAME in (");
        String delim = "";

        for (int i = 1; i <= imageLookupTable.size(); i++) {
            imageTypesgetQuery.append(delim);
            imageTypesgetQuery.append ("?");
            delim = ", ";
        }
        imageTypesgetQuery.append (")");

        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {

            // look up the ids of the image types already present
            pstmt = conn.prepareStatement(imageTypesgetQuery.toString());

            for (int i = 0; i < imageLookupTable.size(); i++) {
                lookupClass = (KlarfImageLookupTable.StringLookupClass)
                    imageLookupTable.elementAt(i);
                pstmt.setString(i+1, lookupClass.getName());
            }

            rs = pstmt.executeQuery();
            int id;
            String name;

            while (rs.next()) {
                id = rs.getInt(1);
                name = rs.getString(2);

                lookupClass = imageLookupTable.getBySource (name);
                if (lookupClass != null)
                    lookupClass.setDbId (id);
                        
            }
            rs.close(); rs = null;
            pstmt.close(); pstmt = null;

            // find the types that are NOT loaded into t_slx_defect_image_types table and query the seq and load
            // them into the t_slx_defect_image_types table
            String updateImageTypesQuery =
                    "insert into T_SLX_DEFECT_IMAGE_TYPES (SLX_DEFECT_IMAGE_TYPE_ID, SLX_DEFECT_IMAGE_NAME, SLX_DEFECT_IMAGE_KLARF_NAME) values (?, ?, ?)";
            pstmt = conn.prepareStatement(updateImageTypesQuery);

            for (int i = 0; i < imageLookupTable.size(); i++) {
                lookupClass = (KlarfImageLookupTable.StringLookupClass)
                    imageLookupTable.elementAt(i);
                if (lookupClass.getDbId() == -1) {
                    // not found in db - need to insert.
                    lookupClass.setDbId(KTUtil.getNextVal (conn, "S_SLX_DEFECT_IMAGE_TYPES"));

                    pstmt.setInt(1, lookupClass.getDbId());
                    pstmt.setString (2, lookupClass.getName());
                    pstmt.setString (3, lookupClass.getId());
                    pstmt.addBatch();
                }
            }

            pstmt.executeBatch(); // save
            conn.commit();
        } finally {
            if (rs != null)
                rs.close();

            if (pstmt != null)
                pstmt.close();
        }
    }

    /**
     * Updates the t_file_master table with the image data found in the klarf file.
     *
     * @param conn
     * @throws Exception
     */
    private void updateImageFileDataToDb(Connection conn)
        throws Exception
    {
        // no image file: nothing to record
        if (klarfImageFile == null)
            return;

        // get the fm id for the image file
        // and the PK_ID for the t_file_master record for the image file added to db.
        imageFileFmId = KTUtil.getNextVal(conn, "FM_ID");
        String fileMasterQuery = "insert into T_FILE_MASTER ( FM_ID, FILE_TYPE, NAME, STORAGE_PATH, "
                                 + "INSERTED_DATE_TIME, DELETED_FROM_REPOS, FM_FILE_SIZE) values (?,?,?,?,sysdate,0,?)";
        // for t_ir
        String irImageQuery = "update T_SLX_IR set IMAGE_FM_ID = ? where IR_ID = ?";

        PreparedStatement pstmt = null;
        try {
           
            int i = 1;
            pstmt = conn.prepareStatement(fileMasterQuery);
            pstmt.setInt (i++, imageFileFmId);
            pstmt.setString (i++, klarfImageFile.getFileFormat());
            pstmt.setString (i++, klarfImageFile.getFileName());
            pstmt.setString (i++, klarfImageFile.getUniqueFilePath());
            pstmt.setLong (i++, klarfImageFile.getFileSize());
            pstmt.executeUpdate();
            conn.commit();

            pstmt.close(); pstmt = null;
            pstmt = conn.prepareStatement(irImageQuery);
            pstmt.setInt(1, imageFileFmId);
            pstmt.setInt(2, getId());
            pstmt.executeUpdate();
            conn.commit();

            pstmt.close(); pstmt = null;
            klarfImageFile.setImageFormatID(getImageFormatID(conn));
        } finally {

            if (pstmt != null) {
                pstmt.close (); pstmt = null;
            }
        }
    }

    /**
     * Get the image format id for the image format, creating a record for it if none exists.
     */
    private int getImageFormatID(Connection conn)
        throws Exception
    {
        int imageFormatID = -1;

        String query = "select IMAGE_FORMATS_ID from T_IMAGE_FORMATS where IMAGE_FORMATS_FORMAT_NAME = ?";
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try {
            pstmt = conn.prepareStatement(query);            
            pstmt.setString(1, klarfImageFile.getFileFormat().toUpperCase());
            rs = pstmt.executeQuery();

            if (rs.next()) {
                imageFormatID = rs.getInt(1);
            }
        } finally {
            if (rs != null) rs.close ();
            if (pstmt != null) pstmt.close();
        }

        if (imageFormatID == -1)
            imageFormatID = createImageFormat(conn);

        return imageFormatID;        
    }

    /**
     * Create a record for this image format.
     */
    private int createImageFormat (Connection conn)
        throws Exception
    {
        int imageFormatID = KTUtil.getNextVal(conn, "S_IMAGE_FORMATS");
        String query = "insert into T_IMAGE_FORMATS(IMAGE_FORMATS_ID, IMAGE_FORMATS_PIXEL_SIZE, " +
                        "IMAGE_FORMATS_CTABLE_SIZE, IMAGE_FORMATS_FORMAT_NAME, IMAGE_FORMATS_HIDDEN_ROWS)" +
                        " values (?,?,?,?,?)";
        PreparedStatement pstmt = null;
        try {
            pstmt = conn.prepareStatement(query);
            pstmt.setInt(1, imageFormatID);
            pstmt.setInt(2, 0);
            pstmt.setInt(3, 0);
            pstmt.setString(4, klarfImageFile.getFileFormat().toUpperCase());
            pstmt.setInt(5, 0);
            pstmt.executeUpdate();

            conn.commit();
        } finally {
            if (pstmt != null) pstmt.close();
        }
        
        return imageFormatID;
    }

    public Vector getIaHelperVector() {
        return iaHelperVector;
    }

    public void setIaHelperVector(Vector newIAHelperVector) {
        iaHelperVector = newIAHelperVector;
    }

    public int getNumImageTypes() {
        return numImageTypes;
    }

    public void setNumImageTypes(int newNumImageTypes) {
        numImageTypes = newNumImageTypes;
    }

    public void setListCount(int listCount) {
        this.listCount = listCount;
    }

    public void setDefectListVector(Vector defectListVector) {
        this.defectListVector = defectListVector;
    }

    public ImageTypeContainer getImgTypeContainer() {
        return imgTypeContainer;
    }

    public void setImgTypeContainer(ImageTypeContainer newImgTypeContainer) {
        imgTypeContainer = newImgTypeContainer;
    }

    /**
     * Getter for property numClass.
     * @return Value of property numClass.
     */
    public int getNumClass() {
        return numClass;
    }

    
    /**
     * Setter for property numClass.
     * @param newNumClass New value of property numClass.
     */
    public void setNumClass(int newNumClass) {
        numClass = newNumClass;
    }
    
    
    public void updateTFileMasterIfDefectImagesPresent(Connection c, int fmId) throws Exception {
        // mark the T_FILE_MASTER record as having images imported and set its file type
        DBUpdate stmt = new DBUpdate ("T_FILE_MASTER");
        stmt.addCol ("IMAGES_IMPORTED", "Y");
        stmt.addCol ("FILE_TYPE", getFileType());
        stmt.addWhere ("FM_ID", fmId);
        stmt.execute (c);
    }
    
    /**
     * Getter for property diLicensed.
     * @return Value of property diLicensed.
     */
    public int getDiLicensed() {
        return diLicensed;
    }
    
    /**
     * Setter for property diLicensed.
     * @param newDILicensed New value of property diLicensed.
     */
    public void setDiLicensed(int newDILicensed) {
        diLicensed = newDILicensed;
    }
    
    /**
     * Getter for property focusMapLen.
     * @return Value of property focusMapLen.
     */
    public int getFocusMapLen() {
        return focusMapLen;
    }
    
    /**
     * Setter for property focusMapLen.
     * @param newFocusMapLen New value of property focusMapLen.
     */
    public void setFocusMapLen(int newFocusMapLen) {
        focusMapLen = newFocusMapLen;
    }
    
    /**
     * Getter for property pmStartMap.
     * @return Value of property pmStartMap.
     */
    public Image getPmStartMap() {
        return pmStartMap;
    }
    
    /**
     * Setter for property pmStartMap.
     * @param newPMStartMap New value of property pmStartMap.
     */
    public void setPmStartMap(Image newPMStartMap) {
        pmStartMap = newPMStartMap;
    }
    
    /**
     * Getter for property pmRefreshData.
     * @return Value of property pmRefreshData.
     */
    public Image getPmRefreshData() {
        return pmRefreshData;
    }
    
    /**
     * Setter for property pmRefreshData.
     * @param newPMRefreshData New value of property pmRefreshData.
     */
    public void setPmRefreshData(Image newPMRefreshData) {
        pmRefreshData = newPMRefreshData;
    }
    
    /**
     * Getter for property pmTarFile.
     * @return Value of property pmTarFile.
     */
    public Image getPmTarFile() {
        return pmTarFile;
    }
    
    /**
     * Setter for property pmTarFile.
     * @param newPMTarFile New value of property pmTarFile.
     */
    public void setPmTarFile(Image newPMTarFile) {
        pmTarFile = newPMTarFile;
    }
    
    /**
     * Getter for property fileType.
     * @return Value of property fileType.
     */
    public String getFileType() {
        return fileType;
    }
    
    /**
     * Setter for property fileType.
     * @param newfileType New value of property fileType.
     */
    public void setFileType(String newfileType) {
        fileType = newfileType;
    }

    /**
     * Generates the Key Material that is used to derive the encryption key
     *
     * @return Key Material String
     * @throws Exception
     */
    private String generateKeyMaterial()
        throws Exception
    {
        String keyMaterial = MessageFormat.format("{0}.{1}.{2}.ir", new String[] {
            getSetName(),
            getExtensionName(),
            inspectionStarted.ddmonyyhhmmss_SLX()
        });

        return keyMaterial;
    }

    /**
     * Getter for encryption type used for this inspection report
     */
    public int getEncrType() {
        return encrType;
    }

    /**
     * Setter for encryption type used for this inspection report
     */
    public void setEncrType(int newEncrType) {
        encrType = newEncrType;
    }

    /**
     * Getter for utility class used to encrypt/decrypt this inspection report
     */
    public CryptoUtil getCryptoUtil() {
        return cryptoUtil;
    }

    /**
     * Setter for utility class used to encrypt/decrypt this inspection report
     */
    public void setCryptoUtil(CryptoUtil newCryptoUtil) {
        cryptoUtil = newCryptoUtil;
    }
    
   /**
     * Generates and returns the encryption key as String.
     */
    public String deriveEncrKey(int irVersion)
         throws Exception {
         // IR versions below 344 and from 600 to 619 derive the key from the set name, barcode,
         // recipe inspection areas and system; all other versions use the barcode and a fixed suffix.
         String comboStr = "";
         if ((irVersion < 620) && ((irVersion < 344) || (irVersion >= 600))) {
             comboStr = this.getSetName();
             String barcode = getBarcode();
             if (!barcode.equals("<EMPTY>")) {
                 comboStr = comboStr + barcode;
             }
             int n = getRecipe().getInspectionAreaList();
             comboStr = comboStr + n;
             // for each inspectionArea extract points and algo numbers
             // and append it to comboStr
             String lcpoints = "";
             for (int ix=0;ix<n;ix++) {
                 InspectionArea [] inspAreaList = getRecipe().getInspectionAreaArray();
                 InspectionArea inspArea = inspAreaList[ix];
                 int inspType = inspArea.getInspectionType();
                 try {
                     comboStr = comboStr + (inspArea.getAlgorithm())[inspType];
                 }catch (Exception e1) {
                     // the algorithm entry for inspType may be missing; it is skipped then
                 }
                 inspArea.getLightCal().getLightCalComposite();
                 LightCalComposite lc = inspArea.getLightCal().getLightCalComposite();
                 int npoints = lc.getNumberOfLightCalPoints();
                 Coordinate [] lightCalPoints = lc.getLightCalPointsArray();
                 for (int lcpix=0;lcpix<npoints;lcpix++) {
                     lcpoints = lcpoints + lightCalPoints[lcpix].getX() +
                                lightCalPoints[lcpix].getY();
                 }
             }
             comboStr = comboStr + this.getSystem() + lcpoints;
             // reverse comboStr 
             int combLen = comboStr.length();
             String rev = comboStr;
             char[] tempComboString = new char[comboStr.length()];
             for (int i = 0; i < combLen; i++) {
                 tempComboString[i] = comboStr.charAt(combLen - i -1);
             }
             rev = new String(tempComboString);
             int half = combLen/2;
             comboStr = rev.substring(0,half);
         } else {
             String barcode = getBarcode();
             if (!barcode.equals("<EMPTY>")) {
                 comboStr = comboStr + barcode;
             }
             comboStr = comboStr + "<KEY_SALT_PLACEHOLDER>";
         }
         
         return comboStr;
     }











	/**
	 * Writes this report's T_FILE_MASTER row in one of three ways. With fmId 0 the ids come from
	 * sequences. With an fmId and "n" the row is inserted under that id. Otherwise the existing
	 * row is updated. Every path leaves fmId and ppId set on both this object and the recipe.
	 */
	private void kla90InsertHeaderIR(Connection connection,
			 String storagePath,String newOrUpdate) throws Exception {

		// The break below leaves only the inner loop; the outer loop still walks the remaining
		// lists. The flag is only ever set to true here, never cleared.
		for (int i = 0; i < defectListVector.size(); i++) {
			DefectList dl = (DefectList) defectListVector.get(i);
			Vector defectVector = dl.getDefectVector();
			for (int j = 0; j < defectVector.size(); j++) {
				SLXDefect slxDefect = (SLXDefect) defectVector.elementAt(j);
				if (slxDefect.isDefectImagesPresent()) {
					defectImagesPresent = true;
					break;
				}
			}
		}

		String query = null;
		boolean alignImagePresent = false;
		PlateAlignment plateAlignment = recipe.getPlateAlignment();
		if (plateAlignment.getImagesArray().length > 0) {

			Image[][] alignImgArr = 
							plateAlignment.getImagesArray();

			for (int i=0;i<alignImgArr.length;i++)  {

				// Only columns 0 and 1 of each row are checked, so every row must hold at least
				// two entries.
				for (int j=0;j<2;j++) {
					Image image = alignImgArr[i][j];

					if (image != null && image.getHeight() > 0) {
						alignImagePresent = true;
						break;
					}
				}

				if (alignImagePresent) break;
			}
		}

		// File.length() gives 0 for a missing file, never -1, so the size is never bound as NULL.
		File file = new File(storagePath);
		long fileSize = file.length();
		int fmId = getFmId();

        ResultSet resultSet = null;
        Statement statement = null;
		// fmId 0 means the header carried no id, so the sequence supplies one.
		if(fmId == 0){

		 	// We are inserting the new file to t_file_master
			query = "INSERT INTO T_FILE_MASTER"
				+ "( FM_ID, FILE_TYPE, SYSTEM_NAME, STORAGE_PATH, INSERTED_DATE_TIME, FM_FILE_SIZE, IMAGES_IMPORTED, ALIGNMENT_IMAGES_IMPORTED, PP_ID, SET_NAME, MACHINE_TYPE, SYSTEM_TYPE_ENUM, STEPPER_TYPE_ENUM, TOTAL_DEFECT_COUNT, PLATE_TYPE_ENUM, PLATE_SIZE_ENUM, EXTENSION_NAME, INSPECTION_START_DATETIME, STORE_STATUS_ENUM, VERSION, REVIEW_ENDED_DATETIME, BARCODE ) VALUES"
				+ "( fm_id.nextval, ?, ?, ?, sysdate, ?, ?, ?, S_PROC_PGM_KLARA.nextval, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
			PreparedStatement headerStmt = null;
			try {
	
				// Creating a prepared statement object
				PreparedStatement stmt = connection.prepareStatement(query);
	
				headerStmt = stmt;
				// Parameter indexes must follow the placeholder order; this insert has 19, the
				// next one 20 because FM_ID comes first.
				checkNullAndAdd(stmt, 1, getFileType());	
				checkNullAndAdd(stmt, 2, getSystem());
				checkNullAndAdd(stmt, 3, storagePath);
				checkNullAndAdd(stmt, 4, fileSize);
				// "U" rather than "N" is stored when no images were found.
				checkNullAndAdd(stmt, 5, defectImagesPresent?"Y":"U");
				checkNullAndAdd(stmt, 6, alignImagePresent?"Y":"U");
				checkNullAndAdd(stmt, 7, getSetName());
				checkNullAndAdd(stmt, 8, getMachineType());
				checkNullAndAdd(stmt, 9, getSystemType());
				checkNullAndAdd(stmt, 10, getStepperType());
				checkNullAndAdd(stmt, 11, getDefectCount());
				checkNullAndAdd(stmt, 12, getRecipe().getPlateType());
				checkNullAndAdd(stmt, 13, getRecipe().getPlateSize());
				checkNullAndAdd(stmt, 14, getExtensionName());
				checkNullAndAdd(stmt, 15, getInspectionStarted().asJavaUtilDate());
				// Store status is always written as 1.
				checkNullAndAdd(stmt, 16, 1 );
				checkNullAndAdd(stmt, 17, getIRVersion());
				checkNullAndAdd(stmt, 18, getReviewEnded().asJavaUtilDate());
				checkNullAndAdd(stmt, 19, getBarcode());
				
	
				int result = stmt.executeUpdate();
				stmt.close();
	
				if (result > 0) {
					statement = null;
					resultSet = null;
					// We are Inserting Successfully.
					query = "select fm_id.currval FROM DUAL";
					statement = connection.createStatement();
					resultSet = statement.executeQuery(query);
	
					while (resultSet.next()) {
						int newFmId=resultSet.getInt(1);
						setFmId(newFmId);
						getRecipe().setFmId(newFmId);
					}
					resultSet.close(); resultSet = null;
					statement.close(); statement = null;
	
					query = "select S_PROC_PGM_KLARA.currval FROM DUAL";
					statement = connection.createStatement();
					resultSet = statement.executeQuery(query);
	
					while (resultSet.next()) {
						int ppId=resultSet.getInt(1);
						setPpId(ppId);
						getRecipe().setId(ppId);
					}
	
				} else {
					throw new Exception("Inserting into T_FILE_MASTER failed");
				}
	
			} catch (Exception e) {
				throw e;
			}finally {
				if (resultSet != null)
					resultSet.close();
				if (statement != null)
					statement.close();
				if (headerStmt != null)
					headerStmt.close();
			}
		}
		else if(fmId != 0 && newOrUpdate.equalsIgnoreCase("n")){
			// We have a fm id, but it is the first time we are using this fm id,
			// so the record is inserted with this value.

			query = "INSERT INTO T_FILE_MASTER"
					+ "( FM_ID, FILE_TYPE, SYSTEM_NAME, STORAGE_PATH, INSERTED_DATE_TIME, FM_FILE_SIZE, IMAGES_IMPORTED, ALIGNMENT_IMAGES_IMPORTED, PP_ID, SET_NAME, MACHINE_TYPE, SYSTEM_TYPE_ENUM, STEPPER_TYPE_ENUM, TOTAL_DEFECT_COUNT, PLATE_TYPE_ENUM, PLATE_SIZE_ENUM, EXTENSION_NAME, INSPECTION_START_DATETIME, STORE_STATUS_ENUM, VERSION, REVIEW_ENDED_DATETIME, BARCODE ) VALUES"
					+ "( ?, ?, ?, ?, sysdate, ?, ?, ?, S_PROC_PGM_KLARA.nextval, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
			try {
				
				// Creating a prepared statement object
				PreparedStatement stmt = connection.prepareStatement(query);
				
				checkNullAndAdd(stmt, 1, fmId);
				checkNullAndAdd(stmt, 2, getFileType());	
				checkNullAndAdd(stmt, 3, getSystem());
				checkNullAndAdd(stmt, 4, storagePath);
				checkNullAndAdd(stmt, 5, fileSize);
				checkNullAndAdd(stmt, 6, defectImagesPresent?"Y":"U");
				checkNullAndAdd(stmt, 7, alignImagePresent?"Y":"U");
				checkNullAndAdd(stmt, 8, getSetName());
				checkNullAndAdd(stmt, 9, getMachineType());
				checkNullAndAdd(stmt, 10, getSystemType());
				checkNullAndAdd(stmt, 11, getStepperType());
				checkNullAndAdd(stmt, 12, getDefectCount());
				checkNullAndAdd(stmt, 13, getRecipe().getPlateType());
				checkNullAndAdd(stmt, 14, getRecipe().getPlateSize());
				checkNullAndAdd(stmt, 15, getExtensionName());
				checkNullAndAdd(stmt, 16, getInspectionStarted().asJavaUtilDate());
				checkNullAndAdd(stmt, 17, 1 );
				checkNullAndAdd(stmt, 18, getIRVersion());
				checkNullAndAdd(stmt, 19, getReviewEnded().asJavaUtilDate());
				checkNullAndAdd(stmt, 20, getBarcode());
				
				
				int result = stmt.executeUpdate();
				stmt.close();
					
				if (result > 0) {
					statement = null;
					resultSet = null;
					// We are Inserting Successfully.
					getRecipe().setFmId(fmId);

					query = "select S_PROC_PGM_KLARA.currval FROM DUAL";
					statement = connection.createStatement();
					resultSet = statement.executeQuery(query);
					
					while (resultSet.next()) {
						int ppId=resultSet.getInt(1);
						setPpId(ppId);
						getRecipe().setId(ppId);
					}
						
				} else {
					throw new Exception("Inserting into T_FILE_MASTER failed");
				}
					
			} catch (Exception e) {
				throw e;
			}finally {
				if (resultSet != null)
					resultSet.close();
				if (statement != null)
					statement.close();
			}
		}
		else {
			// Only storage, size, image flags, dates, status and version are refreshed; set name,
			// barcode and PP_ID are kept.
			query = "UPDATE t_file_master SET "
				  + "CHECK_IN_OUT_FLAG = 0"
				  + "	, ARCHIVE_FLAG = 0, STORAGE_PATH = ?, INSERTED_DATE_TIME = sysdate"
				  + ", DELETED_FROM_REPOS = 0, FM_FILE_SIZE = ?, IMAGES_IMPORTED = ?, ALIGNMENT_IMAGES_IMPORTED = ?"
				  + ", INSPECTION_START_DATETIME = ?, STORE_STATUS_ENUM = ?, VERSION = ?, REVIEW_ENDED_DATETIME = ? WHERE FM_ID = ?";
			
			try {
				// Creating a prepared statement object
				PreparedStatement stmt = connection.prepareStatement(query);
				
				checkNullAndAdd(stmt, 1, storagePath);
				checkNullAndAdd(stmt, 2, fileSize);
				checkNullAndAdd(stmt, 3, defectImagesPresent?"Y":"U");
				checkNullAndAdd(stmt, 4, alignImagePresent?"Y":"U");
				checkNullAndAdd(stmt, 5, getInspectionStarted().asJavaUtilDate());
				checkNullAndAdd(stmt, 6, 1 );
				checkNullAndAdd(stmt, 7, getIRVersion());
				checkNullAndAdd(stmt, 8, getReviewEnded().asJavaUtilDate());
				checkNullAndAdd(stmt, 9, fmId);
				
				int result = stmt.executeUpdate();
				stmt.close();
	
				
				if (result > 0) {
					
					// Updated successfully; the old process program rows are removed.
					query = "DELETE from t_process_program_klara where fm_id = "+fmId;
					
					// Creating a prepared statement object
					stmt = connection.prepareStatement(query);
					
					result = stmt.executeUpdate();
					stmt.close();
					if(result<=0){
						throw new Exception("Delete from t_process_program_klara failed");
					}
					else {
						setFmId(fmId);
						getRecipe().setFmId(fmId);
						
						// PP_ID is not changed by the update, so it is read back from the row.
						query = "select PP_ID FROM T_FILE_MASTER where FM_ID="+fmId;
						statement = connection.createStatement();
						resultSet = statement.executeQuery(query);
						
						while (resultSet.next()) {
							int ppId=resultSet.getInt(1);
							setPpId(ppId);
							getRecipe().setId(ppId);
						}	
					}
						
				} else {
					throw new Exception("Update T_FILE_MASTER failed");
				}
	
			} catch (Exception e) {
				throw e;
			}finally {
				if (resultSet != null)
					resultSet.close();
				if (statement != null)
					statement.close();
			}
		}
	}


	/**
	 * Each overload binds one value and maps its "missing" marker to SQL NULL.
	 */
	public void checkNullAndAdd(PreparedStatement stmt, int counter, String param) throws Exception {
		if (param == null)
			stmt.setNull(counter, java.sql.Types.VARCHAR);
		else
			stmt.setString(counter,param);
	}
	
	/**
	 * -1 is the missing marker, so a real value of -1 can never be stored.
	 */
	public void checkNullAndAdd(PreparedStatement stmt, int counter, int param) throws Exception {
		if (param == -1)
			stmt.setNull(counter, java.sql.Types.INTEGER);
		else
			stmt.setInt(counter,param);
	}

	public void checkNullAndAdd(PreparedStatement stmt, int counter,long param) throws Exception {
		if (param == -1)
			stmt.setNull(counter, java.sql.Types.BIGINT);
		else
			stmt.setLong(counter,param);
	}

	public void checkNullAndAdd(PreparedStatement stmt, int counter, java.util.Date  param) throws Exception {
		if (param == null)
			stmt.setNull(counter, java.sql.Types.DATE);
		else
			stmt.setTimestamp(counter, new Timestamp(param.getTime()));
	}
	
	/**
	 * getIRVersion() must already be set. Reads must follow the file layout exactly, since each
	 * one advances the stream.
	 */
	public void read6xxIrHeader (DataInputStream dis) throws Exception {

		setMachineType(SIX_XX);
		setFileType("6XX_IR");

		setFmId(dis.readInt()); // Get and store the unique id

		kla9xStatus1=dis.readInt();
		kla9xStatus2=dis.readInt();

		setSetName( KTUtil.byteReader(dis) );
		setExtensionName  (	KTUtil.byteReader(dis) );

		setBarcode(KTUtil.byteReader(dis)); 
		// The writer version field exists only from IR version 206.
		if (getIRVersion() >= 206) {
			setIrWriterVersion( KTUtil.byteReader(dis) );
		}

		setSystem(KTUtil.byteReader(dis));

		// From version 600 the system type is fixed at 9. The stored int is still read, only to
		// log it, to keep the stream aligned.
		if (getIRVersion() >= 600) {
			setSystemType((short)9);
			Log.out(1,"U2 system type  = "
				+ dis.readInt());
		}
		else {
			setSystemType((short)dis.readInt());
		}

		minVersion = dis.readInt();
		barcodeOrientation = dis.readInt();

		stepperType=dis.readInt();
		copyCount      = dis.readInt();

		baseInspection  = dis.readInt();
		// The header must be followed by a "<Status>" tag, or the file is rejected.
		String tag = KTUtil.byteReader(dis);
		if (tag.equals("<Status>")){
			updateInspectionStatus(dis);
		}
		else {
			throw new Exception(" Not a valid 6XX IR");
		}
	}

	/**
	 * Reads the header of IR versions before the 6XX layout; getIRVersion() must already be set.
	 */
	public void readpre6xxHeader (DataInputStream dis) throws Exception {

		// File type and machine type follow from the IR version
		if (getIRVersion() < 100) {
			setFileType("SL3_IR");
		}
		else if (getIRVersion() < 210) {
			setFileType("SLF_IR");
		}

		if (getIRVersion() >= 210) {
			setMachineType(FIVE_XX);
			setFileType("TeraScan_IR");
		}

		if (getIRVersion() >= 600) {
			setMachineType(SIX_XX);
			setFileType("6XX_IR");
		}

		setFmId(dis.readInt()); // Get and store the unique id

		kla9xStatus1=dis.readInt();
		kla9xStatus2=dis.readInt();

		setSetName( KTUtil.byteReader(dis) );
		setExtensionName  (	KTUtil.byteReader(dis) );

		setBarcode(KTUtil.byteReader(dis)); 
		if (getIRVersion() >= 206) {
			setIrWriterVersion( KTUtil.byteReader(dis) );
		}

		setSystem(KTUtil.byteReader(dis));

		// Versions below 101 carry no system type or minimum version, so minVersion falls back to
		// the IR version.
		if (getIRVersion() >=101) {
			setSystemType((short)dis.readInt());
			minVersion = dis.readInt();
		}
		else {
			setSystemType((short)0);
			minVersion=getIRVersion();
		}

		barcodeOrientation = dis.readInt();

		stepperType=dis.readInt();
		copyCount      = dis.readInt();
		jobState       = dis.readInt();
		systemState    = dis.readInt();
		storeState     = dis.readInt();
		plateState     = dis.readInt();
		startSwath     = dis.readInt();
		swathsInspected= dis.readInt();
		lastSurfaceInspected      = dis.readInt();	
		// Total swaths is present only from version 328.
		if (getIRVersion() >= 328) {
			totalSwaths= dis.readInt();
		}
		baseInspection = dis.readInt();
		// Each Date consumes its own bytes from the stream, so their order is fixed.
		jobCreation      = new Date(dis);
		// The GMT offset is present only in versions 4 and 5 exactly.
		if (getIRVersion() == 4 || getIRVersion() == 5 ) {
			creationGmtOffset     = dis.readInt();
		}
		setupStarted      = new Date(dis);
		setupEnded       = new Date(dis);
		inspectionStarted    = new Date(dis);
		inspectionEnded      = new Date(dis);
		reviewStarted        = new Date(dis);
		reviewEnded          = new Date(dis);
		dataStored           = new Date(dis);

		// The report's inspection timestamp comes from inspectionStarted at millisecond precision.
		Timestamp inspTimestamp = KTUtil.
			toTimestamp(inspectionStarted.getTimeWithMillisecondPrecision());
		super.setInspectionTimestamp(KTUtil.toCalendar(inspTimestamp));
	}

/**
 * Inspection report read from a binary IR stream. readHeader chooses the header layout by IR
 * version, and parameters are kept in a fixed-size <SearchParams> block.
 */



	// 31 defect types x 4 sizes









	

	public void read600IRHeader(DataInputStream dis, int irVer,
			boolean readImageData, boolean decrypt, CryptoUtil cryptoUtil)
			throws Exception {

		setMachineType(SIX_XX);
		setFileType("6XX_IR");

		setFmId(dis.readInt());
		kla9xStatus1 = dis.readInt();
		kla9xStatus2 = dis.readInt();
		setSetName(KTUtil.byteReader(dis));
		setExtensionName(KTUtil.byteReader(dis));
		setBarcode(KTUtil.byteReader(dis));
		setIrWriterVersion(KTUtil.byteReader(dis));
		setSystem(KTUtil.byteReader(dis));
		setSystemType((short) 9);
		int systemType = dis.readInt(); // U2 specific
		Log.out(1, "U2 system type  = " + systemType);

		minVersion = dis.readInt();
		barcodeOrientation = dis.readInt();
		stepperType = dis.readInt();
		copyCount = dis.readInt();
		baseInspection = dis.readInt();
		// The GMT offset is present only in IR versions 4 and 5. Reading it for any other version
		// would shift every later field by four bytes.
		if (getIRVersion() == 4 || getIRVersion() == 5) {
			creationGmtOffset = dis.readInt();
		}
		diLicensed = dis.readInt();

		// encrType exists only for these versions. The generateKeyMaterial password is set only
		// below 600; when reached from readHeader the version is 600, so only encrType is read.
		if (getIRVersion() == 257
				|| getIRVersion() == 258
				|| getIRVersion() == 207 || getIRVersion() >= 303) {
			encrType = dis.readInt();
			if (getIRVersion() < 600) {
				cryptoUtil.Set_Passwd(generateKeyMaterial());
			}
		}

		int defectTypeArraySize = 1;
		defectTypeArraySize = 32; // SLF77 max defect type
		Log.out(10, " SLF77 (Hurricane) IR File");

		// one time allocation
		slDefectsArray = new int[defectTypeArraySize - 1][4];

		for (int slDefTy = 0; slDefTy < (defectTypeArraySize - 1); slDefTy++) {
			for (int slDefSz = 0; slDefSz < 4; slDefSz++) {
				slDefectsArray[slDefTy][slDefSz] = dis.readInt();
			}
	
		}

		// The row, column, ursa and severity totals take 31 + 5 + 4 + 5 + 3 = 48 ints. With the
		// table above, the fixed blocks span 172 ints, or 688 bytes.
		slRowTotalsArray = new int[defectTypeArraySize - 1];
		for (int slRT = 0; slRT < (defectTypeArraySize - 1); slRT++) {
			slRowTotalsArray[slRT] = dis.readInt();
		}

		slColumnTotalsArray = new int[5];
		for (int slCT = 0; slCT < 5; slCT++) {
			slColumnTotalsArray[slCT] = dis.readInt();
		}

		ursaRowTotalsArray = new int[4];
		for (int urRT = 0; urRT < 4; urRT++) {
			ursaRowTotalsArray[urRT] = dis.readInt();
		}

		ursaColumnTotalsArray = new int[5];
		for (int urCT = 0; urCT < 5; urCT++) {
			ursaColumnTotalsArray[urCT] = dis.readInt();
		}

		severityTotalsArray = new int[3];
		for (int sevT = 0; sevT < 3; sevT++) {
			severityTotalsArray[sevT] = dis.readInt();
		}

		Log.out(1, "FM_ID = " + getFmId());
		Log.out(1, "Inspection Name = " + getExtensionName());
		Log.out(1, "PlateName  = " + getSetName());
		Log.out(1, "IR Version = " + getIRVersion());

		haveRecipe = dis.readInt();
		// Only 1 means a recipe follows. Any other value leaves recipe null and iaHelperVector
		// empty, and both are still passed to each DefectList.
		if (haveRecipe == 1) {
			recipe = new Recipe(dis, cryptoUtil);
			recipe.setFmId(getFmId());

			// Point 0 of each area becomes the lower-left corner and point 1 the upper-right one.
			// The helper keeps the area's index in the array.
			for (int i = 0; i < recipe.getInspectionAreaList(); i++) {
				InspectionAreaHelper iaHelper = new InspectionAreaHelper();
				iaHelper.setIaLowerLeftCorner(recipe.getInspectionAreaArray()[i]
						.getInspAreaPointsArray()[0]);
				iaHelper.setIaUpperRightCorner(recipe.getInspectionAreaArray()[i]
						.getInspAreaPointsArray()[1]);
				iaHelper.setIaIndex(i);
				iaHelperVector.addElement(iaHelper);
				Log.out(1, "iaHelperVector" + iaHelperVector.size());
			}

		}

		if (getIRVersion() >= 240) {
			readDefectTypes(dis);

			imgTypeContainer = new ImageTypeContainer(dis);

			// Tagged sections follow until the stream is empty or a <Status> tag is met. The break
			// after <Status> leaves any later bytes unread.
			while (dis.available() > 0) {
				String tag = KTUtil.byteReader(dis);
				Log.out(1, "tag " + tag);

				if (tag.equals("<Classification>")) {
					// Exactly 32 classification strings are always consumed, whatever numClass
					// holds.
					numClass = dis.readInt(); // should always be 32 ??
					classificationsArray = new String[32];
					for (int nc = 0; nc < 32; nc++) {
						classificationsArray[nc] = KTUtil.byteReader(dis);
					}

				} else if (tag.equals("<DefectList>")) {
					int surface = dis.readInt();
					Log.out(1, "surface " + surface);
					int size = dis.readInt();

					// Surfaces 0 to 3 fill the chrome, chrome pellicle, glass and glass pellicle
					// lists. Any other value adds no list.
					switch (surface) {
					case 0:
						chromeDefects.addElement(new DefectList(dis,
								getIRVersion(), surface, false, false,
								iaHelperVector, surface, size, cryptoUtil,
								recipe, imageType));
						break;
					case 1:
						chromePellicleDefects.addElement(new DefectList(dis,
								getIRVersion(), surface, false, false,
								iaHelperVector, surface, size, cryptoUtil,
								recipe, imageType));
						break;
					case 2:
						glassDefects.addElement(new DefectList(dis,
								getIRVersion(), surface, false, false,
								iaHelperVector, surface, size, cryptoUtil,
								recipe, imageType));
						break;
					case 3:
						glassPellicleDefects.addElement(new DefectList(dis,
								getIRVersion(), surface, false, false,
								iaHelperVector, surface, size, cryptoUtil,
								recipe, imageType));
						break;
					default:
						break;
					}

				} else if (tag.equals("<FocusMap>")) {
					focusMapDataExist = true;
					focusMapLen = dis.readInt();

					// Only the presence flag is kept; the focus map body is skipped by its length.
					dis.skipBytes(focusMapLen);

					Log.out(1, "focusMapLen " + focusMapLen + " focusMapLen = "
							+ focusMapLen);

				} else if (tag.equals("<CdUniformity>")) {
					cdUniformityExist = true;
					cdUniformitySize = dis.readInt();
					cdUniformity = new CDUniformity(dis, getIRVersion());

				} else if (tag.equals("<Addendum>")) {

					addendumDataExist = true;

					int addendumLen = dis.readInt();

					dis.skipBytes(addendumLen);

					Log.out(1, "addendumTag " + "<Addendum>"
							+ " addendumLen = " + addendumLen);

				} else if (tag.equals("<EditList>")) {

					editListsExist = true;

					// The parsed edit list is not stored. Building it consumes its bytes, and
					// editListsExist records that it was there.
					new IrEditList(dis, getIRVersion(), readImageData, decrypt,
							cryptoUtil);
					Log.out(1, "editListTag ");

				} else if (tag.equals("<Status>")) {
					// Read inspection status
					updateInspectionStatus(dis);
					// After the status is read, the password becomes a key derived from the IR
					// version, so later decryption with this CryptoUtil uses that key.
					cryptoUtil.Set_Passwd(deriveEncrKey(getIRVersion()));
					Log.out(1, "statusTag ");
					break;
					
				} else if (tag.equals("<PmDefectList>")) {
					// an extra int precedes the block length, as in the full reader
					dis.readInt();
					dis.skipBytes(dis.readInt());
				} else if (tag.equals("<PiicParams>")) {
					dis.readInt();
					KTUtil.byteReader(dis);
				} else {
					// unknown tag: read its length and skip its body
					dis.skipBytes(dis.readInt());
				}
			}

		}

	}

	public void readHeader(DataInputStream dis) throws Exception {
	
		// The magic cookie is checked first. The version is then cast to short and chooses the
		// header layout: 601 and up, exactly 600, or older.
		verifyMagicCookie(dis.readInt());
		setIRVersion((short) dis.readInt());
		
		if (getIRVersion() >= 601) {
			read6xxIrHeader(dis);
		} else if (getIRVersion() == 600) {
			read600IRHeader(dis, getIRVersion(), true, false, cryptoUtil);
		} else {
			readpre6xxHeader(dis);
		}

	}







	public CDUniformity getCdUniformity() {
		return cdUniformity;
	}

	public void setCdUniformity(CDUniformity newCdUniformity) {
		this.cdUniformity = newCdUniformity;
	}

	public boolean isCdUniformityExist() {
		return cdUniformityExist;
	}

	public void setCdUniformityExist(boolean newCdUniformityExist) {
		this.cdUniformityExist = newCdUniformityExist;
	}

	public int getCdUniformitySize() {
		return cdUniformitySize;
	}

	public void setCdUniformitySize(int newCdUniformitySize) {
		this.cdUniformitySize = newCdUniformitySize;
	}

	public int getTotalSwaths() {
		return totalSwaths;
	}

	public void setTotalSwaths(int newTotalSwaths) {
		this.totalSwaths = newTotalSwaths;
	}




	public Date getInspDataStored() {
		return inspDataStored;
	}



	public Date getPiicEnd() {
		return piicEnd;
	}

	public void setPiicEnd(Date piicEnd) {
		this.piicEnd = piicEnd;
	}


	public String getPiicParams() {
		return piicParams;
	}

	public void setPiicParams(String piicParams) {
		this.piicParams = piicParams;
	}

	public void setInspDataStored(Date newInspDataStored) {
		this.inspDataStored = newInspDataStored;
	}

	// ASL_DL

	// ASL_P_DL

	// CSL_DL

	// CSL_P_DL



	public String getSystemTypeAsString() {
		String value = "";
		value = (new SystemType().getName(getSystemType())) + "";
		return value;
	}

	/**
	 * Returns the platetype from the Inspection details from the ReticleType
	 * field.
	 * 
	 * @return the plate type, or an empty string if none is found
	 */
	public String getPlateTypeStringFromDetails() {
		String value = getRecipe().getPlateTypeStr();
		if (value == null || value.trim().length() == 0) {
			value = "";
		} else {
			// Returns the text inside the first pair of double quotes when text precedes it: Type
			// "ABC" x yields ABC. StringTokenizer drops empty tokens, so a value that starts with
			// a quote yields the text after the closing quote. Fewer than two tokens yield "".
			StringTokenizer stringTokenizer = new StringTokenizer(value, "\"");
			if (stringTokenizer.countTokens() >= 2) {
				stringTokenizer.nextToken();
				value = stringTokenizer.nextToken();
			} else {
				value = "";
			}
		}
		return value;
	}

	public String getPlateSizeAsString() {
		int plateSize = getRecipe().getPlateSize();
		String value = "";
		// Codes 0, 1 and 2 map to 5, 6 and 7 inch plates; any other code gives "".
		switch ((short) plateSize) {
		case 0:
			value = "5";
			break;
		case 1:
			value = "6";
			break;
		case 2:
			value = "7";
			break;
		default:
			break;
		}
		return value;
	}

	public String getPlateSizeUnits() {
		return "Inch";
	}

	public String getSetupTime() {
		String str = "";
		if (getSetupEnded() != null && getSetupStarted() != null) {
			long microSeconds = getSetupEnded().getTimeWithMillisecondPrecision()
					- getSetupStarted().getTimeWithMillisecondPrecision();
			if (microSeconds > 0) {
				str = getTime(microSeconds);
			}
		}

		return str;
	}

	public String getInspectionTime() {

		String str = "";
		if (getInspectionEnded() != null && getInspectionStarted() != null) {
			// get the total time used and convert millisec to sec
			long microSeconds = getInspectionEnded().getTimeWithMillisecondPrecision()
					- getInspectionStarted()
							.getTimeWithMillisecondPrecision();
			if (microSeconds > 0) {
				str = getTime(microSeconds);
			}
		}

		return str;
	}

	public String getReviewTime() {

		String str = "";
		if (getReviewEnded() != null && getReviewStarted() != null) {
			// get the total time used and convert millisec to sec
			long microSeconds = getReviewEnded().getTimeWithMillisecondPrecision() - getReviewStarted()
					.getTimeWithMillisecondPrecision();
			if (microSeconds > 0) {
				str = getTime(microSeconds);
			}
		}

		return str;
	}

	public String getPiicTime() {

		String str = "";

		if (getPiicEnd() != null && piicStart != null) {
			// get the total time used and convert millisec to sec
			long microSeconds = getPiicEnd().getTimeWithMillisecondPrecision() - piicStart.getTimeWithMillisecondPrecision();
			if (microSeconds > 0) {
				str = getTime(microSeconds);
			}
		}

		return str;
	}

	/**
	 * The difference is divided by 1000 and truncated, so 90500 yields "90". Callers pass only
	 * positive differences.
	 */
	private String getTime(long microSeconds) {

		long seconds;
		seconds = microSeconds / 1000;
		return seconds + "";

	}

	/**
	 * Return the plate size in micro meter (um), converted from the plate
	 * size in inches.
	 * 
	 * @return the plateSize in um
	 */
	public String getPlateSizeInMicrons() {
		int plateSize = getRecipe().getPlateSize();
		int value = 0;
		switch ((short) plateSize) {
		case 0:
			value = 5;
			break;
		case 1:
			value = 6;
			break;
		case 2:
			value = 7;
			break;
		default:
			break;
		}
		// One inch is 25400 um, so code 0 gives 5 * 25400 = 127000. An unknown code gives "0".
		return ((value * 254) * 100) + "";
	}

	public String getInspMsg() {
		return inspMsg;
	}

	public void setInspMsg(String inspMsg) {
		this.inspMsg = inspMsg;
	}

	public String getLpaInspStats() {
		return lpaInspStats;
	}

	public void setLpaInspStats(String lpaInspStats) {
		this.lpaInspStats = lpaInspStats;
	}

	public int getReticleOrientation() {
		return reticleOrientation;
	}

	public void setReticleOrientation(int reticleOrientation) {
		this.reticleOrientation = reticleOrientation;
	}


	public int getInspNthSwath() {
		return inspNthSwath;
	}

	public void setInspNthSwath(int inspNthSwath) {
		this.inspNthSwath = inspNthSwath;
	}

	/**
	 * @return Returns the parameters.
	 */
	public String getParameters() {
		return parameters;
	}

	/**
	 * @param parameters
	 *            The parameters to set.
	 */
	public void setParameters(String parameters) {
		this.parameters = parameters;
	}

	/**
	 * The populateAlgoTemplate method extracts the algo template of each of
	 * the first three inspection areas and returns them concatenated with
	 * semicolons, or an empty string if none is set.
	 * 
	 * @return String
	 */
	public String populateAlgoTemplate() {
		String algoTemplate = "";
		if (haveRecipe == 1) {
			int i = 0;
			boolean isEmpty = true;
			// Only the first three areas are used, and each keeps its slot: templates "", "A", ""
			// build ";;A;" and return ";A;". If all are empty the result is "".
			while ((i < 3) && (i < recipe.getInspAreaList())) {
				String tmpAlgo = recipe.getInspectionAreaArray()[i]
						.getParam(ParametersUtil.ParamName.ALGO_TEMPLATE.getStrName(), "");
				if (tmpAlgo == null || tmpAlgo.equals("")) {
					algoTemplate += ";";
				} else {
					isEmpty = false;
					algoTemplate += (";" + tmpAlgo);
				}
				i++;
			}
			if (isEmpty) {
				algoTemplate = "";
			} else {
				algoTemplate = algoTemplate.substring(1);
			}
		}
		return algoTemplate;
	}

	/**
	 * Generate the swath info for the given IR version.<br>
	 * IR 783 <= v < 786 with single-line PP params: parse it from the
	 * InspectedSwaths value. <br>
	 * Otherwise: generate it from the start and end swaths.
	 * 
	 * @return the swath info string
	 */
	public String populateSwathInfo() {
		String swathInfo = "0 of 0";

		Log.out(1, "ppParams: " + ppParams + "; version="
				+ getIRVersion());

		if (getIRVersion() >= 783
				&& getIRVersion() < 786
				&& ppParams.indexOf("\n") == -1) {
			int start = 0, end = 0, total = 0, last = 0, inspNth = 0, real = 0;
			String[] fields = split(ParametersUtil.getValue(ppParams,
					"InspectedSwaths", "", true), " ");
			if (fields.length == 4) {
				// Each field is taken to start with a fixed prefix of 6, 4, 6 and 12 characters. A
				// non-numeric remainder makes parseInt throw NumberFormatException.
				start = Integer.parseInt(fields[0].substring(6));
				end = Integer.parseInt(fields[1].substring(4));
				total = Integer.parseInt(fields[2].substring(6));
				last = Integer.parseInt(fields[3].substring(12));
				Log.out(1, "ppParams:" + ppParams + ", start=" + start
						+ " end=" + end + " total=" + total + " last=" + last);
				// real total = (end-start+1)/inspNth
				if (total != 0) {
					// E.g. start 0, end 9, total 5, last 8 give inspNth = 10 / 5 = 2 and real = 8
					// / 2 + 1 = 5, so "5 of 5". If any check below fails, "0 of 0" stays.
					inspNth = (end - start + 1) / total;
				}
				// real last = (last-start)/inspNth+1
				if (inspNth != 0) {
					real = (last - start) / inspNth + 1;
				}
				if (start >= 0 && end >= 0 && total >= 0 && last >= 0
						&& inspNth > 0 && real >= 0) {
					swathInfo = real + " of " + total;
				}
			}
		} else {
			// E.g. swaths 1 to 10 with getInspNthSwath() 2 give 10 / 2 = 5. A value of 0 leaves
			// the total at 10.
			int total = getEndSwath() - getStartSwath() + 1;
			if ((getInspNthSwath()) != 0) {
				total = total / getInspNthSwath();
			}
			swathInfo = getSwathsInspected() + " of " + total;
		}
		return swathInfo;
	}

	/**
	 * Checks the flags for the system for SL Gold mode. If the configuration is
	 * MCM Referenced the return value is Read. If the configuration is MCM
	 * Produced then the return value is Write. Otherwise the return value is
	 * N/A.
	 * 
	 * @return the slGoldMode as a string
	 */
	public String populateSLGodMode() {
		// Referenced is checked first, so with both flags 2 and 4 set the mode is "Read".
		if (isMcmReferenced()) {
			return "Read";
		} else if (isMcmProduced()) {
			return "Write";
		}
		return "N/A";
	}

	/**
	 * Populate parameters with any new values.
	 * 
	 * @return the parameters
	 */
	public String populateParameters() {
		ParametersUtil pu = new ParametersUtil();
		pu.parseXMLAfterClear(getParameters());
		// The count stored is totalDefectsInIR minus sdfFilterTotalDefectCount, e.g. 120 - 20 =
		// 100. Unlike the three values below, it is always overwritten.
		pu.putParameter(ParametersUtil.ParamName.DEFECT_COUNT.getStrName(), String
				.valueOf(totalDefectsInIR - sdfFilterTotalDefectCount));
		// If no algo template was already saved for this IR, create it
		if (pu.getParameter(ParametersUtil.ParamName.ALGO_TEMPLATE.getStrName()) == null) {
			pu.putParameter(ParametersUtil.ParamName.ALGO_TEMPLATE.getStrName(),
					populateAlgoTemplate());
		}
		// If SwathInfo was already saved, do not overwrite it
		if (pu.getParameter(ParametersUtil.ParamName.SWATH_INFO.getStrName()) == null) {
			String swathInfo = "";
			// Outside versions 767 to 785 an empty swath info is stored. Since it is then no
			// longer null, later calls keep it.
			if (getIRVersion() >= 767
					&& getIRVersion() < 786) {
				swathInfo = populateSwathInfo();
			}
			pu.putParameter(ParametersUtil.ParamName.SWATH_INFO.getStrName(), swathInfo);
		}
		// If SLGoldMode was already saved for this IR, do not overwrite it
		if (pu.getParameter(ParametersUtil.ParamName.SLGOLD_MODE.getStrName()) == null) {
			pu.putParameter(ParametersUtil.ParamName.SLGOLD_MODE.getStrName(),
					populateSLGodMode());
		}
		// Store the generated XML.
		parameters = pu.generateXML();
		return parameters;
	}

	public int getEndSwath() {
		return endSwath;
	}

	public void setEndSwath(int endSwath) {
		this.endSwath = endSwath;
	}

	
	/**
	 * Splits on the literal delimiter and keeps empty fields, so "a  b" on " " gives "a", "", "b".
	 * Null gives an empty array.
	 */
	private String[] split(String inStr, String delimiter) {
		if (inStr == null) {
			return new String[0];
		}
		List list = new ArrayList();
		int index;
		int start = 0;

		while ((index = inStr.indexOf(delimiter, start)) != -1) {
			list.add(inStr.substring(start, index));
			start = index + delimiter.length();
		}

		if (index == -1) {
			list.add(inStr.substring(start));
		}

		String[] strArray = new String[list.size()];
		list.toArray(strArray);

		return strArray;
	}

	private String readParameters(DataInputStream dis) throws Exception {
		String tag = KTUtil.byteReader(dis);

		if (!tag.equals("<SearchParams>")) {
			return null;
		}

		String param = KTUtil.byteReader(dis);
		int length = param.length();
		// The parameter block holds a fixed 8192 bytes after the string, so the padding read is
		// 8192 minus the string length; a 100-character string is followed by 8092 bytes. A tag
		// other than <SearchParams> returns null after the tag is consumed.
		int byteLeft = paramFixedSize - length;

		if (byteLeft >= 0) {
			byte[] blank = new byte[byteLeft];
			dis.readFully(blank);
		} else {
			throw new Exception(
					"Parameter exceed the length limit: actual " + length
					+ ", limit " + paramFixedSize);
		}

		return param;
	}
	

	private void writeParameters(DataOutputStream dos) throws IOException {
		if (parameters == null) {
			// populateParameters assigns parameters, so it is set from here on.
			populateParameters();
		}

		dos.writeInt("<SearchParams>".length());
		dos.write("<SearchParams>".getBytes());

		// The buffer is always 8192 bytes and zero-filled past the text, matching the fixed block
		// readParameters skips. Longer text is cut at 8192.
		byte[] content = new byte[paramFixedSize];
		int paramLen = parameters.length();

		if (paramLen > paramFixedSize) {
			paramLen = paramFixedSize;// truncate
		}

		for (int i = 0; i < paramLen; i++) {
			content[i] = parameters.getBytes()[i];
		}

		dos.writeInt(paramLen);
		dos.write(content);

	}

	/**
	 * Check to see if the MCM produced flag (4) in the flags field is set.
	 * 
	 * @return true if the mcm produced flag is set, otherwise false
	 */
	private boolean isMcmProduced() {
		return ((flags & 4) == 4);
	}

	/**
	 * Check to see if the MCM referenced flag (2) in the flags field is set.
	 * 
	 * @return true if the mcm referenced flag is set, otherwise false
	 */
	private boolean isMcmReferenced() {
		return ((flags & 2) == 2);
	}

	/**
	 * The getKnobByName method will return the Knob with the given name from
	 * the CURRENT view knob.
	 * 
	 * @return The Knob with the given name or null if not found.
	 */
	private FlexKnob knobByName(String name) {
		Vector knobs;
		Vector knobGroups;
		KnobGroup group;
		if (recipe == null) {
			return null;
		}
		// Determine if current view uses std knobs
		if (useiViewKnob(getIRVersion(), recipe.getPlateAlignment()
				.getAcqDescrArray()[1].getViewAlias())) {
			knobs = recipe.getiViewKnob();
			boolean found = false;
			PackagedKnob packedKnob = null;
			for (int i = 0; i < knobs.size(); i++) {
				packedKnob = (PackagedKnob) knobs.elementAt(i);
				if ((packedKnob.getName()).equals(name)) {
					found = true;
					break;
				} else if (packedKnob.getType() == 8) {
					// grouped knob: search its groups
					knobGroups = packedKnob.getKnobGroups();
					for (int j = 0; j < knobGroups.size(); j++) {
						group = (KnobGroup) knobGroups.elementAt(j);
						FlexKnob tmpKnob = group.getKnobByName(name);
						if (tmpKnob != null) {
							return tmpKnob;
						}
					}
				}
			}
			if (found) {
				return packedKnob.getFlexKnob();
			} else {
				return null;
			}
		} else {
			// Standard view
			return stdViewKnobByName(name);
		}
	}

	/**
	 * The stdViewKnobsByName method will return the knob from the standard
	 * view knobs that has the given name.
	 * 
	 * @return The knob that has the given name or null if not found.
	 */
	private FlexKnob stdViewKnobByName(String name) {
		Vector knobs = recipe.getSdfStdViewKnobs();
		if (knobs == null) {
			return null;
		}
		FlexKnob knob = null;
		for (int i = 0; i < knobs.size(); i++) {
			knob = (FlexKnob) knobs.elementAt(i);
			if ((knob.getFkName()).equals(name)) {
				return knob;
			}
		}
		return null;
	}

	/**
	 * This method determines if the given viewName describes a common iview
	 * group of knobs. Specifically, if the viewName is an enhanced view and
	 * the IR version is between 343 and 600 (exclusive) or at least 763.
	 * 
	 * @return <CODE>true</CODE> if the iview knobs are to be used;
	 *         otherwise <CODE>false</CODE>
	 */
	private boolean useiViewKnob(int version, String viewName) {
		// Versions 344 to 599 and 763 upward qualify; 343, 600 and 762 do not.
		return (isEnhancedView(viewName)
				&& (((version > 343) && (version < 600)) 
						|| (version >= 763)));
	}

	private boolean isEnhancedView(String viewName) {
		if (viewName == null) {
			return false;
		}
		// These are plain substring tests, so an alias containing "Ti", "Ri" or "Si" anywhere
		// counts as enhanced. Null never does.
		return (viewName.indexOf("_RTe") != -1 || viewName.indexOf("RTi") != -1
				|| viewName.indexOf("_T_i") != -1 || viewName.indexOf("Ti") != -1
				|| viewName.indexOf("_R_i") != -1 || viewName.indexOf("Ri") != -1
				|| viewName.indexOf("_T_e") != -1 || viewName.indexOf("_R_e") != -1
				|| viewName.indexOf("_S_e") != -1 || viewName.indexOf("Si") != -1);
	}

}

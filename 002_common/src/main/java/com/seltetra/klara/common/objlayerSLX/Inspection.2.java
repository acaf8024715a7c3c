package com.seltetra.klara.common.objlayerSLX;
import com.seltetra.klara.common.enc.Blowfish;
import com.seltetra.klara.common.enc.CryptoUtil;
import com.seltetra.klara.common.ktutil.Coordinate;
import com.seltetra.klara.common.ktutil.ElapsedTime;
import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.Log;
import com.seltetra.klara.common.objlayercommon.InspectionReport;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * An inspection report parsed from a binary IR stream. Which fields are present, and in what
 * order, depends on the IR version, so every read must stay in sequence.
 */
public class Inspection extends InspectionReport implements Serializable {
    private int kla9xStatus1;
    private int kla9xStatus2;
    private int minVersion;
    private int barcodeOrientation;
    private int stepperType;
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
    //  Timestamps
    private Date jobCreation;
    private int creationGmtOffset; // difference from GMT time
    private Date setupStarted;
    private Date setupEnded;
    private Date inspectionStarted;
    private Date inspectionEnded;
    private Date reviewStarted;
    private Date reviewEnded;
    private Date dataStored;
    private int     slDefectsArray[][];
    private int     slRowTotalsArray[];
    private int     slColumnTotalsArray[];
    private int     ursaRowTotalsArray[];
    private int     ursaColumnTotalsArray[];
    private int     severityTotalsArray[];
    private int haveRecipe;
    private Recipe recipe;
    private String[] classificationsArray;
    private int listCount;
    private Vector defectListVector;
    /**
     * Set from each defect list and reset to false once the recipe has added the area.
     */
    public boolean createNewInspectionArea = false;
    private boolean createNewURSAInspectionArea = false;
    /**
     * Stays -1 until a defect list reports a surface.
     */
    private int surfaceForOutOfBoundIA = -1;
    private Vector iaHelperVector = new Vector();
    private int totalDefectsInIR;
    // 2.40 stuff  below
    private Vector chromeDefects = new Vector();
    private Vector chromePellicleDefects = new Vector();
    private Vector glassDefects = new Vector();
    private Vector glassPellicleDefects = new Vector();
    private ImageTypeContainer imgTypeContainer;
    private int numClass;
    private int diLicensed;
    private Image pmStartMap;
    private Image pmRefreshData;
    private int focusMapLen;
    private Image pmTarFile;
    private int encrType;
    /**
     * Transient, so it is not serialized. Because field initializers do not run during Java
     * deserialization, the field is null on a deserialized copy.
     */
    private transient CryptoUtil cryptoUtil = new Blowfish();
    private CDUniformity cdUniformity;
    private boolean cdUniformityExist = false;
    private int cdUniformitySize;
    private boolean focusMapDataExist = false;
    private Vector focusMap = new Vector();
    private boolean addendumDataExist = false;
    private Vector addendums = new Vector();
    private boolean editListsExist = false;
    private Vector editLists = new Vector();
    private String piicParams = "";
    private String inspMsg;
    private String lpaInspStats;
    private ImageType imageType = new ImageType();
    private String mCduRawDataFilename;
    private String ppParams ;
    private String inspParams;
    private String uniqueIdentifier;
    private int reticleOrientation;
    private String parameters;

    /**
     * readImageData controls whether image, focus map and addendum bytes are kept or skipped.
     * recipeOnly stops after the recipe. isWrite suppresses the hidden-defect filtering.
     */
    public Inspection(DataInputStream dis, boolean readImageData, boolean decrypt, boolean recipeOnly, boolean isWrite)
    throws Exception {
        // Machine type 4 is a placeholder until the IR version is read below.
        super((short) 4);  // the machine type is not known yet at this point
        verifyMagicCookie(dis.readInt());
        setIRVersion((short) dis.readInt());
        // Version ranges: below 100 is SL3, 100 to 209 SLF, 210 to 599 TeraScan (machine type 5),
        // and 600 and up 6XX (machine type 7).
        if (getIRVersion() < 100) setFileType("SL3_IR");
        else if (getIRVersion() < 210) setFileType("SLF_IR");
        if (getIRVersion() >= 210) {
            if (getIRVersion() < 600) {
                setMachineType((short) 5);
                setFileType("TeraScan_IR");
            }
        }
        if (getIRVersion() >= 600) {
            setMachineType((short) 7);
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
        // the parameter block, and 807 and up read only the parameter block.
        if (getIRVersion() >= 783 && getIRVersion() < 800) {
            ppParams = KTUtil.byteReader(dis);
            inspParams = KTUtil.byteReader(dis);
        } if ((getIRVersion() > 785 && getIRVersion() < 800) || (getIRVersion() >= 807)) {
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
        // carry encrType. Versions 601 to 620 also get it here, so 620 is set both here and above.
        if (getIRVersion() == 257 || getIRVersion() == 258 || getIRVersion() == 207  ||
                (getIRVersion() >= 303 && getIRVersion() < 600)) {
            this.cryptoUtil.Set_Passwd(deriveEncrKey(getIRVersion()));
        }
        if (getIRVersion() >= 601 && getIRVersion() <= 620) {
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
                        defectList = (DefectList)defectListVector.elementAt(0);
                        defectVector = defectList.getDefectVector();
                        for (int k = 0; k < defectVector.size(); k++) {
                            slxDefect = (SLXDefect)defectVector.elementAt(k);
                            if (slxDefect.getInvDefectId() == irEditRecordId) {
                                slxDefect.setUserClassificationStr(newUserClassificationString);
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
                                slxDefect.sdfHidden(true);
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

}

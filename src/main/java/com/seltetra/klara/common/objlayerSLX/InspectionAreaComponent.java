package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.enc.CryptoUtil;
import com.seltetra.klara.common.klarf.KlarfIADetails;
import com.seltetra.klara.common.ktutil.Coordinate;
import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

/**
 * Inspection area component of a recipe. Reads and writes the component from
 * and to recipe streams and stores it in and loads it from the database.
 */

public class InspectionAreaComponent implements Serializable {

    /**
     * Keys passed to the sub-objects' addToDB calls: 0 marks the main starlight calibration and 1
     * the review one. KT9X_SENSITIVITY is the key for the main sensitivity.
     */
    public static final short KT9X_SL_CAL                   = 0;
    public static final short KT9X_SL_CAL_REVIEW            = 1;
    public static final short KT9X_SENSITIVITY              = 0;

    private String name;
    private int inspectionAreaID;
    private int algorithm;
    private int surface;
    private int shape;
    private Coordinate[] inspAreaPointsArray;
    private int radius;
    private int copyFromIA;
    private int slcCopyFromIA;
    private int pscCopyFromIA;
    private int lcCopyFromIA;    
    private int inspectionType;
    private String[] algorithmArray;
    /**
     * Created up front because the stream reader, through setDieCount(int, int) and the other int
     * setters, writes into the existing objects rather than replacing them.
     */
    private Coordinate dieCount = new Coordinate();
    private Coordinate dieSize = new Coordinate();
    private Coordinate diePitch = new Coordinate();
    private Coordinate cellPitch = new Coordinate();
    private Image dropoutImage;
    private Coordinate[] diePointsArray;
    /**
     * Starts empty. writeIAToStream and printIA index it as [2][8], so it must be filled by
     * reading, setDiePointSet or setDiePointSetArray before writing.
     */
    private int[][] diePointSetArray = new int[0][0];
    private Sensitivity sensitivity;
    private LightCalibration lightCal;
    private StarlightCalibration starlightCal;    
    private StarlightCalibration reviewSlC;
    private PreSwathCalibration preSwathCalibration;
    private SenseRegion senseRegion;
    private TotalPlateQuality totalPlateQuality;    
    /**
     * The number of bytes equal to 1 in the dropout image, set by setDropOutDieCount.
     */
    private int dropOutDieCount; //optional

    /**
     * The version the data was read with.
     */
    private int rcpVersion;
    private String arfName = "";
    private CaptureParams captureParams;
	// Added minor version 600
	private	int	integrityCk;
	// Added minor version 323
	private	String	lprAlgo;
	private	Sensitivity	lprSense;
	// Added minor version 325
	private	int	algoXOverlap;
	private	int	algoYOverlap;

    //Added minor version 620
    private String  setupViewName;
    private CompositeView inspCompView;

    private int piicAlgoNamesSize;
    private Vector piicAlgoNames=new Vector();
    
    private int piicViewsSize;
    private Vector piicViews=new Vector();
    
    private int piicCapParamsSize;
    private Vector piicCapParams=new Vector();

    //Added minor version 621
    private int piicSensesSize;
    private Vector piicSenses=new Vector();
    
    //Added minor version 622
    private String piicParamsList;

    private PscCalLists pscCalLists;

    /**
     * A bit mask set by enableType, kept apart from inspectionType, which holds a bit index.
     */
    private int inspType;
    private boolean isBlankInspectionArea = false;
    private int inspTypeFromIr = 0;
    
    //Added minor version 650
    private int numPiicCaptureModes;
    /**
     * Null until read from a version 650 stream or set.
     */
    private Vector piicCaptureModes;
    private int numOfDetections;
    private int detectionIdx;
    private int firstDetectionIaId;	
    private String packageViewName;
    private int numOtherDetectionIaIds;
    private Vector otherDetectionIaIds = new Vector();
    private int linkSenseSettings;

    //Added minor version 665
    private int doInspection;
    
    /**
     * The raw type as stored in the stream, written back unchanged by writeIAToStream.
     * inspectionType holds the decoded bit index.
     */
    private int originalInspectionType;
    
    //Added minor version 762
    private String parameters;
    
    //Added minor version 800
    private int maxComponents = 8;
    /**
     * A signed byte read from the stream, compared against maxComponents.
     */
    private byte numberOfComponents;
    private String pkgAlgoName;
    private Vector componentTags;
    private Vector components;
    
    /**
     * This is the default constructor for the InspectionAreaComponent class
     * and is used for design time.
     */
    public InspectionAreaComponent() {

    }

    /**
     * Reconstructs the current InspectionAreaComponent object from
     * an InputStream.
     *
     * @param dis       The DataInputStream to extract the InspectionAreaComponent
     *                  from.
     * @param recipeVersion The version of recipe files used to support filed
     *                  changes between software updates.
     *
     * @throws java.lang.Exception When recipe was produced in a unsupported formate.
     */
    public InspectionAreaComponent(DataInputStream dis, int recipeVersion, boolean readImageData, boolean decrypt, CryptoUtil cryptoUtil) throws Exception {

        // The read order below is the recipe stream layout and must match writeIAToStream field
        // for field. Each block is gated by recipeVersion. A block that one side reads or writes
        // for a version where the other side skips it shifts every later field. The version is
        // kept for printIA.
        rcpVersion=recipeVersion;

        setName( KTUtil.byteReader(dis) );
        if(recipeVersion >= 110) { inspectionAreaID = dis.readInt(); }
        // Recipes before version 100 carry no inspection type; it is derived from the single
        // algorithm int. inspectionType is set to 2 first so algorithmArray gets three slots and
        // index 2 can hold the algorithm name. Cases 1 to 3 only set the inspType bit and leave
        // every name null. An unknown algorithm leaves inspType at 2.
        if(recipeVersion <  100) {
          inspectionType    = 2;
          inspType          = 2;
          algorithm         = dis.readInt();
          algorithmArray = new String[inspectionType+1];

          switch(algorithm){

            case 0: { enableType(2, true); algorithmArray[inspectionType] = "TR201"; } break;
            case 1: { enableType(3, true); } break;
            case 2: { enableType(5, true); } break;
            case 3: { enableType(4, true); } break;
            case 4: { enableType(2, true); algorithmArray[inspectionType] = "TR202"; } break;
            case 5: { enableType(2, true); algorithmArray[inspectionType] = "StarlightTakeAllPackets"; } break;
            case 6: { enableType(2, true); algorithmArray[inspectionType] = "StarlightExperimental"; } break;
            default: { } break;
          }
          //for old KLARF file algorithm is being set
          originalInspectionType = inspectionType;
          // Below version 100 this ignores the stored type and gives 3 when algorithm is 1,
          // otherwise 2. So inspectionType ends as 2 or 3 here.
          inspectionType = getInspTypeBitMask( recipeVersion, originalInspectionType );
        }
        setSurface(dis.readInt());
        setShape(dis.readInt());

        inspAreaPointsArray = new Coordinate[8];
        for(int areaPt = 0; areaPt < 8; areaPt++) {
            inspAreaPointsArray[areaPt] = new Coordinate(dis.readInt(), dis.readInt());
        }
        radius = dis.readInt();

        if(recipeVersion > 8) { copyFromIA = dis.readInt(); }
        if(recipeVersion >= 110){
            slcCopyFromIA = dis.readInt();
            pscCopyFromIA = dis.readInt();
            lcCopyFromIA  = dis.readInt();
        }
        if(recipeVersion >= 100) { 
            originalInspectionType = dis.readInt();
            // The raw value stays in originalInspectionType for writing back, and inspectionType
            // becomes the index of its highest set bit. Example: a stored 4 gives 2 at version 110
            // or later. For versions 100 to 109 the value is shifted left once first, so 4 becomes
            // 8 and gives 3. A stored 0 throws "Wrong inspection type" and aborts the read.
            inspectionType = getInspTypeBitMask( recipeVersion, originalInspectionType );
                    
            int inspectionTypes;
            // The algorithm count does not grow with the version. Versions 650 to 663 read 15
            // strings while 644 to 649 read 16, and 344 to 601 read 13 while 602 to 626 read 11.
            // This table must match the one in writeIAToStream exactly. initializeFromDBAlgo uses
            // the same table and printIA a shorter one of its own.
            if(recipeVersion >= 750)      { inspectionTypes = 20; }
            else if(recipeVersion >= 664) { inspectionTypes = 17; }
            else if(recipeVersion >= 650) { inspectionTypes = 15; }
            else if(recipeVersion >= 644)   { inspectionTypes = 16; }
            else if(recipeVersion >= 631)   { inspectionTypes = 15; }
            else if (recipeVersion >= 627)  { inspectionTypes = 14; }
            else if (recipeVersion >= 602)  { inspectionTypes = 11; }
            else if (recipeVersion >= 344) { inspectionTypes = 13; }
            else if(recipeVersion >= 110)   { inspectionTypes = 10; }
            else if(recipeVersion >= 101)   { inspectionTypes = 8; }
            else                            { inspectionTypes = 6; }

            // The array is replaced, so any earlier contents are dropped. Its length is exactly
            // the count for this version.
            algorithmArray = new String[inspectionTypes];
            for(int areaAlg = 0; areaAlg < inspectionTypes; areaAlg++)
            {
                algorithmArray[areaAlg] = KTUtil.byteReader(dis);
            }

            setDieCount(dis.readInt(), dis.readInt());
            setDieSize(dis.readInt(), dis.readInt());
            setDiePitch(dis.readInt(), dis.readInt());
            setCellPitch( dis.readInt(), dis.readInt());

            // The following is the drop out die information, stored as an Image.

            dropoutImage = new Image(dis, readImageData, decrypt, cryptoUtil, rcpVersion);
            // The dropout count is taken only for inspection types 0, 1, 17 and 18. For other
            // types dropOutDieCount stays 0.
            if(inspectionType == 1 ||
               inspectionType == 0 ||
               inspectionType == 18 ||
               inspectionType == 17 ) {
                if(dropoutImage != null) { setDropOutDieCount(); }
            }

            diePointsArray = new Coordinate[8];
            for(int diePts = 0; diePts < 8; diePts++)
            {
                // Before version 104 the eight die points are stored interleaved. Stream slot n
                // goes to index n/2 + 4 when n is even and to n/2 when n is odd, so slots 0 to 7
                // fill indices 4,0,5,1,6,2,7,3. The array then holds points 0 to 3 followed by
                // points 4 to 7.
                if (recipeVersion < 104)
                {
                    //Here we do read these 8 points from a 4x2 matrix into an 1D array
                    int index;
                    if ((diePts % 2) == 0)
                    {
                        index = (diePts / 2) + 4;
                    }
                    else
                    {
                        index = (diePts / 2);
                    }
                    int xIADPts = dis.readInt();
                    int yIADPts = dis.readInt();
                    diePointsArray[index] = new Coordinate(xIADPts, yIADPts);
                }
                else
                {
                    int xIADPts = dis.readInt();
                    int yIADPts = dis.readInt();
                    diePointsArray[diePts] = new Coordinate(xIADPts, yIADPts);
                }
            }

            // The die point set is stored interleaved at every version, as two rows of eight with
            // the same slot-to-index mapping as above. After this the array is always 2 by 8.
            diePointSetArray = new int[2][8];
            for (int diePhs = 0; diePhs < 2; diePhs++)
            {
                for(int diePts = 0; diePts < 8; diePts++)
                {
                    int index;
                    if ((diePts % 2) == 0)
                    {
                        index = (diePts / 2) + 4;
                    }
                    else
                    {
                        index = (diePts / 2);
                    }

                    diePointSetArray[diePhs][index] = dis.readInt();
                }
            }
        }

        // readSens
        this.sensitivity = new Sensitivity(dis, recipeVersion, readImageData, decrypt, cryptoUtil);
        lightCal = new LightCalibration(dis, recipeVersion, readImageData, decrypt, cryptoUtil);
        starlightCal = new StarlightCalibration(dis, recipeVersion, readImageData, decrypt, cryptoUtil);
        if(recipeVersion > 7) {reviewSlC = new StarlightCalibration(dis, recipeVersion, readImageData, decrypt, cryptoUtil);}

        if(recipeVersion >= 110){
            
            // readPscFromStream
            preSwathCalibration =
                        new PreSwathCalibration(dis, recipeVersion, readImageData, decrypt, cryptoUtil);
            // PscCalLists exists only from version 628; for older recipes pscCalLists stays null.
            if (recipeVersion >= 628) 
            {
                pscCalLists = new PscCalLists(dis, recipeVersion, readImageData, decrypt, cryptoUtil);
            }
            // Sense Region information
            senseRegion = new SenseRegion(dis, recipeVersion, readImageData, decrypt, cryptoUtil);
            totalPlateQuality = 
                          new TotalPlateQuality(dis, recipeVersion);
        }

        if(recipeVersion >= 307) {
            arfName = KTUtil.byteReader(dis);
            captureParams = new CaptureParams(dis, recipeVersion);
        }

        // && binds tighter than ||, so the LPR block is present for versions 323 to 599 and from
        // 610 on, but not for 600 to 609. The overlap block below has the same gap, starting at
        // 325.
        if(recipeVersion >= 323 && recipeVersion < 600 || recipeVersion >= 610) {
        // readLpr()
            lprAlgo = KTUtil.byteReader(dis);
            lprSense = new Sensitivity(dis, recipeVersion, readImageData, decrypt, cryptoUtil);
        }

        if(recipeVersion >= 325 && recipeVersion < 600 || recipeVersion >= 610) {
            algoXOverlap = dis.readInt();
            algoYOverlap = dis.readInt();
        }

        if(recipeVersion >= 620){
            //IA View & IA Composite View
            setupViewName=KTUtil.byteReader(dis);
            // Each count is read before its elements and kept in its own field. writeIAToStream
            // writes these count fields, not the Vector sizes, so the two must stay equal whenever
            // either is changed through the setters.
            piicAlgoNamesSize= dis.readInt();
            for(int i=0; i<piicAlgoNamesSize; i++){
                String tempPiicAlgoName=KTUtil.byteReader(dis);
                piicAlgoNames.addElement(tempPiicAlgoName);
            }
            inspCompView= new CompositeView(dis,recipeVersion);
            piicViewsSize=dis.readInt();
            Log.out(1,"piicViewsSize"+piicViewsSize);
            for(int i=0; i<piicViewsSize; i++){
                CompositeView cv=new CompositeView(dis,recipeVersion);
                piicViews.addElement(cv);
            }

            piicCapParamsSize= dis.readInt();
            for(int i=0; i<piicCapParamsSize; i++){
                CaptureParams cp=new CaptureParams(dis,recipeVersion);
                piicCapParams.addElement(cp);
            }
        }
        if(recipeVersion>=621){    
            // Replaces the field initializer's Vector. For versions below 621 the initial empty
            // Vector remains.
            piicSenses  = new Vector();
            piicSensesSize= dis.readInt();
            for(int i=0; i<piicSensesSize; i++){
                Sensitivity sensitivity =  new Sensitivity(dis,recipeVersion,readImageData, decrypt, cryptoUtil);
                piicSenses.addElement(sensitivity);
            }
        }
        if(recipeVersion>=622){
            piicParamsList=KTUtil.byteReader(dis);
        }
        if(recipeVersion >= 650){
            numPiicCaptureModes = dis.readInt();            
            // piicCaptureModes is created only here, so for versions below 650 it stays null.
            piicCaptureModes = new Vector();
            for(int i = 0; i < numPiicCaptureModes; i++){
                piicCaptureModes.addElement(KTUtil.byteReader(dis));
            }
            numOfDetections = dis.readInt();
            detectionIdx = dis.readInt();
            firstDetectionIaId = dis.readInt();
            packageViewName=KTUtil.byteReader(dis);
            numOtherDetectionIaIds = dis.readInt();
            for(int i=0; i<numOtherDetectionIaIds; i++){
                // Ids are stored boxed as Integer, and writeIAToStream casts each element back to
                // Integer.
                otherDetectionIaIds.addElement(new Integer(dis.readInt()));
            }
        }
        if(recipeVersion >= 653){
            linkSenseSettings = dis.readInt();
        }
        // doInspection is present for 645 to 649 and from 665 on, but not for 650 to 664.
        if(recipeVersion >= 665 || (recipeVersion >= 645 && recipeVersion < 650)){
            doInspection = dis.readInt();
        }
        if(recipeVersion >= 762){
            parameters = KTUtil.byteReader(dis);
        }
        // pkgAlgoName is gated on 801 but comes before the component block gated on 800. So at
        // version 800 exactly, the component count follows the parameters string directly.
        if(recipeVersion >= 801){
            pkgAlgoName = KTUtil.byteReader(dis);
        }
        if(recipeVersion >= 800){
            // The count is a signed byte. Tags and nested InspectionArea components are read only
            // when the count is below maxComponents (8). At 8 or more none are read, and
            // componentTags and components stay null. A negative count creates both Vectors and
            // reads nothing into them.
            numberOfComponents = dis.readByte();
            if(numberOfComponents< maxComponents){
                componentTags = new Vector();
                components = new Vector();
                for(int c=0; c< numberOfComponents; c++){
                    componentTags.addElement(KTUtil.byteReader(dis));
                    components.addElement(new InspectionArea(dis, recipeVersion, readImageData, decrypt, cryptoUtil));
                }
            }
        }
        // The integrity value is the last field of the component in the stream, after every newer
        // block.
        if(recipeVersion >= 600){
	// readIntegrityCk()
	    integrityCk = dis.readInt();
	}
    }


    /**
     * Adds the current InspecitonAreaComponent to the database.
     *
     * @param c             The database connection being used
     * @param recipeId      The id of the recipe to add the inspection area to
     * @param commit        whether or not to commit at the end of the method
     * @param recipeVersion The version of recipe files used to support filed
     *                      changes between software updates.
     * @param prepSmtIA     The prepared statement for the inspection area; if
     *                      null, a new statement is created
     * @param fmId          The FM id stored with the inspection area
     *
     * @return The prepared statement for the inspection area
     */
    public PreparedStatement addToDB(Connection c, int recipeId, boolean commit, int recipeVersion, PreparedStatement prepSmtIA,int fmId) throws Exception  {

        KlarfIADetails reader = new KlarfIADetails();
        InspectionType inspType = new InspectionType(); //new inspection type dictionary
        // A new key is drawn from the sequence on every call, before any insert. The stream's
        // inspectionAreaID goes to IA_ID instead.
        int inspAreaID = KTUtil.getNextVal(c, "S_SLX_RCP_INSPECT_AREA");

        //interpret our data before we insert it into the database
        String inspTypeStr          = "Unknown";
        String algorithmDecoded     = null;
        int    inspectionTypeEnumDecoded = -1;
        // inspectionTypeEnumDecoded is assigned before anything can throw, so it always equals
        // inspectionType. If the name lookup throws, inspTypeStr stays "Unknown". A negative or
        // too large index leaves algorithmDecoded null.
        try{
            inspectionTypeEnumDecoded = inspectionType;
            inspTypeStr = inspType.getName( (short)(inspectionTypeEnumDecoded) );//this is now using the new inspection type dictionary
            if(algorithmArray != null && inspectionTypeEnumDecoded < algorithmArray.length){
                algorithmDecoded = algorithmArray[inspectionTypeEnumDecoded];
            }
        }catch(Exception exp){}

        // Prepared once and handed back so the caller can reuse it for the next area; the caller
        // owns and closes it. The 26 placeholders must stay in step with the column list and the
        // setter order below.
        if(prepSmtIA == null){
            prepSmtIA = c.prepareStatement( "INSERT INTO T_SLX_RCP_INSPECT_AREA" +
                                                    "(PP_ID, INSPECTION_AREA_ID, FM_ID, NAME, IA_ID, ALGO, SURFACE_ENUM, SHAPE_ENUM," +
                                                    " RADIUS, COPY_FROM_IA, SLC_COPY_FROM_IA , PSC_COPY_FROM_IA, "+
                                                    "LC_COPY_FROM_IA,  INSPECTION_TYPE_ENUM, DIE_COUNT_X, DIE_COUNT_Y, DIE_SIZE_X," +
                                                    " DIE_SIZE_Y, DIE_PITCH_X, DIE_PITCH_Y, CELL_PITCH_X, CELL_PITCH_Y, DIE_POINT_SET_STR, INSPECTION_TYPE_STR" +
                                                    ",ALGORITHM_DECODED,INSPECTION_TYPE_ENUM_DECODED )" +
                                                 " VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? ,?,?)" );
        }

        int i = 1;
        prepSmtIA.setInt(i++                 , recipeId                 );
        prepSmtIA.setInt(i++                 , inspAreaID               );
        prepSmtIA.setInt(i++                 , fmId                 );
        prepSmtIA.setString(i++              , this.name                );
        prepSmtIA.setInt(i++                 , this.inspectionAreaID    );
        prepSmtIA.setInt(i++                 , this.algorithm           );
        prepSmtIA.setInt(i++                 , this.surface             );
        prepSmtIA.setInt(i++                 , this.shape               );
        prepSmtIA.setInt(i++                 , this.radius              );
        prepSmtIA.setInt(i++                 , this.copyFromIA          );
        prepSmtIA.setInt(i++                 , this.slcCopyFromIA       );
        prepSmtIA.setInt(i++                 , this.pscCopyFromIA       );
        prepSmtIA.setInt(i++                 , this.lcCopyFromIA        );
        // INSPECTION_TYPE_ENUM and INSPECTION_TYPE_ENUM_DECODED both receive the decoded index.
        // initializeFromResultSet reads it back as inspectionType without decoding again.
        prepSmtIA.setInt(i++                 , inspectionTypeEnumDecoded );
        prepSmtIA.setInt(i++                 , this.dieCount.getX()     );
        prepSmtIA.setInt(i++                 , this.dieCount.getY()     );
        prepSmtIA.setInt(i++                 , this.dieSize.getX()      );
        prepSmtIA.setInt(i++                 , this.dieSize.getY()      );
        prepSmtIA.setInt(i++                 , this.diePitch.getX()     );
        prepSmtIA.setInt(i++                 , this.diePitch.getY()     );
        prepSmtIA.setInt(i++                 , this.cellPitch.getX()    );
        prepSmtIA.setInt(i++                 , this.cellPitch.getY()    );
        prepSmtIA.setString(i++              , this.getDiePointSetString() );
        prepSmtIA.setString(i++              , inspTypeStr                 );
        prepSmtIA.setString(i++              , algorithmDecoded            );
        prepSmtIA.setInt(i++                 , inspectionTypeEnumDecoded );

        prepSmtIA.executeUpdate();

        // With commit set, the area row and every child row are each committed on their own. A
        // failure part way leaves the earlier rows in place.
        if(commit) { c.commit(); }
        
        Log.out(10,"inserted into T_SLX_RCP_INSPECT_AREA");
                
        // Child statements live only for this call and are closed here, unlike the area statement,
        // which is returned.
        PreparedStatement prepStmtIAPoints = null;
        try{
            // Every element must be non-null. One row is written per array slot, in index order.
            if (this.inspAreaPointsArray != null){
                for (int iAPt = 0; iAPt < this.inspAreaPointsArray.length; iAPt++){
                    prepStmtIAPoints = addToDBIAPoints(c, inspAreaID, iAPt, prepStmtIAPoints, commit);
                }
                Log.out(10,"inserted into T_SLX_RCP_IA_POINTS");
            }
        }
        finally{
            if(prepStmtIAPoints != null)
                prepStmtIAPoints.close();
        }


        // Algorithm names, including null entries, and die points are stored only from version
        // 100.
        if(recipeVersion >= 100) {
            PreparedStatement prepStmtIAAlgos = null;
            try{
                if (this.algorithmArray != null){
                    for (int iAAlg = 0; iAAlg < this.algorithmArray.length; iAAlg++){
                        prepStmtIAAlgos = addToDBIAAlgos(c, inspAreaID, iAAlg, prepStmtIAAlgos, commit);
                    }
                    Log.out(10,"inserted into T_SLX_RCP_IA_ALGORITHMS");
                }
            }
            finally{
                if(prepStmtIAAlgos != null)
                    prepStmtIAAlgos.close();
            }

            PreparedStatement prepStmtIADiePts = null;
            try{
                if (this.diePointsArray != null){
                    for (int diePt = 0; diePt < this.diePointsArray.length; diePt++){
                        prepStmtIADiePts = addToDBIADiePt(c, inspAreaID, diePt, prepStmtIADiePts, commit);
                    }
                    Log.out(10,"inserted into T_SLX_RCP_IA_DIE_POINTS");
                }
            }
            finally {
                if(prepStmtIADiePts != null)
                    prepStmtIADiePts.close();
            }
        }//end of rcpVersion >= 100

        // Each sub-object is stored only when present, under the new key.
        if(sensitivity != null){
            this.sensitivity.addToDB(c, commit, inspAreaID, recipeVersion, KT9X_SENSITIVITY);
        }

        if(lightCal != null){
            this.lightCal.addToDB(c, commit, inspAreaID, recipeVersion);
        }

        if(starlightCal != null){
            // The main and review starlight calibrations go through the same call and are told
            // apart only by KT9X_SL_CAL and KT9X_SL_CAL_REVIEW.
            this.starlightCal.addToDB(c, commit, inspAreaID, KT9X_SL_CAL);
        }

        if(recipeVersion > 7) {
            if(reviewSlC != null){
                this.reviewSlC.addToDB(c, commit, inspAreaID, KT9X_SL_CAL_REVIEW);
            }
        }

        if(recipeVersion >= 110){    
            if(preSwathCalibration != null){
                this.preSwathCalibration.addToDB(c, commit, inspAreaID);
            }
            if(senseRegion != null){
                this.senseRegion.addToDB(c, commit, inspAreaID, recipeVersion);
            }
            if(totalPlateQuality != null){
                this.totalPlateQuality.addToDB(c, commit, inspAreaID);
            }
        }//end of rcpVersion >= 110        
		
        return prepSmtIA;
    }

    /**
     * Adds an the points of the current inspection area to the database.
     *
     * @param c               The database connection being used
     * @param inspAreaID      The id of the inspection area to add this point to
     * @param iAPt            The index of this point (ie. if this is the first
     *                        point, it would be 0, the second point would be
     *                        1).
     * @param prepStmtIAPoints The prepared statements for this method.  If this
     *                        parameter is null, a new statement will be created
     * @param commit          Set to true if you want to commit the statements at
     *                        the end of this method
     *
     * @return A buffered IAPoint prepared statement for this method
     */
    private PreparedStatement addToDBIAPoints(Connection c, int inspAreaID, int iAPt, PreparedStatement prepStmtIAPoints, boolean commit) throws Exception {

        // One sequence value per row, drawn in index order. initializeFromDBIAPoints relies on
        // ORDER BY IA_POINT_ID to restore that order.
        int iAPtsID = KTUtil.getNextVal(c, "S_SLX_RCP_IA_POINTS");

        // Prepared on first use and reused for the remaining points of this area.
        if (prepStmtIAPoints == null){
            prepStmtIAPoints = c.prepareStatement( "INSERT INTO T_SLX_RCP_IA_POINTS" +
                                                       "(IA_POINT_ID, X_COORDINATE, Y_COORDINATE, INSPECTION_AREA_ID )" +
                                                   " VALUES( ?, ?, ?, ? )" );
        }

        int i = 1;
        prepStmtIAPoints.setInt(i++, iAPtsID);
        prepStmtIAPoints.setInt(i++, inspAreaPointsArray[iAPt].getX());
        prepStmtIAPoints.setInt(i++, inspAreaPointsArray[iAPt].getY());
        prepStmtIAPoints.setInt(i++, inspAreaID);

        prepStmtIAPoints.executeUpdate();
        if(commit) {
            c.commit();
        }

        return prepStmtIAPoints;
    }

    /**
     * Adds an the algorithms of the current inspection area to the database.
     *
     * @param c               The database connection being used
     * @param inspAreaID      The id of the inspection area to add this point to
     * @param iAAlg           The index of this algorithm (ie. if this is the
     *                        first algorithm, it would be 0, the second point
     *                        would be 1).
     * @param prepStmtIAAlgos The prepared statements for this method.  If this
     *                        parameter is null, a new statement will be created
     * @param commit          Set to true if you want to commit the statements at
     *                        the end of this method
     *
     * @return A buffered IAAlgos prepared statement for this method
     *
     */
    private PreparedStatement addToDBIAAlgos(Connection c, int inspAreaID, int iAAlg, PreparedStatement prepStmtIAAlgos, boolean commit) throws Exception {

        // One sequence value per algorithm row, drawn in index order; initializeFromDBAlgo
        // restores the order with ORDER BY IA_ALGORITHM_ID.
        int iAAlgID = KTUtil.getNextVal(c, "s_slx_rcp_ia_algrthms");

        if(prepStmtIAAlgos == null){
            prepStmtIAAlgos = c.prepareStatement( "INSERT INTO T_SLX_RCP_IA_ALGORITHMS" +
                                                       "(IA_ALGORITHM_ID, ALGORITHM, INSPECTION_AREA_ID )" +
                                                   " VALUES( ?, ?, ? )" );
        }

        int i = 1;
        prepStmtIAAlgos.setInt(i++, iAAlgID);
        prepStmtIAAlgos.setString(i++, algorithmArray[iAAlg]);
        prepStmtIAAlgos.setInt(i++, inspAreaID);

        prepStmtIAAlgos.executeUpdate();
        if(commit) {
            c.commit();
        }

        return prepStmtIAAlgos;
    }

    /**
     * Adds an the die points of the current inspection area to the database.
     *
     * @param c               The database connection being used
     * @param inspAreaID      The id of the inspection area to add this point to
     * @param diePt           The index of this point (ie. if this is the first
     *                        point, it would be 0, the second point would be
     *                        1).
     * @param prepStmtIADiePts The prepared statements for this method.  If this
     *                        parameter is null, a new statement will be created
     * @param commit          Set to true if you want to commit the statements at
     *                        the end of this method
     *
     * @return A buffered IADiePts prepared statement for this method
     */
    private PreparedStatement addToDBIADiePt(Connection c, int inspAreaID, int diePt, PreparedStatement prepStmtIADiePts, boolean commit) throws Exception {

        // One sequence value per die point row, drawn in index order; initializeFromDBDiePts
        // restores the order with ORDER BY DIE_POINT_ID.
        int iADiePtsID = KTUtil.getNextVal(c, "s_slx_rcp_ia_die_pnts");

        if(prepStmtIADiePts == null){
            prepStmtIADiePts = c.prepareStatement( "INSERT INTO T_SLX_RCP_IA_DIE_POINTS" +
                                                       "(DIE_POINT_ID, X_COORDINATE, Y_COORDINATE, INSPECTION_AREA_ID )" +
                                                   " VALUES( ?, ?, ?, ? )");
        }

        int i = 1;
        prepStmtIADiePts.setInt(i++, iADiePtsID);
        prepStmtIADiePts.setInt(i++, diePointsArray[diePt].getX());
        prepStmtIADiePts.setInt(i++, diePointsArray[diePt].getY());
        prepStmtIADiePts.setInt(i++, inspAreaID);

        prepStmtIADiePts.executeUpdate();
        if(commit) {
            c.commit();
        }

        return prepStmtIADiePts;
    }


    /**
     * Retrieves the current InspectionAreaComponent from the database.
     *
     * @param c             The database connection being used
     * @param inspAreaID    The id of the inspection area to retrieve
     * @param recipeVersion The version of recipe files used to support filed
     *                      changes between software updates.
     */
    public void initializeFromDB(Connection c, int inspAreaID, int recipeVersion) throws Exception {

        rcpVersion=recipeVersion;

        Statement statement = null;
        try {
            statement = c.createStatement();

            //grab the inspection areas
            String queryString = "SELECT * FROM T_SLX_RCP_INSPECT_AREA WHERE INSPECTION_AREA_ID = "
                                + inspAreaID;
            // At most one row is used. If none matches, the scalar fields keep their values, but
            // the sub-objects below are still replaced.
            ResultSet resultSet = statement.executeQuery(queryString);

            //load the inspection areas
            if (resultSet.next()) {
                initializeFromResultSet(c, recipeVersion, resultSet);
            }
            resultSet.close();
        } finally {
            if (statement != null) {
                statement.close();
            }
        }
        // The dropout image is not read from the database. An empty Image takes its place, and
        // dropOutDieCount is not recomputed.
        this.dropoutImage = new Image();
        this.sensitivity = new Sensitivity();
        this.sensitivity.initializeFromDB(c, inspAreaID, recipeVersion, KT9X_SENSITIVITY, 0);
        this.lightCal = new LightCalibration();
        this.starlightCal = new StarlightCalibration();
        this.starlightCal.initializeFromDB(c, inspAreaID, KT9X_SL_CAL);
        this.reviewSlC = new StarlightCalibration();
        this.reviewSlC.initializeFromDB(c, inspAreaID, KT9X_SL_CAL_REVIEW);

        if(recipeVersion >= 110){
            this.preSwathCalibration = new PreSwathCalibration();
            this.preSwathCalibration.initializeFromDB(c, inspAreaID, recipeVersion);
            this.senseRegion = new SenseRegion();
            this.senseRegion.initializeFromDB(c, inspAreaID, recipeVersion);
            this.totalPlateQuality = new TotalPlateQuality();
            this.totalPlateQuality.initializeFromDB(c, inspAreaID);
        }//end of rcpVertion >= 110
    }


    /**
     * Retrieves the current InspectionAreaComponent from the database using a ResultSet
     *
     * @param c             The database connection being used
     * @param recipeVersion The version of recipe files used to support filed
     *                      changes between software updates.
     * @param resultSet     The set of data retrieved corresponding to the
     *                      inspection area.
     */
    public void initializeFromResultSet(Connection c, int recipeVersion, ResultSet resultSet) 
      throws Exception {
        // The database key, not the IA_ID column; it links the child tables.
        int inspAreaID = resultSet.getInt("INSPECTION_AREA_ID");
        this.name = resultSet.getString("NAME");
        // ALGO is used only below version 100, the same split as in the stream.
        if(recipeVersion <  100) {
            this.algorithm = resultSet.getInt("ALGO");
        }
        if(recipeVersion >= 110) { this.inspectionAreaID = resultSet.getInt("IA_ID");}
        this.surface = resultSet.getInt("SURFACE_ENUM");
        this.shape = resultSet.getInt("SHAPE_ENUM");
        initializeFromDBIAPoints(c, inspAreaID);
        this.radius = resultSet.getInt("RADIUS");
        this.copyFromIA = resultSet.getInt("COPY_FROM_IA");
        if(recipeVersion >= 110){
            this.slcCopyFromIA       = resultSet.getInt("SLC_COPY_FROM_IA");
            this.pscCopyFromIA       = resultSet.getInt("PSC_COPY_FROM_IA");
            this.lcCopyFromIA        = resultSet.getInt("LC_COPY_FROM_IA");
        }
        // The column already holds the decoded bit index written by addToDB, so it is taken as is.
        // originalInspectionType is rebuilt as the raw type that decodes to it for this version.
        this.inspectionType = resultSet.getInt("INSPECTION_TYPE_ENUM");
        if(recipeVersion >= 110) { this.originalInspectionType = 1 << this.inspectionType; }
        else if(recipeVersion >= 100) { this.originalInspectionType = 1 << (this.inspectionType - 1); }

        if(recipeVersion >= 100) {
            // Uses the same count table as the stream reader through initializeFromDBAlgo.
            initializeFromDBAlgo(c, inspAreaID, recipeVersion);

            this.dieCount = new Coordinate();
            this.dieCount.setX(resultSet.getInt("DIE_COUNT_X"));
            this.dieCount.setY(resultSet.getInt("DIE_COUNT_Y"));
            this.dieSize = new Coordinate();
            this.dieSize.setX(resultSet.getInt("DIE_SIZE_X"));
            this.dieSize.setY(resultSet.getInt("DIE_SIZE_Y"));
            this.diePitch = new Coordinate();
            this.diePitch.setX(resultSet.getInt("DIE_PITCH_X"));
            this.diePitch.setY(resultSet.getInt("DIE_PITCH_Y"));
            this.cellPitch = new Coordinate();
            this.cellPitch.setX(resultSet.getInt("CELL_PITCH_X"));
            this.cellPitch.setY(resultSet.getInt("CELL_PITCH_Y"));
            initializeFromDBDiePts(c, inspAreaID);

            // Written by getDiePointSetString through KTUtil.arrayToStringConv and parsed back
            // here.
            String temp = resultSet.getString("DIE_POINT_SET_STR");
            setDiePointSet(temp);
        }//end of rcpVersion >= 100
    }

    /**
     * Converts a String of the contents of a 2d array of int's into the int 2d
     * array
     *
     * @param diePointSetString A String of the contents of a 2d array of int's
     */
    public void setDiePointSet(String diePointSetString) throws Exception {

        this.diePointSetArray = KTUtil.strTo2IntArrayConv(diePointSetString);
    }

    /**
     * Retrieves the current InspectionAreaComponent points using a ResultSet
     *
     * @param c               The database connection being used
     * @param inspAreaID      The id of the inspection area to retrieve
     */
    public void initializeFromDBIAPoints(Connection c, int inspAreaID) throws Exception {

        Statement statement = null;
        try{
            statement = c.createStatement();

            String queryString = "SELECT * FROM T_SLX_RCP_IA_POINTS WHERE INSPECTION_AREA_ID = "
                                 + inspAreaID + " ORDER BY IA_POINT_ID";
            ResultSet resultSet = statement.executeQuery(queryString);

            // Always eight slots. Extra rows are ignored, and missing rows leave null slots, which
            // writeIAToStream and addToDB then index.
            int iAPt = 0;
            this.inspAreaPointsArray = new Coordinate[8];
            while(resultSet.next() && iAPt < 8) {
                this.inspAreaPointsArray[iAPt] = new Coordinate();
                this.inspAreaPointsArray[iAPt].setX(resultSet.getInt("X_COORDINATE"));
                this.inspAreaPointsArray[iAPt].setY(resultSet.getInt("Y_COORDINATE"));
                iAPt++;
            }

            resultSet.close();
        }finally{
            if (statement != null){
                statement.close();
            }
        }
    }

    /**
     * Retrieves the current InspectionAreaComponent algorithm information using a ResultSet
     *
     * @param c               The database connection being used
     * @param inspAreaID      The id of the inspection area to retrieve
     * @param recipeVersion   The version of the current recipe
     */
    public void initializeFromDBAlgo(Connection c, int inspAreaID, int recipeVersion) throws Exception {

        Statement statement = null;
        try{
            statement = c.createStatement();

            //grab the inspection areas
            String queryString = "SELECT * FROM T_SLX_RCP_IA_ALGORITHMS WHERE INSPECTION_AREA_ID = "
                                + inspAreaID + " ORDER BY IA_ALGORITHM_ID";
            ResultSet resultSet = statement.executeQuery(queryString);

            int areaAlg = 0;
            int inspectionTypes = 0;
            
            // Same table as the stream reader and writer; rows beyond the count are dropped.
            if(recipeVersion >= 750)      { inspectionTypes = 20; }
            else if(recipeVersion >= 664) { inspectionTypes = 17; }
            else if(recipeVersion >= 650) { inspectionTypes = 15; }
            else if(recipeVersion >= 644)   { inspectionTypes = 16; }
            else if(recipeVersion >= 631)   { inspectionTypes = 15; }
            else if (recipeVersion >= 627)  { inspectionTypes = 14; }
            else if (recipeVersion >= 602)  { inspectionTypes = 11; }
            else if (recipeVersion >= 344) { inspectionTypes = 13; }
            else if (recipeVersion >= 110)   { inspectionTypes = 10; }
            else if(recipeVersion >= 101)   { inspectionTypes = 8; }
            else                            { inspectionTypes = 6; }

            algorithmArray = new String[inspectionTypes];

            while(resultSet.next() && areaAlg < inspectionTypes)
            {
                algorithmArray[areaAlg] = resultSet.getString("ALGORITHM");
                areaAlg++;
            }

            resultSet.close();
        }finally{
            if (statement != null){
                statement.close();
            }
        }
    }

    /**
     * Retrieves the current InspectionAreaComponent die points inforamtion using a ResultSet
     *
     * @param c               The database connection being used
     * @param inspAreaID      The id of the inspection area to retrieve
     */
    public void initializeFromDBDiePts(Connection c, int inspAreaID) throws Exception {

        Statement statement = null;
        try{
            statement = c.createStatement();

            //grab the inspection areas
            String queryString = "SELECT * FROM T_SLX_RCP_IA_DIE_POINTS WHERE INSPECTION_AREA_ID = "
                                + inspAreaID + " ORDER BY DIE_POINT_ID";
            ResultSet resultSet = statement.executeQuery(queryString);

            int diePts = 0;
            // Same eight-slot rule as for the area points.
            this.diePointsArray = new Coordinate[8];

            while(resultSet.next() && diePts < 8)
            {
                this.diePointsArray[diePts] = new Coordinate();
                this.diePointsArray[diePts].setX(resultSet.getInt("X_COORDINATE"));
                this.diePointsArray[diePts].setY(resultSet.getInt("Y_COORDINATE"));
                diePts++;
            }

            resultSet.close();
        }finally{
            if (statement != null){
                statement.close();
            }
        }
    }



    /**
     * Writes the current InspectionAreaComponent to the OutputStream provided as
     * a parameter.
     *
     * @param dos           The DataOutputStream to write the
     *                      InspectionAreaComponent to
     * @param recipeVersion The version of recipe files used to support filed
     *                      changes between software updates.
     *
     * @throws java.lang.Exception When recipe was produced in a unsupported format
     */
	 
    public void writeIAToStream(DataOutputStream dos, int recipeVersion) throws Exception {

        // Strings go out as an int length followed by DataOutputStream.writeBytes, which writes
        // one byte per char and drops the high byte. A null string is written as length 0 with no
        // bytes.
        if(this.name == null) {
            dos.writeInt(0);
            dos.writeBytes("");
        } else {
            dos.writeInt(this.name.length());
            dos.writeBytes(this.name);
        }
        if(recipeVersion >= 110) {dos.writeInt(this.inspectionAreaID);}
        if(recipeVersion <  100)   {dos.writeInt(this.algorithm);}
        dos.writeInt(this.surface);
        dos.writeInt(this.shape);
        // All eight area points must be non-null.
        for(int iaPts = 0; iaPts < 8; iaPts++) {
            dos.writeInt(this.inspAreaPointsArray[iaPts].getX());
            dos.writeInt(this.inspAreaPointsArray[iaPts].getY());
        }
        dos.writeInt(this.radius);
        if(recipeVersion > 8) { dos.writeInt(this.copyFromIA); }

        if(recipeVersion >= 110){
            dos.writeInt(slcCopyFromIA);
            dos.writeInt(pscCopyFromIA);
            dos.writeInt(lcCopyFromIA);
        }

        if(recipeVersion >= 100) { 
            // The raw stored type is written, not inspectionType, so the reader's decoding yields
            // the same index again on the next load.
            dos.writeInt(originalInspectionType);
            int inspectionTypes;
            // Must match the table in the reading constructor entry for entry. algorithmArray must
            // have at least this many entries; null entries are written as empty strings.
            if(recipeVersion >= 750)      { inspectionTypes = 20; }
            else if(recipeVersion >= 664) { inspectionTypes = 17; }
            else if(recipeVersion >= 650)   { inspectionTypes = 15; }
            else if(recipeVersion >= 644)   { inspectionTypes = 16; }
            else if(recipeVersion >= 631)   { inspectionTypes = 15; }
            else if (recipeVersion >= 627)  { inspectionTypes = 14; }
            else if (recipeVersion >= 602)  { inspectionTypes = 11; }
            else if (recipeVersion >= 344) { inspectionTypes = 13; }
            else if(recipeVersion >= 110)   { inspectionTypes = 10; }
            else if(recipeVersion >= 101)   { inspectionTypes = 8; }
            else                            { inspectionTypes = 6; }

            for(int areaAlg = 0; areaAlg < inspectionTypes; areaAlg++)
            {
                if(this.algorithmArray[areaAlg] == null) {
                    dos.writeInt(0);
                    dos.writeBytes("");
                } else {
                    dos.writeInt(this.algorithmArray[areaAlg].length());
                    dos.writeBytes(this.algorithmArray[areaAlg]);
                }
            }

            dos.writeInt(this.dieCount.getX());
            dos.writeInt(this.dieCount.getY());
            dos.writeInt(this.dieSize.getX());
            dos.writeInt(this.dieSize.getY());
            dos.writeInt(this.diePitch.getX());
            dos.writeInt(this.diePitch.getY());
            dos.writeInt(this.cellPitch.getX());
            dos.writeInt(this.cellPitch.getY());

            //The following is the drop out die information, stored as an Image.
            this.dropoutImage.writeImageToStream(dos);

            for(int diePts = 0; diePts < 8; diePts++)
            {
                // Inverse of the reading mapping: stream slot n takes index n/2 + 4 when n is even
                // and n/2 when n is odd.
                if (recipeVersion < 104)
                {
                    //Here we write these 8 points from a 1D array into a 4x2 matrix order
                    int index;
                    if ((diePts % 2) == 0)
                    {
                        index = (diePts / 2) + 4;
                    }
                    else
                    {
                        index = (diePts / 2);
                    }

                    dos.writeInt(this.diePointsArray[index].getX());
                    dos.writeInt(this.diePointsArray[index].getY());
                }

                else
                {
                    dos.writeInt(this.diePointsArray[diePts].getX());
                    dos.writeInt(this.diePointsArray[diePts].getY());
                }
            }

            // Always interleaved, like the reader. diePointSetArray must be at least 2 by 8 here.
            for (int diePhs = 0; diePhs < 2; diePhs++)
            {
                for(int diePts = 0; diePts < 8; diePts++)
                {
                    //Here we write these 8 points from a 1D array into a 4x2 matrix order
                    int index;
                    if ((diePts % 2) == 0)
                    {
                        index = (diePts / 2) + 4;
                    }
                    else
                    {
                        index = (diePts / 2);
                    }

                    dos.writeInt(this.diePointSetArray[diePhs][index]);
                }
            }
        }

        // writeSens
        this.sensitivity.writeSensToStream(dos, recipeVersion);

        this.lightCal.writeLCToStream(dos, recipeVersion);
        this.starlightCal.writeSLCToStream(dos, recipeVersion);
        if(recipeVersion > 7) {this.reviewSlC.writeSLCToStream(dos, recipeVersion);}

        if(recipeVersion >= 110){
            this.preSwathCalibration.writePSCToStream(dos, recipeVersion);
            if (recipeVersion >= 628)
            {
                this.pscCalLists.writePSCListsToStream(dos, recipeVersion);
            }
            this.senseRegion.writeSRToStream(dos, recipeVersion);
            this.totalPlateQuality.writeTPQToStream(dos, recipeVersion);
        }

        // This gate and the integrity value at the end use the recipeVersion argument like every
        // other block, as the reader applies a single version to all blocks.
        if(recipeVersion >= 307) {
            if(this.arfName == null)
            {
                dos.writeInt(0);
                dos.writeBytes("");
            }
            else
            {
                dos.writeInt(this.arfName.length());
                dos.writeBytes(this.arfName);
            }
            this.captureParams.writeCaptureParamsToStream(dos, recipeVersion);
        }

        // Same gaps as the reader: 323 to 599 and from 610 on. The overlaps start at 325.
        if(recipeVersion >= 323 && recipeVersion < 600 || recipeVersion >= 610) {
            // writeLpr ()
            if(lprAlgo == null){
                dos.writeInt(0);
                dos.writeBytes("");
            } else{
                dos.writeInt(lprAlgo.length());
                dos.writeBytes(lprAlgo);
            }

            lprSense.writeSensToStream(dos, recipeVersion);
        }

        if(recipeVersion >= 325 && recipeVersion < 600 || recipeVersion >= 610) {
            dos.writeInt(algoXOverlap);
            dos.writeInt(algoYOverlap);
        }        
        // Counts come from the size fields. Each Vector must hold at least that many elements, and
        // inspCompView must be non-null.
        if(recipeVersion >= 620){
            if(setupViewName == null) {dos.writeInt(0); dos.writeBytes("");}
            else {dos.writeInt(setupViewName.length());dos.writeBytes(setupViewName);}
            dos.writeInt(piicAlgoNamesSize);
            for(int i=0; i<piicAlgoNamesSize; i++){
                String tempPiicAlgoName=(String)piicAlgoNames.elementAt(i);
                if(tempPiicAlgoName==null){dos.writeInt(0); dos.writeBytes("");}
                else {dos.writeInt(tempPiicAlgoName.length());dos.writeBytes(tempPiicAlgoName);}
            }
            inspCompView.writeCompositeView(dos,recipeVersion);
            dos.writeInt(piicViewsSize);
            for(int i=0; i<piicViewsSize; i++){
                CompositeView cv = (CompositeView)piicViews.elementAt(i);
                cv.writeCompositeView(dos,recipeVersion);
            }
            dos.writeInt(piicCapParamsSize);
            for(int i=0; i<piicCapParamsSize; i++){
                CaptureParams cp = (CaptureParams)piicCapParams.elementAt(i);
                cp.writeCaptureParamsToStream(dos,recipeVersion);
            }

        }
        if(recipeVersion >= 621){
            dos.writeInt(piicSensesSize);
            for (int i=0;i<piicSensesSize; i++){
                Sensitivity sensitivity= (Sensitivity)piicSenses.elementAt(i);
                sensitivity.writeSensToStream(dos, recipeVersion);
            }
        }
        if(recipeVersion >=622){
            if(piicParamsList==null) {dos.writeInt(0); dos.writeBytes("");}
             else {dos.writeInt(piicParamsList.length());dos.writeBytes(piicParamsList);}
        }
        // piicCaptureModes is null unless read from a version 650 stream or set, so
        // numPiicCaptureModes must be 0 in that case.
        if(recipeVersion >= 650){
            dos.writeInt(numPiicCaptureModes);
            for(int i=0; i<numPiicCaptureModes; i++){
                String tempPIICStr = (String)piicCaptureModes.elementAt(i);
                if(tempPIICStr==null) {dos.writeInt(0); dos.writeBytes("");}
                 else {dos.writeInt(tempPIICStr.length());dos.writeBytes(tempPIICStr);}
            }
            dos.writeInt(numOfDetections);
            dos.writeInt(detectionIdx);
            dos.writeInt(firstDetectionIaId);
            if(packageViewName==null) {dos.writeInt(0); dos.writeBytes("");}
             else {dos.writeInt(packageViewName.length());dos.writeBytes(packageViewName);}
            dos.writeInt(numOtherDetectionIaIds);
            for(int i=0; i<numOtherDetectionIaIds; i++){
                dos.writeInt(((Integer)otherDetectionIaIds.elementAt(i)).intValue());
            }
        }
        if(recipeVersion >= 653){
            dos.writeInt(linkSenseSettings);
        }
        // Same gap as the reader: nothing is written for 650 to 664.
        if(recipeVersion >= 665 || (recipeVersion >= 645 && recipeVersion < 650)){
            dos.writeInt(doInspection);
        }
        if(recipeVersion >= 762){
            if(parameters==null) {dos.writeInt(0); dos.writeBytes("");}
             else {dos.writeInt(parameters.length());dos.writeBytes(parameters);}
        }
        if(recipeVersion >= 801){
            if(pkgAlgoName==null) {dos.writeInt(0); dos.writeBytes("");}
             else {dos.writeInt(pkgAlgoName.length());dos.writeBytes(pkgAlgoName);}
        }
        // Same block as the reader: tags and components follow the count only when it read them.
        if(recipeVersion >= 800){
            dos.writeByte(numberOfComponents);
            for(int c=0; componentTags != null && c < componentTags.size(); c++){
                String tag = (String)componentTags.elementAt(c);
                if(tag==null) {dos.writeInt(0); dos.writeBytes("");}
                 else {dos.writeInt(tag.length());dos.writeBytes(tag);}
                ((InspectionArea)components.elementAt(c)).writeIAToStream(dos, recipeVersion);
            }
        }
        if(recipeVersion >= 600) {
 	// writeIntegrityCk()
 	        dos.writeInt( integrityCk );
 	}
    }

    /**
     * Returns the name of the current inspection area
     *
     * @return The name of this inspection area
     */
    public String getName() {
        return this.name;
    }

    /**
     * Sets the name of the current inspection area
     *
     * @param setName The name of this inspection area
     */
    public void setName(String setName) {
        this.name = setName;
    }

    /**
     * Returns the algorithm for inspection area
     *
     * @return The algorithm for inspection area
     */
    public int getIAAlgorithm() {
        return this.algorithm;
    }

    /**
     * Set IA Algorithm
     *
     * @param setIAAlgorithm IA Algorithm
     */
    public void setIAAlgorithm(int setIAAlgorithm) {
        this.algorithm = setIAAlgorithm;
    }

    /**
     * Gets the surface of the current inspection area
     *
     * @return the surface code (0 to 4)
     */
    public int getSurface() {
        return this.surface;
    }

    /**
     * Sets the surface of the current inspection area
     *
     * @param setSurface the surface code (0 to 4); other values set 0
     */
    public void setSurface(int setSurface) throws Exception{

        // Called by the stream reader, so a bad stored value becomes 0 instead of aborting the
        // read.
        if((setSurface <= 4) && (setSurface >= 0))  {     this.surface = setSurface;}
        else                                      {     this.surface = 0;}
    }

    /**
     * Gets the shape of the current inspection area
     *
     * @return the shape code (0 to 3)
     */
    public int getShape() {
        return this.shape;
    }

    /**
     * Sets the shape of the current inspection area
     *
     * @param setShape the shape code (0 to 3); other values set 0
     */
    public void setShape(int setShape) throws Exception{

        if((setShape <= 3) && (setShape >= 0)) {
            this.shape = setShape;
        } else                                 {
            this.shape = 0;
        }
    }

    /**
     * Gets an array of 8 coordinate representing the inspection area points
     *
     * @return an array of 8 coordinate representing the inspection area points
     */
    public Coordinate[] getInspAreaPointsArray() {
        return this.inspAreaPointsArray;
    }

    /**
     * Sets the array of 8 coordinate representing the inspection area points
     *
     * @param setIAPArray array of 8 coordinate representing the inspection
     *                   area points
     */
    public void setInspAreaPointsArray(Coordinate[] setIAPArray) {
        this.inspAreaPointsArray = setIAPArray;
    }

    /**
     * Gets the radius of the inspection area
     *
     * @return radius of the inspection area
     */
    public int getRadius() {
        return this.radius;
    }

    /**
     * Sets the radius of the inspection area
     *
     * @param setRadius radius of the inspection area
     */
    public void setRadius(int setRadius) {
        this.radius = setRadius;
    }

    /**
     * Gets the copy from information associated with the inspection area
     *
     * @return copy from information associated with the inspection area
     */
    public int getCopyFromIA() {
        return this.copyFromIA;
    }

    /**
     * Sets the copy from information associated with the inspection area
     *
     * @param setCopyFromIA copy from information associated with the inspection
     *                      area
     */
    public void setCopyFromIA(int setCopyFromIA) {
        this.copyFromIA = setCopyFromIA;
    }

    /**
     * Finds the first significant bit of an integer
     *
     * @param value Looks in this integer to find its first significant bit
     *
     * @return The location of the first significant bit in value
     */
    private int findFirstSignificantBit(int value) throws Exception {

        // Scans from bit 31 down and returns the index of the highest set bit. Example: 20 (binary
        // 10100) gives 4. Any negative value gives 31. 0 matches no bit and throws.
        int location = -1;
        int bit = 0;
        for(int i = 31; i >= 0; i--) {
            if(value != 0) {
                bit = 1 << i;
                if((bit & value) != 0) {
                    location = i;
                    break;
                }
            }
        }

        if(location==-1) { throw new Exception("Wrong inspection type");}

        return location;
    }

    /**
     * This function is used only to get the int for the mask bit.
     */
    public int getInspectionTypeBitMask(int recipeVersion) throws Exception {
        // Works on the inspectionType field as it stands. Below version 100 it returns 2 without
        // looking at the field. Example: a field of 4 gives 2 at version 110 or later and 3 at
        // version 105.
        int inspType =  0;
        if(recipeVersion <  100) {
            inspType    = 2;
            return inspType;/* in the old recipe there is only die area and for die the enum value is 2*/
        }
        if(recipeVersion < 110){
             inspType = inspectionType << 1;
        }
        else{
            inspType = inspectionType;
        }
        inspType = findFirstSignificantBit(inspType);
        return inspType;
    }

    /**
     * Gets the type of the inspection
     *
     * @return The type of the inspection
     */
    public int  getInspectionType() {
        return inspectionType;
    }

    /**
     * Sets the type of the inspection
     *
     * @param setInspType The type of the inspection
     */
    public void setInspectionType(int setInspType) throws Exception {

        // Only 0 to 8 are accepted, and both the current and the original type are set. 17 and 18,
        // which other methods test for, can only come in through the stream, the database or
        // setInspectionTypeFromIR.
        if((setInspType <= 8 ) && (setInspType >= 0)) {
            this.inspectionType   = setInspType;
            this.originalInspectionType = setInspType;
        } else                                                                                    {
            throw new Exception(" Wrong Inspection Area Shape");
        }

    }

    /**
     * Sets the type of the inspection as sent by the IR, without checking it.
     *
     * @param setInspType The type of the inspection
     */
    public void setInspectionTypeFromIR(int setInspType) throws Exception {
        // Leaves originalInspectionType unchanged, so writeIAToStream still writes the previous
        // raw type.
        this.inspectionType   = setInspType;
    }

    /**
     * Gets the algorithm of the inspection area
     *
     * @return The array of algorithms for the inspection
     */
    public String[] getAlgorithm() {
        return this.algorithmArray;
    }

    /**
     * Sets the algorithm of the inspection area
     *
     * @param algoArray The algorithms of the inspection
     */
    public void setAlgorithmArray(String[] algoArray) {
        this.algorithmArray = algoArray;
    }

    /**
     * Gets the number of dies inspected in the x and y directions
     *
     * @return number of dies inspected in the x and y directions
     */
    public Coordinate getDieCount() {
        return this.dieCount;
    }

    /**
     * Gets the number of columns of this InspectionArea
     *
     * @return number of columns of this InspectionArea
     */
    public int getColumnCount() throws Exception {
        // Only types 0, 1, 17 and 18 report dieCount; every other type counts as one column.
        // getRowCount uses the same rule.
        if(this.getInspectionType() == 1
         || this.getInspectionType() == 0
         || this.getInspectionType() == 18
         || this.getInspectionType() == 17
        ) {
            return this.dieCount.getX();
        }
        else{
            return 1;
        }
    }

    /**
     * Gets the number of rows of this InspectionArea
     *
     * @return number of rows of this InspectionArea
     */
    public int getRowCount() throws Exception {
        if(this.getInspectionType() == 1
         || this.getInspectionType() == 0
         || this.getInspectionType() == 18
         || this.getInspectionType() == 17
        ){
            return this.dieCount.getY();
        }
        else{
            return 1;
        }
    }

    /**
     * Sets the number of dies inspected in the x and y directions
     *
     * @param x number of dies inspected in the x direction
     * @param y number of dies inspected in the y direction
     */
    public void setDieCount(int x, int y) {
        // Writes into the existing Coordinate, so an object passed earlier to
        // setDieCount(Coordinate) is changed as well.
        this.dieCount.setX(x);
        this.dieCount.setY(y);
    }

    /**
     * Gets the die size of the whole inspection area for die inspection area in
     * the x and y directions
     *
     * @return die size corresponding to a die inspection area
     */
    public Coordinate getDieSize() throws Exception {
        Coordinate result;
        // For types other than 1 and 18 the size comes from the geometry. Shapes 0 and 2 use point
        // 1 minus point 0; for example, (100,200) and (600,500) give (500,300). Shape 1 gives the
        // diameter in both directions. Any other shape stays (1,1).
        if(this.getInspectionType() != 1
          && this.getInspectionType() != 18) {
            result = new Coordinate(1, 1);

            switch(this.getShape()) {
                case 0: { result.setX(this.inspAreaPointsArray[1].getX() - this.inspAreaPointsArray[0].getX());
                                                           result.setY(this.inspAreaPointsArray[1].getY() - this.inspAreaPointsArray[0].getY());
                                                           break; }

                case 1: { result.setX(this.radius * 2);
                                                           result.setY(this.radius * 2);
                                                           break; }

                case 2: { result.setX(this.inspAreaPointsArray[1].getX() - this.inspAreaPointsArray[0].getX());
                                                           result.setY(this.inspAreaPointsArray[1].getY() - this.inspAreaPointsArray[0].getY());
                                                           break; }
                default:                                 { break; }
            }
        }
        else { if(dieSize.getX() == 0 || dieSize.getY() == 0) {
                    throw new Exception("The die size is 0 for an Inspection Area");
                }
                else {
                    result = this.dieSize;
                }
        }
        return result;
    }

    /**
     * Sets the die size of the whole inspection area for die inspection area in
     * the x and y directions
     *
     * @param x die size corresponding to a die inspection area
     * @param y die size corresponding to a die inspection area
     */
    public void setDieSize(int x, int y) {
        this.dieSize.setX(x);
        this.dieSize.setY(y);
    }

    /**
     * Gets the die pitch size of the whole inspection area for die inspection
     * area in the x and y directions
     *
     * @return die pitch size corresponding to a die inspection area
     */
    public Coordinate getDiePitch() throws Exception {
        Coordinate noDiePitch = new Coordinate();
        // Only types 1 and 18 return the stored pitch, as the field itself. Other types get a new
        // Coordinate from its no-argument constructor.
        if ((this.getInspectionType() == 1) || (this.getInspectionType() == 18))
        {
            return this.diePitch;
        }
        else
        {
            return noDiePitch;
        }
    }

    /**
     * Sets the die pitch size of the whole inspection area for die inspection
     * area in the x and y directions
     *
     * @param x die pitch size corresponding to a die inspection area
     * @param y die pitch size corresponding to a die inspection area
     */
    public void setDiePitch(int x, int y) {
        this.diePitch.setX(x);
        this.diePitch.setY(y);
    }

    /**
     * Gets the cell pitch size of the cell inspection area for die inspection
     * area in the x and y directions
     *
     * @return cell pitch size for die inspection area in the x and y directions
     */
    public Coordinate getCellPitch() {
        return this.cellPitch;
    }

    /**
     * Sets the cell pitch size of the cell inspection area for die inspection
     * area in the x and y directions
     *
     * @param x cell pitch size corresponding to a die inspection area
     * @param y cell pitch size corresponding to a die inspection area
     */
    public void setCellPitch(int x, int y) {
        this.cellPitch.setX(x);
        this.cellPitch.setY(y);
    }

    /**
     * Gets the die dropout image of the whole inspection area for die inspection
     * area in the x and y directions
     *
     * @return dropout image for die inspection area in the x and y directions
     */
    public Image getDropoutImage() {
        return this.dropoutImage;
    }

    /**
     * Sets the die dropout map of the whole inspection area for die inspection
     * area in the x and y directions
     *
     * @param setDropoutImage die dropout image for die inspection area in the x
     *                        and y directions
     */
    public void setDropoutImage(Image setDropoutImage) {
        this.dropoutImage = setDropoutImage;
    }

    /**
     * This is the array which contains the die inspection area points
     * specifications
     *
     * @return coordinate of the die inspection area corresponding to the die
     *         inspection area points
     */
    public Coordinate[] getDiePointArray() {
        return this.diePointsArray;
    }

    /**
     * This is the array which contains the die inspection area points
     * specifications
     *
     * @param setDiePtArray coordinate of the die inspection area corresponding
     *                      to the die inspection area points
     */
    public void setDiePointArray(Coordinate[] setDiePtArray) {
        this.diePointsArray = setDiePtArray;
    }

    /**
     * Returns the int[][] object which is represent 2d array representing the
     * contents of 'DIE_POINT_SET_STR'
     *
     * @return int[][] object representing the contents of 'DIE_POINT_SET_STR'
     */
    public int[][] getDiePointSetArray() {
        return this.diePointSetArray;
    }

    /**
     * Returns the int[][] object represented as a string for the
     * 'DIE_POINT_SET_STR'
     *
     * @return String representation of the int[][] for the 'DIE_POINT_SET_STR'
     */
    public String getDiePointSetString() {

        return KTUtil.arrayToStringConv(diePointSetArray);
    }

    /**
     * Sets the int[][] object which is represent 2d array representing the
     * contents of 'DIE_POINT_SET_STR'
     *
     * @param setDiePtSetArray int[][] object which is represent 2d array
     *                         representing the contents of 'DIE_POINT_SET_STR'
     */
    public void setDiePointSetArray(int[][] setDiePtSetArray) {
        this.diePointSetArray = setDiePtSetArray;
    }

    /**
     * Gets the inspection area ID
     *
     * @return inspection area ID
     */
    public int getInspectionAreaID() {
        return this.inspectionAreaID;
    }

    /**
     * Sets the inspection area ID
     *
     * @param inspAreaID the inspection area ID
     */
    public void setInspectionAreaID(int inspAreaID) {
        this.inspectionAreaID = inspAreaID;
    }

    /**
     * Gets the sensitivity object containing sensitivity values for each surface of the wafer
     *
     * @return sensitivity object
     */
    public Sensitivity getSensitivity() {
        return this.sensitivity;
    }

    /**
     * Sets the sensitivity object containing sensitivity values for each surface of the wafer
     *
     * @param setSensitivity sensitivity object
     */
    public void setSensitivity(Sensitivity setSensitivity) {
        this.sensitivity = setSensitivity;
    }

    /**
     * Gets the starlight calibration object containing calibration data for each surface of the wafer
     *
     * @return starlight object
     */
    public StarlightCalibration getStarlightCalibration() {
        return this.starlightCal;
    }

    /**
     * Sets the starlight calibration object containing calibration data for each surface of the wafer
     *
     * @param setStarlightCal starlight object
     */
    public void setStarlightCalibration(StarlightCalibration setStarlightCal) {
        this.starlightCal = setStarlightCal;
    }

    /**
     * Gets the review starlight calibration object containing calibration data
     * for each surface of the wafer. Optional.
     *
     * @return the review starlight calibration
     */
    public StarlightCalibration getReviewSlC() {
        return this.reviewSlC;
    }

    /**
     * Sets the review starlight calibration object containing calibration data
     * for each surface of the wafer
     *
     * @param setReviewSlC The review starlight calibration to set.
     */
    public void setReviewSlC(StarlightCalibration setReviewSlC) {
        this.reviewSlC = setReviewSlC;
    }

    /**
     * Returns the total number of dies included with the dropout map which are
     * indicated in the drop-out map for this inspection area
     * 
     * @return The total number of dies included with the drop-out
     */
    public int getDropOutDieCount() {
        return this.dropOutDieCount;
    }

    /**
     * Set the total number of dies included with the dropout map which are
     * indicated in the drop-out map for this inspection area
     */
    public void setDropOutDieCount() {
        // Counts only bytes equal to exactly 1; for example, image data {1,0,1,2} gives 2. The
        // image data must be non-null. With no image, the previous count is kept.
        if (this.dropoutImage != null)
        {
            byte[] dropOutDie = this.dropoutImage.getImageData();
            int dropOutDieNumber = 0;
            for (int doDie = 0; doDie < dropOutDie.length; doDie++)
            {
                if (dropOutDie[doDie] == 1)
                {
                    dropOutDieNumber++;
                }
            }
            this.dropOutDieCount = dropOutDieNumber;
        }
    }

    /**
     * Returns the preswath calibration object containing calibration data for each surface of the wafer
     *
     * @return the preswath calibration object
     */
    public PreSwathCalibration getPreSwathCalibration() {
        return this.preSwathCalibration;
    }

    /**
     * Sets the preswath calibration object containing calibration data for each surface of the wafer
     *
     * @param psc the preswath calibration object
     */
    public void setPreSwathCalibration(PreSwathCalibration psc) {
        this.preSwathCalibration = psc;
    }

    /**
     * Gets the sense region object.
     *
     * @return the sense region
     */
    public SenseRegion getSenseRegion() {
        return this.senseRegion;
    }

    /**
     * Sets the sense region object.
     *
     * @param senRegion the sense region object
     */
    public void setSenseRegion(SenseRegion senRegion) {
        this.senseRegion = senRegion;
    }

    /**
     * Get the total plate quality object.
     *
     * @return the total plate quality object
     */
    public TotalPlateQuality getTotalPlateQuality() {
        return this.totalPlateQuality;
    }

    /**
     * Sets the total plate quality object.
     *
     * @param tpq the total plate quality object
     */
    public void setTotalPlateQuality(TotalPlateQuality tpq) {
        this.totalPlateQuality = tpq;
    }

    /**
     * Returns the total number of dies actually inspected as a result of the
     * inspection area type.
     *
     * @return The total number of dies inspected
     * @throws Exception If the total is less than 1.
     */
    public int getNumOfDiesInspected() throws Exception {
        int result;
        // Types other than 1 and 18 count as one die.
        if(this.getInspectionType() != 1
          && this.getInspectionType() != 18){
            result = 1;
        }
        else{
            // The product is an int, so a very large die grid can overflow before the subtraction.
            // Example: 10 by 12 dies with 5 dropouts gives 115. A result of 0 or less throws.
            result = this.dieCount.getX() * this.dieCount.getY();
            result = result - this.getDropOutDieCount();//dropout die should be subtracted from total die count
            if(result <= 0)
              throw new Exception("The Inspection Report contains invalid number of dies inspected <= 0");
        }
        return result;
    }

    /**
     * Computes the inspected area for this IA
     *
     * @return inspected area
     */
    public double getInspectedArea() throws Exception {
        double area = 0d;
        // Types 1 and 18 use dies inspected times the area of one die. For example, 115 dies of
        // 2000 by 3000 give 690,000,000.
        if(this.getInspectionType() != 1
          && this.getInspectionType() != 18) {
            // Types 0 and 17 always use the rectangle from points 0 and 1, whatever the shape.
            if(this.getInspectionType() == 0
              || this.getInspectionType() == 17) {
                area = (double)( this.inspAreaPointsArray[1].getX() - this.inspAreaPointsArray[0].getX() ) *
                               ( this.inspAreaPointsArray[1].getY() - this.inspAreaPointsArray[0].getY() );
            } else {
                // By shape: 0 is the rectangle from points 0 and 1, and 1 is a circle of the
                // stored radius. Shape 2 is the rectangle from points 0 and 4. Any other shape
                // gives 0.
                switch(this.getShape()) {
                    case 0:   { area = (double)( this.inspAreaPointsArray[1].getX() - this.inspAreaPointsArray[0].getX() ) *
                                                (double)( this.inspAreaPointsArray[1].getY() - this.inspAreaPointsArray[0].getY() );
                                                break; }

                    case 1: { area = Math.PI * this.radius * this.radius;
                                                               break; }

                    case 2:   { area = (double)( this.inspAreaPointsArray[4].getX() - this.inspAreaPointsArray[0].getX() ) *
                                                               (double)( this.inspAreaPointsArray[4].getY() - this.inspAreaPointsArray[0].getY() );
                                                               break; }
                    default:                               { break; }
                }
            }
        }
        else { area = (double)(this.getNumOfDiesInspected()) * ((double)this.dieSize.getX() * (double)this.dieSize.getY());
        }
        return area;
    }


    /**
     * Returns the die number(x, y) corresponsding to the x, y value
     * on the die
     *
     * @param x x location where the die must be obtained
     * @param y y location where the die must be obtained
     *
     * @return The die number (in Coordinate format) of the die based on the x, y given
     */
    public Coordinate getDieNumber(int x, int y) throws Exception {

        Coordinate dieNumber  = new Coordinate();

        // All other types always map to die (1,1).
        if((this.getInspectionType() != 1)
          && (this.getInspectionType() != 18)
          ) { return new Coordinate(1, 1); }

        int distX = x - this.getInspectionAreaOrigin().getX();
        int distY = y - this.getInspectionAreaOrigin().getY();

        // Die numbers start at 1. Integer division truncates toward zero, so a point less than one
        // pitch left of or below the origin also lands in die 1. A zero pitch throws
        // ArithmeticException. Example: with origin x 1000 and pitch 500, x 2600 gives 1600/500 +
        // 1 = 4.
        dieNumber.setX((distX / diePitch.getX()) + 1);
        dieNumber.setY((distY / diePitch.getY()) + 1);

        return dieNumber;
    }

    /**
     * Returns the origin of the inspection area
     *
     * @return the origin of the given  inspection area
     */
    public Coordinate getInspectionAreaOrigin() throws Exception {

        Coordinate iAOrigin = new Coordinate(0, 0);

        if((this.getInspectionType() == 1) ||
           (this.getInspectionType() == 18)) {
            // Types 1 and 18 take x from die point 0 and y from die point 4.
            iAOrigin.setX(this.diePointsArray[0].getX());
            iAOrigin.setY(this.diePointsArray[4].getY());
        }
        else if ((this.getInspectionType() == 0) ||
                 (this.getInspectionType() == 17)) {
            iAOrigin.setX(this.inspAreaPointsArray[0].getX());
            iAOrigin.setY(this.inspAreaPointsArray[0].getY());
        }
        else {
            // Every listed shape uses area point 0. Shape 3, or any other shape, leaves (0,0).
            switch(this.getShape()) {
                case 0:   { iAOrigin.setX(this.inspAreaPointsArray[0].getX());
                                                           iAOrigin.setY(this.inspAreaPointsArray[0].getY());
                                                           break; }

                case 1: { iAOrigin.setX(this.inspAreaPointsArray[0].getX());
                                                           iAOrigin.setY(this.inspAreaPointsArray[0].getY());
                                                           break; }

                case 2:   { iAOrigin.setX(this.inspAreaPointsArray[0].getX());
                                                           iAOrigin.setY(this.inspAreaPointsArray[0].getY());
                                                           break; }

                default:        { break; }
            }
        }
        return iAOrigin;
    }

    /**
     * Gets the IA Line Width
     *
     * @return line width coordinate of the die corresponding to the die inspection 
     *	       area points
     */
    public Coordinate getLineWidth() throws Exception {
        // Die points 1 and 2 give the width, and die points 5 and 6 the height. diePointsArray
        // must hold all eight points.
        Coordinate lineWidth = new Coordinate( this.diePointsArray[2].getX() - this.diePointsArray[1].getX(),
                                               this.diePointsArray[6].getY() - this.diePointsArray[5].getY() );
        return lineWidth;
    }

    /**
     * Computes the area of the given inspection area in square centimeters
     *
     * @return The area of the inspection area in square centimeters
     */
    public double getInspectedAreaInSqcm() throws Exception {
        double area = 0d;

        area = this.getInspectedArea();

        // 1E14 is 10,000,000 squared, the same scale getDieInspectedAreaInSqcm applies to each
        // side: 10,000,000 coordinate units per centimetre.
        area = area / 1E14;

        return area;
    }

    /**
     * Computes the area of a single die for this Die IA in square centimeters
     *
     * @return area of a single die for this Die IA in square centimeters
     */
    public double getDieInspectedAreaInSqcm() throws Exception {

        double dieInspArea = 0d;

        Coordinate dieSizeIA = this.getDieSize();
        // Example: a die size of 20,000,000 by 10,000,000 gives 2 × 1 = 2. For types other than 1
        // and 18 the size comes from the area geometry through getDieSize.
        dieInspArea = ((double)(dieSizeIA.getX()) / 10000000) * ((double)(dieSizeIA.getY()) / 10000000);

        return dieInspArea;
    }

    /**
     * Computes the relative location of the defect with respect to the
     * inspection area or die.
     *
     * The origin of the inspection area (or of the die, for die inspection
     * areas) is considered as (0, 0) and the defect coordinates are measured
     * from it.
     * @param defLoc The defect location (defx, defy) with respect to the wafer.
     *
     * @return offsetFromDieOrigin Defect offset with respect to the Inspection
     *         area / die.
     */
    public Coordinate getLocationOnDie(Coordinate defLoc)  throws Exception {

        Coordinate offsetFromDieOrigin = new Coordinate();

        Coordinate iAOrigin = this.getInspectionAreaOrigin();

        if((this.getInspectionType() == 1) ||
           (this.getInspectionType() == 18))
        {
            Coordinate dieNumber = this.getDieNumber(defLoc.getX(), defLoc.getY());
            Coordinate dieOrigin = new Coordinate();
            // The die origin is the area origin plus (n - 1) pitches. Example: with area origin x
            // 1000 and pitch 500, defect x 2600 is in die 4. That die's origin is 2500, so the
            // offset is 100.
            dieOrigin.setX( iAOrigin.getX() + ( (dieNumber.getX() - 1) * (this.getDiePitch().getX()) ) );
            dieOrigin.setY( iAOrigin.getY() + ( (dieNumber.getY() - 1) * (this.getDiePitch().getY()) ) );
            offsetFromDieOrigin.setX(defLoc.getX() - dieOrigin.getX());
            offsetFromDieOrigin.setY(defLoc.getY() - dieOrigin.getY());
        }
        else {//for non-die inspection areas we only need to mesaure from the origin of this inspection area
            offsetFromDieOrigin.setX(defLoc.getX() - iAOrigin.getX());
            offsetFromDieOrigin.setY(defLoc.getY() - iAOrigin.getY());
        }
        return offsetFromDieOrigin;
    }

    /**
     * Computes the origin of this inspection area and finds its center by
     * travelling half from origin.
     * This function doesnot work for circle IA
     *
     * @return Coordinate center coordinates of the inspection area
     */
    public Coordinate getInspectionAreaCenter() throws Exception {
        Coordinate iaOrigin = this.getInspectionAreaOrigin();

        if((this.getInspectionType() == 1)
            || (this.getInspectionType() == 18))
        {
            // Width from die point 0 to 3 and height from 4 to 7. The halves are truncated by
            // integer division.
            int iaWidth  = diePointsArray[3].getX() - diePointsArray[0].getX();
            int iaHeight = diePointsArray[7].getY() - diePointsArray[4].getY();
            return new Coordinate(iaOrigin.getX() + (iaWidth / 2), iaOrigin.getY() + (iaHeight / 2));
        }
        else if(this.getInspectionType() == 0
                || this.getInspectionType() == 17
                || this.getInspectionType() == 2) {
            int iaWidth  = 0;
            int iaHeight = 0;

            // Only shapes 0 and 2 set a size, so shape 1 or 3 returns the origin itself.
            switch(this.getShape()) {
                case 0:
                    { iaWidth  = this.inspAreaPointsArray[1].getX() - this.inspAreaPointsArray[0].getX();
                      iaHeight = this.inspAreaPointsArray[1].getY() - this.inspAreaPointsArray[0].getY();
                      break; }

                case 2: {
                      iaWidth  = this.inspAreaPointsArray[4].getX() - this.inspAreaPointsArray[0].getX();
                      iaHeight = this.inspAreaPointsArray[4].getY() - this.inspAreaPointsArray[0].getY();
                      break; }
            }
            return new Coordinate(iaOrigin.getX() + (iaWidth / 2), iaOrigin.getY() + (iaHeight / 2));
        }
        else { throw new Exception("Circular cull on this inspection type is not supported. "); }
    }

    /**
     * @return Returns the pixel size for the current inspection area.
     */
    public Coordinate getPixelSize()
    throws Exception
    {
        // sensitivity must be non-null; the same holds for the enhanced view methods at the end.
        return this.sensitivity.getPixelSize();
    }

    /**
     * Returns the inspection type of this IA.
     * @return A integer representing the inspection type .
     */
    public int getInspTypeForIA() throws Exception{
        return this.getInspectionType();
    }
    /**
     * This function is used only to get the int for the mask bit.
     * @param irVersion Version of Image Repository for which the enum value requried
     * @param inspType Current inspection type
     * @return A integer representing the inspection type .
     */
    public int getInspTypeBitMask(int irVersion, int inspType) throws Exception{
        // Below version 100 the argument matters only when it is 2: type 2 with algorithm 1 gives
        // 3, everything else gives 2. It reads this.algorithm, so algorithm must be set first, as
        // the reading constructor does.
        if(irVersion <  100) {
            if((inspType == 2) && (this.algorithm == 1)){
                inspType    = 3;
            }
            else{
                inspType    = 2;
            }
            return inspType;/* in the old recipe there is only die area and for die the enum value is 2*/
        }
        // Example: 4 becomes 8 and decodes to 3 for versions 100 to 109, while at 110 or later 4
        // decodes to 2. Zero throws.
        if(irVersion < 110){
             inspType = inspType << 1;
        }
        inspType = findFirstSignificantBit(inspType);
        return inspType;
    }

    public void setRcpVersion(int recipeVersion) {
        this.rcpVersion = recipeVersion;
    }

    public int getRcpVersion() {
        return this.rcpVersion;
    }

    public void setSlcCopyFromIA(int slcCopyFromIA) {
        this.slcCopyFromIA = slcCopyFromIA;
    }

    public int getSlcCopyFromIA() {
        return this.slcCopyFromIA;
    }

    public void setPscCopyFromIA(int pscCopyFromIA) {
        this.pscCopyFromIA = pscCopyFromIA;
    }

    public int getPscCopyFromIA() {
        return this.pscCopyFromIA;
    }

    public void setLcCopyFromIA(int lcCopyFromIA) {
        this.lcCopyFromIA = lcCopyFromIA;
    }

    public int getLcCopyFromIA() {
        return this.lcCopyFromIA;
    }

    public String getSetupViewName(){
        return setupViewName;
    }
    public void setSetupViewName(String setupViewName){
        this.setupViewName=setupViewName;
    }
    public CompositeView getInspCompView(){
        return inspCompView;
    }
    public void setInspCompView(CompositeView inspCompView){
        this.inspCompView=inspCompView;
    }
    public int getPiicAlgoNamesSize(){
        return piicAlgoNamesSize;
    }
    public void setPiicAlgoNamesSize(int piicAlgoNamesSize){
        this.piicAlgoNamesSize=piicAlgoNamesSize;
    }
    public Vector getPiicAlgoNames(){
        return piicAlgoNames;
    }
    public void setPiicAlgoNames(Vector piicAlgoNames){
        this.piicAlgoNames=piicAlgoNames;
    }
    public int getPiicViewsSize(){
        return piicViewsSize;
    }
    public void setPiicViewsSize(int piicViewsSize){
        this.piicViewsSize=piicViewsSize;
    }
    public Vector getPiicViews(){
        return piicViews;
    }
    public void setPiicViews(Vector piicViews){
        this.piicViews=piicViews;
    }
    public int getPiicCapParamsSize(){
        return piicCapParamsSize;
    }
    public void setPiicCapParamsSize(int piicCapParamsSize){
        this.piicCapParamsSize=piicCapParamsSize;
    }
    public Vector getPiicCapParams(){
        return piicCapParams;
    }
    public void setPiicCapParams(Vector piicCapParams){
        this.piicCapParams=piicCapParams;
    }
    public int getPiicSensesSize(){
        return piicSensesSize;
    }
    public void setPiicSensesSize(int piicSensesSize){
        this.piicSensesSize=piicSensesSize;
    }
    public Vector getPiicSenses(){
        return piicSenses;
    }
    public void setPiicSenses(Vector piicSenses){
        this.piicSenses=piicSenses;
    }

    public String getPiicParamsList(){
        return piicParamsList;
    }
    public void setPiicParamsList(String piicParamsList){
        this.piicParamsList=piicParamsList;
    }

    public void setLightCal(LightCalibration lightCal){
        this.lightCal = lightCal;
    }
    /**
     * This function is used to print the Inspection Area to System.out.
     */
    public void printIA()
    throws Exception{
        System.out.println("Inspection Area");
        System.out.println("IA version " + this.rcpVersion);
        printString("Name ", this.name);
        if(rcpVersion >= 110) { printInt("InspectionAreaID", this.inspectionAreaID); }
        if(rcpVersion <  100)   {printInt("Algorithm", this.algorithm); }
        printInt("Surface", this.surface);
        printInt("Shape", this.shape);
        for(int iaPts = 0; iaPts < 8; iaPts++) {
            printInt("IA X", this.inspAreaPointsArray[iaPts].getX());
            printInt("IA Y", this.inspAreaPointsArray[iaPts].getY());
        }
        printInt("Radius", this.radius);
        if(rcpVersion > 8) { printInt("CopyFromIA", this.copyFromIA); }

        if(rcpVersion >= 110){
            printInt("SlcCopyFromIA", slcCopyFromIA);
            printInt("PscCopyFromIA", pscCopyFromIA);
            printInt("LcCopyFromIA",  lcCopyFromIA);
        }

        if(rcpVersion >= 100) {
            printInt("InspectionType", this.inspectionType);
            int inspectionTypes;
            // Uses its own table of at most 10 names and the rcpVersion field. Every printed
            // member must be non-null.
            if(rcpVersion >= 110)       { inspectionTypes = 10; }
            else if(rcpVersion >= 101){ inspectionTypes = 8; }
            else                       { inspectionTypes = 6; }

            for(int areaAlg = 0; areaAlg < inspectionTypes; areaAlg++)
            {
               printString("Algorithm", algorithmArray[areaAlg]);
            }

            printInt("DieCount X", this.dieCount.getX());
            printInt("DieCount Y", this.dieCount.getY());
            printInt("DieSize X", this.dieSize.getX());
            printInt("DieSize Y", this.dieSize.getY());
            printInt("DiePitch X", this.diePitch.getX());
            printInt("DiePitch Y", this.diePitch.getY());
            printInt("CellPitch X", this.cellPitch.getX());
            printInt("CellPitch Y", this.cellPitch.getY());

            this.dropoutImage.printImages();

            for(int diePts = 0; diePts < 8; diePts++)
            {
                if (rcpVersion < 104)
                {
                    //Here we print these 8 points in 4x2 matrix order
                    int index;
                    if ((diePts % 2) == 0)
                    {
                        index = (diePts / 2) + 4;
                    }
                    else
                    {
                        index = (diePts / 2);
                    }

                    printInt("DP Arr X", this.diePointsArray[index].getX());
                    printInt("DP Arr Y", this.diePointsArray[index].getY());
                }
                else
                {
                    printInt("DP Arr X", this.diePointsArray[diePts].getX());
                    printInt("DP Arr Y", this.diePointsArray[diePts].getY());
                }
            }

            for (int diePhs = 0; diePhs < 2; diePhs++)
            {
                for(int diePts = 0; diePts < 8; diePts++)
                {
                    //Here we print these 8 points in 4x2 matrix order
                    int index;
                    if ((diePts % 2) == 0)
                    {
                        index = (diePts / 2) + 4;
                    }
                    else
                    {
                        index = (diePts / 2);
                    }

                    printInt("DP Arr set" + diePhs + " " + index, this.diePointSetArray[diePhs][index]);
                }
            }
        }//end of rcpVersion >= 100

        this.sensitivity.printSensitivity(rcpVersion);
        this.starlightCal.printSLC(rcpVersion);
        if(rcpVersion > 7) {this.reviewSlC.printSLC(rcpVersion);}

        if(rcpVersion >= 110){
            this.preSwathCalibration.printPSC(rcpVersion);
            System.out.println("senseRegion");
            this.senseRegion.printSR(rcpVersion);
            System.out.println("TPQ");
            this.printTPQ(rcpVersion);
        }//end of rcpVertion >= 110
    }

   /**
    * Will print the TPQ objects which are in the Total Plate Quality Object
    *
    * @param recipeVerison the version of DB definition
    */
    public void printTPQ(int recipeVerison){

        int numTPQStruct = totalPlateQuality.getNumTPQStruct();
        printInt("numTPQStruct" , numTPQStruct);
        Coordinate[] tpqDim = totalPlateQuality.getTPQDim() ;
        int[] tpqType = totalPlateQuality.getTPQType();
        int[] tpqTone = totalPlateQuality.getTPQTone();

        // The type, tone and dimension arrays must hold at least numTPQStruct entries.
        for(int tpq = 0; tpq < numTPQStruct; tpq++) {
            printInt("tpqType", tpqType[tpq]);
            printInt("tpqTone", tpqTone[tpq]);
            printInt("tpqDim", tpqDim[tpq].getX());
            printInt("tpqDim", tpqDim[tpq].getY());
        }
        Log.out(5, "Wrote TotalPlateQuality to File");
    }

    /**
     * This function is used to print a String to the System.out. It is used for
     * debugging purposes. The string is printed with the prefix of the String key.
     */
    private void printString(String key, String str) {
        System.out.print(key);
        System.out.print("  ");
        // A null string prints as length 0, the same convention the stream writer uses.
        if( str == null){
            System.out.print(0);
            System.out.print("  ");
        } else {
            System.out.print( str.length());
            System.out.print("  ");
            System.out.print(str);
        }
        System.out.println();
    }

    /**
     * This function is used to print an integer to the System.out. It is used for
     * debugging purposes. The string is printed with the prefix of the String key.
     */
    private void printInt(String key, int dat) {
        System.out.print(key);
        System.out.print("  ");
        System.out.print(dat);
        System.out.println();
    }

    /**
     * Returns the arf name for this IA
     *
     * @return arf file name
     */
    public String getArfName()
    {
        return this.arfName;
    }

    public void setArfName(String newArfName)
    {
       this.arfName = newArfName;
    }

    public CaptureParams getCaptureParams()
    {
        return this.captureParams;
    }

    public void setCaptureParams(CaptureParams newCaptureParams)
    {
        this.captureParams = newCaptureParams;
    }

    public int getIntegrityCk(){
        return this.integrityCk;
    }
    public void setIntegrityCk(int newIntegrityCk){
        this.integrityCk = newIntegrityCk;
    }

	
    /**
     * Returns array of Coordinate objects containing die points
     *
     * @return array of Coordinate objects containing die points
     */
    public Coordinate[] getDiePointsArray() {
        return diePointsArray;
    }

    /**
     * Sets the array of Coordinate objects containing die points
     *
     * @param diePointsArray Array of Coordinate objects containing die points
     */
    public void setDiePointsArray(Coordinate[] diePointsArray) {
        this.diePointsArray = diePointsArray;
    }

    public LightCalibration getLightCal(){
        return this.lightCal;
    }

    public StarlightCalibration getStarlightCal() {
        return starlightCal;
    }

    public void setStarlightCal(StarlightCalibration starlightCal) {
        this.starlightCal = starlightCal;
    }

    public String getLprAlgo(){
        return lprAlgo;
    }

    public void setLprAlgo(String lprAlgo) {
        this.lprAlgo = lprAlgo;
    }

    public Sensitivity getLprSense() {
        return lprSense;
    }

    public void setLprSense(Sensitivity lprSense) {
        this.lprSense = lprSense;
    }

    public int getAlgoXOverlap(){
        return algoXOverlap;
    }

    public void setAlgoXOverlap(int algoXOverlap) {
        this.algoXOverlap = algoXOverlap;
    }

    public int getAlgoYOverlap(){
        return algoYOverlap;
    }

    public void setAlgoYOverlap(int algoYOverlap) {
        this.algoYOverlap = algoYOverlap;
    }

    public String[] getAlgorithmArray() { return algorithmArray; }

    public void setAlgorithm(int algorithm) {
        this.algorithm = algorithm;
    }

    public void setDieCount(Coordinate dieCount) {
        // Replaces the object; it is shared with the caller, not copied.
        this.dieCount = dieCount;
    }

    public void setDieSize(Coordinate dieSize) {
        this.dieSize = dieSize;
    }

    public void setDiePitch(Coordinate diePitch) {
        this.diePitch = diePitch;
    }

    public void setCellPitch(Coordinate cellPitch) {
        this.cellPitch = cellPitch;
    }

    public void setDropOutDieCount(int dropOutDieCount) {
        this.dropOutDieCount = dropOutDieCount;
    }


    /**
     * Gets the PscCalLists object data associated with this IA.
     *
     * @return              PscCalLists object.
     */
    public PscCalLists getPscCalLists() { return pscCalLists; }
    /**
     * Sets the PscCalLists object data associated with this IA.
     * @param newPscCalLists PscCalLists object
     */
    public void setPscCalLists(PscCalLists newPscCalLists) { pscCalLists = newPscCalLists; }

    void enableType(int type, boolean enable)
    {
        // Enabling replaces the whole mask with the single bit; for example, type 3 gives 8 and
        // clears any other bit. Disabling clears only that bit.
        inspType = enable ? 1 << type : inspType & 
        ~ (1 << type);
    }

    /**
     * Gets the Inspection Type of this IA.
     *
     * @return              inspection area type.
     */
    public int getInspType(){ return inspType;  }
    /**
     * Sets the Inspection Area Type of this IA.
     *
     * @param inspType			Inspection Area Type
     */
    public void setInspType( int inspType) { this.inspType = inspType; }
    /**
     * Is Blank IA ?
     *
     * @return              boolean value
     */
    public boolean isBlankInspectionArea(){return isBlankInspectionArea;}
    /**
     * Sets the flag whether the given IA is BlankInspectionArea or not.
     *
     * @param isBlankInspectionArea		boolean value
     */
    public void setBlankInspectionArea( boolean isBlankInspectionArea ) { this.isBlankInspectionArea = isBlankInspectionArea; }

    /**
     * Returns the version part of the algorithm string for the current
     * inspection type: the text starting two characters after the last '-'.
     * Returns an empty string if there is none.
     *
     * @return version string.
     */
    public String getAlgoVersion(){

        String algoVersion = "";
        try{
            // Indexes algorithmArray by the decoded inspectionType.
            int algoType       = this.getInspectionType(); //get the inspection type
            String algoStr      = this.algorithmArray[algoType]; //get the corresponding algorithm for the chosen inspection type
            int    index        = algoStr.lastIndexOf("-"); //find position of character -
            if ( index != -1)
            {
                // Skips the '-' and the one character after it, so "TR201-v3" gives "3". Any
                // exception returns "", including a null array, a null name, an index out of
                // range, or a '-' as the last character.
                algoVersion = algoStr.substring(index + 2);
            }
        }
        catch( Exception e ) { }
        return algoVersion;
    }
    /**
     * Gets the inspection type received from the IR.
     * @return A integer representing the inspection type .
     */
    public int getInspTypeFromIr(){
        return inspTypeFromIr;
    }
    

    /**
     * Gets the doInspection flag
     * @return	int Used to illustrate whether the individual IA should be inspected (1) 
     *			or not (0)
     */
    public int getDoInspection(){
    	return doInspection;
    }
    
    /**
     * Sets the doInspection flag
     * @param doInspection	Determines whether the individual Inspeciton area should be inspected
     */
    public void setDoInspection( int doInspection ){
    	this.doInspection = doInspection;
    }
    
    /**
     * Gets the number of PIIC capture modes for this IA.
     * @return	int	The number of PIIC Capture Modes for this IA.
     */ 
    public int getNumPiicCaptureModes(){
    	return numPiicCaptureModes;
    }
    
    /**
     * Sets number of PIIC Capture Modes for this IA
     * @param	numPiicCaptureModes	Number of PIIC Capture Modes for this Inspection Area
     */
    public void setNumPiicCaptureModes( int numPiicCaptureModes ){
    	this.numPiicCaptureModes = numPiicCaptureModes;
    }
    
    /** 
     * Gets the vector of PIIC capture modes that is stored for this IA.
     * @return	Vector	Vector of PIIC Capture Modes
     */
    public Vector getPiicCaptureModes(){
    	return piicCaptureModes;
    }
    
    /**
     * Sets the vector of PIIC capture modes for this IA.
     * @param piicCaptureModes	Vector of PIIC capture modes to store for this IA.
     */
    public void setPiicCaptureModes( Vector piicCaptureModes ){
    	this.piicCaptureModes = piicCaptureModes;
    }
    
    /**
     * Gets the number of PIIC Detections for this package IA.
     * @return int Number of PIIC Detectons for this package IA
     */
    public int getNumOfDetections(){
    	return numOfDetections;
    }
    
    /**
     * Sets the number of detections for this package IA.
     * @param	numOfDetections	Number of detections for this package IA.
     */
    public void setNumOfDetections( int numOfDetections ){
    	this.numOfDetections = numOfDetections;
    }
    
    /**
     * Gets the index used by this IA to identify a package element in a package recipe
     * @return int Index used to identify the package detection
     */
    public int getDetectionIdx(){
    	return detectionIdx;
    }
    
    /**
     * Sets the index used by this IA to identify a package element in a package recipe.
     * @param detectionIdx The index used to identify the package detection
     */
    public void setDetectionIdx( int detectionIdx ){
    	this.detectionIdx = detectionIdx;
    }
    
    /**
     * get the IA id of the first detection IA in the package.
     * @return int First detection IA Id in the package
     */
    public int getFirstDetectionIaId(){
    	return firstDetectionIaId;
    }
    
    /**
     * Set the IA id of the first detection IA in the package.
     * @param firstDetectionIaId IA id of the first detection IA in the package
     */
    public void setFirstDetectionIaId( int firstDetectionIaId ){
    	this.firstDetectionIaId = firstDetectionIaId;
    }
    
    /**
     * Gets the package view name.
     * @return String
     */
    public String getPackageViewName(){
    	return packageViewName; 
    }
    
    public void setPackageViewName( String packageViewName ){
    	this.packageViewName = packageViewName;
    }
    
    public int getNumOtherDetectionIaIds(){
    	return numOtherDetectionIaIds;
    }
    
    public void setNumOtherDetectionIaIds( int numOtherDetectionIaIds ){
    	this.numOtherDetectionIaIds = numOtherDetectionIaIds;
    }
    
    public Vector getOtherDetectionIaIds(){
    	return otherDetectionIaIds;
    }
    
    public void setOtherDetectionIaIds( Vector otherDetectionIaIds ){
    	this.otherDetectionIaIds = otherDetectionIaIds;
    }
    
    public int getLinkSenseSettings(){
    	return linkSenseSettings;
    }
    
    public void setLinkSenseSettings( int linkSenseSettings ){
    	this.linkSenseSettings = linkSenseSettings;
    }
    
    public void setInspTypeFromIr( int inspTypeFromIr ){
        this.inspTypeFromIr = inspTypeFromIr;
    }
    
    public int getOriginalInspectionType(){
        return this.originalInspectionType;
    }

    public void setOriginalInspectionType( int originalInspectionType ){
        this.originalInspectionType = originalInspectionType;
    }
    
    public String getParameters(){
    	return parameters;
    }
    
    public void setParameters(String parameterList){
    	this.parameters = parameterList;
    }
    
    public String getEnhancedView(int rcpVersion){
    	return this.sensitivity.getEnhancedView(rcpVersion);
    }
    
    public boolean isEnhancedView(){
    	return this.sensitivity.isEnhancedView();
    }
    
    public float getEnhancedPixel(int rcpVersion){
    	return this.sensitivity.getEnhancedPixel(rcpVersion);
    }
}

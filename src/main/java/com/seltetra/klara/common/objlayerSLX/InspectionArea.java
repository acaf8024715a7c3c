/*
 * Holds one inspection area of a recipe and moves it between three forms: a versioned binary
 * stream, database tables, and in-memory fields used for geometry queries. The stream constructor
 * reads fields in a fixed order where each optional block is gated by recipeVersion, and
 * writeIAToStream writes the same blocks under the same gates, so any change must touch both.
 * addToDB inserts a main row plus point, algorithm and die-point rows and asks child objects to
 * add theirs, while initializeFromDB and its helpers rebuild the fields from those tables. The raw
 * inspection type read from the stream is decoded by getInspTypeBitMask into the index that the
 * geometry methods and the algorithm lookup branch on.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.enc.CryptoUtil;
import com.seltetra.klara.common.klarf.KlarfIADetails;
import com.seltetra.klara.common.ktutil.Coordinate;
import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.Log;
import com.seltetra.klara.common.ktutil.ParametersUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Map;
import java.util.Vector;

/**
 * Component areas read from newer streams are full nested InspectionArea objects, so reading and
 * writing recurse through the components vector.
 */
public class InspectionArea implements Serializable {
  /**
   * Kind codes passed to StarlightCalibration's addToDB and initializeFromDB so the main and
   * review calibrations of one area are stored and found separately under the same area key.
   */
  public static final short KT9X_SL_CAL = 0;
  public static final short KT9X_SL_CAL_REVIEW = 1;
  /**
   * Kind code passed to Sensitivity's database methods for the area's main sensitivity; it shares
   * the value 0 with the main starlight code but goes to a different class.
   */
  public static final short KT9X_SENSITIVITY = 0;
  private String name;
  private int inspectionAreaID;
  private int algorithm;
  private int surface;
  private int shape;
  /**
   * Eight outline points once read from a stream; the geometry methods read slots 0, 1 and 4
   * depending on shape, and the writer and printIA touch all eight.
   */
  private Coordinate[] inspAreaPointsArray;
  private int radius;
  private int copyFromIA;
  /**
   * These three copy-from indexes exist only in streams and rows of version 110 or later; for
   * older recipes they keep their default of 0.
   */
  private int slcCopyFromIA;
  private int pscCopyFromIA;
  private int lcCopyFromIA;
  /**
   * Decoded inspection type index, produced by getInspTypeBitMask from originalInspectionType; the
   * geometry methods and the algorithm lookups in addToDB and getAlgoVersion branch on this value,
   * not on the raw one.
   */
  private int inspectionType;
  /**
   * One algorithm name per inspection type, indexed by the decoded type; its length comes from the
   * version table shared by the constructor, initializeFromDBAlgo and writeIAToStream.
   */
  private String[] algorithmArray;
  /**
   * These four start as new objects so the two-int setters can write into them in place; the
   * Coordinate-taking setters replace the object instead.
   */
  private Coordinate dieCount = new Coordinate();
  private Coordinate dieSize = new Coordinate();
  private Coordinate diePitch = new Coordinate();
  private Coordinate cellPitch = new Coordinate();
  private Image dropoutImage;
  private Coordinate[] diePointsArray;
  /**
   * Two rows of eight ints once read; it starts as an empty 0 by 0 array so getDiePointSetString
   * has something to convert before any data is read.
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
   * Number of bytes equal to 1 in the dropout image, filled by setDropOutDieCount and subtracted
   * from the die total in getNumOfDiesInspected.
   */
  private int dropOutDieCount;
  /**
   * Version this object was read or loaded with; printIA uses it to choose which blocks to print.
   */
  private int rcpVersion;
  private String arfName = "";
  private CaptureParams captureParams;
  /**
   * Last int of a version 600+ stream; it is read and written back as is and is not computed here.
   */
  private int integrityCk;
  private String lprAlgo;
  private Sensitivity lprSense;
  private int algoXOverlap;
  private int algoYOverlap;
  private String setupViewName;
  private CompositeView inspCompView;
  /**
   * Each size int counts the items in the vector that follows it; writeIAToStream loops on the
   * size, not on the vector, so the two must be kept equal.
   */
  private int piicAlgoNamesSize;
  private Vector piicAlgoNames = new Vector();
  private int piicViewsSize;
  private Vector piicViews = new Vector();
  private int piicCapParamsSize;
  private Vector piicCapParams = new Vector();
  private int piicSensesSize;
  private Vector piicSenses = new Vector();
  private String piicParamsList;
  private PscCalLists pscCalLists;
  /**
   * Bit set built by enableType for pre-100 recipes; it is separate from inspectionType and is
   * neither written to the stream nor stored by addToDB.
   */
  private int inspType;
  private boolean isBlankInspectionArea = false;
  private int inspTypeFromIr = 0;

  private int numPiicCaptureModes;
  private Vector piicCaptureModes;

  private int numOfDetections;
  private int detectionIdx;
  private int firstDetectionIaId;
  private String packageViewName;
  private int numOtherDetectionIaIds;
  private Vector otherDetectionIaIds = new Vector();

  private int linkSenseSettings;
  private int doInspection;
  private int originalInspectionType;

  private String parameters;
  /**
   * A component count read from the stream is only acted on when it is below this limit.
   */
  private int maxComponents = 8;
  private byte numberOfComponents;
  private String pkgAlgoName;
  private Vector componentTags;
  private Vector components;
  /**
   * Parsed from parameters by the constructor for version 762 and later; otherwise built on the
   * first getParam call.
   */
  private Map paramMap;
  private HotSpotInfo hsi;
  private boolean useUniformityCal;

  /**
   * Default constructor
   */
  public InspectionArea()
  { }

  /**
   *  Constructor for the InspectionArea class.
   *
   *  @param dis DataInputStream, object containing the binary information for
   *         the InspectionArea
   *  @param recipeVersion int, version of the KT9X Recipe
   *  @param readImageData boolean, boolean value indicating whether
   *         Imaging data needs to be read or not
   *
   */
  public InspectionArea(DataInputStream dis, int recipeVersion,
    boolean readImageData, boolean decrypt, CryptoUtil cryptoUtil) throws Exception {
    // rcpVersion is kept for printIA.
    rcpVersion = recipeVersion;


    // Every read below consumes bytes in a fixed order, and each optional block depends on
    // recipeVersion; writeIAToStream repeats the same gates in the same order, so a threshold
    // changed on one side shifts every later field of this area and of anything after it in the
    // stream.
    setName(KTUtil.byteReader(dis));

    // Versions before 110 carry no area id, so inspectionAreaID keeps 0.
    if (recipeVersion >= 110) {
      inspectionAreaID = dis.readInt();
    }

    // Pre-100 recipes store no inspection type: the type starts at 2 and a single algorithm int
    // picks the bit set in inspType and, for some values, the algorithm name. The array has
    // inspectionType + 1 = 3 slots so slot 2 can hold that name; cases 1 to 3 leave it null, and a
    // value outside 0 to 6 leaves inspType at the plain 2 set just before.
    if (recipeVersion < 100) {
      inspectionType = 2; //2-Die, 3-Line, 5-LPR2, 4-Cell
      inspType = 2;
      algorithm = dis.readInt();
      algorithmArray = new String[inspectionType + 1];

      switch (algorithm) {
        case 0: //DieDie
          // enableType replaces inspType with a single bit, so case 0 gives 1 << 2 = 4 and case 3
          // gives 1 << 4 = 16.
          enableType(2, true);
          algorithmArray[inspectionType] = "TR201";
          break;

        case 1: //LineDieOnlyWithoutStarlight
          enableType(3, true);
          break;

        case 2: //DieDieLongSwath1
          enableType(5, true);

          break;

        case 3: //LineDie
          enableType(4, true);

          break;

        case 4: //DieDieLongSwath2
          enableType(2, true);
          algorithmArray[inspectionType] = "TR202";
          break;

        case 5: //DieDieLongSwath2 Starlight
          enableType(2, true);
          algorithmArray[inspectionType] = "StarlightTakeAllPackets";
          break;

        case 6: //DieDieLongSwath2 Starlight
          enableType(2, true);
          algorithmArray[inspectionType] = "StarlightExperimental";
          break;
      }

      // getInspTypeBitMask reads the algorithm field for versions below 100, which is why the
      // algorithm must be read above first: algorithm 1 decodes to type 3 and every other value to
      // type 2.
      originalInspectionType = inspectionType;
      inspectionType = getInspTypeBitMask(recipeVersion, originalInspectionType); //map to new enum
    }

    // setSurface and setShape turn values outside 0..4 and 0..3 into 0 rather than failing, so an
    // unexpected stream value is kept as 0 and still consumes its four bytes.
    setSurface(dis.readInt());
    setShape(dis.readInt());
    // The stream holds eight x,y pairs, 64 bytes, whatever the shape.
    inspAreaPointsArray = new Coordinate[8];

    for (int areaPt = 0; areaPt < 8; areaPt++)
      inspAreaPointsArray[areaPt] = new Coordinate(dis.readInt(), dis.readInt());

    radius = dis.readInt();

    // copyFromIA appears from version 9 onward.
    if (recipeVersion > 8)
      copyFromIA = dis.readInt();

    if (recipeVersion >= 110) {
      slcCopyFromIA = dis.readInt();
      pscCopyFromIA = dis.readInt();
      lcCopyFromIA = dis.readInt();
    }

    // From version 100 the type is stored raw and decoded to the index of its highest set bit; for
    // versions 100 to 109 the raw value is shifted left one place first. Example: raw 18 (bits 1
    // and 4) decodes to 4 at version 120, and to 5 at version 105 because 36 has bits 2 and 5. A
    // raw value of 0 makes decoding throw.
    if (recipeVersion >= 100) {
      originalInspectionType = dis.readInt();
      inspectionType = getInspTypeBitMask(recipeVersion, originalInspectionType); //map to new enum

      // Number of algorithm strings stored per area for each version range. It does not grow
      // steadily (644 to 649 gives 16, 650 to 663 gives 15), and the same table appears in
      // initializeFromDBAlgo and writeIAToStream, so all three must change together.
      int inspectionTypes = 0;

      if (recipeVersion >= 809) {

        inspectionTypes = 21;
      }

      else if (recipeVersion >= 750) {

        inspectionTypes = 20;
      }

      else if (recipeVersion >= 664) {

        inspectionTypes = 17;
      }

      else if (recipeVersion >= 650) {

        inspectionTypes = 15;
      }

      else if (recipeVersion >= 644) {

        inspectionTypes = 16;
      }

      else if (recipeVersion >= 631) {

        inspectionTypes = 15;
      }

      else if (recipeVersion >= 627) {

        inspectionTypes = 14;
      }

      else if (recipeVersion >= 602) {

        inspectionTypes = 11;
      }

      else if (recipeVersion >= 344) {

        inspectionTypes = 13;
      }

      else if (recipeVersion >= 110) {

        inspectionTypes = 10;
      }

      else if (recipeVersion >= 101) {

        inspectionTypes = 8;
      } else {

        inspectionTypes = 6;
      }

      algorithmArray = new String[inspectionTypes];

      for (int areaAlg = 0; areaAlg < inspectionTypes; areaAlg++)
        algorithmArray[areaAlg] = KTUtil.byteReader(dis);

      setDieCount(dis.readInt(), dis.readInt());
      setDieSize(dis.readInt(), dis.readInt());
      setDiePitch(dis.readInt(), dis.readInt());
      setCellPitch(dis.readInt(), dis.readInt());
      // The dropout image section is consumed even when readImageData is false; the flag is passed
      // on to Image rather than deciding here whether to read it.
      dropoutImage = new com.seltetra.klara.common.objlayerSLX.Image(dis,
        readImageData, decrypt, cryptoUtil, rcpVersion);

      // The dropout count is only computed for decoded types 0, 1, 17 and 18, the same set that
      // getColumnCount and getRowCount treat as die arrays; other types keep a count of 0.
      if ((inspectionType == 1) ||
          (inspectionType == 0) ||
          (inspectionType == 18) ||
          (inspectionType == 17)) {

        if (dropoutImage != null)
          setDropOutDieCount();
      }

      // read die-points for a die-array or a fixed cell inspection algorithms
      diePointsArray = new Coordinate[8];
      int diePts;

      for (diePts = 0; diePts < 8; diePts++) {
        int index;

        // Before version 104 the eight points are interleaved in the stream: even positions 0, 2,
        // 4, 6 fill slots 4 to 7 and odd positions 1, 3, 5, 7 fill slots 0 to 3. Example: position
        // 2 goes to slot 2 / 2 + 4 = 5, position 3 to slot 1. From 104 on, position and slot are
        // the same.
        if (recipeVersion < 104) {
          index = (diePts % 2 == 0) ? (diePts / 2) + 4 : diePts / 2;

          int xIADPts = dis.readInt();
          int yIADPts = dis.readInt();
          diePointsArray[index] = new Coordinate(xIADPts, yIADPts);
        } else {
          int xIADPts = dis.readInt();
          int yIADPts = dis.readInt();
          diePointsArray[diePts] = new Coordinate(xIADPts, yIADPts);
        }
      }

      // Die point sets use the interleaved mapping for every version, two rows of eight, and the
      // writer applies the same mapping when writing them back.
      diePointSetArray = new int[2][8];

      for (int diePhs = 0; diePhs < 2; diePhs++) {
        for (diePts = 0; diePts < 8; diePts++) {
          int index;
          index = (diePts % 2 == 0) ? (diePts / 2) + 4 : diePts / 2;
          diePointSetArray[diePhs][index] = dis.readInt();
        }
      }


    } //end if version >= 100
    // Sensitivity and hot spot info follow for every version, each reading its own section for the
    // given version, then the light and starlight calibrations.
    this.sensitivity = new Sensitivity(dis, recipeVersion, readImageData, decrypt, cryptoUtil);
    hsi = new HotSpotInfo(dis, recipeVersion);

    lightCal = new LightCalibration(dis, recipeVersion, readImageData, decrypt, cryptoUtil);
    starlightCal = new StarlightCalibration(dis, recipeVersion, readImageData, decrypt, cryptoUtil);

    // The review starlight calibration only exists from version 8; addToDB and writeIAToStream use
    // the same gate.
    if (recipeVersion > 7)
      reviewSlC = new StarlightCalibration(dis, recipeVersion,
        readImageData, decrypt, cryptoUtil);

    // From version 110 the pre-swath calibration, its lists (from 628), the sense region and the
    // plate quality follow in exactly this order.
    if (recipeVersion >= 110) {
      preSwathCalibration = new PreSwathCalibration(dis, recipeVersion,
        readImageData, decrypt, cryptoUtil);

      if (recipeVersion >= 628) {
        pscCalLists = new PscCalLists(dis, recipeVersion,
          readImageData, decrypt, cryptoUtil);
      }

      senseRegion = new SenseRegion(dis, recipeVersion,
        readImageData, decrypt, cryptoUtil);
      totalPlateQuality = new TotalPlateQuality(dis, recipeVersion);
    }

    if (recipeVersion >= 307) {
      // arfName defaults to an empty string, which older versions keep because this block is
      // skipped.
      arfName = KTUtil.byteReader(dis);
      captureParams = new CaptureParams(dis, recipeVersion);
    }

    // && binds tighter than ||, so this covers versions 323 to 599 and 610 onward; versions 600 to
    // 609 have no LPR block.
    if ((recipeVersion >= 323) && (recipeVersion < 600) ||
       (recipeVersion >= 610)) {
      lprAlgo = KTUtil.byteReader(dis);
      lprSense = new Sensitivity(dis, recipeVersion, readImageData, decrypt, cryptoUtil);
    }

    if ((recipeVersion >= 325) && (recipeVersion < 600) ||
       (recipeVersion >= 610)) {
      // Overlaps use the same 600 to 609 gap as the LPR block but start at 325.
      algoXOverlap = dis.readInt();
      algoYOverlap = dis.readInt();
    }

    // From 620 each list is preceded by its count; the counts are kept in the size fields so
    // writeIAToStream can replay them.
    if (recipeVersion >= 620) {
      setupViewName = KTUtil.byteReader(dis);
      piicAlgoNamesSize = dis.readInt();

      for (int i = 0; i < piicAlgoNamesSize; i++) {
        String tempPiicAlgoName = KTUtil.byteReader(dis);
        piicAlgoNames.addElement(tempPiicAlgoName);
      }

      inspCompView = new CompositeView(dis, recipeVersion);
      piicViewsSize = dis.readInt();
      Log.out(1, "piicViewsSize" + piicViewsSize);

      for (int i = 0; i < piicViewsSize; i++) {
        CompositeView cv = new CompositeView(dis, recipeVersion);
        piicViews.addElement(cv);
      }

      piicCapParamsSize = dis.readInt();

      for (int i = 0; i < piicCapParamsSize; i++) {
        CaptureParams cp = new CaptureParams(dis, recipeVersion);
        piicCapParams.addElement(cp);
      }
    }

    if (recipeVersion >= 621) {
      // The 621 block replaces the vector created at field initialisation with a new empty one
      // before filling it.
      piicSenses = new Vector();
      piicSensesSize = dis.readInt();

      for (int i = 0; i < piicSensesSize; i++) {
        Sensitivity sensitivity = new Sensitivity(dis, recipeVersion, readImageData,
          decrypt, cryptoUtil);
        piicSenses.addElement(sensitivity);
      }
    }

    if (recipeVersion >= 622) {
      piicParamsList = KTUtil.byteReader(dis);
    }

    // Capture modes and detection data appear together from version 650; the other detection area
    // ids are boxed as Integer and unboxed again by the writer.
    if (recipeVersion >= 650) {
      numPiicCaptureModes = dis.readInt();
      piicCaptureModes = new Vector();

      for (int i = 0; i < numPiicCaptureModes; i++) {
        piicCaptureModes.addElement(KTUtil.byteReader(dis));
      }

      numOfDetections = dis.readInt();
      detectionIdx = dis.readInt();
      firstDetectionIaId = dis.readInt();
      packageViewName = KTUtil.byteReader(dis);
      numOtherDetectionIaIds = dis.readInt();

      for (int i = 0; i < numOtherDetectionIaIds; i++) {
        otherDetectionIaIds.addElement(new Integer(dis.readInt()));
      }
    }

    if (recipeVersion >= 653) {
      linkSenseSettings = dis.readInt();
    }

    // doInspection is present for versions 645 to 649 and from 665 on, but not for 650 to 664; the
    // writer keeps the same gap.
    if ((recipeVersion >= 665) ||
        ((recipeVersion >= 645) && (recipeVersion < 650))) {
      doInspection = dis.readInt();
    }

    if (recipeVersion >= 762) {
      // parameters is parsed straight away, so getParam can use paramMap without parsing again.
      parameters = KTUtil.byteReader(dis);
      paramMap = ParametersUtil.parseXML(parameters);
    }

    // pkgAlgoName is gated at 801 but read before the 800 component block; the writer follows the
    // same order.
    if (recipeVersion >= 801)
      pkgAlgoName = KTUtil.byteReader(dis);

    if (recipeVersion >= 800) {

      // numberOfComponents is a signed byte: a negative value passes the limit check but the loop
      // then runs zero times, and a value of 8 or more reads no tags or components here.
      numberOfComponents = dis.readByte();
      componentTags = new Vector();
      components = new Vector();

      if (numberOfComponents < maxComponents) {

        for (int c = 0; c < numberOfComponents; c++) {
          componentTags.addElement(KTUtil.byteReader(dis));
          // Each component is a complete nested area read recursively with the same version and
          // flags, preceded by its tag string.
          components.addElement(new InspectionArea(dis, recipeVersion,
              readImageData, decrypt, cryptoUtil));
        }

      }

    }

    if (recipeVersion >= 600) {
      // integrityCk is the last field for version 600 and later, after any nested components.
      integrityCk = dis.readInt();
    }
  }

  /**
   * Function that adds the Inspection Area object into the Database.
   *
   * It adds the IA object into the database and keeps a record of the assigned
   * recipe id.
   *
   * @param c Connection, connection object to the database
   * @param recipeId int, recipeId to be associated with this InspectionArea
   *        Object
   * @param commit boolean, boolean value indicating whether commit needs to be
   *        done or not
   */
  public PreparedStatement addToDB(Connection c, int recipeId, boolean commit,
    int recipeVersion, PreparedStatement prepSmtIA, int fmId) throws Exception {
    // Writes one main row and its child rows. prepSmtIA is reused across calls: pass null the
    // first time, keep the returned statement and pass it in for the next area; it is not closed
    // here. Statements for the point, algorithm and die-point tables are made and closed within
    // this call.
    int inspAreaID;
    new KlarfIADetails();
    InspectionType inspType;
    inspType = new InspectionType();
    // A new key from the named sequence identifies this row, and every child row written below is
    // linked to it; it differs from inspectionAreaID, which goes to IA_ID.
    inspAreaID = KTUtil.getNextVal(c, "S_SLX_RCP_INSPECT_AREA");

    // Defaults used if the lookup below fails: any exception from InspectionType.getName or the
    // array access is swallowed. inspectionTypeEnumDecoded is assigned before getName is called,
    // so it holds the decoded type even when the name lookup throws.
    String inspTypeStr = "Unknown";
    String algorithmDecoded = null;
    int inspectionTypeEnumDecoded = -1;
    try {
      inspectionTypeEnumDecoded = inspectionType;
      inspTypeStr = inspType.getName((short) inspectionTypeEnumDecoded);

      // The algorithm stored is the name at the decoded type index, and only when the index fits.
      // Example: type 4 with ten names stores algorithmArray[4]; type 12 with ten names stores
      // null.
      if (algorithmArray != null) {
        if (inspectionTypeEnumDecoded < algorithmArray.length)
          algorithmDecoded = algorithmArray[inspectionTypeEnumDecoded];
      }

    } catch (Exception exp) {
    }

    // 26 columns and 26 placeholders; the setters below fill them strictly in column order through
    // the counter i, so a column added here needs a setter at the same position.
    if (prepSmtIA == null) {
      prepSmtIA = c.prepareStatement("INSERT INTO T_SLX_RCP_INSPECT_AREA(PP_ID, INSPECTION_AREA_ID, FM_ID, NAME, " +
          "IA_ID, ALGO, SURFACE_ENUM, SHAPE_ENUM, RADIUS, COPY_FROM_IA, SLC_COPY_FROM_IA , PSC_COPY_FROM_IA, LC_COPY_FROM_IA, " +
          " INSPECTION_TYPE_ENUM, DIE_COUNT_X, DIE_COUNT_Y, " +
          "DIE_SIZE_X, DIE_SIZE_Y, DIE_PITCH_X, DIE_PITCH_Y, " +
          "CELL_PITCH_X, CELL_PITCH_Y, DIE_POINT_SET_STR, " +
          "INSPECTION_TYPE_STR,ALGORITHM_DECODED,INSPECTION_TYPE_ENUM_DECODED ) VALUES(?, ?, ?, ?, ?, ?, " +
          "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? ,?,?)");
    }

    int i = 1;
    prepSmtIA.setInt(i++, recipeId);
    prepSmtIA.setInt(i++, inspAreaID);
    prepSmtIA.setInt(i++, fmId);
    prepSmtIA.setString(i++, name);
    prepSmtIA.setInt(i++, inspectionAreaID);
    prepSmtIA.setInt(i++, algorithm);
    prepSmtIA.setInt(i++, surface);
    prepSmtIA.setInt(i++, shape);
    prepSmtIA.setInt(i++, radius);
    prepSmtIA.setInt(i++, copyFromIA);
    prepSmtIA.setInt(i++, slcCopyFromIA);
    prepSmtIA.setInt(i++, pscCopyFromIA);
    prepSmtIA.setInt(i++, lcCopyFromIA);
    // Both INSPECTION_TYPE_ENUM here and INSPECTION_TYPE_ENUM_DECODED at the end receive the
    // decoded index, never the raw bit value.
    prepSmtIA.setInt(i++, inspectionTypeEnumDecoded);
    prepSmtIA.setInt(i++, dieCount.getX());
    prepSmtIA.setInt(i++, dieCount.getY());
    prepSmtIA.setInt(i++, dieSize.getX());
    prepSmtIA.setInt(i++, dieSize.getY());
    prepSmtIA.setInt(i++, diePitch.getX());
    prepSmtIA.setInt(i++, diePitch.getY());
    prepSmtIA.setInt(i++, cellPitch.getX());
    prepSmtIA.setInt(i++, cellPitch.getY());
    // The 2 by 8 die point sets go into one text column via KTUtil.arrayToStringConv;
    // setDiePointSet turns that text back into the array.
    prepSmtIA.setString(i++, getDiePointSetString());
    prepSmtIA.setString(i++, inspTypeStr);
    prepSmtIA.setString(i++, algorithmDecoded);
    prepSmtIA.setInt(i++, inspectionTypeEnumDecoded);
    prepSmtIA.executeUpdate();

    // With commit false every insert here and in the children stays in the caller's transaction.
    if (commit)
      c.commit();

    Log.out(10, "inserted into T_SLX_RCP_INSPECT_AREA");

    // The point statement is prepared by the first addToDBIAPoints call and reused for the rest;
    // finally closes it even when an insert throws.
    PreparedStatement prepStmtIAPoints = null;

    try {
      // Write the IA Points
      if (inspAreaPointsArray != null) {
        for (int iAPt = 0; iAPt < inspAreaPointsArray.length; iAPt++) {
          prepStmtIAPoints = addToDBIAPoints(c, inspAreaID, iAPt,
            prepStmtIAPoints, commit);
        }

        Log.out(10, "inserted into T_SLX_RCP_IA_POINTS");
      }
    } finally {
      if (prepStmtIAPoints != null)
        prepStmtIAPoints.close();
    }

    // Algorithm and die point rows are only written from version 100, the same range in which the
    // stream carries them.
    if (recipeVersion >= 100) {
      PreparedStatement prepStmtIAAlgos = null;

      try {
        // Write the Algos
        if (algorithmArray != null) {
          for (int iAAlg = 0; iAAlg < algorithmArray.length; iAAlg++) {
            prepStmtIAAlgos = addToDBIAAlgos(c, inspAreaID, iAAlg,
              prepStmtIAAlgos, commit);
          }

          Log.out(10, "inserted into T_SLX_RCP_IA_ALGORITHMS");
        }
      } finally {
        if (prepStmtIAAlgos != null)
          prepStmtIAAlgos.close();
      }

      PreparedStatement prepStmtIADiePts = null;

      try {
        // Write the die points array
        if (diePointsArray != null) {
          for (int diePt = 0; diePt < diePointsArray.length; diePt++) {
            prepStmtIADiePts = addToDBIADiePt(c, inspAreaID, diePt,
              prepStmtIADiePts, commit);
          }

          Log.out(10, "inserted into T_SLX_RCP_IA_DIE_POINTS");
        }
      } finally {
        if (prepStmtIADiePts != null)
          prepStmtIADiePts.close();
      }
    }

    // Children add their own rows under the same inspAreaID; the kind codes keep the main and
    // review starlight calibrations apart.
    if (sensitivity != null) {
      sensitivity.addToDB(c, commit, inspAreaID, recipeVersion,
        InspectionArea.KT9X_SENSITIVITY);
    }

    if (lightCal != null) {
      lightCal.addToDB(c, commit, inspAreaID, recipeVersion);
    }

    if (starlightCal != null) {
      starlightCal.addToDB(c, commit, inspAreaID,
        InspectionArea.KT9X_SL_CAL);
    }

    if ((recipeVersion > 7) && (reviewSlC != null)) {
      reviewSlC.addToDB(c, commit, inspAreaID,
        InspectionArea.KT9X_SL_CAL_REVIEW);
    }

    if (recipeVersion >= 110) {
      if (preSwathCalibration != null)
        preSwathCalibration.addToDB(c, commit, inspAreaID);

      if (senseRegion != null)
        senseRegion.addToDB(c, commit, inspAreaID, recipeVersion);

      if (totalPlateQuality != null)
        totalPlateQuality.addToDB(c, commit, inspAreaID);
    }

    // Returned so the caller can reuse it for the next area and close it once done.
    return prepSmtIA;
  }

  /**
   * Function that writes the Inspection Area Coordinates(the array) into the
   * database.
   *
   * A separate table is used to maintain the coordinates for the inspection
   * area.
   *
   *
   * @param c Connection, connection object to the database
   * @param inspAreaID int, the ID of the inspection area in the database for
   *        which this object is added
   * @param iAPt int, the number of the point in the array
   */
  private PreparedStatement addToDBIAPoints(Connection c, int inspAreaID, int iAPt,
    PreparedStatement prepStmtIAPoints, boolean commit) throws Exception {
    // One row per call, with a fresh key from the sequence; the statement is prepared only when
    // the caller passes null and is returned for the next point.
    int iAPtsID;
    iAPtsID = KTUtil.getNextVal(c, "S_SLX_RCP_IA_POINTS");

    if (prepStmtIAPoints == null) {
      prepStmtIAPoints = c.prepareStatement(
          "INSERT INTO T_SLX_RCP_IA_POINTS(IA_POINT_ID, " +
          "X_COORDINATE, Y_COORDINATE, INSPECTION_AREA_ID ) VALUES( " +
          "?, ?, ?, ? )");
    }

    int i = 1;
    prepStmtIAPoints.setInt(i++, iAPtsID);
    prepStmtIAPoints.setInt(i++, inspAreaPointsArray[iAPt].getX());
    prepStmtIAPoints.setInt(i++, inspAreaPointsArray[iAPt].getY());
    prepStmtIAPoints.setInt(i++, inspAreaID);

    prepStmtIAPoints.executeUpdate();

    if (commit) {
      c.commit();
    }

    return prepStmtIAPoints;
  }

  /**
   * Function that adds the cell arrangement - ie. cell and its associated algorithm
   * to the database.
   *
   * A separate table is used to maintain the array of algorithms.
   *
   * @param c Connection, connection object to the database
   * @param inspAreaID int, the ID of the inspection area in the database for
   *        which this object is added
   * @param iAAlg int, the number of the algorithm in the array
   *
   */
  private PreparedStatement addToDBIAAlgos(Connection c, int inspAreaID, int iAAlg,
    PreparedStatement prepStmtIAAlgos, boolean commit) throws Exception {
    int iAAlgID;
    // initializeFromDBAlgo reads these rows back ordered by this key and places them by position,
    // so each name keeps its type index only if keys rise in insertion order.
    iAAlgID = KTUtil.getNextVal(c, "s_slx_rcp_ia_algrthms");

    if (prepStmtIAAlgos == null) {
      prepStmtIAAlgos = c.prepareStatement(
          "INSERT INTO T_SLX_RCP_IA_ALGORITHMS(IA_ALGORITHM_ID, " +
          "ALGORITHM, INSPECTION_AREA_ID ) VALUES( " +
          "?, ?, ? )");
    }

    int i = 1;
    prepStmtIAAlgos.setInt(i++, iAAlgID);
    prepStmtIAAlgos.setString(i++, algorithmArray[iAAlg]);
    prepStmtIAAlgos.setInt(i++, inspAreaID);

    prepStmtIAAlgos.executeUpdate();

    if (commit)
     c.commit();

    return prepStmtIAAlgos;
  }

  /**
   * Function that adds the die points into the database
   *
   * Used for die-array and fixed cell inspection algorithm.
   *
   *
   * @param c Connection, connection object to the database
   * @param inspAreaID int, the ID of the inspection area in the database for
   *        which this die point is added
   * @param diePt int, the number of the die point in the array
   */
  private PreparedStatement addToDBIADiePt(Connection c, int inspAreaID, int diePt,
    PreparedStatement prepStmtIADiePts, boolean commit) throws Exception {
    int iADiePtsID;
    // Same pattern as the outline points; initializeFromDBDiePts reads them back in key order into
    // slots 0 to 7.
    iADiePtsID = KTUtil.getNextVal(c, "s_slx_rcp_ia_die_pnts");

    if (prepStmtIADiePts == null) {
      prepStmtIADiePts = c.prepareStatement(
          "INSERT INTO T_SLX_RCP_IA_DIE_POINTS(DIE_POINT_ID, " +
          "X_COORDINATE, Y_COORDINATE, INSPECTION_AREA_ID ) VALUES( " +
          "?, ?, ?, ? )");
    }

    int i = 1;
    prepStmtIADiePts.setInt(i++, iADiePtsID);
    prepStmtIADiePts.setInt(i++, diePointsArray[diePt].getX());
    prepStmtIADiePts.setInt(i++, diePointsArray[diePt].getY());
    prepStmtIADiePts.setInt(i++, inspAreaID);

    prepStmtIADiePts.executeUpdate();

    if (commit) {
      c.commit();
    }

    return prepStmtIADiePts;
  }

  /**
   * Function that initializes the InspectionArea Object from the data stored
   * in the database.
   *
   * The inspection area ID globally identifies the IA in the KT9X System. It
   * can be used to initialize the object from the database.
   *
   *
   * @param c Connection, connection object to the database
   * @param inspAreaID int, the ID of the inspection area which needs to be
   *        retrieved.
   * @param recipeVersion int, version of the KT9X Recipe
   *
   */
  public void initializeFromDB(Connection c, int inspAreaID, int recipeVersion)
    throws Exception {
    // Rebuilds the area from the main row, then loads the child objects by the database key. If no
    // row matches, the row-backed fields keep their current values but the children are still
    // created and loaded.
    rcpVersion = recipeVersion;
    Statement statement = null;

    try {
      statement = c.createStatement();

      String queryString = "SELECT * FROM T_SLX_RCP_INSPECT_AREA " +
        "WHERE INSPECTION_AREA_ID = " + inspAreaID;
      ResultSet resultSet = statement.executeQuery(queryString);

      // Only the first matching row is used.
      if (resultSet.next())
        initializeFromResultSet(c, recipeVersion, resultSet);

      resultSet.close();
    } finally {
      if (statement != null) {
        statement.close();
      }
    }

    // These tables hold no image data, so the dropout image is a new empty Image and
    // dropOutDieCount is not recomputed. The light calibration is created empty and not loaded,
    // while both starlight calibrations are loaded for every version.
    dropoutImage= new com.seltetra.klara.common.objlayerSLX.Image();
    sensitivity = new Sensitivity();
    sensitivity.initializeFromDB(c, inspAreaID, recipeVersion, KT9X_SENSITIVITY, 0);
    lightCal = new LightCalibration();
    starlightCal = new StarlightCalibration();
    starlightCal.initializeFromDB(c, inspAreaID, KT9X_SL_CAL);
    reviewSlC = new StarlightCalibration();
    reviewSlC.initializeFromDB(c, inspAreaID, KT9X_SL_CAL_REVIEW);

    if (recipeVersion >= 110) {
      preSwathCalibration = new PreSwathCalibration();
      preSwathCalibration.initializeFromDB(c, inspAreaID, recipeVersion);
      senseRegion = new SenseRegion();
      senseRegion.initializeFromDB(c, inspAreaID, recipeVersion);
      totalPlateQuality = new TotalPlateQuality();
      totalPlateQuality.initializeFromDB(c, inspAreaID);
    }
  }

  /**
   * Function that initializes the current object from the ResultSet object
   * provided to it.
   *
   * The ResultSet would have been got by executing a select query on the
   * Table : T_SLX_RCP_INSPECT_AREA.
   *
   *
   * @param c Connection, Connection ojbect to the Database
   * @param recipeVersion int, current version of the KT9X recipe
   * @param resultSet ResultSet, the resultSet object obtained from executing a
   *        select query on the table : T_SLX_RCP_INSPECT_AREA
   */
  public void initializeFromResultSet(Connection c, int recipeVersion,
    ResultSet resultSet) throws Exception {
    // INSPECTION_AREA_ID is the database key used for the child lookups; it is not stored in
    // inspectionAreaID, which comes from IA_ID.
    int inspAreaID = resultSet.getInt("INSPECTION_AREA_ID");
    this.name = resultSet.getString("NAME");

    if (recipeVersion < 100) {
      this.algorithm = resultSet.getInt("ALGO");
    }

    if (recipeVersion >= 110) {
      this.inspectionAreaID = resultSet.getInt("IA_ID");
    }

    // Surface and shape are taken as stored, without the range check that setSurface and setShape
    // apply.
    this.surface = resultSet.getInt("SURFACE_ENUM");
    this.shape = resultSet.getInt("SHAPE_ENUM");
    // Populate the IAPoints Array
    initializeFromDBIAPoints(c, inspAreaID);
    this.radius = resultSet.getInt("RADIUS");
    this.copyFromIA = resultSet.getInt("COPY_FROM_IA");

    if (recipeVersion >= 110) {
      this.slcCopyFromIA = resultSet.getInt("SLC_COPY_FROM_IA");
      this.pscCopyFromIA = resultSet.getInt("PSC_COPY_FROM_IA");
      this.lcCopyFromIA = resultSet.getInt("LC_COPY_FROM_IA");
    }

    // The column holds the decoded type, so inspectionType is restored without bit-mask decoding;
    // originalInspectionType is rebuilt as the raw type that decodes to it for this version.
    this.inspectionType = resultSet.getInt("INSPECTION_TYPE_ENUM");
    // Example: a stored type of 4 gives raw 16 from version 110, which decodes back to 4; for 100
    // to 109 it gives 1 << 3 = 8, which is shifted to 16 and again decodes to 4. Below 100 the
    // field is left as it was.
    if (recipeVersion >= 110) { this.originalInspectionType = 1 << this.inspectionType; }
    else if (recipeVersion >= 100) { this.originalInspectionType = 1 << (this.inspectionType - 1); }

    // Die geometry, algorithms and die points exist only from version 100, as in the stream.
    if (recipeVersion >= 100) {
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
      // initialize the diePointsArray
      initializeFromDBDiePts(c, inspAreaID);
      String temp = resultSet.getString("DIE_POINT_SET_STR");
      setDiePointSet(temp);
    }
  }

  /**
   * Replaces the array with whatever KTUtil.strTo2IntArrayConv returns; writeIAToStream and
   * printIA index rows 0 and 1 and columns 0 to 7, so the text must yield at least that shape
   * before writing.
   */
  public void setDiePointSet(String diePointSetString) throws Exception {
    diePointSetArray = KTUtil.strTo2IntArrayConv(diePointSetString);
  }

  /**
   * Function that initialize the InspectionArea's IAPoints array from
   * the database.
   *
   * The inspection area points are obtained from a separate table.
   *
   *
   * @param c Connection, connection to the database
   * @param inspAreaID int, the ID of the inspection area which needs to be
   *        retrieved
   */
  public void initializeFromDBIAPoints(Connection c, int inspAreaID)
    throws Exception {
    Statement statement = null;

    try {
      statement = c.createStatement();

      String queryString = "SELECT * FROM T_SLX_RCP_IA_POINTS " +
        "WHERE INSPECTION_AREA_ID = " + inspAreaID + " ORDER BY IA_POINT_ID";
      ResultSet resultSet = statement.executeQuery(queryString);
      int iAPt = 0;
      inspAreaPointsArray = new Coordinate[8];

      // At most eight rows are kept, filling slots from 0; fewer rows leave the later slots null.
      // resultSet.next() runs before the bound check, so a ninth row is fetched and dropped.
      while (resultSet.next() && (iAPt < 8)) {
        inspAreaPointsArray[iAPt] = new Coordinate();
        inspAreaPointsArray[iAPt].setX(resultSet.getInt("X_COORDINATE"));
        inspAreaPointsArray[iAPt].setY(resultSet.getInt("Y_COORDINATE"));

        iAPt = iAPt + 1;
     }

      resultSet.close();
    } finally {
      if (statement != null) {
        statement.close();
      }
    }
  }

  /**
   * Function that initialize the InspectionArea's Algos array from
   * the database.
   *
   * The algorithms are obtained from a separate table.
   *
   *
   * @param c Connection, connection to the database
   * @param inspAreaID int, the ID of the inspection area which needs to be
   *        retrieved
   * @param recipeVersion int, version of the KT9X Recipe
   */
  public void initializeFromDBAlgo(Connection c, int inspAreaID,
    int recipeVersion) throws Exception {
    Statement statement = null;

    try {
      statement = c.createStatement();

      String queryString = "SELECT * FROM T_SLX_RCP_IA_ALGORITHMS " +
        "WHERE INSPECTION_AREA_ID = " + inspAreaID + " ORDER BY IA_ALGORITHM_ID";
      ResultSet resultSet = statement.executeQuery(queryString);
      int areaAlg = 0;
      int inspectionTypes = 0;

      // Only the first inspectionTypes rows, in ID order, are kept. This table matches the
      // constructor's.
      if (recipeVersion >= 809) {
        inspectionTypes = 21;
      } else if (recipeVersion >= 750) {
        inspectionTypes = 20;
      } else if (recipeVersion >= 664) {
        inspectionTypes = 17;
      } else if (recipeVersion >= 650) {
        inspectionTypes = 15;
      } else if (recipeVersion >= 644) {
        inspectionTypes = 16;
      } else if (recipeVersion >= 631) {
        inspectionTypes = 15;
      } else if (recipeVersion >= 627) {
        inspectionTypes = 14;
      } else if (recipeVersion >= 602) {
        inspectionTypes = 11;
      } else if (recipeVersion >= 344) {
        inspectionTypes = 13;
      } else if (recipeVersion >= 110) {
        inspectionTypes = 10;
      } else if (recipeVersion >= 101) {
        inspectionTypes = 8;
      } else {
        inspectionTypes = 6;
      }

      // The array is sized by version, not by row count; rows beyond that size are ignored and
      // absent ones leave null entries, which writeIAToStream writes as zero-length strings.
      algorithmArray = new String[inspectionTypes];

      while (resultSet.next() && (areaAlg < inspectionTypes)) {
        algorithmArray[areaAlg] = resultSet.getString("ALGORITHM");
        areaAlg = areaAlg + 1;
      }

      resultSet.close();
    } finally {
      if (statement != null) {
        statement.close();
      }
    }
  }

  /**
   * Function that initialize the InspectionArea's Die Points array from
   * the database. Used for die-array and fixed cell die-array inspection algorithms.
   *
   * The die points are obtained from a separate table.
   *
   *
   * @param c Connection, connection to the database
   * @param inspAreaID int, the ID of the inspection area which needs to be
   *        retrieved
   */
  public void initializeFromDBDiePts(Connection c, int inspAreaID)
    throws Exception {
    Statement statement = null;

    try {
      statement = c.createStatement();

      String queryString = "SELECT * FROM T_SLX_RCP_IA_DIE_POINTS " +
        "WHERE INSPECTION_AREA_ID = " + inspAreaID + " ORDER BY DIE_POINT_ID";
      ResultSet resultSet = statement.executeQuery(queryString);
      int diePts = 0;
      // Same rule as the outline points: up to eight die points, later slots null when fewer rows
      // exist.
      diePointsArray = new Coordinate[8];

      while (resultSet.next() && (diePts < 8)) {
        diePointsArray[diePts] = new Coordinate();
        diePointsArray[diePts].setX(resultSet.getInt("X_COORDINATE"));
        diePointsArray[diePts].setY(resultSet.getInt("Y_COORDINATE"));

        diePts = diePts + 1;
      }

      resultSet.close();
    } finally {
      if (statement != null) {
        statement.close();
      }
    }
  }

  /**
   *  Function that writes the Inspection Area into the Output Stream
   *
   *
   * @param dos DataOutputStream, stream in which the inspection Area needs
   *        to be written
   */
  public void writeIAToStream(DataOutputStream dos,  int recipeVersion)
    throws Exception {

    // Strings are written as an int length and then writeBytes, which writes one byte per char
    // (the low byte), so the prefix is both the char and byte count; null is written as length 0.
    if (name == null) {
      dos.writeInt(0);
      dos.writeBytes("");
    } else {
      dos.writeInt(name.length());
      dos.writeBytes(name);
    }

    if (recipeVersion >= 110) {
      dos.writeInt(inspectionAreaID);
    }

    if (recipeVersion < 100)
      dos.writeInt(algorithm);

    dos.writeInt(surface);
    dos.writeInt(shape);

    // All eight outline points must be non-null here.
    for (int iaPts = 0; iaPts < 8; iaPts++) {
      dos.writeInt(inspAreaPointsArray[iaPts].getX());
      dos.writeInt(inspAreaPointsArray[iaPts].getY());
    }

    dos.writeInt(radius);

    if (recipeVersion > 8)
      dos.writeInt(copyFromIA);

    if (recipeVersion >= 110) {
      dos.writeInt(slcCopyFromIA);
      dos.writeInt(pscCopyFromIA);
      dos.writeInt(lcCopyFromIA);
    }

    if (recipeVersion >= 100) {
      // The raw type is written, not the decoded index, so reading the stream back decodes to the
      // same type.
      dos.writeInt(originalInspectionType);

      int inspectionTypes = 0;

      if (recipeVersion >= 809) {

        inspectionTypes = 21;
      }

      else if (recipeVersion >= 750) {

        inspectionTypes = 20;
      }

      else if (recipeVersion >= 664) {

        inspectionTypes = 17;
      }

      else if (recipeVersion >= 650) {

        inspectionTypes = 15;
      }

      else if (recipeVersion >= 644) {

        inspectionTypes = 16;
      }

      else if (recipeVersion >= 631) {

        inspectionTypes = 15;
      }

      else if (recipeVersion >= 627) {

        inspectionTypes = 14;
      }

      else if (recipeVersion >= 602) {

        inspectionTypes = 11;
      }

      else if (recipeVersion >= 344) {

        inspectionTypes = 13;
      }

      else if (recipeVersion >= 110) {

        inspectionTypes = 10;
      }

      else if (recipeVersion >= 101) {

        inspectionTypes = 8;
      } else {

        inspectionTypes = 6;
      }

      // Exactly the version's count of names is written, so algorithmArray must be at least that
      // long; null entries become zero-length strings.
      for (int areaAlg = 0; areaAlg < inspectionTypes; areaAlg++) {
        if (algorithmArray[areaAlg] == null) {
          dos.writeInt(0);
          dos.writeBytes("");
        } else {
          dos.writeInt(algorithmArray[areaAlg].length());
          dos.writeBytes(algorithmArray[areaAlg]);
        }
      }

      dos.writeInt(dieCount.getX());
      dos.writeInt(dieCount.getY());
      dos.writeInt(dieSize.getX());
      dos.writeInt(dieSize.getY());
      dos.writeInt(diePitch.getX());
      dos.writeInt(diePitch.getY());
      dos.writeInt(cellPitch.getX());
      dos.writeInt(cellPitch.getY());
      // dropoutImage must be present; initializeFromDB sets a new empty Image.
      dropoutImage.writeImageToStream(dos);

      for (int diePts = 0; diePts < 8; diePts++) {
        int index;

        // Undoes the pre-104 interleaving by writing slot 4 at position 0, slot 0 at position 1,
        // and so on, the inverse of the read mapping.
        if (recipeVersion < 104) {
          index = (diePts % 2 == 0) ? (diePts / 2) + 4 : diePts / 2;
          dos.writeInt(diePointsArray[index].getX());
          dos.writeInt(diePointsArray[index].getY());
        } else {
          dos.writeInt(diePointsArray[diePts].getX());
          dos.writeInt(diePointsArray[diePts].getY());
        }
      }

      // Die point sets are always written interleaved, mirroring the read.
      for (int diePhs = 0; diePhs < 2; diePhs++) {
        for (int diePts = 0; diePts < 8; diePts++) {
          int index;
          index = (diePts % 2 == 0) ? (diePts / 2) + 4 : diePts / 2;
          dos.writeInt(diePointSetArray[diePhs][index]);
        }
      }
    }

    // Each child writes its own section for the version, in the read order; each must be non-null
    // for the blocks the version includes.
    this.sensitivity.writeSensToStream(dos, recipeVersion);
    hsi.writeToStream(dos, recipeVersion);
    lightCal.writeLCToStream(dos, recipeVersion);
    starlightCal.writeSLCToStream(dos, recipeVersion);

    if (recipeVersion > 7)
      reviewSlC.writeSLCToStream(dos, recipeVersion);

    if (recipeVersion >= 110) {
      preSwathCalibration.writePSCToStream(dos, recipeVersion);

      if (recipeVersion >= 628) {
        pscCalLists.writePSCListsToStream(dos, recipeVersion);
      }
      senseRegion.writeSRToStream(dos, recipeVersion);
      totalPlateQuality.writeTPQToStream(dos, recipeVersion);
    }

    if (recipeVersion >= 307) {
      if (arfName == null) {
        dos.writeInt(0);
        dos.writeBytes("");
      } else {
        dos.writeInt(arfName.length());
        dos.writeBytes(arfName);
      }

      captureParams.writeCaptureParamsToStream(dos, recipeVersion);
    }

    // Same 600 to 609 gap as on read.
    if ((recipeVersion >= 323) && (recipeVersion < 600) ||
       (recipeVersion >= 610)) {
      if (lprAlgo == null) {
        dos.writeInt(0);
        dos.writeBytes("");
      } else {
        dos.writeInt(lprAlgo.length());
        dos.writeBytes(lprAlgo);
      }

      lprSense.writeSensToStream(dos, recipeVersion);
    }

    if ((recipeVersion >= 325) && (recipeVersion < 600) ||
       (recipeVersion >= 610)) {
      dos.writeInt(algoXOverlap);
      dos.writeInt(algoYOverlap);
    }

    if (recipeVersion >= 620) {
      if (setupViewName == null) {
        dos.writeInt(0);
        dos.writeBytes("");
      } else {
        dos.writeInt(setupViewName.length());
        dos.writeBytes(setupViewName);
      }

      // The stored sizes drive these loops; each vector must hold at least that many elements of
      // the expected class or the cast or elementAt throws.
      dos.writeInt(piicAlgoNamesSize);

      for (int i = 0; i < piicAlgoNamesSize; i++) {
        String tempPiicAlgoName = (String) piicAlgoNames.elementAt(i);

        if (tempPiicAlgoName == null) {
          dos.writeInt(0);
          dos.writeBytes("");
        } else {
          dos.writeInt(tempPiicAlgoName.length());
          dos.writeBytes(tempPiicAlgoName);
        }
      }

      inspCompView.writeCompositeView(dos, recipeVersion);
      dos.writeInt(piicViewsSize);

      for (int i = 0; i < piicViewsSize; i++) {
        CompositeView cv = (CompositeView) piicViews.elementAt(i);
        cv.writeCompositeView(dos, recipeVersion);
      }

      dos.writeInt(piicCapParamsSize);

      for (int i = 0; i < piicCapParamsSize; i++) {
        CaptureParams cp = (CaptureParams) piicCapParams.elementAt(i);
        cp.writeCaptureParamsToStream(dos, recipeVersion);
      }
    }

    if (recipeVersion >= 621) {
      dos.writeInt(piicSensesSize);

      for (int i = 0; i < piicSensesSize; i++) {
        Sensitivity sensitivity = (Sensitivity) piicSenses.elementAt(i);
        sensitivity.writeSensToStream(dos, recipeVersion);
      }
    }

    if (recipeVersion >= 622) {
      if (piicParamsList == null) {
        dos.writeInt(0);
        dos.writeBytes("");
      } else {
        dos.writeInt(piicParamsList.length());
        dos.writeBytes(piicParamsList);
      }
    }

    if (recipeVersion >= 650) {
      dos.writeInt(numPiicCaptureModes);

      for (int i = 0; i < numPiicCaptureModes; i++) {
        String tempPIICStr = (String) piicCaptureModes.elementAt(i);

        if (tempPIICStr == null) {
          dos.writeInt(0);
          dos.writeBytes("");
        } else {
          dos.writeInt(tempPIICStr.length());
          dos.writeBytes(tempPIICStr);
        }
      }

      dos.writeInt(numOfDetections);
      dos.writeInt(detectionIdx);
      dos.writeInt(firstDetectionIaId);

      if (packageViewName == null) {
        dos.writeInt(0);
        dos.writeBytes("");
      } else {
        dos.writeInt(packageViewName.length());
        dos.writeBytes(packageViewName);
      }

      dos.writeInt(numOtherDetectionIaIds);

      for (int i = 0; i < numOtherDetectionIaIds; i++) {
        // Auto-unboxing turns each stored Integer back into an int.
        dos.writeInt((Integer) otherDetectionIaIds.elementAt(i));
      }
    }

    if (recipeVersion >= 653) {
      dos.writeInt(linkSenseSettings);
    }

    if ((recipeVersion >= 665) ||
        ((recipeVersion >= 645) && (recipeVersion < 650))) {
      dos.writeInt(doInspection);
    }

    if (recipeVersion >= 762) {
      if (parameters == null) {
        dos.writeInt(0);
        dos.writeBytes("");
      } else {
        dos.writeInt(parameters.length());
        dos.writeBytes(parameters);
      }
    }

    if (recipeVersion >= 801) {
      if (pkgAlgoName == null) {
        dos.writeInt(0);
        dos.writeBytes("");
      } else {

        dos.writeInt(pkgAlgoName.length());
        dos.writeBytes(pkgAlgoName);
      }
    }

    if (recipeVersion >= 800) {
      // The byte count is written from numberOfComponents, but the loop runs over
      // componentTags.size(); the two must agree, and each component is written recursively right
      // after its tag.
      dos.writeByte(numberOfComponents);

      for (int index = 0; index < componentTags.size(); index++) {
        String componentTagsSize = (String) componentTags.elementAt(index);
        InspectionArea inspArea = (InspectionArea) components.elementAt(index);

        if (componentTagsSize == null) {
          dos.writeInt(0);
          dos.writeBytes("");
        } else {
          dos.writeInt(componentTagsSize.length());
          dos.writeBytes(componentTagsSize);
        }

      inspArea.writeIAToStream(dos, recipeVersion);

      }

    }

    if (recipeVersion >= 600) {
      // integrityCk comes last, as on read.
      dos.writeInt(integrityCk);
    }
  }

  // PUBLIC FUNCTIONS
  /**
   * The name of the inspection area.
   *
   * @return String, which represents the name of this
   *         inspection area
   */
  public String getName()
  {
    return name;
  }

  public void setName(String setName) {
    this.name = setName;
  }

  public int getIAAlgorithm() {
    return algorithm;
  }

  public void setIAAlgorithm(int setIAAlgorithm) {
    this.algorithm = setIAAlgorithm;
  }

  /**
   * The surface under inspection.
   *
   * @return int, which represents the surface of this
   *         inspection area
   */
  public int getSurface()
  {
    return surface;
  }

  /**
   * Values outside 0 to 4 become 0 instead of throwing; for example 7 is stored as 0.
   */
  public void setSurface(int setSurface) throws Exception {

    if ((setSurface <= 4) &&
        (setSurface >= 0)) {
      this.surface = setSurface;
    }else
      this.surface = 0;
  }

  /**
   * @return int, which represents the shape of this
   *         inspection area
   */
  public int getShape()
  {
    return shape;
  }

  /**
   * Shapes outside 0 to 3 become 0; for example 5 is stored as 0.
   */
  public void setShape(int setShape) throws Exception {

    if ((setShape <= 3) &&
        (setShape >= 0)) {
      this.shape = setShape;
    }else
      this.shape = 0;
  }

  /**
   * Coordinate points on inspection area
   *
   * @return Coordinate array, which represent the inspection area in terms
   *         of coordinates which outline the inspection area
   */
  public Coordinate[] getInspAreaPointsArray()
  {
    return inspAreaPointsArray;
  }

  public void setInspAreaPointsArray(Coordinate[] setIAPArray) {
    this.inspAreaPointsArray = setIAPArray;
  }

  /**
   * In case of a circular inspection area, the radius of inspection area.
   *
   * @return int, the radius
   */
  public int getRadius()
  {
    return radius;
  }

  public void setRadius(int setRadius) {
    this.radius = setRadius;
  }

  /**
   * The index of the inspection area whose attributes are used
   * by the current one.
   *
   * @return int
   */
  public int getCopyFromIA()
  {
    return copyFromIA;
  }

  public void setCopyFromIA(int setCopyFromIA) {
    this.copyFromIA = setCopyFromIA;
  }

  /**
   * This method finds the first significant bit in an Inspection type mask
   * And returns its position, which is the corresponding Inspection type.
   */
  private int findFirstSignificantBit(int value) throws Exception {
    // Scans from bit 31 down, so it returns the index of the highest set bit. Example: 20 (binary
    // 10100) gives 4. Any negative value has bit 31 set and gives 31; zero finds nothing and
    // throws.
    int location = -1;
    int bit = 0;

    for (int i = 31; i >= 0; i--) { // for int
      if (value == 0)
        break;

      bit = 1 << i;

      if ((bit & value) != 0) {
        location = i;

        break;
      }
    }

    if (location == -1)
      throw new Exception("Wrong inspection type");

    return location;
  }

  /**
   * Returns the inspection type derived from the inspection type bit mask
   * of this IA.
   */
  public int getInspectionTypeBitMask(int recipeVersion) throws Exception {
    // Applies the version decoding to the already decoded inspectionType field: below 100 the
    // answer is always 2, for 100 to 109 the value is shifted left once, then the highest set bit
    // is taken. Example: inspectionType 6 at version 120 gives 2; at version 105, 12 gives 3.
    int inspType = 0;

    if (recipeVersion < 100) {
      inspType = 2;

      return inspType;
    }

    if (recipeVersion < 110) {
      inspType = inspectionType << 1;
    } else
      inspType = inspectionType;

    inspType = findFirstSignificantBit(inspType);

    return inspType;
  }

  /**
   * Method returns an enumerated value
   * which represents InspectionType for this IA
   *
   */
  public int getInspectionType()
  {
    return inspectionType;
  }

  /**
   * Method sets an enumerated value
   * which represents InspectionType for this IA
   *
   */
  public void setInspectionType(int setInspType) throws Exception {

    // Accepts 0 to 8 and stores the same value as both decoded and raw type, with no bit encoding;
    // anything else throws.
    if ((setInspType <= 8) &&
        (setInspType >= 0)) {
      this.inspectionType = setInspType;
      this.originalInspectionType= setInspType;

    }else
      throw new Exception(" Wrong Inspection Area Shape");
  }

  /**
   * Method sets an enumerated value
   * which represents InspectionType for this IA
   *
   */
  public void setInspectionTypeFromIR(int setInspType) throws Exception {
    // Sets only the decoded type, with no range check, and leaves originalInspectionType
    // unchanged, so writeIAToStream still writes the old raw value.
    this.inspectionType = setInspType;
  }

  /**
   * Array of strings describing the algorithms to be used.
   *
   * @return String[], represents the algorithms to be used for this Inspection Area
   */
  public String[] getAlgorithm()
  {
    return algorithmArray;
  }
   
  public void setAlgorithmArray(String[] algoArray) {
    this.algorithmArray = algoArray;
  }

  /**
   * In case of array type Inspections this is the array of die counts.
   *
   * @return Coordinate, represents the dieCount of the array
   */
  public Coordinate getDieCount()
  {
    return dieCount;
  }

  /**
   * This method returns the ColumnCount as refered to in the KLARF.
   *
   * 
   */
  public int getColumnCount() throws Exception {
    // Types 0, 1, 17 and 18 report the die count on the X axis; every other type counts as a
    // single column.
    if ((getInspectionType() == 1) ||
        (getInspectionType() == 0) ||
        (getInspectionType() == 18) ||
        (getInspectionType() == 17))
      return dieCount.getX();

    else
      return 1;
  }

  /**
   * This method returns the rowCount as refered to in the KLARF.
   *
   */
  public int getRowCount() throws Exception {
    // Same type set as getColumnCount, for the Y axis.
    if ((getInspectionType() == 1) ||
        (getInspectionType() == 0) ||
        (getInspectionType() == 18) ||
        (getInspectionType() == 17))
      return dieCount.getY();

    else
      return 1;
  }

  /**
   * Writes into the existing Coordinate, so anyone holding the object from getDieCount sees the
   * change.
   */
  public void setDieCount(int x, int y) {
    dieCount.setX(x);
    dieCount.setY(y);
  }

  /**
   * Size of array for this type of array inspection.
   *
   *
   * @return Coordinate
   */
  public Coordinate getDieSize()
   throws Exception {
    // Types 1 and 18 return the stored dieSize object itself, so changes to it change this area; a
    // zero on either axis throws. Other types derive a size: shape 1 gives the diameter on both
    // axes (radius 500 gives 1000 by 1000), shapes 0 and 2 the difference between outline points 1
    // and 0, and any other shape the default 1 by 1.
    if ((getInspectionType() == 1) ||
        (getInspectionType() == 18))
    {
      if ((dieSize.getX() == 0) ||
          (dieSize.getY() == 0))
        throw new Exception(
          "The die size is 0 for an Inspection Area");

      return dieSize;
    } else {
      Coordinate result = new Coordinate(1, 1);

      switch (getShape()) {
      case 1:
        result.setX(radius * 2);
        result.setY(radius * 2);

        break;

      case 2:
        result.setX(inspAreaPointsArray[1].getX() -
          inspAreaPointsArray[0].getX());
        result.setY(inspAreaPointsArray[1].getY() -
          inspAreaPointsArray[0].getY());

        break;

      case 0:
        result.setX(inspAreaPointsArray[1].getX() -
          inspAreaPointsArray[0].getX());
        result.setY(inspAreaPointsArray[1].getY() -
          inspAreaPointsArray[0].getY());

        break;
      }

      return result;
    }
  }

  public void setDieSize(int x, int y) {
    dieSize.setX(x);
    dieSize.setY(y);
  }

  /**
   * Pitch of array for this type of array inspection.
   *
   * If it is not an array inspection, an empty Coordinate object is returned
   *
   * @return Coordinate
   */
  public Coordinate getDiePitch()
   throws Exception {
    // Only types 1 and 18 return the stored pitch; others get a new default Coordinate, so callers
    // cannot change the stored pitch through it.
    Coordinate noDiePitch = new Coordinate();

    if ((getInspectionType() == 1) ||
        (getInspectionType() == 18))
    {
      return diePitch;
    }

    return noDiePitch;
  }

  public void setDiePitch(int x, int y) {
    diePitch.setX(x);
    diePitch.setY(y);
  }

  /**
   * Cell pitch of this inspection area.
   *
   *
   * @return Coordinate
   */
  public Coordinate getCellPitch()
  {
    return cellPitch;
  }

  public void setCellPitch(int x, int y) {
    cellPitch.setX(x);
    cellPitch.setY(y);
  }

  public com.seltetra.klara.common.objlayerSLX.Image getDropoutImage() {
    return dropoutImage;
  }

  public void setDropoutImage(com.seltetra.klara.common.objlayerSLX.Image setDropoutImage) {
    this.dropoutImage = setDropoutImage;
  }

  /**
   * contains the die-points array. Used for die-array and fixed cell array inspection.
   *
   *
   * @return returns the die points array
   */
  public Coordinate[] getDiePointArray() {
    return diePointsArray;
  }

  public void setDiePointArray(Coordinate[] setDiePtArray) {
    this.diePointsArray = setDiePtArray;
  }

  public int[][] getDiePointSetArray() {
    return diePointSetArray;
  }

  /**
   * Text form of the die point sets, as stored in the DIE_POINT_SET_STR column.
   */
  public String getDiePointSetString() {
    return KTUtil.arrayToStringConv(diePointSetArray);
  }

  public void setDiePointSetArray(int[][] setDiePtSetArray) {
    this.diePointSetArray = setDiePtSetArray;
  }

  /**
   * Method returns the inspection area ID
   *
   */
  public int getInspectionAreaID() {
    return inspectionAreaID;
  }

  public void setInspectionAreaID(int inspAreaID) {
    this.inspectionAreaID = inspAreaID;
  }

  /**
   * Method returns Object Sensitivity
   *
   */
  public Sensitivity getSensitivity() {
    return sensitivity;
  }

  public void setSensitivity(Sensitivity setSensitivity) {
    this.sensitivity = setSensitivity;
  }

  /**
   * Method returns Object StarlightCalibration
   *
   */
  public StarlightCalibration getStarlightCalibration() {
    return starlightCal;
  }

  public void setStarlightCalibration(
    StarlightCalibration setStarlightCal) {
    this.starlightCal = setStarlightCal;
  }

  /**
   * Method returns reviewSlC
   *
   */
  public StarlightCalibration getReviewSlC() {
    return reviewSlC;
  }

  public void setReviewSlC(StarlightCalibration setReviewSlC) {
    this.reviewSlC = setReviewSlC;
  }

  /**
   * Method returns the number of dropped-out dies
   *
   */
  public int getDropOutDieCount() {
    return dropOutDieCount;
  }

  /**
   * Counts image bytes equal to exactly 1; other nonzero values do not count. Example: data 0, 1,
   * 1, 2 gives 2. With no image the old count is kept.
   */
  public void setDropOutDieCount() {
    if (dropoutImage != null) {
      byte[] dropOutDie = dropoutImage.getImageData();
      int dropOutDieNumber = 0;

      for (int doDie = 0; doDie < dropOutDie.length; doDie++) {
        if (dropOutDie[doDie] ==
            1)
          dropOutDieNumber++;
      }

      this.dropOutDieCount = dropOutDieNumber;
    }
  }

  /**
   * Method returns PreSwathCalibration object
   *
   */
  public PreSwathCalibration getPreSwathCalibration() {
    return this.preSwathCalibration;
  }

  public void setPreSwathCalibration(PreSwathCalibration psc) {
    this.preSwathCalibration = psc;
  }

  /**
   * Method returns senseRegion
   *
   */
  public SenseRegion getSenseRegion() {
    return this.senseRegion;
  }

  public void setSenseRegion(SenseRegion senRegion) {
    this.senseRegion = senRegion;
  }

  /**
   * Method returns totalPlateQuality
   *
   */
  public TotalPlateQuality getTotalPlateQuality() {
    return this.totalPlateQuality;
  }

  public void setTotalPlateQuality(TotalPlateQuality tpq) {
    this.totalPlateQuality = tpq;
  }

  /**
   * Returns the num of Dies inspected
   *
   *
   */
  public int getNumOfDiesInspected() throws Exception {
    // Types 1 and 18 give columns times rows minus dropped dies, for example 10 by 12 with 5
    // dropped gives 115; a result of 0 or less throws. Every other type counts as one die.
    if ((getInspectionType() == 1) ||
        (getInspectionType() == 18))
    {
      int result = dieCount.getX() * dieCount.getY();
      result = result - getDropOutDieCount();

      if (result <= 0) {
        throw new Exception("The Inspection Report contains " +
          "invalid number of dies inspected <= 0");
      }

      return result;
    }

    return 1;
  }

  /**
   * Returns the inspected area of the inspection area
   *
   *
   */
  public double getInspectedArea() throws Exception {
    double area = 0;

    // Products are taken in double so large coordinates do not overflow int. Types 1 and 18 use
    // dies times die size, and types 0 and 17 use the rectangle between points 0 and 1. Other
    // types go by shape: shape 1 is a circle (radius 1000 gives about 3.14e6), shape 2 is
    // the rectangle from points 0 and 4, and shape 3 gives 0.
    if ((getInspectionType() == 1) ||
        (getInspectionType() == 18))
    {
      // Dropped dies are excluded through getNumOfDiesInspected. Example: 115 dies of 2000 by 3000
      // give 6.9e8.
      area = getNumOfDiesInspected() *
        ((double) dieSize.getX() * (double) dieSize.getY());
    } else if ((getInspectionType() == 0) ||
        (getInspectionType() == 17)) {
      area = ((double) inspAreaPointsArray[1].getX() - (double) inspAreaPointsArray[0].getX()) *
        ((double) inspAreaPointsArray[1].getY() - (double) inspAreaPointsArray[0].getY());
    } else {
      switch (getShape()) {
      case 1:
        area = Math.PI * (double) radius * (double) radius;

        break;

      case 0:
        area = ((double) inspAreaPointsArray[1].getX() -
          (double) inspAreaPointsArray[0].getX()) *
          ((double) inspAreaPointsArray[1].getY() -
          (double) inspAreaPointsArray[0].getY());

        break;

      case 2:
        area = ((double) inspAreaPointsArray[4].getX() -
          (double) inspAreaPointsArray[0].getX()) *
          ((double) inspAreaPointsArray[4].getY() -
          (double) inspAreaPointsArray[0].getY());

        break;
      }
    }

    return area;
  }

  /**
   * Returns the Die Number in the wafer given the Defect location
   *
   * @param x int , defect location on the X-AXIS
   * @param y int , defect location on the Y-AXIS
   */
  public Coordinate getDieNumber(int x, int y) throws Exception {
    // Die indexes are 1-based: the offset from the area origin divided by the pitch, truncated,
    // plus 1. Example: origin x 1000, pitch 500, defect x 2300 gives 1300 / 500 + 1 = 3. Java
    // division truncates toward zero, so an offset between -pitch and 0 also gives 1, and a zero
    // pitch throws ArithmeticException. Other types give die 1, 1.
    Coordinate dieNumber = new Coordinate();

    if ((getInspectionType() == 1) ||
        (getInspectionType() == 18))
    {
      int distX = x - getInspectionAreaOrigin().getX();
      int distY = y - getInspectionAreaOrigin().getY();

      dieNumber.setX((distX / diePitch.getX()) + 1);
      dieNumber.setY((distY / diePitch.getY()) + 1);

      return dieNumber;
    }

    return new Coordinate(1, 1);
  }

  /**
   * Returns the Origin of the inspection area
   *
   *
   */
  public Coordinate getInspectionAreaOrigin() throws Exception {
    // Types 1 and 18 take x from die point 0 and y from die point 4. Types 0 and 17, and shapes 0,
    // 1 and 2 of other types, use outline point 0; any other shape of other types leaves the
    // origin at 0, 0.
    Coordinate iAOrigin = new Coordinate(0, 0);

    if ((getInspectionType() == 1)||
        (getInspectionType() == 18)) {
      iAOrigin.setX(diePointsArray[0].getX());
      iAOrigin.setY(diePointsArray[4].getY());
    }
    else if ((getInspectionType() == 0)  ||
    (getInspectionType() == 17)) {
     iAOrigin.setX(inspAreaPointsArray[0].getX());
     iAOrigin.setY(inspAreaPointsArray[0].getY());

   }
    else {
      switch (getShape()) {
      case 1:
        iAOrigin.setX(inspAreaPointsArray[0].getX());
        iAOrigin.setY(inspAreaPointsArray[0].getY());

        break;

      case 2:
        iAOrigin.setX(inspAreaPointsArray[0].getX());
        iAOrigin.setY(inspAreaPointsArray[0].getY());

        break;

      case 0:
        iAOrigin.setX(inspAreaPointsArray[0].getX());
        iAOrigin.setY(inspAreaPointsArray[0].getY());

        break;
      }
    }

    return iAOrigin;
  }
  
  public Vector getComponents() {
    return components;
  }

  public void setComponents(Vector components) {
    this.components = components;
  }

  /**
   * Returns the Line Width as reported in KLARF
   *
   *
   */
  public Coordinate getLineWidth() throws Exception {
    // Width is die point 2 minus die point 1 in x and die point 6 minus die point 5 in y; for
    // example x values 100 and 350 give 250. The die points must be loaded, whatever the type.
    Coordinate lineWidth = new Coordinate(diePointsArray[2].getX() -
        diePointsArray[1].getX(),
        diePointsArray[6].getY() - diePointsArray[5].getY());

    return lineWidth;
  }

  /**
   * Returns the InspAreaArea, in squarecm
   *
   *
   */
  public double getInspectedAreaInSqcm() throws Exception {
    double area = 0.0;
    area = getInspectedArea();
    // Dividing by 1e14 treats one centimetre as 1e7 coordinate units, since (1e7)^2 = 1e14; a 1e7
    // by 1e7 area gives 1.0.
    area = area / 1e14;

    return area;
  }

  /**
   * Returns the Die InspAreaArea, in squarecm
   */
  public double getDieInspectedAreaInSqcm() throws Exception {
    double dieInspArea = 0.0;
    Coordinate dieSizeIA = getDieSize();
    // Each axis is scaled by 1e7 before multiplying, matching getInspectedAreaInSqcm; non-array
    // types use the size getDieSize derives from the outline. Example: 5e6 by 4e6 gives 0.5 times
    // 0.4 = 0.2.
    dieInspArea = ((dieSizeIA.getX() / 1e7) * (dieSizeIA.getY() / 1e7));

    return dieInspArea;
  }

  /**
   * Returns the Core Defect Location on the die
   *
   * @param defLoc Coordinate , absolute defect location
   */
  public Coordinate getLocationOnDie(Coordinate defLoc)
   throws Exception {
    // For types 1 and 18 the offset is taken from the origin of the die the defect falls in: that
    // die's origin is the area origin plus (index - 1) times the pitch. Continuing the
    // getDieNumber example, die 3 starts at 1000 + 2 * 500 = 2000, so x 2300 gives 300. Other
    // types measure from the area origin.
    Coordinate offsetFromDieOrigin = new Coordinate();
    Coordinate iAOrigin;
    iAOrigin = getInspectionAreaOrigin();

    if ((getInspectionType() == 1) ||
        (getInspectionType() == 18))
    {
      Coordinate dieNumber = getDieNumber(defLoc.getX(), defLoc.getY());
      Coordinate dieOrigin = new Coordinate();
      dieOrigin.setX(iAOrigin.getX() +
          ((dieNumber.getX() - 1) * getDiePitch().getX()));
      dieOrigin.setY(iAOrigin.getY() +
          ((dieNumber.getY() - 1) * getDiePitch().getY()));
      offsetFromDieOrigin.setX(defLoc.getX() - dieOrigin.getX());
      offsetFromDieOrigin.setY(defLoc.getY() - dieOrigin.getY());
    } else {
      offsetFromDieOrigin.setX(defLoc.getX() - iAOrigin.getX());
      offsetFromDieOrigin.setY(defLoc.getY() - iAOrigin.getY());
    }

    return offsetFromDieOrigin;
  }

  /**
   * Returns the Center of the Inspection Area in reference to the wafer
   * Origin
   *
   */
  public Coordinate getInspectionAreaCenter() throws Exception {
    // Width and height come from die points 3 minus 0 and 7 minus 4 for types 1 and 18; types
    // other than 0, 17 and 2 throw. For the rest, shape 0 uses outline points 0 and 1, shape 2
    // points 0 and 4, and any other shape keeps width and height 0, so the centre is the origin.
    int iaWidth = 0;
    int iaHeight = 0;
    Coordinate iaOrigin = getInspectionAreaOrigin();

    if ((getInspectionType() == 1) ||
        (getInspectionType() == 18))
    {
      iaWidth = (int) Math.ceil(((double) diePointsArray[3].getX() - (double) diePointsArray[0].getX()));

      iaHeight = (int) Math.ceil(((double) diePointsArray[7].getY() - (double) diePointsArray[4].getY()));
    } else if ((getInspectionType() != 0) &&
	   (getInspectionType() != 17) &&
	   (getInspectionType() != 2)) {
	  throw new Exception("Circular cull on this inspection type is not supported. ");
   } else {
      switch (getShape()) {
      case 0:
        iaWidth = (int) Math.ceil(((double) inspAreaPointsArray[1].getX() - (double) inspAreaPointsArray[0].getX()));

        iaHeight = (int) Math.ceil(((double) inspAreaPointsArray[1].getY() - (double) inspAreaPointsArray[0].getY()));

        break;

      case 2:
        iaWidth = (int) Math.ceil(((double) inspAreaPointsArray[4].getX() - (double) inspAreaPointsArray[0].getX()));

        iaHeight = (int) Math.ceil(((double) inspAreaPointsArray[4].getY() - (double) inspAreaPointsArray[0].getY()));

        break;
      }
    }

    // Halving uses int division, so an odd width rounds down: origin x 0 and width 1001 give 500.
    return new Coordinate(iaOrigin.getX() + (iaWidth / 2), iaOrigin.getY() +
      (iaHeight / 2));
  }

  /**
   * Pixel size comes from the main sensitivity, which must be set.
   */
  public Coordinate getPixelSize() throws Exception {
    return sensitivity.getPixelSize();
  }

  /**
   * Same value as getInspectionType.
   */
  public int getInspTypeForIA() throws Exception {
    return getInspectionType();
  }

  /**
   * This method finds the first significant bit in an Inspection Area mask
   * And returns the corresponding Inspection type.
   *
   *
   */
  public int getInspTypeBitMask(int irVersion, int inspType)
   throws Exception {
    // Below 100 only the stored algorithm field matters besides the passed type: type 2 with
    // algorithm 1 gives 3, everything else 2, so algorithm must be set before calling. For 100 to
    // 109 the raw value is shifted left once, then the highest set bit gives the type.
    if (irVersion < 100) {
      if ((inspType == 2) &&
          (algorithm == 1)) {
        inspType = 3;
      } else
        inspType = 2;

      return inspType;
    }

    if (irVersion < 110) {
      inspType = inspType << 1;
    }

    inspType = findFirstSignificantBit(inspType);

    return inspType;
  }

  public void setRcpVersion(int recipeVersion) {
    this.rcpVersion = recipeVersion;
  }

  public int getRcpVersion() {
    return rcpVersion;
  }

  public void setSlcCopyFromIA(int slcCopyFromIA) {
    this.slcCopyFromIA = slcCopyFromIA;
  }

  public int getSlcCopyFromIA() {
    return slcCopyFromIA;
  }

  public void setPscCopyFromIA(int pscCopyFromIA) {
    this.pscCopyFromIA = pscCopyFromIA;
  }

  public int getPscCopyFromIA() {
    return pscCopyFromIA;
  }

  public void setLcCopyFromIA(int lcCopyFromIA) {
    this.lcCopyFromIA = lcCopyFromIA;
  }

  public int getLcCopyFromIA() {
    return lcCopyFromIA;
  }


  public String getSetupViewName() {
    return setupViewName;
  }

  public void setSetupViewName(String setupViewName) {
    this.setupViewName = setupViewName;
  }

  public CompositeView getInspCompView() {
    return inspCompView;
  }

  public void setInspCompView(CompositeView inspCompView) {
    this.inspCompView = inspCompView;
  }

  public int getPiicAlgoNamesSize() {
    return piicAlgoNamesSize;
  }

  public void setPiicAlgoNamesSize(int piicAlgoNamesSize) {
    this.piicAlgoNamesSize = piicAlgoNamesSize;
  }

  public Vector getPiicAlgoNames() {
    return piicAlgoNames;
  }

  public void setPiicAlgoNames(Vector piicAlgoNames) {
    this.piicAlgoNames = piicAlgoNames;
  }

  public int getPiicViewsSize() {
    return piicViewsSize;
  }

  public void setPiicViewsSize(int piicViewsSize) {
    this.piicViewsSize = piicViewsSize;
  }

  public Vector getPiicViews() {
    return piicViews;
  }

  public void setPiicViews(Vector piicViews) {
    this.piicViews = piicViews;
  }

  public int getPiicCapParamsSize() {
    return piicCapParamsSize;
  }

  public void setPiicCapParamsSize(int piicCapParamsSize) {
    this.piicCapParamsSize = piicCapParamsSize;
  }

  public Vector getPiicCapParams() {
    return piicCapParams;
  }

  public void setPiicCapParams(Vector piicCapParams) {
    this.piicCapParams = piicCapParams;
  }

  public int getPiicSensesSize() {
    return piicSensesSize;
  }

  public void setPiicSensesSize(int piicSensesSize) {
    this.piicSensesSize = piicSensesSize;
  }

  public Vector getPiicSenses() {
    return piicSenses;
  }

  public void setPiicSenses(Vector piicSenses) {
    this.piicSenses = piicSenses;
  }

  public String getPiicParamsList() {
    return piicParamsList;
  }

  public void setPiicParamsList(String piicParamsList) {
    this.piicParamsList = piicParamsList;
  }

  public void setLightCal(LightCalibration lightCal) {
    this.lightCal = lightCal;
  }

  /**
   * Prints the inspArea to the stdout
   */
  public void printIA() throws Exception {
    // Prints the leading fields in stream order for rcpVersion, followed by the children; the
    // child objects used for that version must be present.
    System.out.println("Inspection Area");
    System.out.println("IA version " + this.rcpVersion);
    printString("Name ", this.name);

    if (rcpVersion >= 110) {
      printInt("InspectionAreaID", inspectionAreaID);
    }

    if (rcpVersion < 100) {
      printInt("Algorithm", this.algorithm);
    }

    printInt("Surface", this.surface);
    printInt("Shape", this.shape);

    for (int iaPts = 0; iaPts < 8; iaPts++) {
      printInt("IA X", inspAreaPointsArray[iaPts].getX());
      printInt("IA Y", inspAreaPointsArray[iaPts].getY());
    }

    printInt("Radius", this.radius);

    if (rcpVersion > 8)
      printInt("CopyFromIA", this.copyFromIA);

    if (rcpVersion >= 110) {
      printInt("SlcCopyFromIA", this.slcCopyFromIA);
      printInt("PscCopyFromIA", this.pscCopyFromIA);
      printInt("LcCopyFromIA", this.lcCopyFromIA);
    }

    if (rcpVersion >= 100) {
      printInt("InspectionType", this.inspectionType);

      int inspectionTypes = 0;

      if (rcpVersion >= 110) {
        inspectionTypes = 10;
      } else if (rcpVersion >= 101) {
        inspectionTypes = 8;
      } else {
        inspectionTypes = 6;
      }

      for (int areaAlg = 0; areaAlg < inspectionTypes; areaAlg++)
        printString("Algorithm", algorithmArray[areaAlg]);

      printInt("DieCount X", this.dieCount.getX());
      printInt("DieCount Y", this.dieCount.getY());
      printInt("DieSize X", this.dieSize.getX());
      printInt("DieSize Y", this.dieSize.getY());
      printInt("DiePitch X", this.diePitch.getX());
      printInt("DiePitch Y", this.diePitch.getY());
      printInt("CellPitch X", this.cellPitch.getX());
      printInt("CellPitch Y", this.cellPitch.getY());
      this.dropoutImage.printImages();

      // print die-points for a die-array inspection algorithm
      for (int diePts = 0; diePts < 8; diePts++) {
        int index;

        if (rcpVersion < 104) {
          index = (diePts % 2 == 0) ? (diePts / 2) + 4 : diePts / 2;
          printInt("DP Arr X", diePointsArray[index].getX());
          printInt("DP Arr Y", diePointsArray[index].getY());
        } else {
          printInt("DP Arr X", diePointsArray[diePts].getX());
          printInt("DP Arr Y", diePointsArray[diePts].getY());
        }
      }

      // print die-point sets for a die-array inspection algorithm
      for (int diePhs = 0; diePhs < 2; diePhs++) {
        for (int diePts = 0; diePts < 8; diePts++) {
          int index;
          index = (diePts % 2 == 0) ? (diePts / 2) + 4 : diePts / 2;
          printInt("DP Arr set" + diePhs + " " + index, diePointSetArray[diePhs][index]);
        }
      }
    }

    this.sensitivity.printSensitivity(this.rcpVersion);
    starlightCal.printSLC(rcpVersion);

    if (rcpVersion > 7)
      reviewSlC.printSLC(rcpVersion);

    if (rcpVersion >= 110) {
      preSwathCalibration.printPSC(rcpVersion);
      System.out.println("senseRegion");
      senseRegion.printSR(rcpVersion);
      System.out.println("TPQ");
      printTPQ(rcpVersion);
    }

  }

  /**
   * Prints numTPQStruct entries, so the type, tone and dimension arrays must each hold at least
   * that many.
   */
  public void printTPQ(int recipeVerison) {
    int numTPQStruct = totalPlateQuality.getNumTPQStruct();
    printInt("numTPQStruct", numTPQStruct);

    Coordinate[] tpqDim = totalPlateQuality.getTPQDim();
    int[] tpqType = totalPlateQuality.getTPQType();
    int[] tpqTone = totalPlateQuality.getTPQTone();

    for (int tpq = 0; tpq < numTPQStruct; tpq++) {
      printInt("tpqType", tpqType[tpq]);
      printInt("tpqTone", tpqTone[tpq]);
      printInt("tpqDim", tpqDim[tpq].getX());
      printInt("tpqDim", tpqDim[tpq].getY());
    }

    Log.out(5, "Wrote TotalPlateQuality to File");
  }

  /**
   * A null string prints as length 0 with no text, the same shape the writer gives a null string.
   */
  private void printString(String key, String str) {
    System.out.print(key);
    System.out.print("  ");

    if (str == null) {
      System.out.print(0);
      System.out.print("  ");
    } else {
      System.out.print(str.length());
      System.out.print("  ");
      System.out.print(str);
    }

    System.out.println();
  }

  private void printInt(String key, int dat) {
    System.out.print(key);
    System.out.print("  ");
    System.out.print(dat);
    System.out.println();
  }

  public String getArfName() {
    return arfName;
  }

  public void setArfName(String newArfName) {
    this.arfName = newArfName;
  }

  public CaptureParams getCaptureParams() {
    return captureParams;
  }

  public void setCaptureParams(CaptureParams newCaptureParams) {
    this.captureParams = newCaptureParams;
  }

  public int getIntegrityCk() {
    return integrityCk;
  }

  public void setIntegrityCk(int newIntegrityCk) {
    this.integrityCk = newIntegrityCk;
  }

  public Coordinate[] getDiePointsArray() {
    return diePointsArray;
  }

  public void setDiePointsArray(Coordinate[] diePointsArray) {
    this.diePointsArray = diePointsArray;
  }


  public LightCalibration getLightCal(){
    return lightCal;
  }

  public StarlightCalibration getStarlightCal() {
    return starlightCal;
  }


  public void setStarlightCal(StarlightCalibration starlightCal) {
    this.starlightCal = starlightCal;
  }

  public String getLprAlgo() {
    return lprAlgo;
  }

  public void setLprAlgo(String lprAlgo) {
    this.lprAlgo = lprAlgo;
  }


  public Sensitivity getLprSense(){
    return lprSense;
  }

  public void setLprSense(Sensitivity lprSense) {
    this.lprSense = lprSense;
  }


  public int getAlgoXOverlap() {
    return algoXOverlap;
  }

  public void setAlgoXOverlap(int algoXOverlap) {
    this.algoXOverlap = algoXOverlap;
  }

  public int getAlgoYOverlap() {
    return algoYOverlap;
  }

  public void setAlgoYOverlap(int algoYOverlap) {
    this.algoYOverlap = algoYOverlap;
  }

  public String[] getAlgorithmArray() {
    return algorithmArray;
  }


  public void setAlgorithm(int algorithm) {
    this.algorithm = algorithm;
  }

  /*Coordinate setter methods  */

   public void setDieCount(Coordinate dieCount) {
     // Replaces the object, unlike the two-int setDieCount, which writes into the existing one.
     this.dieCount = dieCount;
   }

   public void setDieSize(Coordinate dieSize) {
     this.dieSize = dieSize;
   }

   public void setDiePitch(Coordinate diePitch) {
    this.diePitch = diePitch;
   }

   public void setCellPitch(Coordinate cellPitch){
     this.cellPitch = cellPitch;
   }

   public void setDropOutDieCount(int dropOutDieCount) {
     // Overrides the count that setDropOutDieCount derives from the image.
     this.dropOutDieCount = dropOutDieCount;
   }

   public PscCalLists getPscCalLists() {
     return pscCalLists;
   }

    public void setPscCalLists(PscCalLists newPscCalLists) {
     this.pscCalLists = newPscCalLists;
    }

    void enableType(int type, boolean enable) {
      // Enabling sets inspType to that one bit, clearing any others; disabling clears just that
      // bit. Example: enableType(3, true) leaves 8, and then enableType(3, false) leaves 0.
      inspType = enable ? (1 << type) : inspType & ~(1 << type);
    }

    public int getInspType() {
      return inspType;
    }

     public void setInspType(int inspType) {
       this.inspType = inspType;
     }

     public boolean isBlankInspectionArea() {
       return isBlankInspectionArea;
     }

     public void setBlankInspectionArea(boolean isBlankInspectionArea) {
       this.isBlankInspectionArea = isBlankInspectionArea;
     }

     public String getAlgoVersion() {
         // Takes the algorithm name at the decoded type index and returns what follows the last
         // '-' after skipping one more character. Example: "ABC- 12" gives "12". No dash gives "",
         // and any exception, from a null name, an index outside the array, or a dash that is the
         // last character, is swallowed and also gives "".
         String algoVersion = "";
         try {
             int algoType = getInspectionType();
             String algoStr = algorithmArray[algoType];
             int index = algoStr.lastIndexOf("-");

             if (index != -1) {
                 algoVersion = algoStr.substring(index + 2);
             }

         } catch (Exception e) {
         }

         return algoVersion;
     }

     public int getInspTypeFromIr() {
      return inspTypeFromIr;
     }

    public int getDoInspection() {
      return doInspection;
    }

     public void setDoInspection(int doInspection) {
       this.doInspection = doInspection;
     }

    public int getNumPiicCaptureModes() {
      return numPiicCaptureModes;
    }

     public void setNumPiicCaptureModes(int numPiicCaptureModes) {
       this.numPiicCaptureModes = numPiicCaptureModes;
     }

    public Vector getPiicCaptureModes() {
      return piicCaptureModes;
    }

    public void setPiicCaptureModes(Vector piicCaptureModes) {
      this.piicCaptureModes = piicCaptureModes;
    }

    public int getNumOfDetections() {
      return numOfDetections;
    }

    public void setNumOfDetections(int numOfDetections) {
      this.numOfDetections = numOfDetections;
    }

   public int getDetectionIdx() {
     return detectionIdx;
   }

    public void setDetectionIdx(int detectionIdx) {
     this.detectionIdx = detectionIdx;
   }

    public int getFirstDetectionIaId() {
      return firstDetectionIaId;
    }

    public void setFirstDetectionIaId(int firstDetectionIaId) {
      this.firstDetectionIaId = firstDetectionIaId;
    }

   public String getPackageViewName() {
     return packageViewName;
   }

    public void setPackageViewName(String packageViewName) {
      this.packageViewName = packageViewName;
    }

   public int getNumOtherDetectionIaIds() {
     return numOtherDetectionIaIds;
   }

    public void setNumOtherDetectionIaIds(int numOtherDetectionIaIds) {
     this.numOtherDetectionIaIds = numOtherDetectionIaIds;
   }

    public Vector getOtherDetectionIaIds() {
      return otherDetectionIaIds;
    }

    public void setOtherDetectionIaIds(Vector otherDetectionIaIds) {
      this.otherDetectionIaIds = otherDetectionIaIds;
    }

   public byte getNumberOfComponents() {

     return numberOfComponents;

   }

   public void setNumberOfComponents(byte numberOfComponents) {

       this.numberOfComponents = numberOfComponents;

   }
    public int getLinkSenseSettings() {
      return linkSenseSettings;
    }

    public void setLinkSenseSettings(int linkSenseSettings) {
      this.linkSenseSettings = linkSenseSettings;
    }
    public void setInspTypeFromIr(int inspTypeFromIr) {
          this.inspTypeFromIr = inspTypeFromIr;
    }

      public int getOriginalInspectionType() {
        return originalInspectionType;
    }

    public void setOriginalInspectionType(int originalInspectionType) {
          this.originalInspectionType = originalInspectionType;
    }

   public String getParameters() {
     return parameters;
   }

   public String getParam(String key, String defaultValue) {
     // The map is parsed on first use and then kept. setParameters clears it, so the next call
     // parses the new parameters. A key that is absent or maps to null
     // returns defaultValue.
     if(this.paramMap == null) {
       this.paramMap = ParametersUtil.parseXML(this.getParameters());
     }

     // Values in the map must be Strings, or this cast throws ClassCastException.
     String val = (String)paramMap.get(key);
     if(val == null) return defaultValue;

     return val;
   }

   public void setParameters(String parameters) {
     this.parameters = parameters;
     this.paramMap = null;
   }

   public String getEnhancedView(int rcpVersion){
     // These three delegate to the main sensitivity, which must be set.
     return sensitivity.getEnhancedView(rcpVersion);
   }

   public boolean isEnhancedView(){
     return sensitivity.isEnhancedView();
   }

   public float getEnhancedPixel(int rcpVersion){
     return sensitivity.getEnhancedPixel(rcpVersion);
   }
}

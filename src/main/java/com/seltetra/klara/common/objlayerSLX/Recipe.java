package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.objlayercommon.InspectionReport;
import com.seltetra.klara.common.enc.CryptoUtil;
import com.seltetra.klara.common.ktutil.Coordinate;
import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.Log;
import com.seltetra.klara.common.objlayercommon.ProcessProgram;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Types;
import java.util.Vector;

/**
 * The SLX recipe: a file of its own (magic cookie "slrc") and the recipe embedded in every SLX
 * inspection report. The stream holds a header, the behavior flags, the plate alignment, the plate
 * image and the inspection areas, followed by the parts later recipe versions added. Which fields
 * exist depends on the recipe version in the header, and writeRecipeToStream must test the same
 * versions in the same order as the stream constructor. The header goes to T_SLX_RECIPE, the
 * parts to their own T_SLX_RCP_* tables, all keyed by the process program id.
 */
public class Recipe extends ProcessProgram {

	private int magicCookie = MagicCookie.MAGIC_COOKIE_RECIPE;
	private int recipeVersion;
	private int reservedWord1;
	private int reservedWord2;
	/** The name as stored in the stream; the process program keeps it trimmed as the set name. */
	private String name;
	private String userNote;
	private String rcpWriterVersion;
	private String hostSystem;
	private int plateType;
	private int plateSize;
	private int plateThickness;
	private int pellicleHeight;
	/** 0 when the recipe carries none (before version 101). */
	private int minVersion;
	private String goldenImageFilename;
	private String irFilename;
	private int laserType;
	private String dataBasePath;
	private int plateOrientation;
	private int toneControl;
	private Date dataStored;

	private Behavior behavior;
	private PlateAlignment plateAlignment;
	private Image plateImage;
	/**
	 * Number of inspection areas the recipe itself holds. Areas added afterwards for defects
	 * outside every recipe area come after these in inspectionAreaVector and are not written to
	 * the stream.
	 */
	private int iaList;
	private Vector inspectionAreaVector = new Vector();
	private ZCalibration zCalibration;
	private Vector mlAlgorithms = new Vector();      // of String
	private Vector mlDatabases = new Vector();       // of MLDatabase
	private Vector iViewKnob = new Vector();         // of PackagedKnob
	private Vector sdfStdViewKnobs = new Vector();   // of FlexKnob
	private PartialInspection partialInspection;
	private DefectMonitorList defectMonitorList;
	private UniformityCal uniformityCal;

	/**
	 * Creates an empty recipe of the given version, to be filled with initializeFromDB.
	 */
	public Recipe(short version) {
		super(machineTypeOf(version));
		recipeVersion = version;
	}

	/**
	 * Reads a recipe from a stream. Images are kept as stored (not decrypted); cryptoUtil is only
	 * handed on to the parts.
	 */
	public Recipe(DataInputStream dis, CryptoUtil cryptoUtil) throws Exception {
		// The machine type is known only once the version has been read.
		super(InspectionReport.SLX);
		boolean readImageData = true;
		boolean decrypt = false;

		magicCookie = dis.readInt();
		if (magicCookie != MagicCookie.MAGIC_COOKIE_RECIPE) {
			throw new Exception("Not a recipe, magic cookie = " + magicCookie);
		}
		recipeVersion = dis.readInt();
		setMachineType(machineTypeOf(recipeVersion));
		// Bytes 8 to 11 hold the fm id; SLXFileLoader writes it back into a loaded file there.
		setFmId(dis.readInt());
		reservedWord1 = dis.readInt();
		reservedWord2 = dis.readInt();
		name = KTUtil.byteReader(dis);
		setSetName(name);
		userNote = KTUtil.byteReader(dis);
		if (recipeVersion >= 206) {
			rcpWriterVersion = KTUtil.byteReader(dis);
			hostSystem = KTUtil.byteReader(dis);
		}
		plateType = dis.readInt();
		plateSize = dis.readInt();
		plateThickness = dis.readInt();
		pellicleHeight = dis.readInt();
		if (recipeVersion >= 101) {
			setSystemType((short) dis.readInt());
			minVersion = dis.readInt();
		}
		goldenImageFilename = KTUtil.byteReader(dis);
		irFilename = KTUtil.byteReader(dis);
		laserType = dis.readInt();
		dataBasePath = KTUtil.byteReader(dis);
		plateOrientation = dis.readInt();
		toneControl = dis.readInt();
		if (recipeVersion >= 206) {
			dataStored = new Date(dis);
		}
		Log.out(1, "Recipe " + name + " version = " + recipeVersion);

		behavior = new Behavior(dis, recipeVersion);
		plateAlignment = new PlateAlignment(dis, recipeVersion, readImageData, decrypt, cryptoUtil);
		plateImage = new Image(dis, readImageData, decrypt, cryptoUtil, recipeVersion);

		iaList = dis.readInt();
		Log.out(1, "Recipe inspection areas = " + iaList);
		for (int i = 0; i < iaList; i++) {
			inspectionAreaVector.addElement(new InspectionArea(dis, recipeVersion, readImageData, decrypt, cryptoUtil));
		}

		if (recipeVersion >= 206) {
			int numAlgorithms = dis.readInt();
			for (int i = 0; i < numAlgorithms; i++) {
				mlAlgorithms.addElement(KTUtil.byteReader(dis));
			}
			int numDatabases = dis.readInt();
			for (int i = 0; i < numDatabases; i++) {
				mlDatabases.addElement(new MLDatabase(dis, recipeVersion));
			}
		}

		if (recipeVersion >= 240) {
			zCalibration = new ZCalibration(dis, recipeVersion, readImageData, decrypt, cryptoUtil);
		}

		// The knob lists share the version ranges of PackagedKnob.
		if ((recipeVersion >= 340 && recipeVersion < 600) || recipeVersion >= 763) {
			int numKnobs = dis.readInt();
			for (int i = 0; i < numKnobs; i++) {
				iViewKnob.addElement(new PackagedKnob(dis, recipeVersion, readImageData, decrypt, cryptoUtil));
			}
			numKnobs = dis.readInt();
			for (int i = 0; i < numKnobs; i++) {
				sdfStdViewKnobs.addElement(new FlexKnob(dis, recipeVersion, readImageData, decrypt, cryptoUtil));
			}
		}

		// Reads nothing before version 780.
		partialInspection = new PartialInspection(dis, cryptoUtil, recipeVersion);

		// Same range as the defect monitor flag of Behavior.
		if (recipeVersion >= 787 && recipeVersion < 800) {
			defectMonitorList = new DefectMonitorList(dis, recipeVersion);
		}

		// Reads nothing before version 809.
		uniformityCal = new UniformityCal(dis, recipeVersion);
	}

	/**
	 * Writes the recipe in the layout of the given version, the exact inverse of the stream
	 * constructor. The version written into the header is the one given. Only the areas the
	 * recipe holds are written, not those added for out-of-bound defects.
	 */
	public void writeRecipeToStream(DataOutputStream dos, int version) throws Exception {
		dos.writeInt(magicCookie);
		dos.writeInt(version);
		dos.writeInt(getFmId());
		dos.writeInt(reservedWord1);
		dos.writeInt(reservedWord2);
		KTUtil.writeString(dos, name);
		KTUtil.writeString(dos, userNote);
		if (version >= 206) {
			KTUtil.writeString(dos, rcpWriterVersion);
			KTUtil.writeString(dos, hostSystem);
		}
		dos.writeInt(plateType);
		dos.writeInt(plateSize);
		dos.writeInt(plateThickness);
		dos.writeInt(pellicleHeight);
		if (version >= 101) {
			dos.writeInt(getSystemType());
			dos.writeInt(minVersion);
		}
		KTUtil.writeString(dos, goldenImageFilename);
		KTUtil.writeString(dos, irFilename);
		dos.writeInt(laserType);
		KTUtil.writeString(dos, dataBasePath);
		dos.writeInt(plateOrientation);
		dos.writeInt(toneControl);
		if (version >= 206) {
			dataStored.writeDateToStream(dos);
		}

		behavior.writeBehaviorToStream(dos, version);
		plateAlignment.writePlateAlignmentToStream(dos, version);
		plateImage.writeImageToStream(dos);

		dos.writeInt(iaList);
		for (int i = 0; i < iaList; i++) {
			((InspectionArea) inspectionAreaVector.elementAt(i)).writeIAToStream(dos, version);
		}

		if (version >= 206) {
			dos.writeInt(mlAlgorithms.size());
			for (int i = 0; i < mlAlgorithms.size(); i++) {
				KTUtil.writeString(dos, (String) mlAlgorithms.elementAt(i));
			}
			dos.writeInt(mlDatabases.size());
			for (int i = 0; i < mlDatabases.size(); i++) {
				((MLDatabase) mlDatabases.elementAt(i)).writeMLDBToStream(dos, version);
			}
		}

		if (version >= 240) {
			zCalibration.writeZCalibrationToStream(dos, version);
		}

		if ((version >= 340 && version < 600) || version >= 763) {
			dos.writeInt(iViewKnob.size());
			for (int i = 0; i < iViewKnob.size(); i++) {
				((PackagedKnob) iViewKnob.elementAt(i)).writePackagedKnobToStream(dos, version);
			}
			dos.writeInt(sdfStdViewKnobs.size());
			for (int i = 0; i < sdfStdViewKnobs.size(); i++) {
				((FlexKnob) sdfStdViewKnobs.elementAt(i)).writeflexKnobToStream(dos, version);
			}
		}

		partialInspection.writePartialInspection(dos, version);

		if (version >= 787 && version < 800) {
			defectMonitorList.writeToStream(dos);
		}

		uniformityCal.writeToStream(dos, version);
	}

	/**
	 * Stores the recipe under its current id: the T_PROCESS_PROGRAM_KLARA row, the T_SLX_RECIPE
	 * header row and the parts. Commits at the end only if asked to.
	 */
	@Override
	public void addToDB(Connection c, boolean commit) throws Exception {
		super.addToDB(c, commit);

		PreparedStatement stmt = null;
		try {
			stmt = c.prepareStatement("INSERT INTO T_SLX_RECIPE(PP_ID, FM_ID, MAGIC_COOKIE, VERSION_NUMBER, "
					+ "RESERVED_WORD_1, RESERVED_WORD_2, NAME, USER_NOTE, PLATE_TYPE_ENUM, PLATE_SIZE_ENUM, "
					+ "PLATE_THICKNESS, PELLICLE_HEIGHT, MIN_VERSION, GOLDEN_IMAGE_FILENAME, IR_FILENAME, "
					+ "LASER_TYPE_ENUM, DATA_BASE_PATH, PLATE_ORIENTATION, TONE_CONTROL, IA_LIST, "
					+ "RCP_WRITER_VERSION, HOST_SYSTEM, DATA_STORED_MAGIC_COOKIE, DATA_STORED_VERSION, "
					+ "DATA_STORED_SECONDS, DATA_STORED_MICRO_SECONDS, DATA_STORED_DISPLAY_ZONE, "
					+ "DATA_STORED_GMT_OFFSET) "
					+ "VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
			int i = 1;
			stmt.setInt(i++, getId());
			stmt.setInt(i++, getFmId());
			stmt.setInt(i++, magicCookie);
			stmt.setInt(i++, recipeVersion);
			stmt.setInt(i++, reservedWord1);
			stmt.setInt(i++, reservedWord2);
			checkNullAndAdd(stmt, i++, name);
			checkNullAndAdd(stmt, i++, userNote);
			stmt.setInt(i++, plateType);
			stmt.setInt(i++, plateSize);
			stmt.setInt(i++, plateThickness);
			stmt.setInt(i++, pellicleHeight);
			stmt.setInt(i++, minVersion);
			checkNullAndAdd(stmt, i++, goldenImageFilename);
			checkNullAndAdd(stmt, i++, irFilename);
			stmt.setInt(i++, laserType);
			checkNullAndAdd(stmt, i++, dataBasePath);
			stmt.setInt(i++, plateOrientation);
			stmt.setInt(i++, toneControl);
			stmt.setInt(i++, iaList);
			checkNullAndAdd(stmt, i++, rcpWriterVersion);
			checkNullAndAdd(stmt, i++, hostSystem);
			// Recipes before version 206 carry no data-stored date.
			if (dataStored == null) {
				for (int d = 0; d < 6; d++) {
					stmt.setNull(i++, Types.INTEGER);
				}
			} else {
				stmt.setInt(i++, dataStored.getMagicCookie());
				stmt.setInt(i++, dataStored.getVersion());
				stmt.setInt(i++, dataStored.getSeconds());
				stmt.setInt(i++, dataStored.getMicroSeconds());
				stmt.setInt(i++, dataStored.getDisplayZone());
				stmt.setInt(i++, dataStored.getGmtOffset());
			}
			stmt.executeUpdate();
		} finally {
			if (stmt != null) {
				stmt.close();
			}
		}
		Log.out(10, "inserted into T_SLX_RECIPE");

		addPartsToDB(c, commit);
		if (commit) {
			c.commit();
		}
	}

	/**
	 * Stores a standalone recipe file: RecipeHelper writes the T_FILE_MASTER,
	 * T_PROCESS_PROGRAM_KLARA and T_SLX_RECIPE rows and sets the fm id and pp id on the recipe,
	 * then the parts are stored under that pp id. Nothing is committed here.
	 */
	public void addToDB(Connection c, Recipe recipe, String storagePath, String newOrUpdate, String systemName) throws Exception {
		new RecipeHelper().addToDB(c, recipe, null, storagePath, newOrUpdate, systemName);
		recipe.addPartsToDB(c, false);
	}

	// Stores the behavior, plate alignment, inspection areas, z-calibration and ML layers under
	// the current id. The T_SLX_RECIPE row must exist already.
	private void addPartsToDB(Connection c, boolean commit) throws Exception {
		int ppId = getId();
		if (behavior != null) {
			behavior.addToDB(c, commit, ppId);
		}
		if (plateAlignment != null) {
			plateAlignment.addToDB(c, commit, ppId, recipeVersion);
		}

		PreparedStatement stmt = null;
		try {
			for (int i = 0; i < inspectionAreaVector.size(); i++) {
				stmt = ((InspectionArea) inspectionAreaVector.elementAt(i)).addToDB(c, ppId, commit, recipeVersion,
						stmt, getFmId());
			}
		} finally {
			if (stmt != null) {
				stmt.close();
			}
		}

		if (zCalibration != null) {
			zCalibration.addToDB(c, commit, ppId, recipeVersion);
		}

		stmt = null;
		try {
			for (int i = 0; i < mlAlgorithms.size(); i++) {
				if (stmt == null) {
					stmt = c.prepareStatement("INSERT INTO T_SLX_RCP_ML_ALGORITHM(ML_ALGORITHM_ID, PP_ID, ALGORITHM) "
							+ "VALUES(?, ?, ?)");
				}
				stmt.setInt(1, KTUtil.getNextVal(c, "S_SLX_RCP_ML_ALGORITHM"));
				stmt.setInt(2, ppId);
				checkNullAndAdd(stmt, 3, (String) mlAlgorithms.elementAt(i));
				stmt.executeUpdate();
			}
		} finally {
			if (stmt != null) {
				stmt.close();
			}
		}

		stmt = null;
		try {
			// The layer's position in the recipe is its ML_DB_ID, unique within the recipe.
			for (int i = 0; i < mlDatabases.size(); i++) {
				stmt = ((MLDatabase) mlDatabases.elementAt(i)).addToDBMLDataBase(c, false, i, ppId, stmt, recipeVersion);
				stmt.executeUpdate();
			}
		} finally {
			if (stmt != null) {
				stmt.close();
			}
		}
	}

	/**
	 * Loads the recipe stored under the given pp id: the process program row, the T_SLX_RECIPE
	 * header and the parts that can be read back from the database.
	 */
	@Override
	public void initializeFromDB(Connection c, int ppId) throws Exception {
		super.initializeFromDB(c, ppId);

		PreparedStatement stmt = null;
		try {
			stmt = c.prepareStatement("SELECT * FROM T_SLX_RECIPE WHERE PP_ID = ?");
			stmt.setInt(1, ppId);
			ResultSet rs = stmt.executeQuery();
			if (!rs.next()) {
				throw new Exception("Recipe not found with id = " + ppId);
			}
			magicCookie = rs.getInt("MAGIC_COOKIE");
			recipeVersion = rs.getInt("VERSION_NUMBER");
			reservedWord1 = rs.getInt("RESERVED_WORD_1");
			reservedWord2 = rs.getInt("RESERVED_WORD_2");
			name = rs.getString("NAME");
			userNote = rs.getString("USER_NOTE");
			plateType = rs.getInt("PLATE_TYPE_ENUM");
			plateSize = rs.getInt("PLATE_SIZE_ENUM");
			plateThickness = rs.getInt("PLATE_THICKNESS");
			pellicleHeight = rs.getInt("PELLICLE_HEIGHT");
			minVersion = rs.getInt("MIN_VERSION");
			goldenImageFilename = rs.getString("GOLDEN_IMAGE_FILENAME");
			irFilename = rs.getString("IR_FILENAME");
			laserType = rs.getInt("LASER_TYPE_ENUM");
			dataBasePath = rs.getString("DATA_BASE_PATH");
			plateOrientation = rs.getInt("PLATE_ORIENTATION");
			toneControl = rs.getInt("TONE_CONTROL");
			iaList = rs.getInt("IA_LIST");
			rcpWriterVersion = rs.getString("RCP_WRITER_VERSION");
			hostSystem = rs.getString("HOST_SYSTEM");
			int dateCookie = rs.getInt("DATA_STORED_MAGIC_COOKIE");
			if (!rs.wasNull()) {
				dataStored = new Date(dateCookie, rs.getInt("DATA_STORED_VERSION"), rs.getInt("DATA_STORED_SECONDS"),
						rs.getInt("DATA_STORED_MICRO_SECONDS"), rs.getInt("DATA_STORED_DISPLAY_ZONE"),
						rs.getInt("DATA_STORED_GMT_OFFSET"));
			}
			rs.close();
		} finally {
			if (stmt != null) {
				stmt.close();
			}
		}

		behavior = new Behavior();
		behavior.initializeFromDB(c, ppId);
		plateAlignment = new PlateAlignment();
		plateAlignment.initializeFromDB(c, ppId, recipeVersion);

		inspectionAreaVector = new Vector();
		Vector areaIds = new Vector();
		stmt = null;
		try {
			stmt = c.prepareStatement("SELECT INSPECTION_AREA_ID FROM T_SLX_RCP_INSPECT_AREA WHERE PP_ID = ? "
					+ "ORDER BY INSPECTION_AREA_ID");
			stmt.setInt(1, ppId);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				areaIds.addElement(new Integer(rs.getInt(1)));
			}
			rs.close();
		} finally {
			if (stmt != null) {
				stmt.close();
			}
		}
		for (int i = 0; i < areaIds.size(); i++) {
			InspectionArea ia = new InspectionArea();
			ia.initializeFromDB(c, ((Integer) areaIds.elementAt(i)).intValue(), recipeVersion);
			inspectionAreaVector.addElement(ia);
		}

		mlAlgorithms = new Vector();
		stmt = null;
		try {
			stmt = c.prepareStatement("SELECT ALGORITHM FROM T_SLX_RCP_ML_ALGORITHM WHERE PP_ID = ? "
					+ "ORDER BY ML_ALGORITHM_ID");
			stmt.setInt(1, ppId);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				mlAlgorithms.addElement(rs.getString(1));
			}
			rs.close();
		} finally {
			if (stmt != null) {
				stmt.close();
			}
		}

		mlDatabases = new Vector();
		stmt = null;
		try {
			stmt = c.prepareStatement("SELECT * FROM T_SLX_RCP_ML_DATABASE WHERE PP_ID = ? ORDER BY ML_DB_ID");
			stmt.setInt(1, ppId);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				MLDatabase mlDatabase = new MLDatabase();
				mlDatabase.setLayerName(rs.getString("LAYER_NAME"));
				mlDatabase.setMLDataBasePath(rs.getString("ML_DATABASE_PATH"));
				mlDatabase.setLayerID(rs.getInt("LAYER_ID"));
				mlDatabase.setRequired(rs.getInt("REQUIRED"));
				mlDatabase.setColor(rs.getInt("COLOR"));
				mlDatabase.setFill(rs.getInt("FILL"));
				mlDatabases.addElement(mlDatabase);
			}
			rs.close();
		} finally {
			if (stmt != null) {
				stmt.close();
			}
		}
	}

	/**
	 * Adds a STARlight inspection area for defects of the chrome surface that lie outside every
	 * recipe area. It takes the next index and has its origin at the plate origin.
	 */
	public void createNewInspectionArea() throws Exception {
		addOutOfBoundInspectionArea("STARlight", Surface.CHROME, InspectionType.STAR_LIGHT);
	}

	/**
	 * Adds an URSA inspection area on the given surface for defects outside every recipe area.
	 */
	public void createNewURSAInspectionArea(int surface) throws Exception {
		addOutOfBoundInspectionArea("URSA", surface, InspectionType.URSA);
	}

	private void addOutOfBoundInspectionArea(String areaName, int surface, int inspectionType) throws Exception {
		InspectionArea ia = new InspectionArea();
		ia.setName(areaName);
		ia.setInspectionAreaID(inspectionAreaVector.size());
		ia.setSurface(surface);
		ia.setShape(Shape.RECTANGLE);
		ia.setInspectionType(inspectionType);
		Coordinate[] points = new Coordinate[8];
		for (int i = 0; i < points.length; i++) {
			points[i] = new Coordinate(0, 0);
		}
		ia.setInspAreaPointsArray(points);
		ia.setDropoutImage(new Image());
		ia.setRcpVersion(recipeVersion);
		inspectionAreaVector.addElement(ia);
		Log.out(1, "Recipe added inspection area " + areaName + " with index " + (inspectionAreaVector.size() - 1));
	}

	/**
	 * True if the area at iaIndex inspects with an enhanced view. Areas added for out-of-bound
	 * defects have no sensitivity and an index past the last area has no area; both give false.
	 */
	public boolean isEnhancedView(int iaIndex) {
		if (iaIndex < 0 || iaIndex >= inspectionAreaVector.size()) {
			return false;
		}
		InspectionArea ia = (InspectionArea) inspectionAreaVector.elementAt(iaIndex);
		return ia.getSensitivity() != null && ia.isEnhancedView();
	}

	/**
	 * The upsample zoom of the enhanced view of the area at iaIndex, -1 if it is not enhanced.
	 */
	public float getEnhancedPixel(int irVersion, int iaIndex) {
		return getInspectionAreaArray()[iaIndex].getEnhancedPixel(irVersion);
	}

	// ProcessProgram, per inspection area

	@Override
	public Coordinate getInspectionAreaOrigin(int iaIndex) throws Exception {
		return getInspectionAreaArray()[iaIndex].getInspectionAreaOrigin();
	}

	@Override
	public Coordinate getInspectionAreaCenter(int iaIndex) throws Exception {
		return getInspectionAreaArray()[iaIndex].getInspectionAreaCenter();
	}

	@Override
	public Coordinate getLocationOnDie(int iaIndex, Coordinate c) throws Exception {
		return getInspectionAreaArray()[iaIndex].getLocationOnDie(c);
	}

	@Override
	public Coordinate getDieSize(int iaIndex) throws Exception {
		return getInspectionAreaArray()[iaIndex].getDieSize();
	}

	@Override
	public int getNumberOfInspectionAreas() throws Exception {
		return inspectionAreaVector.size();
	}

	@Override
	public int getNumOfDiesInspected(int iaIndex) throws Exception {
		return getInspectionAreaArray()[iaIndex].getNumOfDiesInspected();
	}

	@Override
	public double getDieInspectedAreaInSqcm(int iaIndex) throws Exception {
		return getInspectionAreaArray()[iaIndex].getDieInspectedAreaInSqcm();
	}

	@Override
	public Coordinate getDieNumber(int iaIndex, int x, int y) throws Exception {
		return getInspectionAreaArray()[iaIndex].getDieNumber(x, y);
	}

	/**
	 * The inspection mode of an area is its inspection type, as a decimal string.
	 */
	@Override
	public String getInspectionMode(int iaIdx, int ppVersion) throws Exception {
		return String.valueOf(getInspectionAreaArray()[iaIdx].getInspectionType());
	}

	/**
	 * The plate alignment points as used by X-Link, one Coordinate per point.
	 */
	@Override
	public Vector getAlignmentPointsXLink() {
		Vector points = new Vector();
		Coordinate[] pointArray = plateAlignment.getAlignPointsArrayXLink();
		if (pointArray != null) {
			for (int i = 0; i < pointArray.length; i++) {
				points.addElement(pointArray[i]);
			}
		}
		return points;
	}

	// Machine type 4 for SL3 and SLF recipes (below 210), 5 for TeraScan (210 to 599) and 7 for
	// 6XX (600 and up), as for the inspection reports.
	private static short machineTypeOf(int version) {
		if (version >= 600) {
			return (short) 7;
		}
		if (version >= 210) {
			return (short) 5;
		}
		return (short) 4;
	}

	// Accessors

	/** Number of inspection areas, including those added for out-of-bound defects. */
	public int getInspectionAreaList() {
		return inspectionAreaVector.size();
	}

	/** Number of inspection areas the recipe itself holds. */
	public int getInspAreaList() {
		return iaList;
	}

	public InspectionArea[] getInspectionAreaArray() {
		InspectionArea[] areas = new InspectionArea[inspectionAreaVector.size()];
		inspectionAreaVector.copyInto(areas);
		return areas;
	}

	public int getRcpId() {
		return getId();
	}

	public int getMagicCookie() {
		return magicCookie;
	}

	public int getRecipeVersion() {
		return recipeVersion;
	}

	public String getHostSystem() {
		return hostSystem;
	}

	public int getPlateType() {
		return plateType;
	}

	public String getPlateTypeStr() {
		return PlateType.PlateTypeString(plateType);
	}

	/** 0, 1 or 2 for 5, 6 or 7 inch plates. */
	public int getPlateSize() {
		return plateSize;
	}

	public int getMinVersion() {
		return minVersion;
	}

	public void setMinVersion(int minVersion) {
		this.minVersion = minVersion;
	}

	public PlateAlignment getPlateAlignment() {
		return plateAlignment;
	}

	public Image getPlateImage() {
		return plateImage;
	}

	/** The iView knobs, a Vector of PackagedKnob. */
	public Vector getiViewKnob() {
		return iViewKnob;
	}

	/** The SDF standard view knobs, a Vector of FlexKnob. */
	public Vector getSdfStdViewKnobs() {
		return sdfStdViewKnobs;
	}
}

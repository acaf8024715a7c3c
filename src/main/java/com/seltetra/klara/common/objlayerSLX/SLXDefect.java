/*
 * Holds one defect record of an SLX inspection report and moves it between a versioned binary
 * stream, database rows and a few text forms. The stream constructor reads the fields in a fixed
 * order. Which fields are present depends on the report version and on the defect's own version.
 * It calls readImageData either in the middle of the record or at its end, as
 * irVersionSupportsImageSkip decides. writeSLXDefectToStream and writeSLXDefectImagesToStream emit
 * the same order, so a change on one side must be mirrored on the other. addToDB and
 * addToDBWithImages bind the fields to INSERT statements, and initializeSLXDefectFromResultSet
 * rebuilds a defect from a row, with image data kept in imageVector beside parallel structures of
 * type ids, modes and pixel sizes.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.objlayercommon.InspectionReport;
import com.seltetra.klara.common.dbutil.DBUpdate;
import com.seltetra.klara.common.enc.CryptoUtil;
import com.seltetra.klara.common.htmlutil.HTMLtable;
import com.seltetra.klara.common.klarf.KlarfDefectImageDataMap;
import com.seltetra.klara.common.klarf.KlarfDefectImageDataMapCollection;
import com.seltetra.klara.common.ktutil.BitSetInteger;
import com.seltetra.klara.common.ktutil.Coordinate;
import com.seltetra.klara.common.ktutil.EnvironList;
import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.Log;
import com.seltetra.klara.common.objlayercommon.Defect;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.io.StringReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Types;
import java.util.Arrays;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.sql.BLOB;

import org.apache.log4j.Logger;

/**
 * Ordering and equality both use only the defect id inherited from Defect, so two defects with the
 * same id compare as 0 and are equal whatever their other fields hold.
 */
public class SLXDefect extends Defect implements Serializable, Comparable {

	/**
	 * Defect record versions: from version 2 a pixel list follows the sizes, and version 3 makes
	 * the defect-type array length depend on the report version and adds one more int after that
	 * array.
	 */
	public static final short SLX_DEFECT_VERSION_2 = 2;
	public static final short SLX_DEFECT_VERSION_3 = 3;
	public static final int WAFER_DEFECT_ID = 54;
	/**
	 * Number of ints in dcaInstructionsArray, which is read and written as one block for report
	 * versions 341 to 599 and from 660.
	 */
	public static final int DCA_INSTRUCTIONS_SIZE = 4;

	public static Logger logger = Logger.getLogger(SLXDefect.class);

	/**
	 * Version of this defect record as read from the stream; it, and not the report version alone,
	 * decides whether a pixel list exists and how long defectTypesArray is.
	 */
	private int defectVersion;
	/**
	 * Set by readImageData once any image count read for this defect is positive; nothing in this
	 * class sets it back to false.
	 */
	private boolean defectImagesPresent = false;
	private int invDefectId;
	private int defectSize;
	private int numDefectSlPixs;
	/**
	 * Present when defectVersion is at least 2; addToDB, addToDBWithImages and printDefect read it
	 * without a null check, so it must be set before those calls.
	 */
	private PixelList pixelList;
	private byte surface;
	/**
	 * Index into the caller's inspection-area list; the stream constructor replaces an
	 * out-of-range value with the size of that list.
	 */
	private int iaIndex;
	private short swath;
	private String description;
	private String userClassificationString;
	private Coordinate userSize = new Coordinate();
	private Coordinate userLocation = new Coordinate();
	private int flags;
	private int defectType;
	/**
	 * Its length is fixed by version on read, and the writer emits every element with no count, so
	 * the length must match what a reader of the same version derives.
	 */
	private int[] defectTypesArray;
	private int severity;
	private Coordinate fineSize = new Coordinate();
	private int transEnergy;
	private int reflEnergy;
	private Coordinate distanceToEdge = new Coordinate();
	private int printability;
	private int imageFlags;
	private Coordinate referencePos = new Coordinate();
	/**
	 * Images in read order; for report versions 240 to 651, entry i lines up with entry i of
	 * imageTypeIDVector, imageMode and the pixel-size arrays.
	 */
	private Vector imageVector = new Vector();
	private Coordinate[] pixelSizeArray;
	private Coordinate beamPos = new Coordinate();
	private int stripeIndex;
	private Coordinate stripePos = new Coordinate();
	private int patchProcessor;
	private int jobId;
	private Coordinate patchOffset = new Coordinate();
	private int defectState;
	private String defectDebugInfo;
	private int defectListIndex;
	private float[] accuPixelSizeXArray;
	private float[] accuPixelSizeYArray;
	private String defectUICInfo;
	private int siRegion;
	private int dcaGroup;
	private int aimsClassification;
	private int aimsTestIndex;
	private float aimsScore;
	private String aimsTestName;
	/**
	 * Optional; when it is null or empty, addImagesDataToDb writes nothing.
	 */
	private KlarfDefectImageDataMapCollection imagesData;
	private Vector imageTypeIDVector = new Vector();
	/**
	 * Length of the user classification string as last recorded by setUserClassificationStr;
	 * setUserClassificationString measures a later rename against it to adjust tempDefListSz.
	 */
	private int numBytesUserClassification;
	private int numBytesAimsTestName;
	private int diffUsrClass;
	private int diffAimsClass;
	/**
	 * Running size adjustment: each rename of the user classification or aims test name subtracts
	 * the old length minus the new length, so a shorter name lowers it.
	 */
	private int tempDefListSz;
	private Coordinate secondRefPos = new Coordinate();
	private Vector imageMode = new Vector();
	private boolean createNewInspectionArea = false;
	private boolean createNewURSAInspectionArea = false;
	/**
	 * Stays -1 unless the stream constructor flags a new URSA inspection area, in which case it
	 * takes the value of surface.
	 */
	private int defectSurface = -1;
	private int defectOffset;

	/**
	 * Stays -1 for reports below version 300, which carry no FE fields; addToDB binds it to
	 * FE_INDEX all the same.
	 */
	private int feIndex = -1;
	private int feDefective;

	private Vector senseSliderVector;
	private int numSenseSliders;
	private String senseSliderStr = "";

	private int defectGrpState;
	private int lprDefectType;
	private int soDefectType;
	private int inspDefectType;
	private int lprX0;
	private int lprY0;
	private int lprX1;
	private int lprY1;
	/**
	 * Static final constants are set before any instance exists, so lprDataSize being declared
	 * after this field does not affect this allocation.
	 */
	private int[] lprData = new int[lprDataSize];
	public static final int lprDataSize = 4;
	private float lprX2;
	private float lprY2;
	private int lprUseContamImage;
	private int dcaInstuctions;

	private boolean piicImage = false;
	private Vector piicImageVector = new Vector();
	private Vector detections = new Vector();
	/**
	 * Signed byte count of nested detection defects; the reader loops only while the count is
	 * above zero, so a negative byte reads none.
	 */
	private byte detectionsSize;
	private int piicImageCount;

	private String residue2x2 = "";
	private String residue3x3 = "";
	private String residueError = "";
	private String viewAlias = "";

	private int ss_iaIndex = -1;

	private int swathIdx;

	/**
	 * Filled only for report versions that carry the four-int block; otherwise it keeps zeros,
	 * which the writer emits for those same versions.
	 */
	private int[] dcaInstructionsArray = new int[DCA_INSTRUCTIONS_SIZE];

	// multiple image support
	private int imageCount;

	private int passIdx;
	private int locCorrected;
	private Coordinate firstPassRawLoc = new Coordinate();
	private Coordinate secondPassRawLoc = new Coordinate();

	private Coordinate c2cRefPos = new Coordinate();
	private String attributes;
	private int lpaDebugDataSize;
	private int[] lpaDebugData;

	private int irVersion;

	/**
	 * Used by readImageData to decide on upsampling and to size it; from version 253 it is
	 * dereferenced whenever an image type id is below 63, so it must not be null there.
	 */
	private Recipe recipe;

	private int monitorDes; // monitor design
	/**
	 * Leaves every field at its declared default; callers fill it through the setters or through
	 * initializeSLXDefectFromResultSet.
	 */
	public SLXDefect() {
	}

	public short getMachineType() {
		return InspectionReport.SLX;
	}

	/**
	 * Reads with no recipe or image type, so it suits only streams whose images never reach the
	 * recipe checks in readImageData.
	 */
	public SLXDefect(DataInputStream dis, int iRVersion, int defectId, int defListIndex,
			boolean readImageData, boolean decrypt, Vector iaHelperVector, CryptoUtil cryptoUtil)
			throws Exception {
		this(dis, iRVersion, defectId, defListIndex, readImageData, decrypt, iaHelperVector,
				cryptoUtil, null, null);

	}

	/**
	 * Consumes exactly one defect record, nested detections included, from dis, leaving the stream
	 * at the next record. Each field is present only in the report versions tested below, so the
	 * order of reads is the file format and must match writeSLXDefectToStream.
	 */
	public SLXDefect(DataInputStream dis, int iRVersion, int defectId, int defListIndex,
			boolean readImageData, boolean decrypt, Vector iaHelperVector, CryptoUtil cryptoUtil,
			Recipe recipe, ImageType imageType) throws Exception {
		// Read the file and initialize the variables
		this.recipe = recipe;

		this.defectListIndex = defListIndex;
		this.setId(defectId);
		// The defect's own version comes first and drives the pixel-list and type-array branches
		// below.
		this.defectVersion = dis.readInt();
		this.irVersion = iRVersion;

		// Reports from version 112 carry invDefectId right after the defect version.
		if (iRVersion >= 112)
			this.invDefectId = dis.readInt();
		Coordinate newLocation = new Coordinate(dis.readInt(), dis.readInt());
		this.setLocation(newLocation);
		Coordinate newSize = new Coordinate(dis.readInt(), dis.readInt());
		this.setSize(newSize);
		this.defectSize = dis.readInt();
		this.numDefectSlPixs = dis.readInt();
		if (this.defectVersion >= SLX_DEFECT_VERSION_2) { // version 2 and above
			this.pixelList = new PixelList(dis);
		}
		this.surface = dis.readByte();
		// The IA index is a four-byte int for versions 329 to 599, 633 to 649, and 651 onward.
		// Every other version, 650 and 600 to 632 included, stores it as one unsigned byte, 0 to
		// 255.
		if ((iRVersion >= 329 && iRVersion < 600) || (iRVersion >= 633 && iRVersion < 650) || (iRVersion >= 651)) {
			this.iaIndex = dis.readInt();
		} else {
			this.iaIndex = dis.readUnsignedByte();
		}

		// out-of-range IA index: a new inspection area has to be created
		if ((this.iaIndex < 0) || (this.iaIndex >= iaHelperVector.size())) {
			this.iaIndex = iaHelperVector.size();
			if (this.surface==0) {
				this.createNewInspectionArea = true;
				Log.out(1, "Setting STARlight IA  = " + this.createNewInspectionArea);
			}
			else {
				this.createNewURSAInspectionArea = true;
				this.defectSurface = surface;
				Log.out(1, "Setting URSA IA  = " + this.createNewURSAInspectionArea + " defectSurface = " + defectSurface);
			}
			Log.out(1, "IA index is out of bound for defectID = " + defectId + " IA Index = " + this.iaIndex);
			Log.out(1, "IA index is out of bound defectCoordinate = " + newLocation.getX() + "  " + newLocation.getY());
		}

		this.swath = dis.readShort();
		
		// Strings in the record go through KTUtil.byteReader; the writer stores each one as an int
		// length followed by one byte per character.
		this.setDescription(KTUtil.byteReader(dis));

		// setUserClassificationStr maps an empty string to "unclassified", registers the class id
		// and records the byte count that later renames are measured against.
		this.setUserClassificationStr(KTUtil.byteReader(dis));

		if (iRVersion >= 240)
			this.numBytesUserClassification = this.userClassificationString.length();
		this.userSize.setX(dis.readInt());
		this.userSize.setY(dis.readInt());
		this.userLocation.setX(dis.readInt());
		this.userLocation.setY(dis.readInt());
		this.flags = dis.readInt();
		// Given the report version, setDefectType also sets the system classification, mapping
		// through DefectMap below version 206.
		this.setDefectType(dis.readInt(), iRVersion);
		int defectTypeArraySize = 0;

		// Type-array length: a defect version below 3 gives 9. Otherwise it is 12 below report
		// 100, 27 at 100, and 32 for 101 to 104 and for 110 onward. Reports 105 to 109 match no
		// branch, so the length is 0 and no ints are read.
		if (defectVersion < SLX_DEFECT_VERSION_3) {
			defectTypeArraySize = 9;
		}

		else if (iRVersion < 100)
			defectTypeArraySize = 12;
		else if (iRVersion == 100)
			defectTypeArraySize = 27;
		else if (iRVersion <= 104)
			defectTypeArraySize = 32;
		else if (iRVersion >= 110) {
			defectTypeArraySize = 32;
		}

		this.defectTypesArray = new int[defectTypeArraySize];

		for (int defTy = 0; defTy < defectTypeArraySize; defTy++) {
			this.defectTypesArray[defTy] = dis.readInt();
		}

		// Version-3 records carry one more int after the type array; it is consumed and dropped,
		// and the writer puts 1 there.
		if (defectVersion == 3) {
			dis.readInt(); // skipped field
		}

		// setSeverity replaces any value outside 0 to 3 with 2, so an out-of-range stored value
		// does not survive a round trip.
		this.setSeverity(dis.readInt());
		this.fineSize.setX(dis.readInt());
		this.fineSize.setY(dis.readInt());
		this.transEnergy = dis.readInt();
		this.reflEnergy = dis.readInt();
		this.distanceToEdge.setX(dis.readInt());
		this.distanceToEdge.setY(dis.readInt());
		this.printability = dis.readInt();
		if (iRVersion > 100) {
			this.referencePos.setX(dis.readInt());
			this.referencePos.setY(dis.readInt());
		}
		// Images sit at this point in the record unless irVersionSupportsImageSkip holds (207,
		// 258, or 306 onward); in that case they are read after every other field, near the end of
		// this constructor.
		if (!irVersionSupportsImageSkip(iRVersion)) {
			readImageData(dis, iRVersion, defectId, readImageData, decrypt, cryptoUtil, recipe, imageType);
		}
		
		if (iRVersion > 103) { // version 104 and above
			this.beamPos.setX(dis.readInt());
			this.beamPos.setY(dis.readInt());
			this.stripeIndex = dis.readInt();
			this.stripePos.setX(dis.readInt());
			this.stripePos.setY(dis.readInt());
			this.patchProcessor = dis.readInt();
			this.jobId = dis.readInt();
			this.patchOffset.setX(dis.readInt());
			this.patchOffset.setY(dis.readInt());
			if (iRVersion >= 112) {
				this.defectState = dis.readInt();
				this.setDefectDebugInfo(KTUtil.byteReader(dis));
			}
			if (iRVersion >= 206) {
				this.setDefectUICInfo(KTUtil.byteReader(dis));
			}

			if (iRVersion >= 220) {
				this.siRegion = dis.readInt();
				this.dcaGroup = dis.readInt();

				// The four-int DCA array and the single dcaInstuctions int are alternatives: the
				// array is present for 341 to 599 and from 660, the single int for 626 to 659.
				if (iRVersion >= 660 || (iRVersion >= 341 && iRVersion < 600)) {
					for (int i = 0; i < DCA_INSTRUCTIONS_SIZE; i++) {
						dcaInstructionsArray[i] = dis.readInt();
					}
				}

				if (iRVersion >= 626 && iRVersion < 660) {
					this.dcaInstuctions = dis.readInt();
				}
			}

			if (iRVersion >= 230) {
				// The byte count is recorded after setAimsTestName, so later renames measure their
				// length change against this value.
				this.setAimsTestName(KTUtil.byteReader(dis));
				this.numBytesAimsTestName = this.getAimsTestName().length();

				this.aimsClassification = dis.readInt();
				this.aimsScore = dis.readFloat();
			}
		}

		if (iRVersion >= 252) {
			this.secondRefPos.setX(dis.readInt());
			this.secondRefPos.setY(dis.readInt());
		}
		if (iRVersion >= 300) {
			this.feIndex = dis.readInt();
			this.feDefective = dis.readInt();
		}

		// Each SenseSlider reads its own bytes, and their text forms are concatenated into
		// senseSliderStr for addToDB. Version 321 instead carries its sliders at the end of the
		// record, without defectGrpState.
		if (iRVersion >= 322) {
			senseSliderVector = new Vector();
			numSenseSliders = dis.readInt();
			for (int i = 0; i < numSenseSliders; i++) {
				senseSliderVector.addElement(new SenseSlider(dis, iRVersion));
				senseSliderStr += ((SenseSlider) senseSliderVector.elementAt(i)).getSenseSliderStr();
			}
			this.defectGrpState = dis.readInt();
		}

		// Versions 324 to 599 and 610 onward place the lpr block here; version 323 carries only
		// the seven leading ints, at the end of the record.
		if ((iRVersion >= 324 && iRVersion < 600) || iRVersion >= 610) {
			this.lprDefectType = dis.readInt();
			this.soDefectType = dis.readInt();
			this.inspDefectType = dis.readInt();
			this.lprX0 = dis.readInt();
			this.lprY0 = dis.readInt();
			this.lprX1 = dis.readInt();
			this.lprY1 = dis.readInt();

			lprData = new int[lprDataSize];

			for (int i = 0; i < lprDataSize; i++)
				lprData[i] = dis.readInt();
		}

		if ((iRVersion >= 326 && iRVersion < 600) || iRVersion >= 622) {
			this.lprX2 = dis.readFloat();
			this.lprY2 = dis.readFloat();
			this.lprUseContamImage = dis.readInt();
		}

		// Each nested detection is a full recursive read with the same layout and arguments,
		// sharing this defect's id and list index; the signed byte count caps them at 127.
		if (iRVersion >= 628) {
			detectionsSize = dis.readByte();
			for (int index = detectionsSize; index > 0; index--) {
				SLXDefect pd = new SLXDefect(dis, iRVersion, defectId, defListIndex, readImageData, decrypt,
						iaHelperVector, cryptoUtil, recipe, imageType);
				detections.addElement(pd);
			}
		}
		if (iRVersion >= 650) {
			this.swathIdx = dis.readInt();
		}

		if (iRVersion >= 652) {
			this.viewAlias = KTUtil.byteReader(dis);
		}

		if (iRVersion >= 661) {
			this.passIdx = dis.readInt();
			this.firstPassRawLoc = new Coordinate(dis.readInt(), dis.readInt());
			this.secondPassRawLoc = new Coordinate(dis.readInt(), dis.readInt());
			this.locCorrected = dis.readInt();

		}

		if (iRVersion >= 666) {
			this.c2cRefPos = new Coordinate(dis.readInt(), dis.readInt());
		}

		// The attributes string exists only from version 700, while the lpa debug bytes exist from
		// 700 and for 342 to 599.
		if (iRVersion >= 700 || (iRVersion >= 342 && iRVersion < 600)) {
			if (iRVersion >= 700) {
				this.attributes = KTUtil.byteReader(dis);
			}

			// A negative size is rejected before anything is allocated. The array starts empty and
			// grows by grownLength as bytes arrive, so a huge declared size backed by a short
			// stream ends in an EOF error after modest allocation rather than one large array.
			// Each byte is stored unsigned, 0 to 255.
			lpaDebugDataSize = dis.readInt();
			if (lpaDebugDataSize < 0)
				throw new IOException("Invalid LPA debug data size " + lpaDebugDataSize
						+ " for defect " + defectId);
			lpaDebugData = new int[0];
			for (int i = 0; i < lpaDebugDataSize; i++) {
				if (i == lpaDebugData.length)
					lpaDebugData = Arrays.copyOf(lpaDebugData, grownLength(i, lpaDebugDataSize));
				lpaDebugData[i] = dis.readByte() & 0xff;
			}
		}
		if (iRVersion >= 787 && iRVersion < 800) {

			this.monitorDes = dis.readInt();
		}


		// From version 803 a length-prefixed block follows; when the length is positive,
		// constructing DiData consumes the block's bytes and the object is dropped.
		if (iRVersion >= 803)//diImage
		{
			int length = dis.readInt();
			if (length > 0)
			{
				// read to advance the stream; the data is not kept
				new DiData(dis, iRVersion);
			}
		}

		// Counterpart of the earlier check: for versions 207, 258 and 306 onward, the image
		// section comes after every other version-gated section.
		if (irVersionSupportsImageSkip(iRVersion)) {
			readImageData(dis, iRVersion, defectId, readImageData, decrypt, cryptoUtil, recipe, imageType);
		}
		
		//READING SENSESLID VALUES IN VERSION 321
		if (iRVersion == 321) {
			// Only version 321 stores its sliders here, after the images, and it reads no
			// defectGrpState with them.
			senseSliderVector = new Vector();
			numSenseSliders = dis.readInt();
			for (int i = 0; i < numSenseSliders; i++) {
				senseSliderVector.addElement(new SenseSlider(dis, iRVersion));
				senseSliderStr += ((SenseSlider) senseSliderVector.elementAt(i)).getSenseSliderStr();
			}
		}
		if (iRVersion == 323) {
			this.lprDefectType = dis.readInt();
			this.soDefectType = dis.readInt();
			this.inspDefectType = dis.readInt();
			this.lprX0 = dis.readInt();
			this.lprY0 = dis.readInt();
			this.lprX1 = dis.readInt();
			this.lprY1 = dis.readInt();

		}

		// Runs only after every image has been read, because the swap rearranges imageVector by
		// type and also relabels the piic images.
		if (defectState == 5) { // magic id for swap images case
			Log.out(1, "DefectState  = " + defectState);
			swapTestAndRefrenceImages();
		}

	}

	/**
	 * Reads the image section in one of three layouts chosen by report version and appends to
	 * imageVector, so a second call on one defect would add the images again. The readImageData
	 * flag, decrypt and cryptoUtil pass through to Image, and iaIndex must already be set because
	 * the enhanced-view checks use it.
	 */
	public void readImageData(DataInputStream dis, int iRVersion, int defectId, boolean readImageData,
			boolean decrypt, CryptoUtil cryptoUtil,  Recipe recipe,
			ImageType imageType) throws Exception {

		// Below version 100 there is no count: the number of images is what
		// BitSetInteger.findBitsSet returns for imageFlags, and no pixel sizes follow.
		if (iRVersion < 100) { // versions below 100
			this.imageFlags = dis.readInt();
			BitSetInteger bSetInt = new BitSetInteger();

			int imageArrayIndex = 0;
			imageArrayIndex = bSetInt.findBitsSet(this.imageFlags);

			for (int img = 0; img < imageArrayIndex; img++) {
				this.imageVector.addElement(new Image(dis, readImageData, decrypt, cryptoUtil,
						iRVersion, recipe, imageType));
			}

			if (imageArrayIndex > 0)
				defectImagesPresent = true;

		}

		else if (iRVersion < 240) { // versions 100 to 239

			// Versions 100 to 239 use a fixed image count: 15 below 102, 17 for 102 to 103, 25 for
			// 104 to 205, 29 for 206 to 209, 31 for 210 to 229, and 62 for 230 to 239. Example:
			// version 215 reads 31 images, then 31 pixel-size pairs, then 31 float pairs.
			int imageTypes = 0;

			if (iRVersion < 102)
				imageTypes = 15;
			else if (iRVersion < 104)
				imageTypes = 17;
			else {
				imageTypes = 25;
			}
			if (iRVersion >= 206) {
				imageTypes = 29;
			}
			if (iRVersion >= 210) {
				imageTypes = 31;
			}
			if (iRVersion >= 230) {
				imageTypes = 62;
			}
			for (int img = 0; img < imageTypes; img++) {
				this.imageVector.addElement(new Image(dis, readImageData, decrypt, cryptoUtil,
						iRVersion, recipe, imageType));
			}

			if (imageTypes > 0)
				defectImagesPresent = true;

			this.pixelSizeArray = new Coordinate[imageTypes];

			for (int img = 0; img < imageTypes; img++) {
				int pxSzX = dis.readInt();
				int pxSzY = dis.readInt();
				this.pixelSizeArray[img] = new Coordinate(pxSzX, pxSzY);
			}
			if (iRVersion >= 206) {
				this.accuPixelSizeXArray = new float[imageTypes];
				this.accuPixelSizeYArray = new float[imageTypes];
				for (int aps = 0; aps < imageTypes; aps++) {
					this.accuPixelSizeXArray[aps] = dis.readFloat();
					this.accuPixelSizeYArray[aps] = dis.readFloat();
				}
			}

		}

		else if (iRVersion >= 240) { // versions 240+
			// From version 240 the count is explicit, and each record is a type id, an image, a
			// mode (from 253), pixel size x and y as ints, and accurate size x and y as floats.
			int numImages = dis.readInt();
			if (numImages < 0)
				throw new IOException("Invalid image count " + numImages + " for defect " + defectId);

			if (numImages > 0)
				defectImagesPresent = true;

			// the arrays grow as the entries are read, up to numImages
			this.pixelSizeArray = new Coordinate[0];

			this.accuPixelSizeXArray = new float[0];
			this.accuPixelSizeYArray = new float[0];

			// Each call loads config.prop from SYS_CONFIG_BASE_DIR, so a missing file throws and
			// aborts the defect read; the engtest property, "true" when absent, gates upsampling.
			Properties prop = new Properties();
			FileInputStream inFile = new FileInputStream(
					EnvironList.getEnv("SYS_CONFIG_BASE_DIR") + "/config.prop");
			prop.load(inFile);
			inFile.close();
			String engTestProp = prop.getProperty("engtest", "true");

			for (int img = 0; img < numImages; img++) {

				// Arrays grow only when the next slot is needed. Example with numImages 5: the
				// length goes 0, 1, 2, 4, 5, so a large false count cannot force a large
				// allocation before any data is read.
				if (img == this.pixelSizeArray.length) {
					int newLength = grownLength(img, numImages);
					this.pixelSizeArray = Arrays.copyOf(this.pixelSizeArray, newLength);
					this.accuPixelSizeXArray = Arrays.copyOf(this.accuPixelSizeXArray, newLength);
					this.accuPixelSizeYArray = Arrays.copyOf(this.accuPixelSizeYArray, newLength);
				}

				// The type id is added before the image, so elementAt(img) below refers to this
				// same record.
				imageTypeIDVector.addElement(new Integer(dis.readInt())); // imageTypeId
				this.imageVector.addElement(new Image(dis, readImageData, decrypt, cryptoUtil,
						iRVersion, recipe, imageType, this));

				if (iRVersion >= 253) {
					int tempImageID = ((Integer) imageTypeIDVector.elementAt(img)).intValue();

					imageMode.addElement(new Integer(dis.readInt()));
					// Upsampling applies to type ids below 63 when the recipe marks this IA as
					// enhanced view and the image has data; type 8 takes the non-sinc path.
					if (tempImageID < 63 && recipe.isEnhancedView(this.iaIndex)
							&& ((Image) imageVector.elementAt(img)).getHasImageData()) {

						// sinc upsampling except for image type 8
						boolean useSinc = false;
						if (tempImageID != 8 && tempImageID != 63) {
							useSinc = true;
						}
						if (engTestProp.equalsIgnoreCase("true")) {
							((Image) imageVector.elementAt(img)).upsampleImage(recipe
									.getEnhancedPixel(iRVersion, this.iaIndex), useSinc);
						}
					}
				}

				int pxSzX = dis.readInt();
				int pxSzY = dis.readInt();
				this.pixelSizeArray[img] = new Coordinate(pxSzX, pxSzY);
				this.accuPixelSizeXArray[img] = dis.readFloat();
				this.accuPixelSizeYArray[img] = dis.readFloat();
			}

			// From version 624 a count of piic images follows, and the defect is marked as having
			// piic images even when that count is 0.
			if (iRVersion >= 624) {
				piicImageCount = dis.readInt();
				setPiicImage(true);
				for (int i = 0; i < piicImageCount; i++) {
					piicImageVector.addElement(new Image(dis, readImageData, decrypt, cryptoUtil,
							iRVersion, recipe, imageType));
				}
			}

			// multiple defect images
			if (iRVersion >= 652) {
				// From version 652 images arrive here instead of in the counted list, whose count
				// the writer sets to 0. With that list empty, elementAt(i) is the image just
				// appended. Type ids come from each image's getFeType, and upsampling here also
				// requires decrypt.
				this.imageCount = dis.readInt();
				if (imageCount > 0)
					defectImagesPresent = true;

				this.setPiicImage(true);

				for (int i = 0; i < this.imageCount; i++) {
					imageVector.addElement(new Image(dis, readImageData, decrypt, cryptoUtil,
							iRVersion, recipe, imageType));

					int feType = ((Image) imageVector.elementAt(i)).getFeType();

					if (decrypt && ((feType < 63) && recipe.isEnhancedView(this.iaIndex) && ((Image) imageVector
							.elementAt(i)).getHasImageData())) {
						// sinc upsampling except for image type 8
						boolean useSinc = false;
						if (feType != 8 && feType != 63) {
							useSinc = true;
						}
						if (engTestProp.equalsIgnoreCase("true")) {
							((Image) imageVector.elementAt(i)).upsampleImage(recipe
									.getEnhancedPixel(iRVersion, this.iaIndex), useSinc);
						}
					}
					imageTypeIDVector.addElement(new Integer(((Image) imageVector.elementAt(i))
							.getFeType()));
				}

			}

		}

	}

	/**
	 * Next capacity for a growing array: double the current length, at least 1 and never above
	 * limit. Long arithmetic keeps two times a large int from overflowing. Example: current 3 and
	 * limit 5 give min(5, 6) = 5.
	 */
	private static int grownLength(int current, int limit) {
		long doubled = Math.max(1L, 2L * current);
		return (int) Math.min((long) limit, doubled);
	}

	/**
	 * Builds an empty defect shaped for report version iRVersion so that it can be written or
	 * stored. It uses defect version 3, zero geometry, severity 2, printability 1, placeholder
	 * strings, and image slots sized as a reader of that version expects.
	 */
	public SLXDefect(int iRVersion, int defectID) throws Exception {

		this.setId(defectID);
		this.defectVersion = 3;

		// invDefectId mirrors the id only for versions whose records carry that field.
		if (iRVersion >= 112)
			this.invDefectId = defectID;
		Coordinate newLocation = new Coordinate(0, 0);
		this.setLocation(newLocation);
		Coordinate newSize = new Coordinate(0, 0);
		this.setSize(newSize);
		this.defectSize = 0;
		this.numDefectSlPixs = 0;
		if (this.defectVersion >= SLX_DEFECT_VERSION_2) { // version 2 and above
			this.pixelList = new PixelList(iRVersion);
		}
		this.surface = 0;
		this.iaIndex = 0;
		this.swath = 0;
		this.setDescription("Description");
		this.setUserClassificationString("unclassified");

		this.userSize.setX(0);
		this.userSize.setY(0);
		this.userLocation.setX(0);
		this.userLocation.setY(0);
		this.flags = 0;
		this.defectType = 0;
		// Same length rules as the stream constructor, so a written blank defect reads back with a
		// type array of matching size.
		int defectTypeArraySize = 0;
		if (defectVersion < SLX_DEFECT_VERSION_3) {
			defectTypeArraySize = 9;
		}
		else if (iRVersion < 100)
			defectTypeArraySize = 12;
		else if (iRVersion == 100)
			defectTypeArraySize = 27;
		else if (iRVersion <= 104)
			defectTypeArraySize = 32;
		else if (iRVersion >= 110) {
			defectTypeArraySize = 32;
		}

		this.defectTypesArray = new int[defectTypeArraySize];

		for (int defTy = 0; defTy < defectTypeArraySize; defTy++) {
			this.defectTypesArray[defTy] = 0;
		}
		this.setSeverity(2);
		this.fineSize.setX(0);
		this.fineSize.setY(0);
		this.transEnergy = 0;
		this.reflEnergy = 0;
		this.distanceToEdge.setX(0);
		this.distanceToEdge.setY(0);
		this.printability = 1;
		if (iRVersion < 100) {
			this.imageFlags = 0;
			this.imageVector.addElement(new Image(2)); // dummy for defimgtype
		}
		// Versions 100 to 239 get the same fixed image counts as readImageData, so the writer
		// emits exactly as many images, pixel pairs and float pairs as a reader of that version
		// expects.
		if (iRVersion >= 100 && iRVersion < 240) {
			this.referencePos.setX(0);
			this.referencePos.setY(0);
			int imageTypes = 0;

			if (iRVersion < 102)
				imageTypes = 15;
			else if (iRVersion < 104)
				imageTypes = 17;
			else {
				imageTypes = 25;
			}
			if (iRVersion >= 206) {
				imageTypes = 29;
				imageTypes = 29;
			}
			if (iRVersion >= 210) {
				imageTypes = 31;
			}
			if (iRVersion >= 230) {
				imageTypes = 62;
			}
			for (int img = 0; img < imageTypes; img++) {
				this.imageVector.addElement(new Image(0));
			}
			this.pixelSizeArray = new Coordinate[imageTypes];

			for (int img = 0; img < imageTypes; img++) {
				this.pixelSizeArray[img] = new Coordinate(0, 0);
			}
			if (iRVersion >= 206) {
				this.accuPixelSizeXArray = new float[imageTypes];
				this.accuPixelSizeYArray = new float[imageTypes];
				for (int aps = 0; aps < imageTypes; aps++) {
					this.accuPixelSizeXArray[aps] = 0;
					this.accuPixelSizeYArray[aps] = 0;
				}
			}

		}
		// From 240 a blank defect has exactly one empty image with type id 0, mode 0 and zero pixel
		// sizes, so the arrays stay index-aligned with imageVector.
		if (iRVersion >= 240) {
			this.referencePos.setX(0);
			this.referencePos.setY(0);

			int numImages = 1;
			this.pixelSizeArray = new Coordinate[numImages];
			this.accuPixelSizeXArray = new float[numImages];
			this.accuPixelSizeYArray = new float[numImages];

			for (int img = 0; img < numImages; img++) {

				imageTypeIDVector.addElement(new Integer(0)); // imageTypeId
				imageMode.addElement(new Integer(0));
				this.imageVector.addElement(new Image(0));
				this.pixelSizeArray[img] = new Coordinate(0, 0);
				this.accuPixelSizeXArray[img] = 0;
				this.accuPixelSizeYArray[img] = 0;
			}

		}
		// The placeholder strings "DBG" and "None" give the writer non-null values;
		// setDefectUICInfo also parses "None" for residues and finds none.
		if (iRVersion > 103) { // version 104 and above
			this.beamPos.setX(0);
			this.beamPos.setY(0);
			this.stripeIndex = 0;
			this.stripePos.setX(0);
			this.stripePos.setY(0);
			this.patchProcessor = 0;
			this.jobId = 0;
			this.patchOffset.setX(0);
			this.patchOffset.setY(0);
			if (iRVersion >= 112) {
				this.defectState = 0;
				this.setDefectDebugInfo("DBG");
			}
			if (iRVersion >= 206) {
				this.setDefectUICInfo("None");
			}
		}

	}

	public int getDefectVersion() {
		return (this.defectVersion);
	}

	public void setDefectVersion(int setDefectVersion) {
		this.defectVersion = setDefectVersion;
	}

	public int getInvDefectId() {
		return (this.invDefectId);
	}

	public void setInvDefectId(int setInvDefectId) {
		this.invDefectId = setInvDefectId;
	}

	public int getDefectSize() {
		return (this.defectSize);
	}

	public void setDefectSize(int setDefectSize) {
		this.defectSize = setDefectSize;
	}

	public int getNumDefectSlPixs() {
		return (this.numDefectSlPixs);
	}

	public void setNumDefectSlPixs(int setNumDefectSlPixs) {
		this.numDefectSlPixs = setNumDefectSlPixs;
	}

	public PixelList getPixelList() {
		return (this.pixelList);
	}

	public void setPixelList(PixelList setPixelList) {
		this.pixelList = setPixelList;
	}

	public byte getSurface() {
		return (this.surface);
	}

	public void setSurface(byte setSurface) {
		this.surface = setSurface;
	}

	public int getIAIndex() {
		return (this.iaIndex);
	}

	public void setIAIndex(int setIAIndex) {
		this.iaIndex = setIAIndex;
	}

	public short getSwath() {
		return (this.swath);
	}

	public void setSwath(short setSwath) {
		this.swath = setSwath;
	}

	public String getDescription() {
		return (this.description);
	}

	public void setDescription(String setDescription) {
		this.description = setDescription;
	}

	public String getUserClassificationString() {
		return (this.userClassificationString);
	}

	/**
	 * Used on read. An empty string becomes "unclassified", and the trimmed text is kept.
	 * DefectType looks up the class id from the untrimmed text, adding it if required. The text's
	 * length becomes the baseline byte count. A null argument throws.
	 */
	public void setUserClassificationStr(String newUserClassificationString) throws Exception {
		if (newUserClassificationString.equals(""))
			newUserClassificationString = "unclassified";
		this.userClassificationString = newUserClassificationString.trim();
		int userDefectClassId = DefectType
				.getSLXUserDefectClassIdAddIfReqd(newUserClassificationString);
		super.setUserClassification(userDefectClassId);
		this.numBytesUserClassification = this.getUserClassificationString().length();
	}

	/**
	 * Used for renames: it applies the same normalisation and class lookup, but instead of
	 * resetting the baseline it subtracts the baseline minus the new length from tempDefListSz.
	 * Example: a baseline of 12 and the new name "scratch" (7 characters) give diffUsrClass 5 and
	 * lower tempDefListSz by 5.
	 */
	public void setUserClassificationString(String newUserClassificationString) throws Exception {
		if (newUserClassificationString.equals(""))
			newUserClassificationString = "unclassified";

		this.userClassificationString = newUserClassificationString.trim();
		int userDefectClassId = DefectType
				.getSLXUserDefectClassIdAddIfReqd(newUserClassificationString);
		super.setUserClassification(userDefectClassId);

		this.diffUsrClass = this.numBytesUserClassification - this.userClassificationString.length();
		tempDefListSz = tempDefListSz - diffUsrClass;
	}

	public void setUserSize(int x, int y) {
		userSize.setX(x);
		userSize.setY(y);
	}

	/**
	 * Returns the internal Coordinate, so changes made through it alter this defect; the same
	 * holds for the other Coordinate getters.
	 */
	public Coordinate getUserSize() {
		return userSize;
	}

	public void setUserLocation(int x, int y) {
		userLocation.setX(x);
		userLocation.setY(y);
	}

	public Coordinate getUserLocation() {
		return userLocation;
	}

	public int getFlags() {
		return (this.flags);
	}

	public void setFlags(int setFlags) {
		this.flags = setFlags;
	}

	public void setDefectType(int newDefectType) throws Exception {
		this.defectType = newDefectType;
	}

	public int getDefectType() {
		return (this.defectType);
	}

	/**
	 * Below version 206 the raw type goes through DefectMap to a class name and then to a system
	 * class id; from 206 the raw value is itself the system classification.
	 */
	public void setDefectType(int newDefectType, int iRVersion) throws Exception {
		if (iRVersion < 206) {
			this.defectType = newDefectType;
			String str = DefectMap.slxSystemDefectClassStringName(newDefectType, iRVersion);
			int systemDefectClassId = DefectType.getSLXSystemDefectClassId(str);
			super.setSystemClassification(systemDefectClassId);
		} else {
			this.defectType = newDefectType;
			super.setSystemClassification(this.defectType);
		}
	}

	/**
	 * Replaces defectTypesArray with a new array of the given length and fills it from the string
	 * through KTUtil.strToArrayConv.
	 */
	public void setDefectType(String defectTypeString, int tempDefectTypes) {

		this.defectTypesArray = new int[tempDefectTypes];

		KTUtil.strToArrayConv(defectTypeString, this.defectTypesArray);
	}

	public String getDefectTypesString() {
		return (KTUtil.arrayToStringConv(this.defectTypesArray));
	}

	public int getSeverity() {
		return (this.severity);
	}

	/**
	 * Accepts 0 to 3; anything else, such as 7 or -1, becomes 2.
	 */
	public void setSeverity(int setSeverity) {

		if (setSeverity <= 3
				&& setSeverity >= 0) {
			this.severity = setSeverity;
		} else {
			this.severity = 2;
		}
	}

	public Coordinate getFineSize() {
		return fineSize;
	}

	public void setFineSize(int x, int y) {
		fineSize.setX(x);
		fineSize.setY(y);
	}

	public int getTransEnergy() {
		return (this.transEnergy);
	}

	public void setTransEnergy(int setTransEnergy) {
		this.transEnergy = setTransEnergy;
	}

	public int getReflEnergy() {
		return (this.reflEnergy);
	}

	public void setReflEnergy(int setReflEnergy) {
		this.reflEnergy = setReflEnergy;
	}

	public void setDistanceToEdge(int x, int y) {
		distanceToEdge.setX(x);
		distanceToEdge.setY(y);
	}

	public Coordinate getDistanceToEdge() {
		return distanceToEdge;
	}

	public int getPrintability() {
		return (this.printability);
	}

	public void setPrintability(int setPrintability) {
		this.printability = setPrintability;

	}

	public int getImageFlags() {
		return (this.imageFlags);
	}

	public void setImageFlags(int setImageFlags) {
		this.imageFlags = setImageFlags;
	}

	public Coordinate getReferencePos() {
		return referencePos;
	}

	public void setReferencePos(int x, int y) {
		referencePos.setX(x);
		referencePos.setY(y);
	}

	public void setImageVector(Vector newImageVector) {
		this.imageVector = newImageVector;
	}

	public Vector getImageVector() {
		return imageVector;
	}

	public void addImageToImageVector(Image newImage) {
		imageVector.addElement(newImage);
	}

	/**
	 * Builds "x y " for each entry, keeping a trailing space. Example: sizes (3,4) and (5,6) give
	 * "3 4 5 6 ". Every entry must be non-null.
	 */
	public String getPixelSizeArraytoString(Coordinate[] pixSizeArray) throws Exception {

		String str = "";

		for (int i = 0; i < pixSizeArray.length; i++) {
			str += pixSizeArray[i].getX() + " ";

			str += pixSizeArray[i].getY() + " ";

		}
		return str;
	}

	/**
	 * Parses space-separated pairs into the caller's array, which must have room for every pair.
	 * An odd number of tokens throws when the Y token is missing. The same array is returned.
	 */
	public Coordinate[] setPixelSizeArray(String inputString, Coordinate[] pixSizeArray)
			throws Exception {
		StringTokenizer token = new StringTokenizer(inputString, " ");
		int i = 0;
		while (token.hasMoreTokens()) {
			pixSizeArray[i] = new Coordinate();
			String strX = token.nextToken();
			pixSizeArray[i].setX(Integer.parseInt(strX));
			String strY = token.nextToken();
			pixSizeArray[i].setY(Integer.parseInt(strY));
			i++;
		}
		return pixSizeArray;
	}

	public void setAccuPixelSizeXArray(String accuPixelSizeXString, float[] accuPixSizeXArray) {
		KTUtil.strToArrayConv(accuPixelSizeXString, accuPixSizeXArray);
	}

	public String getAccuPixelSizeArrayYtoString() {
		return (KTUtil.arrayToStringConv(this.accuPixelSizeYArray));
	}

	public void setAccuPixelSizeYArray(String accuPixelSizeYString, float[] accuPixSizeYArray) {
		KTUtil.strToArrayConv(accuPixelSizeYString, accuPixSizeYArray);
	}

	public String getAccuPixelSizeArrayXtoString() {
		return (KTUtil.arrayToStringConv(this.accuPixelSizeXArray));
	}

	public void setPixelSizeArray(Coordinate[] setPixelSizeArray) {
		this.pixelSizeArray = setPixelSizeArray;
	}

	public Coordinate[] getPixelSizeArray() {
		return this.pixelSizeArray;
	}

	public Coordinate getBeamPos() {
		return beamPos;
	}

	public void setBeamPos(int x, int y) {
		beamPos.setX(x);
		beamPos.setY(y);
	}

	public int getStripeIndex() {
		return (this.stripeIndex);
	}

	public void setStripeIndex(int setStripeIndex) {
		this.stripeIndex = setStripeIndex;
	}

	public void setStripePos(int x, int y) {
		stripePos.setX(x);
		stripePos.setY(y);
	}

	public Coordinate getStripePos() {
		return stripePos;
	}

	public int getPatchProcessor() {
		return (this.patchProcessor);
	}

	public void setPatchProcessor(int setPatchProcessor) {
		this.patchProcessor = setPatchProcessor;
	}

	public int getJobId() {
		return (this.jobId);
	}

	public void setJobId(int setJobId) {
		this.jobId = setJobId;
	}

	public void setPatchOffset(int x, int y) {
		patchOffset.setX(x);
		patchOffset.setY(y);
	}

	public Coordinate getPatchOffset() {
		return patchOffset;
	}

	public int getDefectState() {
		return (this.defectState);
	}

	public void setDefectState(int setDefectState) {
		this.defectState = setDefectState;
	}

	public String getDefectDebugInfo() {
		return (this.defectDebugInfo);
	}

	/**
	 * Prefers the user class name unless the id is negative or the name is "unclassified" in any
	 * letter case; otherwise it falls back to the system class name.
	 */
	public String getClassName() throws Exception {

		if (this.getUserClassification() >= 0) {
			String result = DefectType
					.getSLXUserDefectClassName(this.getUserClassification());
			String tmp = result.toLowerCase();
			if (!tmp.equals("unclassified"))
				return result;
		}
		String result = DefectType
				.getSLXSystemDefectClassName(this.getSystemClassification());
		return result;

	}

	public void setDefectDebugInfo(String setDefectDebugInfo) {
		this.defectDebugInfo = setDefectDebugInfo;
	}

	public String getViewAlias() {
		return this.viewAlias;
	}

	public void setViewAlias(String viewAlias) {
		this.viewAlias = viewAlias;
	}

	public int getDefectListIndex() {
		return (this.defectListIndex);
	}

	public void setDefectListIndex(int setDefectListIndex) {
		this.defectListIndex = setDefectListIndex;
	}

	public int[] getDefectTypesArray() {
		return this.defectTypesArray;
	}

	public void setDefectTypesArray(int[] newDefectTypesArray) {
		this.defectTypesArray = newDefectTypesArray;
	}

	/**
	 * Binds 67 values in column order and adds them to the batch; nothing here executes or commits
	 * it, so the caller runs executeBatch. Pass null to have the statement prepared, then pass the
	 * returned one back for later defects so that all rows share one batch.
	 */
	public PreparedStatement addToDB(Connection c, int defectListId, boolean commit, int iRVersion,
			PreparedStatement preparedStmtDef, int surfaceId, int fmId) throws Exception
	{

		if (preparedStmtDef == null) {
			preparedStmtDef = c.prepareStatement("INSERT INTO T_SLX_IR_DEFECT"
					+ "(DEFECT_LIST_ID, DEFECT_ID, FM_ID, SURFACE_ID, DEFECT_VERSION, INV_DEFECT_ID, "
					+ "LOCATION_X, LOCATION_Y, SIZE_X, SIZE_Y,  USER_CLASSIFICATION, SYSTEM_CLASSIFICATION, "
					+ "DEFECT_TYPES, DEFECT_SIZE_ENUM, NUM_DEFECT_SL_PIXS, SURFACE, IA_INDEX, SWATH, DESCRIPTION, "
					+ "USER_CLASSIFICATION_STRING, USER_SIZE_X, USER_SIZE_Y, USER_LOCATION_X, "
					+ "USER_LOCATION_Y, FLAGS, DEFECT_TYPE, "
					+ " SEVERITY_ENUM, FINE_SIZE_X, FINE_SIZE_Y, TRANS_ENERGY, REFL_ENERGY, "
					+ "DIST_EDGE_X, DIST_EDGE_Y, PRINTABILITY, IMAGE_FLAGS, "
					+ " REFERENCE_POS_X, REFERENCE_POS_Y, PIXEL_SIZE_STR, BEAM_POSITION_X, BEAM_POSITION_Y, "
					+ "STRIPE_INDEX, STRIPE_POSITION_X, STRIPE_POSITION_Y, "
					+ " PATCH_PROCESSOR, JOB_ID, PATCH_OFFSET_X, PATCH_OFFSET_Y, DEFECT_STATE, "
					+ "PIXEL_LIST_MAGIC_COOKIE, PIXEL_LIST_VERSION, PIXEL_LIST_NUM_PIX,"
					+ " PIXELS_AND_DEFECT_DEBUG_INFO, ACCU_PIXEL_SIZE_X, ACCU_PIXEL_SIZE_Y, DEFECT_UIC_INFO, "
					+ " SI_REGION, DCA_GROUP, AIMS_CLASSIFICATION,AIMS_TEST_INDEX,AIMS_SCORE, SECOND_REF_POS_X, SECOND_REF_POS_Y,"
					+ " DEFECT_OFFSET, FE_INDEX, FE_DEFECTIVE, SENSE_SLIDER, DEFECT_GRP_STATE "
					+ ")VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
					+ "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
					+ "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
					+ "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
					+ "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
					+ "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
					+ "?, ?, ?, ?, ?, ?, ? )");
		}

		int i = 1;

		preparedStmtDef.setInt(i++, defectListId);

		// From version 253 the DEFECT_ID column stores invDefectId; older reports store the
		// sequence id given to the constructor.
		if (iRVersion >= 253) {
			preparedStmtDef.setInt(i++, this.getInvDefectId());
		} else {
			preparedStmtDef.setInt(i++, this.getId());
		}
		preparedStmtDef.setInt(i++, fmId);
		preparedStmtDef.setInt(i++, surfaceId);

		preparedStmtDef.setInt(i++, this.getDefectVersion());

		if (iRVersion >= 112) {
			preparedStmtDef.setInt(i++, this.getInvDefectId());
		} else
			preparedStmtDef.setInt(i++, 0);

		preparedStmtDef.setInt(i++, this.getLocation().getX());

		preparedStmtDef.setInt(i++, this.getLocation().getY());

		preparedStmtDef.setInt(i++, this.getSize().getX());
		preparedStmtDef.setInt(i++, this.getSize().getY());

		preparedStmtDef.setInt(i++, this.getUserClassification());
		preparedStmtDef.setInt(i++, this.getSystemClassification());

		preparedStmtDef.setString(i++, this.getDefectTypesString());

		preparedStmtDef.setInt(i++, this.getDefectSize());
		preparedStmtDef.setInt(i++, this.getNumDefectSlPixs());
		preparedStmtDef.setInt(i++, this.getSurface());
		preparedStmtDef.setInt(i++, this.getIAIndex());
		preparedStmtDef.setInt(i++, this.getSwath());
		preparedStmtDef.setString(i++, this.getDescription());
		preparedStmtDef.setString(i++, this.getUserClassificationString());
		preparedStmtDef.setInt(i++, this.userSize.getX());
		preparedStmtDef.setInt(i++, this.userSize.getY());
		preparedStmtDef.setInt(i++, this.userLocation.getX());
		preparedStmtDef.setInt(i++, this.userLocation.getY());
		preparedStmtDef.setInt(i++, this.getFlags());
		preparedStmtDef.setInt(i++, this.getDefectType());
		preparedStmtDef.setInt(i++, this.getSeverity());
		preparedStmtDef.setInt(i++, this.fineSize.getX());
		preparedStmtDef.setInt(i++, this.fineSize.getY());
		preparedStmtDef.setInt(i++, this.getTransEnergy());
		preparedStmtDef.setInt(i++, this.getReflEnergy());

		preparedStmtDef.setInt(i++, this.distanceToEdge.getX());
		preparedStmtDef.setInt(i++, this.distanceToEdge.getY());
		preparedStmtDef.setInt(i++, this.getPrintability());
		// Four columns depend on the layout. Below version 100 only IMAGE_FLAGS carries a value,
		// and the reference position and pixel sizes are blank. From 100, IMAGE_FLAGS is 0 and the
		// other three carry values.
		if (iRVersion < 100) {
			preparedStmtDef.setInt(i++, this.getImageFlags());
			preparedStmtDef.setInt(i++, 0);

			preparedStmtDef.setInt(i++, 0);

			preparedStmtDef.setString(i++, "");
		} else {
			preparedStmtDef.setInt(i++, 0);
			preparedStmtDef.setInt(i++, this.referencePos.getX());
			preparedStmtDef.setInt(i++, this.referencePos.getY());
			preparedStmtDef.setString(i++, this.getPixelSizeArraytoString(pixelSizeArray));

		}

		// Ten columns are bound on either branch, so parameter positions after this block stay
		// fixed.
		if (iRVersion > 103) {

			preparedStmtDef.setInt(i++, this.beamPos.getX());

			preparedStmtDef.setInt(i++, this.beamPos.getY());

			preparedStmtDef.setInt(i++, this.getStripeIndex());

			preparedStmtDef.setInt(i++, this.stripePos.getX());
			preparedStmtDef.setInt(i++, this.stripePos.getY());
			preparedStmtDef.setInt(i++, this.getPatchProcessor());
			preparedStmtDef.setInt(i++, this.getJobId());
			preparedStmtDef.setInt(i++, this.patchOffset.getX());
			preparedStmtDef.setInt(i++, this.patchOffset.getY());

			if (iRVersion >= 112) {
				preparedStmtDef.setInt(i++, this.getDefectState());
			} else {
				preparedStmtDef.setInt(i++, 0);
			}

		}

		else {
			preparedStmtDef.setInt(i++, 0);
			preparedStmtDef.setInt(i++, 0);
			preparedStmtDef.setInt(i++, 0);
			preparedStmtDef.setInt(i++, 0);
			preparedStmtDef.setInt(i++, 0);
			preparedStmtDef.setInt(i++, 0);
			preparedStmtDef.setInt(i++, 0);
			preparedStmtDef.setInt(i++, 0);
			preparedStmtDef.setInt(i++, 0);
			preparedStmtDef.setInt(i++, 0);
		}

		// pixelList is dereferenced unconditionally here, so it must exist even for defect
		// versions below 2.
		preparedStmtDef.setInt(i++, this.pixelList.getMagicCookie());
		preparedStmtDef.setInt(i++, this.pixelList.getPixLstVersion());
		preparedStmtDef.setInt(i++, this.pixelList.getNumPixs());

		// Only the '$' separator and the debug info are stored here, with an empty pixel part;
		// initializeSLXDefectFromResultSet splits on the first '$', so the separator must be
		// present.
		preparedStmtDef.setString(i++, "$" + this.getDefectDebugInfo());

		if (iRVersion >= 206) {

			preparedStmtDef.setString(i++, this.getAccuPixelSizeArrayXtoString());

			preparedStmtDef.setString(i++, this.getAccuPixelSizeArrayYtoString());

			preparedStmtDef.setString(i++, this.defectUICInfo);

		} else {
			preparedStmtDef.setString(i++, "");
			preparedStmtDef.setString(i++, "");
			preparedStmtDef.setString(i++, "");
		}

		preparedStmtDef.setInt(i++, this.siRegion);
		preparedStmtDef.setInt(i++, this.dcaGroup);
		// The aims columns are NULL unless a non-blank test name exists; the test index is looked
		// up from the name at store time and cached in aimsTestIndex.
		if (this.isAimsDataExisting())
		{
			preparedStmtDef.setInt(i++, this.aimsClassification);
			this.aimsTestIndex = AimsTestMap.getInstance().getTestIndex(this.aimsTestName);
			preparedStmtDef.setInt(i++, this.aimsTestIndex);
			preparedStmtDef.setFloat(i++, this.aimsScore);
		} else {
			preparedStmtDef.setNull(i++, Types.NUMERIC);
			preparedStmtDef.setNull(i++, Types.NUMERIC);
			preparedStmtDef.setNull(i++, Types.NUMERIC);
		}

		preparedStmtDef.setInt(i++, this.secondRefPos.getX());
		preparedStmtDef.setInt(i++, this.secondRefPos.getY());

		preparedStmtDef.setInt(i++, this.defectOffset);

		preparedStmtDef.setInt(i++, this.feIndex);
		preparedStmtDef.setInt(i++, this.feDefective);

		// The slider text is stored from version 321, the first version whose records carry
		// sliders.
		if (iRVersion >= 321) {
			preparedStmtDef.setString(i++, senseSliderStr);
		} else
			preparedStmtDef.setString(i++, "");

		preparedStmtDef.setInt(i++, this.defectGrpState);

		preparedStmtDef.addBatch();

		return preparedStmtDef;

	}

	/**
	 * Maps element i of imagesData to SLX_DEFECT_IMAGE_ID i+1. If the defect has no image rows
	 * yet, one row per map is inserted with zero size and offset and the source "INSPECTION".
	 * Otherwise only the type id of each existing row i+1 is updated, so the collection's order
	 * must stay the same between calls.
	 */
	private void addImagesDataToDb(Connection connection, int defectListId) throws Exception {
		if ((this.imagesData == null) || (this.imagesData.size() <= 0)) {
			return;
		}

		PreparedStatement pstmt = null;
		ResultSet rs = null;
		int imageMapCount = 0;

		try {
			String query = "select count(*) from T_SLX_DEFECT_IMAGE where DEFECT_LIST_ID = ? and DEFECT_ID = ?";
			pstmt = connection.prepareStatement(query);
			pstmt.setInt(1, defectListId);
			pstmt.setInt(2, this.getId());
			rs = pstmt.executeQuery();
			if (rs.next()) {
				imageMapCount = rs.getInt(1);
			}
			rs.close();
			pstmt.close();
			if (imageMapCount == 0) {
				query = "insert into T_SLX_DEFECT_IMAGE (DEFECT_LIST_ID, DEFECT_ID, SLX_DEFECT_IMAGE_ID, "
						+ "SLX_DEFECT_IMAGE_TYPE_ID, IMAGE_FORMATS_ID, SLX_DEFECT_IMAGE_HEIGHT,"
						+ " SLX_DEFECT_IMAGE_WIDTH, SLX_DEFECT_IMAGE_OFFSET, SLX_DEFECT_IMAGE_SOURCE ) values(?,?,?,?,?,?,?,?,?)";
				pstmt = connection.prepareStatement(query);
				int defectImageID = 1;
				for (int i = 0; i < this.imagesData.size(); i++) {
					KlarfDefectImageDataMap dataMap = (KlarfDefectImageDataMap) this.imagesData.elementAt(i);
					pstmt.setInt(1, defectListId);
					pstmt.setInt(2, this.getId());
					pstmt.setInt(3, defectImageID++);
					pstmt.setInt(4, dataMap.getDbImageTypeId());
					pstmt.setInt(5, dataMap.getFormatID());
					pstmt.setInt(6, 0);
					pstmt.setInt(7, 0);
					pstmt.setInt(8, 0);
					pstmt.setString(9, "INSPECTION");
					pstmt.addBatch();
				}

				pstmt.executeBatch();
			} else {
				query = "update T_SLX_DEFECT_IMAGE set SLX_DEFECT_IMAGE_TYPE_ID = ? where DEFECT_LIST_ID = ? "
						+ "and DEFECT_ID = ? and SLX_DEFECT_IMAGE_ID = ?";
				pstmt = connection.prepareStatement(query);
				for (int i = 0; i < this.imagesData.size(); i++) {
					KlarfDefectImageDataMap dataMap = (KlarfDefectImageDataMap) this.imagesData.elementAt(i);
					pstmt.setInt(1, dataMap.getDbImageTypeId());
					pstmt.setInt(2, defectListId);
					pstmt.setInt(3, this.getId());
					pstmt.setInt(4, i + 1);
					pstmt.addBatch();
				}

				pstmt.executeBatch();

			}
		} finally {
			if (rs != null) {
				rs.close();
			}
			if (pstmt != null) {
				pstmt.close();
			}
		}

	}

	/**
	 * Updates the two classification columns, then the aims columns when a test name exists, then
	 * the image rows; each step runs on c as given, with no commit here.
	 */
	public void updateDefectClassification(Connection c, int defectListId) throws Exception {

		DBUpdate stmt = new DBUpdate("T_SLX_IR_DEFECT");

		stmt.addCol("USER_CLASSIFICATION", this.getUserClassification());
		stmt.addCol("SYSTEM_CLASSIFICATION", this.getSystemClassification());


		stmt.addWhere("DEFECT_LIST_ID", defectListId);
		stmt.addWhere("DEFECT_ID", this.getId());

		stmt.execute(c);

		if (this.isAimsDataExisting()) {

			String query = "update T_SLX_IR_DEFECT set AIMS_CLASSIFICATION =?, AIMS_TEST_INDEX = ?, AIMS_SCORE =? "
					+ "where DEFECT_LIST_ID =? and DEFECT_ID = ?";

			PreparedStatement pstmt = c.prepareStatement(query);
			pstmt.setInt(1, this.aimsClassification);
			this.aimsTestIndex = AimsTestMap.getInstance().getTestIndex(this.aimsTestName);
			pstmt.setInt(2, this.aimsTestIndex);
			pstmt.setFloat(3, this.aimsScore);
			pstmt.setInt(4, defectListId);
			pstmt.setInt(5, this.getId());
			pstmt.executeUpdate();
			pstmt.close();
		}
		addImagesDataToDb(c, defectListId);
	}

	/**
	 * Writes the user class text into T_SL3_DEFECT, where the defect number is baseId plus this
	 * id. Example: baseId 1000 and id 7 update defect number 1007.
	 */
	public void updateUserDefectClassificationInExistingDatabase(Connection c, int fmId, int baseId)
			throws Exception {
		DBUpdate stmt = new DBUpdate("T_SL3_DEFECT");
		stmt.addCol("SL3_USER_CATEGORY_CHAR", this.getUserClassificationString());
		stmt.addWhere("FM_ID", fmId);
		stmt.addWhere("SL3_DEFECT_NUMBER", baseId + this.getId());
		stmt.execute(c);

	}

	/**
	 * Inserts one row for image type img with its pixel size, keyed by the next value of
	 * S_SLX_IR_IMAGES; IMAGE_ID is always 1, and pixelSizeArray[img] must exist.
	 */
	public void addImagesToDB(Connection c, boolean commit, int img, int defectId) throws Exception {
		int tmp = KTUtil.getNextVal(c, "S_SLX_IR_IMAGES");
		PreparedStatement preparedStatement = null;
		try {
			preparedStatement = c.prepareStatement("INSERT INTO T_SLX_IR_IMAGES"
					+ "(IMAGES_ID, IMAGE_ID, IMAGE_TYPE_ENUM, IMAGE_X_COORDINATE,"
					+ " IMAGE_Y_COORDINATE, DEFECT_ID ) VALUES(?, ?, ?, ?, ?, ?)");
			int i = 1;
			int j = 1;
			preparedStatement.setInt(i++, tmp);
			preparedStatement.setInt(i++, j++);
			preparedStatement.setInt(i++, img);
			preparedStatement.setInt(i++, pixelSizeArray[img].getX());
			preparedStatement.setInt(i++, pixelSizeArray[img].getY());
			preparedStatement.setInt(i++, defectId);
			preparedStatement.executeUpdate();
			if (commit)
				c.commit();
		} finally {
			if (preparedStatement != null)
				preparedStatement.close();
		}

	}

	/**
	 * Fills the SLX fields from a T_SLX_IR_DEFECT row after Defect fills the common ones; image
	 * entries are empty placeholders because image data is not held in these columns.
	 */
	public void initializeSLXDefectFromResultSet(Connection c, ResultSet resultSet, int iRVer)
			throws Exception {
		super.initializeFromResultSet(c, resultSet);

		this.defectVersion = resultSet.getInt("DEFECT_VERSION");
		if (iRVer >= 112)
			this.invDefectId = resultSet.getInt("INV_DEFECT_ID");

		String defectTypesString;
		defectTypesString = resultSet.getString("DEFECT_TYPES");

		// Type-array length by version: 9 up to 4, 32 for 5 and 6, 12 for 7 to 100, 32 for 101 to
		// 104 and for 110 onward, and 0 for 105 to 109.
		int tempDefectTypes = 0;
		if (iRVer <= 4) {
			tempDefectTypes = 9;
		} else if (iRVer <= 6) {
			tempDefectTypes = 32;
		}
		else if (iRVer <= 100)
			tempDefectTypes = 12;
		else if (iRVer == 100)
			tempDefectTypes = 27;
		else if (iRVer <= 104)
			tempDefectTypes = 32;
		else if (iRVer >= 110) {
			tempDefectTypes = 32;
		}
		this.setDefectType(defectTypesString, tempDefectTypes);

		this.defectSize = resultSet.getInt("DEFECT_SIZE_ENUM");
		this.numDefectSlPixs = resultSet.getInt("NUM_DEFECT_SL_PIXS");

		this.surface = resultSet.getByte("SURFACE");
		this.iaIndex = resultSet.getInt("IA_INDEX");
		this.swath = resultSet.getShort("SWATH");
		this.description = resultSet.getString("DESCRIPTION");

		this.userClassificationString = resultSet.getString("USER_CLASSIFICATION_STRING");

		this.userLocation.setX(resultSet.getInt("USER_LOCATION_X"));
		this.userLocation.setY(resultSet.getInt("USER_LOCATION_Y"));
		this.flags = resultSet.getInt("FLAGS");
		this.defectType = resultSet.getInt("DEFECT_TYPE");
		this.severity = resultSet.getInt("SEVERITY_ENUM");
		this.fineSize.setX(resultSet.getInt("FINE_SIZE_X"));
		this.fineSize.setY(resultSet.getInt("FINE_SIZE_Y"));
		this.transEnergy = resultSet.getInt("TRANS_ENERGY");
		this.reflEnergy = resultSet.getInt("REFL_ENERGY");
		this.distanceToEdge.setX(resultSet.getInt("DIST_EDGE_X"));
		this.distanceToEdge.setY(resultSet.getInt("DIST_EDGE_Y"));
		this.printability = resultSet.getInt("PRINTABILITY");
		// Below version 100 the placeholder count comes from the stored image flags. Otherwise it
		// follows the version table, which ends at 31 from 210. pixelSizeArray then gets that many
		// empty slots for initializeFromResultSetPixelSize to fill.
		if (iRVer < 100) {
			this.imageFlags = resultSet.getInt("IMAGE_FLAGS");
			BitSetInteger bSetInt = new BitSetInteger();
			int imageArrayIndex = 0;
			try {
				imageArrayIndex = bSetInt.findBitsSet(this.imageFlags);
			} catch (SLXException sLXE) {
				System.out.println("SLXDefect Class - imageArrayIndex\" "
						+ "threw a SLXException with a message: " + sLXE.getMessage());
				sLXE.printStackTrace();
				throw sLXE;
			}
			for (int img = 0; img < imageArrayIndex; img++) {

				this.imageVector.addElement(new Image()); // placeholder without image data
			}
		}

		else {
			this.referencePos.setX(resultSet.getInt("REFERENCE_POS_X"));
			this.referencePos.setY(resultSet.getInt("REFERENCE_POS_Y"));
			int imageTypes = 0;
			if (iRVer < 102)
				imageTypes = 15;
			else if (iRVer < 104)
				imageTypes = 17;
			else {
				imageTypes = 25;
			}
			if (iRVer >= 206) {
				imageTypes = 29;
			}
			if (iRVer >= 210) {
				imageTypes = 31;
			}
			for (int img = 0; img < imageTypes; img++) {

				this.imageVector.addElement(new Image()); // placeholder without image data
			}
			this.pixelSizeArray = new Coordinate[imageTypes];
		}
		if (iRVer >= 104) {
			this.beamPos.setX(resultSet.getInt("BEAM_POSITION_X"));
			this.beamPos.setY(resultSet.getInt("BEAM_POSITION_Y"));
			this.stripeIndex = resultSet.getInt("STRIPE_INDEX");
			this.stripePos.setX(resultSet.getInt("STRIPE_POSITION_X"));
			this.stripePos.setY(resultSet.getInt("STRIPE_POSITION_Y"));
			this.patchProcessor = resultSet.getInt("PATCH_PROCESSOR");
			this.jobId = resultSet.getInt("JOB_ID");
			this.patchOffset.setX(resultSet.getInt("PATCH_OFFSET_X"));
			this.patchOffset.setY(resultSet.getInt("PATCH_OFFSET_Y"));
			if (iRVer >= 112)
				this.defectState = resultSet.getInt("DEFECT_STATE");
		}

		// pixels and debug info are stored as one string separated by '$'
		String temp = resultSet.getString("PIXELS_AND_DEFECT_DEBUG_INFO");
		// Text before the first '$' is the pixel list and the text after it is the debug info.
		// Example: "12 34$dbg" gives pixels "12 34" and debug "dbg", and "12 34$" gives empty
		// debug info. A value with no '$' makes substring throw.
		int idx = temp.indexOf("$");
		String pixelsString = temp.substring(0, idx);

		defectDebugInfo = "";

		if (temp.length() > idx + 1)
			defectDebugInfo = temp.substring(idx + 1);

		this.pixelList = new PixelList(pixelsString);
		// The magic cookie column is read, but only the version and pixel count are applied to the
		// rebuilt list.
		int tempInt = resultSet.getInt("PIXEL_LIST_MAGIC_COOKIE");
		tempInt = resultSet.getInt("PIXEL_LIST_VERSION");
		this.pixelList.setPixLstVersion(tempInt);
		tempInt = resultSet.getInt("PIXEL_LIST_NUM_PIX");
		this.pixelList.setNumPixs(tempInt);
		// Aims Classification
		this.aimsClassification = resultSet.getInt("AIMS_CLASSIFICATION");
		this.aimsScore = resultSet.getFloat("AIMS_SCORE");
		// wasNull refers to AIMS_TEST_INDEX, the last column read, so the test name is looked up
		// only when an index was stored.
		this.aimsTestIndex = resultSet.getInt("AIMS_TEST_INDEX");
		if (!resultSet.wasNull()) {
			this.aimsTestName = AimsTestMap.getInstance().getTestName(this.aimsTestIndex);
		}
	}

	/**
	 * Fills up to imgTypes pixel sizes from T_SLX_IR_IMAGES rows in the order the query returns
	 * them; slots beyond the returned rows stay null.
	 */
	public void initializeFromResultSetPixelSize(Connection c, int defectId, int imgTypes)
			throws Exception {
		Statement statement = null;
		try {
			statement = c.createStatement();
			String queryString = "SELECT * FROM T_SLX_IR_IMAGES " + "WHERE DEFECT_ID = " + defectId;
			ResultSet resultSet = statement.executeQuery(queryString);
			int img = 0;
			this.pixelSizeArray = new Coordinate[imgTypes];
			while (resultSet.next() && img < imgTypes) {
				pixelSizeArray[img] = new Coordinate();
				pixelSizeArray[img].setX(resultSet.getInt("IMAGE_X_COORDINATE"));
				pixelSizeArray[img].setY(resultSet.getInt("IMAGE_Y_COORDINATE"));
				img++;
			}
			resultSet.close();
		} finally {
			if (statement != null)
				statement.close();
		}
	}

	/**
	 * Writes one record in exactly the order the stream constructor reads it for the same version;
	 * every branch here has a matching read, so the two must change together. Nested detections
	 * are written recursively.
	 */
	public void writeSLXDefectToStream(DataOutputStream dos, int iRVer) throws Exception {
		dos.writeInt(this.defectVersion);
		if (iRVer >= 112)
			dos.writeInt(this.invDefectId);
		dos.writeInt(super.getLocation().getX());
		dos.writeInt(super.getLocation().getY());
		dos.writeInt(super.getSize().getX());
		dos.writeInt(super.getSize().getY());
		dos.writeInt(this.defectSize);
		dos.writeInt(this.numDefectSlPixs);

		if (this.defectVersion >= SLX_DEFECT_VERSION_2)
			this.pixelList.writePixelListToStream(dos);

		dos.writeByte(this.surface);
		// Uses the same IA index widths as the read side; the byte form keeps only the low 8 bits,
		// so an index above 255 does not survive it.
		if ((iRVer >= 329 && iRVer < 600) || (iRVer >= 633 && iRVer < 650) || (iRVer >= 651)) {
			dos.writeInt(this.iaIndex);
		} else {
			dos.writeByte(this.iaIndex);
		}

		dos.writeShort(this.swath);

		// Each string goes out as an int length followed by writeBytes, which writes one byte per
		// char and drops the high byte; null is written as length 0.
		if (description == null) {
			dos.writeInt(0);
			dos.writeBytes("");
		} else {
			dos.writeInt(description.length());
			dos.writeBytes(description);
		}

		if (userClassificationString == null) {
			dos.writeInt(0);
			dos.writeBytes("");
		} else {
			dos.writeInt(userClassificationString.length());
			dos.writeBytes(userClassificationString);
		}

		dos.writeInt(this.userSize.getX());
		dos.writeInt(this.userSize.getY());
		dos.writeInt(this.userLocation.getX());
		dos.writeInt(this.userLocation.getY());
		dos.writeInt(this.flags);
		dos.writeInt(this.defectType);

		// No length is written, so the array must be as long as the reader derives from
		// defectVersion and the report version.
		for (int defTy = 0; defTy < this.defectTypesArray.length; defTy++) {
			dos.writeInt(this.defectTypesArray[defTy]);
		}

		if (defectVersion == 3) {
			dos.writeInt(1); // field skipped on read
		}

		dos.writeInt(this.severity);
		dos.writeInt(this.fineSize.getX());
		dos.writeInt(this.fineSize.getY());
		dos.writeInt(this.transEnergy);
		dos.writeInt(this.reflEnergy);
		dos.writeInt(this.distanceToEdge.getX());
		dos.writeInt(this.distanceToEdge.getY());
		dos.writeInt(this.printability);

		if (iRVer > 100) {
			dos.writeInt(this.referencePos.getX());
			dos.writeInt(this.referencePos.getY());
		}
		if (!irVersionSupportsImageSkip(iRVer))
			writeSLXDefectImagesToStream(dos, iRVer);
		if (iRVer > 103) { // version 104 and above
			dos.writeInt(this.beamPos.getX());
			dos.writeInt(this.beamPos.getY());
			dos.writeInt(this.stripeIndex);
			dos.writeInt(this.stripePos.getX());
			dos.writeInt(this.stripePos.getY());
			dos.writeInt(this.patchProcessor);
			dos.writeInt(this.jobId);
			dos.writeInt(this.patchOffset.getX());
			dos.writeInt(this.patchOffset.getY());
			if (iRVer >= 112) {
				dos.writeInt(this.defectState);

				if (defectDebugInfo == null) {
					dos.writeInt(0);
					dos.writeBytes("");
				} else {
					dos.writeInt(defectDebugInfo.length());
					dos.writeBytes(defectDebugInfo);
				}
			}

			if (iRVer >= 206) {
				if (this.defectUICInfo == null) {
					dos.writeInt(0);
					dos.writeBytes("");
				} else {
					dos.writeInt(this.defectUICInfo.length());
					dos.writeBytes(this.defectUICInfo);
				}
			}

			if (iRVer >= 220) {
				dos.writeInt(this.siRegion);
				dos.writeInt(this.dcaGroup);

				if (iRVer >= 660 || (iRVer >= 341 && iRVer < 600)) {
					for (int i = 0; i < DCA_INSTRUCTIONS_SIZE; i++) {
						dos.writeInt(dcaInstructionsArray[i]);
					}
				}

				if (iRVer >= 626 && iRVer < 660) {
					dos.writeInt(this.dcaInstuctions);
				}
			}

			if (iRVer >= 230) {
				if (this.aimsTestName == null) {
					dos.writeInt(0);
					dos.writeBytes("");
				} else {
					dos.writeInt(this.aimsTestName.length());
					dos.writeBytes(this.aimsTestName);
				}

				dos.writeInt(this.aimsClassification);
				dos.writeFloat(this.aimsScore);
			}

		}

		if (iRVer >= 252) {
			dos.writeInt(this.secondRefPos.getX());
			dos.writeInt(this.secondRefPos.getY());
		}
		if (iRVer >= 300) {
			dos.writeInt(this.feIndex);
			dos.writeInt(this.feDefective);
		}

		// Slider
		if (iRVer >= 322) {
			dos.writeInt(numSenseSliders);
			for (int i = 0; i < numSenseSliders; i++) {
				((SenseSlider) senseSliderVector.elementAt(i)).writeSenseSliderToStream(dos,
						iRVer);
			}
			dos.writeInt(this.defectGrpState);
		}
		// Slider - end

		if ((iRVer >= 324 && iRVer < 600) || iRVer >= 610) {
			dos.writeInt(this.lprDefectType);
			dos.writeInt(this.soDefectType);
			dos.writeInt(this.inspDefectType);
			dos.writeInt(this.lprX0);
			dos.writeInt(this.lprY0);
			dos.writeInt(this.lprX1);
			dos.writeInt(this.lprY1);
			for (int i = 0; i < lprDataSize; i++)
				dos.writeInt(lprData[i]);
		}

		if ((iRVer >= 326 && iRVer < 600) || iRVer >= 622) {
			dos.writeFloat(this.lprX2);
			dos.writeFloat(this.lprY2);
			dos.writeInt(this.lprUseContamImage);
		}

		if (iRVer >= 628) {
			// The reader takes detectionsSize records, so detections must hold exactly that many.
			dos.writeByte(this.detectionsSize);
			for (int i = 0; i < detections.size(); i++)
				((SLXDefect) detections.elementAt(i)).writeSLXDefectToStream(dos, iRVer);
		}

		if (iRVer >= 650) {
			dos.writeInt(this.swathIdx);
		}
		if (iRVer >= 652) {
			if (this.viewAlias == null) {
				dos.writeInt(0);
				dos.writeBytes("");
			} else {
				dos.writeInt(this.viewAlias.length());
				dos.writeBytes(this.viewAlias);
			}
		}

		if (iRVer >= 661) {
			dos.writeInt(this.passIdx);
			dos.writeInt(this.firstPassRawLoc.getX());
			dos.writeInt(this.firstPassRawLoc.getY());
			dos.writeInt(this.secondPassRawLoc.getX());
			dos.writeInt(this.secondPassRawLoc.getY());
			dos.writeInt(this.locCorrected);
		}

		if (iRVer >= 666) {
			dos.writeInt(this.c2cRefPos.getX());
			dos.writeInt(this.c2cRefPos.getY());
		}

		if (iRVer >= 700) {
			if (this.attributes == null) {
				dos.writeInt(0);
				dos.writeBytes("");
			} else {
				dos.writeInt(this.attributes.length());
				dos.writeBytes(this.attributes);
			}
		}

		if (iRVer >= 700 || (iRVer >= 342 && iRVer < 600)) {
			dos.writeInt(this.lpaDebugDataSize);
			// Each int is written as its low byte, which matches the unsigned bytes read back.
			for (int i = 0; i < lpaDebugDataSize; i++)
				dos.writeByte(lpaDebugData[i]);
		}

		if (iRVer >= 787 && iRVer < 800) {

			dos.writeInt(this.monitorDes);
		}
		if (irVersionSupportsImageSkip(iRVer))
			writeSLXDefectImagesToStream(dos, iRVer);
	
		//WRITING SENSESLID VALUES IN VERSION 321
		if (iRVer == 321) {
			dos.writeInt(numSenseSliders);
			for (int i = 0; i < numSenseSliders; i++) {
				((SenseSlider) senseSliderVector.elementAt(i)).writeSenseSliderToStream(dos,
						iRVer);
			}
		}
		if (iRVer == 323) {
			dos.writeInt(this.lprDefectType);
			dos.writeInt(this.soDefectType);
			dos.writeInt(this.inspDefectType);
			dos.writeInt(this.lprX0);
			dos.writeInt(this.lprY0);
			dos.writeInt(this.lprX1);
			dos.writeInt(this.lprY1);
		}
	}

	/**
	 * Mirrors the layouts of readImageData. For 100 to 239 no count is written, so imageVector and
	 * the size arrays must hold the version's fixed count. For 240 to 651 each image is written
	 * with its type id, its mode from 253 and its pixel sizes, so all the parallel structures need
	 * at least imageVector's size. From 652 the counted list is empty, and the first imageCount
	 * images follow the piic block.
	 */
	public void writeSLXDefectImagesToStream(DataOutputStream dos, int iRVer) throws Exception {
		if (iRVer < 100) { // versions below 100
			dos.writeInt(this.imageFlags);
			int imageArrayIndex = new BitSetInteger().findBitsSet(this.imageFlags);
			for (int img = 0; img < imageArrayIndex; img++) {

				((Image) this.imageVector.elementAt(img)).writeImageToStream(dos);
			}
		}
		if (iRVer >= 100 && iRVer < 240) {
			for (int img = 0; img < this.imageVector.size(); img++) {

				((Image) this.imageVector.elementAt(img)).writeImageToStream(dos);
			}
			for (int img = 0; img < this.pixelSizeArray.length; img++) {
				dos.writeInt(this.pixelSizeArray[img].getX());
				dos.writeInt(this.pixelSizeArray[img].getY());
			}
			if (iRVer >= 206) {
				for (int aps = 0; aps < this.accuPixelSizeXArray.length; aps++) {
					dos.writeFloat(this.accuPixelSizeXArray[aps]);
					dos.writeFloat(this.accuPixelSizeYArray[aps]);
				}
			}

		}

		// Below 652 the counted list carries the images. From 652 its count is written as 0 and
		// the images go only into the imageCount block further down.
		if (iRVer >= 240) {
			if (iRVer < 652)
				dos.writeInt(this.imageVector.size());
			else
				dos.writeInt(0);// later versions write the images in the imageCount block below
			if (iRVer < 652)
			{
				for (int i = 0; i < this.imageVector.size(); i++) {
					dos.writeInt(((Integer) imageTypeIDVector.elementAt(i)).intValue());

					((Image) this.imageVector.elementAt(i)).writeImageToStream(dos);
					if (iRVer >= 253)
						dos.writeInt(((Integer) imageMode.elementAt(i)).intValue());
					dos.writeInt(this.pixelSizeArray[i].getX());
					dos.writeInt(this.pixelSizeArray[i].getY());

					dos.writeFloat(this.accuPixelSizeXArray[i]);
					dos.writeFloat(this.accuPixelSizeYArray[i]);

				}
			}
		}

		if (iRVer >= 624) {
			dos.writeInt(piicImageCount);
			for (int i = 0; i < piicImageCount; i++) {
				((Image) piicImageVector.elementAt(i)).writeImageToStream(dos);
			}
		}

		// multiple defect images
		if (iRVer >= 652) {
			dos.writeInt(this.imageCount);

			for (int i = 0; i < this.imageCount; i++) {
				((Image) this.imageVector.elementAt(i)).writeImageToStream(dos);
			}
		}
	}

	/**
	 * Logs the fields at level 1; pixelList, and from version 100 pixelSizeArray, must be
	 * non-null.
	 */
	public void printDefect(int iRVer) {

		Log.out(1, "Begin Print Defect *************************");

		Log.out(1, "Defect ID " + super.getId());
		Log.out(1, "Defect Version " + this.defectVersion);
		Log.out(1, "location X " + this.getLocation().getX());
		Log.out(1, "location Y " + this.getLocation().getY());
		Log.out(1, "size X " + this.getSize().getX());
		Log.out(1, "size Y " + this.getSize().getY());
		Log.out(1, "DefectSize " + this.defectSize);
		Log.out(1, "numDefectSlPixs " + this.numDefectSlPixs);

		Log.out(1, "Begin pixelList.printPixelList()");
		Log.out(1, "pixelList MC     " + pixelList.getMagicCookie());
		Log.out(1, "pixelList Ver    " + pixelList.getPixLstVersion());
		Log.out(1, "pixelList numPix " + pixelList.getNumPixs());

		Log.out(1, "surface " + this.surface);
		Log.out(1, "iaIndex " + this.iaIndex);
		Log.out(1, "swath " + this.swath);
		Log.out(1, "Description " + this.description);
		Log.out(1, "userClassification " + this.getUserClassificationString());
		Log.out(1, "userSize X " + this.userSize.getX());
		Log.out(1, "userSize Y " + this.userSize.getY());
		Log.out(1, "userLocation X " + this.userLocation.getX());
		Log.out(1, "userLocation Y " + this.userLocation.getY());
		Log.out(1, "Flags " + this.flags);
		Log.out(1, "defectType " + this.defectType);

		for (int defTy = 0; defTy < this.defectTypesArray.length; defTy++) {
			Log.out(1, "defectTypesArray" + this.defectTypesArray[defTy]);
		}
		Log.out(1, "Severity " + this.severity);
		Log.out(1, "fineSize X " + this.fineSize.getX());
		Log.out(1, "fineSize Y " + this.fineSize.getY());
		Log.out(1, "TransEnergy " + this.transEnergy);
		Log.out(1, "ReflEnergy " + this.reflEnergy);
		Log.out(1, "distanceToEdge X " + this.distanceToEdge.getX());
		Log.out(1, "distanceToEdge Y " + this.distanceToEdge.getY());
		Log.out(1, "printability " + this.printability);
		if (iRVer < 100) {
			Log.out(1, "imageFlags " + this.imageFlags);
			for (int img = 0; img < this.imageVector.size(); img++) {

				((Image) this.imageVector.elementAt(img)).printImages();
			}
		}

		else {
			Log.out(1, "referencePos X " + this.referencePos.getX());
			Log.out(1, "referencePos Y " + this.referencePos.getY());
			Log.out(1, "Defect Images # " + this.imageVector.size());
			for (int img = 0; img < this.imageVector.size(); img++) {

				((Image) this.imageVector.elementAt(img)).printImages();
			}
			for (int pS = 0; pS < this.pixelSizeArray.length; pS++) {
				Log.out(1, "pixelSize X " + this.pixelSizeArray[pS].getX());
				Log.out(1, "pixelSize Y " + this.pixelSizeArray[pS].getY());
			}
			if (iRVer >= 206) {
				for (int aps = 0; aps < this.accuPixelSizeXArray.length; aps++) {
					Log.out(1, "accuPixelSizeXArray[aps] " + accuPixelSizeXArray[aps]);
					Log.out(1, "accuPixelSizeYArray[aps] " + accuPixelSizeYArray[aps]);
				}
			}
		}
		if (iRVer > 103) {
			Log.out(1, "beamPos.getX() " + beamPos.getX());
			Log.out(1, "beamPos.getY() " + beamPos.getY());
			Log.out(1, "stripeIndex  " + stripeIndex);
			Log.out(1, "stripePos.getX() " + stripePos.getX());
			Log.out(1, "stripePos.getY()  " + stripePos.getY());
			Log.out(1, "patchProcessor  " + patchProcessor);
			Log.out(1, "jobId   " + jobId);
			Log.out(1, "patchOffset.getX() " + patchOffset.getX());
			Log.out(1, "patchOffset.getY() " + patchOffset.getY());
			if (iRVer >= 112) {

				Log.out(1, "defectState  " + defectState);
				Log.out(1, "defectDebugInfo   " + this.defectDebugInfo);
			}
			if (iRVer >= 206) {
				Log.out(1, "defectUICInfo  " + this.defectUICInfo);
			}

			if (iRVer >= 220) {
				Log.out(1, "siRegion   " + this.siRegion);
				Log.out(1, "dcaGroup  " + this.dcaGroup);
			}

		}

		Log.out(1, "End Print Defect *************************");
	}

	/**
	 * Adds only the defect version and the two size values to the table.
	 */
	public void addToHTMLTable(HTMLtable table)
	throws Exception {

		table.add("Defect Version ", "" + this.getDefectVersion());
		table.add("Defect Size X", "" + this.getSize().getX());
		table.add("Defect Size Y", "" + this.getSize().getY());

	}

	public void setAccuPixelSizeXArray(float[] newAccuPixelSizeXArray) {
		this.accuPixelSizeXArray = newAccuPixelSizeXArray;
	}

	public float[] getAccuPixelSizeXArray() {
		return (this.accuPixelSizeXArray);
	}

	public void setAccuPixelSizeYArray(float[] newAccuPixelSizeYArray) {
		this.accuPixelSizeYArray = newAccuPixelSizeYArray;
	}

	public float[] getAccuPixelSizeYArray() {
		return (this.accuPixelSizeYArray);
	}

	/**
	 * Also parses the text into residue2x2, residue3x3 and residueError; a residue not found in
	 * the text keeps its earlier value.
	 */
	public void setDefectUICInfo(String newDefectUICInfo) {
		this.defectUICInfo = newDefectUICInfo;
		setResidue(this.defectUICInfo);
	}

	public String getDefectUICInfo() {
		return this.defectUICInfo;
	}

	/**
	 * Returns the second token when str splits into exactly two tokens, and an empty string
	 * otherwise. The first loop pass only advances count, and the next two passes read both
	 * tokens, the last one winning. Example: "2x2=0.5" with "=" gives "0.5", while "a=b=c" gives
	 * "".
	 */
	private String getValue(String str, String delim) {
		String value = "";
		StringTokenizer stz = new StringTokenizer(str, delim);

		int count = 1;
		if (stz.countTokens() == 2)
			while (stz.hasMoreTokens()) {
				if (count == 1) {
					++count;
				} else {
					value = stz.nextToken();
				}
			}
		return value;
	}

	/**
	 * Handles two forms. Text ending in ')' is treated as a bracketed comma list whose "2x2=" and
	 * "3x3=" items set the residues; for example, "(2x2=0.5,3x3=0.7)" gives 0.5 and 0.7. Otherwise
	 * a "(2x2,3x3)=v", "(2x2)=v" or "(3x3)=v" label sets both residues or one of them.
	 */
	private void setResidue(String defectUICInfo) {

		if (defectUICInfo != null && defectUICInfo.length() > 0
				&& defectUICInfo.charAt(defectUICInfo.length() - 1) == ')') {
			// substring drops the first and last characters, so an opening character is expected
			// in front of the list.
			String subString = defectUICInfo.substring(1, defectUICInfo.length() - 1);

			StringTokenizer tz = new StringTokenizer(subString, ",");
			String token = "";
			while (tz.hasMoreTokens()) {
				token = tz.nextToken();

				if ((token != null) && (token.indexOf("2x2=") != -1)) {
					this.residue2x2 = getValue(token, "=");
				}

				else if ((token != null) && (token.indexOf("3x3=") != -1)) {
					this.residue3x3 = getValue(token, "=");
				}
			}
		}

		else if (defectUICInfo != null && defectUICInfo.length() > 0) {
			if (defectUICInfo.indexOf("(2x2,3x3)=") != -1) {
				this.residue2x2 = this.residue3x3 = getValue(defectUICInfo, "=");
			}

			else if (defectUICInfo.indexOf("(2x2)=") != -1) {
				this.residue2x2 = getValue(defectUICInfo, "=");
			}

			else if (defectUICInfo.indexOf("(3x3)=") != -1) {
				this.residue3x3 = getValue(defectUICInfo, "=");
			}
		}

		// extract Residue Error.

		if (defectUICInfo != null && defectUICInfo.length() > 0) {
			// If the text contains Error, the value after '=' is taken, and when that is blank the
			// rest after the word is used. Example: "Error: timeout" has no '=', so residueError
			// becomes ": timeout" after trimming.
			int index = defectUICInfo.indexOf("Error");
			if (index != -1) {
				this.residueError = getValue(defectUICInfo, "=");

				if (this.residueError == null || this.residueError.trim().length() == 0)
					this.residueError = defectUICInfo.substring(index + 5);
			}

		}
		this.residueError = this.residueError.trim();

	}

	public String getResidue2x2() {
		return this.residue2x2;
	}

	public String getResidue3x3() {
		return this.residue3x3;
	}

	public String getResidueError() {
		return this.residueError;
	}

	/**
	 * Each Short in defectImgTypes is an index into imageVector; the image at that index writes
	 * itself, and the returned count equals the list size.
	 */
	public int writeImagesToFile(DataOutputStream dos, Vector defectImgTypes) throws Exception {
		int numDefectImgs = 0;

		int imageType, i;
		Short defType;

		for (i = 0; i < defectImgTypes.size(); i++) {
			defType = (Short) defectImgTypes.elementAt(i);
			imageType = defType.shortValue();

			((Image) this.imageVector.elementAt(imageType)).writeImagesToFile(dos);

			numDefectImgs++;
		}

		return (numDefectImgs);
	}// end writeImagesToFile()

	/**
	 * Inserts 53 columns at once, without a batch. When one_x_image is true, or when config.prop
	 * cannot be read, it then fills IMAGE_DATA. The statement is prepared only when null is
	 * passed, and its SQL depends on the setting at that moment, so a reused statement must come
	 * from a call made with the same setting.
	 */
	public PreparedStatement addToDBWithImages(Connection c, int defectListId, boolean commit,
			int iRVersion, PreparedStatement preparedStmtDef)
	throws Exception {

		// the one_x_image property decides whether image data is stored in the IMAGE_DATA blob
		String isOneXImage = "true";
		String insertQuery = "";

		try {
			Properties prop = new Properties();
			FileInputStream inFile = new FileInputStream(EnvironList.getEnv("SYS_CONFIG_BASE_DIR")
					+ "/config.prop");
			prop.load(inFile);
			inFile.close();

			isOneXImage = prop.getProperty("one_x_image", "true");
		} catch (Exception e) {
			isOneXImage = "true"; // default when the config cannot be read
		}

		if (preparedStmtDef == null) {
			if (isOneXImage.equalsIgnoreCase("true")) {
				insertQuery = "INSERT INTO T_SLX_IR_DEFECT                          "
						+ "(DEFECT_LIST_ID, DEFECT_ID, DEFECT_VERSION, INV_DEFECT_ID,          "
						+ "LOCATION_X, LOCATION_Y, SIZE_X, SIZE_Y,  USER_CLASSIFICATION,       "
						+ "SYSTEM_CLASSIFICATION, DEFECT_TYPES, DEFECT_SIZE_ENUM,              "
						+ "NUM_DEFECT_SL_PIXS, SURFACE, IA_INDEX, SWATH, DESCRIPTION,          "
						+ "USER_CLASSIFICATION_STRING, USER_SIZE_X, USER_SIZE_Y,               "
						+ "USER_LOCATION_X, USER_LOCATION_Y, FLAGS, DEFECT_TYPE,               "
						+ " SEVERITY_ENUM, FINE_SIZE_X, FINE_SIZE_Y, TRANS_ENERGY, REFL_ENERGY,"
						+ "DIST_EDGE_X, DIST_EDGE_Y, PRINTABILITY, IMAGE_FLAGS,                "
						+ " REFERENCE_POS_X, REFERENCE_POS_Y, PIXEL_SIZE_STR,                  "
						+ "BEAM_POSITION_X, BEAM_POSITION_Y, STRIPE_INDEX, STRIPE_POSITION_X,  "
						+ "STRIPE_POSITION_Y,  PATCH_PROCESSOR, JOB_ID, PATCH_OFFSET_X,        "
						+ "PATCH_OFFSET_Y, DEFECT_STATE, PIXEL_LIST_MAGIC_COOKIE,              "
						+ "PIXEL_LIST_VERSION, PIXEL_LIST_NUM_PIX,                             "
						+ " PIXELS_AND_DEFECT_DEBUG_INFO, ACCU_PIXEL_SIZE_X, ACCU_PIXEL_SIZE_Y,"
						+ "DEFECT_UIC_INFO, IMAGE_DATA )VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?,    "
						+ "?, ?, ?, ?, ?, ?, ?, ?, ?, ?,                                        "
						+ "?, ?, ?, ?, ?, ?, ?, ?, ?, ?,                                        "
						+ "?, ?, ?, ?, ?, ?, ?, ?, ?, ?,                                        "
						+ "?, ?, ?, ?, ?, ?, ?, ?, ?, ?,                                        "
						+ "?, ?, ?,  empty_blob())                                               ";

			} else {
				insertQuery = "INSERT INTO T_SLX_IR_DEFECT                          "
						+ "(DEFECT_LIST_ID, DEFECT_ID, DEFECT_VERSION, INV_DEFECT_ID,          "
						+ "LOCATION_X, LOCATION_Y, SIZE_X, SIZE_Y,  USER_CLASSIFICATION,       "
						+ "SYSTEM_CLASSIFICATION, DEFECT_TYPES, DEFECT_SIZE_ENUM,              "
						+ "NUM_DEFECT_SL_PIXS, SURFACE, IA_INDEX, SWATH, DESCRIPTION,          "
						+ "USER_CLASSIFICATION_STRING, USER_SIZE_X, USER_SIZE_Y,               "
						+ "USER_LOCATION_X, USER_LOCATION_Y, FLAGS, DEFECT_TYPE,               "
						+ " SEVERITY_ENUM, FINE_SIZE_X, FINE_SIZE_Y, TRANS_ENERGY, REFL_ENERGY,"
						+ "DIST_EDGE_X, DIST_EDGE_Y, PRINTABILITY, IMAGE_FLAGS,                "
						+ " REFERENCE_POS_X, REFERENCE_POS_Y, PIXEL_SIZE_STR,                  "
						+ "BEAM_POSITION_X, BEAM_POSITION_Y, STRIPE_INDEX, STRIPE_POSITION_X,  "
						+ "STRIPE_POSITION_Y,  PATCH_PROCESSOR, JOB_ID, PATCH_OFFSET_X,        "
						+ "PATCH_OFFSET_Y, DEFECT_STATE, PIXEL_LIST_MAGIC_COOKIE,              "
						+ "PIXEL_LIST_VERSION, PIXEL_LIST_NUM_PIX,                             "
						+ " PIXELS_AND_DEFECT_DEBUG_INFO, ACCU_PIXEL_SIZE_X, ACCU_PIXEL_SIZE_Y,"
						+ "DEFECT_UIC_INFO ) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?,               "
						+ "?, ?, ?, ?, ?, ?, ?, ?, ?, ?,                                        "
						+ "?, ?, ?, ?, ?, ?, ?, ?, ?, ?,                                        "
						+ "?, ?, ?, ?, ?, ?, ?, ?, ?, ?,                                        "
						+ "?, ?, ?, ?, ?, ?, ?, ?, ?, ?,                                        "
						+ "?, ?, ?)                                                             ";
			}

			preparedStmtDef = c.prepareStatement(insertQuery);
		}

		int i = 1;

		preparedStmtDef.setInt(i++, defectListId);
		preparedStmtDef.setInt(i++, this.getId());
		preparedStmtDef.setInt(i++, this.getDefectVersion());

		if (iRVersion >= 112) {
			preparedStmtDef.setInt(i++, this.getInvDefectId());
		} else
			preparedStmtDef.setInt(i++, 0);

		preparedStmtDef.setInt(i++, this.getLocation().getX());
		preparedStmtDef.setInt(i++, this.getLocation().getY());
		preparedStmtDef.setInt(i++, this.getSize().getX());
		preparedStmtDef.setInt(i++, this.getSize().getY());

		preparedStmtDef.setInt(i++, this.getUserClassification());
		preparedStmtDef.setInt(i++, this.getSystemClassification());

		preparedStmtDef.setString(i++, this.getDefectTypesString());

		preparedStmtDef.setInt(i++, this.getDefectSize());
		preparedStmtDef.setInt(i++, this.getNumDefectSlPixs());
		preparedStmtDef.setInt(i++, this.getSurface());
		preparedStmtDef.setInt(i++, this.getIAIndex());
		preparedStmtDef.setInt(i++, this.getSwath());
		preparedStmtDef.setString(i++, this.getDescription());
		preparedStmtDef.setString(i++, this.getUserClassificationString());
		preparedStmtDef.setInt(i++, this.userSize.getX());
		preparedStmtDef.setInt(i++, this.userSize.getY());
		preparedStmtDef.setInt(i++, this.userLocation.getX());
		preparedStmtDef.setInt(i++, this.userLocation.getY());
		preparedStmtDef.setInt(i++, this.getFlags());
		preparedStmtDef.setInt(i++, this.getDefectType());
		preparedStmtDef.setInt(i++, this.getSeverity());
		preparedStmtDef.setInt(i++, this.fineSize.getX());
		preparedStmtDef.setInt(i++, this.fineSize.getY());
		preparedStmtDef.setInt(i++, this.getTransEnergy());
		preparedStmtDef.setInt(i++, this.getReflEnergy());

		preparedStmtDef.setInt(i++, this.distanceToEdge.getX());
		preparedStmtDef.setInt(i++, this.distanceToEdge.getY());
		preparedStmtDef.setInt(i++, this.getPrintability());
		if (iRVersion < 100) {
			preparedStmtDef.setInt(i++, this.getImageFlags());
			preparedStmtDef.setInt(i++, 0);

			preparedStmtDef.setInt(i++, 0);

			preparedStmtDef.setString(i++, "");
		} else {
			preparedStmtDef.setInt(i++, 0);
			preparedStmtDef.setInt(i++, this.referencePos.getX());
			preparedStmtDef.setInt(i++, this.referencePos.getY());
			preparedStmtDef.setString(i++, this.getPixelSizeArraytoString(pixelSizeArray));

		}

		if (iRVersion > 103) {
			preparedStmtDef.setInt(i++, this.beamPos.getX());
			preparedStmtDef.setInt(i++, this.beamPos.getY());
			preparedStmtDef.setInt(i++, this.getStripeIndex());
			preparedStmtDef.setInt(i++, this.stripePos.getX());
			preparedStmtDef.setInt(i++, this.stripePos.getY());
			preparedStmtDef.setInt(i++, this.getPatchProcessor());
			preparedStmtDef.setInt(i++, this.getJobId());
			preparedStmtDef.setInt(i++, this.patchOffset.getX());
			preparedStmtDef.setInt(i++, this.patchOffset.getY());
			if (iRVersion >= 112) {
				preparedStmtDef.setInt(i++, this.getDefectState());
			} else
				preparedStmtDef.setInt(i++, 0);
		}

		else {
			preparedStmtDef.setInt(i++, 0);
			preparedStmtDef.setInt(i++, 0);
			preparedStmtDef.setInt(i++, 0);
			preparedStmtDef.setInt(i++, 0);
			preparedStmtDef.setInt(i++, 0);
			preparedStmtDef.setInt(i++, 0);
			preparedStmtDef.setInt(i++, 0);
			preparedStmtDef.setInt(i++, 0);
			preparedStmtDef.setInt(i++, 0);
			preparedStmtDef.setInt(i++, 0);
		}

		preparedStmtDef.setInt(i++, this.pixelList.getMagicCookie());
		preparedStmtDef.setInt(i++, this.pixelList.getPixLstVersion());
		preparedStmtDef.setInt(i++, this.pixelList.getNumPixs());

		String temp = this.pixelList.toDBString() + "$" + this.getDefectDebugInfo();
		// Text under 4000 characters is bound as a string; longer text is bound as a character
		// stream of its full length.
		if (temp.length() < 4000) {
			preparedStmtDef.setString(i++, temp);
		} else {
			StringReader stringReader = new StringReader(temp);
			preparedStmtDef.setCharacterStream(i++, stringReader, temp.length());
		}

		// Here only versions above 206 bind the accurate pixel sizes and UIC info; version 206
		// itself stores empty strings.
		if (iRVersion > 206) {

			preparedStmtDef.setString(i++, this.getAccuPixelSizeArrayXtoString());

			preparedStmtDef.setString(i++, this.getAccuPixelSizeArrayYtoString());

			preparedStmtDef.setString(i++, this.defectUICInfo);

		} else {
			preparedStmtDef.setString(i++, "");
			preparedStmtDef.setString(i++, "");
			preparedStmtDef.setString(i++, "");
		}

		preparedStmtDef.executeUpdate();

		if (commit)
			c.commit();

		if (isOneXImage.equalsIgnoreCase("true")) {
			ResultSet rs = null;
			PreparedStatement stmt = null;

			BLOB blob = null;
			try {
				c.setAutoCommit(false); // the blob is written while the row is locked
				// Auto-commit stays off after this method returns; FOR UPDATE locks the new row so
				// its empty blob can be written through the returned locator.
				String query = "SELECT IMAGE_DATA FROM T_SLX_IR_DEFECT WHERE DEFECT_ID ="
						+ this.getId() + " AND DEFECT_LIST_ID = " + defectListId + " FOR UPDATE";

				stmt = c.prepareStatement(query);
				rs = stmt.executeQuery();
				if (rs.next()) {

					blob = (BLOB) rs.getObject("IMAGE_DATA");
				}

				if (blob == null)
					throw new Exception("No IMAGE_DATA row for defect " + this.getId());
				OutputStream outputStream;
				outputStream = blob.getBinaryOutputStream();

				BufferedOutputStream bos = new BufferedOutputStream(outputStream);
				DataOutputStream dos = new DataOutputStream(bos);

				int width = 0, height = 0;

				// For each image whose width times height is positive, the blob holds the width,
				// the height and the raw bytes; images with no area leave no entry, so positions
				// in the blob need not match imageVector indexes.
				for (int imgIndex = 0; imgIndex < this.imageVector.size(); imgIndex++) {
					width = ((Image) this.imageVector.elementAt(imgIndex)).getWidth();
					height = ((Image) this.imageVector.elementAt(imgIndex)).getHeight();

					if (width * height > 0) {
						dos.writeInt(width);
						dos.writeInt(height);
						dos
								.write(((Image) this.imageVector.elementAt(imgIndex))
										.getImageData());
					}
				}
				dos.close();
				bos.close();
				outputStream.close();
			} catch (Exception e) {
				// Any failure is rethrown as a plain Exception that carries only the original
				// message.
				throw new Exception(e.getMessage());
			} finally {
				if (stmt != null)
					stmt.close();
			}
		}

		if (commit)
			c.commit();
		return preparedStmtDef;
	}

	/**
	 * Loads only the common Defect fields and FLAGS, which is all that culling needs from the row.
	 */
	public void initializeXLinkCullingFromResultSet(Connection c, ResultSet resultSet)
			throws Exception {
		super.initializeFromResultSet(c, resultSet);

		this.flags = resultSet.getInt("FLAGS");
		return;
	}

	// Count of defects of one IR on the given surface
	public static int getCount(Connection c, int irID, int newSurface) throws Exception {

		Statement statement = null;
		try {
			statement = c.createStatement();

			// Joins defects to their defect lists so as to count those belonging to IR irID whose
			// SURFACE equals newSurface.
			String query = "SELECT COUNT(*) FROM T_SLX_IR_DEFECT, T_SLX_IR_DEFECT_LIST "
					+ "WHERE T_SLX_IR_DEFECT_LIST.IR_ID = " + irID
					+ " AND T_SLX_IR_DEFECT.DEFECT_LIST_ID = T_SLX_IR_DEFECT_LIST.DEFECT_LIST_ID "
					+ " AND T_SLX_IR_DEFECT.SURFACE = " + newSurface;

			ResultSet rs = statement.executeQuery(query);

			if (rs.next()) {
				int count = rs.getInt(1);
				return count;
			} else {
				throw new Exception("Could not get the count");
			}
		}

		finally {
			if (statement != null)
				statement.close();
		}

	}

	/**
	 * Orders by defect id only; an argument that is not an SLXDefect throws ClassCastException.
	 */
	public int compareTo(Object defect) {
		SLXDefect newDefect = (SLXDefect) defect;
		int result;
		if (super.getId() == newDefect.getId()) {
			result = 0;
		}

		else if (super.getId() < newDefect.getId()) {
			result = -1;
		} else {
			result = 1;
		}

		return result;

	}

	public void printId() {
		Log.out(1, "Defect Id" + super.getId());
	}

	public void setSiRegion(int newSiRegion) {
		this.siRegion = newSiRegion;
	}

	public int getSiRegion() {
		return this.siRegion;
	}

	public void setDcaGroup(int newDcaGroup) {
		this.dcaGroup = newDcaGroup;
	}

	public int getDcaGroup() {
		return this.dcaGroup;
	}

	public int getAimsClassification() {
		return aimsClassification;
	}

	public void setAimsClassification(int aimsClassification) {
		this.aimsClassification = aimsClassification;
	}

	public int getAimsTestIndex() {
		return aimsTestIndex;
	}

	public void setAimsTestIndex(int aimsTestIndex) {
		this.aimsTestIndex = aimsTestIndex;
	}

	public float getAimsScore() {
		return aimsScore;
	}

	public void setAimsScore(float aimsScore) {
		this.aimsScore = aimsScore;
	}

	public String getAimsTestName() {
		return aimsTestName;
	}

	/**
	 * Trims the name and subtracts the recorded byte count minus the new length from
	 * tempDefListSz; a null name throws.
	 */
	public void setAimsTestName(String newAIMSTestName) {
		this.aimsTestName = newAIMSTestName.trim();
		this.diffAimsClass = numBytesAimsTestName - this.aimsTestName.length();
		tempDefListSz = tempDefListSz - diffAimsClass;
	}

	/**
	 * True only for a non-null name that holds at least one non-blank character.
	 */
	public boolean isAimsDataExisting() {
		if (aimsTestName == null) {
			return false;
		}
		return aimsTestName.trim().length() > 0;
	}

	@Override
	public boolean equals(Object o) {
		// Equality uses only the id, consistent with compareTo.
		if (o == null) {
			return false;
		}

		if (!(o instanceof SLXDefect)) {
			return false;
		}

		SLXDefect defect = (SLXDefect) o;
		return getId() == defect.getId();
	}

	public KlarfDefectImageDataMapCollection getImagesData() {
		return this.imagesData;
	}

	public void setImagesData(KlarfDefectImageDataMapCollection imagesData) {
		this.imagesData = imagesData;
	}

	public Vector getImageTypeIDVector() {
		return imageTypeIDVector;
	}

	public void setImageTypeIDVector(Vector newImageTypeIDVector) {
		imageTypeIDVector = newImageTypeIDVector;
	}

	public int getNumBytesUserClassification() {
		return numBytesUserClassification;
	}

	public void setNumBytesUserClassification(int newNumBytesUserClassification) {
		numBytesUserClassification = newNumBytesUserClassification;
	}

	public int getNumBytesAimsTestName() {
		return numBytesAimsTestName;
	}

	public void setNumBytesAimsTestName(int newNumBytesAimsTestName) {
		numBytesAimsTestName = newNumBytesAimsTestName;
	}

	public int getDiffUsrClass() {
		return diffUsrClass;
	}

	public void setDiffUsrClass(int newDiffUsrClass) {
		diffUsrClass = newDiffUsrClass;
	}

	public int getDiffAimsClass() {
		return diffAimsClass;
	}

	public void setDiffAimsClass(int newDiffAimsClass) {
		diffAimsClass = newDiffAimsClass;
	}

	public int getTempDefListSz() {
		return tempDefListSz;
	}

	public void setTempDefListSz(int newTempDefListSz) {
		tempDefListSz = newTempDefListSz;
	}

	public Coordinate getSecondRefPos() {
		return secondRefPos;
	}

	public void setSecondRefPos(Coordinate newSecondRefPos) {
		secondRefPos = newSecondRefPos;
	}

	public Vector getImageMode() {
		return imageMode;
	}

	public void setImageMode(Vector newImageMode) {
		imageMode = newImageMode;
	}

	public boolean isCreateNewInspectionArea() {
		return createNewInspectionArea;
	}

	public boolean isCreateNewURSAInspectionArea() {
		return createNewURSAInspectionArea;
	}

	/**
	 * Defect surface differs from "surface"; it is set when a new URSA inspection area is needed.
	 * @return defect surface
	 */
	public int getDefectSurface() {
		return defectSurface;
	}

	public void setFEIndex(int newFEIndex) {
		this.feIndex = newFEIndex;
	}

	public int getFEIndex() {
		return this.feIndex;
	}

	public void setFEDefective(int newFEDefective) {
		this.feDefective = newFEDefective;
	}

	public int getFEDefective() {
		return this.feDefective;
	}

	public int getDefectOffset() {
		return this.defectOffset;
	}

	public void setDefectOffset(int newDefectOffset) {
		this.defectOffset = newDefectOffset;
	}

	/**
	 * True only for versions 207, 257 and 258.
	 */
	public boolean irVersionSupportsEncr(int irVersion) {
		if (irVersion != 207 && irVersion != 257 && irVersion != 258)
			return false;
		else
			return true;
	}

	/**
	 * True for 207, 258, and every version from 306; this moves the image section to the end of
	 * the record on both read and write.
	 */
	public boolean irVersionSupportsImageSkip(int irVersion) {
		if (irVersion != 207 && irVersion != 258 && irVersion < 306)
			return false;
		else
			return true;
	}

	public boolean isDefectImagesPresent() {
		return defectImagesPresent;
	}

	public Vector getSenseSliderVector() {
		return this.senseSliderVector;
	}

	public void setSenseSliderVector(Vector newSenseSliderVector) {
		this.senseSliderVector = newSenseSliderVector;
	}

	public int getNumSenseSliders() {
		return this.numSenseSliders;
	}

	public void setNumSenseSliders(int newNumSenseSliders) {
		this.numSenseSliders = newNumSenseSliders;
	}

	public int getLprX0() {
		return lprX0;
	}

	public void setLprX0(int lprX0) {
		this.lprX0 = lprX0;
	}

	public int getLprY0() {
		return lprY0;
	}

	public void setLprY0(int lprY0) {
		this.lprY0 = lprY0;
	}

	public int getLprX1() {
		return lprX1;
	}

	public void setLprX1(int lprX1) {
		this.lprX1 = lprX1;
	}

	public int getLprY1() {
		return lprY1;
	}

	public void setLprY1(int lprY1) {
		this.lprY1 = lprY1;
	}

	public float getLprX2() {
		return lprX2;
	}

	public void setLprX2(float lprX2) {
		this.lprX2 = lprX2;
	}

	public float getLprY2() {
		return lprY2;
	}

	public void setLprY2(float lprY2) {
		this.lprY2 = lprY2;
	}

	public int getLprUseContamImage() {
		return lprUseContamImage;
	}

	public void setLprUseContamImage(int lprUseContamImage) {
		this.lprUseContamImage = lprUseContamImage;
	}

	public boolean isPiicImage() {
		return piicImage;
	}

	public void setPiicImage(boolean newPiicImage) {
		piicImage = newPiicImage;
	}

	public Vector getPiicImageVector() {
		return piicImageVector;
	}

	public void setPiicImageVector(Vector piicImageVector) {
	}

	// For a defect whose test and reference images are swapped
	public void swapTestAndRefrenceImages() throws Exception {
		// Slots follow imageTypeIDVector, so below version 652 imageVector must have at least as
		// many entries as that vector.
		Image[] tempImageArray = new Image[this.imageTypeIDVector.size()];
		ImageType imageTypes = new ImageType();
		int imageType;
		Vector tempImageVector = new Vector();
		Vector tempImageNamesVector = new Vector();
		String imageDescription = "";
		if (irVersion < 652) {
			for (int img = 0; img < this.imageTypeIDVector.size(); img++) {
				imageType = ((Integer) this.imageTypeIDVector.elementAt(img)).intValue();
				int swapImageType = imageTypes.swapDefectImages(imageType);
				boolean swap = false;
				// For a partner found at i, slot img takes image i. A partner type of 100 or more
				// keeps slot img's own description and marks the image swapped, while a lower
				// partner type brings its own description along.
				if (swapImageType != -1) {
					for (int i = 0; i < this.imageTypeIDVector.size(); i++) {
						if (((Integer) this.imageTypeIDVector.elementAt(i)).intValue() == swapImageType) {
							if (swapImageType >= 100) {
								imageDescription = ((Image) this.imageVector.elementAt(img))
										.getDescription();
								tempImageNamesVector.addElement(imageDescription);
								tempImageArray[img] = (Image) this.imageVector.elementAt(i);
								tempImageArray[img].setSwaped(true);
							} else {
								tempImageArray[img] = (Image) this.imageVector.elementAt(i);
								tempImageNamesVector.addElement(tempImageArray[img].getDescription());
							}
							swap = true;
							break;
						}
					}
				}

				// A type with no partner, or whose partner is absent from this defect, keeps its
				// own image and description.
				if (!swap) {
					tempImageArray[img] = (Image) this.imageVector.elementAt(img);
					tempImageNamesVector.addElement(tempImageArray[img].getDescription());
				}
			}
			for (int j = 0; j < this.imageTypeIDVector.size(); j++) {
				tempImageArray[j].setDescription((String) tempImageNamesVector.elementAt(j));
				tempImageVector.addElement(tempImageArray[j]);
			}
			this.setImageVector(tempImageVector);
		}
		// From 652 pairs swap descriptions in place. The swapped flag stops a pair from being
		// swapped back when the loop reaches the partner, and all flags are cleared afterwards.
		if (irVersion >= 652 && imageVector.size() > 0) {
			for (int k = 0; k < imageVector.size(); k++) {
				// Here types come from image names, not from imageTypeIDVector.
				imageType = imageTypes.getVal(((Image) imageVector.elementAt(k)).getName());
				int swapImageType = imageTypes.swapDefectImages(imageType);
				if (!((Image) imageVector.elementAt(k)).isSwaped()) {
					for (int m = 0; m < imageVector.size(); m++) {
						if (imageTypes.getVal(((Image) imageVector.elementAt(m)).getName()) == swapImageType) {
							String imageDescriptionK = ((Image) imageVector.elementAt(k))
									.getDescription();
							String imageDescriptionM = ((Image) imageVector.elementAt(m))
									.getDescription();

							((Image) imageVector.elementAt(k)).setDescription(imageDescriptionM);
							((Image) imageVector.elementAt(k)).initMultiPassMultiPlaneImageType();
							((Image) imageVector.elementAt(k)).setSwaped(true);
							((Image) imageVector.elementAt(m)).setDescription(imageDescriptionK);
							((Image) imageVector.elementAt(m)).initMultiPassMultiPlaneImageType();
							((Image) imageVector.elementAt(m)).setSwaped(true);
							break;
						}
					}
				}
			}
			for (int n = 0; n < imageVector.size(); n++) {
				((Image) imageVector.elementAt(n)).setSwaped(false);
			}
		}
		if (piicImageVector.size() > 0) {
			for (int k = 0; k < piicImageVector.size(); k++) {
				// Piic images find their type from getLNIImageTypeString rather than from the
				// image name.
				imageType = imageTypes.getVal(((Image) piicImageVector.elementAt(k))
						.getLNIImageTypeString());
				int swapImageType = imageTypes.swapDefectImages(imageType);

				if (!((Image) piicImageVector.elementAt(k)).isSwaped()) {
					for (int m = 0; m < piicImageVector.size(); m++) {
						if (imageTypes.getVal(((Image) piicImageVector.elementAt(m))
								.getLNIImageTypeString()) == swapImageType) {
							String imageDescriptionK = ((Image) piicImageVector.elementAt(k))
									.getDescription();
							String imageDescriptionM = ((Image) piicImageVector.elementAt(m))
									.getDescription();

							((Image) piicImageVector.elementAt(k)).setDescription(imageDescriptionM);
							((Image) piicImageVector.elementAt(k)).initMultiPassMultiPlaneImageType();
							((Image) piicImageVector.elementAt(k)).setSwaped(true);
							((Image) piicImageVector.elementAt(m)).setDescription(imageDescriptionK);
							((Image) piicImageVector.elementAt(m)).initMultiPassMultiPlaneImageType();
							((Image) piicImageVector.elementAt(m)).setSwaped(true);
							break;
						}
					}
				}
			}
			for (int n = 0; n < piicImageVector.size(); n++) {
				((Image) piicImageVector.elementAt(n)).setSwaped(false);
			}
		}

	}

	public int getPassIdx() {
		return passIdx;
	}

	public void setPassIdx(int passIdx) {
		this.passIdx = passIdx;
	}

	public int getLocCorrected() {
		return locCorrected;
	}

	public void setLocCorrected(int locCorrected) {
		this.locCorrected = locCorrected;
	}

	public Coordinate getFirstPassRawLoc() {
		return firstPassRawLoc;
	}

	public void setFirstPassRawLoc(Coordinate firstPassRawLoc) {
		this.firstPassRawLoc = firstPassRawLoc;
	}

	public Coordinate getSecondPassRawLoc() {
		return secondPassRawLoc;
	}

	public void setSecondPassRawLoc(Coordinate secondPassRawLoc) {
		this.secondPassRawLoc = secondPassRawLoc;
	}

	/**
	 * Returns the system class name only, ignoring any user classification.
	 */
	public String getRoughBinClassName() throws Exception {
		String result = DefectType.getSLXSystemDefectClassName(this
				.getSystemClassification());
		return result;
	}

	/**
	 * Returns "unclassified" when the user classification id is negative.
	 */
	public String getUserClassName() throws Exception {
		String result = "unclassified";
		if (this.getUserClassification() >= 0) {
			result = DefectType.getSLXUserDefectClassName(this.getUserClassification());
		}

		return (result);
	}

	public Coordinate getC2cRefPos() {
		return c2cRefPos;
	}

	public void setC2cRefPos(Coordinate c2cRefPos) {
		this.c2cRefPos = c2cRefPos;
	}

	public String getAttributes() {
		return attributes;
	}

	public void setAttributes(String attributes) {
		this.attributes = attributes;
	}

	public int getLpaDebugDataSize() {
		return lpaDebugDataSize;
	}

	public void setLpaDebugDataSize(int lpaDebugDataSize) {
		this.lpaDebugDataSize = lpaDebugDataSize;
	}

	public int[] getLpaDebugData() {
		return lpaDebugData;
	}

	public void setLpaDebugData(int[] lpaDebugData) {
		this.lpaDebugData = lpaDebugData;
	}

	/**
	 * Sets or clears bit 6 of flags (value 64) without touching the other bits. Example: flags 0
	 * becomes 64 when hidden is true.
	 */
	void sdfHidden(boolean hidden){
			if(hidden){
				flags |= (1 << 6);
			}
			else{
				flags &= ~(1 << 6);
			}
	}
	/**
	 * True when bit 6 (value 64) is set in flags.
	 */
	boolean sdfHidden(){
		return (flags & (1 << 6)) != 0;
	}
	/**
	 * Sets or clears bit 9 of flags (value 512); example: flags 64 becomes 576 when hidden is
	 * true.
	 */
	void lniHidden(boolean hidden){
		if(hidden){
			flags |=(1 << 9);
		}
		else{
			flags &= ~(1 << 9);
		}
	}
	boolean lniHidden(){
		return (flags & (1 << 9)) != 0;
	}
	
	public Recipe getRecipe() {
		return recipe;
	}

	public void setRecipe(Recipe recipe) {
		this.recipe = recipe;
	}

}

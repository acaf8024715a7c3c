package com.seltetra.klara.common.objlayerSLX;
import com.seltetra.klara.common.enc.Blowfish;
import com.seltetra.klara.common.enc.CryptoUtil;
import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.Log;
import com.seltetra.klara.common.ktutil.ParametersUtil;
import com.seltetra.klara.common.objlayercommon.InspectionReport;
import com.seltetra.klara.common.objlayercommon.SystemType;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Inspection report read from a binary IR stream. readHeader chooses the header layout by IR
 * version, and parameters are kept in a fixed-size <SearchParams> block.
 */
public class Inspection extends InspectionReport implements Serializable {

	private int sdfFilterTotalDefectCount = 0;

	private int kla9xStatus1;
	private int kla9xStatus2;
	private int minVersion;
	private int barcodeOrientation;
	private int stepperType;
	private int copyCount;
	private int creationGmtOffset;
	private int diLicensed;

	private int[][] slDefectsArray; // 31 defect types x 4 sizes

	private int[] slRowTotalsArray;
	private int[] slColumnTotalsArray;
	private int[] ursaRowTotalsArray;
	private int[] ursaColumnTotalsArray;
	private int[] severityTotalsArray;

	private int haveRecipe;
	private Recipe recipe;

	private Vector iaHelperVector = new Vector();

	private int totalDefectsInIR;

	private int numClass;

	private int focusMapLen;
	private int encrType;

	private transient CryptoUtil cryptoUtil = new Blowfish();

	private String inspMsg;
	private String lpaInspStats;

	private ImageType imageType = new ImageType();
	
	private int flags;
	private String ppParams;
	private int reticleOrientation;
	private String parameters;
	private int paramFixedSize = 8192;

	public void read600IRHeader(DataInputStream dis, int irVer,
			boolean readImageData, boolean decrypt, CryptoUtil cryptoUtil)
			throws Exception {

		setMachineType((short) 7);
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

					// edit list length
					dis.readInt();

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
					
				} else {
					// unknown tag: read its length
					dis.readInt();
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

	private CDUniformity cdUniformity;

	private boolean cdUniformityExist = false;

	private int cdUniformitySize;

	private boolean focusMapDataExist = false;

	private boolean addendumDataExist = false;

	private boolean editListsExist = false;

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

	private int totalSwaths;

	private int baseInspection;

	private Date inspDataStored;

	public Date getInspDataStored() {
		return inspDataStored;
	}

	private Date piicStart;

	private Date piicEnd;

	public Date getPiicEnd() {
		return piicEnd;
	}

	public void setPiicEnd(Date piicEnd) {
		this.piicEnd = piicEnd;
	}

	private String piicParams = "";

	public String getPiicParams() {
		return piicParams;
	}

	public void setPiicParams(String piicParams) {
		this.piicParams = piicParams;
	}

	public void setInspDataStored(Date newInspDataStored) {
		this.inspDataStored = newInspDataStored;
	}

	private Vector chromeDefects = new Vector(); // ASL_DL

	private Vector chromePellicleDefects = new Vector(); // ASL_P_DL

	private Vector glassDefects = new Vector(); // CSL_DL

	private Vector glassPellicleDefects = new Vector(); // CSL_P_DL

	private ImageTypeContainer imgTypeContainer;

	private String[] classificationsArray;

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

	private int inspNthSwath;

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

	private int endSwath;
	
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
			dis.read(blank);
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

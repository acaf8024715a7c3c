package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.enc.CryptoUtil;
import com.seltetra.klara.common.ktutil.KTUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * The LithoModelKnob object contains lithography model information.
 */
public class LithoModelKnob implements Serializable {
	/**
	 * Index is the decimal count of a type-3 knob, so lkFloatprecision must be 0 to 4 or
	 * formatting throws. Index 0 is an empty pattern and formats to an empty string. With
	 * precision 2, a value of 3.14159 gives "3.14", using the default locale's decimal separator.
	 */
	private static final String[] FLOAT_FORMATS = { "", "{0,number,#0.0}", "{0,number,#0.00}", "{0,number,#0.000}",
			"{0,number,#0.0000}" };

	/** The litho knob name. */
	private String lkName;

	/** The litho knob type. */
	private int lkType;

	/** The litho knob defect id. */
	private int lkDefectID;

	/** The litho knob value. */
	private int lkValue;

	/** The litho knob min. */
	private int lkMin;

	/** The litho knob max. */
	private int lkMax;

	/** The litho knob edit mode. */
	private int lkEditMode;

	/** The litho knob max small bndry. */
	private int lkMaxSmallBndry;

	/** The litho knob max med bndry. */
	private int lkMaxMedBndry;

	/** The litho knob max large bndry. */
	private int lkMaxLargeBndry;

	/** The litho knob small severity. */
	private int lkSmallSeverity;

	/** The litho knob med severity. */
	private int lkMedSeverity;

	/** The litho knob large severity. */
	private int lkLargeSeverity;

	/** The litho knob ex large severity. */
	private int lkExLargeSeverity;

	/** The litho float value. */
	private float lkFloatvalue;

	/** The litho knob float min. */
	private float lkFloatmin;

	/** The litho knob float max. */
	private float lkFloatmax;

	/** The litho knob float precision. */
	private int lkFloatprecision;

	/** The litho knob num options. */
	private int lkNumOptions;

	/** The litho knob option. */
	private String lkOption[];

	/** The rcp version. */
	private int rcpVersion;

	/** The fk value. */
	private String fSValue;

	/** The fk ext. */
	private String fSExt;

	/** The fk dir. */
	private String fSDir;

	/** The fk data. */
	private Image fSData; // an image

	/** The fk edit. */
	private String fileEdit;

	/** The lk unit. */
	private String lkUnit;

	/** The image plane (v652 and after) */
	private int imagePlane;

	/** The groups. */
	private int groups;

	/** The group ID. */
	private int groupID;

	/**
	 * The Constructor.
	 * 
	 * @param dis
	 *            the dis
	 * 
	 * @throws Exception
	 *             the exception
	 */
	public LithoModelKnob(DataInputStream dis, int rcpVersionIn, boolean readImageData, boolean decrypt,
			CryptoUtil cryptoIn) throws Exception {

		// Kept so that addToDB applies the same version gates as the stream this knob was read
		// from.
		rcpVersion = rcpVersionIn;

		// Fields are read in a fixed stream order that writeLithoModelKnobToStream mirrors
		// exactly. A change to one gate or position here must be made there too.
		setLkName(KTUtil.byteReader(dis));
		lkType = dis.readInt();
		lkDefectID = dis.readInt();
		lkValue = dis.readInt();
		lkMin = dis.readInt();
		lkMax = dis.readInt();
		lkEditMode = dis.readInt();
		// knob type 8 carries an extra groups value
		if (lkType == 8) {
			groups = dis.readInt();
		}
		if (rcpVersionIn >= 652) {
			imagePlane = dis.readInt();
		}
		lkMaxSmallBndry = dis.readInt();
		lkMaxMedBndry = dis.readInt();
		lkMaxLargeBndry = dis.readInt();
		lkSmallSeverity = dis.readInt();
		lkMedSeverity = dis.readInt();
		lkLargeSeverity = dis.readInt();
		lkExLargeSeverity = dis.readInt();

		// Below version 220 the float and option fields stay at their defaults, and lkOption stays
		// null.
		if (rcpVersionIn >= 220) {
			lkFloatvalue = dis.readFloat();
			lkFloatmin = dis.readFloat();
			lkFloatmax = dis.readFloat();
			lkFloatprecision = dis.readInt();
			lkNumOptions = dis.readInt();
			// A negative count is rejected before any option is read. A count of 0 gives an empty
			// array, not null.
			if (lkNumOptions < 0)
				throw new IOException("Invalid litho knob option count: " + lkNumOptions);
			List<String> options = new ArrayList<String>();
			for (int i = 0; i < lkNumOptions; i++)
				options.add(KTUtil.byteReader(dis));
			lkOption = options.toArray(new String[options.size()]);
		}

		if (rcpVersionIn >= 250) {
			fSValue = KTUtil.byteReader(dis);
			fSExt = KTUtil.byteReader(dis);
			fSDir = KTUtil.byteReader(dis);
			fSData = new Image(dis, readImageData, decrypt, cryptoIn, rcpVersionIn);
		}
		if (rcpVersionIn >= 300) {
			fileEdit = KTUtil.byteReader(dis);
			lkUnit = KTUtil.byteReader(dis);
		}
		// groupID is present only for versions 767 to 779 and 784 to 799. Versions 780 to 783 and
		// 800 and above do not carry it.
		if (((rcpVersionIn >= 767) && (rcpVersionIn < 780)) || ((rcpVersionIn >= 784) && (rcpVersionIn < 800))) {
			groupID = dis.readInt();
		}

	}

	/**
	 * The Constructor.
	 */
	public LithoModelKnob() {
	}

	/**
	 * Gets the string value decoded.
	 * 
	 * @return the string value decoded
	 */
	public String getLkValueDecoded() {

		// Types not listed here return an empty string.
		String value = "";

		switch (getLkType()) {
		case 0:
		case 1:
		case 2:
			value = getLkValue() + "";
			break;
		case 3:
			// Throws if the precision is outside 0 to 4 (see FLOAT_FORMATS).
			value = MessageFormat.format(FLOAT_FORMATS[getLkFloatprecision()], new Float(getLkFloatvalue()));
			break;
		case 4:
			// lkValue is an index into the options. A value at or past the count yields "-".
			if (getLkValue() < getLkNumOptions())
				value = getLkOption()[getLkValue()];
			else
				value = "-";
			break;
		case 5:
		case 6:
		case 7:
			// May be null when the knob came from a version below 250.
			value = getFSValue();
			break;
		}
		return value;

	}

	/**
	 * Adds the to database.
	 * 
	 * @param c
	 *            the c
	 * @param inspAreaID
	 *            the insp area id
	 * @param commit
	 *            the commit
	 * @param lithoModelID
	 *            the litho model id
	 * @param preparedStmtlk
	 *            the prepared stmtlk
	 * 
	 * @return the prepared statement
	 * 
	 * @throws Exception
	 *             the exception
	 */
	public PreparedStatement addToDB(Connection c, int inspAreaID, boolean commit, int lithoModelID,
			PreparedStatement preparedStmtlk) throws Exception {
		final int NDX_LITHO_KNOB_ID = 1;
		final int NDX_LITHO_MODEL_ID = 2;
		final int NDX_INS_AREA_ID = 3;
		final int NDX_LK_NAME = 4;
		final int NDX_LK_TYPE = 5;
		final int NDX_LK_DEFECT_ID = 6;
		final int NDX_LK_VALUE = 7;
		final int NDX_LK_MIN = 8;
		final int NDX_LK_MAX = 9;
		final int NDX_LK_EDIT_MODE = 10;
		final int NDX_LK_MAX_SMALL_BNDRY = 11;
		final int NDX_LK_MAX_MED_BNDRY = 12;
		final int NDX_LK_MAX_LARGE_BNDRY = 13;
		final int NDX_LK_SMALL_SEVERITY = 14;
		final int NDX_LK_MED_SEVERITY = 15;
		final int NDX_LK_LARGE_SEVERITY = 16;
		final int NDX_LK_EX_LARGE_SEVERITY = 17;
		final int NDX_LK_FLOAT_VALUE = 18;
		final int NDX_LK_FLOAT_MIN = 19;
		final int NDX_LK_FLOAT_MAX = 20;
		final int NDX_LK_FLOAT_PRECISION = 21;
		final int NDX_LK_NUM_OPTIONS = 22;
		final int NDX_LK_OPTIONS = 23;
		final int NDX_FS_VALUE = 24;
		final int NDX_FS_EXT = 25;
		final int NDX_FS_DIR = 26;
		final int NDX_FILE_EDIT = 27;
		final int NDX_LK_UNIT = 28;
		final int NDX_LK_VALUE_DECODED = 29;

		// The statement is prepared once and handed back, so a caller can pass it into later calls
		// and close it when done. Its column order must match the NDX_ constants.
		if (preparedStmtlk == null) {
			preparedStmtlk = c
					.prepareStatement("INSERT INTO T_SLX_RCP_LITHO_KNOB(LITHO_KNOB_ID,"
							+ " LITHO_MODEL_ID," + " INSPECTION_AREA_ID, "
							+ " LK_NAME," + " LK_TYPE "
							+ ",LK_DEFECT_ID," + " LK_VALUE," + " LK_MIN,"
							+ " LK_MAX, " + " LK_EDIT_MODE,"
							+ " LK_MAX_SMALL_BNDRY," + " LK_MAX_MED_BNDRY,"
							+ " LK_MAX_LARGE_BNDRY," + " LK_SMALL_SEVERITY," + " LK_MED_SEVERITY," + " LK_LARGE_SEVERITY," + " LK_EX_LARGE_SEVERITY,"
							+ " LK_FLOAT_VALUE," + " LK_FLOAT_MIN,"  + " LK_FLOAT_MAX,"
							+ " LK_FLOAT_PRECISION," + " LK_NUM_OPTIONS, "
							+ " LK_OPTIONS," + " FS_VALUE," + " FS_EXT,"
							+ " FS_DIR ," + " FILE_EDIT,"
							+ " LK_UNIT, LK_VALUE_DECODED "
							+ ")VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?,"
							+ " ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,"
							+ " ?, ?, ?, ?, ?, ?, ?, ?, ? )");
		}

		// Each row takes a fresh key from the sequence, even when the statement is reused.
		int lithoKnobID = KTUtil.getNextVal(c, "S_SLX_RCP_LITHO_KNOB");
		preparedStmtlk.setInt(NDX_LITHO_KNOB_ID, lithoKnobID);

		preparedStmtlk.setInt(NDX_LITHO_MODEL_ID, lithoModelID);
		preparedStmtlk.setInt(NDX_INS_AREA_ID, inspAreaID);

		preparedStmtlk.setString(NDX_LK_NAME, lkName);

		preparedStmtlk.setInt(NDX_LK_TYPE, lkType);
		preparedStmtlk.setInt(NDX_LK_DEFECT_ID, lkDefectID);
		preparedStmtlk.setInt(NDX_LK_VALUE, lkValue);
		preparedStmtlk.setInt(NDX_LK_MIN, lkMin);
		preparedStmtlk.setInt(NDX_LK_MAX, lkMax);
		preparedStmtlk.setInt(NDX_LK_EDIT_MODE, lkEditMode);
		preparedStmtlk.setInt(NDX_LK_MAX_SMALL_BNDRY, lkMaxSmallBndry);
		preparedStmtlk.setInt(NDX_LK_MAX_MED_BNDRY, lkMaxMedBndry);
		preparedStmtlk.setInt(NDX_LK_MAX_LARGE_BNDRY, lkMaxLargeBndry);
		preparedStmtlk.setInt(NDX_LK_SMALL_SEVERITY, lkSmallSeverity);
		preparedStmtlk.setInt(NDX_LK_MED_SEVERITY, lkMedSeverity);
		preparedStmtlk.setInt(NDX_LK_LARGE_SEVERITY, lkLargeSeverity);
		preparedStmtlk.setInt(NDX_LK_EX_LARGE_SEVERITY, lkExLargeSeverity);
		preparedStmtlk.setFloat(NDX_LK_FLOAT_VALUE, lkFloatvalue);
		preparedStmtlk.setFloat(NDX_LK_FLOAT_MIN, lkFloatmin);
		preparedStmtlk.setFloat(NDX_LK_FLOAT_MAX, lkFloatmax);
		preparedStmtlk.setInt(NDX_LK_FLOAT_PRECISION, lkFloatprecision);
		preparedStmtlk.setInt(NDX_LK_NUM_OPTIONS, lkNumOptions);
		// rcpVersion is the value from the reading constructor or setRcpVersion. A knob made with
		// the no-arg constructor has 0 and stores empty strings for all version-gated text
		// columns.
		if (rcpVersion >= 220)
			preparedStmtlk.setString(NDX_LK_OPTIONS, convertFKOptionArrayToString());
		else
			preparedStmtlk.setString(NDX_LK_OPTIONS, "");
		if (rcpVersion >= 250) {
			preparedStmtlk.setString(NDX_FS_VALUE, fSValue);
			preparedStmtlk.setString(NDX_FS_EXT, fSExt);
			preparedStmtlk.setString(NDX_FS_DIR, fSDir);
		}
		else {
			preparedStmtlk.setString(NDX_FS_VALUE,"");
			preparedStmtlk.setString(NDX_FS_EXT,"");
			preparedStmtlk.setString(NDX_FS_DIR,"");
		}
		if (rcpVersion >= 300) {
			preparedStmtlk.setString(NDX_FILE_EDIT, fileEdit); // FILE EDIT
			preparedStmtlk.setString(NDX_LK_UNIT, lkUnit);
		} else {
			preparedStmtlk.setString(NDX_FILE_EDIT, ""); // FILE EDIT
			preparedStmtlk.setString(NDX_LK_UNIT, "");
		}
		// Stored alongside the raw fields so the readable value can be queried without
		// re-decoding.
		preparedStmtlk.setString(NDX_LK_VALUE_DECODED, getLkValueDecoded()); // decoded value
		preparedStmtlk.executeUpdate();
		// With commit false the row stays in the caller's transaction.
		if (commit)
			c.commit();

		return preparedStmtlk;
	}

	/**
	 * Gets the litho knob name.
	 * 
	 * @return the litho knob name
	 */
	public String getLkName() {
		return lkName;
	}

	/**
	 * Sets the litho knob name.
	 * 
	 * @param newLkName
	 *            the new litho knob name
	 */
	public void setLkName(String newLkName) {
		lkName = newLkName;
	}

	/**
	 * Sets the litho knob type.
	 * 
	 * @param newLkType
	 *            the new litho knob type
	 */
	public void setLkType(int newLkType) {
		lkType = newLkType;
	}

	/**
	 * Gets the litho knob type.
	 * 
	 * @return the litho knob type
	 */
	public int getLkType() {
		return lkType;
	}

	/**
	 * Sets the litho knob defect id.
	 * 
	 * @param newLkDefectID
	 *            the new litho knob defect id
	 */
	public void setLkDefectID(int newLkDefectID) {
		lkDefectID = newLkDefectID;
	}

	/**
	 * Gets the litho knob defect id.
	 * 
	 * @return the litho knob defect id
	 */
	public int getLkDefectID() {
		return lkDefectID;
	}

	/**
	 * Sets the litho knob value.
	 * 
	 * @param newLkValue
	 *            the new litho knob value
	 */
	public void setLkValue(int newLkValue) {
		lkValue = newLkValue;

	}

	/**
	 * Gets the litho knob value.
	 * 
	 * @return the litho knob value
	 */
	public int getLkValue() {
		return lkValue;
	}

	/**
	 * Sets the litho knob min.
	 * 
	 * @param newLkMin
	 *            the new litho knob min
	 */
	public void setLkMin(int newLkMin) {
		lkMin = newLkMin;

	}

	/**
	 * Gets the litho knob min.
	 * 
	 * @return the litho knob min
	 */
	public int getLkMin() {
		return lkMin;
	}

	/**
	 * Sets the litho knob max.
	 * 
	 * @param newLkMax
	 *            the new litho knob max
	 */
	public void setLkMax(int newLkMax) {
		lkMax = newLkMax;

	}

	/**
	 * Gets the litho knob max.
	 * 
	 * @return the litho knob max
	 */
	public int getLkMax() {
		return lkMax;
	}

	/**
	 * Sets the edit mode.
	 * 
	 * @param newLkEditMode
	 *            the new litho knob edit mode
	 */
	public void setLkEditMode(int newLkEditMode) {
		lkEditMode = newLkEditMode;

	}

	/**
	 * Gets the edit mode.
	 * 
	 * @return the {@link #lkEditMode}
	 */
	public int getLkEditMode() {
		return lkEditMode;
	}

	/**
	 * Sets the litho knob max small bndry.
	 * 
	 * @param newLkMaxSmallBndry
	 *            the new litho knob max small bndry
	 */
	public void setLkMaxSmallBndry(int newLkMaxSmallBndry) {
		lkMaxSmallBndry = newLkMaxSmallBndry;
	}

	/**
	 * Gets the litho knob max small bndry.
	 * 
	 * @return the litho knob max small bndry
	 */
	public int getLkMaxSmallBndry() {
		return lkMaxSmallBndry;
	}

	/**
	 * Sets the litho knob max med bndry.
	 * 
	 * @param newLkMaxMedBndry
	 *            the new litho knob max med bndry
	 */
	public void setLkMaxMedBndry(int newLkMaxMedBndry) {
		lkMaxMedBndry = newLkMaxMedBndry;

	}

	/**
	 * Gets the litho knob max med bndry.
	 * 
	 * @return the litho knob max med bndry
	 */
	public int getLkMaxMedBndry() {
		return lkMaxMedBndry;
	}

	/**
	 * Sets the litho knob max large bndry.
	 * 
	 * @param newLkMaxLargeBndry
	 *            the new litho knob max large bndry
	 */
	public void setLkMaxLargeBndry(int newLkMaxLargeBndry) {
		lkMaxLargeBndry = newLkMaxLargeBndry;
	}

	/**
	 * Gets the litho knob max large bndry.
	 * 
	 * @return the litho knob max large bndry
	 */
	public int getLkMaxLargeBndry() {
		return lkMaxLargeBndry;
	}

	/**
	 * Sets the litho knob small severity.
	 * 
	 * @param newLkSmallSeverity
	 *            the new litho knob small severity
	 */
	public void setLkSmallSeverity(int newLkSmallSeverity) {
		lkSmallSeverity = newLkSmallSeverity;
	}

	/**
	 * Gets the litho knob small severity.
	 * 
	 * @return the litho knob small severity
	 */
	public int getLkSmallSeverity() {
		return lkSmallSeverity;
	}

	/**
	 * Sets the litho knob med severity.
	 * 
	 * @param newLkMedSeverity
	 *            the new litho knob med severity
	 */
	public void setLkMedSeverity(int newLkMedSeverity) {
		lkMedSeverity = newLkMedSeverity;
	}

	/**
	 * Gets the litho knob med severity.
	 * 
	 * @return the litho knob med severity
	 */
	public int getLkMedSeverity() {
		return lkMedSeverity;
	}

	/**
	 * Sets the litho knob large severity.
	 * 
	 * @param newLkLargeSeverity
	 *            the new litho knob large severity
	 */
	public void setLkLargeSeverity(int newLkLargeSeverity) {
		lkLargeSeverity = newLkLargeSeverity;
	}

	/**
	 * Gets the litho knob large severity.
	 * 
	 * @return the litho knob large severity
	 */
	public int getLkLargeSeverity() {
		return lkLargeSeverity;
	}

	/**
	 * Sets the litho knob ex large severity.
	 * 
	 * @param newLkExLargeSeverity
	 *            the new litho knob ex large severity
	 */
	public void setLkExLargeSeverity(int newLkExLargeSeverity) {

		lkExLargeSeverity = newLkExLargeSeverity;
	}

	/**
	 * Gets the litho knob ex large severity.
	 * 
	 * @return the litho knob ex large severity
	 */
	public int getLkExLargeSeverity() {
		return lkExLargeSeverity;
	}

	/**
	 * Write litho model knob to stream.
	 * 
	 * @param dos
	 *            the dos
	 * @param rcpVersion
	 *            the rcp version
	 * 
	 * @throws Exception
	 *             the exception
	 */
	public void writeLithoModelKnobToStream(DataOutputStream dos, int rcpVersion) throws Exception {
		// Strings are written as an int length followed by one byte per char. writeBytes keeps
		// only the low byte of each char, so the length equals the byte count. Null is written as
		// length 0.
		if (lkName == null) {
			dos.writeInt(0);
			dos.writeBytes("");
		} else {
			dos.writeInt(lkName.length());
			dos.writeBytes(lkName);
		}
		// The write order must match the reading constructor field for field, with the same
		// version gates.
		dos.writeInt(lkType);
		dos.writeInt(lkDefectID);
		dos.writeInt(lkValue);
		dos.writeInt(lkMin);
		dos.writeInt(lkMax);
		dos.writeInt(lkEditMode);
		// knob type 8 carries an extra groups value
		if (lkType == 8) {
			dos.writeInt(groups);
		}
		if (rcpVersion >= 652) {
			dos.writeInt(imagePlane);
		}
		dos.writeInt(lkMaxSmallBndry);
		dos.writeInt(lkMaxMedBndry);
		dos.writeInt(lkMaxLargeBndry);
		dos.writeInt(lkSmallSeverity);
		dos.writeInt(lkMedSeverity);
		dos.writeInt(lkLargeSeverity);
		dos.writeInt(lkExLargeSeverity);
		if (rcpVersion >= 220) {
			dos.writeFloat(lkFloatvalue);
			dos.writeFloat(lkFloatmin);
			dos.writeFloat(lkFloatmax);
			dos.writeInt(lkFloatprecision);
			// The reader takes lkNumOptions strings, so lkOption must hold exactly that many
			// entries. For version 220 and above it must not be null.
			dos.writeInt(lkNumOptions);
			for (int i = 0; i < lkOption.length; i++) {
				if (lkOption[i] == null) {
					dos.writeInt(0);
					dos.writeBytes("");
				} else {
					dos.writeInt(lkOption[i].length());
					dos.writeBytes(lkOption[i]);
				}
			}
		}
		if (rcpVersion >= 250) {
			if (fSValue == null) {
				dos.writeInt(0);
				dos.writeBytes("");
			} else {
				dos.writeInt(fSValue.length());
				dos.writeBytes(fSValue);
			}
			if (fSExt == null) {
				dos.writeInt(0);
				dos.writeBytes("");
			} else {
				dos.writeInt(fSExt.length());
				dos.writeBytes(fSExt);
			}
			if (fSDir == null) {
				dos.writeInt(0);
				dos.writeBytes("");
			} else {
				dos.writeInt(fSDir.length());
				dos.writeBytes(fSDir);
			}
			// fSData must be set for version 250 and above.
			fSData.writeImageToStream(dos);
		}
		if (rcpVersion >= 300) {
			if (fileEdit == null) {
				dos.writeInt(0);
				dos.writeBytes("");
			} else {
				dos.writeInt(fileEdit.length());
				dos.writeBytes(fileEdit);
			}
			if (lkUnit == null) {
				dos.writeInt(0);
				dos.writeBytes("");
			} else {
				dos.writeInt(lkUnit.length());
				dos.writeBytes(lkUnit);
			}
		}
		// Same version ranges as the reader: 767 to 779 and 784 to 799 only.
		if (((rcpVersion >= 767) && (rcpVersion < 780)) || ((rcpVersion >= 784) && (rcpVersion < 800))) {
			dos.writeInt(groupID);
		}

	}

	/**
	 * Sets the litho float value.
	 * 
	 * @param newLkFloatvalue
	 *            the new litho float value
	 */
	public void setLkFloatvalue(float newLkFloatvalue) {
		lkFloatvalue = newLkFloatvalue;

	}

	/**
	 * Gets the litho float value.
	 * 
	 * @return the litho float value
	 */
	public float getLkFloatvalue() {
		return lkFloatvalue;
	}

	/**
	 * Sets the litho float min.
	 * 
	 * @param newLkFloatmin
	 *            the new litho float min
	 */
	public void setLkFloatmin(float newLkFloatmin) {
		lkFloatmin = newLkFloatmin;

	}

	/**
	 * Gets the litho float min.
	 * 
	 * @return the litho float min
	 */
	public float getLkFloatmin() {
		return lkFloatmin;
	}

	/**
	 * Sets the litho float max.
	 * 
	 * @param newLkFloatmax
	 *            the new litho float max
	 */
	public void setLkFloatmax(float newLkFloatmax) {
		lkFloatmax = newLkFloatmax;
	}

	/**
	 * Gets the litho float max.
	 * 
	 * @return the litho float max
	 */
	public float getLkFloatmax() {
		return lkFloatmax;
	}

	/**
	 * Sets the litho float precision.
	 * 
	 * @param newLkFloatprecision
	 *            the new litho float precision
	 */
	public void setLkFloatprecision(int newLkFloatprecision) {
		lkFloatprecision = newLkFloatprecision;
	}

	/**
	 * Gets the litho float precision.
	 * 
	 * @return the litho float precision
	 */
	public int getLkFloatprecision() {
		return lkFloatprecision;
	}

	/**
	 * Sets the litho num options.
	 * 
	 * @param newLkNumOptions
	 *            the new litho num options
	 */
	public void setLkNumOptions(int newLkNumOptions) {
		lkNumOptions = newLkNumOptions;
	}

	/**
	 * Gets the litho num options.
	 * 
	 * @return the litho num options
	 */
	public int getLkNumOptions() {
		return lkNumOptions;
	}

	/**
	 * Sets the litho option.
	 * 
	 * @param newLkOption
	 *            the new litho option
	 */
	public void setLkOption(String[] newLkOption) {
		lkOption = newLkOption;
	}

	/**
	 * Gets the litho option.
	 * 
	 * @return the litho option
	 */
	public String[] getLkOption() {
		return lkOption;
	}

	/**
	 * Convert lk option array to string.
	 * 
	 * @return the string
	 * 
	 * @throws Exception
	 *             the exception
	 */
	public String convertFKOptionArrayToString() throws Exception {
		String lkOptionStr = "";
		// Each option is followed by one space; {"A","B"} gives "A B ". lkOption must not be null.
		for (int i = 0; i < lkOption.length; i++) {
			lkOptionStr += lkOption[i] + " ";
		}
		return lkOptionStr;

	}

	/**
	 * Convert lk option string to array.
	 * 
	 * @param lkOptionString
	 *            the lk option string
	 * 
	 * @throws Exception
	 *             the exception
	 */
	public void convertLKOptionStringToArray(String lkOptionString) throws Exception {
		// Splits on spaces, so an option containing a space becomes several entries. lkNumOptions
		// must already be set: more tokens than that throws, fewer leaves trailing nulls.
		StringTokenizer token = new StringTokenizer(lkOptionString, " ");
		int index = 0;
		lkOption = new String[lkNumOptions];

		while (token.hasMoreTokens()) {
			String str = token.nextToken();
			lkOption[index] = str;
			index++;
		}
	}

	/**
	 * Sets the rcp version.
	 * 
	 * @param rcpVersion
	 *            the new rcp version
	 */
	public void setRcpVersion(int rcpVersion) {
		this.rcpVersion = rcpVersion;
	}

	/**
	 * Gets the fk value.
	 * 
	 * @return the fk value
	 */
	public String getFSValue() {
		return fSValue;
	}

	/**
	 * Sets the fk value.
	 * 
	 * @param value
	 *            the new fk value
	 */
	public void setFSValue(String value) {
		fSValue = value;
	}

	/**
	 * Gets the fk ext.
	 * 
	 * @return the fk ext
	 */
	public String getFSExt() {
		return fSExt;
	}

	/**
	 * Sets the fk ext.
	 * 
	 * @param newFSExt
	 *            the new fk ext
	 */
	public void setFSExt(String newFSExt) {
		fSExt = newFSExt;
	}

	/**
	 * Gets the fk dir.
	 * 
	 * @return the fk dir
	 */
	public String getFSDir() {
		return fSDir;
	}

	/**
	 * Sets the fk dir.
	 * 
	 * @param newFSDir
	 *            the new fk dir
	 */
	public void setFSDir(String newFSDir) {
		fSDir = newFSDir;
	}

	/**
	 * Gets the fk data.
	 * 
	 * @return the fk data
	 */
	public Image getFSData() {
		return fSData;
	}

	/**
	 * Sets the fk data.
	 * 
	 * @param newFSData
	 *            the new fk data
	 */
	public void setFSData(Image newFSData) {
		fSData = newFSData;
	}

	/**
	 * Gets the fk edit.
	 * 
	 * @return the fk edit
	 */
	public String getFSEdit() {
		return fileEdit;
	}

	/**
	 * Sets the fk edit.
	 * 
	 * @param newFileEdit
	 *            the new fk edit
	 */
	public void setFSEdit(String newFileEdit) {
		fileEdit = newFileEdit;
	}

	/**
	 * Gets the LK Unit.
	 * 
	 * @return the lk unit
	 */
	public String getLKunit() {
		return lkUnit;
	}

	/**
	 * Sets the LK Unit.
	 * 
	 * @param newLKunit
	 *            the new lk unit
	 */
	public void setLKunit(String newLKunit) {
		lkUnit = newLKunit;
	}

}

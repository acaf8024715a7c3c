/*
 * Holds the inspection settings for one plan and fills them in one of two ways: by parsing a
 * StringTreeNode of name/value assignments, or by reading a row of T_3XX_INSPECTION_PARAMETERS
 * selected by PP_ID. addToDB writes the same fields back with a single insert. Discrete settings
 * are stored as shorts, mapped from names through the static DiscreteValues tables. The pixel size
 * is kept as a name string and converted to microns only when getPixelSizeInUM is called.
 */
package com.seltetra.klara.common.objlayer3xx;

import com.seltetra.klara.common.ktutil.DiscreteValues;
import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.Log;
import com.seltetra.klara.common.ktutil.NameValuePair;
import com.seltetra.klara.common.ktutil.StringTreeNode;
import com.seltetra.klara.common.ktutil.ThreeXXPPValue;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

/**
	 The objects contained in this class describe the inspection parameters.
	 They includes :
	 auto truncation setting,
	 auto dropout setting,
	 illumination mode,
	 pixel size,
	 defect algorithm id, and minimum defect size
 */
public class InspectionParameters implements Serializable {

	/**
	 * plateType and plateSurface are not parsed from the tree or stored in the database; they
	 * change only through their setters.
	 */
	private int plateType;
	private int plateSurface;
	private String algId;

	/**
	 * These hold onOffTypes codes; OFF and DONE share code 0, so a stored value cannot tell the
	 * two apart.
	 */
	private short autoTrunc;
	private short autoDropout;

	/* Illumination modes */
	public static final short TRANSMITTED = 1;
	public static final short REFLECTED = 2;

	/* ON/OFF */
	public static final short OFF = 0;
	public static final short ON = 1;
	/* DONE for AutoTrunc */
	public static final short DONE = 0;

	/**
	 * lightModes maps the names TRANSMITTED and REFLECTED to 1 and 2 when Light_Mode is parsed;
	 * onOffTypes serves both Auto_Trunc and Auto_Dropout.
	 */
	public static DiscreteValues lightModes = new DiscreteValues ("TRANSMITTED 1 REFLECTED 2");
	/* values for auto trunc and auto dropout */
	public static DiscreteValues onOffTypes = new DiscreteValues ("OFF 0 ON 1 DONE 0");

	/**
	 * Stays TRANSMITTED unless a Light_Mode entry, a database row or the setter changes it.
	 */
	private short lightMode = TRANSMITTED;
	/**
	 * Holds the parsed Min_Defect_Size real times 1000, truncated; for example, 2.5 is stored as
	 * 2500.
	 */
	private int minDefectSize;

	/**
	 * Holds a name such as "P25um"; it must be set before getPixelSizeInUM is called, because that
	 * method calls equals on it directly.
	 */
	private String pixelSize;

	/**
		Returns the pixel size in microns
		@return the pixel size
	 */
	public double getPixelSizeInUM() throws Exception {

		// known pixel size names
		if (pixelSize.equals ("P5um")) return .5;
		// Listed names are returned directly; in each of them the digits after P are the fraction
		// after a decimal point, so P186um gives 0.186.
		if (pixelSize.equals ("P375um")) return .375;
		if (pixelSize.equals ("P25um")) return .25;
		if (pixelSize.equals ("P186um")) return .186;
		if (pixelSize.equals ("P125um")) return .125;
		if (pixelSize.equals ("P176um")) return .176;

		// To handle the general case

		int idx1 = pixelSize.indexOf ("P");
		// General case: the text between the first "P" and the first "um" gets a leading "." and
		// is converted, so "P3um" becomes ".3", which is 0.3 microns.
		int idx2 = pixelSize.indexOf ("um");
		double result;
		String str;

		// If either marker is missing, "um" comes before "P", or the conversion throws, the method
		// logs at level 1 and returns 0.25.
		if (idx1 >= 0 && idx2 >= 0 && idx1 < idx2) {
			try {
				str = pixelSize.substring (idx1 + 1, idx2);
				str = "." + str;
				result = KTUtil.todouble (str);
			} catch (Exception excep) {
				Log.out (1, "Unknown Pixel size " + pixelSize);
				result = .25;
			}
		} else {
			Log.out (1, "Unknown Pixel size " + pixelSize);
			result = .25;
		}

		return result;
	}

	public int getPlateType() { return plateType; }
	public void setPlateType (int newPlateType) { plateType = newPlateType; }

	public void setPlateSurface (int newPlateSurface) { plateSurface = newPlateSurface; }
	public int getPlateSurface () { return plateSurface; }

	public void setAutoTrunc (short newAutoTrunc) { autoTrunc = newAutoTrunc; }
	public short getAutoTrunc() { return autoTrunc; }

	public void setAutoDropout (short newAutoDropout) { autoDropout = newAutoDropout; }
	public short getAutoDropout () { return autoDropout; }

	public void setLightMode (short newLightMode) { lightMode = newLightMode; }
	public short getLightMode() { return lightMode; }

	public void setPixelSize (String newPixelSize) { pixelSize = newPixelSize; }
	public String getPixelSize() { return pixelSize; }

	public void setAlgId (String newAlgId) { algId = newAlgId; }
	public String getAlgId() { return algId; }

	public void setMinDefectSize (int newMinDefectSize) { minDefectSize = newMinDefectSize; }
	public int getMinDefectSize () { return minDefectSize; }

	public InspectionParameters () {
	}

	/**
	 * Parses each child node as one assignment; unknown names are ignored, and a repeated name
	 * leaves the last value. Every child reports the parent node's line number.
	 */
	public InspectionParameters (StringTreeNode ipTree) throws Exception {

		Vector ipChildren = ipTree.treeChildren;
		NameValuePair nameValuePair;
		StringTreeNode ipChild;
		ThreeXXPPValue temp;
		int lineNo = ipTree.lineNo;
		String str;
		short b;

		for (int i=0; i<ipChildren.size(); i++) {
			ipChild = (StringTreeNode) ipChildren.elementAt (i);
			nameValuePair = ThreeXXUtil.parsePPAssignment (ipChild.id);

			if (nameValuePair.name.equals ("Auto_Trunc")) {
				temp = new ThreeXXPPValue (nameValuePair.value, 4, lineNo);
				b = temp.getDiscrete (onOffTypes);

				setAutoTrunc (b);
			} else if (nameValuePair.name.equals ("Auto_Dropout")) {
				temp = new ThreeXXPPValue (nameValuePair.value, 4, lineNo);
				b = temp.getDiscrete (onOffTypes);

				setAutoDropout (b);
			} else if (nameValuePair.name.equals ("Light_Mode")) {
				temp = new ThreeXXPPValue (nameValuePair.value, 4, lineNo);
				b = temp.getDiscrete (lightModes);

				setLightMode (b);
			} else if (nameValuePair.name.equals ("Pixel_Size")) {
				temp = new ThreeXXPPValue (nameValuePair.value, 4, lineNo);
				str = temp.getString ();

				setPixelSize (str);
			} else if (nameValuePair.name.equals ("Alg_Id")) {
				temp = new ThreeXXPPValue (nameValuePair.value, 0, lineNo);
				str = temp.getString ();

				setAlgId (str);
			} else if (nameValuePair.name.equals ("Min_Defect_Size")) {
				temp = new ThreeXXPPValue (nameValuePair.value, 1, lineNo);
				// The cast truncates toward zero after scaling, so 0.0015 gives 1.5 and is stored
				// as 1.
				minDefectSize = (int) (temp.getReal() * 1000);
			}
		}

	}

	/**
	 * The caller must have moved the cursor to a row; columns are read by name into the matching
	 * fields.
	 */
	public void initializeFromResultSet (ResultSet resultSet) throws Exception {

		autoTrunc = resultSet.getShort ("AUTO_TRUNC");
		autoDropout = resultSet.getShort ("AUTO_DROPOUT");

		lightMode = resultSet.getShort ("LIGHT_MODE");

		pixelSize = resultSet.getString ("PIXEL_SIZE");

		algId = resultSet.getString ("ALG_ID");

		minDefectSize = resultSet.getInt ("MIN_DEFECT_SIZE");

	}

	/**
	 * The PP_ID is concatenated into the query; if several rows match, each one overwrites the
	 * fields so the last row wins, and with no rows the fields are left as they were.
	 */
	public void initializeFromDB (Connection c, int ppId) throws Exception {

		Statement statement = null;

		try {

			statement = c.createStatement ();

			String queryString = "SELECT * FROM T_3XX_INSPECTION_PARAMETERS WHERE PP_ID=" + ppId;

			ResultSet resultSet = statement.executeQuery (queryString);

			while (resultSet.next()) {
				initializeFromResultSet (resultSet);
			}

			resultSet.close ();

		} finally {
			if (statement != null) statement.close();
		}

	}

	/**
	 * Inserts one row; the bind index i advances with each set call, so the order of the calls
	 * must match the column list. When commit is false, the caller owns the transaction.
	 */
	public void addToDB (Connection c, int ppId, boolean commit)  throws Exception {

		PreparedStatement preparedStatement = null;

		try {

			preparedStatement = c.prepareStatement  (
	"INSERT INTO T_3XX_INSPECTION_PARAMETERS (PP_ID, AUTO_TRUNC, AUTO_DROPOUT, LIGHT_MODE, PIXEL_SIZE, ALG_ID, MIN_DEFECT_SIZE) VALUES ( ?, ?, ?, ?, ?, ?, ? )");

			int i = 1;

			preparedStatement.setInt (i++, ppId);

			preparedStatement.setShort (i++, getAutoTrunc ());
			preparedStatement.setShort (i++, getAutoDropout ());

			preparedStatement.setShort (i++, getLightMode ());

			preparedStatement.setString (i++, getPixelSize ());

			preparedStatement.setString (i++, getAlgId ());


			preparedStatement.setInt (i++, getMinDefectSize ());

			preparedStatement.executeUpdate ();

			if (commit) c.commit();

		} finally {
			if (preparedStatement != null) preparedStatement.close();
		}

	}

}

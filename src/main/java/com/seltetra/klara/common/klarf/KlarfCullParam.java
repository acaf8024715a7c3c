/*
 * Holds one set of defect culling parameters and moves it between the T_XLINK_CULL table, DOM
 * elements and printable text. The parameters are size and area limits, inspection modes,
 * surfaces, inspection areas, image types, a rectangular region with a center, and two tolerances.
 * Size, area, diameter and the classification list live in the CullingClass instance cc; every
 * other setting is a plain field, and the database, XML and text conversions read or write both.
 * Rows are written by addToDB as an update-or-insert keyed by id, or by addToDBNameCheck as a
 * fresh insert, and are read back through initializeFromResultSet, which createFromDB,
 * getAllFromDB and xmlIntializeFromDB all use. For import, xmlAddToDB first calls parse to fill
 * the object from a CULLPARAM element, then picks the insert path by whether the name is already
 * stored.
 */
package com.seltetra.klara.common.klarf;

import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.Log;
import com.seltetra.klara.common.objlayerall.CullingClass;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class KlarfCullParam extends KlarfParam implements Serializable, TCullParam{

   // culling parameter which can be used to save, print, convert
	CullingClass cc= new CullingClass();
	
	/**
	 * Defaults for a fresh object: pattern mode, chrome surface and all inspection areas start
	 * true and every other flag starts false. initializeFromResultSet or parse overwrites them.
	 */
	private boolean newDefects = false; 
	private boolean patternIAMode = true;
	private boolean starlightIAMode = false; 
	private boolean ursaIAMode = false;  
	private boolean chromeSurface = true; 
	private boolean chromePellicleSurface = false;
	private boolean glassSurface = false; 
	private boolean glassPellicleSurface = false;
	private boolean inspectionAreaAll = true; 
	private boolean inspectionArea1 = false; 
	private boolean inspectionArea2 = false; 
	private boolean inspectionArea3 = false; 
	/**
	 * Comma-separated one-based area numbers or low-high ranges, such as "1,3-5".
	 * checkInspectionAreaList validates the text and getInspectionAreaList expands it to
	 * zero-based indices. initializeFromResultSet turns a NULL column into an empty string.
	 */
	private String inspectionAreaIdxList = ""; 

	/**
	 * Per-image-type selections that getImageTypeVector consults only when allImageTypes is false.
	 * When allImageTypes is true, the full list for the machine type is returned regardless of
	 * these flags.
	 */
	private boolean inspTransmitted = false; 
	private boolean inspReflected = false; 
	private boolean inspDefect = false; 
	private boolean revTransmitted = false; 
	private boolean revReflected = false; 
	private boolean inspRefTransProc = false; 
	private boolean inspRefReflProc = false; 
	private boolean allImageTypes = false;
		
	/**
	 * Region corners and center. The default corners span -200000000 to 200000000 on both axes,
	 * and toKTString prints each coordinate divided by 1000, so the defaults show as -200000.0 and
	 * 200000.0.
	 */
	private double upperLeftX = -200000000; 
	private double upperLeftY = 200000000 ; 
	private double lowerRightX = 200000000; 
	private double lowerRightY = -200000000; 
	private double centerX = 1; 
	private double centerY = 1; 

	/**
	 * Refilled by getDefectClassification. getDefectNames hands out this same vector object, so
	 * callers see later refills.
	 */
	private Vector defectNamesVector = new Vector();

	/**
	 * Wafer and reticle defect tolerances. They are stored in the table and in the XML attributes,
	 * and of the two text reports only toW2RKTString prints them.
	 */
	private double tolerance;
	private double reticleDefectTolerance;
	
	public KlarfCullParam()
	{
	}
	
	/**
	 * The id goes to the superclass. addToDB and addToDBNameCheck treat -1 as unsaved and replace
	 * it with the next S_XLINK_CULL sequence value.
	 */
	public KlarfCullParam(int newId) {
		super(newId);
	}

	// This method checks the validity of Culling Parameter values.
	// Throws an exception describing the reason for failure.
	public void checkValues() throws Exception {
		  // The CullingClass limits are checked first, so a failure there is thrown before the
		  // inspection area list is looked at.
		  cc.check();
		  checkInspectionAreaList(inspectionAreaIdxList);
	}
	
	/**
	 * Saves this object as an update when a row with its id exists and as an insert otherwise,
	 * using one scrollable, updatable result set for both cases. An id of -1 is replaced by the
	 * next sequence value first, so after the call the object carries the id it was stored under.
	 */
	public void addToDB(Connection c) throws Exception {
		if (getId()==-1) {
			
			int tmp = KTUtil.getNextVal(c,"S_XLINK_CULL");
			setId(tmp);
		}
		
		// The selected columns must include every column updated below, because an updatable
		// result set can only change the columns it selected.
		String query = "select " + getColumnNames() + " from T_XLINK_CULL where XLINK_CULL_ID=?";
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
		try {
			Log.out(1,query);			
			pstmt = c.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
			pstmt.setInt(1,getId());
			rs = pstmt.executeQuery();
			
			boolean isRecordExists = false;
			// The id is the key, so at most one row comes back. absolute(1) puts the cursor on
			// that row for the update calls, while the else branch moves to the insert row so the
			// same update calls fill in a new row.
			if (rs.next()) 
			{
				isRecordExists = true;				
				rs.absolute(1);
			}
			else
				rs.moveToInsertRow();
			
			
			rs.updateInt("XLINK_CULL_ID",getId());
			rs.updateString("CULL_NAME",getName());
			Timestamp sTimestamp = KTUtil.toTimestamp(super.getLastModified());   
			rs.updateTimestamp("LAST_MODIFIED",sTimestamp);
			rs.updateString("DESCRIPTION",super.getDescription());
			rs.updateBoolean("MASTER",isMaster());
			rs.updateInt("DEFECT_SIZE_MIN",cc.getMinDefectSize());
			rs.updateInt("DEFECT_SIZE_MAX",cc.getMaxDefectSize());
			rs.updateDouble("DEFECT_AREA_MIN",cc.getMinDefectArea());
			rs.updateDouble("DEFECT_AREA_MAX",cc.getMaxDefectArea());
			rs.updateDouble("DIAMETER",cc.getDiameter());
			rs.updateBoolean("NEW_DEFECTS",getNewDefects()); 
			rs.updateBoolean("PATTERN_IA_MODE",getPatternIAMode()); 
			rs.updateBoolean("STARLIGHT_IA_MODE",getStarlightIAMode()); 
			rs.updateBoolean("URSA_IA_MODE",getUrsaIAMode()); 
			rs.updateBoolean("CHROME_SURFACE",getChromeSurface()); 
			rs.updateBoolean("CHROME_PELLICLE_SURFACE",getChromePellicleSurface()); 
			rs.updateBoolean("GLASS_SURFACE",getGlassSurface()); 
			rs.updateBoolean("GLASS_PELLICLE_SURFACE",getGlassPellicleSurface()); 
			rs.updateBoolean("INSPECTION_AREA_ALL",getInspectionAreaAll()); 
			rs.updateBoolean("INSPECTION_AREA_1",getInspectionArea1()); 
			rs.updateBoolean("INSPECTION_AREA_2",getInspectionArea2()); 
			rs.updateBoolean("INSPECTION_AREA_3",getInspectionArea3()); 
			rs.updateString("INSPECTION_AREA_IDX_LIST",getInspectionAreaIdxList()); 
			// An empty classification list is stored as NULL. initializeFromResultSet maps NULL
			// back to an empty string, so the value survives a round trip.
			if(cc.getCategory().equals("") )
				rs.updateNull("CLASSIFICATION_IDX_LIST");
			else	
				rs.updateString("CLASSIFICATION_IDX_LIST",cc.getCategory());
			rs.updateBoolean("INSP_TRANSMITTED",getInspTransmitted()); 
			rs.updateBoolean("INSP_REFLECTED",getInspReflected()); 
			rs.updateBoolean("INSP_DEFECT",getInspDefect()); 
			rs.updateBoolean("REV_TRANSMITTED",getRevTransmitted()); 
			rs.updateBoolean("REV_REFLECTED",getRevReflected()); 
			rs.updateBoolean("INSP_REF_TRANS_PROC",getInspRefTransProc()); 
			rs.updateBoolean("INSP_REF_REFL_PROC",getInspRefReflProc()); 
			rs.updateBoolean("ALL_IMAGE_TYPES",getAllImageTypes());
			
			rs.updateDouble("LOWER_RIGHT_X",getLowerRightX());
			rs.updateDouble("LOWER_RIGHT_Y",getLowerRightY());
			rs.updateDouble("UPPER_LEFT_X",getUpperLeftX());
			rs.updateDouble("UPPER_LEFT_Y",getUpperLeftY()); 
			rs.updateDouble("CENTER_X",getCenterX()); 
			rs.updateDouble("CENTER_Y",getCenterY()); 
			rs.updateDouble("TOLERANCE",getTolerance());
			rs.updateDouble("RETICLE_DEFECT_TOLERANCE",getReticleDefectTolerance());
			
			// The buffered column values reach the table only through updateRow or insertRow.
			// Without this step the update calls above change nothing in the database.
			if (isRecordExists)
			{
				rs.updateRow();
				Log.out(1,"updated T_XLINK_CULL ");
			}
			else
			{
				rs.insertRow();
				Log.out(1,"inserted T_XLINK_CULL ");
			}
			
		}
		finally {
			// The result set is closed before the statement that produced it, on both the normal
			// and the exception path.
			if (rs != null) {
				rs.close();
				rs = null;
			}
			if (pstmt != null) {
				pstmt.close();
				pstmt = null;
			}
		}
	}
	
	
	/**
	 * Must stay in step with the update calls in addToDB. The INSERT column list in
	 * addToDBNameCheck names the same columns in the same order.
	 */
	private String getColumnNames() {
		return 	"XLINK_CULL_ID, " +
					"CULL_NAME, " +
					"LAST_MODIFIED, " +
					"DESCRIPTION, " +
					"MASTER, " +
					"DEFECT_SIZE_MIN, " +
					"DEFECT_SIZE_MAX, " +
					"DEFECT_AREA_MIN, " +
					"DEFECT_AREA_MAX, " +
					"DIAMETER, " +
					"NEW_DEFECTS, " +
					"PATTERN_IA_MODE, " +
					"STARLIGHT_IA_MODE, " +
					"URSA_IA_MODE, " +
					"CHROME_SURFACE, " +
					"CHROME_PELLICLE_SURFACE, " +
					"GLASS_SURFACE, " +
					"GLASS_PELLICLE_SURFACE, " +
					"INSPECTION_AREA_ALL, " +
				  	"INSPECTION_AREA_1, " +
					"INSPECTION_AREA_2, " +
					"INSPECTION_AREA_3, " +
					"INSPECTION_AREA_IDX_LIST, " +
					"CLASSIFICATION_IDX_LIST, " +
					"INSP_TRANSMITTED, " +
					"INSP_REFLECTED, " +
					"INSP_DEFECT, " +
					"REV_TRANSMITTED, " +
					"REV_REFLECTED, " +
					"INSP_REF_TRANS_PROC, " +
					"INSP_REF_REFL_PROC, " +
					"ALL_IMAGE_TYPES, " +
					"LOWER_RIGHT_X, " +
					"LOWER_RIGHT_Y, " +
					"UPPER_LEFT_X, " +
					"UPPER_LEFT_Y, " +
					"CENTER_X, " +
					"CENTER_Y, " +
					"TOLERANCE, " +
					"RETICLE_DEFECT_TOLERANCE";
		
	}
	/**
	 * Copies the current row of resultSet into this object, including its id. The caller must
	 * already have moved the cursor onto a row with next(), as createFromDB, getAllFromDB and
	 * xmlIntializeFromDB do.
	 */
	public void initializeFromResultSet(Connection c, ResultSet resultSet) throws Exception {

		setId(resultSet.getInt("XLINK_CULL_ID"));
		super.setName(resultSet.getString("CULL_NAME"));
		Timestamp timeStamp = resultSet.getTimestamp("LAST_MODIFIED");
		super.setLastModified(KTUtil.toCalendar(timeStamp));
		super.setDescription(resultSet.getString("DESCRIPTION"));
		
		setMaster(resultSet.getBoolean("MASTER"));
		
		cc.setMinDefectSize(resultSet.getInt("DEFECT_SIZE_MIN"));
		cc.setMaxDefectSize(resultSet.getInt("DEFECT_SIZE_MAX"));
		cc.setMinDefectArea(resultSet.getDouble("DEFECT_AREA_MIN")); 
		cc.setMaxDefectArea(resultSet.getDouble("DEFECT_AREA_MAX"));
		// size and area limits are set to zero when the param is a master
		if (isMaster()) {
			cc.setMinDefectSize(0);
			cc.setMaxDefectSize(0);
			cc.setMinDefectArea(0);
			cc.setMaxDefectArea(0);
		}
		// Diameter is read with getFloat, so the stored value passes through float precision
		// before it reaches cc.
		cc.setDiameter(resultSet.getFloat("DIAMETER")); 
		
		// Under JDBC a NULL boolean column reads as false. A row with missing flags therefore
		// turns those options off rather than keeping the field defaults.
		newDefects = resultSet.getBoolean("NEW_DEFECTS"); 
		patternIAMode = resultSet.getBoolean("PATTERN_IA_MODE"); 
		starlightIAMode = resultSet.getBoolean("STARLIGHT_IA_MODE");
		ursaIAMode = resultSet.getBoolean("URSA_IA_MODE"); 
		chromeSurface = resultSet.getBoolean("CHROME_SURFACE");
		chromePellicleSurface = resultSet.getBoolean("CHROME_PELLICLE_SURFACE");
		glassSurface = resultSet.getBoolean("GLASS_SURFACE"); 
		glassPellicleSurface = resultSet.getBoolean("GLASS_PELLICLE_SURFACE");
		inspectionAreaAll = resultSet.getBoolean("INSPECTION_AREA_ALL");
		inspectionArea1 = resultSet.getBoolean("INSPECTION_AREA_1"); 
		inspectionArea2 = resultSet.getBoolean("INSPECTION_AREA_2"); 
		inspectionArea3 = resultSet.getBoolean("INSPECTION_AREA_3"); 
		String category = resultSet.getString("CLASSIFICATION_IDX_LIST");
		// A NULL classification list becomes an empty string, which is what addToDB and
		// addToDBNameCheck turn back into NULL.
		cc.setCategory(category == null ? "" : category);
		inspectionAreaIdxList = resultSet.getString("INSPECTION_AREA_IDX_LIST");
		if (inspectionAreaIdxList == null) inspectionAreaIdxList = "";
		inspTransmitted = resultSet.getBoolean("INSP_TRANSMITTED");
		inspReflected = resultSet.getBoolean("INSP_REFLECTED"); 
		inspDefect = resultSet.getBoolean("INSP_DEFECT"); 
		revTransmitted = resultSet.getBoolean("REV_TRANSMITTED"); 
		revReflected = resultSet.getBoolean("REV_REFLECTED"); 
		inspRefTransProc = resultSet.getBoolean("INSP_REF_TRANS_PROC"); 
		inspRefReflProc = resultSet.getBoolean("INSP_REF_REFL_PROC"); 
		allImageTypes = resultSet.getBoolean("ALL_IMAGE_TYPES"); 
		// Under JDBC a NULL numeric column reads as 0, so missing coordinates or tolerances load
		// as 0 rather than as the wide field defaults.
		upperLeftX  = resultSet.getDouble("UPPER_LEFT_X"); 
		upperLeftY  = resultSet.getDouble("UPPER_LEFT_Y");
		lowerRightX = resultSet.getDouble("LOWER_RIGHT_X");
		lowerRightY = resultSet.getDouble("LOWER_RIGHT_Y");
		centerX  = resultSet.getDouble("CENTER_X");
		centerY  = resultSet.getDouble("CENTER_Y"); 
		tolerance  = resultSet.getDouble("TOLERANCE"); 
		reticleDefectTolerance  = resultSet.getDouble("RETICLE_DEFECT_TOLERANCE"); 
	}

	
	/**
	 * Deletes the row with id cullID and does not look at profiles. Unlike deleteCulling, it never
	 * refuses the delete because the cull is still referenced by a profile.
	 */
	public static void updateCulling(Connection c, int cullID, boolean commit)  throws Exception {
		PreparedStatement preparedStatement = null;
		try {
			preparedStatement = c.prepareStatement("DELETE FROM T_XLINK_CULL WHERE XLINK_CULL_ID = " + cullID);
			preparedStatement.executeUpdate();
		}
		finally {
			if ( preparedStatement != null ) preparedStatement.close();
		}
	}
	/**
	 * Deletes the row with id cullID. When checkInProfile is true, it first collects every
	 * T_XLINK_PROFILE row that points at this cull and refuses if there are any. For example, cull
	 * 7 used by profiles 3 and 9 throws "Cull ID 7 cannot be deleted. It is being used in the
	 * following Profiles : 3  9  " and leaves the row in place.
	 */
	public static void deleteCulling(Connection c, int cullID, boolean checkInProfile)  throws Exception {
	
		Vector profileIds = new Vector();
		Statement statement = null;
	
		try
		{
			statement = c.createStatement();
	
			if (checkInProfile) {
				
				String queryString = "SELECT XLINK_PROFILE_ID FROM T_XLINK_PROFILE WHERE XLINK_CULL_ID = " + cullID;
				ResultSet resultSet = statement.executeQuery(queryString);
				
				while (resultSet.next()) {
					Integer profileID = new Integer(resultSet.getInt("XLINK_PROFILE_ID"));
					profileIds.addElement(profileID);
				}
				
				statement.close();
				resultSet.close();
	
				if (profileIds.size() > 0) 
				{
					String text = "Cull ID " + cullID + " cannot be deleted. It is being used in the following Profiles : ";
					for (int i = 0; i < profileIds.size(); i++) 
					{
						text += profileIds.elementAt(i) + "  ";
					}
					throw new Exception(text);
				}	
			}
		}
		finally
		{	
			if (statement != null) statement.close();
		}
	    PreparedStatement preparedStatement = null;
		try
		{
			// Reached only when the profile check passed or was skipped. If no row has this id,
			// the update affects zero rows and raises no error.
			preparedStatement = c.prepareStatement("DELETE FROM T_XLINK_CULL WHERE XLINK_CULL_ID = " + cullID);
			preparedStatement.executeUpdate();
		}
		finally
		{
			if (preparedStatement != null) preparedStatement.close();
		}
	}
	
	public void setNewDefects(boolean newNewDefects) 
	{
		newDefects = newNewDefects;
	}

	public boolean getNewDefects() 
	{
		return newDefects;
	}
	
	public void setPatternIAMode(boolean newPatternIAMode) 
	{
		patternIAMode = newPatternIAMode;
	}
	
	public boolean getPatternIAMode() 
	{
		return patternIAMode;
	}
	public void setStarlightIAMode(boolean newStarlightIAMode) 
	{
		starlightIAMode = newStarlightIAMode;
	}
	
	public boolean getStarlightIAMode() 
	{
		return starlightIAMode;
	}
	public void setUrsaIAMode(boolean newUrsaIAMode) 
	{
		ursaIAMode = newUrsaIAMode;
	}
	
	public boolean getUrsaIAMode() 
	{
		return ursaIAMode;
	}
	public void setChromeSurface(boolean newChromeSurface) 
	{
		chromeSurface = newChromeSurface;
	}
	
	public boolean getChromeSurface() 
	{
		return chromeSurface;
	}

	public void setChromePellicleSurface(boolean newChromePellicleSurface) 
	{
		chromePellicleSurface = newChromePellicleSurface;
	}
	
	public boolean getChromePellicleSurface() 
	{
		return chromePellicleSurface;
	}
	public void setGlassSurface(boolean newGlassSurface) 
	{
		glassSurface = newGlassSurface;
	}
	
	public boolean getGlassSurface() 
	{
		return glassSurface;
	}
	public void setGlassPellicleSurface(boolean newGlassPellicleSurface) 
	{
		glassPellicleSurface = newGlassPellicleSurface;
	}
	
	public boolean getGlassPellicleSurface() 
	{
		return glassPellicleSurface;
	}
	public void setInspectionAreaAll(boolean newInspectionAreaAll) 
	{
		inspectionAreaAll = newInspectionAreaAll;
	}
	
	public boolean getInspectionAreaAll() 
	{
		return inspectionAreaAll;
	}
	public void setInspectionArea1(boolean newInspectionArea1) 
	{
		inspectionArea1 = newInspectionArea1;
	}
	
	public boolean getInspectionArea1() 
	{
		return inspectionArea1;
	}
	public void setInspectionArea2(boolean newInspectionArea2) 
	{
		inspectionArea2 = newInspectionArea2;
	}
	
	public boolean getInspectionArea2() 
	{
		return inspectionArea2;
	}
	public void setInspectionArea3(boolean newInspectionArea3) 
	{
		inspectionArea3 = newInspectionArea3;
	}
	
	public boolean getInspectionArea3() 
	{
		return inspectionArea3;
	}
	
	public void setInspectionAreaIdxList(String newInspectionAreaIdxList) 
	{
		inspectionAreaIdxList = newInspectionAreaIdxList;
	}
	
	public String getInspectionAreaIdxList() 
	{
		return inspectionAreaIdxList;
	}
	
	/**
	 * Every later save, print or XML call reads limits and the classification list through this
	 * field. Replacing it changes what they write.
	 */
	public void setCullingClass(CullingClass newCullingClass) 
	{
		cc = newCullingClass;
	}
	
	public CullingClass getCullingClass() 
	{
		return cc;
	}
	public void setInspTransmitted(boolean newInspTransmitted) 
	{
		inspTransmitted = newInspTransmitted;
	}
	
	public boolean getInspTransmitted() 
	{
		return inspTransmitted;
	}
	public void setInspReflected(boolean newInspReflected) 
	{
		inspReflected = newInspReflected;
	}
	
	public boolean getInspReflected() 
	{
		return inspReflected;
	}
	public void setInspDefect(boolean newInspDefect) 
	{
		inspDefect = newInspDefect;
	}
	
	public boolean getInspDefect() 
	{
		return inspDefect;
	}
	public void setRevTransmitted(boolean newRevTransmitted) 
	{
		revTransmitted = newRevTransmitted;
	}
	
	public boolean getRevTransmitted() 
	{
		return revTransmitted;
	}
	public void setRevReflected(boolean newRevReflected) 
	{
		revReflected = newRevReflected;
	}
	
	public boolean getRevReflected() 
	{
		return revReflected;
	}
	public void setInspRefTransProc(boolean newInspRefTransProc) 
	{
		inspRefTransProc = newInspRefTransProc;
	}
	
	public boolean getInspRefTransProc() 
	{
		return inspRefTransProc;
	}
	public void setInspRefReflProc(boolean newInspRefReflProc) 
	{
		inspRefReflProc = newInspRefReflProc;
	}
	
	public boolean getInspRefReflProc() 
	{
		return inspRefReflProc;
	}
	public void setAllImageTypes(boolean newAllImageTypes) 
	{
		allImageTypes = newAllImageTypes;
	}
	
	public boolean getAllImageTypes() 
	{
		return allImageTypes;
	}
	/**
	 * Keeps the caller's vector itself. A later getDefectClassification clears and refills that
	 * same object.
	 */
	public void setDefectNames(Vector newDefNamesVector)
	{
		defectNamesVector = newDefNamesVector;
	}
	
	public Vector getDefectNames()
	{
		return defectNamesVector;
	}
	
	public void setLowerRightX(double newLowerRightX) 
	{
		lowerRightX = newLowerRightX;
	}
	
	public double getLowerRightX() 
	{
		return lowerRightX;
	}
	public void setLowerRightY(double newLowerRightY) 
	{
		lowerRightY = newLowerRightY;
	}
	
	public double getLowerRightY() 
	{
		return lowerRightY;
	}
	public void setUpperLeftX(double newUpperLeftX) 
	{
		upperLeftX = newUpperLeftX;
	}
	
	public double getUpperLeftX() 
	{
		return upperLeftX;
	}
	public void setUpperLeftY(double newUpperLeftY) 
	{
		upperLeftY = newUpperLeftY;
	}
	
	public double getUpperLeftY() 
	{
		return upperLeftY;
	}
	public void setCenterX(double newCenterX) 
	{
		centerX = newCenterX;
	}
	
	public double getCenterX() 
	{
		return centerX;
	}
	public void setCenterY(double newCenterY) 
	{
		centerY = newCenterY;
	}
	
	public double getCenterY() 
	{
		return centerY;
	}
	/**
	 * Builds a readable report: the superclass text first, then limits, diameter, region, modes,
	 * surfaces, classification list, inspection areas and image-type flags.
	 */
	public String toKTString() throws Exception {
	
		String text = super.toKTString() +  "\n\n";
		
		String inspectionArea123 = "";
		String inspectionAreaList = "";
		// Areas 1 to 3 take priority. If any of them is set, the printed list is built from them,
		// so areas 1 and 3 give " 1  3 ". Only when none is set is inspectionAreaIdxList printed.
		if(inspectionArea1==true){
			inspectionArea123 =" 1 ";
		}
		if(inspectionArea2==true){
			inspectionArea123 = inspectionArea123 + " 2 ";
		}
		if(inspectionArea3==true){
			inspectionArea123 = inspectionArea123 + " 3 ";
		}
		if(!inspectionArea123.equalsIgnoreCase("")){
			inspectionAreaList = inspectionArea123;
		}
		else
		inspectionAreaList = inspectionAreaIdxList;	
		
		// Region and center values are divided by 1000 for display, so an upperLeftX of 1500000
		// prints as 1500.0. The stored value is left unchanged.
		text += "\n" + "                               " +
				"\n" + "Defect Area Min             :  " + cc.getMinDefectArea() +
				"\n" + "Defect Area Max             :  " + cc.getMaxDefectArea() +
				"\n" + "Defect Size Min             :  " + cc.getMinDefectSize() +
				"\n" + "Defect Size Max             :  " + cc.getMaxDefectSize() +
				"\n" + "Diameter                    :  " + cc.getDiameter() +
				"\n" + "New Defects                 :  " + newDefects +
				"\n" + "                               " +
				"\n" + "Cullregion                  :  " + upperLeftX /1000+ "," + upperLeftY/1000 + "," + lowerRightX/1000 + ","+ lowerRightY/1000  +
				"\n" + "CullregionCenter            :  " + centerX/1000 + "," +centerY/1000 +
				"\n" + " " + 
				"\n" + "Inspection Mode                " +
				"\n" + "Pattern                     :  " + patternIAMode +
				"\n" + "StarLight                   :  " + starlightIAMode +
				"\n" + "URSA                        :  " + ursaIAMode  +
				"\n" + " " +
				"\n" + "Surface                        " +
				"\n" + "Chrome Surface              :  " + chromeSurface +
				"\n" + "Chrome Pellicle Surface     :  " + chromePellicleSurface +
				"\n" + "Glass Surface               :  " + glassSurface +
				"\n" + "Glass Pellicle Surface      :  " + glassPellicleSurface +
				"\n" + "                               " +		   
				"\n" + "Defect Classification          " +
				"\n" + getCullingClass().getCategory() +	
			
				"\n" + "                               " +
				"\n" + "Inspection Area                " +
				"\n" + "All                         :  " + inspectionAreaAll +
				"\n" + "Inspection Area Index List  :  " + inspectionAreaList +
			    "\n" + "ImageTypes                     " +
				"\n" + "All ImageType                                :  " + allImageTypes +
				"\n" + "Inspected Transmitted/Test Transmitted       :  " + inspTransmitted +
				"\n" + "Inspected Reflected/Test Reflected           :  " + inspReflected +
				"\n" + "Inspected Defect                             :  " + inspDefect +
				"\n" + "Review Transmitted                           :  " + revTransmitted +
				"\n" + "Review Reflected                             :  " + revReflected +
				"\n" + "Insp Ref Trans Proc/Reference Transmitted    :  " + inspRefTransProc +
				"\n" + "Insp Ref Refl  Proc/Reference Reflected      :  " + inspRefReflProc;
			return text; 	
			}
	
	/**
	 * Shorter report with the superclass text, size and area limits, both tolerances and the
	 * classification list. It has no region, modes, surfaces, areas or image types.
	 */
	public String toW2RKTString() throws Exception {
	
		String text = super.toKTString() +  "\n\n";
		text += "\n" + "                               " +
				"\n" + "Defect Area Min             :  " + cc.getMinDefectArea() +
				"\n" + "Defect Area Max             :  " + cc.getMaxDefectArea() +
				"\n" + "Defect Size Min             :  " + cc.getMinDefectSize() +
				"\n" + "Defect Size Max             :  " + cc.getMaxDefectSize() +
				"\n" + "                               " +			
				"\n" + "Wafer Defect Tolerance      :  " + tolerance +
				"\n" + "Reticle Defect Tolerance    :  " + reticleDefectTolerance +
				"\n" + " " +					
				"\n" + "Defect Classification          " +
				"\n" + getCullingClass().getCategory() +	
				"\n" + "                               ";
					
			return text;
	 	}
	/**
	 * Loads every T_XLINK_CULL row, ordered by id, into one new object per row. The -1 given to
	 * the constructor is overwritten by the row's id in initializeFromResultSet. An empty table
	 * gives an empty vector.
	 */
	public static Vector getAllFromDB(Connection c) throws Exception {
	
		Vector params = new Vector();
		
		Statement statement = null;
	
		try
		{
			statement = c.createStatement();			
			String queryString = "SELECT * FROM T_XLINK_CULL ORDER BY XLINK_CULL_ID";
			
			ResultSet resultSet = statement.executeQuery(queryString);
			
			while (resultSet.next()) 
			{
				KlarfCullParam param = new KlarfCullParam(-1);
				param.initializeFromResultSet(c, resultSet);
				params.addElement(param);
			}
			
			resultSet.close();
		}
		finally
		{
			if (statement != null) statement.close();
		}
		
		return params;
	}

	/**
	 * Returns the row with id newId, or throws an Exception naming the id when there is none. The
	 * finally block closes the statement on both paths.
	 */
	public static KlarfCullParam createFromDB(Connection c, int newId) throws Exception {
	
		Statement statement = null;
	
		try
		{
			statement = c.createStatement();			
			String queryString = "SELECT * FROM T_XLINK_CULL WHERE XLINK_CULL_ID = " + newId;

			ResultSet resultSet = statement.executeQuery(queryString);
			
			KlarfCullParam param = null;
			
			if (resultSet.next()) 
			{
				param = new KlarfCullParam(newId);
				param.initializeFromResultSet(c, resultSet);
			}
			else {
				if (resultSet != null) 
				{
					resultSet.close();
				}
				throw new Exception("XLink Cull Parameters with ID " + newId + " not found");
			}
			resultSet.close();
			return param;
		}
		finally {
			if (statement != null) statement.close();
		}	
		
	}

	/**
	 * Validates a comma-separated list of plain numbers and low-high ranges. On failure it throws
	 * "Invalid Inspection Area List" followed by the token being read. For example, "1, 3-5"
	 * passes, while "3-" fails because the second nextToken finds nothing. An empty string has no
	 * tokens and passes.
	 */
	public static void checkInspectionAreaList(String iaListString) throws Exception {
	
		try {
			StringTokenizer tok = new StringTokenizer(iaListString, ",");
			Integer minValue, maxValue;
			
			while (tok.hasMoreTokens()) {
		
				iaListString = tok.nextToken();
				iaListString = iaListString.trim();
					
				// A dash counts as a range only after the first character, so a token that starts
				// with '-' is passed to KTUtil.toInt as one number. The two bounds are parsed, but
				// their order is not checked.
				if (iaListString.indexOf("-") > 0) {
				
					StringTokenizer hashToken = new StringTokenizer(iaListString, "-");
						
					if (hashToken.hasMoreTokens()) {
						minValue = new Integer(hashToken.nextToken().trim());
						maxValue = new Integer(hashToken.nextToken().trim());
					}
				}
				else 
					// We ignore return value ,  as we don't need (just to check it is valid number)
					KTUtil.toInt(iaListString);
			}
		}
		catch (Exception excep) {
			throw new Exception("Invalid Inspection Area List " + iaListString);	
		}
					
	}


	// Loads the defect class names into defectNamesVector
	public void getDefectClassification(Connection c) throws Exception {
	
		ResultSet rs = null;
		
		// The statement is created before the try, so a failure in createStatement leaves nothing
		// for the finally block to close.
		Statement statement = c.createStatement();
		
		try 
		{
			String query = "select * from t_slx_defect_class ";
		
			Log.out(5,"DefectClass Query in X-Link Culling: ");
			
			rs = statement.executeQuery(query);
			// The vector is cleared only after the query has succeeded, so a failing query leaves
			// the previous names in place.
			defectNamesVector.removeAllElements();
			while(rs.next()) {
				String className = rs.getString("SLX_CLASS_NAME");
				// A NULL name becomes an empty string, so each row adds exactly one entry.
				if (className == null) className = "";
				rs.getInt("CLASS_ID");
				defectNamesVector.addElement(className);
			}
	
			statement.close();
			rs.close();
		}
		finally {
				if (statement != null) {
					statement.close();
				}
		}
	}

	/**
	 * Turns the image-type selections into names for machine type mchType. Types 4, 5 and 7 use
	 * one naming set and every other value uses the plain names. Names are added in a fixed order,
	 * test transmitted first and reference reflected last.
	 */
	public Vector getImageTypeVector(short mchType){
	
		Vector imageTypes = new Vector();
		if(getAllImageTypes()){
			// machine types 4, 5 and 7 get all 7 imagetypes
			if(mchType == 4) {
				String imageType = "InspTestTrans";
				imageTypes.addElement(imageType);
				imageType = "InspTestRefl";
				imageTypes.addElement(imageType);
				imageType = "InspDefect";
				imageTypes.addElement(imageType);
				imageType = "RevTestTrans";
				imageTypes.addElement(imageType);
				imageType = "RevTestRefl";
				imageTypes.addElement(imageType);
				imageType = "InspRefTransProc";
				imageTypes.addElement(imageType);
				imageType = "InspRefReflProc";
				imageTypes.addElement(imageType);
			}
			else if(mchType == 5){
				String imageType = "InspTestTransProc";
				imageTypes.addElement(imageType);
				imageType = "InspTestReflProc";
				imageTypes.addElement(imageType);
				imageType = "InspDefect";
				imageTypes.addElement(imageType);
				imageType = "RevTestTrans";
				imageTypes.addElement(imageType);
				imageType = "RevTestRefl";
				imageTypes.addElement(imageType);
				imageType = "InspRefTransProc";
				imageTypes.addElement(imageType);
				imageType = "InspRefReflProc";
				imageTypes.addElement(imageType);
			}
			else if(mchType == 7){
				String imageType = "InspTestTransProc";
				imageTypes.addElement(imageType);
				imageType = "InspTestReflProc";
				imageTypes.addElement(imageType);
				imageType = "InspDefect";
				imageTypes.addElement(imageType);
				imageType = "RevTestTrans";
				imageTypes.addElement(imageType);
				imageType = "RevTestRefl";
				imageTypes.addElement(imageType);
				imageType = "InspRefTransProc";
				imageTypes.addElement(imageType);
				imageType = "InspRefReflProc";
				imageTypes.addElement(imageType);
			}
			else{ // default imagetypes
				String imageType = "Test Transmitted";
				imageTypes.addElement(imageType);
				imageType = "Test Reflected";
                imageTypes.addElement(imageType);
                imageType = "Reference Transmitted";
                imageTypes.addElement(imageType);
				imageType = "Reference Reflected";
				imageTypes.addElement(imageType);
				imageType = "Defect Bitmap";

				imageTypes.addElement(imageType);
			}
		}
		else{
			// Without the all flag, each selected flag adds at most one name in the order of these
			// checks. For example, mchType 4 with inspTransmitted and revReflected set gives
			// [InspTestTrans, RevTestRefl], and no flags set gives an empty vector.
			if(getInspTransmitted() == true){
					if(mchType == 4) {
						String imageType = "InspTestTrans";
						imageTypes.addElement(imageType);
					}
					else if(mchType == 5) {
						String imageType = "InspTestTransProc";
						imageTypes.addElement(imageType);
					}
					else if(mchType == 7){
						String imageType = "InspTestTransProc";
						imageTypes.addElement(imageType);
					}
					else{ // default imagetypes
						String imageType = "Test Transmitted";
						imageTypes.addElement(imageType);
				}
			}
			if(getInspReflected() == true){
					if(mchType == 4) {
						String imageType = "InspTestRefl";
						imageTypes.addElement(imageType);
					}
					else if(mchType == 5) {
						String imageType = "InspTestReflProc";
						imageTypes.addElement(imageType);
					}
					else if(mchType == 7){
						String imageType = "InspTestReflProc";
						imageTypes.addElement(imageType);
					}
					else{ // default imagetypes
						String imageType = "Test Reflected";
						imageTypes.addElement(imageType);
					}
			}    
			// Types 4, 5 and 7 share one name here, so the machine check only chooses between two
			// spellings.
			if(getInspDefect() == true){
				if(mchType == 4 || mchType == 5 || mchType == 7) {
					String imageType = "InspDefect";
					imageTypes.addElement(imageType);
				}
				else{ // default imagetypes
					String imageType = "Defect Bitmap";
					imageTypes.addElement(imageType);
				}
			}
			// Review images are named only for types 4, 5 and 7. On any other type the review
			// flags add nothing.
			if(getRevTransmitted() == true){
				if(mchType == 4 || mchType == 5 || mchType == 7) {
					String imageType = "RevTestTrans";
					 imageTypes.addElement(imageType);
				}
			}
			if(getRevReflected() == true){
				if(mchType == 4 || mchType == 5 || mchType == 7) {
					String imageType = "RevTestRefl";
					imageTypes.addElement(imageType);
				}
			}    
			if(getInspRefTransProc() == true){
				if(mchType == 4 || mchType == 5 || mchType == 7) {
					String imageType = "InspRefTransProc";
					imageTypes.addElement(imageType);
				}
				else{ // default imagetypes
					String imageType = "Reference Transmitted";
					imageTypes.addElement(imageType);
				}
			}        
			if(getInspRefReflProc() == true){
				if(mchType == 4 || mchType == 5 || mchType == 7) {
					String imageType = "InspRefReflProc";
					imageTypes.addElement(imageType);
				}
				else{ // default imagetypes
					String imageType = "Reference Reflected";
					imageTypes.addElement(imageType);
				}
			}  
		}
		return imageTypes;
	}

	// Returns a Vector with the zero-based inspection area indices parsed from the IA index list;
	// an invalid list is logged and the indices parsed so far are returned
		public static Vector getInspectionAreaList(String iaListString) throws Exception {
	
		Vector iaList = new Vector();
		
		try 
		{
			StringTokenizer tok = new StringTokenizer(iaListString, ",");
			Integer minValue, maxValue;
			
			while (tok.hasMoreTokens()) {
		
				iaListString = tok.nextToken();
				iaListString = iaListString.trim();
					
				// A dash after the first character marks a range, which is expanded number by
				// number.
				if (iaListString.indexOf("-") > 0) {
				
					StringTokenizer hashToken = new StringTokenizer(iaListString, "-");
						
					if (hashToken.hasMoreTokens()) {

						minValue = new Integer(hashToken.nextToken().trim());
						maxValue = new Integer(hashToken.nextToken().trim());					
					
						// Each one-based number is stored minus one, so "3-5" adds 2, 3 and 4. A
						// reversed range such as "5-3" fails the loop test at once and adds
						// nothing.
						for (int i = minValue.intValue(); i <= maxValue.intValue(); i++)							
							iaList.addElement(new Integer(i-1));					}
				}
				else 
				{
					// A single number is shifted the same way, so "1" adds 0.
					int tempIAIndex = KTUtil.toInt(iaListString);
					iaList.addElement(new Integer(tempIAIndex-1));
				}
				
			}
					
		}
		catch (Exception excep) {
			
			// Unlike checkInspectionAreaList, this logs and does not throw, and the loop stops at
			// the failing token. For example, "1,3-,2" returns only [0].
			Log.out(1,"Invalid Inspection Area List " + iaListString);
			
		}
						
		return iaList;
	}
	/**
	 * Appends a CULL block with id, name, description, last-modified value, size and area limits,
	 * diameter, modes, surfaces, inspection area settings and classification list, each through
	 * StringBuffer.append. Image-type flags, region and tolerances are not written here.
	 */
	public void toXMLString(StringBuffer sb) {
		sb.append("<CULL>");
		sb.append("<ID>");
		sb.append(getId());
		sb.append("</ID>");
		sb.append("<NAME>");
		sb.append(getName());
		sb.append("</NAME>");
		sb.append("<DESCRIPTION>");
		sb.append(getDescription());
		sb.append("</DESCRIPTION>");
		sb.append("<LAST MODIFIED>");
		sb.append(getLastModified());
		sb.append("</LAST MODIFIED>");
		sb.append("<MIN DEFECT SIZE>");
		sb.append(cc.getMinDefectSize());	
		sb.append("</MIN DEFECT SIZE>");
		sb.append("<MAX DEFECT SIZE>");
		sb.append(cc.getMaxDefectSize());
		sb.append("</MAX DEFECT SIZE>");
		sb.append("<MIN DEFECT AREA>");
		sb.append(cc.getMinDefectArea());
		sb.append("</MIN DEFECT AREA>");
		sb.append("<MAX DEFECT AREA>");
		sb.append(cc.getMaxDefectArea());
		sb.append("</MAX DEFECT AREA>");
		sb.append("<DIAMETER>");
		sb.append(cc.getDiameter());
		sb.append("</DIAMETER>");
		sb.append("<NEW DEFECTS>");
		sb.append(getNewDefects());
		sb.append("</NEW DEFECTS>");
		sb.append("<PATTERN INSPECTION TYPE>");
		sb.append(getPatternIAMode());
		sb.append("</PATTERN INSPECTION TYPE>");
		sb.append("<STARLIGHT INSPECTION TYPE>");
		sb.append(getStarlightIAMode());
		sb.append("</STARLIGHT INSPECTION TYPE>");
		sb.append("<URSA INSPECTION TYPE>");
		sb.append(getUrsaIAMode());
		sb.append("</URSA INSPECTION TYPE>");
		sb.append("<CHROME SURFACE>");
		sb.append(getChromeSurface());
		sb.append("</CHROME SURFACE>");
		sb.append("<CHROME PELLICLE SURFACE>");
		sb.append(getChromePellicleSurface());
		sb.append("</CHROME PELLICLE SURFACE>");
		sb.append("<GLASS SURFACE>");
		sb.append(getGlassSurface());
		sb.append("</GLASS SURFACE>");
		sb.append("<GLASS PELLICLE SURFACE>");
		sb.append(getGlassPellicleSurface());
		sb.append("</GLASS PELLICLE SURFACE>");
		sb.append("<INSPECTION AREA ALL>");
		sb.append(getInspectionAreaAll());
		sb.append("</INSPECTION AREA ALL>");
		sb.append("<INSPECTION AREA 1>");
		sb.append(getInspectionArea1()); 
		sb.append("</INSPECTION AREA 1>");
		sb.append("<INSPECTION AREA 2>");
		sb.append(getInspectionArea2()); 
		sb.append("</INSPECTION AREA 2>");
		sb.append("<INSPECTION AREA 3>");
		sb.append(getInspectionArea3());
		sb.append("</INSPECTION AREA 3>");
		sb.append("<INSPECTION AREA LIST>");
		sb.append(getInspectionAreaIdxList());
		sb.append("</INSPECTION AREA LIST>");
		sb.append("<SELECTED CLASSIFICATION LIST>");
		sb.append(cc.getCategory());
		sb.append("</SELECTED CLASSIFICATION LIST>");
		sb.append("</CULL>");
	
	}
	/**
	 * Refreshes this object from the row with its current id when such a row exists, and otherwise
	 * keeps the fields as they are. It then appends to root an XLINK_CULL element holding one
	 * CULLPARAM element whose attributes carry all stored columns. parse reads this layout back.
	 */
	public void  xmlIntializeFromDB (Connection c , Element root, Document doc ) throws Exception{
		
		
		PreparedStatement preparedStatement  = null;
		ResultSet resultSet = null;
		String queryString = null;
		
		
		try{
			queryString = "SELECT * FROM T_XLINK_CULL WHERE XLINK_CULL_ID" + " = " + getId();
            preparedStatement = c.prepareStatement(queryString);
                
            resultSet = preparedStatement.executeQuery();
            if (resultSet.next())
            {
            	initializeFromResultSet(c, resultSet);
            }
            Element cullRoot = doc.createElement("XLINK_CULL");
            Element cullIDRoot = doc.createElement("CULLPARAM");
            // Numeric and boolean attributes get a leading space. parse trims the values it reads
            // as Integer, Float or Boolean, and Double parsing ignores surrounding whitespace
            // itself, so every value reads back.
            cullIDRoot.setAttribute("XLINK_CULL_ID", " "+getId());
            // The newline text nodes only add whitespace children to CULLPARAM. All data is
            // carried in the attributes.
            cullIDRoot.appendChild(doc.createTextNode("\n"));
            if (getName() != null) {
                cullIDRoot.setAttribute("CULL_NAME", getName());
                cullIDRoot.appendChild(doc.createTextNode("\n"));
            }
            else {
                cullIDRoot.setAttribute("CULL_NAME", "");
                cullIDRoot.appendChild(doc.createTextNode("\n"));
            }
            // A null description is written as a single space, and parse stores that space back as
            // the description.
            if (getDescription() != null) {
                cullIDRoot.setAttribute("DESCRIPTION", getDescription());
                cullIDRoot.appendChild(doc.createTextNode("\n"));
            }else {
                cullIDRoot.setAttribute("DESCRIPTION", " " );
                cullIDRoot.appendChild(doc.createTextNode("\n"));
            }
            
            cullIDRoot.setAttribute("DEFECT_SIZE_MIN" , " "+cc.getMinDefectSize());
            cullIDRoot.appendChild(doc.createTextNode("\n"));
            cullIDRoot.setAttribute("DEFECT_SIZE_MAX" , " "+cc.getMaxDefectSize());
            cullIDRoot.appendChild(doc.createTextNode("\n"));
            cullIDRoot.setAttribute("DEFECT_AREA_MIN" , " "+cc.getMinDefectArea());
            cullIDRoot.appendChild(doc.createTextNode("\n"));
            cullIDRoot.setAttribute("DEFECT_AREA_MAX" , " "+cc.getMaxDefectArea());
            cullIDRoot.appendChild(doc.createTextNode("\n"));
            cullIDRoot.setAttribute("DIAMETER" , " "+cc.getDiameter());
            cullIDRoot.appendChild(doc.createTextNode("\n"));
            cullIDRoot.setAttribute("NEW_DEFECTS" , " "+getNewDefects());
            cullIDRoot.appendChild(doc.createTextNode("\n"));
            cullIDRoot.setAttribute("PATTERN_IA_MODE" , " "+getPatternIAMode());
            cullIDRoot.appendChild(doc.createTextNode("\n"));
            cullIDRoot.setAttribute("STARLIGHT_IA_MODE" , " "+getStarlightIAMode());
            cullIDRoot.appendChild(doc.createTextNode("\n"));
            cullIDRoot.setAttribute("URSA_IA_MODE" , " "+getUrsaIAMode());
            cullIDRoot.appendChild(doc.createTextNode("\n"));
            cullIDRoot.setAttribute("CHROME_SURFACE" , " "+getChromeSurface());
            cullIDRoot.appendChild(doc.createTextNode("\n"));
            cullIDRoot.setAttribute("CHROME_PELLICLE_SURFACE" , " "+getChromePellicleSurface());
            cullIDRoot.appendChild(doc.createTextNode("\n"));
            cullIDRoot.setAttribute("GLASS_SURFACE" , " "+getGlassSurface());
            cullIDRoot.appendChild(doc.createTextNode("\n"));
            cullIDRoot.setAttribute("GLASS_PELLICLE_SURFACE" , " "+getGlassPellicleSurface());
            cullIDRoot.appendChild(doc.createTextNode("\n"));
            cullIDRoot.setAttribute("INSPECTION_AREA_ALL" , " "+getInspectionAreaAll());
            cullIDRoot.appendChild(doc.createTextNode("\n"));
            cullIDRoot.setAttribute("INSPECTION_AREA_1" , " "+getInspectionArea1());
            cullIDRoot.appendChild(doc.createTextNode("\n"));
            cullIDRoot.setAttribute("INSPECTION_AREA_2" , " "+getInspectionArea2());
            cullIDRoot.appendChild(doc.createTextNode("\n"));
            cullIDRoot.setAttribute("INSPECTION_AREA_3" , " "+getInspectionArea3());
            cullIDRoot.appendChild(doc.createTextNode("\n"));
            // The list keeps this leading space after parse. That does no harm to the list
            // parsers, because they trim every token.
            cullIDRoot.setAttribute("INSPECTION_AREA_IDX_LIST" , " "+getInspectionAreaIdxList());
            cullIDRoot.appendChild(doc.createTextNode("\n"));
            cullIDRoot.setAttribute("CLASSIFICATION_IDX_LIST" , " "+cc.getCategory());
            cullIDRoot.appendChild(doc.createTextNode("\n"));
            cullIDRoot.setAttribute("INSP_TRANSMITTED" , " "+getInspTransmitted());
            cullIDRoot.appendChild(doc.createTextNode("\n"));
            cullIDRoot.setAttribute("INSP_REFLECTED" , " "+getInspReflected());
            cullIDRoot.appendChild(doc.createTextNode("\n"));
            cullIDRoot.setAttribute("INSP_DEFECT" , " "+getInspDefect());
            cullIDRoot.appendChild(doc.createTextNode("\n"));
            cullIDRoot.setAttribute("REV_TRANSMITTED" , " "+getRevTransmitted());
            cullIDRoot.appendChild(doc.createTextNode("\n"));
            cullIDRoot.setAttribute("REV_REFLECTED" , " "+getRevReflected());
            cullIDRoot.appendChild(doc.createTextNode("\n"));
            cullIDRoot.setAttribute("INSP_REF_TRANS_PROC" , " "+getInspRefTransProc());
            cullIDRoot.appendChild(doc.createTextNode("\n"));
            cullIDRoot.setAttribute("INSP_REF_REFL_PROC" , " "+getInspRefReflProc());
            cullIDRoot.appendChild(doc.createTextNode("\n"));
            cullIDRoot.setAttribute("ALL_IMAGE_TYPES" , " "+getAllImageTypes());
            cullIDRoot.appendChild(doc.createTextNode("\n"));
            cullIDRoot.setAttribute("LOWER_RIGHT_X" , " "+getLowerRightX());
            cullIDRoot.appendChild(doc.createTextNode("\n"));
            cullIDRoot.setAttribute("LOWER_RIGHT_Y" , " "+getLowerRightY());
            cullIDRoot.appendChild(doc.createTextNode("\n"));
            cullIDRoot.setAttribute("UPPER_LEFT_X" , " "+getUpperLeftX());
            cullIDRoot.appendChild(doc.createTextNode("\n"));
            cullIDRoot.setAttribute("UPPER_LEFT_Y" , " "+getUpperLeftY());
            cullIDRoot.appendChild(doc.createTextNode("\n"));
            cullIDRoot.setAttribute("CENTER_X" , " "+getCenterX());
            cullIDRoot.appendChild(doc.createTextNode("\n"));
            cullIDRoot.setAttribute("CENTER_Y" , " "+getCenterY());
            cullIDRoot.appendChild(doc.createTextNode("\n"));
            cullIDRoot.setAttribute("TOLERANCE" , " "+getTolerance());
            cullIDRoot.appendChild(doc.createTextNode("\n"));
            cullIDRoot.setAttribute("RETICLE_DEFECT_TOLERANCE" , " "+getReticleDefectTolerance());
            cullIDRoot.appendChild(doc.createTextNode("\n"));
            cullRoot.appendChild(cullIDRoot);
            root.appendChild(cullRoot);
			
			Log.out(1,"XML Cull data is intialized ");
            
		}finally {
            if (preparedStatement != null) preparedStatement.close();
        }
	
	}
	/**
	 * Fills this object from the first CULLPARAM element under root. If there is none, item(0) is
	 * null and the first getAttribute throws NullPointerException. The id attribute is not read,
	 * so the current id decides which row a later save touches.
	 */
	public void parse (Element root) throws Exception{
		
    	NodeList cullId = root.getElementsByTagName("CULLPARAM");
    	Element cull = (Element)cullId.item(0);
    	String cullName = cull.getAttribute("CULL_NAME");
    	setName(cullName);
    	 setDescription(cull.getAttribute("DESCRIPTION"));
    	// A missing attribute reads as an empty string under DOM. An empty string fails number
    	// parsing with an exception, while for Boolean any text other than "true" in any letter
    	// case gives false.
    	Integer maxDefectSize = new Integer(cull.getAttribute("DEFECT_SIZE_MAX").trim());
	   	cc.setMaxDefectSize(maxDefectSize);
	   	Integer minDefectSize = new Integer(cull.getAttribute("DEFECT_SIZE_MIN").trim());
	   	cc.setMinDefectSize(minDefectSize);
	   	Double maxDefectArea = new Double(cull.getAttribute("DEFECT_AREA_MAX"));
	   	cc.setMaxDefectArea(maxDefectArea);
	   	Double minDefectArea = new Double(cull.getAttribute("DEFECT_AREA_MIN"));
	   	cc.setMinDefectArea(minDefectArea);
	   	Float diameter =  new Float(cull.getAttribute("DIAMETER").trim());
	   	cc.setDiameter(diameter);
	   	Boolean newDefects = new Boolean(cull.getAttribute("NEW_DEFECTS").trim());
	   	setNewDefects(newDefects);
	   	Boolean patternIAMode = new Boolean(cull.getAttribute("PATTERN_IA_MODE").trim());
	   	setPatternIAMode(patternIAMode);
	   	Boolean slIAMode =  new Boolean(cull.getAttribute("STARLIGHT_IA_MODE").trim());
	   	setStarlightIAMode(slIAMode);
	   	Boolean ursaIAMode = new Boolean(cull.getAttribute("URSA_IA_MODE").trim());
	   	setUrsaIAMode(ursaIAMode);
	   	Boolean chromeSurface =  new Boolean(cull.getAttribute("CHROME_SURFACE").trim());
	   	setChromeSurface(chromeSurface);
	   	Boolean chromePelliSurface = new Boolean(cull.getAttribute("CHROME_PELLICLE_SURFACE").trim());
	   	setChromePellicleSurface(chromePelliSurface);
		Boolean glassSurface =  new Boolean(cull.getAttribute("GLASS_SURFACE").trim());
		setGlassSurface(glassSurface);
		Boolean glassPelliSurface = new Boolean(cull.getAttribute("GLASS_PELLICLE_SURFACE").trim());
		setGlassPellicleSurface(glassPelliSurface);
	  	Boolean inspAreaAll = new Boolean(cull.getAttribute("INSPECTION_AREA_ALL").trim());
	   	setInspectionAreaAll(inspAreaAll);
	   	Boolean inspArea1 = new Boolean(cull.getAttribute("INSPECTION_AREA_1").trim());
	   	setInspectionArea1(inspArea1);
	   	Boolean inspArea2 = new Boolean(cull.getAttribute("INSPECTION_AREA_2").trim());
	   	setInspectionArea2(inspArea2);
	   	Boolean inspArea3 = new Boolean(cull.getAttribute("INSPECTION_AREA_3").trim());
	   	setInspectionArea3(inspArea3);
	   	// The index list is stored without trimming or validation. checkValues is what runs
	   	// checkInspectionAreaList on it.
	   	setInspectionAreaIdxList(cull.getAttribute("INSPECTION_AREA_IDX_LIST"));
	   	cc.setCategory(cull.getAttribute("CLASSIFICATION_IDX_LIST").trim());
	   	Boolean inspTrans = new Boolean(cull.getAttribute("INSP_TRANSMITTED").trim());
	   	setInspTransmitted(inspTrans);
	   	Boolean inspRefl = new Boolean (cull.getAttribute("INSP_REFLECTED").trim());
	   	setInspReflected(inspRefl);
	   	Boolean inspDefect =  new Boolean(cull.getAttribute("INSP_DEFECT").trim());
	   	setInspDefect(inspDefect);
	   	Boolean revTrans = new Boolean (cull.getAttribute("REV_TRANSMITTED").trim());
	   	setRevTransmitted(revTrans);
		Boolean revRefl = new Boolean (cull.getAttribute("REV_REFLECTED").trim());
		setRevReflected(revRefl);
	    Boolean inspRefTransProc = new Boolean(cull.getAttribute("INSP_REF_TRANS_PROC").trim());
	    setInspRefTransProc(inspRefTransProc);
	    Boolean inspRefReflProc  = new Boolean(cull.getAttribute("INSP_REF_REFL_PROC").trim());
	    setInspRefReflProc(inspRefReflProc);
	  	Boolean allImgTypes = new Boolean(cull.getAttribute("ALL_IMAGE_TYPES").trim());
	   	setAllImageTypes(allImgTypes);
	   	Double lowerRgtX = new Double(cull.getAttribute("LOWER_RIGHT_X"));
	   	setLowerRightX(lowerRgtX);
	  	Double lowerRgtY = new Double(cull.getAttribute("LOWER_RIGHT_Y"));
	   	setLowerRightY(lowerRgtY); 
	   	Double upperLftX = new Double(cull.getAttribute("UPPER_LEFT_X"));
	   	setUpperLeftX(upperLftX); 
	   	Double upperLftY = new Double (cull.getAttribute("UPPER_LEFT_Y"));
	   	setUpperLeftY(upperLftY); 
	   	Double centerX = new Double(cull.getAttribute("CENTER_X"));
	   	setCenterX(centerX); 
	   	Double centerY = new Double(cull.getAttribute("CENTER_Y"));
	   	setCenterY(centerY); 
	   	Double tolerance = new Double(cull.getAttribute("TOLERANCE"));
	   	setTolerance(tolerance); 
	   	Double reticleTolerance = new Double(cull.getAttribute("RETICLE_DEFECT_TOLERANCE"));
	   	setReticleDefectTolerance(reticleTolerance); 	   		
		
	}
	/**
	 * Imports one cull from XML. After parse, a name that is already in the table leads to
	 * addToDBNameCheck, which inserts under a suffixed name; otherwise addToDB updates or inserts
	 * by id. For example, importing "Std" while "Std" exists, with this object's id at 12, stores
	 * a row named "Std_12".
	 */
	public void xmlAddToDB(Connection c, Element root)  throws Exception{
		
		parse(root);
		if(checkCullProfileName(getName(),c)){
			addToDBNameCheck(c);
			
		}
		else 
			addToDB(c);
		
		
	}
	public static boolean checkCullProfileName(String name ,Connection c)  throws Exception
	{
		boolean flag = false;
		// The name is trimmed before the lookup, so " Std " matches a stored "Std". A null name
		// throws NullPointerException at this call.
		name = name.trim();
		PreparedStatement statement=c.prepareStatement("SELECT * FROM  T_XLINK_CULL  WHERE CULL_NAME=?");
		statement.setString(1, name);
		ResultSet resultSet = statement.executeQuery();
		
		// One matching row is enough: the result set and statement are closed and true is returned
		// without reading further.
		if (resultSet.next())
		{
			resultSet.close();
			statement.close();
			flag = true;
			return flag;
		}	
		
		resultSet.close();	
		statement.close();
		return flag;	
	}

	/**
	 * Writes this object as a new row with a plain INSERT, storing the name with "_" and the id
	 * appended. An id of -1 first gets the next sequence value. Any other id first has its
	 * existing row removed, so the insert reuses that id.
	 */
	public void addToDBNameCheck(Connection c) throws Exception
	{
			if (getId()==-1)
		{
		
			int tmp = KTUtil.getNextVal(c,"S_XLINK_CULL");
			setId(tmp);
		}
		else {
			// The old row is deleted with the profile check turned off, so profile rows that point
			// at this id keep pointing at it once the new row is inserted.
			deleteCulling(c,getId(), false);
			}
			
			PreparedStatement preparedStatement = null;
			try {
				preparedStatement = c.prepareStatement("INSERT INTO T_XLINK_CULL" +
					"(XLINK_CULL_ID, " +
					"CULL_NAME, " +
					"LAST_MODIFIED, " +
					"DESCRIPTION, " +
					"MASTER, " +
					"DEFECT_SIZE_MIN, " +
					"DEFECT_SIZE_MAX, " +
					"DEFECT_AREA_MIN, " +
					"DEFECT_AREA_MAX, " +
					"DIAMETER, " +
					"NEW_DEFECTS, " +
					"PATTERN_IA_MODE, " +
					"STARLIGHT_IA_MODE, " +
					"URSA_IA_MODE, " +
					"CHROME_SURFACE, " +
					"CHROME_PELLICLE_SURFACE, " +
					"GLASS_SURFACE, " +
					"GLASS_PELLICLE_SURFACE, " +
					"INSPECTION_AREA_ALL, " +
					"INSPECTION_AREA_1, " +
					"INSPECTION_AREA_2, " +
					"INSPECTION_AREA_3, " +
					"INSPECTION_AREA_IDX_LIST, " +
					"CLASSIFICATION_IDX_LIST, " +
					"INSP_TRANSMITTED, " +
					"INSP_REFLECTED, " +
					"INSP_DEFECT, " +
					"REV_TRANSMITTED, " +
					"REV_REFLECTED, " +
					"INSP_REF_TRANS_PROC, " +
					"INSP_REF_REFL_PROC, " +
					"ALL_IMAGE_TYPES, " +
					"LOWER_RIGHT_X, " +
					"LOWER_RIGHT_Y, " +
					"UPPER_LEFT_X, " +
					"UPPER_LEFT_Y, " +
					"CENTER_X, " +
					"CENTER_Y, " +
					"TOLERANCE, " +
					"RETICLE_DEFECT_TOLERANCE" +
					" ) VALUES " +
					"( " +
					"?, " +
					"?, " +//name
					"?, " +
					"?, " +
					"?, " +
					"?, " + 
					"?, " +
					"?, " +
					"?, " +
					"?, " +
					"?, " +
					"?, " +
					"?, " +
					"?, " +
					"?, " +
					"?, " +
					"?, " +
					"?, " +
					"?, " +
					"?, " +
					"?, " +
					"?, " +
					"?, " +
					"?, " +
					"?, " +
					"?, " +
					"?, " +
					"?, " +
					"?, " +
					"?, " +
					"?, " +
					"?, " +
					"?, " +
					"?, " +
					"?, " +
					"?, " +
					"?, " +
					"?, " +
					"?, " +
					"? )");
			
				// Parameters are bound by the running index i in column order. Each setter must
				// stay at the position of its column in the INSERT list above.
				int i = 1;              
		
				preparedStatement.setInt(i++ , getId());
				// The stored name gets the id as a suffix, so name "Std" with id 12 becomes
				// "Std_12". This keeps an imported cull from reusing the name that
				// checkCullProfileName found.
				preparedStatement.setString(i++ , getName()+"_"+getId());
				Timestamp sTimestamp = KTUtil.toTimestamp(super.getLastModified());
				preparedStatement.setTimestamp(i++ , sTimestamp);
				preparedStatement.setString(i++ , super.getDescription());
				preparedStatement.setBoolean(i++ , isMaster());
				preparedStatement.setInt(i++ , cc.getMinDefectSize());
				preparedStatement.setInt(i++ , cc.getMaxDefectSize());
				preparedStatement.setDouble(i++ , cc.getMinDefectArea());
				preparedStatement.setDouble(i++ , cc.getMaxDefectArea());
				preparedStatement.setDouble(i++ , cc.getDiameter());
				preparedStatement.setBoolean(i++ , getNewDefects());
				preparedStatement.setBoolean(i++ , getPatternIAMode());
				preparedStatement.setBoolean(i++ , getStarlightIAMode());
				preparedStatement.setBoolean(i++ , getUrsaIAMode());
				preparedStatement.setBoolean(i++ , getChromeSurface());
				preparedStatement.setBoolean(i++ , getChromePellicleSurface());
				preparedStatement.setBoolean(i++ , getGlassSurface());
				preparedStatement.setBoolean(i++ , getGlassPellicleSurface());
				preparedStatement.setBoolean(i++ , getInspectionAreaAll());
				preparedStatement.setBoolean(i++ , getInspectionArea1());
				preparedStatement.setBoolean(i++ , getInspectionArea2());
				preparedStatement.setBoolean(i++ , getInspectionArea3());
				preparedStatement.setString(i++ , getInspectionAreaIdxList());
				// An empty classification list goes in as a VARCHAR NULL, the same mapping addToDB
				// uses.
				if(cc.getCategory().equals("") )
				preparedStatement.setNull(i++ , Types.VARCHAR);
				else	
				preparedStatement.setString(i++ , cc.getCategory());
				preparedStatement.setBoolean(i++ , getInspTransmitted());
				preparedStatement.setBoolean(i++ , getInspReflected());
				preparedStatement.setBoolean(i++ , getInspDefect());
				preparedStatement.setBoolean(i++ , getRevTransmitted());
				preparedStatement.setBoolean(i++ , getRevReflected());
				preparedStatement.setBoolean(i++ , getInspRefTransProc());
				preparedStatement.setBoolean(i++ , getInspRefReflProc());
				preparedStatement.setBoolean(i++ , getAllImageTypes());
				preparedStatement.setDouble(i++ , getLowerRightX());
				preparedStatement.setDouble(i++ , getLowerRightY());
				preparedStatement.setDouble(i++ , getUpperLeftX());
				preparedStatement.setDouble(i++ , getUpperLeftY());
				preparedStatement.setDouble(i++ , getCenterX());
				preparedStatement.setDouble(i++ , getCenterY());
				preparedStatement.setDouble(i++ , getTolerance());
				preparedStatement.setDouble(i++ , getReticleDefectTolerance());
			
				
				preparedStatement.executeUpdate();
			
				Log.out(1,"inserted into T_XLINK_CULL ");
			}
			finally
			{
				if (preparedStatement != null) preparedStatement.close();
			}
		}
	public double getTolerance(){
		return tolerance;
	}
	public void setTolerance(double newTolerance) {
		tolerance = newTolerance;
	}
	public double getReticleDefectTolerance(){
		return reticleDefectTolerance;
	}
	public void setReticleDefectTolerance(double newReticleDefectTolerance) {
		reticleDefectTolerance = newReticleDefectTolerance;
	}
}

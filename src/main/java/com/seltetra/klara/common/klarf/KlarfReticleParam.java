/*
 * Holds an IR-to-reticle transform (offset, magnification, shear, rotation, mirroring) on top of
 * the id, name, description and master flag kept by KlarfParam, and moves it between memory, the
 * T_XLINK_RETICLE table and XML. addToDB updates or inserts the row in place, while
 * addToDBNameCheck deletes the row and then inserts it again under a suffixed name; createFromDB
 * and getAllFromDB read rows back through initializeFromResultSet. xmlIntializeFromDB writes the
 * values as attributes of a RETICLEPARAM element, parse reads that layout back, and xmlAddToDB
 * chains parse with one of the two writers. An id of -1 makes either writer draw a fresh id from
 * sequence S_XLINK_RETICLE.
 */
package com.seltetra.klara.common.klarf;

import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.Log;
import com.seltetra.klara.common.ktutil.RangeChecker;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class KlarfReticleParam extends KlarfParam implements TXlinkReticle {
	
	/**
	 * Defaults give unit magnification and zero shear and rotation; the two offsets keep Java's
	 * default of 0.0.
	 */
	private double irToReticleMagnificationX = 1.0;
	private double irToReticleMagnificationY = 1.0;
	private double irToReticleShearX = 0.0;
	private double irToReticleShearY = 0.0;
	private double irToReticleRotation = 0.0;
	/**
	 * Mirroring is a code, not a flag; getIrToReticleMirroringString turns it into a name through
	 * KlarfHeader.mirroringValues.
	 */
	private short irToReticleMirroring = 1;
	private double irToReticleOffsetX;
	private double irToReticleOffsetY;

	/**
	 * Appends this class's block after the parent's text, separated by a blank line; mirroring is
	 * shown by name, not by its numeric code.
	 */
	public String toKTString() throws Exception{
		String s = super.toKTString() + "\n\n";
			s +=	"IR to Reticle Offset.     : (" + irToReticleOffsetX +
					", " + irToReticleOffsetY +
					")\nIR to Reticle Mag.      : (" + irToReticleMagnificationX +
					", " + irToReticleMagnificationY +
					")\nIR to Reticle Shear.    : (" + irToReticleShearX +
					", " + irToReticleShearY +
					")\nIR to Reticle Mirroring : " +  getIrToReticleMirroringString() +
					"\nIR to Reticle Rotation  : " + irToReticleRotation;
		
		return s;
	}
	
	public KlarfReticleParam() {
		super();
	}
	
	public KlarfReticleParam(int newId) {
		super(newId);
	}

	/**
	 * The offsets arrive as ints and are widened to double, so a constructor-built object never
	 * carries a fractional offset.
	 */
	public KlarfReticleParam(
			int newId,
			String newName,
			String newDescription,
			int newOffsetX,
			int newOffsetY,
			double newMagnificationX, 
			double newMagnificationY,
			double newShearX,
			double newShearY,
			double newRotation,
			short newMirroring ) {
		super(newId,newName,newDescription);
			irToReticleOffsetX=newOffsetX;
			irToReticleOffsetY=newOffsetY;
			irToReticleMagnificationX=newMagnificationX;
			irToReticleMagnificationY=newMagnificationY;
			irToReticleShearX=newShearX;
			irToReticleShearY=newShearY;
			irToReticleRotation=newRotation;
			irToReticleMirroring=newMirroring;
	}

	/**
	 * Offsets are divided by 1,000,000 before the range test, so a raw offset of 2,500,000 is
	 * checked as 2.5 and passes, while 200,000,000 is checked as 200.0 and falls outside ±150. The
	 * other values are tested as stored: magnification 0.95 to 1.05, rotation 0 to 360, and shear
	 * -1 to 1.
	 */
	public void checkValues() throws Exception {

		RangeChecker.check(	"IR to Reticle Offset X" , irToReticleOffsetX/1000000.0 , -150.0 , 150.0 );
		RangeChecker.check(	"IR to Reticle Offset Y" , irToReticleOffsetY/1000000.0 , -150.0 , 150.0 );
		RangeChecker.check(	"IR to Reticle Magnification X" , irToReticleMagnificationX , 0.95 , 1.05 );
		RangeChecker.check(	"IR to Reticle Magnification Y" , irToReticleMagnificationY , 0.95 , 1.05 );
		RangeChecker.check(	"IR to Reticle Magnification Rotation" , irToReticleRotation , 0.0 , 360.0 );
		RangeChecker.check(	"IR to Reticle Shear X" , irToReticleShearX , -1.0 , 1.0 );
		RangeChecker.check(	"IR to Reticle Shear Y" , irToReticleShearY , -1.0 , 1.0 );

	} // checkValues()
	

	public double getIrToReticleOffsetX() {
		return irToReticleOffsetX;
	}

	/**
	 * Scales the stored value by 1000, so an offset of 2.5 returns 2500.0.
	 */
	public double getIrToReticleOffsetXInNM() {
		return irToReticleOffsetX * 1000.0;
	}

	public void setIrToReticleOffsetX(double newIrToReticleOffsetX) {
		irToReticleOffsetX = newIrToReticleOffsetX;
	}
	

	public void setIrToReticleOffsetY(double newIrToReticleOffsetY) {
		irToReticleOffsetY = newIrToReticleOffsetY;
	}

	public double getIrToReticleOffsetY() {
		return irToReticleOffsetY;
	}

	/**
	 * Same ×1000 scaling as the X variant.
	 */
	public double getIrToReticleOffsetYInNM() {
		return irToReticleOffsetY * 1000.0;
	}
	public void setIrToReticleMagnificationX(double newIrToReticleMagnificationX) {
		irToReticleMagnificationX = newIrToReticleMagnificationX;
	}

	public double getIrToReticleMagnificationX() {
		return irToReticleMagnificationX;
	}
	
	public void setIrToReticleMagnificationY(double newIrToReticleMagnificationY) {
		irToReticleMagnificationY = newIrToReticleMagnificationY;
	}

	public double getIrToReticleMagnificationY() {
		return irToReticleMagnificationY;
	}
	
	public void setIrToReticleShearX(double newIrToReticleShearX) {
		irToReticleShearX = newIrToReticleShearX;
	}

	public double getIrToReticleShearX() {
		return irToReticleShearX;
	}
	
	public void setIrToReticleShearY(double newIrToReticleShearY) {
		irToReticleShearY = newIrToReticleShearY;
	}

	public double getIrToReticleShearY() {
		return irToReticleShearY;
	}

	public void setIrToReticleRotation(double newIrToReticleRotation) {
		irToReticleRotation = newIrToReticleRotation;
	}

	public double getIrToReticleRotation() {
		return irToReticleRotation;
	}
		
	public void setIrToReticleMirroring(short newIrToReticleMirroring) {
		irToReticleMirroring = newIrToReticleMirroring;
	}

	public short getIrToReticleMirroring() {
		return irToReticleMirroring;
	}
  
	public String getIrToReticleMirroringString() {
		return KlarfHeader.mirroringValues.getName(irToReticleMirroring);
	}
		
	/**
	 * Writes this object as one row, keyed by id, through an updatable result set rather than
	 * separate INSERT and UPDATE statements. The row is read first, and whether it exists decides
	 * if the same column updates go to that row or to the cursor's insert row. Both the statement
	 * and the result set are closed in the finally block, even when a write fails.
	 */
	public void addToDB( Connection c ) throws Exception {
		if( getId() == -1 ) {
			int tmp = KTUtil.getNextVal(c, "S_XLINK_RETICLE");
			setId( tmp );
		}
			
		String query = "select " + getColumnNames() + " from T_XLINK_RETICLE where XLINK_RETICLE_ID=?";
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try{
			Log.out(1, query);
			// The cursor must be updatable for the updateXxx calls below, and scrollable for
			// absolute(1).
			pstmt = c.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
			pstmt.setInt(1, getId());
			rs = pstmt.executeQuery();
			boolean isRecordExists = false;
			// Ids are unique per row here, so at most one row comes back and row 1 is the only one
			// to edit.
			if( rs.next() ) {
				isRecordExists = true;
				rs.absolute(1);
			} else {
				// With no row yet, the updateXxx calls below fill the insert buffer instead of a
				// live row.
				rs.moveToInsertRow();
			}
			rs.updateInt("XLINK_RETICLE_ID", getId());
			rs.updateString("RETICLE_NAME", super.getName());
			// The parent keeps its modification time in another form, so it is converted to a JDBC
			// Timestamp for the column.
			java.sql.Timestamp sTimestamp = KTUtil.toTimestamp(super.getLastModified());
			rs.updateTimestamp("LAST_MODIFIED", sTimestamp);
			rs.updateString("DESCRIPTION", getDescription() );
			rs.updateBoolean("MASTER", isMaster());
			rs.updateDouble("OFFSET_X", getIrToReticleOffsetX());
			rs.updateDouble("OFFSET_Y", getIrToReticleOffsetY());
			rs.updateDouble("MAGNIFICATION_X", getIrToReticleMagnificationX());
			rs.updateDouble("MAGNIFICATION_Y", getIrToReticleMagnificationY());
			rs.updateDouble("SHEAR_X", getIrToReticleShearX());
			rs.updateDouble("SHEAR_Y", getIrToReticleShearY());
			rs.updateShort("MIRRORED", getIrToReticleMirroring());	
			rs.updateDouble("ROTATION", getIrToReticleRotation());
			// Must match the branch above: updateRow needs a current row, and insertRow needs the
			// cursor on the insert row.
			if( isRecordExists ) {
				rs.updateRow();
				Log.out(1, "updated T_XLINK_RETICLE ");
			} else {
				rs.insertRow();
				Log.out(1, "inserted into T_XLINK_RETICLE ");
			}
		} finally {
			if( rs != null ) {
				rs.close();
				rs = null;
			}
			if( pstmt != null ) {
				pstmt.close();
				pstmt = null;
			}
		}
	}
  
	/**
	 * The select in addToDB must list every column it later updates, since updateXxx works only on
	 * columns present in the result set; keep this list in step with those calls.
	 */
	private String getColumnNames() {
		return "XLINK_RETICLE_ID, RETICLE_NAME, LAST_MODIFIED, DESCRIPTION, MASTER, OFFSET_X, OFFSET_Y, MAGNIFICATION_X, MAGNIFICATION_Y, SHEAR_X, SHEAR_Y, MIRRORED, ROTATION";
	}
  	
  	/**
  	 * When checkInProfile is true, every T_XLINK_PROFILE row pointing at this reticle is collected
  	 * first, and any match aborts the delete with an exception listing their ids. For example,
  	 * profiles 4 and 9 give "...Profiles : 4  9  ". With false, the row is deleted
  	 * unconditionally, and an id with no row simply deletes nothing.
  	 */
  	public static void deleteReticleParam(Connection c, int reticleID, boolean checkInProfile) throws Exception {
  		
		Vector profileIds = new Vector();
		Statement statement = null;
		try {
			statement = c.createStatement();
			if( checkInProfile ) {
				String queryString = "SELECT XLINK_PROFILE_ID FROM T_XLINK_PROFILE WHERE XLINK_RETICLE_ID = " + reticleID;
				ResultSet resultSet = statement.executeQuery(queryString);
			   
				while (resultSet.next()) {
					Integer profileID = new Integer(resultSet.getInt("XLINK_PROFILE_ID"));
					profileIds.addElement(profileID);
				}
				statement.close();
				resultSet.close();
		   
				if ( profileIds.size() > 0 ) {
					String str = "Reticle ID " + reticleID + " cannot be deleted. It is being used in the following Profiles : ";
					for (int i = 0; i < profileIds.size(); i++)
					   str += profileIds.elementAt(i) + "  ";
					throw new Exception(str);
				}
			}
		} finally {
			if( statement != null ) {
				statement.close();
			}
		}

		PreparedStatement preparedStatement = null;
		try{
			preparedStatement = c.prepareStatement("DELETE FROM T_XLINK_RETICLE WHERE XLINK_RETICLE_ID = " + reticleID	);
			preparedStatement.executeUpdate();
			Log.out(1, "deleted from T_XLINK_RETICLE ");
		} finally {
			if( preparedStatement != null ) {
				preparedStatement.close();
			}
	   	}
  	}
  
	/**
	 * Copies the result set's current row into this object by column name, so the caller must
	 * already have moved the cursor onto a row. Per JDBC, SQL NULL numeric columns come back as 0,
	 * so a NULL MAGNIFICATION_X loads as 0.0, not 1.0.
	 */
	public void initializeFromResultSet(Connection c, ResultSet resultSet) throws Exception{
		int newId = resultSet.getInt("XLINK_RETICLE_ID");
		setId(newId);
		setName(resultSet.getString("RETICLE_NAME"));
	  	java.sql.Timestamp ts = resultSet.getTimestamp("LAST_MODIFIED");
		setLastModified(KTUtil.toCalendar(ts));
		setDescription(resultSet.getString("DESCRIPTION"));
		setMaster(resultSet.getBoolean("MASTER"));
		setIrToReticleOffsetX(resultSet.getDouble("OFFSET_X"));
		setIrToReticleOffsetY(resultSet.getDouble("OFFSET_Y"));
		setIrToReticleMagnificationX(resultSet.getDouble("MAGNIFICATION_X"));
		setIrToReticleMagnificationY(resultSet.getDouble("MAGNIFICATION_Y"));
		setIrToReticleShearX(resultSet.getDouble("SHEAR_X"));
		setIrToReticleShearY(resultSet.getDouble("SHEAR_Y"));
		setIrToReticleMirroring(resultSet.getShort("MIRRORED"));
		setIrToReticleRotation(resultSet.getDouble("ROTATION"));
	}
  	
  	/**
  	 * Builds one object per row in id order, using the no-argument constructor and then filling
  	 * every field from the row; an empty table gives an empty Vector.
  	 */
  	public static Vector getAllFromDB(Connection c) throws Exception {
  		Vector params = new Vector();
  		Statement statement = null;
  		try{
  			statement = c.createStatement();
			String queryString = "SELECT * FROM T_XLINK_RETICLE ORDER BY XLINK_RETICLE_ID";
			ResultSet resultSet = statement.executeQuery(queryString);
			while ( resultSet.next() ) {
				KlarfReticleParam param = new KlarfReticleParam();
				param.initializeFromResultSet(c, resultSet);
				params.addElement(param);
			}
			resultSet.close();
		} finally {
			if( statement != null ) {
				statement.close();
			}
		}
   		return params;
  	}
  	
  	/**
  	 * Loads exactly one reticle by id and throws "XLink Reticle Parameters with ID n not found"
  	 * when no row matches, so a non-null return always reflects a stored row.
  	 */
  	public static KlarfReticleParam createFromDB(Connection c, int newId) throws Exception {
  		Statement statement = null;
  		try {
			statement = c.createStatement();
			String queryString = "SELECT * FROM T_XLINK_RETICLE WHERE XLINK_RETICLE_ID = " + newId;
			ResultSet resultSet = statement.executeQuery(queryString);
	   
			KlarfReticleParam param = null;
			if (resultSet.next()) {
				// The id is also read back from the row by initializeFromResultSet, so it ends up
				// the same either way.
				param = new KlarfReticleParam(newId);
				param.initializeFromResultSet(c, resultSet);
			} else {
				if( resultSet != null ) {
					resultSet.close();
				}
				throw new Exception("XLink Reticle Parameters with ID " + newId + " not found");
			}
			resultSet.close();
			return param;
		} finally {
			if( statement != null ) {
				statement.close();
			}
		}
  	}
  	
  	/**
  	 * Refreshes this object from its stored row, then appends to root an XLINK_RETICLE_ID element
  	 * with one child element per value, each holding the value in an attribute named like the
  	 * element. Rotation and mirroring are not written by this layout. Numbers get a leading space,
  	 * so an offset of 2.5 becomes " 2.5".
  	 */
  	public void xml(Connection c,Element root,Document doc)throws Exception
  	{
  		PreparedStatement preparedStatement = null;
  		ResultSet resultSet=null;
  		String queryString=null;
  		 try
  		 {
  			queryString ="SELECT * FROM T_XLINK_RETICLE WHERE XLINK_RETICLE_ID = "+getId();
  			preparedStatement=c.prepareStatement(queryString);
  			resultSet=preparedStatement.executeQuery();
  			System.out.println("XML Reticle data is called");
  			Log.out(1, "XML Reticle data is called");
  			// If no row has this id, the fields already in memory are written unchanged.
  			if(resultSet.next())
	   		{
  				initializeFromResultSet(c, resultSet);
  			}
  			
  			Element firstRoot= doc.createElement("XLINK_RETICLE_ID");
  			firstRoot.setAttribute("XLINK_RETICLE_ID", " "+getId());
  		
  	    	// Null name or description is written as a single space, so the attribute is always
  	    	// present.
  	    	if(getName()!=null)
  	    	{
  	        	Element secRoot= doc.createElement("RETICLE_NAME");
  	        	secRoot.setAttribute("RETICLE_NAME",getName());
  	  	    	firstRoot.appendChild(secRoot);
  	    	}
  	       	else
  	       	{
  	        	Element secRoot= doc.createElement("RETICLE_NAME");
  	        	secRoot.setAttribute("RETICLE_NAME"," ");
  	  	    	firstRoot.appendChild(secRoot);
  	      	}
  	       	
  	    	if(getDescription()!=null)
  	    	{
  	        	Element thirdRoot= doc.createElement("DESCRIPTION");
  	        	thirdRoot.setAttribute("DESCRIPTION",getDescription());
  	  	    	firstRoot.appendChild(thirdRoot);
  	    	}
  	       	else
  	       	{
  	        	Element thirdRoot= doc.createElement("DESCRIPTION");
  	        	thirdRoot.setAttribute("DESCRIPTION"," ");
  	  	    	firstRoot.appendChild(thirdRoot);
  	       	}
  	       	
  	       	Element fourthRoot= doc.createElement("OFFSET_X");
  	       	fourthRoot.setAttribute("OFFSET_X"," "+getIrToReticleOffsetX());
  	    	firstRoot.appendChild(fourthRoot);

  	    	Element fifthRoot= doc.createElement("OFFSET_Y");
  	    	fifthRoot.setAttribute("OFFSET_Y"," "+getIrToReticleOffsetY());
  	    	firstRoot.appendChild(fifthRoot);
  	        
  	    	Element sixthRoot= doc.createElement("MAGNIFICATION_X");
  	    	sixthRoot.setAttribute("MAGNIFICATION_X"," "+getIrToReticleMagnificationX());
  	    	firstRoot.appendChild(sixthRoot);

  	    	Element seventhRoot= doc.createElement("MAGNIFICATION_Y");
  	    	seventhRoot.setAttribute("MAGNIFICATION_Y"," "+getIrToReticleMagnificationY());
  	    	firstRoot.appendChild(seventhRoot);
  	     
  	    	Element eigthRoot= doc.createElement("SHEAR_X");
  	    	eigthRoot.setAttribute("SHEAR_X"," "+getIrToReticleShearX());
  	    	firstRoot.appendChild(eigthRoot);
  	        
  	    	Element ninthRoot= doc.createElement("SHEAR_Y");
  	    	ninthRoot.setAttribute("SHEAR_Y"," "+getIrToReticleShearY());
  	    	firstRoot.appendChild(ninthRoot); 
  	
  	    	root.appendChild(firstRoot);
  		 
  			System.out.println("XML Reticle data is intialized");
  			Log.out(1, "XML Reticle data is intialized ");
  		 }finally{
  			if( preparedStatement != null ){
  	  			preparedStatement.close();
  	  	    }
  		 }
  	}
  	
  	/**
  	 * Refreshes this object from its stored row, then appends an XLINK_RETICLE wrapper holding one
  	 * RETICLEPARAM element that carries every value, rotation and mirroring included, as
  	 * attributes. parse expects this same layout. Numbers get a leading space (" 2.5"), which is
  	 * why parse trims before converting. The newline text nodes only lay the output out on
  	 * separate lines.
  	 */
  	public void xmlIntializeFromDB(Connection c, Element root, Document doc) throws Exception 
  	{
  		PreparedStatement preparedStatement = null;
  		ResultSet resultSet = null;
  		String queryString = null;

  		try 
  		{
  			queryString ="SELECT * FROM T_XLINK_RETICLE WHERE XLINK_RETICLE_ID = "+getId();
  			preparedStatement=c.prepareStatement(queryString);
  			resultSet=preparedStatement.executeQuery();
  			System.out.println("XML Reticle data is called");
  			Log.out(1, "XML Reticle data is called");
  			if(resultSet.next()) 
  			{
  				initializeFromResultSet(c, resultSet);
   			}
		
  			Element reticleRoot = doc.createElement("XLINK_RETICLE");
   	
  			Element firstRoot = doc.createElement("RETICLEPARAM");
  			firstRoot.setAttribute("XLINK_RETICLE_ID", " "+getId());
  			firstRoot.appendChild(doc.createTextNode("\n"));
   	
  			// A null name or description becomes " ", which parse later reads back as a one-space
  			// string, not as null.
  			if(getName()!=null) 
  			{
  				firstRoot.setAttribute("RETICLE_NAME", getName());
  				firstRoot.appendChild(doc.createTextNode("\n"));
  			}
  			else 
  			{
  				firstRoot.setAttribute("RETICLE_NAME"," ");
  				firstRoot.appendChild(doc.createTextNode("\n"));
 			}
    	
  			if (getDescription()!=null) 
  			{
  				firstRoot.setAttribute("DESCRIPTION", getDescription());
  				firstRoot.appendChild(doc.createTextNode("\n"));
   			}
  			else 
  			{
  				firstRoot.setAttribute("DESCRIPTION"," ");
  				firstRoot.appendChild(doc.createTextNode("\n"));
  			}
    	
  			firstRoot.setAttribute("ROTATION", " "+getIrToReticleRotation());
  			firstRoot.appendChild(doc.createTextNode("\n"));
  			firstRoot.setAttribute("MIRRORED", " "+getIrToReticleMirroring());
  			firstRoot.appendChild(doc.createTextNode("\n"));
  			firstRoot.setAttribute("OFFSET_X", " "+getIrToReticleOffsetX());
  			firstRoot.appendChild(doc.createTextNode("\n"));
  			firstRoot.setAttribute("OFFSET_Y", " "+getIrToReticleOffsetY());
  			firstRoot.appendChild(doc.createTextNode("\n"));
  			firstRoot.setAttribute("MAGNIFICATION_X", " "+getIrToReticleMagnificationX());
  			firstRoot.appendChild(doc.createTextNode("\n"));	  			
  			firstRoot.setAttribute("MAGNIFICATION_Y", " "+getIrToReticleMagnificationY());
  			firstRoot.appendChild(doc.createTextNode("\n"));
  			firstRoot.setAttribute("SHEAR_X", " "+getIrToReticleShearX());
  			firstRoot.appendChild(doc.createTextNode("\n"));
  			firstRoot.setAttribute("SHEAR_Y", " "+getIrToReticleShearY());
  			firstRoot.appendChild(doc.createTextNode("\n"));
  			reticleRoot.appendChild(firstRoot);

 	    	root.appendChild(reticleRoot);
 		 
 			System.out.println("XML Reticle data is intialized");
 			Log.out(1, "XML Reticle data is intialized ");
 		}
  		finally 
  		{
  			if( preparedStatement != null ) 
  			{
  				preparedStatement.close();
  			}
  		}
  	}
  	
  	/**
  	 * parse does not read XLINK_RETICLE_ID, so the id used is whatever this object already holds.
  	 * If the parsed name already exists in the table, the row is rewritten under a suffixed name
  	 * by addToDBNameCheck; otherwise addToDB updates or inserts it under the plain name.
  	 */
  	public void xmlAddToDB(Connection c, Element root) throws Exception 
  	{	
  		parse(root);
  		
  		if (checkReticleProfileName(getName(), c))
  		{
  			addToDBNameCheck(c);
  		}
  		else
  		{
  			addToDB(c);
  		}
  	
  		
  	}
  	
  	
  	/**
  	 * Reads the first RETICLEPARAM found anywhere under root. With none, item(0) is null and the
  	 * first getAttribute call throws a NullPointerException. A missing numeric attribute yields
  	 * "", per DOM, and parsing it throws NumberFormatException, leaving the fields set so far
  	 * already changed.
  	 */
  	public void parse(Element root) throws Exception
  	{
  	
  		NodeList reticleId=root.getElementsByTagName("RETICLEPARAM");
  		Element reticle=(Element)reticleId.item(0);
  	    
  		String reticleName = reticle.getAttribute("RETICLE_NAME");	    
  		
  	        setName(reticleName);
  	        setDescription(reticle.getAttribute("DESCRIPTION"));
  	        setIrToReticleRotation(Double.parseDouble(reticle.getAttribute("ROTATION").trim()));
  	        setIrToReticleMirroring(Short.parseShort(reticle.getAttribute("MIRRORED").trim()));
  	        setIrToReticleOffsetX(Double.parseDouble(reticle.getAttribute("OFFSET_X").trim()));
  	        setIrToReticleOffsetY(Double.parseDouble(reticle.getAttribute("OFFSET_Y").trim()));
  	        setIrToReticleMagnificationX(Double.parseDouble(reticle.getAttribute("MAGNIFICATION_X").trim()));
  	        setIrToReticleMagnificationY(Double.parseDouble(reticle.getAttribute("MAGNIFICATION_Y").trim()));
  	        setIrToReticleShearX(Double.parseDouble(reticle.getAttribute("SHEAR_X").trim()));
  	        setIrToReticleShearY(Double.parseDouble(reticle.getAttribute("SHEAR_Y").trim()));
  				
  		
  	}
			     	
     	/**
     	 * Trims the given name and reports whether any row has exactly that name, so " R1 "
     	 * matches a stored "R1"; a null name throws before the query runs. The statement is closed
     	 * in finally whichever way the method exits.
     	 */
     	public static boolean checkReticleProfileName(String name,Connection c)throws Exception{
     
     		boolean flag = false;
     		name = name.trim();
     	
      	PreparedStatement  statement	= c.prepareStatement("SELECT * FROM  T_XLINK_RETICLE  WHERE RETICLE_NAME=?");
      	try {
      	statement.setString(1, name);
      	ResultSet  resultSet = statement.executeQuery();
       			    	   
     	  if (resultSet.next())
     	    {
     	       	 
     	       	 resultSet.close();
     	       	 flag = true;
     	       	 
     	       return flag;
     	     	
     	   } 
     	resultSet.close(); 
     	
         return flag;
      	} finally {
      		statement.close();
      	}
     
         }  	
     	
   	/**
   	 * Without an id, one is drawn from the sequence. With an id, that row is deleted first, with
   	 * no profile check, so the insert below cannot collide with it. The row is stored under name
   	 * plus "_" plus id, so "R1" with id 42 becomes "R1_42", while this object's own name stays
   	 * "R1".
   	 */
   	public void addToDBNameCheck( Connection c ) throws Exception {
		if( getId() == -1 ) {
			int tmp = KTUtil.getNextVal(c, "S_XLINK_RETICLE");
			setId( tmp );
		}else
		{
			deleteReticleParam(c,getId(),false);
		}
			
		PreparedStatement preparedStatement = null;
		
		   try{
			preparedStatement =  c.prepareStatement("INSERT INTO  T_XLINK_RETICLE(XLINK_RETICLE_ID, RETICLE_NAME, " +
			"LAST_MODIFIED, DESCRIPTION, MASTER, OFFSET_X, OFFSET_Y, " +
			"MAGNIFICATION_X, MAGNIFICATION_Y, SHEAR_X, SHEAR_Y, MIRRORED, " +
			"ROTATION) "
			+ "VALUES ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"	);
			// i advances once per value, so the set calls must keep the exact order of the column
			// list above, ending at the 13th placeholder.
			int i = 1;
			preparedStatement.setInt(i++, getId());
			preparedStatement.setString(i++, super.getName()+"_"+getId());
			java.sql.Timestamp sTimestamp = KTUtil.toTimestamp(super.getLastModified());
			preparedStatement.setTimestamp(i++, sTimestamp);
			preparedStatement.setString(i++, getDescription() );
			preparedStatement.setBoolean(i++, isMaster());
			preparedStatement.setDouble(i++, getIrToReticleOffsetX());
			preparedStatement.setDouble(i++, getIrToReticleOffsetY());
			preparedStatement.setDouble(i++, getIrToReticleMagnificationX());
			preparedStatement.setDouble(i++, getIrToReticleMagnificationY());
			preparedStatement.setDouble(i++, getIrToReticleShearX());
			preparedStatement.setDouble(i++, getIrToReticleShearY());
			preparedStatement.setShort(i++, getIrToReticleMirroring());
			preparedStatement.setDouble(i++, getIrToReticleRotation());
			
			preparedStatement.executeUpdate();
			Log.out(1, "inserted into T_XLINK_RETICLE ");
		   } finally {
			if( preparedStatement != null ) {
				preparedStatement.close();
			}
		   }
   	}
  	
}

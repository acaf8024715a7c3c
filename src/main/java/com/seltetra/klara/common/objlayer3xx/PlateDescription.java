package com.seltetra.klara.common.objlayer3xx;

import com.seltetra.klara.common.ktutil.Coordinate;
import com.seltetra.klara.common.ktutil.DiscreteValues;
import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.NameValuePair;
import com.seltetra.klara.common.ktutil.StringTreeNode;
import com.seltetra.klara.common.ktutil.ThreeXXPPValue;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Holds the plate geometry and coded plate settings of a 3XX process program. It is filled from a
 * parsed tree, a database row, or the setters. Coordinate fields are integer x,y pairs. Every code
 * constant starts at 1, so a short field still at 0 was never set.
 */
public class PlateDescription implements Serializable {

    // plateType
    public static final short PHOTOMASK = 1;
    public static final short RETICLE   = 2;
    public static DiscreteValues plateTypes = new DiscreteValues( "PHOTOMASK 1 RETICLE 2" );
    
    // plateSurface
    public static final short CHROME      = 1;
    public static final short IRON        = 2;
    public static final short OTHER       = 3;
    public static final short RESIST_BLANK = 4;
    public static final short EAPSM1        = 5;
    public static final short EAPSM2        = 6;
    public static DiscreteValues plateSurfaces = new DiscreteValues( "CHROME 1 IRON 2 OTHER 3 RESIST_BLANK 4 EAPSM1 5 EAPSM2 6" );
    
    // platePolarity
    public static final short POSITIVE = 1;
    public static final short NEGATIVE = 2;
    public static DiscreteValues platePolarities = new DiscreteValues( "POSITIVE 1 NEGATIVE 2" );
    
    // mirroring
    public static final short MASTER    = 1;
    public static final short SUBMASTER = 2;
    public static DiscreteValues mirrorings = new DiscreteValues( "MASTER 1 SUBMASTER 2" );
    
    // alignPointType
    public static final short CANON = 1;
    public static final short GCA   = 2;
    public static final short ASM   = 3;
    public static final short NIKON = 4;
    public static final short ASET  = 5;
    public static final short OTHER_ALIGN_POINT_TYPE  = 6;
    /**
     * The file and table name for code 6 is OTHER, as in the string. The constant is
     * OTHER_ALIGN_POINT_TYPE because plateSurface already uses OTHER for 3.
     */
    public static DiscreteValues alignPointTypes = new DiscreteValues( "CANON 1 GCA 2 ASM 3 NIKON 4 ASET 5 OTHER 6" );
    
    // titleOrientation
    public static final short BOTTOM = 1;
    public static final short LEFT   = 2;
    public static final short TOP    = 3;
    public static final short RIGHT  = 4;
    public static DiscreteValues titleOrientations = new DiscreteValues( "BOTTOM 1 LEFT 2 TOP 3 RIGHT 4" );

    // dispUnits
    public static final short MM = 1;
    public static final short INCHES = 2;
    public static DiscreteValues displayUnits = new DiscreteValues( "MM 1 INCHES 2" );

    // truncation
    public static final short SYMMETRIC  = 1;
    public static final short ASYMMETRIC = 2;
    public static DiscreteValues truncations = new DiscreteValues( "SYMMETRIC 1 ASYMMETRIC 2" );

    // arrayPattern
    public static final short SQUARE    = 1;
    public static final short TRUNCATED = 2;
    public static DiscreteValues arrayPatterns = new DiscreteValues( "SQUARE 1 TRUNCATED 2" );

    private short plateType;
    private short plateSurface;
    private Coordinate plateSize     = new Coordinate( );
    private Coordinate refMark       = new Coordinate( );
    private Coordinate lightCalPoint = new Coordinate( );
    private Coordinate primaryPt     = new Coordinate( );
    private Coordinate secondaryPt   = new Coordinate();
    private short platePolarity;
    private short mirroring;
    private short titleOrientation;
    private short dispUnits;
    private short truncation;
    private short arrayPattern;
    private short alignPointType;
    /**
     * Holds Coordinate elements only. getAuxAlignPointsString casts every element to Coordinate.
     */
    private Vector auxAlignPoints = new Vector( );
    
    /**
       Constructs the empty global parameters.
    */
    public PlateDescription( ) { }

    /**
       Constructs the Plate Description from the given StringTreeNode
       This StringTreeNode is assumed to be either EMPTY (in which case these 
       fields are setup as empty, or contains LEAFS that look like NameValuePairs.
       @param pdTree  <code>StringTreeNode</code> containing Plate Description
       @exception Exception Thrown when can't translate parameters.
    */
    public PlateDescription( StringTreeNode pdTree ) throws Exception {
	// all the leafs should look like NameValuePairs
	// value kind passed to ThreeXXPPValue: 4 for discrete names, 5 for coordinate pairs

	Vector pdChildren = pdTree.treeChildren;
	// Children are read in order and matched by exact name. Unknown names are skipped without
	// error. A name that appears twice keeps the later value. DISP_UNITS, TRUNCATION and the align
	// point type are never read here, so they stay 0 unless set through a setter.
	for ( int i = 0; i < pdChildren.size(); i++ ) {
	    StringTreeNode pdChild = (StringTreeNode)pdChildren.elementAt( i );
	    int lineNo = pdChild.lineNo;
	    NameValuePair nameValuePair = ThreeXXUtil.parsePPAssignment( pdChild.id );
	    if( nameValuePair.name.equals( "Plate_Type" )) {
		ThreeXXPPValue temp = new ThreeXXPPValue( nameValuePair.value, 4, lineNo );
		short type = temp.getDiscrete( plateTypes );
		setPlateType( type );
	    } else if( nameValuePair.name.equals( "Plate_Surface" )) {
		ThreeXXPPValue temp = new ThreeXXPPValue( nameValuePair.value, 4, lineNo );
		short surface = temp.getDiscrete( plateSurfaces );
		setPlateSurface( surface );
	    } else if( nameValuePair.name.equals( "Plate_Size" )) {
		ThreeXXPPValue temp = new ThreeXXPPValue( nameValuePair.value, 5, lineNo );
                Coordinate coordinate = temp.getRealPair();
		// A null pair leaves the field at its earlier value, which is the default zero Coordinate
		// if nothing set it first.
		if (coordinate != null) {
		    setPlateSize( coordinate );  
		}
	    } else if( nameValuePair.name.equals( "Ref_Mark" )) {
		ThreeXXPPValue temp = new ThreeXXPPValue( nameValuePair.value, 5, lineNo );
                Coordinate coordinate = temp.getRealPair();
                if (coordinate != null) {
		    setRefMark( coordinate );
		}
	    } else if( nameValuePair.name.equals( "Light_Cal_Point" )) {
		ThreeXXPPValue temp = new ThreeXXPPValue( nameValuePair.value, 5, lineNo );
                Coordinate coordinate = temp.getRealPair();
                if (coordinate != null) {
		    setLightCalPoint( coordinate );
		}
	    } else if( nameValuePair.name.equals( "Primary_Pt" )) {
		ThreeXXPPValue temp = new ThreeXXPPValue( nameValuePair.value, 5, lineNo );
                Coordinate coordinate = temp.getRealPair();
                if (coordinate != null) {
		    setPrimaryPt( coordinate );
		}
	    } else if( nameValuePair.name.equals( "Secondary_Pt" )) {
		ThreeXXPPValue temp = new ThreeXXPPValue( nameValuePair.value, 5, lineNo );
                Coordinate coordinate = temp.getRealPair();
                if (coordinate != null) {
		    setSecondaryPt( coordinate );
		}
	    } else if( nameValuePair.name.startsWith( "Aux_Align_Pt" )) {
		ThreeXXPPValue temp = new ThreeXXPPValue( nameValuePair.value, 5, lineNo );
                Coordinate coordinate = temp.getRealPair();
                if (coordinate != null) {
		    auxAlignPoints.addElement( coordinate );
		}
	    } else if( nameValuePair.name.equals( "Plate_Polarity" )) {
		ThreeXXPPValue temp = new ThreeXXPPValue( nameValuePair.value, 4, lineNo );
		short polarity = temp.getDiscrete( platePolarities );
		setPlatePolarity( polarity );
	    } else if( nameValuePair.name.equals( "Mirroring" )) {
		ThreeXXPPValue temp = new ThreeXXPPValue( nameValuePair.value, 4, lineNo );
		short mirroringValue = temp.getDiscrete( mirrorings );
		setMirroring( mirroringValue );
	    } else if( nameValuePair.name.equals( "Title_Orientation" )) {
		ThreeXXPPValue temp = new ThreeXXPPValue( nameValuePair.value, 4, lineNo );
		short orientation = temp.getDiscrete( titleOrientations );
		setTitleOrientation( orientation );
	    } else if( nameValuePair.name.equals( "Array_Pattern" )) {
		ThreeXXPPValue temp = new ThreeXXPPValue( nameValuePair.value, 4, lineNo );
		short pattern = temp.getDiscrete( arrayPatterns );
		setArrayPattern( pattern );
	    }
	}
    }

    /**
       Gets the plate size.
       @return Coordinate
    */
    public Coordinate getPlateSize( ) {
        return( plateSize );
    }

    /**
       Gets the reference mark.
       @return Coordinate
    */
    public Coordinate getRefMark( ) {
        return( refMark );
    }

    /**
       Gets the light calibration point.
       @return Coordinate
    */
    public Coordinate getLightCalPoint( ) {
        return( lightCalPoint );
    }

    /**
       Adds the PlateDescription into the database.<br>
       Requires a table: <code>T_3XX_PLATE_DESCRIPTION</code><br>
       <hr><blockquote><pre>
  	PP_ID			INTEGER
  	FM_ID		 	INTEGER
  	PLATE_TYPE		SMALLINT
  	PLATE_SURFACE		SMALLINT
  	PLATE_SIZE_X		INTEGER
  	PLATE_SIZE_Y		INTEGER
  	REF_MARK_X		INTEGER
  	REF_MARK_Y		INTEGER
	PRIMARY_PT_X            INTEGER
  	PRIMARY_PT_Y            INTEGER
  	SECONDARY_PT_X          INTEGER
  	SECONDARY_PT_Y          INTEGER
  	LIGHT_CAL_POINT_X	INTEGER
  	LIGHT_CAL_POINT_Y	INTEGER
  	PLATE_POLARITY 		SMALLINT
  	MIRRORING		SMALLINT
  	TITLE_ORIENTATION	SMALLINT
  	DISP_UNITS		SMALLINT
  	TRUNCATION              SMALLINT
  	ARRAY_PATTERN           SMALLINT
  	AUX_ALIGN_POINTS	VARCHAR
       </pre></blockquote><hr>
       @param c        Connection to the database. Requires an open connection.
       @param ppId     Unique Global ID
       @param fmId     Unique Frame ID
       @param commit    Commits the changes to the database, if true.
       @exception Exception Thrown when trouble occurs talking to database.
    */
    public void addToDB( Connection c, int ppId, int fmId, boolean commit ) throws Exception{
	PreparedStatement preparedStatement = null;
	try {
	    preparedStatement = c.prepareStatement(
	     "INSERT INTO T_3XX_PLATE_DESCRIPTION ( " +

	         "PP_ID, " +
		 "FM_ID, " +
                 "PLATE_TYPE, " +
                 "PLATE_SURFACE, " +
                 "PLATE_SIZE_X, " +
                 "PLATE_SIZE_Y, " +
                 "REF_MARK_X, " +
                 "REF_MARK_Y, " +
		 "PRIMARY_PT_X, " + 
		 "PRIMARY_PT_Y, " + 
		 "SECONDARY_PT_X, " +
		 "SECONDARY_PT_Y, " +
		 "LIGHT_CAL_POINT_X, " +
        	 "LIGHT_CAL_POINT_Y, " +
		 "PLATE_POLARITY, " + 
		 "MIRRORING, " + 
		 "TITLE_ORIENTATION, " + 
	         "DISP_UNITS, " + 
	         "TRUNCATION, " + 
	         "ARRAY_PATTERN, " + 
		 "AUX_ALIGN_POINTS ) " + 

	      "VALUES ( " +
		"?," + // PP_ID
		"?," + // FM_ID
		"?," + // PLATE_TYPE
		"?," + // PLATE_SURFACE
		"?," + // PLATE_SIZE_X
		"?," + // PLATE_SIZE_Y
		"?," + // REF_MARK_X
		"?," + // REF_MARK_Y
		"?," + // PRIMARY_PT_X
		"?," + // PRIMARY_PT_Y
		"?," + // SECONDARY_PT_X
		"?," + // SECONDARY_PT_Y
		"?," + // LIGHT_CAL_POINT_X
		"?," + // LIGHT_CAL_POINT_Y
		"?," + // PLATE_POLARITY
		"?," + // MIRRORING 
		"?," + // TITLE_ORIENTATION
		"?," + // DISP_UNITS
		"?," + // TRUNCATION
		"?," + // ARRAY_PATTERN
		"?" +  // AUX_ALIGN_POINTS
	    " )" );

	    // JDBC parameters are numbered from 1. The setter calls must follow the column list above
	    // exactly, 21 of them, because a swap silently writes values into the wrong columns.
	    int i = 1;
	    preparedStatement.setInt(i++, ppId);
	    preparedStatement.setInt(i++, fmId);
	    preparedStatement.setShort(i++, getPlateType() );
	    preparedStatement.setShort(i++, getPlateSurface() );
	    preparedStatement.setInt(i++, getPlateSize().getX());
	    preparedStatement.setInt(i++, getPlateSize().getY());
	    preparedStatement.setInt(i++, getRefMark().getX());
	    preparedStatement.setInt(i++, getRefMark().getY());
	    preparedStatement.setInt(i++, getPrimaryPt().getX());	
	    preparedStatement.setInt(i++, getPrimaryPt().getY());
	    preparedStatement.setInt(i++, getSecondaryPt().getX());
	    preparedStatement.setInt(i++, getSecondaryPt().getY()); 	
	    preparedStatement.setInt(i++, getLightCalPoint().getX());
	    preparedStatement.setInt(i++, getLightCalPoint().getY());	
	    preparedStatement.setInt(i++, getPlatePolarity()); 
	    preparedStatement.setShort(i++, getMirroring());	
	    preparedStatement.setShort(i++, getTitleOrientation() );
	    preparedStatement.setShort(i++, getDispUnits() );
	    preparedStatement.setShort(i++, getTruncation() );
	    preparedStatement.setShort(i++, getArrayPattern() );
	    // The points are flattened to text with getAuxAlignPointsString. setAuxAlignPoints(String)
	    // reads that text back, so the two formats must stay matched.
	    preparedStatement.setString(i++, getAuxAlignPointsString() );
	    preparedStatement.executeUpdate();
	    // When commit is false, the caller owns the transaction, and the insert stays pending on
	    // c. Nothing is rolled back here on failure; the finally block only closes the statement.
	    if (commit == true) {
		c.commit();
	    }
	}
	finally {
	    if( preparedStatement != null ) preparedStatement.close();
	}
    }
      
    /**
       Sets the plate type.
       @param newPlateType The plateType to set.
       @see #PHOTOMASK
       @see #RETICLE
    */
    public void setPlateType(short newPlateType) {
	plateType = newPlateType;
    }

    /**
       Gets the plate type.
       @return short
       @see #PHOTOMASK
       @see #RETICLE
    */
    public short getPlateType() {
	return plateType;
    }
    
    /**
       Sets the plate surface.
       @param newPlateSurface The plateSurface to set.
       @see #CHROME
       @see #IRON
       @see #OTHER
       @see #RESIST_BLANK
       @see #EAPSM1
       @see #EAPSM2
    */
    public void setPlateSurface(short newPlateSurface) {
	plateSurface = newPlateSurface;
    }

    /**
       Gets the plate surface.
       @return short
       @see #CHROME
       @see #IRON
       @see #OTHER
       @see #RESIST_BLANK
       @see #EAPSM1
       @see #EAPSM2
    */
    public short getPlateSurface() {
	return plateSurface;
    }

    /**
       Sets the refernce mark.
       @param newRefMark The refMark to set.
    */
    public void setRefMark(Coordinate newRefMark) {
	refMark = newRefMark;
    }

    /**
       Sets the light calibration point.
       @param newLightCalPoint The lightCalPoint to set.
    */
    public void setLightCalPoint(Coordinate newLightCalPoint) {
	lightCalPoint = newLightCalPoint;
    }
    
    /**
       Sets the plate size.
       @param newPlateSize The plateSize to set.
    */
    public void setPlateSize(Coordinate newPlateSize) {
	plateSize = newPlateSize;
    }
    
    /**
       Sets the primary point.
       @param newPrimaryPt The primaryPt to set.
    */
    public void setPrimaryPt(Coordinate newPrimaryPt) {
	primaryPt = newPrimaryPt;
    }

    /**
       Gets the primary point.
       @return Coordinate
    */
    public Coordinate getPrimaryPt() {
	return primaryPt;
    }
    
    /**
       Sets the secondary point.
       @param newSecondaryPt The secondaryPt to set.
    */
    public void setSecondaryPt(Coordinate newSecondaryPt) {
	secondaryPt = newSecondaryPt;
    }

    /**
       Gets the secondary point.
       @return Coordinate
    */
    public Coordinate getSecondaryPt() {
	return secondaryPt;
    }
    
    /**
       Sets the plate polarity.
       @param newPlatePolarity The platePolarity to set.
       @see #POSITIVE
       @see #NEGATIVE
    */
    public void setPlatePolarity(short newPlatePolarity) {
	platePolarity = newPlatePolarity;
    }
    
    /**
       Gets the plate polarity.
       @return short
       @see #POSITIVE
       @see #NEGATIVE
    */
    public short getPlatePolarity() {
	return platePolarity;
    }
    
    /**
       Sets the mirroring.
       @param newMirroring The mirroring to set.
       @see #MASTER
       @see #SUBMASTER
    */
    public void setMirroring(short newMirroring) {
	mirroring = newMirroring;
    }
    
      /**
       Gets the mirroring.
       @return short
       @see #MASTER
       @see #SUBMASTER
      */
    public short getMirroring() {
	return mirroring;
    }
    
    /**
       Sets the title orientation.
       @param newTitleOrientation The titleOrientation to set.
    */
    public void setTitleOrientation(short newTitleOrientation) {
	titleOrientation = newTitleOrientation;
    }
    
    /**
       Gets the title orientation.
       @return short
       @see #BOTTOM
       @see #LEFT
       @see #TOP 
       @see #RIGHT
    */
    public short getTitleOrientation() {
	return titleOrientation;
    }
    
    /**
       Sets the display units.
       @param newDispUnits The dispUnits to set.
       @see #MM
       @see #INCHES
    */
    public void setDispUnits(short newDispUnits) {
	dispUnits = newDispUnits;
    }
    
    /**
       Gets the display units.
       @return short
       @see #MM
       @see #INCHES
    */
    public short getDispUnits() {
	return dispUnits;
    }
  
    /**
       Sets the truncation.
       @param newTruncation The truncation to set.
       @see #SYMMETRIC
       @see #ASYMMETRIC
    */
    public void setTruncation(short newTruncation) {
	truncation = newTruncation;
    }
    
    /**
       Gets the truncation.
       @return short
       @see #SYMMETRIC
       @see #ASYMMETRIC
    */
    public short getTruncation() {
	return truncation;
    }
  
    /**
       Sets the array pattern.
       @param newArrayPattern The ArrayPattern to set.
       @see #SQUARE
       @see #TRUNCATED
    */
    public void setArrayPattern(short newArrayPattern) {
	arrayPattern = newArrayPattern;
    }
    
    /**
       Gets the array pattern.
       @return short
       @see #SQUARE
       @see #TRUNCATED
    */
    public short getArrayPattern() {
	return arrayPattern;
    }
      
    /**
       Sets the alignment point type.
       <br>Not stored in the <code>T_3XX_PLATE_DESCRIPTION</code> table.
       @param newAlignPointType The alignPointType to set.
       @see #CANON 
       @see #GCA   
       @see #ASM   
       @see #NIKON 
       @see #ASET  
       @see #OTHER_ALIGN_POINT_TYPE 
    */
    public void setAlignPointType( short newAlignPointType ) {
	alignPointType = newAlignPointType;
    }
    
    /**
       Gets the alignment point type.
       <br>Not stored in the <code>T_3XX_PLATE_DESCRIPTION</code> table.
       @return short
       @see #CANON 
       @see #GCA   
       @see #ASM   
       @see #NIKON 
       @see #ASET  
       @see #OTHER_ALIGN_POINT_TYPE 
    */
    public short getAlignPointType() {
	return alignPointType;
    }

    /**
       Retrieves the records from the <code>T_3XX_PLATE_DESCRIPTION</code> table
       of the database and populates the <code>PlateDescription</code> object.
       @param c Connection to the database.
       @param ppId  Unique Global ID
       @exception Exception Thrown when trouble occurs talking to database.
    */
    public void initializeFromDB( Connection c, int ppId ) throws Exception  {
	Statement statement = null;
	try {
	    statement = c.createStatement( );
	    String queryString =
		"SELECT * " +
		" FROM T_3XX_PLATE_DESCRIPTION " +
		" WHERE PP_ID=" + ppId;
	    // ppId is an int, so the concatenated text is only a number. Closing the statement in the
	    // finally block also closes this ResultSet if an exception skips the close below.
	    ResultSet resultSet = statement.executeQuery( queryString );
	    
	    // With no matching row, nothing is changed. The object keeps whatever it held before the
	    // call.
	    while ( resultSet.next() ) {
		initializeFromResultSet( c, resultSet );
	    }
	    
	    resultSet.close();
	} finally {
	    if ( statement != null ) statement.close();
	}
    }	
	    
    /**
       Populates this <code>PlateDescription</code> using the <code>ResultSet</code>
       previously returned.  The table in the database requires a table: 
       <code>T_3XX_PLATE_DESCRIPTION</code><br>
       <hr><blockquote><pre>
  	PP_ID			INTEGER
  	FM_ID		 	INTEGER
  	PLATE_TYPE		SMALLINT
  	PLATE_SURFACE		SMALLINT
  	PLATE_SIZE_X		INTEGER
  	PLATE_SIZE_Y		INTEGER
  	REF_MARK_X		INTEGER
  	REF_MARK_Y		INTEGER
	PRIMARY_PT_X            INTEGER
  	PRIMARY_PT_Y            INTEGER
  	SECONDARY_PT_X          INTEGER
  	SECONDARY_PT_Y          INTEGER
  	LIGHT_CAL_POINT_X	INTEGER
  	LIGHT_CAL_POINT_Y	INTEGER
  	PLATE_POLARITY 		SMALLINT
  	MIRRORING		SMALLINT
  	TITLE_ORIENTATION	SMALLINT
  	DISP_UNITS		SMALLINT
  	TRUNCATION              SMALLINT
  	ARRAY_PATTERN           SMALLINT
  	AUX_ALIGN_POINTS	VARCHAR
       </pre></blockquote><hr>
       @param c Connection to the database.
       @param resultSet <code>ResultSet</code>
       @exception Exception Thrown when trouble occurs talking to database.
    */
    public void initializeFromResultSet( Connection c, ResultSet resultSet ) throws Exception  {

	// These fields are overwritten on every call. initializeFromDB calls this once per matching
	// row, so with several rows the last one wins. JDBC getShort and getInt return 0 for SQL NULL,
	// which reads back as "unset".
	plateType = resultSet.getShort( "PLATE_TYPE" );
	plateSurface = resultSet.getShort( "PLATE_SURFACE" );

	// The existing Coordinate objects are changed in place. The setters store the caller's
	// reference and the getters return the field itself, so any Coordinate passed in or handed out
	// changes with this row.
	int tempInt = resultSet.getInt( "PLATE_SIZE_X" );
	plateSize.setX( tempInt );
	tempInt = resultSet.getInt( "PLATE_SIZE_Y" );
	plateSize.setY( tempInt );
			   
	tempInt = resultSet.getInt( "REF_MARK_X" );
	refMark.setX( tempInt );
	tempInt = resultSet.getInt( "REF_MARK_Y" );
	refMark.setY( tempInt );
			    
	tempInt = resultSet.getInt( "PRIMARY_PT_X" );
	primaryPt.setX( tempInt );
	tempInt = resultSet.getInt( "PRIMARY_PT_Y" );
	primaryPt.setY( tempInt );
		
	tempInt = resultSet.getInt( "SECONDARY_PT_X" );
	secondaryPt.setX( tempInt );
	tempInt = resultSet.getInt( "SECONDARY_PT_Y" );
	secondaryPt.setY( tempInt );
			    
	tempInt = resultSet.getInt( "LIGHT_CAL_POINT_X" );
	lightCalPoint.setX( tempInt );
	tempInt = resultSet.getInt( "LIGHT_CAL_POINT_Y" );
	lightCalPoint.setY( tempInt );
	
	platePolarity = resultSet.getShort( "PLATE_POLARITY" );
	mirroring = resultSet.getShort( "MIRRORING" );
	titleOrientation = resultSet.getShort( "TITLE_ORIENTATION" );
	dispUnits = resultSet.getShort( "DISP_UNITS" );
	truncation = resultSet.getShort( "TRUNCATION" );
	arrayPattern = resultSet.getShort( "ARRAY_PATTERN" );
	
	// setAuxAlignPoints(String) gives a null argument to StringTokenizer outside its try block, so
	// a NULL column is turned into "" first; that yields an empty list.
	String tempStr = resultSet.getString( "AUX_ALIGN_POINTS" );
	if ( tempStr == null ) tempStr = "";
	setAuxAlignPoints( tempStr );
    }
    
    /**
       Sets Vector of auxillary alignment points.
       @param newAuxAlignPoints  The Vector of auxAlignPoints to set.
    */
    public void setAuxAlignPoints( Vector newAuxAlignPoints ) {
	// The given Vector is stored as is, so later changes to it by the caller show up in this
	// object.
	auxAlignPoints = newAuxAlignPoints;
    }
    
    /**
       Gets Vector of auxillary alignment points.
       @return Vector the auxAlignPoints
    */
    public Vector getAuxAlignPoints( ) {
	return auxAlignPoints;
    }
    
    /**
       Gets string of auxillary alignment points.
       <br>Points are written as space delimeted x,y values.
       @return String
     */
    public String getAuxAlignPointsString( ) {
	// Each point is written as "x y ". For example, (10,20) and (30,40) give "10 20 30 40 " and
	// then, after trim, "10 20 30 40". An empty list gives "".
	String result = "";
	for ( int i = 0; i < auxAlignPoints.size(); i++ ) {
	    Coordinate c = (Coordinate)auxAlignPoints.elementAt( i );
	    result += c.getX() + " " + c.getY() + " ";
	}
	result = result.trim( );
	return result;
    }
    
    /**
       Sets Vector of auxillary alignment points from string.
       <br>Points constructed from string should be space delimeted x,y values.
       <br>If the string can't be parsed, the points are left empty.
       @param str String
       @exception Exception Thrown when can't assemble.
    */
    public void setAuxAlignPoints( String str ) throws Exception {
	// The old list is replaced, never merged. Tokens are taken two at a time as x then y,
	// separated by any whitespace.
	auxAlignPoints = new Vector( );
	StringTokenizer tok = new StringTokenizer( str );
	try {
	    while( tok.hasMoreTokens() ) {
		String xText = tok.nextToken();
		// With an odd token count, nextToken throws NoSuchElementException here. The catch below
		// then drops every point, including ones already parsed, rather than keeping a partial
		// list.
		String yText = tok.nextToken();
		Coordinate c = new Coordinate( KTUtil.toInt(xText), KTUtil.toInt(yText) );
		auxAlignPoints.addElement( c );
	    }
	}
	catch( Exception excep ) {
	    // Any parse failure leaves an empty list and returns normally, so callers cannot tell bad
	    // text from empty text.
	    auxAlignPoints = new Vector( );
	}
    }

}

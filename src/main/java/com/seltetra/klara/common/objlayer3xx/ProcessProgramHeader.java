package com.seltetra.klara.common.objlayer3xx;

import com.seltetra.klara.common.ktutil.DiscreteValues;
import com.seltetra.klara.common.ktutil.ErrorReadingFileException;
import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.NameValuePair;
import com.seltetra.klara.common.ktutil.StringTreeNode;
import com.seltetra.klara.common.ktutil.ThreeXXPPValue;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

/**
 * The header block of a 3XX process program, built from a parsed tree or one database row. The
 * creation instant is kept as epoch milliseconds.
 */
public class ProcessProgramHeader implements Serializable {

    private static final short PLATE = 1;
    private static final short WAFER = 2;
    public static DiscreteValues specimenTypes = new DiscreteValues( "PLATE 1 WAFER 2" );

    private String ppFormat = "";
    /**
     * -1 marks a creation instant that has not been set. The date and time setters test for it
     * before building on the value.
     */
    private long creationDateTime = -1; // datetime

    private String userId = "";
    private String isModel = "";
    private String isSwVersion = "";
    /**
     * Set only through setFSwVersion. addToDB does not write it and initializeFromResultSet does
     * not read it, so it does not survive a database round trip.
     */
    private String fSwVersion = "";   // not read from the 3XX PP file
    private String fModel = "";
    private short specimenType;

    /**
       Constructs an empty ProcessProgramHeader object.
    */
    public ProcessProgramHeader() { }
    
    /**
       Constructs a <code>ProcessProgramHeader</code> object given the Process Program
       StringTreeNode parsed from the program file.
       @param pphTree Process Program String Tree Node
       @exception Exception Thrown when can't translate parameters.
    */
    public ProcessProgramHeader( StringTreeNode pphTree ) throws Exception {
    	// all the leafs should look like NameValuePairs
    	// value kind passed to ThreeXXPPValue: 0 for strings, 4 for discrete names
    	Vector pphChildren = pphTree.treeChildren;
    	// Names are matched exactly and unknown ones are ignored. Creation_Date replaces the whole
    	// instant, while Creation_Time adds onto it. So the date must come before the time in the
    	// file, or the time is lost.
    	for ( int i = 0; i < pphChildren.size(); i++ ) {
    	    StringTreeNode pphChild = (StringTreeNode)pphChildren.elementAt( i );
	    NameValuePair nameValuePair = ThreeXXUtil.parsePPAssignment( pphChild.id );
        int lineNo = pphChild.lineNo;
	    if( nameValuePair.name.equals( "PP_Format" )) {
		  ThreeXXPPValue temp = new ThreeXXPPValue( nameValuePair.value, 0, lineNo );
	          String value = temp.getString( );
		  setPpFormat( value );
	    } else if ( nameValuePair.name.equals( "Creation_Date" )) {
		  ThreeXXPPValue temp = new ThreeXXPPValue( nameValuePair.value, 0, lineNo );
	          String value = temp.getString( );
		  try {
		      setCreationDate( value );
		  } catch (Exception excep) {
            // A bad date is rethrown with the raw text and its line number. A bad time propagates
            // the original exception unchanged.
            throw new ErrorReadingFileException(value, lineNo);
          }
	    } else if ( nameValuePair.name.equals( "Creation_Time" )) {
		  ThreeXXPPValue temp = new ThreeXXPPValue( nameValuePair.value, 0, lineNo );
	          String value = temp.getString( );
		  setCreationTime( value );      
	    } else if ( nameValuePair.name.equals( "User_Id" )) {
		  ThreeXXPPValue temp = new ThreeXXPPValue( nameValuePair.value, 0, lineNo );
	          String value = temp.getString( );
		  setUserId( value );      
	    } else if ( nameValuePair.name.equals( "IS_Model" )) {
		  ThreeXXPPValue temp = new ThreeXXPPValue( nameValuePair.value, 0, lineNo );
	          String value = temp.getString( );
		  setIsModel( value );      
	    } else if ( nameValuePair.name.equals( "F_Model" )) {
		  ThreeXXPPValue temp = new ThreeXXPPValue( nameValuePair.value, 0, lineNo );
	          String value = temp.getString( );
		  setFModel( value );      
	    } else if ( nameValuePair.name.equals( "IS_SW_Version" )) {
		  ThreeXXPPValue temp = new ThreeXXPPValue( nameValuePair.value, 0, lineNo );
	          String value = temp.getString( );
		  setIsSwVersion( value );      
	    } else if( nameValuePair.name.equals( "Specimen_Type" )) {
		ThreeXXPPValue temp = new ThreeXXPPValue( nameValuePair.value, 4, lineNo );
		short specimen = temp.getDiscrete( specimenTypes );
		setSpecimenType( specimen );
	    }
	}
    }

    /**
       Retrieves the records from the <code>T_3XX_PROCESS_PROGRAM_HEADER</code> table of the database
       and populates the <code>ProcessProgramHeader</code> object.
       @param c Connection to the database.
       @param ppId Unique Global ID
       @exception Exception Thrown when trouble occurs talking to database.
    */
    public void initializeFromDB( Connection c, int ppId ) throws Exception  
    {
	Statement statement = null;
	try {
	    statement = c.createStatement( );
	    String queryString =
		"SELECT * " +
		" FROM T_3XX_PROCESS_PROGRAM_HEADER " +
		" WHERE PP_ID=" + ppId;
	    ResultSet resultSet = statement.executeQuery( queryString );
	    
	    // Each matching row overwrites the fields, so the last row wins. With no rows, the object
	    // is left unchanged.
	    while ( resultSet.next() ) {
		initializeFromResultSet( c, resultSet );
	    }
	    resultSet.close();
	} finally {
	    if ( statement != null ) statement.close();
	}
    }
    
    /**
       Populates this <code>ProcessProgramHeader</code> using the <code>ResultSet</code>
       previously returned.  The table in the database requires a table: <code>T_3XX_PROCESS_PROGRAM_HEADER</code><br>
       <hr><blockquote><pre>
  	PP_ID			INTEGER
  	PP_FORMAT		VARCHAR
  	CREATION_DATE  		TIMESTAMP
  	USER_ID	  		VARCHAR
  	IS_MODEL  		VARCHAR
        F_MODEL			VARCHAR
  	IS_SW_VERSION  		VARCHAR
        SPECIMEN_TYPE 		SMALLINT   # PLATE=1 WAFER=2
       </pre></blockquote><hr>
       @param c Connection to the database.
       @param resultSet <code>ResultSet</code>
       @exception Exception Thrown when trouble occurs talking to database.
    */
    public void initializeFromResultSet( Connection c, ResultSet resultSet ) throws Exception  
    {
          ppFormat = resultSet.getString     ( "PP_FORMAT" );
	  // Date and time share one TIMESTAMP column, and both are kept as a single millisecond value.
	  Timestamp temp   = resultSet.getTimestamp ( "CREATION_DATE" );
	  creationDateTime = temp.getTime();
	  userId           = resultSet.getString  ( "USER_ID" );
	  isModel          = resultSet.getString  ( "IS_MODEL" );
	  // Only IS_MODEL and F_MODEL are turned from NULL into "". The other string columns can leave
	  // null in their fields.
	  if ( isModel == null ) isModel = "";
	  fModel	   = resultSet.getString  ( "F_MODEL" );
	  if ( fModel == null ) fModel = "";
	  isSwVersion      = resultSet.getString  ( "IS_SW_VERSION" );
	  specimenType     = resultSet.getShort   ( "SPECIMEN_TYPE" );
    }
    
    /**
       Inserts a <code>ProcessProgramHeader</code> object as a row of
       the database table: <code>T_3XX_PROCESS_PROGRAM_HEADER</code><br>
       <hr><blockquote><pre>
  	PP_ID			INTEGER
  	PP_FORMAT		VARCHAR
  	CREATION_DATE  		TIMESTAMP
  	USER_ID	  		VARCHAR
  	IS_MODEL	  	VARCHAR
  	F_MODEL	  		VARCHAR
  	IS_SW_VERSION  		VARCHAR
        SPECIMEN_TYPE           SMALLINT   # PLATE=1 WAFER=2
       </pre></blockquote><hr>
       @param c Connection to the database.
       @param ppId Process Program ID
       @param commit  Commits the changes to the database, if true.
       @exception Exception Thrown when trouble occurs talking to database.
    */
    public void addToDB( Connection c, int ppId, boolean commit ) 
	throws Exception 
    {
	PreparedStatement preparedStatement = null;
	try {
	    preparedStatement = c.prepareStatement(
	      "INSERT INTO T_3XX_PROCESS_PROGRAM_HEADER ( " +

	       "PP_ID, " +
	       "PP_FORMAT, " +
	       "CREATION_DATE, " +
	       "USER_ID, " +
	       "IS_MODEL, " +
	       "F_MODEL, " +
	       "IS_SW_VERSION, " + 
	       "SPECIMEN_TYPE ) " + 

	     "VALUES ( " +
	       "?," +  // PP_ID
	       "?," +  // PP_FORMAT
	       "?," +  // CREATION_DATE
	       "?," +  // USER_ID
	       "?," +  // IS_MODEL
	       "?," +  // F_MODEL
	       "?," +  // IS_SW_VERSION
	       "?" +   // SPECIMEN_TYPE
	      " )" );

	    // Parameters are numbered from 1 and must follow the column order above, eight in all.
	    int i = 1;
	    preparedStatement.setInt(i++, ppId);
	    preparedStatement.setString(i++, getPpFormat());
    	    Timestamp dt;
    	    // An unset instant is written as the -1 millisecond timestamp.
    	    dt = new Timestamp( creationDateTime );
	    preparedStatement.setTimestamp(i++, dt );		
    		 		 
	    preparedStatement.setString(i++, getUserId());
	    preparedStatement.setString(i++, getIsModel());
	    preparedStatement.setString(i++, getFModel());
	    preparedStatement.setString(i++, getIsSwVersion());
	    preparedStatement.setShort(i++, getSpecimenType());
	    preparedStatement.executeUpdate();

	    // When commit is false, the insert stays pending on c, and the caller must commit or roll
	    // back.
	    if (commit == true) {
		c.commit();	
	    }
	}
	finally {
	    if ( preparedStatement != null ) preparedStatement.close( );
	}
    }

    /**
       Gets the user ID.
       @return String
    */
    public String getUserId() { return userId; }

    /**
       Sets the user ID.
       @param aUserId String
    */
    public void setUserId(String aUserId) { userId = aUserId; }
    
    /**
       Gets the model.
       @return String
    */
    public String getIsModel() { return isModel; }
    
    /**
       Sets the model.
       @param aIsModel String
    */
    public void setIsModel(String aIsModel) { isModel = aIsModel; }

    /**
       Gets the version.
       @return String
    */
    public String getIsSwVersion() { return isSwVersion; }

    /**
       Sets the version.
       @param aIsSwVersion String
    */
    public void setIsSwVersion(String aIsSwVersion) { isSwVersion = aIsSwVersion; }

    /**
       Gets the model.
       @return String
    */
    public String getFModel() { return fModel; }

    /**
       Gets the version.
       @return String
    */
    public String getFSwVersion() { return fSwVersion; }
    
    /**
       Gets the 3XX format.
       @return String
    */
    public String getPpFormat() { return ppFormat; }

    /**
       Gets the specimen type.
       @return short
       @see #PLATE
       @see #WAFER
    */
    public short getSpecimenType() { return specimenType; }
    
    /**
       Sets the specimen type.
       @param newSpecimenType short
       @see #PLATE
       @see #WAFER
    */
    public void setSpecimenType( short newSpecimenType ) {
        specimenType = newSpecimenType;
    }

    /**
       Sets the creation date and time.
       @param newCreationDateTime  the creationDateTime to set.
    */
    public void setCreationDateTime( Calendar newCreationDateTime ) {
	creationDateTime = newCreationDateTime.getTime().getTime();
    }
    
    /**
       Sets just the creation date.
       @param dateText String
       @exception Exception Thrown when can't set.
    */
    private void setCreationDate( String dateText ) throws Exception {
	// The parsed date replaces the whole instant, so any time added before this call is discarded.
	if ( creationDateTime == (long)-1 ) {
	    creationDateTime = Calendar.getInstance().getTime().getTime();
	}
	// Creation date  "dd-mmm-yy"
	creationDateTime = KTUtil.toCalendar( dateText, "dd-MMM-yy" ).getTime().getTime();
    }
        
    /**
       Sets just the creation time.
       @param timeText String
       @exception Exception Thrown when can't set.
    */
    private void setCreationTime( String timeText ) throws Exception {
	// The time of day is added to the current instant. For example, a date parsed to midnight plus
	// "13:45:10" gives 13:45:10 of that day. If no date was read yet, the time is added to the
	// present moment instead. Calling this twice adds the time twice.
	if ( creationDateTime == (long)-1 ) {
	    creationDateTime = Calendar.getInstance().getTime().getTime();
	}
	// Creation time "hh:mm:ss"
	Calendar temp = KTUtil.toCalendar( timeText, "HH:mm:ss" );
	Calendar creationDateTimeCal = Calendar.getInstance();
	creationDateTimeCal.setTime( new Date(creationDateTime) );
	// For add(), HOUR counts plain hours, so a 0–23 value read from HOUR_OF_DAY moves the instant
	// forward by that many hours with no AM/PM folding.
	creationDateTimeCal.add( Calendar.HOUR, temp.get( Calendar.HOUR_OF_DAY ) );
	creationDateTimeCal.add( Calendar.MINUTE, temp.get( Calendar.MINUTE ) );
	creationDateTimeCal.add( Calendar.SECOND, temp.get( Calendar.SECOND ) );
	creationDateTime = creationDateTimeCal.getTime().getTime();
    }
    
    /**
       Gets the creation date and time.
       @return Calendar
    */
    public Calendar getCreationDateTime( ) {
	// Each call builds a new Calendar, so changing it does not affect the stored instant. If the
	// instant was never set, the -1 value comes back as one millisecond before the epoch.
	Calendar cal = Calendar.getInstance( );
	cal.setTime( new Date( creationDateTime ));
	return cal;
    }
    
    /**
       Sets the 3XX format.
       @param newPpFormat String
    */
    public void setPpFormat( String newPpFormat ) {
	ppFormat = newPpFormat;
    }
    
    /**
       Sets the model.
       @param newFModel String
    */
    public void setFModel( String newFModel ) {
	fModel = newFModel;
    }
    
    /**
       Sets the version.
       @param newFSwVersion String
    */
    public void setFSwVersion( String newFSwVersion ) {
	fSwVersion = newFSwVersion;
    }

}

package com.seltetra.klara.common.klarf;

import com.seltetra.klara.common.RemoteHttpClient;
import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.Log;
import com.seltetra.klara.common.ktutil.LogInfo;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;

/**
 * This class contains methods that interface with the Defect Image Licence
 * Manager and allow it to be locked, read, and written.
 */
public class XLinkDefectImageLicense implements Serializable {

	/**
	 * Defines the format in which lock dates and times are formatted and parsed.
	 */
	public final static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss");

	private String DILicenseLockStartDatetime;
	private String DILicenseLockEndDatetime;
	private int DILicenseLockKey;
	/**
	 * The default of 15 is used until getLockDurationFromConfigPropFile or a lock table read
	 * replaces it.
	 */
	private int DILicenseLockDurationMinutes = 15;
	private int DILicenseLockReturnStatus;

	private int maxDILicenses;
	private String DILicenseExpiration;
	private String userAccountGroup;

	/**
	 * DIHostName2 and DIHostHasLicense2 are parallel lists: index n of both describes one host.
	 * getXLinkDILicenseHostData appends to them without clearing, so calling it twice duplicates
	 * entries.
	 */
	private ArrayList DIHostName2 = new ArrayList();
	private ArrayList DIHostHasLicense2 = new ArrayList();
	
	/**
	 * Set only by getLock, from the database sysdate, so lock times use the database clock rather
	 * than the client clock.
	 */
	private String DILicenseCurrentDateTime;

	private String DIHostName;
	private int DIHostHasLicense;
	
	public XLinkDefectImageLicense()
	  {
	   // This is only a capacity hint; both lists still have size 0.
	   DIHostName2.ensureCapacity(100);
	   DIHostHasLicense2.ensureCapacity(100);
		}

	/**
	 * This method returns the DI license manager lock
	 * start date and time.
	 * @return String
	 */
	public String getDILicenseLockStartDatetime(){
	  return DILicenseLockStartDatetime;
	  }
	
	/**
	 * This method sets the DI license manager lock
	 * start date and time.
	 */
	public void setDILicenseLockStartDatetime(String newDILicenseLockStartDatetime){
	  DILicenseLockStartDatetime=newDILicenseLockStartDatetime;
	  }
	
	/**
	 * @return int
	 */
	public int getDILicenseLockKey(){
	  return DILicenseLockKey;
	  }

	/**
	 * This method sets the DI license manager lock
	 * key.
	 */
	public void setDILicenseLockKey(int newDILicenseLockKey){
	  DILicenseLockKey=newDILicenseLockKey;
	  }
	
	/**
	 * This method returns the DI lock duration in minutes.
	 * @return int
	 */
	public int getDILicenseLockDurationMinutes(){
	  return DILicenseLockDurationMinutes;
	  }

	/**
	 * This method sets the DI lock duration in minutes.
	 */
	public void setDILicenseLockDurationMinutes(int newDILicenseLockDurationMinutes){
	  DILicenseLockDurationMinutes=newDILicenseLockDurationMinutes;
	  }
	/**
	 * This method returns the DI license return status
	 * @return int
	 */
	public int getDILicenseLockReturnStatus(){
	  return DILicenseLockReturnStatus;
	  }

	/**
	 * This method sets the DI license return status
	 */
	public void setDILicenseLockReturnStatus(int newDILicenseLockReturnStatus){
	   DILicenseLockReturnStatus=newDILicenseLockReturnStatus;
	  }
	
	/**
	 * This method returns the DI license manager lock
	 * end date and time.
	 * @return String
	 */
	public String getDILicenseLockEndDatetime(){
	  return DILicenseLockEndDatetime;
	  }
	/**
	 * This method sets the DI license manager lock
	 * end date and time.
	 */
	public void setDILicenseLockEndDatetime(String newDILicenseLockEndDatetime){
	  DILicenseLockEndDatetime=newDILicenseLockEndDatetime;
	  }
	
	
	/**
	 * This method returns the maximum number of DI
	 * licences.
	 * @return int
	 */
	public int getMaxDILicenses(){
	  return maxDILicenses;
	  }
	/**
	 * This method sets the maximum number of DI licences.
	 */
	public void setMaxDILicenses(int newMaxDILicenses){
	  maxDILicenses=newMaxDILicenses;
	  }
	
	/**
	 * This method returns the DI license expiration
	 * date.
	 * @return String
	 */
	public String getDILicenseExpiration(){
	  return DILicenseExpiration;
	  }
	/**
	 * This method sets the DI license expiration
	 * date.
	 */
	public void setDILicenseExpiration(String newDILicenseExpiration){
	  DILicenseExpiration=newDILicenseExpiration;
	  }


	/**
	 * This method returns the user account
	 * group for the login user.
	 * @return String
	 */
	public String getUserAccountGroup(){
	  return userAccountGroup;
	  }
	/**
	 * This method sets the user account
	 * group for the login user.
	 */
	public void setUserAccountGroup(String newUserAccountGroup){
	  userAccountGroup=newUserAccountGroup;
	  }

	/**
	 * This method returns the number of hosts in the DI HOST Names list.
	* @return int
	 */
	public int getDILicenseHostCount(){
	  return DIHostName2.size();
	  }

	/**
	 * This method returns the list of hosts in the DI HOST Names.
	 * <ul>Provides access to <b>T_LICENSE_DEFECT_IMAGES.HOST_NAME</b>
	* @return ArrayList
	 */
	public ArrayList getDILicenseHostNames() {
		return DIHostName2;
	}
	/**
	 * This method returns the list of DI license flags of the hosts.
	 * <ul>Provides access to <b>T_LICENSE_DEFECT_IMAGES.SELECTED_FLAG</b>
	* @return ArrayList
	 */
	public ArrayList getDIHostHasLicenses() {
		return DIHostHasLicense2;
	}

	 /**
	  * This method returns the host name of a DI host.
	  * @return String
	  */
	 public String getDIHostName(){
	   return DIHostName;
	    }

	 /**
	  * This method sets the host name of a DI host.
	  * @param newDIHostName
	  */
	 public void setDIHostName(String newDIHostName){
	   DIHostName=newDIHostName;
	      }
	 /**
	  * This method returns the host's DI license injection status.
	  * @return int
	  */
	 public int getDIHostHasLicense(){
		 return DIHostHasLicense;
	 }
	 	 /**
	  * This method sets the host's DI license injection status.
	  * @param newDIHostHasLicense int
	  */
	 public void setDIHostHasLicense(int newDIHostHasLicense){
		 DIHostHasLicense = newDIHostHasLicense;
	 }


	/**
	 * This method gets the DI license info and returns true
	 * if a license is available.
	 * @param c Connection
	 * @return boolean
	 */
	public boolean isDILicenseAvailable( Connection c ) throws Exception{
	  boolean licenseFlg=false;
	  Log.out( 3, "XLinkDefectLicensePanel::getDILicenseData start" );
	  getXLinkDILicenseData( c );
	  Log.out( 7, "DI license expire date, max license count=" + getDILicenseExpiration()+", "+
	          getMaxDILicenses());
	  // "<unknown>" is the value getXLinkDILicenseData stores when the license text cannot be
	  // parsed.
	  if(getDILicenseExpiration().equals("<unknown>")) {
	    licenseFlg=false;
	    }
	  else{
	    if(getMaxDILicenses()==0) {
	      licenseFlg=false;
	      }
	    else{
	      licenseFlg=true;
	      }
	    }
	  return licenseFlg;
	  }

	/**
	 * This method goes to the Defect Imager license manager and returns the
	 * number of licenses and expiration dates and sets those values in the class.
	 * @param   c Connection
	 * @return  void
	 * @throws  Exception
	 */
	public void getXLinkDILicenseData(Connection c) throws Exception {
	  String  LicenseString = new String();
	  Log.out(3, "XLinkDefectImageLicense::getXLinkDILicenseData start");

	  LicenseString=checkDILicense();
	  String[] parseResults = parseDILicense(LicenseString);
	  // The "ok" status guarantees that elements 1 and 2 are filled. A non-numeric count still
	  // makes parseInt throw NumberFormatException.
	  if (parseResults[0].equals("bad")) {
	    DILicenseExpiration = "<unknown>";
	    maxDILicenses = 0;
	    Log.out(3, "XLinkDefectImageLicense::failed LicenseString = " + LicenseString);
	  }
	  else { //"ok"
	    DILicenseExpiration = parseResults[1];
	    maxDILicenses = Integer.parseInt( parseResults[2] );
	  }
	  Log.out(5, "Max license count, expire date = " + DILicenseExpiration+", "+maxDILicenses);
	}

	  /**
	   * Connects to the X-Exlorer License Server and returns the X_LINK_DI String.
	   * @return String
	   * @throws Exception
	   */
	  public static String checkDILicense() throws Exception {
	    Log.out( 3, "XLinkDefectImageLicense::checkDILicense start" );

	    RemoteHttpClient client = new RemoteHttpClient( "http://localhost:8080/kt9x/AnalysisServlet").open();
	    client.writeString( "eaglelm_stat" ).end();
	    String outputs = client.readString();
	    client.close();
	    int index = outputs.indexOf("X_LINK_DI");
	    if (index == -1) {
	      Log.out(1, "No X_LINK_DI information.");
	      return "";
	    }
	    // Takes the text from "X_LINK_DI" up to, but not including, the next newline. A final line
	    // without a trailing newline is treated as missing.
	    int end = outputs.indexOf("\n", index + "X_LINK_DI".length());
	    if (end == -1) {
	      Log.out(1, "No X_LINK_DI information.");
	      return "";
	    }
	    return outputs.substring(index, end);
	  }

	  /**
	   * Split X_LINK_DI license info and returns a three-element array
	   * element 0: "bad" or "ok"
	   * element 1: expiration date
	   * element 2: number of defect images allowed to be stored
	   *
	   * @param licenseText String
	   * @return String[]
	   */
	  public static String[] parseDILicense(String licenseText) {
	    String[] results = new String[3];
	    Log.out( 3, "XLinkDefectImageLicense::parseDILicense start" );
	    results[0] = "bad";
	    // Text shorter than 5 characters, including the empty result from checkDILicense, is
	    // reported as "bad".
	    if (licenseText.length() < 5) {
	      return results;
	    }
	    String result = "";
	    // Expected layout is four space-separated tokens: name, version, year-month-day expiration
	    // and maximum image count.
	    StringTokenizer tok = new StringTokenizer(licenseText, " ");
	    if (!tok.hasMoreTokens()) {
	      return results;
	    }
	    result = tok.nextToken(); //"X_LINK_DI"
	    if (!tok.hasMoreTokens()) {
	      return results;
	    }
	    result = tok.nextToken(); //Version number
	    if (!tok.hasMoreTokens()) {
	      return results;
	    }
	    result = tok.nextToken(); //Expiration date, year-month-day
	    result = result.trim();
	    StringTokenizer dateToken = new StringTokenizer(result,"-");
	    int year=0;
	    int month=0;
	    int day=0;
	    // The date must have exactly three numeric parts. Fewer parts throw NoSuchElementException
	    // and non-numeric parts throw NumberFormatException; both propagate instead of producing
	    // "bad".
	    while (dateToken.hasMoreTokens()) {
	      year = new Integer(dateToken.nextToken().trim()).intValue();
	      month = new Integer(dateToken.nextToken().trim()).intValue();
	      day = new Integer(dateToken.nextToken().trim()).intValue();
	    }

	    // The date is rebuilt without zero padding, so a month of "03" becomes "3".
	    results[1] = year+"-"+month+"-"+day;

	    // If the count is missing, the status stays "bad" even though element 1 is already filled.
	    if (!tok.hasMoreTokens()) {
	      return results;
	    }
	    results[2] = tok.nextToken(); //Maximum number of DI images allowed

	    results[0] = "ok";
	    return results;
	  }
	 
	  /**
	   * This method will set all of the selected_flag values for the
	   * entire table to 0, indicating that none of the X-Exlorer Workstaions
	   * have a DI license.
	   * @param c Connection
	   * @return void
	   * @throws Exception
	   */
	  public void deassignAllDILicenses(Connection c) throws Exception {
	    final int selectedFlagValue = 0;

	    Log.out(3, "XLinkDefectImageLicense::deassignAllDILicenses start");
	    PreparedStatement preparedStatement = null;
	    try {
	      preparedStatement = c.prepareStatement(
	          "update my_user.t_license_defect_images set selected_flag = ? ");
	      preparedStatement.setInt(1, selectedFlagValue);
	      preparedStatement.executeUpdate();
	      Log.out(7, "Updated T_LICENSE_DEFECT_IMAGES");
	      // This commits all pending work on the caller's connection, not just this update.
	      c.commit();
	    }
	    finally {
	      if (preparedStatement != null)
	        preparedStatement.close();
	    }
	  }

	  /**
	   * This method logs which hosts still have the DI license assigned
	   * and then deassigns all DI licenses.
	   * @param c Connection
	   * @return void
	   * @throws Exception
	   */
	  public void dumpHostsAssignedDILicence(Connection c) throws Exception {
	    int hostsCount = 0;
		Log.redirectOut();
	    Log.out(3, "XLinkDefectImageLicense::dumpHostsAssignedDILicence start");
	    ResultSet rs = null;
	    // The same Statement runs both queries. Executing the second query closes the first
	    // ResultSet.
	    Statement statement = c.createStatement();
	    try {
	      String query2 = "select count(*) the_count"+
	      " from my_user.t_license_defect_images where selected_flag = 1";

	      rs = statement.executeQuery(query2);
	      while (rs.next()) {
	         hostsCount = rs.getInt("the_count");
	      }
	      if(hostsCount==0) {
	        Log.out(1, "XLinkDefectImageLicense::No XLINK DI licenses to deassign");
	      } else {
	        String query = "select host_name from my_user.t_license_defect_images where selected_flag = 1";
	        rs = statement.executeQuery(query);
	        Log.out(1, "XLinkDefectImageLicense::Deassigning XLINK DI licenses from:");
	        while (rs.next()) {
	          Log.out(1, rs.getString("host_name"));
	        }

	      // Reached only when at least one host has selected_flag = 1.
	      deassignAllDILicenses(c);
	      }
	      statement.close();
	      rs.close();
	    }
	    finally {
	      if (statement != null)
	        statement.close();
	    }
	}

	  /**
	  * This method returns the Host Names and there corresponding
	  * DI license status.
	  * @param c Connection
	  * @return void
	  * @throws Exception
	  */
	public void getXLinkDILicenseHostData(Connection c) throws Exception {
	  Log.out(3, "XLinkDefectImageLicense::getXLinkDILicenseHostData start");
	  ResultSet rs = null;
	  Statement statement = c.createStatement();
	  try {
	    // Lists every host in the license table with its flag. It adds, with flag 0, each system
	    // from file_master with a file_type ending in "IR" that has no license row. Union removes
	    // duplicate rows, and the result is sorted by host name.
	    String query =
	    		"select host_name, selected_flag from my_user.t_license_defect_images "+
	    	    "union select distinct system_name, 0 from sl3_user.t_file_master where file_type like '%IR' "+
	    	    "and system_name is not null and not exists ( "+
	    	    "select host_name, selected_flag from my_user.t_license_defect_images "+
	    	    "where t_file_master.system_name = t_license_defect_images.host_name ) "+
	    	    "order by host_name ";
	    rs = statement.executeQuery(query);
	    while (rs.next()) {
	      DIHostName2.add(rs.getString("host_name"));
	      // The flag is kept as a String. addDIHostInfo parses these strings back with
	      // Integer.parseInt.
	      DIHostHasLicense2.add( rs.getString("selected_flag"));
	    }
	    statement.close();
	    rs.close();
	    }
	  finally {
	    if(statement != null)
	      statement.close();
	  }
	}

	  /**
	   * This method gets the lock table information for the DefectImage
	   * license session locking.
	   * @param c Connection
	   * @param ui_lock_key String
	   * @return void
	   * @throws Exception
	   */
	public void getXLinkDILicenseLockData(Connection c, String ui_lock_key) throws Exception {
	  // Resulting DILicenseLockReturnStatus: 2 means a new key was issued, 3 means the caller's
	  // key already holds the lock, and 4 means another unexpired lock exists (the key is then set
	  // to 0). Any other getLock error code leaves the status unchanged.
	  final int NoOracleExceptionOccured=0;
	  // 54 is the Oracle code returned when FOR UPDATE NOWAIT finds the row locked by another
	  // session.
	  final int OracleExceptionValueCheckedOut=54;
	  int errorCode=0;
	  Calendar currDateTime = null;
	  Calendar endDateTime = null;

	  Log.out(3, "XLinkDefectImageLicense::getXLinkDILicenseLockData start");
	  // attempt to lock the DILicence lock record table
	  errorCode=getLock(c);
	  Log.out(7, "from getLock() Sql errorCode = " + errorCode);

	  if (errorCode==OracleExceptionValueCheckedOut) {
	    // getLock failed here, so DILicenseCurrentDateTime holds whatever an earlier successful
	    // getLock on this object stored.
	    getCurrentLockValues(c);
	    currDateTime = KTUtil.toCalendar(DILicenseCurrentDateTime,"dd-MMM-yyyy HH:mm:ss");
	    endDateTime = KTUtil.toCalendar(DILicenseLockEndDatetime,"dd-MMM-yyyy HH:mm:ss");
	    // The lock is still valid only while the current time is strictly before its end. An equal
	    // time counts as expired.
	    if(currDateTime.before(endDateTime)) {
	      Log.out(7, "sqlerr=54 and currDateTime.before( endDateTime )");
	      DILicenseLockReturnStatus = 4;
	      DILicenseLockKey = 0;
	    } else {
	      Log.out(7, "sqlerr=54 and lock has expired");
	      int Key = getNextLockKey(c);
	      updateLockInfo(c,Key,DILicenseCurrentDateTime);
	      DILicenseLockReturnStatus = 2;
	    }
	  }
	  Log.out(7, "lock key from UI, from DB = "+ui_lock_key + ", " + DILicenseLockKey);
	  // locked or not can't lock? if lock currently held we then check if it is expired or not.
	  if(errorCode==NoOracleExceptionOccured) {
	    // Throws NumberFormatException if ui_lock_key is not numeric. A stored key of 0 means no
	    // one holds the lock, because setXLinkDILicenseHostData releases it by writing key 0.
	    int fromUILockKey = Integer.parseInt(ui_lock_key);
	    // has the current client got a lock? if it doesn't have one, the lock key will not match anyway.
	    if (DILicenseLockKey==0) {
	      // UI does not have the lock & none exists yet, get a new lock
	      int Key = getNextLockKey(c);
	      // will update the return status and other lock data elements
	      updateLockInfo(c,Key,DILicenseCurrentDateTime);
	      DILicenseLockReturnStatus = 2;
	    } else if (DILicenseLockKey==fromUILockKey) {
	        // UI has the lock
	        getCurrentLockValues(c);
	        DILicenseLockReturnStatus = 3;
	    } else {
	        // can't get lock, see if its expired.
	        getCurrentLockValues(c);
	        currDateTime = KTUtil.toCalendar(DILicenseCurrentDateTime,"dd-MMM-yyyy HH:mm:ss");
	        endDateTime = KTUtil.toCalendar(DILicenseLockEndDatetime,"dd-MMM-yyyy HH:mm:ss");
	        if(currDateTime.before(endDateTime)) {
	          Log.out(7, "sqlerr<>54 and currDateTime.before( endDateTime )");
	          DILicenseLockReturnStatus = 4;
	          DILicenseLockKey = 0;
	        } else {
	          Log.out(7, "sqlerr<>54 and lock has expired");
	          int Key = getNextLockKey(c);
	          updateLockInfo(c,Key,DILicenseCurrentDateTime);
	          DILicenseLockReturnStatus = 2;
	        }
	    }
	  }
	}

	  /**
	   * This method updates the DI License lock table with the given key, the start
	   * time and the configured lock duration.
	   * @param c Connection
	   * @param Key int
	   * @param start String
	   * @return void
	   * @throws Exception
	   */
	public void updateLockInfo(Connection c, int Key, String start) 
								throws Exception {
	  Log.out(3, "XLinkDefectImageLicense::updateLockInfo start");
	  Calendar startDateTime = null;
	  Calendar endDateTime = null;

	  // get duration from config prop file
	  getLockDurationFromConfigPropFile();
	  
	  // The start string is parsed twice to get two independent Calendars. For example, start
	  // 10:00:00 with a 15 minute duration gives end 10:15:00.
	  startDateTime = KTUtil.toCalendar(start,"dd-MMM-yyyy HH:mm:ss");
	  endDateTime  = KTUtil.toCalendar(start,"dd-MMM-yyyy HH:mm:ss");
	  endDateTime.add(Calendar.MINUTE,DILicenseLockDurationMinutes);

	  Timestamp startTimeStamp = new Timestamp( startDateTime.getTime().getTime() );
	  Timestamp endTimeStamp = new Timestamp( endDateTime.getTime().getTime() );
	  Log.out(7,"License: updateLockInfo start, end, key, dur= "
	          + startTimeStamp.toString()+", "
	          + endTimeStamp.toString()+", "
	          + Key+", "
	          + DILicenseLockDurationMinutes
	          );
	  PreparedStatement preparedStatement = null;
	  try {
	    preparedStatement = c.prepareStatement(
	        "update my_user.t_license_di_lock set "
	                                            +"lock_key = ?, "
	                                            +"lock_start = ?, "
	                                            +"lock_end = ?, "
	                                            +"lock_duration_minutes = ? "
	        );
	    preparedStatement.setInt(1, Key);
	    preparedStatement.setTimestamp( 2, startTimeStamp );
	    preparedStatement.setTimestamp( 3, endTimeStamp );
	    preparedStatement.setInt(4, DILicenseLockDurationMinutes);
	    preparedStatement.executeUpdate();
	    Log.out(7, "Inserted into T_LICENSE_DI_LOCK");
	    // The commit also releases the FOR UPDATE row lock taken in getLock on this connection.
	    c.commit();

	    // Lastly, update return var.'s that may have been changed, only if we've successfully done the update.
	    DILicenseLockStartDatetime=startTimeStamp.toString();
	    // These are stored in Timestamp.toString form, not dateTimeFormat. Values read by getLock
	    // and getCurrentLockValues use dateTimeFormat.
	    DILicenseLockEndDatetime=endTimeStamp.toString();
	    DILicenseLockKey=Key;
	  }
	  finally {
	    if (preparedStatement != null)
	      preparedStatement.close();
	  }
	}
	  
	  /**
	   * This method retrieves the current lock data and stores the retrieved values in the class.
	   * @param c Connection
	   * @return void
	   * @throws Exception
	   */
	  public void  getCurrentLockValues(Connection c) throws Exception {
		 Log.out(3, "XLinkDefectImageLicense::getCurrentLockValues start");
		 ResultSet rs = null;
		 Statement statement =  c.createStatement();
		   try {
		     // If the table has several rows, the fields keep the values from the last row read.
		     String query = "select lock_key, lock_start, lock_end, lock_duration_minutes from my_user.t_license_di_lock";
		     rs = statement.executeQuery(query);
		     while (rs.next()) {
		       DILicenseLockKey = rs.getInt("lock_key");
		       DILicenseLockStartDatetime = formatDate( rs.getTimestamp("lock_start") );
		       DILicenseLockEndDatetime = formatDate( rs.getTimestamp("lock_end") );
		       DILicenseLockDurationMinutes = rs.getInt("lock_duration_minutes");
		     }
		     statement.close();
		     rs.close();
		   }
		   finally {
		     if (statement != null)
		       statement.close();
		   }
		   Log.out(7,"getCurrentLockValues, key, start, end, dur =" 
		             +DILicenseLockKey + ", "
		             +DILicenseLockStartDatetime + ", "
		             +DILicenseLockEndDatetime + ", "
		             +DILicenseLockDurationMinutes
		   );
	}

	  /**
	   * This method determines the next key in the locking sequence.
	   * @param c Connection
	   * @return int
	   * @throws Exception
	   */
	  public int getNextLockKey(Connection c) throws Exception {
	    Log.out(3, "XLinkDefectImageLicense::getNextLockKey start");
	    int newKeyValue=0;

	    ResultSet rs = null;
	    Statement statement = c.createStatement();
	    try {
	      // Each call consumes one sequence value, so keys are not reused even when the lock is
	      // not taken.
	      String query = "select my_user.s_license_di_lock.nextval akey from dual";
	      rs = statement.executeQuery(query);
	      while (rs.next()) {
	        newKeyValue = rs.getInt("akey");
	      }
	      statement.close();
	      rs.close();
	    }
	    finally {
	      if (statement != null)
	        statement.close();
	    }
	    Log.out(7, "new key value = " + newKeyValue);
	    return newKeyValue;
	  }

	  /**
	   * This method updates the DI license data
	   * @param c Connection
	   * @param ui_lock_key String
	   * @param inHostNames ArrayList
	   * @param inHostFlags ArrayList
	   * @return void
	   * @throws Exception
	   */
	  public void setXLinkDILicenseHostData(Connection c, String ui_lock_key,ArrayList inHostNames,
	      ArrayList inHostFlags ) throws Exception {
	    Log.out(3, "XLinkDefectImageLicense::setXLinkDILicenseHostData start");
	    int returnedStatus=0;

	    Log.out(7, "start; ui_lock_key, Names, licenses " + ui_lock_key +", "+ inHostNames+", "+inHostFlags);
	    returnedStatus=getLock(c);
	    Log.out(7, "getLock status, ui_lock_key, DILicenseLockKey"+ returnedStatus+", "+ui_lock_key +", "+ DILicenseLockKey);
	    
	    // Only a successful row lock proceeds. Any other vendor error code from getLock becomes
	    // the returned status.
	    if (returnedStatus==0) {
	      if (DILicenseLockKey==Integer.parseInt(ui_lock_key)) {
	        // got the lock
	        deleteDIHostInfo(c);
	        addDIHostInfo(c,inHostNames,inHostFlags);
	        c.commit();
	        // Writing key 0 releases the logical lock, and updateLockInfo commits again.
	        updateLockInfo(c,0,DILicenseCurrentDateTime);
	        DILicenseLockReturnStatus = 0;
	      } else {
	        // lock key does not match: status 8 (checked out)
	        updateLockInfo(c,0,DILicenseCurrentDateTime);
	        DILicenseLockReturnStatus = 8;
	      }
	    }
	    else {
	      // getLock try failed
	      DILicenseLockReturnStatus=returnedStatus;
	    }
	  }

	  /**
	   * This method will attempt to get the lock for the default record of the
	   * T_LICENCE_DI_LOCK table.
	   * @param c Connection
	   * @return int
	   * @throws Exception
	   */
	  public int getLock(Connection c) throws Exception {
	    int returnStatus=0;
	    Log.out(3, "XLinkDefectImageLicense::getLock start");

	    ResultSet rs = null;
	    Statement statement = c.createStatement();
	    try {
	      // NOWAIT fails immediately instead of blocking when another session holds the row. The
	      // row stays locked until c commits or rolls back.
	      String query = "select lock_key, lock_start, lock_end, lock_duration_minutes, sysdate from my_user.t_license_di_lock for update nowait";
	      rs = statement.executeQuery(query);
	      // If the table is empty, the fields are left unchanged and the method still returns 0.
	      if (rs.next()) {
	        DILicenseLockKey = rs.getInt("lock_key");
	        DILicenseLockStartDatetime=formatDate( rs.getTimestamp("lock_start") );
	        DILicenseLockEndDatetime=formatDate( rs.getTimestamp("lock_end") );
	        DILicenseLockDurationMinutes=rs.getInt("lock_duration_minutes");
	        DILicenseCurrentDateTime=formatDate(rs.getTimestamp("sysdate"));
	      }
	      statement.close();
	      rs.close();
	    }
	    catch (SQLException sqlEX) {
	      // failed to get the lock; return the vendor error code
	      returnStatus=sqlEX.getErrorCode();
	      Log.out(1, "SQL Exception, vendor code = " + returnStatus);
	      Log.out(1, "SQL Exception, msg = " + sqlEX.getMessage());
	    }
	    // 0 means the row lock was obtained. Any other value is the SQLException vendor code.
	    return returnStatus;
	  }
	  /**
	   * This method deletes all rows from T_LICENSE_DEFECT_IMAGES.
	   * @param c Connection
	   * @return void
	   * @throws Exception
	   */
	public void deleteDIHostInfo(Connection c) throws Exception {
	  Log.out(3, "XLinkDefectImageLicense::deleteDIHostInfo start");
	  PreparedStatement preparedStatement = null;
	  try {
	    preparedStatement = c.prepareStatement(
	        "delete from my_user.t_license_defect_images");
	    preparedStatement.executeUpdate();
	  }
	  finally {
	    if (preparedStatement != null)
	      preparedStatement.close();
	  }
	}

	  /**
	   * This method inserts host name and host selected flag into the T_LICENSE_DEFECT_IMAGES table.
	   * There should be a one to one correlation between the passed parameters.
	   * @param c Connection
	   * @param inHostNames ArrayList
	   * @param inHostFlags ArrayList
	   * @return void
	   * @throws Exception
	   */
	public void addDIHostInfo( Connection c, ArrayList inHostNames,
	              ArrayList inHostFlags ) throws Exception {
	  Log.out(3, "XLinkDefectImageLicense::addDIHostInfo start");
	  PreparedStatement preparedStatement = null;
	  try {
	    preparedStatement = c.prepareStatement(
	        "INSERT INTO my_user.T_LICENSE_DEFECT_IMAGES "+
	          "( HOST_NAME, SELECTED_FLAG ) VALUES ( ?, ? )");
	    // The loop is driven by inHostNames. inHostFlags must be at least as long, and every flag
	    // must be a numeric String.
	    int hostCount=inHostNames.size();
	    for(int n=0; n<hostCount;n++) {
	      preparedStatement.setString(1,(String)inHostNames.get(n));
	      preparedStatement.setInt(2,Integer.parseInt((String)inHostFlags.get(n)));
	      preparedStatement.executeUpdate();
	      }
	    Log.out(3,"inserted into T_LICENSE_DEFECT_IMAGES");
	    }
	  finally {
	    if(preparedStatement != null)
	      preparedStatement.close();
		}
	}

	  /**
	  * This method reads a config property and sets the
	  * license lock duration. The time is defined as:
	  * DefectImageLicense.LockDurationMinutes
	  * min=5, max is not defined
	  * @return void
	  */
	void getLockDurationFromConfigPropFile(){
	  Log.out(3, "XLinkDefectImageLicense::getLockDurationFromConfigPropFile start");
	  String durationValue = LogInfo.props.getProperty( "DefectImageLicense.LockDurationMinutes" );
	  // An unparseable value is ignored. The previous duration is kept, which may have been read
	  // from the lock table.
	  if ( durationValue != null ) {
	    try {
	      DILicenseLockDurationMinutes = KTUtil.toInt( durationValue );
	    }
	    catch ( Exception excep ) {}
	  }
	  // enforce a minimum of 5 minutes
	  if (DILicenseLockDurationMinutes<5) {
	    // There is a minimum of 5 minutes and no maximum; for example, 3 becomes 5.
	    DILicenseLockDurationMinutes =5;
	  }
	  Log.out(5, "DILicense lock duration changed to " + DILicenseLockDurationMinutes + " minutes.");
	}
	  
	  // Method to format a date for display
	  public static String formatDate(Date dt) {
		  String formattedDate = "";

		  // A null timestamp gives an empty string.
		  if (dt != null)			  
			  formattedDate = dateTimeFormat.format(dt);

		  return formattedDate;

	  }

}

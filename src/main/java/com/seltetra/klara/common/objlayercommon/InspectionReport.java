/*
 * Reads, writes and looks up rows of T_INSPECTION_REPORT_KLARA for one inspection report, and
 * formats the report as text or an HTML table. Subclasses supply loading of the process program,
 * building an IR from defects, the FM ID string and classification. Instances carry the row's
 * columns in fields that the setters normalize (trimmed, null turned to empty) and that addToDB or
 * addSLXToDB bind to an INSERT, while initializeFromDB and initializeInspectionReportFromResultSet
 * fill them back from a row. Static helpers map between IR ID, FM ID, PP ID and machine type. The
 * SLX split runs through them: machine type codes of SLX and above are treated as SLX, and an "S"
 * prefix on an FM ID string marks that family.
 */
package com.seltetra.klara.common.objlayercommon;

import com.seltetra.klara.common.dbutil.DBSelect;
import com.seltetra.klara.common.dbutil.DBUtil;
import com.seltetra.klara.common.htmlutil.HTMLtable;
import com.seltetra.klara.common.htmlutil.HTMLtd;
import com.seltetra.klara.common.htmlutil.HTMLtext;
import com.seltetra.klara.common.htmlutil.HTMLtr;
import com.seltetra.klara.common.ktutil.DiscreteValues;
import com.seltetra.klara.common.ktutil.KT9XException;
import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.Log;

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
 * This class can be used to get InspectionReport info from or store it
 * to the T_INSPECTION_REPORT_KLARA table.
 */
public abstract class InspectionReport  implements Serializable {
  
  /**
   * Store status written by addSLXToDB; addToDB writes 3 instead, and existsInDatabase only
   * matches rows with status 3.
   */
  public static final int STORE_STATUS_ENUM = 1;
  
  public static final short ALL = 0;
  public static final short TWO_XX = 2;
  public static final short THREE_XX = 3;
  public static final short SLX = 4;
  public static final short FIVE_XX = 5;
  public static final short WAFER = 6;
  public static final short SIX_XX = 7;
  /**
   * Name/code pairs for the machine type constants, used by getName to turn a stored code into its
   * display label in the text and HTML renderings.
   */
  public static DiscreteValues machineTypes = new DiscreteValues("All " + ALL + " 2XX " + TWO_XX
                                                                 + " 3XX " + THREE_XX + " SLX " + SLX
                                                                 + " TeraScan " + FIVE_XX +
                                                                 " WAFER " + WAFER + 
                                                                 " 6XX " + SIX_XX);
  
  private int id = 0; // Set when inserted to database or read from database
  private String setName = "";
  private String levelName = "";
  private String extensionName = "";
  private String programName = "";
  private int programRevision = 0;
  /**
   * Kept as a Date; the Calendar accessors wrap and unwrap it, and a null Calendar stores null
   * here.
   */
  private Date inspectionTimestamp;
  private short machineType;
  private int ppId = 0;
  private int fmId = 0;
  /**
   * Filled lazily by getProcessProgramUsingID; subclasses may also set it directly.
   */
  protected ProcessProgram processProgram;
  private String system = "";
  /**
   * Defaults to 7; setSystemType only accepts 0 to 10.
   */
  private short systemType = 7;
  private short iRVersion;
  private String irSrc;
  private String newOrUpdate;
  
  /**
   * This method returns the fully initialized ProcessProgram associated with this
   * Inspection Report.
   */
  abstract public ProcessProgram getProcessProgramFromDBUsingID(Connection c) throws Exception;
  
  /**
   * This method creates an IR from the arguments.
   */
  abstract public void createNewIR(Connection c, String fmIDStr, Vector defects, String source) throws Exception;
  
  /**
   * This method returns all the defects associated with this IR.
   * Returns null here.
   */
  public Vector getDefects() {
    return null;
  }

  /**
   * The inspection time starts as the construction time, so a report that never has its timestamp
   * set is stored with that moment.
   */
  public InspectionReport(short mT) {
    this.inspectionTimestamp = Calendar.getInstance().getTime();
    this.machineType = mT;
  }

  /**
   * With commit false the delete stays in the caller's transaction, which lets addToDB remove the
   * old row and insert the new one before a single commit.
   */
  public static void deleteInspectionReport(Connection c, int irID, boolean commit) throws Exception {
    PreparedStatement preparedStatement = null ;
    try {
      preparedStatement = c.prepareStatement("DELETE FROM T_INSPECTION_REPORT_KLARA WHERE IR_ID = " + irID);
      preparedStatement.executeUpdate () ;
      if(commit) c.commit () ;
    }
    finally {
      if(preparedStatement != null) preparedStatement.close () ;
    }
  }
  
  /**
   * Initializes an InspectionReport from the database.
   * @param c the connection to use
   * @param irId the IR ID of the IR to initialize
   * @param getDefects not used here
   * @throws Exception if not successful
   */
  public void initializeFromDB(Connection c, int irId, boolean getDefects)
      throws Exception {
    Statement statement = null;
    try {
      statement = c.createStatement();
      String queryString = "SELECT * FROM T_INSPECTION_REPORT_KLARA WHERE IR_ID=" + irId;
      java.sql.ResultSet resultSet = statement.executeQuery (queryString);
      // Only the first matching row is used; when no row has this IR ID the object is left
      // unchanged and no exception is raised.
      if(resultSet.next()) {
        initializeInspectionReportFromResultSet(c, resultSet);
      }
      resultSet.close ();
    }
    finally {
      if(statement != null) statement.close();
    }
  }

  public boolean existsInDatabase(Connection c) throws Exception {
    // Delegates with the instance's own key fields, so the fields must be set before calling; the
    // Date overload needs a non-null timestamp because Calendar.setTime is given it.
    boolean result = existsInDatabase(c, machineType, setName, levelName, programName, programRevision, extensionName, inspectionTimestamp);
    return result;
  }
  
  public static boolean existsInDatabase(Connection c, short mcType, String setnm, String levelnm, String progrannm,
                                         int programrevision, String extensionnm, Date inspectionts) throws Exception {
    // Converts the Date into a Calendar so both paths compare timestamps through the same
    // KTUtil.toString form.
    Calendar cal = Calendar.getInstance();
    cal.setTime(inspectionts);
    return existsInDatabase(c, mcType, setnm, levelnm, progrannm, programrevision, extensionnm, cal);
  }
  
  // Matches the inspection timestamp on its string form.
  public static boolean existsInDatabase(Connection c, short mcType, String setnm, String levelnm, String progrannm,
                                         int programrevision, String extensionnm, Calendar inspectionts) throws Exception {
    // Machine type, program revision and store status are concatenated into the SQL, while set,
    // level, extension and program names are bound as parameters.
    String queryString = "SELECT * FROM T_INSPECTION_REPORT_KLARA WHERE MACHINE_TYPE=" + mcType
      + " AND " + "SET_NAME=? AND LEVEL_NAME=?";
    
    // An empty extension or program name is matched against a NULL column rather than an empty
    // string, so its placeholder is not added and must not be bound.
    if (extensionnm.equals("")) {
      queryString = queryString + " AND EXTENSION_NAME IS NULL ";
    } else {
      queryString = queryString + " AND EXTENSION_NAME = ?";
    }
    
    if (progrannm.equals("")) {
      queryString = queryString + " AND PROGRAM_NAME IS NULL ";
    } else {
      queryString = queryString + " AND PROGRAM_NAME = ?";
    }
    queryString = queryString + " AND PROGRAM_REVISION=" + programrevision;
    // Only rows stored with status 3 are considered, the value addToDB writes.
    queryString = queryString + " AND STORE_STATUS_ENUM=" + 3;
    boolean exists = false;
    PreparedStatement statement = null;
    java.sql.ResultSet resultSet = null;
    try {
      statement = c.prepareStatement(queryString);
      // The index advances only for placeholders actually present; for example with an empty
      // extension and program "P1" the program name is bound at index 3, not 4.
      int i = 1;
      statement.setString(i++, setnm);
      statement.setString(i++, levelnm);
      if (!extensionnm.equals("")) statement.setString(i++, extensionnm);
      if (!progrannm.equals("")) statement.setString(i++, progrannm);
      resultSet = statement.executeQuery ();
      // The timestamp is not part of the WHERE clause; every candidate row is read and its
      // timestamp compared as a KTUtil.toString string, so two times that format to the same
      // string count as equal.
      while(resultSet.next()) {
        
        Timestamp dbTimestamp = resultSet.getTimestamp("INSPECTION_TIMESTAMP");
        Calendar dbCalendar = KTUtil.toCalendar(dbTimestamp);
        String dbCalendarString = KTUtil.toString(dbCalendar);
        String inspectiontsString = KTUtil.toString(inspectionts);
        if(dbCalendarString.equals(inspectiontsString)) {
          exists = true;
        }
        
      }
    }
    finally {
      if (resultSet != null) resultSet.close () ;
      if (statement != null) statement.close () ;
    }
    return exists;
  }
  
  public ProcessProgram getProcessProgramUsingID(Connection c) throws Exception {
    // Loads the process program once per instance and returns the cached one afterwards; a null
    // result from the subclass triggers another load on the next call.
    if(processProgram == null) {
      processProgram = getProcessProgramFromDBUsingID(c);
    }
    return processProgram;
  }

  /**
   * Sets the IR ID.
   */
  public void setId(int newId) {
    this.id = newId;
  }
    
  /**
   * Gets the ID of the InspectionReport.
   */  
  public int getId() {
    return this.id;
  }

  /**
   * Adds this Inspection Report to the T_INSPECTION_REPORT_KLARA table.
   * @param c the connection to use
   * @param commit set true to commit the information to the database.
   * The commit will take place even if other functions besides creating
   * this InspectionReport are done previous to calling this method.
   * @throws Exception if not successful
   */
  public void addToDB(Connection c, boolean commit) throws Exception {
    // Count # FM_IDs matching this one
    Statement stmt = null;
    ResultSet rs = null;
    String query = null;
    int resultCount = 0;
    KT9XException k9e = null;
    KT9XException k9e2 = null;

    // The IR ID comes from the existing row for this FM ID. getIRIDFromFMID throws when more than
    // one row matches; when no row matches the ID is left 0 so a new one is taken below.
    try {
      setId(InspectionReport.getIRIDFromFMID(c, "" + fmId));
    } catch (Exception e) {
      if (!("FM_ID " + fmId + " not found").equals(e.getMessage())) throw e;
      setId(0);
    }

    // A new report takes its ID from sequence S_INSP_RPT_KLARA; an existing one keeps its ID and
    // its row is deleted without commit so the insert below replaces it under the same ID.
    if (id == 0) {
      id = KTUtil.getNextVal(c, "S_INSP_RPT_KLARA");
    } else {
      // If this IR is in the database (checked w/ above call) then delete the row.
      InspectionReport.deleteInspectionReport(c, id, false);
    }

    // These checks run after the ID lookup, sequence call and delete above, so a report missing
    // its FM or PP ID still reaches the database before failing.
    if (fmId == 0) 
      throw new Exception("FM ID has not been set in the Inspection Report");
    if (ppId == 0) 
      throw new Exception("PP ID has not been set in the Inspection Report");
    PreparedStatement preparedStatement = null ;
    try {
      // Check for an existing row with this FM ID and machine type.
      query = "select fm_id from T_INSPECTION_REPORT_KLARA where fm_id = " + fmId
        + " and machine_type=" + machineType;
      
      // Counts rows with this FM ID and machine type left after the delete; any remaining one
      // stops the insert.
      stmt = c.createStatement();
      rs = stmt.executeQuery(query);
      while (rs.next()) 
        resultCount++;
      stmt.close(); stmt = null;
      rs.close(); rs = null;
      // The duplicate error carries the key fields and query for the caller; it is caught by the
      // catch below but rethrown from finally in preference to the wrapped error.
      if (resultCount != 0) {
        k9e = new KT9XException(19,
                                         null,
                                         "Attempt to duplicate existing fmid in t_inspection_report_klara");
        k9e.put ("fmId", fmId);
        k9e.put ("getId", getId());
        k9e.put ("ppId", ppId);
        k9e.put ("query", query);
        k9e.put ("machineType", getMachineType());
        k9e.put ("irVersion", getIRVersion());
        k9e.put ("systemType", getSystemType());
        k9e.put ("system", getSystem());
        k9e.put ("setName", getSetName());
        k9e.put ("levelName", getLevelName());
        k9e.put ("extensionName", getExtensionName());
        k9e.put ("programName", getProgramName());
        throw k9e;
      }

      // Column order here must match the order of the setXxx calls below, since each bind uses the
      // running index i (1 to 14).
      preparedStatement = c.prepareStatement
        ("INSERT " +
         "INTO T_INSPECTION_REPORT_KLARA " +
         "(IR_ID, PP_ID, FM_ID, " +
         "MACHINE_TYPE, SYSTEM_NAME, SYSTEM_TYPE_ENUM, " +
         "VERSION, INSPECTION_TIMESTAMP, " +
         "SET_NAME, LEVEL_NAME, " +
         "EXTENSION_NAME, PROGRAM_NAME, PROGRAM_REVISION, STORE_STATUS_ENUM) " +
         "VALUES ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )");
      {
        // Set all the column values in the prepared statement
        int i = 1;
        preparedStatement.setInt (i++, getId());
        preparedStatement.setInt (i++, ppId);
        preparedStatement.setInt (i++, fmId);

        preparedStatement.setShort (i++, getMachineType());
        preparedStatement.setString (i++, getSystem());
        preparedStatement.setShort (i++, getSystemType());

        preparedStatement.setShort (i++, getIRVersion());
        // The stored Date is converted to a SQL Timestamp through KTUtil before binding.
        Timestamp sTimestamp = KTUtil.toTimestamp(inspectionTimestamp);
        preparedStatement.setTimestamp (i++, sTimestamp);

        preparedStatement.setString (i++, getSetName());
        preparedStatement.setString (i++, getLevelName());

        preparedStatement.setString (i++, getExtensionName());
        preparedStatement.setString (i++, getProgramName());
        preparedStatement.setInt (i++, getProgramRevision());
        // Store status 3 marks rows written by this method, the status existsInDatabase filters
        // on.
        preparedStatement.setInt (i++, 3);

        preparedStatement.executeUpdate ();

        if(commit)
        // Commit all updates, deletes and inserts.
          c.commit ();
      }
      
    }
    catch(Exception e) {
      // Any failure in the try, including the duplicate error, is wrapped here with code 1;
      // finally decides which of the two errors is thrown.
      k9e2 = new KT9XException(1,
                               e,
                               "Could not insert into InspectionReport");
    }
    finally {
      try {
        if (preparedStatement != null) { preparedStatement.close(); preparedStatement = null; }
        if (stmt != null) { stmt.close(); stmt = null; }
        if (rs != null) { rs.close(); rs = null; }
      } catch (Exception anExcp) {
      }
      // The duplicate error is checked first so its details reach the caller instead of the
      // generic insert failure.
      if (k9e != null) {
          throw k9e;
      }
      if (k9e2 != null) {
        throw k9e2;
      }
    }
  }

  /**
   * Adds this Inspection Report to the T_INSPECTION_REPORT_KLARA table
   * and sets its ID from the sequence.
   */
  public void addSLXToDB(Connection c, boolean commit) throws Exception {
    java.sql.ResultSet resultSet = null;
    Statement statement = null;
    java.sql.PreparedStatement stmt = null;
    int result;

    // IR_ID comes from S_INSP_RPT_KLARA.NEXTVAL inside the INSERT, and unlike addToDB this insert
    // also writes the IR source and new-or-update columns.
    String query
      = "INSERT "
      + "INTO T_INSPECTION_REPORT_KLARA "
      + "(IR_ID, PP_ID, FM_ID, SET_NAME, LEVEL_NAME, EXTENSION_NAME, "
      + "PROGRAM_NAME, PROGRAM_REVISION, MACHINE_TYPE, INSPECTION_TIMESTAMP, "
      + "SYSTEM_NAME, SYSTEM_TYPE_ENUM, VERSION, IR_SOURCE, IR_NEW_OR_UPDATE, "
      + "STORE_STATUS_ENUM) "
      + "VALUES (  S_INSP_RPT_KLARA.NEXTVAL, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
      + "?, ?, ?, ?, ?, ? )";

    try {
      stmt = c.prepareStatement(query);
      int i = 1;
      stmt.setInt(i++,ppId);
      stmt.setInt(i++,fmId);
      stmt.setString(i++,setName);
      stmt.setString(i++,levelName);
      stmt.setString(i++,extensionName);
      stmt.setString(i++,programName);
      stmt.setInt(i++,programRevision);
      stmt.setShort(i++,machineType);
      Timestamp sTimestamp = KTUtil.toTimestamp(inspectionTimestamp);
      stmt.setTimestamp(i++,sTimestamp);
      stmt.setString(i++,system);
      stmt.setShort(i++,systemType);
      stmt.setShort(i++,iRVersion);
      stmt.setString(i++,irSrc);
      stmt.setString(i++,newOrUpdate);
      // Uses the STORE_STATUS_ENUM constant (1), so rows written here are not seen by
      // existsInDatabase, which looks for status 3.
      stmt.setInt(i++,STORE_STATUS_ENUM);
      result = stmt.executeUpdate();
      stmt.close();

      // executeUpdate reports the number of inserted rows; zero means no row was written and the
      // method stops before reading the sequence.
      if (result <=0) {
        throw new Exception("Inserting into T_INSPECTION_REPORT_KLARA failed");
      }

      // CURRVAL is read on the same connection right after the insert, so it returns the ID the
      // INSERT just took, and setId stores it on this object.
      query = "select S_INSP_RPT_KLARA.currval FROM DUAL";
      statement = c.createStatement ();
      resultSet = statement.executeQuery (query) ;
      while (resultSet.next ()) {
        int dbdid = resultSet.getInt(1);
        setId(dbdid);
      }
    }
    catch(Exception e) {
      throw e;
    }
    finally {
      if (resultSet != null)
        resultSet.close ();
      if (statement != null)
        statement.close ();
      if (stmt != null)
        stmt.close ();
    }
  }
  
  /**
   * Null becomes an empty string and surrounding spaces are removed, so the name matches how
   * existsInDatabase compares and how the display methods print it.
   */
  public void setSetName(String newSetName) {

    if (newSetName == null) newSetName = "";
    this.setName = newSetName;
    this.setName = this.setName.trim();
  }
  
  public String getSetName() {
    return this.setName;
  }

  public void setLevelName(String newLevelName) {
    if (newLevelName == null) newLevelName = "";
    this.levelName = newLevelName;
    this.levelName = this.levelName.trim();
  }

  public String getLevelName() {
    return this.levelName;
  }

  public void setExtensionName(String newExtensionName) {
    // Null or empty becomes "Unknown" before trimming, so a report built through this setter never
    // has an empty extension name and existsInDatabase never takes its IS NULL branch for it; a
    // value of only spaces still ends up empty.
    if (newExtensionName == null || newExtensionName.length() == 0) newExtensionName = "Unknown";
    this.extensionName = newExtensionName;
    this.extensionName = this.extensionName.trim();
  }

  public String getExtensionName() {
    return this.extensionName;
  }
  
  public void setProgramName(String newProgramName) {
    if (newProgramName == null) newProgramName = "";
    this.programName = newProgramName;
    this.programName = this.programName.trim();
  }

  public String getProgramName() {
    return this.programName;
  }

  public void setProgramRevision(int newProgramRevision) {
    this.programRevision = newProgramRevision;
  }

  public int getProgramRevision() {
    return this.programRevision;
  }

  /**
   * Only the Calendar's instant is kept; its time zone and other settings are not stored.
   */
  public void setInspectionTimestamp(Calendar newInspectionTimestamp) {
    if (newInspectionTimestamp != null) {
      this.inspectionTimestamp = newInspectionTimestamp.getTime();
    } else {
      this.inspectionTimestamp = null;
    }
  }

  /**
   * Returns a fresh Calendar on each call, or null when no timestamp is set.
   */
  public Calendar getInspectionTimestamp() {
    Calendar cal = null;
    if (this.inspectionTimestamp != null) {
      cal = Calendar.getInstance();
      cal.setTime(this.inspectionTimestamp);
    }
    return cal;
  }
  
  // similar to getInspectionTimestamp but uses java.util.Date instead of java.util.Calendar
  public Date getInspectionDate() {
    return this.inspectionTimestamp;
  }

  /**
   * Appends each field after two spaces and passes the running string to KTUtil.extendString with
   * rising targets (10, 18, 36, 51, 64, 72, 92, 106, 113, 123, 131) between fields; system type
   * and version are turned into names through SystemType and Version.
   */
  public String toFormattedString() {
    String str = "";
    str = str + fmId;
    str = KTUtil.extendString(str, 10);
    str = str + "  " + machineTypes.getName(machineType);
    str = KTUtil.extendString(str, 18);
    str = str + "  " + setName.trim();
    str = KTUtil.extendString(str, 36);
    str = str + "  " + levelName.trim();
    str = KTUtil.extendString(str, 51);
    str = str + "  " + programName.trim();
    str = KTUtil.extendString(str, 64);
    str = str + "  " + programRevision;
    str = KTUtil.extendString(str, 72);
    str = str + "  " + extensionName.trim();
    str = KTUtil.extendString(str, 92);
    str = str + "  " + KTUtil.toString(inspectionTimestamp,
                                       "dd-MMM-yy HH:mm:ss");
    str = KTUtil.extendString(str, 106);
    str = str + "  " + system.trim();
    str = KTUtil.extendString(str, 113);
    
    SystemType st = new SystemType();
    str = str + "  " + st.getName(systemType);
    str = KTUtil.extendString(str, 123);
    
    Version v = new Version();
    str = str + "  " + v.getName(iRVersion);
    str = KTUtil.extendString(str, 131);
    return str;
  }

  /**
   * Builds a four-row table of label/value cell pairs: FM ID and machine type, the timestamp, set,
   * level and program names, then revision and extension.
   */
  public HTMLtable toHTMLtable() {
    String fsHeading = "2";
    String fsNormal = "2";
    String str;

    HTMLtable irTable = new HTMLtable();   // table for displaying IR
    HTMLtr tr = new HTMLtr(irTable);
    HTMLtd td = new HTMLtd(tr);
    HTMLtext text = new HTMLtext(td, "FM ID:");
    text.setFontBold();
    text.setFontSize(fsHeading);

    td = new HTMLtd(tr);
    text = new HTMLtext(td, "" + this.getFmId());
    text.setFontSize(fsNormal);

    td = new HTMLtd(tr);
    text = new HTMLtext(td, "Machine Type:");
    text.setFontBold();
    text.setFontSize(fsHeading);

    td = new HTMLtd(tr);
    text = new HTMLtext(td, machineTypes.getName(machineType));
    text.setFontSize(fsNormal);

    tr = new HTMLtr(irTable);
    td = new HTMLtd(tr);
    text = new HTMLtext(td, "Inspection TimeStamp:");
    text.setFontBold();
    text.setFontSize(fsHeading);

    str = KTUtil.toString(this.getInspectionTimestamp());
    td = new HTMLtd(tr);
    // The timestamp cell spans three columns so this row is as wide as the four-cell first row.
    td.setColspan("3");
    text = new HTMLtext(td, str);
    text.setFontSize(fsNormal);

    tr = new HTMLtr(irTable);
    // SLX reports label the set name as a plate name; every other machine type uses "Set Name:".
    if (machineType == SLX) {
      str = "Plate Name:";
    } else {
      str = "Set Name:";
    }
    td = new HTMLtd(tr);
    text = new HTMLtext(td, str);
    text.setFontBold();
    text.setFontSize(fsHeading);

    td = new HTMLtd(tr);
    text = new HTMLtext(td, this.getSetName());
    text.setFontSize(fsNormal);

    td = new HTMLtd(tr);
    text = new HTMLtext(td, "Level Name:");
    text.setFontBold();
    text.setFontSize(fsHeading);

    td = new HTMLtd(tr);
    text = new HTMLtext(td, this.getLevelName());
    text.setFontSize(fsNormal);

      td = new HTMLtd(tr);
      text = new HTMLtext(td, "Program Name:");
      text.setFontBold();
      text.setFontSize(fsHeading);

      td = new HTMLtd(tr);
      text = new HTMLtext(td, this.getProgramName());
      text.setFontSize(fsNormal);

    tr = new HTMLtr(irTable);
    td = new HTMLtd(tr);
    text = new HTMLtext(td, "Revision Name:");
    text.setFontBold();
    text.setFontSize(fsHeading);

    td = new HTMLtd(tr);

    // A revision of zero or below leaves the value cell empty instead of printing the number.
    if (this.getProgramRevision()>0)
      {
	text = new HTMLtext(td, "" + this.getProgramRevision());
	text.setFontSize(fsNormal);
      }
    
    // The extension cells are added only for a non-empty name, which mainly happens for reports
    // loaded from a row whose EXTENSION_NAME was NULL; for SLX the label reads "Inspection:".
    if (extensionName.length() > 0) {
      if (machineType == SLX) {
        str = "Inspection:";
      } else {
        str = "Extension:";
      }

      td = new HTMLtd(tr);
      text = new HTMLtext(td, str);
      text.setFontBold();
      text.setFontSize(fsHeading);

      td = new HTMLtd(tr);
      text = new HTMLtext(td, extensionName);
      text.setFontSize(fsNormal);
    }

    return irTable;
  }

  /**
   * Two-line summary: FM ID, machine type and timestamp, then names; level, program and extension
   * are left out when empty, while the revision is always shown.
   */
  public String toDisplayString() {
    String str = "";
    str = str + "FM ID : " + this.fmId;
    str = str + "  Machine Type : " + machineTypes.getName(machineType);
    str = str + "  Inspection Timestamp : " + KTUtil.toString(inspectionTimestamp, "dd-MMM-yy HH:mm:ss") + "\n";

    str = str + "Set Name : " + setName.trim();

    if (levelName.length() > 0) {
      str = str + "  Level Name : " + levelName;
    }

    if (programName.length() > 0) {
      str = str + "  Program Name : " + programName;
    }
    str = str + "  Revision : " + programRevision;

    if (extensionName.length() > 0) {
      str = str + "  Extension : " + extensionName;
    }

    return str;
  }
  /**
   * Single-line, space-separated form of the key fields with no labels and no padding.
   */
  public String toString() {
    String str = "";
    str = str + fmId;
    str = str + " " + machineTypes.getName(machineType);
    str = str + " " + setName.trim();
    str = str + " " + levelName.trim();
    str = str + " " + programName.trim();
    str = str + " " + programRevision;
    str = str + " " + extensionName.trim();
    str = str + " " + KTUtil.toString(inspectionTimestamp, "dd-MMM-yy HH:mm:ss");
    return str;

  }

  /**
   * Labeled multi-line form: 2XX and 3XX reports list set, level, program, revision and extension,
   * while every other machine type shows only a plate name and an inspection name taken from the
   * set and extension fields.
   */
  public String toKTString() {
    String str = "";
    str = str + "FM ID : " + this.fmId;
    str = str + "\nMachine Type : " + machineTypes.getName(machineType);

    // ALL (0) is not in this test, so a report with machine type ALL takes the plate/inspection
    // branch.
    if (machineType == InspectionReport.TWO_XX || machineType == InspectionReport.THREE_XX) {
      str = str + "\nSet Name : " + setName.trim();
      str = str + "\nLevel : " + levelName.trim();
      str = str + "\nProgram : " + programName.trim();
      str = str + "\nRevision : " + programRevision;
      str = str + "\nExtension Name : " + extensionName.trim();

    } else {
      str = str + "\nPlate Name : " + setName.trim();
      str = str + "\nInspection Name : " + extensionName.trim();
    }

    str = str + "\nDate : " + KTUtil.toString(inspectionTimestamp, "dd-MMM-yyyy HH:mm:ss");
    str = str + "\nSystem Name : " + system.trim();

    return str;
  }

  /**
   * Copies one row into the fields directly, bypassing the setters, so values are not trimmed, an
   * empty extension stays empty instead of becoming "Unknown", and system type and version are not
   * range checked.
   */
  public void initializeInspectionReportFromResultSet(Connection c, ResultSet resultSet) throws Exception {
    this.id = resultSet.getInt("IR_ID");
    this.ppId = resultSet.getInt("PP_ID");
    this.fmId = resultSet.getInt("FM_ID");
    this.machineType = resultSet.getShort("MACHINE_TYPE");
    Timestamp ts = resultSet.getTimestamp("INSPECTION_TIMESTAMP");
    // A NULL column leaves the timestamp null, which getInspectionTimestamp then returns as null.
    this.inspectionTimestamp = ts;
    this.setName = resultSet.getString("SET_NAME");
    if (this.setName == null) this.setName = "";
    this.levelName = resultSet.getString("LEVEL_NAME");
    if (this.levelName == null) this.levelName = "";
    this.extensionName = resultSet.getString("EXTENSION_NAME");
    if (this.extensionName == null) this.extensionName = "";
    this.programName = resultSet.getString("PROGRAM_NAME");
    if (this.programName == null) this.programName = "";
    this.programRevision = resultSet.getInt("PROGRAM_REVISION");
    this.system = resultSet.getString("SYSTEM_NAME");
    if (this.system == null) this.system = "";
    this.systemType = resultSet.getShort("SYSTEM_TYPE_ENUM");
    this.iRVersion = resultSet.getShort("VERSION");
  }
  
  public void setMachineType(short newMachineType) {
    this.machineType = newMachineType;
  }
  
  public short getMachineType() {
    return this.machineType;
  }
  
  public void setPpId(int newPpId) {
    this.ppId = newPpId;
  }
  
  public int getPpId() {
    return this.ppId;
  }
  
  public void setFmId(int newFmId) {
    this.fmId = newFmId;
  }
  
  public int getFmId() {
    return this.fmId;
  }

  abstract public String getFmIdStr ();

  /**
   * Returns the machine type of the requested IR.
   * @param c the connection to use
   * @return the machine type
   * @param inspectionReportID The IR ID of the Inspection Report whose machine type
   * is returned by this function
   * @throws Exception if not successful
   */
  public static short getMachineType(Connection c, int inspectionReportID)
      throws Exception {
    // Selects the row by IR ID and returns its machine type.
    Statement statement = null;
    try {
      statement = c.createStatement();
      String queryString = "SELECT * FROM T_INSPECTION_REPORT_KLARA WHERE IR_ID=" + inspectionReportID;
      java.sql.ResultSet resultSet = statement.executeQuery (queryString);
      // -1 marks "no row"; a NULL MACHINE_TYPE is read by getShort as 0, so it is returned rather
      // than treated as missing.
      short mcType = -1;
      if(resultSet.next()) {
        mcType = resultSet.getShort("MACHINE_TYPE");
      }
      resultSet.close ();
      if(mcType == -1) {
        throw new Exception("Inspection with ID " + inspectionReportID + " not found");
      }
      return mcType;
    }
    finally {
      if(statement != null) statement.close();
    }   
  }
    
  // Defect images are allowed for 2XX/3XX IRs or for hosts flagged as licensed.
  public static boolean getIsHostLicensed(Connection c, int inspectionReportID)
      throws Exception {
    PreparedStatement stmt = null ;
    java.sql.ResultSet resultSet = null;
    // Oracle outer join: every report row is returned even with no license row for its system
    // name, and NVL then turns the missing flag into 0.
    String queryString = "SELECT NVL(a.SELECTED_FLAG,0), b.MACHINE_TYPE " + 
      "FROM MY_USER.T_LICENSE_DEFECT_IMAGES a, T_INSPECTION_REPORT_KLARA b " +
      "WHERE b.ir_id = ? AND a.HOST_NAME(+)=b.SYSTEM_NAME";
    Log.out (1, "Inspection with ID " + inspectionReportID);
    Log.out (1, "Query : " + queryString);
    boolean returnVal = false;
    try {
      stmt= c.prepareStatement(queryString);

      
      stmt.setInt( 1, inspectionReportID );
      resultSet= stmt.executeQuery(); 
      if(resultSet.next()) {
        int flagVal = resultSet.getInt(1);
        int machineType = resultSet.getInt(2);
        // Machine type codes up to THREE_XX (ALL, 2XX, 3XX) are allowed without a license; higher
        // codes need SELECTED_FLAG 1. An unknown IR ID yields false.
        if ( machineType <= InspectionReport.THREE_XX ) {
          returnVal = true;
        } else if ( flagVal == 1 ) {
          returnVal = true;
        }
      }
    }
    finally {
      if(resultSet != null) resultSet.close ();
      if(stmt != null) stmt.close();
    }
    Log.out (1, "returnVal : " + returnVal); 
    return returnVal;
  }
  
  /**
   * Returns the IR ID of the requested fmID.
   * @param con the connection to use
   * @param fmIDString the FM ID to query
   * @return the IRID
   * @throws Exception if IR not found
   */
  public static int getIRIDFromFMID(Connection con, String fmIDString)
      throws Exception{
    // An "S" prefix marks an SLX FM ID and is removed before parsing, for example "S123" gives FM
    // ID 123; without it DBUtil.isSLXIR decides.
    boolean isSLX = false;
    int fmid;
    if (fmIDString.startsWith("S")) {
      isSLX = true;
      String str = fmIDString.substring(1);
      fmid=KTUtil.toInt(str);
    } else { // no "S" prefix: ask the database whether this is an SLX IR
      fmid=KTUtil.toInt(fmIDString);
      isSLX = DBUtil.isSLXIR(con,fmid);
    }
    String query = null;
    Statement stmt = null;
    int matchCount = 0;
    int irid = 0;
    query = "select IR_ID from T_INSPECTION_REPORT_KLARA where FM_ID = " +
      fmid;
    
    // SLX lookups accept codes 4 and up (SLX, FIVE_XX, WAFER, SIX_XX); others accept only codes
    // below 4 (ALL, 2XX, 3XX).
    if (isSLX) {  // if this is a SLX then make sure only SLXs are returned.
      query = query + " AND MACHINE_TYPE" + " >= " + SLX;
    } else {   // if this is not a SLX then make sure only SLXs are NOT returned.
      query = query + " AND MACHINE_TYPE" + " < " + SLX;
    }
    
    ResultSet rs = null;
    try {
      stmt = con.createStatement();
      rs= stmt.executeQuery(query);
      while (rs.next()) {
        matchCount++;
        irid = rs.getInt("IR_ID");
      }

      // Exactly one row must match; addToDB relies on the exact "FM_ID n not found" message to
      // tell a missing row from other failures, so that text must not change.
      if (matchCount > 1) {
        throw new Exception("More than 1 IR_ID matches FM_ID "
          + fmid + " in table T_INSPECTION_REPORT_KLARA");
      }
      if (matchCount == 0) {
        throw new Exception("FM_ID " + fmid + " not found");
      }
    }
    finally {
      if(stmt != null) stmt.close();
      if(rs != null) rs.close();
    }
    return irid;
  }

  /**
   * Returns the PP ID of the requested fmID.
   */
  public static int getPPIDFromFMID(Connection con, String fmIDString)
      throws Exception{
    // Parses the FM ID string the same way as getIRIDFromFMID.
    boolean isSLX = false;
    int fmid;
    if (fmIDString.startsWith("S")) {
      isSLX = true;
      String str = fmIDString.substring(1);
      fmid=KTUtil.toInt(str);
    } else { // no "S" prefix: ask the database whether this is an SLX IR
      fmid=KTUtil.toInt(fmIDString);
      isSLX = DBUtil.isSLXIR(con,fmid);
    }
    
    
    String query = null;
    Statement stmt = null;
    int matchCount = 0;
    int ppid = 0;
    query = "select PP_ID from T_INSPECTION_REPORT_KLARA where FM_ID = " +
      fmid;
    
     // Like getIRIDFromFMID, an SLX lookup matches codes >= SLX. Unlike it, a non-SLX lookup
     // excludes only SLX and therefore also matches FIVE_XX, WAFER and SIX_XX rows.
     if (isSLX) {  // if this is a SLX then make sure only SLXs are returned.
      query = query + " AND MACHINE_TYPE >= " + SLX;
    } else {   // if this is not a SLX then make sure only SLXs are NOT returned.
      query = query + " AND MACHINE_TYPE != " + SLX;
    } 
    
    ResultSet rs = null;
    try {
      stmt = con.createStatement();
      rs= stmt.executeQuery(query);
      // Several matching rows are accepted here; the PP ID of the last row read is returned, and
      // the query sets no row order.
      while (rs.next()) {
        matchCount++;
        ppid = rs.getInt("PP_ID");
      }

    }
    finally {
      if(stmt != null) stmt.close();
      if(rs != null) rs.close();
    }
    // Only the no-match case is an error, raised after the statement has been closed.
    if (matchCount == 0) {
      throw new Exception("FM_ID " + fmid + " not found");
    }
    return ppid;
  }
  
  public String getSystem() {
    return this.system;
  }
  
  public void setSystem(String newSystem) {
    this.system = newSystem;
    this.system = this.system.trim();
  }

  /**
   * Returns the stored code; getSystemTypeName gives its display name.
   */
  public short getSystemType() { return this.systemType; }

  public String getSystemTypeName() {
    SystemType st = new SystemType();
    return st.getName(systemType);
  }

  public String getVersionName() {
    Version v = new Version();
    return v.getName(iRVersion);
  }

  /**
   * Accepts codes 0 to 10 inclusive and throws for anything else, leaving the current value
   * unchanged.
   */
  public void setSystemType(short systemType) throws Exception {
    if (systemType <= 10 && systemType >= 0) {
      this.systemType = systemType;
    } else {
      throw new Exception (" Wrong System Type ");
    }
  }

  public short getIRVersion() {
    return this.iRVersion;
  }

  /**
   * Versions 3 and below are rejected; the field keeps its previous value when this throws.
   */
  public void setIRVersion(short version) throws Exception {
    if (version <= 3) {
      throw new Exception ("This old version of IR is not supported.\n");
    }
    this.iRVersion = version;
  }
  
  /**
   * Gets the PPID from the Database
   */
  public static int getPPId(Connection c, int irId) throws Exception {
    // Reads PP_ID for one IR ID and throws when no row matches; the result set is only closed on
    // the success path, with the statement closed in finally.
    Statement statement = null;
    try {
      statement = c.createStatement();
      String queryString = "SELECT PP_ID FROM T_INSPECTION_REPORT_KLARA WHERE IR_ID=" + irId;
      java.sql.ResultSet resultSet = statement.executeQuery (queryString);
      if(resultSet.next()) {
        int ppID = resultSet.getInt("PP_ID");
        resultSet.close ();
        return ppID;
      }
      else {
        throw new Exception("No Inspection Report found with id = " + irId);
      }
    }
    finally {
      if(statement != null) statement.close();
    }   
  }


 /**
   * Adds the set name and level name of this IR to the given table.
   */
  public void addToHTMLTable(HTMLtable table)
    throws Exception {
    table.add("Set Name", getSetName());
    table.add("Level Name", getLevelName());
  }

  /**
   * Returns the FMId for the specified IRId.
   * @param c the connection to use
   * @param irID the IR ID of the IR whose FM ID is used
   * @throws Exception if not successful
   * @return the FMID. String is returned because the SLX FMIDs start with "S"
   */
  public static String getFMIDFromIRID (Connection c, int irID) throws Exception {
    // Uses the DBSelect helper, filtering T_INSPECTION_REPORT_KLARA on IR_ID; its close in finally
    // runs whether or not a row was found.
    DBSelect stmt = new DBSelect ("T_INSPECTION_REPORT_KLARA");
    stmt.addWhere ("IR_ID", irID);
    try {
      ResultSet rs = stmt.execute (c);
      if(rs.next()) {
        int newFMId = rs.getInt("FM_ID");
        short newMachineType = rs.getShort("MACHINE_TYPE");
        String result = "" + newFMId;
        // SLX, FIVE_XX and SIX_XX rows get the "S" prefix, so FM ID 42 with machine type 5 returns
        // "S42"; WAFER rows come back without it.
        if(newMachineType == InspectionReport.SLX || newMachineType == InspectionReport.FIVE_XX || newMachineType == InspectionReport.SIX_XX) {
          result = "S" + result;
        }
        return result;
      }
      else {
        throw new Exception("No Inspection Report found with IR_ID = " + irID);
      }
    }
    finally {
      stmt.close ();
    }
  }

  /**
   * Returns the FMId for the specified IRId.
   * @param c the connection to use
   * @param irID the IR ID of the IR whose FM ID is used
   * @throws Exception if not successful
   * @return the FMID as an int. Note SLX FMIDs should start with "S".
   */
  public static int getFMIDIntFromIRID (Connection c, int irID) throws Exception {
    // Same lookup as getFMIDFromIRID but returns the bare number, with no "S" prefix for
    // SLX-family rows.
    DBSelect stmt = new DBSelect ("T_INSPECTION_REPORT_KLARA");
    stmt.addWhere ("IR_ID", irID);
    try {
      ResultSet rs = stmt.execute (c);
      if(rs.next()) {
        int newFMId = rs.getInt("FM_ID");
        return newFMId;
      }
      else {
        throw new Exception("No Inspection Report found with IR_ID = " + irID);
      }
    }
    finally {
      stmt.close ();
    }
  }

  public abstract boolean isClassified(Connection c) throws Exception ;

  public void setIrSrc (String irSrc) { this.irSrc = irSrc; }

  public void setNewOrUpdate (String newOrUpdate) { this.newOrUpdate = newOrUpdate; }

}

package com.seltetra.klara.common.objlayer2xx;

import com.seltetra.klara.common.ktutil.ErrLog;
import com.seltetra.klara.common.ktutil.KT9XException;
import com.seltetra.klara.common.ktutil.ParseKLAFilename;
import com.seltetra.klara.common.objlayercommon.Defect;
import com.seltetra.klara.common.objlayercommon.InspectionReport;
import com.seltetra.klara.common.objlayercommon.ProcessProgram;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Date;
import java.util.Vector;

/**
 * An Inspection report for KLA 200 Series (2XX) machines.
 */
public class TwoXXIR extends InspectionReport implements Serializable {

  private TwoXXIRDetails irDetails = new TwoXXIRDetails();
  /**
   * Starts as an empty Vector, not null; initializeDefects only queries the DB while this is null
   * or empty.
   */
  private Vector defects = new Vector();

  public TwoXXIR() {
    // 2 is the 2XX machine type id, matching TwoXXDefect.getMachineType.
    super(TWO_XX);
  }


  /**
   * Get the FM ID (defect id) as a String.
   * @return String The FM ID in a string.
   */
  public String getFmIdStr() {
    return "" + getFmId();
  }

  /**
   * Get the KLA System name.
   * @return String The KLA System name.
   */
  public String getSystem() {
    String machine = irDetails.getKlaMachineType();
    // Drops the 7-character "_SERIES" suffix, e.g. "X_SERIES" becomes "X"; other names are
    // returned unchanged.
    if (machine.endsWith("_SERIES")) {
      machine = machine.substring(0, machine.length() - 7);
    }
    return machine;
  }

  /**
   * Get the defects.
   * @return Vector The defects.
   */
  public Vector getDefects() {
    // Returns the live Vector, so changes made by the caller change this IR.
    return defects;
  }

  /**
   * Add a defect to the defect Vector
   * @param d TwoXXDefect The defect to add.
   */
  public void addDefect(TwoXXDefect d) {
    // Recreates the list if it was set to null, so adding never fails on a missing list.
    if (defects == null) {
      defects = new Vector();
    }
    defects.addElement(d);
  }






  /**
   * Get ProcessProgram from inspection report
   * @param c Connection
   * @throws Exception
   * @return ProcessProgram
   */
  public ProcessProgram getProcessProgramFromDBUsingNames(Connection c) throws Exception {
    TwoXXPP pp = new TwoXXPP();
    pp.initializeFromDB(
        c,
        getSetName(),
        getLevelName(),
        getProgramName(),
        getProgramRevision()
    );
    return pp;
  }

  /**
   * Get ProcessProgram, if necessary get it from the DB.
   *
   * @param c Connection The DB Connection
   * @throws Exception Error Reading from the database.
   * @return ProcessProgram
   */
  public ProcessProgram getProcessProgramUsingNames(Connection c) throws Exception {

    // The first call loads by set, level, program and revision names. Later calls reuse the cached
    // program even if those names have changed since.
    if (processProgram == null) {
      processProgram = getProcessProgramFromDBUsingNames(c);
    }
    return processProgram;
  }

  /**
   * Looks the program up by this IR's own id and always goes to the DB, bypassing the cache used
   * by getProcessProgramUsingNames.
   */
  public ProcessProgram getProcessProgramFromDBUsingID(Connection c) throws Exception {
    TwoXXPP pp = new TwoXXPP();
    pp.initializeFromDB(c, getId());
    return pp;
  }



  /**
   * Set the filename for this IR.
   * WARNING: This method does considerable work.  It takes
   * a file name, parses it, then sets the following fields:
   * setName, lvlName, program, revision, extension.
   *
   * @param newFileName String The new file name.
   */
  public void setFileName(String newFileName) {
    // The details keep the raw file name; the parsed parts are stored on the IR itself.
    irDetails.setFileName(newFileName);
    ParseKLAFilename parse = new ParseKLAFilename(newFileName);
    setSetName(parse.setName);
    setLevelName(parse.lvlName);
    setProgramName(parse.program);
    setExtensionName(parse.extension);
    // A missing or blank revision becomes 0; non-numeric text makes Integer.parseInt throw
    // NumberFormatException.
    setProgramRevision(
        (parse.revision == null || parse.revision.trim().length() <= 0) ?
        0 :
        Integer.parseInt(parse.revision));

  }

  /**
   * Set the Details value
   * @param newIrDetails TwoXXIRDetails The new IR details.
   */
  public void setIrDetails(TwoXXIRDetails newIrDetails) {
    irDetails = newIrDetails;
  }

  /**
   * Get the Details value
   * @return TwoXXIRDetails  The IR details.
   */
  public TwoXXIRDetails getIrDetails() {
    return irDetails;
  }

  /**
   * Re-reads the IR from the database recreating itself.
   * This calls the parent objects initializeFromDB().
   * @param c Connection  The DB connection.
   * @param irId int The ID of this IR.
   * @param getDefects boolean True if you want defects.
   * @exception Exception Error creating an object, most likely,
   * from unexpected data in the DB.
   */
  public void initializeFromDB(Connection c, int irId, boolean getDefects) throws Exception {

    // The base class runs first, so getId() is set before the details and defects are read with
    // it.
    super.initializeFromDB(c, irId, getDefects);
    irDetails.initializeFromDB(c, getId());
    if (getDefects) {
      initializeDefects(c);
    }
  }

  /**
   * Get the defects for this IR.
   * @param c Connection The DB connection.
   * @exception Exception A DB exception.
   * @return Vector A collection of Defect objects.
   */
  public Vector getDefects(Connection c) throws Exception {
    initializeDefects(c);
    return defects;
  }

  /**
   * Load the defects of this IR from the DB.
   * Only loads if defect Vector is null or empty
   * @param c Connection
   * @throws Exception
   */
  public void initializeDefects(Connection c) throws Exception {

    // A non-empty Vector is left untouched and no query runs.
    if (defects != null && defects.size() > 0) {
      return;
    }
    defects = new Vector();
    Statement statement = null;
    ResultSet resultSet = null;

    try {

      statement = c.createStatement();
      // Rows are read in DEFECT_ID order, so the Vector keeps the defects in id order.
      String queryString = "SELECT * FROM T_2XX_DEFECT  WHERE IR_ID = " + getId() +
          " ORDER BY DEFECT_ID";

      resultSet = statement.executeQuery(queryString);
      while (resultSet.next()) {
        TwoXXDefect d = new TwoXXDefect();
        d.initializeFromResultSet(c, resultSet);
        defects.addElement(d);
      }
    }
    finally {
      if (statement != null) {
        statement.close();
      }
      if (resultSet != null) {
        resultSet.close();
      }
    }
  }


  /**
   * Add the given IR to the application database.
   *
   * @param c Connection The database connection.
   * @param commit boolean Commit after writing if this is true.
   * @param fmId int The defect id.
   * @exception Exception Error adding to the system.
   */
  public void addToDB(Connection c, boolean commit, int fmId) throws Exception {

    // One FM id is set on the IR and passed to every defect row.
    super.setFmId(fmId);   // SAME FM ID FOR ALL DEFECTS
    // getId() is read for the details and the defects only after the base insert.
    super.addToDB(c, commit);
    irDetails.addToDB(c, getId(), commit);
    // With commit true, each defect insert commits on its own.
    for (int i = 0; i < defects.size(); i++) {
      TwoXXDefect d = (TwoXXDefect) defects.elementAt(i);
      d.addToDB(c, getId(), fmId, commit);
    }
  }

  public void createNewIR(Connection c, String newExtension, Vector defect, String fName) throws
      Exception {

    DataOutputStream f = null;
    try {
      Date date = new Date();
      // The extension is required even when fName replaces the generated path.
      if (newExtension == null) {
        throw new Exception("Extension has not been specified");
      }

      int numberOfDefects = 0;
      if (defect != null) {
        numberOfDefects = defect.size();
      }
      // The default path ends in "(id)seconds.count.2". For example, id 7, 1234 seconds and 3
      // defects give "(7)1234.3.2".
      String fileName = "/kla/200/" + getSetName() + '/' + getLevelName() + "/_e_/_e_/" +
          newExtension + "/" + "(" + getId() + ')' + date.getTime() / 1000 + '.' + numberOfDefects +
          ".2";
      if (fName != null) {
        fileName = fName;
      }
      // The file is opened before any DB reads. A path that cannot be opened is logged below, and
      // the exception is passed on to the caller.
      f = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(fileName)));
      if (defect != null) {
        // Defects passed in replace this IR's list.
        defects = defect;
      }
      // Without a connection, the IR is written from what is already in memory. With one, defects
      // are requested from the DB only when none were passed in.
      if (c != null) {
        if (defect == null) {
          initializeFromDB(c, getId(), true);
        }
        else {
          initializeFromDB(c, getId(), false);
        }
      }
      f.writeBytes("COMMENT : 200 Series Inspection Defect Report\n");
      irDetails.writeToStream(f, fileName);
      f.writeBytes("\n\nCOMMENT End of 200 Series Specific Parameters;\n\n");

      // ++++++++++++++++ CLASSLOOKUP RECORD +++++++++++++++
      f.writeBytes("\nClassLookup 17\n");
      // The 17 in the header counts code 0 plus the sixteen codes A1 to D4; it must match the
      // number of entries listed.
      f.writeBytes("\t 0   UNCLASSIFIED\n");
      f.writeBytes("\t 1   A1    2   A2    3   A3    4   A4\n");
      f.writeBytes("\t 5   B1    6   B2    7   B3    8   B4\n");
      f.writeBytes("\t 9   C1   10   C2   11   C3   12   C4\n");
      f.writeBytes("\t13   D1   14   D2   15   D3   16   D4;\n");

      // ++++++++++++++++++ DEFECTS +++++++++++++++++++++++
      f.writeBytes("\nDefectRecordSpec 8\n");
      // The eight headers match DefectRecordSpec 8 and the field order of
      // toFormattedStringWithDefectArea.
      f.writeBytes("DEFECTID          X          Y      XSIZE      YSIZE   DEFECTAREA  CLASS OBJECTIVE;\n");
      f.writeBytes("DefectList\n");
      for (int i = 0; i < defects.size(); i++) {
        Defect d = (Defect) defects.elementAt(i);
        // Only the last defect line ends with ";", which closes DefectList. An empty list writes
        // no defect lines at all.
        if (i == (defects.size() - 1)) {
          f.writeBytes(d.toFormattedStringWithDefectArea() + ";\n");
        }
        else {
          f.writeBytes(d.toFormattedStringWithDefectArea() + "\n");
        }
      }
      f.writeBytes("EndOfFile;");
    }
    catch (FileNotFoundException e) {
      {
        // Only FileNotFoundException is logged, with error code 5, before it is rethrown; every
        // other exception reaches the caller unlogged.
        KT9XException fExcp = new KT9XException(5, e, "File Not Found");
        ErrLog.out(fExcp);
        throw e;
      }
    }
    finally {
      // Closing also flushes the buffered output to the file.
      if (f != null) {
        f.close();
      }
    }
  }

  /**
   * Get the number of defects in this IR.
   * @return int The number of defects.
   */
  public int getNumberOfDefects() {
    // Counts the defects in memory, not the rows in the DB.
    return defects.size();
  }


  /**
   * Has any defect in this report a system classification?
   * NOTES: This method does a shallow query.
   * @param c Connection The DB connection.
   * @exception Exception A DB exception.
   * @return boolean True if at least one defect has a non-zero
   * system classification, otherwise false.
   */
  public boolean isClassified(Connection c) throws Exception {

    Statement statement = null;
    ResultSet resultSet = null;

    try {
      statement = c.createStatement();
      // Queries the DB directly and ignores the defects loaded in memory.
      String queryString = "SELECT COUNT(*) FROM T_2XX_DEFECT" +
          "  WHERE IR_ID = " + getId() + " AND SYSTEM_CLASSIFICATION != 0";

      resultSet = statement.executeQuery(queryString);
      // COUNT(*) returns one row; a missing row is treated as unclassified.
      if (resultSet.next()) {
        int count = resultSet.getInt(1);
        if (count == 0) {
          return false;
        }
        else {
          return true;
        }
      }
      else {
        return false;
      }
    }
    finally {
      if (resultSet != null) {
        resultSet.close();
      }
      if (statement != null) {
        statement.close();
      }
    }
  }
}

/*
 * Loads binary inspection report (IR) and recipe files into the database, either from the command
 * line through main and driver or from other callers through the loadIROrRecipeFile overloads. The
 * first int of a file, its magic cookie, decides whether the file is parsed as an Inspection or a
 * Recipe. The parsed object then writes itself to the database, after which the loader sets
 * STORE_STATUS_ENUM to 3 on the matching rows and commits. For -path loads, driver first searches
 * T_FILE_MASTER for earlier loads of the same IR or recipe, so a new load can become an update of
 * an existing fm_id, and it deletes the superseded file afterwards. On failure the input file is
 * copied to a backup directory and removed, and a shared background task prunes old files in that
 * directory.
 */
package com.seltetra.klara.common.handler;

import com.seltetra.klara.common.dbutil.ConnectionPool;
import com.seltetra.klara.common.dbutil.DBUtil;
import com.seltetra.klara.common.dbutil.TrackCursors;
import com.seltetra.klara.common.enc.Blowfish;
import com.seltetra.klara.common.ktutil.ElapsedTime;
import com.seltetra.klara.common.ktutil.EnvironList;
import com.seltetra.klara.common.ktutil.ErrLog;
import com.seltetra.klara.common.ktutil.KT9XException;
import com.seltetra.klara.common.ktutil.Log;
import com.seltetra.klara.common.ktutil.StreamGobbler;
import com.seltetra.klara.common.objlayerSLX.Date;
import com.seltetra.klara.common.objlayerSLX.Inspection;
import com.seltetra.klara.common.objlayerSLX.MagicCookie;
import com.seltetra.klara.common.objlayerSLX.Recipe;
import com.seltetra.klara.servlets.common.AutoJobServlet;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.net.URLConnection;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

/**
 * SLXFileLoader loads binary files (irs or recipes) into the DB.
 */
public class SLXFileLoader extends FileLoader {
  
  // since no buffering if file is too large (greater than 2147000000L, i.e~2.1 Gb)
  private static final long FILE_LENGTH=2147000000L;
  /**
   * Target directory for copies of input files whose load failed. copy() passes it to cp as the
   * destination, and driver hands it to cleanDir for pruning.
   */
  private static final String FAILURE_IR_BACKUP_DIR="/klaL/logs/failureir/";
  
  /**
   * One cleanup task is shared by the whole JVM. driver reconfigures it and starts it on a new
   * thread only when isRunning() reports false, so repeated failures in one process do not launch
   * overlapping cleaners on the same object.
   */
  private static CleanFailedIRDirectoryThread cleanDir=new CleanFailedIRDirectoryThread();


  /**
   * Every loading entry point is static, so an instance carries no state of its own.
   */
  public SLXFileLoader() throws Exception {}

  /**
   * Builds the usage text plus an echo of the received arguments and always throws it as a
   * KT9XException with error code 2, so a call never returns normally. main turns that code into
   * the process exit status.
   */
  private static void usage(String[] args) throws KT9XException {
    StringBuffer sb = new StringBuffer();
    sb.append("Usage: SLXFileLoader -irSrc is|tape|realcomm|ethercomm -newOrUpdate n|u -fmid id#\n");
    sb.append("\t\tor:  SLXFileLoader binaryFileToLoad ..." + "\n");
    sb.append("\t-irSrc is|tape|realcomm|ethercomm : The source of the IR.\n");
    sb.append("\t\tDefault: is for inspection station." + "\n");
    sb.append("\t-newOrUpdate n|u : Whether this is a new or update." + "\n");
    sb.append("\t\tDefault: n for new IR." + "\n");
    sb.append("\t-fmid id# : From an existing FMID, load the java side.\n");
    sb.append("\tOnly a single fmid may be loaded per invocation." + "\n");
    sb.append("\tbinaryFIleToLoad : Load this binary IR" + "\n");
    sb.append("\tMultiple binary files may be specified per invocation." + "\n");
    sb.append("\targ length:");
    sb.append(args.length + "\n");
    sb.append("\targs: ");
    for (int ndx = 0 ; ndx < args.length ; ndx++) {
      sb.append(args[ndx] + " ");
    }
    sb.append("\n");
    // Error code 2 marks bad program parameters, and the usage text travels in the exception's
    // "usage" entry rather than being printed here.
    KT9XException k9e = new KT9XException(2,
      null, "Invalid Program parameters");
    k9e.put("usage", sb.toString());
    throw k9e;
  }

  /**
   * Read just the header of a binary file.
   */
  public static Inspection readOnlyHeader(String dataFile) throws Exception {
    // Only the header section is parsed through Inspection.readHeader. The rest of the file is
    // never consumed before the streams are closed.
    Inspection insp = new Inspection();
    FileInputStream fis = new FileInputStream(dataFile);
    BufferedInputStream bis = new BufferedInputStream(fis);
    DataInputStream dis = new DataInputStream(bis);
    insp.readHeader(dis);
    dis.close();
    fis.close();
    return(insp);
  } // readOnlyHeader()

  /**
   * Returns the storage_path stored for fmId, so driver can delete the superseded file after a
   * successful reload. It returns "" when no row exists or when the stored path equals fileName,
   * because deleting that path would remove the file just loaded. driver deletes only when the
   * result is non-empty. Example: stored "/a/x.ir" with fileName "/a/y.ir" gives "/a/x.ir", while
   * stored "/a/x.ir" with fileName "/a/x.ir" gives "".
   */
  public static String getOldFileName(String fileName,Connection conn,int fmId) throws Exception{
    String query="select storage_path from t_file_master where fm_id=?";
    String oldFileName="";
    PreparedStatement stmt=conn.prepareStatement(query);
    try {
    stmt.setInt(1,fmId);
    ResultSet rs=stmt.executeQuery();
    if(rs.next()){
      oldFileName=rs.getString("storage_path");
      // The early return still passes through the finally block, so the statement is closed on
      // this path as well.
      if(oldFileName.equals(fileName)) {
        return "";
      }      
    }
    } finally {
      stmt.close();
    }
    return oldFileName;
  }

  /**
   * The boolean returned by delete() is not inspected, so callers learn nothing about whether the
   * file was actually removed.
   */
  public static void deleteOLDFileIfExists(String fileName)throws Exception{
    File oldFile=new File(fileName);
    if(oldFile.exists()){
      oldFile.delete();
    }
  }

  /**
   * Reloads a file that is already registered: it looks up storage_path for the fm_id and passes
   * that path to the seven-argument loadIROrRecipeFile. Any failure rolls back the connection and
   * surfaces as a KT9XException with code 1, carrying the query, path and ids as context entries.
   * ppId and irId are never assigned here and appear in the context as 0.
   */
  public static void loadIROrRecipeFileUsingFMID(Connection connection,String fmidStr,
    boolean newOrUpdateIr,String irSrc, String newOrUpdate, boolean decrypt, boolean readImageData)throws KT9XException {
    String query=null;
    int fmid=0;
    String storagePath=null;
    String fileType=null;
    int ppId=0;
    int irId=0;
    int count = 0;
    Statement stmt=null;
    ResultSet rs = null;
    KT9XException ak9e = null;
    KT9XException k9e0 = null;
    try {
      // Parsing comes first, so a non-numeric fmid fails before any query runs and ends up in the
      // generic catch below.
      fmid = Integer.parseInt(fmidStr);
      // Exactly one entry in T_FILE_MASTER is expected for a given fmid.
      query = "select storage_path, file_type from T_FILE_MASTER where FM_ID = " + fmidStr;
      stmt=connection.createStatement();
      rs = stmt.executeQuery(query);
      // Every row is counted, but only the last row's path and type survive the loop. The count
      // check below guarantees there was exactly one row.
      while (rs.next()) {
        storagePath = rs.getString("STORAGE_PATH");
        fileType = rs.getString("FILE_TYPE");
          count++;
      }
      Log.out(1, "file_type= " + fileType + " for fmid= " + fmid +"FMIDCount = " +count);
      // Zero rows yields the "No matching" message and more than one yields "More than one". Both
      // cases stop before anything is loaded.
      if (count != 1) {
        KT9XException k9e = new KT9XException(1,
          null, (count > 0 ? "More than one fmid in T_FILE_MASTER for fmid " : "No matching fmid in T_FILE_MASTER for fmid ") + fmid);
        k9e.put("query", query);
        k9e.put("storagePath", storagePath);
        k9e.put("fmidStr", fmidStr);
        k9e.put("fmid", fmid);
        k9e.put("count", count);
        throw k9e;
      }
      loadIROrRecipeFile(connection,storagePath, newOrUpdateIr, irSrc,newOrUpdate, decrypt, readImageData);
    } catch (SQLException sqle) {
      // Rolls back whatever is uncommitted on the caller's connection. Work that
      // loadIROrRecipeFile already committed is not undone.
      DBUtil.rollback(connection);
      ak9e = new KT9XException(1,
        sqle, "SQL Exception");
      ak9e.put("query", query);
      ak9e.put("storagePath", storagePath);
      ak9e.put("fmidStr", fmidStr);
      ak9e.put("fmid", fmidStr);
      ak9e.put("irid", irId);
      ak9e.put("ppId", ppId);
      throw ak9e;
    } catch (Exception excp) {
      DBUtil.rollback(connection);
      k9e0 = new KT9XException(1,
        excp,"Exception");
      k9e0.put("query", query);
      k9e0.put("storagePath", storagePath);
      k9e0.put("fmidStr", fmidStr);
      k9e0.put("fmid", fmidStr);
      k9e0.put("irid", irId);
      k9e0.put("ppId", ppId);
      throw k9e0;
    } finally {
      // Closing errors are swallowed so that they cannot replace the exception that is already
      // propagating.
      try {
        // try to clean-up any open objects
        if (stmt != null) {
          try {
            stmt.close();
          } catch (Exception ex1) {
          }
          stmt = null;
        }
        if (rs != null) {
          try {
            rs.close();
          } catch (Exception ex2) {
          }
          rs = null;
        }
      } catch (Exception anExcept) {
      }
      // Rethrowing from finally propagates the same exception object that the catch block already
      // threw, so the net result is unchanged.
      if (k9e0 != null) {
        throw k9e0;
      }
      if (ak9e != null) {
        throw ak9e;
      }
    }
  }


  /**
   * Check for the recipe in the database whether it is already exiting or not.
   */
   public static int checkForRecipe(Connection con,String systemName,String setName,boolean isSystemNameCheck)throws Exception{
      // -1 means no recipe was found. Returns the fm_id of the most recently inserted recipe row
      // (file_type ending in _RECIPE, joined to T_PROCESS_PROGRAM_KLARA by set name) with
      // recipe_type 'S'. With isSystemNameCheck, system_name must also match.
      int fmId = -1;
      PreparedStatement pstmt = null;
      ResultSet rs = null;
      String querywithSystemName = "SELECT fm.fm_id FROM T_FILE_MASTER fm, T_PROCESS_PROGRAM_KLARA ppk "
        + "WHERE fm.set_name = ppk.set_name and fm.file_type like '%_RECIPE'  and "
        + "fm.set_name = ? and ppk.recipe_type = ? and fm.system_name=? ORDER BY INSERTED_DATE_TIME DESC ";

      String queryWithoutSystemName = "SELECT fm.fm_id FROM T_FILE_MASTER fm, T_PROCESS_PROGRAM_KLARA ppk "
        + "WHERE fm.set_name = ppk.set_name and fm.file_type like '%_RECIPE'  and "
        + "fm.set_name = ? and ppk.recipe_type = ? ORDER BY INSERTED_DATE_TIME DESC ";

      try {
        if (isSystemNameCheck) {
          pstmt = con.prepareStatement(querywithSystemName);
          pstmt.setString(1,setName);
          pstmt.setString(2,"S");
          pstmt.setString(3,systemName);
        } else {
          pstmt = con.prepareStatement(queryWithoutSystemName);
          pstmt.setString(1,setName);
          pstmt.setString(2,"S");
        }
        rs = pstmt.executeQuery();
        // Because of ORDER BY INSERTED_DATE_TIME DESC, the first row is the newest matching
        // recipe.
        if (rs.next()) {
          fmId = rs.getInt("fm_id");
        }
      } catch (Exception e) {
        ErrLog.out("Error in cheking the recipe");
      } finally {
       if (rs != null) {
          rs.close();
        }
        if (pstmt != null) {
          pstmt.close();
        }
      }
      return fmId;
   } //checkForRecipe

   /**
   * This show the FMID to reuse.
   */
   private static int fmIdToReuse(Connection con,List fmIdList,Inspection insp)throws Exception{
     // Chooses one fm_id from the candidates. A single candidate is returned as is. Otherwise it
     // picks the candidate whose stored review_ended_datetime is closest to the inspection's
     // review-ended time. Example: the inspection is at 1000 ms and the rows hold 700 and 1200;
     // the differences are 300 and 200, so the second row wins. An empty list skips the loop and
     // returns -1.
     int fmId = -1;
     PreparedStatement pstmt = null;
     long reviewEndedDateTimeFromDb = 0l;
     long reviewEndedDateTimeFromInsp = 0l;
     long diff = 0l;
     ResultSet rs = null;
     if (fmIdList.size() == 1) {
       fmId = ((Integer)fmIdList.get(0)).intValue();
     } else {
         // The inspection's time is converted to epoch milliseconds once and reused for every
         // candidate.
         reviewEndedDateTimeFromInsp = insp.getReviewEnded().asSqlTimeStamp().getTime();
         String query = "Select review_ended_datetime from t_file_master  where fm_id=?";
         try {
         for (int count =0; count < fmIdList.size(); count++) {
           int tmpFmIdVal = ((Integer)fmIdList.get(count)).intValue();
           long tmpDiff = 0l;
           pstmt = con.prepareStatement(query);
           pstmt.setInt(1,tmpFmIdVal);
           rs = pstmt.executeQuery();
           if (rs.next()) {
             reviewEndedDateTimeFromDb = rs.getTimestamp("review_ended_datetime").getTime();
           }
           tmpDiff = Math.abs(reviewEndedDateTimeFromDb - reviewEndedDateTimeFromInsp);
           // The first candidate seeds both the best difference and the chosen id.
           if (count == 0) {
             diff = tmpDiff;
             fmId = tmpFmIdVal;
           }
           // The comparison is strict, so on a tie the earlier candidate in the list is kept.
           if (tmpDiff < diff) {
             diff = tmpDiff;
             fmId = tmpFmIdVal;
           }
         }
         } catch (Exception e) {
           ErrLog.out("Error in checking FMId to reuse");
     } finally {
       if (rs != null) {
          rs.close();
        }
        if (pstmt != null) {
          pstmt.close();
        }
     }

    }
    return fmId;
   } //fmIdToReuse

  /**
   * This shows whether the fmid is reuse or not.
   */
   private static boolean isFMIDreuse(Connection con,List fmIdList,Inspection insp)throws Exception{
     // Reuse defaults to true. rev_window is read from kt9x_params and compared as seconds. For
     // each candidate, the gap between its inspection_start_datetime and the inspection's
     // review-ended time is measured; if any gap reaches the window, the method returns false.
     // Example: window 3600, start at 10:00:00 and review end at 11:30:00 give 5400 ≥ 3600, so the
     // result is false. Without a kt9x_params row the window stays 0, so any candidate with a
     // start time gives false.
     boolean isfmIdReuse = true;
     PreparedStatement pstmt = null;
     long inspectionStartTime = 0l;
     long reviewEndedDateTime = 0l;
     long reviewWindow = 0l;
     ResultSet rs = null;
     String query = "";
     try {
       query = "select rev_window from kt9x_params";
       pstmt = con.prepareStatement(query);
       rs = pstmt.executeQuery();
       if (rs.next()) {
         reviewWindow = rs.getLong("rev_window");
       }
       for (int fmIdCount = 0; fmIdCount < fmIdList.size(); fmIdCount++) {
         int fmId = ((Integer)fmIdList.get(fmIdCount)).intValue();
         query = "Select inspection_start_datetime from t_file_master  where fm_id=?";
         // The previous result set and statement are closed before the next query is prepared, so
         // at most one cursor is open at a time.
         rs.close();
         pstmt.close();
         pstmt = con.prepareStatement(query);
         pstmt.setInt(1,fmId);
         rs = pstmt.executeQuery();
         if (rs.next()) {
           inspectionStartTime = rs.getTimestamp("inspection_start_datetime").getTime();
           reviewEndedDateTime = insp.getReviewEnded().asSqlTimeStamp().getTime();
           // Integer division truncates toward zero before abs is applied. Example: -1500 ms
           // becomes -1 and then 1 second.
           if (Math.abs((reviewEndedDateTime - inspectionStartTime)/1000) >= reviewWindow) {
             isfmIdReuse = false;
             break;
           }
         }
       } //for
     } catch (Exception e) {
           // On error the flag keeps its current value, which is true unless an earlier candidate
           // already set it to false.
           ErrLog.out("Error in checking the isFMIDreuse");
     } finally {
       if (rs != null) {
          rs.close();
        }
        if (pstmt != null) {
          pstmt.close();
        }
     }
     return isfmIdReuse;
   } //isFMIDreuse

   /**
   * Check for the IR in the database which exist with out review end time.
   */
   private static List checkForIrWithoutReviewEndedTime(Connection con,Inspection insp,boolean isBaseIr)throws Exception{
       // Collects every fm_id with the inspection's set name and extension name. For a non-base IR
       // the inspection start time must also match exactly. For a base IR the start time is
       // ignored, so any earlier load of the same set and extension matches. There is no ORDER BY,
       // and driver takes element 0 of the list.
       int fmId = -1;
       List fmIdList=new Vector();

       PreparedStatement pstmt = null;
       ResultSet rs = null;
       String query = "Select fm_id from t_file_master where set_name = ? and extension_name=? and inspection_start_datetime=? ";
       String baseQuery="Select fm_id from t_file_master where set_name = ? and extension_name=?";
      try {
        if (!isBaseIr) {
          pstmt = con.prepareStatement(query);
          pstmt.setString(1,insp.getSetName());
          pstmt.setString(2,insp.getExtensionName());
          pstmt.setTimestamp(3,insp.getInspectionStarted().asSqlTimeStamp());
        } else {
          pstmt=con.prepareStatement(baseQuery);
          pstmt.setString(1,insp.getSetName());
          pstmt.setString(2,insp.getExtensionName());
        }
        rs = pstmt.executeQuery();
        while (rs.next()) {
          fmId = rs.getInt("fm_id");
          fmIdList.add(new Integer(fmId));
        }
      } catch (Exception e) {
        // Errors are logged and whatever ids were collected so far are returned, possibly an empty
        // list, which driver treats as a new IR.
        ErrLog.out("Error in checking the Ir without review Ended Time");
      } finally {
       if (rs != null) {
          rs.close();
        }
        if (pstmt != null) {
          pstmt.close();
        }
      }
      return fmIdList;
   } //checkForIrWithoutReviewEndedTime

   /**
   * Check for the IR in the database.
   */
   public static int checkForIrWithReviewEndedTime(Connection con,Inspection insp)throws Exception{
       // Returns the first fm_id matching set name, extension name, inspection start time and
       // review-ended time exactly. Returns -1 when there is no match or the query fails.
       int fmId = -1;
       PreparedStatement pstmt = null;
       ResultSet rs = null;
      try {
       String query = "Select fm_id from t_file_master where set_name = ? and extension_name=? and inspection_start_datetime=? and review_ended_datetime=? ";
        pstmt = con.prepareStatement(query);
        pstmt.setString(1,insp.getSetName());
        pstmt.setString(2,insp.getExtensionName());
        pstmt.setTimestamp(3,insp.getInspectionStarted().asSqlTimeStamp());
        pstmt.setTimestamp(4,insp.getReviewEnded().asSqlTimeStamp());
        rs = pstmt.executeQuery();
        if (rs.next()) {
          fmId = rs.getInt("fm_id");
        }
      } catch (Exception e) {
        ErrLog.out("Error in checking the Ir with review Ended Time");
      } finally {
       if (rs != null) {
          rs.close();
        }
        if (pstmt != null) {
          pstmt.close();
        }
      }
      return fmId;
   } //checkForIrWithReviewEndedTime

   /**
    * Parse the status
    */
   private static int parseStatus(String output) {
     // The service response is expected to carry the status as the integer between "<RESULT>" and
     // the next '<'.
     String token = "<RESULT>";
     return getValue(output, token);
   }
  /**
   * Get the value
   */
  public static int getValue(String outputToParse, String token) {
    // Example: "x<RESULT>0</RESULT>" yields the substring "0", which parses to 0. When the token
    // is absent the result is -1. When no '<' follows the token, indexOf returns -1 and substring
    // throws. Non-numeric text throws NumberFormatException.
    int startIndex = outputToParse.indexOf(token);
    if (startIndex >= 0) {
      startIndex = startIndex + token.length();
      String valStr = outputToParse.substring(startIndex,
          outputToParse.indexOf('<', startIndex));
      return (Integer.parseInt(valStr));
    }
    return -1;
  }

  /**
   * Deletes the IR or recipe
   */
   private static boolean deleteIrOrRecipe(int fmId)throws Exception{
        // Asks the delete servlet on the local web application to remove the given fm_id, passing
        // it as a query parameter. The whole response body is read and parsed with parseStatus,
        // and only a parsed value of 0 counts as success. A response without the tag yields -1 and
        // therefore false.
        String serviceURL=
         "http://localhost:8080/kt9x/DeleteIrOrRecipeServlet?fmId="+ fmId;
         String result = "";
         boolean isSuccess = true;
         int exitVal = 0;
         StringBuffer buf = new StringBuffer();
         URL server = new URL(serviceURL);
         URLConnection con = server.openConnection();
         con.setDoInput(true);
         con.setDoOutput(true);
         BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
         try {
           while ((result = in.readLine()) != null) {
             buf.append(result);
           }
         } finally {
           in.close();
         }
         exitVal = parseStatus(buf.toString());
         if (exitVal != 0) {
           isSuccess = false;
         }
          return isSuccess;
   } //deleteIrOrRecipe

   /**
   * Check the existing update IR in the database and inspection end time.
   */
   public static boolean checkForInspectionEndTime(Connection con,Inspection insp,int fmId)throws Exception{
     // Rebuilds the stored inspection-ended Date from the six T_SLX_IR columns for fmId and
     // compares it with the inspection's value using Date.equals. The result is false when there
     // is no row or the query fails. driver combines this with the review-ended check to recognise
     // an IR that is already loaded.
     PreparedStatement pstmt = null;
     ResultSet rs = null;
     boolean isMatch = false;
     Date date = null;
     String query = "select insp_ended_magic_cookie,insp_ended_version,insp_ended_seconds,insp_ended_micro_seconds,"+
                "insp_ended_display_zone,insp_ended_gmt_offset from T_SLX_IR where fm_id=?";
     try {
       pstmt = con.prepareStatement(query);
       pstmt.setInt(1,fmId);
       rs = pstmt.executeQuery();
       if (rs.next()) {
         date = new Date(rs.getInt("insp_ended_magic_cookie"),rs.getInt("insp_ended_version"),
             rs.getInt("insp_ended_seconds"),rs.getInt("insp_ended_micro_seconds"),
             rs.getInt("insp_ended_display_zone"),rs.getInt("insp_ended_gmt_offset"));
       }
      if(date != null) {
        if (date.equals(insp.getInspectionEnded())) {
          isMatch = true;
        }
      }
     } catch (Exception e) {
       ErrLog.out("Error in checking the Ir with Inspection end time");
     } finally {
       if (rs != null) {
          rs.close();
        }
        if (pstmt != null) {
          pstmt.close();
        }
     }
     return isMatch;
   } // checkForInspectionEndTime

   /**
   * Check for the IR in the database with review ended time.
   */
   public static boolean checkForIrWithReviewEndedTime(Connection con,Inspection insp,int fmId)throws Exception{
       // Compares the stored review_ended_datetime with the inspection's review-ended time, down
       // to the millisecond. A missing row or a null column gives false.
       boolean isMatch = false;
       PreparedStatement pstmt = null;
       ResultSet rs = null;
       Timestamp reviewEndedTimestamp = null;
       try {
         String query = "Select review_ended_datetime from t_file_master where fm_id=? ";
         pstmt = con.prepareStatement(query);
         pstmt.setInt(1,fmId);
         rs = pstmt.executeQuery();
         if (rs.next()) {
           reviewEndedTimestamp = rs.getTimestamp("review_ended_datetime");
         }
         if (reviewEndedTimestamp != null)
         if (reviewEndedTimestamp.getTime() == insp.getReviewEnded().asSqlTimeStamp().getTime()) {
           isMatch = true;
         }
      } catch (Exception e) {
        ErrLog.out("Error in checking the Ir with review Ended Time");
      } finally {
       if (rs != null) {
          rs.close();
        }
        if (pstmt != null) {
          pstmt.close();
        }
      }
      return isMatch;
   } //checkForIrWithReviewEndedTime
  /**
   * Main Method.
   */
  public static void main(String args[]) throws IOException {
    // The exit status is whatever driver returns, which is the fm_id from the restore result. A
    // KT9XException supplies its own error code, and any other exception gives 1. The arguments
    // are attached to the logged error in both failure cases.
    int exitStatus = 0;
    try {
      Log.open(false, "SLXFileLoader", args);
      exitStatus = driver(args);
    } catch (KT9XException k9e) {
      k9e.put("argLen:", args.length);
      for (int argNdx=0; argNdx < args.length; argNdx++) {
        k9e.put("args" + argNdx, args[argNdx]);
      }
      ErrLog.out(k9e);
      exitStatus = k9e.getErrorCode();
    } catch (Exception excep) {
      ErrLog.out( "argLen:" + args.length);
      for (int argNdx=0; argNdx < args.length; argNdx++) {
        ErrLog.out( "args" + argNdx + ":" + args[argNdx]);
      }
      ErrLog.out(excep);
      exitStatus = 1;
    }
    System.out.println("SLXFileLoader load Finished: exitStatus:" + exitStatus);
    // System.exit ends the JVM even if the cleanup thread started by driver is still running.
    System.exit(exitStatus);
  } // main

  /**
   * Insert or update AutoPrintThreshold value in Database.
  */  
  private static void updateThresHoldValueForAutoPrint(int autoPrintThresHold,Connection con)throws SQLException{
    // Upserts the AutoPrintThresHold row in T_K90SERV_CFG through a scrollable, updatable result
    // set. An existing row is rewritten only when its value differs, and a missing row is
    // inserted. Errors are logged and rolled back rather than thrown.
    String query="select PARAM_NAME,PARAM_VALUE from T_K90SERV_CFG where PARAM_NAME = ?";
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    boolean isDbAutoPrintThresHoldExists = false;
    try {
      pstmt = con.prepareStatement(query,ResultSet.TYPE_SCROLL_SENSITIVE,ResultSet.CONCUR_UPDATABLE);
      pstmt.setString(1,"AutoPrintThresHold");
      rs = pstmt.executeQuery();
      if (rs.next()) {
        isDbAutoPrintThresHoldExists = true;
        // The cursor is repositioned explicitly on the first row before that row is read and
        // possibly updated.
        rs.absolute(1);
      } else {
        // The insert row is filled here but written only by insertRow below, after the existence
        // check has been made.
        rs.moveToInsertRow();
        rs.updateString("PARAM_NAME", "AutoPrintThresHold");
        rs.updateInt("PARAM_VALUE",autoPrintThresHold);
      }
      if (isDbAutoPrintThresHoldExists) {
        int dbAutoPrintThresHold = rs.getInt("PARAM_VALUE");
        if (dbAutoPrintThresHold != autoPrintThresHold) {
          rs.updateInt("PARAM_VALUE",autoPrintThresHold);
          rs.updateRow();
        }
      } else {
        rs.insertRow();
      }
      // This commits everything pending on the caller's connection, not just the configuration
      // row.
      con.commit();
    } catch (Exception e) {
      Log.out(10, e);
      con.rollback();
    } finally {
      if (rs != null) {
        rs.close();
      }
      if (pstmt != null) {
        pstmt.close();
      }
    }
  }
 
 /**
   * Insert or update AutoXlinkThreshold value in Database.
  */
   private static void updateThresHoldValueForAutoXLink(int autoXlinkThresHold,Connection con)throws SQLException{
    // Mirrors the auto-print upsert for the AutoXlinkThresHold parameter. Code that reads this row
    // must use the same parameter name with the same casing.
    String query = "select PARAM_NAME,PARAM_VALUE from T_K90SERV_CFG where PARAM_NAME= ?";
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    boolean isDbAutoXLinkThresHoldExists = false;
    try {
      pstmt = con.prepareStatement(query,ResultSet.TYPE_SCROLL_SENSITIVE,ResultSet.CONCUR_UPDATABLE);
      pstmt.setString(1,"AutoXlinkThresHold");
      rs = pstmt.executeQuery();
      if (rs.next()) {
        isDbAutoXLinkThresHoldExists = true;
        rs.absolute(1);
      } else {
        rs.moveToInsertRow();
        rs.updateString("PARAM_NAME", "AutoXlinkThresHold" );
        rs.updateInt("PARAM_VALUE",autoXlinkThresHold);
      }
      if (isDbAutoXLinkThresHoldExists) {
        int dbAutoXlinkThresHold = rs.getInt("PARAM_VALUE");;
        if (dbAutoXlinkThresHold != autoXlinkThresHold) {
          rs.updateInt("PARAM_VALUE",autoXlinkThresHold);
          rs.updateRow();
        }
      } else {
        rs.insertRow();
      }
      con.commit();
    } catch (Exception e) {
      Log.out(10, e);
      con.rollback();
    } finally {
      if (rs != null) {
        rs.close();
      }
      if (pstmt != null) {
        pstmt.close();
      }
    }
   }
  /**
   * Parses the program arguments and loads the given IR or recipe files.
   * Returns the fm_id of the file loaded with -path.
   */
  public static int driver(String[] args) throws Exception, KT9XException {
    // Defaults: irSrc "is" and newOrUpdate "n". fmIdStr "0" means no -fmid was given. The branches
    // below give -path priority over -fmid, and -fmid priority over a plain list of files.
    int argNdx = 0; /* parm parsing arg index */
    String fmIdStr = "0";
    String irSrc="is";
    String newOrUpdate="n";
    String path=null;
    String host=null;
    KT9XException k9e = null;
    boolean decrypt = false;
    boolean readImageData = false;

    Log.redirectOut();
    
    // Keep track the return value for the main of SLXFileLoader
    RestoreFileResult result=new RestoreFileResult();
    result.setRestoreFile(false);
    Log.out(10, "Cursor dump at start of SLXFileLoader");
    Log.out(10,
      "This is BEFORE SLXFileLoader get a connection");
      // The retention period defaults to 7 days. It is overridden from IR.oldAge only on the
      // new-IR path, before any failure can pass it to the cleaner.
      int numberOldDays=7;
      // Paired with the instance created in finally; the log lines around both mark them as the
      // start and end cursor dumps.
      new TrackCursors();
    // With no arguments, usage throws immediately, so nothing below runs.
    if (args.length == 0) {
      usage(args);
    }
    Connection con = null;
    try {
      // Options are consumed while the arguments start with '-', and each option takes the next
      // argument as its value. A trailing option with no value raises an index exception.
      // Arguments left after the options are the file names used in the last branch.
      for (argNdx= 0;
        (argNdx < args.length) && (args[argNdx].charAt(0) == '-');
        argNdx++) {
        if (args[argNdx].equalsIgnoreCase("-fmid")) {
          argNdx++;
          fmIdStr = args[argNdx];
          System.out.println(fmIdStr);
        } else if (args[argNdx].equalsIgnoreCase("-path")) {
          argNdx++;
          path = args[argNdx];
          System.out.println(path);
        } else if (args[argNdx].equalsIgnoreCase("-host")) {
          argNdx++;
          host = args[argNdx];
          System.out.println(host);
        } else if ((args[argNdx].equalsIgnoreCase("-irSrc"))
                    || (args[argNdx].equalsIgnoreCase("-irSource"))) {
          argNdx++;
          irSrc = args[argNdx];
          irSrc = irSrc.toLowerCase();
          // Only realcomm sources turn on both decryption and image-data reading when the IR is
          // parsed.
          if (irSrc.equalsIgnoreCase("REALCOMM")) {
            decrypt = true;
            readImageData = true;
          }
          System.out.println(irSrc);
        } else if (args[argNdx].equalsIgnoreCase("-newOrUpdate")) {
          argNdx++;
          newOrUpdate = args[argNdx];
          newOrUpdate = newOrUpdate.toLowerCase();
          // Only n or u is accepted. Anything else goes to usage, which throws.
          if (newOrUpdate.equals("n") || newOrUpdate.equals("u")) {
          } else {
            usage(args);
            k9e = new KT9XException(2, null,
              "Invalid update parameter: " + args[argNdx - 1]);
            k9e.put("newOrUpdate", newOrUpdate);
            throw k9e;
          }
          System.out.println(newOrUpdate);
        } else {
          usage(args);
          k9e = new KT9XException(2, null,
            "Invalid program parameters: " + args[argNdx]);
          throw k9e;
        }
      }
      con = ConnectionPool.getInstance().getConnection();
      // Get Properties for 'Recipe.systemNameCheck','IR.reviewWindowCheck',
      // 'IR.oldAge','IR.inspectionEndTimeCheck'
      Properties prop = new Properties();
      FileInputStream inFile = new FileInputStream(EnvironList
          .getEnv("SYS_CONFIG_BASE_DIR")
          + "/config.prop");
      prop.load(inFile);
      inFile.close();
      if (path != null) {
        int magicCookie = 0;
        Inspection insp = null;
        Recipe recipe = null;
        // An explicit -fmid value targets that fm_id. 0 lets a match found below supply the fm_id
        // instead.
        int fmId = Integer.parseInt(fmIdStr);
        int fmIdFromDb = -1;
        List fmIdlistFromDb = null;
        // The cookie is read through a separate stream, so the stream opened next still starts at
        // byte 0.
        magicCookie = readOnlyMagicCookie(path);
        FileInputStream fis = new FileInputStream(path);
        BufferedInputStream bis = new BufferedInputStream(fis);
        DataInputStream dis = new DataInputStream(bis);
        boolean isFmIdReuse = true;
        String oldFileName="";
        if (magicCookie == MagicCookie.MAGIC_COOKIE_INSP_REPORT) {
          // For a new IR, only the header is parsed to find earlier loads. A match turns the load
          // into an update of the existing fm_id, unless the duplicate check below rejects it.
          if(newOrUpdate.equals("n")) {
            Log.out("Checking Of IR started");
            String isInspectionEndtimeCheck = prop.getProperty(
                "IR.inspectionEndTimeCheck", "false");
            String isreviewWindowCheck = prop.getProperty(
                "IR.reviewWindowCheck", "false");
            numberOldDays = Integer.parseInt(
                prop.getProperty("IR.oldAge", "7"));
            insp = new Inspection();
            try {
              insp.readHeader(dis);
            } finally {
              dis.close();
              fis.close();
            }
            // A base inspection is one whose getBaseInspection() returns 1. It widens the lookup
            // to ignore the start time.
            boolean isBaseIr = (insp.getBaseInspection() == 1 ? true : false);
            fmIdlistFromDb = checkForIrWithoutReviewEndedTime(con, insp,
                isBaseIr);
            if (fmIdlistFromDb.size() > 0) {
              if (isreviewWindowCheck.equalsIgnoreCase("true")) {
                // With the review-window check off, every match is reused. With it on, one
                // candidate outside the window blocks reuse, and the IR then loads as new.
                isFmIdReuse = isFMIDreuse(con, fmIdlistFromDb, insp);
              }
              if (isFmIdReuse) {
                // The first id in the list is used, in the order the database returned the rows.
                fmIdFromDb = ((Integer)fmIdlistFromDb.get(0)).intValue();
                Log.out("FM_ID returned from database:" + fmIdFromDb);
                // When the inspection-ended and review-ended times both match, the IR is rejected
                // with error 17 "IR already exists". This applies only to non-base IRs and only
                // when IR.inspectionEndTimeCheck is true.
                if ((!isBaseIr)
                    && (isInspectionEndtimeCheck.equalsIgnoreCase("true"))) {
                  if (checkForInspectionEndTime(con,insp,fmIdFromDb)
                      && checkForIrWithReviewEndedTime(con, insp, fmIdFromDb)) {
                    k9e = new KT9XException(17,
                        null, "IR already exists");
                    throw k9e;
                  }
                }
                // The old path is recorded before loading so that the superseded file can be
                // removed after success.
                oldFileName=getOldFileName(path,con,fmIdFromDb);
                newOrUpdate = "u";
                if (fmId == 0) {
                  fmId = fmIdFromDb;
                }
              }
            }
            Log.out("FM_ID" + fmId);
            // end check for existing IR.
          } else {
            // An explicit update parses no header. It uses the -fmid value, which is 0 when none
            // was given.
            dis.close();
            fis.close();
            oldFileName=getOldFileName(path,con,fmId);
            Log.out("Old File Name is : "+oldFileName);
          }
        } else {
          // Recipes are matched by system name by default. The full recipe is parsed here, then
          // parsed again by the loader.
          String systemNameCheck = prop.getProperty(
              "Recipe.systemNameCheck", "true");
          recipe = new Recipe(dis, new Blowfish());
          dis.close();
          fis.close();
          String setName = recipe.getSetName();
          String systemName = recipe.getHostSystem();
          // The recipe's own host system wins when it is present and also replaces -host.
          // Otherwise -host is used. Example: an empty host in the file combined with -host h1
          // gives systemName h1.
          if (systemName == null
              || systemName.length() == 0) {
            systemName = host;
          } else {
            host = systemName;
          }
          // new Boolean(String) is true only for "true" in any case, so any other property value
          // turns the system-name match off.
          fmIdFromDb = checkForRecipe(con, systemName, setName, new Boolean(
              systemNameCheck));
          if (fmIdFromDb > 0) {
            oldFileName=getOldFileName(path,con,fmIdFromDb);
            if (fmId == 0) {
              fmId = fmIdFromDb;
            }
            newOrUpdate = "u";
          }
        }
        // host is passed as the system name, so the stored recipe records the host chosen above.
        loadIROrRecipeFile(con, path, newOrUpdate.equals("u"), irSrc,
            newOrUpdate, fmId, host, decrypt, readImageData, result);
        // Delete the previously stored file once the new one has loaded successfully.
        if(result.isIr()&&isFmIdReuse&&result.isSuccess()&&fmIdFromDb>0&&result.getFmId()>0&&oldFileName.length()>0) {
          Log.out("Deleting the old IR  after successful loading");
          deleteOLDFileIfExists(oldFileName);
        } else if(!result.isIr()&&result.isSuccess()&&fmIdFromDb>0&&result.getFmId()>0&&oldFileName.length()>0) {
          Log.out("Deleting the old recipe after successful loading");
          deleteOLDFileIfExists(oldFileName);
        } else if(result.isIr()&&result.isSuccess()&&result.getFmId()>0&&oldFileName.length()>0&&newOrUpdate.equalsIgnoreCase("u")) {
          Log.out("Deleting the old IR after successful Updating with userclassification");
          deleteOLDFileIfExists(oldFileName);
        }
      } else if (!fmIdStr.equals("0")) {
        loadIROrRecipeFileUsingFMID(con, fmIdStr, newOrUpdate.equals("u"), irSrc, newOrUpdate, decrypt, readImageData);
      } else {
        // Plain file arguments use the seven-argument overload. That overload neither fills the
        // restore result nor starts the auto jobs, so driver then returns whatever fm_id the
        // untouched result object holds.
        for (int argc = argNdx; argc < args.length; argc++) {
          Log.out(1, "Loading file " + args[argc]);
          loadIROrRecipeFile(con, args[argc], newOrUpdate.equals("u"),
            irSrc, newOrUpdate, decrypt, readImageData);
        }
      }
      con.commit();
      Log.out(3, "Load committed");
    } catch (Exception excep) {
      excep.printStackTrace();
      // Roll back if any exceptions happen,
      // e.g. due to insert into Object layer table etc.
      DBUtil.rollback(con);
      Log.out(3, "****Load rollback()****");
       File backupDir=new File(FAILURE_IR_BACKUP_DIR);
        // Set the Directory and number of old days to clean up
        // before start the thread to execute.
        cleanDir.setDirectory(FAILURE_IR_BACKUP_DIR);
        cleanDir.setNumberOldDays(numberOldDays);
        if(!backupDir.exists()){
          backupDir.mkdirs();
        }
        // On failure with -path, the input file is copied to the failure directory and then
        // removed from its original location once the copy succeeded.
        if (path != null) {
          File f=new File(path);
          if(f.exists()) {
            if (copy(path))
              f.delete();
          }
        }
        // The "Finished" line is logged right after the thread starts, not when the cleaning ends.
        if(!cleanDir.isRunning()) {
          Log.out(3,"****Cleaning the Directory started ****");
          new Thread(cleanDir).start();
          Log.out(3,"****Cleaning the Directory Finished ****");
        }
      throw excep;
    } finally {
      // The connection goes back to the pool on every path, including failures.
      ConnectionPool.getInstance().returnConnection(con);
      Log.out(1, "Cursor dump at end of SLXFileLoader");
      Log.out(1,
        "This is AFTER SLXFileLoader has processed everything");
      new TrackCursors();
      // k9e is set only by the argument-validation branches.
      if (k9e != null) {
        throw k9e;
      }
    }
    Log.out(1, "Restore File result:" + result);
    return  result.getFmId();
  } // driver()

  /**
   * Read just the magic cookie at the start of a binary file.
   */
  public static int readOnlyMagicCookie(String dataFile) throws IOException {
    // The first four bytes are read as a big-endian int, as DataInputStream does. A file shorter
    // than four bytes throws EOFException.
    FileInputStream fis = new FileInputStream(dataFile);
    BufferedInputStream bis = new BufferedInputStream(fis);
    DataInputStream dis = new DataInputStream(bis);
    int magicCookie = dis.readInt();
    dis.close();
    fis.close();
    return magicCookie;

  }

  /**
   * This is used to load either ir or recipe.
   */
  public static int loadIROrRecipeFile(Connection connection,
      String dataFile, boolean newOrUpdateIr, String irSrc,
      String newOrUpdate, boolean decrypt, boolean readImageData)
      throws KT9XException {
    // The lighter loader. It keeps whatever fm_id the object layer assigns and does not store
    // thresholds. It also does not fill a restore result, start auto jobs, or back up failed
    // files. It returns the defect count for an IR and 0 for a recipe.
    Inspection insp = null;
    Recipe recipe = null;
    String query = null;
    Statement stmt = null;
    String str = null;
    System.out.println(str = "\nLoading: " + dataFile);
    Log.out(str);
    int magicCookie = 0;
    int updateStatus = 0;
    try {
      magicCookie = readOnlyMagicCookie(dataFile);
      // The whole file is parsed, then the object writes its rows.
      if (magicCookie == MagicCookie.MAGIC_COOKIE_INSP_REPORT)  {
        insp = readFile(dataFile,readImageData,decrypt);
        loadIntoDatabase(connection,insp,irSrc,dataFile,newOrUpdate);
        // Committing before the status update keeps the object-layer rows even if the status
        // update fails, because the catch below does not roll back.
        connection.commit();
        Log.out(10, "After loadIntoDatabase() and initial commit()");
        query = "update T_INSPECTION_REPORT_KLARA"
          + " set STORE_STATUS_ENUM = 3,"
          + "   ir_source = ?,"
          + " ir_new_or_update = ?"
          + "  where ir_id = " + insp.getId();
        Log.out(10, "Before update to STORE_STATUS_ENUM = 3 for ir_id = "
          + insp.getId());
        PreparedStatement updateStmt = connection.prepareStatement(query);
        stmt = updateStmt;
        updateStmt.setString(1, irSrc);
        updateStmt.setString(2, newOrUpdate);
        updateStatus = updateStmt.executeUpdate();
        // Exactly one report row must change. Any other count aborts with the query attached.
        if (updateStatus != 1) {
          System.out.println("***Error: SLXFileLoader: could not update: " +
            query);
          KT9XException aK9e1 = new KT9XException(1,
            null, "Could not update: " + query);
          aK9e1.put("ir_id", insp.getId());
          aK9e1.put("query", query);
          throw aK9e1;	
        }
        // Normalize and assume that there is only one T_PROCESS_PROGRAM_KLARA
        // entry per 1 T_FILE_MASTER entry.
        stmt = connection.createStatement();
        query = "update T_PROCESS_PROGRAM_KLARA"
           + " set STORE_STATUS_ENUM = 3"
           + "   where fm_id = " + insp.getFmId();
        Log.out(10, "Before T_PROCESS_PROGRAM_KLARA update to STORE_STATUS_ENUM = 3 for fm_id = "
          + insp.getFmId());
          
          updateStatus = stmt.executeUpdate(query);
          if (updateStatus != 1) {
            System.out.println("***Error: SLXFileLoader: could not update: " +
                               query);
            KT9XException aK9e1 = new KT9XException(1,
                                                         null, "Could not update: " + query);
            aK9e1.put("fm_id", insp.getFmId());
            aK9e1.put("query", query);
            throw aK9e1;
        }
        if (stmt != null) {
          try {
            stmt.close();
          }
          catch (Exception ex1) {
          }
          stmt = null;
        }
        connection.commit();
        Log.out(10, "After store_status_enum=2 commit()");
        System.out.println(str = "defectCount = " + insp.getDefectCount());
        Log.out(str);
        System.out.println(str = "=>Finished parsing binary and loading." +
          " pp_id=" + insp.getRecipe().getRcpId() +
          ", fm_id=" + insp.getFmId());
        Log.out(str);
      }
        // Code for recipe multi-file design
      else if (magicCookie == MagicCookie.MAGIC_COOKIE_RECIPE) {
        FileInputStream fis = new FileInputStream(dataFile);
        BufferedInputStream bis = new BufferedInputStream(fis);
        DataInputStream dis = new DataInputStream(bis);
        recipe = new Recipe(dis, new Blowfish());
        dis.close();
        fis.close();
        System.out.println("==>Loading Recipe id " + recipe.getRcpId());
        recipe.addToDB(connection,recipe,dataFile,newOrUpdate,null);
        // The fm_id assigned during addToDB is written back into the recipe file's header.
        writeFmIdToIR(recipe.getFmId(), dataFile);

        // Normalize and assune that there is only one T_PROCESS_PROGRAM_KLARA
        // entry per 1 T_FILE_MASTER entry.
        stmt=connection.createStatement();
        query =   "update T_PROCESS_PROGRAM_KLARA"
             + " set STORE_STATUS_ENUM = 3"
             + "   where fm_id = " + recipe.getFmId();
        Log.out(10, "Before update to STORE_STATUS_ENUM = 3 for fm_id = " + recipe.getFmId());
        updateStatus = stmt.executeUpdate(query);
        if (updateStatus != 1) {
          System.out.println("***Error: SLXFileLoader: could not update: " +
            query);
          KT9XException aK9e1 = new KT9XException(1,
            null, "Could not update: " + query);
          aK9e1.put("fm_id", recipe.getFmId());
          aK9e1.put("query", query);
          throw aK9e1;
        }
      } else {
          // An unrecognised cookie gets code 18. The catch below wraps it, so it surfaces as the
          // cause of a code-1 exception.
          KT9XException aK9e = new KT9XException(18,
            null, "Invalid magic cookie at start of binary file in load attempt. Invalid file?");
          aK9e.put("magicCookie", magicCookie);
          aK9e.put("dataFile", dataFile);
          throw aK9e;
      }
    } catch (Exception excp) {
      if (stmt != null) {
        try {
          stmt.close();
        }
        catch (SQLException e) {
        }
        stmt = null;
      }
      KT9XException k9e = new KT9XException(1,
        excp, excp.getMessage());
      k9e.put("input binary file", dataFile);
      throw k9e;
    } // try-catch
    if(insp==null) {
      return 0;
    }
    return insp.getDefectCount();
  } // loadIROrRecipeFile()

  /**
   * Loads either ir or recipe using the given fmId.
   */
  public static int loadIROrRecipeFile(Connection connection,
      String dataFile, boolean newOrUpdateIr, String irSrc,
      String newOrUpdate,int fmId, boolean decrypt, boolean readImageData)
      throws KT9XException {
    // A fresh result object is passed, so the caller cannot see what the load recorded in it.
    return loadIROrRecipeFile(connection,dataFile,newOrUpdateIr,irSrc,
                              newOrUpdate,fmId,null,decrypt,readImageData,new RestoreFileResult());
  }

  /**
   * Loads either ir or recipe using the given fmId and system name.
   */
  public static int loadIROrRecipeFile(Connection connection,
      String dataFile, boolean newOrUpdateIr, String irSrc,
      String newOrUpdate,int fmId, String systemName, boolean decrypt, boolean readImageData)
      throws KT9XException {
      // As above, a throwaway result is used, but the system name reaches the recipe's addToDB.
      return loadIROrRecipeFile(connection,dataFile,newOrUpdateIr,irSrc,
                                newOrUpdate,fmId,systemName,decrypt,readImageData,new RestoreFileResult());
    }

  /**
   * Loads either ir or recipe, fills in the restore file result and
   * starts the auto jobs.
   */
  public static int loadIROrRecipeFile(Connection connection,
      String dataFile, boolean newOrUpdateIr, String irSrc,
      String newOrUpdate,int fmId, String systemName, boolean decrypt, boolean readImageData,
      RestoreFileResult restoreFileResult)
      throws KT9XException {
      // The thresholds default to 10000 when a property is missing, and any failure in this block
      // is only logged. Both upserts commit the connection, so work the caller left pending is
      // committed before the file is even read.
      try{
        Properties prop = new Properties();
        FileInputStream inFile = new FileInputStream(EnvironList
           .getEnv("SYS_CONFIG_BASE_DIR")
           + "/config.prop");
        prop.load(inFile);
        inFile.close();

        int autoPrintThresHold=Integer.parseInt(prop.getProperty("IR.autoPrintThresHold","10000"));
        int autoXlinkThresHold=Integer.parseInt(prop.getProperty("IR.autoXLinkThreshold","10000"));
        // store the thresholds from config.prop in the database
        updateThresHoldValueForAutoPrint(autoPrintThresHold,connection);
        updateThresHoldValueForAutoXLink(autoXlinkThresHold,connection);
      }catch(Exception e){
        Log.out(10,e.getMessage());
      }
    Inspection insp = null;
    Recipe recipe = null;
    String query = null;
    Statement stmt = null;
    String str = null;
    
    System.out.println(str = "\nLoading: " + dataFile);
    Log.out(str);
    int magicCookie = 0;
    int updateStatus = 0;
    try {
      magicCookie = readOnlyMagicCookie(dataFile);
      if (magicCookie == MagicCookie.MAGIC_COOKIE_INSP_REPORT)  {
        insp = readFile(dataFile, readImageData, decrypt);
        // Sets the fm_id chosen by driver before addToDB. That value is 0 when no match was found
        // and no -fmid was given.
        insp.setFmId(fmId);
        recipe = insp.getRecipe();
        // The recipe embedded in an IR is typed 'E', which keeps it out of checkForRecipe's search
        // for 'S' recipes.
        recipe.setRecipeType("E");
        loadIntoDatabase(connection,insp,irSrc,dataFile,newOrUpdate);
        connection.commit();
        Log.out(10, "After loadIntoDatabase() and initial commit()");
        // Runs after the commit, so the header carries the committed fm_id.
        writeFmIdToIR(insp.getFmId(), dataFile);
        query = "update T_INSPECTION_REPORT_KLARA"
          + " set STORE_STATUS_ENUM = 3,"
          + "   ir_source = ?,"
          + " ir_new_or_update = ?"
          + "  where ir_id = " + insp.getId();
        Log.out(10, "Before update to STORE_STATUS_ENUM = 3 for ir_id = "
          + insp.getId());
        PreparedStatement updateStmt = connection.prepareStatement(query);
        stmt = updateStmt;
        updateStmt.setString(1, irSrc);
        updateStmt.setString(2, newOrUpdate);
        updateStatus = updateStmt.executeUpdate();
        // The prepared statement is closed before the count check, so the catch below only ever
        // has the later statement left to close.
        updateStmt.close();
        if (updateStatus != 1) {
          System.out.println("***Error: SLXFileLoader: could not update: " + query);
          KT9XException aK9e1 = new KT9XException(1,
                                                       null, "Could not update: " + query);
          aK9e1.put("ir_id", insp.getId());
          aK9e1.put("query", query);
          throw aK9e1;
        }
        // Normalize and assume that there is only one T_PROCESS_PROGRAM_KLARA
        // entry per 1 T_FILE_MASTER entry.

        stmt = connection.createStatement();
        query = "update T_PROCESS_PROGRAM_KLARA"
           + " set STORE_STATUS_ENUM = 3"
           + "   where fm_id = " + insp.getFmId();
        Log.out(10, "Before T_PROCESS_PROGRAM_KLARA update to STORE_STATUS_ENUM = 3 for fm_id = "
          + insp.getFmId());
        updateStatus = stmt.executeUpdate(query);
        if (updateStatus != 1) {
          System.out.println("***Error: SLXFileLoader: could not update: " + query);
          KT9XException aK9e1 = new KT9XException(1,
                                                       null, "Could not update: " + query);
          aK9e1.put("fm_id", insp.getFmId());
          aK9e1.put("query", query);
          throw aK9e1;
        }
        if (stmt != null) {
          try {
            stmt.close();
          } catch (Exception ex1) {
          }
          stmt = null;
        }
        connection.commit();
        Log.out(10, "After store_status_enum=2 commit()");
        System.out.println(str = "defectCount = " + insp.getDefectCount());
        Log.out(str);
        System.out.println(str = "=>Finished parsing binary and loading." +
          " pp_id=" + insp.getRecipe().getRcpId() +
          ", fm_id=" + insp.getFmId());
        Log.out(str);
        
         // These fields feed driver's old-file deletion rules and the auto-job request.
         restoreFileResult.setFmId(insp.getFmId());
         restoreFileResult.setIrId(insp.getId());
         restoreFileResult.setIr(true);
         restoreFileResult.setNewOrUpdate(newOrUpdate);
         restoreFileResult.setIrSrc(irSrc);
         restoreFileResult.setSuccess(true);
         restoreFileResult.setPlateName(insp.getSetName());
         restoreFileResult.setInspName(insp.getExtensionName());
      }
        // Code for recipe multi-file design
      else if (magicCookie == MagicCookie.MAGIC_COOKIE_RECIPE) {
        FileInputStream fis = new FileInputStream(dataFile);
        BufferedInputStream bis = new BufferedInputStream(fis);
        DataInputStream dis = new DataInputStream(bis);
        recipe = new Recipe(dis, new Blowfish());
        dis.close();
        fis.close();
        recipe.setFmId(fmId);
        recipe.setRecipeType("S");
        System.out.println("==>Loading Recipe id " + recipe.getRcpId());
        // systemName may be null when it comes from the overloads without a system name.
        recipe.addToDB(connection,recipe,dataFile,newOrUpdate,systemName);
        writeFmIdToIR(recipe.getFmId(), dataFile);
        // Normalize and assume that there is only one T_PROCESS_PROGRAM_KLARA
        // entry per 1 T_FILE_MASTER entry.
        stmt = connection.createStatement();
        query =   "update T_PROCESS_PROGRAM_KLARA"
             + " set STORE_STATUS_ENUM = 3"
             + "   where fm_id = " + recipe.getFmId();
        Log.out(10, "Before update to STORE_STATUS_ENUM = 3 for fm_id = " + recipe.getFmId());
        updateStatus = stmt.executeUpdate(query);
        if (updateStatus != 1) {
          System.out.println("***Error: SLXFileLoader: could not update: " + query);
          KT9XException aK9e1 = new KT9XException(1,
                                                         null, "Could not update: " + query);
          aK9e1.put("fm_id", recipe.getFmId());
          aK9e1.put("query", query);
          throw aK9e1;
        }
 
      
        // The commit comes before the statement is closed, so a close error can no longer affect
        // the stored recipe.
        connection.commit();
        Log.out(10, "After store_status_enum=3 commit()");
        try {
          stmt.close();
        } catch (Exception ex1) {
        }
        stmt = null;
        System.out.println(str = "=>Finished parsing binary and loading." +
          " pp_id=" + recipe.getRcpId() +
          ", fm_id=" + recipe.getFmId());
        Log.out(str);
        // Recipe loads report the recipe id in the IR-id field and leave the inspection name
        // unset.
        restoreFileResult.setIr(false);
        restoreFileResult.setFmId(recipe.getFmId());
        restoreFileResult.setSuccess(true);
        restoreFileResult.setRecipe(true);
        restoreFileResult.setIrId(recipe.getRcpId());
        restoreFileResult.setNewOrUpdate(newOrUpdate);
        restoreFileResult.setIrSrc(irSrc);
        restoreFileResult.setSuccess(true);
        restoreFileResult.setPlateName(recipe.getSetName());         
      }
      else {
        // Move IR to /klaL/logs/failureir during problems
        File backupDir=new File(FAILURE_IR_BACKUP_DIR);
        if(!backupDir.exists()){
          backupDir.mkdirs();
        }
        File f=new File(dataFile);
        if(f.exists()) {
          if (copy(dataFile))
            f.delete();
        }
        // The catch block below receives this exception. By then the file has been removed, so its
        // own backup step finds nothing to copy.
        restoreFileResult.setSuccess(false);
          KT9XException aK9e = new KT9XException(18,
            null, "Invalid magic cookie at start of binary file in load attempt. Invalid file?");
          aK9e.put("magicCookie", magicCookie);
          aK9e.put("dataFile", dataFile);
          throw aK9e;
      }
    } catch (Exception excp) {
      // Move IR to /klaL/logs/failureir during problems
      File backupDir=new File(FAILURE_IR_BACKUP_DIR);
      if(!backupDir.exists()){
        backupDir.mkdirs();
      }
      File f=new File(dataFile);
      if(f.exists()) {
          if (copy(dataFile))
            f.delete();
      }
      if (stmt != null) {
        try {
          stmt.close();
        }
        catch (SQLException e) {
        }
        stmt = null;
      }
      // A false success flag keeps driver from deleting any old file.
      restoreFileResult.setSuccess(false);
      KT9XException k9e = new KT9XException(1,
        excp, excp.getMessage());
      k9e.put("input binary file", dataFile);
      throw k9e;
    } // try-catch

    // This point is reached only after a successful load, because the catch above always throws.
    Log.out(1,"Begin auto jobs.");

    String serviceUrl="http://localhost:8080/kt9x/AutoJobService";
    URL url=null;
    URLConnection con=null;

    // The request names three jobs and carries the restore result. It is sent to the local
    // auto-job service as a serialized object.
    AutoJobServlet.AutoJobRequest requestData=
      new AutoJobServlet.AutoJobRequest(restoreFileResult,new String[ ]{"dataMining","slMap#autoXLink","autoPrintCopy"});

    try{
      url=new URL(serviceUrl);
      con=url.openConnection();
      con.setDoInput(true);
      con.setDoOutput(true);

      // The request is written and the output closed before the response is opened, because the
      // HTTP request must be complete before its reply can be read.
      ObjectOutputStream oos=new ObjectOutputStream(con.getOutputStream( ));
      try {
        oos.writeObject(requestData);
      } finally {
        oos.close( );
      }

      ObjectInputStream ois=new ObjectInputStream(con.getInputStream( ));
      Object obj;
      try {
        obj=ois.readObject( );
      } finally {
        ois.close( );
      }

      // The service replies with either an Exception or a String. An exception is thrown here and
      // then only logged, so auto-job failures never undo or fail the committed load.
      if(obj instanceof Exception ){
        throw (Exception)obj;
      }

      String message=(String)obj;
      Log.out(1,message);
      System.out.println(message);
    }catch(Exception e){
      Log.out(1,e);
      e.printStackTrace( );
    }

    if(insp==null) {
      return 0;
    }
    return insp.getDefectCount();
  } // loadIROrRecipeFile()

  /**
   * Writes the fmId into the file header, right after its first two ints.
   */
  private static void writeFmIdToIR(int fmId, String dataFile) {
    // Opens the file in "rwd" mode, so content writes go to storage synchronously. Two ints (8
    // bytes) are skipped, and bytes 8–11 are overwritten with the fm_id in big-endian order.
    // Example: 258 becomes 00 00 01 02. Errors, including a file shorter than 8 bytes, are only
    // printed.
    RandomAccessFile file = null;
    try {
      file = new RandomAccessFile(dataFile,"rwd");
      file.readInt();
      file.readInt();
      file.writeInt(fmId);
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e) {
       e.printStackTrace();
    } finally {
      if(file != null){
        try {
          file.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  } //writeFmIdToIR
  
  /**
   * Reads the complete file of inspection into an object.
   */
  public static Inspection readFile(String fileName, boolean readImageData, 
      boolean decrypt) throws Exception {
      // Defaults recipeOnly to false.
      return readFile(fileName,readImageData,decrypt,false);
  }

  /**
   * Reads the complete file of inspection into an object.
   */
  public static Inspection readFile(String fileName, boolean readImageData, 
      boolean decrypt, boolean recipeOnly) throws Exception {
      // Defaults isWrite to false.
      return readFile(fileName,readImageData,decrypt,recipeOnly,false);
  }

  /**
   * Reads the complete file of inspection into an object and prints the time taken.
   */
  public static Inspection readFile(String fileName, boolean readImageData, 
      boolean decrypt, boolean recipeOnly, boolean isWrite) throws Exception {
    // Files up to FILE_LENGTH bytes are read through a BufferedInputStream. Larger files are read
    // from the raw FileInputStream. Example: 1,000,000 bytes is buffered and 3,000,000,000 bytes
    // is not. The parse time is printed at the end.
    java.util.Date startTime = new java.util.Date();
    File file = new File(fileName);
    // length() is 0 for a missing file. The FileInputStream on the next line then throws
    // FileNotFoundException.
    long fileLength = file.length();
    FileInputStream fis = new FileInputStream(fileName);
    DataInputStream dis = null;
    if(fileLength <= FILE_LENGTH ) {
      Log.out( 1,"***Buffered InputStream Used. FileLength=" +
          fileLength + " MAX=" + FILE_LENGTH);            
      BufferedInputStream bis = new BufferedInputStream(fis);
      dis = new DataInputStream(bis);
    } else {
     Log.out( 1,"***No Buffered InputStream Used. FileLength=" +
         fileLength + " MAX=" + FILE_LENGTH);
     dis = new DataInputStream(fis);
    }
    Inspection inspection = null;
    try {
      inspection = new Inspection(dis, readImageData, decrypt, recipeOnly, isWrite);
    } finally {
      dis.close();
      fis.close();
    }
    
    java.util.Date stopTime = new java.util.Date();
    System.out.println("Time taken to load into the Object Layer: " +
        ElapsedTime.timeDiff(startTime,stopTime));
    return inspection;
  } //readFile

  /**
   * Loads the object into the Database.
   */
  private static void loadIntoDatabase
      (Connection c,
       Inspection inspection, String irSrc, String dataFile, String newOrUpdate) throws Exception {

    try {
      java.util.Date startTime = new java.util.Date();
      // The final false argument is passed straight to Inspection.addToDB. The elapsed time is
      // printed only when the insert succeeds.
      inspection.addToDB(c,irSrc, dataFile, newOrUpdate,false);
      java.util.Date stopTime = new java.util.Date();
      System.out.println("Time taken to load the SLX file into the database " +
          "from the Object Layer: " + ElapsedTime.timeDiff(startTime,stopTime));
    } catch (Exception excep) {
      // The stack trace is printed here and the exception is rethrown unchanged for the loader's
      // catch to wrap.
      excep.printStackTrace();
      throw excep;
    }
  } //loadIntoDatabase

  /**
   * Writes the images of three fixed defect type codes from the inspection to a fixed local file
   * path, replacing any existing file there. The count of images written is only printed.
   */
  public static void writeImagesToFile(Inspection insp) throws Exception {
    DataOutputStream dos = null;
    File ir = new File("c:\\Imagedata");
    try {
       Vector defectImages = new Vector();
        Short defType = new Short((short)5);
        defectImages.addElement(defType);
        Short defType1 = new Short((short)16);
        defectImages.addElement(defType1);
        Short defType2 = new Short((short)15);
        defectImages.addElement(defType2);
       dos = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(ir)));
       int numDefectImgs = 0;
       // Write the images of the selected defect types
       numDefectImgs = insp.writeImagesToFile(dos,defectImages);
       System.out.println("numDefectImgs" + numDefectImgs);
    } finally {
      if (dos != null) {
        dos.close();
      }
    }
  } //writeImagesToFile

  /**
   * Use system command to copy the file to the failed IR backup directory. Returns whether the
   * copy succeeded, so that the caller deletes the source only then.
   */
  private static boolean copy(String source) {
    // Runs "cp -f" into the backup directory, so the copy keeps the source's file name. Both
    // output streams are drained on their own threads so the child process cannot block on a full
    // pipe. The copy succeeded when cp exits with status 0.
    Runtime runtime=null;
    Process proc=null;
    StreamGobbler errorGobbler=null;
    StreamGobbler outputGobbler=null;
    try {
      System.out.println("Copy file "+source);
      runtime = Runtime.getRuntime( );
      // Passing an argument array runs cp without a shell, so a path containing spaces stays a
      // single argument.
      String[ ] cmd={"cp","-f",source,FAILURE_IR_BACKUP_DIR};
      proc = runtime.exec(cmd);
      // any error message?
      errorGobbler = new StreamGobbler(proc.getErrorStream( ));

      // any output?
      outputGobbler = new StreamGobbler(proc.getInputStream( ));

      errorGobbler.start( );
      outputGobbler.start( );
      // Waiting first matters because exitValue throws IllegalThreadStateException while the
      // process is still running.
      proc.waitFor( );
      int execStatus = proc.exitValue( );
      System.out.println("Exit Status: " + execStatus);
      System.out.println("Output message: " +
                         outputGobbler.getStringBuffer( ).toString( ));
      return execStatus == 0;
    }
    catch (Exception e) {
      System.err.println("Error in copying the file: " +
                         e);
      return false;
    }
  }
}

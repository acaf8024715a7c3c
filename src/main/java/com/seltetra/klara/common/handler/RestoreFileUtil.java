/*
 * Reads single values and settings rows from the database for file restore and automatic
 * distribution, and builds JobQueueData entries for the job queue. Most lookups prepare one
 * statement on the caller's connection, read only the first row, and close the result set and then
 * the statement in finally. They return a fixed default when no row matches, and the caller keeps
 * ownership of the connection and its transaction. Methods keyed by a file master id take it from
 * RestoreFileResult.getFmId(). The job-queue builders first draw master, job and parameter ids
 * from named sequences, then fill fields either from the T_AUTOPRINT row, with tags in paths
 * replaced, or with blanks and zeros.
 */
package com.seltetra.klara.common.handler;

import com.seltetra.klara.common.objlayercommon.InspectionReport;
import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.objlayerall.JobQueueData;
import com.seltetra.klara.common.systemconfiguration.AutoCopyIRData;
import com.seltetra.klara.common.systemconfiguration.AutoCopyRecipeData;
import com.seltetra.klara.common.systemconfiguration.AutoDownConversionData;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Vector;

/**
 * The RestoreFileUtil class. Database lookup helpers for restored files and job queue entries.
 */
public class RestoreFileUtil {
    // Get the IR ID corresponding to a FM ID.
    public static int getIrId(Connection c, RestoreFileResult result) throws Exception {
        // Stays 0 when no inspection report row has this FM ID. If several rows match, only the
        // first one returned is used.
        int irId = 0;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            String query = " select IR_ID from T_INSPECTION_REPORT_KLARA where  fm_id = ?";

            pstmt = c.prepareStatement(query);
            pstmt.setInt(1, result.getFmId());
            rs = pstmt.executeQuery();
            // A single if, not a loop, so any later matching rows are ignored.
            if (rs.next()) {
                irId = rs.getInt("IR_ID");
            }
        } catch (Exception e) {
            throw e;
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (pstmt != null) {
                pstmt.close();
            }
        }
        return irId;
    }

    // Get IR version corresponding to a FM ID.
    public static int getIrVersion(Connection c, RestoreFileResult result) throws Exception {
        // Returns 0 when the FM ID is missing or its file_type does not match the IR pattern
        // below.
        int irVersion = 0;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            // In SQL LIKE the underscore matches any one character, so this accepts any file_type
            // of three or more characters that ends in IR.
            String query = " select fm_id,VERSION from t_file_master where file_type like '%_IR' and fm_id = ?";

            pstmt = c.prepareStatement(query);
            pstmt.setInt(1, result.getFmId());
            rs = pstmt.executeQuery();
            if (rs.next()) {
                irVersion = rs.getInt("VERSION");
            }
        } catch (Exception e) {
            throw e;
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (pstmt != null) {
                pstmt.close();
            }
        }
        return irVersion;
    }

    // Check whether the FM ID is an IR or not.
    public static boolean isIR(Connection c, RestoreFileResult result) throws Exception {
        // Uses the same filter as getIrVersion, so this is true exactly when that method finds a
        // row.
        boolean success = false;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            String query = " select fm_id,file_type from t_file_master where file_type like '%_IR' and fm_id = ?";

            pstmt = c.prepareStatement(query);
            pstmt.setInt(1, result.getFmId());
            rs = pstmt.executeQuery();
            if (rs.next()) {
                success = true;
            }
        } catch (Exception e) {
            throw e;
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (pstmt != null) {
                pstmt.close();
            }
        }
        return success;
    }

    // Get the file type corresponding to a FM ID.
    public static String getFileType(Connection c, RestoreFileResult result) throws Exception {
        // On a miss the result is a single space, not null. A matching row whose file_type column
        // is null still gives null through getString.
        String fileType = " ";
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            String query = " select file_type from t_file_master where  fm_id = ?";

            pstmt = c.prepareStatement(query);
            pstmt.setInt(1, result.getFmId());
            rs = pstmt.executeQuery();
            if (rs.next()) {
                fileType = rs.getString("file_type");
            }
        }

        catch (Exception e) {
            throw e;
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (pstmt != null) {
                pstmt.close();
            }
        }
        return fileType;
    }

    // Get the system type corresponding to a FM ID.
    public static String getSystemType(Connection c, RestoreFileResult result) throws Exception {
        String systemType = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            // Both stay 0 when no row is found, and the chain below still runs with machineType 0.
            // A missing report therefore maps to whichever branch 0 matches, or to "unknown IS
            // type" if it matches none.
            int version = 0;
            int machineType = 0;
            String query = " select FM_ID,MACHINE_TYPE,VERSION from T_INSPECTION_REPORT_KLARA where FM_ID = ?";

            pstmt = c.prepareStatement(query);
            pstmt.setInt(1, result.getFmId());
            rs = pstmt.executeQuery();
            if (rs.next()) {
                version = rs.getInt("VERSION");
                machineType = rs.getInt("MACHINE_TYPE");
            }
            if (machineType == InspectionReport.TWO_XX) {
                systemType = "2XX";
            } else if (machineType == InspectionReport.THREE_XX) {
                systemType = "3XX";
            } else if (machineType == InspectionReport.SLX) {
                // SLX machines are split by report version: version 9 gives "SL3", while version
                // 10 or 12 gives "SLF".
                if (version < 10) {
                    systemType = "SL3";
                } else {
                    systemType = "SLF";
                }
            } else if (machineType == InspectionReport.FIVE_XX) {
                systemType = "TeraScan";
            } else if (machineType == InspectionReport.SIX_XX) {
                systemType = "6XX";
            } else {
                // Every branch assigns a value, so this method returns null only by throwing.
                systemType = "unknown IS type";
            }
        } catch (Exception e) {
            throw e;
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (pstmt != null) {
                pstmt.close();
            }
        }

        return systemType;
    }

    // Get the storage path corresponding to a FM ID.
    public static String getStoragePath(Connection c, RestoreFileResult result) throws Exception {
        // Null when the FM ID has no file master row.
        String storagepath = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            String query = " select fm_id,file_type,storage_path from t_file_master where fm_id = ?";

            pstmt = c.prepareStatement(query);
            pstmt.setInt(1, result.getFmId());
            rs = pstmt.executeQuery();
            if (rs.next()) {
                storagepath = rs.getString("storage_path");
            }
        } catch (Exception e) {
            throw e;
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (pstmt != null) {
                pstmt.close();
            }
        }
        return storagepath;
    }

    /**
     * Joins the plate set name, extension, inspection start time and FM ID with dots. For example,
     * set "P1", extension "A" and fm id 42 give "P1.A.<start time as yyyy-MM-dd_HH:mm:ss>.42". If
     * no IR row matches, the fixed name "SL3_DownConvert" is returned.
     */
    public static String getDownConversionFileName(Connection c, RestoreFileResult result) throws Exception {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss");
        String fileName = "SL3_DownConvert";
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try {
            String query = " SELECT FM_ID,SET_NAME,EXTENSION_NAME,INSPECTION_START_DATETIME"
                    + " from t_file_master where file_type like '%_IR' and fm_id = ?";
            pstmt = c.prepareStatement(query);
            pstmt.setInt(1, result.getFmId());
            rs = pstmt.executeQuery();
            if (rs.next()) {
                // Each getString result is joined with "+", so a null SET_NAME or EXTENSION_NAME
                // appears as the text "null" in the name.
                fileName = rs.getString("SET_NAME");
                fileName = fileName + "." + rs.getString("EXTENSION_NAME");
                fileName = fileName + "." + sdf.format(rs.getTimestamp("INSPECTION_START_DATETIME"));
                fileName = fileName + "." + rs.getInt("FM_ID");
            }
        } catch (Exception e) {
            throw e;
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (pstmt != null) {
                pstmt.close();
            }
        }
        return fileName;
    }

    /**
     * Input file name string, look for all the options in the input file name string and replace them with corresponding values and return the final file name string
     *
     * @param fileName full path file name with processing tags, which  will be replaced with proper values
     * @return String full path of the file name where the tags are replaced with proper values
     */
    public static String processTagsInFileName(String fileName, Connection c, RestoreFileResult result) throws Exception {
        // This pattern formats the inspection start time for %IST, and it matches the pattern
        // KTUtil.toString uses below for %D, so both tags give the same layout.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy_HH:mm:ss");
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            String query = " SELECT FM_ID,SET_NAME,EXTENSION_NAME,INSPECTION_START_DATETIME"
                    + " from t_file_master where file_type like '%_IR' and fm_id = ?";
            pstmt = c.prepareStatement(query);
            pstmt.setInt(1, result.getFmId());
            rs = pstmt.executeQuery();
            // When no IR row matches, nothing is replaced and the input comes back with all its
            // tags intact.
            if (rs.next()) {
                String plateName = rs.getString("SET_NAME");
                String inspectionName = rs.getString("EXTENSION_NAME");
                String inspectionStartDateTimeStr = sdf.format(rs.getTimestamp("INSPECTION_START_DATETIME"));
                // Each noOfChars argument below equals the length of its tag (2, 3, 3, 4, 2, 2),
                // which replaceOptionWithValue relies on.
                String fmIdStr = rs.getInt("FM_ID") + "";
                // Every replacement scans the whole current string, so a tag that appears inside a
                // value inserted earlier is replaced by a later pass. For example, a plate name
                // "A%S" ends up with the millisecond count in place of %S.
                fileName = replaceOptionWithValue(fileName, "%#", fmIdStr, 2);

                fileName = replaceOptionWithValue(fileName, "%PN", plateName, 3);
                fileName = replaceOptionWithValue(fileName, "%IN", inspectionName, 3);
                fileName = replaceOptionWithValue(fileName, "%IST", inspectionStartDateTimeStr, 4);
                Calendar currentCalendar = Calendar.getInstance();
                // %D is the time of this call, unlike %IST, which comes from the stored inspection
                // start.
                String currentDateStr = KTUtil.toString(currentCalendar, "dd-MMM-yyyy_HH:mm:ss");
                fileName = replaceOptionWithValue(fileName, "%D", currentDateStr, 2);

                // %S becomes the epoch milliseconds, read from the clock once for all its
                // occurrences.
                fileName = replaceOptionWithValue(fileName, "%S", (System.currentTimeMillis() + ""), 2);
            }
        } catch (Exception e) {
            throw e;
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (pstmt != null) {
                pstmt.close();
            }
        }
        return fileName;
    }

    private static String replaceOptionWithValue(String fileName, String option, String value, int noOfChars) {

        // Every occurrence of the option is replaced, and the search resumes just past the value
        // inserted by each replacement. noOfChars must equal option.length(); otherwise characters next
        // to the tag are dropped or left behind. Example: "a%#b%#" with option "%#", value "42"
        // and noOfChars 2 gives "a42b42".
        int from = 0;
        while (true) {
            int idx = fileName.indexOf(option, from);
            if (idx >= 0) {
                if (fileName.length() > idx + 1) {
                    fileName = fileName.substring(0, idx) + value + fileName.substring(idx + noOfChars);
                } else {
                    fileName = fileName.substring(0, idx) + value;
                }
                // String.valueOf gives "null" for a null value, which is the same four characters
                // the concatenation above inserted. This keeps the resume index aligned in that
                // case too.
                from = idx + String.valueOf(value).length();
            } else {
                break;
            }
        }
        return fileName;
    }

    protected static void assignMasterID(Connection conn, JobQueueData data) throws Exception {
        // Each call uses up one value of the JM_MASTER_ID sequence through KTUtil.getNextVal,
        // whether or not the job is later saved.
        int masterId = KTUtil.getNextVal(conn, "JM_MASTER_ID");
        data.setMasterID(masterId);
    }

    //
    // ---------------this method will assign JobID
    //
    protected static void assignJobQueueID(Connection conn, JobQueueData data) throws Exception {
        int jobId = KTUtil.getNextVal(conn, "JQ_JOB_ID");
        // The same job id is written to both the master and queue objects so that the two parts of
        // the entry refer to one job.
        data.getMasterObject().setJobId(jobId);

        data.getQueueObject().setJobID(jobId);
    }

    //
    // ---------------this method will assign ParameterID
    //
    protected static void assignJobParamID(Connection conn, JobQueueData data) throws Exception {
        // The parameter id comes from its own sequence, separate from the job id.
        int paramId = KTUtil.getNextVal(conn, "JP_PARAMETER_ID");
        data.getParamsObject().setParameterID(paramId);
    }

    public static JobQueueData getJobQueueData(Connection c, RestoreFileResult result) throws Exception {
        JobQueueData jobQueueData = new JobQueueData();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            // The ids are drawn before T_AUTOPRINT is read. If that table is empty, the returned
            // object carries fresh ids but no settings and no entry state.
            assignMasterID(c, jobQueueData);
            assignJobQueueID(c, jobQueueData);
            assignJobParamID(c, jobQueueData);
            String query = ("select" + " processir, irformat, summaryir, newir, ircoord,"
                    + " printto, emailto," + " ftpto, ftptodir, ftptouser, ftptopass, copyto, print_filter, print_images "
                    + ",printir, emailir, ftpir, copyir from T_AUTOPRINT");
            stmt = c.prepareStatement(query);
            rs = stmt.executeQuery();
            if (rs.next()) {
                // Both path fields go through the two-argument processTagsInFileName, which
                // handles only %#, %D and %S, once each. A null column stays null.
                jobQueueData.getMasterObject().setOutputFile(processTagsInFileName(rs.getString("ftptodir"), result.getFmId()));
                jobQueueData.getMasterObject().setFmID(result.getFmId());
                jobQueueData.getMasterObject().setRemoteUser(rs.getString("ftptouser"));
                jobQueueData.getMasterObject().setPassword(rs.getString("ftptopass"));
                jobQueueData.getMasterObject().setHostName(rs.getString("ftpto"));
                // The copy destination is tagged separately from the FTP directory, so %D and %S
                // read the clock again here.
                jobQueueData.getParamsObject().setOutputStoragePath(processTagsInFileName(rs.getString("copyto"), result.getFmId()));
                // The parameter object's numbered slots carry the auto-print flags and texts: Int1
                // to Int6 and Int8 take the summary, new, print, email, FTP, copy and image
                // options, and Str1 to Str6 take the filter, printer, process IR, format, email
                // address and coordinate settings. Int7 is not set here.
                jobQueueData.getParamsObject().setInt1(rs.getInt("summaryir"));
                jobQueueData.getParamsObject().setInt2(rs.getInt("newir"));
                jobQueueData.getParamsObject().setInt3(rs.getInt("printir"));
                jobQueueData.getParamsObject().setInt4(rs.getInt("emailir"));
                jobQueueData.getParamsObject().setInt5(rs.getInt("ftpir"));
                jobQueueData.getParamsObject().setInt6(rs.getInt("copyir"));
                jobQueueData.getParamsObject().setInt8(rs.getInt("print_images"));
                jobQueueData.getParamsObject().setStr1(rs.getString("print_filter"));
                jobQueueData.getParamsObject().setStr2(rs.getString("printto"));
                jobQueueData.getParamsObject().setStr3(rs.getString("processir"));
                jobQueueData.getParamsObject().setStr4(rs.getString("irformat"));
                jobQueueData.getParamsObject().setStr5(rs.getString("emailto"));
                jobQueueData.getParamsObject().setStr6(rs.getString("ircoord"));
                // Entry state 0 is set only on this path where a row was found.
                jobQueueData.getQueueObject().setEntryState(0);
            }
            // Returning inside try still runs the finally block, so the result set and statement
            // are closed before the caller gets the object.
            return jobQueueData;
        }

        catch (Exception exp) {
            throw exp;
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (stmt != null) {
                stmt.close();
            }
        }
    }

    //
    // ------------------------------------------------ This method is used to
    // get the output file name from the 'fileName' string
    // It replaces '%#' with the file id, and '%D' and '%S'
    // with date and time strings
    private static String processTagsInFileName(String fileName, int fmId) throws Exception {
        // A null pattern passes straight through as null, so unset auto-print columns stay unset.
        if (fileName == null) {
            return null;
        }
        String outputFileName = null;
        outputFileName = fileName;
        // Unlike replaceOptionWithValue, this replaces only the first occurrence of each tag. For
        // example, "out_%#_%#" with fmId 42 becomes "out_42_%#".
        int idx = outputFileName.indexOf("%#");
        if (idx >= 0) {
            if (outputFileName.length() > idx + 1) {
                outputFileName = outputFileName.substring(0, idx) + (fmId + "") + outputFileName.substring(idx + 2);
            } else {
                outputFileName = outputFileName.substring(0, idx) + (fmId + "");
            }
        }
        Calendar currentCalendar = Calendar.getInstance();
        String currentDateStr = KTUtil.toString(currentCalendar, "dd-MMM-yyyy_HH:mm:ss");
        // Tags are handled in the order %#, %D, %S, so text inserted by an earlier step is
        // searched by the later ones.
        idx = outputFileName.indexOf("%D");
        if (idx >= 0) {
            if (outputFileName.length() > idx + 1) {
                outputFileName = outputFileName.substring(0, idx) + currentDateStr + outputFileName.substring(idx + 2);
            } else {
                outputFileName = outputFileName.substring(0, idx) + currentDateStr;
            }
        }
        idx = outputFileName.indexOf("%S");
        if (idx >= 0) {
            if (outputFileName.length() > idx + 1) {
                outputFileName = outputFileName.substring(0, idx) + (System.currentTimeMillis() + "") + outputFileName.substring(idx + 2);
            } else {
                outputFileName = outputFileName.substring(0, idx) + (System.currentTimeMillis() + "");
            }
        }
        return outputFileName;
    }

    /**
     * This method is used to get the fixed Process IR from the auto print options entered by the user
     */
    public static String getProcessIR(Connection c) throws Exception {
        PreparedStatement stmt = null;
        ResultSet rs = null;
        String processIr = null;
        try {
            // The statement has no WHERE clause, so the first row the database returns decides the
            // value. It is null when the table is empty.
            String query = ("select processir from T_AUTOPRINT");
            stmt = c.prepareStatement(query);
            rs = stmt.executeQuery();
            if (rs.next()) {
                processIr = rs.getString("processir");
            }
        } catch (Exception exp) {
            throw exp;
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (stmt != null) {
                stmt.close();
            }
        }
        return processIr;
    }

    /**
     * This method is used to get the fixed Process IR from auto down conversion options entered by the user
     */
    public static String getAutoDownConversionProcessIR(Connection c) throws Exception {
        PreparedStatement stmt = null;
        ResultSet rs = null;
        String processIr = null;

        try {
            // Only rows with TYPE 'D' are considered, and of those only the first row is read.
            String query = ("select processir from T_AUTO_DOWNCONVERSION where type = 'D' ");
            stmt = c.prepareStatement(query);
            rs = stmt.executeQuery();
            if (rs.next()) {
                processIr = rs.getString("processir");
            }
        } catch (Exception exp) {
            throw exp;
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (stmt != null) {
                stmt.close();
            }
        }
        return processIr;
    }

    public static int getTaskId(Connection c, String className, String description) throws Exception {
        int taskId = 0;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            // Both the class name and the description must match. The result is 0 when no task
            // matches.
            String taskQuery = "select TL_TASK_ID from T_TASK_LIST where TL_CLASS_NAME = ? and TL_DESCRIPTION = ?";
            pstmt = c.prepareStatement(taskQuery);
            pstmt.setString(1, className);
            pstmt.setString(2, description);
            rs = pstmt.executeQuery();
            if (rs.next()) {
                taskId = rs.getInt("TL_TASK_ID");
            }
        } catch (Exception exp) {
            throw exp;
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (pstmt != null) {
                pstmt.close();
            }
        }
        return taskId;
    }

    public static int getUserId(Connection c, String userName) throws Exception {
        int userId = 0;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        // There is no catch block here; exceptions reach the caller directly after finally closes
        // what was opened, which has the same effect as the catch-and-rethrow used elsewhere.
        try {
            pstmt = c.prepareStatement("select user_id from T_USER where user_name = ?");
            pstmt.setString(1, userName);
            rs = pstmt.executeQuery();
            if (rs.next()) {
                userId = rs.getInt("user_id");
            }
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (pstmt != null) {
                pstmt.close();
            }
        }
        return userId;
    }

    public static long getThresholdValue(Connection c, String param) throws Exception {
        // 10000 is returned when no configuration row has this parameter name.
        long thresHoldValue = 10000;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            pstmt = c.prepareStatement("select param_value from T_K90SERV_CFG where PARAM_NAME = ?");
            pstmt.setString(1, param);
            rs = pstmt.executeQuery();
            if (rs.next()) {
                // The value is read with getInt and widened to long, so the result is limited to
                // the int range.
                thresHoldValue = rs.getInt("param_value");
            }
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (pstmt != null) {
                pstmt.close();
            }
        }
        return thresHoldValue;
    }

    public static long getTotalDefectCount(Connection c, int fmId) throws Exception {
        // Returns 10000 when fmId has no file master row. Otherwise it returns the stored count,
        // which goes through getInt like getThresholdValue.
        long totalDefectCount = 10000;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            pstmt = c.prepareStatement("select TOTAL_DEFECT_COUNT from T_FILE_MASTER where FM_ID = ?");
            pstmt.setInt(1, fmId);
            rs = pstmt.executeQuery();
            if (rs.next()) {
                totalDefectCount = rs.getInt("TOTAL_DEFECT_COUNT");
            }
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (pstmt != null) {
                pstmt.close();
            }
        }
        return totalDefectCount;
    }

    /**
     * This method returns the residue option from the T_AUTOPRINT table
     *
     * @return int residue option
     */
    public static int getResidueOption(Connection c) throws Exception {
        // 0 when T_AUTOPRINT is empty. A plain Statement is enough because the query takes no
        // parameters.
        int residueOption = 0;
        Statement stmt = null;
        ResultSet rs = null;
        try {
            stmt = c.createStatement();
            // Check for the residue option in the T_AUTOPRINT table.
            rs = stmt.executeQuery("select RESIDUE from T_AUTOPRINT");
            if (rs.next()) {
                residueOption = rs.getInt("RESIDUE");
            }
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (stmt != null) {
                stmt.close();
            }
        }
        return residueOption;
    }

    /**
     * This method returns the IA option from the T_AUTOPRINT table
     *
     * @return int IA option
     */
    public static int getIAOption(Connection c) throws Exception {
        // Reads the same single-row settings table as getResidueOption, defaulting to 0.
        int iaOption = 0;
        Statement stmt = null;
        ResultSet rs = null;
        try {
            stmt = c.createStatement();
            // Check for the IA option in the T_AUTOPRINT table.
            rs = stmt.executeQuery("select IA_OPTION from T_AUTOPRINT");
            if (rs.next()) {
                iaOption = rs.getInt("IA_OPTION");
            }
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (stmt != null) {
                stmt.close();
            }
        }
        return iaOption;
    }

    /**
     * The ORDER BY makes the choice of settings row repeatable: it is the row with the lowest
     * source version, then the lowest target version.
     */
    public static AutoDownConversionData getAutoDownConversionData(Connection connection) throws Exception {

        String query = " select SOURCE_VERSION,TARGET_VERSION,TYPE, PROCESSIR,LOCAL_DIRECTORY,FTP_HOSTNAME,FTP_USERNAME,FTP_PASSWORD,FTP_DIRECTORY" + " , EMAIL "
                + " from T_AUTO_DOWNCONVERSION order by SOURCE_VERSION , TARGET_VERSION ";

        Statement stmt = null;
        ResultSet rs = null;
        AutoDownConversionData autoDownConversionData = new AutoDownConversionData();

        try {
            stmt = connection.createStatement();

            // the first row holds the general settings
            rs = stmt.executeQuery(query);
            // The settings row's own version pair is never added to the list, because the loop
            // below continues from the second row. For example, rows (1,2), (1,3) and (2,3) take
            // their settings from (1,2) and give the list "1 -> 3", "2 -> 3".
            if (rs.next()) {
                autoDownConversionData.setProcessIR(rs.getString("PROCESSIR"));
                autoDownConversionData.setLocalDirectory(rs.getString("LOCAL_DIRECTORY"));
                autoDownConversionData.setFtpHostName(rs.getString("FTP_HOSTNAME"));
                autoDownConversionData.setFtpUserName(rs.getString("FTP_USERNAME"));
                autoDownConversionData.setFtpPassword(rs.getString("FTP_PASSWORD"));
                autoDownConversionData.setFtpDirectory(rs.getString("FTP_DIRECTORY"));
                autoDownConversionData.setEmailAddress(rs.getString("EMAIL"));
            }

            // the remaining rows hold the selected version conversions
            Vector selectedVersionList = new Vector();
            while (rs.next()) {
                int sourceVersion = rs.getInt("SOURCE_VERSION");
                int targetVersion = rs.getInt("TARGET_VERSION");
                selectedVersionList.addElement(sourceVersion + " -> " + targetVersion);
            }
            autoDownConversionData.setSelectedVersionList(selectedVersionList);
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (stmt != null) {
                stmt.close();
            }
        }
        return autoDownConversionData;
    }

    /**
     * This method is used to get the fixed Process IR from the auto XML distribution options entered by the user
     */
    public static String getProcessIRForAutoXML(Connection c) throws Exception {
        PreparedStatement stmt = null;
        ResultSet rs = null;
        String processIr = null;
        try {
            // Takes the first row's PROCESSIR, or null when the table is empty.
            String query = ("select PROCESSIR from T_AUTOXML_DISTRIBUTION_CONFIG");
            stmt = c.prepareStatement(query);
            rs = stmt.executeQuery();
            if (rs.next()) {
                processIr = rs.getString("PROCESSIR");
            }
        } catch (Exception exp) {
            throw exp;
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (stmt != null) {
                stmt.close();
            }
        }
        return processIr;
    }

    /**
     * No settings are read. After drawing the three ids, the method blanks the destination fields
     * and zeroes the email, FTP, copy and image flags. Int1 to Int3 and Str1, Str2, Str4 and Str6
     * are left as JobQueueData sets them.
     */
    public static JobQueueData getJobQueueDataForAutoXML(Connection c, RestoreFileResult result) throws Exception {
        JobQueueData jobQueueData = new JobQueueData();
        try {
            assignMasterID(c, jobQueueData);
            assignJobQueueID(c, jobQueueData);
            assignJobParamID(c, jobQueueData);
            jobQueueData.getMasterObject().setOutputFile("");
            jobQueueData.getMasterObject().setFmID(result.getFmId());
            jobQueueData.getMasterObject().setRemoteUser("");
            jobQueueData.getMasterObject().setPassword("");
            jobQueueData.getMasterObject().setHostName("");
            jobQueueData.getParamsObject().setOutputStoragePath("");
            jobQueueData.getParamsObject().setInt4(0);
            jobQueueData.getParamsObject().setInt5(0);
            jobQueueData.getParamsObject().setInt6(0);
            jobQueueData.getParamsObject().setInt8(0);
            jobQueueData.getParamsObject().setStr3("");
            jobQueueData.getParamsObject().setStr5("");
            jobQueueData.getQueueObject().setEntryState(0);
            return jobQueueData;
        }

        catch (Exception exp) {
            throw exp;
        }
    }

    public static String getProcessIRForAutCopyIR(Connection c) throws Exception {
        PreparedStatement stmt = null;
        ResultSet rs = null;
        String processIr = null;
        try {
            // First row of the auto copy IR settings, or null when none exists.
            String query = ("select PROCESS_IR from T_AUTO_COPY_IR");
            stmt = c.prepareStatement(query);
            rs = stmt.executeQuery();
            if (rs.next()) {
                processIr = rs.getString("PROCESS_IR");
            }
        } catch (Exception exp) {
            throw exp;
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (stmt != null) {
                stmt.close();
            }
        }
        return processIr;
    }

    public static String getProcessIRForAutCopyRecipe(Connection c) throws Exception {
        PreparedStatement stmt = null;
        ResultSet rs = null;
        String processRecipe = null;
        try {
            // First row of the auto copy recipe settings, or null when none exists.
            String query = ("select PROCESS_RECIPE from T_AUTO_COPY_RECIPE");
            stmt = c.prepareStatement(query);
            rs = stmt.executeQuery();
            if (rs.next()) {
                processRecipe = rs.getString("PROCESS_RECIPE");
            }
        } catch (Exception exp) {
            throw exp;
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (stmt != null) {
                stmt.close();
            }
        }
        return processRecipe;
    }

    /**
     * populates JobQueueData instance for the Auto copy IR.
     */
    public static JobQueueData getJobQueueDataForAutoCopyIR(Connection c) throws Exception {
        // Only the three ids and entry state 0 are set. Filling the copy details is left to the
        // caller, and the recipe variant below does exactly the same.
        JobQueueData jobQueueData = new JobQueueData();
        try {
            assignMasterID(c, jobQueueData);
            assignJobQueueID(c, jobQueueData);
            assignJobParamID(c, jobQueueData);
            jobQueueData.getQueueObject().setEntryState(0);
            return jobQueueData;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * populates JobQueueData instance for the Auto copy Recipe.
     */
    public static JobQueueData getJobQueueDataForAutoCopyRecipe(Connection c) throws Exception {
        // Same steps as the auto copy IR builder, with the sequences drawn in the same order.
        JobQueueData jobQueueData = new JobQueueData();
        try {
            assignMasterID(c, jobQueueData);
            assignJobQueueID(c, jobQueueData);
            assignJobParamID(c, jobQueueData);
            jobQueueData.getQueueObject().setEntryState(0);
            return jobQueueData;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * get auto copy IR information.
     */
    public static AutoCopyIRData getAutoCopyIRData(Connection connection) throws Exception {

        // A single settings row is expected. Only the first row is read, and an empty table
        // returns an object with its defaults.
        String query = " select PROCESS_IR, FILE_NAME_PROFILE_NAME, DISTRIBUTION_PROFILE_ID, DISTRIBUTION_PROFILE_NAME "
                + " , IS_ENABLED from T_AUTO_COPY_IR ";

        Statement stmt = null;
        AutoCopyIRData autoCopyIRData = new AutoCopyIRData();
        ResultSet rs = null;
        try {
            stmt = connection.createStatement();
            rs = stmt.executeQuery(query);
            if (rs.next()) {
                autoCopyIRData.setProcessIR(rs.getString("PROCESS_IR"));
                autoCopyIRData.setFileNameProfileName(rs.getString("FILE_NAME_PROFILE_NAME"));
                autoCopyIRData.setDistributionProfileId(rs.getInt("DISTRIBUTION_PROFILE_ID"));
                autoCopyIRData.setDistributionProfileName(rs.getString("DISTRIBUTION_PROFILE_NAME"));
                // IS_ENABLED is stored as read, as an int. isEnabledAutoCopyIR turns the same
                // column into a boolean.
                autoCopyIRData.setIsAutoCopyIREnabled(rs.getInt("IS_ENABLED"));
            }
        } catch (Exception e) {
            throw e;
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (stmt != null) {
                stmt.close();
            }
        }
        return autoCopyIRData;
    }

    /**
     * get auto copy Recipe information.
     */
    public static AutoCopyRecipeData getAutoCopyRecipeData(Connection connection) throws Exception {

        // Mirrors getAutoCopyIRData for recipes, but has no catch block; exceptions still
        // propagate after the finally cleanup.
        String query = " select PROCESS_RECIPE, FILE_NAME_PROFILE_NAME, DISTRIBUTION_PROFILE_ID, DISTRIBUTION_PROFILE_NAME, IS_ENABLED "
                + "from T_AUTO_COPY_RECIPE ";

        Statement stmt = null;
        AutoCopyRecipeData autoCopyRecipeData = new AutoCopyRecipeData();
        ResultSet rs = null;
        try {
            stmt = connection.createStatement();
            rs = stmt.executeQuery(query);
            if (rs.next()) {
                autoCopyRecipeData.setProcessRecipe(rs.getString("PROCESS_RECIPE"));
                autoCopyRecipeData.setFileNameProfileName(rs.getString("FILE_NAME_PROFILE_NAME"));
                autoCopyRecipeData.setDistributionProfileId(rs.getInt("DISTRIBUTION_PROFILE_ID"));
                autoCopyRecipeData.setDistributionProfileName(rs.getString("DISTRIBUTION_PROFILE_NAME"));
                autoCopyRecipeData.setIsAutoCopyRecipeEnabled(rs.getInt("IS_ENABLED"));
            }
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (stmt != null) {
                stmt.close();
            }
        }
        return autoCopyRecipeData;
    }

    /**
     * Get the file name from the file name profile.
     * @return fileName
     */
    public static String getFileNameFromFileNameProfile(Connection connection, String fileNameProfileName) throws Exception {
        String query = " SELECT PROFILE_NAME,FILE_NAME,DESCRIPTION,USER_NAME FROM T_FILE_NAME_PROFILE"
                + " WHERE  PROFILE_NAME =?";
        PreparedStatement pstmt = null;
        new AutoCopyIRData();
        ResultSet rs = null;
        // Returns "" when no profile has this name. A matching profile with a null FILE_NAME gives
        // null.
        String fileName = "";
        try {
            pstmt = connection.prepareStatement(query);
            pstmt.setString(1, fileNameProfileName);
            rs = pstmt.executeQuery();
            if (rs.next()) {
                fileName = rs.getString("FILE_NAME");
            }
        } catch (Exception e) {
            throw e;
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (pstmt != null) {
                pstmt.close();
            }
        }
        return fileName;
    }

    /**
     * This method is used to get the enable Auto copy IR flag from the auto copy IR options entered by the user
     */
    public static boolean isEnabledAutoCopyIR(Connection c) throws Exception {
        // Any nonzero IS_ENABLED counts as enabled: 1 gives true, while 0 or an empty table gives
        // false.
        PreparedStatement stmt = null;
        ResultSet rs = null;
        int isEnabled = 0;
        try {
            String query = ("select IS_ENABLED from T_AUTO_COPY_IR");
            stmt = c.prepareStatement(query);
            rs = stmt.executeQuery();
            if (rs.next()) {
                isEnabled = rs.getInt("IS_ENABLED");
            }
        } catch (Exception exp) {
            throw exp;
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (stmt != null) {
                stmt.close();
            }
        }
        return isEnabled != 0;
    }

    /**
     * This method is used to get the enable Auto copy Recipe flag from the auto copy Recipe options entered by the user
     */
    public static boolean isEnabledAutoCopyRecipe(Connection c) throws Exception {
        // Same rule as isEnabledAutoCopyIR, applied to the recipe settings: nonzero is true, and 0
        // or no row is false.
        PreparedStatement stmt = null;
        ResultSet rs = null;
        int isEnabled = 0;
        try {
            String query = ("select IS_ENABLED from T_AUTO_COPY_RECIPE");
            stmt = c.prepareStatement(query);
            rs = stmt.executeQuery();
            if (rs.next()) {
                isEnabled = rs.getInt("IS_ENABLED");
            }
        } catch (Exception exp) {
            throw exp;
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (stmt != null) {
                stmt.close();
            }
        }
        return isEnabled != 0;
    }

}

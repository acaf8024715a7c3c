/*
 * Queues background jobs for a file that has just been restored. Each public do method gets a
 * pooled connection, loads the job producer by class name and reads the file's ids, type and path
 * through RestoreFileUtil. It then runs the job steps for an IR or a recipe. Every step follows
 * the same path: it checks configured options against the result's new-or-update flag, builds a
 * JobQueueData, writes it with createJob on the shared connection, and starts it through execute.
 * The XML and X-LINK steps pick profiles by matching the plate or inspection name against stored
 * profile names. The producer field and the license flag are instance state shared by the
 * synchronized do methods, and execute depends on producer having been set by one of them.
 */
package com.seltetra.klara.common.handler;

import com.seltetra.klara.common.dbutil.ConnectionPool;
import com.seltetra.klara.common.klarf.XLinkProfile;
import com.seltetra.klara.common.ktutil.EnvironList;
import com.seltetra.klara.common.ktutil.UserBasedLogger;
import com.seltetra.klara.common.objlayerall.AutoProfileDistribution;
import com.seltetra.klara.common.objlayerall.JobQueueData;
import com.seltetra.klara.common.objlayercommon.AutoProfile;
import com.seltetra.klara.common.systemconfiguration.AutoDownConversionData;

import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * An instance holds only the producer and the license flag. The three do methods lock the
 * instance, so two calls on the same object cannot replace producer while the other is still
 * starting jobs.
 */
public class AutoPrintOrAutoXlinkJob
{
    /**
     * Class names written into the queue row. execute passes the same name to the producer, so
     * each step must set the name that matches the job it builds.
     */
    private static String JOB_CLASS_AUTO_PRINT                  = "BJ_SL3AutoPrint";
    private static String JOB_CLASS_AUTO_KLARF                  = "BJ_AutoKLARF";
    private static String JOB_CLASS_AUTO_DOWN_CONVERSION        = "BJ_SL3AutoDownCnvt";
    private static String JOB_CLASS_REVIEW_SLMAP_DATA           = "BJ_ReviewSLMapData";

    /**
     * Passed with the matching class name to RestoreFileUtil.getTaskId, which resolves the task id
     * stored on the master row of the print, X-LINK and map data jobs.
     */
    private static String JOB_DESC_AUTO_PRINT                   = "SL3/SLF/TeraScan AutoPrint";
    private static String JOB_DESC_AUTO_KLARF                   = "AutoX-LINK";
    private static String JOB_DESC_REVIEW_SLMAP_DATA            = "Review - Starlight Map Data";

    /**
     * RestoreFileUtil.getUserId turns this account name into the user id. Every job queued by this
     * class carries that id.
     */
    private static String USER_NAME                             = "sl3_supervisor";
    /**
     * Keys read through RestoreFileUtil.getThresholdValue. A print or X-LINK job is queued only
     * when the value read is strictly greater than the file's total defect count.
     */
    private static String AUTOPRINT_THRESHOLD                   = "AutoPrintThresHold";
    private static String AUTOXLINK_THRESHOLD                   = "AutoXlinkThresHold";
    /**
     * Class names for the XML and copy jobs. These jobs, like down conversion, set task id 1
     * directly instead of looking one up by description.
     */
    private static String JOB_CLASS_AUTO_XML                    = "BJ_AutoXml";
    private static String JOB_CLASS_AUTO_COPY_IR                = "BJ_AutoCopyIR";
    private static String JOB_CLASS_AUTO_COPY_RECIPE            = "BJ_AutoCopyRecipe";


    private static final Logger logger =
        Logger.getLogger(AutoPrintOrAutoXlinkJob.class);
    /**
     * Set again by reflection at the start of each do method. execute calls executeJob on it, and
     * each do method destroys it in its finally block when the result is a restore file.
     */
    private KT9xJobproducerInf producer = null;

    /**
     * Read from the IR.slMapData entry of config.prop by the two print entry points. It is set
     * back to false whenever those entry points catch an exception.
     */
    private boolean isSLMapDataLicenseExists                    = false;


    /**
     * Runs print, down conversion, XML and copy for IR files that are not 23xx, then X-LINK for
     * every IR, then commits. A recipe runs only the recipe copy, then commits. An exception from
     * any step skips the later steps and the commit, and is logged rather than thrown.
     */
    public synchronized void doAutoPrintAndAutoXlink(RestoreFileResult result)
    {
        // Declared before the try so that the finally block can still hand the connection back to
        // the pool when a step throws partway through.
        Connection c = null;
        try
        {
            c = ConnectionPool.getInstance().getConnection();
            // The producer is created by class name, so that class must be loadable at run time.
            // If it is not, the catch logs the failure and no step runs.
            producer =
                (KT9xJobproducerInf)Class.forName("com.seltetra.klara.servlets.jobproducer.KT9xJobProducerImpl")
                    .newInstance();

            // The IR id is stored on result before any step runs. The X-LINK job builder reads it
            // back through result.getIrId().
            result.setIrId(RestoreFileUtil.getIrId(c, result));
            // The system type is used only by the X-LINK step. That step looks it up in
            // T_XLINK_GEN and, for 23xx files, tests it in place of the file type.
            String systemType = RestoreFileUtil.getSystemType(c, result);
            String storagePath = RestoreFileUtil.getStoragePath(c, result);
            String fileType = RestoreFileUtil.getFileType(c, result);
            Properties prop = new Properties();
            // config.prop is read from the directory given by the SYS_CONFIG_BASE_DIR environment
            // entry. If the file cannot be opened, no step runs and nothing is committed.
            FileInputStream inFile = new FileInputStream(EnvironList
                    .getEnv("SYS_CONFIG_BASE_DIR") + "/" + "config.prop");
            prop.load(inFile);
            inFile.close();

            // Boolean of a string is true only for the text true in any case. A missing property
            // gives null, which yields false.
            isSLMapDataLicenseExists = (new Boolean(prop
                .getProperty("IR.slMapData"))).booleanValue();
            if (result.isIr())
            {
                // 23xx IR files skip the four print-side steps but still reach the X-LINK step
                // below.
                if (!result.isIs23xx())
                {
                    logger.info("Auto print is called");
                    // The four steps share connection c and run in this order. If any one throws,
                    // the remaining steps, the X-LINK step and the commit are all skipped.
                    executeAutoPrint(c, result, storagePath, fileType);

                    logger.info("Auto DownConversion is called");
                    executeAutoDownConversion(c, result, storagePath);

                    logger.info("Auto xml is called");
                    executeAutoXML(c, result, storagePath, fileType);

                    logger.info("Auto Copy IR is called");
                    executeAutoCopyIR(c, result, storagePath, fileType);
                }

                logger.info("Auto Klarf is called");
                executeAutoKlarf(c, result, systemType, fileType);

                // This is reached only when every step above returned normally. It is the only
                // commit in this method for IR files.
                if (c != null)
                    c.commit();
            }
            else if (result.isRecipe())
            {
                logger.info("Auto Copy Recipe is called");
                executeAutoCopyRecipe(c, result, storagePath, fileType);
                c.commit();
            }
        }
        catch (Exception e)
        {
            // A failed run leaves the license flag false on this instance until the next
            // successful config read.
            isSLMapDataLicenseExists = false;
            logger.error(e, e);
        }
        finally
        {
            try
            {
                // The producer is destroyed only for restore-file results. Otherwise the instance
                // stays in the field until the next do call replaces it.
                if (producer != null && result.isRestoreFile())
                    producer.destroy();
                // The connection returns to the pool only while it is still open. Neither a commit
                // nor a rollback is issued here.
                if (c != null && c.isClosed() == false)
                    ConnectionPool.getInstance().returnConnection(c);
            }
            catch (SQLException e1)
            {
                isSLMapDataLicenseExists = false;
                logger.error(e1, e1);
            }
        }
    }

    /**
     * Works like doAutoPrintAndAutoXlink but never queues X-LINK. IR files other than 23xx get
     * print, down conversion, XML and IR copy; recipes get the recipe copy; a commit follows
     * either way.
     */
    public synchronized void doAutoPrintCopy(RestoreFileResult result)
    {
        Connection c = null;
        try
        {
            c = ConnectionPool.getInstance().getConnection();
            producer =
                (KT9xJobproducerInf)Class.forName("com.seltetra.klara.servlets.jobproducer.KT9xJobProducerImpl")
                    .newInstance();

            result.setIrId(RestoreFileUtil.getIrId(c, result));
            RestoreFileUtil.getSystemType(c, result);
            String storagePath = RestoreFileUtil.getStoragePath(c, result);
            String fileType = RestoreFileUtil.getFileType(c, result);
            Properties prop = new Properties();
            FileInputStream inFile = new FileInputStream(EnvironList
                    .getEnv("SYS_CONFIG_BASE_DIR") + "/" + "config.prop");
            prop.load(inFile);
            inFile.close();

            // The license flag is set the same way as in doAutoPrintAndAutoXlink: only the text
            // true, in any case, gives true.
            isSLMapDataLicenseExists = (new Boolean(prop
                .getProperty("IR.slMapData"))).booleanValue();
            if (result.isIr())
            {

                // For a 23xx IR no job is queued, yet the commit below still runs.
                if (!result.isIs23xx())
                {
                    logger.info("Auto print is called");
                    executeAutoPrint(c, result, storagePath, fileType);

                    logger.info("Auto DownConversion is called");
                    executeAutoDownConversion(c, result, storagePath);

                    logger.info("Auto xml is called");
                    executeAutoXML(c, result, storagePath, fileType);

                    logger.info("Auto Copy IR is called");
                    executeAutoCopyIR(c, result, storagePath, fileType);
                }

                if (c != null)
                    c.commit();
            }
            else if (result.isRecipe())
            {
                logger.info("Auto Copy Recipe is called");
                executeAutoCopyRecipe(c, result, storagePath, fileType);
                c.commit();
            }
        }
        catch (Exception e)
        {
            // Any exception from the config read or a step leaves the license flag false, as in
            // the combined entry point.
            isSLMapDataLicenseExists = false;
            logger.error(e, e);
        }
        finally
        {
            try
            {
                if (producer != null && result.isRestoreFile())
                    producer.destroy();
                if (c != null && c.isClosed() == false)
                    ConnectionPool.getInstance().returnConnection(c);
            }
            catch (SQLException e1)
            {
                isSLMapDataLicenseExists = false;
                logger.error(e1, e1);
            }
        }
    }

    /**
     * Queues only the X-LINK step, and only for IR results, then commits. It does not read
     * config.prop or change the license flag. A recipe gets no job here.
     */
    public synchronized void doAutoXlink(RestoreFileResult result)
    {
        Connection c = null;
        try
        {
            c = ConnectionPool.getInstance().getConnection();
            producer =
                (KT9xJobproducerInf)Class.forName("com.seltetra.klara.servlets.jobproducer.KT9xJobProducerImpl")
                    .newInstance();

            result.setIrId(RestoreFileUtil.getIrId(c, result));
            String systemType = RestoreFileUtil.getSystemType(c, result);
            // No storage path is fetched, because the X-LINK job carries the IR id and a profile
            // id rather than a path.
            String fileType = RestoreFileUtil.getFileType(c, result);

            if (result.isIr())
            {
                logger.info("Auto Klarf is called");
                executeAutoKlarf(c, result, systemType, fileType);

                if (c != null)
                    c.commit();
            }
        }
        catch (Exception e)
        {
            logger.error(e, e);
        }
        finally
        {
            try
            {
                if (producer != null && result.isRestoreFile())
                    producer.destroy();
                if (c != null && c.isClosed() == false)
                    ConnectionPool.getInstance().returnConnection(c);
            }
            catch (SQLException e)
            {
                logger.error(e, e);
            }
        }
    }

    /**
     * Chooses which X-LINK profiles to queue for this IR. Auto-profile matching is tried first. If
     * it finds nothing, the first T_XLINK_GEN row for the system type is used, gated by the IR
     * source and the new-or-update flag.
     */
    public void executeAutoKlarf(Connection c, RestoreFileResult result,
            String systemType, String fileType) throws Exception
    {
        PreparedStatement stmt = null;
        ResultSet rs = null;
        // IS_TYPE is compared with LIKE, so any % or _ in the system type acts as a wildcard. Only
        // the first returned row is used below.
        String query =
            "select IS_TYPE ,PROFILE_ID,IS_SRC,TAPE_SRC,"
                + "REALCOMM_SRC,ETHERCOMM_SRC from T_XLINK_GEN "
                + "where IS_TYPE like ?";
        String irSrc = result.getIrSrc();
        String newOrUpdate = result.getNewOrUpdate();
        // For 23xx files the type check below tests the system type instead of the stored file
        // type.
        if (result.isIs23xx())
            fileType = systemType;
        try
        {
            // The two-argument check also accepts 2XX and 3XX. Any other type queues no X-LINK job
            // and returns quietly.
            if (is5xxOr6xxIr(fileType, true))
            {
                // An empty vector means auto-profile selection is off or no profile matched, and
                // control falls to the T_XLINK_GEN path.
                Vector bestMatchingProfilesVector = getXLinkProfileIdWithAutoProfileCriteria(c, result, "AUTO_XLINK_AUTO_PROFILE");
                if(bestMatchingProfilesVector.size() > 0)
                {
                    // Prefix or suffix matching can return several profiles of equal name length.
                    // Each one gets its own X-LINK job, and each job still passes through the
                    // threshold check.
                    for(int profileIndex = 0;profileIndex < bestMatchingProfilesVector.size() ;profileIndex++)
                    {
                        XLinkProfile xLinkProfile = (XLinkProfile)bestMatchingProfilesVector.get(profileIndex);
                        System.out.println("Execute AutoKlarf with :"+xLinkProfile.getName().trim());
                        logger.info("Execute AutoKlarf with :"+xLinkProfile.getName().trim());
                        executeAutoKlarf(c,result,xLinkProfile.getId());
                    }
                }else
                {
                    stmt = c.prepareStatement(query);
                    stmt.setString(1, systemType);
                    rs = stmt.executeQuery();
                    // With no row for the system type, a mismatch is logged and nothing is queued.
                    if (rs.next())
                    {
                        // Starting from an empty string means an IR source other than is, backup,
                        // realcomm or ethercomm ends in the last else below and queues nothing.
                        String newOrUpdateIR = "";
                        if (irSrc.equalsIgnoreCase("is"))
                        {
                            logger.info("IR from client");
                            newOrUpdateIR = rs.getString("IS_SRC");
                        }
                        else if (irSrc.equalsIgnoreCase("backup"))
                        {
                            logger.info("IR from backup");
                            newOrUpdateIR = rs.getString("TAPE_SRC");
                        }
                        else if (irSrc.equalsIgnoreCase("realcomm"))
                        {
                            logger.info("IR from realcomm");
                            newOrUpdateIR = rs.getString("REALCOMM_SRC");
                        }
                        else if (irSrc.equalsIgnoreCase("ethercomm"))
                        {
                            logger.info("IR from ethercomm");
                            newOrUpdateIR = rs.getString("ETHERCOMM_SRC");
                        }
                        if (newOrUpdateIR.equalsIgnoreCase("disabled"))
                        {
                            logger.info("AutoKlarf is not executed due to "
                                    + irSrc + "  disabled");
                        }
                        else if ((newOrUpdateIR.equalsIgnoreCase("new") 
                                    && newOrUpdate.equalsIgnoreCase("N"))
                                    || (newOrUpdateIR.equalsIgnoreCase("update")
                                    && newOrUpdate.equalsIgnoreCase("U"))
                                    || newOrUpdateIR.equalsIgnoreCase("all"))
                        {
                            executeAutoKlarf(c, result, rs.getInt("PROFILE_ID"));
                        }
                        else
                        {
                            // Reached when the setting is new or update but does not fit
                            // newOrUpdate, or when it is an unrecognised value. The defect
                            // threshold itself is tested in the overload that takes a profile id.
                            logger.info("AutoKlarf is off due to total defect count is more than threshold");
                        }
                    }
                    else
                    {
                        logger.info("AutoKlarf is not executed due "
                                + "mismatch between IS option in "
                                + "AUTOXLINK and newORupdate IR option");
                    }
                }
            }
        }
        catch (Exception exp)
        {
            // The exception is rethrown unchanged. The finally below closes rs and stmt on both
            // the normal and the failing path.
            throw exp;
        }
        finally
        {
            if (rs != null)
                rs.close();
            if (stmt != null)
                stmt.close();
        }
    }
    
    /**
     * Queues and starts one X-LINK job for profileId, but only if the file's total defect count is
     * below the AutoXlinkThresHold value. Otherwise it returns without doing anything.
     */
    private void executeAutoKlarf(Connection c, RestoreFileResult result, int profileId) throws Exception 
    {
        long thresHoldValue =
            RestoreFileUtil.getThresholdValue(c, AUTOXLINK_THRESHOLD);

        long totalDefectCount = RestoreFileUtil
                .getTotalDefectCount(c, result.getFmId());

        // The comparison is strict. With a threshold of 500, a count of 499 queues the job and a
        // count of 500 does not.
        if (thresHoldValue > totalDefectCount)
        {
            logger.info("AutoKlarf is executed .................");
            System.out.println("AutoKlarf is executed .................");
            logger.info(JOB_CLASS_AUTO_KLARF);

            int taskId = RestoreFileUtil.getTaskId(c, JOB_CLASS_AUTO_KLARF,
                    JOB_DESC_AUTO_KLARF);
            int userId = RestoreFileUtil.getUserId(c, USER_NAME);

            JobQueueData jobQueueData = new JobQueueData();
            // The three ids are assigned through RestoreFileUtil before any field is set. execute
            // later reads the job id from the queue object, so these calls must come first.
            RestoreFileUtil.assignMasterID(c, jobQueueData);
            RestoreFileUtil.assignJobQueueID(c, jobQueueData);
            RestoreFileUtil.assignJobParamID(c, jobQueueData);
            // Int2 carries the X-LINK profile id and Int1 the IR id stored on result by the do
            // methods.
            jobQueueData.getParamsObject().setInt2(profileId);
            jobQueueData.getParamsObject().setInt1(result.getIrId());
            jobQueueData.getQueueObject().setEntryState(0);
            jobQueueData.getQueueObject().setClassName(JOB_CLASS_AUTO_KLARF);
            jobQueueData.getQueueObject().setPriority(0);
            jobQueueData.getQueueObject().setAction(0);
            jobQueueData.getQueueObject().setBsPID(0);
            jobQueueData.getMasterObject().setTaskID(taskId);
            jobQueueData.getMasterObject().setFmID(result.getFmId());
            jobQueueData.getMasterObject().setUserID(userId);

            // DBRoutines is loaded by class name for each job. createJob writes the job on c
            // before the producer is asked to run it.
            JobsUpdateInf inf = (JobsUpdateInf)Class.forName(
                    "com.seltetra.klara.servlets.common.DBRoutines")
                    .newInstance();

            inf.createJob(c, jobQueueData);


            execute(jobQueueData);
        }
    }

    /**
     * Reads the auto-profile settings for autoProfileType. When selection is on, it matches the
     * type 1 and type 2 X-LINK profiles either by selected character positions or by prefix or
     * suffix. Otherwise it returns an empty vector.
     */
    public Vector getXLinkProfileIdWithAutoProfileCriteria(Connection c, RestoreFileResult result,String autoProfileType) throws Exception
    {
        Vector bestMatchingProfilesVector = new Vector();

        AutoProfile autoProfile = new AutoProfile();
        autoProfile.setProfileType(autoProfileType);

        // With no T_AUTO_PROFILE row for the type, the object comes back with only the type set,
        // and the selection check decides the outcome.
        autoProfile = getAutoProfileDetails(c,autoProfile);

        if(autoProfile.isProfileSelected())
        {
            // The profile tables are read only when selection is on.
            Vector r2rAndR2WProfilesVector = getR2RandR2WProfiles(c);
            
            if(autoProfile.isCharsForProfileSelected())
            {
                bestMatchingProfilesVector = getmatchingXLinkProfileWithSelectedChars(result,autoProfile,r2rAndR2WProfilesVector);
            }
            else
            {
                bestMatchingProfilesVector = getMatchingXLinkProfileWithAutoProfileCriteria(result,autoProfile,r2rAndR2WProfilesVector);
            }
        }
        
        return bestMatchingProfilesVector;
    }

    /**
     * Builds an expected profile name from character positions in the plate or inspection name. It
     * returns the first profile whose name equals that string, or an empty vector when the
     * position list is blank or nothing matches.
     */
    public Vector getmatchingXLinkProfileWithSelectedChars(RestoreFileResult result,AutoProfile autoProfile,Vector r2rAndR2WProfilesVector)
    {
        Vector bestMatchingProfilesVector = new Vector();

        String expectedProfileName = "";
        
        // The setting is a comma-separated list of 1-based positions or inclusive ranges, for
        // example 1,3-5.
        String selectedCharsForMatchingProfile = autoProfile.getCharsForProfile();
        
        if(selectedCharsForMatchingProfile != null && selectedCharsForMatchingProfile.trim().length() != 0)
        {
            // This stays empty when neither name flag is set, and then no position adds a
            // character. A null name makes every token throw into the catch, with the same result.
            String plateNameOrInspName = "";
            if(autoProfile.isPlateNameSelected())
            {
                plateNameOrInspName = result.getPlateName();
            }
            else if(autoProfile.isInspectionNameSelected())
            {
                plateNameOrInspName = result.getInspName();
            }
            
            // Example: positions 1,3-5 applied to the name ABCDEFG take A, then CDE, so the
            // expected name is ACDE.
            StringTokenizer stringTokenizer = new StringTokenizer(selectedCharsForMatchingProfile,",");
            
            while(stringTokenizer.hasMoreElements())
            {
                // A bad token, such as non-numeric text or a range with only one bound, is skipped
                // by the empty catch while the other tokens still apply.
                try
                {
                    String selectedChar = stringTokenizer.nextToken();
                    if(selectedChar.indexOf("-") < 0)
                    {
                        // Single positions are 1-based. A position past the end adds nothing, and
                        // 0 or a negative position throws into the catch.
                        int index = Integer.parseInt(selectedChar.trim()) - 1;
                        
                        if(index < plateNameOrInspName.length())
                        {
                            expectedProfileName = expectedProfileName + plateNameOrInspName.charAt(index);
                        }
                    }
                    else{
                        StringTokenizer stringTokenizer1 = new StringTokenizer(selectedChar,"-");
                        int beginIndex = Integer.parseInt(stringTokenizer1.nextToken()) - 1;
                        // endIndex is not reduced by one, so a range a-b copies characters a
                        // through b inclusive. Range bounds are not trimmed, so spaces inside a
                        // range token cause it to be skipped.
                        int endIndex = Integer.parseInt(stringTokenizer1.nextToken());
                        
                        // A range that runs past the end of the name is dropped as a whole rather
                        // than cut short.
                        if(beginIndex < plateNameOrInspName.length() && endIndex <= plateNameOrInspName.length())
                        {
                            expectedProfileName = expectedProfileName + plateNameOrInspName.substring(beginIndex,endIndex);                            
                        }
                    }    
                }
                catch(Exception e)
                {
                    
                }
            }
            
            // The comparison is exact and case-sensitive against the untrimmed profile name, and
            // only the first equal profile is returned.
            for(int i = 0;i < r2rAndR2WProfilesVector.size();i++)
            {
                XLinkProfile xLinkProfile = (XLinkProfile)r2rAndR2WProfilesVector.get(i);
                String profileName = xLinkProfile.getName();
                
                if(profileName.equals(expectedProfileName))
                {
                    bestMatchingProfilesVector.add(xLinkProfile);
                    break;
                }
            }
            System.out.println("Expected Profile name is : " + expectedProfileName);
            if(bestMatchingProfilesVector.size() == 0)
            {
                System.out.println("Expected Profile is not existing in the profile list");
            }
            else
            {
                System.out.println("Expected Profile is  existing in the profile list");
            }
            logger.info("Expected Profile name is : " + expectedProfileName);
        }
        return bestMatchingProfilesVector;
    }
    
    /**
     * Returns the profiles whose name is a prefix or suffix of the plate or inspection name,
     * keeping only the matches with the longest trimmed name.
     */
    public Vector getMatchingXLinkProfileWithAutoProfileCriteria(RestoreFileResult result,AutoProfile autoProfile,Vector r2rAndR2WProfilesVector)
    {
        Vector bestMatchingProfilesVector = new Vector();
        
        System.out.println("=========================================================");
        System.out.println("Matching XLink Profiles with AutoProfile Criteria");
        
        XLinkProfile bestMatchingXLinkProfile = null;
        for(int i = 0;i < r2rAndR2WProfilesVector.size();i++)
        {
            XLinkProfile xLinkProfile = (XLinkProfile)r2rAndR2WProfilesVector.get(i);
            String profileName = xLinkProfile.getName();
            
            // A null plate or inspection name leaves this empty. An empty profile name then still
            // matches, because any string starts and ends with the empty string.
            String plateNameOrInspNameFromIR = "";
            
            if(autoProfile.isPlateNameSelected())
            {
                if(result.getPlateName() != null)
                {
                    plateNameOrInspNameFromIR = result.getPlateName().trim();
                }
            }
            else if(autoProfile.isInspectionNameSelected())
            {
                if(result.getInspName() != null)
                {
                    plateNameOrInspNameFromIR = result.getInspName().trim();
                }
            }
            // Unless case sensitivity is on, both sides are lowercased, so a profile named ABC
            // matches the plate name abcd.
            if(!autoProfile.isCaseSensitiveSelected())
            {
                plateNameOrInspNameFromIR = plateNameOrInspNameFromIR.toLowerCase();
                profileName = profileName.toLowerCase();
            }
            
            boolean isMatchingProfile = false;
            // Begins-with wins when both priority flags are set. With neither flag set, no profile
            // matches.
            if(autoProfile.isBeginsWithPrioritySelected())
            {
                // The profile name is not trimmed for this test, so trailing spaces in a stored
                // name must also appear in the plate or inspection name.
                if(plateNameOrInspNameFromIR.startsWith(profileName))
                {
                    isMatchingProfile = true;
                }
            }
            else if(autoProfile.isEndsWithPrioritySelected())
            {
                if(plateNameOrInspNameFromIR.endsWith(profileName))
                {
                    isMatchingProfile = true;
                }
            }
            
            if(isMatchingProfile)
            {
                System.out.print(xLinkProfile.getName().trim() + "  ");
                // Example in case-insensitive mode: matches AB, then ABC, then abc leave [ABC,
                // abc]. ABC clears AB, abc ties on length 3 and is appended, and a later shorter
                // match is ignored.
                if(bestMatchingXLinkProfile != null)
                {
                    // compare the best matching profile so far with the current one; longer names win
                    if(bestMatchingXLinkProfile.getName().trim().length() < xLinkProfile.getName().trim().length())
                    {
                        bestMatchingXLinkProfile = xLinkProfile;
                        bestMatchingProfilesVector.removeAllElements();
                        bestMatchingProfilesVector.add(bestMatchingXLinkProfile);
                    }
                    else if(bestMatchingXLinkProfile.getName().trim().length() == xLinkProfile.getName().trim().length())
                    {
                        bestMatchingXLinkProfile = xLinkProfile;
                        bestMatchingProfilesVector.add(bestMatchingXLinkProfile);
                    }
                }
                else
                {
                    bestMatchingXLinkProfile = xLinkProfile;
                    bestMatchingProfilesVector.removeAllElements();
                    bestMatchingProfilesVector.add(bestMatchingXLinkProfile);
                }
            }
        }
        System.out.println();
        System.out.println("=========================================================");
        if(bestMatchingProfilesVector.size() != 0)
        {
            System.out.println("Best Matching Profile");
            for(int i = 0;i < bestMatchingProfilesVector.size();i++)
            {
                XLinkProfile xLinkProfile = (XLinkProfile)bestMatchingProfilesVector.get(i);
                System.out.print(xLinkProfile.getName().trim() + "  ");
            }
            System.out.println();
        }
        
        System.out.println("=========================================================");
        return bestMatchingProfilesVector;
    }
    
    /**
     * Loads type 1 profiles, then type 2, through XLinkProfile.getAllFromDB and joins them in that
     * order, which is the order both matchers scan.
     */
    public Vector getR2RandR2WProfiles(Connection c)throws Exception{
        Vector r2rProfiles = XLinkProfile.getAllFromDB(c,(short) 1); 
        Vector r2wProfiles = XLinkProfile.getAllFromDB(c,(short) 2); 
        Vector allProfiles = new Vector();
        allProfiles.addAll(r2rProfiles);
        allProfiles.addAll(r2wProfiles);
        return allProfiles;
    }
    
    /**
     * Fills the given AutoProfile from the T_AUTO_PROFILE row for its profile type and returns the
     * same object. Each flag is true only when its column holds 1.
     */
    public AutoProfile getAutoProfileDetails(Connection c,AutoProfile autoProfile) throws Exception{
        String query = "SELECT PROFILE_TYPE,PROFILE_SELECTED, PLATE_NAME_SELECTED,INSP_NAME_SELECTED, CASE_SENSITIVE_SELECTED " +
                ", BEGINS_WITH_PRIORITY_SELECTED ,ENDS_WITH_PRIORITY_SELECTED," +
                "  CHARS_FOR_PROFILE_SELECTED,PLATE_OR_INSP_NAME_FROM_IR,RESULTANT_PROFILE_NAME,CHARS_FOR_PROFILE " +
                " FROM T_AUTO_PROFILE WHERE  PROFILE_TYPE = ?";
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        
        try{
            pstmt = c.prepareStatement(query);
            pstmt.setString(1, autoProfile.getProfileType());
            
            rs = pstmt.executeQuery();
            
            // With no row, the object is returned untouched. If several rows share the type, only
            // the first one read is used.
            if(rs.next())
            {
                autoProfile.setProfileType(rs.getString("PROFILE_TYPE"));
                autoProfile.setProfileSelected(rs.getInt("PROFILE_SELECTED") == 1);
                autoProfile.setPlateNameSelected(rs.getInt("PLATE_NAME_SELECTED") == 1);
                autoProfile.setInspectionNameSelected(rs.getInt("INSP_NAME_SELECTED") == 1);
                autoProfile.setCaseSensitiveSelected(rs.getInt("CASE_SENSITIVE_SELECTED") == 1);
                autoProfile.setBeginsWithPrioritySelected(rs.getInt("BEGINS_WITH_PRIORITY_SELECTED") == 1);
                autoProfile.setEndsWithPrioritySelected(rs.getInt("ENDS_WITH_PRIORITY_SELECTED") == 1);
                autoProfile.setCharsForProfileSelected(rs.getInt("CHARS_FOR_PROFILE_SELECTED") == 1);
                autoProfile.setPlateOrInspNameFromIR(rs.getString("PLATE_OR_INSP_NAME_FROM_IR"));
                autoProfile.setResultantProfileName(rs.getString("RESULTANT_PROFILE_NAME"));
                autoProfile.setCharsForProfile(rs.getString("CHARS_FOR_PROFILE"));                    
            }
        }finally{
            if (rs != null)
                rs.close();
            if (pstmt != null)
                pstmt.close();
        }
            
        return autoProfile;
    }

    /**
     * Queues and starts a print job for the four accepted IR types. It skips the job when the
     * option is none, when the option is new and the IR was updated, or when the defect count
     * reaches the AutoPrintThresHold value.
     */
    public void executeAutoPrint(Connection c, RestoreFileResult result,
            String storagePath, String fileType) throws Exception
    {
        String processIR = RestoreFileUtil.getProcessIR(c);
        // A null process option, or a type outside the one-argument check, skips the job without
        // logging.
        if (processIR != null && is5xxOr6xxIr(fileType))
        {
            logger.debug("processIR   : " + processIR);
            logger.debug("newOrUpdate : " + result.getNewOrUpdate());
            if (processIR.equalsIgnoreCase("none"))
            {

                logger
                        .info("AutoPrint is not executed ... due to newOrUpdate option set to none.");

            }
            else if (processIR.equalsIgnoreCase("new")
                    && result.getNewOrUpdate().equalsIgnoreCase("U"))
            {
                // ir is updated but option is new.
                logger
                        .info("AutoPrint is not executed ... due to new option but ir is updated.");
            }
            else
            {

                long thresHoldValue =
                    RestoreFileUtil.getThresholdValue(c, AUTOPRINT_THRESHOLD);

                long totalDefectCount = RestoreFileUtil.getTotalDefectCount(c,
                        result.getFmId());

                // As with X-LINK, the test is strict: a threshold equal to the defect count blocks
                // the print job.
                if (thresHoldValue > totalDefectCount)
                {
                    // Both options are read from configuration for each print job and placed in
                    // JpInt9 and JpInt7 of the job parameters.
                    int residueOption = RestoreFileUtil.getResidueOption(c);
                    int iaOption = RestoreFileUtil.getIAOption(c);

                    logger.info("AutoPrint is executed ........");
                    System.out.println("AutoPrint is executed ........");
                    int taskId =
                        RestoreFileUtil.getTaskId(c, JOB_CLASS_AUTO_PRINT,
                                JOB_DESC_AUTO_PRINT);
                    int userId = RestoreFileUtil.getUserId(c, USER_NAME);

                    logger.debug("Job queue data created ");                    
                    // The base record comes from RestoreFileUtil.getJobQueueData. Fields not set
                    // below, such as the fm id, keep whatever that call put there.
                    JobQueueData jobQueueData =
                        RestoreFileUtil.getJobQueueData(c, result);

                    // The storage path is used both as the master input file name and as the input
                    // storage path parameter.
                    jobQueueData.getMasterObject().setInputFileName(storagePath);
                    jobQueueData.getParamsObject().setInputStoragePath(
                            storagePath);
                    jobQueueData.getParamsObject().setJpInt9(new Integer(residueOption));
                    jobQueueData.getParamsObject().setJpInt7(new Integer(iaOption));
                    jobQueueData.getMasterObject().setUserID(userId);
                    jobQueueData.getMasterObject().setTaskID(taskId);
                    jobQueueData.getQueueObject().setClassName(
                            JOB_CLASS_AUTO_PRINT);
                    jobQueueData.getQueueObject().setPriority(0);
                    jobQueueData.getQueueObject().setAction(0);
                    jobQueueData.getQueueObject().setBsPID(0);                    
                    
                    JobsUpdateInf inf = (JobsUpdateInf)Class.forName(
                            "com.seltetra.klara.servlets.common.DBRoutines")
                            .newInstance();

                    inf.createJob(c, jobQueueData);
                    execute(jobQueueData);
                    
                } else {
                    logger
                    .info("AutoPrint is off due to total defect count is more than threshold");
                }

            }

        }

    }

    /**
     * Queues a down-conversion job when the option allows it, at least one distribution target is
     * configured, and at least one version is selected.
     */
    public void executeAutoDownConversion(Connection c,
            RestoreFileResult result, String storagePath) throws Exception
    {
        String processIR = null;
        String fileType = null;
        try
        {
            processIR = RestoreFileUtil.getAutoDownConversionProcessIR(c);
            // The file type is read again from the database for this step, not taken from the
            // caller.
            fileType = RestoreFileUtil.getFileType(c, result);
            if (processIR != null && is5xxOr6xxIr(fileType))
            {
                // Inside the outer null check, only an empty option reaches this empty branch,
                // which skips the job without logging.
                if (processIR == null || processIR.length() == 0)
                    ;
                else
                    if (processIR.equalsIgnoreCase("None"))
                    {

                        logger
                                .info("AutoDownConversion is not executed ... due to newOrUpdate option set to none.");

                    }
                    else if (processIR.equalsIgnoreCase("New Only")
                            && result.getNewOrUpdate().equalsIgnoreCase("U"))
                    {
                        // ir is updated but option is new.
                        logger
                                .info("AutoDownConversion is not executed ... due to new option but ir is updated.");
                    }
                    else
                    {

                        logger.info("AutoDownConversion is executed ........");
                        System.out.println("AutoDownConversion is executed ........");
                        AutoDownConversionData autoDownConversionData =
                            RestoreFileUtil.getAutoDownConversionData(c);
                        // Tags in the local and FTP directory templates are replaced for this
                        // result by RestoreFileUtil.processTagsInFileName before the blank test
                        // below.
                        String localDir =
                            RestoreFileUtil.processTagsInFileName(
                                    autoDownConversionData.getLocalDirectory(),
                                    c, result);
                        String ftpHostName =
                            autoDownConversionData.getFtpHostName();
                        String ftpUserName =
                            autoDownConversionData.getFtpUserName();
                        String ftpPassword =
                            autoDownConversionData.getFtpPassword();
                        String ftpDir =
                            RestoreFileUtil.processTagsInFileName(
                                    autoDownConversionData.getFtpDirectory(), c,
                                    result);
                        String emailAddress =
                            autoDownConversionData.getEmailAddress();

                        // The job is skipped only when all five of local directory, FTP host,
                        // user, password and FTP directory are null or blank. An email address
                        // alone does not count as a target.
                        if (!((localDir != null && localDir.trim().length() != 0)
                                || (ftpHostName != null && ftpHostName.trim().length() != 0)
                                || (ftpUserName != null && ftpUserName.trim().length() != 0)
                                || (ftpPassword != null && ftpPassword.trim().length() != 0)
                                || (ftpDir != null && ftpDir.trim().length() != 0)))
                        {
                            logger
                                    .info("AutoDownConversion is not executed ... due to no Distribution");
                        }
                        else
                        {
                            Vector selectedVersionList =
                                autoDownConversionData.getSelectedVersionList();
                            // An empty list of selected versions skips the job even when targets
                            // exist.
                            if (selectedVersionList.size() == 0)
                            {
                                logger
                                        .info("AutoDownConversion is not executed ... due to no downconversion selected");
                            }
                            else
                            {
                                logger.info("AutoDownConversion is executed.");
                                String outputFileName =
                                    RestoreFileUtil.getDownConversionFileName(c, result);
                                int userId = RestoreFileUtil.getUserId(c, USER_NAME);
                                int irVersion = RestoreFileUtil.getIrVersion(c, result);

                                // The job record is built from scratch, like the X-LINK job, so
                                // the ids, fm id, task id and entry state are all set here.
                                JobQueueData jobQueueData = new JobQueueData();
                                RestoreFileUtil.assignMasterID(c, jobQueueData);
                                RestoreFileUtil.assignJobQueueID(c, jobQueueData);
                                RestoreFileUtil.assignJobParamID(c, jobQueueData);

                                jobQueueData.getMasterObject().setInputFileName(
                                        storagePath);
                                jobQueueData.getMasterObject().setOutputFile(
                                        outputFileName);
                                // Int1 carries the IR version read for this result.
                                jobQueueData.getParamsObject().setInt1(
                                        irVersion);
                                jobQueueData.getMasterObject().setTaskID(1);
                                jobQueueData.getMasterObject().setFmID(result.getFmId());
                                jobQueueData.getMasterObject().setUserID(userId);
                                jobQueueData.getQueueObject().setEntryState(0);
                                jobQueueData.getQueueObject().setClassName(
                                        JOB_CLASS_AUTO_DOWN_CONVERSION);
                                jobQueueData.getQueueObject().setPriority(0);
                                jobQueueData.getQueueObject().setAction(0);
                                jobQueueData.getQueueObject().setBsPID(0);

                                // Str1 to Str6 carry the local directory, FTP host, user,
                                // password, FTP directory and email address, in that order.
                                jobQueueData.getParamsObject().setStr1(
                                        localDir);
                                jobQueueData.getParamsObject().setStr2(
                                        ftpHostName);
                                jobQueueData.getParamsObject().setStr3(
                                        ftpUserName);
                                jobQueueData.getParamsObject().setStr4(
                                        ftpPassword);
                                jobQueueData.getParamsObject().setStr5(ftpDir);
                                jobQueueData.getParamsObject().setStr6(
                                        emailAddress);

                                JobsUpdateInf inf = (JobsUpdateInf)Class.forName(
                                        "com.seltetra.klara.servlets.common.DBRoutines").newInstance();
                                inf.createJob(c, jobQueueData);
                                execute(jobQueueData);
                            }
                        }
                    }

            }
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    /**
     * Accepts the four IR file types listed, compared without case. Print, down conversion, XML,
     * IR copy and map data all use this check.
     */
    private boolean is5xxOr6xxIr(String fileType)
    {
        if ((fileType.equalsIgnoreCase("SL3_IR"))
                || (fileType.equalsIgnoreCase("SLF_IR"))
                || (fileType.equalsIgnoreCase("TeraScan_IR"))
                || (fileType.equalsIgnoreCase("6XX_IR")))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Accepts the same set plus 2XX and 3XX. The boolean value is never read; it only selects this
     * overload, which the X-LINK step uses.
     */
    private boolean is5xxOr6xxIr(String fileType, boolean isAuoXLink)
    {
        if ((fileType.equalsIgnoreCase("2XX"))
                || (fileType.equalsIgnoreCase("3XX"))
                || (fileType.equalsIgnoreCase("SL3_IR"))
                || (fileType.equalsIgnoreCase("SLF_IR"))
                || (fileType.equalsIgnoreCase("TeraScan_IR"))
                || (fileType.equalsIgnoreCase("6XX_IR")))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Starts a job already written by createJob by passing its queue job id and class name to the
     * producer. producer must have been set by a do method before this is called.
     */
    public void execute(JobQueueData jobQueueData) throws Exception
    {
        System.out.println(jobQueueData.getQueueObject().getJobID());
        logger.info("Job Executor is called");
        producer.executeJob(jobQueueData.getQueueObject().getJobID(),
                jobQueueData.getQueueObject().getClassName());
    }

    /**
     * Queues and starts one XML job. The distribution profile id goes in Int2 and the task id is
     * fixed at 1.
     */
    public void executeAutoXML(Connection c, RestoreFileResult result,
            String storagePath,int profileId,int userId) throws Exception
    {

        logger.debug("Job queue data created ");

        JobQueueData jobQueueData =
            RestoreFileUtil.getJobQueueDataForAutoXML(c, result);
        jobQueueData.getMasterObject().setInputFileName(storagePath);
        jobQueueData.getParamsObject().setInputStoragePath(storagePath);

        jobQueueData.getParamsObject()
                .setInt2(profileId);
        jobQueueData.getMasterObject().setUserID(userId);
        jobQueueData.getMasterObject().setTaskID(1);
        jobQueueData.getQueueObject().setClassName(JOB_CLASS_AUTO_XML);
        jobQueueData.getQueueObject().setPriority(0);
        jobQueueData.getQueueObject().setAction(0);
        jobQueueData.getQueueObject().setBsPID(0);

        JobsUpdateInf inf = (JobsUpdateInf)Class.forName(
                "com.seltetra.klara.servlets.common.DBRoutines")
                .newInstance();
        inf.createJob(c, jobQueueData);
        execute(jobQueueData);
    }

    /**
     * Chooses XML profiles. Auto-profile matching over distribution profiles with FILTER 5 gives
     * one job per match; with no match, the profile id from T_AUTOXML_DISTRIBUTION_CONFIG is used
     * for a single job.
     */
    public void executeAutoXML(Connection c, RestoreFileResult result,
            String storagePath, String fileType) throws Exception
    {
        String processIR = RestoreFileUtil.getProcessIRForAutoXML(c);
        
        if (processIR != null && is5xxOr6xxIr(fileType))
        {
            logger.debug("processIR   : " + processIR);
            logger.debug("newOrUpdate : " + result.getNewOrUpdate());
            if (processIR.equalsIgnoreCase("none"))
            {
                logger
                        .info("AutoXML is not executed ... due to newOrUpdate option set to none.");
            }
            else if (processIR.equalsIgnoreCase("new only")
                    && result.getNewOrUpdate().equalsIgnoreCase("U"))
            {
                // ir is updated but option is new.
                logger
                        .info("AutoXML is not executed ... due to new option but ir is updated.");
            }
            else
            {
                logger.info("AutoXML is executed ........");
                System.out.println("AutoXML is executed ........");
                
                // The user id is looked up once and reused for every XML job queued in this call.
                int userId = RestoreFileUtil.getUserId(c, USER_NAME);
                
                Vector bestMatchingProfilesVector = getAutoProfileIdWithAutoProfileCriteria(c, result, "AUTO_XML_AUTO_PROFILE",5);
                if(bestMatchingProfilesVector.size() > 0)
                {
                    for(int profileIndex = 0;profileIndex < bestMatchingProfilesVector.size() ;profileIndex++)
                    {
                        AutoProfileDistribution distributionProfile = (AutoProfileDistribution)bestMatchingProfilesVector.get(profileIndex);
                        System.out.println("Execute AutoXML with :"+distributionProfile.getProfileName().trim());
                        logger.info("Execute AutoXML with :"+distributionProfile.getProfileName().trim());
                        executeAutoXML(c,result,storagePath,distributionProfile.getProfileId(),userId);
                    }
                }else
                {
                    // When the config table is empty this value is -1, and a job is still queued
                    // with that id.
                    int profileId = getAutoXIRProfileId(c);
                    executeAutoXML(c,result,storagePath,profileId,userId);
                }
            }

        }

    }

    /**
     * Follows the same flow as the X-LINK version, but the candidates are distribution profiles
     * whose FILTER column equals filterKey.
     */
    public Vector getAutoProfileIdWithAutoProfileCriteria(Connection c, RestoreFileResult result,
            String autoProfileType, int filterKey) throws Exception
    {
        Vector bestMatchingProfilesVector = new Vector();

        AutoProfile autoProfile = new AutoProfile();
        autoProfile.setProfileType(autoProfileType);

        autoProfile = getAutoProfileDetails(c, autoProfile);

        if (autoProfile.isProfileSelected())
        {
            Vector autoXIRDisctributionProfileVector = getDistributionProfiles(c, filterKey);

            if (autoProfile.isCharsForProfileSelected())
            {
                bestMatchingProfilesVector = getmatchingAutoProfileWithSelectedChars(result, autoProfile, autoXIRDisctributionProfileVector);
            }
            else
            {
                bestMatchingProfilesVector = getMatchingAutoProfileWithAutoProfileCriteria(result, autoProfile, autoXIRDisctributionProfileVector);
            }
        }

        return bestMatchingProfilesVector;
    }

    /**
     * filterKey is an int placed straight into the SQL text. Every row with that FILTER becomes an
     * AutoProfileDistribution holding its id, name and filter, in the order the rows are read.
     */
    private Vector getDistributionProfiles(Connection c,int filterKey) throws Exception
    {
        Vector distributionVector = new Vector();
        PreparedStatement pstm = null;
        ResultSet rs = null;
        String query = "select * from T_DISTRIBUTION_PROFILE WHERE FILTER = " + filterKey;

        try
        {
            pstm = c.prepareStatement(query);
            rs = pstm.executeQuery();

            while (rs.next())
            {
                AutoProfileDistribution profile = new AutoProfileDistribution();

                profile.setProfileId(rs.getInt("PROFILE_ID"));
                profile.setProfileName(rs.getString("PROFILE_NAME"));
                profile.setFilter(rs.getInt("FILTER"));

                distributionVector.add(profile);
            }
        }
        finally
        {
            if (rs != null)
                rs.close();
            if (pstm != null)
                pstm.close();
        }

        return distributionVector;
    }

    /**
     * Mirrors the X-LINK prefix and suffix matcher, but trims the profile name before matching, so
     * stored trailing spaces do not block a match.
     */
    public Vector getMatchingAutoProfileWithAutoProfileCriteria(RestoreFileResult result, AutoProfile autoProfile, Vector autoProfileVector)
    {
        Vector bestMatchingProfilesVector = new Vector();

        System.out.println("=========================================================");
        System.out.println("Matching Auto Profiles with AutoProfile Criteria");

        AutoProfileDistribution bestMatchingDistributionProfile = null;
        for (int i = 0; i < autoProfileVector.size(); i++)
        {
            AutoProfileDistribution distributionProfile = (AutoProfileDistribution)autoProfileVector.get(i);
            String profileName = distributionProfile.getProfileName().trim();

            String plateNameOrInspNameFromIR = "";
            if (autoProfile.isPlateNameSelected())
            {
                if (result.getPlateName() != null)
                {
                    plateNameOrInspNameFromIR = result.getPlateName().trim();
                }
            }
            else if (autoProfile.isInspectionNameSelected())
            {
                if (result.getInspName() != null)
                {
                    plateNameOrInspNameFromIR = result.getInspName().trim();
                }
            }

            if (!autoProfile.isCaseSensitiveSelected())
            {
                plateNameOrInspNameFromIR = plateNameOrInspNameFromIR.toLowerCase();
                profileName = profileName.toLowerCase();
            }

            boolean isMatchingProfile = false;
            if (autoProfile.isBeginsWithPrioritySelected())
            {
                if (plateNameOrInspNameFromIR.startsWith(profileName))
                {
                    isMatchingProfile = true;
                }
            }
            else if (autoProfile.isEndsWithPrioritySelected())
            {
                if (plateNameOrInspNameFromIR.endsWith(profileName))
                {
                    isMatchingProfile = true;
                }
            }

            if (isMatchingProfile)
            {
                System.out.print(distributionProfile.getProfileName().trim() + "  ");
                // As in the X-LINK matcher, a longer trimmed name replaces the list, an equal
                // length is appended, and a shorter match is ignored.
                if (bestMatchingDistributionProfile != null)
                {
                    // compare the best matching profile so far with the current one; longer names win
                    if (bestMatchingDistributionProfile.getProfileName().trim().length() < distributionProfile.getProfileName().trim().length())
                    {
                        bestMatchingDistributionProfile = distributionProfile;
                        bestMatchingProfilesVector.removeAllElements();
                        bestMatchingProfilesVector.add(bestMatchingDistributionProfile);
                    }
                    else if (bestMatchingDistributionProfile.getProfileName().trim().length() == distributionProfile.getProfileName().trim().length())
                    {
                        bestMatchingDistributionProfile = distributionProfile;
                        bestMatchingProfilesVector.add(bestMatchingDistributionProfile);
                    }
                }
                else
                {
                    bestMatchingDistributionProfile = distributionProfile;
                    bestMatchingProfilesVector.removeAllElements();
                    bestMatchingProfilesVector.add(bestMatchingDistributionProfile);
                }
            }
        }

        System.out.println();
        System.out.println("=========================================================");
        if (bestMatchingProfilesVector.size() != 0)
        {
            System.out.println("Best Matching Profile");
            for (int i = 0; i < bestMatchingProfilesVector.size(); i++)
            {
                AutoProfileDistribution autoProfileDistribution = (AutoProfileDistribution)bestMatchingProfilesVector.get(i);
                System.out.print(autoProfileDistribution.getProfileName().trim() + "  ");
            }

            System.out.println();
        }

        System.out.println("=========================================================");

        return bestMatchingProfilesVector;
    }
    /**
     * Mirrors the X-LINK selected-characters matcher. The built name is compared exactly,
     * untrimmed, with each distribution profile name, and only the first equal profile is
     * returned.
     */
    public Vector getmatchingAutoProfileWithSelectedChars(RestoreFileResult result, AutoProfile autoProfile, Vector autoProfileVector)
    {
        Vector bestMatchingProfilesVector = new Vector();

        String expectedProfileName = "";

        String selectedCharsForMatchingProfile = autoProfile.getCharsForProfile();

        if (selectedCharsForMatchingProfile != null && selectedCharsForMatchingProfile.trim().length() != 0)
        {
            String plateNameOrInspName = "";
            if (autoProfile.isPlateNameSelected())
            {
                plateNameOrInspName = result.getPlateName();
            }
            else if (autoProfile.isInspectionNameSelected())
            {
                plateNameOrInspName = result.getInspName();
            }

            StringTokenizer stringTokenizer = new StringTokenizer(selectedCharsForMatchingProfile, ",");

            while (stringTokenizer.hasMoreElements())
            {
                try
                {
                    String selectedChar = stringTokenizer.nextToken();
                    if (selectedChar.indexOf("-") < 0)
                    {
                        // Positions are 1-based. For example, 2 on the name P7X adds the character
                        // 7.
                        int index = Integer.parseInt(selectedChar.trim()) - 1;

                        if (index < plateNameOrInspName.length())
                        {
                            expectedProfileName = expectedProfileName + plateNameOrInspName.charAt(index);
                        }
                    }
                    else
                    {
                        StringTokenizer stringTokenizer1 = new StringTokenizer(selectedChar, "-");
                        int beginIndex = Integer.parseInt(stringTokenizer1.nextToken()) - 1;
                        int endIndex = Integer.parseInt(stringTokenizer1.nextToken());

                        if (beginIndex < plateNameOrInspName.length() && endIndex <= plateNameOrInspName.length())
                        {
                            expectedProfileName = expectedProfileName + plateNameOrInspName.substring(beginIndex, endIndex);
                        }
                    }
                }
                catch (Exception e)
                {

                }
            }

            for (int i = 0; i < autoProfileVector.size(); i++)
            {
                AutoProfileDistribution  distributionProfile = (AutoProfileDistribution)autoProfileVector.get(i);
                String profileName = distributionProfile.getProfileName();

                if (profileName.equals(expectedProfileName))
                {
                    bestMatchingProfilesVector.add(distributionProfile);
                    break;
                }
            }
            System.out.println("Expected Profile name is : " + expectedProfileName);
            if (bestMatchingProfilesVector.size() == 0)
            {
                System.out.println("Expected Profile is not existing in the profile list");
            }
            else
            {
                System.out.println("Expected Profile is  existing in the profile list");
            }
            logger.info("Expected Profile name is : " + expectedProfileName);
        }
        return bestMatchingProfilesVector;
    }

    /**
     * Returns PROFILE_ID from the first row read from T_AUTOXML_DISTRIBUTION_CONFIG, or -1 when
     * the table has no rows.
     */
    private int getAutoXIRProfileId(Connection c) throws Exception
    {
        int profileId = -1;
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        String query = "SELECT PROFILE_ID FROM T_AUTOXML_DISTRIBUTION_CONFIG";
        try
        {
            preparedStatement = c.prepareStatement(query);
            resultSet = preparedStatement.executeQuery();
            if (resultSet.next())
            {
                profileId = resultSet.getInt("PROFILE_ID");
            }
        }
        finally
        {
            if (resultSet != null)
            {
                resultSet.close();
            }
            if (preparedStatement != null)
            {
                preparedStatement.close();
            }
        }

        return profileId;
    }

    /**
     * Queues an IR copy job when the option is set and not None, the copy is enabled, and either
     * the IR is new or the option is not New Only.
     */
    public void executeAutoCopyIR(Connection connection,
            RestoreFileResult result, String storagePath, String fileType)
            throws Exception
    {
        try
        {
            String processIr =
                RestoreFileUtil.getProcessIRForAutCopyIR(connection);
            boolean isEnabled =
                RestoreFileUtil.isEnabledAutoCopyIR(connection);
            if (processIr != null && is5xxOr6xxIr(fileType))
            {
                // Inside the outer null check, only an empty option reaches this branch, which
                // skips without logging.
                if (processIr == null || processIr.length() == 0)
                {
                }
                else if (processIr.equalsIgnoreCase("None"))
                {
                    logger
                            .info("AutoCopyIR is not executed ... due to newOrUpdate option set to none.");
                }
                else if (!isEnabled)
                {
                    logger
                            .info("AutoCopyIR is not executed ... due to Diabled the AutoCopy IR.");
                }
                else if (processIr.equalsIgnoreCase("New Only")
                        && result.getNewOrUpdate().equalsIgnoreCase("U"))
                {
                    // is updated but option is new.
                    logger
                            .info("AutoCopyIR is not executed ... due to new option but ir is updated.");
                }
                else
                {
                    logger.info("AutoCopyIR is executed ........");
                    System.out.println("AutoCopyIR is executed ........");

                    int userId = RestoreFileUtil.getUserId(connection, USER_NAME);

                    logger.debug("Job queue data created ");
                    // The base record comes from RestoreFileUtil using only the connection. The fm
                    // id, paths, user, task id and class name are filled in here.
                    JobQueueData jobQueueData =
                        RestoreFileUtil.getJobQueueDataForAutoCopyIR(connection);
                    jobQueueData.getMasterObject().setFmID(result.getFmId());
                    jobQueueData.getMasterObject().setInputFileName(storagePath);
                    jobQueueData.getParamsObject().setInputStoragePath(
                            storagePath);
                    jobQueueData.getMasterObject().setUserID(userId);
                    jobQueueData.getMasterObject().setTaskID(1);
                    jobQueueData.getQueueObject().setClassName(
                            JOB_CLASS_AUTO_COPY_IR);
                    jobQueueData.getQueueObject().setPriority(0);
                    jobQueueData.getQueueObject().setAction(0);
                    jobQueueData.getQueueObject().setBsPID(0);

                    JobsUpdateInf inf = (JobsUpdateInf)Class.forName(
                            "com.seltetra.klara.servlets.common.DBRoutines")
                            .newInstance();
                    inf.createJob(connection, jobQueueData);
                    execute(jobQueueData);
                }
            }
        }
        catch (Exception exp)
        {
            throw exp;
        }
    }

    /**
     * Applies the same gates as the IR copy, but there is no file-type check, and a null or empty
     * option takes the silent skip.
     */
    public void executeAutoCopyRecipe(Connection connection,
            RestoreFileResult result, String storagePath, String fileType)
            throws Exception
    {
        try
        {
            String processRecipe =
                RestoreFileUtil.getProcessIRForAutCopyRecipe(connection);
            boolean isEnabled =
                RestoreFileUtil.isEnabledAutoCopyRecipe(connection);
            if (processRecipe == null || processRecipe.length() == 0)
            {
            }
            else if (processRecipe.equalsIgnoreCase("None"))
            {
                logger
                        .info("AutoCopyRecipe is not executed ... due to newOrUpdate option set to none.");
            }
            else if (!isEnabled)
            {
                logger
                        .info("AutoCopyRecipe is not executed ... due to Diabled the AutoCopy Recipe.");
            }
            else if (processRecipe.equalsIgnoreCase("New Only")
                    && result.getNewOrUpdate().equalsIgnoreCase("U"))
            {
                // is updated but option is new.
                logger
                        .info("AutoCopyRecipe is not executed ... due to new option but ir is updated.");
            }
            else
            {
                logger.info("AutoCopyRecipe is executed ........");
                System.out.println("AutoCopyRecipe is executed ........");
                int userId = RestoreFileUtil.getUserId(connection, USER_NAME);

                logger.debug("Job queue data created ");
                // The base record comes from the recipe-specific RestoreFileUtil call. Everything
                // else is set the same way as for the IR copy.
                JobQueueData jobQueueData =
                    RestoreFileUtil.getJobQueueDataForAutoCopyRecipe(connection);
                jobQueueData.getMasterObject().setFmID(result.getFmId());
                jobQueueData.getMasterObject().setInputFileName(storagePath);
                jobQueueData.getParamsObject().setInputStoragePath(storagePath);
                jobQueueData.getMasterObject().setUserID(userId);
                jobQueueData.getMasterObject().setTaskID(1);
                jobQueueData.getQueueObject().setClassName(
                        JOB_CLASS_AUTO_COPY_RECIPE);
                jobQueueData.getQueueObject().setPriority(0);
                jobQueueData.getQueueObject().setAction(0);
                jobQueueData.getQueueObject().setBsPID(0);

                JobsUpdateInf inf = (JobsUpdateInf)Class.forName(
                        "com.seltetra.klara.servlets.common.DBRoutines")
                        .newInstance();
                inf.createJob(connection, jobQueueData);
                execute(jobQueueData);
            }
        }
        catch (Exception exp)
        {
            throw exp;
        }
    }

    /**
     * Appends the plate name, inspection name and fm id to the message and logs it under the Auto
     * category. For example, AutoPrint becomes AutoPrint Action. PlateName : P1  Inspection Name :
     * I1  FmId : 42. A failure is logged, not thrown.
     */
    public void writeInfoToUserLog(RestoreFileResult restoreFileResult,
            String message)
    {
        try
        {
            message = message + " Action. PlateName : ";
            message = message + restoreFileResult.getPlateName();
            message = message + "  Inspection Name : ";
            message = message + restoreFileResult.getInspName();
            message = message + "  FmId : ";
            message = message + restoreFileResult.getFmId();
            UserBasedLogger.logMessage("Auto", message);
        }
        catch (Exception e)
        {
            logger.error(e.getMessage());
        }
    }


    /**
     * Queues and starts a map data review job for the four accepted IR types, with no option or
     * threshold check. The task id is looked up by class name and description.
     */
    public void executeSLMapData(Connection c, RestoreFileResult result, String storagePath, String fileType) throws Exception {

        // Any other file type returns before any lookup or job creation.
        if(!is5xxOr6xxIr(fileType))
        {
            return;
        }

        
        System.out.println("executeSLMapData start");
        logger.info("SLMapData is executed ........");
        System.out.println("SLMapData is executed ........");
        int taskId = RestoreFileUtil.getTaskId(c, JOB_CLASS_REVIEW_SLMAP_DATA, JOB_DESC_REVIEW_SLMAP_DATA);

        int userId = RestoreFileUtil.getUserId(c, USER_NAME);

        logger.debug("Job queue data created ");                         

        // The base record comes from RestoreFileUtil.getJobQueueData, as for the print job, but
        // the fm id is set explicitly here.
        JobQueueData jobQueueData = RestoreFileUtil.getJobQueueData(c, result);

        jobQueueData.getMasterObject().setInputFileName(storagePath);
        jobQueueData.getMasterObject().setFmID(result.getFmId());
        jobQueueData.getParamsObject().setInputStoragePath(storagePath);
        jobQueueData.getMasterObject().setUserID(userId);
        jobQueueData.getMasterObject().setTaskID(taskId);
        jobQueueData.getQueueObject().setClassName(JOB_CLASS_REVIEW_SLMAP_DATA);
        jobQueueData.getQueueObject().setPriority(0);
        jobQueueData.getQueueObject().setAction(0);
        jobQueueData.getQueueObject().setBsPID(0);

        JobsUpdateInf inf = (JobsUpdateInf)Class.forName(
                "com.seltetra.klara.servlets.common.DBRoutines")
                .newInstance();
        inf.createJob(c, jobQueueData);
        execute(jobQueueData);
        System.out.println("executeSLMapData end");
    }
}

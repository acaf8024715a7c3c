/*
 * Restores an inspection report or a recipe file from the command line into the file repository
 * and the database. main sets up a rolling log and calls loadFile(String[]), which borrows a
 * pooled connection and hands off to loadFile(String[], boolean). That method parses the options,
 * checks the file named by the last argument, reads its first four bytes to choose IR or recipe
 * handling, picks a repository name and an fm id by querying t_file_master, moves the file with mv
 * and calls SLXFileLoader. The connection field is shared by every query helper, and restoreResult
 * is passed to the loader and read back afterward. When -fmIdFile is given, the resulting fm id is
 * written to that file, or -1 when the run fails.
 */
package com.seltetra.klara.common.handler;

import com.seltetra.klara.common.dbutil.ConnectionPool;
import com.seltetra.klara.common.enc.Blowfish;
import com.seltetra.klara.common.ktutil.EnvironList;
import com.seltetra.klara.common.ktutil.KT9XException;
import com.seltetra.klara.common.objlayerSLX.Inspection;
import com.seltetra.klara.common.objlayerSLX.Recipe;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.RollingFileAppender;

public class RestoreFile {
    /**
     * File type codes returned by getFileType; 0 means neither cookie matched.
     */
    public static final int IR_FILE_TYPE = 1;
    public static final int RECIPE_FILE_TYPE = 2;
    /**
     * Compared against the first four bytes of the source file in getFileType.
     */
    public static final String Recipe_MagicCookie = "slrc";
    public static final String IR_MagicCookie = "slir";

    /**
     * Values of updateType: NORMAL when no mode option is given, FORCE_UPDATE for -update, NEW_IR
     * for -newIR, SAME_ID for -keepId and ENG_USE_ONLY for -engUseOnly.
     */
    public static final int NORMAL = 0;
    public static final int FORCE_UPDATE = 1;
    public static final int NEW_IR = 2;
    public static final int SAME_ID = 3;
    public static final int ENG_USE_ONLY = 4;
    /**
     * Base name of the log file that main creates under LOG_CONFIG_BASE_DIR.
     */
    public static final String RESTORE_FILE_SCRIPT = "restore_file";


    private static Logger logger = Logger.getLogger(RestoreFile.class);
    /**
     * Replaced with a new object in each run just before the loader step and returned by
     * getRestoreResult; it stays null if the run fails before that step.
     */
    private RestoreFileResult restoreResult = null;
    /**
     * Borrowed from ConnectionPool by loadFile(String[]) and handed back in its finally block;
     * every SQL helper uses it, so the two-argument loadFile relies on it already being set.
     */
    private Connection connection = null;

    /**
     * restore_file main method
     *
     * @param args command line arguments
     */
    public static void main(String[] args) throws Exception {

        /* Set up the rolling log appender. */
        String pattern = "[%-x][%-p][%t][%-d{dd MMM yyyy HH:mm:ss,SSS}][%-c]%n %m%n";
        // Each log line starts with the NDC, priority, thread, timestamp and category, followed by
        // the message on its own line.
        PatternLayout layout = new PatternLayout(pattern);
        RollingFileAppender appender = new RollingFileAppender(layout, EnvironList.getEnv("LOG_CONFIG_BASE_DIR") +
                "/" + RESTORE_FILE_SCRIPT + ".log", true);
        // The log rolls over at 1024 KB and keeps three backups; the appender was opened in append
        // mode, so runs add to the same file.
        appender.setMaxFileSize("1024KB");
        appender.setMaxBackupIndex(3);
        BasicConfigurator.configure(appender);

        RestoreFile rf = new RestoreFile();
        String tmpLogFilePathForFmIdFile = null;
        boolean tmpIsFMidLogwriterenabled = false;

        try {
            // With no arguments only the usage text is printed and nothing is restored.
            if (args.length == 0) {
                System.out.println(rf.usage());
            } else {
                rf.loadFile(args);
            }
        } catch (Exception e) {
            // write a failure marker to the -fmIdFile path
            for (int i = 0; i < (args.length - 1); i++) {
                if (args[i].equals("-fmIdFile")) {
                    tmpLogFilePathForFmIdFile = args[++i];
                    tmpIsFMidLogwriterenabled = true;
                }
            }
            try {
                if (tmpIsFMidLogwriterenabled) {
                    File f = new File(tmpLogFilePathForFmIdFile);
                    final FileOutputStream fos = new FileOutputStream(f);
                    // "-1" is the failure marker, so a reader of this file sees a negative id
                    // instead of a real fm id.
                    fos.write("-1".getBytes()); //negative fm_id
                    fos.flush();
                    fos.close();
                }
            } catch (Exception tempE) {
                logger.error(tempE.getMessage());
            }

            logger.error(e, e);
            // Every failure that reaches main, including usage errors, ends the process with
            // status 255.
            System.exit(255);
        }
    }

    /**
     * Restores a file using a pooled connection.
     *
     * @param args command line arguments
     */
    public void loadFile(String[] args) throws Exception {
        // A connection this instance already holds is reused; otherwise one is borrowed from the
        // pool, and a borrow failure is logged and propagated before any argument is parsed.
        if (connection == null) {
            try {
                connection = ConnectionPool.getInstance().getConnection();
            } catch (Exception e) {
                logger.error(e, e);
                throw e;
            }
        }

        try {
            this.loadFile(args, true);
        } catch (Exception ex) {
            throw ex;
        } finally {
            // The finally block returns the connection whether the restore succeeded or threw, and
            // the exception still reaches main.
            if (connection != null) {
                ConnectionPool.getInstance().returnConnection(connection);
                logger.info("Returning connection.");
            }
        }
    }

    /**
     * This method is used for restore command.
     *
     * @param args[] String array with all command line arguments.
     */
    public void loadFile(String[] args, boolean placeholder) throws Exception {
        // updateType selects the naming strategy further down; -newIR, -update and -keepId each
        // fail with the usage text if another option already moved it off NORMAL, while
        // -engUseOnly sets it unconditionally.
        int updateType = NORMAL;
        int fmId = 0;
        /*
         * Valid irSrc's.
         */
        String[] irSrc = {
                "is", "backup", "realcomm", "ethercomm"
        };

        // newOrUpdate becomes UPDATE only through -update, or when a NORMAL run finds an existing
        // row for the IR or recipe.
        final int NEW = 0;
        final int UPDATE = 1;
        int newOrUpdate = NEW;
        String dbfilename = null;

        boolean trace = false;
        String irSourceStr = "is";

        String tmpLogFilePathForFmIdFile = null;
        boolean tmpIsFMidLogwriterenabled = false;
        // oldFileName and fmIdFromDb are set only on the NORMAL recipe path, and they decide
        // whether the replaced recipe file is deleted after loading.
        String oldFileName = "";
        int fmIdFromDb = 0;

        // Both -newIR and -engUseOnly set newIREngUse to NEW_IR; the NEW_IR/ENG_USE_ONLY case
        // generates a repository name only when it holds that value.
        int newIREngUse = NORMAL;
        boolean noSLXFileLoader = false;
        int i = 0;

        // Options are parsed up to but not including the last argument, which is always the source
        // file. For example, args {"-update","300","f.slir"} gives i=0 for -update, reads fmId 300
        // at i=1 and stops at i=2, with FORCE_UPDATE set.
        while (i < (args.length - 1)) {
            if (args[i].equals("-noSLXFileLoader")) {
                noSLXFileLoader = true;
                i++;
                continue;
            }

            /*
             * Handle new IR option.
             */
            if (args[i].equals("-newIR")) {
                if (updateType != NORMAL) {
                    System.out.println(this.usage());
                    throw new IllegalArgumentException(this.usage());
                } else {
                    updateType = NEW_IR;
                    newIREngUse = NEW_IR;
                }
                i++;
            } else if (args[i].equals("-fmIdFile")) {
                // The path is kept so the resulting fm id can be written there after the load.
                tmpLogFilePathForFmIdFile = args[++i];
                tmpIsFMidLogwriterenabled = true;
                i++;
            } else if (args[i].equals("-engUseOnly")) {
                updateType = ENG_USE_ONLY;
                newIREngUse = NEW_IR;
                i++;
            } /*
             * Handle update option.
             */ else if (args[i].equals("-update")) {
                if (updateType != NORMAL) {
                    System.out.println(this.usage());
                    throw new IllegalArgumentException(this.usage());
                } else {
                    updateType = FORCE_UPDATE;
                    newOrUpdate = UPDATE;
                }
                i++;
                if (i == args.length) {
                    System.out.println(this.usage());
                    throw new IllegalArgumentException(this.usage());
                }
                String fmidStr = args[i];
                // parseInt throws NumberFormatException for a non-numeric id, and that exception
                // ends the run through main's failure path.
                fmId = Integer.parseInt(fmidStr);
                i++;
            } else if (args[i].equals("-keepId")) {
                if (updateType != NORMAL) {
                    System.out.println(this.usage());
                    throw new IllegalArgumentException(this.usage());
                } else {
                    updateType = SAME_ID;
                }
                i++;
            } /*
             * Handle trace option.
             */ else if (args[i].equals("-trace")) {
                trace = true;
                i++;
            } // iterate over known ir sources
            else if (args[i].equals("-irSrc")) {
                i++;
                // The value is checked against irSrc ignoring case but kept as typed; later it is
                // compared to realcomm, also ignoring case, to set the loader's decrypt and image
                // flags.
                irSourceStr = args[i];
                boolean validSrc = false;// invalidate
                for (int k = 0; k < irSrc.length; k++) {
                    if (irSrc[k].equalsIgnoreCase(irSourceStr)) {
                        validSrc = true;//validate
                        break;
                    }
                }
                if (!validSrc) {
                    System.out.println(this.usage());
                    throw new IllegalArgumentException(this.usage());
                }
                i++;
            } else {
                // Any unrecognised argument before the filename stops the run with the usage text.
                System.out.println(this.usage());
                throw new IllegalArgumentException(this.usage());
            }
        }
        /*
         * Get the filename. Avoid processing if the source is not accessable.
         */
        File srcFile = new File(args[(args.length - 1)]);
        // The source file must exist and be readable and writable; these checks run in that order,
        // and each failure is printed, logged and thrown.
        if (!srcFile.exists()) {
            System.out.println("File " + args[(args.length - 1)] + "is not accessable.");
            Exception err = new FileNotFoundException("File " + args[(args.length - 1)] +
                    "is not accessable.");
            logger.error(err, err);
            throw err;
        }
        if (!srcFile.canRead()) {
            System.out.println("File " + args[(args.length - 1)] +
                    " does not have read permission.");
            Exception err = new IllegalArgumentException("File " + args[(args.length - 1)] +
                    " does not have read permission.");
            logger.error(err, err);
            throw err;
        }
        if (!srcFile.canWrite()) {
            System.out.println("File " + args[(args.length - 1)] +
                    " does not have write permission.");
            Exception err = new IllegalArgumentException("File " + args[(args.length - 1)] +
                    " does not have write permission.");
            logger.error(err, err);
            throw err;
        }

        // getFileType returns 0 when the first four bytes match neither cookie, which also covers
        // a file that is too short or could not be read.
        int type = getFileType(args[(args.length - 1)]);
        if (type != IR_FILE_TYPE && type != RECIPE_FILE_TYPE) {
            System.out.println("Restore_file: ERROR: Unknown type! - " +
                    args[(args.length - 1)]);
            Exception err = new IllegalArgumentException("Restore_file: ERROR: Unknown type! - " +
                    args[(args.length - 1)]);
            logger.error(err, err);
            throw err;
        }

        // This switch only prints which kind of file is being restored.
        switch (type) {
            case IR_FILE_TYPE:
                System.out.println("Restore IR file - " + args[(args.length - 1)]);
                break;
            case RECIPE_FILE_TYPE:
                System.out.println("Restore Recipe file - " +
                        args[(args.length - 1)]);
                break;
            default:
                System.out.println("Restore_file: ERROR: Unknown type! - " +
                        args[(args.length - 1)]);
                return;
        }

        // With -trace, SQL tracing is turned on for the shared session before any lookup runs; a
        // failure to turn it on is only logged.
        if (trace) {
            setSQLTrace(true);
        }



        if (type == RestoreFile.IR_FILE_TYPE) {
            // Only the header is read here; it supplies the set name, extension and timestamps
            // used to find an existing t_file_master row.
            Inspection insp = new Inspection();
            try {
                FileInputStream fis = new FileInputStream(srcFile);
                try {
                    BufferedInputStream bis = new BufferedInputStream(fis);
                    DataInputStream dis = new DataInputStream(bis);
                    insp.readHeader(dis);
                } finally {
                    // Closing fis also releases the buffered and data streams wrapped around it.
                    fis.close();
                }
            } catch (FileNotFoundException e) {
                System.out.println("File " + args[(args.length - 1)] +
                        "is not accessable.");
                Exception err = new FileNotFoundException("File " + args[(args.length - 1)] +
                        "is not accessable.");
                logger.error(err, err);
                throw err;
            } catch (Exception err) {
                logger.error(err, err);
                throw err;
            }
            // A missing or empty system name is replaced by a fixed placeholder before the lookups
            // below.
            if ((insp.getSystem() == null) || (insp.getSystem().length() == 0)) {
                insp.setSystem("<EMPTY>");
            }
            switch (updateType) {
                // Normal behavior update or load
                case NORMAL:

                    // NORMAL: a row whose set name, extension, inspection start and review end
                    // match the header makes this an update of that row; with no such row, the IR
                    // is new and gets a generated repository name.
                    dbfilename = this.getOldFilePath(insp);

                    if (dbfilename == null) // new IR
                    {
                        dbfilename = (new FileNameGenerator()).generateFileName("/kla/klaS/FileRepository/RDB_AAA",
                                6);
                    } else // Update
                    {
                        // Do NOT store if already on KT9X
                        if ((new File(dbfilename).exists())) {
                            System.out.println("Error: Ir corresponding to file" + dbfilename +
                                    " is already stored on this KT9X");
                            logger.debug("Error: Ir corresponding to file" + dbfilename +
                                    " is already stored on this KT9X");
                            Exception err = new IllegalArgumentException("Error: Ir corresponding to file" +
                                    dbfilename + " is already stored on this KT9X");
                            logger.error(err, err);
                            throw err;
                        }
                        // The row exists but its file is gone, so the file goes back to the stored
                        // path and takes the fm id from the row; getFmIdOfPath gives 0 if no row
                        // has that path.
                        newOrUpdate = UPDATE;
                        fmId = getFmIdOfPath(dbfilename);
                    }
                    break;
                case FORCE_UPDATE: // force an update by fmid
                {
                    // FORCE_UPDATE: the given fm id must match a row with the same header keys and
                    // still be in use, otherwise the run fails; the file then goes back to that
                    // row's stored path.
                    dbfilename = this.getOldFilePath(insp, fmId);
                    if (dbfilename == null || dbfilename.length() == 0 ||
                            !isFmIdInUse(fmId)) {
                        System.out.println("Invalid mapping of " + fmId + " to storage_path.");
                        logger.debug("Invalid mapping of " + fmId + " to storage_path.");
                        Exception err = new IllegalArgumentException("Invalid mapping of " + fmId +
                                " to storage_path.");
                        logger.error(err, err);
                        throw err;
                    }
                }
                break;
                case NEW_IR:
                case ENG_USE_ONLY:
                    // Both -newIR and -engUseOnly set newIREngUse to NEW_IR, so either mode gets a
                    // freshly generated repository name here.
                    if (newIREngUse == NEW_IR) {
                        dbfilename = (new FileNameGenerator()).generateFileName("/kla/klaS/FileRepository/RDB_AAA",
                                6);
                    }
                    break;
                case SAME_ID:
                    // SAME_ID: the fm id stored in the file header is reused only if no
                    // t_file_master row holds it yet, and the file gets a new repository name.
                    fmId = insp.getFmId();
                    if (isFmIdInUse(fmId)) // already given to someone else
                    {
                        System.out.println("restore_file: could not reload file using id " + fmId +
                                " - id already used.");
                        logger.debug("restore_file: could not reload file using id " + fmId +
                                " - id already used.");
                        Exception err = new IllegalArgumentException("restore_file: could not reload file using " +
                                "id " + fmId + " - id already used.");
                        logger.error(err, err);
                        throw err;
                    }
                    dbfilename = (new FileNameGenerator()).generateFileName("/kla/klaS/FileRepository/RDB_AAA",
                            6);
                    break;
                default:
                    System.out.println(this.usage());
                    throw new IllegalArgumentException(this.usage());
            }

            // The source is moved to dbfilename with mv; when both names are equal, relocateDBfile
            // returns false and the run also fails here.
            if (!relocateDBfile(args[(args.length-1)],dbfilename)) {
                System.out.println("Unable to move inspection report file to repository");
                logger.debug("Unable to move inspection report file to repository");
                Exception err = new IllegalArgumentException("Unable to move inspection " +
                        "report file to repository");
                logger.error(err, err);
                throw err;
            }
        } else {
            // Parse the header
            Recipe recipe = null;
            try {
                FileInputStream fis = new FileInputStream(srcFile);
                try {
                    BufferedInputStream bis = new BufferedInputStream(fis);
                    DataInputStream dis = new DataInputStream(bis);
                    // Recipe parses the header using a Blowfish instance; a parse failure is only
                    // logged and leaves recipe null, which the NORMAL case then rejects.
                    recipe = new Recipe(dis, new Blowfish());
                } finally {
                    fis.close();
                }
            } catch (FileNotFoundException e) {
                logger.error(e, e);
            } catch (Exception e) {
                logger.error(e, e);
            }
            String setName = null;
            if (recipe != null) {
                setName = recipe.getSetName();
            }

            switch (updateType) {
                // Normal behavior update or load
                case NORMAL: {

                    /*
                     *  Check for a recipe with the same name.
                     */
                    dbfilename = (new FileNameGenerator()).generateFileName("/kla/klaS/FileRepository/RDB_AAA",
                            6);
                    // A new repository name is always generated, and fmId becomes nonzero only
                    // when checkForRecipe finds a matching recipe.
                    fmId = 0;
                    Properties prop = new Properties();

                    FileInputStream inFile = new
                            FileInputStream(EnvironList.getEnv("SYS_CONFIG_BASE_DIR") + "/config.prop");

                    prop.load(inFile);
                    inFile.close();
                    // Recipe.systemNameCheck from config.prop, defaulting to "true", is passed to
                    // checkForRecipe as a Boolean.
                    String systemNameCheck = prop.getProperty("Recipe.systemNameCheck", "true");

                    if (recipe == null) {
                        Exception err = new IllegalArgumentException("Restore_file: ERROR: Unable to parse recipe header - " +
                                args[(args.length - 1)]);
                        logger.error(err, err);
                        throw err;
                    }
                    String systemName = recipe.getHostSystem();
                    if ((systemName == null) ||
                            (systemName.length() == 0)) {
                        // A missing host system is looked up under the name Unknown.
                        systemName = "Unknown";
                    }
                    // look up an existing recipe by system and set name

                    fmIdFromDb = SLXFileLoader.checkForRecipe(connection, systemName,
                            setName,
                            new Boolean(systemNameCheck));

                    // A positive id from checkForRecipe turns the load into an update of that
                    // recipe, and the old file name is kept so the file can be deleted after a
                    // successful load.
                    if (fmIdFromDb > 0) {
                        if (fmId == 0) {
                            fmId = fmIdFromDb;
                            oldFileName = SLXFileLoader.getOldFileName(dbfilename, connection,
                                    fmIdFromDb);
                        }
                        newOrUpdate = UPDATE;
                    }
                    // else new

                }
                break;
                // FORCE_UPDATE and NEW_IR return without moving or loading anything, so no fm id
                // file is written and the process does not exit with 255.
                case FORCE_UPDATE: // force an update (not allowed)
                    System.out.println("update by id option is not available for " +
                            "standalone recipes");
                    logger.debug("update by id option is not available for standalone" +
                            " recipes");
                    return;
                case NEW_IR:
                    System.out.println("newIR option is not available for standalone " +
                            "recipes");
                    logger.debug("newIR option is not available for standalone recipes");
                    return;
                case SAME_ID: // Leave fmid as is
                    if (recipe != null) {
                        // The fm id embedded in the recipe header is reused only if no
                        // t_file_master row already holds it.
                        fmId = recipe.getFmId();
                    }
                    if (isFmIdInUse(fmId)) // already given to someone else
                    {
                        System.out.println("restore_file: could not reload file using id " + fmId +
                                " - id already used.");
                        logger.debug("restore_file: could not reload file using id " + fmId +
                                " - id already used.");
                        Exception err = new IllegalArgumentException("restore_file: could not reload file using " +
                                "id " + fmId + " - id already used.");
                        logger.error(err, err);
                        throw err;
                    }
                    dbfilename = (new FileNameGenerator()).generateFileName("/kla/klaS/FileRepository/RDB_AAA",
                            6);
                    break;
                // ENG_USE_ONLY lands here for recipes and fails with the usage text.
                default:
                    System.out.println(this.usage());
                    throw new IllegalArgumentException(this.usage());
            }

            // Moves the recipe to its generated repository name; failure stops the run before the
            // loader.
            if (!relocateDBfile(args[(args.length-1)],dbfilename)) {
                System.out.println("Unable to move recipe file to repository");
                logger.debug("Unable to move recipe file to repository");
                Exception err = new IllegalArgumentException("Unable to move recipe file " +
                        "to repository");
                logger.error(err, err);
                throw err;
            }
        }
        // newOrUpdate drives both the update flag and the "u"/"n" code passed to the loader.
        try {
            // A fresh result object for each run; the loader receives it, and the code below reads
            // isIr, isSuccess and getFmId from it.
            restoreResult = new RestoreFileResult();
            // With -noSLXFileLoader the file is only moved, so restoreResult keeps its defaults
            // and the fm id file receives -1. Both the decrypt and the image-data flags are true
            // only when the source is realcomm.
            if (!noSLXFileLoader) SLXFileLoader.loadIROrRecipeFile(
                    connection,
                    dbfilename,
                    (newOrUpdate == UPDATE),
                    irSourceStr,
                    ((newOrUpdate == UPDATE) ? "u" : "n"),
                    fmId,
                    null,
                    irSourceStr.equalsIgnoreCase("realcomm"), // decrypt
                    irSourceStr.equalsIgnoreCase("realcomm"), // readImageData
                    restoreResult);

            // remove the replaced recipe file after a successful update
            if (!restoreResult.isIr() && restoreResult.isSuccess() &&
                    (fmIdFromDb > 0) &&
                    (restoreResult.getFmId() > 0) &&
                    (oldFileName.length() > 0)) {
                // Reached only for a recipe update found by checkForRecipe whose load succeeded
                // with a positive fm id; the name deleted is the one getOldFileName returned
                // earlier.
                logger.debug("Deleting the old recipe file " + oldFileName +
                        " for Fmid : " + restoreResult.getFmId() +
                        " after successful loading");
                System.out.println("Deleting the old recipe file " + oldFileName +
                        " for Fmid : " + restoreResult.getFmId() +
                        " after successful loading");

                SLXFileLoader.deleteOLDFileIfExists(oldFileName);
            }
        } catch (KT9XException e) {
            // Loader failures of type KT9XException are logged and rethrown here; other exceptions
            // propagate to main, which logs them.
            logger.error(e, e);
            throw e;
        } // end catch

        // end loading
        try {
            // This runs only after the loader succeeded (or was skipped). An error writing the file is
            // rethrown, so main then overwrites the file with the failure marker.
            if (tmpIsFMidLogwriterenabled)
            {
                final File file = new File(tmpLogFilePathForFmIdFile);
                // FileOutputStream truncates any existing file, so an earlier value is replaced.
                final FileOutputStream fos = new FileOutputStream(file);
                // The fm id is written as decimal text, e.g. "300"; main writes "-1" on failure.
                fos.write(String.valueOf(restoreResult.getFmId()).getBytes());
                fos.flush();
                fos.close();
            }
        } catch (Exception e) {
            logger.error(e, e);
            throw e;
        }

    }

    /**
     * set sql trace
     *
     * @param state
     */
    private void setSQLTrace(boolean state) {
        // Runs an ALTER SESSION statement on the shared connection; an SQLException is logged and
        // not thrown.
        try {
            Statement stat = connection.createStatement();
            try {
                if (state) {
                    stat.execute("ALTER SESSION SET SQL_TRACE = TRUE");
                } else {
                    stat.execute("ALTER SESSION SET SQL_TRACE = FALSE");
                }
            } finally {
                stat.close();
            }
        } catch (SQLException e) {
            logger.error(e, e);
        }
    } // end setSQLTrace

    /**
     * getOldFilePath
     *
     * @param insp inspection header
     */
    private String getOldFilePath(Inspection insp) {
        // Finds the stored path of an IR whose set name, extension, inspection start and review
        // end match the header. It returns null when no row matches or the query fails, and the
        // last row read wins when several match.
        String dbPath = null;
        insp.getBarcode();
        insp.getInspectionDate();
        insp.getReviewEnded();
        insp.getSetName();
        insp.getExtensionName();
        insp.getSystem();
        insp.getCreationGmtOffset();

        String query = "Select storage_path from t_file_master where " +
                "set_name = ? and extension_name=? and " +
                "inspection_start_datetime=? and review_ended_datetime=? ";


        try {
            PreparedStatement pStmt = connection.prepareStatement(query);
            try {
                pStmt.setString(1, insp.getSetName());
                pStmt.setString(2, insp.getExtensionName());
                pStmt.setTimestamp(3, insp.getInspectionStarted().asSqlTimeStamp());
                pStmt.setTimestamp(4, insp.getReviewEnded().asSqlTimeStamp());

                ResultSet resultSet = pStmt.executeQuery();

                while (resultSet.next()) {
                    dbPath = resultSet.getString(1);
                }
            } finally {
                pStmt.close();
            }
        } catch (SQLException e) {
            logger.error(e, e);
        }
        return dbPath;
    } // end getOldFilePath

    /**
     * The fm id of the t_file_master row that points at path, 0 if none.
     */
    private int getFmIdOfPath(String path) throws SQLException {
        // Only the first matching row is read; unlike the other lookups, an SQLException
        // propagates to the caller.
        PreparedStatement pStmt = connection.prepareStatement("select fm_id from t_file_master where storage_path = ?");
        try {
            pStmt.setString(1, path);
            ResultSet resultSet = pStmt.executeQuery();
            return resultSet.next() ? resultSet.getInt(1) : 0;
        } finally {
            pStmt.close();
        }
    }

    /**
     * getOldFilePath
     *
     * @param insp inspection header
     * @param fmId file master id
     */
    private String getOldFilePath(Inspection insp, int fmId) {
        // Runs the same lookup as the one-argument form, narrowed by fm_id, so a row with the
        // right id but different header keys gives null, which FORCE_UPDATE rejects.
        String dbPath = null;

        String query = "Select storage_path from t_file_master where " +
                "set_name = ? and extension_name=? and " +
                "inspection_start_datetime=? and review_ended_datetime=? " +
                "and fm_id = ? ";


        try {
            PreparedStatement pStmt = connection.prepareStatement(query);
            try {
                pStmt.setString(1, insp.getSetName());
                pStmt.setString(2, insp.getExtensionName());
                pStmt.setTimestamp(3, insp.getInspectionStarted().asSqlTimeStamp());
                pStmt.setTimestamp(4, insp.getReviewEnded().asSqlTimeStamp());
                pStmt.setInt(5, fmId);

                ResultSet resultSet = pStmt.executeQuery();

                while (resultSet.next()) {
                    dbPath = resultSet.getString(1);
                }
            } finally {
                pStmt.close();
            }
        } catch (SQLException e) {
            logger.error(e, e);
        }

        return dbPath;
    } // end getOldFilePath

    /**
     * return true if is in use
     */
    private boolean isFmIdInUse(int id) {
        // Counts the rows with this id; a query failure is logged and reported as not in use.
        boolean inUse = false;
        String query = "Select count(*) from t_file_master where " +
                "fm_id = ? ";

        try {
            PreparedStatement pStmt = connection.prepareStatement(query);
            try {
                pStmt.setInt(1, id);

                ResultSet resultSet = pStmt.executeQuery();

                while (resultSet.next()) {
                    int count = resultSet.getInt(1);
                    if (count > 0) {
                        inUse = true;
                    }
                }
            } finally {
                pStmt.close();
            }
        } catch (SQLException e) {
            logger.error(e, e);
        }

        return inUse;
    } // end isFmIdInUse()

    /**
     * Looks up the storage path of a standard recipe with the given set name.
     */
    private String getOldRecipePath(String setName) {
        // Joins file master and recipe rows on set name, limited to recipe type S; it returns null
        // when nothing matches or the query fails.
        String path = null;
        String query = " SELECT storage_path " +
                " FROM T_FILE_MASTER fm, T_PROCESS_PROGRAM_KLARA ppk " +
                " WHERE fm.set_name = ppk.set_name " +
                " and fm.set_name = ? " +
                " and ppk.recipe_type = ? " +
                " ORDER BY INSERTED_DATE_TIME DESC";

        try {
            PreparedStatement pStmt = connection.prepareStatement(query);
            pStmt.setString(1, setName);
            pStmt.setString(2, "S");

            ResultSet resultSet = pStmt.executeQuery();

            while (resultSet.next()) {
                path = resultSet.getString(1);
            }
        } catch (SQLException e) {
            logger.error(e, e);
        }

        return path;
    } // end getOldRecipePath()

    /**
     * relocate db file
     * currentfilename - input file name
     * dbfilename - repository file name
     * return true is relocate else false
     */
    private boolean relocateDBfile(String currentfilename, String dbfilename) {
        // move file to repository directory

        boolean result = false;

        // Equal source and target names leave result false and run no command.
        if (!currentfilename.equals(dbfilename)) {
            String[] cmd = {
                    "mv", currentfilename, dbfilename
            };
            try {
                // mv is started with an argument array, so no shell is involved and a name
                // containing spaces stays a single argument.
                Process proc = Runtime.getRuntime().exec(cmd);
                // waitFor blocks until mv exits, and only exit status 0 counts as success; any
                // exception is logged and also yields false.
                int status = proc.waitFor();
                proc.getInputStream().close();
                proc.getErrorStream().close();
                proc.getOutputStream().close();
                result = status == 0;
                if (result) {
                    logger.info("mv " + currentfilename + " " +
                                dbfilename + " Success");
                } else
                    logger.info("mv " + currentfilename + " " + dbfilename + " Fail");
            } catch (Exception e) {
                logger.error("mv " + currentfilename + " " +
                             dbfilename + " failed", e);
            }
        }
        return result;
    } // end relocateDBfile

    /**
     * @param filename
     * @return int
     */
    private int getFileType(String filename) {

        // At most four bytes are read; a file shorter than four bytes cannot match either cookie.
        byte[] buf = new byte[4];
        try {
            FileInputStream cf = new FileInputStream(filename);
            cf.read(buf);
            cf.close();
        } catch (FileNotFoundException e) {
            logger.error(e, e);
        } catch (IOException e) {
            logger.error(e, e);
        }

        // The bytes are decoded with the platform default charset before being compared to the
        // cookies.
        String cookie = new String(buf);

        if (cookie.equals(Recipe_MagicCookie)) {
            return RECIPE_FILE_TYPE; //recipe file
        } else if (cookie.equals(IR_MagicCookie)) {
            return IR_FILE_TYPE; //slir file
        }
        return 0; //unknow file
    } // end of getFileType

    /**
     * Null until a run reaches the loader step.
     */
    public RestoreFileResult getRestoreResult() {
        return restoreResult;
    }

    /**
     * This method is used describe the usage of restore_file.
     */

    private String usage() {
        // Printed and also used as the exception message for every option error.
        StringBuffer sb = new StringBuffer();
        sb.append("USAGE: restore_file[-noSLXFileLoader] [[-newIR] | [-update fmid#]" +
                " [-keepId]]\n");
        sb.append(" [-irSrc is|backup|realcomm|ethercomm] [-trace]" +
                "  filename [IR#]\n");
        sb.append("\t-noSLXFileLoader : The klara database is not loaded. java\n");
        sb.append("\t\twill not be run. The default is to run SLXFileLoader\n");
        sb.append("\t\tto load the klara side.\n");
        sb.append("\t-newIR : Force the creation of a new IR, do not update existing IR\n");
        sb.append("\t-update fmid# : From a provided fmid, update the existing IR.\n");
        sb.append("\t-keepId store the file using the fmid embedded int the file \n");
        sb.append("\tNOTE: the -newIR, -update and -keeepId options are mutually excusive.\n");
        sb.append("\t      the -newIR and -update options are not supported for standalone recipes.\n");
        sb.append("\t-irSrc is|backup|realcomm|ethercomm : The IR source.\n");
        sb.append("\t\tis = Inspection Station source.\n");
        sb.append("\t\tbackup = backup media, typcially tape.\n");
        sb.append("\t\trealcomm = from realcomm input, typically repair tool.\n");
        sb.append("\t\tethercomm = from ethercomm input.\n");
        sb.append("\t-trace : Turn on the Oracle trace facility during this operation.\n");
        sb.append("\tfilename : Binary SLX IR filename. Usually has complete path.\n");
        sb.append("\tIR# : An IR # to link to klara IRs when KLARA_COMMAND env var is set.\n");

        return sb.toString();
    }
}

package com.seltetra.klara.common.handler;

import com.seltetra.klara.common.dbutil.ConnectionPool;
import com.seltetra.klara.common.ktutil.ElapsedTime;
import com.seltetra.klara.common.ktutil.ErrLog;
import com.seltetra.klara.common.ktutil.KT9XException;
import com.seltetra.klara.common.objlayerSLX.Date;
import com.seltetra.klara.common.objlayerSLX.Inspection;
import com.seltetra.klara.common.objlayerSLX.MagicCookie;
import com.seltetra.klara.common.objlayercommon.InspectionReport;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;

/**
 * Command-line tool that prints the timestamps of one inspection, loaded from its binary file or
 * from the database. The two static flags are set by dumpDates and read by the formatting methods,
 * so they stay set for later calls in the same JVM.
 */
public class DumpDates implements Serializable{
    public static boolean useXML = false;
    public static boolean onlyReviewEnded = false;

    /**
     * Always throws. The exception carries the usage text and the arguments received, and main
     * turns its error code 2 into the exit status.
     */
    private static void usage(String args[]) throws KT9XException {
	StringBuffer sb = new StringBuffer ();
	sb.append ("Usage: DumpDates [-file | -db] -fmid id#\n");
	sb.append ("\t\tor:  DumpDates binaryFileToLoad ...\n");
        sb.append ("\t-xml : Output is XML-like.\n");
        sb.append ("\t-reviewEnded : Output is only review ended timestamp.\n");
	sb.append ("\t-file : default - Load the file associated with the fmid\n");
	sb.append ("\t-db   : Load the database values into the object layer\n");
	sb.append ("\tDefault: Load from binary file.\n");
	sb.append ("\t-fmid id# : From an existing FMID, load the java side.\n");
	sb.append ("\tOnly a single fmid may be loaded per invocation.\n");
	sb.append ("\tbinaryFIleToLoad : Load this binary IR\n");
	sb.append ("\tMultiple binary files may be specified per invocation.\n");
	sb.append("\targ length:" + args.length + "\n");
	sb.append("\targs: ");
	for (int ndx = 0 ; ndx < args.length ; ndx++) {
	    sb.append (args[ndx] + " ");
	}
	sb.append("\n");
	KT9XException k9e = new KT9XException (2, null, 
					       "Invalid Program parameters"); 
	k9e.put("usage", sb.toString());
	throw k9e;
    }

    /**
     * Look up the storage path of the fm_id in the T_FILE_MASTER table, load that file
     * and return its dumped dates.
     *
     * @param  fmidStr The fm_id as a String used to find the T_FILE_MASTER row.
     * @return         The dumped dates of the file pointed to by the T_FILE_MASTER
     *                 row associated with the fm_id specified.
     * @throws         KT9XException If there are any errors, a KT9XException will be thrown.
     */
    public static String loadSLXIROrRecipeFileUsingFMID(String fmidStr) throws KT9XException {
        String result = null;
	String query = null;
	int fmid = 0;
	String storagePath = null;
	Connection connection = null;
	int count = 0;
	ConnectionPool connectionPool = null;

	try {
	    connectionPool = ConnectionPool.getInstance ();
	    // Parsing happens before a connection is borrowed, so a non-numeric fmid fails without
	    // taking one from the pool.
	    fmid = Integer.parseInt (fmidStr);
	    connection = connectionPool.getConnection ();
	    query = "select storage_path from T_FILE_MASTER where FM_ID = " + fmidStr;
	    Statement stmt = connection.createStatement ();
	    ResultSet rs = stmt.executeQuery (query);
	    while (rs.next()) {
	       storagePath = rs.getString("STORAGE_PATH");
	       count++;
	    }
	    rs.close();
	    rs = null;
	    stmt.close();
	    stmt = null;
	    // Exactly one row must match. Zero or several rows both fail with code 1, and with several
	    // rows storagePath holds the last one read.
	    if (count != 1) {
		KT9XException k9e = new KT9XException (1, null, 
					 (count > 0 ? "More than one fmid in T_FILE_MASTER for fmid " : "No matching fmid in T_FILE_MASTER for fmid ")+fmid); 
		k9e.put("query", query);
		k9e.put("storagePath", storagePath);
		k9e.put("fmidStr", fmidStr);
		k9e.put("fmid", fmidStr);
		throw k9e;
	    }

	    System.out.println ("Loading fmid " + fmid + ", file " + storagePath);
	    result = loadSLXIROrRecipeFile (storagePath);
	} catch (SQLException sqle) {
	    KT9XException sqlK9e = new KT9XException (1, sqle, 
					 "SQL Exception");
            sqlK9e.put("query", query);
            sqlK9e.put("storagePath", storagePath);
            sqlK9e.put("fmidStr", fmidStr);
            sqlK9e.put("fmid", fmidStr);
	    throw sqlK9e;
	} catch (KT9XException k9e) {
	    throw k9e;
	} catch (Exception excp) {
	    KT9XException excpK9e = new KT9XException (11, excp, 
					 "SQL Exception");
            excpK9e.put("query", query);
            excpK9e.put("storagePath", storagePath);
            excpK9e.put("fmidStr", fmidStr);
            excpK9e.put("fmid", fmidStr);
	    throw excpK9e;
	} finally {
	    if (connectionPool != null) {
		connectionPool.returnConnection (connection);
	    }
	}
	return result;
    }
    /**
     * Return a string represing the slxDate. First the slxDate will be converted
     * to a Java date, then it will be converted to a string.
     * @param  sDate The slxDate.
     * @return         a string represing the slxDate.
     */
    public static String slxDateToJDateStr (Date sDate) {
        if (useXML) {
            return slxDateToXMLDateStr(sDate);
        }

        java.util.Date date;
	int sec = sDate.getSeconds();
	int usec = sDate.getMicroSeconds();
	// Seconds and microseconds become milliseconds for java.util.Date. The cast to long keeps sec
	// * 1000 from overflowing int, and the sub-millisecond part is truncated: sec 1000000000 with
	// usec 123456 gives 1000000000123 ms.
	date = new java.util.Date((((long)sec) * 1000) + (usec/1000)); // in milli secs
	// This pattern matches java.util.Date.toString. It is rendered in the default time zone and
	// locale.
	SimpleDateFormat fmt = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy");
        return fmt.format(date);
    }

    /**
     * Return a string represing the slxDate in an XML-sort of way. First the slxDate will be converted
     * to a Java date, then it will be converted to a string. The date string will be put in XML format.
     * @param  sDate The slxDate.
     * @return         a string represing the slxDate.
     */
    public static String slxDateToXMLDateStr (Date sDate) {
        java.util.Date date;
	int sec = sDate.getSeconds();
	int usec = sDate.getMicroSeconds();
	date = new java.util.Date((((long)sec) * 1000) + (usec/1000)); // in milli secs
	// Same fields as the plain format, with each one wrapped in its own tag by the quoted
	// literals.
	SimpleDateFormat fmt = new SimpleDateFormat("'<DOW>'EEE'</DOW> <MON>'MMM'</MON> <DOM>'dd'</DOM>' '<HR24>'HH'</HR24><MIN>'mm'</MIN><SEC>'ss'</SEC>' '<TZ>'zzz'</TZ> <YEAR>'yyyy'</YEAR>'");
        return fmt.format(date);
    }
    /**
     * Dump out the dates associated with the inspection passed in.
     *      Dates included are jobCreation, setupStarted, setupEnded, 
     *                         inspectionStarted, inspectionEnded, reviewStarted,
     *                         reviewEnded and dataStored.
     *      With onlyReviewEnded set, only reviewEnded is included.
     * @param  insp The Inspection object to use to dump dates from.
     * @return         a string with one line per date.
     */
    public static String dumpDatesFromInspection(Inspection insp) {
        StringBuffer sb = new StringBuffer ();
	Date rDate = null;
        
        // With onlyReviewEnded set, only the reviewEnded line is written. Otherwise the lines run
        // in a fixed order from jobCreation to dataStored, with reviewEnded between reviewStarted
        // and dataStored.
        if (! onlyReviewEnded) {
            sb.append("=======Inspection Dates=================\n");
            rDate = insp.getJobCreation (); 
            sb.append("jobCreationDate     : "+ slxDateToJDateStr (rDate) + " sec:" + rDate.getSeconds() + " usec:" + rDate.getMicroSeconds() + "\n");
            rDate = insp.getSetupStarted ();
            sb.append("getSetupStarted     : "+ slxDateToJDateStr (rDate) + " sec:" + rDate.getSeconds() + " usec:" + rDate.getMicroSeconds() + "\n");
            rDate = insp.getSetupEnded ();
            sb.append("getSetupEnded       : "+ slxDateToJDateStr (rDate) + " sec:" + rDate.getSeconds() + " usec:" + rDate.getMicroSeconds() + "\n");
            rDate = insp.getInspectionStarted ();
            sb.append("getInspectionStarted: "+ slxDateToJDateStr (rDate) + " sec:" + rDate.getSeconds() + " usec:" + rDate.getMicroSeconds() + "\n");
            rDate = insp.getInspectionEnded ();
            sb.append("getInspectionEnded  : "+ slxDateToJDateStr (rDate) + " sec:" + rDate.getSeconds() + " usec:" + rDate.getMicroSeconds() + "\n");
            rDate = insp.getReviewStarted ();
            sb.append("getReviewStarted    : "+ slxDateToJDateStr (rDate) + " sec:" + rDate.getSeconds() + " usec:" + rDate.getMicroSeconds() + "\n");
        }
        rDate = insp.getReviewEnded ();
        sb.append("getReviewEnded      : "+ slxDateToJDateStr (rDate) + " sec:" + rDate.getSeconds() + " usec:" + rDate.getMicroSeconds() + "\n");
        if (! onlyReviewEnded) {
            rDate = insp.getDataStored ();
            sb.append("getDataStored       : "+ slxDateToJDateStr (rDate) + " sec:" + rDate.getSeconds() + " usec:" + rDate.getMicroSeconds() + "\n");
        }

        return sb.toString();
    }


    /**
     * Populate an inspection from the database and dump its dates.
     * @param  fmidStr Load this fmid from the database.
     * @return         the dumped dates.
     * @throws         If there are any issues during the select, an exception will be thrown.
     */
    private static String dumpFromDatabase(String fmidStr) throws KT9XException, Exception {
	ConnectionPool connectionPool = null;
	Connection connection = null;
	String result = null;

	int fmId = 0;
	int irId = 0;

	try {
	    connectionPool = ConnectionPool.getInstance ();
	    fmId = Integer.parseInt (fmidStr);
	    connection = connectionPool.getConnection ();
	    // map the fmid to the irid.
	    String fmIdStr = "S" + Integer.toString(fmId);
	    irId = InspectionReport.getIRIDFromFMID(connection, fmIdStr);
	    if (irId == 0) {
		KT9XException kEnd = new KT9XException (1, null, 
							 "Cannot map fmId " + fmId + " to irid.");
		throw kEnd;
	    }
	    // Allocate the inspection object and populate it from the database.
	    Inspection inspection = new Inspection ();
	    inspection.initializeFromDB (connection, irId, true);
	    result = dumpDatesFromInspection(inspection);
	} finally {
	    if (connectionPool != null) {
		connectionPool.returnConnection (connection);
	    }
	}
	return result;
    }

    /**
     * Dump the dates of an inspection given by the program arguments and exit
     * with the error code of any failure.
     */
    public static void main(String[] args) throws IOException {
	// On failure this is replaced by the KT9XException error code, or by 1 for any other
	// exception.
	int exitStatus = 0;
	String result = null;
	try {
	    result = dumpDates(args);
            // A null result comes from a recipe file, or from no file names following the options.
            if (result != null) {
                System.out.println(result);
            } else {
                System.out.println("ERROR: Cannot dump dates.");
            }
	} catch (KT9XException k9e) {
	    // The arguments are attached so the printed exception shows the whole invocation.
	    k9e.put("argLen:", args.length);
	    for (int argNdx=0 ; argNdx < args.length ; argNdx++) {
		k9e.put(("args" + argNdx), args[argNdx]);
	    }
	    System.out.println (k9e);
	    exitStatus=k9e.getErrorCode();
	} catch (Exception excep) {
	    System.out.println("argLen:" + args.length);
	    for (int argNdx=0 ; argNdx < args.length ; argNdx++) {
		System.out.println(("args" + argNdx + ":" + args[argNdx]));
	    }

	    System.out.println (excep);
	    exitStatus=1;
	}
	System.exit(exitStatus);
    }
       
    public static String dumpDates(String args[]) throws Exception {
        String result = null;
	int argNdx = 0;
        boolean useDB = false;
        String fmidStr = null;

	if (args.length == 0) {
	    usage(args);
	}
	// Options are read up to the first argument not starting with '-'. Everything from there on is
	// taken as file names, and -fmid consumes the following argument as its value.
	for (argNdx = 0 ; (argNdx < args.length) && (args[argNdx].charAt(0) == '-') ; argNdx++) {
            if (args[argNdx].equals("-xml")) {
                useXML = true;
	    } else if (args[argNdx].equals("-db")) {
		useDB = true;
	    } else if (args[argNdx].equals("-file")) {
		//Default. Just ignore.
	    } else if (args[argNdx].equals("-reviewEnded")) {
		onlyReviewEnded = true;
	    } else if (args[argNdx].equals("-fmid")) {
		argNdx++;
		if (argNdx >= args.length) {
		    usage(args);
		}
		fmidStr = args[argNdx];
	    } else {
		usage(args);
                return "";
	    }
	}
	// -db requires -fmid. Without -db, an fmid finds its file through T_FILE_MASTER; otherwise
	// each remaining argument is loaded as a file.
	if (useDB) {
	    if (fmidStr == null){
		System.out.println ("-db option implies \"-fmid #\" must follow");
		usage (args);
		Exception excp = new Exception("-db option implies \"-fmid #\" must follow");
		throw excp;
	    }
	    System.out.println ("Loading " + fmidStr);
	    result = dumpFromDatabase (fmidStr);
	} else {
	    if (fmidStr != null) {
		System.out.println ("Loading " + fmidStr);
		result = loadSLXIROrRecipeFileUsingFMID (fmidStr);
	    } else {
		// the file names follow the options
		for (int argc = argNdx ; argc < args.length ; argc++) {
		    System.out.println ("Loading file " + args[argc]);
		    String fileResult = loadSLXIROrRecipeFile (args[argc]);
		    if (fileResult != null) {
			result = (result == null) ? fileResult : result + fileResult;
		    }
		}
	    }
	}
	return result;
    }

    /**
     * Returns the first four bytes as a big-endian int, which is the type tag checked by
     * loadSLXIROrRecipeFile. A file shorter than four bytes throws EOFException.
     */
    public static int readOnlyMagicCookie (String dataFile) throws IOException {
        FileInputStream fis = new FileInputStream(dataFile);
        BufferedInputStream bis = new BufferedInputStream(fis);
        DataInputStream dis = new DataInputStream(bis);

	int magicCookie;
	try {
	    magicCookie = dis.readInt ();
	} finally {
            dis.close ();
            fis.close ();
	}
	return magicCookie;
    }
       
    /**
     * Populate the SLX* objects from a binary data file generated by the tool and
     * dump the dates of the inspection. Recipes are not dumped.
     * @param  dataFile                Data file to parse
     * @return                     the dumped dates, or null for a recipe.
     * @throws                     If there are any issues during the parse, an exception will be thrown.
     */
    public static String loadSLXIROrRecipeFile(String dataFile) throws KT9XException {
	Inspection insp = null;
	java.util.Date startTime = new java.util.Date ();
	String msg = null;

        System.out.println((msg = ("Loading: " + dataFile)));
        System.err.println(msg);

	int magicCookie = 0;
	String retStr = null;

	try {
	    magicCookie = readOnlyMagicCookie (dataFile);
	    // The leading int picks the file kind: this value means an inspection, the next one a
	    // recipe, and anything else fails with code 18.
	    if (magicCookie == MagicCookie.MAGIC_COOKIE_INSP_REPORT) {
		boolean readImageData = true;
		// Read the inspection with image data.
		boolean decrypt = true;
		// readFile is asked to read image data and to decrypt.
		insp = SLXFileLoader.readFile (dataFile, readImageData, decrypt);

		System.out.println((msg = ("defectCount = " + insp.getDefectCount())));
		System.err.println(msg);

		System.out.println((msg = ("\n=>Finished parsing binary and loading. pp_id=" + insp.getRecipe().getRcpId()+ ", fm_id=" + insp.getFmId())));
		System.err.println(msg);
                System.out.println(msg);
                retStr = dumpDatesFromInspection(insp);
	    } else if (magicCookie == MagicCookie.MAGIC_COOKIE_RECIPE) {
		// A recipe prints this notice and returns null without an exception.
		System.out.println ("DumpDates works only with inspections, this is a recipe");
	    } else {
		KT9XException aK9e = new KT9XException (18, null, "Invalid magic cookie at start of binary file in load attempt. Invalid file?");  
		aK9e.put("magicCookie", magicCookie);
		aK9e.put("dataFile", dataFile);
		throw aK9e;
	    }
	} catch (Exception excp) {
	    if (excp instanceof KT9XException && ((KT9XException) excp).getErrorCode() == 18) {
		ErrLog.out ((KT9XException) excp);
		throw (KT9XException) excp;
	    }
	    KT9XException k9e = new KT9XException (1, excp, "Cannot parse binary and load to database");
            k9e.put("input binary file", dataFile);
	    ErrLog.out (k9e);
	    throw k9e;
	}
        // Timing lines go to both stdout and stderr, and are printed only after a successful load.
        java.util.Date stopTime = new java.util.Date ();
        String timeMsg;
        System.out.println(timeMsg = ("Start time: " + startTime));
        System.err.println(timeMsg);
        System.out.println(timeMsg = ("Stop  time: " + stopTime));
        System.err.println(timeMsg);
        System.out.println(timeMsg = ("Elapsed time:" + ElapsedTime.timeDiff(startTime, stopTime)));
        System.err.println(timeMsg);
        return retStr;
       
    }
}

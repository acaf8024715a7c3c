/*
 * Sets a store status value, plus an inspection-report source and new/update flag, for one FM_ID
 * across four tables, driven by command-line style arguments. storeStatusSrcNewUpdate parses and
 * validates the flags, then runs four UPDATE statements in sequence on one pooled connection, each
 * of which must touch exactly one row, and commits only after all four. Each failure becomes a
 * KT9XException, which the finally block fills in with the parsed arguments before rethrowing.
 * main wraps the call and turns its result, or the exception's code, into the process exit status.
 */
package com.seltetra.klara.common.objlayercommon;

import com.seltetra.klara.common.dbutil.ConnectionPool;
import com.seltetra.klara.common.dbutil.TrackCursors;
import com.seltetra.klara.common.ktutil.ErrLog;
import com.seltetra.klara.common.ktutil.KT9XException;
import com.seltetra.klara.common.ktutil.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

public class StoreStatusEnum {

	/**
	 * Allowed -irSrc values; matching ignores case, and the lowercased argument is what gets
	 * written.
	 */
	String[] irSource = { "is", "backup", "realcomm", "ethercomm" };
	/**
	 * Allowed -newOrUpdate values; only the first character of the argument is compared, so
	 * "update" is accepted as "u".
	 */
	String[] newOrUpdate = { "n", "u" };


	/**
	 * Builds the help text; the argv parameter is not read.
	 */
	public static String usage(String argv[]) {
			StringBuffer sb = new StringBuffer();

			sb.append("Usage: runServlet storeStatusEnumServlet -fmid #fmid \\\n");
			sb.append("\t-irSrc [is|backup|realcomm|ethercomm] \\\n");
			sb.append("\t-newOrUpdate [n|u]\\\n");
			sb.append("\t-storeStatusEnum #value\n");

			return sb.toString();
	}
	
    public int storeStatusSrcNewUpdate(String argv[]) throws KT9XException, Exception {
    	String fmIdStr = "";
    	String irSrcStr = "";
    	String newOrUpdateStr = "";
    	String storeStatusEnumStr = "";
    	String err = null;
    	
    	// Stays 9999 unless the updates run; on success it ends as 0.
    	int updateStatus = 9999;
    	Connection con =   null;
    	String query = null;
    	Statement stmt = null;
    	KT9XException k9e = null;
    	new TrackCursors();
    	
    	String dumpArgs = "StoreStatusEnum ";
    	for (int n=0; n < argv.length; n++)
    		dumpArgs += argv[n] + " ";
    	Log.out(1, dumpArgs);
    	try {
    		// Each recognised flag consumes the next argument as its value through ++argNdx, so
    		// flags may come in any order and a repeated flag keeps its last value.
    		for (int argNdx = 0; argNdx < argv.length; argNdx++) { 
    			if (argv[argNdx].equalsIgnoreCase("-fmid"))
    				fmIdStr = argv[++argNdx];
    			
    			else if (argv[argNdx].equalsIgnoreCase("-irSrc") || argv[argNdx].equalsIgnoreCase("-irSource")) {
    				irSrcStr = argv[++argNdx];
    				irSrcStr = irSrcStr.toLowerCase();
    				int k = 0;
    				// Empty-bodied scan: k stops at the first match, or reaches irSource.length
    				// when there is none.
    				for (k=0; (k < irSource.length) && (!irSrcStr.equalsIgnoreCase(irSource[k])); k++ )
    					;
    				if (k >= irSource.length ) {
    					usage(argv);
    					k9e = new KT9XException(2, null, "Invalid program parameters: invalid source.");
    					throw k9e;
    				}
    					
    				
    			} else if (argv[argNdx].equalsIgnoreCase("-newOrUpdate")) {
    				newOrUpdateStr = argv[++argNdx];
    				newOrUpdateStr = newOrUpdateStr.toLowerCase();
    				int k = 0;
    				// For example, "New" lowercases to "new", whose 'n' matches at k = 0; "x" runs
    				// k up to 2 and is rejected.
    				for (k=0; (k < newOrUpdate.length) && (newOrUpdateStr.charAt(0) != newOrUpdate[k].charAt(0)); k++ )
    					;
    				if (k >= newOrUpdate.length ) {
    					usage(argv);
    					k9e = new KT9XException(2, null, "Invalid program parameters: invalid new/update.");
    					throw k9e;
    				}
    					
    			} else if (argv[argNdx].equalsIgnoreCase("-storeStatusEnum")) {
    				storeStatusEnumStr = argv[++argNdx];
    			} else {
    				usage(argv);
    				k9e = new KT9XException(2, null, "Invalid program parameters: " + "unknown:" + argv[argNdx]);
    				throw k9e;
    			}
    		}

    		// Each value starts as "", so any flag left out is caught here.
    		if (fmIdStr.equals("") || irSrcStr.equals("") || newOrUpdateStr.equals("") || storeStatusEnumStr.equals("")) {
    			usage(argv);
    			k9e = new KT9XException(2, null, "Missing program parameters");
    			throw k9e;
    		}

    		// fmid and storeStatusEnum go straight into the SQL text, so only plain integers are accepted
    		if (!fmIdStr.matches("-?\\d+") || !storeStatusEnumStr.matches("-?\\d+")) {
    			usage(argv);
    			k9e = new KT9XException(2, null, "Invalid program parameters: fmid and storeStatusEnum must be numeric.");
    			throw k9e;
    		}
    		con = (ConnectionPool.getInstance()).getConnection();
    		stmt = con.createStatement();

    		// Only irSrcStr and the single new/update character are quoted, and both were checked
    		// against the lists above; the row must also have machine_type 4, 5 or 7.
    		query = "UPDATE T_INSPECTION_REPORT_KLARA set  store_status_enum = " + storeStatusEnumStr + ", " + " ir_source = '" +
    		irSrcStr + "', " + "ir_new_or_update = '" + newOrUpdateStr.charAt(0) + "' " +
    		" where FM_ID = " + fmIdStr + " and" +
    		" ( machine_type = " + 4 +
    		" or " +
    		"   machine_type = " + 5 +
    		" or " +
    		"   machine_type = " + 7 + 
    		" )";

    		updateStatus = stmt.executeUpdate(query);
    		// Any count other than exactly one row, whether zero or several, aborts before the
    		// later tables are touched.
    		if (updateStatus != 1) {
    			Log.out(1, err = "ERROR: cannot update T_INSPECTION_REPORT_KLARA eor store_status_enum = " + storeStatusEnumStr + " stmt.executeUpdate() = " + updateStatus + " query = " + query);
    			k9e = new KT9XException(1, null , "Cannot properly update store_status_enum in T_INSPECTION_REPORT_KLARA");
    			k9e.put ("query", query);
    			k9e.put ("err msg", err);
    			k9e.put ("updateStatus", updateStatus);
    			throw k9e;
    		}
    		// Each statement is closed before the next is created, so only one is open at a time;
    		// a close failure is ignored.
    		try {
    			stmt.close();
    			stmt = null;
    		} catch (SQLException sqe) {
    		}
    
    		stmt = con.createStatement();
    		// Unlike the first update, this one filters on FM_ID alone.
    		query = "update t_sl3_ir set " + 
                    " store_status_enum = " + 
                    storeStatusEnumStr +
                    " where FM_ID = " + 
                    fmIdStr;

    		updateStatus = stmt.executeUpdate(query);
    		if (updateStatus != 1) {
    			Log.out(1, err = "ERROR: cannot update t_sl3_ir for store_status_enum = " + storeStatusEnumStr + " stmt.executeUpdate() = " + updateStatus + " query = " + query);
    			k9e = new KT9XException(1, null , "Cannot properly update store_status_enum in t_sl3_ir");
    			k9e.put ("query", query);
    			k9e.put ("err msg", err);
    			k9e.put ("updateStatus", updateStatus);
    			throw k9e;
    		}
    		try {
    			stmt.close();
    			stmt = null;
    		} catch (SQLException sqe) {
    		}

    		stmt = con.createStatement();
    		query = "update t_sl3_recipe_file set " + 
                    " store_status_enum = " + 
                    storeStatusEnumStr +
                    " where FM_ID = " + 
                    fmIdStr;

    		updateStatus = stmt.executeUpdate(query);
    		if (updateStatus != 1) {
    			Log.out(1, err = "ERROR: cannot update t_sl3_recipe_file for store_status_enum = " + storeStatusEnumStr + " stmt.executeUpdate() = " + updateStatus + " query = " + query);
    			k9e = new KT9XException(1, null , "Cannot properly update store_status_enum in t_sl3_recipe_file");
    			k9e.put ("query", query);
    			k9e.put ("err msg", err);
    			k9e.put ("updateStatus", updateStatus);
    			throw k9e;
    		}

    		try {
    			stmt.close();
    			stmt = null;
    		} catch (SQLException sqe) {
    		}

    		stmt = con.createStatement();
    		query = "UPDATE T_PROCESS_PROGRAM_KLARA set  store_status_enum = " + storeStatusEnumStr + 
    		"  where FM_ID = " + fmIdStr + " and" +
    		" ( machine_type = " + 4 +
    		" or " +
    		"   machine_type = " + 5 +
    		" or " +
    		"   machine_type = " + 7 + 
    		" )";

    		
    		updateStatus = stmt.executeUpdate(query);
    		if (updateStatus != 1) {
    			Log.out(1, err = "ERROR: cannot update T_PROCESS_PROGRAM_KLARA eors" +
                "tore_status_enum = " + storeStatusEnumStr + 
                " stmt.executeUpdate() = " + updateStatus + " query = " + query);
    			k9e = new KT9XException(1, null , "Cannot properly update store_status_enum in T_PROCESS_PROGRAM_KLARA");
    			k9e.put ("query", query);
    			k9e.put ("err msg", err);
    			k9e.put ("updateStatus", updateStatus);
    			throw k9e;
    		}

    		try {
    			stmt.close();
    			stmt = null;
    		} catch (SQLException sqe) {
    		}

    		stmt = con.createStatement();
    		
    		// everything cool. 
    		if (updateStatus == 1)
    			updateStatus = 0;

    		// The commit happens only after all four updates reported one row each.
    		con.commit();
    	} catch (SQLException sqle) {
    		updateStatus = 1;
    		System.out.println("SQLException in StoreStatusEnum: " + sqle);
    		k9e = new KT9XException(1, sqle, "Invalid database access. Does the FM_ID exist?");
    		throw k9e;

    	} finally {
    		// Runs on success and failure alike, closing the last statement and returning the
    		// connection to the pool.
    		try {
    			if (stmt != null)
    				stmt.close();

    			(ConnectionPool.getInstance()).returnConnection(con);
    		} catch (SQLException sqe) {
    		}
    		
    		new TrackCursors();
    		// Every KT9XException raised above was stored in k9e first, so it gets the four
    		// argument values attached here and is rethrown.
    		if (k9e != null) {
    			k9e.put("fmIdStr", fmIdStr);
    			k9e.put("irSrcStr", irSrcStr);
    			k9e.put("newOrUpdateStr", newOrUpdateStr);
    			k9e.put("storeStatusEnumStr", storeStatusEnumStr);
    			throw k9e;
    		}
    	}
        return updateStatus;
    } 

    
	/**
	 ** Main
	 **/

	public static void main(String argv[]) { // main
		// Logging is opened before anything runs, so the argument dump in storeStatusSrcNewUpdate
		// is recorded.
		Log.open(false, "StoreStatusEnum", argv); 

		Log.redirectOut();
		
		int status = 9999;
		try {

			StoreStatusEnum sse = new StoreStatusEnum();

			status = sse.storeStatusSrcNewUpdate(argv);

		} catch (KT9XException excep) {
			// The exit status takes the exception's error code; the KT9XExceptions above are built
			// with 2 for argument errors and 1 for row-count or SQL failures.
			status = excep.getErrorCode();
			ErrLog.out(excep);
		} catch (Exception ex) {
			status = 9999;
			ErrLog.out(ex);
		}

		System.exit(status);
	}

}

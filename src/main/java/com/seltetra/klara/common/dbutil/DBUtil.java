/*
 * Static helpers for rolling back a connection, turning user wildcards into SQL LIKE wildcards,
 * and reading a file's MACHINE_TYPE from T_FILE_MASTER. isSLXIR without a connection borrows one
 * from ConnectionPool, calls the connection variant, which calls getMachineType, and returns the
 * connection in a finally block.
 */
package com.seltetra.klara.common.dbutil;

import com.seltetra.klara.common.ktutil.KTUtil;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * DBUtil.java
 * <pre>
 * Static database helper methods used in
 * Klara.
 * </pre>
 */
public class DBUtil {
    /**
     * Null connections are skipped and rollback errors are only logged, so callers in cleanup code
     * never see an exception. The static lock makes all callers take turns.
     */
    public static synchronized void rollback(Connection c) {
        if (c != null) {
            try {
                c.rollback();
            }
           catch (Exception excep) {
               KTUtil.log(excep);
           }
        }
    }

    /*
     * Converts the user wildcards '&' and '*' into the
     * SQL LIKE wildcards '_' and '%'.
     */

    public static String handleLike(String str) {
        if (str == null) {
            return null;
        }
        // For example "ab*c&" becomes "ab%c_", where % matches any run of characters and _ matches
        // one character.
        str = str.replace('&', '_');
        str = str.replace('*', '%');
        return str;
    }

    public static int getMachineType(Connection con, int fmId) throws Exception {
         // Stays -1 when no row matches the id.
         int machineType = -1;
         String query = "select MACHINE_TYPE from T_FILE_MASTER where fm_id = " + fmId;
         
         Statement stmt = null;
         ResultSet rs = null;
         try {
            stmt = con.createStatement();
            rs = stmt.executeQuery(query);
            // Only the first row is read.
            if (rs.next()) {
              machineType = rs.getInt(TFileMaster.MACHINE_TYPE);
            }
         }
         finally {
             if (rs != null) {
                 rs.close();
             }
             if (stmt != null) {
                 stmt.close();
             }
         }
         return machineType;
    }

    public static boolean isSLXIR(Connection con, int fmId) throws Exception {
        int machineType = DBUtil.getMachineType(con, fmId);
        // A missing row is reported as an IllegalArgumentException instead of being treated as
        // false.
        if (machineType == -1) {
            throw new IllegalArgumentException("No Ir Exist with fm Id: " + fmId);
        }
        // Machine types 4 and above count as true.
        return machineType >= 4;
    }

    public static boolean isSLXIR( int fmId) throws Exception {
         Connection con = null;
         boolean isSLXIR = false;
         try {
             con = ConnectionPool.getInstance().getConnection();
             isSLXIR = DBUtil.isSLXIR(con, fmId);
         } 
        finally {
             if (con != null) {
                 // Always given back, including when the lookup throws, so the pool does not lose
                 // a connection.
                 ConnectionPool.getInstance().returnConnection(con);
             }
         }
         return isSLXIR;
    }
}

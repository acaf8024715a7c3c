package com.seltetra.klara.common.dbutil;

import java.sql.Connection;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * This class contains all the methods needed to encapsulate logic of
 * component-agnostic IR handling
 *
 */
public class IRHelper {
    static private Logger logger = Logger.getLogger(IRHelper.class);


    /**
     * Currently not functional: logs an error and returns false.
     * @param irIds
     * @return false
     */
    public boolean deleteInspectionReports(Connection c, Vector irIds) throws Exception {
        // Does no deletion and leaves the connection and ids untouched. A false result must be
        // treated as nothing deleted.
        logger.error("This feature 'deleteInspectionReports' is temporarily not functional");
        return false;
    }
}

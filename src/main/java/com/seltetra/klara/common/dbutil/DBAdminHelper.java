/*
 * Removes the process program schema from the database. A public entry point takes a pooled
 * connection and passes one statement through drop routines for the 3xx and 2xx tables and the
 * inherited SLX and XLINK routines. It then drops the common process program table and its
 * sequence and commits. Each DROP sits in its own try block, so a missing object only prints an
 * error line and the remaining drops still run. A static lookup also maps a machine type constant
 * to the name of its defect table.
 */
package com.seltetra.klara.common.dbutil;

import com.seltetra.klara.common.objlayercommon.InspectionReport;
import java.sql.Connection;
import java.sql.Statement;

/**
 * The connectionPool field and the dropSLXRCPTables and dropXLINKTables methods used below are not
 * declared in this class, so they come from the superclass chain.
 */
public class DBAdminHelper extends DBAdminIRTables {

  /**
   * The constructor has no body of its own; the implicit superclass constructor runs, and any
   * exception it throws reaches the caller through the throws clause.
   */
  public DBAdminHelper() throws Exception {
  }

  /**
   * Maps an InspectionReport machine type to its defect table name through a switch over the
   * constants; for example THREE_XX gives T_3XX_DEFECT. A value with no matching case keeps the
   * initial empty string, so callers get an empty name rather than an exception for an unknown
   * type.
   */
  public static String getDefectTableName(int machineType) {
    String tableName = "";
    switch (machineType) {
      case InspectionReport.TWO_XX:
        tableName = "T_2XX_DEFECT";
        break;

      case InspectionReport.THREE_XX:
        tableName = "T_3XX_DEFECT";
        break;
      // SIX_XX, SLX and FIVE_XX fall through to one assignment, so these three machine types share
      // the SLX_DEFECT table.
      case InspectionReport.SIX_XX:
      case InspectionReport.SLX:
      case InspectionReport.FIVE_XX:
        tableName = "SLX_DEFECT";
        break;
    }
    return tableName;
  }


  /**
   * Drops the 3xx process program tables and sequences in a fixed order, one statement per try
   * block. Each catch prints the error and carries on, so no Exception escapes this method, and
   * running it again over a partly dropped schema only prints errors for objects already gone. The
   * caller learns of failures only from console output.
   */
  private void drop3xxPPTables(Statement statement) {

    // The header table goes first, ahead of the tables for archiving, plate, inspection and area
    // parameters.
    try {
      statement.execute("DROP TABLE T_3XX_PROCESS_PROGRAM_HEADER");
      System.out.println("dropped T_3XX_PROCESS_PROGRAM_HEADER");
    } catch (Exception e) {
      System.out.println("Error in dropping T_3XX_PROCESS_PROGRAM_HEADER " + e.toString());
    }

    try {
      statement.execute("DROP TABLE T_3XX_ARCHIVING_PARAMETERS");
      System.out.println("dropped T_3XX_ARCHIVING_PARAMETERS");
    } catch (Exception e) {
      System.out.println("Error in dropping T_3XX_ARCHIVING_PARAMETERS " + e.toString());
    }

    try {
      statement.execute("DROP TABLE T_3XX_PLATE_DESCRIPTION");
      System.out.println("dropped T_3XX_PLATE_DESCRIPTION");
    } catch (Exception e) {
      System.out.println("Error in dropping T_3XX_PLATE_DESCRIPTION " + e.toString());
    }

    try {
      statement.execute("DROP TABLE T_3XX_INSPECTION_PARAMETERS");
      System.out.println("dropped T_3XX_INSPECTION_PARAMETERS");
    } catch (Exception e) {
      System.out.println("Error in dropping T_3XX_INSPECTION_PARAMETERS " + e.toString());
    }


    try {
      statement.execute("DROP TABLE T_3XX_IAD_HEADER");
      System.out.println("dropped T_3XX_IAD_HEADER");
    } catch (Exception e) {
      System.out.println("Error in dropping T_3XX_IAD_HEADER " + e.toString());
    }


    try {
      statement.execute("DROP TABLE T_3XX_RECTANGLE");
      System.out.println("dropped T_3XX_RECTANGLE");
    } catch (Exception e) {
      System.out.println("Error in dropping T_3XX_RECTANGLE " + e.toString());
    }

    // Each sequence is dropped right after the table that shares its name, with the T_ prefix
    // replaced by S_. The sequence drop runs even when the drop of that table failed.
    try {
      statement.execute("DROP SEQUENCE S_3XX_RECTANGLE");
      System.out.println("dropped S_3XX_RECTANGLE");
    } catch (Exception e) {
      System.out.println("Error in dropping S_3XX_RECTANGLE " + e.toString());
    }

    try {
      statement.execute("DROP TABLE T_3XX_DETECTION_DATA");
      System.out.println("dropped T_3XX_DETECTION_DATA");
    } catch (Exception e) {
      System.out.println("Error in dropping T_3XX_DETECTION_DATA " + e.toString());
    }

    try {
      statement.execute("DROP SEQUENCE S_3XX_DETECTION_DATA");
      System.out.println("dropped S_3XX_DETECTION_DATA");
    } catch (Exception e) {
      System.out.println("Error in dropping S_3XX_DETECTION_DATA " + e.toString());
    }

    try {
      statement.execute("DROP TABLE T_3XX_RTB_DATA");
      System.out.println("dropped T_3XX_RTB_DATA");
    } catch (Exception e) {
      System.out.println("Error in dropping T_3XX_RTB_DATA " + e.toString());
    }

    try {
      statement.execute("DROP SEQUENCE S_3XX_RTB_DATA");
      System.out.println("dropped S_3XX_RTB_DATA");
    } catch (Exception e) {
      System.out.println("Error in dropping S_3XX_RTB_DATA " + e.toString());
    }

    try {
      statement.execute("DROP TABLE T_3XX_PLACEMENT");
      System.out.println("dropped T_3XX_PLACEMENT");
    } catch (Exception e) {
      System.out.println("Error in dropping T_3XX_PLACEMENT " + e.toString());
    }

    try {
      statement.execute("DROP SEQUENCE S_3XX_PLACEMENT");
      System.out.println("dropped S_3XX_PLACEMENT");
    } catch (Exception e) {
      System.out.println("Error in dropping S_3XX_PLACEMENT " + e.toString());
    }

    try {
      statement.execute("DROP TABLE T_3XX_EIGHT_POINTS_DATA");
      System.out.println("dropped T_3XX_EIGHT_POINTS_DATA");
    } catch (Exception e) {
      System.out.println("Error in dropping T_3XX_EIGHT_POINTS_DATA " + e.toString());
    }


    try {
      statement.execute("DROP SEQUENCE S_3XX_EIGHT_POINTS_DATA");
      System.out.println("dropped S_3XX_EIGHT_POINTS_DATA");
    } catch (Exception e) {
      System.out.println("Error in dropping S_3XX_EIGHT_POINTS_DATA " + e.toString());
    }

    // The cell range table is dropped before the list table with the same stem. The vacancy list
    // and quadrant pairs below keep this order, so keep it when adding a similar pair.
    try {
      statement.execute("DROP TABLE T_3XX_DROPOUT_LIST_CELL_RANGE");
      System.out.println("dropped T_3XX_DROPOUT_LIST_CELL_RANGE");
    } catch (Exception e) {
      System.out.println("Error in dropping T_3XX_DROPOUT_LIST_CELL_RANGE " + e.toString());
    }


    try {
      statement.execute("DROP TABLE T_3XX_DROPOUT_LIST");
      System.out.println("dropped T_3XX_DROPOUT_LIST");
    } catch (Exception e) {
      System.out.println("Error in dropping T_3XX_DROPOUT_LIST " + e.toString());
    }


    try {
      statement.execute("DROP SEQUENCE S_3XX_DROPOUT_LIST");
      System.out.println("dropped S_3XX_DROPOUT_LIST");
    } catch (Exception e) {
      System.out.println("Error in dropping S_3XX_DROPOUT_LIST " + e.toString());
    }


    try {
      statement.execute("DROP TABLE T_3XX_VACANCY_LIST_CELL_RANGE");
      System.out.println("dropped T_3XX_VACANCY_LIST_CELL_RANGE");
    } catch (Exception e) {
      System.out.println("Error in dropping T_3XX_VACANCY_LIST_CELL_RANGE " + e.toString());
    }


    try {
      statement.execute("DROP TABLE T_3XX_VACANCY_LIST");
      System.out.println("dropped T_3XX_VACANCY_LIST");
    } catch (Exception e) {
      System.out.println("Error in dropping T_3XX_VACANCY_LIST " + e.toString());
    }


    try {
      statement.execute("DROP SEQUENCE S_3XX_VACANCY_LIST");
      System.out.println("dropped S_3XX_VACANCY_LIST");
    } catch (Exception e) {
      System.out.println("Error in dropping S_3XX_VACANCY_LIST " + e.toString());
    }


    // The quadrant group follows the same pattern: cell range table, then the main table, then its
    // sequence.
    try {
      statement.execute("DROP TABLE T_3XX_QUADRANT_CELL_RANGE");
      System.out.println("dropped T_3XX_QUADRANT_CELL_RANGE");
    } catch (Exception e) {
      System.out.println("Error in dropping T_3XX_QUADRANT_CELL_RANGE " + e.toString());
    }

    try {
      statement.execute("DROP TABLE T_3XX_QUADRANT");
      System.out.println("dropped T_3XX_QUADRANT");
    } catch (Exception e) {
      System.out.println("Error in dropping T_3XX_QUADRANT " + e.toString());
    }


    try {
      statement.execute("DROP SEQUENCE S_3XX_QUADRANT");
      System.out.println("dropped S_3XX_QUADRANT");
    } catch (Exception e) {
      System.out.println("Error in dropping S_3XX_QUADRANT " + e.toString());
    }

    try {
      statement.execute("DROP TABLE T_3XX_TRUNCATION_LIST");
      System.out.println("dropped T_3XX_TRUNCATION_LIST");
    } catch (Exception e) {
      System.out.println("Error in dropping T_3XX_TRUNCATION_LIST " + e.toString());
    }


    try {
      statement.execute("DROP SEQUENCE S_3XX_TRUNCATION_LIST");
      System.out.println("dropped S_3XX_TRUNCATION_LIST");
    } catch (Exception e) {
      System.out.println("Error in dropping S_3XX_TRUNCATION_LIST " + e.toString());
    }



    try {
      statement.execute("DROP TABLE T_3XX_INSP_AREA_DEFINITIONS");
      System.out.println("dropped T_3XX_INSP_AREA_DEFINITIONS");
    } catch (Exception e) {
      System.out.println("Error in dropping T_3XX_INSP_AREA_DEFINITIONS " + e.toString());
    }


    try {
      statement.execute("DROP SEQUENCE S_3XX_INSP_AREA_DEFINITIONS");
      System.out.println("dropped S_3XX_INSP_AREA_DEFINITIONS");
    } catch (Exception e) {
      System.out.println("Error in dropping S_3XX_INSP_AREA_DEFINITIONS " + e.toString());
    }


    // The three swath constraint tables and the alignment and driver option tables that follow
    // have no sequence drops, unlike the list tables above.
    try {
      statement.execute("DROP TABLE T_3XX_FALCON_SWATH_CONSTRAINTS");
      System.out.println("dropped T_3XX_FALCON_SWATH_CONSTRAINTS");
    } catch (Exception e) {
      System.out.println("Error in dropping T_3XX_FALCON_SWATH_CONSTRAINTS " + e.toString());
    }


    try {
      statement.execute("DROP TABLE T_3XX_IC_SWATH_CONSTRAINTS");
      System.out.println("dropped T_3XX_IC_SWATH_CONSTRAINTS");
    } catch (Exception e) {
      System.out.println("Error in dropping T_3XX_IC_SWATH_CONSTRAINTS " + e.toString());
    }


    try {
      statement.execute("DROP TABLE T_3XX_IS_SWATH_CONSTRAINTS");
      System.out.println("dropped T_3XX_IS_SWATH_CONSTRAINTS");
    } catch (Exception e) {
      System.out.println("Error in dropping T_3XX_IS_SWATH_CONSTRAINTS " + e.toString());
    }

    try {
      statement.execute("DROP TABLE T_3XX_ALIGNMENT_CONTROLS");
      System.out.println("dropped T_3XX_ALIGNMENT_CONTROLS");
    } catch (Exception e) {
      System.out.println("Error in dropping T_3XX_ALIGNMENT_CONTROLS " + e.toString());
    }


    try {
      statement.execute("DROP TABLE T_3XX_FALCON_DRIVER_OPTIONS");
      System.out.println("dropped T_3XX_FALCON_DRIVER_OPTIONS");
    } catch (Exception e) {
      System.out.println("Error in dropping T_3XX_FALCON_DRIVER_OPTIONS " + e.toString());
    }



    // The data prep instructions table and its sequence are the last 3xx objects dropped.
    try {
      statement.execute("DROP TABLE T_3XX_DATA_PREP_INSTRUCTIONS");
      System.out.println("dropped T_3XX_DATA_PREP_INSTRUCTIONS");
    } catch (Exception e) {
      System.out.println("Error in dropping T_3XX_DATA_PREP_INSTRUCTIONS " + e.toString());
    }



    try {
      statement.execute("DROP SEQUENCE S_3XX_DATA_PREP_INSTRUCTIONS");
      System.out.println("dropped S_3XX_DATA_PREP_INSTRUCTIONS");
    } catch (Exception e) {
      System.out.println("Error in dropping S_3XX_DATA_PREP_INSTRUCTIONS " + e.toString());
    }
  }


  /**
   * Drops seven 2xx process program tables with the same print-and-continue pattern as the 3xx
   * routine. No 2xx sequences are dropped here.
   */
  private void drop2xxPPTables(Statement statement) {
    try {
      statement.execute("DROP TABLE T_2XX_COMMON_ORIGIN_FIELDS");
      System.out.println("dropped T_2XX_COMMON_ORIGIN_FIELDS");
    } catch (Exception e) {
      System.out.println("Error in dropping T_2XX_COMMON_ORIGIN_FIELDS " + e.toString());
    }

    try {
      statement.execute("DROP TABLE T_2XX_PSEUDO_RETICLE_DATA");
      System.out.println("dropped T_2XX_PSEUDO_RETICLE_DATA");
    } catch (Exception e) {
      System.out.println("Error in dropping T_2XX_PSEUDO_RETICLE_DATA " + e.toString());
    }

    try {
      statement.execute("DROP TABLE T_2XX_KLA_SET_DATA");
      System.out.println("dropped T_2XX_KLA_SET_DATA");
    } catch (Exception e) {
      System.out.println("Error in dropping T_2XX_KLA_SET_DATA " + e.toString());
    }


    try {
      statement.execute("DROP TABLE T_2XX_RUN_TIME_BIAS");
      System.out.println("dropped T_2XX_RUN_TIME_BIAS");
    } catch (Exception e) {
      System.out.println("Error in dropping T_2XX_RUN_TIME_BIAS " + e.toString());
    }

    try {
      statement.execute("DROP TABLE T_2XX_LIGHT_CALIBRATION");
      System.out.println("dropped T_2XX_LIGHT_CALIBRATION");
    } catch (Exception e) {
      System.out.println("Error in dropping T_2XX_LIGHT_CALIBRATION " + e.toString());
    }

    try {
      statement.execute("DROP TABLE T_2XX_ROT_ALIGNMENT_POINT");
      System.out.println("dropped T_2XX_ROT_ALIGNMENT_POINT");
    } catch (Exception e) {
      System.out.println("Error in dropping T_2XX_ROT_ALIGNMENT_POINT " + e.toString());
    }


    // The level data table ends the 2xx group; any new 2xx table needs its own try block so that
    // its failure does not stop the other drops.
    try {
      statement.execute("DROP TABLE T_2XX_KLA_LEVEL_DATA");
      System.out.println("dropped T_2XX_KLA_LEVEL_DATA");
    } catch (Exception e) {
      System.out.println("Error in dropping T_2XX_KLA_LEVEL_DATA " + e.toString());
    }
  }


  /**
   * Runs every drop routine on one connection and one statement. The 3xx, 2xx, SLX recipe and
   * XLINK tables are dropped first, and only then the common T_PROCESS_PROGRAM_KLARA table and its
   * sequence. The common table therefore outlives the tables of every machine type during the run.
   */
  public void dropPPTables() {
    System.out.println("Dropping PP tables");
    Connection c = null;
    try {
      // c is assigned before any other step so that the catch can pass it to the rollback and the
      // finally block can return it to the pool.
      c = connectionPool.getConnection();
      Statement statement = c.createStatement();
      drop3xxPPTables(statement);
      drop2xxPPTables(statement);
      // These two calls go to inherited methods. Any exception they let escape skips the remaining
      // drops and the commit and lands in the outer catch.
      dropSLXRCPTables(statement);
      dropXLINKTables(statement);

      // The common process program table is dropped only after the tables of every machine type
      // are gone. The drop is again wrapped in its own try, so a failure is printed and the commit
      // still runs.
      try {
        statement.execute("DROP TABLE T_PROCESS_PROGRAM_KLARA");
        System.out.println("dropped T_PROCESS_PROGRAM_KLARA");
      } catch (Exception e) {
        System.out.println("Error in dropping T_PROCESS_PROGRAM_KLARA " + e.toString());
      }

      try {
        statement.execute("DROP SEQUENCE S_PROCESS_PROGRAM_KLARA");
        System.out.println("dropped S_PROCESS_PROGRAM_KLARA");
      } catch (Exception e) {
        System.out.println("Error in dropping S_PROCESS_PROGRAM_KLARA " + e.toString());
      }
      // A single commit covers the whole run. Reaching it does not mean every drop succeeded,
      // since failures inside the drop routines were only printed.
      c.commit();
      statement.close();
    } catch (Exception excep) {
      // This catch is reached when obtaining the connection or statement, an inherited drop
      // routine, the commit or the close throws. The connection is handed to DBUtil.rollback, and
      // the error is printed both as a stack trace and as a single line.
      DBUtil.rollback(c);
      excep.printStackTrace();
      System.out.println(excep.toString());
    } finally {
      // This runs on both success and failure, so the connection goes back to connectionPool in
      // either case.
      connectionPool.returnConnection(c);
    }
  }
}

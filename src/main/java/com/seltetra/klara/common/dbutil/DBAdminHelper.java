package com.seltetra.klara.common.dbutil;

import java.sql.Connection;
import java.sql.Statement;
import com.seltetra.klara.common.ktutil.Log;
import com.seltetra.klara.common.objlayerSLX.DefectMap;
import java.sql.ResultSet;
import java.sql.SQLException;
import com.seltetra.klara.common.ktutil.LogInfo;
import com.seltetra.klara.common.klarf.KlarfReticleParam;
import com.seltetra.klara.common.klarf.KlarfStepperParam;
import com.seltetra.klara.common.klarf.XLinkProfile;

public class DBAdminHelper {
  ConnectionPool connectionPool = ConnectionPool.getInstance();

  public DBAdminHelper() throws Exception {
  }

  /**
   * Maps a machine type code to the defect table it writes to. Types 7, 4 and 5 share SLX_DEFECT;
   * any other code leaves the name as the empty string.
   */
  public static String getDefectTableName(int machineType) {
    String tableName = "";
    switch (machineType) {
      case 2:
        tableName = "T_2XX_DEFECT";
        break;

      case 3:
        tableName = "T_3XX_DEFECT";
        break;
      case 7:
      case 4:
      case 5:
        tableName = "SLX_DEFECT";
        break;
    }
    return tableName;
  }


  /**
   * Drops every 3XX process program table and sequence. Each drop sits in its own try block, so a
   * table that is already gone, or any other failure, is only printed and the remaining drops
   * still run. Nothing is rethrown, so the caller cannot tell from this method whether anything
   * failed.
   */
  private void drop3xxPPTables(Statement statement) {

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

    // The sequence is dropped right after its table. Because each step is caught separately, a
    // failed table drop does not stop the sequence drop.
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

    // The cell range table is dropped before the list table of the same prefix. The same order
    // holds for the vacancy and quadrant groups, so keep it when adding entries.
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
   * Drops the 2XX process program tables with the same pattern: each drop is caught and printed on
   * its own, so the method never throws. No sequences are dropped for this machine family.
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


    try {
      statement.execute("DROP TABLE T_2XX_KLA_LEVEL_DATA");
      System.out.println("dropped T_2XX_KLA_LEVEL_DATA");
    } catch (Exception e) {
      System.out.println("Error in dropping T_2XX_KLA_LEVEL_DATA " + e.toString());
    }
  }


  /**
   * Drops all process program tables on one pooled connection. The per-machine sets go first, then
   * the shared KLARA table and its sequence. Failures of single drops are printed and skipped.
   * Only errors outside them, such as getting the connection, creating the statement or the
   * commit, reach the outer catch and cause a rollback.
   */
  public void dropPPTables() {
    System.out.println("Dropping PP tables");
    Connection c = null;
    try {
      c = connectionPool.getConnection();
      Statement statement = c.createStatement();
      // All the helpers share this one statement, so it must stay open until the last drop has
      // run.
      drop3xxPPTables(statement);
      drop2xxPPTables(statement);
      dropSLXRCPTables(statement);
      dropXLINKTables(statement);

      // The shared table is dropped only after every machine-specific set has been tried.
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
      // Commits once, after every drop has been attempted, whether or not single drops failed.
      c.commit();
      statement.close();
    } catch (Exception excep) {
      // Reached only for errors outside the per-drop try blocks. If getConnection threw, c is
      // still null here.
      DBUtil.rollback(c);
      excep.printStackTrace();
      System.out.println(excep.toString());
    } finally {
      // The connection goes back to the pool on every path, including after a rollback.
      connectionPool.returnConnection(c);
    }
  }

/**
 * Holds database administration steps. The method below builds the 3XX process program schema with
 * Oracle DDL, using Oracle types such as VARCHAR2, NUMBER and LONG.
 */

    /**
     * Creates the 3XX process program, inspection area and related tables, indexes and
     * sequences through a JDBC statement.
     */
    private void create3xxPPTables(Statement statement) throws Exception{

        // T_PROCESS_PROGRAM_KLARA must already exist, since the first five tables name it in
        // foreign keys. A reference with no column list points at the primary key of the named
        // table. Each parent table is created before any table that references it, so reordering
        // these blocks makes a CREATE fail. The statement is used but not closed here, so the
        // caller keeps ownership of it.
        statement.execute(
                "CREATE TABLE T_3XX_PROCESS_PROGRAM_HEADER("
                        + "PP_ID          NUMBER(12) NOT NULL, "
                        + "PP_FORMAT      VARCHAR2(30) NOT NULL, "
                        + "CREATION_DATE  DATE, "
                        + "USER_ID        VARCHAR2(30), "
                        + "IS_MODEL       VARCHAR2(30), "
                        + "F_MODEL        VARCHAR2(30), "
                        + "IS_SW_VERSION  VARCHAR2(30), "
                        + "SPECIMEN_TYPE  NUMBER(4), "
                        + "CONSTRAINT C_PK_T_3XX_PP_HEADER primary key(PP_ID), "
                        + "CONSTRAINT C_FK_T_PP_KLARA_T_3XXPPH  foreign key(PP_ID) references T_PROCESS_PROGRAM_KLARA ON DELETE CASCADE)"
        );
        // Printed only after execute returns, so the last line of output names the last object
        // that was actually created.
        System.out.println("created T_3XX_PROCESS_PROGRAM_HEADER");

        statement.execute(
                "CREATE TABLE T_3XX_ARCHIVING_PARAMETERS("
                        + "PP_ID        NUMBER(12) NOT NULL, "
                        + "ORIGIN_TYPE  NUMBER(4) NOT NULL, "
                        + "REF_TYPE     NUMBER(4) NOT NULL, "
                        + "CONSTRAINT C_PK_T_3XX_ARCHIVING_PARAMS primary  key(PP_ID), "
                        + "CONSTRAINT C_FK_T_PP_KLARA_T_3XXAP foreign key(PP_ID) references T_PROCESS_PROGRAM_KLARA ON DELETE CASCADE)"
        );
        System.out.println("created T_3XX_ARCHIVING_PARAMETERS");


        statement.execute(
                "CREATE TABLE T_3XX_PLATE_DESCRIPTION("
                        + "PP_ID          NUMBER(12) NOT NULL, "
                        + "PLATE_TYPE     NUMBER(4) NOT NULL, "
                        + "PLATE_SURFACE  NUMBER(4) NOT NULL, "
                        + "PLATE_SIZE_X   NUMBER NOT NULL, "
                        + "PLATE_SIZE_Y   NUMBER NOT NULL, "
                        + "REF_MARK_X     NUMBER NOT NULL, "
                        + "REF_MARK_Y     NUMBER NOT NULL, "
                        + "PRIMARY_PT_X       NUMBER NOT NULL, "
                        + "PRIMARY_PT_Y       NUMBER NOT NULL, "
                        + "SECONDARY_PT_X     NUMBER NOT NULL, "
                        + "SECONDARY_PT_Y     NUMBER NOT NULL, "
                        + "LIGHT_CAL_POINT_X  NUMBER NOT NULL, "
                        + "LIGHT_CAL_POINT_Y  NUMBER NOT NULL, "
                        + "PLATE_POLARITY     NUMBER(4) NOT NULL, "
                        + "MIRRORING          NUMBER(4) NOT NULL, "
                        + "TITLE_ORIENTATION  NUMBER(4) NOT NULL, "
                        + "DISP_UNITS         NUMBER(4) NOT NULL, "
                        + "TRUNCATION         NUMBER(4) NOT NULL, "
                        + "ARRAY_PATTERN      NUMBER(4) NOT NULL, "
                        + "CONSTRAINT C_PK_T_3XX_PLATE_DESCRIPTION primary key(PP_ID), "
                        + "CONSTRAINT C_FK_T_PP_KLARA_T_3XXPD  foreign key(PP_ID) references T_PROCESS_PROGRAM_KLARA ON DELETE CASCADE)"
        );
        System.out.println("created T_3XX_PLATE_DESCRIPTION");

        statement.execute(
                "CREATE TABLE T_3XX_INSPECTION_PARAMETERS("
                        + "PP_ID            NUMBER(12) NOT NULL, "
                        + "AUTO_TRUNC       NUMBER(4) NOT NULL, "
                        + "AUTO_DROPOUT     NUMBER(4) NOT NULL, "
                        + "LIGHT_MODE       NUMBER(4) NOT NULL, "
                        + "PIXEL_SIZE       VARCHAR2(30) NOT NULL, "
                        + "ALG_ID           VARCHAR2(30) NOT NULL, "
                        + "MIN_DEFECT_SIZE  NUMBER(12) NOT NULL, "
                        + "CONSTRAINT C_PK_T_3XX_INSP_PARAMETERS primary key(PP_ID), "
                        + "CONSTRAINT C_FK_T_PP_KLARA_T_3XXIP  foreign key(PP_ID) references T_PROCESS_PROGRAM_KLARA ON DELETE CASCADE)"
        );
        System.out.println("created T_3XX_INSPECTION_PARAMETERS");

        // Unlike the tables above, rows here have their own key, DPI_ID, so one program can own
        // many instructions. Oracle allows only one LONG column per table, so a second long text
        // column here would need another type.
        statement.execute(
                "CREATE TABLE T_3XX_DATA_PREP_INSTRUCTIONS("
                        + "PP_ID          NUMBER(12) NOT NULL, "
                        + "DPI_ID         NUMBER(12) NOT NULL, "
                        + "DESCRIPTION    LONG, "
                        + "CONSTRAINT C_PK_T_3XX_DATA_PREP_INSTS primary key(DPI_ID), "
                        + "CONSTRAINT C_FK_T_PP_KLARA_T_3XXDPI  foreign key(PP_ID) references T_PROCESS_PROGRAM_KLARA ON DELETE CASCADE)"
        );
        System.out.println("created T_3XX_DATA_PREP_INSTRUCTIONS");

        // Indexing the foreign key column lets lookups by program, and the cascading delete from
        // T_PROCESS_PROGRAM_KLARA, find child rows without scanning the whole table. Each index on
        // a parent column below serves the same purpose.
        statement.execute("CREATE INDEX I_3XX_DATA_PREP_INSTRUCTIONS ON T_3XX_DATA_PREP_INSTRUCTIONS (PP_ID)");
        System.out.println("created I_3XX_DATA_PREP_INSTRUCTIONS");

        // Supplies DPI_ID values starting at 1. NOCACHE makes every NEXTVAL go to the data
        // dictionary instead of handing out preallocated values. Because the key column is
        // NUMBER(12), inserts fail once the sequence passes 999,999,999,999. Every sequence below
        // follows the same pattern for its own key column.
        statement.execute(
                "CREATE SEQUENCE S_3XX_DATA_PREP_INSTRUCTIONS "
                        + "START WITH 1 INCREMENT BY 1 NOCACHE"
        );
        System.out.println("created S_3XX_DATA_PREP_INSTRUCTIONS");

        // Must be created before the IAD header, placement, eight points, dropout, vacancy,
        // truncation, detection and RTB tables, because all of them reference it.
        statement.execute(
                "CREATE TABLE T_3XX_INSP_AREA_DEFINITIONS("
                        + "PP_ID  NUMBER(12) NOT NULL, "
                        + "IAD_ID NUMBER(12) NOT NULL, "
                        + "CONSTRAINT C_PK_T_3XX_INSP_AREA_DEFS primary key(IAD_ID), "
                        + "CONSTRAINT C_FK_T_PP_KLARA_T_3XXIAD  foreign key(PP_ID) references T_PROCESS_PROGRAM_KLARA ON DELETE CASCADE)"
        );
        System.out.println("created T_3XX_INSP_AREA_DEFINITIONS");

        statement.execute("CREATE INDEX I_3XX_INSP_AREA_DEFINITIONS ON T_3XX_INSP_AREA_DEFINITIONS (PP_ID)");
        System.out.println("created I_3XX_INSP_AREA_DEFINITIONS");

        statement.execute(
                "CREATE SEQUENCE S_3XX_INSP_AREA_DEFINITIONS "
                        + "START WITH 1 INCREMENT BY 1 NOCACHE"
        );
        System.out.println("created S_3XX_INSP_AREA_DEFINITIONS");

        // IAD_ID is both the primary key and the foreign key, so each inspection area has at most
        // one header. Its IAD_ID must match an existing inspection area, so no sequence is created
        // for this table.
        statement.execute(
                "CREATE TABLE T_3XX_IAD_HEADER("
                        + "IAD_ID                         NUMBER(12) NOT NULL, "
                        + "INSPECTION_TYPE                NUMBER(4) NOT NULL, "
                        + "BACK_GROUND                    NUMBER(4) NOT NULL, "
                        + "NO_OF_PLACEMENTS               NUMBER(12) NOT NULL, "
                        + "LEFT_EDGE_LOCK_FLAG            NUMBER(4) NOT NULL, "
                        + "RIGHT_EDGE_LOCK_FLAG           NUMBER(4) NOT NULL, "
                        + "LEFT_EDGE_NEXT_DIE_LOCK_FLAG   NUMBER(4) NOT NULL, "
                        + "RIGHTMOST_EDGE_LOCK_FLAG       NUMBER(4) NOT NULL, "
                        + "BOTTOM_EDGE_LOCK_FLAG          NUMBER(4) NOT NULL, "
                        + "TOP_EDGE_LOCK_FLAG             NUMBER(4) NOT NULL, "
                        + "BOTTOM_EDGE_NEXT_DIE_LOCK_FLAG NUMBER(4) NOT NULL, "
                        + "TOPMOST_EDGE_LOCK_FLAG         NUMBER(4) NOT NULL, "
                        + "ACCESS_LEVEL                   NUMBER(4) NOT NULL, "
                        + "CONSTRAINT C_PK_T_3XX_IAD_HEADER primary key(IAD_ID), "
                        + "CONSTRAINT C_FK_T_3XX_IA_DEF_T_3XXIADH  foreign key(IAD_ID) references T_3XX_INSP_AREA_DEFINITIONS ON DELETE CASCADE)"
        );
        System.out.println("created T_3XX_IAD_HEADER");

        // Must be created before T_3XX_RECTANGLE, which references it. DROPOUT_REF and
        // EIGHT_POINTS_REF are plain text columns and not foreign keys, so nothing in the schema
        // ties them to dropout list or eight points rows.
        statement.execute(
                "CREATE TABLE T_3XX_PLACEMENT("
                        + "IAD_ID           NUMBER(12)  NOT NULL, "
                        + "PLACEMENT_ID     NUMBER(12)  NOT NULL, "
                        + "PLACEMENT_NAME   VARCHAR2(30), "
                        + "PLACEMENT_TYPE   NUMBER(4)   NOT NULL, "
                        + "ROW_COUNT        NUMBER(12)  NOT NULL, "
                        + "DROPOUT_REF      VARCHAR2(2000), "
                        + "EIGHT_POINTS_REF VARCHAR2(2000), "
                        + "COLUMN_COUNT     NUMBER(12)  NOT NULL, "
                        + "NO_OF_REC_REF    INT         NOT NULL, "
                        + "ORIGIN_X         NUMBER(12)  NOT NULL, "
                        + "ORIGIN_Y         NUMBER(12)  NOT NULL, "
                        + "X_PERIOD         NUMBER(12)  NOT NULL, "
                        + "Y_PERIOD         NUMBER(12)  NOT NULL, "
                        + "CONSTRAINT C_PK_T_3XX_PLACEMENT primary key(PLACEMENT_ID), "
                        + "CONSTRAINT C_FK_T_3XX_IA_DEF_T_3XXP  "
                        + "foreign key(IAD_ID) references T_3XX_INSP_AREA_DEFINITIONS ON DELETE CASCADE)"
        );
        System.out.println("created T_3XX_PLACEMENT");

        statement.execute("CREATE INDEX I_3XX_PLACEMENT ON T_3XX_PLACEMENT (IAD_ID)");
        System.out.println("created I_3XX_PLACEMENT");

        statement.execute(
                "CREATE SEQUENCE S_3XX_PLACEMENT "
                        + "START WITH 1 INCREMENT BY 1 NOCACHE"
        );
        System.out.println("created S_3XX_PLACEMENT");

        statement.execute(
                "CREATE TABLE T_3XX_EIGHT_POINTS_DATA("
                        + "IAD_ID                   NUMBER(12) NOT NULL, "
                        + "EIGHT_POINTS_DATA_ID     NUMBER(12) NOT NULL, "
                        + "LEFT_OF_LEFTMOST_DIE_X   NUMBER(12) NOT NULL, "
                        + "LEFT_OF_LEFTMOST_DIE_Y   NUMBER(12) NOT NULL, "
                        + "RIGHT_OF_LEFTMOST_DIE_X  NUMBER(12) NOT NULL, "
                        + "RIGHT_OF_LEFTMOST_DIE_Y  NUMBER(12) NOT NULL, "
                        + "LEFT_OF_NEXT_DIE_X       NUMBER(12) NOT NULL, "
                        + "LEFT_OF_NEXT_DIE_Y       NUMBER(12) NOT NULL, "
                        + "RIGHT_OF_RIGHTMOST_DIE_X NUMBER(12) NOT NULL, "
                        + "RIGHT_OF_RIGHTMOST_DIE_Y NUMBER(12) NOT NULL, "
                        + "BOTTOM_OF_BOTTOMMOST_DIE_X NUMBER(12) NOT NULL, "
                        + "BOTTOM_OF_BOTTOMMOST_DIE_Y NUMBER(12) NOT NULL, "
                        + "UPPER_OF_BOTTOMMOST_DIE_X  NUMBER(12) NOT NULL, "
                        + "UPPER_OF_BOTTOMMOST_DIE_Y  NUMBER(12) NOT NULL, "
                        + "BOTTOM_OF_NEXT_DIE_X       NUMBER(12) NOT NULL, "
                        + "BOTTOM_OF_NEXT_DIE_Y       NUMBER(12) NOT NULL, "
                        + "UPPER_OF_UPPERMOST_DIE_X   NUMBER(12) NOT NULL, "
                        + "UPPER_OF_UPPERMOST_DIE_Y   NUMBER(12) NOT NULL, "
                        + "CONSTRAINT C_PK_T_3XX_EIGHT_POINTS_DATA primary key(EIGHT_POINTS_DATA_ID), "
                        + "CONSTRAINT C_FK_T_3XX_IA_DEF_T_3XXEPD  "
                        + "foreign key(IAD_ID) references T_3XX_INSP_AREA_DEFINITIONS ON DELETE CASCADE)"
        );
        System.out.println("created T_3XX_EIGHT_POINTS_DATA");

        statement.execute("CREATE INDEX I_3XX_EIGHT_POINTS_DATA ON T_3XX_EIGHT_POINTS_DATA (IAD_ID)");
        System.out.println("created I_3XX_EIGHT_POINTS_DATA");

        statement.execute(
                "CREATE SEQUENCE S_3XX_EIGHT_POINTS_DATA "
                        + "START WITH 1 INCREMENT BY 1 NOCACHE"
        );
        System.out.println("created S_3XX_EIGHT_POINTS_DATA");

        // Must be created before T_3XX_DROPOUT_LIST_CELL_RANGE, whose PARENT_ID references
        // DROPOUT_LIST_ID.
        statement.execute(
                "CREATE TABLE T_3XX_DROPOUT_LIST("
                        + "IAD_ID             NUMBER(12) NOT NULL, "
                        + "DROPOUT_LIST_ID    NUMBER(12) NOT NULL, "
                        + "DROPOUT_LIST_NAME  VARCHAR2(30), "
                        + "CONSTRAINT C_PK_T_3XX_DROPOUT_LIST primary key(DROPOUT_LIST_ID), "
                        + "CONSTRAINT C_FK_T_3XX_IA_DEF_T_3XXDL "
                        + "foreign key(IAD_ID) references T_3XX_INSP_AREA_DEFINITIONS ON DELETE CASCADE)"
        );
        System.out.println("created T_3XX_DROPOUT_LIST");

        statement.execute("CREATE INDEX I_3XX_DROPOUT_LIST ON T_3XX_DROPOUT_LIST (IAD_ID)");
        System.out.println("created I_3XX_DROPOUT_LIST");

        statement.execute(
                "CREATE SEQUENCE S_3XX_DROPOUT_LIST "
                        + "START WITH 1 INCREMENT BY 1 NOCACHE"
        );
        System.out.println("created S_3XX_DROPOUT_LIST");

        // Cell range ids are unique only within their parent list, because the key is (PARENT_ID,
        // CELL_RANGE_ID), so the same CELL_RANGE_ID may appear under different lists. No sequence
        // is created for them. PARENT_ID is the leading key column and is already indexed by the
        // key, so no separate index is added. The vacancy and quadrant cell range tables follow
        // the same layout.
        statement.execute(
                "CREATE TABLE T_3XX_DROPOUT_LIST_CELL_RANGE("
                        + "PARENT_ID            NUMBER(12) NOT NULL, "
                        + "CELL_RANGE_ID        NUMBER(12) NOT NULL, "
                        + "BEGIN_ORDERED_PAIR_X NUMBER(12) NOT NULL, "
                        + "BEGIN_ORDERED_PAIR_Y NUMBER(12) NOT NULL, "
                        + "END_ORDERED_PAIR_X   NUMBER(12) NOT NULL, "
                        + "END_ORDERED_PAIR_Y   NUMBER(12) NOT NULL, "
                        + "CONSTRAINT C_PK_T_3XX_DP_LIST_CELLRANGE primary key(PARENT_ID, CELL_RANGE_ID), "
                        + "CONSTRAINT C_FK_T_3XX_DP_LIST_T_3XXDLCR "
                        + "foreign key(PARENT_ID) references T_3XX_DROPOUT_LIST ON DELETE CASCADE)"
        );
        System.out.println("created T_3XX_DROPOUT_LIST_CELL_RANGE");

        // Must be created before T_3XX_VACANCY_LIST_CELL_RANGE, which references it.
        statement.execute(
                "CREATE TABLE T_3XX_VACANCY_LIST("
                        + "IAD_ID             NUMBER(12) NOT NULL, "
                        + "VACANCY_LIST_ID    NUMBER(12) NOT NULL, "
                        + "VACANCY_LIST_NAME  VARCHAR2(30), "
                        + "CONSTRAINT C_PK_T_3XX_VACANCY_LIST primary key(VACANCY_LIST_ID), "
                        + "CONSTRAINT C_FK_T_3XX_IA_DEF_T_3XXVL  foreign key(IAD_ID) "
                        + "references T_3XX_INSP_AREA_DEFINITIONS ON DELETE CASCADE)"
        );
        System.out.println("created T_3XX_VACANCY_LIST");

        statement.execute("CREATE INDEX I_3XX_VACANCY_LIST ON T_3XX_VACANCY_LIST (IAD_ID)");
        System.out.println("created I_3XX_VACANCY_LIST");

        statement.execute(
                "CREATE SEQUENCE S_3XX_VACANCY_LIST "
                        + "START WITH 1 INCREMENT BY 1 NOCACHE"
        );
        System.out.println("created S_3XX_VACANCY_LIST");

        statement.execute(
                "CREATE TABLE T_3XX_VACANCY_LIST_CELL_RANGE("
                        + "PARENT_ID            NUMBER(12) NOT NULL, "
                        + "CELL_RANGE_ID        NUMBER(12) NOT NULL, "
                        + "BEGIN_ORDERED_PAIR_X NUMBER(12) NOT NULL, "
                        + "BEGIN_ORDERED_PAIR_Y NUMBER(12) NOT NULL, "
                        + "END_ORDERED_PAIR_X   NUMBER(12) NOT NULL, "
                        + "END_ORDERED_PAIR_Y   NUMBER(12) NOT NULL, "
                        + "CONSTRAINT C_PK_T_3XX_V_LIST_CELL_RANGE primary key(PARENT_ID, CELL_RANGE_ID), "
                        + "CONSTRAINT C_FK_T_3XX_V_LIST_T_3XXVLCR  "
                        + "foreign key(PARENT_ID) references T_3XX_VACANCY_LIST ON DELETE CASCADE)"
        );
        System.out.println("created T_3XX_VACANCY_LIST_CELL_RANGE");

        // Must be created before T_3XX_QUADRANT. Quadrants and their cell ranges hang below
        // truncation lists rather than directly below the inspection area.
        statement.execute(
                "CREATE TABLE T_3XX_TRUNCATION_LIST("
                        + "IAD_ID               NUMBER(12) NOT NULL, "
                        + "TRUNCATION_LIST_ID   NUMBER(12) NOT NULL, "
                        + "TRUNCATION_LIST_NAME VARCHAR2(30), "
                        + "SYMMETRY_FLAG        NUMBER(4) NOT NULL, "
                        + "CONSTRAINT C_PK_T_3XX_TRUNCATION_LIST primary key(TRUNCATION_LIST_ID), "
                        + "CONSTRAINT C_FK_T_3XX_IA_DEF_T_3XXTL  foreign key(IAD_ID) references T_3XX_INSP_AREA_DEFINITIONS ON DELETE CASCADE)"
        );
        System.out.println("created T_3XX_TRUNCATION_LIST");

        statement.execute("CREATE INDEX I_3XX_TRUNCATION_LIST ON T_3XX_TRUNCATION_LIST (IAD_ID)");
        System.out.println("created I_3XX_TRUNCATION_LIST");

        statement.execute(
                "CREATE SEQUENCE S_3XX_TRUNCATION_LIST "
                        + "START WITH 1 INCREMENT BY 1 NOCACHE"
        );
        System.out.println("created S_3XX_TRUNCATION_LIST");

        // Sits in the deepest cascade chain: deleting one program row removes its inspection
        // areas, then their truncation lists, then those lists' quadrants, and then the quadrant
        // cell ranges. That is five tables from a single delete.
        statement.execute(
                "CREATE TABLE T_3XX_QUADRANT("
                        + "TRUNCATION_LIST_ID NUMBER(12) NOT NULL, "
                        + "QUADRANT_ID        NUMBER(12) NOT NULL, "
                        + "QUADRANT_NAME      VARCHAR2(30), "
                        + "CONSTRAINT C_PK_T_3XX_QUADRANT primary key(QUADRANT_ID), "
                        + "CONSTRAINT C_FK_T_3XX_TRUNC_LIST_T_3XXQ  "
                        + "foreign key(TRUNCATION_LIST_ID) references T_3XX_TRUNCATION_LIST ON DELETE CASCADE)"
        );
        System.out.println("created T_3XX_QUADRANT");

        statement.execute("CREATE INDEX I_3XX_QUADRANT ON T_3XX_QUADRANT (TRUNCATION_LIST_ID)");
        System.out.println("created I_3XX_QUADRANT");

        statement.execute(
                "CREATE SEQUENCE S_3XX_QUADRANT "
                        + "START WITH 1 INCREMENT BY 1 NOCACHE"
        );
        System.out.println("created S_3XX_QUADRANT");

        statement.execute(
                "CREATE TABLE T_3XX_QUADRANT_CELL_RANGE("
                        + "PARENT_ID            NUMBER(12) NOT NULL, "
                        + "CELL_RANGE_ID        NUMBER(12) NOT NULL, "
                        + "BEGIN_ORDERED_PAIR_X NUMBER(12) NOT NULL, "
                        + "BEGIN_ORDERED_PAIR_Y NUMBER(12) NOT NULL, "
                        + "END_ORDERED_PAIR_X   NUMBER(12) NOT NULL, "
                        + "END_ORDERED_PAIR_Y   NUMBER(12) NOT NULL, "
                        + "CONSTRAINT C_PK_T_3XX_QUAD_CELL_RANGE primary key(PARENT_ID, CELL_RANGE_ID), "
                        + "CONSTRAINT C_FK_T_3XX_QUADRANT_T_3XXQCR  "
                        + "foreign key(PARENT_ID) references T_3XX_QUADRANT ON DELETE CASCADE)"
        );
        System.out.println("created T_3XX_QUADRANT_CELL_RANGE");

        // DETECT_DATA_REF and RTB_DATA_REF are text columns with no foreign key, so deleting a
        // detection data or RTB data row leaves these values unchanged. Rectangles cascade from
        // placements, giving the chain program, inspection area, placement, rectangle.
        statement.execute(
                "CREATE TABLE T_3XX_RECTANGLE("
                        + "PLACEMENT_ID         NUMBER(12) NOT NULL, "
                        + "RECTANGLE_ID         NUMBER(12) NOT NULL, "
                        + "RECTANGLE_NAME       VARCHAR2(30), "
                        + "DETECT_DATA_REF      VARCHAR2(30), "
                        + "RTB_DATA_REF         VARCHAR2(30), "
                        + "X_OFFSET             NUMBER    NOT NULL, "
                        + "Y_OFFSET             NUMBER    NOT NULL, "
                        + "WIDTH                NUMBER    NOT NULL, "
                        + "HEIGHT               NUMBER    NOT NULL, "
                        + "NO_OF_PLACEMENT_REF  SMALLINT  NOT NULL, "
                        + "CONSTRAINT C_PK_T_3XX_RECTANGLE primary key(RECTANGLE_ID), "
                        + "CONSTRAINT C_FK_T_3XX_PLACEMENT_T_3XXR   "
                        + "foreign key(PLACEMENT_ID) references T_3XX_PLACEMENT ON DELETE CASCADE)"
        );
        System.out.println("created T_3XX_RECTANGLE");

        statement.execute("CREATE INDEX I_3XX_RECTANGLE ON T_3XX_RECTANGLE (PLACEMENT_ID)");
        System.out.println("created I_3XX_RECTANGLE");

        statement.execute(
                "CREATE SEQUENCE S_3XX_RECTANGLE "
                        + "START WITH 1 INCREMENT BY 1 NOCACHE"
        );
        System.out.println("created S_3XX_RECTANGLE");

        // Has its own MIN_DEFECT_SIZE, separate from the program-wide one in
        // T_3XX_INSPECTION_PARAMETERS. Nothing in the schema keeps the two values in step.
        statement.execute(
                "CREATE TABLE T_3XX_DETECTION_DATA("
                        + "IAD_ID               NUMBER(12) NOT NULL, "
                        + "DETECTION_DATA_ID    NUMBER(12) NOT NULL, "
                        + "DETECTION_DATA_NAME  VARCHAR2(30), "
                        + "MIN_DEFECT_SIZE      NUMBER(12) NOT NULL, "
                        + "CULL_TYPE            NUMBER(4) NOT NULL, "
                        + "SENSITIVITY          NUMBER(4) NOT NULL, "
                        + "REGION_TYPE          NUMBER(4) NOT NULL, "
                        + "CONSTRAINT C_PK_T_3XX_DETECTION_DATA primary key(DETECTION_DATA_ID), "
                        + "CONSTRAINT C_FK_T_3XX_IA_DEF_T_3XXDD "
                        + "foreign key(IAD_ID) references T_3XX_INSP_AREA_DEFINITIONS ON DELETE CASCADE)"
        );
        System.out.println("created T_3XX_DETECTION_DATA");

        statement.execute("CREATE INDEX I_3XX_DETECTION_DATA ON T_3XX_DETECTION_DATA (IAD_ID)");
        System.out.println("created I_3XX_DETECTION_DATA");

        statement.execute(
                "CREATE SEQUENCE S_3XX_DETECTION_DATA "
                        + "START WITH 1 INCREMENT BY 1 NOCACHE"
        );
        System.out.println("created S_3XX_DETECTION_DATA");

        // ROUNDING_POINTS and BIAS_POINTS are capped at 512 bytes each by VARCHAR2(512). An insert
        // with a longer value fails rather than being cut short.
        statement.execute(
                "CREATE TABLE T_3XX_RTB_DATA("
                        + "IAD_ID           NUMBER(12) NOT NULL, "
                        + "RTB_DATA_ID      NUMBER(12) NOT NULL, "
                        + "ROUNDING_POINTS  VARCHAR2(512), "
                        + "BIAS_POINTS      VARCHAR2(512), "
                        + "CONSTRAINT C_PK_T_3XX_RTB_DATA primary key(RTB_DATA_ID), "
                        + "CONSTRAINT C_FK_T_3XX_IA_DEF_T_3XXRTBD  foreign key(IAD_ID) references T_3XX_INSP_AREA_DEFINITIONS ON DELETE CASCADE)"
        );
        System.out.println("created T_3XX_RTB_DATA");

        statement.execute("CREATE INDEX I_3XX_RTB_DATA ON T_3XX_RTB_DATA (IAD_ID)");
        System.out.println("created I_3XX_RTB_DATA");

        statement.execute(
                "CREATE SEQUENCE S_3XX_RTB_DATA "
                        + "START WITH 1 INCREMENT BY 1 NOCACHE"
        );
        System.out.println("created S_3XX_RTB_DATA");
    }


	
	/**
	 * Creation order matters. T_2XX_KLA_SET_DATA must exist before the two tables that reference
	 * it. All of them need T_PROCESS_PROGRAM_KLARA, so this runs after that table is created. The
	 * first failing statement throws and skips the rest.
	 */
	private void create2xxPPTables( Statement statement) throws Exception {
		statement.execute("CREATE TABLE T_2XX_KLA_SET_DATA("+
		           "PP_ID                  NUMBER(12) NOT NULL, "+
		           "DIE_ARRAY_TYPE         NUMBER(4) NOT NULL, "+
		           "TOTAL_NUMBER_OF_LEVELS NUMBER(12) NOT NULL, "+
		           "LEVELS_INSPECTED       NUMBER(12) NOT NULL, "+
		           "PATTERN_DETECTION              NUMBER(4) NOT NULL, "+
		           "DROPOUT_DETECTION              NUMBER(4) NOT NULL, "+
		           "USE_REAL_DROPOUTS              NUMBER(4) NOT NULL, "+
		           "USE_MACHINE_DISABLE_LOCATIONS  NUMBER(4) NOT NULL, "+
		           "OBJECTIVE_SEPARATION_VALID     NUMBER(4) NOT NULL, "+
		           "HIGH_PRECISION_DATA            NUMBER(4) NOT NULL, "+
		           "OBJ_SEPARATION_IN_COLUMNS      NUMBER(12) NOT NULL, " +
		           "NO_OF_ROWS                     NUMBER(12) NOT NULL, "+
		           "NO_OF_COLUMNS                  NUMBER(12) NOT NULL, "+
		           "START_COLUMNS                  VARCHAR2(4000), "+
		           "REAL_DROPOUTS                  VARCHAR2(4000), "+
		           "MACHINE_DISABLE_LOCATIONS      VARCHAR2(4000), "+
		           "REFERENCE_TYPE                 NUMBER(4) NOT NULL, "+
		           "ORIGIN_TYPE                    NUMBER(4) NOT NULL, "+
		           "UNITS                          NUMBER(4) NOT NULL, "+
		           "ORIENTATION                    NUMBER(4) NOT NULL, "+
		           "AUTO_BACKUP_OPTION             NUMBER(4) NOT NULL, "+
		           "SETUP_REVISION_LEVEL           NUMBER(12) NOT NULL, "+
		           "CONSTRAINT C_PK_T_2XX_KLA_SET_DATA primary key(PP_ID), "+
		           "CONSTRAINT C_FK_T_PP_KLARA_T_2XXKLASD foreign key(PP_ID) references T_PROCESS_PROGRAM_KLARA ON DELETE CASCADE)" );
		System.out.println("created T_2XX_KLA_SET_DATA");

			// Child of T_2XX_KLA_SET_DATA, so deleting a process program row cascades through the
			// set data into this table.
			statement.execute("CREATE TABLE T_2XX_COMMON_ORIGIN_FIELDS("+
			           "PP_ID                  NUMBER(12) NOT NULL, "+
			           "COMMON_ORIGIN_POINT_X  NUMBER, "+
			           "COMMON_ORIGIN_POINT_Y  NUMBER, "+
			           "COMMON_DIE_SIZE_X      NUMBER, "+
			           "COMMON_DIE_SIZE_Y      NUMBER, "+
			           "INSPECTED_AREA_SIZE_X  NUMBER, "+
			           "INSPECTED_AREA_SIZE_Y  NUMBER, "+
			           "COMMON_REFERENCE_MARK_X  NUMBER, "+
			           "COMMON_REFERENCE_MARK_Y  NUMBER, "+
			           "COMMON_REFERENCE2_MARK_X NUMBER, "+
			           "COMMON_REFERENCE2_MARK_Y NUMBER, "+
			           "CONSTRAINT C_PK_T_2XX_CMN_ORG_FIELDS primary key(PP_ID), "+
			           "CONSTRAINT C_FK_T_2XX_KLA_SET_D_T_2XXCOF  foreign key(PP_ID) references T_2XX_KLA_SET_DATA ON DELETE CASCADE)" );
		System.out.println("created T_2XX_COMMON_ORIGIN_FIELDS");

			statement.execute("CREATE TABLE T_2XX_PSEUDO_RETICLE_DATA("+
			           "PP_ID          NUMBER(12) NOT NULL, "+
			           "START_COLUMN   NUMBER(12) NOT NULL, "+
			           "START_ROW      NUMBER(12) NOT NULL, "+
			           "NO_OF_COLUMNS  NUMBER(12) NOT NULL, "+
			           "NO_OF_ROWS     NUMBER(12) NOT NULL, "+
			           "CONSTRAINT C_PK_T_2XX_PSEUDO_RET_DATA primary key(PP_ID), "+
			           "CONSTRAINT C_FK_T_2XX_KLA_S_D_T_2XX_PRD foreign key(PP_ID) references T_2XX_KLA_SET_DATA ON DELETE CASCADE)"  );
		System.out.println("created T_2XX_PSEUDO_RETICLE_DATA");

			// Unlike the set-data children, this table references T_PROCESS_PROGRAM_KLARA
			// directly.
			statement.execute("CREATE TABLE T_2XX_KLA_LEVEL_DATA("+
			           "PP_ID                  NUMBER(12) NOT NULL, "+
			           "MULT_REF_MARK_X        NUMBER(12) NOT NULL, "+
			           "MULT_REF_MARK_Y        NUMBER(12) NOT NULL, "+
			           "MULT_REF2_MARK_X       NUMBER(12) NOT NULL, "+
			           "MULT_REF2_MARK_Y       NUMBER(12) NOT NULL, "+
			           "MULT_INSP_AREA_SIZE_X  NUMBER(12) NOT NULL, "+
			           "MULT_INSP_AREA_SIZE_Y  NUMBER(12) NOT NULL, "+
			           "X_THETA                NUMBER(12) NOT NULL, "+
			           "Y_THETA                NUMBER(12) NOT NULL, "+
			           "CONSTRAINT C_PK_T_2XX_KLA_LEVEL_DATA primary key(PP_ID), "+
			           "CONSTRAINT C_FK_T_PP_KLARA_T_2XXKLALD   foreign key(PP_ID) references T_PROCESS_PROGRAM_KLARA ON DELETE CASCADE)" );
		System.out.println("created T_2XX_KLA_LEVEL_DATA");

			statement.execute("CREATE TABLE T_2XX_RUN_TIME_BIAS("+
			           "PP_ID NUMBER(12) NOT NULL, "+
			           "OUT_ROUNDING NUMBER(12), "+
			           "BIAS NUMBER(12), "+
			           "CONSTRAINT C_PK_T_2XX_RUN_TIME_BIAS primary key(PP_ID), "+
			           "CONSTRAINT C_FK_T_PP_KLARA_T_2XXRTB  foreign key(PP_ID) references T_PROCESS_PROGRAM_KLARA ON DELETE CASCADE)"  );
		System.out.println("created T_2XX_RUN_TIME_BIAS");

			statement.execute("CREATE TABLE T_2XX_LIGHT_CALIBRATION("+
			           "PP_ID          NUMBER(12) NOT NULL, "+
			           "BLACK_LEFT_X   NUMBER(12), "+
			           "BLACK_LEFT_Y   NUMBER(12), "+
			           "WHITE_LEFT_X   NUMBER(12), "+
			           "WHITE_LEFT_Y   NUMBER(12), "+
			           "BLACK_RIGHT_X  NUMBER(12), "+
			           "BLACK_RIGHT_Y  NUMBER(12), "+
			           "WHITE_RIGHT_X  NUMBER(12), "+
			           "WHITE_RIGHT_Y  NUMBER(12), "+
			           "CONSTRAINT C_PK_T_2XX_LIGHT_CALIBRATION primary key(PP_ID), "+
			           "CONSTRAINT C_FK_T_PP_KLARA_T_2XXLC  foreign key(PP_ID) references T_PROCESS_PROGRAM_KLARA ON DELETE CASCADE)" );
		System.out.println("created T_2XX_LIGHT_CALIBRATION");

			statement.execute("CREATE TABLE T_2XX_ROT_ALIGNMENT_POINT("+
			           "PP_ID        NUMBER(12) NOT NULL, "+
			           "X_1_ADDRESS  NUMBER(12), "+
			           "Y_1_ADDRESS  NUMBER(12), "+
			           "X_2_ADDRESS  NUMBER(12), "+
			           "Y_2_ADDRESS  NUMBER(12), "+
			           "CONSTRAINT C_PK_T_2XX_ROT_ALIGN_POINT primary key(PP_ID), "+
		               "CONSTRAINT C_FK_T_PP_KLARA_T_2XXROTAP  foreign key(PP_ID) references T_PROCESS_PROGRAM_KLARA ON DELETE CASCADE)" );
		System.out.println("created T_2XX_ROT_ALIGNMENT_POINT");

	}
	
	public void createPPTables() {
		System.out.println("Creating PP tables");
		Connection c = null;
		try {
			c = connectionPool.getConnection();
			Statement statement = c.createStatement();
			
				// Parent of the 2xx tables' foreign keys, so it must be created before the
				// per-type helpers run.
				statement.execute("CREATE TABLE T_PROCESS_PROGRAM_KLARA("+
				           "PP_ID                NUMBER(12) NOT NULL, "+
				           "FM_ID                NUMBER(12) NOT NULL, "+
				           "MACHINE_TYPE         NUMBER(4) NOT NULL, "+
				           "SET_NAME             VARCHAR2(512), "+
				           "LEVEL_NAME           VARCHAR2(512), "+
				           "PROGRAM_NAME         VARCHAR2(512), "+
				           "PROGRAM_REVISION     NUMBER(12), "+
				           "SYSTEM_TYPE_ENUM     NUMBER(4)     NOT NULL, " +
				           "CONSTRAINT C_PK_T_PROCESS_PROGRAM_KLARA primary key(PP_ID))"  );
		    System.out.println("created T_PROCESS_PROGRAM_KLARA");

				// Starts at 1 with NOCACHE, so no values are reserved ahead of use.
				statement.execute("CREATE SEQUENCE S_PROCESS_PROGRAM_KLARA "+
				           "START WITH 1 "+
				           "INCREMENT BY 1 "+
				           "NOCACHE"  );
		    System.out.println("created S_PROCESS_PROGRAM_KLARA");

			create3xxPPTables(statement);
			create2xxPPTables(statement);
			createSLXRCPTables(statement);
			// Oracle commits each CREATE implicitly, so this commit and the rollback below cannot
			// undo tables already created. A failure midway leaves a partial schema, and running
			// again fails on the first existing table.
			c.commit();
			statement.close();
			// c is set to null so the finally block does not hand the same connection back to the
			// pool a second time.
			ConnectionPool.getInstance().returnConnection(c);
			c = null;
		} catch(Exception excep) {
			DBUtil.rollback(c);
			excep.printStackTrace();
			System.out.println( excep.getMessage() );
		} finally {
			connectionPool.returnConnection( c );
		}
		return;
	}
	
	/**
	 * Each drop has its own try, so a missing table or sequence is only printed and the later
	 * drops still run in this order.
	 */
	private void drop3xxIRTables(Statement statement) {
		try {
			statement.execute("DROP TABLE T_3XX_DEFECT");
			System.out.println("dropped T_3XX_DEFECT");
		} catch( Exception e ) {
			System.out.println( "Error in dropping T_3XX_DEFECT "+e.toString());
		}
		
		try {
			statement.execute("DROP TABLE T_3XX_IR_DETAILS");
			System.out.println("dropped T_3XX_IR_DETAILS");
		} catch( Exception e ) {
			System.out.println( "Error in dropping T_3XX_IR_DETAILS "+e.toString());
		}
		
		try {
			statement.execute("DROP TABLE T_3XX_INSPECTION_AREA");
			System.out.println("dropped T_3XX_INSPECTION_AREA");
		} catch( Exception e ) {
			System.out.println( "Error in dropping T_3XX_INSPECTION_AREA "+e.toString());
		}
		
		try {
			statement.execute("DROP SEQUENCE S_3XX_INSPECTION_AREA");
			System.out.println("dropped S_3XX_INSPECTION_AREA");
		} catch( Exception e ) {
			System.out.println( "Error in dropping S_3XX_INSPECTION_AREA "+e.toString());
		}
		
		try {
			statement.execute("DROP TABLE T_3XX_IR_GRID");
			System.out.println("dropped T_3XX_IR_GRID");
		} catch( Exception e ) {
			System.out.println( "Error in dropping T_3XX_IR_GRID "+e.toString());
		}
		try {
			statement.execute("DROP SEQUENCE S_3XX_IR_GRID");
			System.out.println("dropped S_3XX_IR_GRID");
		} catch( Exception e ) {
			System.out.println( "Error in dropping S_3XX_IR_GRID "+e.toString());
		}
	}
	
	private void drop2xxIRTables(Statement statement) {
		try {
			statement.execute("DROP TABLE T_2XX_DEFECT");
			System.out.println("dropped T_2XX_DEFECT");
		} catch( Exception e ) {
			System.out.println( "Error in dropping T_2XX_DEFECT "+e.toString());
		}
		try {
			statement.execute("DROP TABLE T_2XX_IR_DETAILS");
			System.out.println("dropped T_2XX_IR_DETAILS");
		} catch( Exception e ) {
			System.out.println( "Error in dropping T_2XX_IR_DETAILS "+e.toString());
		}
	}

	/**
	 * Each drop is independent and failures are only printed. No commit is issued here.
	 */
	public void dropDDSTables() {
		System.out.println("Dropping DDS tables");
		Connection c = null;
		
		try {
			c = connectionPool.getConnection();
			Statement statement = c.createStatement();
			
			try {
				statement.execute("DROP TABLE T_DDS_INBOUND_QUEUE");
				System.out.println("dropped T_DDS_INBOUND_QUEUE");
			} catch( Exception e ) {
				System.out.println( "Error in dropping T_DDS_INBOUND_QUEUE "+e.toString());
			}
			
			try {
				statement.execute("DROP SEQUENCE S_DDS_INBOUND_QUEUE");
				System.out.println("dropped S_DDS_INBOUND_QUEUE");
			} catch( Exception e ) {
				System.out.println( "Error in dropping S_DDS_INBOUND_QUEUE "+e.toString());
			}
			statement.close();
	
		} catch( Exception excep ) {
			System.out.println( excep.getMessage());
			excep.printStackTrace();
		} finally {
			connectionPool.returnConnection(c);
		}
	}
	
	public void dropIRTables() {
		System.out.println("Dropping IR tables");
		Connection c = null;
		
		try {
			c = connectionPool.getConnection();
			Statement statement = c.createStatement();

			// Per-type report tables are dropped before T_INSPECTION_REPORT_KLARA and its
			// sequence.
			drop3xxIRTables(statement);
			drop2xxIRTables(statement);
			dropSLXIRTables(statement);

			dropSLXClassTables();

			try {
				statement.execute("DROP TABLE T_INSPECTION_REPORT_KLARA");
				System.out.println("dropped T_INSPECTION_REPORT_KLARA");
			} catch( Exception e ) {
				System.out.println( "Error in dropping T_INSPECTION_REPORT_KLARA "+e.toString());
			}
		
			try {
				statement.execute("DROP SEQUENCE S_INSPECTION_REPORT_KLARA");
				System.out.println("dropped S_INSPECTION_REPORT_KLARA");
			} catch( Exception e ) {
				System.out.println( "Error in dropping S_INSPECTION_REPORT_KLARA "+e.toString());
			}

			c.commit();
			statement.close();
		} catch( Exception excep ) {
			DBUtil.rollback( c );
			excep.printStackTrace();
			System.out.println( excep.toString() );
		} finally {
			connectionPool.returnConnection(c);
		}
	}

	/**
	 * Takes its own pooled connection and commits its own work. Unlike createPPTables, it rethrows
	 * after printing, and the connection is returned in every case.
	 */
	private void createSLXClassTables() throws Exception {

		System.out.println("Creating SLX Class tables");

		Connection c = null;
		// Holds the text of the last statement tried, so the catch block can print the one that
		// failed. It is null only if getting the connection or statement failed.
		String query = null;
		try {

			c = connectionPool.getConnection();
			Statement statement = c.createStatement();
			
			query = "CREATE TABLE T_SLX_DEFECT_CLASS("+
						"CLASS_ID           NUMBER(12) NOT NULL, "+
						"SLX_CLASS_NAME     VARCHAR2(512) NOT NULL, "+
						"TWOXX_CLASS_NAME   VARCHAR(2) NOT NULL, "+
						"CLASS_TYPE         VARCHAR(1)  NOT NULL, "+
						"DEFAULT_FLAG       VARCHAR(1) NOT NULL, "+
						"CONSTRAINT C_PK_T_SLX_DEFECT_CLASS primary key(CLASS_ID))";
			statement.execute("CREATE TABLE T_SLX_DEFECT_CLASS("+
							"CLASS_ID           NUMBER(12) NOT NULL, "+
							"SLX_CLASS_NAME     VARCHAR2(512) NOT NULL, "+
							"TWOXX_CLASS_NAME   VARCHAR(2) NOT NULL, "+
							"CLASS_TYPE         VARCHAR(1)  NOT NULL, "+
							"DEFAULT_FLAG       VARCHAR(1) NOT NULL, "+
							"CONSTRAINT C_PK_T_SLX_DEFECT_CLASS primary key(CLASS_ID))");
			System.out.println("created T_SLX_DEFECT_CLASS");

			// Starts at 300 so that IDs drawn from it stay clear of the fixed CLASS_IDs 0 to 31
			// inserted below from the assignments table.
			query = "CREATE SEQUENCE S_SLX_DEFECT_CLASS_ID "+
						"START WITH 300 "+
						"INCREMENT BY 1 "+
						"NOCACHE";
			statement.execute("CREATE SEQUENCE S_SLX_DEFECT_CLASS_ID "+
							"START WITH 300 "+
							"INCREMENT BY 1 "+
							"NOCACHE");
			System.out.println("created S_SLX_DEFECT_CLASS_ID");

			query = "CREATE table T_TWOXX_DEFECT_MAP( " +
						"twoxx_class   varchar2(2)   not null,  " +
						"twoxx_ndx     number(3)     not null, "  +
						"CONSTRAINT C_PK_T_TWOXX_DEFECT_MAP primary key ( twoxx_class ))"; 
			statement.execute(  "CREATE table T_TWOXX_DEFECT_MAP( " +
								 "twoxx_class   varchar2(2)   not null,  " +
								 "twoxx_ndx     number(3)     not null, "  +
								 "CONSTRAINT C_PK_T_TWOXX_DEFECT_MAP primary key ( twoxx_class ))");
			System.out.println("Created T_TWOXX_DEFECT_MAP");
			
			// twoxx_ndx is the array position: "UN"=0, "1A"=1, "1B"=5, "4D"=16. twoxx_class is the
			// primary key, so a repeated entry would make its insert throw and abort the whole
			// method.
			String [] twoxxDefectStr = { "UN", "1A", "2A", "3A", "4A", 
										 "1B", "2B", "3B", "4B", 
										 "1C", "2C", "3C", "4C", 
										 "1D", "2D", "3D", "4D" };
										 
			// The insert text is assigned to query inside the call, so a failure reports this
			// exact statement.
			for( int twoxxNdx = 0; twoxxNdx< twoxxDefectStr.length; twoxxNdx++)  {
				statement.execute( 
									query = "insert into T_TWOXX_DEFECT_MAP( twoxx_ndx, twoxx_class ) VALUES ( "+
									twoxxNdx+", "+
									"'"+twoxxDefectStr[twoxxNdx]+"' )");
			}

			System.out.println("fill default T_SLX_DEFECT_CLASS");
			
			// Pairs a 2xx defect class with its SLX system defect class type
			class TwoXXSLXAssignment {
				public String twoXX;
				public int slxType;

				public TwoXXSLXAssignment( String twoXXStr, int aSLXType) {
					this.twoXX = twoXXStr;
					slxType = aSLXType;
				}
			};
			
			// slxType is written as CLASS_ID, the primary key, so every value here must be unique;
			// 0 to 31 are each used once. 1A to 4D take 1 to 16 by digit, then letter (1A=1, 1B=2,
			// 2A=5), which is not the order of twoxxDefectStr. Types 17 to 31 and 0 all map to
			// "UN".
			TwoXXSLXAssignment [] assignments = {
					new TwoXXSLXAssignment( "1A", 1),
					new TwoXXSLXAssignment( "1B", 2),
					new TwoXXSLXAssignment( "1C", 3),
					new TwoXXSLXAssignment( "1D", 4),
					new TwoXXSLXAssignment( "2A", 5),
					new TwoXXSLXAssignment( "2B", 6),
					new TwoXXSLXAssignment( "2C", 7),
					new TwoXXSLXAssignment( "2D", 8),
					new TwoXXSLXAssignment( "3A", 9),
					new TwoXXSLXAssignment( "3B", 10),
					new TwoXXSLXAssignment( "3C", 11),
					new TwoXXSLXAssignment( "3D", 12),
					new TwoXXSLXAssignment( "4A", 13),
					new TwoXXSLXAssignment( "4B", 14),
					new TwoXXSLXAssignment( "4C", 15),
					new TwoXXSLXAssignment( "4D", 16),
					new TwoXXSLXAssignment( "UN", 17),
					new TwoXXSLXAssignment( "UN", 18),
					new TwoXXSLXAssignment( "UN", 19),
					new TwoXXSLXAssignment( "UN", 20),
					new TwoXXSLXAssignment( "UN", 21),
					new TwoXXSLXAssignment( "UN", 22),
					new TwoXXSLXAssignment( "UN", 23),
					new TwoXXSLXAssignment( "UN", 24),
					new TwoXXSLXAssignment( "UN", 25),
					new TwoXXSLXAssignment( "UN", 26),
					new TwoXXSLXAssignment( "UN", 27),
					new TwoXXSLXAssignment( "UN", 28),
					new TwoXXSLXAssignment( "UN", 29),
					new TwoXXSLXAssignment( "UN", 30),
					new TwoXXSLXAssignment( "UN", 31),
					new TwoXXSLXAssignment( "UN", 0)};

			String className = null;
			ResultSet rs = null;

			for( int dmNdx = 0; dmNdx< assignments.length; dmNdx++) {
				className = DefectMap.slxSystemDefectClassStringName( assignments[dmNdx].slxType, 0 );
				// The existence check goes by class name, not by CLASS_ID, so a new name whose ID
				// is already taken still reaches the insert and fails on the primary key.
				query = "SELECT count(*) from T_SLX_DEFECT_CLASS  where SLX_CLASS_NAME = '"+className+"'";
				int count = 0;
				try {
					rs = statement.executeQuery( query );
					rs.next();
					count = rs.getInt(1);
				} catch(SQLException sqle) {
					Log.out(10,"SQL exception for: "+query);
				} finally {
					if(rs != null) {
						try {
							rs.close();
						} catch (SQLException s1) {}
					}
				}
				// Only names not yet present get a row, with CLASS_TYPE 'A' and DEFAULT_FLAG 'F'.
				if( count == 0 ) {
					statement.execute(
					query = "insert into T_SLX_DEFECT_CLASS "+
						"(CLASS_ID, TWOXX_CLASS_NAME, CLASS_TYPE, SLX_CLASS_NAME, DEFAULT_FLAG ) VALUES "+
						"("+assignments[dmNdx].slxType+", "+
						"'"+assignments[dmNdx].twoXX+"', "+
						"'A', "+
						"'"+className+"', "+
						"'F')");
				}
			}
			
			System.out.println("initialized AUTO for  T_SLX_DEFECT_CLASS");
			// Inserted with no existence check, with CLASS_TYPE 'U' where the rows above use 'A'.
			// Its CLASS_ID comes from the sequence, so the first run gives 300.
			query = "insert into T_SLX_DEFECT_CLASS "+
						"(CLASS_ID, TWOXX_CLASS_NAME, CLASS_TYPE, SLX_CLASS_NAME, DEFAULT_FLAG ) VALUES ("+
						"S_SLX_DEFECT_CLASS_ID.nextval, 'UN', "+
						"'U', "+
						"'unclassified', "+
						"'F')";
			statement.execute(query);
 
			// Commits the map and class rows inserted above.
			c.commit();
			statement.close();
        }
        catch(Exception excp)
        {
			if( query != null )
				System.out.println("Exception with query="+query);
            System.out.println("exception:"+excp);
            // Rethrown so the caller sees the failure; the finally block still returns the
            // connection.
            throw excp;
        }finally
        {
			connectionPool.returnConnection(c);
        }
	}


/**
 * Creates tables, sequences, indexes and seed rows with plain JDBC statements in Oracle SQL.
 * Nothing checks for existing objects, so each create method expects a schema that lacks them; a
 * second run fails on its first CREATE.
 */
	/**
	 * Each create method takes one connection from this pool and hands it back in its finally
	 * block.
	 */
	
	public void createDDSTables() throws Exception
	{
		System.out.println( "Creating DDS tables" );
		Connection c = null;
		try
		{
			// c starts as null so the finally block still runs when getConnection throws. In that
			// case returnConnection receives null.
			c = connectionPool.getConnection();
			Statement statement = c.createStatement();

		    // create ddserver inbound queue
			statement.execute("CREATE TABLE T_DDS_INBOUND_QUEUE("  +
                            "ID               NUMBER(12) NOT NULL, "  +
                            "TDR_FILE_NAME    VARCHAR2(1024) NOT NULL, "  +
                            "STATUS           NUMBER(4) NOT NULL, "  +
                            "RECEIVED_AT_TIME DATE NOT NULL, "  +
                            "COMMENTS          VARCHAR2(2000), " +
                            "CONSTRAINT C_PK_DDS_INBOUND_QUEUE primary key(ID))");
			System.out.println( "created T_DDS_INBOUND_QUEUE" );
			
			// NOCACHE makes the sequence hand out values one at a time, so an instance restart
			// does not skip a preallocated block. Rolled-back inserts still use up their values.
			// ID is NUMBER(12), so values past 999,999,999,999 would not fit the column.
			statement.execute("CREATE SEQUENCE S_DDS_INBOUND_QUEUE "  +
                              "START WITH 1 INCREMENT BY 1 NOCACHE");
			System.out.println( "created S_DDS_INBOUND_QUEUE" );
			
			// close statement
			statement.close();
			c.commit();
		}
		finally
		{
			connectionPool.returnConnection( c );
		}
   	}	

	/**
	 * Oracle commits implicitly around every DDL statement, so each table and sequence persists as
	 * soon as its execute returns, and each seed insert is committed by the CREATE that follows
	 * it. If a step throws, every object before it stays, and a rerun then fails on the first
	 * CREATE.
	 */
	public void createOtherTables() throws Exception
	{
		System.out.println( "Creating Other tables" );
		Connection c = null;
		try
		{
			c = connectionPool.getConnection();
			Statement statement = c.createStatement();
			
            // create tracker archive selection class
			statement.execute("CREATE TABLE T_TA_SELECTION_CLASS("  +
                              "ID             NUMBER(12) NOT NULL, "  +
                              "NAME           VARCHAR2(512) NOT NULL, " +
                              "DISPLAY_UNIT   NUMBER(4) NOT NULL, "  +
                              "MACHINE_TYPE   NUMBER(4) NOT NULL, "  +
                              "FM_IDS_STRING  VARCHAR2(2000), " +
                              "FROM_DATE      VARCHAR2(512), "  +
                              "FROM_TIME      VARCHAR2(512), "  +
                              "TO_DATE        VARCHAR2(512), "  +
                              "TO_TIME        VARCHAR2(512), "  +
                              
                              "SET_NAME       VARCHAR2(512) , "  +
                              "LEVEL_NAME     VARCHAR2(512) , "  +
                              "EXTENSION_NAME VARCHAR2(512) , "  +
                              "PROGRAM_NAME   VARCHAR2(512) , " +
                              "REVISION       NUMBER(12), " +
                              
                              "CONSTRAINT C_PK_T_TA_SELECTION_CLASS primary key(ID))");
			System.out.println( "created T_TA_SELECTION_CLASS" );
			
			statement.execute("CREATE SEQUENCE S_TA_SELECTION_CLASS "  +
                              "START WITH 1 INCREMENT BY 1 NOCACHE");
			System.out.println( "created S_TA_SELECTION_CLASS" );
			// The seed row must come after its sequence because it takes its ID from nextval. On a
			// fresh sequence starting at 1 with no other callers, this 'Clear' row gets ID 1.
			// NAME, DISPLAY_UNIT and MACHINE_TYPE are NOT NULL, so they always need values.
			String query = "insert into T_TA_SELECTION_CLASS( ID, NAME, " +
                " DISPLAY_UNIT, MACHINE_TYPE, FROM_DATE, TO_DATE, " +
                "FROM_TIME, TO_TIME, SET_NAME, LEVEL_NAME, EXTENSION_NAME, " +
                "PROGRAM_NAME, REVISION) VALUES ( S_TA_SELECTION_CLASS.nextval, " +
                "'Clear', 2, 0, '', '', '', '', '', '', '', '', -1)";
			statement.execute( query );
			
            // create process culling selection class
			statement.execute("CREATE TABLE T_PC_SELECTION_CLASS("  +
                              "ID           NUMBER(12) NOT NULL, "  +
                              "NAME         VARCHAR2(512) NOT NULL, " +
                              "DISPLAY_UNIT NUMBER(4) NOT NULL, "  +
                              "MACHINE_TYPE NUMBER(4) NOT NULL, "  +
                              "SET_NAME     VARCHAR2(512) , "  +
                              "LEVEL_NAME   VARCHAR2(512) , "  +
                              "PROGRAM_NAME VARCHAR2(512) , "  +
                              "REVISION     NUMBER(12), " +
                              "PRIMARY_INSPECTION_NAME    VARCHAR2(512) , "  +
                              "PRIMARY_INSPECTION_ID      VARCHAR2(512) , "  +
                              "PRIMARY_INSPECTION_DATE    VARCHAR2(512) , "  +
                              "PRIMARY_INSPECTION_TIME    VARCHAR2(512) , "  +
                              "SECONDARY_INSPECTION_NAME  VARCHAR2(512) , "  +
                              "SECONDARY_INSPECTION_ID    VARCHAR2(512) , "  +
                              "SECONDARY_INSPECTION_DATE  VARCHAR2(512) , "  +
                              "SECONDARY_INSPECTION_TIME  VARCHAR2(512) , "  +
                              "CONSTRAINT C_PK_T_PC_SELECTION_CLASS primary key(ID))");
			System.out.println( "created T_PC_SELECTION_CLASS" );
			
			statement.execute("CREATE SEQUENCE S_PC_SELECTION_CLASS "  +
                              "START WITH 1 INCREMENT BY 1 NOCACHE");
			System.out.println( "created S_PC_SELECTION_CLASS" );
            query = "insert into T_PC_SELECTION_CLASS( ID, NAME, " +
                " DISPLAY_UNIT, MACHINE_TYPE, SET_NAME, LEVEL_NAME, " +
                "PROGRAM_NAME, REVISION, PRIMARY_INSPECTION_NAME, " +
                "PRIMARY_INSPECTION_ID, PRIMARY_INSPECTION_DATE, " +
                "PRIMARY_INSPECTION_TIME, SECONDARY_INSPECTION_NAME, " +
                "SECONDARY_INSPECTION_ID, SECONDARY_INSPECTION_DATE, " +
                "SECONDARY_INSPECTION_TIME) VALUES ( " +
                "S_PC_SELECTION_CLASS.nextval, " +
                "'Clear', 2, 0, '', '', '', -1, '', '', '', '', " +
                "'', '', '', '')";
			statement.execute( query );
			
            // create tracker archive culling class
			statement.execute("CREATE TABLE T_TA_CULLING_CLASS(" +
                              "ID               NUMBER(12) NOT NULL, "  +
                              "NAME             VARCHAR2(512) NOT NULL, "  +
                              "CATEGORY         VARCHAR2(2000), "  +
                              "DIAMETER         NUMBER(38,3) NOT NULL, "  +
                              "MAX_DEFECT_AREA  NUMBER(38,3) NOT NULL, "  +
                              "MIN_DEFECT_AREA  NUMBER(38,3) NOT NULL, "  +
                              "MAX_DEFECT_SIZE  NUMBER(12) NOT NULL, "  +
                              "MIN_DEFECT_SIZE  NUMBER(12) NOT NULL, "  +
                              "CONSTRAINT C_PK_T_TA_CULLING_CLASS primary key(ID))");
			// DIAMETER and the two area columns are NUMBER(38,3), so Oracle rounds them to three
			// decimals on insert; for example, 0.12345 is stored as 0.123. The size columns are
			// NUMBER(12), so 2.5 is stored as 3.
			System.out.println( "created T_TA_CULLING_CLASS" );
			statement.execute("CREATE SEQUENCE S_TA_CULLING_CLASS "  +
                              "START WITH 1 INCREMENT BY 1 NOCACHE");
			System.out.println( "created S_TA_CULLING_CLASS" );
			// Every numeric column of this table is NOT NULL, so the 'Clear' row fills all five
			// with -1. Leaving one out makes the insert fail.
			query = "insert into T_TA_CULLING_CLASS( ID, NAME, " +
                " CATEGORY, DIAMETER, MAX_DEFECT_AREA, " +
                "MIN_DEFECT_AREA, MAX_DEFECT_SIZE, " +
                "MIN_DEFECT_SIZE) VALUES ( " +
                "S_TA_CULLING_CLASS.nextval, 'Clear', '', -1, -1, -1, -1, -1)";
			statement.execute( query );
			
            // create process culling culling class
			statement.execute("CREATE TABLE T_PC_CULLING_CLASS("  +
                              "ID               NUMBER(12) NOT NULL, "  +
                              "NAME             VARCHAR2(512) NOT NULL, "  +
                              "CATEGORY         VARCHAR2(2000), "  +
                              "DIAMETER         NUMBER(38,3) NOT NULL, "  +
                              "MAX_DEFECT_AREA  NUMBER(38,3) NOT NULL, "  +
                              "MIN_DEFECT_AREA  NUMBER(38,3) NOT NULL, "  +
                              "MAX_DEFECT_SIZE  NUMBER(12) NOT NULL, "  +
                              "MIN_DEFECT_SIZE  NUMBER(12) NOT NULL, "  +
                              "TOLERANCE        NUMBER(12) NOT NULL, "  +
                              "CONSTRAINT C_PK_T_PC_CULLING_CLASS primary key(ID))");
			System.out.println( "created T_PC_CULLING_CLASS" );
			statement.execute("CREATE SEQUENCE S_PC_CULLING_CLASS "  +
                              "START WITH 1 INCREMENT BY 1 NOCACHE");
			System.out.println( "created S_PC_CULLING_CLASS" );
			// Same layout as the tracker archive row plus TOLERANCE, so there are six -1 values
			// here. The column list and the VALUES list must change together.
			query = "insert into T_PC_CULLING_CLASS( ID, NAME, " +
                " CATEGORY, DIAMETER, MAX_DEFECT_AREA, " +
                "MIN_DEFECT_AREA, MAX_DEFECT_SIZE, MIN_DEFECT_SIZE, " +
                "TOLERANCE) VALUES ( " +
                "S_PC_CULLING_CLASS.nextval, 'Clear', '', -1, -1, -1, -1, -1, -1)";
			statement.execute( query );
			
            // create files loaded into the db
			statement.execute("CREATE TABLE T_FILES_LOADED("  +
                              "ID             NUMBER(12) NOT NULL, "  +
                              "FM_ID          NUMBER(12) NOT NULL, "  +
                              "MACHINE_TYPE   NUMBER(4), "  +
                              "PP_OR_IR       NUMBER(4), "  +
                              "FULL_FILE_NAME VARCHAR2(512) NOT NULL, "  +
                              "STATUS         NUMBER(4), "  +
                              "CONSTRAINT C_PK_T_FILES_LOADED primary key(ID))");
			// Unlike the selection and culling tables, T_FILES_LOADED and T_USER_DEFAULTS get no
			// seed row.
			System.out.println( "created T_FILES_LOADED" );
            statement.execute("CREATE SEQUENCE S_FILES_LOADED "  +
                              "START WITH 1 INCREMENT BY 1 NOCACHE");
			System.out.println( "created S_FILES_LOADED" );
			
            // table for persisting user defaults
			statement.execute("CREATE TABLE T_USER_DEFAULTS("  +
                              "ID               NUMBER(12)    NOT NULL, "  +
                              "USER_NAME        VARCHAR2(512) NOT NULL, "  +
                              "FTP_HOST_NAME    VARCHAR2(512), "  +
                              "FTP_PATH_NAME    VARCHAR2(512), "  +
                              "FTP_USER_NAME    VARCHAR2(512), "  +
                              "FTP_PASSWORD     VARCHAR2(512), "  +
                              "EMAIL_ADDRESS    VARCHAR2(512), "  +
                              "OUTPUT_FILE_NAME VARCHAR2(512), "  +
                              "CONSTRAINT C_PK_T_USER_DEFAULTS primary key(ID))");
			// ID is the only key here. Nothing in the schema keeps USER_NAME unique, so one user
			// can have several rows.
			System.out.println( "created T_USER_DEFAULTS" );
             // add the sequence
            statement.execute("CREATE SEQUENCE S_USER_DEFAULTS START WITH 1 INCREMENT BY 1 NOCACHE" );
			System.out.println( "created S_USER_DEFAULTS" );
		    
   		    // commit
			c.commit();
        
			// close statement
			statement.close();
		}
		finally
		{
			connectionPool.returnConnection( c );
		}
	}
	
	//////////////////////////////////////////////////////
	///////////  2xx IR TABLES  ///////////////////////////
	//////////////////////////////////////////////////////
	private void create2xxIRTables(Statement statement) throws Exception
	{
		// CREATE T_2XX_IR_DETAILS
		statement.execute( "CREATE TABLE T_2XX_IR_DETAILS(" +
			"IR_ID                  NUMBER(12) NOT NULL, " +
			"FILE_NAME              VARCHAR2(512), " +
			"FILE_CREATION_TIME     DATE, " +
			"KLA_MACHINE            VARCHAR2(255), " +
			"FILE_VERSION1          NUMBER(12) NOT NULL, " +
			"FILE_VERSION2          NUMBER(12) NOT NULL, " +
			"FILE_TIMESTAMP         DATE, " +
			"INSPECTION_STATION_ID  VARCHAR2(255), " +
			"RESULTS_ID             VARCHAR2(255), " +
			"COORDINATES_MIRRORED   NUMBER(4), " +
			"SAMPLE_DIE_MAP         VARCHAR2(2000), " +
			"IS_SOFTWARE_VERSION    VARCHAR2(255), " +
			"RIA_SOFTWARE_VERSION   VARCHAR2(255), " +
			"IAS_SOFTWARE_VERSION   VARCHAR2(255), " +
			"KLA_MACHINE_TYPE       VARCHAR2(255), " +
			"KLA_PIXEL_SIZE             NUMBER(12), " +
			"PLATE_ROTATION             NUMBER(12), " +
			"PLATE_MATERIAL             VARCHAR2(255), " +
			"INSPECTION_MODE            NUMBER(4), " +
			"DEFECT_UNIT_SIZE           NUMBER(12), " +
			"INSPECTION_PIXEL_SIZE_X    NUMBER(12), " +
			"INSPECTION_PIXEL_SIZE_Y    NUMBER(12), " +
			"MINIMUM_DEFECT_SIZE        NUMBER(12), " +
			"DEFECTS_SIZED_BY           NUMBER(4), " +
			"DEFECT_CONCATENATOR_FOUR1  NUMBER(12), " +
			"DEFECT_CONCATENATOR_FOUR2  NUMBER(12), " +
			"NUMBER_OF_DICE_INSPECTED   NUMBER(12), " +
			"NUMBER_OF_BAD_DICE_FOUND   NUMBER(12), " +
			"ALL_DEFECTS_ARE_CLASSIFIED NUMBER(4), " +
			"DROPOUTS_WERE_GENERATED_BY NUMBER(4), " +
			"SETUP_TYPE_SETTING         VARCHAR2(255), " +
			"PIXEL_TYPE_SETTING         NUMBER(4), " +
			"SCAN_MODE_SETTING          NUMBER(4), " +
			"REAL_TIME_BIAS_AMOUNT      NUMBER(12), " +
			"DBCS_FRACTURE_RESOLUTION   NUMBER(4), " +
			"DB_GAP_MODE_SETTING1       NUMBER(4), " +
			"DB_GAP_MODE_SETTING2       NUMBER(4), " +
			"OUTSIDE_CORNER_ROUNDING    NUMBER(12), " +
			"INSIDE_CORNER_ROUNDING     NUMBER(12), " +
			"AUTO_BACKUP_OPTION_SETTING NUMBER(4), " +
			"EDGE_SENSITIVITY           NUMBER(4), " +
			"AREA_SUBTRACTOR_SETTING1   NUMBER(12), " +
			"AREA_SUBTRACTOR_SETTING2   NUMBER(12), " +
			"GRADIENT_COMPARATOR_SETTING1 NUMBER(12), " +
			"GRADIENT_COMPARATOR_SETTING2 NUMBER(12), " +
			"KLA_200_OPTIONS              VARCHAR2(2000), " +
			"ALGNMENT_P_VERSION_NUMBER1   NUMBER(12), " +
			"ALGNMENT_P_VERSION_NUMBER2   NUMBER(12), " +
			"OBJECTIVES_USED1             NUMBER(4), " +
			"OBJECTIVES_USED2             NUMBER(4), " +
			"DATA_COMPARATOR_COEFFICIENTS VARCHAR2(2000), " +
			"AREA_SUBTRACTOR_THRESHOLDS   VARCHAR2(2000), " +
			"DBCS_SCALE_FACTOR            VARCHAR2(2000), " +
			"DETECTOR_CATEGORY            VARCHAR2(2000), " +
			"DETECTOR_OPTION              VARCHAR2(2000), " +
			"DETECTOR_COMMENT             VARCHAR2(2000), " +
			"CONSTRAINT C_PK_T_2XX_IR_DETAILS primary key(IR_ID), " +
			"CONSTRAINT C_FK_T_IR_KLARA_T_2XXIRD  " +
			"foreign key(IR_ID) references T_INSPECTION_REPORT_KLARA ON DELETE CASCADE)" );
		// IR_ID is both key and foreign key, so a report has at most one 2xx detail row.
		System.out.println( "created T_2XX_IR_DETAILS" );
			
		// CREATE T_2XX_DEFECT
		statement.execute( "CREATE TABLE T_2XX_DEFECT(" +
			"IR_ID                    NUMBER(12) NOT NULL, " +
			"DEFECT_ID                NUMBER(12) NOT NULL, " +
			"LOCATION_X               NUMBER(12), " + // Can be null
			"LOCATION_Y               NUMBER(12), " + // Can be null
			"SIZE_X                   NUMBER(12), " + // Can be null
			"SIZE_Y                   NUMBER(12), " + // Can be null
			"USER_CLASSIFICATION      NUMBER(12)   " + 
			" NOT NULL, " +
			"SYSTEM_CLASSIFICATION    NUMBER(12)    " +
			" NOT NULL, " +
			"OBJECTIVE                NUMBER(4), " + //Can be null
			"CONSTRAINT C_PK_T_2XX_DEFECT primary key(IR_ID, DEFECT_ID), " +
			"CONSTRAINT C_FK_T_IR_KLARA_T_2XXD  foreign key(IR_ID)"+
			" references T_INSPECTION_REPORT_KLARA ON DELETE CASCADE)" );
		// Both 2xx tables reference T_INSPECTION_REPORT_KLARA, which must exist before this method
		// runs. Deleting a report row cascades to its detail row and its defects. The defect key
		// is (IR_ID, DEFECT_ID), so defect IDs only need to be unique within one report, and its
		// leading IR_ID serves the foreign key.
		System.out.println( "created T_2XX_DEFECT" );
	}
	//////////////////////////////////////////////////////
	///////////  3xx IR TABLES  ///////////////////////////
	//////////////////////////////////////////////////////
	private void create3xxIRTables(Statement statement) throws Exception
	{
		// CREATE T_3XX_IR_DETAILS
		statement.execute( "CREATE TABLE T_3XX_IR_DETAILS(" +
			"IR_ID                        NUMBER(12) NOT NULL, " +
			"IR_FILE_VERSION              NUMBER(12) NOT NULL, " +
			"INSPECTION_STATUS            NUMBER(4) NOT NULL, " +
			"INSPECTION_START_TIMESTAMP   DATE, " +
			"INSPECTION_TERM_TIMESTAMP    DATE, " +
			"CLASSIFICATION_STATUS        NUMBER(4) NOT NULL, " +
			"PROCESS_PROGRAM_FILE_NAME    VARCHAR2(255), " +
			"DH_FILE_NAME                 VARCHAR2(255), " +
			"INSPECTION_ALGORITHM_FAMILY  NUMBER(12), " +
			"INSPECTION_SENSITIVITY_FLAGS NUMBER(12), " +
			"GRID_STATUS                  NUMBER(12) NOT NULL, " +
			"NUMBER_OF_GRIDS              NUMBER(12), " + //Can be null
			"CONSTRAINT C_PK_T_3XX_IR_DETAILS primary key(IR_ID), " +
			"CONSTRAINT C_FK_T_PP_KLARA_T_3XXIRD  " +
			"foreign key(IR_ID) references T_INSPECTION_REPORT_KLARA ON DELETE CASCADE)");
		// As with the 2xx details, IR_ID is the key, so a report has at most one 3xx detail row.
		System.out.println( "created T_3XX_IR_DETAILS" );

		// CREATE T_3XX_IR_GRID
		statement.execute( "CREATE TABLE T_3XX_IR_GRID(" +
			"IR_ID          NUMBER(12) NOT NULL, " +
			"GRID_ID        NUMBER(12) NOT NULL, " +
			"GRID_NAME      VARCHAR2(255), " + // Can be null
			"NUMBER_OF_IAS  NUMBER(12), " +   // Can be null
			"IA_STATUS      NUMBER(12), " +   // Can be null
			"CONSTRAINT C_PK_T_3XX_IR_GRID primary key(GRID_ID), " +
			"CONSTRAINT C_FK_T_PP_KLARA_T_3XXIRG" +
			" foreign key(IR_ID) references T_INSPECTION_REPORT_KLARA ON DELETE CASCADE)");
		System.out.println( "created T_3XX_IR_GRID" );
		// GRID_ID alone is the key, so IR_ID gets no index from it. This index serves lookups by
		// report, including the cascade when a report is deleted. Grid IDs must be unique across
		// all reports, not just within one.
		statement.execute( "CREATE INDEX I_3XX_IR_GRID ON T_3XX_IR_GRID ("+
			"IR_ID"+")" );
		System.out.println( "created I_3XX_IR_GRID" );
		// add sequence for T_3XX_IR_GRID
		statement.execute( "CREATE SEQUENCE S_3XX_IR_GRID " +
		       		"START WITH 1 INCREMENT BY 1 NOCACHE" );
		// GRID_ID must be unique across reports, and this sequence is one source of such values.
		// S_3XX_INSPECTION_AREA plays the same role for IA_ID.
		System.out.println( "created S_3XX_IR_GRID" );

		// CREATE T_3XX_INSPECTION_AREA
		statement.execute( "CREATE TABLE T_3XX_INSPECTION_AREA(" +
			"GRID_ID              NUMBER(12) NOT NULL, " +
			"IA_ID                NUMBER(12) NOT NULL, " +
			"IA_NAME              VARCHAR2(255), " + //Can be null
			"LAST_SWATH_COMPLETED NUMBER(12), " +
			"NUMBER_OF_DEFECTS    NUMBER(12), " +
			"CONSTRAINT C_PK_T_3XX_INSPECTION_AREA primary key(IA_ID), " +
			"CONSTRAINT C_FK_T_3XX_IR_GRID_T_3XXIA  " +
			"foreign key(GRID_ID) references T_3XX_IR_GRID ON DELETE CASCADE)");
		System.out.println( "created T_3XX_INSPECTION_AREA" );
		// IA_ID alone is the key, so GRID_ID needs its own index for lookups and for cascades from
		// T_3XX_IR_GRID.
		statement.execute( "CREATE INDEX I_3XX_INSPECTION_AREA ON T_3XX_INSPECTION_AREA ("+
			"GRID_ID"+")" );
		System.out.println( "created I_3XX_INSPECTION_AREA" );
		// add sequence for T_3XX_INSPECTION_AREA
		statement.execute( "CREATE SEQUENCE S_3XX_INSPECTION_AREA " +
		       		"START WITH 1 INCREMENT BY 1 NOCACHE" );
		System.out.println( "created S_3XX_INSPECTION_AREA" );

		// CREATE T_3XX_DEFECT
		statement.execute( "CREATE TABLE T_3XX_DEFECT(" +
			"IA_ID                      NUMBER(12) NOT NULL, " +
			"DEFECT_ID                  NUMBER(12) NOT NULL, " +
			"LOCATION_X                 NUMBER(12) NOT NULL, " +
			"LOCATION_Y                 NUMBER(12) NOT NULL, " +
			"SIZE_X                     NUMBER(12) NOT NULL, " +
			"SIZE_Y                     NUMBER(12) NOT NULL, " +
			"USER_CLASSIFICATION        NUMBER(12) NOT NULL, " +
			"SYSTEM_CLASSIFICATION      NUMBER(12) NOT NULL, " +
			"CELL_LOCATION_CONFIRMATION NUMBER(4)  NOT NULL, " +
			"REFERENCE_CENTER_X         NUMBER(12) NOT NULL, " +
			"REFERENCE_CENTER_Y         NUMBER(12) NOT NULL, " +
			"GRID_CELL_LOCATION_X       NUMBER(12) NOT NULL, " +
			"GRID_CELL_LOCATION_Y       NUMBER(12) NOT NULL, " +
			"DESCRIPTION                NUMBER(12) NOT NULL, " +
			"CONCAT_RADIUS              NUMBER(12), " + //Could be null
			"DEFECT_NUMBER              NUMBER(12) NOT NULL, " +
			"SWATH_NUMBER               NUMBER(12) NOT NULL, " +
			"DEFECT_TYPE                NUMBER(12) NOT NULL, " +
			"START_Y                    NUMBER(12) NOT NULL, " +
			"END_Y                      NUMBER(12) NOT NULL, " +
			"CULL_TYPE                  NUMBER(4)  NOT NULL, " +
			"DEFECT_NUMBER_2            NUMBER(12) NOT NULL, " +
			"DEFECT_TYPE_2              NUMBER(12) NOT NULL, " +
			"DEFECT_BOUNDING_BOX_X_2    NUMBER(12) NOT NULL, " +
			"DEFECT_BOUNDING_BOX_Y_2    NUMBER(12) NOT NULL, " +
			"REPEATING_DEFECT_CLASS_2   NUMBER(12) NOT NULL, " +
			"SUSPECT_NUMBER_2           NUMBER(12) NOT NULL, " +
			"FRAME_OFFSET               NUMBER(12) NOT NULL, " +
			"CONSTRAINT C_PK_T_3XX_DEFECT primary key(IA_ID, DEFECT_ID), " +
			"CONSTRAINT C_FK_T_3XX_INSP_AREA_T_3XXD  " +
			"foreign key(IA_ID) references T_3XX_INSPECTION_AREA ON DELETE CASCADE)");
		// Creation order matters: grid, then inspection area, then defect, since each table
		// references the one before. Deleting a report row removes its grids, their areas and
		// their defects. The defect key starts with IA_ID, so that foreign key needs no separate
		// index.
		System.out.println( "created T_3XX_DEFECT" );
	}	

/**
 * Builds and tears down the Oracle schema objects for inspection reports. Every object is created
 * with a fixed name, so each create method can succeed only once against a given schema.
 */

  /**
   * Taken from the pool singleton when the helper is constructed. Every method borrows a
   * connection from it and hands that connection back in its finally block.
   */

  /**
   * Creates the inspection report tables and their children in one pass. The first exception stops
   * all later steps, and it is printed rather than passed to the caller.
   */
  public void createIRTables()
  {
     System.out.println("Creating IR tables");
     Connection c = null;
     Statement statement = null;
     try {
        c = connectionPool.getConnection();
        statement = c.createStatement();

        // T_PROCESS_PROGRAM_KLARA must already exist, because the foreign key names that table
        // without a column, which makes it refer to that table's primary key. Deleting a process
        // program row cascades to its reports and then down the chain to the SLX tables. FM_ID has
        // no constraint.
        statement.execute("CREATE TABLE T_INSPECTION_REPORT_KLARA("+
                               "IR_ID                              NUMBER(12) NOT NULL, "+
        		               "PP_ID                              NUMBER(12) NOT NULL, "+
        		               "FM_ID                              NUMBER(12) NOT NULL, "+
                               "SET_NAME                           VARCHAR2(512), "+
                               "LEVEL_NAME                         VARCHAR2(512), "+
                               "PROGRAM_NAME                       VARCHAR2(512), "+
                               "PROGRAM_REVISION                   NUMBER(12), "+
                               "EXTENSION_NAME                     VARCHAR2(512), "+
                               "MACHINE_TYPE                       NUMBER(4) NOT NULL, "+
                               "INSPECTION_TIMESTAMP               DATE, "+
                               "SYSTEM_NAME                        VARCHAR2(512)  NULL,     "+
 			                   "SYSTEM_TYPE_ENUM                   NUMBER(4)     NOT NULL, "+
                               "VERSION                            NUMBER(4)    NOT NULL, "+
 			                   "STORE_STATUS_ENUM                  NUMBER(4)    NOT NULL, "+
 			                   "CONSTRAINT C_PK_T_INSP_REPORT_KLARA primary key(IR_ID), "+
                               "CONSTRAINT C_FK_T_PP_KLARA_T_IRKLARA   foreign key(PP_ID) references T_PROCESS_PROGRAM_KLARA ON DELETE CASCADE)");
        System.out.println("created T_INSPECTION_REPORT_KLARA");

        // Oracle does not index foreign key columns on its own. This index serves lookups by PP_ID
        // and the cascading delete from the parent table.
        statement.execute("CREATE INDEX I_INSPECTION_REPORT_KLARA ON T_INSPECTION_REPORT_KLARA (PP_ID)");
        System.out.println("created I_INSPECTION_REPORT_KLARA");

        // NOCACHE makes Oracle hand out values one at a time instead of holding a block in memory.
        // A restart then loses no block of values, but rolled-back inserts can still leave gaps.
        statement.execute("CREATE SEQUENCE S_INSPECTION_REPORT_KLARA START WITH 1 INCREMENT BY 1 NOCACHE");
        System.out.println("created S_INSPECTION_REPORT_KLARA");

        create3xxIRTables(statement);

        create2xxIRTables(statement);

        // This must come after T_INSPECTION_REPORT_KLARA is created, because T_SLX_IR holds a
        // foreign key to it.
        createSLXIRTables(statement);

        createSLXClassTables();

        // Oracle commits each CREATE statement implicitly. This commit therefore cannot group the
        // DDL into one unit.
        c.commit();

        statement.close();

      } catch (Exception excep) {
        // The rollback cannot remove objects already created by DDL. After a partial failure, a
        // rerun stops at the first CREATE whose object already exists.
        DBUtil.rollback(c);
        excep.printStackTrace();
		System.out.println(excep.toString());
      } finally {
        // c is still null here if getConnection threw.
        if (statement != null) {
          try {
            statement.close();
          } catch (SQLException e) {
          }
        }
        connectionPool.returnConnection(c);
      }
  }

  /**
   * Drops the selection, culling, file-load and user-default objects. Each drop has its own try,
   * so a missing object only prints an error and the remaining drops still run.
   */
  public void dropOtherTables()
  {
	  System.out.println("Dropping Other tables");
	  Connection c = null;
	  try {
	    	 c = connectionPool.getConnection();

	         Statement statement = c.createStatement();

	         try {
	         // This drop runs without CASCADE CONSTRAINTS, so it fails if another table still
	         // holds a foreign key to this one.
	         statement.execute("DROP TABLE T_TA_SELECTION_CLASS");
		     System.out.println("dropped T_TA_SELECTION_CLASS");
	         } catch (Exception e) {System.out.println("Error in dropping T_TA_SELECTION_CLASS "+e.toString());}

             try {
                 // Dropping a table does not drop a sequence. Each sequence therefore needs its
                 // own statement, and it can be dropped whether or not its table is still there.
                 statement.execute("DROP SEQUENCE S_TA_SELECTION_CLASS");
                 System.out.println("dropped S_TA_SELECTION_CLASS");
             } catch (Exception e) {System.out.println("Error in dropping S_TA_SELECTION_CLASS "+e.toString());}

	     try {
	         statement.execute("DROP TABLE T_PC_SELECTION_CLASS");
             System.out.println("dropped T_PC_SELECTION_CLASS");
 	     } catch (Exception e) {System.out.println("Error in dropping T_PC_SELECTION_CLASS "+e.toString());}

            try {
                statement.execute("DROP SEQUENCE S_PC_SELECTION_CLASS");
		        System.out.println("dropped S_PC_SELECTION_CLASS");
	        } catch (Exception e) {System.out.println("Error in dropping S_PC_SELECTION_CLASS "+e.toString());}

                   try {
                 statement.execute("DROP TABLE T_TA_CULLING_CLASS");
             System.out.println("dropped T_TA_CULLING_CLASS");
     	     } catch (Exception e) {System.out.println("Error in dropping T_TA_CULLING_CLASS "+e.toString());}

                try {
                    statement.execute("DROP SEQUENCE S_TA_CULLING_CLASS");
                    System.out.println("dropped S_TA_CULLING_CLASS");
                } catch (Exception e) {System.out.println("Error in dropping S_TA_CULLING_CLASS "+e.toString());}

            try {
                statement.execute("DROP TABLE T_PC_CULLING_CLASS");
                System.out.println("dropped T_PC_CULLING_CLASS");
            } catch (Exception e) {System.out.println("Error in dropping T_PC_CULLING_CLASS "+e.toString());}

               try {
                   statement.execute("DROP SEQUENCE S_PC_CULLING_CLASS");
          		        System.out.println("dropped S_PC_CULLING_CLASS");
          	        } catch (Exception e) {System.out.println("Error in dropping S_PC_CULLING_CLASS "+e.toString());}

               try {
                 statement.execute("DROP TABLE T_FILES_LOADED");
                 System.out.println("dropped T_FILES_LOADED");
         	     } catch (Exception e) {System.out.println("Error in dropping T_FILES_LOADED "+e.toString());}

               try {
                statement.execute("DROP SEQUENCE S_FILES_LOADED");
                System.out.println("dropped S_FILES_LOADED");
        	    } catch (Exception e) {System.out.println("Error in dropping S_FILES_LOADED "+e.toString());}

               try {
                    statement.execute("DROP TABLE T_USER_DEFAULTS");
                    System.out.println("dropped T_USER_DEFAULTS");
            	    } catch (Exception e) {System.out.println("Error in dropping T_USER_DEFAULTS" + e.toString());}

               try {
                    statement.execute("DROP SEQUENCE S_USER_DEFAULTS");
                    System.out.println("dropped S_USER_DEFAULTS");
            	    } catch (Exception e) {System.out.println("Error in dropping S_USER_DEFAULTS" + e.toString());}

	         // Oracle commits each DROP implicitly, so a failure later on never brings back
	         // objects that were already dropped.
	         c.commit();

	         statement.close();

	       } catch (Exception excep) {
	         DBUtil.rollback(c);
	         excep.printStackTrace();
			 System.out.println(excep.toString());
	       } finally {
	         connectionPool.returnConnection(c);
	       }
  }

  /**
   * Creates the SLX report tables in parent-to-child order. Each table must exist before any table
   * whose foreign key names it. The caller owns the statement and handles any exception.
   */
  private void createSLXIRTables(Statement statement) throws Exception
  {

      // IR_ID is both the primary key and a foreign key to T_INSPECTION_REPORT_KLARA. That gives
      // at most one SLX row per report, and its IR_ID must already exist there, so this table gets
      // no sequence of its own. INSP_TIMESTAMP is the only column besides the name, barcode and
      // VARCHAR2(2000) totals that may be null.
      statement.execute("CREATE TABLE T_SLX_IR (IR_ID                               NUMBER(12)    NOT NULL, "+
    		  "MAGIC_COOKIE                        NUMBER(12)    NOT NULL, "+
    		  "RESERVED_WORD_1                     NUMBER(12)    NOT NULL, "+
    		  "RESERVED_WORD_2                     NUMBER(12)    NOT NULL, "+
    		  "PLATE_NAME                          VARCHAR2(512)  NULL,     "+
    		  "INSPECTION_NAME                     VARCHAR2(512)  NULL,     "+
    		  "BARCODE                             VARCHAR2(512)  NULL,     "+
    		  "MIN_VERSION                         NUMBER(12)    NOT NULL, "+
              "BARCODE_ORIENTATION                 NUMBER(12)    NOT NULL, "+
              "STEPPER_TYPE_ENUM                   NUMBER(4)     NOT NULL, "+
              "COPY_COUNT                          NUMBER(12)    NOT NULL, "+
              "JOB_STATE_ENUM                      NUMBER(4)     NOT NULL, "+
              "SYSTEM_STATE_ENUM                   NUMBER(4)     NOT NULL, "+
              "STORE_STATE_ENUM                    NUMBER(4)     NOT NULL, "+
              "PLATE_STATE_ENUM                    NUMBER(4)     NOT NULL, "+
              "START_SWATH                         NUMBER(12)    NOT NULL, "+
              "SWATHS_INSPECTED                    NUMBER(12)    NOT NULL, "+
              "LAST_SURFACE_INSPECTED              NUMBER(12)    NOT NULL, "+
              "BASE_INSPECTION_BOOL                NUMBER(12)    NOT NULL, "+
              "JOB_CREATION_MAGIC_COOKIE           NUMBER(12)    NOT NULL, "+
              "JOB_CREATION_VERSION                NUMBER(12)    NOT NULL, "+
              "JOB_CREATION_SECONDS                NUMBER(12)    NOT NULL, "+
              "JOB_CREATION_MICRO_SECONDS          NUMBER(12)    NOT NULL, "+
              "JOB_CREATION_DISPLAY_ZONE           NUMBER(12)    NOT NULL, "+
              "JOB_CREATION_GMT_OFFSET             NUMBER(12)    NOT NULL, "+
              "CREATION_GMT_OFFSET                 NUMBER(12)    NOT NULL, "+
              "SETUP_STARTED_MAGIC_COOKIE          NUMBER(12)    NOT NULL, "+
              "SETUP_STARTED_VERSION               NUMBER(12)    NOT NULL, "+
              "SETUP_STARTED_SECONDS               NUMBER(12)    NOT NULL, "+
              "SETUP_STARTED_MICRO_SECONDS         NUMBER(12)    NOT NULL, "+
              "SETUP_STARTED_DISPLAY_ZONE          NUMBER(12)    NOT NULL, "+
              "SETUP_STARTED_GMT_OFFSET            NUMBER(12)    NOT NULL, "+
              "SETUP_ENDED_MAGIC_COOKIE            NUMBER(12)    NOT NULL, "+
              "SETUP_ENDED_VERSION                 NUMBER(12)    NOT NULL, "+
              "SETUP_ENDED_SECONDS                 NUMBER(12)    NOT NULL, "+
              "SETUP_ENDED_MICRO_SECONDS           NUMBER(12)    NOT NULL, "+
              "SETUP_ENDED_DISPLAY_ZONE            NUMBER(12)    NOT NULL, "+
              "SETUP_ENDED_GMT_OFFSET              NUMBER(12)    NOT NULL, "+
              "INSP_STARTED_MAGIC_COOKIE           NUMBER(12)    NOT NULL, "+
              "INSP_STARTED_VERSION                NUMBER(12)    NOT NULL, "+
              "INSP_STARTED_SECONDS                NUMBER(12)    NOT NULL, "+
              "INSP_STARTED_MICRO_SECONDS          NUMBER(12)    NOT NULL, "+
              "INSP_STARTED_DISPLAY_ZONE           NUMBER(12)    NOT NULL, "+
              "INSP_STARTED_GMT_OFFSET             NUMBER(12)    NOT NULL, "+
		      "INSP_TIMESTAMP                      DATE                  , "+
              "INSP_ENDED_MAGIC_COOKIE             NUMBER(12)    NOT NULL, "+
              "INSP_ENDED_VERSION                  NUMBER(12)    NOT NULL, "+
              "INSP_ENDED_SECONDS                  NUMBER(12)    NOT NULL, "+
              "INSP_ENDED_MICRO_SECONDS            NUMBER(12)    NOT NULL, "+
              "INSP_ENDED_DISPLAY_ZONE             NUMBER(12)    NOT NULL, "+
              "INSP_ENDED_GMT_OFFSET               NUMBER(12)    NOT NULL, "+
              "REV_STARTED_MAGIC_COOKIE            NUMBER(12)    NOT NULL, "+
              "REV_STARTED_VERSION                 NUMBER(12)    NOT NULL, "+
              "REV_STARTED_SECONDS                 NUMBER(12)    NOT NULL, "+
              "REV_STARTED_MICRO_SECONDS           NUMBER(12)    NOT NULL, "+
              "REV_STARTED_DISPLAY_ZONE            NUMBER(12)    NOT NULL, "+
              "REV_STARTED_GMT_OFFSET              NUMBER(12)    NOT NULL, "+
              "REV_ENDED_MAGIC_COOKIE              NUMBER(12)    NOT NULL, "+
              "REV_ENDED_VERSION                   NUMBER(12)    NOT NULL, "+
              "REV_ENDED_SECONDS                   NUMBER(12)    NOT NULL, "+
              "REV_ENDED_MICRO_SECONDS             NUMBER(12)    NOT NULL, "+
              "REV_ENDED_DISPLAY_ZONE              NUMBER(12)    NOT NULL, "+
              "REV_ENDED_GMT_OFFSET                NUMBER(12)    NOT NULL, "+
              "DATA_STORED_MAGIC_COOKIE            NUMBER(12)    NOT NULL, "+
              "DATA_STORED_VERSION                 NUMBER(12)    NOT NULL, "+
              "DATA_STORED_SECONDS                 NUMBER(12)    NOT NULL, "+
              "DATA_STORED_MICRO_SECONDS           NUMBER(12)    NOT NULL, "+
              "DATA_STORED_DISPLAY_ZONE            NUMBER(12)    NOT NULL, "+
              "DATA_STORED_GMT_OFFSET              NUMBER(12)    NOT NULL, "+
              "SL_DEFECTS                          VARCHAR2(2000) NULL,     "+
              "SL_ROW_TOTALS                       VARCHAR2(2000) NULL,     "+
              "SL_COLUMN_TOTALS                    VARCHAR2(2000) NULL,     "+
              "URSA_ROW_TOTALS                     VARCHAR2(2000) NULL,     "+
              "URSA_COLUMN_TOTALS                  VARCHAR2(2000) NULL,     "+
              "SEVERITY_TOTALS                     VARCHAR2(2000) NULL,     "+
              "HAS_RECIPE_BOOL                     NUMBER(12)    NOT NULL, "+
              "CONSTRAINT C_PK_T_SLX_IR primary key(IR_ID) , "+
              "CONSTRAINT C_FK_T_IR_KLARA_T_SLXIR  foreign key(IR_ID) references T_INSPECTION_REPORT_KLARA ON DELETE CASCADE )");

      System.out.println("created T_SLX_IR");

      // Child of T_SLX_IR. Deleting an SLX report removes its defect lists, and through them their
      // defects.
      statement.execute("CREATE TABLE T_SLX_IR_DEFECT_LIST(DEFECT_LIST_ID  NUMBER(12) NOT NULL, "+
    		                             "MAGIC_COOKIE    NUMBER(12) NOT NULL, "+
    		                             "VERSION         NUMBER(12) NOT NULL, "+
                                         "DEFECT_COUNT    NUMBER(12) NOT NULL, "+
                                         "IR_ID           NUMBER(12) NOT NULL, "+
                                         "CONSTRAINT C_PK_T_SLX_IR_DEFECT_LIST primary key(DEFECT_LIST_ID), "+
                                         "CONSTRAINT C_FK_T_SLX_IR_T_DEFECT_LIST foreign key(IR_ID) references T_SLX_IR ON DELETE CASCADE)");
      System.out.println("created T_SLX_IR_DEFECT_LIST");

      // Indexes the foreign key column. This serves lookups by report and the cascading delete
      // from T_SLX_IR.
      statement.execute("CREATE INDEX I_SLX_IR_DEFECT_LIST ON T_SLX_IR_DEFECT_LIST (IR_ID)");
      System.out.println("created I_SLX_IR_DEFECT_LIST");

      // Only the list table gets a sequence. Defect rows are keyed under a list and draw no id
      // from a sequence.
      statement.execute("CREATE SEQUENCE S_SLX_IR_DEFECT_LIST START WITH 1 INCREMENT BY 1 NOCACHE");
      System.out.println("created S_SLX_IR_DEFECT_LIST");

      // The primary key is (DEFECT_LIST_ID, DEFECT_ID), so DEFECT_ID has to be unique only within
      // one list. Because DEFECT_LIST_ID leads that key, its index already covers the foreign key,
      // and no separate index is created. Oracle allows one LONG column per table and cannot index
      // it, so no second LONG column can be added here.
      statement.execute("CREATE TABLE T_SLX_IR_DEFECT(DEFECT_LIST_ID           NUMBER(12)    NOT NULL, "+
                                                      "DEFECT_ID                NUMBER(12)    NOT NULL, "+
                                                      "DEFECT_VERSION           NUMBER(12)    NOT NULL, "+
                                                      "INV_DEFECT_ID            NUMBER(12)    NOT NULL, "+
                                                      "LOCATION_X               NUMBER(12)    NOT NULL, "+
                                                      "LOCATION_Y               NUMBER(12)    NOT NULL, "+
                                                      "SIZE_X	                  NUMBER(12)    NOT NULL, "+
                                                      "SIZE_Y	                  NUMBER(12)    NOT NULL, "+
                                                      "USER_CLASSIFICATION      NUMBER(12)    NOT NULL, "+
                                                      "SYSTEM_CLASSIFICATION    NUMBER(12)     NOT NULL, "+
                                                      "DEFECT_TYPES             VARCHAR2(512)  NULL, "+
                                                      "DEFECT_SIZE_ENUM         NUMBER(4)     NOT NULL, "+
                                                      "NUM_DEFECT_SL_PIXS       NUMBER(12)    NOT NULL, "+
                                                      "SURFACE                  NUMBER(12)    NOT NULL, "+
                                                      "IA_INDEX                 NUMBER(12)    NOT NULL, "+
                                                      "SWATH	                  NUMBER(12)    NOT NULL, "+
                                                      "DESCRIPTION              VARCHAR2(512)  NULL, "+
                                                      "USER_CLASSIFICATION_STRING      VARCHAR2(512)  NULL, "+
                                                      "USER_SIZE_X              NUMBER(12)    NOT NULL, "+
                                                      "USER_SIZE_Y              NUMBER(12)    NOT NULL, "+
                                                      "USER_LOCATION_X          NUMBER(12)    NOT NULL, "+
                                                      "USER_LOCATION_Y          NUMBER(12)    NOT NULL, "+
                                                      "FLAGS	                  NUMBER(12)    NOT NULL, "+
                                                      "DEFECT_TYPE              NUMBER(12)    NOT NULL, "+
                                                      "SEVERITY_ENUM            NUMBER(4)     NOT NULL, "+
                                                      "FINE_SIZE_X              NUMBER(12)    NOT NULL, "+
                                                      "FINE_SIZE_Y              NUMBER(12)    NOT NULL, "+
                                                      "TRANS_ENERGY             NUMBER(12)    NOT NULL, "+
                                                      "REFL_ENERGY              NUMBER(12)    NOT NULL, "+
                                                      "DIST_EDGE_X              NUMBER(12)    NOT NULL, "+
                                                      "DIST_EDGE_Y              NUMBER(12)    NOT NULL, "+
                                                      "PRINTABILITY             NUMBER(12)    NOT NULL, "+
                                                      "IMAGE_FLAGS              NUMBER(12)    NOT NULL, "+
                                                      "REFERENCE_POS_X          NUMBER(12)    NOT NULL, "+
                                                      "REFERENCE_POS_Y          NUMBER(12)    NOT NULL, "+
                                                      "PIXEL_SIZE_STR	          VARCHAR2(2000) NULL,     "+
                                                      "BEAM_POSITION_X          NUMBER(12)    NOT NULL, "+
                                                      "BEAM_POSITION_Y          NUMBER(12)    NOT NULL, "+
                                                      "STRIPE_INDEX             NUMBER(12)    NOT NULL, "+
                                                      "STRIPE_POSITION_X        NUMBER(12)    NOT NULL, "+
                                                      "STRIPE_POSITION_Y        NUMBER(12)    NOT NULL, "+
                                                      "PATCH_PROCESSOR          NUMBER(12)    NOT NULL, "+
                                                      "JOB_ID	                  NUMBER(12)    NOT NULL, "+
                                                      "PATCH_OFFSET_X	          NUMBER(12)    NOT NULL, "+
                                                      "PATCH_OFFSET_Y	          NUMBER(12)    NOT NULL, "+
                                                      "DEFECT_STATE             NUMBER(12)    NOT NULL, "+
                                                      "PIXEL_LIST_MAGIC_COOKIE  NUMBER(12)    NOT NULL, "+
                                                      "PIXEL_LIST_VERSION       NUMBER(12)    NOT NULL, "+
                                                      "PIXEL_LIST_NUM_PIX       NUMBER(12)    NOT NULL, "+
                                                      "PIXELS_AND_DEFECT_DEBUG_INFO        LONG          NULL, "+
                                                      "CONSTRAINT C_PK_T_SLX_IR_DEFECT primary key(DEFECT_LIST_ID, DEFECT_ID), "+
                                                      "CONSTRAINT C_FK_T_SLX_IR_DEFT_LIST_T_DEF  foreign key(DEFECT_LIST_ID) references T_SLX_IR_DEFECT_LIST ON DELETE CASCADE)");
      System.out.println("created T_SLX_IR_DEFECT");

      // CLASSIFICATION_ID is NUMBER(10), so its largest value is 9,999,999,999. The NUMBER(12)
      // keys elsewhere go up to 999,999,999,999. Ids from S_SLX_IR_CLASS_STRINGS must stay within
      // the smaller limit.
      statement.execute("CREATE TABLE T_SLX_IR_CLASS_STRINGS(CLASSIFICATION_ID    NUMBER(10)    NOT NULL, "+
    		                                                 "CLASSIFICATION	      VARCHAR2(512)  NULL,     "+
                                                             "IR_ID                NUMBER(12)    NOT NULL, "+
                                                             "CONSTRAINT C_PK_T_SLX_IR_CLASS_STRINGS primary key( CLASSIFICATION_ID ), "+
                                                             "CONSTRAINT C_FK_T_SLX_IR_T_CLASS_STRINGS  foreign key(IR_ID) references T_SLX_IR ON DELETE CASCADE)");

      System.out.println("created T_SLX_IR_CLASS_STRINGS");

      // Indexes IR_ID for lookups by report and for the cascading delete from T_SLX_IR.
      statement.execute("CREATE INDEX I_SLX_IR_CLASS_STRINGS ON T_SLX_IR_CLASS_STRINGS (IR_ID)");
      System.out.println("created I_SLX_IR_CLASS_STRINGS");

      statement.execute("CREATE SEQUENCE S_SLX_IR_CLASS_STRINGS START WITH 1 INCREMENT BY 1 NOCACHE");
      System.out.println("created S_SLX_IR_CLASS_STRINGS");


  }


/**
 * Holds DDL helpers that build schema objects through a Statement the caller supplies. Nothing
 * here opens, commits or closes anything, so the caller owns the connection and the statement.
 */

    // Creates the SLX recipe tables, their indexes and sequences on the given statement.
    private void createSLXRCPTables(Statement stmt) throws Exception{

        // Tables are created in foreign-key order, each after the table it references.
        // T_PROCESS_PROGRAM_KLARA must already exist, or this first statement fails. In Oracle
        // every CREATE commits on its own. An exception therefore stops the run and leaves the
        // objects already created in place, and a rerun fails on the first name that already
        // exists. Deleting a T_PROCESS_PROGRAM_KLARA row removes its recipe and, through the ON
        // DELETE CASCADE chain below, every dependent row down to the point tables.
        stmt.execute("CREATE TABLE T_SLX_RECIPE("+
                "PP_ID                       NUMBER(12)    NOT NULL, "+
                "MAGIC_COOKIE                NUMBER(12)    NOT NULL, "+
                "VERSION_NUMBER              NUMBER(12)    NOT NULL, "+
                "RESERVED_WORD_1             NUMBER(12)    NOT NULL, "+
                "RESERVED_WORD_2             NUMBER(12)    NOT NULL, "+
                "NAME                        VARCHAR2(512)  NULL, "+
                "USER_NOTE                   VARCHAR2(512)  NULL, " +
                "PLATE_TYPE_ENUM             NUMBER(4)     NOT NULL, " +
                "PLATE_SIZE_ENUM             NUMBER(4)     NOT NULL, " +
                "PLATE_THICKNESS             NUMBER(12)    NOT NULL, "+
                "PELLICLE_HEIGHT             NUMBER(12)    NOT NULL, "+
                "MIN_VERSION                 NUMBER(12)    NOT NULL, "+
                "GOLDEN_IMAGE_FILENAME       VARCHAR2(512)  NULL, "+
                "IR_FILENAME                 VARCHAR2(512)  NULL, "+
                "LASER_TYPE_ENUM             NUMBER(4)     NOT NULL, "+
                "DATA_BASE_PATH              VARCHAR2(512)  NULL, "+
                "PLATE_ORIENTATION           NUMBER(12)    NOT NULL, "+
                "TONE_CONTROL                NUMBER(12)    NOT NULL, "+
                "IA_LIST                     NUMBER(12)    NOT NULL, "+
                "CONSTRAINT C_PK_T_SLX_RECIPE primary key( PP_ID ), "+
                "CONSTRAINT C_FK_T_PP_KLARA_T_RECIPE  foreign key(PP_ID ) references T_PROCESS_PROGRAM_KLARA "+
                "ON DELETE CASCADE)"
        );
        // This line runs only after execute returned, so the last "created" line printed names the
        // last object that really exists.
        System.out.println("created T_SLX_RECIPE");

        // PP_ID is both primary and foreign key, so a recipe has at most one behavior row. The
        // primary-key index already serves cascade lookups, which is why no separate index is
        // created for this and the other tables keyed this way. The _BOOL columns are plain
        // numbers, and nothing in the schema limits them to two values.
        stmt.execute("CREATE TABLE T_SLX_RCP_BEHAVIOR("+
                "PP_ID                       NUMBER(12)    NOT NULL, "+
                "AUTO_SETUP_BOOL             NUMBER(12)    NOT NULL, "+
                "AUTO_INSPECT_BOOL           NUMBER(12)    NOT NULL, "+
                "AUTO_REVIEW_BOOL            NUMBER(12)    NOT NULL, "+
                "AUTO_UNLOAD_BOOL            NUMBER(12)    NOT NULL, "+
                "ABORT_JOB_ON_ERROR_BOOL     NUMBER(12)    NOT NULL, "+
                "PRINT_AFTER_INSPECTION_BOOL NUMBER(12)    NOT NULL, "+
                "PRINT_AFTER_REVIEW_BOOL     NUMBER(12)    NOT NULL, "+
                "PRINT_FULL_REPORT_BOOL      NUMBER(12)    NOT NULL, "+
                "STORE_AFTER_INSPECTION_BOOL NUMBER(12)    NOT NULL, "+
                "STORE_AFTER_REVIEW_BOOL     NUMBER(12)    NOT NULL, "+
                "STORE_IMAGES_ENUM           NUMBER(4)     NOT NULL, "+
                "INSPECTION_COUNT            NUMBER(12)    NOT NULL, "+
                "DISPLAY_NEW_DEFECTS_BOOL    NUMBER(12)    NOT NULL, "+
                "ABORT_FAIL_COUNT            NUMBER(12)    NOT NULL, "+
                "ABORT_WARN_COUNT            NUMBER(12)    NOT NULL, "+
                "CONSTRAINT C_PK_T_SLX_RCP_BEHAVIOR primary key(PP_ID ), "+
                "CONSTRAINT C_FK_T_SLX_RECIPE_T_BEHAVIOR foreign key(PP_ID) "+
                "references T_SLX_RECIPE ON DELETE CASCADE)"
        );
        System.out.println("created T_SLX_RCP_BEHAVIOR");

        // At most one alignment row per recipe. 4000 is the largest standard VARCHAR2 size, and a
        // longer LIGHT_MODE_STR is rejected at insert.
        stmt.execute("CREATE TABLE T_SLX_RCP_ALIGNMENT("+
                "PP_ID              NUMBER(12)   NOT NULL, "+
                "METHOD_ENUM        NUMBER(4)    NOT NULL, "+
                "NUM_VALID_ALIGN    NUMBER(12)   NOT NULL, "+
                "LIGHT_MODE_STR     VARCHAR2(4000)    NOT NULL, "+
                "CONSTRAINT C_PK_T_SLX_RCP_ALIGNMENT primary key( PP_ID ), "+
                "CONSTRAINT C_FK_T_SLX_RECIPE_T_ALIGNMENT foreign key(PP_ID) "+
                "references T_SLX_RECIPE ON DELETE CASCADE)"
        );
        System.out.println("created T_SLX_RCP_ALIGNMENT");

        // Points reference T_SLX_RCP_ALIGNMENT, not the recipe, so the alignment row for a PP_ID
        // must be inserted before its points. One PP_ID may own many points. The embedded tab
        // characters are plain whitespace to SQL.
        stmt.execute("CREATE TABLE T_SLX_RCP_ALIGN_POINT("+
                "ALIGN_POINT_ID\t     NUMBER(12)    NOT NULL, "+
                "ALIGN_POINT_X       NUMBER(12)    NOT NULL, "+
                "ALIGN_POINT_Y       NUMBER(12)    NOT NULL, "+
                "DB_ALIGN_X          NUMBER(12)    NOT NULL, "+
                "DB_ALIGN_Y          NUMBER(12)    NOT NULL, "+
                "PIXEL_SIZE_X        NUMBER(12)    NOT NULL, "+
                "PIXEL_SIZE_Y        NUMBER(12)    NOT NULL, "+
                "PP_ID               NUMBER(12)    NOT NULL, "+
                "CONSTRAINT C_PK_T_SLX_RCP_ALIGN_POINT primary key( ALIGN_POINT_ID ), "+
                "CONSTRAINT C_FK_T_SLX_RCP_ALIGN_T_AL_PT  foreign key( PP_ID) references T_SLX_RCP_ALIGNMENT "+
                "ON DELETE CASCADE)"
        );
        System.out.println("created T_SLX_RCP_ALIGN_POINT");

        // Oracle does not index foreign-key columns by itself. Without this index, a cascade
        // delete from the parent scans the whole child table and locks it. Every many-row child
        // table below gets the same kind of index.
        stmt.execute("CREATE INDEX I_SLX_RCP_ALIGN_POINT ON T_SLX_RCP_ALIGN_POINT (PP_ID)"
        );
        System.out.println("created I_SLX_RCP_ALIGN_POINT");

        // Gives the ALIGN_POINT_ID values, starting at 1 and stepping by 1. NOCACHE means no
        // preallocated block is lost when the instance restarts, at the cost of a dictionary
        // update on each NEXTVAL. Values drawn by inserts that roll back still leave gaps.
        stmt.execute("CREATE SEQUENCE S_SLX_RCP_ALIGN_POINT" +
                " START WITH 1" +
                " INCREMENT BY 1 NOCACHE"
        );
        System.out.println("created S_SLX_RCP_ALIGN_POINT");

        // The key is INSPECTION_AREA_ID, not IA_ID. IA_ID has no unique constraint, so two areas
        // of the same recipe may carry the same IA_ID. The "    " piece only adds spaces.
        stmt.execute("CREATE TABLE T_SLX_RCP_INSPECT_AREA("+
                "PP_ID                 NUMBER(12)    NOT NULL, "+
                "INSPECTION_AREA_ID    NUMBER(12)    NOT NULL, "+
                "NAME                  VARCHAR2(512)  NULL, "+
                "    " +
                "IA_ID                 NUMBER(12)    NOT NULL, "+
                "ALGO                  NUMBER(12)    NOT NULL, "+
                "SURFACE_ENUM          NUMBER(4)     NOT NULL, "+
                "SHAPE_ENUM            NUMBER(4)     NOT NULL, "+
                "RADIUS                NUMBER(12)    NOT NULL, "+
                "COPY_FROM_IA          NUMBER(12)    NOT NULL, "+
                "SLC_COPY_FROM_IA      NUMBER(12)    NOT NULL, "+
                "PSC_COPY_FROM_IA      NUMBER(12)    NOT NULL, "+
                "LC_COPY_FROM_IA       NUMBER(12)    NOT NULL, "+
                "INSPECTION_TYPE_ENUM  NUMBER(4)     NOT NULL, "+
                "DIE_COUNT_X           NUMBER(12)    NOT NULL, "+
                "DIE_COUNT_Y           NUMBER(12)    NOT NULL, "+
                "DIE_SIZE_X            NUMBER(12)    NOT NULL, "+
                "DIE_SIZE_Y            NUMBER(12)    NOT NULL, "+
                "DIE_PITCH_X           NUMBER(12)    NOT NULL, "+
                "DIE_PITCH_Y           NUMBER(12)    NOT NULL, "+
                "CELL_PITCH_X          NUMBER(12)    NOT NULL, "+
                "CELL_PITCH_Y          NUMBER(12)    NOT NULL, "+
                "DIE_POINT_SET_STR     VARCHAR2(4000) NULL,     "+
                "CONSTRAINT C_PK_T_SLX_RCP_INSPECT_AREA primary key( INSPECTION_AREA_ID ), "+
                "CONSTRAINT C_FK_SLX_RECIPE_T_INSP_AREA  foreign key(PP_ID) references T_SLX_RECIPE "+
                "ON DELETE CASCADE)"
        );
        System.out.println("created T_SLX_RCP_INSPECT_AREA ");

        stmt.execute("CREATE INDEX I_SLX_RCP_INSPECT_AREA ON T_SLX_RCP_INSPECT_AREA (PP_ID)"
        );
        System.out.println("created I_SLX_RCP_INSPECT_AREA");

        stmt.execute("CREATE SEQUENCE S_SLX_RCP_INSPECT_AREA" +
                " START WITH 1" +
                " INCREMENT BY 1 NOCACHE"
        );
        System.out.println("created S_SLX_RCP_INSPECT_AREA");

        // This table and the other per-area child tables join on INSPECTION_AREA_ID, the primary
        // key of T_SLX_RCP_INSPECT_AREA. Deleting an area therefore cascades to all of them.
        stmt.execute("CREATE TABLE T_SLX_RCP_IA_POINTS("+
                "IA_POINT_ID        NUMBER(12)    NOT NULL, " +
                "X_COORDINATE       NUMBER(12)    NOT NULL, "+
                "Y_COORDINATE       NUMBER(12)    NOT NULL, "+
                "INSPECTION_AREA_ID NUMBER(12)    NOT NULL, "+
                "CONSTRAINT C_PK_T_SLX_RCP_IA_POINTS primary key( IA_POINT_ID ), "+
                "CONSTRAINT C_FK_T_SLX_RCP_IA_T_IA_PTS  foreign key(INSPECTION_AREA_ID) references  T_SLX_RCP_INSPECT_AREA "+
                "ON DELETE CASCADE)"
        );
        System.out.println("created T_SLX_RCP_IA_POINTS");

        stmt.execute("CREATE INDEX I_SLX_RCP_IA_POINTS ON T_SLX_RCP_IA_POINTS (INSPECTION_AREA_ID)"
        );
        System.out.println("created I_SLX_RCP_IA_POINTS");

        stmt.execute("CREATE SEQUENCE S_SLX_RCP_IA_POINTS" +
                " START WITH 1" +
                " INCREMENT BY 1 NOCACHE"
        );
        System.out.println("created S_SLX_RCP_IA_POINTS");

        stmt.execute("CREATE TABLE T_SLX_RCP_IA_ALGORITHMS("+
                "IA_ALGORITHM_ID       NUMBER(12)    NOT NULL, " +
                "ALGORITHM             VARCHAR2(512)  NULL, "+
                "    " +
                "INSPECTION_AREA_ID    NUMBER(12)    NOT NULL, "+
                "CONSTRAINT C_PK_T_SLX_RCP_IA_ALGORITHMS primary key( IA_ALGORITHM_ID ), "+
                "CONSTRAINT C_FK_T_SLX_RCP_IA_T_ALGOS  foreign key(INSPECTION_AREA_ID) references  T_SLX_RCP_INSPECT_AREA "+
                "ON DELETE CASCADE)"
        );
        System.out.println("created T_SLX_RCP_IA_ALGORITHMS");

        stmt.execute("CREATE INDEX I_SLX_RCP_IA_ALGORITHMS ON T_SLX_RCP_IA_ALGORITHMS (INSPECTION_AREA_ID)"
        );
        System.out.println("created I_SLX_RCP_IA_ALGORITHMS");

        stmt.execute("CREATE SEQUENCE S_SLX_RCP_IA_ALGORITHMS" +
                " START WITH 1" +
                " INCREMENT BY 1 NOCACHE"
        );
        System.out.println("created S_SLX_RCP_IA_ALGORITHMS");

        stmt.execute("CREATE TABLE T_SLX_RCP_IA_DIE_POINTS("+
                "DIE_POINT_ID        NUMBER(12)    NOT NULL, " +
                "X_COORDINATE        NUMBER(12)    NOT NULL, "+
                "Y_COORDINATE        NUMBER(12)    NOT NULL, "+
                "INSPECTION_AREA_ID  NUMBER(12)    NOT NULL, "+
                "CONSTRAINT C_PK_T_SLX_RCP_IA_DIE_PTS primary key( DIE_POINT_ID ), "+
                "CONSTRAINT C_FK_T_SLX_RCP_IA_T_DIE_PTS   foreign key(INSPECTION_AREA_ID) references  T_SLX_RCP_INSPECT_AREA "+
                "ON DELETE CASCADE)"
        );
        System.out.println("created T_SLX_RCP_IA_DIE_POINTS");

        stmt.execute("CREATE INDEX I_SLX_RCP_IA_DIE_POINTS ON T_SLX_RCP_IA_DIE_POINTS (INSPECTION_AREA_ID)"
        );
        System.out.println("created I_SLX_RCP_IA_DIE_POINTS");

        stmt.execute("CREATE SEQUENCE S_SLX_RCP_IA_DIE_POINTS" +
                " START WITH 1" +
                " INCREMENT BY 1 NOCACHE"
        );
        System.out.println("created S_SLX_RCP_IA_DIE_POINTS");

        stmt.execute("CREATE TABLE T_SLX_RCP_IA_DROPOUTS("+
                "IA_DROPOUTS_POINTS_ID  NUMBER(12)    NOT NULL, " +
                "DROPOUT_POINT_NUMBER   NUMBER(12)    NOT NULL, "+
                "X_COORDINATE           NUMBER(12)    NOT NULL, "+
                "Y_COORDINATE           NUMBER(12)    NOT NULL, "+
                "INSPECTION_AREA_ID     NUMBER(12)    NOT NULL, "+
                "CONSTRAINT C_PK_T_SLX_RCP_IA_DROPOUTS primary key( IA_DROPOUTS_POINTS_ID ), "+
                "CONSTRAINT C_FK_T_SLX_RCP_IA_T_DROPOUTS  foreign key(INSPECTION_AREA_ID) references  T_SLX_RCP_INSPECT_AREA "+
                "ON DELETE CASCADE)"
        );
        System.out.println("created T_SLX_RCP_IA_DROPOUTS");

        stmt.execute("CREATE INDEX I_SLX_RCP_IA_DROPOUTS ON T_SLX_RCP_IA_DROPOUTS (INSPECTION_AREA_ID)"
        );
        System.out.println("created I_SLX_RCP_IA_DROPOUTS");

        stmt.execute("CREATE SEQUENCE S_SLX_RCP_IA_DROPOUTS" +
                " START WITH 1" +
                " INCREMENT BY 1 NOCACHE"
        );
        System.out.println("created S_SLX_RCP_IA_DROPOUTS");

        // Keyed on INSPECTION_AREA_ID, so an area has at most one light-calibration row. RC1_SB to
        // RC3_SB are unconstrained NUMBER and keep fractions. The NUMBER(12) columns have scale 0,
        // and Oracle rounds into them: 2.6 is stored as 3 in TC1_SB but as 2.6 in RC1_SB. A value
        // with more than 12 integer digits is rejected.
        stmt.execute("CREATE TABLE T_SLX_RCP_IA_LIGHTCAL("+
                "INSPECTION_AREA_ID     NUMBER(12)    NOT NULL, "+
                "METHOD_ENUM            NUMBER(4)     NOT NULL, "+
                "MEASURE_TRANS_BOOL     NUMBER(12)    NOT NULL, "+
                "MEASURE_REFL_BOOL      NUMBER(12)    NOT NULL, "+
                "TB_SB                  NUMBER(12)    NOT NULL, "+
                "TW_SB                  NUMBER(12)    NOT NULL, "+
                "RB_SB                  NUMBER(12)    NOT NULL, "+
                "RW_SB                  NUMBER(12)    NOT NULL, "+
                "RGAIN_SB_BOOL          NUMBER(12)    NOT NULL, "+
                "TOFFSET_SB_BOOL        NUMBER(12)    NOT NULL, "+
                "TGSW_SB                NUMBER(12)    NOT NULL, "+
                "TGSB_SB                NUMBER(12)    NOT NULL, "+
                "TC1_SB                 NUMBER(12)    NOT NULL, "+
                "TC2_SB                 NUMBER(12)    NOT NULL, "+
                "TC3_SB                 NUMBER(12)    NOT NULL, "+
                "RGSW_SB                NUMBER(12)    NOT NULL, "+
                "RGSB_SB                NUMBER(12)    NOT NULL, "+
                "RC1_SB                 NUMBER        NOT NULL, "+
                "RC2_SB                 NUMBER        NOT NULL, "+
                "RC3_SB                 NUMBER        NOT NULL, "+
                "LIGHT_LEVEL_5XX        NUMBER(12)    NOT NULL, " +
                "SPLIT_RATIO_5XX        NUMBER(12)    NOT NULL, " +
                "GLOBAL_GAIN_5XX        NUMBER(12)    NOT NULL, " +
                "GLOBAL_OFFSET_5XX      NUMBER(12)    NOT NULL, " +
                "TRANS_RATIO            NUMBER(12)    NOT NULL, " +
                "BLACK_LEVEL            NUMBER(12)    NOT NULL, " +
                "WHITE_LEVEL            NUMBER(12)    NOT NULL, " +
                "CONSTRAINT C_PK_T_SLX_RCP_IA_LIGHTCAL primary key( INSPECTION_AREA_ID ), "+
                "CONSTRAINT C_FK_T_SLX_RCP_IA_LIGHTCAL  foreign key(INSPECTION_AREA_ID) references  T_SLX_RCP_INSPECT_AREA "+
                "ON DELETE CASCADE)"
        );
        System.out.println("created T_SLX_RCP_IA_LIGHTCAL");

        // Points reference T_SLX_RCP_IA_LIGHTCAL, so an inspection area alone is not enough. Its
        // light-calibration row must be inserted first, and deleting that row removes these
        // points.
        stmt.execute("CREATE TABLE T_SLX_RCP_LC_POINTS("+
                "LC_POINTS_ID\t       NUMBER(12)    NOT NULL, " +
                "X_COORDINATE\t       NUMBER(12)    NOT NULL, "+
                "Y_COORDINATE\t       NUMBER(12)    NOT NULL, "+
                "INSPECTION_AREA_ID    NUMBER(12)    NOT NULL, "+
                "CONSTRAINT C_PK_T_SLX_RCP_LC_POINTS primary key( LC_POINTS_ID ), "+
                "CONSTRAINT C_FK_T_SLX_RCP_IA_LC_T_LC_PTS  foreign key(INSPECTION_AREA_ID) references T_SLX_RCP_IA_LIGHTCAL "+
                "ON DELETE CASCADE)"
        );
        System.out.println("created T_SLX_RCP_LC_POINTS");

        stmt.execute("CREATE INDEX I_SLX_RCP_LC_POINTS ON T_SLX_RCP_LC_POINTS (INSPECTION_AREA_ID)"
        );
        System.out.println("created I_SLX_RCP_LC_POINTS");

        stmt.execute("CREATE SEQUENCE S_SLX_RCP_LC_POINTS" +
                " START WITH 1" +
                " INCREMENT BY 1 NOCACHE"
        );
        System.out.println("created S_SLX_RCP_LC_POINTS");

        stmt.execute("CREATE TABLE T_SLX_RCP_IA_SENSITIVITY("+
                "SENSITIVITY_ID     NUMBER(12)    NOT NULL, " +
                "INSPECTION_AREA_ID NUMBER(12)    NOT NULL, "+
                "SENSITIVITY_MODE   NUMBER(4)     NOT NULL, "+
                "X_COORDINATE       NUMBER(12)    NOT NULL, "+
                "Y_COORDINATE       NUMBER(12)    NOT NULL, "+
                "CONCAT_RADIUS\t    NUMBER(12)    NOT NULL, "+
                "BOOLEAN_OPTIONS    NUMBER(12)    NOT NULL, "+
                "FOCUS_OFFSET       NUMBER(12)    NOT NULL, "+
                "SENSE_LEVEL_STR    VARCHAR2(2000)    NOT NULL, "+
                "UPA_LEVEL_STR\t    VARCHAR2(2000)    NOT NULL, "+
                "SEVERITY_STR\t    VARCHAR2(2000)    NOT NULL, "+
                "CONSTRAINT C_PK_T_SLX_RCP_IA_SENSITIVITY primary key( SENSITIVITY_ID ) , "+
                "CONSTRAINT C_FK_T_SLX_RCP_IA_T_SENS  foreign key(INSPECTION_AREA_ID) references  T_SLX_RCP_INSPECT_AREA "+
                "ON DELETE CASCADE)"
        );
        System.out.println("created T_SLX_RCP_IA_SENSITIVITY");

        stmt.execute("CREATE INDEX I_SLX_RCP_IA_SENSITIVITY ON T_SLX_RCP_IA_SENSITIVITY (INSPECTION_AREA_ID)"
        );
        System.out.println("created I_SLX_RCP_IA_SENSITIVITY");

        stmt.execute("CREATE SEQUENCE S_SLX_RCP_IA_SENSITIVITY" +
                " START WITH 1" +
                " INCREMENT BY 1 NOCACHE"
        );
        System.out.println("created S_SLX_RCP_IA_SENSITIVITY");

        // Unlike the light-calibration table, this one has its own id, so one area may hold
        // several starlight-calibration rows.
        stmt.execute("CREATE TABLE T_SLX_RCP_IA_STARLIGHT_CAL("+
                "STARLIGHT_CAL_ID    NUMBER(12)    NOT NULL, " +
                "METHOD_ENUM         NUMBER(4)     NOT NULL, "+
                "KT9X_SL_MODE        NUMBER(4)     NOT NULL, "+
                "SL_SIZE             NUMBER(12)    NOT NULL, "+
                "X_COORDINATE\t     NUMBER(12)    NOT NULL, "+
                "Y_COORDINATE\t     NUMBER(12)    NOT NULL, "+
                "INSPECTION_AREA_ID  NUMBER(12)    NOT NULL, "+
                "CONSTRAINT C_PK_T_SLX_RCP_IA_SL_CAL primary key(STARLIGHT_CAL_ID ) , "+
                "CONSTRAINT C_FK_TT_SLX_RCP_IA_T_SLCAL  foreign key(INSPECTION_AREA_ID) references  T_SLX_RCP_INSPECT_AREA "+
                "ON DELETE CASCADE)"
        );
        System.out.println("created T_SLX_RCP_IA_STARLIGHT_CAL");

        stmt.execute("CREATE INDEX I_SLX_RCP_IA_STARLIGHT_CAL ON T_SLX_RCP_IA_STARLIGHT_CAL (INSPECTION_AREA_ID)"
        );
        System.out.println("created I_SLX_RCP_IA_STARLIGHT_CAL");

        stmt.execute("CREATE SEQUENCE S_SLX_RCP_IA_STARLIGHT_CAL" +
                " START WITH 1" +
                " INCREMENT BY 1 NOCACHE"
        );
        System.out.println("created S_SLX_RCP_IA_STARLIGHT_CAL");

        // Points hang off a single STARLIGHT_CAL_ID, not the area. They go away with their
        // calibration row, or with the area through two cascades.
        stmt.execute("CREATE TABLE T_SLX_RCP_SLC_POINTS("+
                "SLC_POINTS_ID\t    NUMBER(12)    NOT NULL, " +
                "X_COORDINATE\t    NUMBER(12)    NOT NULL, "+
                "Y_COORDINATE       NUMBER(12)    NOT NULL, "+
                "STARLIGHT_CAL_ID   NUMBER(12)    NOT NULL, "+
                "CONSTRAINT C_PK_T_SLX_RCP_SLC_POINTS primary key( SLC_POINTS_ID), "+
                "CONSTRAINT C_FK_T_SLX_IA_SLCAL_T_SLCPTS  foreign key(STARLIGHT_CAL_ID) references T_SLX_RCP_IA_STARLIGHT_CAL "+
                "ON DELETE CASCADE)"
        );
        System.out.println("created T_SLX_RCP_SLC_POINTS");

        stmt.execute("CREATE INDEX I_SLX_RCP_SLC_POINTS ON T_SLX_RCP_SLC_POINTS (STARLIGHT_CAL_ID)"
        );
        System.out.println("created I_SLX_RCP_SLC_POINTS");

        stmt.execute("CREATE SEQUENCE S_SLX_RCP_SLC_POINTS" +
                " START WITH 1" +
                " INCREMENT BY 1 NOCACHE"
        );
        System.out.println("created S_SLX_RCP_SLC_POINTS");

        // Oracle allows only one LONG column per table, and PSC_OPERATOR_VAL takes it here.
        // Another LONG added to this table would fail at creation.
        stmt.execute("CREATE TABLE T_SLX_RCP_IA_PRE_SWATH_CAL("+
                "INSPECTION_AREA_ID  NUMBER(12)    NOT NULL, "+                        //foreign key links it to its IA,   there is no separate pre_swath_cal_id
                "PSC_METHOD_ENUM     NUMBER(4)     NOT NULL, "+
                "PSC_SIZE            NUMBER(12)    NOT NULL, "+
                "PSC_OPERATOR_VAL    LONG  NULL, "+
                "CONSTRAINT C_PK_T_SLX_RCP_IA_PSC primary key( INSPECTION_AREA_ID ) , "+
                "CONSTRAINT C_FK_T_SLX_RCP_IA_T_PSCAL   foreign key(INSPECTION_AREA_ID) references  T_SLX_RCP_INSPECT_AREA "+
                "ON DELETE CASCADE)"
        );
        System.out.println("created T_SLX_RCP_IA_PRE_SWATH_CAL");

        // Points reference T_SLX_RCP_IA_PRE_SWATH_CAL, so that row must exist for the area before
        // any point is inserted.
        stmt.execute("CREATE TABLE T_SLX_RCP_PSC_POINTS("+
                "PSC_POINTS_ID       NUMBER(12)    NOT NULL, " +
                "PSC_POINT_X         NUMBER(12)    NOT NULL, "+
                "PSC_POINT_Y         NUMBER(12)    NOT NULL, "+
                "INSPECTION_AREA_ID  NUMBER(12)    NOT NULL, " +                                     //foreign key links point to its IA
                "CONSTRAINT C_PK_T_SLX_RCP_PSC_PTS primary key( PSC_POINTS_ID) , "+
                "CONSTRAINT C_FK_T_SLX_RCP_IA_PSC_T_PSCPT  foreign key(INSPECTION_AREA_ID) references  T_SLX_RCP_IA_PRE_SWATH_CAL "+
                "ON DELETE CASCADE)"
        );
        System.out.println("created T_SLX_RCP_PSC_POINTS");

        stmt.execute("CREATE INDEX I_SLX_RCP_PSC_POINTS ON T_SLX_RCP_PSC_POINTS (INSPECTION_AREA_ID)"
        );
        System.out.println("created I_SLX_RCP_PSC_POINTS");

        stmt.execute("CREATE SEQUENCE S_SLX_RCP_PSC_POINTS" +
                " START WITH 1" +
                " INCREMENT BY 1 NOCACHE"
        );
        System.out.println("created S_SLX_RCP_PSC_POINTS");

        // At most one row per area. NUM_REGIONS is not tied by the schema to the number of
        // T_SLX_RCP_NUM_SENSE_REGIONS rows, so keeping the two consistent is up to the code that
        // writes them.
        stmt.execute("CREATE TABLE T_SLX_RCP_IA_SENSE_REGION("+
                "INSPECTION_AREA_ID  NUMBER(12)    NOT NULL, "+                        //foreign key links it to its IA,   there is no separate Sense_region_id
                "NUM_REGIONS         NUMBER(12)    NOT NULL, "+
                "CONSTRAINT C_PK_T_SLX_RCP_IA_SENSE_RGN primary key( INSPECTION_AREA_ID ) , "+
                "CONSTRAINT C_FK_T_SLX_RCP_IA_T_SENSE_RGN  foreign key(INSPECTION_AREA_ID) references  T_SLX_RCP_INSPECT_AREA "+
                "ON DELETE CASCADE)"
        );
        System.out.println("created T_SLX_RCP_IA_SENSE_REGION");

        stmt.execute("CREATE SEQUENCE S_SLX_RCP_IA_SENSE_REGION" +
                " START WITH 1" +
                " INCREMENT BY 1 NOCACHE"
        );
        System.out.println("created S_SLX_RCP_IA_SENSE_REGION");

        // Rows reference T_SLX_RCP_IA_SENSE_REGION, so the area's sense-region row must be
        // inserted first.
        stmt.execute("CREATE TABLE T_SLX_RCP_NUM_SENSE_REGIONS("+
                "NUM_SENSE_REGIONS_ID  NUMBER(12)    NOT NULL, " +
                "REGION_TYPE           NUMBER(4)     NOT NULL, "+
                "REGION_ORIGIN_X       NUMBER(12)    NOT NULL, "+
                "REGION_ORIGIN_Y       NUMBER(12)    NOT NULL, "+
                "REGION_COUNT_X        NUMBER(12)    NOT NULL, "+
                "REGION_COUNT_Y        NUMBER(12)    NOT NULL, "+
                "REGION_SIZE_X         NUMBER(12)    NOT NULL, "+
                "REGION_SIZE_Y         NUMBER(12)    NOT NULL, "+
                "REGION_PITCH_X        NUMBER(12)    NOT NULL, "+
                "REGION_PITCH_Y        NUMBER(12)    NOT NULL, "+
                "INSPECTION_AREA_ID    NUMBER(12)    NOT NULL, "+
                "CONSTRAINT C_PK_T_SLX_RCP_NUM_SENSE_RGNS primary key( NUM_SENSE_REGIONS_ID ) , "+
                "CONSTRAINT C_FK_T_SLX_RCP_IA_SENSE_RGN   foreign key(INSPECTION_AREA_ID) references  T_SLX_RCP_IA_SENSE_REGION "+
                "ON DELETE CASCADE)"
        );
        System.out.println("created T_SLX_RCP_NUM_SENSE_REGIONS");

        stmt.execute("CREATE INDEX I_SLX_RCP_NUM_SENSE_REGIONS ON T_SLX_RCP_NUM_SENSE_REGIONS (INSPECTION_AREA_ID)"
        );
        System.out.println("created I_SLX_RCP_NUM_SENSE_REGIONS");

        stmt.execute("CREATE SEQUENCE S_SLX_RCP_NUM_SENSE_REGIONS" +
                " START WITH 1" +
                " INCREMENT BY 1 NOCACHE"
        );
        System.out.println("created S_SLX_RCP_NUM_SENSE_REGIONS");

        // At most one row per area. NUM_TPQ_STRUCT is not checked against the number of
        // T_SLX_RCP_TPQ_STRUCT rows.
        stmt.execute("CREATE TABLE T_SLX_RCP_IA_TPQ("+
                "INSPECTION_AREA_ID  NUMBER(12)    NOT NULL, "+
                "NUM_TPQ_STRUCT      NUMBER(12)    NOT NULL, "+
                "CONSTRAINT C_PK_T_SLX_RCP_IA_TPQ primary key( INSPECTION_AREA_ID ) , "+
                "CONSTRAINT C_FK_T_SLX_RCP_IA_T_TPQ  foreign key(INSPECTION_AREA_ID) references  T_SLX_RCP_INSPECT_AREA "+
                "ON DELETE CASCADE)"
        );
        System.out.println("created T_SLX_RCP_IA_TPQ");

        stmt.execute("CREATE SEQUENCE S_SLX_RCP_IA_TPQ" +
                " START WITH 1" +
                " INCREMENT BY 1 NOCACHE"
        );
        System.out.println("created S_SLX_RCP_IA_TPQ");

        // Structures reference T_SLX_RCP_IA_TPQ, so the area's TPQ row must exist before any
        // structure is inserted, and deleting it removes them.
        stmt.execute("CREATE TABLE T_SLX_RCP_TPQ_STRUCT("+
                "TPQ_STRUCT_ID       NUMBER(12)    NOT NULL, " +
                "TPQ_TYPE            NUMBER(4)     NOT NULL, " +
                "TPQ_TONE            NUMBER(12)    NOT NULL, " +
                "TPQ_DIM_X           NUMBER(12)    NOT NULL, " +
                "TPQ_DIM_Y           NUMBER(12)    NOT NULL, " +
                "INSPECTION_AREA_ID  NUMBER(12)    NOT NULL, " +
                "CONSTRAINT C_PK_T_RCP_TPQ_STRUCT primary key( TPQ_STRUCT_ID ) , "+
                "CONSTRAINT C_FK_T_SLX_RCP_IA_TPQ_T_TPQS  foreign key(INSPECTION_AREA_ID) references  T_SLX_RCP_IA_TPQ "+
                "ON DELETE CASCADE)"
        );
        System.out.println("created T_SLX_RCP_TPQ_STRUCT");

        stmt.execute("CREATE INDEX I_SLX_RCP_TPQ_STRUCT ON T_SLX_RCP_TPQ_STRUCT (INSPECTION_AREA_ID)"
        );
        System.out.println("created I_SLX_RCP_TPQ_STRUCT");

        stmt.execute("CREATE SEQUENCE S_SLX_RCP_TPQ_STRUCT" +
                " START WITH 1" +
                " INCREMENT BY 1 NOCACHE"
        );
        System.out.println("created S_SLX_RCP_TPQ_STRUCT");
    }


/**
 * Holds drop routines for several groups of schema objects. Each routine runs plain DROP
 * statements, one after another, through a Statement the caller owns, and leaves it open. Running
 * a routine twice only prints errors, because a DROP of an object that is already gone fails, is
 * caught, and the next step still runs.
 */

	/**
	 * Drops the SLX recipe tables and sequences. Each DROP has its own try/catch, so a missing
	 * object or a refused drop is printed and the rest still run. No exception reaches the caller,
	 * and the console line is the only record of what failed. A null stmt makes every step fail
	 * with a caught NullPointerException, and the method returns normally.
	 */
	private void dropSLXRCPTables(Statement stmt) {

		try {
			// Dependent tables come first and T_SLX_RECIPE comes last. If an earlier drop fails,
			// the parent can stay in place. The whole method can then be run again once the cause
			// is removed.
			String dropStatement = "DROP TABLE T_SLX_RCP_TPQ_STRUCT";
			stmt.execute(dropStatement);			
			System.out.println("dropped T_SLX_RCP_TPQ_STRUCT");
		}catch (Exception err) {
			System.out.println("Error in dropping T_SLX_RCP_TPQ_STRUCT"+err.toString());
		}
		
		try {
			// A sequence is a standalone object and no table holds a foreign key to it. Dropping
			// it before or after its table therefore changes nothing for either drop.
			String dropStatement = "DROP SEQUENCE S_SLX_RCP_TPQ_STRUCT";
			stmt.execute(dropStatement);			
			System.out.println("dropped SEQUENCE S_SLX_RCP_TPQ_STRUCT");
		}catch (Exception err) {
			System.out.println("Error in dropping T_SLX_RCP_TPQ_STRUCT"+err.toString());
		}
		
		try {
			String dropStatement = "DROP TABLE T_SLX_RCP_IA_TPQ";
			stmt.execute(dropStatement);			
			System.out.println("dropped T_SLX_RCP_IA_TPQ");
		}catch (Exception err) {
			System.out.println("Error in dropping T_SLX_RCP_IA_TPQ"+err.toString());
		}
		
		try {
			String dropStatement = "DROP SEQUENCE S_SLX_RCP_IA_TPQ";
			stmt.execute(dropStatement);			
			System.out.println("dropped SEQUENCE S_SLX_RCP_IA_TPQ");
		}catch (Exception err) {
			System.out.println("Error in dropping S_SLX_RCP_IA_TPQ"+err.toString());
		}
		
		
		try {
			String dropStatement = "DROP TABLE T_SLX_RCP_PSC_POINTS";
			stmt.execute(dropStatement);			
			System.out.println("dropped T_SLX_RCP_PSC_POINTS");
		}catch (Exception err) {
			System.out.println("Error in dropping T_SLX_RCP_PSC_POINTS"+err.toString());
		}
	
		try
		{
			String dropStatement = "DROP SEQUENCE S_SLX_RCP_PSC_POINTS";
			stmt.execute(dropStatement);
			System.out.println("dropped SEQUENCE S_SLX_RCP_PSC_POINTS");
		}catch (Exception err) {
			System.out.println("Error in dropping S_SLX_RCP_PSC_POINTS"+err.toString());
		}

		try
		{
			// This method drops no sequence for T_SLX_RCP_IA_PRE_SWATH_CAL, T_SLX_RCP_FLEX_KNOB,
			// the _OLD tables, T_SLX_RCP_LC_BEAM, T_SLX_RCP_IA_LIGHTCAL, T_SLX_RCP_ALIGNMENT,
			// T_SLX_RCP_BEHAVIOR or T_SLX_RCP_ML_DATABASE.
			String dropStatement = "DROP TABLE T_SLX_RCP_IA_PRE_SWATH_CAL";
			stmt.execute(dropStatement);			
			System.out.println("dropped T_SLX_RCP_IA_PRE_SWATH_CAL");
		} 
		catch (Exception err)
		{
			System.out.println("Error in dropping T_SLX_RCP_IA_PRE_SWATH_CAL" + err.toString());
		}

		try
		{
			String dropStatement = "DROP TABLE T_SLX_RCP_NUM_SENSE_REGIONS";
			stmt.execute(dropStatement);			
			System.out.println("dropped T_SLX_RCP_NUM_SENSE_REGIONS");
		} 
		catch (Exception err)
		{
			System.out.println("Error in dropping T_SLX_RCP_NUM_SENSE_REGIONS" + err.toString());
		}
	
		try
		{
			String dropStatement = "DROP SEQUENCE S_SLX_RCP_NUM_SENSE_REGIONS";
			stmt.execute(dropStatement);
			System.out.println("dropped SEQUENCE S_SLX_RCP_NUM_SENSE_REGIONS");
		}
		catch (Exception err)
		{
			System.out.println("Error in dropping S_SLX_RCP_NUM_SENSE_REGIONS" + err.toString());
		}
		
		try
		{
			String dropStatement = "DROP TABLE T_SLX_RCP_IA_SENSE_REGION";
			stmt.execute(dropStatement);
			System.out.println("dropped T_SLX_RCP_IA_SENSE_REGION");
		} 
		catch (Exception err)
		{
			System.out.println("Error in dropping T_SLX_RCP_IA_SENSE_REGION" + err.toString());
		}
	
		
		try
		{
			String dropStatement = "DROP SEQUENCE S_SLX_RCP_IA_SENSE_REGION";
			stmt.execute(dropStatement);
			System.out.println("dropped SEQUENCE S_SLX_RCP_IA_SENSE_REGION");
		}
		catch (Exception err)
		{
			System.out.println("Error in dropping T_SLX_RCP_IA_SENSE_REGION" + err.toString());
		}
		
		try
		{
			String dropStatement = "DROP TABLE T_SLX_RCP_SLC_POINTS";
			stmt.execute(dropStatement);			
			System.out.println("dropped T_SLX_RCP_SLC_POINTS");
		} 
		catch (Exception err)
		{
			System.out.println("Error in dropping T_SLX_RCP_SLC_POINTS" + err.toString());
		}
	
		try
		{
			String dropStatement = "DROP SEQUENCE S_SLX_RCP_SLC_POINTS";
			stmt.execute(dropStatement);
			System.out.println("dropped SEQUENCE S_SLX_RCP_SLC_POINTS");
		}
		catch (Exception err)
		{
			System.out.println("Error in dropping S_SLX_RCP_SLC_POINTS" + err.toString());
		}
		
		try
		{
			String dropStatement = "DROP TABLE T_SLX_RCP_IA_STARLIGHT_CAL";
			stmt.execute(dropStatement);			
			System.out.println("dropped T_SLX_RCP_IA_STARLIGHT_CAL");
		} 
		catch (Exception err)
		{
			System.out.println("Error in dropping T_SLX_RCP_IA_STARLIGHT_CAL" + err.toString());
		}

		try
		{
			String dropStatement = "DROP SEQUENCE S_SLX_RCP_IA_STARLIGHT_CAL";
			stmt.execute(dropStatement);
			System.out.println("dropped S_SLX_RCP_IA_STARLIGHT_CAL");
		} 
		catch (Exception err)
		{
			System.out.println("Error in dropping S_SLX_RCP_IA_STARLIGHT_CAL" + err.toString());
		}

		try
		{
			String dropStatement = "DROP TABLE T_SLX_RCP_FLEX_KNOB";
			stmt.execute(dropStatement);
			System.out.println("dropped T_SLX_RCP_FLEX_KNOB");
		} 
		catch (Exception err)
		{
			System.out.println("Error in dropping T_SLX_RCP_FLEX_KNOB" + err.toString());
		}
		
		try
		{
			String dropStatement = "DROP TABLE T_SLX_RCP_IA_SENSITIVITY";
			stmt.execute(dropStatement);
			System.out.println("dropped T_SLX_RCP_IA_SENSITIVITY");
		} catch (Exception err)
		{
			System.out.println("Error in dropping T_SLX_RCP_IA_SENSITIVITY" + err.toString());
		}

		try
		{
			String dropStatement = "DROP SEQUENCE S_SLX_RCP_IA_SENSITIVITY";
			stmt.execute(dropStatement);
			System.out.println("dropped S_SLX_RCP_IA_SENSITIVITY");
		} catch (Exception err)
		{
			System.out.println("Error in dropping S_SLX_RCP_IA_SENSITIVITY" + err.toString());
		}
		
	
		
		
		try {
			// The _OLD tables go before T_SLX_RCP_LC_POINTS, T_SLX_RCP_LC_BEAM and
			// T_SLX_RCP_IA_LIGHTCAL, and all of them precede T_SLX_RCP_INSPECT_AREA. Keep this
			// relative order when inserting blocks.
			String dropStatement = "DROP TABLE T_SLX_RCP_LC_PTS_OLD";
			stmt.execute(dropStatement);			
			System.out.println("dropped T_SLX_RCP_LC_PTS_OLD");
		}catch (Exception err)
		{
			System.out.println("Error in dropping T_SLX_RCP_LC_PTS_OLD"+err.toString());
		}


		try {
			String dropStatement = "DROP TABLE T_SLX_RCP_LIGHTCAL_OLD";
			stmt.execute(dropStatement);			
			System.out.println("dropped T_SLX_RCP_LIGHTCAL_OLD");
		}catch (Exception err)
		{
			System.out.println("Error in dropping T_SLX_RCP_LIGHTCAL_OLD"+err.toString());
		}


		
		try {
			String dropStatement = "DROP TABLE T_SLX_RCP_LC_POINTS";
			stmt.execute(dropStatement);			
			System.out.println("dropped T_SLX_RCP_LC_POINTS");
		}catch (Exception err)
		{
			System.out.println("Error in dropping T_SLX_RCP_LC_POINTS"+err.toString());
		}


		try {
			String dropStatement = "DROP SEQUENCE S_SLX_RCP_LC_POINTS";
			stmt.execute(dropStatement);			
			System.out.println("dropped SEQUENCE S_SLX_RCP_LC_POINTS");
		}catch (Exception err)
		{
			System.out.println("Error in dropping T_SLX_RCP_LC_POINTS"+err.toString());
		}


		try {
			String dropStatement = "DROP TABLE T_SLX_RCP_LC_BEAM";
			stmt.execute(dropStatement);			
			System.out.println("dropped T_SLX_RCP_LC_BEAM");
		}catch (Exception err)
		{
			System.out.println("Error in dropping T_SLX_RCP_LC_BEAM"+err.toString());
		}

		try {
			String dropStatement = "DROP TABLE T_SLX_RCP_IA_LIGHTCAL";
			stmt.execute(dropStatement);			
			System.out.println("dropped T_SLX_RCP_IA_LIGHTCAL");
		}catch (Exception err)
		{
			System.out.println("Error in dropping T_SLX_RCP_IA_LIGHTCAL"+err.toString());
		}


		try {
			String dropStatement = "DROP TABLE T_SLX_RCP_IA_DIE_POINTS";
			stmt.execute(dropStatement);			
			System.out.println("dropped T_SLX_RCP_IA_DIE_POINTS");
		}catch (Exception err)
		{
			System.out.println("Error in dropping T_SLX_RCP_IA_DIE_POINTS"+err.toString());
		}


		try {
			String dropStatement = "DROP SEQUENCE S_SLX_RCP_IA_DIE_POINTS";
			stmt.execute(dropStatement);			
			System.out.println("dropped SEQUENCE S_SLX_RCP_IA_DIE_POINTS");
		}catch (Exception err)
		{
			System.out.println("Error in dropping S_SLX_RCP_IA_DIE_POINTS"+err.toString());
		}


		try {
			String dropStatement = "DROP TABLE T_SLX_RCP_IA_DROPOUTS";
			stmt.execute(dropStatement);			
			System.out.println("dropped T_SLX_RCP_IA_DROPOUTS");
		}catch (Exception err)
		{
			System.out.println("Error in dropping T_SLX_RCP_IA_DROPOUTS"+err.toString());
		}


		try {
			String dropStatement = "DROP SEQUENCE S_SLX_RCP_IA_DROPOUTS";
			stmt.execute(dropStatement);			
			System.out.println("dropped SEQUENCE S_SLX_RCP_IA_DROPOUTS");
		}catch (Exception err)
		{
			System.out.println("Error in dropping S_SLX_RCP_IA_DROPOUTS"+err.toString());
		}


		try {
			String dropStatement = "DROP TABLE T_SLX_RCP_IA_ALGORITHMS";
			stmt.execute(dropStatement);			
			System.out.println("dropped T_SLX_RCP_IA_ALGORITHMS");
		}catch (Exception err)
		{
			System.out.println("Error in dropping T_SLX_RCP_IA_ALGORITHMS"+err.toString());
		}


		try {
			String dropStatement = "DROP SEQUENCE S_SLX_RCP_IA_ALGORITHMS";
			stmt.execute(dropStatement);			
			System.out.println("dropped SEQUENCE S_SLX_RCP_IA_ALGORITHMS");
		}catch (Exception err)
		{
			System.out.println("Error in dropping T_SLX_RCP_IA_ALGORITHMS"+err.toString());
		}


		try {
			String dropStatement = "DROP TABLE T_SLX_RCP_IA_POINTS";
			stmt.execute(dropStatement);			
			System.out.println("dropped T_SLX_RCP_IA_POINTS");
		}catch (Exception err)
		{
			System.out.println("Error in dropping T_SLX_RCP_IA_POINTS"+err.toString());
		}


		try {
			String dropStatement = "DROP SEQUENCE S_SLX_RCP_IA_POINTS";
			stmt.execute(dropStatement);			
			System.out.println("dropped SEQUENCE S_SLX_RCP_IA_POINTS");
		}catch (Exception err)
		{
			System.out.println("Error in dropping S_SLX_RCP_IA_POINTS"+err.toString());
		}


		try {
			String dropStatement = "DROP TABLE T_SLX_RCP_INSPECT_AREA";
			stmt.execute(dropStatement);			
			System.out.println("dropped T_SLX_RCP_INSPECT_AREA");
		}catch (Exception err)
		{
			System.out.println("Error in dropping T_SLX_RCP_INSPECT_AREA"+err.toString());
		}


		try {
			String dropStatement = "DROP SEQUENCE S_SLX_RCP_INSPECT_AREA";
			stmt.execute(dropStatement);			
			System.out.println("dropped SEQUENCE S_SLX_RCP_INSPECT_AREA");
		}catch (Exception err)
		{
			System.out.println("Error in dropping S_SLX_RCP_INSPECT_AREA"+err.toString());
		}


		try {
			String dropStatement = "DROP TABLE T_SLX_RCP_ACQ_DESCR";
			stmt.execute(dropStatement);			
			System.out.println("dropped T_SLX_RCP_ACQ_DESCR");
		}catch (Exception err)
		{
			System.out.println("Error in dropping T_SLX_RCP_ACQ_DESCR"+err.toString());
		}


		try {
			String dropStatement = "DROP SEQUENCE S_SLX_RCP_ACQ_DESCR";
			stmt.execute(dropStatement);			
			System.out.println("dropped SEQUENCE S_SLX_RCP_ACQ_DESCR");
		}catch (Exception err)
		{
			System.out.println("Error in dropping S_SLX_RCP_ACQ_DESCR"+err.toString());
		}


		try {
			// T_SLX_RCP_ALIGN_POINT is dropped before T_SLX_RCP_ALIGNMENT. Swapping them matters
			// if the point table holds a foreign key to the alignment table.
			String dropStatement = "DROP TABLE T_SLX_RCP_ALIGN_POINT";
			stmt.execute(dropStatement);			
			System.out.println("dropped T_SLX_RCP_ALIGN_POINT");
		}catch (Exception err)
		{
			System.out.println("Error in dropping T_SLX_RCP_ALIGN_POINT"+err.toString());
		}


		try {
			String dropStatement = "DROP SEQUENCE S_SLX_RCP_ALIGN_POINT";
			stmt.execute(dropStatement);			
			System.out.println("dropped SEQUENCE S_SLX_RCP_ALIGN_POINT");
		}catch (Exception err)
		{
			System.out.println("Error in dropping S_SLX_RCP_ALIGN_POINT"+err.toString());
		}


		try {
			String dropStatement = "DROP TABLE T_SLX_RCP_ALIGNMENT";
			stmt.execute(dropStatement);			
			System.out.println("dropped T_SLX_RCP_ALIGNMENT");
		}catch (Exception err)
		{
			System.out.println("Error in dropping T_SLX_RCP_ALIGNMENT"+err.toString());
		}


		try {
			String dropStatement = "DROP TABLE T_SLX_RCP_BEHAVIOR";
			stmt.execute(dropStatement);			
			System.out.println("dropped T_SLX_RCP_BEHAVIOR");
		}catch (Exception err)
		{
			System.out.println("Error in dropping T_SLX_RCP_BEHAVIOR"+err.toString());
		}
		
		try {
			String dropStatement = "DROP TABLE T_SLX_RCP_ML_DATABASE";
			stmt.execute(dropStatement);			
			System.out.println("dropped T_SLX_RCP_ML_DATABASE");
		}catch (Exception err)
		{
			System.out.println("Error in dropping T_SLX_RCP_ML_DATABASE"+err.toString());
		}
		
		try {
			String dropStatement = "DROP TABLE T_SLX_RCP_ML_ALGORITHM";
			stmt.execute(dropStatement);			
			System.out.println("dropped T_SLX_RCP_ML_ALGORITHM");
		}catch (Exception err)
		{
			System.out.println("Error in dropping T_SLX_RCP_ML_ALGORITHM"+err.toString());
		}

		try
		{
			String dropStatement = "DROP SEQUENCE S_SLX_RCP_ML_ALGORITHM";
			stmt.execute(dropStatement);			
			System.out.println("dropped SEQUENCE S_SLX_RCP_ML_ALGORITHM");
		}catch (Exception err)
		{
			System.out.println("Error in dropping S_SLX_RCP_ML_ALGORITHM"+err.toString());
		}
		
		
		



		// slx recipe (parent table, dropped last)
		try {
			// No CASCADE clause is used, so this drop can be refused while any dependent table
			// above still exists. A new recipe table needs its block above this one, not below.
			String dropStatement = "DROP TABLE T_SLX_RECIPE";
			stmt.execute(dropStatement);			
			System.out.println("dropped T_SLX_RECIPE");
		}catch (Exception err)
		{
			System.out.println("Error in dropping T_SLX_RECIPE"+err.toString());
		}
	}
	
	/**
	 * Drops only T_SLX_RCP_PRINT_FILTER. It runs apart from dropSLXRCPTables. If this table
	 * references T_SLX_RECIPE, call it first, or the recipe drop can be refused.
	 */
	public void dropTScanTables(Statement stmt) {

		try {
			String dropStatement = "DROP TABLE T_SLX_RCP_PRINT_FILTER";
			stmt.execute(dropStatement);			
			System.out.println("dropped " + " T_SLX_RCP_PRINT_FILTER");
		}catch (Exception err)
		{
			System.out.println("Error in dropping  T_SLX_RCP_PRINT_FILTER" + err.toString());	
		}



	}
	
	/**
	 * Drops the XLINK tables and sequences in one fixed order. Each step is isolated, failures are
	 * only printed, and no exception reaches the caller. Stepper, reticle, cull and wafer drop the
	 * sequence first, while distribution and profile drop the table first. This has no effect,
	 * because a sequence and its table don't depend on each other.
	 */
	public void dropXLINKTables(Statement stmt) {

		// stepper
		try {
			String dropStatement = "DROP SEQUENCE S_XLINK_STEPPER";
			stmt.execute(dropStatement);			
			System.out.println("dropped " + " S_XLINK_STEPPER");
		}catch (Exception err)
		{
			System.out.println("Error in dropping  S_XLINK_STEPPER" + err.toString());	
		}
		try {
			String dropStatement = "DROP TABLE T_XLINK_STEPPER";
			stmt.execute(dropStatement);			
			System.out.println("dropped " + " T_XLINK_STEPPER");
		}catch (Exception err)
		{
			System.out.println("Error in dropping  T_XLINK_STEPPER" + err.toString());	
		}

		// reticle
		try {
			String dropStatement = "DROP SEQUENCE S_XLINK_RETICLE";
			stmt.execute(dropStatement);			
			System.out.println("dropped " + " S_XLINK_RETICLE");
		}catch (Exception err)
		{
			System.out.println("Error in dropping  S_XLINK_RETICLE" + err.toString());	
		}
		try {
			String dropStatement = "DROP TABLE T_XLINK_RETICLE";
			stmt.execute(dropStatement);			
			System.out.println("dropped " + " T_XLINK_RETICLE");
		}catch (Exception err)
		{
			System.out.println("Error in dropping  T_XLINK_RETICLE" + err.toString());	
		}

        // distribution items
		try {
			// The item table goes before T_XLINK_DISTRIBUTION. Keep it first if it holds a foreign
			// key to that table, or the distribution drop can be refused.
			String dropStatement = "DROP TABLE T_XLINK_DISTRIBUTION_ITEM";
			stmt.execute(dropStatement);			
			System.out.println("dropped " + " T_XLINK_DISTRIBUTION_ITEM");
		}catch (Exception err)
		{
			System.out.println("Error in dropping  T_XLINK_DISTRIBUTION_ITEM" + err.toString());	
		}
       
		// distribution
		try {
			String dropStatement = "DROP TABLE T_XLINK_DISTRIBUTION";
			stmt.execute(dropStatement);			
			System.out.println("dropped " + " T_XLINK_DISTRIBUTION");
		}catch (Exception err)
		{
			System.out.println("Error in dropping  T_XLINK_DISTRIBUTION" + err.toString());	
		}
		
		try {
			String dropStatement = "DROP SEQUENCE S_XLINK_DISTRIBUTION";
			stmt.execute(dropStatement);			
			System.out.println("dropped " + " S_XLINK_DISTRIBUTION");
		}catch (Exception err)
		{
			System.out.println("Error in dropping  S_XLINK_DISTRIBUTION" + err.toString());	
		}

		// cull
		try {
			String dropStatement = "DROP SEQUENCE S_XLINK_CULL";
			stmt.execute(dropStatement);			
			System.out.println("dropped " + " S_XLINK_CULL");
		}catch (Exception err)
		{
			System.out.println("Error in dropping  S_XLINK_CULL" + err.toString());	
		}
		try {
			String dropStatement = "DROP TABLE T_XLINK_CULL";
			stmt.execute(dropStatement);			
			System.out.println("dropped " + " T_XLINK_CULL");
		}catch (Exception err)
		{
			System.out.println("Error in dropping  T_XLINK_CULL" + err.toString());	
		}

		//wafer
		try {
			String dropStatement = "DROP SEQUENCE S_XLINK_WAFER";
			stmt.execute(dropStatement);			
			System.out.println("dropped " + " S_XLINK_WAFER");
		}catch (Exception err)
		{
			System.out.println("Error in dropping  S_XLINK_WAFER" + err.toString());	
		}
		try {
			String dropStatement = "DROP TABLE T_XLINK_WAFER";
			stmt.execute(dropStatement);			
			System.out.println("dropped " + " T_XLINK_WAFER");
		}catch (Exception err)
		{
			System.out.println("Error in dropping  T_XLINK_WAFER" + err.toString());	
		}

		// profile
		try {
			String dropStatement = "DROP TABLE T_XLINK_PROFILE";
			stmt.execute(dropStatement);			
			System.out.println("dropped " + " T_XLINK_PROFILE");
		}catch (Exception err)
		{
			System.out.println("Error in dropping  T_XLINK_PROFILE" + err.toString());	
		}
		try {
			String dropStatement = "DROP SEQUENCE S_XLINK_PROFILE";
			stmt.execute(dropStatement);			
			System.out.println("dropped " + " S_XLINK_PROFILE");
		}catch (Exception err)
		{
			System.out.println("Error in dropping  S_XLINK_PROFILE" + err.toString());	
		}

	}
	
	

	/**
	 * Drops the SLX IR tables and sequences with the same per-step isolation: each failure is
	 * printed and the next DROP still runs. T_SLX_IR must stay the last block.
	 */
	private void dropSLXIRTables(Statement stmt)
	{
		// dependent tables first
				                                     			
		// defect
		try
		{
			// T_SLX_IR_DEFECT goes ahead of T_SLX_IR_DEFECT_LIST, and both go ahead of T_SLX_IR,
			// keeping the dependent-first order.
			String dropStatement = "DROP TABLE T_SLX_IR_DEFECT";
			stmt.execute(dropStatement);			
			System.out.println("dropped T_SLX_IR_DEFECT");
		}
		catch (Exception err)
		{
			System.out.println("Error in dropping T_SLX_IR_DEFECT " + err.toString());
		}
	   
		// defect list
		try
	   {
			String dropStatement = "DROP TABLE T_SLX_IR_DEFECT_LIST";
			stmt.execute(dropStatement);			
			System.out.println("dropped T_SLX_IR_DEFECT_LIST");
	   }
		catch (Exception err)
		{
			System.out.println("Error in dropping T_SLX_IR_DEFECT_LIST " + err.toString());
		}
	 
		try
	   {
			String dropStatement = "DROP SEQUENCE S_SLX_IR_DEFECT_LIST";
			stmt.execute(dropStatement);			
			System.out.println("dropped SEQUENCE S_SLX_IR_DEFECT_LIST");
	   }
		catch (Exception err)
		{
			System.out.println("Error in dropping S_SLX_IR_DEFECT_LIST " + err.toString());
		}
		


		// class string
		try
		{
			String dropStatement = "DROP TABLE T_SLX_IR_CLASS_STRINGS";
			stmt.execute(dropStatement);			
			System.out.println("dropped T_SLX_IR_CLASS_STRINGS");
		}
		catch (Exception err)
		{
			System.out.println("Error in dropping T_SLX_IR_CLASS_STRINGS" + err.toString());
		}
		
		try
		{
			String dropStatement = "DROP SEQUENCE S_SLX_IR_CLASS_STRINGS";
			stmt.execute(dropStatement);			
			System.out.println("dropped SEQUENCE S_SLX_IR_CLASS_STRINGS");
		}
		catch (Exception err)
		{
			System.out.println("Error in dropping S_SLX_IR_CLASS_STRINGS" + err.toString());
		}

		// inspection type
		try
		{
			String dropStatement = "DROP TABLE T_SLX_IR_INSPECTION_TYPE";
			stmt.execute(dropStatement);			
			System.out.println("dropped T_SLX_IR_INSPECTION_TYPE");
		}
		catch (Exception err)
		{
			System.out.println("Error in dropping T_SLX_IR_INSPECTION_TYPE" + err.toString());
		}
		
		// auto defect type
		try
		{
			String dropStatement = "DROP TABLE T_SLX_IR_AUTO_DEFECT_TYPE";
			stmt.execute(dropStatement);			
			System.out.println("dropped T_SLX_IR_AUTO_DEFECT_TYPE");
		}
		catch (Exception err)
		{
			System.out.println("Error in dropping T_SLX_IR_AUTO_DEFECT_TYPE" + err.toString());
		}
		
		try
		{
			String dropStatement = "DROP SEQUENCE S_SLX_IR_AUTO_DEFECT_TYPE";
			stmt.execute(dropStatement);			
			System.out.println("dropped SEQUENCE S_SLX_IR_AUTO_DEFECT_TYPE");
		}
		catch (Exception err)
		{
			System.out.println("Error in dropping S_SLX_IR_AUTO_DEFECT_TYPE" + err.toString());
		}

		// slx_ir (parent table)
		try
		{
			// If a child drop above failed, this drop can be refused. Running the method again
			// after the child is gone completes it, since objects already dropped only produce
			// printed errors.
			String dropStatement = "DROP TABLE T_SLX_IR";
			stmt.execute(dropStatement);			
			System.out.println("dropped T_SLX_IR");
		}
		catch (Exception err)
		{
			System.out.println("Error in dropping T_SLX_IR " + err.toString());
		}
	}

//**********************************************************************
/**
 * An class to help with DB administrivia.
 */
    /**
     * Each method borrows one connection from this pool and returns it in its finally block,
     * whether it succeeds or throws.
     */

    /**
     * Each DROP has its own try, so a missing table or sequence is reported and the remaining
     * drops still run. A failure outside those blocks rolls back, prints, and returns without
     * throwing.
     */
    private void dropSLXClassTables()
    {
        System.out.println("Dropping SLX Class tables");
		Connection c = null;
		try
		{
			c = connectionPool.getConnection();
			Statement statement = c.createStatement();
			try
			{
				statement.execute("DROP TABLE T_SLX_DEFECT_CLASS");
				System.out.println("dropped T_SLX_DEFECT_CLASS");
			}
			catch(Exception e)
			{
				System.out.println("Error in dropping T_SLX_DEFECT_CLASS " + e.toString());
			}
			try
			{
				statement.execute("DROP SEQUENCE S_SLX_DEFECT_CLASS_ID");
				System.out.println("dropped Sequence S_SLX_DEFECT_CLASS_ID");
			}
			catch(Exception e)
			{
				System.out.println("Error in dropping S_SLX_DEFECT_CLASS_ID " + e.toString());
			}
			try
			{
				statement.execute("DROP TABLE T_TWOXX_DEFECT_MAP");
				System.out.println("dropped T_TWOXX_DEFECT_MAP");
			}
			catch(Exception e)
			{
				System.out.println("Error in dropping T_TWOXX_DEFECT_MAP " + e.toString());
			}

			// Reached even when every drop failed, because the inner catches only print.
			c.commit();
			statement.close();
		}
		catch(Exception excep)
		{
			//rollback changes to the DB as did not finish DB operation.
			DBUtil.rollback(c);
			excep.printStackTrace();
            System.out.println(excep.toString());
			return;
		}
		finally
		{
			connectionPool.returnConnection(c);
		}
    }

	/**
	 * Upgrades the schema from 1.8 to 1.9 on one connection, then updates the xlink and 3XX
	 * tables. Only failures in the initial rename block are tolerated; any later failure is
	 * thrown.
	 */
	public void update18To19() throws Exception
	{
        System.out.println("Updating 1.8 to 1.9");
		Connection c = null;
		try
		{
			c = connectionPool.getConnection();
			Statement statement = c.createStatement();
			try
			{
				// The new T_SLX_RCP_IA_LIGHTCAL, T_SLX_RCP_LC_POINTS, I_SLX_RCP_LC_POINTS and
				// S_SLX_RCP_LC_POINTS reuse these names, so the old objects must be renamed or
				// dropped first. The index stays on the renamed points table, so it is dropped to
				// free its name. If one statement fails, the rest of this block is skipped and
				// only the stack trace is printed.
				statement.execute("RENAME T_SLX_RCP_IA_LIGHTCAL TO T_SLX_RCP_LIGHTCAL_OLD");
				statement.execute("RENAME T_SLX_RCP_LC_POINTS TO T_SLX_RCP_LC_PTS_OLD");
				statement.execute("DROP INDEX I_SLX_RCP_LC_POINTS");
				statement.execute("DROP SEQUENCE S_SLX_RCP_LC_POINTS");
            }
			catch(Exception e)
			{
                e.printStackTrace();
			}

			// From here on there is no catch, so the first failing statement ends the upgrade and
			// the exception reaches the caller. A second run stops here because the table already
			// exists.
			statement.execute(
			"CREATE TABLE T_SLX_RCP_IA_LIGHTCAL("+
					"INSPECTION_AREA_ID     NUMBER(12)    NOT NULL, "+
					"METHOD_ENUM            NUMBER(4)     NOT NULL, "+
					"LC_SIZE                NUMBER(12)    NOT NULL, "+
					"MEASURE_TRANS_BOOL     NUMBER(12)    NOT NULL, "+
					"MEASURE_REFL_BOOL      NUMBER(12)    NOT NULL, "+
					"TRANS_BLACK_GOAL       NUMBER(12)    NOT NULL, "+
					"TRANS_WHITE_GOAL       NUMBER(12)    NOT NULL, "+
					"REFL_BLACK_GOAL        NUMBER(12)    NOT NULL, "+
					"REFL_WHITE_GOAL        NUMBER(12)    NOT NULL, "+
					"TB_SB                  NUMBER(12)    NOT NULL, "+
					"TW_SB                  NUMBER(12)    NOT NULL, "+
					"RB_SB                  NUMBER(12)    NOT NULL, "+
					"RW_SB                  NUMBER(12)    NOT NULL, "+
					"RGAIN_SB_BOOL          NUMBER(12)    NOT NULL, "+
					"TOFFSET_SB_BOOL        NUMBER(12)    NOT NULL, "+
					"TGSW_SB                NUMBER(12)    NOT NULL, "+
					"TGSB_SB                NUMBER(12)    NOT NULL, "+
					"TC1_SB                 NUMBER(12)    NOT NULL, "+
					"TC2_SB                 NUMBER(12)    NOT NULL, "+
					"TC3_SB                 NUMBER(12)    NOT NULL, "+
					"RGSW_SB                NUMBER(12)    NOT NULL, "+
					"RGSB_SB                NUMBER(12)    NOT NULL, "+
					"RC1_SB                 NUMBER        NOT NULL, "+
					"RC2_SB                 NUMBER        NOT NULL, "+
					"RC3_SB                 NUMBER        NOT NULL, "+
					"LIGHT_LEVEL_5XX        NUMBER(12)    NOT NULL, "+
					"SPLIT_RATIO_5XX        NUMBER(12)    NOT NULL, "+
					"GLOBAL_GAIN_5XX        NUMBER(12)    NOT NULL, "+
					"GLOBAL_OFFSET_5XX      NUMBER(12)    NOT NULL, "+
					"BW_RATIO_5XX           NUMBER(12)    NOT NULL, "+
					"ACTUAL_BLACK_LEVEL     NUMBER(12)    NOT NULL, "+
					"ACTUAL_WHITE_LEVEL     NUMBER(12)    NOT NULL, "+
					"GOAL_WHITE_5XX         NUMBER(12)    NOT NULL, "+
					"GOAL_BLACK_5XX         NUMBER(12)    NOT NULL, "+

					"CONSTRAINT C_PK_T_SLX_RCP_IA_LC primary key( INSPECTION_AREA_ID ), "+
					"CONSTRAINT C_FK_T_SLX_RCP_IA_LC "+
					" foreign key(INSPECTION_AREA_ID) references  T_SLX_RCP_INSPECT_AREA ON DELETE CASCADE)");
			System.out.println("created T_SLX_RCP_IA_LIGHTCAL");

			// Created after T_SLX_RCP_IA_LIGHTCAL because its foreign key references that table.
			// Deleting a lightcal row cascades to its points.
			statement.execute("CREATE TABLE T_SLX_RCP_LC_POINTS(" +
					"LC_POINTS_ID\t       NUMBER(12)    NOT NULL, "+
					"X_COORDINATE\t       NUMBER(12)    NOT NULL, "+
					"Y_COORDINATE\t       NUMBER(12)    NOT NULL, "+
					"INSPECTION_AREA_ID    NUMBER(12)    NOT NULL, "+
					"CONSTRAINT C_PK_T_SLX_RCP_LC_PTS primary key( LC_POINTS_ID ), "+
					"CONSTRAINT C_FK_T_SLX_RCP_LC_T_LC_PTS " +
					" foreign key(INSPECTION_AREA_ID) references T_SLX_RCP_IA_LIGHTCAL ON DELETE CASCADE)");
			System.out.println("created T_SLX_RCP_LC_POINTS");
			statement.execute("CREATE INDEX I_SLX_RCP_LC_POINTS ON T_SLX_RCP_LC_POINTS (INSPECTION_AREA_ID)");
			System.out.println("created I_SLX_RCP_LC_POINTS");
			// START WITH 1 makes ids begin at 1. NOCACHE means no block of numbers is
			// preallocated.
			statement.execute("CREATE SEQUENCE S_SLX_RCP_LC_POINTS START WITH 1 INCREMENT BY 1 NOCACHE");
			System.out.println("created S_SLX_RCP_LC_POINTS");

			// The key is (LC_BEAM_ID, INSPECTION_AREA_ID), so the same LC_BEAM_ID may appear under
			// different inspection areas. Deleting an inspection area cascades through the
			// lightcal table to its beams.
			statement.execute(
			"CREATE TABLE T_SLX_RCP_LC_BEAM(" +
				"LC_BEAM_ID            NUMBER(12)    NOT NULL, "+
				"INSPECTION_AREA_ID    NUMBER(12)    NOT NULL, "+
				"TB                    NUMBER(12)    NOT NULL, "+
				"TW                    NUMBER(12)    NOT NULL, "+
				"RB                    NUMBER(12)    NOT NULL, "+
				"RW                    NUMBER(12)    NOT NULL, "+
				"RGAIN_BOOL            NUMBER(12)    NOT NULL, "+
				"TOFFSET               NUMBER(12)    NOT NULL, "+
				"TGSW                  NUMBER(12)    NOT NULL, "+
				"TGSB                  NUMBER(12)    NOT NULL, "+
				"TC1                   NUMBER        NOT NULL, "+
				"TC2                   NUMBER        NOT NULL, "+
				"TC3                   NUMBER        NOT NULL, "+
				"RGSW                  NUMBER(12)    NOT NULL, "+
				"RGSB                  NUMBER(12)    NOT NULL, "+
				"RC1                   NUMBER        NOT NULL, "+
				"RC2                   NUMBER        NOT NULL, "+
				"RC3                   NUMBER        NOT NULL, "+

				"CONSTRAINT C_PK_T_SLX_RCP_LC_BEAM primary key( LC_BEAM_ID, INSPECTION_AREA_ID ),  "+
				"CONSTRAINT C_FK_T_SLX_RCP_LC_BEAM_T_LC "+
				" foreign key(INSPECTION_AREA_ID) references T_SLX_RCP_IA_LIGHTCAL ON DELETE CASCADE)");
			System.out.println("created T_SLX_RCP_LC_BEAM");
			statement.execute("CREATE INDEX I_SLX_RCP_LC_BEAM ON T_SLX_RCP_LC_BEAM (INSPECTION_AREA_ID)");
			System.out.println("created I_SLX_RCP_LC_BEAM");

			// This needs T_SLX_DEFECT_CLASS to exist, so it fails once dropSLXClassTables has run.
			statement.execute(
				"ALTER TABLE T_SLX_DEFECT_CLASS ADD "+
				"SLX_CLASS_NAME_WITH_SPACES  VARCHAR2(512) NULL");
			System.out.println("ALTERED TABLE T_SLX_DEFECT_CLASS ADD SLX_CLASS_NAME_WITH_SPACES");

			//every column added to the existing IR and recipe tables allows NULL.
			statement.execute(
			"ALTER TABLE T_SLX_IR ADD "+
				"IR_WRITER_VERSION  VARCHAR2(512) NULL");
			System.out.println("ALTERED TABLE T_SLX_IR ADD IR_WRITER_VERSION");

			statement.execute(
			"ALTER TABLE T_SLX_IR ADD "+
				"NUM_DEFECT_TYPES  NUMBER(12)    NULL");
			System.out.println("ALTERED TABLE T_SLX_IR ADD NUM_DEFECT_TYPES");

			statement.execute(
			"ALTER TABLE T_SLX_RECIPE ADD "+
				"RCP_WRITER_VERSION VARCHAR2(512) NULL");

			statement.execute(
			"ALTER TABLE T_SLX_RECIPE ADD "+
				"HOST_SYSTEM VARCHAR2(512) NULL");

			statement.execute(
			"ALTER TABLE T_SLX_RECIPE ADD "+
				"DATA_STORED_MAGIC_COOKIE NUMBER(12)    NULL");

			statement.execute(
			"ALTER TABLE T_SLX_RECIPE ADD "+
				"DATA_STORED_VERSION  NUMBER(12)    NULL");

			statement.execute(
			"ALTER TABLE T_SLX_RECIPE ADD "+
				"DATA_STORED_SECONDS NUMBER(12)    NULL");

			statement.execute(
			"ALTER TABLE T_SLX_RECIPE ADD "+
				"DATA_STORED_MICRO_SECONDS NUMBER(12)    NULL");

			statement.execute(
			"ALTER TABLE T_SLX_RECIPE ADD "+
				"DATA_STORED_DISPLAY_ZONE NUMBER(12)    NULL");

			statement.execute(
			"ALTER TABLE T_SLX_RECIPE ADD "+
				"DATA_STORED_GMT_OFFSET NUMBER(12)    NULL");

			System.out.println("ALTERED TABLE T_SLX_IR ADD RCP_WRITER_VERSION");

			// PP_ID references T_SLX_RCP_ALIGNMENT, so that table must already exist.
			statement.execute(
			"CREATE TABLE T_SLX_RCP_ACQ_DESCR("+
					"ACQ_DESCR_ID\t       NUMBER(12)    NOT NULL, "+
					"PP_ID               NUMBER(12)    NOT NULL, "+
					"HDR0                NUMBER(12)    NOT NULL, "+
					"HDR1                NUMBER(12)    NOT NULL, "+
					"VIEW_NAME           VARCHAR2(2000)    NULL, " +
					"ACQ_METHOD_ENUM     NUMBER(4)     NOT NULL, "+
					"FOCUS_OFFSET        NUMBER(12)    NOT NULL, "+
					"XMIT_VOLTAGE        NUMBER(12)    NOT NULL, "+
					"REFL_VOLTAGE        NUMBER(12)    NOT NULL, "+

					"CONSTRAINT C_PK_T_SLX_RCP_ACQ_DESCR primary key( ACQ_DESCR_ID ), "+
					"CONSTRAINT C_FK_T_SLX_RCP_ACQ_T_AL_PT " +
					" foreign key( PP_ID) references T_SLX_RCP_ALIGNMENT ON DELETE CASCADE)");
			System.out.println("created T_SLX_RCP_ACQ_DESCR");
			statement.execute("CREATE INDEX I_SLX_RCP_ACQ_DESCR ON T_SLX_RCP_ACQ_DESCR (PP_ID)");
			System.out.println("created I_SLX_RCP_ACQ_DESCR");
			statement.execute("CREATE SEQUENCE S_SLX_RCP_ACQ_DESCR START WITH 1 INCREMENT BY 1 NOCACHE");
			System.out.println("created S_SLX_RCP_ACQ_DESCR");

			statement.execute(
			"CREATE TABLE T_SLX_RCP_ML_ALGORITHM("+
					"ML_ALGORITHM_ID     NUMBER(12)     NOT NULL, "+
					"PP_ID               NUMBER(12)     NOT NULL, "+
					"ALGORITHM           VARCHAR2(2000)     NULL, " +

					"CONSTRAINT C_PK_T_SLX_RCP_ML_ALGORITHM primary key( ML_ALGORITHM_ID ), "+
					"CONSTRAINT C_FK_T_SLX_RCP_MLA_T_RECIPE " +
					" foreign key( PP_ID) references T_SLX_RECIPE ON DELETE CASCADE)");
			System.out.println("created T_SLX_RCP_ML_ALGORITHM");
			statement.execute("CREATE INDEX I_SLX_RCP_ML_ALGO ON T_SLX_RCP_ML_ALGORITHM (PP_ID)");
			System.out.println("created I_SLX_RCP_ML_ALGO");
			statement.execute("CREATE SEQUENCE S_SLX_RCP_ML_ALGORITHM START WITH 1 INCREMENT BY 1 NOCACHE");
			System.out.println("created S_SLX_RCP_ML_ALGORITHM");

			// INSPECTION_TYPE_ID has no foreign key, so this table can be created before
			// T_SLX_IR_INSPECTION_TYPE.
			statement.execute(
			"CREATE TABLE T_SLX_IR_AUTO_DEFECT_TYPE("+
					"AUTO_DEF_ID            NUMBER(12)     NOT NULL, " +
					"IR_ID                  NUMBER(12)     NOT NULL, " +
					"DEFECT_TYPE_ID         NUMBER(12)     NOT NULL, " +
					"DEFECT_TYPE_PRIORITY   NUMBER(12)     NOT NULL, " +
					"INSPECTION_TYPE_ID     NUMBER(12)     NOT NULL, " +

					"CONSTRAINT C_PK_T_SLX_IR_AUTO_DEF primary key(AUTO_DEF_ID ), " +
					"CONSTRAINT C_FK_T_SLX_IR_ADT foreign key(IR_ID)" +
					" references T_SLX_IR ON DELETE CASCADE)");
			System.out.println("created T_SLX_IR_AUTO_DEFECT_TYPE");

			statement.execute("CREATE SEQUENCE S_SLX_IR_AUTO_DEFECT_TYPE START WITH 1 INCREMENT BY 1 NOCACHE");
			System.out.println("created S_SLX_IR_AUTO_DEFECT_TYPE");

			statement.execute(
			"CREATE TABLE T_SLX_IR_INSPECTION_TYPE("+
					"INSPECTION_TYPE_ID     NUMBER(12)     NOT NULL, " +
					"INSPECTION_TYPE_NAME   VARCHAR2(2000)     NULL, " +

					"CONSTRAINT C_PK_T_SLX_IR_INSP_TYPE primary key( INSPECTION_TYPE_ID  ))");
			System.out.println("created T_SLX_IR_INSPECTION_TYPE");

			// The key is (ML_DB_ID, PP_ID), so an ML_DB_ID is unique only within one recipe.
			statement.execute(
			"CREATE TABLE T_SLX_RCP_ML_DATABASE("+
					"ML_DB_ID            NUMBER(12)     NOT NULL, " +
					"PP_ID               NUMBER(12)     NOT NULL, " +
					"LAYER_NAME          VARCHAR2(2000)     NULL, " +
					"ML_DATABASE_PATH    VARCHAR2(2000)     NULL, " +
					"LAYER_ID            NUMBER(12)     NOT NULL, " +
					"REQUIRED            NUMBER(12)     NOT NULL, " +
					"COLOR               NUMBER(12)     NOT NULL, " +
					"FILL                NUMBER(12)     NOT NULL, " +

					"CONSTRAINT C_PK_T_SLX_RCP_ML_DATABASE primary key( ML_DB_ID, PP_ID ), " +
					"CONSTRAINT C_FK_T_SLX_RCP_MLDB_T_RECIPE " +
					" foreign key( PP_ID) references T_SLX_RECIPE ON DELETE CASCADE)");
			System.out.println("created T_SLX_RCP_ML_DATABASE");
			statement.execute("CREATE INDEX I_SLX_RCP_ML_DB ON T_SLX_RCP_ML_DATABASE (PP_ID)");
			System.out.println("created I_SLX_RCP_ML_ALGO");


			statement.execute( "ALTER TABLE T_SLX_RCP_IA_SENSITIVITY"+
					" ADD VIEW_NAME  VARCHAR2(4000) NULL");
			System.out.println("ALTERED TABLE T_SLX_RCP_IA_SENSITIVITY ADD VIEW_NAME");

			// The key is (FLEX_KNOB_ID, SENSITIVITY_ID). Rows go away with their sensitivity row.
			statement.execute(
			"CREATE TABLE T_SLX_RCP_FLEX_KNOB("+
					"FLEX_KNOB_ID\t               NUMBER(12)       NOT NULL, "+
					"SENSITIVITY_ID              NUMBER(12)       NOT NULL, "+
					"FK_NAME                     VARCHAR2(2000)       NULL, "+
					"FK_TYPE                     NUMBER(12)       NOT NULL, "+
					"FK_DEFECT_ID                NUMBER(12)       NOT NULL, "+
					"FK_VALUE                    NUMBER(12)       NOT NULL, "+
					"FK_MIN                      NUMBER(12)       NOT NULL, "+
					"FK_MAX                      NUMBER(12)       NOT NULL, "+
					"FK_EDIT_MODE                NUMBER(12)       NOT NULL, "+
					"FK_MAX_SMALL_BNDRY          NUMBER(12)       NOT NULL, "+
					"FK_MAX_MED_BNDRY            NUMBER(12)       NOT NULL, "+
					"FK_MAX_LARGE_BNDRY          NUMBER(12)       NOT NULL, "+
					"FK_SMALL_SEVERITY           NUMBER(12)       NOT NULL, "+
					"FK_MED_SEVERITY             NUMBER(12)       NOT NULL, "+
					"FK_LARGE_SEVERITY           NUMBER(12)       NOT NULL, "+
					"FK_EX_LARGE_SEVERITY        NUMBER(12)       NOT NULL, "+

					"CONSTRAINT C_PK_T_SLX_RCP_FLEX_KNOB primary key( FLEX_KNOB_ID, SENSITIVITY_ID ),  "+
					"CONSTRAINT C_FK_T_SLX_RCP_FN_T_SENSE "+
					" foreign key(SENSITIVITY_ID) references  T_SLX_RCP_IA_SENSITIVITY ON DELETE CASCADE)");
			System.out.println("created T_SLX_RCP_FLEX_KNOB");
			statement.execute("CREATE INDEX I_SLX_RCP_FLEX_KNOB ON T_SLX_RCP_FLEX_KNOB (SENSITIVITY_ID)");
			System.out.println("created I_SLX_RCP_FLEX_KNOB");

			statement.execute( "ALTER TABLE T_SLX_IR_DEFECT"+
					" ADD ACCU_PIXEL_SIZE_X  VARCHAR2(2000) NULL");
			statement.execute( "ALTER TABLE T_SLX_IR_DEFECT"+
					" ADD ACCU_PIXEL_SIZE_Y  VARCHAR2(2000) NULL");
			statement.execute( "ALTER TABLE T_SLX_IR_DEFECT"+
					" ADD DEFECT_UIC_INFO  VARCHAR2(2000) NULL");
			// The IMAGE_DATA column is added only when the property reads TRUE, in any case and
			// with spaces trimmed. When the property is absent, the default "Value" is returned
			// and no BLOB column is added.
			String storeDefects = LogInfo.props.getProperty("SLXInspection.storeDefects", "Value");
			storeDefects = storeDefects.trim();
			if (storeDefects.equalsIgnoreCase("TRUE"))
			{
				System.out.println("ALTER TABLE T_SLX_IR_DEFECT BLOB");
				statement.execute( "ALTER TABLE T_SLX_IR_DEFECT"+
					" ADD IMAGE_DATA BLOB NULL");
			}
			System.out.println("ALTERED TABLE T_SLX_IR_DEFECT ");

			// No NULL keyword is given, but Oracle columns are nullable by default, so existing
			// rows get NULL here too.
			statement.execute( "ALTER TABLE T_INSPECTION_REPORT_KLARA"+
					" ADD IR_SOURCE VARCHAR2(10)");
			statement.execute( "ALTER TABLE T_INSPECTION_REPORT_KLARA" +
					" ADD IR_NEW_OR_UPDATE  VARCHAR2(1)");
			System.out.println("ALTERED TABLE T_INSPECTION_REPORT_KLARA ");



			// Everything above is committed before the two calls below, so a failure in them
			// leaves the 1.9 tables in place.
			statement.close();
			c.commit();

			// c is still checked out while these run, and update3XXTablesFrom18To19 borrows
			// another connection from the pool.
			createXLinkTables();
			update3XXTablesFrom18To19();
			System.out.println("Updated 1.8 to 1.9");
		}
		finally
		{
			connectionPool.returnConnection(c);
		}
	}





	/**
	 * A separate upgrade that needs T_SLX_RCP_IA_SENSITIVITY to exist. A failure is thrown to the
	 * caller after the connection is returned.
	 */
	public void updateToTeraScan() throws Exception
	{
        System.out.println("Updating to Tera Scan");
		Connection c = null;
		try
		{
			c = connectionPool.getConnection();
			Statement statement = c.createStatement();


			// SENSITIVITY_ID is the whole primary key, so each sensitivity row has at most one
			// print filter.
			statement.execute(
			"CREATE TABLE T_SLX_RCP_PRINT_FILTER("+
				"SENSITIVITY_ID            NUMBER(12)       NOT NULL, "+
				"WIDTH                     NUMBER(12)       NOT NULL, "+
				"HEIGHT                    NUMBER(12)       NOT NULL, "+
				"OFFSET                    NUMBER           NOT NULL, "+
				"SCALE                     NUMBER           NOT NULL, "+
				"FILTER_DATA               VARCHAR2(2000)       NULL, "+

				"CONSTRAINT C_PK_T_SLX_RCP_PRINT_FILTER primary key(SENSITIVITY_ID ),  "+
				"CONSTRAINT C_FK_T_SLX_RCP_PF_T_SENSE "+
				" foreign key(SENSITIVITY_ID) references  T_SLX_RCP_IA_SENSITIVITY ON DELETE CASCADE)");
			System.out.println("created T_SLX_RCP_PRINT_FILTER");

			statement.close();
			c.commit();
		}
		finally
		{
			connectionPool.returnConnection(c);
		}
	}

	/**
	 * Public so it can also run alone. Running it and then update18To19 fails at this ALTER,
	 * because the column already exists.
	 */
	public void update3XXTablesFrom18To19() throws Exception
	{
        System.out.println("Updating 3XX Tables");
		Connection c = null;
		try
		{
			c = connectionPool.getConnection();
			Statement statement = c.createStatement();
			statement.execute("ALTER TABLE T_3XX_PLATE_DESCRIPTION " +
				   "ADD AUX_ALIGN_POINTS  VARCHAR2(1024) NULL");
			System.out.println("altered T_3XX_PLATE_DESCRIPTION");
			statement.close();
			c.commit();
			System.out.println("Updated the 3XX Tables");
		}
		finally
		{
			connectionPool.returnConnection(c);
		}
	}

/**
 * Builds the Oracle schema for the XLink tables and a test table, taking connections from the
 * shared ConnectionPool and always handing them back in a finally block.
 */



	//   ::::::::::::::::::::::::::::::::::::::::::::
	public void createXLinkTables() throws Exception {

		// Exceptions propagate to the caller after the connection is returned. Oracle commits each
		// CREATE on its own, so a failure partway leaves the earlier tables, sequences and sample
		// rows in place, and a rerun then fails on the first CREATE of an existing object.
		System.out.println( "Creating XLink Tables" );

		// Starts as null so the finally block can still run if getConnection throws; in that case
		// null is what gets passed back to the pool.
		Connection c = null;
		try {

			c = connectionPool.getConnection();


			//-----------------------------------------------
			// Create the XLink Profile tables
			Statement statement = c.createStatement();
			// The reticle, stepper, cull, distribution and wafer id columns are NOT NULL but have
			// no foreign key constraints. That is what lets the sample profiles below be inserted
			// before those tables exist.
			statement.execute(
			"CREATE TABLE T_XLINK_PROFILE("
			+"XLINK_PROFILE_ID\t           NUMBER(12)       NOT NULL, "
			+"PROFILE_NAME                VARCHAR2(2000)   NOT NULL, "
			+"    LAST_MODIFIED               DATE             NOT NULL, "
			+"    DESCRIPTION                 VARCHAR2(2000)   NULL, "
			+"MASTER                      NUMBER(1)        NOT NULL, "
			+"XLINK_RETICLE_ID            NUMBER(12)       NOT NULL, "
			+"XLINK_STEPPER_ID            NUMBER(12)       NOT NULL, "
			+"XLINK_CULL_ID\t           NUMBER(12)       NOT NULL, "
			+"XLINK_DISTRIBUTION_ID\t   NUMBER(12)       NOT NULL, "
			+"PROFILE_TYPE                NUMBER(4)        NOT NULL, "
			+"XLINK_WAFER_ID              NUMBER(12)       NOT NULL, "
			+"CONSTRAINT C_PK_T_XLINK_PROFILE primary key( XLINK_PROFILE_ID ))"
			);
			System.out.println("created T_XLINK_PROFILE");

			// Each table gets its own sequence starting at 1. With NOCACHE, numbers are handed out
			// one at a time instead of from a preallocated block.
			statement.execute( "CREATE SEQUENCE S_XLINK_PROFILE START WITH 1 INCREMENT BY 1 NOCACHE" );
			System.out.println("created S_XLINK_PROFILE");
			
			//---------------------------------------------------
			// Add a sample master profile to the DB for each profile type
			XLinkProfile profile = new XLinkProfile( -1 );
			// One master profile is added per type value 1, 2 and 3. They must come after the
			// profile table and its sequence, and they go through the same connection c.
			profile.setType( (short) 1 );
			profile.setName( "Sample R2R Profile" );
			profile.setMaster(true);
			
			// The next CREATE TABLE commits this row implicitly, so it does not wait for the
			// commit at the end.
			profile.addToDB(c);

			profile = new XLinkProfile( -1 );
			profile.setType( (short) 2 );
			profile.setName( "Sample R2W Profile" );
			profile.setMaster(true);
			
			profile.addToDB(c);

			profile = new XLinkProfile( -1 );
			profile.setType( (short) 3 );
			profile.setName( "Sample W2R Profile" );
			profile.setMaster(true);
			
			profile.addToDB(c);


			//-----------------------------------------------
			// Create the XLink DISTRIBUTION tables
			statement.execute( 
				"CREATE TABLE T_XLINK_DISTRIBUTION("
				+"XLINK_DISTRIBUTION_ID          NUMBER(12)       NOT NULL, "
				+"DISTRIBUTION_NAME              VARCHAR2(2000)   NOT NULL, "
				+"    LAST_MODIFIED                  DATE             NOT NULL, "
				+"    DESCRIPTION                    VARCHAR2(2000)   NULL, "
				+"MASTER                         NUMBER(1)        NOT NULL, "
				+"INCLUDE_IMAGES                       NUMBER(1)        NOT NULL, "
				+"GENERATE_CSV                         NUMBER(1)        NOT NULL, "
				+"GENERATE_OUTPUT_WHEN_ZERO_DEF        NUMBER(1)        NOT NULL, "
				+"GENERATE_OUTPUT_ONLY_WHEN_CLA NUMBER(1)        NOT NULL, "
				+"IMAGE_FILE_NAME                      VARCHAR2(2000)   NULL, "
				+"OUTPUT_FILE_NAME                     VARCHAR2(2000)   NULL, "
				+"OUTPUT_FILE_TYPE                     NUMBER(6)        NOT NULL, "
				+"CONSTRAINT C_PK_T_XLINK_DISTRIBUTION primary key(XLINK_DISTRIBUTION_ID))"
			);	
            System.out.println("created T_XLINK_DISTRIBUTION");
			
			statement.execute( "CREATE SEQUENCE S_XLINK_DISTRIBUTION START WITH 1 INCREMENT BY 1 NOCACHE" );
            System.out.println("created S_XLINK_DISTRIBUTION");

			// Must run after T_XLINK_DISTRIBUTION because of the foreign key. ON DELETE CASCADE
			// removes a distribution's items when the distribution is deleted. The key is the pair
			// (distribution id, item id), so item ids only have to be unique within one
			// distribution, and no sequence is created for this table.
			statement.execute( 
				"CREATE TABLE T_XLINK_DISTRIBUTION_ITEM("
				+"XLINK_DISTRIBUTION_ID       NUMBER(12)       NOT NULL, "
				+"XLINK_DISTRIBUTION_ITEM_ID        NUMBER(12)       NOT NULL, "
				+"DISTRIBUTION_TYPE           NUMBER(4)   , "
				+"PARAM1                      VARCHAR2(2000)   , "
				+"PARAM2                      VARCHAR2(2000)   , "
				+"PARAM3                      VARCHAR2(2000)   , "
				+"PARAM4                      VARCHAR2(2000)   , "
				+"CONSTRAINT C_PK_T_XLINK_DISTRIBUTION_ITEM primary key(XLINK_DISTRIBUTION_ID, XLINK_DISTRIBUTION_ITEM_ID), "
				+"CONSTRAINT C_FK_T_XLINK_DISTRIBUTION_ITEM foreign key(XLINK_DISTRIBUTION_ID) references T_XLINK_DISTRIBUTION ON DELETE CASCADE)"
			);	
           	System.out.println("created T_XLINK_DISTRIBUTION_ITEM");

			

			//-----------------------------------------------
			// Create the XLink CULL tables
			statement.execute( 
				"CREATE TABLE T_XLINK_CULL("
				+"XLINK_CULL_ID               NUMBER(12)       NOT NULL, "
				+"CULL_NAME                        VARCHAR2(2000)   NULL, "
				+"    LAST_MODIFIED               DATE             NULL, "
				+"    DESCRIPTION                 VARCHAR2(2000)   NULL, "
				+"MASTER                      NUMBER(1)        NOT NULL, "
				+"DEFECT_SIZE_MIN             NUMBER(12)       NOT NULL, "
				+"DEFECT_SIZE_MAX             NUMBER(12)       NOT NULL, "
				+"DEFECT_AREA_MIN             NUMBER           NOT NULL, "
				+"DEFECT_AREA_MAX             NUMBER           NOT NULL, "
				+"DIAMETER                    NUMBER           NOT NULL, "
				+"NEW_DEFECTS                 NUMBER(1)        NOT NULL, "
				+"PATTERN_IA_MODE             NUMBER(1)        NOT NULL, "
				+"STARLIGHT_IA_MODE           NUMBER(1)        NOT NULL, "
				+"URSA_IA_MODE                NUMBER(1)        NOT NULL, "
				+"CHROME_SURFACE              NUMBER(1)        NOT NULL, "
				+"CHROME_PELLICLE_SURFACE     NUMBER(1)        NOT NULL, "
				+"GLASS_SURFACE               NUMBER(1)        NOT NULL, "
				+"GLASS_PELLICLE_SURFACE      NUMBER(1)        NOT NULL, "
				+"INSPECTION_AREA_ALL         NUMBER(1)        NOT NULL, "
				+"INSPECTION_AREA_1           NUMBER(1)        NOT NULL, "
				+"INSPECTION_AREA_2           NUMBER(1)        NOT NULL, "
				+"INSPECTION_AREA_3           NUMBER(1)        NOT NULL, "
				+"INSPECTION_AREA_IDX_LIST    VARCHAR2(2000)   NULL, "
				+"CLASSIFICATION_IDX_LIST     VARCHAR2(2000)   NULL, "
				+"INSP_TRANSMITTED            NUMBER(1)        NOT NULL, "
				+"INSP_REFLECTED              NUMBER(1)        NOT NULL, "
				+"INSP_DEFECT                 NUMBER(1)        NOT NULL, "
				+"REV_TRANSMITTED             NUMBER(1)        NOT NULL, "
				+"REV_REFLECTED               NUMBER(1)        NOT NULL, "
				+"INSP_REF_TRANS_PROC         NUMBER(1)        NOT NULL, "
				+"INSP_REF_REFL_PROC          NUMBER(1)        NOT NULL, "
				+"ALL_IMAGE_TYPES             NUMBER(1)        NOT NULL, "
				+"LOWER_RIGHT_X               NUMBER           NOT NULL, "
				+"LOWER_RIGHT_Y               NUMBER           NOT NULL, "
				+"UPPER_LEFT_X                NUMBER           NOT NULL, "
				+"UPPER_LEFT_Y                NUMBER           NOT NULL, "
				+"CENTER_X                    NUMBER           NOT NULL, "
				+"CENTER_Y                    NUMBER           NOT NULL, "
				+"TOLERANCE                   NUMBER           NOT NULL, "
				+"CONSTRAINT C_PK_T_XLINK_CULL primary key(XLINK_CULL_ID ))"
			);
         	System.out.println("created T_XLINK_CULL");
			
			statement.execute( "CREATE SEQUENCE S_XLINK_CULL START WITH 1 INCREMENT BY 1 NOCACHE" );
            System.out.println("created S_XLINK_CULL");


			//-----------------------------------------------
			// Create the XLink Reticle tables
			statement.execute( 
				"CREATE TABLE T_XLINK_RETICLE("
				+"XLINK_RETICLE_ID            NUMBER(12)       NOT NULL, "
				+"RETICLE_NAME                        VARCHAR2(2000)   NULL, "
				+"    LAST_MODIFIED               DATE             NULL, "
				+"    DESCRIPTION                 VARCHAR2(2000)   NULL, "
				+"MASTER                      NUMBER(1)        NOT NULL, "
				+"OFFSET_X                    NUMBER           NOT NULL, "
				+"OFFSET_Y                    NUMBER           NOT NULL, "
				+"MAGNIFICATION_X             NUMBER           NOT NULL, "
				+"MAGNIFICATION_Y             NUMBER           NOT NULL, "
				+"SHEAR_X                     NUMBER           NOT NULL, "
				+"SHEAR_Y                     NUMBER           NOT NULL, "
				+"MIRRORED                    NUMBER(6)        NOT NULL, "
				+"ROTATION                    NUMBER           NOT NULL, "
				+"CONSTRAINT C_PK_T_XLINK_RETICLE primary key(XLINK_RETICLE_ID ))"
			);
            System.out.println("created T_XLINK_RETICLE");
			
			statement.execute( "CREATE SEQUENCE S_XLINK_RETICLE START WITH 1 INCREMENT BY 1 NOCACHE" );
            System.out.println("created S_XLINK_RETICLE");
			

			//---------------------------------------------
			// Add a master record to the XLINK RETICLE Table
			KlarfReticleParam rp = new KlarfReticleParam();
			rp.setMaster( true );
			rp.addToDB(c);


			//-----------------------------------------------
			// Create the XLink Stepper tables
			statement.execute( 
				"CREATE TABLE T_XLINK_STEPPER("
				+"XLINK_STEPPER_ID             NUMBER(12)       NOT NULL, "
				+"STEPPER_NAME                 VARCHAR2(2000)   NULL, "
				+"    LAST_MODIFIED                DATE             NULL, "
				+"    DESCRIPTION                  VARCHAR2(2000)   NULL, "
				+"MASTER                      NUMBER(1)        NOT NULL, "
				+"RETICLE_TO_STEPPER_ROTATION  NUMBER           NOT NULL, "
				+"RETICLE_TO_STEPPER_MIRRORING NUMBER(6)       NOT NULL, "
				+"MAGNIFICATION_X              NUMBER           NOT NULL, "
				+"MAGNIFICATION_Y              NUMBER           NOT NULL, "
				+"TRANSLATION_X                NUMBER           NOT NULL, "
				+"TRANSLATION_Y                NUMBER           NOT NULL, "
				+"STEPPER_TO_WAFER_MIRRORING   NUMBER(6)        NOT NULL, "
				+"STEPPER_TO_WAFER_ROTATION    NUMBER           NOT NULL, "
				+"DIAMETER_OF_WAFER            NUMBER(6)        NOT NULL, "
				+"DIE_PITCH_X                  NUMBER           NOT NULL, "
				+"DIE_PITCH_Y                  NUMBER           NOT NULL, "
				+"SAMPLE_ORIENTATION_MASK      NUMBER(6)        NOT NULL, "
				+"ORIENTATION_MARK_LOC         NUMBER(6)        NOT NULL, "
				+"DIE_LOWER_LEFT_CORNER_X      NUMBER           NOT NULL, "
				+"DIE_LOWER_LEFT_CORNER_Y      NUMBER           NOT NULL, "
				+"LOT_ID                       VARCHAR2(512)    NOT NULL, "
				+"SLOT                         NUMBER(12)       NOT NULL, "
				+"RESULTS_ID                   VARCHAR2(512)    NOT NULL, "
				+"SETUP_ID                     VARCHAR2(512)    NOT NULL, "
				+"DEVICE_ID                    VARCHAR2(512)    NOT NULL, "
				+"WAFER_ID                     VARCHAR2(512)    NOT NULL, "
				+"RETICLE_DIE_ARRAY_X          NUMBER(6)        NOT NULL, "
				+"RETICLE_DIE_ARRAY_y          NUMBER(6)        NOT NULL, "
				+"PRINT_EDGE                   NUMBER(6)        NOT NULL, "
				+"CONSTRAINT C_PK_T_XLINK_STEPPER primary key(XLINK_STEPPER_ID))"
			);	
            System.out.println("created T_XLINK_STEPPER");
			
			statement.execute( "CREATE SEQUENCE S_XLINK_STEPPER START WITH 1 INCREMENT BY 1 NOCACHE" );
            System.out.println("created S_XLINK_STEPPER");

			//---------------------------------------------
			// Add a master record to the XLINK STEPPER Table
			KlarfStepperParam sp = new KlarfStepperParam( -1 );
			sp.setMaster( true );
			sp.addToDB(c);

            
			//-----------------------------------------------
			// Create the XLink Wafer tables
			statement.execute( 
				"create table t_xlink_wafer( "
				+ "xlink_wafer_id\t\t     number(12)\tnot null,"
				+ "        wafer_name\t\t     varchar2(2000),"
				+ "             last_modified\t\t     date,"
				+ "                       description\t\t     varchar2(2000),"
				+ "             master\t\t\t     number(1)\t        not null,"
				+"mirrored\t\t     number(6)\t        not null,"
				+"rotation\t\t     number\t\tnot null,"
				+"magnification_x\t\t     number\t\tnot null,"
				+"magnification_y\t\t     number\t\tnot null,"
				+"shear_x\t\t\t     number\t\tnot null,"
				+"shear_y\t\t\t     number\t\tnot null,"
				+"origin_to_ret_ref_x\t     number\t\tnot null,"
				+"origin_to_ret_ref_y\t     number\t\tnot null,"
				+"stepper_to_reticle_rotation  number             not null,"
				+"stepper_to_reticle_mirroring number(6)          not null,"
				+"wafer_to_stepper_mag_x       number             not null,"
				+"wafer_to_stepper_mag_y       number             not null,"
				+"wafer_to_stepper_offset_x    number             not null,"
				+"wafer_to_stepper_offset_y    number             not null,"
				+"wafer_to_stepper_mirroring   number(6)          not null,"
				+"wafer_to_stepper_rotation    number             not null,"
				+"die_pitch_x\t\t     number             not null,"
				+"die_pitch_y\t\t     number             not null,"
				+"reticle_die_array_x\t     number(6)          not null,"
				+"reticle_die_array_y\t     number(6)          not null,"
				+" constraint PK_T_XLINK_WAFER primary key ( xlink_wafer_id ))");

         	System.out.println("created t_xlink_wafer");
				
			statement.execute( "CREATE SEQUENCE S_xlink_wafer START WITH 1 INCREMENT BY 1 NOCACHE" );
            System.out.println("created S_xlink_wafer");


			// Any rows inserted before this point were already committed by the DDL that followed
			// them. The commit below marks the end of the run.
			statement.close();

			//-------------------------------------------------
			// Commit the DDL
			c.commit();

			System.out.println( "Created the XLink Tables" );
		}
		finally {
			//---------------------------
			// Return the connection to the connection pool
			connectionPool.returnConnection( c );
		}
	}


	//   ::::::::::::::::::::::::::::::::::::::::::::
	public void createTestTables() {

		// Unlike createXLinkTables, this method reports nothing to its caller. A failure is rolled
		// back and printed, and the method returns normally.
		System.out.println( "Creating Test tables" );

		Connection c = null;
		Statement statement = null;
		try {

			c = connectionPool.getConnection();

			//----------------------------------------------------
			// Create the test table
			statement = c.createStatement();
			// TEST has no primary key, so duplicate ID values are accepted. IMAGE is NOT NULL, so
			// every row must carry a BLOB.
			statement.execute(
			"CREATE TABLE TEST("
			+"ID       NUMBER(12)    NOT NULL, "
			+"IMAGE    BLOB          NOT NULL) "
			);
			System.out.println("created TEST");

			//-------------------------------------------------
			// Commit the DDL
			c.commit();
		}
		catch( Exception excep ) {
			// Oracle already committed the CREATE TABLE itself, so the rollback cannot undo a
			// table that was created before the error.
			DBUtil.rollback(c);
			excep.printStackTrace();
			System.out.println( excep.getMessage() );
			// The finally block still runs after this return, so the connection goes back to the
			// pool on the failure path too.
			return;
		}
		finally {
			if (statement != null) {
				try {
					statement.close();
				} catch (SQLException e) {
				}
			}
			//---------------------------
			// Return the connection to the connection pool
			connectionPool.returnConnection( c );
		}
	}

}

/*
 * Builds the inspection-report schema in an Oracle-style database (VARCHAR2, NUMBER(p), NOCACHE
 * sequences, a LONG column) and drops a group of unrelated tables. createIRTables borrows a pooled
 * connection, creates the base report table with its index and sequence, then hands one shared
 * Statement to the 3xx, 2xx and SLX helpers before calling createSLXClassTables and committing
 * once. The SLX tables form a chain of foreign keys with ON DELETE CASCADE (report, SLX report,
 * defect list, defect), so each CREATE must run after its parent's. dropOtherTables drops each
 * table and its sequence in a separate try, so a missing object is logged and skipped. Errors in
 * either method are printed, not rethrown.
 */
package com.seltetra.klara.common.dbutil;

import java.sql.Connection;
import java.sql.Statement;
import java.sql.SQLException;

/**
 * Uses the connectionPool it inherits; both public methods borrow one connection each and give it
 * back in a finally block, so the pool is not drained by failures.
 */
abstract class DBAdminIRTables extends DBAdminPPTablesAndIRDrops {
  /**
   * Any exception from any step, including the helper calls, ends the whole run: later objects are
   * not created, DBUtil.rollback is called and the method still returns normally, so callers only
   * see the printed trace.
   */
  public void createIRTables()
  {
     System.out.println("Creating IR tables");
     Connection c = null;
     Statement statement = null;
     try {
        c = connectionPool.getConnection();
        statement = c.createStatement();

        // IR_ID is the key that T_SLX_IR reuses as its own primary key, and PP_ID must name a row
        // of T_PROCESS_PROGRAM_KLARA, which has to exist before this runs; deleting that process
        // program row cascades here and on down through the SLX defect tables.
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

        // The foreign key on PP_ID gets no index of its own, so this one serves lookups of reports
        // by process program and the cascade deletes from the parent.
        statement.execute("CREATE INDEX I_INSPECTION_REPORT_KLARA ON T_INSPECTION_REPORT_KLARA (PP_ID)");
        System.out.println("created I_INSPECTION_REPORT_KLARA");

        // NOCACHE makes the sequence hand out numbers one at a time with no preallocated block,
        // starting at 1 and stepping by 1.
        statement.execute("CREATE SEQUENCE S_INSPECTION_REPORT_KLARA START WITH 1 INCREMENT BY 1 NOCACHE");
        System.out.println("created S_INSPECTION_REPORT_KLARA");

        // All three helpers share the same statement and throw straight to the catch below, so a
        // failure in the 3xx step means the 2xx and SLX tables are never attempted.
        create3xxIRTables(statement);

        create2xxIRTables(statement);

        // The SLX tables must come after the base table because T_SLX_IR references
        // T_INSPECTION_REPORT_KLARA by IR_ID.
        createSLXIRTables(statement);

        // Unlike the helpers above, this call gets no statement passed in.
        createSLXClassTables();

        // The single commit covers every step above; it is only reached if none of them threw.
        c.commit();

        statement.close();

      } catch (Exception excep) {
        // The connection c may still be null here if getConnection itself threw.
        DBUtil.rollback(c);
        excep.printStackTrace();
		System.out.println(excep.toString());
      } finally {
        // Runs even after the close at the end of the try; per JDBC, closing an already-closed
        // Statement has no effect, and any close error is ignored.
        if (statement != null) {
          try {
            statement.close();
          } catch (SQLException e) {
          }
        }
        // Reached on both success and failure; when getConnection failed, c is passed back as
        // null.
        connectionPool.returnConnection(c);
      }
  }

  /**
   * Each table and each sequence is dropped in its own try block, so an object that is already
   * gone (or never existed) just prints an error line and the next drop still runs; only
   * createStatement or commit failures reach the outer catch.
   */
  public void dropOtherTables()
  {
	  System.out.println("Dropping Other tables");
	  Connection c = null;
	  try {
	    	 c = connectionPool.getConnection();

	         // This statement is only closed on the normal path, after the commit.
	         Statement statement = c.createStatement();

	         try {
	         // Each table is dropped before the sequence with the matching S_ name, and the pairs
	         // run in a fixed order: TA and PC selection classes, TA and PC culling classes, files
	         // loaded, user defaults.
	         statement.execute("DROP TABLE T_TA_SELECTION_CLASS");
		     System.out.println("dropped T_TA_SELECTION_CLASS");
	         } catch (Exception e) {System.out.println("Error in dropping T_TA_SELECTION_CLASS "+e.toString());}

             try {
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
                 // Same drop-then-sequence pattern as the class tables; failure of the table drop
                 // does not stop the sequence drop.
                 statement.execute("DROP TABLE T_FILES_LOADED");
                 System.out.println("dropped T_FILES_LOADED");
         	     } catch (Exception e) {System.out.println("Error in dropping T_FILES_LOADED "+e.toString());}

               try {
                statement.execute("DROP SEQUENCE S_FILES_LOADED");
                System.out.println("dropped S_FILES_LOADED");
        	    } catch (Exception e) {System.out.println("Error in dropping S_FILES_LOADED "+e.toString());}

               try {
                    // The error messages for this pair are concatenated without a separator before
                    // the exception text.
                    statement.execute("DROP TABLE T_USER_DEFAULTS");
                    System.out.println("dropped T_USER_DEFAULTS");
            	    } catch (Exception e) {System.out.println("Error in dropping T_USER_DEFAULTS" + e.toString());}

               try {
                    statement.execute("DROP SEQUENCE S_USER_DEFAULTS");
                    System.out.println("dropped S_USER_DEFAULTS");
            	    } catch (Exception e) {System.out.println("Error in dropping S_USER_DEFAULTS" + e.toString());}

	         // Reached even if every individual drop failed, since those errors are caught inside
	         // their own blocks.
	         c.commit();

	         // On the exception path this close is skipped; there is no finally for the statement
	         // here.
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
   * Creates the SLX report table, its defect list and defect tables and its classification-string
   * table in parent-before-child order, each with cascading deletes from its parent. Declared to
   * throw so any failed CREATE stops the rest and lands in createIRTables' catch, which prints it.
   */
  private void createSLXIRTables(Statement statement) throws Exception
  {

      // IR_ID is both the primary key and the foreign key to T_INSPECTION_REPORT_KLARA, so each
      // base report has at most one SLX row and deleting the report deletes it. Each event (job
      // creation, setup started and ended, inspection started and ended, review started and ended,
      // data stored) is held as six NOT NULL columns: magic cookie, version, seconds, micro
      // seconds, display zone and GMT offset. INSP_TIMESTAMP is the only DATE column and may be
      // null; the totals columns are text up to 2000 characters.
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

      // A defect list has its own key, DEFECT_LIST_ID, and points back to one SLX report through
      // IR_ID; several lists per report are allowed since IR_ID is not unique here.
      statement.execute("CREATE TABLE T_SLX_IR_DEFECT_LIST(DEFECT_LIST_ID  NUMBER(12) NOT NULL, "+
    		                             "MAGIC_COOKIE    NUMBER(12) NOT NULL, "+
    		                             "VERSION         NUMBER(12) NOT NULL, "+
                                         "DEFECT_COUNT    NUMBER(12) NOT NULL, "+
                                         "IR_ID           NUMBER(12) NOT NULL, "+
                                         "CONSTRAINT C_PK_T_SLX_IR_DEFECT_LIST primary key(DEFECT_LIST_ID), "+
                                         "CONSTRAINT C_FK_T_SLX_IR_T_DEFECT_LIST foreign key(IR_ID) references T_SLX_IR ON DELETE CASCADE)");
      System.out.println("created T_SLX_IR_DEFECT_LIST");

      // Indexes the IR_ID foreign key, which is not indexed automatically, so finding a report's
      // lists and cascading a report delete do not scan the whole table.
      statement.execute("CREATE INDEX I_SLX_IR_DEFECT_LIST ON T_SLX_IR_DEFECT_LIST (IR_ID)");
      System.out.println("created I_SLX_IR_DEFECT_LIST");

      // Created alongside the list table with the same start, step and NOCACHE settings as the
      // base report sequence.
      statement.execute("CREATE SEQUENCE S_SLX_IR_DEFECT_LIST START WITH 1 INCREMENT BY 1 NOCACHE");
      System.out.println("created S_SLX_IR_DEFECT_LIST");

      // The primary key is the pair (DEFECT_LIST_ID, DEFECT_ID), so a DEFECT_ID only has to be
      // unique within its list; for example list 7 and list 8 may both hold defect 1. Because
      // DEFECT_LIST_ID leads that key, the key's index also serves lookups by list, and no
      // separate index or sequence is created for this table. PIXELS_AND_DEFECT_DEBUG_INFO uses
      // the LONG type, of which Oracle allows only one column per table.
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

      // CLASSIFICATION_ID is declared NUMBER(10), narrower than the NUMBER(12) keys elsewhere, so
      // values above ten digits will be rejected; each string belongs to one SLX report and goes
      // when that report is deleted.
      statement.execute("CREATE TABLE T_SLX_IR_CLASS_STRINGS(CLASSIFICATION_ID    NUMBER(10)    NOT NULL, "+
    		                                                 "CLASSIFICATION	      VARCHAR2(512)  NULL,     "+
                                                             "IR_ID                NUMBER(12)    NOT NULL, "+
                                                             "CONSTRAINT C_PK_T_SLX_IR_CLASS_STRINGS primary key( CLASSIFICATION_ID ), "+
                                                             "CONSTRAINT C_FK_T_SLX_IR_T_CLASS_STRINGS  foreign key(IR_ID) references T_SLX_IR ON DELETE CASCADE)");

      System.out.println("created T_SLX_IR_CLASS_STRINGS");

      // Same reason as the defect list index: the IR_ID foreign key needs its own index for
      // per-report lookups and cascade deletes.
      statement.execute("CREATE INDEX I_SLX_IR_CLASS_STRINGS ON T_SLX_IR_CLASS_STRINGS (IR_ID)");
      System.out.println("created I_SLX_IR_CLASS_STRINGS");

      // The last object created by this method; if this statement throws, the tables above stay in
      // place but createIRTables skips createSLXClassTables and its commit.
      statement.execute("CREATE SEQUENCE S_SLX_IR_CLASS_STRINGS START WITH 1 INCREMENT BY 1 NOCACHE");
      System.out.println("created S_SLX_IR_CLASS_STRINGS");


  }
}

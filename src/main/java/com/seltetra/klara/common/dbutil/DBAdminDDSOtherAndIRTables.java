/*
 * Builds part of an Oracle schema over JDBC by running DDL and a few seed inserts. createDDSTables
 * and createOtherTables each borrow a connection from the inherited connectionPool, run all their
 * statements on one Statement, commit, and return the connection in a finally block.
 * create2xxIRTables and create3xxIRTables instead use a Statement supplied by the caller and
 * neither commit nor close it. Their tables hang off T_INSPECTION_REPORT_KLARA through cascading
 * foreign keys, so that table must already exist when they run. Each generated-ID table is paired
 * with a sequence starting at 1, and that sequence must exist before any insert that calls its
 * nextval.
 */
package com.seltetra.klara.common.dbutil;

import java.sql.Connection;
import java.sql.Statement;

/**
 * Adds the DDS, selection and culling, file-tracking, user-default and inspection-report tables on
 * top of DBAdminSLXRecipeTables, which supplies connectionPool.
 */
abstract class DBAdminDDSOtherAndIRTables extends DBAdminSLXRecipeTables {
	/**
	 * Creates the inbound queue table and the sequence for its IDs. If any execute throws, the
	 * exception propagates and the commit is skipped, but the finally block still returns the
	 * connection. Oracle commits DDL implicitly, so objects created before the failure remain, and
	 * a rerun then fails at the first CREATE whose object already exists.
	 */
	public void createDDSTables() throws Exception
	{
		System.out.println( "Creating DDS tables" );
		Connection c = null;
		try
		{
			// The connection is acquired inside the try, so if getConnection itself throws, c is
			// still null when returnConnection runs in the finally block.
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
			
			// A fresh sequence with START WITH 1 hands out 1, 2, 3 and so on to callers of
			// nextval. NOCACHE makes each value come from the data dictionary rather than a
			// preallocated block, so a database restart does not skip cached numbers.
			statement.execute("CREATE SEQUENCE S_DDS_INBOUND_QUEUE "  +
                              "START WITH 1 INCREMENT BY 1 NOCACHE");
			System.out.println( "created S_DDS_INBOUND_QUEUE" );
			
			// close statement
			statement.close();
			// The commit runs after the Statement is closed, which is fine because it is the
			// connection, not the statement, that owns the transaction.
			c.commit();
		}
		finally
		{
			connectionPool.returnConnection( c );
		}
   	}	

	/**
	 * Creates four selection and culling tables, each with a sequence and one seeded 'Clear' row,
	 * and then two plain tables with no seed rows. Each insert depends on the sequence created
	 * just before it, so the table, sequence and insert order must be kept. A failure part way
	 * leaves the earlier tables in place, and any seed rows already inserted are not committed by
	 * this method.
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
			// The selection table has three NOT NULL columns besides ID: NAME, DISPLAY_UNIT and
			// MACHINE_TYPE. The remaining filter columns may be null, so a row only needs those
			// three plus an ID.
			System.out.println( "created T_TA_SELECTION_CLASS" );
			
			statement.execute("CREATE SEQUENCE S_TA_SELECTION_CLASS "  +
                              "START WITH 1 INCREMENT BY 1 NOCACHE");
			System.out.println( "created S_TA_SELECTION_CLASS" );
			// Inserts a seed row named 'Clear'. Because the sequence was just created, nextval
			// gives 1, so this row gets ID 1. The column list and VALUES list must stay aligned
			// one for one: thirteen columns take thirteen values. FM_IDS_STRING is not listed, so
			// it is stored as null. REVISION gets -1, and the other text columns get blank
			// literals.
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
			// Like the tracker archive selection table, but the date and time filter is replaced
			// by primary and secondary inspection name, id, date and time columns, all stored as
			// nullable text.
			System.out.println( "created T_PC_SELECTION_CLASS" );
			
			statement.execute("CREATE SEQUENCE S_PC_SELECTION_CLASS "  +
                              "START WITH 1 INCREMENT BY 1 NOCACHE");
			System.out.println( "created S_PC_SELECTION_CLASS" );
            // Same seed pattern as above. There are sixteen columns and sixteen values: nextval,
            // 'Clear', 2, 0, three blanks for set, level and program, -1 for REVISION, then eight
            // blanks for the inspection fields. Adding a column to the table means extending both
            // lists in the same position.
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
			// All five numeric limits are NOT NULL, so every row, including the seed, must supply
			// a diameter, both defect area bounds and both defect size bounds.
			System.out.println( "created T_TA_CULLING_CLASS" );
			statement.execute("CREATE SEQUENCE S_TA_CULLING_CLASS "  +
                              "START WITH 1 INCREMENT BY 1 NOCACHE");
			System.out.println( "created S_TA_CULLING_CLASS" );
			// Because the five limit columns reject null, the seed fills them with -1 rather than
			// leaving them out. CATEGORY is nullable and gets a blank. With a fresh sequence, this
			// row also receives ID 1.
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
			// Identical to the tracker archive culling table except for the extra NOT NULL
			// TOLERANCE column.
			System.out.println( "created T_PC_CULLING_CLASS" );
			statement.execute("CREATE SEQUENCE S_PC_CULLING_CLASS "  +
                              "START WITH 1 INCREMENT BY 1 NOCACHE");
			System.out.println( "created S_PC_CULLING_CLASS" );
			// Nine values for nine columns. After nextval, 'Clear' and the blank CATEGORY come six
			// -1 values, for DIAMETER, MAX_DEFECT_AREA, MIN_DEFECT_AREA, MAX_DEFECT_SIZE,
			// MIN_DEFECT_SIZE and TOLERANCE in that order.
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
			// No seed row is inserted here. FM_ID and FULL_FILE_NAME are required, while
			// MACHINE_TYPE, PP_OR_IR and STATUS may be null. Nothing stops the same file name from
			// being recorded twice.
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
			// USER_NAME is required but has no unique constraint, so the schema itself allows
			// several default rows for one user. Only the ID primary key, fed by the sequence
			// below, distinguishes them.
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
			// This runs on both success and failure paths, so the pooled connection is handed back
			// even when a CREATE or INSERT throws.
			connectionPool.returnConnection( c );
		}
	}
	
	//////////////////////////////////////////////////////
	///////////  2xx IR TABLES  ///////////////////////////
	//////////////////////////////////////////////////////
	void create2xxIRTables(Statement statement) throws Exception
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
		// IR_ID is both the primary key and a foreign key to the report table, so each report has
		// at most one details row. ON DELETE CASCADE removes that row when its report is deleted.
		// The REFERENCES clause names no column, so it targets the report table's primary key.
		// FILE_VERSION1 and FILE_VERSION2 are the only columns besides IR_ID that reject null.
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
		// The composite key (IR_ID, DEFECT_ID) makes defect IDs unique only within one report, so
		// the same DEFECT_ID may repeat across reports. Deleting a report cascades to its defects.
		// The method leaves commit and closing to the caller that owns the Statement.
		System.out.println( "created T_2XX_DEFECT" );
	}
	//////////////////////////////////////////////////////
	///////////  3xx IR TABLES  ///////////////////////////
	//////////////////////////////////////////////////////
	void create3xxIRTables(Statement statement) throws Exception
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
		// Same one-row-per-report rule and cascade as the 2xx details table. Four status and
		// version columns are NOT NULL, so an insert must always supply them.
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
		// Unlike the details table, the grid's primary key is GRID_ID alone, so grid IDs must be
		// unique across all reports. That is why it gets its own sequence below, while IR_ID
		// serves only as the cascading parent link.
		System.out.println( "created T_3XX_IR_GRID" );
		// Oracle does not index foreign-key columns on its own. This index on IR_ID supports
		// finding a report's grids and the cascade delete from the report table.
		statement.execute( "CREATE INDEX I_3XX_IR_GRID ON T_3XX_IR_GRID ("+
			"IR_ID"+")" );
		System.out.println( "created I_3XX_IR_GRID" );
		// add sequence for T_3XX_IR_GRID
		statement.execute( "CREATE SEQUENCE S_3XX_IR_GRID " +
		       		"START WITH 1 INCREMENT BY 1 NOCACHE" );
		// Supplies the globally unique GRID_ID values that the primary key requires.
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
		// Inspection areas belong to grids, not directly to reports. They must be created after
		// T_3XX_IR_GRID so the foreign key can resolve. Deleting a report therefore cascades in
		// two steps, first to its grids and then to their areas.
		System.out.println( "created T_3XX_INSPECTION_AREA" );
		// Indexes the GRID_ID foreign key for the same reasons as the grid index on IR_ID.
		statement.execute( "CREATE INDEX I_3XX_INSPECTION_AREA ON T_3XX_INSPECTION_AREA ("+
			"GRID_ID"+")" );
		System.out.println( "created I_3XX_INSPECTION_AREA" );
		// add sequence for T_3XX_INSPECTION_AREA
		statement.execute( "CREATE SEQUENCE S_3XX_INSPECTION_AREA " +
		       		"START WITH 1 INCREMENT BY 1 NOCACHE" );
		// IA_ID is the sole primary key of the area table, so it also needs globally unique values
		// from this sequence.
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
		// This table ends the cascade chain of report, grid, inspection area and defect, so
		// deleting one report removes all of its defects through three hops. The (IA_ID,
		// DEFECT_ID) key makes defect IDs unique per area. Its primary key index leads with IA_ID
		// and so covers the foreign key, which is why no separate index or sequence is created.
		// Every column except CONCAT_RADIUS is NOT NULL.
		System.out.println( "created T_3XX_DEFECT" );
	}	
}

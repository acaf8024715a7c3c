/*
 * Applies schema upgrades to the database by running SQL statements through plain JDBC on a
 * connection borrowed from the inherited connectionPool. Each method gets a connection, runs its
 * statements in a fixed order, commits, and hands the connection back in a finally block.
 * update18To19 renames the old light-calibration tables and creates new ones in their place, adds
 * tables, indexes, sequences and columns, commits, and then calls createXLinkTables and
 * update3XXTablesFrom18To19. Those two calls each borrow their own connection, so a failure in
 * them leaves the earlier changes in place. dropSLXClassTables handles its own errors, while the
 * other methods pass exceptions up to the caller.
 */
package com.seltetra.klara.common.dbutil;

import com.seltetra.klara.common.ktutil.LogInfo;
import java.sql.Connection;
import java.sql.Statement;

/**
 * An class to help with DB administrivia.
 */
abstract class DBAdminUpgrades extends DBAdminXLinkAndTestTables {
    /**
     * Drops the defect class table, its sequence and the TWOXX defect map. Each drop sits in its
     * own try, so a missing object only prints an error and the next drop still runs. A failure
     * outside those blocks, such as getting the connection or the commit, is rolled back and
     * printed but not thrown, so callers cannot tell that it failed.
     */
    void dropSLXClassTables()
    {
        System.out.println("Dropping SLX Class tables");
		// The connection is declared outside the try so that both the catch and the finally can
		// reach it.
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

			// In Oracle each DDL statement commits on its own, so this commit adds nothing to the
			// drops above. It matters only for any work still open on the connection.
			c.commit();
			statement.close();
		}
		catch(Exception excep)
		{
			//rollback changes to the DB as did not finish DB operation.
			DBUtil.rollback(c);
			excep.printStackTrace();
            System.out.println(excep.toString());
			// The finally block still runs after this return, so the connection goes back to the
			// pool on the error path too.
			return;
		}
		finally
		{
			// Runs on success, on a caught error and on an early return, so the borrowed
			// connection is always handed back.
			connectionPool.returnConnection(c);
		}
    }

	/**
	 * The steps run in dependency order. The old tables are renamed before tables with the same
	 * names are created. The new T_SLX_RCP_IA_LIGHTCAL must exist before LC_POINTS and LC_BEAM,
	 * whose foreign keys reference it. Any exception after the rename block is thrown with no
	 * rollback, and DDL that already ran stays applied.
	 */
	public void update18To19() throws Exception
	{
        System.out.println("Updating 1.8 to 1.9");
		Connection c = null;
		try
		{
			c = connectionPool.getConnection();
			Statement statement = c.createStatement();
			// One try covers all four statements. If the first rename throws, for example because
			// it already ran, the remaining renames and drops are skipped and the method goes on
			// to the CREATE steps.
			try
			{
				statement.execute("RENAME T_SLX_RCP_IA_LIGHTCAL TO T_SLX_RCP_LIGHTCAL_OLD");
				statement.execute("RENAME T_SLX_RCP_LC_POINTS TO T_SLX_RCP_LC_PTS_OLD");
				// The index and sequence keep their names after the table rename. They are dropped
				// so that the same names can be created again for the new LC_POINTS table below.
				statement.execute("DROP INDEX I_SLX_RCP_LC_POINTS");
				statement.execute("DROP SEQUENCE S_SLX_RCP_LC_POINTS");
            }
			catch(Exception e)
			{
                e.printStackTrace();
			}

			// Keyed by INSPECTION_AREA_ID alone, so each inspection area has at most one
			// light-calibration row. Deleting an inspection area cascades to that row.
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

			// Points reference the new light-calibration table, so deleting a calibration row
			// cascades to its points. This table can only be created after that one exists.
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
			// Starts at 1 and steps by 1. NOCACHE means Oracle does not preallocate values, so a
			// restart loses no cached numbers.
			statement.execute("CREATE SEQUENCE S_SLX_RCP_LC_POINTS START WITH 1 INCREMENT BY 1 NOCACHE");
			System.out.println("created S_SLX_RCP_LC_POINTS");

			// The primary key pairs LC_BEAM_ID with INSPECTION_AREA_ID, so the same beam id may
			// appear under different inspection areas. No sequence is created for beam ids.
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

			// Needs T_SLX_DEFECT_CLASS to exist. If dropSLXClassTables has already removed it,
			// this statement throws and the rest of the upgrade stops.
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

			// Eight recipe columns are added one per statement. If any of them already exists, the
			// statement throws and the later columns are not added.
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

			// Acquisition descriptors hang off T_SLX_RCP_ALIGNMENT through PP_ID, and rows are
			// removed when their alignment row is deleted.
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

			// Algorithm rows are tied to a recipe by PP_ID and are deleted with that recipe. Each
			// row takes its id from the sequence created below.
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

			// INSPECTION_TYPE_ID has no foreign key to T_SLX_IR_INSPECTION_TYPE. That is why this
			// table can be created before the type table.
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

			// Only a primary key is defined here, with no foreign key, index or sequence. Its rows
			// are not removed by any cascade from the tables above.
			statement.execute(
			"CREATE TABLE T_SLX_IR_INSPECTION_TYPE("+
					"INSPECTION_TYPE_ID     NUMBER(12)     NOT NULL, " +
					"INSPECTION_TYPE_NAME   VARCHAR2(2000)     NULL, " +

					"CONSTRAINT C_PK_T_SLX_IR_INSP_TYPE primary key( INSPECTION_TYPE_ID  ))");
			System.out.println("created T_SLX_IR_INSPECTION_TYPE");

			// The primary key is the pair ML_DB_ID and PP_ID, so the same database id can repeat
			// across recipes.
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


			// The flex knob and print filter tables reference T_SLX_RCP_IA_SENSITIVITY, which must
			// already exist.
			statement.execute( "ALTER TABLE T_SLX_RCP_IA_SENSITIVITY"+
					" ADD VIEW_NAME  VARCHAR2(4000) NULL");
			System.out.println("ALTERED TABLE T_SLX_RCP_IA_SENSITIVITY ADD VIEW_NAME");

			// The composite key (FLEX_KNOB_ID, SENSITIVITY_ID) lets knob ids restart for each
			// sensitivity. Knobs are deleted along with their sensitivity row.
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
			// When the property is missing, the fallback "Value" is returned. It never matches
			// TRUE, so no BLOB column is added. A setting of " true " trims to "true", matches
			// without regard to case, and adds IMAGE_DATA.
			String storeDefects = LogInfo.props.getProperty("SLXInspection.storeDefects", "Value");
			storeDefects = storeDefects.trim();
			if (storeDefects.equalsIgnoreCase("TRUE"))
			{
				System.out.println("ALTER TABLE T_SLX_IR_DEFECT BLOB");
				statement.execute( "ALTER TABLE T_SLX_IR_DEFECT"+
					" ADD IMAGE_DATA BLOB NULL");
			}
			System.out.println("ALTERED TABLE T_SLX_IR_DEFECT ");

			// These two columns give no NULL clause. Oracle columns are nullable unless they are
			// declared NOT NULL.
			statement.execute( "ALTER TABLE T_INSPECTION_REPORT_KLARA"+
					" ADD IR_SOURCE VARCHAR2(10)");
			statement.execute( "ALTER TABLE T_INSPECTION_REPORT_KLARA" +
					" ADD IR_NEW_OR_UPDATE  VARCHAR2(1)");
			System.out.println("ALTERED TABLE T_INSPECTION_REPORT_KLARA ");



			// The statement is closed before the commit. The follow-up calls below use separate
			// connections, so they do not depend on this statement.
			statement.close();
			c.commit();

			// Runs only after every step above has succeeded. An exception here still reaches the
			// caller, and the schema changes above remain.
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
	 * Creates only the print filter table. SENSITIVITY_ID is the whole primary key, so each
	 * sensitivity has at most one filter. The method has no catch, so errors propagate to the
	 * caller after the finally returns the connection.
	 */
	public void updateToTeraScan() throws Exception
	{
        System.out.println("Updating to Tera Scan");
		Connection c = null;
		try
		{
			c = connectionPool.getConnection();
			Statement statement = c.createStatement();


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
	 * Adds AUX_ALIGN_POINTS to the 3XX plate table. update18To19 already calls this method, so
	 * running it again afterwards fails because the column already exists.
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
			// Returns the connection whether the ALTER succeeds or throws. The exception itself
			// still reaches the caller.
			connectionPool.returnConnection(c);
		}
	}
}

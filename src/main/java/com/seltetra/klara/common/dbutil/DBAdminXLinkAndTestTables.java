/*
 * Builds the Oracle schema for XLink profiles and a TEST table, using connections borrowed from
 * the shared pool. createXLinkTables runs its DDL through one Statement in a fixed order. Each
 * table gets its own sequence, except the distribution item table. Sample master rows are added on
 * the same connection right after their own tables exist: three profiles, one reticle record and
 * one stepper record. The method commits at the end and lets any failure reach the caller.
 * createTestTables creates TEST, and on failure it rolls back, prints the error and returns
 * normally. Both methods hand the connection back to the pool in their finally block.
 */
package com.seltetra.klara.common.dbutil;

import com.seltetra.klara.common.klarf.KlarfReticleParam;
import com.seltetra.klara.common.klarf.KlarfStepperParam;
import com.seltetra.klara.common.klarf.XLinkProfile;
import java.sql.Connection;
import java.sql.Statement;
import java.sql.SQLException;

/**
 * Declared abstract, so these methods are reached through a subclass; the only state is the pool
 * reference.
 */
abstract class DBAdminXLinkAndTestTables {

	/**
	 * Set once when the object is built and shared by both methods; each call borrows one
	 * connection and returns it before leaving.
	 */
	ConnectionPool connectionPool = ConnectionPool.getInstance();

	//   ::::::::::::::::::::::::::::::::::::::::::::
	public void createXLinkTables() throws Exception {

		System.out.println( "Creating XLink Tables" );

		// Starts as null so the finally block can still run when getConnection itself throws;
		// returnConnection then receives null.
		Connection c = null;
		// There is no catch here, so any SQLException from a CREATE or from addToDB reaches the
		// caller after the connection is returned. Tables created before the failure stay, because
		// Oracle commits DDL as it runs, so a second run stops at the first CREATE whose name
		// already exists.
		try {

			c = connectionPool.getConnection();


			//-----------------------------------------------
			// Create the XLink Profile tables
			Statement statement = c.createStatement();
			// The five NUMBER(12) id columns hold ids of reticle, stepper, cull, distribution and
			// wafer rows, but no foreign key is declared on them, so the database does not check
			// that those rows exist. All columns except DESCRIPTION are NOT NULL.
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

			// NOCACHE makes Oracle hand out values one at a time with no cached block, so no
			// values are skipped when the instance restarts; the first value is 1.
			statement.execute( "CREATE SEQUENCE S_XLINK_PROFILE START WITH 1 INCREMENT BY 1 NOCACHE" );
			System.out.println("created S_XLINK_PROFILE");
			
			//---------------------------------------------------
			// Add a sample master profile to the DB for each profile type
			XLinkProfile profile = new XLinkProfile( -1 );
			// The three sample profiles differ only in type (1, 2, 3) and name; each one is
			// flagged as master before it is written.
			profile.setType( (short) 1 );
			profile.setName( "Sample R2R Profile" );
			profile.setMaster(true);
			
			// Runs on the same connection as the DDL and after T_XLINK_PROFILE and S_XLINK_PROFILE
			// exist, so this step cannot move above the CREATE statements.
			profile.addToDB(c);

			// A new object for each sample keeps the type, name and flag set on the previous one
			// from carrying over.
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

			// The primary key is the pair of ids, so an item id only has to be unique within its
			// distribution. ON DELETE CASCADE removes a distribution's items when its row is
			// deleted. This table must be created after T_XLINK_DISTRIBUTION, because the foreign
			// key refers to it.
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
         	// Unlike the profile and distribution tables, T_XLINK_CULL allows a null name and a
         	// null LAST_MODIFIED; the reticle and stepper tables created below allow the same.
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
			// The master reticle record is written only after T_XLINK_RETICLE and its sequence
			// have been created.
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
			// The master stepper record is written after T_XLINK_STEPPER and its sequence exist,
			// and before the wafer table is created.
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

         	// Oracle folds unquoted names to upper case, so the lower-case DDL creates
         	// T_XLINK_WAFER; the tabs inside it are just whitespace to SQL. Its key constraint is
         	// named PK_T_XLINK_WAFER, without the C_ prefix the other tables use.
         	System.out.println("created t_xlink_wafer");
				
			// Unquoted, so the sequence is created as S_XLINK_WAFER.
			statement.execute( "CREATE SEQUENCE S_xlink_wafer START WITH 1 INCREMENT BY 1 NOCACHE" );
            System.out.println("created S_xlink_wafer");


			// No more statements are run after this point; the commit below goes through the
			// connection itself.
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

		// The catch below swallows every failure, so a caller cannot tell from the return whether
		// TEST was created.
		System.out.println( "Creating Test tables" );

		Connection c = null;
		// Declared outside the try so the finally block can close it; it stays null when
		// getConnection or createStatement throws.
		Statement statement = null;
		try {

			c = connectionPool.getConnection();

			//----------------------------------------------------
			// Create the test table
			statement = c.createStatement();
			// TEST has no primary key; both ID and IMAGE must be given, with IMAGE stored as a
			// BLOB.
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
			// The rollback happens before printing, so the connection goes back to the pool with
			// no open work.
			DBUtil.rollback(c);
			excep.printStackTrace();
			System.out.println( excep.getMessage() );
			// This return still runs the finally block, so the statement is closed and the
			// connection returned on the failure path too.
			return;
		}
		finally {
			// The null check covers failures that happen before createStatement returns.
			if (statement != null) {
				try {
					// A failure to close is ignored, so that returnConnection below always runs.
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

/*
 * Creates and drops Oracle schema objects through pooled JDBC connections. createPPTables builds
 * the process-program root table and its sequence, then passes one Statement to the 3xx, 2xx and
 * SLX recipe builders so their tables can reference that root. createSLXClassTables builds and
 * seeds the defect-class lookup tables on its own connection. The drop methods run each DROP in
 * its own try block, so a missing object is printed and the next drop still runs. Every method
 * that takes a connection from connectionPool hands it back in a finally block.
 */
package com.seltetra.klara.common.dbutil;

import com.seltetra.klara.common.ktutil.Log;
import com.seltetra.klara.common.objlayerSLX.DefectMap;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

abstract class DBAdminPPTablesAndIRDrops extends DBAdmin3xxPPTables {
	/**
	 * Builds the 2xx process-program tables on the caller's Statement, so it must run after
	 * T_PROCESS_PROGRAM_KLARA exists; createPPTables calls it after creating that table.
	 * T_2XX_KLA_SET_DATA comes first because the origin-field and pseudo-reticle tables reference
	 * it. Every table is keyed on PP_ID alone, so each process program has at most one row per
	 * table. Any SQL error propagates and stops the remaining creates.
	 */
	private void create2xxPPTables( Statement statement) throws Exception {
		// Deleting a T_PROCESS_PROGRAM_KLARA row cascades to this table, and from here on to the
		// two tables below that reference it by PP_ID.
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

			// References T_2XX_KLA_SET_DATA rather than the root table, so a row here can only
			// exist while the matching set-data row does. All point and size columns are nullable.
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

			// Keyed and cascaded from the root table directly, so it does not depend on
			// T_2XX_KLA_SET_DATA. Unlike the origin fields, every coordinate column here is NOT
			// NULL.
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

			// Both value columns are nullable, so a row may carry only its PP_ID.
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
	
	/**
	 * Creates the root table and its sequence, then the 3xx, 2xx and SLX recipe tables on the same
	 * Statement in that order, so the child tables can name T_PROCESS_PROGRAM_KLARA in their
	 * foreign keys. Errors are printed and swallowed, and the method returns normally either way.
	 * In Oracle each CREATE commits implicitly, so the rollback in the catch block cannot remove
	 * tables created before the failure.
	 */
	public void createPPTables() {
		System.out.println("Creating PP tables");
		Connection c = null;
		try {
			c = connectionPool.getConnection();
			Statement statement = c.createStatement();
			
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

				// NOCACHE makes the sequence hand out values one at a time from 1 without
				// preallocating a block, so no values are lost with a discarded cache.
				statement.execute("CREATE SEQUENCE S_PROCESS_PROGRAM_KLARA "+
				           "START WITH 1 "+
				           "INCREMENT BY 1 "+
				           "NOCACHE"  );
		    System.out.println("created S_PROCESS_PROGRAM_KLARA");

			create3xxPPTables(statement);
			create2xxPPTables(statement);
			createSLXRCPTables(statement);
			// The commit is reached only when every create succeeded. The connection is handed
			// back here, and c is set to null so that the finally block passes null instead of the
			// same connection a second time.
			c.commit();
			statement.close();
			ConnectionPool.getInstance().returnConnection(c);
			c = null;
		} catch(Exception excep) {
			// Reached on any failure from getConnection onward, so c may still be null here if
			// getting the connection itself failed.
			DBUtil.rollback(c);
			excep.printStackTrace();
			System.out.println( excep.getMessage() );
		} finally {
			connectionPool.returnConnection( c );
		}
		return;
	}
	
	/**
	 * Drops the 3xx inspection-report tables and two sequences in the listed order on the caller's
	 * Statement. Oracle refuses to drop a table that another table still references by foreign key
	 * unless CASCADE CONSTRAINTS is given, so the order of the table drops decides which of them
	 * can succeed. Each drop has its own try block, so a failure is printed and the rest still
	 * run. Nothing is thrown and nothing is committed here.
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
	
	/**
	 * Drops T_2XX_DEFECT before T_2XX_IR_DETAILS, each in its own try block. Errors are printed
	 * and never thrown.
	 */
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
	 * Drops the DDS inbound queue table and its sequence on a fresh pooled connection. Per-object
	 * errors are printed and skipped. Only a failure to get the connection, create the Statement
	 * or close it reaches the outer catch. No commit or rollback is issued here.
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
	
	/**
	 * Drops the 3xx, 2xx and SLX inspection-report tables, then the SLX class tables, and last
	 * T_INSPECTION_REPORT_KLARA with its sequence, so the shared report table goes after the
	 * system-specific ones. The 3xx and 2xx helpers swallow their own drop errors. The outer catch
	 * therefore sees connection, commit and close failures, plus anything dropSLXClassTables
	 * throws.
	 */
	public void dropIRTables() {
		System.out.println("Dropping IR tables");
		Connection c = null;
		
		try {
			c = connectionPool.getConnection();
			Statement statement = c.createStatement();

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
	 * Creates the SLX defect-class table, its ID sequence and the 2xx defect map on its own pooled
	 * connection, then seeds both tables. query holds the most recent SQL text so the catch block
	 * can print the statement that failed. The exception is then rethrown, and the connection is
	 * returned in finally in every case.
	 */
	void createSLXClassTables() throws Exception {

		System.out.println("Creating SLX Class tables");

		Connection c = null;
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

			// START WITH 300 keeps IDs drawn from this sequence above the fixed CLASS_IDs 0 to 31
			// that the seeding loop below inserts.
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
			
			String [] twoxxDefectStr = { "UN", "1A", "2A", "3A", "4A", 
										 "1B", "2B", "3B", "4B", 
										 "1C", "2C", "3C", "4C", 
										 "1D", "2D", "3D", "4D" };
										 
			// Stores each code with its array position as twoxx_ndx: "UN" gets 0, "1A" 1, "4A" 4
			// and "1B" 5, for 17 rows in all. twoxx_class is the primary key, so a repeated code
			// in the array would make its insert fail.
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
			
			// Holds 32 entries. Codes 1A to 4D map to SLX types 1 to 16 in the order 1A, 1B, 1C,
			// 1D, 2A and so on, unlike the map array above: "1B" is SLX type 2 here but twoxx_ndx
			// 5 there. SLX types 17 to 31 and 0 all map to "UN". The slxType also becomes the
			// CLASS_ID of the inserted row.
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

			// The table was created empty a few statements earlier, so the count check can only
			// skip an assignment whose class name matches one already inserted earlier in this
			// loop.
			for( int dmNdx = 0; dmNdx< assignments.length; dmNdx++) {
				className = DefectMap.slxSystemDefectClassStringName( assignments[dmNdx].slxType, 0 );
				query = "SELECT count(*) from T_SLX_DEFECT_CLASS  where SLX_CLASS_NAME = '"+className+"'";
				int count = 0;
				try {
					// count(*) without GROUP BY returns exactly one row, so the result of next()
					// needs no check. If the query fails, the error is logged and count stays 0,
					// so the insert is still attempted.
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
				// New rows get CLASS_TYPE 'A' and DEFAULT_FLAG 'F'. For example, the "2B"
				// assignment inserts CLASS_ID 6 with TWOXX_CLASS_NAME '2B'.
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
			// Adds one 'unclassified' row of CLASS_TYPE 'U' whose ID comes from the sequence,
			// which is 300 on a freshly created sequence. This row is inserted without the name
			// check used in the loop above.
			query = "insert into T_SLX_DEFECT_CLASS "+
						"(CLASS_ID, TWOXX_CLASS_NAME, CLASS_TYPE, SLX_CLASS_NAME, DEFAULT_FLAG ) VALUES ("+
						"S_SLX_DEFECT_CLASS_ID.nextval, 'UN', "+
						"'U', "+
						"'unclassified', "+
						"'F')";
			statement.execute(query);
 
			c.commit();
			statement.close();
        }
        catch(Exception excp)
        {
			if( query != null )
				System.out.println("Exception with query="+query);
            System.out.println("exception:"+excp);
            throw excp;
        }finally
        {
			connectionPool.returnConnection(c);
        }
	}
}

/*
 * Records a stored recipe file in the database over JDBC in two steps that must run in order on
 * one connection. kla90InsertRecipe updates or inserts the T_FILE_MASTER row and leaves the
 * resulting fm_id in the Recipe. kla90InsertRecipeStandalone then reads that fm_id to insert a
 * T_PROCESS_PROGRAM_KLARA row, stores the pp_id drawn from its sequence back in the Recipe, and
 * uses both ids for the T_SLX_RECIPE row. The checkNullAndAdd overloads bind each value, turning
 * null or -1 into SQL NULL, and addToDB rolls back if either step fails.
 */
package com.seltetra.klara.common.objlayerSLX;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * RecipeHelper - This class stores data in to the incats database
 */
public class RecipeHelper 
{
	public static final String STORE_STATUS = "PHASE_1_COMPLETED";   // Enum value
	/**
	 * Bound as the STORE_STATUS_ENUM column in every insert and update below; because it is 1 and
	 * not -1, it is never turned into NULL.
	 */
	public static final int STORE_STATUS_ENUM = 1;
	public RecipeHelper() 
	{			
		
	}


	/**
	 * Calls kla90InsertRecipe and kla90InsertRecipeStandalone,
	 * rolling back the connection if either fails.
	 * 
	 * @param c
	 * @param recipe
	 * @param irSrc
	 * @param storagePath
	 * @param newOrUpdate
	 * @param systemName
	 * @throws Exception
	 */
	public void addToDB(Connection c, Recipe recipe, String irSrc, String storagePath, String newOrUpdate, String systemName) throws Exception
	{	
		try
		{
			kla90InsertRecipe(c, recipe, storagePath, newOrUpdate, systemName);
			kla90InsertRecipeStandalone(c, recipe, storagePath, irSrc, newOrUpdate);
		}
		catch (Exception e)
		{
			// When auto-commit is off, this undoes whatever either step wrote since the last
			// commit; this method itself never commits on success.
			c.rollback();
			throw e;
		}
	}


	
	/**
	 * Updates the existing T_FILE_MASTER row and deletes its T_PROCESS_PROGRAM_KLARA rows,
	 * or inserts a new T_FILE_MASTER row and stores the new fm_id in the recipe.
	 * 
	 * @param c
	 * @param recipe
	 * @param storagePath
	 * @param newOrUpdate
	 * @param systemName
	 * @throws Exception
	 */
	private void kla90InsertRecipe(Connection c, Recipe recipe, String storagePath, String newOrUpdate, String systemName)
	throws Exception
	{
		String query = null;
		// File.length returns 0 for a path that does not exist, so a missing file is recorded with
		// size 0 instead of failing here.
		long fileSize = new File(storagePath).length();		
		ResultSet resultSet = null;
		Statement statement = null;

		// Get the fm_id for the recipe.
		int fmId = recipe.getFmId();			
		// An fm_id of 0, or the flag "n", takes the insert path below; only a non-zero id combined
		// with any other flag updates the existing row.
		if(fmId != 0 && !newOrUpdate.equals("n") )
		{
			query = "UPDATE t_file_master SET" +
			" FILE_TYPE = ?," +
			" SYSTEM_NAME = ?," +
			" CHECK_IN_OUT_FLAG = 0\t," +
			" ARCHIVE_FLAG = 0," +
			" STORAGE_PATH = ?," +
			" INSERTED_DATE_TIME = sysdate," +
			" FM_FILE_SIZE = ?," +
			" IMAGES_IMPORTED = 'U'," +
			" ALIGNMENT_IMAGES_IMPORTED = 'U'," +
			" SET_NAME = ?," +
			" INSPECTION_START_DATETIME = sysdate," +
			" SYSTEM_TYPE_ENUM = ?," +
			" STORE_STATUS_ENUM = ?," +
			" VERSION = ?," +
			" PLATE_SIZE_ENUM = ?," +
			" PLATE_TYPE_ENUM = ?" +
			"WHERE FM_ID = ?";

			PreparedStatement stmt = null;

			try
			{
				stmt = c.prepareStatement(query);
				// Parameters are bound in placeholder order: file type, system name, storage path,
				// size, set name, system type, store status, version, plate size, plate type, then
				// fm_id for the WHERE clause.
				int i = 1;

				// Adding the FILE_TYPE
				if(recipe.getRecipeVersion() > 206)
				{
					// Versions map to ranges: above 206 gives TeraScan_RECIPE, 101 to 206 gives
					// SLF_RECIPE, and 100 or below gives SL3_RECIPE. For example, version 211
					// yields TeraScan_RECIPE and version 150 yields SLF_RECIPE.
					checkNullAndAdd(stmt, i++, "TeraScan_RECIPE");
				}
				else if(recipe.getRecipeVersion() > 100 && recipe.getRecipeVersion() <= 206)
				{
					checkNullAndAdd(stmt, i++, "SLF_RECIPE");
				}
				else if(recipe.getRecipeVersion() <= 100)
				{
					checkNullAndAdd(stmt, i++, "SL3_RECIPE");
				}
				else
				{
					checkNullAndAdd(stmt, i++, "UNKNOWN_RECIPE");
				}   

				// The system name comes from the argument first, then from the recipe's host
				// system if that is non-empty, and otherwise is generated.
				if ( systemName != null )
				{
					checkNullAndAdd(stmt, i++, systemName);
				}
				else if ( recipe.getHostSystem() != null && recipe.getHostSystem().length() != 0 )
				{
					checkNullAndAdd(stmt, i++, recipe.getHostSystem());
				}
				else
				{
					String hostName = "RSTR";					
					// Appends twelve digits of the current local time (month, day, two-digit year,
					// 12-hour hour, minutes, seconds), so two names made in the same second are
					// equal.
					hostName += new SimpleDateFormat("MMddyyhhmmss").format(Calendar.getInstance().getTime());
					checkNullAndAdd(stmt, i++, hostName);
				}

				checkNullAndAdd(stmt, i++, storagePath);
				checkNullAndAdd(stmt, i++, fileSize);				
				checkNullAndAdd(stmt, i++, recipe.getSetName());								

				checkNullAndAdd(stmt, i++, recipe.getSystemType());			

				checkNullAndAdd(stmt, i++, STORE_STATUS_ENUM); 			

				checkNullAndAdd(stmt, i++, recipe.getRecipeVersion());
				checkNullAndAdd(stmt, i++, recipe.getPlateSize());
				checkNullAndAdd(stmt, i++, recipe.getPlateType());
				checkNullAndAdd(stmt, i++, fmId);

				// executeUpdate returns the number of rows changed; zero means no T_FILE_MASTER
				// row has this fm_id, and the thrown exception lets addToDB roll back.
				int result = stmt.executeUpdate();
				stmt.close();
				if (result <= 0)
				{
					throw new Exception("Update T_FILE_MASTER failed");					
				}

				// Clears the old T_PROCESS_PROGRAM_KLARA rows for this fm_id so
				// kla90InsertRecipeStandalone can insert a fresh one; finding no rows counts as
				// failure, so an update needs at least one existing row.
				query = "DELETE from t_process_program_klara where fm_id = " + fmId;
				stmt = c.prepareStatement(query);
				result = stmt.executeUpdate();
				stmt.close();
				if (result <= 0)
				{
					throw new Exception("Delete from t_process_program_klara failed");					
				}

			}
			catch(Exception e)
			{
				throw e;
			}
			finally
			{
				// Under JDBC, closing an already closed statement has no effect, so this second
				// close after the early close above does nothing more.
				if ( stmt != null ) { stmt.close(); }
			}
		}
		else
		{
			query = "INSERT INTO " +
			"T_FILE_MASTER(" +
			" FM_ID," +
			" FILE_TYPE," +
			" SYSTEM_NAME," +
			" SET_NAME," +
			" CHECK_IN_OUT_FLAG," +
			" ARCHIVE_FLAG," +
			" STORAGE_PATH," +
			" INSERTED_DATE_TIME," +
			" FM_FILE_SIZE," + 
			" IMAGES_IMPORTED," +
			" ALIGNMENT_IMAGES_IMPORTED," +
			" INSPECTION_START_DATETIME," +
			" SYSTEM_TYPE_ENUM," +
			" STORE_STATUS_ENUM," +
			" VERSION," +
			" PLATE_SIZE_ENUM," +			
			" PLATE_TYPE_ENUM," +
			" GMT_OFFSET )" +
			" VALUES( " +
			" " ;
			// The fm_id sequence supplies the new key, which is read back below with currval.
			query += " fm_id.nextval, " + // FM_ID
			"?, " +	// FILE_TYPE
			"?, " +	// SYSTEM_NAME			
			"?, " +	// SET_NAME								
			"0, " +	// CHECK_IN_OUT_FLAG
			"0, " +	// ARCHIVE_FLAG			
			"?, " +	// STORAGE_PATH
			"sysdate, " + // INSERTED_DATE_TIME
			"?, " +	// FILE_SIZE			
			"'U'," +	// IMAGES_IMPORTED ( Unknown ) 
			"'U'," +	// ALIGNMENT_IMAGES_IMPORTED ( Unknown ) 			
			"sysdate, " + // INSPECTION_START_DATETIME
			"?, " +	// SYSTEM_TYPE_ENUM						
			"?, " +	// STORE_STATUS_ENUM						
			"?, " +	// VERSION												
			"?, " +	// PLATE_SIZE_ENUM						
			"?, " +	// PLATE_TYPE_ENUM						
			"0)";	// GMT_OFFSET	

			PreparedStatement stmt = null;

			try
			{
				stmt = c.prepareStatement(query);
				// The insert lists SET_NAME before STORAGE_PATH, unlike the update, so binding
				// here runs: file type, system name, set name, storage path, size, system type,
				// store status, version, plate size, plate type.
				int i = 1;

				// Adding the FILE_TYPE
				if(recipe.getRecipeVersion() > 206)
				{
					checkNullAndAdd(stmt, i++, "TeraScan_RECIPE");
				}
				else if(recipe.getRecipeVersion() > 100 && recipe.getRecipeVersion() <= 206)
				{
					checkNullAndAdd(stmt, i++, "SLF_RECIPE");
				}
				else if(recipe.getRecipeVersion() <= 100)
				{
					checkNullAndAdd(stmt, i++, "SL3_RECIPE");
				}
				else
				{
					checkNullAndAdd(stmt, i++, "UNKNOWN_RECIPE");
				}   

				if ( systemName != null )
				{
					checkNullAndAdd(stmt, i++, systemName);
				}
				else if ( recipe.getHostSystem() != null && recipe.getHostSystem().length() != 0 )
				{
					checkNullAndAdd(stmt, i++, recipe.getHostSystem());
				}
				else
				{
					String hostName = "RSTR";					
					hostName += new SimpleDateFormat("MMddyyhhmmss").format(Calendar.getInstance().getTime());
					checkNullAndAdd(stmt, i++, hostName);
				}

				checkNullAndAdd(stmt, i++, recipe.getSetName());								

				checkNullAndAdd(stmt, i++, storagePath);
				checkNullAndAdd(stmt, i++, fileSize);				

				checkNullAndAdd(stmt, i++, recipe.getSystemType());			

				checkNullAndAdd(stmt, i++, STORE_STATUS_ENUM); 			

				checkNullAndAdd(stmt, i++, recipe.getRecipeVersion());
				checkNullAndAdd(stmt, i++, recipe.getPlateSize());
				checkNullAndAdd(stmt, i++, recipe.getPlateType());

				int result = stmt.executeUpdate();
				stmt.close();
				

				//Derive the value of fm_id and insert it into the recipes object
				if (result <= 0)
				{
					throw new Exception("Inserting into T_FILE_MASTER failed");
				}
				else
				{
					// currval returns the value this session last drew with nextval, so it gives
					// the fm_id just inserted even while other sessions insert.
					query = "select fm_id.currval FROM DUAL" ;
					statement  =  c.createStatement();
					resultSet = statement.executeQuery(query);

					// DUAL yields one row, so the recipe's fm_id is set once;
					// kla90InsertRecipeStandalone reads it next.
					while ( resultSet.next() )
					{
						int newFmId = resultSet.getInt(1);
						recipe.setFmId(newFmId);						
					}						
				}						
			}
			catch(Exception e)
			{
				throw e;
			}
			finally
			{
				if ( resultSet != null ) { resultSet.close(); }
				if ( statement != null ) { statement.close(); }
				if ( stmt != null ) { stmt.close(); }
			}
		}
	}

	/**
	 * This is the standalone recipe logic: inserts into T_PROCESS_PROGRAM_KLARA
	 * and T_SLX_RECIPE and stores the new pp_id in the recipe.
	 * 
	 * @param c
	 * @param recipe
	 * @param storagePath
	 * @param irSrc
	 * @param newOrUpdate
	 * @throws Exception
	 */
	private void kla90InsertRecipeStandalone(Connection c, Recipe recipe, String storagePath, String irSrc, String newOrUpdate)
	throws Exception
	{
		ResultSet resultSet = null;
		Statement statement = null;
		String query = null;

		// PP_ID comes from the S_PROC_PGM_KLARA sequence, and its value is read back with currval
		// after the insert.
		query = "INSERT INTO " +
		"T_PROCESS_PROGRAM_KLARA " +
		"( PP_ID," +
		" FM_ID," +
		" MACHINE_TYPE," +
		" SET_NAME," +
		" SYSTEM_TYPE_ENUM," +		
		" RECIPE_DATE_TIME," +
		" RECIPE_TYPE," +		
		" STORE_STATUS_ENUM )" +		
		"VALUES( S_PROC_PGM_KLARA.nextval," +
		" ?," +		// FM ID
		" ?," +		// MACHINE TYPE
		" ?," +		// SET NAME
		" ?," +		// SYSTEM_TYPE_ENUM
		" sysdate," +
		" ?," +		// RECIPE_TYPE
		" ?" +  ")";// STORE_STATUS_ENUM

		PreparedStatement stmt = null;

		try
		{
			stmt = c.prepareStatement(query);
			//Adding FM_ID
			int i = 1;
			// Uses the fm_id left by kla90InsertRecipe, whether kept for an update or newly drawn,
			// so that method must run first.
			checkNullAndAdd(stmt, i++, recipe.getFmId());

			//Adding MACHINETYPE
			checkNullAndAdd(stmt, i++, recipe.getMachineType());

			//Adding SET_NAME						
			checkNullAndAdd(stmt, i++, recipe.getSetName());

			//Adding SYSTEM_TYPE_ENUM
			checkNullAndAdd(stmt, i++, recipe.getSystemType());

			//Adding RECIPE_TYPE 
			stmt.setString(i++, "S");		

			//Adding STORE_ STATUS_ENUM
			checkNullAndAdd(stmt, i++, STORE_STATUS_ENUM);	

			int result = stmt.executeUpdate();
			stmt.close();
			if (result <= 0)
			{
				throw new Exception("Insert into T_PROCESS_PROGRAM_KLARA failed");
			}	
			else
			{
				// Reads the pp_id this session just drew and stores it as the recipe id, which the
				// T_SLX_RECIPE insert below binds as PP_ID.
				query = "select S_PROC_PGM_KLARA.currval FROM DUAL" ;					
				statement  =  c.createStatement();
				resultSet = statement.executeQuery(query);

				while ( resultSet.next() )
				{
					int ppId = resultSet.getInt(1);						
					recipe.setId(ppId);						
				}						
			}			
		}
		catch(Exception e)
		{
			throw e;
		}
		finally
		{
			if ( resultSet != null ) { resultSet.close(); }
			if ( statement != null ) { statement.close(); }
			if ( stmt != null ) { stmt.close(); }
		}

		// Constant zero columns are written inline; only eight values are bound, in order: PP_ID,
		// FM_ID, magic cookie, version, set name as NAME, plate type, plate size and minimum
		// version.
		query = "INSERT INTO T_SLX_RECIPE" +
		"(" +
		" PP_ID," + 
		" FM_ID," +
		" MAGIC_COOKIE," +
		" VERSION_NUMBER," +
		" RESERVED_WORD_1," +
		" RESERVED_WORD_2," +
		" NAME," +
		" PLATE_TYPE_ENUM," +
		" PLATE_SIZE_ENUM," +
		" PLATE_THICKNESS," + 
		" PELLICLE_HEIGHT," + 
		" MIN_VERSION," +		
		" LASER_TYPE_ENUM," +		
		" PLATE_ORIENTATION," +
		" TONE_CONTROL," +
		" IA_LIST," +		
		" DATA_STORED_GMT_OFFSET" +	
		") values(  " +
		"?, " + 		// PP_ID					
		"?, " + 		// FM_ID	   
		"?, " + 		// MAGIC_COOKIE
		"?, " + 		// VERSION_NUMBER
		"0, " + 		// RESERVED_WORD_1
		"0, " + 		// RESERVED_WORD_2
		"?, " + 		// NAME
		"?, " + 		// PLATE_TYPE_ENUM
		"?, " + 		// PLATE_SIZE_ENUM
		"0, " + 		// PLATE_THICKNESS
		"0, " + 		// PELLICLE_HEIGHT
		"?, " + 		// MIN_VERSION
		"0," + 			// LASER_TYPE_ENUM
		"0," + 			// PLATE_ORIENTATION
		"0," +  		// TONE_CONTROL
		"0," + 			// IA_LIST
		"0 " + 	// DATA_STORED_GMT_OFFSET
		")";

		try
		{
			// Reuses the stmt variable, which was already closed above, for the second statement.
			stmt = c.prepareStatement(query);

			int i = 1;

			checkNullAndAdd( stmt, i++, recipe.getId());
			checkNullAndAdd( stmt, i++, recipe.getFmId() );									
			checkNullAndAdd( stmt, i++, recipe.getMagicCookie());
			checkNullAndAdd( stmt, i++, recipe.getRecipeVersion());
			checkNullAndAdd( stmt, i++, recipe.getSetName() );

			checkNullAndAdd( stmt, i++, recipe.getPlateType() );
			checkNullAndAdd( stmt, i++, recipe.getPlateSize() );
			checkNullAndAdd( stmt, i++, recipe.getMinVersion() );

			int result = stmt.executeUpdate();
			stmt.close();
			if (result <= 0)
			{
				throw new Exception("Insert into T_PROCESS_PROGRAM_KLARA failed");
			}
		}
		catch(Exception e)
		{
			throw e;
		}
		finally
		{
			if ( stmt != null ) { stmt.close(); }
		}
	}


	// Binds the string, or SQL NULL when it is null
	public void checkNullAndAdd(PreparedStatement stmt, int index, String variable) throws Exception
	{
		if ( variable == null)
		{
			// Types.VARCHAR gives the driver the SQL type of the NULL being bound.
			stmt.setNull(index, Types.VARCHAR);			
		}
		else
		{
			stmt.setString(index, variable);
		}
	}


	// Binds the int, or SQL NULL when it is -1
	public void checkNullAndAdd(PreparedStatement stmt, int index, int variable) throws Exception
	{
		// -1 serves as the no-value marker for ints, so a real -1 can never be stored, while 0 is
		// bound as 0.
		if ( variable == -1)
		{
			stmt.setNull(index, Types.INTEGER);			
		}
		else
		{
			stmt.setInt(index, variable);
		}
	}

	// Binds the long, or SQL NULL when it is -1
	public void checkNullAndAdd(PreparedStatement stmt, int index, long variable) throws Exception
	{
		// The file size from File.length is never -1, so it is always bound as a number.
		if ( variable == -1)
		{
			stmt.setNull(index, Types.BIGINT);			
		}
		else
		{
			stmt.setLong(index, variable);
		}
	}

	// Binds the date as a timestamp, or SQL NULL when it is null
	public void checkNullAndAdd(PreparedStatement stmt, int index, java.util.Date variable) throws Exception
	{
		if ( variable == null)
		{
			stmt.setNull(index, Types.DATE);			
		}
		else
		{
			// Converting to a Timestamp keeps the time of day, while the null case above is typed
			// as Types.DATE.
			stmt.setTimestamp(index, new Timestamp(variable.getTime()));
		}
	}

}

/*
 * Extends the user preference with set, level and program names, a revision, a machine type and a
 * display unit. initializeFromResultSet lets the superclass read its own columns first, then reads
 * six more columns by name from the same current row. getDisplayUnitString turns the display unit
 * code into a name through KTUtil.unitTypes.
 */
package com.seltetra.klara.common.objlayerall;

import com.seltetra.klara.common.ktutil.KTUtil;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;

public abstract class SelectionClass extends UserPreference implements Serializable 
{
	/**
	 * The string fields start empty, but initializeFromResultSet sets them to null when their
	 * columns are SQL NULL. The numeric fields become 0 in that case.
	 */
	private String setName = "" ;
	private String levelName = "" ;
	private String programName = "" ;
	private int revision ;
	private short machineType ;
	private short displayUnit ;



	
	//==== PUBLIC METHODS ====//


	
	public void checkValues()
		throws Exception
	{
		// This only delegates and adds no check for the fields of this class.
		super.checkValues() ;
	} //_____ checkValues _____
	
	
	// This initializes the values of this class with those from a resultset with the columns read below
	public void initializeFromResultSet (Connection c, ResultSet resultSet)
		throws Exception
	{
		// The result set must already sit on a row that has MACHINE_TYPE, DISPLAY_UNIT, SET_NAME,
		// LEVEL_NAME, PROGRAM_NAME and REVISION. Otherwise the getters throw and the fields are
		// left partly updated.
		super.initializeFromResultSet(c, resultSet) ;
		machineType = resultSet.getShort("MACHINE_TYPE") ;
		displayUnit = resultSet.getShort("DISPLAY_UNIT") ;
		setName = resultSet.getString("SET_NAME") ;
		levelName = resultSet.getString("LEVEL_NAME") ;
		programName = resultSet.getString("PROGRAM_NAME") ;
		revision = resultSet.getInt("REVISION") ;
		
	} //_____ initializeFromResultSet _____

	
	
	public void setSetName(String newSetName)
		{ setName = newSetName; }
	
	public String getSetName()
		{ return setName; }
	
	public void setLevelName(String newLevelName)
		{ levelName = newLevelName; }
	
	public String getLevelName()
		{ return levelName; }
	
	public void setProgramName(String newProgramName)
		{ programName = newProgramName; }
	
	public String getProgramName()
		{ return programName; }
	
	public void setRevision(int newRevision)
		{ revision = newRevision; }
	
	public int getRevision()
		{ return revision; }
	
	public void setMachineType(short newMachineType)
		{ machineType = newMachineType; }
	
	public short getMachineType()
		{ return machineType; }
	
	public void setDisplayUnit(short newDisplayUnit)
		{ displayUnit = newDisplayUnit; }
	
	public short getDisplayUnit()
		{ return displayUnit; }

	public String getDisplayUnitString()
		{ return KTUtil.unitTypes.getName(displayUnit); }

}

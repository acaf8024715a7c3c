/*
 * Culling class for process control that adds a tolerance, in microns per its display label, to
 * the inherited fields. It appends the tolerance to the display text, reads it from a result set,
 * and writes it with the other columns into T_PC_CULLING_CLASS.
 */
package com.seltetra.klara.common.objlayerall;

import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.Log;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class ProcessControlCullingClass extends CullingClass
{
private int tolerance;

//CullingClass.java is parent.
public String toDisplayString() 
{
    String result = super.toDisplayString();        
    result += "Tolerance(um)         : " + tolerance + "\n";
    String temp = result.trim();
    if (temp.length() == 0)
        result = "***NONE***\n";
    return result;
}

//CullingClass.java is parent.
public boolean matches(CullingClass cc) 
{
    // Matching adds no condition on tolerance, so the result equals the parent's.
    boolean result = super.matches(cc);
    if (!result)
	    return false;

    return true;
}

//CullingClass.java is parent.
public String getTableName(){
    return "T_PC_CULLING_CLASS";
}

//CullingClass.java is parent.
public void initializeFromResultSet(Connection c, ResultSet resultSet) throws Exception
{
	super.initializeFromResultSet(c, resultSet);
	tolerance = resultSet.getInt("TOLERANCE");
	
	// Negative stored tolerances are clamped, so -5 becomes 0; a SQL NULL already reads as 0 from
	// getInt.
	if (tolerance < 0)
	{
		tolerance = 0;
	}
}

//CullingClass.java is parent.
public void addToDB(Connection c, boolean commit)
    throws Exception
{
    checkValues();
    // checkValues runs before a sequence value is taken, and the new id is set before binding, so
    // the inserted row and this object share it.
    int tmp = KTUtil.getNextVal(c, "S_PC_CULLING_CLASS");
    setId(tmp);
    PreparedStatement preparedStatement = null;
    try
    {
        preparedStatement = c.prepareStatement("INSERT INTO T_PC_CULLING_CLASS (ID, NAME, CATEGORY, DIAMETER, MAX_DEFECT_AREA, MIN_DEFECT_AREA, MAX_DEFECT_SIZE, MIN_DEFECT_SIZE, TOLERANCE) VALUES ( ?, ?, ?, ?, ?, ?, ?, ?, ? )");
        int i = 1;
        preparedStatement.setInt(i++, getId());
        preparedStatement.setString(i++, getName());
        preparedStatement.setString(i++, getCategory());
        preparedStatement.setDouble(i++, getDiameter());
        preparedStatement.setDouble(i++, getMaxDefectArea());
        preparedStatement.setDouble(i++, getMinDefectArea());
        preparedStatement.setInt(i++,    getMaxDefectSize());
        preparedStatement.setInt(i++,    getMinDefectSize());
        preparedStatement.setInt(i++,    getTolerance());
        preparedStatement.executeUpdate();
        // With commit false, the insert stays in the caller's open transaction. The finally block
        // closes the statement even when the update throws.
        if (commit) c.commit();
        Log.out(1,"inserted into T_PC_CULLING_CLASS ");
    }
    finally
    {
        if (preparedStatement != null){
            preparedStatement.close();
        }
    }
}

public void setTolerance(int newTolerance)
{
	tolerance = newTolerance;
}

public int getTolerance()
{
	return tolerance;
}
}

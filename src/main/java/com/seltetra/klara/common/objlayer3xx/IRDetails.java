/*
 * Holds the details of one inspection result: file version, inspection and classification status
 * codes, start and end times, the process program and DH file names, algorithm family, sensitivity
 * flags and grid fields. initializeFromDB loads a T_3XX_IR_DETAILS row keyed by IR_ID through
 * initializeFromResultSet, and addToDB inserts the same columns. addToHTMLTable renders the values
 * as labelled rows. Times are kept as Calendar and converted to and from JDBC Timestamp through
 * KTUtil on each write and read.
 */
package com.seltetra.klara.common.objlayer3xx;

import com.seltetra.klara.common.htmlutil.HTMLtable;
import com.seltetra.klara.common.ktutil.DiscreteValues;
import com.seltetra.klara.common.ktutil.KTUtil;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Calendar;

@SuppressWarnings({"unchecked","rawtypes"})
	public  class IRDetails implements Serializable {

	// inspectionStatusValues pairs only COMPLETED with 2, and addToHTMLTable uses that table to
	// show the inspection status by name. classificationStatus is shown as a raw number.
	public static final short COMPLETED = 2; 
public static final short NONE_CLASSIFIED = 1;

	//inspection status discrete value  
	DiscreteValues inspectionStatusValues = new DiscreteValues ( 
		"COMPLETED 2" 
		); 
//classification status discrete value  
	DiscreteValues classificationStatusValues = new DiscreteValues ( 
		"NONE_CLASSIFIED 1" 
		);

	// //////////////////////////////////////////////////////////////////////////
	// private members

	private int irFileVersion;
	// A new object reports COMPLETED until a setter or a database load replaces the status.
	private short inspectionStatus=COMPLETED; 
	private Calendar inspectionStartTimestamp; 
	private Calendar inspectionTerminationTimestamp; 
	private short classificationStatus; 
	// Both file names start as "" and are reset to "" when the database returns NULL, so their
	// getters return null only if a setter was given null.
	private String processProgramFileName=""; 
	private String dhFileName=""; 
	private int inspectionAlgorithmFamily; 
	private int inspectionSensitivityFlags;
	private int numberOfGrids;
	private int gridStatus;
	
	public int getIrFileVersion(  ) {
		return  irFileVersion;
		}

	// Appends one label/value row per field in a fixed order, with numbers turned into text by
	// string concatenation. The inspection status is translated to a name through
	// inspectionStatusValues, and the two timestamps are formatted by KTUtil.toString.
	public void addToHTMLTable(HTMLtable table) throws Exception {
		table.add("Process Program File Name", processProgramFileName);     
		table.add("DH File Name", dhFileName);     
		table.add("Number Of Grids", ""+numberOfGrids);     
		table.add("Grid Status", ""+gridStatus);     
		table.add("IR File Version", ""+irFileVersion);     
		table.add("Inspection Status", ""+inspectionStatusValues.getName(inspectionStatus));     
		table.add("Inspection Start TimeStamp", ""+KTUtil.toString(inspectionStartTimestamp));     
		table.add("Inspection Termination TimeStamp", ""+KTUtil.toString(inspectionTerminationTimestamp));     
		table.add("Classification Status", ""+classificationStatus);     
		table.add("Inspection Algorithm Family", ""+inspectionAlgorithmFamily);     
		table.add("Inspection Sensitivity Flags", ""+inspectionSensitivityFlags);	}

	  // Binds irId and then eleven values, one per column in the column list; GRID_STATUS comes
	  // before NUMBER_OF_GRIDS, so the binds for those two must keep that order. Commits only when
	  // commit is true, so the caller can group this insert with other writes in one transaction.
	  public void addToDB(Connection c,int irId,boolean commit) throws Exception{
		PreparedStatement preparedStatement=null;
		try{
			preparedStatement=c.prepareStatement("INSERT INTO T_3XX_IR_DETAILS (IR_ID, IR_FILE_VERSION, INSPECTION_STATUS, INSPECTION_START_TIMESTAMP, INSPECTION_TERM_TIMESTAMP, CLASSIFICATION_STATUS, PROCESS_PROGRAM_FILE_NAME, DH_FILE_NAME, INSPECTION_ALGORITHM_FAMILY, INSPECTION_SENSITIVITY_FLAGS, GRID_STATUS, NUMBER_OF_GRIDS) VALUES ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )");
			int i=1;
			preparedStatement.setInt(i++,irId);
			preparedStatement.setInt(i++,getIrFileVersion());
			preparedStatement.setShort(i++,getInspectionStatus());
			// Each Calendar is converted with KTUtil.toTimestamp right before it is bound, because
			// setTimestamp takes a java.sql.Timestamp and not a Calendar.
			Timestamp sTimestamp=KTUtil.toTimestamp(inspectionStartTimestamp);
			preparedStatement.setTimestamp(i++,sTimestamp);
			Timestamp tTimestamp=KTUtil.toTimestamp(inspectionTerminationTimestamp);
			preparedStatement.setTimestamp(i++,tTimestamp);
			preparedStatement.setShort(i++,getClassificationStatus());
			preparedStatement.setString(i++,getProcessProgramFileName());
			preparedStatement.setString(i++,getDhFileName());
			preparedStatement.setInt(i++,getInspectionAlgorithmFamily());
			preparedStatement.setInt(i++,getInspectionSensitivityFlags());
			preparedStatement.setInt(i++,getGridStatus());
			preparedStatement.setInt(i++,getNumberOfGrids());
			preparedStatement.executeUpdate();
			if(commit==true)
				c.commit();
			preparedStatement.close();
		}
		finally{
			if(preparedStatement!=null)
				preparedStatement.close();
		}
	}

	// Loads the row with this IR_ID into the current object. When no row matches, every field
	// keeps its previous value and nothing is returned, so the caller cannot tell a load from a
	// miss by the result alone.
	public void initializeFromDB(Connection c, int id)throws Exception{
		Statement statement = null;
		try{
			statement = c.createStatement();
			String queryString="SELECT * FROM T_3XX_IR_DETAILS WHERE IR_ID="+id;
			ResultSet resultSet = statement.executeQuery(queryString);
			if(resultSet.next())
				initializeFromResultSet(c,resultSet);
			resultSet.close();
		}
		finally{
			if(statement!=null)
				statement.close();
		}
	}

	// Copies every column of the current row into the fields. Numeric SQL NULLs arrive as 0,
	// timestamps are converted by KTUtil.toCalendar, and NULL file names are replaced with "". The
	// caller must have positioned the cursor on a row first.
	public void initializeFromResultSet(Connection c, ResultSet  resultSet) throws Exception{
		irFileVersion = resultSet.getInt("IR_FILE_VERSION");
		inspectionStatus  = resultSet.getShort("INSPECTION_STATUS");
		Timestamp ts = resultSet.getTimestamp("INSPECTION_START_TIMESTAMP");
		inspectionStartTimestamp = KTUtil.toCalendar(ts);
		ts = resultSet.getTimestamp("INSPECTION_TERM_TIMESTAMP");
		inspectionTerminationTimestamp = KTUtil.toCalendar(ts);
		classificationStatus  = resultSet.getShort("CLASSIFICATION_STATUS");
		processProgramFileName = resultSet.getString("PROCESS_PROGRAM_FILE_NAME");
		if(processProgramFileName==null)
			processProgramFileName="";
		dhFileName= resultSet.getString("DH_FILE_NAME");
		if(dhFileName==null)
			dhFileName="";
		inspectionAlgorithmFamily = resultSet.getInt("INSPECTION_ALGORITHM_FAMILY");
		inspectionSensitivityFlags = resultSet.getInt("INSPECTION_SENSITIVITY_FLAGS");
		gridStatus = resultSet.getInt("GRID_STATUS");
		numberOfGrids = resultSet.getInt("NUMBER_OF_GRIDS");
		irFileVersion = resultSet.getInt("IR_FILE_VERSION");
	}
	
	public void setIrFileVersion(int newIrFileVersion) { 
		irFileVersion = newIrFileVersion; 
	}
	
	public void setInspectionStatus(short newInspectionStatus) { 
		inspectionStatus = newInspectionStatus; 
	}

	public short getInspectionStatus(  ) {
		return  inspectionStatus;
	}
	
	public void setClassificationStatus(short newClassificationStatus) {
		classificationStatus = newClassificationStatus;
	}

	public short getClassificationStatus(  ) {
		return  classificationStatus;
	}
	
	public void setProcessProgramFileName(String newProcessProgramFileName) { 
		processProgramFileName = newProcessProgramFileName; 
	}

	public String getProcessProgramFileName(  ) {
		return  processProgramFileName;
		}
	
	public void setDhFileName(String newDhFileName) { 
		dhFileName = newDhFileName; 
	}

	public String getDhFileName(  ) {
		return  dhFileName;
		}
	
	public void setInspectionAlgorithmFamily(int newInspectionAlgorithmFamily) { 
		inspectionAlgorithmFamily = newInspectionAlgorithmFamily; 
	}

	public int getInspectionAlgorithmFamily(  ) {
		return  inspectionAlgorithmFamily;
		}
	
	public void setInspectionSensitivityFlags(int newInspectionSensitivityFlags) { 
		inspectionSensitivityFlags = newInspectionSensitivityFlags; 
	}

	public int getInspectionSensitivityFlags(  ) {
		return  inspectionSensitivityFlags;
		}
	
	public void setNumberOfGrids(int newNumberOfGrids) { 
		numberOfGrids = newNumberOfGrids; 
	}

	public int getNumberOfGrids(  ) {
		return  numberOfGrids;
		}
	
	public void setGridStatus(int newGridStatus) { 
		gridStatus = newGridStatus;
	}

	public int getGridStatus(  ) {
		return  gridStatus;
	}

	// The Calendar reference is stored as given and is converted to a Timestamp only when addToDB
	// runs.
	public void setInspectionStartTimestamp(Calendar newInspectionStartTimestamp) { 
		inspectionStartTimestamp = newInspectionStartTimestamp; 
	}

	public Calendar getInspectionStartTimestamp(  ) {
		return  inspectionStartTimestamp;
	}

	public void setInspectionTerminationTimestamp(Calendar newInspectionTerminationTimestamp) { 
		inspectionTerminationTimestamp = newInspectionTerminationTimestamp; 
	}

	public Calendar getInspectionTerminationTimestamp(  ) {
		return  inspectionTerminationTimestamp;
	}

	}

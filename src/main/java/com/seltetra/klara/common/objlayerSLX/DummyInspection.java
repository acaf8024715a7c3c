/*
 * Gives InspectionReport simple bodies for its abstract operations. Only
 * getProcessProgramFromDBUsingID does real work, loading a Recipe for this report's IR version and
 * process program id through the given connection. The other overrides create nothing, return a
 * blank id string and report the report as unclassified.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.objlayercommon.InspectionReport;
import com.seltetra.klara.common.objlayercommon.ProcessProgram;

import java.sql.Connection;
import java.util.Vector;

/** 
 Inspection report with minimal implementations of the abstract operations.
**/
public class DummyInspection extends InspectionReport{

	public DummyInspection() {
		// The no-argument form passes 0 as the short to the superclass.
		super((short) 0);
	}

	public DummyInspection(short mT){
		super(mT);
	}


	@Override
	public ProcessProgram getProcessProgramFromDBUsingID(
			Connection c) throws Exception {
		Recipe rcp = new Recipe(getIRVersion());
		rcp.initializeFromDB(c, getPpId());
		return rcp; 
	}

	@Override
	public void createNewIR(Connection c, String newExtension, Vector defect,
			String fName) throws Exception {
		
	}
	
	@Override
	public String getFmIdStr() {
		return "";
	}

	@Override
	public boolean isClassified(Connection c) throws Exception{
		return false;
	}

}

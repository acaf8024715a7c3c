package com.seltetra.klara.common.objlayer3xx;

import com.seltetra.klara.common.htmlutil.HTMLtable;
import com.seltetra.klara.common.ktutil.ErrLog;
import com.seltetra.klara.common.ktutil.KT9XException;
import com.seltetra.klara.common.objlayercommon.InspectionReport;
import com.seltetra.klara.common.objlayercommon.ProcessProgram;

import hep.io.xdr.XDROutputStream;

import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Date;
import java.util.Vector;

/**
 * Inspection report of a 3XX tool, with its details and grids.
 */
public class ThreeXXIR extends InspectionReport implements Serializable {
	private IRDetails irDetails;
	private Vector irGrids = new Vector();

public ThreeXXIR() {
	super(THREE_XX);
}
@Override
public void addToHTMLTable(HTMLtable table) throws Exception {
	super.addToHTMLTable(table);
	irDetails.addToHTMLTable(table);
}
@Override
public String getFmIdStr() {
	return ("" + getFmId());
}
/**
 * Sums across all grids, and is 0 when there are none.
 */
public int getNumberOfDefects() {
	int result = 0;
	for (int i = 0; i < irGrids.size(); i++) {
		InspectionReportGrid irg = (InspectionReportGrid) irGrids.elementAt(i);
		result += irg.getNumberOfDefects();
	}
	return result;
}
/**
 * Looks the process program up in the DB by set, level, program name and revision.
 */
public ProcessProgram getProcessProgramFromDBUsingNames(Connection c) throws Exception {
	ThreeXXPP pp = new ThreeXXPP();
	pp.initializeFromDB(c, getSetName(), getLevelName(), getProgramName(), getProgramRevision());
	return pp;
}
/**
 * Returns the cached process program, looking it up by names if not loaded yet.
 */
public ProcessProgram getProcessProgramUsingNames(Connection c) throws Exception {
	// Loaded once. Later calls return the same program even if the names have changed since.
	if (processProgram == null) {
		processProgram = getProcessProgramFromDBUsingNames(c);
	}
	return processProgram;
}
@Override
public ProcessProgram getProcessProgramFromDBUsingID(Connection c) throws Exception {
	ThreeXXPP pp = new ThreeXXPP();
	pp.initializeFromDB(c, getPpId());
	return pp;
}
@Override
public void initializeFromDB(Connection c, int irId, boolean getDefects) throws Exception {
	super.initializeFromDB(c, irId, getDefects);
	// An existing details object is reused and refilled, but the grids below are replaced
	// wholesale. Grids added earlier are dropped.
	if (irDetails == null) {
		irDetails = new IRDetails();
	}
	irDetails.initializeFromDB(c, getId());
	irGrids = InspectionReportGrid.createFromDB(c, getId(), getDefects);
}
public void updateDefectClassification(Connection c) throws Exception {

	for (int i = 0; i < irGrids.size(); i++) {
		InspectionReportGrid grid = (InspectionReportGrid) irGrids.elementAt(i);
		grid.updateDefectClassification(c);
	}
}
/**
 * The FMID is set before the base row is added so that it is stored with it. Details and grids
 * then use getId() as it stands after that insert.
 */
public void addToDB(Connection c, boolean commit, int fmId) throws Exception {
	// first set the FMID
	setFmId(fmId);
		// next add the base class (InspectionReport) Stuff
	super.addToDB(c, commit);
	// irDetails must be set, or this throws after the base row has been added.
	irDetails.addToDB(c, getId(), commit);
	for (int i = 0; i < irGrids.size(); i++) {
		InspectionReportGrid irg = (InspectionReportGrid) irGrids.elementAt(i);
		irg.addToDB(c, getId(), fmId,  commit);
	}

}
@Override
public Vector getDefects() {
	// Built fresh on each call, grid by grid in grid order. Adding to it does not change the
	// grids.
	Vector defects = new Vector();
	for (int i = 0; i < irGrids.size(); i++) {
		InspectionReportGrid irg = (InspectionReportGrid) irGrids.elementAt(i);
		Vector temp = irg.getDefects();
		defects.addAll(temp);
	}
	return defects;
}
public void setIrDetails(IRDetails newIrDetails) {
	irDetails = newIrDetails;
}
public IRDetails getIrDetails() {
	return irDetails;
}
public void addIrGrid(InspectionReportGrid irGrid) {
	irGrids.addElement(irGrid);
}
public Vector getIrGrids() {
	// Returns the live vector, so changes to it change this IR.
	return irGrids;
}
/**
 * Writes this IR to a new file under the given extension, optionally with a
 * replacement vector of defects.
 */
@Override
public void createNewIR(Connection c, String newExtension, Vector defects, String fName)  
			throws java.lang.Exception {

    Date date = new Date();
	// Checked before anything is loaded or opened, so a missing extension never leaves a partial
	// file behind.
	if (newExtension == null) {
	    throw new Exception("The new extension has not been defined");
	}

	// if IR is coming from client vector of defects will not be null
	// it needs to be read and initialized
	// if not we have no defects so do not get them
	// it has to either be on disk or in DB anyway
	if (c != null) {
		// Areas write their own defects only when the caller gives none, so those defects must be
		// loaded. Otherwise grids are read without defects.
		if (defects == null) {
			initializeFromDB(c, getId(), true);
		} else {
			initializeFromDB(c, getId(), false);
		}
	}
	// get the number of defects
	int numberOfDefects = 0;
	// A null defect vector gives a count of 0 in the default name.
	if (defects == null ) {
		numberOfDefects = 0;
	} else {
		numberOfDefects = defects.size();
	}
	// default file name; an explicit file name overrides it
    String fileName = "/kla/300/" + getSetName() + '/' + getLevelName() + '/' + getProgramName() + '/' +
	 				  getProgramRevision() + '/'  + newExtension + "/(" + getId() + ')' +
					  (date.getTime()/1000) + '.' + numberOfDefects + ".4";

	// An explicit name replaces the whole path, so the directory in it must already exist.
	if (fName != null) {
		fileName = fName;
	}

	XDROutputStream	xf = null;

	try {
		xf = new XDROutputStream(
					new BufferedOutputStream(
 					new FileOutputStream(fileName)));

		// the reader expects a short for the version number
		xf.writeShort(1);					// Len of the Version Number, Short

		xf.writeShort(irDetails.getInspectionStatus());	// Len of the Inspection Status, Short

		long inspectionStartTimestamp = irDetails.getInspectionStartTimestamp().getTime().getTime();
		xf.writeInt((int)(inspectionStartTimestamp / 1000));	// Len of the Inspection Start Time Stamp, Struct

		long inspectionTerminationTimestamp = irDetails.getInspectionTerminationTimestamp().getTime().getTime();
		xf.writeInt((int)(inspectionTerminationTimestamp / 1000));	// Len of the Inspection Termination Time Stamp, Struct

		long inspectionTimestamp = super.getInspectionTimestamp().getTime().getTime();
		xf.writeInt((int)(inspectionTimestamp / 1000));	// Len of the Inspection Time Stamp, Struct

		// the following string fields must have a length,
		// so a space is written for missing strings
		xf.writeInt(irDetails.getClassificationStatus());	// Len of the Classification Status, Long

		if (getSetName() == null) {
			ThreeXXUtil.writeString(xf, " ");
		} else {
			ThreeXXUtil.writeString(xf, getSetName());		
		}

		if (getLevelName() == null) {
			ThreeXXUtil.writeString(xf, " ");
		} else {
			ThreeXXUtil.writeString(xf, getLevelName());		
		}

		if (newExtension == null) {
			ThreeXXUtil.writeString(xf, " ");		
		} else {
			ThreeXXUtil.writeString(xf, newExtension);		
		}

		if (getProgramName() == null) {
			ThreeXXUtil.writeString(xf, " ");
		} else {
			ThreeXXUtil.writeString(xf, getProgramName());		
		}

		xf.writeInt(getProgramRevision());	// Len of the Program Revision, Long


		if (irDetails.getProcessProgramFileName() == null) {
			ThreeXXUtil.writeString(xf, " ");			
		} else {
			ThreeXXUtil.writeString(xf, irDetails.getProcessProgramFileName());
		}

		if (irDetails.getDhFileName() == null) {
			ThreeXXUtil.writeString(xf, " ");			
		} else {
			ThreeXXUtil.writeString(xf, irDetails.getDhFileName());
		}

		xf.writeInt(irDetails.getInspectionAlgorithmFamily());	// Len of the Inspection Algorithm Family, Long
		xf.writeInt(irDetails.getInspectionSensitivityFlags());	// Len of the Inspection Sensitivity Flags, Long
		xf.writeInt(irDetails.getNumberOfGrids());	// Len of the Number of Grids, Long
		xf.writeInt(irDetails.getGridStatus());	// Len of the Grid Status, Long

		// xf.size() is the byte count written so far. With a 60-byte header this writes 64, which
		// is where the first grid starts.
		int offset =  xf.size() + 4; // add 4 for the length of the offset itself
		xf.writeInt(offset);

		for (int i = 0; i < irGrids.size(); i++) {
			InspectionReportGrid irg = (InspectionReportGrid) irGrids.elementAt(i);
			irg.writeToStream(xf);
			// Points past itself to where this grid's first inspection area begins.
			offset =  xf.size() + 4; // add 4 for the length of the offset itself
			xf.writeInt(offset);
			Vector inspectionAreas = irg.getInspectionAreas();
			for (int j = 0; j < inspectionAreas.size(); j++) {
				InspectionArea ia = (InspectionArea) inspectionAreas.elementAt(j);
				// With client defects, every area gets the client vector's size as its count and
				// writes that whole vector after its header.
				if (defects != null) {
					ia.setNumberOfDefects(defects.size());
				}
				ia.writeToStream(xf);
				// without client defects each area writes its own defects
				Vector areaDefects = defects;
				if (areaDefects == null) {
					areaDefects = ia.getDefects();
				}
				for (int k = 0; k < areaDefects.size(); k++) {
					ThreeXXDefect defect = (ThreeXXDefect) areaDefects.elementAt(k);
					defect.writeToStream(xf);
				}
			}
		}
	} finally {			
		// Any exception while writing propagates to the caller after the stream is closed.
		if (xf != null) xf.close();		
	}
}
/**
 * Writes this IR with its own defects to the given file.
 */
public void writeToFile(String fileName) throws java.lang.Exception {
	XDROutputStream	xf = null;

		try {
		xf = new XDROutputStream(
					new BufferedOutputStream(
 					new FileOutputStream(fileName)));

		// the reader expects a short for the version number
		xf.writeShort(1);					// Len of the Version Number, Short

		xf.writeShort(irDetails.getInspectionStatus());	// Len of the Inspection Status, Short

		long inspectionStartTimestamp = irDetails.getInspectionStartTimestamp().getTime().getTime();
		xf.writeInt((int)(inspectionStartTimestamp / 1000));	// Len of the Inspection Start Time Stamp, Struct

		long inspectionTerminationTimestamp = irDetails.getInspectionTerminationTimestamp().getTime().getTime();
		xf.writeInt((int)(inspectionTerminationTimestamp / 1000));	// Len of the Inspection Termination Time Stamp, Struct

		long inspectionTimestamp = super.getInspectionTimestamp().getTime().getTime();
		xf.writeInt((int)(inspectionTimestamp / 1000));	// Len of the Inspection Time Stamp, Struct

		// the following string fields must have a length,
		// so a space is written for missing strings
		xf.writeInt(irDetails.getClassificationStatus());	// Len of the Classification Status, Long

		if (getSetName() == null) {
			ThreeXXUtil.writeString(xf, " ");
		} else {
			ThreeXXUtil.writeString(xf, getSetName());		
		}

		if (getLevelName() == null) {
			ThreeXXUtil.writeString(xf, " ");
		} else {
			ThreeXXUtil.writeString(xf, getLevelName());		
		}

		// Uses this IR's own extension, where createNewIR uses the new one.
		if (getExtensionName() == null) {
			ThreeXXUtil.writeString(xf, " ");		
		} else {
			ThreeXXUtil.writeString(xf, getExtensionName());		
		}

		if (getProgramName() == null) {
			ThreeXXUtil.writeString(xf, " ");
		} else {
			ThreeXXUtil.writeString(xf, getProgramName());		
		}

		xf.writeInt(getProgramRevision());	// Len of the Program Revision, Long


		if (irDetails.getProcessProgramFileName() == null) {
			ThreeXXUtil.writeString(xf, " ");			
		} else {
			ThreeXXUtil.writeString(xf, irDetails.getProcessProgramFileName());
		}

		if (irDetails.getDhFileName() == null) {
			ThreeXXUtil.writeString(xf, " ");			
		} else {
			ThreeXXUtil.writeString(xf, irDetails.getDhFileName());
		}

		xf.writeInt(irDetails.getInspectionAlgorithmFamily());	// Len of the Inspection Algorithm Family, Long
		xf.writeInt(irDetails.getInspectionSensitivityFlags());	// Len of the Inspection Sensitivity Flags, Long
		xf.writeInt(irDetails.getNumberOfGrids());	// Len of the Number of Grids, Long
		xf.writeInt(irDetails.getGridStatus());	// Len of the Grid Status, Long

		int offset =  xf.size() + 4; // add 4 for the length of the offset itself
		xf.writeInt(offset);

		for (int i = 0; i < irGrids.size(); i++) {
			InspectionReportGrid irg = (InspectionReportGrid) irGrids.elementAt(i);
			irg.writeToStream(xf);
			offset =  xf.size() + 4; // add 4 for the length of the offset itself
			xf.writeInt(offset);
			Vector inspectionAreas = irg.getInspectionAreas();
			for (int j = 0; j < inspectionAreas.size(); j++) {
				InspectionArea ia = (InspectionArea) inspectionAreas.elementAt(j);
				ia.writeToStream(xf);
				Vector defects = ia.getDefects();
				for (int k = 0; k < defects.size(); k++) {
					ThreeXXDefect defect = (ThreeXXDefect) defects.elementAt(k);
					defect.writeToStream(xf);
				}
			}
		}
	} catch (FileNotFoundException e) {
		KT9XException fExcp = new KT9XException(5, e, "File Not Found");
		ErrLog.out(fExcp);
		throw e;
	} finally {			
		if (xf != null) xf.close();		
	}
}
public static String getIRFileNameFromFMID(int fmId) {
	// Example: FMID 42 gives /kla/.id/42.
	StringBuffer sb = new StringBuffer("/kla/.id/");
	sb.append(fmId);
	return sb.toString();
}
/**
 * Returns true if any defect of this IR has a non-zero system classification.
 */
@Override
public boolean isClassified(Connection c) throws Exception {
	Statement statement = null;
	ResultSet resultSet = null;
	try {
		statement = c.createStatement();
		// Counts only defects linked to this IR through its grids and areas. The IR id is placed
		// directly into the SQL text.
		String queryString = "SELECT COUNT(*) FROM T_3XX_DEFECT, " +
						"T_INSPECTION_REPORT_KLARA,  T_3XX_IR_GRID, " +
						"T_3XX_INSPECTION_AREA  WHERE T_INSPECTION_REPORT_KLARA.IR_ID = " + getId() +
						" AND T_INSPECTION_REPORT_KLARA.IR_ID = T_3XX_IR_GRID.IR_ID" +
						" AND T_3XX_IR_GRID.GRID_ID = T_3XX_INSPECTION_AREA.GRID_ID" +
						" AND T_3XX_INSPECTION_AREA.IA_ID = T_3XX_DEFECT.IA_ID" +
						" AND T_3XX_DEFECT.SYSTEM_CLASSIFICATION != 0";
		resultSet = statement.executeQuery(queryString);
			// COUNT(*) always yields one row, so any count above zero means classified.
			if (resultSet.next()) {
				int count = resultSet.getInt(1);
				if (count == 0) {			
					return false;
				} else {			
					return true;
				}			
			} else {
			return false;
		}
	} finally {
		// The result set is closed before its statement.
		if (resultSet != null) resultSet.close();
		if (statement != null) statement.close();
	}
}
}

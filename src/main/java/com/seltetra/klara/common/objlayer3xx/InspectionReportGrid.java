/*
 * Represents one grid of an inspection report, owning an ordered Vector of InspectionArea objects.
 * Defect counting, defect listing and classification updates are delegated to those areas. addToDB
 * takes a new GRID_ID from sequence S_3XX_IR_GRID, inserts the grid row, then inserts each area
 * under that id. createFromDB reads a report's grids in GRID_ID order and loads each grid's areas.
 * addDefect appends to the most recently added area, so an area must be added before its defects.
 */
package com.seltetra.klara.common.objlayer3xx;

import com.seltetra.klara.common.ktutil.KTUtil;

import hep.io.xdr.XDROutputStream;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

public class InspectionReportGrid implements Serializable {

	/**
		Gets number of Defects
		@return numberOfDefects Total number of defects in this IRGrid
	 */
	public int getNumberOfDefects () {
		// Sums each area's count at call time; this does not depend on numberOfIAs.
		int result = 0;
		for (int i=0; i<inspectionAreas.size();i++) {
			InspectionArea ia = (InspectionArea) inspectionAreas.elementAt (i);
			result += ia.getNumberOfDefects ();
		}
		return result;
	}

	/**
		Gets the Defects
		@return defects
	 */
	public Vector getDefects () {
		// Builds a new Vector on each call by concatenating each area's defects in area order; the
		// defect objects themselves are shared, not copied.
		Vector defects = new Vector ();
		for (int i=0; i<inspectionAreas.size();i++) {
			InspectionArea ia = (InspectionArea) inspectionAreas.elementAt (i);
			Vector temp = ia.getDefects ();
			defects.addAll (temp);
		}
		return defects;
	}

	private String gridName;
	/**
	 * Read from and written to NUMBER_OF_IAS as a separate value; nothing here keeps it equal to
	 * inspectionAreas.size().
	 */
	private int numberOfIAs;

	private Vector inspectionAreas = new Vector();

	private int id;

	public void addInspectionArea (InspectionArea ia) {
		inspectionAreas.addElement (ia);
	}

	public void setGridName (String newGridName) { gridName = newGridName; }
	public String getGridName () { return gridName; }

	public void setNumberOfIAs (int newNumberOfIAs) { numberOfIAs = newNumberOfIAs; }
	public int getNumberOfIAs () { return numberOfIAs; }

	/**
	 * Replaces the list reference itself, so later addInspectionArea calls modify the Vector the
	 * caller passed in.
	 */
	public void setInspectionAreas (Vector newInspectionAreas) { inspectionAreas = newInspectionAreas; }
	public Vector getInspectionAreas () { return inspectionAreas; }

	private InspectionArea getLastInspectionArea () {
		if (inspectionAreas.size() == 0) return null;
		InspectionArea ia = (InspectionArea) inspectionAreas.lastElement ();
		return ia;
	}

	public void addDefect (ThreeXXDefect d) {
		InspectionArea ia = getLastInspectionArea ();
		// With no area yet, the defect is discarded without any error.
		if (ia == null) return;
		ia.addDefect (d);
	}

	public void addToDB (Connection c, int irId, int fmId, boolean commit) throws Exception {

		// The id is fetched and stored before the insert so the area inserts below can use it as
		// their parent key; each call consumes a new sequence value.
		int tmp = KTUtil.getNextVal (c, "S_3XX_IR_GRID");
		setId (tmp);

		PreparedStatement preparedStatement = null;

		try {
			preparedStatement = c.prepareStatement ("INSERT INTO T_3XX_IR_GRID (IR_ID, FM_ID, GRID_ID, GRID_NAME, NUMBER_OF_IAS, IA_STATUS) VALUES ( ?, ?, ?, ?, ?, ? )");

			int i = 1;

			preparedStatement.setInt (i++, irId);
			preparedStatement.setInt (i++, fmId);
			preparedStatement.setInt (i++, getId());

			preparedStatement.setString (i++, getGridName());

			preparedStatement.setInt (i++, getNumberOfIAs());
			preparedStatement.setInt (i++, getIaStatus());

			preparedStatement.executeUpdate ();

			// The commit happens before any area row is inserted, so with commit true the grid row
			// stays committed even if a later area insert fails.
			if (commit) c.commit();

			preparedStatement.close ();

		} finally {
			if (preparedStatement != null) preparedStatement.close();
		}

		// Each area is inserted under this grid's new id and the same fmId, in list order.
		for (int i=0; i<inspectionAreas.size(); i++) {
			InspectionArea ia = (InspectionArea) inspectionAreas.elementAt (i);
			ia.addToDB (c, id, fmId, commit);
		}
	}

	public void updateDefectClassification (Connection c) throws Exception {
		for (int i=0; i<inspectionAreas.size(); i++) {
			InspectionArea ia = (InspectionArea) inspectionAreas.elementAt (i);
			ia.updateDefectClassification (c);
		}
	}

	public void setId (int newId) { id = newId; }
	public int getId () { return id; }

	public static Vector createFromDB (Connection c, int irId, boolean getDefects) throws Exception {

		Vector irGrids = new Vector();
		Statement statement = null;

		try {
			statement = c.createStatement();
			// The irId is concatenated into the query; rows come back in GRID_ID order, and if no
			// row matches, an empty Vector is returned.
			String queryString = "SELECT * FROM T_3XX_IR_GRID WHERE IR_ID=" + irId + " ORDER BY GRID_ID";
			ResultSet resultSet = statement.executeQuery (queryString);

			while (resultSet.next()) {

				InspectionReportGrid g = new InspectionReportGrid ();
				g.initializeFromResultSet (c, resultSet);
				// Replaces the default empty list with the areas loaded for this grid's id;
				// getDefects is passed through unchanged.
				g.inspectionAreas = InspectionArea.createFromDB (c, g.getId(), getDefects);
				irGrids.addElement (g);

			}
			resultSet.close ();

			return irGrids;

		} finally {
			if (statement != null) statement.close();
		}

	}

	public void initializeFromResultSet (Connection c, ResultSet resultSet) throws Exception {

		id = resultSet.getInt ("GRID_ID");

		gridName = resultSet.getString ("GRID_NAME");
		// A null GRID_NAME becomes an empty string, so getGridName never returns null after
		// loading from the database.
		if (gridName==null) gridName = "";

		numberOfIAs = resultSet.getInt ("NUMBER_OF_IAS");
		iaStatus = resultSet.getInt("IA_STATUS");
	}

	public void writeToStream (XDROutputStream xf) throws Exception {
		// Writes the name, numberOfIAs and iaStatus in that order, and a reader must use the same
		// order; a null name is written as a single space. The areas are not written.
		if (gridName == null)
			ThreeXXUtil.writeString (xf, " ");
		else
			ThreeXXUtil.writeString (xf, gridName);
		xf.writeInt (numberOfIAs);
		xf.writeInt (iaStatus);

	}

	/**
	 * Stored in IA_STATUS by addToDB and written last by writeToStream.
	 */
	private int iaStatus;
	public void setIaStatus (int newIaStatus) { iaStatus = newIaStatus; }
	public int getIaStatus () { return iaStatus; }
}

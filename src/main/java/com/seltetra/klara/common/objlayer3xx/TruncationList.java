/*
 * Holds a named truncation list with a symmetry flag and a vector of Quadrant objects. The list is
 * either parsed from a tree node or read back from T_3XX_TRUNCATION_LIST by its
 * inspection-area-definition id. createFromDB reads the first matching row and then loads the
 * quadrants stored under that row's list id. addToDB takes a new id from S_3XX_TRUNCATION_LIST,
 * inserts the list row, then has each quadrant store itself under that id. The tree constructor
 * never sets the name, so it stays an empty string.
 */
package com.seltetra.klara.common.objlayer3xx;

import com.seltetra.klara.common.ktutil.DiscreteValues;
import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.Log;
import com.seltetra.klara.common.ktutil.NameValuePair;
import com.seltetra.klara.common.ktutil.StringTreeNode;
import com.seltetra.klara.common.ktutil.ThreeXXPPValue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

public class TruncationList {
	/**
	 * Table of the accepted Symmetry names and their stored codes, passed to getDiscrete when the
	 * Symmetry child is parsed.
	 */
	public static DiscreteValues symmetryFlagTypes = new DiscreteValues("X_SYM 0 Y_SYM 1 XY_SYM 2 NO_SYM 3");
	
	Vector				quadrantVector = new Vector();
	private int		id;
	private String	name = "";
	short	symmetryFlag;

	public TruncationList(){

	}


	public void initializeFromResultSet(Connection c, ResultSet resultSet ) throws Exception {
		id							= resultSet.getInt("TRUNCATION_LIST_ID");
		name						= resultSet.getString("TRUNCATION_LIST_NAME");
		symmetryFlag				= resultSet.getShort("SYMMETRY_FLAG");
	}

	/**
	 * Returns null when no row matches the id. When several rows match, only the first row read is
	 * used. Closing the statement in finally also releases its result set.
	 */
	public static TruncationList createFromDB(Connection c, int iadId) throws Exception {
		Statement statement = null;
		try {
			statement = c.createStatement();

			String queryString = "SELECT * FROM T_3XX_TRUNCATION_LIST WHERE IAD_ID="+iadId;
			ResultSet resultSet = statement.executeQuery(queryString);

			if (!resultSet.next()) {
				return null;
			}

			TruncationList truncationList = new TruncationList();
			truncationList.initializeFromResultSet(c, resultSet);
			truncationList.quadrantVector = Quadrant.createQuadrantVector(c, truncationList.id);
			

			return truncationList;
		} finally {
			if (statement != null)		statement.close();
		}
	}

	/**
	 * Child ids are matched by prefix. A Symmetry line is split as a name-value assignment, and
	 * its value is checked against symmetryFlagTypes. Quadrant children become Quadrant objects
	 * kept in file order, and any other child is ignored. lineNo follows the current child, so a
	 * bad value is reported at its own line.
	 */
	public TruncationList(StringTreeNode tlTree) throws Exception {

		Vector tlChildren = tlTree.treeChildren;
		int lineNo = tlTree.lineNo;

		for (int i=0; i<tlChildren.size(); i++) {
			
			StringTreeNode tlChild = (StringTreeNode)tlChildren.elementAt(i);

			lineNo = tlChild.lineNo;
			  
			if (tlChild.id.startsWith("Symmetry")) {
				// The child contains a name-value pair, make it into one
				NameValuePair nameValuePair = ThreeXXUtil.parsePPAssignment(tlChild.id);
				ThreeXXPPValue temp = new ThreeXXPPValue(nameValuePair.value,(short)4,lineNo);			
				short flag = temp.getDiscrete(symmetryFlagTypes);
				setSymmetryFlag(flag);	
	
			} else if (tlChild.id.startsWith("Quadrant")) {
				
				Quadrant quadrant = new Quadrant(tlChild);
				quadrantVector.addElement(quadrant);
				
			} 
		} 
	}

	/**
	 * Each call draws a fresh sequence id, so calling it twice inserts two list rows. The
	 * quadrants are written after the insert statement is closed, under the new id, and each
	 * applies the same commit flag.
	 */
	public void addToDB(Connection c, int iadId, boolean commit) throws Exception {
		
		int tmp = KTUtil.getNextVal(c, "S_3XX_TRUNCATION_LIST");
		this.setId(tmp);

		PreparedStatement preparedStatement = null;

		try {
			preparedStatement = c.prepareStatement("INSERT INTO T_3XX_TRUNCATION_LIST " +
						"(IAD_ID, TRUNCATION_LIST_ID, TRUNCATION_LIST_NAME, SYMMETRY_FLAG) " +
						"VALUES ( ?, ?, ?, ? )");
			
			int i = 1;
			preparedStatement.setInt(i++, iadId);
			preparedStatement.setInt(i++, getId());
			preparedStatement.setString(i++, getName());
			preparedStatement.setShort(i++, getSymmetryFlag());
			preparedStatement.executeUpdate();

			if (commit)
				c.commit();
			
			Log.out(10, "inserted into TRUNCATION LIST ");

		} finally {
			if (preparedStatement != null)		preparedStatement.close();
		}
		
		 									
		for (int i=0; i < quadrantVector.size(); i++) {
			Quadrant	q = (Quadrant) quadrantVector.elementAt(i);
			q.addToDB(c,id, commit);
		}

	}
	
	public void setId(int newId)
	{
		id = newId;
	}
	
	
	public int getId()
	{
		return id;
	}
	
	public void setName(String newName)
	{
		name = newName;
	}
	
	
	public String getName()
	{
		return name;
	}
	
	
	public void setSymmetryFlag(short newSymmetryFlag)
	{
		symmetryFlag = newSymmetryFlag;
	}

	public short getSymmetryFlag()
	{
		return symmetryFlag;
	}
	
	

}

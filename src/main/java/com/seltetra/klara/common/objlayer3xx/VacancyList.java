/*
 * Holds a named vacancy list as a vector of CellRange objects. The list is either parsed from a
 * tree node or loaded from T_3XX_VACANCY_LIST by its inspection-area-definition id. createFromDB
 * reads the first matching row and then loads that list's ranges from
 * T_3XX_VACANCY_LIST_CELL_RANGE. addToDB takes a new id from S_3XX_VACANCY_LIST, inserts the list
 * row, then stores each range in that same table under the new id.
 */
package com.seltetra.klara.common.objlayer3xx;

import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.Log;
import com.seltetra.klara.common.ktutil.StringTreeNode;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

public class VacancyList {

	Vector	cellRangeVector = new Vector();
	private int		id;
	private String	name = "";

	public VacancyList(){

	}


	public void initializeFromResultSet(Connection c, ResultSet resultSet ) throws Exception {
		id							= resultSet.getInt("VACANCY_LIST_ID");
		name						= resultSet.getString("VACANCY_LIST_NAME");
	}

	/**
	 * Returns null when no row matches the id. When several rows match, only the first row read is
	 * used. The ranges are loaded under the list id read from that row, not under the
	 * inspection-area-definition id.
	 */
	public static VacancyList createFromDB(Connection c, int iadId) throws Exception {
		Statement statement = null;
		try {
			statement = c.createStatement();

			String queryString = "SELECT * FROM T_3XX_VACANCY_LIST WHERE IAD_ID="+iadId;
			ResultSet resultSet = statement.executeQuery(queryString);

			if (!resultSet.next()) {
				return null;
			}

			VacancyList vacancyList = new VacancyList();
			vacancyList.initializeFromResultSet(c, resultSet);
			vacancyList.cellRangeVector = CellRange.createCellRangeVector(c, "T_3XX_VACANCY_LIST_CELL_RANGE", vacancyList.id);

			return vacancyList;
		} finally {
			if (statement != null)		statement.close();
		}
	}

	/**
	 * Every child node, whatever its id, is parsed as one CellRange from its id text, and the
	 * ranges are kept in file order. The name stays an empty string.
	 */
	public VacancyList(StringTreeNode vacancyListTree) throws Exception {

		Vector	vacancyListChildren = vacancyListTree.treeChildren;

		for (int i=0; i<vacancyListChildren.size(); i++) {

			StringTreeNode vacancyListChild = (StringTreeNode)vacancyListChildren.elementAt(i);

			CellRange cellRange = new CellRange(vacancyListChild.id);
			cellRangeVector.addElement(cellRange);
		}

	}

	/**
	 * Each call draws a new id, so repeating it inserts a second list. After the list row is
	 * inserted, each range is written with the new id and its position in the vector, and is
	 * committed only when commit is true.
	 */
	public void addToDB(Connection c, int iadId,boolean commit) throws Exception {

		int tmp = KTUtil.getNextVal(c, "S_3XX_VACANCY_LIST");
		this.setId(tmp);

		PreparedStatement preparedStatement = null;

		try {
			preparedStatement = c.prepareStatement("INSERT INTO T_3XX_VACANCY_LIST " +
						"(IAD_ID, VACANCY_LIST_ID, VACANCY_LIST_NAME) " +
						"VALUES ( ?, ?, ? )");
			
			int i = 1;
			preparedStatement.setInt(i++, iadId);
			preparedStatement.setInt(i++, getId());
			preparedStatement.setString(i++, getName());
			preparedStatement.executeUpdate();

			if (commit)
				c.commit();
			
			Log.out(10, "inserted into DROPOUT LIST ");

		} finally {
			if (preparedStatement != null)		preparedStatement.close();
		}

		for (int i=0; i < cellRangeVector.size(); i++) {
			CellRange		cr = (CellRange)cellRangeVector.elementAt(i);
			cr.addToDB(c, "T_3XX_VACANCY_LIST_CELL_RANGE", id, i,commit);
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
	
	
}

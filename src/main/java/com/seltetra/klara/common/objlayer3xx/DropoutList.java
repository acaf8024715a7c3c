/*
 * Keeps a named, ordered list of CellRange objects and moves it between a parse tree, the database
 * and memory. The StringTreeNode constructor builds it from parsed text. createFromDB reads one
 * T_3XX_DROPOUT_LIST row for an IAD_ID and then loads the ranges by the list id. addToDB writes
 * the header row and then each range. The list id ties the header row to its range rows, so it
 * must be set before ranges are read or written.
 */
package com.seltetra.klara.common.objlayer3xx;

import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.Log;
import com.seltetra.klara.common.ktutil.StringTreeNode;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

public class DropoutList implements Serializable {

    Vector cellRangeVector = new Vector();
    private int id;
    private String name = "";


    public DropoutList() {
    }

    /**
     * Sums getNumberOfCells over every range, so ranges of 3 and 4 cells give 7 and an empty list
     * gives 0.
     */
    public int getNumberOfDies() {
        int n = 0;
        for (int i = 0; i < cellRangeVector.size(); i++) {
            CellRange r = (CellRange) cellRangeVector.elementAt(i);
            n += r.getNumberOfCells();
        }
        return n;
    }

    /**
     * Takes the name from the node's own text and line number, then turns each child's text into
     * one CellRange in child order; the id stays 0 until addToDB assigns one.
     */
    public DropoutList(StringTreeNode dropoutListTree) throws Exception {
        name =
                ThreeXXUtil.extractName(dropoutListTree.id, dropoutListTree.lineNo);
        Vector dropoutListChildren = dropoutListTree.treeChildren;
        for (int i = 0; i < dropoutListChildren.size(); i++) {
            StringTreeNode dropoutListChild =
                    (StringTreeNode) dropoutListChildren.elementAt(i);
            CellRange cellRange = new CellRange(dropoutListChild.id);
            cellRangeVector.addElement(cellRange);
        }
    }

    /**
     * Reads only the id and name of the current row; the connection is not used and the cell
     * ranges are not loaded here.
     */
    public void initializeFromResultSet(Connection c,
                                        ResultSet resultSet) throws Exception {
        // copy variables from result set to this object
        id = resultSet.getInt("DROPOUT_LIST_ID");
        name = resultSet.getString("DROPOUT_LIST_NAME");
    }

    /**
     * Returns null when no row matches iadId and otherwise uses only the first row; closing the
     * statement in finally also closes its result set.
     */
    public static DropoutList createFromDB(Connection c, int iadId) throws Exception {
        Statement statement = null;
        try {
            statement = c.createStatement();
            String queryString =
                    "SELECT * FROM T_3XX_DROPOUT_LIST WHERE IAD_ID=" + iadId;
            ResultSet resultSet = statement.executeQuery(queryString);
            if (!resultSet.next()) {
                return (null);
            }
            // This must run before the range query below, which is keyed by the id it sets.
            DropoutList dropoutList = new DropoutList();
            dropoutList.initializeFromResultSet(c, resultSet);

            // create dependent objects
            dropoutList.cellRangeVector =
                    CellRange.createCellRangeVector(c, "T_3XX_DROPOUT_LIST_CELL_RANGE",
                            dropoutList.id);
            return (dropoutList);
        } finally {
            if (statement != null) {
                statement.close();
            }
        }
    }

    public void addToDB(Connection c, int iadId, boolean commit) throws Exception {

        // Draws a fresh id from the sequence and stores it on the object, replacing any earlier
        // id, so each call inserts a new copy under a new id.
        int tmp = KTUtil.getNextVal(c, "S_3XX_DROPOUT_LIST");

        setId(tmp);
        PreparedStatement preparedStatement = null;
        try {
            preparedStatement =
                    c.prepareStatement("INSERT INTO T_3XX_DROPOUT_LIST (IAD_ID, " +
                            "DROPOUT_LIST_ID, DROPOUT_LIST_NAME" +
                            ") VALUES ( ?, ?, ? )");
            int i = 1;
            preparedStatement.setInt(i++, iadId);
            preparedStatement.setInt(i++, getId());
            preparedStatement.setString(i++, getName());

            preparedStatement.executeUpdate();
            // With commit true the header row is committed before any range is inserted, so a
            // failing range insert leaves the header in place.
            if (commit)
                c.commit();
            Log.out(10, "inserted into DROPOUT List ");

        } finally {
            if (preparedStatement != null) {
                preparedStatement.close();
            }
        }

        // Each range is written with the new list id and its index, so the third range gets
        // position 2.
        for (int i = 0; i < cellRangeVector.size(); i++) {
            CellRange cr = (CellRange) cellRangeVector.elementAt(i);
            cr.addToDB(c, "T_3XX_DROPOUT_LIST_CELL_RANGE", id, i, commit);
        }

    }


    public void setId(int newId) {
        id = newId;
    }

    public int getId() {
        return id;
    }

    public void setName(String newName) {
        name = newName;
    }

    public String getName() {
        return name;
    }

}

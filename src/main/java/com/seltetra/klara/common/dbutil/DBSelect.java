/*
 * Builds and runs a SELECT from the column names, WHERE equality conditions and ORDER BY columns
 * gathered on the object. execute assembles the SQL in that order, binds only whereValues starting
 * at index 1, and returns the live ResultSet. The statement stays open in a field until close() is
 * called, so callers must read the results before calling it. Example: addCol("A"), addWhere("B",
 * 5) and addOrderBy("C") on table T give SELECT A  FROM T WHERE B = ?  ORDER BY C DESC.
 */
package com.seltetra.klara.common.dbutil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

public class DBSelect extends DBStmt {

    Vector whereNames = new Vector();
    Vector whereValues = new Vector();
    Vector orderBy = new Vector();
    /**
     * One flag sets the direction for the whole ORDER BY clause, and the default false produces
     * DESC.
     */
    boolean ascending = false;
    /**
     * Kept after execute because the returned ResultSet depends on it, and released only by
     * close().
     */
    PreparedStatement preparedStatement = null;


    public DBSelect(String newTable) {
        super(newTable);
    }

    private void addColNamesToStmt(StringBuffer stmt, Vector v)
    {
        // With no columns added, every column is selected.
        if (v.size() == 0) {
            stmt.append(" * ");
            return;
        }
        for (int i = 0; i < v.size(); i++) {
            String name = (String)v.elementAt(i);
            if (i != 0) {
                stmt.append(",");
            }
            stmt.append(name + " ");
        }
    }
    /**
     * Conditions are joined with AND, each as name = ?, and no WHERE appears when none were added.
     */
    private void addWhereNamesToStmt(StringBuffer stmt, Vector v)
    {
        for (int i = 0; i < v.size(); i++) {
            if (i == 0) {
                stmt.append(" WHERE ");
            }
            String name = (String)v.elementAt(i);
            if (i != 0) {
                stmt.append(" AND ");
            }
            stmt.append(name + " = ? ");
        }
    }

    private void addOrderByToStmt(StringBuffer stmt)
    {
        for (int i = 0; i < orderBy.size(); i++) {
            if (i == 0) {
                stmt.append(" ORDER BY ");
            }
            String col = (String)orderBy.elementAt(i);
            if (i != 0) {
                stmt.append(", ");
            }
            stmt.append(col);

        }

        // The DESC is appended once after the last column, and SQL applies it to that last column
        // only.
        if ((orderBy.size() > 0 )&& (! ascending)) {
            stmt.append(" DESC ");
        }
    }

    /**
     * Adds only a name with no value, so selected columns never take a bind position.
     */
    public void addCol(String columnName)
    {
        colNames.addElement(columnName);
    }

    //assumes all data already added
    public ResultSet execute(Connection c)
            throws Exception {
        int idx = 1;
        if (table.length() == 0) {
            throw new Exception("Table name not provided in the Update statement");
        }
        StringBuffer stmt = new StringBuffer("SELECT ");
        addColNamesToStmt(stmt, colNames);
        stmt.append(" FROM " + table);
        addWhereNamesToStmt(stmt, whereNames);
        addOrderByToStmt(stmt);

        preparedStatement = c.prepareStatement(stmt.toString());
        // Only WHERE values are bound, matching the ? placeholders, which appear only in the WHERE
        // clause.
        idx = setValuesIntoPreparedStatement(idx, preparedStatement, whereValues);
        preparedStatement.execute();
        return preparedStatement.getResultSet();
    }

    public void close() throws Exception
    {
        if (preparedStatement != null) {
            preparedStatement.close();
        }
    }

    public void addOrderBy(String columnName)
    {
        orderBy.addElement(columnName);
    }

    /**
     * Each overload appends one name and one value together, keeping whereNames and whereValues
     * aligned by position.
     */
    public void addWhere(String columnName, String value)
    {
        whereNames.addElement(columnName);
        addToVector(whereValues, value);
    }

    public void addWhere(String columnName, byte b)
    {
        whereNames.addElement(columnName);
        addToVector(whereValues, b);
    }
    public void addWhere(String columnName, short s)
    {
        whereNames.addElement(columnName);
        addToVector(whereValues, s);
    }

    public void addWhere(String columnName, int i)
    {
        whereNames.addElement(columnName);
        addToVector(whereValues, i);
    }

}

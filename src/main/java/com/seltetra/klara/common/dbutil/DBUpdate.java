/*
 * Builds and runs an UPDATE that sets the columns gathered through the inherited addCol methods
 * for rows matching the equality conditions gathered by addWhere. execute writes SET name = ?
 * pairs, then the WHERE clause, then binds colValues followed by whereValues on one running index.
 * The statement is closed in a finally block whether or not the update succeeds.
 */
package com.seltetra.klara.common.dbutil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Vector;

public class DBUpdate extends DBStmt {

    Vector whereNames = new Vector();
    Vector whereValues = new Vector();

    public DBUpdate(String newTable) {
        super(newTable);
    }


    /**
     * Assignments are separated by commas, e.g. A = ? ,B = ?.
     */
    private void addColNamesToStmt(StringBuffer stmt, Vector v)
    {
        for (int i = 0; i < v.size(); i++) {
            String name = (String)v.elementAt(i);
            if (i != 0) {
                stmt.append(",");
            }
            stmt.append(name + " = ? ");
        }
    }
    private void addWhereNamesToStmt(StringBuffer stmt, Vector v)
    {
        for (int i = 0; i < v.size(); i++) {
            String name = (String)v.elementAt(i);
            if (i != 0) {
                stmt.append(" AND ");
            }
            stmt.append(name + " = ? ");
        }
    }


    //assumes all data already added
    public void execute(Connection c)
        throws Exception
    {
        int idx = 1;
        if (table.length() == 0) {
            throw new Exception("Table name not provided in the Update statement");
        }
        StringBuffer stmt = new StringBuffer("UPDATE " + table + " SET ");
        addColNamesToStmt(stmt, colNames);
        // WHERE is always written, so with no addWhere calls the text ends in WHERE and the
        // database rejects the statement; at least one condition is needed.
        stmt.append(" WHERE ");
        addWhereNamesToStmt(stmt, whereNames);

        PreparedStatement preparedStatement = null;
        try {
            preparedStatement = c.prepareStatement(stmt.toString());
            // SET values must be bound before WHERE values because their placeholders come first,
            // e.g. two SET columns take 1 and 2 and one condition takes 3.
            idx = setValuesIntoPreparedStatement(idx, preparedStatement, colValues);
            idx = setValuesIntoPreparedStatement(idx, preparedStatement, whereValues);
            preparedStatement.executeUpdate();
        }
        finally {
            if (preparedStatement != null) {
                preparedStatement.close();
            }
        }
    }


    /**
     * Conditions accept only String, byte, short and int values, unlike addCol, which also takes
     * dates.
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

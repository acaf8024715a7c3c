/*
 * Builds and runs an INSERT from the column names and values gathered through the inherited addCol
 * methods. addColNamesToStmt writes the name list and one ? placeholder per column, and execute
 * then binds colValues in the same order from index 1, so every name must have been added together
 * with its value.
 */
package com.seltetra.klara.common.dbutil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Vector;

public class DBInsert extends DBStmt {


    public DBInsert(String newTable) {
        super(newTable);
    }

    //assumes all data already added
    public void execute(Connection c)
        throws Exception
    {
        int idx = 1;
        // An empty table name is rejected before any SQL is built or prepared.
        if (table.length() == 0) {
            throw new Exception("Table name not provided in the Update statement");
        }
        StringBuffer stmt = new StringBuffer("INSERT INTO " + table);
        addColNamesToStmt(stmt, colNames);
        System.out.println(stmt.toString());
        PreparedStatement preparedStatement = null;
        try {
            preparedStatement = c.prepareStatement(stmt.toString());
            idx = setValuesIntoPreparedStatement (idx, preparedStatement, colValues);
            preparedStatement.executeUpdate();
        }
        finally {
            if (preparedStatement != null) {
                preparedStatement.close();
            }
        }
    }

    /**
     * For columns A and B on table T this yields INSERT INTO T (A, B)  VALUES (?, ?).
     */
    private void addColNamesToStmt(StringBuffer stmt, Vector v)
    {
        stmt.append(" (");
        for (int i = 0; i < v.size(); i++) {
            String name = (String)v.elementAt(i);
            if (i != 0) {
                stmt.append(", ");
            }
            stmt.append(name);
        }
        stmt.append(") ");
        stmt.append(" VALUES (");
        for (int i = 0; i < v.size(); i++) {
            if (i != 0) {
                stmt.append(", ");
            }
            stmt.append("?");
        }
        stmt.append(") ");
    }



}

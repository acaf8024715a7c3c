/*
 * Deletes the rows whose given column equals an integer id. The SQL text is built from the table
 * name, column name and id, and the statement is closed even when the update throws.
 */
package com.seltetra.klara.common.dbutil;

import java.sql.Connection;
import java.sql.PreparedStatement;

public class DBDelete {

    public static void deleteRow(Connection c, String tableName, String columnName, int id)
        throws Exception
    {
        PreparedStatement preparedStatement = null;
        try {
            preparedStatement = c.prepareStatement("DELETE FROM " + tableName + " WHERE " + columnName + " = " + id  );
            preparedStatement.executeUpdate();
        }
        finally {
            if (preparedStatement != null) {
                preparedStatement.close();
            }
        }
    }
}

/*
 * Maps each result row to the string in one column named at construction, so a query yields a list
 * of strings.
 */
package com.seltetra.klara.fe6xxinterface.jdbc;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class StringRowMapper implements RowMapper {
    private String columnName;

    public StringRowMapper(String requestedColName) {
        columnName = requestedColName;
    }

    public Object mapRow(ResultSet resultSet, int i) throws SQLException {
        String data = resultSet.getString(columnName);
        return data;
    }

}

package com.seltetra.klara.common.objlayerall;

import com.seltetra.klara.common.dbutil.ConnectionPool;
import com.seltetra.klara.common.ktutil.Log;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * Base for named preferences kept in the table named by getTableName. A name may be used only once
 * in that table.
 */
public abstract class UserPreference implements Serializable {

    private String name = "";

    private int id;

    /** 
     * Checks that a name is set and that it is not already used in this
     * object's table.
     *
     * @throws Exception Thrown to delegate error handling to the application
     * layer.
     **/
    public void checkValues() throws Exception {
	// check to see if values are valid
	name = name.trim();
	// The name is trimmed in place before this test. A blank name is rejected, and the trimmed
	// value is the one looked up.
	if (name.equals("")) {
	    throw new Exception("Name not entered");
	}
	Connection c = null;
	PreparedStatement statement = null;
	try {
	    // The lookup uses its own pooled connection, not one passed in by the caller, so it runs
	    // outside any transaction the caller holds.
	    c = ConnectionPool.getInstance().getConnection();
	    statement = c.prepareStatement("SELECT * FROM "+getTableName()+" WHERE NAME=?");
	    statement.setString(1, getName());
	    ResultSet resultSet = statement.executeQuery();
	    // Any row with the same name fails the check, including this object's own row, so an
	    // already stored object is rejected.
	    if (resultSet.next()) {
		resultSet.close();
		throw new Exception("This name already exists. Please enter another name.");
	    }
	    resultSet.close();
	}
	finally {
	    // The connection goes back to the pool even when the duplicate-name exception is thrown.
	    try {
		if (statement != null)
		    statement.close();
	    }
	    finally {
		ConnectionPool.getInstance().returnConnection(c);
	    }
	}
    }


    /** Object saver. Saves this object state in the database.
     *
     * @param c The java.sql.Connection to use.
     * @param commit If true the transaction is committed at the end.
     * @throws Exception Thrown to delegate error handling to the application
     * layer. 
     **/
    public abstract void addToDB(Connection c, boolean commit) throws Exception;

    protected abstract String getTableName();

    /** 
     * Initialize this object with the state retrieved from a ResultSet.
     *
     * @param c The java.sql.Connection to use.
     * @param resultSet The java.sql.ResultSet with the new state.
     * @throws Exception Thrown to delegate error handling to the application
     * layer.
     **/
    public void initializeFromResultSet(Connection c, ResultSet resultSet) throws Exception {
	// Only ID and NAME are read here. Subclasses read their own columns.
	id = resultSet.getInt("ID");
	name = resultSet.getString("NAME");
    }

    /** Object deleter. Deletes this object state from the database.
     *
     * @param c The java.sql.Connection to use.
     * @param commit If true the transaction is committed at the end.
     * @throws Exception Thrown to delegate error handling to the application
     * layer.
     **/
    public void deleteFromDB(Connection c, boolean commit) throws Exception {
	PreparedStatement preparedStatement = null;
	try {
	    // Rows are deleted by id alone. An object whose id was never set or loaded has id 0.
	    preparedStatement = c.prepareStatement("DELETE FROM "+ getTableName()+ " WHERE ID="+getId());
	    preparedStatement.executeUpdate();
	    // With commit false, the caller must commit.
	    if (commit) {
		c.commit();
	    }
	    Log.out(1, "deleted "+getId()+" from "+ getTableName());
	}
	finally {
	    if (preparedStatement != null)
		preparedStatement.close();
	}
    }


    /* Setter for property id.
     * @param newId New value of property id.
     *
     */
    public void setId(int newId) {
	id = newId;
    }

    /* Getter for property id.
     * @return Value of property id.

    */
    public int getId() {
	return id;
    }
    /** Setter for property name.
     * @param newName New value of property name.
     *
     */
    public void setName(String newName) {
	name = newName;
    }

    /** Getter for property name.
     * @return Value of property name.

    */
    public String getName() {
	return name;
    }


}

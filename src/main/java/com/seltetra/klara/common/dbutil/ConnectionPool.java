/*
 * Keeps one process-wide DBCP BasicDataSource for an Oracle database, and hands out and takes back
 * its connections. getInstance builds the pool on its first call. The constructor reads host,
 * port, SID, user and password from LogInfo.props, falling back to defaults, and setupDataSource
 * turns them into a thin-driver URL and pool limits. Callers borrow with getConnection and give
 * the connection back through returnConnection, which rolls back uncommitted work before closing
 * it, since auto-commit is off. destroy closes the whole data source, while getDiagnosticData and
 * printPool report its settings and counts.
 */
package com.seltetra.klara.common.dbutil;

import com.seltetra.klara.common.ktutil.ErrLog;
import com.seltetra.klara.common.ktutil.KT9XException;
import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.Log;
import com.seltetra.klara.common.ktutil.LogInfo;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;

import org.apache.commons.dbcp.BasicDataSource;

/**
 * ConnectionPool.java
 * <pre>
 * This class is a basic connection pool used in
 * Klara.
 * it reads the connection settings from the logging properties,
 * falling back to defaults.
 * </pre>
 */
public class ConnectionPool {
    /**
     * The single shared pool, assigned under the class lock in getInstance and also by the
     * constructor itself.
     */
    private static ConnectionPool instance = null;
    private BasicDataSource dataSource;
    private int minPoolSize;
    private int maxPoolSize;
    private String dataBaseName;
    private String dataBasePort;
    private String id;
    private String passwd;

    /**
     * Gets the instance of this singleton ConnectionPool class
     *
     * @return ConnectionPool the singleton ConnectionPool
     */
    public static synchronized ConnectionPool getInstance() {
        // The check and the creation both run while holding the class lock, so concurrent first
        // callers build only one pool.
        if (instance == null) {
            try {
                // The 30 becomes maxPoolSize, the cap on connections borrowed at the same time.
                instance = new ConnectionPool(1, 30);
            }
           catch (Exception excep) {
               // Failures are logged and shown to the user instead of being rethrown, so
               // getInstance itself never throws.
               ErrLog.out(excep);
               excep.printStackTrace();
               KTUtil.displayMessage(excep.getMessage());
           }
        }
        return instance;
    }


    /**
     * Closes the data source and its idle connections. A failure is logged with the connection
     * settings, password masked, and is not propagated.
     */
    public void destroy() {
        try {
            dataSource.close();
        }
        catch (Exception ex) {
            KT9XException k9e = new KT9XException(10, ex, "Cannot close database connection");
            k9e.put("dataBasName", dataBaseName);
            k9e.put("port", dataBasePort);
            k9e.put("id", id);
            k9e.put("passwd", "****");
            k9e.put("machine", getMachine());
            ErrLog.out(k9e);
       }
    }
    /**
     * Get a database connection
     *
     * @return Connection A database connection
     * @throws Exception
     */
    public Connection getConnection() throws Exception {
        // Every pooled connection has auto-commit off, so callers must commit explicitly;
        // testOnBorrow runs the validation query before the connection is handed out.
        return dataSource.getConnection();
    }

    /**
     * Returns a database connection to the connection pool
     *
     * @param con the connection to return
     */
    public synchronized void returnConnection(Connection con) {
        // Ignoring null lets finally blocks call this even when borrowing failed, as
        // DBUtil.isSLXIR does.
        if (con == null) {
            return;
        }
        // Rolling back first discards whatever the caller left uncommitted, so the next borrower
        // never inherits it; closing a DBCP pooled connection then returns it to the pool.
        DBUtil.rollback(con);
        try {
        	con.close();
        	}
        catch (SQLException e) {
        	e.printStackTrace();
        	
        }
    }

    public Hashtable getDiagnosticData() {
    	// Hashtable rejects null values, so each value is turned into a string with + "", e.g. an
    	// unset validation query becomes "null".
    	Hashtable diagnosticData = new Hashtable();
    	try {
    	   // Getters run in order, and if one throws, the table still keeps the entries added
    	   // before it.
    	   diagnosticData.put("NumActive", dataSource.getNumActive() + "");
           diagnosticData.put("NumIdle", dataSource.getNumIdle() + "");
           diagnosticData.put("DefaultAutoCommit", dataSource.getDefaultAutoCommit() +"");
           diagnosticData.put("DefaultReadOnly", dataSource.getDefaultReadOnly() + "");
           diagnosticData.put("DriverClassName", dataSource.getDriverClassName() + "");
           diagnosticData.put("InitialSize", dataSource.getInitialSize() + "");
           diagnosticData.put("MaxActive", dataSource.getMaxActive() + "");
           diagnosticData.put("MaxIdle", dataSource.getMaxIdle() + "");
           diagnosticData.put("MinIdle", dataSource.getMinIdle() + "");
           diagnosticData.put("MaxWait", dataSource.getMaxWait() + "");
           diagnosticData.put("MinEvictableIdleTimeMillis", dataSource.getMinEvictableIdleTimeMillis() + "");
           diagnosticData.put("NumTestsPerEvictionRun", dataSource.getNumTestsPerEvictionRun()+"");
           diagnosticData.put("TestOnBorrow", dataSource.getTestOnBorrow() + "");
           diagnosticData.put("TestOnReturn", dataSource.getTestOnReturn() + "");
           diagnosticData.put("TestWhileIdle", dataSource.getTestWhileIdle() + "");
           diagnosticData.put("TimeBetweenEvictionRunsMillis", dataSource.getTimeBetweenEvictionRunsMillis() + "");
           diagnosticData.put("Url", dataSource.getUrl() + "");
           diagnosticData.put("ValidationQuery", dataSource.getValidationQuery() + "");
           diagnosticData.put("isPoolPreparedStatements", dataSource.isPoolPreparedStatements() + "");
           diagnosticData.put("getLoginTimeout", dataSource.getLoginTimeout() + "");
    	}
    	catch (Exception e) {e.printStackTrace();}
        return diagnosticData;    	
    }
    /**
     * Prints the number of active and idle database connections
     */
    public synchronized void printPool() {
    	// Writes the current borrowed and idle counts to standard output only.
    	BasicDataSource bds = dataSource;
        System.out.println("NumActive: " + bds.getNumActive());
        System.out.println("NumIdle: " + bds.getNumIdle());
    }


    public Connection getConnection( String userName, String password)
     throws Exception
    {
    	return dataSource.getConnection(userName, password);
    }
    private String getDatabaseName()
    {
        // Each getter rereads LogInfo.props on every call, and the default applies whenever the
        // key is absent.
        return (LogInfo.props.getProperty("Connection.sid", "KT9XESID"));
    }

    private String getUserName()
    {
    	return (LogInfo.props.getProperty("Connection.user", "sl3_user"));
    }

    private String getPassword() {
        return (LogInfo.props.getProperty("Connection.password", "<db-password>"));
    }

    private String getMachine() {
        return (LogInfo.props.getProperty("Connection.machine", "localhost"));
    }
    private String getPort() {
        return (LogInfo.props.getProperty("Connection.port", "1525"));
    }

    /**
     * Creates a connection pool from a minimum to a maximum amount of connections.
     *
     * @param minConnections minimum number of pool connections
     * @param maxConnections maximum number of pool connections
     * @throws KT9XException if the pool cannot be created
     */
    private ConnectionPool(int minConnections, int maxConnections) throws KT9XException {
    	// An os.name of "SunOS" gives a minimum of 2 connections; any other system gives 5.
    	String system = System.getProperty("os.name");
    	boolean isSolaris = system.equals("SunOS");
    	instance = this;
    	// minPoolSize sizes the initial, minimum-idle and maximum-idle counts in setupDataSource.
    	minPoolSize = isSolaris ? 2:5;
        maxPoolSize = maxConnections;
        dataBaseName = getDatabaseName();
    	dataBasePort = getPort();
    	id = getUserName();
        passwd = getPassword();
        // The values logged here are the same ones that destroy later puts into its error details.
        Log.out(1,"Connecting to " + dataBaseName + ":" + dataBasePort);
        try {
            createPool();
        }
        catch (Exception e) {
            // Error code 11 wraps the cause; its details reread the properties and mask the
            // password.
            KT9XException e9x = new KT9XException(11, e, "Cannot connect to database " + dataBaseName );
            e9x.put("machine", getMachine());
            e9x.put("dataBasName", getDatabaseName());
            e9x.put("port", getPort());
            e9x.put("id", getUserName());
            e9x.put("passwd", "****");
            e9x.put("minConnections", minConnections);
            e9x.put("maxConnections", maxConnections);
            throw e9x;
        }
    }

    /**
     * Uses the same sizes that getInstance passes.
     */
    private ConnectionPool() throws KT9XException {
        this(1, 30);
    }

    /**
     * Creates the Oracle data source backing the pool.
     *
     * @throws Exception
     */
    private void createPool() throws Exception {
        // BasicDataSource only stores these settings and opens connections on the first request,
        // so driver or URL problems surface in getConnection.
        Log.out(1, "Registering oracle.jdbc.driver.OracleDriver");
        dataSource = setupDataSource();
    }

    private BasicDataSource setupDataSource()
    {
    	BasicDataSource ds = new BasicDataSource();
    	ds.setDriverClassName("oracle.jdbc.driver.OracleDriver");
    	ds.setUsername(getUserName());
    	ds.setPassword(getPassword());
    	// With default properties this gives jdbc:oracle:thin:@localhost:1525:KT9XESID, i.e. host,
    	// port and SID separated by colons.
    	String url = "jdbc:oracle:thin:@" + getMachine() + ":" + getPort() + ":" + getDatabaseName();
        ds.setUrl(url);
    	// The initial, min-idle and max-idle counts are all equal, so the pool keeps exactly
    	// minPoolSize idle connections, e.g. 5 off Solaris, and closes any extra returned ones.
    	ds.setInitialSize(minPoolSize);
        ds.setMaxActive(maxPoolSize);
        ds.setMinIdle(minPoolSize);
        ds.setMaxIdle(minPoolSize);
        // This is why returnConnection rolls back, and why callers must commit their own writes.
        ds.setDefaultAutoCommit(false);
        ds.setDefaultReadOnly(false);
        // Connections are checked with the validation query against Oracle's one-row dual table on
        // borrow, on return and while idle.
        ds.setTestOnBorrow(true);
        ds.setTestOnReturn(true);
        ds.setTestWhileIdle(true);
        ds.setValidationQuery("select * from dual");
        return ds;
    }
}

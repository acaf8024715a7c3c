// Stand-in for Oracle's thin JDBC driver, which no public registry serves. The database behind it
// is an H2 server on this machine (com.h2database:h2) running in H2's Oracle compatibility mode.
package oracle.jdbc.driver;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import oracle.sql.BLOB;

/**
 * JDBC driver for URLs of the form jdbc:oracle:thin:@machine:port:sid. It connects to the H2 TCP
 * server on this machine's loopback address at that port, to the database named by the sid, and
 * passes user and password through. The machine name is not used: the server is always the one
 * on this machine.
 * <p>
 * Connections are wrapped so that the project's Oracle SQL runs on H2: RENAME a TO b becomes
 * ALTER TABLE a RENAME TO b, empty_blob() becomes an empty binary value, and a SELECT ... FOR
 * UPDATE also selects H2's _ROWID_ as its last column, so that getObject can return a BLOB
 * column of such a row as an oracle.sql.BLOB that writes back into that row. As in Oracle, a DDL
 * statement commits: H2 keeps e.g. CREATE SEQUENCE open, which blocks other connections' DDL.
 */
public class OracleDriver implements Driver {

	private static final String URL_PREFIX = "jdbc:oracle:thin:@";

	/**
	 * Oracle mode; NULLs sort last in ascending order as in Oracle; OFFSET may name a column; and
	 * LONG is Oracle's long character type, not H2's BIGINT.
	 */
	private static final String H2_SETTINGS = ";MODE=Oracle;DEFAULT_NULL_ORDERING=HIGH;NON_KEYWORDS=OFFSET"
			+ ";INIT=CREATE DOMAIN IF NOT EXISTS LONG AS CLOB";

	private static final Pattern RENAME = Pattern.compile("(?is)^\\s*RENAME\\s+(\\S+)\\s+TO\\s+(\\S+)\\s*$");
	private static final Pattern EMPTY_BLOB = Pattern.compile("(?i)\\bempty_blob\\s*\\(\\s*\\)");
	private static final Pattern DDL = Pattern.compile("(?is)^\\s*(CREATE|ALTER|DROP|RENAME|TRUNCATE)\\b.*");
	private static final Pattern SELECT_FOR_UPDATE =
			Pattern.compile("(?is)^(\\s*SELECT\\b.*?)(\\bFROM\\b.*\\bFOR\\s+UPDATE\\b.*)$");

	static {
		try {
			DriverManager.registerDriver(new OracleDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) {
			return null;
		}
		String[] machinePortSid = url.substring(URL_PREFIX.length()).split(":");
		if (machinePortSid.length != 3) {
			throw new SQLException("Expected jdbc:oracle:thin:@machine:port:sid but got " + url);
		}
		Connection connection = DriverManager.getConnection(
				"jdbc:h2:tcp://localhost:" + machinePortSid[1] + "/" + machinePortSid[2] + H2_SETTINGS, info);
		return (Connection) wrap(Connection.class, connection, null, connection);
	}

	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(URL_PREFIX);
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion() {
		return 1;
	}

	public int getMinorVersion() {
		return 0;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}

	private static String toH2(String sql) {
		if (RENAME.matcher(sql).matches()) {
			return RENAME.matcher(sql).replaceFirst("ALTER TABLE $1 RENAME TO $2");
		}
		sql = EMPTY_BLOB.matcher(sql).replaceAll("X''");
		return SELECT_FOR_UPDATE.matcher(sql).replaceFirst("$1, _ROWID_ $2");
	}

	private static Object wrap(Class<?> type, Object target, Object parent, Connection connection) {
		return Proxy.newProxyInstance(OracleDriver.class.getClassLoader(), new Class<?>[] { type },
				new Wrapper(target, parent, connection));
	}

	/**
	 * Passes every call on to the wrapped H2 connection, statement or result set. SQL text is
	 * translated on its way in; statements and result sets on their way out are wrapped in turn,
	 * and their getConnection and getStatement give the wrappers.
	 */
	private static class Wrapper implements InvocationHandler {

		private Object target;
		private Object parent;
		private Connection connection;

		Wrapper(Object target, Object parent, Connection connection) {
			this.target = target;
			this.parent = parent;
			this.connection = connection;
		}

		public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
			String name = method.getName();
			if (name.equals("equals")) {
				return proxy == args[0];
			}
			if ((name.equals("getConnection") && target instanceof Statement)
					|| (name.equals("getStatement") && target instanceof ResultSet)) {
				return parent;
			}
			if (args != null && args.length > 0 && args[0] instanceof String
					&& (name.startsWith("prepare") || name.startsWith("execute") || name.equals("addBatch"))) {
				args[0] = toH2((String) args[0]);
			}
			boolean ddl = target instanceof Statement && name.startsWith("execute") && args != null
					&& args.length > 0 && args[0] instanceof String && DDL.matcher((String) args[0]).matches();
			Object result;
			try {
				result = method.invoke(target, args);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			if (ddl && !connection.getAutoCommit()) {
				connection.commit();
			}
			Class<?> type = method.getReturnType();
			if (type == Statement.class || type == PreparedStatement.class || type == CallableStatement.class
					|| type == ResultSet.class) {
				return result == null ? null : wrap(type, result, proxy, connection);
			}
			if (name.equals("getObject") && args.length == 1 && result instanceof Blob) {
				return toBLOB((ResultSet) target, args[0], (Blob) result);
			}
			return result;
		}

		/**
		 * Only a row selected FOR UPDATE, which carries its _ROWID_ last, gets a writable BLOB.
		 */
		private Object toBLOB(ResultSet resultSet, Object column, Blob value) throws SQLException {
			ResultSetMetaData metaData = resultSet.getMetaData();
			int rowIdColumn = metaData.getColumnCount();
			if (!metaData.getColumnName(rowIdColumn).equals("_ROWID_")) {
				return value;
			}
			int index = column instanceof String ? resultSet.findColumn((String) column) : (Integer) column;
			return new BLOB(connection,
					'"' + metaData.getSchemaName(index) + "\".\"" + metaData.getTableName(index) + '"',
					'"' + metaData.getColumnName(index) + '"', resultSet.getLong(rowIdColumn), value);
		}
	}
}

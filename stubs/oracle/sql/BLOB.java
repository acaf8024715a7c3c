// Stand-in for oracle.sql.BLOB of Oracle's JDBC driver, which no public registry serves. It goes
// with the stand-in oracle.jdbc.driver.OracleDriver, whose database is an H2 server.
package oracle.sql;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Arrays;

/**
 * The BLOB of one row selected FOR UPDATE, as the stand-in driver's result sets return it from
 * getObject. Bytes written to its output stream go into that row's column when the stream is
 * closed, within the transaction of the connection that selected the row.
 */
public class BLOB {

	private Connection connection;
	private String table;
	private String column;
	private long rowId;
	private Blob value;

	/**
	 * @param table the quoted table name, schema included
	 * @param column the quoted column name
	 * @param rowId H2's _ROWID_ of the row
	 * @param value the column's value as selected
	 */
	public BLOB(Connection connection, String table, String column, long rowId, Blob value) {
		this.connection = connection;
		this.table = table;
		this.column = column;
		this.rowId = rowId;
		this.value = value;
	}

	/**
	 * Returns a stream that writes over the value from the given position on. Positions count
	 * from 1; 0 is taken as 1, the first byte. Bytes past the written ones keep their values.
	 */
	public OutputStream setBinaryStream(long pos) throws SQLException {
		final int start = (int) Math.max(pos - 1, 0);
		final byte[] old = value.getBytes(1, (int) value.length());
		return new ByteArrayOutputStream() {
			private boolean closed = false;

			// Callers close the stream once through their wrapping streams and once more directly,
			// so only the first close writes.
			public void close() throws IOException {
				if (closed) {
					return;
				}
				closed = true;
				byte[] bytes = Arrays.copyOf(old, Math.max(old.length, start + count));
				System.arraycopy(buf, 0, bytes, start, count);
				try (PreparedStatement update = connection.prepareStatement(
						"UPDATE " + table + " SET " + column + " = ? WHERE _ROWID_ = ?")) {
					update.setBytes(1, bytes);
					update.setLong(2, rowId);
					update.executeUpdate();
				} catch (SQLException e) {
					throw new IOException(e);
				}
			}
		};
	}

	/**
	 * Returns a stream that writes over the value from its first byte on.
	 */
	public OutputStream getBinaryOutputStream() throws SQLException {
		return setBinaryStream(1);
	}
}

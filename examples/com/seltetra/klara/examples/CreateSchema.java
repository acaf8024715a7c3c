package com.seltetra.klara.examples;

import com.seltetra.klara.common.dbutil.ConnectionPool;
import com.seltetra.klara.common.dbutil.DBAdminHelper;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.Statement;

/**
 * Creates the Klara schema on an empty database: DBAdminHelper's create steps, then the
 * statements of schema.sql (read from the classpath) for the tables, columns and sequences the
 * code uses beyond them. With the argument drop it runs DBAdminHelper's drop steps instead, which
 * take back what the create steps made (the schema.sql tables stay).
 */
public class CreateSchema {

	public static void main(String[] args) throws Exception {
		DBAdminHelper helper = new DBAdminHelper();
		if (args.length > 0 && args[0].equals("drop")) {
			drop(helper);
			return;
		}
		// T_PROCESS_PROGRAM_KLARA first, since the IR tables reference it. update18To19 needs the
		// SLX recipe, IR and class tables and runs createXLinkTables and
		// update3XXTablesFrom18To19 itself; updateToTeraScan needs T_SLX_RCP_IA_SENSITIVITY.
		helper.createPPTables();
		helper.createIRTables();
		helper.createDDSTables();
		helper.createOtherTables();
		helper.update18To19();
		helper.updateToTeraScan();

		String script;
		try (InputStream in = CreateSchema.class.getResourceAsStream("/schema.sql")) {
			script = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		ConnectionPool pool = ConnectionPool.getInstance();
		Connection c = pool.getConnection();
		try (Statement statement = c.createStatement()) {
			// Statements end with ';'; lines starting with -- are comments.
			for (String sql : script.replaceAll("(?m)^\\s*--.*$", "").split(";")) {
				if (!sql.isBlank()) {
					System.out.println(sql.trim());
					statement.execute(sql.trim());
				}
			}
			c.commit();
		}
		finally {
			pool.returnConnection(c);
		}
	}

	private static void drop(DBAdminHelper helper) throws Exception {
		// T_SLX_RCP_PRINT_FILTER (updateToTeraScan) references the recipe tables, so it goes first.
		ConnectionPool pool = ConnectionPool.getInstance();
		Connection c = pool.getConnection();
		try (Statement statement = c.createStatement()) {
			helper.dropTScanTables(statement);
		}
		finally {
			pool.returnConnection(c);
		}
		helper.dropIRTables();
		helper.dropPPTables();
		helper.dropDDSTables();
		helper.dropOtherTables();
	}
}

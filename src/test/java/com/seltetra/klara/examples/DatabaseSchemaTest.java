package com.seltetra.klara.examples;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.seltetra.klara.common.objlayerSLX.ApplicationManager;
import com.seltetra.klara.testsupport.ChildJvm;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * the install step (CreateSchema: DBAdminHelper's create and upgrade steps, then
 * schema.sql) on a fresh database, and CreateSchema drop (DBAdminHelper's drop steps), which takes
 * back what the create steps made. Both run in child JVMs in standalone mode, whose config.prop
 * (APP_HOME/conf) names a database of its own on the H2 server, so the shared one stays as it is.
 */
public class DatabaseSchemaTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** The child JVM: standalone mode, then CreateSchema with the step ("create" creates, "drop" drops). */
	public static class Standalone {
		public static void main(String[] args) throws Exception {
			ApplicationManager.getInstance().setStandalone(true);
			CreateSchema.main(args);
		}
	}

	@Test
	public void createsTheSchemaOnAFreshDatabaseAndDropsIt() throws Exception {
		String sid = "L1SCHEMA" + System.nanoTime();
		File home = tmp.newFolder();
		new File(home, "conf").mkdir();
		String config = new String(Files.readAllBytes(Paths.get("/opt/KLA90serv/logs/config.prop")), StandardCharsets.UTF_8);
		Files.write(new File(home, "conf/config.prop").toPath(),
				config.replaceAll("(?m)^Connection\\.sid=.*$", "Connection.sid=" + sid).getBytes(StandardCharsets.UTF_8));
		Set<String> sqlTables = new TreeSet<>();
		try (InputStream in = getClass().getResourceAsStream("/schema.sql")) {
			Matcher m = Pattern.compile("(?i)CREATE TABLE\\s+(?:MY_USER\\.)?(\\w+)").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			while (m.find()) {
				sqlTables.add(m.group(1).toUpperCase());
			}
		}

		Class.forName("oracle.jdbc.driver.OracleDriver");
		try (Connection c = DriverManager.getConnection("jdbc:oracle:thin:@localhost:1525:" + sid, "sl3_user", "klara")) {
			try {
				assertEquals(0, run(home, "create"));
				Set<String> created = tables(c);
				assertTrue(created.containsAll(sqlTables));
				// One table of each step: PP, IR, DDS, other, 1.8 to 1.9 (X-Link), TeraScan.
				for (String t : new String[] { "T_PROCESS_PROGRAM_KLARA", "T_SLX_IR", "T_DDS_INBOUND_QUEUE", "T_USER_DEFAULTS",
						"T_XLINK_PROFILE", "T_SLX_RCP_PRINT_FILTER" }) {
					assertTrue(t, created.contains(t));
				}

				assertEquals(0, run(home, "drop"));
				assertEquals(sqlTables, tables(c));
			} finally {
				try (Statement statement = c.createStatement()) {
					statement.execute("DROP ALL OBJECTS DELETE FILES");
				}
			}
		}
	}

	private static int run(File home, String step) throws Exception {
		return ChildJvm.run("-DAPP_HOME=" + home, Standalone.class.getName(), step).exit;
	}

	private static Set<String> tables(Connection c) throws Exception {
		Set<String> tables = new TreeSet<>();
		try (ResultSet rs = c.getMetaData().getTables(null, null, "%", null)) {
			while (rs.next()) {
				if (rs.getString("TABLE_SCHEM").matches("PUBLIC|MY_USER")) {
					tables.add(rs.getString("TABLE_NAME"));
				}
			}
		}
		return tables;
	}
}

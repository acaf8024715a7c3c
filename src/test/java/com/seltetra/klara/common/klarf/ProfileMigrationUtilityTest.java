/*
 * Migrates one seeded 1.8 profile in a database of its own and checks every 1.9 table it feeds.
 * Before each test, a unique sid is written into a copy of the shared config.prop under a private
 * APP_HOME. A child JVM then creates the schema, and a direct JDBC connection seeds FM_ID 12 and
 * an SL3 T_XLINK_GEN row. Each test runs the migration in a child JVM through run and reads the
 * results with one. The same connection and statement serve setup, tests and teardown.
 */
package com.seltetra.klara.common.klarf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.seltetra.klara.common.objlayerSLX.ApplicationManager;
import com.seltetra.klara.examples.CreateSchema;
import com.seltetra.klara.testsupport.ChildJvm;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * a 1.8 X-Link profile (T_FILE_MASTER, T_PROFILE and its T_KLARF_GEN rows, one per
 * station type's "last used" values) migrated to the 1.9 tables. The tool migrates every old
 * profile, repoints T_XLINK_GEN and deletes the old T_FILE_MASTER rows, so it runs on a database
 * of its own: a child JVM in standalone mode, whose config.prop (APP_HOME/conf) names it.
 */
public class ProfileMigrationUtilityTest {

	/**
	 * Station type prefixes; the migration test inserts one T_KLARF_GEN row per entry, named
	 * prefix plus " Auto X-LINK last used set of values".
	 */
	private static final String[] TYPES = { "2XX", "3XX", "SL3", "SLF" };

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * The private APP_HOME handed to every child JVM of the current test.
	 */
	private File home;
	private Connection c;
	private Statement s;

	/** The child JVM: standalone mode, then the install step or the tool's main. */
	public static class Standalone {
		/**
		 * args[0] must be present: "create" builds the schema, and any other value runs the
		 * migration. Standalone mode is switched on first, so it holds for whichever step runs.
		 */
		public static void main(String[] args) throws Exception {
			ApplicationManager.getInstance().setStandalone(true);
			if (args[0].equals("create")) {
				CreateSchema.main(new String[0]);
			} else {
				ProfileMigrationUtility.main(new String[0]);
			}
		}
	}

	@Before
	public void oneOldProfile() throws Exception {
		// The nanoTime suffix gives each test a sid that no earlier run has used.
		String sid = "T9PROFILES" + System.nanoTime();
		home = tmp.newFolder();
		new File(home, "conf").mkdir();
		// The shared config is only read; the copy under home carries the change.
		String config = new String(Files.readAllBytes(Paths.get("/opt/KLA90serv/logs/config.prop")), StandardCharsets.UTF_8);
		// The (?m) flag makes ^ and $ match at each line, so only the Connection.sid line is
		// replaced and every other setting is kept.
		Files.write(new File(home, "conf/config.prop").toPath(),
				config.replaceAll("(?m)^Connection\\.sid=.*$", "Connection.sid=" + sid).getBytes(StandardCharsets.UTF_8));
		// The tables must exist before the inserts below.
		assertEquals(0, run("create").exit);
		Class.forName("oracle.jdbc.driver.OracleDriver");
		// Connects to the same sid that the child JVMs read from the copied config.
		c = DriverManager.getConnection("jdbc:oracle:thin:@localhost:1525:" + sid, "sl3_user", "klara");
		// Autocommit makes the seed rows visible to the child JVM's own connection.
		c.setAutoCommit(true);
		s = c.createStatement();
		s.executeUpdate("insert into T_FILE_MASTER(FM_ID, FILE_TYPE, NAME) values (12, 'PROFILE', 'Std')");
		// A positional insert, so the values must follow T_PROFILE's column order as the schema
		// creates it.
		s.executeUpdate("insert into T_PROFILE values (12, 'Std', 'old profile', 0.25, 0.5, 1.25, 1.5, 0.75, 1.0, 4, 4.5, 0.01,"
				+ " 0.02, 90, 'N', 1.5, 2.5, 180, 'Y', 0.25, 0.26, 3, 4, 0.5, 'Y', '200', 20.5, 21.5, 'FLAT', 'DOWN', 'LOT7', '5',"
				+ " 'SETUP7', 'DEV7', 'WAF7', 0.1, 0.2, 'Y', 3, 4)");
		// Points SL3 at profile 99; after migration the test expects this row to hold the new
		// profile's id instead.
		s.executeUpdate("insert into T_XLINK_GEN(IS_TYPE, PROFILE_ID) values ('SL3', 99)");
	}

	@After
	public void dropDatabase() throws Exception {
		s.execute("DROP ALL OBJECTS DELETE FILES");
		c.close();
	}

	/**
	 * The -D option precedes the class name, so it becomes a system property of the child JVM.
	 */
	private ChildJvm run(String step) throws Exception {
		return ChildJvm.run("-DAPP_HOME=" + home, Standalone.class.getName(), step);
	}

	/** The first value of the query with the parameters. */
	private String one(String sql, Object... params) throws Exception {
		// Parameters are bound 1-based, in the order given.
		PreparedStatement query = c.prepareStatement(sql);
		for (int i = 0; i < params.length; i++) {
			query.setObject(i + 1, params[i]);
		}
		ResultSet rs = query.executeQuery();
		// Fails with the SQL as its message when there is no row. Otherwise the first column of
		// the first row is returned as a string.
		assertTrue(sql, rs.next());
		return rs.getString(1);
	}

	@Test
	public void migratesTheProfileAndItsParameterSets() throws Exception {
		// All rows belong to FM_ID 12 and differ only in the bound name; they carry the flags
		// 'Y','N','Y', the names img and out, and the path.
		PreparedStatement insert = c.prepareStatement("insert into T_KLARF_GEN values (12, ?, 'WAFER', 'Y', 'N', 'Y', 'img', 'out', '/tmp/klarfout')");
		for (String type : TYPES) {
			insert.setString(1, type + " Auto X-LINK last used set of values");
			insert.executeUpdate();
		}
		ChildJvm run = run("migrate");
		assertTrue(run.out + run.err, run.out.contains("Profile Migration from 1.8 to 1.9 is Complete"));

		// The new profile's name is the old name followed by the old FM id: "Std" + "12".
		String id = one("select XLINK_PROFILE_ID from T_XLINK_PROFILE where PROFILE_NAME = 'Std12'");
		assertEquals("old profile|2", one("select DESCRIPTION || '|' || PROFILE_TYPE from T_XLINK_PROFILE where XLINK_PROFILE_ID = ?", id));
		// Cull region scaled by 1000; reticle mirroring "N" is 2; stepper values and wafer size as given.
		assertEquals("Std - Cull12|250|1500|750", one("select c.CULL_NAME || '|' || cast(c.UPPER_LEFT_X as int) || '|' || cast(c.LOWER_RIGHT_Y as int) || '|' || cast(c.CENTER_X as int)"
				+ " from T_XLINK_CULL c join T_XLINK_PROFILE p on p.XLINK_CULL_ID = c.XLINK_CULL_ID where p.XLINK_PROFILE_ID = ?", id));
		// Reticle and stepper rows are found through the profile's foreign keys, so a missing link
		// makes one fail on its empty result.
		assertEquals("Std - Reticle12|2|90|4.5", one("select r.RETICLE_NAME || '|' || r.MIRRORED || '|' || cast(r.ROTATION as int) || '|' || r.MAGNIFICATION_Y"
				+ " from T_XLINK_RETICLE r join T_XLINK_PROFILE p on p.XLINK_RETICLE_ID = r.XLINK_RETICLE_ID where p.XLINK_PROFILE_ID = ?", id));
		assertEquals("Std - Stepper12|200|LOT7|5|3", one("select t.STEPPER_NAME || '|' || t.DIAMETER_OF_WAFER || '|' || t.LOT_ID || '|' || t.SLOT"
				+ " || '|' || t.RETICLE_DIE_ARRAY_X from T_XLINK_STEPPER t join T_XLINK_PROFILE p on p.XLINK_STEPPER_ID = t.XLINK_STEPPER_ID"
				+ " where p.XLINK_PROFILE_ID = ?", id));
		// The distribution id links the three distribution tables checked next.
		String dist = one("select XLINK_DISTRIBUTION_ID from T_XLINK_PROFILE where XLINK_PROFILE_ID = ?", id);
		assertEquals("Std - Distribution12", one("select PROFILE_NAME from T_DISTRIBUTION_PROFILE where PROFILE_ID = ?", dist));
		// The 'Y','N','Y' flags come back as 1|0|1, and both file names gain the FM id: img
		// becomes img12.
		assertEquals("1|0|1|img12|out12", one("select INCLUDE_IMAGES || '|' || GENERATE_CSV || '|' || GENERATE_OUTPUT_WHEN_ZERO_DEF || '|'"
				+ " || IMAGE_FILE_NAME || '|' || OUTPUT_FILE_NAME from T_XLINK_DISTRIBUTION_DETAILS where PROFILE_ID = ?", dist));
		assertEquals("3|/tmp/klarfout", one("select DISTRIBUTION_TYPE || '|' || PARAM1 from T_DISTRIBUTION_ITEM where PROFILE_ID = ?", dist));

		// The SL3 row seeded with 99 now points at the migrated profile.
		assertEquals(id, one("select PROFILE_ID from T_XLINK_GEN where IS_TYPE = 'SL3'"));
		// The old FM row is gone after a successful migration.
		assertFalse(s.executeQuery("select * from T_FILE_MASTER where FM_ID = 12").next());
		// the old profile's rows went with it, so a second run migrates nothing again
		run("migrate");
		// Exactly one "Std" profile after two runs shows the second run created nothing.
		assertEquals("1", one("select count(*) from T_XLINK_PROFILE where PROFILE_NAME like ?", "Std%"));
		assertEquals(id, one("select PROFILE_ID from T_XLINK_GEN where IS_TYPE = 'SL3'"));
	}

	@Test
	public void withoutTheLastUsedValuesTheOldProfileStays() throws Exception {
		// No T_KLARF_GEN rows are seeded, so the migration lacks the per-type values it requires.
		ChildJvm run = run("migrate");
		assertTrue(run.out.contains("Received an error in performing the Profile Migration From 1.8 to 1.9"));
		// The error names 2XX, the first prefix in TYPES.
		assertTrue(run.err, run.err.contains("Invalid Defect Class Name 2XX Auto X-LINK last used set of values"));
		// The failed migration leaves FM_ID 12 in T_FILE_MASTER.
		assertEquals("Std", one("select NAME from T_FILE_MASTER where FM_ID = 12"));
	}
}

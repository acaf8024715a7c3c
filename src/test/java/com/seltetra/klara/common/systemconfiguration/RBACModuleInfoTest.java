/*
 * Runs RBACModuleInfo in a child JVM and splits its output into insert statements. It takes the
 * CREATE TABLE T_OPERATION statement from the /schema.sql resource and runs it in an H2 in-memory
 * database in Oracle mode. It then executes each insert, and the row count must equal the number
 * of statements.
 */
package com.seltetra.klara.common.systemconfiguration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.seltetra.klara.testsupport.ChildJvm;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * the RBAC operation insert statements, one per operation, run against T_OPERATION as
 * schema.sql makes it (in a private in-memory database), where each operation is one row.
 */
public class RBACModuleInfoTest {

	@Test
	public void printsOneInsertPerOperationThatLoadsIntoT_OPERATION() throws Exception {
		ChildJvm run = ChildJvm.run(RBACModuleInfo.class.getName());
		assertEquals(run.err, 0, run.exit);
		// Splits on a ";" followed by any line break; after trim the last statement keeps its ";".
		String[] inserts = run.out.trim().split(";\\R");
		assertEquals(35, inserts.length);
		assertTrue(run.out.contains("insert into T_OPERATION(OPERATION_ID, MODULE_ID,OPERATION_NAME) values (1,16,'Backup Files');"));

		String ddl;
		try (InputStream in = getClass().getResourceAsStream("/schema.sql")) {
			// DOTALL lets .*? span lines, and being lazy it stops at the first ");".
			Matcher m = Pattern.compile("CREATE TABLE T_OPERATION\\(.*?\\);", Pattern.DOTALL)
					.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			assertTrue(m.find());
			ddl = m.group();
		}
		// The in-memory database exists only while this connection is open.
		try (Connection c = DriverManager.getConnection("jdbc:h2:mem:rbac;MODE=Oracle"); Statement s = c.createStatement()) {
			// The trailing ";" is dropped before execution.
			s.execute(ddl.substring(0, ddl.length() - 1));
			for (String insert : inserts) {
				// Strips the ";" left on the last statement.
				s.executeUpdate(insert.replaceAll(";$", ""));
			}
			ResultSet rs = s.executeQuery("select count(*) from T_OPERATION");
			rs.next();
			// Every insert must have added exactly one row.
			assertEquals(inserts.length, rs.getInt(1));
		}
	}
}

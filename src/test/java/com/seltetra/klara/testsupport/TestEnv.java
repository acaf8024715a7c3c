package com.seltetra.klara.testsupport;

import com.seltetra.klara.common.dbutil.ConnectionPool;
import com.seltetra.klara.examples.CreateSchema;
import com.seltetra.klara.fe6xxinterface.agent.Main;
import com.seltetra.klara.stubs.kt9x.Kt9xServer;

import java.net.Socket;
import java.sql.Connection;

/**
 * What the tests run against, as the README starts it: the database stand-in (started by setup.sh)
 * with the schema, the KT9x stand-in on port 8080 and the Fe6xx server on port 30953. Each is
 * started once per test JVM, and only when nothing listens on its port yet.
 */
public final class TestEnv {

	private TestEnv() {
	}

	private static boolean listening(int port) {
		try (Socket s = new Socket("localhost", port)) {
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** Creates the schema on an empty database. */
	public static synchronized void database() throws Exception {
		Connection c = ConnectionPool.getInstance().getConnection();
		try {
			if (c.getMetaData().getTables(null, null, "T_FILE_MASTER", null).next()) {
				return;
			}
		} finally {
			ConnectionPool.getInstance().returnConnection(c);
		}
		CreateSchema.main(new String[0]);
	}

	public static synchronized void kt9x() throws Exception {
		database();
		if (!listening(8080)) {
			Kt9xServer.main(new String[0]);
		}
	}

	public static synchronized void fe6xxServer() throws Exception {
		kt9x();
		if (!listening(30953)) {
			start(30953);
		}
	}

	/** Starts the Fe6xx server, agent.Main with the arguments, and waits until port listens. */
	public static void start(int port, String... args) throws Exception {
		Main.main(args);
		for (int i = 0; i < 100 && !listening(port); i++) {
			Thread.sleep(100);
		}
	}
}

package com.seltetra.klara.testsupport;

import com.seltetra.klara.common.dbutil.ConnectionPool;
import com.seltetra.klara.common.handler.RestoreFile;
import com.seltetra.klara.common.objlayerSLX.Inspection;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * What the command-line tool tests share: a tool's main run in a child JVM (the mains end in
 * System.exit) with this JVM's class path; the sample IR under a plate name of its own, since the
 * loaders match IRs by plate, run and times and tests must not find each other's; and single
 * values from the database.
 */
public final class Tools {

	private Tools() {
	}

	/** Exit status and output (standard output and error together) of a child JVM. */
	public static final class Run {
		public final int status;
		public final String out;

		Run(int status, String out) {
			this.status = status;
			this.out = out;
		}
	}

	/** Runs java with the given options ("-D..."), class and arguments; the output is kept in a file in dir. */
	public static Run java(File dir, String... optionsClassAndArgs) throws Exception {
		List<String> command = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + "/bin/java",
				"--add-exports", "java.base/sun.net.smtp=ALL-UNNAMED", "-cp", System.getProperty("java.class.path")));
		command.addAll(Arrays.asList(optionsClassAndArgs));
		File out = File.createTempFile("java", ".out", dir);
		int status = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(out).start().waitFor();
		return new Run(status, new String(Files.readAllBytes(out.toPath())));
	}

	/** The sample IR written as dir/plate.ir with plate as its plate (set) name. */
	public static File ir(File dir, String plate) throws Exception {
		TestEnv.database();
		File sample = SampleFiles.writeIR(dir);
		Inspection ir;
		try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(sample)))) {
			ir = new Inspection(in, true, false);
		}
		sample.delete();
		ir.setSetName(plate);
		File f = new File(dir, plate + ".ir");
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(f))) {
			ir.writeInspToStream(out);
		}
		return f;
	}

	/** Stores ir(dir, plate) as restore_file -newIR does and returns its fm id. */
	public static int storeIR(File dir, String plate) throws Exception {
		RestoreFile restore = new RestoreFile();
		restore.loadFile(new String[] { "-newIR", ir(dir, plate).getPath() });
		return restore.getRestoreResult().getFmId();
	}

	/** The fm id in a stored IR or recipe file's header (bytes 8 to 11). */
	public static int fmIdOf(File f) throws Exception {
		try (RandomAccessFile file = new RandomAccessFile(f, "r")) {
			file.seek(8);
			return file.readInt();
		}
	}

	/** Runs sql with the parameters: a query gives its first value (null without rows), an update commits. */
	public static String sql(String sql, Object... params) throws Exception {
		Connection c = ConnectionPool.getInstance().getConnection();
		try (PreparedStatement statement = c.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++) {
				statement.setObject(i + 1, params[i]);
			}
			if (!statement.execute()) {
				c.commit();
				return null;
			}
			ResultSet rs = statement.getResultSet();
			return rs.next() ? rs.getString(1) : null;
		} finally {
			ConnectionPool.getInstance().returnConnection(c);
		}
	}
}

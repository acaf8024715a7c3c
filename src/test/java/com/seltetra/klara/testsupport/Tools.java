package com.seltetra.klara.testsupport;

import com.seltetra.klara.common.dbutil.ConnectionPool;
import com.seltetra.klara.common.handler.RestoreFile;
import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.objlayerSLX.Inspection;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * What the tests share: the sample IR under a plate name of its own, since the loaders match IRs
 * by plate, run and times and tests must not find each other's, and the sample recipe under a name
 * of its own, since loads of one recipe name share an fm id; single values from the database; and
 * mail delivered on this machine.
 */
public final class Tools {

	private Tools() {
	}

	/** The sample IR written as dir/plate.ir with plate as its plate (set) name and the base IR flag. */
	public static File ir(File dir, String plate, int base) throws Exception {
		TestEnv.database();
		File sample = SampleFiles.writeIR(dir);
		Inspection ir;
		try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(sample)))) {
			ir = new Inspection(in, true, false);
		}
		sample.delete();
		ir.setSetName(plate);
		ir.setBaseInspection(base);
		File f = new File(dir, plate + ".ir");
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(f))) {
			ir.writeInspToStream(out);
		}
		return f;
	}

	/** The sample recipe written as dir/name.rcp with name as its name (the string after the five header ints). */
	public static File recipe(File dir, String name) throws Exception {
		byte[] sample = Files.readAllBytes(SampleFiles.writeRecipe(dir).toPath());
		File f = new File(dir, name + ".rcp");
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(f))) {
			out.write(sample, 0, 20);
			KTUtil.writeString(out, name);
			int rest = 24 + SampleFiles.RECIPE.length();
			out.write(sample, rest, sample.length - rest);
		}
		return f;
	}

	/** Stores ir(dir, plate, 0) as restore_file -newIR does and returns its fm id. */
	public static int storeIR(File dir, String plate) throws Exception {
		RestoreFile restore = new RestoreFile();
		restore.loadFile(new String[] { "-newIR", ir(dir, plate, 0).getPath() });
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

	/** The mail with the subject that this machine's SMTP server delivered to klara's Maildir (waits up to 10 s). */
	public static String mail(String subject) throws Exception {
		for (int i = 0; i < 100; i++) {
			for (File m : new File("/home/klara/Maildir/new").listFiles()) {
				String text = new String(Files.readAllBytes(m.toPath()), StandardCharsets.UTF_8);
				if (text.contains("Subject: " + subject + "\n")) {
					return text;
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no mail with subject " + subject);
	}
}

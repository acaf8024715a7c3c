package com.seltetra.klara.fe6xxinterface;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.seltetra.klara.common.dbutil.ConnectionPool;
import com.seltetra.klara.common.objlayerSLX.Inspection;
import com.seltetra.klara.testsupport.ChildJvm;
import com.seltetra.klara.testsupport.SampleFiles;
import com.seltetra.klara.testsupport.TestEnv;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Job S3: IronMan storeir= sends an IR (13106); the server receives it, moves it into the file
 * repository and has the KT9x SLXFileLoaderServlet load it; the client prints the new FM id.
 */
public class StoreIrTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** The sample IR under the given plate name, as plate.ir in dir. */
	static File ir(File dir, String plate) throws Exception {
		TestEnv.fe6xxServer();
		Inspection ir;
		try (DataInputStream in = new DataInputStream(new FileInputStream(SampleFiles.writeIR(dir)))) {
			ir = new Inspection(in, true, false, false, true);
		}
		ir.setSetName(plate);
		File f = new File(dir, plate + ".ir");
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(f))) {
			ir.writeInspToStream(out);
		}
		return f;
	}

	/** The first row of a query, its columns as text; null when there is none. */
	static String[] row(String sql, Object... args) throws Exception {
		Connection c = ConnectionPool.getInstance().getConnection();
		try (PreparedStatement ps = c.prepareStatement(sql)) {
			for (int i = 0; i < args.length; i++) {
				ps.setObject(i + 1, args[i]);
			}
			ResultSet rs = ps.executeQuery();
			if (!rs.next()) {
				return null;
			}
			String[] row = new String[rs.getMetaData().getColumnCount()];
			for (int i = 0; i < row.length; i++) {
				row[i] = rs.getString(i + 1);
			}
			return row;
		} finally {
			ConnectionPool.getInstance().returnConnection(c);
		}
	}

	/** The number after "Stored FM_ID:" in a client's output. */
	static int storedFmId(String out) {
		Matcher m = Pattern.compile("Stored FM_ID:(-?\\d+)").matcher(out);
		assertTrue(out, m.find());
		return Integer.parseInt(m.group(1));
	}

	/**
	 * The file master row of fmId has the type and name, and its repository file is the sent file
	 * with the FM id written into it (bytes 8 to 11).
	 */
	static void assertStored(int fmId, String type, String name, File sent) throws Exception {
		String[] fm = row("select FILE_TYPE, SET_NAME, STORAGE_PATH from T_FILE_MASTER where FM_ID = ?", fmId);
		assertEquals(type, fm[0]);
		assertEquals(name, fm[1]);
		byte[] stored = Files.readAllBytes(new File(fm[2]).toPath());
		assertEquals(fmId, ByteBuffer.wrap(stored, 8, 4).getInt());
		Arrays.fill(stored, 8, 12, (byte) 0);
		assertArrayEquals(Files.readAllBytes(sent.toPath()), stored);
	}

	@Test
	public void ironManStoresTheIr() throws Exception {
		String plate = "S3_" + System.nanoTime();
		File dir = tmp.newFolder();
		File ir = ir(dir, plate);
		File conf = new File(dir, "ironman.conf");
		Files.write(conf.toPath(), ("host=localhost\niterations=1\nstoreir=" + ir + "\n").getBytes());
		ChildJvm run = ChildJvm.run("com.seltetra.klara.fe6xxinterface.client.IronMan", "-f", conf.getPath());
		int fmId = storedFmId(run.out);
		assertStored(fmId, "6XX_IR", plate, ir);
		assertEquals("3", row("select count(*) from T_SLX_IR_DEFECT where FM_ID = ?", fmId)[0]);
	}
}

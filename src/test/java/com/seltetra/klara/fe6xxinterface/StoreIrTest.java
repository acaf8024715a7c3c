package com.seltetra.klara.fe6xxinterface;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.seltetra.klara.testsupport.ChildJvm;
import com.seltetra.klara.testsupport.TestEnv;
import com.seltetra.klara.testsupport.Tools;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * IronMan storeir= sends an IR (13106); the server receives it, moves it into the file
 * repository and has the KT9x SLXFileLoaderServlet load it; the client prints the new FM id.
 */
public class StoreIrTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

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
		assertEquals(type + " " + name, Tools.sql("select FILE_TYPE || ' ' || SET_NAME from T_FILE_MASTER where FM_ID = ?", fmId));
		byte[] stored = Files.readAllBytes(Paths.get(Tools.sql("select STORAGE_PATH from T_FILE_MASTER where FM_ID = ?", fmId)));
		assertEquals(fmId, ByteBuffer.wrap(stored, 8, 4).getInt());
		Arrays.fill(stored, 8, 12, (byte) 0);
		assertArrayEquals(Files.readAllBytes(sent.toPath()), stored);
	}

	@Test
	public void ironManStoresTheIr() throws Exception {
		TestEnv.fe6xxServer();
		String plate = "S3_" + System.nanoTime();
		File dir = tmp.newFolder();
		File ir = Tools.ir(dir, plate, 0);
		File conf = new File(dir, "ironman.conf");
		Files.write(conf.toPath(), ("host=localhost\niterations=1\nstoreir=" + ir + "\n").getBytes());
		ChildJvm run = ChildJvm.run("com.seltetra.klara.fe6xxinterface.client.IronMan", "-f", conf.getPath());
		int fmId = storedFmId(run.out);
		assertStored(fmId, "6XX_IR", plate, ir);
		assertEquals("3", Tools.sql("select count(*) from T_SLX_IR_DEFECT where FM_ID = ?", fmId));
	}
}

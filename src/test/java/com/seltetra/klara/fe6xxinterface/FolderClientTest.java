package com.seltetra.klara.fe6xxinterface;

import static org.junit.Assert.assertTrue;

import com.seltetra.klara.testsupport.TestEnv;
import com.seltetra.klara.testsupport.Tools;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * agent.Fe6xxClient -h host -d dir sends every .ir of the folder as STORE_IR (13106),
 * over and over until it is stopped, and prints each stored FM id.
 */
public class FolderClientTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void storesTheIrsOfTheFolder() throws Exception {
		TestEnv.fe6xxServer();
		String plate = "S12_" + System.nanoTime();
		File dir = tmp.newFolder();
		File ir = Tools.ir(dir, plate, 0);
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), "com.seltetra.klara.fe6xxinterface.agent.Fe6xxClient",
				"-h", "localhost", "-d", dir.getPath()).redirectErrorStream(true).start();
		String out = "";
		try (BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
			for (String line; !out.contains("Stored FM_ID:") && (line = in.readLine()) != null;) {
				out += line + "\n";
			}
		} finally {
			p.destroy();
		}
		StoreIrTest.assertStored(StoreIrTest.storedFmId(out), "6XX_IR", plate, ir);
	}

	/** A folder without .ir files ends the client at once instead of looping. */
	@Test
	public void stopsOnAFolderWithoutIrs() throws Exception {
		TestEnv.fe6xxServer();
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), "com.seltetra.klara.fe6xxinterface.agent.Fe6xxClient",
				"-h", "localhost", "-d", tmp.newFolder().getPath()).redirectErrorStream(true).start();
		try {
			assertTrue(p.waitFor(20, TimeUnit.SECONDS));
			assertTrue(new String(p.getInputStream().readAllBytes()).contains("No .ir files found"));
		} finally {
			p.destroy();
		}
	}
}

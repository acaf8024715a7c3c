package com.seltetra.klara.fe6xxinterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.seltetra.klara.testsupport.ChildJvm;
import com.seltetra.klara.testsupport.TestEnv;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * the ExposureLogExample sends a plate exposure log (13109); the server keeps its lines,
 * each with its line end, in a /tmp file named by the time and passes them to the Hessian exposure
 * log service, and the final 13510 reply is ok.
 */
public class StoreExposureLogTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void storesTheExposureLog() throws Exception {
		TestEnv.fe6xxServer();
		String plate = "S10_" + System.nanoTime();
		File log = tmp.newFile("plate.pel");
		String lines = "PLATE " + plate + "\nEXPOSURE 1 10:00\nEXPOSURE 2 10:05\n";
		Files.write(log.toPath(), lines.getBytes());
		ChildJvm run = ChildJvm.run("com.seltetra.klara.examples.ExposureLogExample", "localhost", log.getPath());
		assertEquals(run.err, 0, run.exit);
		assertTrue(run.out, run.out.contains("First reply: 13510 ok=1 error=null\nFinal reply: 13510 ok=1 error=null"));
		File[] copies = new File("/tmp").listFiles((d, n) -> n.matches("\\d+") && new File(d, n).length() == lines.length());
		boolean kept = false;
		for (File copy : copies) {
			kept |= new String(Files.readAllBytes(copy.toPath())).equals(lines);
		}
		assertTrue(kept);
	}
}

/*
 * Stores one plate's IR with base flag 1 and another plate's IR with flag 0. It then runs IronMan
 * in a child JVM whose user.dir is a fresh folder, asking querybaseir for both plates. Exactly one
 * .ir file must come out, named for the base plate and byte-equal to the stored repository file.
 */
package com.seltetra.klara.fe6xxinterface;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.seltetra.klara.testsupport.ChildJvm;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * IronMan's querybaseir=plate=inspection=barcode retrieves the newest base IR of a plate
 * (13104) into the working directory.
 */
public class RetrieveBaseIrTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void retrievesTheBaseIr() throws Exception {
		String plate = "S7_" + System.nanoTime();
		// Base flag 1 makes this plate's IR its base IR.
		File stored = QueryRetrieveIrTest.storeIr(tmp.newFolder(), plate, 1);
		// a plate with only a regular IR has no base IR to give
		String regular = "S7R_" + System.nanoTime();
		QueryRetrieveIrTest.storeIr(tmp.newFolder(), regular, 0);
		File dir = tmp.newFolder();
		File conf = new File(dir, "ironman.conf");
		// Each querybaseir line gives plate=inspection=barcode, with * for inspection and barcode;
		// iterations=1 runs the queries once.
		Files.write(conf.toPath(), ("host=localhost\niterations=1\nquerybaseir=" + plate + "=*=*\nquerybaseir=" + regular
				+ "=*=*\n").getBytes());
		ChildJvm run = ChildJvm.run("-Duser.dir=" + dir, "com.seltetra.klara.fe6xxinterface.client.IronMan",
				"-f", conf.getPath());
		// On failure the message shows the child's stderr.
		assertEquals(run.err, 0, run.exit);
		// Only .ir files count, so the ironman.conf in the same folder is left out.
		File[] got = dir.listFiles((d, name) -> name.endsWith(".ir"));
		assertEquals(run.out, 1, got.length);
		assertTrue(got[0].getName(), got[0].getName().startsWith(plate + ".RUN1."));
		assertArrayEquals(Files.readAllBytes(stored.toPath()), Files.readAllBytes(got[0].toPath()));
	}
}

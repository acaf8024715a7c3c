package com.seltetra.klara.common.handler;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.seltetra.klara.testsupport.ChildJvm;
import com.seltetra.klara.testsupport.SampleFiles;
import com.seltetra.klara.testsupport.TestEnv;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * LoadSLXFile reads an SLX IR (with its images) or a recipe and writes it back next to
 * it as FILEnew.ir or FILEnew.rcp, byte for byte the same.
 */
public class LoadSLXFileTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void writesTheIrAndTheRecipeBackUnchanged() throws Exception {
		TestEnv.database();
		File ir = SampleFiles.writeIR(tmp.getRoot()), rcp = SampleFiles.writeRecipe(tmp.getRoot());
		ChildJvm run = ChildJvm.run(LoadSLXFile.class.getName(), ir.getPath(), "true", "false");
		assertEquals(run.err, 0, run.exit);
		assertArrayEquals(Files.readAllBytes(ir.toPath()), Files.readAllBytes(new File(ir + "new.ir").toPath()));
		run = ChildJvm.run(LoadSLXFile.class.getName(), rcp.getPath(), "false", "true");
		assertEquals(run.err, 0, run.exit);
		assertArrayEquals(Files.readAllBytes(rcp.toPath()), Files.readAllBytes(new File(rcp + "new.rcp").toPath()));
	}
}

package com.seltetra.klara.fe6xxinterface;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.seltetra.klara.fe6xxinterface.client.Fe6xxClient;
import com.seltetra.klara.testsupport.SampleFiles;
import com.seltetra.klara.testsupport.TestEnv;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.Socket;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * retrieving only the recipe of an IR (13103 with the recipe-only flag), answered "1" and
 * "R" at FmQueryIr's prompts. The recipe comes out as the sample recipe with the IR's fm id, both
 * from the Java writer and from /opt/KLA90serv/bin/ExtractRecipe_14_0 (useRecipeExtractorExe).
 */
public class RetrieveRecipeOnlyTest {

	/** A second server, whose interfacebeans.xml placeholder turns the extractor programs on. */
	private static final int EXE_PORT = 30963;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** Runs the client answering entry 1 and recipe only; returns the one file it wrote. */
	private File recipeOnly(File dir, QueryRetrieveIrTest.Client client) throws Exception {
		InputStream stdin = System.in;
		System.setProperty("WAITFORINPUT", "true");
		System.setIn(new ByteArrayInputStream("1\nR\n".getBytes()));
		try {
			File[] got = QueryRetrieveIrTest.inDir(dir, client);
			assertEquals(1, got.length);
			return got[0];
		} finally {
			System.clearProperty("WAITFORINPUT");
			System.setIn(stdin);
		}
	}

	/** The sample recipe as retrieved: the IR's fm id in bytes 8 to 11. */
	private byte[] expected(File dir, File storedIr) throws Exception {
		byte[] rcp = Files.readAllBytes(SampleFiles.writeRecipe(dir).toPath());
		System.arraycopy(Files.readAllBytes(storedIr.toPath()), 8, rcp, 8, 4);
		return rcp;
	}

	@Test
	public void javaWriterGivesTheRecipe() throws Exception {
		String plate = "S6_" + System.nanoTime();
		File stored = QueryRetrieveIrTest.storeIr(tmp.newFolder(), plate, 0);
		File got = recipeOnly(tmp.newFolder(), () -> Fe6xxClient.getInstance().queryIR("localhost", plate, "", ""));
		assertEquals(got.getName(), ".rcpOnly", got.getName().substring(got.getName().length() - 8));
		assertArrayEquals(expected(tmp.newFolder(), stored), Files.readAllBytes(got.toPath()));
	}

	@Test
	public void extractorProgramGivesTheRecipe() throws Exception {
		String plate = "S6_" + System.nanoTime();
		File stored = QueryRetrieveIrTest.storeIr(tmp.newFolder(), plate, 0);
		synchronized (RetrieveRecipeOnlyTest.class) {
			System.setProperty("fe6xx.useRecipeExtractorExe", "true");
			TestEnv.start(EXE_PORT, "-6xx.port=" + EXE_PORT);
			System.clearProperty("fe6xx.useRecipeExtractorExe");
		}
		File got;
		try (Socket s = new Socket("localhost", EXE_PORT)) {
			got = recipeOnly(tmp.newFolder(), () -> QueryRetrieveIrTest.queryIr(s, plate));
		}
		assertArrayEquals(expected(tmp.newFolder(), stored), Files.readAllBytes(got.toPath()));
	}
}

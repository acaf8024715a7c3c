package com.seltetra.klara.fe6xxinterface;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.seltetra.klara.common.enc.Blowfish;
import com.seltetra.klara.common.objlayerSLX.Recipe;
import com.seltetra.klara.fe6xxinterface.client.Fe6xxClient;
import com.seltetra.klara.testsupport.TestEnv;
import com.seltetra.klara.testsupport.Tools;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * FeClientAPI.queryRecipe lists the recipes matching a name (13101) and retrieves the
 * first (13105) into the working directory, written again by /opt/KLA90serv/bin/WriteRecipe in
 * the format the client asks for.
 */
public class QueryRetrieveRecipeTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Stores the sample recipe under the given name through FeClientAPI.storeRecipe and returns
	 * the file the server stored.
	 */
	static File storeRecipe(File dir, String name) throws Exception {
		TestEnv.fe6xxServer();
		Fe6xxClient.getInstance().storeRecipe("localhost", Tools.recipe(dir, name).getPath());
		return new File(QueryRetrieveIrTest.stored(name, "_RECIPE"));
	}

	@Test
	public void queryAndRetrieveGivesTheRecipe() throws Exception {
		String name = "S8_" + System.nanoTime();
		File stored = storeRecipe(tmp.newFolder(), name);
		File[] got = QueryRetrieveIrTest.inDir(tmp.newFolder(), () -> Fe6xxClient.getInstance().queryRecipe("localhost", name));
		assertEquals(1, got.length);
		assertEquals(name + ".rcp", got[0].getName());
		// FmQueryRcp asks for format 220: the stored recipe written again at 220.
		Recipe recipe;
		try (DataInputStream in = new DataInputStream(new FileInputStream(stored))) {
			recipe = new Recipe(in, new Blowfish());
		}
		ByteArrayOutputStream expected = new ByteArrayOutputStream();
		recipe.writeRecipeToStream(new DataOutputStream(expected), 220);
		byte[] retrieved = Files.readAllBytes(got[0].toPath());
		assertArrayEquals(expected.toByteArray(), retrieved);
		// and the recipe reader reads the 220 file back to the same bytes
		recipe = new Recipe(new DataInputStream(new ByteArrayInputStream(retrieved)), new Blowfish());
		ByteArrayOutputStream again = new ByteArrayOutputStream();
		recipe.writeRecipeToStream(new DataOutputStream(again), recipe.getRecipeVersion());
		assertArrayEquals(retrieved, again.toByteArray());
	}

	/** A listed recipe whose file is gone is answered with size 0: no file, and no waiting for one. */
	@Test
	public void recipeWithoutFileGivesNothing() throws Exception {
		String name = "S8_" + System.nanoTime();
		assertTrue(storeRecipe(tmp.newFolder(), name).delete());
		File[] got = QueryRetrieveIrTest.inDir(tmp.newFolder(), () -> Fe6xxClient.getInstance().queryRecipe("localhost", name));
		assertEquals(0, got.length);
	}
}

package com.seltetra.klara.fe6xxinterface;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.seltetra.klara.fe6xxinterface.client.Fe6xxClient;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Job S9: FeClientAPI.deleteRecipe (13110) has the server back up the newest recipe of that name
 * to /klaL/logs/deleterecipe and delete it through the KT9x DeleteIrOrRecipeServlet; a name that
 * is not stored gets "not found".
 */
public class DeleteRecipeTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void deletesTheRecipe() throws Exception {
		String name = "S9_" + System.nanoTime();
		Fe6xxClient.getInstance().storeRecipe("localhost", StoreRecipeTest.recipe(tmp.getRoot(), name).getPath());
		String[] fm = StoreIrTest.row("select FM_ID, STORAGE_PATH from T_FILE_MASTER where SET_NAME = ?", name);
		byte[] stored = Files.readAllBytes(new File(fm[1]).toPath());

		Fe6xxClient.getInstance().deleteRecipe("localhost", name + ".rcp");
		assertNull(StoreIrTest.row("select FM_ID from T_FILE_MASTER where FM_ID = ?", fm[0]));
		assertNull(StoreIrTest.row("select PP_ID from T_SLX_RECIPE where FM_ID = ?", fm[0]));
		assertFalse(new File(fm[1]).exists());
		assertArrayEquals(stored, Files.readAllBytes(new File("/klaL/logs/deleterecipe/" + name + ".rcp").toPath()));
		try {
			Fe6xxClient.getInstance().deleteRecipe("localhost", name);
			fail();
		} catch (Exception e) {
			String error = e.getMessage();
			assertTrue(error, error.startsWith("Delete Recipe failed.RecipeName : " + name + " with SystemName : ")
					&& error.endsWith(" not found"));
		}
	}
}

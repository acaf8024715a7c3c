package com.seltetra.klara.fe6xxinterface;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.seltetra.klara.fe6xxinterface.client.Fe6xxClient;
import com.seltetra.klara.fe6xxinterface.client.FeClientFactory;
import com.seltetra.klara.fe6xxinterface.client.FmDeleteRcp;
import com.seltetra.klara.testsupport.Tools;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * FeClientAPI.deleteRecipe (13110) has the server back up the newest recipe of that name
 * to /klaL/logs/deleterecipe and delete it through the KT9x DeleteIrOrRecipeServlet; a name that
 * is not stored gets "not found".
 */
public class DeleteRecipeTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void deletesTheRecipe() throws Exception {
		String name = "S9_" + System.nanoTime();
		File file = QueryRetrieveRecipeTest.storeRecipe(tmp.getRoot(), name);
		String fmId = Tools.sql("select FM_ID from T_FILE_MASTER where SET_NAME = ?", name);
		byte[] stored = Files.readAllBytes(file.toPath());

		Fe6xxClient.getInstance().deleteRecipe("localhost", name + ".rcp");
		assertNull(Tools.sql("select FM_ID from T_FILE_MASTER where FM_ID = ?", fmId));
		assertNull(Tools.sql("select PP_ID from T_SLX_RECIPE where FM_ID = ?", fmId));
		assertFalse(file.exists());
		assertArrayEquals(stored, Files.readAllBytes(new File("/klaL/logs/deleterecipe/" + name + ".rcp").toPath()));
		try {
			Fe6xxClient.getInstance().deleteRecipe("localhost", name);
			fail();
		} catch (Exception e) {
			String error = e.getMessage();
			assertTrue(error, error.startsWith("Delete Recipe failed.RecipeName : " + name + " with SystemName : ")
					&& error.endsWith(" not found"));
		}
		// The client closes its connection when the call ends, here after a refusal.
		FmDeleteRcp client = new FmDeleteRcp();
		try {
			client.startProcess(new String[] {"" + FeClientFactory.TRANSACTION_TYPE_DELETE_RCP, "localhost", name}, 10000);
			fail();
		} catch (Exception e) {
			assertTrue(client.connect("localhost", 0).isClosed());
		}
	}
}

package com.seltetra.klara.fe6xxinterface;

import static org.junit.Assert.assertEquals;

import com.seltetra.klara.testsupport.ChildJvm;
import com.seltetra.klara.testsupport.TestEnv;
import com.seltetra.klara.testsupport.Tools;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Trp6xxClient host file sends a recipe (13107); the server loads it through the KT9x
 * SLXFileLoaderServlet into the file repository and the database, and the client prints the FM id.
 */
public class StoreRecipeTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void trp6xxClientStoresTheRecipe() throws Exception {
		TestEnv.fe6xxServer();
		String name = "S4_" + System.nanoTime();
		File rcp = Tools.recipe(tmp.getRoot(), name);
		ChildJvm run = ChildJvm.run("com.seltetra.klara.fe6xxinterface.client.Trp6xxClient", "localhost", rcp.getPath());
		assertEquals(run.err, 0, run.exit);
		int fmId = StoreIrTest.storedFmId(run.out);
		StoreIrTest.assertStored(fmId, "TeraScan_RECIPE", name, rcp);
		assertEquals(name, Tools.sql("select NAME from T_SLX_RECIPE where FM_ID = ?", fmId));
	}
}

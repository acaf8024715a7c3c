package com.seltetra.klara.fe6xxinterface;

import static org.junit.Assert.assertEquals;

import com.seltetra.klara.testsupport.ChildJvm;
import com.seltetra.klara.testsupport.SampleFiles;
import com.seltetra.klara.testsupport.TestEnv;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Job S4: Trp6xxClient host file sends a recipe (13107); the server loads it through the KT9x
 * SLXFileLoaderServlet into the file repository and the database, and the client prints the FM id.
 */
public class StoreRecipeTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** The sample recipe under the given name (its name field, bytes 20 on), as name.rcp in dir. */
	static File recipe(File dir, String name) throws Exception {
		TestEnv.fe6xxServer();
		byte[] sample = Files.readAllBytes(SampleFiles.writeRecipe(dir).toPath());
		File f = new File(dir, name + ".rcp");
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(f))) {
			out.write(sample, 0, 20);
			out.writeInt(name.length());
			out.writeBytes(name);
			int rest = 24 + SampleFiles.RECIPE.length();
			out.write(sample, rest, sample.length - rest);
		}
		return f;
	}

	@Test
	public void trp6xxClientStoresTheRecipe() throws Exception {
		String name = "S4_" + System.nanoTime();
		File rcp = recipe(tmp.getRoot(), name);
		ChildJvm run = ChildJvm.run("com.seltetra.klara.fe6xxinterface.client.Trp6xxClient", "localhost", rcp.getPath());
		assertEquals(run.err, 0, run.exit);
		int fmId = StoreIrTest.storedFmId(run.out);
		StoreIrTest.assertStored(fmId, "TeraScan_RECIPE", name, rcp);
		assertEquals(name, StoreIrTest.row("select NAME from T_SLX_RECIPE where FM_ID = ?", fmId)[0]);
	}
}

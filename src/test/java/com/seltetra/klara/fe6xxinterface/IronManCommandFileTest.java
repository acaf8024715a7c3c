/*
 * Stores a recipe and an IR under one unique name, then has IronMan run a command file that
 * queries both twice with a one-second sleep in between. IronMan runs in a child JVM whose
 * user.dir is a fresh folder, which is where the retrieved files are expected to land. A second
 * test checks that a missing command file ends the run with exit code 255.
 */
package com.seltetra.klara.fe6xxinterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.seltetra.klara.testsupport.ChildJvm;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * IronMan -f runs the commands of a file (host=, iterations=, queryrcp=, sleep=,
 * queryir=) the given number of times over one connection.
 */
public class IronManCommandFileTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void runsTheCommandFile() throws Exception {
		String name = "S11_" + System.nanoTime();
		QueryRetrieveRecipeTest.storeRecipe(tmp.newFolder(), name);
		QueryRetrieveIrTest.storeIr(tmp.newFolder(), name, 0);
		File dir = tmp.newFolder();
		File conf = new File(dir, "ironman.conf");
		Files.write(conf.toPath(), ("host=localhost\niterations=2\nqueryrcp=" + name + "\nsleep=1\nqueryir="
				+ name + "=*=*\n").getBytes());
		// user.dir is set to dir so that the recipe and the IR IronMan fetches are written there,
		// which the last two assertions check.
		ChildJvm run = ChildJvm.run("-Duser.dir=" + dir, "com.seltetra.klara.fe6xxinterface.client.IronMan",
				"-f", conf.getPath());
		assertEquals(run.err, 0, run.exit);
		assertTrue(run.out, run.out.contains("Starting  iteration 2..."));
		// the client prints the list it got once per iteration
		assertEquals(run.out, 2, run.out.split("Entry 1:" + name + ".rcp").length - 1);
		assertTrue(run.out, run.out.contains("Going to sleep for: 1"));
		// The occurrences are counted as split pieces minus one. This works because more text
		// follows each marker, so split never drops a trailing empty piece.
		assertEquals(run.out, 2, run.out.split("Entry1 p='" + name + "'").length - 1);
		assertTrue(new File(dir, name + ".rcp").length() > 0);
		// The IR is queried in both iterations, yet exactly one RUN1 file is expected in the
		// folder.
		assertEquals(1, dir.listFiles((d, file) -> file.startsWith(name + ".RUN1.")).length);
	}

	@Test
	public void missingCommandFileExits255() throws Exception {
		// No user.dir is given here, because the run must stop before anything is fetched.
		ChildJvm run = ChildJvm.run("com.seltetra.klara.fe6xxinterface.client.IronMan", "-f",
				new File(tmp.getRoot(), "none.conf").getPath());
		assertEquals(255, run.exit);
		assertTrue(run.out, run.out.contains("The IronMan configuration does not exist."));
	}
}

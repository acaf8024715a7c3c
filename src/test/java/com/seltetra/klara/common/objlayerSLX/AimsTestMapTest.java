package com.seltetra.klara.common.objlayerSLX;

import static org.junit.Assert.assertEquals;

import com.seltetra.klara.testsupport.ChildJvm;
import com.seltetra.klara.testsupport.TestEnv;
import com.seltetra.klara.testsupport.Tools;

import org.junit.Test;

/**
 * AimsTestMap name to index (a new name gets a T_AIMS_TESTS row) and index to name, each
 * in its own JVM so the answer comes from the database, not the map's cache.
 */
public class AimsTestMapTest {

	private static String run(String... args) throws Exception {
		ChildJvm run = ChildJvm.run(AimsTestMap.class.getName(), args[0], args[1]);
		assertEquals(run.err, 0, run.exit);
		return run.out.trim();
	}

	@Test
	public void mapsANewTestNameToAnIndexAndBack() throws Exception {
		TestEnv.database();
		String name = "AimsT7_" + System.nanoTime();
		int index = Integer.parseInt(run("-byname", name));

		assertEquals(name, Tools.sql("select AIMS_TEST_NAME from T_AIMS_TESTS where AIMS_TEST_INDEX = ?", index));
		assertEquals(name, run("-byindex", "" + index));
		// Names match ignoring case, so no second row is made.
		assertEquals(index, Integer.parseInt(run("-byname", name.toLowerCase())));
	}

	@Test
	public void anUnknownIndexPrintsNull() throws Exception {
		TestEnv.database();
		assertEquals("null", run("-byindex", "-1"));
	}
}

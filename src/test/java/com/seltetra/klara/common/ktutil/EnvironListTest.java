package com.seltetra.klara.common.ktutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.seltetra.klara.testsupport.ChildJvm;

import org.junit.Test;

/**
 * EnvironList prints the "stuff" system property, the system properties, the environment
 * it read (with the configuration folders) and $HOME, $PATH, $JAVA_HOME.
 */
public class EnvironListTest {

	@Test
	public void printsTheEnvironment() throws Exception {
		ChildJvm run = ChildJvm.run("-Dstuff=klara", EnvironList.class.getName());
		assertEquals(run.err, 0, run.exit);
		assertTrue(run.out, run.out.startsWith("klara\n-- listing properties --\n"));
		assertTrue(run.out.contains("\nSYS_CONFIG_BASE_DIR=/opt/KLA90serv/logs/\n"));
		assertTrue(run.out.contains("\n$HOME=" + System.getenv("HOME") + "\n$PATH=" + System.getenv("PATH") + "\n"));
	}
}

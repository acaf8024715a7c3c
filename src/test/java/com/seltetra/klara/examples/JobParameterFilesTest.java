/*
 * Runs JobParameterFilesExample into an empty temporary folder and compares the contents of the
 * files it writes with the three expected texts. The contents are compared as a set, so neither
 * the file names nor their order matter. A second test writes a print parameter file with default
 * settings and checks that an empty user class list is written as "ALL".
 */
package com.seltetra.klara.examples;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.seltetra.klara.common23xx.irbrowser.PrintIR23xxParamWriter;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * JobParameterFilesExample writes a merge-IR, a sensitivity analysis and a 23xx IR
 * print parameter file, each under its writer's own file name.
 */
public class JobParameterFilesTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void writesTheThreeParameterFiles() throws Exception {
		File dir = tmp.newFolder();
		JobParameterFilesExample.main(new String[] { dir.getPath() });

		// A sorted set makes the comparison independent of the order listFiles returns. Two files
		// with equal text would collapse into one entry.
		Set<String> files = new TreeSet<>();
		for (File f : dir.listFiles()) {
			files.add(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
		}
		Set<String> expected = new TreeSet<>();
		expected.add("/kla/klaS/FileRepository/plate1.ir\n/kla/klaS/FileRepository/plate2.ir\n");
		expected.add("12\n/kla/klaS/tmp/plate.mdl\n/kla/klaS/tmp/plate.spec\n");
		expected.add("minSizeText 2.0 ;\nmaxSizeText 4.0 ;\nminAreaText 0.0 ;\nmaxAreaText 0.0 ;\nscreenCheck 0 ;\n"
				+ "printerCheck 0 ;\nfileCheck 1 ;\nfileText \"/kla/klaS/tmp/ir.ps\" ;\nformatOptions \"Graphical\" ;\n"
				+ "summaryOptions \"No\" ;\nscaleOptions \"Care Area\" ;\nunitsOptions \"millimeters\" ;\n"
				+ "sortOptions \"Y first, then X\" ;\ndefectOptions \"Reference Mark\" ;\nuserClassList \"1A\" \"3B\" ;\n"
				+ "EndOfFile ;\n");
		assertEquals(expected, files);
	}

	@Test
	public void printParametersWithoutUserClassesSelectAll() throws Exception {
		StringWriter text = new StringWriter();
		// A fresh writer with no setters called. Only the tail of its output is checked.
		new PrintIR23xxParamWriter().write(new PrintWriter(text));
		assertTrue(text.toString().endsWith("defectOptions \"Reference Mark\" ;\nuserClassList \"ALL\" ;\nEndOfFile ;\n"));
	}
}

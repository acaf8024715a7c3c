/*
 * Runs Klarf in a child JVM on a sample KLARF written into a temporary folder and checks what it
 * prints to standard output. The first test looks for fixed fragments of the printed file. The
 * second test first rewrites the file so that the DefectList's closing ";" sits on its own line,
 * then counts the printed defect lines.
 */
package com.seltetra.klara.common.klarf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.seltetra.klara.testsupport.ChildJvm;
import com.seltetra.klara.testsupport.SampleFiles;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Klarf reads a KLARF file and prints it back (KLARF layout, coordinates marked
 * mirrored by the tool).
 */
public class KlarfTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void printsTheKlarfItRead() throws Exception {
		File klarf = SampleFiles.writeKlarf(tmp.getRoot(), "t10.klarf", 7, SampleFiles.CLASSES);
		ChildJvm run = ChildJvm.run(Klarf.class.getName(), klarf.getPath());
		// The child's standard error is the failure message, so a crash in the child shows up in
		// the report.
		assertEquals(run.err, 0, run.exit);
		// Each fragment must match character for character, including the spacing and the trailing
		// space after each defect line.
		for (String line : new String[] { "ResultsID \"SAMPLE_PLATE.RUN1.7\" ;", "LotID \"SAMPLE_PLATE\" ;\nSetupID \"SAMPLE_RCP\" 11-14-23 22:13:20 ;", "CoordinatesMirrored YES ;", "ClassLookup 2\n1    \"PARTICLE\"\n2    \"CLEAR\" ;",
				"1 52250.000 61500.000 0 0 2.000 2.000 4.000 2.000 1 1 0 ", "2 70125.000 40000.000 0 0 2.000 2.000 4.000 2.000 2 1 0 ",
				"3 98000.000 120500.000 0 0 2.000 2.000 4.000 2.000 1 1 0 ", "SummaryList\n     1    3 ;\nEndOfFile ;" }) {
			// Only presence is checked, so the fragments may appear in any order in the output.
			assertTrue(line + " in\n" + run.out, run.out.contains(line));
		}
	}

	/** A DefectList closed by a ";" on its own line still holds only the listed defects. */
	@Test
	public void readsADefectListClosedOnItsOwnLine() throws Exception {
		File klarf = SampleFiles.writeKlarf(tmp.getRoot(), "t10.klarf", 7, SampleFiles.CLASSES);
		String text = new String(Files.readAllBytes(klarf.toPath()));
		// Moves the list's terminating " ;" onto a line of its own just before SummarySpec; the
		// defects themselves are unchanged.
		Files.write(klarf.toPath(), text.replace(" ;\nSummarySpec", "\n;\nSummarySpec").getBytes());
		ChildJvm run = ChildJvm.run(Klarf.class.getName(), klarf.getPath());
		assertEquals(run.err, 0, run.exit);
		// Cuts the output from the DefectList heading up to SummarySpec, so only the heading and
		// the defect lines remain.
		String list = run.out.substring(run.out.indexOf("DefectList\n"), run.out.indexOf("SummarySpec"));
		// String.split drops trailing empty strings, so the newline just before SummarySpec adds
		// no element; a stray empty defect would make 5.
		assertEquals(list, 4, list.split("\n").length); // heading and 3 defects
	}
}

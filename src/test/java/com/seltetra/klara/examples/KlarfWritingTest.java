/*
 * Writes a sample KLARF with SampleFiles, prints it through KlarfWritingExample in a child JVM,
 * and checks that the output holds both the text form and the CSV form of the same data. The exit
 * code is checked first, with the child's error output as the failure message.
 */
package com.seltetra.klara.examples;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.seltetra.klara.testsupport.ChildJvm;
import com.seltetra.klara.testsupport.SampleFiles;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * KlarfWritingExample prints a KLARF it loaded with Klarf.toString and Klarf.toCSVString.
 */
public class KlarfWritingTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void printsTheLoadedKlarfAndItsCsvHeader() throws Exception {
		File klarf = SampleFiles.writeKlarf(tmp.getRoot(), "l2.klarf", 42, SampleFiles.CLASSES);
		ChildJvm run = ChildJvm.run(KlarfWritingExample.class.getName(), klarf.getPath());
		assertEquals(run.err, 0, run.exit);
		// Fragments after the first EndOfFile belong to the CSV form, whose fields end in commas
		// instead of semicolons. The 42 passed to writeKlarf appears at the end of the ResultsID.
		for (String part : new String[] { "InspectionStationID \"KLA\" \"6XX\" \"SAMPLE6XX\" ;\nSampleType MASK ;",
				"CoordinatesMirrored NO ;", "ClassLookup 2\n1    \"PARTICLE\"\n2    \"CLEAR\" ;\nDefectRecordSpec 13 ",
				"DefectList\n1 52250.000 61500.000 0 0 2.000 2.000 4.000 2.000 1 1 0 ",
				"\n2 70125.000 40000.000 0 0 2.000 2.000 4.000 2.000 2 1 0 ",
				"\n3 98000.000 120500.000 0 0 2.000 2.000 4.000 2.000 1 1 0 ",
				"SummarySpec 2 TESTNO NDEFECT ;\nSummaryList\n     1    3 ;\nEndOfFile ;\n",
				"EndOfFile ;\nInspectionStationID \"KLA\" \"6XX\" \"SAMPLE6XX\",\n",
				",\nResultsID \"SAMPLE_PLATE.RUN1.42\",\nResultTimestamp 11-14-23 22:13:20,\n",
				",\nSetupID \"SAMPLE_RCP\" 11-14-23 22:13:20,\n", ",\nDeviceID \"1\",\n" }) {
			assertTrue(part + " in\n" + run.out, run.out.contains(part));
		}
	}
}

/*
 * Runs DumpDates in a child JVM and checks its printed dates, its options and its exit codes. Two
 * tests read sample IR files written by SampleFiles, and one reads an IR stored through
 * Tools.storeIR by its fm id. The last two check the exit codes for an fm id not in T_FILE_MASTER
 * and for an unknown option.
 */
package com.seltetra.klara.common.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.seltetra.klara.testsupport.ChildJvm;
import com.seltetra.klara.testsupport.SampleFiles;
import com.seltetra.klara.testsupport.TestEnv;
import com.seltetra.klara.testsupport.Tools;

import java.text.SimpleDateFormat;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * DumpDates, from an IR file and, with -db -fmid, from the database. The sample IR's
 * dates count in minutes from 1700000000: job creation at 0 s, review end at 420 s, data stored
 * at 480 s.
 */
public class DumpDatesTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void dumpsTheDatesOfAnIrFile() throws Exception {
		TestEnv.database();
		ChildJvm run = ChildJvm.run(DumpDates.class.getName(), SampleFiles.writeIR(tmp.getRoot()).getPath());

		assertEquals(run.err, 0, run.exit);
		// The pattern is the layout of java.util.Date.toString in the default time zone. Each
		// expected line also carries the raw seconds and microseconds.
		SimpleDateFormat format = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy");
		assertTrue(run.out.contains("jobCreationDate     : " + format.format(new java.util.Date(1700000000000L)) + " sec:1700000000 usec:0\n"));
		assertTrue(run.out.contains("getReviewEnded      : " + format.format(new java.util.Date(1700000420000L)) + " sec:1700000420 usec:0\n"));
		assertTrue(run.out.contains("getDataStored       : " + format.format(new java.util.Date(1700000480000L)) + " sec:1700000480 usec:0\n"));
	}

	@Test
	public void dumpsTheReviewEndOfAStoredIrAsXml() throws Exception {
		TestEnv.kt9x();
		int fmId = Tools.storeIR(tmp.getRoot(), "T5_" + System.nanoTime());
		ChildJvm run = ChildJvm.run(DumpDates.class.getName(), "-xml", "-reviewEnded", "-db", "-fmid", "" + fmId);

		assertEquals(run.err, 0, run.exit);
		assertTrue(run.out.contains("getReviewEnded      : <DOW>"));
		// 1700000420 mod 60 is 20, so the XML seconds field reads 20. The -reviewEnded option
		// limits output to the review end, which the next assertion checks by the missing
		// getDataStored line.
		assertTrue(run.out.contains("<SEC>20</SEC>") && run.out.contains("<YEAR>2023</YEAR> sec:1700000420 usec:0"));
		assertFalse(run.out.contains("getDataStored"));
	}

	@Test
	public void dumpsEveryFileGivenAndReportsAnFmIdNotStored() throws Exception {
		TestEnv.database();
		// Two separate temporary folders give two distinct files, even if writeIR uses one fixed
		// file name.
		ChildJvm run = ChildJvm.run(DumpDates.class.getName(), SampleFiles.writeIR(tmp.newFolder()).getPath(),
				SampleFiles.writeIR(tmp.newFolder()).getPath());
		assertEquals(run.err, 0, run.exit);
		// split leaves one more piece than there are matches, so length minus 1 counts the
		// jobCreationDate lines: one per file given, two here.
		assertEquals(run.out, 2, run.out.split("jobCreationDate").length - 1);

		run = ChildJvm.run(DumpDates.class.getName(), "-fmid", "999999999");
		assertEquals(run.out + run.err, 1, run.exit);
		assertTrue(run.out + run.err, (run.out + run.err).contains("No matching fmid in T_FILE_MASTER"));
	}

	@Test
	public void rejectsAnUnknownOptionWithTheUsageError() throws Exception {
		ChildJvm run = ChildJvm.run(DumpDates.class.getName(), "-x", "f.ir");
		assertEquals(2, run.exit);
		assertTrue(run.out, run.out.contains("Usage: DumpDates [-file | -db] -fmid id#"));
	}
}

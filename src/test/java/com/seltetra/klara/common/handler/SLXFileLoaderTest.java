/*
 * Runs SLXFileLoader's main in a child JVM and checks what it stores. The IR test compares the
 * defects read from the file with those rebuilt by Inspection.initializeFromDB. The recipe test
 * first edits a sample recipe, giving it a distinct review calibration and two sense regions. It
 * then reloads the recipe with Recipe.initializeFromDB and checks that each edited value came
 * back. The last two tests check that a failed load leaves in place a file it cannot copy, and
 * that a bad -newOrUpdate value gives exit code 2.
 */
package com.seltetra.klara.common.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.seltetra.klara.common.dbutil.ConnectionPool;
import com.seltetra.klara.common.enc.Blowfish;
import com.seltetra.klara.common.ktutil.Coordinate;
import com.seltetra.klara.common.ktutil.EnvironList;
import com.seltetra.klara.common.objlayerSLX.DefectList;
import com.seltetra.klara.common.objlayerSLX.Inspection;
import com.seltetra.klara.common.objlayerSLX.InspectionArea;
import com.seltetra.klara.common.objlayerSLX.Recipe;
import com.seltetra.klara.common.objlayerSLX.SLXDefect;
import com.seltetra.klara.common.objlayerSLX.SenseRegion;
import com.seltetra.klara.common.objlayerSLX.Sensitivity;
import com.seltetra.klara.common.objlayercommon.InspectionReport;
import com.seltetra.klara.testsupport.ChildJvm;
import com.seltetra.klara.testsupport.SampleFiles;
import com.seltetra.klara.testsupport.TestEnv;
import com.seltetra.klara.testsupport.Tools;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * SLXFileLoader as its users run it. An IR given with -path is stored, gets its fm id in
 * the file header and its auto jobs run by the KT9x stand-in; a recipe given by name is stored
 * and gets its fm id too. Both read back through the object layer.
 */
public class SLXFileLoaderTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void loadsAnIrWithPathAndRunsItsAutoJobs() throws Exception {
		TestEnv.kt9x();
		String plate = "T1_" + System.nanoTime();
		File ir = Tools.ir(tmp.getRoot(), plate, 0);
		ChildJvm run = ChildJvm.run(SLXFileLoader.class.getName(), "-path", ir.getPath());

		// Tools.fmIdOf reads the fm id the loader wrote into the file header, and that id keys
		// every query below.
		int fmId = Tools.fmIdOf(ir);
		// A process exit status keeps only the low 8 bits, so the expected code is fmId & 0xFF;
		// for fm id 1234 it is 210.
		assertEquals(run.err, fmId & 0xFF, run.exit); // main exits with the fm id
		// The storage path equals the input path, so with -path the file is stored where it lies.
		assertEquals(ir.getPath(), Tools.sql("SELECT STORAGE_PATH FROM T_FILE_MASTER WHERE FM_ID = ?", fmId));
		assertEquals("3", Tools.sql("SELECT STORE_STATUS_ENUM FROM T_INSPECTION_REPORT_KLARA WHERE FM_ID = ?", fmId));
		String log = new String(Files.readAllBytes(Paths.get(EnvironList.getEnv("SYS_CONFIG_BASE_DIR"), "SLXFileLoader.log")));
		// The log line names the three auto jobs in order, with the outcome of each.
		assertTrue(log.contains("Auto jobs for FM_ID " + fmId + ": dataMining not available; slMap#autoXLink run; autoPrintCopy run;"));

		Connection c = ConnectionPool.getInstance().getConnection();
		try {
			Inspection stored = new Inspection();
			// The IR id is looked up by the fm id with an "S" prefix, for example "S1234".
			stored.initializeFromDB(c, InspectionReport.getIRIDFromFMID(c, "S" + fmId), true);
			assertEquals(plate, stored.getSetName());
			assertEquals(SampleFiles.RECIPE, stored.getRecipe().getSetName());
			// Both sides go through defects(), so the comparison covers location, user class,
			// pixel count and debug text, in sorted order.
			assertEquals(defects(SLXFileLoader.readFile(ir.getPath(), false, false)), defects(stored));
		} finally {
			ConnectionPool.getInstance().returnConnection(c);
		}
	}

	/** Location, user class and the pixel list and debug text kept in the PIXELS_AND_DEFECT_DEBUG_INFO blob. */
	private static List<String> defects(Inspection ir) {
		List<String> defects = new ArrayList<String>();
		for (Object list : ir.getDefectListVector()) {
			for (Object d : ((DefectList) list).getDefectVector()) {
				SLXDefect defect = (SLXDefect) d;
				defects.add(defect.getLocation().getX() + "," + defect.getLocation().getY() + " " + defect.getUserClassificationString()
						+ " pixels " + defect.getPixelList().getNumPixs() + " debug [" + defect.getDefectDebugInfo() + "]");
			}
		}
		// Sorting makes the comparison independent of the order in which the file or the database
		// yields defect lists and defects.
		Collections.sort(defects);
		return defects;
	}

	@Test
	public void loadsARecipeGivenByName() throws Exception {
		TestEnv.database();
		File rcp = SampleFiles.writeRecipe(tmp.getRoot());
		Recipe given = read(rcp);
		InspectionArea area = given.getInspectionAreaArray()[0];
		// a review starlight calibration that differs from the main one
		area.getReviewSlC().setSLCalMethod(2);
		// two sense regions of type 0, with sensitivities of their own
		Sensitivity first = read(rcp).getInspectionAreaArray()[0].getSensitivity();
		Sensitivity second = read(rcp).getInspectionAreaArray()[0].getSensitivity();
		// Offsets 5 and 7 make all three concat radii differ, so a mix-up of regions shows in the
		// final assertions.
		first.setConcatRadius(area.getSensitivity().getConcatRadius() + 5);
		second.setConcatRadius(area.getSensitivity().getConcatRadius() + 7);
		SenseRegion regions = new SenseRegion();
		regions.setNumRegions(2);
		// A new int array is all zeros, so both regions get type 0.
		regions.setRegType(new int[2]);
		// One array of default coordinates serves origin, count, size and pitch; only the
		// sensitivities are checked afterwards.
		Coordinate[] none = {new Coordinate(), new Coordinate()};
		regions.setRegOrigin(none);
		regions.setRegCount(none);
		regions.setRegSize(none);
		regions.setRegPitch(none);
		regions.setFromIA(new int[2]);
		regions.setSense(new Sensitivity[] {first, second});
		area.setSenseRegion(regions);
		// The edited recipe overwrites the sample file, in the same format version, before the
		// loader reads it.
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(rcp))) {
			given.writeRecipeToStream(out, SampleFiles.VERSION);
		}
		// Without -path, the file is given by name alone.
		ChildJvm run = ChildJvm.run(SLXFileLoader.class.getName(), rcp.getPath());

		int fmId = Tools.fmIdOf(rcp);
		assertEquals(run.out, rcp.getPath(), Tools.sql("SELECT STORAGE_PATH FROM T_FILE_MASTER WHERE FM_ID = ?", fmId));
		assertEquals("samplehost", Tools.sql("SELECT SYSTEM_NAME FROM T_FILE_MASTER WHERE FM_ID = ?", fmId));
		String ppId = Tools.sql("SELECT PP_ID FROM T_PROCESS_PROGRAM_KLARA WHERE FM_ID = ? AND RECIPE_TYPE = 'S' AND STORE_STATUS_ENUM = 3", fmId);
		Recipe stored = new Recipe((short) SampleFiles.VERSION);
		Connection c = ConnectionPool.getInstance().getConnection();
		try {
			stored.initializeFromDB(c, Integer.parseInt(ppId));
		} finally {
			ConnectionPool.getInstance().returnConnection(c);
		}
		assertEquals(SampleFiles.RECIPE, stored.getSetName());
		assertEquals(1, stored.getNumberOfInspectionAreas());
		// The stored recipe must have exactly two rows in T_SLX_RCP_ACQ_DESCR under its PP_ID.
		assertEquals("2", Tools.sql("SELECT COUNT(*) FROM T_SLX_RCP_ACQ_DESCR WHERE PP_ID = ?", Integer.parseInt(ppId)));
		InspectionArea loaded = stored.getInspectionAreaArray()[0];
		// The main calibration is unchanged while the review one reads 2, so the two are stored
		// separately.
		assertEquals(area.getStarlightCal().getSLCalMethod(), loaded.getStarlightCal().getSLCalMethod());
		assertEquals(2, loaded.getReviewSlC().getSLCalMethod());
		assertEquals(area.getSensitivity().getConcatRadius(), loaded.getSensitivity().getConcatRadius());
		assertEquals(first.getConcatRadius(), loaded.getSenseRegion().getSense()[0].getConcatRadius());
		assertEquals(second.getConcatRadius(), loaded.getSenseRegion().getSense()[1].getConcatRadius());
	}

	/** The recipe in the file, read as the loader reads it. */
	private static Recipe read(File rcp) throws Exception {
		try (DataInputStream in = new DataInputStream(new FileInputStream(rcp))) {
			return new Recipe(in, new Blowfish());
		}
	}

	/** A file that fails to load stays where it is when it cannot be copied to the failure folder. */
	@Test
	public void aFailedLoadKeepsAFileItCouldNotCopy() throws Exception {
		TestEnv.database();
		File bad = tmp.newFile("bad.ir");
		Files.write(bad.toPath(), "not an IR".getBytes());
		// The real failure folder is renamed aside, so an empty plain file can take its path and
		// make the copy fail.
		File failures = new File("/klaL/logs/failureir"), aside = new File("/klaL/logs/failureir.aside");
		failures.mkdirs();
		assertTrue(failures.renameTo(aside));
		try {
			Files.write(failures.toPath(), new byte[0]); // a file where the folder should be
			ChildJvm.run(SLXFileLoader.class.getName(), "-path", bad.getPath());
			// The input must still exist after the failed load.
			assertTrue(bad.exists());
		} finally {
			// Deleting the empty file and renaming the folder back restores /klaL/logs/failureir
			// even when the assertion fails.
			failures.delete();
			aside.renameTo(failures);
		}
	}

	@Test
	public void rejectsABadNewOrUpdateValueWithTheUsageError() throws Exception {
		assertEquals(2, ChildJvm.run(SLXFileLoader.class.getName(), "-newOrUpdate", "x", "f.ir").exit);
	}
}

package com.seltetra.klara.common.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.seltetra.klara.common.objlayerSLX.DefectList;
import com.seltetra.klara.common.objlayerSLX.Inspection;
import com.seltetra.klara.common.objlayerSLX.SLXDefect;
import com.seltetra.klara.testsupport.ChildJvm;
import com.seltetra.klara.testsupport.SampleFiles;
import com.seltetra.klara.testsupport.TestEnv;
import com.seltetra.klara.testsupport.Tools;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * CreateNewIRHelper KLARF-file. A KLARF from the TDR system names its IR by the fm id at
 * the end of its TiffFileName. When its results time is the IR's review end, the IR is updated in
 * place (database and file); otherwise a new IR with the KLARF's classes is stored through the
 * KT9x stand-in's restore_file.
 */
public class CreateNewIRHelperTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** The sample KLARF for fm id fmId, defect 1 reclassified CLEAR, with the given results time. */
	private File klarf(int fmId, String resultsTime) throws Exception {
		File f = SampleFiles.writeKlarf(tmp.getRoot(), "tdr.klarf", fmId, "CLEAR", "CLEAR", "PARTICLE");
		String text = new String(Files.readAllBytes(f.toPath()))
				.replaceFirst("(?m)^ResultTimestamp .*$", "ResultTimestamp " + resultsTime + " ;")
				.replaceFirst("(?m)^InspectionStationID", "TiffFileName TDR_" + fmId + ".tif ;\nInspectionStationID");
		Files.write(f.toPath(), text.getBytes());
		return f;
	}

	/** A column of the stored defect 1 of the IR. */
	private static String defect1(String column, Object fmId) throws Exception {
		return Tools.sql("SELECT d." + column + " FROM T_SLX_IR_DEFECT d, T_SLX_IR_DEFECT_LIST l, T_INSPECTION_REPORT_KLARA r "
				+ "WHERE d.DEFECT_LIST_ID = l.DEFECT_LIST_ID AND l.IR_ID = r.IR_ID AND r.FM_ID = ? AND d.DEFECT_ID = 1", fmId);
	}

	@Test
	public void updatesTheIrInPlaceWhenTheReviewTimeMatches() throws Exception {
		TestEnv.kt9x();
		int fmId = Tools.storeIR(tmp.getRoot(), "T3_" + System.nanoTime());
		String path = Tools.sql("SELECT STORAGE_PATH FROM T_FILE_MASTER WHERE FM_ID = ?", fmId);
		java.util.Date reviewEnded = SLXFileLoader.readFile(path, false, false).getReviewEnded().asJavaUtilDate();
		ChildJvm run = ChildJvm.run(CreateNewIRHelper.class.getName(),
				klarf(fmId, new SimpleDateFormat("MM-dd-yy HH:mm:ss").format(reviewEnded)).getPath());

		assertEquals(run.out, Tools.sql("SELECT CLASS_ID FROM T_SLX_DEFECT_CLASS WHERE SLX_CLASS_NAME = 'CLEAR'"), defect1("USER_CLASSIFICATION", fmId));
		Inspection file = SLXFileLoader.readFile(path, false, false);
		SLXDefect first = (SLXDefect) ((DefectList) file.getDefectListVector().get(0)).getDefectVector().get(0);
		assertEquals("CLEAR", first.getUserClassificationString());
		assertNotEquals(reviewEnded, file.getReviewEnded().asJavaUtilDate());
	}

	@Test
	public void createsANewIrWhenTheTimesDiffer() throws Exception {
		TestEnv.kt9x();
		String plate = "T3_" + System.nanoTime();
		int fmId = Tools.storeIR(tmp.getRoot(), plate);
		ChildJvm run = ChildJvm.run(CreateNewIRHelper.class.getName(), klarf(fmId, "11-14-23 22:13:20").getPath());

		String newFmId = Tools.sql("SELECT FM_ID FROM T_FILE_MASTER WHERE SET_NAME = ? AND FM_ID <> ?", plate, fmId);
		assertEquals(run.out, "CLEAR", defect1("USER_CLASSIFICATION_STRING", newFmId));
		assertEquals("PARTICLE", defect1("USER_CLASSIFICATION_STRING", fmId));
	}

	@Test
	public void reportsAMissingKlarfFile() throws Exception {
		ChildJvm run = ChildJvm.run(CreateNewIRHelper.class.getName(), "/kla/klaS/tmp/none.klarf");
		assertTrue(run.out, run.out.contains("/kla/klaS/tmp/none.klarf (No such file or directory)"));
	}
}

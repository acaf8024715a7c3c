package com.seltetra.klara.common.klarf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.seltetra.klara.testsupport.ChildJvm;
import com.seltetra.klara.testsupport.SampleFiles;
import com.seltetra.klara.testsupport.TestEnv;
import com.seltetra.klara.testsupport.Tools;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * update_class (UpdateUserClassification's main). The .rff names the IR by the fm id at
 * the end of its ResultsID; defects matching by id and location get the .rff's classes in an edit
 * block appended to a new copy of the IR, which is loaded as an update of the same fm id.
 */
public class UpdateUserClassificationTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void updatesTheUserClassesOfAStoredIr() throws Exception {
		TestEnv.kt9x();
		int fmId = Tools.storeIR(tmp.getRoot(), "T4_" + System.nanoTime());
		File old = new File(Tools.sql("SELECT STORAGE_PATH FROM T_FILE_MASTER WHERE FM_ID = ?", fmId));
		// defect 1 is on the chrome surface, defect 3 on the glass
		File rff = SampleFiles.writeKlarf(tmp.getRoot(), "sample.rff", fmId, "PINHOLE", "CLEAR", "SCRATCH");
		ChildJvm run = ChildJvm.run(UpdateUserClassification.class.getName(), rff.getPath());

		assertEquals(run.err, 0, run.exit);
		assertTrue(run.out.contains("Update User Classification is successful. FmId :" + fmId));
		String userClass = "SELECT d.USER_CLASSIFICATION_STRING FROM T_SLX_IR_DEFECT d, T_SLX_IR_DEFECT_LIST l, "
				+ "T_INSPECTION_REPORT_KLARA r WHERE d.DEFECT_LIST_ID = l.DEFECT_LIST_ID AND l.IR_ID = r.IR_ID AND r.FM_ID = ? "
				+ "AND d.DEFECT_ID = ? AND r.IR_NEW_OR_UPDATE = 'u'";
		assertEquals("PINHOLE", Tools.sql(userClass, fmId, 1));
		assertEquals("SCRATCH", Tools.sql(userClass, fmId, 3));
		File updated = new File(Tools.sql("SELECT STORAGE_PATH FROM T_FILE_MASTER WHERE FM_ID = ?", fmId));
		assertEquals(fmId, Tools.fmIdOf(updated));
		assertFalse(old.exists());
	}

	@Test
	public void refusesAMissingRffFile() throws Exception {
		ChildJvm run = ChildJvm.run(UpdateUserClassification.class.getName(), "/kla/klaS/tmp/none.rff");
		assertEquals(1, run.exit);
		assertTrue(run.out, run.out.contains("The /kla/klaS/tmp/none.rff Not exists."));
	}
}

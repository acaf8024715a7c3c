package com.seltetra.klara.examples;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.seltetra.klara.common.handler.SLXFileLoader;
import com.seltetra.klara.common.klarf.KlarfCullParam;
import com.seltetra.klara.common.klarf.KlarfUtil;
import com.seltetra.klara.common.objlayerSLX.Inspection;
import com.seltetra.klara.testsupport.ChildJvm;
import com.seltetra.klara.testsupport.SampleFiles;
import com.seltetra.klara.testsupport.TestEnv;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * CullingExample culls the sample IR's defects with KlarfUtil.getSLXKlarfCulledDefects;
 * only the chrome defect of the class asked for is kept (the glass defect is left to URSA mode).
 */
public class CullingTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void keepsThePatternChromeDefectsOfTheClass() throws Exception {
		TestEnv.database();
		File ir = SampleFiles.writeIR(tmp.getRoot());
		ChildJvm run = ChildJvm.run(CullingExample.class.getName(), ir.getPath(), "CLEAR");
		assertEquals(run.err, 0, run.exit);
		assertTrue(run.out, run.out.contains("surface 0: 1 defects\n  defect 2 at 70125000,40000000 class CLEAR\n"
				+ "surface 1: 0 defects\nsurface 2: 0 defects\nsurface 3: 0 defects\n"));
	}

	/** Culling needs the four surface lists of a single IR; a merged IR has fewer. */
	@Test
	public void refusesAMergedIr() throws Exception {
		TestEnv.database();
		Inspection ir = SLXFileLoader.readFile(SampleFiles.writeIR(tmp.getRoot()).getPath(), true, true);
		ir.getDefectListVector().removeElementAt(3);
		try {
			KlarfUtil.getSLXKlarfCulledDefects(ir, new KlarfCullParam(), null);
			fail("culled a merged IR");
		} catch (Exception e) {
			assertEquals(" X-LINK on Merged IR is not supported", e.getMessage());
		}
	}
}

package com.seltetra.klara.examples;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.seltetra.klara.common.handler.SLXFileLoader;
import com.seltetra.klara.common.objlayerSLX.DefectList;
import com.seltetra.klara.common.objlayerSLX.Inspection;
import com.seltetra.klara.common.objlayerSLX.SLXDefect;
import com.seltetra.klara.testsupport.ChildJvm;
import com.seltetra.klara.testsupport.SampleFiles;
import com.seltetra.klara.testsupport.TestEnv;
import com.seltetra.klara.testsupport.Tools;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * W2RExample maps a wafer KLARF onto the reticle IR stored by SLXFileLoader. Only wafer
 * defects listed twice at one place repeat: the first lies on an IR defect, which gets "_WRD" in
 * the new IR that restore_file stores; the third lies where the IR has none and is added to that
 * IR as a new defect; the second, listed once (on the CLEAR IR defect), is not a repeater.
 */
public class W2RTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void marksTheIrDefectsUnderRepeatingWaferDefectsInANewIr() throws Exception {
		TestEnv.kt9x();
		String plate = "L8_" + System.nanoTime();
		File ir = Tools.ir(tmp.getRoot(), plate, 0);
		ChildJvm load = ChildJvm.run(SLXFileLoader.class.getName(), "-path", ir.getPath());
		int fmId = Tools.fmIdOf(ir);
		assertEquals(load.out, ir.getPath(), Tools.sql("SELECT STORAGE_PATH FROM T_FILE_MASTER WHERE FM_ID = ?", fmId));
		File klarf = SampleFiles.writeKlarf(tmp.getRoot(), "wafer.klarf", fmId, 2, SampleFiles.CLASSES);
		String text = new String(Files.readAllBytes(klarf.toPath()));
		Files.write(klarf.toPath(), text.replace("\n3 98000.000 120500.000 ", "\n3 10000.000 10000.000 ")
				.replace("\n6 98000.500 120500.000 ", "\n6 10000.500 10000.000 ").replaceAll("\n5 [^\n]*", "").getBytes());

		ChildJvm run = ChildJvm.run(W2RExample.class.getName(), "" + fmId, klarf.getPath());
		assertEquals(run.err, 0, run.exit);
		assertTrue(run.out, run.out.contains("2 repeating defects, 1 not in the IR\n  new defect at 10000.000,10000.000 um\n"));
		Matcher added = Pattern.compile("  new IR defect at (\\d+),(\\d+) nm, class Wafer Defect not found in Reticle\n").matcher(run.out);
		assertTrue(run.out, added.find());
		assertEquals(10000000, Integer.parseInt(added.group(1)), 1); // um to nm through the W2R matrix
		assertEquals(10000000, Integer.parseInt(added.group(2)), 1);
		Matcher stored = Pattern.compile("restore_file status 0: new IR " + plate + "\\.RUN1_W2R_(\\d+) FM_ID (\\d+)\n").matcher(run.out);
		assertTrue(run.out, stored.find());
		assertEquals(stored.group(1), stored.group(2));

		Inspection newIr = SLXFileLoader.readFile(
				Tools.sql("SELECT STORAGE_PATH FROM T_FILE_MASTER WHERE FM_ID = ?", Integer.parseInt(stored.group(2))), false, false);
		List<String> classes = new ArrayList<String>();
		for (Object list : newIr.getDefectListVector()) {
			for (Object defect : ((DefectList) list).getDefectVector()) {
				classes.add(((SLXDefect) defect).getSurface() + " " + ((SLXDefect) defect).getUserClassificationString());
			}
		}
		assertTrue(classes.toString(), classes.containsAll(Arrays.asList("0 PARTICLE_WRD", "0 CLEAR", "2 PARTICLE",
				"0 Wafer Defect not found in Reticle")));
	}
}

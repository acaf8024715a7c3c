package com.seltetra.klara.examples;

import static org.junit.Assert.assertTrue;

import com.seltetra.klara.common.ktutil.LogInfo;
import com.seltetra.klara.testsupport.SampleFiles;
import com.seltetra.klara.testsupport.TestEnv;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * PostProcessingExample with xlink.R2R.imageOrder set to TailMarking gets the tail
 * marking processor from PostProcessorFactory. Without the KLARF_ALL_IMAGES licence (the licence
 * stand-in refuses it) the processor does not validate, so the KLARF keeps its image lists.
 */
public class PostProcessingTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void tailMarkingIsChosenByTheSettingAndNeedsTheAllImagesLicence() throws Exception {
		TestEnv.database();
		File ir = SampleFiles.writeIR(tmp.getRoot());
		File klarf = SampleFiles.writeKlarf(tmp.getRoot(), "l5.klarf", 0, SampleFiles.CLASSES);
		String setting = LogInfo.props.getProperty("xlink.R2R.imageOrder");
		PrintStream stdout = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		LogInfo.props.setProperty("xlink.R2R.imageOrder", "TailMarking");
		System.setOut(new PrintStream(out, true));
		try {
			PostProcessingExample.main(new String[] { ir.getPath(), klarf.getPath() });
		} finally {
			System.setOut(stdout);
			if (setting == null) {
				LogInfo.props.remove("xlink.R2R.imageOrder");
			} else {
				LogInfo.props.setProperty("xlink.R2R.imageOrder", setting);
			}
		}
		assertTrue(out.toString(), out.toString().contains("TailMakerProcessor: validated false, processed false\n"
				+ "defect 1 images 0 list \"0\"\ndefect 2 images 0 list \"0\"\ndefect 3 images 0 list \"0\"\n"));
	}
}

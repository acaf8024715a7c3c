package com.seltetra.klara.examples;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.seltetra.klara.common.handler.SLXFileLoader;
import com.seltetra.klara.common.klarf.KlarfCullParam;
import com.seltetra.klara.common.klarf.KlarfTiffGenerator9xAnd9xLite;
import com.seltetra.klara.common.klarf.KlarfUtil;
import com.seltetra.klara.common.klarf.TiffWriter;
import com.seltetra.klara.common.ktutil.Int;
import com.seltetra.klara.common.ktutil.IntegerAndVectorContainer;
import com.seltetra.klara.common.objlayerSLX.Inspection;
import com.seltetra.klara.common.objlayercommon.Defect;
import com.seltetra.klara.testsupport.ChildJvm;
import com.seltetra.klara.testsupport.SampleFiles;
import com.seltetra.klara.testsupport.TestEnv;
import com.seltetra.klara.testsupport.Tools;

import java.awt.image.Raster;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * TiffExportExample writes the RevTestTrans and RevTestRefl images of the sample IR's
 * chrome defects as a 4-page TIFF, from the IR file and from the IR stored by SLXFileLoader.
 */
public class TiffExportTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void writesTheDefectImagesAsMultiPageTiffsFromFileAndDatabase() throws Exception {
		TestEnv.kt9x(); // the licence server, which refuses the image licences
		File ir = ir("L4_" + System.nanoTime());
		ChildJvm load = ChildJvm.run(SLXFileLoader.class.getName(), "-path", ir.getPath());
		int fmId = Tools.fmIdOf(ir);
		assertEquals(load.out, ir.getPath(), Tools.sql("SELECT STORAGE_PATH FROM T_FILE_MASTER WHERE FM_ID = ?", fmId));

		ChildJvm run = ChildJvm.run(TiffExportExample.class.getName(), ir.getPath(), tmp.getRoot().getPath(), "" + fmId);
		assertEquals(run.err, 0, run.exit);
		assertTrue(run.out, run.out.contains("/ir.tif, pages and image types per defect:  [ 1:107 2:108 ] [ 3:107 4:108 ]"));
		assertTrue(run.out, run.out.contains("/db.tif, pages and image types per defect:  [ 1:107 2:108 ] [ 3:107 4:108 ]"));
		assertPages(new File(tmp.getRoot(), "ir.tif"));
		assertPages(new File(tmp.getRoot(), "db.tif"));
	}

	/** A TIFF that can't be written, or a defect that the IR doesn't hold, fails the export. */
	@Test
	public void aFailedExportIsReportedToTheCaller() throws Exception {
		TestEnv.kt9x();
		Inspection ir = SLXFileLoader.readFile(SampleFiles.writeIR(tmp.getRoot()).getPath(), true, true);
		Vector defects = KlarfUtil.getSLXKlarfCulledDefects(ir, new KlarfCullParam(), null);
		try {
			KlarfTiffGenerator9xAnd9xLite.generateTiff(ir, defects, new Vector(Arrays.asList("RevTestTrans")), 7,
					new File(tmp.getRoot(), "missing").getPath(), "ir.tif", new Int(0), false);
			fail("the export into a missing folder succeeded");
		} catch (FileNotFoundException expected) {
		}
		((Defect) ((IntegerAndVectorContainer) defects.elementAt(0)).getNewVector().lastElement()).setId(99);
		try {
			KlarfTiffGenerator9xAnd9xLite.generateTiff(ir, defects, new Vector(Arrays.asList("RevTestTrans")), 7,
					tmp.getRoot().getPath(), "ir.tif", new Int(0), false);
			fail("the export of defect 99 succeeded");
		} catch (ArrayIndexOutOfBoundsException expected) {
		}
	}

	/** Without defects nothing is exported: no TIFF, no image info and no writer left waiting. */
	@Test(timeout = 10000)
	public void anEmptySelectionWritesNoTiff() throws Exception {
		Vector images = KlarfTiffGenerator9xAnd9xLite.generateTiff(null, new Vector(), new Vector(Arrays.asList("RevTestTrans")), 7,
				tmp.getRoot().getPath(), "empty.tif", new Int(0), false);
		assertEquals(0, images.size());
		assertFalse(new File(tmp.getRoot(), "empty.tif").exists());
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			assertFalse("a TIFF writer waits for images", thread instanceof TiffWriter && thread.isAlive());
		}
	}

	/**
	 * The sample IR under a run (extension) name of its own. The plate name stays: it is part of
	 * the key the images are encrypted with.
	 */
	private File ir(String run) throws Exception {
		Inspection ir;
		try (DataInputStream in = new DataInputStream(new FileInputStream(SampleFiles.writeIR(tmp.getRoot())))) {
			ir = new Inspection(in, true, false);
		}
		ir.setExtensionName(run);
		File f = new File(tmp.getRoot(), run + ".ir");
		ir.writeInspToStream(new DataOutputStream(new FileOutputStream(f)));
		return f;
	}

	/**
	 * Page k is image m of defect d (k = 2d + m), 16 x 16 8-bit gray. SampleFiles gives pixel p
	 * the value 16d + 64m + p; without the X_LINK_DI_600HQ licence the export clears its low three
	 * bits (image protection).
	 */
	private static void assertPages(File tiff) throws Exception {
		ImageReader reader = ImageIO.getImageReadersByFormatName("tiff").next();
		try (ImageInputStream in = ImageIO.createImageInputStream(tiff)) {
			reader.setInput(in);
			assertEquals(4, reader.getNumImages(true));
			for (int page = 0; page < 4; page++) {
				Raster raster = reader.read(page).getData();
				assertEquals(16, raster.getWidth());
				assertEquals(16, raster.getHeight());
				for (int p = 0; p < 256; p++) {
					int expected = (16 * (page / 2) + 64 * (page % 2) + p) & 0xF8;
					assertEquals(tiff + " page " + page + " pixel " + p, expected, raster.getSample(p % 16, p / 16, 0));
				}
			}
		}
	}
}

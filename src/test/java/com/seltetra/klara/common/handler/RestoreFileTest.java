/*
 * Runs RestoreFile's main in a child JVM and checks the fm id file, the T_FILE_MASTER row and the
 * fm id in the stored file's header. The cases are a new IR, an IR restored under the fm id it
 * already had, a recipe kept under its header fm id, and a missing input.
 */
package com.seltetra.klara.common.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.seltetra.klara.testsupport.ChildJvm;
import com.seltetra.klara.testsupport.SampleFiles;
import com.seltetra.klara.testsupport.TestEnv;
import com.seltetra.klara.testsupport.Tools;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * restore_file (RestoreFile's main). The file moves into /kla/klaS/FileRepository under
 * a new name and is loaded from there; -fmIdFile receives the fm id, or -1 on failure.
 */
public class RestoreFileTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void restoresANewIrIntoTheRepository() throws Exception {
		TestEnv.kt9x();
		File ir = Tools.ir(tmp.getRoot(), "T2_" + System.nanoTime(), 0);
		File fmIdFile = new File(tmp.getRoot(), "fmid");
		// -newIR stores the file as a new IR, so a fresh fm id is written to fmIdFile.
		ChildJvm run = ChildJvm.run(RestoreFile.class.getName(), "-newIR", "-fmIdFile", fmIdFile.getPath(), ir.getPath());

		assertEquals(run.err, 0, run.exit);
		// The input is gone after the run, so it was moved into the repository and not left behind
		// as a copy.
		assertFalse(ir.exists());
		int fmId = Integer.parseInt(new String(Files.readAllBytes(fmIdFile.toPath())));
		File stored = new File(Tools.sql("SELECT STORAGE_PATH FROM T_FILE_MASTER WHERE FM_ID = ?", fmId));
		assertEquals("/kla/klaS/FileRepository", stored.getParent());
		// The fm id written into the stored file's header must equal the one in fmIdFile and in
		// the database.
		assertEquals(fmId, Tools.fmIdOf(stored));
		assertEquals("n", Tools.sql("SELECT IR_NEW_OR_UPDATE FROM T_INSPECTION_REPORT_KLARA WHERE FM_ID = ? AND STORE_STATUS_ENUM = 3", fmId));
	}

	/** With no mode option, a stored IR whose repository file is gone is put back as an update of its fm id. */
	@Test
	public void restoresAStoredIrWhoseFileIsGoneUnderItsFmId() throws Exception {
		TestEnv.kt9x();
		String plate = "T2_" + System.nanoTime();
		int fmId = Tools.storeIR(tmp.getRoot(), plate);
		File stored = new File(Tools.sql("SELECT STORAGE_PATH FROM T_FILE_MASTER WHERE FM_ID = ?", fmId));
		// Deleting the repository file leaves the T_FILE_MASTER row in place, which is the state
		// this test restores from.
		assertTrue(stored.delete());
		File fmIdFile = new File(tmp.getRoot(), "fmid");
		// Tools.ir with the same plate and 0 gives a fresh file for the same IR to restore.
		ChildJvm run = ChildJvm.run(RestoreFile.class.getName(), "-fmIdFile", fmIdFile.getPath(), Tools.ir(tmp.getRoot(), plate, 0).getPath());

		assertEquals(run.err, 0, run.exit);
		assertEquals(String.valueOf(fmId), new String(Files.readAllBytes(fmIdFile.toPath())));
		// A single row for the plate shows the restore reused the fm id rather than adding a
		// second IR.
		assertEquals("1", Tools.sql("SELECT COUNT(*) FROM T_FILE_MASTER WHERE SET_NAME = ?", plate));
		assertEquals(fmId, Tools.fmIdOf(stored));
		assertEquals("u", Tools.sql("SELECT IR_NEW_OR_UPDATE FROM T_INSPECTION_REPORT_KLARA WHERE FM_ID = ?", fmId));
	}

	/** -keepId on a recipe whose header carries an fm id not in use yet stores it as a new recipe. */
	@Test
	public void restoresARecipeWithKeepId() throws Exception {
		TestEnv.kt9x();
		File rcp = SampleFiles.writeRecipe(tmp.getRoot());
		// Drawing the next value from the FM_ID sequence gives an id that no stored file has yet.
		int unused = Integer.parseInt(Tools.sql("SELECT FM_ID.NEXTVAL FROM DUAL"));
		try (RandomAccessFile file = new RandomAccessFile(rcp, "rw")) {
			// The fm id goes in as a 4-byte big-endian int at byte offset 8 of the recipe,
			// replacing the one in its header.
			file.seek(8);
			file.writeInt(unused);
		}
		File fmIdFile = new File(tmp.getRoot(), "fmid");
		ChildJvm run = ChildJvm.run(RestoreFile.class.getName(), "-keepId", "-fmIdFile", fmIdFile.getPath(), rcp.getPath());

		assertEquals(run.err, 0, run.exit);
		int fmId = Integer.parseInt(new String(Files.readAllBytes(fmIdFile.toPath())));
		File stored = new File(Tools.sql("SELECT STORAGE_PATH FROM T_FILE_MASTER WHERE FM_ID = ? AND FILE_TYPE = 'TeraScan_RECIPE'", fmId));
		assertEquals(fmId, Tools.fmIdOf(stored));
		assertEquals("S", Tools.sql("SELECT RECIPE_TYPE FROM T_PROCESS_PROGRAM_KLARA WHERE FM_ID = ? AND STORE_STATUS_ENUM = 3", fmId));
	}

	@Test
	public void failsOnAMissingFileAndWritesMinusOne() throws Exception {
		File fmIdFile = new File(tmp.getRoot(), "fmid");
		ChildJvm run = ChildJvm.run(RestoreFile.class.getName(), "-fmIdFile", fmIdFile.getPath(), "/kla/klaS/tmp/none.ir");

		// On failure the child exits with 255 and still writes -1 to fmIdFile, as the last
		// assertion checks.
		assertEquals(255, run.exit);
		assertTrue(run.out, run.out.contains("File /kla/klaS/tmp/none.iris not accessable."));
		assertEquals("-1", new String(Files.readAllBytes(fmIdFile.toPath())));
	}
}

package com.seltetra.klara.fe6xxinterface;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.seltetra.klara.common.handler.SLXFileLoader;
import com.seltetra.klara.common.objlayerSLX.DefectList;
import com.seltetra.klara.common.objlayerSLX.Inspection;
import com.seltetra.klara.fe6xxinterface.client.Fe6xxClient;
import com.seltetra.klara.fe6xxinterface.client.FmQueryIr;
import com.seltetra.klara.fe6xxinterface.io.Fe6xxInputStream;
import com.seltetra.klara.fe6xxinterface.io.Fe6xxOutputStream;
import com.seltetra.klara.testsupport.SampleFiles;
import com.seltetra.klara.testsupport.TestEnv;
import com.seltetra.klara.testsupport.Tools;

import java.io.File;
import java.net.Socket;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * FeClientAPI.queryIR lists the IRs of a plate (13100) and retrieves the first (13103)
 * into the working directory; a client that announced an older IR format (13108) gets the IR
 * down-converted by /opt/KLA90serv/bin/WriteIr.
 */
public class QueryRetrieveIrTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Stores the sample IR under the given plate name (base IR flag as given) through
	 * FeClientAPI.storeIR and returns the file the server stored.
	 */
	static File storeIr(File dir, String plate, int base) throws Exception {
		TestEnv.fe6xxServer();
		Fe6xxClient.getInstance().storeIR("localhost", Tools.ir(dir, plate, base).getPath());
		return new File(stored(plate, "_IR"));
	}

	/** STORAGE_PATH of the newest file of the given type stored under the plate name. */
	static String stored(String plate, String type) throws Exception {
		String path = Tools.sql("select STORAGE_PATH from T_FILE_MASTER where SET_NAME = ? and FILE_TYPE like ? order by FM_ID desc",
				plate, "%" + type);
		assertNotNull(plate + " was not stored", path);
		return path;
	}

	/** What a client does. */
	interface Client {
		void run() throws Exception;
	}

	/** Runs the client with the working directory (where it writes what it retrieves) set to dir. */
	static File[] inDir(File dir, Client client) throws Exception {
		String home = System.getProperty("user.dir");
		System.setProperty("user.dir", dir.getAbsolutePath());
		try {
			client.run();
		} finally {
			System.setProperty("user.dir", home);
		}
		return dir.listFiles();
	}

	/** FmQueryIr over the connection s: lists the IRs of the plate and retrieves one. */
	static void queryIr(Socket s, String plate) throws Exception {
		FmQueryIr client = new FmQueryIr();
		client.setInputStream(new Fe6xxInputStream(s.getInputStream()));
		client.setOutputStream(new Fe6xxOutputStream(s.getOutputStream()));
		String[] args = {"3", "localhost", plate, "", ""};
		client.preProcess(args);
		client.process(args);
	}

	@Test
	public void queryAndRetrieveGivesTheStoredIr() throws Exception {
		String plate = "S5_" + System.nanoTime();
		File stored = storeIr(tmp.newFolder(), plate, 0);
		File[] got = inDir(tmp.newFolder(), () -> Fe6xxClient.getInstance().queryIR("localhost", plate, "", ""));
		assertEquals(1, got.length);
		assertTrue(got[0].getName(), got[0].getName().startsWith(plate + ".RUN1."));
		assertArrayEquals(Files.readAllBytes(stored.toPath()), Files.readAllBytes(got[0].toPath()));
	}

	/** A client announcing IR format 600 gets the IR written again at 600. */
	@Test
	public void olderClientGetsDownConvertedIr() throws Exception {
		String plate = "S5_" + System.nanoTime();
		storeIr(tmp.newFolder(), plate, 0);
		File dir = tmp.newFolder();
		try (Socket s = new Socket("localhost", 30953)) {
			ProtocolParametersTest.protocolParams(s, 2, 600);
			inDir(dir, () -> queryIr(s, plate));
		}
		File[] got = dir.listFiles();
		assertEquals(1, got.length);
		Inspection back = SLXFileLoader.readFile(got[0].getPath(), true, false);
		assertEquals(600, back.getIRVersion());
		assertEquals(plate, back.getSetName());
		int defects = 0;
		for (Object list : back.getDefectListVector()) {
			defects += ((DefectList) list).getDefectVector().size();
		}
		assertEquals(SampleFiles.X.length, defects);
	}
}

/*
 * Appends a CD uniformity section to the sample IR, runs SLMapDataService.process for a fresh
 * FM_ID, and reads back the stored statistics row. connect must run first, since it gives each
 * test its own connection and FM_ID. release hands the connection back afterwards. A file that is
 * not an IR makes the service exit with 1 and store no row.
 */
package com.seltetra.klara.examples;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.seltetra.klara.common.dbutil.ConnectionPool;
import com.seltetra.klara.common.handler.SLMapDataService;
import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.testsupport.SampleFiles;
import com.seltetra.klara.testsupport.TestEnv;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * SLMapDataService has the ReviewSlMapData.sh stand-in review the starlight map of the
 * sample IR, to which a CD uniformity section of four samples in two dies is added, and stores
 * the means and 3-sigma values in T_STAR_LIGHT_MAP_DATA.
 */
public class SlMapTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private Connection c;
	private int fmId;

	@Before
	public void connect() throws Exception {
		TestEnv.database();
		c = ConnectionPool.getInstance().getConnection();
		// The FM_ID is new for each test, so row() can only find data written by this test.
		fmId = KTUtil.getNextVal(c, "FM_ID");
	}

	@After
	public void release() {
		ConnectionPool.getInstance().returnConnection(c);
	}

	/**
	 * Returns an empty array when no row exists. Otherwise it returns columns 2 to 9 of SELECT *,
	 * skipping the first column, so it relies on the table's column order.
	 */
	private double[] row() throws Exception {
		PreparedStatement ps = c.prepareStatement("SELECT * FROM T_STAR_LIGHT_MAP_DATA WHERE FM_ID = ?");
		ps.setInt(1, fmId);
		ResultSet rs = ps.executeQuery();
		double[] row = new double[0];
		if (rs.next()) {
			row = new double[8];
			for (int i = 0; i < 8; i++) {
				row[i] = rs.getDouble(i + 2);
			}
		}
		return row;
	}

	@Test
	public void storesTheStarlightMapStatisticsOfAnIR() throws Exception {
		File ir = SampleFiles.writeIR(tmp.getRoot());
		// x, y (the recipe's die pitch is 130 mm), transmitted and reflected values
		float[][] samples = {{10e6f, 10e6f, .50f, .30f}, {140e6f, 10e6f, .54f, .33f}, {10e6f, 50e6f, .52f, .31f}, {140e6f, 50e6f, .50f, .35f}};
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream section = new DataOutputStream(b);
		// Writes the sample count, then for each sample four ints (x, y and the constant 1000000
		// twice) and two floats (transmitted, reflected).
		section.writeInt(samples.length);
		for (float[] s : samples) {
			section.writeInt((int) s[0]);
			section.writeInt((int) s[1]);
			section.writeInt(1000000);
			section.writeInt(1000000);
			section.writeFloat(s[2]);
			section.writeFloat(s[3]);
		}
		// Opens the file in append mode, so the IR is left intact and gains a section framed as
		// name length (14, the length of "<CdUniformity>"), name, body length and body. writeBytes
		// writes one byte per char.
		try (DataOutputStream d = new DataOutputStream(new FileOutputStream(ir, true))) {
			d.writeInt(14);
			d.writeBytes("<CdUniformity>");
			d.writeInt(b.size());
			d.write(b.toByteArray());
		}

		// Worked example: the transmitted values .50, .54, .52 and .50 have mean .515 and
		// population variance .0011/4 = .000275. The 130 mm pitch puts x=10 mm and x=140 mm in
		// different dies, giving deltas of .04 and -.02, with mean .01 and 3 sigma 3 × .03 = .09.
		// For reflected, the deltas are .03 and .04, giving .035 and .015.
		assertEquals(0, new SLMapDataService().process(fmId, ir.getPath()).getExitVal());
		// trans mean, 3 sigma, delta-die mean, 3 sigma; the same for refl
		assertArrayEquals(new double[] {.515, 3 * Math.sqrt(.000275), .01, .09, .3225, 3 * Math.sqrt(.00036875), .035, .015},
				row(), 1e-6);
		// The per-FM_ID delta-die temp file must be gone after processing.
		assertFalse(new File("/kla/klaS/tmp/SLMapDataDeltaDie_" + fmId + ".txt").exists());
	}

	@Test
	public void aFileThatIsNoIRStoresNothing() throws Exception {
		// The content is plain text, so process must fail with exit value 1 and leave no row.
		File ir = tmp.newFile("no.ir");
		Files.write(ir.toPath(), "no IR".getBytes());
		assertEquals(1, new SLMapDataService().process(fmId, ir.getPath()).getExitVal());
		assertEquals(0, row().length);
	}
}

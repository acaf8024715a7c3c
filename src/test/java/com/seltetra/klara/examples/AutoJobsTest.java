package com.seltetra.klara.examples;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.seltetra.klara.common.dbutil.ConnectionPool;
import com.seltetra.klara.common.handler.SLXFileLoader;
import com.seltetra.klara.testsupport.ChildJvm;
import com.seltetra.klara.testsupport.TestEnv;
import com.seltetra.klara.testsupport.Tools;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * after SLXFileLoader -path stores a file it posts to the KT9x AutoJobService, whose
 * AutoPrintOrAutoXlinkJob queues the auto jobs through DBRoutines and KT9xJobProducerImpl. With
 * auto print, auto copy and auto X-Link configured for every new file, a 6XX IR gets a print, a
 * copy and an X-Link job, and a recipe a copy job. SL map data is configured too, but the licence
 * server refuses SL_MAP_DATA, so no SL map data job is queued.
 */
public class AutoJobsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void queuesPrintCopyAndXLinkForAnIrAndCopyForARecipe() throws Exception {
		TestEnv.kt9x();
		configure("T_AUTOPRINT", false, new String[] { "PROCESSIR", "PRINTIR", "PRINTTO", "COPYIR", "COPYTO" }, "all", 1, "lp0", 1,
				"/kla/klaS/tmp/print_%#");
		configure("T_AUTO_COPY_IR", false, new String[] { "PROCESS_IR", "IS_ENABLED" }, "All", 1);
		configure("T_AUTO_COPY_RECIPE", false, new String[] { "PROCESS_RECIPE", "IS_ENABLED" }, "All", 1);
		// X-Link of new 6XX IRs from the tool ("is") with the sample R2R profile (id 1)
		configure("T_XLINK_GEN", true, new String[] { "IS_TYPE", "PROFILE_ID", "IS_SRC" }, "6XX", 1, "all");

		File ir = Tools.ir(tmp.getRoot(), "L11_" + System.nanoTime(), 0);
		Path config = Paths.get("/opt/KLA90serv/logs/config.prop");
		byte[] settings = Files.readAllBytes(config);
		Files.write(config, new String(settings).replace("IR.slMapData=false", "IR.slMapData=true").getBytes());
		ChildJvm load;
		try {
			load = ChildJvm.run(SLXFileLoader.class.getName(), "-path", ir.getPath());
		} finally {
			Files.write(config, settings);
		}
		int fmId = Tools.fmIdOf(ir);
		String irId = Tools.sql("SELECT IR_ID FROM T_INSPECTION_REPORT_KLARA WHERE FM_ID = ?", fmId);
		List<String> jobs = jobs(fmId);
		assertTrue(load.out + jobs, jobs.contains("BJ_SL3AutoPrint " + ir + " str3 all out /kla/klaS/tmp/print_" + fmId));
		assertTrue(load.out + jobs, jobs.contains("BJ_AutoCopyIR " + ir + " str3 null out null"));
		assertTrue(load.out + jobs, jobs.contains("BJ_AutoKLARF null ir " + irId + " profile 1"));
		assertEquals(load.out + jobs, 3, jobs.size());

		File rcp = Tools.recipe(tmp.getRoot(), "L11_" + System.nanoTime());
		load = ChildJvm.run(SLXFileLoader.class.getName(), "-path", rcp.getPath());
		assertEquals(load.out + jobs(Tools.fmIdOf(rcp)), "[BJ_AutoCopyRecipe " + rcp + " str3 null out null]",
				jobs(Tools.fmIdOf(rcp)).toString());
	}

	/**
	 * Sets the columns of table's configuration row (keyed: the row whose first column has the
	 * first value), or adds the row when there is none.
	 */
	private static void configure(String table, boolean keyed, String[] columns, Object... values) throws Exception {
		String set = String.join(" = ?, ", columns) + " = ?";
		String marks = String.join(", ", Collections.nCopies(columns.length, "?"));
		Connection c = ConnectionPool.getInstance().getConnection();
		try (PreparedStatement update = c.prepareStatement("UPDATE " + table + " SET " + set + (keyed ? " WHERE " + columns[0] + " = ?" : ""));
				PreparedStatement insert = c.prepareStatement("INSERT INTO " + table + " (" + String.join(", ", columns) + ") VALUES (" + marks + ")")) {
			for (int i = 0; i < values.length; i++) {
				update.setObject(i + 1, values[i]);
				insert.setObject(i + 1, values[i]);
			}
			if (keyed) {
				update.setObject(values.length + 1, values[0]);
			}
			if (update.executeUpdate() == 0) {
				insert.executeUpdate();
			}
			c.commit();
		} finally {
			ConnectionPool.getInstance().returnConnection(c);
		}
	}

	/** The jobs recorded for fmId: class, input file and the parameters each kind carries. */
	private static List<String> jobs(int fmId) throws Exception {
		List<String> jobs = new ArrayList<String>();
		Connection c = ConnectionPool.getInstance().getConnection();
		try (PreparedStatement query = c.prepareStatement("SELECT q.JQ_CLASS_NAME, m.JM_INPUT_FILE_NAME, p.JP_INT1, p.JP_INT2,"
				+ " p.JP_STR3, p.JP_OUTPUT_STORAGE_PATH FROM T_JOBS_MASTER m JOIN T_JOBS_QUEUE q ON q.JQ_MASTER_ID = m.JM_MASTER_ID"
				+ " JOIN T_JOBS_PARAMETERS p ON p.JP_MASTER_ID = m.JM_MASTER_ID WHERE m.JM_FM_ID = ? ORDER BY q.JQ_JOB_ID")) {
			query.setInt(1, fmId);
			ResultSet rs = query.executeQuery();
			while (rs.next()) {
				jobs.add(rs.getString(1) + " " + rs.getString(2) + (rs.getString(1).equals("BJ_AutoKLARF")
						? " ir " + rs.getInt(3) + " profile " + rs.getInt(4) : " str3 " + rs.getString(5) + " out " + rs.getString(6)));
			}
		} finally {
			ConnectionPool.getInstance().returnConnection(c);
		}
		return jobs;
	}
}

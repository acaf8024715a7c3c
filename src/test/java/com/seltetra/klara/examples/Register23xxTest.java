/*
 * Registers a 300 series setup file and then a defect file, each with two associated files, using
 * Register23xxExample, then checks the T_FILE_MASTER rows and the inspection report that the
 * registration wrote. The files are empty and sit in a directory named after a set name unique to
 * this run. The first query only sees files that share the setup's PP_ID, and it names each file's
 * parent.
 */
package com.seltetra.klara.examples;

import static org.junit.Assert.assertEquals;

import com.seltetra.klara.common.dbutil.ConnectionPool;
import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.testsupport.TestEnv;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * a 300 series setup file and a defect file are registered in T_FILE_MASTER with the
 * files associated with them (.7 and .12 beside the setup, .5 and .13 of the defect file), under a
 * set name of their own.
 */
public class Register23xxTest {

	@Test
	public void registersSetupAndDefectFilesWithTheirAssociatedFiles() throws Exception {
		TestEnv.database();
		// The nanoTime suffix keeps the set name, and so the directory, unique to each run, so
		// rows from earlier runs never match the SET_NAME filter.
		String set = "REG" + System.nanoTime();
		Connection c = ConnectionPool.getInstance().getConnection();
		try {
			// This id is put in brackets in the defect file names. The inspection report query
			// later looks up this same FM_ID, so the test expects the registration to use the
			// bracketed number as the defect file's FM_ID.
			int fmId = KTUtil.getNextVal(c, "FM_ID");
			String dir = "/kla/300/" + set + "/LVL3/PRG3/2/";
			String defect = dir + "EXT3/(" + fmId + ")1700000150.2.4";
			for (String name : new String[] {dir + "1700000000.3", dir + "1700000000.7", dir + "1700000000.12", defect,
					dir + "EXT3/(" + fmId + ")1700000150.5", dir + "EXT3/(" + fmId + ")1700000150.13"}) {
				// mkdirs builds the LVL3/PRG3/2/EXT3 chain as needed. The files stay empty because
				// only their names, types and flags are asserted.
				new File(name).getParentFile().mkdirs();
				new File(name).createNewFile();
			}
			Register23xxExample.main(new String[] {dir + "1700000000.3"});
			Register23xxExample.main(new String[] {defect});

			// Every file has the setup's PP_ID; associated files name their parent.
			List<String> rows = new ArrayList<String>();
			// The inner join on s drops any file that does not carry the setup's PP_ID. The left
			// join on p keeps the setup and defect rows, whose parent is missing, and they show
			// "null" as the sixth value.
			PreparedStatement ps = c.prepareStatement("SELECT f.STORAGE_PATH, f.FILE_TYPE, f.STORE_STATUS_ENUM, "
					+ "f.IMAGES_IMPORTED, f.ALIGNMENT_IMAGES_IMPORTED, p.STORAGE_PATH FROM T_FILE_MASTER f JOIN T_FILE_MASTER s "
					+ "ON s.PP_ID = f.PP_ID AND s.FILE_TYPE = '300_SETUP' LEFT JOIN T_FILE_MASTER p ON p.FM_ID = f.PARENT_FM_ID "
					+ "WHERE f.SET_NAME = ? ORDER BY f.STORAGE_PATH");
			ps.setString(1, set);
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				// The path is made relative to dir, and the two import flags are joined without a
				// space. For example, the setup row becomes "1700000000.3 300_SETUP 1 NY null".
				rows.add(rs.getString(1).substring(dir.length()) + " " + rs.getString(2) + " " + rs.getInt(3) + " "
						+ rs.getString(4) + rs.getString(5) + " " + rs.getString(6));
			}
			// The rows are ordered as strings by STORAGE_PATH, so "1700000000.12" sorts before
			// "1700000000.3", and the EXT3 paths come last.
			assertEquals(Arrays.asList("1700000000.12 300_AI 3 NN " + dir + "1700000000.3",
					"1700000000.3 300_SETUP 1 NY null",
					"1700000000.7 URSA_SETUP 3 NN " + dir + "1700000000.3",
					"EXT3/(" + fmId + ")1700000150.13 300_SENSE 3 YN " + defect,
					"EXT3/(" + fmId + ")1700000150.2.4 300_DEFECT 1 YN null",
					"EXT3/(" + fmId + ")1700000150.5 300_DH 3 YN " + defect), rows);

			ps = c.prepareStatement("SELECT i.EXTENSION_NAME, i.INSPECTION_TIMESTAMP, p.PROGRAM_NAME, p.PROGRAM_REVISION "
					+ "FROM T_INSPECTION_REPORT_KLARA i JOIN T_PROCESS_PROGRAM_KLARA p ON p.PP_ID = i.PP_ID WHERE i.FM_ID = ?");
			ps.setInt(1, fmId);
			rs = ps.executeQuery();
			// The result of next() is not checked, so if no report row exists, the getString call
			// throws and fails the test.
			rs.next();
			assertEquals("EXT3 2023-11-14 22:15:50 PRG3 2", rs.getString(1) + " " + rs.getString(2) + " " + rs.getString(3) + " " + rs.getInt(4));
		} finally {
			// The connection goes back to the pool even when an assertion fails.
			ConnectionPool.getInstance().returnConnection(c);
		}
	}
}

package com.seltetra.klara.common.objlayercommon;

import static org.junit.Assert.assertEquals;

import com.seltetra.klara.testsupport.ChildJvm;
import com.seltetra.klara.testsupport.TestEnv;
import com.seltetra.klara.testsupport.Tools;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * StoreStatusEnum sets the store status of an fm id in the report and process program
 * tables and in the SL3 status tables, whose rows the SL3 side writes, and commits only when each
 * of the four updates hits exactly one row.
 */
public class StoreStatusEnumTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void setsTheStoreStatusOfAnFmId() throws Exception {
		TestEnv.kt9x();
		int fmId = Tools.storeIR(tmp.getRoot(), "T6_" + System.nanoTime());
		Tools.sql("INSERT INTO T_SL3_IR(FM_ID, STORE_STATUS_ENUM) VALUES(?, 1)", fmId);
		Tools.sql("INSERT INTO T_SL3_RECIPE_FILE(FM_ID, STORE_STATUS_ENUM) VALUES(?, 1)", fmId);
		ChildJvm run = ChildJvm.run(StoreStatusEnum.class.getName(),
				"-fmid", "" + fmId, "-irSrc", "BACKUP", "-newOrUpdate", "new", "-storeStatusEnum", "5");

		assertEquals(run.err, 0, run.exit);
		assertEquals("5 backup n", Tools.sql("SELECT STORE_STATUS_ENUM || ' ' || IR_SOURCE || ' ' || IR_NEW_OR_UPDATE FROM T_INSPECTION_REPORT_KLARA WHERE FM_ID = ?", fmId));
		for (String table : new String[] { "T_PROCESS_PROGRAM_KLARA", "T_SL3_IR", "T_SL3_RECIPE_FILE" }) {
			assertEquals(table, "5", Tools.sql("SELECT STORE_STATUS_ENUM FROM " + table + " WHERE FM_ID = ?", fmId));
		}
	}

	@Test
	public void changesNothingWhenAnSl3RowIsMissing() throws Exception {
		TestEnv.kt9x();
		int fmId = Tools.storeIR(tmp.getRoot(), "T6_" + System.nanoTime());
		ChildJvm run = ChildJvm.run(StoreStatusEnum.class.getName(),
				"-fmid", "" + fmId, "-irSrc", "backup", "-newOrUpdate", "n", "-storeStatusEnum", "5");

		assertEquals(run.err, 1, run.exit);
		assertEquals("3 is", Tools.sql("SELECT STORE_STATUS_ENUM || ' ' || IR_SOURCE FROM T_INSPECTION_REPORT_KLARA WHERE FM_ID = ?", fmId));
	}
}

package com.seltetra.klara.examples;

import com.seltetra.klara.common.dbutil.ConnectionPool;
import com.seltetra.klara.common.handler.Default23xxMetaDataHandler;
import com.seltetra.klara.common.objlayerall.FileMetaData;

import java.sql.Connection;

/**
 * 23xx file registration: registers one 200/300 series file in T_FILE_MASTER from its
 * /kla/series/set/level/... name (a setup file also gets its T_PROCESS_PROGRAM_KLARA row, a defect
 * file its T_INSPECTION_REPORT_KLARA row), then the files associated with it in the same folder
 * (.7 and .12 files of a setup, .5, .6, .8 and .13 files of a defect file).
 * Usage: Register23xxExample file
 */
public class Register23xxExample {

	public static void main(String[] args) throws Exception {
		ConnectionPool pool = ConnectionPool.getInstance();
		Connection c = pool.getConnection();
		try {
			Default23xxMetaDataHandler handler = new Default23xxMetaDataHandler(c, args[0]);
			handler.handleFileMetaData(new FileMetaData());
			System.out.println("registered " + args[0] + " as FM_ID " + handler.getFMId() + ", PP_ID " + handler.getPpId());
			handler.handleAssociatedFiles();
			c.commit();
		}
		finally {
			pool.returnConnection(c);
		}
	}
}

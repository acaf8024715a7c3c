package com.seltetra.klara.examples;

import com.seltetra.klara.common.dbutil.ConnectionPool;
import com.seltetra.klara.common.handler.Default23xxMetaDataHandler;
import com.seltetra.klara.common.handler.ThreeXXLoader;
import com.seltetra.klara.common.handler.TwoXXLoader;
import com.seltetra.klara.common.ktutil.ParseKLAFilename;
import com.seltetra.klara.common.objlayerall.FileMetaData;

import java.sql.Connection;

/**
 * 2xx and 3xx loaders: registers a process-program file and an IR file of a 200 or 300
 * series tool in T_FILE_MASTER (which gives them their FM ids and the process program row), then
 * loads both into the database with TwoXXLoader or ThreeXXLoader, chosen by the series in the
 * file name (/kla/200/... or /kla/300/...).
 * Usage: LoaderExample ppFile irFile
 */
public class LoaderExample {

	public static void main(String[] args) throws Exception {
		String ppFile = args[0];
		String irFile = args[1];
		boolean twoXX = "200".equals(new ParseKLAFilename(ppFile).series);

		ConnectionPool pool = ConnectionPool.getInstance();
		Connection c = pool.getConnection();
		try {
			new Default23xxMetaDataHandler(c, ppFile).handleFileMetaData(new FileMetaData());
			Default23xxMetaDataHandler ir = new Default23xxMetaDataHandler(c, irFile);
			ir.handleFileMetaData(new FileMetaData());

			int ppFmId;
			int defects;
			if (twoXX) {
				TwoXXLoader loader = new TwoXXLoader();
				ppFmId = loader.loadPPFile(c, ppFile);
				defects = loader.loadIRFile(c, irFile, ir.getFMId());
			}
			else {
				ThreeXXLoader loader = new ThreeXXLoader();
				ppFmId = loader.loadPPFile(c, ppFile);
				defects = loader.loadIRFile(c, irFile, ir.getFMId());
			}
			c.commit();
			System.out.println("process program FM_ID " + ppFmId + ", IR FM_ID " + ir.getFMId()
					+ ", " + defects + " defects loaded");
		}
		finally {
			pool.returnConnection(c);
		}
	}
}

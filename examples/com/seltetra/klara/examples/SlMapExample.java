package com.seltetra.klara.examples;

import com.seltetra.klara.common.dbutil.ConnectionPool;
import com.seltetra.klara.common.handler.RDBJobExecResult;
import com.seltetra.klara.common.handler.SLMapDataService;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * SL map data: runs SLMapDataService on an SLX IR, which has
 * /opt/KLA90serv/bin/ReviewSlMapData.sh review the IR's starlight map and stores the means and
 * 3-sigma values it reports in T_STAR_LIGHT_MAP_DATA under the FM id; prints that row.
 * Usage: SlMapExample fmId irFile
 */
public class SlMapExample {

	public static void main(String[] args) throws Exception {
		RDBJobExecResult result = new SLMapDataService().process(Integer.parseInt(args[0]), args[1]);
		System.out.println("ReviewSlMapData exit status " + result.getExitVal());

		ConnectionPool pool = ConnectionPool.getInstance();
		Connection c = pool.getConnection();
		try (PreparedStatement ps = c.prepareStatement("SELECT * FROM T_STAR_LIGHT_MAP_DATA WHERE FM_ID = ?")) {
			ps.setInt(1, Integer.parseInt(args[0]));
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				for (int i = 2; i <= 9; i++) {
					System.out.println(rs.getMetaData().getColumnName(i) + " = " + rs.getDouble(i));
				}
			}
		}
		finally {
			pool.returnConnection(c);
		}
	}
}

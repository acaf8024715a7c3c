package com.seltetra.klara.examples;

import com.seltetra.klara.common.dbutil.ConnectionPool;
import com.seltetra.klara.common.klarf.XLinkDefectImageLicense;

import java.sql.Connection;

/**
 * Defect image licence administration: asks the licence server (KT9x AnalysisServlet,
 * port 8080) for the X_LINK_DI licence before any host may be given a defect image licence. The
 * licence server here refuses every licence, so this shows the refusal.
 */
public class DefectImageLicenseExample {

	public static void main(String[] args) throws Exception {
		ConnectionPool pool = ConnectionPool.getInstance();
		Connection c = pool.getConnection();
		try {
			XLinkDefectImageLicense license = new XLinkDefectImageLicense();
			boolean available = license.isDILicenseAvailable(c);
			System.out.println("X_LINK_DI licence available: " + available + ", expires: "
					+ license.getDILicenseExpiration() + ", licences: " + license.getMaxDILicenses());
		}
		finally {
			pool.returnConnection(c);
		}
	}
}

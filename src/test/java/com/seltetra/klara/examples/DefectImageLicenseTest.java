/*
 * Checks the defect image licence class in two ways. The first test asks the licence server set up
 * by TestEnv.kt9x, which grants no licence, then checks the expiration and count the object
 * reports afterwards. The second test parses a licence line directly, with no server involved.
 */
package com.seltetra.klara.examples;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.seltetra.klara.common.dbutil.ConnectionPool;
import com.seltetra.klara.common.klarf.XLinkDefectImageLicense;
import com.seltetra.klara.testsupport.TestEnv;

import java.sql.Connection;

import org.junit.Test;

/**
 * the X_LINK_DI licence check that defect image licence administration starts with,
 * against the licence server stand-in, which refuses.
 */
public class DefectImageLicenseTest {

	@Test
	public void licenceServerRefusesDefectImageLicences() throws Exception {
		TestEnv.kt9x();
		XLinkDefectImageLicense license = new XLinkDefectImageLicense();
		Connection c = ConnectionPool.getInstance().getConnection();
		try {
			assertFalse(license.isDILicenseAvailable(c));
		} finally {
			// The connection goes back to the pool in finally, so a failed assertion does not
			// leave it borrowed.
			ConnectionPool.getInstance().returnConnection(c);
		}
		assertEquals("<unknown>", license.getDILicenseExpiration());
		assertEquals(0, license.getMaxDILicenses());
	}

	@Test
	public void licenceLineGivesExpirationAndCount() {
		// The parsed date loses the leading zeros of month and day, and the last field of the line
		// becomes the licence count.
		assertArrayEquals(new String[] { "ok", "2030-3-5", "4" },
				XLinkDefectImageLicense.parseDILicense("X_LINK_DI 1.0 2030-03-05 4"));
	}
}

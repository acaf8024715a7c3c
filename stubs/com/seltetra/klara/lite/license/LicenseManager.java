// Stand-in for the licence manager of the stand-alone (lite) product, which is not part of this
// project. There is no licence server here, so every licence check is refused.
package com.seltetra.klara.lite.license;

import com.seltetra.klara.lite.license.message.LicenseMessage;

/**
 * Licence manager of the stand-alone product.
 */
public class LicenseManager {

	private static final LicenseManager instance = new LicenseManager();

	private LicenseManager() {
	}

	public static LicenseManager getInstance() {
		return instance;
	}

	/**
	 * Always refuses: the returned message never reports a valid licence.
	 */
	public LicenseMessage checkLicense(String featureName) {
		return new LicenseMessage();
	}
}

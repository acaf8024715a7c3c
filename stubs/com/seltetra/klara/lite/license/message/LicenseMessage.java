// Stand-in for the licence check reply of the stand-alone (lite) product, which is not part of
// this project. The stand-in licence server refuses every licence, so this is never valid.
package com.seltetra.klara.lite.license.message;

/**
 * Reply to a licence check.
 */
public class LicenseMessage {

	public boolean isValidLicense() {
		return false;
	}
}

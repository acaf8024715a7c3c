/*
 * Integer backup version codes, with LATEST_VERSION equal to V_2.
 */
package com.seltetra.klara.common.objlayerall.ebar;

public class BackupVersion {
	//constants for backup versions
	public static final int V_1 = 1;
	public static final int V_2 = 2;
	public static final int LATEST_VERSION = V_2;
}

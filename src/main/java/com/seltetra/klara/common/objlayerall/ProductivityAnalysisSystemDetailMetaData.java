/*
 * A serializable bean holding a system name and a recentData string; compareTo returns 1 for every
 * argument, itself included, and never reads the other object.
 */
package com.seltetra.klara.common.objlayerall;

import java.io.Serializable;

public class ProductivityAnalysisSystemDetailMetaData implements Serializable, Comparable {
	
	private String recentData;    
	private String systemName;

	public String getRecentData() {
		return recentData;
	}
	public void setRecentData(String recentData) {
		this.recentData = recentData;
	}
	public String getSystemName() {
		return systemName;
	}
	public void setSystemName(String systemName) {
		this.systemName = systemName;
	}
	public int compareTo(Object o) {
		int compare = 1;
		return compare;
	}
}

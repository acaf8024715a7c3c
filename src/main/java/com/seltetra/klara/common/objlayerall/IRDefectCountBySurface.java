/*
 * Serializable pair of a surface, by id and name, and its defect count, ordered by surface id.
 */
package com.seltetra.klara.common.objlayerall;

import java.io.Serializable;

public class IRDefectCountBySurface implements Serializable, Comparable{


	private int defectCount;
	private String surfaceName;
	private int surfaceID;
	
	public IRDefectCountBySurface()
	{
		// Starts at -1 until setSurfaceID is called, so unset entries sort before ids 0 and up.
		surfaceID = -1;
	}
	
	public int getDefectCount() {
		return defectCount;
	}

	public void setDefectCount(int defectCount) {
		this.defectCount = defectCount;
	}

	public String getSurfaceName() {
		return surfaceName;
	}

	public void setSurfaceName(String surfaceName) {
		this.surfaceName = surfaceName;
	}
	
	public int getSurfaceID() {
		return surfaceID;
	}
	
	public void setSurfaceID(int surfaceID) {
		this.surfaceID = surfaceID;
	}

	/**
	 * Ascending by surfaceID; for example 2 against 5 gives a negative result. Any non-instance,
	 * null included, returns -1 instead of throwing.
	 */
	public int compareTo(Object obj) {		
		if(obj instanceof IRDefectCountBySurface) {			
			Integer i = new Integer(this.surfaceID).compareTo(new Integer(((IRDefectCountBySurface) obj).surfaceID));
			
			return i;
		}else {
			return -1;
		}
	}
	
	public String toString() {
		return "Surface id:" + surfaceID + "----- Defect Count:" + defectCount;
	}

}

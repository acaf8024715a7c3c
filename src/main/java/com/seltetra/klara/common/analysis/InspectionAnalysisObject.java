package com.seltetra.klara.common.analysis;

import java.io.Serializable;
import java.util.List;
import java.util.Vector;

/**
 * Serializable value object; equality rests on fmId alone.
 */
public class InspectionAnalysisObject implements Serializable {
	
	private int fmId; 
	
	private String irName;
	
	private String systemName;
	
	private String plateName;
	
	private String inspStartTime;
	
	/**
	 * Starts as an empty Vector, so getPixelSizeList returns a list rather than null unless null
	 * is set later.
	 */
	private List pixelSizeList = new Vector();

	/**
	 * @return Returns the fmId.
	 */
	public int getFmId() {
		return fmId;
	}
	/**
	 * @param fmId The fmId to set.
	 */
	public void setFmId(int fmId) {
		this.fmId = fmId;
	}
	/**
	 * @return Returns the irName.
	 */
	public String getIrName() {
		return irName;
	}
	/**
	 * @param irName The irName to set.
	 */
	public void setIrName(String irName) {
		this.irName = irName;
	}
	/**
	 * @return Returns the systemName.
	 */
	public String getSystemName() {
		return systemName;
	}
	/**
	 * @param systemName The systemName to set.
	 */
	public void setSystemName(String systemName) {
		this.systemName = systemName;
	}
	/**
	 * @return Returns the plateName.
	 */
	public String getPlateName() {
		return plateName;
	}
	/**
	 * @param plateName The plateName to set.
	 */
	public void setPlateName(String plateName) {
		this.plateName = plateName;
	}	
	/**
	 * @return Returns the inspStartTime.
	 */
	public String getInspStartTime() {
		return inspStartTime;
	}
	/**
	 * @param inspStartTime The inspStartTime to set.
	 */
	public void setInspStartTime(String inspStartTime) {
		this.inspStartTime = inspStartTime;
	}
	/**
	 * @return Returns the pixelSizeList.
	 */
	public List getPixelSizeList() {
		return pixelSizeList;
	}
	/**
	 * @param pixelSizeList The pixelSizeList to set.
	 */
	public void setPixelSizeList(List pixelSizeList) {
		// Keeps the caller's list itself, so later changes by either side are shared.
		this.pixelSizeList = pixelSizeList;
	}
	
	/**
	 * Records with the same fmId are equal even when names, start time or pixel sizes differ. Null
	 * or other types never match.
	 */
	public boolean equals(Object object) {
		
		if(object instanceof InspectionAnalysisObject) {
			InspectionAnalysisObject inspObj = (InspectionAnalysisObject) object;
			if(this.fmId == inspObj.fmId) {
				return true;
			}
		}
		return false;
	}
	
	public int hashCode() {
		return fmId;
	}

}

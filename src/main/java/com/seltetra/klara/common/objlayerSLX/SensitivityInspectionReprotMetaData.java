package com.seltetra.klara.common.objlayerSLX;

/**
 * Plain holder for one sensitivity inspection report entry. Nothing is validated, so unset ints
 * read as 0 and unset names as null.
 */
public class SensitivityInspectionReprotMetaData {

	private int fmid;
	private String inspectionName;
	private String plateName;
	private int sensivitityProfileId;
	/**
	 * @return the fmid
	 */
	public int getFmid() {
		return fmid;
	}
	/**
	 * @param fmid the fmid to set
	 */
	public void setFmid(int fmid) {
		this.fmid = fmid;
	}
	/**
	 * @return the inspectionName
	 */
	public String getInspectionName() {
		return inspectionName;
	}
	/**
	 * @param inspectionName the inspectionName to set
	 */
	public void setInspectionName(String inspectionName) {
		this.inspectionName = inspectionName;
	}
	/**
	 * @return the plateName
	 */
	public String getPlateName() {
		return plateName;
	}
	/**
	 * @param plateName the plateName to set
	 */
	public void setPlateName(String plateName) {
		this.plateName = plateName;
	}
	/**
	 * @return the sensivitityProfileId
	 */
	public int getSensivitityProfileId() {
		return sensivitityProfileId;
	}
	/**
	 * @param sensivitityProfileId the sensivitityProfileId to set
	 */
	public void setSensivitityProfileId(int sensivitityProfileId) {
		this.sensivitityProfileId = sensivitityProfileId;
	}
	
	
}

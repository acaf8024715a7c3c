package com.seltetra.klara.common.objlayerall;

/**
 * Parameter holder with defaults of -1 for the master ID and empty strings rather than null for
 * both file names.
 */
public class InspectionSensitivityAnalysisParamsObject {
    
	private int masterID = -1;
    private String mdlFileName = "";
	private String specFileName = "";
		
	public InspectionSensitivityAnalysisParamsObject() {}
	
	public int getMasterID() {
		return masterID;
	}

	public void setMasterID(int masterID) {
		this.masterID = masterID;
	}

    /**
     * @return Returns the mdlFileName.
     */
    public String getMdlFileName() {
        return mdlFileName;
    }
    /**
     * @param mdlFileName The mdlFileName to set.
     */
    public void setMdlFileName(String mdlFileName) {
        this.mdlFileName = mdlFileName;
    }
    /**
     * @return Returns the specFileName.
     */
    public String getSpecFileName() {
        return specFileName;
    }
    /**
     * @param specFileName The specFileName to set.
     */
    public void setSpecFileName(String specFileName) {
        this.specFileName = specFileName;
    }
}

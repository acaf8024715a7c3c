/*
 * Carries a master ID and two file names as serializable parameters for residue analysis. Defaults
 * are -1 for the ID and empty strings for both names. The names stay non-null unless a setter is
 * given null.
 */
package com.seltetra.klara.common.objlayerall;

import java.io.Serializable;

public class ResidueaalysisParameterOject implements Serializable {
    private int masterID = -1;
    private String mdlFileName = "";
    private String specFileName = "";

    public int getMasterID() {
        return masterID;
    }

    public void setMasterID(int masterID) {
        this.masterID = masterID;
    }

    public String getMdlFileName() {
        return mdlFileName;
    }

    public void setMdlFileName(String mdlFileName) {
        this.mdlFileName = mdlFileName;
    }

    public String getSpecFileName() {
        return specFileName;
    }

    public void setSpecFileName(String specFileName) {
        this.specFileName = specFileName;
    }
}

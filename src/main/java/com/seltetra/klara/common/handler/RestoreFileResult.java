/*
 * Carries the outcome of one restore run through plain getters and setters: fm id and IR id, IR or
 * recipe flags, the new-or-update code, the IR source, success and error text, and the plate and
 * inspection names. RestoreFile creates one per load, passes it to SLXFileLoader and afterward
 * reads isIr, isSuccess and getFmId from it.
 */
package com.seltetra.klara.common.handler;

import java.io.Serializable;

public class RestoreFileResult implements Serializable {
    /**
     * Starts at -1; RestoreFile writes this value to the fm id file, so a run that skips the
     * loader records -1.
     */
    private int fmId = -1;
    private int irId = -1;
    /**
     * Starts as "n", matching the new-load code RestoreFile passes to the loader.
     */
    private String newOrUpdate = "n";
    private String irSrc;
    private boolean isIr = true;
    private boolean isRestoreFile = true;
    /**
     * Starts true, so a run reports success unless something sets it to false.
     */
    private boolean success = true;
    private String errorString;
    private boolean is23xx = false;

    private String plateName = "";
    private String inspName = "";

    private boolean isRecipe = false;

    public boolean isRecipe() {
        return isRecipe;
    }

    public void setRecipe(boolean isRecipe) {
        this.isRecipe = isRecipe;
    }

    public String getPlateName() {
        return plateName;
    }

    public void setPlateName(String plateName) {
        this.plateName = plateName;
    }

    public String getInspName() {
        return inspName;
    }

    public void setInspName(String inspName) {
        this.inspName = inspName;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isIr() {
        return isIr;
    }

    public void setIr(boolean isIr) {
        this.isIr = isIr;
    }

    public String getIrSrc() {
        return irSrc;
    }

    public void setIrSrc(String irSrc) {
        this.irSrc = irSrc;
    }

    public String getNewOrUpdate() {
        return newOrUpdate;
    }

    public void setNewOrUpdate(String newOrUpdate) {
        this.newOrUpdate = newOrUpdate;
    }

    public int getFmId() {
        return fmId;
    }

    public void setFmId(int fmId) {
        this.fmId = fmId;
    }

    public int getIrId() {
        return irId;
    }

    public void setIrId(int irId) {
        this.irId = irId;
    }

    public boolean isRestoreFile() {
        return isRestoreFile;
    }

    public void setRestoreFile(boolean isRestoreFile) {
        this.isRestoreFile = isRestoreFile;
    }

    @Override
    public String toString() {
        // Only the two ids, the new-or-update code and the source are included, one per line;
        // flags, names and error text are left out.
        StringBuffer sb = new StringBuffer();
        sb.append("FM_ID:" + fmId);
        sb.append("\n");
        sb.append("IR_ID:" + irId);
        sb.append("\n");
        sb.append("New OR Update:" + newOrUpdate);
        sb.append("\n");
        sb.append("IR SRC:" + irSrc);

        return sb.toString();
    }

    public String getErrorString() {
        return errorString;
    }

    public void setErrorString(String errorString) {
        this.errorString = errorString;
    }

    public boolean isIs23xx() {
        return is23xx;
    }

    public void setIs23xx(boolean is23xx) {
        this.is23xx = is23xx;
    }

}

/*
 * Bundles the options for automatically handling a process IR: its format, the summaryIR and newIR
 * values, a coordinate string, and for each of print, email, FTP and save an int switch paired
 * with target strings. It also holds a filter name, printImages, iaOption and residue. Every
 * accessor is a bare field read or write with no validation, so any int, including negatives, and
 * any null string pass through unchanged.
 */
package com.seltetra.klara.common.systemconfiguration;

import java.io.Serializable;

public class AutoPrintData implements Serializable {

    private String processIR;
    private String irFormat;
    private int summaryIR;
    private int newIR;
    private String irCoordinate;
    /**
     * Each route pairs an int switch with its destination fields: printIR with printTo, emailIR
     * with emailTo, ftpIR with ftpTo, ftpDir, ftpUser and ftpPass, and saveIR with saveTo. Nothing
     * here links them, so changing a switch leaves its strings as they were.
     */
    private int printIR;
    private String printTo;
    private int emailIR;
    private String emailTo;
    private int ftpIR;
    private String ftpTo;
    private String ftpDir;
    private String ftpUser;
    private String ftpPass;
    private int saveIR;
    private String saveTo;
    private String filterName;
    private int printImages;
    private int iaOption;
    private int residue;

    public int getResidue() {
        return residue;
    }

    public void setResidue(int residue) {
        this.residue = residue;
    }

    public int getPrintImages() {
        return printImages;
    }

    public void setPrintImages(int printImages) {
        this.printImages = printImages;
    }

    public int getIaOption() {
        return iaOption;
    }

    public void setIaOption(int iaOption) {
        this.iaOption = iaOption;
    }

    /**
     * Unlike the other settings beans in this package, nothing is initialised here. A new object
     * returns null from every String getter and 0 from every int getter, so callers that need
     * empty strings must set them first.
     */
    public AutoPrintData() {
    }

    public String getProcessIR() {
        return processIR;
    }

    public void setProcessIR(String processIR) {
        this.processIR = processIR;
    }

    public String getIrFormat() {
        return irFormat;
    }

    public void setIrFormat(String irFormat) {
        this.irFormat = irFormat;
    }

    public int getSummaryIR() {
        return summaryIR;
    }

    public void setSummaryIR(int summaryIR) {
        this.summaryIR = summaryIR;
    }

    public int getNewIR() {
        return newIR;
    }

    public void setNewIR(int newIR) {
        this.newIR = newIR;
    }

    public String getIrCoordinate() {
        return irCoordinate;
    }

    public void setIrCoordinate(String irCoordinate) {
        this.irCoordinate = irCoordinate;
    }

    public int getPrintIR() {
        return printIR;
    }

    public void setPrintIR(int printIR) {
        this.printIR = printIR;
    }

    public String getPrintTo() {
        return printTo;
    }

    public void setPrintTo(String printTo) {
        this.printTo = printTo;
    }

    public int getEmailIR() {
        return emailIR;
    }

    public void setEmailIR(int emailIR) {
        this.emailIR = emailIR;
    }

    public String getEmailTo() {
        return emailTo;
    }

    public void setEmailTo(String emailTo) {
        this.emailTo = emailTo;
    }

    public int getFtpIR() {
        return ftpIR;
    }

    public void setFtpIR(int ftpIR) {
        this.ftpIR = ftpIR;
    }

    public String getFtpTo() {
        return ftpTo;
    }

    public void setFtpTo(String ftpTo) {
        this.ftpTo = ftpTo;
    }

    public String getFtpDir() {
        return ftpDir;
    }

    public void setFtpDir(String ftpDir) {
        this.ftpDir = ftpDir;
    }

    public String getFtpUser() {
        return ftpUser;
    }

    public void setFtpUser(String ftpUser) {
        this.ftpUser = ftpUser;
    }

    public String getFtpPass() {
        return ftpPass;
    }

    public void setFtpPass(String ftpPass) {
        this.ftpPass = ftpPass;
    }

    public int getSaveIR() {
        return saveIR;
    }

    public void setSaveIR(int saveIR) {
        this.saveIR = saveIR;
    }

    public String getSaveTo() {
        return saveTo;
    }

    public void setSaveTo(String saveTo) {
        this.saveTo = saveTo;
    }

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }
}

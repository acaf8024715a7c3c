/*
 * Holds the settings for automatically copying a process IR in a serializable bean: the IR string,
 * a file-name profile name, a distribution profile given by both id and name, and an int enable
 * flag. Every getter and setter is a bare field read or write, so callers must keep the profile id
 * and name in step themselves.
 */
package com.seltetra.klara.common.systemconfiguration;

import java.io.Serializable;

public class AutoCopyIRData implements Serializable {

    private String processIR;
    private String fileNameProfileName;
    private int distributionProfileId;
    private String distributionProfileName;
    /**
     * Stored as an int. This class reads no meaning into its value and keeps any number unchanged.
     */
    private int isAutoCopyIREnabled;


    public String getDistributionProfileName() {
        return distributionProfileName;
    }

    public void setDistributionProfileName(String distributionProfileName) {
        this.distributionProfileName = distributionProfileName;
    }

    /**
     * Starts the strings as empty and the ints at 0, so the getters return non-null values until a
     * setter stores null.
     */
    public AutoCopyIRData() {
        processIR = "";
        fileNameProfileName = "";
        distributionProfileId = 0;
        distributionProfileName = "";
        isAutoCopyIREnabled = 0;
    }

    public String getProcessIR() {
        return processIR;
    }

    public void setProcessIR(String processIR) {
        this.processIR = processIR;
    }

    public String getFileNameProfileName() {
        return fileNameProfileName;
    }

    public void setFileNameProfileName(String fileNameProfileName) {
        this.fileNameProfileName = fileNameProfileName;
    }

    public int getDistributionProfileId() {
        return distributionProfileId;
    }

    public void setDistributionProfileId(int distributionProfileId) {
        this.distributionProfileId = distributionProfileId;
    }

    public int getIsAutoCopyIREnabled() {
        return isAutoCopyIREnabled;
    }

    public void setIsAutoCopyIREnabled(int isAutoCopyIREnabled) {
        this.isAutoCopyIREnabled = isAutoCopyIREnabled;
    }

}

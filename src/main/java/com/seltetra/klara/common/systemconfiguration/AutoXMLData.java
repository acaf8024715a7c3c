/*
 * Holds the automatic XML settings for a process IR: the IR string and a distribution profile
 * given by id and name. The object is serializable and has plain accessors.
 */
package com.seltetra.klara.common.systemconfiguration;

import java.io.Serializable;

public class AutoXMLData implements Serializable {

    private String processIR;
    private int distributionProfileId;
    private String distributionProfileName;

    /**
     * Only the two strings are set, to empty. distributionProfileId keeps the int default 0, so a
     * new object pairs id 0 with an empty name.
     */
    public AutoXMLData() {
        processIR = "";
        distributionProfileName = "";
    }

    public String getProcessIR() {
        return processIR;
    }

    public void setProcessIR(String processIR) {
        this.processIR = processIR;
    }

    public int getDistributionProfileId() {
        return distributionProfileId;
    }

    public void setDistributionProfileId(int distributionProfileId) {
        this.distributionProfileId = distributionProfileId;
    }

    public String getDistributionProfileName() {
        return distributionProfileName;
    }

    public void setDistributionProfileName(String distributionProfileName) {
        this.distributionProfileName = distributionProfileName;
    }
}

/*
 * Collects the settings for automatic down conversion of a process IR: a local directory, the FTP
 * host, user, password and directory, an email address, and a Vector of selected versions. The
 * string getters turn a null field into an empty string, so readers see the same value whether a
 * field was never set or was set to null. The version list has no such guard.
 */
package com.seltetra.klara.common.systemconfiguration;

import java.io.Serializable;
import java.util.Vector;

public class AutoDownConversionData implements Serializable {

    private String processIR;
    private String localDirectory;
    private String ftpHostName;
    private String ftpUserName;
    private String ftpPassword;
    private String ftpDirectory;
    private String emailAddress;
    /**
     * A raw Vector with no element type. It starts null, and its getter hands it back as is, so
     * callers must check for null before iterating.
     */
    private Vector selectedVersionList;

    public String getProcessIR() {
        // Each string getter repeats this null guard. Because of it, setProcessIR(null) and the
        // constructor default read back identically.
        if (processIR == null) {
            return "";
        }
        return processIR;
    }

    public void setProcessIR(String processIR) {
        this.processIR = processIR;
    }

    public String getLocalDirectory() {
        if (localDirectory == null) {
            return "";
        }
        return localDirectory;
    }

    public void setLocalDirectory(String localDirectory) {
        this.localDirectory = localDirectory;
    }

    public String getFtpHostName() {
        if (ftpHostName == null) {
            return "";
        }
        return ftpHostName;
    }

    public void setFtpHostName(String ftpHostName) {
        this.ftpHostName = ftpHostName;
    }

    public String getFtpUserName() {
        if (ftpUserName == null) {
            return "";
        }
        return ftpUserName;
    }

    public void setFtpUserName(String ftpUserName) {
        this.ftpUserName = ftpUserName;
    }

    public String getFtpPassword() {
        if (ftpPassword == null) {
            return "";
        }
        return ftpPassword;
    }

    public void setFtpPassword(String ftpPassword) {
        this.ftpPassword = ftpPassword;
    }

    public String getFtpDirectory() {
        if (ftpDirectory == null) {
            return "";
        } else {
            return ftpDirectory;
        }
    }

    public void setFtpDirectory(String ftpDirectory) {
        this.ftpDirectory = ftpDirectory;
    }

    /**
     * The strings are set to empty, matching what the getters already return for null. The list
     * stays null, so an unset version list reads as null.
     */
    public AutoDownConversionData() {
        processIR = "";
        localDirectory = "";
        ftpHostName = "";
        ftpUserName = "";
        ftpPassword = "";
        ftpDirectory = "";
        emailAddress = "";
        selectedVersionList = null;
    }

    /**
     * Returns the stored reference itself, so changes a caller makes to the Vector show up in this
     * object.
     */
    public Vector getSelectedVersionList() {
        return selectedVersionList;
    }

    public void setSelectedVersionList(Vector selectedVersionList) {
        this.selectedVersionList = selectedVersionList;
    }

    public String getEmailAddress() {
        if (emailAddress == null) {
            return "";
        }
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }
}

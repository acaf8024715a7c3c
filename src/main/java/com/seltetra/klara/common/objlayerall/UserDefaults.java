package com.seltetra.klara.common.objlayerall;

import java.io.Serializable;

// This class has only getter/setter methods and no "addToDB", "deleteFromDB" or "initializeFromResultSet" methods

public class UserDefaults implements Serializable {
    
    
/**
 * Every string starts as "". The setters accept null, and all getters except getUserName turn a
 * stored null back into "".
 */
private String userName = "";
private String ftpHostName = "";
private String ftpPathName = "";
private String ftpUserName = "";
private String ftpPassword = "";
private String emailAddress = "";
private String outputFileName = "";
/**
 * Stays -1 until setId is called.
 */
private int id = -1;

/**
 * userName is stored as given, so unlike the other strings it may be null.
 */
public UserDefaults(String userName) {
    this.userName = userName;
}

/** Getter for property id.
 * @return Value of property id.
 *
 */
public int getId() {
    return id;
}

/** Setter for property id.
 * @param newId New value of property id.
 *
 */
public void setId(int newId) {
    id = newId;
}

/** Getter for property emailAddress.
 * @return Value of property emailAddress.
 *
 */
public String getEmailAddress() {
    // The null is replaced in the field itself. After the first get the object holds "", and
    // callers never receive null.
    if (this.emailAddress == null) {
        this.emailAddress = "";
    }
    return emailAddress;
}

/** Setter for property emailAddress.
 * @param emailAddress New value of property emailAddress.
 *
 */
public void setEmailAddress(String emailAddress) {
    this.emailAddress = emailAddress;
}

/** Getter for property ftpHostName.
 * @return Value of property ftpHostName.
 *
 */
public String getFtpHostName() {
    if (this.ftpHostName == null) {
        this.ftpHostName = "";
    }
    return ftpHostName;
}

/** Setter for property ftpHostName.
 * @param ftpHostName New value of property ftpHostName.
 *
 */
public void setFtpHostName(String ftpHostName) {
    this.ftpHostName = ftpHostName;
}

/** Getter for property ftpPassword.
 * @return Value of property ftpPassword.
 *
 */
public String getFtpPassword() {
    if (this.ftpPassword == null) {
        this.ftpPassword = "";
    }
    return ftpPassword;
}

/** Setter for property ftpPassword.
 * @param ftpPassword New value of property ftpPassword.
 *
 */
public void setFtpPassword(String ftpPassword) {
    this.ftpPassword = ftpPassword;
}

/** Getter for property ftpPathName.
 * @return Value of property ftpPathName.
 *
 */
public String getFtpPathName() {
    if (this.ftpPathName == null) {
        this.ftpPathName = "";
    }
    return ftpPathName;
}

/** Setter for property ftpPathName.
 * @param ftpPathName New value of property ftpPathName.
 *
 */
public void setFtpPathName(String ftpPathName) {
    this.ftpPathName = ftpPathName;
}

/** Getter for property ftpUserName.
 * @return Value of property ftpUserName.
 *
 */
public String getFtpUserName() {
    if (this.ftpUserName == null) {
        this.ftpUserName = "";
    }
    return ftpUserName;
}

/** Setter for property ftpUserName.
 * @param ftpUserName New value of property ftpUserName.
 *
 */
public void setFtpUserName(String ftpUserName) {
    this.ftpUserName = ftpUserName;
}

/** Getter for property outputFileName.
 * @return Value of property outputFileName.
 *
 */
public String getOutputFileName() {
    if (this.outputFileName == null) {
        this.outputFileName = "";
    }
    return outputFileName;
}

/** Setter for property outputFileName.
 * @param outputFileName New value of property outputFileName.
 *
 */
public void setOutputFileName(String outputFileName) {
    this.outputFileName = outputFileName;
}

/** Getter for property userName.
 * @return Value of property userName.
 *
 */
public String getUserName() {
    // Unlike the other getters, this returns null if userName was set to null.
    return userName;
}

/** Setter for property userName.
 * @param userName New value of property userName.
 *
 */
public void setUserName(String userName) {
    this.userName = userName;
}

}

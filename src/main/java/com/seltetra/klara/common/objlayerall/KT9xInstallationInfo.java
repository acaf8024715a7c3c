/*
 * Serializable holder for installation details: CD, database schema and installer versions, a
 * description, a status, and a change date kept as preformatted weekday, month, day and year text.
 * Every string field starts empty except the CD version, which stays null until it is set or first
 * read.
 */
package com.seltetra.klara.common.objlayerall;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class KT9xInstallationInfo implements Serializable {
 
	public String cdVersion = null;
	private String changed_date_time = "";
	private String dbSchemaVersion = "";
	private String installerVersion = "";
	private String description = "";
	private String status = "";
	/**
	 * SimpleDateFormat is not thread-safe, and this one static instance is shared by every object,
	 * so formatting is done inside a lock on it.
	 */
	private static final SimpleDateFormat formatter = new SimpleDateFormat("EEE, MMM d, yyyy"); 

public KT9xInstallationInfo() {
	super();
}

public void setCDVersion(String cdVersion) {
	this.cdVersion = cdVersion;
}

public String getCDVersion() {
	// An unset CD version reads as "2.0", and that default is stored so later reads return the
	// same value.
	if(cdVersion == null) {
		cdVersion = "2.0";
	}
	return cdVersion;
}

public void setChangedDateTime(Date date) {
	// A null date leaves the earlier text as it was.
	if(date != null)
		synchronized (formatter) { changed_date_time = formatter.format(date); }
}

public String getChangedDateTime() {
	return changed_date_time;
}

public String getDBSchemaVersion() {
	return dbSchemaVersion;
}

public void setDBSchemaVersion(String dbSchemaVersion) {
	this.dbSchemaVersion = dbSchemaVersion;
}


public String getDescription() {
	return description;
}

public void setDescription(String description) {
	this.description = description;
}

public String getInstallerVersion() {
	return installerVersion;
}

public void setInstallerVersion(String installerVersion) {
	this.installerVersion = installerVersion;
}

public String getStatus() {
	return status;
}

public void setStatus(String status) {
	this.status = status;
}


}

/*
 * Holds one backup entry's display and file management data: its FM id, system and backup names,
 * label, description and storage path. It also holds the archive and delete flags, the file size
 * text, the creation and insertion dates, the duration text and the configured and selected
 * drives. Identity rests on fmId alone, which both equals and hashCode use, and clone gives a
 * shallow copy.
 */
package com.seltetra.klara.common.objlayerall.ebar;

import java.io.Serializable;
import java.util.Date;
import java.util.Vector;

public class BackupRestoreDataClass implements Serializable {
	/**
	 * -1 is the value before an id is assigned. Because equality is by fmId, any two instances
	 * still at -1 compare equal and share a hash code.
	 */
	public int fmId = -1;
	
	public String systemName = "";
	
	public String backupName = "";
	
	/**
	 * Both Date fields default to the construction time. Clone passes on the same Date objects, so
	 * a change made through one instance's Date is seen by its copy.
	 */
	public Date insertedDateTime = new Date();
	
	public String description = "";
	
	public String storagePath = "";

	//@see:
	// getArchiveFlag()
	public String archiveFlag = "";

	/**
	 * File Management property: Delete From Repository
	 */
	public String deleteFromRepos = "";
	
	/**
	 * File Management property
	 */
	public String fmFileSize = "";     //FM FIle Size
	
	public Vector drivesConfigured;
	private ConfiguredDriveDetails selectedDrive = null;
	public String backupLabel = "" ;
	public Date createdDateAndTime = new Date();
	
	//to be used for showing the duration of the archive
	private String duration ;
	
	public BackupRestoreDataClass() {
	}
	/**
	 * @return the archive flag, "0" when it is not set
	 */
	public String getArchiveFlag() {
		// Only null maps to "0". The field's own default is the empty string, so a fresh object
		// returns "" here until the flag is set.
		if(archiveFlag == null)
		return "0";
		return archiveFlag;
	}

	public void setArchiveFlag(String archiveFlag) {
		this.archiveFlag = archiveFlag;
	}

	public String getBackupName() {
		return backupName;
	}

	public void setBackupName(String backupName) {
		this.backupName = backupName;
	}

	public String getDeleteFromRepos() {
		return deleteFromRepos;
	}

	public void setDeleteFromRepos(String deleteFromRepos) {
		this.deleteFromRepos = deleteFromRepos;
	}

	public String getFmFileSize() {
		return fmFileSize;
	}

	public void setFmFileSize(String fmFileSize) {
		this.fmFileSize = fmFileSize;
	}

	public Date getInsertedDateTime() {
		return insertedDateTime;
	}

	public void setInsertedDateTime(Date insertedDateTime) {
		this.insertedDateTime = insertedDateTime;
	}

	public String getStoragePath() {
		return storagePath;
	}

	public void setStoragePath(String storagePath) {
		this.storagePath = storagePath;
	}

	public String getSystemName() {
		return systemName;
	}

	public void setSystemName(String systemName) {
		this.systemName = systemName;
	}

	// These methods have been defined for the drivesConfigured field
	public Vector getConfiguredDrives() {
		return drivesConfigured;
	}

	public void setConfiguredDrives(Vector drvsConfigured) {
		this.drivesConfigured = drvsConfigured;
	}

	// These methods have been defined for the selectedDrive field
	public void setSelectedDrive(ConfiguredDriveDetails selectedDrive) {
		this.selectedDrive = selectedDrive;
	}

	public ConfiguredDriveDetails getSelectedDrive() {
		return selectedDrive;
	}

	public boolean equals(Object obj) {
		boolean isEquals = false;
		if ( obj != null){
			if( obj instanceof BackupRestoreDataClass){
				// instanceof lets subclass instances match too. They are compared by fmId only,
				// and every other field is ignored.
				isEquals = ((BackupRestoreDataClass)obj).fmId== this.fmId;
			}
		}
		return isEquals;
	}

	public int hashCode() {
		// Returning fmId keeps hashCode consistent with equals: equal ids give equal hashes, for
		// example 42 for any entry with fmId 42.
		return fmId;
	}

	public int getFmId() {
		return fmId;
	}

	public void setFmId(int i) {
		fmId = i;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
	public String getBackupLabel() {
		return backupLabel;
	}
	public void setBackupLabel(String backupLabel) {
		this.backupLabel = backupLabel;
	}
	public Date getCreatedDateAndTime() {
		return createdDateAndTime;
	}
	public void setCreatedDateAndTime(Date createdDateAndTime) {
		this.createdDateAndTime = createdDateAndTime;
	}

    /**
     * This function is used to make a copy of this object and to return
     * @return Object
     */
    public Object clone(){
        
        // The copy shares drivesConfigured, selectedDrive and both Dates with this object.
        // duration is not copied and stays null.
        BackupRestoreDataClass objToReturn = new BackupRestoreDataClass();
        objToReturn.fmId = fmId;
    	objToReturn.systemName = systemName;
    	objToReturn.backupName = backupName;
    	objToReturn.insertedDateTime = insertedDateTime;
    	objToReturn.storagePath = storagePath;
        objToReturn.archiveFlag = archiveFlag;
    	objToReturn.deleteFromRepos = deleteFromRepos;
    	objToReturn.fmFileSize = fmFileSize;
        objToReturn.drivesConfigured = drivesConfigured;
        objToReturn.selectedDrive = selectedDrive;
        objToReturn.backupLabel = backupLabel;
        objToReturn.createdDateAndTime = createdDateAndTime;
        objToReturn.description = description ;

        return objToReturn;
    }
	/**
	 * @return the duration
	 */
	public String getDuration() {
		return duration;
	}
	/**
	 * @param duration the duration to set
	 */
	public void setDuration(String duration) {
		this.duration = duration;
	}
}

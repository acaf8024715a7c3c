/*
 * Holds the fields of one backup or restore entry as public fields, each with a getter and setter.
 * Equality and hashing use only fmId, so hash-based collections treat entries with the same fmId
 * as one entry. clone makes a shallow copy: the copy shares the Date, Vector and selected drive
 * objects with the original.
 */
package com.seltetra.klara.common.objlayerall.backuprestore;

import java.io.Serializable;
import java.util.Date;
import java.util.Vector;

/** holds the data corresponding to fields
 *  associated with backup restore.
 */
public class BackupRestoreDataClass implements Serializable {

	/**
	 * Starts at -1 and is the only value that equals and hashCode use, so changing it while the
	 * object is in a HashSet or HashMap leaves it in the wrong bucket.
	 */
	public int fmId = -1;
	public String systemName = "";
	public String backupName = "";
	/**
	 * Defaults to the time the object was constructed, not the time it is stored.
	 */
	public Date insertedDateTime = new Date();
	public String description = "";
	public String storagePath = "";
	public String archiveFlag = "";
	public String deleteFromRepos = "";
	public String fmFileSize = "";
	/**
	 * Has no initializer, so getConfiguredDrives returns null until setConfiguredDrives is called.
	 */
	public Vector drivesConfigured;

	public String backupLabel = "";
	public Date createdDateAndTime = new Date();

	private ConfiguredDriveDetails selectedDrive = null;



	public String getArchiveFlag() {
		// A null archiveFlag reads as "0", and the field itself stays null; the empty default ""
		// is returned unchanged.
		if(archiveFlag ==null){
			return "0";
		}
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

	public java.util.Date getInsertedDateTime() {
		return insertedDateTime;
	}

	public void setInsertedDateTime(java.util.Date insertedDateTime) {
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

	public Vector getConfiguredDrives() {
		return drivesConfigured;
	}

	public void setConfiguredDrives(Vector drivesConfigured) {
		this.drivesConfigured = drivesConfigured;
	}


    public void setSelectedDrive(ConfiguredDriveDetails selectedDrive) {
        this.selectedDrive = selectedDrive;
    }

    public ConfiguredDriveDetails getSelectedDrive() {
        return selectedDrive;
    }

    /**
     * Two entries are equal when they have the same fmId.
     */
    public boolean equals(Object o) {
       boolean isEquals = false;
       if((o != null) && (o instanceof BackupRestoreDataClass)) {
           // Compares fmId alone, so entries with fmId 5 and different backup names are equal.
           isEquals = (((BackupRestoreDataClass)o).fmId == fmId);
       }
       return isEquals;
    }

    public int hashCode() {
        // Returns fmId itself, so objects that are equal under equals always get the same hash.
        return fmId;
    }

    public int getFmId() {
        return fmId;
    }

    public void setFmId(int fmId) {
        this.fmId = fmId;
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

    public Object clone() {
        // Builds the copy with the constructor and copies references, so changing a Date object
        // through the copy also changes the original's Date.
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
        objToReturn.description = description;
        return objToReturn;
    }
}

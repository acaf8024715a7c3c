/*
 * Carries one archive's catalog data and job settings between layers: its names, user and system,
 * catalog file, destination, size and timestamps. It also holds the job type, the duplicate and
 * id-keeping options, the selected records, slots, drives, tape barcodes and the job queue entry.
 * Clone builds a new instance by hand and copies only a subset of the fields. Nothing here
 * validates values, and the int constants are plain codes.
 */
package com.seltetra.klara.common.objlayerall.ebar;

import com.seltetra.klara.common.objlayerall.JobQueueData;

import java.io.Serializable;
import java.util.Date;
import java.util.Vector;

public class ArchiveInfo implements Serializable,Cloneable{
	/**
	 * Int codes 0 to 3 of the same type as the jobType field; setJobType does not restrict it to
	 * these values.
	 */
	public static final int BACKUP = 0;
	public static final int RESTORE = 1;
    public static final int RESTORE_DIRECT = 2 ;
    public static final int LOADER = 3 ;
	
	/**
	 * SKIP and REPLACE, like KEEPID and NO_KEEPID below, are int codes. This class itself stores
	 * skipDuplicates and keepId as booleans and never reads these constants.
	 */
	public static final int SKIP = 0;
	public static final int REPLACE = 1;
	
    public static final int KEEPID = 0 ;
    public static final int NO_KEEPID = 1 ;
	
	/**
	 * fmid, jobid and masterId start at -1 rather than 0, so -1 is how an unset id shows up. Clone
	 * copies fmid and jobid but leaves masterId at -1.
	 */
	private int fmid = -1;
	private String archiveName;
	private long createdDateTime;
	private int archiveCatalogVersion;
	private int numberOfFilesInArchive;
	private String archivingUser;
	private String archivingSystemName;
	private String catalogFileName;
	private String archiveDestination;
	private String archiveDescription;
	private long startedTime;
	private long completedTime;
	
	private int jobType;
	private boolean skipDuplicates;
    private boolean keepId; 
	/**
	 * An untyped array that is set and returned as the same reference. Clone does not carry it
	 * over, so a copy has null records.
	 */
	private Object[] records;
	
	private boolean physicallyPresent;
    private long archiveSize;
    /**
     * Public and defaulting to true, unlike the private flags, so it can be changed directly as
     * well as through setArchived.
     */
    public boolean archived = true;

   	//tracing whether records have some selected records or not
   	private boolean recordsHaveSelectedRecords = false;

	//JobQueue ID of this archive
	private int jobid = -1;
	
	private int masterId=-1;//to hold master id
     
	private SlotsInfo selectedSlots;
	
	private JobQueueData jobData ;

	//tape barcodes for this archive
	private Vector tapeBarCodes;

	/**
	 * Also public, and null until setDrivesConfigured runs. Clone drops it along with
	 * selectedDrive.
	 */
	public Vector drivesConfigured;
	private ConfiguredDriveDetails selectedDrive = null;

	public int getMasterId() {
		return masterId;
	}

	public void setMasterId(int masterId) {
		this.masterId = masterId;
	}

	public boolean isPhysicallyPresent() {
		return physicallyPresent;
	}

	public void setPhysicallyPresent(boolean physicallyPresent) {
		this.physicallyPresent = physicallyPresent;
	}

	public int getArchiveCatalogVersion() {
		return archiveCatalogVersion;
	}

	public String getArchiveDescription() {
		return archiveDescription;
	}

	public String getArchiveDestination() {
		return archiveDestination;
	}

	public String getArchiveName() {
		return archiveName;
	}

	public String getArchivingSystemName() {
		return archivingSystemName;
	}

	public String getArchivingUser() {
		return archivingUser;
	}

	public String getCatalogFileName() {
		return catalogFileName;
	}

	// Getters and Setter for drivesConfigured and selectedDrive
	public Vector getDrivesConfigured() {
		return drivesConfigured;
	}

	public ConfiguredDriveDetails getSelectedDrive() {
		return selectedDrive;
	}

	public void setDrivesConfigured(Vector drivesConfigured) {
		this.drivesConfigured = drivesConfigured;
	}

	public void setSelectedDrive(ConfiguredDriveDetails selectedDrive) {
		this.selectedDrive = selectedDrive;
	}

	/**
	 * Returns the raw stored millisecond value, which is 0 when never set. getCreatedDateTime, by
	 * contrast, turns 0 into the current time.
	 */
	public long getCreatedDateTimeLong() {
        return createdDateTime;
    }

    public int getFmid() {
        return fmid;
    }

    public int getJobType() {
        return jobType;
    }
    
    public boolean isKeepId(){
    	return keepId ;
    }

    public int getNumberOfFilesInArchive() {
        return numberOfFilesInArchive;
    }

    public boolean isSkipDuplicates() {
        return skipDuplicates;
    }

    public void setArchiveCatalogVersion(int version) {
        archiveCatalogVersion = version;
    }

    public void setArchiveDescription(String descrip) {
        archiveDescription = descrip;
    }

    public void setArchiveDestination(String dest) {
        archiveDestination = dest;
    }

    public void setArchiveName(String name) {
        archiveName = name;
    }

    public void setArchivingSystemName(String name) {
        archivingSystemName = name;
    }

    public void setArchivingUser(String user) {
        archivingUser = user;
    }

    public void setCatalogFileName(String fileName) {
        catalogFileName = fileName;
    }

    public void setCreatedDateTime(long time) {
        createdDateTime = time;
    }

    public void setFmid(int fmid) {
        this.fmid = fmid;
    }

    public void setJobType(int type) {
        jobType = type;
    }

    public void setKeepId(boolean keep){
    	keepId = keep ;
    }

    public void setNumberOfFilesInArchive(int count) {
        numberOfFilesInArchive = count;
    }

    public void setSkipDuplicates(boolean dup) {
        skipDuplicates = dup;
    }

    public Object[] getRecords(){
    	return records ;
    }
    
    public void setRecords(Object[] obj){
    	records = obj ;
    }

    /**
     * Returns only the archive name, which is null until setArchiveName runs.
     */
    public String toString() {
        return archiveName;
    }

    //falls back to the current time when no creation time is set
    public Date getCreatedDateTime() {
        // 0 acts as the unset marker. With createdDateTime 0, each call builds a new Date for the
        // moment of the call, so two calls can differ. With 1000, the result is always the instant
        // one second after the epoch.
        if (this.createdDateTime == 0)
            return new Date();
        else
            return new Date(createdDateTime);
    }

    public long getArchiveSize() {
        return archiveSize;
    }

    public void setArchiveSize(long l) {
        archiveSize = l;
    }

    public boolean isArchived() {
        return archived;
    }

    public void setArchived(boolean b) {
        archived = b;
    }
    
    //this flag tells whether the records contain selected records
    public boolean isRecordsHaveSelectedRecords() {
        return recordsHaveSelectedRecords;
    }
    
    public void setRecordsHaveSelectedRecords(boolean recordsHaveSelectedRecords) {
        this.recordsHaveSelectedRecords = recordsHaveSelectedRecords;
    }
    
    /**
     * get the jobQueue ID
     * @return the jobQueue ID of this archive
     */
    public int getJobid() {
        return jobid;
    }
    
    /**
     * To set the jobQueue ID of this archive.
     * @param jobid
     */
    public void setJobid(int jobid) {
        this.jobid = jobid;
    }
    
    public SlotsInfo getSelectedSlots() {
        return selectedSlots;
    }

    public void setSelectedSlots(SlotsInfo info) {
        selectedSlots = info;
    }

    public JobQueueData getJobData(){
		return jobData ;
    }

    public void setJobData(JobQueueData data){
    	jobData = data ;
    }
    
    /**
	 * The implementation of the clone method
	 */
    public Object clone() {
        // Builds a fresh ArchiveInfo instead of calling super.clone, then copies scalars and
        // string references one by one. records, startedTime, completedTime, masterId,
        // selectedSlots, jobData, tapeBarCodes, drivesConfigured and selectedDrive are not copied.
        // In the copy they keep their initial values (null, 0 or -1), so a caller that needs them
        // must set them again.
        ArchiveInfo archive = new ArchiveInfo();
        archive.fmid = fmid;
        archive.archiveName = archiveName;
        archive.createdDateTime = createdDateTime;
        archive.archiveCatalogVersion = archiveCatalogVersion;
        archive.numberOfFilesInArchive = numberOfFilesInArchive;
        archive.archivingUser = archivingUser;
        archive.archivingSystemName = archivingSystemName;
        archive.catalogFileName = catalogFileName;
        archive.archiveDestination = archiveDestination;
        archive.archiveDescription = archiveDescription;
        archive.jobType = jobType;
        archive.skipDuplicates = skipDuplicates;
        archive.keepId = keepId ;
        archive.physicallyPresent = physicallyPresent;
        archive.archiveSize = archiveSize;
        archive.archived = archived;
        archive.recordsHaveSelectedRecords = recordsHaveSelectedRecords;
        archive.jobid = jobid;
        return archive;
    }
    /**
     * @return the completedTime
     */
    public long getCompletedTime() {
        return completedTime;
    }
    /**
     * @return the startedTime
     */
    public long getStartedTime() {
        return startedTime;
    }
    /**
     * @param completedTime the completedTime to set
     */
    public void setCompletedTime(long completedTime) {
        this.completedTime = completedTime;
    }
    /**
     * @param startedTime the startedTime to set
     */
    public void setStartedTime(long startedTime) {
        this.startedTime = startedTime;
    }

	/**
	 * @return tape's barcode
	 */
	public Vector getTapeBarCodes() {
		// Returns the stored Vector itself, so changes made through it show up in this object.
		return tapeBarCodes;
	}

	public void setTapeBarCodes(Vector vector) {
		tapeBarCodes = vector;
	}
}

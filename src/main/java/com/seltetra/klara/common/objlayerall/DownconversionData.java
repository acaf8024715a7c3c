/*
 * Holds one downconversion request: the source fmid, the target version, folder and file name,
 * plus an optional job queue record, job id and folder index. Values go in through the setters and
 * come back unchanged from the getters, with no checks between them.
 */
package com.seltetra.klara.common.objlayerall;

import java.io.Serializable;

/**
 * Contains the data of a downconversion: source fmid, target version, folder and file name.
 *
 */
public class DownconversionData implements Serializable {
	
	private String fmid;
	private String toFileName;
	private String toFolder;
	private int toVersion;
    private JobQueueData jobData;
    
    /**
     * Both start at -1 and keep that value until their setter is called.
     */
    private int folderIndex = -1;
	private int jobid=-1;
    
	public String getFmid() {
		return fmid;
	}

	public void setFmid(String string) {
		fmid = string;
	}

	public String getToFileName() {
		return toFileName;
	}

	public void setToFileName(String string) {
		toFileName = string;
	}

    public String getToFolder() {
        return toFolder;
    }

    public void setToFolder(String string) {
        toFolder = string;
    }

	public int getToVersion() {
		return toVersion;
	}

    public void setToVersion(int version) {
        toVersion = version;
    }

	public JobQueueData getJobData() {
		return jobData;
	}

	public void setJobData(JobQueueData data) {
		jobData = data;
	}

	public int getFolderIndex() {
		return folderIndex;
	}

	public void setFolderIndex(int i) {
		folderIndex = i;
	}

	/**
	 * Unset string fields print as "null", and jobData and jobid are left out; for example fmid
	 * "12", version 3, folder "out", name "a.txt" and index -1 give "12 3 out a.txt -1".
	 */
	public String toString() {
		return fmid + " " + toVersion+" "+toFolder+" "+toFileName+" "+folderIndex;
	}

	public int getJobid() {
		return jobid;
	}

	public void setJobid(int i) {
		jobid = i;
	}

} // end class

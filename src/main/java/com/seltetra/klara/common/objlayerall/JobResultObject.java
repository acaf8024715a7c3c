/*
 * Serializable record of one job result: the queue and fm ids, task id, status and description
 * text, finish time and an error file name, each with a plain getter and setter.
 */
package com.seltetra.klara.common.objlayerall;

import java.io.Serializable;
import java.util.Date;

public class JobResultObject implements Serializable {
    
    /**
     * The int ids default to 0, not -1 as in the other job records, so an unset id reads as 0.
     */
    private int jqId;
    private int jrefmId;
    private int jreTaskId;
    private String jreStatus;
    private String jreDescription;
    private Date jreFinishDateTime;
    private String jreErrorFilename;
    
	public int getJqId() {
		return jqId;
	}
	public void setJqId(int jqId) {
		this.jqId = jqId;
	}
	public int getJrefmId() {
		return jrefmId;
	}
	public void setJrefmId(int jrefmId) {
		this.jrefmId = jrefmId;
	}
	public int getJreTaskId() {
		return jreTaskId;
	}
	public void setJreTaskId(int jreTaskId) {
		this.jreTaskId = jreTaskId;
	}
	public String getJreStatus() {
		return jreStatus;
	}
	public void setJreStatus(String jreStatus) {
		this.jreStatus = jreStatus;
	}
	public String getJreDescription() {
		return jreDescription;
	}
	public void setJreDescription(String jreDescription) {
		this.jreDescription = jreDescription;
	}
	/**
	 * Returns the stored Date itself, not a copy.
	 */
	public Date getJreFinishDateTime() {
		return jreFinishDateTime;
	}
	public void setJreFinishDateTime(Date jreFinishDateTime) {
		this.jreFinishDateTime = jreFinishDateTime;
	}
	public String getJreErrorFilename() {
		return jreErrorFilename;
	}
	public void setJreErrorFilename(String jreErrorFilename) {
		this.jreErrorFilename = jreErrorFilename;
	}
    
}

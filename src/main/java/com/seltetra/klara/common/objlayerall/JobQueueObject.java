/*
 * Serializable queue entry for one job: its ids, submitted, started and planned-start dates,
 * state, class name, and nullable priority, action and bsPID. Each nullable value has a boxed
 * getter and setter, plus an int pair that maps null to -1 on read and boxes the value on write.
 */
package com.seltetra.klara.common.objlayerall;

import java.io.Serializable;
import java.util.Date;

public class JobQueueObject implements Serializable {

	/**
	 * Ids and entryState start at -1 and stay there until assigned.
	 */
	public int jobID = -1;
	public int userID = -1;
	public int masterID = -1;
	public Date submittedDateTime = null;
	public Date startedDateTime = null;
	public Date toStartDateTime = null;
	public int entryState = -1;
	public String className = null;
	/**
	 * Null here means unset; getPriority, getAction and getBsPID report it as -1.
	 */
	public Integer hpriority = null;
	public Integer haction = null;
	public Integer hbsPID = null;

	/**
	 * @return Returns the priority.
	 */
	public Integer getHpriority() {
		return hpriority;
	}
	/**
	 * @param hpriority The priority to set.
	 */
	public void setHpriority(Integer hpriority) {
		this.hpriority = hpriority;
	}
	/**
	 * @return Returns the action.
	 */
	public Integer getHaction() {
		return haction;
	}
	/**
	 * @param haction The action to set.
	 */
	public void setHaction(Integer haction) {
		this.haction = haction;
	}
	public Integer getHbsPID() {
		return this.hbsPID;
	}

	public void setHbsPID(Integer hbsPID) {
		this.hbsPID = hbsPID;
	}	
	
	/**
	 * A stored -1 and a null both read as -1; only getHaction tells them apart.
	 */
	public int getAction() {
		return ((haction == null) ? (-1) : (haction.intValue()));
	}

	public void setAction(int action) {
		this.haction = new Integer(action);
	}	
	
	public int getBsPID() {
		return (hbsPID == null) ? (-1) : (hbsPID.intValue());
	}

	public void setBsPID(int bsPID) {
		this.hbsPID = new Integer(bsPID);
	}	
	
	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public int getEntryState() {
		return entryState;
	}

	public void setEntryState(int entryState) {
		this.entryState = entryState;
	}

	public int getJobID() {
		return jobID;
	}

	public void setJobID(int jobID) {
		this.jobID = jobID;
	}

	public int getMasterID() {
		return masterID;
	}

	public void setMasterID(int masterID) {
		this.masterID = masterID;
	}

	public int getPriority() {
		return (hpriority == null) ? (-1) : (hpriority.intValue());
	}

	public void setPriority(int priority) {
		this.hpriority = new Integer(priority);
	}

	public Date getStartedDateTime() {
		return startedDateTime;
	}

	public void setStartedDateTime(Date startedDateTime) {
		this.startedDateTime = startedDateTime;
	}

	public Date getSubmittedDateTime() {
		return submittedDateTime;
	}

	public void setSubmittedDateTime(Date submittedDateTime) {
		this.submittedDateTime = submittedDateTime;
	}

	/**
	 * Hands back a fresh Date copy, so changing the returned value leaves this entry unchanged;
	 * JobQueueData's time correction therefore writes its result back through the setter.
	 */
	public Date getToStartDateTime() {
		Date startDate = null;
		if (toStartDateTime != null) {
			startDate = new Date(toStartDateTime.getTime());
		}
		return startDate;
	}

	/**
	 * Stores the given Date itself, not a copy.
	 */
	public void setToStartDateTime(Date toStartDateTime) {
		this.toStartDateTime = toStartDateTime;
	}

	public int getUserID() {
		return userID;
	}

	public void setUserID(int userID) {
		this.userID = userID;
	}
}

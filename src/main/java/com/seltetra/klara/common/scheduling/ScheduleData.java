/*
 * Holds one named schedule profile: its id, name and description, flags for whether the
 * event-based and timer-based parts are active, and the nested settings for each part. Identity
 * rests on the name alone, which equals, hashCode and toString all use, so profiles that share a
 * name but differ in settings count as equal in sets and maps. Clone copies the scalar fields and
 * clones both nested objects, so the copy can be edited on its own.
 */
package com.seltetra.klara.common.scheduling;

import java.io.Serializable;

public class ScheduleData implements Serializable, Cloneable {

	private long scheduleProfileId = 0L;
	private String scheduleProfileName = "";
	private String scheduleDescription = "";
	private boolean isEventBasedScheduleEnabled = false;
	private boolean isTimerBasedScheduleEnabled = false;
	private EventBasedScheduleData eventBasedScheduleData = new EventBasedScheduleData();
	private TimerBasedScheduleData timerBasedScheduleData = new TimerBasedScheduleData();
	/**
	 * Starts at 10 on every instance and is carried over by clone.
	 */
	private int numberOfIrs = 10;

	public ScheduleData() {
	}

	public ScheduleData(boolean isDefault) {
		// The flag argument is not read; any value gives a profile with only the timer part
		// enabled, using settings built by TimerBasedScheduleData(true).
		isTimerBasedScheduleEnabled = true;
		timerBasedScheduleData = new TimerBasedScheduleData(true);
	}

	public long getScheduleProfileId() {
		return scheduleProfileId;
	}

	public void setScheduleProfileId(long scheduleProfileId) {
		this.scheduleProfileId = scheduleProfileId;
	}

	public String getScheduleProfileName() {
		return scheduleProfileName;
	}

	public void setScheduleProfileName(String scheduleProfileName) {
		this.scheduleProfileName = scheduleProfileName;
	}

	public boolean isEventBasedScheduleEnabled() {
		return isEventBasedScheduleEnabled;
	}

	public void setEventBasedScheduleEnabled(boolean isEventBasedScheduleEnabled) {
		this.isEventBasedScheduleEnabled = isEventBasedScheduleEnabled;
	}

	public boolean isTimerBasedScheduleEnabled() {
		return isTimerBasedScheduleEnabled;
	}

	public void setTimerBasedScheduleEnabled(boolean isTimerBasedScheduleEnabled) {
		this.isTimerBasedScheduleEnabled = isTimerBasedScheduleEnabled;
	}

	public EventBasedScheduleData getEventBasedScheduleData() {
		return eventBasedScheduleData;
	}

	public void setEventBasedScheduleData(EventBasedScheduleData eventBasedScheduleData) {
		this.eventBasedScheduleData = eventBasedScheduleData;
	}

	public TimerBasedScheduleData getTimerBasedScheduleData() {
		return timerBasedScheduleData;
	}

	public void setTimerBasedScheduleData(TimerBasedScheduleData timerBasedScheduleData) {
		this.timerBasedScheduleData = timerBasedScheduleData;
	}

	public String getScheduleDescription() {
		return scheduleDescription;
	}

	public void setScheduleDescription(String scheduleDescription) {
		this.scheduleDescription = scheduleDescription;
	}

	public String toString() {
		return scheduleProfileName;
	}

	public boolean equals(Object obj) {
		if ((obj == null) || (!(obj instanceof ScheduleData))) {
			return false;
		}

		ScheduleData scheduleData = (ScheduleData) obj;
		// A null name on either side returns false, even when obj is this same object, so a
		// profile with no name never matches anything.
		if ((this.scheduleProfileName == null) || (scheduleData.getScheduleProfileName() == null)) {
			return false;
		}

		return this.scheduleProfileName.equals(scheduleData.getScheduleProfileName());
	}

	public int hashCode() {
		// A null name hashes to 0, and equal names give equal hashes, which keeps hashing in step
		// with equals.
		return (scheduleProfileName == null) ? 0 : scheduleProfileName.hashCode();
	}

	public Object clone() {
		ScheduleData sData = new ScheduleData();
		sData.scheduleProfileId = this.scheduleProfileId;
		sData.scheduleProfileName = this.scheduleProfileName;
		sData.scheduleDescription = this.scheduleDescription;
		sData.isEventBasedScheduleEnabled = this.isEventBasedScheduleEnabled;
		sData.isTimerBasedScheduleEnabled = this.isTimerBasedScheduleEnabled;
		sData.numberOfIrs = this.numberOfIrs;
		// Both nested objects must be non-null here because clone is called on them; a null passed
		// through either setter makes this line throw NullPointerException.
		sData.eventBasedScheduleData = ((EventBasedScheduleData) this.eventBasedScheduleData.clone());
		sData.timerBasedScheduleData = ((TimerBasedScheduleData) this.timerBasedScheduleData.clone());
		return sData;
	}

	public int getNumberOfIrs() {
		return numberOfIrs;
	}

	public void setNumberOfIrs(int numberOfIrs) {
		this.numberOfIrs = numberOfIrs;
	}
}

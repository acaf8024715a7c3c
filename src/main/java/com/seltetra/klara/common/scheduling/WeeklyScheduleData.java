package com.seltetra.klara.common.scheduling;

import java.io.Serializable;

/**
 * WeeklyScheduleData basic POJO
 * 
 */
public class WeeklyScheduleData implements Serializable, Cloneable{

	private boolean isMondayEnabled = false;
	private boolean isTuesdayEnabled = false;
	private boolean isWednesdayEnabled = false;
	private boolean isThursdayEnabled = false;
	/**
	 * TimerBasedScheduleData calls isFridayEnablled by this spelling, so renaming the field's
	 * accessors requires updating that caller.
	 */
	private boolean isFridayEnablled = false;
	private boolean isSaturdayEnabled = false;
	private boolean isSundayEnabled = false;
	/**
	 * Repeat interval in weeks, defaulting to 0. TimerBasedScheduleData prints the count for any
	 * value other than 1.
	 */
	private long recurrenceEveryWeekValue = 0;
	
	/**
	 * @return the isMondayEnabled
	 */
	public boolean isMondayEnabled() {
		return this.isMondayEnabled;
	}
	/**
	 * @param isMondayEnabled the isMondayEnabled to set
	 */
	public void setMondayEnabled(boolean isMondayEnabled) {
		this.isMondayEnabled = isMondayEnabled;
	}
	/**
	 * @return the isTuesdayEnabled
	 */
	public boolean isTuesdayEnabled() {
		return this.isTuesdayEnabled;
	}
	/**
	 * @param isTuesdayEnabled the isTuesdayEnabled to set
	 */
	public void setTuesdayEnabled(boolean isTuesdayEnabled) {
		this.isTuesdayEnabled = isTuesdayEnabled;
	}
	/**
	 * @return the isWednesdayEnabled
	 */
	public boolean isWednesdayEnabled() {
		return this.isWednesdayEnabled;
	}
	/**
	 * @param isWednesdayEnabled the isWednesdayEnabled to set
	 */
	public void setWednesdayEnabled(boolean isWednesdayEnabled) {
		this.isWednesdayEnabled = isWednesdayEnabled;
	}
	/**
	 * @return the isThursdayEnabled
	 */
	public boolean isThursdayEnabled() {
		return this.isThursdayEnabled;
	}
	/**
	 * @param isThursdayEnabled the isThursdayEnabled to set
	 */
	public void setThursdayEnabled(boolean isThursdayEnabled) {
		this.isThursdayEnabled = isThursdayEnabled;
	}
	/**
	 * @return the isFridayEnablled
	 */
	public boolean isFridayEnablled() {
		return this.isFridayEnablled;
	}
	/**
	 * @param isFridayEnablled the isFridayEnablled to set
	 */
	public void setFridayEnablled(boolean isFridayEnablled) {
		this.isFridayEnablled = isFridayEnablled;
	}
	/**
	 * @return the isSaturdayEnabled
	 */
	public boolean isSaturdayEnabled() {
		return this.isSaturdayEnabled;
	}
	/**
	 * @param isSaturdayEnabled the isSaturdayEnabled to set
	 */
	public void setSaturdayEnabled(boolean isSaturdayEnabled) {
		this.isSaturdayEnabled = isSaturdayEnabled;
	}
	/**
	 * @return the isSundayEnabled
	 */
	public boolean isSundayEnabled() {
		return this.isSundayEnabled;
	}
	/**
	 * @param isSundayEnabled the isSundayEnabled to set
	 */
	public void setSundayEnabled(boolean isSundayEnabled) {
		this.isSundayEnabled = isSundayEnabled;
	}
	/**
	 * @return the recurrenceEveryWeekValue
	 */
	public long getRecurrenceEveryWeekValue() {
		return this.recurrenceEveryWeekValue;
	}
	/**
	 * @param recurrenceEveryWeekValue the recurrenceEveryWeekValue to set
	 */
	public void setRecurrenceEveryWeekValue(long recurrenceEveryWeekValue) {
		this.recurrenceEveryWeekValue = recurrenceEveryWeekValue;
	}
	
    @Override
    public Object clone(){
        WeeklyScheduleData wData = new WeeklyScheduleData();
	    wData.isMondayEnabled = this.isMondayEnabled;
	    wData.isTuesdayEnabled = this.isTuesdayEnabled;
	    wData.isWednesdayEnabled = this.isWednesdayEnabled;
	    wData.isThursdayEnabled = this.isThursdayEnabled;
	    wData.isFridayEnablled = this.isFridayEnablled;
	    wData.isSaturdayEnabled = this.isSaturdayEnabled;
	    wData.isSundayEnabled = this.isSundayEnabled;
	    wData.recurrenceEveryWeekValue = this.recurrenceEveryWeekValue;
	    return wData;
	}

}

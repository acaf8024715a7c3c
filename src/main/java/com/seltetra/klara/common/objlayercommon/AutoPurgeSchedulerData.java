package com.seltetra.klara.common.objlayercommon;

import java.io.Serializable;

/**
 * Groups the daily, weekly and monthly settings with a purge time.
 */
public class AutoPurgeSchedulerData implements Serializable {
	
	/**
	 * The three parts are created eagerly, so their getters never return null unless a setter
	 * stores null.
	 */
	private AutoPurgeDailySchedulerData dailyData = new AutoPurgeDailySchedulerData();
	private AutoPurgeWeeklySchedulerData weeklyData = new AutoPurgeWeeklySchedulerData();
	private AutoPurgeMonthlySchedulerData montlyData = new AutoPurgeMonthlySchedulerData();
	/**
	 * Null until set; no format is imposed here.
	 */
	private String purgeTime;
	/**
	 * @return Returns the purgeTime.
	 */
	public String getPurgeTime() {
		return purgeTime;
	}
	/**
	 * @param purgeTime The purgeTime to set.
	 */
	public void setPurgeTime(String purgeTime) {
		this.purgeTime = purgeTime;
	}
	/**
	 * @return Returns the weeklyData.
	 */
	public AutoPurgeWeeklySchedulerData getWeeklyData() {
		return weeklyData;
	}
	/**
	 * @param weeklyData The weeklyData to set.
	 */
	public void setWeeklyData(
			AutoPurgeWeeklySchedulerData weeklyData) {
		this.weeklyData = weeklyData;
	}
	/**
	 * @return Returns the montlyData.
	 */
	public AutoPurgeMonthlySchedulerData getMontlyData() {
		return montlyData;
	}
	/**
	 * @param montlyData The montlyData to set.
	 */
	public void setMontlyData(
			AutoPurgeMonthlySchedulerData montlyData) {
		this.montlyData = montlyData;
	}
	/**
	 * @return Returns the dailyData.
	 */
	public AutoPurgeDailySchedulerData getDailyData() {
		return dailyData;
	}
	/**
	 * @param dailyData The dailyData to set.
	 */
	public void setDailyData(
			AutoPurgeDailySchedulerData dailyData) {
		this.dailyData = dailyData;
	}
	

}

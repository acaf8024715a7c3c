/*
 * Bundles one schedule's daily, weekly and monthly settings with a time string and a profile id
 * into a single serializable holder. The three sub-objects are created with the holder, so their
 * getters return objects until a setter stores null in their place. Nothing here checks values or
 * links fields to each other; each setter simply replaces what was stored.
 */
package com.seltetra.klara.common.objlayerSLX.autoschedule;

import java.io.Serializable;

public class AutoSchedulerData implements Serializable
{

	private DailySchedulerData dailySchedulerData = new DailySchedulerData();
	private WeeklySchedulerData weeklySchedulerData = new WeeklySchedulerData();
	private MonthlySchedulerData monthlySchedulerData = new MonthlySchedulerData();
	/**
	 * Kept as free text; nothing in this class parses it or checks its format.
	 */
	private String scheduleTime;
	private int schedulerProfileId;

	public DailySchedulerData getDailySchedulerData()
	{
		return dailySchedulerData;
	}

	public void setDailySchedulerData(DailySchedulerData dailySchedulerData)
	{
		this.dailySchedulerData = dailySchedulerData;
	}

	public WeeklySchedulerData getWeeklySchedulerData()
	{
		return weeklySchedulerData;
	}

	public void setWeeklySchedulerData(WeeklySchedulerData weeklySchedulerData)
	{
		this.weeklySchedulerData = weeklySchedulerData;
	}

	public MonthlySchedulerData getMonthlySchedulerData()
	{
		return monthlySchedulerData;
	}

	public void setMonthlySchedulerData(MonthlySchedulerData monthlySchedulerData)
	{
		this.monthlySchedulerData = monthlySchedulerData;
	}

	public String getScheduleTime()
	{
		return scheduleTime;
	}

	public void setScheduleTime(String scheduleTime)
	{
		this.scheduleTime = scheduleTime;
	}

	public int getSchedulerProfileId()
	{
		return schedulerProfileId;
	}

	public void setSchedulerProfileId(int schedulerProfileId)
	{
		this.schedulerProfileId = schedulerProfileId;
	}
}

/*
 * Holds a daily repeat rule, either every N days with N in everyDayValue or every weekday, chosen
 * by two flags; clone copies all three fields into a new instance.
 */
package com.seltetra.klara.common.scheduling;

import java.io.Serializable;

public class DailyScheduleData implements Serializable, Cloneable {
	private boolean isEveryDayEnabled = false;
	private boolean isEveryWeekDayEnabled = false;
	private int everyDayValue = 0;

	public DailyScheduleData() {
	}

	// default data
	public DailyScheduleData(boolean isDefult) {
		// The flag argument is not read, so any value gives an every-day rule with an interval of
		// 1.
		isEveryDayEnabled = true;
		everyDayValue = 1;
	}

	public boolean isEveryDayEnabled() {
		return isEveryDayEnabled;
	}

	public void setEveryDayEnabled(boolean isEveryDayEnabled) {
		this.isEveryDayEnabled = isEveryDayEnabled;
	}

	public boolean isEveryWeekDayEnabled() {
		return isEveryWeekDayEnabled;
	}

	public void setEveryWeekDayEnabled(boolean isEveryWeekDayEnabled) {
		this.isEveryWeekDayEnabled = isEveryWeekDayEnabled;
	}

	public int getEveryDayValue() {
		return everyDayValue;
	}

	public void setEveryDayValue(int everyDayValue) {
		this.everyDayValue = everyDayValue;
	}

	public String getType() {
		// The weekday flag wins: with both flags true the type is WeekDay, and with neither it is
		// Day.
		return this.isEveryWeekDayEnabled ? "WeekDay" : "Day";
	}

	public Object clone() {
		DailyScheduleData dData = new DailyScheduleData();
		dData.isEveryDayEnabled = this.isEveryDayEnabled;
		dData.isEveryWeekDayEnabled = this.isEveryWeekDayEnabled;
		dData.everyDayValue = this.everyDayValue;
		return dData;
	}
}

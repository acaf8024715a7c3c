/*
 * Holds one timer schedule as a serializable, cloneable bean. Three mode flags choose daily,
 * weekly or monthly rules, and each set of rules lives in its own sub-object. An hour and a
 * meridiem string give the time of day. Callers fill these in through the setters and then call
 * prepareRecurrenceMessage, which reads them all and stores a readable sentence that
 * getRecurrenceMessage returns; later setter calls do not refresh that sentence. clone copies the
 * scalar fields and replaces each sub-object with that sub-object's own clone.
 */
package com.seltetra.klara.common.scheduling;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * TIMER based scheduler basic POJO
 *
 */
public class TimerBasedScheduleData implements Serializable, Cloneable {
    /**
     * Month/day/four-digit-year pattern used only for the date stamped into the recurrence
     * message; being an instance field, each schedule and each clone gets its own formatter.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
	private String recurrenceMessage = "";

	/**
	 * prepareRecurrenceMessage checks the three mode flags in the order daily, weekly, monthly,
	 * but getType checks weekly first, then monthly; this class does not stop more than one flag
	 * being set.
	 */
	private boolean isDailyEnabled = false;

	private boolean isWeeklyEnabled = false;

	private boolean isMonthlyEnabled = false;

	/**
	 * Hour printed as-is before the meridiem, so 12 with "AM" yields "12 AM"; no range is checked
	 * here.
	 */
	private int scheduleTime;

	private String meridiem = "";

	private DailyScheduleData dailyScheduleData = new DailyScheduleData(false);

	private WeeklyScheduleData weeklyScheduleData = new WeeklyScheduleData();

	private MonthlyScheduleData monthlyScheduleData = new MonthlyScheduleData();

	/**
	 * Leaves every mode off, scheduleTime at 0 and meridiem empty; clone starts from this state
	 * and then overwrites each field.
	 */
	public TimerBasedScheduleData() {
	}
	
	/**
	 * Creates the default schedule: daily at 12 AM.
	 * @param isDefault
	 */
	public TimerBasedScheduleData(boolean isDefault) {
		// The argument's value is not read, so both true and false produce daily at 12 AM, with
		// the daily sub-object made by its own true-argument constructor.
		this.isDailyEnabled = true;
		this.scheduleTime = 12;
		this.meridiem = "AM";
		this.dailyScheduleData =  new DailyScheduleData(true);
	}

	/**
	 * @return the recurrenceMessage
	 */
	public String getRecurrenceMessage() {
		return this.recurrenceMessage;
	}

	/**
	 * @param recurrenceMessage
	 *            the recurrenceMessage to set
	 */
	public void setRecurrenceMessage(String recurrenceMessage) {
		this.recurrenceMessage = recurrenceMessage;
	}

	/**
	 * @return the isDailyEnabled
	 */
	public boolean isDailyEnabled() {
		return this.isDailyEnabled;

	}

	/**
	 * @param isDailyEnabled
	 *            the isDailyEnabled to set
	 */
	public void setDailyEnabled(boolean isDailyEnabled) {
		this.isDailyEnabled = isDailyEnabled;
	}

	/**
	 * @return the isWeeklyEnabled
	 */
	public boolean isWeeklyEnabled() {
		return this.isWeeklyEnabled;

	}

	/**
	 * @param isWeeklyEnabled
	 *            the isWeeklyEnabled to set
	 */
	public void setWeeklyEnabled(boolean isWeeklyEnabled) {
		this.isWeeklyEnabled = isWeeklyEnabled;
	}

	/**
	 * @return the isMonthlyEnabled
	 */
	public boolean isMonthlyEnabled() {
		return this.isMonthlyEnabled;

	}

	/**
	 * @param isMonthlyEnabled
	 *            the isMonthlyEnabled to set
	 */
	public void setMonthlyEnabled(boolean isMonthlyEnabled) {
		this.isMonthlyEnabled = isMonthlyEnabled;
	}

	/**
	 * @return the scheduleTime
	 */
	public int getScheduleTime() {
		return this.scheduleTime;
	}

	/**
	 * @param scheduleTime
	 *            the scheduleTime to set
	 */
	public void setScheduleTime(int scheduleTime) {
		this.scheduleTime = scheduleTime;
	}

	/**
	 * @return the dailyScheduleData
	 */
	public DailyScheduleData getDailyScheduleData() {
		return this.dailyScheduleData;
	}

	/**
	 * @param dailyScheduleData
	 *            the dailyScheduleData to set
	 */
	public void setDailyScheduleData(DailyScheduleData dailyScheduleData) {
		this.dailyScheduleData = dailyScheduleData;
	}

	/**
	 * @return the weeklyScheduleData
	 */
	public WeeklyScheduleData getWeeklyScheduleData() {
		return this.weeklyScheduleData;
	}

	/**
	 * @param weeklyScheduleData
	 *            the weeklyScheduleData to set
	 */
	public void setWeeklyScheduleData(WeeklyScheduleData weeklyScheduleData) {
		this.weeklyScheduleData = weeklyScheduleData;
	}

	/**
	 * @return the monthlyScheduleData
	 */
	public MonthlyScheduleData getMonthlyScheduleData() {
		return this.monthlyScheduleData;
	}

	/**
	 * @param monthlyScheduleData
	 *            the monthlyScheduleData to set
	 */
	public void setMonthlyScheduleData(MonthlyScheduleData monthlyScheduleData) {
		this.monthlyScheduleData = monthlyScheduleData;
	}
	
    public String getMeridiem() {
        return meridiem;
    }

    public void setMeridiem(String meridiem) {
        this.meridiem = meridiem;
    }

    public String getType() {
        // Weekly wins over monthly when both are set, and "Daily" is also returned when no flag is
        // set, so this result does not show that isDailyEnabled is true.
        return (isWeeklyEnabled) ? "Weekly" : (isMonthlyEnabled) ? "Monthly" : "Daily";
    }

    
	/**
	 * Rebuilds recurrenceMessage from the current fields; the effective date is always the time of
	 * this call, not a stored start date.
	 */
	public void prepareRecurrenceMessage() {
		StringBuffer recurrence = new StringBuffer();
		Date date = new Date();
		if (this.isDailyEnabled()) {
			// An every-N-days value of 1 gives " Occurs every day effective" and 3 gives " Occurs
			// every 3 days effective"; the weekday option is checked only when every-day is off.
			if (this.getDailyScheduleData() != null && this.getDailyScheduleData().isEveryDayEnabled()) {
				recurrence.append(" Occurs every ");
				if (this.getDailyScheduleData().getEveryDayValue() == 1) {
					recurrence.append("day");
				} else {
					recurrence.append(this.getDailyScheduleData().getEveryDayValue() + " days");
				}
				recurrence.append(" effective");
			} else if (this.getDailyScheduleData().isEveryWeekDayEnabled()) {
				recurrence.append(" Occurs every weekday effective");
			}
		} else if (this.isWeeklyEnabled()) {
			recurrence.append(" Occurs every ");
			ArrayList selectedDays = new ArrayList();
			// A repeat count of 1 adds nothing (" Occurs every Monday ..."), while 2 gives "
			// Occurs every 2 weeks on Monday ...".
			if (this.getWeeklyScheduleData() != null && this.getWeeklyScheduleData().getRecurrenceEveryWeekValue() != 1) {
				recurrence.append(this.getWeeklyScheduleData().getRecurrenceEveryWeekValue() + " weeks on ");
			}
			// Days are collected from Sunday through Saturday, so the listing order is fixed
			// whatever order they were enabled in.
			if (this.getWeeklyScheduleData().isSundayEnabled()) {
				selectedDays.add("Sunday");
			}
			if (this.getWeeklyScheduleData().isMondayEnabled()) {
				selectedDays.add("Monday");
			}
			if (this.getWeeklyScheduleData().isTuesdayEnabled()) {
				selectedDays.add("Tuesday");
			}
			if (this.getWeeklyScheduleData().isWednesdayEnabled()) {
				selectedDays.add("Wednesday");
			}
			if (this.getWeeklyScheduleData().isThursdayEnabled()) {
				selectedDays.add("Thursday");
			}
			if (this.getWeeklyScheduleData().isFridayEnablled()) {
				selectedDays.add("Friday");
			}
			if (this.getWeeklyScheduleData().isSaturdayEnabled()) {
				selectedDays.add("Saturday");
			}
			String selectedDay = null;
			String delim = "";
			// For Monday, Wednesday and Friday, Monday gets the empty delimiter, delim then
			// becomes ", " for Wednesday, and Friday matches the last element and gets ", and ",
			// giving "Monday, Wednesday, and Friday"; two days give "Monday, and Friday".
			if (selectedDays.size() > 1) {
				for (int index = 0; index < selectedDays.size(); index++) {
					selectedDay = (String) selectedDays.get(index);

					if (selectedDay.equals(selectedDays.get(selectedDays.size() - 1))) {
						delim = ", and ";
					}
					recurrence.append(delim + selectedDay);

					delim = ", ";
				}

			} else {
				// With exactly one day, that day is appended with the empty delimiter.
				selectedDay = (String) selectedDays.get(selectedDays.size() - 1);
				recurrence.append(delim + selectedDay);
			}
			recurrence.append(" effective");
		} else if (this.isMonthlyEnabled()) {
			// Day-of-month form: day 15 every 2 months reads " Occurs every 15 of every 2 months";
			// the week form instead prints the week and day strings the monthly sub-object
			// supplies.
			if (this.getMonthlyScheduleData() != null && this.getMonthlyScheduleData().isDayEnabled()) {
				recurrence.append(" Occurs every ");
				recurrence.append(this.getMonthlyScheduleData().getDayOfValue());
				recurrence.append(" of every ");
				recurrence.append(this.getMonthlyScheduleData().getDayOfEveryMonthValue());
				if (this.getMonthlyScheduleData().getDayOfEveryMonthValue() == 1) {
					recurrence.append(" month");
				} else {
					recurrence.append(" months");
				}
			} else if (this.getMonthlyScheduleData().isWeekEnabled()) {
				recurrence.append(" Occurs the ");
				recurrence.append(this.getMonthlyScheduleData().getTheWeekString());
				recurrence.append(" " + this.getMonthlyScheduleData().getTheDayString());
				recurrence.append(" of every  ");
				recurrence.append(this.getMonthlyScheduleData().getTheEveryMonthValue());
				if (this.getMonthlyScheduleData().getTheEveryMonthValue() == 1) {
					recurrence.append(" month");
				} else {
					recurrence.append(" months");
				}
			}
			// Both monthly forms, and a monthly schedule with neither form on, end with "
			// effective" here.
			recurrence.append(" effective");
		}
		// Every branch, including no mode set, ends with today's date and the time, as in "...
		// effective <today> At 12 AM".
		recurrence.append(" ");
		recurrence.append(format.format(date));
		recurrence.append(" At ");
		recurrence.append(this.getScheduleTime() + " " + this.getMeridiem());
		this.setRecurrenceMessage(recurrence.toString());
	}

	
	@Override
	public Object clone() {
		// Starts from the no-argument constructor so the daily defaults do not leak in;
		// sub-objects are replaced by clones rather than shared references.
		TimerBasedScheduleData tData = new TimerBasedScheduleData();
		tData.recurrenceMessage = this.recurrenceMessage;
		tData.isDailyEnabled = this.isDailyEnabled;
		tData.isWeeklyEnabled = this.isWeeklyEnabled;
		tData.isMonthlyEnabled = this.isMonthlyEnabled;
		tData.scheduleTime = this.scheduleTime;
		tData.meridiem = this.meridiem;
		tData.dailyScheduleData = (DailyScheduleData)this.dailyScheduleData.clone();
		tData.weeklyScheduleData = (WeeklyScheduleData)this.weeklyScheduleData.clone();
		tData.monthlyScheduleData = (MonthlyScheduleData)this.monthlyScheduleData.clone();
		return tData;
	}
}

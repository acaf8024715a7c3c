/*
 * Holds shared integer codes for weekdays, week-of-month positions and the default profile,
 * declared as interface constants so classes that implement or import the interface can read them
 * directly.
 */
package com.seltetra.klara.common.scheduling;

public abstract interface ScheduleDay {
	public static final int SUNDAY = 0;
	public static final int MONDAY = 1;
	public static final int TUESDAY = 2;
	public static final int WEDNESDAY = 3;
	public static final int THURSDAY = 4;
	public static final int FRIDAY = 5;
	public static final int SATURDAY = 6;
	/**
	 * All three WEEK_ day-kind codes share the value -1, so a comparison against one of them also
	 * matches the other two.
	 */
	public static final int WEEK_DAY = -1;
	public static final int WEEK_WEEK_DAY = -1;
	public static final int WEEK_WEEKEND_DAY = -1;
	public static final int WEEK_SUNDAY = 0;
	public static final int WEEK_MONDAY = 1;
	public static final int WEEK_TUESDAY = 2;
	public static final int WEEK_WEDNESDAY = 3;
	public static final int WEEK_THURSDAY = 4;
	public static final int WEEK_FRIDAY = 5;
	public static final int WEEK_SATURDAY = 6;
	/**
	 * Week positions run from 0 to 4, the same indexes that MonthlyScheduleData stores in its
	 * first-index field.
	 */
	public static final int WEEK_FIRST = 0;
	public static final int WEEK_SECOND = 1;
	public static final int WEEK_THIRD = 2;
	public static final int WEEK_FOURTH = 3;
	public static final int WEEK_LAST = 4;
	public static final String DEFAULT_PROFILE_NAME = "Default";
	public static final int DEFAULT_PROFILE_ID = -1;
}

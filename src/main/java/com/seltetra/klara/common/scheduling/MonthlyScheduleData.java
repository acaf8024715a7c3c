/*
 * Holds a monthly repeat rule in one of two forms: a day of the month every M months, or a given
 * weekday in a given week every M months, with isWeekEnabled choosing the label. Day and week
 * positions are stored as numeric indexes and converted to and from English names by paired
 * getters and setters, so strings passed in must match the ones the getters return exactly. Clone
 * copies every field.
 */
package com.seltetra.klara.common.scheduling;

import java.io.Serializable;

public class MonthlyScheduleData implements Serializable, Cloneable {
	private boolean isDayEnabled;
	private long dayOfValue;
	private long dayOfEveryMonthValue;
	private boolean isWeekEnabled;
	private long theFirstIndexValue;
	private long theDayIndexValue;
	private long theEveryMonthValue;

	/**
	 * Numeric fields start at zero, which the name getters read back as Sunday and first; the
	 * booleans default to false.
	 */
	public MonthlyScheduleData() {
		dayOfValue = 0;
		dayOfEveryMonthValue = 0;
		theFirstIndexValue = 0;
		theDayIndexValue = 0;
		theEveryMonthValue = 0;
	}

	public long getDayOfValue() {
		return dayOfValue;
	}

	public void setDayOfValue(long dayOfValue) {
		this.dayOfValue = dayOfValue;
	}

	public long getDayOfEveryMonthValue() {
		return dayOfEveryMonthValue;
	}

	public void setDayOfEveryMonthValue(long dayOfEveryMonthValue) {
		this.dayOfEveryMonthValue = dayOfEveryMonthValue;
	}

	public long getTheFirstIndexValue() {
		return theFirstIndexValue;
	}

	public void setTheFirstIndexValue(long theFirstIndexValue) {
		this.theFirstIndexValue = theFirstIndexValue;
	}

	public long getTheDayIndexValue() {
		return theDayIndexValue;
	}

	public void setTheDayIndexValue(long theDayIndexValue) {
		this.theDayIndexValue = theDayIndexValue;
	}

	public long getTheEveryMonthValue() {
		return theEveryMonthValue;
	}

	public void setTheEveryMonthValue(long theEveryMonthValue) {
		this.theEveryMonthValue = theEveryMonthValue;
	}

	public boolean isDayEnabled() {
		return isDayEnabled;
	}

	public void setDayEnabled(boolean isDayEnabled) {
		this.isDayEnabled = isDayEnabled;
	}

	public boolean isWeekEnabled() {
		return isWeekEnabled;
	}

	public void setWeekEnabled(boolean isWeekEnabled) {
		this.isWeekEnabled = isWeekEnabled;
	}

	public String getType() {
		return isWeekEnabled ? "Week" : "Day";
	}

	public String getTheDayString() {
		// Indexes 1 to 6 map to Monday through Saturday, matching ScheduleDay; 0 and any other
		// value, such as 7 or -1, give Sunday.
		if (getTheDayIndexValue() == 1) {
			return "Monday";
		} else if (getTheDayIndexValue() == 2) {
			return "Tuesday";
		} else if (getTheDayIndexValue() == 3) {
			return "Wednesday";
		} else if (getTheDayIndexValue() == 4) {
			return "Thursday";
		} else if (getTheDayIndexValue() == 5) {
			return "Friday";
		} else if (getTheDayIndexValue() == 6) {
			return "Saturday";
		} else {
			return "Sunday";
		}
	}

	public String getTheWeekString() {
		// Indexes 1 to 4 map to second, third, fourth and last, matching the WEEK_ constants in
		// ScheduleDay; 0 or any other value gives first.
		if (getTheFirstIndexValue() == 1) {
			return "second";
		} else if (getTheFirstIndexValue() == 2) {
			return "third";
		} else if (getTheFirstIndexValue() == 3) {
			return "fourth";
		}
		else if (getTheFirstIndexValue() == 4) {
			return "last";
		} else {
			return "first";
		}
	}

	public void setTheDayStringToIndex(String dayString) {
		// The comparison is exact and case sensitive, so null, "Sunday" or an unmatched string
		// such as "monday" all store 0, which getTheDayString turns back into Sunday.
		long index = 0L;
		if (dayString != null) {
			if (dayString.equals("Monday")) {
				index = 1L;
			} else if (dayString.equals("Tuesday")) {
				index = 2L;
			} else if (dayString.equals("Wednesday")) {
				index = 3L;
			} else if (dayString.equals("Thursday")) {
				index = 4L;
			} else if (dayString.equals("Friday")) {
				index = 5L;
			} else if (dayString.equals("Saturday")) {
				index = 6L;
			}
		}
		theDayIndexValue = index;
	}

	public void setTheWeekStringToIndex(String weekString) {
		// This follows the same scheme as the day setter: "first", null or any unmatched name
		// stores 0, so "Last" with a capital L reads back as first.
		long index = 0L;
		if (weekString != null) {
			if (weekString.equals("second")) {
				index = 1L;
			} else if (weekString.equals("third")) {
				index = 2L;
			} else if (weekString.equals("fourth")) {
				index = 3L;
			}
			else if (weekString.equals("last")) {
				index = 4L;
			}
		}
		theFirstIndexValue = index;
	}

	public Object clone() {
		MonthlyScheduleData mData = new MonthlyScheduleData();
		mData.isDayEnabled = isDayEnabled;
		mData.dayOfValue = dayOfValue;
		mData.dayOfEveryMonthValue = dayOfEveryMonthValue;
		mData.isWeekEnabled = isWeekEnabled;
		mData.theFirstIndexValue = theFirstIndexValue;
		mData.theDayIndexValue = theDayIndexValue;
		mData.theEveryMonthValue = theEveryMonthValue;
		return mData;
	}
}

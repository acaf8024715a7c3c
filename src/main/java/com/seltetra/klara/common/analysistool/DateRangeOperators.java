/*
 * Named date-range choices, each pairing a key with its user-facing label; RangeOptions equality
 * compares keys only. SPECIFIC's key matches the default dateRange in DailyMonitorRptEvent.
 */
package com.seltetra.klara.common.analysistool;

public interface DateRangeOperators {
	
	public static final RangeOptions ALL_DAYS = new RangeOptions("ALL_DAYS","All Days");
	public static final RangeOptions LAST_ONE_WEEK = new RangeOptions("LAST_ONE_WEEK","Last One Week");
	public static final RangeOptions LAST_15_DAYS = new RangeOptions("LAST_15_DAYS","Last 15 Days");
	public static final RangeOptions LAST_ONE_MONTH = new RangeOptions("LAST_ONE_MONTH","Last One Month");
	public static final RangeOptions LAST_3_MONTHS = new RangeOptions("LAST_3_MONTHS","Last 3 Months");
	public static final RangeOptions SPECIFIC= new RangeOptions("SPECIFIC","Date Range");

}

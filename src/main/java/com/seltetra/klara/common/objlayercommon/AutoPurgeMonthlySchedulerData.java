/*
 * Serializable holder for the monthly purge schedule: an int flag plus two nested parts, one with
 * day, week and month strings and one with day and month strings. Both parts are built with the
 * object, so getters return them until a setter swaps one out.
 */
package com.seltetra.klara.common.objlayercommon;

import java.io.Serializable;

public class AutoPurgeMonthlySchedulerData implements Serializable
{
    private int monthlyEnabled;
    /**
     * Created with the object, so callers can fill it through the getter without setting one
     * first.
     */
    private AutoPurgeMonthlyScehedulerDayOfWeekData monthlyScehedulerDayOfWeekData = new AutoPurgeMonthlyScehedulerDayOfWeekData();
    private AutoPurgeMonthlyScheduleDayOfMonthData monthlyScheduleDayOfMonthData = new AutoPurgeMonthlyScheduleDayOfMonthData();
    /**
     * @return Returns the monthlyEnabled.
     */
    public int getMonthlyEnabled()
    {
        return monthlyEnabled;
    }

    
    /**
     * @param monthlyEnabled The monthlyEnabled to set.
     */
    public void setMonthlyEnabled(int monthlyEnabled)
    {
        this.monthlyEnabled = monthlyEnabled;
    }

    
    /**
     * @return Returns the monthlyScehedulerDayOfWeekData.
     */
    public AutoPurgeMonthlyScehedulerDayOfWeekData getMonthlyScehedulerDayOfWeekData()
    {
        return monthlyScehedulerDayOfWeekData;
    }

    
    /**
     * @param monthlyScehedulerDayOfWeekData The monthlyScehedulerDayOfWeekData to set.
     */
    public void setMonthlyScehedulerDayOfWeekData(
            AutoPurgeMonthlyScehedulerDayOfWeekData monthlyScehedulerDayOfWeekData)
    {
        // Keeps the caller's reference rather than a copy, so later edits to that part show here;
        // null is stored as given.
        this.monthlyScehedulerDayOfWeekData = monthlyScehedulerDayOfWeekData;
    }

    
    /**
     * @return Returns the monthlyScheduleDayOfMonthData.
     */
    public AutoPurgeMonthlyScheduleDayOfMonthData getMonthlyScheduleDayOfMonthData()
    {
        return monthlyScheduleDayOfMonthData;
    }

    
    /**
     * @param monthlyScheduleDayOfMonthData The monthlyScheduleDayOfMonthData to set.
     */
    public void setMonthlyScheduleDayOfMonthData(
            AutoPurgeMonthlyScheduleDayOfMonthData monthlyScheduleDayOfMonthData)
    {
        this.monthlyScheduleDayOfMonthData = monthlyScheduleDayOfMonthData;
    }
}

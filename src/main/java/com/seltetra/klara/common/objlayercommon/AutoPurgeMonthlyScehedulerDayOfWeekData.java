package com.seltetra.klara.common.objlayercommon;

import java.io.Serializable;
import java.util.StringTokenizer;

/**
 * Day, week and month of a monthly schedule, kept as strings and converted to and from one
 * "day,week,month" text.
 */
public class AutoPurgeMonthlyScehedulerDayOfWeekData implements Serializable
{
    private int dayOfWeekEnabled;
    private String day = "";
    private String week = "";
    private String month = "";
    /**
     * @return Returns the dayOfWeekEnabled.
     */
    public int getDayOfWeekEnabled()
    {
        return dayOfWeekEnabled;
    }
    /**
     * @param dayOfWeekEnabled The dayOfWeekEnabled to set.
     */
    public void setDayOfWeekEnabled(int dayOfWeekEnabled)
    {
        this.dayOfWeekEnabled = dayOfWeekEnabled;
    }
    /**
     * @return Returns the week.
     */
    public String getWeek()
    {
        return week;
    }
    /**
     * @param week The week to set.
     */
    public void setWeek(String week)
    {
        this.week = week;
    }
    /**
     * @return Returns the month.
     */
    public String getMonth()
    {
        return month;
    }
    /**
     * @param month The month to set.
     */
    public void setMonth(String month)
    {
        this.month = month;
    }
    
    
    /**
     * @return Returns the day.
     */
    public String getDay()
    {
        return day;
    }
    
    
    /**
     * @param day The day to set.
     */
    public void setDay(String day)
    {
        this.day = day;
    }
    
    /**
     * Get the Data, defaulting empty parts to "1".
     * 
     * @return day,week,month
     */
    public String getData()
    {
        // Blank or whitespace-only parts are replaced by "1" and written back into the fields, so
        // calling getData changes state. Example: day "3", week "", month " " gives "3,1,1". A
        // null field throws here.
        if(this.day.trim().length() == 0)
        {
            this.day = "1";
        } // End if(...)
        
        if(this.week.trim().length() == 0)
        {
            this.week = "1";
        } // End if(...)
        
        if(this.month.trim().length() == 0)
        {
            this.month = "1";
        } // End if(...)
        
        return this.day + "," + this.week + "," + this.month;
    } // End getData()

    /**
     * @param value - comma separated day,week,month
     */
    public void setData(String value)
    {
        if(value != null)
        {
            // StringTokenizer drops empty tokens, so "3,,5" sets day 3 and week 5 and leaves month
            // unchanged. Missing parts keep their old values, and a null value changes nothing.
            StringTokenizer tokens = new StringTokenizer(value, ",");
            if(tokens.hasMoreTokens())
            {
                this.day = tokens.nextToken();
            } // End if(...)
            
            if(tokens.hasMoreTokens())
            {
                this.week = tokens.nextToken();
            } // End if(...)
            
            if(tokens.hasMoreTokens())
            {
                this.month = tokens.nextToken();
            } // End if(...)
        } // End if(...)
    } // End setData(...)
    
}

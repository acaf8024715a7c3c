package com.seltetra.klara.common.objlayercommon;

import java.io.Serializable;
import java.util.StringTokenizer;

/**
 * Day and month of a monthly schedule, kept as strings and converted to and from "day,month".
 */
public class AutoPurgeMonthlyScheduleDayOfMonthData  implements Serializable
{
    private int dayOfMonthEnabled = 0;
    private String month = "";
    private String day = "";
    
    /**
     * @return Returns the dayOfMonthEnabled.
     */
    public int getDayOfMonthEnabled()
    {
        return dayOfMonthEnabled;
    }
    
    
    /**
     * @param dayOfMonthEnabled The dayOfMonthEnabled to set.
     */
    public void setDayOfMonthEnabled(int dayOfMonthEnabled)
    {
        this.dayOfMonthEnabled = dayOfMonthEnabled;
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
     * @return day,month
     */
    public String getData()
    {
        // Blank parts become "1" and stay stored, e.g. day "" and month "4" gives "1,4". A null
        // field throws here.
        if (day.trim().length() == 0)
        {
            day = "1";
        }
        
        if (month.trim().length() == 0)
        {
            month = "1";
        }

        return (day + "," + month);
    } // End getData()
    
    
    /**
     * @param value -
     *            comma separated day,month
     */
    public void setData(String value)
    {
        if (value != null)
        {
            // Empty tokens are skipped, so ",7" sets day to "7" and leaves month as it was.
            StringTokenizer tokens = new StringTokenizer(value, ",");
            if (tokens.hasMoreTokens())
            {
                day = tokens.nextToken();
            } // End if(...)
            
            if (tokens.hasMoreTokens())
            {
                month = tokens.nextToken();
            } // End if(...)
        } // End if(...)
    } // End setData(...)
    
}

/*
 * Keeps a seven-slot int array for the days of a weekly schedule plus an enable flag, and converts
 * the array to and from comma-separated text. getWeeklySchedularData writes every slot in index
 * order and setScheduleData reads values back by position.
 */
package com.seltetra.klara.common.objlayerSLX.autoschedule;

import java.io.Serializable;
import java.util.StringTokenizer;

public class WeeklySchedulerData implements Serializable
{
    private int weeklyEnabled;
    private int[] scheduleWeekDays = new int[7];

    public int getWeeklyEnabled()
    {
        return weeklyEnabled;
    }

    public void setWeeklyEnabled(int weeklyEnabled)
    {
        this.weeklyEnabled = weeklyEnabled;
    }

    public int[] getScheduleWeekDays()
    {
        return scheduleWeekDays;
    }

    public void setScheduleWeekDays(int[] scheduleWeekDays)
    {
        this.scheduleWeekDays = scheduleWeekDays;
    }

    /**
     * The zero-filled default gives "0,0,0,0,0,0,0"; the output length follows whatever array was
     * last set.
     */
    public String getWeeklySchedularData()
    {
        String data = "";
        String delim = "";
        for (int i = 0; i < scheduleWeekDays.length; i++)
        {
            data = data + delim + scheduleWeekDays[i];
            delim = ",";
        }
        return data;
    }

    public void setScheduleWeekDays(int index, int value)
    {
        scheduleWeekDays[index] = value;
    }

    /**
     * Tokens fill slots from index 0; fewer tokens than slots leave later slots unchanged, more
     * tokens throw ArrayIndexOutOfBoundsException, and a non-numeric token throws
     * NumberFormatException.
     */
    public void setScheduleData(String dataStr)
    {
        if (null != dataStr)
        {
            StringTokenizer tokens = new StringTokenizer(dataStr, ",");
            int index = 0;
            while (tokens.hasMoreTokens())
            {
                scheduleWeekDays[index] = Integer.parseInt(tokens.nextToken());
                index++;
            }
        }
    }
}

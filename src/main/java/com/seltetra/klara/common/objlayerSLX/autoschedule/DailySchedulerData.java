/*
 * Holds one int flag for daily scheduling, stored exactly as given with no mapping to a boolean.
 */
package com.seltetra.klara.common.objlayerSLX.autoschedule;

import java.io.Serializable;

public class DailySchedulerData implements Serializable
{

    private int dailyEnabled;

    public int getDailyEnabled()
    {
        return dailyEnabled;
    }

    public void setDailyEnabled(int dailyEnabled)
    {
        this.dailyEnabled = dailyEnabled;
    }

}

/*
 * Serializable holder for one int daily-schedule flag, which starts at 0 and is stored without any
 * check.
 */
package com.seltetra.klara.common.objlayercommon;

import java.io.Serializable;

public class AutoPurgeDailySchedulerData implements Serializable {
    private int dailyEnabled;

    public int getDailyEnabled() {
        return dailyEnabled;
    }

    public void setDailyEnabled(int dailyEnabled) {
        this.dailyEnabled = dailyEnabled;
    }

}

/*
 * Groups an int enable flag with the two forms a monthly rule can take, a day-of-week rule and a
 * day-of-month rule, both created with the holder so their getters return objects until a setter
 * stores null. Nothing here picks between the two forms or ties either to the flag; callers decide
 * which one applies.
 */
package com.seltetra.klara.common.objlayerSLX.autoschedule;

import java.io.Serializable;

public class MonthlySchedulerData implements Serializable {

    private int monthlyScheduleEnable;
    private MonthlyScehedulerDayOfWeekData monthlyScehedulerDayOfWeekData = new MonthlyScehedulerDayOfWeekData();
    private MonthlyScheduleDayOfMonthData monthlyScheduleDayOfMonthData = new MonthlyScheduleDayOfMonthData();

    public int getMonthlyScheduleEnable() {
        return monthlyScheduleEnable;
    }

    public void setMonthlyScheduleEnable(int monthlyScheduleEnable) {
        this.monthlyScheduleEnable = monthlyScheduleEnable;
    }

    public MonthlyScehedulerDayOfWeekData getMonthlyScehedulerDayOfWeekData() {
        return monthlyScehedulerDayOfWeekData;
    }

    public void setMonthlyScehedulerDayOfWeekData(MonthlyScehedulerDayOfWeekData monthlyScehedulerDayOfWeekData) {
        this.monthlyScehedulerDayOfWeekData = monthlyScehedulerDayOfWeekData;
    }

    public MonthlyScheduleDayOfMonthData getMonthlyScheduleDayOfMonthData() {
        return monthlyScheduleDayOfMonthData;
    }

    public void setMonthlyScheduleDayOfMonthData(MonthlyScheduleDayOfMonthData monthlyScheduleDayOfMonthData) {
        this.monthlyScheduleDayOfMonthData = monthlyScheduleDayOfMonthData;
    }

}

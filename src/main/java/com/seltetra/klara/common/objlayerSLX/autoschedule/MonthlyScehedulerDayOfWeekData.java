/*
 * Stores the day, week and month parts of a monthly day-of-week rule as strings and converts them
 * to and from one comma-separated text. setData splits the text by position and getData joins the
 * parts back, filling blanks with "1".
 */
package com.seltetra.klara.common.objlayerSLX.autoschedule;

import java.io.Serializable;
import java.util.StringTokenizer;

public class MonthlyScehedulerDayOfWeekData implements Serializable {

    private int dayOfWeekEnabled;
    private String day = "";
    private String week = "";
    private String month = "";

    public int getDayOfWeekEnabled() {
        return dayOfWeekEnabled;
    }

    public void setDayOfWeekEnabled(int dayOfWeekEnabled) {
        this.dayOfWeekEnabled = dayOfWeekEnabled;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    /**
     * Blank parts become "1" and are written back into the fields, so reading also changes state:
     * day "", week "2", month " " gives "1,2,1".
     */
    public String getData() {
        if (day.trim().length() == 0) {
            day = "1";
        }
        if (week.trim().length() == 0) {
            week = "1";
        }
        if (month.trim().length() == 0) {
            month = "1";
        }

        return day + "," + week + "," + month;
    }

    /**
     * Null leaves all fields as they were; StringTokenizer skips empty tokens, so "3,,5" sets day
     * 3 and week 5 and keeps the old month, and tokens past the third are ignored.
     */
    public void setData(String data) {
        if (null != data) {
            StringTokenizer tokens = new StringTokenizer(data, ",");
            if (tokens.hasMoreTokens()) {
                day = tokens.nextToken();
            }

            if (tokens.hasMoreTokens()) {
                week = tokens.nextToken();
            }

            if (tokens.hasMoreTokens()) {
                month = tokens.nextToken();
            }
        }
    }
}

package com.seltetra.klara.common.objlayerall;

import java.io.Serializable;
import java.util.Date;

/**
 * Option of selecting date Range while choosing the file from repository
 * Get All files which are inserted between the selected date ranges
 *
 */

public class DateRangeOptions implements Serializable {
    public Date startDate;
    public Date endDate;
    public boolean isExcluded;
    /**
     * The getters rebuild dates from these millisecond copies, which only the setters update. A
     * caller therefore cannot change the stored range through a returned Date.
     */
    private long startMillis;
    private long endMillis;

    public DateRangeOptions(Date startDate, Date endDate, boolean isExcluded) {

        setStartDate(startDate);
        setEndDate(endDate);
        setExcluded(isExcluded);
    }

    /**
     * Both dates stay null, so isDateRangeValid returns false until both are set.
     */
    public DateRangeOptions() {
    }

    public Date getStartDate() {
        Date startDate = null;
        if (this.startDate != null)
            startDate = new Date(startMillis);

        return startDate;
    }

    public void setStartDate(Date startDate) {
        // A null argument is ignored, and the previous date is kept.
        if (startDate != null) {
            this.startDate = startDate;
            startMillis = startDate.getTime();
        }
    }

    public Date getEndDate() {
        Date endDate = null;
        if (this.endDate != null) {
            endDate = new Date(endMillis);
        }

        return endDate;
    }

    public void setEndDate(Date endDate) {

        if (endDate != null) {
            this.endDate = endDate;
            endMillis = endDate.getTime();
        }
    }

    public boolean isExcluded() {
        return isExcluded;
    }

    public void setExcluded(boolean excluded) {
        isExcluded = excluded;
    }

    /**
     * Check for validity of the startDate, endDate
     *
     * @return true if the startDate and endDate are not null
     */
    public boolean isDateRangeValid() {
        boolean isValid = false;

        if (startDate != null && endDate != null) {
            isValid = true;
        }
        return isValid;
    }


    public boolean equals(Object o) {


        return false;
    }
}

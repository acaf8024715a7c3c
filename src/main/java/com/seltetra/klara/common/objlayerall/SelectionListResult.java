/*
 * Stores selection results in a Vector along with paging data (total record count, start index and
 * fetch size), the sort column and direction, and a text time stamp. The stamp is set at
 * construction and refreshed by initializeData, which also empties the list. The stamp therefore
 * marks the most recent reset.
 */
package com.seltetra.klara.common.objlayerall;

import java.util.Date;
import java.util.Vector;

public class SelectionListResult extends Vector
{
    // class variables
    protected int totalRecordsSize ;
    protected int currentStartIndex ;
    protected int fetchSize ;

    /**
     * Before any setter runs, the sort state is column 0 with isAscending false.
     */
    protected int currentSortingColumn;
    protected boolean isAscending;

    /**
     * The stamp is kept as Date.toString text in the default time zone, not as a number.
     */
    private String dateTime ;

    public SelectionListResult ()
    {
        super() ;
        updateTimeStamp() ;
    }	// constructor

    public void setTotalRecordsSize (int totalRecordsSize)
    { this.totalRecordsSize = totalRecordsSize ; } //_____ setTotalRecordsSize _____

    public int getTotalRecordsSize ()
    { return totalRecordsSize ; } //_____ getTotalRecordsSize _____

    public void setCurrentStartIndex (int currentStartIndex)
    { this.currentStartIndex = currentStartIndex ; } //_____ setCurrentStartIndex _____

    public int getCurrentStartIndex ()
    { return currentStartIndex ; } //_____ getCurrentStartIndex _____

    public void setFetchSize (int fetchSize)
    { this.fetchSize = fetchSize ; } //_____ setFetchSize _____

    public int getFetchSize ()
    { return fetchSize ; } //_____ getFetchSize _____

    public void initializeData ()
    {
        // The list is cleared before the stamp is refreshed, so the stamp matches the emptied
        // list. Paging and sort fields are not reset here.
        clear() ;
        updateTimeStamp() ;
    }	// initializeData

    public String getDateTimeStamp ()
    { return dateTime ; } //_____ getDateTimeStamp _____

    public int getCurrentSortingColumn() {
        return currentSortingColumn;
    }

    public void setCurrentSortingColumn(int currentSortingColumn) {
        this.currentSortingColumn = currentSortingColumn;
    }

    public boolean isAscending() {
        return isAscending;
    }

    public void setAscending(boolean ascending) {
        isAscending = ascending;
    }

    private void updateTimeStamp ()
    { dateTime = new Date(System.currentTimeMillis()).toString() ; } //_____ updateTimeStamp _____


}

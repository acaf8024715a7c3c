package com.seltetra.klara.common.objlayerall.ebar;

import com.seltetra.klara.common.objlayerall.DateRangeOptions;

import java.io.Serializable;
import java.util.Vector;

/**
 * Filter for querying backups by DateRangeOptions, SystemNames 
 * and BackUp Names, with sorting options
 */
public class BackupRestoreFilterEvent implements Serializable{
    
    /**
     * Null until set. No constructor here fills any of the criteria.
     */
    protected DateRangeOptions dateRangeOptions;
    
    //This Vector will hold values for the available Unique SystemNames
    //OR : Selected SystemNames OR : Selected SystemName (Vector with 
    //capacity of one element)
    protected Vector systemNames;
    
    //This Vector will hold values for the available Unique BacUp Names
    //OR : Selected BacUp Names OR : Selected BacUp Name (Vector with 
    //capacity of one element)
    protected Vector backupNames;
    
    //Will hold the column number on which the sorting is applied
    //currentSortingColumn
    protected int currentSortingColumn;
    
    //boolean value to indicate switch in order of sorting
    //Ascending or Descending
    protected boolean isAscending;
    
    /**
     * Leaves sorting at column 0 with isAscending false, so an untouched filter sorts descending
     * on column 0.
     */
    public BackupRestoreFilterEvent() {
        super();
    }

    public DateRangeOptions getDateRangeOptions() {
        return dateRangeOptions;
    }

    public void setDateRangeOptions(DateRangeOptions options) {
        dateRangeOptions = options;
    }

    public Vector getSystemNames() {
        return systemNames;
    }

    /**
     * Stored by reference, not copied, so later edits to the caller's Vector show here.
     */
    public void setSystemNames(Vector vector) {
        systemNames = vector;
    }

    public Vector getBackupNames() {
        return backupNames;
    }

    /**
     * Also stored by reference.
     */
    public void setBackupNames(Vector vector) {
        backupNames = vector;
    }

    public int getCurrentSortingColumn() {
        return currentSortingColumn;
    }

    public void setCurrentSortingColumn(int i) {
        currentSortingColumn = i;
    }

    public boolean isAscending() {
        return isAscending;
    }

    public void setAscending(boolean b) {
        isAscending = b;
    }

}

package com.seltetra.klara.common.objlayerall.ebar;

import java.util.Vector;

/**
 * One page of results, with paging totals kept beside the elements. The caller sets
 * totalRecordsSize; it is not derived from size().
 */
public class BackupRestoreSelectionListResult extends Vector{
    
    //total number of records matching the query
    protected int totalRecordsSize; 
    
	//index of the first record shown on the current page
    protected int currentStartIndex;
    
    //maximum number of records to be fetched in one query
    protected int fetchSize;
    
    public BackupRestoreSelectionListResult() {
        super();
    }

    public void addBackupRestoreData(ArchiveInfo backupRestoreData){
        addElement(backupRestoreData);
    }
    
    public BackupRestoreDataClass fileDataClassAt(int index) {
        return (BackupRestoreDataClass) elementAt(index);
    }

    public void setTotalRecordsSize(int i) {
        totalRecordsSize = i;
    }

    public int getTotalRecordsSize() {
        return totalRecordsSize;
    }

    public void setCurrentStartIndex(int i) {
        currentStartIndex = i;
    }

    public int getCurrentStartIndex() {
        return currentStartIndex;
    }

    /**
     * With fetchSize 50, a page holds at most 50 records even when totalRecordsSize is 250.
     */
    public void setFetchSize(int i) {
        fetchSize = i;
    }

    public int getFetchSize() {
        return fetchSize;
    }

}

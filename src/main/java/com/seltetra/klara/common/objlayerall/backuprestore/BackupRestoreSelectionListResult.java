package com.seltetra.klara.common.objlayerall.backuprestore;

import java.util.Vector;

/**
 * A Vector of backup/restore entries that also records paging values: the total record count, the
 * start index of this page and the fetch size.
 */
public class BackupRestoreSelectionListResult extends Vector {

	/**
	 * These three values are set separately and never derived from size(), so the total can exceed
	 * the number of elements held.
	 */
	protected int totalRecordsSize;
	protected int currentStartIndex;
	protected int fetchSize;
	
	/**
	 * @param backupRestoreData
	 */
	public void addBackupRestoreData(BackupRestoreDataClass backupRestoreData) {
		addElement(backupRestoreData);
	}
	
	/**
	 * @return BackupRestoreDataClass
	 * @param index
	 */
	public BackupRestoreDataClass fileDataClassAt(int index) {
		// Throws ClassCastException if an element of another type was added through an inherited
		// Vector method.
		return (BackupRestoreDataClass) elementAt(index);
	}
	
	/**
	 * @param totalRecordsSize The totalRecordsSize to set.
	 */
	public void setTotalRecordsSize(int totalRecordsSize) {
		this.totalRecordsSize = totalRecordsSize;
	}
	
	/**
	 * @return Returns the totalRecordsSize.
	 */
	public int getTotalRecordsSize() {
		return totalRecordsSize;
	}

	public void setCurrentStartIndex(int currentStartIndex){
		this.currentStartIndex = currentStartIndex;
	}
	
	public int getCurrentStartIndex(){
		return currentStartIndex;
	}

	public void setFetchSize(int fetchSize){
		this.fetchSize = fetchSize;
	}
	
	public int getFetchSize(){
		return fetchSize;
	}

}

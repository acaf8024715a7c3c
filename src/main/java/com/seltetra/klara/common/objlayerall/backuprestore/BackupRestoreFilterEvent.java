package com.seltetra.klara.common.objlayerall.backuprestore;

import com.seltetra.klara.common.objlayerall.DateRangeOptions;

import java.io.Serializable;
import java.util.Vector;

/**
 * Carries the criteria and sort state for a backup/restore listing: a date range, system names,
 * backup names, a sort column index and a sort direction. The Vectors are stored and returned
 * exactly as passed, with no copy, so changes the caller makes later show up here.
 */
public class BackupRestoreFilterEvent implements Serializable {

	protected DateRangeOptions dateRangeOptions;
	protected Vector systemNames;
	protected Vector backupNames;
	/**
	 * Until the setters are called, the sort column is 0 and isAscending is false, which means
	 * descending.
	 */
	protected int currentSortingColumn;
	protected boolean isAscending;
	
	/**
	 * @return Returns the dateRangeOptions.
	 */
	public DateRangeOptions getDateRangeOptions() {
		return dateRangeOptions;
	}

	/**
	 * @param newDateRangeOptions The dateRangeOptions to set.
	 */
	public void setDateRangeOptions(DateRangeOptions newDateRangeOptions) {
		this.dateRangeOptions =  newDateRangeOptions;
	}
	
	/**
	 * @return Returns the systemNames.
	 */
	public Vector getSystemNames() {
		return systemNames;
	}
	/**
	 * @param newSystemNames The systemNames to set.
	 */
	public void setSystemNames(Vector newSystemNames) {
		this.systemNames = newSystemNames;
	}
	
	public Vector getBackupNames() {
		return backupNames;
	}

	public void setBackupNames(Vector newBackupNames) {
		this.backupNames = newBackupNames;
	}

	public int getCurrentSortingColumn() {
		return currentSortingColumn;
	}

	public void setCurrentSortingColumn(int sortingColumnNum) {
		this.currentSortingColumn = sortingColumnNum;
	}

	public boolean isAscending() {
		return isAscending;
	}

	public void setAscending(boolean ascending) {
		isAscending = ascending;
	}
	
}

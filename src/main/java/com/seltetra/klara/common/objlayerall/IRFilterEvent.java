/*
 * Filter request extending FileBrowserSlxFilterEvent with bit-flag filter types, lists of fmIds,
 * levels and storage paths, and an MDL path. The constructor fixes the file type, the date range
 * is kept both here and in the parent, and the inspection list reuses the parent's file names
 * rather than a field of its own.
 */
package com.seltetra.klara.common.objlayerall;

import com.seltetra.klara.common.filebrowserslx.FileBrowserSlxFilterEvent;

import java.util.Vector;

public class IRFilterEvent extends FileBrowserSlxFilterEvent {
	
	/**
	 * Each flag is a distinct power of two, so several can be OR-ed into filterType; for example
	 * FILTER_BY_FMID | FETCH_BACKUP_RECORDS is 9.
	 */
	public static final int FILTER_BY_FMID = 1;
	public static final int FILTER_BY_SLX_5XX = 2;
	public static final int FILTER_BY_2XX_3XX = 4;
	public static final int FETCH_BACKUP_RECORDS = 8;
	public static final int FILTER_BY_STORAGE_PATHS = 16;
	public static final int FILTER_BY_MDL_PATH = 32;
	
	protected int filterType;	
	protected DateRangeOptions dateRangeOptions;	
	protected Vector fmIds;
	protected Vector level;	
	protected Vector storagePaths;	
	protected String mdlPath;
	
	protected int currentSortingColumn;
	protected boolean isAscending;

	
	public IRFilterEvent(){
		// Fixes the file type at construction, so every instance starts with this type unless a
		// later setFileType call changes it.
		this.setFileType("SLX_IR_FILE_TYPE");
	}
	
	
	public int getFilterType() {
		return filterType;
	}
	public void setFilterType(int filterType) {
		this.filterType = filterType;
	}
	
	public DateRangeOptions getDateRangeOptions() {
		return dateRangeOptions;
	}
	
	/**
	 * Writes both this field and the parent's, so code reading either copy sees the same options.
	 */
	public void setDateRangeOptions(DateRangeOptions dateRangeOptions) {
		this.dateRangeOptions = dateRangeOptions;
		super.setDateRangeOptions(dateRangeOptions);
	}
	
	public Vector getFmIds() {
		return fmIds;
	}
	
	public void setFmIds(Vector fmIds) {
		this.fmIds = fmIds;
	}
	
	/**
	 * Inspections are stored as the parent's file names, so setFileNames and setInspections
	 * overwrite each other.
	 */
	public Vector getInspections() {
		return super.getFileNames();
	}
	
	public void setInspections(Vector inspections) {
		super.setFileNames(inspections);
	}
	
	public Vector getLevel() {
		return level;
	}
	
	public void setLevel(Vector level) {
		this.level = level;
	}
	
	public Vector getStoragePaths() {
		return storagePaths;
	}
	
	public void setStoragePaths(Vector storagePaths) {
		this.storagePaths = storagePaths;
	}
	
	public void setMdlPath(String mdlPath){
		this.mdlPath = mdlPath;
	}
	
	public String getMdlPath(){
		return this.mdlPath;
	}
	
	// The target path shares its storage with the MDL path.
	public void setTargetPath(String targetPath){
		this.mdlPath = targetPath;
	}
	
	public String getTargetPath(){
		return this.mdlPath;
	}
}

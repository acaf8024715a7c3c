/*
 * Carries the criteria for filtering and sorting a repository file listing: vectors of system
 * names, system types, file names and file types, a date range, and the sort column and direction.
 * The setters keep the vector passed in, not a copy, so changes made to it afterwards show through
 * the getters.
 */
package com.seltetra.klara.common.objlayerall;

import java.io.Serializable;
import java.util.Vector;

/**
 * This class holds all the filter criteria for the files in the repository.
 */
public class FileFilterEvent implements Serializable {
    /**
     * Each vector stays null until its setter is called.
     */
    protected Vector systemNames;
    protected Vector systemTypes;
    protected Vector fileNames;
	protected Vector fileTypes;
	/**
	 * May be null; DateRangeOptions.isDateRangeValid reports whether both dates are set.
	 */
	protected DateRangeOptions dateRangeOptions;

    /**
     * These default to column 0 and descending (false) until set.
     */
    protected int currentSortingColumn;
    protected boolean isAscending;

	public Vector getSystemNames() {
        return systemNames;
    }

    public void setSystemNames(Vector systemNames) {
        this.systemNames = systemNames;
    }

    public Vector getSystemTypes() {
        return systemTypes;
    }

    public void setSystemTypes(Vector systemTypes) {
        this.systemTypes = systemTypes;
    }

    public Vector getFileNames() {
        return fileNames;
    }

    public void setFileNames(Vector fileNames) {
        this.fileNames = fileNames;
    }

	public Vector getFileTypes() {
		return fileTypes;
	}

	public void setFileTypes(Vector fileTypes) {
		this.fileTypes = fileTypes;
	}

    public DateRangeOptions getDateRangeOptions() {
        return dateRangeOptions;
    }

    public void setDateRangeOptions(DateRangeOptions dateRangeOptions) {
        this.dateRangeOptions = dateRangeOptions;
    }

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
}

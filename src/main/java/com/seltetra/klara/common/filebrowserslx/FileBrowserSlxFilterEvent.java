/*
 * Carries the filter and sort choices for a file browser query as a serializable bean: a list of
 * accepted values for each attribute, a date window, paging and sort order. Each list setter
 * stores the caller's Vector itself rather than a copy, so later changes to that Vector show
 * through the event. setDateRangeOptions fills startDate, endDate and isExcluded in one call from
 * a DateRangeOptions. Until they are set, the lists stay null, the dates stay 0 and the flags stay
 * false.
 */
package com.seltetra.klara.common.filebrowserslx;

import com.seltetra.klara.common.objlayerall.DateRangeOptions;
import com.seltetra.klara.common.objlayerall.PageFilter;

import java.io.Serializable;
import java.util.Vector;

public class FileBrowserSlxFilterEvent implements Serializable {

    /**
     * These are the values meant for fileType; the class itself does not check that fileType holds
     * one of them.
     */
    public static final String SLX_IR_FILE_TYPE = "SLX_IR_FILE_TYPE";
    public static final String SLX_RECIPE_FILE_TYPE = "SLX_RECIPE_FILE_TYPE";
    /**
     * These are raw, untyped Vectors, so element types are not enforced here, and each one stays
     * null until its setter is called.
     */
    protected Vector slxFmIds;
    protected Vector setNames;
    protected Vector systemNames;
    protected Vector systemTypes;
    protected Vector fileNames;
    protected Vector fileTypes;
    protected Vector plateTypes;
    private Vector recipeTypes;
    /**
     * These are millisecond times taken from Date.getTime in setDateRangeOptions; 0 stands for a
     * date that was absent or could not be read.
     */
    private long startDate;
    private long endDate;
    private boolean isExcluded;

    private PageFilter pageFilter;

    /**
     * This defaults to 0, with isAscending false, until set.
     */
    protected int currentSortingColumn;
    protected boolean isAscending;

    // File type on Filebrowser page indicates whether it is displaying IR or recipe files
    protected String fileType = null;

    protected Vector pixelSizes;
    protected Vector inspectionTypes;

    /**
     * Creates a new instance of FileBrowserSlxFilterEvent
     */
    public FileBrowserSlxFilterEvent() {
    }

    /**
     * @return File type (SLX_IR_FILE_TYPE or SLX_RECIPE_FILE_TYPE)
     */
    public String getFileType() {
        return fileType;
    }

    /**
     * @param fileType is either SLX_IR_FILE_TYPE or SLX_RECIPE_FILE_TYPE
     */
    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public int getCurrentSortingColumn() {
        return currentSortingColumn;
    }

    public void setCurrentSortingColumn(int currentSortingColumn) {
        this.currentSortingColumn = currentSortingColumn;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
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

    public boolean isAscending() {
        return isAscending;
    }

    public void setAscending(boolean isAscending) {
        this.isAscending = isAscending;
    }

    public boolean isExcluded() {
        return isExcluded;
    }

    public void setExcluded(boolean isExcluded) {
        this.isExcluded = isExcluded;
    }

    public PageFilter getPageFilter() {
        return pageFilter;
    }

    public void setPageFilter(PageFilter pageFilter) {
        this.pageFilter = pageFilter;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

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

    public Vector getSetNames() {
        return setNames;
    }

    public void setSetNames(Vector setNames) {
        this.setNames = setNames;
    }

    public Vector getPlateTypes() {
        return plateTypes;
    }

    public void setPlateTypes(Vector plateTypes) {
        this.plateTypes = plateTypes;
    }

    /**
     * A null argument leaves the dates and the exclusion flag untouched.
     */
    public void setDateRangeOptions(DateRangeOptions dateRangeOptions) {
        if (dateRangeOptions != null) {
            // Start and end are read in separate try blocks so a failure on one does not lose the
            // other; a null start date, for example, throws on getTime and is recorded as 0 while
            // the end date is still copied.
            try {
                setStartDate(dateRangeOptions.getStartDate().getTime());
            } catch (Exception exp) {
                setStartDate(0L);
            }
            try {
                setEndDate(dateRangeOptions.getEndDate().getTime());
            } catch (Exception exp) {
                setEndDate(0L);
            }
            // This call is outside any try block, so an exception from isExcluded reaches the
            // caller after both dates have already been set.
            setExcluded(dateRangeOptions.isExcluded());
        }
    }

    /**
     * Function is used retrieves pixelSizes
     *
     * @return returns pixelSizes
     */
    public Vector getPixelSizes() {
        return pixelSizes;
    }

    /**
     * Function is used to set pixelSizes
     *
     * @param newPixelSizes is the pixelSizes that you want to set
     */
    public void setPixelSizes(Vector newPixelSizes) {
        this.pixelSizes = newPixelSizes;
    }

    /**
     * Function is used retrieves InspectionTypes
     *
     * @return returns InspectionTypes
     */
    public Vector getInspectionTypes() {
        return inspectionTypes;
    }

    public void setInspectionTypes(Vector newInspectionTypes) {
        this.inspectionTypes = newInspectionTypes;
    }

    public Vector getSlxFmIds() {
        return slxFmIds;
    }

    public void setSlxFmIds(Vector slxFmIds) {
        this.slxFmIds = slxFmIds;
    }

    /**
     * Function is used retrieves recipeTypes
     *
     * @return returns recipeTypes
     */
    public Vector getRecipeTypes() {
        return recipeTypes;
    }

    /**
     * Like the other list setters, this keeps the given Vector by reference.
     */
    public void setRecipeTypes(Vector recipeTypes) {
        this.recipeTypes = recipeTypes;
    }

}

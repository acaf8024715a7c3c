package com.seltetra.klara.common23xx.filebrowser;

import com.seltetra.klara.common.objlayerall.PageFilter;

import java.util.Vector;

/**
 * Filter settings sent from the file browser: file types, sets, levels, a date range, paging and
 * sort order.
 */
public class FileBrowser23xxFilterEvent
		implements java.io.Serializable {

	/**
	 * Default event type used by the no-argument constructor.
	 */
	public static final int FILTER_BY_FIELDS = 2;

	/**
	 * Vectors are stored as given, not copied, so a caller that keeps changing one also changes
	 * this event.
	 */
	private Vector fileTypesVector;
	private Vector setVector;
	private Vector levelVector;
	/**
	 * Both dates stay 0 until set.
	 */
	private long startDate;
	private long endDate;
	/**
	 * False unless set.
	 */
	private boolean isExcluded;
	private PageFilter pageFilter;
	/**
	 * Protected so subclasses can set the sort state directly.
	 */
	protected int currentSortingColumn;
	protected boolean isAscending;
	private int eventType;
	/**
	 * Null unless set.
	 */
	private String printListFilePath;

	public FileBrowser23xxFilterEvent() {
		this(FILTER_BY_FIELDS);
	}

	/**
	 * Only eventType is set here; every other field keeps its Java default (null, 0 or false).
	 */
	public FileBrowser23xxFilterEvent(int eventType) {
		this.eventType = eventType;
	}

	/**
	 * Gets the currentSortingColumn
	 * @return Returns a int
	 */
	public int getCurrentSortingColumn() {
		return currentSortingColumn;
	}
	/**
	 * Sets the currentSortingColumn
	 * @param currentSortingColumn The currentSortingColumn to set
	 */
	public void setCurrentSortingColumn(int currentSortingColumn) {
		this.currentSortingColumn = currentSortingColumn;
	}
	/**
	 * Gets the endDate
	 * @return Returns a long
	 */
	public long getEndDate() {
		return endDate;
	}
	/**
	 * Sets the endDate
	 * @param endDate The endDate to set
	 */
	public void setEndDate(long endDate) {
		this.endDate = endDate;
	}
	/**
	 * Gets the eventType
	 * @return Returns a int
	 */
	public int getEventType() {
		return eventType;
	}
	/**
	 * Sets the eventType
	 * @param eventType The eventType to set
	 */
	public void setEventType(int eventType) {
		this.eventType = eventType;
	}
	/**
	 * Gets the fileTypesVector
	 * @return Returns a Vector
	 */
	public Vector getFileTypesVector() {
		return fileTypesVector;
	}
	/**
	 * Sets the fileTypesVector
	 * @param fileTypesVector The fileTypesVector to set
	 */
	public void setFileTypesVector(Vector fileTypesVector) {
		this.fileTypesVector = fileTypesVector;
	}
	/**
	 * Gets the isAscending
	 * @return Returns a boolean
	 */
	public boolean isAscending() {
		return isAscending;
	}
	/**
	 * Sets the isAscending
	 * @param isAscending The isAscending to set
	 */
	public void setAscending(boolean isAscending) {
		this.isAscending = isAscending;
	}
	/**
	 * Gets the isExcluded
	 * @return Returns a boolean
	 */
	public boolean isExcluded() {
		return isExcluded;
	}
	/**
	 * Sets the isExcluded
	 * @param isExcluded The isExcluded to set
	 */
	public void setExcluded(boolean isExcluded) {
		this.isExcluded = isExcluded;
	}
	/**
	 * Gets the levelVector
	 * @return Returns a Vector
	 */
	public Vector getLevelVector() {
		return levelVector;
	}
	/**
	 * Sets the levelVector
	 * @param levelVector The levelVector to set
	 */
	public void setLevelVector(Vector levelVector) {
		this.levelVector = levelVector;
	}
	/**
	 * Gets the pageFilter
	 * @return Returns a PageFilter
	 */
	public PageFilter getPageFilter() {
		return pageFilter;
	}
	/**
	 * Sets the pageFilter
	 * @param pageFilter The pageFilter to set
	 */
	public void setPageFilter(PageFilter pageFilter) {
		this.pageFilter = pageFilter;
	}
	/**
	 * Gets the setVector
	 * @return Returns a Vector
	 */
	public Vector getSetVector() {
		return setVector;
	}
	/**
	 * Sets the setVector
	 * @param setVector The setVector to set
	 */
	public void setSetVector(Vector setVector) {
		this.setVector = setVector;
	}
	/**
	 * Gets the startDate
	 * @return Returns a long
	 */
	public long getStartDate() {
		return startDate;
	}
	/**
	 * Sets the startDate
	 * @param startDate The startDate to set
	 */
	public void setStartDate(long startDate) {
		this.startDate = startDate;
	}
	/**
	 * Gets the printListFilePath
	 * @return Returns a String
	 */
	public String getPrintListFilePath() {
		return printListFilePath;
	}
	/**
	 * Sets the printListFilePath
	 * @param printListFilePath The printListFilePath to set
	 */
	public void setPrintListFilePath(String printListFilePath) {
		this.printListFilePath = printListFilePath;
	}
}

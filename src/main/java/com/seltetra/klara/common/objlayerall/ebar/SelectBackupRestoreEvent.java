/*
 * Carries the query settings for selecting backup and restore entries: a page filter, a sort
 * column and direction, archive and destination lists, a start and end date, an exclusion flag and
 * an event type. It is a plain holder with getters and setters. Nothing checks the values, and the
 * Vectors are stored as the caller's references.
 */
package com.seltetra.klara.common.objlayerall.ebar;

import com.seltetra.klara.common.objlayerall.PageFilter;

import java.io.Serializable;
import java.util.Vector;

public class SelectBackupRestoreEvent implements Serializable{
	 private PageFilter pageFilter; 
	 protected int currentSortingColumn;
	 protected boolean isAscending;
	 private Vector archivesVector;
	 private Vector destinationsVector;
	 /**
	  * Dates are stored as long values that default to 0. Nothing here checks that startDate comes
	  * before endDate.
	  */
	 private long startDate;
	 private long endDate;
	 private boolean isExcluded;

	 public long getEndDate() {
		return endDate;
	}
	public void setEndDate(long endDate) {
		this.endDate = endDate;
	}
	 /**
	  * Declared among the methods but an ordinary field like the others, defaulting to 0.
	  */
	 private int eventType;
	 
	 public int getEventType() {
		return eventType;
	}
	public void setEventType(int eventType) {
		this.eventType = eventType;
	}
	public boolean isExcluded() {
		return isExcluded;
	}
	public void setExcluded(boolean isExcluded) {
		this.isExcluded = isExcluded;
	}
	 public long getStartDate() {
		 return startDate;
	 }
	 
	 public void setStartDate(long startDate) {
		 this.startDate = startDate;
	 }

	    public PageFilter getPageFilter() {
	        return pageFilter;
	    }

	    public void setPageFilter(PageFilter filter) {
	        pageFilter = filter;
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
	    
	    public Vector getArchivesVector(){
	    	return this.archivesVector;
	    }
	    public Vector getDestinationsVector(){
	    	return this.destinationsVector;
	    }
	    public void setArchivesVector(Vector archivesVector){
	    	this.archivesVector=archivesVector;
	    }
	    public void setDestinationsVector(Vector destinationsVector){
	    	this.destinationsVector=destinationsVector;
	    }
}

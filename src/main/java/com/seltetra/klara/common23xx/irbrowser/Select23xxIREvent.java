/*
 * Carries the selection settings for a browse or print request as one serializable object. These
 * settings are filter criteria (several vectors, a date range, defect-count bounds, a program name
 * and an exclusion flag), a page filter, a sort column and direction, an event type and a
 * print-list file path. No method checks or combines values; each setter stores its argument as
 * given. The object's only required order is that the event type is supplied at construction.
 */
package com.seltetra.klara.common23xx.irbrowser;

import com.seltetra.klara.common.objlayerall.PageFilter;

import java.io.Serializable;
import java.util.Vector;

public class Select23xxIREvent implements Serializable
{

	/**
	 * The values 2 and 4 are distinct powers of two, but no method in this class compares
	 * eventType against them, so their meaning is decided by callers.
	 */
	public final static int FILTER_BY_FM_ID = 2;
	public final static int FILTER_BY_FIELDS = 4;

	// Filter
	private Vector fmIdVector;
	/**
	 * Each Vector setter keeps the caller's reference rather than a copy, so later changes to that
	 * Vector show through the getter.
	 */
	private Vector fileTypesVector;
	private Vector setVector;
	private Vector levelVector;
	private Vector extinctionVector;
	/**
	 * Both dates default to 0 until set, and nothing enforces startDate <= endDate.
	 */
	private long startDate;
	private long endDate;
	private boolean isExcluded;
	/**
	 * The defect bounds default to 0 and 0, and a minimum above the maximum is stored without
	 * complaint.
	 */
	private int minDefects;
	private int maxDefects;
	private String programName;

	private PageFilter pageFilter;
	/**
	 * Being protected, a subclass can change the sort state without going through the setters.
	 */
	protected int currentSortingColumn;
	protected boolean isAscending;

	private int eventType;

	private String printListFilePath;

	public String getPrintListFilePath()
	{
		return printListFilePath;
	}

	public void setPrintListFilePath(String printListFilePath)
	{
		this.printListFilePath = printListFilePath;
	}

	/**
	 * Only the event type is set here, so every filter field stays null, 0 or false until its
	 * setter is called.
	 */
	public Select23xxIREvent(int type)
	{
		eventType = type;
	}

	public long getEndDate()
	{
		return endDate;
	}

	public void setEndDate(long endDate)
	{
		this.endDate = endDate;
	}

	public int getEventType()
	{
		return eventType;
	}

	public void setEventType(int eventType)
	{
		this.eventType = eventType;
	}

	public Vector getExtinctionVector()
	{
		return extinctionVector;
	}

	public void setExtinctionVector(Vector extinctionVector)
	{
		this.extinctionVector = extinctionVector;
	}

	public Vector getFileTypesVector()
	{
		return fileTypesVector;
	}

	public void setFileTypesVector(Vector fileTypesVector)
	{
		this.fileTypesVector = fileTypesVector;
	}

	public Vector getFmIdVector()
	{
		return fmIdVector;
	}

	public void setFmIdVector(Vector fmIdVector)
	{
		this.fmIdVector = fmIdVector;
	}

	public boolean isExcluded()
	{
		return isExcluded;
	}

	public void setExcluded(boolean isExcluded)
	{
		this.isExcluded = isExcluded;
	}

	public Vector getLevelVector()
	{
		return levelVector;
	}

	public void setLevelVector(Vector levelVector)
	{
		this.levelVector = levelVector;
	}

	public int getMaxDefects()
	{
		return maxDefects;
	}

	public void setMaxDefects(int maxDefects)
	{
		this.maxDefects = maxDefects;
	}

	public int getMinDefects()
	{
		return minDefects;
	}

	public void setMinDefects(int minDefects)
	{
		this.minDefects = minDefects;
	}

	public String getProgramName()
	{
		return programName;
	}

	public void setProgramName(String programName)
	{
		this.programName = programName;
	}

	public Vector getSetVector()
	{
		return setVector;
	}

	public void setSetVector(Vector setVector)
	{
		this.setVector = setVector;
	}

	public long getStartDate()
	{
		return startDate;
	}

	public void setStartDate(long startDate)
	{
		this.startDate = startDate;
	}

	public PageFilter getPageFilter()
	{
		return pageFilter;
	}

	public void setPageFilter(PageFilter pageFilter)
	{
		this.pageFilter = pageFilter;
	}

	public int getCurrentSortingColumn()
	{
		return currentSortingColumn;
	}

	public void setCurrentSortingColumn(int currentSortingColumn)
	{
		this.currentSortingColumn = currentSortingColumn;
	}

	public boolean isAscending()
	{
		return isAscending;
	}

	public void setAscending(boolean isAscending)
	{
		this.isAscending = isAscending;
	}
}

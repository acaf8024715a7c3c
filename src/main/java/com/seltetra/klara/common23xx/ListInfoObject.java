/*
 * Serializable parameter holder carrying a key, a long start and end value with an exclusion flag,
 * a file type vector and an optional extra payload. It also holds a separate pair of string dates
 * and a flag for productivity analysis. It is plain state set through setters and read back
 * unchanged; no method checks or links the fields, so a start after the end is stored as given.
 */
package com.seltetra.klara.common23xx;

import java.util.Vector;

public class ListInfoObject implements java.io.Serializable
{
	/**
	 * String codes for query kinds, with "-1" for anything else; being Strings, they must be
	 * compared with equals rather than ==.
	 */
	public static final String SET_QUERY 				= "1";
	public static final String LEVEL_QUERY 				= "2";
	public static final String PROGRAM_QUERY 			= "3";
	public static final String EXTENSION_QUERY 			= "4";
	public static final String VERSION_QUERY 			= "5";
	public static final String ARCHIVE_NAMES_QUERY 		= "6";
	public static final String ARCHIVE_DESTINATIONS_QUERY  = "7";
	public static final String FILE_TYPES_QUERY 		= "8";
	public static final String OTHER 					= "-1";

	private String key;
	private long startDate;
	private long endDate;
	/**
	 * Only a flag stored beside the range; nothing here applies it to startDate or endDate.
	 */
	private boolean excludeDateRange;
	private Vector fileTypesList;
	/**
	 * Typed as Serializable so the holder stays serializable whatever extra payload is attached.
	 */
	private java.io.Serializable additionalInfo;
	
	/**
	 * Kept as Strings, independent of the long startDate and endDate; setting one pair does not
	 * update the other.
	 */
	private String startDateForPa;
	private String endDateForPa;
	
	/**
	 * Starts false until setProductivityAnalysis is called.
	 */
	private boolean isProductivityAnalysis = false;
	





	/**
	 * Gets the startDateForPa
	 * @return Returns a String
	 */
	public String getStartDateForPa()
	{
		return startDateForPa;
	}
	/**
	 * Sets the startDateForPa
	 * @param startDateForPa The startDateForPa to set
	 */
	public void setStartDateForPa(String startDateForPa)
	{
		this.startDateForPa = startDateForPa;
	}
	/**
	 * Gets the endDateForPa
	 * @return Returns a String
	 */
	public String getEndDateForPa()
	{
		return endDateForPa;
	}
	/**
	 * Sets the endDateForPa
	 * @param endDateForPa The endDateForPa to set
	 */
	public void setEndDateForPa(String endDateForPa)
	{
		this.endDateForPa = endDateForPa;
	}
	/**
	 * Gets the isProductivityAnalysis
	 * @return Returns a boolean
	 */
	public boolean isProductivityAnalysis()
	{
		return isProductivityAnalysis;
	}
	/**
	 * Sets the isProductivityAnalysis
	 * @param isProductivityAnalysis The isProductivityAnalysis to set
	 */
	public void setProductivityAnalysis(boolean isProductivityAnalysis)
	{
		this.isProductivityAnalysis = isProductivityAnalysis;
	}
	public java.io.Serializable getAdditionalInfo()
	{
		return additionalInfo;
	}

	public long getEndDate()
	{
		return endDate;
	}
	
	
	public String getKey()
	{
		return key;
	}

	public long getStartDate()
	{
		return startDate;
	}

	public void setAdditionalInfo(java.io.Serializable additionalInfo)
	{
		this.additionalInfo = additionalInfo;
	}

	public void setEndDate(long endDate)
	{
		this.endDate = endDate;
	}
	
	public void setKey(String key)
	{
		this.key = key;
	}

	public void setStartDate(long startDate)
	{
		this.startDate = startDate;
	}

	public boolean isExcludeDateRange()
	{
		return excludeDateRange;
	}

	public void setExcludeDateRange(boolean excludeDateRange)
	{
		this.excludeDateRange = excludeDateRange;
	}

	public Vector getFileTypesList()
	{
		// Returns the stored Vector itself, so changes made through it are seen by every holder of
		// this object.
		return fileTypesList;
	}

	public void setFileTypesList(Vector fileTypesList)
	{
		this.fileTypesList = fileTypesList;
	}

}

package com.seltetra.klara.common.analysistool;

import java.io.Serializable;

/**
 * Base report request; subclasses override getHttpQueryString and reuse generateQuery for repeated
 * parameters.
 */
public class GenericReportEvent implements Serializable{
	
	/* Key for the analysis report data */
	public static final String REPORT_DATA = "ANALYSIS_REPORT_DATA";
	 
	/*Identifies the FMIDS selected by the user */
	private int[] fmIds;
	
	/* Specifies the export format */
	private String format;
	
	/* Carries the report base name */
	private String reportBaseName; 
	
	/* Carries the command */
	private String command;

	/* Carries the Sub Context */
	private String subContext;

	/* Flag to indicate if summary is needed */
	private boolean summaryNeeded = false;
	
	/**
	 * @return Returns the fmIds.
	 */
	public int[] getFmIds() {
		return fmIds;
	}
	/**
	 * @param fmIds The fmIds to set.
	 */
	public void setFmIds(int[] fmIds) {
		this.fmIds = fmIds;
	}
	/**
	 * @return Returns the format.
	 */
	public String getFormat() {
		return format;
	}
	/**
	 * @param format The format to set.
	 */
	public void setFormat(String format) {
		this.format = format;
	}
	/**
	 * @return Returns the command.
	 */
	public String getCommand() {
		return command;
	}
	/**
	 * @param command The command to set.
	 */
	public void setCommand(String command) {
		this.command = command;
	}
	
	/**
	 * @return Returns the reportBaseName.
	 */
	public String getReportBaseName() {
		return reportBaseName;
	}
	/**
	 * @param reportBaseName The reportBaseName to set.
	 */
	public void setReportBaseName(String reportBaseName) {
		this.reportBaseName = reportBaseName;
		// Null stays null; otherwise each space becomes "_", e.g. "Daily Report" gives
		// "Daily_Report". Other whitespace is kept.
		if(this.reportBaseName != null){
			this.reportBaseName = this.reportBaseName.replace(' ', '_');
		}
	}
	
	/**
	 * Gives "reportType=<format>&summaryNeeded=<flag>" then one fmids pair per id; an unset format
	 * appears as "null".
	 */
	public String getHttpQueryString() {
        StringBuffer buffer = new StringBuffer();
        String temp = null;
		String reportType = "reportType=" + format;
		buffer.append(reportType);
		buffer.append("&summaryNeeded=" + summaryNeeded);

		temp = generateQuery(fmIds,"fmids");
		if(temp != null && temp.trim().length() > 0) {
			 buffer.append("&");
			 buffer.append(temp);
		}
		return buffer.toString();
	}
	
	/**
	 * Null array gives null, empty array gives "". Example: {3, 7} with "fmids" gives
	 * "fmids=3&fmids=7". No leading "&": the caller adds it.
	 */
	protected String generateQuery(int[] arr,String tagName) {
		if(arr == null) return null;

		String tag = tagName + "=";
		StringBuffer buffer = new StringBuffer();
		String delim = "";
		for(int i=0; i<arr.length; i++) {
			buffer.append(delim); buffer.append(tag + arr[i]);
			delim = "&";
		}
	
		return buffer.toString();
	}
	
	protected String generateQuery(String[] arr,String tagName) {
		if(arr == null) return null;

		String tag = tagName + "=";
		StringBuffer buffer = new StringBuffer();
		String delim = "";
		for(int i=0; i<arr.length; i++) {
			// Values are appended as given; a null element appears as "null".
			buffer.append(delim); buffer.append(tag + arr[i]);
			delim = "&";
		}
	
		return buffer.toString();
	}
	/**
	 * @return Returns the summaryNeeded.
	 */
	public boolean isSummaryNeeded() {
		return summaryNeeded;
	}
	/**
	 * @param summaryNeeded The summaryNeeded to set.
	 */
	public void setSummaryNeeded(boolean summaryNeeded) {
		this.summaryNeeded = summaryNeeded;
	}

	/**
	 * @return Returns the subContext.
	 */
	public String getSubContext() {
		return subContext;
	}

	/**
	 * @param subContext The subContext to set.
	 */
	public void setSubContext(String subContext) {
		this.subContext = subContext;
	}
}

package com.seltetra.klara.common.analysistool;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Report request that adds plate, system, pixel, inspection type, date and capture rate filters to
 * the query.
 */
public class DailyMonitorRptEvent extends GenericReportEvent {
	
	/* List of plate names */
	protected String[] plateNames;
	
	/* List of system names */
	protected String[] systemNames;
	
	/* Pixel size */
	protected String[] pixel;
	
	/* Inspection types */
	protected String[] inspectionTypes;
	
	/* Date range */
	protected String dateRange = "SPECIFIC";
	
	/* Capture Rate Operator */
	protected String captureRateOp;
	
	/* Capture Rate */
	protected double captureRate = 0;
	
	/* Start date */
	protected String startDate;
	
	/* End date */
	protected String endDate; 
	
	public String[] getInspectionTypes() {
        return inspectionTypes;
    }
    public void setInspectionTypes(String[] inspectionTypes) {
        this.inspectionTypes = inspectionTypes;
    }
    /**
	 * @return Returns the captureRateOp.
	 */
	public String getCaptureRateOp() {
		return captureRateOp;
	}
	/**
	 * @param captureRateOp The captureRateOp to set.
	 */
	public void setCaptureRateOp(String captureRateOp) {
		this.captureRateOp = captureRateOp;
	}
	/**
	 * @return Returns the captureRate.
	 */
	public double getCaptureRate() {
		return captureRate;
	}
	/**
	 * @param captureRate The captureRate to set.
	 */
	public void setCaptureRate(double captureRate) {
		this.captureRate = captureRate;
	}
	/**
	 * @return Returns the plateNames.
	 */
	public String[] getPlateNames() {
		return plateNames;
	}
	/**
	 * @param plateNames The plateNames to set.
	 */
	public void setPlateNames(String[] plateNames) {
		this.plateNames = plateNames;
	}
	/**
	 * @return Returns the systemNames.
	 */
	public String[] getSystemNames() {
		return systemNames;
	}
	/**
	 * @param systemNames The systemNames to set.
	 */
	public void setSystemNames(String[] systemNames) {
		this.systemNames = systemNames;
	}
	/**
	 * @return Returns the pixel.
	 */
	public String[] getPixel() {
		return pixel;
	}
	/**
	 * @param pixel The pixel to set.
	 */
	public void setPixel(String[] pixel) {
		this.pixel = pixel;
	}
	/**
	 * @return Returns the dateRange.
	 */
	public String getDateRange() {
		return dateRange;
	}
	/**
	 * @param dateRange The dateRange to set.
	 */
	public void setDateRange(String dateRange) {
		this.dateRange = dateRange;
	}
	/**
	 * @return Returns the startDate.
	 */
	public String getStartDate() {
		return startDate;
	}
	/**
	 * @param startDate The startDate to set.
	 */
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	/**
	 * @return Returns the endDate.
	 */
	public String getEndDate() {
		return endDate;
	}
	/**
	 * @param endDate The endDate to set.
	 */
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	
    /**
     * Replaces the parent's query, so fmIds are not sent here. Array filters become repeated
     * pairs, e.g. plateNames {"A","B"} gives "&plateNames=A&plateNames=B".
     */
    public String getHttpQueryString() {
        StringBuffer buffer = new StringBuffer();
        String temp = null;
		String reportType = "reportType=" + getFormat();
		buffer.append(reportType);
		buffer.append("&summaryNeeded=" + isSummaryNeeded());

		// A null array gives null and an empty one gives "", both skipped, so no stray "&"
		// appears.
		temp = generateQuery(encodeValues(plateNames),"plateNames");
		if(temp != null && temp.trim().length() > 0) {
			 buffer.append("&");
			 buffer.append(temp);
		}

		temp = generateQuery(encodeValues(systemNames),"systemNames");
		if(temp != null && temp.trim().length() > 0) {
			 buffer.append("&");
			 buffer.append(temp);
		}
		
		temp = generateQuery(pixel,"pixel");
		if(temp != null && temp.trim().length() > 0) {
			 buffer.append("&");
			 buffer.append(temp);
		}

		// Sent under the key "inspTypes", not the field name.
		temp = generateQuery(inspectionTypes,"inspTypes");
		if(temp != null && temp.trim().length() > 0) {
			 buffer.append("&");
			 buffer.append(temp);
		}

		// Always sent; the default "SPECIFIC" is the key of DateRangeOperators.SPECIFIC.
		buffer.append("&dateRange="); buffer.append(dateRange);
		
		// startDate and endDate must be non-null, or trim() throws; blank values are left out.
		if(startDate.trim().length()>0){
			buffer.append("&startDate=" + startDate);
		}
		
		if(endDate.trim().length()>0){
			buffer.append("&endDate=" + endDate);
		}
		// Always sent: an unset operator appears as "null" and the default rate as "0.0".
		buffer.append("&captureRateOp=" + captureRateOp);
		buffer.append("&captureRate=" + captureRate); 
		
		return buffer.toString();
	}

	private static String[] encodeValues(String[] values) {
		if (values == null) {
			return null;
		}
		String[] encoded = new String[values.length];
		for (int i = 0; i < values.length; i++) {
			encoded[i] = values[i] == null ? null : URLEncoder.encode(values[i], StandardCharsets.UTF_8);
		}
		return encoded;
	}
  
}

/*
 * Builds a parameter-export query: the report type, then one fmIds pair per selected id and one
 * columnNames pair per column, joined with "&". Unlike the parent version it leaves out
 * summaryNeeded.
 */
package com.seltetra.klara.common.analysistool;

public class ParameterExportEvent extends GenericReportEvent {
	
    /* List of column names */
	private String[] colNames;

	/**
	 * @return Returns the colNames.
	 */
	public String[] getColNames() {
		return colNames;
	}
	/**
	 * @param colNames The colNames to set.
	 */
	public void setColNames(String[] colNames) {
		this.colNames = colNames;
	}

	 public String getHttpQueryString() {
	        StringBuffer buffer = new StringBuffer();
	        String temp = null;
			String reportType = "reportType=" + getFormat();
			buffer.append(reportType);
		
			// Writes the tag fmIds; GenericReportEvent's own version writes fmids.
			temp = generateQuery(getFmIds(),"fmIds");
			// A null or empty array yields no text, so the parameter is left out.
			if(temp != null && temp.trim().length() > 0) {
				 buffer.append("&");
				 buffer.append(temp);
			}

			temp = generateQuery(colNames, "columnNames");
			if(temp != null && temp.trim().length() > 0) {
				 buffer.append("&");
				 buffer.append(temp);
			}
			return buffer.toString();
		}
	
}

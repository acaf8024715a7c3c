package com.seltetra.klara.common.objlayerall;

import java.io.Serializable;

public class SlxIrPrintDefaults implements Serializable
{
	/**
	 * Format codes run 0 to 2, unlike the 1 to 3 codes in ReportFormatOptions.
	 */
	public static final int TEXT_FORMAT 	 = 0;
	public static final int PS_FORMAT 		 = 1;
	public static final int PDF_FORMAT		 = 2;
	private int roleId;
	/**
	 * Flags are ints, not limited to 0 and 1; summary and new defects default to 1, the others to
	 * 0.
	 */
	private int summary = 1;
	private int newDefects = 1;
	private String printFilter = null;
	/**
	 * Starts at 1, PS_FORMAT.
	 */
	private int reportformat = 1;
	private int printImages = 0;
	private int iaOption = 0;
	private int residue = 0;
	
	public int getResidue() {
		return residue;
	}
	/**
	 * Sets the residue flag which indicates whether residue report to be printed
	 * @param residue
	 */
	public void setResidue(int residue) {
		this.residue = residue;		
	}
	public int getPrintImages() {
		return printImages;
	}

	public void setPrintImages(int printImages) {
		this.printImages = printImages;
	}

	public int getIAOption() {
		return iaOption;
	}

	public void setIAOption(int iaOption) {
		this.iaOption = iaOption;
	}

	public int getNewDefects()
	{
		return newDefects;
	}

	public void setNewDefects(int newDefects)
	{
		this.newDefects = newDefects;
	}

	public int getRoleId()
	{
		return roleId;
	}

	public void setRoleId(int roleId)
	{
		this.roleId = roleId;
	}

	public int getSummary()
	{
		return summary;
	}

	public void setSummary(int summary)
	{
		this.summary = summary;
	}

	
	/**
	 * sets the report format to the selected format. 
	 * If none of the formats match then the report format is left unchanged 
	 * @param format the selected format
	 */
	public void setFormatSelected(int format)
	{
		// Any code other than the three constants leaves reportformat as it was.
		switch(format)
		{
			case TEXT_FORMAT: reportformat = TEXT_FORMAT; break;
			case PS_FORMAT:   reportformat = PS_FORMAT;	  break;
			case PDF_FORMAT:  reportformat = PDF_FORMAT;  break;
		}	
	} //End of method
	
	/**
	 * returns true if the format is selected else it returns false
	 */

	public boolean isFormatSelected(int format)
	{
		int formatState = -1;
		// A stored code outside 0 to 2, possible through setReportformat, leaves formatState at
		// -1, so queries for 0, 1 and 2 all return false.
		switch(reportformat)
		{
		case TEXT_FORMAT: formatState = TEXT_FORMAT; break;
		case PS_FORMAT:   formatState = PS_FORMAT;	  break;
		case PDF_FORMAT:  formatState = PDF_FORMAT;  break;
		}
		
		return (formatState == format);
		
	} //End of method

	public int getReportformat()
	{
		return reportformat;
	}

	/**
	 * No range check, unlike setFormatSelected.
	 */
	public void setReportformat(int reportformat)
	{
		this.reportformat = reportformat;
	}

	public String getPrintFilter(){
		return printFilter;
	}
	public void setPrintFilter(String printFilter){
		this.printFilter	= printFilter;
	}

}

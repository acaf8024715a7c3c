package com.seltetra.klara.common.analysistool;

import java.io.Serializable;

/**
 * 
 * Class which holds the information of a List profile.
 *
 */
public class ExportListProfile implements Serializable {
	
	/* Profile Name */
	private String profileName;
		
	/* The selected list parameters. This string will have name/value pair parameters
	   that eventually creates a list */
	private String selectedList;
	
	/* Specifies the export format */
	private String format;

	/**
	 * @return Returns the profileName.
	 */
	public String getProfileName() {
		return profileName;
	}

	/**
	 * @param profileName The profileName to set.
	 */
	public void setProfileName(String profileName) {
		// Stored as given; unlike GenericReportEvent.setReportBaseName, spaces are not replaced.
		this.profileName = profileName;
	}

	/**
	 * @return Returns the selectedList.
	 */
	public String getSelectedList() {
		return selectedList;
	}

	/**
	 * @param selectedList The selectedList to set.
	 */
	public void setSelectedList(String selectedList) {
		// Kept as one string; nothing here splits or checks the pairs.
		this.selectedList = selectedList;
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
	
}

/*
 * Carries one user's productivity-analysis choices as a single serializable object: a user name,
 * six Vector lists of selected values, a date-range flag, and from and to dates as strings. Each
 * setter stores the Vector reference it is given, and each getter returns that same reference, so
 * changes made through either side show in the other. No method checks or copies its argument.
 */
package com.seltetra.klara.common.objlayerall;

import java.io.Serializable;
import java.util.Vector;

/**
 *  ProductivityAnalysisUISelectionDetails
 */
public class ProductivityAnalysisUISelectionDetails implements Serializable {
	
	private String userName;
	private Vector plateNamesList; 
	private Vector inspectionNamesList;
	private Vector plateTypesList;
	private Vector systemNamesList; 
	private Vector inspectionTypesList;
	private Vector pixelSizesList;
	/**
	 * This is a Boolean object rather than a boolean, so it stays null until set, and unboxing the
	 * getter's result before then throws NullPointerException.
	 */
	private Boolean isChooseDateRangeSelected;
	/**
	 * Both dates are plain strings with no format check here; what the caller sets is exactly what
	 * the getters return.
	 */
	private String fromDate;
	private String toDate;
	
	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public Vector getPlateNamesList() {
		return plateNamesList;
	}

	public void setPlateNameList(Vector plateNamesList) {
		this.plateNamesList = plateNamesList;
	}

	public Vector getInspectionNamesList() {
		return inspectionNamesList;
	}

	public void setInspectionNamesList(Vector inspectionNamesList) {
		this.inspectionNamesList = inspectionNamesList;
	}

	public Vector getPlateTypesList() {
		return plateTypesList;
	}

	public void setPlateTypesList(Vector plateTypesList) {
		this.plateTypesList = plateTypesList;
	}

	public Vector getSystemNamesList() {
		return systemNamesList;
	}

	public void setSystemNamesList(Vector systemNamesList) {
		this.systemNamesList = systemNamesList;
	}

	public Vector getInspectionTypesList() {
		return inspectionTypesList;
	}

	public void setInspectionTypesList(Vector inspectionTypesList) {
		this.inspectionTypesList = inspectionTypesList;
	}

	public Vector getPixelSizesList() {
		return pixelSizesList;
	}

	public void setPixelSizesList(Vector pixelSizesList) {
		this.pixelSizesList = pixelSizesList;
	}

	public Boolean getIsChooseDateRangeSelected() {
		return isChooseDateRangeSelected;
	}

	public void setIsChooseDateRangeSelected(Boolean isChooseDateRangeSelected) {
		this.isChooseDateRangeSelected = isChooseDateRangeSelected;
	}

	public String getFromDate() {
		return fromDate;
	}

	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	public String getToDate() {
		return toDate;
	}

	public void setToDate(String toDate) {
		this.toDate = toDate;
	}
}

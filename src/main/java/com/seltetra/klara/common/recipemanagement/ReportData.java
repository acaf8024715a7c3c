/*
 * Holds the outcome of a batch run over recipes: a list of the recipe names selected for the run,
 * a list of report lines, a set of counters and the name of the base recipe or XML file. Every
 * member is a plain accessor and no method derives one count from another, so totals such as
 * processed versus success plus failure agree only if the caller sets them that way. The class is
 * Serializable, so the object can be serialized together with both lists.
 */
package com.seltetra.klara.common.recipemanagement;

import java.io.Serializable;
import java.util.Vector;

public class ReportData implements Serializable {

	/**
	 * Report lines are appended one at a time through addReportData; setReportData swaps in a
	 * whole new list, and later appends go to that new list.
	 */
	private Vector reportData = new Vector();
	/**
	 * Names are kept in insertion order, and duplicates are kept because Vector does not check for
	 * them.
	 */
	private Vector selectedRecipeList = new Vector();
	/**
	 * All counters start at zero and change only through their setters, so each holds whatever the
	 * caller last stored.
	 */
	private int noOfRecipesExistsInTheDB = 0;
	private int noOfRecipesPhysicallyExists = 0;
	private int noOfRecipesPhysicallyNotExists = 0;
	private int noOfRecipesProcessed = 0;
	private int noOfRecipesReadingFailed = 0;
	private int noOfRecipesReadingSuccess = 0;
	private int noOfRecipesUpdated = 0;
	private int noOfRecipesUpdatedSuccess = 0;
	private int noOfRecipesUpdatedFailed = 0;
	private int noOfRecipesNotUpdated = 0;
	/**
	 * Starts as an empty string rather than null.
	 */
	private String baseRecipeOrXmlFile = "";

	public String getBaseRecipeOrXmlFile() {
		return baseRecipeOrXmlFile;
	}

	public void setBaseRecipeOrXmlFile(String baseRecipeOrXmlFile) {
		this.baseRecipeOrXmlFile = baseRecipeOrXmlFile;
	}

	public void addSelectedRecipeList(String recipeName) {
		selectedRecipeList.add(recipeName);
	}

	/**
	 * Returns the live list, not a copy, so changes the caller makes alter this report.
	 */
	public Vector getSelectedRecipeList() {
		return selectedRecipeList;
	}

	public void addReportData(String recipeName) {
		reportData.add(recipeName);
	}

	/**
	 * Returns the live list, not a copy, so changes the caller makes alter this report.
	 */
	public Vector getReportData() {
		return reportData;
	}

	/**
	 * A null argument is accepted here, and a later addReportData call then throws
	 * NullPointerException.
	 */
	public void setReportData(Vector reportData) {
		this.reportData = reportData;
	}

	public int getNoOfRecipesExistsInTheDB() {
		return noOfRecipesExistsInTheDB;
	}

	public void setNoOfRecipesExistsInTheDB(int noOfRecipesExistsInTheDB) {
		this.noOfRecipesExistsInTheDB = noOfRecipesExistsInTheDB;
	}

	public int getNoOfRecipesPhysicallyExists() {
		return noOfRecipesPhysicallyExists;
	}

	public void setNoOfRecipesPhysicallyExists(int noOfRecipesPhysicallyExists) {
		this.noOfRecipesPhysicallyExists = noOfRecipesPhysicallyExists;
	}

	public int getNoOfRecipesPhysicallyNotExists() {
		return noOfRecipesPhysicallyNotExists;
	}

	public void setNoOfRecipesPhysicallyNotExists(int noOfRecipesPhysicallyNotExists) {
		this.noOfRecipesPhysicallyNotExists = noOfRecipesPhysicallyNotExists;
	}

	public int getNoOfRecipesProcessed() {
		return noOfRecipesProcessed;
	}

	public void setNoOfRecipesProcessed(int noOfRecipesProcessed) {
		this.noOfRecipesProcessed = noOfRecipesProcessed;
	}

	public int getNoOfRecipesReadingFailed() {
		return noOfRecipesReadingFailed;
	}

	public void setNoOfRecipesReadingFailed(int noOfRecipesReadingFailed) {
		this.noOfRecipesReadingFailed = noOfRecipesReadingFailed;
	}

	public int getNoOfRecipesReadingSuccess() {
		return noOfRecipesReadingSuccess;
	}

	public void setNoOfRecipesReadingSuccess(int noOfRecipesReadingSuccess) {
		this.noOfRecipesReadingSuccess = noOfRecipesReadingSuccess;
	}

	public int getNoOfRecipesUpdated() {
		return noOfRecipesUpdated;
	}

	public void setNoOfRecipesUpdated(int noOfRecipesUpdated) {
		this.noOfRecipesUpdated = noOfRecipesUpdated;
	}

	public int getNoOfRecipesUpdatedSuccess() {
		return noOfRecipesUpdatedSuccess;
	}

	public void setNoOfRecipesUpdatedSuccess(int noOfRecipesUpdatedSuccess) {
		this.noOfRecipesUpdatedSuccess = noOfRecipesUpdatedSuccess;
	}

	public int getNoOfRecipesUpdatedFailed() {
		return noOfRecipesUpdatedFailed;
	}

	public void setNoOfRecipesUpdatedFailed(int noOfRecipesUpdatedFailed) {
		this.noOfRecipesUpdatedFailed = noOfRecipesUpdatedFailed;
	}

	public int getNoOfRecipesNotUpdated() {
		return noOfRecipesNotUpdated;
	}

	public void setNoOfRecipesNotUpdated(int noOfRecipesNotUpdated) {
		this.noOfRecipesNotUpdated = noOfRecipesNotUpdated;
	}
}

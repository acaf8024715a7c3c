package com.seltetra.klara.common.objlayerall.backuprestore;

import com.seltetra.klara.common.objlayerall.IRFilterEvent;
import com.seltetra.klara.common.objlayerall.JobQueueData;
import com.seltetra.klara.common.objlayerall.RecipeFilterEvent;

import java.io.Serializable;
import java.util.Vector;

/**
 * Gathers what was selected for one backup or restore run. It holds separate Vectors of IR and
 * recipe selections, the entry they belong to, and optional job queue data. It also holds two
 * flags with event objects saying whether the query is driven by an IR or recipe filter. The lists
 * start empty and their setters reject null, so the emptiness checks and the combined list never
 * meet a null Vector.
 */
public class SelectedBackupRestoreFilesList implements Serializable {

	private Vector selectedIRList = new Vector();
	private Vector selectedRecipesList = new Vector();
	private BackupRestoreDataClass dataClass = null;
	private JobQueueData jobqueuedata = null;
	/**
	 * The flag and eventObj are set independently, and nothing here keeps them consistent with
	 * each other.
	 */
	private boolean qryBasedOnIRFilterEvent = false;
	private IRFilterEvent eventObj = null;
	
	private boolean qryBasedOnRecipeFilterEvent = false;
	private RecipeFilterEvent recipeEventObj = null;
	
	/**
	 * This is the only constructor, and dataClass is stored as given, including null.
	 */
	public SelectedBackupRestoreFilesList(BackupRestoreDataClass dataClass){
		this.dataClass = dataClass;
	}

	/**
	 * @return Vector of selected IRs
	 */
	public Vector getSelectedIRList() {
		return selectedIRList;
	}

	/**
	 * @param selectedIRList
	 */
	public void setSelectedIRList(Vector selectedIRList) {
		// Rejecting null here keeps isIRListEmpty and getCombinedSelectionList from throwing
		// later.
		if(selectedIRList == null)
			throw new NullPointerException();
		this.selectedIRList = selectedIRList;
	}

	/**
	 * @return Vector
	 */
	public Vector getSelectedRecipesList() {
		return selectedRecipesList;
	}

	/**
	 * @param selectedRecipesList
	 */
	public void setSelectedRecipesList(Vector selectedRecipesList) {
		if(selectedRecipesList == null)
			throw new NullPointerException();
		this.selectedRecipesList = selectedRecipesList;
	}

	/**
	 * @return the combined Vector of selectedIR list and Recipes list
	 */
	public Vector getCombinedSelectionList(){
		// Returns a fresh Vector with the IR entries first and the recipes after them; for
		// example, 2 IRs and 3 recipes give 5 elements in the order IR, IR, R, R, R. The elements
		// themselves are shared with the source lists.
		Vector allSelectedFiles = new Vector();
		allSelectedFiles.addAll( selectedIRList );
		allSelectedFiles.addAll( selectedRecipesList );
		return allSelectedFiles;
	}

	public BackupRestoreDataClass getDataClass() {
		return dataClass;
	}

	public void setDataClass(BackupRestoreDataClass dataClass) {
		this.dataClass = dataClass;
	}

	/**
	 * Returns true exactly when the IR Vector has no elements.
	 */
	public boolean isIRListEmpty() {
		boolean isEmpty = false;
		if( selectedIRList.size() == 0 )
			isEmpty = true;
		return isEmpty;
	}

	/**
	 * Returns true exactly when the recipe Vector has no elements.
	 */
	public boolean isRecipesListEmpty() {
		boolean isEmpty = false;
		if( selectedRecipesList.size() == 0 )
			isEmpty = true;
		return isEmpty;
	}
    
    public JobQueueData getJobQueueData() {
        return jobqueuedata;
    }

    public void setJobQueueData(JobQueueData data) {
        jobqueuedata = data;
    }

	public boolean isQryBasedOnIRFilterEvent() {
		return qryBasedOnIRFilterEvent;
	}

	public void setQryBasedOnIRFilterEvent(boolean b) {
		qryBasedOnIRFilterEvent = b;
	}

	public IRFilterEvent getEventObj() {
		return eventObj;
	}

	public void setEventObj(IRFilterEvent event) {
		eventObj = event;
	}
	
	public boolean isQryBasedOnRecipeFilterEvent() {
		return qryBasedOnRecipeFilterEvent;
	}
	public void setQryBasedOnRecipeFilterEvent(boolean qryBasedOnRecipeFilterEvent) {
		this.qryBasedOnRecipeFilterEvent = qryBasedOnRecipeFilterEvent;
	}
	public RecipeFilterEvent getRecipeEventObj() {
		return recipeEventObj;
	}
	public void setRecipeEventObj(RecipeFilterEvent recipeEventObj) {
		this.recipeEventObj = recipeEventObj;
	}

}

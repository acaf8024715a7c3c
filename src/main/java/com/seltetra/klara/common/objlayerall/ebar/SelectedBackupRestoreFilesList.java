package com.seltetra.klara.common.objlayerall.ebar;

import com.seltetra.klara.common.objlayerall.IRFilterEvent;
import com.seltetra.klara.common.objlayerall.JobQueueData;

import java.io.Serializable;
import java.util.Vector;

/**
 * SelectedBackupRestoreFilesList : This object will be used for passing information across
 * when there are some records selected OR for selecting all IR records
 *   
 */
public class SelectedBackupRestoreFilesList implements Serializable{
        
    //selected records
    private Vector selectedIRList = new Vector();        
        
    //the archive the selection belongs to
    private ArchiveInfo dataClass = null;
    
    //Class that represents one row of Entry in the JobQueue table
    private JobQueueData jobqueuedata = null;
    
    //flag to be used which will we be used to indicate whether to query the database
    //or work on the list of the records already have
    private boolean qryBasedOnIRFilterEvent = false;
        
    //reference for the IRFilterEvent Object to be used for querying and retriving
    //the FileList from the database
    private IRFilterEvent eventObj = null;
    
    /**
     * @param dataClass
     */
    public SelectedBackupRestoreFilesList(ArchiveInfo dataClass) {
        super();
        // Stored as given, null included.
        this.dataClass = dataClass;
    }

    /**
     * Returns the live Vector, so changes by the caller alter the selection.
     */
    public Vector getSelectedIRList() {
        return selectedIRList;
    }

    public void setSelectedIRList(Vector vector) {
        // Rejecting null keeps selectedIRList non-null, which isIRListEmpty and
        // getCombinedSelectionList rely on.
        if(vector == null)
            throw new NullPointerException();
        else
            selectedIRList = vector;
    }
    
    /**
	 * @return a copy of the selected records
	 */
	public Vector getCombinedSelectionList() {
		// Adding to or removing from the returned Vector leaves the selection untouched. The
		// elements themselves are shared.
		Vector allSelectedFiles = new Vector();
		allSelectedFiles.addAll(selectedIRList);
		return allSelectedFiles;
	}

    public ArchiveInfo getDataClass() {
        return dataClass;
    }

    public void setDataClass(ArchiveInfo data) {
        dataClass = data;
    }
    
    /**
     * checks for the emptiness of the IRList for checking purpose
     * @return
     */
    public boolean isIRListEmpty() {
        // True only for a zero-size list. The list is never null here.
        boolean isEmpty = false;
        
        //here check for the IRList size and see whether it's zero or not
        if(selectedIRList.size() == 0)
            isEmpty = true;
        
        return isEmpty;
    }
    //to store the jobQueueData Record
    public JobQueueData getJobQueueData() {
    	return jobqueuedata ;
    }
    
    public void setJobQueueData(JobQueueData data) {
    	jobqueuedata = data ;
    }

    /**
     * @return Returns the qryBasedOnIRFilterEvent.
     */
    public boolean isQryBasedOnIRFilterEvent() {
        return qryBasedOnIRFilterEvent;
    }
    
    /**
     * @param qryBasedOnIRFilterEvent The qryBasedOnIRFilterEvent to set.
     */
    public void setQryBasedOnIRFilterEvent(boolean qryBasedOnIRFilterEvent) {
        // Nothing here ties this flag to eventObj being set. The two are stored independently.
        this.qryBasedOnIRFilterEvent = qryBasedOnIRFilterEvent;
    }

    /**
     * @return Returns the eventObj.
     */
    public IRFilterEvent getEventObj() {
        return eventObj;
    }
    /**
     * @param eventObj The eventObj to set.
     */
    public void setEventObj(IRFilterEvent eventObj) {
        this.eventObj = eventObj;
    }
}

/*
 * Serializable, flat row for showing one job's result. It puts values from the queue, job master,
 * task list, job result, parameter and queue-position data into one object, with a getter and
 * setter per field. It holds values only; nothing here loads or checks them. Priority, action and
 * bsPID are nullable, with int accessors that map null to -1, as in JobQueueObject.
 */
package com.seltetra.klara.common.objlayerall;

import java.io.Serializable;
import java.util.Date;

public class JobResultDisplayObject implements Serializable {

    /**
     * Ids start at -1 and object fields at null until a setter fills them.
     */
    private int masterId = -1;
    private int jobId = -1;
    private int userId = -1;
    /**
     * Null means no value; the int accessors further down read null as -1.
     */
    private Integer hpriority = null;
    private Integer haction = null;
    private Integer hbsPID = null;
    /**
     * Dates are stored and returned as the same Date objects with no copy, unlike JobQueueObject's
     * getToStartDateTime.
     */
    private Date submittedDateTime = null;
    private Date startedDateTime = null;
    private Date toStartDateTime = null;
    
    private String className = null;
    /**
     * Stays -1 until set, the same default as JobQueueObject.entryState.
     */
    private int entryState = -1;
    

	//jobMaster
	private int taskID = -1;
	/**
	 * Nullable and exposed only as Integer, so callers must handle null themselves; no int view
	 * maps it to -1.
	 */
	private Integer fmID = null;
	private String inputFileName = null;
	private String outputOption = null;
	private String outputFile = null;	
    
  //taskList
	private int tlTaskId = -1;
	private String tlDescription;
	private String setName;
	private String userName;
	
	//jobResult
	private String jobresultDescription;
	private Date jobresultFinishedDateandTime;
	/**
	 * Kept as text, unlike the int resultStatus in JobDescription.
	 */
	private String jobresultStatus;
	private String jobresultFileName;

	//jobParams
	private Integer jpInt2 = null;
   
    //JobQueue
    private Integer positionInQueue = null;
    
	public int getMasterId() {
		return masterId;
	}
	public void setMasterId(int masterId) {
		this.masterId = masterId;
	}
	public int getJobId() {
		return jobId;
	}
	public void setJobId(int jobId) {
		this.jobId = jobId;
	}
	public int getUserId() {
		return userId;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public Integer getHpriority() {
		return hpriority;
	}
	public void setHpriority(Integer hpriority) {
		this.hpriority = hpriority;
	}
	public Integer getHaction() {
		return haction;
	}
	public void setHaction(Integer haction) {
		this.haction = haction;
	}
	public Integer getHbsPID() {
		return hbsPID;
	}
	public void setHbsPID(Integer hbsPID) {
		this.hbsPID = hbsPID;
	}	
	public Date getSubmittedDateTime() {
		return submittedDateTime;
	}
	public void setSubmittedDateTime(Date submittedDateTime) {
		this.submittedDateTime = submittedDateTime;
	}
	public Date getStartedDateTime() {
		return startedDateTime;
	}
	public void setStartedDateTime(Date startedDateTime) {
		this.startedDateTime = startedDateTime;
	}
	/**
	 * Returns the stored Date itself, so changes made to it show up in this object.
	 */
	public Date getToStartDateTime() {
		return toStartDateTime;
	}
	public void setToStartDateTime(Date toStartDateTime) {
		this.toStartDateTime = toStartDateTime;
	}
	public String getClassName() {
		return className;
	}
	public void setClassName(String className) {
		this.className = className;
	}
	public int getEntryState() {
		return entryState;
	}
	public void setEntryState(int entryState) {
		this.entryState = entryState;
	}

	public int getTaskID() {
		return taskID;
	}
	public void setTaskID(int taskID) {
		this.taskID = taskID;
	}
	public String getInputFileName() {
		return inputFileName;
	}
	public void setInputFileName(String inputFileName) {
		this.inputFileName = inputFileName;
	}
	public String getOutputOption() {
		return outputOption;
	}
	public void setOutputOption(String outputOption) {
		this.outputOption = outputOption;
	}
	public String getOutputFile() {
		return outputFile;
	}
	public void setOutputFile(String outputFile) {
		this.outputFile = outputFile;
	}

	public int getTlTaskId() {
		return tlTaskId;
	}
	public void setTlTaskId(int tlTaskId) {
		this.tlTaskId = tlTaskId;
	}
	public String getTlDescription() {
		return tlDescription;
	}
	public void setTlDescription(String tlDescription) {
		this.tlDescription = tlDescription;
	}
	public String getSetName() {
		return setName;
	}
	public void setSetName(String setName) {
		this.setName = setName;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getJobresultDescription() {
		return jobresultDescription;
	}
	public void setJobresultDescription(String jobresultDescription) {
		this.jobresultDescription = jobresultDescription;
	}
	public Date getJobresultFinishedDateandTime() {
		return jobresultFinishedDateandTime;
	}
	public void setJobresultFinishedDateandTime(Date jobresultFinishedDateandTime) {
		this.jobresultFinishedDateandTime = jobresultFinishedDateandTime;
	}

	public String getJobresultStatus() {
		return jobresultStatus;
	}
	public void setJobresultStatus(String jobresultStatus) {
		this.jobresultStatus = jobresultStatus;
	}
	public String getJobresultFileName() {
		return jobresultFileName;
	}
	public void setJobresultFileName(String jobresultFileName) {
		this.jobresultFileName = jobresultFileName;
	}
	public Integer getJpInt2() {
		return jpInt2;
	}
	public void setJpInt2(Integer jpInt2) {
		this.jpInt2 = jpInt2;
	}	
	
	/**
	 * Returns -1 when no priority is set: null gives -1, and a stored 3 gives 3.
	 */
	public int getPriority() {
		return (hpriority == null) ? (-1) : (hpriority.intValue());
	}
	/**
	 * Always stores a new boxed value, so it can never set the field back to null;
	 * setHpriority(null) does that.
	 */
	public void setPriority(int priority) {
		this.hpriority = new Integer(priority);
	}
	
	/**
	 * Same null-to-minus-one mapping as getPriority, applied to the action.
	 */
	public int getAction() {
		return ((haction == null) ? (-1) : (haction.intValue()));
	}
	public void setAction(int action) {
		this.haction = new Integer(action);
	}	
	
	/**
	 * Same mapping for bsPID: null reads as -1.
	 */
	public int getBsPID() {
		return (hbsPID == null) ? (-1) : (hbsPID.intValue());
	}
	public void setBsPID(int bsPID) {
		this.hbsPID = new Integer(bsPID);
	}	
	
	public Integer getFmID() {
		return fmID;
	}
	public void setFmID(Integer fmID) {
		this.fmID = fmID;
	}
	/**
	 * Null when no queue position is known, whereas JobDescription uses an int defaulting to -1
	 * for the same value.
	 */
	public Integer getPositionInQueue() {
		return positionInQueue;
	}
	public void setPositionInQueue(Integer positionInQueue) {
		this.positionInQueue = positionInQueue;
	}	
}

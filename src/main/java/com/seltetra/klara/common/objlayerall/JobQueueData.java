/*
 * Bundles the master, queue and parameter records of one job for transfer and keeps their shared
 * ids in step. prepare and setMasterID push ids from the master record into the others.
 * beforeJobQueueDataUpdate shifts the queue's planned start time from the client's clock to the
 * server's, using the stamp taken by setClientTime.
 */
package com.seltetra.klara.common.objlayerall;

import java.io.Serializable;
import java.util.Date;
import java.util.Vector;

public class JobQueueData implements Serializable {

	/**
	 * -1 means no client stamp was taken, which turns the time correction off.
	 */
	private long clientTime = -1;
	private JobMasterObject masterObject = new JobMasterObject();
	private JobQueueObject queueObject = new JobQueueObject();
	private Vector paramsObjectVec = new Vector();
	private String remoteHost = "";

	/**
	 * Seeds one empty parameters record so that getParamsObject has an element 0 to return.
	 */
	public JobQueueData() {
		paramsObjectVec.addElement(new JobParametersObject());
	}

	public JobMasterObject getMasterObject() {
		return masterObject;
	}

	public void setMasterObject(JobMasterObject masterObject) {
		this.masterObject = masterObject;
	}

	/**
	 * Returns the first parameters record.
	 * 
	 * @return First JobParameters in Vector.
	 */
	public JobParametersObject getParamsObject() {
		return getParamsObjectAt(0);
	}

	/**
	 * An index past the end appends one new record at the end rather than at that index: with one
	 * record, asking for index 3 adds element 1 and returns it.
	 */
	public JobParametersObject getParamsObjectAt(int elementCount) {
		JobParametersObject objToReturn = null;
		if (paramsObjectVec != null) {
			objToReturn = (paramsObjectVec.size() > elementCount)
					? (JobParametersObject) paramsObjectVec.elementAt(elementCount)
					: addParamObject(new JobParametersObject());
		}
		return objToReturn;
	}

	public void setParamsObject(JobParametersObject paramsObject) {
		if (paramsObjectVec == null) {
			paramsObjectVec = new Vector();
		}
		if (paramsObjectVec.isEmpty()) {
			addParamObject(paramsObject);
		} else {
			// Set value at 0th element.
			paramsObjectVec.setElementAt(paramsObject, 0);
		}
	}

	/**
	 * Returns the live Vector, so changes made through it alter this object.
	 */
	public Vector getAllParamObjects() {
		return paramsObjectVec;
	}

	public JobParametersObject addParamObject(JobParametersObject paramObject) {
		if (paramsObjectVec == null) {
			paramsObjectVec = new Vector();
		}
		paramsObjectVec.add(paramObject);
		return paramObject;
	}

	public int getParamsObjectCount() {
		return (paramsObjectVec == null) ? (-1) : (paramsObjectVec.size());
	}

	public JobQueueObject getQueueObject() {
		return queueObject;
	}

	public void setQueueObject(JobQueueObject queueObject) {
		this.queueObject = queueObject;
	}

	/**
	 * The queue's masterID is assigned inside the loop, so it is copied only when at least one
	 * parameters record exists; setMasterID assigns all three unconditionally.
	 */
	public void prepare() {
		queueObject.userID = masterObject.userID;
		queueObject.jobID = masterObject.jobId;

		for (int i = 0; i < paramsObjectVec.size(); i++) {
			((JobParametersObject) paramsObjectVec.elementAt(i)).masterID = masterObject.masterID;
			queueObject.masterID = masterObject.masterID;
		}
	}

	public void beforeJobQueueDataUpdate() {
		doTimeCorrection();
	}

	/**
	 * Subtracts the client-minus-server gap from the start time: with a client stamp of 10000, a
	 * server time of 9000 and a start of 50000, the new start is 49000.
	 */
	private void doTimeCorrection() {

		Date toStDate = queueObject.getToStartDateTime();

		if ((clientTime != -1) && (toStDate != null)) {
			long serverTime = System.currentTimeMillis();
			long toStTime = toStDate.getTime();
			toStTime -= (clientTime - serverTime);
			queueObject.setToStartDateTime(new Date(toStTime));
		}
	}

	public void afterJobQueueDataUpdate() {
		prepare();
	}

	public void setMasterID(int masterID) {
		// update master ID of masterObject
		masterObject.masterID = masterID;
		// update master ID of queueObject
		queueObject.masterID = masterID;
		// update master ID of jobParametersObject
		for (int i = 0; i < paramsObjectVec.size(); i++) {
			((JobParametersObject) paramsObjectVec.elementAt(i)).masterID = masterID;
		}
	}

	/**
	 * Leaves the list empty; a later getParamsObject then adds and returns a fresh record.
	 */
	public void clearJobParameters() {
		paramsObjectVec.removeAllElements();
	}

	public long getClientTime() {
		return clientTime;
	}

	public void setClientTime(long clientTime) {
		this.clientTime = clientTime;
	}

	public void setClientTime() {
		setClientTime(System.currentTimeMillis());
	}

	public String getRemoteHost() {
		return remoteHost;
	}

	public void setRemoteHost(String remoteHost) {
		this.remoteHost = remoteHost;
	}
}

/*
 * Serializable holder for three job identifiers (master, queue and parameter), each -1 until its
 * setter is called. No validation is done, so any int, including a negative one, is stored as
 * given.
 */
package com.seltetra.klara.common.klarf;

import java.io.Serializable;

public class JobIDHolder	implements Serializable{

	private int jobMasterID = -1;
	private int jobQueueID = -1;
	private int jobParameterID = -1;

	public JobIDHolder() {	
	}


	public int getJobMasterID(){
		return this.jobMasterID;
	}

	public void setJobMasterID(int jobMasterID){
		this.jobMasterID = jobMasterID;
	}

	public int getJobParameterID(){
		return this.jobParameterID;
	}

	public void setJobParameterID(int jobParameterID){
		this.jobParameterID = jobParameterID;
	}

	public int getJobQueueID(){
		return this.jobQueueID;
	}

	public void setJobQueueID(int jobQueueID){
		this.jobQueueID = jobQueueID;
	}


}

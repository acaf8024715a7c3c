/*
 * Serializable record of one job's master settings: input file, output option and file, user,
 * task, job id, password, remote user and host. Fields are public and also reachable through
 * getters and setters. JobQueueData.prepare copies userID, jobId and masterID from it into the
 * queue and parameter records.
 */
package com.seltetra.klara.common.objlayerall;

import java.io.Serializable;

public class JobMasterObject implements Serializable {

	/**
	 * Ids start at -1 and strings at null until set; postScript and fullReport are also null by
	 * default.
	 */
	public int masterID = -1;
	public String inputFileName = null;
	public String outputOption = null;
	public String outputFile = null;
	public int userID = -1;
	public int taskID = -1;
	public int jobId = -1;
	public String password = null;
	public String remoteUser = null;
	public String postScript;
	public String fullReport;
	public String hostName = null;

	/**
	 * Nullable boxed id; getFmID and setFmID view this same field as a plain int.
	 */
	public Integer jmfmID = null;

	/**
	 * Maps a missing id to -1, so a null field and a stored -1 read the same here; only getJmfmID
	 * tells them apart.
	 */
	public int getFmID() {
		return jmfmID == null ? -1 : jmfmID.intValue();
	}

	public void setFmID(int fmID) {
		jmfmID = new Integer(fmID);
	}

	public String getFullReport() {
		return fullReport;
	}

	public void setFullReport(String fullReport) {
		this.fullReport = fullReport;
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public String getInputFileName() {
		return inputFileName;
	}

	public void setInputFileName(String inputFileName) {
		this.inputFileName = inputFileName;
	}

	public int getJobId() {
		return jobId;
	}

	public void setJobId(int jobId) {
		this.jobId = jobId;
	}

	public int getMasterID() {
		return masterID;
	}

	public void setMasterID(int masterID) {
		this.masterID = masterID;
	}

	public String getOutputFile() {
		return outputFile;
	}

	public void setOutputFile(String outputFile) {
		this.outputFile = outputFile;
	}

	public String getOutputOption() {
		return outputOption;
	}

	public void setOutputOption(String outputOption) {
		this.outputOption = outputOption;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPostScript() {
		return postScript;
	}

	public void setPostScript(String postScript) {
		this.postScript = postScript;
	}

	public String getRemoteUser() {
		return remoteUser;
	}

	public void setRemoteUser(String remoteUser) {
		this.remoteUser = remoteUser;
	}

	public int getTaskID() {
		return taskID;
	}

	public void setTaskID(int taskID) {
		this.taskID = taskID;
	}

	public int getUserID() {
		return userID;
	}

	public void setUserID(int userID) {
		this.userID = userID;
	}

	public Integer getJmfmID() {
		return jmfmID;
	}

	public void setJmfmID(Integer jmfmID) {
		this.jmfmID = jmfmID;
	}
}

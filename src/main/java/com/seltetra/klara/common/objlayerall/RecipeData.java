/*
 * Holds the details of one recipe as a serializable bean: its name, system name, two file paths,
 * an fm id and two flags. No setter checks its argument.
 */
package com.seltetra.klara.common.objlayerall;

import java.io.Serializable;

public class RecipeData implements Serializable {
	
	/**
	 * The defaults are setNameFlag false, fmId 0 and newOrUpdate "n"; recipeName, both file paths
	 * and systemName start as null.
	 */
	private boolean setNameFlag = false;
	private int fmId = 0;
	private String recipeName;
	private String newOrUpdate = "n";
	private String irfilePath;
	private String rcpfilePath;
	private String systemName;
	
	public String getIrFilePath() {
		return irfilePath;
	}

	public void setIrFilePath(String filePath) {
		this.irfilePath = filePath;
	}

	public int getFmId() {
		return fmId;
	}

	public void setFmId(int fmId) {
		this.fmId = fmId;
	}

	public String getNewOrUpdate() {
		return newOrUpdate;
	}

	public void setNewOrUpdate(String newOrUpdate) {
		this.newOrUpdate = newOrUpdate;
	}
		
	public String getRecipeName() {
		return recipeName;
	}

	public void setRecipeName(String recipeName) {
		this.recipeName = recipeName;
	}

	public boolean isSetNameFlag() {
		return setNameFlag;
	}

	public void setSetNameFlag(boolean setNameFlag) {
		this.setNameFlag = setNameFlag;
	}

	public String getSystemName(){
		return systemName;
	}
	
	public void setSystemName(String systemName){
		this.systemName = systemName;
	}

	public String getRcpfilePath() {
		return rcpfilePath;
	}

	public void setRcpfilePath(String rcpfilePath) {
		this.rcpfilePath = rcpfilePath;
	}
}

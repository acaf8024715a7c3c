/*
 * Serializable holder for one file's name plus an optional record id or record name and a few
 * status values: whether it exists, its size, whether it can be written and whether it is
 * user-deleted. Each constructor first stores the file name through the one-argument form, then
 * sets the id or the record name.
 */
package com.seltetra.klara.common.objlayerall;

import java.io.Serializable;

public class FileProperties implements Serializable {

	private int recordID;
	private String recordName;
	private String fileName;
	/**
	 * Defaults until set: not existing, size 0, not writable, and marked user-deleted until
	 * setUserDeleted(false).
	 */
	private boolean isExisting = false;
	private long size = 0;
	private boolean canWrite = false;
	private boolean isUserDeleted = true;

	public FileProperties(String fileName) {
		this.setFileName(fileName);
	}

	public FileProperties(String fileName, String recordName) {
		this(fileName);
		this.setRecordName(recordName);
	}

	public FileProperties(int recordID, String fileName) {
		this(fileName);
		this.setRecordID(recordID);
	}

	public int getRecordID() {
		return recordID;
	}

	public void setRecordID(int recordID) {
		this.recordID = recordID;
	}

	public String getRecordName() {
		return recordName;
	}

	public void setRecordName(String recordName) {
		this.recordName = recordName;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public boolean isExisting() {
		return isExisting;
	}

	public void setExisting(boolean existing) {
		isExisting = existing;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public boolean isCanWrite() {
		return canWrite;
	}

	public void setCanWrite(boolean canWrite) {
		this.canWrite = canWrite;
	}

	public boolean isUserDeleted() {
		return isUserDeleted;
	}

	public void setUserDeleted(boolean userDeleted) {
		isUserDeleted = userDeleted;
	}

	/**
	 * Returns only the file name, so string conversion shows just that; with a null name this
	 * returns null.
	 */
	public String toString() {
		return fileName;
	}

}

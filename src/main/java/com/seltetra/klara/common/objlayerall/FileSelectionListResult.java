/*
 * A Vector of FileDataClass entries that also carries paging values: the total number of matching
 * records, the index where this batch starts and the batch size. Entries go in through addFileData
 * and come out cast through fileDataClassAt.
 */
package com.seltetra.klara.common.objlayerall;

import java.util.Vector;

public class FileSelectionListResult extends Vector{
	protected int totalRecordsSize;
	protected int currentStartIndex;
	protected int fetchSize;
	
	public void addFileData(FileDataClass fileData){
		addElement(fileData);
	}
	
	/**
	 * Casts the element at the index, so anything else added through the raw Vector methods fails
	 * here with a ClassCastException; an index out of range throws from elementAt.
	 */
	public FileDataClass fileDataClassAt(int location){
		return (FileDataClass)elementAt(location);
	}

	
	/**
	 * @param totalRecordsSize The totalRecordsSize to set.
	 */
	public void setTotalRecordsSize(int totalRecordsSize) {
		this.totalRecordsSize = totalRecordsSize;
	}
	
	/**
	 * @return Returns the totalRecordsSize.
	 */
	public int getTotalRecordsSize() {
		return totalRecordsSize;
	}
	
	/**
	 * @param currentStartIndex The currentStartIndex to set.
	 */
	public void setCurrentStartIndex(int currentStartIndex) {
		this.currentStartIndex = currentStartIndex;
	}
	
	/**
	 * @return Returns the currentStartIndex.
	 */
	public int getCurrentStartIndex() {
		return currentStartIndex;
	}
	
	
	public void setFetchSize(int fetchSize) {
		this.fetchSize = fetchSize;
	}
	
	public int getFetchSize() {
		return fetchSize;
	}
	
	
}

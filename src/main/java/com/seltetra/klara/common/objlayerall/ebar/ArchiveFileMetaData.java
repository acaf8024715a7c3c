/*
 * Adds tape-archive placement data to FileMetaData: a serial number, the file's position on a
 * tape, the tape's number and barcode, a group number and count, a plate type code, three
 * free-form string parameters, a list order and two FM ids. Every member is a plain field with a
 * getter and setter pair. No setter checks or converts its value, so callers own any range rules.
 */
package com.seltetra.klara.common.objlayerall.ebar;

import com.seltetra.klara.common.objlayerall.FileMetaData;

public class ArchiveFileMetaData extends FileMetaData {
    /**
     * Serial, in-tape file number and tape number start at an explicit 0. That is the same value
     * Java gives the other int fields below, so a 0 does not show whether a setter was called.
     */
    protected int serialNumber = 0; 
    protected int fileNumberInTape = 0;
    protected int tapeNumber = 0;
    protected int groupNumber;
    protected int groupCount;    
    /**
     * plateTypeEnum is a bare int code: no constants for it are defined here, and its setter
     * accepts any value.
     */
    protected int plateTypeEnum;
    /**
     * The string fields start as null, not empty, until their setters run.
     */
    protected String tapeBarcode;
    protected String param1Str;
    protected String param2Str;
    protected String param3Str;
    protected int fileListOrder;
    protected int fileFMID;
    protected int archiveFMID;
    
    public int getPlateTypeEnum() {
        return plateTypeEnum;
    }
    public void setPlateTypeEnum(int plateTypeEnum) {
        this.plateTypeEnum = plateTypeEnum;
    }
    public int getFileFMID() {
        return fileFMID;
    }
    public void setFileFMID(int fileFMID) {
        this.fileFMID = fileFMID;
    }
    public int getArchiveFMID() {
        return archiveFMID;
    }
    public void setArchiveFMID(int archiveFMID) {
        this.archiveFMID = archiveFMID;
    }
    public int getFileListOrder() {
        return fileListOrder;
    }
    public void setFileListOrder(int fileListOrder) {
        this.fileListOrder = fileListOrder;
    }    
    public int getSerialNumber() {
        return serialNumber;
    }
    public void setSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
    }
    public int getFileNumberInTape() {
        return fileNumberInTape;
    }
    public void setFileNumberInTape(int fileNumberInTape) {
        this.fileNumberInTape = fileNumberInTape;
    }
    public int getTapeNumber() {
        return tapeNumber;
    }
    public void setTapeNumber(int tapeNumber) {
        this.tapeNumber = tapeNumber;
    }
	public int getGroupNumber() {
		return groupNumber;
	}
	public void setGroupNumber(int groupNumber) {
		this.groupNumber = groupNumber;
	}
	public int getGroupCount() {
		return groupCount;
	}
	public void setGroupCount(int groupCount) {
		this.groupCount = groupCount;
	}    
    public String getTapeBarcode() {
        return tapeBarcode;
    }
    public void setTapeBarcode(String tapeBarcode) {
        this.tapeBarcode = tapeBarcode;
    }
    public String getParam1Str() {
        return param1Str;
    }
    public void setParam1Str(String str) {
        this.param1Str = str;
    }
    public String getParam2Str() {
        return param2Str;
    }
    public void setParam2Str(String str) {
        this.param2Str = str;
    }
    public String getParam3Str() {
        return param3Str;
    }
    public void setParam3Str(String str) {
        this.param3Str = str;
    }
}

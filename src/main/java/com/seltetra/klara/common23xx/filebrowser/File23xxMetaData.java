/*
 * Adapts FileMetaData to differently named properties, each getter and setter forwarding to an
 * inherited accessor, and renders the record as a dot-separated string.
 */
package com.seltetra.klara.common23xx.filebrowser;

import com.seltetra.klara.common.objlayerall.FileMetaData;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class File23xxMetaData extends FileMetaData {

	/**
	 * A single shared instance; toString formats with a clone because SimpleDateFormat is not
	 * thread-safe.
	 */
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yy.HH:mm:ss");	

	/**
	 * Eight dot-joined slots, in order: machineType, setName, levelName, programName, extension
	 * name, programRevision, inspection time and fmId.
	 */
	private static final String format = "{0}.{1}.{2}.{3}.{4}.{5}.{6}.{7}";

	public int getDefectsCount() {
		return super.getDefectCount();
	}

	public void setDefectsCount(int defectsCount) {
		super.setDefectCount(defectsCount);
	}

	public String getExtensionName() {
		return super.getName();
	}

	public void setExtensionName(String extensionName) {
		super.setName(extensionName);
	}

	public String getFilePath() {
		return super.getStoragePath();
	}

	public void setFilePath(String filePath) {
		super.setStoragePath(filePath);
	}

	public Date getInspectionTimeStamp() {
		return super.getInsertedDateTime();
	}

	public void setInspectionTimeStamp(Date inspectionTimeStamp) {
		super.setInsertedDateTime(inspectionTimeStamp);
	}

	public int getParentFM_ID() {
		return super.getParentFmId();
	}

	public void setParentFM_ID(int parentFM_ID) {
		super.setParentFmId(parentFM_ID);
	}

	public String toString() {
		// Missing values print "_e_", e.g. machineType 2 with setName null begins "2._e_".
		// Revision and fmId are passed as strings so MessageFormat adds no grouping, while the
		// Integer machineType 1234 would print as "1,234" in an English locale.
		return MessageFormat.format(format, new Object[]{new Integer(machineType), setName == null ? "_e_" : setName, levelName == null ? "_e_" : levelName,
					programName == null ? "_e_" : programName, getExtensionName() == null ? "_e_" : getExtensionName(), programRevision == 0 ? "_e_" : programRevision	+ "",
					getInspectionTimeStamp() == null ? "_e_" : ((SimpleDateFormat) dateFormat.clone()).format(getInspectionTimeStamp()), fmId == 0 ? "_e_" : fmId + ""});
	 
	}

}

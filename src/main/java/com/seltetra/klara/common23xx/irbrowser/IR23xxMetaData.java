/*
 * Presents inspection-report metadata under browser property names. Every getter and setter here
 * forwards to an inherited FileMetaData accessor, so the renamed and original names read and write
 * one stored value. toString turns the same inherited fields into a dot-joined key, with a
 * placeholder for each missing value.
 */
package com.seltetra.klara.common23xx.irbrowser;

import com.seltetra.klara.common.objlayercommon.InspectionReport;
import com.seltetra.klara.common.objlayerall.FileMetaData;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Same property renames as File23xxMetaData, over the same FileMetaData fields.
 */
public class IR23xxMetaData extends FileMetaData {

	/**
	 * Shared by all instances; because SimpleDateFormat keeps mutable state, toString formats with
	 * a clone instead of this object.
	 */
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yy.HH:mm:ss");	

	/**
	 * Placeholder n takes element n of the array built in toString, so reordering that array
	 * changes the key layout.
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
	/**
	 * Like File23xxMetaData, except the first field is "2" only when machineType is 2 and "4" for
	 * any other value, so machineType 5 prints "4". Null or 0 fields print "_e_".
	 */
	public String toString() {
		// Reads getInsertedDateTime directly, the same value getInspectionTimeStamp returns, so
		// the date field reflects whichever setter ran last.
		return MessageFormat.format(format, new Object[]{(machineType == InspectionReport.TWO_XX) ? "2" : "4", 
								setName == null ? "_e_" : setName,
								levelName == null ? "_e_" : levelName,
								programName == null ? "_e_" : programName, 
								getExtensionName() == null ? "_e_" : getExtensionName(),
								programRevision == 0 ? "_e_" : programRevision + "",
								getInsertedDateTime() == null ? "_e_" : ((SimpleDateFormat) dateFormat.clone()).format(getInsertedDateTime()),
								fmId == 0 ? "_e_" : fmId + ""});
		 
	}

}

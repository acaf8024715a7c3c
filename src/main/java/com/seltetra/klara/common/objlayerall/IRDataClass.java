/*
 * Renames inherited FileMetaData fields rather than adding storage: plate name maps to setName,
 * inspection name to extensionName, inspection time to inspectionStartDateTime, store status to
 * storeStatusEnum. It converts the image-import flags to and from "Y"/"N" text, keeps a stepper
 * type name resolved through a shared StepperName, and builds review end times from the seconds
 * and microseconds fields. Only stepperTypeName is new state.
 */
package com.seltetra.klara.common.objlayerall;

import com.seltetra.klara.common.objlayerSLX.StepperName;

import java.io.Serializable;
import java.util.Date;

public class IRDataClass extends FileMetaData implements Serializable{

	/**
	 * Shared by every instance to resolve stepper type codes to names.
	 */
	public static final StepperName stepperName = new StepperName();
	private String stepperTypeName;

	
	/**
	 * Unlike the inherited equals, only another IRDataClass can match; the test still compares
	 * fmId alone, and the inherited hashCode stays fmId-based to match.
	 */
	public boolean equals(Object o){
		boolean isEquals = false; 
		if (o!= null && (o instanceof IRDataClass)){
			isEquals = ((IRDataClass)o).fmId == this.fmId;
		}
		return isEquals;
	}

	/**
	 * Returns fmId, not the irId field behind the inherited getIrId.
	 */
	public int getIrID() {
		return super.getFmId();
	}

	public void setIrID(int irID) {
	}

	public String getPlateName(){
		return super.getSetName();
	}
	
	public void setPlateName(String plateName) {
		super.setSetName(plateName);
	}

	public String getInspectionName() {
		return super.getExtensionName();
	}

	public void setInspectionName(String inspectionName) {
		super.setExtensionName(inspectionName);
	}


	public Date getInspectionTime() {
		return super.getInspectionStartDateTime();
	}
	
	public void setInspectionTime(Date inspectionTime) {
		super.setInspectionStartDateTime(inspectionTime);
	}
	
	public int getStoreStatus() {
		return super.getStoreStatusEnum();
	}

	public void setStoreStatus(int storeStatus) {
		super.setStoreStatusEnum(storeStatus);
	}

	
	public String getImagesImportedStatus() {
		return (super.isImages_imported() ? "Y" : "N");
	}
	
	public void setImagesImportedStatus(String imagesImportedStatus) {
		// Only "Y" in either case sets the flag; null or any other text clears it.
		super.setImages_imported((imagesImportedStatus != null && imagesImportedStatus.equalsIgnoreCase("Y"))?true:false);
	}
	
	
	public String getAlignImagesImportedStatus() {

		return (isAlignmentImagesImported() ? "Y" : "N");

	}
	
	public void setAlignImagesImportedStatus(String alignImagesImportedStatus) {
		// Null is treated as "N", so the result matches setImagesImportedStatus: only y or Y gives
		// true.
		if (alignImagesImportedStatus == null) {
			alignImagesImportedStatus = "N";
		}
		super.setAlignmentImagesImported(alignImagesImportedStatus.equalsIgnoreCase("Y")? true: false);
	}
	
	
	public long getReviewEndedSeconds() {
		return super.getRevEndedSeconds();
	}
	public void setReviewEndedSeconds(long reviewEndedSeconds) {
		super.setRevEndedSeconds(reviewEndedSeconds);
	}
	public long getReviewEncdedMicroSeconds() {
		return super.getRevEndedMicroSeconds();
	}
	public void setReviewEncdedMicroSeconds(long reviewEncdedMicroSeconds) {
		super.setRevEndedMicroSeconds(reviewEncdedMicroSeconds);
	}
	
	/**
	 * The int field is narrowed to short, so only values within short range come back unchanged.
	 */
	public short getStepperType() { 
		return (short) super.getStepperTypeEnum();
	}
	
	

	/**
	 * Sets the code and the name together; setting stepperTypeEnum directly bypasses this, and the
	 * stored name then keeps describing the older code.
	 */
	public void setStepperType(short stepperType) {
		super.setStepperTypeEnum(stepperType);
		setStepperTypeName(stepperName.getName(stepperType));
	}

	public String getStepperTypeName() {		
		// Resolves the name on the first call when none is stored; a null lookup result means the
		// lookup runs again next time.
		if (stepperTypeName == null) {
			stepperTypeName = stepperName.getName(this.getStepperType());
		}
		return stepperTypeName;
	}

	public void setStepperTypeName(String stepperTypeName) {
		this.stepperTypeName = stepperTypeName;
	}
	
	public int getInspectionEndedGmtOffset(){
		return super.getInspEndedGMTOffset();
	}
	
	public void setInspectionEndedGmtOffset(int inspectionEndedGmtOffset){
		super.setInspEndedGMTOffset(inspectionEndedGmtOffset);
	}
	
	public void setReviewEndedTime(long reviewEndedSeconds, long reviewEncdedMicroSeconds){
		setReviewEndedSeconds(reviewEndedSeconds);
		setReviewEncdedMicroSeconds(reviewEncdedMicroSeconds);
		// Milliseconds are seconds*1000 plus micros/1000 by integer division; for example 10 s and
		// 2500 µs give 10002 ms, dropping the last 500 µs. This also sets reviewEndedDateTime and
		// its display string.
		super.setReviewEndedDateTime(new Date(reviewEndedSeconds * 1000 + (reviewEncdedMicroSeconds/1000)));		
	}
	public Date getReviewEndedTime(){
		Date reviewEndedTime = null;
		// Builds a new Date from the two numeric fields on each call, ignoring the stored
		// reviewEndedDateTime; with both at zero it is the Date for 0 ms.
		reviewEndedTime =  new Date(getReviewEndedSeconds() * 1000 + (getReviewEncdedMicroSeconds()/1000));
		return reviewEndedTime;
	}
	
	/**
	 * Joins plate, inspection, time and fmId with " , ", then puts the storage path on a new line;
	 * null parts print as "null".
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(getPlateName());
		buffer.append(" , ");
		buffer.append(getInspectionName());
		buffer.append(" , ");
		buffer.append(getInspectionTime());
		buffer.append(" , ");
		buffer.append(getFmId());
		buffer.append(" \n ");
		buffer.append(getStoragePath());
		return buffer.toString();
	}

	public String getRecipeName() {
		return super.getRecipeName();
	}
}

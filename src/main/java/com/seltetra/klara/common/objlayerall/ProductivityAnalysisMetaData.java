/*
 * Holds one job's timing and error data as plain strings that callers fill in through setters, and
 * renders it as a single comma-separated line. The static header method and toString form a pair:
 * the header gives 44 column names and toString gives 44 values in the same order, so one header
 * line can stand above any number of rows. Only seven free-text fields pass through the private
 * quote helper; every other value is concatenated as it is. Apart from the job id, no setter
 * changes or checks its input, and compareTo ignores all state.
 */
package com.seltetra.klara.common.objlayerall;

import java.io.Serializable;


/**
 * One job's timing record. Every value is kept as the string it was given, and the record is
 * written out as one comma-separated row under the columns of getReportHeader.
 */
public class ProductivityAnalysisMetaData implements Serializable, Comparable {

	/**
	 * Holds the trimmed id from setJobId, so it has no leading or trailing spaces once set, and it
	 * opens every row.
	 */
	private String jobId;
	private String jobStatus;
	private String jobStatusTime;
	private String logDate;
	/**
	 * plateName through systemName, together with the error event, tag line and description below,
	 * are the only values toString sends through quote; the rest go into the row as they are.
	 */
	private String plateName;
	private String inspectionName;
	private String plateTypeName;
	private String systemName;
	private String inspectionType;
	private String pixelSize;
	/**
	 * Each stage has a start, an end and a duration string. Nothing here parses them or checks
	 * that a duration equals end minus start.
	 */
	private String loadStart;
	private String loadEnd;
	private String loadDuration; 
	private String setupStart;
	private String setupEnd;
	private String setupDuration;  //this should be the overall setup time (all of the below making sum)
	private String alignmentStart;
	private String alignmentEnd;
	private String alignmentDuration;
	private String lightCalStart;
	private String lightCalEnd;
	private String lightCalDuration;
	private String  zCalStart;
	private String zCalEnd;
	private String zCalDuration;
	private String imageCalStart;
	private String imageCalEnd;
	private String imageCalDuration;
	private String inspectionStart;
	private String inspectionEnd;
	private String inspectionDuration;
	private String swathStart;
	private String swathEnd;
	private String swathDuration;
	/**
	 * Unlike the other stages, concurrent review keeps only a duration, with no start or end, so
	 * it fills a single column of the row.
	 */
	private String concurrentReviewDuration;
	private String postInspectionReviewStart;
	private String postInspectionReviewEnd;
	private String postInspectionReviewDuration;
	private String unloadStart;
	private String unloadEnd;
	private String unloadDuration;
	/**
	 * These error texts may hold commas; quote wraps such a value so it still fills one column.
	 */
	private String errorOrFailureEvent;
	private String errorSeverity;
	private String errorTagLine;
	private String errorDescription;
	private String sampleSpeedMode;
    private String reboot;
     
	
	/**
	 * All fields start as null and stay null until their setter is called.
	 */
	public ProductivityAnalysisMetaData() {
			
	}
	
	/**
	 * Returns the trimmed id, or null if setJobId was never called.
	 */
	public String getJobId() {
		return jobId;
	}

	public void setJobId(String jobId) {
			// Only the job id is trimmed on the way in. Passing null throws NullPointerException.
			this.jobId = jobId.trim();
	}

	public String getJobStatus() {
		return jobStatus;
	}

	/**
	 * Stored exactly as given, with no trimming, so surrounding spaces reach the row. Because
	 * toString writes this value unquoted, a comma inside it would split it across two columns and
	 * push every later value one heading to the right.
	 */
	public void setJobStatus(String jobStatus) {
		this.jobStatus = jobStatus;
	}

	public String getJobStatusTime() {
		return jobStatusTime;
	}

	public void setJobStatusTime(String jobStatusTime) {
		this.jobStatusTime = jobStatusTime;
	}

	public String getLogDate() {
		return logDate;
	}

	public void setLogDate(String logDate) {
		this.logDate = logDate;
	}
	
	
	public String getPlateName() {
		return plateName;
	}


	/**
	 * A comma in the name is accepted here and handled only at output time, when toString quotes
	 * it.
	 */
	public void setPlateName(String plateName) {
		this.plateName = plateName;
	}


	public String getInspectionName() {
		return inspectionName;
	}


	public void setInspectionName(String inspectionName) {
		this.inspectionName = inspectionName;
	}


	public String getPlateTypeName() {
		return plateTypeName;
	}


	public void setPlateTypeName(String plateTypeName) {
		this.plateTypeName = plateTypeName;
	}


	public String getSystemName() {
		return systemName;
	}


	public void setSystemName(String systemName) {
		this.systemName = systemName;
	}


	public String getInspectionType() {
		return inspectionType;
	}


	public void setInspectionType(String inspectionType) {
		this.inspectionType = inspectionType;
	}


	public String getPixelSize() {
		return pixelSize;
	}


	public void setPixelSize(String pixelSize) {
		this.pixelSize = pixelSize;
	}


	public String getLoadStart() {
		return loadStart;
	}


	public void setLoadStart(String loadStart) {
		this.loadStart = loadStart;
	}


	public String getLoadEnd() {
		return loadEnd;
	}


	public void setLoadEnd(String loadEnd) {
		this.loadEnd = loadEnd;
	}


	public String getLoadDuration() {
		return loadDuration;
	}


	public void setLoadDuration(String loadDuration) {
		this.loadDuration = loadDuration;
	}


	public String getSetupStart() {
		return setupStart;
	}


	public void setSetupStart(String setupStart) {
		this.setupStart = setupStart;
	}


	public String getSetupEnd() {
		return setupEnd;
	}


	public void setSetupEnd(String setupEnd) {
		this.setupEnd = setupEnd;
	}


	public String getSetupDuration() {
		return setupDuration;
	}


	/**
	 * Only stores the given text; nothing in this class adds the stage durations together to
	 * produce it.
	 */
	public void setSetupDuration(String setupDuration) {
		this.setupDuration = setupDuration;
	}


	public String getAlignmentStart() {
		return alignmentStart;
	}


	public void setAlignmentStart(String alignmentStart) {
		this.alignmentStart = alignmentStart;
	}


	public String getAlignmentEnd() {
		return alignmentEnd;
	}


	public void setAlignmentEnd(String alignmentEnd) {
		this.alignmentEnd = alignmentEnd;
	}


	public String getAlignmentDuration() {
		return alignmentDuration;
	}


	public void setAlignmentDuration(String alignmentDuration) {
		this.alignmentDuration = alignmentDuration;
	}


	public String getLightCalStart() {
		return lightCalStart;
	}


	public void setLightCalStart(String lightCalStart) {
		this.lightCalStart = lightCalStart;
	}


	public String getLightCalEnd() {
		return lightCalEnd;
	}


	public void setLightCalEnd(String lightCalEnd) {
		this.lightCalEnd = lightCalEnd;
	}


	public String getLightCalDuration() {
		return lightCalDuration;
	}


	public void setLightCalDuration(String lightCalDuration) {
		this.lightCalDuration = lightCalDuration;
	}


	/**
	 * The accessor names keep the field's lower-case z, so callers spell them getzCal and setzCal
	 * rather than getZCal.
	 */
	public String getzCalStart() {
		return zCalStart;
	}


	public void setzCalStart(String zCalStart) {
		this.zCalStart = zCalStart;
	}


	public String getzCalEnd() {
		return zCalEnd;
	}


	public void setzCalEnd(String zCalEnd) {
		this.zCalEnd = zCalEnd;
	}


	public String getzCalDuration() {
		return zCalDuration;
	}


	public void setzCalDuration(String zCalDuration) {
		this.zCalDuration = zCalDuration;
	}


	public String getImageCalStart() {
		return imageCalStart;
	}


	public void setImageCalStart(String imageCalStart) {
		this.imageCalStart = imageCalStart;
	}


	public String getImageCalEnd() {
		return imageCalEnd;
	}


	public void setImageCalEnd(String imageCalEnd) {
		this.imageCalEnd = imageCalEnd;
	}


	public String getImageCalDuration() {
		return imageCalDuration;
	}


	public void setImageCalDuration(String imageCalDuration) {
		this.imageCalDuration = imageCalDuration;
	}


	public String getInspectionStart() {
		return inspectionStart;
	}


	public void setInspectionStart(String inspectionStart) {
		this.inspectionStart = inspectionStart;
	}


	public String getInspectionEnd() {
		return inspectionEnd;
	}


	public void setInspectionEnd(String inspectionEnd) {
		this.inspectionEnd = inspectionEnd;
	}


	public String getInspectionDuration() {
		return inspectionDuration;
	}


	public void setInspectionDuration(String inspectionDuration) {
		this.inspectionDuration = inspectionDuration;
	}


	public String getSwathStart() {
		return swathStart;
	}


	public void setSwathStart(String swathStart) {
		this.swathStart = swathStart;
	}


	public String getSwathEnd() {
		return swathEnd;
	}


	public void setSwathEnd(String swathEnd) {
		this.swathEnd = swathEnd;
	}


	public String getSwathDuration() {
		return swathDuration;
	}


	public void setSwathDuration(String swathDuration) {
		this.swathDuration = swathDuration;
	}


	public String getConcurrentReviewDuration() {
		return concurrentReviewDuration;
	}


	/**
	 * The value is written under the Concurrent Review Duration heading, between End Swath and
	 * PostInspection Review Start.
	 */
	public void setConcurrentReviewDuration(String concurrentReviewDuration) {
		this.concurrentReviewDuration = concurrentReviewDuration;
	}

	public String getPostInspectionReviewStart() {
		return postInspectionReviewStart;
	}


	public void setPostInspectionReviewStart(String postInspectionReviewStart) {
		this.postInspectionReviewStart = postInspectionReviewStart;
	}


	public String getPostInspectionReviewEnd() {
		return postInspectionReviewEnd;
	}


	public void setPostInspectionReviewEnd(String postInspectionReviewEnd) {
		this.postInspectionReviewEnd = postInspectionReviewEnd;
	}

	public String getPostInspectionReviewDuration() {
		return postInspectionReviewDuration;
	}

	public void setPostInspectionReviewDuration(String postInspectionReviewDuration) {
		this.postInspectionReviewDuration = postInspectionReviewDuration;
	}


	public String getUnloadStart() {
		return unloadStart;
	}


	public void setUnloadStart(String unloadStart) {
		this.unloadStart = unloadStart;
	}


	public String getUnloadEnd() {
		return unloadEnd;
	}


	public void setUnloadEnd(String unloadEnd) {
		this.unloadEnd = unloadEnd;
	}


	public String getUnloadDuration() {
		return unloadDuration;
	}


	public void setUnloadDuration(String unloadDuration) {
		this.unloadDuration = unloadDuration;
	}


	public String getErrorOrFailureEvent() {
		return errorOrFailureEvent;
	}


	public void setErrorOrFailureEvent(String errorOrFailureEvent) {
		this.errorOrFailureEvent = errorOrFailureEvent;
	}


	public String getErrorSeverity() {
		return errorSeverity;
	}


	public void setErrorSeverity(String errorSeverity) {
		this.errorSeverity = errorSeverity;
	}
	
	public String getErrorTagLine() {
		return errorTagLine;
	}

	public void setErrorTagLine(String errorTagLine) {
		this.errorTagLine = errorTagLine;
	}

	public String getErrorDescription() {
		return errorDescription;
	}

	public void setErrorDescription(String errorDescription) {
		this.errorDescription = errorDescription;
	}

	public String getSampleSpeedMode() {
		return sampleSpeedMode;
	}

	public void setSampleSpeedMode(String sampleSpeedMode) {
		this.sampleSpeedMode=sampleSpeedMode;
	}

	
	/**
	 * Reboot is the last column, so its value ends the row with no comma after it.
	 */
	public String getReboot() {
		return reboot;
	}


	public void setReboot(String reboot) {
		this.reboot = reboot;
	}


	/**
	 * Returns 1 for any argument, null included. The argument is never read, so no field takes
	 * part in ordering.
	 */
	public int compareTo(Object o) {
		// The result does not depend on either object, so a.compareTo(b) and b.compareTo(a) both
		// give 1.
		int compare = 1;
		
		
		return compare;
	}

	/**
	 * Values are joined with commas in the exact order of getReportHeader's 44 columns. setupEnd
	 * and setupDuration come after the image calibration fields, not after setupStart. logDate,
	 * swathDuration and sampleSpeedMode are not written. A null field prints as "null", and a
	 * name or error text containing a comma is wrapped in double quotes.
	 */
	public String toString()
	{
		// Plain string concatenation turns each null field into the text null. For example, a
		// record with only jobId set to J1 and plateName set to A,B gives a row starting
		// J1,null,null,"A,B",null and then null for each of the remaining 39 columns.
		String output = jobId   	+","+ jobStatus 	+","+ jobStatusTime +","+ quote(plateName)	+","+ quote(inspectionName)	+","+ quote(plateTypeName) +","+     
						quote(systemName)  +","+ inspectionType+","+ pixelSize	 	+","+ loadStart		+","+ loadEnd		+","+ loadDuration	+","+                    
						setupStart  +","+ alignmentStart+","+ alignmentEnd 	+","+ alignmentDuration +
						","+ lightCalStart 	+","+ lightCalEnd	    +","+ lightCalDuration 	+","+ zCalStart 	+","+ zCalEnd 	+","+ zCalDuration 	+","+ 
						imageCalStart 	+","+ imageCalEnd +","+ imageCalDuration +","+ setupEnd +","+ setupDuration+","+  
                        inspectionStart +","+ inspectionEnd+","+inspectionDuration+","+ swathStart+","+ swathEnd 	+","+ concurrentReviewDuration 	+","+
                        postInspectionReviewStart +","+ postInspectionReviewEnd	+","+postInspectionReviewDuration + ","+
                        unloadStart 	+"," +unloadEnd 	+","+ unloadDuration+","+ quote(errorOrFailureEvent) +","+ 
                        errorSeverity	+","+ quote(errorTagLine) 	+","+ quote(errorDescription) +","+reboot;
		return output;
	
	}

	/**
	 * Returns the text unchanged when it has no comma, and the four letters null for a null value
	 * through String.valueOf. Otherwise it wraps the value in double quotes and doubles any quote
	 * inside it: the value 5,"x" becomes "5,""x""", which a CSV reader takes as one field holding
	 * the original text.
	 */
	private static String quote(String value) {
		if (value == null || value.indexOf(',') < 0) {
			return String.valueOf(value);
		}
		// Doubling the inner quotes must happen before wrapping, or the added outer quotes would
		// be doubled too.
		return "\"" + value.replace("\"", "\"\"") + "\"";
	}

	/**
	 * Static, so a header can be written before any record exists. Any column added, removed or
	 * moved here must be matched in toString, or the data rows shift under the wrong headings.
	 */
	public static String getReportHeader()
	{
		// "Inspection Mode" heads the inspectionType values, and "Total Setup Duration" heads the
		// setupDuration values.
		String header = "JobId,JobStatus,JobStatus Time,PlateName,Inspection Name,Plate Type Name,System Name,Inspection Mode,"+
						"Pixel Size,Load Start,Load End,Load Duration,Setup Start,Alignment Start,Alignment End,"+
						"Alignment Duration,Light Calibration Start,Light Calibration End,Light Calibration Duration,"+
						"Z-Cal Start,Z-Cal End,Z-Cal Duration,Image Calibration Start,Image Calibration End,Image Calibration Duration,"+
						"Setup End,Total Setup Duration,Inspection Start,Inspection End,Inspection Duration,Start Swath,"+
						"End Swath,Concurrent Review Duration," +
	    				"PostInspection Review Start,"+
	    				"PostInspection Review End,"+
	    				"PostInspection Review Duration,"+
	    				"Unload Start,Unload End,"+
						"Unload Duration,Error or Failure Event,Error Severity,Error TagLine,Error Description,Reboot (Power Cycle)";
		// One line with no trailing newline: 44 names separated by 43 commas, one for each value
		// toString writes.
		return header;
	}
	
}

/*
 * Serializable record of one stored file's metadata: identifiers, names, flags, sizes, timestamps,
 * enum-coded types and a set of statistics held as text. Most members are plain accessors over
 * protected fields that subclasses such as IRDataClass also reach directly. Three Date setters
 * keep matching display strings in step through one shared static formatter, and getSystemType
 * fills its name lazily from the numeric code through a shared SystemType lookup. Identity rests
 * on fmId alone: equals, hashCode and compareTo read only that field, so records compare, hash and
 * sort by it.
 */
package com.seltetra.klara.common.objlayerall;

import com.seltetra.klara.common.objlayercommon.SystemType;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Implements raw Comparable, so compareTo takes Object, and sorting a collection of these orders
 * it by fmId.
 */
public class FileMetaData implements Serializable, Comparable {


	/**
	 * One SystemType instance shared by all records; getSystemType uses it to turn systemTypeEnum
	 * into a name, and getSystemtypeobj hands out this same instance.
	 */
	private static final SystemType systemTypeObj = new SystemType();
	/**
	 * Shared formatter for the three date strings: two-digit day, abbreviated month name,
	 * four-digit year and 24-hour time, in the JVM's default locale and time zone since the
	 * pattern-only constructor sets neither.
	 */
	protected static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss");
	/**
	 * Record key: equals, hashCode and compareTo use only this value, so two records with the same
	 * fmId count as the same record whatever their other fields hold.
	 */
	protected int fmId;
	protected String fileType;
	protected String systemName;
	protected String creationSource;
	protected String creationVersion;
	protected String name;
	protected String creationType;
	protected boolean checkInOutFlag;
	protected boolean archiveFlag;
	protected String storagePath;
	protected Date insertedDateTime;
	protected boolean deletedFromRepos;
	protected String altFileType;
	protected long fileSize;
	protected boolean images_imported;
	protected boolean alignmentImagesImported;
	protected int klarId;
	protected int ppId;
	protected int parentFmId;
	protected int machineType;
	protected String setName;
	protected String levelName;
	protected String programName;
	protected int programRevision;
	protected String extensionName;
	protected Date inspectionStartDateTime;
	/**
	 * Numeric system type code; getSystemType derives the readable name from it on demand.
	 */
	protected int systemTypeEnum;
	protected int storeStatusEnum;
	protected int version;
	/**
	 * Stored as int, though IRDataClass reads and writes it as a short.
	 */
	protected int stepperTypeEnum;
	protected int defectCount;
	/**
	 * Review end time split into whole seconds and a microsecond part; IRDataClass combines them
	 * into a Date as seconds*1000 + micros/1000 milliseconds.
	 */
	protected long revEndedSeconds;
	protected long revEndedMicroSeconds;
	protected int inspEndedGMTOffset;
	protected int recipePlateType;
	protected int recipePlateSize;
	protected Date reviewEndedDateTime;
	protected String barCode;
	protected String plateTypeName;
	protected String systemType;
	protected int legacyFileId;
	protected int fileModificationVersion;
	protected int irId;
	/**
	 * Formatted forms of the three Date fields. The matching Date setters rewrite them, while
	 * setting a string directly leaves its Date unchanged.
	 */
	protected String inspectionStartDateTimeStr;
	protected String reviewEndedDateTimeStr;
	protected String insertedDateTimeStr;
	/**
	 * Private unlike the fields above, so subclasses reach these two only through their accessors.
	 */
	private boolean isbackup;
	private String recipeName;
	
	/**
	 * These statistics strings start as empty strings rather than null, so their getters return ""
	 * until a setter stores something else.
	 */
	private String slMapTransMean = "";
	private String slMapTrans3Sigma = "";
	private String transDeltaDieMean = "";
	private String transDeltaDie3Sigma = "";
	
	/**
	 * Same convention as the group above: "" until set.
	 */
	private String slMapReflMean = "";
	private String slMapRefl3Sigma = "";
	private String reflDeltaDieMean = "";
	private String reflDeltaDie3Sigma = "";

	public boolean isIsbackup() {
		return isbackup;
	}

	public void setIsbackup(boolean isbackup) {
		this.isbackup = isbackup;
	}

	public boolean isAlignmentImagesImported() {
		return alignmentImagesImported;
	}

	public String getAltFileType() {
		return altFileType;
	}

	public boolean isArchiveFlag() {
		return archiveFlag;
	}

	public boolean isCheckInOutFlag() {
		return checkInOutFlag;
	}
	
	public String getCreationSource() {
		return creationSource;
	}

	public String getCreationType() {
		return creationType;
	}

	public String getCreationVersion() {
		return creationVersion;
	}

	public int getDefectCount() {
		return defectCount;
	}

	public boolean isDeletedFromRepos() {
		return deletedFromRepos;
	}

	public int getFileModificationVersion() {
		return fileModificationVersion;
	}

	public String getFileType() {
		return fileType;
	}
	
	public long getFileSize() {
		return fileSize;
	}
	
	public int getFmId() {
		return fmId;
	}

	public boolean isImages_imported() {
		return images_imported;
	}
	 	 
	public Date getInsertedDateTime() {
		return insertedDateTime;
	}

	public int getInspEndedGMTOffset() {
		return inspEndedGMTOffset;
	}

	public int getIrId() {
		return irId;
	}

	public int getKlarId() {
		return klarId;
	}

	public int getLegacyFileId() {
		return legacyFileId;
	}

	public String getLevelName() {
		return levelName;
	}

	public int getMachineType() {
		return machineType;
	}

	public String getName() {
		return name;
	}

	public int getParentFmId() {
		return parentFmId;
	}

	public int getPpId() {
		return ppId;
	}

	public String getProgramName() {
		return programName;
	}

	public int getProgramRevision() {
		return programRevision;
	}

	public int getRecipePlateSize() {
		return recipePlateSize;
	}

	public int getRecipePlateType() {
		return recipePlateType;
	}

	public long getRevEndedMicroSeconds() {
		return revEndedMicroSeconds;
	}

	public long getRevEndedSeconds() {
		return revEndedSeconds;
	}

	public String getSetName() {
		return setName;
	}

	public int getStepperTypeEnum() {
		return stepperTypeEnum;
	}

	public String getStoragePath() {
		return storagePath;
	}

	public int getStoreStatusEnum() {
		return storeStatusEnum;
	}

	public String getSystemName() {
		return systemName;
	}

	/**
	 * Resolves the name on first use: while the stored string is null, the code is narrowed to
	 * short, looked up in the shared SystemType and saved through setSystemType. Once saved, later
	 * setSystemTypeEnum calls do not change the name unless setSystemType(null) clears it first; a
	 * null lookup result leaves the field null, so the lookup repeats on the next call.
	 */
	public String getSystemType() {
		if (systemType == null) {
			setSystemType(systemTypeObj.getName((short)getSystemTypeEnum()));
		}
		return systemType;
	}

	public int getSystemTypeEnum() {
		return systemTypeEnum;
	}

	public void setAlignmentImagesImported(boolean alignmentImagesImported) {
		this.alignmentImagesImported = alignmentImagesImported;
	}

	public void setAltFileType(String altFileType) {
		this.altFileType = altFileType;
	}

	public void setArchiveFlag(boolean archiveFlag) {
		this.archiveFlag = archiveFlag;
	}

	public void setCheckInOutFlag(boolean checkInOutFlag) {
		this.checkInOutFlag = checkInOutFlag;
	}

	public void setCreationSource(String creationSource) {
		this.creationSource = creationSource;
	}

	public void setCreationType(String creationType) {
		this.creationType = creationType;
	}

	public void setCreationVersion(String creationVersion) {
		this.creationVersion = creationVersion;
	}

	public void setDefectCount(int defectCount) {
		this.defectCount = defectCount;
	}

	public void setDeletedFromRepos(boolean deletedFromRepos) {
		this.deletedFromRepos = deletedFromRepos;
	}

	public void setFileModificationVersion(int fileModificationVersion) {
		this.fileModificationVersion = fileModificationVersion;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public void setFmId(int fmId) {
		this.fmId = fmId;
	}

	public void setImages_imported(boolean images_imported) {
		this.images_imported = images_imported;
	}

	/**
	 * Also rewrites insertedDateTimeStr so the pair stays consistent; a null Date stores null here
	 * and "" as the string, rather than leaving the old text behind.
	 */
	public void setInsertedDateTime(Date insertedDateTime) {
		this.insertedDateTime = insertedDateTime;
		if (this.insertedDateTime != null) {
			setInsertedDateTimeStr(DATE_FORMAT.format(this.insertedDateTime));
		} else {
			setInsertedDateTimeStr("");
		}
	}

	public void setInspEndedGMTOffset(int inspEndedGMTOffset) {
		this.inspEndedGMTOffset = inspEndedGMTOffset;
	}

	public void setIrId(int irId) {
		this.irId = irId;
	}

	public void setKlarId(int klarId) {
		this.klarId = klarId;
	}

	public void setLegacyFileId(int legacyFileId) {
		this.legacyFileId = legacyFileId;
	}

	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}

	public void setMachineType(int machineType) {
		this.machineType = machineType;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setParentFmId(int parentFmId) {
		this.parentFmId = parentFmId;
	}

	public void setPpId(int ppId) {
		this.ppId = ppId;
	}

	public void setProgramName(String programName) {
		this.programName = programName;
	}

	public void setProgramRevision(int programRevision) {
		this.programRevision = programRevision;
	}

	public void setRecipePlateSize(int recipePlateSize) {
		this.recipePlateSize = recipePlateSize;
	}

	public void setRecipePlateType(int recipePlateType) {
		this.recipePlateType = recipePlateType;
	}

	public void setRevEndedMicroSeconds(long revEndedMicroSeconds) {
		this.revEndedMicroSeconds = revEndedMicroSeconds;
	}

	public void setRevEndedSeconds(long revEndedSeconds) {
		this.revEndedSeconds = revEndedSeconds;
	}

	public void setSetName(String setName) {
		this.setName = setName;
	}

	public void setStepperTypeEnum(int stepperTypeEnum) {
		this.stepperTypeEnum = stepperTypeEnum;
	}

	public void setStoragePath(String storagePath) {
		this.storagePath = storagePath;
	}

	public void setStoreStatusEnum(int storeStatusEnum) {
		this.storeStatusEnum = storeStatusEnum;
	}

	public void setSystemName(String systemName) {
		this.systemName = systemName;
	}

	public void setSystemType(String systemType) {
		this.systemType = systemType;
	}

	public void setSystemTypeEnum(int systemTypeEnum) {
		this.systemTypeEnum = systemTypeEnum;
	}

	public String getBarCode() {
		return barCode;
	}

	public void setBarCode(String barCode) {
		this.barCode = barCode;
	}

	public String getExtensionName() {
		return extensionName;
	}

	public void setExtensionName(String extensionName) {
		this.extensionName = extensionName;
	}

	public Date getInspectionStartDateTime() {
		return inspectionStartDateTime;
	}

	/**
	 * Same pattern as setInsertedDateTime: the display string follows the Date, and null yields
	 * "".
	 */
	public void setInspectionStartDateTime(Date startDateTime) {
		this.inspectionStartDateTime = startDateTime;
		if (this.inspectionStartDateTime != null) {
			setInspectionStartDateTimeStr(DATE_FORMAT.format(this.inspectionStartDateTime));
		} else {
			setInspectionStartDateTimeStr("");
		}
	}

	public Date getReviewEndedDateTime() {
		return reviewEndedDateTime;
	}

	/**
	 * Same pattern again for the review end; IRDataClass.setReviewEndedTime routes through here,
	 * so its computed Date also gets a display string.
	 */
	public void setReviewEndedDateTime(Date revEndedDateTime) {
		this.reviewEndedDateTime = revEndedDateTime;
		if (this.reviewEndedDateTime != null) {
			setReviewEndedDateTimeStr(DATE_FORMAT.format(this.reviewEndedDateTime));
		} else {
			setReviewEndedDateTimeStr("");
		}
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}
	
	/**
	 * Any FileMetaData, subclasses included, with the same fmId is equal; null and other types
	 * fail the instanceof test and give false.
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof FileMetaData)) {
			return false;
		}
		return this.fmId == ((FileMetaData)obj).getFmId();
	}
	
	/**
	 * Orders ascending by fmId, and the argument is cast to FileMetaData, so it must be one. Uses
	 * comparisons rather than subtraction, so no overflow: 3 against 7 gives -1, 7 against 3 gives
	 * 1, Integer.MIN_VALUE against 1 still gives -1, and equal ids give 0, agreeing with equals.
	 */
	public int compareTo(Object o)
	{
		if (this.fmId == ((FileMetaData)o).getFmId()) {
			return 0;
		}
		else if (this.fmId < ((FileMetaData)o).getFmId()) {
			return -1;
		}
		return 1;
	}
	
	/**
	 * Hashes by fmId alone, matching equals, so equal records land in the same hash bucket.
	 */
	public int hashCode() {
		return fmId;
	}

	public String getPlateTypeName() {
		return plateTypeName;
	}

	public void setPlateTypeName(String plateTypeName) {
		this.plateTypeName = plateTypeName;
	}

	public String getInspectionStartDateTimeStr() {
		return inspectionStartDateTimeStr;
	}

	public void setInspectionStartDateTimeStr(String inspectionStartDateTimeStr) {
		this.inspectionStartDateTimeStr = inspectionStartDateTimeStr;
	}

	public String getReviewEndedDateTimeStr() {
		return reviewEndedDateTimeStr;
	}

	public void setReviewEndedDateTimeStr(String reviewEndedDateTimeStr) {
		this.reviewEndedDateTimeStr = reviewEndedDateTimeStr;
	}

	public String getInsertedDateTimeStr() {
		return insertedDateTimeStr;
	}

	public void setInsertedDateTimeStr(String insertedDateTimeStr) {
		this.insertedDateTimeStr = insertedDateTimeStr;
	}

	public String getRecipeName() {
		return recipeName;
	}

	public void setRecipeName(String recipeName) {
		this.recipeName = recipeName;
	}

	/**
	 * Static access to the shared lookup and formatter; callers get the same instances every
	 * record uses.
	 */
	public static SystemType getSystemtypeobj() {
		return systemTypeObj;
	}

	public static SimpleDateFormat getDateFormat() {
		return DATE_FORMAT;
	}

	public String getSlMapTransMean() {
		return slMapTransMean;
	}

	public void setSlMapTransMean(String slMapTransMean) {
		this.slMapTransMean = slMapTransMean;
	}

	public String getSlMapTrans3Sigma() {
		return slMapTrans3Sigma;
	}

	public void setSlMapTrans3Sigma(String slMapTrans3Sigma) {
		this.slMapTrans3Sigma = slMapTrans3Sigma;
	}

	public String getTransDeltaDieMean() {
		return transDeltaDieMean;
	}

	public void setTransDeltaDieMean(String transDeltaDieMean) {
		this.transDeltaDieMean = transDeltaDieMean;
	}

	public String getTransDeltaDie3Sigma() {
		return transDeltaDie3Sigma;
	}

	public void setTransDeltaDie3Sigma(String transDeltaDie3Sigma) {
		this.transDeltaDie3Sigma = transDeltaDie3Sigma;
	}

	public String getSlMapReflMean() {
		return slMapReflMean;
	}

	public void setSlMapReflMean(String slMapReflMean) {
		this.slMapReflMean = slMapReflMean;
	}

	public String getSlMapRefl3Sigma() {
		return slMapRefl3Sigma;
	}

	public void setSlMapRefl3Sigma(String slMapRefl3Sigma) {
		this.slMapRefl3Sigma = slMapRefl3Sigma;
	}

	public String getReflDeltaDieMean() {
		return reflDeltaDieMean;
	}

	public void setReflDeltaDieMean(String reflDeltaDieMean) {
		this.reflDeltaDieMean = reflDeltaDieMean;
	}

	public String getReflDeltaDie3Sigma() {
		return reflDeltaDie3Sigma;
	}

	public void setReflDeltaDie3Sigma(String reflDeltaDie3Sigma) {
		this.reflDeltaDie3Sigma = reflDeltaDie3Sigma;
	}

}

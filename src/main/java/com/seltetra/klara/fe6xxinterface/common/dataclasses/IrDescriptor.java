/*
 * Holds the metadata of one IR entry as plain mutable fields with getters and setters. Two methods
 * add behaviour. getBarcode screens the stored barcode before returning it. toString writes a
 * multi-line dump whose optional lines depend on the version field compared against the
 * ProtocolVersionInfo constants.
 */
package com.seltetra.klara.fe6xxinterface.common.dataclasses;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Date;

/**
 * Holds the details of an IR entry
 * 
 * 
 */
@SuppressWarnings("deprecation")
public class IrDescriptor {
	/**
	 * Protocol version this descriptor was built for; toString compares it with
	 * ProtocolVersionInfo constants to decide which trailing lines to print.
	 */
	private int version;
	private String plateName;
	private String inspectionName;
	private String barcode;
	/**
	 * Kept as a raw byte rather than a boolean, so toString prints it as a number.
	 */
	private byte isBaseIR;
	private String systemName;
	private int fmId;
	private String fmIdStr;
	private Date inspectionDateTime;
	private byte status;
	private String fileName;
	private Date reviewDateTime;
	private String parameters;
	private String kt9xFileName;
	private long fileSize;
	private String recipeName;

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public String getPlateName() {
		return plateName;
	}

	public void setPlateName(String plateName) {
		this.plateName = plateName;
	}

	public String getInspectionName() {
		return inspectionName;
	}

	public void setInspectionName(String inspectionName) {
		this.inspectionName = inspectionName;
	}

	public String getBarcode() {
		// Null and empty barcodes both come back as null, so callers cannot tell the two apart.
		if (barcode == null || barcode.length() == 0) {
			return null;
		}
		// Every character must lie in printable ASCII, 32 to 126 inclusive. Otherwise the method
		// returns the four-letter text "NULL" instead of the value, which is not a null reference.
		// For example "AB12" is returned as is, while "AB" followed by a tab character (9) yields
		// "NULL".
		for (int i = 0; i < barcode.length(); i++) {
			char ch = barcode.charAt(i);
			if (ch < 32 || ch > 126) {
				return "NULL";
			}

		}
		return barcode;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public String getSystemName() {
		return systemName;
	}

	public void setSystemName(String systemName) {
		this.systemName = systemName;
	}

	public int getFmId() {
		return fmId;
	}

	public void setFmId(int fmId) {
		this.fmId = fmId;
	}

	public Date getInspectionDateTime() {
		return inspectionDateTime;
	}

	public void setInspectionDateTime(Date inspectionDateTime) {
		this.inspectionDateTime = inspectionDateTime;
	}

	public byte getStatus() {
		return status;
	}

	public void setStatus(byte status) {
		this.status = status;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public byte getIsBaseIR() {
		return isBaseIR;
	}

	public void setIsBaseIR(byte isBaseIR) {
		this.isBaseIR = isBaseIR;
	}

	public String getKt9xFileName() {
		return kt9xFileName;
	}

	public void setKt9xFileName(String kt9xFileName) {
		this.kt9xFileName = kt9xFileName;
	}

	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	/**
	 * Builds the text in memory through an autoflushing PrintStream. It calls getBarcode, so the
	 * screened barcode is shown rather than the raw field. fmIdStr, fileSize and recipeName are
	 * never printed.
	 */
	public String toString() {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		PrintStream out = new PrintStream(bout, true);
		out.println("Version: " + version);
		out.println("plate Name: " + plateName);
		out.println("Inspection Name: " + inspectionName);
		out.println("Barcode: " + getBarcode());
		out.println("IS Base IR: " + isBaseIR);
		out.println("System Name: " + systemName);
		out.println("FM ID: " + fmId);
		out.println("Inspection Date Time: " + inspectionDateTime);
		out.println("Status: " + status);
		out.println("File Name: " + fileName);
		out.println("Kt9x file path: " + kt9xFileName);
		// The review time is printed only from version 2 and the parameters only from version 3. A
		// version 2 descriptor prints the review line but no parameters line, and a version 1
		// descriptor prints neither.
		if (version >= ProtocolVersionInfo.PROTOCOL_VERSION_2) {
			out.println("Kt9x Review Date Time: " + reviewDateTime);

		}
		if (version >= ProtocolVersionInfo.PROTOCOL_VERSION_3) {
			out.println("Parameters: " + parameters);
		}
		// The PrintStream encoded with the platform default charset and new String decodes with
		// the same one, so the text survives the round trip.
		return new String(bout.toByteArray());
	}

	public String getRecipeName() {
		return recipeName;
	}

	public void setRecipeName(String recipeName) {
		this.recipeName = recipeName;
	}

	public String getFmIdStr() {
		return fmIdStr;
	}

	public void setFmIdStr(String fmIdStr) {
		this.fmIdStr = fmIdStr;
	}

	public Date getReviewDateTime() {
		return reviewDateTime;
	}

	public void setReviewDateTime(Date reviewDateTime) {
		this.reviewDateTime = reviewDateTime;
	}

	public String getParameters() {
		return parameters;
	}

	public void setParameters(String parameters) {
		this.parameters = parameters;
	}

}

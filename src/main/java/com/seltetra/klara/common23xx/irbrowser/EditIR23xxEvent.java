package com.seltetra.klara.common23xx.irbrowser;

import java.io.Serializable;
import java.util.Vector;

/**
 * Carries the inputs for editing one IR: the new defects, an extension name, the source metadata
 * and two flags.
 */
public class EditIR23xxEvent implements Serializable {

	private IR23xxMetaData irMetadata;
	private String extensionName;
	private boolean isKeepOldFile;
	private boolean isGenerateNewDate;
	private Vector defects;

	/**
	 * The two boolean parameters sit side by side, generate-new-date first and then keep-old-file.
	 * Swapping them still compiles but changes behavior.
	 */
	public EditIR23xxEvent(Vector defects, String extensionName, IR23xxMetaData metadata, boolean isGenerateNewDate, boolean isKeepOldFile)
	{
		// All references are kept as passed; no copies are made.
		this.defects = defects;
		this.extensionName = extensionName;
		this.irMetadata = metadata;
		this.isGenerateNewDate = isGenerateNewDate;
		this.isKeepOldFile = isKeepOldFile;
	}

	/**
	 * Gets the defects
	 * @return Returns a Vector
	 */
	public Vector getDefects() {
		return defects;
	}
	/**
	 * Sets the defects
	 * @param defects The defects to set
	 */
	public void setDefects(Vector defects) {
		this.defects = defects;
	}
	/**
	 * Gets the extensionName
	 * @return Returns a String
	 */
	public String getExtensionName() {
		return extensionName;
	}
	/**
	 * Sets the extensionName
	 * @param extensionName The extensionName to set
	 */
	public void setExtensionName(String extensionName) {
		this.extensionName = extensionName;
	}
	/**
	 * Gets the irMetadata
	 * @return Returns a IR23xxMetaData
	 */
	public IR23xxMetaData getIrMetadata() {
		return irMetadata;
	}
	/**
	 * Sets the irMetadata
	 * @param irMetadata The irMetadata to set
	 */
	public void setIrMetadata(IR23xxMetaData irMetadata) {
		this.irMetadata = irMetadata;
	}
	/**
	 * Gets the isGenerateNewDate
	 * @return Returns a boolean
	 */
	public boolean isGenerateNewDate() {
		return isGenerateNewDate;
	}
	/**
	 * Sets the isGenerateNewDate
	 * @param isGenerateNewDate The isGenerateNewDate to set
	 */
	public void setGenerateNewDate(boolean isGenerateNewDate) {
		this.isGenerateNewDate = isGenerateNewDate;
	}
	/**
	 * Gets the isKeepOldFile
	 * @return Returns a boolean
	 */
	public boolean isKeepOldFile() {
		return isKeepOldFile;
	}
	/**
	 * Sets the isKeepOldFile
	 * @param isKeepOldFile The isKeepOldFile to set
	 */
	public void setKeepOldFile(boolean isKeepOldFile) {
		this.isKeepOldFile = isKeepOldFile;
	}
}

/*
 * Plain data holder for one recipe entry: name, file path, size, version, an existence flag and an
 * FM id. Every member is a direct field accessor with no checks or conversions.
 */
package com.seltetra.klara.fe6xxinterface.common.dataclasses;

public class RecipeDescriptor {
	private String recipeName;
	private String kt9xFilePath;
	private long fileSize;
	private int version;
	/**
	 * Defaults to false until setExisting is called; the class never derives it itself.
	 */
	private boolean existing;
	private int fmId;

	public String getRecipeName() {
		return recipeName;
	}

	public void setRecipeName(String recipeName) {
		this.recipeName = recipeName;
	}

	public String getKt9xFilePath() {
		return kt9xFilePath;
	}

	public void setKt9xFilePath(String kt9xFilePath) {
		this.kt9xFilePath = kt9xFilePath;
	}

	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public boolean isExisting() {
		return existing;
	}

	public void setExisting(boolean existing) {
		this.existing = existing;
	}

	public int getFmId() {
		return fmId;
	}

	public void setFmId(int fmId) {
		this.fmId = fmId;
	}

}

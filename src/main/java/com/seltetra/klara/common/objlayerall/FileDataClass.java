package com.seltetra.klara.common.objlayerall;

import java.io.Serializable;
import java.util.Date;

/**
 * Used to store File Entries in the Repository
 * Container class to store various details about a file
 */
public class FileDataClass implements Serializable {
	public int id;
	public String fileType;
	public String systemName;
	public String name;
	public String storagePath;
	public Date insertedDate;
	public int storeStatus;
	public String vesion;
	public String createType;
	public int inOutFlag;
	public int archive;
	public int deleteFromRepos;
	public String images;
	public String alignmentImages;
	public String systemType;


	public void setAlignImagesImportedStatus(String alignImagesImportedStatus) {
		// A null status is stored as "U", so this method never sets alignmentImages to null.
		if (alignImagesImportedStatus == null) {
			alignmentImages = "U";
		}
		else
			alignmentImages = alignImagesImportedStatus;
	}
}

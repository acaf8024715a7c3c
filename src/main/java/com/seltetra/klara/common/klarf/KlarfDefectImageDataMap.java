package com.seltetra.klara.common.klarf;

import java.io.Serializable;

/**
 * Links an image's index and type string in the KLARF file to its database image type id, with
 * format, size and offset data. Each constructor fills only its own subset of fields; the rest
 * keep Java defaults (0, or null for the string).
 */
public class KlarfDefectImageDataMap  implements Serializable{

	private int klarfImageIndex;
	private String klarfImageTypeMapString;
	private int dbImageTypeId;
	
	private int formatID;

	private int dbImageIndex;

	private int imagewidth;

	private int imageHeight;

	private long imageOffset;

	/**
	 * @param klarfImageIndex
	 * @param klarfImageTypeMapString
	 */
	public KlarfDefectImageDataMap(int klarfImageIndex,
			String klarfImageTypeMapString) {
		super();
		this.klarfImageIndex = klarfImageIndex;
		this.klarfImageTypeMapString = klarfImageTypeMapString;
	}
	
	/**
	 * Only the index and db type id are set; the type string stays null, so toString shows the
	 * word null in quotes until it is resolved.
	 */
	public KlarfDefectImageDataMap(int klarfImageIndex,
				int dbImageTypeId) {
			super();
			this.klarfImageIndex = klarfImageIndex;
		this.dbImageTypeId = dbImageTypeId;
		}

	/**
	 * The KLARF index and type string are left unset here, so toString prints 0 "null" for such an
	 * entry.
	 */
	public KlarfDefectImageDataMap(int dbImageTypeId,
			int formatID, int dbImageIndex, int imagewidth, int imageHeight, long imageOffset) {
		this.dbImageTypeId = dbImageTypeId;
		this.formatID = formatID;
		this.dbImageIndex = dbImageIndex;
		this.imagewidth = imagewidth;
		this.imageHeight = imageHeight;
		this.imageOffset = imageOffset;
	}
	
	public int getImageIndex() {
		return klarfImageIndex;
	}

	public void setImageIndex(int imageIndex) {
		this.klarfImageIndex = imageIndex;
	}

	/**
	 * @return the klarfImageTypeMapString
	 */
	public String getKlarfImageTypeMapString() {
		return klarfImageTypeMapString;
	}

	/**
	 * @param klarfImageTypeMapString the klarfImageTypeMapString to set
	 */
	public void setKlarfImageTypeMapString(String klarfImageTypeMapString) {
		this.klarfImageTypeMapString = klarfImageTypeMapString;
	}

	/**
	 * @return the dbImageTypeId
	 */
	public int getDbImageTypeId() {
		return dbImageTypeId;
	}

	/**
	 * @param dbImageTypeId the dbImageTypeId to set
	 */
	public void setDbImageTypeId(int dbImageTypeId) {
		this.dbImageTypeId = dbImageTypeId;
	}
	
	/**
	 * @return String  < klarfImageIndex  "klarfImageTypeString" >

	 */
	public String toString()
	{
		// Example: index 2 with type "A4" gives 2 "A4", with the quotes included.
		return klarfImageIndex + " \"" + this.klarfImageTypeMapString + "\"";
	}

	/**
	 * @return the formatID
	 */
	public int getFormatID() {
		return formatID;
	}

	/**
	 * @param formatID the formatID to set
	 */
	public void setFormatID(int formatID) {
		this.formatID = formatID;
	}

	/**
	 * @return the dbImageIndex
	 */
	public int getDbImageIndex() {
		return dbImageIndex;
	}

	/**
	 * @param dbImageIndex the dbImageIndex to set
	 */
	public void setDbImageIndex(int dbImageIndex) {
		this.dbImageIndex = dbImageIndex;
	}

	/**
	 * @return the imagewidth
	 */
	public int getImagewidth() {
		return imagewidth;
	}

	/**
	 * @param imagewidth the imagewidth to set
	 */
	public void setImagewidth(int imagewidth) {
		this.imagewidth = imagewidth;
	}

	/**
	 * @return the imageHeight
	 */
	public int getImageHeight() {
		return imageHeight;
	}

	/**
	 * @param imageHeight the imageHeight to set
	 */
	public void setImageHeight(int imageHeight) {
		this.imageHeight = imageHeight;
	}

	/**
	 * @return the imageOffset
	 */
	public long getImageOffset() {
		return imageOffset;
	}

	/**
	 * @param imageOffset the imageOffset to set
	 */
	public void setImageOffset(int imageOffset) {
		this.imageOffset = imageOffset;
	}

	/**
	 * @param imageOffset the imageOffset to set
	 */
	public void setImageOffset(long imageOffset) {
		this.imageOffset = imageOffset;
	}


}

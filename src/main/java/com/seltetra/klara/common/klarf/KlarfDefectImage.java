package com.seltetra.klara.common.klarf;

import java.awt.image.BufferedImage;

/**
 * This is the keeper utility class for Defect Images
 * (all data anyone could ever want to know about each individual defect image)
 *
 */
public class KlarfDefectImage {

    /**
     * Width and height are stored as given; nothing here checks them against the length of either
     * pixel array.
     */
    private int defectID;
    private int imageWidth;
    private int imageHeight;
    // Set As Byte Array
    private byte[] imageData;
    private int surfaceID;
    /**
     * buffedImage is kept apart from imageData and imageShortData; setting one never updates the
     * others.
     */
    private BufferedImage buffedImage;
    private String imageType;

    // Stirlight 3 Defect Types Now
    private boolean starLightDefectType  = false;

	/**
	 * Neither constructor sets imageTypeId, so it stays 0 until setImageTypeId is called.
	 */
	private int imageTypeId;

	private short[] imageShortData;

	/**
	 * The byte-array constructor leaves this false and imageShortData null. The short-array
	 * constructor stores the flag exactly as passed, so the caller decides which array readers
	 * should use.
	 */
	private  boolean shortImagedata = false;

	private int feType;

	private int planeId;

	/**
	 * Starts at -1 rather than 0, so an image whose detection index was never assigned can be told
	 * apart from one at index 0.
	 */
	private int detectionIdx = -1;

    /**
     * Default, i.e., Does nothing
     */
    public KlarfDefectImage() {
    }



    /**
     * Create an KlarfDefectImage structure.
     @param defID - the defect who own the image
     @param surface - surface of the image so caller can identify surface (or reject, exclude)
     @param imgWidth - width of the image
     @param imgHeight - height of the image
     @param imgType - type of the image
     @param imgData - the byte array
     @param sl3ImgType - if true, this image is of starlight 3 type
     */
    public KlarfDefectImage (
        int defID,
        int surface,
        int imgWidth,
        int imgHeight,
        String imgType,
        byte[] imgData,
        boolean sl3ImgType
        ){

        // Byte-array form: imageShortData stays null, shortImagedata stays false, and feType,
        // planeId and imageTypeId keep their defaults.
        this.defectID = defID;
        this.surfaceID = surface;
        this.imageType = imgType;
        this.imageWidth = imgWidth;
        this.imageHeight = imgHeight;
        this.imageData = imgData;
        this.starLightDefectType = sl3ImgType;

    }

    public KlarfDefectImage (
            int defID,
            int surface,
            int imgWidth,
            int imgHeight,
            String imgType,
            short[] imageShortData,
            boolean shortImagedata
            ){

            // Short-array form: imageData stays null and starLightDefectType stays false, whatever
            // the pixel data is.
            this.defectID = defID;
            this.surfaceID = surface;
            this.imageType = imgType;
            this.imageWidth = imgWidth;
            this.imageHeight = imgHeight;
            this.imageShortData = imageShortData;
            this.shortImagedata = shortImagedata;

        }

    /**
     * get the defectID
     * @return defectID
     */
    public int getDefectID(){
        return defectID;
    }

    /**
     * set the defectID
     * @param newDefectID
     */
    public void setDefectID(int newDefectID){
        this.defectID = newDefectID;
    }

    /**
     * set the imageWidth
     * @param newImageWidth
     */
    public void setImageWidth(int newImageWidth){
        this.imageWidth = newImageWidth;
    }

    /**
     * @return the imageShortData
     */
    public short[] getImageShortData() {
        // Returns the stored array itself, so changes made by the caller show in this object.
        return imageShortData;
    }



    /**
     * @param imageShortData the imageShortData to set
     */
    public void setImageShortData(short[] imageShortData) {
        this.imageShortData = imageShortData;
    }



    /**
     * @return the shortImagedata
     */
    public boolean isShortImagedata() {
        return shortImagedata;
    }



    /**
     * @param shortImagedata the shortImagedata to set
     */
    public void setShortImagedata(boolean shortImagedata) {
        this.shortImagedata = shortImagedata;
    }



    /**
     * get the image width
     * @return imageWidth
     */
    public int getImageWidth(){
        return imageWidth;
    }

    /**
     * set the imageHeight
     * @param newImageHeight
     */
    public void setImageHeight(int newImageHeight){
        this.imageHeight = newImageHeight;
    }

    /**
     * get the image Height
     * @return imageHeight
     */
    public int getImageHeight(){
        return imageHeight;
    }

    /**
     * set the imageData
     * @param newImageData
     */
    public void setImageData(byte[] newImageData){
        this.imageData = newImageData;
    }

    /**
     * get the imageData
     * @return imageData
     */
    public byte[] getImageData(){
        // Returns the stored array itself, not a copy.
        return imageData;
    }

    /**
     * print KlarfDefectImage
     */
    public void printKlarfDefectImage (){
        // Reads imageData.length, so imageData must be set first; an object built only with short
        // data throws NullPointerException here.
        System.out.println(
            "defectID = " + defectID +
            "imgWidth = " + imageWidth +
            "imgHeight= " + imageHeight +
            "imgData= " +   imageData.length);
    }


    /**
     * set the surfaceID
     * @param newSurfaceID
     */
    public void setSurfaceID(int newSurfaceID){
        this.surfaceID = newSurfaceID;
    }

    /**
     * get the surfaceID
     * @return surfaceID
     */
    public int getSurfaceID(){
        return surfaceID;
    }

    /**
     * set the imageType
     * @param newImageType
     */
    public void setImageType(String newImageType){
        this.imageType = newImageType;
    }

    /**
     * get the imageType
     * @return imageType
     */
    public String getImageType(){
        return imageType;
    }

    /**
     * set the buffedImage
     * @param newBuffedImage
     */
    public void setBuffedImage(BufferedImage newBuffedImage){
        this.buffedImage = newBuffedImage;
    }

    /**
     * get the bufferedImage
     * @return buffedImage
     */
    public BufferedImage getBuffedImage(){
        return buffedImage;
    }

    /**
     * set the starLightDefectType
     * @param newStarLightDefectType
     */
    public void setStarLightDefectType(boolean newStarLightDefectType){
        this.starLightDefectType = newStarLightDefectType;
    }

    /**
     * is Image from SL3 type
     * @return true if its a SL3 image, else false
     */
    public boolean isStarLightDefectType(){
        return this.starLightDefectType;
    }



	public int getImageTypeId() {
		return imageTypeId;
	}



	public void setImageTypeId(int neImageTypeId) {
		this.imageTypeId = neImageTypeId;
	}



	/**
	 * @return the feType
	 */
	public int getFeType() {
		return feType;
	}



	/**
	 * @param feType the feType to set
	 */
	public void setFeType(int feType) {
		this.feType = feType;
	}



	/**
	 * @return the planeId
	 */
	public int getPlaneId() {
		return planeId;
	}



	/**
	 * @param planeId the planeId to set
	 */
	public void setPlaneId(int planeId) {
		this.planeId = planeId;
	}



	/**
	 * @return the detectionIdx
	 */
	public int getDetectionIdx() {
		return detectionIdx;
	}



	/**
	 * @param detectionIdx the detectionIdx to set
	 */
	public void setDetectionIdx(int detectionIdx) {
		this.detectionIdx = detectionIdx;
	}

}

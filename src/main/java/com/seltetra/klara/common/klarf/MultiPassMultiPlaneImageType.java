/*
 * Parses an image description made of space-separated Key="Value" pairs into typed fields, and
 * offers getters and setters for them. The description comes from the one-argument constructor or
 * from setImageDescription, and initMultiPassMultiPlaneImageType then reads it, so a description
 * must be set before that call. String values keep their text with the quotes removed, and numeric
 * values become ints. Keys absent from the description leave their fields at the defaults: empty
 * strings or zero.
 */
package com.seltetra.klara.common.klarf;

import java.util.StringTokenizer;

public class MultiPassMultiPlaneImageType {

	/**
	 * String fields start empty, so a key missing from the description leaves "" rather than null.
	 */
	private String type = "";
	private String name = "";
	private int feType;
	private int detectionIdx;
	private String viewAlias = "";
	private String pixelSize = "";
	private int bitDepth;
	private int focusOffset;
	private int planeId;
	private String lightMode = "";
	private int mode = 0;

	/**
	 * Source text for parsing; it stays null after the no-argument constructor until
	 * setImageDescription is called.
	 */
	private String imageDescription;


	public MultiPassMultiPlaneImageType() {
		super();
	}

	/**
	 * Stores the description and parses it at once, so a malformed number surfaces as an exception
	 * from the constructor.
	 */
	public MultiPassMultiPlaneImageType(String newImageDescription) throws Exception 
	{
		this.imageDescription = newImageDescription;
		initMultiPassMultiPlaneImageType();
	}

	/**
	 * Each field keeps the value of the last token carrying its key, and tokens with unknown keys
	 * are skipped. A value must hold no spaces, since the tokenizer splits on every space; runs of
	 * spaces between pairs produce no empty tokens.
	 */
	public void initMultiPassMultiPlaneImageType() 
	{
		// split the image description into Key="Value" tokens and store each known value
		String imageTypeString = imageDescription;
		StringTokenizer tokenizer = new StringTokenizer(imageTypeString, " ");
		String tmpToken = null;
		int i = 0;
		while (tokenizer.hasMoreTokens()) 
		{
			tmpToken = tokenizer.nextToken();
			// The keys are tested with startsWith, so feType= and LightMode= never match Type= or
			// Mode=, as they do not begin with them.
			if (tmpToken.startsWith("Type=")) 
			{
				// The offset skips the five key characters plus the opening quote, and the next
				// step drops the closing quote: Name="InspRefTrans" gives InspRefTrans.
				tmpToken = tmpToken.substring(6);
				int length = tmpToken.length();
				this.type = tmpToken.substring(0, length - 1);
			} 
			else if (tmpToken.startsWith("Name=")) 
			{
				tmpToken = tmpToken.substring(6);
				int length = tmpToken.length();
				this.name = tmpToken.substring(0, length - 1);
			} 
			else if (tmpToken.startsWith("feType=")) 
			{
				// Here the offset covers only the key, so substring(1, length - 1) strips both
				// quotes: feType="1599" leaves 1599. A value that is not an int makes the Integer
				// constructor throw NumberFormatException.
				tmpToken = tmpToken.substring(7);
				int length = tmpToken.length();
				Integer tmp = new Integer(tmpToken.substring(1, length - 1));
				this.feType = tmp.intValue();
			} 
			else if (tmpToken.startsWith("DetectionIdx=")) 
			{
				tmpToken = tmpToken.substring(13);
				int length = tmpToken.length();
				Integer tmp = new Integer(tmpToken.substring(1, length - 1));
				this.detectionIdx = tmp.intValue();
			} 
			else if (tmpToken.startsWith("ViewAlias=")) 
			{
				// Eleven is the ten-character key plus the opening quote, leaving only the closing
				// quote to drop.
				tmpToken = tmpToken.substring(11);
				int length = tmpToken.length();
				this.viewAlias = tmpToken.substring(0, length - 1);
			} 
			else if (tmpToken.startsWith("PixelSize=")) 
			{
				tmpToken = tmpToken.substring(11);
				int length = tmpToken.length();
				this.pixelSize = tmpToken.substring(0, length - 1);
			} 
			else if (tmpToken.startsWith("BitDepth=")) 
			{
				tmpToken = tmpToken.substring(9);
				int length = tmpToken.length();
				Integer tmp = new Integer(tmpToken.substring(1, (length - 1)));
				this.bitDepth = tmp.intValue();
			} 
			else if (tmpToken.startsWith("FocusOffset=")) 
			{
				// Thirteen is the twelve-character key plus the opening quote, so
				// FocusOffset="11234" leaves 11234" and then parses to 11234.
				tmpToken = tmpToken.substring(13);
				int length = tmpToken.length();
				Integer tmp = new Integer(tmpToken.substring(0, (length - 1)));
				this.focusOffset = tmp.intValue();
			} 
			else if (tmpToken.startsWith("PlaneId=")) 
			{
				tmpToken = tmpToken.substring(8);
				int length = tmpToken.length();
				Integer tmp = new Integer(tmpToken.substring(1, (length - 1)));
				this.planeId = tmp.intValue();
			} 
			else if (tmpToken.startsWith("LightMode=")) 
			{
				tmpToken = tmpToken.substring(11);
				int length = tmpToken.length();
				this.lightMode = tmpToken.substring(0, length - 1);
			} 
			else if (tmpToken.startsWith("Mode=")) 
			{
				// Mode="1034567" leaves "1034567" after the key, and stripping both quotes parses
				// it to 1034567.
				tmpToken = tmpToken.substring(5);
				int length = tmpToken.length();
				Integer tmp = new Integer(tmpToken.substring(1, (length - 1)));
				this.mode = tmp.intValue();
			}
			i++;
		}
	}
	
	public void printLniImageType()
	{
		System.out.println("imageDescription = " + this.imageDescription);
		System.out.println(" type =  " + this.type);
		System.out.println(" Name =  " + this.name);
		System.out.println(" feType =  " + this.feType);
		System.out.println(" DetectionIdx =  " + this.detectionIdx);
		System.out.println(" PixelSize =  " + this.pixelSize);
		System.out.println(" bitDepth =  " + this.bitDepth);
		System.out.println(" focusOffset =  " + this.focusOffset);
		System.out.println(" PlaneId =  " + this.planeId);
		System.out.println(" LightMode =  " + this.lightMode);
		System.out.println(" Mode =  " + this.mode);	
	}
		
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getFeType() {
		return feType;
	}

	public void setFeType(int feType) {
		this.feType = feType;
	}

	public int getDetectionIdx() {
		return detectionIdx;
	}

	public void setDetectionIdx(int detectionIdx) {
		this.detectionIdx = detectionIdx;
	}

	/**
	 * Reads the same focusOffset field as getFocusOffset.
	 */
	public int getIntFocusOffset() {
		return focusOffset;
	}

	public void setIntFocusOffset(int focusOffset) {
		this.focusOffset = focusOffset;
	}

	public int getPlaneId() {
		return planeId;
	}

	public void setPlaneId(int planeId) {
		this.planeId = planeId;
	}

	public String getLightMode() {
		return lightMode;
	}

	public void setLightMode(String lightMode) {
		this.lightMode = lightMode;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setPixelSize(String pixelSize) {

	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getViewAlias() {
		return viewAlias;
	}

	public void setViewAlias(String viewAlias) {
		this.viewAlias = viewAlias;
	}

	public int getBitDepth() {
		return bitDepth;
	}

	public void setBitDepth(int bitDepth) {
		this.bitDepth = bitDepth;
	}

	public int getFocusOffset() {
		return focusOffset;
	}

	public void setFocusOffset(int focusOffset) {
		this.focusOffset = focusOffset;
	}

	public String getImageDescription() {
		return imageDescription;
	}

	public void setImageDescription(String imageDescription) {
		this.imageDescription = imageDescription;
	}

	public String getPixelSize() {
		return pixelSize;
	}

	// a test main
	public static void main(String[] args) throws Exception {
		// The pairs are separated by two spaces; the tokenizer merges them, so every pair is still
		// read.
		MultiPassMultiPlaneImageType mpIt = new MultiPassMultiPlaneImageType(
				"Type=\"Inspection\"  Name=\"InspRefTrans\"  feType=\"1599\"  DetectionIdx=\"-22221\"  ViewAlias=\"55RT\"  PixelSize=\"5.500000e+01\"  BitDepth=\"182222\"  FocusOffset=\"11234\"  PlaneId=\"16781\"  LightMode=\"Transmitted\"  Mode=\"1034567\"");
		System.out.println(mpIt.getImageDescription());
		mpIt.initMultiPassMultiPlaneImageType();
		mpIt.printLniImageType();
	}
}

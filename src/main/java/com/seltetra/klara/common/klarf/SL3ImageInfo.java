/*
 * Holds an image index, an image type and a selection flag; the no-argument constructor starts
 * with an empty type and no selection.
 */
package com.seltetra.klara.common.klarf;

class SL3ImageInfo extends Thread {
	
	int imgIndex;
	String imageType;
	boolean selectedImages;

	public SL3ImageInfo() {
		imageType="";
		selectedImages=false;
	}
	public SL3ImageInfo(int imgIdx,String imgTy,boolean selectedImg){
		this.imgIndex = imgIdx;
		this.imageType =imgTy;
		this.selectedImages= selectedImg;
	}
	
}

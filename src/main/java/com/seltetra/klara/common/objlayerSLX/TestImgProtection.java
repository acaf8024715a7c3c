/*
 * Clears the low three bits of image bytes and lowers a reference image by the amount each test
 * byte lost, with a main method that runs both steps on sample data.
 */
package com.seltetra.klara.common.objlayerSLX;

public class TestImgProtection {
	
	byte[] imageData;
	byte[] refernceImageData;

	/**
	 * Works in place on the passed array, not the imageData field: 110 (0x6E) becomes 104 (0x68).
	 * Each byte's masked and original value is printed.
	 */
	public void applyImageProtectionTestImage(byte[] imageData) {	
		byte j=0;
		byte k=0;

		for(int i=0 ; i< imageData.length ; i++){
			j = (byte)(imageData[i]&0xf8);
			k = imageData[i];
			imageData[i] &= 0xf8;
			System.out.println("J = "+j+"  K = "+k);
		}
	}
	
	/**
	 * Subtracts from each reference byte the low three bits of the matching test byte: a reference
	 * of 200 with a test byte of 110 becomes 194. Reference bytes of 7 or less become 0.
	 */
	public void applyImageProtectionReferenceImage(byte[] refernceImageData, byte[] testImageData) {
		
		int newRefPix = 0;
		int origRefPix = 0;
		int origTestPix = 0;
		int modifiedTestPix = 0;
		// skip when either image is missing or the sizes differ
		if(refernceImageData == null || testImageData == null || refernceImageData.length != testImageData.length){
			return;
		}				
        for(int i=0 ; i< refernceImageData.length ; i++){			
        	origRefPix = 0xff & refernceImageData[i] ;
        	origTestPix = 0xff & testImageData[i] ;
        	modifiedTestPix = (testImageData[i]&0xf8);
			if (origRefPix > 0x07) {
				newRefPix = origRefPix - (origTestPix-modifiedTestPix);
			} else {
				newRefPix = 0;
			}
			refernceImageData[i] = (byte)newRefPix;
        }
	}
	
	
	
	public static void main(String[] args) {
		 TestImgProtection ImgPro= new TestImgProtection();
		 ImgPro.imageData =new byte[40];
		 for(int i=0;i< 40;i++)
			 ImgPro.imageData[i] = (byte)((110+i));
		ImgPro.applyImageProtectionTestImage(ImgPro.imageData);
		// The already masked array is passed as both images, so each subtracted amount is 0 and
		// bytes above 7 keep their value.
		ImgPro.applyImageProtectionReferenceImage(ImgPro.imageData, ImgPro.imageData);
	}
}

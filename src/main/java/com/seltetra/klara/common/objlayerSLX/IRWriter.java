package com.seltetra.klara.common.objlayerSLX;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
* IRWriter
*
* Writes a sample IR source file filled with test values.
*
*/
public class IRWriter {

	private static int defectType = 34;
	private static int defectSize = 5;
	private static int severity = 4;
	private static int numClassifications = 34;

	/**
	 * Writes an int character count, then one byte per character; writeBytes drops the high byte
	 * of each char, so the count always equals the bytes written.
	 */
	public void stringWriter(RandomAccessFile raf, String s) throws IOException {
		raf.writeInt(s.length());
		raf.writeBytes(s);
	}

	/**
	 * Writes the image header and then length pixel bytes. Each pixel is the low 8 bits of its
	 * index, so a length of 10 gives bytes 0 to 9.
	 */
	public void imageWriter(RandomAccessFile raf, int length, IRWriter irw) throws IOException{

		raf.writeInt(length);  			//Image Size
    	raf.writeInt(length);   			//Image Size
    	raf.writeInt(1);
    	raf.writeInt(2);
    	raf.writeInt(2);
    	raf.writeInt(length);
    	irw.stringWriter(raf,"Mira is chinni bujjulu");
    	// Four filler bytes of value 17.
    	for(int b=0; b<4;b++) {
    		raf.writeByte(17);
    	}
    	raf.writeInt(length);  			// Image size
    	raf.writeInt(length);
    	raf.writeInt(length);  			// Image Size
    	for(int i=0;i<length;i++) {
    		raf.writeByte(i);
    	}


	}


	/**
	 * Writes a fixed test record to "IRSOURCE". Opening with "rw" creates the file, but an
	 * existing longer file keeps its bytes past the new end.
	 */
	public static void writer() throws IOException{
		IRWriter irw = new IRWriter();
		RandomAccessFile raf = new RandomAccessFile("IRSOURCE","rw");
		/////////////////////////////////////////////////////////////////////
		//////////////////////DETECTOR RESULTS/////////////////
		/////// Detector Results Container
		raf.writeInt(1);				//filterID
    	raf.writeInt(2);				// Grey System ID
    	raf.writeInt(3);				// Flags
    	raf.writeInt(4);				//  detectionThreshold
    	raf.writeInt(5);				// ROI size
    	irw.stringWriter(raf,"Orion PlateName");
    	irw.stringWriter(raf,"Die to Die Inspection Name");
    	irw.stringWriter(raf,"Barcode 123456");
    	irw.stringWriter(raf, "System SL5");
    	raf.writeInt(6);				//Memory Usage
    	raf.writeInt(7);				//grey Algorithm
    	raf.writeInt(8);				//numDetBufferLines
    	raf.writeInt(9);				//numberMultiThreads
    	raf.writeInt(10);				// Shutdown cycles
    	raf.writeInt(11);				//			inspectionMethod
    	raf.writeInt(12);				// inspRegionPix
    	raf.writeInt(13);				// camArrayX
    	raf.writeInt(14);			// camArrayY
    	raf.writeInt(15);				// numSubScansPerSwath
    	raf.writeInt(16);				//cellInspectTime
    	raf.writeInt(17);			   //Cell Image Size

    	raf.writeInt(1);    			//one IA for now
    	//IA Dimencontainer for One IA where starts the rgterminator
    	// using for simulating the IAs
    	for(int date=0; date<8;date++){
    		// Each pass writes one six-int record, eight records in all.
    		raf.writeInt(111);			//IA xStart
    		raf.writeInt(222);			//IA yStart
    		raf.writeInt(333);			//			die2dieOffset
    		raf.writeInt(444);			//			fovSizeX
    		raf.writeInt(555);			//			fovSizeY
    		raf.writeInt(666);			//			index
    }

    	//Lengths
    	for(int slDefTy=0;slDefTy<defectType;slDefTy++){
    		for(int slDefSz =0; slDefSz < defectSize; slDefSz++){
    			raf.writeInt(20+slDefTy);		//			slClassificationsLst[dType][dSize]
    		}
    	}
    	// The following lists have 34, 5, 34, 5 and 4 entries, taken from the static counts.
    	for(int slRT=0;slRT<defectType;slRT++) {
    		raf.writeInt(30+slRT);  //		slRTypeLst[dType]
    	}
    	for(int slCT=0;slCT<defectSize;slCT++) {
    		raf.writeInt(40+slCT);  //		slCTypeLst[dSize]
    	}
    	for(int urRT=0;urRT<defectType;urRT++) {
    		raf.writeInt(50+urRT);		//		userRTypeLst[dType]
    	}
    	for(int urCT=0;urCT<defectSize;urCT++) {
    		raf.writeInt(60+urCT);		//		 userCTypeLst[dSize]
    	}
    	for(int sevT=0;sevT<severity;sevT++){
    		raf.writeInt(70+sevT);		//			defectSeveritiesLst
    	}

 // CONTAINER BEGINS
    	raf.writeInt(0);						//TriggerCount
    	// Writes 34 length-prefixed strings, " Classifications0" to " Classifications33", each
    	// with a leading space.
    	for(int nc=0; nc < numClassifications;nc++) {
			irw.stringWriter(raf," Classifications"+nc);
		}

    	// This count must match the loop bound below, because a reader trusts the count. The same
    	// holds for 10, 3, 6 and 2 further down.
    	raf.writeInt(5);    						//Defect List Length

    	//Size of Defect list contained now
    	for(int defLst=0; defLst < 5; defLst++) {	//Defect List

    		raf.writeInt(11);
    		raf.writeInt(22);				// Die Row
    		raf.writeInt(10);				//FOV size

    		for(int def=0;def<10;def++) {  //Defects in the FOV
    			raf.writeInt(100);  // Defect Type
    			raf.writeInt(101);		//defect Size
    			raf.writeInt(102);		//Die X
    			raf.writeInt(103);		//defect Y
    			raf.writeInt(104);		//defect Size X
    			raf.writeInt(105);		//defect Size Y
    			raf.writeInt(106);		//Sun in Thresholds
    			raf.writeInt(110);		//Camera Row
    			raf.writeInt(111);		//Camera Column
    			// Size of Sub Pixel container
    			raf.writeInt(3);		// Sub Pixel Container Size

    			// Each sub-pixel entry is 2 bytes plus 3 ints, which is 14 bytes.
    			for(int slPx=0; slPx<3;slPx++) { //SubPixelContainer
    				raf.writeByte(121);			//Sub Pixel
    				raf.writeByte(122);			//light Response
    				raf.writeInt(123);			//max X
    				raf.writeInt(124);			//maxY
    				raf.writeInt(125);			// Test value

    			}
    			//Rest of the Objects
    			raf.writeByte(112);		// Defect Color
    			raf.writeByte(113);		// defect Areas Thresh
    			raf.writeShort(114);		// Cell Index
    			irw.stringWriter(raf,"Defect Descripition ");
    			irw.stringWriter(raf,"UserClassification ");
    			raf.writeInt(115);
    			raf.writeInt(116);		// NatureClass
    			raf.writeInt(117);		// platePixel X
    			raf.writeInt(118);		// platePixel Y
    			raf.writeInt(119);		//MaxGrey

    			//Lengths;
    			raf.writeInt(6);    			//Classifications length
    			for(int defTy=0; defTy<6; defTy++) {
    				raf.writeInt(10+defTy);
    			}

    			// More Objects
    			raf.writeInt(120);			//binBase
    			raf.writeInt(121);			//cam Tag Orientation
    			raf.writeInt(122);			//rotation Angle
    			raf.writeInt(123);			//defxSize1.
    			raf.writeInt(124);			//defSizey1
    			raf.writeInt(125);			//defXSize2
    			raf.writeInt(126);			//defYsize2
    			raf.writeInt(127);			//defTywo
    			raf.writeInt(128);			//DefThree
    			raf.writeInt(129);			//DefFour

    			//Length
    			raf.writeInt(2);			// Image container length

    			//Image Container
    			for(int img=0;img<2;img++) {
    				// Writes two images with pixel lengths 10 and 11.
    				irw.imageWriter(raf,10+img,irw);
    			}
    			//More objects..
    			for(int img=0;img<2;img++) {
    				raf.writeInt(130+img);
    				raf.writeInt(131+img);
    			}

    		}
    	}
    	raf.close();

	}
}

/*
 * Writes a binary recipe file of fixed sample values, field by field, through a RandomAccessFile.
 * writer() sets the layout in this order: machine information, optics flags and magnifications,
 * three slot blocks with embedded images, then a count of inspection areas and each area's
 * settings. A string is an int length followed by its bytes. An image is a header of ints, a
 * string and a byte, followed by a payload. Every int takes four big-endian bytes.
 */
package com.seltetra.klara.common.objlayerSLX;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.Serializable;

public class RecipeWriter implements Serializable{

	/**
	 * writeBytes keeps only the low byte of each char, so the prefix equals the byte count only
	 * while every char fits in one byte; "Note" gives int 4 then four bytes.
	 */
	public void stringWriter(RandomAccessFile raf,String s) throws IOException{
		raf.writeInt(s.length());
		raf.writeBytes(s);
	}

	/**
	 * Writes six ints (the third is 1, the rest equal length), a fixed string, the low byte of
	 * length, three more ints equal to length, then length payload bytes counting up from 0;
	 * length 10 ends with bytes 0 to 9.
	 */
	public void imageWriter(RandomAccessFile raf,int length,RecipeWriter rw) throws IOException{
		raf.writeInt(length);
		raf.writeInt(length);
		raf.writeInt(1);
		raf.writeInt(length);
		raf.writeInt(length);
		raf.writeInt(length);
		rw.stringWriter(raf,"Lina is a little sunshine");
		raf.writeByte((byte)length);
		raf.writeInt(length);
		raf.writeInt(length);
		raf.writeInt(length);
		for(int i=0; i<length; i++){
			raf.writeByte((byte)i);
		}
	}

	/**
	 * Opens "SOURCE" in the working directory, creating it if needed and writing from offset 0;
	 * the order of the writes below is the layout, so moving one shifts every later field.
	 */
	public static void writer() throws IOException{

		RecipeWriter rw=new RecipeWriter();
		RandomAccessFile raf=new RandomAccessFile("SOURCE","rw");
		
		//MACHINE INFO STARTS
		/**  cryptoVersion        **/
		raf.writeInt(101);
		/**  imsProdJobId         **/
		raf.writeInt(102);
		/**  imsCassetteId        **/
		raf.writeInt(103);
		/**  imsCassetteSlot      **/
		raf.writeInt(104);
		/**  imsRPFileId          **/
		raf.writeInt(105);
		/**  tbRecipeID           **/
		rw.stringWriter(raf,"Name of the Recipe");
		/**  notes                **/
		rw.stringWriter(raf,"Note");
		/**  sortedAreasFlag      **/
		raf.writeInt(106);
		/**  a_xoff               **/
		raf.writeInt(107);
		/**  a_yoff               **/
		raf.writeInt(11);
		/**  s_xoff               **/
		raf.writeInt(12);
		/**  s_yoff               **/
		raf.writeInt(108);
		/**  dnir_xoff            **/
		raf.writeInt(109);
		/**  goldenImageFileName  **/
		rw.stringWriter(raf,"goldenImageFileName");
		/**  irFileName           **/
		rw.stringWriter(raf,"irFilename");
		/**  GOLDEN IMAGE         **/ 
		rw.imageWriter(raf,10,rw);
		/**  goldenImageStrategy  **/
		raf.writeInt(110);
		//MACHINE INFO ENDS
		
		//OPTICS DESIGNER INPUTS STARTS
		/**  od_uv_align_mode     **/
		raf.writeInt(1);
		/**  od_white_light       **/
		raf.writeInt(1);
		/**  od_blue_light        **/
		raf.writeInt(1);
		/**  od_green_light       **/
		raf.writeInt(1);
		/**  od_red_light         **/
		raf.writeInt(1);
		/**  od_align_light       **/
		raf.writeInt(1);
		/**  odAddLens3x          **/
		raf.writeInt(1);
		/**  od_top_autofocus     **/
		raf.writeInt(1);
		/**  od_home_top_objective**/
		raf.writeInt(1);
		/**  od_white_light_avoid **/
		raf.writeInt(1);
		//OPTICS DESIGNER INPUTS ENDS
		
		//OPTICS DESIGNER MAGNIFICATION VALUES STARTS
		/**  od_wl_magnification  **/
		raf.writeInt(81);
		/**  od_uv_magnification  **/
		raf.writeInt(82);
		/**  od_4pi_capable       **/
		raf.writeInt(1);
		/**  od_blue_3pi_magnif   **/
		raf.writeInt(83);
		/**  od_ir_magnification  **/
		raf.writeInt(84);
		/**  odSlotMax            **/
		raf.writeInt(3);
		//OPTICS DESIGNER MAGNIFICATION VALUES ENDS
		
		//OPTICS DESIGNER SLOTS INFO STARTS
		for(int i=0;i<3;i++){
			/**  od_slots             **/
			raf.writeInt(1000+i);
			/**  od_bf_objectivei     **/
			raf.writeInt(1001+i);
			/**  od_df_objectivei     **/
			raf.writeInt(2000+i);
			/**  od_dfir_objectivei   **/
			raf.writeInt(2001+i);
			/**  defectLibraryImage     **/
			for(int j=0;j<3;j++){
				// Payloads of 10, 11 and 12 bytes per slot, so the three slots write nine images
				// in all.
				rw.imageWriter(raf,10+j,rw);
			}
		}
		//OPTICS DESIGNER  SLOTS INFO ENDS

		
		//INSPECTION AREA STARTS
		raf.writeInt(2);
		// Must run as many times as the count 2 written just above, since that count tells a
		// reader how many areas follow.
		for(int iAL=0;iAL<2;iAL++){
			/**  inspectAreaName      **/
			rw.stringWriter(raf,"Inspection Area"+iAL);
			/**  smartWaferAlign      **/
			raf.writeInt(123);
			/**  od_wl4pi_mode        **/
			raf.writeInt(234);
			//alignAreaPoint
			for(int areaPt=0;areaPt<8;areaPt++){
				// Each of the eight points is two equal ints, 987 through 994.
				raf.writeInt(987+areaPt);
				raf.writeInt(987+areaPt);
			}
			/**  fullAreaFeatureEstimatorFlags**/
			raf.writeInt(345);
			/**  normalAreaSenitivityIndex     **/
			raf.writeInt(456);
			//senseSliders
			raf.writeInt(8);
			for(int areaAlg=0;areaAlg<8;areaAlg++)
				rw.stringWriter(raf,"Algorithm");
			/**  origind0             **/
			raf.writeInt(567);
			// Second int of origind0; origind9, origindX and autoThresholdFlag below are likewise
			// written as pairs.
			raf.writeInt(5672);
			/**  origind9             **/
			raf.writeInt(678);
			raf.writeInt(6782);
			/**  origindX             **/
			raf.writeInt(789);
			raf.writeInt(7892);
			/**  autoThresholdFlag    **/
			raf.writeInt(890);
			raf.writeInt(8902);
			//manualThOffsets
			for(int diePts=0;diePts<8;diePts++){
				// Pairs (900+k, 9002+k): k=0 gives 900, 9002 and k=7 gives 907, 9009.
				raf.writeInt(900+diePts);
				raf.writeInt(9002+diePts);
			}
			
			//manualThWeights
			
			for(int diePhs=0;diePhs<2;diePhs++)
				for(int diePts=0;diePts<8;diePts++)
					raf.writeInt(1);
			/**  srFlag-[0-8]         **/
			 int defectType=34;
			 int defectSize=4;
			// This writes 34 ints, 0 to 33; the next block writes 34*4 = 136 ints.
			for(int i=0;i<defectType;i++)
				raf.writeInt(i);
			// Every value in this block is 500+defectType = 534, independent of i and j.
			for(int i=0;i<defectType;i++)
				for(int j=0;j<defectSize;j++)
				  raf.writeInt(500+defectType);
			/**  threshTol            **/
			raf.writeInt(5555);
			raf.writeInt(6666);
			//localCompareParams
			raf.writeInt(7777);

			/**  smartCompileBias     **/
			raf.writeInt(6000);

			int lcPoints=3;
			int sLPoints=5;
			
			raf.writeInt(lcPoints);
			// Seven ints per point: lcps=0 writes 1, 0, 6001, 6002, 6003, 6004, 1.
			for(int lcps=0;lcps<lcPoints;lcps++){
				raf.writeInt(1);
				raf.writeInt(0);
				raf.writeInt(6001+lcps);
				raf.writeInt(6002+lcps);
				raf.writeInt(6003+lcps);
				raf.writeInt(6004+lcps);
				raf.writeInt(1);
			}
			
			
			/**  apsPixelThreshold    **/
			raf.writeInt(10);
			
			raf.writeInt(sLPoints);
			for(int sLCal=0;sLCal<sLPoints;sLCal++){
				raf.writeInt(20);
				raf.writeInt(30);
			}

			
			/**  threshMethod         **/
			raf.writeInt(40);

			//slPixLibImages[6]
			for(int slp=0;slp<6;slp++)
				rw.imageWriter(raf,10+slp,rw);
			
			//undefinedEnd
			raf.writeInt(1);
			
		}


		
	
		raf.close();
	}

}

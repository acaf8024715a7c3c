/*
 * Parses a PIIC optimisation-parameter change: an id, a LightCalibration, then four counted lists
 * (algorithm-name strings, CompositeViews, CaptureParams and Sensitivities), each a 4-byte count
 * followed by its elements. The writer emits the same sequence in the same order using the format
 * version stored at construction, so the two must stay in step field by field. Each count is kept
 * in its own field beside its vector, and the writer loops over those counts rather than over the
 * vectors' sizes.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.enc.CryptoUtil;
import com.seltetra.klara.common.ktutil.KTUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

public class IrEditChangePiicOptParams {

   private int iaId;
   private LightCalibration lc;
   /**
    * Each vector holds one element type that is cast back on write: String here, then
    * CompositeView, CaptureParams and Sensitivity in the vectors below.
    */
   private Vector piicAlgoNames = new Vector();
   private Vector piicViews = new Vector();
   private Vector piicCapParams = new Vector();
   private Vector piicSenses = new Vector();
   /**
    * These counts set how many elements are written. None may exceed its vector's size, or
    * elementAt throws ArrayIndexOutOfBoundsException partway through the write, after earlier
    * fields have already gone out.
    */
   private int piicViewsCount;
   private int piicCapParamsCount;
   private int piicSensesCount;
   private int irVersion;
   private int piicAlgoNamesCount;
   
   public IrEditChangePiicOptParams(DataInputStream dis, int irVersion, boolean readImageData, boolean decrypt, CryptoUtil cryptoUtil) throws Exception {
      this.irVersion = irVersion;
      iaId = dis.readInt();
      // The calibration block comes right after the id and before any count, and it is parsed with
      // the image and crypto flags; the Sensitivity entries later receive the same flags.
      lc = new LightCalibration(dis, irVersion, readImageData, decrypt, cryptoUtil);
      piicAlgoNamesCount = dis.readInt();
      for (int i = 0; i < piicAlgoNamesCount; i++) {
         this.piicAlgoNames.addElement(KTUtil.byteReader(dis));
      }
      piicViewsCount = dis.readInt(); 
	  for (int j = 0; j < piicViewsCount; j++) {
	     CompositeView cv = new CompositeView(dis, irVersion);
		 this.piicViews.addElement(cv);			
	  } 
	  piicCapParamsCount = dis.readInt();
	  for (int k = 0; k < piicCapParamsCount; k++) {
	 	 CaptureParams cp = new CaptureParams(dis, irVersion);
		 this.piicCapParams.addElement(cp);			
	  }		
	  piicSensesCount = dis.readInt();
	  for (int m = 0; m < piicSensesCount; m++) {
		 Sensitivity sensitivity = new Sensitivity(dis, irVersion, readImageData, decrypt, cryptoUtil);
		 this.piicSenses.addElement(sensitivity);			
	  }
   }
   
   public void writeIrEditChangePiicOptParams(DataOutputStream dos) throws Exception {
      dos.writeInt(iaId);
	   lc.writeLCToStream(dos,irVersion);
	   // A null name is written as length 0 with no bytes. Other names are written as their char
	   // length, then one low byte per char, so characters above 0xFF lose their high byte in the
	   // output.
	   dos.writeInt(piicAlgoNamesCount);	  
	   for (int i = 0; i < piicAlgoNamesCount; i++) {
         String temp = (String)piicAlgoNames.elementAt(i);
         if (temp == null) {
            dos.writeInt(0);
            dos.writeBytes("");
         } else {
            dos.writeInt(temp.length());
            dos.writeBytes(temp);
         }
      }
	  dos.writeInt(piicViewsCount);	
      for (int j = 0; j < piicViewsCount; j++) {
         CompositeView cv = (CompositeView)this.piicViews.elementAt(j);
         cv.writeCompositeView(dos, irVersion);
      } 
	  dos.writeInt(piicCapParamsCount);
	  for (int k = 0; k < piicCapParamsCount; k++) {
	     CaptureParams cp = (CaptureParams)this.piicCapParams.elementAt(k);
	     cp.writeCaptureParamsToStream(dos, irVersion);
	  }		
	  dos.writeInt(piicSensesCount);
	  for (int m = 0; m < piicSensesCount; m++) {
	 	 Sensitivity sensitivity = (Sensitivity)this.piicSenses.elementAt(m);
	     sensitivity.writeSensToStream(dos, irVersion);
	  }
   }   
   
   public int getIaId() {
      return iaId;
   }

   public void setIaId(int iaId) {
      this.iaId = iaId;
   }

   public LightCalibration getLc() {
      return lc;
   }

   public void setLc(LightCalibration lc) {
      this.lc = lc;
   }

   public Vector getPiicAlgoNames() {
      return piicAlgoNames;
   }

   public void setPiicAlgoNames(Vector piicAlgoNames) {
      this.piicAlgoNames = piicAlgoNames;
   }

   public Vector getPiicViews() {
      return piicViews;
   }

   public void setPiicViews(Vector piicViews) {
      this.piicViews = piicViews;
   }

   public Vector getPiicCapParams() {
      return piicCapParams;
   }

   public void setPiicCapParams(Vector piicCapParams) {
      this.piicCapParams = piicCapParams;
   }

   public Vector getPiicSenses() {
      return piicSenses;
   }

   public void setPiicSenses(Vector piicSenses) {
      this.piicSenses = piicSenses;
   }

   public int getPiicViewsCount() {
      return piicViewsCount;
   }

   public void setPiicViewsCount(int piicViewsCount) {
      this.piicViewsCount = piicViewsCount;
   }

   public int getPiicCapParamsCount() {
      return piicCapParamsCount;
   }

   public void setPiicCapParamsCount(int piicCapParamsCount) {
      this.piicCapParamsCount = piicCapParamsCount;
   }

   public int getPiicSensesCount() {
      return piicSensesCount;
   }

   public void setPiicSensesCount(int piicSensesCount) {
      this.piicSensesCount = piicSensesCount;
   }

   public int getIrVersion() {
      return irVersion;
   }

   public void setIrVersion(int irVersion) {
      this.irVersion = irVersion;
   }
}

/*
 * Holds one CDUniformity block together with the format version used to parse it and later write
 * it.
 */
package com.seltetra.klara.common.objlayerSLX;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class IrEditCellCoverageData {

   private CDUniformity cduData;
   private int irVersion;

   /**
    * Leaves cduData null and irVersion 0; cduData must be set before writing, or the writer throws
    * a NullPointerException.
    */
   public IrEditCellCoverageData() {
      
   }
   
   public IrEditCellCoverageData(DataInputStream dis, int irVer) throws Exception {
      irVersion = irVer;
      cduData = new CDUniformity(dis, irVersion);

   }
   
   public void writeIrEditCellCoverageDataToStream(DataOutputStream dos) throws Exception {
      cduData.writeCDUniformity(dos, irVersion);
   }
   
   /**
    * Returns the same object the writer serializes, so changes made through it appear in the
    * output.
    */
   public CDUniformity getLcduData() {
      return cduData;
   }

   public void setLcduData(CDUniformity cduData) {
      this.cduData = cduData;
   }

   public int getIrVersion() {
      return irVersion;
   }

   public void setIrVersion(int irVersion) {
      this.irVersion = irVersion;
   }

  
}

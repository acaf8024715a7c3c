/*
 * Reads and writes a single defect id as one 4-byte int. The version passed to the constructor is
 * stored, but the written layout is the same for any version.
 */
package com.seltetra.klara.common.objlayerSLX;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class IrEditChangeDefSdfHidden {
   private int defectId;
   private int irVersion;
 
   public IrEditChangeDefSdfHidden(DataInputStream dis, int iRVersion) throws Exception {

      defectId = dis.readInt();
      irVersion = iRVersion;
      
   }
   
   public void writeIrEditChangeDefSdfHiddenToStream(DataOutputStream dos) throws Exception {
      dos.writeInt(defectId);
   }
   
   public int getDefectId() {
      return defectId;
   }

   public void setDefectId(int defectId) {
      this.defectId = defectId;
   }
}

/*
 * Reads and writes one defect id as a single 4-byte int. The version passed in is stored but does
 * not change the layout written.
 */
package com.seltetra.klara.common.objlayerSLX;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class IrEditClearSdfHidden {
   private int defectId;
   private int irVersion;

   public IrEditClearSdfHidden(DataInputStream dis, int iRVersion) throws Exception {
      defectId = dis.readInt();
      irVersion = iRVersion;

   }

   public void writeIrEditClearSdfHiddenToStream(DataOutputStream dos) throws Exception {
      dos.writeInt(defectId);
   }

   public int getDefectId() {
      return defectId;
   }

   public void setDefectId(int defectId) {
      this.defectId = defectId;
   }
}

/*
 * Reads and writes a fixed 12-byte record of three ints in this order: defect id, unchangedOld,
 * unchangedNew.
 */
package com.seltetra.klara.common.objlayerSLX;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class IrEditDefectCHD {
   private int defectId;
   private int unchangedOld;
   private int unchangedNew;

   public IrEditDefectCHD(DataInputStream dis) throws Exception {
      defectId = dis.readInt();
      unchangedOld = dis.readInt();
      unchangedNew = dis.readInt();
   }
     
   /**
    * The write order must match the constructor's read order; swapping the last two ints would
    * exchange unchangedOld and unchangedNew when the record is read back.
    */
   public void writeIrEditDefectCHDToStream(DataOutputStream dos) throws Exception {
      dos.writeInt(defectId);
      dos.writeInt(unchangedOld);
      dos.writeInt(unchangedNew);
   }

   public int getDefectId() {
      return defectId;
   }

   public void setDefectId(int defectId) {
      this.defectId = defectId;
   }

	public int getUnchangedOld() {
		return unchangedOld;
	}
	
	public void setUnchangedOld(int unchangedOld) {
		this.unchangedOld = unchangedOld;
	}
	
	public int getUnchangedNew() {
		return unchangedNew;
	}
	
	public void setUnchangedNew(int unchangedNew) {
		this.unchangedNew = unchangedNew;
	}
}

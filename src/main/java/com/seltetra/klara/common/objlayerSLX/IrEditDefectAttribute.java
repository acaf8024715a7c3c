/*
 * Parses a defect-attribute change (a defect id, the old attribute string, then the new one) and
 * writes them back in that order. The version is stored but does not affect the layout.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.KTUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class IrEditDefectAttribute {

   private int defectId;
   /**
    * Both start as empty strings, but the constructor replaces them with what KTUtil.byteReader
    * returns, and the setters may also store null.
    */
   private String oldDefectAttribute = "";
   private String newDefectAttribute = "";
   private int iRVersion;

   public IrEditDefectAttribute(DataInputStream dis, int irVersion) throws Exception {
      
      iRVersion = irVersion;
      defectId = dis.readInt();
      oldDefectAttribute = KTUtil.byteReader(dis);
      newDefectAttribute = KTUtil.byteReader(dis);
   }
   
   public void writeIrEditDefectAttributeToStream(DataOutputStream dos) throws Exception {
      dos.writeInt(defectId);
      // Each string is written as a 4-byte char count followed by one byte per char, and null
      // becomes count 0 with no bytes. For example, old "x" and new null give 00 00 00 01 78 00 00
      // 00 00 after the id.
      if (oldDefectAttribute == null) {
         dos.writeInt(0);
         dos.writeBytes("");
      } else {
         dos.writeInt(oldDefectAttribute.length());
         dos.writeBytes(oldDefectAttribute);
      }
      if (newDefectAttribute == null) {
         dos.writeInt(0);
         dos.writeBytes("");
      } else {
         dos.writeInt(newDefectAttribute.length());
         dos.writeBytes(newDefectAttribute);
      }
   }

   public String getOldDefectAttribute() {
      return oldDefectAttribute;
   }

   public void setOldDefectAttribute(String oldDefectAttribute) {
      this.oldDefectAttribute = oldDefectAttribute;
   }

   public String getNewDefectAttribute() {
      return newDefectAttribute;
   }

   public void setNewDefectAttribute(String newDefectAttribute) {
      this.newDefectAttribute = newDefectAttribute;
   }

   public int getDefectId() {
      return defectId;
   }

   public void setDefectId(int defectId) {
      this.defectId = defectId;
   }
   
   public int getiRVersion() {
      return iRVersion;
   }
   
   public void setiRVersion(int iRVersion) {
      this.iRVersion = iRVersion;
   }
}

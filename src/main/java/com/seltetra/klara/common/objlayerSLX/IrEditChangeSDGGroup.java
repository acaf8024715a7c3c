/*
 * Carries a defect id and a group id for an SDG group change, read and written as two 4-byte ints.
 */
package com.seltetra.klara.common.objlayerSLX;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class IrEditChangeSDGGroup {

   private long defId;
   private int groupId;

   public IrEditChangeSDGGroup(DataInputStream dis) throws Exception {
	  int tempdefId = dis.readInt();
	  // Widens the id as unsigned: bytes FF FF FF FF, read as int -1, become 4294967295.
	  defId = tempdefId&0xFFFFFFFFL;
      groupId = dis.readInt();
   }
   
   public void writeIrEditChangeSDGGroupToStream(DataOutputStream dos) throws Exception {
	  // The cast keeps only the low 32 bits, so 4294967295 is written back as FF FF FF FF, and a
	  // larger value set through the setter loses its high bits.
	  dos.writeInt((int)defId);
      dos.writeInt(groupId);
   }

   public long getDefId() {
      return defId;
   }

   public void setDefId(long defId) {
      this.defId = defId;
   }

   public int getGroupId() {
      return groupId;
   }

   public void setGroupId(int groupId) {
      this.groupId = groupId;
   }
  
}

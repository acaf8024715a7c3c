/*
 * Reads a count followed by that many changed-classification strings, and writes them back as the
 * count plus length-prefixed byte strings.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.KTUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

public class IrEditChangeClassifications {

   private int numClasscifications;
   /**
    * Holds String elements only, because the writer casts each element to String.
    */
   private Vector chnagedClassifications = new Vector();

   public IrEditChangeClassifications(DataInputStream dis) throws Exception {
      numClasscifications = dis.readInt();
      for (int i = 0; i < numClasscifications; i++) {
         this.chnagedClassifications.addElement(KTUtil.byteReader(dis));
      }
   }
   
   public void writeIrEditChangeClassificationsToStream(DataOutputStream dos) throws Exception {
      // The stored count is written, not the vector's size, while the loop runs over the vector's
      // size. A caller who edits the vector through its getter or setter must update the count
      // too, or the output will not parse back to the same list.
      dos.writeInt(numClasscifications);
      String temp = "";
      for (int i = 0; i < chnagedClassifications.size(); i++) {
         temp = (String)chnagedClassifications.elementAt(i);
         if (temp == null) {
            dos.writeInt(0);
            dos.writeBytes("");
         } else {
            dos.writeInt(temp.length());
            dos.writeBytes(temp);
         }
      }

   }

   public int getNumClasscifications() {
      return numClasscifications;
   }

   public void setNumClasscifications(int numClasscifications) {
      this.numClasscifications = numClasscifications;
   }

   public Vector getChnagedClassifications() {
      return chnagedClassifications;
   }

   public void setChnagedClassifications(Vector chnagedClassifications) {
      this.chnagedClassifications = chnagedClassifications;
   }
  
}

/*
 * Parses a PIP image record, a defect id followed by an Image, and writes both back in that order.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.enc.CryptoUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class IrEditAddPipImage {

   private int defId;
   private Image pipImage;

   public IrEditAddPipImage(DataInputStream dis, boolean readImageData, boolean decrypt, CryptoUtil cryptoUtil, int irVersion) throws Exception {
      defId = dis.readInt();
      // The decrypt argument is overridden, so the Image is always read with decryption off; the
      // other flags pass through.
      decrypt = false;
      pipImage = new Image(dis, readImageData, decrypt, cryptoUtil, irVersion);
   }
   
   public void writeIrEditAddPipImage(DataOutputStream dos) throws Exception {
      dos.writeInt(defId);
      pipImage.writeImageToStream(dos);
   }

   public int getDefId() {
      return defId;
   }

   public void setDefId(int defId) {
      this.defId = defId;
   }

   /**
    * Returns the image held in pipImage, even though the accessor carries the other image name.
    */
   public Image getPiicImage() {
      return pipImage;
   }

   public void setPiicImage(Image pipImage) {
      this.pipImage = pipImage;
   }
}

/*
 * Parses a PIIC image record, a defect id followed by an Image, and writes both back in that
 * order.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.enc.CryptoUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class IrEditAddPiicImage {

   private int defId;
   private Image piicImage;

   public IrEditAddPiicImage(DataInputStream dis, boolean readImageData, boolean decrypt, CryptoUtil cryptoUtil, int irVersion) throws Exception {
      defId = dis.readInt();
      // The decrypt argument is overridden here, so the Image is always read with decryption off
      // whatever the caller passed; readImageData and cryptoUtil still pass through unchanged.
      decrypt = false;
      piicImage = new Image(dis, readImageData, decrypt, cryptoUtil, irVersion);
   }
   
   public void writeIrEditAddPiicImage(DataOutputStream dos) throws Exception {
      dos.writeInt(defId);
      piicImage.writeImageToStream(dos);
   }

   public int getDefId() {
      return defId;
   }

   public void setDefId(int defId) {
      this.defId = defId;
   }

   public Image getPiicImage() {
      return piicImage;
   }

   public void setPiicImage(Image piicImage) {
      this.piicImage = piicImage;
   }
}

/*
 * Parses a defect image record (defect id, image type, XML parameter string, then an Image) and
 * writes the fields back in that order. The reading and decryption flags and the crypto helper go
 * straight to the Image constructor. The writer takes no flags, so its output depends only on the
 * Image held at that time.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.enc.CryptoUtil;
import com.seltetra.klara.common.ktutil.KTUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class IrEditAddDefectImage {

   private int defId;
   private int imageType;
   private String xmlParams;
   private Image image;

   public Image getImage() {
      return image;
   }

   public void setImage(Image image) {
      this.image = image;
   }

   public IrEditAddDefectImage(DataInputStream dis, boolean readImageData, boolean decrypt, CryptoUtil cryptoUtil, int irVersion) throws Exception {
      defId = dis.readInt();
      imageType = dis.readInt();
      xmlParams = KTUtil.byteReader(dis);
      image = new Image(dis, readImageData, decrypt, cryptoUtil, irVersion);
   }
   
   public void writeIrEditAddDefectImageToStream(DataOutputStream dos) throws Exception {
      dos.writeInt(defId);
      dos.writeInt(imageType);
      // A null string is written as a zero length with no bytes. Otherwise the length in chars is
      // written, then one byte per char, because writeBytes drops each char's high byte; for
      // example "ab" gives 00 00 00 02 61 62.
      if (xmlParams == null) {
         dos.writeInt(0);
         dos.writeBytes("");
      } else {
         dos.writeInt(xmlParams.length());
         dos.writeBytes(xmlParams);
      }
      image.writeImageToStream(dos);

   }

   public int getDefId() {
      return defId;
   }

   public void setDefId(int defId) {
      this.defId = defId;
   }

   public int getImageType() {
      return imageType;
   }

   public void setImageType(int imageType) {
      this.imageType = imageType;
   }

   public String getXmlParams() {
      return xmlParams;
   }

   public void setXmlParams(String xmlParams) {
      this.xmlParams = xmlParams;
   }
}

/*
 * Wraps one CDUniformity block, which is parsed and later written with the format version given at
 * construction.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.enc.CryptoUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class IrEditCduFinalData {
   private CDUniformity cduData;
   private int iRVersion;

   /**
    * Only the version reaches CDUniformity; the image-reading and crypto arguments have no effect
    * on what is parsed.
    */
   public IrEditCduFinalData(DataInputStream dis, boolean readImageData, boolean decrypt, CryptoUtil cryptoUtil, int irVersion) throws Exception {
      iRVersion = irVersion;
      cduData = new CDUniformity(dis, iRVersion);
   }
   
   public void writeIrEditCduFinalData(DataOutputStream dos) throws Exception {
      cduData.writeCDUniformity(dos, iRVersion);
   }
}

/*
 * Neither the constructor nor the writer touches the stream. Building one consumes no bytes,
 * writing emits none, and both fields keep their defaults.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.enc.CryptoUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class IrEditCduSwathData {

   private int defId;
   private Image piicImage;

   public IrEditCduSwathData(DataInputStream dis, boolean readImageData, boolean decrypt, CryptoUtil cryptoUtil, int irVersion) throws Exception {
   }
   
   public void writeIrEditCduSwathData(DataOutputStream dos) throws Exception {
   }
}

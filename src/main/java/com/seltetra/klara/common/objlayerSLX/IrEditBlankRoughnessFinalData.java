/*
 * Wraps one CDUniformity block. The constructor parses it with the given format version, and the
 * writer serializes it with that same stored version, so a read-then-write round trip uses one
 * version.
 */
package com.seltetra.klara.common.objlayerSLX;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class IrEditBlankRoughnessFinalData {
   private CDUniformity cduData;
   private int iRVersion;

   public IrEditBlankRoughnessFinalData(DataInputStream dis, int irVersion) throws Exception {
      iRVersion = irVersion;
      cduData = new CDUniformity(dis, iRVersion);
   }
   
   public void writeIrEditBlankRoughnessFinalData(DataOutputStream dos) throws Exception {
      cduData.writeCDUniformity(dos, iRVersion);
   }
}

/*
 * Carries one LPA inspection-statistics string, read with KTUtil.byteReader. It is written back as
 * a 4-byte char count followed by one byte per character, and a null value, which the setter
 * allows, is written as count 0 with no bytes.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.KTUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class IrEditAddLpaInspStats {

   private String lpaInspStats = "";

   public IrEditAddLpaInspStats(DataInputStream dis, int iRVersion) throws Exception {
      lpaInspStats = KTUtil.byteReader(dis);
   }
   
  
   public void writeIrEditAddLpaInspStatsToStream(DataOutputStream dos) throws Exception {
      if (lpaInspStats == null) {
         dos.writeInt(0);
         dos.writeBytes("");
      } else {
         dos.writeInt(lpaInspStats.length());
         dos.writeBytes(lpaInspStats);
      }
   }

   public String getlpaInspStats() {
      return lpaInspStats;
   }

   public void setlpaInspStats(String lpaInspStats) {
      this.lpaInspStats = lpaInspStats;
   }
   
}

/*
 * Carries one inspection-message string. It is read once with KTUtil.byteReader and written back
 * as a 4-byte length followed by one byte per character; a null message is written as length 0
 * with no bytes.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.KTUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class IrEditAddInspMsg {

   private String inspMsg = "";

   public IrEditAddInspMsg(DataInputStream dis, int iRVersion) throws Exception {
      inspMsg = KTUtil.byteReader(dis);
   }
   
  
   public void writeIrEditAddInspMsgToStream(DataOutputStream dos) throws Exception {
      if (inspMsg == null) {
         dos.writeInt(0);
         dos.writeBytes("");
      } else {
         dos.writeInt(inspMsg.length());
         dos.writeBytes(inspMsg);
      }
   }

   public String getinspMsg() {
      return inspMsg;
   }

   public void setinspMsg(String inspMsg) {
      this.inspMsg = inspMsg;
   }
   
}

/*
 * Parses one defect-detection edit record from a stream and writes it back in the same field
 * order: four ints (defect id, version, resolved, old resolved) followed by an SLXDefect. The
 * format version given to the parsing constructor is kept so that the writer hands the defect the
 * same version it was read with.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.enc.Blowfish;
import com.seltetra.klara.common.ktutil.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

public class IrEditAddDefectDetection {

   /**
    * Set by the parsing constructor and passed to SLXDefect on write; it stays 0 when the
    * no-argument constructor is used.
    */
   private int irVersion;
   private int defId;
   private int vesrion;
   private int resolved;
   private int oldResolved;
   private SLXDefect detectionDefect;
   
   public IrEditAddDefectDetection() {
      
   }
   
   public IrEditAddDefectDetection(DataInputStream dis, int irVer) throws Exception {
      irVersion = irVer;
      defId = dis.readInt();
      vesrion = dis.readInt();
      resolved = dis.readInt();
      oldResolved = dis.readInt();
      // A parse failure here is logged and rethrown, since the stream position is then unknown.
      try {
         detectionDefect = new SLXDefect(dis, irVer, defId,  1, true, false, new Vector(), new Blowfish());
      } catch (Exception e) {
         Log.out(10, "Error in reading the Defect Detection " + e);
         throw e;
      }

   }

   public void writeIrEditAddDefectDetectionToStream(DataOutputStream dos) throws Exception {
      dos.writeInt(defId);
      dos.writeInt(vesrion);
      dos.writeInt(resolved);
      dos.writeInt(oldResolved);
      // If there is no defect, only the four ints are written.
      if (detectionDefect != null) {
    	  detectionDefect.writeSLXDefectToStream(dos, irVersion);
      }

   }
   
 
}

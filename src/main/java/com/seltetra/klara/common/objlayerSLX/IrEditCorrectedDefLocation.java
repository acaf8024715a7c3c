/*
 * Parses a corrected defect location, a defect id followed by x and y as 4-byte ints, and writes
 * the three ints back in that order.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.Coordinate;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class IrEditCorrectedDefLocation {
   private int defectId;
   private int irVersion;
   private Coordinate correctedDefLocation;

   public IrEditCorrectedDefLocation(DataInputStream dis, int iRVersion) throws Exception {

      defectId = dis.readInt();
      irVersion = iRVersion;
      // Java evaluates constructor arguments left to right, so the first int read becomes x and
      // the second becomes y, which matches the write order below.
      correctedDefLocation = new Coordinate(dis.readInt(), dis.readInt());
   }

   public void writeIrEditCorrectedDefLocationToStream(DataOutputStream dos) throws Exception {
      dos.writeInt(defectId);
      // A null location, which the setter allows, makes this throw after the id has already been
      // written.
      dos.writeInt(correctedDefLocation.getX());
      dos.writeInt(correctedDefLocation.getY());
   }

   public int getDefectId() {
      return defectId;
   }

   public void setDefectId(int defectId) {
      this.defectId = defectId;
   }

   public int getIrVersion() {
      return irVersion;
   }

   public void setIrVersion(int irVersion) {
      this.irVersion = irVersion;
   }

   public Coordinate getCorrectedDefLocation() {
      return correctedDefLocation;
   }

   public void setCorrectedDefLocation(Coordinate correctedDefLocation) {
      this.correctedDefLocation = correctedDefLocation;
   }
}

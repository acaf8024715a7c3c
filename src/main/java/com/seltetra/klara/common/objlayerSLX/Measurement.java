package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.KTUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * Measurement contains the information about each measurement
 */
public class Measurement {
  private String descr;
  private short type;
  private Double p1X;
  private Double p1Y;
  private Double p2X;
  private Double p2Y;

  /**
   * This is a void method, not a constructor. Because the stream constructor exists, new
   * Measurement() with no arguments does not compile.
   */
  public void Measurement() {}

  // Reads past one measurement record without keeping its values.
  public Measurement(DataInputStream dis, int irVer) throws Exception {

    // Order matters: one short, four doubles, then one byteReader string. The fields stay unset.
    dis.readShort();
    dis.readDouble();
    dis.readDouble();
    dis.readDouble();
    dis.readDouble();
    KTUtil.byteReader(dis);
  }

  public void writeMeasurement(DataOutputStream dos, int irVer) throws Exception {

  }
}

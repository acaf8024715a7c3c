/*
 * Holds a material's name and nine int settings, each with a getter and a setter. The class has no
 * stream or database code of its own, so its values arrive only through the setters. Every field
 * is a String or an int, which default Java serialization handles.
 */
package com.seltetra.klara.common.objlayerSLX;

import java.io.Serializable;

public class MaterialProp
    implements Serializable {
  private String name;
  private int height;
  private int transGS;
  private int reflGS;
  private int phaseShiftDegreesTrans;
  private int phaseShiftDegreesRefl;
  /**
   * useGainRefl and useGainTrans are plain ints; any value is stored as given, with no check.
   */
  private int useGainRefl;
  private int useGainTrans;
  private int transIGS;
  private int reflIGS;

public int getTransIGS() {
    return transIGS;
}

public void setTransIGS(int transIGS) {
    this.transIGS = transIGS;
}

public int getReflIGS() {
    return reflIGS;
}

public void setReflIGS(int reflIGS) {
    this.reflIGS = reflIGS;
}

  /**
   * Leaves name null and every int 0 until a setter runs.
   */
  public MaterialProp() {
  }

  public String getName() {
    return this.name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public int getHeight() {
    return this.height;
  }

  public void setHeight(int height) {
    this.height = height;
  }

  public int getTransGS() {
    return this.transGS;
  }

  public void setTransGS(int transGS) {
    this.transGS = transGS;
  }

  public int getReflGS() {
    return this.reflGS;
  }

  public void setReflGS(int reflGS) {
    this.reflGS = reflGS;
  }

  public int getPhaseShiftDegreesTrans() {
    return this.phaseShiftDegreesTrans;
  }

  public void setPhaseShiftDegreesTrans(int phaseShiftDegreesTrans) {
    this.phaseShiftDegreesTrans = phaseShiftDegreesTrans;
  }

  public int getPhaseShiftDegreesRefl() {
    return this.phaseShiftDegreesRefl;
  }

  public void setPhaseShiftDegreesRefl(int phaseShiftDegreesRefl) {
    this.phaseShiftDegreesRefl = phaseShiftDegreesRefl;
  }

  public int getUseGainRefl() {
    return this.useGainRefl;
  }

  public void setUseGainRefl(int useGainRefl) {
    this.useGainRefl = useGainRefl;
  }

  public int getUseGainTrans() {
    return this.useGainTrans;
  }

  public void setUseGainTrans(int useGainTrans) {
    this.useGainTrans = useGainTrans;
  }
}

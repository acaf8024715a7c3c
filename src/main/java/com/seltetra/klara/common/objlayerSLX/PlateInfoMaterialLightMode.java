/*
 * Serializable holder of five string settings, each starting as an empty string, so getters return
 * null only after a setter stores null.
 */
package com.seltetra.klara.common.objlayerSLX;

import java.io.Serializable;

public class PlateInfoMaterialLightMode implements Serializable {
  private String illum = "";
  private String grayscale = "";
  private String quartzPhaseDegrees = "";
  private String useForGain = "";
  private String iGrayscale = "";
  
  public PlateInfoMaterialLightMode() {
  }

  /**
   * Because the first two letters after "get" are uppercase, JavaBeans introspection names this
   * property IGrayscale, not iGrayscale.
   */
  public String getIGrayscale() {
    return iGrayscale;
  }

  public void setIGrayscale(String iGrayscale) {
    this.iGrayscale = iGrayscale;
  }

  
  public String getIllum() {
    return illum;
  }

  public void setIllum(String illum) {
    this.illum = illum;
  }

  public String getGrayscale() {
    return grayscale;
  }

  public void setGrayscale(String grayscale) {
    this.grayscale = grayscale;
  }

  public String getQuartzPhaseDegrees() {
    return quartzPhaseDegrees;
  }

  public void setQuartzPhaseDegrees(String quartzPhaseDegrees) {
    this.quartzPhaseDegrees = quartzPhaseDegrees;
  }

  public String getUseForGain() {
    return useForGain;
  }

  public void setUseForGain(String useForGain) {
    this.useForGain = useForGain;
  }
}

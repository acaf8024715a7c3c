package com.seltetra.klara.common.objlayerSLX;

import java.io.Serializable;
import java.util.Vector;

/**
 * The assist class for SLXdata object. 
 * This class stores the PlateTypeInfoFocusOffSet vector.
 * 
 */

public class PlateTypeInfoFocusOffSet implements Serializable {
   
  public Vector getViewVector() {   
    return viewVector;
  }

  public void setViewVector(Vector viewV) { 
   this.viewVector = viewV;
  }

  /**
   * Package-visible and starts empty; the setter replaces it with whatever Vector is passed.
   */
  Vector viewVector = new Vector(); // Vector of Plate_type_info_View
}

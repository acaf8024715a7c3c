/*
 * Defines calibration method codes 0 to 3 as short constants and passes DiscreteValues a string
 * pairing each name with the same number, so keep the constants and the string in step.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.DiscreteValues;

import java.io.Serializable;

public class SLCalMethod extends DiscreteValues implements Serializable {
  
    public static final short MANUAL = 0;
    public static final short AUTOMATIC = 1;
    public static final short USE_VALUES = 2;
    public static final short METHODS = 3;
    private static String str =
        new String(" MANUAL 0 AUTOMATIC 1 USE_VALUES 2 METHODS 3");

    public SLCalMethod() {
        super(str);
    }
}

/*
 * Declares Standard and Expanded as 0 and 1, with ZCalMethods holding 2, and passes DiscreteValues
 * a name and number list whose numbers are typed by hand and must match.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.DiscreteValues;

import java.io.Serializable;

public class ZCalMethod extends DiscreteValues implements Serializable {
    
    public final static short Standard  = 0;
    public final static short Expanded  = 1;
    public final static short ZCalMethods = 2;

    private static String discreteValues = new String(
            " Standard   0" +
            " Expanded 1" +
            " ZCalMethods 2"
    );

    public ZCalMethod() {
        super(discreteValues);
    }

}

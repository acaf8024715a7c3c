/*
 * Declares the store options 0 to 3 as short constants, with STORE_IMAGES holding 4, the number of
 * options before it, and registers each name and number with DiscreteValues.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.DiscreteValues;

import java.io.Serializable;

public class StoreImages extends DiscreteValues implements Serializable {

    public final static short STORE_NONE                = 0;
    public final static short STORE_FAIL                = 1;
    public final static short STORE_FAIL_AND_WARN       = 2;
    public final static short STORE_ALL                 = 3;
    public final static short STORE_IMAGES              = 4;

    /**
     * The numbers here are written as text and not joined from the constants, so a constant
     * changed above must be changed here by hand.
     */
    private static String discreteValues = new String(
            " STORE_NONE          0" +
            " STORE_FAIL          1" +
            " STORE_FAIL_AND_WARN 2"   +
            " STORE_ALL           3"   +
            " STORE_IMAGES        4"
    );

    public StoreImages() 
    {
        super(discreteValues);
    }
}

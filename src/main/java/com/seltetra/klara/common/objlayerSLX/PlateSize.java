/*
 * Plate size codes 0 to 3 plus PLATE_SIZES (4) as short constants, with a matching name and code
 * string passed to DiscreteValues by the constructor.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.DiscreteValues;

import java.io.Serializable;

public class PlateSize extends DiscreteValues implements Serializable {

    public final static short FIVE_INCH =0, SIX_INCH = 1, SEVEN_INCH = 2, THREE_BY_FIVE  = 3, PLATE_SIZES = 4;
    private static String enumValues = new String(" FIVE_INCH 0 SIX_INCH 1 SEVEN_INCH 2 THREE_BY_FIVE 3 PLATE_SIZES 4");

    public PlateSize() {
       super(enumValues);
    }
}

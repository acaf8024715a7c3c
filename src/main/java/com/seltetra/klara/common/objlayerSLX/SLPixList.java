/*
 * Declares seven private short constants, z through z6, with values 0 to 6, and passes
 * DiscreteValues a string listing the same names and values in pairs; a change must update both.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.DiscreteValues;

import java.io.Serializable;

public class SLPixList extends DiscreteValues implements Serializable {

    private static final short z = 0;
    private static final short z1 = 1;
    private static final short z2 = 2;
    private static final short z3 = 3;
    private static final short z4 = 4;
    private static final short z5 = 5;
    private static final short z6 = 6;
    private static String str = new String(" z 0 z1 1 z2 2 z3 3 z4 4 z5 5 z6 6");

    public SLPixList() {
        super(str);
    }
}

/*
 * Declares the tones LINE and SPACE as 0 and 1 and passes DiscreteValues their names with
 * hand-typed numbers that must match the constants.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.DiscreteValues;

import java.io.Serializable;

public class Tone extends DiscreteValues implements Serializable {

    public final static short LINE  = 0;
    public final static short SPACE = 1;

    private static String discreteValues = new String(
            " LINE   0" +
            " SPACE 1"
    );

    public Tone() {
        super(discreteValues);
    }
}

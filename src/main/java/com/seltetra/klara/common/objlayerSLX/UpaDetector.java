/*
 * Declares UPA detector kinds as short constants and registers their names and numbers with
 * DiscreteValues. Values 0 to 5 form the first set and UPA_DETECTORS marks 6; the DC set counts on
 * from there, so UPA_DC_2X2 shares 6 and HURRICANE_UPA_DETECTORS ends at 12.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.DiscreteValues;

import java.io.Serializable;

public class UpaDetector extends DiscreteValues implements Serializable {

    public final static short UPA2X2        = 0;
    public final static short UPA3X3        = 1;
    public final static short UPA4X4        = 2;
    public final static short UPA_DC_PIN_HOLE = 3;
    public final static short UPA_DC_PIN_DOT = 4;
    public final static short UPA_PSM = 5;
    public final static short UPA_DETECTORS = 6;
    /**
     * Each of these is UPA_DETECTORS plus an offset, for example UPA_DC_PSM is 6 + 5 = 11, so
     * changing UPA_DETECTORS moves them all.
     */
    public final static short UPA_DC_2X2 = UPA_DETECTORS;
    public final static short UPA_DC_3X3 = (UPA_DETECTORS+1);
    public final static short UPA_DC_4X4 = (UPA_DETECTORS+2);
    public final static short UPA_LDC_PIN_HOLE = (UPA_DETECTORS+3);
    public final static short UPA_LDC_PIN_DOT = (UPA_DETECTORS+4);
    public final static short UPA_DC_PSM = (UPA_DETECTORS+5);
    public final static short HURRICANE_UPA_DETECTORS = (UPA_DETECTORS+6);

    /**
     * The first seven numbers are typed as text while the rest are joined from the constants, so
     * only the later entries follow a change above.
     */
    private static String discreteValues = new String (

        " UPA2X2 0"
        + " UPA3X3 1"
        + " UPA4X4 2"
        + " UPA_DC_PIN_HOLE 3"
        + " UPA_DC_PIN_DOT 4"
        + " UPA_PSM  5"
        + " UPA_DETECTORS  6"
        + " UPA_DC_2X2 " + UPA_DC_2X2
        + " UPA_DC_3X3 " + UPA_DC_3X3
        + " UPA_DC_4X4 " + UPA_DC_4X4
        + " UPA_LDC_PIN_HOLE " + UPA_LDC_PIN_HOLE
        + " UPA_LDC_PIN_DOT " + UPA_LDC_PIN_DOT
        + " UPA_DC_PSM " + UPA_DC_PSM
        + " HURRICANE_UPA_DETECTORS " + HURRICANE_UPA_DETECTORS);

    public UpaDetector() {
        super(discreteValues);
    }
}

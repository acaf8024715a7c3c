/*
 * Declares the TPQ kinds G_PAD and G_LINE as 0 and 1, with TPQ_TYPE holding 2, and passes
 * DiscreteValues their names and numbers joined from the constants.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.DiscreteValues;

import java.io.Serializable;

public class TPQType extends DiscreteValues implements Serializable 
{

    public final static short G_PAD    = 0;
    public final static short G_LINE   = 1;
    public final static short TPQ_TYPE = 2;

   
    private static String discreteValues = new String(
            " G_PAD    " + G_PAD +
            " G_LINE   " + G_LINE +
            " TPQ_TYPE " + TPQ_TYPE
    );

    public TPQType() {
        super(discreteValues);
    }
}

/*
 * Declares the surface kinds, chrome or glass each with or without pellicle, as short constants 0
 * to 3, with SURFACES holding 4, and registers their names and numbers with DiscreteValues.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.DiscreteValues;

import java.io.Serializable;

public class Surface extends DiscreteValues implements Serializable 
{
    public final static short CHROME           = 0;
    public final static short CHROME_PELLICLE  = 1;
    public final static short GLASS             = 2;
    public final static short GLASS_PELLICLE    = 3;
    public final static short SURFACES          = 4;


    /**
     * Built from the constants, so the list follows any change to their values.
     */
    private static String discreteValues = new String(
            " CHROME " + CHROME +
            " CHROME_PELLICLE " + CHROME_PELLICLE +
            " GLASS " + GLASS +
            " GLASS_PELLICLE " + GLASS_PELLICLE +
            " SURFACES " + SURFACES
    );

    public Surface() 
    {
        super(discreteValues);
    }
}

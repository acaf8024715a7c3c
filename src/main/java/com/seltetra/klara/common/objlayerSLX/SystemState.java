/*
 * Declares the system activity states, idle through performing diagnostics, as short constants 0
 * to 5, with SYSTEM_STATES holding 6, and registers each name and number with DiscreteValues.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.DiscreteValues;

import java.io.Serializable;

public class SystemState extends DiscreteValues implements Serializable {

    public final static short IDLE                      = 0;
    public final static short PERFORMING_PLATE_OPERATION= 1;
    public final static short PERFORMING_SETUP          = 2;
    public final static short PERFORMING_INSPECTION     = 3;
    public final static short PERFORMING_REVIEW         = 4;
    public final static short PERFORMING_DIAGNOSTICS    = 5;
    public final static short SYSTEM_STATES             = 6;

    /**
     * These numbers are plain text, so a constant changed above must be changed here by hand; each
     * entry ends with a space that keeps it apart from the next name.
     */
    private static String discreteValues = new String(
                "IDLE                       0 " +
                "PERFORMING_PLATE_OPERATION 1 " +
                "PERFORMING_SETUP           2 " +
                "PERFORMING_INSPECTION      3 " +
                "PERFORMING_REVIEW          4 " +
                "PERFORMING_DIAGNOSTICS     5 " +
                "SYSTEM_STATES              6"
    );

     public SystemState() 
     {
        super(discreteValues);
    }
}

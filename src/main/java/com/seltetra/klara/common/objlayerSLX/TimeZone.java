/*
 * Declares the time display choices unspecified, GMT and local as short constants 0 to 2, with
 * TIME_ZONES holding 3, and registers their names and numbers with DiscreteValues.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.DiscreteValues;

import java.io.Serializable;

public class TimeZone extends DiscreteValues implements Serializable
{
    public final static short UNSPECIFIED    = 0;
    public final static short SHOW_GMT       = 1;
    public final static short SHOW_LOCAL     = 2;
    public final static short TIME_ZONES     = 3;
    
    private static String discreteValues = new String(
            " UNSPECIFIED " + UNSPECIFIED + 
            " SHOW_GMT " + SHOW_GMT + 
            " SHOW_LOCAL " + SHOW_LOCAL + 
            " TIME_ZONES " + TIME_ZONES
    );
    
    public TimeZone() 
    {
        super(discreteValues);
    }
}

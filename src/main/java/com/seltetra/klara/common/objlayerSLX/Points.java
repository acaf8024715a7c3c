package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.DiscreteValues;

import java.io.Serializable;

/**
* Points: how many points can be loaded and unloaded
*/
public class Points extends DiscreteValues implements Serializable
{
    private static final short POINTS = 8;
    
    /**
     * Lists the name and value of POINTS; keep both at 8 together.
     */
    private static String str = new String( " POINTS 8" );
    
    public Points()
    {
        super( str );
    }
}

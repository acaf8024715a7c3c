/*
 * Declares the store states 0 to 3 as short constants, with STORE_STATES holding 4, the count of
 * states before it, and passes DiscreteValues a name and number list built from them.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.DiscreteValues;

import java.io.Serializable;

public class StoreState extends DiscreteValues implements Serializable 
{
    public final static short NO_STORE               = 0;
    public final static short RECIPE_STORED          = 1;
    public final static short INSPECTION_STORED      = 2;
    public final static short CLASSIFICATIONS_STORED = 3;
    public final static short STORE_STATES           = 4;
    
    /**
     * Joining each name with its constant yields " NO_STORE 0 RECIPE_STORED 1 ..." and keeps the
     * list in step with the values above; the leading spaces keep each name apart from the number
     * before it.
     */
    private static String discreteValues = new String(
        " NO_STORE " + NO_STORE +
        " RECIPE_STORED " + RECIPE_STORED +
        " INSPECTION_STORED " + INSPECTION_STORED +
        " CLASSIFICATIONS_STORED " + CLASSIFICATIONS_STORED +
        " STORE_STATES " + STORE_STATES
        );
        
    public StoreState() 
    {
        super(discreteValues);
    }
}

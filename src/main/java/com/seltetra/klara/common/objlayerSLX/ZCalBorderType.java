/*
 * Declares the border types AroundIA, NotAroundIA, NoBorder and Unpatterned as 0 to 3, with
 * BorderTypes holding 4, and passes DiscreteValues a list joined from these constants.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.DiscreteValues;

import java.io.Serializable;

public class ZCalBorderType extends DiscreteValues implements Serializable
{
    public final static short AroundIA   = 0;
    public final static short NotAroundIA = 1;
    public final static short NoBorder     = 2;
    public final static short Unpatterned = 3;
    public final static short BorderTypes = 4;

    private static String discreteValues = new String(
            " AroundIA " + AroundIA +
                    " NotAroundIA " + NotAroundIA +
                    " NoBorder " + NoBorder +
                    " Unpatterned " + Unpatterned +
                    " BorderTypes " + BorderTypes
    );

    public ZCalBorderType()
    {
        super(discreteValues);
    }
}

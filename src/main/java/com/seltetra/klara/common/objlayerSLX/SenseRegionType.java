/*
 * Defines three short region type codes and passes DiscreteValues matching name-value pairs; SENSE
 * is 0, the type for which SenseRegion carries a Sensitivity.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.DiscreteValues;

import java.io.Serializable;

public class SenseRegionType extends DiscreteValues implements Serializable {

    public static final short SENSE = 0;
    public static final short DNIR = 1;
    public static final short SENSE_REGION = 2;
    private static String str = new String(" SENSE 0 DNIR 1 SENSE_REGION 2");

    public SenseRegionType() {
        super(str);
    }

}

package com.seltetra.klara.common.distribution;

/**
 * DistributionTypeConstants.java
 * This class Specifies the constants related to distribution type.
 */

public interface DistributionTypeConstants {

    /**
     * Type codes returned by getDistirbutionType; the switches in this package match on these
     * values.
     */
    public static final int EMAIL_DISTRIBUTION = 1;
    public static final int FTP_DISTRIBUTION = 2;
    public static final int STF_DISTRIBUTION = 3;
    public static final int PRINT_DISTRIBUTION = 4;
    public static final int PROFILE_DISTRIBUTON = 5;

}

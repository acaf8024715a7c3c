/*
 * Constant names for the table T_STAR_LIGHT_MAP_DATA and its columns, holding mean and 3-sigma
 * figures for transmitted and reflected readings.
 */
package com.seltetra.klara.common.dbutil;

public interface TSLMapData {
    public static final String TABLE_NAME = "T_STAR_LIGHT_MAP_DATA";
    /**
     * Same column name as TFileMaster.FM_ID, the key used to look up T_FILE_MASTER rows.
     */
    public static final String FM_ID = "FM_ID";
    public static final String SLMAP_TRANS_MEAN = "SLMAP_TRANS_MEAN";
    public static final String SLMAP_TRANS_3SIGMA = "SLMAP_TRANS_3SIGMA";
    public static final String TRANS_DELTA_DIE_MEAN = "TRANS_DELTA_DIE_MEAN";
    public static final String TRANS_DELTA_DIE_3SIGMA = "TRANS_DELTA_DIE_3SIGMA";
    public static final String SLMAP_REFL_MEAN = "SLMAP_REFL_MEAN";
    public static final String SLMAP_REFL_3SIGMA = "SLMAP_REFL_3SIGMA";
    public static final String REFL_DELTA_DIE_MEAN = "REFL_DELTA_DIE_MEAN";
    public static final String REFL_DELTA_DIE_3SIGMA = "REFL_DELTA_DIE_3SIGMA";
}

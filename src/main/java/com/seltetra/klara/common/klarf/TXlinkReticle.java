/*
 * Names the T_XLINK_RETICLE table and its fields as constants: identity and metadata, then
 * per-axis offset, magnification and shear, plus mirroring and rotation.
 */
package com.seltetra.klara.common.klarf;

public interface TXlinkReticle {

	final String TABLE_NAME = "T_XLINK_RETICLE";
	
	final String XLINK_RETICLE_ID = "XLINK_RETICLE_ID";
	final String RETICLE_NAME = "RETICLE_NAME";
	final String LAST_MODIFIED = "LAST_MODIFIED";
	final String DESCRIPTION = "DESCRIPTION";
	final String MASTER = "MASTER";

	final String OFFSET_X = "OFFSET_X";
	final String OFFSET_Y = "OFFSET_Y";
	final String MAGNIFICATION_X = "MAGNIFICATION_X";
	final String MAGNIFICATION_Y = "MAGNIFICATION_Y";
	final String SHEAR_X = "SHEAR_X";
	final String SHEAR_Y = "SHEAR_Y";
	final String MIRRORED = "MIRRORED";
	final String ROTATION = "ROTATION";
}

/*
 * Names the T_XLINK_STEPPER table and its fields as constants, each valued as its own identifier.
 * After the shared identity and metadata fields come the reticle-to-stepper and stepper-to-wafer
 * mirroring and rotation, per-axis magnification and translation, wafer and die layout values, and
 * lot, slot and wafer identifiers.
 */
package com.seltetra.klara.common.klarf;

public interface TXlinkStepper {

	final String TABLE_NAME = "T_XLINK_STEPPER";
	
	final String XLINK_STEPPER_ID = "XLINK_STEPPER_ID";
	final String STEPPER_NAME = "STEPPER_NAME";
	final String LAST_MODIFIED = "LAST_MODIFIED";
	final String DESCRIPTION = "DESCRIPTION";
	final String MASTER = "MASTER";

	final String RETICLE_TO_STEPPER_ROTATION = "RETICLE_TO_STEPPER_ROTATION";
	final String RETICLE_TO_STEPPER_MIRRORING = "RETICLE_TO_STEPPER_MIRRORING";
	/**
	 * MAGNIFICATION_X and MAGNIFICATION_Y share names and values with the constants in
	 * TXlinkReticle, so a class implementing both interfaces must qualify them.
	 */
	final String MAGNIFICATION_X = "MAGNIFICATION_X";
	final String MAGNIFICATION_Y = "MAGNIFICATION_Y";
	final String TRANSLATION_X = "TRANSLATION_X";
	final String TRANSLATION_Y = "TRANSLATION_Y";
	final String STEPPER_TO_WAFER_MIRRORING = "STEPPER_TO_WAFER_MIRRORING";
	final String STEPPER_TO_WAFER_ROTATION = "STEPPER_TO_WAFER_ROTATION";

	final String DIAMETER_OF_WAFER = "DIAMETER_OF_WAFER";
	final String RETICLE_DIE_ARRAY_X = "RETICLE_DIE_ARRAY_X";
	final String RETICLE_DIE_ARRAY_Y = "RETICLE_DIE_ARRAY_Y";
	final String DIE_PITCH_X = "DIE_PITCH_X";
	final String DIE_PITCH_Y = "DIE_PITCH_Y";
	final String PRINT_EDGE = "PRINT_EDGE";
	final String SAMPLE_ORIENTATION_MASK = "SAMPLE_ORIENTATION_MASK";
	final String ORIENTATION_MARK_LOC = "ORIENTATION_MARK_LOC";
	final String DIE_LOWER_LEFT_CORNER_X = "DIE_LOWER_LEFT_CORNER_X";
	final String DIE_LOWER_LEFT_CORNER_Y = "DIE_LOWER_LEFT_CORNER_Y";

	final String LOT_ID = "LOT_ID";
	final String SLOT = "SLOT";
	final String RESULTS_ID = "RESULTS_ID";
	final String SETUP_ID = "SETUP_ID";
	final String DEVICE_ID = "DEVICE_ID";
	final String WAFER_ID = "WAFER_ID";
}

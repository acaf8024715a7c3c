/*
 * Names the T_XLINK_CULL table and its fields as string constants, each holding its own identifier
 * as its value, so other code can build or read cull records without typing raw strings. Interface
 * constants are implicitly public static final, so any class can use them directly or by
 * implementing the interface. The fields fall into groups: record identity and metadata, defect
 * size and area limits, inspection modes and surfaces, inspection area selectors, image type
 * selectors, and a rectangular region with its centre and tolerance.
 */
package com.seltetra.klara.common.klarf;

public interface TCullParam {

	final String TABLE_NAME = "T_XLINK_CULL";
	
	final String XLINK_CULL_ID = "XLINK_CULL_ID";
	final String CULL_NAME = "CULL_NAME";
	final String LAST_MODIFIED = "LAST_MODIFIED";
	final String DESCRIPTION = "DESCRIPTION";
	final String MASTER = "MASTER";

	/**
	 * Size and area bounds come as min/max pairs.
	 */
	final String DEFECT_SIZE_MIN = "DEFECT_SIZE_MIN";
	final String DEFECT_SIZE_MAX = "DEFECT_SIZE_MAX";
	final String DEFECT_AREA_MIN = "DEFECT_AREA_MIN";
	final String DEFECT_AREA_MAX = "DEFECT_AREA_MAX";
	final String DIAMETER = "DIAMETER";
	final String NEW_DEFECTS = "NEW_DEFECTS";

	final String PATTERN_IA_MODE = "PATTERN_IA_MODE";	
	final String STARLIGHT_IA_MODE = "STARLIGHT_IA_MODE";	
	final String URSA_IA_MODE = "URSA_IA_MODE";
	final String CHROME_SURFACE = "CHROME_SURFACE";
	final String CHROME_PELLICLE_SURFACE = "CHROME_PELLICLE_SURFACE";
	final String GLASS_SURFACE = "GLASS_SURFACE";
	final String GLASS_PELLICLE_SURFACE = "GLASS_PELLICLE_SURFACE";
	/**
	 * INSPECTION_AREA_ALL sits beside three numbered areas and an index list.
	 */
	final String INSPECTION_AREA_ALL = "INSPECTION_AREA_ALL";
	final String INSPECTION_AREA_1 = "INSPECTION_AREA_1";
	final String INSPECTION_AREA_2 = "INSPECTION_AREA_2";
	final String INSPECTION_AREA_3 = "INSPECTION_AREA_3";
	final String INSPECTION_AREA_IDX_LIST = "INSPECTION_AREA_IDX_LIST";	

	final String CLASSIFICATION_IDX_LIST = "CLASSIFICATION_IDX_LIST";

	final String INSP_TRANSMITTED = "INSP_TRANSMITTED";
	final String INSP_REFLECTED = "INSP_REFLECTED";
	final String INSP_DEFECT = "INSP_DEFECT";
	final String REV_TRANSMITTED = "REV_TRANSMITTED";
	final String REV_REFLECTED = "REV_REFLECTED";
	final String INSP_REF_TRANS_PROC = "INSP_REF_TRANS_PROC";
	final String INSP_REF_REFL_PROC = "INSP_REF_REFL_PROC";
	/**
	 * ALL_IMAGE_TYPES sits beside the individual image type names above it.
	 */
	final String ALL_IMAGE_TYPES = "ALL_IMAGE_TYPES";

	/**
	 * The region is given both as corners and as a centre with a tolerance.
	 */
	final String LOWER_RIGHT_X = "LOWER_RIGHT_X";
	final String LOWER_RIGHT_Y = "LOWER_RIGHT_Y";
	final String UPPER_LEFT_X = "UPPER_LEFT_X";
	final String UPPER_LEFT_Y = "UPPER_LEFT_Y";
	final String CENTER_X = "CENTER_X";
	final String CENTER_Y = "CENTER_Y";
	final String TOLERANCE = "TOLERANCE";

	final String RETICLE_DEFECT_TOLERANCE = "RETICLE_DEFECT_TOLERANCE";
}

/*
 * Constant names for T_FILE_MASTER and its columns, so SQL and result reads share one spelling;
 * DBUtil.getMachineType, for example, reads MACHINE_TYPE by this name. Each value is the literal
 * column name, so a column renamed in the schema must be changed here too.
 */
package com.seltetra.klara.common.dbutil;

public interface TFileMaster {

    /**
     * Meant to be passed to the DBStmt subclasses as their table name.
     */
    public static final String TABLE_NAME = "T_FILE_MASTER";

    public static final String FM_ID = "FM_ID";
    public static final String FILE_TYPE = "FILE_TYPE";
    public static final String SYSTEM_NAME = "SYSTEM_NAME";
    public static final String CHECK_IN_OUT_FLAG = "CHECK_IN_OUT_FLAG";
    public static final String ARCHIVE_FLAG = "ARCHIVE_FLAG";
    public static final String STORAGE_PATH = "STORAGE_PATH";
    public static final String INSERTED_DATE_TIME = "INSERTED_DATE_TIME";
    public static final String DELETED_FROM_REPOS = "DELETED_FROM_REPOS";
    public static final String ALT_FILE_TYPE = "ALT_FILE_TYPE";
    public static final String FM_FILE_SIZE = "FM_FILE_SIZE";
    public static final String IMAGES_IMPORTED = "IMAGES_IMPORTED";
    public static final String ALIGNMENT_IMAGES_IMPORTED = "ALIGNMENT_IMAGES_IMPORTED";
    public static final String KLARA_ID = "KLARA_ID";
    public static final String PP_ID = "PP_ID";
    public static final String PARENT_FM_ID = "PARENT_FM_ID";
    /**
     * Used by DBUtil.getMachineType, where values of 4 and above make isSLXIR return true.
     */
    public static final String MACHINE_TYPE = "MACHINE_TYPE";
    public static final String SET_NAME = "SET_NAME";
    public static final String LEVEL_NAME = "LEVEL_NAME";
    public static final String PROGRAM_NAME = "PROGRAM_NAME";
    public static final String PROGRAM_REVISION = "PROGRAM_REVISION";
    public static final String EXTENSION_NAME = "EXTENSION_NAME";
    /**
     * The constant name differs from its column, NAME, so searching the SQL needs the column name.
     */
    public static final String RECIPE_NAME = "NAME";
    public static final String INSPECTION_START_DATETIME = "INSPECTION_START_DATETIME";
    public static final String SYSTEM_TYPE_ENUM = "SYSTEM_TYPE_ENUM";
    public static final String STORE_STATUS_ENUM = "STORE_STATUS_ENUM";
    public static final String VERSION = "VERSION";

    public static final String STEPPER_TYPE_ENUM = "STEPPER_TYPE_ENUM";
    public static final String TOTAL_DEFECT_COUNT = "TOTAL_DEFECT_COUNT";
    public static final String REV_ENDED_SECONDS = "REV_ENDED_SECONDS";
    public static final String REV_ENDED_MICRO_SECONDS = "REV_ENDED_MICRO_SECONDS";
    public static final String GMT_OFFSET = "GMT_OFFSET";
    public static final String PLATE_TYPE_ENUM = "PLATE_TYPE_ENUM";
    public static final String PLATE_SIZE_ENUM = "PLATE_SIZE_ENUM";
    public static final String REVIEW_ENDED_DATETIME = "REVIEW_ENDED_DATETIME";
    public static final String BARCODE = "BARCODE";

    public static final String PLATE_TYPE_NAME = "PLATE_TYPE_NAME";
    public static final String PIXEL_SIZE = "PIXEL_SIZE";
    public static final String INSPECTION_TYPE = "INSPECTION_TYPE";

    //view over T_FILE_MASTER
    public static final String TABLE_VIEW_NAME = "V_T_FILE_MASTER";

}

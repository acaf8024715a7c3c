/*
 * Builds the Oracle schema for SLX recipes by sending one DDL statement at a time through the JDBC
 * Statement passed to createSLXRCPTables, and prints a progress line after each one. The tables
 * form a tree. Its root is T_SLX_RECIPE, which is keyed by and hangs off T_PROCESS_PROGRAM_KLARA,
 * so that table must already exist before the call. Per-recipe tables branch from T_SLX_RECIPE,
 * and a second level of per-inspection-area tables branches from T_SLX_RCP_INSPECT_AREA. Every
 * foreign key uses ON DELETE CASCADE, so deleting one process program row removes its whole recipe
 * subtree. The statements run parent before child because a foreign key can only name a table that
 * already exists.
 */
package com.seltetra.klara.common.dbutil;

import java.sql.Statement;

/**
 * The class is abstract and package-private, so it is reached only through subclasses in this
 * package. It keeps no state of its own, and createSLXRCPTables works solely through the Statement
 * it is given.
 */
abstract class DBAdminSLXRecipeTables extends DBAdminSLXAndXLinkDrops {
    // Creates the SLX recipe tables, their indexes and sequences on the given statement.
    void createSLXRCPTables(Statement stmt) throws Exception{

        // PP_ID is both the primary key and the foreign key to T_PROCESS_PROGRAM_KLARA, so each
        // process program has at most one SLX recipe, and a recipe cannot be inserted before its
        // program row. NUMBER(12) columns hold integers of up to 12 digits: Oracle rounds a
        // fraction such as 2.5 to 3 and rejects anything above 999,999,999,999. The NUMBER(4) enum
        // columns cap codes at 9999, and the five VARCHAR2(512) columns are the only nullable
        // ones.
        stmt.execute("CREATE TABLE T_SLX_RECIPE("+
                "PP_ID                       NUMBER(12)    NOT NULL, "+
                "MAGIC_COOKIE                NUMBER(12)    NOT NULL, "+
                "VERSION_NUMBER              NUMBER(12)    NOT NULL, "+
                "RESERVED_WORD_1             NUMBER(12)    NOT NULL, "+
                "RESERVED_WORD_2             NUMBER(12)    NOT NULL, "+
                "NAME                        VARCHAR2(512)  NULL, "+
                "USER_NOTE                   VARCHAR2(512)  NULL, " +
                "PLATE_TYPE_ENUM             NUMBER(4)     NOT NULL, " +
                "PLATE_SIZE_ENUM             NUMBER(4)     NOT NULL, " +
                "PLATE_THICKNESS             NUMBER(12)    NOT NULL, "+
                "PELLICLE_HEIGHT             NUMBER(12)    NOT NULL, "+
                "MIN_VERSION                 NUMBER(12)    NOT NULL, "+
                "GOLDEN_IMAGE_FILENAME       VARCHAR2(512)  NULL, "+
                "IR_FILENAME                 VARCHAR2(512)  NULL, "+
                "LASER_TYPE_ENUM             NUMBER(4)     NOT NULL, "+
                "DATA_BASE_PATH              VARCHAR2(512)  NULL, "+
                "PLATE_ORIENTATION           NUMBER(12)    NOT NULL, "+
                "TONE_CONTROL                NUMBER(12)    NOT NULL, "+
                "IA_LIST                     NUMBER(12)    NOT NULL, "+
                "CONSTRAINT C_PK_T_SLX_RECIPE primary key( PP_ID ), "+
                "CONSTRAINT C_FK_T_PP_KLARA_T_RECIPE  foreign key(PP_ID ) references T_PROCESS_PROGRAM_KLARA "+
                "ON DELETE CASCADE)"
        );
        // This prints only after the execute above returns, so the last "created" line in the
        // output shows where a failed run stopped. Oracle commits each DDL statement on its own,
        // so objects already created stay in place, and a second run fails on the first name that
        // already exists.
        System.out.println("created T_SLX_RECIPE");

        // The table is keyed on PP_ID like its parent, which makes it a one-to-one extension of
        // T_SLX_RECIPE. The _BOOL columns are plain NUMBER(12) with no check constraint, so the
        // schema accepts any integer there, not just two values. Only NOT NULL is enforced, so
        // every flag must be supplied on insert.
        stmt.execute("CREATE TABLE T_SLX_RCP_BEHAVIOR("+
                "PP_ID                       NUMBER(12)    NOT NULL, "+
                "AUTO_SETUP_BOOL             NUMBER(12)    NOT NULL, "+
                "AUTO_INSPECT_BOOL           NUMBER(12)    NOT NULL, "+
                "AUTO_REVIEW_BOOL            NUMBER(12)    NOT NULL, "+
                "AUTO_UNLOAD_BOOL            NUMBER(12)    NOT NULL, "+
                "ABORT_JOB_ON_ERROR_BOOL     NUMBER(12)    NOT NULL, "+
                "PRINT_AFTER_INSPECTION_BOOL NUMBER(12)    NOT NULL, "+
                "PRINT_AFTER_REVIEW_BOOL     NUMBER(12)    NOT NULL, "+
                "PRINT_FULL_REPORT_BOOL      NUMBER(12)    NOT NULL, "+
                "STORE_AFTER_INSPECTION_BOOL NUMBER(12)    NOT NULL, "+
                "STORE_AFTER_REVIEW_BOOL     NUMBER(12)    NOT NULL, "+
                "STORE_IMAGES_ENUM           NUMBER(4)     NOT NULL, "+
                "INSPECTION_COUNT            NUMBER(12)    NOT NULL, "+
                "DISPLAY_NEW_DEFECTS_BOOL    NUMBER(12)    NOT NULL, "+
                "ABORT_FAIL_COUNT            NUMBER(12)    NOT NULL, "+
                "ABORT_WARN_COUNT            NUMBER(12)    NOT NULL, "+
                "CONSTRAINT C_PK_T_SLX_RCP_BEHAVIOR primary key(PP_ID ), "+
                "CONSTRAINT C_FK_T_SLX_RECIPE_T_BEHAVIOR foreign key(PP_ID) "+
                "references T_SLX_RECIPE ON DELETE CASCADE)"
        );
        System.out.println("created T_SLX_RCP_BEHAVIOR");

        // PP_ID is the key here too, so a recipe has at most one alignment row. LIGHT_MODE_STR is
        // mandatory, and whatever text is stored in it must fit within 4000.
        stmt.execute("CREATE TABLE T_SLX_RCP_ALIGNMENT("+
                "PP_ID              NUMBER(12)   NOT NULL, "+
                "METHOD_ENUM        NUMBER(4)    NOT NULL, "+
                "NUM_VALID_ALIGN    NUMBER(12)   NOT NULL, "+
                "LIGHT_MODE_STR     VARCHAR2(4000)    NOT NULL, "+
                "CONSTRAINT C_PK_T_SLX_RCP_ALIGNMENT primary key( PP_ID ), "+
                "CONSTRAINT C_FK_T_SLX_RECIPE_T_ALIGNMENT foreign key(PP_ID) "+
                "references T_SLX_RECIPE ON DELETE CASCADE)"
        );
        System.out.println("created T_SLX_RCP_ALIGNMENT");

        // A single alignment can have many points, because the key is ALIGN_POINT_ID. PP_ID
        // references the primary key of T_SLX_RCP_ALIGNMENT rather than T_SLX_RECIPE, so a point
        // can be inserted only once its recipe has an alignment row, and deleting the recipe
        // reaches these rows through two cascades. The tab inside the first column line is only
        // whitespace to the SQL parser.
        stmt.execute("CREATE TABLE T_SLX_RCP_ALIGN_POINT("+
                "ALIGN_POINT_ID\t     NUMBER(12)    NOT NULL, "+
                "ALIGN_POINT_X       NUMBER(12)    NOT NULL, "+
                "ALIGN_POINT_Y       NUMBER(12)    NOT NULL, "+
                "DB_ALIGN_X          NUMBER(12)    NOT NULL, "+
                "DB_ALIGN_Y          NUMBER(12)    NOT NULL, "+
                "PIXEL_SIZE_X        NUMBER(12)    NOT NULL, "+
                "PIXEL_SIZE_Y        NUMBER(12)    NOT NULL, "+
                "PP_ID               NUMBER(12)    NOT NULL, "+
                "CONSTRAINT C_PK_T_SLX_RCP_ALIGN_POINT primary key( ALIGN_POINT_ID ), "+
                "CONSTRAINT C_FK_T_SLX_RCP_ALIGN_T_AL_PT  foreign key( PP_ID) references T_SLX_RCP_ALIGNMENT "+
                "ON DELETE CASCADE)"
        );
        System.out.println("created T_SLX_RCP_ALIGN_POINT");

        // Oracle does not index foreign key columns on its own. This index on PP_ID serves lookups
        // of a recipe's points and lets the cascade from T_SLX_RCP_ALIGNMENT find child rows
        // without scanning the whole table. Tables whose foreign key column is also their primary
        // key get no such index, because the key's own unique index already covers it.
        stmt.execute("CREATE INDEX I_SLX_RCP_ALIGN_POINT ON T_SLX_RCP_ALIGN_POINT (PP_ID)"
        );
        System.out.println("created I_SLX_RCP_ALIGN_POINT");

        // START WITH 1 INCREMENT BY 1 hands out 1, 2, 3 and so on. NOCACHE fetches each value from
        // the data dictionary instead of a preallocated block, so an instance restart discards no
        // cached numbers, although values taken by a transaction that rolls back are still
        // skipped. The same settings are repeated for every sequence below, and nothing in this
        // DDL links a sequence to a column.
        stmt.execute("CREATE SEQUENCE S_SLX_RCP_ALIGN_POINT" +
                " START WITH 1" +
                " INCREMENT BY 1 NOCACHE"
        );
        System.out.println("created S_SLX_RCP_ALIGN_POINT");

        // The key is INSPECTION_AREA_ID rather than PP_ID, so one recipe can own many inspection
        // areas, and the PP_ID foreign key ties each area to its recipe. Every per-area table that
        // follows references this one, so it must be created before all of them. NAME and
        // DIE_POINT_SET_STR are the only nullable columns, and the bare string of spaces after
        // NAME only adds whitespace.
        stmt.execute("CREATE TABLE T_SLX_RCP_INSPECT_AREA("+
                "PP_ID                 NUMBER(12)    NOT NULL, "+
                "INSPECTION_AREA_ID    NUMBER(12)    NOT NULL, "+
                "NAME                  VARCHAR2(512)  NULL, "+
                "    " +
                "IA_ID                 NUMBER(12)    NOT NULL, "+
                "ALGO                  NUMBER(12)    NOT NULL, "+
                "SURFACE_ENUM          NUMBER(4)     NOT NULL, "+
                "SHAPE_ENUM            NUMBER(4)     NOT NULL, "+
                "RADIUS                NUMBER(12)    NOT NULL, "+
                "COPY_FROM_IA          NUMBER(12)    NOT NULL, "+
                "SLC_COPY_FROM_IA      NUMBER(12)    NOT NULL, "+
                "PSC_COPY_FROM_IA      NUMBER(12)    NOT NULL, "+
                "LC_COPY_FROM_IA       NUMBER(12)    NOT NULL, "+
                "INSPECTION_TYPE_ENUM  NUMBER(4)     NOT NULL, "+
                "DIE_COUNT_X           NUMBER(12)    NOT NULL, "+
                "DIE_COUNT_Y           NUMBER(12)    NOT NULL, "+
                "DIE_SIZE_X            NUMBER(12)    NOT NULL, "+
                "DIE_SIZE_Y            NUMBER(12)    NOT NULL, "+
                "DIE_PITCH_X           NUMBER(12)    NOT NULL, "+
                "DIE_PITCH_Y           NUMBER(12)    NOT NULL, "+
                "CELL_PITCH_X          NUMBER(12)    NOT NULL, "+
                "CELL_PITCH_Y          NUMBER(12)    NOT NULL, "+
                "DIE_POINT_SET_STR     VARCHAR2(4000) NULL,     "+
                "CONSTRAINT C_PK_T_SLX_RCP_INSPECT_AREA primary key( INSPECTION_AREA_ID ), "+
                "CONSTRAINT C_FK_SLX_RECIPE_T_INSP_AREA  foreign key(PP_ID) references T_SLX_RECIPE "+
                "ON DELETE CASCADE)"
        );
        System.out.println("created T_SLX_RCP_INSPECT_AREA ");

        // This indexes PP_ID so that a recipe's areas can be listed, and cascaded from
        // T_SLX_RECIPE, without a full scan.
        stmt.execute("CREATE INDEX I_SLX_RCP_INSPECT_AREA ON T_SLX_RCP_INSPECT_AREA (PP_ID)"
        );
        System.out.println("created I_SLX_RCP_INSPECT_AREA");

        stmt.execute("CREATE SEQUENCE S_SLX_RCP_INSPECT_AREA" +
                " START WITH 1" +
                " INCREMENT BY 1 NOCACHE"
        );
        System.out.println("created S_SLX_RCP_INSPECT_AREA");

        // Each point row belongs to one inspection area and has its own IA_POINT_ID key. The
        // schema therefore imposes no order or uniqueness on the coordinates, and it accepts two
        // rows with the same X and Y in one area.
        stmt.execute("CREATE TABLE T_SLX_RCP_IA_POINTS("+
                "IA_POINT_ID        NUMBER(12)    NOT NULL, " +
                "X_COORDINATE       NUMBER(12)    NOT NULL, "+
                "Y_COORDINATE       NUMBER(12)    NOT NULL, "+
                "INSPECTION_AREA_ID NUMBER(12)    NOT NULL, "+
                "CONSTRAINT C_PK_T_SLX_RCP_IA_POINTS primary key( IA_POINT_ID ), "+
                "CONSTRAINT C_FK_T_SLX_RCP_IA_T_IA_PTS  foreign key(INSPECTION_AREA_ID) references  T_SLX_RCP_INSPECT_AREA "+
                "ON DELETE CASCADE)"
        );
        System.out.println("created T_SLX_RCP_IA_POINTS");

        // Lets an area's points be found, and deleted by the cascade from T_SLX_RCP_INSPECT_AREA,
        // without scanning every point.
        stmt.execute("CREATE INDEX I_SLX_RCP_IA_POINTS ON T_SLX_RCP_IA_POINTS (INSPECTION_AREA_ID)"
        );
        System.out.println("created I_SLX_RCP_IA_POINTS");

        stmt.execute("CREATE SEQUENCE S_SLX_RCP_IA_POINTS" +
                " START WITH 1" +
                " INCREMENT BY 1 NOCACHE"
        );
        System.out.println("created S_SLX_RCP_IA_POINTS");

        // ALGORITHM is nullable text of up to 512. Nothing requires a child row to exist, so an
        // area may have any number of algorithm rows, including none.
        stmt.execute("CREATE TABLE T_SLX_RCP_IA_ALGORITHMS("+
                "IA_ALGORITHM_ID       NUMBER(12)    NOT NULL, " +
                "ALGORITHM             VARCHAR2(512)  NULL, "+
                "    " +
                "INSPECTION_AREA_ID    NUMBER(12)    NOT NULL, "+
                "CONSTRAINT C_PK_T_SLX_RCP_IA_ALGORITHMS primary key( IA_ALGORITHM_ID ), "+
                "CONSTRAINT C_FK_T_SLX_RCP_IA_T_ALGOS  foreign key(INSPECTION_AREA_ID) references  T_SLX_RCP_INSPECT_AREA "+
                "ON DELETE CASCADE)"
        );
        System.out.println("created T_SLX_RCP_IA_ALGORITHMS");

        stmt.execute("CREATE INDEX I_SLX_RCP_IA_ALGORITHMS ON T_SLX_RCP_IA_ALGORITHMS (INSPECTION_AREA_ID)"
        );
        System.out.println("created I_SLX_RCP_IA_ALGORITHMS");

        stmt.execute("CREATE SEQUENCE S_SLX_RCP_IA_ALGORITHMS" +
                " START WITH 1" +
                " INCREMENT BY 1 NOCACHE"
        );
        System.out.println("created S_SLX_RCP_IA_ALGORITHMS");

        // This table has the same layout as T_SLX_RCP_IA_POINTS but is separate, with its own key
        // and its own sequence starting at 1. The same ID value can therefore appear in both
        // tables and is only meaningful together with its table.
        stmt.execute("CREATE TABLE T_SLX_RCP_IA_DIE_POINTS("+
                "DIE_POINT_ID        NUMBER(12)    NOT NULL, " +
                "X_COORDINATE        NUMBER(12)    NOT NULL, "+
                "Y_COORDINATE        NUMBER(12)    NOT NULL, "+
                "INSPECTION_AREA_ID  NUMBER(12)    NOT NULL, "+
                "CONSTRAINT C_PK_T_SLX_RCP_IA_DIE_PTS primary key( DIE_POINT_ID ), "+
                "CONSTRAINT C_FK_T_SLX_RCP_IA_T_DIE_PTS   foreign key(INSPECTION_AREA_ID) references  T_SLX_RCP_INSPECT_AREA "+
                "ON DELETE CASCADE)"
        );
        System.out.println("created T_SLX_RCP_IA_DIE_POINTS");

        stmt.execute("CREATE INDEX I_SLX_RCP_IA_DIE_POINTS ON T_SLX_RCP_IA_DIE_POINTS (INSPECTION_AREA_ID)"
        );
        System.out.println("created I_SLX_RCP_IA_DIE_POINTS");

        stmt.execute("CREATE SEQUENCE S_SLX_RCP_IA_DIE_POINTS" +
                " START WITH 1" +
                " INCREMENT BY 1 NOCACHE"
        );
        System.out.println("created S_SLX_RCP_IA_DIE_POINTS");

        // DROPOUT_POINT_NUMBER sits beside the surrogate key IA_DROPOUTS_POINTS_ID and has no
        // unique constraint, so two dropouts in one area may carry the same number.
        stmt.execute("CREATE TABLE T_SLX_RCP_IA_DROPOUTS("+
                "IA_DROPOUTS_POINTS_ID  NUMBER(12)    NOT NULL, " +
                "DROPOUT_POINT_NUMBER   NUMBER(12)    NOT NULL, "+
                "X_COORDINATE           NUMBER(12)    NOT NULL, "+
                "Y_COORDINATE           NUMBER(12)    NOT NULL, "+
                "INSPECTION_AREA_ID     NUMBER(12)    NOT NULL, "+
                "CONSTRAINT C_PK_T_SLX_RCP_IA_DROPOUTS primary key( IA_DROPOUTS_POINTS_ID ), "+
                "CONSTRAINT C_FK_T_SLX_RCP_IA_T_DROPOUTS  foreign key(INSPECTION_AREA_ID) references  T_SLX_RCP_INSPECT_AREA "+
                "ON DELETE CASCADE)"
        );
        System.out.println("created T_SLX_RCP_IA_DROPOUTS");

        stmt.execute("CREATE INDEX I_SLX_RCP_IA_DROPOUTS ON T_SLX_RCP_IA_DROPOUTS (INSPECTION_AREA_ID)"
        );
        System.out.println("created I_SLX_RCP_IA_DROPOUTS");

        stmt.execute("CREATE SEQUENCE S_SLX_RCP_IA_DROPOUTS" +
                " START WITH 1" +
                " INCREMENT BY 1 NOCACHE"
        );
        System.out.println("created S_SLX_RCP_IA_DROPOUTS");

        // The table is keyed on INSPECTION_AREA_ID, so each area has zero or one light-calibration
        // row. RC1_SB, RC2_SB and RC3_SB are unconstrained NUMBER and keep fractions, so 0.125 is
        // stored as 0.125. The same value in any NUMBER(12) column here, such as TC1_SB, would be
        // stored as 0.
        stmt.execute("CREATE TABLE T_SLX_RCP_IA_LIGHTCAL("+
                "INSPECTION_AREA_ID     NUMBER(12)    NOT NULL, "+
                "METHOD_ENUM            NUMBER(4)     NOT NULL, "+
                "MEASURE_TRANS_BOOL     NUMBER(12)    NOT NULL, "+
                "MEASURE_REFL_BOOL      NUMBER(12)    NOT NULL, "+
                "TB_SB                  NUMBER(12)    NOT NULL, "+
                "TW_SB                  NUMBER(12)    NOT NULL, "+
                "RB_SB                  NUMBER(12)    NOT NULL, "+
                "RW_SB                  NUMBER(12)    NOT NULL, "+
                "RGAIN_SB_BOOL          NUMBER(12)    NOT NULL, "+
                "TOFFSET_SB_BOOL        NUMBER(12)    NOT NULL, "+
                "TGSW_SB                NUMBER(12)    NOT NULL, "+
                "TGSB_SB                NUMBER(12)    NOT NULL, "+
                "TC1_SB                 NUMBER(12)    NOT NULL, "+
                "TC2_SB                 NUMBER(12)    NOT NULL, "+
                "TC3_SB                 NUMBER(12)    NOT NULL, "+
                "RGSW_SB                NUMBER(12)    NOT NULL, "+
                "RGSB_SB                NUMBER(12)    NOT NULL, "+
                "RC1_SB                 NUMBER        NOT NULL, "+
                "RC2_SB                 NUMBER        NOT NULL, "+
                "RC3_SB                 NUMBER        NOT NULL, "+
                "LIGHT_LEVEL_5XX        NUMBER(12)    NOT NULL, " +
                "SPLIT_RATIO_5XX        NUMBER(12)    NOT NULL, " +
                "GLOBAL_GAIN_5XX        NUMBER(12)    NOT NULL, " +
                "GLOBAL_OFFSET_5XX      NUMBER(12)    NOT NULL, " +
                "TRANS_RATIO            NUMBER(12)    NOT NULL, " +
                "BLACK_LEVEL            NUMBER(12)    NOT NULL, " +
                "WHITE_LEVEL            NUMBER(12)    NOT NULL, " +
                "CONSTRAINT C_PK_T_SLX_RCP_IA_LIGHTCAL primary key( INSPECTION_AREA_ID ), "+
                "CONSTRAINT C_FK_T_SLX_RCP_IA_LIGHTCAL  foreign key(INSPECTION_AREA_ID) references  T_SLX_RCP_INSPECT_AREA "+
                "ON DELETE CASCADE)"
        );
        // No index or sequence follows this table, because INSPECTION_AREA_ID is already its
        // primary key and its value comes from the parent area.
        System.out.println("created T_SLX_RCP_IA_LIGHTCAL");

        // LC points reference T_SLX_RCP_IA_LIGHTCAL, not the area table. Points can therefore be
        // added only for an area that already has a light-calibration row, and deleting that row
        // alone also removes its points.
        stmt.execute("CREATE TABLE T_SLX_RCP_LC_POINTS("+
                "LC_POINTS_ID\t       NUMBER(12)    NOT NULL, " +
                "X_COORDINATE\t       NUMBER(12)    NOT NULL, "+
                "Y_COORDINATE\t       NUMBER(12)    NOT NULL, "+
                "INSPECTION_AREA_ID    NUMBER(12)    NOT NULL, "+
                "CONSTRAINT C_PK_T_SLX_RCP_LC_POINTS primary key( LC_POINTS_ID ), "+
                "CONSTRAINT C_FK_T_SLX_RCP_IA_LC_T_LC_PTS  foreign key(INSPECTION_AREA_ID) references T_SLX_RCP_IA_LIGHTCAL "+
                "ON DELETE CASCADE)"
        );
        System.out.println("created T_SLX_RCP_LC_POINTS");

        stmt.execute("CREATE INDEX I_SLX_RCP_LC_POINTS ON T_SLX_RCP_LC_POINTS (INSPECTION_AREA_ID)"
        );
        System.out.println("created I_SLX_RCP_LC_POINTS");

        stmt.execute("CREATE SEQUENCE S_SLX_RCP_LC_POINTS" +
                " START WITH 1" +
                " INCREMENT BY 1 NOCACHE"
        );
        System.out.println("created S_SLX_RCP_LC_POINTS");

        // Unlike the light-calibration table, this one has its own SENSITIVITY_ID key, so an area
        // may have several sensitivity rows. The three VARCHAR2(2000) string columns are NOT NULL,
        // so every insert must supply text for each of them.
        stmt.execute("CREATE TABLE T_SLX_RCP_IA_SENSITIVITY("+
                "SENSITIVITY_ID     NUMBER(12)    NOT NULL, " +
                "INSPECTION_AREA_ID NUMBER(12)    NOT NULL, "+
                "SENSITIVITY_MODE   NUMBER(4)     NOT NULL, "+
                "X_COORDINATE       NUMBER(12)    NOT NULL, "+
                "Y_COORDINATE       NUMBER(12)    NOT NULL, "+
                "CONCAT_RADIUS\t    NUMBER(12)    NOT NULL, "+
                "BOOLEAN_OPTIONS    NUMBER(12)    NOT NULL, "+
                "FOCUS_OFFSET       NUMBER(12)    NOT NULL, "+
                "SENSE_LEVEL_STR    VARCHAR2(2000)    NOT NULL, "+
                "UPA_LEVEL_STR\t    VARCHAR2(2000)    NOT NULL, "+
                "SEVERITY_STR\t    VARCHAR2(2000)    NOT NULL, "+
                "CONSTRAINT C_PK_T_SLX_RCP_IA_SENSITIVITY primary key( SENSITIVITY_ID ) , "+
                "CONSTRAINT C_FK_T_SLX_RCP_IA_T_SENS  foreign key(INSPECTION_AREA_ID) references  T_SLX_RCP_INSPECT_AREA "+
                "ON DELETE CASCADE)"
        );
        System.out.println("created T_SLX_RCP_IA_SENSITIVITY");

        // Indexed by area like the other multi-row children, since the SENSITIVITY_ID key alone
        // does not help find one area's rows.
        stmt.execute("CREATE INDEX I_SLX_RCP_IA_SENSITIVITY ON T_SLX_RCP_IA_SENSITIVITY (INSPECTION_AREA_ID)"
        );
        System.out.println("created I_SLX_RCP_IA_SENSITIVITY");

        stmt.execute("CREATE SEQUENCE S_SLX_RCP_IA_SENSITIVITY" +
                " START WITH 1" +
                " INCREMENT BY 1 NOCACHE"
        );
        System.out.println("created S_SLX_RCP_IA_SENSITIVITY");

        // STARLIGHT_CAL_ID is the key, so an area can have several of these calibrations.
        // METHOD_ENUM and KT9X_SL_MODE are NUMBER(4), which limits their codes to the range -9999
        // to 9999.
        stmt.execute("CREATE TABLE T_SLX_RCP_IA_STARLIGHT_CAL("+
                "STARLIGHT_CAL_ID    NUMBER(12)    NOT NULL, " +
                "METHOD_ENUM         NUMBER(4)     NOT NULL, "+
                "KT9X_SL_MODE        NUMBER(4)     NOT NULL, "+
                "SL_SIZE             NUMBER(12)    NOT NULL, "+
                "X_COORDINATE\t     NUMBER(12)    NOT NULL, "+
                "Y_COORDINATE\t     NUMBER(12)    NOT NULL, "+
                "INSPECTION_AREA_ID  NUMBER(12)    NOT NULL, "+
                "CONSTRAINT C_PK_T_SLX_RCP_IA_SL_CAL primary key(STARLIGHT_CAL_ID ) , "+
                "CONSTRAINT C_FK_TT_SLX_RCP_IA_T_SLCAL  foreign key(INSPECTION_AREA_ID) references  T_SLX_RCP_INSPECT_AREA "+
                "ON DELETE CASCADE)"
        );
        System.out.println("created T_SLX_RCP_IA_STARLIGHT_CAL");

        stmt.execute("CREATE INDEX I_SLX_RCP_IA_STARLIGHT_CAL ON T_SLX_RCP_IA_STARLIGHT_CAL (INSPECTION_AREA_ID)"
        );
        System.out.println("created I_SLX_RCP_IA_STARLIGHT_CAL");

        stmt.execute("CREATE SEQUENCE S_SLX_RCP_IA_STARLIGHT_CAL" +
                " START WITH 1" +
                " INCREMENT BY 1 NOCACHE"
        );
        System.out.println("created S_SLX_RCP_IA_STARLIGHT_CAL");

        // SLC points reference STARLIGHT_CAL_ID, so deleting a recipe reaches them through three
        // cascades: recipe to area, area to calibration, and calibration to point. This table must
        // be created after T_SLX_RCP_IA_STARLIGHT_CAL.
        stmt.execute("CREATE TABLE T_SLX_RCP_SLC_POINTS("+
                "SLC_POINTS_ID\t    NUMBER(12)    NOT NULL, " +
                "X_COORDINATE\t    NUMBER(12)    NOT NULL, "+
                "Y_COORDINATE       NUMBER(12)    NOT NULL, "+
                "STARLIGHT_CAL_ID   NUMBER(12)    NOT NULL, "+
                "CONSTRAINT C_PK_T_SLX_RCP_SLC_POINTS primary key( SLC_POINTS_ID), "+
                "CONSTRAINT C_FK_T_SLX_IA_SLCAL_T_SLCPTS  foreign key(STARLIGHT_CAL_ID) references T_SLX_RCP_IA_STARLIGHT_CAL "+
                "ON DELETE CASCADE)"
        );
        System.out.println("created T_SLX_RCP_SLC_POINTS");

        stmt.execute("CREATE INDEX I_SLX_RCP_SLC_POINTS ON T_SLX_RCP_SLC_POINTS (STARLIGHT_CAL_ID)"
        );
        System.out.println("created I_SLX_RCP_SLC_POINTS");

        stmt.execute("CREATE SEQUENCE S_SLX_RCP_SLC_POINTS" +
                " START WITH 1" +
                " INCREMENT BY 1 NOCACHE"
        );
        System.out.println("created S_SLX_RCP_SLC_POINTS");

        // PSC_OPERATOR_VAL is LONG, Oracle's legacy long-text type. A table may hold only one LONG
        // column, and it cannot be indexed or used in most WHERE conditions. It is the only
        // nullable column in this table.
        stmt.execute("CREATE TABLE T_SLX_RCP_IA_PRE_SWATH_CAL("+
                "INSPECTION_AREA_ID  NUMBER(12)    NOT NULL, "+                        //foreign key links it to its IA,   there is no separate pre_swath_cal_id
                "PSC_METHOD_ENUM     NUMBER(4)     NOT NULL, "+
                "PSC_SIZE            NUMBER(12)    NOT NULL, "+
                "PSC_OPERATOR_VAL    LONG  NULL, "+
                "CONSTRAINT C_PK_T_SLX_RCP_IA_PSC primary key( INSPECTION_AREA_ID ) , "+
                "CONSTRAINT C_FK_T_SLX_RCP_IA_T_PSCAL   foreign key(INSPECTION_AREA_ID) references  T_SLX_RCP_INSPECT_AREA "+
                "ON DELETE CASCADE)"
        );
        System.out.println("created T_SLX_RCP_IA_PRE_SWATH_CAL");

        // The foreign key targets T_SLX_RCP_IA_PRE_SWATH_CAL, whose key is the area id, so an area
        // needs its pre-swath row before any PSC point can be stored for it.
        stmt.execute("CREATE TABLE T_SLX_RCP_PSC_POINTS("+
                "PSC_POINTS_ID       NUMBER(12)    NOT NULL, " +
                "PSC_POINT_X         NUMBER(12)    NOT NULL, "+
                "PSC_POINT_Y         NUMBER(12)    NOT NULL, "+
                "INSPECTION_AREA_ID  NUMBER(12)    NOT NULL, " +                                     //foreign key links point to its IA
                "CONSTRAINT C_PK_T_SLX_RCP_PSC_PTS primary key( PSC_POINTS_ID) , "+
                "CONSTRAINT C_FK_T_SLX_RCP_IA_PSC_T_PSCPT  foreign key(INSPECTION_AREA_ID) references  T_SLX_RCP_IA_PRE_SWATH_CAL "+
                "ON DELETE CASCADE)"
        );
        System.out.println("created T_SLX_RCP_PSC_POINTS");

        // Indexes the column that references the pre-swath table, which is the column used when
        // that parent row is deleted and its points cascade away.
        stmt.execute("CREATE INDEX I_SLX_RCP_PSC_POINTS ON T_SLX_RCP_PSC_POINTS (INSPECTION_AREA_ID)"
        );
        System.out.println("created I_SLX_RCP_PSC_POINTS");

        stmt.execute("CREATE SEQUENCE S_SLX_RCP_PSC_POINTS" +
                " START WITH 1" +
                " INCREMENT BY 1 NOCACHE"
        );
        System.out.println("created S_SLX_RCP_PSC_POINTS");

        // NUM_REGIONS is a mandatory count, but no constraint ties it to the number of rows in
        // T_SLX_RCP_NUM_SENSE_REGIONS for the same area. Keeping the two equal is up to the code
        // that writes them.
        stmt.execute("CREATE TABLE T_SLX_RCP_IA_SENSE_REGION("+
                "INSPECTION_AREA_ID  NUMBER(12)    NOT NULL, "+                        //foreign key links it to its IA,   there is no separate Sense_region_id
                "NUM_REGIONS         NUMBER(12)    NOT NULL, "+
                "CONSTRAINT C_PK_T_SLX_RCP_IA_SENSE_RGN primary key( INSPECTION_AREA_ID ) , "+
                "CONSTRAINT C_FK_T_SLX_RCP_IA_T_SENSE_RGN  foreign key(INSPECTION_AREA_ID) references  T_SLX_RCP_INSPECT_AREA "+
                "ON DELETE CASCADE)"
        );
        System.out.println("created T_SLX_RCP_IA_SENSE_REGION");

        stmt.execute("CREATE SEQUENCE S_SLX_RCP_IA_SENSE_REGION" +
                " START WITH 1" +
                " INCREMENT BY 1 NOCACHE"
        );
        System.out.println("created S_SLX_RCP_IA_SENSE_REGION");

        // Each row holds an origin plus count, size and pitch values for X and Y.
        // INSPECTION_AREA_ID points at T_SLX_RCP_IA_SENSE_REGION rather than the area table, so an
        // area needs its sense-region row before these rows can be added.
        stmt.execute("CREATE TABLE T_SLX_RCP_NUM_SENSE_REGIONS("+
                "NUM_SENSE_REGIONS_ID  NUMBER(12)    NOT NULL, " +
                "REGION_TYPE           NUMBER(4)     NOT NULL, "+
                "REGION_ORIGIN_X       NUMBER(12)    NOT NULL, "+
                "REGION_ORIGIN_Y       NUMBER(12)    NOT NULL, "+
                "REGION_COUNT_X        NUMBER(12)    NOT NULL, "+
                "REGION_COUNT_Y        NUMBER(12)    NOT NULL, "+
                "REGION_SIZE_X         NUMBER(12)    NOT NULL, "+
                "REGION_SIZE_Y         NUMBER(12)    NOT NULL, "+
                "REGION_PITCH_X        NUMBER(12)    NOT NULL, "+
                "REGION_PITCH_Y        NUMBER(12)    NOT NULL, "+
                "INSPECTION_AREA_ID    NUMBER(12)    NOT NULL, "+
                "CONSTRAINT C_PK_T_SLX_RCP_NUM_SENSE_RGNS primary key( NUM_SENSE_REGIONS_ID ) , "+
                "CONSTRAINT C_FK_T_SLX_RCP_IA_SENSE_RGN   foreign key(INSPECTION_AREA_ID) references  T_SLX_RCP_IA_SENSE_REGION "+
                "ON DELETE CASCADE)"
        );
        System.out.println("created T_SLX_RCP_NUM_SENSE_REGIONS");

        stmt.execute("CREATE INDEX I_SLX_RCP_NUM_SENSE_REGIONS ON T_SLX_RCP_NUM_SENSE_REGIONS (INSPECTION_AREA_ID)"
        );
        System.out.println("created I_SLX_RCP_NUM_SENSE_REGIONS");

        stmt.execute("CREATE SEQUENCE S_SLX_RCP_NUM_SENSE_REGIONS" +
                " START WITH 1" +
                " INCREMENT BY 1 NOCACHE"
        );
        System.out.println("created S_SLX_RCP_NUM_SENSE_REGIONS");

        // This follows the same one-row-per-area pattern as the sense-region table. NUM_TPQ_STRUCT
        // is stored alongside the T_SLX_RCP_TPQ_STRUCT rows, not derived from them, so the
        // database does not keep the two in step.
        stmt.execute("CREATE TABLE T_SLX_RCP_IA_TPQ("+
                "INSPECTION_AREA_ID  NUMBER(12)    NOT NULL, "+
                "NUM_TPQ_STRUCT      NUMBER(12)    NOT NULL, "+
                "CONSTRAINT C_PK_T_SLX_RCP_IA_TPQ primary key( INSPECTION_AREA_ID ) , "+
                "CONSTRAINT C_FK_T_SLX_RCP_IA_T_TPQ  foreign key(INSPECTION_AREA_ID) references  T_SLX_RCP_INSPECT_AREA "+
                "ON DELETE CASCADE)"
        );
        System.out.println("created T_SLX_RCP_IA_TPQ");

        stmt.execute("CREATE SEQUENCE S_SLX_RCP_IA_TPQ" +
                " START WITH 1" +
                " INCREMENT BY 1 NOCACHE"
        );
        System.out.println("created S_SLX_RCP_IA_TPQ");

        // Structs reference T_SLX_RCP_IA_TPQ, so this table must come after it. Deleting a process
        // program reaches these rows through four cascades: program to recipe, recipe to area,
        // area to TPQ row, and TPQ row to struct. Oracle constraint names must be unique within a
        // schema, so any new table needs constraint names not used here.
        stmt.execute("CREATE TABLE T_SLX_RCP_TPQ_STRUCT("+
                "TPQ_STRUCT_ID       NUMBER(12)    NOT NULL, " +
                "TPQ_TYPE            NUMBER(4)     NOT NULL, " +
                "TPQ_TONE            NUMBER(12)    NOT NULL, " +
                "TPQ_DIM_X           NUMBER(12)    NOT NULL, " +
                "TPQ_DIM_Y           NUMBER(12)    NOT NULL, " +
                "INSPECTION_AREA_ID  NUMBER(12)    NOT NULL, " +
                "CONSTRAINT C_PK_T_RCP_TPQ_STRUCT primary key( TPQ_STRUCT_ID ) , "+
                "CONSTRAINT C_FK_T_SLX_RCP_IA_TPQ_T_TPQS  foreign key(INSPECTION_AREA_ID) references  T_SLX_RCP_IA_TPQ "+
                "ON DELETE CASCADE)"
        );
        System.out.println("created T_SLX_RCP_TPQ_STRUCT");

        // Indexes the reference to the TPQ row, so that row's structs can be found and cascaded
        // without a full scan.
        stmt.execute("CREATE INDEX I_SLX_RCP_TPQ_STRUCT ON T_SLX_RCP_TPQ_STRUCT (INSPECTION_AREA_ID)"
        );
        System.out.println("created I_SLX_RCP_TPQ_STRUCT");

        stmt.execute("CREATE SEQUENCE S_SLX_RCP_TPQ_STRUCT" +
                " START WITH 1" +
                " INCREMENT BY 1 NOCACHE"
        );
        // This is the last message printed, so reaching it means every table, index and sequence
        // above was created.
        System.out.println("created S_SLX_RCP_TPQ_STRUCT");
    }
}

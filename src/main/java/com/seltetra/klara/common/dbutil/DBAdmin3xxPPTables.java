/*
 * Builds the 3XX process-program part of the database schema: one method runs Oracle DDL on a JDBC
 * statement supplied by the caller, creating a tree of tables, the indexes on their parent columns
 * and their id sequences, and prints a line after each object. The tree hangs from
 * T_PROCESS_PROGRAM_KLARA, which must already exist. Four tables hold at most one row per program
 * and two hold many, all keyed by PP_ID. The inspection-area definition table in turn owns the
 * placement, list, detection and RTB tables, and cell ranges, quadrants and rectangles sit one
 * level further down. Every foreign key is ON DELETE CASCADE, so deleting a process-program row
 * removes its whole 3XX subtree, and the statements run parent before child because each CREATE
 * TABLE names its parent in a REFERENCES clause.
 */
package com.seltetra.klara.common.dbutil;

import java.sql.Statement;

/**
 * Abstract and package-private, so it is only reached through a concrete subclass in this package;
 * it adds the 3XX creation step on top of DBAdminDDSOtherAndIRTables.
 */
abstract class DBAdmin3xxPPTables extends DBAdminDDSOtherAndIRTables {
    /**
     * Creates the 3XX process program, inspection area and related tables, indexes and
     * sequences through a JDBC statement.
     */
    void create3xxPPTables(Statement statement) throws Exception{

        // The method neither closes nor commits the statement; the caller owns it. Oracle commits
        // each DDL statement implicitly, so if any execute below throws (for example because the
        // object already exists), the objects created before it stay, the rest are skipped and the
        // exception propagates. A rerun then fails at the first object that already exists unless
        // the earlier ones are dropped first. Here PP_ID is both primary and foreign key, so a
        // program has at most one header row, and that row cannot be inserted before its
        // T_PROCESS_PROGRAM_KLARA row.
        statement.execute(
                "CREATE TABLE T_3XX_PROCESS_PROGRAM_HEADER("
                        + "PP_ID          NUMBER(12) NOT NULL, "
                        + "PP_FORMAT      VARCHAR2(30) NOT NULL, "
                        + "CREATION_DATE  DATE, "
                        + "USER_ID        VARCHAR2(30), "
                        + "IS_MODEL       VARCHAR2(30), "
                        + "F_MODEL        VARCHAR2(30), "
                        + "IS_SW_VERSION  VARCHAR2(30), "
                        + "SPECIMEN_TYPE  NUMBER(4), "
                        + "CONSTRAINT C_PK_T_3XX_PP_HEADER primary key(PP_ID), "
                        + "CONSTRAINT C_FK_T_PP_KLARA_T_3XXPPH  foreign key(PP_ID) references T_PROCESS_PROGRAM_KLARA ON DELETE CASCADE)"
        );
        // Each println runs only after its execute has returned, so after a failure the last
        // "created" line names the last object that exists.
        System.out.println("created T_3XX_PROCESS_PROGRAM_HEADER");

        // Keyed by PP_ID alone, like the header, so each process program has at most one archiving
        // row.
        statement.execute(
                "CREATE TABLE T_3XX_ARCHIVING_PARAMETERS("
                        + "PP_ID        NUMBER(12) NOT NULL, "
                        + "ORIGIN_TYPE  NUMBER(4) NOT NULL, "
                        + "REF_TYPE     NUMBER(4) NOT NULL, "
                        + "CONSTRAINT C_PK_T_3XX_ARCHIVING_PARAMS primary  key(PP_ID), "
                        + "CONSTRAINT C_FK_T_PP_KLARA_T_3XXAP foreign key(PP_ID) references T_PROCESS_PROGRAM_KLARA ON DELETE CASCADE)"
        );
        System.out.println("created T_3XX_ARCHIVING_PARAMETERS");


        // One row per program. The size, mark and point columns are NUMBER without precision and
        // so take fractional values, while the polarity, mirroring and other mode columns are
        // NUMBER(4) codes.
        statement.execute(
                "CREATE TABLE T_3XX_PLATE_DESCRIPTION("
                        + "PP_ID          NUMBER(12) NOT NULL, "
                        + "PLATE_TYPE     NUMBER(4) NOT NULL, "
                        + "PLATE_SURFACE  NUMBER(4) NOT NULL, "
                        + "PLATE_SIZE_X   NUMBER NOT NULL, "
                        + "PLATE_SIZE_Y   NUMBER NOT NULL, "
                        + "REF_MARK_X     NUMBER NOT NULL, "
                        + "REF_MARK_Y     NUMBER NOT NULL, "
                        + "PRIMARY_PT_X       NUMBER NOT NULL, "
                        + "PRIMARY_PT_Y       NUMBER NOT NULL, "
                        + "SECONDARY_PT_X     NUMBER NOT NULL, "
                        + "SECONDARY_PT_Y     NUMBER NOT NULL, "
                        + "LIGHT_CAL_POINT_X  NUMBER NOT NULL, "
                        + "LIGHT_CAL_POINT_Y  NUMBER NOT NULL, "
                        + "PLATE_POLARITY     NUMBER(4) NOT NULL, "
                        + "MIRRORING          NUMBER(4) NOT NULL, "
                        + "TITLE_ORIENTATION  NUMBER(4) NOT NULL, "
                        + "DISP_UNITS         NUMBER(4) NOT NULL, "
                        + "TRUNCATION         NUMBER(4) NOT NULL, "
                        + "ARRAY_PATTERN      NUMBER(4) NOT NULL, "
                        + "CONSTRAINT C_PK_T_3XX_PLATE_DESCRIPTION primary key(PP_ID), "
                        + "CONSTRAINT C_FK_T_PP_KLARA_T_3XXPD  foreign key(PP_ID) references T_PROCESS_PROGRAM_KLARA ON DELETE CASCADE)"
        );
        System.out.println("created T_3XX_PLATE_DESCRIPTION");

        // One row per program. PIXEL_SIZE and ALG_ID are VARCHAR2 columns, not numbers, so their
        // values are stored and compared as text.
        statement.execute(
                "CREATE TABLE T_3XX_INSPECTION_PARAMETERS("
                        + "PP_ID            NUMBER(12) NOT NULL, "
                        + "AUTO_TRUNC       NUMBER(4) NOT NULL, "
                        + "AUTO_DROPOUT     NUMBER(4) NOT NULL, "
                        + "LIGHT_MODE       NUMBER(4) NOT NULL, "
                        + "PIXEL_SIZE       VARCHAR2(30) NOT NULL, "
                        + "ALG_ID           VARCHAR2(30) NOT NULL, "
                        + "MIN_DEFECT_SIZE  NUMBER(12) NOT NULL, "
                        + "CONSTRAINT C_PK_T_3XX_INSP_PARAMETERS primary key(PP_ID), "
                        + "CONSTRAINT C_FK_T_PP_KLARA_T_3XXIP  foreign key(PP_ID) references T_PROCESS_PROGRAM_KLARA ON DELETE CASCADE)"
        );
        System.out.println("created T_3XX_INSPECTION_PARAMETERS");

        // Unlike the four tables above, this one holds many rows per program: the key is DPI_ID,
        // and PP_ID is only a cascading foreign key. DESCRIPTION is an Oracle LONG, and Oracle
        // allows at most one such column per table.
        statement.execute(
                "CREATE TABLE T_3XX_DATA_PREP_INSTRUCTIONS("
                        + "PP_ID          NUMBER(12) NOT NULL, "
                        + "DPI_ID         NUMBER(12) NOT NULL, "
                        + "DESCRIPTION    LONG, "
                        + "CONSTRAINT C_PK_T_3XX_DATA_PREP_INSTS primary key(DPI_ID), "
                        + "CONSTRAINT C_FK_T_PP_KLARA_T_3XXDPI  foreign key(PP_ID) references T_PROCESS_PROGRAM_KLARA ON DELETE CASCADE)"
        );
        System.out.println("created T_3XX_DATA_PREP_INSTRUCTIONS");

        // Indexes the foreign-key column so that lookups by program, and cascade deletes from
        // T_PROCESS_PROGRAM_KLARA, find child rows without a full table scan. The same pattern
        // recurs for each later one-to-many table whose key is a single id column.
        statement.execute("CREATE INDEX I_3XX_DATA_PREP_INSTRUCTIONS ON T_3XX_DATA_PREP_INSTRUCTIONS (PP_ID)");
        System.out.println("created I_3XX_DATA_PREP_INSTRUCTIONS");

        // Supplies DPI_ID values, starting at 1 and stepping by 1. With NOCACHE, Oracle hands out
        // numbers one at a time instead of preallocating a block in memory. Nothing in this DDL
        // ties the sequence to the column, so an insert must supply
        // S_3XX_DATA_PREP_INSTRUCTIONS.NEXTVAL for DPI_ID itself.
        statement.execute(
                "CREATE SEQUENCE S_3XX_DATA_PREP_INSTRUCTIONS "
                        + "START WITH 1 INCREMENT BY 1 NOCACHE"
        );
        System.out.println("created S_3XX_DATA_PREP_INSTRUCTIONS");

        // The inspection-area definition is the hub of the second level. It holds only its own id
        // and its owning program; eight of the tables after it reference IAD_ID directly and the
        // rest reach it through those, so it must be created before all of them.
        statement.execute(
                "CREATE TABLE T_3XX_INSP_AREA_DEFINITIONS("
                        + "PP_ID  NUMBER(12) NOT NULL, "
                        + "IAD_ID NUMBER(12) NOT NULL, "
                        + "CONSTRAINT C_PK_T_3XX_INSP_AREA_DEFS primary key(IAD_ID), "
                        + "CONSTRAINT C_FK_T_PP_KLARA_T_3XXIAD  foreign key(PP_ID) references T_PROCESS_PROGRAM_KLARA ON DELETE CASCADE)"
        );
        System.out.println("created T_3XX_INSP_AREA_DEFINITIONS");

        statement.execute("CREATE INDEX I_3XX_INSP_AREA_DEFINITIONS ON T_3XX_INSP_AREA_DEFINITIONS (PP_ID)");
        System.out.println("created I_3XX_INSP_AREA_DEFINITIONS");

        // Supplies IAD_ID. The header row created next must carry the same IAD_ID as its
        // definition row, because there that column is both key and foreign key.
        statement.execute(
                "CREATE SEQUENCE S_3XX_INSP_AREA_DEFINITIONS "
                        + "START WITH 1 INCREMENT BY 1 NOCACHE"
        );
        System.out.println("created S_3XX_INSP_AREA_DEFINITIONS");

        // IAD_ID is both primary and foreign key, so each definition has at most one header row,
        // and deleting the definition deletes that row. Every column is NOT NULL, so an insert
        // must supply all thirteen flag, type and count values along with the id.
        statement.execute(
                "CREATE TABLE T_3XX_IAD_HEADER("
                        + "IAD_ID                         NUMBER(12) NOT NULL, "
                        + "INSPECTION_TYPE                NUMBER(4) NOT NULL, "
                        + "BACK_GROUND                    NUMBER(4) NOT NULL, "
                        + "NO_OF_PLACEMENTS               NUMBER(12) NOT NULL, "
                        + "LEFT_EDGE_LOCK_FLAG            NUMBER(4) NOT NULL, "
                        + "RIGHT_EDGE_LOCK_FLAG           NUMBER(4) NOT NULL, "
                        + "LEFT_EDGE_NEXT_DIE_LOCK_FLAG   NUMBER(4) NOT NULL, "
                        + "RIGHTMOST_EDGE_LOCK_FLAG       NUMBER(4) NOT NULL, "
                        + "BOTTOM_EDGE_LOCK_FLAG          NUMBER(4) NOT NULL, "
                        + "TOP_EDGE_LOCK_FLAG             NUMBER(4) NOT NULL, "
                        + "BOTTOM_EDGE_NEXT_DIE_LOCK_FLAG NUMBER(4) NOT NULL, "
                        + "TOPMOST_EDGE_LOCK_FLAG         NUMBER(4) NOT NULL, "
                        + "ACCESS_LEVEL                   NUMBER(4) NOT NULL, "
                        + "CONSTRAINT C_PK_T_3XX_IAD_HEADER primary key(IAD_ID), "
                        + "CONSTRAINT C_FK_T_3XX_IA_DEF_T_3XXIADH  foreign key(IAD_ID) references T_3XX_INSP_AREA_DEFINITIONS ON DELETE CASCADE)"
        );
        System.out.println("created T_3XX_IAD_HEADER");

        // Many placements per definition, keyed by PLACEMENT_ID. NO_OF_REC_REF is declared INT,
        // which Oracle stores as NUMBER(38) rather than NUMBER(12). DROPOUT_REF and
        // EIGHT_POINTS_REF are plain text with no foreign key, so the database does not check them
        // against the dropout or eight-points tables.
        statement.execute(
                "CREATE TABLE T_3XX_PLACEMENT("
                        + "IAD_ID           NUMBER(12)  NOT NULL, "
                        + "PLACEMENT_ID     NUMBER(12)  NOT NULL, "
                        + "PLACEMENT_NAME   VARCHAR2(30), "
                        + "PLACEMENT_TYPE   NUMBER(4)   NOT NULL, "
                        + "ROW_COUNT        NUMBER(12)  NOT NULL, "
                        + "DROPOUT_REF      VARCHAR2(2000), "
                        + "EIGHT_POINTS_REF VARCHAR2(2000), "
                        + "COLUMN_COUNT     NUMBER(12)  NOT NULL, "
                        + "NO_OF_REC_REF    INT         NOT NULL, "
                        + "ORIGIN_X         NUMBER(12)  NOT NULL, "
                        + "ORIGIN_Y         NUMBER(12)  NOT NULL, "
                        + "X_PERIOD         NUMBER(12)  NOT NULL, "
                        + "Y_PERIOD         NUMBER(12)  NOT NULL, "
                        + "CONSTRAINT C_PK_T_3XX_PLACEMENT primary key(PLACEMENT_ID), "
                        + "CONSTRAINT C_FK_T_3XX_IA_DEF_T_3XXP  "
                        + "foreign key(IAD_ID) references T_3XX_INSP_AREA_DEFINITIONS ON DELETE CASCADE)"
        );
        System.out.println("created T_3XX_PLACEMENT");

        statement.execute("CREATE INDEX I_3XX_PLACEMENT ON T_3XX_PLACEMENT (IAD_ID)");
        System.out.println("created I_3XX_PLACEMENT");

        // Source of PLACEMENT_ID values. T_3XX_RECTANGLE uses this id as its parent key, so
        // placements must be inserted before their rectangles.
        statement.execute(
                "CREATE SEQUENCE S_3XX_PLACEMENT "
                        + "START WITH 1 INCREMENT BY 1 NOCACHE"
        );
        System.out.println("created S_3XX_PLACEMENT");

        // Holds eight coordinate pairs per row, all NUMBER(12) and NOT NULL. The key is
        // EIGHT_POINTS_DATA_ID rather than IAD_ID, so one definition may own several of these
        // rows.
        statement.execute(
                "CREATE TABLE T_3XX_EIGHT_POINTS_DATA("
                        + "IAD_ID                   NUMBER(12) NOT NULL, "
                        + "EIGHT_POINTS_DATA_ID     NUMBER(12) NOT NULL, "
                        + "LEFT_OF_LEFTMOST_DIE_X   NUMBER(12) NOT NULL, "
                        + "LEFT_OF_LEFTMOST_DIE_Y   NUMBER(12) NOT NULL, "
                        + "RIGHT_OF_LEFTMOST_DIE_X  NUMBER(12) NOT NULL, "
                        + "RIGHT_OF_LEFTMOST_DIE_Y  NUMBER(12) NOT NULL, "
                        + "LEFT_OF_NEXT_DIE_X       NUMBER(12) NOT NULL, "
                        + "LEFT_OF_NEXT_DIE_Y       NUMBER(12) NOT NULL, "
                        + "RIGHT_OF_RIGHTMOST_DIE_X NUMBER(12) NOT NULL, "
                        + "RIGHT_OF_RIGHTMOST_DIE_Y NUMBER(12) NOT NULL, "
                        + "BOTTOM_OF_BOTTOMMOST_DIE_X NUMBER(12) NOT NULL, "
                        + "BOTTOM_OF_BOTTOMMOST_DIE_Y NUMBER(12) NOT NULL, "
                        + "UPPER_OF_BOTTOMMOST_DIE_X  NUMBER(12) NOT NULL, "
                        + "UPPER_OF_BOTTOMMOST_DIE_Y  NUMBER(12) NOT NULL, "
                        + "BOTTOM_OF_NEXT_DIE_X       NUMBER(12) NOT NULL, "
                        + "BOTTOM_OF_NEXT_DIE_Y       NUMBER(12) NOT NULL, "
                        + "UPPER_OF_UPPERMOST_DIE_X   NUMBER(12) NOT NULL, "
                        + "UPPER_OF_UPPERMOST_DIE_Y   NUMBER(12) NOT NULL, "
                        + "CONSTRAINT C_PK_T_3XX_EIGHT_POINTS_DATA primary key(EIGHT_POINTS_DATA_ID), "
                        + "CONSTRAINT C_FK_T_3XX_IA_DEF_T_3XXEPD  "
                        + "foreign key(IAD_ID) references T_3XX_INSP_AREA_DEFINITIONS ON DELETE CASCADE)"
        );
        System.out.println("created T_3XX_EIGHT_POINTS_DATA");

        statement.execute("CREATE INDEX I_3XX_EIGHT_POINTS_DATA ON T_3XX_EIGHT_POINTS_DATA (IAD_ID)");
        System.out.println("created I_3XX_EIGHT_POINTS_DATA");

        statement.execute(
                "CREATE SEQUENCE S_3XX_EIGHT_POINTS_DATA "
                        + "START WITH 1 INCREMENT BY 1 NOCACHE"
        );
        System.out.println("created S_3XX_EIGHT_POINTS_DATA");

        // Named dropout lists of a definition. Their cell ranges go into the next table, which
        // references this one and therefore has to be created after it.
        statement.execute(
                "CREATE TABLE T_3XX_DROPOUT_LIST("
                        + "IAD_ID             NUMBER(12) NOT NULL, "
                        + "DROPOUT_LIST_ID    NUMBER(12) NOT NULL, "
                        + "DROPOUT_LIST_NAME  VARCHAR2(30), "
                        + "CONSTRAINT C_PK_T_3XX_DROPOUT_LIST primary key(DROPOUT_LIST_ID), "
                        + "CONSTRAINT C_FK_T_3XX_IA_DEF_T_3XXDL "
                        + "foreign key(IAD_ID) references T_3XX_INSP_AREA_DEFINITIONS ON DELETE CASCADE)"
        );
        System.out.println("created T_3XX_DROPOUT_LIST");

        statement.execute("CREATE INDEX I_3XX_DROPOUT_LIST ON T_3XX_DROPOUT_LIST (IAD_ID)");
        System.out.println("created I_3XX_DROPOUT_LIST");

        statement.execute(
                "CREATE SEQUENCE S_3XX_DROPOUT_LIST "
                        + "START WITH 1 INCREMENT BY 1 NOCACHE"
        );
        System.out.println("created S_3XX_DROPOUT_LIST");

        // No sequence or separate index here. The composite key (PARENT_ID, CELL_RANGE_ID) makes
        // CELL_RANGE_ID unique only within its list, and the key's own index already leads with
        // PARENT_ID for lookups and cascades. PARENT_ID holds a DROPOUT_LIST_ID, not an IAD_ID.
        // Example: list 7 with ranges 1 and 2 has keys (7,1) and (7,2); another list may also use
        // range 1, and deleting list 7, directly or through the cascade from its definition,
        // removes both rows.
        statement.execute(
                "CREATE TABLE T_3XX_DROPOUT_LIST_CELL_RANGE("
                        + "PARENT_ID            NUMBER(12) NOT NULL, "
                        + "CELL_RANGE_ID        NUMBER(12) NOT NULL, "
                        + "BEGIN_ORDERED_PAIR_X NUMBER(12) NOT NULL, "
                        + "BEGIN_ORDERED_PAIR_Y NUMBER(12) NOT NULL, "
                        + "END_ORDERED_PAIR_X   NUMBER(12) NOT NULL, "
                        + "END_ORDERED_PAIR_Y   NUMBER(12) NOT NULL, "
                        + "CONSTRAINT C_PK_T_3XX_DP_LIST_CELLRANGE primary key(PARENT_ID, CELL_RANGE_ID), "
                        + "CONSTRAINT C_FK_T_3XX_DP_LIST_T_3XXDLCR "
                        + "foreign key(PARENT_ID) references T_3XX_DROPOUT_LIST ON DELETE CASCADE)"
        );
        System.out.println("created T_3XX_DROPOUT_LIST_CELL_RANGE");

        // Same layout as the dropout list, with its own index, sequence and cell-range table.
        statement.execute(
                "CREATE TABLE T_3XX_VACANCY_LIST("
                        + "IAD_ID             NUMBER(12) NOT NULL, "
                        + "VACANCY_LIST_ID    NUMBER(12) NOT NULL, "
                        + "VACANCY_LIST_NAME  VARCHAR2(30), "
                        + "CONSTRAINT C_PK_T_3XX_VACANCY_LIST primary key(VACANCY_LIST_ID), "
                        + "CONSTRAINT C_FK_T_3XX_IA_DEF_T_3XXVL  foreign key(IAD_ID) "
                        + "references T_3XX_INSP_AREA_DEFINITIONS ON DELETE CASCADE)"
        );
        System.out.println("created T_3XX_VACANCY_LIST");

        statement.execute("CREATE INDEX I_3XX_VACANCY_LIST ON T_3XX_VACANCY_LIST (IAD_ID)");
        System.out.println("created I_3XX_VACANCY_LIST");

        statement.execute(
                "CREATE SEQUENCE S_3XX_VACANCY_LIST "
                        + "START WITH 1 INCREMENT BY 1 NOCACHE"
        );
        System.out.println("created S_3XX_VACANCY_LIST");

        // Same composite-key layout as the dropout cell ranges, but here PARENT_ID references
        // T_3XX_VACANCY_LIST.
        statement.execute(
                "CREATE TABLE T_3XX_VACANCY_LIST_CELL_RANGE("
                        + "PARENT_ID            NUMBER(12) NOT NULL, "
                        + "CELL_RANGE_ID        NUMBER(12) NOT NULL, "
                        + "BEGIN_ORDERED_PAIR_X NUMBER(12) NOT NULL, "
                        + "BEGIN_ORDERED_PAIR_Y NUMBER(12) NOT NULL, "
                        + "END_ORDERED_PAIR_X   NUMBER(12) NOT NULL, "
                        + "END_ORDERED_PAIR_Y   NUMBER(12) NOT NULL, "
                        + "CONSTRAINT C_PK_T_3XX_V_LIST_CELL_RANGE primary key(PARENT_ID, CELL_RANGE_ID), "
                        + "CONSTRAINT C_FK_T_3XX_V_LIST_T_3XXVLCR  "
                        + "foreign key(PARENT_ID) references T_3XX_VACANCY_LIST ON DELETE CASCADE)"
        );
        System.out.println("created T_3XX_VACANCY_LIST_CELL_RANGE");

        // Adds a NOT NULL SYMMETRY_FLAG to the list layout. Instead of owning cell ranges directly
        // it owns quadrants, and the quadrants own the cell ranges.
        statement.execute(
                "CREATE TABLE T_3XX_TRUNCATION_LIST("
                        + "IAD_ID               NUMBER(12) NOT NULL, "
                        + "TRUNCATION_LIST_ID   NUMBER(12) NOT NULL, "
                        + "TRUNCATION_LIST_NAME VARCHAR2(30), "
                        + "SYMMETRY_FLAG        NUMBER(4) NOT NULL, "
                        + "CONSTRAINT C_PK_T_3XX_TRUNCATION_LIST primary key(TRUNCATION_LIST_ID), "
                        + "CONSTRAINT C_FK_T_3XX_IA_DEF_T_3XXTL  foreign key(IAD_ID) references T_3XX_INSP_AREA_DEFINITIONS ON DELETE CASCADE)"
        );
        System.out.println("created T_3XX_TRUNCATION_LIST");

        statement.execute("CREATE INDEX I_3XX_TRUNCATION_LIST ON T_3XX_TRUNCATION_LIST (IAD_ID)");
        System.out.println("created I_3XX_TRUNCATION_LIST");

        statement.execute(
                "CREATE SEQUENCE S_3XX_TRUNCATION_LIST "
                        + "START WITH 1 INCREMENT BY 1 NOCACHE"
        );
        System.out.println("created S_3XX_TRUNCATION_LIST");

        // Third level, keyed by QUADRANT_ID and tied to its truncation list. Deleting a process
        // program therefore cascades through the definition, the truncation list and the quadrant
        // down to the quadrant's cell ranges.
        statement.execute(
                "CREATE TABLE T_3XX_QUADRANT("
                        + "TRUNCATION_LIST_ID NUMBER(12) NOT NULL, "
                        + "QUADRANT_ID        NUMBER(12) NOT NULL, "
                        + "QUADRANT_NAME      VARCHAR2(30), "
                        + "CONSTRAINT C_PK_T_3XX_QUADRANT primary key(QUADRANT_ID), "
                        + "CONSTRAINT C_FK_T_3XX_TRUNC_LIST_T_3XXQ  "
                        + "foreign key(TRUNCATION_LIST_ID) references T_3XX_TRUNCATION_LIST ON DELETE CASCADE)"
        );
        System.out.println("created T_3XX_QUADRANT");

        statement.execute("CREATE INDEX I_3XX_QUADRANT ON T_3XX_QUADRANT (TRUNCATION_LIST_ID)");
        System.out.println("created I_3XX_QUADRANT");

        statement.execute(
                "CREATE SEQUENCE S_3XX_QUADRANT "
                        + "START WITH 1 INCREMENT BY 1 NOCACHE"
        );
        System.out.println("created S_3XX_QUADRANT");

        // The same composite-key cell-range layout as the dropout and vacancy tables, with
        // PARENT_ID holding a QUADRANT_ID.
        statement.execute(
                "CREATE TABLE T_3XX_QUADRANT_CELL_RANGE("
                        + "PARENT_ID            NUMBER(12) NOT NULL, "
                        + "CELL_RANGE_ID        NUMBER(12) NOT NULL, "
                        + "BEGIN_ORDERED_PAIR_X NUMBER(12) NOT NULL, "
                        + "BEGIN_ORDERED_PAIR_Y NUMBER(12) NOT NULL, "
                        + "END_ORDERED_PAIR_X   NUMBER(12) NOT NULL, "
                        + "END_ORDERED_PAIR_Y   NUMBER(12) NOT NULL, "
                        + "CONSTRAINT C_PK_T_3XX_QUAD_CELL_RANGE primary key(PARENT_ID, CELL_RANGE_ID), "
                        + "CONSTRAINT C_FK_T_3XX_QUADRANT_T_3XXQCR  "
                        + "foreign key(PARENT_ID) references T_3XX_QUADRANT ON DELETE CASCADE)"
        );
        System.out.println("created T_3XX_QUADRANT_CELL_RANGE");

        // Rectangles hang from a placement, not from the definition, so this table must follow
        // T_3XX_PLACEMENT. DETECT_DATA_REF and RTB_DATA_REF are VARCHAR2(30) text with no foreign
        // key, so the database does not tie them to the detection or RTB rows created below. The
        // offsets and sizes are NUMBER without precision; NO_OF_PLACEMENT_REF is a SMALLINT, which
        // Oracle stores as NUMBER(38).
        statement.execute(
                "CREATE TABLE T_3XX_RECTANGLE("
                        + "PLACEMENT_ID         NUMBER(12) NOT NULL, "
                        + "RECTANGLE_ID         NUMBER(12) NOT NULL, "
                        + "RECTANGLE_NAME       VARCHAR2(30), "
                        + "DETECT_DATA_REF      VARCHAR2(30), "
                        + "RTB_DATA_REF         VARCHAR2(30), "
                        + "X_OFFSET             NUMBER    NOT NULL, "
                        + "Y_OFFSET             NUMBER    NOT NULL, "
                        + "WIDTH                NUMBER    NOT NULL, "
                        + "HEIGHT               NUMBER    NOT NULL, "
                        + "NO_OF_PLACEMENT_REF  SMALLINT  NOT NULL, "
                        + "CONSTRAINT C_PK_T_3XX_RECTANGLE primary key(RECTANGLE_ID), "
                        + "CONSTRAINT C_FK_T_3XX_PLACEMENT_T_3XXR   "
                        + "foreign key(PLACEMENT_ID) references T_3XX_PLACEMENT ON DELETE CASCADE)"
        );
        System.out.println("created T_3XX_RECTANGLE");

        statement.execute("CREATE INDEX I_3XX_RECTANGLE ON T_3XX_RECTANGLE (PLACEMENT_ID)");
        System.out.println("created I_3XX_RECTANGLE");

        statement.execute(
                "CREATE SEQUENCE S_3XX_RECTANGLE "
                        + "START WITH 1 INCREMENT BY 1 NOCACHE"
        );
        System.out.println("created S_3XX_RECTANGLE");

        // Detection settings of a definition, many rows per IAD, each keyed by its own
        // DETECTION_DATA_ID. Every column except DETECTION_DATA_NAME is NOT NULL.
        statement.execute(
                "CREATE TABLE T_3XX_DETECTION_DATA("
                        + "IAD_ID               NUMBER(12) NOT NULL, "
                        + "DETECTION_DATA_ID    NUMBER(12) NOT NULL, "
                        + "DETECTION_DATA_NAME  VARCHAR2(30), "
                        + "MIN_DEFECT_SIZE      NUMBER(12) NOT NULL, "
                        + "CULL_TYPE            NUMBER(4) NOT NULL, "
                        + "SENSITIVITY          NUMBER(4) NOT NULL, "
                        + "REGION_TYPE          NUMBER(4) NOT NULL, "
                        + "CONSTRAINT C_PK_T_3XX_DETECTION_DATA primary key(DETECTION_DATA_ID), "
                        + "CONSTRAINT C_FK_T_3XX_IA_DEF_T_3XXDD "
                        + "foreign key(IAD_ID) references T_3XX_INSP_AREA_DEFINITIONS ON DELETE CASCADE)"
        );
        System.out.println("created T_3XX_DETECTION_DATA");

        statement.execute("CREATE INDEX I_3XX_DETECTION_DATA ON T_3XX_DETECTION_DATA (IAD_ID)");
        System.out.println("created I_3XX_DETECTION_DATA");

        statement.execute(
                "CREATE SEQUENCE S_3XX_DETECTION_DATA "
                        + "START WITH 1 INCREMENT BY 1 NOCACHE"
        );
        System.out.println("created S_3XX_DETECTION_DATA");

        // The last table. ROUNDING_POINTS and BIAS_POINTS are nullable VARCHAR2(512) columns, so
        // any point list stored there must fit that length as text.
        statement.execute(
                "CREATE TABLE T_3XX_RTB_DATA("
                        + "IAD_ID           NUMBER(12) NOT NULL, "
                        + "RTB_DATA_ID      NUMBER(12) NOT NULL, "
                        + "ROUNDING_POINTS  VARCHAR2(512), "
                        + "BIAS_POINTS      VARCHAR2(512), "
                        + "CONSTRAINT C_PK_T_3XX_RTB_DATA primary key(RTB_DATA_ID), "
                        + "CONSTRAINT C_FK_T_3XX_IA_DEF_T_3XXRTBD  foreign key(IAD_ID) references T_3XX_INSP_AREA_DEFINITIONS ON DELETE CASCADE)"
        );
        System.out.println("created T_3XX_RTB_DATA");

        statement.execute("CREATE INDEX I_3XX_RTB_DATA ON T_3XX_RTB_DATA (IAD_ID)");
        System.out.println("created I_3XX_RTB_DATA");

        // The last object created. After this, eleven sequences exist, one for each table whose
        // key is its own id. The one-row tables keyed by PP_ID or IAD_ID and the three cell-range
        // tables get none, because their keys come from their parents or from the inserting code.
        statement.execute(
                "CREATE SEQUENCE S_3XX_RTB_DATA "
                        + "START WITH 1 INCREMENT BY 1 NOCACHE"
        );
        System.out.println("created S_3XX_RTB_DATA");
    }
}

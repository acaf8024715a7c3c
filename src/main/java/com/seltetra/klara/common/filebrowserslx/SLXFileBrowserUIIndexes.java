/*
 * Names fifteen consecutive int positions, 0 to 14, one per file attribute such as ID, file type
 * and storage status, so callers can refer to each position by name.
 */
package com.seltetra.klara.common.filebrowserslx;

public interface SLXFileBrowserUIIndexes {


    int ID = 0;
    int FILE_TYPE = 1;
    int SYSTEM_NAME = 2;
    int SET = 3;
    int NAME = 4;
    int STORAGE = 5;
    int INSERTED_DATE_TIME = 6;
    int VERSION = 7;

    int STORAGE_STATUS = 8;
    int IN_OUT_FLAG = 9;

    int ARCHIVE_FLAG = 10;
    int DELETED_FROM_REPOS = 11;
    int IMAGES_IMPORTED = 12;
    int ALIGNMENT_IMAGES_IMPORTED = 13;
    int SYSTEM_TYPE = 14;
}

package com.seltetra.klara.common.systemconfiguration;

import java.io.Serializable;

/**
 * This VO class captures the deletion options opted by a User. Currently, the screen allows User to delete the backup
 * records and delete from the Repository as well as the RDBMS
 */

public class DeleteOptions implements Serializable {

    /**
     * The two flags are independent. Both, either or neither may be true.
     */
    private boolean isDeleteBackupRecords;
    private boolean isDeleteFromRepositoryAndRDBMS;

    /**
     * A default instance requests no deletion at all, because both flags start false.
     */
    public DeleteOptions() {
        this.isDeleteBackupRecords = false;
        this.isDeleteFromRepositoryAndRDBMS = false;
    }

    /**
     * Parameterized Constructor
     *
     * @param isDeleteBackupRecords
     * @param isDeleteFromRepositoryAndRDBMS
     */
    public DeleteOptions(boolean isDeleteBackupRecords, boolean isDeleteFromRepositoryAndRDBMS) {
        this.isDeleteBackupRecords = isDeleteBackupRecords;
        this.isDeleteFromRepositoryAndRDBMS = isDeleteFromRepositoryAndRDBMS;
    }

    /**
     * @return the isDeleteBackupRecords
     */
    public boolean isDeleteBackupRecords() {
        return isDeleteBackupRecords;
    }

    /**
     * @param deleteBackupRecords the isDeleteBackupRecords to set
     */
    public void setDeleteBackupRecords(boolean deleteBackupRecords) {
        this.isDeleteBackupRecords = deleteBackupRecords;
    }

    /**
     * @return the isDeleteFromRepositoryAndRDBMS
     */
    public boolean isDeleteFromRepositoryAndRDBMS() {
        return isDeleteFromRepositoryAndRDBMS;
    }

    /**
     * @param deleteFromRepositoryAndRDBMS the isDeleteFromRepositoryAndRDBMS to set
     */
    public void setDeleteFromRepositoryAndRDBMS(boolean deleteFromRepositoryAndRDBMS) {
        this.isDeleteFromRepositoryAndRDBMS = deleteFromRepositoryAndRDBMS;
    }
}

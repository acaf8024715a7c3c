/*
 * Adds ArchiveInfo entries to a SelectionListResult and reads them back by index.
 */
package com.seltetra.klara.common.objlayerall.ebar;

import com.seltetra.klara.common.objlayerall.SelectionListResult;

public class BackupRestoreSelectionResult extends SelectionListResult{
    
    public BackupRestoreSelectionResult() {
        super();
    }

    public void addArchive(ArchiveInfo archive) {
        addElement(archive);
    }

    /**
     * Throws ClassCastException if that element is not an ArchiveInfo.
     */
    public ArchiveInfo irAt(int index) {
        return (ArchiveInfo) elementAt(index);
    }

}

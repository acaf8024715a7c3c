package com.seltetra.klara.common.filebrowserslx;

import com.seltetra.klara.common.objlayerall.FileMetaData;
import com.seltetra.klara.common.objlayerall.SelectionListResult;

/**
 * Describes output parameters of FileBrowser service for IR and recipe files.
 */
public class FileSlxSelectionResult extends SelectionListResult {

    /**
     * Adds FileMetadata object to this SelectionListResult
     */
    public void addFileMetaData(FileMetaData fileMetaDataSLX) {
        addElement(fileMetaDataSLX);
    }

    /**
     * Returns FileMetadata object stored at given index in this SelectionListResult
     * @param index - index of FileMetadataSLX object to be returned
     * @return FileMetadataSLX object stored at given index
     */
    public FileMetaData getFileMetaDataAt(int index) {
        // Any FileMetaData added through addFileMetaData can be read back,
        // including FileMetadataSLX elements.
        return (FileMetaData) elementAt(index);
    }
}

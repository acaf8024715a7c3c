package com.seltetra.klara.common.filebrowserslx;

import com.seltetra.klara.common.objlayerall.FileMetaData;

/**
 *Describes a metadata corresponding to a single file
 */
public class FileMetadataSLX extends FileMetaData {

    /** Creates a new instance of FileMetadataSLX */
    public FileMetadataSLX() {
    }


}

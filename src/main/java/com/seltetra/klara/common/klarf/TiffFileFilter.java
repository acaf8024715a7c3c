/*
 * Filename filter accepting only names ending in lowercase ".tif".
 */
package com.seltetra.klara.common.klarf;

import java.io.File;
import java.io.FilenameFilter;

class TiffFileFilter implements FilenameFilter {

    public boolean accept(File dir, String name) {
        return name.endsWith(".tif");
    }
    
}

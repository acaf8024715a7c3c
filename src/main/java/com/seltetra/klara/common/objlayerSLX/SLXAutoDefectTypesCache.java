/*
 * Keeps one lazily created, process-wide instance holding a single StringIntHashHelper. Because
 * getInstance is synchronized, concurrent first calls still create only one instance.
 * getSlxAutoDefectTypes returns null until setSlxAutoDefectTypes stores a value, and each later
 * set replaces the previous value.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.StringIntHashHelper;

public class SLXAutoDefectTypesCache {

   
    private static SLXAutoDefectTypesCache slxAutoDefectTypesCache = null;
    
    private StringIntHashHelper slxAutoDefectTypes = null;
    
    
    private SLXAutoDefectTypesCache() {

    }
    
    public static synchronized SLXAutoDefectTypesCache getInstance() {
        if (slxAutoDefectTypesCache == null) {
            slxAutoDefectTypesCache = new SLXAutoDefectTypesCache();
        }
        return slxAutoDefectTypesCache;
    }

    public StringIntHashHelper getSlxAutoDefectTypes() {
        return slxAutoDefectTypes;
    }

    public void setSlxAutoDefectTypes(StringIntHashHelper slxAutoDefectTypes) {
        this.slxAutoDefectTypes = slxAutoDefectTypes;
    }
 
    
}

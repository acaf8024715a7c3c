/*
 * Integer codes for the application's modules. Each is a single bit, so a set of modules can be
 * held in one int by OR-ing codes and tested with a bitwise AND. DEFAULT has no bit set, and the
 * 23xx codes occupy a separate, higher range starting at 0x100000.
 */
package com.seltetra.klara.common.objlayerall;

public interface KlaraModulesIFC {
    
    public static final int DEFAULT	= 0x0;

    public static final int BASE_MODULE		= 0x1;

    public static final int FILE_BROWSER 	= 0x2;

    public static final int RECIPE_BROWSER 	= 0x4;

    public static final int IR_BROWSER 		= 0x8;

    public static final int BACKUP_RESTORE 	= 0x10;

    public static final int JOB_BROWSER 	= 0x20;

    public static final int SYSTEM_CONFIG 	= 0x40;

    public static final int TREND_ANALYSIS 	= 0x80;

    public static final int PROCESS_CONTROL= 0x100;
    
    public static final int XLINK			= 0x200;

    public static final int ANALYSIS 		= 0x400;
    
    public static final int RESIDUE_ANALYSIS = 0x800;
    
    public static final int DISTRIBTUION 	= 0x1000;

    public static final int ROOT			= 0x2000;
    
    public static final int MERGE_IR		= 0x4000;
    
    public static final int BASE_MODULE_23xx	= 0x100000;

    public static final int IR_BROWSER_23xx 		= 0x200000;

    public static final int FILE_BROWSER_23xx 	= 0x400000;

    public static final int ANALYSIS_23xx 		= 0x800000;

    public static final int BACKUP_RESTORE_23xx 	= 0x1000000;

    public static final int MERGE_IR_23xx		= 0x2000000;

    public static final int PRODUCTIVITY_ANALYSIS= 0x4000000;

    /**
     * Unlike the others, the sensitivity codes are not single bits: each sets the ANALYSIS bit
     * 0x400 plus one low bit, so an AND test against ANALYSIS also succeeds for them.
     */
    public static final int SENSITIVITY_ANALYSIS_BASE = 0x401;
    
    public static final int SENSITIVITY_ANALYSIS_MI = 0x402;
    
    public static final int SENSITIVITY_ANALYSIS_MDL = 0x404;

}

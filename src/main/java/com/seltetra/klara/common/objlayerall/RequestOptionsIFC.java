/*
 * Defines the browser kinds as Integer flags 1, 2, 4 and 8. Each is a distinct power of two, so
 * the flags can be OR-ed together and tested bitwise.
 */
package com.seltetra.klara.common.objlayerall;

public interface RequestOptionsIFC
{
    public static final Integer FOR_IR_BROWSER = new Integer(1) ;
    public static final Integer FOR_FILE_BROWSER = new Integer(2) ;
    public static final Integer FOR_RECIPE_BROWSER = new Integer(4) ;
    public static final Integer FOR_BACKUP_RESTORE_BROWSER = new Integer(8) ;

}

/*
 * A checked exception that only forwards its message to Exception, so callers must catch or
 * declare it.
 */
package com.seltetra.klara.common.systemconfiguration;

public class DuplicateEntryException extends Exception{

    public DuplicateEntryException(String message){
         super(message);
    }
}

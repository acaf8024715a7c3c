/*
 * A checked exception that only passes its message to Exception, so every thrower must declare it.
 */
package com.seltetra.klara.common.systemconfiguration;

public class OperationNotAllowedException extends Exception {

    public OperationNotAllowedException(String message){
        super(message);
    }
}

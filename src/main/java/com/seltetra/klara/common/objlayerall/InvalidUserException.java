/*
 * Checked exception for a rejected user, carrying only a message.
 */
package com.seltetra.klara.common.objlayerall;

public class InvalidUserException extends Exception {
    public InvalidUserException(String message) {
        super(message);
    }
}

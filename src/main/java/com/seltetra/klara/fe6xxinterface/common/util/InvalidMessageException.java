/*
 * Checked exception that carries just a message, with no cause attached.
 */
package com.seltetra.klara.fe6xxinterface.common.util;

public class InvalidMessageException extends Exception {

	public InvalidMessageException(String message) {
        super(message);
    }
}

/*
 * Checked exception carrying either no message or a given one.
 */
package com.seltetra.klara.common.objlayerSLX;

public class SLXException extends Exception {

    public SLXException() {
        super();
    }

    public SLXException(String message) {
        super(message);
    }

}

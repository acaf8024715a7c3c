/*
 * Checked exception whose only state is the message handed to Exception.
 */
package com.seltetra.klara.common.distribution;

/**
 * Custom exception.
 * 
 **/
public class InvalidDistributionItemException extends Exception{

    public InvalidDistributionItemException(String msg) {
        super(msg);
    }

}

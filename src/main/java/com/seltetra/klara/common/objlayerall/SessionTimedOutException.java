/*
 * Defines a checked exception that carries only a message, so callers must declare it or catch it.
 */
package com.seltetra.klara.common.objlayerall;

public class SessionTimedOutException extends Exception
{
	public SessionTimedOutException(String message)
	{
		super(message);
	}//SessionTimedOutException
} //_____ SessionTimedOutException _____

/*
 * Decides whether an incoming client socket may be accepted by combining a licence check and a
 * registration check, logging each result at debug level.
 */
package com.seltetra.klara.fe6xxinterface.security;

import java.net.Socket;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FeInterfaceSequrityManager 
{
	private static Log logger = LogFactory.getLog(FeInterfaceSequrityManager.class);
	
	public FeInterfaceSequrityManager() {}

	public boolean canAcceptConnection(Socket client) 
	{
		// Starts true and is cleared by any failing check; the non-short-circuit &= runs both
		// checks even when the first fails.
		boolean canAccept = true;
		canAccept &= isLicenceAvailable();
		canAccept &= isRegisterd(client);
		return canAccept;
	}
	
	private boolean isLicenceAvailable() {
		boolean isAvailable = true;
		logger.debug("Licence available: " + isAvailable);
		return isAvailable;
	}
	
	public boolean isRegisterd(Socket client) {
		boolean isRegistered = true;
		logger.debug("Is Registered: " + isRegistered);
		return isRegistered;
	}
}

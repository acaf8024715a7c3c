package com.seltetra.klara.fe6xxinterface.common.message.response;

import com.seltetra.klara.fe6xxinterface.common.message.AbstractFeMessage;
import com.seltetra.klara.fe6xxinterface.io.Fe6xxOutputStream;

import java.io.IOException;

public abstract class AbstractFeResponse extends AbstractFeMessage {

	/**
	 * The default writePayload writes nothing, so a response that sends a single message only
	 * needs to implement this method.
	 */
	public abstract void writeResponse(Fe6xxOutputStream out) throws IOException;

	public abstract String getMessageAsString();

	/**
	 * This method should be overriden by responses that need to write a payload
	 * of multiple elements to the calling feClient.
	 */
	public void writePayload(Fe6xxOutputStream out) throws IOException { 
	    
	}


	public AbstractFeResponse() { }
}

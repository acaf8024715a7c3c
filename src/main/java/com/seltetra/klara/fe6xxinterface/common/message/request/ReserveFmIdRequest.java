/*
 * Request with an empty body, so reading it consumes nothing and its log text holds only the
 * message ID and data length.
 */
package com.seltetra.klara.fe6xxinterface.common.message.request;

import com.seltetra.klara.fe6xxinterface.io.Fe6xxInputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * Represents a ReserveFmId Message
 * 
 * 
 */
public class ReserveFmIdRequest extends AbstractFeRequest {
	public String getMessageAsString() {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		PrintStream out = new PrintStream(bout, true);
		out.println("Message ID: " + getMessageId());
		out.println("Data Length: " + getDataLength());
		out.flush();

		return new String(bout.toByteArray());
	}

	/**
	 * Reads no bytes, so if a client sends a non-zero data length those bytes stay in the stream
	 * for the next read.
	 */
	public void readRequest(Fe6xxInputStream feIn) throws IOException {
		// this request carries no body
	}
}

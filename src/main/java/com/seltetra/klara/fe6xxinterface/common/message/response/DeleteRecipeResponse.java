/*
 * Builds the reply to a recipe deletion, made of a success flag and an error description.
 * writeResponse serializes both into a buffer, wraps the bytes in a RawResponse whose data length
 * is the buffer size, and writes it out. getMessageAsString renders the same values for logging.
 */
package com.seltetra.klara.fe6xxinterface.common.message.response;

import com.seltetra.klara.fe6xxinterface.common.message.FeMessageIds;
import com.seltetra.klara.fe6xxinterface.io.Fe6xxOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class DeleteRecipeResponse extends AbstractFeResponse {

	private boolean status;
	/**
	 * Starts as an empty string, so a reply built without calling the setter still writes a
	 * string.
	 */
	private String errorDescription = "";

	public boolean getStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	public String getErrorDescription() {
		return errorDescription;
	}

	public void setErrorDescription(String errorDescription) {
		this.errorDescription = errorDescription;
	}

	public DeleteRecipeResponse() {
		setMessageId(FeMessageIds.DELETE_RECIPE_REPLY);
	}

	public void writeResponse(Fe6xxOutputStream out) throws IOException {

		// Writes go to the buffering stream, and getBufferAndReset on the parent stream returns
		// those bytes. This way the length is known before the header is written.
		Fe6xxOutputStream bufferOut = out.startBufferring();
		bufferOut.writeBoolean(getStatus());
		bufferOut.writeString(getErrorDescription());
		byte buffer[] = out.getBufferAndReset();

		RawResponse rr = new RawResponse();
		rr.setMessageId(getMessageId());
		// A null buffer is sent with length 0.
		rr.setDataLength(buffer == null ? 0 : buffer.length);
		rr.setBuffer(buffer);
		out.writeRawResponse(rr);

	}

	public String getMessageAsString() {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();

		PrintStream out = new PrintStream(bout, true);
		out.println("Message ID: " + getMessageId());
		out.println("Status: " + getStatus());
		out.println("Error Description: " + getErrorDescription());
		out.flush();

		return new String(bout.toByteArray());
	}

}

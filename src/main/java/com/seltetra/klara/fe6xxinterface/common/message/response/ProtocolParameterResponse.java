/*
 * Builds the reply that reports the highest protocol version and the highest IR format version the
 * server supports. writeResponse writes the two ints into a buffer and sends it under the fixed
 * PROTOCOL_PARAMS_REPLY id, and getMessageAsString prints the same values. Both versions stay 0
 * until their setters are called.
 */
package com.seltetra.klara.fe6xxinterface.common.message.response;

import com.seltetra.klara.fe6xxinterface.common.message.FeMessageIds;
import com.seltetra.klara.fe6xxinterface.io.Fe6xxOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class ProtocolParameterResponse extends AbstractFeResponse {

	private int serverMax9xProtocolVersion = 0;
	private int serverMaxIRFormatVersion = 0;

	
	public int getServerMax9xProtocolVersion() {
		return serverMax9xProtocolVersion;
	}

	public void setServerMax9xProtocolVersion(int serverMax9xProtocolVersion) {
		this.serverMax9xProtocolVersion = serverMax9xProtocolVersion;
	}

	/**
	 * @return the serverMaxIRFormatVersion
	 */
	public int getServerMaxIRFormatVersion() {
		return serverMaxIRFormatVersion;
	}

	/**
	 * @param serverMaxIRFormatVersion
	 *            the serverMaxIRFormatVersion to set
	 */
	public void setServerMaxIRFormatVersion(int serverMaxIRFormatVersion) {
		this.serverMaxIRFormatVersion = serverMaxIRFormatVersion;
	}

	/**
	 * The protocol version comes before the IR format version on the wire, so the reader must take
	 * them in this order.
	 */
	public void writeResponse(Fe6xxOutputStream out) throws IOException {

		Fe6xxOutputStream bufferOut = out.startBufferring();
		bufferOut.writeInt(getServerMax9xProtocolVersion());
		bufferOut.writeInt(getServerMaxIRFormatVersion());
		byte buffer[] = out.getBufferAndReset();

		RawResponse rr = new RawResponse();
		// The id is fixed here because the class sets no id of its own, so getMessageId may differ
		// from the id that is sent.
		rr.setMessageId(FeMessageIds.PROTOCOL_PARAMS_REPLY);
        rr.setDataLength( (buffer == null ? 0 : buffer.length) );
		rr.setBuffer(buffer);
		out.writeRawResponse(rr);

	}

	public String getMessageAsString() {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();

		PrintStream out = new PrintStream(bout, true);
		out.println("Message ID: " + getMessageId());
		out.println("Data Length: " + getDataLength());
		out.println(" Server Protocol Version:" + serverMax9xProtocolVersion);
		out.println("IR format Version:" + serverMaxIRFormatVersion);
		out.flush();

		return new String(bout.toByteArray());
	}

}

/*
 * Handles version negotiation. The client sends its highest protocol version and IR format
 * version. readRequest stores them unchanged as the actual client info, then caps each at the
 * value in the supported info already set on the request. It replaces the supported info with the
 * capped pair. The supported info must therefore be set before readRequest, and getMessageAsString
 * works only after it.
 */
package com.seltetra.klara.fe6xxinterface.common.message.request;

import com.seltetra.klara.fe6xxinterface.common.dataclasses.ProtocolVersionInfo;
import com.seltetra.klara.fe6xxinterface.io.Fe6xxInputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class ProtocolParameterRequest extends AbstractFeRequest {

	public String getMessageAsString() {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		PrintStream out = new PrintStream(bout, true);
		out.println("Message ID: " + getMessageId());
		out.println("Data Length: " + getDataLength());
		out.println("Max 9x protocol version: "
				+ this.getActualClientProtocolVersionInfo()
						.getProtocolVersion());
		out.println("Max IR Version: "
				+ this.getActualClientProtocolVersionInfo()
						.getIRFormatVersion());
		out.flush();

		return new String(bout.toByteArray());
	}

	public void readRequest(Fe6xxInputStream feIn) throws IOException {
		// The client sends protocol version first, then IR format version.
		int clientProtocolVersion = feIn.readInt();
		int clientIRFormatVersion = feIn.readInt();
		ProtocolVersionInfo actualVersionInfo = new ProtocolVersionInfo(
				clientProtocolVersion, clientIRFormatVersion);
		this.setActualClientProtocolVersionInfo(actualVersionInfo);

		// Each value becomes the lower of client and supported. For example, client 5 and 602
		// against supported 3 and 601 gives 3 and 601, while client 2 and 601 gives 2 and 601.
		if (clientProtocolVersion >= this.getSupportedProtocolVersionInfo()
				.getProtocolVersion()) {
			clientProtocolVersion = this.getSupportedProtocolVersionInfo()
					.getProtocolVersion();
		}
		if (clientIRFormatVersion >= this.getSupportedProtocolVersionInfo()
				.getIRFormatVersion()) {
			clientIRFormatVersion = this.getSupportedProtocolVersionInfo()
					.getIRFormatVersion();
		}
		ProtocolVersionInfo supportedVersionInfo = new ProtocolVersionInfo(
				clientProtocolVersion, clientIRFormatVersion);
		// Overwrites the server's supported values on this request with the negotiated pair, which
		// is what later reads with this object use.
		this.setSupportedProtocolVersionInfo(supportedVersionInfo);
	}

}

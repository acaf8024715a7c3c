/*
 * Base for incoming requests. Each subclass parses its own body in readRequest from an
 * Fe6xxInputStream and can render itself for logging through getMessageAsString. Two version infos
 * are kept: the version the client reported, and the version this request should be read with.
 * Some subclasses dereference or pass on the supported info during readRequest, so it must be set
 * before they run.
 */
package com.seltetra.klara.fe6xxinterface.common.message.request;

import com.seltetra.klara.fe6xxinterface.common.dataclasses.ProtocolVersionInfo;
import com.seltetra.klara.fe6xxinterface.common.message.AbstractFeMessage;
import com.seltetra.klara.fe6xxinterface.io.Fe6xxInputStream;

import java.io.IOException;

public abstract class AbstractFeRequest extends AbstractFeMessage {

	/**
	 * Version to read with. Null until set; IRListRequest and ProtocolParameterRequest use it
	 * inside readRequest.
	 */
	private ProtocolVersionInfo supportedProtocolVersionInfo = null;
	/**
	 * Version the client actually reported; only ProtocolParameterRequest fills it.
	 */
	private ProtocolVersionInfo actualClientProtocolVersionInfo = null;

	public abstract void readRequest(Fe6xxInputStream feIn) throws IOException;

	/**
	 * Reads exactly one int into dataLength, separately from readRequest, so the caller chooses
	 * when the length field is consumed.
	 */
	public void readDataLength(Fe6xxInputStream feIn) throws IOException {
		dataLength = feIn.readInt();
	}

	public void setActualClientProtocolVersionInfo(
			ProtocolVersionInfo actualVersionInfo) {
		this.actualClientProtocolVersionInfo = actualVersionInfo;
	}

	public void setSupportedProtocolVersionInfo(
			ProtocolVersionInfo supportedVersionInfo) {
		this.supportedProtocolVersionInfo = supportedVersionInfo;
	}

	public ProtocolVersionInfo getActualClientProtocolVersionInfo() {
		return actualClientProtocolVersionInfo;
	}

	public ProtocolVersionInfo getSupportedProtocolVersionInfo() {
		return supportedProtocolVersionInfo;
	}

	public abstract String getMessageAsString();
}

/*
 * Pairs a protocol version with an IR format version, and lists the known values plus the current
 * maxima as constants. Messages fall back to these maxima as their default version info.
 */
package com.seltetra.klara.fe6xxinterface.common.dataclasses;

public class ProtocolVersionInfo {
	public static final int PROTOCOL_VERSION_1 = 1;
	public static final int PROTOCOL_VERSION_2 = 2;
	public static final int PROTOCOL_VERSION_3 = 3;
	
	public static final int IR_FORMAT_VERSION_601 = 601;

	/**
	 * AbstractFeMessage uses these two constants as the default version when none has been set.
	 */
	public static final int CURRENT_PROTOCOL_VERSION = PROTOCOL_VERSION_3;
	public static final int CURRENT_IR_FORMAT_VERSION = IR_FORMAT_VERSION_601;

	private int protocolVersion = -1;

	public ProtocolVersionInfo(int protocolVersion, int irFormatVersion) {
		setProtocolVersion(protocolVersion);
		setIRFormatVersion(irFormatVersion);
	}

	/**
	 * Field initializers run before the constructor body wherever they appear in the class, so the
	 * constructor always overwrites this -1.
	 */
	private int irFormatVersion = -1;

	public int getProtocolVersion() {
		return protocolVersion;
	}

	public void setProtocolVersion(int protocolVersion) {
		this.protocolVersion = protocolVersion;
	}

	public int getIRFormatVersion() {
		return irFormatVersion;
	}

	public void setIRFormatVersion(int irFormatVersion) {
		this.irFormatVersion = irFormatVersion;
	}

}

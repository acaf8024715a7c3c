/*
 * Base for all messages, holding the numeric message ID, the body length and the protocol version
 * info. The version info is created lazily on first read when none has been assigned.
 */
package com.seltetra.klara.fe6xxinterface.common.message;

import com.seltetra.klara.fe6xxinterface.common.dataclasses.ProtocolVersionInfo;

public abstract class AbstractFeMessage implements FeMessage{
	protected int messageId;
	protected int dataLength;
	protected ProtocolVersionInfo versionInfo = null;

	public int getMessageId() {
		return messageId;
	}

	public void setMessageId(int messageID) {
		this.messageId = messageID;
	}

	public int getDataLength() {
		return dataLength;
	}

	public void setDataLength(int dataLength) {
		this.dataLength = dataLength;
	}

	public ProtocolVersionInfo getVersionInfo() {
		// On first call, or after setVersionInfo(null), this creates an object carrying the
		// current protocol and IR format versions, so the getter never returns null.
		if (versionInfo == null) {
			versionInfo = new ProtocolVersionInfo(
					ProtocolVersionInfo.CURRENT_PROTOCOL_VERSION,
					ProtocolVersionInfo.CURRENT_IR_FORMAT_VERSION);
		}

		return versionInfo;
	}

	public void setVersionInfo(ProtocolVersionInfo versionInfo) {
		this.versionInfo = versionInfo;
	}
}

package com.seltetra.klara.fe6xxinterface.common.message.response;

import com.seltetra.klara.fe6xxinterface.common.message.AbstractFeMessage;

/**
 * An already encoded message: the message id, the data length and the payload bytes, which
 * Fe6xxOutputStream.writeRawResponse sends as they are.
 */
public class RawResponse extends AbstractFeMessage {

	/**
	 * May be null, in which case only the id and the length are written.
	 */
	private byte[] buffer;

	public byte[] getBuffer() {
		return buffer;
	}

	public void setBuffer(byte[] buffer) {
		this.buffer = buffer;
	}
}

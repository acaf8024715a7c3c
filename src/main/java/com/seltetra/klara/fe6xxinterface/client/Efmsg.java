/*
 * Holds one decoded reply: message id (-1 until set), data length, status byte and error string,
 * as filled by the receiveMessage readers and then checked by each Fm* process method.
 */
package com.seltetra.klara.fe6xxinterface.client;

public class Efmsg {
	private int msgId = -1;
	private int datalength = 0;
	private byte ok = 0;
	private String errorString = "";
	private String fmid = "";

	public String getFmid() {
		return fmid;
	}

	public void setFmid(String fmid) {
		this.fmid = fmid;
	}

	public int getMsgId() {
		return msgId;
	}

	public void setMsgId(int msgId) {
		this.msgId = msgId;
	}

	public int getDatalength() {
		return datalength;
	}

	public void setDatalength(int datalength) {
		this.datalength = datalength;
	}

	public byte getOk() {
		return ok;
	}

	public void setOk(byte ok) {
		this.ok = ok;
	}

	public String getErrorString() {
		return errorString;
	}

	public void setErrorString(String errorString) {
		this.errorString = errorString;
	}

}

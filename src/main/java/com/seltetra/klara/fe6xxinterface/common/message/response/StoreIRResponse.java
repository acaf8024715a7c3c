/*
 * Builds the first reply to an IR store under STORE_IR_REPLY. It frames a status byte, the FM_ID
 * as a string and an error string together as a RawResponse. getMessageAsString prints the status
 * and any non-empty error text, but leaves out the FM_ID.
 */
package com.seltetra.klara.fe6xxinterface.common.message.response;

import com.seltetra.klara.fe6xxinterface.common.message.FeMessageIds;
import com.seltetra.klara.fe6xxinterface.io.Fe6xxOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class StoreIRResponse extends AbstractFeResponse {

	/**
	 * Set to 1 by default when the caller never changes it.
	 */
	private byte isOkToSend = 1;
	/**
	 * Empty by default, so a successful reply carries an empty error string rather than none.
	 */
	private String errorString = "";
	/**
	 * Kept as a String and written unchanged, so the caller decides its text form; an unset value
	 * sends an empty string.
	 */
	private String fmId = "";
	
	public StoreIRResponse() {
		super();
		setMessageId(FeMessageIds.STORE_IR_REPLY);
	}
	
	public byte getIsOkToSend() {
		return isOkToSend;
	}

	public void setIsOkToSend(byte isOkToSend) {
		this.isOkToSend = isOkToSend;
	}
	
	public String getErrorString() {
		return errorString;
	}

	public void setErrorString(String errorString) {
		this.errorString = errorString;
	}
	
	public String getFmId() {
		return fmId;
	}

	public void setFmId(String fmId) {
		this.fmId = fmId;
	}

	@Override
	public void writeResponse(Fe6xxOutputStream out) throws IOException {
		
		Fe6xxOutputStream bufferOut = out.startBufferring();
		
		// The wire order is status, then FM_ID, then error text, and a reader decodes them in that
		// sequence.
		bufferOut.writeByte(getIsOkToSend());
		
		bufferOut.writeString(getFmId());
		
		bufferOut.writeString(getErrorString());
		
		byte[] buffer = out.getBufferAndReset();
		
		RawResponse rr = new RawResponse();
		rr.setMessageId(getMessageId());
		rr.setDataLength(buffer == null ? 0 : buffer.length);
		rr.setBuffer(buffer);
		
		out.writeRawResponse(rr);
	}
	
	@Override
	public String getMessageAsString() {
		
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
	    PrintStream out = new PrintStream(bout, true);
		
		out.println("Message ID: " + getMessageId());
		out.println("Data Length: " + getDataLength());
		out.println("First Response sent: " + this.isOkToSend);
		
		if( errorString != null && errorString.length() > 0 ){
			out.println("Error String: " + errorString);
		}
		
		out.flush();
		
		return new String(bout.toByteArray());
	}
}

/*
 * Builds the final reply to an exposure log store. writeResponse buffers a status byte and then
 * the error text, and wraps those bytes in a RawResponse whose data length is counted from them.
 * getMessageAsString renders the same fields as text for logging.
 */
package com.seltetra.klara.fe6xxinterface.common.message.response;

import com.seltetra.klara.fe6xxinterface.common.message.FeMessageIds;
import com.seltetra.klara.fe6xxinterface.io.Fe6xxOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * Final reply for an exposure log store; uses message id 13510, like StoreExposureLogResponse.
 */
public class StoreExposureLogFinalResponse extends AbstractFeResponse {

	/**
	 * Defaults to 1 and goes out as a single byte ahead of the error slot.
	 */
	private byte isOk = 1;
	/**
	 * Starts empty rather than null, so an unset error still hands writeString a string.
	 */
	private String errString = "";
	
	public String getErrString() {
		return errString;
	}

	public void setErrString(String errString) {
		this.errString = errString;
	}

	public StoreExposureLogFinalResponse() {
		super();
		setMessageId(FeMessageIds.STORE_PLATE_EXPOSURE_LOG_REPLY);
	}
	
	public byte getIsOk() {
		return isOk;
	}

	public void setIsOk(byte isOk) {
		this.isOk = isOk;
	}
	
	@Override
	public void writeResponse(Fe6xxOutputStream out) throws IOException {

		// Writes go to bufferOut between this call and getBufferAndReset on out, which collects
		// them, so the writes must sit between the two calls.
		Fe6xxOutputStream bufferOut = out.startBufferring();
		
		bufferOut.writeByte(getIsOk());
		bufferOut.writeString(errString);
		
		byte[] buffer = out.getBufferAndReset();

		RawResponse rr = new RawResponse();
		rr.setMessageId(getMessageId());
		// A null buffer is reported as zero length.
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
		// The byte prints as a number, e.g. 1.
		out.println("Final Response sent: " + this.isOk);
		
		// Null or empty error text adds no line.
		if( errString != null && errString.length() > 0 ){
			out.println("Error String: " + errString);
		}
		
		out.flush();
		
		return new String(bout.toByteArray());
	}
}

/*
 * Builds the final reply to an IR store under STORE_IR_REPLY, the same id the first
 * StoreIRResponse uses. writeResponse frames a status byte, the FM_ID as decimal text and an error
 * string. When the status is not 1 and no error text was given, it supplies a default message.
 * getMessageAsString shows the FM_ID, the status and any error text.
 */
package com.seltetra.klara.fe6xxinterface.common.message.response;

import com.seltetra.klara.fe6xxinterface.common.message.FeMessageIds;
import com.seltetra.klara.fe6xxinterface.io.Fe6xxOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class StoreIRFinalResponse extends AbstractFeResponse {

	private byte isOk = 1;
	private int fmId;
	/**
	 * Starts empty rather than null, so an OK reply writes an empty string.
	 */
	private String errorString = "";
	
	public StoreIRFinalResponse() {
		super();
		setMessageId(FeMessageIds.STORE_IR_REPLY);
	}
	
	public byte getIsOk() {
		return isOk;
	}

	public void setIsOk(byte isOk) {
		this.isOk = isOk;
	}

	public int getFmId() {
		return fmId;
	}

	public void setFmId(int fmId) {
		this.fmId = fmId;
	}
	
	public String getErrorString() {
		return errorString;
	}

	public void setErrorString(String errorString) {
		this.errorString = errorString;
	}

	@Override
	public void writeResponse(Fe6xxOutputStream out) throws IOException {
		
		Fe6xxOutputStream bufferOut = out.startBufferring();
		
		bufferOut.writeByte(getIsOk());
		// Example: an fmId of 17 goes out as the text "17", not in the int form the recipe final
		// reply uses.
		bufferOut.writeString("" + getFmId());
		// With status 1 the error text is passed through unchanged, even when it is blank.
		if(getIsOk() == 1) {
			bufferOut.writeString(getErrorString());
		}
		else
		{
			// Example: status 0 with an errorString of "  " trims to length 0, so the fixed
			// message is sent in its place.
			if(getErrorString() == null || getErrorString().trim().length() == 0)
			{
				bufferOut.writeString("Error while reading the IR");
			}
			else{
				bufferOut.writeString(getErrorString());
			}
		}
		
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
		out.println("FM_ID: " + getFmId());
		out.println("Final Response sent: " + this.isOk);
		
		// Whitespace-only text passes this test and is printed here, even though writeResponse
		// would have replaced it for a non-1 status.
		if( errorString != null && errorString.length() > 0 ){
			out.println("Error String: " + errorString);
		}
		
		out.flush();
		
		return new String(bout.toByteArray());
	}
}

/*
 * Builds the final reply to a recipe store under STORE_RECIPE_REPLY, the same id
 * StoreRecipeResponse uses. The reply is a status byte followed by the FM_ID written as an int,
 * framed as a RawResponse. getMessageAsString renders the message id, data length, FM_ID and
 * status as text.
 */
package com.seltetra.klara.fe6xxinterface.common.message.response;

import com.seltetra.klara.fe6xxinterface.common.message.FeMessageIds;
import com.seltetra.klara.fe6xxinterface.io.Fe6xxOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class StoreRecipeFinalResponse extends AbstractFeResponse {

	private byte isOk = 1;
	/**
	 * Defaults to 0 when the caller does not set it.
	 */
	private int fmId;
	
	public StoreRecipeFinalResponse() {
		super();
		setMessageId(FeMessageIds.STORE_RECIPE_REPLY);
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

	@Override
	public void writeResponse(Fe6xxOutputStream out) throws IOException {
		
		Fe6xxOutputStream bufferOut = out.startBufferring();
		
		bufferOut.writeByte(getIsOk());
		// Unlike the IR final reply, the FM_ID is sent in its int form rather than as decimal
		// text.
		bufferOut.writeInt(getFmId());
		
		// A null buffer is framed with a data length of 0.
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
		
		out.flush();
		
		// Decoded with the platform default charset, matching the PrintStream.
		return new String(bout.toByteArray());
	}
}

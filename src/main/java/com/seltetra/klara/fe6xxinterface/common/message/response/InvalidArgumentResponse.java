/*
 * Builds an error reply that carries a status byte, the FM id and an error text. writeResponse
 * serializes them into a buffer and always sends it under the STORE_IR_REPLY id, whatever
 * getMessageId returns. getMessageAsString lists the id, the length, the FM id and any non-empty
 * error.
 */
package com.seltetra.klara.fe6xxinterface.common.message.response;

import com.seltetra.klara.fe6xxinterface.common.message.FeMessageIds;
import com.seltetra.klara.fe6xxinterface.io.Fe6xxOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class InvalidArgumentResponse extends AbstractFeResponse {
	private String errorString = "";
	/**
	 * Stays 0x01 until setIsOk changes it.
	 */
	private byte isOk = 0x01;
    private int fmId;
	
    public int getFmId() {
        return fmId;
    }

    public void setFmId(int fmId) {
        this.fmId = fmId;
    }

    public byte getIsOk() {
        return isOk;
    }

    public void setIsOk(byte isOk) {
        this.isOk = isOk;
    }

    public String getErrorString() {
		return errorString;
	}

	public void setErrorString(String errorString) {
		this.errorString = errorString;
	}

	public String getMessageAsString() {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();

		PrintStream out = new PrintStream(bout, true);
		out.println("Message ID: " + getMessageId());
		out.println("Data Length: " + getDataLength());
        out.println("FM_ID: " + fmId);
		if ((errorString != null) && (errorString.length() > 0)) {
			out.println("Error String: " + errorString);
		}
		out.flush();

		return new String(bout.toByteArray());
	}

    public void writeResponse(Fe6xxOutputStream out) throws IOException {

		Fe6xxOutputStream bufferOut = out.startBufferring();
		// The fields go out in this order: the status byte, the FM id as decimal text (42 is sent
		// as "42" and -1 as "-1"), then the error string.
		bufferOut.writeByte(getIsOk());
        //Included FMID on the Invalid Argument Response Buffer
        bufferOut.writeString(""+getFmId());        
        bufferOut.writeString(getErrorString());
		byte buffer[] = out.getBufferAndReset();

		RawResponse rr = new RawResponse();
		// A fixed id is used here instead of getMessageId(), so the frame header is that of the
		// store-IR reply.
		rr.setMessageId(FeMessageIds.STORE_IR_REPLY);
        rr.setDataLength( (buffer == null ? 0 : buffer.length) );
		rr.setBuffer(buffer);
        out.writeRawResponse(rr);

    }

}

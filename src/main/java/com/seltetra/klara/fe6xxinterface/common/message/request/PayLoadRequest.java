/*
 * One chunk of a data transfer: a byte count followed by that many bytes. The ID defaults to
 * PAYLOAD_DATA. FeFileDataReader reuses an instance only to hold chunk headers and streams the
 * bytes to disk itself. readRequest instead keeps the whole chunk in memory.
 */
package com.seltetra.klara.fe6xxinterface.common.message.request;

import com.seltetra.klara.fe6xxinterface.common.message.FeMessageIds;
import com.seltetra.klara.fe6xxinterface.io.Fe6xxInputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class PayLoadRequest extends AbstractFeRequest {

	private int dataBytesLength;
	private byte[] data;

	/**
	 * FeFileDataReader later overwrites this default with the ID read from each chunk header.
	 */
	public PayLoadRequest() {
		setMessageId(FeMessageIds.PAYLOAD_DATA);
	}

	public int getDataBytesLength() {
		return dataBytesLength;
	}

	public void setDataBytesLength(int dataBytesLength) {
		this.dataBytesLength = dataBytesLength;
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public String getMessageAsString() {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		PrintStream out = new PrintStream(bout, true);
		out.println("Message ID: " + getMessageId());
		out.println("Data Length: " + getDataLength());
		out.println("Data Bytes Length: " + dataBytesLength);
		out.flush();

		return new String(bout.toByteArray());
	}

	public void readRequest(Fe6xxInputStream feIn) throws IOException {
		dataBytesLength = feIn.readInt();
		// Without this check, a negative count would skip the loop and silently produce an empty
		// array.
		if (dataBytesLength < 0) {
			throw new IOException("Invalid payload length " + dataBytesLength);
		}
		ByteArrayOutputStream dataOut = new ByteArrayOutputStream();
		int remaining = dataBytesLength;
		// Reads in pieces of at most 8192 bytes, so memory grows with the bytes actually received
		// instead of the claimed length being allocated up front. For example, 20000 bytes arrive
		// as 8192, 8192 and 3616. A count of 0 yields an empty array.
		while (remaining > 0) {
			byte[] chunk = new byte[Math.min(remaining, 8192)];
			feIn.readFully(chunk);
			dataOut.write(chunk, 0, chunk.length);
			remaining -= chunk.length;
		}
		data = dataOut.toByteArray();

	}
}

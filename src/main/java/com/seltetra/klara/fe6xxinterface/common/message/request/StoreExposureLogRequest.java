/*
 * Decodes a request to store an exposure log, which announces a file name and its length in bytes.
 * readRequest reads the name string and then a long length, in that wire order. getMessageAsString
 * renders the message ID, data length and both fields for logging.
 */
package com.seltetra.klara.fe6xxinterface.common.message.request;

import com.seltetra.klara.fe6xxinterface.io.Fe6xxInputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class StoreExposureLogRequest extends AbstractFeRequest {
	
	private String fileName;
	private long fileLength;

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public long getFileLength() {
		return fileLength;
	}

	public void setFileLength(long fileLength) {
		this.fileLength = fileLength;
	}

	public String getMessageAsString() {

		ByteArrayOutputStream bout = new ByteArrayOutputStream();

		PrintStream out = new PrintStream(bout, true);
		out.println("Message ID: " + getMessageId());
		out.println("Data Length: " + getDataLength());
		out.println("File Name: " + fileName);
		out.println("File Size: " + fileLength);
		out.flush();

		return new String(bout.toByteArray());
	}

	/**
	 * The field order mirrors the wire layout, and swapping the reads would misinterpret the
	 * stream.
	 */
	public void readRequest(Fe6xxInputStream feIn) throws IOException {
		fileName = feIn.readString();
		fileLength = feIn.readLong();
	}

}

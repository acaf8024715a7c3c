/*
 * Builds the reply to a recipe retrieval under RETRIEVE_RECIPE_REPLY. writeResponse sends only the
 * file size as the framed body. writePayload streams the file named by kt9xFileName through
 * FeFileDataWriter with that same size, and returns at once when the name is null.
 * getMessageAsString reports the recipe file name and size, although the name never goes into the
 * header body.
 */
package com.seltetra.klara.fe6xxinterface.common.message.response;

import com.seltetra.klara.fe6xxinterface.common.message.FeMessageIds;
import com.seltetra.klara.fe6xxinterface.io.Fe6xxOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class RetrieveRecipeResponse extends AbstractFeResponse {

	/**
	 * Defaults to 0 when never set; the same value goes both into the header and to the file
	 * writer.
	 */
	private long fileSize;
	private String kt9xFileName;
	
	public RetrieveRecipeResponse() {
		super();
		setMessageId(FeMessageIds.RETRIEVE_RECIPE_REPLY);
	}

	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public String getKt9xFileName() {
		return kt9xFileName;
	}

	public void setKt9xFileName(String kt9xFileName) {
		this.kt9xFileName = kt9xFileName;
	}

	@Override
	public void writeResponse(Fe6xxOutputStream out) throws IOException {
		
		Fe6xxOutputStream bufferOut = out.startBufferring();
		
		// The body holds only the size; no file name is sent to the peer.
		bufferOut.writeLong(getFileSize());
		
		byte[] buffer = out.getBufferAndReset();
		
		RawResponse rr = new RawResponse();
		rr.setMessageId(getMessageId());
		rr.setDataLength(buffer == null ? 0 : buffer.length);
		rr.setBuffer(buffer);
		
		out.writeRawResponse(rr);
	}
	
	@Override
	public void writePayload(Fe6xxOutputStream out) throws IOException {
		
		// Without a name there is nothing to stream, so the reply ends with the header.
		if(kt9xFileName == null){
			return;
		}
		
		FeFileDataWriter writer = new FeFileDataWriter();
		writer.setFeOut(out);
		writer.setFileSize(getFileSize());			
		writer.setKt9xFileName(getKt9xFileName());
		
		writer.startWriting();
	}

	@Override
	public String getMessageAsString() {
		
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
	    PrintStream out = new PrintStream(bout, true);
					
		out.println("Message ID: " + getMessageId());
		out.println("Data Length: " + getDataLength());
		out.println("Recipe File Name: " + this.kt9xFileName);
		out.println("File Size: " + this.fileSize);
		
		out.flush();		
		return new String(bout.toByteArray());
	}
}

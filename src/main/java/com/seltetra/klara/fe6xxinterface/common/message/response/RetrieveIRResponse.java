/*
 * Builds the reply to an IR retrieval, using the same RETRIEVE_IR_REPLY id and the same layout as
 * the base IR reply. writeResponse sends the IR file name and file size as one framed body.
 * writePayload then hands kt9xFileName and the size to FeFileDataWriter to stream the file, and
 * skips this when no name is set. getMessageAsString renders the header fields as text.
 */
package com.seltetra.klara.fe6xxinterface.common.message.response;

import com.seltetra.klara.fe6xxinterface.common.message.FeMessageIds;
import com.seltetra.klara.fe6xxinterface.io.Fe6xxOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class RetrieveIRResponse extends AbstractFeResponse {

	private String irFileName;
	private long fileSize;
	/**
	 * The local file to stream in writePayload; unlike irFileName, it is not written into the
	 * header body.
	 */
	private String kt9xFileName;
	
	public RetrieveIRResponse() {
		super();
		setMessageId(FeMessageIds.RETRIEVE_IR_REPLY);
	}

	public String getIrFileName() {
		return irFileName;
	}

	public void setIrFileName(String irFileName) {
		this.irFileName = irFileName;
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
		
		bufferOut.writeString(getIrFileName());
		bufferOut.writeLong(getFileSize());
		
		// A null buffer is framed with a data length of 0; otherwise the length is the byte count
		// of the name and size as the stream encoded them.
		byte[] buffer = out.getBufferAndReset();
		
		RawResponse rr = new RawResponse();
		rr.setMessageId(getMessageId());
		rr.setDataLength(buffer == null ? 0 : buffer.length);
		rr.setBuffer(buffer);
		
		out.writeRawResponse(rr);
	}
	
	@Override
	public void writePayload(Fe6xxOutputStream out) throws IOException {
		
		// A null name means a header-only reply, with no file bytes after it.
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
		out.println("IR File Name: " + this.irFileName);
		out.println("File Size: " + this.fileSize);
		
		out.flush();			
		// Decoded with the platform default charset, the same one the PrintStream wrote with.
		return new String(bout.toByteArray());
	}
}

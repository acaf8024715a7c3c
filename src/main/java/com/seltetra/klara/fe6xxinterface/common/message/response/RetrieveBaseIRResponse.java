/*
 * Builds the reply to a base IR retrieval, sent under RETRIEVE_IR_REPLY. writeResponse frames a
 * body holding the IR file name and then the file size. writePayload separately streams file data
 * through FeFileDataWriter, using the same size and kt9xFileName, and does nothing when that name
 * is null. getMessageAsString lists the header fields as text.
 */
package com.seltetra.klara.fe6xxinterface.common.message.response;

import com.seltetra.klara.fe6xxinterface.common.message.FeMessageIds;
import com.seltetra.klara.fe6xxinterface.io.Fe6xxOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class RetrieveBaseIRResponse extends AbstractFeResponse {

		private String irFileName;
		private long fileSize;
		/**
		 * Never written into the header body; it only picks the file that writePayload streams,
		 * and null means there is no payload.
		 */
		private String kt9xFileName;
		
		public RetrieveBaseIRResponse() {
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
			// The name is written before the size, so a reader must decode the string before the
			// long.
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
			
			if(kt9xFileName == null){
				return;
			}
			
			FeFileDataWriter writer = new FeFileDataWriter();
			writer.setFeOut(out);
			// The writer gets the same size that the header announced, so the two agree as long as
			// fileSize is not changed between the calls.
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
			// The bytes are decoded with the platform default charset, which is the same one the
			// PrintStream used to write them.
			return new String(bout.toByteArray());
		}

}

/*
 * Receives a file sent as a series of payload messages and writes it to disk. The caller sets the
 * target path, the expected length and the input stream, then calls startReading. That method
 * reads chunk headers and bytes until the expected length has been written, rejecting any chunk
 * that would overshoot. It then discards whatever the stream reports as still available.
 */
package com.seltetra.klara.fe6xxinterface.common.message.request;

import com.seltetra.klara.fe6xxinterface.io.Fe6xxInputStream;

import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.log4j.Logger;

public class FeFileDataReader {
	private String fileToWrite;
	private long fileLength;
	private Fe6xxInputStream feIn;

	private static Logger logger = Logger.getLogger(FeFileDataReader.class);

	public String getFileToWrite() {
		return fileToWrite;
	}

	public void setFileToWrite(String fileToWrite) {
		this.fileToWrite = fileToWrite;
	}

	public long getFileLength() {
		return fileLength;
	}

	public void setFileLength(long fileLength) {
		this.fileLength = fileLength;
	}

	public Fe6xxInputStream getFeIn() {
		return feIn;
	}

	public void setFeIn(Fe6xxInputStream feIn) {
		this.feIn = feIn;
	}

	public void startReading() throws Exception {
		// Creates or truncates the target file before anything is read, so a failed transfer
		// leaves a partial file.
		FileOutputStream fOut = new FileOutputStream(fileToWrite);
		long readLength = 0;
		logger.debug("File Length:" + fileLength);
		PayLoadRequest request = new PayLoadRequest();
		try {
		// Each chunk starts with three ints: message ID, data length and chunk byte count. One
		// PayLoadRequest is reused to hold them, and only the byte count drives the loop. Being a
		// do-while, at least one header is read even when fileLength is 0.
		do {
			request.setMessageId(feIn.readInt());
			request.setDataLength(feIn.readInt());
			request.setDataBytesLength(feIn.readInt());

			int chunkLength = request.getDataBytesLength();
			// Rejects negative counts and chunks larger than what remains. For example, with
			// fileLength 10000 and 8192 already read, 1808 bytes remain, so a chunk of 2000
			// throws. With fileLength 0 only a zero-length chunk passes.
			if (chunkLength < 0 || chunkLength > fileLength - readLength) {
				fOut.close();
				throw new IOException("Invalid payload length " + chunkLength
						+ " with " + (fileLength - readLength)
						+ " bytes remaining");
			}
			byte[] arr = new byte[chunkLength];
			// readFully blocks until the whole chunk has arrived.
			feIn.readFully(arr);

			
			readLength = readLength + request.getDataBytesLength();
			fOut.write(arr, 0, request.getDataBytesLength());

		} while (readLength < fileLength);
		} finally {
			// Closes the file on success and on every exception from the loop.
			fOut.close();
		}
		logger
				.debug("Total read length:" + readLength + " File length:"
						+ fileLength + " Available length:"
						+ feIn.available());
		try {
			// drain any bytes left over after the file payload
			if (feIn.available() > 0) {
				byte[] restBytes = new byte[feIn.available()];
				feIn.readFully(restBytes);

			}
			
		} catch (Exception e) {
			logger.error(e, e);
		}

	}

}

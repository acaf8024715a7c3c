/*
 * Retrieves one base IR file into the working directory. preProcess sends plate, inspection and
 * barcode names, receiveMessage reads the reply header and stores the file name and size in
 * fields, and copyToFile then streams that many bytes from the socket into the file.
 * receiveMessage must run before copyToFile, as process does.
 */
package com.seltetra.klara.fe6xxinterface.client;

import com.seltetra.klara.fe6xxinterface.common.message.FeMessageIds;
import com.seltetra.klara.fe6xxinterface.common.message.request.FeFileDataReader;
import com.seltetra.klara.fe6xxinterface.common.message.response.RawResponse;
import com.seltetra.klara.fe6xxinterface.io.Fe6xxInputStream;
import com.seltetra.klara.fe6xxinterface.io.Fe6xxOutputStream;

import java.io.ByteArrayInputStream;
import java.io.File;

public class FmQueryBaseIr extends ClientInterface {
	private long fileSize = 0;
	private String fileName = "";

	@Override
	public void postProcess() throws Exception {
		disconnect();
	}

	@Override
	public void preProcess(String[] args) throws Exception {

		String plateName = args[2];
		String inspName = args[3];
		String barCode = args[4];

		// An empty barcode or inspection name is sent as "*"; the plate name is sent as given.
		if (barCode.length() == 0)
			barCode = "*";

		if (inspName.length() == 0)
			inspName = "*";

		Fe6xxOutputStream bufferOut = out.startBufferring();
		bufferOut.writeString(plateName);
		bufferOut.writeString(inspName);
		bufferOut.writeString(barCode);
		byte buffer[] = out.getBufferAndReset();

		RawResponse rr = new RawResponse();
		rr.setMessageId(FeMessageIds.RETRIEVE_BASE_IR);
		rr.setDataLength(buffer == null ? 0 : buffer.length);
		rr.setBuffer(buffer);
		out.writeRawResponse(rr);

	}

	public void copyToFile() throws Exception {
		String currDir = System.getProperty("user.dir");

		File irFile = new File(currDir);

		// The received name must resolve inside the working directory: with /home/u as base,
		// "../x" canonicalizes to /home/x, which lacks the prefix /home/u/ and is rejected; the
		// added separator also stops /home/u2 from passing.
		String fileToCopy = irFile.getAbsolutePath() + "/" + fileName;
		String basePath = irFile.getCanonicalPath();
		if (!basePath.endsWith(File.separator)) {
			basePath = basePath + File.separator;
		}
		if (!new File(fileToCopy).getCanonicalPath().startsWith(basePath)) {
			throw new Exception("Invalid file name received: " + fileName);
		}
		// With a size of 0 the reader is skipped, so nothing is read or written.
		if (fileSize > 0) {
			FeFileDataReader reader = new FeFileDataReader();
			reader.setFeIn(in);
			reader.setFileLength(fileSize);
			reader.setFileToWrite(fileToCopy);
			reader.startReading();
		}
	}

	/**
	 * retrieve base IR and copy it to the current directory
	 * 
	 * @param args
	 * @throws Exception
	 */
	@Override
	public void process(String[] args) throws Exception {
		Efmsg reply = receiveMessage();
		// This checks for the same reply id as a full IR retrieve.
		if (reply.getMsgId() == FeMessageIds.RETRIEVE_IR_REPLY) {
			copyToFile();
		} else {
			throw new Exception("Retrieve Base IR failed");
		}

	}

	/**
	 * read reply header, file name and file size
	 * 
	 * @return
	 * @throws Exception
	 */
	public Efmsg receiveMessage() throws Exception {
		Efmsg efmsg = new Efmsg();
		byte fillData[] = new byte[2048];
		// The header is a fixed 2048-byte block; the file bytes follow it on the same stream.
		in.readFully(fillData);
		ByteArrayInputStream bis = new ByteArrayInputStream(fillData);
		Fe6xxInputStream fein = new Fe6xxInputStream(bis);
		efmsg.setMsgId(fein.readInt());
		efmsg.setDatalength(fein.readInt());
		fileName = fein.readString();
		fileSize = fein.readLong();
		return efmsg;
	}

	@Override
	public void usage() {
		System.out.println("Usage:");
		System.out
				.println("FMQueryBaseIr <hostname> <plateName>  <inspectionName> <barcode>");

	}

	/**
	 * validate arguments
	 * 
	 * @param args
	 * @throws Exception
	 */
	@Override
	public void validateParams(String[] args) throws Exception {
		// Five elements are needed: code, host, plate, inspection and barcode.
		if (args.length < 5) {
			usage();
			throw new IllegalArgumentException(
					"There are no enough arguments.");
		}

	}
}

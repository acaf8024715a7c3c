package com.seltetra.klara.fe6xxinterface.client;

import com.seltetra.klara.fe6xxinterface.common.message.FeMessageIds;
import com.seltetra.klara.fe6xxinterface.common.message.response.RawResponse;
import com.seltetra.klara.fe6xxinterface.io.Fe6xxInputStream;
import com.seltetra.klara.fe6xxinterface.io.Fe6xxOutputStream;

import java.io.ByteArrayInputStream;
import java.io.File;

/**
 * Stores an IR file: sends 13106 with the file name, length and an FM id, and waits for a 13506
 * reply. It then streams the file in chunks of at most 65536 bytes, each with its own header, and
 * reads the final 13506 reply carrying the stored FM id.
 */
public class FmStoreIr extends ClientInterface {

	@Override
	public void postProcess() throws Exception {
		disconnect();
	}

	@Override
	public void preProcess(String[] args) throws Exception {

		File f = new File(args[2]);
		System.out.println("File Name:" + f.getName());
		long length = f.length();

		// A missing file and an empty one both have length 0 and are rejected before anything is
		// sent.
		if (length <= 0) {
			throw new Exception("Invalid file Name. File length is 0.");
		}
		Fe6xxOutputStream bufferOut = out.startBufferring();
		bufferOut.writeString(f.getName());
		bufferOut.writeLong(length);
		// The FM id goes as a string; the server assigns the id of the stored IR itself.
		bufferOut.writeString("1");
		byte buffer[] = out.getBufferAndReset();
		RawResponse rr = new RawResponse();
		rr.setMessageId(FeMessageIds.STORE_IR);
		rr.setDataLength(buffer == null ? 0 : buffer.length);
		rr.setBuffer(buffer);
		out.writeRawResponse(rr);

	}

	@Override
	public void process(String[] args) throws Exception {
		File f = new File(args[2]);
		Efmsg reply = receiveMessage();
		// Any reply id other than 13506 throws, and the file is not sent.
		if (reply.getMsgId() == FeMessageIds.STORE_IR_REPLY) {

			sendFile(f, FeMessageIds.STORE_IR);

			// The final reply has the same layout as the first one.
			reply = receiveMessage();
			if (reply.getOk() == 1) {
				System.out.println("Stored FM_ID:" + reply.getFmid());
			} else {
				System.err.println("Error String :" + reply.getErrorString());
				throw new Exception("Store IR failed." + reply.getErrorString());
			}
		} else {
			throw new Exception("Store IR failed");
		}

	}

	/**
	 * Reads one 2048-byte reply block: the common header, then the FM id string and the error
	 * string.
	 */
	public Efmsg receiveMessage() throws Exception {
		byte irData[] = new byte[2048];
		in.readFully(irData);
		ByteArrayInputStream bis = new ByteArrayInputStream(irData);
		Fe6xxInputStream fein = new Fe6xxInputStream(bis);
		Efmsg efmsg = receiveMessage(fein);
		efmsg.setFmid(fein.readString());
		efmsg.setErrorString(fein.readString());
		return efmsg;
	}

	@Override
	public void usage() {
		System.out.println("Usage:");
		System.out.println("FmStoreIr <hostname> <IR file>");

	}

	/**
	 * validate arguments
	 * 
	 * @param args
	 * @throws Exception
	 */
	@Override
	public void validateParams(String[] args) throws Exception {
		if (args.length < 3) {
			usage();
			throw new IllegalArgumentException(
					"There are no enough arguments.");
		}

	}
}

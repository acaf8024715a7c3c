package com.seltetra.klara.fe6xxinterface.client;

import com.seltetra.klara.fe6xxinterface.common.message.FeMessageIds;
import com.seltetra.klara.fe6xxinterface.common.message.response.RawResponse;
import com.seltetra.klara.fe6xxinterface.io.Fe6xxInputStream;
import com.seltetra.klara.fe6xxinterface.io.Fe6xxOutputStream;

import java.io.ByteArrayInputStream;
import java.io.File;

/**
 * Stores a recipe file: sends 13107 with the file name and length, and waits for a 13507 reply. It
 * then streams the file in chunks of at most 65536 bytes, each with its own header, and reads the
 * final 13507 reply carrying the FM id.
 */
public class FmStoreRcp extends ClientInterface {
	@Override
	public void preProcess(String[] args) throws Exception {

		File f = new File(args[2]);
		System.out.println("File Name:" + f.getName());
		long length = f.length();

		// f.length() is 0 both for a missing file and for an empty one, so both are rejected
		// before anything is sent.
		if (length <= 0) {
			throw new Exception("Invalid file Name. File length is 0.");
		}
		Fe6xxOutputStream bufferOut = out.startBufferring();
		bufferOut.writeString(f.getName());
		bufferOut.writeLong(length);
		byte buffer[] = out.getBufferAndReset();
		RawResponse rr = new RawResponse();
		rr.setMessageId(FeMessageIds.STORE_RECIPE);
		rr.setDataLength(buffer == null ? 0 : buffer.length);
		rr.setBuffer(buffer);
		out.writeRawResponse(rr);

	}

	@Override
	public void process(String[] args) throws Exception {
		File f = new File(args[2]);
		Efmsg reply = receiveMessage();
		// Any reply id other than 13507 throws, and the file is not sent.
		if (reply.getMsgId() == FeMessageIds.STORE_RECIPE_REPLY) {

			sendFile(f, FeMessageIds.STORE_RECIPE);

			reply = receiveFinalMessage();
			if (reply.getOk() == 1) {
				System.out.println("Stored FM_ID:" + reply.getFmid());
			} else {
				System.err.println("Error String :" + reply.getErrorString());
				throw new Exception("Store Recipe failed."
						+ reply.getErrorString());
			}
		} else {
			throw new Exception("Store Recipe failed");
		}

	}

	@Override
	public void postProcess() throws Exception {
		disconnect();
	}

	@Override
	public void usage() {
		System.out.println("Usage:");
		System.out.println("FmStoreRcp <hostname> <recipe file>");
	}

	@Override
	public void validateParams(String[] args) throws Exception {
		if (args.length < 3) {
			usage();
			throw new IllegalArgumentException(
					"There are no enough arguments.");
		}
	}

	/**
	 * Reads the first reply: the common header followed by the error string, from one 2048-byte
	 * block.
	 */
	public Efmsg receiveMessage() throws Exception {
		byte rcpData[] = new byte[2048];
		in.readFully(rcpData);
		ByteArrayInputStream bis = new ByteArrayInputStream(rcpData);
		Fe6xxInputStream fein = new Fe6xxInputStream(bis);
		Efmsg efmsg = receiveMessage(fein);
		efmsg.setErrorString(fein.readString());
		return efmsg;
	}

	/**
	 * The final reply is the common header followed by an int fm id, which is stored as text.
	 */
	public Efmsg receiveFinalMessage() throws Exception {
		byte rcpData[] = new byte[2048];
		in.readFully(rcpData);
		ByteArrayInputStream bis = new ByteArrayInputStream(rcpData);
		Fe6xxInputStream fein = new Fe6xxInputStream(bis);
		Efmsg efmsg = receiveMessage(fein);
		efmsg.setFmid(fein.readInt() + "");
		return efmsg;
	}
}

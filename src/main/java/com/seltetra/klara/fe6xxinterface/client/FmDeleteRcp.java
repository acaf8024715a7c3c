/*
 * Deletes a recipe by name on the host: preProcess sends the request carrying args[2], process
 * reads the reply and throws when its status byte is not 1, and postProcess closes the socket.
 */
package com.seltetra.klara.fe6xxinterface.client;

import com.seltetra.klara.fe6xxinterface.common.message.FeMessageIds;
import com.seltetra.klara.fe6xxinterface.common.message.response.RawResponse;
import com.seltetra.klara.fe6xxinterface.io.Fe6xxInputStream;
import com.seltetra.klara.fe6xxinterface.io.Fe6xxOutputStream;

import java.io.ByteArrayInputStream;

/**
 * Sends 13110 with the recipe name and reads the 13511 reply: status byte, then error string.
 */
public class FmDeleteRcp extends ClientInterface {
	@Override
	public void preProcess(String[] args) throws Exception {

		System.out.println("Recipe Name:" + args[2]);
		// Buffering the name first gives its byte length for the header.
		Fe6xxOutputStream bufferOut = out.startBufferring();
		bufferOut.writeString(args[2]);
		byte buffer[] = out.getBufferAndReset();
		RawResponse rr = new RawResponse();
		rr.setMessageId(FeMessageIds.DELETE_RECIPE);
		rr.setDataLength(buffer == null ? 0 : buffer.length);
		rr.setBuffer(buffer);
		out.writeRawResponse(rr);

	}

	@Override
	public void process(String[] args) throws Exception {
		Efmsg reply = receiveMessage();
		if (reply.getMsgId() == FeMessageIds.DELETE_RECIPE_REPLY) {
			if (reply.getOk() == 1) {
				System.out.println("Deleted Recipe:" + args[2]);
			} else {
				System.err.println("Error String :" + reply.getErrorString());
				throw new Exception("Delete Recipe failed."
						+ reply.getErrorString());
			}
		} else {
			// A reply with another id only prints this line; no exception reaches the caller.
			System.out.println("Delete Operation failed");
		}

	}

	@Override
	public void postProcess() throws Exception {
		disconnect();
	}

	@Override
	public void usage() {

	}

	@Override
	public void validateParams(String[] args) throws Exception {
		// No Validations required currently.
	}

	public Efmsg receiveMessage() throws Exception {
		// The reply is read as one fixed 2048-byte block; readFully waits for all of it or throws
		// on end of stream or timeout, then the inherited reader decodes id, length and status
		// before the error string.
		byte irData[] = new byte[2048];
		in.readFully(irData);
		ByteArrayInputStream bis = new ByteArrayInputStream(irData);
		Fe6xxInputStream fein = new Fe6xxInputStream(bis);
		Efmsg efmsg = receiveMessage(fein);
		efmsg.setErrorString(fein.readString());
		return efmsg;
	}
}

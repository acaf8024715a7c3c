package com.seltetra.klara.fe6xxinterface.client;

import com.seltetra.klara.fe6xxinterface.common.message.response.RawResponse;
import com.seltetra.klara.fe6xxinterface.io.Fe6xxInputStream;
import com.seltetra.klara.fe6xxinterface.io.Fe6xxOutputStream;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;

/**
 * Sends 13110 with the file name, length and "1", and waits for a 13511 reply. It then streams the
 * file in chunks of at most 65536 bytes, each with its own header, and reads a final reply.
 */
public class FmDeleteRcp extends ClientInterface {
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
		bufferOut.writeString("1");
		byte buffer[] = out.getBufferAndReset();
		RawResponse rr = new RawResponse();
		rr.setMessageId(13110);
		rr.setDataLength(buffer == null ? 0 : buffer.length);
		rr.setBuffer(buffer);
		out.writeRawResponse(rr);

	}

	@Override
	public void process(String[] args) throws Exception {
		File f = new File(args[2]);
		long length = f.length();
		Efmsg reply = receiveMessage();
		// Any reply id other than 13511 ends the operation with a printed message and no
		// exception.
		if (reply.getMsgId() == 13511) {

			FileInputStream fis = new FileInputStream(f);
			int chunkLen = 0;
			while (length > 0) {
				int offset = 0;
				// For example, a 150000-byte file goes out as 65536, 65536 and 18928 bytes.
				chunkLen = (int) Math.min(length, 65536);
				byte irFile[] = new byte[chunkLen];
				fis.read(irFile, offset, chunkLen);
				out.writeInt(13110);
				// Each chunk header is id 13110, then chunkLen - 4, then chunkLen, followed by the
				// bytes.
				out.writeInt(chunkLen - 4);
				out.writeInt(chunkLen);
				out.write(irFile, offset, chunkLen);
				out.flush();
				offset += chunkLen;
				length = length - chunkLen;
			}
			fis.close();

			reply = receiveFinalMessage();
			if (reply.getOk() == 1) {
				System.out.println("Delete FM_ID:" + reply.getFmid());
			} else {
				System.err.println("Error String :" + reply.getErrorString());
				throw new Exception("Delete Recipe failed."
						+ reply.getErrorString());
			}
		} else {
			System.out.println("Delete Operation failed");
		}

	}

	@Override
	public void postProcess() throws Exception {

	}

	@Override
	public void usage() {

	}

	@Override
	public void validateParams(String[] args) throws Exception {
		// No Validations required currently.
	}

	public Efmsg receiveMessage() throws Exception {
		// Replies arrive as fixed 2048-byte blocks. The whole block is consumed before parsing so
		// the stream stays aligned on the next block.
		byte irData[] = new byte[2048];
		in.readFully(irData);
		ByteArrayInputStream bis = new ByteArrayInputStream(irData);
		Fe6xxInputStream fein = new Fe6xxInputStream(bis);
		Efmsg efmsg = receiveMessage(fein);
		efmsg.setErrorString(fein.readString());
		return efmsg;
	}

	/**
	 * The final reply is the common header followed by an int fm id, which is stored as text.
	 */
	public Efmsg receiveFinalMessage() throws Exception {
		byte irData[] = new byte[2048];
		in.readFully(irData);
		ByteArrayInputStream bis = new ByteArrayInputStream(irData);
		Fe6xxInputStream fein = new Fe6xxInputStream(bis);
		Efmsg efmsg = receiveMessage(fein);
		efmsg.setFmid(fein.readInt() + "");
		return efmsg;
	}
}

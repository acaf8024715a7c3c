package com.seltetra.klara.examples;

import com.seltetra.klara.fe6xxinterface.common.message.FeMessageIds;
import com.seltetra.klara.fe6xxinterface.common.message.response.RawResponse;
import com.seltetra.klara.fe6xxinterface.io.Fe6xxInputStream;
import com.seltetra.klara.fe6xxinterface.io.Fe6xxOutputStream;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.nio.file.Files;

/**
 * Plate exposure log store. No client in the tree sends STORE_PLATE_EXPOSURE_LOG
 * (FeClientFactory has none for type 5), so this sends it as the bundled clients send their
 * stores: the request (file name, length) in one block, then after the first 13510 reply the file
 * as one payload frame, and prints both replies (ok flag and error text).
 * Usage: ExposureLogExample host exposure-log-file
 */
public class ExposureLogExample {

	public static void main(String[] args) throws Exception {
		File f = new File(args[1]);
		byte[] data = Files.readAllBytes(f.toPath());
		try (Socket s = new Socket(args[0], 30953)) {
			Fe6xxInputStream in = new Fe6xxInputStream(s.getInputStream());
			Fe6xxOutputStream out = new Fe6xxOutputStream(s.getOutputStream());
			Fe6xxOutputStream bufferOut = out.startBufferring();
			bufferOut.writeString(f.getName());
			bufferOut.writeLong(data.length);
			byte[] buffer = out.getBufferAndReset();
			RawResponse rr = new RawResponse();
			rr.setMessageId(FeMessageIds.STORE_PLATE_EXPOSURE_LOG);
			rr.setDataLength(buffer.length);
			rr.setBuffer(buffer);
			out.writeRawResponse(rr);
			System.out.println("First reply: " + reply(in));

			out.writeInt(FeMessageIds.STORE_PLATE_EXPOSURE_LOG);
			out.writeInt(data.length - 4);
			out.writeInt(data.length);
			out.write(data);
			out.flush();
			System.out.println("Final reply: " + reply(in));
		}
	}

	/**
	 * One 2048-byte reply block: message id, data length, ok flag, error text.
	 */
	private static String reply(Fe6xxInputStream in) throws IOException {
		byte[] block = new byte[2048];
		in.readFully(block);
		Fe6xxInputStream reply = new Fe6xxInputStream(new ByteArrayInputStream(block));
		int id = reply.readInt();
		reply.readInt();
		byte ok = reply.readByte();
		return id + " ok=" + ok + " error=" + reply.readString();
	}
}

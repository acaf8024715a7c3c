package com.seltetra.klara.fe6xxinterface;

import static org.junit.Assert.assertEquals;

import com.seltetra.klara.fe6xxinterface.common.message.FeMessageIds;
import com.seltetra.klara.fe6xxinterface.common.message.response.RawResponse;
import com.seltetra.klara.fe6xxinterface.io.Fe6xxInputStream;
import com.seltetra.klara.fe6xxinterface.io.Fe6xxOutputStream;
import com.seltetra.klara.testsupport.TestEnv;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

/**
 * agent.Main -6xx.port=N starts the server on port N, which answers PROTOCOL_PARAMS
 * (13108) with the versions it will use: the client's, capped at its own (3 and 601).
 */
public class ProtocolParametersTest {

	/** Sends a request as the bundled clients do, one RawResponse in 2048-byte blocks. */
	static void send(Fe6xxOutputStream out, int id, byte[] body) throws IOException {
		RawResponse rr = new RawResponse();
		rr.setMessageId(id);
		rr.setDataLength(body.length);
		rr.setBuffer(body);
		out.writeRawResponse(rr);
	}

	/** Reads one 2048-byte reply block, checks its message id and returns it past the header. */
	static Fe6xxInputStream reply(Socket s, int id) throws IOException {
		byte[] block = new byte[2048];
		new Fe6xxInputStream(s.getInputStream()).readFully(block);
		Fe6xxInputStream in = new Fe6xxInputStream(new ByteArrayInputStream(block));
		assertEquals(id, in.readInt());
		in.readInt();
		return in;
	}

	/** PROTOCOL_PARAMS with the given client versions; returns the reply past its header. */
	static Fe6xxInputStream protocolParams(Socket s, int protocol, int irFormat) throws IOException {
		Fe6xxOutputStream out = new Fe6xxOutputStream(s.getOutputStream());
		Fe6xxOutputStream body = out.startBufferring();
		body.writeInt(protocol);
		body.writeInt(irFormat);
		send(out, FeMessageIds.PROTOCOL_PARAMS, out.getBufferAndReset());
		return reply(s, FeMessageIds.PROTOCOL_PARAMS_REPLY);
	}

	@Test
	public void startsOnTheGivenPortAndCapsTheVersions() throws Exception {
		int port;
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		TestEnv.start(port, "-6xx.port=" + port);
		try (Socket s = new Socket("localhost", port)) {
			Fe6xxInputStream in = protocolParams(s, 5, 700);
			assertEquals(3, in.readInt());
			assertEquals(601, in.readInt());
		}
	}
}

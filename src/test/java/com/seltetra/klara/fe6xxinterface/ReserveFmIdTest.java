/*
 * Checks that RESERVE_FMID, sent as a raw request with no body to the server on port 30953,
 * answers FM ids that grow from one request to the next. ProtocolParametersTest.send writes each
 * request, and reply checks the reply id and skips the second header int. The second test first
 * agrees on protocol version 2 with PROTOCOL_PARAMS, then expects the id as text.
 */
package com.seltetra.klara.fe6xxinterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.seltetra.klara.fe6xxinterface.common.message.FeMessageIds;
import com.seltetra.klara.fe6xxinterface.io.Fe6xxOutputStream;
import com.seltetra.klara.testsupport.TestEnv;

import java.net.Socket;

import org.junit.Test;

/**
 * RESERVE_FMID (13102, no body) reserves the next value of the FM_ID sequence and answers
 * it in 13503, as an int, or as text to a client that agreed on protocol version 2.
 */
public class ReserveFmIdTest {

	@Test
	public void reservesTheNextFmIds() throws Exception {
		TestEnv.fe6xxServer();
		try (Socket s = new Socket("localhost", 30953)) {
			Fe6xxOutputStream out = new Fe6xxOutputStream(s.getOutputStream());
			ProtocolParametersTest.send(out, FeMessageIds.RESERVE_FMID, new byte[0]);
			int first = ProtocolParametersTest.reply(s, FeMessageIds.RESERVE_FMID_REPLY).readInt();
			ProtocolParametersTest.send(out, FeMessageIds.RESERVE_FMID, new byte[0]);
			int second = ProtocolParametersTest.reply(s, FeMessageIds.RESERVE_FMID_REPLY).readInt();
			// Both requests go over one connection, so the second reserved id must come after the
			// first and be larger.
			assertTrue(first + " " + second, first > 0 && second > first);
		}
	}

	@Test
	public void protocolVersion2GetsTheFmIdAsText() throws Exception {
		TestEnv.fe6xxServer();
		try (Socket s = new Socket("localhost", 30953)) {
			// The first int of the PROTOCOL_PARAMS reply is the agreed version; 2 stays 2 because
			// it is below the server's cap.
			assertEquals(2, ProtocolParametersTest.protocolParams(s, 2, 601).readInt());
			// The request goes on the same socket as the negotiation, so the agreed version 2
			// applies to it.
			ProtocolParametersTest.send(new Fe6xxOutputStream(s.getOutputStream()), FeMessageIds.RESERVE_FMID, new byte[0]);
			String fmId = ProtocolParametersTest.reply(s, FeMessageIds.RESERVE_FMID_REPLY).readString();
			assertTrue(fmId, Integer.parseInt(fmId) > 0);
		}
	}
}

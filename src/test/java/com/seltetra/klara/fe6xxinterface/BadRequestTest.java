package com.seltetra.klara.fe6xxinterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.seltetra.klara.fe6xxinterface.client.Fe6xxClient;
import com.seltetra.klara.fe6xxinterface.io.Fe6xxInputStream;
import com.seltetra.klara.fe6xxinterface.io.Fe6xxOutputStream;
import com.seltetra.klara.testsupport.TestEnv;

import java.net.Socket;

import org.junit.Test;

/**
 * Bad requests: an unknown message id gets the invalid argument answer (13506, not ok, FM id -1,
 * the error), and a store of a missing file is refused by the client before anything is sent.
 */
public class BadRequestTest {

	@Test
	public void badRequestsGetTheirErrors() throws Exception {
		TestEnv.fe6xxServer();
		try (Socket s = new Socket("localhost", 30953)) {
			ProtocolParametersTest.send(new Fe6xxOutputStream(s.getOutputStream()), 13199, new byte[0]);
			Fe6xxInputStream in = ProtocolParametersTest.reply(s, 13506);
			assertEquals(0, in.readByte());
			assertEquals("-1", in.readString());
			String error = in.readString();
			assertTrue(error, error.contains("Error in reading the request with messageID:13199"));
		}
		try {
			Fe6xxClient.getInstance().storeIR("localhost", "/nonexistent/missing.ir");
			fail();
		} catch (Exception e) {
			assertEquals("Invalid file Name. File length is 0.", e.getMessage());
		}
	}
}

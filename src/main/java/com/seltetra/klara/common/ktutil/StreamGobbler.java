package com.seltetra.klara.common.ktutil;

import com.seltetra.klara.common.handler.StreamReader;

import java.io.InputStream;

/**
 * Drains a child process stream on its own thread, as StreamReader does. getStringBuffer returns
 * a copy of the text read so far, each line followed by "\n".
 */
public class StreamGobbler extends StreamReader {

	public StreamGobbler(InputStream in) throws Exception {
		super(in);
	}

	public StringBuffer getStringBuffer() {
		return new StringBuffer(getStreamData());
	}
}

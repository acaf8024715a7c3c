package com.seltetra.klara.common.handler;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * 
 * class StreamReader takes a buffer a reads from it's contents it as String
 * 
 */
public class StreamReader extends Thread {

	private BufferedReader br;
	private StringBuffer buffer = new StringBuffer();
	private static final Logger logger = Logger.getLogger(StreamReader.class);
	private Vector lines = null;

	/**
	 * Creates a new StreamReader for the incoming InputStream
	 * 
	 * @param in
	 *            InputStream
	 * 
	 */
	public StreamReader(InputStream in) throws Exception {
		br = new BufferedReader(new InputStreamReader(in));
	}

	public void run() {
		lines = new Vector();

		try {
			String line;
			while ((line = br.readLine()) != null) {
				this.buffer.append(line + "\n");
				if (lines.size() > 100)
					lines.removeElementAt(0);
				lines.addElement(line);
			}
		} catch (Exception exp) {
			logger.error("Problem while reading from stream", exp);
		}

	}

	/**
	 * @return Returns the String representation of the buffer
	 */
	public String getStreamData() {
		return this.buffer.toString();
	}

	/**
	 * @return Returns the Stream as Vector of lines
	 */
	public Vector getLines() {
		return lines;
	}
}

package com.seltetra.klara.fe6xxinterface.client;

import com.seltetra.klara.fe6xxinterface.io.Fe6xxInputStream;
import com.seltetra.klara.fe6xxinterface.io.Fe6xxOutputStream;

import java.io.File;
import java.io.FileInputStream;
import java.net.Socket;

import org.apache.log4j.Logger;

public abstract class ClientInterface {
	/**
	 * Each instance holds its own connection, and connect opens a new one only while none is held.
	 */
	private Socket connectedSocket = null;
	private int port = 30953;
	protected Fe6xxInputStream in = null;

	public void setInputStream(Fe6xxInputStream in) {
		this.in = in;
	}

	public void setOutputStream(Fe6xxOutputStream out) {
		this.out = out;
	}

	protected Fe6xxOutputStream out = null;

	private final static Logger logger = Logger
			.getLogger(ClientInterface.class);

	/**
	 * Returns this instance's socket. A later call reuses it and ignores the host and timeout
	 * passed in.
	 */
	public Socket connect(String hostName, int timeout) throws Exception {
		if (connectedSocket == null) {
			connectedSocket = new Socket(hostName, port);
			// Read timeout in milliseconds. A read that blocks longer than this throws instead of
			// waiting forever.
			connectedSocket.setSoTimeout(timeout);
			in = new Fe6xxInputStream(connectedSocket.getInputStream());
			out = new Fe6xxOutputStream(connectedSocket.getOutputStream());
		}
		return connectedSocket;
	}

	public void disconnect() throws Exception {
		if (connectedSocket != null) {
			connectedSocket.close();
		}

	}

	/**
	 * Reads the common reply header: an int message id, an int data length, then a one-byte ok
	 * flag.
	 */
	public Efmsg receiveMessage(Fe6xxInputStream in) throws Exception {
		Efmsg efmsg = new Efmsg();
		efmsg.setMsgId(in.readInt());
		efmsg.setDatalength(in.readInt());
		efmsg.setOk(in.readByte());
		return efmsg;
	}

	/**
	 * Params are validated before connecting, so bad arguments never open a socket. postProcess
	 * runs even if preProcess or process throws. Elapsed time is truncated to whole seconds, so
	 * 1999 ms prints 1.
	 */
	public void startProcess(String[] args, int timeout) throws Exception {
		long startTime = 0L;
		long endTime = 0L;
		startTime = System.currentTimeMillis();
		validateParams(args);
		connect(args[1], timeout);
		try {
			preProcess(args);
			process(args);
		} finally {
			postProcess();
			endTime = System.currentTimeMillis();
			System.out.println("Total time taken for process: "
					+ ((endTime - startTime) / 1000) + " seconds");
			logger.info("Total time taken for process: "
					+ ((endTime - startTime) / 1000) + " seconds");
		}
	}

	/**
	 * Sends the file in frames of at most 65536 bytes, each headed by messageId, the frame length
	 * less 4 and the frame length; a 150000-byte file goes out as 65536, 65536 and 18928 bytes.
	 */
	protected void sendFile(File f, int messageId) throws Exception {
		long length = f.length();
		FileInputStream fis = new FileInputStream(f);
		try {
			while (length > 0) {
				int chunkLen = (int) Math.min(length, 65536);
				byte data[] = new byte[chunkLen];
				fis.read(data, 0, chunkLen);
				out.writeInt(messageId);
				out.writeInt(chunkLen - 4);
				out.writeInt(chunkLen);
				out.write(data, 0, chunkLen);
				out.flush();
				length = length - chunkLen;
			}
		} finally {
			fis.close();
		}
	}

	public abstract void preProcess(String[] args) throws Exception;

	public abstract void process(String[] args) throws Exception;

	public abstract void postProcess() throws Exception;

	public abstract void validateParams(String[] args) throws Exception;

	public abstract void usage();

}

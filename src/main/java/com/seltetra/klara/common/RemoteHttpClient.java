package com.seltetra.klara.common;

import com.seltetra.klara.common.ktutil.KTUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Client for the binary request/reply servlets of the KT9x web application. A request is POSTed
 * as a body of values in the KTUtil encoding (strings with a 4-byte length, ints and booleans as
 * 4-byte ints); the reply body is read back in the same encoding.
 * Usage: open(), the write calls, end(), the read calls, close().
 */
public class RemoteHttpClient {

	private String url;
	private HttpURLConnection con;
	private DataOutputStream out;
	private DataInputStream in;

	public RemoteHttpClient(String url) {
		this.url = url;
	}

	/**
	 * Opens the POST connection to the servlet.
	 */
	public RemoteHttpClient open() throws IOException {
		con = (HttpURLConnection) new URL(url).openConnection();
		con.setRequestMethod("POST");
		con.setDoOutput(true);
		con.setDoInput(true);
		con.setUseCaches(false);
		con.setRequestProperty("Content-Type", "application/octet-stream");
		out = new DataOutputStream(new BufferedOutputStream(con.getOutputStream()));
		return this;
	}

	public RemoteHttpClient writeString(String value) throws IOException {
		KTUtil.writeString(out, value);
		return this;
	}

	public RemoteHttpClient writeInt(int value) throws IOException {
		out.writeInt(value);
		return this;
	}

	/**
	 * Sends the request and opens the reply. An HTTP error status throws an IOException.
	 */
	public void end() throws IOException {
		out.close();
		in = new DataInputStream(new BufferedInputStream(con.getInputStream()));
	}

	public String readString() throws Exception {
		return KTUtil.byteReader(in);
	}

	public int readInt() throws IOException {
		return in.readInt();
	}

	public boolean readBoolean() throws IOException {
		return KTUtil.readBoolean(in);
	}

	public void close() throws IOException {
		try {
			if (in != null) {
				in.close();
			}
		} finally {
			con.disconnect();
		}
	}
}

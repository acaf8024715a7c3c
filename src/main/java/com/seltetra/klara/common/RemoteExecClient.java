package com.seltetra.klara.common;

/**
 * Asks the KT9x web application to run a program, e.g. restore_file, and returns its result.
 * The request is the argument count followed by the arguments, the first one naming the
 * application; the reply is the exit status, the standard output and the error text.
 */
public class RemoteExecClient {

	private String url;

	public RemoteExecClient(String url) {
		this.url = url;
	}

	public RemoteExecResult processRequest(String[] args) throws Exception {
		RemoteHttpClient client = new RemoteHttpClient(url).open();
		try {
			client.writeInt(args.length);
			for (int i = 0; i < args.length; i++) {
				client.writeString(args[i]);
			}
			client.end();

			int status = client.readInt();
			String outTxt = client.readString();
			String errTxt = client.readString();
			return new RemoteExecResult(status, outTxt, errTxt);
		} finally {
			client.close();
		}
	}
}

/*
 * Exposes a single FeClientAPI instance, in which only storeRecipe sends anything. It takes the
 * host from the host_9x entry of a fixed config file, falling back to the caller's host. It then
 * hands {"2", host, file} to process, which gets the factory client for type 2 and calls
 * startProcess with 60000. main calls storeRecipe with its first two arguments.
 */
package com.seltetra.klara.fe6xxinterface.client;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;

public class Trp6xxClient implements FeClientAPI {
	private static FeClientAPI api = new Trp6xxClient();
	private Trp6xxClient() {
	}

	public static synchronized FeClientAPI getInstance() {
		return api;
	}

	/**
	 * Always returns 0; if the factory gives no client, nothing runs.
	 */
	private int process(String[] args, int timeout) throws Exception {
		int type = Integer.parseInt(args[0]);
		ClientInterface iface = FeClientFactory.getFeClient(type);
		if(iface!=null) {
			iface.startProcess(args, 60000);
		}
		return 0;
	}

	public void storeIR(String hostname, String fileName)
	throws Exception {
		System.err.println("TRP client does not implement storeIR");
	}

	public void storeRecipe(String hostname, String fileName)
	throws Exception {

		String hostName9x = get9xHostName();
		if (hostName9x == null) {
			hostName9x = hostname;
		}

		String[] args = {"2", hostName9x, fileName};
		process(args, 60000);
	}

	/**
	 * Splits each nonblank line on whitespace; when several lines start with host_9x, the last one
	 * wins. Returns null if the file cannot be read or has no such key.
	 */
	public String get9xHostName() {
		String hostName = null;
		String confFileName = "/dps/conf/teraprep.9x.configuration";

		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader(confFileName));
			String buf = null;
			while( (buf = reader.readLine()) != null) {
				buf = buf.trim();
				if (buf.equals("")) {
					// Ignore blank lines
					continue;
				}
				StringTokenizer tokenizer = new StringTokenizer(buf);
				String key = tokenizer.nextToken().trim();
				if (key.equals("host_9x")) {
					hostName = tokenizer.nextToken().trim();
				}
			}

			reader.close();
		} catch(IOException e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch(IOException e) {
					e.printStackTrace();
				}
			}
		}

		return hostName;
	}

	public void deleteRecipe(String hostName, String recipeName)
	throws Exception {
	}

	public void queryIR(
			String hostName,
			String plateName, 
			String inspName,
			String barCode)
	throws Exception {
	}

	public void queryRecipe(
			String hostName, 
			String recipeName)
	throws Exception {
	}

	public static void main(String[] args) throws Exception {
		// Needs a host and a file name; with fewer arguments it exits with status 255.
		if (args.length < 2) {
			System.err.println("Invalid arguments.");
			System.exit(255);
		}

		getInstance().storeRecipe(args[0], args[1]);
	}
}

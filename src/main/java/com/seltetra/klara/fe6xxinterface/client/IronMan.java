/*
 * Drives repeated runs of client commands against one server. main picks the config path, with "-f
 * <path>" overriding the default. readCommands parses key=value lines into the host, the iteration
 * count and an ordered command list. startIronMan opens a single socket to port 30953 and, on each
 * iteration, runs every command in order. A sleep command pauses, and every other command gets a
 * factory-made client that calls preProcess and then process on streams over that socket. A
 * failing command is logged, and the loop moves on to the next one.
 */
package com.seltetra.klara.fe6xxinterface.client;

import com.seltetra.klara.fe6xxinterface.io.Fe6xxInputStream;
import com.seltetra.klara.fe6xxinterface.io.Fe6xxOutputStream;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.net.Socket;
import java.util.Vector;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;

public class IronMan {

	private static String IRONMAN_CONFIG_FILE="./ironman.conf";
	
	private static String COMMAND_HOST="host";
	private static String COMMAND_ITERATIONS="iterations";
	
	private static String COMMAND_QUERYIR="queryir";
	private static String COMMAND_STOREIR="storeir";
	private static String COMMAND_QUERYRECIPE="queryrcp";
	private static String COMMAND_STORERECIPE="storercp";
	private static String COMMAND_STOREPEL="storepel";
	private static String COMMAND_QUERYBASEIR="querybaseir";
	private static String COMMAND_SLEEP="sleep";
	
	/**
	 * Defaults, replaced by "host" and "iterations" lines in the config.
	 */
	private String host="companion";
	private int iterations=10;
	
	private Vector<Command> commandList=new Vector<Command>();
	
	private static Logger log=Logger.getLogger(IronMan.class);
	
	/**
	 * args is laid out as [command number, host, config values...]; info is the label used in log
	 * lines.
	 */
	private class Command {
		public int command;
		public String[] args;
		public String info;
	}
	
	private void startIronMan() throws Exception {
		
		// Commands are read before connecting, because the host comes from the config.
		readCommands();
	
		Socket s=new Socket(host, 30953);
		
		// 5 minute read timeout
		s.setSoTimeout(300000);
		
		for (int it =0; it < iterations; it++) {
			log.info("****************************************************");
			log.info("Starting  iteration " + (it+1) + "...");
			log.info("****************************************************");
			
			// Each iteration wraps the same socket in new stream objects.
			Fe6xxInputStream in=new Fe6xxInputStream(s.getInputStream());
			Fe6xxOutputStream out=new Fe6xxOutputStream(s.getOutputStream());
		
			for (int i = 0; i < commandList.size(); i++) {
				Command command=commandList.elementAt(i);
				// Codes -1 and 100 are never passed to the factory. For 100, "sleep=5" gives args
				// ["100", host, "5"] and a 5000 ms pause; a bad number is logged and skipped.
				if (command.command==-1 || command.command==100) {
					if (command.command==100) {
						// Sleep here
						try {
							log.info("****************************************************");
							log.info("Going to sleep for: " + command.args[2]);
							log.info("****************************************************");
							
							int sleepDuration=Integer.parseInt(command.args[2]);
							Thread.sleep(sleepDuration*1000);
						} catch (Exception e) {
							log.error(e, e);
						}
					}
					continue;
				}
				
				try {
					// A command for which the factory returns null is skipped without a log line.
					ClientInterface iface=FeClientFactory.getFeClient(command.command);
					if (iface != null) {
						log.info("****************************************************");
						log.info("Executing command: " + command.info + " with arguments " + getArgsAsStr(command.args, 2));
						log.info("****************************************************");
						
						long startTime = System.currentTimeMillis();
						
						iface.setInputStream(in);
						iface.setOutputStream(out);
						
						iface.preProcess(command.args);
						iface.process(command.args);
						
						long endTime = System.currentTimeMillis();

						// Integer division truncates, so 2500 ms logs as 2 seconds.
						log.info("Total time taken for process: " + (endTime-startTime)/1000 + " seconds");

					}
				} catch (Exception e) {
					log.error(e, e);
				}
			}
		}
		
		s.close();
		
	}
	
	private void readCommands() throws Exception {
		
		File f = new File(IRONMAN_CONFIG_FILE);
		BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(f)));
		try {
		
		String line="";
		
		while ((line = reader.readLine()) != null) {
			line = line.trim();
			if (line.trim().length() == 0 )
				continue;
			
			// For example, "queryrcp = abc" splits and trims to ["queryrcp", "abc"]. host and
			// iterations keys match in any case, but command keys must be lower case exactly.
			String[] args=line.split("=");
			for (int i = 0; i < args.length; i++) {
				args[i] =args[i].trim();
			}
			
			if (args[0].toLowerCase().equals(COMMAND_HOST)) {
				host=args[1];
			} else if (args[0].toLowerCase().equals(COMMAND_ITERATIONS)) {
				try {
					iterations=Integer.parseInt(args[1]);
				} catch (Exception e) {
					// On a bad value, iterations keeps whatever it held before this line.
					log.error("Invalid iteration value " + args[1].trim() + ". Assuming the default as 10");
				}
			} else if (args[0].equals(COMMAND_QUERYIR) || 
					args[0].equals(COMMAND_QUERYRECIPE) || 
					args[0].equals(COMMAND_STOREIR) || 
					args[0].equals(COMMAND_STORERECIPE) ||
					args[0].equals(COMMAND_STOREPEL) || 
					args[0].equals(COMMAND_SLEEP) || 
					args[0].equals(COMMAND_QUERYBASEIR)){
				
				Command command=new Command();
				// One extra slot holds the host: "queryrcp=abc" becomes ["6", host, "abc"].
				command.args=new String[args.length+1];
				
				if (args[0].equals(COMMAND_QUERYIR)) {
					command.command=3;
					command.args[0]=command.command + "";
					command.info="Query IR";
				} else if (args[0].equals(COMMAND_QUERYRECIPE)) {
					command.command=6;
					command.args[0]=command.command + "";
					command.info="Query Recipe";
				} else if (args[0].equals(COMMAND_STOREIR)) {
					command.command=1;
					command.args[0]=command.command + "";
					command.info="Store IR";
				} else if (args[0].equals(COMMAND_STORERECIPE)) {
					command.command=2;
					command.args[0]=command.command + "";
					command.info="Store Recipe";
				} else if (args[0].equals(COMMAND_STOREPEL)) {
					command.command=5;
					command.args[0]=command.command + "";
					command.info="Store Plate Exposure Log";
				} else if (args[0].equals(COMMAND_SLEEP)) {
					command.command=100; 
					command.args[0]=command.command + "";
					command.info="Sleep";
				} else if (args[0].equals(COMMAND_QUERYBASEIR)) {
					command.command=4;
					command.args[0]=command.command + "";
					command.info="Base IR";
				} else {
					command.command=-1;
					command.args[0]=command.command + "";
				}
				
				// The host is copied when the line is read, so a host line only affects command
				// lines below it.
				command.args[1]=host;
				
				for (int i = 1; i < args.length; i++) {
					command.args[i+1]=args[i].trim();
				}
				
				commandList.addElement(command);
			}
		}
		} finally {
			reader.close();
		}
		
	}
	
	/**
	 * Joins the elements from offset onward, each followed by a space, so the result ends in a
	 * space.
	 */
	private String getArgsAsStr(String[] args, int offset) {
		StringBuilder argsStr=new StringBuilder();
		for (int i = offset; i < args.length; i++) {
			argsStr.append(args[i] + " ");
		}
		return argsStr.toString();
	}
	
	public static void main(String[] args) throws Exception {
		// Configure log4j to use a pattern that is formatted to our liking
		BasicConfigurator.configure(new ConsoleAppender(new PatternLayout("[%-d{dd MMM yyyy HH:mm:ss,SSS}] %m%n")));
		
		log.info("Starting KT9x 4.0, 6xx Server IronMan");
		
		IRONMAN_CONFIG_FILE = "./ironman.conf";
		// -f is honoured only when a path follows it.
		if (args.length > 1 && args[0].equals("-f")) {
			IRONMAN_CONFIG_FILE = args[1];
		}

		if (!new File(IRONMAN_CONFIG_FILE).exists()) {
			log.fatal("The IronMan configuration does not exist.");
			System.exit(255);
		}
		
		IronMan iman=new IronMan();
		iman.startIronMan();
	}
}

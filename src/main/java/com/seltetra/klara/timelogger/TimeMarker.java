/*
 * Records named timestamps during one request and writes them out as a text table together with
 * request and response header lines. Callers add header lines and call addMarkTime at each step,
 * then call dumpTime once. Each table row shows the time since the previous mark, and a final row
 * shows the first-to-last total. The durations are formatted by the inner DurationForTime helper.
 */
package com.seltetra.klara.timelogger;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Vector;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;

/**
 * This class is used to mark the time for a process
 */
public class  TimeMarker 
{
	/**
	 * Timer entries in call order; the first entry is the baseline and is never shown as a row.
	 */
	private Vector markers = new Vector();
	private Vector messageHeaders = new Vector();
	private Vector responseMessageHeader = new Vector();
	private static final Logger logger = Logger.getLogger(TimeMarker.class);
	private String hostName;
	private DurationForTime timeStr = new DurationForTime();
	
	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}



	public String getMessageHeader() {
		String s = "";
		for(Object o : messageHeaders) {
			s = s + o.toString();
		}
		return s;
	}
	

	/**
	 * Replaces the list, so later String calls append to the vector passed in here.
	 */
	public void setMessageHeader(Vector messageHeaders) {
		this.messageHeaders = messageHeaders;
	}

	/**
	 * Each line gets a trailing newline so getMessageHeader's plain concatenation prints one
	 * header per line.
	 */
	public void setMessageHeader(String messageHeader) {
		this.messageHeaders.addElement(messageHeader + "\n");
	}

	public void addMarkTime(String name)
	{
		try
		{
			markers.addElement(new Timer(name, System.currentTimeMillis()));
		}
		catch(Exception e)
		{
			logger.error("Error in adding the element to vector"); 
		}
	}


	/**
	 * Needs at least two marks; with zero or one mark it logs nothing and returns an empty string.
	 * Example: marks Test1, Test4 and Test5, about 10890 ms and 5 ms apart, give rows 00:00:10.890
	 * and 00:00:00.005 and a total of 00:00:10.895.
	 */
	public String dumpTime() 
	{
		String s = "";
		try 
		{
			if( markers.size() > 1 )
			{
				Timer start = (Timer) markers.get( 0 );
				Timer end;
				
				s += String.format("=============================START===================================\n");
				s += "Request:-\n";
				s += "Host: " + hostName + "\n";
				s += getMessageHeader() + "\n";
				s += String.format("|-------------------------------------------------------------------|\n");
				// trimOrPad trims its result, so the %-50s and %16s widths restore the column
				// alignment.
				s += String.format("|%-50s|%16s|\n", trimOrPad("Time Taken For", 50), trimOrPad("Time [HH:mm:ss.SSS]",18));
				s += String.format("|-------------------------------------------------------------------|\n");
				
				for(int i = 1; i < markers.size(); i++) 
				{
					end = (Timer)markers.elementAt(i);
					s += String.format("|%-50s|%16s|\n", trimOrPad(end.getName(), 50), trimOrPad(timeStr.getStringForDuration( end.getCurrentTimeMillis()-start.getCurrentTimeMillis() ), 18)); 
					// Moving the baseline forward makes each row the gap since the previous mark,
					// not since the first.
					start = end;
				}
				
				// Resets to the first and last marks so the total spans the whole run regardless
				// of the loop above.
				start = (Timer) markers.elementAt(0);
				end = (Timer) markers.elementAt(markers.size()-1);
				
				s += String.format("|-------------------------------------------------------------------|\n");
				s += String.format("|%-50s|%16s|\n", trimOrPad("Total Time Taken", 50), trimOrPad(timeStr.getStringForDuration( end.getCurrentTimeMillis()-start.getCurrentTimeMillis() ), 18));
				s += String.format("|-------------------------------------------------------------------|\n\n");
				if (responseMessageHeader.size() > 0){
					s += "Response:-\n";
					s += getResponseMessageHeader() + "\n";
				}
				s += String.format("==============================END====================================\n");
				logger.info(s);
			}
		} 
		catch(Exception e) 
		{
			// On failure the partial text built so far is still returned.
			logger.error("Error",e);
		}
		return s;
	}

	/**
	 * Cuts text longer than padLength and pads shorter text with spaces, but the final trim
	 * removes that padding and any surrounding spaces. Example: "Test4" with 50 comes back as
	 * "Test4".
	 */
	protected String trimOrPad(String txt, int padLength) throws Exception {
		String dspTxt = null;
		if (txt.length() > padLength)
			dspTxt = txt.substring(0, padLength);
		else {
			dspTxt = txt + getChars(' ', padLength - txt.length());
		}
		return dspTxt.trim();
	}

	protected String getChars(char c, int len) throws Exception {
		char[] charArr = new char[len];
		for (int i = 0; i < len; i++)
			charArr[i] = c;
		return new String(charArr);
	}


	
	/**
	 * Demo that writes the header blocks and three marks about 10.9 s apart to a console logger.
	 */
	public static void main(String[] args) throws Exception
	{
		BasicConfigurator
				.configure(new ConsoleAppender(new PatternLayout(
						"[%-d{dd MMM yyyy HH:mm:ss,SSS}] %m%n")));
		
		TimeMarker marker = new TimeMarker();
		marker.setMessageHeader("Handler:com.seltetra.klara.fe6xxinterface.common.handler.StoreIRHandler");
		marker.setMessageHeader("Message ID: 13106");
		marker.setMessageHeader("Data Length: 32");
		marker.setMessageHeader("File Name: RDB_AAAb1ayXy_1");
		marker.setMessageHeader("File Size: 64675421");
		marker.setMessageHeader("FM Id : 1");
		marker.setResponseMessageHeader("FM_ID:20");
		marker.setResponseMessageHeader("Transaction:Successs");
		marker.addMarkTime("Test1");
		Thread.sleep(10890);
		marker.addMarkTime("Test4");
		Thread.sleep(5);
		marker.addMarkTime("Test5");
		marker.dumpTime();
	}
	
	class Timer
	{
		private String name;
		private long currentTimeMillis;
		
		public Timer(String name, long currentTimeMillis)
		{
			this.name = name;
			this.currentTimeMillis = currentTimeMillis;
		}
		
		public String getName()
		{
			return name;
		}
		
		public long getCurrentTimeMillis() 
		{
			return currentTimeMillis;
		}
		
	}
	
	public String getResponseMessageHeader() {
		String s = "";
		for(Object o : responseMessageHeader) {
			s = s + o.toString();
		}
		return s;
	}

	public void setResponseMessageHeader(String responseMessageHeader) {
		this.responseMessageHeader.addElement(responseMessageHeader + "\n");
	}
	
	/**
	 * One instance is shared by every dumpTime call; its unit fields are overwritten by each
	 * evaluate and read straight after.
	 */
	private class DurationForTime
	{

		private NumberFormat format = new DecimalFormat("00");
		private NumberFormat milliformat = new DecimalFormat("000");
		long milliseconds = 0;
		long seconds = 0;
		long minutes = 0;
		long hours = 0;
		long days = 0;
		long months = 0;
		long years = 0;

		/**
		 * Takes a duration in milliseconds; days and larger units are computed but not printed, so
		 * 25 hours (90,000,000 ms) shows as 01:00:00.000.
		 */
		public String getStringForDuration(long secs)
		{
			String str = "";
			evaluate(secs);

			str += format.format(hours) + ":";
			str += format.format(minutes) + ":" + format.format(seconds) + "." + 
				milliformat.format(milliseconds);
			return str;
		}

		// Splits a millisecond duration into its time units
		private void evaluate(long secs)
		{
			// Peels off units by repeated modulo and division, for example 10895 gives 895 ms,
			// then 10 s and 0 min.
			long time = secs;
			milliseconds = time % 1000;

			time /= 1000;
			seconds = time % 60;

			time /= 60;
			minutes = time % 60;

			time /= 60;
			hours = time % 24;

			time /= 24;
			// Months are counted as 30 days and years as 12 such months.
			days = time % 30;

			time /= 30;
			months = time % 12;

			time /= 12;
			years = time;
		}

	}
}

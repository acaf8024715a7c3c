/*
 * Runs as a thread that drains an input stream line by line, logging each trimmed line. It keeps
 * the last line starting with X_LINK_DI in r2RString, which stays empty if no such line appears. A
 * read error prints a stack trace and ends the thread.
 */
package com.seltetra.klara.common.klarf;

import com.seltetra.klara.common.ktutil.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

class DIStreamGobbler extends Thread
{
	InputStream is;
	String type;
	String r2RString = "";

	DIStreamGobbler(InputStream is, String type)
	{
		this.is = is;
		this.type = type;
	}

	public void run()
	{
		Log.out(3,"DIStreamGobbler::run start");
		try
		{
			InputStreamReader isr = new InputStreamReader(is);
			BufferedReader br = new BufferedReader(isr);
			String line=null;
	
			while ( (line = br.readLine()) != null)
			{
				line = line.trim();
				Log.out(1, line);
				if ( line.startsWith("X_LINK_DI") )
					r2RString = line;
			}
		} 
		catch (IOException ioe)
		{
			ioe.printStackTrace();  
		}
	}
}

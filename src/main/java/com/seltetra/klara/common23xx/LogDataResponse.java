/*
 * Accumulates appended log items into one newline-separated text, which toString returns.
 */
package com.seltetra.klara.common23xx;

public class LogDataResponse implements LogResponse
{
	private StringBuffer buffer = null;

	public LogDataResponse()
	{
		buffer = new StringBuffer();
	}

	public void append(Object data)
	{
		// A null item appends "null" followed by a newline.
		buffer.append(data + "\n");
	}
	
	
	public String toString()
	{
		return buffer.toString();
	}

}

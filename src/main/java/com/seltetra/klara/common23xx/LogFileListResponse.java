/*
 * Stores each appended log item as its own vector element, in order.
 */
package com.seltetra.klara.common23xx;

import java.util.Vector;

public class LogFileListResponse extends Vector implements LogResponse
{
 
    public void append(Object data)
    {
		addElement(data);
    }

}

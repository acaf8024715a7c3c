package com.seltetra.klara.common.klarf;

import java.io.File;
import java.io.FilenameFilter;

/**
 * <p>Title: WaferInspFileFilter</p>
 * <p>Description: Filter used to display only wafer inspection files in the remote file selection dialog.</p>
 * <p>Klarf</p>
 */

public class WaferInspFileFilter implements FilenameFilter 
{

	/**
	 * @see java.io.FilenameFilter#accept(File, String)
	 * 
	 * @param dir
	 * @param name
	 * @return boolean
	 */
	public boolean accept(File dir, String name) 
	{
		
		// Accepts a name only if ".00" first appears at index 2 or later. For example, "ab.001" is
		// accepted and "a.001" is rejected.
		if (name.indexOf(".00") > 1)
		{
			return true;
		}
		else
			return false;
	}

}

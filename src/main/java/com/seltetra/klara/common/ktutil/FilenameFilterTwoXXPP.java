/*
 * Accepts only names ending exactly in ".1", case included, ignoring the directory; "a.1" passes
 * and "a.10" does not.
 */
package com.seltetra.klara.common.ktutil;

import java.io.File;
import java.io.FilenameFilter;

public class FilenameFilterTwoXXPP implements FilenameFilter{
	
  public boolean accept(File directory, String name) {
    if (name.endsWith(".1"))
    	return true;
    else
    	return false;
	 }
}

/*
 * Accepts only names ending exactly in ".3", ignoring the directory; "a.3" passes, but "a.30" and
 * "a.3.bak" do not.
 */
package com.seltetra.klara.common.ktutil;

import java.io.File;
import java.io.FilenameFilter;

public class FilenameFilterThreeXXPP implements FilenameFilter{
	
  public boolean accept(File directory, String name) {
    if (name.endsWith(".3"))
    	return true;
    else
    	return false;
	 }
}

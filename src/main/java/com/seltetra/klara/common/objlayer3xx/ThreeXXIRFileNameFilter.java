/*
 * Filters directory listings down to file names ending in ".3"; the directory argument is ignored.
 */
package com.seltetra.klara.common.objlayer3xx;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts file names ending in ".3".
 */
class ThreeXXIRFileNameFilter implements FilenameFilter {
public ThreeXXIRFileNameFilter() {
	super();
}
public boolean accept (File dir, String name) {
	// Case-sensitive suffix test: "a.3" passes, but "a.30" and "a3" fail.
	if ((name.endsWith(".3"))) {
		return true;
	} else {
		return false;
	}
}
}

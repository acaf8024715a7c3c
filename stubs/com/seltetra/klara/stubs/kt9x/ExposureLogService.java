// Stand-in for the plate exposure log service, which is not part of this project. Kt9xServer serves
// it over Hessian at /plateexposurelog/pelservice/PlateExposureLogservice, where
// StoreExposureLogHandler reaches it.
package com.seltetra.klara.stubs.kt9x;

import com.seltetra.exposurelog.interfaces.ExposureLogInterface;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Reads an exposure log: each non-blank line is an entry whose first word is its key and whose
 * rest is its value. The entries come back grouped by key; an empty log is reported as an error
 * under key "-1".
 */
public class ExposureLogService implements ExposureLogInterface {

	public Hashtable<String, Vector<String>> loadExposureLog(String exposureLog) {
		Hashtable<String, Vector<String>> entries = new Hashtable<String, Vector<String>>();
		for (String line : (exposureLog == null ? "" : exposureLog).split("\r?\n")) {
			String[] keyAndValue = line.trim().split("\\s+", 2);
			if (keyAndValue[0].length() > 0) {
				Vector<String> values = entries.get(keyAndValue[0]);
				if (values == null) {
					values = new Vector<String>();
					entries.put(keyAndValue[0], values);
				}
				values.add(keyAndValue.length > 1 ? keyAndValue[1] : "");
			}
		}
		if (entries.isEmpty()) {
			Vector<String> errors = new Vector<String>();
			errors.add("The exposure log is empty");
			entries.put("-1", errors);
		}
		return entries;
	}
}

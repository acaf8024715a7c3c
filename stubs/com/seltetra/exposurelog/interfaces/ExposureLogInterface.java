// Stand-in for the interface of the plate exposure log service, which is not part of this
// project. StoreExposureLogHandler reaches the service through a Hessian proxy of this interface.
package com.seltetra.exposurelog.interfaces;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Remote API of the plate exposure log service.
 */
public interface ExposureLogInterface {

	/**
	 * Loads the given exposure log text. Error messages come back as a list under key "-1".
	 */
	public Hashtable<String, Vector<String>> loadExposureLog(String exposureLog);
}

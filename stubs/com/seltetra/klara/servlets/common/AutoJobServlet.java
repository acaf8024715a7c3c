// Stand-in for the auto job servlet of the KT9x web application, which is not part of this
// project. SLXFileLoader POSTs a Java-serialized AutoJobRequest to /kt9x/AutoJobService after a
// load and reads back one serialized object: a String message, or an Exception on failure.
package com.seltetra.klara.servlets.common;

import com.seltetra.klara.common.handler.RestoreFileResult;

import java.io.Serializable;

/**
 * Auto job servlet of the KT9x web application; only its request type is used here.
 */
public class AutoJobServlet {

	/**
	 * Request to run auto jobs for a loaded file: the load result and the names of the jobs to
	 * run, e.g. "dataMining", "slMap#autoXLink", "autoPrintCopy".
	 */
	public static class AutoJobRequest implements Serializable {

		private RestoreFileResult restoreFileResult;
		private String[] jobs;

		public AutoJobRequest(RestoreFileResult restoreFileResult, String[] jobs) {
			this.restoreFileResult = restoreFileResult;
			this.jobs = jobs;
		}

		public RestoreFileResult getRestoreFileResult() {
			return restoreFileResult;
		}

		public String[] getJobs() {
			return jobs;
		}
	}
}

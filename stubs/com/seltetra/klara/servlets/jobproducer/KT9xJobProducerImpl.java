// Stand-in for the job producer of the KT9x web application, which is not part of this project.
// AutoPrintOrAutoXlinkJob loads this class by name and hands it each job it has queued. The batch
// job server that runs those jobs is not part of this installation either.
package com.seltetra.klara.servlets.jobproducer;

import com.seltetra.klara.common.dbutil.ConnectionPool;
import com.seltetra.klara.common.handler.KT9xJobproducerInf;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.apache.log4j.Logger;

/**
 * Takes over queued jobs: it looks each one up in T_JOBS_QUEUE by its id and logs it as handed on.
 * The job stays in the queue, where a batch job server would pick it up.
 */
public class KT9xJobProducerImpl implements KT9xJobproducerInf {

	private static final Logger logger = Logger.getLogger(KT9xJobProducerImpl.class);

	public void executeJob(int jobId, String jobArgs) {
		Connection c = null;
		try {
			c = ConnectionPool.getInstance().getConnection();
			PreparedStatement statement = c.prepareStatement(
					"SELECT JQ_CLASS_NAME FROM T_JOBS_QUEUE WHERE JQ_JOB_ID = ?");
			statement.setInt(1, jobId);
			ResultSet rs = statement.executeQuery();
			if (rs.next()) {
				logger.info("Job " + jobId + " (" + rs.getString(1) + ") handed on, args: " + jobArgs);
			} else {
				logger.error("Job " + jobId + " (" + jobArgs + ") is not in T_JOBS_QUEUE");
			}
			rs.close();
			statement.close();
		} catch (Exception e) {
			logger.error("Job " + jobId + " could not be looked up", e);
		} finally {
			if (c != null) {
				ConnectionPool.getInstance().returnConnection(c);
			}
		}
	}

	/**
	 * Holds no resources between jobs, so there is nothing to release.
	 */
	public void destroy() {
	}
}

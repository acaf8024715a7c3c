package com.seltetra.klara.common.handler;

import com.seltetra.klara.common.objlayerall.JobQueueData;

import java.sql.Connection;

/**
 * JobsUpdateInf - if a system is interested in adding a job to the T_JOBS_QUEUE, it should
 * implement JobsUpdateInf. When the createJob function is called, data should be added to the T_JOBS_QUEUE.
 */

public interface JobsUpdateInf {

/**
 * Creates the defined job in the database.
 * This method is called to insert the job row into the T_JOBS_QUEUE table.
 * @param  connection Connection - database connection to use.
 * @param  jobData JobQueueData - job data to be added to the T_JOBS_QUEUE.
 * @return the job data of the created job
 */
  public JobQueueData createJob(Connection connection, JobQueueData jobData) throws Exception;

} // JobsUpdateInf

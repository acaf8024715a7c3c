package com.seltetra.klara.common.handler;

/**
 * KT9xJobproducerInf - if a system is:
 *    - interested to explicitly call a function given just a job id
 * It should implement KT9xJobproducerInf.
 */
public interface KT9xJobproducerInf {

/**
 * Executes the defined job for the given id.
 * @param  jobId int - job id which tells the implementor which job to run.
 * @param  jobArgs String - arguments of the job.
 */
  public void executeJob(int jobId, String jobArgs);

/**
 * Any stuff for making sure things are clean before shutting down.
 */
  public void destroy();


}

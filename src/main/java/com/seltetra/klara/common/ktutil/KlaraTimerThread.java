package com.seltetra.klara.common.ktutil;

import org.apache.log4j.NDC;

/**
 * Responsible for performing tasks on a timed interval. The thread sleeps for
 * the amount of time the user indicates and when it awakens it calls the
 * processJob method. The thread is designed to have graceful shutdown.
 * 
 */
public abstract class KlaraTimerThread extends Thread {

    public static final long SECOND = 1000L;

    public static final long MINUTE = 60 * SECOND;

    /**
     * The maximum amount of time this thread will sleep. If the sleep time is
     * increased past this value then this value is used.
     */
    private static final long MAX_SLEEP_TIME = 60 * MINUTE;

    /**
     * sleepMoreBy can raise this value. startImmediately restores it to originalSleepTime.
     */
    private long sleepTime;

    /**
     * closeThread and startImmediately interrupt only while this is true. A request made during
     * processJob is seen at the next check.
     */
    private volatile boolean isSleeping = false;

    private volatile boolean shutdownCallMade = false;

    private long originalSleepTime;

    protected org.apache.log4j.Logger logger = org.apache.log4j.Logger
	    .getLogger(KlaraTimerThread.class);

    public KlaraTimerThread(long sleepTime) {
	this(sleepTime, "KlaraTimerThread");
    }

    /**
     * @param sleepTime
     *            indicates the amount of time, in milliseconds, to sleep
     */
    public KlaraTimerThread(long sleepTime, String threadName) {
	super(threadName);
	this.sleepTime = sleepTime;
	originalSleepTime = sleepTime;
    }

    /**
     * Will loop with the job processing and sleeping until a shutdown request
     * is made.
     */
    public final void run() {
        NDC.push(getName());
	// Shutdown is checked before the job, before sleeping and after sleeping. An exception from
	// processJob is logged, and the loop continues.
	while (true) {
	    // process the job
	    if (shutdownCallMade) {
		logger.info("Shutdown at top");
		break;
	    }
	    try {
		logger.info("calling processJob()");
		processJob();
		logger.info("processJob() completed");
	    } catch (Exception exp) {
		logger.error("Error from processJob()", exp);
	    }

	    // sleep
	    if (shutdownCallMade) {
		logger.info("Shutdown after processing job");

		break;
	    }
	    try {
		isSleeping = true;
		logger.info("Sleeping");
		Thread.sleep(sleepTime);
	    } catch (InterruptedException ie) {
		logger.info("Sleep interrupted");
	    }
	    isSleeping = false;
	    if (shutdownCallMade) {
		logger.info("Shutdown after sleep");
		break;
	    }
	}
        NDC.pop();
    }

    /**
     * The implementing class class this method to perform the work encompassed
     * by the class name.
     */
    public abstract void processJob() throws Exception;

    public void closeThread() {
	shutdownCallMade = true;
	if (isSleeping) {
	    interrupt();
	}
    }

    /**
     * Resets any backoff and wakes a sleeping thread, so the next job runs right away.
     */
    public void startImmediately() {
	sleepTime = originalSleepTime;
	if (isSleeping) {
	    interrupt();
	}
    }

    /**
     * The sleep time grows up to a cap of 60 minutes. For example, 50 min + 20 min gives 60 min.
     * Once the cap is reached, further calls have no effect.
     */
    protected void sleepMoreBy(long addedSleepTime) {
	if (sleepTime < MAX_SLEEP_TIME) {
	    sleepTime += addedSleepTime;
	    if (sleepTime > MAX_SLEEP_TIME) {
		sleepTime = MAX_SLEEP_TIME;
	    }
	}
    }
}

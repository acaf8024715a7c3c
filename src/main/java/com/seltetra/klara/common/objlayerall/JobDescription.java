/*
 * Serializable, flat view of one queued job for listing. Public fields hold its ids, dates and
 * descriptions, and getValuesInArray turns fifteen of them into display strings in a fixed column
 * order. compareTo sorts jobs by id. Dates go through one shared formatter, locked on each use
 * because SimpleDateFormat keeps mutable state.
 */
package com.seltetra.klara.common.objlayerall;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class JobDescription implements Serializable, Comparable {

    public int jobId;
    public int userId;
    public int taskId;
    public Date submittedDateTime;
    public Date startedDateTime;
    public Date toStartDateTime;
    public Date finishDateTime;
    public String userName;
    public String taskDescription;
    public String fileName;
    public String priorityDescription;
    public String actionDescription;
    public String className;
    public String fileDescription;
    public int entryStateId;
    public int priorityId;
    public int actionId;
    public int jmId;
    public int fmId;
    public int bsPid;
    public String unixFileName;
    public String entryStateDescription;
    public String jobName;

    public String outputFileName;
    public String jobOutputOption = "";
    public int resultStatus;
    public String resultsFileName;
    public String resultsDescription;

    public boolean isFileAvailable;
    public int reportType;

    /**
     * Stays -1 until setPositionInQueue is called.
     */
    public int positionInQueue = -1;

    /**
     * The pattern gives day, abbreviated month name, four-digit year and 24-hour time; the
     * instance is shared, so formatDate locks on it.
     */
    public static final SimpleDateFormat dateTimeFormat =
                      new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss");

    private String hostName;

    /**
     * Returns ITEMS_COUNT entries, each a new blank string of spaces, matching the length of a
     * getValuesInArray row.
     */
    public static String[] getInitializedArray() {
        String[] retValue = new String[ITEMS_COUNT];
        for (int i = 0; i < ITEMS_COUNT; i++) {
            retValue[i] = new String("           ");
        }
        return retValue;
    }

    public int getResultStatus() {
        return resultStatus;
    }


    public void setResultStatus(int resultStatus) {
        this.resultStatus = resultStatus;
    }


    public String getResultsFileName() {
        return resultsFileName;
    }

    
    public void setResultsFileName(String resultsFileName) {
        this.resultsFileName = resultsFileName;
    }

    /**
     * Must equal the number of entries getValuesInArray writes, or its running index goes past the
     * end of the array.
     */
    private static final int ITEMS_COUNT = 15;

    public int getJobId() {
        return jobId;
    }

    public String getJobName() {
        return jobName;
    }

    /**
     * Falls back to jobName when no file description is set, so the result is still null if both
     * are null.
     */
    public String getFileDescription() {
        String retValue;
        if (fileDescription == null) {
            retValue = getJobName();
        } else {
            retValue = fileDescription;
        }
        return retValue;
    }

    /**
     * Columns in order: user, task, file, priority, action, submitted, started, to-start, state
     * and class, then the job, jm, fm and bsPid ids and the unix file name. Null text and null
     * dates become empty strings, and an unset int id prints as 0.
     */
    public String[] getValuesInArray() {

        String[] retValue = new String[ITEMS_COUNT];

        int i = 0;

        retValue[i++] = getValue(userName);
        retValue[i++] = getValue(taskDescription);
        retValue[i++] = getValue(fileName);
        retValue[i++] = getValue(priorityDescription);
        retValue[i++] = getValue(actionDescription);
        retValue[i++] = getValue(formatDate(submittedDateTime));
        retValue[i++] = getValue(formatDate(startedDateTime));
        retValue[i++] = getValue(formatDate(toStartDateTime));
        retValue[i++] = getValue(entryStateDescription);
        retValue[i++] = getValue(className);
        retValue[i++] = getValue("" + jobId);
        retValue[i++] = getValue("" + jmId);
        retValue[i++] = getValue("" + fmId);
        retValue[i++] = getValue("" + bsPid);
        retValue[i++] = getValue(unixFileName);

        return retValue;
    }

    /**
     * Returns an empty string for null instead of throwing.
     */
    public static String formatDate(Date dt) {
        if (dt == null) return "";
        synchronized (dateTimeFormat) {
            return dateTimeFormat.format(dt);
        }
    }

    private String getValue(String param) {
        String retVal = param;
        if (retVal == null) retVal = "";
        return retVal;
    }

    public int getPositionInQueue() {
        return positionInQueue;
    }


    public void setPositionInQueue(int positionInQueue) {
        this.positionInQueue = positionInQueue;
    }

    public String getHostName() {
        return hostName;
    }


    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    /**
     * Orders ascending by jobId, so job 5 compared with job 9 gives -4. The cast throws
     * ClassCastException for any other type.
     */
    public int compareTo(Object o) {
        return jobId - ((JobDescription)o).jobId;
    }
}

// Stand-in for the database routines of the KT9x web application, which is not part of this
// project. AutoPrintOrAutoXlinkJob loads this class by name to queue the jobs it creates.
package com.seltetra.klara.servlets.common;

import com.seltetra.klara.common.handler.JobsUpdateInf;
import com.seltetra.klara.common.objlayerall.JobMasterObject;
import com.seltetra.klara.common.objlayerall.JobParametersObject;
import com.seltetra.klara.common.objlayerall.JobQueueData;
import com.seltetra.klara.common.objlayerall.JobQueueObject;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Timestamp;
import java.util.Date;

/**
 * Writes a job into the job tables: its master row, its queue row and one row per parameters
 * record, all under the ids the caller assigned. The rows are committed, so that the job producer
 * can find the job by its id.
 */
public class DBRoutines implements JobsUpdateInf {

	public JobQueueData createJob(Connection connection, JobQueueData jobData) throws Exception {
		jobData.beforeJobQueueDataUpdate();
		jobData.prepare();
		JobMasterObject master = jobData.getMasterObject();
		JobQueueObject queue = jobData.getQueueObject();
		if (queue.getSubmittedDateTime() == null) {
			queue.setSubmittedDateTime(new Date());
		}
		try {
			insert(connection, "INSERT INTO T_JOBS_MASTER (JM_MASTER_ID, JM_INPUT_FILE_NAME, JM_OUTPUT_OPTION,"
					+ " JM_OUTPUT_FILE, JM_USER_ID, JM_TASK_ID, JM_JOB_ID, JM_PASSWORD, JM_REMOTE_USER, JM_POST_SCRIPT,"
					+ " JM_FULL_REPORT, JM_HOST_NAME, JM_FM_ID) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
					master.masterID, master.inputFileName, master.outputOption, master.outputFile, master.userID,
					master.taskID, master.jobId, master.password, master.remoteUser, master.postScript,
					master.fullReport, master.hostName, master.jmfmID);
			insert(connection, "INSERT INTO T_JOBS_QUEUE (JQ_JOB_ID, JQ_USER_ID, JQ_MASTER_ID, JQ_SUBMITTED_DATE_TIME,"
					+ " JQ_STARTED_DATE_TIME, JQ_TO_START_DATE_TIME, JQ_ENTRY_STATE, JQ_CLASS_NAME, JQ_PRIORITY, JQ_ACTION,"
					+ " JQ_BS_PID) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
					queue.jobID, queue.userID, queue.masterID, timestamp(queue.submittedDateTime),
					timestamp(queue.startedDateTime), timestamp(queue.toStartDateTime), queue.entryState,
					queue.className, queue.hpriority, queue.haction, queue.hbsPID);
			for (Object element : jobData.getAllParamObjects()) {
				JobParametersObject params = (JobParametersObject) element;
				insert(connection, "INSERT INTO T_JOBS_PARAMETERS (JP_PARAMETER_ID, JP_MASTER_ID, JP_INT1, JP_INT2,"
						+ " JP_INT3, JP_INT4, JP_INT5, JP_INT6, JP_INT7, JP_INT8, JP_INT9, JP_STR1, JP_STR2, JP_STR3,"
						+ " JP_STR4, JP_STR5, JP_STR6, JP_INPUT_STORAGE_PATH, JP_OUTPUT_STORAGE_PATH)"
						+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
						params.parameterID, params.masterID, params.int1, params.int2, params.int3, params.int4,
						params.int5, params.int6, params.jpInt7, params.int8, params.jpInt9, params.str1,
						params.str2, params.str3, params.str4, params.str5, params.str6, params.inputStoragePath,
						params.outputStoragePath);
			}
			connection.commit();
		} catch (Exception e) {
			connection.rollback();
			throw e;
		}
		return jobData;
	}

	private static void insert(Connection connection, String sql, Object... values) throws Exception {
		PreparedStatement statement = connection.prepareStatement(sql);
		try {
			for (int i = 0; i < values.length; i++) {
				statement.setObject(i + 1, values[i]);
			}
			statement.executeUpdate();
		} finally {
			statement.close();
		}
	}

	private static Timestamp timestamp(Date date) {
		return date == null ? null : new Timestamp(date.getTime());
	}
}

/*
 * Serializable event pairing the job queue data for an IR merge with the vector of IR files to
 * merge. The constructor routes both through the setters, which keep the given references without
 * copying.
 */
package com.seltetra.klara.common.objlayerall;

import java.io.Serializable;
import java.util.Vector;

public class MergeIREvent implements Serializable
{

	public MergeIRJobQueueData jobQueueData;
	public Vector irFiles;
	
	public MergeIREvent(MergeIRJobQueueData inMergeIRJobQueueData, Vector inIrFiles)
	{
	    setJobQueueData(inMergeIRJobQueueData);
	    setIrFiles(inIrFiles);
	}
	public MergeIRJobQueueData getJobQueueData()
	{
		return jobQueueData;
	}

	public void setJobQueueData(MergeIRJobQueueData jobQueueData) 
	{
		this.jobQueueData = jobQueueData;
	}

	public Vector getIrFiles() 
	{
		return irFiles;
	}

	public void setIrFiles(Vector irFiles)
	{
		this.irFiles = irFiles;
	}	
}

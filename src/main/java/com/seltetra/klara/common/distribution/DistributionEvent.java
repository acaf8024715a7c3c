package com.seltetra.klara.common.distribution;

import com.seltetra.klara.common.objlayerall.JobMasterObject;
import com.seltetra.klara.common.objlayerall.JobQueueData;

import java.io.Serializable;

/**
 * DistributionEvent.java
 * This class specifies the event related to a distribution item.
 */

public class DistributionEvent implements DistributionTypeConstants, Serializable {

    private DistributionItem item = null;
    private JobQueueData jobQueueData = null;

    /**
     * Constructor.
     * @param item the distribution item.
     * @param jobQueueData the queuedata.
     */
    public DistributionEvent(DistributionItem item, JobQueueData jobQueueData) {
        if (item == null || jobQueueData == null) {
            throw new IllegalArgumentException("Arguments cannot be null.");
        }
        this.item = item;
        this.jobQueueData = jobQueueData;
        // The job queue data is filled in only here; later calls to setDistributionItem or
        // setJobQueueData do not re-run this update.
        updateJobQueueData(item);
    }

    /**
     * Gets the distribution item
     * @return the distribution item
     */
    public DistributionItem getDistributionItem() {
        return item;    
    }
    
    /**
     * Sets the distribution item
     * @param item the item to set
     */
    public void setDistributionItem(DistributionItem item) {
        if (item == null)
        {
            throw new IllegalArgumentException("Item cannot be null.");
        }
        this.item = item;    
    }

    /**
     * Gets the job queue data
     * @return the job queue data
     */
    public JobQueueData getJobQueueData() {
        return jobQueueData;    
    }

    /**
     * Sets the job queue data
     * @param jobQueueData the job queue data
     */
    public void setJobQueueData(JobQueueData jobQueueData) {
        if (jobQueueData == null)
        {
            throw new IllegalArgumentException("Jobqueue data cannot be null");
        }

        this.jobQueueData = jobQueueData;    
    }
    
    /**
     * Updates the job queue data to control and set data accordingly.
     * @param distItem the distribution item
     */
    public void updateJobQueueData(DistributionItem distItem) {
        // Profiles carry no output target of their own, so they leave the master object untouched.
        if ( !(distItem instanceof DistributionProfile) ) {
            int distType = distItem.getDistirbutionType();
            
            JobMasterObject masterObj = jobQueueData.getMasterObject();
            // Each type sets its own output option code and target; an unknown type, including the
            // unset -1, changes nothing.
            switch(distType) {
                case EMAIL_DISTRIBUTION:  {
                    EmailDistributionItem emailDistItem = (EmailDistributionItem)distItem;
                    masterObj.setOutputOption("E");
                    masterObj.setOutputFile( emailDistItem.getEmailAddresses(";"));
                    break; 
                }
                case FTP_DISTRIBUTION: {
                    FTPDistributionItem ftpDistItem = (FTPDistributionItem)distItem;
                    masterObj.setOutputOption("R");
                    masterObj.setHostName(ftpDistItem.getHostName());
                    masterObj.setRemoteUser(ftpDistItem.getUserName());
                    masterObj.setPassword(ftpDistItem.getPassWord());
                    masterObj.setOutputFile(ftpDistItem.getFileName());
                    break; 
                }
                case STF_DISTRIBUTION: {
                    SaveToFileDistributionItem stfDistItem = (SaveToFileDistributionItem)distItem;
                    masterObj.setOutputOption("F");
                    masterObj.setOutputFile(stfDistItem.getOutputFileName());
					// Must run after setOutputFile, since it rewrites the name just stored.
					prepareQuniqueFile(masterObj);
                    break; 
                }
                case PRINT_DISTRIBUTION: {
                    PrintDistributionItem printDistitem = (PrintDistributionItem) distItem;
                    masterObj.setOutputOption("P");
                    masterObj.setOutputFile(printDistitem.getPrinterName());
                    break;
                }
                default: {
                    break;
                }
            }
            
        }
        
    }
    
	/**
	 * Prefixes the file name of the output file with the FM ID.
	 * @param masterObject the job master object.
	 */
	protected void prepareQuniqueFile(JobMasterObject masterObject) {
		
		// Any failure, such as a null output file, is printed and leaves the output file as it
		// was.
		try {
			//Extract the fileName from the absolute path..
			String stfOutputFile = masterObject.outputFile;
			int lastFileSeperatorIndex = stfOutputFile.lastIndexOf("/");
 
	
			// With no "/", the prefix goes at the start: with getFmID() of 7, "out.txt" becomes
			// "7_out.txt" and "/d/out.txt" becomes "/d/7_out.txt".
			if (lastFileSeperatorIndex == -1) {
				lastFileSeperatorIndex = 0;
			} else {
				lastFileSeperatorIndex++;
			}
			StringBuffer sb = new StringBuffer(stfOutputFile);
			sb.insert(lastFileSeperatorIndex, masterObject.getFmID() + "_");
			masterObject.setOutputFile(sb.toString());
		} catch (Exception exp) {
			exp.printStackTrace();
		}
	}
    
}

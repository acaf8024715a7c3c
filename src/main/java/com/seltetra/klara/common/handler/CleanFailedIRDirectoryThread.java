/*
 * Deletes entries in one directory whose last-modified time is older than a configurable number of
 * days, defaulting to 7. The directory must be set with setDirectory before run is called. A flag,
 * tested and set under the object's lock, makes run do nothing if another run on the same instance
 * is still in progress.
 */
package com.seltetra.klara.common.handler;

import com.seltetra.klara.common.ktutil.Log;

import java.io.File;
import java.util.Date;

public class CleanFailedIRDirectoryThread implements Runnable{
	private boolean isRunning = false;
	/**
	 * Age threshold in whole days; the cutoff is the current time minus this many days.
	 */
	private int numberOldDays = 7;
	private String directory;
	public void run()
	{                 
                            
            // The check and the set happen in one synchronized block, so only one of several
            // concurrent callers gets started == true and the others return at once.
            boolean started;
            synchronized(this)
            {
                started = (isRunning==false);
                if(started)
                {
                    isRunning = true;
                }
            }
            if(started)
            {
                 File directoyFiles = new File(directory);
                if(directoyFiles.exists() == true)
                {
                    File[] files = directoyFiles.listFiles();
                    Log.out(3, "No of Files to be deleted ");
                    // The 24L makes the product long, so 7 days gives 604,800,000 ms; with int
                    // arithmetic, values above about 24 days would overflow.
                    long oldDaysinmillis = numberOldDays * 24L * 60 * 60 * 1000;//total number of days in millisecond
                    Date now = new Date();
                    long oldTime = now.getTime() - oldDaysinmillis;
                    // listFiles returns null when the path is not a directory or cannot be read,
                    // and nothing is deleted then.
                    if(files != null)
                    {                                                                               
                        File tmpFile = null;
                        Log.out(3, "No of Files to be deleted " + files.length);
                        for(int index=0;index < files.length; index++)
                        {
                            tmpFile = files[index];
                            // Only the directory's direct entries are examined, and each one
                            // modified before the cutoff is passed to delete.
                            if(tmpFile.lastModified() < oldTime)
                            {
                                tmpFile.delete();
                            }
                        }
                    }
                }
                synchronized(this)
                {
                    isRunning = false;
                }
            }
	}
	

	public boolean isRunning()
	{
		return isRunning;
	} 
        
        /**
         * Writes the flag without the lock; setting it to true makes later run calls skip until it
         * is cleared.
         */
        public void setRunning(boolean isRunning)
        {
                this.isRunning = isRunning;
        }
        

	public int getNumberOldDays() {
		return numberOldDays;
	}

	public void setNumberOldDays(int numberOldDays) {
		this.numberOldDays = numberOldDays;
	}
	
	
	public String getDirectory() {
		return directory;
	}

	public void setDirectory(String directory) {
		this.directory = directory;
	}
}

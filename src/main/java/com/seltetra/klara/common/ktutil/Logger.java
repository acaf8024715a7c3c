/*
 * Appends text lines to a file named by joining a path and a file name. Each log call opens the
 * file in append mode, writes one line and closes it again, so the setters take effect on the next
 * call.
 */
package com.seltetra.klara.common.ktutil;

import java.io.DataOutputStream;
import java.io.FileOutputStream;

public class Logger {

  private String logFileName ="klara.log";

  private String logFilePath = "c:\\";

  public static DataOutputStream getDataOutputStream(String fileName,boolean append) {
    System.out.println("writing file " + fileName);
    FileOutputStream fstream;
    try {
      fstream = new FileOutputStream(fileName, append);
    } catch (Exception e) {
      System.out.println(e);
      return(null);
    }
    DataOutputStream dstream = new DataOutputStream(fstream);
    return dstream;
  }

  public synchronized void log(String str){
    // The path is joined to the name with no separator added, so the path must end with one.
    DataOutputStream dos = getDataOutputStream(logFilePath+logFileName,true);
    if (dos != null) {
      try {
	// writeBytes keeps only the low eight bits of each char.
	dos.writeBytes(str+"\n");
      } catch (Exception e)  {
	System.out.println(e.getMessage());
      } finally {
	try {
	  dos.close();
	} catch (Exception e) {
	  System.out.println(e.getMessage());
	}
      }
    }
  }

  public synchronized void setLogFileName(String newLogFileName) { logFileName = newLogFileName; }

  public String getLogFileName() { return logFileName; }

  public synchronized void setLogFilePath(String newLogFilePath) { logFilePath = newLogFilePath; }

  public String getLogFilePath() { return logFilePath; }

}

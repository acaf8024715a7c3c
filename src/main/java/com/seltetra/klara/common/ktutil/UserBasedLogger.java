/*
 * Writes each user's messages to that user's own rolling log file and copies every one into a
 * shared master log. A name gets a leading dot and is mapped to a log4j Logger kept in a static
 * cache. The first lookup of a name builds the logger with a RollingFileAppender, whose backup
 * count and size limit come from the UserLogsUtil singleton. Both public methods are synchronized
 * on the class, so only one thread at a time touches the cache map and the lazily captured layout.
 */
package com.seltetra.klara.common.ktutil;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Appender;
import org.apache.log4j.Layout;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.RollingFileAppender;

public class UserBasedLogger {
  /**
   * Maps the dot-prefixed name to its configured Logger. An entry is dropped again if its file
   * could not be opened, so the next call for that name tries again.
   */
  private static Map m_loggers = new HashMap();
  /**
   * Stays null until initialize finds a RollingFileAppender on the root logger. While it is null,
   * every getJobLogger call runs initialize again.
   */
  private static Layout layout = null;
  private static Logger rootLogger = Logger.getRootLogger();
  private final static String LOG_DIR = "/opt/KLA90serv/logs/";

  public static synchronized void logMessage(String userName, String message) {
    // For example, " bob " becomes ".bob", so the file is LOG_DIR + ".bob.log".
    userName = "." + userName.trim();    
    Logger logger = getJobLogger(userName);
    logger.info(message);
    // Each user message is written twice: once to the user's file and once to ".AllUsers.log".
    Logger masterLogger = getJobLogger("." + UserLogsUtil.MASTER_LOGS_NAME);
    masterLogger.info(message);
  }

  public static synchronized void logMessageIntoMaster(String message) {
    Logger masterLogger = getJobLogger("." + UserLogsUtil.MASTER_LOGS_NAME);
    masterLogger.info(message);
  }
  
  private static Logger getJobLogger(String userName) {
    Logger logger = (Logger)m_loggers.get(userName);
    if(layout == null) {
      try {
        initialize();
      } catch(Exception e) {
      }
    }
    if(logger == null) {
      logger = Logger.getLogger(userName);
      m_loggers.put(userName,logger);
      logger.setLevel(Level.INFO);
      try{
        // Opens in append mode, so lines already in the file survive a restart. The layout
        // captured from the root logger is replaced by the pattern layout a few lines below.
        RollingFileAppender appender = new RollingFileAppender(layout, LOG_DIR + userName + ".log", true);
        appender.setMaxBackupIndex(UserLogsUtil.getInstance().getBackupIndex());
        // With the default size of 2 this yields "2MB", which log4j reads as two megabytes.
        appender.setMaxFileSize(UserLogsUtil.getInstance().getMaximumFileSize() + "MB");
        PatternLayout patternLayout = new PatternLayout();
        patternLayout.setConversionPattern("[%-d{dd MMM yyyy HH:mm:ss,SSS}]  %m%n");
        appender.setLayout(patternLayout);
        // log4j hands back the same Logger object for a name, so clearing its appenders first
        // keeps one file appender per name.
        logger.removeAllAppenders();
        logger.addAppender(appender);
      } catch(Exception e) {
        // The uncached logger is still returned to the caller, and the next call for this name
        // builds a new appender.
        m_loggers.remove(userName);
        rootLogger.error("Unable to open log file " + LOG_DIR + userName + ".log", e);
      }
    }
    return logger;
  }

  /**
   * If several RollingFileAppenders are attached to the root logger, the last one enumerated
   * supplies the layout. If there are none, layout stays null.
   */
  private static void initialize() throws Exception {
    Enumeration enumeration = rootLogger.getAllAppenders();
    while(enumeration.hasMoreElements()) {
      Appender app = (Appender)enumeration.nextElement();
      if(app instanceof RollingFileAppender) {
        layout = app.getLayout();
      }
    }
  }

  /**
   * Any text that does not parse gives -1: "abc" gives -1, while "5" gives 5.
   */
  private static int getValue(String value) {
    int number = -1;
    try {
      number = Integer.parseInt(value);
    } catch (Exception e) {}
    return number;
  }
}

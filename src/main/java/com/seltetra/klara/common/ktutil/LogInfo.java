package com.seltetra.klara.common.ktutil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Properties;

/**
 * Encapsulates most of the information needed to produce multiple logs for each
 * process or thread
 * 
 */

public class LogInfo {

  /** The standard log directory, taken from SYS_CONFIG_BASE_DIR or /klaL/logs */
  public static final String standardLogDirectory;

  /** properties */
  public static final Properties props;

  /** properties file name */
  public static final String propertiesFilename;

  /** The file name that the stream should be written to. */
  public String logFilename = null;

  /** The property prefix used to find logging controls */
  public String propsPrefix = null;
  
  /** Debug level for the log */
  public int debugLevel = 1;

  /** the stream used to write the data out */
  public PrintStream logger = null;

  /** the old stream when redirecting to alternate output destinations */
  public PrintStream oldStream = null;

  /**
   * A static hash of open file objects so when multiple logging objects
   * are opened to the same stream, only one FileOutputStream will be used.
   */
  private static HashMap logFileHashMap = new HashMap();

  private static synchronized HashMap getLogFileHashMap() {
    return (logFileHashMap);
  }

  /** The number of lines to write before checking if a new logfile is needed */
  private final static int CHECK_WRITE_COUNT = 10;

  /** the count of the number of lines written to the output stream */
  private int writeCount = 0;

  /**
   * Set after a security or I/O failure, but not for a missing config.prop at class load. Once
   * true, backup checks are skipped for every LogInfo.
   * Nothing here sets it back to false.
   */
  private static boolean isApplet = false;

  private static synchronized boolean getIsApplet() {
    return (isApplet);
  }

  private static synchronized void setIsApplet(boolean aState) {
    isApplet = aState;
  }

  /** the maximum size for a file in KB. */
  public int maxLogSize = 0;

  static {
    // config.prop is read once, when the class loads. If it cannot be read, props stays empty, so
    // every setting takes its default.
    standardLogDirectory = EnvironList.properties.getProperty("SYS_CONFIG_BASE_DIR", "/klaL/logs");
    propertiesFilename = standardLogDirectory + File.separator + "config.prop";
    props = new Properties();
    FileInputStream inFile = null;
    try {
      inFile = new FileInputStream(propertiesFilename);
      props.load(inFile);
      inFile.close();
    } catch (SecurityException se) {
      setIsApplet(true);
    } catch (FileNotFoundException fnfe) {
      System.err.println("Cannot open properties file " + propertiesFilename + ", exception: "+fnfe);
    } catch (Exception e) {
      System.err.println("Cannot open properties file " + propertiesFilename + ", exception: "+e);
      setIsApplet(true);
    } finally {
      closeInput(inFile);
    }
  }

  private static void closeInput(FileInputStream in) {
    if (in != null) {
      try {
        in.close();
      } catch (IOException ioe) {
      }
    }
  }

  public LogInfo(String processName, String prefix) {
    init(processName, prefix);
    openLogger();
  }

  public LogInfo(String propertiesPrefix) {
    init(propertiesPrefix, propertiesPrefix);
    openLogger();
  }

  /**
   * Loads into the same Properties object, so keys are added or overwritten but never removed.
   * Existing LogInfo objects keep their values until init runs again.
   */
  public static void reloadProps() {
    FileInputStream inFile = null;
    try {
      inFile = new FileInputStream(propertiesFilename);
      props.load(inFile);
      inFile.close();
    } catch (SecurityException se) {
      setIsApplet(true);
    } catch (Exception e) {
      System.err.println("Cannot open properties file " + propertiesFilename + ", exception: ");
      e.printStackTrace(System.err);
      setIsApplet(true);
    } finally {
      closeInput(inFile);
    }
  }

  /**
   * Do the general initialization work.
   * 
   * @param prefix the name of the properties entry to get settings from
   */
  private void init(String processName, String prefix) {
    // With no prefix, the process name is used to look up settings.
    if (prefix != null) {
      propsPrefix = prefix;
    } else {
      propsPrefix = processName;
    }

    logFilename = props.getProperty(propsPrefix + ".logFilename", propsPrefix + ".log");
    // Relative names go under the standard directory. For example, prefix "alt" gives
    // "/klaL/logs/alt.log" by default. An empty logFilename setting makes charAt(0) throw.
    if (logFilename.charAt(0) != '/') {
      // The log filename begins in the standard directory
      logFilename = standardLogDirectory + "/" + logFilename;
    }

    String strDebugLevel = props.getProperty(propsPrefix + ".debugLevel", "1");
    try {
      debugLevel = Integer.parseInt(strDebugLevel);
    } catch (Exception e) {
      System.out.println("Cannot parse debug level. Setting to 0. : " + prefix + ".debugLevel "
          + strDebugLevel);
      // A level of 0 makes testDebugLevel reject every message.
      debugLevel = 0;
    }

    // The size limit is in KB and defaults to 2000.
    String strMaxLogSize = props.getProperty(propsPrefix + ".logSize", "2000");
    try {
      maxLogSize = Integer.parseInt(strMaxLogSize);
    } catch (Exception e) {
      System.out.println("Cannot parse log size. Setting to 1000. : " + prefix + ".logSize "
          + strMaxLogSize);
      maxLogSize = 0;
    }
  }

  static synchronized PrintStream getPrintStream(String aLogFilename) {
    return ((PrintStream) getLogFileHashMap().get(aLogFilename));
  }

  /**
   * Add the PrintStream to the hash list keyed by aLogFilename
   */
  static synchronized String setPrintStream(String aLogFilename, PrintStream aLogger) {
    Object previous = getLogFileHashMap().put(aLogFilename, aLogger);
    return (previous == null ? null : previous.toString());
  }

  /** Open the logger for the configured log file name. */
  synchronized void openLogger() {
    // Settings are re-read only when no stream is open yet. This picks up any values loaded by
    // reloadProps.
    if (logger == null) {
      // now we actually need to reparse properties.
      if (propsPrefix == null) {
        propsPrefix = "out"; // the default logger if all else fails.
      }
      init(propsPrefix, propsPrefix);
    }
    // This may rotate the file and call openLogger again. After rotation the file is missing, so
    // that nested call only recreates it and does not recurse further.
    possiblyBackupLog();
    //
    // Ensure the directory exists.
    // and open a new log file.
    //
    try {
      File dir = new File(standardLogDirectory);
      // mkdir creates only the last directory level. If a parent is missing, the log falls back
      // below.
      if (!dir.isDirectory()) {
        boolean madeDir = dir.mkdir();
        if (!madeDir) {
          String excpStr = "Cannot create standard log directory: " + standardLogDirectory;
          System.err.println(excpStr);
          setIsApplet(true);
        }
      }

      // reuse an already open stream for the same file
      logger = getPrintStream(logFilename);
      if (logger == null) {
        // Opened in append mode, so a restart adds to the existing file. The stream is cached by
        // file name.
        logger = new PrintStream(new FileOutputStream(logFilename, true));
        setPrintStream(logFilename, logger);
      }
    } catch (SecurityException se) {
      setIsApplet(true);
      // When the file cannot be used, output goes to System.out.
      logger = System.out;
    } catch (Exception e) {
      System.err.println("Cannot open log file " + logFilename + ":" + e);
      setIsApplet(true);
      logger = System.out;
    }
  }

  public synchronized int setDebugLevel(int aDebugLevel) {
    int old = debugLevel;
    debugLevel = aDebugLevel;
    return (old);
  }

  public int getDebugLevel() {
    return (debugLevel);
  }

  public synchronized boolean testDebugLevel(int aDebugLevel) {
    if (aDebugLevel == 0) {
      return (false);
    }
    if (aDebugLevel <= debugLevel) {
      return (true);
    }
    return (false);
  }

  public synchronized void out(String str) {
    if (logger == null || (logger != System.out && getPrintStream(logFilename) != logger)) {
      openLogger();
    }
    // Size is checked before the 1st, 11th, 21st line and so on, not on every write.
    if ((writeCount % CHECK_WRITE_COUNT) == 0) {
      possiblyBackupLog();
    }
    writeCount++;
    try {
      // The first line written by this object is preceded by a session banner.
      if (writeCount == 1) {
        logger.println("======== " + new java.util.Date().toString() + " ===============");
      }
      logger.println(new java.util.Date().toString() + ":"
          + Thread.currentThread().getName()
          + ":" + str);
      // Flushing each line keeps the file length current for the size check.
      logger.flush();
    } catch (SecurityException securityExcept) {
      setIsApplet(true);
    } catch (Exception ioExcept) {
      System.out.println("Cannot write logger output " + logFilename + ":" + ioExcept);
      setIsApplet(true);
    }
  }

  /**
   * A missing log file is recreated empty, and its cached stream is dropped from the shared map.
   */
  public synchronized void possiblyBackupLog() {
    if (getIsApplet()) {
      return;
    }
    try {
      File logFile = new File(logFilename);
      if (!logFile.exists()) {
        try {
          FileOutputStream fout = new FileOutputStream(logFile);
          fout.close();
          getLogFileHashMap().remove(logFilename);
        } catch (IOException ioexecp) {
          System.err.println("Cannot create new output logfile!");
        }
        return;
      }
      // For example, a maxLogSize of 2000 gives a limit of 2,048,000 bytes.
      if (logFile.length() > (maxLogSize * 1024)) {
        if (logger != null) {
          // Any other LogInfo writing to the same file reopens it in out(), as the map no longer holds it.
          logger.close();
          getLogFileHashMap().remove(logFilename);
        }

        // The old log exceeds the size limitation.
        // Create a new one . But first save the old one.
        File backLog = new File(logFilename + ".bak");
        // The current contents are kept as <logFilename>.bak.
        logFile.renameTo(backLog);

        // Now free the file object that was opened back up
        File origFile = new File(logFilename);
        // If the rename left the original in place, it is deleted, so the new log starts empty.
        if (origFile.exists()) {
          logger = null;
          System.gc();
          origFile.delete();
        }
        openLogger();
      }
    } catch (SecurityException securityExcept) {
      setIsApplet(true);
    }
  }
}

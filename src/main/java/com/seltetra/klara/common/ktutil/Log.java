package com.seltetra.klara.common.ktutil;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Date;
import java.util.HashMap;
import java.util.Properties;

/**
 * <p>
 * This class provides access to a logging facility. The object level logging is
 * crude.
 * </p>
 * 
 * <p>
 * The log strings are written to a standard directory, /klaL/logs by default,
 * or the directory given by SYS_CONFIG_BASE_DIR.
 * </p>
 * 
 * <p>
 * Programs open the log as follows:
 * 
 * <code>Log.open(false, myName, args);</code>
 * 
 * Each thread keeps its own LogInfo, looked up by the thread name. If a
 * thread logs without having opened a log, the "out" log is opened for it.
 * </p>
 * 
 * <p>
 * The file config.prop in the standard log directory controls the logging.
 * The following settings can be given in this file:
 * 
 * <table border=1> <tr> <th>Setting</th><th>Purpose</th> </tr> <tr>
 * <td>&lt;name&gt;.debugLevel</td><td>Control which messages are
 * written (default 1)</td> </tr> <tr> <td>&lt;name&gt;.logFilename</td>
 * <td>Alternate log to write to; otherwise &lt;name&gt;.log</td> </tr> <tr>
 * <td>&lt;name&gt;.logSize</td><td>Maximum log size in KB before the log is
 * backed up</td> </tr> </table>
 * </p>
 * 
 * <p>
 * A program that should use Log to facilitate logging uses it as follows:
 * <ol>
 * <li>Use Log.open(...) at start up
 * <li>On the occasions where there is fairly heavy output use
 * Log.out(5, "Some string"); The int 5 indicates the debugging level. If the
 * current debugging level in effect for a log is greater than or equal to 5,
 * the string will be logged; othersise it will be ignored. A level of 0 is
 * never logged.
 * 
 * <li>On the occasions where something is expected to be important use
 * Log.out(1, "Some really important message"); This is for when error
 * conditions are thrown and caught.
 * 
 * <li>When writing out an exception do:
 * 
 * <code>
 *    catch(Exception e)
 *    {
 *      Log.out(1, e);
 *    }
 * </code>
 * </ol>
 * 
 * <p>
 * The debugging level for a LogInfo object is read from the configuration
 * when the log is opened. If the debugging level is to change during
 * execution the application is to call Log.setDebugLevel() to reset it. An
 * individual LogInfo object debugging level can be reset via a call to
 * LogInfo.setDebugLevel which changes the value in the object.
 * </p>
 */
public class Log {

  public static final int SUMMARY = 1;

  public static final int MODULE = 3;

  public static final int METHOD = 5;

  public static final int IN_METHOD = 7;

  public static final int DETAIL = 10;

  public static boolean isForeground = false;

  public static boolean isBackground = true;

  public static String processName = null;

  public static String[] args = null;

  /**
   * Keyed by thread name, so threads with the same name share one LogInfo.
   */
  private static HashMap logInfoHashMap = new HashMap();

  public static ErrorCode errorCode = new ErrorCode();

  public static synchronized void open(boolean foreground, String aProcessName, String[] theArgs) {
    open(foreground, aProcessName, theArgs, null);
  }

  public static synchronized void open(boolean foreground, String aProcessName, String[] theArgs,
      String configFilePrefix) {
    // These statics are shared by all threads. Each open overwrites them, and header() reads them.
    isForeground = foreground;
    isBackground = !foreground;
    processName = aProcessName;
    args = theArgs;

    LogInfo lclOut = new LogInfo(aProcessName, configFilePrefix);

    if (lclOut == null) {
      lclOut = new LogInfo("out", "out");
    }
    Thread aThread = Thread.currentThread();
    String threadName = aThread.getName();
    // Replaces any LogInfo already registered for this thread name.
    logInfoHashMap.put(threadName, lclOut);
    lclOut.out(header());
  }

  private synchronized static LogInfo getLogInfo() {
    Thread myThread = Thread.currentThread();
    String threadName = myThread.getName();
    LogInfo myLogInfo = (LogInfo) logInfoHashMap.get(threadName);
    return myLogInfo;
  }

  /**
   * Swap logging across System.out to the current thread's log stream. The
   * log is opened if it is not in existance. The swap
   * out does not change the debugLevel management, just the stream.
   */
  public static synchronized void redirectOut() {
    // Opens the "out" log for this thread if it has none yet.
    LogInfo lclOut = getLogInfo();
    if (lclOut == null) {
      open(false, "out", null, "out");
      lclOut = getLogInfo();
    }
    if (lclOut != null && lclOut.logger == null) {
      lclOut.openLogger();
    }
    if (lclOut != null && lclOut.logger != null) {
      // The original stream is saved so that resetReDirect can restore it.
      if (System.out != lclOut.logger) {
        lclOut.oldStream = System.out;
      }
      System.setOut(lclOut.logger);
    }
  }

  /**
   * Does nothing unless redirectOut saved a stream for this thread.
   */
  public static synchronized void resetReDirect() {
    LogInfo lclOut = getLogInfo();
    if (lclOut != null && lclOut.oldStream != null) {
      System.setOut(lclOut.oldStream);
    }
  }

  /**
   * The calling thread must already have a log. Unlike redirectOut, this does not open one, and
   * the previous System.err is not saved.
   */
  public static synchronized void redirectErr() {
    LogInfo lclOut = getLogInfo();
    if (lclOut.logger == null) {
      lclOut.openLogger();
    }
    System.setErr(lclOut.logger);
  }

  /**
   * This and the other getLogInfo-based accessors below need a log already opened by the calling
   * thread.
   */
  public static synchronized int setDebugLevel(int newLevel) {
    LogInfo lclOut = getLogInfo();
    return lclOut.setDebugLevel(newLevel);
  }

  public static synchronized int setDebugLevel(LogInfo li, int newLevel) {
    return li.setDebugLevel(newLevel);
  }

  public static synchronized int getDebugLevel() {
    LogInfo lclOut = getLogInfo();
    return lclOut.debugLevel;
  }

  public static synchronized int getDebugLevel(LogInfo li) {
    return li.debugLevel;
  }

  public static synchronized boolean testDebugLevel(int aDebugLevel) {
    LogInfo lclOut = getLogInfo();
    return lclOut.testDebugLevel(aDebugLevel);
  }

  public static synchronized boolean testDebugLevel(LogInfo li, int aDebugLevel) {
    return li.testDebugLevel(aDebugLevel);
  }

  /** Output string to the current thread's log at its own debug level. **/
  public static synchronized void out(String str) {
    // The string is logged at the log's own level. It is therefore written whenever that level is
    // not 0.
    LogInfo lclOut = getLogInfo();
    if (lclOut == null) {
      open(false, "out", null, "out");
      lclOut = getLogInfo();
    }
    out(lclOut, lclOut.getDebugLevel(), str);
  }

  public static synchronized void out(int aDebugLevel, Exception excp) {
    String str = KTUtil.getStackTrace(excp);
    out(aDebugLevel, str);
  }

  /** Output string to the current thread's log at the given debug level */
  public static synchronized void out(int aDebugLevel, String str) {
    LogInfo lclOut = getLogInfo();
    if (lclOut == null) {
      open(false, "out", null, "out");
      lclOut = getLogInfo();
    }
    out(lclOut, aDebugLevel, str);
  }

  /**
   * Output string to the given LogInfo at the given debug level
   */
  public static synchronized void out(LogInfo li, int aDebugLevel, String str) {
    // Level 0 is never written. With debugLevel 5, levels 1 to 5 are written and level 7 is not.
    if (li.testDebugLevel(aDebugLevel)) {
      li.out(str);
    }
  }

  /**
   * Builds a banner line with the date and process name, followed by the arguments separated by
   * spaces.
   */
  public static synchronized String header() {
    StringBuffer sb = new StringBuffer();
    sb.append("\n====================================================\n");
    sb.append((new java.util.Date()).toString());
    sb.append(": Process: ");
    sb.append(processName);
    sb.append("\n\t");
    int ndx = 0;
    if (args != null) {
      for (ndx = 0; ndx < args.length; ndx++) {
        sb.append(args[ndx]);
        sb.append(" ");
      }
      // A newline is added only if at least one argument was printed.
      if (ndx != 0) {
        sb.append("\n");
      }
    }
    return (sb.toString());
  }

  /**
   * Just a test pgm. The caller is actually the one who needs testing. :-)
   */
  public static void main(String mainArgs[]) {
    // A test driver. It lists the system properties, then copies each file named in the arguments
    // into the thread's log and into an alternate log. It stops at the first file that cannot be
    // opened.
    Properties prop = System.getProperties();
    System.out.println("<----Standard Java properties---->");
    prop.list(System.out);
    System.out.println("<-------------------------------->");

    String sc = System.getProperty("SYS_CONFIG_BASE_DIR");
    System.out.println("SYS_CONFIG_BASE_DIR from -D : " + sc);

    open(false, "LogMain", mainArgs);
    LogInfo alt = new LogInfo("alternate.log", "alt");
    // Level 9 lets the level-5 lines written to alt pass the filter.
    alt.setDebugLevel(9);
    for (int i = 0; i < mainArgs.length; i++) {
      System.out.println("Copying " + mainArgs[i]);
      BufferedReader in = null;
      try {
        in = new BufferedReader(new FileReader(mainArgs[i]));
      } catch (Exception e) {
        System.out.println("Cannot open file " + mainArgs[i]);
        return;
      }
      try {
        String str;

        while ((str = in.readLine()) != null) {
          out(str);
          out(alt, 5, str);
        }
      } catch (Exception e1) {
        try {
          in.close();
          in = null;
        } catch (Exception e2) {
        }
      } finally {
        // This also runs after the catch above. If that catch already closed and nulled the
        // reader, the exception from this call is swallowed.
        try {
          in.close();
          in = null;
        } catch (Exception e2) {
        }
      }
    }
    KT9XException k9e = new KT9XException(0, null, "Program term");
    k9e.put("integer 5", 5);
    k9e.put("hello", "world");

    ErrLog.out("Exception dump follows");
    ErrLog.out(k9e);
  }
}

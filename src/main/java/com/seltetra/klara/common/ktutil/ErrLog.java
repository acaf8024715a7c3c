/*
 * Writes exception reports to the master error log held in logInfo and to the general Log output.
 * Each out variant builds one text block: header(), an optional label and program arguments, then
 * exception text and stack trace. It sends that block to both places. main is a manual test.
 */
package com.seltetra.klara.common.ktutil;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.PrintWriter;
import java.io.StringWriter;

public class ErrLog extends Log {

  /** Log file information for master error log */
  public static final LogInfo logInfo;

  public static final String errLogFilename = "sysErr.log";
  public static String propPrefix = "sysErr";

  static {
    // Assigned once at class load, so logInfo exists before any out call can use it.
    logInfo = new LogInfo(errLogFilename, propPrefix);
    logInfo.setDebugLevel(1);
  }


  /**
   * All four out methods lock the ErrLog class, so they run one at a time. The wrapped original
   * exception's text and stack trace come first and this exception's toString last. Without an
   * original, only the header and toString are written.
   */
  public static synchronized void out(KT9XException excp) {
    StringBuffer sb = new StringBuffer();
    sb.append(header());

    if (excp.getOriginalException() != null) {
      sb.append(excp.getOriginalException().toString());

      StringWriter sw = new StringWriter();
      PrintWriter pw = new PrintWriter(sw);
      excp.getOriginalException().printStackTrace(pw);
      sb.append(sw.toString());
    }

    sb.append(excp.toString());
    logInfo.out(sb.toString());
    Log.out(sb.toString());
  }


  /**
   * After the header, adds a newline, the label, and each program argument followed by a space.
   * progArgs must be non-null; an empty array adds nothing.
   */
  public static synchronized void out(String aLabel, String[] progArgs, KT9XException excp) {
    StringBuffer sb = new StringBuffer();
    sb.append(header());
    sb.append("\n");
    sb.append(aLabel);
    sb.append(" ");
    for (int ndx=0; ndx<progArgs.length; ndx++) {
      sb.append(progArgs[ndx]);
      sb.append(" ");
    }

    if (excp.getOriginalException() != null) {
      sb.append(excp.getOriginalException().toString());

      StringWriter sw = new StringWriter();
      PrintWriter pw = new PrintWriter(sw);
      excp.getOriginalException().printStackTrace(pw);
      sb.append(sw.toString());
    }

    sb.append(excp.toString());
    logInfo.out(sb.toString());
    Log.out(sb.toString());
  }


  /**
   * Unlike the KT9XException forms, prints this exception's own toString and stack trace.
   */
  public static synchronized void out(String aLabel, String[] progArgs, Exception excp) {
    StringBuffer sb = new StringBuffer();
    sb.append(header());
    sb.append("\n");
    sb.append(aLabel);
    sb.append(" ");
    for (int ndx=0; ndx<progArgs.length; ndx++) {
      sb.append(progArgs[ndx]);
      sb.append(" ");
    }

    sb.append(excp.toString());

    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw);
    excp.printStackTrace(pw);
    sb.append(sw.toString());

    logInfo.out(sb.toString());
    Log.out(sb.toString());
  }

  public static synchronized void out(Exception excp) {
    StringBuffer sb = new StringBuffer();
    sb.append(header());
    sb.append(excp.toString());

    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw);
    excp.printStackTrace(pw);
    sb.append(sw.toString());

    logInfo.out(sb.toString());
    Log.out(sb.toString());
  }


  public static void main(String[] args) {

    Log.open(false, "ErrLog.main", args);

    LogInfo alt = new LogInfo("alternate.log", "alt");
    alt.setDebugLevel(9);

    // For each named file, one that cannot be opened ends the run with exit status 1. Otherwise
    // both sample exceptions are logged again, then each line goes to Log and, at level 5, to the
    // alternate log.
    for (int i=0; i<args.length; i++) {
      System.out.println("Copying "+args[i]);
      BufferedReader in = null;
      try {
        in = new BufferedReader(new FileReader(args[i]));
      } catch (Exception e) {
        System.out.println("Cannot open file "+args[i]);
        System.exit(1);
      }

      KT9XException lclExcp = new KT9XException( 0, new Exception("Hello World Exception"), "Testing my excpt");
      lclExcp.put("aString", "This is a String");
      lclExcp.put("anInt of 5", 5);
      lclExcp.put("aLong of 100", 100L);
      out(lclExcp);

      Exception excp = new Exception("Normal Exception");
      out(excp);

      try {
       if (in != null) {
        String str;
        while ((str = in.readLine()) != null) {
          Log.out(str);
          Log.out(alt, 5, str);
        }
       }
      } catch (Exception e1) {
      } finally {
      try {
       if (in != null) in.close();
      } catch (Exception e2) {
      }
      }
    }



  }

}

/*
 * Loads, once when the class initialises, a static Properties table that getEnv reads. On SunOS or
 * Linux, unless ApplicationManager reports standalone mode, it runs /usr/bin/env and parses the
 * output; otherwise the table holds only the two config-directory keys, built from the APP_HOME
 * system property. Both paths set SYS_CONFIG_BASE_DIR and LOG_CONFIG_BASE_DIR, either to a fixed
 * directory or to APP_HOME plus conf.
 */
package com.seltetra.klara.common.ktutil;

import com.seltetra.klara.common.objlayerSLX.ApplicationManager;

import java.io.File;
import java.io.InputStream;
import java.util.Properties;

public class EnvironList {
   public static Properties properties = null;

   public static final String SYS_CONFIG_BASE_DIR = "SYS_CONFIG_BASE_DIR";
   public static final String LOG_CONFIG_BASE_DIR = "LOG_CONFIG_BASE_DIR";

   static {
      properties = new Properties( );
      String prog = null;
      String system = System.getProperty("os.name" );

      // Any other OS leaves prog null, which sends control to the APP_HOME branch below.
      if( system.equals("SunOS") || system.indexOf("Linux") != -1 ){
        prog = "/usr/bin/env";
      }

      Runtime rt = null;
      try {
        if ((prog != null) && (!ApplicationManager.getInstance().isStandalone())) {
          rt = Runtime.getRuntime();
          Process proc = rt.exec(prog);
          InputStream stdin = proc.getInputStream();
          try {
            // Each NAME=value line of env output becomes one property key.
            properties.load(stdin);
          } finally {
            stdin.close();
            proc.destroy();
          }
          // These are put after load, so the fixed paths replace any same-named variable that env
          // printed.
          properties.put(SYS_CONFIG_BASE_DIR, "/opt/KLA90serv/logs/");
          properties.put(LOG_CONFIG_BASE_DIR, "/opt/KLA90serv/logs/");
        }
        else {
          try {
          	// If APP_HOME is unset, concatenation yields "null" plus the separator and "conf", not
          	// an exception.
          	String logconfig = System.getProperty("APP_HOME") + File.separator + "conf";
          	properties.put(SYS_CONFIG_BASE_DIR, logconfig);
          	properties.put(LOG_CONFIG_BASE_DIR, logconfig);
          }
          catch (Exception e) {
          	e.printStackTrace();
          }
        }
      }
      catch( SecurityException se ){
        // If exec is refused, control lands here with nothing loaded, so getEnv returns null for
        // every name.
        System.out.println("Cannot obtain environmental variables.");
      }
      catch( Exception t ){
        t.printStackTrace();
      }
   }   

   /**
    * Returns null for any name not loaded.
    */
   public static String getEnv(String envName) {
      return( properties.getProperty(envName) );
   }   

   /************************************
   * Main
   ************************************/   
   public static void main(String args[]) {
    String myID = System.getProperty("stuff");
    System.out.println(myID);
    System.getProperties().list(System.out);
    // The instance exists only to reach the static properties field; constructing it loads
    // nothing, because the static block has already run.
    EnvironList localProps = new EnvironList();
    localProps.properties.list(System.out);
    System.out.println("$HOME="+EnvironList.getEnv("HOME"));
    System.out.println("$PATH="+EnvironList.getEnv("PATH"));
    System.out.println("$JAVA_HOME="+EnvironList.getEnv("JAVA_HOME"));
   }
}

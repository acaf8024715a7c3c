/*
 * A lazily built singleton holding the rotation settings for per-user log files: how many backups
 * to keep and the maximum file size in megabytes. The first getInstance call reads both from
 * config.prop in the directory named by SYS_CONFIG_BASE_DIR. A default of 10 backups or 2 MB stays
 * in place whenever the file, a key or a positive integer value is missing.
 */
package com.seltetra.klara.common.ktutil;

import java.io.FileInputStream;
import java.util.Properties;

import org.apache.log4j.Logger;

public class UserLogsUtil {
  private static Logger logger = Logger.getLogger(UserLogsUtil.class);
  private int backupIndex = 10;
  private int maximumFileSize = 2;
  private static UserLogsUtil userLogsUtil = null;
  /**
   * UserBasedLogger uses this as the name of the combined log that receives every user's messages.
   */
  public static final String MASTER_LOGS_NAME = "AllUsers";
  public static final String AUTO_ACTION_LOGS_NAME = "Auto";

  private UserLogsUtil() {}

  public int getBackupIndex() {
    return backupIndex;
  }

  public int getMaximumFileSize() {
    return maximumFileSize;
  }

  /**
   * Only the first call reads the file. Later calls return the cached instance, so changes to
   * config.prop are not seen until the program restarts.
   */
  public static UserLogsUtil getInstance() {
    if(userLogsUtil == null) {
      userLogsUtil = new UserLogsUtil();
      userLogsUtil.readLogInfoFromConfigFile();
    }
    return userLogsUtil;
  }

  private void readLogInfoFromConfigFile() {
    try {
      Properties prop = new Properties();
      FileInputStream inFile = new FileInputStream(EnvironList.getEnv("SYS_CONFIG_BASE_DIR") +
                                                   "/config.prop");
      prop.load(inFile);
      inFile.close();

      // A missing key falls back to "10". A value of "0", "-3" or "x" is not positive, because
      // getValue returns -1 for "x", so the default is kept.
      int value = getValue(prop.getProperty("user.logs.backup.index","10"));
      if(value > 0) {
        backupIndex = value;
      }
      value = getValue(prop.getProperty("user.logs.maximum.file.size", "2"));
      if(value > 0) {
        maximumFileSize = value;
      }
    } catch (Exception e) {
      // Any failure, such as a missing file, is only logged, and the defaults stay in force.
      logger.error(e.getMessage());
    }
  }

  private int getValue(String value) {
    int number = -1;
    try {
      number = Integer.parseInt(value);
    } catch (Exception e) {
      logger.error(e.getMessage());
    }
    return number;
  }
}

package com.seltetra.klara.common.ktutil;

/**
 * Exception: Invalid Defect Class
 */
public class InvalidDefectClassException extends Exception {
  /**
   * Checked exception: callers must catch it or declare it.
   */
  public InvalidDefectClassException(String str) {
    super(str);
  }
}

/*
 * Exception for write failures that only passes its message to KTException and adds no state.
 */
package com.seltetra.klara.common.ktutil;

public class ErrorWritingFileException extends KTException {

  public ErrorWritingFileException(String message) {
    super(message);
  }

}

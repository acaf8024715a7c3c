/*
 * Adds a line number to the message: lineNo 12 makes it "Error at Line No: 12 " plus the base
 * message.
 */
package com.seltetra.klara.common.ktutil;

public class ErrorReadingFileException extends KTException {

  public int lineNo;

  public ErrorReadingFileException(String message, int lNo) {
    super(message);
    lineNo = lNo;
  }

  public String getMessage() {
    String str = "Error at Line No: "+lineNo+" ";
    str += super.getMessage();
    return str;
  }

}

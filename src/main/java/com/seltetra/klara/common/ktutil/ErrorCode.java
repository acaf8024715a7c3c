/*
 * Declares the error codes as short constants and repeats each name with its value in one
 * space-separated string, which every constructor call hands to DiscreteValues. Adding a code
 * takes two edits, the constant and the matching pair in str, with the same name and number in
 * both.
 */
package com.seltetra.klara.common.ktutil;

import java.io.Serializable;

/**
 * Names the code constants for DiscreteValues, so getVal and getName can map between names and
 * codes.
 */
public class ErrorCode extends DiscreteValues implements Serializable {

  /**
   * Codes run contiguously from 0 to 27, apart from the two outliers 127 and 9999, so a new code
   * can take 28 without clashing with any listed value.
   */
  public static final short NO_ERROR = 0;
  /**
   * 9999 is well inside the short range, whose maximum is 32767, so the literal needs no cast.
   */
  public static final short UNKNOWN_ERROR=9999;
  /**
   * It is declared out of numeric order, in the same place it takes in str; declaration order has
   * no bearing on any value.
   */
  public static final short SAVE_2XX_UPDATE=127;
  public static final short DATABASE_ERROR = 1;
  public static final short INVALID_PROG_PARAMS = 2;
  public static final short INVALID_INIT = 3;
  public static final short FILE_DOES_NOT_EXIST=4;
  public static final short CANNOT_OPEN_FILE=5;
  public static final short STRING_ERROR=6;
  public static final short CANNOT_UPDATE_DEFECT = 7;
  public static final short CANNOT_MAP_2XX_DEFECT = 8;
  public static final short USER_CANCELLED_PROGRAM = 9;
  public static final short CANNOT_CLOSE = 10;
  public static final short NO_DATABASE_CONNECTION = 11;
  public static final short MAX_DB_CONNECTIONS_EXCEEDED = 12;
  public static final short INVALID_PROG_ARGS = 13;
  public static final short CANNOT_CONVERT_NUMERIC_STRING = 14;
  public static final short SPAWNED_PROC_RETURNED_NONZERO_STATUS = 15;
  public static final short INVALID_RESTORE_FILE=16;
  public static final short IR_ALREADY_EXISTS=17;
  public static final short INVALID_STARTING_MAGIC_COOKIE=18;
  public static final short ATTEMPT_TO_DUPLICATE_EXISTING_FMID=19;
  public static final short CANNOT_MATCH_DEFECT_COORDINATES=20;
  public static final short EXISTS_IN_DATABASE=21;
  public static final short UNKNOWN_FILE_TYPE = 22;
  public static final short NO_PP_FOR_IR = 23;
  /**
   * ERROR_CODE is a plain code with value 24, like its neighbours.
   */
  public static final short ERROR_CODE = 24;
  public static final short RSH_ERROR = 25;
  public static final short FTP_ERROR = 26;
  /**
   * This is the highest sequential code, and str ends with its pair, so a new code's pair goes
   * after it.
   */
  public static final short EXECUTE_PERMISSION_ERROR=27;



  /**
   * A constant resolves by name only if it is listed in this string with the same value. Each
   * value must fit in a short.
   */
  private static String str = new String("NO_ERROR 0 " +
                                         "UNKNOWN_ERROR 9999 "+
                                         "SAVE_2XX_UPDATE 127 "+
                        "DATABASE_ERROR 1 INVALID_PROG_PARAMS 2 INVALID_INIT 3 FILE_DOES_NOT_EXIST 4 CANNOT_OPEN_FILE 5 STRING_ERROR 6 "+
                        "CANNOT_UPDATE_DEFECT 7 CANNOT_MAP_2XX_DEFECT 8 USER_CANCELLED_PROGRAM 9 CANNOT_CLOSE 10 "+
                        "NO_DATABASE_CONNECTION 11 MAX_DB_CONNECTIONS_EXCEEDED 12 INVALID_PROG_ARGS 13 CANNOT_CONVERT_NUMERIC_STRING 14 "+
                        "SPAWNED_PROC_RETURNED_NONZERO_STATUS 15 INVALID_RESTORE_FILE 16 "+
                        "IR_ALREADY_EXISTS    17 INVALID_STARTING_MAGIC_COOKIE    18 "+
                        "ATTEMPT_TO_DUPLICATE_EXISTING_FMID 19 CANNOT_MATCH_DEFECT_COORDINATES 20 "+
                        "EXISTS_IN_DATABASE 21 UNKNOWN_FILE_TYPE 22 "+
                        "NO_PP_FOR_IR 23 "+
                        "ERROR_CODE 24 "+
                        "RSH_ERROR 25 FTP_ERROR 26 EXECUTE_PERMISSION_ERROR 27");

  /**
   * Each instance parses the string again into its own vectors.
   */
  public ErrorCode() {
    // str is a static field, initialised before any instance exists, so it can be passed to super
    // here even though instance fields are not yet set.
    super(str);
  }
}

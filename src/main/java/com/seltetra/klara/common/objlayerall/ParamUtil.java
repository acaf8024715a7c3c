/*
 * Static argument checks that throw IllegalArgumentException with the parameter name str at the
 * front of the message.
 */
package com.seltetra.klara.common.objlayerall;

public class ParamUtil {

  public static void verifyParamNotNull(String str, String inString) throws IllegalArgumentException {
    if(inString ==null) {
      throw new IllegalArgumentException(str+" Can't be null");
    }
  }

  public static void verifyParamLength(String str, String inString, int length) throws IllegalArgumentException{
    // The null check runs first, so a null string fails with the null message rather than at
    // length().
    verifyParamNotNull(str, inString);
    // The length is an inclusive minimum: with length 3, "abc" passes and "ab" throws.
    if(inString.length() < length) {
      throw new IllegalArgumentException(str+" size must be greater than or equal to "+length);
    }
  }

  public static void verifyParamLength(String str, int actualSize, int length) throws IllegalArgumentException{
    if(actualSize < length) {
      throw new IllegalArgumentException(str+" size must be greater than or equal to "+length);
    }
  }

}

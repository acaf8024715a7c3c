/*
 * Checked exception that carries only a message, passed unchanged to Exception.
 */
package com.seltetra.klara.common.ktutil;

public class KTException extends Exception  {

   public KTException(String message) {
      super(message);
   }
}

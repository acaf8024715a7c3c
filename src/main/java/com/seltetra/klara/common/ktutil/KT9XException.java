/*
 * Checked exception that carries a numeric error code, an optional wrapped cause and a map of
 * named values. Callers create it, attach values with put, and then hand it on, as the password
 * check does for logging. toString renders the code, both messages, each named value and the
 * wrapped exception's stack trace into one string.
 */
package com.seltetra.klara.common.ktutil;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class KT9XException extends Exception {

   // Instance data
   private int errorCode;
   /**
    * Keyed by String. A value may be null, and putting the same key again replaces the earlier
    * value.
    */
   private HashMap info;

   protected Exception originalException;

   public int getErrorCode() {
      return (errorCode);
   }


   public synchronized Exception getOriginalException() {
      return (originalException);
   }

   public KT9XException(int errorCode, Exception excp, String msg)  {
      super(msg);
      this.originalException = excp;
      this.errorCode = errorCode;
      info = new HashMap();
   }

   public void put(String key, Object value)  {
      info.put(key, value);
   }

   public void put(String key, int anInt)  {
      // Boxes the number so it can be stored in the map. The long overload works the same way.
      info.put(key, new Integer(anInt));
   }

   public void put(String key, long aLong)  {
      info.put(key, new Long(aLong));
   }

   public synchronized String toString()  {
      String key, data;
      Object dataObj;

      Exception origExcp = getOriginalException();
      if (origExcp == null)
         origExcp = new Exception("No user exception provided");

      final StringWriter sw = new StringWriter();
      final PrintWriter pw = new PrintWriter(sw);

      pw.println("Error code: " + errorCode);
      pw.println(super.getMessage());
      pw.println(origExcp.getMessage());

      Set infoSet = info.entrySet();
      Iterator iter = infoSet.iterator();
      // Loops by count rather than hasNext, taking exactly size entries. The output order follows
      // the HashMap, not the order of the put calls.
      for (int size = info.size(); size > 0; size--) {
         Map.Entry entry = (Map.Entry)iter.next();
         key = (String)entry.getKey();
         if (key != null)  {
            dataObj = entry.getValue();
            data = "null";
            if (dataObj != null)
               data = dataObj.toString();
            pw.println("\t" + key + ": " + "\"" + data + "\"");
         }
      }
      origExcp.printStackTrace(pw);

      return(sw.toString());

   }

   public static void main(String args[])  {
      KT9XException lclExcp = new KT9XException(15, new Exception("Hello World Exception"), "Testing my excpt");
      lclExcp.put("aString", "This is a String");
      lclExcp.put("anInt of 5", 5);
      lclExcp.put("aLong of 100", 100L);
      System.out.println(lclExcp.toString());

   }
}

/*
 * Deletes an inspection result or recipe by fmId through a servlet on a configurable host and
 * reports success as a boolean. deleteIr reads the whole reply and treats a "<RESULT>" value of 0
 * as success; setKt9xHostName must be called first.
 */
package com.seltetra.klara.fe6xxinterface.common.util;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

public class RestoreFileUtils
{

   private String kt9xHostName;

   /**
	 * @return the kt9xHostName
	 */
   public String getKt9xHostName()
   {
      return kt9xHostName;
   }

   /**
	 * @param kt9xHostName
	 *          the kt9xHostName to set
	 */
   public void setKt9xHostName(String kt9xHostName)
   {
      this.kt9xHostName = kt9xHostName;
   }

   private int parseStatus(String output)
   {
      String token = "<RESULT>";
      return getValue(output, token);
   }

   public int getValue(String outputToParse, String token)
   {

      // Integer between the token's end and the next '<', or -1 without the token.
      int startIndex = outputToParse.indexOf(token);

      if (startIndex >= 0)
      {
         startIndex = startIndex + token.length();
         String valStr = outputToParse.substring(startIndex, outputToParse.indexOf('<',
                  startIndex));
         return Integer.parseInt(valStr);
      }

      return -1;
   }

   /**
    * synchronized lets only one delete per instance run at a time; network errors and malformed
    * replies propagate as exceptions instead of turning into false.
    */
   public synchronized boolean deleteIr(int fmId) throws Exception
   {

      String serviceURL = "http://" + kt9xHostName + ":8080/kt9x/DeleteIrOrRecipeServlet?fmId=" + fmId;
      String result = "";
      boolean isSuccess = true;
      int exitVal = 0;
      StringBuffer buf = new StringBuffer();

      URL server;

      URLConnection con;
      server = new URL(serviceURL);
      con = server.openConnection();
      con.setDoInput(true);
      con.setDoOutput(true);
      BufferedReader in = new BufferedReader(
         new InputStreamReader(con.getInputStream()));
      try
      {
         while ((result = in.readLine()) != null)
         {
            buf.append(result);
         }
      }
      finally
      {
         in.close();
      }

      exitVal = parseStatus(buf.toString());

      // A reply without "<RESULT>" parses as -1 and so also counts as failure.
      if (exitVal != 0)
      {
         isSuccess = false;
      }
      return isSuccess;
   }
}

/*
 * Asks the servlet on localhost to delete the item with a given fmId and returns the integer it
 * reports. delete stores the whole reply in the output field and parses the number after
 * "<RESULT>"; getStatus re-parses that stored reply, giving -1 before any delete.
 */
package com.seltetra.klara.fe6xxinterface.common.util;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DeleteRecipeFile
{

   private static Log logger = LogFactory.getLog(DeleteRecipeFile.class);

   private String output = "";

   public int getStatus()
   {
      return parseStatus(output);
   }

   private int parseStatus(String output)
   {
      String token = "<RESULT>";
      return getValue(output, token);
   }

   public int getValue(String outputToParse, String token)
   {

      // Reads the text between the end of the token and the next '<', e.g. "<RESULT>0</RESULT>"
      // gives 0; an absent token gives -1, while a missing '<' or non-numeric text throws.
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

   public int delete(int fmId) throws Exception
   {

      String serviceURL =
               "http://localhost:8080/kt9x/DeleteIrOrRecipeServlet?fmId=" + fmId;
      StringBuffer buf = new StringBuffer();
      int returnfmId = 0;

      logger.info("Service URL is:" + serviceURL);

      try
      {
         URL server;

         URLConnection con;
         server = new URL(serviceURL);
         con = server.openConnection();
         con.setDoInput(true);
         con.setDoOutput(true);
         BufferedReader in = new BufferedReader(new InputStreamReader(con
                  .getInputStream()));
         try
         {
            while ((output = in.readLine()) != null)
            {
               buf.append(output);
            }
         }
         finally
         {
            in.close();
         }
         // The read loop ends with output null, so it is reset to the full reply here before
         // parsing and before any later getStatus call.
         output = buf.toString();
         logger.info("OutPut:" + output);

         returnfmId = parseStatus(output);

      }
      catch (Exception e)
      {
         returnfmId = -1;
      }

      return returnfmId;
   }
}

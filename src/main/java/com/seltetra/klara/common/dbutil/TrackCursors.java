/*
 * Keeps static cursor counters that the constructor sets from printCursors, which returns 0, so
 * both end at 0. main builds one instance and prints any exception it throws.
 */
package com.seltetra.klara.common.dbutil;

import java.sql.Connection;

public class TrackCursors  {

  static int maxCursors = 0;
  static int minCursors = 0;
  static Connection connection = null;

  public TrackCursors() throws Exception {
      maxCursors = minCursors = printCursors();
  }

  public static int printCursors() {
     return 0;
  }


  public static void main( String[] args )  {
    try {
       new TrackCursors();
    }
    catch ( Exception excp ) {
	excp.printStackTrace();
        System.out.println("Exception thrown: " + excp);
    }
  }

}

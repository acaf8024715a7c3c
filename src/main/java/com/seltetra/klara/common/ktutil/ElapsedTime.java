/*
 * Measures the span between two Dates and formats milliseconds as hours, minutes and seconds.
 * elapsedTime and timeDiff both get the span from diffMs and the text from getElapsed.
 */
package com.seltetra.klara.common.ktutil;

import java.text.NumberFormat;
import java.util.Date;

public class ElapsedTime {
  protected final static long   MillsToSecL  = 1000;
  protected final static long   MillsToMinL  = 60 * MillsToSecL;
  protected final static long   MillsToHourL = 60 * MillsToMinL;

  protected final static double MillsToSecD  = 1000.0;
  protected final static double MillsToMinD  = 60.0 * MillsToSecD;
  protected final static double MillsToHourD = 60.0 * MillsToMinD;

  /**
   * diff is shared static state. diffMs writes it; timeDiff uses the value diffMs returns instead.
   */
  static long elapsedTime = 0;
  static long diff = 0;

/*************************
* Difference Date 2 in mS
*************************/
  public static long diffMs(Date startDate, Date stopDate)
  {
    // Both dates must be non-null. A stop before the start gives a negative span.
    long d1 = startDate.getTime();
    long d2 = stopDate.getTime();
    diff  = d2 - d1;
    return(diff);
  }

/*************************
* Elapsed Time
**************************/
  public static String elapsedTime(Date startTime, Date stopTime)
  {
    return( timeDiff(startTime, stopTime) );
  }

/*************************
* Time Difference
**************************/
  public static String timeDiff(Date startTime, Date stopTime)
  {
    long localDiff = diffMs(startTime,stopTime);
    return( getElapsed(localDiff) );
  }

/*************************
 * Process Elapsed time (diff time in miliseconds)
 *************************/
  public static String getElapsed(long timeDiff)
  {
    StringBuffer sb = new StringBuffer("");
    long x = timeDiff;
    long y = 0;

    // A default-locale format that pads every part to at least two integer digits, the seconds
    // included.
    NumberFormat nf = NumberFormat.getInstance();
    nf.setMinimumIntegerDigits(2);
    nf.setMaximumFractionDigits(0);
    nf.setMinimumFractionDigits(0);

    // Whole hours come off first, then whole minutes, leaving under a minute in x. Example:
    // 3723500 ms gives 1 hour with 123500 left, then 2 minutes with 3500 left, then 3.5 seconds,
    // so the result is "01:02:03.5".
    y = x / MillsToHourL;
    x -= y * MillsToHourL;
    sb.append(nf.format(y));
    sb.append(':');

    y = x / MillsToMinL;
    x -= y * MillsToMinL;
    sb.append(nf.format(y));
    sb.append(':');

    nf.setMaximumFractionDigits(1);
    nf.setMinimumFractionDigits(1);
    sb.append(nf.format(x / MillsToSecD));
    return sb.toString();
  }


/*************************
* Test
**************************/
  public static void main(String[] args) {
    // Manual check that sleeps about five seconds, so each printed form should show roughly 5000
    // ms, or about "00:00:05.0" when formatted.
    Date startTime = new Date();
    System.out.println("start:"+startTime);
    try {Thread.sleep(5000);}catch(Exception e){}
    Date stopTime  = new Date();
    System.out.println("stop :"+stopTime);
    System.out.println("elapsedTime: "+elapsedTime( startTime, stopTime) );
    System.out.println("getElapsed : "+getElapsed(  stopTime.getTime() - startTime.getTime()) );
    System.out.println("diffMs     : "+diffMs(      startTime, stopTime) );
  }

}

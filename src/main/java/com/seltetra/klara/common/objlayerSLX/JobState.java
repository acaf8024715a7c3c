/*
 * Lists job progress codes 0 to 12 through the setup, inspection and review phases. JOB_STATES
 * equals 13, the number of those codes. The constructor gives DiscreteValues a string that pairs
 * each name with its number, and the class is Serializable.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.DiscreteValues;

import java.io.Serializable;

public class JobState
extends  DiscreteValues
implements Serializable {

   public static final short NOTHING_COMPLETE          = 0;
   public static final short SETUP_PARTIAL             = 1;
   public static final short SETUP_ABORTED_BY_USER     = 2;
   public static final short SETUP_ABORTED             = 3;
   /**
    * In the setup and inspection phases the completed code comes after the partial and aborted
    * codes. In the review phase it does not.
    */
   public static final short SETUP_COMPLETED           = 4;
   public static final short INSPECTION_PARTIAL        = 5;
   public static final short INSPECTION_ABORTED_BY_USER= 6;
   public static final short INSPECTION_ABORTED        = 7;
   public static final short INSPECTION_COMPLETE       = 8;
   public static final short REVIEW_PARTIAL            = 9;
   /**
    * REVIEW_COMPLETE (10) is lower than the review abort codes (11, 12). A numeric check such as
    * state >= REVIEW_COMPLETE therefore also matches aborted reviews.
    */
   public static final short REVIEW_COMPLETE           = 10;
   public static final short REVIEW_ABORTED_BY_USER    = 11;
   public static final short REVIEW_ABORTED            = 12;
   /**
    * A count, not a job state: it is one more than the highest code, 12.
    */
   public static final short JOB_STATES                = 13;


   /**
    * Includes JOB_STATES with value 13 along with the real states.
    */
   private static String valueNames =
      new String(
        " NOTHING_COMPLETE 0"               +
        " SETUP_PARTIAL 1"             +
        " SETUP_ABORTED_BY_USER 2" +
        " SETUP_ABORTED 3" +
        " SETUP_COMPLETED 4" +
        " INSPECTION_PARTIAL 5" +
        " INSPECTION_ABORTED_BY_USER 6" +
        " INSPECTION_ABORTED 7" +
        " INSPECTION_COMPLETE 8" +
        " REVIEW_PARTIAL 9" +
        " REVIEW_COMPLETE 10" +
        " REVIEW_ABORTED_BY_USER 11" +
        " REVIEW_ABORTED 12" +
        " JOB_STATES 13"
      ) ;

 public JobState ( ) {
  super ( valueNames);
 } //constructor


} //class JobState

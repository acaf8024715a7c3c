/*
 * Defines short codes for the recognised file types. The constructor hands the superclass one text
 * that lists each name followed by its code, so every instance starts from the same list.
 */
package com.seltetra.klara.common.ktutil;

import java.io.Serializable;

public class KLAFileType extends DiscreteValues implements Serializable {

   public static final short UNKNOWN = 0;
   public static final short TWOXX_PP = 1;
   public static final short TWOXX_IR = 2;
   public static final short THREEXX_PP = 3;
   public static final short THREEXX_IR = 4;
   public static final short THREEXX_DH5 = 5;
   public static final short THREEXX_DH6 = 6;
   public static final short URSA_PP = 7;
   public static final short URSA_IR = 8;
   public static final short THREEXX_ECS = 11 ;
   public static final short THREEXX_AI = 12;
   public static final short THREEXX_SENSE = 13;
   /**
    * Equals the highest code, 13. Codes 9 and 10 are not assigned.
    */
   public static final short KLAFILE_TYPES = THREEXX_SENSE;

   /**
    * Built once when the class loads. The text alternates name and value, e.g. " UNKNOWN 0
    * TWOXX_PP 1 ...".
    */
   private static String str = new String(" UNKNOWN " + UNKNOWN + " TWOXX_PP " + TWOXX_PP + " TWOXX_IR " + TWOXX_IR + " THREEXX_PP " + THREEXX_PP +
      " THREEXX_IR " + THREEXX_IR + " THREEXX_DH5 " + THREEXX_DH5 + " THREEXX_DH6 " + THREEXX_DH6 + " URSA_PP " + URSA_PP +
      " URSA_IR " + URSA_IR + " THREEXX_ECS " + THREEXX_ECS + " THREEXX_AI " + THREEXX_AI + " THREEXX_SENSE " + THREEXX_SENSE + " KLAFILE_TYPES " + KLAFILE_TYPES);

   public KLAFileType() {
      super(str);
   }

}

/*
 * Defines short codes 0 to 3 for a recipe's encryption state. The constructor hands DiscreteValues
 * a string that pairs each name with its code.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.DiscreteValues;

public class IrEncryptionState
extends  DiscreteValues  {

   public static final short NotYetDetermined = 0;
   public static final short Exempt           = 1;
   public static final short MustEncrypt      = 2;      // Recipe is encryption required.
   public static final short Encrypted        = 3;      // Recipe is encrypted

   /**
    * Each name and number here must match the constants above. Editing one without the other makes
    * the two disagree.
    */
   private static String valueNames =
      new String(
        " NotYetDetermined   0" +
        " Exempt 1"             +
        " MustEncrypt 2"        +
        " Encrypted 3"
      ) ;

 public IrEncryptionState ( ) {
  super ( valueNames);
 } //constructor


} //class IrEncryptionState

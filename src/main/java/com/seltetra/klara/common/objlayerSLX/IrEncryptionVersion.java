/*
 * Defines short codes for the recipe encryption version and gives DiscreteValues a string that
 * pairs each name with its number, including the two alias entries.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.DiscreteValues;

//
// Recipe encryption version.
//
public class IrEncryptionVersion
extends  DiscreteValues  {

   public static final short NoEncrVersion                    = 2 ;       // Unencrypted
   public static final short EncrVersion1                     = 3 ;       // KLARA Version 1

   /**
    * The current version is the unencrypted value 2, not EncrVersion1.
    */
   public static final short CurrentEncrVersion = NoEncrVersion  ;
   
   /**
    * Equals EncrVersion1, which is 3, the highest version code defined here.
    */
   public static final short EncrVersions = EncrVersion1 ;


   /**
    * The alias names appear with their resolved numbers, 2 and 3, so they must be updated whenever
    * the aliases change.
    */
   private static String valueNames =
      new String(
        " NoEncrVersion   2"                                    +
        " EncrVersion1 3"                            +
        " CurrentEncrVersion 2"+
        " EncrVersions 3"
      ) ;

 public IrEncryptionVersion ( ) {
  super ( valueNames);
 } //constructor


} //class IrEncryptionVersion

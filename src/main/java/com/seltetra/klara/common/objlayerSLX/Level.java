/*
 * Defines four ordered light levels, OFF to HIGH, as codes 0 to 3, and gives DiscreteValues a
 * string that pairs each name with its number.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.DiscreteValues;

import java.io.Serializable;

/**
 * DiscreteValues type for light levels.
 */
public class Level
 extends DiscreteValues
 implements Serializable {


   public static final short OFF    = 0 ;
   public static final short LOW    = 1 ;
   public static final short MEDIUM = 2 ;
   public static final short HIGH   = 3 ;

   /**
    * The names and numbers here must match the constants above.
    */
   private static String valueNames =
      new String(
        " OFF   0" +
        " LOW 1" +
        " MEDIUM 2" +
        " HIGH 3"
      ) ;
 public Level ( ) {
  super ( valueNames);
 } //constructor

} //class Level

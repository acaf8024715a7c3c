/*
 * Defines three display filter codes numbered 0 to 2: new only, same only and show all.
 * ALL_DISPLAY_TYPES is 3, the count, and the name table is handed to DiscreteValues on
 * construction.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.DiscreteValues;

import java.io.Serializable;

public class DisplayType extends DiscreteValues implements Serializable {
  public static final short NEW_ONLY			     		= 0;
  public static final short SAME_ONLY				    	= 1;
  public static final short SHOW_ALL            	    = 2;
  public static final short ALL_DISPLAY_TYPES 		    = 3;
  
  private static String valueTable = new String(
    " NEW_ONLY          0" +
    " SAME_ONLY         1" +
    " SHOW_ALL          2" +
    " ALL_DISPLAY_TYPES 3");
  
  public DisplayType () {
    super(valueTable);
  }
}

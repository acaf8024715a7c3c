/*
 * Defines the short codes for plate location states, 0 through 5, and passes the same names and
 * numbers to the DiscreteValues base constructor as one string.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.DiscreteValues;

import java.io.Serializable;

/**
* Plate State Enum: determines the Plate State
*/
public class PlateState extends DiscreteValues implements Serializable
{
  public static final short PLATE_LOCATION_UNKNOWN = 0;
  public static final short PLATE_UNLOADED         = 1;
  public static final short PLATE_LOADING          = 2;
  public static final short PLATE_LOADED           = 3;
  public static final short PLATE_UNLOADING        = 4;
  public static final short PLATE_IN_LIBRARY       = 5;
  /**
   * PLATE_STATES is one past the last state, so it equals the count of states and is not a state.
   */
  public static final short PLATE_STATES           = 6;
    
  /**
   * Each name is followed by its number; when a constant is added or renumbered this text must
   * change with it.
   */
  private static String str = new String(" PLATE_LOCATION_UNKNOWN 0"
    +" PLATE_UNLOADED 1"
    +" PLATE_LOADING 2"
    +" PLATE_LOADED 3"
    +" PLATE_UNLOADING 4"
    +" PLATE_IN_LIBRARY 5"
    +" PLATE_STATES 6");
  
  public PlateState()
  {
    super( str );
  }
}

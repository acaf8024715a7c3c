/*
 * Defines the light mode codes as short constants. A matching string of space-separated name and
 * value pairs is handed to the DiscreteValues constructor.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.DiscreteValues;

import java.io.Serializable;

public class LightMode
    extends DiscreteValues
    implements Serializable
{

    public static final short LightTransmitted =  0;
    public static final short LightReflected =  1;
    public static final short LightTransRefl =  2;
    public static final short LightTransmittedPrime =  3;
    public static final short LightTransTransmittedPrime =  4;
    public static final short LightReflectedPrime =  5;
    public static final short LightReflReflectedPrime =  6;
    public static final short InvalidLightMode =  7;
    /**
     * InvalidLightMode and NumLightModesU2 both equal 7, one past the last mode code 6.
     */
    public static final short NumLightModesU2 =  7;
    public static final short NumLightModes =  2;

    /**
     * The names in this string must match the constants above; NumLightModes is the only constant
     * it does not list.
     */
    private static String lightModeNames = new String (

    " LightTransmitted 0" +
    " LightReflected 1" +
    " LightTransRefl 2" +
    " LightTransmittedPrime 3" +
    " LightTransTransmittedPrime 4" +
    " LightReflectedPrime 5" +
    " LightReflReflectedPrime 6" +
    " InvalidLightMode 7" + 
    " NumLightModesU2 7" 
    
    ); 
    
    public LightMode ()

    {
      super(lightModeNames);
    }
}

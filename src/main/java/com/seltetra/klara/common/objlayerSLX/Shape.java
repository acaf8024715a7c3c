/*
 * Declares shapes RECTANGLE 0, CIRCLE 1 and OCTAGON 2, with SHAPES 3 as their count, and passes a
 * string pairing each name with its number to DiscreteValues.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.DiscreteValues;

public class Shape extends DiscreteValues implements java.io.Serializable {

	public final static short RECTANGLE = 0;
	
	public final static short CIRCLE = 1;
	
	public final static short OCTAGON = 2;
	
	public final static short SHAPES = 3;
	
	private static String str = new String(" " + "RECTANGLE 0" + " " + "CIRCLE 1" + " " + "OCTAGON 2" + " " + "SHAPES 3");
	
	public Shape(){
		super(str);
	}
}

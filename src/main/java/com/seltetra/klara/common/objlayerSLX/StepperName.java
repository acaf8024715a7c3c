/*
 * Enumerates thirteen stepper types as short constants 0 to 12, with STEPPER_NAMES 13 as their
 * count, and passes a matching name-value string to DiscreteValues.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.DiscreteValues;

public class StepperName extends DiscreteValues implements java.io.Serializable {
	
	public final static short STEP_TYPE_SEARCH = 0;
	
	public final static short STEP_TYPE_IGNORE = 1;
	
	public final static short ASM = 2;
	
	public final static short CANON = 3;
	
	public final static short GCA = 4;
	
	public final static short NIKON6 = 5;
	
	public final static short NIKON7 = 6;
	
	public final static short NIKON8 = 7;
	
	public final static short NIKON10 = 8;
	
	public final static short NIKON11 = 9;

	public final static short NIKON12 = 10;

	public final static short SVGL = 11;

	public final static short USER_CONFIG = 12;
	
	public final static short STEPPER_NAMES = 13;
	
	/**
	 * Each name here is followed by the same number as its constant above, so adding a type means
	 * updating the constant, STEPPER_NAMES and this string together.
	 */
	private static String str = new String(" " + "STEP_TYPE_SEARCH 0" + " " + "STEP_TYPE_IGNORE 1" + " " + 
		"ASM 2" + " " + "CANON 3" + " " + "GCA 4" + " " + "NIKON6 5"+
		" " +"NIKON7 6"+
		" " +"NIKON8 7"+
		" " + "NIKON10 8" +
		" " + "NIKON11 9" +
		" " + "NIKON12 10" +
		" " + "SVGL 11" +
		" " + "USER_CONFIG 12" +
		" " +"STEPPER_NAMES 13");
		
		public StepperName(){
			super(str);
		}
}

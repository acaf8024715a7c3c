package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.DiscreteValues;

public class Size extends DiscreteValues implements java.io.Serializable {

	public final static short REFERENCE = 0;// based on backside reference illumination
	
	public final static short PRIMARY = 1;// primary energy based on frontside transmitted or reflected
	
	public final static short SECONDARY = 2;// secondary energy based on frontside density
	
	public final static short POINTS = 3;
	
	/**
	 * Keep each name and number in str matched to the constants above. POINTS equals the count of
	 * the three sources, 0 to 2, not a fourth source.
	 */
	private static String str = new String(" " + "REFERENCE 0" + " " + "PRIMARY 1" + " " + "SECONDARY 2" + " " + "POINTS 3");
	
	public Size(){
		super(str);
	}
}

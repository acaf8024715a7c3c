/*
 * Declares severity levels PASS 0, WARN 1 and FAIL 2, with SEVERITIES 3 as their count, and passes
 * a string pairing each name with its number to DiscreteValues.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.DiscreteValues;

public class Severity extends DiscreteValues implements java.io.Serializable {

	public final static short PASS = 0;
	
	public final static short WARN = 1;
	
	public final static short FAIL = 2;
	
	public final static short SEVERITIES = 3;
	
	private static String str = new String(" " + "PASS   0" + " " + "WARN 1" + " " + "FAIL 2" + " " + "SEVERITIES 3");
	
	public Severity(){
		super(str);
	}
}

/*
 * Throws an Exception whose message starts with str when val is below min or above max; both
 * bounds are inclusive, and NaN passes.
 */
package com.seltetra.klara.common.ktutil;

public class RangeChecker {
	public static void check(String str, double val, double min, double max) throws Exception{
		if(val < min)
		{
			throw new Exception(str + " is lower than " +min);	
		}
		
		if (val > max) 
		{	
			throw new Exception(str+ " is greater than "+ max);
		}
	}
}

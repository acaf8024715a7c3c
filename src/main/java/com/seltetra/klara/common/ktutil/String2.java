/*
 * Holds two public strings, empty unless a constructor or caller sets them.
 */
package com.seltetra.klara.common.ktutil;

import java.io.Serializable;

public class String2 implements Serializable {
	public String str1 = "";
	public String str2 = "";
	
	public String2(String s1, String s2) {
		str1 = s1;
		str2 = s2;
	}
	
	public String2() {
		
	}
}

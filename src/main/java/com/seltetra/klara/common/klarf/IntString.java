/*
 * Pairs an int with a string in package-visible fields, set by the constructor.
 */
package com.seltetra.klara.common.klarf;

class IntString
{
	int i;
	String str;

	IntString(int newI, String newStr)
	{
		i = newI;
		str = newStr;
	}
}

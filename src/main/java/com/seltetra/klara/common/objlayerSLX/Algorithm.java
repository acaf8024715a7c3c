/*
 * Defines two algorithm codes, 0 and 1, and hands DiscreteValues a spec string pairing each name
 * with its value.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.DiscreteValues;

import java.io.Serializable;

public class Algorithm extends DiscreteValues implements Serializable
{
	public static final short ALG_RUN_LENGTH = 0;
	public static final short ALGS = 1;

	private static String valueSpec = new String(" ALG_RUN_LENGTH" + " " + ALG_RUN_LENGTH
	                                             + " ALGS" + " " + ALGS);

	public Algorithm()
	{
		super(valueSpec);
	}
}

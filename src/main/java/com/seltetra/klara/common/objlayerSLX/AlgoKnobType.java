/*
 * Defines eight algorithm knob type codes, 0 through 7, and passes DiscreteValues a spec string
 * that pairs each name with its value.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.DiscreteValues;

import java.io.Serializable;

public class AlgoKnobType extends DiscreteValues implements Serializable
{
	public static final short DEFECT = 0;
	public static final short INT_RANGE = 1;
	public static final short BOOLEAN = 2;
	public static final short FLOAT = 3;
	public static final short OPTION = 4;
	public static final short FILE_SEL = 5;
	public static final short RANK = 6;
	public static final short FILE_EDIT = 7;

	/**
	 * Each name is followed by its constant, as in " DEFECT 0 INT_RANGE 1 ...", so the spec stays
	 * in step with the fields above.
	 */
	private static String valueSpec = new String(" DEFECT " + DEFECT
	    + " INT_RANGE " + INT_RANGE
	    + " BOOLEAN " + BOOLEAN
	    + " FLOAT " + FLOAT
	    + " OPTION " + OPTION
	    + " FILE_SEL " + FILE_SEL
	    + " RANK " + RANK
	    + " FILE_EDIT " + FILE_EDIT);

	public AlgoKnobType()
	{
		super(valueSpec);
	}
}

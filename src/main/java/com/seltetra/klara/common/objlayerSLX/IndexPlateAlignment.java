/*
 * Names plate alignment modes as short constants and gives DiscreteValues a string of
 * space-separated name and value pairs built from those constants.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.DiscreteValues;

import java.io.Serializable;

public class IndexPlateAlignment extends DiscreteValues implements Serializable {

	public static final short REFERENCE = 0;
	public static final short PRIMARY = 1;
	public static final short SECONDARY = 2;
	public static final short TERTIARY = 3;
	/**
	 * It shares the value 3 with TERTIARY, so a lookup by value cannot tell the two apart.
	 */
	public static final short POINTS_ALIGN = 3;
	public static final short HURRICANE_POINTS_ALIGN = 4;

	private static String str =
				(new StringBuffer())
					.append(" REFERENCE ")
					.append(REFERENCE)
					.append(" PRIMARY ")
					.append(PRIMARY)
					.append(" SECONDARY ")
					.append(SECONDARY)
					.append(" TERTIARY ")
					.append(TERTIARY)
					.append(" POINTS_ALIGN ")
					.append(POINTS_ALIGN)
					.append(" HURRICANE_POINTS_ALIGN ")
					.append(HURRICANE_POINTS_ALIGN)
					.toString();

	public IndexPlateAlignment() {
		super(str);
	}
}

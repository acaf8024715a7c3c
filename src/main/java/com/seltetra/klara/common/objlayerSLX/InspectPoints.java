/*
 * Defines the single INSPECT_POINTS value, 8, and registers its name and value pair with
 * DiscreteValues.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.DiscreteValues;

import java.io.Serializable;

public class InspectPoints extends DiscreteValues implements Serializable {

	public static final short INSPECT_POINTS = 8;
	private static String str =
				(new StringBuffer())
					.append(" INSPECT_POINTS ")
					.append(INSPECT_POINTS)
					.toString();

	public InspectPoints() {
		super(str);
	}
}

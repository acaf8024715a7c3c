package com.seltetra.klara.common.ktutil;

/**
 * A pair of ints, such as (defect list id, defect count); it is a Coordinate, so getX, getY and
 * Serializable come from there.
 */
public class TwoInteger extends Coordinate {

	public TwoInteger(int x, int y) {
		super(x, y);
	}
}

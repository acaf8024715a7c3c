/*
 * Holds one die of a reticle: a string index, the defects kept against it in an untyped Vector,
 * and the lower-left and upper-right corners that bound it as double coordinates. Everything is
 * set and read through plain accessors with no checks.
 */
package com.seltetra.klara.common.klarf;

import com.seltetra.klara.common.ktutil.DoubleCoordinate;

import java.util.Vector;

public class KlarfReticleDie {
	/**
	 * Starts empty, so the getter returns a non-null Vector until the setter stores another one in
	 * its place.
	 */
	private Vector defectsPerDie = new Vector();
	private String dieIndex;
	private DoubleCoordinate dieLowerLeftCorner;
		private DoubleCoordinate dieUpperRightCorner;

	public String getDieIndex() {
		return dieIndex;
	}
	
	public void setDieIndex(String newDieIndex) {
		dieIndex = newDieIndex;
	}
	
	public void setDefectsPerDie(Vector newDefectsPerDie) {
		defectsPerDie = newDefectsPerDie;
	}
	
	public Vector getDefectsPerDie() {
		return defectsPerDie;
	}
	
	public void setDieLowerLeftCorner(DoubleCoordinate newDieLowerLeftCorner) {
		dieLowerLeftCorner = newDieLowerLeftCorner;
	}
	
	public DoubleCoordinate getDieLowerLeftCorner() {
		return dieLowerLeftCorner;
	}
	
	public void setDieUpperRightCorner(DoubleCoordinate newDieUpperRightCorner) {
		dieUpperRightCorner = newDieUpperRightCorner;
	}
	
	public DoubleCoordinate getDieUpperRightCorner() {
		return dieUpperRightCorner;
	}
	
}

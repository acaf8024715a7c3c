/*
 * Holds one plate type's settings as plain strings, plus two Vectors of material and focus-offset
 * entries, for loading SLX data. Every field starts as an empty string or an empty Vector, so a
 * getter returns null only after a setter was given null. The Vector getters hand out the live
 * Vector, so a caller's edits change this object.
 */
package com.seltetra.klara.common.objlayerSLX;

import java.io.Serializable;
import java.util.Vector;

/**
 * The assist class for SLXdata object loading.
 * 
 */
public class PlateTypeInfo implements Serializable {

	private String type = "";
	/**
	 * Kept as text and never checked against the size of materialVector.
	 */
	private String materialsCount = "";
	private String description = "";
	private String algPlateType = "";
	private String mopf = "";
	private String zCalModel = "";
	/**
	 * The Vectors are raw; elements are cast by the caller, and the setters replace the reference
	 * instead of copying.
	 */
	private Vector materialVector = new Vector(); // PlateTypeInfoMaterial object
	private Vector focusOffsetVector = new Vector(); // PlateTypeInfoFocusOffSet

	public String getType() {
		return this.type;
	}

	public void setType(String s) {
		this.type = s;
	}

	public String getMaterialsCount() {
		return this.materialsCount;
	}

	public void setMaterialsCount(String s) {
		this.materialsCount = s;
	}

	public String getDescription() {
		return this.description;
	}

	public void setDescription(String s) {
		this.description = s;
	}

	public String getAlgPlateType() {
		return this.algPlateType;
	}

	public void setAlgPlateType(String s) {
		this.algPlateType = s;
	}

	public String getMopf() {
		return this.mopf;
	}

	public void setMopf(String s) {
		this.mopf = s;
	}

	public String getzCalModel() {
		return this.zCalModel;
	}

	public void setzCalModel(String s) {
		this.zCalModel = s;
	}

	public Vector getMaterialVector() {
		return materialVector;
	}

	public void setMaterialVector(Vector mVector) {
		this.materialVector = mVector;
	}

	public Vector getFocusOffsetVector() {
		return this.focusOffsetVector;
	}

	public void setFocusOffsetVector(Vector fVector) {
		this.focusOffsetVector = fVector;
	}
}

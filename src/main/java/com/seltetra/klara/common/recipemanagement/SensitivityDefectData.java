/*
 * Holds one defect-type sensitivity entry as a serializable bean whose getters and setters read
 * and write six string fields, with equality and hashing built on five of them.
 */
package com.seltetra.klara.common.recipemanagement;

import java.io.Serializable;
import java.util.Objects;

/**
 * One defect-type sensitivity entry. All values are held as strings, including the min and max
 * bounds.
 */
public class SensitivityDefectData implements Serializable {

	/**
	 * Fields start as empty strings, so a fresh entry never throws in equals; a null later set on
	 * this side throws NullPointerException once the comparison reaches it, while a null on the
	 * other side just fails the match.
	 */
	private String defectTypeName = "";
	private String defectTypeValue = "";
	private String defectTypeOriginalValue = "";
	private String defectDataType = "";
	private String minValue = "";
	private String maxValue = "";

	/**
	 * Equality compares type name, data type, original value, min and max. defectTypeValue is left
	 * out, so two entries that differ only in current value count as equal.
	 */
	@Override
	public boolean equals(Object object) {
		boolean status = false;
		// instanceof is false for null, so equals(null) returns false.
		if (object instanceof SensitivityDefectData) {
			SensitivityDefectData sensitivityDefectData = (SensitivityDefectData) object;
			// Compares in this order and stops at the first mismatch.
			if (defectDataType.equals( 	sensitivityDefectData.getDefectDataType()) && defectTypeName
					.equals(sensitivityDefectData.getDefectTypeName()) && defectTypeOriginalValue.equals(
					sensitivityDefectData.getDefectTypeOriginalValue()) && minValue.equals(sensitivityDefectData.getMinValue()) &&
							maxValue.equals(sensitivityDefectData.getMaxValue())) {
				status = true;
			}
		}
		return status;
	}

	@Override
	public int hashCode() {
		// Uses the same five fields as equals, so editing only defectTypeValue keeps the hash, and
		// an entry stays findable in a hash set or map.
		return Objects.hash(defectDataType, defectTypeName, defectTypeOriginalValue, minValue, maxValue);
	}

	public String getDefectTypeName() {
		return defectTypeName;
	}

	public void setDefectTypeName(String defectTypeName) {
		this.defectTypeName = defectTypeName;
	}

	public String getDefectTypeValue() {
		return defectTypeValue;
	}

	public void setDefectTypeValue(String defectTypeValue) {
		this.defectTypeValue = defectTypeValue;
	}

	public String getDefectTypeOriginalValue() {
		return defectTypeOriginalValue;
	}

	public void setDefectTypeOriginalValue(String defectTypeOriginalValue) {
		this.defectTypeOriginalValue = defectTypeOriginalValue;
	}

	public String getDefectDataType() {
		return defectDataType;
	}

	public void setDefectDataType(String defectDataType) {
		this.defectDataType = defectDataType;
	}

	public void setMaxValue(String maxValue)  {
		this.maxValue = maxValue;
	}
	public String getMaxValue() {
		return maxValue;
	}

	public void setMinValue(String maxValue) {
		this.minValue = maxValue;
	}
	public String getMinValue() {
		return minValue;
	}
}

/*
 * Carries one job's parameters as public fields that callers may read or assign directly, and each
 * setter only stores its argument without checks. Ints start at -1, while strings and the two
 * Integer fields start at null, so a value left at its default reads as unset.
 */
package com.seltetra.klara.common.objlayerall;

import java.io.Serializable;

/**
 * Serializable job parameters record with public fields and setters. The parameter id comes from
 * the JP_PARAMETER_ID sequence. -1 and null mark values that have not been set.
 */
public class JobParametersObject implements Serializable {

	public int parameterID = -1;
	/**
	 * No setter exists for masterID, so it can only be assigned through the public field.
	 */
	public int masterID = -1;
	public int int1 = -1;
	public int int2 = -1;
	public int int3 = -1;
	public int int4 = -1;
	public int int5 = -1;
	public int int6 = -1;
	/**
	 * There are no int fields for slots 7 and 9; those are the nullable jpInt7 and jpInt9 below.
	 */
	public int int8 = -1;
	public String str1 = null;
	public String str2 = null;
	public String str3 = null;
	public String str4 = null;
	public String str5 = null;
	public String str6 = null;
	public String inputStoragePath = null;
	public String outputStoragePath = null;

	/**
	 * Nullable so an unset value differs from every int value.
	 */
	public Integer jpInt7 = null;
	public Integer jpInt9 = null;

	/**
	 * Storing -1 here looks the same as never having set an id.
	 */
	public void setParameterID(int parameterID) {
		this.parameterID = parameterID;
	}

	public void setInt1(int int1) {
		this.int1 = int1;
	}

	public void setInt2(int int2) {
		this.int2 = int2;
	}

	public void setInt3(int int3) {
		this.int3 = int3;
	}

	public void setInt4(int int4) {
		this.int4 = int4;
	}

	public void setInt5(int int5) {
		this.int5 = int5;
	}

	public void setInt6(int int6) {
		this.int6 = int6;
	}

	/**
	 * Passing null returns jpInt7 to unset, and -1 is kept as a real value, unlike with the int
	 * fields.
	 */
	public void setJpInt7(Integer jpInt7) {
		this.jpInt7 = jpInt7;
	}

	public void setInt8(int int8) {
		this.int8 = int8;
	}

	public void setJpInt9(Integer jpInt9) {
		this.jpInt9 = jpInt9;
	}

	public void setStr1(String str1) {
		this.str1 = str1;
	}

	public void setStr2(String str2) {
		this.str2 = str2;
	}

	public void setStr3(String str3) {
		this.str3 = str3;
	}

	public void setStr4(String str4) {
		this.str4 = str4;
	}

	public void setStr5(String str5) {
		this.str5 = str5;
	}

	public void setStr6(String str6) {
		this.str6 = str6;
	}

	public void setInputStoragePath(String inputStoragePath) {
		this.inputStoragePath = inputStoragePath;
	}

	public void setOutputStoragePath(String outputStoragePath) {
		this.outputStoragePath = outputStoragePath;
	}
}

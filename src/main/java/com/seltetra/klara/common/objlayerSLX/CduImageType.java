/*
 * Defines numeric codes 0 to 27 for CDU image types: twelve transmitted, twelve reflected and four
 * rough-patch types. It also gives DiscreteValues a text list pairing each name with its code.
 * CduImageTypes, the value after the last type, counts them.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.DiscreteValues;

import java.io.Serializable;

public class CduImageType extends DiscreteValues implements Serializable
{
//	CduImageType Definition
	public static final short Trans			= 0;	
	public static final short TransPatchMean= 1;
	public static final short TransRedPixelMean= 2;
	public static final short TransBlockMean32 = 3;
	public static final short TransBlockStd32= 4;
	public static final short TransCellCover32= 5;
	public static final short TransBlockMean64= 6;
	public static final short TransBlockStd64= 7;
  public static final short TransCellCover64= 8;
	public static final short TransBlockMean128= 9;
	public static final short TransBlockStd128= 10;
	public static final short TransCellCover128= 11;
  public static final short Refl= 12;
	public static final short ReflPatchMean= 13;
	public static final short ReflRedPixelMean= 14;
	public static final short ReflBlockMean32= 15;
	public static final short ReflBlockStd32= 16;
	public static final short ReflCellCover32= 17;
	public static final short ReflBlockMean64= 18;
	public static final short ReflBlockStd64= 19;
	public static final short ReflCellCover64= 20;
	public static final short ReflBlockMean128= 21;
	public static final short ReflBlockStd128= 22;
	public static final short ReflCellCover128= 23;
	public static final short RoughPatchMean= 24;
	public static final short RoughPatchStd= 25;
	public static final short RoughPatchMeanMF= 26;
	public static final short RoughPatchStdMF= 27;
	/**
	 * This value is used as an array length. CduSample reads and writes this many floats per
	 * sample from IR version 626 on. For versions 327 to 599 and for 625 it uses RoughPatchMean's
	 * value, 24, instead, so types 24 to 27 appear only in the newer layout.
	 */
	public static final short CduImageTypes = 28;

    // Name/value pairs handed to DiscreteValues
    private static String valueList = new String(" Trans 0 "
    + "TransPatchMean 1 TransRedPixelMean 2 TransBlockMean32 3 TransBlockStd32 " +
	 " 4 TransCellCover32 5 TransBlockMean64 6 TransBlockStd64 " +
	 " 7 TransCellCover64 8 TransBlockMean128 9 TransBlockStd128 " +
	 " 10 TransCellCover128 11 Refl 12 ReflPatchMean 13 ReflRedPixelMean 14 ReflBlockMean32 15 ReflBlockStd32 " +
	 " 16 ReflCellCover32 17 ReflBlockMean64 18 ReflBlockStd64 " +
	 " 19 ReflCellCover64 20 ReflBlockMean128 21 ReflBlockStd128 " +
	 " 22 ReflCellCover128 23 RoughPatchMean 24 RoughPatchStd 25 RoughPatchMeanMF 26 RoughPatchStdMF 27 CduImageTypes 28");
    
    /**
     * Any constant added or renumbered above must also change in valueList, because the superclass
     * receives only that text.
     */
    public CduImageType()
    {
        super(valueList);
    }
}

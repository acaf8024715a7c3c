/*
 * Names the image format version numbers as short constants, where V7 and CurrentVersion share 7,
 * and hands DiscreteValues a string of name and value pairs.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.DiscreteValues;

/**
 * ImageVersion.java
 *
 */

public class ImageVersion extends DiscreteValues {

	public static final short FirstVersion = 1;
	public static final short PreEncrVersion = 2;
	public static final short BlowfishEncr1 = 3;
	public static final short BlowfishEncr2 = 4;
	public static final short NoTrailerdata = 5;
	public static final short WithTrailerdata = 6;
	public static final short V7 = 7;
	public static final short CurrentVersion = 7;

	/**
	 * The values here are typed out by hand, so any change to a constant must be made in this
	 * string as well.
	 */
	private static String str =
		new String(" FirstVersion   1 PreEncrVersion 2 BlowfishEncr1  3 BlowfishEncr2  4 NoTrailerdata  5 WithTrailerdata 6 V7 7 CurrentVersion 7");

	public ImageVersion() { super(str); }
}

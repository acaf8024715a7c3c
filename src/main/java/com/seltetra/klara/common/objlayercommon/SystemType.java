/*
 * Maps numeric machine type codes to display names and back for inspection reports. The short
 * constants are the codes, and valueList pairs each constant's own name with its code and hands
 * the pairs to the DiscreteValues constructor. getName and getValueGivenName translate between a
 * code and a display name such as "SLF77-8", which differs from the constant name for most types.
 */
package com.seltetra.klara.common.objlayercommon;

import com.seltetra.klara.common.ktutil.DiscreteValues;

import java.io.Serializable;

/**
 **	The SystemType describes the type of machine the inspection report was generated on.
 **	This class maps the system types enums to a human readble value.
 **/

public class SystemType extends DiscreteValues 
							 implements Serializable 
{

	/**
	 * SYSTEM_TYPES is one above the highest type code, U2 = 9, and has no display name.
	 */
	public static final short SL3 = 0,
							  LIGHT_1_BEAM = 1,
							  LIGHT_3_BEAM = 2,
	
							  TIGER = 3,
							  
							  HURR_1_BEAM = 4,
							  HURR_2_BEAM = 5,
							  HURR_3_BEAM = 6,
							  
							  SYSTEM_UNKNOWN = 7,
							  TSCAN = 8,
							  U2 = 9,
	
							  SYSTEM_TYPES = 10;
							  
	/**
	 * DEFAULT has no display name either.
	 */
	public static final short 	DEFAULT = 9999;             
	
	/**
	 * Name/value pairs separated by spaces, e.g. "SL3 0 LIGHT_1_BEAM 1 ..."; these are constant
	 * names, not the display names used by getName.
	 */
	private static String valueList =
		new String(
					"SL3 " +				SL3 + " " + 
					"LIGHT_1_BEAM " + 		LIGHT_1_BEAM + " " + 
					"LIGHT_3_BEAM " + 		LIGHT_3_BEAM + " " + 
					"TIGER " + 				TIGER + " " + 
					"HURR_1_BEAM " + 		HURR_1_BEAM + " " + 
					"HURR_2_BEAM " + 		HURR_2_BEAM + " " + 
					"HURR_3_BEAM " + 		HURR_3_BEAM + " " +
					"SYSTEM_UNKNOWN " +		SYSTEM_UNKNOWN + " " +
					"TSCAN  " +             TSCAN + " " + 
					"U2 " +                 U2 + " " + 
					"SYSTEM_TYPES " + 		SYSTEM_TYPES + " " +
					"DEFAULT " + 			DEFAULT
					);
	
	public SystemType() {
		super(valueList);
	}

	/**
	 ** public String getName(short value)
	 **/

	@Override
	public String getName(short value) {

		// Negative codes give null, while a non-negative code with no case, such as 10 or 9999,
		// falls through and returns the empty string.
		if (value < 0) 
			return null;

		String systemType = "";

		switch (value) {
		case SL3: systemType = "SL3"; break;
		case LIGHT_1_BEAM: systemType = "SLF27-4"; break;
		case LIGHT_3_BEAM: systemType = "SLF27-12"; break;
		case TIGER: systemType = "TIGER"; break;
		case HURR_1_BEAM: systemType = "SLF77-4"; break;
		case HURR_2_BEAM: systemType = "SLF77-8"; break;
		case HURR_3_BEAM: systemType = "SLF77-12"; break;
		case SYSTEM_UNKNOWN: systemType = "SYSTEM_UNKNOWN"; break;
		case TSCAN: systemType = "TeraScan"; break;
		case U2: systemType = "6XX"; break;
		}
		return systemType;
	}

	/**
	 ** public int getValueGivenName()
	 **/

	public int getValueGivenName(String systemTypeName) {
		// -1 marks no match; matching is exact and case-sensitive, so "tiger" returns -1 while
		// "TIGER" returns 3, and a null name throws NullPointerException at length().
		int enumValue = -1;

		if ((systemTypeName.length() == 0) ||
			(systemTypeName.equals("")))
			return enumValue;

		if (systemTypeName.equals("SL3" )) {
			enumValue = SL3;
		} else if ( systemTypeName.equals("SLF27-4" )) {
			enumValue =  LIGHT_1_BEAM;
		} else if ( systemTypeName.equals("SLF27-12" )) {
			enumValue =  LIGHT_3_BEAM;
		} else if ( systemTypeName.equals("TIGER" )) {
			enumValue =  TIGER;
		} else if ( systemTypeName.equals("SLF77-4" )) {
			enumValue =  HURR_1_BEAM;
		} else if ( systemTypeName.equals("SLF77-8" )) {
			enumValue =  HURR_2_BEAM;
		} else if ( systemTypeName.equals("SLF77-12" )) {
			enumValue = HURR_3_BEAM;
		} else if ( systemTypeName.equals("SYSTEM_UNKNOWN" )) {
			enumValue = SYSTEM_UNKNOWN;
		} else if ( systemTypeName.equals("TeraScan" )) {
			enumValue = TSCAN;
		} else if ( systemTypeName.equals("6XX" )) {
			enumValue = U2; 
		}
		
		return enumValue;

	}
}

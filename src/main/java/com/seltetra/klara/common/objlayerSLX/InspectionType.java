/*
 * Defines inspection-type codes as short constants and repeats the same name and number pairs in a
 * definition string, which the no-argument constructor passes to DiscreteValues. The constants and
 * the string are two separate lists kept in step by hand. A new code must be added to both, with
 * the same number, and in the same relative position so the two stay easy to compare.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.DiscreteValues;

import java.io.Serializable;

/**
 * Named inspection-type codes. Several names share one number, so a code alone does not identify a
 * single name.
 */
public class InspectionType extends DiscreteValues implements Serializable {

    /**
     * Codes 0 to 7, 9, 12 and 18 to 21 each have one name. For those codes, a number points back
     * to a single constant.
     */
    public static final short DIE_TO_DATABASE = 0;
    public static final short DIE_TO_DIE = 1;
    public static final short STAR_LIGHT = 2;
    public static final short URSA = 3;
    public static final short MUST_BE_BLACK = 4;
    public static final short DO_NOT_INSPECT = 5;
    public static final short TIGER_DIE_TO_DIE = 6;
    public static final short TIGER_ABS = 7;
    /**
     * TEMPLATE_CDU is the first code that gets a second name, INSPECTION_TYPES, declared right
     * after it.
     */
    public static final short TEMPLATE_CDU = 8;
    /**
     * INSPECTION_TYPES and TEMPLATE_CDU are both 8. The same holds for 10, 11, 13, 14, 15, 16 and
     * 17 below.
     */
    public static final short INSPECTION_TYPES = 8;
    /**
     * Code 9 sits between the two names for 8 and the two names for 10.
     */
    public static final short MUST_BE_CLEAR = 9;
    public static final short BLANK = 10;
    public static final short HURRICANE_INSP_TYPES = 10;
    public static final short CD_UNIFORMITY = 11;
    public static final short U2_INSP_TYPES = 11;
    public static final short CELL_TO_CELL = 12;
    public static final short DIAG_CAL = 13;
    public static final short FE_11_6 = 13;
    public static final short LOGIC_CDU = 14;
    public static final short OPT_IMAGE_CAP = 15;
    public static final short BLANK_PARTICLE = 16;
    /**
     * The list steps back here from 16 to 14. These three aliases reuse the codes of LOGIC_CDU,
     * OPT_IMAGE_CAP and BLANK_PARTICLE, and the definition string repeats this same order.
     */
    public static final short U2_627_INSP_TYPES = 14; 
    public static final short U2_631_INSP_TYPES = 15; 
    public static final short U2_644_INSP_TYPES = 16;
    public static final short SL_SINGLE_DIE = 17;
    /**
     * 17 is the last shared code. From 18 up, each number has one name again.
     */
    public static final short U2_664_INSP_TYPES = 17; 
    public static final short SL_MULTI_DIE = 18;
    public static final short SL_SCRIBE = 19;
    public static final short U2_750_INSP_TYPES = 20;
    /**
     * 21 is the highest code. The name is spelled U2_809_IPSP_TYPES in both the constant and the
     * string, and the two spellings must keep matching.
     */
    public static final short U2_809_IPSP_TYPES = 21;
    
    /**
     * Space-separated name and number pairs handed to DiscreteValues. Each number must equal the
     * constant of the same name above.
     */
    private static String valuesDefinition = new String( " DIE_TO_DATABASE 0 "
                                            + "DIE_TO_DIE 1 "
                                            + "STAR_LIGHT 2 "
                                            + "URSA 3 "
                                            + "MUST_BE_BLACK  4 "
                                            + "DO_NOT_INSPECT 5 "
                                            + "TIGER_DIE_TO_DIE 6 "
                                            + "TIGER_ABS 7 "
                                            + "TEMPLATE_CDU 8 "
                                            + "INSPECTION_TYPES 8 "   
                                            + "MUST_BE_CLEAR 9 "
                                            + "BLANK 10 "
                                            + "HURRICANE_INSP_TYPES 10 "
                                            + "CD_UNIFORMITY 11 " 
                                            + "U2_INSP_TYPES 11 "
                                            + "CELL_TO_CELL 12 "
                                            + "DIAG_CAL 13 "  
                                            + "FE_11_6 13 "
                                            + "LOGIC_CDU 14 "  
                                            + "OPT_IMAGE_CAP 15 "
                                            + "BLANK_PARTICLE 16 "
                                            + "U2_627_INSP_TYPES 14 "  
                                            + "U2_631_INSP_TYPES 15 "  
                                            + "U2_644_INSP_TYPES 16 " 
                                            + "SL_SINGLE_DIE 17 "
                                            + "U2_664_INSP_TYPES 17 "  
                                            + "SL_MULTI_DIE 18 "
                                            + "SL_SCRIBE 19 "
                                            + "U2_750_INSP_TYPES 20 "
                                            + "U2_809_IPSP_TYPES 21");
    
    /**
     * Every instance is built from the same definition string.
     */
    public InspectionType()
    {
        // valuesDefinition is static, so the string is built once when the class loads and is then
        // passed unchanged to every instance's superclass.
        super(valuesDefinition);
        
    }

}

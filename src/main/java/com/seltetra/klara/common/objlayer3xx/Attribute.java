/*
 * Turns a two-part text such as "(OPER, LOCK)" into one of eight short codes by joining the parts
 * with an underscore and looking the result up in attributeTypes. The code can also be set
 * directly.
 */
package com.seltetra.klara.common.objlayer3xx;

import com.seltetra.klara.common.ktutil.DiscreteValues;

public class Attribute  {
    public static final short   OPER_LOCK   = 1;
    public static final short   TECH_LOCK   = 2;
    public static final short   PE_LOCK     = 3;
    public static final short   FS_LOCK     = 4;
    public static final short   OPER_UNLOCK = 5;
    public static final short   TECH_UNLOCK = 6;
    public static final short   PE_UNLOCK   = 7;
    public static final short   FS_UNLOCK   = 8;
    public static DiscreteValues attributeTypes = new DiscreteValues( "OPER_LOCK 1 TECH_LOCK 2 PE_LOCK 3 FS_LOCK 4 " +
            "OPER_UNLOCK 5 TECH_UNLOCK 6 PE_UNLOCK 7 FS_UNLOCK 8"  );

    private short       value;
    
    public Attribute() {}

    /**
     * Takes the text between "(" and the first comma, and between that comma and ")", trims both
     * and joins them. So "( PE , UNLOCK )" gives "PE_UNLOCK", which the table pairs with 7. Text
     * lacking a comma or ")" makes substring throw.
     */
    public void init( String str ) throws Exception {
        int oneStartIdx = str.indexOf( "(" );
        int oneEndIdx = str.indexOf( "," );
        String oneString = str.substring( oneStartIdx+1, oneEndIdx );
        oneString = oneString.trim();
        int twoEndIdx = str.indexOf( ")" );
        String twoString = str.substring( oneEndIdx+1, twoEndIdx  );
        twoString = twoString.trim();
        String finalString = oneString + "_" + twoString;
        this.value = attributeTypes.getVal( finalString );
    }
        

    public void setValue( short newValue ) {
        this.value = newValue;
    }

    public short getValue() {
        return this.value;
    }

}

/*
 * Pairs a display name with a short code. equals lets an instance carrying only a name or only a
 * value work as a lookup key, and compareTo orders elements by name alone.
 */
package com.seltetra.klara.common.objlayerall;

import java.io.Serializable;

public class EnumElement implements Serializable,Comparable{
    
    public String name;
    public short value;
    
    public EnumElement()
    {
    }
    
    public EnumElement(String name, short value)
    {
        this.name = name;
        this.value = value;
    }
    
    public EnumElement(String name)
    {
        this.name = name;
    }
    
    public EnumElement( short value)
    {
        this.value = value;
    }
    
    public String getName() {
        return name;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    public short getValue() {
        return value;
    }
    
    public void setValue(short value) {
        this.value = value;
    }
    
    /**
     * Names are compared when both sides have one; otherwise values are, so ("A",1) equals
     * ("A",2), and (null,1) equals ("B",1). A name probe with value 0 also matches an element
     * whose name is null and whose value is 0.
     */
    public boolean equals(Object obj)
    {
        boolean equalsFlag = false;
        if(!(obj instanceof EnumElement))
        {
            equalsFlag = false;
        }
        else
        {
            EnumElement enumElement ;
            enumElement = (EnumElement)obj;
            if(name!=null && enumElement.name!=null)
            {
                equalsFlag = name.equals(enumElement.name);
            }
            else
            {
                equalsFlag = value == enumElement.value;
            }
        }
        
        return equalsFlag;
    }
    
    /**
     * equals may match on the name or on the value, so only a constant hash stays consistent with it.
     */
    public int hashCode()
    {
        return 0;
    }
    
    /**
     * Elements built from a value alone return null here.
     */
    public String toString()
    {
        return name;
    }
    
    /**
     * A non-EnumElement argument, or a null name on either side, gives 0, so such elements sort as
     * ties.
     */
    public int compareTo(Object o)
    {
        int  returnValue = 0;
        EnumElement enumElement;
        if(o instanceof EnumElement)
            enumElement = (EnumElement)o;
        else
            return returnValue;
        if(enumElement.name!=null && name!=null )
        {
            returnValue = name.compareTo(enumElement.name);
        }
        return returnValue;
    }
    
    
}

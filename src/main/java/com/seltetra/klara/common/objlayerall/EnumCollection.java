/*
 * A Vector of EnumElement name/value pairs that a subclass fills in initData. Lookups build a
 * probe element holding only a name or only a value and find it with indexOf, which relies on
 * EnumElement.equals to match on the name or on the value.
 */
package com.seltetra.klara.common.objlayerall;

import java.util.Vector;

public abstract class EnumCollection extends Vector
{
    /**
     * initData runs inside the superclass constructor, so subclass instance fields are not yet
     * initialized when it fills the collection.
     */
    public EnumCollection() {
        initData();
    }
    
    public void addEnumElement(String enumName, short enumVal) {
        addEnumElement(new EnumElement(enumName,enumVal));
    }
    
    public void addEnumElement(EnumElement enumElement) {
        
        addElement(enumElement);
    }
    
    public short getValue(String enumName) throws Exception
    {
       // With no match indexOf gives -1 and elementAt throws ArrayIndexOutOfBoundsException.
       return valueAt(indexOf(new EnumElement(enumName)));
    }
    public String getName(short  enumVal) throws Exception
    {
        // The probe has a null name, so equals compares values and the first element with that
        // value is used.
        return nameAt(indexOf(new EnumElement(enumVal)));
    }
    
    public String nameAt(int index) throws Exception
    {
        EnumElement enumElement = (EnumElement)elementAt(index);
        return enumElement.name;
    }
    
    public short valueAt(int index) throws Exception
    {
        EnumElement enumElement = (EnumElement)elementAt(index);
        return enumElement.value;
    }
    
    public EnumElement getEnumElementFor(short value)
    {
        return (EnumElement)elementAt(indexOf(new EnumElement(value)));
    }
    
    public EnumElement getEnumElementFor(String name)
    {
        return (EnumElement)elementAt(indexOf(new EnumElement(name)));
    }
    protected abstract void initData();

   
}

package com.seltetra.klara.common.objlayerall;

/**
 * <p>Title: SystemTypesEnum</p>
 *
 * <p>Description: Created to return a list of system types that can be used as an enumerated list</p>
 */
public class SystemTypesEnum extends EnumCollection
{
    /**
     * Codes skip 1 and 6, and constant names do not match labels or codes: FIVE_XX is labelled
     * TeraScan and SIX_XX has code 7.
     */
    public static final EnumElement ALL             = new EnumElement("All",  (short)0);
    public static final EnumElement TWO_XX          = new EnumElement("TWO XX",  (short)2);
    public static final EnumElement THREE_XX        = new EnumElement("THREE XX",  (short)3);
    public static final EnumElement SLX             = new EnumElement("SLX",  (short)4);
    public static final EnumElement FIVE_XX         = new EnumElement("TeraScan",  (short)5);
    public static final EnumElement SIX_XX          = new EnumElement("6XX",  (short)7);


    private static SystemTypesEnum systemTypesEnum = null;


    /**
     * The purpose of this method is to get the singleton data.
     *
     * @return SystemTypesEnum
     */
    public static SystemTypesEnum getInstance()
    {
        // Built on the first call; every later call returns the same instance.
        if (systemTypesEnum == null)
        {
            systemTypesEnum = new SystemTypesEnum();
        }
        return systemTypesEnum;
    }


    /**
     * Loads the fixed enumeration data.
     *
     */
    protected void initData()
    {
        // Added in ascending code order, with ALL (0) first.
        super.addEnumElement(ALL);
        super.addEnumElement(TWO_XX);
        super.addEnumElement(THREE_XX);
        super.addEnumElement(SLX);
        super.addEnumElement(FIVE_XX);
        super.addEnumElement(SIX_XX);
    }
}

/*
 * Builds one shared enumeration on first call, holding a single residue report format, Text, with
 * code 1. The null check in getInstance has no synchronization, so concurrent first calls may each
 * build an instance.
 */
package com.seltetra.klara.common.objlayerall;

public class ResidueReportFormatOptionsForAtlasIrs extends EnumCollection
{

    private static ResidueReportFormatOptionsForAtlasIrs reportFormatOptions;

    public static ResidueReportFormatOptionsForAtlasIrs getInstance()
    {
        if (reportFormatOptions == null)
        {
            reportFormatOptions = new ResidueReportFormatOptionsForAtlasIrs();
        }
        return reportFormatOptions;
    } //_____ getInstance _____

    protected void initData()
    {
        // store the pairs of values here
        addEnumElement("Text", (short) 1);
    }
}

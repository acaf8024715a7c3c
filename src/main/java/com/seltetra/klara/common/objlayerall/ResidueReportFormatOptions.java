/*
 * Builds one shared enumeration of residue report formats on first call: HTML with code 1 and
 * Excel with code 2. getInstance has no synchronization, so concurrent first calls may each build
 * an instance.
 */
package com.seltetra.klara.common.objlayerall;

public class ResidueReportFormatOptions extends EnumCollection
{

    private static ResidueReportFormatOptions reportFormatOptions;

    public static ResidueReportFormatOptions getInstance()
    {
        if (reportFormatOptions == null)
        {
            reportFormatOptions = new ResidueReportFormatOptions();
        }
        return reportFormatOptions;
    } //_____ getInstance _____

    protected void initData()
    {
        // store the pairs of values here
        addEnumElement("HTML", (short) 1);
        addEnumElement("Excel", (short) 2);
    }
}

/*
 * Builds one shared enumeration of report formats on first call and reuses it afterwards.
 * getInstance has no synchronization, so concurrent first calls can each create an instance.
 */
package com.seltetra.klara.common.objlayerall;

public class ReportFormatOptions extends EnumCollection
{

    private static ReportFormatOptions reportFormatOptions;
    public static ReportFormatOptions getInstance ()
    {
        if (reportFormatOptions == null)
            reportFormatOptions = new ReportFormatOptions();
        return reportFormatOptions;
    } //_____ getInstance _____


    /**
     * Each format name is paired with a short code: Post Script 1, Text 2 and PDF 3.
     */
    protected void initData ()
    {
        // store the pairs of values here
        addEnumElement("Post Script", (short)1);
        addEnumElement("Text", (short)2);
        addEnumElement("PDF", (short)3);
    }
}

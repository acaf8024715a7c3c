/*
 * Defines six named report format choices, each an EnumElement pairing a label with a short code,
 * and one shared instance that registers all six through initData.
 */
package com.seltetra.klara.common.objlayerall;

public class IRReportFormatOptions extends ReportFormatOptions {

	public static final EnumElement SUMMARY = new EnumElement("Summary", (short) 1);
	public static final EnumElement POSTSCRIPT = new EnumElement("Postscript", (short) 2);
	public static final EnumElement TEXT = new EnumElement("Text", (short) 4);
	public static final EnumElement PDF = new EnumElement("PDF", (short) 5);
	public static final EnumElement NEW_DEFECTS = new EnumElement("New Defects", (short) 3);
	public static final EnumElement RESIDUE = new EnumElement("Residue", (short) 6);	
	private static IRReportFormatOptions irReportFormatOptions = null;

	/**
	 * Creates the instance on the first call and returns that same one afterwards; the private
	 * constructor leaves this method as the only way to get one.
	 */
	public static IRReportFormatOptions getIRReportFormatOptions() {
		if (irReportFormatOptions == null) {
			irReportFormatOptions = new IRReportFormatOptions();
		}
		return irReportFormatOptions;
	}

	private IRReportFormatOptions() {
	}

	@Override
	public void initData() {
		addEnumElement(SUMMARY);
		addEnumElement(POSTSCRIPT);
		addEnumElement(TEXT);
		addEnumElement(PDF);
		addEnumElement(NEW_DEFECTS);
		addEnumElement(RESIDUE);
	}
}

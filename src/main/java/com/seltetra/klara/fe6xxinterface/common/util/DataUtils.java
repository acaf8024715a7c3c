/*
 * Builds inspection-result file names and range-format date strings from shared static patterns.
 */
package com.seltetra.klara.fe6xxinterface.common.util;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DataUtils {

	public static final String IR_FILE_FORMAT =
		"{0}.{1}.{2,date,dd-MMM-yyyy-HHmmss}.ir";

	public static final SimpleDateFormat RANGE_DATE_FORMAT =
		new SimpleDateFormat("MM/dd/yyyy HH:mm");

	public static String getFileName(
									 String setName,
									 String extension,
									 Date inspDate) {

		// Argument 0 is the set name, 1 the extension, 2 the date in dd-MMM-yyyy-HHmmss form, all
		// dot-joined with an ".ir" ending.
		return MessageFormat.format(DataUtils.IR_FILE_FORMAT, setName, extension, inspDate);
	}

	public static String getDateInRangeDateFormat(Date date) {

		if (date == null) {
			return "null";
		}

		return DataUtils.RANGE_DATE_FORMAT.format(date);
	}

}

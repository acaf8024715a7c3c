package com.seltetra.klara.common.ktutil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

/**
 * Formats one number with a C printf spec such as "%8.3f", "%02d" or "%-10d" (flags '-' and '0',
 * width, precision). The decimal point is always '.', whatever the default locale.
 */
public class Format {

	private String spec;

	/** Digits after the point for 'f'; C's default is 6. */
	private int precision;

	public Format(String printfSpec) {
		spec = printfSpec;
		int dot = printfSpec.indexOf('.');
		precision = (dot < 0) ? 6 : Integer.parseInt(printfSpec.substring(dot + 1, printfSpec.length() - 1));
	}

	public String format(int value) {
		return String.format(Locale.ROOT, spec, value);
	}

	/**
	 * Rounds the exact binary value half to even as C does, so 2.675 (stored as 2.67499...) gives
	 * "2.67" with "%.2f". A value that rounds to zero keeps its sign, so -0.0001 gives "-0.000"
	 * with "%.3f". NaN and infinity print as Java names them.
	 */
	public String format(double value) {
		if (Double.isNaN(value) || Double.isInfinite(value)) {
			return String.format(Locale.ROOT, spec, value);
		}
		BigDecimal rounded = new BigDecimal(value).setScale(precision, RoundingMode.HALF_EVEN);
		if (rounded.signum() == 0) {
			return String.format(Locale.ROOT, spec, Math.copySign(0.0, value));
		}
		return String.format(Locale.ROOT, spec, rounded);
	}
}

package com.seltetra.klara.common.ktutil;

/**
 * A name and its value as split from one line of a parsed file; callers read the fields directly.
 */
public class NameValuePair {

	public String name;
	public String value;

	public NameValuePair(String name, String value) {
		this.name = name;
		this.value = value;
	}
}

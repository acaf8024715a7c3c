package com.seltetra.klara.common.htmlutil;

/**
 * a piece of text; it is written as it is, so it may carry entities like &nbsp;
 *
 */
public class HTMLtext extends HTMLelement{
	private String text;

	public HTMLtext(String txt) {
		super();
		text = txt;
	}

	/**
	 * a text added to the given cell
	 */
	public HTMLtext(HTMLtd td, String txt) {
		this(txt);
		td.addHTMLelement(this);
	}

	/**
	 * a text added to the given table in a new row of one cell
	 */
	public HTMLtext(HTMLtable table, String txt) {
		this(txt);
		HTMLtr tr = new HTMLtr(table);
		HTMLtd td = new HTMLtd(tr);
		td.addHTMLelement(this);
	}

	@Override
	public void toHTMLString(StringBuffer sb) {
		sb.append(getFontStartString());
		sb.append(text);
		sb.append(getFontEndString());
	}
}

package com.seltetra.klara.common.htmlutil;

import java.util.Vector;

/**
 * a table is a list of rows (<HTMLtr>); it can stand alone or be nested in a cell
 *
 */
public class HTMLtable extends HTMLelement{
	protected Vector trVector = new Vector();
	private String border;
	private String cellpadding;
	private String cellspacing;
	private String width;

	public HTMLtable() {
		super();
	}

	/**
	 * a table nested in the given cell
	 * @param td
	 */
	public HTMLtable(HTMLtd td) {
		super();
		td.addHTMLelement(this);
	}

	/**
	 * @return the last row of this table
	 */
	public HTMLtr getLasttr() {
		return (HTMLtr) trVector.lastElement();
	}

	/**
	 * @return the last cell of the last row of this table
	 */
	public HTMLtd getLasttd() {
		return (HTMLtd) getLasttr().tdVector.lastElement();
	}

	/**
	 * add a new row with a name cell and a value cell
	 * @param name
	 * @param value
	 */
	public void add(String name, String value) {
		HTMLtr tr = new HTMLtr(this);
		HTMLtd td = new HTMLtd(tr);
		HTMLtext text = new HTMLtext(td, name);
		text.setFontBold();
		td = new HTMLtd(tr);
		new HTMLtext(td, value);
	}

	/**
	 * add the text to a new row
	 * @param text
	 * @throws Exception
	 */
	public void addText(String text)throws Exception{
		new HTMLtext(this, text);
	}

	@Override
	public void toHTMLString(StringBuffer sb) throws Exception {
		sb.append("<table");
		if (border != null)
			sb.append(" border=" + border);
		if (cellpadding != null)
			sb.append(" cellpadding=" + cellpadding);
		if (cellspacing != null)
			sb.append(" cellspacing=" + cellspacing);
		if (width != null)
			sb.append(" width=\"" + width + "\"");
		if (bgColor != null)
			sb.append(" bgcolor=\"" + bgColor + "\"");
		sb.append(">");
		for (int i = 0; i < trVector.size(); i++) {
			sb.append("\n");
			HTMLtr tr = (HTMLtr) trVector.elementAt(i);
			tr.toHTMLString(sb);
		}
		sb.append("\n</table>");
	}

	public void setBorder(String newBorder) {
		border = newBorder;
	}

	public void setCellpadding(String newCellpadding) {
		cellpadding = newCellpadding;
	}

	public void setCellspacing(String newCellspacing) {
		cellspacing = newCellspacing;
	}

	public void setWidth(String newWidth) {
		width = newWidth;
	}
}

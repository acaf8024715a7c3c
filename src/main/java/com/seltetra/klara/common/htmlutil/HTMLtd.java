/*
 * A table cell that appends itself to its row when built and, when rendered, writes its set
 * attributes, then its elements in the order added, wrapped in the font start and end strings.
 */
package com.seltetra.klara.common.htmlutil;

import java.util.Vector;

/**
 * a cell of a <HTMLtr>; it contains a set of HTML elements
 *
 */
public class HTMLtd extends HTMLelement{
	Vector elementVector = new Vector();
	private String align;
	private String valign;
	private String colspan;

	/**
	 * a new cell appended to the given row
	 * @param tr
	 */
	public HTMLtd(HTMLtr tr) {
		super();
		// Registering here is what puts the cell in the row's output, so cells render in creation
		// order.
		tr.tdVector.addElement(this);
	}

	public void addHTMLelement(HTMLelement e){
		elementVector.addElement(e);
	}

	@Override
	public void toHTMLString(StringBuffer sb) throws Exception {
		sb.append("<td");
		// Attributes left null are omitted, and these values are written unquoted, unlike bgcolor.
		if (align != null)
			sb.append(" align=" + align);
		if (valign != null)
			sb.append(" valign=" + valign);
		if (colspan != null)
			sb.append(" colspan=" + colspan);
		if (bgColor != null)
			sb.append(" bgcolor=\"" + bgColor + "\"");
		sb.append(">");
		sb.append(getFontStartString());
		for (int i = 0; i < elementVector.size(); i++) {
			HTMLelement element = (HTMLelement) elementVector.elementAt(i);
			element.toHTMLString(sb);
		}
		sb.append(getFontEndString());
		sb.append("</td>");
	}

	public void setAlign(String newAlign) {
		align = newAlign;
	}

	public void setValign(String newValign) {
		valign = newValign;
	}

	public void setColspan(String newColspan) {
		colspan = newColspan;
	}
}

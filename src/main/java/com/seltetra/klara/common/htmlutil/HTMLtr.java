package com.seltetra.klara.common.htmlutil;

import java.util.Vector;

/**
 * a row of a <HTMLtable>; it holds a list of cells (<HTMLtd>)
 *
 */
public class HTMLtr extends HTMLelement{
	Vector tdVector = new Vector();

	/**
	 * a new row appended to the given table
	 * @param table
	 */
	public HTMLtr(HTMLtable table) {
		super();
		table.trVector.addElement(this);
	}

	@Override
	public void toHTMLString(StringBuffer sb) throws Exception {
		sb.append("<tr");
		if (bgColor != null)
			sb.append(" bgcolor=\"" + bgColor + "\"");
		sb.append(">");
		for (int i = 0; i < tdVector.size(); i++) {
			sb.append("\n");
			HTMLtd td = (HTMLtd) tdVector.elementAt(i);
			td.toHTMLString(sb);
		}
		sb.append("\n</tr>");
	}
}

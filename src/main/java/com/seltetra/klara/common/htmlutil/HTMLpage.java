package com.seltetra.klara.common.htmlutil;

/**
 * a page whose content is laid out in a center table, one row per part
 *
 */
public class HTMLpage extends HTMLelement{
	private HTMLtable centerTable = new HTMLtable();

	/**
	 * add the table as a new row of the center table
	 * @param table
	 */
	public void addToCenterTableAsARow(HTMLtable table) {
		HTMLtr tr = new HTMLtr(centerTable);
		HTMLtd td = new HTMLtd(tr);
		td.addHTMLelement(table);
	}

	@Override
	public void toHTMLString(StringBuffer sb) throws Exception {
		sb.append("<html>\n<body>\n<center>\n");
		centerTable.toHTMLString(sb);
		sb.append("\n</center>\n</body>\n</html>");
	}
}

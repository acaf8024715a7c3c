/*
 * Builds a single-column list inside an outer wrapper table. The constructor creates one outer
 * cell that holds innerTable, and every header and item then becomes a new row of innerTable:
 * headers take headerColor and items take bodyColor. The two flags decide which table's cell
 * spacing shows as lines. Spacing on the outer table draws an outline, and spacing on the inner
 * table draws separators between rows.
 */
package com.seltetra.klara.common.htmlutil;

/**
 * this is a one-col table
 *
 */
public class HTMLOneColTable extends HTMLtable {
	boolean horizontalLines = true;
	boolean outline = true; // false--outline of the table is not showed.
	HTMLtable innerTable;
	public String headerColor = "ccccff";
	public String bodyColor = "eeeeff";
	public static final byte NONE = 1;
	public static final byte BULLET = 2;
    public static final String linesWidth = "2";
	public HTMLOneColTable(boolean horizLines, boolean outln)throws Exception {
		horizontalLines = horizLines;
		outline = outln;
		// Horizontal lines take precedence: with horizLines true the outline is dropped whatever
		// outln says.
		if( horizontalLines ){
			outline = false;
		}
		// Both tables get the header colour as background, and that background shows through the
		// cell spacing, so nonzero spacing appears as coloured lines.
		this.setBgColor(headerColor);
		this.setBorder("0");
		this.setCellpadding("0");
		this.setWidth("100%");
		if( outline )
			this.setCellspacing(linesWidth);
		else
		    this.setCellspacing("0");
		HTMLtr tr = new HTMLtr(this);
		HTMLtd td = new HTMLtd(tr);
		innerTable = new HTMLtable(td);
		innerTable.setBgColor(headerColor);
		innerTable.setBorder("0");
		innerTable.setCellpadding("2");
		innerTable.setWidth("100%");
		if( horizontalLines )
		    innerTable.setCellspacing(linesWidth);
		else
		    innerTable.setCellspacing("0");
	}
	public void setInnerTableCellpadding(String p){
		innerTable.setCellpadding(p);
	}
	public void addItemToLasttd(HTMLelement e)throws Exception{
		HTMLtd td = innerTable.getLasttd();
		td.addHTMLelement(e);
	}
	public void addItem(HTMLelement element)throws Exception{
		addItem(NONE, element);
	}
	public void addItem(String text)throws Exception{
		addItem(NONE, new HTMLtext(text));
	}
	public void addHeader(String header)throws Exception{
		addHeader(header, headerColor);
	}
	public void addHeader(HTMLelement e)throws Exception{
		addHeader(e, headerColor);
	}
	public void addHeader(String header, String newClr)throws Exception{
		HTMLtext text = new HTMLtext(header);
		text.setFontBold();
		addHeader(text, newClr);
	}
	public void addHeader(HTMLelement e, String newClr)throws Exception{
		HTMLtr tr = new HTMLtr(innerTable);
		tr.setBgColor(newClr);
		HTMLtd td = new HTMLtd(tr);
		td.addHTMLelement(e);
	}
	public void addItem(byte itemType, HTMLelement element)throws Exception{
		HTMLtr tr = new HTMLtr(innerTable);
		tr.setBgColor(bodyColor);
		HTMLtd td = new HTMLtd(tr);
		// A BULLET item starts its cell with a spaced bullet entity before the element; NONE adds
		// the element alone.
		if( itemType == BULLET )
			new HTMLtext(td, "&nbsp;&#149;&nbsp;");
		td.addHTMLelement(element);
	}
	public void addNameValue(String name, String value)throws Exception	{
		// An empty value adds neither the header nor the item, so the name is dropped with it; a
		// null value throws NullPointerException here.
		if (value.length() > 0) {
			addHeader(name);
			addItem(value);
		}
	}
}

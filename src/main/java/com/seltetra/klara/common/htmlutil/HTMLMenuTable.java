/*
 * Builds a menu table of links, one per cell, shading a cell one colour when its menu number
 * equals currentMenuItem and another colour otherwise. An optional bold header row is added at
 * construction, and tableType, read on each addItem call, decides how the items are laid out in
 * rows.
 */
package com.seltetra.klara.common.htmlutil;

public class HTMLMenuTable extends HTMLtable{
	private String header = "";
	public int currentMenuItem = 0;
	public byte tableType = HORIZONTAL;
	public static final byte VERTICAL = 1;
	public static final byte HORIZONTAL = 2;

	public HTMLMenuTable(String newHeader, int newCurrentMenuItem)
			throws Exception {
		header = newHeader;
		currentMenuItem = newCurrentMenuItem;
		setWidth("100%");
		setBorder("0");
		setCellspacing("2");
		setCellpadding("2");
		setBgColor("yellow");
		if (newHeader.length() > 0) {
			HTMLtr tr = new HTMLtr(this);
			tr.setBgColor("#9966FF");
			HTMLtd td = new HTMLtd(tr);
			HTMLtext text = new HTMLtext(td, newHeader);
			text.setFontBold();
		}
	}
	public void addItem(String address, String name, int menuItem) throws Exception{
		HTMLhref href = new HTMLhref(address, name);
		href.setFontBold();
		addItem(href, menuItem);
	}
	public void addItem(HTMLhref href, int menuItem) throws Exception {
		HTMLtr tr;
		// VERTICAL gives each item a new row; any other type reuses the last row, and creates one
		// only while trVector is still empty.
		if( tableType == VERTICAL ){
			tr = new HTMLtr(this);
		}else if (trVector.size() == 0)
			tr = new HTMLtr(this);
		else
			tr = getLasttr();
		HTMLtd td1_menu = new HTMLtd(tr);
		if (currentMenuItem == menuItem)
			td1_menu.setBgColor("#FFFF66");
		else
			td1_menu.setBgColor("#FFCC66");
		td1_menu.addHTMLelement(href);
	}

	public String getHeader() {
		return header;
	}
}

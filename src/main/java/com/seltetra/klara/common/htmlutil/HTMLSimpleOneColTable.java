package com.seltetra.klara.common.htmlutil;

/**
 * This is a one-column table. We can add HTML elements one by one.
 * 
 * 
 */

public class HTMLSimpleOneColTable extends HTMLtable {

	public HTMLSimpleOneColTable() {
		setWidth("100%");
		setBorder("0");
		setCellspacing("0");
		setCellpadding("0");
	}

	public void addItem(HTMLelement element) {
		HTMLtr tr = new HTMLtr(this);
		HTMLtd td = new HTMLtd(tr);
		td.addHTMLelement(element);
	}
}

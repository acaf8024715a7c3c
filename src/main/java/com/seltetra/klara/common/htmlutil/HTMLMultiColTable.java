package com.seltetra.klara.common.htmlutil;

/**
 * in addition to the multi-column layout, it also supports an header table
 */
public class HTMLMultiColTable extends HTMLtable {
	String header = "";
	short lastRowIdx = -1;
	HTMLtable headerTable;   // for headline
	HTMLtable bodyTable;  // for layout
	boolean hasColumnHeader = false; // true if the body table starts with a column header row
	HTMLtr columnHeadertr = null;    // the column header row of the body table
	
	
	public void disableAllBorders(){
		this.setCellpadding("0");
		bodyTable.setCellpadding("0");
		this.setCellspacing("0");
		bodyTable.setCellspacing("0");
		if( headerTable != null )
			headerTable.setCellpadding("0");
	}
	
	public HTMLMultiColTable(String newHeader, boolean hasColHeader)
			throws Exception {
		header = newHeader;
		hasColumnHeader = hasColHeader;
		this.setCellpadding("1");
		this.setBgColor("yellow");
		this.setBorder("0");
		this.setWidth("100%");
		// the top level table is used to layout the header and the body tables
		// we only use <td> in the table
		// style the header table
		// use one-column table for header
		if (header.length() > 0) {
			HTMLtr tr = new HTMLtr(this);
			HTMLtd td = new HTMLtd(tr);
			headerTable = new HTMLtable(td);
			headerTable.setWidth("100%");
			headerTable.setBgColor("#778899");
			headerTable.setCellpadding("1");
			tr = new HTMLtr(headerTable);
			td = new HTMLtd(tr);
			HTMLtext text = new HTMLtext(td, header);
			text.setFontBold();
		}
		//style the body table
		HTMLtr tr = new HTMLtr(this);
		HTMLtd td = new HTMLtd(tr);
		bodyTable = new HTMLtable(td);
		bodyTable.setBgColor("#dcdcdc");
		bodyTable.setCellpadding("2");
		bodyTable.setWidth("100%");
		if( hasColumnHeader ){
			columnHeadertr = new HTMLtr(bodyTable);
			columnHeadertr.setBgColor("yellow");
		}
	}
	public void setValignOfLasttd(String v){
		HTMLtd td = bodyTable.getLasttd();
		td.setValign(v);
	}
	public void newRow()throws Exception{
		newRow((short)-1);		
	}
	public void newRow(short last_row_idx)throws Exception{
		lastRowIdx = last_row_idx;
		HTMLtr tr = new HTMLtr(bodyTable);
		if( bodyTable.trVector.size()  % 2 == 0 )
			tr.setBgColor("#fffaf0");
		else
			tr.setBgColor("#FFCC66");
	}
	
	public void addColumnHeader(String text)throws Exception{
		HTMLtd td = new HTMLtd(columnHeadertr);
		HTMLtext t = new HTMLtext(td, text);
		t.setFontBold();
	}
	public void addItemToLasttd(HTMLelement e)throws Exception{
		HTMLtd td = bodyTable.getLasttd();
		td.addHTMLelement(e);
	}
	/**
	 * add a text to the last td in body table
	 * @param s
	 * @throws Exception
	 */
	public void addItemToLasttd(String s)throws Exception{
		HTMLtext t = new HTMLtext(s);
		this.addItemToLasttd(t);
	}
	public void addItem(HTMLelement e)throws Exception{
		addItem(e, null);
	}
	/**
	 * add the item to the last row in the body table
	 * @param e
	 * @throws Exception
	 */
	public void addItem(HTMLelement e, String valign)throws Exception{
		HTMLtr tr = bodyTable.getLasttr();
		HTMLtd td = new HTMLtd(tr);
		td.addHTMLelement(e);		
		td.setValign(valign);
	}
	public void setColspanOfLasttd(String n){
		HTMLtd td = bodyTable.getLasttd();
		td.setColspan(n);
	}
	/**
	 * add two HTMLelement into one new td of the last row
	 * @param title
	 * @param data
	 * @throws Exception
	 */
	public void addItems(HTMLelement title, HTMLelement data)throws Exception{
		HTMLtr tr = bodyTable.getLasttr();
		HTMLtd td = new HTMLtd(tr);
		td.addHTMLelement(title);
		td.addHTMLelement(data);
	}
	public void addItems(HTMLelement title, HTMLelement data, String fontSize)throws Exception{
		title.setFontSize(fontSize);
		data.setFontSize(fontSize);
		HTMLtr tr = bodyTable.getLasttr();
		HTMLtd td = new HTMLtd(tr);
		td.addHTMLelement(title);
		td.addHTMLelement(data);
	}
	@Override
	public void addText(String text)throws Exception{
		HTMLtext t = new HTMLtext(text);
		addItem(t);
	}

}

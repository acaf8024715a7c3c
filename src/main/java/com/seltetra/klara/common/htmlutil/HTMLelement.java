package com.seltetra.klara.common.htmlutil;

public abstract class HTMLelement{
	/** name of a element
	 *  used to find a HTMLelement in a page.
	 *  example: "selectTable.RESULT_TYPE"
	 *  if this is a form element, then the 
	 *  form name is mentioned before the name
	 */
	public String klaraName = "";
	HTMLfont font;
	private boolean newParagraph;
	protected String bgColor;
	private boolean bold = false; // if true, the elements in this td is bold-ed
	
	/**
	 * 
	 * @param klaraNm - name of the <HTMLelement>
	 * @return  the HTMLelement with this name
	 * 			return null if it is not found
	 */
	public HTMLelement getHTMLelement(String klaraNm) {
		if (klaraName.equals(klaraNm))
			return this;
		return null;
	}
	/**
	 * 
	 * @param f - face
	 */
	public void setFontFace( String f) {
		if( font == null )
			font = new HTMLfont();
		font.setFace(f);
	}
	public void setFontSize(String sz) {
		if( font == null )
			font = new HTMLfont();
		font.setSize(sz);
	}
	public void setFontColor(String clr) {
		if( font == null )
			font = new HTMLfont();
		font.setColor(clr);
	}
	public void setFontBold() {
		bold = true;
	}	
	public String getFontStartString(){
		String result = "";
		if( font != null )
			result = font.getStartString();
		if( bold )
			result += "<b>";
		return result;
	}
	public String getFontEndString(){
		String result = "";
		if( bold )
			result += "</b>";
		if( font != null )
			result += font.getEndString();
		return result;		
	}
	public String toHTMLString()throws Exception{
		StringBuffer sb = new StringBuffer();
		this.toHTMLString(sb);
		return sb.toString();
	}
	public abstract void toHTMLString(StringBuffer sb)throws Exception;

	public void setNewParagraph(boolean newNewParagraph) {
		newParagraph = newNewParagraph;
	}
	/**
	 * @return Returns the newParagraph.
	 */
	public boolean isNewParagraph() {
		return newParagraph;
	}

	public void setBgColor(String newBgColor) {
		bgColor = newBgColor;
	}

	/**
	 * @return Returns the bgColor.
	 */
	public String getBgColor() {
		return bgColor;
	}
}

/*
 * Holds optional font attributes and renders the matching opening and closing tags, leaving out
 * any attribute that is null. When bold is set, the start string opens a b tag after the font tag
 * and the end string closes it first. Start and end strings therefore pair up only if bold does
 * not change in between.
 */
package com.seltetra.klara.common.htmlutil;

public class HTMLfont {
	private String size;
	private String color;
	private boolean bold = false;
	private String face;

	public String getStartString() {
		StringBuffer sb = new StringBuffer("<font");
		// Values are written unquoted, so a size of 3 gives <font size=3>.
		if (size != null)
			sb.append(" size=" + size);
		if (face != null)
			sb.append(" face=" + face);
		if (color != null)
			sb.append(" color=" + color);
		sb.append(">");
		if (bold)
			sb.append("<b>");
		return sb.toString();
	}
	public String getEndString(){
		String temp = "";
		if( bold )
			temp += "</b>";		
		temp += "</font>";
		return temp;		
	}

	public void setSize(String newSize) {
		size = newSize;
	}

	/**
	 * @return Returns the size.
	 */
	public String getSize() {
		return size;
	}

	public void setBold(boolean newBold) {
		bold = newBold;
	}

	/**
	 * @return Returns the bold.
	 */
	public boolean isBold() {
		return bold;
	}

	public void setColor(String newColor) {
		color = newColor;
	}

	/**
	 * @return Returns the color.
	 */
	public String getColor() {
		return color;
	}

	public void setFace(String newFace) {
		face = newFace;
	}

	/**
	 * @return Returns the face.
	 */
	public String getFace() {
		return face;
	}
}

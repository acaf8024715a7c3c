package com.seltetra.klara.common.htmlutil;

public class HTMLimg extends HTMLelement{
	public boolean isInput = false;
	private String src;
	/** Name of the image, used in java script */
	public String name;
	private String border;
	private String width;
	private String usemap;
	private String height;
	private String alt;
	private String align;		

	/**
	 * @param u	usemap, if not null, the img is used for a client side map
	 */
	public HTMLimg(HTMLtd td, String u, String s, String brdr, String wdth, String ht, String a) {

		if (td != null)
			td.addHTMLelement(this);
		
		usemap = u;
		src = s;
		border = brdr;
		width = wdth;
		height = ht;
		alt = a;
	}

	@Override
	public void toHTMLString(StringBuffer sb) {
		if (isInput)
			sb.append("<input type=\"image\"");
		else
			sb.append("<img");
		if (usemap != null)
			sb.append(" usemap=#" + usemap);
		if (src != null)
			sb.append(" src=\"" + src + "\"");
		if (name != null)
			sb.append(" name=" + name);
		if (border != null)
			sb.append(" border=" + border);
		if (width != null)
			sb.append(" width=" + width);
		if (height != null)
			sb.append(" height=" + height);
		if (alt != null)
			sb.append(" alt=\"" + alt + "\"");
		if (align != null)
			sb.append(" align=" + align);
		sb.append(">");
	}
	public String getSrc() {
		return src;
	}

	public void setSrc(String newSrc) {
		src = newSrc;
	}

	public void setBorder(String newBorder) {
		border = newBorder;
	}

	/**
	 * @return Returns the border.
	 */
	public String getBorder() {
		return border;
	}

	public void setWidth(String newWidth) {
		width = newWidth;
	}

	/**
	 * @return Returns the width.
	 */
	public String getWidth() {
		return width;
	}

	public void setUsemap(String newUsemap) {
		usemap = newUsemap;
	}

	/**
	 * @return Returns the usemap.
	 */
	public String getUsemap() {
		return usemap;
	}

	public void setHeight(String newHeight) {
		height = newHeight;
	}

	/**
	 * @return Returns the height.
	 */
	public String getHeight() {
		return height;
	}

	public void setAlt(String newAlt) {
		alt = newAlt;
	}

	/**
	 * @return Returns the alt.
	 */
	public String getAlt() {
		return alt;
	}

	public void setAlign(String newAlign) {
		align = newAlign;
	}

	/**
	 * @return Returns the align.
	 */
	public String getAlign() {
		return align;
	}

}

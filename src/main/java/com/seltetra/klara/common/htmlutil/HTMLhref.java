/*
 * Renders an anchor whose content is any added images followed by an HTMLtext label. Constructors
 * either take the target as given or wrap the address and window name in a JavaScript call, to
 * openJ by default or to a named function. Attributes left as empty strings are omitted at
 * rendering, and newParagraph wraps the whole anchor in a paragraph.
 */
package com.seltetra.klara.common.htmlutil;

import java.util.Vector;

public class HTMLhref extends HTMLelement{
	private Vector imgVector = new Vector();
	private String href = "";
	private String name = "";
	public HTMLtext text;
	private String target = "";
	public String clas = ""; // used in CSS file

	public HTMLhref(String newHref, String txt) {
		super();
		href = newHref;
		text = new HTMLtext(txt);
	}
	public HTMLhref(String addr, String txt, String windowName){
	    // Example: addr "a.html" and windowName "w" give javascript:openJ('a.html','w').
	    href = "javascript:openJ('" + addr + "','" + windowName + "')";
	    text = new HTMLtext(txt);
	}
	public HTMLhref(String addr, String txt, String windowName, String jscriptName){
	    href = "javascript:" + jscriptName + "('" + addr + "','" + windowName + "')";
	    text = new HTMLtext(txt);
	}

	public HTMLhref(HTMLtd td, String newHref, String t) {
		super();
		td.addHTMLelement(this);
		href = newHref;
		text = new HTMLtext(t);
	}

	public void addHTMLimg(HTMLimg img) {
		imgVector.addElement(img);
	}

	/**
	 * @return Returns the href.
	 */
	public String getHref() {
		return href;
	}
	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return name;
	}

	public void setHref(String newHref) {
		href = newHref;
	}

	public void setName(String newName) {
		name = newName;
	}

	@Override
	public void setFontSize(String f) {
		text.setFontSize(f);
	}

	@Override
	public void toHTMLString(StringBuffer sb) throws Exception {
		if (isNewParagraph())
			sb.append("<p>");
		sb.append("<a");
		if (!href.equals(""))
			sb.append(" href=\"" + href + "\"");
		if (!name.equals(""))
			sb.append(" name=\"" + name + "\"");
		if (!target.equals(""))
			sb.append(" target=" + target);
		if (!clas.equals(""))
			sb.append(" class=\"" + clas + "\"");
		sb.append(" >");
		for (int i = 0; i < imgVector.size(); i++) {
			HTMLimg img = (HTMLimg) imgVector.elementAt(i);
			sb.append(img.toHTMLString());
		}
		// The element's own font, created by setFontFace or setFontColor, wraps only the label and
		// not the images before it.
		if (font != null)
			sb.append(font.getStartString());
		if (text != null)
			sb.append(text.toHTMLString());
		if (font != null)
			sb.append(font.getEndString());
		sb.append("</a>");
		if( isNewParagraph() )
			sb.append("</p>");
	}

	public void setTarget(String newTarget) {
		target = newTarget;
	}

	/**
	 * @return Returns the target.
	 */
	public String getTarget() {
		return target;
	}
}

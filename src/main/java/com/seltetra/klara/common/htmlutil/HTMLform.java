/*
 * Collects child elements in insertion order and renders them inside a form tag, each child on its
 * own line. The method and action values are appended to the opening tag as they are, so they
 * should be set before rendering.
 */
package com.seltetra.klara.common.htmlutil;

import java.util.Vector;

/**
 * a form contains a set of HTML elements
 *
 */
public class HTMLform extends HTMLelement{
	Vector elementVector = new Vector();
	private String bgcolor;
	private String method;
	private String action;

	/**
	 * This constructor adds the form to the given cell's elements at once; a form made with the
	 * no-argument constructor must be placed by the caller.
	 */
	public HTMLform(HTMLtd td) {
		super();
		td.addHTMLelement(this);
	}

	public HTMLform() {
		super();
	}

	public void addHTMLelement(HTMLelement e){
		elementVector.addElement(e);
	}

	@Override
	public void toHTMLString(StringBuffer sb) throws Exception {
		sb.append("<form method=" + method + " action=" + action + ">");
		for ( int i=0; i<elementVector.size(); i++){
			sb.append("\n");
			// Every stored element must be an HTMLelement, because the raw Vector is cast when it
			// is read.
			HTMLelement element = (HTMLelement)elementVector.elementAt(i);
			element.toHTMLString(sb);
		}
		sb.append("\n</form>");
	}

	public void setBgcolor(String newBgcolor) {
		bgcolor = newBgcolor;
	}

	/**
	 * @return Returns the bgcolor.
	 */
	public String getBgcolor() {
		return bgcolor;
	}

	public void setMethod(String newMethod) {
		method = newMethod;
	}

	/**
	 * @return Returns the method.
	 */
	public String getMethod() {
		return method;
	}

	public void setAction(String newAction) {
		action = newAction;
	}

	/**
	 * @return Returns the action.
	 */
	public String getAction() {
		return action;
	}
}

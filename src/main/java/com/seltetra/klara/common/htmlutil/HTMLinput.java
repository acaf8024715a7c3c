/*
 * Models one form input tag with type, name, size, value and a checked flag, rendered in that
 * order with null attributes left out. Constructors that take a cell add the input to that cell's
 * elements first. The four-string constructor leaves placement to the caller, and the
 * three-argument one sets only type and value.
 */
package com.seltetra.klara.common.htmlutil;

/**
 * HTML form element:
 <input type="SUBMIT" name="B1" size="20" value="Lot Regular Expression">
 <input type="text" name="selectTable.LOT_PATTERN" size="20">
 *
 */
public class HTMLinput extends HTMLelement{
	private String name;
	private String type;
	private String size;
	private String value;
	private boolean checked;

	public HTMLinput(HTMLtd td, String typ, String nm, String sz, String val) {
		super();
		td.addHTMLelement(this);
		type = typ;
		name = nm;
		size = sz;
		value = val;
	}
	public HTMLinput(HTMLtd td, String typ, String nm, String sz, String val, boolean chkd) {
		// Delegates to the five-argument constructor, so the input is added to the cell before
		// checked is set; the output is produced later, so the flag still appears.
		this(td, typ, nm, sz, val);		
		checked = chkd;
	}

	public HTMLinput(String typ, String nm, String sz, String val) {
		super();
		type = typ;
		name = nm;
		size = sz;
		value = val;
	}

	public HTMLinput(HTMLtd td, String typ, String val) {
		super();
		td.addHTMLelement(this);
		type = typ;
		value = val;
	}

	@Override
	public void toHTMLString(StringBuffer sb) {
		// Only value is quoted. Example: type text, name q, size 20 and value x give <input
		// type=text name=q size=20 value="x">, with two spaces after input.
		sb.append("<input ");
		if (type != null)
			sb.append(" type=" + type);
		if (name != null)
			sb.append(" name=" + name);
		if (size != null)
			sb.append(" size=" + size);
		if (value != null)
			sb.append(" value=\"" + value + "\"");
		if (checked)
		    sb.append(" CHECKED");
		sb.append(">");
	}
	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return name;
	}

	public void setName(String newName) {
		name = newName;
	}

	public void setType(String newType) {
		type = newType;
	}

	/**
	 * @return Returns the type.
	 */
	public String getType() {
		return type;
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

	public void setValue(String newValue) {
		value = newValue;
	}

	/**
	 * @return Returns the value.
	 */
	public String getValue() {
		return value;
	}

	public void setChecked(boolean newChecked) {
		checked = newChecked;
	}

	/**
	 * @return Returns the checked.
	 */
	public boolean isChecked() {
		return checked;
	}
}

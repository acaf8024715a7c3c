package com.seltetra.klara.common.htmlutil;

/**
 * this is a one-col table with form elements
 *
 */
public class HTMLOneColForm extends HTMLform{
	public HTMLOneColTable table = new HTMLOneColTable(true, true);
	public HTMLOneColForm(String newHeader)throws Exception{
		table.addHeader(newHeader);
		addHTMLelement(table);
	}
	/**
     * add the submit button
     *     <tr bgcolor="#FF0000">
    <td align="center">
    <input type="SUBMIT" name="B1" size="20" value="Lot Regular Expression">
    </td>
 	</tr>
	 * @param label
	 * @throws Exception
	 */
	public void addSubmit(String label)throws Exception{
		HTMLinput submit1 = new HTMLinput("submit", "B1", "20", label);
		table.addItem(submit1);
	}
	public void addReset(String label)throws Exception{
		HTMLinput submit1 = new HTMLinput("reset", "reset", "20", label);
		table.addItem(submit1);
	}
	public void addSubmitToLasttd(String label)throws Exception{
		HTMLinput submit1 = new HTMLinput("submit", "B1", "20", label);
		table.addItemToLasttd(submit1);
	}
	public void addHiddenField(String fieldName, String fieldValue){
		HTMLinput inputButton = new HTMLinput("HIDDEN", fieldName, null, fieldValue);
		this.addHTMLelement(inputButton);
	}
}

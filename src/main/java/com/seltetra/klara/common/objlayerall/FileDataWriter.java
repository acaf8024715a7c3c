package com.seltetra.klara.common.objlayerall;

import java.io.PrintWriter;
import java.io.Serializable;
import java.util.UUID;
import java.util.Vector;

/**
 * Base class for the writers of job parameter and data files. It holds the lines to write and a
 * file name that is unique to this writer. Subclasses either set the lines through setData or
 * override write.
 */
public class FileDataWriter implements Serializable {

	private Vector data = new Vector();
	private String fileName;

	public FileDataWriter() {
		fileName = UUID.randomUUID().toString();
	}

	/**
	 * Sets the lines to write, one element per line.
	 */
	public void setData(Vector data) {
		this.data = data;
	}

	/**
	 * Writes each data element on its own line.
	 */
	public void write(PrintWriter out) throws Exception {
		for (int i = 0; i < data.size(); i++) {
			out.println(data.elementAt(i));
		}
	}

	/**
	 * Returns the file name of this writer, a name no other writer gets.
	 */
	public String getFileName() {
		return fileName;
	}
}

/*
 * Holds a print filter made of three lists (size, auto classification and user classification), an
 * optional surface text and a file name. printToStream writes the lists as named, indented brace
 * blocks, and then the surface on one line. The file name is only stored and is never printed.
 */
package com.seltetra.klara.common.objlayerall;

import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Vector;

public class SlxPrintFilter implements Serializable
{
    private static final String SIZE = "Size";
    private static final String AutoClassification = "AutoClassification";
    private static final String UserClassification = "UserClassification";
    private static final String Surface = "Surface";

    private Vector sizeVector = new Vector();
    private Vector autoClassVector = new Vector();
    private Vector userClassVector = new Vector();
    private String surface = null;

    private String fileName= null;


	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public Vector getSizeVector() {
		return sizeVector;
	}
	public void setSizeVector(Vector sizeVector) {
		this.sizeVector = sizeVector;
	}

	public String getSurface() {
		return surface;
	}

	public void setSurface(String surface) {
		this.surface = surface;
	}

	public Vector getUserClassVector() {
		return userClassVector;
	}

	public void setUserClassVector(Vector userClassVector) {
		this.userClassVector = userClassVector;
	}

	public Vector getAutoClassVector() {
		return autoClassVector;
	}

	public void setAutoClassVector(Vector autoClassVector) {
		this.autoClassVector = autoClassVector;
	}

	/**
	 * Ten spaces, used to indent list entries and to separate the "Surface" label from its value.
	 */
	private static final String TAB = "          ";

	/**
	 *
	 * @param pw PrintWriter
	 * @throws Exception
	 */
	public void printToStream(PrintWriter pw) throws Exception
	{
		this.printListData( pw, this.sizeVector, SIZE );
		this.printListData( pw, this.autoClassVector, AutoClassification );
		this.printListData( pw, this.userClassVector, UserClassification );

		// A null, empty or whitespace-only surface prints nothing; for example, "  " trims to
		// length 0 and is skipped.
		if ( this.surface != null && this.surface.trim().length() > 0 )
		{
			pw.println( Surface + TAB + this.surface );
		}
	}

	/**
	 * Prints List data to file.
	 * @param pw PrintWriter
	 * @param data Vector
	 * @param name String
	 * @throws Exception
	 */
	private void printListData(PrintWriter pw, Vector data, String name ) throws Exception
	{
        // A null or empty list writes no header at all, so a filter with every list empty prints
        // only the surface line, if any.
        if ( data == null || data.size() == 0 )
        {
            return;
        }

        pw.println( name + " { " );
        int size = data.size();
        for ( int i = 0; i < size; i++ )
        {
            // Entries are joined to TAB through string concatenation, so each entry prints its
            // toString and a null entry prints "null". For example, ["A","B"] under "Size" gives
            // "Size { ", then TAB+"A", TAB+"B", TAB+"}" and a blank line.
            pw.println( TAB + data.elementAt( i ) );
        }
        pw.println( TAB + "}" );
        pw.println();
	}
}

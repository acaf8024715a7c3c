/*
 * Writes the IR file vector given at construction to a PrintWriter, one element per line in vector
 * order, using each element's string form.
 */
package com.seltetra.klara.common.objlayerall;

import java.io.PrintWriter;
import java.util.Vector;

public class MergeIRFileWriter extends FileDataWriter 
{
	private Vector irFiles = null;
	public MergeIRFileWriter(Vector irFiles)
	{
	super();
		this.irFiles = irFiles;
	}
	
	public void write(PrintWriter out)throws Exception
	{	
		int size = 0;
	
		size = irFiles.size();
		for(int j = 0; j < size; j++)
		{
			out.println(irFiles.elementAt(j) + "");
		}
	}
	
}

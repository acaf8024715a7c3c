package com.seltetra.klara.common.objlayerSLX;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * 
 * Class for CellCoverSample: one cell coverage sample of the CD uniformity section, a sample
 * rectangle with its transmitted and reflected cell coverage.
 *
 */

public class CellCoverSample
{
	private int x;
	private int y;
	private int width;
	private int height;
	private float trans;
	private float refl;

	/**
	 * Four ints (x, y, width, height), then the trans and refl floats (24 bytes). CDUniformity
	 * decides by irVersion whether cell coverage samples are present at all; the record itself
	 * does not change with the version.
	 */
	public CellCoverSample(DataInputStream dis, int irVer) throws Exception
	{
		x = dis.readInt();
		y = dis.readInt();
		width = dis.readInt();
		height = dis.readInt();
		trans = dis.readFloat();
		refl = dis.readFloat();
	}

	/**
	 * Writes the fields in the order the constructor reads them.
	 */
	public void writeCellCoverSample(DataOutputStream dos, int irVer) throws Exception
	{
		dos.writeInt(x);
		dos.writeInt(y);
		dos.writeInt(width);
		dos.writeInt(height);
		dos.writeFloat(trans);
		dos.writeFloat(refl);
	}
}

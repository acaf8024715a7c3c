package com.seltetra.klara.common.objlayerSLX;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * 
 * Class for SlMapSample: one starlight map sample of the CD uniformity section, a sample
 * rectangle with its transmitted and reflected starlight values.
 *
 */

public class SlMapSample
{
	private int x;
	private int y;
	private int width;
	private int height;
	private float trans;
	private float refl;

	/**
	 * Four ints (x, y, width, height), then the trans and refl floats (24 bytes). CDUniformity
	 * decides by irVersion whether SL map samples are present at all; the record itself does not
	 * change with the version.
	 */
	public SlMapSample(DataInputStream dis, int irVer) throws Exception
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
	public void writeSlMapSampleToStream(DataOutputStream dos, int irVer) throws Exception
	{
		dos.writeInt(x);
		dos.writeInt(y);
		dos.writeInt(width);
		dos.writeInt(height);
		dos.writeFloat(trans);
		dos.writeFloat(refl);
	}
}

/*
 * Holds one pre-swath point: a location plus a width and height. They are read from a recipe
 * stream as four ints in the order x, y, width, height, and writePscPointToStream writes them back
 * in that same order.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.enc.CryptoUtil;
import com.seltetra.klara.common.ktutil.Coordinate;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.Serializable;

/**
 * Stores the data about a PreswathPoint
 */

public class PscPoint implements Serializable {
	private Coordinate pscLocation;
	private int width;
	private int height;
	private int recipeVersion;

	public PscPoint() {
		// empty constructor
	}

	public PscPoint(DataInputStream dis, int rcpVersion, boolean readImageData, boolean decrypt, CryptoUtil cryptoUtil) throws Exception {
		recipeVersion = rcpVersion;
		// Java evaluates arguments left to right, so the first int read becomes x and the second
		// becomes y.
		pscLocation = new Coordinate(dis.readInt(), dis.readInt());
		width = dis.readInt();
		height = dis.readInt();
	}

	public void writePscPointToStream(DataOutputStream dos, int recipeVersion) throws Exception {
		// Needs pscLocation to be set; after the no-argument constructor it stays null until
		// setPscLocation is called.
		dos.writeInt(pscLocation.getX());
		dos.writeInt(pscLocation.getY());
		dos.writeInt(width);
		dos.writeInt(height);
	}

	/* SET AND GET METHODS ARE BELOW */

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public Coordinate getPscLocation() {
		return pscLocation;
	}

	public void setPscLocation(Coordinate pscLocation) {
		this.pscLocation = pscLocation;
	}



}

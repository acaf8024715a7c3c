/*
 * Holds a calibration method, a list of distinct points and a parameter string, read from and
 * written to a binary stream only when the version is 809 or later; for older versions both
 * directions touch nothing. Method maps stored ints to a fixed set of shared instances.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.Coordinate;
import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public class UniformityCal {

	private Method method;
	private boolean measured;
	private Vector points = new Vector();
	private String parameters;

	public UniformityCal(DataInputStream dis, int irVersion) throws Exception {
		if (irVersion >= 809) {
			int methodVal = dis.readInt();
			method = Method.of(methodVal);
			// A stored -1 becomes 4294967295 points; when the widened value differs from the
			// signed one it is logged at level 1, but reading continues.
			int size = dis.readInt(); 
			// count is stored as an unsigned 32-bit value
			long imageSize = size & 0xFFFFFFFFL;
			if (imageSize != size) {
				Log.out(1, "Too many elements: " + imageSize);
			}
			for  ( long i = 0; i < imageSize; i++) {
				Coordinate point = new Coordinate(dis.readInt(), dis.readInt());
				// A point equal, by Coordinate's equals, to one already held is skipped, so the
				// count written later can be smaller than the count read.
				if (!points.contains(point)) {
					points.add(point);
				}
			}
			parameters = KTUtil.byteReader(dis);
			
		}
	}
	
	public void writeToStream(DataOutputStream dos, int irVersion) throws IOException {
		if (irVersion >= 809) {
			dos.writeInt(method.getValue());
			// Writes the list size as it stands now, so the count always matches the points that
			// follow.
			int size = points.size();
			dos.writeInt(size);
			for (int i=0; i<size; i++) {
				dos.writeInt(((Coordinate)points.elementAt(i)).getX());
				dos.writeInt(((Coordinate)points.elementAt(i)).getY());
			}
			KTUtil.writeString(dos, parameters);
		}
	}

	public static class Method  {
		public static final Method NONE		= new Method(0, "None");
		public static final Method STANDARD	= new Method(1, "Standard");
		public static final Method METHODS	= new Method(2, "Undefined");

		private int	value;
		private String name;

		private Method(int value, String name) {
			this.value  = value;
			this.name = name;
		}

		public boolean equals(Method another) {
			return another.value == this.value;
		}

		/**
		 * @return the name
		 */
		public String getName() {
			return name;
		}

		/**
		 * @return the value
		 */
		public int getValue() {
			return value;
		}

		/**
		 * Values other than 0, 1 and 2 fall back to NONE, so an unknown stored method is written
		 * back as 0.
		 */
		public static Method of(int value) {
			switch (value) {
			case 0:
				return NONE;
			case 1:
				return STANDARD;
			case 2:
				return METHODS;
			default:
				return NONE;
			}
		}
	}
}

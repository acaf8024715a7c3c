/*
 * Stores a greyscale image as a row-major array of 16-bit samples, built from a stream (width and
 * height ints, then width*height shorts), blank, or from unsigned bytes. All lookups use the index
 * x+y*width, and both interpolators read neighbours through pixel(). Setters change width, height
 * and data separately, so callers must keep the array length equal to width*height.
 */
package com.seltetra.klara.common.objlayerSLX;

import java.io.DataInputStream;

/**
*
* Object layer image with 16 bit pixel data.
*
*/
public class Image16 {

	private short data[];
	private int width;
	private int height;

	public Image16(DataInputStream dis) throws Exception {

		width = dis.readInt();
		height = dis.readInt();
		// The product is computed as a long, so a size such as 50000 by 50000 is rejected instead
		// of wrapping to a wrong array length.
		if (width < 0 || height < 0 || (long) width * height > Integer.MAX_VALUE) {
			throw new Exception(" Invalid Image Size ");
		}
		int tempArraySize = width * height;
		data = new short[tempArraySize];
		for (int i = 0; i < tempArraySize; i++) {
			data[i] = dis.readShort();

		}


	}

	public Image16(int imgWidth, int imgheight) throws Exception {

		width = imgWidth;
		height = imgheight;
		int tempArraySize = width * height;
		data = new short[tempArraySize];

	}

	public Image16() throws Exception {
	}


	/**
	 * Each byte becomes an unsigned value from 0 to 255; a null imgData leaves data null, so any
	 * later pixel read fails.
	 */
	public Image16(int imgWidth, int imgheight, byte[] imgData) throws Exception{

		width = imgWidth;
		height = imgheight;
		if(imgData != null){
			int tempArraySize = width * height;
			if (imgData.length != tempArraySize) {
				throw new Exception(
						" Image Data is not equal to Image Size ");

			} else {
				data = new short[width * height];
				int test = 0;
				String str = "";
				String str1 = "";
				for (int i = 0; i < tempArraySize; i++) {
					test = imgData[i];
					// Negative bytes are shifted by 256, so -1 becomes 255 and -128 becomes 128.
					if (test >= 0) {
						data[i] = (short) (imgData[i]);

					} else {
						// bytes are treated as unsigned
						data[i] = (short) (256 + (imgData[i]));

					}

				}

			}
		} // End of Image data if.
	}

	public short getImageDataAt(int x, int y) {
		// With width 10, the point (3,2) maps to index 23; x is not checked against width, so it
		// can spill into the next row.
		return data[x+(y*width)];
	}

	public void setImageData(int x,int y, short value){
		data[x+(y*width)] = value;
	}

	public double sinc( double x ) {
		return ( x == 0 )
				   ? 1
		           : Math.sin( x ) / x; }

	public short pixel( int x, int y ) {
		return data[x+(y*width)]; }

	public static void main() {
	}

	/**
	 * The 2x2 neighbourhood is clamped inside the image, which needs a width and height of at
	 * least 2; for x=2.25, x0=2 and x1=3, weighting those columns 0.75 and 0.25.
	 */
	public float bilinearInterp( float x, float y ) {
		int x0, y0, x1, y1;
		float a, b;
		x0 = Math.max(0,Math.min((int)x,width-2));
		y0 = Math.max(0,Math.min((int)y,height-2));
		x1 = Math.max(1,Math.min((int)(x+1),width-1));
		y1 = Math.max(1,Math.min((int)(y+1),height-1));
		a = (pixel(x0,y0)) * ((x1-x)) + (pixel(x1,y0)) * ((x-x0));
		b = (pixel(x0,y1)) * ((x1-x)) + (pixel(x1,y1)) * ((x-x0));
		return (a * ((y1-y)) + b * ((y-y0)));
	}

	/**
	 * Each sample is weighted by sinc times a Hamming window, and the sum is divided by the total
	 * weight so the weights add to one; for x0=20, columns 10 to 30 are used, clipped to the
	 * image.
	 */
	public float sincInterp( float x0, float y0 ) {
		int hw = 11;
		int x1 = Math.max(0,(int)(x0-hw+1));
		int y1 = Math.max(0,(int)(y0-hw+1));
		int x2 = Math.min(width,(int)(x0+hw));
		int y2 = Math.min(height,(int)(y0+hw));
		double norm = 0, sum = 0;
		for (int x = x1; x < x2; x++) { double xc = sinc( Math.PI * (x-x0) ) * (0.54-0.46*Math.cos(2*Math.PI*(x-(x0-hw+1))/(2*hw)));
            for (int y = y1; y < y2; y++) { double yc = sinc( Math.PI * (y-y0) ) * (0.54-0.46*Math.cos(2*Math.PI*(y-(y0-hw+1))/(2*hw)));
                  norm += xc*yc; sum += pixel(x,y)*xc*yc; } }
		return (float)(sum/norm);
	}

	/**
	 * @return Returns the data.
	 */
	public short[] getData() {
		return data;
	}
	/**
	 * @param data The data to set.
	 */
	public void setData(short[] data) {
		this.data = data;
	}
	/**
	 * @return Returns the width.
	 */
	public int getWidth() {
		return width;
	}
	/**
	 * @param width The width to set.
	 */
	public void setWidth(int width) {
		this.width = width;
	}
	/**
	 * @return Returns the height.
	 */
	public int getHeight() {
		return height;
	}
	/**
	 * @param height The height to set.
	 */
	public void setHeight(int height) {
		this.height = height;
	}
}

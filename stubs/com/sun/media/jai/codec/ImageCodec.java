// Stand-in for com.sun.media.jai.codec.ImageCodec of Java Advanced Imaging (JAI), which no
// registry serves. Only the TIFF encoder exists, and it writes through the JDK's own javax.imageio
// TIFF writer.
package com.sun.media.jai.codec;

import java.io.OutputStream;

/**
 * Makes image encoders by format name.
 */
public class ImageCodec {

	/**
	 * Only "TIFF" is known here; any other name throws IllegalArgumentException.
	 */
	public static ImageEncoder createImageEncoder(String name, OutputStream out, TIFFEncodeParam param) {
		if (!name.equalsIgnoreCase("TIFF")) {
			throw new IllegalArgumentException("No image encoder for " + name);
		}
		return new ImageEncoder(out, param);
	}
}

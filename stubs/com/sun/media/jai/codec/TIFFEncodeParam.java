// Stand-in for com.sun.media.jai.codec.TIFFEncodeParam of Java Advanced Imaging (JAI), which no
// registry serves. Only the extra pages of a multi-page TIFF are kept.
package com.sun.media.jai.codec;

import java.util.Iterator;

/**
 * Settings for a TIFF encoder: the images to write as pages after the first.
 */
public class TIFFEncodeParam {

	private Iterator extraImages;

	/**
	 * The iterator gives RenderedImages; each one becomes a further page.
	 */
	public void setExtraImages(Iterator extraImages) {
		this.extraImages = extraImages;
	}

	public Iterator getExtraImages() {
		return extraImages;
	}
}

// Stand-in for com.sun.media.jai.codec.ImageEncoder of Java Advanced Imaging (JAI), which no
// registry serves. It writes TIFF through the JDK's own javax.imageio TIFF writer.
package com.sun.media.jai.codec;

import java.awt.image.RenderedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

/**
 * Writes a TIFF to an output stream: the given image as the first page, then one page for each
 * image the parameter's extra-image iterator gives. The output stream is flushed but not closed.
 */
public class ImageEncoder {

	private OutputStream out;
	private TIFFEncodeParam param;

	ImageEncoder(OutputStream out, TIFFEncodeParam param) {
		this.out = out;
		this.param = param;
	}

	public void encode(RenderedImage image) throws IOException {
		ImageWriter writer = ImageIO.getImageWritersByFormatName("TIFF").next();
		ImageOutputStream ios = ImageIO.createImageOutputStream(out);
		try {
			writer.setOutput(ios);
			writer.prepareWriteSequence(null);
			writer.writeToSequence(new IIOImage(image, null, null), null);
			Iterator extraImages = param.getExtraImages();
			if (extraImages != null) {
				while (extraImages.hasNext()) {
					writer.writeToSequence(new IIOImage((RenderedImage) extraImages.next(), null, null), null);
				}
			}
			writer.endWriteSequence();
		} finally {
			writer.dispose();
			// Closing the image stream flushes it into out, which stays open.
			ios.close();
		}
		out.flush();
	}
}

/*
 * Writes every image from an ImageIterator into one multi-page TIFF file on a background thread.
 * write() starts the thread; finish() blocks the caller until run() sets the completion flag, then
 * rethrows any failure.
 */
package com.seltetra.klara.common.klarf;

import com.sun.media.jai.codec.ImageCodec;
import com.sun.media.jai.codec.ImageEncoder;
import com.sun.media.jai.codec.TIFFEncodeParam;

import java.awt.image.RenderedImage;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class TiffWriter extends Thread {

	private String fileName;
	private ImageIterator iterator;
	private RenderedImage image;
	/**
	 * Both flags are volatile because run() sets them on the writer thread and finish() reads them
	 * on the caller's thread.
	 */
	private volatile boolean isWritingCompleted = false;
	private volatile Exception writingFailure;

	public TiffWriter(String fileName, ImageIterator iterator) {
		this.fileName = fileName;
		this.iterator = iterator;
	}

	public void write() {
		start();
	}

	public void run() {
		long startTime = System.currentTimeMillis(), endTime = 0;
		try {
			System.out.println("Writing started...");
			// With an empty iterator no file is created, but completion is still flagged.
			if (iterator.hasNext()) {
				startTime = System.currentTimeMillis();
				image = (RenderedImage) iterator.next();
				OutputStream out = new FileOutputStream(fileName);
				try {
					TIFFEncodeParam param = new TIFFEncodeParam();
					// The first image is taken out above; the encoder pulls the remaining images
					// from the same iterator as further pages.
					param.setExtraImages(iterator);
					ImageEncoder encoder = ImageCodec.createImageEncoder("TIFF", out, param);
					encoder.encode(image);
				} finally {
					out.close();
				}
			}
		} catch (Exception exp) {
            System.out.println(exp.toString());
            exp.printStackTrace();
            writingFailure = exp;
            while (iterator.hasNext()) iterator.next();
        } finally {
            // Set on success and on failure, so finish() always stops waiting; it then throws the
            // failure.
            isWritingCompleted = true;
        }

		endTime = System.currentTimeMillis();

		System.out.println("Finished Writing....\n" + "Time Taken to generate multi tiff: "
				+ ((endTime - startTime) / (double) 1000) + " Sec");
	}

	public synchronized void finish() throws Exception {
		while (!isWritingCompleted) {
			try {
				// The loop relies on the one-second timeout to recheck the flag. If the caller is
				// interrupted, it returns without throwing, even if writing later fails.
				this.wait(1000);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		}
		if (writingFailure != null) throw writingFailure;
	}

	
}

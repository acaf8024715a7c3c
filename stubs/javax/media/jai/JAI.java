// Stand-in for javax.media.jai.JAI of Java Advanced Imaging (JAI), which no registry serves. Only
// the "filestore" operation exists, and it writes through the JDK's own javax.imageio writers.
package javax.media.jai;

import java.awt.image.RenderedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Runs imaging operations by name.
 */
public class JAI {

	/**
	 * "filestore" writes the image to the named file in the given format, e.g. "TIFF". Any other
	 * operation throws IllegalArgumentException.
	 */
	public static void create(String operation, RenderedImage image, String fileName, String format)
			throws IOException {
		if (!operation.equalsIgnoreCase("filestore")) {
			throw new IllegalArgumentException("Unknown operation " + operation);
		}
		if (!ImageIO.write(image, format, new File(fileName))) {
			throw new IOException("No " + format + " writer for this image");
		}
	}
}

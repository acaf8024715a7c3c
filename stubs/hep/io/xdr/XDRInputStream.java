// Stand-in for hep.io.xdr.XDRInputStream of the FreeHEP XDR library, which no registry serves.
// XDR data is big-endian; a string is a 4-byte length, its bytes, then zero padding to a 4-byte
// boundary.
package hep.io.xdr;

import java.io.BufferedInputStream;
import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads XDR data. The stream counts the bytes read from its start, so pad() can skip to the next
 * 4-byte boundary; mark and reset work on any input, and reset also restores the count.
 */
public class XDRInputStream extends FilterInputStream {

	private long position = 0;
	private long markPosition = 0;

	public XDRInputStream(InputStream in) {
		super(new BufferedInputStream(in));
	}

	public int readInt() throws IOException {
		byte[] b = readFully(4);
		return ((b[0] & 0xff) << 24) | ((b[1] & 0xff) << 16) | ((b[2] & 0xff) << 8) | (b[3] & 0xff);
	}

	/**
	 * Two bytes, as DataInput reads a short.
	 */
	public short readShort() throws IOException {
		byte[] b = readFully(2);
		return (short) (((b[0] & 0xff) << 8) | (b[1] & 0xff));
	}

	/**
	 * Two bytes, as DataInput reads a char.
	 */
	public char readChar() throws IOException {
		return (char) readShort();
	}

	public float readFloat() throws IOException {
		return Float.intBitsToFloat(readInt());
	}

	/**
	 * Reads the length, the bytes (one character each), then the padding after them.
	 */
	public String readString() throws IOException {
		int length = readInt();
		String s = new String(readFully(length), StandardCharsets.ISO_8859_1);
		pad();
		return s;
	}

	/**
	 * Skips to the next 4-byte boundary counted from the start of the stream.
	 */
	public void pad() throws IOException {
		int rest = (int) (position % 4);
		if (rest != 0) {
			readFully(4 - rest);
		}
	}

	public int read() throws IOException {
		int b = super.read();
		if (b >= 0) {
			position++;
		}
		return b;
	}

	public int read(byte[] b, int off, int len) throws IOException {
		int n = super.read(b, off, len);
		if (n > 0) {
			position += n;
		}
		return n;
	}

	/**
	 * Skips n bytes, fewer only at the end of the stream.
	 */
	public long skip(long n) throws IOException {
		long skipped = 0;
		while (skipped < n) {
			long step = super.skip(n - skipped);
			if (step <= 0) {
				if (super.read() < 0) {
					break;
				}
				step = 1;
			}
			skipped += step;
		}
		position += skipped;
		return skipped;
	}

	public synchronized void mark(int readLimit) {
		super.mark(readLimit);
		markPosition = position;
	}

	public synchronized void reset() throws IOException {
		super.reset();
		position = markPosition;
	}

	private byte[] readFully(int length) throws IOException {
		byte[] b = new byte[length];
		int off = 0;
		while (off < length) {
			int n = read(b, off, length - off);
			if (n < 0) {
				throw new EOFException();
			}
			off += n;
		}
		return b;
	}
}

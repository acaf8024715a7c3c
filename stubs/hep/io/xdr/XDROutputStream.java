// Stand-in for hep.io.xdr.XDROutputStream of the FreeHEP XDR library, which no registry serves.
// XDR data is big-endian with IEEE floats, the same layout DataOutputStream writes.
package hep.io.xdr;

import java.io.DataOutputStream;
import java.io.OutputStream;

/**
 * Writes XDR data. Callers use writeInt, writeShort, writeFloat, writeBytes, write, size and
 * close as DataOutputStream has them; size() is the number of bytes written so far.
 */
public class XDROutputStream extends DataOutputStream {

	public XDROutputStream(OutputStream out) {
		super(out);
	}
}

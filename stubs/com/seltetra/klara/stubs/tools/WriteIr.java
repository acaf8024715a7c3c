// Stand-in for the WriteIr program under /opt/KLA90serv/bin, which is not part of this project.
// DownconversionUtil runs it as: WriteIr sourceIr destIr version.
package com.seltetra.klara.stubs.tools;

import com.seltetra.klara.common.handler.SLXFileLoader;
import com.seltetra.klara.common.objlayerSLX.Inspection;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * Writes an IR file again in the given IR format version, with the project's IR reader and
 * writer. On failure the exit status is 1, and a destination already begun is removed.
 */
public class WriteIr {

	public static void main(String[] args) {
		File dest = new File(args[1]);
		boolean begun = false;
		try {
			Inspection insp = SLXFileLoader.readFile(args[0], true, false, false, true);
			insp.setIRVersion(Short.parseShort(args[2]));
			DataOutputStream dos = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(dest)));
			begun = true;
			// writeInspToStream closes the stream.
			insp.writeInspToStream(dos);
		} catch (Exception e) {
			e.printStackTrace();
			if (begun) {
				dest.delete();
			}
			System.exit(1);
		}
	}
}

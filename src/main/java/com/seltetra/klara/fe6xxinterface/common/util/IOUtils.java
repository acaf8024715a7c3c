/*
 * Helpers for inspection-result descriptors: one prints a descriptor's fields as a framed text
 * block, the other measures how many bytes the descriptor takes when written with
 * Fe6xxOutputStream for a given protocol version.
 */
package com.seltetra.klara.fe6xxinterface.common.util;

import com.seltetra.klara.fe6xxinterface.common.dataclasses.IrDescriptor;
import com.seltetra.klara.fe6xxinterface.common.dataclasses.ProtocolVersionInfo;
import com.seltetra.klara.fe6xxinterface.io.Fe6xxOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class IOUtils {

	public static final int MAX_CHUNK_SIZE = 65536;
	public static final int MAX_BUFFER = 2048;

	public static void dumpIrDescriptor(IrDescriptor irDesc, PrintStream out)
					throws Exception {

		out.println("***********************************");
		out.printf("Version: %d\n", irDesc.getVersion());
		out.printf("PlateName: %s\n", irDesc.getPlateName());
		out.printf("Inspection Name: %s\n", irDesc.getInspectionName());
		out.printf("BarCode: %s\n", irDesc.getBarcode());
		out.printf("SystemName: %s\n", irDesc.getSystemName());
		out.printf("FM ID: %d\n", irDesc.getFmId());
		out.printf("Inspection Data: %s\n", irDesc.getInspectionDateTime());
		out.printf("Status: %d\n", irDesc.getStatus());
		out.printf("FilePath: %s\n", irDesc.getFileName());
		out.println("***********************************");
	}

	public static int getLength(IrDescriptor ir, ProtocolVersionInfo versionInfo)
						throws IOException {

		// A null descriptor counts as zero bytes without writing anything.
		if (ir == null) {
			return 0;
		}

		// The descriptor is written into an in-memory buffer only to count bytes; flush comes
		// before size so any bytes the stream still holds are counted.
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		Fe6xxOutputStream feOut = new Fe6xxOutputStream(bout);
		feOut.writeIrDescriptor(ir, versionInfo);
		feOut.flush();
		int length = bout.size();

		feOut.close();

		return length;
	}
}

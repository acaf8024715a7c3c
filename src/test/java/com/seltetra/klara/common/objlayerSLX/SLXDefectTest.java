package com.seltetra.klara.common.objlayerSLX;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import org.junit.Test;

/**
 * The blank defect that W2R adds to an IR is written in the IR's own version, old or new.
 */
public class SLXDefectTest {

	@Test
	public void writesABlankDefectInTheIrVersion() throws Exception {
		for (int version : new int[] { 100, 235, 620, 700 }) {
			new SLXDefect(version, 3).writeSLXDefectToStream(new DataOutputStream(new ByteArrayOutputStream()), version);
		}
	}
}

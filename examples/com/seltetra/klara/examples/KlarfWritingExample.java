package com.seltetra.klara.examples;

import com.seltetra.klara.common.klarf.Klarf;
import com.seltetra.klara.common.klarf.KlarfDefect;
import com.seltetra.klara.common.klarf.KlarfHeader;
import com.seltetra.klara.common.ktutil.KTUtil;

import java.io.LineNumberReader;

/**
 * KLARF writing: loads a KLARF file and prints it back with Klarf.toString (KLARF
 * output, klarfType true) and Klarf.toCSVString (the CSV header lines).
 * Usage: KlarfWritingExample klarfFile
 */
public class KlarfWritingExample {

	public static void main(String[] args) throws Exception {
		Klarf klarf = new Klarf();
		try (LineNumberReader lnr = KTUtil.createLineNumberReader(args[0])) {
			klarf.load(lnr);
		}
		// The reader keeps class numbers and leaves CoordinatesMirrored unset; toString writes
		// classes by name (as CreateNewIRHelper resolves them) and needs the mirroring.
		for (Object d : klarf.getDefects()) {
			KlarfDefect defect = (KlarfDefect) d;
			defect.setClassName(klarf.getDefectClassName(defect.getClassNumber()));
		}
		klarf.getKlarfHeader().setCoordinatesMirrored(KlarfHeader.NON_MIRRORED);
		StringBuffer sb = new StringBuffer();
		klarf.toString(sb, true);
		System.out.print(sb);
		sb = new StringBuffer();
		klarf.toCSVString(sb);
		System.out.print(sb);
	}
}

package com.seltetra.klara.examples;

import com.seltetra.klara.common.objlayerall.FileDataWriter;
import com.seltetra.klara.common.objlayerall.MergeIRFileWriter;
import com.seltetra.klara.common.objlayerall.SensitivityAnalysisFileWriter;
import com.seltetra.klara.common23xx.irbrowser.PrintIR23xxParamWriter;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.util.Vector;

/**
 * Job parameter files: writes the files of a merge-IR job, a sensitivity analysis and a
 * 23xx IR print into a folder, each under its writer's file name, and prints each file.
 * Usage: JobParameterFilesExample [folder] (default /kla/klaS/tmp).
 */
public class JobParameterFilesExample {

	public static void main(String[] args) throws Exception {
		File dir = new File(args.length > 0 ? args[0] : "/kla/klaS/tmp");
		Vector irFiles = new Vector();
		irFiles.add("/kla/klaS/FileRepository/plate1.ir");
		irFiles.add("/kla/klaS/FileRepository/plate2.ir");

		PrintIR23xxParamWriter print = new PrintIR23xxParamWriter();
		print.setMinSizeText("2.0");
		print.setMaxSizeText("4.0");
		print.setFileCheck("1");
		print.setFileText("/kla/klaS/tmp/ir.ps");
		print.addUserClass("1A");
		print.addUserClass("3B");

		// Sensitivity analysis: master id, model file and spec file.
		String[] sensitivity = { "12", "/kla/klaS/tmp/plate.mdl", "/kla/klaS/tmp/plate.spec" };
		FileDataWriter[] writers = { new MergeIRFileWriter(irFiles), new SensitivityAnalysisFileWriter(sensitivity),
				print };
		for (int i = 0; i < writers.length; i++) {
			File file = new File(dir, writers[i].getFileName());
			try (PrintWriter out = new PrintWriter(new FileWriter(file))) {
				writers[i].write(out);
			}
			System.out.println("== " + file);
			System.out.print(new String(Files.readAllBytes(file.toPath())));
		}
	}
}

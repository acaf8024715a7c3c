// Stand-in for the ReviewSlMapData program under /opt/KLA90serv/bin, which is not part of this
// project. SLMapDataService runs it as: ReviewSlMapData.sh outFile -9x ir.
package com.seltetra.klara.stubs.tools;

import com.seltetra.klara.common.handler.SLXFileLoader;
import com.seltetra.klara.common.objlayerSLX.CDUniformity;
import com.seltetra.klara.common.objlayerSLX.CduSample;
import com.seltetra.klara.common.objlayerSLX.Inspection;

import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Writes the starlight map statistics of an SLX IR (-9x) to outFile. The map is the transmitted
 * and reflected starlight values of the samples in the IR's CD uniformity section, as the
 * project's IR reader reads them (CduSample holds those two values for IR versions 600 to 624, the
 * current IR format 601 among them). For each of the two, and for its delta-die values (a sample
 * less the sample one die pitch to its left, pitch of the recipe's first inspection area), outFile
 * gets a title line and then "samples,minimum,maximum,range,mean,median,variance,sigma"
 * (population variance), or "no samples". On failure the exit status is 1.
 */
public class ReviewSlMapData {

	public static void main(String[] args) {
		try {
			if (!args[1].equals("-9x")) {
				throw new Exception("Unknown IR kind " + args[1]);
			}
			Inspection insp = SLXFileLoader.readFile(args[2], false, false);
			// Inspection has no getter for the CD uniformity section it reads.
			Field section = Inspection.class.getDeclaredField("cdUniformity");
			section.setAccessible(true);
			CDUniformity cdu = (CDUniformity) section.get(insp);
			List<double[]> samples = new ArrayList<double[]>();
			if (cdu != null) {
				for (Object o : cdu.getCduSample()) {
					CduSample sample = (CduSample) o;
					samples.add(new double[] {sample.getX(), sample.getY(), sample.getTrans(), sample.getRefl()});
				}
			}
			int pitch = insp.getRecipe().getInspectionAreaArray()[0].getDiePitch().getX();
			try (PrintWriter out = new PrintWriter(args[0])) {
				String[] names = {"Transmitted", "Reflected"};
				for (int v = 2; v <= 3; v++) {
					List<Double> values = new ArrayList<Double>();
					List<Double> deltas = new ArrayList<Double>();
					for (double[] s : samples) {
						values.add(s[v]);
						for (double[] left : samples) {
							if (pitch != 0 && left[0] == s[0] - pitch && left[1] == s[1]) {
								deltas.add(s[v] - left[v]);
							}
						}
					}
					out.println(names[v - 2] + " Starlight Map");
					out.println(statistics(values));
					out.println(names[v - 2] + " Starlight Map, Delta-Die");
					out.println(statistics(deltas));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(1);
		}
	}

	private static String statistics(List<Double> values) {
		int n = values.size();
		if (n == 0) {
			return "no samples";
		}
		double[] v = new double[n];
		double sum = 0;
		for (int i = 0; i < n; i++) {
			v[i] = values.get(i);
			sum += v[i];
		}
		Arrays.sort(v);
		double mean = sum / n;
		double squares = 0;
		for (double d : v) {
			squares += (d - mean) * (d - mean);
		}
		double variance = squares / n;
		double median = n % 2 == 1 ? v[n / 2] : (v[n / 2 - 1] + v[n / 2]) / 2;
		return n + "," + v[0] + "," + v[n - 1] + "," + (v[n - 1] - v[0]) + "," + mean + "," + median + ","
				+ variance + "," + Math.sqrt(variance);
	}
}

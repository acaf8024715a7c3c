/*
 * Builds two 2XX inspection reports and their defects in memory, sorts the defects into area bins
 * and per-inspection counts, and feeds those figures into a trend analysis and a process control
 * result. The HTML of a one-column form, a table of both reports and the two results' e-mail
 * strings are joined in that order into one page and written to the output file. No database is
 * used, and every input value is set here.
 */
package com.seltetra.klara.examples;

import com.seltetra.klara.common.htmlutil.HTMLOneColForm;
import com.seltetra.klara.common.htmlutil.HTMLtable;
import com.seltetra.klara.common.ktutil.Coordinate;
import com.seltetra.klara.common.objlayer2xx.TwoXXDefect;
import com.seltetra.klara.common.objlayer2xx.TwoXXIR;
import com.seltetra.klara.common.objlayerall.ProcessControlCullingClass;
import com.seltetra.klara.common.objlayerall.ProcessControlResult;
import com.seltetra.klara.common.objlayerall.TrendAnalysisCullingClass;
import com.seltetra.klara.common.objlayerall.TrendAnalysisResult;

import java.io.FileWriter;
import java.io.Writer;
import java.util.Arrays;
import java.util.Calendar;
import java.util.IntSummaryStatistics;
import java.util.Vector;

/**
 * HTML reports: a page with a one-column form, the set and level names of two 2XX
 * inspection reports, and the trend analysis and process control reports of their defects.
 * Usage: HtmlReportExample [htmlFile] (default /kla/klaS/tmp/report.html).
 */
public class HtmlReportExample {

	public static void main(String[] args) throws Exception {
		String htmlFile = args.length > 0 ? args[0] : "/kla/klaS/tmp/report.html";
		TwoXXIR primary = inspection(11, "SET1", "POLY");
		TwoXXIR secondary = inspection(12, "SET1", "METAL");

		// Defects of the two inspections: user class 1A (id 1) twice and 3B (id 7) once.
		Vector allDefects = new Vector();
		allDefects.add(defects(new int[] { 1, 7 }));
		allDefects.add(defects(new int[] { 1 }));
		// Their count per area bin of the report (upper bounds in um2; sizes are in nm).
		double[] binTops = { 0.5, 1, 1.5, 2, 2.5, 3, 3.5, 4, 4.5, 5, 10, 15, 20, 25, 50, 75, 100, 125 };
		// One slot more than there are bin tops, so the last slot holds any area above 125 um2.
		Integer[] bins = new Integer[binTops.length + 1];
		Arrays.fill(bins, 0);
		for (Object irDefects : allDefects) {
			for (Object defect : (Vector) irDefects) {
				Coordinate size = ((TwoXXDefect) defect).getSize();
				int bin = 0;
				// Each side goes from nm to um before multiplying, so the area is in um2. The loop
				// stops at the first top not below the area: a 1000 x 1000 nm defect (1 um2)
				// passes 0.5 but not 1 and lands in slot 1, and a 1000 x 2000 nm one (2 um2) lands
				// in slot 3.
				while (bin < binTops.length && size.getX() / 1000.0 * size.getY() / 1000.0 > binTops[bin]) {
					bin++;
				}
				bins[bin]++;
			}
		}
		Vector bySize = new Vector(Arrays.asList(bins));
		// Defects per inspection.
		IntSummaryStatistics perInspection = ((Vector<Vector>) allDefects).stream().mapToInt(Vector::size).summaryStatistics();
		// Population variance, divided by the number of inspections rather than one less:
		// ((2-1.5)^2 + (1-1.5)^2) / 2 = 0.25, so the standard deviation set below is 0.5.
		double variance = ((Vector<Vector>) allDefects).stream().mapToDouble(d -> Math.pow(d.size() - perInspection.getAverage(), 2))
				.average().getAsDouble();

		HTMLOneColForm form = new HTMLOneColForm("Inspection Reports");
		form.setMethod("post");
		form.setAction("/kt9x/AnalysisServlet");
		form.addHiddenField("analysisType", "trend");
		form.addSubmit("Analyze");
		HTMLtable irTable = new HTMLtable();
		primary.addToHTMLTable(irTable);
		secondary.addToHTMLTable(irTable);

		TrendAnalysisCullingClass taCulling = new TrendAnalysisCullingClass();
		taCulling.setCategory("ALL");
		taCulling.setDiameter(150.0f);
		TrendAnalysisResult trend = new TrendAnalysisResult(taCulling);
		trend.setNumberOfInspections((int) perInspection.getCount());
		trend.setLargestNumberOfDefects(perInspection.getMax());
		trend.setSmallestNumberOfDefects(perInspection.getMin());
		trend.setAvgNumberOfDefects(perInspection.getAverage());
		trend.setStdDevOfNumberOfDefects(Math.sqrt(variance));
		trend.calcNumberOfDefectsByType(allDefects);
		trend.setAbsNumberDefectsBySize(bySize);

		ProcessControlCullingClass pcCulling = new ProcessControlCullingClass();
		pcCulling.setTolerance(5);
		// Takes both reports, primary first, and then receives the same defect vectors and size
		// bins as the trend result.
		ProcessControlResult control = new ProcessControlResult(pcCulling, primary, secondary, null);
		control.setAnalysisType("Adder Defects");
		control.calcNumberOfDefectsByType(allDefects);
		control.setAbsNumberDefectsBySize(bySize);

		String html = "<html>\n<body>\n" + form.toHTMLString() + "\n" + irTable.toHTMLString() + "\n"
				+ trend.toEmailString(true, false) + "\n" + control.toEmailString(true, false) + "\n</body>\n</html>\n";
		try (Writer out = new FileWriter(htmlFile)) {
			out.write(html);
		}
		System.out.println("Wrote " + htmlFile);
	}

	private static TwoXXIR inspection(int fmId, String set, String level) {
		TwoXXIR ir = new TwoXXIR();
		ir.setFmId(fmId);
		ir.setSetName(set);
		ir.setLevelName(level);
		ir.setProgramName("PRG");
		ir.setProgramRevision(3);
		Calendar time = Calendar.getInstance();
		time.set(2024, Calendar.MARCH, 5, 10, 30, 0);
		ir.setInspectionTimestamp(time);
		return ir;
	}

	/**
	 * Ids restart at 1 in each returned vector, and the i-th defect's x position and y size both
	 * grow with its index, which spreads the sizes over different bins.
	 */
	private static Vector defects(int[] userClasses) {
		Vector defects = new Vector();
		for (int i = 0; i < userClasses.length; i++) {
			TwoXXDefect d = new TwoXXDefect();
			d.setId(i + 1);
			d.setLocation(new Coordinate(1000 * (i + 1), 2000));
			d.setSize(new Coordinate(1000, 1000 * (i + 1)));
			d.setUserClassification(userClasses[i]);
			defects.add(d);
		}
		return defects;
	}
}

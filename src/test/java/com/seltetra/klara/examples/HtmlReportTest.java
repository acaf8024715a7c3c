/*
 * Runs HtmlReportExample against the database prepared by TestEnv and reads back the HTML file it
 * writes. It then checks exact fragments of that file, line breaks and attribute spacing included.
 * The fragments cover the analysis form, the set and level rows, the trend analysis statistics and
 * histograms, and the process control header. Because the matching is literal, any change in how
 * the generator spaces or orders its markup breaks these assertions.
 */
package com.seltetra.klara.examples;

import static org.junit.Assert.assertTrue;

import com.seltetra.klara.testsupport.TestEnv;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * HtmlReportExample renders a form, the IR names and the trend analysis and process
 * control reports of two 2XX inspections.
 */
public class HtmlReportTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void rendersFormInspectionsAndAnalysisReports() throws Exception {
		TestEnv.database();
		File file = tmp.newFile("report.html");
		HtmlReportExample.main(new String[] { file.getPath() });
		String html = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);

		assertContains(html, "<form method=post action=/kt9x/AnalysisServlet>\n<table border=0 cellpadding=0 cellspacing=0 width=\"100%\" bgcolor=\"ccccff\">");
		assertContains(html, "<td><b>Inspection Reports</b></td>");
		assertContains(html, "<td><input  type=submit name=B1 size=20 value=\"Analyze\"></td>");
		assertContains(html, "</table>\n<input  type=HIDDEN name=analysisType value=\"trend\">\n</form>");
		assertContains(html, "<tr>\n<td><b>Set Name</b></td>\n<td>SET1</td>\n</tr>\n<tr>\n<td><b>Level Name</b></td>\n<td>METAL</td>\n</tr>");
		assertContains(html, "<td><font size=4><b>Trend Analysis Report</b></font></td>");
		// A largest count of 2 and a mean of 1.500 over two inspections mean the inspections hold
		// 2 and 1 defects, three in all.
		assertContains(html, "<td>Largest Number of Defects, single Inspection:</td>\n<td>2</td>");
		assertContains(html, "<td align=right valign=center>Number of Defects</td>\n<td align=right valign=center>1.500</td>\n<td align=right valign=center>0.500</td>");
		// Class 1A has 2 of the 3 defects, so its share is 2 / 3 = 66.667%. Class 3B has the
		// remaining 1, giving 33.333%.
		assertContains(html, "<td><font size=2>1A</font></td>\n<td align=right><font size=2>2.000</font></td>\n<td align=right><font size=2>66.667%</font></td>");
		assertContains(html, "<td><font size=2>3B</font></td>\n<td align=right><font size=2>1.000</font></td>\n<td align=right><font size=2>33.333%</font></td>");
		// defect areas 1, 2 and 1 um2
		assertContains(html, "<td align=right><font size=2>0.5</font></td>\n<td align=center><font size=2>&lt; AREA &lt;=</font></td>\n<td align=right><font size=2>1.0</font></td>\n<td align=right><font size=2>2</font></td>");
		assertContains(html, "<td align=right><font size=2>1.5</font></td>\n<td align=center><font size=2>&lt; AREA &lt;=</font></td>\n<td align=right><font size=2>2.0</font></td>\n<td align=right><font size=2>1</font></td>");
		// no display unit is set, so the densities are per square inch, as in the text summary
		assertContains(html, "<td align=right valign=center>Defect Density(Defects/sq. in)</td>");
		assertContains(html, "<td align=right valign=center>Defective Die Density(Die/sq. in)</td>");
		assertContains(html, "<td><font size=4><b>Process Control Report</b></font></td>");
		assertContains(html, "<td><font size=2><b>FM ID:</b></font></td>\n<td><font size=2>12</font></td>\n<td><font size=2><b>Machine Type:</b></font></td>\n<td><font size=2>2XX</font></td>");
		assertContains(html, "<td><font size=2><b>Revision Name:</b></font></td>\n<td><font size=2>3</font></td>\n</tr>");
	}

	/**
	 * The fragment is passed as the failure message, so a failing check shows which part is
	 * missing.
	 */
	private static void assertContains(String html, String part) {
		assertTrue(part, html.contains(part));
	}
}

/*
 * Turns lists of defects into per-type counts and percentages, and reports those figures together
 * with a fixed set of nineteen size-bucket counts. calcNumberOfDefectsByType walks a vector of
 * defect vectors and groups defects by class id and machine type. It stores parallel vectors of
 * name/count and name/percent pairs, which the text, HTML and printed outputs then read by index.
 * The size counts and the four averages are never computed here; callers must supply them through
 * setters before the size outputs are used. Subclasses provide toDisplayString and may replace the
 * empty toEmailString.
 */
package com.seltetra.klara.common.objlayerall;

import com.seltetra.klara.common.htmlutil.HTMLtable;
import com.seltetra.klara.common.htmlutil.HTMLtd;
import com.seltetra.klara.common.htmlutil.HTMLtext;
import com.seltetra.klara.common.htmlutil.HTMLtr;
import com.seltetra.klara.common.ktutil.Format;
import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.StringDoublePair;
import com.seltetra.klara.common.objlayerSLX.DefectType;
import com.seltetra.klara.common.objlayercommon.Defect;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.print.PageFormat;
import java.io.Serializable;
import java.util.Vector;

public abstract class AnalysisResult implements Serializable {
	/**
	 * The four averages are only stored and returned; nothing in this class derives or reads them.
	 */
	private double avgNumberOfDefects;
	private double avgDefectDensity;
	private double avgPercentDefectiveDie;
	private double avgDefectiveDieDensity;

	/**
	 * StringDoublePair entries of defect class name and count, in order of first appearance;
	 * filled by calcNumberOfDefectsByType or the setter.
	 */
	private Vector absNumberDefectsByType;
	/**
	 * Parallel to absNumberDefectsByType: entry i holds the percentage for the same name, and the
	 * outputs rely on that index match.
	 */
	private Vector avgPctDefectsByType;

	/**
	 * Stored and returned only; no output in this class reads it.
	 */
	private short displayUnit;

	/**
	 * Counts per area bucket in ascending bucket order; the text output needs at least 19 entries.
	 */
	private Vector absNumberDefectsBySize;

	/**
	 * Starts empty so appendWarningMessage and the length check in displayWarningMessage work
	 * before any set.
	 */
	private String warningMessage = "";

	public abstract String toDisplayString(boolean isDefects) throws Exception;

	public Vector getAbsNumberDefectsByType() {
		return absNumberDefectsByType;
	}

	public void setAbsNumberDefectsByType(Vector newAbsNumberDefectsByType) {
		absNumberDefectsByType = newAbsNumberDefectsByType;
	}

	/**
	 * Calculate the absolute number of different defect types from the
	 * passed in vector
	 */
	private void calcAbsNumberOfDefectsByTypeVector(Vector allIRDefects) throws Exception {

		// One DefectTypeHelper per distinct (class id, machine type) key, found by linear search,
		// so the cost grows with defects times distinct types.
		Vector defectTypeHelperVector = new Vector();

		for(int i = 0; i < allIRDefects.size();i++) {
			Vector irDefects = (Vector)allIRDefects.elementAt(i);

			for(int j = 0; j < irDefects.size();j++) {
				Defect d = (Defect)irDefects.elementAt(j);

				DefectTypeHelper currentDefectTypeHelper = null;
				for(int k = 0; k < defectTypeHelperVector.size(); k++) {
					DefectTypeHelper temp = (DefectTypeHelper)defectTypeHelperVector.elementAt(k);
					// The key uses the user classification unless it equals the unclassified user
					// id; then the system classification is used. Example: user unclassified,
					// system 7 gives key (7, machine type).
					if(d.getUserClassification() != DefectType.getUnclassifiedUserTypeId()) {
						if((temp.classId == d.getUserClassification()) && (temp.machineType == d.getMachineType())) {
							currentDefectTypeHelper = temp;
							break;
						}
					}
					else {
						if((temp.classId == d.getSystemClassification()) && (temp.machineType == d.getMachineType())) {
							currentDefectTypeHelper = temp;
							break;
						}
					}
				}

				// No match yet, so a new entry is appended with the same key rule; this makes
				// output order follow first appearance.
				if(currentDefectTypeHelper == null) {
					currentDefectTypeHelper = new DefectTypeHelper();
					if(d.getUserClassification() != DefectType.getUnclassifiedUserTypeId())
						currentDefectTypeHelper.classId = d.getUserClassification();
					else
						currentDefectTypeHelper.classId = d.getSystemClassification();
					currentDefectTypeHelper.machineType = d.getMachineType();
					defectTypeHelperVector.addElement(currentDefectTypeHelper);
				}

				// The helper's dou field serves as the running count for this key.
				currentDefectTypeHelper.dou++;
			}
		}

		// Do the conversion to a String double pair
		absNumberDefectsByType = new Vector();
		for(int i = 0; i < defectTypeHelperVector.size(); i++) {
			DefectTypeHelper temp = (DefectTypeHelper)defectTypeHelperVector.elementAt(i);
			// Ids become names only here, so two keys that map to the same name give two separate
			// pairs with equal str.
			String className = DefectClass.getDefectClassName(temp.classId, temp.machineType);
			StringDoublePair sdPair = new StringDoublePair();
			sdPair.str = className;
			sdPair.dou = temp.dou;
			absNumberDefectsByType.addElement(sdPair);
		}
	}

	/**
	 * Print the absolute number of defects by type on the graphics
	 * object at the given point.
	 */
	public void printAbsNumberDefectsByType(Graphics g, PageFormat pf, Font font, Point p) {
		// p is both input and output: on return p.y sits one row below the last line drawn, so the
		// caller can keep printing from there.
		int x = p.x;
		int y = p.y;

		g.setFont(font);
		int wt = (int)pf.getImageableWidth();
		// The page is split into sevenths, and each value is right-aligned at a column boundary by
		// subtracting its drawn width. Example: width 490 gives 70, so codes end at x+70 and
		// counts end at x+140.
		int xIncrement = wt/7;

		g.drawString("Defect Code", x+15, y);
		g.drawString("Abs. Number", x+15+xIncrement, y);
		g.drawLine(x, y+1, x+wt, y+1);

		// Each row advances by the font size plus two units of spacing.
		y += font.getSize() + 2;

		for(int i = 0; i < absNumberDefectsByType.size(); i++) {
			StringDoublePair pair = (StringDoublePair)absNumberDefectsByType.elementAt(i);
			String str = pair.str+"";
			g.drawString(str, (x+xIncrement)-KTUtil.getWidth(g, font, str), y);

			// The count is stored as a double and cast to int for display.
			str = ((int)pair.dou)+"";
			g.drawString(str, (x+2*xIncrement)-KTUtil.getWidth(g, font, str), y);

			y += font.getSize() + 2;
		}

		p.x = x;
		p.y = y;
	}

	public void setDisplayUnit(short newDisplayUnit) {
		displayUnit = newDisplayUnit;
	}

	public short getDisplayUnit() {
		return displayUnit;
	}

	/**
	 * Reads exactly elements 0 to 18 in order with fixed labels: fewer than 19 throws
	 * ArrayIndexOutOfBoundsException, and any extra entries are ignored. Blank lines are inserted
	 * before the 7th, 13th and 19th rows.
	 */
	public String getAbsNumberDefectsBySizeString() {
		String abs = "";

		int i = 0;
		// Each value goes through KTUtil.extendStringAtBeg with length 12 so the counts share one
		// column.
		int valueLength = 12;
		String temp = absNumberDefectsBySize.elementAt(i++).toString();
		temp = KTUtil.extendStringAtBeg(temp, valueLength);
		// In this text form the first bucket's lower bound is exclusive, while the HTML table
		// marks it inclusive.
		abs += "\n  0.0 < AREA <=   0.5 " + temp;

		temp = absNumberDefectsBySize.elementAt(i++).toString();
		temp = KTUtil.extendStringAtBeg(temp, valueLength);
		abs += "\n  0.5 < AREA <=   1.0 " + temp;

		temp = absNumberDefectsBySize.elementAt(i++).toString();
		temp = KTUtil.extendStringAtBeg(temp, valueLength);
		abs += "\n  1.0 < AREA <=   1.5 " + temp;

		temp = absNumberDefectsBySize.elementAt(i++).toString();
		temp = KTUtil.extendStringAtBeg(temp, valueLength);
		abs += "\n  1.5 < AREA <=   2.0 " + temp;

		temp = absNumberDefectsBySize.elementAt(i++).toString();
		temp = KTUtil.extendStringAtBeg(temp, valueLength);
		abs += "\n  2.0 < AREA <=   2.5 " + temp;

		temp = absNumberDefectsBySize.elementAt(i++).toString();
		temp = KTUtil.extendStringAtBeg(temp, valueLength);
		abs += "\n  2.5 < AREA <=   3.0 " + temp;

		temp = absNumberDefectsBySize.elementAt(i++).toString();
		temp = KTUtil.extendStringAtBeg(temp, valueLength);
		abs += "\n\n  3.0 < AREA <=   3.5 " + temp;

		temp = absNumberDefectsBySize.elementAt(i++).toString();
		temp = KTUtil.extendStringAtBeg(temp, valueLength);
		abs += "\n  3.5 < AREA <=   4.0 " + temp;

		temp = absNumberDefectsBySize.elementAt(i++).toString();
		temp = KTUtil.extendStringAtBeg(temp, valueLength);
		abs += "\n  4.0 < AREA <=   4.5 " + temp;

		temp = absNumberDefectsBySize.elementAt(i++).toString();
		temp = KTUtil.extendStringAtBeg(temp, valueLength);
		abs += "\n  4.5 < AREA <=   5.0 " + temp;

		temp = absNumberDefectsBySize.elementAt(i++).toString();
		temp = KTUtil.extendStringAtBeg(temp, valueLength);
		abs += "\n  5.0 < AREA <=  10.0 " + temp;

		temp = absNumberDefectsBySize.elementAt(i++).toString();
		temp = KTUtil.extendStringAtBeg(temp, valueLength);
		abs += "\n 10.0 < AREA <=  15.0 " + temp;

		temp = absNumberDefectsBySize.elementAt(i++).toString();
		temp = KTUtil.extendStringAtBeg(temp, valueLength);
		abs += "\n\n 15.0 < AREA <=  20.0 " + temp;

		temp = absNumberDefectsBySize.elementAt(i++).toString();
		temp = KTUtil.extendStringAtBeg(temp, valueLength);
		abs += "\n 20.0 < AREA <=  25.0 " + temp;

		temp = absNumberDefectsBySize.elementAt(i++).toString();
		temp = KTUtil.extendStringAtBeg(temp, valueLength);
		abs += "\n 25.0 < AREA <=  50.0 " + temp;

		temp = absNumberDefectsBySize.elementAt(i++).toString();
		temp = KTUtil.extendStringAtBeg(temp, valueLength);
		abs += "\n 50.0 < AREA <=  75.0 " + temp;

		temp = absNumberDefectsBySize.elementAt(i++).toString();
		temp = KTUtil.extendStringAtBeg(temp, valueLength);
		abs += "\n 75.0 < AREA <= 100.0 " + temp;

		temp = absNumberDefectsBySize.elementAt(i++).toString();
		temp = KTUtil.extendStringAtBeg(temp, valueLength);
		abs += "\n100.0 < AREA <= 125.0 " + temp;

		temp = absNumberDefectsBySize.elementAt(i++).toString();
		temp = KTUtil.extendStringAtBeg(temp, valueLength);
		abs += "\n\n125.0 < AREA          " + temp + "\n";

		return abs;
	}

	public void setAbsNumberDefectsBySize(Vector newAbsNumberDefectsBySize) {
		absNumberDefectsBySize = newAbsNumberDefectsBySize;
	}

	public Vector getAbsNumberDefectsBySize() {
		return absNumberDefectsBySize;
	}

	public void setAvgNumberOfDefects(double newAvgNumberOfDefects) {
		avgNumberOfDefects = newAvgNumberOfDefects;
	}

	public double getAvgNumberOfDefects() {
		return avgNumberOfDefects;
	}

	public void setAvgDefectDensity(double newAvgDefectDensity) {
		avgDefectDensity = newAvgDefectDensity;
	}

	public double getAvgDefectDensity() {
		return avgDefectDensity;
	}

	public void setAvgPercentDefectiveDie(double newAvgPercentDefectiveDie) {
		avgPercentDefectiveDie = newAvgPercentDefectiveDie;
	}

	public double getAvgPercentDefectiveDie() {
		return avgPercentDefectiveDie;
	}

	public void setAvgDefectiveDieDensity(double newAvgDefectiveDieDensity) {
		avgDefectiveDieDensity = newAvgDefectiveDieDensity;
	}

	public double getAvgDefectiveDieDensity() {
		return avgDefectiveDieDensity;
	}

	/**
	 * Builds a title row, a header row, then one row per size-vector element. The row index picks
	 * the bound labels, so an index above 18 gets empty bounds with the default operator text.
	 */
	public com.seltetra.klara.common.htmlutil.HTMLtable getAbsNumberDefectsBySizeHTMLtable() {
		String fsHeading = "2";
		String fsNormal = "2";

		HTMLtable sizeTable = new HTMLtable();
		sizeTable.setBorder("1");

		HTMLtr tr = new HTMLtr(sizeTable);
		HTMLtd td = new HTMLtd(tr);
		td.setColspan("4");

		HTMLtext text = new HTMLtext(td, "Absolute Number of Defects by Size in Microns Squared");
		text.setFontSize("4");
		text.setFontBold();

		tr = new HTMLtr(sizeTable);

		td = new HTMLtd(tr);
		text = new HTMLtext(td, "From Area");
		text.setFontBold();
		td.setAlign("right");
		text.setFontSize(fsHeading);

		td = new HTMLtd(tr);
		text = new HTMLtext(td, "");
		text.setFontBold();

		td = new HTMLtd(tr);
		text = new HTMLtext(td, "To Area");
		text.setFontBold();
		td.setAlign("right");
		text.setFontSize(fsHeading);

		td = new HTMLtd(tr);
		text = new HTMLtext(td, "Number of Defects");
		text.setFontBold();
		td.setAlign("right");
		text.setFontSize(fsHeading);

		Vector sizeVector = getAbsNumberDefectsBySize();
		for(int i = 0; i < sizeVector.size(); i++) {
			tr = new HTMLtr(sizeTable);

			String str1 = "";
			String str2 = "";
			// Default operator text for the middle buckets, with the less-than signs written as
			// HTML entities.
			String areaStr = "&lt; AREA &lt;=";
			switch(i) {
				case 0:
					str1 = "0.0";
					str2 = "0.5";
					// Only the first bucket shows an inclusive lower bound.
					areaStr = "&lt;= AREA &lt;=";
					break;
				case 1:
					str1 = "0.5";
					str2 = "1.0";
					break;
				case 2:
					str1 = "1.0";
					str2 = "1.5";
					break;
				case 3:
					str1 = "1.5";
					str2 = "2.0";
					break;
				case 4:
					str1 = "2.0";
					str2 = "2.5";
					break;
				case 5:
					str1 = "2.5";
					str2 = "3.0";
					break;
				case 6:
					str1 = "3.0";
					str2 = "3.5";
					break;
				case 7:
					str1 = "3.5";
					str2 = "4.0";
					break;
				case 8:
					str1 = "4.0";
					str2 = "4.5";
					break;
				case 9:
					str1 = "4.5";
					str2 = "5.0";
					break;
				case 10:
					str1 = "5.0";
					str2 = "10.0";
					break;
				case 11:
					str1 = "10.0";
					str2 = "15.0";
					break;
				case 12:
					str1 = "15.0";
					str2 = "20.0";
					break;
				case 13:
					str1 = "20.0";
					str2 = "25.0";
					break;
				case 14:
					str1 = "25.0";
					str2 = "50.0";
					break;
				case 15:
					str1 = "50.0";
					str2 = "75.0";
					break;
				case 16:
					str1 = "75.0";
					str2 = "100.0";
					break;
				case 17:
					str1 = "100.0";
					str2 = "125.0";
					break;
				case 18:
					str1 = "125.0";
					str2 = "";
					// The last bucket is open-ended, with no upper bound.
					areaStr = "&lt; AREA";
					break;
			}

			td = new HTMLtd(tr);
			text = new HTMLtext(td, str1);
			td.setAlign("right");
			text.setFontSize(fsNormal);

			td = new HTMLtd(tr);
			text = new HTMLtext(td, areaStr);
			td.setAlign("center");
			text.setFontSize(fsNormal);

			td = new HTMLtd(tr);
			text = new HTMLtext(td, str2);
			td.setAlign("right");
			text.setFontSize(fsNormal);

			td = new HTMLtd(tr);
			// Counts are shown with their own toString, without any number formatting.
			text = new HTMLtext(td, sizeVector.elementAt(i).toString());
			td.setAlign("right");
			text.setFontSize(fsNormal);
		}

		return sizeTable;
	}

	/**
	 * Returns "***NONE***" for an empty type list. Otherwise it reads avgPctDefectsByType at the
	 * same indices, so both vectors must be filled.
	 */
	public String getDefectsByTypeString() {

		String result;

		if(absNumberDefectsByType.size() == 0){
			return "***NONE***";
		}

		result = "Defects by Type\n";
		result += "Defect Code            Abs. Number   Avg. Percent\n\n";

		Format f1 = new Format("%5d");
		Format f2 = new Format("%.3f");

		for(int i = 0; i < absNumberDefectsByType.size(); i++){
			StringDoublePair pair1 = (StringDoublePair)absNumberDefectsByType.elementAt(i);
			StringDoublePair pair2 = (StringDoublePair)avgPctDefectsByType.elementAt(i);

			String rowStr = pair1.str;
			// Fixed columns: the name is widened to 25, then the count is added as %5d and the row
			// widened to 40, then the percent is added as %.3f with a sign. Example: count 12 at
			// 37.5 ends "   12" then "37.500%".
			rowStr = KTUtil.extendString(rowStr, 25);

			int absNumber = (int)pair1.dou;
			rowStr += f1.format(absNumber);
			rowStr = KTUtil.extendString(rowStr, 40);

			String avgPercent = f2.format(pair2.dou) + "%";
			rowStr += avgPercent + "\n";

			result += rowStr;
		}

		return result;
	}

	public void setAvgPctDefectsByType(Vector newAvgPctDefectsByType) {
		avgPctDefectsByType = newAvgPctDefectsByType;
	}

	public Vector getAvgPctDefectsByType() {
		return avgPctDefectsByType;
	}

	/**
	 * Counts by type must run first; the total is then the sum of all inner vector sizes, and each
	 * percent is its count over that total. Example: counts 3 and 1 give 75.0 and 25.0.
	 */
	public void calcNumberOfDefectsByType(Vector allIRDefects) throws Exception {
		calcAbsNumberOfDefectsByTypeVector(allIRDefects);

		// Now calculate the number of defects by type in percent
		int totalNumberOfDefects = 0;
		for(int i = 0; i < allIRDefects.size();i++) {
			Vector irDefects = (Vector)allIRDefects.elementAt(i);
			totalNumberOfDefects += irDefects.size();
		}

		avgPctDefectsByType = new Vector();

		for(int i = 0; i < getAbsNumberDefectsByType().size(); i++) {

			StringDoublePair pair = (StringDoublePair)getAbsNumberDefectsByType().elementAt(i);

			// Because dou is a double, this division does not truncate. With empty input the type
			// list is empty, so no division by a zero total happens.
			double res = pair.dou/totalNumberOfDefects * 100;

			StringDoublePair newPair = new StringDoublePair();
			newPair.str = pair.str;
			newPair.dou = res;

			avgPctDefectsByType.addElement(newPair);
		}
	}

	/**
	 * Rows are bounded by the percent vector and read the count vector at the same index. Unlike
	 * the text form, counts are shown here with three decimals.
	 */
	public com.seltetra.klara.common.htmlutil.HTMLtable getNumberDefectsByTypeHTMLTable() {
		String fsHeading = "3";
		String fsNormal = "2";


		HTMLtable typeTable = new HTMLtable();

		HTMLtr tr = new HTMLtr(typeTable);
		HTMLtd td = new HTMLtd(tr);
		td.setColspan("3");

		HTMLtext text = new HTMLtext(td, "Number of Defects by Type");
		text.setFontSize("4");
		text.setFontBold();


		tr = new HTMLtr(typeTable);
		td = new HTMLtd(tr);
		text = new HTMLtext(td, "Defect Code");
		text.setFontBold();
		text.setFontSize(fsHeading);

		td = new HTMLtd(tr);
		text = new HTMLtext(td, "Abs. Number");
		text.setFontBold();
		text.setFontSize(fsHeading);

		td = new HTMLtd(tr);
		text = new HTMLtext(td, "Avg. Percent");
		text.setFontBold();
		text.setFontSize(fsHeading);

		// One formatter is shared by the count and percent cells of every row.
		Format format3f = new Format("%.3f");
		for(int i = 0; i < avgPctDefectsByType.size(); i++) {

			StringDoublePair pair1 = (StringDoublePair)absNumberDefectsByType.elementAt(i);
			StringDoublePair pair2 = (StringDoublePair)avgPctDefectsByType.elementAt(i);

			tr = new HTMLtr(typeTable);
			td = new HTMLtd(tr);
			text = new HTMLtext(td, pair1.str);
			text.setFontSize(fsNormal);

			td = new HTMLtd(tr);
			td.setAlign("right");
			String str = format3f.format(pair1.dou);
			text = new HTMLtext(td, str);
			text.setFontSize(fsNormal);

			td = new HTMLtd(tr);
			td.setAlign("right");
			str = format3f.format(pair2.dou) + "%";
			text = new HTMLtext(td, str);
			text.setFontSize(fsNormal);
		}

		return typeTable;
	}


	public void setWarningMessage(String newWarningMessage) {
		warningMessage = newWarningMessage;
	}

	/**
	 * Appends with no separator, so callers must supply any spacing or line breaks.
	 */
	public void appendWarningMessage(String newWarningMessage) {
		warningMessage += newWarningMessage;
	}

	public String getWarningMessage() {
		return warningMessage;
	}

	/**
	 * Shows the message through KTUtil.displayMessage only when it is non-empty.
	 */
	public void displayWarningMessage() {
		if(warningMessage.length() > 0)  {
			KTUtil.displayMessage(warningMessage);
		}
	}

	/**
	 * The base version ignores both flags and returns an empty string.
	 */
	public String toEmailString(boolean html,
								boolean isDefects) throws Exception {
		return "";
	}
}

package com.seltetra.klara.common.objlayerall;

import com.seltetra.klara.common.htmlutil.HTMLtable;
import com.seltetra.klara.common.htmlutil.HTMLtd;
import com.seltetra.klara.common.htmlutil.HTMLtext;
import com.seltetra.klara.common.htmlutil.HTMLtr;
import com.seltetra.klara.common.ktutil.Format;
import com.seltetra.klara.common.ktutil.KTUtil;

import java.io.Serializable;

/**
 * Trend analysis report. Counts and standard deviations are stored here as the caller supplies
 * them; averages and the display unit are read through inherited getters.
 */
public class TrendAnalysisResult
    extends AnalysisResult
    implements Serializable
{
    /**
     * None of these values is computed in this class; unset ones print as 0 or 0.000.
     */
    private int numberOfInspections;
    private int largestNumberOfDefects;
    private int smallestNumberOfDefects;
    private double stdDevOfNumberOfDefects;
    private double stdDevOfDefectiveDieDensity;
    private double stdDevOfPercentDefectiveDie;
    /**
     * Spelled stDev, unlike the other fields, and its accessors follow that spelling.
     */
    private double stDevOfDefectDensity;

    private TrendAnalysisCullingClass cullingClass;


    /**
     * Creates a TrendAnalysisResult object associated with the given Culling
     * Class.
     *
     * @param cc the Trend Analysis Culling Class associated with the test result
     */
    public TrendAnalysisResult(TrendAnalysisCullingClass cc)
    {
        // cc must be non-null before toDisplayString is called, since its display string is always
        // included.
        cullingClass = cc;
    }


    /**
     * Returns a string, Suitable for displaying to the user, containing the
     * Culling Class information, Culling Class Summary, Number of Defects by
     * Type, and Number of Defects by Size.
     *
     * @return a String suitable for displaying to the user
     */
    public String toDisplayString(boolean isDefects)
    {
        // Sections are joined in a fixed order: culling parameters, statistical summary, defects
        // by type, then absolute defects by size.
        String result = "";
        result += "Defect Culling Parameters\n\n";
        result += cullingClass.toDisplayString() + "\n";
        result += getStatisticalSummary();
        result += "\nNumber of Defects by Type\n";
        result += getDefectsByTypeString();
        result += "\nAbsolute Number of Defects by Size in Microns Squared\n";
        result += getAbsNumberDefectsBySizeString();

        return result;
    }


    /**
     * Returns a string containing the values in the Statistical Summary (Number
     * of Inspections in Analysis, Largest Number of Defects Single Inspection,
     * Smallest Number of Defects Single Inspection, and the average and standard
     * deviation of the Number of Defects, Defect Density, Defective Die Density
     * and Percent Defective Die).  Each line item is preceded by text indicating
     * the name of the line item, padded to a fixed width.
     *
     * @return a String containing the values in the Statistical Summary
     */
    public String getStatisticalSummary()
    {
        // Labels are padded to size1 = 25 characters and each number column is width2 = width3 =
        // 10 wide, so the average column ends at 35 and the standard deviation column at 45.
        int size1 = 25;   // certain position need a certain number of characters or
        int size2 = 35;   // spaces.  This widths will be constant to be sure the
        int width2 = size2 - size1;
        int width3 = width2;   // column will be aligned.
        // The title is indented by ten spaces.
        String summary = "          Statistical Summary\n\n";
        String rowStr = "Number of Inspections in Analysis: ";
        rowStr = KTUtil.extendString(rowStr, size1);
        rowStr += numberOfInspections + "\n";
        summary += rowStr;
        rowStr = "Largest number of defects, single inspection:";
        rowStr = KTUtil.extendString(rowStr, size1);
        rowStr += largestNumberOfDefects + "\n";
        summary += rowStr;
        rowStr = "Smallest number of defects, single inspection: ";
        rowStr = KTUtil.extendString(rowStr, size1);
        rowStr += smallestNumberOfDefects + "\n";
        summary += rowStr;
        rowStr = "";
        // Header offsets are size1 + 4 = 29 and size2 + 4 = 39, which puts "Avg" and "Std Dev"
        // over the right part of each 10-wide number column.
        rowStr = KTUtil.extendString(rowStr, size1 + 4);
        rowStr += "Avg";
        rowStr = KTUtil.extendString(rowStr, size2 + 4);
        rowStr += "Std Dev\n";
        summary +=  rowStr;
        rowStr = "Number of Defects";
        rowStr = KTUtil.extendString(rowStr, size1);
        // Three decimals, then front-padded to 10 characters: 2.5 becomes "2.500" with five
        // leading spaces.
        String temp1 = new Format("%.3f").format(getAvgNumberOfDefects());
        temp1 = KTUtil.extendStringAtBeg(temp1, width2);
        String temp2 = new Format("%.3f").format(stdDevOfNumberOfDefects);
        temp2 = KTUtil.extendStringAtBeg(temp2, width3);
        rowStr += temp1;
        rowStr += temp2 + "\n";
        summary +=  rowStr;
        rowStr = "Defect Density";
        rowStr = KTUtil.extendString(rowStr, size1);
        temp1 = new Format("%.3f").format(getAvgDefectDensity());
        temp1 = KTUtil.extendStringAtBeg(temp1, width2);
        temp2 = new Format("%.3f").format(stDevOfDefectDensity);
        temp2 = KTUtil.extendStringAtBeg(temp2, width3);
        rowStr += temp1;
        rowStr += temp2 + "\n";
        summary +=  rowStr;
        // display unit 2 means square centimetres
        if(getDisplayUnit() == 2)
        {
            summary += "(Defects/sq. cm)\n";
        }
        else
        {
            // Any display unit other than 2, including 0, prints square inches.
            summary += "(Defects/sq. in)\n";
        }
        rowStr = "Defective Die Density";
        rowStr = KTUtil.extendString(rowStr, size1);
        temp1 = new Format("%.3f").format(getAvgDefectiveDieDensity());
        temp1 = KTUtil.extendStringAtBeg(temp1, width2);
        temp2 = new Format("%.3f").format(stdDevOfDefectiveDieDensity);
        temp2 = KTUtil.extendStringAtBeg(temp2, width3);
        rowStr += temp1;
        rowStr += temp2 + "\n";
        summary +=  rowStr;
        // Follows the same unit rule as the defect density line above.
        if(getDisplayUnit() == 2)
        {
            summary += "(Die/sq. cm)\n";
        }
        else
        {
            summary += "(Die/sq. in)\n";
        }
        rowStr = "Percent Defective Die";
        rowStr = KTUtil.extendString(rowStr, size1);
        temp1 = new Format("%.3f").format(getAvgPercentDefectiveDie());
        temp1 = KTUtil.extendStringAtBeg(temp1, width2);
        temp2 = new Format("%.3f").format(stdDevOfPercentDefectiveDie);
        temp2 = KTUtil.extendStringAtBeg(temp2, width3);
        rowStr += temp1;
        rowStr += temp2 + "\n";
        summary +=  rowStr;

        return summary;
    }


    /**
     * Sets the number of inspections used in this Trend Analysis.
     *
     * @param newNumberOfInspections the number of inspections
     */
    public void setNumberOfInspections(int newNumberOfInspections)
    {
        numberOfInspections = newNumberOfInspections;
    }


    /**
     * Gets the number of inspections used in this Trend Analysis.
     *
     * @return the number of inspections
     */
    public int getNumberOfInspections()
    {
        return numberOfInspections;
    }


    /**
     * Sets the largest number of defects found in any one inspection
     * used in this Trend Analysis.
     *
     * @param newLargestNumberOfDefects the number of defects
     */
    public void setLargestNumberOfDefects(int newLargestNumberOfDefects)
    {
        largestNumberOfDefects = newLargestNumberOfDefects;
    }


    /**
     * Gets the largest number of defects found in any one inspection used
     * in this Trend Analysis.
     *
     * @return the largest number of defects
     */
    public int getLargestNumberOfDefects()
    {
        return largestNumberOfDefects;
    }


    /**
     * Sets the smallest number of defects found in any one inspection
     * used in this Trend Analysis.
     *
     * @param newSmallestNumberOfDefects the number of defects
     */
    public void setSmallestNumberOfDefects(int newSmallestNumberOfDefects)
    {
        smallestNumberOfDefects = newSmallestNumberOfDefects;
    }


    /**
     * Gets the smallest number of defects found in any one inspection used
     * in this Trend Analysis.
     *
     * @return the smallest number of defects
     */
    public int getSmallestNumberOfDefects()
    {
        return smallestNumberOfDefects;
    }


    /**
     * Sets the standard deviation of the number of defects found in each inspection
     * used in this Trend Analysis result set.
     *
     * @param newStdDevOfNumberOfDefects the standard deviation of the number os defects
     */
    public void setStdDevOfNumberOfDefects(double newStdDevOfNumberOfDefects)
    {
        stdDevOfNumberOfDefects = newStdDevOfNumberOfDefects;
    }


    /**
     * Gets the standard deviation of the number of defects found in each
     * inspection used in this Trend Analysis result set.
     *
     * @return the standard deviation of the number of defects
     */
    public double getStdDevOfNumberOfDefects()
    {
        return stdDevOfNumberOfDefects;
    }


    /**
     * Sets the standard deviation of the defect density found in each inspection
     * used in this Trend Analysis result set.
     *
     * @param newStDevOfDefectDensity the standard deviation of the defect density
     * in this Trend Analysis result set
     */
    public void setStDevOfDefectDensity(double newStDevOfDefectDensity)
    {
        stDevOfDefectDensity = newStDevOfDefectDensity;
    }


    /**
     * Gets the standard deviation of the defect density found in each
     * inspection used in this Trend Analysis result set.
     *
     * @return the standard deviation of the defect density in this Trend
     * Analysis result set
     */
    public double getStDevOfDefectDensity()
    {
        return stDevOfDefectDensity;
    }


    /**
     * Sets the standard deviation of the Defective Die Density of all the
     * inspections in this Trend Analysis result set.
     *
     * @param newStdDevOfDefectiveDieDensity the standard deviation of the
     * Defective Die Density of all the inspections in this Trend Analysis result set
     */
    public void setStdDevOfDefectiveDieDensity(double newStdDevOfDefectiveDieDensity)
    {
        stdDevOfDefectiveDieDensity = newStdDevOfDefectiveDieDensity;
    }


    /**
     * Gets the standard deviation of the Defective Die Density of all the
     * inspections in this Trend Analysis result set.
     *
     * @return the standard deviation of the Defective Die Density of all the
     * inspections in this Trend Analysis result set
     */
    public double getStdDevOfDefectiveDieDensity()
    {
        return stdDevOfDefectiveDieDensity;
    }


    /**
     * Sets the standard deviation of the Percent Defective Die of all the
     * inspections in this Trend Analysis result set.
     *
     * @param newStdDevOfPercentDefectiveDie the standard deviation of the
     * Percent Defective Die of all the inspections in this Trend Analysis result set
     */
    public void setStdDevOfPercentDefectiveDie(double newStdDevOfPercentDefectiveDie)
    {
        stdDevOfPercentDefectiveDie = newStdDevOfPercentDefectiveDie;
    }


    /**
     * Gets the standard deviation of the Percent Defective Die of all the
     * inspections in this Trend Analysis result set.
     *
     * @return the standard deviation of the Percent Defective Die of all the
     * inspections in this Trend Analysis result set
     */
    public double getStdDevOfPercentDefectiveDie()
    {
        return stdDevOfPercentDefectiveDie;
    }


    /**
     * Gets the test results as an HTML table.
     *
     * @return an HTML table
     */
    public HTMLtable toHTMLtable()
    {
        // The outer table has one column; its rows hold, in turn, the title, the summary table,
        // the by-type table and the by-size table.
        HTMLtable topTable = new HTMLtable();
        topTable.setWidth("100%");

        HTMLtr tr = new HTMLtr(topTable);
        HTMLtd td = new HTMLtd(tr);
        HTMLtext text = new HTMLtext(td, "Trend Analysis Report");
        text.setFontBold();
        text.setFontSize("4");

        tr = new HTMLtr(topTable);
        td = new HTMLtd(tr);
        HTMLtable ssTable = new HTMLtable(td);
        ssTable.setWidth("100%");

        tr = new HTMLtr(ssTable);
        td = new HTMLtd(tr);
        // Spans both columns of the two-column summary table.
        td.setColspan("2");
        text = new HTMLtext(td, "Statistical Summary");
        text.setFontSize("4");
        text.setFontBold();

        tr = new HTMLtr(ssTable);
        td = new HTMLtd(tr);
        text = new HTMLtext(td, "Number of Inspections in Analysis:");
        td = new HTMLtd(tr);
        text = new HTMLtext(td, "" + getNumberOfInspections());

        tr = new HTMLtr(ssTable);
        td = new HTMLtd(tr);
        text = new HTMLtext(td, "Largest Number of Defects, single Inspection:");
        td = new HTMLtd(tr);
        text = new HTMLtext(td, "" + getLargestNumberOfDefects());

        tr = new HTMLtr(ssTable);
        td = new HTMLtd(tr);
        text = new HTMLtext(td, "Smallest Number of Defects, single Inspection:");
        td = new HTMLtd(tr);
        text = new HTMLtext(td, "" + getSmallestNumberOfDefects());

        // One formatter serves every number cell and gives three decimals, as in the text summary.
        Format format3f = new Format("%.3f");

        tr = new HTMLtr(ssTable);
        td = new HTMLtd(tr);
        // The averages grid has three columns, so it is nested in one cell that spans both summary
        // columns.
        td.setColspan("2");
        HTMLtable avgTable = new HTMLtable(td);
        avgTable.setWidth("100%");

        tr = new HTMLtr(avgTable);
        td = new HTMLtd(tr);
        // The first cell stays empty so that it sits above the row labels.
        td = new HTMLtd(tr);
        td.setValign("center");
        td.setAlign("right");
        text = new HTMLtext(td, "Avg.");
        text.setFontBold();
        td = new HTMLtd(tr);
        td.setValign("center");
        td.setAlign("right");
        text = new HTMLtext(td, "Std. Dev.");
        text.setFontBold();

        tr = new HTMLtr(avgTable);
        td = new HTMLtd(tr);
        td.setValign("center");
        td.setAlign("right");
        text = new HTMLtext(td, "Number of Defects");
        String str = format3f.format(getAvgNumberOfDefects());
        td = new HTMLtd(tr);
        td.setValign("center");
        td.setAlign("right");
        text = new HTMLtext(td, str);
        str = format3f.format(getStdDevOfNumberOfDefects());
        td = new HTMLtd(tr);
        td.setValign("center");
        td.setAlign("right");
        text = new HTMLtext(td, str);

        tr = new HTMLtr(avgTable);
        td = new HTMLtd(tr);
        td.setValign("center");
        td.setAlign("right");
        // The HTML labels follow the display unit, as in the text summary.
        text = new HTMLtext(td, "Defect Density" +
                                (getDisplayUnit() == 2 ? "(Defects/sq. cm)" : "(Defects/sq. in)"));
        str = format3f.format(getAvgDefectDensity());
        td = new HTMLtd(tr);
        td.setValign("center");
        td.setAlign("right");
        text = new HTMLtext(td, str);
        str = format3f.format(getStDevOfDefectDensity());
        td = new HTMLtd(tr);
        td.setValign("center");
        td.setAlign("right");
        text = new HTMLtext(td, str);

        tr = new HTMLtr(avgTable);
        td = new HTMLtd(tr);
        td.setValign("center");
        td.setAlign("right");
        text = new HTMLtext(td, "Defective Die Density" +
                                (getDisplayUnit() == 2 ? "(Die/sq. cm)" : "(Die/sq. in)"));
        str = format3f.format(getAvgDefectiveDieDensity());
        td = new HTMLtd(tr);
        td.setValign("center");
        td.setAlign("right");
        text = new HTMLtext(td, str);
        str = format3f.format(getStdDevOfDefectiveDieDensity());
        td = new HTMLtd(tr);
        td.setValign("center");
        td.setAlign("right");
        text = new HTMLtext(td, str);

        tr = new HTMLtr(avgTable);
        td = new HTMLtd(tr);
        td.setValign("center");
        td.setAlign("right");
        text = new HTMLtext(td, "Percent Defective Die");
        str = format3f.format(getAvgPercentDefectiveDie());
        td = new HTMLtd(tr);
        td.setValign("center");
        td.setAlign("right");
        text = new HTMLtext(td, str);
        str = format3f.format(getStdDevOfPercentDefectiveDie());
        td = new HTMLtd(tr);
        td.setValign("center");
        td.setAlign("right");
        text = new HTMLtext(td, str);

        tr = new HTMLtr(topTable);
        td = new HTMLtd(tr);
        // The by-type and by-size tables come from inherited builders and are each added whole
        // inside one cell.
        HTMLtable typeTable = getNumberDefectsByTypeHTMLTable();
        td.addHTMLelement(typeTable);

        tr = new HTMLtr(topTable);
        td = new HTMLtd(tr);
        HTMLtable sizeTable = getAbsNumberDefectsBySizeHTMLtable();
        td.addHTMLelement(sizeTable);

        return topTable;
    }


    /**
     * Returns either a String containing the text-only report of the test results
     * or an HTML table depending on the value of html.
     *
     * @param html if false will return text-only string
     * @return String containing text-only report or an HTML table depending on
     * the value of <code>html</code>
     */
    public String toEmailString(boolean html, boolean isDefects)
        throws Exception
    {
        String message = "";
        // With html true this returns the markup of toHTMLtable; with false it returns the
        // plain-text report from toDisplayString.
        if(html)
        {
            message = toHTMLtable().toHTMLString();
        }
        else
        {
            message = toDisplayString(isDefects);
        }
        return message;
    }
}

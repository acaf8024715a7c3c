/*
 * Result of a process-control analysis comparing a primary and a secondary inspection report under
 * a culling class and process program, plus the defects collected through addDefect. It renders
 * the result three ways: as plain text from toDisplayString, whose summary comes from
 * getFirstString, and as HTML from toHTMLSummaryString and toHTMLDefectsString. toEmailString
 * picks between these forms, and every renderer reads the display unit from the parent so units
 * match. The renderers call the reports and culling class directly, so these need non-null values
 * from the constructor.
 */
package com.seltetra.klara.common.objlayerall;

import com.seltetra.klara.common.htmlutil.HTMLtable;
import com.seltetra.klara.common.htmlutil.HTMLtd;
import com.seltetra.klara.common.htmlutil.HTMLtext;
import com.seltetra.klara.common.htmlutil.HTMLtr;
import com.seltetra.klara.common.ktutil.Format;
import com.seltetra.klara.common.objlayercommon.Defect;
import com.seltetra.klara.common.objlayercommon.InspectionReport;
import com.seltetra.klara.common.objlayercommon.ProcessProgram;

import java.io.Serializable;
import java.util.Vector;

public class ProcessControlResult extends AnalysisResult implements Serializable
{
    private InspectionReport primaryIR;
    private InspectionReport secondaryIR;
    private ProcessProgram processProgram;
    /**
     * Starts empty and grows only through addDefect, in insertion order; getDefects hands out this
     * same vector.
     */
    private Vector defects = new Vector();  
    private String analysisType;
    private ProcessControlCullingClass cullingClass;
 
    
    public ProcessControlResult(ProcessControlCullingClass cc,
            InspectionReport primaryir,
            InspectionReport secondaryir,
            ProcessProgram pp)
    {
        cullingClass = cc;
        primaryIR = primaryir;
        secondaryIR = secondaryir;
        processProgram = pp;
    }
    public ProcessProgram getProcessProgram()
    {
        return processProgram;
    }

    public Vector getDefects(){
        return defects;
    }

    public void addDefect(Defect d){
        defects.addElement(d);
    }

    public void setAnalysisType(String newAnalysisType)
    {
        analysisType = newAnalysisType;
    }

    public String getAnalysisType()
    {
        return analysisType;
    }
    /**
     * toDisplayString method -
     *
     * @param               defects whether to append the defect listing
     *
     * @return              String
     */
    public String toDisplayString(boolean defects) throws Exception
    {
        // Sections follow in a fixed order: analysis type, both reports, culling parameters, then
        // the summary from getFirstString.
        String result = "Analysis Type : " + analysisType + "\n\n";
        result += "Primary Inspection Report\n" + primaryIR.toDisplayString() + "\n\n";
        result += "Secondary Inspection Report\n" + secondaryIR.toDisplayString() + "\n\n";
        result += "Defect Culling Parameters\n\n";
        String str = cullingClass.toDisplayString();
        result += str + "\n\n";
        result += "Process Control Type :" + getFirstString();

        // The boolean parameter shadows the defects field, so the vector is reached through
        // this.defects below.
        if (defects)
        {
        result += "\nDefect Listing\n";
        String defectsStr = Defect.getHeading(getDisplayUnit());
        for (int i=0; i < this.defects.size(); i++)
        {
            Defect d = (Defect)this.defects.elementAt(i);
            // Each line is formatted against the process program and display unit, under a heading
            // built for the same unit.
            defectsStr += d.toFormattedString(processProgram, getDisplayUnit()) + "\n";
        }
        result += defectsStr;
        }
        return result;
    }

    public String getFirstString() {
        String str = "Number of Defects                  : " + getAvgNumberOfDefects();
        str += "\nDefect Density";

        // display unit 2 is metric
        if (getDisplayUnit() == 2)
             str += "(Defects/sq. cm)     : ";
           else
             str += "(Defects/sq. in)     : ";
               
        // Averages are shown with three decimals, so 1.23456 prints as 1.235.
        String temp1 = new Format("%.3f").format(getAvgDefectDensity()); 
        str += temp1;
        temp1 = new Format("%.3f").format(getAvgPercentDefectiveDie());
        str += "\nPercent Defective Die              : " + temp1;
        str += "\nDefective Die Density ";
        // The same unit test as above picks the die density label, so both labels agree.
        if (getDisplayUnit() == 2)
            str +=  "(Die/sq. cm) : ";
        else
            str +=  "(Die/sq. in) : ";
        temp1 = new Format("%.3f").format(getAvgDefectiveDieDensity());
        str += temp1 + "\n\n";
        // The type and size breakdowns come from the parent's string builders and are appended
        // after a blank line.
        str += getDefectsByTypeString();
        str += "\nAbsolute Number of Defects by Size in Microns Squared\n";
        str += getAbsNumberDefectsBySizeString();

        return str;
    }

    public String toHTMLSummaryString() throws Exception
    {
        HTMLtable topTable = new HTMLtable();
        topTable.setWidth("100%");

        // Each section gets its own row with one cell, created with topTable as parent: title,
        // primary heading, primary table, secondary heading, secondary table, culling table, then
        // the type and size tables.
        HTMLtr tr = new HTMLtr(topTable);
        HTMLtd td = new HTMLtd(tr);
        HTMLtext text = new HTMLtext(td, "Process Control Report");
        text.setFontBold();
        text.setFontSize("4");

        tr = new HTMLtr(topTable);
        td = new HTMLtd(tr);
        text = new HTMLtext(td, "Primary Inspection Report");
        text.setFontBold();
        text.setFontSize("4");
        HTMLtable table = primaryIR.toHTMLtable();
        tr = new HTMLtr(topTable);
        td = new HTMLtd(tr);
        td.addHTMLelement(table);
    
        tr = new HTMLtr(topTable);
        td = new HTMLtd(tr);
        text = new HTMLtext(td, "Secondary Inspection Report");
        text.setFontBold();
        text.setFontSize("4");
        table = secondaryIR.toHTMLtable();
        tr = new HTMLtr(topTable);
        td = new HTMLtd(tr);
        td.addHTMLelement(table);

        HTMLtable cullingTable = cullingClass.toHTMLtable();
        tr = new HTMLtr(topTable);
        td = new HTMLtd(tr);
        td.addHTMLelement(cullingTable);

        tr = new HTMLtr(topTable);
        td = new HTMLtd(tr);
        HTMLtable typeTable = getNumberDefectsByTypeHTMLTable();
        td.addHTMLelement(typeTable);
                
        tr = new HTMLtr(topTable);
        td = new HTMLtd(tr);
        HTMLtable sizeTable = getAbsNumberDefectsBySizeHTMLtable();
        td.addHTMLelement(sizeTable);
        // The HTML is produced only after every row is attached.
        String result = topTable.toHTMLString();

        return result;
    }

    public String toHTMLDefectsString() throws Exception
    {
        HTMLtable topTable = new HTMLtable();
        topTable.setWidth("100%");

        HTMLtr tr = new HTMLtr(topTable);
        HTMLtd td = new HTMLtd(tr);
        
        tr = new HTMLtr(topTable);
        td = new HTMLtd(tr);
        HTMLtext text = new HTMLtext(td, getAnalysisType());
        text.setFontBold();
        text.setFontSize("4");

        tr = new HTMLtr(topTable);
        td = new HTMLtd(tr);
        // The defect table is nested in the third row's cell, with border 1 and no padding or
        // spacing.
        HTMLtable defTable = new HTMLtable(td);
        defTable.setBorder("1");
        defTable.setCellpadding("0");
        defTable.setCellspacing("0");

        // Heading and rows use the same display unit, so the header units match the values.
        Defect.addHTMLheading(defTable, getDisplayUnit());
        for (int i=0; i < defects.size(); i++)
        {
            Defect d = (Defect)defects.elementAt(i);
            d.addToHTMLtable(defTable, processProgram, getDisplayUnit());
        }
        
        String result = topTable.toHTMLString();

        return result;
    }
    
    /**
     * Email - generate Summary Report as an email Message.
     * @param html
     * @param defects
     * @return String
     */
    public String toEmailString( boolean html, boolean defects) throws Exception {
        String message = "";
        // HTML output is the summary, with the defect table appended only when defects is true;
        // otherwise the plain-text form gets the same flag.
        if (html) {
            message = toHTMLSummaryString();
            if (defects) {
                message += toHTMLDefectsString();
            }
        } else {
            message = toDisplayString(defects);
        }
        return message;
    }

}

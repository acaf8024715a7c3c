/*
 * Collects sensitivity analysis settings in a serializable object: a master ID, path and file
 * names, two corner points, an X/Y offset, a match range and several options held as text. Only
 * the master ID starts with a set value, -1; the other ints start at 0 and the strings at null.
 * Every field has a plain getter and setter, and nothing checks ranges or ties one field to
 * another.
 */
package com.seltetra.klara.common.objlayerall;

import java.io.Serializable;

public class SensitivityParametersObject implements Serializable
{
    private int masterID = -1;
    private String miPathName;
    private String miFileName;
    /**
     * The four corner values are set one by one, and no check keeps the upper-left point in any
     * order relative to the lower-right point.
     */
    private int upLeftX;
    private int upLeftY;
    private int lowRightX;
    private int lowRightY;
    private int offsetX;
    private int offsetY;
    private int matchRange;
    /**
     * These options are stored as the text given, and nothing here parses or validates them.
     */
    private String measureLocOffset;
    private String individualOffset;
    private String minDefectSize;
    private String xyGrid;
    private String locVsType;
    private String missedIRFile;
    /**
     * Each path is stored apart from its file name, as with the MI pair above, and nothing here
     * joins them.
     */
    private String mdlPathName;
    private String mdlFileName;

    public SensitivityParametersObject(){
        super();
    }

    public int getMasterID()
    {
        return masterID;
    }

    /**
     * The accessor names use upper-case MI and MDL while the fields are lower-case. JavaBeans
     * introspection therefore reports properties such as "MIPathName" and "MDLFileName".
     */
    public String getMIPathName()
    {
        return miPathName;
    }

    public String getMIFileName()
    {
        return miFileName;
    }

    public int getUpLeftX()
    {
        return upLeftX;
    }

    public int getUpLeftY()
    {
        return upLeftY;
    }

    public int getLowRightX()
    {
        return lowRightX;
    }

    public int getLowRightY()
    {
        return lowRightY;
    }

    public int getOffsetX()
    {
        return offsetX;
    }

    public int getOffsetY()
    {
        return offsetY;
    }

    public int getMatchRange()
    {
        return matchRange;
    }

    public String getMeasureLocOffset()
    {
        return measureLocOffset;
    }

    public String getIndividualOffset()
    {
        return individualOffset;
    }

    public String getMinDefectSize()
    {
        return minDefectSize;
    }

    public String getXyGrid()
    {
        return xyGrid;
    }

    public String getLocVsType()
    {
        return locVsType;
    }

    public String getMissedIRFile()
    {
        return missedIRFile;
    }

    public String getMDLPathName()
    {
        return mdlPathName;
    }

    public String getMDLFileName()
    {
        return mdlFileName;
    }

    public void setMasterID (int masterID)
    {
        this.masterID = masterID;
    }

    public void setMIPathName (String miPathName)
    {
        this.miPathName = miPathName;
    }

    public void setMIFileName (String miFileName)
    {
        this.miFileName = miFileName;
    }

    public void setUpLeftX (int upLeftX)
    {
        this.upLeftX = upLeftX;
    }

    public void setUpLeftY (int upLeftY)
    {
        this.upLeftY = upLeftY;
    }

    public void setLowRightX (int lowRightX)
    {
        this.lowRightX = lowRightX;
    }

    public void setLowRightY (int lowRightY)
    {
        this.lowRightY = lowRightY;
    }

    public void setOffsetX (int offsetX)
    {
        this.offsetX = offsetX;
    }

    public void setOffsetY (int offsetY)
    {
        this.offsetY = offsetY;
    }

    public void setMatchRange (int matchRange)
    {
        this.matchRange = matchRange;
    }

    public void setMeasureLocOffset (String measureLocOffset)
    {
        this.measureLocOffset = measureLocOffset;
    }

    public void setIndividualOffset (String individualOffset)
    {
        this.individualOffset = individualOffset;
    }

    public void setMinDefectSize (String minDefectSize)
    {
        this.minDefectSize = minDefectSize;
    }

    public void setXyGrid (String xyGrid)
    {
        this.xyGrid = xyGrid;
    }

    public void setLocVsType (String locVsType)
    {
        this.locVsType = locVsType;
    }

    public void setMissedIRFile (String missedIRFile)
    {
        this.missedIRFile = missedIRFile;
    }

    public void setMDLPathName (String mdlPathName)
    {
        this.mdlPathName = mdlPathName;
    }

    public void setMDLFileName (String mdlFileName)
    {
        this.mdlFileName = mdlFileName;
    }
}

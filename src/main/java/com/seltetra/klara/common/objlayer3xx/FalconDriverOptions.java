/*
 * Holds a set of driver settings: twelve boolean flags, two ints, a file-name string and a double,
 * each with a plain getter and setter. The parse-tree constructor reads the children only to find
 * a Compaction_Controls entry and sets none of these fields. Every field therefore keeps its Java
 * default (false, 0, 0.0 or null) until a setter is called. It has no database methods and holds
 * no id.
 */
package com.seltetra.klara.common.objlayer3xx;

import com.seltetra.klara.common.ktutil.NameValuePair;
import com.seltetra.klara.common.ktutil.StringTreeNode;

import java.util.Vector;

public class FalconDriverOptions {
    /**
     * Stays 0 unless setSmInstruction is called, since neither constructor assigns any field.
     */
    private int smInstruction;
    /**
     * Null until setSwathMapFn is called; callers reading it first must allow for null.
     */
    private String swathMapFn;
    private boolean reversal;
    private boolean mirror;
    private boolean countFigures;
    private boolean ssiOption;
    private boolean iplOption;
    private boolean dplOption;
    private boolean dmOption;
    private boolean rtfoOption;
    private boolean autoValidate;
    private boolean overviewPlots;
    private boolean fileInputOption;
    private int falconLibrarySize;
    private boolean generateChromeFrame;
    /**
     * The only floating-point setting; it defaults to 0.0.
     */
    private double falconInputResolution;

    public FalconDriverOptions() {
    }

    /**
     * Create a FalconDriverOptions object from a parse tree.
     */
    public FalconDriverOptions(StringTreeNode fdoTree) throws Exception {
        // Parses each child as a name=value assignment but looks only at the name. For
        // Compaction_Controls the whole child node, not the value text, is handed to
        // CompactionControls. Other names are skipped without error, and any exception from either
        // parsing step propagates out of the constructor.
        Vector fdoChildren = fdoTree.treeChildren;
        for (int i = 0; i < fdoChildren.size(); i++) {
            StringTreeNode fdoChild = (StringTreeNode) fdoChildren.elementAt(i);
            NameValuePair nameValuePair =
                ThreeXXUtil.parsePPAssignment(fdoChild.id);
            // The match is exact and case-sensitive, and a repeated Compaction_Controls child is
            // parsed once per occurrence.
            if (nameValuePair.name.equals("Compaction_Controls")) {
                // parsed only; the result is not kept
                new CompactionControls(fdoChild);
            }
        }
    }

    public int getSmInstruction() {
        return smInstruction;
    }

    public void setSmInstruction(int newSmInstruction) {
        smInstruction = newSmInstruction;
    }

    public void setSwathMapFn(String newSwathMapFn) {
        swathMapFn = newSwathMapFn;
    }

    public String getSwathMapFn() {
        return swathMapFn;
    }

    public void setReversal(boolean newReversal) {
        reversal = newReversal;
    }

    public boolean isReversal() {
        return reversal;
    }

    public void setMirror(boolean newMirror) {
        mirror = newMirror;
    }

    public boolean isMirror() {
        return mirror;
    }

    public void setCountFigures(boolean newCountFigures) {
        countFigures = newCountFigures;
    }

    public boolean isCountFigures() {
        return countFigures;
    }

    public void setSsiOption(boolean newSsiOption) {
        ssiOption = newSsiOption;
    }

    public boolean isSsiOption() {
        return ssiOption;
    }

    public void setIplOption(boolean newIplOption) {
        iplOption = newIplOption;
    }

    public boolean isIplOption() {
        return iplOption;
    }

    public void setDplOption(boolean newDplOption) {
        dplOption = newDplOption;
    }

    public boolean isDplOption() {
        return dplOption;
    }

    public void setDmOption(boolean newDmOption) {
        dmOption = newDmOption;
    }

    public boolean isDmOption() {
        return dmOption;
    }

    public void setRtfoOption(boolean newRtfoOption) {
        rtfoOption = newRtfoOption;
    }

    public boolean isRtfoOption() {
        return rtfoOption;
    }

    public void setAutoValidate(boolean newAutoValidate) {
        autoValidate = newAutoValidate;
    }

    public boolean isAutoValidate() {
        return autoValidate;
    }

    public void setOverviewPlots(boolean newOverviewPlots) {
        overviewPlots = newOverviewPlots;
    }

    public boolean isOverviewPlots() {
        return overviewPlots;
    }

    public void setFileInputOption(boolean newFileInputOption) {
        fileInputOption = newFileInputOption;
    }

    public boolean isFileInputOption() {
        return fileInputOption;
    }

    public void setFalconLibrarySize(int newFalconLibrarySize) {
        falconLibrarySize = newFalconLibrarySize;
    }

    public int getFalconLibrarySize() {
        return falconLibrarySize;
    }

    public void setGenerateChromeFrame(boolean newGenerateChromeFrame) {
        generateChromeFrame = newGenerateChromeFrame;
    }

    public boolean isGenerateChromeFrame() {
        return generateChromeFrame;
    }

    public void setFalconInputResolution(double newFalconInputResolution) {
        falconInputResolution = newFalconInputResolution;
    }

    public double getFalconInputResolution() {
        return falconInputResolution;
    }

}

/*
 * Holds seven integer swath settings: minimum and maximum segment length, maximum swath height and
 * four guardbands. They are filled from a parse tree or through setters. The tree constructor maps
 * each child assignment to one field by exact name; names it does not know are skipped, and
 * settings that are absent stay 0. The class has no database methods, so values set here live only
 * in memory.
 */
package com.seltetra.klara.common.objlayer3xx;

import com.seltetra.klara.common.ktutil.NameValuePair;
import com.seltetra.klara.common.ktutil.StringTreeNode;
import com.seltetra.klara.common.ktutil.ThreeXXPPValue;

import java.util.Vector;

public class FalconSwathConstraints {
    /**
     * Every field defaults to 0, which is also the value of any setting missing from the parse
     * tree.
     */
    private int minSegmentLength;
    private int maxSegmentLength;
    private int maxSwathHeight;
    private int topGuardband;
    private int leadingGuardband;
    private int trailingGuardband;
    private int bottomGuardband;

    /**
     * Leaves all seven settings at 0 for callers that fill them through setters.
     */
    public FalconSwathConstraints() {
    }

    public int getMinSegmentLength() {
        return minSegmentLength;
    }

    public void setMinSegmentLength(int newMinSegmentLength) {
        minSegmentLength = newMinSegmentLength;
    }

    public void setMaxSegmentLength(int newMaxSegmentLength) {
        maxSegmentLength = newMaxSegmentLength;
    }

    public int getMaxSegmentLength() {
        return maxSegmentLength;
    }

    public void setMaxSwathHeight(int newMaxSwathHeight) {
        maxSwathHeight = newMaxSwathHeight;
    }

    public int getMaxSwathHeight() {
        return maxSwathHeight;
    }

    public void setTopGuardband(int newTopGuardband) {
        topGuardband = newTopGuardband;
    }

    public int getTopGuardband() {
        return topGuardband;
    }

    public void setLeadingGuardband(int newLeadingGuardband) {
        leadingGuardband = newLeadingGuardband;
    }

    public int getLeadingGuardband() {
        return leadingGuardband;
    }

    public void setTrailingGuardband(int newTrailingGuardband) {
        trailingGuardband = newTrailingGuardband;
    }

    public int getTrailingGuardband() {
        return trailingGuardband;
    }

    public void setBottomGuardband(int newBottomGuardband) {
        bottomGuardband = newBottomGuardband;
    }

    public int getBottomGuardband() {
        return bottomGuardband;
    }

    /**
     * Each child is read as a name=value assignment. A matched value is parsed by ThreeXXPPValue
     * with the argument 2 and converted by getInteger. A name that appears twice keeps its last
     * value, and any exception from parsing propagates out of the constructor.
     */
    public FalconSwathConstraints(StringTreeNode fscTree) throws Exception {
        Vector fscChildren = fscTree.treeChildren;
        // Taken once from the parent and never updated in the loop, so every ThreeXXPPValue
        // receives the parent node's line number, whichever child it came from.
        int lineNo = fscTree.lineNo;
        for (int i = 0; i < fscChildren.size(); i++) {
            StringTreeNode fscChild = (StringTreeNode) fscChildren.elementAt(i);
            NameValuePair nameValuePair =
                ThreeXXUtil.parsePPAssignment(fscChild.id);
            // The branches test distinct exact names, so their order, with Bottom_Guardband
            // checked before Leading_Guardband, has no effect on the result.
            if (nameValuePair.name.equals("Min_Segment_Length")) {
                ThreeXXPPValue temp =
                    new ThreeXXPPValue(nameValuePair.value, 2,
                                       lineNo);
                // getInteger yields the int that is stored, so an assignment whose value parses to
                // 5 sets minSegmentLength to 5.
                int val = temp.getInteger();
                setMinSegmentLength(val);
            } else if (nameValuePair.name.equals("Max_Segment_Length")) {
                ThreeXXPPValue temp =
                    new ThreeXXPPValue(nameValuePair.value, 2,
                                       lineNo);
                int val = temp.getInteger();
                setMaxSegmentLength(val);
            } else if (nameValuePair.name.equals("Max_Swath_Height")) {
                ThreeXXPPValue temp =
                    new ThreeXXPPValue(nameValuePair.value, 2,
                                       lineNo);
                int val = temp.getInteger();
                setMaxSwathHeight(val);
            } else if (nameValuePair.name.equals("Top_Guardband")) {
                ThreeXXPPValue temp =
                    new ThreeXXPPValue(nameValuePair.value, 2,
                                       lineNo);
                int val = temp.getInteger();
                setTopGuardband(val);
            } else if (nameValuePair.name.equals("Bottom_Guardband")) {
                ThreeXXPPValue temp =
                    new ThreeXXPPValue(nameValuePair.value, 2,
                                       lineNo);
                int val = temp.getInteger();
                setBottomGuardband(val);
            } else if (nameValuePair.name.equals("Leading_Guardband")) {
                ThreeXXPPValue temp =
                    new ThreeXXPPValue(nameValuePair.value, 2,
                                       lineNo);
                int val = temp.getInteger();
                setLeadingGuardband(val);
            } else if (nameValuePair.name.equals("Trailing_Guardband")) {
                ThreeXXPPValue temp =
                    new ThreeXXPPValue(nameValuePair.value, 2,
                                       lineNo);
                int val = temp.getInteger();
                setTrailingGuardband(val);
            }
        }
    }
}

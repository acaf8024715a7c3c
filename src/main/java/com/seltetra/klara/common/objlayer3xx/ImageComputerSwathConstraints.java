/*
 * Holds the integer limits for how an inspection image is cut into swaths: guardbands, overlaps,
 * patch extents, swath height and care-area spacing. An instance is either empty, with every field
 * 0, or built from a parsed tree node whose children are "name = value" assignments, each stored
 * through the matching setter. Callers read the results back through the getters. No method checks
 * ranges or relations between the values.
 */
package com.seltetra.klara.common.objlayer3xx;

import com.seltetra.klara.common.ktutil.NameValuePair;
import com.seltetra.klara.common.ktutil.StringTreeNode;
import com.seltetra.klara.common.ktutil.ThreeXXPPValue;

import java.util.Vector;

public class ImageComputerSwathConstraints
{

    private int topGuardband;
    /**
     * Kept apart from bottomGuardband. No key in the tree constructor maps to this field, so it
     * stays 0 unless setBottomGuard is called.
     */
    private int bottomGuard;
    private int leadingGuardband;
    private int trailingGuardband;
    private int topOverlap;
    private int bottomOverlap;
    /**
     * Filled by the "Bottom_Guardband" key of the tree constructor, unlike bottomGuard.
     */
    private int bottomGuardband;
    private int xPatchExtent;
    private int yPatchExtent;
    private int maxSwathHeight;
    private int minInspectableHeight;
    private int minCareAreaSeparation;
    /**
     * No key in the tree constructor maps to this field, so it stays 0 unless setMaxCareAreaWidth
     * is called.
     */
    private int maxCareAreaWidth;
    private int minControlRegionDistance;
    private int minCareAreaWidth;

    /**
     * Leaves every limit at the int default of 0, for callers that fill the fields through the
     * setters.
     */
    public ImageComputerSwathConstraints()
    {
    }

    public int getTopGuardband()
    {
        return topGuardband;
    }

    public void setTopGuardband(int newTopGuardband)
    {
        topGuardband = newTopGuardband;
    }

    public void setBottomGuard(int newBottomGuard)
    {
        bottomGuard = newBottomGuard;
    }

    public int getBottomGuard()
    {
        return bottomGuard;
    }

    public void setLeadingGuardband(int newLeadingGuardband)
    {
        leadingGuardband = newLeadingGuardband;
    }

    public int getLeadingGuardband()
    {
        return leadingGuardband;
    }

    public void setTrailingGuardband(int newTrailingGuardband)
    {
        trailingGuardband = newTrailingGuardband;
    }

    public int getTrailingGuardband()
    {
        return trailingGuardband;
    }

    public void setTopOverlap(int newTopOverlap)
    {
        topOverlap = newTopOverlap;
    }

    public int getTopOverlap()
    {
        return topOverlap;
    }

    public void setBottomOverlap(int newBottomOverlap)
    {
        bottomOverlap = newBottomOverlap;
    }

    public int getBottomOverlap()
    {
        return bottomOverlap;
    }

    public void setBottomGuardband(int newBottomGuardband)
    {
        bottomGuardband = newBottomGuardband;
    }

    public int getBottomGuardband()
    {
        return bottomGuardband;
    }

    public void setXPatchExtent(int newXPatchExtent)
    {
        xPatchExtent = newXPatchExtent;
    }

    public int getXPatchExtent()
    {
        return xPatchExtent;
    }

    public void setYPatchExtent(int newYPatchExtent)
    {
        yPatchExtent = newYPatchExtent;
    }

    public int getYPatchExtent()
    {
        return yPatchExtent;
    }

    public void setMaxSwathHeight(int newMaxSwathHeight)
    {
        maxSwathHeight = newMaxSwathHeight;
    }

    public int getMaxSwathHeight()
    {
        return maxSwathHeight;
    }

    public void setMinInspectableHeight(int newMinInspectableHeight)
    {
        minInspectableHeight = newMinInspectableHeight;
    }

    public int getMinInspectableHeight()
    {
        return minInspectableHeight;
    }

    public void setMinCareAreaSeparation(int newMinCareAreaSeparation)
    {
        minCareAreaSeparation = newMinCareAreaSeparation;
    }

    public int getMinCareAreaSeparation()
    {
        return minCareAreaSeparation;
    }

    public void setMaxCareAreaWidth(int newMaxCareAreaWidth)
    {
        maxCareAreaWidth = newMaxCareAreaWidth;
    }

    public int getMaxCareAreaWidth()
    {
        return maxCareAreaWidth;
    }

    public void setMinControlRegionDistance(int newMinControlRegionDistance)
    {
        minControlRegionDistance = newMinControlRegionDistance;
    }

    public int getMinControlRegionDistance()
    {
        return minControlRegionDistance;
    }

    public void setMinCareAreaWidth(int newMinCareAreaWidth)
    {
        minCareAreaWidth = newMinCareAreaWidth;
    }

    public int getMinCareAreaWidth()
    {
        return minCareAreaWidth;
    }

    /**
     * Walks the node's direct children in order and parses each one's id into a name and a value.
     * A name that matches one of the listed keys exactly, case included, has its value converted
     * to an int and stored. Names that match no key are skipped, and a key that is absent leaves
     * its field at 0. If a key appears twice, the later child wins. Any exception from parsing or
     * converting a value propagates and stops construction.
     */
    public ImageComputerSwathConstraints(StringTreeNode icTree) throws Exception
    {
        Vector icChildren = icTree.treeChildren;
        // Every value is parsed with the parent node's line number, not the child's. A bad value
        // is therefore reported at the line of the enclosing block.
        int lineNo = icTree.lineNo;

        for (int i = 0; i < icChildren.size(); i++)
        {
            StringTreeNode icChild = (StringTreeNode) icChildren.elementAt(i);
            // The child's id text, such as "Top_Overlap = 12", is split into name "Top_Overlap"
            // and value "12". Only the name is compared below.
            NameValuePair nameValuePair = ThreeXXUtil.parsePPAssignment(icChild.id);
            if (nameValuePair.name.equals("Top_Guardband")) {
                // The same wrapper and the same second argument, 2, are used for every key.
                // getInteger then yields the int that is stored, for example 12 for the text "12".
                ThreeXXPPValue temp = new ThreeXXPPValue(nameValuePair.value,2,lineNo);
                int val = temp.getInteger();
                setTopGuardband(val);
            } else if(nameValuePair.name.equals("Bottom_Guardband")) {
                ThreeXXPPValue temp = new ThreeXXPPValue(nameValuePair.value,2,lineNo);
                int val = temp.getInteger();
                setBottomGuardband(val);
            } else if(nameValuePair.name.equals("Leading_Guardband")) {
                ThreeXXPPValue temp = new ThreeXXPPValue(nameValuePair.value,2,lineNo);
                int val = temp.getInteger();
                setLeadingGuardband(val);
            } else if(nameValuePair.name.equals("Trailing_Guardband")) {
                ThreeXXPPValue temp = new ThreeXXPPValue(nameValuePair.value,2,lineNo);
                int val = temp.getInteger();
                setTrailingGuardband(val);
            } else if(nameValuePair.name.equals("Top_Overlap")) {
                ThreeXXPPValue temp = new ThreeXXPPValue(nameValuePair.value,2,lineNo);
                int val = temp.getInteger();
                setTopOverlap(val);
            } else if(nameValuePair.name.equals("Bottom_Overlap")) {
                ThreeXXPPValue temp = new ThreeXXPPValue(nameValuePair.value,2,lineNo);
                int val = temp.getInteger();
                setBottomOverlap(val);
            } else if(nameValuePair.name.equals("X_Patch_Extent")) {
                ThreeXXPPValue temp = new ThreeXXPPValue(nameValuePair.value,2,lineNo);
                int val = temp.getInteger();
                setXPatchExtent(val);
            } else if(nameValuePair.name.equals("Y_Patch_Extent")) {
                ThreeXXPPValue temp = new ThreeXXPPValue(nameValuePair.value,2,lineNo);
                int val = temp.getInteger();
                setYPatchExtent(val);
            } else if(nameValuePair.name.equals("Max_Swath_Height")) {
                ThreeXXPPValue temp = new ThreeXXPPValue(nameValuePair.value,2,lineNo);
                int val = temp.getInteger();
                setMaxSwathHeight(val);
            } else if(nameValuePair.name.equals("Min_Inspectable_Height")) {
                ThreeXXPPValue temp = new ThreeXXPPValue(nameValuePair.value,2,lineNo);
                int val = temp.getInteger();
                setMinInspectableHeight(val);
            } else if(nameValuePair.name.equals("Min_Care_Area_Separation")) {
                ThreeXXPPValue temp = new ThreeXXPPValue(nameValuePair.value,2,lineNo);
                int val = temp.getInteger();
                setMinCareAreaSeparation(val);
            } else if(nameValuePair.name.equals("Min_Care_Area_Width")) {
                ThreeXXPPValue temp = new ThreeXXPPValue(nameValuePair.value,2,lineNo);
                int val = temp.getInteger();
                setMinCareAreaWidth(val);
            } else if(nameValuePair.name.equals("Min_Control_Region_Distance")) {
                ThreeXXPPValue temp = new ThreeXXPPValue(nameValuePair.value,2,lineNo);
                int val = temp.getInteger();
                setMinControlRegionDistance(val);
            }
        } //end-for-loop
    } //end-constructor-ImageComputerSwathConstraints

}

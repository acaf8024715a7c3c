/*
 * Holds three integer settings, in rounding, out rounding and bias, filled from the children of a
 * parsed text tree through the public setters. The class has no database methods, and each field
 * stays 0 unless a child names it.
 */
package com.seltetra.klara.common.objlayer2xx;

import com.seltetra.klara.common.ktutil.NameValuePair;
import com.seltetra.klara.common.ktutil.StringTreeNode;
import com.seltetra.klara.common.ktutil.ThreeXXPPValue;

import java.util.Vector;

public class RunTimeBias {
    private int inRounding;
    private int outRounding;
    private int bias;

    public RunTimeBias() {}
    public int getInRounding() {
        return inRounding;
    }
    public void setInRounding(int newInRounding) {
        inRounding = newInRounding;
    }
    public void setOutRounding(int newOutRounding) {
        outRounding = newOutRounding;
    }
    public int getOutRounding() {
        return outRounding;
    }
    public void setBias(int newBias) {
        bias = newBias;
    }
    public int getBias() {
        return bias;
    }
    
    /**
     * Every child is parsed with the parent node's line number. A name is matched exactly, and an
     * unknown name is ignored.
     */
    public RunTimeBias(StringTreeNode rtbTree) throws Exception {
    	Vector rtbChildren = rtbTree.treeChildren;
    	int lineNo = rtbTree.lineNo;

    	for (int i = 0; i < rtbChildren.size(); i++) {
    		StringTreeNode rtbChild = (StringTreeNode) rtbChildren.elementAt(i);

    		NameValuePair nameValuePair = TwoXXUtil.parsePPAssignment(rtbChild.id);

    		// If a name appears more than once, the last occurrence wins. For example, Bias
    		// children carrying 3 and then 5 leave bias at 5.
    		if (nameValuePair.name.equals("In_Rounding")) {
    			// Kind 2 is read as a whole number through getInteger, the same kind used for the
    			// integer fields of PseudoReticleData.
    			ThreeXXPPValue temp = new ThreeXXPPValue(nameValuePair.value, 2, lineNo);
    			int val = temp.getInteger();
    			this.setInRounding(val);
    		}
    		else if (nameValuePair.name.equals("Out_Rounding")) {
    			ThreeXXPPValue temp = new ThreeXXPPValue(nameValuePair.value, 2, lineNo);
    			int val = temp.getInteger();
    			this.setOutRounding(val);
    		}
    		else if (nameValuePair.name.equals("Bias")) {
    			ThreeXXPPValue temp = new ThreeXXPPValue(nameValuePair.value, 2, lineNo);
    			int val = temp.getInteger();
    			this.setBias(val);
    		}
    	}
    }
    
   
}

/*
 * Holds light-calibration control settings parsed from a tree of assignments.
 * Auto_LC_Point_Selection becomes a boolean through KTUtil.toBoolean, and Maximum_Search_Time is
 * read as an integer. Other names are ignored, so missing entries leave the fields at false and 0.
 */
package com.seltetra.klara.common.objlayer3xx;

import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.NameValuePair;
import com.seltetra.klara.common.ktutil.StringTreeNode;
import com.seltetra.klara.common.ktutil.ThreeXXPPValue;

import java.util.Vector;

public class LightCalControls {

	private boolean autoLCPointSelection;
	private int maximumSearchTime;

	public LightCalControls () {
	}

	public LightCalControls (StringTreeNode lccTree) throws Exception {

		Vector lccChildren = lccTree.treeChildren;
		NameValuePair nameValuePair;
		StringTreeNode lccChild;
		ThreeXXPPValue temp;
		String str;
		int val;
		int lineNo = lccTree.lineNo;

		// All children report the parent node's line number; a repeated name overwrites the
		// earlier value.
		for (int i=0; i<lccChildren.size(); i++) {

			lccChild = (StringTreeNode) lccChildren.elementAt (i);
			nameValuePair = ThreeXXUtil.parsePPAssignment (lccChild.id);

			if (nameValuePair.name.equals ("Auto_LC_Point_Selection")) {
				temp = new ThreeXXPPValue (nameValuePair.value, 0, lineNo);
				str = temp.getString ();

				setAutoLCPointSelection (KTUtil.toBoolean (str));
			} else if (nameValuePair.name.equals ("Maximum_Search_Time")) {
				temp = new ThreeXXPPValue (nameValuePair.value, 2, lineNo);
				val = temp.getInteger ();

				setMaximumSearchTime (val);
			}
		}
		
	}

	public boolean isAutoLCPointSelection() { return autoLCPointSelection; }
	public void setAutoLCPointSelection (boolean newAutoLCPointSelection) { autoLCPointSelection = newAutoLCPointSelection; }

	public void setMaximumSearchTime (int newMaximumSearchTime) { maximumSearchTime = newMaximumSearchTime; }
	public int getMaximumSearchTime () { return maximumSearchTime; }

}

/*
 * Holds jobdeck control settings. The tree constructor reads only Ignore_Jobdeck_Sizing,
 * converting its string with KTUtil.toBoolean and ignoring any other name. jobdeckAlgorithm and
 * jobdeckGrowingRule therefore stay 0 unless their setters are called.
 */
package com.seltetra.klara.common.objlayer3xx;

import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.NameValuePair;
import com.seltetra.klara.common.ktutil.StringTreeNode;
import com.seltetra.klara.common.ktutil.ThreeXXPPValue;

import java.util.Vector;

public class JobdeckControls {

	private int jobdeckAlgorithm;
	private boolean ignoreJobdeckSizing;
	private int jobdeckGrowingRule;

	public JobdeckControls () {
	}

	public JobdeckControls (StringTreeNode jdcTree) throws Exception {

		Vector jdcChildren = jdcTree.treeChildren;
		NameValuePair nameValuePair;
		StringTreeNode ppChild;
		ThreeXXPPValue temp;
		String str;
		int lineNo = jdcTree.lineNo;

		// Every child is parsed as an assignment and given the parent node's line number; if the
		// name repeats, the last value wins.
		for (int i=0; i<jdcChildren.size(); i++) {

			ppChild = (StringTreeNode) jdcChildren.elementAt (i);
			nameValuePair = ThreeXXUtil.parsePPAssignment (ppChild.id);

			if (nameValuePair.name.equals ("Ignore_Jobdeck_Sizing")) {
				temp = new ThreeXXPPValue (nameValuePair.value, 0, lineNo);
				str = temp.getString ();

				setIgnoreJobdeckSizing (KTUtil.toBoolean (str));
			}
		}
		
	}

	public int getJobdeckAlgorithm () { return jobdeckAlgorithm; }
	public void setJobdeckAlgorithm (int newJobdeckAlgorithm) { jobdeckAlgorithm = newJobdeckAlgorithm; }

	public void setIgnoreJobdeckSizing (boolean newIgnoreJobdeckSizing) { ignoreJobdeckSizing = newIgnoreJobdeckSizing; }
	public boolean isIgnoreJobdeckSizing () { return ignoreJobdeckSizing; }

	public void setJobdeckGrowingRule (int newJobdeckGrowingRule) { jobdeckGrowingRule = newJobdeckGrowingRule; }
	public int getJobdeckGrowingRule () { return jobdeckGrowingRule; }

}

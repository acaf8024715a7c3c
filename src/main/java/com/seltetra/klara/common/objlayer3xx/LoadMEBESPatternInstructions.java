/*
 * Holds three strings: an internal pattern name, a remote host and a remote pattern filename. They
 * are filled from a tree whose children are name/value assignments, and any that are absent stay
 * null.
 */
package com.seltetra.klara.common.objlayer3xx;

import com.seltetra.klara.common.ktutil.NameValuePair;
import com.seltetra.klara.common.ktutil.StringTreeNode;
import com.seltetra.klara.common.ktutil.ThreeXXPPValue;

import java.util.Vector;

public class LoadMEBESPatternInstructions {

	private String internalPatternName;
	private String remoteHost;
	private String remotePatternFilename;

	public LoadMEBESPatternInstructions () {
	}

	public String getInternalPatternName() { return internalPatternName; }
	public void setInternalPatternName (String newInternalPatternName) { internalPatternName = newInternalPatternName; }

	public void setRemoteHost (String newRemoteHost) { remoteHost = newRemoteHost; }
	public String getRemoteHost() { return remoteHost; }

	public void setRemotePatternFilename (String newRemotePatternFilename) { remotePatternFilename = newRemotePatternFilename; }
	public String getRemotePatternFilename () { return remotePatternFilename; }

	public LoadMEBESPatternInstructions (StringTreeNode lmpiTree) throws Exception {

		Vector lmpiChildren = lmpiTree.treeChildren;
		String str;
		ThreeXXPPValue temp;
		StringTreeNode lmpiChild;
		NameValuePair nameValuePair;

		for (int i=0; i<lmpiChildren.size(); i++) {

			lmpiChild = (StringTreeNode) lmpiChildren.elementAt (i);
			// Unlike the other parsers in this package, the line number comes from each child, so
			// parse errors point at that child's own line.
			int lineNo = lmpiChild.lineNo;

			nameValuePair = ThreeXXUtil.parsePPAssignment (lmpiChild.id);

			// Names are matched exactly and case-sensitively, written without underscores;
			// unmatched names are skipped, and all three values are read as strings with the same
			// second argument, 0.
			if (nameValuePair.name.equals ("InternalPatternName")) {
				temp = new ThreeXXPPValue (nameValuePair.value, 0, lineNo);
				str = temp.getString ();

				setInternalPatternName (str);
			} else if (nameValuePair.name.equals ("RemoteHost")) {
				temp = new ThreeXXPPValue (nameValuePair.value, 0, lineNo);
				str = temp.getString ();

				setRemoteHost (str);
			} else if (nameValuePair.name.equals ("RemotePatternFilename")) {
				temp = new ThreeXXPPValue (nameValuePair.value, 0, lineNo);
				str = temp.getString ();

				setRemotePatternFilename (str);
			}

		}
	}

}

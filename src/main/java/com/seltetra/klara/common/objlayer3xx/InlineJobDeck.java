/*
 * Gathers the Pattern_Placement entries of a parsed job-deck tree node into a vector, one
 * PatternPlacement per matching child, in child order.
 */
package com.seltetra.klara.common.objlayer3xx;

import com.seltetra.klara.common.ktutil.NameValuePair;
import com.seltetra.klara.common.ktutil.StringTreeNode;

import java.util.Vector;

public class InlineJobDeck
{
    /**
     * Holds PatternPlacement objects. It is package-visible, and this class offers no accessor for
     * it.
     */
    Vector patternPlacements = new Vector();

    public InlineJobDeck()
    {
    }

// constructor-InlineJobDeck() creates object of type InlineJobDeck and returns it to the caller
    public InlineJobDeck(StringTreeNode ijdTree) throws Exception
    {
        Vector ijdChildren = ijdTree.treeChildren;

        for (int i = 0; i < ijdChildren.size(); i++)
        {
            StringTreeNode ijdChild = (StringTreeNode) ijdChildren.elementAt(i);
            // A child whose parsed name is anything other than "Pattern_Placement" is ignored.
            // Each matching child node is handed whole to PatternPlacement to parse its own
            // subtree.
            NameValuePair nameValuePair = ThreeXXUtil.parsePPAssignment(ijdChild.id);
            if (nameValuePair.name.equals("Pattern_Placement")) {
                PatternPlacement pp = new PatternPlacement(ijdChild);
                patternPlacements.addElement(pp);
            }
        } //end-for-loop
    } //end-constructor-InlineJobDeck
}

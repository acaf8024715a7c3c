/*
 * Holds five on/off compaction options read from a parsed node. The tree constructor splits each
 * child's id into a name and a value with ThreeXXUtil.parsePPAssignment, converts the value string
 * with KTUtil.toBoolean and sets the matching flag. Unmatched names are skipped, and options that
 * never appear stay false.
 */
package com.seltetra.klara.common.objlayer3xx;

import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.NameValuePair;
import com.seltetra.klara.common.ktutil.StringTreeNode;
import com.seltetra.klara.common.ktutil.ThreeXXPPValue;

import java.util.Vector;

public class CompactionControls 
{
	private boolean overlapRemoval;
	private boolean saOption;
	private boolean laOption;
	private boolean redoCompaction;
	private boolean oldCompaction;

	/**
	 * Leaves all five options false until they are set.
	 */
	public CompactionControls()
	{
	}

/**
 * Names are matched exactly with equals, so "overlap_removal" in lower case would not set
 * overlapRemoval. Every value is parsed with the parent node's line number, and a repeated name
 * overwrites the earlier value because its setter runs again.
 */
public CompactionControls( StringTreeNode ppTree ) throws Exception
  {   
    StringTreeNode        ppChild;
    NameValuePair         nameValuePair;
    Vector                ppChildren = ppTree.treeChildren;
    int                   lineNo = ppTree.lineNo;
    
    for( int i=0; i<ppChildren.size(); i++ ) {
      ppChild = ( StringTreeNode ) ppChildren.elementAt( i );        
      nameValuePair = ThreeXXUtil.parsePPAssignment( ppChild.id );
      if( nameValuePair.name.equals( "Overlap_Removal" ) ) {
	// Each branch reads its value the same way, as a string through ThreeXXPPValue with the 0
	// argument, before the boolean conversion.
	ThreeXXPPValue temp = new ThreeXXPPValue( nameValuePair.value, 0, lineNo);
	String str = temp.getString();
	setOverlapRemoval(KTUtil.toBoolean(str));	      
      } else if( nameValuePair.name.equals( "SA_Option" ) ) {
	ThreeXXPPValue temp = new ThreeXXPPValue( nameValuePair.value, 0, lineNo);
	String str = temp.getString();
	setSaOption(KTUtil.toBoolean(str));	      
      } else if( nameValuePair.name.equals( "LA_Option" ) ) {
	ThreeXXPPValue temp = new ThreeXXPPValue( nameValuePair.value, 0, lineNo);
	String str = temp.getString();
	setLaOption(KTUtil.toBoolean(str));	      
      } else if( nameValuePair.name.equals( "Redo_Compaction" ) ) {
	ThreeXXPPValue temp = new ThreeXXPPValue( nameValuePair.value, 0, lineNo);
	String str = temp.getString();
	setRedoCompaction(KTUtil.toBoolean(str));	 
      } else if( nameValuePair.name.equals( "Old_Compaction" ) ) {
	ThreeXXPPValue temp = new ThreeXXPPValue( nameValuePair.value, 0, lineNo);
	String str = temp.getString();
	setOldCompaction(KTUtil.toBoolean(str));	      
      }
    }
  
  }
		
	public boolean isOverlapRemoval() {
		return this.overlapRemoval;
	}
	public void setOverlapRemoval(boolean newOverlapRemoval) {
		this.overlapRemoval = newOverlapRemoval;
	}
	public void setSaOption(boolean newSaOption) {
		this.saOption = newSaOption;
	}

	public boolean isSaOption() {
		return this.saOption;
	}

    public void setLaOption(boolean newLaOption) {
        this.laOption = newLaOption;
    }

    public boolean isLaOption() {
        return this.laOption;
    }
    public void setRedoCompaction(boolean newRedoCompaction) {
        this.redoCompaction = newRedoCompaction;
    }

    public boolean isRedoCompaction() {
        return this.redoCompaction;
    }

    public void setOldCompaction(boolean newOldCompaction) {
        this.oldCompaction = newOldCompaction;
    }

    public boolean isOldCompaction() {
        return this.oldCompaction;
    }

}

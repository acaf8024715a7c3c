/*
 * Holds alignment settings: a verify flag, an auto-selection flag and four int search-corner
 * values, each with a plain getter and setter. The tree constructor walks the children of a parsed
 * node and splits each child's id into a name and a value with ThreeXXUtil.parsePPAssignment. It
 * fills in the verify flag from a matching entry, and fields not set from the tree keep their Java
 * defaults of false and 0.
 */
package com.seltetra.klara.common.objlayer3xx;

import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.NameValuePair;
import com.seltetra.klara.common.ktutil.StringTreeNode;
import com.seltetra.klara.common.ktutil.ThreeXXPPValue;

import java.util.Vector;

public class AlignmentControls 
{
    private boolean verifyAlignPointSelection;
    private int referenceMarkSearchCorner;
    private int primarySearchCorner;
    private int secondarySearchCorner;
    private int tertiarySearchCorner;
    private boolean autoAlignPointSelection;

    /**
     * Leaves every field at its default, false or 0, for callers that fill values through the
     * setters.
     */
    public AlignmentControls()
    {
    }


    public boolean isVerifyAlignPointSelection() {
        return this.verifyAlignPointSelection;
    }

    public void setVerifyAlignPointSelection( boolean newVerifyAlignPointSelection ) {
        this.verifyAlignPointSelection = newVerifyAlignPointSelection;
    }
    
    public void setReferenceMarkSearchCorner( int newReferenceMarkSearchCorner ) {
        this.referenceMarkSearchCorner = newReferenceMarkSearchCorner;
    }
    
    public int getReferenceMarkSearchCorner() {
        return this.referenceMarkSearchCorner;
    }

    public void setPrimarySearchCorner( int newPrimarySearchCorner ) {
        this.primarySearchCorner = newPrimarySearchCorner;
    }
    
    public int getPrimarySearchCorner() {
        return this.primarySearchCorner;
    }

    public void setSecondarySearchCorner( int newSecondarySearchCorner ) {
        this.secondarySearchCorner = newSecondarySearchCorner;
    }
    
    public int getSecondarySearchCorner() {
        return this.secondarySearchCorner;
    }

    public void setTertiarySearchCorner( int newTertiarySearchCorner ) {
        this.tertiarySearchCorner = newTertiarySearchCorner;
    }
    
    public int getTertiarySearchCorner() {
        return this.tertiarySearchCorner;
    }

    public void setAutoAlignPointSelection( boolean newAutoAlignPointSelection ) {
        this.autoAlignPointSelection = newAutoAlignPointSelection;
    }
    
    public boolean isAutoAlignPointSelection() {
        return this.autoAlignPointSelection;
    }

   /**
    * Children whose name is not Verify_Align_Point_Selection are passed over, so their values are
    * not kept. Every child's value is parsed with the parent node's line number, not the child's
    * own.
    */
   public AlignmentControls( StringTreeNode acTree ) throws Exception 
   {

     StringTreeNode        acChild;
     NameValuePair         nameValuePair;
     Vector                acChildren = acTree.treeChildren;
     int                   lineNo = acTree.lineNo;

     for( int i=0; i<acChildren.size(); i++ ) { 
       acChild = ( StringTreeNode ) acChildren.elementAt( i );         
       nameValuePair = ThreeXXUtil.parsePPAssignment( acChild.id );
       if( nameValuePair.name.equals( "Verify_Align_Point_Selection" ) ) {
         // The value is read as a string and turned into a boolean by KTUtil.toBoolean. If the
         // entry appears more than once, the last one wins because each match calls the setter
         // again.
         ThreeXXPPValue temp = new ThreeXXPPValue( nameValuePair.value, 0, lineNo);
	         String str = temp.getString();
         setVerifyAlignPointSelection( KTUtil.toBoolean( str ));				    
       }
     }
   }

}

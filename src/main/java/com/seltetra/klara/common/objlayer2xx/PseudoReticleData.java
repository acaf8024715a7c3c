/*
 * Holds a start column and row plus a count of columns and rows. These come from a parsed text
 * tree or from the setters, and addToDB inserts them as one row of T_2XX_PSEUDO_RETICLE_DATA keyed
 * by PP_ID. The class has no database read, so the stored values can only come back into the
 * program through other code. All four fields start at 0, and a name absent from the tree leaves
 * its field at 0.
 */
package com.seltetra.klara.common.objlayer2xx;

import com.seltetra.klara.common.ktutil.NameValuePair;
import com.seltetra.klara.common.ktutil.StringTreeNode;
import com.seltetra.klara.common.ktutil.ThreeXXPPValue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Vector;

public class PseudoReticleData {
    private int startColumn;
    private int startRow;
    private int noOfColumns;
    private int noOfRows;

    public PseudoReticleData() {}
    public PseudoReticleData(StringTreeNode prdTree) throws Exception {
    	Vector prdChildren = prdTree.treeChildren;
    	// The parent's line number is overwritten by each child's own line before that child is
    	// parsed. It is only kept when the node has no children, and then nothing reads it.
    	int lineNo = prdTree.lineNo;
    	
    	for (int i = 0; i < prdChildren.size(); i++) { 
    		StringTreeNode prdChild = (StringTreeNode) prdChildren.elementAt(i);
    		lineNo = prdChild.lineNo;
    		
    		// Names are compared exactly and case-sensitively, and unknown names are skipped. If a
    		// name repeats, the later child's value replaces the earlier one.
    		NameValuePair nameValuePair = TwoXXUtil.parsePPAssignment(prdChild.id);
    		
    		if (nameValuePair.name.equals("Start_Column")) {
    			// Kind 2 is read as a whole number through getInteger. All four branches use the
    			// same kind.
    			ThreeXXPPValue temp = new ThreeXXPPValue(nameValuePair.value, 2, lineNo);
    			this.startColumn = temp.getInteger();
    		}
    		else if (nameValuePair.name.equals("Start_Row")) {
    			ThreeXXPPValue temp = new ThreeXXPPValue(nameValuePair.value, 2, lineNo);
    			this.startRow = temp.getInteger();    			
    		}
    		else if (nameValuePair.name.equals("No_of_Columns")) {
    			ThreeXXPPValue temp = new ThreeXXPPValue(nameValuePair.value, 2, lineNo);
    			this.noOfColumns = temp.getInteger();    			    			
    		}
    		else if (nameValuePair.name.equals("No_of_Rows")) {
    			ThreeXXPPValue temp = new ThreeXXPPValue(nameValuePair.value, 2, lineNo);
    			this.noOfRows = temp.getInteger();    			    			    			
    		}
    	}
    }
    public int getStartColumn() {
        return startColumn;
    }
    public void setStartColumn(int newStartColumn) {
        startColumn = newStartColumn;
    }
    public void setStartRow(int newStartRow) {
        startRow = newStartRow;
    }
    public int getStartRow() {
        return startRow;
    }
    public void setNoOfColumns(int newNoOfColumns) {
        noOfColumns = newNoOfColumns;
    }
    public int getNoOfColumns() {
        return noOfColumns;
    }
    public void setNoOfRows(int newNoOfRows) {
        noOfRows = newNoOfRows;
    }
    public int getNoOfRows() {
        return noOfRows;
    }
    /**
     * Each call inserts a new row. The five placeholders are filled from index 1 upward in the
     * order of the column list, starting with PP_ID.
     */
    public void addToDB(Connection c, int ppId) throws Exception {
        PreparedStatement preparedStatement = null;
        try {
            preparedStatement = c.prepareStatement
				("INSERT INTO T_2XX_PSEUDO_RETICLE_DATA " +
				"(PP_ID, " +
				"START_COLUMN, " +
				"START_ROW, " +
				"NO_OF_COLUMNS, " + 
				"NO_OF_ROWS) " + 
				"VALUES ( ?, ?, ?, ?, ? )");

			int i = 1;
			preparedStatement.setInt(i++, ppId);
			preparedStatement.setDouble(i++, getStartColumn());
			preparedStatement.setDouble(i++, getStartRow());            
			preparedStatement.setDouble(i++, getNoOfColumns());
			preparedStatement.setDouble(i++, getNoOfRows());
			preparedStatement.executeUpdate();
        }
        finally {
            if (preparedStatement != null) {
                preparedStatement.close();
            }
        }
    }
}

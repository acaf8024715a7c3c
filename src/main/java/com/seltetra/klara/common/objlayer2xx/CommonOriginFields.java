/*
 * Holds five coordinate pairs: the common origin point, the die size, the inspected area size and
 * two reference marks. It moves them between three places: a parsed text tree, rows of
 * T_2XX_COMMON_ORIGIN_FIELDS keyed by PP_ID, and the getters and setters. The tree constructor
 * replaces whole Coordinate objects. initializeFromResultSet instead changes the existing objects
 * in place, so a Coordinate handed out by a getter, or passed in through a setter, changes when a
 * database load follows. addToDB writes the same ten columns that initializeFromResultSet reads.
 */
package com.seltetra.klara.common.objlayer2xx;

import com.seltetra.klara.common.ktutil.Coordinate;
import com.seltetra.klara.common.ktutil.NameValuePair;
import com.seltetra.klara.common.ktutil.StringTreeNode;
import com.seltetra.klara.common.ktutil.ThreeXXPPValue;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

public class CommonOriginFields implements Serializable {
    /**
     * Every field starts as a default Coordinate. A value that the tree or a database row never
     * supplies keeps that default.
     */
    private Coordinate commonOriginPoint = new Coordinate();
    private Coordinate commonDieSize = new Coordinate();
    private Coordinate inspectedAreaSize = new Coordinate();
    private Coordinate commonReferenceMark = new Coordinate();
    private Coordinate commonReference2Mark = new Coordinate();
    
    public CommonOriginFields() {
    }
    
    /**
     * Goes through the direct children of the node in order. If a name appears twice, the later
     * child's value replaces the earlier one.
     */
    public CommonOriginFields(StringTreeNode cofTree) throws Exception {
    	Vector cofChildren = cofTree.treeChildren;
    	// This single line number, taken from the parent node, is passed to the value parser for
    	// every child.
    	int lineNo = cofTree.lineNo;
    	
    	for (int i = 0; i < cofChildren.size(); i++) {
    		StringTreeNode cofChild = (StringTreeNode) cofChildren.elementAt(i);
    		
    		// Turns the child's id text into a name and a value. The name is compared with
    		// String.equals, so matching is exact and case-sensitive, and a name that matches none
    		// of the five branches is skipped.
    		NameValuePair nameValuePair = TwoXXUtil.parsePPAssignment(cofChild.id);
    		
    		if (nameValuePair.name.equals("Common_Origin_Point")) {
    			// The second argument chooses what kind of value is parsed. All five branches pass
    			// 5 and read the result as a pair with getRealPair.
    			ThreeXXPPValue temp = new ThreeXXPPValue(nameValuePair.value, 5, lineNo);
    			this.commonOriginPoint = temp.getRealPair();
 
    		}
    		else if (nameValuePair.name.equals("Common_Die_Size")) {
    			ThreeXXPPValue temp = new ThreeXXPPValue(nameValuePair.value, 5, lineNo);
    			this.commonDieSize = temp.getRealPair();
    		}
    		else if (nameValuePair.name.equals("Inspected_Area_Size")) {
    			ThreeXXPPValue temp = new ThreeXXPPValue(nameValuePair.value, 5, lineNo);
    			this.inspectedAreaSize = temp.getRealPair();
    		}
    		else if (nameValuePair.name.equals("Common_Reference_Mark")) {
    			ThreeXXPPValue temp = new ThreeXXPPValue(nameValuePair.value, 5, lineNo);
    			this.commonReferenceMark = temp.getRealPair();
    		}
    		else if (nameValuePair.name.equals("Common_Reference2_Mark")) {
    			ThreeXXPPValue temp = new ThreeXXPPValue(nameValuePair.value, 5, lineNo);
    			this.commonReference2Mark = temp.getRealPair();
    		}
    	}
    }
    
    public Coordinate getCommonOriginPoint() {
        return commonOriginPoint;
    }
    public void setCommonOriginPoint(Coordinate newCommonOriginPoint) {
        commonOriginPoint = newCommonOriginPoint;
    }
    public void setCommonDieSize(Coordinate newCommonDieSize) {
        commonDieSize = newCommonDieSize;
    }
    public Coordinate getCommonDieSize() {
        return commonDieSize;
    }
    public void setInspectedAreaSize(Coordinate newInspectedAreaSize) {
        inspectedAreaSize = newInspectedAreaSize;
    }
    public Coordinate getInspectedAreaSize() {
        return inspectedAreaSize;
    }
    /**
     * The ppId is placed into the SQL text and each returned row is applied in turn. With no rows
     * the fields are unchanged. With several rows for one PP_ID, the last row returned decides the
     * values.
     */
    public void initializeFromDB(Connection c, int ppId) throws Exception {
        Statement statement = null;
        try {
            statement = c.createStatement();
            String queryString = "SELECT * FROM T_2XX_COMMON_ORIGIN_FIELDS WHERE PP_ID=" + ppId;
            ResultSet resultSet = statement.executeQuery(queryString);
            while (resultSet.next()) {
                initializeFromResultSet(c, resultSet);
            }
            resultSet.close();
        }
        finally {
            // Closing the statement in finally also releases its ResultSet when a query or a read
            // throws.
            if (statement != null) {
                statement.close();
            }
        }
    }

    /**
     * Reads ten integer columns into the Coordinate objects already held. Under JDBC getInt, an
     * SQL NULL column arrives as 0.
     */
    public void initializeFromResultSet(Connection c, ResultSet resultSet) throws Exception {
        commonOriginPoint.setX(resultSet.getInt("COMMON_ORIGIN_POINT_X"));
        commonOriginPoint.setY(resultSet.getInt("COMMON_ORIGIN_POINT_Y"));

        commonDieSize.setX(resultSet.getInt("COMMON_DIE_SIZE_X"));
        commonDieSize.setY(resultSet.getInt("COMMON_DIE_SIZE_Y"));

        inspectedAreaSize.setX(resultSet.getInt("INSPECTED_AREA_SIZE_X"));
        inspectedAreaSize.setY(resultSet.getInt("INSPECTED_AREA_SIZE_Y"));

        commonReferenceMark.setX(resultSet.getInt("COMMON_REFERENCE_MARK_X"));
        commonReferenceMark.setY(resultSet.getInt("COMMON_REFERENCE_MARK_Y"));
       
        commonReference2Mark.setX(resultSet.getInt("COMMON_REFERENCE2_MARK_X"));
        commonReference2Mark.setY(resultSet.getInt("COMMON_REFERENCE2_MARK_Y"));
    }


    /**
     * Each call inserts a new row and does not touch existing rows for the same PP_ID.
     */
    public void addToDB(Connection c, int ppId) throws Exception {
        PreparedStatement preparedStatement = null;
        try {
            preparedStatement = c.prepareStatement
                ("INSERT INTO T_2XX_COMMON_ORIGIN_FIELDS " +
                "(PP_ID, " +
                "COMMON_ORIGIN_POINT_X, " +
                "COMMON_ORIGIN_POINT_Y, " +
                "COMMON_DIE_SIZE_X, " + 
                "COMMON_DIE_SIZE_Y, " +
                "INSPECTED_AREA_SIZE_X, " +
                "INSPECTED_AREA_SIZE_Y, " +
                "COMMON_REFERENCE_MARK_X, " +
                "COMMON_REFERENCE_MARK_Y, " +
                "COMMON_REFERENCE2_MARK_X, " +
                "COMMON_REFERENCE2_MARK_Y) " +
                "VALUES ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )");

            // The placeholders are numbered from 1 and must follow the column list: PP_ID first,
            // then X before Y for each pair. That fills indexes 1 to 11.
            int i = 1;
            preparedStatement.setInt(i++, ppId);
            preparedStatement.setInt(i++, commonOriginPoint.getX());
            preparedStatement.setInt(i++, commonOriginPoint.getY());            
            preparedStatement.setInt(i++, commonDieSize.getX());
            preparedStatement.setInt(i++, commonDieSize.getY());
            preparedStatement.setInt(i++, inspectedAreaSize.getX());
            preparedStatement.setInt(i++, inspectedAreaSize.getY());
            preparedStatement.setInt(i++, commonReferenceMark.getX());
            preparedStatement.setInt(i++, commonReferenceMark.getY());
            preparedStatement.setInt(i++, commonReference2Mark.getX());
            preparedStatement.setInt(i++, commonReference2Mark.getY());
            preparedStatement.executeUpdate();
        }
        finally {
            if (preparedStatement != null) {
                preparedStatement.close();
            }
        }
    }
    public void setCommonReferenceMark(Coordinate newCommonReferenceMark) {
        commonReferenceMark = newCommonReferenceMark;
    }
    public Coordinate getCommonReferenceMark() {
        return commonReferenceMark;
    }
    public void setCommonReference2Mark(Coordinate newCommonReference2Mark) {
        commonReference2Mark = newCommonReference2Mark;
    }
    public Coordinate getCommonReference2Mark() {
        return commonReference2Mark;
    }
}

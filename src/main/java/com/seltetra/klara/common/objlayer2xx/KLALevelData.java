/*
 * Holds per-program level data and moves it between a parsed text tree and rows of
 * T_2XX_KLA_LEVEL_DATA keyed by PP_ID. The data is three coordinate pairs (two multiple reference
 * marks and a multiple inspected area size) plus X and Y theta values. The tree constructor
 * replaces whole Coordinate objects and doubles. initializeFromResultSet changes the held
 * Coordinates in place, so objects already handed out by getters see the change. addToDB inserts
 * one row, and the static deleteFromDB removes every row for a PP_ID, so deleting first lets a
 * caller replace the stored record.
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

public class KLALevelData implements Serializable {
	
	/**
	 * Leaves the field defaults in place: marks at (0, 0), area size at (1, 1) and both theta
	 * values at 0.0.
	 */
	public KLALevelData() { 
	}
	
	/**
	 * Each child is parsed with its own line number. The exact-name tests run before the prefix
	 * tests on the raw id, and any child matched by neither is skipped. If a name repeats, the
	 * later value wins.
	 */
	public KLALevelData(StringTreeNode klaLevelDataTree) throws Exception {
		Vector klaLevelDataChildren = klaLevelDataTree.treeChildren;

		for (int i = 0; i < klaLevelDataChildren.size(); i++) {
			StringTreeNode klaLevelDataChild = (StringTreeNode) klaLevelDataChildren.elementAt(i);
			int lineNo = klaLevelDataChild.lineNo;
			
			NameValuePair nameValuePair = TwoXXUtil.parsePPAssignment(klaLevelDataChild.id);
			
			// Exact, case-sensitive comparison. An id beginning with Light_Calibration,
			// Rotational_Alignment_Point or Detector matches no branch with a value and is passed
			// over.
			if (nameValuePair.name.equals("Multiple_Reference_Mark")) {
				// Kind 5 is read as a pair with getRealPair. The theta branches below pass kind 1
				// and read a single value with getReal.
				ThreeXXPPValue temp = new ThreeXXPPValue(nameValuePair.value, 5, lineNo);
				this.multipleReferenceMark = temp.getRealPair();
			}
			else if (nameValuePair.name.equals("Multiple_Reference2_Mark")) {
				ThreeXXPPValue temp = new ThreeXXPPValue(nameValuePair.value, 5, lineNo);
				this.multipleReference2Mark = temp.getRealPair();							
			}
			else if (nameValuePair.name.equals("Multiple_Inspected_Area_Size")) {
				ThreeXXPPValue temp = new ThreeXXPPValue(nameValuePair.value, 5, lineNo);
				this.multipleInspectedAreaSize = temp.getRealPair();							
			}
			else if (nameValuePair.name.equals("X_Theta")) {
				ThreeXXPPValue temp = new ThreeXXPPValue(nameValuePair.value, 1, lineNo);
				this.xTheta = temp.getReal();							
			}
			else if (nameValuePair.name.equals("Y_Theta")) {
				ThreeXXPPValue temp = new ThreeXXPPValue(nameValuePair.value, 1, lineNo);
				this.yTheta = temp.getReal();							
			}
			else if (klaLevelDataChild.id.startsWith("Light_Calibration")) {
				// NOT IMPLEMENTED !!!				
			}
			else if (klaLevelDataChild.id.startsWith("Rotational_Alignment_Point")) {
				// NOT IMPLEMENTED !!!				
			}
			else if(klaLevelDataChild.id.startsWith("Detector")) {
				// NOT IMPLEMENTED !!!				
			}
			
		}
	}
	
	
    /**
     * These initializers are declared after the constructor, yet Java runs them before any
     * constructor body. The tree constructor therefore starts from (0, 0), (0, 0) and (1, 1).
     */
    private Coordinate multipleReferenceMark = new Coordinate(0, 0);
    private Coordinate multipleReference2Mark = new Coordinate(0, 0);
    private Coordinate multipleInspectedAreaSize = new Coordinate(1, 1);
    private double xTheta; 
    private double yTheta;
    
    /**
     * The ppId is written into the SQL text. With no rows the fields are unchanged. With several
     * rows, the last one returned decides the values.
     */
    public void initializeFromDB(Connection c, int ppId) throws Exception {
        Statement statement = null;
        try {
            statement = c.createStatement();
            String queryString = "SELECT * FROM T_2XX_KLA_LEVEL_DATA WHERE PP_ID=" + ppId;
            ResultSet resultSet = statement.executeQuery(queryString);
            while (resultSet.next()) {
                initializeFromResultSet(c, resultSet);
            }
            resultSet.close();
        }
        finally {
            if (statement != null) {
                statement.close();
            }
        }
    }
    

    /**
     * Six integer coordinate columns go into the existing Coordinate objects and the two theta
     * columns are read as doubles. Under JDBC rules a NULL arrives as 0 or 0.0.
     */
    public void initializeFromResultSet(Connection c, ResultSet resultSet) throws Exception {
    	int temp = resultSet.getInt("MULT_REF_MARK_X");
    	multipleReferenceMark.setX(temp);

    	temp = resultSet.getInt("MULT_REF_MARK_Y");
    	multipleReferenceMark.setY(temp);
       
    	temp = resultSet.getInt("MULT_REF2_MARK_X");
    	multipleReference2Mark.setX(temp);

    	temp = resultSet.getInt("MULT_REF2_MARK_Y");
    	multipleReference2Mark.setY(temp);

    	temp = resultSet.getInt("MULT_INSP_AREA_SIZE_X");
    	multipleInspectedAreaSize.setX(temp);

    	temp = resultSet.getInt("MULT_INSP_AREA_SIZE_Y");
    	multipleInspectedAreaSize.setY(temp);
    	
    	xTheta = resultSet.getDouble("X_THETA");
    	yTheta = resultSet.getDouble("Y_THETA");    	
    }


  /**
   * Returns the multipleReferenceMark.
   * @return Coordinate
   */
  public Coordinate getMultipleReferenceMark() {
    return multipleReferenceMark;
  }

  /**
   * Sets the multipleReferenceMark.
   * @param newMultipleReferenceMark The multipleReferenceMark to set
   */
  public void setMultipleReferenceMark(Coordinate newMultipleReferenceMark) {
    multipleReferenceMark = newMultipleReferenceMark;
  }

    public void setMultipleReference2Mark(Coordinate newMultipleReference2Mark) {
        multipleReference2Mark = newMultipleReference2Mark;
    }
    public Coordinate getMultipleReference2Mark() {
        return multipleReference2Mark;
    }
    public void setMultipleInspectedAreaSize(Coordinate newMultipleInspectedAreaSize) {
        multipleInspectedAreaSize = newMultipleInspectedAreaSize;
    }
    public Coordinate getMultipleInspectedAreaSize() {
        return multipleInspectedAreaSize;
    }
    public void setXTheta(double newXTheta) {
        xTheta = newXTheta;
    }
    public double getXTheta() {
        return xTheta;
    }
    public void setYTheta(double newYTheta) {
        yTheta = newYTheta;
    }
    public double getYTheta() {
        return yTheta;
    }
    /**
     * The nine placeholders follow the column list in order: PP_ID, then the X and Y of each pair,
     * then X_THETA and Y_THETA. The values are read through the getters, so they reflect any
     * Coordinate set through a setter.
     */
    public void addToDB(Connection c, int ppId) throws Exception {
        PreparedStatement preparedStatement = null;
        try {
            preparedStatement = c.prepareStatement
				("INSERT INTO T_2XX_KLA_LEVEL_DATA " +
				"(PP_ID, " +
				"MULT_REF_MARK_X, " +
				"MULT_REF_MARK_Y, " +
				"MULT_REF2_MARK_X, " +
				"MULT_REF2_MARK_Y, " +
				"MULT_INSP_AREA_SIZE_X, " +
				"MULT_INSP_AREA_SIZE_Y, " +
				"X_THETA, " + 
				"Y_THETA) " + 
				"VALUES ( ?, ?, ?, ?, ?, ?, ?, ?, ? )");

			int i = 1;
			preparedStatement.setInt(i++, ppId);
			preparedStatement.setDouble(i++, getMultipleReferenceMark().getX());
			preparedStatement.setDouble(i++, getMultipleReferenceMark().getY());            
			preparedStatement.setDouble(i++, getMultipleReference2Mark().getX());
			preparedStatement.setDouble(i++, getMultipleReference2Mark().getY());
			preparedStatement.setDouble(i++, getMultipleInspectedAreaSize().getX());
			preparedStatement.setDouble(i++, getMultipleInspectedAreaSize().getY());
			preparedStatement.setDouble(i++, getXTheta());
			preparedStatement.setDouble(i++, getYTheta());
			preparedStatement.executeUpdate();
        }
        finally {
            if (preparedStatement != null) {
                preparedStatement.close();
            }
        }
    }
  
  /**
   * Static, so it needs no loaded instance. It deletes all rows whose PP_ID equals ppID, and it
   * completes without error when no row matches.
   */
  public static void deleteFromDB(Connection c, int ppID) throws Exception
  {
        PreparedStatement statement = null;
        try
        {
          statement = c.prepareStatement("DELETE FROM T_2XX_KLA_LEVEL_DATA WHERE PP_ID = " + ppID);
          statement.executeUpdate();
        }
        finally
        {
          if (statement != null)
          {
            statement.close();
          }
        }
  }
}

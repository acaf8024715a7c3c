/*
 * Holds one inspection-area header: an inspection type, a background kind, a placement count, a
 * set of edge lock flags and an access level, each kept as a short code except the int placement
 * count. Values arrive in one of two ways. The tree constructor parses name/value assignments from
 * the child nodes of a StringTreeNode, while createFromDB loads the T_3XX_IAD_HEADER row keyed by
 * IAD_ID through initializeFromResultSet. addToDB writes the same columns back under an IAD_ID
 * given by the caller. Each static DiscreteValues table pairs symbolic names with the numbers
 * declared beside it, so a table and its constants must be edited together.
 */
package com.seltetra.klara.common.objlayer3xx;

import com.seltetra.klara.common.ktutil.DiscreteValues;
import com.seltetra.klara.common.ktutil.NameValuePair;
import com.seltetra.klara.common.ktutil.StringTreeNode;
import com.seltetra.klara.common.ktutil.ThreeXXPPValue;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

@SuppressWarnings({"unchecked","rawtypes"})
public class IADHeader implements Serializable {

	// Inspection type codes; their numbers must match the name/number pairs in inspectionTypes,
	// because parsing stores whatever number that table gives rather than these constants.
	public static final short  DIE_TO_DIE         =    1  ;
public static final short  DIE_TO_DATABASE    =    2  ;
public static final short  RD_DIE_TO_DIE      =    3  ;
public static final short  RD_DIE_TO_DATABASE =    4  ;
public static final short  CONTAMINATION      =    5  ;

	// The constructor passes this table to getDiscrete to turn an Inspection_Type value into its
	// short code, so a name added here becomes parseable without further changes to the parser.
	public static DiscreteValues inspectionTypes = new DiscreteValues ( 
		"DIE_TO_DIE 1 DIE_TO_DATABASE 2 RD_DIE_TO_DIE 3 RD_DIE_TO_DATABASE 4 CONTAMINATION 5" 
		);
	
	// Background codes, paired with backGroundTypes; a header whose Back_Ground was never parsed
	// or loaded keeps 0, which is neither BLANK nor VALID.
	public static final short  BLANK           =    1  ;
public static final short  VALID           =    2  ;

	public static DiscreteValues backGroundTypes = new DiscreteValues ( 
		"BLANK 1 VALID 2" 
		);
	
	// Access level codes, resolved through accessLevelTypes when an Access_Level assignment is
	// parsed.
	public static final short  OPERATOR      =    1  ;
public static final short  TECH          =    2  ;
public static final short  PE            =    3  ;
public static final short  FIELD_SERVICE =    4  ;

	public static DiscreteValues accessLevelTypes = new DiscreteValues ( 
		"OPERATOR 1 TECH 2 PE 3 FIELD_SERVICE 4" 
		);
	
	// Lock codes shared by every edge flag that the constructor parses; each of those flags is
	// resolved through the single lockTypes table.
	public static final short  UNLOCK     = 1  ;
public static final short LOCK       = 2  ;

	public static DiscreteValues lockTypes = new DiscreteValues ( 
		"UNLOCK 1 LOCK 2" 
		);
	



///////////////////////////////////////////////////////////////////////////////
// private members

private short inspectionType; 
private short backGround; 
private int noOfPlacements; 
// A lock flag that no child node names keeps the field default of 0, which matches neither UNLOCK
// nor LOCK.
private short leftEdgeLockFlag; 
private short rightmostEdgeLockFlag; 
private short bottomEdgeLockFlag; 
private short topmostEdgeLockFlag; 
private short rightEdgeLockFlag;
private short leftEdgeNextDieLockFlag; 
private short bottomEdgeNextDieLockFlag; 
private short topEdgeLockFlag; 
private short accessLevel;

// constructor - create/initialize the iad 
public IADHeader() {
}

// Visits the children in order, splits each child's id into a name and a value, and dispatches on
// an exact, case-sensitive match of the name. Names that match no branch are skipped without
// error, and a repeated name overwrites the earlier value. Any exception from parsing or from
// value conversion ends construction. For example, a child named Access_Level whose value is TECH
// sets accessLevel to 2 through accessLevelTypes.
public IADHeader (  StringTreeNode iadHeaderTree ) throws Exception {
	Vector iadHeaderChildren = iadHeaderTree.treeChildren;
	int lineNo = iadHeaderTree.lineNo;
    for ( int i = 0; i < iadHeaderChildren.size(); i++ ) {
        StringTreeNode iadHeaderChild  = (StringTreeNode) ( iadHeaderChildren.elementAt( i ) );
        // The line number is refreshed before the value is parsed, so each ThreeXXPPValue is built
        // with the line of the child it came from and not the line of the parent.
        lineNo = iadHeaderChild.lineNo;
		NameValuePair nameValuePair = ThreeXXUtil.parsePPAssignment ( iadHeaderChild.id );
		
		if ( nameValuePair.name.equals ( "Inspection_Type" ) ) {
			ThreeXXPPValue temp = new ThreeXXPPValue ( nameValuePair.value, 4, lineNo );
			short tempValue = temp.getDiscrete ( IADHeader.inspectionTypes );
			setInspectionType ( tempValue );
		} else if ( nameValuePair.name.equals ( "Back_Ground" ) ) {
			ThreeXXPPValue temp = new ThreeXXPPValue ( nameValuePair.value, 4, lineNo );
			short tempValue = temp.getDiscrete ( IADHeader.backGroundTypes );
			setBackGround ( tempValue );
		} else if ( nameValuePair.name.equals ( "No_of_Placements" ) ) {
			// The placement count is read as a plain integer instead of a discrete name, and its
			// second constructor argument differs from the one used for the other keys.
			ThreeXXPPValue temp = new ThreeXXPPValue ( nameValuePair.value, 2, lineNo );
			int tempValue = temp.getInteger (  );
			setNoOfPlacements ( tempValue );
		} else if ( nameValuePair.name.equals ( "Left_Edge_Lock_Flag" ) ) {
			ThreeXXPPValue temp = new ThreeXXPPValue ( nameValuePair.value, 4, lineNo );
			short tempValue = temp.getDiscrete ( IADHeader.lockTypes );
			setLeftEdgeLockFlag ( tempValue );
		} else if ( nameValuePair.name.equals ( "Rightmost_Edge_Lock_Flag" ) ) {
			ThreeXXPPValue temp = new ThreeXXPPValue ( nameValuePair.value, 4, lineNo );
			short tempValue = temp.getDiscrete ( IADHeader.lockTypes );
			setRightmostEdgeLockFlag ( tempValue );
		} else if ( nameValuePair.name.equals ( "Bottom_Edge_Lock_Flag" ) ) {
			ThreeXXPPValue temp = new ThreeXXPPValue ( nameValuePair.value, 4, lineNo );
			short tempValue = temp.getDiscrete ( IADHeader.lockTypes );
			setBottomEdgeLockFlag ( tempValue );
		} else if ( nameValuePair.name.equals ( "Top_Edge_Lock_Flag" ) ) {
			ThreeXXPPValue temp = new ThreeXXPPValue ( nameValuePair.value, 4, lineNo );
			short tempValue = temp.getDiscrete ( IADHeader.lockTypes );
			setTopEdgeLockFlag ( tempValue );
		} else if ( nameValuePair.name.equals ( "Bottom_Edge_Next_Die_Lock_Flag" ) ) {
			ThreeXXPPValue temp = new ThreeXXPPValue ( nameValuePair.value, 4, lineNo );
			short tempValue = temp.getDiscrete ( IADHeader.lockTypes );
			setBottomEdgeNextDieLockFlag ( tempValue );
		} else if ( nameValuePair.name.equals ( "Topmost_Edge_Lock_Flag" ) ) {
			ThreeXXPPValue temp = new ThreeXXPPValue ( nameValuePair.value, 4, lineNo );
			short tempValue = temp.getDiscrete ( IADHeader.lockTypes );
			setTopmostEdgeLockFlag ( tempValue );
		} else if ( nameValuePair.name.equals ( "Access_Level" ) ) {
			ThreeXXPPValue temp = new ThreeXXPPValue ( nameValuePair.value, 4, lineNo );
			short tempValue = temp.getDiscrete ( IADHeader.accessLevelTypes );
			setAccessLevel ( tempValue );
		}
	}
}
public short getInspectionType(  ) {
	return  inspectionType;
	}

public void setInspectionType(short newInspectionType) {
	inspectionType = newInspectionType;
	}
public void setBackGround(short newBackGround) {
	backGround = newBackGround;
	}
public short getBackGround(  ) {
	return  backGround;
	}

public void setNoOfPlacements(int newNoOfPlacements) {
	noOfPlacements = newNoOfPlacements;
	}
public int getNoOfPlacements(  ) {
	return  noOfPlacements;
	}

public void setLeftEdgeLockFlag(short newLeftEdgeLockFlag) {
	leftEdgeLockFlag = newLeftEdgeLockFlag;
	}
public short getLeftEdgeLockFlag(  ) {
	return  leftEdgeLockFlag;
	}

public void setRightEdgeLockFlag(short newRightEdgeLockFlag) {
	rightEdgeLockFlag = newRightEdgeLockFlag;
	}
public short getRightEdgeLockFlag(  ) {
	return  rightEdgeLockFlag;
	}

public void setLeftEdgeNextDieLockFlag(short newLeftEdgeNextDieLockFlag) {
	leftEdgeNextDieLockFlag = newLeftEdgeNextDieLockFlag;
	}
public short getLeftEdgeNextDieLockFlag(  ) {
	return  leftEdgeNextDieLockFlag;
	}

public void setRightmostEdgeLockFlag(short newRightmostEdgeLockFlag) {
	rightmostEdgeLockFlag = newRightmostEdgeLockFlag;
	}
public short getRightmostEdgeLockFlag(  ) {
	return  rightmostEdgeLockFlag;
	}

public void setBottomEdgeLockFlag(short newBottomEdgeLockFlag) {
	bottomEdgeLockFlag = newBottomEdgeLockFlag;
	}
public short getBottomEdgeLockFlag(  ) {
	return  bottomEdgeLockFlag;
	}

public void setTopEdgeLockFlag(short newTopEdgeLockFlag) {
	topEdgeLockFlag = newTopEdgeLockFlag;
	}
public short getTopEdgeLockFlag(  ) {
	return  topEdgeLockFlag;
	}

public void setBottomEdgeNextDieLockFlag(short newBottomEdgeNextDieLockFlag) {
	bottomEdgeNextDieLockFlag = newBottomEdgeNextDieLockFlag;
	}
public short getBottomEdgeNextDieLockFlag(  ) {
	return  bottomEdgeNextDieLockFlag;
	}

public void setTopmostEdgeLockFlag(short newTopmostEdgeLockFlag) {
	topmostEdgeLockFlag = newTopmostEdgeLockFlag;
	}
public short getTopmostEdgeLockFlag(  ) {
	return  topmostEdgeLockFlag;
	}

public void setAccessLevel(short newAccessLevel) {
	accessLevel = newAccessLevel;
	}
public short getAccessLevel(  ) {
	return  accessLevel;
	}

// Returns null when no row has this IAD_ID, and reads only the first row when several match.
// Closing the statement in finally also closes its ResultSet, whether or not loading succeeded.
public static IADHeader createFromDB(Connection c, int iadId) throws Exception{
	Statement statement = null;
	try{
		statement = c.createStatement();
		String queryString="SELECT * FROM T_3XX_IAD_HEADER WHERE IAD_ID="+iadId;
		ResultSet resultSet = statement.executeQuery(queryString);
		if(! resultSet.next())
			return null;
		// The empty constructor leaves every field at zero until initializeFromResultSet
		// overwrites them from the row.
		IADHeader iadHeader=new IADHeader();
		iadHeader.initializeFromResultSet(c,resultSet);
		return iadHeader;
	}
	finally{
		if(statement!=null)
			statement.close();
	}
}

// Reads every header column written by addToDB from the current row.
public void initializeFromResultSet(Connection c, ResultSet  resultSet) throws Exception{
	// The caller must have moved the cursor onto a row already. JDBC getShort and getInt return 0
	// for SQL NULL, so a NULL column loads as 0.
	inspectionType=resultSet.getShort("INSPECTION_TYPE");
	backGround=resultSet.getShort("BACK_GROUND");
	noOfPlacements=resultSet.getInt("NO_OF_PLACEMENTS");
	leftEdgeLockFlag=resultSet.getShort("LEFT_EDGE_LOCK_FLAG");
	rightEdgeLockFlag=resultSet.getShort("RIGHT_EDGE_LOCK_FLAG");
	leftEdgeNextDieLockFlag=resultSet.getShort("LEFT_EDGE_NEXT_DIE_LOCK_FLAG");
	rightmostEdgeLockFlag=resultSet.getShort("RIGHTMOST_EDGE_LOCK_FLAG");
	bottomEdgeLockFlag=resultSet.getShort("BOTTOM_EDGE_LOCK_FLAG");
	topEdgeLockFlag=resultSet.getShort("TOP_EDGE_LOCK_FLAG");
	bottomEdgeNextDieLockFlag=resultSet.getShort("BOTTOM_EDGE_NEXT_DIE_LOCK_FLAG");
	topmostEdgeLockFlag=resultSet.getShort("TOPMOST_EDGE_LOCK_FLAG");
	accessLevel=resultSet.getShort("ACCESS_LEVEL");
}

// Inserts one row: IAD_ID first, then the twelve header values, in the same order as the column
// list. Adding a column means changing the column list, the count of placeholders and the sequence
// of binds together. Commits only when commit is true. The statement is closed in finally even if
// the insert fails, and no rollback is attempted here.
public void addToDB(Connection c, int iadId, boolean commit) throws Exception {
	PreparedStatement preparedStatement=null;
	try{
		preparedStatement=c.prepareStatement("INSERT INTO T_3XX_IAD_HEADER (IAD_ID, INSPECTION_TYPE, BACK_GROUND, NO_OF_PLACEMENTS, LEFT_EDGE_LOCK_FLAG, RIGHT_EDGE_LOCK_FLAG, LEFT_EDGE_NEXT_DIE_LOCK_FLAG, RIGHTMOST_EDGE_LOCK_FLAG, BOTTOM_EDGE_LOCK_FLAG, TOP_EDGE_LOCK_FLAG, BOTTOM_EDGE_NEXT_DIE_LOCK_FLAG, TOPMOST_EDGE_LOCK_FLAG, ACCESS_LEVEL) VALUES ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )");
		// i is the 1-based JDBC parameter index and advances after each bind, so the last bind
		// uses index 13, the last of the 13 placeholders.
		int i=1;
		preparedStatement.setInt(i++,iadId);
		preparedStatement.setShort(i++,getInspectionType());
		preparedStatement.setShort(i++,getBackGround());
		preparedStatement.setInt(i++,getNoOfPlacements());
		preparedStatement.setShort(i++,getLeftEdgeLockFlag());
		preparedStatement.setShort(i++,getRightEdgeLockFlag());
		preparedStatement.setShort(i++,getLeftEdgeNextDieLockFlag());
		preparedStatement.setShort(i++,getRightmostEdgeLockFlag());
		preparedStatement.setShort(i++,getBottomEdgeLockFlag());
		preparedStatement.setShort(i++,getTopEdgeLockFlag());
		preparedStatement.setShort(i++,getBottomEdgeNextDieLockFlag());
		preparedStatement.setShort(i++,getTopmostEdgeLockFlag());
		preparedStatement.setShort(i++,getAccessLevel());
		preparedStatement.executeUpdate();
		// Committing only on request lets the caller group this insert with other writes in one
		// transaction.
		if(commit==true)
			c.commit();
	}
	finally{
		if(preparedStatement!=null)
			preparedStatement.close();
	}
}

}

/*
 * Holds one die placement of an inspection area definition: a grid of rows and columns with an
 * origin, x and y periods, optional dropout and eight-points references, and a list of Rectangle
 * objects. An instance is built in one of three ways: through the no-arg constructor and setters,
 * through the StringTreeNode constructor that parses process-program assignments, or through
 * createListFromDB. That method reads every T_3XX_PLACEMENT row of an IAD and then loads each
 * row's rectangles by its PLACEMENT_ID. addToDB works the other way: it takes a new id from a
 * sequence, inserts the row, then saves each rectangle under that id.
 */
package com.seltetra.klara.common.objlayer3xx;

import com.seltetra.klara.common.ktutil.Coordinate;
import com.seltetra.klara.common.ktutil.DiscreteValues;
import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.NameValuePair;
import com.seltetra.klara.common.ktutil.StringTreeNode;
import com.seltetra.klara.common.ktutil.ThreeXXPPValue;

import java.util.Vector;

public class Placement implements java.io.Serializable {
	public static final byte ARRAYED = 1;
	public static final byte NON_ARRAYED = 2;
	/**
	 * Each name in the string is paired with the same value as the matching ARRAYED or NON_ARRAYED
	 * constant.
	 */
	public static DiscreteValues placementTypes = new DiscreteValues( "ARRAYED 1 NON_ARRAYED 2" );
	private int	id;
	private String dropoutRef;
	private String eightPointsRef;
	/**
	 * Counts default to 1, so a placement with no Row_Count or Column_Count counts as one die in
	 * getNumOfDiesInspected.
	 */
	private int rowCount = 1;
	private int columnCount = 1; 
	/**
	 * A period of 0 means none was given, and the die size getters then fall back to the first
	 * rectangle.
	 */
	private int xPeriod = 0;
	private int yPeriod = 0;
	private int noOfRecRef = 0;
	private Coordinate origin = new Coordinate( 0, 0 );
	private short placementType;
	private String name = "";
	private Vector  rectangleVector = new Vector();

	public static Vector createListFromDB( java.sql.Connection c, int iadId )
			throws Exception {
		java.sql.Statement  statement = null;
		Vector placementVector = new Vector();

		try 
		{
			statement = c.createStatement();
			String queryString = "SELECT * FROM T_3XX_PLACEMENT WHERE IAD_ID="+iadId;
			java.sql.ResultSet resultSet = statement.executeQuery(queryString );
			while( resultSet.next() ) {
				Placement p = new Placement();
				p.initializeFromResultSet( c,  resultSet  );
				// Must come after initializeFromResultSet, because p.id is only filled there; the
				// loaded list replaces the empty one from the constructor.
				p.rectangleVector = Rectangle.createListFromDB( c, p.id  );
				placementVector.addElement( p );
			}
			resultSet.close();
		} finally {
			// The finally block closes the statement even when reading a row or loading its
			// rectangles throws.
			if ( statement != null )
				statement.close();
		}
		return placementVector;
	}
	
	public Vector getRectangleVector() {
		return rectangleVector;
	}

	/**
	 * Returns xPeriod when it is nonzero, otherwise the width of the first rectangle, otherwise 0;
	 * for example, X_Period 2.5 is stored as 2500 and returned as is.
	 */
	public int getDieSizeX() throws Exception {
		if( xPeriod != 0 ) // if the x period was specifed in the placement
			return xPeriod;

		// alternattively get the die size from rectangle #1 of the placement
		if( rectangleVector.size() != 0 ) {
			Rectangle r = ( Rectangle ) rectangleVector.elementAt( 0 );
			return r.getWidth();
		}
		return 0;
	}

	/**
	 * Same fallback as getDieSizeX, but uses yPeriod and the first rectangle's height.
	 */
	public int getDieSizeY() throws Exception {
		if( yPeriod != 0 ) // if the y period was specifed in the placement
			return yPeriod;

		// alternattively get the die size from rectangle #1 of the placement
		if( rectangleVector.size() != 0 ) {
			Rectangle r = ( Rectangle ) rectangleVector.elementAt( 0 );
			return r.getHeight();
		}
		return 0;
	}
	
	/**
	 * Unlike the die size getters, this ignores the periods and throws when there is no rectangle.
	 */
	public double getDieInspectedAreaInSqcm() throws Exception {
		if(this.rectangleVector.size()==0)
			throw new Exception ("No Rectangle found in Placement");
		
		// area of the first rectangle, converted into square cm
		Rectangle r = ( Rectangle ) rectangleVector.elementAt( 0 );
		// Each side is divided by 10,000,000, so a 10,000,000 by 5,000,000 rectangle gives 1.0 *
		// 0.5 = 0.5.
		double area = r.getWidth()/10000000.0 * r.getHeight()/10000000.0;
		return area;
	}
	
	public void addRectangle(Rectangle r) {
		rectangleVector.addElement(r);
	}
	
	public void setPlacementType( byte newPlacementType ) {
		placementType = newPlacementType;
	}

	public short getPlacementType( ) {
		return placementType;
	}

	public void setNoOfRecRef( int newNoOfRecRef ) {
		noOfRecRef = newNoOfRecRef;
	}
	
	public int getNoOfRecRef() {
		return noOfRecRef;
	}
	
	public void setOrigin( Coordinate newOrigin ) {
		origin = newOrigin;
	}
	
	public Coordinate getOrigin() {
		return origin;
	}

	public Placement() { 
		rectangleVector = new Vector();
	}

	/**
	 * Fields not named in the tree keep their defaults, unknown names are skipped, and a repeated
	 * name overwrites the earlier value.
	 */
	public Placement( StringTreeNode placementTree ) throws Exception {
		ThreeXXPPValue	temp;
		Vector  placementChildren = placementTree.treeChildren;
		int lineNo =  placementTree.lineNo;

		for( int i = 0; i < placementChildren.size(); i++ ) {
			StringTreeNode placementChild = ( StringTreeNode ) placementChildren.elementAt( i );
			// Tracks the current child so that each value is built with that child's own line
			// number rather than the parent's.
			lineNo = placementChild.lineNo;
	
			NameValuePair nameValuePair = ThreeXXUtil.parsePPAssignment( placementChild.id );

			if( nameValuePair.name.equals( "Dropout_Ref" ) ) {
				// The code passed to ThreeXXPPValue goes with the getter used: 0 with getString, 2
				// with getInteger, 5 with getRealPair and 1 with getReal.
				temp = new ThreeXXPPValue( nameValuePair.value, 0, lineNo );	
				dropoutRef = temp.getString();
	
			} else if( nameValuePair.name.equals( "Eight_Points_Ref" ) ) {
				temp = new ThreeXXPPValue( nameValuePair.value, 0, lineNo );	
				eightPointsRef = temp.getString();
	
			} else if( nameValuePair.name.equals( "Row_Count" ) ) {
				temp = new ThreeXXPPValue( nameValuePair.value, 2, lineNo );	
				int no = temp.getInteger();
				setRowCount( no );

	 		} else if( nameValuePair.name.equals( "Column_Count" ) ) {
				temp = new ThreeXXPPValue( nameValuePair.value, 2, lineNo );	
				int no = temp.getInteger();
				setColumnCount( no );

 	 		} else if( nameValuePair.name.equals( "No_of_Rec_Ref" ) ) {
 				temp = new ThreeXXPPValue( nameValuePair.value, 2, lineNo );	
				int no = temp.getInteger();
				setNoOfRecRef( no );

 	 		} else if( nameValuePair.name.equals( "Origin" ) ) {
 				temp = new ThreeXXPPValue( nameValuePair.value, 5, lineNo );	
				Coordinate coor = temp.getRealPair();
				setOrigin( coor );

			} else if( nameValuePair.name.equals( "X_Period" ) ) {
				temp = new ThreeXXPPValue( nameValuePair.value, 1, lineNo );	
				double val = temp.getReal();
				// The real value is scaled by 1000 and truncated, so 2.5 becomes 2500 and 0.0004
				// becomes 0, which reads as "no period".
				setXPeriod( ( int )( 1000 * val ) );
	
			} else if( nameValuePair.name.equals( "Y_Period" ) ) {
				temp = new ThreeXXPPValue( nameValuePair.value, 1, lineNo );	
				double val = temp.getReal();
				setYPeriod( ( int )( 1000 * val ) );
			}
		}
	}

	/**
	 * Copies one row's columns into the fields but loads no rectangles; createListFromDB does that
	 * afterwards using the id set here.
	 */
	public void initializeFromResultSet( java.sql.Connection c,  java.sql.ResultSet resultSet ) throws Exception {

		id =  resultSet.getInt( "PLACEMENT_ID" );
		name =  resultSet.getString( "PLACEMENT_NAME" );
		placementType =  resultSet.getShort( "PLACEMENT_TYPE" );
		rowCount =  resultSet.getInt( "ROW_COUNT" );
		dropoutRef =  resultSet.getString( "DROPOUT_REF" );
		eightPointsRef =  resultSet.getString( "EIGHT_POINTS_REF" );
		columnCount =  resultSet.getInt( "COLUMN_COUNT" );
		noOfRecRef =  resultSet.getInt( "NO_OF_REC_REF" );		
		int temp = resultSet.getInt( "ORIGIN_X" );
		// Changes the existing origin object in place, so a Coordinate given earlier to setOrigin
		// is changed too.
		origin.setX( temp );
		temp = resultSet.getInt( "ORIGIN_Y" );
		origin.setY( temp );
		xPeriod =  resultSet.getInt( "X_PERIOD" );
		yPeriod =  resultSet.getInt( "Y_PERIOD" );

	}
		
	public void addToDB( java.sql.Connection c, int iadId, boolean commit ) throws Exception {
		// A fresh id is always taken from the sequence, replacing any id set before, because the
		// rectangles are stored under it.
		int tmp = KTUtil.getNextVal( c, "S_3XX_PLACEMENT" );
		setId( tmp );
		java.sql.PreparedStatement preparedStatement = null;
		try 
		{		 
			preparedStatement = c.prepareStatement( "INSERT INTO T_3XX_PLACEMENT "
				+ "(IAD_ID, PLACEMENT_ID, PLACEMENT_NAME, PLACEMENT_TYPE, ROW_COUNT, "
				+ "DROPOUT_REF, EIGHT_POINTS_REF, COLUMN_COUNT, NO_OF_REC_REF, ORIGIN_X, "
				+ "ORIGIN_Y, X_PERIOD, Y_PERIOD) "
				+ "VALUES ( ?, ?, ?, ?, ?, "
				+ "?, ?, ?, ?, ?, "
				+ "?, ?, ? )" );
			// Each parameter index follows the column order in the INSERT, so a column added there
			// needs a matching set call in the same position.
			int i = 1;
			
			preparedStatement.setInt( i++, iadId );
			preparedStatement.setInt( i++, getId() );
			preparedStatement.setString( i++, getName() );
			preparedStatement.setShort( i++, getPlacementType() );
			preparedStatement.setInt( i++, getRowCount() );
			preparedStatement.setString( i++, getDropoutRef() );
			preparedStatement.setString( i++, getEightPointsRef() );
			preparedStatement.setInt( i++, getColumnCount() );
			preparedStatement.setInt( i++, getNoOfRecRef() );
			preparedStatement.setInt( i++, origin.getX());
			preparedStatement.setInt( i++, origin.getY());
			preparedStatement.setInt( i++, getXPeriod() );
			preparedStatement.setInt( i++, getYPeriod());
			
			preparedStatement.executeUpdate();
			
			// When commit is true, the placement row is committed before any rectangle is written,
			// so a rectangle that fails later leaves this row saved.
			if( commit )
				c.commit();
			
		} 
		finally {
			if ( preparedStatement != null )
				preparedStatement.close();
		}
		
		
		
		// Rectangles are inserted only after the placement row, each with the new placement id as
		// its parent.
		for( int i = 0; i < rectangleVector.size(); i++ ) {
			Rectangle r = ( Rectangle ) rectangleVector.elementAt( i );
			r.addToDB( c, id, commit );
		}
	}
	public void setName( String newName ) {
		name = newName;
	}
	
	public String getName( ) {
		return name;
	}
	
	public void setId( int newId ) {
		id = newId;
	}
	
	public int getId( ) {
		return id;
	}
	
	public void setXPeriod( int newXPeriod ) {
		xPeriod = newXPeriod;
	}
	
	public int getXPeriod( ) {
		return xPeriod;
	}
	
	public void setYPeriod( int newYPeriod ) {
		yPeriod = newYPeriod;
	}
	
	public int getYPeriod( ) {
		return yPeriod;
	}

	public void setRowCount( int newRowCount ) {
		rowCount = newRowCount;
	}
	
	public int getRowCount( ) {
		return rowCount;
	}
	
	public void setColumnCount( int newColumnCount ) {
		columnCount = newColumnCount;
	}
	
	public int getColumnCount( ) {
		return columnCount;
	}
	
	/**
	 * With 10 rows, 12 columns and a dropout list of 8 dies, the result is 120 - 8 = 112; with a
	 * null dropoutRef, the full 120 is returned.
	 */
	public int getNumOfDiesInspected (InspectionAreaDefinitions iad) throws Exception {
		// total number of dies in the placement, excluding the
		// dies in the Dropout List (if any)
		int n = getRowCount() * getColumnCount();

		if( dropoutRef != null ) {
			DropoutList l = iad.getDropoutList(dropoutRef);
			// A reference that names no dropout list in the given definitions throws, instead of
			// counting the full grid.
			if(l==null)
				throw new Exception ("Dropout List not found in the Process Program");
			int temp;
			temp = l.getNumberOfDies();
			n -= temp;
		}
		return n;
	}

	public void setDropoutRef( String newDropoutRef ) {
		dropoutRef = newDropoutRef;
	}
	
	public String getDropoutRef( ) {
		return dropoutRef;
	}
	
	public void setEightPointsRef( String newEightPointsRef ) {
		eightPointsRef = newEightPointsRef;
	}
	
	public String getEightPointsRef( ) {
		return eightPointsRef;
	}	
}

/*
 * Builds one pattern placement from a parsed subtree whose children are "name = value" lines,
 * converting each recognized value with ThreeXXPPValue, and stores the result as one row of
 * PATTERN_PLACEMENT through JDBC. The constructor fills the fields that addToDB later reads, and
 * the setters can fill or change any of them in between. Level, xDelta and yDelta come only from
 * their setters, so a caller must set them before addToDB or zeros are stored. Origin must be
 * non-null before addToDB.
 */
package com.seltetra.klara.common.objlayer3xx;

import com.seltetra.klara.common.ktutil.Coordinate;
import com.seltetra.klara.common.ktutil.NameValuePair;
import com.seltetra.klara.common.ktutil.StringTreeNode;
import com.seltetra.klara.common.ktutil.ThreeXXPPValue;

import java.util.Vector;

/**
 * One pattern placement read from a process program subtree. Fields the input never sets keep Java
 * defaults: null, 0 or false.
 */
public class PatternPlacement {
	private String patternName;
	private int  level;
	private Coordinate origin;
	private boolean reversal;
	private boolean xMirror;
	private boolean yMirror;
	private int  columnCount;
	private double  xDelta;
	private int  rowCount;
	private double  yDelta;
	private double  scaleFactor;
	private double  addressSize;

	/**
	 * Leaves every field at its default, including a null origin, so setOrigin must be called
	 * before addToDB.
	 */
	public PatternPlacement() {
	}

	/**
	 * Each child holds one "name = value" assignment. Unknown names are ignored, and a repeated
	 * name overwrites the earlier value. Level, xDelta and yDelta are never set here.
	 */
	public PatternPlacement (StringTreeNode ppTree ) throws Exception {
		ThreeXXPPValue temp;
		// treeChildren is a raw Vector, so each element is cast below; an element that is not a
		// StringTreeNode throws ClassCastException out of the constructor.
		Vector  ppChildren = ppTree.treeChildren;
		int lineNo =  ppTree.lineNo;
	
		for( int i = 0; i < ppChildren.size(); i++ ) {
			StringTreeNode ppChild = ( StringTreeNode ) ppChildren.elementAt( i );
			// The child's own line number is passed to each value, not the parent's.
			lineNo = ppChild.lineNo;
	
			// The names below are matched exactly and case-sensitively, so a child such as
			// "pattern_name" falls through every branch and is skipped.
			NameValuePair nameValuePair = ThreeXXUtil.parsePPAssignment( ppChild.id );

			if( nameValuePair.name.equals( "Pattern_Name" ) ) {
				// The second argument picks how ThreeXXPPValue reads the text and has to agree
				// with the getter called next. Each name here always uses the same code and getter
				// pair.
				temp = new ThreeXXPPValue( nameValuePair.value, 0, lineNo );	
				String str = temp.getString();
				setPatternName( str );
	
			} else if( nameValuePair.name.equals( "Origin" ) ) {
				temp = new ThreeXXPPValue( nameValuePair.value, 5, lineNo );	
				Coordinate coordinate = temp.getRealPair();	
				// A null pair leaves the earlier origin in place, which is null if none was set.
				if( coordinate != null ) 
					setOrigin( coordinate );

			} else if( nameValuePair.name.equals( "Reversal" ) ) {
				temp = new ThreeXXPPValue( nameValuePair.value, 4, lineNo );	
				String str = temp.getDiscrete();
				// Only the exact, case-sensitive string "NO" clears the flag. Any other discrete
				// value sets it.
				if( str.equals( "NO" ) ) 
					setReversal( false );
				else	
					setReversal( true );

			} else if( nameValuePair.name.equals( "X_Mirror" ) ) {
				// Follows the same rule as Reversal, so a value of "no" or "No" sets xMirror to
				// true.
				temp = new ThreeXXPPValue( nameValuePair.value, 4, lineNo );	
				String str = temp.getDiscrete();
				if( str.equals( "NO" ) ) 
					setXMirror( false );
				else	
					setXMirror( true );

			} else if( nameValuePair.name.equals( "Y_Mirror" ) ) {
				temp = new ThreeXXPPValue( nameValuePair.value, 4, lineNo );	
				String str = temp.getDiscrete();
				if( str.equals( "NO" ) ) 
					setYMirror( false );
				else	
					setYMirror( true );
		  	} else if( nameValuePair.name.equals( "Column_Count" ) ) {
 				// The integer is stored as read, with no range check, so zero or a negative count
 				// is kept and written to the database.
 				temp = new ThreeXXPPValue( nameValuePair.value, 2, lineNo );	
				int val = temp.getInteger();
				setColumnCount( val );
				
			} else if( nameValuePair.name.equals( "Row_Count" ) ) {
 				temp = new ThreeXXPPValue( nameValuePair.value, 2, lineNo );	
				int val = temp.getInteger();
				setRowCount( val );
				
	 		} else if( nameValuePair.name.equals( "Scale_Factor" ) ) {
				// Scale_Factor and Address_Size share one type code and getter, and each is stored
				// without a check.
				temp = new ThreeXXPPValue( nameValuePair.value, 1, lineNo );	
				double val = temp.getReal();
				setScaleFactor( val );

			} else if( nameValuePair.name.equals( "Address_Size" ) ) {
				temp = new ThreeXXPPValue( nameValuePair.value, 1, lineNo );	
				double val = temp.getReal();
				setAddressSize( val );
			}
		}
	}

	
	public String getPatternName() {
		return patternName;
	}
	
	public void setPatternName( String newPatternName ) {
		patternName = newPatternName;
	}
	
	public void setLevel( int newLevel ) {
		level = newLevel;
	}
	
	public int getLevel( ) {
		return level;
	}
	
	public void setOrigin( Coordinate newOrigin ) {
		origin = newOrigin;
	}
	
	public Coordinate getOrigin( ) {
		return origin;
	}
	
	public void setReversal( boolean newReversal ) {
		reversal = newReversal;
	}
	
	public boolean isReversal( ) {
		return reversal;
	}
	
	public void setXMirror( boolean newXMirror ) {
		xMirror = newXMirror;
	}

	public boolean isXMirror( ) {
		return xMirror;
	}
	
	public void setYMirror( boolean newYMirror ) {
		yMirror = newYMirror;
	}

	public boolean isYMirror( ) {
		return yMirror;
	}

	public void setColumnCount( int newColumnCount ) {
		columnCount = newColumnCount;
	}
	
	public int getColumnCount( ) {
		return columnCount;
	}
	
	public void setXDelta( double newXDelta ) {
		xDelta = newXDelta;
	}
	
	public double getXDelta( ) {
		return xDelta;
	}
	
	public void setRowCount( int newRowCount ) {
		rowCount = newRowCount;
	}
	
	public int getRowCount( ) {
		return rowCount;
	}
	
	public void setYDelta( double newYDelta ) {
		yDelta = newYDelta;
	}
	
	public double getYDelta( ) {
		return yDelta;
	}
	
	public void setScaleFactor( double newScaleFactor ) {
		scaleFactor = newScaleFactor;
	}
	
	public double getScaleFactor( ) {
		return scaleFactor;
	}
	
	public void setAddressSize( double newAddressSize ) {
		addressSize = newAddressSize;
	}
	
	public double getAddressSize( ) {
		return addressSize;
	}
	
	/**
	 * Inserts one row. Any exception, including one from a null origin, is printed and passed on
	 * to the caller.
	 */
	public void addToDB( java.sql.Connection c, boolean commit ) throws Exception {
		java.sql.PreparedStatement preparedStatement = null;
		try {
			// The column list is not in field declaration order: parameter 10 is SCALE_FACTOR and
			// 12 is ROW_COUNT. Any change must keep the setter indexes below in step with this
			// list.
			preparedStatement = c.prepareStatement( "INSERT INTO PATTERN_PLACEMENT "
								+ "(PATTERN_NAME, LEVEL, ORIGIN_X, ORIGIN_Y, REVERSAL, "
								+ "X_MIRROR, Y_MIRROR, COLUMN_COUNT, X_DELTA, SCALE_FACTOR, "
								+ "ADDRESS_SIZE, ROW_COUNT, Y_DELTA) "
								+ "VALUES ( ?, ?, ?, ?, ?, "
								+ "?, ?, ?, ?, ?, ?, ?, ? )" );
 			preparedStatement.setString( 1, getPatternName());
 			preparedStatement.setInt( 2, getLevel());
			// A null origin throws here, after the statement is prepared, so the finally block
			// still closes it. Nothing reaches the database in that case.
			preparedStatement.setDouble(3, getOrigin().getX());
			preparedStatement.setDouble(4, getOrigin().getY());
			preparedStatement.setBoolean(5, isReversal());
			preparedStatement.setBoolean(6,  isXMirror() );	
			preparedStatement.setBoolean(7, isYMirror() );
			preparedStatement.setInt(8, getColumnCount());
			preparedStatement.setDouble(9, getXDelta());
			preparedStatement.setDouble(10, getScaleFactor());
			preparedStatement.setDouble(11, getAddressSize());
			preparedStatement.setInt(12, getRowCount());
			preparedStatement.setDouble(13, getYDelta());
			
			preparedStatement.executeUpdate();	
			

			// When commit is false, the caller owns the transaction and must commit it.
			if( commit )
				c.commit();

			// Printed only after executeUpdate returns, and after the commit when commit is true.
			// The text names a different table from the one written.
			System.out.println( "inserted into DetectionData " );
		} catch ( Exception e ) {
			System.out.println( e.toString() ); 
			throw e;
		} finally {
			// Runs on success and on failure. A close error is swallowed so that it neither
			// replaces the exception rethrown above nor turns a completed insert into a failure.
			if( preparedStatement != null ) {
				try {
					preparedStatement.close();
				} catch ( java.sql.SQLException e ) {
				}
			}
		}
	}
}

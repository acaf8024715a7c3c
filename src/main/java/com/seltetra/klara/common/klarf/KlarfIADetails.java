package com.seltetra.klara.common.klarf;

import com.seltetra.klara.common.ktutil.Coordinate;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

/**
This class stores the details of the Inspection Area. This object will be
created for every Inspection Area present in the Recipe.
*/
public class KlarfIADetails
{
	/** Stores the Inspection Type Enum for this Inspection Area. */
	private int inspectionType;
	
	/** Stores the Surface Enum for this Inspection Area. */
	private int surface;
	
	/** Inspection ID of the inspection area */
	private int inspectionAreaID;
	
	/** Index for the Inspection Area. */
	private int iaIndex;
	
	/** Algorithm type. */
	private int algo;
	
	/** Lower Left Point - X & Y of the first point. */
	private Coordinate lowerLeftPoint;
	
	/** Upper Right Point - X & Y of the second point. */
	private Coordinate upperRightPoint;
	
	/** Get the Inspection Type Enum */
	public int getInspectionType()
	{
		return inspectionType;
	}
	
	/** Set the Inspection Type Enum */
	public void setInspectionType( int newInspectionType )
	{
		inspectionType = newInspectionType;
	}
	
	/** Set the Surface Enum */
	public void setSurface( int newSurface )
	{
		surface = newSurface;
	}
	
	/** Get the Surface Enum */
	public int getSurface()
	{
		return surface;
	}
	
	/** Set the Inspection Area ID */
	public void setInspectionAreaID( int newInspectionAreaID )
	{
		inspectionAreaID = newInspectionAreaID;
	}
	
	/** Get the Inspection Area ID */
	public int getInspectionAreaID()
	{
		return inspectionAreaID;
	}
	
	/** Set the Inspection Area Index. */
	public void setIaIndex( int newIaIndex )
	{
		iaIndex = newIaIndex;
	}
	
	/** Get the Inspection Area Index. */
	public int getIaIndex()
	{
		return iaIndex;
	}
	
	/** Set the Algorithm. */
	public void setAlgo( int newAlgo )
	{
		algo = newAlgo;
	}
	
	/** Get the Algorithm. */
	public int getAlgo()
	{
		return algo;
	}
	
	/** Initialize the member variables from the result set 
	@param c Database connection
	@param resultSet Resultset from Inspection Area table */
	public void initializeFromResultSet( 
	Connection c, ResultSet resultSet, int irVer ) throws Exception
	{
		inspectionAreaID = resultSet.getInt( "INSPECTION_AREA_ID" );
		surface = resultSet.getInt("SURFACE_ENUM");
		inspectionType = resultSet.getInt("INSPECTION_TYPE_ENUM_DECODED");
		algo = resultSet.getInt("ALGO");
		iaIndex = resultSet.getInt("IA_ID");
	}
	
	/** Initialize the Lower Left Point and Upper Right point from the 
	T_SLX_RCP_IA_POINTS table. */
	public void initializeFromResultSetIAPoints( Connection c, int inspAreaID )
	throws Exception
	{
		Statement statement = null;
		try
		{
			statement = c.createStatement(); 
			String queryString;
			queryString= "SELECT * FROM T_SLX_RCP_IA_POINTS "+
				"WHERE INSPECTION_AREA_ID = "+
				inspAreaID+" ORDER BY IA_POINT_ID";
		
			ResultSet resultSet = statement.executeQuery(queryString);
			
			// Rows are taken in IA_POINT_ID order: the first is lower left, the second upper
			// right, and any further rows are ignored. Both points are non-null afterwards; a
			// missing row leaves a freshly built Coordinate.
			lowerLeftPoint = new Coordinate();
			if( resultSet.next() )
			{
				lowerLeftPoint.setX( 
					resultSet.getInt( "X_COORDINATE" ) );
				lowerLeftPoint.setY( 
					resultSet.getInt( "Y_COORDINATE" ) );
			}
			
			upperRightPoint = new Coordinate();
			if( resultSet.next() )
			{
				upperRightPoint.setX( 
					resultSet.getInt( "X_COORDINATE" ) );
				upperRightPoint.setY( 
					resultSet.getInt( "Y_COORDINATE" ) );
			}
			
			resultSet.close();
		}
		finally
		{
			if( statement != null )
				statement.close();
		}
	} // initializeFromResultSetIAPoints
	
	/** Returns the inspection type bit to be used */
	public int getInspTypeBitMask( int irVersion, int inspType, int algoType ) 
	throws Exception
	{
		// Below version 100 the result is a value, not a bit position: 3 only when inspType is 2
		// and algoType is 1, otherwise 2. Example: (95, 2, 1) gives 3 and (95, 4, 1) gives 2.
		if( irVersion < 100 )
		{
			if( inspType == 2 && algoType == 1 )
				inspType = 3;
			else 
				inspType = 2;
			return inspType;
		}
		
		// Versions 100 to 109 shift up one bit, so the position found is one higher. Example:
		// inspType 4 gives 3 at version 105 and 2 at version 110.
		if( irVersion < 110 )
			inspType = inspType << 1;
		
		inspType = findFirstSignificantBit( inspType );
			
		return inspType;
		
	} // getInspTypeBitMask
	
	/** Finds the location of the first significant bit in a number */
	private int findFirstSignificantBit( int value) throws Exception
	{
		// The scan runs from bit 31 down, so this returns the highest set bit. Example: 6 (binary
		// 110) gives 2, and any negative value gives 31. Zero throws "Wrong inspection type".
		int location = -1;
		int bit = 0;
		
		for (int i = 31; i >= 0; --i)
		{
			if ( value != 0 )
			{
				bit = 1 << i;
				if ( (bit & value) != 0 )
				{
					location = i;
					break;
				}
			}
		}
		if( location == -1 )
			throw new Exception("Wrong inspection type");
		return location;
	} // findFirstSignificantBit
	
	/** Get the Lower left coordinate */
	public Coordinate getLowerLeftPoint()
	{
		return lowerLeftPoint;
	}
	
	/** Set the Lower left coordinate */
	public void setLowerLeftPoint( Coordinate newLowerLeftPoint )
	{
		lowerLeftPoint = newLowerLeftPoint;
	}
	
	/** Get the Upper Right coordinate */
	public Coordinate getUpperRightPoint()
	{
		return upperRightPoint;
	}
	
	/** Set the Upper Right coordinate */
	public void setUpperRightPoint( Coordinate newUpperRightPoint )
	{
		upperRightPoint = newUpperRightPoint;
	}
	
	/** If this Inspection Area has boundaries specified, this function
	determines if the given defect falls in this Inspection Area.
	@param defect Coordinates of the defect.
	@return Returns true if the defect falls in this Inspection Area else 
	it returns false.
	*/
	public boolean isDefectInThisIA( Coordinate defect )
	{
		boolean defectInIA = false;
		
		// Both corners are inclusive, and lower left must not exceed upper right on either axis.
		// The points are null until a setter or an initialize method for points has run.
		if( defect.getX() >= lowerLeftPoint.getX() &&
		defect.getY() >= lowerLeftPoint.getY() )
		{
			if( defect.getX() <= upperRightPoint.getX() &&
			defect.getY() <= upperRightPoint.getY() )
			{
				defectInIA = true;
			}
		}
		
		return defectInIA;
	} // isDefectInThisIA
	
	/** Initialize member variables from IR */
	public void initializeFromIR( int surface, int inspType, int algo, 
	int iaIndex, int irVer ) throws Exception
	{
		// inspectionAreaID is not set here and keeps its previous value.
		this.surface = surface;
		this.algo = algo;
		this.inspectionType = inspType;
		this.iaIndex = iaIndex;
	}
	
	/** Initialize the Lower Left Point and Upper Right point from the IR.
	The points are passed as the first two entries of pointArray. */
	public void initializeFromIRIAPoints( Coordinate[] pointArray ) 
	throws Exception
	{
		// A null or short array is tolerated: the exceptions are swallowed and the point keeps its
		// freshly built value, so this call never throws.
		lowerLeftPoint = new Coordinate();
		try {
			lowerLeftPoint.setX( pointArray[0].getX() );
			lowerLeftPoint.setY( pointArray[0].getY() );
		} catch ( Exception e ) { }
		upperRightPoint = new Coordinate();
		try {
			upperRightPoint.setX( pointArray[1].getX() );
			upperRightPoint.setY( pointArray[1].getY() );
		} catch ( Exception e ) { }
	} // initializeFromIRIAPoints

} // class KlarfIADetails

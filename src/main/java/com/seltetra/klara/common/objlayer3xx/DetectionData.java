/*
 * Holds one named detection setting, with a minimum defect size, cull type, sensitivity and region
 * type, read from a parsed node and written as a row of T_3XX_DETECTION_DATA. The tree constructor
 * takes the name from the node's own id through ThreeXXUtil.extractName, then fills the other
 * fields from the children. addToDB obtains a new id, stores it on the object and inserts the row
 * under the caller's parent id.
 */
package com.seltetra.klara.common.objlayer3xx;

import com.seltetra.klara.common.ktutil.DiscreteValues;
import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.NameValuePair;
import com.seltetra.klara.common.ktutil.StringTreeNode;
import com.seltetra.klara.common.ktutil.ThreeXXPPValue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Vector;

public class DetectionData 
{

  /**
   * These codes equal the numbers paired with AREA and DIMENSION in cullTypes, so a parsed
   * Cull_Type can be compared with them.
   */
  public static final short AREA = 1; 
  public static final short DIMENSION = 2; 
  public static DiscreteValues cullTypes = new DiscreteValues( "AREA 1 DIMENSION 2" );
    
  /**
   * SEN_0 to SEN_4 are 1 to 5, one above the digit in each name, matching the sensitivityModes
   * table.
   */
  public static final short SEN_0 = 1; 
  public static final short SEN_1 = 2; 
  public static final short SEN_2 = 3; 
  public static final short SEN_3 = 4; 
  public static final short SEN_4 = 5; 
  public static DiscreteValues sensitivityModes = new DiscreteValues( "SEN_0 1 SEN_1 2 SEN_2 3 SEN_3 4 SEN_4 5" );
    
  private double 	minDefectSize;
  
  private String  	name;

  private int		id;

  // AREA or DIMENSION
  private short 	cullType;

  private short 	regionType;

  // SEN_0 - SEN_4
  private short  	sensitivity;


  public DetectionData()
  {
  }

  public double getMinDefectSize() 
  {
    return this.minDefectSize;
  }

  public void setMinDefectSize( double newMinDefectSize ) 
  {
    this.minDefectSize = newMinDefectSize;
  }

  public void setCullType( short newCullType ) 
  {
    this.cullType = newCullType;
  }
    
  public short getCullType() 
  {
    return this.cullType;
  }

  public void setSensitivity( short newSensitivity )
  {
    this.sensitivity = newSensitivity;
  }
  
  public short getSensitivity()
  {
    return this.sensitivity;
  }

  public void setRegionType( short newRegionType )
  {
    this.regionType = newRegionType;
  }
  
  public short getRegionType()
  {
    return this.regionType;
  }

  /**
   * Each child's own line number is used when its value is parsed. Min_Defect_Size is read as a
   * real, and Cull_Type and Sensitivity as table numbers. Other names leave the fields untouched,
   * and a repeated name overwrites the earlier value.
   */
  public DetectionData( StringTreeNode ddTree ) throws Exception
  {

    StringTreeNode    ddChild;
    NameValuePair     nameValuePair;
    Vector       	  ddChildren = ddTree.treeChildren;
    int               lineNo = ddTree.lineNo;
    
    name = ThreeXXUtil.extractName( ddTree.id, ddTree.lineNo );
    
    for( int i=0; i<ddChildren.size(); i++ ) {
      ddChild = ( StringTreeNode ) ddChildren.elementAt( i );   
      lineNo = ddChild.lineNo;
      nameValuePair = ThreeXXUtil.parsePPAssignment( ddChild.id );
      if( nameValuePair.name.equals( "Min_Defect_Size" ) ) {
	ThreeXXPPValue temp = new ThreeXXPPValue( nameValuePair.value, 1, lineNo);
	double val = temp.getReal();
	setMinDefectSize(val);	      
      } else if( nameValuePair.name.equals( "Cull_Type" ) ) {
	ThreeXXPPValue temp = new ThreeXXPPValue( nameValuePair.value, 4, lineNo);
	short b = temp.getDiscrete( cullTypes );
	setCullType(b);	      
      } else if( nameValuePair.name.equals( "Sensitivity" ) ) {
	ThreeXXPPValue temp = new ThreeXXPPValue( nameValuePair.value, 4, lineNo);
	short b = temp.getDiscrete( sensitivityModes );
	setSensitivity(b);	 
      } else if( nameValuePair.name.equals( "Region_Type" ) ) {
      }
    }

  }

  /**
   * The id is set from KTUtil.getNextVal before the insert, so getId afterwards matches
   * DETECTION_DATA_ID. Parameters are bound in column-list order, so changing the list means
   * changing these calls together. commit runs only when the flag is true, and the statement is
   * closed in finally.
   */
  public void addToDB( Connection c, int iadId, boolean commit ) throws Exception
  {
    
    int tmp = KTUtil.getNextVal( c, "S_3XX_DETECTION_DATA" );
    setId( tmp );
    PreparedStatement preparedStatement = null;
    try {
      
      preparedStatement = 
	c.prepareStatement( "INSERT INTO T_3XX_DETECTION_DATA (IAD_ID, DETECTION_DATA_ID, " + 


			    "DETECTION_DATA_NAME, MIN_DEFECT_SIZE, CULL_TYPE, SENSITIVITY, REGION_TYPE) VALUES ( ?, ?, ?, ?, ?, ?, ? )" );
      
      
      int i = 1;
      preparedStatement.setInt( i++, iadId );
      preparedStatement.setInt( i++, getId() );
      preparedStatement.setString( i++, getName() );
      preparedStatement.setDouble( i++, getMinDefectSize() );
      preparedStatement.setShort( i++, getCullType() );
      preparedStatement.setShort( i++, getSensitivity() );
      preparedStatement.setShort( i++, getRegionType() );
      
      preparedStatement.executeUpdate();
      
      if ( commit ) {
	c.commit();
      }
    }
    finally {
      if ( preparedStatement != null ) {
	preparedStatement.close();
      }
    }
  }
  public void setName( String newName ) {
    this.name = newName;
  }
    
  public String getName() {
        return this.name;
  }
  
  public void setId( int newId ) {
    this.id = newId;
  }
    
  public int getId() {
    return this.id;
  }

}

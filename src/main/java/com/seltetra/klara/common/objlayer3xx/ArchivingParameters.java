/*
 * Reads archiving entries from a parsed node, stores the two archive type codes in
 * T_3XX_ARCHIVING_PARAMETERS, and loads them back by program id. The tree constructor routes the
 * set name, level, program name and revision into the ProcessProgram passed in, and keeps only the
 * origin and reference types in this object. addToDB inserts one row keyed by the given program
 * id, and initializeFromDB copies the matching row's columns into the fields through
 * initializeFromResultSet.
 */
package com.seltetra.klara.common.objlayer3xx;

import com.seltetra.klara.common.ktutil.DiscreteValues;
import com.seltetra.klara.common.ktutil.NameValuePair;
import com.seltetra.klara.common.ktutil.StringTreeNode;
import com.seltetra.klara.common.ktutil.ThreeXXPPValue;
import com.seltetra.klara.common.objlayercommon.ProcessProgram;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

public class ArchivingParameters implements Serializable 
{
   /**
    * Word-to-number table given to getDiscrete for Origin_Type; the string pairs each word with
    * its number, COMMON 1 through NONE 3.
    */
   public static DiscreteValues originTypes = new DiscreteValues( "COMMON 1 MULTIPLE 2 NONE 3" );
   
   /**
    * Table for Ref_Type; its numbers start at 0, while originTypes starts at 1.
    */
   public static DiscreteValues refTypes = new DiscreteValues( "COMMON 0 MULTIPLE 1" );
   
    private short originType;
    
    private short refType;


    public ArchivingParameters()
    {
    }


    public void setOriginType( short newOriginType ) {
        this.originType = newOriginType;
    }
    
    public short getOriginType() {
        return this.originType;
    }

    public void setRefType( short newRefType ) {
        this.refType = newRefType;
    }
    
    public short getRefType() {
        return this.refType;
    }

   /**
    * Each child's own line number is passed to ThreeXXPPValue. Entries with other names are
    * ignored, and a name that repeats overwrites the earlier value.
    */
   public ArchivingParameters( ProcessProgram pp, StringTreeNode apTree ) throws Exception
  {
    StringTreeNode        apChild;
    NameValuePair         nameValuePair;
    Vector                apChildren = apTree.treeChildren;
    int                   lineNo = apTree.lineNo;

    for( int i=0; i<apChildren.size(); i++ ) {
      apChild = ( StringTreeNode ) apChildren.elementAt( i );         
      lineNo = apChild.lineNo;
      nameValuePair = ThreeXXUtil.parsePPAssignment( apChild.id );       
      if( nameValuePair.name.equals( "Set_Name" ) ) {
	ThreeXXPPValue temp = new ThreeXXPPValue( nameValuePair.value, 0, lineNo);	 
	String str = temp.getString();
	pp.setSetName(str);
	str = temp.getAttribute();	 
      } 
      else if( nameValuePair.name.equals( "Level" ) ) {
	ThreeXXPPValue temp = new ThreeXXPPValue( nameValuePair.value, 0, lineNo);
	String str = temp.getString();
	pp.setLevelName(str);
      } 
      else if( nameValuePair.name.equals( "Prog_Name" ) ) {
	ThreeXXPPValue temp = new ThreeXXPPValue( nameValuePair.value, 0, lineNo);
	String str = temp.getString();
	pp.setProgramName(str);
      } 
      else if( nameValuePair.name.equals( "Prog_Version" ) ) {
	ThreeXXPPValue temp = new ThreeXXPPValue( nameValuePair.value, 2, lineNo);
	int val = temp.getInteger();
	pp.setProgramRevision(val);
      } 
      else if( nameValuePair.name.equals( "Origin_Type" ) ) {
	// Origin_Type and Ref_Type are read with getDiscrete against the tables above, so the short
	// kept here is the table's number rather than the word.
	ThreeXXPPValue temp = new ThreeXXPPValue( nameValuePair.value, 4, lineNo);
	short o = temp.getDiscrete(originTypes);
	setOriginType(o);
      }
      else if( nameValuePair.name.equals( "Ref_Type" ) ) {
	ThreeXXPPValue temp = new ThreeXXPPValue( nameValuePair.value, 4, lineNo);
	short r = temp.getDiscrete(refTypes);
	setRefType(r);
      }
    }
  }

  /**
   * Writes one row from the current fields, and commit is called only when commit is true, leaving
   * the transaction to the caller otherwise. The statement is closed in finally even if
   * executeUpdate throws.
   */
  public void addToDB( Connection c, int ppId, boolean commit ) throws Exception
  {
    PreparedStatement preparedStatement = null;
    try {
      preparedStatement = 
	c.prepareStatement( "INSERT INTO T_3XX_ARCHIVING_PARAMETERS (PP_ID, ORIGIN_TYPE, REF_TYPE) VALUES ( ?, ?, ? )" );

      preparedStatement.setInt( 1, ppId );
      preparedStatement.setShort( 2, getOriginType() );
      preparedStatement.setShort( 3, getRefType() );
      
      preparedStatement.executeUpdate();
      if ( commit ) {
	c.commit();
      }
    }
    finally {
      if (preparedStatement != null) {
	preparedStatement.close();
      }
    }
  }
  
  /**
   * If several rows match the program id, each is applied in turn and the last one read sets the
   * fields. If none match, the fields keep their previous values.
   */
  public void initializeFromDB( Connection c, int ppId ) throws Exception {
    Statement statement = null;
    try {
      statement = c.createStatement();
      String queryString = "SELECT * FROM T_3XX_ARCHIVING_PARAMETERS WHERE PP_ID=" + ppId;
      
      ResultSet resultSet = statement.executeQuery( queryString );
      while( resultSet.next() ) {
	initializeFromResultSet( c, resultSet );
      }
      resultSet.close();
    }
    finally {
      if( statement != null ) {
	statement.close();
      }
    }
  }
  
    public void initializeFromResultSet( Connection c, ResultSet resultSet ) throws Exception {
      
      originType = resultSet.getShort( "ORIGIN_TYPE" );
      refType = resultSet.getShort( "REF_TYPE" );
    }
}

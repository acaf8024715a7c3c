/*
 * Keeps data preparation instructions as a single text taken from a parsed node, and stores it in
 * T_3XX_DATA_PREP_INSTRUCTIONS under a program id. addToDB assigns a new id and writes the text as
 * a character stream. initializeFromDB reads matching rows back through initializeFromResultSet.
 */
package com.seltetra.klara.common.objlayer3xx;

import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.StringTreeNode;

import java.io.StringReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

public class DataPrepInstructions 
{
    private int     id;
    
    private String  description;

	/**
	 * Starts with an empty description so that addToDB can take its length before anything is set.
	 */
	public DataPrepInstructions()
	{
        description = "";
  }

	/**
	 * The whole node as rendered by its toString becomes the description, not just its children's
	 * values.
	 */
	public DataPrepInstructions( StringTreeNode dpiTree ) throws Exception
	{
        description = "";
        description = dpiTree.toString();
    }

    /**
     * The id comes from KTUtil.getNextVal and is stored with setId before the insert, so getId
     * afterwards matches the DPI_ID written. No commit is issued here. A null description makes
     * description.length() throw NullPointerException.
     */
    public void addToDB( Connection c, int ppId ) throws Exception 
	{
        int tmp = KTUtil.getNextVal( c, "S_3XX_DATA_PREP_INSTR" );
        setId( tmp );
		PreparedStatement preparedStatement = null;
        try {
            preparedStatement = 
                c.prepareStatement( "INSERT INTO T_3XX_DATA_PREP_INSTRUCTIONS (PP_ID, DPI_ID, DESCRIPTION) VALUES ( ?, ?, ? )" );
            
            int i = 1;
            preparedStatement.setInt( i++, ppId );
            preparedStatement.setInt( i++, tmp );
            StringReader sr= new StringReader(getDescription());
            preparedStatement.setCharacterStream(i++,sr,description.length()); 

            preparedStatement.executeUpdate();
        }
        finally {
            if ( preparedStatement != null ) {
                preparedStatement.close();
            }
        }
    }
    
    /**
     * A NULL DESCRIPTION column becomes an empty string, so description is not null after a load.
     */
    public void initializeFromResultSet( Connection c, ResultSet resultSet ) throws Exception
	{
        
        id = resultSet.getInt( "DPI_ID" );
        description = resultSet.getString( "DESCRIPTION" );
        if (description==null)
            description="";
	}
    
    /**
     * If several rows share the program id, the last one read sets the fields.
     */
    public void initializeFromDB( Connection c, int ppId ) throws Exception {
        Statement statement = null;
        try {
            statement = c.createStatement();
            String queryString = "SELECT * FROM T_3XX_DATA_PREP_INSTRUCTIONS WHERE PP_ID=" + ppId;
            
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

    public void setDescription( String newDescription ) {
        this.description = newDescription;
    }
    
    public String getDescription() {
        return this.description;
    }

    public void setId( int newId ) {
        this.id = newId;
    }
    
    public int getId() {
        return this.id;
    }

}

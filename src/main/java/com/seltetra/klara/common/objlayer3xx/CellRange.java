/*
 * Holds a cell range as a begin and an end coordinate parsed from one or two parenthesised integer
 * pairs separated by a colon, and stores and loads ranges in a table whose name the caller
 * supplies. A pair of -1 values marks an unset coordinate, so a range without a colon keeps its
 * end at (-1,-1) and counts as one cell. createCellRangeVector builds one object per row with a
 * given PARENT_ID, and addToDB writes the same six columns.
 */
package com.seltetra.klara.common.objlayer3xx;

import com.seltetra.klara.common.ktutil.Coordinate;
import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.Log;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

class CellRange implements Serializable
{
    public Coordinate beginOrderedPair = new Coordinate( -1, -1 );

    public Coordinate endOrderedPair = new Coordinate( -1, -1 );

    CellRange()
    {
    }

    /**
     * Both branches parse the begin pair from the whole string, so the begin pair must come first.
     * The end pair is parsed only from the text after the first colon.
     */
    CellRange( String str ) throws Exception
    {
        int colonIdx = str.indexOf( ':' );

        if ( colonIdx < 0 ) {
            beginOrderedPair = KTUtil.parseIntPairInParenthesis( str );
        }
        else {
            beginOrderedPair = KTUtil.parseIntPairInParenthesis( str );
            String temp = str.substring(colonIdx+1);
            endOrderedPair = KTUtil.parseIntPairInParenthesis( temp );
        }
    }

    /**
     * Counts cells along Y only: begin (4,3) and end (4,7) give 7-3+1 = 5. An end Y of -1 means a
     * single cell.
     */
    public int getNumberOfCells()
    {
        if ( endOrderedPair.getY() == -1 ) {
            return 1;
        }
        else {
            return ( endOrderedPair.getY()-beginOrderedPair.getY()+1);
        }
    }
    /**
     * Every matching row becomes a new CellRange, and an empty result gives an empty Vector, not
     * null. The statement is closed in finally.
     */
    public static Vector createCellRangeVector( Connection c, String tableName, int parentId ) throws Exception
    {
        Statement statement = null;

        try {
            statement = c.createStatement();
            String queryString = "SELECT * FROM " + tableName + " WHERE PARENT_ID=" + parentId;
            ResultSet resultSet = statement.executeQuery( queryString );
            Vector crVector = new Vector();
            while ( resultSet.next() ) {
                CellRange cr = new CellRange();
                cr.initializeFromResultSet( c, resultSet );
                crVector.addElement( cr );
            }
            return crVector;
        }
        finally {
            if ( statement != null ) {
                statement.close();
            }
        }
    }

    /**
     * cellRangeId comes from the caller rather than being generated here, and commit happens only
     * when commit is true.
     */
    public void addToDB( Connection c, String tableName, int parentId, int cellRangeId, boolean commit ) throws Exception
    {
        PreparedStatement preparedStatement = null;
        try {
            preparedStatement = 
                c.prepareStatement( "INSERT INTO " + tableName +
                                    " (PARENT_ID, CELL_RANGE_ID, " +
                                    "BEGIN_ORDERED_PAIR_X, BEGIN_ORDERED_PAIR_Y, " +
                                    "END_ORDERED_PAIR_X, END_ORDERED_PAIR_Y) " +
                                    "VALUES ( ?, ?, ?, ?, ?, ? )" );
            
            int i=1;
            preparedStatement.setInt( i++, parentId );
            preparedStatement.setInt( i++, cellRangeId );
            preparedStatement.setInt( i++, beginOrderedPair.getX() );
            preparedStatement.setInt( i++, beginOrderedPair.getY() );
            preparedStatement.setInt( i++, endOrderedPair.getX() );
            preparedStatement.setInt( i++, endOrderedPair.getY() );
            preparedStatement.executeUpdate();
            
            if ( commit ) {
                c.commit();
            }
            Log.out( 10, "inserted into " + tableName );
        }
        finally {
            if ( preparedStatement != null ) {
                preparedStatement.close();
            }
        }
    }

    /**
     * Only the four coordinate columns are copied; PARENT_ID and CELL_RANGE_ID are not kept on the
     * object.
     */
    public void initializeFromResultSet( Connection c, ResultSet resultSet ) throws Exception
    {
        int temp;
   
        temp = resultSet.getInt( "BEGIN_ORDERED_PAIR_X" );
        beginOrderedPair.setX( temp );
        temp = resultSet.getInt( "BEGIN_ORDERED_PAIR_Y" );
        beginOrderedPair.setY( temp );
        temp = resultSet.getInt( "END_ORDERED_PAIR_X" );
        endOrderedPair.setX( temp );
        temp = resultSet.getInt( "END_ORDERED_PAIR_Y" );
        endOrderedPair.setY( temp );
    }

}

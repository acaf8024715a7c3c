/*
 * Maps quadrants between rows of T_3XX_QUADRANT, keyed by a truncation list id, a parsed string
 * tree, and Java objects, each quadrant with an ordered list of cell ranges. Loading goes through
 * createQuadrantVector, which reads each quadrant row and then fetches that quadrant's ranges by
 * its id. Saving goes through addToDB, which draws a new id from a sequence, inserts the quadrant
 * row and then writes each range with its index under that id. The ranges live in
 * T_3XX_QUADRANT_CELL_RANGE, tied to the quadrant by its id.
 */
package com.seltetra.klara.common.objlayer3xx;

import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.Log;
import com.seltetra.klara.common.ktutil.StringTreeNode;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

public class Quadrant implements Serializable
{
    /**
     * Holds CellRange objects in order, and each one's index is written with it when saved, so
     * reordering this vector changes what is stored.
     */
    Vector cellRangeVector = new Vector();
    private int id;
    private String name = "";

    public Quadrant()
    {
    }

    /**
     * Copies only the id and name columns and leaves cell ranges empty; createQuadrantVector fills
     * them after this call.
     */
    public void initializeFromResultSet(Connection c, ResultSet resultSet) throws Exception
    {
        id = resultSet.getInt("QUADRANT_ID");
        name = resultSet.getString("QUADRANT_NAME");
    }

    public static Vector createQuadrantVector(Connection c, int tlId) throws Exception
    {
        Statement statement = null;
        try
        {
            statement = c.createStatement();
            String queryString = "SELECT * FROM T_3XX_QUADRANT WHERE TRUNCATION_LIST_ID=" + tlId;
            ResultSet resultSet = statement.executeQuery(queryString);
            Vector qVector = new Vector();
            while( resultSet.next() )
            {
                Quadrant q = new Quadrant();
                q.initializeFromResultSet(c, resultSet);
                // This runs one extra query per quadrant while the outer result set is still open,
                // using the id just read from the row.
                q.cellRangeVector = CellRange.createCellRangeVector(c, "T_3XX_QUADRANT_CELL_RANGE", q.id);
                qVector.addElement(q);
            }
            return qVector;
        }
        finally
        {
            if( statement != null )
                statement.close();
        }
    }

    /**
     * Each child node's id text becomes one CellRange, in child order; the name stays empty and
     * the id stays zero until addToDB assigns one.
     */
    public Quadrant(StringTreeNode quadrantTree) throws Exception
    {
        Vector quadrantChildren = quadrantTree.treeChildren;

        for( int i = 0; i < quadrantChildren.size(); i++ )
        {
            StringTreeNode quadrantChild = (StringTreeNode) quadrantChildren.elementAt(i);
            CellRange cellRange = new CellRange(quadrantChild.id);
            cellRangeVector.addElement(cellRange);
        }
    }

    public void addToDB(Connection c, int tlId, boolean commit) throws Exception
    {
        // The id is drawn before the insert so the cell range rows can reference it; every call
        // draws a fresh id, so saving twice stores two quadrants.
        int tmp = KTUtil.getNextVal( c, "S_3XX_QUADRANT" );
        setId( tmp );
        PreparedStatement preparedStatement = null;
        try
        {
            preparedStatement = c.prepareStatement( "INSERT INTO T_3XX_QUADRANT (TRUNCATION_LIST_ID, QUADRANT_ID, QUADRANT_NAME) VALUES ( ?, ?, ? )" );
            int i = 1;
            preparedStatement.setInt(i++, tlId );
            preparedStatement.setInt(i++, getId() );
            preparedStatement.setString(i++, getName());
            preparedStatement.executeUpdate();
            // With commit false the caller owns the transaction, and the same flag is passed on to
            // each cell range insert.
            if( commit )
            {
                c.commit();
            }
            Log.out( 10, "inserted into QUADRANT" );
        }
        finally
        {
            if( preparedStatement != null ){ preparedStatement.close(); }
        }

        // Runs only after the quadrant row is inserted and its statement closed; i is passed as
        // the range's index within the quadrant.
        for( int i = 0; i < cellRangeVector.size(); i++ )
        {
            CellRange cr = (CellRange) cellRangeVector.elementAt( i );
            cr.addToDB(c, "T_3XX_QUADRANT_CELL_RANGE", id, i, commit );
        }
    }

    public void setId( int newId )
    {
        this.id = newId;
    }

    public int getId()
    {
        return this.id;
    }

    public void setName( String newName )
    {
        this.name = newName;
    }

    public String getName()
    {
        return this.name;
    }
}

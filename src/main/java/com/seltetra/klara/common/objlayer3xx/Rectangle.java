/*
 * Carries one rectangle of a placement: a name, references to detect and RTB data, offsets, size
 * and a placement reference count. It is filled either from a parsed string tree, where real
 * values are scaled to integers, or from T_3XX_RECTANGLE rows selected by placement id through
 * createListFromDB. addToDB draws a new id from S_3XX_RECTANGLE and inserts one row with the same
 * columns that initializeFromResultSet reads, so a saved rectangle reloads with the same field
 * values.
 */
package com.seltetra.klara.common.objlayer3xx;

import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.NameValuePair;
import com.seltetra.klara.common.ktutil.StringTreeNode;
import com.seltetra.klara.common.ktutil.ThreeXXPPValue;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

public class Rectangle implements Serializable
{
    private String detectDataRef;
    private String rtbDataRef;
    private int xOffset;
    private int yOffset;
    private String name;
    /**
     * Never set by the tree constructor, so a rectangle parsed from text stores zero here unless
     * setNoOfPlacementRef is called before addToDB.
     */
    private short noOfPlacementRef;
    private int id;
    private int height;
    private int width;

    public Rectangle()
    {
    }

    public String getDetectDataRef()
    {
        return detectDataRef;
    }

    /**
     * Reads every column by name, so the column order of the select does not matter; numeric
     * values come back already in the integer scale the tree constructor produces.
     */
    public void initializeFromResultSet(Connection c, ResultSet resultSet) throws Exception
    {
        this.id = resultSet.getInt("RECTANGLE_ID");
        this.name = resultSet.getString("RECTANGLE_NAME");
        this.detectDataRef = resultSet.getString("DETECT_DATA_REF");
        this.rtbDataRef = resultSet.getString("RTB_DATA_REF");
        this.xOffset = resultSet.getInt("X_OFFSET");
        this.yOffset = resultSet.getInt("Y_OFFSET");
        this.width = resultSet.getInt("WIDTH");
        this.height = resultSet.getInt("HEIGHT");
        this.noOfPlacementRef = resultSet.getShort("NO_OF_PLACEMENT_REF");
    }

    /**
     * Returns an empty vector when the placement has no rectangles; the finally block closes the
     * statement even if reading a row throws.
     */
    public static Vector createListFromDB(Connection c, int placementId) throws Exception
    {
        Vector rectangleVector = new Vector();

        Statement statement = null;

        try
        {
            statement = c.createStatement();

            String queryString = "SELECT * FROM T_3XX_RECTANGLE WHERE PLACEMENT_ID=" + placementId;

            ResultSet resultSet = statement.executeQuery(queryString);

            while(resultSet.next())
            {
                Rectangle r = new Rectangle();
                r.initializeFromResultSet(c, resultSet);
                rectangleVector.addElement(r);
            }
            resultSet.close();
        }
        finally
        {
            if(statement != null)
                statement.close();
        }
        return rectangleVector;
    }

    public void setDetectDataRef(String newDetectDataRef)
    {
        this.detectDataRef = newDetectDataRef;
    }

    public void setRtbDataRef(String newRtbDataRef)
    {
        this.rtbDataRef = newRtbDataRef;
    }

    public String getRtbDataRef()
    {
        return rtbDataRef;
    }

    public void setXOffset(int newXOffset)
    {
        this.xOffset = newXOffset;
    }

    public int getXOffset()
    {
        return xOffset;
    }

    public void setYOffset(int newYOffset)
    {
        this.yOffset = newYOffset;
    }

    public int getYOffset()
    {
        return yOffset;
    }

    public void setWidth( int newWidth )
    {
        this.width = newWidth;
    }

    public int getWidth()
    {
        return this.width;
    }

    public void setHeight( int newHeight )
    {
        this.height = newHeight;
    }

    public int getHeight()
    {
        return this.height;
    }

    public void setNoOfPlacementRef(short newNoOfPlacementRef)
    {
        this.noOfPlacementRef = newNoOfPlacementRef;
    }

    public short getNoOfPlacementRef()
    {
        return noOfPlacementRef;
    }

    /**
     * The name comes from the node's own id text; children are name=value assignments matched by
     * exact, case-sensitive names, unknown names are ignored and a repeated name overwrites the
     * earlier value. Fields not given keep their defaults, null for references and zero for
     * numbers.
     */
    public Rectangle(StringTreeNode rectangleTree) throws Exception
    {
        this.name = ThreeXXUtil.extractName(rectangleTree.id, rectangleTree.lineNo);
        Vector rectangleChildren = rectangleTree.treeChildren;
        int lineNo = rectangleTree.lineNo;

        for( int i = 0; i < rectangleChildren.size(); i++ )
        {
            StringTreeNode rectangleChild = (StringTreeNode) rectangleChildren.elementAt(i);
            NameValuePair nameValuePair = ThreeXXUtil.parsePPAssignment(rectangleChild.id);

            // offsets and sizes are stored in thousandths of the parsed unit
            if (nameValuePair.name.equals("Detect_Data_Ref"))
            {
                // Reference values are read with code 0 and getString, while the numeric ones
                // below use code 1 and getReal.
                ThreeXXPPValue temp = new ThreeXXPPValue(nameValuePair.value, 0, lineNo);

                String str = temp.getString();

                setDetectDataRef(str);
            }
            else if( nameValuePair.name.equals("RTB_Data_Ref") )
            {
                ThreeXXPPValue temp = new ThreeXXPPValue( nameValuePair.value, 0, lineNo );
                String str = temp.getString();
                setRtbDataRef( str );
            }
            else if( nameValuePair.name.equals( "X_Offset") )
            {
                ThreeXXPPValue temp = new ThreeXXPPValue( nameValuePair.value, 1, lineNo );
                double val = temp.getReal();
                // The cast truncates toward zero, so 1.2345 gives 1234 and -0.0005 gives 0; values
                // above 2147483.647 clamp to Integer.MAX_VALUE.
                setXOffset((int) (1000.0 * val));
            }
            else if( nameValuePair.name.equals( "Y_Offset") )
            {
                ThreeXXPPValue temp = new ThreeXXPPValue( nameValuePair.value, 1, lineNo );
                double val = temp.getReal();
                setYOffset((int) (1000.0 * val));
            }
            else if( nameValuePair.name.equals("Width") )
            {
                ThreeXXPPValue temp = new ThreeXXPPValue( nameValuePair.value, 1, lineNo );
                double val = temp.getReal();
                // The int 1000 is promoted to double before multiplying, so width and height scale
                // and truncate exactly as the offsets do.
                setWidth( (int) (1000 * val) );
            }
            else if( nameValuePair.name.equals("Height"))
            {
                ThreeXXPPValue temp = new ThreeXXPPValue( nameValuePair.value, 1, lineNo );
                double val = temp.getReal();
                setHeight( (int) (1000 * val) );
            }
        }
    }

    public void addToDB(Connection c, int placementId, boolean commit) throws Exception
    {
        // Each call takes a new sequence id, so the rectangle's id changes on every save and the
        // old id is lost.
        int tmp = KTUtil.getNextVal( c, "S_3XX_RECTANGLE" );
        setId( tmp );

        PreparedStatement preparedStatement = null;
        try
        {
            // The placeholders follow the column list order, and i counts them from 1 to 10 in the
            // setters below.
            preparedStatement = c.prepareStatement("INSERT INTO T_3XX_RECTANGLE " +
                "(PLACEMENT_ID, RECTANGLE_ID, RECTANGLE_NAME, DETECT_DATA_REF, RTB_DATA_REF, X_OFFSET, Y_OFFSET, WIDTH, HEIGHT, NO_OF_PLACEMENT_REF) " +
                "VALUES ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )");
            int i = 1;
            preparedStatement.setInt(i++, placementId);
            preparedStatement.setInt(i++, getId());
            preparedStatement.setString(i++, getName());
            preparedStatement.setString(i++, getDetectDataRef());
            preparedStatement.setString(i++, getRtbDataRef());
            preparedStatement.setInt(i++, getXOffset());
            preparedStatement.setInt(i++, getYOffset());
            preparedStatement.setInt(i++, getWidth());
            preparedStatement.setInt(i++, getHeight());
            preparedStatement.setShort(i++, getNoOfPlacementRef() );
            preparedStatement.executeUpdate();
            // With commit false the caller must commit, so several rectangles can go in one
            // transaction.
            if(commit)
            {
                c.commit();
            }
        }
        finally
        {
            if(preparedStatement != null)
                preparedStatement.close();
        }
    }

    public void setName( String newName )
    {
        this.name = newName;
    }

    public String getName()
    {
        return this.name;
    }

    public void setId( int newId )
    {
        this.id = newId;
    }

    public int getId()
    {
        return this.id;
    }
}

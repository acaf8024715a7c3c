/*
 * Collects rounding points and bias points, each a coordinate pair, from a parsed string tree,
 * keeping them in the order their lines appear. addToDB draws an id from the S_3XX_RTB_DATA
 * sequence and stores it on the object, and the method writes no rows.
 */
package com.seltetra.klara.common.objlayer3xx;

import com.seltetra.klara.common.ktutil.Coordinate;
import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.NameValuePair;
import com.seltetra.klara.common.ktutil.StringTreeNode;
import com.seltetra.klara.common.ktutil.ThreeXXPPValue;

import java.io.Serializable;
import java.sql.Connection;
import java.util.Vector;

public class RTBData implements Serializable
{
    private Vector roundingPoints = new Vector(); // of Coordinate
    private Vector biasPoints = new Vector(); //of Coordinate
    private int id;

    public RTBData()
    {
    }

    public void addRoundingPoint(Coordinate roundingPoint)
    {
        roundingPoints.addElement(roundingPoint);
    }

    public void addBiasPoint(Coordinate biasPoint)
    {
        biasPoints.addElement(biasPoint);
    }

    /**
     * Each child is read as a name=value assignment, and only Rounding_Point and Bias_Point are
     * kept; other names are skipped and a repeated name appends another point. Every value parser
     * gets the parent node's line number, not the child's.
     */
    public RTBData(StringTreeNode rtbDataTree) throws Exception
    {
        Vector rtbDataChildren = rtbDataTree.treeChildren;
        int lineNo = rtbDataTree.lineNo;

        for( int i = 0; i < rtbDataChildren.size(); i++ )
        {
            StringTreeNode rtbDataChild = (StringTreeNode) rtbDataChildren.elementAt(i);
	        NameValuePair nameValuePair = ThreeXXUtil.parsePPAssignment(rtbDataChild.id);

            if(nameValuePair.name.equals("Rounding_Point"))
            {
                // Both point kinds are parsed with the same code, 5, and read back as a pair
                // through getRealPair.
                ThreeXXPPValue temp = new ThreeXXPPValue(nameValuePair.value, 5, lineNo);

                Coordinate val = temp.getRealPair();

                addRoundingPoint(val);
            }
            else if(nameValuePair.name.equals("Bias_Point"))
            {
                ThreeXXPPValue temp = new ThreeXXPPValue(nameValuePair.value, 5, lineNo);

                Coordinate val = temp.getRealPair();

                addBiasPoint(val);
            }
        }
    }

    /**
     * Only assigns a new sequence id to this object; each call replaces the previous id.
     */
    public void addToDB(Connection c, int iadId, boolean commit) throws Exception
    {
        int tmp = KTUtil.getNextVal( c, "S_3XX_RTB_DATA" );
        setId( tmp );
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

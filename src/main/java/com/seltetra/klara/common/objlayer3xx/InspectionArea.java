/*
 * Models one inspection area: its name, last swath completed, defect count and a list of
 * ThreeXXDefect objects. addToDB takes a new key from a sequence, inserts the area row and then
 * inserts each defect under that key. createFromDB reads the areas of a grid back, optionally with
 * their defects. writeToStream emits the scalar fields in XDR form. The stored numberOfDefects is
 * set separately and is not derived from the defects list.
 */
package com.seltetra.klara.common.objlayer3xx;

import com.seltetra.klara.common.ktutil.KTUtil;

import hep.io.xdr.XDROutputStream;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

public class InspectionArea implements Serializable
{

    private Vector defects = new Vector(); // of ThreeXXDefect
    private String iaName;
    private int lastSwathCompleted;
    private int numberOfDefects;
    private int id;

    /**
     * Returns null for an empty list rather than letting lastElement throw. Otherwise it returns
     * the defect added or loaded last.
     */
    public ThreeXXDefect getLastDefect()
    {
        if (defects.size() == 0)
            return null;
        ThreeXXDefect d = (ThreeXXDefect) defects.lastElement();
        return d;
    }

    public void addDefect(ThreeXXDefect d)
    {
        defects.addElement(d);
    }

    // ia name
    public String getIaName()
    {
        return iaName;
    }

    public void setIaName(String newIaName)
    {
        iaName = newIaName;
    }

    // last swath completed
    public void setLastSwathCompleted(int newLastSwathCompleted)
    {
        lastSwathCompleted = newLastSwathCompleted;
    }

    public int getLastSwathCompleted()
    {
        return lastSwathCompleted;
    }

    // number of defects
    public void setNumberOfDefects(int newNumberOfDefects)
    {
        numberOfDefects = newNumberOfDefects;
    }

    public int getNumberOfDefects()
    {
        return numberOfDefects;
    }

    /**
     * Must run before updateDefectClassification on a new object, because it assigns the id that
     * the defects are keyed by. The area row is inserted first, so that each defect insert can
     * reference the new IA_ID. With commit false, nothing is committed here or in the defect
     * inserts, and the caller owns the transaction.
     */
    public void addToDB(Connection c, int gridId, int fmId, boolean commit) throws Exception
    {
        // set the value for id.
        int tmp = KTUtil.getNextVal(c, "S_3XX_INSPECTION_AREA");
        setId(tmp);

        PreparedStatement preparedStatement = null;

        try
        {
            preparedStatement = c.prepareStatement("INSERT INTO T_3XX_INSPECTION_AREA (GRID_ID, IA_ID, FM_ID, IA_NAME, LAST_SWATH_COMPLETED, NUMBER_OF_DEFECTS) VALUES ( ?, ?, ?, ?, ?, ? )");
            int i = 1;
            preparedStatement.setInt(i++, gridId);
            preparedStatement.setInt(i++, getId());
            preparedStatement.setInt(i++, fmId);
            preparedStatement.setString(i++, getIaName());
            preparedStatement.setInt(i++, getLastSwathCompleted());
            preparedStatement.setInt(i++, getNumberOfDefects());

            // Execute the statement
            preparedStatement.executeUpdate();

            // Done.
            if (commit)
                c.commit();
            preparedStatement.close();
        }
        finally
        {
            if (preparedStatement != null)
                preparedStatement.close();
        }

        // Every defect is written with this area's new id and the same fmId. A failure partway
        // stops the loop, and with commit true the earlier rows stay committed.
        for (int i = 0; i < defects.size(); i++)
        {
            ThreeXXDefect d = (ThreeXXDefect) defects.elementAt(i);
            d.addToDB(c, id, fmId, commit);
        }
    }

    // updateDefectClassification
    public void updateDefectClassification(Connection c) throws Exception
    {
        // Each defect is passed this area's id, so the id must already have been set by addToDB,
        // createFromDB or setId.
        for (int i = 0; i < defects.size(); i++)
        {
            ThreeXXDefect d = (ThreeXXDefect) defects.elementAt(i);
            d.updateDefectClassification(c, getId());
        }
    }


    // id
    public void setId(int newId)
    {
        id = newId;
    }

    public int getId()
    {
        return id;
    }

    /**
     * Returns one InspectionArea per matching row, in ascending IA_ID order, and an empty vector
     * when the grid has none. When getDefects is false, each area's defect list stays empty even
     * if numberOfDefects is nonzero.
     */
    public static Vector createFromDB(Connection c, int gridId, boolean getDefects) throws Exception
    {
        Vector inspectionAreas = new Vector();

        Statement statement = null;

        try
        {
            statement = c.createStatement();

            String queryString = "SELECT * FROM T_3XX_INSPECTION_AREA WHERE GRID_ID=" + gridId + " ORDER BY IA_ID";

            ResultSet resultSet = statement.executeQuery(queryString);
            while (resultSet.next())
            {
                InspectionArea ia = new InspectionArea();
                ia.initializeFromResultSet(c, resultSet);
                if (getDefects)
                    ia.defects = ThreeXXDefect.createFromDB(c, ia.getId());
                inspectionAreas.addElement(ia);
            }

            resultSet.close();
        }
        finally
        {
            if (statement != null)
                statement.close();
        }

        return inspectionAreas;
    }

    public void initializeFromResultSet(Connection c, ResultSet resultSet) throws Exception
    {
        id = resultSet.getInt("IA_ID");
        iaName = resultSet.getString("IA_NAME");
        // A NULL IA_NAME becomes the empty string, so getIaName never returns null after a load.
        if (iaName == null)
            iaName = "";
        lastSwathCompleted = resultSet.getInt("LAST_SWATH_COMPLETED");
        numberOfDefects = resultSet.getInt("NUMBER_OF_DEFECTS");
    }

    public Vector getDefects()
    {
        return defects;
    }

    /**
     * Writes the name, then lastSwathCompleted, then numberOfDefects. A reader must consume them
     * in this order. Defects are not written.
     */
    public void writeToStream(XDROutputStream xf) throws Exception
    {
        // A null name is written as a single space so that a string is always present in the
        // stream.
        if (iaName == null)
            ThreeXXUtil.writeString(xf, " ");
        else
            ThreeXXUtil.writeString(xf, iaName);
        xf.writeInt(lastSwathCompleted);
        xf.writeInt(numberOfDefects);
    }

}

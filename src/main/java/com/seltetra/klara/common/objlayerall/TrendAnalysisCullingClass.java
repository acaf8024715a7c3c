/*
 * Culling class stored in T_TA_CULLING_CLASS. addToDB first calls checkValues, then takes a new id
 * from sequence S_TA_CULLING_CLASS and inserts one eight-column row from the inherited getters.
 * The row is committed only when the caller asks for it. toDisplayString swaps blank base text for
 * a placeholder.
 */
package com.seltetra.klara.common.objlayerall;

import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.Log;

import java.sql.Connection;
import java.sql.PreparedStatement;

public class TrendAnalysisCullingClass
    extends CullingClass
{
    public void addToDB(Connection c, boolean commit)
        throws Exception
    {
        checkValues();

        //Get the next value for the sequence and set the id of the parameter to it
        int tmp = KTUtil.getNextVal(c, "S_TA_CULLING_CLASS");
        // The id is stored on this object before the insert, so parameter 1 carries the new
        // sequence value, and the id stays set even if the insert throws.
        setId(tmp);

        PreparedStatement ps = null;
        try
        {
            ps = c.prepareStatement("INSERT INTO T_TA_CULLING_CLASS " +
                                    "(ID, NAME, CATEGORY, DIAMETER, " +
                                    "MAX_DEFECT_AREA, MIN_DEFECT_AREA, " +
                                    "MAX_DEFECT_SIZE, MIN_DEFECT_SIZE) " +
                                    "VALUES ( ?, ?, ?, ?, ?, ?, ?, ? )");

            // Parameter index i runs from 1 to 8 in the same order as the column list, so adding a
            // column means changing both together.
            int i = 1;
            ps.setInt(i++, getId());
            ps.setString(i++, getName());
            ps.setString(i++, getCategory());
            ps.setDouble(i++, getDiameter());
            ps.setDouble(i++, getMaxDefectArea());
            ps.setDouble(i++, getMinDefectArea());
            ps.setInt(i++, getMaxDefectSize());
            ps.setInt(i++, getMinDefectSize());

            ps.executeUpdate();
            // When commit is false, the insert stays in the caller's transaction, and the caller
            // must commit it or roll it back.
            if (commit)
            {
                c.commit();
            }

            Log.out(1, "inserted into T_TA_CULLING_CLASS ");

        }
        finally
        {
            // The statement is closed whether the insert succeeds or throws; the connection is
            // left open for the caller.
            if (ps != null)
            {
                ps.close();
            }
        }
    }


    public String getTableName()
    {
        return "T_TA_CULLING_CLASS";
    }


    /**
     * Returns a string representation of this Culling Class for display to
     * the user.
     *
     * @return a String representing this Culling Class
     */
    public String toDisplayString()
    {
        String result =  super.toDisplayString();

        // Base text made only of spaces or newlines counts as empty and becomes "***NONE***\n".
        // Any other text is returned untrimmed.
        String temp = result.trim();
        if(temp.length() == 0)
        {
            result = "***NONE***" + "\n";
        }
        return result;
    }
}

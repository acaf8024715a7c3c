/*
 * Holds a count of TPQ entries with three parallel arrays of type, tone and dimension, and moves
 * them between a binary recipe stream and two database tables. The stream form is the count
 * followed by four ints per entry. The database form is one header row in T_SLX_RCP_IA_TPQ with
 * the count and one row per entry in T_SLX_RCP_TPQ_STRUCT, both keyed by inspection area id. The
 * count is kept apart from the arrays, so writers expect each array to hold at least that many
 * entries, with every tpqDim slot up to it set.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.Coordinate;
import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

public class TotalPlateQuality implements Serializable 
{
    /**
     * Bounds the write and insert loops; it is not derived from the array lengths.
     */
    private int numTPQStruct;
    private int[] tpqType;
    private int[] tpqTone;
    private Coordinate[] tpqDim;

    public TotalPlateQuality() 
    {}

    /**
     * Reads all entries into a list before sizing the arrays, so a stream that ends early throws
     * before any array is assigned; a negative count is refused with IOException.
     */
    public TotalPlateQuality(DataInputStream dis, int rcpVersion) throws Exception {
        int tpq;

        numTPQStruct = dis.readInt();
        if (numTPQStruct < 0) {
            throw new IOException("Invalid TPQ struct count: " + numTPQStruct);
        }

        Vector entries = new Vector();
        for(tpq = 0; tpq < numTPQStruct; tpq++) {
            // Each entry is type, tone, x, y in that order, which writeTPQToStream reproduces.
            int[] entry = new int[4];
            entry[0] = dis.readInt();
            entry[1] = dis.readInt();
            entry[2] = dis.readInt();
            entry[3] = dis.readInt();
            entries.addElement(entry);
        }

        tpqType = new int[numTPQStruct];
        tpqTone = new int[numTPQStruct];
        tpqDim  = new Coordinate[numTPQStruct];

        for(tpq = 0; tpq < numTPQStruct; tpq++) {
            int[] entry = (int[]) entries.elementAt(tpq);
            tpqType[tpq] = entry[0];
            tpqTone[tpq] = entry[1];
            tpqDim[tpq] = new Coordinate(entry[2], entry[3]);
        }

        Log.out(5,"TotalPlateQuality object created");
    }

    /**
     * Inserts the header row first, then each entry. With commit true, each insert is committed on
     * its own, so a failure midway leaves earlier rows stored. The entry statement is created on
     * first use by addToDBTPQStruct and handed back so one statement serves every row. The inner
     * finally closes it and the outer closes the header statement, even when an insert throws.
     */
    public void addToDB(Connection c, boolean commit, int iAID) throws Exception {
        int i;
        PreparedStatement preparedStatement = null;
        PreparedStatement preparedStmtTPQStruct = null;
        try {
            preparedStatement = c.prepareStatement("INSERT INTO T_SLX_RCP_IA_TPQ " +
                                                   "(INSPECTION_AREA_ID, NUM_TPQ_STRUCT )  VALUES ( ?, ?)");


            i = 1;
            preparedStatement.setInt(i++, iAID);

            preparedStatement.setInt(i++, numTPQStruct);
            preparedStatement.executeUpdate();

            if (commit)
                c.commit();

            Log.out(10,"Inserted into T_SLX_RCP_IA_TPQ Table ");

            try {
                for(int tpq = 0; tpq < numTPQStruct; tpq++) {

                     preparedStmtTPQStruct= addToDBTPQStruct(c,commit,tpq,iAID,preparedStmtTPQStruct);
                }
                Log.out(5,"Inserted into T_SLX_RCP_TPQ_STRUCT Table ");
            } finally {
                if (preparedStmtTPQStruct != null) {
                    preparedStmtTPQStruct.close();
                }
            }
        } finally {
            if (preparedStatement != null) {
                preparedStatement.close();
            }
        }
    }

    /**
     * Takes a new TPQ_STRUCT_ID from KTUtil.getNextVal for the S_SLX_RCP_TPQ_STRUCT sequence,
     * binds entry tpq and the area id, and returns the statement so the caller can pass it back
     * next time.
     */
    private PreparedStatement addToDBTPQStruct(Connection c, boolean commit, int tpq, int iAID, PreparedStatement preparedStmtTPQStruct) throws Exception
    {

        int tpqStructId = KTUtil.getNextVal(c, "S_SLX_RCP_TPQ_STRUCT");

        // Prepared only when the caller has none yet, so for three entries the statement is built
        // once and run three times.
        if (preparedStmtTPQStruct == null) {
            preparedStmtTPQStruct = c.prepareStatement("INSERT INTO T_SLX_RCP_TPQ_STRUCT" +
                                                       "(TPQ_STRUCT_ID, TPQ_TYPE, TPQ_TONE, TPQ_DIM_X, TPQ_DIM_Y, " +
                                                       "INSPECTION_AREA_ID )  VALUES ( ?, ?, ?, ?, ?, ?)");
        }

        int i = 1;
        preparedStmtTPQStruct.setInt(i++, tpqStructId);
        preparedStmtTPQStruct.setInt(i++, tpqType[tpq]);
        preparedStmtTPQStruct.setInt(i++, tpqTone[tpq]);
        preparedStmtTPQStruct.setInt(i++, tpqDim[tpq].getX());
        preparedStmtTPQStruct.setInt(i++, tpqDim[tpq].getY());
        preparedStmtTPQStruct.setInt(i++, iAID);
        preparedStmtTPQStruct.executeUpdate();
        if (commit)
            c.commit();

        return preparedStmtTPQStruct;
    }

    /**
     * If no header row exists, the count keeps its current value (0 on a new object), and the
     * entry load then sizes the arrays from it.
     */
    public void initializeFromDB(Connection c, int iAId) throws Exception 
    {
        Statement statement = null;
        try {
            statement = c.createStatement();
            String queryString;
            queryString = "SELECT * FROM T_SLX_RCP_IA_TPQ " +
                    "WHERE INSPECTION_AREA_ID  = " + iAId;

            ResultSet resultSet = statement.executeQuery(queryString);

            if (resultSet.next()) 
            {
                numTPQStruct = resultSet.getInt("NUM_TPQ_STRUCT");

            }
            resultSet.close();

            initializeFromTPQData(c, numTPQStruct, iAId);

            Log.out(5,"Initialized TotalPlateQuality from Database");
        } finally {
            if (statement != null) {
                statement.close();
            }
        }
    }

    /**
     * Fills entries in TPQ_STRUCT_ID order and stops when the rows or numTPQ run out. With a count
     * of 3 and two rows, slot 2 keeps type and tone 0 and a null dimension; rows past the count
     * are ignored.
     */
    private void initializeFromTPQData(Connection c, int numTPQ, int iAId) throws Exception {
        Statement statement = null;
        try {
            statement = c.createStatement();
            String queryString;

            queryString = "SELECT * FROM T_SLX_RCP_TPQ_STRUCT  " +
                    "WHERE INSPECTION_AREA_ID = " + iAId + " " +
                    "ORDER BY TPQ_STRUCT_ID";

            ResultSet resultSet = statement.executeQuery(queryString);

            tpqType = new int[numTPQ];
            tpqTone = new int[numTPQ];
            tpqDim = new Coordinate[numTPQ];

            for (int tpq = 0; resultSet.next() && tpq < numTPQ; tpq++) {

                tpqType[tpq] = resultSet.getInt("TPQ_TYPE");
                tpqTone[tpq] = resultSet.getInt("TPQ_TONE");
                tpqDim[tpq] = new Coordinate();
                tpqDim[tpq].setX(resultSet.getInt("TPQ_DIM_X"));
                tpqDim[tpq].setY(resultSet.getInt("TPQ_DIM_Y"));

            }
            resultSet.close();
        } finally {
            if (statement != null) {
                statement.close();
            }
        }
    }

    /**
     * Writes the count and then type, tone, x and y per entry, the layout the stream constructor
     * reads back.
     */
    public void writeTPQToStream(DataOutputStream dos, int recipeVerison) throws Exception
    {
        dos.writeInt(numTPQStruct);
        for(int tpq = 0; tpq < numTPQStruct; tpq++) 
        {
            dos.writeInt(tpqType[tpq]);
            dos.writeInt(tpqTone[tpq]);
            dos.writeInt(tpqDim[tpq].getX());
            dos.writeInt(tpqDim[tpq].getY());
        }
        Log.out(5,"Wrote TotalPlateQuality to File");
    }

    public int getNumTPQStruct() {
        return numTPQStruct;
    }

    /**
     * Sets only the count; the arrays must be replaced to match before any write or insert.
     */
    public void setNumTPQStruct(int setNumTPQStruct) {
        this.numTPQStruct = setNumTPQStruct;
    }

    public int[] getTPQType() {
        return tpqType;
    }

    public void setTPQType(int[] setTPQType) {
        this.tpqType = setTPQType;
    }

    public int[] getTPQTone() {
        return tpqTone;
    }

    public void setTPQTone(int[] setTPQTone) {
        this.tpqTone = setTPQTone;
    }

    public Coordinate[] getTPQDim() {
        return tpqDim;
    }

    public void setTPQDim(Coordinate[] setTPQDim) {
        this.tpqDim = setTPQDim;
    }
}

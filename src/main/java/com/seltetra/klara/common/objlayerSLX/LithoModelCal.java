/*
 * Holds the calibration data for a litho model: a CDP name, one CDP Image and a list of LmCalPt
 * points. For recipe version 300 and later the stream constructor reads these in that order,
 * leaving the image and each point to their own stream constructors, and writeLithoModel writes
 * them back in the same order. addToDB inserts one calibration row under a sequence-generated ID,
 * then every point with that ID so each point row links to it.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.enc.CryptoUtil;
import com.seltetra.klara.common.ktutil.KTUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Vector;

public class LithoModelCal implements Serializable
{
    private String cdpName;
    /**
     * Null after the default constructor or a read below recipe version 300; writeLithoModel uses
     * it without a null check, so it must be set before writing.
     */
    private Image cdpData;
    /**
     * Stored point count; addToDB takes exactly this many elements from lmCalPoints, so it must
     * not exceed lmCalPoints.size().
     */
    private int numLmCalPts;
    private Vector lmCalPoints;
    /**
     * Kept only for its getter and setter; writeLithoModel takes its version as an argument
     * instead.
     */
    private int recipeVersion;
    
    //******************************************************************************
    public LithoModelCal()
    {
        lmCalPoints = new Vector();
    } // LithoModelCal

    //******************************************************************************
    public LithoModelCal(DataInputStream dis, int rcpVersion, 
                         boolean readImageData, boolean decrypt, CryptoUtil cryptoUtil) throws Exception
    {
    	lmCalPoints = new Vector();
        recipeVersion = rcpVersion;
        // Below 300 nothing is read, leaving a null name and image, a count of 0 and no points.
        if( recipeVersion >= 300 )
        {
            cdpName = KTUtil.byteReader(dis); // CDP name
            
            // Image reads its own data from dis, so the point count read next starts right after
            // the image bytes.
            cdpData = new Image(dis, readImageData, decrypt, cryptoUtil, recipeVersion); 
            
            numLmCalPts = dis.readInt();           // number of CDP pts
            
            for(int i = 0; i < numLmCalPts; i++)
            {
            	lmCalPoints.addElement(new LmCalPt(dis, recipeVersion, readImageData, decrypt, cryptoUtil));
            }
        }
        
    } // LithoModelCal


    // add to database
    public void addToDB(Connection c, boolean commit, int inspAreaID) throws Exception 
    {
        PreparedStatement preparedStmtLithoModelCal =
            c.prepareStatement("INSERT INTO T_SLX_RCP_LITHO_MODEL_CAL"
            		+ "(LITHO_MODEL_CAL_ID, INSPECTION_AREA_ID, "
            		+ " CDP_NAME, NUM_LM_CAL_PTS )"
            		+ "VALUES(?, ?, ?, ?)");

        // Declared before the try so the finally block can close whichever point statement was
        // returned last.
        PreparedStatement prepStmtLmCalPt = null;
        try
        {
        // insert litho model cal set into DB and link to inspection area
        int i = 1;
        // ID from the database sequence, used as this row's key and passed to every point as its
        // link.
        int lithoLMCalID = KTUtil.getNextVal(c, "S_SLX_RCP_LITHO_MODEL_CAL");
        preparedStmtLithoModelCal.setInt(i++, lithoLMCalID);
        preparedStmtLithoModelCal.setInt(i++, inspAreaID);
        preparedStmtLithoModelCal.setString(i++, cdpName);
        preparedStmtLithoModelCal.setInt(i++, numLmCalPts);
        preparedStmtLithoModelCal.executeUpdate();

        // With commit true the calibration row is committed before the points, so a failing point
        // insert leaves this row committed.
        if (commit)
            c.commit();
        
            // Unlike LithoModel, points are inserted without any encryption check. Each
            // LmCalPt.addToDB receives the statement returned by the previous point (null for the
            // first) and returns the one to reuse.
            for(int j = 0; j < numLmCalPts; j++)
            {
                prepStmtLmCalPt = 
                    ((LmCalPt)lmCalPoints.elementAt(j))
                    	.addToDB(c, lithoLMCalID, inspAreaID, 
                    			commit, prepStmtLmCalPt);
            }
        }
        finally
        {
            // Nested try so the main statement is still closed when closing the point statement
            // throws.
            try
            {
                if (prepStmtLmCalPt != null)
                    prepStmtLmCalPt.close();
            }
            finally
            {
                if (preparedStmtLithoModelCal != null)
                    preparedStmtLithoModelCal.close();
            }
        }
    } // addToDB

    //*******************************************************************************
    public Image getCDPData()
    {
        return cdpData;
    } // getCDPData

    //*******************************************************************************
    public void setCDPData(Image newCDPData)
    {
        cdpData = newCDPData;
    } // setCDPData

    //*******************************************************************************
    public String getCDPName()
    {
        return cdpName;
    } // getCDPName
    
    //*******************************************************************************
    public void setCDPName(String newCDPName)
    {
        cdpName = newCDPName;
    } // setCDPName
    
    //*******************************************************************************
    public void setRcipeVersion(int newVersion)
    {
        recipeVersion = newVersion;
    } // setRcipeVersion

    //*******************************************************************************
    public int getRcipeVersion()
    {
        return recipeVersion;
    } // getRcipeVersion

    //*******************************************************************************
    public void setNumLmCalPts(int newNumLmCalPts)
    {
        numLmCalPts = newNumLmCalPts;
    } // setNumLmCalPts

    //*******************************************************************************
    public int getNumLmCalPts()
    {
        return numLmCalPts;
    } // getNumLmCalPts

    public void setLmCalPoints(Vector newLmCalPoints)
    {
    	// Replaces the list without updating numLmCalPts, which must be set to match.
    	lmCalPoints = newLmCalPoints;
    } // setLmCalPoints
    
    public Vector getLmCalPoints()
    {
    	// Returns the field itself, so changes made through it are seen by addToDB and
    	// writeLithoModel.
    	return lmCalPoints;
    } // getLmCalPoints
    
    // writes a LithoModelCal entry to the output stream
    public void writeLithoModel(DataOutputStream dos, int version) throws Exception
    {
        // -**********************
        // -* Litho model data *
        // -**********************
        
        // CDP name
        if (cdpName == null)
        {
            // A null name is written as length 0 with no bytes, the same as an empty name.
            dos.writeInt(0);
            dos.writeBytes("");
        }
        else
        {
            // writeBytes emits one low-order byte per char, so the length prefix matches the bytes
            // written.
            dos.writeInt(cdpName.length());
            dos.writeBytes(cdpName);
        }
        
        // CDP data
        cdpData.writeImageToStream(dos);

        // number of CDP pts
        dos.writeInt(numLmCalPts);

        // for each LmCalPt, write it out
        for (int i = 0; i < lmCalPoints.size(); i++)
        {
            ((LmCalPt)lmCalPoints.elementAt(i)).writeLmCalPt(dos, version);
        }
    }

} // LithoModelCal

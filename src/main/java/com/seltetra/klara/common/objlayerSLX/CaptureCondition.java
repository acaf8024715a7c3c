/*
 * Holds one capture condition, which is seven int fields read from and written to a binary stream
 * in a fixed order. It also has helpers that insert a row keyed by recipe id and that run a select
 * keyed by recipe id. The constructor and writeCaptureConditionToStream handle the same seven ints
 * in the same order and do not vary by version, so each is the inverse of the other. CaptureMode
 * creates exactly CapturePair of these per mode from the shared stream.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Types;

/**
 * The CaptureCondition class is tables the ...SLX_RCP_IA_CAPTURE_CONDITION series of tables
 *
 */
public class CaptureCondition 
{
    private int 		irVersion;
    private int         ccVersion;   
    private int         lightMode;
    private int         illumPupil;
    private int         imgPupil;
    private int         dataChannel;
    private int         algoImgId;
    private int         uicPlaneId;
    
    //constants
    public final static int CapturePair = 2;
    
    public CaptureCondition()
    {
    	
    }

    /**
     * CaptureCondition - constructor
     * 
     * @param dis DataInputStream
     * @throws Exception
     */
    public CaptureCondition(DataInputStream dis, int irVer) throws Exception
    {   
    	// irVer is recorded only; the byte layout read here does not depend on it.
    	setIrVersion(irVer);
        
        // The field order here is the stream format, and writeCaptureConditionToStream must keep
        // the same order.
        ccVersion             			= dis.readInt();
        lightMode                      	= dis.readInt();
        illumPupil               	 	= dis.readInt();
        imgPupil              			= dis.readInt();
        dataChannel                		= dis.readInt();
        algoImgId                       = dis.readInt();
        uicPlaneId                      = dis.readInt();
    }	/* constructor() */
    
    
    /**
     * Create a record in T_SLX_RCP_IA_CAPTURE_CONDITION
     * 
     * @param c Connection to DataBase
     * @param commit boolean commit the data
     * @param recipeId in T_SLX_PP
     * @throws Exception
     */
    public void addToDB( Connection c, boolean commit, int recipeId ) throws Exception 
    {        
        PreparedStatement   p 		 		= null;
        
        try
        {
            // The statement names 19 columns with 19 placeholders, and the binding loop below must
            // fill every index up to 19.
            p = c.prepareStatement(
                    "INSERT INTO T_SLX_RCP_IA_CAPTURE_CONDITION " +
                    "(PP_ID, " +
                    "AUTO_SETUP_BOOL , " +
                    "AUTO_INSPECT_BOOL, " +
                    "AUTO_REVIEW_BOOL, " +
                    "AUTO_UNLOAD_BOOL, " +
                    "ABORT_JOB_ON_ERROR_BOOL, " +
                    "PRINT_AFTER_INSPECTION_BOOL, " +
                    "PRINT_AFTER_REVIEW_BOOL, " +
                    "PRINT_FULL_REPORT_BOOL, " +
                    "STORE_AFTER_INSPECTION_BOOL, " +
                    "STORE_AFTER_REVIEW_BOOL , " +
                    "STORE_IMAGES_ENUM, " +
                    "INSPECTION_COUNT, " +
                    "DISPLAY_NEW_DEFECTS_BOOL, " +
                    "ABORT_FAIL_COUNT, " +
                    "ABORT_WARN_COUNT, " +
                    "Z_CAL_FOR_P90, " +
                    "IAD_DEFECT_CONCAT, " +
                    "AUTO_DNIR ) " +
                    " VALUES ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )");            
            
            // JDBC parameter indices start at 1, so index 1 gets the recipe id and indices 2 to 19
            // are bound as SQL NULL.
            int fieldNum    = 1;
            p.setInt( fieldNum++, recipeId );
            // The class holds none of the other columns' values, so they stay empty.
            while (fieldNum <= 19)
                p.setNull(fieldNum++, Types.INTEGER);
            
            // The commit happens only when asked. Otherwise the caller's transaction decides
            // whether the row persists.
            p.executeUpdate();
            if( commit )
                c.commit();
            Log.out(10,"inserted into Behavior");
        }
        finally 
        {
            // The statement is closed whether the insert succeeds or throws.
            if( p != null )
                p.close();
        }
    }   /* addToDB() */
    
    
    /**
     * Given the recipeId, read the matching record from T_SLX_RCP_CAPTURE_MODE in the DB
     * 
     * @param c Connection to database
     * @param recipeId in T_SLX_PP
     * @throws Exception
     */
    public void initializeFromDB( Connection 	c, 
                                  int 			recipeId ) throws Exception 
    {        
        Statement statement		= null;
        try 
        {
            statement = c.createStatement();
            // The recipe id is an int, so it is concatenated into the SQL as a plain number.
            String 		query 	= "SELECT * FROM T_SLX_RCP_CAPTURE_MODE"
            							+	" WHERE PP_ID" + " = " + recipeId;
            
            ResultSet 	rs 		= statement.executeQuery(query);
            
            // Only the first matching row is looked at.
            if (rs.next()) 
            {
                recipeId                = rs.getInt( "PP_ID" );
             }
            
            rs.close();
        }
        finally 
        {
            // The statement is closed in finally even if the query throws, while the result set is
            // closed only on the normal path.
            if( statement != null )
                statement.close(); 
        }   
    }   /* initializeFromDB() */	
    
    
    /**
     * writeCaptureConditionToStream - write the IR file
     * 
     * @param dos  DataOutputStream 
     * @throws Exception
     */
    public void writeCaptureConditionToStream(DataOutputStream dos, int irVer) throws Exception
	{    	
    	// Each field is written as a 4-byte int, 28 bytes in all, in the order the constructor
    	// reads them.
    	dos.writeInt(ccVersion);     	 
    	dos.writeInt(lightMode);    	 
    	dos.writeInt(illumPupil);    	 
    	dos.writeInt(imgPupil);    	 
    	dos.writeInt(dataChannel);    	 
    	dos.writeInt(algoImgId);    	 
    	dos.writeInt(uicPlaneId);     	
	}   /* writeCaptureConditionToStream() */

    
    
	public int getAlgoImgId()
	{
		return algoImgId;
	}

	public void setAlgoImgId(int newAlgoImgId) 
	{
		this.algoImgId = newAlgoImgId;
	}

	public int getDataChannel()
	{
		return dataChannel;
	}

	public void setDataChannel(int newDataChannel) 
	{
		this.dataChannel = newDataChannel;
	}

	
	public int getIllumPupil()
	{
		return illumPupil;
	}

	public void setIllumPupil(int newIllumPupil) 
	{
		this.illumPupil = newIllumPupil;
	}

	public int getImgPupil()
	{
		return imgPupil;
	}

	public void setImgPupil(int newImgPupil) 
	{
		this.imgPupil = newImgPupil;
	}

	public int getIrVersion()
	{
		return irVersion;
	}

	public void setIrVersion(int newIrVersion)
	{
		this.irVersion = newIrVersion;
	}

	public int getLightMode()
	{
		return lightMode;
	}

	public void setLightMode(int newLightMode) 
	{
		this.lightMode = newLightMode;
	}

	public int getUicPlaneId() 
	{		
		return uicPlaneId;
	}
	     
    public void setUicPlaneId(int newUicPlaneId) 
    {		
		this.uicPlaneId = newUicPlaneId;
	} 
}

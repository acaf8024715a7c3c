/*
 * Reads and writes one capture mode record in a binary stream. The record holds a version, a name
 * when cmVersion is at least 6, four ints, a counted list of algorithm ids, exactly CapturePair
 * capture conditions, a focus offset and an aperture string. The stream constructor and
 * writeCaptureModeToStream follow the same order, and both pass cmVersion rather than irVer to the
 * nested CaptureCondition code. The database helpers follow the same pattern as
 * CaptureCondition's. capParams is never touched by the stream or database code; it is set only
 * through its accessors.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Types;
import java.util.Vector;

/**
 * The CaptureMode class is tables the ...SLX_RCP_IA_CAPTURE_MODE series of tables
 *
 */
public class CaptureMode 
{

    private int 	    irVersion;
    private int         cmVersion;  
    private int         iasCapModeId;
    private int         uicCapModeId;
    private int         algoImgPairId;
    private int         leftToRight;
    private int         cmSize;
    /**
     * Boxed Integer algorithm ids. Exactly cmSize are read, and the writer expects at least cmSize
     * here.
     */
    private Vector      algoIds				    = new Vector();
    /**
     * Holds CaptureCondition objects, two when built from a stream.
     */
    private Vector 		captureConditions 		= new Vector();  
    private int         focusOffset;
    private String      apertureConfig;
    /**
     * Starts empty, so a record with cmVersion below 6 keeps an empty name.
     */
    private String		capModeName				= "";
    private CaptureParams capParams;
	
    
    public CaptureMode()
    {
    	
    }

    /**
     * CaptureMode - constructor
     * 
     * @param dis DataInputStream
     * @throws Exception
     */
    public CaptureMode(DataInputStream dis, int irVer) throws Exception
    {   
    	CaptureCondition captureCondition   = null;
    	setIrVersion(irVer);
        
        cmVersion                    = dis.readInt();
        Log.out(1,"cmVersion"+cmVersion);
        // The name is present only from version 6. A record with version 5 goes straight to
        // iasCapModeId.
        if (cmVersion >= 6)
        	capModeName					 = KTUtil.byteReader(dis);
        iasCapModeId                       = dis.readInt();
        uicCapModeId                       = dis.readInt();
        algoImgPairId                    	 = dis.readInt();
        leftToRight                     = dis.readInt();
        cmSize                      	 = dis.readInt();
        
        // cmSize controls how many ints follow. Zero or a negative value reads none.
        for ( int i = 0; i < cmSize; i++ ) {
            algoIds.addElement(new Integer(dis.readInt()));
        }
        
        // The stream carries no condition count, so exactly CapturePair conditions are read back
        // to back.
        for ( int j = 0; j < CaptureCondition.CapturePair; j++ ) 
        {
            // The mode's own version is passed as the condition's version argument.
            captureCondition            = new CaptureCondition(dis,cmVersion);
            captureConditions.addElement(captureCondition);
        }
        focusOffset                    = dis.readInt();
        // The aperture string is the last field, so the next reader of the stream starts right
        // after it.
        apertureConfig                 = KTUtil.byteReader(dis);
        
    }	/* constructor() */
    
    
    /**
     * Create a record in T_SLX_RCP_IA_CAPTURE_MODE
     * 
     * @param c Connection to DataBase
     * @param commit boolean commit the data
     * @param recipeId in T_SLX_PP
     * @throws Exception
     */
    public void addToDB( Connection c, boolean commit, int recipeId ) throws Exception 
    {        
        // The statement and binding match CaptureCondition.addToDB: the recipe id goes in the
        // first column and NULL in the other 18.
        PreparedStatement   p 		 	= null;
        
        try
        {
            p = c.prepareStatement(
                    "INSERT INTO T_SLX_RCP_IA_CAPTURE_MODE " +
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
            
            // Index 1 receives the recipe id, and the loop binds NULL for indices 2 to 19,
            // matching the 19 placeholders.
            int fieldNum = 1;
            p.setInt( fieldNum++, recipeId );
            // The class holds none of the other columns' values, so they stay empty.
            while (fieldNum <= 19)
                p.setNull(fieldNum++, Types.INTEGER);
            
            p.executeUpdate();
            if( commit )
                c.commit();
            Log.out(10,"inserted into Behavior");
        }
        finally 
        {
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
        Statement statement			= null;
        try 
        {
            statement = c.createStatement();
            String 		query 		= "SELECT * FROM T_SLX_RCP_CAPTURE_MODE"
            									+	" WHERE PP_ID" + " = " + recipeId;
            
            // Only the first row of the result is looked at. The result set is closed on the
            // normal path and the statement in finally.
            ResultSet 	rs 			= statement.executeQuery(query);
            
            if (rs.next()) 
            {
                recipeId                = rs.getInt( "PP_ID" );
             }
            
            rs.close();
        }
        finally 
        {
            if( statement != null )
                statement.close(); 
        }   
    }   /* initializeFromDB() */	
    
    
    /**
     * writeCaptureModeToStream - write the IR file
     * 
     * @param dos  DataOutputStream 
     * @throws Exception
     */
    public void writeCaptureModeToStream( DataOutputStream 	dos, 
    										int 			irVer ) throws Exception
	{
    	CaptureCondition 	captureCondition = null;
		Integer 			algoId 		 	 = null;
		
		// Records irVer, but the layout written below depends only on cmVersion.
		setIrVersion(irVer);
    	dos.writeInt(cmVersion);
    	// Mirrors the read so that a name is written only when cmVersion is at least 6. Otherwise
    	// the reader would misalign.
    	if (cmVersion >= 6)
    	{
    		// A null name is written as a zero length. Otherwise the length is written as an int,
    		// then the low byte of each char.
    		if(capModeName == null)
    		{
    			dos.writeInt(0);
    			dos.writeBytes("");						
    		}
    		else
    		{
    			dos.writeInt(capModeName.length());
    			dos.writeBytes(capModeName);
    		}					
    	}    	
    	dos.writeInt(iasCapModeId);
    	dos.writeInt(uicCapModeId);
    	dos.writeInt(algoImgPairId);
    	dos.writeInt(leftToRight);
    	dos.writeInt(cmSize);
    	
    	// Uses cmSize, not the vector size. If algoIds holds fewer entries, elementAt throws
    	// ArrayIndexOutOfBoundsException.
    	for(int i = 0; i < cmSize; i++)
    	{
    		algoId = (Integer)algoIds.elementAt(i);
    		dos.writeInt(algoId.intValue());
    	}    	
    	
    	// Writes exactly CapturePair conditions, so captureConditions must hold at least two.
    	for(int j = 0; j < CaptureCondition.CapturePair; j ++)
    	{
    		captureCondition = (CaptureCondition)captureConditions.elementAt(j);
    		captureCondition.writeCaptureConditionToStream(dos, cmVersion);
    	}	    	
    	
    	dos.writeInt(focusOffset);
		// A null aperture string is written as a zero length, so the reader still finds the length
		// field.
		if(apertureConfig == null)
		{
			dos.writeInt(0);
			dos.writeBytes("");						
		}
		else
		{
			dos.writeInt(apertureConfig.length());
			dos.writeBytes(apertureConfig);						
		}			
	}   /* writeCaptureModeToStream() */

    
	/**
	 * Returns the captured parameters exactly as set. No stream or database method in this class
	 * fills them.
	 */
	public CaptureParams getCapParams()
	{
		return capParams;
	}

	public void setCapParams(CaptureParams newCapParams) 
	{
		this.capParams = newCapParams;
	}

	public int getIrVersion()
	{
		return irVersion;
	}

	public void setIrVersion(int newIrVersion)
	{
		this.irVersion = newIrVersion;
	}

	public String getApertureConfig() {
		return apertureConfig;
	}

	public void setApertureConfig(String apertureConfig) {
		this.apertureConfig = apertureConfig;
	}

	public int getAlgoImgPairId() {
		return algoImgPairId;
	}

	public void setAlgoImgPairId(int algoImgPairId) {
		this.algoImgPairId = algoImgPairId;
	}

	public Vector getCaptureConditions() {
		return captureConditions;
	}

	public void setCaptureConditions(Vector captureConditions) {
		this.captureConditions = captureConditions;
	}

	public Vector getAlgoIds() {
		return algoIds;
	}

	public void setAlgoIds(Vector algoIds) {
		this.algoIds = algoIds;
	}

	public int getCmVersion() {
		return cmVersion;
	}

	public void setCmVersion(int cmVersion) {
		this.cmVersion = cmVersion;
	}

	public int getCmSize() {
		return cmSize;
	}

	public void setCmSize(int cmSize) {
		this.cmSize = cmSize;
	}

	public int getFocusOffset() {
		return focusOffset;
	}

	public void setFocusOffset(int focusOffset) {
		this.focusOffset = focusOffset;
	}

	public int getIasCapModeId() {
		return iasCapModeId;
	}

	public void setIasCapModeId(int iasCapModeId) {
		this.iasCapModeId = iasCapModeId;
	}

	public int getLeftToRight() {
		return leftToRight;
	}

	public void setLeftToRight(int leftToRight) {
		this.leftToRight = leftToRight;
	}

	public int getUicCapModeId()
	{		
		return uicCapModeId;
	} 	  
    
    public void setUicCapModeId(int uicCapModeId) 
    {		
		this.uicCapModeId = uicCapModeId;
	} 	

	public String getCapModeName()
	{		
		return capModeName;
	} 	  
    
    public void setCapModeName(String newName) 
    {		
		this.capModeName = newName;
	} 
}

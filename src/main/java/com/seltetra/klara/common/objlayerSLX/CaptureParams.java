/*
 * Holds one set of capture parameters and moves it between a binary stream and a database table.
 * The stream constructor and writeCaptureParamsToStream handle the same fields in the same order:
 * a version, a column height, two unusable pixel counts, a counted list of CaptureMode records, a
 * counted list of view names and, only when the version is 5 or higher, the P0/P1 offset block. A
 * field added on one side must be added at the same spot on the other, or every later value is
 * misread. addToDB inserts a row keyed by the recipe id, and initializeFromDB queries that row by
 * the same id.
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

public class CaptureParams
{
    public static final int CapturePair = 2;

	private int irVersion;
	/**
	 * These defaults hold only for objects made with the no-argument constructor; the stream
	 * constructor overwrites all three.
	 */
	private int tdiImgColHeight = 2048;
	private int swBottomUnusablePixs = 20;
	private int swTopUnusablePixs = 20;
	/**
	 * This count drives both stream loops and is kept apart from captureModes. After
	 * setCaptureModes it must be updated to match, because the write loop calls elementAt up to
	 * this count and throws if the vector is shorter.
	 */
	private int captureModesSize;
	private int cpVersion;
	private Vector captureModes = new Vector();
	/**
	 * The same rule as captureModesSize applies here, for the viewNames vector.
	 */
	private int viewNamesSize;
	private Vector viewNames = new Vector();
	//	Maximum Y distance between P0 and P1
	private int maxP0P1YOffset;
	private double p0XOffset;
	private double p0YOffset;
	private double p1XOffset;
	private double p1YOffset;
	private int algoOvlp;
	private int viewCapModeId;

	public CaptureParams()
	{
		
	}
	/**
	 * The version passed in is only stored. The version read from the stream decides the
	 * CaptureMode layout and whether the offset block is present.
	 */
	public CaptureParams(DataInputStream dis, int irVer) throws Exception
	{
		this.setIrVersion(irVer);

		cpVersion = dis.readInt();
		tdiImgColHeight = dis.readInt();
		swBottomUnusablePixs = dis.readInt();
		swTopUnusablePixs = dis.readInt();
		captureModesSize = dis.readInt();

		for(int i = 0; i < captureModesSize; i++)
		{
			// Each CaptureMode reads its own record using cpVersion, so one version governs every
			// nested record.
			captureModes.addElement(new CaptureMode(dis,cpVersion));	
		}
		viewNamesSize = dis.readInt();
		
		for(int j = 0; j < viewNamesSize; j++)
		{
			// Each name must be read back exactly as writeCaptureParamsToStream writes it: a
			// four-byte length followed by that many bytes.
			viewNames.addElement(KTUtil.byteReader(dis));			
		}
		// Offsets exist only from capture params version 5 on
		if(cpVersion>= 5)
		{
			maxP0P1YOffset = dis.readInt();
			p0XOffset = dis.readDouble();
			p0YOffset = dis.readDouble();
			p1XOffset = dis.readDouble();
			p1YOffset = dis.readDouble();
			algoOvlp = dis.readInt();
			viewCapModeId = dis.readInt();
		}
	}
	/********
	 * Name        : addToDB
	 * Arguments   : c --- connection
	 *               commit --- boolean indecting whether to commit
					recipeId --- mapped to PP_ID
	 * 	Description: Add data to database. The recipeId is stored 
					  as PP_ID
	 * Return value: none
	 *********/
	public void addToDB( Connection c, boolean commit, int recipeId)
		throws Exception
	{
		// Only the recipe id column gets a value, and the loop below binds the remaining 18
		// placeholders to SQL NULL. The placeholder count and the loop bound of 19 must change
		// together.
		PreparedStatement preparedStatement = null;

		try
		{
			// Create INSERT SQL statement.
			preparedStatement = c.prepareStatement(
				"INSERT INTO T_SLX_RCP_CAPTURE_MODE "+
				"("+
					"PP_ID, "+
					"AUTO_SETUP_BOOL , "+
					"AUTO_INSPECT_BOOL, "+
					"AUTO_REVIEW_BOOL, "+
					"AUTO_UNLOAD_BOOL, "+
					"ABORT_JOB_ON_ERROR_BOOL, "+
					"PRINT_AFTER_INSPECTION_BOOL, "+
					"PRINT_AFTER_REVIEW_BOOL, "+
					"PRINT_FULL_REPORT_BOOL, "+
					"STORE_AFTER_INSPECTION_BOOL, "+
					"STORE_AFTER_REVIEW_BOOL , "+
					"STORE_IMAGES_ENUM, "+
					"INSPECTION_COUNT, "+
					"DISPLAY_NEW_DEFECTS_BOOL, "+
					"ABORT_FAIL_COUNT, "+
					"ABORT_WARN_COUNT, "+
					"Z_CAL_FOR_P90, "+
					"IAD_DEFECT_CONCAT, "+
					"AUTO_DNIR "+	
				") "+

				" VALUES ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )"
				);
			
			// Set insert values.
			int i = 1;
			preparedStatement.setInt (i++, recipeId) ;
			// The class holds none of the other columns' values, so they stay empty.
			while (i <= 19)
				preparedStatement.setNull(i++, Types.INTEGER);
			preparedStatement.executeUpdate();
			
			// When commit is false, committing is left to the caller.
			if (commit)
				c.commit();
			Log.out(10, "inserted into Behavior");
		}
		finally
		{
			// The statement is closed in the finally block even when the insert or the commit
			// throws; the exception still reaches the caller.
			if (preparedStatement != null)
				preparedStatement.close();		
		}
		
	}
	
	/**
	 * The recipe id is an int, so concatenating it into the query text needs no quoting. Only the
	 * first matching row is read, and its PP_ID goes into the parameter alone; no field of this
	 * object is set.
	 */
	public void initializeFromDB(Connection c,int recipeId)
	throws Exception
	{
		Statement statement = null;
		try
		{
		// Create SELECT SQL statement.
			statement = c.createStatement();
			StringBuffer queryString = new StringBuffer();
			queryString.append(
				"SELECT * FROM T_SLX_RCP_CAPTURE_MODE WHERE PP_ID = "+
				recipeId	
				);
			ResultSet resultSet = statement.executeQuery(queryString.toString());
			if (resultSet.next())
			{
				recipeId = resultSet.getInt("PP_ID");
			}
			// This closes the result set only on the normal path; closing the statement in finally
			// also releases it when the query throws.
			resultSet.close();
		}finally
		{
			if(statement != null )
				statement.close();
		}
		
	}

	/**
	 * Writes the fields in the constructor's read order. cpVersion decides whether the offset
	 * block is written and is passed to every CaptureMode.
	 */
	public void writeCaptureParamsToStream(DataOutputStream dos, int irVer) throws Exception
	{

		dos.writeInt(cpVersion);
		dos.writeInt(tdiImgColHeight);
		dos.writeInt(swBottomUnusablePixs);
		dos.writeInt(swTopUnusablePixs);
		dos.writeInt(captureModesSize);
		
		for(int i = 0; i < captureModesSize; i++)
		{
			((CaptureMode) captureModes.elementAt(i)).writeCaptureModeToStream(dos, cpVersion);
		}
		
		dos.writeInt(viewNamesSize);
		
		String tempString = "";
		
		for(int j = 0; j < viewNamesSize; j++)
		{
			tempString = (String)viewNames.elementAt(j);
			// A null name is written as a zero length followed by no bytes.
			if(tempString == null)
			{
				dos.writeInt(0);
				dos.writeBytes("");
			}
			else
			{
				// writeBytes writes one byte per char, keeping only the low eight bits, so the
				// char count from length() equals the number of bytes written.
				dos.writeInt(tempString.length());
				dos.writeBytes(tempString);
			}
		}
		if(cpVersion>= 5)
		{
			dos.writeInt(maxP0P1YOffset);
			dos.writeDouble(p0XOffset);
			dos.writeDouble(p0YOffset);
			dos.writeDouble(p1XOffset);
			dos.writeDouble(p1YOffset);
			dos.writeInt(algoOvlp);
			dos.writeInt(viewCapModeId);
		}	
		return;
	}
	
	/**
	 * Returns the stored vector itself; changing its size leaves captureModesSize out of step.
	 */
	public Vector getCaptureModes()
	{
		return captureModes;
	}

	public void setCaptureModes(Vector newCaptureModes)
	{
		this.captureModes = newCaptureModes;
	}

	public int getSwBottomUnusablePixs()
	{
		return swBottomUnusablePixs;
	}

	public void setSwBottomUnusablePixs(int newSwBottomUnusablePixs)
	{
		this.swBottomUnusablePixs = newSwBottomUnusablePixs;
	}

	public int getSwTopUnusablePixs()
	{
		return swTopUnusablePixs;
	}

	public void setSwTopUnusablePixs(int newSwTopUnusablePixs)
	{
		this.swTopUnusablePixs = newSwTopUnusablePixs;
	}

	public int getTdiImgColHeight()
	{
		return tdiImgColHeight;
	}

	public void setTdiImgColHeight(int newTdiImgColHeight)
	{
		this.tdiImgColHeight = newTdiImgColHeight;
	}

	public Vector getViewNames()
	{
		return viewNames;
	}

	public void setViewNames(Vector newViewNames)
	{
		this.viewNames = newViewNames;
	}

	public int getIrVersion()
	{
		return irVersion;
	}

	public void setIrVersion(int newIrVersion)
	{
		this.irVersion = newIrVersion;
	}

	public int getCaptureModesSize()
	{
		return captureModesSize;
	}

	public void setCaptureModesSize(int newCaptureModesSize)
	{
		this.captureModesSize = newCaptureModesSize;
	}

	public int getViewNamesSize()
	{
		return viewNamesSize;
	}

	public void setViewNamesSize(int newViewNamesSize)
	{
		this.viewNamesSize = newViewNamesSize;
	}
	public void setMaxP0P1YOffset(int newMaxP0P1YOffset)
	{
		maxP0P1YOffset = newMaxP0P1YOffset;
	}

	public void setP0XOffset(double newP0XOffset)
	{
		p0XOffset = newP0XOffset;
	}

	public void setP0YOffset(double newP0YOffset)
	{
		p0YOffset = newP0YOffset;
	}

	public void setP1XOffset(double newP1XOffset)
	{
		p1XOffset = newP1XOffset;
	}

	public void setP1YOffset(double newP1YOffset)
	{
		p1YOffset = newP1YOffset;
	}

	public void setAlgoOvlp(int newAlgoOvlp)
	{
		algoOvlp = newAlgoOvlp;
	}

	public void setViewCapModeId(int newViewCapModeId)
	{
		viewCapModeId = newViewCapModeId;
	}

	public void setCpVersion(int newCpVersion)
	{
		cpVersion = newCpVersion;
	}
	public int getMaxP0P1YOffset()
	{
		return maxP0P1YOffset;
	}
	public int getAlgoOvlp()
	{
		return algoOvlp;
	}


}

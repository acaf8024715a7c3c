package com.seltetra.klara.common.objlayerSLX;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * 
 * Class for CduSample. 
 *
 */

public class CduSample
{
	private int x;
	private int y;
	private int width;
	private int height;
	private float trans;
	private float refl;
	private int irVersion = 0;
	private float transLocalMax;
	private float reflLocalMax;
	private float[] cduSamplevalues;
    
    	/**
    	 * irVersion stays 0 here, so the writer emits only trans and refl after the four ints.
    	 */
    	CduSample() {}
	/**
	 * Four ints, then floats chosen by irVersion. For 327 to 599 and 625, 24 floats (112 bytes
	 * total). From 626 on, 28 floats (128 bytes). For 323 to 326 and 610 to 624, trans, refl and
	 * both local maxima (32 bytes). Otherwise, trans and refl only (24 bytes).
	 */
	public CduSample(DataInputStream dis, int irVer) throws Exception
	{
		this.setIrVersion(irVer);
		x = dis.readInt();
		y = dis.readInt();
		width = dis.readInt();
		height = dis.readInt();
		if( (irVersion >= 327 && irVersion < 600) || irVersion >= 625)
		{
			int cduImageType = 0;
			if(irVersion >= 626 )
				cduImageType = CduImageType.CduImageTypes;
			else
				cduImageType = CduImageType.RoughPatchMean;
			// Allocated only in this branch. For other versions the array stays null.
			cduSamplevalues = new float[cduImageType];
			for(int i = 0; i < cduImageType; i++)
			{
				cduSamplevalues[i] = dis.readFloat();	
			}
		}
		else
		{
			trans = dis.readFloat();
			refl = dis.readFloat();
			if(irVersion >= 323 && (irVersion < 600 || irVersion >= 610))
			{
				transLocalMax = dis.readFloat();
				reflLocalMax = dis.readFloat();
			}
		}
	}

	/**
	 * Uses the stored irVersion, not irVer. The branches must match the constructor exactly.
	 */
	public void writeCduSampleToStream(DataOutputStream dos, int irVer) throws Exception
	{
		dos.writeInt(x);
		dos.writeInt(y);
		dos.writeInt(width);
		dos.writeInt(height);
		
		if ( (irVersion >= 327 && irVersion < 600) || irVersion >= 625)
		{
			int cduImageType = 0;
			if(irVersion >= 626 )
				cduImageType = CduImageType.CduImageTypes;
			else
			cduImageType = CduImageType.RoughPatchMean;
			for(int i = 0; i < cduImageType; i++)
			{
				// cduSamplevalues must hold at least 24 or 28 entries for the version. Otherwise
				// this throws.
				dos.writeFloat(cduSamplevalues[i]);
			}
		}
		else
		{
			dos.writeFloat(trans);
			dos.writeFloat(refl);
			if (irVersion >= 323 && (irVersion < 600 || irVersion >= 610))
				{
					dos.writeFloat(transLocalMax);
					dos.writeFloat(reflLocalMax);		
				}
				
		}
		return;
	}

	/**
	 * Returns the x.
	 * @return int
	 */
	public int getX()
	{
	    return x;
	}

	/**
	 * Sets the x.
	 * @param x The x to set
	 */
	public void setX(int x)
	{
	    this.x = x;
	}

	/**
	 * Returns the y.
	 * @return int
	 */
	public int getY()
	{
	    return y;
	}

	/**
	 * Sets the y.
	 * @param y The y to set
	 */
	public void setY(int y)
	{
	    this.y = y;
	}

	/**
	 * Returns the width.
	 * @return int
	 */
	public int getWidth()
	{
	    return width;
	}

	/**
	 * Sets the width.
	 * @param width The width to set
	 */
	public void setWidth(int width)
	{
	    this.width = width;
	}

	/**
	 * Returns the height.
	 * @return int
	 */
	public int getHeight()
	{
	    return height;
	}

	/**
	 * Sets the height.
	 * @param height The height to set
	 */
	public void setHeight(int height)
	{
	    this.height = height;
	}

	/**
	 * Returns the trans.
	 * @return float
	 */
	public float getTrans()
	{
	    return trans;
	}

	/**
	 * Sets the trans.
	 * @param trans The trans to set
	 */
	public void setTrans(float trans)
	{
	    this.trans = trans;
	}

	/**
	 * Returns the refl.
	 * @return float
	 */
	public float getRefl()
	{
	    return refl;
	}

	/**
	 * Sets the refl.
	 * @param refl The refl to set
	 */
	public void setRefl(float refl)
	{
	    this.refl = refl;
	}


	/**
	 * Returns the irVersion.
	 * @return int
	 */
	public int getIrVersion()
	{
	    return irVersion;
	}

	/**
	 * Sets the irVersion.
	 * @param irVersion The irVersion to set
	 */
	public void setIrVersion(int irVersion)
	{
	    this.irVersion = irVersion;
	}

	/**
	 * Returns the transLocalMax.
	 * @return float
	 */
	public float getTransLocalMax()
	{
	    return transLocalMax;
	}

	/**
	 * Sets the transLocalMax.
	 * @param transLocalMax The transLocalMax to set
	 */
	public void setTransLocalMax(float transLocalMax)
	{
	    this.transLocalMax = transLocalMax;
	}

	/**
	 * Returns the reflLocalMax.
	 * @return float
	 */
	public float getReflLocalMax()
	{
	    return reflLocalMax;
	}

	/**
	 * Sets the reflLocalMax.
	 * @param reflLocalMax The reflLocalMax to set
	 */
	public void setReflLocalMax(float reflLocalMax)
	{
	    this.reflLocalMax = reflLocalMax;
	}

	/**
	 * Returns the cduSamplevalues.
	 * @return float[]
	 */
	public float[] getCduSamplevalues()
	{
	    return cduSamplevalues;
	}

	/**
	 * Sets the cduSamplevalues.
	 * @param cduSamplevalues The cduSamplevalues to set
	 */
	public void setCduSamplevalues(float[] cduSamplevalues)
	{
	    this.cduSamplevalues = cduSamplevalues;
	}

}

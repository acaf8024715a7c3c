package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.enc.CryptoUtil;
import com.seltetra.klara.common.ktutil.KTUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.Serializable;
import java.sql.Connection;
import java.util.Vector;

/**
* Holds the light calibration composites of an inspection area.
**/

public class LightCalibration implements Serializable
{
    private int                         size;
    private Vector                      lightCalVector       = new Vector();
    private String                      parameters;

    public LightCalibration()
    {
    }

    /**
     * Read in 5x1 and 5xx Light Calibration data.
     * 
     * @param dis DataInputStream
     * @param recipeVersion Version number of the datafile
     * @param readImageData Whether image data is read.
     * @param decrypt Whether the data is decrypted.
     * @param cryptoUtil Helper used for decryption.
     * 
     * @exception Exception    
     */
    public LightCalibration( DataInputStream dis, int recipeVersion, boolean readImageData, boolean decrypt, CryptoUtil cryptoUtil )
        throws Exception
    {
        // From version 620 the stream holds a count followed by that many composites. Earlier
        // versions hold exactly one composite with no count.
        if ( recipeVersion >= 620 )
        {
            // Read the lightCalComposite vector and its associate data.

            size = dis.readInt();
            // The count is not checked, so zero or a negative value leaves the vector empty.
            for ( int lcCSize = 0; lcCSize < size; lcCSize++ )
            {
                getLightCalVector().addElement(
                    new LightCalComposite( dis, recipeVersion, readImageData, decrypt, cryptoUtil ) );
            }

            // Read any parameters.
            if ( recipeVersion >= 762 )
            {
                parameters = KTUtil.byteReader( dis );
            }
        }
        else
        {
            getLightCalVector().addElement(
                new LightCalComposite( dis, recipeVersion, readImageData, decrypt, cryptoUtil ) );
        }
    }

    /**
     * Add the light calibration data to the database.
     * 
     * @param c SQL connection to the database
     * @param commit Boolean indicating wheter to commit the inserts into the database.
     * @param iAID Inspection Area ID in the SLX database
     * @param recipeVersion Version of the datafile
     * 
     * @exception Exception
     */
    public void addToDB( Connection c, boolean commit, int iAID, int recipeVersion )
        throws Exception
    {
        for ( int index = 0; index < getLightCalVector().size(); index++ )
        {
            LightCalComposite lightCalComposite = (LightCalComposite)getLightCalVector()
                .elementAt( index );
            lightCalComposite.addToDB( c, commit, iAID, recipeVersion );
        }
    } // end of addToDB method

    /**
     * Write the Light Calibration data.
     * 
     * @param dos DataOutputStream
     * @param recipeVersion Version number of the datafile
     */
    public void writeLCToStream( DataOutputStream dos, int recipeVersion )
        throws Exception
    {
        if ( recipeVersion >= 620 )
        {
            // Writes the vector's element count followed by each composite.
            dos.writeInt( getLightCalVector().size() );
            for ( int lcCSize = 0; lcCSize < getLightCalVector().size(); lcCSize++ )
            {
                ( (LightCalComposite)getLightCalVector().elementAt( lcCSize ) )
                    .writeLCToStream( dos, recipeVersion );
            }

            if ( recipeVersion >= 762 )
            {
                // writeBytes emits one byte per char (the low eight bits), so the length prefix
                // equals the bytes written. A null value is written as length 0.
                if ( parameters == null )
                {
                    dos.writeInt( 0 );
                    dos.writeBytes( "" );
                }
                else
                {
                    dos.writeInt( parameters.length() );
                    dos.writeBytes( parameters );
                }
            }
        }
        else
        {
            ( (LightCalComposite)getLightCalVector().elementAt( 0 ) )
                .writeLCToStream( dos, recipeVersion );
        }
    }

    public int getSize()
    {
        return size;
    }

    public void setSize( int size )
    {
        this.size = size;
    }

    public Vector getLightCalVector()
    {
        return lightCalVector;
    }

    public void setLightCalVector( Vector newLightCalVector )
    {
        lightCalVector = newLightCalVector;
    }

    public LightCalComposite getLightCalComposite()
    {
        // Throws if the vector is empty.
        return (LightCalComposite)getLightCalVector().elementAt( 0 );
    }

    public LightCalComposite getPIICLightCalComposite()
    {
        try
        {
            // Gives the second composite, or null when there is only one.
            return (LightCalComposite)getLightCalVector().elementAt( 1 );
        }
        catch ( Exception e )
        {
            return null;
        }
    }

    public String getParameters()
    {
        return parameters;
    }

    public void setParameters( String parameters )
    {
        this.parameters = parameters;
    }
}

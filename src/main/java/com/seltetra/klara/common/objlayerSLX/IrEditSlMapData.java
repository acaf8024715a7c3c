/*
 * Holds a CDUniformity record along with the format version it was read with. Writing reuses that
 * stored version, so reading and writing stay in step unless setiRVersion changes it.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.enc.CryptoUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * Wraps CDUniformity class.
 */

public class IrEditSlMapData
{
    private CDUniformity cduData;

    /**
     * Kept from construction because writeIrEditSlMapData needs it, and the write call takes no
     * version of its own.
     */
    private int      iRVersion;

    public IrEditSlMapData (DataInputStream dis, boolean readImageData, boolean decrypt, CryptoUtil cryptoUtil, int irVer)
    throws Exception
    {
        iRVersion = irVer;
        // All parsing of the stream is left to CDUniformity, which receives only the stream and
        // the version.
        cduData = new CDUniformity (dis, irVer);
    }


    public void writeIrEditSlMapData (DataOutputStream dos)
    throws Exception
    {
        // Uses whatever iRVersion holds now, so any setiRVersion call made after reading changes
        // the version passed to the writer.
        cduData.writeCDUniformity (dos, iRVersion);
    }


    public CDUniformity getCduData ()
    {
        return cduData;
    }


    public void setCduData (CDUniformity cduData)
    {
        this.cduData = cduData;
    }


    public int getiRVersion ()
    {
        return iRVersion;
    }


    public void setiRVersion (int iRVersion)
    {
        this.iRVersion = iRVersion;
    }

}

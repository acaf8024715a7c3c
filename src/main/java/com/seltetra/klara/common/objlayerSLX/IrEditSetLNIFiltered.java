/*
 * Records one change to a defect's filtered flag as three ints: the defect ID, the old value and
 * the new value. The field comments mark the two values as booleans, but they are stored as ints.
 * The stream constructor reads the three ints and writeIrEditSetLNIFilteredToStream writes them in
 * the same order. The setters let a caller change any field before writing.
 */
package com.seltetra.klara.common.objlayerSLX;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class IrEditSetLNIFiltered
{
    private int defectId;
    private int old;        // bool
    private int now;        // bool

    /**
     * Consumes twelve bytes in the order defectId, old, now. Any read failure is rethrown as is.
     */
    public IrEditSetLNIFiltered (DataInputStream dis)
    throws Exception
    {
        try
        {
            defectId  = dis.readInt ();
            old       = dis.readInt ();
            now       = dis.readInt ();
        }
        catch (Exception ex)
        {
            throw ex;
        }
    }

    /**
     * Mirrors the constructor's order so that a written record can be read back by the stream
     * constructor.
     */
    public void writeIrEditSetLNIFilteredToStream (DataOutputStream dos)
    throws Exception
    {
        try
        {
            dos.writeInt (defectId);
            dos.writeInt (old);
            dos.writeInt (now);
        }
        catch (Exception ex)
        {
            throw ex;
        }
    }

    public int getDefectId ()
    {
        return defectId;
    }


    public void setDefectId (int defectId)
    {
        this.defectId = defectId;
    }


    public int getOld ()
    {
        return old;
    }


    public void setOld (int old)
    {
        this.old = old;
    }


    public int getNow ()
    {
        return now;
    }


    public void setNow (int now)
    {
        this.now = now;
    }

}

/*
 * Reads and writes one fixed-layout record of three ints: a defect ID, a resolved value and the
 * previous resolved value. The constructor reads them from a DataInputStream in that order, and
 * writeIrEditSetDefectResolved writes them back in the same order, so a record that is written
 * reads back unchanged.
 */
package com.seltetra.klara.common.objlayerSLX;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class IrEditSetDefectResolved  
{
    private int defectID ;
    private int resolved ;
    private int oldResolved;
     
    /**
     * Reads exactly twelve bytes, four per int. A stream that ends early makes readInt throw, and
     * the catch passes that exception straight to the caller.
     */
    public IrEditSetDefectResolved (DataInputStream dis, int irVersion)
    throws Exception
     { try
        {
            defectID = dis.readInt ();
            resolved = dis.readInt ();
            oldResolved = dis.readInt ();
           
        }
        catch (Exception ex)
        {
            throw ex;   
        }         
    } //IrEditSetDefectResolved
    
    /**
     * The write order must match the read order in the constructor, or the fields come back
     * swapped.
     */
    public void writeIrEditSetDefectResolved (DataOutputStream dos)
    throws Exception
    {try
     {             
            dos.writeInt (defectID);
            dos.writeInt (resolved);
            dos.writeInt(oldResolved);
            
     } //try
        catch (Exception ex)
        {
            throw ex;   
        }         
    } //writeIrEditSetDefectResolved
}

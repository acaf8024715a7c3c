/*
 * Carries three pairs of timestamps: inspection end, review end and data stored. Each pair has a
 * current value and an old value, and each timestamp is a Date that reads and writes its own
 * stream form. The constructor builds six Dates from one stream in a fixed order, current before
 * old within each pair. writeIrEditTimestampsToStream writes the same six in the same order. The
 * stream layout depends on this order, so changing it on either side breaks reading back what was
 * written.
 */
package com.seltetra.klara.common.objlayerSLX;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class IrEditTimestamps
{
    private Date    inspEnded;
    private Date    inspEndedOld;
    private Date    reviewEnded;
    private Date    reviewEndedOld;
    private Date    dataStored;
    private Date    dataStoredOld;

    /**
     * Each new Date(dis) consumes its own record from the shared stream. The six calls must
     * therefore run in exactly this sequence, matching the writer.
     */
    public IrEditTimestamps (DataInputStream dis)
    throws Exception
    {       
            inspEnded       = new Date (dis);
            inspEndedOld    = new Date (dis);
    
            reviewEnded     = new Date (dis);
            reviewEndedOld  = new Date (dis);
                                
            dataStored      = new Date (dis);
            dataStoredOld   = new Date (dis);
    }

    /**
     * Every field must be non-null here. If a setter has stored null, calling writeDateToStream on
     * it throws a NullPointerException partway through, leaving the stream partly written.
     */
    public void writeIrEditTimestampsToStream (DataOutputStream dos)
    throws Exception
    {         
            inspEnded.writeDateToStream (dos);
            inspEndedOld.writeDateToStream (dos);
            
            reviewEnded.writeDateToStream (dos);
            reviewEndedOld.writeDateToStream (dos);
            
            dataStored.writeDateToStream (dos);
            dataStoredOld.writeDateToStream (dos);
    }


    public Date getInspEnded ()
    {
        return inspEnded;
    }


    public void setInspEnded (Date inspEnded)
    {
        this.inspEnded = inspEnded;
    }


    public Date getInspEndedOld ()
    {
        return inspEndedOld;
    }


    public void setInspEndedOld (Date inspEndedOld)
    {
        this.inspEndedOld = inspEndedOld;
    }


    public Date getReviewEnded ()
    {
        return reviewEnded;
    }


    public void setReviewEnded (Date reviewEnded)
    {
        this.reviewEnded = reviewEnded;
    }


    public Date getReviewEndedOld ()
    {
        return reviewEndedOld;
    }


    public void setReviewEndedOld (Date reviewEndedOld)
    {
        this.reviewEndedOld = reviewEndedOld;
    }


    public Date getDataStored ()
    {
        return dataStored;
    }


    public void setDataStored (Date dataStored)
    {
        this.dataStored = dataStored;
    }


    public Date getDataStoredOld ()
    {
        return dataStoredOld;
    }


    public void setDataStoredOld (Date dataStoredOld)
    {
        this.dataStoredOld = dataStoredOld;
    }

}

package com.seltetra.klara.common.objlayercommon;

import java.io.Serializable;

/**
 * A BulkDeleteData stores information about Inspection records selected to delete.
 */
public class BulkDeleteData implements Serializable
{
    /**
     * Fields
     */
    public final static int FMID_RANGE = 1;
    public final static int FMID_LIMIT = 2;
    public final static int DATE_LIMIT = 3;
    public final static int DATE_RANGE = 4;
    /**
     * Expected to hold one of the four constants above, and the default 0 matches none of them.
     * Nothing here checks the value or that a start does not lie after its end.
     */
    private int choice;
    /**
     * All FMID and date fields default to 0 and are independent; setting one pair does not clear
     * the others.
     */
    private int startFMID;
    private int endFMID;
    private int limitFMID;
    /**
     * Dates are plain longs, and their unit is not fixed in this class.
     */
    private long startDate;
    private long endDate;
    private long limitDate;
    
    /**
     * Constructor
     */
    public BulkDeleteData()
    {
        super();
    } // End BulkDeleteData() - Constructor
    
    /**
     * @return Returns the choice.
     */
    public int getChoice()
    {
        return choice;
    }
    
    
    /**
     * @param choice The choice to set.
     */
    public void setChoice(int choice)
    {
        this.choice = choice;
    }
    
    
    /**
     * @return Returns the endDate.
     */
    public long getEndDate()
    {
        return endDate;
    }
    
    
    /**
     * @param endDate The endDate to set.
     */
    public void setEndDate(long endDate)
    {
        this.endDate = endDate;
    }
    
    
    /**
     * @return Returns the endFMID.
     */
    public int getEndFMID()
    {
        return endFMID;
    }
    
    
    /**
     * @param endFMID The endFMID to set.
     */
    public void setEndFMID(int endFMID)
    {
        this.endFMID = endFMID;
    }
    
    
    /**
     * @return Returns the limitDate.
     */
    public long getLimitDate()
    {
        return limitDate;
    }
    
    
    /**
     * @param limitDate The limitDate to set.
     */
    public void setLimitDate(long limitDate)
    {
        this.limitDate = limitDate;
    }
    
    
    /**
     * @return Returns the limitFMID.
     */
    public int getLimitFMID()
    {
        return limitFMID;
    }
    
    
    /**
     * @param limitFMID The limitFMID to set.
     */
    public void setLimitFMID(int limitFMID)
    {
        this.limitFMID = limitFMID;
    }
    
    
    /**
     * @return Returns the startDate.
     */
    public long getStartDate()
    {
        return startDate;
    }
    
    
    /**
     * @param startDate The startDate to set.
     */
    public void setStartDate(long startDate)
    {
        this.startDate = startDate;
    }
    
    
    /**
     * @return Returns the startFMID.
     */
    public int getStartFMID()
    {
        return startFMID;
    }
    
    
    /**
     * @param startFMID The startFMID to set.
     */
    public void setStartFMID(int startFMID)
    {
        this.startFMID = startFMID;
    }
    
    
    /**
     * toString() - For debugging purposes
     */
    public String toString()
    {
        // Prints every field on its own line regardless of choice, so range or limit fields that
        // were never set show as 0.
        StringBuffer buf = new StringBuffer();
        buf.append("Choice : ");
        buf.append(choice);
        buf.append("\nstartFMID : ");
        buf.append(startFMID);
        buf.append("\nendFMID : ");
        buf.append(endFMID);
        buf.append("\nlimitFMID : ");
        buf.append(limitFMID);
        buf.append("\nstartDate : ");
        buf.append(startDate);
        buf.append("\nendDate : ");
        buf.append(endDate);
        buf.append("\nlimitDate : ");
        buf.append(limitDate);
        
        return buf.toString();
    } // End toString() - Method
    
} // End BulkDeleteData - Class

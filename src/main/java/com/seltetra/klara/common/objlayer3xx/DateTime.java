/*
 * Holds a time, a date and an offset as unparsed strings, each starting empty, with plain
 * accessors and a toString that joins them with labels.
 */
package com.seltetra.klara.common.objlayer3xx;

public class DateTime {

    private String      time;
    private String      date;
    private String      GMToffset;
    
    public DateTime() {
        this.time = new String();
        this.date = new String();
        this.GMToffset = new String();
    }

    public String getTime() {
        return this.time;
    }

    public void setTime( String aTime ) {
        this.time = aTime;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate( String aDate ) {
        this.date = aDate;
    }
        
    /**
     * Get the GMToffset.
     * @return the GMToffset as a String.
     */
    public String getGMToffset() {
        return GMToffset;
    }
    
    /**
     * Set the GMToffset.
     * @param aGMToffset The GMToffset to set.
     */
    public void setGMToffset( String aGMToffset ) {
        this.GMToffset = aGMToffset;
    }
    
    /**
     * Values appear in the order time, date, offset, each right after its label with no separator
     * between them, and the result ends in a newline.
     */
    @Override
    public String toString() {
        String strout = "time = " + time + 
        "date = " + date + 
        "GMToffset = " + GMToffset + "\n";
        return strout;
    }
}

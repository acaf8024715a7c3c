/*
 * Stores a timestamp as whole seconds plus microseconds, together with a version, display zone and
 * GMT offset, and reads or writes it on a binary stream. A record on the stream either starts with
 * the date magic cookie followed by five ints, or is a short form of seconds then microseconds.
 * verifyMagicCookie decides which by looking at the first int and sets dateFlag, which
 * writeDateToStream later uses to write the same layout back. The remaining methods turn seconds
 * and microseconds into a millisecond instant and format it through java.util.Date, Calendar and
 * SimpleDateFormat in the JVM's default time zone.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.Format;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.Serializable;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Date implements Serializable 
{ 
    /**
     * Initialised before any constructor body runs, so the stream constructor can compare the
     * first int read against it.
     */
    private int magicCookie = MagicCookie.MAGIC_COOKIE_DATE;
    private int version;
    private int seconds;
    private int microSeconds;
    private int displayZone;
    private int gmtOffset;
    /**
     * True when the record was read in the short layout; only verifyMagicCookie changes it.
     */
    private boolean dateFlag = false;
   
    public Date () 
    {
    }
    
    /**
     * Leaves dateFlag false, so the object writes the full six-int layout with the given cookie
     * unless verifyMagicCookie is called later.
     */
    public Date ( int mCookie, int ver, int sec, int microSec, int dispZone, int gmt ) 
    {
        this.magicCookie = mCookie;
        this.version = ver;
        this.seconds = sec;
        this.microSeconds = microSec;
        this.displayZone = dispZone;
        this.gmtOffset = gmt;
    }
   
    /**
     * In the short layout only microseconds follows the first int, so version, display zone and
     * GMT offset stay 0 and magicCookie keeps its default.
     */
    public Date ( DataInputStream dis ) throws Exception
    {
        verifyMagicCookie( dis.readInt() );
        if (dateFlag == true) {
        	this.microSeconds = dis.readInt();
        } else {	
	        this.version = dis.readInt();
	        this.seconds = dis.readInt();
	        this.microSeconds = dis.readInt();
	        this.displayZone = dis.readInt();
	        this.gmtOffset = dis.readInt();
        }
    }
    
    public int getMagicCookie () 
    {
        return magicCookie;
    }
    // A value other than the magic cookie is taken as the seconds of a short date record
    public void verifyMagicCookie( int mCookie ) throws Exception
    {
    	// Calling this after construction with a non-cookie value also overwrites seconds and
    	// switches the object to short-layout output.
    	if (this.magicCookie != mCookie) {
    		this.seconds = mCookie;
    		this.dateFlag = true;
    	} else if (this.magicCookie == mCookie) {
    		this.dateFlag = false;
    	}
    }
    public int getVersion () 
    {
        return version;
    }
    public void setVersion ( int setVersion ) 
    {
        this.version = setVersion;
    }
    public int getSeconds () 
    {
        return seconds;
    }
    public void setSeconds ( int setSeconds ) 
    {
        this.seconds = setSeconds;
    }
    public int getMicroSeconds () 
    {
        return microSeconds;
    }
    public void setMicroseconds ( int setMicroseconds ) 
    {
        this.microSeconds = setMicroseconds;
    }
    public int getDisplayZone () 
    {
        return displayZone;
    }
    public void setDisplayZone ( int setDisplayZone ) 
    {
        this.displayZone = setDisplayZone;
    }
    public int getGmtOffset () 
    {
        return gmtOffset;
    }
    public void setGmtOffset ( int setGmtOffset ) 
    {
        this.gmtOffset = setGmtOffset;
    }
    public long getTimeWithMillisecondPrecision()
    {
    	// Integer division drops the sub-millisecond part: 10 seconds and 2,500 microseconds give
    	// 10,002 ms. The long cast keeps seconds * 1000 from overflowing int.
    	long result = (long)this.seconds * 1000 + this.microSeconds / 1000; 
       	return result;
    }
   
    /**
     * Writes the layout the record was read in: the full six ints, or for a record read in the
     * short layout just seconds and microseconds.
     */
    public void writeDateToStream ( DataOutputStream dos ) throws Exception
    {
        // The short layout has no cookie, so a reader that finds a first int other than the cookie
        // takes it as seconds, which is how these records round-trip.
        if (dateFlag == true) {
            dos.writeInt( seconds );
            dos.writeInt( microSeconds );
            return;
        }
        dos.writeInt( magicCookie );
        dos.writeInt( version );
        dos.writeInt( seconds );
        dos.writeInt( microSeconds );
        dos.writeInt( displayZone );
        dos.writeInt( gmtOffset );
    }
   
    public void printDate ()
    {
        // Prints every stored field to standard output, one per line.
        System.out.println ("MagicCookie Date " + magicCookie );
        System.out.println ("Version     Date " + version );
        System.out.println ("Seconds     Date " + seconds );
        System.out.println ("MicroSec    Date " + microSeconds );
        System.out.println ("DisplayZone Date " + displayZone );
        System.out.println ("gmtOffset   Date " + gmtOffset );     
    }
    public String asString ()
    {
        // Produces the same instant as asJavaUtilDate, rendered by java.util.Date.toString in the
        // default time zone.
        java.util.Date testDate =
        new java.util.Date( ( (long) this.getSeconds() * 1000 +
        (long) this.getMicroSeconds() / 1000 ) );
        return testDate.toString();
    }
   
    public String mmddyyhhmmss() {
        java.util.Date jreDate = this.asJavaUtilDate() ;
        Calendar cal = Calendar.getInstance();
        cal.setTime ( jreDate );
        int year = cal.get( Calendar.YEAR );
        int month = cal.get( Calendar.MONTH );
        int day = cal.get( Calendar.DAY_OF_MONTH ) ;
        // HOUR runs from 0 to 11, so 12 is added in the afternoon to get a 24-hour value. 6:16 PM
        // reads as 6 with PM set and prints as 18; noon reads as 0 with PM set and prints as 12.
        int hour = cal.get( Calendar.HOUR );
        boolean isPM = (cal.get( Calendar.AM_PM ) == Calendar.PM);
        int minute = cal.get(Calendar.MINUTE);
        int second = cal.get(Calendar.SECOND);
        // format like   03-28-2001 06:16:10  (24 hour format)
        Format twoInt = new Format( "%02d" ); // 2 digit zero filled integer
        // MONTH is zero-based, hence month + 1.
        String timeStr
                = twoInt.format(month+1) + '-' + // 3/28 is March 28
                        twoInt.format( day ) + '-' +
                        twoInt.format( year ) + ' ' +
                        twoInt.format( isPM? hour+12 : hour ) + ':' + // 13 is PM
                        twoInt.format( minute ) + ':' +
                        twoInt.format( second );
        return timeStr;
    }
    /**
     * Indexed directly by Calendar.MONTH, so the order must stay January through December.
     */
    private static String[] monAra = // shorten: January => Jan
            { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep",
                    "Oct", "Nov", "Dec" };
   
    public String ddmonyyhhmm() {
        java.util.Date jreDate = this.asJavaUtilDate() ;
        Calendar cal = Calendar.getInstance();
        cal.setTime ( jreDate );
        int year = cal.get( Calendar.YEAR );
        int month = cal.get( Calendar.MONTH );
        int day = cal.get( Calendar.DAY_OF_MONTH ) ;
        // Same 12-hour to 24-hour conversion as in mmddyyhhmmss.
        int hour = cal.get( Calendar.HOUR );
        boolean isPM = (cal.get( Calendar.AM_PM ) == Calendar.PM);
        int minute = cal.get(Calendar.MINUTE);
      
        // format like 12-Dec-2003 06:16  (24 hour format)
        Format twoInt = new Format( "%02d" ); // 2 digit zero filled integer
        String timeStr
                = twoInt.format( day ) + '-' +
                        monAra[month]  + '-' +
                        twoInt.format( year ) + ' ' +
                        twoInt.format( isPM? hour+12 : hour ) + ':' + // 13 is PM
                        twoInt.format( minute );
        return timeStr;
    }
   
    public String ddmonyyhhmmss() {
        java.util.Date jreDate = this.asJavaUtilDate();
        Calendar cal = Calendar.getInstance();
        cal.setTime ( jreDate );
        int year = cal.get( Calendar.YEAR );
        int month = cal.get( Calendar.MONTH );
        int day = cal.get( Calendar.DAY_OF_MONTH ) ;
        int hour = cal.get( Calendar.HOUR );
        boolean isPM = (cal.get( Calendar.AM_PM ) == Calendar.PM);
        int minute = cal.get(Calendar.MINUTE);
        int second = cal.get(Calendar.SECOND);
        // format like 12-Dec-2003 06:16:30 (24 hour format)
        Format twoInt = new Format( "%02d" ); // 2 digit zero filled integer
        String timeStr
                = twoInt.format( day ) + '-' +
                        monAra[month]  + '-' +
                        twoInt.format( year ) + ' ' +
                        twoInt.format( isPM? hour+12 : hour ) + ':' + // 13 is PM
                        twoInt.format( minute ) + ':' +
                        twoInt.format( second );
        return timeStr;
    }
   
    // For SLX, ddmonyyhhmmss() has to be added with gmtOffset in milliseconds
    public String ddmonyyhhmmss_SLX() {
        // Differs from ddmonyyhhmmss in two ways. It shifts the instant by gmtOffset before
        // formatting, with gmtOffset taken as seconds and multiplied by 1000, so an offset of 3600
        // moves the time forward one hour. It also joins date and time with a dash and no colons.
        java.util.Date jreDate = this.asJavaUtilDateWithGMToffset();
        Calendar cal = Calendar.getInstance();
        cal.setTime ( jreDate );
        int year = cal.get( Calendar.YEAR );
        int month = cal.get( Calendar.MONTH );
        int day = cal.get( Calendar.DAY_OF_MONTH ) ;
        int hour = cal.get( Calendar.HOUR );
        boolean isPM = (cal.get( Calendar.AM_PM ) == Calendar.PM);
        int minute = cal.get(Calendar.MINUTE);
        int second = cal.get(Calendar.SECOND);
        // format like 12-Dec-2003-061630 (24 hour format)
        Format twoInt = new Format( "%02d" ); // 2 digit zero filled integer
        String timeStr
                = twoInt.format( day ) + '-' +
                        monAra[month]  + '-' +
                        twoInt.format( year ) + '-' +
                        twoInt.format( isPM? hour+12 : hour ) +
                        twoInt.format( minute )+
                        twoInt.format( second );
        return timeStr;
    }
   
    public String toString(String parseString) {
        java.util.Date jreDate = this.asJavaUtilDate();
        Calendar cal = Calendar.getInstance();
        cal.setTime ( jreDate );
        // parseString is a SimpleDateFormat pattern; an invalid pattern makes the constructor
        // throw IllegalArgumentException.
        SimpleDateFormat formatter = new SimpleDateFormat(parseString);
        String dateString = formatter.format(cal.getTime());
        return dateString;
    }
    /**
     * Methods for Conversion operations */
    public java.util.Date asJavaUtilDate() {
        //based on milliseconds
        java.util.Date jDate =
                new java.util.Date( ( (long) this.getSeconds() * 1000 )
                                    + ( (long) this.getMicroSeconds() / 1000 )
                           );
        return jDate;
    }
    
    // For SLX, ddmonyyhhmmss() has to be added with gmtOffset in milliseconds
    public java.util.Date asJavaUtilDateWithGMToffset() {
        //based on milliseconds
        java.util.Date jDate =
                new java.util.Date( ( (long) this.getSeconds() * 1000 )
                                    + ( (long) this.getMicroSeconds() / 1000 )
                                    + ( this.gmtOffset * 1000 ));
        return jDate;
    }
    
    /**
     * Ignores this object's fields and wraps the given millisecond count.
     */
    public java.util.Date asJavaUtilDate(long milliSec) {
        //based on milliseconds
        java.util.Date jDate = new java.util.Date( milliSec );
        return jDate;
    }
   
    public java.sql.Timestamp asSqlTimeStamp() {
        // Only whole seconds are used; microseconds are dropped, unlike in asJavaUtilDate.
        return new Timestamp( (long) this.getSeconds() * 1000 );
    }
    /**
    * Compares this object against the specified object.
    *
    * @param o The object with which the comparison is to be
    * made.
    * @return <code>true</code> if all fields are the same;
    * <code>false</code> otherwise.
    */
   public boolean equals( Object o ) {
       // dateFlag is not compared, so a short-layout record and a full-layout one with equal
       // stored ints are equal even though they write different bytes.
       if ( o instanceof Date ) {
           Date dateObj = (Date) o;
           if ((this.magicCookie == dateObj.magicCookie) &&
           (this.version == dateObj.version) &&
           (this.seconds == dateObj.seconds) &&
           (this.microSeconds == dateObj.microSeconds) &&
           (this.displayZone == dateObj.displayZone) &&
           (this.gmtOffset == dateObj.gmtOffset))

               return true;
       }
       return false;
   }

   public int hashCode() {
       // Combines the same six ints that equals compares, so equal objects get equal hashes.
       int h = magicCookie;
       h = 31 * h + version;
       h = 31 * h + seconds;
       h = 31 * h + microSeconds;
       h = 31 * h + displayZone;
       h = 31 * h + gmtOffset;
       return h;
   }
}

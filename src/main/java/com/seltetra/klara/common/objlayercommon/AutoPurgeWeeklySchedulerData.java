package com.seltetra.klara.common.objlayercommon;

import java.io.Serializable;
import java.util.StringTokenizer;

public class AutoPurgeWeeklySchedulerData implements Serializable {
	/**
	 * Seven day flags, and setScheduleData can fill at most seven.
	 */
	private int[] daysEnable = new int[7];
	private int weeklyEnabled;
	/**
	 * @return Returns the weeklyEnabled.
	 */
	public int getWeeklyEnabled() {
		return weeklyEnabled;
	}
	/**
	 * @param weeklyEnabled The weeklyEnabled to set.
	 */
	public void setWeeklyEnabled(int weeklyEnabled) {
		this.weeklyEnabled = weeklyEnabled;
	}
    
    /**
     * @return Returns the daysEnable.
     */
    public int[] getDaysEnable() {
        return daysEnable;
    }
    
    
    /**
     * @param daysEnable The daysEnable to set.
     */
    public void setDaysEnable(int[] daysEnable) {
        this.daysEnable = daysEnable;
    }
	
	/**
	 * Example: {1,0,0,1,0,0,0} gives "1,0,0,1,0,0,0", the same format setScheduleData reads back.
	 */
	public String getWeeklySchedularData() {
	    String str = "";
	    String delim ="";
	    for (int i = 0; i < daysEnable.length; i++) {
            str = str + delim + daysEnable[i];
            delim = ","; 
        }
	    return str;
	 } // End getWeeklySchedularData(...)
	
    public void setDaysEnable(int index, int value) {
        this.daysEnable[index] = value;
    }
    
	 /**
	 * @param value comma separated day flags
	 */
	public void setScheduleData(String value)
	{
	    if(value != null)
	    {
	         StringTokenizer tokens = new StringTokenizer(value, ",");
	         int i = 0;
	         while(tokens.hasMoreTokens())
	         {
	             // More than seven tokens throws ArrayIndexOutOfBoundsException, and a non-integer
	             // token throws NumberFormatException. Fewer tokens leave the later days as they
	             // were, and empty tokens are skipped.
	             daysEnable[i] =  Integer.parseInt(tokens.nextToken());
	             i++;
	         } // End while(...)
	    } // End if(...)
	} // End setScheduleData(...)
	
	
}

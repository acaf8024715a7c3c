/*
 * Shared constants for stored schedule profiles. They cover directory paths under one root for
 * master, parameter, timer, distribution and backup files, two file-name suffixes, and the names
 * and literal values of profile entries. As interface fields they are implicitly public, static
 * and final, so a class refers to them as XmlProfile.Name, or without the prefix if it implements
 * this interface.
 */
package com.seltetra.klara.common.scheduling;

public interface XmlProfile{

    /** Paths */
    String PROFILE_DIR                              = "/kla/klaS/schedule/";    


    //** Master
    String PROFILE_MASTER_LOCATION                  = PROFILE_DIR + "isa/";
    /**
     * Resolves to the same string as the master location, so these two locations cannot be told
     * apart by path alone.
     */
    String PROFILE_PARAMETER_LOCATION               = PROFILE_DIR + "isa/";
    String PROFILE_SCHEDULE_LOCATION                = PROFILE_DIR + "timer/";
    String PROFILE_DISTRIBUTION_LOCATION            = PROFILE_DIR + "distribution/";
    /**
     * These suffix strings, like the _BACKUP one below, are not prefixed with PROFILE_DIR, unlike
     * the location constants.
     */
    String PROFILE_MASTER_FILE_MODULE_ISA           = "_ISA";
    //** Back up
    String PROFILE_MASTER_FILE_MODULE_BACKUP        = "_BACKUP";
    /**
     * Backup copies go to their own subdirectory rather than sitting beside the isa/ files.
     */
    String PROFILE_PARAMETER_LOCATION_BACKUP        = PROFILE_DIR + "backup/";

	/** Static definitions */
	String ScheduleProfile							= "ScheduleProfile";	 
	String Id			    						= "Id";
	String Name			   						 	= "Name";
	String Description								= "Description";	
	String Schedule									= "Schedule";	

	String EventBased 								= "EventBased";		
	String Type 									= "Type";
	String Enabled 									= "Enabled";		
	
	String TimerBased 								= "TimerBased";	
	
	/*Recurrence*/
	String Recurrence								= "Recurrence";

	String Time    									= "Time";
	String Meridiem   								= "Meridiem";

	String Daily    								= "Daily";
	String Day      								= "Day";
	String Recurday									= "Recurday";
	
	String WeekDay      							= "WeekDay";
	String Weekly      								= "Weekly";
	String Days      								= "Days";
	
	String Monthly      							= "Monthly";
	String Recurmonth      							= "Recurmonth";
	String Week      								= "Week";
	String Recurweek      							= "Recurweek";

	String RecurrenceInfo							= "RecurrenceInfo";	
	/*Recurrence*/
	
	String None										= "None";	
	/**
	 * These values contain spaces and mixed case, so stored text must match them character for
	 * character.
	 */
	String New_Only									= "New Only";
	String New_And_Update							= "New and Update";
		
	/**
	 * Boolean settings appear as capitalized words, so "true" in lower case would not equal True.
	 */
	String True										= "True";	
	String False									= "False";

	String Sunday									= "Sunday";
	String Monday									= "Monday";
    String Tuesday									= "Tuesday";
	String Wednesday								= "Wednesday";
	String Thursday									= "Thursday";
	String Friday									= "Friday";
	String Saturday									= "Saturday";
	
	/**
	 * The ordinal words are lower case while the day names above are capitalized; any comparison
	 * against stored text has to keep that difference.
	 */
	String First									= "first";
	String  Second									= "second";
	String Third									= "third";
	String Fourth									= "fourth";
	String Last										= "last";
	String Week_Day									="Week day";
	String Weekend_Day								="Weekend day";
	
	String ReportStaticsPer							= "ReportStaticsPer";
	String MaxNumberOfIRs							= "MaxNumberOfIRs";

}

/*
 * Serializable holder for a named print profile: a profile name, a user name, a SlxIrPrintDefaults
 * object, an int display setting and a DistributionItem. The profile's identity is its name alone:
 * toString returns the name, and equals compares only names. Two profiles with different users or
 * settings are therefore equal when their names match.
 */
package com.seltetra.klara.common.objlayerall;

import com.seltetra.klara.common.distribution.DistributionItem;

import java.io.Serializable;

public class SlxPrintIrProfile implements Serializable {

	public SlxPrintIrProfile() {
		
	}

	/**
	 * 
	 * @param profileName
	 */
	public SlxPrintIrProfile(String profileName) {
		this.profileName = profileName;
	}
    
    private String profileName = null;
	private String userName = null;
    private SlxIrPrintDefaults slxIrPrintDefaults;
    

    /**
     * Stays 0 until setDistDisplayOnScreen is called.
     */
    private int distDisplayOnScreen = 0;
    
    private DistributionItem distributionItem;
	/**
	 * 
	 * @return String
	 */
	public String getProfileName() {
		return profileName;
	}

	/**
	 * 
	 * @param profileName String
	 */
	public void setProfileName(String profileName) {
		this.profileName = profileName;
	}

	/**
	 * 
	 * @return String
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * 
	 * @param userName String
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * 
	 * @return SlxIrPrintDefaults
	 */
	public SlxIrPrintDefaults getSlxIrPrintDefaults() {
		return slxIrPrintDefaults;
	}

	/**
	 * 
	 * @param slxIrPrintDefaults SlxIrPrintDefaults
	 */
	public void setSlxIrPrintDefaults(SlxIrPrintDefaults slxIrPrintDefaults) {
		this.slxIrPrintDefaults = slxIrPrintDefaults;
	}

	/**
	 * 
	 * @return int
	 */
	public int getDistDisplayOnScreen() {
		return distDisplayOnScreen;
	}

    /**
     * 
     * @param distDisplayOnScreen int
     */
    public void setDistDisplayOnScreen( int distDisplayOnScreen )
    {
        this.distDisplayOnScreen = distDisplayOnScreen;
    }

	/**
	 * 
	 * @return DistributionItem
	 */
	public DistributionItem getDistributionItem() {
		return distributionItem;
	}

	/**
	 * 
	 * @param distributionItem DistributionItem
	 */
	public void setDistributionItem(DistributionItem distributionItem) {
		this.distributionItem = distributionItem;
	}


	public String toString()
	{
		// Returns null for a profile built with the no-argument constructor and never given a
		// name.
		return this.profileName;
	}
    public boolean equals(Object another)
    {
    	boolean result;

    	if (another == null)
    	{
    		result = false;
    	}
    	else if (another instanceof SlxPrintIrProfile)
    	{
    		// Needs this profile's name to be non-null; otherwise this line throws
    		// NullPointerException for any non-null profile argument. A null name on the argument
    		// side simply gives false. Subclass instances also pass the instanceof test.
    		result = ((this.profileName).equals(((SlxPrintIrProfile)another).getProfileName()));
    	}

    	// case incompatible object types.
    	else
    	{
    		result = false;
    	}

    	return result;

    }
}

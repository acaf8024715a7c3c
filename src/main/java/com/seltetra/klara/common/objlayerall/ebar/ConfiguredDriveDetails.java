package com.seltetra.klara.common.objlayerall.ebar;

import java.io.Serializable;

/**
 * This object will be used to store the drive details which are configured in the System
 */
public class ConfiguredDriveDetails implements Serializable, Comparable{
        
	/*
	 * Constants that will be used to identify the type of driver
	 */
	public static final String TAPE_DRIVE_KEY = "TAPEDRIV";
	/**
	 * Keys for telling drive kinds apart. Nothing in this class reads them.
	 */
	public static final String NET_DRIVE_KEY = "NETDRIVE";
	
    //Full Path of the Drive/Device
    private String drivePath = "";
    
    //Friendly Display name of the Path
    private String displayName = "";
    
    //Boolean value to represent the Drive Type
    private boolean isTapeDrive = true ;
    
    //Drive ID
    private int ID = -1;//Defaulted to -1
    
    //tape drive with the given path and no display name
    public ConfiguredDriveDetails(String path) {
        this(path, null, true);
    }

    /**
     * A null path or display name keeps its empty-string default, so both fields start non-null.
     */
    public ConfiguredDriveDetails(String path, String displayName, boolean isTapeDrive) {
        //if the path or the user friendly name is suppied then only set that
        //into the corresponding objects
        if(path != null)
            drivePath = path;
        
        if(displayName != null)
            this.displayName = displayName;
        
        this.isTapeDrive = isTapeDrive;
    }
    
    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String string) {
        displayName = string;
    }

    public String getDrivePath() {
        return drivePath;
    }

    /**
     * equals dereferences drivePath, so keep it non-null.
     */
    public void setDrivePath(String string) {
        drivePath = string;
    }

    public boolean isTapeDrive() {
        return isTapeDrive;
    }

    public void setTapeDrive(boolean b) {
        isTapeDrive = b;
    }

    /**
     * Overridden To String Method
     */
    public String toString(){
        String objAsString = super.toString();
        
        // Tape drives show their display name, other drives their path.
        if(isTapeDrive)
            objAsString = getDisplayName();
        else
            objAsString = getDrivePath();
        
        return objAsString;
    }

    public int getID() {
        return ID;
    }

    public void setID(int i) {
        ID = i;
    }
    
    /**
     * Overriding the equals method so that
     * we can use this method for finding 
     * out the Index of the Object in the parentVector 
     * which holds the Object of the class.
     * In this cse we will be find out the index on the drivePath
     * @param obj : The ConfiguredDriveDetails object in the 
     * parent vector
     * @return boolean: whether two objects are same or not
     */
    public boolean equals(Object obj){
        boolean isEqual = false;
        // Matches on drivePath only. A null or non-drive argument gives false.
        if(obj instanceof ConfiguredDriveDetails)
        	//the base for the comparison is
        	//the drivePath of the ConfiguredDriveDetails Object
            isEqual = this.drivePath.equals(((ConfiguredDriveDetails)obj).drivePath);
        return isEqual;
	}

	public int hashCode(){
		return drivePath == null ? 0 : drivePath.hashCode();
	}

	//0 when the display names are equal, -1 otherwise
	public int compareTo(Object other) {
		int compareResult = -1;
		// Casts without a check, so a null or different-type argument throws. Unequal names give
		// -1 in both directions, so this only tests equality of display names.
		if(this.displayName.equals(((ConfiguredDriveDetails)other).displayName))
			compareResult = 0;
		return compareResult;
	}
}

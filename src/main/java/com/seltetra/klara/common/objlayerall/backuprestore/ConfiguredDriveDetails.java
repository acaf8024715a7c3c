package com.seltetra.klara.common.objlayerall.backuprestore;

import java.io.Serializable;

/**
 * Describes one drive by path, display name, tape flag and ID. Equality and hashing depend only on
 * drivePath, and toString picks the display name or the path according to the tape flag.
 */
public class ConfiguredDriveDetails implements Serializable {

	private String drivePath = "";
	private String displayName = "";
	private boolean isTapeDrive = true;
    private int ID = -1;

    public static final String TAPE_DRIVE_KEY="TAPEDRIV";
    public static final String NET_DRIVE_KEY="NETDRIVE";

	public ConfiguredDriveDetails(String drivePath){
		// Gives a tape drive with an empty display name, because the null passed here leaves the
		// default "" in place.
		this( drivePath, null, true );
	}

	public ConfiguredDriveDetails(String drivePath, String displayName, boolean isTapeDrive){
		// A null argument leaves the field at its default "" rather than storing null.
		if(drivePath != null)
			this.drivePath = drivePath;
		if(displayName != null)
			this.displayName = displayName;
		this.isTapeDrive = isTapeDrive;
	}

	
	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getDrivePath() {
		return drivePath;
	}

	public void setDrivePath(String drivePath) {
		this.drivePath = drivePath;
	}

	public boolean isTapeDrive() {
		return isTapeDrive;
	}

	public void setTapeDrive(boolean isTapeDrive) {
		this.isTapeDrive = isTapeDrive;
	}

	// tape drives show their display name, other drives their path
	public String toString(){
		String objAsString = super.toString();
		// A tape drive built without a display name therefore prints as "".
		if( isTapeDrive )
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
    
    /*
     * (non Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj){
        boolean isEqual = false;
        // Compares only drivePath, so display name, tape flag and ID play no part in equality.
        if(obj instanceof ConfiguredDriveDetails)
            isEqual = this.drivePath.equals(((ConfiguredDriveDetails)obj).drivePath);
        return isEqual;
    }

    public int hashCode(){
        // Returns 0 for a null path, keeping the hash in line with equality by path.
        return drivePath == null ? 0 : drivePath.hashCode();
    }
    
}

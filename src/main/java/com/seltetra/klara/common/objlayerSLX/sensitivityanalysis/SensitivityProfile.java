/*
 * Holds the settings of one sensitivity profile: file names, inspection and plate names, a
 * rectangle given by upper-right and lower-left corners, location offsets, a match range with a
 * radius flag, and two Vectors of related entries. It extends ProfileData, whose profile name
 * drives identity here: the constructor tags the module as "sensitivity", toString returns the
 * profile name and equals compares profile names. The divide helpers return a double quotient for
 * int, float or double numerators.
 */
package com.seltetra.klara.common.objlayerSLX.sensitivityanalysis;

import com.seltetra.klara.common.objlayerSLX.profile.ProfileData;

import java.io.Serializable;
import java.util.Vector;

public class SensitivityProfile extends ProfileData implements Serializable
{

	private int sensitivityProfileId;
	private String referenceFileName;
	private String specFileName;
	private String inpsectionName;
	private String plateName;
	private float upperRightX;
	private float upperRightY;
	private float lowerLeftX;
	private float lowerLeftY;
	private float locOffsetX;
	private float locOffsetY;
	private float matchRange;
	private int displayOnScreen;
	private String surface;
	/**
	 * Kept as text rather than a number; nothing in this class converts it.
	 */
	private String minDefectSize;
	private String hostName;

	private String userClass;
	/**
	 * Both Vectors start empty and untyped; their setters store the caller's reference, so later
	 * changes the caller makes to that Vector show through here.
	 */
	private Vector inspectionIRVector = new Vector();
	private Vector userClassVector = new Vector();

	/**
	 * Defaults to false; nothing in this class relates it to matchRange.
	 */
	private boolean matchRangeRadius;

	/**
	 * Sets the module name through the inherited setter before any other setter can run.
	 */
	public SensitivityProfile()
	{
		setModuleName("sensitivity");
	}

	public int getSensitivityProfileId()
	{
		return sensitivityProfileId;
	}

	public void setSensitivityProfileId(int sensitivityProfileId)
	{
		this.sensitivityProfileId = sensitivityProfileId;
	}

	public String getReferenceFileName()
	{
		return referenceFileName;
	}

	public void setReferenceFileName(String referenceFileName)
	{
		this.referenceFileName = referenceFileName;
	}

	public String getSpecFileName()
	{
		return specFileName;
	}

	public void setSpecFileName(String specFileName)
	{
		this.specFileName = specFileName;
	}

	public String getInpsectionName()
	{
		return inpsectionName;
	}

	public void setInpsectionName(String inpsectionName)
	{
		this.inpsectionName = inpsectionName;
	}

	public String getPlateName()
	{
		return plateName;
	}

	public void setPlateName(String plateName)
	{
		this.plateName = plateName;
	}

	public float getUpperRightX()
	{
		return upperRightX;
	}

	public void setUpperRightX(float upperRightX)
	{
		this.upperRightX = upperRightX;
	}

	public float getUpperRightY()
	{
		return upperRightY;
	}

	public void setUpperRightY(float upperRightY)
	{
		this.upperRightY = upperRightY;
	}

	public float getLowerLeftX()
	{
		return lowerLeftX;
	}

	public void setLowerLeftX(float lowerLeftX)
	{
		this.lowerLeftX = lowerLeftX;
	}

	public float getLowerLeftY()
	{
		return lowerLeftY;
	}

	public void setLowerLeftY(float lowerLeftY)
	{
		this.lowerLeftY = lowerLeftY;
	}

	public float getLocOffsetX()
	{
		return locOffsetX;
	}

	public void setLocOffsetX(float locOffsetX)
	{
		this.locOffsetX = locOffsetX;
	}

	public float getLocOffsetY()
	{
		return locOffsetY;
	}

	public void setLocOffsetY(float locOffsetY)
	{
		this.locOffsetY = locOffsetY;
	}

	public float getMatchRange()
	{
		return matchRange;
	}

	public void setMatchRange(float matchRange)
	{
		this.matchRange = matchRange;
	}

	public String getMinDefectSize()
	{
		return minDefectSize;
	}

	public void setMinDefectSize(String minDefectSize)
	{
		this.minDefectSize = minDefectSize;
	}

	public String getSurface()
	{
		return surface;
	}

	public void setSurface(String surface)
	{
		this.surface = surface;
	}

	public Vector getInspectionIRVector()
	{
		return inspectionIRVector;
	}

	public void setInspectionIRVector(Vector inspectionIRVector)
	{
		this.inspectionIRVector = inspectionIRVector;
	}

	public int getDisplayOnScreen()
	{
		return displayOnScreen;
	}

	public String getHostName()
	{
		return hostName;
	}

	public void setHostName(String hostName)
	{
		this.hostName = hostName;
	}

	/**
	 * This is the only writer of displayOnScreen and pairs with getDisplayOnScreen despite the
	 * different spelling.
	 */
	public void setDisplyOnScreen(int diplyOnScreen)
	{
		this.displayOnScreen = diplyOnScreen;
	}

	public String getUserClass()
	{
		return userClass;
	}

	public void setUserClass(String userClass)
	{
		this.userClass = userClass;
	}

	/**
	 * Uses only the inherited profile name, so two profiles with the same name print alike.
	 */
	public String toString()
	{
		return getProfileName();
	}

	/**
	 * Two profiles are equal when their profile names match by String.equals, whatever their other
	 * fields hold; null or any other type gives false.
	 */
	public boolean equals(Object obj)
	{
		if (obj != null)
		{
			if (obj instanceof SensitivityProfile)
			{
				return getProfileName()
						.equals(((SensitivityProfile) obj).getProfileName());
			}
		}
		return false;
	}
	/**
	 * Each overload widens the numerator to double before dividing, so divide(7, 2.0) gives 3.5
	 * rather than 3; a zero divisor yields Infinity or NaN instead of throwing.
	 */
	public double divide(int val1, double val2)
	{
		return (val1 / val2);
	}

	public double divide(float val1, double val2)
	{
		return (val1 / val2);
	}

	public double divide(double val1, double val2)
	{
		return (val1 / val2);
	}

	public boolean isMatchRangeRadius()
	{
		return matchRangeRadius;
	}

	public void setMatchRangeRadius(boolean matchRangeRadius)
	{
		this.matchRangeRadius = matchRangeRadius;
	}

	public Vector getUserClassVector()
	{
		return userClassVector;
	}

	public void setUserClassVector(Vector userClassVector)
	{
		this.userClassVector = userClassVector;
	}
}

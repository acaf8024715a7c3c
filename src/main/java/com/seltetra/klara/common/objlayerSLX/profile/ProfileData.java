package com.seltetra.klara.common.objlayerSLX.profile;

import java.io.Serializable;

/**
 * Common part of a stored profile: the name of the module that owns it and the profile's name.
 */
public class ProfileData implements Serializable
{
	private String moduleName;
	private String profileName;

	public void setModuleName(String moduleName)
	{
		this.moduleName = moduleName;
	}

	public String getProfileName()
	{
		return profileName;
	}
}

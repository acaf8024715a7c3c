package com.seltetra.klara.common.objlayerall;

import java.io.Serializable;

/**
 * One row of T_DISTRIBUTION_PROFILE: profile id, profile name and filter, the filter telling
 * which kind of auto job the profile is for.
 */
public class AutoProfileDistribution implements Serializable {

	private int profileId = -1;
	private String profileName = null;
	private int filter = -1;

	public int getProfileId() {
		return profileId;
	}

	public void setProfileId(int profileId) {
		this.profileId = profileId;
	}

	public String getProfileName() {
		return profileName;
	}

	public void setProfileName(String profileName) {
		this.profileName = profileName;
	}

	public void setFilter(int filter) {
		this.filter = filter;
	}
}

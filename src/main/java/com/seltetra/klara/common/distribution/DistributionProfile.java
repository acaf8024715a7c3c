package com.seltetra.klara.common.distribution;

import java.util.Date;
import java.util.Vector;

/**
 * DistributionProfile.java Stores each distirbution item related to this
 * profile.
 */

public class DistributionProfile extends DistributionItem {

	/**
	 * equals uses profileName alone and dereferences it, so it must be non-null when profiles are
	 * compared.
	 */
	private String profileName = null;

	private String userName = null;

	/**
	 * Holds the profile's items in list order; addDistributionItem does not check for duplicates.
	 */
	private Vector distributionItemsVec = new Vector();

	private DistributionItem defaultDistributionItem = null;

	private boolean isMasterRecord = false;

	private boolean allCanAccess = true;

	private Date lastModDate = null;

	private String description = null;

	private int filter = 0;

	public int getFilter() {
		return filter;
	}

	public void setFilter(int filter) {
		this.filter = filter;
	}

	/**
	 * Constructor
	 * 
	 * @param profileName
	 *            the profile name.
	 * @param userName
	 *            the user name.
	 */
	public DistributionProfile(String profileName, String userName) {
		this.profileName = profileName;
		this.userName = userName;
		// A profile is itself a DistributionItem with type PROFILE_DISTRIBUTON, which
		// DistributionEvent and DistributionItemHolder both pass over.
		setDistributionType(PROFILE_DISTRIBUTON);
	}

	/**
	 * Updates the distribution item in the profile.
	 * 
	 * @param oldItem
	 *            the distirution item to be replaced.
	 * @param newItem
	 *            the new distribution item.
	 */
	public void updateDistributionItem(DistributionItem oldItem,
			DistributionItem newItem) throws Exception {
		if (oldItem == null || newItem == null) {
			throw new IllegalArgumentException("Arguments cannot be null.");
		}

		// Get the position of the item to remove...
		int elementIndex = distributionItemsVec.indexOf(oldItem);

		// If the old item exists in the list, remove it and add newItem
		// in place of old item...
		if (elementIndex != -1) {
			// Removing then inserting at the same index keeps the item's position; an absent
			// oldItem leaves the list unchanged without error.
			distributionItemsVec.removeElementAt(elementIndex);
			distributionItemsVec.add(elementIndex, newItem);
		}
	}

	/**
	 * Add an distribution item to the profile.
	 * 
	 * @param distributionItem
	 *            the distri bution item.
	 */
	public void addDistributionItem(DistributionItem distributionItem) {
		if (distributionItem != null) {
			distributionItemsVec.addElement(distributionItem);
		}
	}

	/**
	 * Removes the distribution item from the profile.
	 * 
	 * @param distributionItem
	 *            the distribution item.
	 */
	public void removeDistributionItem(DistributionItem distributionItem)
			throws Exception {
		// Null or an absent item throws rather than being ignored.
		if (distributionItem != null && distributionItemsVec.contains(distributionItem)) {
			// Removes only the first equal element.
			distributionItemsVec.remove(distributionItem);
		} else {
			throw new Exception("Item doesnot exist." + distributionItem);
		}
	}

	/**
	 * Sets the distribution item as default.
	 * 
	 * @param distItem
	 *            the distribution item.
	 */
	public void setDistributionItemAsDefault(DistributionItem distItem)
			throws Exception {
		// A null argument is ignored and keeps the current default; a non-null item must already
		// be in the list.
		if (distItem != null) {

			if (distributionItemsVec.contains(distItem)) {
				defaultDistributionItem = distItem; // set default
			} else {
				throw new Exception("Distribution item not found."+ distItem);
			}
		}
	}

	/**
	 * Gets the default distribution item in the profile.
	 * 
	 * @return the default distribution list.
	 */
	public DistributionItem getDefaultDistributionItem() {
		return defaultDistributionItem;
	}

	/**
	 * Gets all distribution items in the profile.
	 * 
	 * @return the array of distribution items.
	 */
	public DistributionItem[] getDistributionItems() {
		// Returns a fresh array, so reordering it does not touch the profile; the items themselves
		// are shared.
		DistributionItem[] itemList = new DistributionItem[distributionItemsVec
				.size()];
		distributionItemsVec.copyInto(itemList);
		return itemList;
	}

	/**
	 * Returns the profilename of this object.
	 * 
	 * @return the profilename.
	 */
	public String getProfileName() {
		return profileName;
	}

	/**
	 * Sets the profile name.
	 * 
	 * @param profileName
	 *            the profile name.
	 */
	public void setProfileName(String profileName) {
		this.profileName = profileName;
	}

	/**
	 * Gets the user name of the profile.
	 * 
	 * @return the user name.
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * Sets the user name of the profile.
	 * 
	 * @param userName
	 *            the user name to set.
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * Gets whether this profile is a master profile.
	 * 
	 * @return true if this is a master pro file, else return false.
	 */
	public boolean isMasterRecord() {
		return isMasterRecord;
	}

	/**
	 * Sets whether this profile is a master profile.
	 * 
	 * @param masterRecord
	 *            true if this profile is a master profile else false.
	 */
	public void setMasterRecord(boolean masterRecord) {
		isMasterRecord = masterRecord;
	}

	/**
	 * Gets whether all users can access this profile.
	 * 
	 * @return whether all users can access this profile.
	 */
	public boolean isAllCanAccess() {
		return allCanAccess;
	}

	/**
	 * Sets whether all users can access this profile.
	 * 
	 * @param allCanAccess
	 *            true to allow acess to all else false.
	 */
	public void setAllCanAccess(boolean allCanAccess) {
		this.allCanAccess = allCanAccess;
	}

	/**
	 * Gets the description from the profile.
	 * 
	 * @return the description.
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Sets the description to the profile.
	 * 
	 * @param description
	 *            the description of the profile.
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Gets the last modified date for this distribution profile.
	 * 
	 * @return the date.
	 */
	public Date getLastModDate() {
		return lastModDate;
	}

	/**
	 * Sets the last modified date for this distribution profile.
	 * 
	 * @param lastModDate
	 *            the date.
	 */
	public void setLastModDate(Date lastModDate) {
		this.lastModDate = lastModDate;
	}

	/**
	 * Checks if profile already has distribution object.
	 * 
	 * @param distItem
	 *            the object to search.
	 * @return true if object already exists else false.
	 */
	public boolean contains(DistributionItem distItem) {
		boolean isDuplicate = false;
		// Null is never reported as contained.
		if (distItem != null) {
			isDuplicate = distributionItemsVec.contains(distItem);
		}
		return isDuplicate;
	}

	/**
	 * Clones the object
	 * 
	 * @returns the cloned object
	 */
	public Object clone() throws CloneNotSupportedException {
		DistributionProfile distProfile = new DistributionProfile(
				getProfileName(), getUserName());
		distProfile.setProfileId(getProfileId());
		distProfile.setAllCanAccess(isAllCanAccess());
		distProfile.setDescription(getDescription());
		distProfile.setFilter(getFilter());
		// Vector.clone is shallow: the copy has its own list but shares the item objects with this
		// profile.
		distProfile.distributionItemsVec = (Vector) distributionItemsVec.clone();

		try {
			distProfile.setDistributionItemAsDefault(getDefaultDistributionItem());
		} catch (Exception e) {
			e.printStackTrace();
		}

		distProfile.setLastModDate(getLastModDate());
		// A clone is never a master record, whatever this profile is.
		distProfile.setMasterRecord(false);

		return distProfile;
	}

	/**
	 * Returns the profile name.
	 * 
	 * @return the profile name.
	 */
	public String toString() {
		return profileName;
	}

	/**
	 * Checks whether two objects are equal.
	 * 
	 * @param obj
	 *            to compare.
	 * @return true if both are equal else false.
	 */
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		return (profileName.equals(((DistributionProfile) obj).profileName));
	}

}

package com.seltetra.klara.common.distribution;

import java.io.Serializable;

/**
 * DistributionItem.java
 * This class specifies the event related to distribution item.
 * 
 */

public class DistributionItem implements DistributionTypeConstants, Serializable, Cloneable {

	/**
	 * Constant denoting a distribution item as public item in Distribution
	 * profile
	 */
	public static final short MARK_FOR_PUBLIC = 0;

	/**
	 * Constant denoting a distribution item as private item in Distribution
	 * profile
	 */
	public static final short MARK_FOR_PRIVATE = 1;

	/**
	 * Constant denoting that all items should be returned
	 */
	public static final short ALL_ITEMS = 3;

	/**
	 * -1 marks an unset profile id, list order and type; only subclasses assign a type, through
	 * setDistributionType.
	 */
	private int profileId = -1;
	private int distributionType = -1;
	private short mark = DistributionItem.MARK_FOR_PUBLIC; // default to public

    private int itemListOrder = -1;

	/**
	 * Gets the Profile ID.
	 * 
	 * @return the Profile ID.
	 */
	public int getProfileId() {
		return profileId;
	}

	/**
	 * Sets the Profile ID.
	 * 
	 * @param profileId
	 *            the Profile ID to set.
	 */
	public void setProfileId(int profileId) {
		this.profileId = profileId;
	}

    /**
     * Gets the order in the distribution item list
     *
     * @return the order in the distribution item list
     */
    public int getItemListOrder() {
        return itemListOrder;
    }

    /**
     * Sets the order in the distribution item list
     *
     * @param itemListOrder the order in the distribution item list
     */
    public void setItemListOrder(int itemListOrder) {
        this.itemListOrder = itemListOrder;
    }

	/**
	 * Gets the DistributionType.
	 * 
	 * @return the DistributionType.
	 */
	public int getDistirbutionType() {
		return distributionType;
	}

	/**
	 * Returns the Mark value stored for the DistributionItem.
	 * 
	 * @return the Mark value (def. == MARK_FOR_PUBLIC).
	 */
	public short getMark() {
		return mark;
	}

	/**
	 * Sets the Mark value for the DistributionItem.
	 * 
	 * @param mark
	 *            the Mark value.
	 */
	public void setMark(short mark) {
		this.mark = mark;
	}

	/**
	 * Returns whether the DistributionItem is marked as public.
	 * 
	 * @return whether the DistributionItem is marked as public.
	 */
	public boolean isPublic() {
		// Any mark other than MARK_FOR_PUBLIC counts as non-public, not only MARK_FOR_PRIVATE.
		return (mark == DistributionItem.MARK_FOR_PUBLIC);
	}

	/**
	 * Sets the DistributionType.
	 * 
	 * @param distributionType
	 *            the DistributionType to set.
	 */
	protected void setDistributionType(int distributionType) {
		// Each subclass constructor calls this with its own type constant.
		this.distributionType = distributionType;
	}

	/**
	 * Compares two DistributionItem objects.
	 * 
	 * @param obj
	 *            the object to compare.
	 * @return true if the objects are equal, else false.
	 */
	public boolean equals(Object obj) {
		// Two items are equal when profile id and list order match, regardless of type or content;
		// subclasses override this with content-based checks.
		boolean isEqual = false;
		if (obj != null) {
			DistributionItem item = (DistributionItem) obj;
			isEqual = ((getProfileId() == item.getProfileId()) && (getItemListOrder() == item
					.getItemListOrder()));
		}

		return isEqual;
	}

}

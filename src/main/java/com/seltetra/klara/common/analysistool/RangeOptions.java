package com.seltetra.klara.common.analysistool;

/**
 * This is a helper class which holds a key and its display string.
 *
 */
public class RangeOptions   {
	
	private String key;
	
	private String displayStr;
	
	public RangeOptions(String key,String displayStr) {
		this.key = key;
		this.displayStr = displayStr;
	}

	/**
	 * @return Returns the key.
	 */
	public String getKey() {
		return key;
	}

	/**
	 * @param key The key to set.
	 */
	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * @return Returns the displayStr.
	 */
	public String getDisplayStr() {
		return displayStr;
	}

	/**
	 * @param displayStr The displayStr to set.
	 */
	public void setDisplayStr(String displayStr) {
		this.displayStr = displayStr;
	}
	
	@Override
	public boolean equals(Object obj) {
		// Equal when keys match; display text is ignored. A null key throws here.
		boolean isEqual = false;
		if(obj instanceof RangeOptions) {
			isEqual = this.key.equals(((RangeOptions) obj).key);
	    }		
		return isEqual;
	}
	 
	public String toString() {
		return displayStr;
	}
	
	/**
	 * Orders by key; other types give -1. The class does not implement Comparable.
	 */
	public int compareTo(Object obj) {
		if(obj instanceof RangeOptions) {
			return key.compareTo(((RangeOptions)obj).key);
		}
		else {
			return -1;
		}
	}

}

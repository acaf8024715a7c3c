/*
 * Defines a fixed set of file types as shared constant FileType instances, each pairing a
 * human-readable display name with a machine key.
 */
package com.seltetra.klara.common23xx;

/**
 * Valid File Types
 * 
 */
public class FileType23xx implements java.io.Serializable {

	/**
	 * Fields are set only by the constructor, which takes the display name first and the key
	 * second.
	 */
	public static class FileType implements Comparable {
		private String key;
		private String displayName;

		public FileType(String displayName, String key) {
			this.displayName = displayName;
			this.key = key;
		}

		public String toString() {
			return displayName;
		}

		/**
		 * Orders by display name against the other object's toString, so sorting puts "200 Defect"
		 * before "300 Defect" before "URSA Defect"; a null argument throws NullPointerException.
		 */
		public int compareTo(Object o) {
			return displayName.compareTo(o.toString());
		}

		public String getDisplayName() {
			return displayName;
		}

		public String getKey() {
			return key;
		}
	}

	public static final FileType DEFECT_200 = new FileType("200 Defect",
			"200_DEFECT");

	public static final FileType DEFECT_300 = new FileType("300 Defect",
			"300_DEFECT");

	public static final FileType DEFECT_URSA = new FileType("URSA Defect",
			"URSA_DEFECT");

	public static final FileType SETUP_200 = new FileType("200 Setup",
			"200_SETUP");

	public static final FileType SETUP_300 = new FileType("300 Setup",
			"300_SETUP");

	public static final FileType SETUP_URSA = new FileType("URSA Setup",
			"URSA_SETUP");

	public static final FileType DH_300 = new FileType("300 DH", "300_DH");
	public static final FileType AI_300 = new FileType("300 AI", "300_AI");
	public static final FileType SENSE_300 = new FileType("300 Sense",
			"300_SENSE");

}

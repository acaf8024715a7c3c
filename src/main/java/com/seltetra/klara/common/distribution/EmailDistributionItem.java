package com.seltetra.klara.common.distribution;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * EmailDistributionItem.java
 * This class holds the email addresses of an email distribution.
 */

public class EmailDistributionItem extends DistributionItem {
    private Vector addressList = new Vector();

    /**
     * Constructor
     */

     public EmailDistributionItem() {
        setDistributionType(EMAIL_DISTRIBUTION);
     }

    /**
     * Adds an email address to the distribution object.
     * @param emailAddress the email address.
     */
     public void addEmailAddress(String emailAddress) throws Exception {
       // emailAddress must be non-null; the validity check calls indexOf on it.
       if (isValidEmailAddress(emailAddress)) {
            addressList.addElement(emailAddress);
       }
       else {
            throw new Exception("Invalid Email Address: "+ emailAddress);
       }
     }
    /**
     * Replaces the email addresses with those parsed from the given string.
     * @param emailAddress the delimited email addresses.
     * @param delimiterToParse the delimiter separating the addresses.
     */
     public void addEmailAddress(String emailAddress, String delimiterToParse)
            throws Exception {
        // Replaces rather than appends; on an invalid token the addresses before it stay and the
        // rest are not added.
        addressList.removeAllElements();
        StringTokenizer emailAddrToken = new StringTokenizer(emailAddress, delimiterToParse);
        while (emailAddrToken.hasMoreTokens()) {
            addEmailAddress(emailAddrToken.nextToken());
        }

     }

    /**
     * Gets the email addresses stored in the distribution item.
     * @return the email addresses.
     */
    public Vector getEmailAddresses() {
        return addressList;
    }

    /**
     * Gets the email addresses stored in the distribution item.
     * @param delimiterToUse the delimiter placed between the addresses.
     * @return the email addresses.
     */
    public String getEmailAddresses(String delimiterToUse) {

        StringBuffer emailString = new StringBuffer();

        for (int i = 0; i < addressList.size(); i++) {
            emailString.append((String)addressList.elementAt(i));
            emailString.append(delimiterToUse);
        }

        //Remove the last delimiter.
         if ( emailString.length() > 0) {
            // Only one character is trimmed, so the delimiter is expected to be a single
            // character.
            emailString.deleteCharAt(emailString.length() -1);
         }
        return emailString.toString();
    }

    /**
     * Clones the EmailDistributionItem object
     * @returns the cloned object
     */
    public Object clone() throws CloneNotSupportedException {
        EmailDistributionItem distItem = new EmailDistributionItem();
        distItem.addressList = (Vector)addressList.clone();
        distItem.setItemListOrder(getItemListOrder());        
        distItem.setMark(getMark());
        distItem.setProfileId(getProfileId());
        return distItem;
    }

    /**
     * Returns the email addresses.
     * @return the email addresses.
     */
    public String toString() {
        return getEmailAddresses(";");
    }

    /**
     * Checks whether two objects are equal.
     * @param obj to compare.
     * @return true if both are equal else false.
     */
     public boolean equals(Object obj) {
        boolean isEqual = false;
        if (obj instanceof EmailDistributionItem) {
            // Compares the ";"-joined addresses ignoring case, so order matters: [a, b] differs
            // from [b, a].
            isEqual = this.toString().toUpperCase().
                        equals(obj.toString().toUpperCase());
        }
        return isEqual;
     }

     /**
      * Checks for valid email address.
      * @param emailaddress the email address to check.
      * @return true if emailaddress is valid else false.
      */
     public static boolean isValidEmailAddress(String emailaddress) {
        return (emailaddress.indexOf("@") != -1 &&
                    emailaddress.indexOf(".") != -1 &&
                    ( !emailaddress.endsWith(".") &&
                      !emailaddress.endsWith("@")));
     }
}

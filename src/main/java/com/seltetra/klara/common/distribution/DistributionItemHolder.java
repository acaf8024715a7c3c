package com.seltetra.klara.common.distribution;

import java.io.Serializable;
import java.util.Vector;

/**
 * DistributionItemHolder.java
 * This class holds the collection of distribution item objects.
 */
public class DistributionItemHolder implements Serializable {

    /**
     * Items are sorted by type into four lists; the getters return these live vectors, so changes
     * to them change the holder.
     */
    private Vector printDistributionItems = new Vector();
    private Vector emailDistributionItems = new Vector();
    private Vector stfDistributionItems = new Vector();
    private Vector ftpDistributionItems = new Vector();
    /**
     * Constructor.
     */
    public DistributionItemHolder() {
    }

    /**
     * Adds the distribution item to the appropriate collection.
     * @param distItem The distribution item to add.
     */
     public void addDistributionItem(DistributionItem distItem) {
        if(distItem != null) {
            int distributoinType = distItem.getDistirbutionType();
            // Profiles and items with an unset or unknown type match no case and are dropped
            // silently; null is ignored.
            switch(distributoinType) {
                case DistributionTypeConstants.EMAIL_DISTRIBUTION: {
                    // Only email items are de-duplicated, through EmailDistributionItem.equals,
                    // which compares addresses ignoring case; other types are appended even when
                    // equal.
                    if (emailDistributionItems.indexOf(distItem) == -1) {
                        //Avoid duplicates.
                        emailDistributionItems.addElement(distItem);
                    }
                    break;
                }
                case DistributionTypeConstants.FTP_DISTRIBUTION: {
                    ftpDistributionItems.addElement(distItem);
                    break;
                }
                case DistributionTypeConstants.STF_DISTRIBUTION: {
                    stfDistributionItems.addElement(distItem);
                    break;
                }
                case DistributionTypeConstants.PRINT_DISTRIBUTION: {
                    printDistributionItems.addElement(distItem);
                    break;
                }

            }
        }
     }

    /**
     * Gets the Vector of email distribution objects.
     * @return the email distribution objects.
     */
     public Vector getEmailDistributionItems() {
         return emailDistributionItems;
     }

    /**
     * Gets the Vector of ftp distribution objects.
     * @return the ftp distribution objects.
     */
    public Vector getFtpDistributionItems() {
         return ftpDistributionItems;

    }

    /**
     * Gets the Vector of print distribution objects.
     * @return the print distribution objects.
     */
    public Vector getPrintDistributionItems() {
         return printDistributionItems;

    }

    /**
     * Gets the Vector of save to file distribution objects.
     * @return the save to file distribution objects.
     */
    public Vector getStfDistributionItems() {
        return stfDistributionItems;
    }


}

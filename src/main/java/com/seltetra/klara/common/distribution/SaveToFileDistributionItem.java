package com.seltetra.klara.common.distribution;

/**
 * SaveToFileDistributionItem.java
 * This class holds the save to file distributions.
 * 
 */
public class SaveToFileDistributionItem extends DistributionItem{

    /**
     * Null until set; toString then returns null, and equals treats two unset names as equal.
     */
    private String absFileName = null;

    /**
     * Constructor
     */
    public SaveToFileDistributionItem() {
        setDistributionType(STF_DISTRIBUTION);
    }

    /**
     * Gets the output filename.
     * @return the output filename.
     */
    public String getOutputFileName(){
        return absFileName;
    }

    /**
     * Sets the output file name
     * @param absFileName the output filename.
     */
    public void setOutputFileName(String absFileName){
        this.absFileName = absFileName;
    }

    /**
     * Compares two objects.
     * @param obj the object to compare.
     * @return true if they are same else false.
     */
    public boolean equals(Object obj) {
        boolean isEqual = false;
        if (obj instanceof SaveToFileDistributionItem) {

            // Compares the path only, case-sensitively; mark, order and profile id are ignored.
            String otherName = ((SaveToFileDistributionItem)obj).getOutputFileName();
            isEqual = (getOutputFileName() == null) ? (otherName == null)
                            : getOutputFileName().equals(otherName);
        }
        return isEqual;
    }

    /**
     * Clones the SaveToFileDistributionItem object
     * @returns the cloned object
     */
    public Object clone() throws CloneNotSupportedException {
        SaveToFileDistributionItem distItem = new SaveToFileDistributionItem();
        // The type is set by the constructor, so only path, order, mark and profile id need
        // copying.
        distItem.setOutputFileName(getOutputFileName());
        distItem.setItemListOrder(getItemListOrder());        
        distItem.setMark(getMark());
        distItem.setProfileId(getProfileId());
        return distItem;
    }


    /**
     * Returns the filename.
     * @return the name of the file.
     */
    public String toString() {
       return getOutputFileName();
    }

}
